/*
 * Binds the item_deworming_record layout: a ConstraintLayout root holding a LinearLayout, a
 * ShapeView and two text views for a date and a day. inflate creates the tree and bind resolves
 * the four children by ID. bind returns a binding only when all four are present; otherwise it
 * throws with the name of the first absent ID.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.view.ShapeView;

public final class ItemDewormingRecordBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the interface's View type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvDay;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view.
   */
  private ItemDewormingRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutData, @NonNull ShapeView shapeView, @NonNull CustomTextView tvDate,
      @NonNull CustomTextView tvDay) {
    this.rootView = rootView;
    this.layoutData = layoutData;
    this.shapeView = shapeView;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDewormingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDewormingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_deworming_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDewormingRecordBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it names the view not found; for example, it
    // holds tv_date if layout_data and shapeView were found but tv_date was not.
    int id;
    missingId: {
      id = R.id.layout_data;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.shapeView;
      ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CustomTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      CustomTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new ItemDewormingRecordBinding((ConstraintLayout) rootView, layoutData, shapeView,
          tvDate, tvDay);
    }
    // The lookup order decides which ID is reported when several are absent: layout_data is
    // checked first, then shapeView, tv_date and tv_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
