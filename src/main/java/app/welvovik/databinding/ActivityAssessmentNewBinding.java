/*
 * Wraps the activity_assessment_new layout in an object whose final fields hold each of its named
 * child views. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated root to bind. Both paths end in bind, which looks up every required child by
 * ID, stops at the first one that is absent, and otherwise hands all of them to the private
 * constructor. An absent view raises a NullPointerException naming that view's resource, so a
 * returned binding never has a null field. getRoot gives back the top-level ConstraintLayout, for
 * use as the screen's content view.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.AudioButton;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.lihang.ShadowLayout;
import com.beltavio.inputview.InputView;

/**
 * Instances come only from bind, since the constructor is private, so each one reflects a single
 * inflated view tree and is not meant to be reused for another.
 */
public final class ActivityAssessmentNewBinding implements ViewBinding {
  /**
   * The top of the tree; getRoot returns it, and it is the same object as layoutMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView avatar;

  @NonNull
  public final CustomTextView causeCollection;

  @NonNull
  public final CustomTextView chiefComplaintAnalysis;

  @NonNull
  public final EditText etMessage;

  /**
   * Typed as the InputView class from the imported inputview library; this binding only looks it
   * up and never configures it.
   */
  @NonNull
  public final InputView inputView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView ivOptionLoading;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ShapeConstraintLayout layoutDepartment;

  /**
   * Not found by ID in bind: it is the root view itself, cast to ConstraintLayout, so it shares
   * identity with rootView.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ShapeConstraintLayout layoutOption;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final LinearLayout linBottomButton;

  @NonNull
  public final ShadowLayout linLayout;

  @NonNull
  public final ShapeLinearLayout linOption;

  @NonNull
  public final LinearLayout linStep;

  /**
   * Two list views are kept: this one is a ShapeRecyclerView under rec_list, the other a plain
   * RecyclerView under recyclerView.
   */
  @NonNull
  public final ShapeRecyclerView recList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView reportGeneration;

  @NonNull
  public final CustomTextView symptomReasoning;

  @NonNull
  public final CustomTextView text1;

  @NonNull
  public final CustomTextView text2;

  @NonNull
  public final CustomTextView tvAudioStatus;

  @NonNull
  public final CustomTextView tvCauses;

  @NonNull
  public final CustomTextView tvClose;

  @NonNull
  public final CustomTextView tvFour;

  @NonNull
  public final CustomTextView tvKeyword;

  @NonNull
  public final CustomTextView tvOne;

  @NonNull
  public final CustomTextView tvOption;

  @NonNull
  public final CustomTextView tvProhibitedInput;

  @NonNull
  public final CustomTextView tvThree;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTwo;

  @NonNull
  public final CustomTextView tvUnit;

  @NonNull
  public final CustomTextView tvUnitClose;

  /**
   * Despite the tv prefix of its name, this field's type is AudioButton, and bind casts the view
   * with ID tvVoice to that type.
   */
  @NonNull
  public final AudioButton tvVoice;

