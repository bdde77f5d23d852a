/*
 * Holds typed references to nine views of the identify layout: two linear layouts, two image
 * views, a shape view, a shape constraint layout and three text views. inflate builds the tree
 * from the layout resource, optionally attaches it to a parent, then calls bind. bind looks up
 * each view by id and passes the results to the private constructor. Fields are final, and the top
 * view must be a ConstraintLayout.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;

public final class FragmentIdentifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout identifyLeftLayout;

  @NonNull
  public final LinearLayout identifyRightLayout;

  @NonNull
  public final AppCompatImageView ivAppName;

  @NonNull
  public final AppCompatImageView ivIdentifyDog;

  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final ShapeConstraintLayout slTopLayout;

  @NonNull
  public final AppCompatTextView tvBodyConditionAnalysis;

  @NonNull
  public final AppCompatTextView tvImageRecognition;

  @NonNull
  public final AppCompatTextView tvVarietyIdentification;

  /**
   * Private, so every instance comes from bind after each view has been found non-null.
   */
  private FragmentIdentifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout identifyLeftLayout, @NonNull LinearLayout identifyRightLayout,
      @NonNull AppCompatImageView ivAppName, @NonNull AppCompatImageView ivIdentifyDog,
      @NonNull ShapeView shapeView, @NonNull ShapeConstraintLayout slTopLayout,
      @NonNull AppCompatTextView tvBodyConditionAnalysis,
      @NonNull AppCompatTextView tvImageRecognition,
      @NonNull AppCompatTextView tvVarietyIdentification) {
    this.rootView = rootView;
    this.identifyLeftLayout = identifyLeftLayout;
    this.identifyRightLayout = identifyRightLayout;
    this.ivAppName = ivAppName;
    this.ivIdentifyDog = ivIdentifyDog;
    this.shapeView = shapeView;
    this.slTopLayout = slTopLayout;
    this.tvBodyConditionAnalysis = tvBodyConditionAnalysis;
    this.tvImageRecognition = tvImageRecognition;
    this.tvVarietyIdentification = tvVarietyIdentification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. The view is added
    // by hand below, so the method returns the layout's own top view and not the parent.
    View root = inflater.inflate(R.layout.fragment_identify, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. Otherwise this throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentifyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // A null lookup breaks out of this block past the return. The code below then reports
    // whichever id was stored last.
    missingId: {
      // Example: if identify_left_layout is absent, the break comes before any other lookup, and
      // the message names that first id.
      id = R.id.identify_left_layout;
      // A view found under this id but of another class fails with a ClassCastException at this
      // assignment, not with the missing-view error.
      LinearLayout identifyLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (identifyLeftLayout == null) {
        break missingId;
      }

      id = R.id.identify_right_layout;
      LinearLayout identifyRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (identifyRightLayout == null) {
        break missingId;
      }

      id = R.id.iv_app_name;
      AppCompatImageView ivAppName = ViewBindings.findChildViewById(rootView, id);
      if (ivAppName == null) {
        break missingId;
      }

      id = R.id.iv_identify_dog;
      AppCompatImageView ivIdentifyDog = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentifyDog == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the snake-case ids around it. The lookup uses it
      // exactly as it is declared.
      id = R.id.shapeView;
      ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.sl_top_layout;
      ShapeConstraintLayout slTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (slTopLayout == null) {
        break missingId;
      }

      id = R.id.tv_body_condition_analysis;
      AppCompatTextView tvBodyConditionAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyConditionAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_image_recognition;
      AppCompatTextView tvImageRecognition = ViewBindings.findChildViewById(rootView, id);
      if (tvImageRecognition == null) {
        break missingId;
      }

      id = R.id.tv_variety_identification;
      AppCompatTextView tvVarietyIdentification = ViewBindings.findChildViewById(rootView, id);
      if (tvVarietyIdentification == null) {
        break missingId;
      }

      // Reached only once all nine lookups succeed. The cast throws a ClassCastException unless
      // the layout's top view is a ConstraintLayout.
      return new FragmentIdentifyBinding((ConstraintLayout) rootView, identifyLeftLayout,
          identifyRightLayout, ivAppName, ivIdentifyDog, shapeView, slTopLayout,
          tvBodyConditionAnalysis, tvImageRecognition, tvVarietyIdentification);
    }
    // Converts the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked and not caught here, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
