/*
 * Binds the fragment_select_pet layout, whose ConstraintLayout root holds two RecyclerViews, a
 * SlideBar, an AppBarLayout, a CollapsingToolbarLayout and a TextView. inflate only creates the
 * tree and optionally attaches it, then hands the root to bind. bind looks up the six children in
 * declaration order and returns a binding only when every one is present; otherwise it throws with
 * the first missing id's resource name.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.SlideBar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentSelectPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RecyclerView kept under the name gridView; it is looked up separately from recyclerView and
   * both are required.
   */
  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Project widget; bind checks only that a view with id slideView exists and can be assigned to
   * SlideBar.
   */
  @NonNull
  public final SlideBar slideView;

  @NonNull
  public final AppBarLayout tabLay;

  /**
   * Found by id anywhere beneath the root, so its position in the tree relative to tabLay does not
   * affect bind.
   */
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvCharacter;

  private FragmentSelectPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gridView, @NonNull RecyclerView recyclerView,
      @NonNull SlideBar slideView, @NonNull AppBarLayout tabLay,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvCharacter) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.recyclerView = recyclerView;
    this.slideView = slideView;
    this.tabLay = tabLay;
    this.toolbarLayout = toolbarLayout;
    this.tvCharacter = tvCharacter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; the addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.gridView;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.slideView;
      SlideBar slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.tabLay;
      AppBarLayout tabLay = ViewBindings.findChildViewById(rootView, id);
      if (tabLay == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvCharacter;
      TextView tvCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacter == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentSelectPetBinding((ConstraintLayout) rootView, gridView, recyclerView,
          slideView, tabLay, toolbarLayout, tvCharacter);
    }
    // id still holds the last value assigned, which is the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
