/*
 * Gives typed access to the views of the popup_input layout: a ShapeLinearLayout root with a
 * ShapeEditText for input, an AudioRecordButton and a send ImageView. inflate builds the layout
 * and passes it to bind. bind finds the three children in order and builds the binding only when
 * all are found, otherwise it throws.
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
import app.welvovik.utils.AudioRecordButton;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;

public final class PopupInputBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeEditText etInput;

  @NonNull
  public final AudioRecordButton ivRecording;

  @NonNull
  public final ImageView ivSend;

  private PopupInputBinding(@NonNull ShapeLinearLayout rootView, @NonNull ShapeEditText etInput,
      @NonNull AudioRecordButton ivRecording, @NonNull ImageView ivSend) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivRecording = ivRecording;
    this.ivSend = ivSend;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; adding the view is done below when
    // requested.
    View root = inflater.inflate(R.layout.popup_input, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupInputBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    missingId: {
      id = R.id.et_input;
      ShapeEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_recording;
      // A missing iv_recording ends the search here, so iv_send is never looked up.
      AudioRecordButton ivRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivRecording == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      // If the top view is not a ShapeLinearLayout, this cast throws ClassCastException.
      return new PopupInputBinding((ShapeLinearLayout) rootView, etInput, ivRecording, ivSend);
    }
    // If et_input is present but iv_recording is missing, id holds R.id.iv_recording and the
    // message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
