/*
 * Declares the data-binding type for the test_new_event_popup layout: sixteen public final view
 * fields plus static inflate and bind entry points. The class is abstract, and its static methods
 * hand work to ViewDataBinding and DataBindingUtil, which return an instance of a concrete
 * subclass that fills every field through this constructor. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(), so callers usually need only the inflater, or the
 * inflater plus a parent.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.welvovik.R;
import app.welvovik.widget.CustomEditText;
import app.welvovik.widget.CustomTextView;

public abstract class TestNewEventPopupBinding extends ViewDataBinding {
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
   * Subclasses pass the binding component, the root view and the number of observable fields they
   * track to ViewDataBinding, then the views in field order. The order must match exactly because
   * many parameters share the CustomTextView type, so a swap would still compile.
   */
  public TestNewEventPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView contentDetails, CustomEditText etContentDetails, CustomEditText etTitle,
      CustomTextView eventTitle, ImageButton ivDismiss, LinearLayout layoutEdit,
      CustomTextView reminderTime, CustomTextView tvBack, CustomTextView tvCancel,
      CustomTextView tvContentDetails, CustomTextView tvEventTitle,
      CustomTextView tvExpirationReminder, CustomTextView tvReminderTime, CustomTextView tvSave,
      CustomTextView tvSelectTime, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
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
  }

  @NonNull
  public static TestNewEventPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestNewEventPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false mean the popup is inflated detached, with no parent layout params
    // applied to its root.
    return ViewDataBinding.<TestNewEventPopupBinding>inflateInternal(inflater, R.layout.test_new_event_popup, null, false, bindingComponent);
  }

  @NonNull
  public static TestNewEventPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestNewEventPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout, attaching it to root if attachToRoot says so, and then
    // binds the inflated views.
    return ViewDataBinding.<TestNewEventPopupBinding>inflateInternal(inflater, R.layout.test_new_event_popup, root, attachToRoot, bindingComponent);
  }

  public static TestNewEventPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestNewEventPopupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The helper looks up the binding for this layout id on an existing view and returns the
    // general ViewDataBinding type, hence the cast.
    return (TestNewEventPopupBinding)bind(bindingComponent, view, R.layout.test_new_event_popup);
  }
}
