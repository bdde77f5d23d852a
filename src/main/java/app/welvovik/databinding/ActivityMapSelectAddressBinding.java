/*
 * Gives typed access to the views of the activity_map_select_address layout: a ShapeEditText, two
 * image views, two frame layouts, a title ConstraintLayout, a MapView, a ShapeRecyclerView and a
 * title text view. Inflating through either overload ends in bind, which finds each child by
 * resource ID in a fixed order. An instance is created only when all nine lookups succeed.
 * Otherwise bind throws a NullPointerException that names the first missing ID.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.amap.api.maps.MapView;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeEditText;

public final class ActivityMapSelectAddressBinding implements ViewBinding {
    /**
     * The root view that bind received, cast to ConstraintLayout and returned unchanged by
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeEditText etSearch;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMarker;

    @NonNull
    public final FrameLayout layoutMap;

    @NonNull
    public final ShapeFrameLayout layoutRecovery;

    @NonNull
    public final ConstraintLayout layoutTitle;

    /**
     * The binding only holds this reference and makes no lifecycle calls on the MapView.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final ShapeRecyclerView rvPoiList;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private ActivityMapSelectAddressBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeEditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivMarker,
            @NonNull FrameLayout layoutMap, @NonNull ShapeFrameLayout layoutRecovery,
            @NonNull ConstraintLayout layoutTitle, @NonNull MapView mapView,
            @NonNull ShapeRecyclerView rvPoiList, @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivMarker = ivMarker;
        this.layoutMap = layoutMap;
        this.layoutRecovery = layoutRecovery;
        this.layoutTitle = layoutTitle;
        this.mapView = mapView;
        this.rvPoiList = rvPoiList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMapSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMapSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, with parent used only for layout parameters. The explicit
        // addView then needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_map_select_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMapSelectAddressBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its resource ID.
        int id;
        // The lookup order decides which ID gets reported: if iv_back and tv_title were both
        // missing, the message would name iv_back, because the block is left at the first null.
        missingId: {
            id = R.id.et_search;
            ShapeEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_marker;
            ImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
            if (ivMarker == null) {
                break missingId;
            }

            id = R.id.layout_map;
            FrameLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
            if (layoutMap == null) {
                break missingId;
            }

            id = R.id.layout_recovery;
            ShapeFrameLayout layoutRecovery = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecovery == null) {
                break missingId;
            }

            id = R.id.layout_title;
            ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.map_view;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.rv_poi_list;
            ShapeRecyclerView rvPoiList = ViewBindings.findChildViewById(rootView, id);
            if (rvPoiList == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only here, after all nine lookups. A root of
            // another type therefore throws ClassCastException, not the missing-view error.
            return new ActivityMapSelectAddressBinding((ConstraintLayout) rootView, etSearch, ivBack,
                    ivMarker, layoutMap, layoutRecovery, layoutTitle, mapView, rvPoiList, tvTitle);
        }
        // Looked up through the root's Resources, turning the integer in id into its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
