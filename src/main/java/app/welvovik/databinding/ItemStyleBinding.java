/*
 * Binds R.layout.item_style to fifteen required child views, held in public final fields beside
 * the private ConstraintLayout root. Both inflate overloads build the tree and pass it to bind.
 * bind looks up each child once, in the order the fields are declared, and calls the private
 * constructor only when all fifteen were found. A built binding therefore never holds a null
 * field, and callers reach the containers and text views through it without further lookups.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

import eightbitlab.com.blurview.BlurView;

public final class ItemStyleBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; each public field refers to a view found beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 模糊布局
   */
  @NonNull
  public final BlurView blurView;

  /**
   * 删除按钮
   */
  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final AppImageView ivBackground;

  @NonNull
  public final ImageView ivProspect;

  @NonNull
  public final ImageView ivStyle;

  /**
   * layoutFailed, layoutImageGenerationInProgress and layoutQueuing are declared as
   * ShapeLinearLayout, and layoutSuccess as ShapeConstraintLayout. bind assigns each found view to
   * these types, so the XML elements must be of them or bind throws ClassCastException.
   */
  @NonNull
  public final ShapeLinearLayout layoutFailed;

  @NonNull
  public final ShapeLinearLayout layoutImageGenerationInProgress;

  /**
   * 图片容器
   */
  @NonNull
  public final FrameLayout layoutPicture;

  @NonNull
  public final ShapeLinearLayout layoutQueuing;

  @NonNull
  public final ShapeConstraintLayout layoutSuccess;

  @NonNull
  public final LinearLayout linStyle;

  /**
   * Bound from R.id.progressView, a camelCase ID like R.id.blurView, unlike the snake_case IDs
   * beside it. Lookup is by exact ID, so a rename in the XML must be matched in bind.
   */
  @NonNull
  public final AppImageView progressView;

  /**
   * 风格名
   */
  @NonNull
  public final CustomTextView tvStyleName;

  /**
   * 时间
   */
  @NonNull
  public final CustomTextView tvTime;

  /**
   * 用户文本
   */
  @NonNull
  public final CustomTextView tvUserText;

  private ItemStyleBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
      @NonNull ImageButton btnDelete, @NonNull AppImageView ivBackground,
      @NonNull ImageView ivProspect, @NonNull ImageView ivStyle,
      @NonNull ShapeLinearLayout layoutFailed,
      @NonNull ShapeLinearLayout layoutImageGenerationInProgress,
      @NonNull FrameLayout layoutPicture, @NonNull ShapeLinearLayout layoutQueuing,
      @NonNull ShapeConstraintLayout layoutSuccess, @NonNull LinearLayout linStyle,
      @NonNull AppImageView progressView, @NonNull CustomTextView tvStyleName,
      @NonNull CustomTextView tvTime, @NonNull CustomTextView tvUserText) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btnDelete = btnDelete;
    this.ivBackground = ivBackground;
    this.ivProspect = ivProspect;
    this.ivStyle = ivStyle;
    this.layoutFailed = layoutFailed;
    this.layoutImageGenerationInProgress = layoutImageGenerationInProgress;
    this.layoutPicture = layoutPicture;
    this.layoutQueuing = layoutQueuing;
    this.layoutSuccess = layoutSuccess;
    this.linStyle = linStyle;
    this.progressView = progressView;
    this.tvStyleName = tvStyleName;
    this.tvTime = tvTime;
    this.tvUserText = tvUserText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true returns the parent instead of the
    // layout root bind needs; parent only supplies layout params. When attachToParent is true,
    // parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStyleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block past the return, leaving id set to the ID
    // just tried. For example, if the first six children are found but
    // R.id.layout_image_generation_in_progress is not, id holds that ID at the break, the
    // remaining eight lookups are skipped, and the message below names it.
    missingId: {
      id = R.id.blurView;
      // findChildViewById returns its result as the type of the variable it is assigned to. A view
      // of another class under this ID therefore fails at the assignment with ClassCastException,
      // not with the missing-view message.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_prospect;
      ImageView ivProspect = ViewBindings.findChildViewById(rootView, id);
      if (ivProspect == null) {
        break missingId;
      }

      id = R.id.iv_style;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.layout_failed;
      ShapeLinearLayout layoutFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailed == null) {
        break missingId;
      }

      id = R.id.layout_image_generation_in_progress;
      ShapeLinearLayout layoutImageGenerationInProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageGenerationInProgress == null) {
        break missingId;
      }

      id = R.id.layout_picture;
      FrameLayout layoutPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicture == null) {
        break missingId;
      }

      id = R.id.layout_queuing;
      ShapeLinearLayout layoutQueuing = ViewBindings.findChildViewById(rootView, id);
      if (layoutQueuing == null) {
        break missingId;
      }

      id = R.id.layout_success;
      ShapeConstraintLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.lin_style;
      LinearLayout linStyle = ViewBindings.findChildViewById(rootView, id);
      if (linStyle == null) {
        break missingId;
      }

      id = R.id.progressView;
      AppImageView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      CustomTextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_text;
      CustomTextView tvUserText = ViewBindings.findChildViewById(rootView, id);
      if (tvUserText == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemStyleBinding((ConstraintLayout) rootView, blurView, btnDelete, ivBackground,
          ivProspect, ivStyle, layoutFailed, layoutImageGenerationInProgress, layoutPicture,
          layoutQueuing, layoutSuccess, linStyle, progressView, tvStyleName, tvTime, tvUserText);
    }
    // id comes from R and was just searched, so it resolves to a full name in the
    // package:type/entry form, such as app.welvovik:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException instead of a null return, so callers
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
