/*
 * Binds the item_bottom_select_pet layout, exposing an avatar image, pet name and info text views
 * and a view-archives text view. inflate builds the tree and passes it to bind. bind first treats
 * the root itself as itemLayout, then looks up four children in a fixed order and throws on the
 * first one that is absent. The root and itemLayout are the same ShapeConstraintLayout, held in
 * two fields.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * Bottom Sheet 选择宠物
 */
public final class ItemBottomSelectPetBinding implements ViewBinding {

    /**
     * Same object as itemLayout; getRoot returns it.
     */
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final ShapeConstraintLayout itemLayout;

    @NonNull
    public final AppImageView ivAvatar;

    @NonNull
    public final CustomTextView tvPetInfo;

    @NonNull
    public final CustomTextView tvPetName;

    @NonNull
    public static ItemBottomSelectPetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBottomSelectPetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without being attached here; when attachToParent is
        // true, parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.item_bottom_select_pet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBottomSelectPetBinding bind(@NonNull View rootView) {
        int id;
        // Checks run iv_avatar, tv_petInfo, tv_petName, tv_view_archives; the first missing view
        // breaks out and is the only one named, even if later ones are missing too.
        missingId:
        {
            // The root is itself the item layout, so no lookup is done; a root of another type
            // throws ClassCastException here before any child is checked.
            ShapeConstraintLayout itemLayout = (ShapeConstraintLayout) rootView;
            AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
            if (ivAvatar == null) {
                id = R.id.iv_avatar;
                break missingId;
            }
            CustomTextView tvPetInfo = ViewBindings.findChildViewById(rootView, R.id.tv_petInfo);
            if (tvPetInfo == null) {
                id = R.id.tv_petInfo;
                break missingId;
            }
            CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, R.id.tv_petName);
            if (tvPetName == null) {
                id = R.id.tv_petName;
                break missingId;
            }
            CustomTextView tvViewArchives = ViewBindings.findChildViewById(rootView, R.id.tv_view_archives);
            if (tvViewArchives == null) {
                id = R.id.tv_view_archives;
                break missingId;
            }

            return new ItemBottomSelectPetBinding((ShapeConstraintLayout) rootView, itemLayout, ivAvatar,
                    tvPetInfo, tvPetName, tvViewArchives);
        }
        // getResourceName yields a name such as package:id/tv_petInfo, which is appended to the
        // message so the missing view can be found in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    private ItemBottomSelectPetBinding(@NonNull ShapeConstraintLayout rootView,
                                       @NonNull ShapeConstraintLayout itemLayout,
                                       @NonNull AppImageView ivAvatar,
                                       @NonNull CustomTextView tvPetInfo,
                                       @NonNull CustomTextView tvPetName,
                                       @NonNull CustomTextView tvViewArchives) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.ivAvatar = ivAvatar;
        this.tvPetInfo = tvPetInfo;
        this.tvPetName = tvPetName;
        this.tvViewArchives = tvViewArchives;
    }

    @NonNull
    public final CustomTextView tvViewArchives;

}
