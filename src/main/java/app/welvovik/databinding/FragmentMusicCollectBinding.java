/*
 * Wraps the fragment_music_collect layout as a root FrameLayout plus six typed child views, among
 * them two separate RecyclerView fields and a SmartRefreshLayout. inflate builds the tree and
 * hands it to bind, while bind on its own wraps a tree built elsewhere. All six lookups must
 * succeed before the constructor runs, so every public field of a returned binding is non-null,
 * and the fields are final, so they keep the same views afterwards.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMusicCollectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAddDeviceSuccess;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CustomTextView tvRelatedRecommendations;

  private FragmentMusicCollectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAddDeviceSuccess, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView recommendRecyclerView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CustomTextView tvRelatedRecommendations) {
    this.rootView = rootView;
    this.ivAddDeviceSuccess = ivAddDeviceSuccess;
    this.layoutEmpty = layoutEmpty;
    this.recommendRecyclerView = recommendRecyclerView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvRelatedRecommendations = tvRelatedRecommendations;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so the code
    // that later adds getRoot() to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params during inflation; the explicit addView
    // attaches the root, and passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_music_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicCollectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_add_device_success;
      ImageView ivAddDeviceSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDeviceSuccess == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // recommendRecyclerView is checked before recyclerView, so when both ids are absent the
      // error names recommendRecyclerView.
      id = R.id.recommendRecyclerView;
      RecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_related_recommendations;
      // The lookup result is cast to CustomTextView on assignment, so a view of another type under
      // tv_related_recommendations raises ClassCastException here rather than the missing-view
      // error.
      CustomTextView tvRelatedRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedRecommendations == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; otherwise bind throws
      // ClassCastException even after every child was found.
      return new FragmentMusicCollectBinding((FrameLayout) rootView, ivAddDeviceSuccess, layoutEmpty,
          recommendRecyclerView, recyclerView, refreshLayout, tvRelatedRecommendations);
    }
    // id holds the last lookup attempted, which is the one that failed, and getResourceName turns
    // it into a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
