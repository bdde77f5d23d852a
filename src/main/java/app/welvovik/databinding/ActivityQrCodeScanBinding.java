/*
 * Binds the QR-code scan layout, whose root is a FrameLayout with no children held by id, so the
 * binding carries only the root. inflate builds the tree from R.layout.activity_qr_code_scan, and
 * bind wraps it with no child lookups that could fail.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.welvovik.R;

public final class ActivityQrCodeScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityQrCodeScanBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_code_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeScanBinding bind(@NonNull View rootView) {
    // Casting null to FrameLayout succeeds, so without this check a null root would be stored
    // silently. Here it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityQrCodeScanBinding((FrameLayout) rootView);
  }
}
