/*
 * Holds direct references to the child views of the popup_favorite_place_details layout, whose
 * root is a ShapeConstraintLayout. The inflate overloads build the view tree and hand it to bind.
 * bind looks up seven children by ID in a fixed order, then either builds the holder or throws,
 * naming the first ID it could not find. After that every field is final and non-null, so callers
 * use the views without further lookups.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * The constructor is private, so instances come only from bind, and each stored view has already
 * passed a null check.
 */
public final class PopupFavoritePlaceDetailsBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDismiss;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final ShapeTextView tvContent;

  @NonNull
  public final CustomTextView tvDelete;

  @NonNull
  public final CustomTextView tvTime;

  private PopupFavoritePlaceDetailsBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageButton btnDismiss, @NonNull AppImageView ivPicture,
      @NonNull LinearLayout layoutTitle, @NonNull CustomTextView tvAddress,
      @NonNull ShapeTextView tvContent, @NonNull CustomTextView tvDelete,
      @NonNull CustomTextView tvTime) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.ivPicture = ivPicture;
    this.layoutTitle = layoutTitle;
    this.tvAddress = tvAddress;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFavoritePlaceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFavoritePlaceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root rather than parent, though parent
    // still supplies layout parameters. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_favorite_place_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFavoritePlaceDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child, whose ID is then reported.
    int id;
    missingId: {
      id = R.id.btn_dismiss;
      ImageButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ShapeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      CustomTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the root is a ShapeConstraintLayout; any other view type fails here with
      // ClassCastException, even after all seven children were found.
      return new PopupFavoritePlaceDetailsBinding((ShapeConstraintLayout) rootView, btnDismiss,
          ivPicture, layoutTitle, tvAddress, tvContent, tvDelete, tvTime);
    }
    // Reached only through a break, so id holds the lookup that failed. If iv_picture is absent,
    // id is R.id.iv_picture, the five later lookups never run, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
