/*
 * Binds the new_horizon layout, whose root is a SmartRefreshLayout, into one object whose final
 * fields hold its required child views. The inflate overloads build the tree from
 * R.layout.new_horizon and pass its root to bind. bind looks up each child by id in a fixed order
 * and constructs the binding only when all of them are present. The first absent id aborts the
 * call with a NullPointerException that names it, so the ids and view classes used here must match
 * the layout.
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

public final class NewHorizonBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView bgPetEmoticons;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivEarlyAccess;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final FrameLayout layoutCreationRecord;

  @NonNull
  public final LinearLayout layoutFunction;

  @NonNull
  public final FrameLayout layoutStartCreating;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up by id: bind stores the root itself here, so this is always the same object that
   * getRoot() returns.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relEmpty;

  @NonNull
  public final StickyScrollView scrollView;

@NonNull
@Override
public SmartRefreshLayout getRoot() {
  return rootView;
}

@NonNull
public static NewHorizonBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static NewHorizonBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating against parent without attaching gives the root layout params suited to parent;
  // attaching, if requested, is done separately below.
  View root = inflater.inflate(R.layout.new_horizon, parent, false);
  // A true attachToParent needs a non-null parent, since addView is called on it without a check.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static NewHorizonBinding bind(@NonNull View rootView) {
  // Each lookup records its id so a missing view can be reported by name.
  int id;
  // Each failed lookup breaks out of this block with id still holding the failing resource,
  // skipping the return and falling through to the throw; ids after the first missing one are
  // never checked.
  missingId: {
    id = R.id.bg_pet_emoticons;
    // Returns null when no view below rootView has this id; a view of another class under the id
    // throws ClassCastException at this assignment instead.
    ImageView bgPetEmoticons = ViewBindings.findChildViewById(rootView, id);
    if (bgPetEmoticons == null) {
      break missingId;
    }

    id = R.id.iv_back;
    AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
    if (ivBack == null) {
      break missingId;
    }

    id = R.id.iv_early_access;
    ImageView ivEarlyAccess = ViewBindings.findChildViewById(rootView, id);
    if (ivEarlyAccess == null) {
      break missingId;
    }

    id = R.id.iv_empty;
    ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
    if (ivEmpty == null) {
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

    // This cast runs before the rel_empty and scrollView lookups, so a root that is not a
    // SmartRefreshLayout fails here with ClassCastException first.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    id = R.id.rel_empty;
    RelativeLayout relEmpty = ViewBindings.findChildViewById(rootView, id);
    if (relEmpty == null) {
      break missingId;
    }

    id = R.id.scrollView;
    StickyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
    if (scrollView == null) {
      break missingId;
    }

    return new NewHorizonBinding((SmartRefreshLayout) rootView, bgPetEmoticons, ivBack,
        ivEarlyAccess, ivEmpty, layoutCreationRecord, layoutFunction, layoutStartCreating,
        recyclerView, refreshLayout, relEmpty, scrollView);
  }
  // For example, a tree with bg_pet_emoticons but no iv_back breaks at the second lookup, so id is
  // R.id.iv_back and the message ends in ":id/iv_back".
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

/**
 * Private, so instances come only from bind, which has checked each child for null before calling.
 */
private NewHorizonBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageView bgPetEmoticons, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivEarlyAccess, @NonNull ImageView ivEmpty,
      @NonNull FrameLayout layoutCreationRecord, @NonNull LinearLayout layoutFunction,
      @NonNull FrameLayout layoutStartCreating, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relEmpty,
      @NonNull StickyScrollView scrollView) {
    this.rootView = rootView;
    this.bgPetEmoticons = bgPetEmoticons;
    this.ivBack = ivBack;
    this.ivEarlyAccess = ivEarlyAccess;
    this.ivEmpty = ivEmpty;
    this.layoutCreationRecord = layoutCreationRecord;
    this.layoutFunction = layoutFunction;
    this.layoutStartCreating = layoutStartCreating;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relEmpty = relEmpty;
    this.scrollView = scrollView;
  }
}
