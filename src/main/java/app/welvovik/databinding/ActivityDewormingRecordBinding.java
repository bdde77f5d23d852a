/*
 * Gives typed access to the views of the deworming record layout. inflate builds the layout and
 * hands its root to bind, which looks up each required child by id and stops at the first one
 * missing. Otherwise bind stores all of them with the root in one immutable instance. Every field
 * is set once in the private constructor, so callers must go through inflate or bind.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityDewormingRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddDewormingRecord;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityDewormingRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddDewormingRecord, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivAddDewormingRecord = ivAddDewormingRecord;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDewormingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDewormingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so bind gets the layout root.
    View root = inflater.inflate(R.layout.activity_deworming_record, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDewormingRecordBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Leaving this block by break skips the constructor and falls through to the throw below;
    // finishing it returns the binding.
    missingId: {
      id = R.id.iv_add_deworming_record;
      ImageView ivAddDewormingRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDewormingRecord == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityDewormingRecordBinding((ConstraintLayout) rootView, ivAddDewormingRecord,
          ivBack, recyclerView, refreshLayout);
    }
    // getResourceName gives the full name, so a missing back button reads "Missing required view
    // with ID: app.welvovik:id/iv_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
