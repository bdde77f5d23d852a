/*
 * Wraps the fragment_music_list layout as a root ConstraintLayout plus nine typed child views:
 * image and layout views, a RecyclerView, a ViewPager2 and two custom widget types. inflate builds
 * the tree from the layout resource and passes it to bind, and bind on its own works on a tree
 * that is already inflated. bind checks the nine ids one by one in a fixed order and returns only
 * when all of them exist; otherwise it throws with the first missing id, so a returned binding has
 * no null field.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.SimpleMarqueeView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class FragmentMusicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivMusicCollectPlay;

  @NonNull
  public final ShapeLinearLayout layoutMusicStatement;

  @NonNull
  public final LinearLayout layoutNetworkAnomaly;

  @NonNull
  public final LinearLayout layoutPlayMusic;

  @NonNull
  public final RecyclerView titleRecyclerView;

  @NonNull
  public final SimpleMarqueeView tvMusicStatement;

  @NonNull
  public final CustomTextView tvRefresh;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * every argument against the layout.
   */
  private FragmentMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCollect, @NonNull ImageView ivMusicCollectPlay,
      @NonNull ShapeLinearLayout layoutMusicStatement, @NonNull LinearLayout layoutNetworkAnomaly,
      @NonNull LinearLayout layoutPlayMusic, @NonNull RecyclerView titleRecyclerView,
      @NonNull SimpleMarqueeView tvMusicStatement, @NonNull CustomTextView tvRefresh,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivMusicCollectPlay = ivMusicCollectPlay;
    this.layoutMusicStatement = layoutMusicStatement;
    this.layoutNetworkAnomaly = layoutNetworkAnomaly;
    this.layoutPlayMusic = layoutPlayMusic;
    this.titleRecyclerView = titleRecyclerView;
    this.tvMusicStatement = tvMusicStatement;
    this.tvRefresh = tvRefresh;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // This matches inflating with no parent and no attaching; the root then has no layout params
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout params without
    // adding the root; the addView below attaches it and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break from any check below skips the constructor call and lands on the error path after
    // the block; the label lives in a separate namespace from the later local String of the same
    // name.
    missingId: {
      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_music_collect_play;
      ImageView ivMusicCollectPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCollectPlay == null) {
        break missingId;
      }

      id = R.id.layout_music_statement;
      ShapeLinearLayout layoutMusicStatement = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicStatement == null) {
        break missingId;
      }

      id = R.id.layout_network_anomaly;
      LinearLayout layoutNetworkAnomaly = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkAnomaly == null) {
        break missingId;
      }

      id = R.id.layout_play_music;
      LinearLayout layoutPlayMusic = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayMusic == null) {
        break missingId;
      }

      id = R.id.titleRecyclerView;
      RecyclerView titleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (titleRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_music_statement;
      // The lookup result is cast to SimpleMarqueeView on assignment, so a view of another type
      // under tv_music_statement raises ClassCastException here rather than being reported as
      // missing.
      SimpleMarqueeView tvMusicStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicStatement == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      CustomTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast needs the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException after all nine lookups pass.
      return new FragmentMusicListBinding((ConstraintLayout) rootView, ivCollect, ivMusicCollectPlay,
          layoutMusicStatement, layoutNetworkAnomaly, layoutPlayMusic, titleRecyclerView,
          tvMusicStatement, tvRefresh, viewPager);
    }
    // For example, if titleRecyclerView is absent while the five earlier ids are found, id still
    // equals R.id.titleRecyclerView and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
