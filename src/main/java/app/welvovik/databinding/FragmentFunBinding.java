/*
 * Connects the fragment_fun layout to typed view fields and returns a binding whose root is a
 * ConstraintLayout. inflate builds the tree from that layout, optionally adds it to a parent by
 * hand, and passes the root to bind. bind resolves each required child by id, one after another,
 * and gives up at the first id it cannot find. The resolved views include a refresh layout, a
 * sticky scroll view, a tab layout, a RecyclerView, a loading view and several image, frame and
 * text views. They are exposed as final public fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.MagicGenerationLoading;

import com.amar.library.ui.StickyScrollView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances exist only through bind or inflate, and every field refers to a view that was found
 * when the binding was made.
 */
public final class FragmentFunBinding implements ViewBinding {
  /**
   * Private, and typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is filled from the id-based lookup in bind, in the order listed there.
   */
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final FrameLayout layoutCutePetVision;

  @NonNull
  public final FrameLayout layoutEmoticons;

  @NonNull
  public final ConstraintLayout layoutFunction;

  @NonNull
  public final LinearLayout layoutNetworkAnomaly;

  @NonNull
  public final FrameLayout layoutPetOutfits;

  @NonNull
  public final ConstraintLayout layoutTabLayout;

  @NonNull
  public final MagicGenerationLoading loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StickyScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView tvMyCreations;

  @NonNull
  public final CustomTextView tvRefresh;

  /**
   * Private, so every argument arrives from bind already checked as non-null. No view is altered
   * here.
   */
  private FragmentFunBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivTop, @NonNull FrameLayout layoutCutePetVision,
      @NonNull FrameLayout layoutEmoticons, @NonNull ConstraintLayout layoutFunction,
      @NonNull LinearLayout layoutNetworkAnomaly, @NonNull FrameLayout layoutPetOutfits,
      @NonNull ConstraintLayout layoutTabLayout, @NonNull MagicGenerationLoading loadingView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull StickyScrollView scrollView, @NonNull TabLayout tabLayout,
      @NonNull CustomTextView tvMyCreations, @NonNull CustomTextView tvRefresh) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivTop = ivTop;
    this.layoutCutePetVision = layoutCutePetVision;
    this.layoutEmoticons = layoutEmoticons;
    this.layoutFunction = layoutFunction;
    this.layoutNetworkAnomaly = layoutNetworkAnomaly;
    this.layoutPetOutfits = layoutPetOutfits;
    this.layoutTabLayout = layoutTabLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.tvMyCreations = tvMyCreations;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives callers the root of the tree, the same object the inflater created.
    return rootView;
  }

  @NonNull
  public static FragmentFunBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that neither uses a parent nor attaches to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches itself, so the returned view is the layout's root even when a
    // parent is supplied. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_fun, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path on the first missing view.
    int id;
    // When a break happens, id still names the failed lookup. If recyclerView is missing, the nine
    // earlier lookups, from iv_add through loadingView, succeed, and id equals R.id.recyclerView
    // at the break.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layout_cute_pet_vision;
      FrameLayout layoutCutePetVision = ViewBindings.findChildViewById(rootView, id);
      if (layoutCutePetVision == null) {
        break missingId;
      }

      id = R.id.layout_emoticons;
      FrameLayout layoutEmoticons = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmoticons == null) {
        break missingId;
      }

      id = R.id.layout_function;
      ConstraintLayout layoutFunction = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunction == null) {
        break missingId;
      }

      id = R.id.layout_network_anomaly;
      LinearLayout layoutNetworkAnomaly = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkAnomaly == null) {
        break missingId;
      }

      id = R.id.layout_pet_outfits;
      FrameLayout layoutPetOutfits = ViewBindings.findChildViewById(rootView, id);
      if (layoutPetOutfits == null) {
        break missingId;
      }

      id = R.id.layout_tabLayout;
      ConstraintLayout layoutTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      MagicGenerationLoading loadingView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.scrollView;
      StickyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_my_creations;
      CustomTextView tvMyCreations = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCreations == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      CustomTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new FragmentFunBinding((ConstraintLayout) rootView, ivAdd, ivTop,
          layoutCutePetVision, layoutEmoticons, layoutFunction, layoutNetworkAnomaly,
          layoutPetOutfits, layoutTabLayout, loadingView, recyclerView, refreshLayout, scrollView,
          tabLayout, tvMyCreations, tvRefresh);
    }
    // Runs only after a break and turns the failing id into its resource name for the message. No
    // partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
