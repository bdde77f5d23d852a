/*
 * Turns the chat screen layout into typed view references: inflate builds the tree from
 * R.layout.activity_chat and passes its root to bind, which finds eleven required children by id
 * and hands them, plus the root, to the private constructor. If any lookup fails, bind throws
 * before an instance exists, so every public field of a returned binding is non-null.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.beltavio.inputview.InputView;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; layoutMain holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ShapeConstraintLayout inputBar;

  @NonNull
  public final InputView inputView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivVoice;

  /**
   * Not looked up by id: bind stores the root view itself here.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView text1;

  @NonNull
  public final CustomTextView text2;

  @NonNull
  public final TextView tvVoice;

  /**
   * Private, so instances come only from bind after every argument has passed its null check.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etMessage,
      @NonNull ShapeConstraintLayout inputBar, @NonNull InputView inputView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivVoice, @NonNull ConstraintLayout layoutMain,
      @NonNull RecyclerView recyclerView, @NonNull CustomTextView text1,
      @NonNull CustomTextView text2, @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.inputBar = inputBar;
    this.inputView = inputView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivEmoji = ivEmoji;
    this.ivVoice = ivVoice;
    this.layoutMain = layoutMain;
    this.recyclerView = recyclerView;
    this.text1 = text1;
    this.text2 = text2;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps parent available for layout params while bind
    // still receives the layout's own root, not parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere from this layout; the root must be a ConstraintLayout
   * or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the view that was not
    // found.
    missingId: {
      // Checks run in this order, so with both etMessage and tvVoice absent only etMessage is
      // reported.
      id = R.id.etMessage;
      // findChildViewById searches every descendant of rootView and returns null when none has
      // this id.
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.inputBar;
      ShapeConstraintLayout inputBar = ViewBindings.findChildViewById(rootView, id);
      if (inputBar == null) {
        break missingId;
      }

      id = R.id.inputView;
      InputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      // No lookup needed: the root is this view, so it cannot be missing.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      return new ActivityChatBinding((ConstraintLayout) rootView, etMessage, inputBar, inputView,
          ivAvatar, ivBack, ivEmoji, ivVoice, layoutMain, recyclerView, text1, text2, tvVoice);
    }
    // The name has the package:type/entry form, e.g. app.welvovik:id/etMessage when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so it also escapes from both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
