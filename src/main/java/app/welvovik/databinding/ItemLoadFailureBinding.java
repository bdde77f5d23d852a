/*
 * Holds typed references into the item_load_failure layout: a refresh icon, its ShapeFrameLayout
 * container and a content text view under a ConstraintLayout root. Inflation and binding are split
 * so an existing view can be wrapped through bind alone. Bind resolves the three ids in order and
 * throws on the first one absent, naming it.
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

import com.hjq.shape.layout.ShapeFrameLayout;

public final class ItemLoadFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Icon and its container are separate fields, so a caller can handle the two views
   * independently.
   */
  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ShapeFrameLayout layoutRefresh;

  @NonNull
  public final CustomTextView tvContent;

  private ItemLoadFailureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull ShapeFrameLayout layoutRefresh, @NonNull CustomTextView tvContent) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.layoutRefresh = layoutRefresh;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching; attachToParent true then adds it by hand, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_load_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadFailureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      ShapeFrameLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemLoadFailureBinding((ConstraintLayout) rootView, ivRefresh, layoutRefresh,
          tvContent);
    }
    // id still holds the last value assigned before the break, for example layout_refresh when
    // only iv_refresh was found, and getResourceName makes that readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
