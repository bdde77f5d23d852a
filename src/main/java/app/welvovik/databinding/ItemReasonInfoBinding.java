/*
 * Binds the reason info item layout to nine typed child fields under a LinearLayout root. inflate
 * creates the view from R.layout.item_reason_info, attaches it to parent only when asked, and then
 * calls bind. bind resolves the children one by one in declaration order, so the first missing id
 * ends the search and is the one reported in the NullPointerException. Three of the children are
 * LottieAnimationView rather than plain images, and ivReport is typed as a ShadowLayout.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lihang.ShadowLayout;

public final class ItemReasonInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCopy;
    /**
     * Typed LottieAnimationView, so callers get animation controls here, not only an image setter.
     */
    @NonNull
    public final LottieAnimationView ivLike;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final LottieAnimationView ivPlayLoading;
    /**
     * Though named like an image, this field is a ShadowLayout container, and bind casts the
     * lookup result to that type.
     */
    @NonNull
    public final ShadowLayout ivReport;
    @NonNull
    public final LottieAnimationView ivStepOn;
    @NonNull
    public final ShapeLinearLayout slTitle;
    @NonNull
    public final CustomTextView tvContent;
    @NonNull
    public final CustomTextView tvTitle;

    private ItemReasonInfoBinding(@NonNull LinearLayout rootView,
                                  @NonNull ImageView ivCopy,
                                  @NonNull LottieAnimationView ivLike,
                                  @NonNull ImageView ivPlay,
                                  @NonNull LottieAnimationView ivPlayLoading,
                                  @NonNull ShadowLayout ivReport,
                                  @NonNull LottieAnimationView ivStepOn,
                                  @NonNull ShapeLinearLayout slTitle,
                                  @NonNull CustomTextView tvContent,
                                  @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.ivCopy = ivCopy;
        this.ivLike = ivLike;
        this.ivPlay = ivPlay;
        this.ivPlayLoading = ivPlayLoading;
        this.ivReport = ivReport;
        this.ivStepOn = ivStepOn;
        this.slTitle = slTitle;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReasonInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached inflate with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReasonInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing parent here only supplies layout params; the view is attached in the next step,
        // and only when attachToParent is true, which also needs a non-null parent.
        View root = inflater.inflate(R.layout.item_reason_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReasonInfoBinding bind(@NonNull View rootView) {
        // Updated before each lookup. For example, if the first four children resolve and
        // iv_report does not, id holds R.id.iv_report when control leaves the block.
        int id;
        missingId:
        {
            id = R.id.iv_copy;
            ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.iv_like;
            LottieAnimationView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_play_loading;
            LottieAnimationView ivPlayLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayLoading == null) {
                break missingId;
            }

            id = R.id.iv_report;
            // findChildViewById is generic, so the result is cast to ShadowLayout here; a view of
            // another type under this id would throw ClassCastException.
            ShadowLayout ivReport = ViewBindings.findChildViewById(rootView, id);
            if (ivReport == null) {
                break missingId;
            }

            id = R.id.iv_stepOn;
            LottieAnimationView ivStepOn = ViewBindings.findChildViewById(rootView, id);
            if (ivStepOn == null) {
                break missingId;
            }

            id = R.id.sl_title;
            ShapeLinearLayout slTitle = ViewBindings.findChildViewById(rootView, id);
            if (slTitle == null) {
                break missingId;
            }

            id = R.id.tv_content;
            CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed, so every public field is non-null; the
            // root must be a LinearLayout for the cast to pass.
            return new ItemReasonInfoBinding((LinearLayout) rootView, ivCopy, ivLike, ivPlay,
                    ivPlayLoading, ivReport, ivStepOn, slTitle, tvContent, tvTitle);
        }
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
