/*
 * Binds the activity_music_play layout: it finds 18 named child views by id beneath a
 * ConstraintLayout root and keeps them in public final fields. Inflate builds the tree and hands
 * it to bind, bind checks each required child in declaration order, and only when all are present
 * does the private constructor store them. A missing view makes bind throw a NullPointerException
 * that carries the resource name of the first id not found.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.lihang.ShadowLayout;

public final class ActivityMusicPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnShare;

  /**
   * Typed AppCompatImageView here although the same id iv_back is bound as a plain ImageView in
   * the other layouts; the lookup casts to this class, so the view in this layout must be one.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayOrPause;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ShadowLayout layoutCollect;

  @NonNull
  public final ConstraintLayout layoutControls;

  @NonNull
  public final AppCompatSeekBar seekBarPA;

  @NonNull
  public final CustomTextView tvAuthor;

  @NonNull
  public final CustomTextView tvFeeling;

  @NonNull
  public final CustomTextView tvMusicName;

  /**
   * A plain TextView, unlike its CustomTextView counterpart tvSeekBarStart; changing either view's
   * class in the layout means changing its type here too.
   */
  @NonNull
  public final TextView tvSeekBarEnd;

  @NonNull
  public final CustomTextView tvSeekBarStart;

  @NonNull
  public final CustomTextView tvType;

  private ActivityMusicPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnShare, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull ImageView ivList, @NonNull ImageView ivLogo,
      @NonNull ImageView ivMode, @NonNull ImageView ivNext, @NonNull ImageView ivPlayOrPause,
      @NonNull ImageView ivPrevious, @NonNull ShadowLayout layoutCollect,
      @NonNull ConstraintLayout layoutControls, @NonNull AppCompatSeekBar seekBarPA,
      @NonNull CustomTextView tvAuthor, @NonNull CustomTextView tvFeeling,
      @NonNull CustomTextView tvMusicName, @NonNull TextView tvSeekBarEnd,
      @NonNull CustomTextView tvSeekBarStart, @NonNull CustomTextView tvType) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivList = ivList;
    this.ivLogo = ivLogo;
    this.ivMode = ivMode;
    this.ivNext = ivNext;
    this.ivPlayOrPause = ivPlayOrPause;
    this.ivPrevious = ivPrevious;
    this.layoutCollect = layoutCollect;
    this.layoutControls = layoutControls;
    this.seekBarPA = seekBarPA;
    this.tvAuthor = tvAuthor;
    this.tvFeeling = tvFeeling;
    this.tvMusicName = tvMusicName;
    this.tvSeekBarEnd = tvSeekBarEnd;
    this.tvSeekBarStart = tvSeekBarStart;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater never attaches the root itself; parent, if
    // given, still supplies layout params, and must be non-null when attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_music_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent above stays attached.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout from this layout; the final return casts it, so another
   * root class throws ClassCastException only after all lookups pass.
   */
  @NonNull
  public static ActivityMusicPlayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_share;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // Id names mix styles, such as ivList beside iv_logo; each lookup must use the R.id name
      // exactly as the layout declares it, while the field names stay camelCase.
      id = R.id.ivList;
      ImageView ivList = ViewBindings.findChildViewById(rootView, id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play_or_pause;
      ImageView ivPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOrPause == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.layout_collect;
      ShadowLayout layoutCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollect == null) {
        break missingId;
      }

      id = R.id.layout_controls;
      ConstraintLayout layoutControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutControls == null) {
        break missingId;
      }

      id = R.id.seekBarPA;
      // A view of another class found under this id throws ClassCastException at this assignment,
      // because the declared type adds a cast to the generic lookup.
      AppCompatSeekBar seekBarPA = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPA == null) {
        break missingId;
      }

      id = R.id.tv_author;
      CustomTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_feeling;
      CustomTextView tvFeeling = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeling == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      CustomTextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tvSeekBarEnd;
      TextView tvSeekBarEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarEnd == null) {
        break missingId;
      }

      id = R.id.tvSeekBarStart;
      CustomTextView tvSeekBarStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarStart == null) {
        break missingId;
      }

      id = R.id.tv_type;
      CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Nine CustomTextView and ImageView arguments of the same types sit side by side, so a
      // misordered argument would compile and silently bind the wrong view.
      return new ActivityMusicPlayBinding((ConstraintLayout) rootView, btnShare, ivBack,
          ivBackground, ivList, ivLogo, ivMode, ivNext, ivPlayOrPause, ivPrevious, layoutCollect,
          layoutControls, seekBarPA, tvAuthor, tvFeeling, tvMusicName, tvSeekBarEnd,
          tvSeekBarStart, tvType);
    }
    // Only a break reaches here, with id still set to the failed lookup, so the message carries
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
