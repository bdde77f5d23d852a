/*
 * Binds the four required child views of the activity_travel_setting layout to public fields under
 * a ConstraintLayout root, using the same inflate-then-bind flow and missing-view check as the
 * travel records binding.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.utils.SwitchButton;
import app.welvovik.widget.CustomTextView;

public final class ActivityTravelSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchButton btnFavoriteTag;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so only bind builds an instance, after every lookup has succeeded.
   */
  private ActivityTravelSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton btnFavoriteTag, @NonNull ImageView ivBack,
      @NonNull RelativeLayout relTitle, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnFavoriteTag = btnFavoriteTag;
    this.ivBack = ivBack;
    this.relTitle = relTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTravelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned for bind; attaching
    // is done on the next lines.
    View root = inflater.inflate(R.layout.activity_travel_setting, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravelSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // Checked first, so if btn_favorite_tag and tv_title are both absent the message names
      // btn_favorite_tag.
      id = R.id.btn_favorite_tag;
      SwitchButton btnFavoriteTag = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteTag == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivityTravelSettingBinding((ConstraintLayout) rootView, btnFavoriteTag, ivBack,
          relTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
