/*
 * Binds the question review item layout, a ShapeLinearLayout root holding one image and two text
 * views, and exposes them as public final fields. Both inflate forms create the view from
 * R.layout.item_question_review and finish through bind. bind resolves the three children in a
 * fixed order and throws a NullPointerException that names the first id it does not find.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Callers get instances only through inflate or bind, because the constructor is private.
 */
public final class ItemQuestionReviewBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final ImageView ivQuestion;
    @NonNull
    public final CustomTextView tvAnswer;
    @NonNull
    public final CustomTextView tvQuestion;

    private ItemQuestionReviewBinding(@NonNull ShapeLinearLayout rootView,
                                      @NonNull ImageView ivQuestion,
                                      @NonNull CustomTextView tvAnswer,
                                      @NonNull CustomTextView tvQuestion) {
        this.rootView = rootView;
        this.ivQuestion = ivQuestion;
        this.tvAnswer = tvAnswer;
        this.tvQuestion = tvQuestion;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuestionReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionReviewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent is passed only so the inflater can size the layout params; the view is added
        // below, and only when attachToParent is true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.item_question_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestionReviewBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress, so the code after the labeled block can name
        // exactly the child that was missing.
        int id;
        missingId:
        {
            id = R.id.iv_question;
            ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestion == null) {
                break missingId;
            }

            id = R.id.tv_answer;
            CustomTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = R.id.tv_question;
            CustomTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            // The cast assumes the inflated layout's root is a ShapeLinearLayout; if bind is given
            // any other view, it throws ClassCastException even though all three children exist.
            return new ItemQuestionReviewBinding((ShapeLinearLayout) rootView, ivQuestion, tvAnswer, tvQuestion);
        }
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
