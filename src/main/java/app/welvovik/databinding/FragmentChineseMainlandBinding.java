/*
 * Binds the fragment_chinese_mainland layout to ten typed view fields, mixing platform widgets,
 * the app's SlideBar and the Material AppBarLayout and CollapsingToolbarLayout. Each inflate
 * overload produces the root and passes it to bind. bind looks each child up by id in a fixed
 * order and builds the instance only if all ten are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.SlideBar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentChineseMainlandBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts it to ConstraintLayout, so the
   * layout's root element must have that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSelectedAddress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvHotCity;

  /**
   * Typed as the app's SlideBar, so the view under R.id.slideView must be that class; a view of
   * another class fails with ClassCastException in bind.
   */
  @NonNull
  public final SlideBar slideView;

  @NonNull
  public final AppBarLayout tabLay;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvCharacter;

  @NonNull
  public final TextView tvSelectedCity;

  @NonNull
  public final TextView tvSelectedCounty;

  @NonNull
  public final TextView tvSelectedProvince;

  /**
   * Only bind calls this, after every lookup returned non-null, so each final field set here stays
   * non-null for the life of the instance.
   */
  private FragmentChineseMainlandBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSelectedAddress, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvHotCity, @NonNull SlideBar slideView, @NonNull AppBarLayout tabLay,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvCharacter,
      @NonNull TextView tvSelectedCity, @NonNull TextView tvSelectedCounty,
      @NonNull TextView tvSelectedProvince) {
    this.rootView = rootView;
    this.llSelectedAddress = llSelectedAddress;
    this.recyclerView = recyclerView;
    this.rvHotCity = rvHotCity;
    this.slideView = slideView;
    this.tabLay = tabLay;
    this.toolbarLayout = toolbarLayout;
    this.tvCharacter = tvCharacter;
    this.tvSelectedCity = tvSelectedCity;
    this.tvSelectedCounty = tvSelectedCounty;
    this.tvSelectedProvince = tvSelectedProvince;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChineseMainlandBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChineseMainlandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root rather than the parent; the
    // parent, when given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_chinese_mainland, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChineseMainlandBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with the id of the missing view.
    int id;
    // With tabLay missing, the first four lookups succeed, id holds R.id.tabLay at the break, and
    // the five lookups after it never run.
    missingId: {
      id = R.id.llSelectedAddress;
      LinearLayout llSelectedAddress = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedAddress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvHotCity;
      RecyclerView rvHotCity = ViewBindings.findChildViewById(rootView, id);
      if (rvHotCity == null) {
        break missingId;
      }

      id = R.id.slideView;
      SlideBar slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.tabLay;
      AppBarLayout tabLay = ViewBindings.findChildViewById(rootView, id);
      if (tabLay == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvCharacter;
      TextView tvCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacter == null) {
        break missingId;
      }

      id = R.id.tvSelectedCity;
      TextView tvSelectedCity = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCity == null) {
        break missingId;
      }

      id = R.id.tvSelectedCounty;
      TextView tvSelectedCounty = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCounty == null) {
        break missingId;
      }

      id = R.id.tvSelectedProvince;
      TextView tvSelectedProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedProvince == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // all ten children were found.
      return new FragmentChineseMainlandBinding((ConstraintLayout) rootView, llSelectedAddress,
          recyclerView, rvHotCity, slideView, tabLay, toolbarLayout, tvCharacter, tvSelectedCity,
          tvSelectedCounty, tvSelectedProvince);
    }
    // Converts the id of the first missing view into its package:id/entry name for the exception
    // message; reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
