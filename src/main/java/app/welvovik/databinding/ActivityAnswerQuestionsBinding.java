/*
 * Binds the answer-questions layout. `inflate` builds `R.layout.activity_answer_questions` and
 * passes its root to `bind`, which finds ten child views by id and hands them, with the root cast
 * to `ConstraintLayout`, to the private constructor. Fields are final and set once, and a missing
 * id makes `bind` throw, naming the first absent view in lookup order.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.ZebraProgressBar;

public final class ActivityAnswerQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView btnConfirm;

  @NonNull
  public final CustomTextView btnPrevious;

  /**
   * A descendant found by `R.id.constraintLayout`, not the root. `findChildViewById` only searches
   * below the root, so this view and `getRoot` are different objects.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDoubleQuotes;

  @NonNull
  public final LinearLayout llButtons;

  /**
   * Typed as `ZebraProgressBar`, while the answer-report binding binds the same `R.id.progressBar`
   * to `GradientProgressBar`. Each `bind` searches only its own root, so the shared id does not
   * mix them up.
   */
  @NonNull
  public final ZebraProgressBar progressBar;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final CustomTextView tvNumber;

  @NonNull
  public final CustomTextView tvQuestion;

  /**
   * Plain assignment with no checks; `bind` is the only caller and supplies non-null views in this
   * parameter order.
   */
  private ActivityAnswerQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnConfirm, @NonNull CustomTextView btnPrevious,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivDoubleQuotes, @NonNull LinearLayout llButtons,
      @NonNull ZebraProgressBar progressBar, @NonNull RecyclerView rvOptions,
      @NonNull CustomTextView tvNumber, @NonNull CustomTextView tvQuestion) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnPrevious = btnPrevious;
    this.constraintLayout = constraintLayout;
    this.ivBack = ivBack;
    this.ivDoubleQuotes = ivDoubleQuotes;
    this.llButtons = llButtons;
    this.progressBar = progressBar;
    this.rvOptions = rvOptions;
    this.tvNumber = tvNumber;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually so that `bind` always gets the layout root; a true
    // `attachToParent` needs a non-null parent or `addView` throws.
    View root = inflater.inflate(R.layout.activity_answer_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerQuestionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any lookup returning null breaks out of this block with `id` set to that lookup's id; only
    // the final return leaves it on success.
    missingId: {
      id = R.id.btn_confirm;
      CustomTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      CustomTextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_double_quotes;
      ImageView ivDoubleQuotes = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleQuotes == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ZebraProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.tv_number;
      CustomTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_question;
      CustomTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The root is cast to `ConstraintLayout` only after all ten lookups succeed, so a wrong root
      // type surfaces as `ClassCastException` after a full search, not as a missing-view error.
      return new ActivityAnswerQuestionsBinding((ConstraintLayout) rootView, btnConfirm,
          btnPrevious, constraintLayout, ivBack, ivDoubleQuotes, llButtons, progressBar, rvOptions,
          tvNumber, tvQuestion);
    }
    // The message names the resource, e.g. ending in `id/tv_question` if the question text is
    // absent; the exception type is `NullPointerException` whichever view failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
