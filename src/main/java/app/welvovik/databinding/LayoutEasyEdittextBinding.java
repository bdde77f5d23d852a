/*
 * Binds the layout_easy_edittext layout, which has no root of its own: inflate adds its views
 * straight into the given parent and then binds that parent. The five child fields are found by id
 * under it. The parent returned by getRoot is therefore the container the caller supplied, not a
 * view from the layout. Only one inflate overload exists because a parent is always required.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.utils.CountdownButton;

public final class LayoutEasyEdittextBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever parent or view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CountdownButton btnCountDown;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivSee;

  private LayoutEasyEdittextBinding(@NonNull View rootView, @NonNull CountdownButton btnCountDown,
      @NonNull EditText et, @NonNull ImageView ivDelete, @NonNull ImageView ivLeft,
      @NonNull ImageView ivSee) {
    this.rootView = rootView;
    this.btnCountDown = btnCountDown;
    this.et = et;
    this.ivDelete = ivDelete;
    this.ivLeft = ivLeft;
    this.ivSee = ivSee;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEasyEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory here, since the layout's views are inflated directly into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so there is no separate
    // attach step as in the single-root layouts.
    inflater.inflate(R.layout.layout_easy_edittext, parent);
    // The parent is bound rather than the inflater's return value, because the layout's views now
    // sit directly under parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutEasyEdittextBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id tracks the lookup in progress so the failure message can name it. With btn_count_down and
    // et present but iv_delete absent, the message names iv_delete.
    missingId: {
      id = R.id.btn_count_down;
      CountdownButton btnCountDown = ViewBindings.findChildViewById(rootView, id);
      if (btnCountDown == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_see;
      ImageView ivSee = ViewBindings.findChildViewById(rootView, id);
      if (ivSee == null) {
        break missingId;
      }

      // No cast is needed because the root stays typed as View.
      return new LayoutEasyEdittextBinding(rootView, btnCountDown, et, ivDelete, ivLeft, ivSee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
