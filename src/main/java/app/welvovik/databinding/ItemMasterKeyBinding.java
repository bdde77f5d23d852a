/*
 * Binds the four required children of the item_master_key layout, an avatar image and three text
 * views, to final fields. Inflation always ends in bind, which looks the ids up in order. bind
 * then either returns the holder or throws, naming the first id that was not found.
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
import app.welvovik.widget.CustomTextView;

public final class ItemMasterKeyBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the given view to ConstraintLayout, so a root of another
   * class fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvToUser;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private ItemMasterKeyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull CustomTextView tvContent, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvToUser) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvToUser = tvToUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root is left detached and without
   * layout params from a container.
   */
  @NonNull
  public static ItemMasterKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, and addView attaches the view
   * afterwards. Passing attachToParent true with a null parent throws a NullPointerException.
   */
  @NonNull
  public static ItemMasterKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_master_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup searches the descendants of rootView, so the root's own id is never matched here.
   */
  @NonNull
  public static ItemMasterKeyBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // A failed lookup leaves the block early with id set to that view. Views later in the order
    // are not checked, so only one missing id is ever reported.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_toUser;
      CustomTextView tvToUser = ViewBindings.findChildViewById(rootView, id);
      if (tvToUser == null) {
        break missingId;
      }

      return new ItemMasterKeyBinding((ConstraintLayout) rootView, ivAvatar, tvContent, tvTitle,
          tvToUser);
    }
    // Reached only through a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
