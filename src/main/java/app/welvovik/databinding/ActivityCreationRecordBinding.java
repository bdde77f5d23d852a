/*
 * Gives typed access to the views of the activity_creation_record layout, whose root is a
 * CoordinatorLayout holding an app bar, a collapsing toolbar, tabs and a ViewPager2 alongside
 * profile text views. inflate builds the tree and hands it to bind, which looks up fourteen
 * required children by id and passes them to the private constructor. bind can also be called on a
 * tree inflated elsewhere. If any child is absent, bind throws instead of returning a partial
 * binding.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityCreationRecordBinding implements ViewBinding {
  /**
   * Must be a CoordinatorLayout, because bind casts the view it is given without checking.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivCreationRecord;

  @NonNull
  public final ImageView ivCreationRecordTitle;

  @NonNull
  public final CustomTextView like;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvLikes;

  @NonNull
  public final CustomTextView tvLikesReceivedCount;

  @NonNull
  public final CustomTextView tvNickname;

  @NonNull
  public final CustomTextView tvUserId;

  @NonNull
  public final CustomTextView tvWorksCount;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after every lookup has returned non-null; several parameters share a
   * type, so they must stay in the same order as the call in bind or views would silently land in
   * the wrong fields.
   */
  private ActivityCreationRecordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull AppImageView ivAvatar, @NonNull ImageView ivCreationRecord,
      @NonNull ImageView ivCreationRecordTitle, @NonNull CustomTextView like,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull CustomTextView tvLikes,
      @NonNull CustomTextView tvLikesReceivedCount, @NonNull CustomTextView tvNickname,
      @NonNull CustomTextView tvUserId, @NonNull CustomTextView tvWorksCount,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.ivAvatar = ivAvatar;
    this.ivCreationRecord = ivCreationRecord;
    this.ivCreationRecordTitle = ivCreationRecordTitle;
    this.like = like;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvLikes = tvLikes;
    this.tvLikesReceivedCount = tvLikesReceivedCount;
    this.tvNickname = tvNickname;
    this.tvUserId = tvUserId;
    this.tvWorksCount = tvWorksCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the returned view is the layout
    // root rather than parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_creation_record, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreationRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the throw below with id naming that view; when several are
    // absent, only the first in this order is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_creation_record;
      ImageView ivCreationRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivCreationRecord == null) {
        break missingId;
      }

      id = R.id.iv_creation_record_title;
      ImageView ivCreationRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCreationRecordTitle == null) {
        break missingId;
      }

      id = R.id.like;
      CustomTextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      CustomTextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_likes_received_count;
      CustomTextView tvLikesReceivedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesReceivedCount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      CustomTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      CustomTextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_works_count;
      CustomTextView tvWorksCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWorksCount == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast fails with ClassCastException if
      // the given root is not a CoordinatorLayout.
      return new ActivityCreationRecordBinding((CoordinatorLayout) rootView, appbar,
          collapsingToolbar, ivAvatar, ivCreationRecord, ivCreationRecordTitle, like, tabLayout,
          toolbar, tvLikes, tvLikesReceivedCount, tvNickname, tvUserId, tvWorksCount, viewPager);
    }
    // Converts the numeric id to its resource name, such as app.welvovik:id/viewPager, so the
    // exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
