/*
 * Binds the emoticon screen layout to typed fields for its children below a refresh-layout root.
 * inflate creates the layout and passes it to bind, which finds each child in a fixed order and
 * throws for the first one absent. Otherwise bind builds one immutable binding whose fields are
 * all non-null.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

import com.amar.library.ui.StickyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_emoticon, whose root is the SmartRefreshLayout itself. For that
 * reason refreshLayout and getRoot() return the same object.
 */
public final class ActivityEmoticonBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivEarlyAccess;

  @NonNull
  public final FrameLayout layoutCreationRecord;

  @NonNull
  public final LinearLayout layoutFunction;

  @NonNull
  public final FrameLayout layoutStartCreating;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relEmpty;

  @NonNull
  public final StickyScrollView scrollView;

  /**
   * Private: instances come only from bind, which passes a checked, non-null view for every
   * argument.
   */
  private ActivityEmoticonBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivEarlyAccess,
      @NonNull FrameLayout layoutCreationRecord, @NonNull LinearLayout layoutFunction,
      @NonNull FrameLayout layoutStartCreating, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relEmpty,
      @NonNull StickyScrollView scrollView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivEarlyAccess = ivEarlyAccess;
    this.layoutCreationRecord = layoutCreationRecord;
    this.layoutFunction = layoutFunction;
    this.layoutStartCreating = layoutStartCreating;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relEmpty = relEmpty;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflate has nothing to generate layout params from, so the root's own layout
    // params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so bind gets the layout root.
    View root = inflater.inflate(R.layout.activity_emoticon, parent, false);
    // Attaching calls addView on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmoticonBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; the throw after the block reports it.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and falling through to
    // the throw.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById is generic, so a view of another class under iv_back fails with
      // ClassCastException here rather than reading as missing.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_early_access;
      ImageView ivEarlyAccess = ViewBindings.findChildViewById(rootView, id);
      if (ivEarlyAccess == null) {
        break missingId;
      }

      id = R.id.layout_creation_record;
      FrameLayout layoutCreationRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreationRecord == null) {
        break missingId;
      }

      id = R.id.layout_function;
      LinearLayout layoutFunction = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunction == null) {
        break missingId;
      }

      id = R.id.layout_start_creating;
      FrameLayout layoutStartCreating = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartCreating == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself, taken by cast: findChildViewById searches only below rootView.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // id is not updated for refreshLayout, so a missing rel_empty is still reported under its
      // own id; refreshLayout itself can never be missing.
      id = R.id.rel_empty;
      RelativeLayout relEmpty = ViewBindings.findChildViewById(rootView, id);
      if (relEmpty == null) {
        break missingId;
      }

      // scrollView is the last lookup; with rel_empty and it both absent, only rel_empty is named.
      id = R.id.scrollView;
      StickyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a SmartRefreshLayout. Anything else throws
      // ClassCastException.
      return new ActivityEmoticonBinding((SmartRefreshLayout) rootView, ivBack, ivEarlyAccess,
          layoutCreationRecord, layoutFunction, layoutStartCreating, recyclerView, refreshLayout,
          relEmpty, scrollView);
    }
    // Turns the stored id into its resource name; a missing scroll view, for example, gives
    // "Missing required view with ID: app.welvovik:id/scrollView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
