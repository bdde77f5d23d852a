/*
 * Keeps direct references to the views of the question option item layout so callers avoid
 * repeated lookups. inflate builds the view from R.layout.item_question_option, attaches it only
 * on request, and passes it to bind. bind looks up each required child in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. The root ShadowLayout is
 * stored twice: as rootView behind getRoot, and as the public root field.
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
import com.lihang.ShadowLayout;

/**
 * 問題選択肢アイテムのバインディング
 */
public final class ItemQuestionOptionBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout rootView;

    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivIsSelect;
    @NonNull
    public final ImageView ivOptionLabel;
    @NonNull
    public final ShapeLinearLayout layoutItem;
    /**
     * Public alias of the root view; it is the same ShadowLayout instance that getRoot returns,
     * because bind casts the one rootView argument for both.
     */
    @NonNull
    public final ShadowLayout root;
    @NonNull
    public final CustomTextView tvOptionText;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private ItemQuestionOptionBinding(@NonNull ShadowLayout rootView, @NonNull ImageView ivCheck,
                                      @NonNull ImageView ivIsSelect, @NonNull ImageView ivOptionLabel,
                                      @NonNull ShapeLinearLayout layoutItem, @NonNull ShadowLayout root,
                                      @NonNull CustomTextView tvOptionText) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivIsSelect = ivIsSelect;
        this.ivOptionLabel = ivOptionLabel;
        this.layoutItem = layoutItem;
        this.root = root;
        this.tvOptionText = tvOptionText;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuestionOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Form without a parent: the view gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // the parent's type without adding the view, so attaching is left to the step below.
        View root = inflater.inflate(R.layout.item_question_option, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestionOptionBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the failed view. For
        // example, if iv_check is found but iv_is_select is not, id equals R.id.iv_is_select when
        // the throw runs.
        int id;
        missingId:
        {
            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_is_select;
            ImageView ivIsSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivIsSelect == null) {
                break missingId;
            }

            id = R.id.iv_option_label;
            ImageView ivOptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivOptionLabel == null) {
                break missingId;
            }

            id = R.id.layout_item;
            ShapeLinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            // rootView must itself be a ShadowLayout; any other type throws ClassCastException
            // here, after the four lookups above have succeeded.
            ShadowLayout root = (ShadowLayout) rootView;

            id = R.id.tv_option_text;
            CustomTextView tvOptionText = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionText == null) {
                break missingId;
            }

            return new ItemQuestionOptionBinding((ShadowLayout) rootView, ivCheck, ivIsSelect,
                    ivOptionLabel, layoutItem, root, tvOptionText);
        }
        // Reached only through a break. getResourceName turns the id into a name such as
        // "app.welvovik:id/iv_check" for the message.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
