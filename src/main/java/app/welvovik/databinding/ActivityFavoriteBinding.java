/*
 * Holds typed references to the ten views of the activity_favorite layout: two EditTexts, a back
 * ImageView, an AppImageView, a ShapeLinearLayout, a ShadowLayout and four CustomTextViews.
 * inflate creates the tree from that layout and hands the root to bind. bind, also callable on its
 * own, fetches each view by id in declaration order and builds the instance only when all ten are
 * present. Otherwise it throws a NullPointerException naming the first absent id. getRoot exposes
 * the ConstraintLayout that was bound.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.lihang.ShadowLayout;

public final class ActivityFavoriteBinding implements ViewBinding {
  /**
   * Top-level view of the bound tree, kept private and reached through getRoot; the child fields
   * below are public and final.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContentDetails;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ShapeLinearLayout layoutContent;

  @NonNull
  public final ShadowLayout layoutUploadPicture;

  @NonNull
  public final CustomTextView tvLocation;

  @NonNull
  public final CustomTextView tvLogin;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvWordLimit;

  /**
   * Only bind calls this, and only with ten non-null views plus the cast root.
   */
  private ActivityFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContentDetails, @NonNull EditText etTitle, @NonNull ImageView ivBack,
      @NonNull AppImageView ivPicture, @NonNull ShapeLinearLayout layoutContent,
      @NonNull ShadowLayout layoutUploadPicture, @NonNull CustomTextView tvLocation,
      @NonNull CustomTextView tvLogin, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvWordLimit) {
    this.rootView = rootView;
    this.etContentDetails = etContentDetails;
    this.etTitle = etTitle;
    this.ivBack = ivBack;
    this.ivPicture = ivPicture;
    this.layoutContent = layoutContent;
    this.layoutUploadPicture = layoutUploadPicture;
    this.tvLocation = tvLocation;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
    this.tvWordLimit = tvWordLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent and no attach, so the returned root has no container until the
   * caller adds it.
   */
  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater because a true value would make it return parent
    // rather than the inflated root. The parent is still passed so that the root's LayoutParams
    // are generated from it.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    // Attaching is done by hand after inflation; parent must then be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Ten lookups run in sequence, and any null breaks straight to the error code after this
    // block, skipping the remaining lookups.
    missingId: {
      // Each lookup searches the views beneath rootView for the id and returns null if none has
      // it; the result is assigned to the declared subtype.
      id = R.id.et_content_details;
      EditText etContentDetails = ViewBindings.findChildViewById(rootView, id);
      if (etContentDetails == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ShapeLinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_upload_picture;
      ShadowLayout layoutUploadPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadPicture == null) {
        break missingId;
      }

      id = R.id.tv_location;
      CustomTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_login;
      CustomTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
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

      // Casting rootView to ConstraintLayout fails with ClassCastException if the bound tree has
      // another root type.
      return new ActivityFavoriteBinding((ConstraintLayout) rootView, etContentDetails, etTitle,
          ivBack, ivPicture, layoutContent, layoutUploadPicture, tvLocation, tvLogin, tvTitle,
          tvWordLimit);
    }
    // If et_title were the first absent view, id would hold et_title here, and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
