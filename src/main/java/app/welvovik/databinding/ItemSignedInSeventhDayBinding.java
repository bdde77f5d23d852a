/*
 * Wraps the inflated R.layout.item_signed_in_seventh_day tree and keeps direct references to its
 * eight required child views. Both inflate overloads build the tree and pass it to bind. bind
 * looks up every child once and calls the private constructor only after all eight were found, so
 * a binding never holds a null field and callers read the fields instead of searching the tree
 * again.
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
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemSignedInSeventhDayBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; every public field below refers to a
   * view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 优惠券翻倍
   */
  @NonNull
  public final ImageView ivCouponsDouble;

  /**
   * 签到
   */
  @NonNull
  public final ImageView ivSignedIn;

  /**
   * 状态
   */
  @NonNull
  public final ImageView ivStatus;

  /**
   * 宝箱
   */
  @NonNull
  public final ImageView ivTreasureChest;

  /**
   * 主布局
   */
  @NonNull
  public final ShapeLinearLayout layoutMain;

  /**
   * 签到状态
   */
  @NonNull
  public final CustomTextView tvStatus;

  /**
   * Bound from R.id.tv_ten, as tvTwenty is from R.id.tv_twenty; both are required, so bind throws
   * rather than leave either unset.
   */
  @NonNull
  public final CustomTextView tvTen;

  @NonNull
  public final CustomTextView tvTwenty;

  private ItemSignedInSeventhDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCouponsDouble, @NonNull ImageView ivSignedIn,
      @NonNull ImageView ivStatus, @NonNull ImageView ivTreasureChest,
      @NonNull ShapeLinearLayout layoutMain, @NonNull CustomTextView tvStatus,
      @NonNull CustomTextView tvTen, @NonNull CustomTextView tvTwenty) {
    this.rootView = rootView;
    this.ivCouponsDouble = ivCouponsDouble;
    this.ivSignedIn = ivSignedIn;
    this.ivStatus = ivStatus;
    this.ivTreasureChest = ivTreasureChest;
    this.layoutMain = layoutMain;
    this.tvStatus = tvStatus;
    this.tvTen = tvTen;
    this.tvTwenty = tvTwenty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignedInSeventhDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes yield no layout params, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignedInSeventhDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because inflating with true returns the parent rather than the
    // layout root that bind needs; parent only supplies layout params here. When attachToParent is
    // true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_signed_in_seventh_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignedInSeventhDayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return, and id still holds
    // the ID just tried. For example, if iv_coupons_double and iv_signed_in are found but
    // iv_status is not, id is R.id.iv_status at the break, the last five lookups never run, and
    // the message names iv_status.
    missingId: {
      id = R.id.iv_coupons_double;
      ImageView ivCouponsDouble = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponsDouble == null) {
        break missingId;
      }

      id = R.id.iv_signed_in;
      ImageView ivSignedIn = ViewBindings.findChildViewById(rootView, id);
      if (ivSignedIn == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_treasure_chest;
      ImageView ivTreasureChest = ViewBindings.findChildViewById(rootView, id);
      if (ivTreasureChest == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ShapeLinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_ten;
      CustomTextView tvTen = ViewBindings.findChildViewById(rootView, id);
      if (tvTen == null) {
        break missingId;
      }

      id = R.id.tv_twenty;
      CustomTextView tvTwenty = ViewBindings.findChildViewById(rootView, id);
      if (tvTwenty == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemSignedInSeventhDayBinding((ConstraintLayout) rootView, ivCouponsDouble,
          ivSignedIn, ivStatus, ivTreasureChest, layoutMain, tvStatus, tvTen, tvTwenty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
