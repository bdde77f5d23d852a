/*
 * Gives typed, non-null access to the fifteen named views of the activity_feedback_progress
 * layout. Each inflate overload builds the tree from that resource and hands the root to bind.
 * bind looks up every view by id in a fixed order, and only once all are found does it construct
 * the object with the root cast to ConstraintLayout. The first absent id becomes a
 * NullPointerException whose message carries that id's resource name. No field changes after
 * construction.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class ActivityFeedbackProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper view with nothing to draw, yet it carries an id in the
   * tree and is just as required here as any visible view.
   */
  @NonNull
  public final Barrier barrierImageContent;

  /**
   * contactPhoneNumber and tvContactPhoneNumber are bound under two separate ids, so they are two
   * different views. The same pairing holds for content, reason and image credentials.
   */
  @NonNull
  public final CustomTextView contactPhoneNumber;

  @NonNull
  public final CustomTextView feedbackContent;

  @NonNull
  public final CustomTextView feedbackReason;

  @NonNull
  public final CustomTextView imageCredentials;

  /**
   * iv_back and tv_title are also used by other layouts, but each lookup searches only this
   * binding's own tree, so the name match does not make the bindings share views.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSubmitSuccessfully;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final CustomTextView tvContactPhoneNumber;

  @NonNull
  public final CustomTextView tvFeedbackContent;

  @NonNull
  public final CustomTextView tvFeedbackReason;

  @NonNull
  public final CustomTextView tvImageCredentials;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvViewMyFeedback;

  /**
   * Only bind calls this, after checking every view for null. All sixteen assignments happen once
   * here, and the final fields never change afterward.
   */
  private ActivityFeedbackProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierImageContent, @NonNull CustomTextView contactPhoneNumber,
      @NonNull CustomTextView feedbackContent, @NonNull CustomTextView feedbackReason,
      @NonNull CustomTextView imageCredentials, @NonNull ImageView ivBack,
      @NonNull ImageView ivSubmitSuccessfully, @NonNull LinearLayout layoutImage,
      @NonNull CustomTextView tvContactPhoneNumber, @NonNull CustomTextView tvFeedbackContent,
      @NonNull CustomTextView tvFeedbackReason, @NonNull CustomTextView tvImageCredentials,
      @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvViewMyFeedback) {
    this.rootView = rootView;
    this.barrierImageContent = barrierImageContent;
    this.contactPhoneNumber = contactPhoneNumber;
    this.feedbackContent = feedbackContent;
    this.feedbackReason = feedbackReason;
    this.imageCredentials = imageCredentials;
    this.ivBack = ivBack;
    this.ivSubmitSuccessfully = ivSubmitSuccessfully;
    this.layoutImage = layoutImage;
    this.tvContactPhoneNumber = tvContactPhoneNumber;
    this.tvFeedbackContent = tvFeedbackContent;
    this.tvFeedbackReason = tvFeedbackReason;
    this.tvImageCredentials = tvImageCredentials;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvViewMyFeedback = tvViewMyFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view that inflate may already have added to a parent. Callers that did not
    // attach it must add it themselves.
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root is neither given container layout
    // params nor added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than parent.
    // That root is what bind needs.
    View root = inflater.inflate(R.layout.activity_feedback_progress, parent, false);
    if (attachToParent) {
      // Guarded by the flag; with attachToParent true and parent null, this call would throw
      // before any binding takes place.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackProgressBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    // Checks run from barrier_image_content down to tv_view_my_feedback. If both tv_time and
    // tv_view_my_feedback are missing, only tv_time is reported, because the block exits at the
    // first failure.
    missingId: {
      id = R.id.barrier_image_content;
      // findChildViewById is generic, so a view found under this id but of a class other than
      // Barrier fails the assignment with ClassCastException instead of returning null.
      Barrier barrierImageContent = ViewBindings.findChildViewById(rootView, id);
      if (barrierImageContent == null) {
        break missingId;
      }

      id = R.id.contact_phone_number;
      CustomTextView contactPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneNumber == null) {
        break missingId;
      }

      id = R.id.feedback_content;
      CustomTextView feedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.feedback_reason;
      CustomTextView feedbackReason = ViewBindings.findChildViewById(rootView, id);
      if (feedbackReason == null) {
        break missingId;
      }

      id = R.id.image_credentials;
      CustomTextView imageCredentials = ViewBindings.findChildViewById(rootView, id);
      if (imageCredentials == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_submit_successfully;
      ImageView ivSubmitSuccessfully = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmitSuccessfully == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone_number;
      CustomTextView tvContactPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_feedback_content;
      CustomTextView tvFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackContent == null) {
        break missingId;
      }

      id = R.id.tv_feedback_reason;
      CustomTextView tvFeedbackReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackReason == null) {
        break missingId;
      }

      id = R.id.tv_image_credentials;
      CustomTextView tvImageCredentials = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCredentials == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_my_feedback;
      CustomTextView tvViewMyFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMyFeedback == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast requires the layout root itself to
      // be a ConstraintLayout.
      return new ActivityFeedbackProgressBinding((ConstraintLayout) rootView,
          barrierImageContent, contactPhoneNumber, feedbackContent, feedbackReason,
          imageCredentials, ivBack, ivSubmitSuccessfully, layoutImage, tvContactPhoneNumber,
          tvFeedbackContent, tvFeedbackReason, tvImageCredentials, tvTime, tvTitle,
          tvViewMyFeedback);
    }
    // Uses whichever id was assigned last before the break, which is exactly the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
