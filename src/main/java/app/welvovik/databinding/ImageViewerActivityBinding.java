/*
 * Wraps the image_viewer_activity layout: a title bar with back and share controls, an indicator
 * and title text, a ViewPager2, and a bottom bar with two text actions. inflate builds the tree
 * from the layout resource and passes its root to bind. bind resolves nine children by id and
 * builds the binding only when every one is present; otherwise it throws, naming the first missing
 * id. The fields are final and set once, so callers can hold them for the lifetime of the view
 * tree.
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
import androidx.viewpager2.widget.ViewPager2;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class ImageViewerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, unlike ivShare, so the element with id iv_back must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout relTitle;

  @NonNull
  public final CustomTextView tvIndicator;

  @NonNull
  public final CustomTextView tvSaveGif;

  @NonNull
  public final CustomTextView tvSendToWechat;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ImageViewerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivShare,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout relTitle,
      @NonNull CustomTextView tvIndicator, @NonNull CustomTextView tvSaveGif,
      @NonNull CustomTextView tvSendToWechat, @NonNull CustomTextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.layoutBottom = layoutBottom;
    this.relTitle = relTitle;
    this.tvIndicator = tvIndicator;
    this.tvSaveGif = tvSaveGif;
    this.tvSendToWechat = tvSendToWechat;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added through addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.image_viewer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Nine lookups run in this order, each setting id first. If iv_share and viewPager are both
      // missing, iv_share is reported because it is checked before viewPager.
      id = R.id.iv_back;
      // The generic findChildViewById result is checked against AppCompatImageView at this
      // assignment. A plain ImageView with this id causes ClassCastException instead of a
      // missing-view error.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.rel_title;
      LinearLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.tvIndicator;
      CustomTextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_save_gif;
      CustomTextView tvSaveGif = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveGif == null) {
        break missingId;
      }

      id = R.id.tv_send_to_wechat;
      CustomTextView tvSendToWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvSendToWechat == null) {
        break missingId;
      }

      // R.id.tv_title is the same constant FragmentSystemNotificationsBinding uses. The search
      // covers only this rootView's children, so the views do not mix.
      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ImageViewerActivityBinding((ConstraintLayout) rootView, ivBack, ivShare,
          layoutBottom, relTitle, tvIndicator, tvSaveGif, tvSendToWechat, tvTitle, viewPager);
    }
    // id holds the failing lookup's id. A missing viewPager, checked last, means the eight earlier
    // views were found and the message ends in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
