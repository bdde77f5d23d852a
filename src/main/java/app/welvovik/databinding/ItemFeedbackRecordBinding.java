/*
 * Binds one feedback record item, whose root is a ShapeConstraintLayout from the imported shape
 * library. The layout holds text views in pairs, one named plainly (such as feedbackReason) and
 * one with a tv prefix and the same name. It also holds tvTime, an image container, a divider-like
 * plain View and a constraint Barrier. bind requires all fourteen children, checks them in a fixed
 * order and throws on the first missing id. inflate only creates the tree, optionally attaches it
 * and defers to bind.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ItemFeedbackRecordBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is found by id like any child, so its id must be declared in the
   * layout or bind fails even though it is a helper, not content.
   */
  @NonNull
  public final Barrier barrierImageContent;

  /**
   * contactPhoneNumber and tvContactPhoneNumber are separate views with separate ids, and each
   * must exist for bind to succeed; the other plain and tv-prefixed pairs follow the same rule.
   */
  @NonNull
  public final CustomTextView contactPhoneNumber;

  @NonNull
  public final CustomTextView feedbackContent;

  @NonNull
  public final CustomTextView feedbackReason;

  @NonNull
  public final CustomTextView imageCredentials;

  @NonNull
  public final LinearLayout layoutImage;

  /**
   * Held as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CustomTextView processingTime;

  @NonNull
  public final CustomTextView tvContactPhoneNumber;

  @NonNull
  public final CustomTextView tvFeedbackContent;

  @NonNull
  public final CustomTextView tvFeedbackReason;

  @NonNull
  public final CustomTextView tvImageCredentials;

  @NonNull
  public final CustomTextView tvProcessingTime;

  @NonNull
  public final CustomTextView tvTime;

  /**
   * Only bind calls this, after all fourteen lookups returned non-null views.
   */
  private ItemFeedbackRecordBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull Barrier barrierImageContent, @NonNull CustomTextView contactPhoneNumber,
      @NonNull CustomTextView feedbackContent, @NonNull CustomTextView feedbackReason,
      @NonNull CustomTextView imageCredentials, @NonNull LinearLayout layoutImage,
      @NonNull View line, @NonNull CustomTextView processingTime,
      @NonNull CustomTextView tvContactPhoneNumber, @NonNull CustomTextView tvFeedbackContent,
      @NonNull CustomTextView tvFeedbackReason, @NonNull CustomTextView tvImageCredentials,
      @NonNull CustomTextView tvProcessingTime, @NonNull CustomTextView tvTime) {
    this.rootView = rootView;
    this.barrierImageContent = barrierImageContent;
    this.contactPhoneNumber = contactPhoneNumber;
    this.feedbackContent = feedbackContent;
    this.feedbackReason = feedbackReason;
    this.imageCredentials = imageCredentials;
    this.layoutImage = layoutImage;
    this.line = line;
    this.processingTime = processingTime;
    this.tvContactPhoneNumber = tvContactPhoneNumber;
    this.tvFeedbackContent = tvFeedbackContent;
    this.tvFeedbackReason = tvFeedbackReason;
    this.tvImageCredentials = tvImageCredentials;
    this.tvProcessingTime = tvProcessingTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    // Returned with the ShapeConstraintLayout type, so callers can use that class's methods
    // without casting.
    return rootView;
  }

  @NonNull
  public static ItemFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the item root; the parent, if any, only
    // provides layout params at this step.
    View root = inflater.inflate(R.layout.item_feedback_record, parent, false);
    // A true flag requires a non-null parent, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackRecordBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run from barrier_image_content through tv_time. If line and tv_time are both
    // missing, the break happens at line, so the message names line and tv_time is never queried.
    missingId: {
      id = R.id.barrier_image_content;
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

      id = R.id.layout_image;
      LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.line;
      // Any view type satisfies this lookup because the target type is plain View.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.processing_time;
      CustomTextView processingTime = ViewBindings.findChildViewById(rootView, id);
      if (processingTime == null) {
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

      id = R.id.tv_processing_time;
      CustomTextView tvProcessingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root of any other type than
      // ShapeConstraintLayout throws ClassCastException here.
      return new ItemFeedbackRecordBinding((ShapeConstraintLayout) rootView, barrierImageContent,
          contactPhoneNumber, feedbackContent, feedbackReason, imageCredentials, layoutImage, line,
          processingTime, tvContactPhoneNumber, tvFeedbackContent, tvFeedbackReason,
          tvImageCredentials, tvProcessingTime, tvTime);
    }
    // Resolves the failing id to its package:id/name form so the exception identifies the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
