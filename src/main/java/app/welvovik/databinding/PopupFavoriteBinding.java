/*
 * Binds the popup_favorite layout to eleven typed view fields, among them a RecyclerView, a
 * SmartRefreshLayout and a RelativeLayout under rel_empty, plus its ShapeConstraintLayout root.
 * The inflate overloads inflate the layout and pass its root to bind, which also accepts a tree
 * inflated elsewhere. bind resolves the views in a fixed order and calls the private constructor
 * only after all eleven are found, so the public fields are never null. The first view it cannot
 * find aborts binding with a NullPointerException carrying that view's id name.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 收藏弹窗
 */
public final class PopupFavoriteBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddFavorite;

  /**
   * Its type is ShadowLayout, as is ivEdit's, so callers work with a layout container here and not
   * an ImageView.
   */
  @NonNull
  public final ShadowLayout ivAllSelect;

  @NonNull
  public final ShadowLayout ivEdit;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout layoutAllSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relEmpty;

  @NonNull
  public final CustomTextView tvDelete;

  @NonNull
  public final CustomTextView tvTitle;

  private PopupFavoriteBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivAddFavorite, @NonNull ShadowLayout ivAllSelect,
      @NonNull ShadowLayout ivEdit, @NonNull ImageView ivEmpty, @NonNull ImageView ivTitle,
      @NonNull LinearLayout layoutAllSelect, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relEmpty,
      @NonNull CustomTextView tvDelete, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivAddFavorite = ivAddFavorite;
    this.ivAllSelect = ivAllSelect;
    this.ivEdit = ivEdit;
    this.ivEmpty = ivEmpty;
    this.ivTitle = ivTitle;
    this.layoutAllSelect = layoutAllSelect;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relEmpty = relEmpty;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root, which bind must
    // receive; parent at most supplies layout params.
    View root = inflater.inflate(R.layout.popup_favorite, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; addView on null throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFavoriteBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_add_favorite;
      ImageView ivAddFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFavorite == null) {
        break missingId;
      }

      id = R.id.iv_all_select;
      ShadowLayout ivAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSelect == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ShadowLayout ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layout_all_select;
      LinearLayout layoutAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllSelect == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Field and id share the camelCase name recyclerView; as with every lookup here, a view of
      // the wrong class throws ClassCastException on assignment rather than yielding null.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rel_empty;
      RelativeLayout relEmpty = ViewBindings.findChildViewById(rootView, id);
      if (relEmpty == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      CustomTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all eleven lookups succeed; the cast fails with ClassCastException
      // unless the layout's root element is a ShapeConstraintLayout.
      return new PopupFavoriteBinding((ShapeConstraintLayout) rootView, ivAddFavorite, ivAllSelect,
          ivEdit, ivEmpty, ivTitle, layoutAllSelect, recyclerView, refreshLayout, relEmpty,
          tvDelete, tvTitle);
    }
    // id names the first lookup that failed; e.g. if refresh_layout is missing, the seven lookups
    // before it passed, so id is R.id.refresh_layout and the message carries its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
