/*
 * Maps the newer chat layout, R.layout.activity_chat_new, onto sixteen typed view fields. inflate
 * creates the tree and defers to bind, which resolves fifteen children by id in a fixed order and
 * uses the root itself for layoutMain; the private constructor then only stores what bind found. A
 * missing id stops bind with an exception naming that id, so no partially filled binding is ever
 * returned.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.AudioButton;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.beltavio.inputview.InputView;

public final class ActivityChatNewBinding implements ViewBinding {
  /**
   * Same object as layoutMain; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final InputView inputView;

  /**
   * Typed as AppImageView, so the view with this id in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivVoice;

  /**
   * The root view itself rather than a child found by id.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ShapeConstraintLayout linLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CustomTextView text1;

  @NonNull
  public final CustomTextView text2;

  @NonNull
  public final CustomTextView tvAudioStatus;

  @NonNull
  public final CustomTextView tvProhibitedInput;

  /**
   * Held as an AudioButton; the assignment in bind fails with ClassCastException if the layout
   * declares another view class under this id.
   */
  @NonNull
  public final AudioButton tvVoice;

  /**
   * Only bind calls this, so each argument is already known to be non-null.
   */
  private ActivityChatNewBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etMessage,
      @NonNull InputView inputView, @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivMute, @NonNull ImageView ivSend, @NonNull ImageView ivVoice,
      @NonNull ConstraintLayout layoutMain, @NonNull ShapeConstraintLayout linLayout,
      @NonNull LinearLayout linearLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull CustomTextView text1, @NonNull CustomTextView text2,
      @NonNull CustomTextView tvAudioStatus, @NonNull CustomTextView tvProhibitedInput,
      @NonNull AudioButton tvVoice) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.inputView = inputView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivMute = ivMute;
    this.ivSend = ivSend;
    this.ivVoice = ivVoice;
    this.layoutMain = layoutMain;
    this.linLayout = linLayout;
    this.linearLayout = linearLayout;
    this.nestedScrollView = nestedScrollView;
    this.text1 = text1;
    this.text2 = text2;
    this.tvAudioStatus = tvAudioStatus;
    this.tvProhibitedInput = tvProhibitedInput;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; attaching is done
    // below instead, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout, since it is cast directly for
   * layoutMain and for the constructor.
   */
  @NonNull
  public static ActivityChatNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every failed lookup breaks out of this block with id still set to the view it was seeking.
    missingId: {
      // Order matters only for reporting: with ivMute and tvVoice both absent, ivMute is named.
      id = R.id.etMessage;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.inputView;
      InputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      // Taken from rootView directly, so this entry has no null check and can never be the one
      // reported.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.lin_layout;
      ShapeConstraintLayout linLayout = ViewBindings.findChildViewById(rootView, id);
      if (linLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      id = R.id.tv_audio_status;
      CustomTextView tvAudioStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioStatus == null) {
        break missingId;
      }

      id = R.id.tv_prohibited_input;
      CustomTextView tvProhibitedInput = ViewBindings.findChildViewById(rootView, id);
      if (tvProhibitedInput == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      AudioButton tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // Only reached when all fifteen lookups returned a view.
      return new ActivityChatNewBinding((ConstraintLayout) rootView, etMessage, inputView, ivAvatar,
          ivBack, ivMute, ivSend, ivVoice, layoutMain, linLayout, linearLayout, nestedScrollView,
          text1, text2, tvAudioStatus, tvProhibitedInput, tvVoice);
    }
    // Turns the numeric id into its full resource name, e.g. app.welvovik:id/tvVoice if that
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with that name; nothing here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
