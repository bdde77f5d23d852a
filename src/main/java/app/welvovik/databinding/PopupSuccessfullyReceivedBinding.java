/*
 * Binds the popup_successfully_received layout to typed fields for its eleven required child
 * views. inflate creates the view tree from that layout and forwards the root to bind. bind
 * resolves every child by id in a fixed order: the four images, then the share layout and the
 * button row, then the five text views. Any absent child stops the process with an exception that
 * names the missing id. The resulting object gives callers the ConstraintLayout root through
 * getRoot and each child through a public final field that never changes after construction.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class PopupSuccessfullyReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivGetNewcomerRewards;

  @NonNull
  public final ImageView ivScatterFlowers;

  @NonNull
  public final ImageView ivShadowSuccessfullyReceived;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout. It is looked up like any other
   * child, not treated as the root.
   */
  @NonNull
  public final ConstraintLayout layoutShareHappiness;

  /**
   * Declared as LinearLayout; a view with R.id.lin_button of another type makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout linButton;

  @NonNull
  public final CustomTextView tvEachSuccessfulInvitation;

  @NonNull
  public final CustomTextView tvFoodCouponsHaveBeenIssued;

  @NonNull
  public final CustomTextView tvInviteFriendsNow;

  @NonNull
  public final CustomTextView tvLater;

  @NonNull
  public final CustomTextView tvShareHappiness;

  /**
   * Reached only from bind once all eleven lookups have succeeded, so no field is ever null.
   */
  private PopupSuccessfullyReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCenter, @NonNull ImageView ivGetNewcomerRewards,
      @NonNull ImageView ivScatterFlowers, @NonNull ImageView ivShadowSuccessfullyReceived,
      @NonNull ConstraintLayout layoutShareHappiness, @NonNull LinearLayout linButton,
      @NonNull CustomTextView tvEachSuccessfulInvitation,
      @NonNull CustomTextView tvFoodCouponsHaveBeenIssued,
      @NonNull CustomTextView tvInviteFriendsNow, @NonNull CustomTextView tvLater,
      @NonNull CustomTextView tvShareHappiness) {
    this.rootView = rootView;
    this.ivCenter = ivCenter;
    this.ivGetNewcomerRewards = ivGetNewcomerRewards;
    this.ivScatterFlowers = ivScatterFlowers;
    this.ivShadowSuccessfullyReceived = ivShadowSuccessfullyReceived;
    this.layoutShareHappiness = layoutShareHappiness;
    this.linButton = linButton;
    this.tvEachSuccessfulInvitation = tvEachSuccessfulInvitation;
    this.tvFoodCouponsHaveBeenIssued = tvFoodCouponsHaveBeenIssued;
    this.tvInviteFriendsNow = tvInviteFriendsNow;
    this.tvLater = tvLater;
    this.tvShareHappiness = tvShareHappiness;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSuccessfullyReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSuccessfullyReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater create layout params for the root while attach stays
    // false. The manual addView below then does the attaching, and it requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_successfully_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing child throws even after addView
    // has already placed the root in the parent.
    return bind(root);
  }

  @NonNull
  public static PopupSuccessfullyReceivedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block works like a goto: each null result breaks to the code after the block,
    // and id still holds the id just tried.
    missingId: {
      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_get_newcomer_rewards;
      ImageView ivGetNewcomerRewards = ViewBindings.findChildViewById(rootView, id);
      if (ivGetNewcomerRewards == null) {
        break missingId;
      }

      id = R.id.iv_scatter_flowers;
      ImageView ivScatterFlowers = ViewBindings.findChildViewById(rootView, id);
      if (ivScatterFlowers == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several views are missing. For
      // example, if both iv_shadow_successfully_received and tv_later are absent, only the shadow
      // image is named.
      id = R.id.iv_shadow_successfully_received;
      ImageView ivShadowSuccessfullyReceived = ViewBindings.findChildViewById(rootView, id);
      if (ivShadowSuccessfullyReceived == null) {
        break missingId;
      }

      id = R.id.layout_share_happiness;
      // ViewBindings searches the children of rootView for the id, so a match on the root itself
      // does not satisfy this lookup.
      ConstraintLayout layoutShareHappiness = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareHappiness == null) {
        break missingId;
      }

      id = R.id.lin_button;
      LinearLayout linButton = ViewBindings.findChildViewById(rootView, id);
      if (linButton == null) {
        break missingId;
      }

      id = R.id.tv_each_successful_invitation;
      CustomTextView tvEachSuccessfulInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvEachSuccessfulInvitation == null) {
        break missingId;
      }

      id = R.id.tv_food_coupons_have_been_issued;
      CustomTextView tvFoodCouponsHaveBeenIssued = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCouponsHaveBeenIssued == null) {
        break missingId;
      }

      id = R.id.tv_invite_friends_now;
      CustomTextView tvInviteFriendsNow = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriendsNow == null) {
        break missingId;
      }

      id = R.id.tv_later;
      CustomTextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_share_happiness;
      CustomTextView tvShareHappiness = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHappiness == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new PopupSuccessfullyReceivedBinding((ConstraintLayout) rootView, ivCenter,
          ivGetNewcomerRewards, ivScatterFlowers, ivShadowSuccessfullyReceived,
          layoutShareHappiness, linButton, tvEachSuccessfulInvitation,
          tvFoodCouponsHaveBeenIssued, tvInviteFriendsNow, tvLater, tvShareHappiness);
    }
    // Example: if only tv_share_happiness is missing, ten lookups succeed, the last one breaks,
    // and the message ends with a name of the form package:id/tv_share_happiness.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
