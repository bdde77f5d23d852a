/*
 * Binds the views of the activity_mbti_answer_questions layout to typed final fields so an
 * activity can reach them without its own id lookups. Callers either use inflate, which inflates
 * the layout and hands the new root to bind, or call bind on a root inflated elsewhere. bind looks
 * up twelve child views by id in a fixed order and constructs the object only if every lookup
 * succeeds; otherwise it throws, naming the first id it could not find.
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

/**
 * Only bind calls the private constructor, and only after every lookup returned a view, so no
 * field of a built instance is null.
 */
public final class ActivityMbtiAnswerQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView btnConfirm;

  @NonNull
  public final CustomTextView btnPrevious;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDoubleQuotes;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final ZebraProgressBar progressBar;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final CustomTextView tvNumber;

  @NonNull
  public final CustomTextView tvQuestion;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityMbtiAnswerQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnConfirm, @NonNull CustomTextView btnPrevious,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivDoubleQuotes, @NonNull ImageView ivType, @NonNull LinearLayout llButtons,
      @NonNull ZebraProgressBar progressBar, @NonNull RecyclerView rvOptions,
      @NonNull CustomTextView tvNumber, @NonNull CustomTextView tvQuestion,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnPrevious = btnPrevious;
    this.constraintLayout = constraintLayout;
    this.ivBack = ivBack;
    this.ivDoubleQuotes = ivDoubleQuotes;
    this.ivType = ivType;
    this.llButtons = llButtons;
    this.progressBar = progressBar;
    this.rvOptions = rvOptions;
    this.tvNumber = tvNumber;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMbtiAnswerQuestionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are built for the root, so its layout_ attributes are
    // ignored and the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMbtiAnswerQuestionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a non-null parent only supplies layout params, and attaching,
    // when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_mbti_answer_questions, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView on null throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMbtiAnswerQuestionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path; id is assigned
    // before each search, so on exit it holds the id that failed.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById returns null when no view under rootView has the id. Example: if
      // btn_confirm and btn_previous are found but constraintLayout is not, control leaves at the
      // third check with id set to R.id.constraintLayout, and the other nine lookups never run.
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

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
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

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; a root of another class fails this cast
      // with ClassCastException instead of the missing-view exception.
      return new ActivityMbtiAnswerQuestionsBinding((ConstraintLayout) rootView, btnConfirm,
          btnPrevious, constraintLayout, ivBack, ivDoubleQuotes, ivType, llButtons, progressBar,
          rvOptions, tvNumber, tvQuestion, tvTitle);
    }
    // The message carries the resource name rather than the raw integer, for example
    // app.welvovik:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
