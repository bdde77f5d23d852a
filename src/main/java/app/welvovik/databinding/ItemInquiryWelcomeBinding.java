/*
 * Binds item_inquiry_welcome, a LinearLayout with one image view and ten CustomTextView children.
 * bind resolves the eleven children one at a time in field order, and any absent child ends the
 * whole bind with an exception naming it, so a caller never receives a partly filled instance. The
 * inflate overloads create the root and always hand it to bind. getRoot returns the same
 * LinearLayout that bind cast.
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
import app.welvovik.widget.CustomTextView;

public final class ItemInquiryWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivChange and tvChange are separate views with the ids iv_change and tv_change, and bind
   * requires both.
   */
  @NonNull
  public final ImageView ivChange;

  /**
   * text1, text2 and text3 map to the ids of the same names in this layout, and bind checks each
   * one separately.
   */
  @NonNull
  public final CustomTextView text1;

  @NonNull
  public final CustomTextView text2;

  @NonNull
  public final CustomTextView text3;

  @NonNull
  public final CustomTextView tvAskAQuestion;

  @NonNull
  public final CustomTextView tvChange;

  @NonNull
  public final CustomTextView tvHello;

  @NonNull
  public final CustomTextView tvQuestion1;

  @NonNull
  public final CustomTextView tvQuestion3;

  @NonNull
  public final CustomTextView tvWelcomeContent;

  @NonNull
  public final CustomTextView youCanTryAskingMe;

  @NonNull
  public static ItemInquiryWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInquiryWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that bind gets this item's root. A request to attach is carried out
    // by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_inquiry_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private and reached only from bind, after all eleven lookups have returned non-null.
   */
  private ItemInquiryWelcomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChange,
      @NonNull CustomTextView text1, @NonNull CustomTextView text2, @NonNull CustomTextView text3,
      @NonNull CustomTextView tvAskAQuestion, @NonNull CustomTextView tvChange,
      @NonNull CustomTextView tvHello, @NonNull CustomTextView tvQuestion1,
      @NonNull CustomTextView tvQuestion3, @NonNull CustomTextView tvWelcomeContent,
      @NonNull CustomTextView youCanTryAskingMe) {
    this.rootView = rootView;
    this.ivChange = ivChange;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.tvAskAQuestion = tvAskAQuestion;
    this.tvChange = tvChange;
    this.tvHello = tvHello;
    this.tvQuestion1 = tvQuestion1;
    this.tvQuestion3 = tvQuestion3;
    this.tvWelcomeContent = tvWelcomeContent;
    this.youCanTryAskingMe = youCanTryAskingMe;
  }

  @NonNull
  public static ItemInquiryWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The lookup order is iv_change, text1, text2, text3, tv_ask_a_question, tv_change, tv_hello,
    // tv_question1, tv_question3, tv_welcomeContent and then you_can_try_asking_me. Only the first
    // absent one is reported.
    missingId: {
      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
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

      id = R.id.tv_ask_a_question;
      CustomTextView tvAskAQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvAskAQuestion == null) {
        break missingId;
      }

      id = R.id.tv_change;
      CustomTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_hello;
      CustomTextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tv_question1;
      CustomTextView tvQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion1 == null) {
        break missingId;
      }

      id = R.id.tv_question3;
      CustomTextView tvQuestion3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion3 == null) {
        break missingId;
      }

      id = R.id.tv_welcomeContent;
      CustomTextView tvWelcomeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeContent == null) {
        break missingId;
      }

      id = R.id.you_can_try_asking_me;
      CustomTextView youCanTryAskingMe = ViewBindings.findChildViewById(rootView, id);
      if (youCanTryAskingMe == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast then requires the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new ItemInquiryWelcomeBinding((LinearLayout) rootView, ivChange, text1, text2, text3,
          tvAskAQuestion, tvChange, tvHello, tvQuestion1, tvQuestion3, tvWelcomeContent,
          youCanTryAskingMe);
    }
    // For example, with tv_hello and tv_question3 both absent, the first six lookups pass and the
    // seventh, tv_hello, breaks with id set to R.id.tv_hello. The message therefore names
    // tv_hello, and tv_question3 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
