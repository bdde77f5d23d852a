/*
 * Binds item_intelligent_agent_welcome, whose root is a ShapeLinearLayout and whose one required
 * child is the tv_content text view. bind finds that child, casts the root and stores both.
 * getRoot returns the root typed as ShapeLinearLayout, so callers reach its own methods without
 * casting.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemIntelligentAgentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public static ItemIntelligentAgentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntelligentAgentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind sees the item root. Attachment happens through addView, and
    // only when the flag is set.
    View root = inflater.inflate(R.layout.item_intelligent_agent_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  private ItemIntelligentAgentWelcomeBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull CustomTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemIntelligentAgentWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // A root of any class that is not a ShapeLinearLayout, including a plain LinearLayout, fails
      // here with ClassCastException.
      return new ItemIntelligentAgentWelcomeBinding((ShapeLinearLayout) rootView, tvContent);
    }
    // With tv_content absent, id is R.id.tv_content and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
