/*
 * Holds typed references to ten views of the R.layout.activity_emotion_recognition layout, plus
 * its root ConstraintLayout. inflate inflates the layout and hands the root to bind, which looks
 * up each child by ID in a fixed order. bind throws on the first ID it cannot find, so a
 * constructed instance always has every field set.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the inflated hierarchy
 * through getRoot.
 */
public final class ActivityEmotionRecognitionBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout. Unlike the other fields it is not found
     * by ID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivEmotionInterpretation;

    /**
     * Despite its prefix, this view is a CustomTextView. bind casts it to that type, so the field
     * type must match the layout at this ID.
     */
    @NonNull
    public final CustomTextView ivIdentifyRecord;

    @NonNull
    public final ImageView ivInteractiveGuide;

    @NonNull
    public final ImageView ivMicroExpressionDeciphering;

    @NonNull
    public final ImageView ivTextAiVarietyIdentification;

    /**
     * A child ConstraintLayout found by ID. It is a different object from rootView, which is the
     * layout's own root.
     */
    @NonNull
    public final ConstraintLayout layoutIdentifyImmediately;

    @NonNull
    public final CustomTextView tvIdentifyImmediately;

    @NonNull
    public final CustomTextView tvPetBehaviorTip;

    @NonNull
    public final CustomTextView tvUploadTips;

    /**
     * Inflates with no parent and no attachment, so the caller must place getRoot() into a
     * hierarchy.
     */
    @NonNull
    public static ActivityEmotionRecognitionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityEmotionRecognitionBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root for bind. A non-null
        // viewGroup only supplies layout params here.
        View root = layoutInflater.inflate(R.layout.activity_emotion_recognition, viewGroup, false);
        // attachToParent true needs a non-null viewGroup, or addView throws NullPointerException.
        // The root is attached before bind runs.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so bind is the only caller. bind calls it only after all ten lookups returned
     * non-null views.
     */
    private ActivityEmotionRecognitionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack, @NonNull ImageView ivEmotionInterpretation, @NonNull CustomTextView ivIdentifyRecord,
            @NonNull ImageView ivInteractiveGuide, @NonNull ImageView ivMicroExpressionDeciphering, @NonNull ImageView ivTextAiVarietyIdentification,
            @NonNull ConstraintLayout layoutIdentifyImmediately, @NonNull CustomTextView tvIdentifyImmediately,
            @NonNull CustomTextView tvPetBehaviorTip, @NonNull CustomTextView tvUploadTips) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivEmotionInterpretation = ivEmotionInterpretation;
        this.ivIdentifyRecord = ivIdentifyRecord;
        this.ivInteractiveGuide = ivInteractiveGuide;
        this.ivMicroExpressionDeciphering = ivMicroExpressionDeciphering;
        this.ivTextAiVarietyIdentification = ivTextAiVarietyIdentification;
        this.layoutIdentifyImmediately = layoutIdentifyImmediately;
        this.tvIdentifyImmediately = tvIdentifyImmediately;
        this.tvPetBehaviorTip = tvPetBehaviorTip;
        this.tvUploadTips = tvUploadTips;
    }

    /**
     * Resolves the ten children in the listed order. A null from findChildViewById ends the chain,
     * and a view of the wrong type at a matched ID throws ClassCastException from the cast.
     */
    @NonNull
    public static ActivityEmotionRecognitionBinding bind(@NonNull View view) {
        // missingId tracks the ID of the lookup in progress, so the final exception names the
        // first absent view. For example, if tv_pet_behavior_tip is missing, it holds
        // R.id.tv_pet_behavior_tip at the throw.
        int missingId = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
        if (ivBack != null) {
            missingId = R.id.iv_emotion_interpretation;
            ImageView ivEmotionInterpretation = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_emotion_interpretation);
            if (ivEmotionInterpretation != null) {
                missingId = R.id.iv_identify_record;
                CustomTextView ivIdentifyRecord = (CustomTextView) ViewBindings.findChildViewById(view, R.id.iv_identify_record);
                if (ivIdentifyRecord != null) {
                    missingId = R.id.iv_interactive_guide;
                    ImageView ivInteractiveGuide = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_interactive_guide);
                    if (ivInteractiveGuide != null) {
                        missingId = R.id.iv_micro_expression_deciphering;
                        ImageView ivMicroExpressionDeciphering = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_micro_expression_deciphering);
                        if (ivMicroExpressionDeciphering != null) {
                            missingId = R.id.iv_text_ai_variety_identification;
                            ImageView ivTextAiVarietyIdentification = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_text_ai_variety_identification);
                            if (ivTextAiVarietyIdentification != null) {
                                missingId = R.id.layout_identify_immediately;
                                ConstraintLayout layoutIdentifyImmediately = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_identify_immediately);
                                if (layoutIdentifyImmediately != null) {
                                    missingId = R.id.tv_identify_immediately;
                                    CustomTextView tvIdentifyImmediately = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_identify_immediately);
                                    if (tvIdentifyImmediately != null) {
                                        missingId = R.id.tv_pet_behavior_tip;
                                        CustomTextView tvPetBehaviorTip = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_pet_behavior_tip);
                                        if (tvPetBehaviorTip != null) {
                                            missingId = R.id.tv_upload_tips;
                                            CustomTextView tvUploadTips = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_upload_tips);
                                            if (tvUploadTips != null) {
                                                // The root is cast only after every child lookup
                                                // succeeded. A root that is not a ConstraintLayout
                                                // therefore fails here with ClassCastException,
                                                // after all ten lookups have run.
                                                return new ActivityEmotionRecognitionBinding((ConstraintLayout) view, ivBack, ivEmotionInterpretation, ivIdentifyRecord, ivInteractiveGuide, ivMicroExpressionDeciphering, ivTextAiVarietyIdentification, layoutIdentifyImmediately, tvIdentifyImmediately, tvPetBehaviorTip, tvUploadTips);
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
        // Reached only when a lookup returned null. getResourceName renders missingId as a
        // "package:type/entry" name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
