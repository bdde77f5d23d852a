/*
 * Binds the feedback item layout, a LinearLayout root with a single required text view, tv_type;
 * bind throws with that view's resource name if it is missing.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class ItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView tvType;

  /**
   * Called only from bind once tvType is known to be non-null.
   */
  private ItemFeedbackBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView tvType) {
    this.rootView = rootView;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root; any attaching happens just
    // below.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // With a single lookup, a break here always leaves id at R.id.tv_type.
    missingId: {
      id = R.id.tv_type;
      CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when tv_type was found; the root must be a LinearLayout or the cast throws.
      return new ItemFeedbackBinding((LinearLayout) rootView, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
