/*
 * Binds the activity_write_delivery_info layout, whose root is a ConstraintLayout, to twelve typed
 * fields, including three CustomShapeEditText inputs. Both inflate overloads inflate the layout
 * and return bind's result. bind looks up each view by id in declaration order. It constructs the
 * binding only if all twelve views are present, and otherwise throws a NullPointerException that
 * names the first missing id. The private constructor assigns every field once, so callers can
 * read any field without null checks.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomShapeEditText;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;

@SuppressWarnings("unused")
public final class ActivityWriteDeliveryInfoBinding implements ViewBinding {
  /**
   * Private, with getRoot returning it as a ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView address;

  @NonNull
  public final CustomTextView detailedAddress;

  @NonNull
  public final CustomShapeEditText etContentDetails;

  @NonNull
  public final CustomShapeEditText etDetailedAddress;

  @NonNull
  public final CustomShapeEditText etPhoneNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeLinearLayout layoutContactInformation;

  @NonNull
  public final ShapeView line;

  @NonNull
  public final CustomTextView tvMapSiteSelection;

  @NonNull
  public final CustomTextView tvSelectDeliveryAddress;

  @NonNull
  public final CustomTextView tvSubmit;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Only bind calls this, and only after every argument has passed its null check.
   */
  private ActivityWriteDeliveryInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView address, @NonNull CustomTextView detailedAddress,
      @NonNull CustomShapeEditText etContentDetails, @NonNull CustomShapeEditText etDetailedAddress,
      @NonNull CustomShapeEditText etPhoneNumber, @NonNull ImageView ivBack,
      @NonNull ShapeLinearLayout layoutContactInformation, @NonNull ShapeView line,
      @NonNull CustomTextView tvMapSiteSelection, @NonNull CustomTextView tvSelectDeliveryAddress,
      @NonNull CustomTextView tvSubmit, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.address = address;
    this.detailedAddress = detailedAddress;
    this.etContentDetails = etContentDetails;
    this.etDetailedAddress = etDetailedAddress;
    this.etPhoneNumber = etPhoneNumber;
    this.ivBack = ivBack;
    this.layoutContactInformation = layoutContactInformation;
    this.line = line;
    this.tvMapSiteSelection = tvMapSiteSelection;
    this.tvSelectDeliveryAddress = tvSelectDeliveryAddress;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so the root is built without parent layout
   * params and left detached.
   */
  @NonNull
  public static ActivityWriteDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater derive layout params from
    // it without attaching. root is therefore the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_write_delivery_info, parent, false);
    // If this is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated instance of this layout, not only one from inflate, provided
   * rootView is that layout's root ConstraintLayout.
   */
  @NonNull
  public static ActivityWriteDeliveryInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The shared id variable is updated before every lookup; the code after the block relies on
      // it to report the failing id.
      id = R.id.address;
      CustomTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.detailed_address;
      CustomTextView detailedAddress = ViewBindings.findChildViewById(rootView, id);
      if (detailedAddress == null) {
        break missingId;
      }

      id = R.id.et_content_details;
      // A view found under this id but of another class fails the assignment with a
      // ClassCastException rather than taking the missing-view path.
      CustomShapeEditText etContentDetails = ViewBindings.findChildViewById(rootView, id);
      if (etContentDetails == null) {
        break missingId;
      }

      id = R.id.et_detailed_address;
      CustomShapeEditText etDetailedAddress = ViewBindings.findChildViewById(rootView, id);
      if (etDetailedAddress == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      CustomShapeEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_contact_information;
      ShapeLinearLayout layoutContactInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactInformation == null) {
        break missingId;
      }

      id = R.id.line;
      ShapeView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_map_site_selection;
      CustomTextView tvMapSiteSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvMapSiteSelection == null) {
        break missingId;
      }

      id = R.id.tv_select_delivery_address;
      CustomTextView tvSelectDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      CustomTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws a ClassCastException if rootView has a different
      // class.
      return new ActivityWriteDeliveryInfoBinding((ConstraintLayout) rootView, address,
          detailedAddress, etContentDetails, etDetailedAddress, etPhoneNumber, ivBack,
          layoutContactInformation, line, tvMapSiteSelection, tvSelectDeliveryAddress, tvSubmit,
          tvTitle);
    }
    // Because the checks run in order, if both iv_back and tv_submit were missing, the message
    // would name only iv_back, as a full name of the form package:id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception propagates out of both inflate overloads as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
