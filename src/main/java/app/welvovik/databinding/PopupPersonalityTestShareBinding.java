/*
 * Holds typed references to the views of the popup_personality_test_share layout, so callers reach
 * each view through a field instead of repeated id lookups. inflate builds the view tree from that
 * layout and passes its top view to bind. bind looks up forty views by id in a fixed order and
 * hands them, with the top view, to the private constructor. The result is either a binding whose
 * fields are all non-null or a NullPointerException naming the first id that was not found.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.VerticalProgressBar;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Every field is final and set exactly once in the constructor, so an instance keeps pointing at
 * the same view objects for its whole life; to show a fresh tree, inflate or bind again rather
 * than reusing an old instance.
 */
public final class PopupPersonalityTestShareBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract with
   * the narrower ConstraintLayout type so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivComma;

  @NonNull
  public final ImageView ivDoubleQuotes;

  @NonNull
  public final AppImageView ivImageUrl;

  @NonNull
  public final ImageView ivPetType;

  @NonNull
  public final ImageView ivTextMbtiTest;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ShapeFrameLayout layoutAvatar;

  @NonNull
  public final ShapeLinearLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutMbti;

  @NonNull
  public final ShapeConstraintLayout layoutPercentages;

  @NonNull
  public final ShapeConstraintLayout layoutPersonalityAnalysis;

  /**
   * layoutRoot comes from its own id lookup beneath rootView and is a separate field from
   * rootView, which getRoot returns; code that adds views or sets listeners must choose between
   * them deliberately.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutSaveImage;

  @NonNull
  public final LinearLayout layoutShareCircle;

  @NonNull
  public final LinearLayout layoutShareQq;

  @NonNull
  public final LinearLayout layoutShareWechat;

  @NonNull
  public final FrameLayout layoutTitle;

  /**
   * The four bars are plain numbered fields; nothing in this class pairs any bar with a particular
   * progress text view.
   */
  @NonNull
  public final VerticalProgressBar progress1;

  @NonNull
  public final VerticalProgressBar progress2;

  @NonNull
  public final VerticalProgressBar progress3;

  @NonNull
  public final VerticalProgressBar progress4;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvCategorySubscript;

  @NonNull
  public final CustomTextView tvEProgress;

  @NonNull
  public final CustomTextView tvEvaluate1;

  @NonNull
  public final CustomTextView tvEvaluate2;

  @NonNull
  public final CustomTextView tvEvaluate3;

  @NonNull
  public final CustomTextView tvFProgress;

  @NonNull
  public final CustomTextView tvIProgress;

  @NonNull
  public final CustomTextView tvJProgress;

  @NonNull
  public final CustomTextView tvMbtiType;

  @NonNull
  public final CustomTextView tvNProgress;

  @NonNull
  public final CustomTextView tvPProgress;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvSProgress;

  @NonNull
  public final CustomTextView tvShareText;

  @NonNull
  public final CustomTextView tvTProgress;

  /**
   * Private, so bind is the only way to create an instance, and every instance has passed all of
   * bind's null checks. The parameter order must match the argument list at the return in bind
   * exactly, because most neighbouring parameters share a type and a swap would still compile.
   */
  private PopupPersonalityTestShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView ivAvatar, @NonNull ImageView ivCode, @NonNull ImageView ivComma,
      @NonNull ImageView ivDoubleQuotes, @NonNull AppImageView ivImageUrl,
      @NonNull ImageView ivPetType, @NonNull ImageView ivTextMbtiTest,
      @NonNull ImageView ivTitle, @NonNull ShapeFrameLayout layoutAvatar,
      @NonNull ShapeLinearLayout layoutBottom, @NonNull ConstraintLayout layoutMain,
      @NonNull ConstraintLayout layoutMbti, @NonNull ShapeConstraintLayout layoutPercentages,
      @NonNull ShapeConstraintLayout layoutPersonalityAnalysis,
      @NonNull ConstraintLayout layoutRoot, @NonNull LinearLayout layoutSaveImage,
      @NonNull LinearLayout layoutShareCircle, @NonNull LinearLayout layoutShareQq,
      @NonNull LinearLayout layoutShareWechat, @NonNull FrameLayout layoutTitle,
      @NonNull VerticalProgressBar progress1, @NonNull VerticalProgressBar progress2,
      @NonNull VerticalProgressBar progress3, @NonNull VerticalProgressBar progress4,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvCategorySubscript,
      @NonNull CustomTextView tvEProgress, @NonNull CustomTextView tvEvaluate1,
      @NonNull CustomTextView tvEvaluate2, @NonNull CustomTextView tvEvaluate3,
      @NonNull CustomTextView tvFProgress, @NonNull CustomTextView tvIProgress,
      @NonNull CustomTextView tvJProgress, @NonNull CustomTextView tvMbtiType,
      @NonNull CustomTextView tvNProgress, @NonNull CustomTextView tvPProgress,
      @NonNull CustomTextView tvPetName, @NonNull CustomTextView tvSProgress,
      @NonNull CustomTextView tvShareText, @NonNull CustomTextView tvTProgress) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCode = ivCode;
    this.ivComma = ivComma;
    this.ivDoubleQuotes = ivDoubleQuotes;
    this.ivImageUrl = ivImageUrl;
    this.ivPetType = ivPetType;
    this.ivTextMbtiTest = ivTextMbtiTest;
    this.ivTitle = ivTitle;
    this.layoutAvatar = layoutAvatar;
    this.layoutBottom = layoutBottom;
    this.layoutMain = layoutMain;
    this.layoutMbti = layoutMbti;
    this.layoutPercentages = layoutPercentages;
    this.layoutPersonalityAnalysis = layoutPersonalityAnalysis;
    this.layoutRoot = layoutRoot;
    this.layoutSaveImage = layoutSaveImage;
    this.layoutShareCircle = layoutShareCircle;
    this.layoutShareQq = layoutShareQq;
    this.layoutShareWechat = layoutShareWechat;
    this.layoutTitle = layoutTitle;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.tvCancel = tvCancel;
    this.tvCategorySubscript = tvCategorySubscript;
    this.tvEProgress = tvEProgress;
    this.tvEvaluate1 = tvEvaluate1;
    this.tvEvaluate2 = tvEvaluate2;
    this.tvEvaluate3 = tvEvaluate3;
    this.tvFProgress = tvFProgress;
    this.tvIProgress = tvIProgress;
    this.tvJProgress = tvJProgress;
    this.tvMbtiType = tvMbtiType;
    this.tvNProgress = tvNProgress;
    this.tvPProgress = tvPProgress;
    this.tvPetName = tvPetName;
    this.tvSProgress = tvSProgress;
    this.tvShareText = tvShareText;
    this.tvTProgress = tvTProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, not a copy or a new lookup, so it can be handed
    // straight to setContentView or a dialog.
    return rootView;
  }

  /**
   * With a null parent the inflater has no container from which to build layout parameters, so
   * attributes on the layout's top element that depend on a parent are not applied until the view
   * is added somewhere.
   */
  @NonNull
  public static PopupPersonalityTestShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPersonalityTestShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is used only to create layout parameters
    // of the right kind. Attaching is done separately below so that the top view of the layout,
    // not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.popup_personality_test_share, parent, false);
    // Passing true with a null parent reaches addView on null and throws, so callers that attach
    // must supply a container.
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws because an id is missing, the new
      // view stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPersonalityTestShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so that, when a break leaves the block, it still holds
      // the id that failed. For example, if iv_avatar is found but iv_code is not, the block is
      // left with id equal to R.id.iv_code, and that name appears in the exception.
      id = R.id.iv_avatar;
      // The lookup result is cast to the declared type where it is assigned. A view that exists
      // under this id but has a different class therefore fails here with ClassCastException, not
      // with the missing-view message below.
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_comma;
      ImageView ivComma = ViewBindings.findChildViewById(rootView, id);
      if (ivComma == null) {
        break missingId;
      }

      id = R.id.iv_double_quotes;
      ImageView ivDoubleQuotes = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleQuotes == null) {
        break missingId;
      }

      id = R.id.iv_image_url;
      AppImageView ivImageUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUrl == null) {
        break missingId;
      }

      id = R.id.iv_pet_type;
      ImageView ivPetType = ViewBindings.findChildViewById(rootView, id);
      if (ivPetType == null) {
        break missingId;
      }

      id = R.id.iv_text_mbti_test;
      ImageView ivTextMbtiTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTextMbtiTest == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      ShapeFrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ShapeLinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_mbti;
      ConstraintLayout layoutMbti = ViewBindings.findChildViewById(rootView, id);
      if (layoutMbti == null) {
        break missingId;
      }

      id = R.id.layout_percentages;
      ShapeConstraintLayout layoutPercentages = ViewBindings.findChildViewById(rootView, id);
      if (layoutPercentages == null) {
        break missingId;
      }

      id = R.id.layout_personality_analysis;
      ShapeConstraintLayout layoutPersonalityAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalityAnalysis == null) {
        break missingId;
      }

      // Removing or renaming any of these ids in the layout makes every call to bind throw, even
      // if callers never use that field.
      id = R.id.layout_root;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layout_save_image;
      LinearLayout layoutSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveImage == null) {
        break missingId;
      }

      id = R.id.layout_share_circle;
      LinearLayout layoutShareCircle = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareCircle == null) {
        break missingId;
      }

      id = R.id.layout_share_qq;
      LinearLayout layoutShareQq = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareQq == null) {
        break missingId;
      }

      id = R.id.layout_share_wechat;
      LinearLayout layoutShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareWechat == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.progress_1;
      VerticalProgressBar progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress_2;
      VerticalProgressBar progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress_3;
      VerticalProgressBar progress3 = ViewBindings.findChildViewById(rootView, id);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.progress_4;
      VerticalProgressBar progress4 = ViewBindings.findChildViewById(rootView, id);
      if (progress4 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_category_subscript;
      CustomTextView tvCategorySubscript = ViewBindings.findChildViewById(rootView, id);
      if (tvCategorySubscript == null) {
        break missingId;
      }

      id = R.id.tv_e_progress;
      CustomTextView tvEProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvEProgress == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_1;
      CustomTextView tvEvaluate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate1 == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_2;
      CustomTextView tvEvaluate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate2 == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_3;
      CustomTextView tvEvaluate3 = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate3 == null) {
        break missingId;
      }

      id = R.id.tv_f_progress;
      CustomTextView tvFProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvFProgress == null) {
        break missingId;
      }

      id = R.id.tv_i_progress;
      CustomTextView tvIProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvIProgress == null) {
        break missingId;
      }

      id = R.id.tv_j_progress;
      CustomTextView tvJProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvJProgress == null) {
        break missingId;
      }

      id = R.id.tv_mbti_type;
      CustomTextView tvMbtiType = ViewBindings.findChildViewById(rootView, id);
      if (tvMbtiType == null) {
        break missingId;
      }

      id = R.id.tv_n_progress;
      CustomTextView tvNProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvNProgress == null) {
        break missingId;
      }

      id = R.id.tv_p_progress;
      CustomTextView tvPProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPProgress == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_s_progress;
      CustomTextView tvSProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSProgress == null) {
        break missingId;
      }

      id = R.id.tv_share_text;
      CustomTextView tvShareText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareText == null) {
        break missingId;
      }

      // Passing this last check means every lookup above returned a view, so none of the
      // constructor arguments can be null.
      id = R.id.tv_t_progress;
      CustomTextView tvTProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTProgress == null) {
        break missingId;
      }

      // The cast applies to the argument that was passed in, never to a looked-up child. All
      // references are collected before construction, so no partly filled binding can escape.
      return new PopupPersonalityTestShareBinding((ConstraintLayout) rootView, ivAvatar, ivCode,
          ivComma, ivDoubleQuotes, ivImageUrl, ivPetType, ivTextMbtiTest, ivTitle, layoutAvatar,
          layoutBottom, layoutMain, layoutMbti, layoutPercentages, layoutPersonalityAnalysis,
          layoutRoot, layoutSaveImage, layoutShareCircle, layoutShareQq, layoutShareWechat,
          layoutTitle, progress1, progress2, progress3, progress4, tvCancel, tvCategorySubscript,
          tvEProgress, tvEvaluate1, tvEvaluate2, tvEvaluate3, tvFProgress, tvIProgress, tvJProgress,
          tvMbtiType, tvNProgress, tvPProgress, tvPetName, tvSProgress, tvShareText, tvTProgress);
    }
    // getResourceName returns the full package:type/entry form, e.g.
    // "app.welvovik:id/tv_share_text", so the message pinpoints the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means some lookup failed. No binding is returned; the caller gets an
    // unchecked exception carrying the resource name, which makes a mismatch between layout and
    // binding show up at the first bind rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
