/*
 * Binds the bottom_navigator layout, a LinearLayout root holding five ImageViews, to typed fields
 * so callers can reach them without their own lookups. Both inflate overloads lead into bind. bind
 * looks up every child by id, checks each one, and only then calls the private constructor, so a
 * built instance never holds a null field. A missing child stops binding with a
 * NullPointerException that names its id, and a root of another type fails the cast with a
 * ClassCastException.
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

public final class BottomNavigatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView first;

  @NonNull
  public final ImageView forth;

  @NonNull
  public final ImageView second;

  @NonNull
  public final ImageView third;

  @NonNull
  public static BottomNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it, and
    // attaching is left to the next step. When attachToParent is true the parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_navigator, parent, false);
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

  private BottomNavigatorBinding(@NonNull LinearLayout rootView, @NonNull ImageView centerIcon,
      @NonNull ImageView first, @NonNull ImageView forth, @NonNull ImageView second,
      @NonNull ImageView third) {
    this.rootView = rootView;
    this.centerIcon = centerIcon;
    this.first = first;
    this.forth = forth;
    this.second = second;
    this.third = third;
  }

  @NonNull
  public static BottomNavigatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.centerIcon;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.first;
      ImageView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.forth;
      ImageView forth = ViewBindings.findChildViewById(rootView, id);
      if (forth == null) {
        break missingId;
      }

      id = R.id.second;
      ImageView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      ImageView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      return new BottomNavigatorBinding((LinearLayout) rootView, centerIcon, first, forth, second,
          third);
    }
    // id still holds the value set just before the break, so the message names the first child
    // missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
