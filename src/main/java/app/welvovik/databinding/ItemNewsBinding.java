/*
 * Wraps the item_news layout: a CusRelativeLayout root with an avatar image, several nested
 * containers and five CustomTextViews for content, a delete action, status, time and title.
 * inflate builds the tree and passes it to bind, which looks up each child by id in a fixed order
 * and creates the binding only after all nine are found. Callers then use the public final fields
 * for the children and getRoot for the row itself, typed as CusRelativeLayout so no cast is
 * needed.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CusRelativeLayout;
import app.welvovik.widget.CustomTextView;

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final CusRelativeLayout rootView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ConstraintLayout slLayout;

  @NonNull
  public final LinearLayout slide;

  @NonNull
  public final RelativeLayout slideItemView;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvDelete;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here gives the root layout params that match parent without attaching it.
    // The separate addView attaches it, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CusRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so every instance comes from bind, which passes in only views it has already found.
   */
  private ItemNewsBinding(@NonNull CusRelativeLayout rootView, @NonNull AppImageView ivAvatar,
      @NonNull ConstraintLayout slLayout, @NonNull LinearLayout slide,
      @NonNull RelativeLayout slideItemView, @NonNull CustomTextView tvContent,
      @NonNull CustomTextView tvDelete, @NonNull CustomTextView tvStatus,
      @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.slLayout = slLayout;
    this.slide = slide;
    this.slideItemView = slideItemView;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, from iv_avatar to tv_title, and id is reassigned before each
    // one. If both tv_status and tv_time are missing, for example, the break happens at tv_status,
    // so only that name appears in the exception.
    missingId: {
      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.sl_layout;
      ConstraintLayout slLayout = ViewBindings.findChildViewById(rootView, id);
      if (slLayout == null) {
        break missingId;
      }

      id = R.id.slide;
      LinearLayout slide = ViewBindings.findChildViewById(rootView, id);
      if (slide == null) {
        break missingId;
      }

      id = R.id.slide_itemView;
      RelativeLayout slideItemView = ViewBindings.findChildViewById(rootView, id);
      if (slideItemView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      CustomTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast requires the root passed to
      // bind to be a CusRelativeLayout, or it throws ClassCastException.
      return new ItemNewsBinding((CusRelativeLayout) rootView, ivAvatar, slLayout, slide,
          slideItemView, tvContent, tvDelete, tvStatus, tvTime, tvTitle);
    }
    // id still holds the first missing view, and getResourceName turns it into a readable resource
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
