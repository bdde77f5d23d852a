/*
 * Binds the children of the rehabilitation schedule layout to typed final fields, so callers reach
 * them without casts or repeated lookups. Both inflate overloads build the view tree and then call
 * bind. bind resolves each required view in a fixed order and either returns a complete binding or
 * throws, naming the first view it could not find. The bottom area is exposed as a nested
 * LayoutRehabilitationBottomViewBinding rather than as a raw view.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AgentLoadingView;

import com.beltavio.inputview.InputView;

public final class FragmentRehabilitationScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AgentLoadingView agentLoadingView;

  @NonNull
  public final InputView inputView;

  /**
   * Built by LayoutRehabilitationBottomViewBinding.bind from the child with id layout_bottom_view,
   * so its inner views are reached through this object.
   */
  @NonNull
  public final LayoutRehabilitationBottomViewBinding layoutBottomView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  private FragmentRehabilitationScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgentLoadingView agentLoadingView, @NonNull InputView inputView,
      @NonNull LayoutRehabilitationBottomViewBinding layoutBottomView,
      @NonNull LinearLayout linearLayout, @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.agentLoadingView = agentLoadingView;
    this.inputView = inputView;
    this.layoutBottomView = layoutBottomView;
    this.linearLayout = linearLayout;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRehabilitationScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRehabilitationScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens below and bind sees the same tree
    // either way; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_rehabilitation_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRehabilitationScheduleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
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
      // The nested bind runs here, so any exception it throws escapes before linearLayout is
      // checked.
      LayoutRehabilitationBottomViewBinding binding_layoutBottomView = LayoutRehabilitationBottomViewBinding.bind(layoutBottomView);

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

      return new FragmentRehabilitationScheduleBinding((ConstraintLayout) rootView, agentLoadingView,
          inputView, binding_layoutBottomView, linearLayout, nestedScrollView);
    }
    // Only the first absent view is named: with inputView and nestedScrollView both missing, id
    // still holds R.id.inputView because the block was left at that check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
