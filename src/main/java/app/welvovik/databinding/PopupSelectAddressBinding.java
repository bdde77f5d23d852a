/*
 * Wraps the views of the popup_select_address layout in one object with a typed field for each
 * child view, so callers reach them without their own ID lookups. Either inflate overload inflates
 * the layout and hands the root to bind, which looks up twelve child views in a fixed order and
 * builds the instance through the private constructor. bind can also be called on a root that was
 * inflated elsewhere. If any child is absent, bind throws instead of returning a partial binding,
 * so every public field is non-null once an instance exists.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.SlideBar;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;

public final class PopupSelectAddressBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. bind casts the given
   * view to this type.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDismiss;

  @NonNull
  public final ShapeView line;

  @NonNull
  public final LinearLayout llSelectedAddress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvHotCity;

  @NonNull
  public final SlideBar slideView;

  @NonNull
  public final ShapeView svProvince;

  @NonNull
  public final TextView tvCharacter;

  @NonNull
  public final AppCompatTextView tvChooseAPetBreed;

  @NonNull
  public final CustomTextView tvPopularCities;

  @NonNull
  public final CustomTextView tvSelectedCity;

  @NonNull
  public final CustomTextView tvSelectedProvince;

  /**
   * Private, so instances come only from bind, after every child view has been found.
   */
  private PopupSelectAddressBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull AppCompatImageView ivDismiss, @NonNull ShapeView line,
      @NonNull LinearLayout llSelectedAddress, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvHotCity, @NonNull SlideBar slideView, @NonNull ShapeView svProvince,
      @NonNull TextView tvCharacter, @NonNull AppCompatTextView tvChooseAPetBreed,
      @NonNull CustomTextView tvPopularCities, @NonNull CustomTextView tvSelectedCity,
      @NonNull CustomTextView tvSelectedProvince) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.line = line;
    this.llSelectedAddress = llSelectedAddress;
    this.recyclerView = recyclerView;
    this.rvHotCity = rvHotCity;
    this.slideView = slideView;
    this.svProvince = svProvince;
    this.tvCharacter = tvCharacter;
    this.tvChooseAPetBreed = tvChooseAPetBreed;
    this.tvPopularCities = tvPopularCities;
    this.tvSelectedCity = tvSelectedCity;
    this.tvSelectedProvince = tvSelectedProvince;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so no parent supplies layout parameters for the root,
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout parameters
    // from it without adding the root. Attaching is done by the next step instead.
    View root = inflater.inflate(R.layout.popup_select_address, parent, false);
    // With attachToParent true, parent must be non-null, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws after the root has already been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static PopupSelectAddressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // view not found. With both line and rvHotCity absent, the message names only line because
    // line is checked first.
    missingId: {
      id = R.id.iv_dismiss;
      AppCompatImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.line;
      ShapeView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llSelectedAddress;
      LinearLayout llSelectedAddress = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedAddress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvHotCity;
      RecyclerView rvHotCity = ViewBindings.findChildViewById(rootView, id);
      if (rvHotCity == null) {
        break missingId;
      }

      id = R.id.slideView;
      SlideBar slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.sv_province;
      ShapeView svProvince = ViewBindings.findChildViewById(rootView, id);
      if (svProvince == null) {
        break missingId;
      }

      id = R.id.tvCharacter;
      TextView tvCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacter == null) {
        break missingId;
      }

      id = R.id.tv_choose_a_pet_breed;
      AppCompatTextView tvChooseAPetBreed = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseAPetBreed == null) {
        break missingId;
      }

      id = R.id.tv_popular_cities;
      CustomTextView tvPopularCities = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularCities == null) {
        break missingId;
      }

      id = R.id.tvSelectedCity;
      CustomTextView tvSelectedCity = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCity == null) {
        break missingId;
      }

      id = R.id.tvSelectedProvince;
      CustomTextView tvSelectedProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedProvince == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ShapeConstraintLayout, and it runs
      // only after all twelve children were found.
      return new PopupSelectAddressBinding((ShapeConstraintLayout) rootView, ivDismiss, line,
          llSelectedAddress, recyclerView, rvHotCity, slideView, svProvince, tvCharacter,
          tvChooseAPetBreed, tvPopularCities, tvSelectedCity, tvSelectedProvince);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. A missing
    // SlideBar, for example, gives a name ending in id/slideView.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The exception type is NullPointerException even though nothing
    // null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
