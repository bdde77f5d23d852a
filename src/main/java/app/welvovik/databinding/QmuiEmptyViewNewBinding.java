/*
 * Holds typed references to the seven views of the qmui_empty_view_new layout, all found under one
 * root view. inflate adds the layout's content directly into the caller's parent and then binds
 * that parent, so the parent, not a new view, becomes the root that getRoot returns. bind looks up
 * each required id in a fixed order. It either builds the binding with all seven views or throws
 * on the first id it cannot find.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class QmuiEmptyViewNewBinding implements ViewBinding {
  /**
   * The view that bind searches; after inflate, this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout commonEmpty;

  @NonNull
  public final QMUIRoundButton emptyViewButton;

  @NonNull
  public final TextView emptyViewDetail;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final QMUILoadingView emptyViewLoading;

  @NonNull
  public final TextView emptyViewTitle;

  @NonNull
  public final TextView emptyViewTitle2;

  private QmuiEmptyViewNewBinding(@NonNull View rootView, @NonNull LinearLayout commonEmpty,
      @NonNull QMUIRoundButton emptyViewButton, @NonNull TextView emptyViewDetail,
      @NonNull ImageView emptyViewImage, @NonNull QMUILoadingView emptyViewLoading,
      @NonNull TextView emptyViewTitle, @NonNull TextView emptyViewTitle2) {
    this.rootView = rootView;
    this.commonEmpty = commonEmpty;
    this.emptyViewButton = emptyViewButton;
    this.emptyViewDetail = emptyViewDetail;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewLoading = emptyViewLoading;
    this.emptyViewTitle = emptyViewTitle;
    this.emptyViewTitle2 = emptyViewTitle2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QmuiEmptyViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the two-argument inflate attaches the layout's content to it
    // whenever it is non-null, and that same parent is then passed to bind as the root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.qmui_empty_view_new, parent);
    return bind(parent);
  }

  @NonNull
  public static QmuiEmptyViewNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves the block, id still
    // names the view that was not found; later ids are never checked.
    missingId: {
      id = R.id.common_empty;
      LinearLayout commonEmpty = ViewBindings.findChildViewById(rootView, id);
      if (commonEmpty == null) {
        break missingId;
      }

      id = R.id.empty_view_button;
      QMUIRoundButton emptyViewButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewButton == null) {
        break missingId;
      }

      id = R.id.empty_view_detail;
      TextView emptyViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewDetail == null) {
        break missingId;
      }

      id = R.id.empty_view_image;
      ImageView emptyViewImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewImage == null) {
        break missingId;
      }

      id = R.id.empty_view_loading;
      QMUILoadingView emptyViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLoading == null) {
        break missingId;
      }

      id = R.id.empty_view_title;
      TextView emptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTitle == null) {
        break missingId;
      }

      id = R.id.empty_view_title_2;
      TextView emptyViewTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTitle2 == null) {
        break missingId;
      }

      return new QmuiEmptyViewNewBinding(rootView, commonEmpty, emptyViewButton, emptyViewDetail,
          emptyViewImage, emptyViewLoading, emptyViewTitle, emptyViewTitle2);
    }
    // getResourceName turns the int id into package:type/entry text, so a missing
    // empty_view_detail gives a message ending in id/empty_view_detail instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
