/*
 * Holds the view tree inflated from the activity_pet_dress layout, whose root is a DrawerLayout,
 * and exposes each required descendant as a final field so screen code can wire listeners and
 * adapters without its own lookups. inflate builds the tree, optionally attaches it to a parent,
 * and passes the root to bind; bind can also be called directly on an existing tree. bind checks
 * the ids in a fixed order and stops at the first one that is absent, throwing with that id's
 * resource name, so a constructed binding never holds a null field. The root itself is stored
 * twice, as the private rootView returned by getRoot and as the public drawerLayout field.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeFrameLayout;

public final class ActivityPetDressBinding implements ViewBinding {
  /**
   * Root of the tree as received by bind, typed as DrawerLayout and handed out by getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView businessCooperationApplication;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns and needs no id in the layout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCat;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivDog;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final FrameLayout layoutBetaVersion;

  @NonNull
  public final ConstraintLayout layoutBottomView;

  /**
   * The layout must declare layout_create_pet_outfits as a ShapeFrameLayout or its subclass,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeFrameLayout layoutCreatePetOutfits;

  @NonNull
  public final LinearLayout layoutTable;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout navigationDrawer;

  /**
   * Looked up under R.id.recyclerView, a camelCase id unlike most ids here, so a rename in the
   * layout must keep this exact name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvBetaVersion;

  @NonNull
  public final CustomTextView tvClear;

  @NonNull
  public final CustomTextView tvFilters;

  @NonNull
  public final CustomTextView tvMyCollection;

  @NonNull
  public final CustomTextView tvMyCreations;

  @NonNull
  public final CustomTextView tvNewClothes;

  @NonNull
  public final CustomTextView tvPopular;

  @NonNull
  public final CustomTextView tvRecommend;

  @NonNull
  public final CustomTextView tvReportType;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final CustomTextView tvUpToDate;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores references and checks nothing, which is why it is private and reached only from
   * bind after all lookups succeed.
   */
  private ActivityPetDressBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageView businessCooperationApplication, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivCat, @NonNull ImageView ivDismiss,
      @NonNull ImageView ivDog, @NonNull ImageView ivFilter, @NonNull ImageView ivHot,
      @NonNull FrameLayout layoutBetaVersion, @NonNull ConstraintLayout layoutBottomView,
      @NonNull ShapeFrameLayout layoutCreatePetOutfits, @NonNull LinearLayout layoutTable,
      @NonNull ConstraintLayout mainLayout, @NonNull ConstraintLayout navigationDrawer,
      @NonNull RecyclerView recyclerView, @NonNull CustomTextView tvBetaVersion,
      @NonNull CustomTextView tvClear, @NonNull CustomTextView tvFilters,
      @NonNull CustomTextView tvMyCollection, @NonNull CustomTextView tvMyCreations,
      @NonNull CustomTextView tvNewClothes, @NonNull CustomTextView tvPopular,
      @NonNull CustomTextView tvRecommend, @NonNull CustomTextView tvReportType,
      @NonNull CustomTextView tvSave, @NonNull CustomTextView tvUpToDate,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.businessCooperationApplication = businessCooperationApplication;
    this.drawerLayout = drawerLayout;
    this.ivBack = ivBack;
    this.ivCat = ivCat;
    this.ivDismiss = ivDismiss;
    this.ivDog = ivDog;
    this.ivFilter = ivFilter;
    this.ivHot = ivHot;
    this.layoutBetaVersion = layoutBetaVersion;
    this.layoutBottomView = layoutBottomView;
    this.layoutCreatePetOutfits = layoutCreatePetOutfits;
    this.layoutTable = layoutTable;
    this.mainLayout = mainLayout;
    this.navigationDrawer = navigationDrawer;
    this.recyclerView = recyclerView;
    this.tvBetaVersion = tvBetaVersion;
    this.tvClear = tvClear;
    this.tvFilters = tvFilters;
    this.tvMyCollection = tvMyCollection;
    this.tvMyCreations = tvMyCreations;
    this.tvNewClothes = tvNewClothes;
    this.tvPopular = tvPopular;
    this.tvRecommend = tvRecommend;
    this.tvReportType = tvReportType;
    this.tvSave = tvSave;
    this.tvUpToDate = tvUpToDate;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetDressBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so the root gets no parent
    // layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetDressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root itself; with true it would return
    // the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_pet_dress, parent, false);
    if (attachToParent) {
      // Attachment happens after inflation; attachToParent true with a null parent throws
      // NullPointerException here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetDressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.business_cooperation_application;
      // A null result ends the labeled block; a found view of a mismatched class throws
      // ClassCastException at this assignment instead.
      ImageView businessCooperationApplication = ViewBindings.findChildViewById(rootView, id);
      if (businessCooperationApplication == null) {
        break missingId;
      }

      // The root is cast here, after the first lookup but before the rest, so a root that is not a
      // DrawerLayout throws ClassCastException once business_cooperation_application is found,
      // while a missing business_cooperation_application is still reported first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cat;
      ImageView ivCat = ViewBindings.findChildViewById(rootView, id);
      if (ivCat == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_dog;
      ImageView ivDog = ViewBindings.findChildViewById(rootView, id);
      if (ivDog == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.layout_beta_version;
      FrameLayout layoutBetaVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutBetaVersion == null) {
        break missingId;
      }

      id = R.id.layout_bottom_view;
      ConstraintLayout layoutBottomView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomView == null) {
        break missingId;
      }

      id = R.id.layout_create_pet_outfits;
      ShapeFrameLayout layoutCreatePetOutfits = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreatePetOutfits == null) {
        break missingId;
      }

      id = R.id.layout_table;
      LinearLayout layoutTable = ViewBindings.findChildViewById(rootView, id);
      if (layoutTable == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The drawer panel and main_layout are both found as ordinary descendants of the root;
      // nothing here checks how they sit inside the DrawerLayout.
      id = R.id.navigation_drawer;
      ConstraintLayout navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_beta_version;
      CustomTextView tvBetaVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvBetaVersion == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      CustomTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_filters;
      CustomTextView tvFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvFilters == null) {
        break missingId;
      }

      id = R.id.tv_my_collection;
      CustomTextView tvMyCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCollection == null) {
        break missingId;
      }

      id = R.id.tv_my_creations;
      CustomTextView tvMyCreations = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCreations == null) {
        break missingId;
      }

      id = R.id.tv_new_clothes;
      CustomTextView tvNewClothes = ViewBindings.findChildViewById(rootView, id);
      if (tvNewClothes == null) {
        break missingId;
      }

      id = R.id.tv_popular;
      CustomTextView tvPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvPopular == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      CustomTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_report_type;
      CustomTextView tvReportType = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType == null) {
        break missingId;
      }

      id = R.id.tv_save;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_up_to_date;
      CustomTextView tvUpToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpToDate == null) {
        break missingId;
      }

      // Also a camelCase id, like recyclerView; the lookup fails if the layout spells it
      // differently.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; many arguments share
      // a type, so a swap would still compile yet bind the wrong views, and the root cast repeats
      // the one made for drawerLayout so both refer to the same view.
      return new ActivityPetDressBinding((DrawerLayout) rootView, businessCooperationApplication,
          drawerLayout, ivBack, ivCat, ivDismiss, ivDog, ivFilter, ivHot, layoutBetaVersion,
          layoutBottomView, layoutCreatePetOutfits, layoutTable, mainLayout, navigationDrawer,
          recyclerView, tvBetaVersion, tvClear, tvFilters, tvMyCollection, tvMyCreations,
          tvNewClothes, tvPopular, tvRecommend, tvReportType, tvSave, tvUpToDate, viewPager);
    }
    // id holds the last id assigned before the break; for example, if tv_clear is absent but every
    // earlier view exists, the lookups from tv_filters onward never run and the message names
    // tv_clear, in the package:id/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
