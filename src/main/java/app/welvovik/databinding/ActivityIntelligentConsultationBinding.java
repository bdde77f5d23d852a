/*
 * Wraps the views of activity_intelligent_consultation in a binding object whose final fields give
 * typed access to 20 child views plus the ConstraintLayout root. The inflate methods load the
 * layout and pass its root to bind, and bind can also be called on an existing root. bind checks
 * each id in turn and either builds the object with all 20 views or throws naming the first id it
 * could not find, so a caller never receives a partial binding.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.utils.AudioRecordButton;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Instances exist only as returned by bind, and each field refers to a view inside the tree under
 * getRoot.
 */
public final class ActivityIntelligentConsultationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView causeCollection;

  @NonNull
  public final CustomTextView chiefComplaintAnalysis;

  @NonNull
  public final ShapeLinearLayout clInput;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  /**
   * Typed as AudioRecordButton, so bind requires the view under iv_recording to be of that class;
   * a view of another class there throws ClassCastException during lookup.
   */
  @NonNull
  public final AudioRecordButton ivRecording;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout linStep;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CustomTextView reportGeneration;

  @NonNull
  public final CustomTextView symptomReasoning;

  @NonNull
  public final CustomTextView text1;

  @NonNull
  public final CustomTextView text2;

  @NonNull
  public final CustomTextView tvFour;

  @NonNull
  public final CustomTextView tvInput;

  @NonNull
  public final CustomTextView tvOne;

  @NonNull
  public final CustomTextView tvThree;

  @NonNull
  public final CustomTextView tvTwo;

  /**
   * Parameter order mirrors the lookup order in bind. Many arguments are CustomTextView or
   * ImageView, so positions in the call inside bind must stay aligned, because a mix-up would
   * still compile.
   */
  private ActivityIntelligentConsultationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView causeCollection, @NonNull CustomTextView chiefComplaintAnalysis,
      @NonNull ShapeLinearLayout clInput, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull AudioRecordButton ivRecording, @NonNull ImageView ivSend,
      @NonNull LinearLayout linStep, @NonNull LinearLayout linearLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull CustomTextView reportGeneration,
      @NonNull CustomTextView symptomReasoning, @NonNull CustomTextView text1,
      @NonNull CustomTextView text2, @NonNull CustomTextView tvFour, @NonNull CustomTextView tvInput,
      @NonNull CustomTextView tvOne, @NonNull CustomTextView tvThree, @NonNull CustomTextView tvTwo) {
    this.rootView = rootView;
    this.causeCollection = causeCollection;
    this.chiefComplaintAnalysis = chiefComplaintAnalysis;
    this.clInput = clInput;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivRecording = ivRecording;
    this.ivSend = ivSend;
    this.linStep = linStep;
    this.linearLayout = linearLayout;
    this.nestedScrollView = nestedScrollView;
    this.reportGeneration = reportGeneration;
    this.symptomReasoning = symptomReasoning;
    this.text1 = text1;
    this.text2 = text2;
    this.tvFour = tvFour;
    this.tvInput = tvInput;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityIntelligentConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntelligentConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root; the parent
    // still supplies layout params, and attaching is done by hand when requested.
    View root = inflater.inflate(R.layout.activity_intelligent_consultation, parent, false);
    // Needs a non-null parent when true. The view is added before bind runs, so a missing id still
    // leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root and must contain all 20 ids.
   */
  @NonNull
  public static ActivityIntelligentConsultationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order: if cause_collection and tv_two were both absent, the message
      // names cause_collection because it is checked first.
      id = R.id.cause_collection;
      CustomTextView causeCollection = ViewBindings.findChildViewById(rootView, id);
      if (causeCollection == null) {
        break missingId;
      }

      id = R.id.chief_complaint_analysis;
      CustomTextView chiefComplaintAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (chiefComplaintAnalysis == null) {
        break missingId;
      }

      id = R.id.cl_input;
      ShapeLinearLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_recording;
      AudioRecordButton ivRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivRecording == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.lin_step;
      LinearLayout linStep = ViewBindings.findChildViewById(rootView, id);
      if (linStep == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.report_generation;
      CustomTextView reportGeneration = ViewBindings.findChildViewById(rootView, id);
      if (reportGeneration == null) {
        break missingId;
      }

      id = R.id.symptom_reasoning;
      CustomTextView symptomReasoning = ViewBindings.findChildViewById(rootView, id);
      if (symptomReasoning == null) {
        break missingId;
      }

      id = R.id.text1;
      CustomTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      CustomTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_four;
      CustomTextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_input;
      CustomTextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_one;
      CustomTextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      CustomTextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      CustomTextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // The root cast comes after all checks, so a missing child is reported before any type
      // mismatch of the root.
      return new ActivityIntelligentConsultationBinding((ConstraintLayout) rootView, causeCollection,
          chiefComplaintAnalysis, clInput, ivAvatar, ivBack, ivMore, ivRecording, ivSend, linStep,
          linearLayout, nestedScrollView, reportGeneration, symptomReasoning, text1, text2, tvFour,
          tvInput, tvOne, tvThree, tvTwo);
    }
    // Only a break reaches this point, and id still holds the last id assigned, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
