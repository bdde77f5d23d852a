/*
 * Wraps the activity_release_creative_square layout in a holder of seventeen final view references
 * under a ConstraintLayout root. Either inflate overload creates the tree from the layout resource
 * and hands it to bind. bind resolves each ID in turn, and one missing view stops it and raises an
 * error naming that ID, so a holder exists only when every reference is non-null. Callers read and
 * change the views through the public fields and show getRoot(); the holder adds no behavior of
 * its own.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomShapeEditText;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lihang.ShadowLayout;

public final class ActivityReleaseCreativeSquareBinding implements ViewBinding {
    /**
     * Exposed only through getRoot(), which narrows the ViewBinding return type to
     * ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as CustomShapeEditText, so the view with ID et_title in the layout must be that class
     * or a subclass. Otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CustomShapeEditText etTitle;

    /**
     * AppCompatImageView here, not the plain ImageView used for iv_style. Each field's declared
     * type must match or be a supertype of the class the layout creates for that ID.
     */
    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppImageView ivPicture;

    @NonNull
    public final ImageView ivStyle;

    @NonNull
    public final LinearLayout layoutBottomStyle;

    @NonNull
    public final LinearLayout layoutProtocol;

    /**
     * A ShadowLayout from the com.lihang library. Like every field, it is set once in the
     * constructor and never reassigned.
     */
    @NonNull
    public final ShadowLayout layoutReleasePlaza;

    @NonNull
    public final ShapeLinearLayout layoutStyle;

    @NonNull
    public final ShapeConstraintLayout layoutTitle;

    @NonNull
    public final CustomTextView tvComplianceCommitment;

    @NonNull
    public final CustomTextView tvCreationInformation;

    @NonNull
    public final CustomTextView tvMagicGeneration;

    @NonNull
    public final CustomTextView tvRelease;

    @NonNull
    public final CustomTextView tvStyleName;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final CustomTextView tvUserText;

    @NonNull
    public final CustomTextView tvWordLimit;

    @NonNull
    public static ActivityReleaseCreativeSquareBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root is detached and has no
        // container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReleaseCreativeSquareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here even when attachToParent is true. The root therefore stays
        // the layout's own view, which bind needs for its cast, and is added to parent in the next
        // step.
        View root = inflater.inflate(R.layout.activity_release_creative_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The tree is bound whether or not it was attached, so a missing view surfaces here as a
        // NullPointerException from bind.
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view that bind received, so adding it to a window shows every view
        // referenced by the fields.
        return rootView;
    }

    /**
     * Private and called only from bind after all seventeen lookups succeed, so no field can hold
     * null.
     */
    private ActivityReleaseCreativeSquareBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomShapeEditText etTitle, @NonNull AppCompatImageView ivBack,
            @NonNull AppImageView ivPicture, @NonNull ImageView ivStyle,
            @NonNull LinearLayout layoutBottomStyle, @NonNull LinearLayout layoutProtocol,
            @NonNull ShadowLayout layoutReleasePlaza, @NonNull ShapeLinearLayout layoutStyle,
            @NonNull ShapeConstraintLayout layoutTitle, @NonNull CustomTextView tvComplianceCommitment,
            @NonNull CustomTextView tvCreationInformation, @NonNull CustomTextView tvMagicGeneration,
            @NonNull CustomTextView tvRelease, @NonNull CustomTextView tvStyleName,
            @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUserText,
            @NonNull CustomTextView tvWordLimit) {
        this.rootView = rootView;
        this.etTitle = etTitle;
        this.ivBack = ivBack;
        this.ivPicture = ivPicture;
        this.ivStyle = ivStyle;
        this.layoutBottomStyle = layoutBottomStyle;
        this.layoutProtocol = layoutProtocol;
        this.layoutReleasePlaza = layoutReleasePlaza;
        this.layoutStyle = layoutStyle;
        this.layoutTitle = layoutTitle;
        this.tvComplianceCommitment = tvComplianceCommitment;
        this.tvCreationInformation = tvCreationInformation;
        this.tvMagicGeneration = tvMagicGeneration;
        this.tvRelease = tvRelease;
        this.tvStyleName = tvStyleName;
        this.tvTitle = tvTitle;
        this.tvUserText = tvUserText;
        this.tvWordLimit = tvWordLimit;
    }

    @NonNull
    public static ActivityReleaseCreativeSquareBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported by name.
        int id;
        // The lookups run in a fixed order, and a null at any step breaks here. Views later in the
        // order are then never searched, so only the first absent ID is reported.
        missingId: {
            // id is overwritten before each lookup. At a break it always holds the ID whose lookup
            // just returned null.
            id = R.id.et_title;
            CustomShapeEditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_picture;
            AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivPicture == null) {
                break missingId;
            }

            id = R.id.iv_style;
            ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
            if (ivStyle == null) {
                break missingId;
            }

            id = R.id.layout_bottom_style;
            LinearLayout layoutBottomStyle = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomStyle == null) {
                break missingId;
            }

            id = R.id.layout_protocol;
            LinearLayout layoutProtocol = ViewBindings.findChildViewById(rootView, id);
            if (layoutProtocol == null) {
                break missingId;
            }

            id = R.id.layout_release_plaza;
            ShadowLayout layoutReleasePlaza = ViewBindings.findChildViewById(rootView, id);
            if (layoutReleasePlaza == null) {
                break missingId;
            }

            id = R.id.layout_style;
            ShapeLinearLayout layoutStyle = ViewBindings.findChildViewById(rootView, id);
            if (layoutStyle == null) {
                break missingId;
            }

            id = R.id.layout_title;
            ShapeConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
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

            id = R.id.tv_release;
            CustomTextView tvRelease = ViewBindings.findChildViewById(rootView, id);
            if (tvRelease == null) {
                break missingId;
            }

            id = R.id.tv_style_name;
            CustomTextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
            if (tvStyleName == null) {
                break missingId;
            }

            // R.id.tv_title and R.id.et_title are separate IDs. Both must exist, because finding
            // one does not satisfy the other.
            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_user_text;
            CustomTextView tvUserText = ViewBindings.findChildViewById(rootView, id);
            if (tvUserText == null) {
                break missingId;
            }

            id = R.id.tv_word_limit;
            CustomTextView tvWordLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvWordLimit == null) {
                break missingId;
            }

            // Reached only when no break fired. The root must be a ConstraintLayout or this cast
            // throws ClassCastException.
            return new ActivityReleaseCreativeSquareBinding((ConstraintLayout) rootView, etTitle,
                    ivBack, ivPicture, ivStyle, layoutBottomStyle, layoutProtocol,
                    layoutReleasePlaza, layoutStyle, layoutTitle, tvComplianceCommitment,
                    tvCreationInformation, tvMagicGeneration, tvRelease, tvStyleName, tvTitle,
                    tvUserText, tvWordLimit);
        }
        // Reached only through a break. For example, if every view up to layout_protocol is found
        // but layout_release_plaza is not, id equals R.id.layout_release_plaza and getResourceName
        // turns it into a name of the form package:id/layout_release_plaza.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the resolved name rather than the raw integer, so the message
        // points straight at the entry in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
