/*
 * Gives typed references to the views of the activity_tidal_pat_video_crop layout, whose root is a
 * RelativeLayout. It holds the play view, the crop bar and speed controller, the loading overlay
 * and progress view, and the text and image controls around them. Both inflate overloads inflate
 * the layout and then pass the root to bind, which can also be called on a view inflated
 * elsewhere. bind resolves all eleven required children in a fixed order and constructs the
 * instance only if each is found; otherwise it throws. All references are final and set once, so
 * an instance reflects the tree it was bound to.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.video_crop.CircleProgressView;
import app.welvovik.video_crop.NewSpeedLevelControllerView;
import app.welvovik.video_crop.SpecialEffectsPlayView;
import app.welvovik.video_crop.VideoCropViewBar;

/**
 * Because construction happens only after all lookups succeed, every public field is non-null for
 * the life of the instance.
 */
public final class ActivityTidalPatVideoCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mLoadingView;

  @NonNull
  public final SpecialEffectsPlayView mPlayView;

  @NonNull
  public final ImageView mSaveImg;

  @NonNull
  public final TextView mSelectedTxt;

  @NonNull
  public final NewSpeedLevelControllerView mSpeedLevelControllerView;

  @NonNull
  public final VideoCropViewBar mVideoCropViewBar;

  @NonNull
  public final CircleProgressView personalShowLoadingImg;

  @NonNull
  public final ImageView tidalPatCropVideoBackImg;

  @NonNull
  public final TextView tidalPatRecordVideoLoadingTxt;

  @NonNull
  public final TextView tidalPatVideoCropTimeSelector120Txt;

  @NonNull
  public final TextView tidalPatVideoCropTimeSelector15Txt;

  /**
   * Private so that instances come only from bind, which has null-checked each argument
   * beforehand.
   */
  private ActivityTidalPatVideoCropBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mLoadingView, @NonNull SpecialEffectsPlayView mPlayView,
      @NonNull ImageView mSaveImg, @NonNull TextView mSelectedTxt,
      @NonNull NewSpeedLevelControllerView mSpeedLevelControllerView,
      @NonNull VideoCropViewBar mVideoCropViewBar, @NonNull CircleProgressView personalShowLoadingImg,
      @NonNull ImageView tidalPatCropVideoBackImg, @NonNull TextView tidalPatRecordVideoLoadingTxt,
      @NonNull TextView tidalPatVideoCropTimeSelector120Txt,
      @NonNull TextView tidalPatVideoCropTimeSelector15Txt) {
    this.rootView = rootView;
    this.mLoadingView = mLoadingView;
    this.mPlayView = mPlayView;
    this.mSaveImg = mSaveImg;
    this.mSelectedTxt = mSelectedTxt;
    this.mSpeedLevelControllerView = mSpeedLevelControllerView;
    this.mVideoCropViewBar = mVideoCropViewBar;
    this.personalShowLoadingImg = personalShowLoadingImg;
    this.tidalPatCropVideoBackImg = tidalPatCropVideoBackImg;
    this.tidalPatRecordVideoLoadingTxt = tidalPatRecordVideoLoadingTxt;
    this.tidalPatVideoCropTimeSelector120Txt = tidalPatVideoCropTimeSelector120Txt;
    this.tidalPatVideoCropTimeSelector15Txt = tidalPatVideoCropTimeSelector15Txt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTidalPatVideoCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout_ attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTidalPatVideoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off because inflating with attach on would return the parent; adding
    // the view manually below keeps root as the layout's own root.
    View root = inflater.inflate(R.layout.activity_tidal_pat_video_crop, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTidalPatVideoCropBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any null lookup breaks out here, and success returns from within, so leaving the block
    // normally always means a view was missing.
    missingId: {
      id = R.id.mLoadingView;
      // findChildViewById looks through rootView's children and their subtrees, never at rootView
      // itself.
      RelativeLayout mLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingView == null) {
        break missingId;
      }

      id = R.id.mPlayView;
      SpecialEffectsPlayView mPlayView = ViewBindings.findChildViewById(rootView, id);
      if (mPlayView == null) {
        break missingId;
      }

      id = R.id.mSaveImg;
      ImageView mSaveImg = ViewBindings.findChildViewById(rootView, id);
      if (mSaveImg == null) {
        break missingId;
      }

      id = R.id.mSelectedTxt;
      TextView mSelectedTxt = ViewBindings.findChildViewById(rootView, id);
      if (mSelectedTxt == null) {
        break missingId;
      }

      id = R.id.mSpeedLevelControllerView;
      NewSpeedLevelControllerView mSpeedLevelControllerView = ViewBindings.findChildViewById(rootView, id);
      if (mSpeedLevelControllerView == null) {
        break missingId;
      }

      id = R.id.mVideoCropViewBar;
      VideoCropViewBar mVideoCropViewBar = ViewBindings.findChildViewById(rootView, id);
      if (mVideoCropViewBar == null) {
        break missingId;
      }

      id = R.id.personal_show_loading_img;
      CircleProgressView personalShowLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (personalShowLoadingImg == null) {
        break missingId;
      }

      id = R.id.tidal_pat_crop_video_back_img;
      ImageView tidalPatCropVideoBackImg = ViewBindings.findChildViewById(rootView, id);
      if (tidalPatCropVideoBackImg == null) {
        break missingId;
      }

      id = R.id.tidal_pat_record_video_loading_txt;
      TextView tidalPatRecordVideoLoadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (tidalPatRecordVideoLoadingTxt == null) {
        break missingId;
      }

      // The 120 and 15 selectors are separate ids, so they need separate lookups; if both are
      // missing, the 120 one is reported because it is checked first.
      id = R.id.tidal_pat_video_crop_time_selector_120_txt;
      TextView tidalPatVideoCropTimeSelector120Txt = ViewBindings.findChildViewById(rootView, id);
      if (tidalPatVideoCropTimeSelector120Txt == null) {
        break missingId;
      }

      id = R.id.tidal_pat_video_crop_time_selector_15_txt;
      TextView tidalPatVideoCropTimeSelector15Txt = ViewBindings.findChildViewById(rootView, id);
      if (tidalPatVideoCropTimeSelector15Txt == null) {
        break missingId;
      }

      // All eleven locals are known non-null here, since a null at any step would have left the
      // block.
      return new ActivityTidalPatVideoCropBinding((RelativeLayout) rootView, mLoadingView,
          mPlayView, mSaveImg, mSelectedTxt, mSpeedLevelControllerView, mVideoCropViewBar,
          personalShowLoadingImg, tidalPatCropVideoBackImg, tidalPatRecordVideoLoadingTxt,
          tidalPatVideoCropTimeSelector120Txt, tidalPatVideoCropTimeSelector15Txt);
    }
    // For example, if only mSaveImg is absent, lookups one and two pass, the third breaks, and the
    // message names mSaveImg's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
