/*
 * Holds typed references to the views of the health-management layout so callers can use them
 * without lookups of their own. Both inflate methods build R.layout.activity_health_management and
 * pass its root to bind. bind looks up each required child in turn and either builds the binding
 * through the private constructor or throws, naming the first ID it could not find. One field,
 * layoutMain, is not looked up at all but is the root itself, so it and getRoot return the same
 * ConstraintLayout.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.AudioButton;
import app.welvovik.widget.CustomTextView;

import com.lihang.ShadowLayout;
import com.beltavio.inputview.InputView;

/**
 * Each public field is final and non-null once bind succeeds; avatar and ivAvatar are separate
 * views found under different IDs.
 */
public final class ActivityHealthManagementBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, narrowed to ConstraintLayout; bind passes this same
   * reference again as layoutMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final EditText etMessage;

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
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ConstraintLayout layoutBottomView;

  /**
   * Not found by ID: bind assigns the root here, so layoutMain == getRoot() holds for every
   * instance.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LinearLayout linStep;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final CustomTextView text1;

  @NonNull
  public final CustomTextView text2;

  @NonNull
  public final CustomTextView tvAudioStatus;

  @NonNull
  public final CustomTextView tvCompletionRate;

  @NonNull
  public final CustomTextView tvCurrentProgress;

  @NonNull
  public final CustomTextView tvManagementPlan;

  @NonNull
  public final CustomTextView tvMedicalReport;

  @NonNull
  public final CustomTextView tvProhibitedInput;

  @NonNull
  public final AudioButton tvVoice;

  /**
   * Private so instances come only from bind, after every lookup has succeeded; it stores the
   * references without checks.
   */
  private ActivityHealthManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull EditText etMessage, @NonNull InputView inputView,
      @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivMore,
      @NonNull ImageView ivMute, @NonNull ImageView ivSend, @NonNull ImageView ivVoice,
      @NonNull ConstraintLayout layoutBottomView, @NonNull ConstraintLayout layoutMain,
      @NonNull LinearLayout linStep, @NonNull LinearLayout linearLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull SeekBar progress,
      @NonNull ShadowLayout shadowLayout, @NonNull CustomTextView text1,
      @NonNull CustomTextView text2, @NonNull CustomTextView tvAudioStatus,
      @NonNull CustomTextView tvCompletionRate, @NonNull CustomTextView tvCurrentProgress,
      @NonNull CustomTextView tvManagementPlan, @NonNull CustomTextView tvMedicalReport,
      @NonNull CustomTextView tvProhibitedInput, @NonNull AudioButton tvVoice) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.etMessage = etMessage;
    this.inputView = inputView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivMute = ivMute;
    this.ivSend = ivSend;
    this.ivVoice = ivVoice;
    this.layoutBottomView = layoutBottomView;
    this.layoutMain = layoutMain;
    this.linStep = linStep;
    this.linearLayout = linearLayout;
    this.nestedScrollView = nestedScrollView;
    this.progress = progress;
    this.shadowLayout = shadowLayout;
    this.text1 = text1;
    this.text2 = text2;
    this.tvAudioStatus = tvAudioStatus;
    this.tvCompletionRate = tvCompletionRate;
    this.tvCurrentProgress = tvCurrentProgress;
    this.tvManagementPlan = tvManagementPlan;
    this.tvMedicalReport = tvMedicalReport;
    this.tvProhibitedInput = tvProhibitedInput;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped and the view is left
    // unattached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false: a given parent only supplies LayoutParams, and the call returns
    // the inflated root, not parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_health_management, parent, false);
    // Manual attach; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent and stays there.
    return bind(root);
  }

  @NonNull
  public static ActivityHealthManagementBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each null result breaks out of this labeled block with id set to the ID just tried; only a
    // full pass through every lookup reaches the return inside it.
    missingId: {
      // The R.id names follow the layout's own spelling, which mixes forms such as iv_more and
      // ivMute, and the error message reports that same spelling.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.etMessage;
      // The generic lookup is cast to the local's type, so a view with this ID that is not an
      // EditText throws ClassCastException instead of taking the missing-view path.
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.inputView;
      // InputView comes from an external library; bind checks only that a view with this ID exists
      // and can be cast to that class.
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

      id = R.id.ivMute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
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

      id = R.id.layout_bottom_view;
      ConstraintLayout layoutBottomView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomView == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView and cannot return rootView itself, so
      // this field is taken from the root by cast, with no null check and no change to id.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      // Lookups resume in field order; when several views are missing, the earliest in this
      // sequence is the one reported, for example etMessage before ivSend.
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

      id = R.id.progress;
      // SeekBar is matched by type only; its range and starting progress come from the layout, not
      // from this class.
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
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

      id = R.id.tv_completion_rate;
      CustomTextView tvCompletionRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionRate == null) {
        break missingId;
      }

      id = R.id.tv_current_progress;
      CustomTextView tvCurrentProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tv_management_plan;
      CustomTextView tvManagementPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvManagementPlan == null) {
        break missingId;
      }

      id = R.id.tv_medical_report;
      CustomTextView tvMedicalReport = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalReport == null) {
        break missingId;
      }

      id = R.id.tv_prohibited_input;
      CustomTextView tvProhibitedInput = ViewBindings.findChildViewById(rootView, id);
      if (tvProhibitedInput == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      AudioButton tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed both as the root and as layoutMain.
      return new ActivityHealthManagementBinding((ConstraintLayout) rootView, avatar, etMessage,
          inputView, ivAvatar, ivBack, ivMore, ivMute, ivSend, ivVoice, layoutBottomView,
          layoutMain, linStep, linearLayout, nestedScrollView, progress, shadowLayout, text1, text2,
          tvAudioStatus, tvCompletionRate, tvCurrentProgress, tvManagementPlan, tvMedicalReport,
          tvProhibitedInput, tvVoice);
    }
    // This is reached only through break. getResourceName gives package:id/entry, for example
    // app.welvovik:id/ivSend.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends in NullPointerException; a ClassCastException from a cast above
    // propagates instead and carries no view ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
