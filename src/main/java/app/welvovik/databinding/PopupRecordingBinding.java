/*
 * Binds the popup_recording layout. It exposes two ShadowLayout containers, an image, a
 * MusicSpectrumBar and two text views as final fields. The factories inflate or accept a root,
 * then bind resolves six ids in a fixed order. A missing view stops the process with an exception
 * that names its id, so a returned binding never holds a null field.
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
import app.welvovik.widget.MusicSpectrumBar;

import com.lihang.ShadowLayout;

public final class PopupRecordingBinding implements ViewBinding {
  /**
   * bind casts the supplied root to ConstraintLayout, and ClassCastException follows for any other
   * root class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShadowLayout. findChildViewById is generic, so the assignment in bind casts the found
   * view, and a view of another class under R.id.iv_recording_cancel raises ClassCastException
   * there.
   */
  @NonNull
  public final ShadowLayout ivRecordingCancel;

  @NonNull
  public final ShadowLayout ivRecordingCompleted;

  @NonNull
  public final ImageView ivRecordingProcess;

  @NonNull
  public final MusicSpectrumBar musicSpectrumBar;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTip;

  private PopupRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout ivRecordingCancel, @NonNull ShadowLayout ivRecordingCompleted,
      @NonNull ImageView ivRecordingProcess, @NonNull MusicSpectrumBar musicSpectrumBar,
      @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTip) {
    this.rootView = rootView;
    this.ivRecordingCancel = ivRecordingCancel;
    this.ivRecordingCompleted = ivRecordingCompleted;
    this.ivRecordingProcess = ivRecordingProcess;
    this.musicSpectrumBar = musicSpectrumBar;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent, if any, only provides layout params, and attaching is
    // left to addView.
    View root = inflater.inflate(R.layout.popup_recording, parent, false);
    if (attachToParent) {
      // NullPointerException results if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecordingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if the two ShadowLayout views and the image resolve but musicSpectrumBar does not,
    // id is R.id.musicSpectrumBar at the break. tv_time and tv_tip are never looked up.
    missingId: {
      id = R.id.iv_recording_cancel;
      ShadowLayout ivRecordingCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordingCancel == null) {
        break missingId;
      }

      id = R.id.iv_recording_completed;
      ShadowLayout ivRecordingCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordingCompleted == null) {
        break missingId;
      }

      id = R.id.iv_recording_process;
      ImageView ivRecordingProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordingProcess == null) {
        break missingId;
      }

      id = R.id.musicSpectrumBar;
      MusicSpectrumBar musicSpectrumBar = ViewBindings.findChildViewById(rootView, id);
      if (musicSpectrumBar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      CustomTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded. The argument order must match the
      // constructor, because both ShadowLayout and both CustomTextView parameters are
      // interchangeable by type.
      return new PopupRecordingBinding((ConstraintLayout) rootView, ivRecordingCancel,
          ivRecordingCompleted, ivRecordingProcess, musicSpectrumBar, tvTime, tvTip);
    }
    // Resolves the failing id to its package:type/entry name so the thrown message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
