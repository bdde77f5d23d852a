/*
 * Binds the item_drug layout: a ShapeConstraintLayout root with a type image and four text views
 * for name, dosage, duration and additional info. Callers either inflate the layout through one of
 * the inflate overloads or pass an existing tree to bind. Both paths end in bind, which looks up
 * the five children in order. It stops at the first missing one and throws a NullPointerException
 * carrying its resource name.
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

public final class ItemDrugBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final CustomTextView tvAdditionalInfo;

  @NonNull
  public final CustomTextView tvDosage;

  @NonNull
  public final CustomTextView tvDuration;

  @NonNull
  public final CustomTextView tvName;

  private ItemDrugBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView ivType,
      @NonNull CustomTextView tvAdditionalInfo, @NonNull CustomTextView tvDosage,
      @NonNull CustomTextView tvDuration, @NonNull CustomTextView tvName) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.tvAdditionalInfo = tvAdditionalInfo;
    this.tvDosage = tvDosage;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrugBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the item root itself; the optional attach
    // happens next.
    View root = inflater.inflate(R.layout.item_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrugBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and falling through to
    // the throw.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_additional_info;
      CustomTextView tvAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.tv_dosage;
      CustomTextView tvDosage = ViewBindings.findChildViewById(rootView, id);
      if (tvDosage == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      CustomTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting requires a ShapeConstraintLayout root; a view of another type raises
      // ClassCastException.
      return new ItemDrugBinding((ShapeConstraintLayout) rootView, ivType, tvAdditionalInfo,
          tvDosage, tvDuration, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree that lacks only tv_duration passes the first three checks and reaches
    // here with id set to tv_duration.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
