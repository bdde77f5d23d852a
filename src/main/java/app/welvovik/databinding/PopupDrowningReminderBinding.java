/*
 * Binds the popup_drowning_reminder layout, a ShapeConstraintLayout root with one ImageView and
 * three CustomTextViews. Both inflate methods end in bind. bind looks up the four children in
 * field order and throws a NullPointerException naming the first missing id; otherwise every
 * public field is non-null.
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

public final class PopupDrowningReminderBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Named after its layout id like the other fields; the binding itself sets no text on it.
   */
  @NonNull
  public final CustomTextView petsAreAtRiskOfDrowning;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final CustomTextView viewPetLocation;

  private PopupDrowningReminderBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull CustomTextView petsAreAtRiskOfDrowning,
      @NonNull CustomTextView tvConfirm, @NonNull CustomTextView viewPetLocation) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.petsAreAtRiskOfDrowning = petsAreAtRiskOfDrowning;
    this.tvConfirm = tvConfirm;
    this.viewPetLocation = viewPetLocation;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDrowningReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDrowningReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, which bind casts to
    // ShapeConstraintLayout. Attaching, when asked for, is done by addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_drowning_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDrowningReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pets_are_at_risk_of_drowning;
      CustomTextView petsAreAtRiskOfDrowning = ViewBindings.findChildViewById(rootView, id);
      if (petsAreAtRiskOfDrowning == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.view_pet_location;
      CustomTextView viewPetLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewPetLocation == null) {
        break missingId;
      }

      // Runs only after all four lookups pass; a root of another type throws ClassCastException at
      // this cast.
      return new PopupDrowningReminderBinding((ShapeConstraintLayout) rootView, ivLogo,
          petsAreAtRiskOfDrowning, tvConfirm, viewPetLocation);
    }
    // If view_pet_location alone is absent, the three earlier lookups succeed and the message
    // names view_pet_location in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
