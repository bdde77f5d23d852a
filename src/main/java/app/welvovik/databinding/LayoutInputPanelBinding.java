/*
 * Wraps an inflated copy of the layout_input_panel layout and keeps typed references to its eleven
 * named child views under a LinearLayout root. Both inflate overloads build the tree and pass it
 * to bind. bind resolves each child by id, stops and throws at the first one it cannot find, and
 * otherwise hands all eleven views to the private constructor. getRoot returns the root so the
 * caller can place it in a hierarchy.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CEditText;
import app.welvovik.widget.CImageButton;
import app.welvovik.widget.CTextButton;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRecyclerView;

public final class LayoutInputPanelBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the scanned view to LinearLayout, so this field, the
   * constructor parameter and that cast must all match the top element of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CImageButton btnKeyboard;

  @NonNull
  public final CTextButton btnVoicePressed;

  @NonNull
  public final CEditText etContent;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ShapeConstraintLayout layoutOption;

  @NonNull
  public final ShapeRecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvClose;

  @NonNull
  public final CustomTextView tvOption;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so only bind creates instances, after it has checked every view for null. References
   * are stored exactly as passed.
   */
  private LayoutInputPanelBinding(@NonNull LinearLayout rootView, @NonNull CImageButton btnKeyboard,
      @NonNull CTextButton btnVoicePressed, @NonNull CEditText etContent,
      @NonNull ImageView ivOption, @NonNull ImageView ivSend, @NonNull ImageView ivVoice,
      @NonNull ShapeConstraintLayout layoutOption, @NonNull ShapeRecyclerView recyclerView,
      @NonNull CustomTextView tvClose, @NonNull CustomTextView tvOption,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnKeyboard = btnKeyboard;
    this.btnVoicePressed = btnVoicePressed;
    this.etContent = etContent;
    this.ivOption = ivOption;
    this.ivSend = ivSend;
    this.ivVoice = ivVoice;
    this.layoutOption = layoutOption;
    this.recyclerView = recyclerView;
    this.tvClose = tvClose;
    this.tvOption = tvOption;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout_ attributes take effect only once the caller adds
   * getRoot() to a container.
   */
  @NonNull
  public static LayoutInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView itself, so the binding always wraps the
    // inflated root whether or not it was attached. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_input_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so after a break id holds the first id in this order
    // that was not found, from btn_keyboard through tv_title. If only tv_close and tv_title are
    // missing, the message names tv_close.
    missingId: {
      id = R.id.btn_keyboard;
      CImageButton btnKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_voice_pressed;
      CTextButton btnVoicePressed = ViewBindings.findChildViewById(rootView, id);
      if (btnVoicePressed == null) {
        break missingId;
      }

      id = R.id.et_content;
      CEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.layout_option;
      ShapeConstraintLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      // This id is written as recyclerView, not in the underscored style of the others, and
      // R.id.recyclerView has to match that spelling.
      id = R.id.recyclerView;
      ShapeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      CustomTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_option;
      CustomTextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded. The cast throws ClassCastException if the
      // scanned root is not a LinearLayout.
      return new LayoutInputPanelBinding((LinearLayout) rootView, btnKeyboard, btnVoicePressed,
          etContent, ivOption, ivSend, ivVoice, layoutOption, recyclerView, tvClose, tvOption,
          tvTitle);
    }
    // Turns the remembered numeric id into its resource name for the message. A layout that lacks
    // one of these ids therefore fails with a NullPointerException as soon as it is bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
