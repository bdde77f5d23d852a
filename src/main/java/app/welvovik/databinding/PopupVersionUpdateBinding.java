/*
 * Binds the ten named child views of the popup_version_update layout and its FrameLayout root into
 * final fields. inflate creates the tree from R.layout.popup_version_update, optionally attaches
 * it to a parent, and passes the root to bind. bind looks up every child by ID and builds an
 * instance only when all ten are found, so no field of a returned binding is null.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class PopupVersionUpdateBinding implements ViewBinding {
  /**
   * Private root with its concrete FrameLayout type, exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeConstraintLayout layoutVersionUpdate;

  @NonNull
  public final LinearLayout linButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvLater;

  /**
   * Declared as a plain TextView, unlike the CustomTextView fields around it, so the view under
   * tv_progress only has to be some TextView.
   */
  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUpdateNow;

  @NonNull
  public final CustomTextView tvVersion;

  /**
   * Private; only bind calls it, after confirming that every view is present.
   */
  private PopupVersionUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeConstraintLayout layoutVersionUpdate, @NonNull LinearLayout linButton,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView,
      @NonNull CustomTextView tvContent, @NonNull CustomTextView tvLater,
      @NonNull TextView tvProgress, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvUpdateNow, @NonNull CustomTextView tvVersion) {
    this.rootView = rootView;
    this.layoutVersionUpdate = layoutVersionUpdate;
    this.linButton = linButton;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvLater = tvLater;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvUpdateNow = tvUpdateNow;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching: the root is returned detached, without layout params from a
   * container.
   */
  @NonNull
  public static PopupVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static PopupVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching left off, the inflater returns the layout root rather than the parent, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.popup_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the children of rootView and their descendants, taking the first match in child
   * order; a root of another type than FrameLayout fails at the final cast with
   * ClassCastException.
   */
  @NonNull
  public static PopupVersionUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
    int id;
    // A break jumps to the error path; otherwise the block exits only through its return.
    missingId: {
      id = R.id.layout_version_update;
      ShapeConstraintLayout layoutVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutVersionUpdate == null) {
        break missingId;
      }

      id = R.id.lin_button;
      LinearLayout linButton = ViewBindings.findChildViewById(rootView, id);
      if (linButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_later;
      CustomTextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      // A found view that is not a TextView throws ClassCastException at this assignment instead
      // of being reported as missing.
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_now;
      CustomTextView tvUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateNow == null) {
        break missingId;
      }

      id = R.id.tv_version;
      CustomTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new PopupVersionUpdateBinding((FrameLayout) rootView, layoutVersionUpdate, linButton,
          progressBar, scrollView, tvContent, tvLater, tvProgress, tvTitle, tvUpdateNow,
          tvVersion);
    }
    // Turns the numeric ID into a name such as package:id/tv_update_now for the message; an ID
    // absent from the resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
