/*
 * Binds the five required child views of the item_music layout to typed final fields. The inflate
 * methods build the view tree and pass its root to bind. bind looks up each child by ID and calls
 * the private constructor only when every lookup succeeds. If a child is absent, bind throws a
 * NullPointerException that names that child's resource ID.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;

/**
 * Java 视图绑定类，用于访问在 item_music 布局中声明的视图。
 *
 * 此类提供了直接访问布局中定义的视图对象的方法，而无需使用 findViewById。
 * 此绑定还提供了对生成此布局资源的根视图的访问。
 */
public final class ItemMusicBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot; it is the same view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imageViewMic;

  @NonNull
  public final ShadowLayout layoutCollect;

  @NonNull
  public final CustomTextView tvAuthor;

  @NonNull
  public final CustomTextView tvMusicName;

  @NonNull
  public final CustomTextView tvNumber;

  private ItemMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imageViewMic, @NonNull ShadowLayout layoutCollect,
      @NonNull CustomTextView tvAuthor, @NonNull CustomTextView tvMusicName,
      @NonNull CustomTextView tvNumber) {
    this.rootView = rootView;
    this.imageViewMic = imageViewMic;
    this.layoutCollect = layoutCollect;
    this.tvAuthor = tvAuthor;
    this.tvMusicName = tvMusicName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is used only to build the root's
    // layout parameters, and any attaching is done by the step below.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first absent view. For
    // example, if tv_author and tv_number are both absent, only tv_author is reported, because it
    // is checked first.
    missingId: {
      id = R.id.imageViewMic;
      LottieAnimationView imageViewMic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMic == null) {
        break missingId;
      }

      id = R.id.layout_collect;
      ShadowLayout layoutCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollect == null) {
        break missingId;
      }

      id = R.id.tv_author;
      CustomTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      CustomTextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      CustomTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new ItemMusicBinding((ConstraintLayout) rootView, imageViewMic, layoutCollect,
          tvAuthor, tvMusicName, tvNumber);
    }
    // Yields a full name such as "app.welvovik:id/tv_number" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
