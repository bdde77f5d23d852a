/*
 * Holds typed references to the twenty child views of the popup_variety_report_sharing layout and
 * to its ConstraintLayout root. inflate builds the tree from R.layout.popup_variety_report_sharing
 * and passes the root to bind, which callers may also use directly on a root they inflated
 * themselves. bind looks up every child by ID and builds an instance only when all twenty are
 * present; otherwise it throws a NullPointerException naming the first missing ID. The fields are
 * final and set once in the private constructor, so a returned binding's references are all
 * non-null and fixed.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.hjq.shape.layout.ShapeLinearLayout;

public final class PopupVarietyReportSharingBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPetIdentity;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivVarietyIdentification;

  @NonNull
  public final ImageView ivVarietyStamp;

  @NonNull
  public final ShapeLinearLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LinearLayout layoutMatchingDegree;

  /**
   * Found among the descendants of rootView, so this is a different view from getRoot() despite
   * the name.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutSaveImage;

  @NonNull
  public final LinearLayout layoutShareCircle;

  @NonNull
  public final LinearLayout layoutShareQq;

  @NonNull
  public final LinearLayout layoutShareWechat;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final ConstraintLayout layoutVarietyStamp;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvExpandYourKnowledge;

  @NonNull
  public final CustomTextView tvMatch;

  @NonNull
  public final CustomTextView tvVariety;

  /**
   * Reachable only through bind, which guarantees that none of the twenty arguments is null before
   * the call.
   */
  private PopupVarietyReportSharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPetIdentity, @NonNull AppImageView ivPicture,
      @NonNull ImageView ivQrcode, @NonNull ImageView ivTitle,
      @NonNull ImageView ivVarietyIdentification, @NonNull ImageView ivVarietyStamp,
      @NonNull ShapeLinearLayout layoutBottom, @NonNull ConstraintLayout layoutMain,
      @NonNull LinearLayout layoutMatchingDegree, @NonNull ConstraintLayout layoutRoot,
      @NonNull LinearLayout layoutSaveImage, @NonNull LinearLayout layoutShareCircle,
      @NonNull LinearLayout layoutShareQq, @NonNull LinearLayout layoutShareWechat,
      @NonNull FrameLayout layoutTitle, @NonNull ConstraintLayout layoutVarietyStamp,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvExpandYourKnowledge,
      @NonNull CustomTextView tvMatch, @NonNull CustomTextView tvVariety) {
    this.rootView = rootView;
    this.ivPetIdentity = ivPetIdentity;
    this.ivPicture = ivPicture;
    this.ivQrcode = ivQrcode;
    this.ivTitle = ivTitle;
    this.ivVarietyIdentification = ivVarietyIdentification;
    this.ivVarietyStamp = ivVarietyStamp;
    this.layoutBottom = layoutBottom;
    this.layoutMain = layoutMain;
    this.layoutMatchingDegree = layoutMatchingDegree;
    this.layoutRoot = layoutRoot;
    this.layoutSaveImage = layoutSaveImage;
    this.layoutShareCircle = layoutShareCircle;
    this.layoutShareQq = layoutShareQq;
    this.layoutShareWechat = layoutShareWechat;
    this.layoutTitle = layoutTitle;
    this.layoutVarietyStamp = layoutVarietyStamp;
    this.tvCancel = tvCancel;
    this.tvExpandYourKnowledge = tvExpandYourKnowledge;
    this.tvMatch = tvMatch;
    this.tvVariety = tvVariety;
  }

  /**
   * Overrides the View-typed ViewBinding method with the concrete ConstraintLayout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root takes no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static PopupVarietyReportSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent ends in a NullPointerException at addView; with a
   * non-null parent, the parent still shapes the root's layout params during inflation.
   */
  @NonNull
  public static PopupVarietyReportSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the inflated root itself, which is the view bind
    // must search.
    View root = inflater.inflate(R.layout.popup_variety_report_sharing, parent, false);
    // Adding the view afterwards gives the same attach result while letting bind receive the
    // layout root in both branches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be this layout's root; a root from another layout usually fails at the
   * first absent ID, and a non-ConstraintLayout root that holds all the IDs fails at the final
   * cast.
   */
  @NonNull
  public static PopupVarietyReportSharingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
    int id;
    // A break skips to the error path below; this block is left otherwise only through its return.
    missingId: {
      id = R.id.iv_pet_identity;
      ImageView ivPetIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivPetIdentity == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      // The AppImageView cast is applied at this assignment by the generic lookup, so a mismatched
      // view type throws ClassCastException, not the missing-view error.
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_variety_identification;
      ImageView ivVarietyIdentification = ViewBindings.findChildViewById(rootView, id);
      if (ivVarietyIdentification == null) {
        break missingId;
      }

      id = R.id.iv_variety_stamp;
      ImageView ivVarietyStamp = ViewBindings.findChildViewById(rootView, id);
      if (ivVarietyStamp == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ShapeLinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_matching_degree;
      LinearLayout layoutMatchingDegree = ViewBindings.findChildViewById(rootView, id);
      if (layoutMatchingDegree == null) {
        break missingId;
      }

      // Searched like the rest among the descendants only, so an ID set on the root view itself
      // would not satisfy this lookup.
      id = R.id.layout_root;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layout_save_image;
      LinearLayout layoutSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveImage == null) {
        break missingId;
      }

      id = R.id.layout_share_circle;
      LinearLayout layoutShareCircle = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareCircle == null) {
        break missingId;
      }

      id = R.id.layout_share_qq;
      LinearLayout layoutShareQq = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareQq == null) {
        break missingId;
      }

      id = R.id.layout_share_wechat;
      LinearLayout layoutShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareWechat == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_variety_stamp;
      ConstraintLayout layoutVarietyStamp = ViewBindings.findChildViewById(rootView, id);
      if (layoutVarietyStamp == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_expand_your_knowledge;
      CustomTextView tvExpandYourKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandYourKnowledge == null) {
        break missingId;
      }

      id = R.id.tv_match;
      CustomTextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.tv_variety;
      CustomTextView tvVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvVariety == null) {
        break missingId;
      }

      // Runs only once all twenty lookups succeeded; the cast to ConstraintLayout throws
      // ClassCastException for a root of another type.
      return new PopupVarietyReportSharingBinding((ConstraintLayout) rootView, ivPetIdentity,
          ivPicture, ivQrcode, ivTitle, ivVarietyIdentification, ivVarietyStamp, layoutBottom,
          layoutMain, layoutMatchingDegree, layoutRoot, layoutSaveImage, layoutShareCircle,
          layoutShareQq, layoutShareWechat, layoutTitle, layoutVarietyStamp, tvCancel,
          tvExpandYourKnowledge, tvMatch, tvVariety);
    }
    // Converts the stored numeric ID to a name such as package:id/iv_qrcode for the message; if
    // the ID is not in the resources, getResourceName throws Resources.NotFoundException before
    // the intended exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
