/*
 * Binds the popup_select_pet layout, rooted at a ShapeConstraintLayout, to typed fields for an
 * AppCompatImageView, a TabLayout, an AppCompatTextView and a ViewPager. inflate inflates the
 * layout and forwards the root to bind. bind finds the four children by ID in order and either
 * constructs the binding or throws naming the first missing ID, so no instance carries a null
 * field.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.welvovik.R;

import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;

public final class PopupSelectPetBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDismiss;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvChooseAPetBreed;

  @NonNull
  public final ViewPager viewPager;

  private PopupSelectPetBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull AppCompatImageView ivDismiss, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvChooseAPetBreed, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.tabLayout = tabLayout;
    this.tvChooseAPetBreed = tvChooseAPetBreed;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectPetBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller is responsible for adding getRoot() to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says, and adding happens below.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_select_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectPetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // The four lookups run in declaration order, and id is set before each one, so on leaving the
    // block it holds the ID of the lookup that failed.
    missingId: {
      id = R.id.iv_dismiss;
      AppCompatImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_choose_a_pet_breed;
      AppCompatTextView tvChooseAPetBreed = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseAPetBreed == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ShapeConstraintLayout only when all four views were found.
      return new PopupSelectPetBinding((ShapeConstraintLayout) rootView, ivDismiss, tabLayout,
          tvChooseAPetBreed, viewPager);
    }
    // Builds the message from the resource name. A missing ViewPager, for example, gives a name
    // ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
