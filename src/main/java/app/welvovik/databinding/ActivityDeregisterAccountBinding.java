/*
 * Holds direct references to the child views of the activity_deregister_account layout, so callers
 * can reach them without repeated lookups. Each instance comes from bind. bind works either on a
 * tree that is already inflated or through inflate, which inflates the layout and then calls bind.
 * bind resolves twenty child ids in a fixed order and builds the object only when every one is
 * found, so every public field is non-null once construction succeeds. The first id that cannot be
 * found ends the process with a NullPointerException naming that id, and no binding is returned.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.JustifyTextView;

import com.hjq.shape.view.ShapeCheckBox;
import com.hjq.shape.view.ShapeView;

/**
 * Implements the androidx ViewBinding contract, whose getRoot returns the top of the bound tree;
 * all fields are final, so an instance never changes after construction.
 */
public final class ActivityDeregisterAccountBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout rather than View because bind casts the view it receives to that
   * class before passing it in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once by the constructor from a view bind found under the
   * root, and is never null because bind aborts before construction if any lookup fails.
   */
  @NonNull
  public final ShapeCheckBox cbIsAgree;

  @NonNull
  public final ShapeView dot1;

  @NonNull
  public final ShapeView dot2;

  @NonNull
  public final ShapeView dot3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final LinearLayout linProtocol;

  @NonNull
  public final LinearLayout linearLayoutLeft;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final CustomTextView text1;

  @NonNull
  public final CustomTextView text2;

  @NonNull
  public final CustomTextView text3;

  /**
   * text4, text6 and text8 are JustifyTextView while the other texts are CustomTextView; if the
   * layout holds a different class at one of these ids, the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final JustifyTextView text4;

  @NonNull
  public final CustomTextView text5;

  @NonNull
  public final JustifyTextView text6;

  @NonNull
  public final CustomTextView text7;

  @NonNull
  public final JustifyTextView text8;

  @NonNull
  public final CustomTextView tvCancellationInstructions;

  @NonNull
  public final CustomTextView tvNext;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so instances are created only through bind, which supplies views that have already
   * been checked against null.
   */
  private ActivityDeregisterAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeCheckBox cbIsAgree, @NonNull ShapeView dot1, @NonNull ShapeView dot2,
      @NonNull ShapeView dot3, @NonNull ImageView ivBack, @NonNull ImageView ivWarn,
      @NonNull LinearLayout linProtocol, @NonNull LinearLayout linearLayoutLeft,
      @NonNull RelativeLayout relTitle, @NonNull CustomTextView text1, @NonNull CustomTextView text2,
      @NonNull CustomTextView text3, @NonNull JustifyTextView text4, @NonNull CustomTextView text5,
      @NonNull JustifyTextView text6, @NonNull CustomTextView text7, @NonNull JustifyTextView text8,
      @NonNull CustomTextView tvCancellationInstructions, @NonNull CustomTextView tvNext,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.cbIsAgree = cbIsAgree;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.ivBack = ivBack;
    this.ivWarn = ivWarn;
    this.linProtocol = linProtocol;
    this.linearLayoutLeft = linearLayoutLeft;
    this.relTitle = relTitle;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.tvCancellationInstructions = tvCancellationInstructions;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, with no further lookup.
    return rootView;
  }

  @NonNull
  public static ActivityDeregisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeregisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but always with
    // attachment off; with attachment on, inflate would return parent instead of the layout's own
    // root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_deregister_account, parent, false);
    // Attaching is done by hand after inflation, so a caller passing true must also pass a
    // non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated layout root itself, which the ConstraintLayout cast at the end of
    // bind depends on.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as rootView is this layout's
   * ConstraintLayout root, since the final step casts it.
   */
  @NonNull
  public static ActivityDeregisterAccountBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's id.
    int id;
    // Labeled block: each step stores the id before its lookup, and a null result breaks past the
    // return straight to the throw below.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first is
      // reported; for example, if dot1 and tv_title are both absent, cb_isAgree succeeds, dot1
      // fails, and the message names dot1 without ever checking tv_title.
      id = R.id.cb_isAgree;
      // findChildViewById searches below rootView and returns null for an absent id rather than
      // throwing, which is what the null checks rely on.
      ShapeCheckBox cbIsAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbIsAgree == null) {
        break missingId;
      }

      id = R.id.dot1;
      ShapeView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ShapeView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      ShapeView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.lin_protocol;
      LinearLayout linProtocol = ViewBindings.findChildViewById(rootView, id);
      if (linProtocol == null) {
        break missingId;
      }

      id = R.id.linear_layout_left;
      LinearLayout linearLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLeft == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.text1;
      CustomTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      CustomTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      CustomTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      JustifyTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      CustomTextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      JustifyTextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text7;
      CustomTextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.text8;
      JustifyTextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.tv_cancellation_instructions;
      CustomTextView tvCancellationInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellationInstructions == null) {
        break missingId;
      }

      id = R.id.tv_next;
      CustomTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityDeregisterAccountBinding((ConstraintLayout) rootView, cbIsAgree, dot1,
          dot2, dot3, ivBack, ivWarn, linProtocol, linearLayoutLeft, relTitle, text1, text2, text3,
          text4, text5, text6, text7, text8, tvCancellationInstructions, tvNext, tvTitle);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised on purpose to report a required view that the layout does not contain; bind never
    // returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
