/*
 * Holds direct references to the views of the activity_feedback layout, so callers do not repeat
 * id lookups. Both inflate overloads turn the layout resource into a view tree and pass its root
 * to bind. bind resolves sixteen child views by id and hands them, with the root, to the private
 * constructor. If any one view is missing, binding stops with an exception that names that id, so
 * an instance exists only when every field refers to a found view. The root must be a
 * ConstraintLayout because bind casts it.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which is the one method the ViewBinding
   * interface asks for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * Found under a different id from recyclerView below, so the two fields refer to two separate
   * list views in the same tree.
   */
  @NonNull
  public final RecyclerView feedbackList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeLinearLayout linContent;

  @NonNull
  public final ShapeLinearLayout linType;

  @NonNull
  public final LinearLayout linearLayoutLeft;

  @NonNull
  public final LinearLayoutCompat mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView tvGoodAdvice;

  @NonNull
  public final CustomTextView tvHello;

  @NonNull
  public final CustomTextView tvHistory;

  @NonNull
  public final CustomTextView tvSubmit;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so bind is the only caller. It passes only views it has already checked for null, and
   * the NonNull marker on every field relies on that.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etDescription,
      @NonNull EditText etPhoneNumber, @NonNull RecyclerView feedbackList, @NonNull ImageView ivBack,
      @NonNull ShapeLinearLayout linContent, @NonNull ShapeLinearLayout linType,
      @NonNull LinearLayout linearLayoutLeft, @NonNull LinearLayoutCompat mainLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relTitle,
      @NonNull NestedScrollView scrollView, @NonNull CustomTextView tvGoodAdvice,
      @NonNull CustomTextView tvHello, @NonNull CustomTextView tvHistory,
      @NonNull CustomTextView tvSubmit, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.etPhoneNumber = etPhoneNumber;
    this.feedbackList = feedbackList;
    this.ivBack = ivBack;
    this.linContent = linContent;
    this.linType = linType;
    this.linearLayoutLeft = linearLayoutLeft;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.relTitle = relTitle;
    this.scrollView = scrollView;
    this.tvGoodAdvice = tvGoodAdvice;
    this.tvHello = tvHello;
    this.tvHistory = tvHistory;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view that bind was given, cast to ConstraintLayout. Callers attach this
    // root to the screen, not any of the child fields.
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the inflated root gets no layout params from a container
    // and stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the returned view is the
    // layout's own root rather than the parent. Passing parent still lets the inflater build
    // matching layout params. When attachToParent is true, parent must be non-null because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach step. When a required view is missing, the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    // Each lookup searches the descendants of rootView through ViewBindings.findChildViewById. The
    // order of the checks decides which id is reported: if both et_phone_number and tv_title are
    // absent, the message names et_phone_number, because its check runs first.
    missingId: {
      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.feedbackList;
      RecyclerView feedbackList = ViewBindings.findChildViewById(rootView, id);
      if (feedbackList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lin_content;
      ShapeLinearLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.lin_type;
      ShapeLinearLayout linType = ViewBindings.findChildViewById(rootView, id);
      if (linType == null) {
        break missingId;
      }

      id = R.id.linear_layout_left;
      LinearLayout linearLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLeft == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayoutCompat mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_good_advice;
      CustomTextView tvGoodAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodAdvice == null) {
        break missingId;
      }

      id = R.id.tv_hello;
      CustomTextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tv_history;
      CustomTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      CustomTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout, which is a separate failure from a missing view.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, etDescription, etPhoneNumber,
          feedbackList, ivBack, linContent, linType, linearLayoutLeft, mainLayout, recyclerView,
          relTitle, scrollView, tvGoodAdvice, tvHello, tvHistory, tvSubmit, tvTitle);
    }
    // id still holds the constant assigned just before the failed lookup. getResourceName turns it
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with that name appended. A layout and binding that are out
    // of step therefore fail at bind time, not at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
