/*
 * Typed holder for the item_analyze_reasons layout, made of a LinearLayout root with one
 * CustomTextView. inflate builds the tree detached and adds it to the parent only on request. bind
 * looks the text view up by id and throws NullPointerException carrying the resource name if it is
 * absent.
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

public final class ItemAnalyzeReasonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView tvReason;

  @NonNull
  public static ItemAnalyzeReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalyzeReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the call returns the layout's own root, which bind casts;
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_analyze_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalyzeReasonsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.tv_reason;
      CustomTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      return new ItemAnalyzeReasonsBinding((LinearLayout) rootView, tvReason);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemAnalyzeReasonsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView tvReason) {
    this.rootView = rootView;
    this.tvReason = tvReason;
  }
}
