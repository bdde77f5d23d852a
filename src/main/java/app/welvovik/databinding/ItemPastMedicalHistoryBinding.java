/*
 * Holds typed references to the views of the past-medical-history item so callers can set them
 * without repeated lookups. Both inflate overloads build the tree from
 * R.layout.item_past_medical_history and hand its root to bind. bind looks up eighteen child views
 * by id in a fixed order and stops at the first one that is absent. The constructor is private and
 * called only from bind, so every public field of a returned binding is non-null and stays tied to
 * that one view tree.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.ShimmerView;

import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * ui类
 */
public final class ItemPastMedicalHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot. Once all children are found, bind casts the view it was given to
   * LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutNoHistory;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final ShapeLinearLayout linNoHistoryOfDisease;

  @NonNull
  public final ShimmerView shimmerView;

  /**
   * The content, question, references and number views come in sets of three told apart only by
   * suffix (tvContent, tvContent2, tvContent3; tvNumber, tvNumberTwo, tvNumberThree). The suffixes
   * are not consistent, so check the id constant in bind before wiring one up.
   */
  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvContent2;

  @NonNull
  public final CustomTextView tvContent3;

  @NonNull
  public final CustomTextView tvNumber;

  @NonNull
  public final CustomTextView tvNumberThree;

  @NonNull
  public final CustomTextView tvNumberTwo;

  @NonNull
  public final CustomTextView tvQuestion1;

  @NonNull
  public final CustomTextView tvQuestion2;

  @NonNull
  public final CustomTextView tvQuestion3;

  @NonNull
  public final CustomTextView tvReferences;

  @NonNull
  public final CustomTextView tvReferences2;

  @NonNull
  public final CustomTextView tvReferences3;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * The parameter order must match the argument order of the single call in bind. Every parameter
   * except the root is a CustomTextView or a layout of a shared type, so a swap would still
   * compile.
   */
  private ItemPastMedicalHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutNoHistory, @NonNull ConstraintLayout layoutOne,
      @NonNull ConstraintLayout layoutTwo, @NonNull ShapeLinearLayout linNoHistoryOfDisease,
      @NonNull ShimmerView shimmerView, @NonNull CustomTextView tvContent,
      @NonNull CustomTextView tvContent2, @NonNull CustomTextView tvContent3,
      @NonNull CustomTextView tvNumber, @NonNull CustomTextView tvNumberThree,
      @NonNull CustomTextView tvNumberTwo, @NonNull CustomTextView tvQuestion1,
      @NonNull CustomTextView tvQuestion2, @NonNull CustomTextView tvQuestion3,
      @NonNull CustomTextView tvReferences, @NonNull CustomTextView tvReferences2,
      @NonNull CustomTextView tvReferences3, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.layoutNoHistory = layoutNoHistory;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.linNoHistoryOfDisease = linNoHistoryOfDisease;
    this.shimmerView = shimmerView;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvNumber = tvNumber;
    this.tvNumberThree = tvNumberThree;
    this.tvNumberTwo = tvNumberTwo;
    this.tvQuestion1 = tvQuestion1;
    this.tvQuestion2 = tvQuestion2;
    this.tvQuestion3 = tvQuestion3;
    this.tvReferences = tvReferences;
    this.tvReferences2 = tvReferences2;
    this.tvReferences3 = tvReferences3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPastMedicalHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). With no parent, the root's layout_ attributes
    // yield no layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPastMedicalHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent,
    // while the returned view stays the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.item_past_medical_history, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it. The view is
    // attached before bind runs, so a missing child still throws after the add has happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPastMedicalHistoryBinding bind(@NonNull View rootView) {
    // id is set before each lookup. After a break it therefore still holds the id of the view that
    // was not found, and the code after the block uses it for the message.
    int id;
    // Only the first missing view is reported. If both tv_content2 and tv_title were absent, the
    // lookups would stop at tv_content2 and the message would name only that one.
    missingId: {
      id = R.id.layout_no_history;
      FrameLayout layoutNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoHistory == null) {
        break missingId;
      }

      id = R.id.layout_one;
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layout_two;
      ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.lin_no_history_of_disease;
      ShapeLinearLayout linNoHistoryOfDisease = ViewBindings.findChildViewById(rootView, id);
      if (linNoHistoryOfDisease == null) {
        break missingId;
      }

      id = R.id.shimmerView;
      ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      CustomTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      CustomTextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_number;
      CustomTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_number_three;
      CustomTextView tvNumberThree = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberThree == null) {
        break missingId;
      }

      id = R.id.tv_number_two;
      CustomTextView tvNumberTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTwo == null) {
        break missingId;
      }

      id = R.id.tv_question_1;
      CustomTextView tvQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion1 == null) {
        break missingId;
      }

      id = R.id.tv_question_2;
      CustomTextView tvQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion2 == null) {
        break missingId;
      }

      id = R.id.tv_question_3;
      CustomTextView tvQuestion3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion3 == null) {
        break missingId;
      }

      id = R.id.tv_references;
      CustomTextView tvReferences = ViewBindings.findChildViewById(rootView, id);
      if (tvReferences == null) {
        break missingId;
      }

      id = R.id.tv_references_2;
      CustomTextView tvReferences2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReferences2 == null) {
        break missingId;
      }

      id = R.id.tv_references_3;
      CustomTextView tvReferences3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReferences3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPastMedicalHistoryBinding((LinearLayout) rootView, layoutNoHistory, layoutOne,
          layoutTwo, linNoHistoryOfDisease, shimmerView, tvContent, tvContent2, tvContent3,
          tvNumber, tvNumberThree, tvNumberTwo, tvQuestion1, tvQuestion2, tvQuestion3, tvReferences,
          tvReferences2, tvReferences3, tvTitle);
    }
    // Turns the numeric ID into its resource name for the message, e.g. a missing title is
    // reported as app.welvovik:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so neither bind nor either inflate declares a throws clause, and the
    // failure reaches the caller of inflate unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
