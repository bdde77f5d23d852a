/*
 * Binds the item_risk_log_record layout, whose root is a ShapeConstraintLayout from the
 * com.hjq.shape library, to an ImageView and three CustomTextView fields. Calls flow from inflate
 * to bind, which finds each child by id in a fixed order. bind either builds the holder or throws
 * a NullPointerException naming the missing id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ItemRiskLogRecordBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final CustomTextView tvAlertContent;

  @NonNull
  public final CustomTextView tvAlertTitle;

  @NonNull
  public final CustomTextView tvTime;

  private ItemRiskLogRecordBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivNew, @NonNull CustomTextView tvAlertContent,
      @NonNull CustomTextView tvAlertTitle, @NonNull CustomTextView tvTime) {
    this.rootView = rootView;
    this.ivNew = ivNew;
    this.tvAlertContent = tvAlertContent;
    this.tvAlertTitle = tvAlertTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    // Returns the root typed as ShapeConstraintLayout, narrower than the View that ViewBinding
    // requires, so callers can use its own methods without casting.
    return rootView;
  }

  @NonNull
  public static ItemRiskLogRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRiskLogRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is always this layout's root. The parent is used
    // only for layout params.
    View root = inflater.inflate(R.layout.item_risk_log_record, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRiskLogRecordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Checks stop at the first null, so once one view is missing the later views are not looked
      // up.
      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tv_alert_content;
      CustomTextView tvAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertContent == null) {
        break missingId;
      }

      id = R.id.tv_alert_title;
      CustomTextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Requires the root element to be a ShapeConstraintLayout.
      return new ItemRiskLogRecordBinding((ShapeConstraintLayout) rootView, ivNew, tvAlertContent,
          tvAlertTitle, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
