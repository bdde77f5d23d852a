/*
 * Binds the item_test layout to typed fields: its LinearLayout root, which also serves as the item
 * field, and three TextViews found by id. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing view to bind. Both paths end in bind, which checks
 * tv_content, tv_id and tv_show in that order and throws on the first one that is absent.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

public final class ItemTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvShow;

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemTestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView tvContent, @NonNull TextView tvId, @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.item = item;
    this.tvContent = tvContent;
    this.tvId = tvId;
    this.tvShow = tvShow;
  }

  @NonNull
  public static ItemTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // item is the root itself cast, not a child lookup, so item and getRoot() return the same
      // object. A root that is not a LinearLayout fails here with ClassCastException before any id
      // is checked.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      return new ItemTestBinding((LinearLayout) rootView, item, tvContent, tvId, tvShow);
    }
    // For example, if tv_content is found but tv_id is not, id still holds R.id.tv_id and the
    // message ends with a name of the form package:id/tv_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
