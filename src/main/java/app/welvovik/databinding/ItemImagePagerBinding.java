/*
 * Binds item_image_pager, a ConstraintLayout holding a main image and two other image views. bind
 * resolves iv_ai_logo, ivMainImage and ivPlaceholder in that order, casts the root to
 * ConstraintLayout and hands all four to the private constructor. The inflate overloads only
 * create the root and call bind.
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

public final class ItemImagePagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAiLogo;

  /**
   * Typed as AppImageView rather than ImageView, so callers get that widget's own API without
   * casting.
   */
  @NonNull
  public final AppImageView ivMainImage;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public static ItemImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it build layout params for the root, while bind
    // still receives the root and not the parent.
    View root = inflater.inflate(R.layout.item_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so an instance exists only after bind has confirmed all three children.
   */
  private ItemImagePagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAiLogo,
      @NonNull AppImageView ivMainImage, @NonNull ImageView ivPlaceholder) {
    this.rootView = rootView;
    this.ivAiLogo = ivAiLogo;
    this.ivMainImage = ivMainImage;
    this.ivPlaceholder = ivPlaceholder;
  }

  @NonNull
  public static ItemImagePagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_ai_logo;
      ImageView ivAiLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAiLogo == null) {
        break missingId;
      }

      id = R.id.ivMainImage;
      // The assignment casts the found view to AppImageView. A view with this id but of another
      // class throws ClassCastException here instead of taking the break.
      AppImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImage == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      return new ItemImagePagerBinding((ConstraintLayout) rootView, ivAiLogo, ivMainImage,
          ivPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
