/*
 * Gives typed access to the views of the fragment_rehabilitation_schedule_recycler layout: a
 * loading view, an InputView, a nested bottom-area binding and a RecyclerView under a
 * ConstraintLayout root. inflate builds the tree and always delegates to bind. bind checks the
 * four children one after another and throws a NullPointerException carrying the resource name of
 * the first missing one, so a returned binding never holds a null field.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AgentLoadingView;

import com.beltavio.inputview.InputView;

public final class FragmentRehabilitationScheduleRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AgentLoadingView agentLoadingView;

  @NonNull
  public final InputView inputView;

  /**
   * Held as a nested binding rather than a View: the found layout_bottom_view child is passed to
   * LayoutRehabilitationBottomViewBinding.bind and only the result is kept.
   */
  @NonNull
  public final LayoutRehabilitationBottomViewBinding layoutBottomView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentRehabilitationScheduleRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgentLoadingView agentLoadingView, @NonNull InputView inputView,
      @NonNull LayoutRehabilitationBottomViewBinding layoutBottomView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.agentLoadingView = agentLoadingView;
    this.inputView = inputView;
    this.layoutBottomView = layoutBottomView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRehabilitationScheduleRecyclerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRehabilitationScheduleRecyclerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; adding to parent is done by hand next, which needs parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rehabilitation_schedule_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRehabilitationScheduleRecyclerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any failed check breaks out of this labeled block with id left on that view; only a run
    // where all four are found reaches the return inside it.
    missingId: {
      id = R.id.agentLoadingView;
      AgentLoadingView agentLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (agentLoadingView == null) {
        break missingId;
      }

      id = R.id.inputView;
      InputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.layout_bottom_view;
      View layoutBottomView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomView == null) {
        break missingId;
      }
      LayoutRehabilitationBottomViewBinding binding_layoutBottomView = LayoutRehabilitationBottomViewBinding.bind(layoutBottomView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout,
      // even when every child was found.
      return new FragmentRehabilitationScheduleRecyclerBinding((ConstraintLayout) rootView,
          agentLoadingView, inputView, binding_layoutBottomView, recyclerView);
    }
    // getResourceName returns the package:type/entry form, so a missing recyclerView gives a
    // message ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
