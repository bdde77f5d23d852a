/*
 * Binds the item_case_pet_select layout, exposing an avatar image, a selection image, a
 * ShapeLinearLayout container and a pet name text view. inflate builds the tree and passes it to
 * bind. bind looks up the four children in a fixed order and throws on the first missing one, then
 * casts the root to ConstraintLayout for the private constructor.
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

import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * 建档 选择宠物
 */
public final class ItemCasePetSelectBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppImageView ivAvatar;

    @NonNull
    public final ImageView ivSelect;

    /**
     * A child container found by ID, separate from the root ConstraintLayout returned by getRoot.
     */
    @NonNull
    public final ShapeLinearLayout linLayout;

    @NonNull
    public final CustomTextView tvPetName;

    @NonNull
    public static ItemCasePetSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCasePetSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params but is not attached here; when attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_case_pet_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCasePetSelectBinding bind(@NonNull View rootView) {
        int id;
        // Order is iv_avatar, iv_select, lin_layout, tv_petName; a null at any step breaks out, so
        // if iv_select and tv_petName are both absent only iv_select is reported.
        missingId:
        {
            AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
            if (ivAvatar == null) {
                id = R.id.iv_avatar;
                break missingId;
            }
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, R.id.iv_select);
            if (ivSelect == null) {
                id = R.id.iv_select;
                break missingId;
            }
            ShapeLinearLayout linLayout = ViewBindings.findChildViewById(rootView, R.id.lin_layout);
            if (linLayout == null) {
                id = R.id.lin_layout;
                break missingId;
            }
            CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, R.id.tv_petName);
            if (tvPetName == null) {
                id = R.id.tv_petName;
                break missingId;
            }

            // The cast happens only after every child is found, so a root that is not a
            // ConstraintLayout throws ClassCastException rather than the missing-view exception.
            return new ItemCasePetSelectBinding((ConstraintLayout) rootView, ivAvatar, ivSelect,
                    linLayout, tvPetName);
        }
        // getResourceName gives a name such as package:id/lin_layout, which the message includes
        // so the layout can be checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ItemCasePetSelectBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull AppImageView ivAvatar,
                                     @NonNull ImageView ivSelect,
                                     @NonNull ShapeLinearLayout linLayout,
                                     @NonNull CustomTextView tvPetName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivSelect = ivSelect;
        this.linLayout = linLayout;
        this.tvPetName = tvPetName;
    }

}
