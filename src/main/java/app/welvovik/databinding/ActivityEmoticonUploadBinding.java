/*
 * Holds typed references to the views of the R.layout.activity_emoticon_upload layout, looked up
 * once so callers need no further ID searches or casts. Either inflate overload inflates that
 * layout and passes the new root to bind. bind resolves twenty-five child views by ID in a fixed
 * order and stops at the first one it cannot find. The private constructor copies every reference
 * into a final field, so an instance exists only when all lookups succeeded. The root
 * ConstraintLayout is stored twice: as rootView, returned by getRoot, and as the public mainLayout
 * field.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeCheckBox;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the inflated hierarchy
 * through getRoot.
 */
public final class ActivityEmoticonUploadBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. It is the same object as mainLayout because bind
     * passes the root view for both constructor arguments.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below is final and non-null once construction finishes. Every field is
     * filled from a successful lookup in bind, except mainLayout, which is the root itself.
     */
    @NonNull
    public final ShapeCheckBox cbAutomaticPublishing;

    @NonNull
    public final ImageView ivAdaptive;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ImageView ivDelete;

    /**
     * Declared as AppImageView rather than ImageView, so bind casts the found view to that type. A
     * layout change to a plain ImageView at this ID would make bind throw ClassCastException.
     */
    @NonNull
    public final AppImageView ivLocalPicture;

    @NonNull
    public final AppImageView ivPicture;

    @NonNull
    public final ImageView ivSelectPicture;

    @NonNull
    public final ImageView ivStaticExpressions;

    @NonNull
    public final ImageView ivUploadTips;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final FrameLayout layoutGenerateNow;

    @NonNull
    public final ShapeLinearLayout layoutGetMoving;

    @NonNull
    public final ShapeFrameLayout layoutPicture;

    @NonNull
    public final ShapeLinearLayout layoutSelectTheGenerationRatio;

    @NonNull
    public final ShapeLinearLayout layoutStaticExpressions;

    @NonNull
    public final FrameLayout layoutUpload;

    @NonNull
    public final LinearLayout layoutUploadPicture;

    /**
     * Not found by ID. It is the view passed to bind, cast to ConstraintLayout, and therefore
     * identical to the object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final CustomTextView tvAgainUpload;

    @NonNull
    public final CustomTextView tvGenerateExclusiveEmoticons;

    @NonNull
    public final CustomTextView tvGetMoving;

    @NonNull
    public final CustomTextView tvRemainingOpportunities;

    @NonNull
    public final CustomTextView tvStaticExpressions;

    @NonNull
    public final CustomTextView tvSubmit;

    @NonNull
    public final CustomTextView tvTips;

    @NonNull
    public final CustomTextView tvUploadPicture;

    /**
     * Inflates without a parent. The root gets no layout params from a container and is not
     * attached anywhere, so the caller must place getRoot() into a hierarchy.
     */
    @NonNull
    public static ActivityEmoticonUploadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it to viewGroup. The result always wraps the
     * layout's own root, never the parent.
     */
    @NonNull
    public static ActivityEmoticonUploadBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, even when a parent is given. A non-null viewGroup is
        // used only to build matching layout params. Inflating this way also makes inflate return
        // the layout's root, which bind needs; attaching during inflation would return the parent
        // instead.
        View root = layoutInflater.inflate(R.layout.activity_emoticon_upload, viewGroup, false);
        // Precondition: attachToParent true needs a non-null viewGroup, otherwise the addView call
        // throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Attachment happens before bind, so if bind then throws for a missing view, the inflated
        // root has already been added to viewGroup.
        return bind(root);
    }

    /**
     * The return type is narrowed to ConstraintLayout, so callers get the concrete root type
     * without a cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ActivityEmoticonUploadBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeCheckBox cbAutomaticPublishing, @NonNull ImageView ivAdaptive,
            @NonNull AppCompatImageView ivBack, @NonNull ImageView ivDelete,
            @NonNull AppImageView ivLocalPicture, @NonNull AppImageView ivPicture, @NonNull ImageView ivSelectPicture,
            @NonNull ImageView ivStaticExpressions, @NonNull ImageView ivUploadTips, @NonNull LinearLayout layoutBottom,
            @NonNull FrameLayout layoutGenerateNow, @NonNull ShapeLinearLayout layoutGetMoving,
            @NonNull ShapeFrameLayout layoutPicture, @NonNull ShapeLinearLayout layoutSelectTheGenerationRatio,
            @NonNull ShapeLinearLayout layoutStaticExpressions, @NonNull FrameLayout layoutUpload,
            @NonNull LinearLayout layoutUploadPicture, @NonNull ConstraintLayout mainLayout,
            @NonNull CustomTextView tvAgainUpload, @NonNull CustomTextView tvGenerateExclusiveEmoticons,
            @NonNull CustomTextView tvGetMoving, @NonNull CustomTextView tvRemainingOpportunities,
            @NonNull CustomTextView tvStaticExpressions, @NonNull CustomTextView tvSubmit,
            @NonNull CustomTextView tvTips, @NonNull CustomTextView tvUploadPicture) {
        this.rootView = rootView;
        this.cbAutomaticPublishing = cbAutomaticPublishing;
        this.ivAdaptive = ivAdaptive;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.ivLocalPicture = ivLocalPicture;
        this.ivPicture = ivPicture;
        this.ivSelectPicture = ivSelectPicture;
        this.ivStaticExpressions = ivStaticExpressions;
        this.ivUploadTips = ivUploadTips;
        this.layoutBottom = layoutBottom;
        this.layoutGenerateNow = layoutGenerateNow;
        this.layoutGetMoving = layoutGetMoving;
        this.layoutPicture = layoutPicture;
        this.layoutSelectTheGenerationRatio = layoutSelectTheGenerationRatio;
        this.layoutStaticExpressions = layoutStaticExpressions;
        this.layoutUpload = layoutUpload;
        this.layoutUploadPicture = layoutUploadPicture;
        this.mainLayout = mainLayout;
        this.tvAgainUpload = tvAgainUpload;
        this.tvGenerateExclusiveEmoticons = tvGenerateExclusiveEmoticons;
        this.tvGetMoving = tvGetMoving;
        this.tvRemainingOpportunities = tvRemainingOpportunities;
        this.tvStaticExpressions = tvStaticExpressions;
        this.tvSubmit = tvSubmit;
        this.tvTips = tvTips;
        this.tvUploadPicture = tvUploadPicture;
    }

    /**
     * Resolves each required child of view by ID, in the order the nested ifs list them. Any null
     * result ends the chain and falls through to the throw. If all lookups succeed, it builds the
     * binding with view as both root and mainLayout.
     */
    @NonNull
    public static ActivityEmoticonUploadBinding bind(@NonNull View view) {
        // missingId is updated before each lookup, so at the throw it names the lookup that
        // failed. For example, if iv_delete is absent, missingId was last set to R.id.iv_delete
        // and the message reports that ID.
        int missingId = R.id.cb_automatic_publishing;
        // findChildViewById returns null when no matching view exists, which drives the nested
        // checks. The cast throws ClassCastException if a view with this ID exists but has another
        // type.
        ShapeCheckBox cbAutomaticPublishing = (ShapeCheckBox) ViewBindings.findChildViewById(view, R.id.cb_automatic_publishing);
        if (cbAutomaticPublishing != null) {
            missingId = R.id.iv_adaptive;
            ImageView ivAdaptive = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_adaptive);
            if (ivAdaptive != null) {
                missingId = R.id.iv_back;
                AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    missingId = R.id.iv_delete;
                    ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_delete);
                    if (ivDelete != null) {
                        missingId = R.id.iv_local_picture;
                        AppImageView ivLocalPicture = (AppImageView) ViewBindings.findChildViewById(view, R.id.iv_local_picture);
                        if (ivLocalPicture != null) {
                            missingId = R.id.iv_picture;
                            AppImageView ivPicture = (AppImageView) ViewBindings.findChildViewById(view, R.id.iv_picture);
                            if (ivPicture != null) {
                                missingId = R.id.iv_select_picture;
                                ImageView ivSelectPicture = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_select_picture);
                                if (ivSelectPicture != null) {
                                    missingId = R.id.iv_static_expressions;
                                    ImageView ivStaticExpressions = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_static_expressions);
                                    if (ivStaticExpressions != null) {
                                        missingId = R.id.iv_upload_tips;
                                        ImageView ivUploadTips = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_upload_tips);
                                        if (ivUploadTips != null) {
                                            missingId = R.id.layout_bottom;
                                            LinearLayout layoutBottom = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_bottom);
                                            if (layoutBottom != null) {
                                                missingId = R.id.layout_generate_now;
                                                FrameLayout layoutGenerateNow = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_generate_now);
                                                if (layoutGenerateNow != null) {
                                                    missingId = R.id.layout_get_moving;
                                                    ShapeLinearLayout layoutGetMoving = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.layout_get_moving);
                                                    if (layoutGetMoving != null) {
                                                        missingId = R.id.layout_picture;
                                                        ShapeFrameLayout layoutPicture = (ShapeFrameLayout) ViewBindings.findChildViewById(view, R.id.layout_picture);
                                                        if (layoutPicture != null) {
                                                            missingId = R.id.layout_select_the_generation_ratio;
                                                            ShapeLinearLayout layoutSelectTheGenerationRatio = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.layout_select_the_generation_ratio);
                                                            if (layoutSelectTheGenerationRatio != null) {
                                                                missingId = R.id.layout_static_expressions;
                                                                ShapeLinearLayout layoutStaticExpressions = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.layout_static_expressions);
                                                                if (layoutStaticExpressions != null) {
                                                                    missingId = R.id.layout_upload;
                                                                    FrameLayout layoutUpload = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_upload);
                                                                    if (layoutUpload != null) {
                                                                        missingId = R.id.layout_upload_picture;
                                                                        LinearLayout layoutUploadPicture = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_upload_picture);
                                                                        if (layoutUploadPicture != null) {
                                                                            // The root is cast here without a lookup, so
                                                                            // missingId is left unchanged. If the root is not a
                                                                            // ConstraintLayout, this line throws
                                                                            // ClassCastException rather than the missing-view
                                                                            // NullPointerException, even though later lookups
                                                                            // have not run yet.
                                                                            ConstraintLayout mainLayout = (ConstraintLayout) view;
                                                                            missingId = R.id.tv_again_upload;
                                                                            CustomTextView tvAgainUpload = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_again_upload);
                                                                            if (tvAgainUpload != null) {
                                                                                missingId = R.id.tv_generate_exclusive_emoticons;
                                                                                CustomTextView tvGenerateExclusiveEmoticons = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_generate_exclusive_emoticons);
                                                                                if (tvGenerateExclusiveEmoticons != null) {
                                                                                    missingId = R.id.tv_get_moving;
                                                                                    CustomTextView tvGetMoving = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_get_moving);
                                                                                    if (tvGetMoving != null) {
                                                                                        missingId = R.id.tv_remaining_opportunities;
                                                                                        CustomTextView tvRemainingOpportunities = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_remaining_opportunities);
                                                                                        if (tvRemainingOpportunities != null) {
                                                                                            missingId = R.id.tv_static_expressions;
                                                                                            CustomTextView tvStaticExpressions = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_static_expressions);
                                                                                            if (tvStaticExpressions != null) {
                                                                                                missingId = R.id.tv_submit;
                                                                                                CustomTextView tvSubmit = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_submit);
                                                                                                if (tvSubmit != null) {
                                                                                                    missingId = R.id.tv_tips;
                                                                                                    CustomTextView tvTips = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_tips);
                                                                                                    if (tvTips != null) {
                                                                                                        missingId = R.id.tv_upload_picture;
                                                                                                        CustomTextView tvUploadPicture = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_upload_picture);
                                                                                                        if (tvUploadPicture != null) {
                                                                                                            // mainLayout appears twice in the call, once as
                                                                                                            // rootView and once as the mainLayout field, so both
                                                                                                            // refer to the same root object.
                                                                                                            return new ActivityEmoticonUploadBinding(mainLayout, cbAutomaticPublishing, ivAdaptive, ivBack, ivDelete, ivLocalPicture, ivPicture, ivSelectPicture, ivStaticExpressions, ivUploadTips, layoutBottom, layoutGenerateNow, layoutGetMoving, layoutPicture, layoutSelectTheGenerationRatio, layoutStaticExpressions, layoutUpload, layoutUploadPicture, mainLayout, tvAgainUpload, tvGenerateExclusiveEmoticons, tvGetMoving, tvRemainingOpportunities, tvStaticExpressions, tvSubmit, tvTips, tvUploadPicture);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into a
        // "package:type/entry" name, so the message reads like "Missing required view with ID:
        // <package>:id/iv_delete" for the iv_delete case traced above.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
