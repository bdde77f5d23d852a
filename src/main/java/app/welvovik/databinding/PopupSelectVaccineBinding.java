/*
 * Binds the popup_select_vaccine layout, rooted at a LinearLayout, to typed fields for a
 * SelectorView, a WheelPicker, an inner LinearLayout and three CustomTextViews. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up the six children by ID in
 * a fixed order and returns the binding only when all exist; otherwise it throws with the name of
 * the first missing ID. The fields are final and public, so callers read views straight from the
 * instance.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.SelectorView;
import app.welvovik.widget.WheelPicker;

public final class PopupSelectVaccineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectorView categorySelectorView;

  @NonNull
  public final WheelPicker categoryWheelView;

  /**
   * Found by ID like the other children and distinct from the root, although it is also a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final CustomTextView tvTitle;

  private PopupSelectVaccineBinding(@NonNull LinearLayout rootView,
      @NonNull SelectorView categorySelectorView, @NonNull WheelPicker categoryWheelView,
      @NonNull LinearLayout timepicker, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvConfirm, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.categorySelectorView = categorySelectorView;
    this.categoryWheelView = categoryWheelView;
    this.timepicker = timepicker;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectVaccineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectVaccineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, which is what bind needs. The parent is only added to below.
    View root = inflater.inflate(R.layout.popup_select_vaccine, parent, false);
    // A true flag with a null parent makes the addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectVaccineBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Each step stores its ID before searching, so the break leaves the failing ID in id. The
    // order is categorySelectorView, categoryWheelView, timepicker, tv_cancel, tv_confirm,
    // tv_title.
    missingId: {
      id = R.id.categorySelectorView;
      SelectorView categorySelectorView = ViewBindings.findChildViewById(rootView, id);
      if (categorySelectorView == null) {
        break missingId;
      }

      id = R.id.categoryWheelView;
      WheelPicker categoryWheelView = ViewBindings.findChildViewById(rootView, id);
      if (categoryWheelView == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root has a
      // different type.
      return new PopupSelectVaccineBinding((LinearLayout) rootView, categorySelectorView,
          categoryWheelView, timepicker, tvCancel, tvConfirm, tvTitle);
    }
    // Example: if only tv_confirm is absent, the first four lookups pass, the break happens at
    // tv_confirm, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
