/*
 * Gives typed access to the views of the popup_home_select layout: a ShapeConstraintLayout root
 * with a dismiss icon, a title row, a RecyclerView and an add-pet text view. inflate builds the
 * view tree and passes it to bind. bind looks up each child in a fixed order and calls the private
 * constructor only when all four are present, so every public field is non-null after
 * construction. getRoot hands the top view to whatever shows the popup.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class PopupHomeSelectBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDismiss;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvAddPet;

  private PopupHomeSelectBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull AppCompatImageView ivDismiss, @NonNull LinearLayout linTitle,
      @NonNull RecyclerView recyclerView, @NonNull CustomTextView tvAddPet) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.linTitle = linTitle;
    this.recyclerView = recyclerView;
    this.tvAddPet = tvAddPet;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHomeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is never
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHomeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given, so the inflater can still
    // build layout params from the parent. Attaching happens separately below, which lets both
    // cases end in the same bind call.
    View root = inflater.inflate(R.layout.popup_home_select, parent, false);
    // The caller must pass a non-null parent when attachToParent is true, otherwise addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHomeSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    missingId: {
      id = R.id.iv_dismiss;
      AppCompatImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.lin_title;
      LinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_addPet;
      CustomTextView tvAddPet = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPet == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ShapeConstraintLayout, for example
      // when bind is given the root of some other layout.
      return new PopupHomeSelectBinding((ShapeConstraintLayout) rootView, ivDismiss, linTitle,
          recyclerView, tvAddPet);
    }
    // id still holds the ID that failed. If iv_dismiss and lin_title are found but recyclerView is
    // not, id is R.id.recyclerView, tv_addPet is never searched, and the message names
    // recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
