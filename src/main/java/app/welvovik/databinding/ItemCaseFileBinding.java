/*
 * Binds the item_case_file layout, which holds fifteen required child views: an avatar with its
 * container, document and PDF images, an edit container, a divider and nine text views. inflate
 * builds the tree and passes it to bind. bind looks up each child by ID in the same order as the
 * fields and throws on the first that is absent; only when all fifteen are found does it call the
 * private constructor. The root must be a ShapeConstraintLayout.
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
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.lihang.ShadowLayout;

public final class ItemCaseFileBinding implements ViewBinding {

    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final AppImageView ivAvatar;

    @NonNull
    public final ImageView ivDocument;

    /**
     * Despite its name, this is a ShadowLayout container, not an ImageView, so only view-group and
     * general view calls such as click listeners apply to it.
     */
    @NonNull
    public final ShadowLayout ivEdit;

    @NonNull
    public final ImageView ivPdf;

    @NonNull
    public final ShapeConstraintLayout layoutAvatar;

    /**
     * A ShapeView used under the name line; it has no text or image content of its own.
     */
    @NonNull
    public final ShapeView line;

    @NonNull
    public final CustomTextView tvAnalysisProgress;

    @NonNull
    public final CustomTextView tvPetHospital;

    @NonNull
    public final CustomTextView tvPetInfo;

    @NonNull
    public final CustomTextView tvPetName;

    @NonNull
    public final CustomTextView tvTime;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final CustomTextView tvUploadTime;

    @NonNull
    public final CustomTextView tvViewAiAnalysis;

    @NonNull
    public final CustomTextView tvViewCase;

    @NonNull
    public static ItemCaseFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCaseFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses parent only for layout params; when attachToParent is true, parent must
        // be non-null because addView is then called on it.
        View root = inflater.inflate(R.layout.item_case_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCaseFileBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go from iv_avatar through tv_view_case, and any null breaks out at once. For
        // example, if iv_pdf and tv_time are both missing, the loop stops at iv_pdf and tv_time is
        // never checked, so fixing one missing view may expose the next on the following run.
        missingId:
        {
            AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
            if (ivAvatar == null) {
                id = R.id.iv_avatar;
                break missingId;
            }
            ImageView ivDocument = ViewBindings.findChildViewById(rootView, R.id.iv_document);
            if (ivDocument == null) {
                id = R.id.iv_document;
                break missingId;
            }
            ShadowLayout ivEdit = ViewBindings.findChildViewById(rootView, R.id.iv_edit);
            if (ivEdit == null) {
                id = R.id.iv_edit;
                break missingId;
            }
            ImageView ivPdf = ViewBindings.findChildViewById(rootView, R.id.iv_pdf);
            if (ivPdf == null) {
                id = R.id.iv_pdf;
                break missingId;
            }
            ShapeConstraintLayout layoutAvatar = ViewBindings.findChildViewById(rootView, R.id.layout_avatar);
            if (layoutAvatar == null) {
                id = R.id.layout_avatar;
                break missingId;
            }
            // The ID is line while the type is ShapeView; a layout that gives this ID to a
            // different view type would throw ClassCastException here.
            ShapeView line = ViewBindings.findChildViewById(rootView, R.id.line);
            if (line == null) {
                id = R.id.line;
                break missingId;
            }
            CustomTextView tvAnalysisProgress = ViewBindings.findChildViewById(rootView, R.id.tv_analysis_progress);
            if (tvAnalysisProgress == null) {
                id = R.id.tv_analysis_progress;
                break missingId;
            }
            CustomTextView tvPetHospital = ViewBindings.findChildViewById(rootView, R.id.tv_pet_hospital);
            if (tvPetHospital == null) {
                id = R.id.tv_pet_hospital;
                break missingId;
            }
            CustomTextView tvPetInfo = ViewBindings.findChildViewById(rootView, R.id.tv_pet_info);
            if (tvPetInfo == null) {
                id = R.id.tv_pet_info;
                break missingId;
            }
            CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, R.id.tv_pet_name);
            if (tvPetName == null) {
                id = R.id.tv_pet_name;
                break missingId;
            }
            CustomTextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
            if (tvTime == null) {
                id = R.id.tv_time;
                break missingId;
            }
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                id = R.id.tv_title;
                break missingId;
            }
            CustomTextView tvUploadTime = ViewBindings.findChildViewById(rootView, R.id.tv_upload_time);
            if (tvUploadTime == null) {
                id = R.id.tv_upload_time;
                break missingId;
            }
            CustomTextView tvViewAiAnalysis = ViewBindings.findChildViewById(rootView, R.id.tv_view_ai_analysis);
            if (tvViewAiAnalysis == null) {
                id = R.id.tv_view_ai_analysis;
                break missingId;
            }
            CustomTextView tvViewCase = ViewBindings.findChildViewById(rootView, R.id.tv_view_case);
            if (tvViewCase == null) {
                id = R.id.tv_view_case;
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly; nine of them are
            // CustomTextView and two are ImageView, so swapping two of the same type would compile
            // yet wire fields to the wrong views.
            return new ItemCaseFileBinding((ShapeConstraintLayout) rootView, ivAvatar, ivDocument,
                    ivEdit, ivPdf, layoutAvatar, line, tvAnalysisProgress, tvPetHospital, tvPetInfo,
                    tvPetName, tvTime, tvTitle, tvUploadTime, tvViewAiAnalysis, tvViewCase);
        }
        // The full resource name, such as package:id/tv_view_case, is put into the message so the
        // absent view can be found in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    private ItemCaseFileBinding(@NonNull ShapeConstraintLayout rootView, @NonNull AppImageView ivAvatar,
                                @NonNull ImageView ivDocument, @NonNull ShadowLayout ivEdit,
                                @NonNull ImageView ivPdf, @NonNull ShapeConstraintLayout layoutAvatar,
                                @NonNull ShapeView line, @NonNull CustomTextView tvAnalysisProgress,
                                @NonNull CustomTextView tvPetHospital, @NonNull CustomTextView tvPetInfo,
                                @NonNull CustomTextView tvPetName, @NonNull CustomTextView tvTime,
                                @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUploadTime,
                                @NonNull CustomTextView tvViewAiAnalysis, @NonNull CustomTextView tvViewCase) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivDocument = ivDocument;
        this.ivEdit = ivEdit;
        this.ivPdf = ivPdf;
        this.layoutAvatar = layoutAvatar;
        this.line = line;
        this.tvAnalysisProgress = tvAnalysisProgress;
        this.tvPetHospital = tvPetHospital;
        this.tvPetInfo = tvPetInfo;
        this.tvPetName = tvPetName;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUploadTime = tvUploadTime;
        this.tvViewAiAnalysis = tvViewAiAnalysis;
        this.tvViewCase = tvViewCase;
    }

}
