/*
 * Binds the activity_pet_outfits layout, whose top element is a SmartRefreshLayout, to typed final
 * fields. inflate builds the tree and passes it to bind, which checks each required child id in
 * order, uses the root itself as the refreshLayout view, and then constructs the binding; a
 * missing child ends in an exception naming its id. getRoot and refreshLayout hold the same
 * object, so callers may use either one to reach the refresh container.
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

public final class ActivityPetOutfitsBinding implements ViewBinding {
  /**
   * Same instance as refreshLayout; getRoot is the handle an activity passes to setContentView.
   */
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

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relEmpty;

  @NonNull
  public final StickyScrollView scrollView;

  /**
   * Called only from bind once all lookups succeeded, so no argument is null.
   */
  private ActivityPetOutfitsBinding(@NonNull SmartRefreshLayout rootView,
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

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetOutfitsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetOutfitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated SmartRefreshLayout and not the
    // parent; the parent, when given, only shapes the root's layout params before the explicit
    // addView.
    View root = inflater.inflate(R.layout.activity_pet_outfits, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetOutfitsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so only the first missing id
    // in this order gets reported.
    missingId: {
      id = R.id.bg_pet_emoticons;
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

      // No lookup here: the helper searches only below the root, so the root is used directly as
      // refreshLayout. id is not updated because this step can fail only with a cast error, never
      // with the missing-view path.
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

      // The same root object is passed twice, once as the binding's root and once as
      // refreshLayout.
      return new ActivityPetOutfitsBinding((SmartRefreshLayout) rootView, bgPetEmoticons, ivBack,
          ivEarlyAccess, ivEmpty, layoutCreationRecord, layoutFunction, layoutStartCreating,
          recyclerView, refreshLayout, relEmpty, scrollView);
    }
    // id still holds the id whose lookup returned null, since every assignment to id comes right
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
