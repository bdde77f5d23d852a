/*
 * Binds the video playback layout to typed fields for its back button and MXVideoStd player.
 * inflate creates the layout and passes its root to bind, which looks both views up by id and
 * throws for the first one absent.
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

import com.mx.video.MXVideoStd;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MXVideoStd mxVideoStd;

  private ActivityVideoPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull MXVideoStd mxVideoStd) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.mxVideoStd = mxVideoStd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so bind gets the layout root.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    // attachToParent true calls addView on parent, so parent must not be null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means a lookup returned null; id then holds that view's id for the
    // message below.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mxVideoStd;
      MXVideoStd mxVideoStd = ViewBindings.findChildViewById(rootView, id);
      if (mxVideoStd == null) {
        break missingId;
      }

      // Both views were found; the cast requires a ConstraintLayout root and throws
      // ClassCastException for any other.
      return new ActivityVideoPlayBinding((ConstraintLayout) rootView, ivBack, mxVideoStd);
    }
    // getResourceName turns the numeric id into a name such as app.welvovik:id/mxVideoStd for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
