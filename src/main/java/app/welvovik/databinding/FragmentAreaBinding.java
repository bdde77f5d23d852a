/*
 * Binds the fragment_area layout, a ConstraintLayout root with a RecyclerView rvPlaceList and a
 * TextView tvTopBarTitle, to typed fields. inflate builds the tree and passes its root to bind,
 * which looks up both children and throws naming the first one absent.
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

public final class FragmentAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPlaceList;

  @NonNull
  public final TextView tvTopBarTitle;

  private FragmentAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPlaceList, @NonNull TextView tvTopBarTitle) {
    this.rootView = rootView;
    this.rvPlaceList = rvPlaceList;
    this.tvTopBarTitle = tvTopBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the returned view is this layout's root; a given parent only
    // contributes layout parameters here.
    View root = inflater.inflate(R.layout.fragment_area, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAreaBinding bind(@NonNull View rootView) {
    int id;
    // If rvPlaceList is absent, the message names it even when tvTopBarTitle is also missing,
    // since the second lookup never runs.
    missingId: {
      id = R.id.rvPlaceList;
      RecyclerView rvPlaceList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaceList == null) {
        break missingId;
      }

      id = R.id.tvTopBarTitle;
      TextView tvTopBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarTitle == null) {
        break missingId;
      }

      return new FragmentAreaBinding((ConstraintLayout) rootView, rvPlaceList, tvTopBarTitle);
    }
    // The message is built from the resource name of the id stored at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