  /**
   * Takes the root plus one argument per field, in the order bind passes them; bind calls it only
   * after every lookup has returned a non-null view.
   */
  private ActivityAssessmentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView avatar, @NonNull CustomTextView causeCollection,
      @NonNull CustomTextView chiefComplaintAnalysis, @NonNull EditText etMessage,
      @NonNull InputView inputView, @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull ImageView ivMute, @NonNull ImageView ivOption,
      @NonNull ImageView ivOptionLoading, @NonNull ImageView ivSend, @NonNull ImageView ivVoice,
      @NonNull ShapeConstraintLayout layoutDepartment, @NonNull ConstraintLayout layoutMain,
      @NonNull ShapeConstraintLayout layoutOption, @NonNull LinearLayout linBottom,
      @NonNull LinearLayout linBottomButton, @NonNull ShadowLayout linLayout,
      @NonNull ShapeLinearLayout linOption, @NonNull LinearLayout linStep,
      @NonNull ShapeRecyclerView recList, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView reportGeneration, @NonNull CustomTextView symptomReasoning,
      @NonNull CustomTextView text1, @NonNull CustomTextView text2,
      @NonNull CustomTextView tvAudioStatus, @NonNull CustomTextView tvCauses,
      @NonNull CustomTextView tvClose, @NonNull CustomTextView tvFour,
      @NonNull CustomTextView tvKeyword, @NonNull CustomTextView tvOne, @NonNull CustomTextView tvOption,
      @NonNull CustomTextView tvProhibitedInput, @NonNull CustomTextView tvThree,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvTwo, @NonNull CustomTextView tvUnit,
      @NonNull CustomTextView tvUnitClose, @NonNull AudioButton tvVoice) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.causeCollection = causeCollection;
    this.chiefComplaintAnalysis = chiefComplaintAnalysis;
    this.etMessage = etMessage;
    this.inputView = inputView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivMute = ivMute;
    this.ivOption = ivOption;
    this.ivOptionLoading = ivOptionLoading;
    this.ivSend = ivSend;
    this.ivVoice = ivVoice;
    this.layoutDepartment = layoutDepartment;
    this.layoutMain = layoutMain;
    this.layoutOption = layoutOption;
    this.linBottom = linBottom;
    this.linBottomButton = linBottomButton;
    this.linLayout = linLayout;
    this.linOption = linOption;
    this.linStep = linStep;
    this.recList = recList;
    this.recyclerView = recyclerView;
    this.reportGeneration = reportGeneration;
    this.symptomReasoning = symptomReasoning;
    this.text1 = text1;
    this.text2 = text2;
    this.tvAudioStatus = tvAudioStatus;
    this.tvCauses = tvCauses;
    this.tvClose = tvClose;
    this.tvFour = tvFour;
    this.tvKeyword = tvKeyword;
    this.tvOne = tvOne;
    this.tvOption = tvOption;
    this.tvProhibitedInput = tvProhibitedInput;
    this.tvThree = tvThree;
    this.tvTitle = tvTitle;
    this.tvTwo = tvTwo;
    this.tvUnit = tvUnit;
    this.tvUnitClose = tvUnitClose;
    this.tvVoice = tvVoice;
  }

  /**
   * Returns the stored root, satisfying the ViewBinding contract so generic code can attach the
   * inflated tree without knowing this class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout params
   * from a parent container.
   */
  @NonNull
  public static ActivityAssessmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because the view is then added to parent
   * directly.
   */
  @NonNull
  public static ActivityAssessmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets LayoutInflater build layout params for the
    // root from its XML attributes without adding it yet; the add happens below only when asked.
    View root = inflater.inflate(R.layout.activity_assessment_new, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so if bind then throws for a missing view, the root has
      // already been added to parent.
      parent.addView(root);
    }
    // Both inflate paths share the same lookups and the same failure for a missing view.
    return bind(root);
  }

  @NonNull
  public static ActivityAssessmentNewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one
    // breaks out of the block and is reported by its resource name.
    int id;
    // The labelled block makes every failed lookup jump to the code after it, which turns the ID
    // in id into a readable message.
    missingId: {
      // id is set before each lookup, so when a break happens it still holds the ID that failed;
      // for example, if etMessage is missing, the first three lookups succeed and id is
      // R.id.etMessage when control leaves the block.
      id = R.id.avatar;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // nothing has this ID; a view that is found is cast to the declared type, so a view of
      // another class under this ID gives a ClassCastException rather than the missing-view error.
      AppImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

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

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.inputView;
      InputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.iv_option_loading;
      ImageView ivOptionLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionLoading == null) {
        break missingId;
      }

      // This ID and a few others, such as etMessage, inputView, recyclerView and tvVoice, are
      // camel case while most are snake case; the field names follow whichever form the layout
      // uses.
      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.layout_department;
      ShapeConstraintLayout layoutDepartment = ViewBindings.findChildViewById(rootView, id);
      if (layoutDepartment == null) {
        break missingId;
      }

      // No ID lookup and no null check here: the root is cast directly, so a root that is not a
      // ConstraintLayout fails with a ClassCastException instead of the missing-view message.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.layout_option;
      ShapeConstraintLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.lin_bottom_button;
      LinearLayout linBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (linBottomButton == null) {
        break missingId;
      }

      id = R.id.lin_layout;
      ShadowLayout linLayout = ViewBindings.findChildViewById(rootView, id);
      if (linLayout == null) {
        break missingId;
      }

      id = R.id.lin_option;
      ShapeLinearLayout linOption = ViewBindings.findChildViewById(rootView, id);
      if (linOption == null) {
        break missingId;
      }

      id = R.id.lin_step;
      LinearLayout linStep = ViewBindings.findChildViewById(rootView, id);
      if (linStep == null) {
        break missingId;
      }

      // Views are checked in alphabetical order of their field names, not in layout order, so the
      // error reports the first absent view in that order even when several are absent.
      id = R.id.rec_list;
      ShapeRecyclerView recList = ViewBindings.findChildViewById(rootView, id);
      if (recList == null) {
        break missingId;
      }

      // The second list view; like every other lookup, a missing recyclerView ID aborts the whole
      // bind.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.tv_audio_status;
      CustomTextView tvAudioStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioStatus == null) {
        break missingId;
      }

      id = R.id.tv_causes;
      CustomTextView tvCauses = ViewBindings.findChildViewById(rootView, id);
      if (tvCauses == null) {
        break missingId;
      }

      id = R.id.tv_close;
      CustomTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_four;
      CustomTextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_keyword;
      CustomTextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      id = R.id.tv_one;
      CustomTextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_option;
      CustomTextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.tv_prohibited_input;
      CustomTextView tvProhibitedInput = ViewBindings.findChildViewById(rootView, id);
      if (tvProhibitedInput == null) {
        break missingId;
      }

      id = R.id.tv_three;
      CustomTextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_two;
      CustomTextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      CustomTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_close;
      CustomTextView tvUnitClose = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitClose == null) {
        break missingId;
      }

      // Last required lookup; getting past it means every field is present, so the constructor
      // call below cannot see a null view.
      id = R.id.tvVoice;
      AudioButton tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // rootView is cast again for the rootView slot and layoutMain is passed as well, so both
      // references point to the same root object.
      return new ActivityAssessmentNewBinding((ConstraintLayout) rootView, avatar, causeCollection,
          chiefComplaintAnalysis, etMessage, inputView, ivAvatar, ivBack, ivMore, ivMute, ivOption,
          ivOptionLoading, ivSend, ivVoice, layoutDepartment, layoutMain, layoutOption, linBottom,
          linBottomButton, linLayout, linOption, linStep, recList, recyclerView, reportGeneration,
          symptomReasoning, text1, text2, tvAudioStatus, tvCauses, tvClose, tvFour, tvKeyword,
          tvOne, tvOption, tvProhibitedInput, tvThree, tvTitle, tvTwo, tvUnit, tvUnitClose, tvVoice);
    }
    // Reached only through a break, with id holding the failed ID; getResourceName returns the
    // full package:type/entry name, and an ID unknown to the resources would make it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding; the
    // message carries the resource name so the absent view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
