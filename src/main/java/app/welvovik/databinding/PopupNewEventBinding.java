/*
 * Binds the popup_new_event layout to seventeen typed child views under a ShapeConstraintLayout
 * root, among them two CustomEditText inputs, a LinearLayout, an ImageButton and a plain View.
 * Callers get an instance from inflate or bind. inflate only builds the tree and delegates, and
 * bind performs every lookup before constructing, so a partly bound instance is never returned.
 * The fields are final and public, and the layout must keep all seventeen ids for bind to succeed.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomEditText;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class PopupNewEventBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final CustomTextView contentDetails;

  @NonNull
  public final CustomEditText etContentDetails;

  @NonNull
  public final CustomEditText etTitle;

  @NonNull
  public final CustomTextView eventTitle;

  @NonNull
  public final ImageButton ivDismiss;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final CustomTextView reminderTime;

  @NonNull
  public final CustomTextView tvBack;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvContentDetails;

  @NonNull
  public final CustomTextView tvEventTitle;

  @NonNull
  public final CustomTextView tvExpirationReminder;

  @NonNull
  public final CustomTextView tvReminderTime;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final CustomTextView tvSelectTime;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Typed as plain View, so any widget with id view satisfies the lookup; callers must cast to
   * reach anything more specific.
   */
  @NonNull
  public final View view;

  /**
   * Private, so every instance comes from bind, which guarantees each argument was found.
   */
  private PopupNewEventBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull CustomTextView contentDetails, @NonNull CustomEditText etContentDetails,
      @NonNull CustomEditText etTitle, @NonNull CustomTextView eventTitle,
      @NonNull ImageButton ivDismiss, @NonNull LinearLayout layoutEdit,
      @NonNull CustomTextView reminderTime, @NonNull CustomTextView tvBack,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvContentDetails,
      @NonNull CustomTextView tvEventTitle, @NonNull CustomTextView tvExpirationReminder,
      @NonNull CustomTextView tvReminderTime, @NonNull CustomTextView tvSave,
      @NonNull CustomTextView tvSelectTime, @NonNull CustomTextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.contentDetails = contentDetails;
    this.etContentDetails = etContentDetails;
    this.etTitle = etTitle;
    this.eventTitle = eventTitle;
    this.ivDismiss = ivDismiss;
    this.layoutEdit = layoutEdit;
    this.reminderTime = reminderTime;
    this.tvBack = tvBack;
    this.tvCancel = tvCancel;
    this.tvContentDetails = tvContentDetails;
    this.tvEventTitle = tvEventTitle;
    this.tvExpirationReminder = tvExpirationReminder;
    this.tvReminderTime = tvReminderTime;
    this.tvSave = tvSave;
    this.tvSelectTime = tvSelectTime;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNewEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout_ attributes have no
    // parent to apply to and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNewEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the popup's own root instead of parent, which bind
    // needs to cast; parent still shapes the layout params.
    View root = inflater.inflate(R.layout.popup_new_event, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNewEventBinding bind(@NonNull View rootView) {
    int id;
    // Seventeen lookups run in declaration order, and each break jumps past the return with id
    // left on the view that failed. For example, if tv_save is absent, the thirteen lookups before
    // it pass, id holds R.id.tv_save, and only that name is reported even if later ids are missing
    // too.
    missingId: {
      id = R.id.content_details;
      CustomTextView contentDetails = ViewBindings.findChildViewById(rootView, id);
      if (contentDetails == null) {
        break missingId;
      }

      id = R.id.et_content_details;
      // The generic lookup's cast happens at this assignment, so a view under et_content_details
      // that is not a CustomEditText throws ClassCastException rather than breaking.
      CustomEditText etContentDetails = ViewBindings.findChildViewById(rootView, id);
      if (etContentDetails == null) {
        break missingId;
      }

      id = R.id.et_title;
      CustomEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.event_title;
      CustomTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageButton ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.reminder_time;
      CustomTextView reminderTime = ViewBindings.findChildViewById(rootView, id);
      if (reminderTime == null) {
        break missingId;
      }

      id = R.id.tv_back;
      CustomTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content_details;
      CustomTextView tvContentDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDetails == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      CustomTextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tv_expiration_reminder;
      CustomTextView tvExpirationReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationReminder == null) {
        break missingId;
      }

      id = R.id.tv_reminder_time;
      CustomTextView tvReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderTime == null) {
        break missingId;
      }

      id = R.id.tv_save;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      CustomTextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      // A view of any type is accepted here, so only absence can fail this step.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a
      // ShapeConstraintLayout.
      return new PopupNewEventBinding((ShapeConstraintLayout) rootView, contentDetails,
          etContentDetails, etTitle, eventTitle, ivDismiss, layoutEdit, reminderTime, tvBack,
          tvCancel, tvContentDetails, tvEventTitle, tvExpirationReminder, tvReminderTime, tvSave,
          tvSelectTime, tvTitle, view);
    }
    // Reachable only by a break; getResourceName turns the int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
