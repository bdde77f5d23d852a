/*
 * Binds layout activity_variety_selection to seven typed child views and its ConstraintLayout
 * root, among them a ShapeRadioGroup, two ShapeRadioButtons and a ViewPager2. inflate builds the
 * tree and passes its root to bind. bind checks each id in turn, throws on the first missing one,
 * and otherwise calls the private constructor. Every field is therefore set and non-null once an
 * instance exists.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeRadioGroup;
import com.hjq.shape.view.ShapeRadioButton;

public final class ActivityVarietySelectionBinding implements ViewBinding {
  /**
   * The root given to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeRadioButton btnDeepIdentification;

  @NonNull
  public final ShapeRadioButton btnQuickExperience;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final CustomTextView ivIdentifyRecord;

  @NonNull
  public final ShapeRadioGroup radioGroup;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, with arguments already checked for null.
   */
  private ActivityVarietySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeRadioButton btnDeepIdentification,
      @NonNull ShapeRadioButton btnQuickExperience, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull CustomTextView ivIdentifyRecord,
      @NonNull ShapeRadioGroup radioGroup, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnDeepIdentification = btnDeepIdentification;
    this.btnQuickExperience = btnQuickExperience;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivIdentifyRecord = ivIdentifyRecord;
    this.radioGroup = radioGroup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root's layout_ attributes stay unapplied until the caller adds getRoot() to
   * a container.
   */
  @NonNull
  public static ActivityVarietySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVarietySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields LayoutParams that fit the parent, while
    // the method still returns the layout's own root.
    View root = inflater.inflate(R.layout.activity_variety_selection, parent, false);
    // parent is used only here, so it may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all seven ids under rootView. The cast in the constructor call requires rootView to
   * be a ConstraintLayout.
   */
  @NonNull
  public static ActivityVarietySelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id always holds the id being searched, so a break reports the view that failed. The order
      // here decides which missing view is named when several are absent.
      id = R.id.btn_deep_identification;
      ShapeRadioButton btnDeepIdentification = ViewBindings.findChildViewById(rootView, id);
      if (btnDeepIdentification == null) {
        break missingId;
      }

      id = R.id.btn_quick_experience;
      ShapeRadioButton btnQuickExperience = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickExperience == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_identify_record;
      CustomTextView ivIdentifyRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentifyRecord == null) {
        break missingId;
      }

      // The declared types are applied to the lookup results, so radioGroup must be a
      // ShapeRadioGroup and viewPager below a ViewPager2; otherwise a ClassCastException is
      // thrown.
      id = R.id.radioGroup;
      ShapeRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All seven views were found; nothing is wired between them here.
      return new ActivityVarietySelectionBinding((ConstraintLayout) rootView, btnDeepIdentification,
          btnQuickExperience, ivBack, ivBackground, ivIdentifyRecord, radioGroup, viewPager);
    }
    // Resolves the failing id to a name of the form package:id/viewPager for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
