/*
 * Binds popup_share_music, a ConstraintLayout root, to a ShapeLinearLayout, four LinearLayouts and
 * a CustomTextView. inflate inflates the layout and passes the root to bind. bind finds the six
 * children by ID in a fixed order and constructs the binding only when all are present; otherwise
 * it throws naming the first missing ID. Every public field is therefore non-null on any instance.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class PopupShareMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ShapeLinearLayout, so the view with this ID must be that type or a subclass, or
   * the generic lookup's result fails its implicit cast with ClassCastException.
   */
  @NonNull
  public final ShapeLinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutCopyLink;

  @NonNull
  public final LinearLayout layoutShareCircle;

  @NonNull
  public final LinearLayout layoutShareQq;

  @NonNull
  public final LinearLayout layoutShareWechat;

  @NonNull
  public final CustomTextView tvCancel;

  private PopupShareMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout layoutBottom, @NonNull LinearLayout layoutCopyLink,
      @NonNull LinearLayout layoutShareCircle, @NonNull LinearLayout layoutShareQq,
      @NonNull LinearLayout layoutShareWechat, @NonNull CustomTextView tvCancel) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.layoutCopyLink = layoutCopyLink;
    this.layoutShareCircle = layoutShareCircle;
    this.layoutShareQq = layoutShareQq;
    this.layoutShareWechat = layoutShareWechat;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShareMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShareMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only, and attaching waits until after inflation.
    View root = inflater.inflate(R.layout.popup_share_music, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShareMusicBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Lookups run from layout_bottom to tv_cancel in declaration order. id tracks the current one,
    // so a break leaves it naming the missing view.
    missingId: {
      id = R.id.layout_bottom;
      ShapeLinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_copy_link;
      LinearLayout layoutCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopyLink == null) {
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

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type surfaces only once all six children were
      // found.
      return new PopupShareMusicBinding((ConstraintLayout) rootView, layoutBottom, layoutCopyLink,
          layoutShareCircle, layoutShareQq, layoutShareWechat, tvCancel);
    }
    // With layout_share_qq absent, the three earlier lookups succeed and the message carries that
    // ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
