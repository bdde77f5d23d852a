/*
 * Binds the first-login screen's layout to typed references for its banner pager, page indicator
 * and two text views. Either inflate overload builds the tree and passes its root to bind. bind
 * looks up each view by id and throws a NullPointerException naming the first one that is absent.
 * Otherwise it stores all four views in final fields through the private constructor.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class ActivityFirstLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final CustomTextView tvExperienceSmartPetCare;

  @NonNull
  public final CustomTextView tvJumpOver;

  private ActivityFirstLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager banner, @NonNull IndicatorView indicatorView,
      @NonNull CustomTextView tvExperienceSmartPetCare, @NonNull CustomTextView tvJumpOver) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicatorView = indicatorView;
    this.tvExperienceSmartPetCare = tvExperienceSmartPetCare;
    this.tvJumpOver = tvJumpOver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind receives the layout root and not the parent;
    // the parent, which must be non-null when attachToParent is true, is joined afterwards.
    View root = inflater.inflate(R.layout.activity_first_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves its id for the error.
    int id;
    // Checks run in the order banner, indicator_view, tv_experience_smart_pet_care, tv_jump_over.
    // If the first two exist but tv_experience_smart_pet_care does not, the break leaves its id
    // for the message and tv_jump_over is never looked up.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.tv_experience_smart_pet_care;
      CustomTextView tvExperienceSmartPetCare = ViewBindings.findChildViewById(rootView, id);
      if (tvExperienceSmartPetCare == null) {
        break missingId;
      }

      id = R.id.tv_jump_over;
      CustomTextView tvJumpOver = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpOver == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivityFirstLoginBinding((ConstraintLayout) rootView, banner, indicatorView,
          tvExperienceSmartPetCare, tvJumpOver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
