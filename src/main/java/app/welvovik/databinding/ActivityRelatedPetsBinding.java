/*
 * Wraps the activity_related_pets layout in a holder whose final fields point at nine views under
 * its ConstraintLayout root. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up every required ID in a fixed order and builds the holder only if all nine are found;
 * otherwise it throws and names the first missing ID. The holder keeps no state beyond these
 * references.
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
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

public final class ActivityRelatedPetsBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot(); it is the same view object that was handed to
     * bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView guardianDays;

    @NonNull
    public final AppImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ConstraintLayout layoutCenter;

    @NonNull
    public final CustomTextView tvBindingDay;

    @NonNull
    public final CustomTextView tvPetInfo;

    @NonNull
    public final CustomTextView tvPetName;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final CustomTextView tvUnbindDevice;

    @NonNull
    public static ActivityRelatedPetsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root gets no layout params from a container, so the
        // caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRelatedPetsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater size the root's layout
        // params for that parent. The add is left to the step below, so bind always receives the
        // layout's own root view.
        View root = inflater.inflate(R.layout.activity_related_pets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so bind is the only caller, and it calls this only after every lookup has returned
     * a non-null view.
     */
    private ActivityRelatedPetsBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView guardianDays, @NonNull AppImageView ivAvatar,
            @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutCenter,
            @NonNull CustomTextView tvBindingDay, @NonNull CustomTextView tvPetInfo,
            @NonNull CustomTextView tvPetName, @NonNull CustomTextView tvTitle,
            @NonNull CustomTextView tvUnbindDevice) {
        this.rootView = rootView;
        this.guardianDays = guardianDays;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.layoutCenter = layoutCenter;
        this.tvBindingDay = tvBindingDay;
        this.tvPetInfo = tvPetInfo;
        this.tvPetName = tvPetName;
        this.tvTitle = tvTitle;
        this.tvUnbindDevice = tvUnbindDevice;
    }

    @NonNull
    public static ActivityRelatedPetsBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported by name.
        int id;
        // Each found view falls through to the next lookup. A null breaks out of this labeled
        // block, skips the return and leaves id on the failing lookup.
        missingId: {
            id = R.id.guardian_days;
            CustomTextView guardianDays = ViewBindings.findChildViewById(rootView, id);
            if (guardianDays == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layout_center;
            ConstraintLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
            if (layoutCenter == null) {
                break missingId;
            }

            id = R.id.tv_binding_day;
            CustomTextView tvBindingDay = ViewBindings.findChildViewById(rootView, id);
            if (tvBindingDay == null) {
                break missingId;
            }

            id = R.id.tv_petInfo;
            CustomTextView tvPetInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvPetInfo == null) {
                break missingId;
            }

            id = R.id.tv_petName;
            CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
            if (tvPetName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_unbind_device;
            CustomTextView tvUnbindDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvUnbindDevice == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException
            // instead of the missing-view error.
            return new ActivityRelatedPetsBinding((ConstraintLayout) rootView, guardianDays,
                    ivAvatar, ivBack, layoutCenter, tvBindingDay, tvPetInfo, tvPetName, tvTitle,
                    tvUnbindDevice);
        }
        // If guardian_days and iv_avatar are found but iv_back is not, id equals R.id.iv_back. The
        // message then ends with a name of the form package:id/iv_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
