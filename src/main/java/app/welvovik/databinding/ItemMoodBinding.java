/*
 * Binds the item_mood layout, whose root is a ShapeLinearLayout, to fields for a Lottie animation
 * view, the root layout and a mood label. The inflate methods build the tree and call bind. bind
 * finds the two children by id and reuses the root itself as layoutMain, or throws, naming the
 * first missing id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemMoodBinding implements ViewBinding {
  /**
   * bind casts the given view to ShapeLinearLayout for this field and for layoutMain, so another
   * root class fails with a ClassCastException.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final LottieAnimationView ivPlay;

  /**
   * The same object as rootView, so changes made through either field act on one view.
   */
  @NonNull
  public final ShapeLinearLayout layoutMain;

  @NonNull
  public final CustomTextView tvMood;

  private ItemMoodBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull LottieAnimationView ivPlay, @NonNull ShapeLinearLayout layoutMain,
      @NonNull CustomTextView tvMood) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.layoutMain = layoutMain;
    this.tvMood = tvMood;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and without layout params from a
   * container.
   */
  @NonNull
  public static ItemMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params, because attachToRoot is false, and addView attaches
   * afterwards. attachToParent true with a null parent throws a NullPointerException.
   */
  @NonNull
  public static ItemMoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoodBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Only two lookups can fail here, so the message names iv_play or tv_mood, whichever is
    // missing first in that order.
    missingId: {
      id = R.id.iv_play;
      LottieAnimationView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // Taken from the root by a cast and not by lookup, because findChildViewById searches only
      // below the root and would not find it.
      ShapeLinearLayout layoutMain = (ShapeLinearLayout) rootView;

      id = R.id.tv_mood;
      CustomTextView tvMood = ViewBindings.findChildViewById(rootView, id);
      if (tvMood == null) {
        break missingId;
      }

      return new ItemMoodBinding((ShapeLinearLayout) rootView, ivPlay, layoutMain, tvMood);
    }
    // Reached only through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
