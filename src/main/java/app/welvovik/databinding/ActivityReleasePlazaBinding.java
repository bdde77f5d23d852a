/*
 * Wraps the activity_release_plaza layout in a holder of sixteen final view references, including
 * a BannerViewPager and a RecyclerView, under a ConstraintLayout root. The inflate overloads
 * create the tree and pass it to bind. bind looks up each required ID in a set order and either
 * returns a fully populated holder or throws a NullPointerException naming the first ID it could
 * not find. After construction the references never change, and getRoot() returns the view that
 * was bound.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.lihang.ShadowLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityReleasePlazaBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot(); bind fills it by casting the view it was given.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * BannerViewPager is declared without type arguments, so reading it through this field gives
     * the raw type.
     */
    @NonNull
    public final BannerViewPager banner;

    /**
     * ShapeEditText here, not the CustomShapeEditText used for et_title in the creative-square
     * binding. The declared type must fit the class this layout creates for et_title.
     */
    @NonNull
    public final ShapeEditText etTitle;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ImageView ivIsGif;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final ShadowLayout layoutReleasePlaza;

    @NonNull
    public final ShapeConstraintLayout layoutTitle;

    @NonNull
    public final ShapeLinearLayout layoutUploadPicture;

    /**
     * The field keeps the camelCase name because its ID is R.id.styleRecyclerView, unlike the
     * snake_case IDs of the other views.
     */
    @NonNull
    public final RecyclerView styleRecyclerView;

    @NonNull
    public final CustomTextView tvComplianceCommitment;

    @NonNull
    public final CustomTextView tvCreationInformation;

    @NonNull
    public final CustomTextView tvMagicGeneration;

    @NonNull
    public final CustomTextView tvPictureStatus;

    @NonNull
    public final CustomTextView tvRelease;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final CustomTextView tvWordLimit;

    @NonNull
    public static ActivityReleasePlazaBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached tree: no parent supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReleasePlazaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with attach off lets the root get parent-sized layout
        // params. It also keeps the returned view as the layout root, which bind casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_release_plaza, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so if a view is missing the root may already sit in
        // parent when bind throws.
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so instances come only from bind, which passes the views in the same order as its
     * lookups.
     */
    private ActivityReleasePlazaBinding(@NonNull ConstraintLayout rootView,
            @NonNull BannerViewPager banner, @NonNull ShapeEditText etTitle,
            @NonNull AppCompatImageView ivBack, @NonNull ImageView ivIsGif,
            @NonNull LinearLayout layoutBottom, @NonNull ShadowLayout layoutReleasePlaza,
            @NonNull ShapeConstraintLayout layoutTitle,
            @NonNull ShapeLinearLayout layoutUploadPicture, @NonNull RecyclerView styleRecyclerView,
            @NonNull CustomTextView tvComplianceCommitment,
            @NonNull CustomTextView tvCreationInformation,
            @NonNull CustomTextView tvMagicGeneration, @NonNull CustomTextView tvPictureStatus,
            @NonNull CustomTextView tvRelease, @NonNull CustomTextView tvTitle,
            @NonNull CustomTextView tvWordLimit) {
        this.rootView = rootView;
        this.banner = banner;
        this.etTitle = etTitle;
        this.ivBack = ivBack;
        this.ivIsGif = ivIsGif;
        this.layoutBottom = layoutBottom;
        this.layoutReleasePlaza = layoutReleasePlaza;
        this.layoutTitle = layoutTitle;
        this.layoutUploadPicture = layoutUploadPicture;
        this.styleRecyclerView = styleRecyclerView;
        this.tvComplianceCommitment = tvComplianceCommitment;
        this.tvCreationInformation = tvCreationInformation;
        this.tvMagicGeneration = tvMagicGeneration;
        this.tvPictureStatus = tvPictureStatus;
        this.tvRelease = tvRelease;
        this.tvTitle = tvTitle;
        this.tvWordLimit = tvWordLimit;
    }

    @NonNull
    public static ActivityReleasePlazaBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported by name.
        int id;
        // Each lookup is guarded by a null check. The first null jumps past the return to the
        // error code below, leaving id on the failing lookup.
        missingId: {
            id = R.id.banner;
            BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.et_title;
            ShapeEditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_is_gif;
            ImageView ivIsGif = ViewBindings.findChildViewById(rootView, id);
            if (ivIsGif == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_release_plaza;
            ShadowLayout layoutReleasePlaza = ViewBindings.findChildViewById(rootView, id);
            if (layoutReleasePlaza == null) {
                break missingId;
            }

            id = R.id.layout_title;
            ShapeConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.layout_upload_picture;
            ShapeLinearLayout layoutUploadPicture = ViewBindings.findChildViewById(rootView, id);
            if (layoutUploadPicture == null) {
                break missingId;
            }

            // The ID literally named styleRecyclerView; the lookup fails if the layout spells it
            // any other way.
            id = R.id.styleRecyclerView;
            RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (styleRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_compliance_commitment;
            CustomTextView tvComplianceCommitment = ViewBindings.findChildViewById(rootView, id);
            if (tvComplianceCommitment == null) {
                break missingId;
            }

            id = R.id.tv_creation_information;
            CustomTextView tvCreationInformation = ViewBindings.findChildViewById(rootView, id);
            if (tvCreationInformation == null) {
                break missingId;
            }

            id = R.id.tv_magic_generation;
            CustomTextView tvMagicGeneration = ViewBindings.findChildViewById(rootView, id);
            if (tvMagicGeneration == null) {
                break missingId;
            }

            id = R.id.tv_picture_status;
            CustomTextView tvPictureStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPictureStatus == null) {
                break missingId;
            }

            id = R.id.tv_release;
            CustomTextView tvRelease = ViewBindings.findChildViewById(rootView, id);
            if (tvRelease == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_word_limit;
            CustomTextView tvWordLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvWordLimit == null) {
                break missingId;
            }

            // Runs only when all sixteen lookups returned views. It requires the root to be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return new ActivityReleasePlazaBinding((ConstraintLayout) rootView, banner, etTitle,
                    ivBack, ivIsGif, layoutBottom, layoutReleasePlaza, layoutTitle,
                    layoutUploadPicture, styleRecyclerView, tvComplianceCommitment,
                    tvCreationInformation, tvMagicGeneration, tvPictureStatus, tvRelease, tvTitle,
                    tvWordLimit);
        }
        // If banner through iv_back are found but iv_is_gif is not, id equals R.id.iv_is_gif and
        // the name has the form package:id/iv_is_gif. getResourceName throws
        // Resources.NotFoundException if id has no entry in the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
