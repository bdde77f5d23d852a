/*
 * Binds the common_layout_toolbar layout, whose root is a Toolbar, exposing a back ImageView, left
 * and right LinearLayout containers and a CustomTextView title. inflate builds the view tree and
 * hands it to bind. bind resolves the children in a fixed order, stops at the first one that is
 * absent and reports its resource name in a NullPointerException. toolbarLayout and getRoot return
 * the same Toolbar object.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class CommonLayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LinearLayout linearLayoutLeft;

  @NonNull
  public final LinearLayout linearLayoutRight;

  @NonNull
  public final Toolbar toolbarLayout;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public static CommonLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params that fit that
    // parent. addView below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.common_layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  private CommonLayoutToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView imageViewBack,
      @NonNull LinearLayout linearLayoutLeft, @NonNull LinearLayout linearLayoutRight,
      @NonNull Toolbar toolbarLayout, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.linearLayoutLeft = linearLayoutLeft;
    this.linearLayoutRight = linearLayoutRight;
    this.toolbarLayout = toolbarLayout;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CommonLayoutToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.linear_layout_left;
      LinearLayout linearLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLeft == null) {
        break missingId;
      }

      id = R.id.linear_layout_right;
      LinearLayout linearLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRight == null) {
        break missingId;
      }

      // The root is the toolbar itself, so it is taken by a cast instead of a lookup and can never
      // be reported missing. If the root is not a Toolbar, this throws ClassCastException before
      // the title is checked.
      Toolbar toolbarLayout = (Toolbar) rootView;

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonLayoutToolbarBinding((Toolbar) rootView, imageViewBack, linearLayoutLeft,
          linearLayoutRight, toolbarLayout, tvTitle);
    }
    // For example, when only the title is absent, the three earlier lookups pass and id is
    // R.id.tv_title here, so the message names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
