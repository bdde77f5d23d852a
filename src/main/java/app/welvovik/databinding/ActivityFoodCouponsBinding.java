/*
 * Gives typed, non-null references to the views of the food coupons screen so callers reach them
 * without their own id lookups. The inflate methods build the view tree from
 * R.layout.activity_food_coupons, attach it to a parent if asked, and hand the root to bind. bind
 * looks up every required child by id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. The only state is the set of final references, set once
 * in the private constructor, so each inflated tree needs its own instance.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding, so generic code can take any binding and reach its view tree through
 * getRoot alone; instances come only from the static inflate and bind factories.
 */
public final class ActivityFoodCouponsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; because bind casts the root it receives, the
   * layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once by the constructor, and bind only calls the
   * constructor after every lookup returned a view, so callers never need a null check on these.
   */
  @NonNull
  public final CustomTextView btnComplete;

  @NonNull
  public final FrameLayout dailyMonthlyTasks;

  @NonNull
  public final FrameLayout dailyQuests;

  @NonNull
  public final RecyclerView dailyQuestsList;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivCouponLogo;

  @NonNull
  public final ImageView ivDailyQuests;

  @NonNull
  public final ImageView ivMonthlyTasks;

  @NonNull
  public final ImageView ivRedeemGoods;

  @NonNull
  public final AppImageView ivTaskIcon;

  @NonNull
  public final ShapeLinearLayout layoutCouponDetails;

  @NonNull
  public final LinearLayout layoutDailyEmpty;

  /**
   * Declared as ShapeView, so the element with id layout_daily_list in the layout must be that
   * class or a subclass; a different class there makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ShapeView layoutDailyList;

  @NonNull
  public final ConstraintLayout layoutDailyQuests;

  @NonNull
  public final ConstraintLayout layoutGreatValueBenefits;

  @NonNull
  public final ConstraintLayout layoutLimitedTimeTasks;

  @NonNull
  public final ConstraintLayout layoutMonthQuests;

  @NonNull
  public final LinearLayout layoutMonthlyDailyEmpty;

  @NonNull
  public final ShapeLinearLayout layoutRewardCredits;

  @NonNull
  public final ShapeFrameLayout layoutSignIn;

  @NonNull
  public final LinearLayout layoutSignInDays;

  @NonNull
  public final ConstraintLayout layoutSignInRecord;

  @NonNull
  public final ShapeConstraintLayout layoutTask;

  @NonNull
  public final RecyclerView limitedTimeTasksList;

  @NonNull
  public final RecyclerView monthlyTasksList;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The SmartRefreshLayout is found like any other child, so it sits somewhere under the root
   * rather than being the root itself.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CustomTextView tvDailyQuests;

  @NonNull
  public final CustomTextView tvGreatValueBenefits;

  @NonNull
  public final CustomTextView tvLimitedTimeDouble;

  @NonNull
  public final CustomTextView tvLimitedTimeTasks;

  @NonNull
  public final CustomTextView tvMonthlyTasks;

  @NonNull
  public final CustomTextView tvSignIn;

  @NonNull
  public final CustomTextView tvSignInDays;

  @NonNull
  public final CustomTextView tvSignedIn;

  @NonNull
  public final CustomTextView tvTaskDescription;

  @NonNull
  public final CustomTextView tvTaskReward;

  @NonNull
  public final CustomTextView tvTaskTitle;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTotalCredits;

  @NonNull
  public final CustomTextView tvViewAll;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * was found. The parameter order must match the call in bind exactly: many parameters share a
   * type (there are many CustomTextView and RecyclerView parameters), so swapping two would still
   * compile but wire a field to the wrong view.
   */
  private ActivityFoodCouponsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnComplete, @NonNull FrameLayout dailyMonthlyTasks,
      @NonNull FrameLayout dailyQuests, @NonNull RecyclerView dailyQuestsList,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivCouponLogo,
      @NonNull ImageView ivDailyQuests, @NonNull ImageView ivMonthlyTasks,
      @NonNull ImageView ivRedeemGoods, @NonNull AppImageView ivTaskIcon,
      @NonNull ShapeLinearLayout layoutCouponDetails, @NonNull LinearLayout layoutDailyEmpty,
      @NonNull ShapeView layoutDailyList, @NonNull ConstraintLayout layoutDailyQuests,
      @NonNull ConstraintLayout layoutGreatValueBenefits,
      @NonNull ConstraintLayout layoutLimitedTimeTasks,
      @NonNull ConstraintLayout layoutMonthQuests, @NonNull LinearLayout layoutMonthlyDailyEmpty,
      @NonNull ShapeLinearLayout layoutRewardCredits, @NonNull ShapeFrameLayout layoutSignIn,
      @NonNull LinearLayout layoutSignInDays, @NonNull ConstraintLayout layoutSignInRecord,
      @NonNull ShapeConstraintLayout layoutTask, @NonNull RecyclerView limitedTimeTasksList,
      @NonNull RecyclerView monthlyTasksList, @NonNull RecyclerView productList,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CustomTextView tvDailyQuests, @NonNull CustomTextView tvGreatValueBenefits,
      @NonNull CustomTextView tvLimitedTimeDouble, @NonNull CustomTextView tvLimitedTimeTasks,
      @NonNull CustomTextView tvMonthlyTasks, @NonNull CustomTextView tvSignIn,
      @NonNull CustomTextView tvSignInDays, @NonNull CustomTextView tvSignedIn,
      @NonNull CustomTextView tvTaskDescription, @NonNull CustomTextView tvTaskReward,
      @NonNull CustomTextView tvTaskTitle, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvTotalCredits, @NonNull CustomTextView tvViewAll) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.dailyMonthlyTasks = dailyMonthlyTasks;
    this.dailyQuests = dailyQuests;
    this.dailyQuestsList = dailyQuestsList;
    this.ivBack = ivBack;
    this.ivCouponLogo = ivCouponLogo;
    this.ivDailyQuests = ivDailyQuests;
    this.ivMonthlyTasks = ivMonthlyTasks;
    this.ivRedeemGoods = ivRedeemGoods;
    this.ivTaskIcon = ivTaskIcon;
    this.layoutCouponDetails = layoutCouponDetails;
    this.layoutDailyEmpty = layoutDailyEmpty;
    this.layoutDailyList = layoutDailyList;
    this.layoutDailyQuests = layoutDailyQuests;
    this.layoutGreatValueBenefits = layoutGreatValueBenefits;
    this.layoutLimitedTimeTasks = layoutLimitedTimeTasks;
    this.layoutMonthQuests = layoutMonthQuests;
    this.layoutMonthlyDailyEmpty = layoutMonthlyDailyEmpty;
    this.layoutRewardCredits = layoutRewardCredits;
    this.layoutSignIn = layoutSignIn;
    this.layoutSignInDays = layoutSignInDays;
    this.layoutSignInRecord = layoutSignInRecord;
    this.layoutTask = layoutTask;
    this.limitedTimeTasksList = limitedTimeTasksList;
    this.monthlyTasksList = monthlyTasksList;
    this.productList = productList;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvDailyQuests = tvDailyQuests;
    this.tvGreatValueBenefits = tvGreatValueBenefits;
    this.tvLimitedTimeDouble = tvLimitedTimeDouble;
    this.tvLimitedTimeTasks = tvLimitedTimeTasks;
    this.tvMonthlyTasks = tvMonthlyTasks;
    this.tvSignIn = tvSignIn;
    this.tvSignInDays = tvSignInDays;
    this.tvSignedIn = tvSignedIn;
    this.tvTaskDescription = tvTaskDescription;
    this.tvTaskReward = tvTaskReward;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTitle = tvTitle;
    this.tvTotalCredits = tvTotalCredits;
    this.tvViewAll = tvViewAll;
  }

  /**
   * Returns the same view that was passed to bind. After the one-argument inflate this root has no
   * parent, so it is the view to hand to setContentView or to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created detached. With a null parent,
   * LayoutInflater does not build LayoutParams from the root element's layout attributes, so those
   * only take effect once the view is added to a container.
   */
  @NonNull
  public static ActivityFoodCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with parent.addView
   * below; a null parent in that case fails with NullPointerException.
   */
  @NonNull
  public static ActivityFoodCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller wants attaching. With false,
    // LayoutInflater returns the layout's own root rather than the parent, which is what bind must
    // receive. The parent is still passed so LayoutInflater can build matching LayoutParams for
    // the root.
    View root = inflater.inflate(R.layout.activity_food_coupons, parent, false);
    // Attaching is done by hand after inflation, so the returned binding's root is the inflated
    // ConstraintLayout and not the parent group.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching; the lookups search only under root, so adding it to a parent does
    // not affect which views are found.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, such as by setContentView with this layout. rootView
   * must be that layout's root; any other view type fails the cast when the binding is built.
   */
  @NonNull
  public static ActivityFoodCouponsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // The labeled block splits success from failure. Success returns from inside the block, so the
    // code after it runs only after a break. Because id is reassigned before each lookup, at a
    // break it holds exactly the id that failed. For example, if btn_complete is found but
    // daily_monthly_tasks is not, the break happens with id equal to R.id.daily_monthly_tasks and
    // the error message names that resource.
    missingId: {
      id = R.id.btn_complete;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. Its result is generic, so if the id belongs to a view of another
      // class, the assignment throws ClassCastException instead of returning null.
      CustomTextView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.daily_monthly_tasks;
      FrameLayout dailyMonthlyTasks = ViewBindings.findChildViewById(rootView, id);
      if (dailyMonthlyTasks == null) {
        break missingId;
      }

      id = R.id.daily_quests;
      FrameLayout dailyQuests = ViewBindings.findChildViewById(rootView, id);
      if (dailyQuests == null) {
        break missingId;
      }

      // These R.id names are generated from the ids in the layout XML, so renaming an id in the
      // layout breaks compilation here until the matching lookup is updated.
      id = R.id.dailyQuestsList;
      RecyclerView dailyQuestsList = ViewBindings.findChildViewById(rootView, id);
      if (dailyQuestsList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_coupon_logo;
      ImageView ivCouponLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponLogo == null) {
        break missingId;
      }

      id = R.id.iv_daily_quests;
      ImageView ivDailyQuests = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyQuests == null) {
        break missingId;
      }

      id = R.id.iv_monthly_tasks;
      ImageView ivMonthlyTasks = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthlyTasks == null) {
        break missingId;
      }

      id = R.id.iv_redeem_goods;
      ImageView ivRedeemGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivRedeemGoods == null) {
        break missingId;
      }

      id = R.id.iv_task_icon;
      AppImageView ivTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.layout_coupon_details;
      ShapeLinearLayout layoutCouponDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponDetails == null) {
        break missingId;
      }

      id = R.id.layout_daily_empty;
      LinearLayout layoutDailyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyEmpty == null) {
        break missingId;
      }

      // The lookup order only decides which missing id gets reported first; with several views
      // absent, only the earliest in this sequence appears in the exception.
      id = R.id.layout_daily_list;
      ShapeView layoutDailyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyList == null) {
        break missingId;
      }

      id = R.id.layout_daily_quests;
      ConstraintLayout layoutDailyQuests = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyQuests == null) {
        break missingId;
      }

      id = R.id.layout_great_value_benefits;
      ConstraintLayout layoutGreatValueBenefits = ViewBindings.findChildViewById(rootView, id);
      if (layoutGreatValueBenefits == null) {
        break missingId;
      }

      id = R.id.layout_limited_time_tasks;
      ConstraintLayout layoutLimitedTimeTasks = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimitedTimeTasks == null) {
        break missingId;
      }

      id = R.id.layout_month_quests;
      ConstraintLayout layoutMonthQuests = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthQuests == null) {
        break missingId;
      }

      id = R.id.layout_monthly_daily_empty;
      LinearLayout layoutMonthlyDailyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthlyDailyEmpty == null) {
        break missingId;
      }

      id = R.id.layout_reward_credits;
      ShapeLinearLayout layoutRewardCredits = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewardCredits == null) {
        break missingId;
      }

      id = R.id.layout_sign_in;
      ShapeFrameLayout layoutSignIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignIn == null) {
        break missingId;
      }

      id = R.id.layout_sign_in_days;
      LinearLayout layoutSignInDays = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignInDays == null) {
        break missingId;
      }

      id = R.id.layout_sign_in_record;
      ConstraintLayout layoutSignInRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignInRecord == null) {
        break missingId;
      }

      id = R.id.layout_task;
      ShapeConstraintLayout layoutTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutTask == null) {
        break missingId;
      }

      id = R.id.limitedTimeTasksList;
      RecyclerView limitedTimeTasksList = ViewBindings.findChildViewById(rootView, id);
      if (limitedTimeTasksList == null) {
        break missingId;
      }

      id = R.id.monthlyTasksList;
      RecyclerView monthlyTasksList = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTasksList == null) {
        break missingId;
      }

      id = R.id.productList;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      // A second RecyclerView besides the named lists; bind requires it like all the others, so
      // every one of the listed ids must be present for any binding to be built.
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

      id = R.id.tv_daily_quests;
      CustomTextView tvDailyQuests = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyQuests == null) {
        break missingId;
      }

      id = R.id.tv_great_value_benefits;
      CustomTextView tvGreatValueBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvGreatValueBenefits == null) {
        break missingId;
      }

      id = R.id.tv_limited_time_double;
      CustomTextView tvLimitedTimeDouble = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedTimeDouble == null) {
        break missingId;
      }

      id = R.id.tv_limited_time_tasks;
      CustomTextView tvLimitedTimeTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedTimeTasks == null) {
        break missingId;
      }

      id = R.id.tv_monthly_tasks;
      CustomTextView tvMonthlyTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyTasks == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      CustomTextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_days;
      CustomTextView tvSignInDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInDays == null) {
        break missingId;
      }

      id = R.id.tv_signed_in;
      CustomTextView tvSignedIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignedIn == null) {
        break missingId;
      }

      id = R.id.tv_task_description;
      CustomTextView tvTaskDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDescription == null) {
        break missingId;
      }

      id = R.id.tv_task_reward;
      CustomTextView tvTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskReward == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      CustomTextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_credits;
      CustomTextView tvTotalCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCredits == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      CustomTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; the arguments are listed in the
      // same order as the constructor's parameters and the fields.
      return new ActivityFoodCouponsBinding((ConstraintLayout) rootView, btnComplete,
          dailyMonthlyTasks, dailyQuests, dailyQuestsList, ivBack, ivCouponLogo, ivDailyQuests,
          ivMonthlyTasks, ivRedeemGoods, ivTaskIcon, layoutCouponDetails, layoutDailyEmpty,
          layoutDailyList, layoutDailyQuests, layoutGreatValueBenefits, layoutLimitedTimeTasks,
          layoutMonthQuests, layoutMonthlyDailyEmpty, layoutRewardCredits, layoutSignIn,
          layoutSignInDays, layoutSignInRecord, layoutTask, limitedTimeTasksList, monthlyTasksList,
          productList, recyclerView, refreshLayout, tvDailyQuests, tvGreatValueBenefits,
          tvLimitedTimeDouble, tvLimitedTimeTasks, tvMonthlyTasks, tvSignIn, tvSignInDays,
          tvSignedIn, tvTaskDescription, tvTaskReward, tvTaskTitle, tvTitle, tvTotalCredits,
          tvViewAll);
    }
    // getResourceName turns the int id into a readable resource name in package:type/entry form,
    // such as one ending in id/tv_view_all, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException; reaching it means this class and the inflated
    // layout disagree, and inflate or bind does not return a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
