/*
 * Wraps the message_list layout, whose root is a DrawerLayout, in an object that keeps one typed,
 * non-null reference to each view in it. The two inflate methods build the view tree from
 * R.layout.message_list and pass its root to bind. bind looks up every child view by id, in a
 * fixed order, and only then calls the private constructor, so an instance can only exist with all
 * of its fields filled. If any lookup returns null, bind throws an exception naming the first
 * missing id and builds no object.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.utils.SwitchButton;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.RecordButton;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.lihang.ShadowLayout;
import com.beltavio.inputview.InputView;

/**
 * Holds view references that are all final and set once in the constructor; callers read the
 * public fields directly instead of calling findViewById again.
 */
public final class MessageListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind gives it the same object as the
   * drawerLayout field.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppImageView avatar;

  @NonNull
  public final SwitchButton btnVoiceBroadcast;

  @NonNull
  public final CustomTextView conversationHistory;

  /**
   * Not looked up by id: bind fills this field by casting rootView, so it is the same instance as
   * the root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final InputView inputView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageButton ivDismiss;

  @NonNull
  public final ShapeImageView ivLocking;

  @NonNull
  public final ImageView ivMasterKey;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivOperationGuide;

  @NonNull
  public final AppImageView ivPetAvatar;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ShapeFrameLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutBottomButton;

  @NonNull
  public final ConstraintLayout layoutBottomView;

  @NonNull
  public final ShapeFrameLayout layoutCollapseExpand;

  @NonNull
  public final ShadowLayout layoutDeepThinking;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ShapeConstraintLayout layoutMessage;

  @NonNull
  public final ShapeLinearLayout layoutOperate;

  @NonNull
  public final ConstraintLayout layoutOperationGuide;

  @NonNull
  public final LinearLayout linConversationHistory;

  @NonNull
  public final LinearLayout linInquiry;

  @NonNull
  public final ShapeLinearLayout linNewConversation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final RecyclerView sidebarSessionRecyclerView;

  @NonNull
  public final CustomTextView tvAudioStatus;

  @NonNull
  public final CustomTextView tvDeepThinking;

  @NonNull
  public final CustomTextView tvEdit;

  @NonNull
  public final CustomTextView tvNewPlan;

  @NonNull
  public final CustomTextView tvOperationGuide;

  @NonNull
  public final CustomTextView tvProhibitedInput;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUnit;

  /**
   * Typed as RecordButton, not as a text view; bind finds it under the id tvVoice.
   */
  @NonNull
  public final RecordButton tvVoice;

  @NonNull
  public final CustomTextView tvVoiceCall;

  /**
   * Declared as plain View, so any view class under the id view satisfies bind.
   */
  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way to build an instance; it stores each argument as given and
   * relies on bind having rejected nulls first.
   */
  private MessageListBinding(@NonNull DrawerLayout rootView, @NonNull AppImageView avatar,
      @NonNull SwitchButton btnVoiceBroadcast, @NonNull CustomTextView conversationHistory,
      @NonNull DrawerLayout drawerLayout, @NonNull EditText etMessage,
      @NonNull InputView inputView, @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageButton ivDismiss, @NonNull ShapeImageView ivLocking,
      @NonNull ImageView ivMasterKey, @NonNull ImageView ivMore, @NonNull ImageView ivMute,
      @NonNull ImageView ivOperationGuide, @NonNull AppImageView ivPetAvatar,
      @NonNull ImageView ivSend, @NonNull ImageView ivVoice, @NonNull ShapeFrameLayout layoutAvatar,
      @NonNull LinearLayout layoutBottomButton, @NonNull ConstraintLayout layoutBottomView,
      @NonNull ShapeFrameLayout layoutCollapseExpand, @NonNull ShadowLayout layoutDeepThinking,
      @NonNull LinearLayout layoutEmpty, @NonNull ShapeConstraintLayout layoutMessage,
      @NonNull ShapeLinearLayout layoutOperate, @NonNull ConstraintLayout layoutOperationGuide,
      @NonNull LinearLayout linConversationHistory, @NonNull LinearLayout linInquiry,
      @NonNull ShapeLinearLayout linNewConversation, @NonNull RecyclerView recyclerView,
      @NonNull ShadowLayout shadowLayout, @NonNull RecyclerView sidebarSessionRecyclerView,
      @NonNull CustomTextView tvAudioStatus, @NonNull CustomTextView tvDeepThinking,
      @NonNull CustomTextView tvEdit, @NonNull CustomTextView tvNewPlan,
      @NonNull CustomTextView tvOperationGuide, @NonNull CustomTextView tvProhibitedInput,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUnit, @NonNull RecordButton tvVoice,
      @NonNull CustomTextView tvVoiceCall, @NonNull View view) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnVoiceBroadcast = btnVoiceBroadcast;
    this.conversationHistory = conversationHistory;
    this.drawerLayout = drawerLayout;
    this.etMessage = etMessage;
    this.inputView = inputView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivDismiss = ivDismiss;
    this.ivLocking = ivLocking;
    this.ivMasterKey = ivMasterKey;
    this.ivMore = ivMore;
    this.ivMute = ivMute;
    this.ivOperationGuide = ivOperationGuide;
    this.ivPetAvatar = ivPetAvatar;
    this.ivSend = ivSend;
    this.ivVoice = ivVoice;
    this.layoutAvatar = layoutAvatar;
    this.layoutBottomButton = layoutBottomButton;
    this.layoutBottomView = layoutBottomView;
    this.layoutCollapseExpand = layoutCollapseExpand;
    this.layoutDeepThinking = layoutDeepThinking;
    this.layoutEmpty = layoutEmpty;
    this.layoutMessage = layoutMessage;
    this.layoutOperate = layoutOperate;
    this.layoutOperationGuide = layoutOperationGuide;
    this.linConversationHistory = linConversationHistory;
    this.linInquiry = linInquiry;
    this.linNewConversation = linNewConversation;
    this.recyclerView = recyclerView;
    this.shadowLayout = shadowLayout;
    this.sidebarSessionRecyclerView = sidebarSessionRecyclerView;
    this.tvAudioStatus = tvAudioStatus;
    this.tvDeepThinking = tvDeepThinking;
    this.tvEdit = tvEdit;
    this.tvNewPlan = tvNewPlan;
    this.tvOperationGuide = tvOperationGuide;
    this.tvProhibitedInput = tvProhibitedInput;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvVoice = tvVoice;
    this.tvVoiceCall = tvVoiceCall;
    this.view = view;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root;
    // attachToParent is false here, so attaching happens in the step below.
    View root = inflater.inflate(R.layout.message_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw here if the inflated layout lacks any required id, so no half-filled binding
    // escapes.
    return bind(root);
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // id is assigned before each lookup, so at any break it holds exactly the id that was not
    // found. Example: if iv_back is absent, the block exits with id equal to R.id.iv_back, and the
    // message ends with id/iv_back.
    missingId: {
      id = R.id.avatar;
      AppImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_voice_broadcast;
      SwitchButton btnVoiceBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceBroadcast == null) {
        break missingId;
      }

      id = R.id.conversation_history;
      CustomTextView conversationHistory = ViewBindings.findChildViewById(rootView, id);
      if (conversationHistory == null) {
        break missingId;
      }

      // The root itself is the drawer, so it is cast rather than searched for among its children;
      // a root of any other class throws ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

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

      id = R.id.iv_dismiss;
      ImageButton ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_locking;
      ShapeImageView ivLocking = ViewBindings.findChildViewById(rootView, id);
      if (ivLocking == null) {
        break missingId;
      }

      id = R.id.iv_master_key;
      ImageView ivMasterKey = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterKey == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // Some ids use camelCase (ivMute, ivSend, etMessage) and others snake_case (iv_more); the
      // string after R.id must match the layout's id exactly.
      id = R.id.ivMute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_operation_guide;
      ImageView ivOperationGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivOperationGuide == null) {
        break missingId;
      }

      id = R.id.iv_pet_avatar;
      AppImageView ivPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAvatar == null) {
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

      id = R.id.layout_avatar;
      ShapeFrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_bottom_button;
      LinearLayout layoutBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButton == null) {
        break missingId;
      }

      id = R.id.layout_bottom_view;
      ConstraintLayout layoutBottomView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomView == null) {
        break missingId;
      }

      id = R.id.layout_collapse_expand;
      ShapeFrameLayout layoutCollapseExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapseExpand == null) {
        break missingId;
      }

      id = R.id.layout_deep_thinking;
      ShadowLayout layoutDeepThinking = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeepThinking == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_message;
      ShapeConstraintLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layout_operate;
      ShapeLinearLayout layoutOperate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperate == null) {
        break missingId;
      }

      id = R.id.layout_operation_guide;
      ConstraintLayout layoutOperationGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperationGuide == null) {
        break missingId;
      }

      id = R.id.lin_conversation_history;
      LinearLayout linConversationHistory = ViewBindings.findChildViewById(rootView, id);
      if (linConversationHistory == null) {
        break missingId;
      }

      id = R.id.lin_inquiry;
      LinearLayout linInquiry = ViewBindings.findChildViewById(rootView, id);
      if (linInquiry == null) {
        break missingId;
      }

      id = R.id.lin_new_conversation;
      ShapeLinearLayout linNewConversation = ViewBindings.findChildViewById(rootView, id);
      if (linNewConversation == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.sidebarSessionRecyclerView;
      RecyclerView sidebarSessionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sidebarSessionRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_audio_status;
      CustomTextView tvAudioStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioStatus == null) {
        break missingId;
      }

      id = R.id.tv_deep_thinking;
      CustomTextView tvDeepThinking = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepThinking == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      CustomTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_new_plan;
      CustomTextView tvNewPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPlan == null) {
        break missingId;
      }

      id = R.id.tv_operation_guide;
      CustomTextView tvOperationGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationGuide == null) {
        break missingId;
      }

      id = R.id.tv_prohibited_input;
      CustomTextView tvProhibitedInput = ViewBindings.findChildViewById(rootView, id);
      if (tvProhibitedInput == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      CustomTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      RecordButton tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.tv_voice_call;
      CustomTextView tvVoiceCall = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCall == null) {
        break missingId;
      }

      id = R.id.view;
      // Because the field type is View, this check only tests that a view with this id is present,
      // not what kind of view it is.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast once more for the root field, so root and drawerLayout point to the same
      // DrawerLayout.
      return new MessageListBinding((DrawerLayout) rootView, avatar, btnVoiceBroadcast,
          conversationHistory, drawerLayout, etMessage, inputView, ivAvatar, ivBack, ivDismiss,
          ivLocking, ivMasterKey, ivMore, ivMute, ivOperationGuide, ivPetAvatar, ivSend, ivVoice,
          layoutAvatar, layoutBottomButton, layoutBottomView, layoutCollapseExpand,
          layoutDeepThinking, layoutEmpty, layoutMessage, layoutOperate, layoutOperationGuide,
          linConversationHistory, linInquiry, linNewConversation, recyclerView, shadowLayout,
          sidebarSessionRecyclerView, tvAudioStatus, tvDeepThinking, tvEdit, tvNewPlan,
          tvOperationGuide, tvProhibitedInput, tvTitle, tvUnit, tvVoice, tvVoiceCall, view);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name. It throws
    // Resources.NotFoundException instead if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing, so bind never returns null and callers need no null check
    // on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
