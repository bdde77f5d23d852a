/*
 * Wraps the item_collect layout in a holder that exposes its animation view, logo image, shadow
 * container and four custom text views as final fields. inflate creates the tree and passes the
 * root to bind. bind looks up all seven children in a fixed order and builds the holder only when
 * every one of them is present.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;

public final class ItemCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imageViewMic;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ShadowLayout layoutUncollect;

  @NonNull
  public final CustomTextView tvAuthor;

  @NonNull
  public final CustomTextView tvMusicName;

  @NonNull
  public final CustomTextView tvNumber;

  @NonNull
  public final CustomTextView tvType;

  /**
   * Delegates with a null parent and no attach, so the returned root stays detached until the
   * caller adds getRoot() to a container.
   */
  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to inflater.inflate keeps attaching under this method's control. parent still
   * supplies layout parameters, and addView runs only when attachToParent is true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imageViewMic, @NonNull ImageView ivLogo,
      @NonNull ShadowLayout layoutUncollect, @NonNull CustomTextView tvAuthor,
      @NonNull CustomTextView tvMusicName, @NonNull CustomTextView tvNumber,
      @NonNull CustomTextView tvType) {
    this.rootView = rootView;
    this.imageViewMic = imageViewMic;
    this.ivLogo = ivLogo;
    this.layoutUncollect = layoutUncollect;
    this.tvAuthor = tvAuthor;
    this.tvMusicName = tvMusicName;
    this.tvNumber = tvNumber;
    this.tvType = tvType;
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as it has these ids and a
   * ConstraintLayout root.
   */
  @NonNull
  public static ItemCollectBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break id names the child that was not
      // found. For example, if iv_logo is absent, id stays R.id.iv_logo and the four later text
      // views are never searched.
      id = R.id.imageViewMic;
      LottieAnimationView imageViewMic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMic == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_uncollect;
      ShadowLayout layoutUncollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutUncollect == null) {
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

      id = R.id.tv_type;
      CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException rather than the missing-view error below.
      return new ItemCollectBinding((ConstraintLayout) rootView, imageViewMic, ivLogo,
          layoutUncollect, tvAuthor, tvMusicName, tvNumber, tvType);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
