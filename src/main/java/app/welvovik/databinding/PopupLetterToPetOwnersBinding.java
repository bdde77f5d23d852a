/*
 * Gives typed access to the views of the popup_letter_to_pet_owners layout: a ConstraintLayout
 * root with a picture ImageView and a text view. inflate creates the view tree and calls bind.
 * bind checks both children, in that order, before building the binding. getRoot returns the top
 * view to show.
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

public final class PopupLetterToPetOwnersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final CustomTextView tvKnow;

  private PopupLetterToPetOwnersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicture, @NonNull CustomTextView tvKnow) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLetterToPetOwnersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLetterToPetOwnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below as a separate step.
    View root = inflater.inflate(R.layout.popup_letter_to_pet_owners, parent, false);
    // Passing attachToParent true with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLetterToPetOwnersBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      // This is reached only after iv_picture was found, so a failure here always names tv_know.
      id = R.id.tv_know;
      CustomTextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new PopupLetterToPetOwnersBinding((ConstraintLayout) rootView, ivPicture, tvKnow);
    }
    // If iv_picture is missing, id stays R.id.iv_picture and tv_know is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
