/*
 * Builds a typed holder for the item_intention_item layout, a LinearLayout root holding a shape
 * container, an image and two text views. Callers either inflate a new tree or pass an existing
 * one to bind. Bind checks the four ids in a fixed order and throws on the first that is absent,
 * so a returned binding always has every field set.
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

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ItemIntentionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container view looked up by item_layout; it is a child of the root, not the root itself, which
   * getRoot returns separately.
   */
  @NonNull
  public final ShapeConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemIntentionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeConstraintLayout itemLayout, @NonNull ImageView ivPicture,
      @NonNull CustomTextView tvContent, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivPicture = ivPicture;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntentionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntentionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when a parent is given; the parent only supplies layout
    // params unless attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_intention_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntentionItemBinding bind(@NonNull View rootView) {
    int id;
    // The label and the String declared after the block share a name; Java keeps labels in a
    // separate namespace, so they do not clash.
    missingId: {
      id = R.id.item_layout;
      ShapeConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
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

      // Reached only after all four lookups returned non-null, which is what lets every field be
      // declared NonNull.
      return new ItemIntentionItemBinding((LinearLayout) rootView, itemLayout, ivPicture, tvContent,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
