/*
 * Binds the picture item layout, a ConstraintLayout root with one required AppImageView, created
 * through inflate or wrapped around an existing view with bind.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;

/**
 * 图片
 */
public final class ItemReleasePlazaPictureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppImageView ivPicture;

    private ItemReleasePlazaPictureBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull AppImageView ivPicture) {
        this.rootView = rootView;
        this.ivPicture = ivPicture;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReleasePlazaPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReleasePlazaPictureBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The inflater gets parent only to build layout params; the view is added manually below
        // when attachToParent is true, and parent must not be null then.
        View root = inflater.inflate(R.layout.item_release_plaza_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReleasePlazaPictureBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // iv_picture is the only required child, so when this lookup fails the exception names
            // R.id.iv_picture.
            id = R.id.iv_picture;
            AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivPicture == null) {
                break missingId;
            }

            // Casting to ConstraintLayout throws ClassCastException if bind receives a view of
            // another type, even when iv_picture exists.
            return new ItemReleasePlazaPictureBinding((ConstraintLayout) rootView, ivPicture);
        }
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
