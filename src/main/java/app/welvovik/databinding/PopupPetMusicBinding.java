/*
 * Wraps the popup_pet_music layout and exposes its eight id-bearing views and its root
 * ConstraintLayout as final, non-null fields. inflate() builds the tree from the layout resource
 * and hands it to bind(), which finds each view by id and builds the binding. bind() fails fast on
 * the first view it cannot find, so a constructed binding is always complete.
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
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class PopupPetMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAiDressingFunction;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final FrameLayout layoutBetaVersion;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Declared as ShapeConstraintLayout from the shape library, so the view under layout_top must be
   * that type. Otherwise the typed assignment in bind() throws ClassCastException.
   */
  @NonNull
  public final ShapeConstraintLayout layoutTop;

  @NonNull
  public final CustomTextView tvBetaVersion;

  @NonNull
  public final CustomTextView tvText1;

  @NonNull
  public final CustomTextView tvText2;

  /**
   * Reachable only through bind(), which supplies every argument after checking it is non-null.
   */
  private PopupPetMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAiDressingFunction, @NonNull ImageView ivDismiss,
      @NonNull FrameLayout layoutBetaVersion, @NonNull LinearLayout layoutBottom,
      @NonNull ShapeConstraintLayout layoutTop, @NonNull CustomTextView tvBetaVersion,
      @NonNull CustomTextView tvText1, @NonNull CustomTextView tvText2) {
    this.rootView = rootView;
    this.ivAiDressingFunction = ivAiDressingFunction;
    this.ivDismiss = ivDismiss;
    this.layoutBetaVersion = layoutBetaVersion;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.tvBetaVersion = tvBetaVersion;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPetMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPetMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns this layout's root rather than parent. The
    // parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.popup_pet_music, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, before any
    // binding is built.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPetMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the failing lookup and reaches the throw below,
    // skipping the return.
    missingId: {
      // The order of lookups decides which id is reported. If layout_beta_version and tv_text2 are
      // both absent, two lookups succeed, the break comes at the third, and layout_beta_version is
      // named.
      id = R.id.iv_ai_dressing_function;
      ImageView ivAiDressingFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivAiDressingFunction == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.layout_beta_version;
      FrameLayout layoutBetaVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutBetaVersion == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ShapeConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_beta_version;
      CustomTextView tvBetaVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvBetaVersion == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      CustomTextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      CustomTextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only after all eight lookups, so a root of another
      // type fails with ClassCastException.
      return new PopupPetMusicBinding((ConstraintLayout) rootView, ivAiDressingFunction,
          ivDismiss, layoutBetaVersion, layoutBottom, layoutTop, tvBetaVersion, tvText1, tvText2);
    }
    // getResourceName yields the full name, such as package:id/entry, for the id left over from
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
