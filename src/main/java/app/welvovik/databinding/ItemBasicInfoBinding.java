/*
 * Binds the item_basic_info layout, with a LinearLayout root and two CustomTextViews found by id.
 * Both inflate overloads build the tree from R.layout.item_basic_info and hand it to bind. bind
 * checks tv_feature and then tv_name, and only when both are present does it call the private
 * constructor. Otherwise it throws, naming the first missing id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class ItemBasicInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView tvFeature;

  @NonNull
  public final CustomTextView tvName;

  private ItemBasicInfoBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView tvFeature,
      @NonNull CustomTextView tvName) {
    this.rootView = rootView;
    this.tvFeature = tvFeature;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent only shapes layout params. Attaching is left to addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasicInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order matters only for the error message: if both ids are absent, tv_feature is reported
    // because it is checked first.
    missingId: {
      id = R.id.tv_feature;
      CustomTextView tvFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Requires a LinearLayout root, and any other root type fails at this cast.
      return new ItemBasicInfoBinding((LinearLayout) rootView, tvFeature, tvName);
    }
    // id is whichever lookup failed, turned into package:type/name form. getResourceName throws if
    // the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
