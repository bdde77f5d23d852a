/*
 * Binds the main layout, whose root is a DrawerLayout, to typed fields: three tab text views,
 * three tab indicator images, two more image views, a LinearLayout, a ShapeView, a ViewPager2 and
 * a side panel. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * each child by resource ID in a fixed order and builds the instance only when every lookup
 * succeeds. The side panel is not stored as a plain view: the view that was found is handed to
 * LayoutRehabilitationSidebarBinding.bind, and the resulting nested binding is what the field
 * keeps. A missing child ends bind with a NullPointerException that names the first absent ID.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.view.ShapeView;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Refers to the same object as the public drawerLayout field, because both come from the
     * rootView passed to bind.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final CustomTextView btnTabFun;

    @NonNull
    public final CustomTextView btnTabHome;

    @NonNull
    public final CustomTextView btnTabPlay;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivPersonalCenter;

    @NonNull
    public final ImageView ivTabIndicatorFun;

    @NonNull
    public final ImageView ivTabIndicatorHome;

    @NonNull
    public final ImageView ivTabIndicatorPlay;

    @NonNull
    public final LinearLayout layoutTabButtons;

    /**
     * Holds a nested binding built from the view with ID rehabilitation_sidebar, not that view
     * itself.
     */
    @NonNull
    public final LayoutRehabilitationSidebarBinding rehabilitationSidebar;

    @NonNull
    public final ShapeView svMessageDot;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so the only way to get an instance is bind, which supplies a non-null value for
     * every parameter.
     */
    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull CustomTextView btnTabFun,
            @NonNull CustomTextView btnTabHome, @NonNull CustomTextView btnTabPlay,
            @NonNull DrawerLayout drawerLayout, @NonNull ImageView ivMore,
            @NonNull ImageView ivPersonalCenter, @NonNull ImageView ivTabIndicatorFun,
            @NonNull ImageView ivTabIndicatorHome, @NonNull ImageView ivTabIndicatorPlay,
            @NonNull LinearLayout layoutTabButtons,
            @NonNull LayoutRehabilitationSidebarBinding rehabilitationSidebar,
            @NonNull ShapeView svMessageDot, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnTabFun = btnTabFun;
        this.btnTabHome = btnTabHome;
        this.btnTabPlay = btnTabPlay;
        this.drawerLayout = drawerLayout;
        this.ivMore = ivMore;
        this.ivPersonalCenter = ivPersonalCenter;
        this.ivTabIndicatorFun = ivTabIndicatorFun;
        this.ivTabIndicatorHome = ivTabIndicatorHome;
        this.ivTabIndicatorPlay = ivTabIndicatorPlay;
        this.layoutTabButtons = layoutTabButtons;
        this.rehabilitationSidebar = rehabilitationSidebar;
        this.svMessageDot = svMessageDot;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches afterwards through addView. When
        // attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its resource ID.
        int id;
        // Lookups start with the three tab buttons. If btn_tab_home and view_pager were both
        // missing, the exception would name btn_tab_home, because only the first miss is reported.
        missingId: {
            id = R.id.btn_tab_fun;
            CustomTextView btnTabFun = ViewBindings.findChildViewById(rootView, id);
            if (btnTabFun == null) {
                break missingId;
            }

            id = R.id.btn_tab_home;
            CustomTextView btnTabHome = ViewBindings.findChildViewById(rootView, id);
            if (btnTabHome == null) {
                break missingId;
            }

            id = R.id.btn_tab_play;
            CustomTextView btnTabPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnTabPlay == null) {
                break missingId;
            }

            // Needs no lookup because the root itself is the drawer. The cast runs before the
            // remaining lookups, so a root that is not a DrawerLayout throws ClassCastException
            // here, even if later views are also missing.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_personal_center;
            ImageView ivPersonalCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonalCenter == null) {
                break missingId;
            }

            id = R.id.iv_tab_indicator_fun;
            ImageView ivTabIndicatorFun = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIndicatorFun == null) {
                break missingId;
            }

            id = R.id.iv_tab_indicator_home;
            ImageView ivTabIndicatorHome = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIndicatorHome == null) {
                break missingId;
            }

            id = R.id.iv_tab_indicator_play;
            ImageView ivTabIndicatorPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIndicatorPlay == null) {
                break missingId;
            }

            id = R.id.layout_tab_buttons;
            LinearLayout layoutTabButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabButtons == null) {
                break missingId;
            }

            id = R.id.rehabilitation_sidebar;
            // Looked up as a plain View because only the nested binding class needs its concrete
            // type.
            View rehabilitationSidebar = ViewBindings.findChildViewById(rootView, id);
            if (rehabilitationSidebar == null) {
                break missingId;
            }
            // Runs only after the view is found. Nothing here catches an exception from the nested
            // bind, so any such exception leaves this method as well.
            LayoutRehabilitationSidebarBinding binding_rehabilitationSidebar = LayoutRehabilitationSidebarBinding.bind(rehabilitationSidebar);

            id = R.id.sv_message_dot;
            ShapeView svMessageDot = ViewBindings.findChildViewById(rootView, id);
            if (svMessageDot == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Casts rootView again for the root field, so getRoot and drawerLayout return one and
            // the same object.
            return new ActivityMainBinding((DrawerLayout) rootView, btnTabFun, btnTabHome,
                    btnTabPlay, drawerLayout, ivMore, ivPersonalCenter, ivTabIndicatorFun,
                    ivTabIndicatorHome, ivTabIndicatorPlay, layoutTabButtons,
                    binding_rehabilitationSidebar, svMessageDot, viewPager);
        }
        // Converts the ID that was not found, for example the one for view_pager, into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
