/*
 * Binds the popup_my_collection layout to seven typed child views, including a SmartRefreshLayout,
 * a RecyclerView and a LoadingView, under a ShapeConstraintLayout root. Construction always goes
 * through bind, either directly or via an inflate overload. bind returns only once all seven
 * lookups succeed; otherwise it throws with the first id not found.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.LoadingView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PopupMyCollectionBinding implements ViewBinding {
  /**
   * Held privately; getRoot returns it as a ShapeConstraintLayout, the same type bind casts to.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageButton ivDismiss;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relEmpty;

  @NonNull
  public final CustomTextView tvTitle;

  private PopupMyCollectionBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageButton ivDismiss, @NonNull ImageView ivEmpty, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout relEmpty, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.ivEmpty = ivEmpty;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relEmpty = relEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's XML layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false. The addView below does any
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMyCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the seven checks below, and each break leaves id on the view
    // that was not found. With rel_empty missing, the first five pass and the message names
    // rel_empty.
    missingId: {
      id = R.id.iv_dismiss;
      // findChildViewById is generic, so the type check happens at this assignment: a view under
      // iv_dismiss that is not an ImageButton throws ClassCastException instead of breaking.
      ImageButton ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      id = R.id.rel_empty;
      RelativeLayout relEmpty = ViewBindings.findChildViewById(rootView, id);
      if (relEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ShapeConstraintLayout.
      return new PopupMyCollectionBinding((ShapeConstraintLayout) rootView, ivDismiss, ivEmpty,
          loadingView, recyclerView, refreshLayout, relEmpty, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
