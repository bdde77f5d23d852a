/*
 * Holds typed references to the eight views of the activity_express_details layout, including a
 * ShapeConstraintLayout info block, a ShapeRecyclerView and four CustomTextViews. inflate builds
 * the tree from that layout and passes its root to bind. bind can also be called directly on a
 * tree that already exists. bind resolves every child id in a fixed order and either returns a
 * fully populated instance or throws a NullPointerException that names the first missing id.
 * getRoot returns the top ConstraintLayout.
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

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRecyclerView;

public final class ActivityExpressDetailsBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogisticsInformation;

  @NonNull
  public final ShapeConstraintLayout layoutExpressDeliveryInfo;

  @NonNull
  public final ShapeRecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvCopy;

  @NonNull
  public final CustomTextView tvLogisticsCompanyName;

  @NonNull
  public final CustomTextView tvMailNo;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Reached only from bind, after each argument has been checked for null, so no public field is
   * ever null.
   */
  private ActivityExpressDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogisticsInformation,
      @NonNull ShapeConstraintLayout layoutExpressDeliveryInfo,
      @NonNull ShapeRecyclerView recyclerView, @NonNull CustomTextView tvCopy,
      @NonNull CustomTextView tvLogisticsCompanyName, @NonNull CustomTextView tvMailNo,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLogisticsInformation = ivLogisticsInformation;
    this.layoutExpressDeliveryInfo = layoutExpressDeliveryInfo;
    this.recyclerView = recyclerView;
    this.tvCopy = tvCopy;
    this.tvLogisticsCompanyName = tvLogisticsCompanyName;
    this.tvMailNo = tvMailNo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the caller must add
   * the returned root to a container itself.
   */
  @NonNull
  public static ActivityExpressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the new root as the return value, which bind needs; the parent,
    // if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_express_details, parent, false);
    // A true flag with a null parent fails here at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpressDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Leaving the labelled block by break is the single failure path; falling through to the inner
    // return is the single success path.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logistics_information;
      ImageView ivLogisticsInformation = ViewBindings.findChildViewById(rootView, id);
      if (ivLogisticsInformation == null) {
        break missingId;
      }

      id = R.id.layout_express_delivery_info;
      ShapeConstraintLayout layoutExpressDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpressDeliveryInfo == null) {
        break missingId;
      }

      // This id keeps its camelCase form in R.id, unlike the snake_case ids around it.
      id = R.id.recyclerView;
      ShapeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      CustomTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_logistics_company_name;
      CustomTextView tvLogisticsCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_mail_no;
      CustomTextView tvMailNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMailNo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A ClassCastException is raised here if the root view is some other type than
      // ConstraintLayout.
      return new ActivityExpressDetailsBinding((ConstraintLayout) rootView, ivBack,
          ivLogisticsInformation, layoutExpressDeliveryInfo, recyclerView, tvCopy,
          tvLogisticsCompanyName, tvMailNo, tvTitle);
    }
    // id still holds the value set just before the failed lookup. For example, if tv_copy is the
    // first missing view, the name of tv_copy is reported, not that of the views found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
