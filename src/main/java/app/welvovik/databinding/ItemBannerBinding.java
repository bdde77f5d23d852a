/*
 * Binds the item_banner layout, with a ConstraintLayout root and four child views: an
 * AppImageView, a ShapeImageView and two CustomTextViews. The inflate overloads build the tree
 * from R.layout.item_banner and pass it to bind. bind looks up each id, aborts with the first
 * missing one and otherwise builds the binding through the private constructor.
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
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.view.ShapeImageView;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ShapeImageView ivNext;

  @NonNull
  public final CustomTextView tvPetInfo;

  @NonNull
  public final CustomTextView tvPetName;

  private ItemBannerBinding(@NonNull ConstraintLayout rootView, @NonNull AppImageView ivAvatar,
      @NonNull ShapeImageView ivNext, @NonNull CustomTextView tvPetInfo,
      @NonNull CustomTextView tvPetName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivNext = ivNext;
    this.tvPetInfo = tvPetInfo;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent supplies only layout params. The addView call below needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup so the error after a break names the view that was absent.
    // Lookup stops at the first missing view.
    missingId: {
      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ShapeImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      // The ids mix styles (tv_petInfo, tv_petName versus iv_avatar, iv_next). A layout id renamed
      // to another style no longer matches, and bind reports it as missing.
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

      // The root must be a ConstraintLayout, or this cast throws.
      return new ItemBannerBinding((ConstraintLayout) rootView, ivAvatar, ivNext, tvPetInfo,
          tvPetName);
    }
    // Reached only on a break, with id set to the missing view. getResourceName yields its
    // package:type/name form and throws if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
