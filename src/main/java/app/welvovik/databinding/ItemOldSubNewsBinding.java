/*
 * Wraps the item_old_sub_news layout: a CusRelativeLayout root holding a plain ImageView avatar, a
 * ShapeRelativeLayout under rel_delete, a ShapeConstraintLayout, two plain layout containers and
 * four CustomTextViews for content, status, time and title. inflate creates the tree and passes it
 * to bind. bind finds each child by id in a fixed order and builds the binding only when none is
 * missing, otherwise it throws with the first missing id. The public final fields expose the
 * children, and getRoot returns the root as a CusRelativeLayout.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CusRelativeLayout;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;

public final class ItemOldSubNewsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete CusRelativeLayout
   * type.
   */
  @NonNull
  private final CusRelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ShapeRelativeLayout relDelete;

  @NonNull
  public final ShapeConstraintLayout slLayout;

  @NonNull
  public final LinearLayout slide;

  @NonNull
  public final RelativeLayout slideItemView;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public static ItemOldSubNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOldSubNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the root get layout params from it while it stays detached. addView then
    // attaches it only on request, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_old_sub_news, parent, false);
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
   * Private, so instances come only from bind, and every argument has already been checked as
   * non-null there.
   */
  private ItemOldSubNewsBinding(@NonNull CusRelativeLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ShapeRelativeLayout relDelete, @NonNull ShapeConstraintLayout slLayout,
      @NonNull LinearLayout slide, @NonNull RelativeLayout slideItemView,
      @NonNull CustomTextView tvContent, @NonNull CustomTextView tvStatus,
      @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.relDelete = relDelete;
    this.slLayout = slLayout;
    this.slide = slide;
    this.slideItemView = slideItemView;
    this.tvContent = tvContent;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemOldSubNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks follow a fixed sequence: iv_avatar, rel_delete, sl_layout, slide, slide_itemView,
    // tv_content, tv_status, tv_time, tv_title. id is set before each lookup, so if rel_delete and
    // tv_title are both absent, the break at rel_delete reports only rel_delete.
    missingId: {
      id = R.id.iv_avatar;
      // The result is typed by the local's declared type. If the view under an id has another
      // class, for example a non-Shape layout under rel_delete, the assignment throws
      // ClassCastException instead of returning null.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rel_delete;
      ShapeRelativeLayout relDelete = ViewBindings.findChildViewById(rootView, id);
      if (relDelete == null) {
        break missingId;
      }

      id = R.id.sl_layout;
      ShapeConstraintLayout slLayout = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all nine views are found. The cast requires the root passed to bind to
      // be a CusRelativeLayout.
      return new ItemOldSubNewsBinding((CusRelativeLayout) rootView, ivAvatar, relDelete, slLayout,
          slide, slideItemView, tvContent, tvStatus, tvTime, tvTitle);
    }
    // Turns the int id left by the break into its resource name, so the message points to the
    // layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
