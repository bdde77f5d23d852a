/*
 * Connects the views of layout popup_content_feedback to typed, non-null fields so callers can
 * reach them without doing their own lookups. inflate produces the root and hands it to bind. bind
 * finds each required child by id in a fixed order and calls the private constructor only when
 * every one is present. If any lookup comes back null, bind stops at that id and throws a
 * NullPointerException naming it, so a half-filled instance is never produced. Once built, the
 * instance holds no state beyond these references.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomEditText;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.lihang.ShadowLayout;

/**
 * Holds one reference per required view plus the root; every field is final, so a binding stays
 * tied to the one view tree it was built from.
 */
public final class PopupContentFeedbackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to
   * ShapeConstraintLayout.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Each public field below is assigned once in the constructor and is never null on a built
   * instance, because bind passes only looked-up, non-null views.
   */
  @NonNull
  public final CustomEditText etContentDetails;

  @NonNull
  public final ImageButton ivDismiss;

  @NonNull
  public final ShadowLayout layoutContextError;

  @NonNull
  public final ShadowLayout layoutDuplicateContent;

  @NonNull
  public final ShadowLayout layoutInaccurateContent;

  @NonNull
  public final ShadowLayout layoutLengthyContent;

  @NonNull
  public final ShadowLayout layoutLogicConfusion;

  @NonNull
  public final ShadowLayout layoutUnderstandingMisunderstanding;

  @NonNull
  public final LinearLayout linAnswer;

  @NonNull
  public final LinearLayout linFormat;

  @NonNull
  public final CustomTextView tvAnswer;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final CustomTextView tvContentDetails;

  @NonNull
  public final CustomTextView tvContextError;

  @NonNull
  public final CustomTextView tvDuplicateContent;

  @NonNull
  public final CustomTextView tvFormat;

  @NonNull
  public final CustomTextView tvInaccurateContent;

  @NonNull
  public final CustomTextView tvLengthyContent;

  @NonNull
  public final CustomTextView tvLogicConfusion;

  /**
   * Unlike the other text fields here, this one is typed AppCompatTextView, so bind looks up
   * tv_title with that type.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final CustomTextView tvUnderstandingMisunderstanding;

  /**
   * Private so that bind, which has already checked every argument, is the only way in; the
   * parameter order must match the argument list bind passes.
   */
  private PopupContentFeedbackBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull CustomEditText etContentDetails, @NonNull ImageButton ivDismiss,
      @NonNull ShadowLayout layoutContextError, @NonNull ShadowLayout layoutDuplicateContent,
      @NonNull ShadowLayout layoutInaccurateContent, @NonNull ShadowLayout layoutLengthyContent,
      @NonNull ShadowLayout layoutLogicConfusion,
      @NonNull ShadowLayout layoutUnderstandingMisunderstanding, @NonNull LinearLayout linAnswer,
      @NonNull LinearLayout linFormat, @NonNull CustomTextView tvAnswer,
      @NonNull CustomTextView tvConfirm, @NonNull CustomTextView tvContentDetails,
      @NonNull CustomTextView tvContextError, @NonNull CustomTextView tvDuplicateContent,
      @NonNull CustomTextView tvFormat, @NonNull CustomTextView tvInaccurateContent,
      @NonNull CustomTextView tvLengthyContent, @NonNull CustomTextView tvLogicConfusion,
      @NonNull AppCompatTextView tvTitle,
      @NonNull CustomTextView tvUnderstandingMisunderstanding) {
    this.rootView = rootView;
    this.etContentDetails = etContentDetails;
    this.ivDismiss = ivDismiss;
    this.layoutContextError = layoutContextError;
    this.layoutDuplicateContent = layoutDuplicateContent;
    this.layoutInaccurateContent = layoutInaccurateContent;
    this.layoutLengthyContent = layoutLengthyContent;
    this.layoutLogicConfusion = layoutLogicConfusion;
    this.layoutUnderstandingMisunderstanding = layoutUnderstandingMisunderstanding;
    this.linAnswer = linAnswer;
    this.linFormat = linFormat;
    this.tvAnswer = tvAnswer;
    this.tvConfirm = tvConfirm;
    this.tvContentDetails = tvContentDetails;
    this.tvContextError = tvContextError;
    this.tvDuplicateContent = tvDuplicateContent;
    this.tvFormat = tvFormat;
    this.tvInaccurateContent = tvInaccurateContent;
    this.tvLengthyContent = tvLengthyContent;
    this.tvLogicConfusion = tvLogicConfusion;
    this.tvTitle = tvTitle;
    this.tvUnderstandingMisunderstanding = tvUnderstandingMisunderstanding;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, so callers get the
   * ShapeConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach, so the root's layout
   * params are not built from any container.
   */
  @NonNull
  public static PopupContentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupContentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent; parent, when given, only supplies layout params for that root.
    View root = inflater.inflate(R.layout.popup_content_feedback, parent, false);
    // Attaching is done by hand after inflation; attachToParent true needs a non-null parent,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookups run whether or not the root was attached.
    return bind(root);
  }

  /**
   * Validates a view tree that already exists, so it also works on a root inflated elsewhere,
   * provided that root is a ShapeConstraintLayout holding every id below.
   */
  @NonNull
  public static PopupContentFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Control leaves this block only by the return at its end or by a break, so the code after it
    // runs solely for a missing view.
    missingId: {
      // Lookups run in this fixed order, and findChildViewById returns null when no view under
      // rootView has the id. A view that has the id but is of another class fails with
      // ClassCastException at the assignment instead.
      id = R.id.et_content_details;
      CustomEditText etContentDetails = ViewBindings.findChildViewById(rootView, id);
      if (etContentDetails == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageButton ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.layout_context_error;
      ShadowLayout layoutContextError = ViewBindings.findChildViewById(rootView, id);
      if (layoutContextError == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_content;
      ShadowLayout layoutDuplicateContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuplicateContent == null) {
        break missingId;
      }

      id = R.id.layout_inaccurate_content;
      ShadowLayout layoutInaccurateContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutInaccurateContent == null) {
        break missingId;
      }

      id = R.id.layout_lengthy_content;
      ShadowLayout layoutLengthyContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutLengthyContent == null) {
        break missingId;
      }

      id = R.id.layout_logic_confusion;
      ShadowLayout layoutLogicConfusion = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogicConfusion == null) {
        break missingId;
      }

      id = R.id.layout_understanding_misunderstanding;
      ShadowLayout layoutUnderstandingMisunderstanding = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnderstandingMisunderstanding == null) {
        break missingId;
      }

      id = R.id.lin_answer;
      LinearLayout linAnswer = ViewBindings.findChildViewById(rootView, id);
      if (linAnswer == null) {
        break missingId;
      }

      id = R.id.lin_format;
      LinearLayout linFormat = ViewBindings.findChildViewById(rootView, id);
      if (linFormat == null) {
        break missingId;
      }

      // Order decides the message when several views are absent: with both tv_answer and tv_title
      // missing, the break happens here and the error names tv_answer.
      id = R.id.tv_answer;
      CustomTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content_details;
      CustomTextView tvContentDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDetails == null) {
        break missingId;
      }

      id = R.id.tv_context_error;
      CustomTextView tvContextError = ViewBindings.findChildViewById(rootView, id);
      if (tvContextError == null) {
        break missingId;
      }

      id = R.id.tv_duplicate_content;
      CustomTextView tvDuplicateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicateContent == null) {
        break missingId;
      }

      id = R.id.tv_format;
      CustomTextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_inaccurate_content;
      CustomTextView tvInaccurateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInaccurateContent == null) {
        break missingId;
      }

      id = R.id.tv_lengthy_content;
      CustomTextView tvLengthyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthyContent == null) {
        break missingId;
      }

      id = R.id.tv_logic_confusion;
      CustomTextView tvLogicConfusion = ViewBindings.findChildViewById(rootView, id);
      if (tvLogicConfusion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_understanding_misunderstanding;
      CustomTextView tvUnderstandingMisunderstanding = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderstandingMisunderstanding == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a ShapeConstraintLayout.
      return new PopupContentFeedbackBinding((ShapeConstraintLayout) rootView, etContentDetails,
          ivDismiss, layoutContextError, layoutDuplicateContent, layoutInaccurateContent,
          layoutLengthyContent, layoutLogicConfusion, layoutUnderstandingMisunderstanding, linAnswer,
          linFormat, tvAnswer, tvConfirm, tvContentDetails, tvContextError, tvDuplicateContent,
          tvFormat, tvInaccurateContent, tvLengthyContent, tvLogicConfusion, tvTitle,
          tvUnderstandingMisunderstanding);
    }
    // getResourceName returns the name in package:type/entry form, so the message reads like
    // "Missing required view with ID: app.welvovik:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Any absent view ends in this NullPointerException, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
