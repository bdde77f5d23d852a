/*
 * Binds the activity_add_pet layout to typed fields. inflate creates the view tree and passes it
 * to bind, which looks up each required child by id. bind then either builds the binding or throws
 * an exception naming the first id it could not find. The fields are final and set once in the
 * private constructor, so a binding always holds every view.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActivityAddPetBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBgTop;

  @NonNull
  public final AppCompatImageView ivCatHead;

  @NonNull
  public final AppCompatImageView ivCatPaw;

  /**
   * The view with the ll_pet id must be a ShapeLinearLayout, or assigning the result of the
   * generic lookup fails with a ClassCastException.
   */
  @NonNull
  public final ShapeLinearLayout llPet;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvPetProfile;

  @NonNull
  public final AppCompatTextView tvProvidePetProfileSuggestions;

  /**
   * The constructor is private, so instances only come from bind, after every view has been
   * checked to be non-null.
   */
  private ActivityAddPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInput, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBgTop, @NonNull AppCompatImageView ivCatHead,
      @NonNull AppCompatImageView ivCatPaw, @NonNull ShapeLinearLayout llPet,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvPetProfile,
      @NonNull AppCompatTextView tvProvidePetProfileSuggestions) {
    this.rootView = rootView;
    this.clInput = clInput;
    this.ivBack = ivBack;
    this.ivBgTop = ivBgTop;
    this.ivCatHead = ivCatHead;
    this.ivCatPaw = ivCatPaw;
    this.llPet = llPet;
    this.recyclerView = recyclerView;
    this.tvPetProfile = tvPetProfile;
    this.tvProvidePetProfileSuggestions = tvProvidePetProfileSuggestions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPetBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view with no parent, so no parent's layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout root itself rather than the
    // parent. A given parent still supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_add_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Each step assigns id before its lookup, so breaking out of this labeled block leaves id on
    // the view that was missing.
    missingId: {
      id = R.id.cl_input;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg_top;
      AppCompatImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.iv_cat_head;
      AppCompatImageView ivCatHead = ViewBindings.findChildViewById(rootView, id);
      if (ivCatHead == null) {
        break missingId;
      }

      id = R.id.iv_catPaw;
      AppCompatImageView ivCatPaw = ViewBindings.findChildViewById(rootView, id);
      if (ivCatPaw == null) {
        break missingId;
      }

      id = R.id.ll_pet;
      ShapeLinearLayout llPet = ViewBindings.findChildViewById(rootView, id);
      if (llPet == null) {
        break missingId;
      }

      // The lookups run in a fixed order and stop at the first missing view, so only one missing
      // id is reported even if several are absent.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_pet_profile;
      AppCompatTextView tvPetProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvPetProfile == null) {
        break missingId;
      }

      id = R.id.tv_provide_pet_profile_suggestions;
      AppCompatTextView tvProvidePetProfileSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (tvProvidePetProfileSuggestions == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type throws a ClassCastException
      // here.
      return new ActivityAddPetBinding((ConstraintLayout) rootView, clInput, ivBack, ivBgTop,
          ivCatHead, ivCatPaw, llPet, recyclerView, tvPetProfile, tvProvidePetProfileSuggestions);
    }
    // Turns the numeric id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
