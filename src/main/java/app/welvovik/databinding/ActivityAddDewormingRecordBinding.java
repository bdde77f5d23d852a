/*
 * Holds typed references to the views of the activity_add_deworming_record layout so callers can
 * reach them without repeated id lookups. A caller gets an instance through inflate, which builds
 * the view tree and passes its root to bind, or calls bind directly on a tree that is already
 * inflated. bind resolves every listed child by id and only then calls the private constructor, so
 * each public field is non-null once an instance exists, and a missing child raises
 * NullPointerException instead. The object keeps no other state and its fields are final, so the
 * references never change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActivityAddDewormingRecordBinding implements ViewBinding {
  /**
   * The layout's top view, exposed through getRoot; bind casts the root it receives to
   * ConstraintLayout, so a layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNotes;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ShapeLinearLayout layoutContent;

  @NonNull
  public final ShapeLinearLayout layoutSelectDate;

  @NonNull
  public final LinearLayout layoutSelectVaccine;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final ShapeFrameLayout layoutUploadPicture;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvVaccineType;

  /**
   * Private, so bind is the only path to an instance; several parameters share a type, so they are
   * matched by position only, and the order here must match the call in bind or fields would
   * silently hold the wrong views.
   */
  private ActivityAddDewormingRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etNotes, @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull AppImageView ivPicture, @NonNull ShapeLinearLayout layoutContent,
      @NonNull ShapeLinearLayout layoutSelectDate, @NonNull LinearLayout layoutSelectVaccine,
      @NonNull LinearLayout layoutTime, @NonNull ShapeFrameLayout layoutUploadPicture,
      @NonNull CustomTextView tvSave, @NonNull CustomTextView tvTime,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvVaccineType) {
    this.rootView = rootView;
    this.etNotes = etNotes;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivPicture = ivPicture;
    this.layoutContent = layoutContent;
    this.layoutSelectDate = layoutSelectDate;
    this.layoutSelectVaccine = layoutSelectVaccine;
    this.layoutTime = layoutTime;
    this.layoutUploadPicture = layoutUploadPicture;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVaccineType = tvVaccineType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind received, not a copy, so changes made through it show
    // in the displayed tree.
    return rootView;
  }

  @NonNull
  public static ActivityAddDewormingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params are not resolved against any container, and the
    // returned tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDewormingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which bind needs; parent is still passed so the root's layout params can be computed, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_add_deworming_record, parent, false);
    // parent is dereferenced here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDewormingRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.et_notes;
      // findChildViewById searches the descendants of rootView and its generic result takes the
      // variable's type, so a view with this id but another class would fail with
      // ClassCastException at this assignment.
      EditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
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

      id = R.id.iv_picture;
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ShapeLinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_select_date;
      ShapeLinearLayout layoutSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectDate == null) {
        break missingId;
      }

      id = R.id.layout_select_vaccine;
      LinearLayout layoutSelectVaccine = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectVaccine == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_upload_picture;
      ShapeFrameLayout layoutUploadPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadPicture == null) {
        break missingId;
      }

      id = R.id.tv_save;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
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

      id = R.id.tv_vaccine_type;
      CustomTextView tvVaccineType = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccineType == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the root itself to be
      // a ConstraintLayout.
      return new ActivityAddDewormingRecordBinding((ConstraintLayout) rootView, etNotes, ivAvatar,
          ivBack, ivPicture, layoutContent, layoutSelectDate, layoutSelectVaccine, layoutTime,
          layoutUploadPicture, tvSave, tvTime, tvTitle, tvVaccineType);
    }
    // id still holds the lookup that failed, so the message names that view, e.g.
    // "app.welvovik:id/et_notes".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
