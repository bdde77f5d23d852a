/*
 * Holds typed references for the popup_app_rating layout: a LinearLayout root, three ImageViews
 * and four CustomTextViews, one of which is named as the rating button. inflate builds the layout
 * and delegates to bind. bind searches for the seven views in a fixed order and builds the binding
 * only when all are found. A missing view ends the search and becomes a NullPointerException whose
 * message carries that view's resource name.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

/**
 * All fields are final and non-null; nothing here sets listeners or content, which is left to
 * callers.
 */
public final class PopupAppRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnRating;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivStars;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvFeedback;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Reachable only through bind, which guarantees every argument is non-null.
   */
  private PopupAppRatingBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView btnRating,
      @NonNull ImageView ivClose, @NonNull ImageView ivDismiss, @NonNull ImageView ivStars,
      @NonNull CustomTextView tvContent, @NonNull CustomTextView tvFeedback,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnRating = btnRating;
    this.ivClose = ivClose;
    this.ivDismiss = ivDismiss;
    this.ivStars = ivStars;
    this.tvContent = tvContent;
    this.tvFeedback = tvFeedback;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching returns the layout root, which bind needs;
    // passing true would return parent instead.
    View root = inflater.inflate(R.layout.popup_app_rating, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAppRatingBinding bind(@NonNull View rootView) {
    int id;
    // The seven checks share one id variable. Example: if only iv_stars is absent, the first three
    // succeed, the break leaves id at R.id.iv_stars, and the three later views are never searched.
    missingId: {
      id = R.id.btn_rating;
      CustomTextView btnRating = ViewBindings.findChildViewById(rootView, id);
      if (btnRating == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_stars;
      ImageView ivStars = ViewBindings.findChildViewById(rootView, id);
      if (ivStars == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      CustomTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new PopupAppRatingBinding((LinearLayout) rootView, btnRating, ivClose, ivDismiss,
          ivStars, tvContent, tvFeedback, tvTitle);
    }
    // Only the first missing id is reported, so when several views are absent, restoring one
    // exposes the next on the following bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
