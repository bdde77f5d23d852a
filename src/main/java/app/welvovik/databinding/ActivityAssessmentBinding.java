/*
 * Binds the views of the activity_assessment layout, whose root is a DrawerLayout, to typed final
 * fields so callers can reach each view without looking it up again. A caller either inflates the
 * layout through one of the two inflate methods, which hand the new root to bind, or passes an
 * already inflated root to bind directly. bind looks up each required child by id in a fixed order
 * and hands the nested sidebar view to its own binding class. It builds an instance only when
 * every lookup succeeds; the first absent id stops the search with an exception naming that
 * resource. All fields are final and are set once in the private constructor.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomShapeEditText;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.RecordButton;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.beltavio.inputview.InputView;

/**
 * Implements ViewBinding with getRoot narrowed to DrawerLayout, so callers get the drawer root
 * without a cast. Instances come only from bind, directly or through inflate, because the
 * constructor is private.
 */
public final class ActivityAssessmentBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind. It is the same object as drawerLayout, since bind
   * casts that one root for both values.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final CustomTextView causeCollection;

  @NonNull
  public final CustomTextView chiefComplaintAnalysis;

  /**
   * Unlike the other view fields, this one is not found by id: bind casts the root itself, so it
   * is identical to getRoot().
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CustomShapeEditText etMessage;

  @NonNull
  public final InputView inputView;

  /**
   * A separate view from avatar, which is bound as a plain ImageView under its own id; the two are
   * looked up independently.
   */
  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivInterrupt;

  @NonNull
  public final ImageView ivLocking;

  @NonNull
  public final ImageView ivMore;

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
   * The only container here bound as a plain ConstraintLayout; the department, message and option
   * layouts use ShapeConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ShapeConstraintLayout layoutMessage;

  @NonNull
  public final ShapeConstraintLayout layoutOption;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final LinearLayout linBottomButton;

  @NonNull
  public final ShapeLinearLayout linOption;

  @NonNull
  public final LinearLayout linPetInfo;

  @NonNull
  public final LinearLayout linStep;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ShapeRecyclerView recList;

  /**
   * A nested binding object rather than a view; the sidebar's own views are reached through its
   * fields.
   */
  @NonNull
  public final LayoutRehabilitationSidebarBinding rehabilitationSidebar;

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
  public final CustomTextView tvPetName;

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
   * Typed as RecordButton, not CustomTextView like the other tv fields, so it offers
   * RecordButton's own methods.
   */
  @NonNull
  public final RecordButton tvVoice;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no argument
   * is null here. Parameters follow the field declaration order, and bind passes its arguments in
   * that same order. A new view needs a field, a parameter, an assignment and a matching argument
   * in bind.
   */
  private ActivityAssessmentBinding(@NonNull DrawerLayout rootView, @NonNull ImageView avatar,
      @NonNull CustomTextView causeCollection, @NonNull CustomTextView chiefComplaintAnalysis,
      @NonNull DrawerLayout drawerLayout, @NonNull CustomShapeEditText etMessage,
      @NonNull InputView inputView, @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivChange, @NonNull ImageView ivInterrupt, @NonNull ImageView ivLocking,
      @NonNull ImageView ivMore, @NonNull ImageView ivOption, @NonNull ImageView ivOptionLoading,
      @NonNull ImageView ivSend, @NonNull ImageView ivVoice,
      @NonNull ShapeConstraintLayout layoutDepartment, @NonNull ConstraintLayout layoutMain,
      @NonNull ShapeConstraintLayout layoutMessage, @NonNull ShapeConstraintLayout layoutOption,
      @NonNull LinearLayout linBottom, @NonNull LinearLayout linBottomButton,
      @NonNull ShapeLinearLayout linOption, @NonNull LinearLayout linPetInfo,
      @NonNull LinearLayout linStep, @NonNull LinearLayout linearLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull ShapeRecyclerView recList,
      @NonNull LayoutRehabilitationSidebarBinding rehabilitationSidebar,
      @NonNull CustomTextView reportGeneration, @NonNull CustomTextView symptomReasoning,
      @NonNull CustomTextView text1, @NonNull CustomTextView text2,
      @NonNull CustomTextView tvAudioStatus, @NonNull CustomTextView tvCauses,
      @NonNull CustomTextView tvClose, @NonNull CustomTextView tvFour,
      @NonNull CustomTextView tvKeyword, @NonNull CustomTextView tvOne,
      @NonNull CustomTextView tvOption, @NonNull CustomTextView tvPetName,
      @NonNull CustomTextView tvProhibitedInput, @NonNull CustomTextView tvThree,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvTwo,
      @NonNull CustomTextView tvUnit, @NonNull CustomTextView tvUnitClose,
      @NonNull RecordButton tvVoice) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.causeCollection = causeCollection;
    this.chiefComplaintAnalysis = chiefComplaintAnalysis;
    this.drawerLayout = drawerLayout;
    this.etMessage = etMessage;
    this.inputView = inputView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivInterrupt = ivInterrupt;
    this.ivLocking = ivLocking;
    this.ivMore = ivMore;
    this.ivOption = ivOption;
    this.ivOptionLoading = ivOptionLoading;
    this.ivSend = ivSend;
    this.ivVoice = ivVoice;
    this.layoutDepartment = layoutDepartment;
    this.layoutMain = layoutMain;
    this.layoutMessage = layoutMessage;
    this.layoutOption = layoutOption;
    this.linBottom = linBottom;
    this.linBottomButton = linBottomButton;
    this.linOption = linOption;
    this.linPetInfo = linPetInfo;
    this.linStep = linStep;
    this.linearLayout = linearLayout;
    this.nestedScrollView = nestedScrollView;
    this.recList = recList;
    this.rehabilitationSidebar = rehabilitationSidebar;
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
    this.tvPetName = tvPetName;
    this.tvProhibitedInput = tvProhibitedInput;
    this.tvThree = tvThree;
    this.tvTitle = tvTitle;
    this.tvTwo = tvTwo;
    this.tvUnit = tvUnit;
    this.tvUnitClose = tvUnitClose;
    this.tvVoice = tvVoice;
  }

  /**
   * Returns the root given to bind, the same object held in drawerLayout.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. Without a parent, the root's layout_ attributes
   * cannot be turned into LayoutParams, so whoever later attaches the root has to supply them.
   */
  @NonNull
  public static ActivityAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly to
   * add the root. When it is false, parent is used only while inflating and may be null.
   */
  @NonNull
  public static ActivityAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot makes inflate return the inflated DrawerLayout instead of the
    // parent. bind needs that root, because it casts the view it receives to DrawerLayout.
    View root = inflater.inflate(R.layout.activity_assessment, parent, false);
    if (attachToParent) {
      // The root is attached by hand and appended as the parent's last child. This happens before
      // bind runs, so if a view is missing and bind throws, the root is already in the parent.
      parent.addView(root);
    }
    // Returns the new binding or propagates bind's exception; nothing is retried or caught here.
    return bind(root);
  }

  /**
   * rootView must be a DrawerLayout whose subtree contains every id below.
   * ViewBindings.findChildViewById searches the views under rootView for each id and yields null
   * when none matches, and that null is what sends control out of the labelled block.
   */
  @NonNull
  public static ActivityAssessmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    // Leaving this block by break skips the return and falls through to the error code, with id
    // still holding the lookup that failed. For example, if avatar and cause_collection are found
    // but chief_complaint_analysis is not, id equals R.id.chief_complaint_analysis when the block
    // is left, and that name goes into the message.
    missingId: {
      // Lookups run in a fixed order, and the first miss ends the search. When several views are
      // absent, only the earliest one in this sequence is reported.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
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

      // A cast, not a lookup: a root that is not a DrawerLayout fails here with a
      // ClassCastException rather than the missing-view message. Because it comes after the first
      // three lookups, a missing avatar, cause_collection or chief_complaint_analysis is still
      // reported first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.etMessage;
      CustomShapeEditText etMessage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_interrupt;
      ImageView ivInterrupt = ViewBindings.findChildViewById(rootView, id);
      if (ivInterrupt == null) {
        break missingId;
      }

      id = R.id.iv_locking;
      ImageView ivLocking = ViewBindings.findChildViewById(rootView, id);
      if (ivLocking == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_message;
      ShapeConstraintLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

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

      id = R.id.lin_option;
      ShapeLinearLayout linOption = ViewBindings.findChildViewById(rootView, id);
      if (linOption == null) {
        break missingId;
      }

      id = R.id.lin_petInfo;
      LinearLayout linPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (linPetInfo == null) {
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

      id = R.id.rec_list;
      ShapeRecyclerView recList = ViewBindings.findChildViewById(rootView, id);
      if (recList == null) {
        break missingId;
      }

      id = R.id.rehabilitation_sidebar;
      // Found as a plain View because the sidebar is bound through its own binding class rather
      // than as one widget type.
      View rehabilitationSidebarView = ViewBindings.findChildViewById(rootView, id);
      if (rehabilitationSidebarView == null) {
        break missingId;
      }
      // The sidebar's inner views are resolved relative to the sidebar subtree, not to this root.
      // Anything that call throws propagates directly and does not pass through the missingId
      // label.
      LayoutRehabilitationSidebarBinding rehabilitationSidebar = LayoutRehabilitationSidebarBinding.bind(rehabilitationSidebarView);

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

      id = R.id.tv_petName;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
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

      // Last required lookup; only when it succeeds does control reach the constructor call below.
      id = R.id.tvVoice;
      RecordButton tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and drawerLayout receive
      // the same reference. Many arguments share the type CustomTextView or ImageView, so a
      // reordering here would compile but would bind the wrong view to a field. Keep this list in
      // the constructor's parameter order.
      return new ActivityAssessmentBinding((DrawerLayout) rootView, avatar, causeCollection,
          chiefComplaintAnalysis, drawerLayout, etMessage, inputView, ivAvatar, ivBack, ivChange,
          ivInterrupt, ivLocking, ivMore, ivOption, ivOptionLoading, ivSend, ivVoice,
          layoutDepartment, layoutMain, layoutMessage, layoutOption, linBottom, linBottomButton,
          linOption, linPetInfo, linStep, linearLayout, nestedScrollView, recList,
          rehabilitationSidebar, reportGeneration, symptomReasoning, text1, text2, tvAudioStatus,
          tvCauses, tvClose, tvFour, tvKeyword, tvOne, tvOption, tvPetName, tvProhibitedInput,
          tvThree, tvTitle, tvTwo, tvUnit, tvUnitClose, tvVoice);
    }
    // Reached only through a break, so id names the first view that was not found. getResourceName
    // gives the package:type/entry form, for example app.welvovik:id/tv_title when the title
    // lookup fails, which identifies the layout entry to add.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created on this path, and none of the views already found are kept. Callers
    // see a NullPointerException whose message ends with the missing resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
