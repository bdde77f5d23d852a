/*
 * Binds a screen layout rooted in a DrawerLayout to typed, final view references, so callers can
 * reach its widgets without doing their own lookups. Both inflate overloads build the layout from
 * R.layout.activity_new_rehabilitation_schedule and hand the root to bind. bind finds each child
 * by id in a fixed order and passes the results to the private constructor. bind either returns a
 * fully populated instance or throws, so every public field is non-null once an instance exists.
 * The root is stored twice: as the private rootView returned by getRoot and as the public
 * drawerLayout field.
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
import app.welvovik.widget.AutoScrollRecyclerView;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.RecordButton;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.lihang.ShadowLayout;
import com.beltavio.inputview.InputView;

/**
 * Instances come only through bind, called directly or through inflate. Each instance keeps
 * nothing but the references fixed at construction, so it serves one inflated view tree, and a new
 * tree needs a new binding.
 */
public final class ActivityNewRehabilitationScheduleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; it is the
   * same object as drawerLayout, because bind fills both from its rootView argument.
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
   * Not looked up by id: bind casts the root itself into this field, so it holds the same
   * DrawerLayout that getRoot returns.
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
  public final AutoScrollRecyclerView messageList;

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
   * Typed as RecordButton, so the view carrying R.id.tvVoice in the layout must be a RecordButton
   * or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final RecordButton tvVoice;

  @NonNull
  public final CustomTextView tvVoiceCall;

  /**
   * Declared as plain View, so a view of any class with R.id.view passes the lookup, and callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so bind is its only caller, and it assigns without checks because bind has already
   * rejected nulls. Parameters are positional and many share a type (ten are CustomTextView), so
   * swapping two arguments in bind would still compile and wire the wrong widgets.
   */
  private ActivityNewRehabilitationScheduleBinding(@NonNull DrawerLayout rootView,
      @NonNull AppImageView avatar, @NonNull SwitchButton btnVoiceBroadcast,
      @NonNull CustomTextView conversationHistory, @NonNull DrawerLayout drawerLayout,
      @NonNull EditText etMessage, @NonNull InputView inputView, @NonNull AppImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageButton ivDismiss,
      @NonNull ShapeImageView ivLocking, @NonNull ImageView ivMasterKey, @NonNull ImageView ivMore,
      @NonNull ImageView ivMute, @NonNull ImageView ivOperationGuide,
      @NonNull AppImageView ivPetAvatar, @NonNull ImageView ivSend, @NonNull ImageView ivVoice,
      @NonNull ShapeFrameLayout layoutAvatar, @NonNull LinearLayout layoutBottomButton,
      @NonNull ConstraintLayout layoutBottomView, @NonNull ShapeFrameLayout layoutCollapseExpand,
      @NonNull ShadowLayout layoutDeepThinking, @NonNull LinearLayout layoutEmpty,
      @NonNull ShapeConstraintLayout layoutMessage, @NonNull ShapeLinearLayout layoutOperate,
      @NonNull ConstraintLayout layoutOperationGuide, @NonNull LinearLayout linConversationHistory,
      @NonNull LinearLayout linInquiry, @NonNull ShapeLinearLayout linNewConversation,
      @NonNull AutoScrollRecyclerView messageList, @NonNull RecyclerView recyclerView,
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
    this.messageList = messageList;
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

  /**
   * No lookup happens here; the value was fixed when bind succeeded.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the XML root element are not turned into
   * LayoutParams; the returned binding's root is detached.
   */
  @NonNull
  public static ActivityNewRehabilitationScheduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced to add the root.
   */
  @NonNull
  public static ActivityNewRehabilitationScheduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches afterwards, so the inflater returns the
    // layout's own root rather than the parent, which is the view bind needs. A non-null parent
    // still supplies LayoutParams generated from the root's XML attributes.
    View root = inflater.inflate(R.layout.activity_new_rehabilitation_schedule, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing view, the root is
      // already inside the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that is already inflated, from inflate or from elsewhere. The root must be a
   * DrawerLayout: once the first three lookups pass, any other root fails at the cast with
   * ClassCastException rather than the NullPointerException used for missing children.
   */
  @NonNull
  public static ActivityNewRehabilitationScheduleBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path after it, with id
    // still holding the failing resource. The label and the later String local share a name but
    // live in separate Java namespaces, so they do not clash.
    missingId: {
      // id is assigned before each search, and that lets the error path report the right view. A
      // new lookup added without first updating id would report the previous view's id.
      id = R.id.avatar;
      // findChildViewById is generic, so its result is cast to the variable's declared type. A
      // view that has this id but a different class fails here with ClassCastException instead of
      // being reported as missing.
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

      // The root is cast, not searched for, so id is not updated here and a failure at this step
      // cannot reach the missing-id message.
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

      // Trace: if layout_message were absent, every lookup above succeeds, id becomes
      // R.id.layout_message, and the break skips all later lookups and the constructor. The thrown
      // message then names layout_message.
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

      id = R.id.message_list;
      AutoScrollRecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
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

      // The final check; reaching the constructor call below requires every lookup in the block to
      // have found a view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast again and passed twice, as rootView and as drawerLayout; the arguments
      // follow the constructor's parameter order exactly.
      return new ActivityNewRehabilitationScheduleBinding((DrawerLayout) rootView, avatar,
          btnVoiceBroadcast, conversationHistory, drawerLayout, etMessage, inputView, ivAvatar,
          ivBack, ivDismiss, ivLocking, ivMasterKey, ivMore, ivMute, ivOperationGuide, ivPetAvatar,
          ivSend, ivVoice, layoutAvatar, layoutBottomButton, layoutBottomView, layoutCollapseExpand,
          layoutDeepThinking, layoutEmpty, layoutMessage, layoutOperate, layoutOperationGuide,
          linConversationHistory, linInquiry, linNewConversation, messageList, recyclerView,
          shadowLayout, sidebarSessionRecyclerView, tvAudioStatus, tvDeepThinking, tvEdit,
          tvNewPlan, tvOperationGuide, tvProhibitedInput, tvTitle, tvUnit, tvVoice, tvVoiceCall,
          view);
    }
    // Reached only through a break, so id names the first missing view in lookup order.
    // getResourceName returns the package:type/entry form, for example app.welvovik:id/tv_title if
    // the title view were absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract, so callers never
    // receive a partly bound instance. Nothing catches it here, so it reaches whoever called bind
    // or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
