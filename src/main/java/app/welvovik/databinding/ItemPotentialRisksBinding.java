/*
 * Binds item_potential_risks, which holds three text views, four image views, a
 * ShapeConstraintLayout and a ShapeView under a ConstraintLayout root. The inflate overloads
 * create the tree and pass it to bind, which resolves all nine children by ID one after another. A
 * binding is returned only when every lookup succeeds. The first failure ends the chain and
 * becomes the exception message, and the private constructor sets the public final fields once.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;

public final class ItemPotentialRisksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView hidePotentialRisks;

  /**
   * Four image views share this layout and each is bound on its own; bind fails if any one of them
   * is absent.
   */
  @NonNull
  public final ImageView ivMedium;

  @NonNull
  public final ImageView ivMediumHigh;

  @NonNull
  public final ImageView ivMild;

  @NonNull
  public final ImageView ivSevere;

  @NonNull
  public final ShapeConstraintLayout layoutRisk;

  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final CustomTextView tvSuspected;

  @NonNull
  public final CustomTextView tvSuspectedDescription;

  /**
   * The argument order matches the lookup order in bind and the call at its end. Adding a view
   * means extending the fields, this signature and bind together.
   */
  private ItemPotentialRisksBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView hidePotentialRisks, @NonNull ImageView ivMedium,
      @NonNull ImageView ivMediumHigh, @NonNull ImageView ivMild, @NonNull ImageView ivSevere,
      @NonNull ShapeConstraintLayout layoutRisk, @NonNull ShapeView shapeView,
      @NonNull CustomTextView tvSuspected,
      @NonNull CustomTextView tvSuspectedDescription) {
    this.rootView = rootView;
    this.hidePotentialRisks = hidePotentialRisks;
    this.ivMedium = ivMedium;
    this.ivMediumHigh = ivMediumHigh;
    this.ivMild = ivMild;
    this.ivSevere = ivSevere;
    this.layoutRisk = layoutRisk;
    this.shapeView = shapeView;
    this.tvSuspected = tvSuspected;
    this.tvSuspectedDescription = tvSuspectedDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPotentialRisksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPotentialRisksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives this item's root; the optional addView below
    // handles attaching.
    View root = inflater.inflate(R.layout.item_potential_risks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPotentialRisksBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // With nine lookups, the message names only the first missing ID. A layout missing both
    // iv_mild and shapeView reports iv_mild, because the break leaves before shapeView is
    // searched.
    missingId: {
      id = R.id.hide_potential_risks;
      CustomTextView hidePotentialRisks = ViewBindings.findChildViewById(rootView, id);
      if (hidePotentialRisks == null) {
        break missingId;
      }

      id = R.id.iv_medium;
      ImageView ivMedium = ViewBindings.findChildViewById(rootView, id);
      if (ivMedium == null) {
        break missingId;
      }

      id = R.id.iv_medium_high;
      ImageView ivMediumHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivMediumHigh == null) {
        break missingId;
      }

      id = R.id.iv_mild;
      ImageView ivMild = ViewBindings.findChildViewById(rootView, id);
      if (ivMild == null) {
        break missingId;
      }

      id = R.id.iv_severe;
      ImageView ivSevere = ViewBindings.findChildViewById(rootView, id);
      if (ivSevere == null) {
        break missingId;
      }

      id = R.id.layout_risk;
      ShapeConstraintLayout layoutRisk = ViewBindings.findChildViewById(rootView, id);
      if (layoutRisk == null) {
        break missingId;
      }

      // This ID is written in camelCase, unlike the underscored IDs around it, so the layout must
      // use exactly that spelling for the lookup to succeed.
      id = R.id.shapeView;
      ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.tv_suspected;
      CustomTextView tvSuspected = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspected == null) {
        break missingId;
      }

      id = R.id.tv_suspected_description;
      CustomTextView tvSuspectedDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspectedDescription == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. layoutRisk is a separate ShapeConstraintLayout
      // found inside it, not the root.
      return new ItemPotentialRisksBinding((ConstraintLayout) rootView, hidePotentialRisks, ivMedium,
          ivMediumHigh, ivMild, ivSevere, layoutRisk, shapeView, tvSuspected,
          tvSuspectedDescription);
    }
    // Converts the failing ID to its resource name so the exception identifies which of the nine
    // views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
