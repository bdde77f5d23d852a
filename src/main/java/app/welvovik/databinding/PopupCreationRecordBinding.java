/*
 * Connects the views of layout popup_creation_record to typed, non-null fields under a
 * ShapeConstraintLayout root: an ImageButton, an ImageView, a LoadingView, a RecyclerView, a
 * SmartRefreshLayout, a RelativeLayout and a CustomTextView. inflate passes the new root to bind,
 * which looks up the seven ids in order and only then calls the private constructor. The first
 * missing id ends the lookups with a NullPointerException naming it.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.LoadingView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PopupCreationRecordBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageButton ivDismiss;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relEmpty;

  /**
   * Typed CustomTextView here, while the content-feedback binding looks up the same tv_title id as
   * AppCompatTextView; each binding searches only its own root, so the shared id does not clash.
   */
  @NonNull
  public final CustomTextView tvTitle;

  private PopupCreationRecordBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageButton ivDismiss, @NonNull ImageView ivEmpty,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relEmpty,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.ivEmpty = ivEmpty;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relEmpty = relEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCreationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout params are not built from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCreationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching is handled on the next line, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_creation_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCreationRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // A missing view leaves by break with id naming it; for example, if loadingView and tv_title
    // are both absent, loadingView is reported because it is looked up third.
    missingId: {
      id = R.id.iv_dismiss;
      ImageButton ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      id = R.id.rel_empty;
      RelativeLayout relEmpty = ViewBindings.findChildViewById(rootView, id);
      if (relEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all seven lookups returned views; the root itself must be a
      // ShapeConstraintLayout or the cast throws.
      return new PopupCreationRecordBinding((ShapeConstraintLayout) rootView, ivDismiss, ivEmpty,
          loadingView, recyclerView, refreshLayout, relEmpty, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
