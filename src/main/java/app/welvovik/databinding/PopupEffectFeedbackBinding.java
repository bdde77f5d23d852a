/*
 * Ties the popup_effect_feedback layout to seven typed view fields so callers reach its widgets
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind, and bind can also be given a tree inflated elsewhere. bind fetches each view by id and
 * runs the private constructor only once all seven are found, so an instance never holds a null
 * field. A missing view stops construction with a NullPointerException that names its id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeEditText;

/**
 * 效果反馈弹窗
 */
public final class PopupEffectFeedbackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ShapeConstraintLayout
   * rather than View, so callers get the concrete root type without a cast.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeEditText etContent;

  @NonNull
  public final AppCompatImageView ivDismiss;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvExecuted;

  @NonNull
  public final CustomTextView tvNotImplemented;

  @NonNull
  public final CustomTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PopupEffectFeedbackBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeEditText etContent, @NonNull AppCompatImageView ivDismiss,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvExecuted,
      @NonNull CustomTextView tvNotImplemented, @NonNull CustomTextView tvSubmit,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivDismiss = ivDismiss;
    this.tvCancel = tvCancel;
    this.tvExecuted = tvExecuted;
    this.tvNotImplemented = tvNotImplemented;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEffectFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and comes back detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEffectFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so inflate returns the layout's own root, which bind needs,
    // and not the parent; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.popup_effect_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEffectFeedbackBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.et_content;
      // The lookup searches beneath rootView, and its generic result is cast on assignment, so a
      // view of another class under this id throws ClassCastException here instead of reaching the
      // null check.
      ShapeEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      AppCompatImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_executed;
      CustomTextView tvExecuted = ViewBindings.findChildViewById(rootView, id);
      if (tvExecuted == null) {
        break missingId;
      }

      id = R.id.tv_not_implemented;
      CustomTextView tvNotImplemented = ViewBindings.findChildViewById(rootView, id);
      if (tvNotImplemented == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      CustomTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupEffectFeedbackBinding((ShapeConstraintLayout) rootView, etContent, ivDismiss,
          tvCancel, tvExecuted, tvNotImplemented, tvSubmit, tvTitle);
    }
    // id holds whichever lookup failed first; e.g. if tv_executed is missing, et_content,
    // iv_dismiss and tv_cancel passed and id is R.id.tv_executed, whose package:type/entry name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
