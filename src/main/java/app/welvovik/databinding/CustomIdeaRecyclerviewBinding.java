/*
 * Binds the custom_idea_recyclerview layout, whose root is a SmartRefreshLayout wrapping a
 * RecyclerView between header and footer FrameLayouts. bind checks the three children in order
 * (footer, header, list) and throws a NullPointerException naming the first absent one. The
 * refresh layout needs no check because it is the root itself, so refreshLayout and getRoot return
 * the same object.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CustomIdeaRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout nailFooterLayout;

  @NonNull
  public final FrameLayout nailHeaderLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public static CustomIdeaRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomIdeaRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_idea_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  private CustomIdeaRecyclerviewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout nailFooterLayout, @NonNull FrameLayout nailHeaderLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.nailFooterLayout = nailFooterLayout;
    this.nailHeaderLayout = nailHeaderLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static CustomIdeaRecyclerviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nail_footer_layout;
      FrameLayout nailFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (nailFooterLayout == null) {
        break missingId;
      }

      id = R.id.nail_header_layout;
      FrameLayout nailHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (nailHeaderLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken by a cast rather than looked up, so it is never reported missing. A root of another
      // type throws ClassCastException here, after the three child lookups have passed.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new CustomIdeaRecyclerviewBinding((SmartRefreshLayout) rootView, nailFooterLayout,
          nailHeaderLayout, recyclerView, refreshLayout);
    }
    // For example, if only the RecyclerView is absent, id is R.id.recycler_view here and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
