/*
 * Binds the item_medical_history layout, whose root is a LinearLayout, to fields for two
 * ShapeLinearLayout sections, a divider view and a text view. inflate creates the tree and hands
 * it to bind. bind finds the four children in a fixed order and builds the holder, or throws a
 * NullPointerException naming the first id it could not find.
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

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemMedicalHistoryBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the given view to LinearLayout, so a root of another
   * class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout linNoHistoryOfDisease;

  @NonNull
  public final ShapeLinearLayout linSupplementaryMedicalRecords;

  /**
   * Typed as plain View, so whatever view class carries the line id is accepted without a narrower
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CustomTextView tvContent;

  /**
   * Private, so every instance comes from bind with all fields checked as non-null.
   */
  private ItemMedicalHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeLinearLayout linNoHistoryOfDisease,
      @NonNull ShapeLinearLayout linSupplementaryMedicalRecords, @NonNull View line,
      @NonNull CustomTextView tvContent) {
    this.rootView = rootView;
    this.linNoHistoryOfDisease = linNoHistoryOfDisease;
    this.linSupplementaryMedicalRecords = linSupplementaryMedicalRecords;
    this.line = line;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemMedicalHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attachToRoot false so the parent only provides layout params, and attaching
   * happens below. attachToParent true with a null parent throws a NullPointerException from
   * addView.
   */
  @NonNull
  public static ItemMedicalHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_medical_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be used on a view inflated elsewhere, as long as the four ids are all descendants of
   * rootView.
   */
  @NonNull
  public static ItemMedicalHistoryBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and the first null breaks out. If both ShapeLinearLayout
    // sections are absent, only lin_no_history_of_disease is named.
    missingId: {
      id = R.id.lin_no_history_of_disease;
      ShapeLinearLayout linNoHistoryOfDisease = ViewBindings.findChildViewById(rootView, id);
      if (linNoHistoryOfDisease == null) {
        break missingId;
      }

      id = R.id.lin_supplementary_medical_records;
      ShapeLinearLayout linSupplementaryMedicalRecords = ViewBindings.findChildViewById(rootView, id);
      if (linSupplementaryMedicalRecords == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemMedicalHistoryBinding((LinearLayout) rootView, linNoHistoryOfDisease,
          linSupplementaryMedicalRecords, line, tvContent);
    }
    // Reached only through a break, so id holds the failed lookup and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
