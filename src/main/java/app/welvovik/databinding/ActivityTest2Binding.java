/*
 * Gives typed, ready-to-use references to the views of the activity_test_2 layout so callers don't
 * have to look each one up. Both inflate overloads inflate the layout and then hand the root to
 * bind. Callers with an already inflated view can call bind directly. bind looks up all eleven
 * required children in a fixed order and builds the instance only when every one is found;
 * otherwise it throws. Each instance holds only final references set once, and instances share no
 * state.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances exist only after a successful bind, so every public field can be read without a null
 * check.
 */
public final class ActivityTest2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivFlame;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final FrameLayout layoutCutePetVision;

  @NonNull
  public final FrameLayout layoutEmoticons;

  @NonNull
  public final ConstraintLayout layoutFunction;

  @NonNull
  public final FrameLayout layoutPetOutfits;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView tvUsage;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so the only path to an instance is bind, which has already checked each argument for
   * null.
   */
  private ActivityTest2Binding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView ivFlame,
      @NonNull ImageView ivTop, @NonNull FrameLayout layoutCutePetVision,
      @NonNull FrameLayout layoutEmoticons, @NonNull ConstraintLayout layoutFunction,
      @NonNull FrameLayout layoutPetOutfits, @NonNull TabLayout tabLayout,
      @NonNull CustomTextView tvUsage, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.ivFlame = ivFlame;
    this.ivTop = ivTop;
    this.layoutCutePetVision = layoutCutePetVision;
    this.layoutEmoticons = layoutEmoticons;
    this.layoutFunction = layoutFunction;
    this.layoutPetOutfits = layoutPetOutfits;
    this.tabLayout = tabLayout;
    this.tvUsage = tvUsage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have no parent to resolve against and
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because LayoutInflater.inflate returns the parent, not the
    // inflated view, when it attaches itself; adding the view by hand keeps root pointing at the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_test_2, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTest2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out of this block, and success returns from inside it, so the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an id set on the root would not match.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_flame;
      ImageView ivFlame = ViewBindings.findChildViewById(rootView, id);
      if (ivFlame == null) {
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

      id = R.id.layout_pet_outfits;
      FrameLayout layoutPetOutfits = ViewBindings.findChildViewById(rootView, id);
      if (layoutPetOutfits == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_usage;
      CustomTextView tvUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsage == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Each local here is non-null, because every earlier null check would have broken out of the
      // block.
      return new ActivityTest2Binding((ConstraintLayout) rootView, appbar, collapsingToolbar,
          ivFlame, ivTop, layoutCutePetVision, layoutEmoticons, layoutFunction, layoutPetOutfits,
          tabLayout, tvUsage, viewPager);
    }
    // getResourceName turns the int back into a full resource name. For example, if iv_top and
    // tv_usage are both absent, only iv_top is named, since it is checked fourth and tv_usage
    // tenth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
