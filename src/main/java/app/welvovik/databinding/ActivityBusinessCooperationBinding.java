/*
 * Gives typed, non-null references to the eighteen views of the activity_business_cooperation
 * layout, whose root is a ConstraintLayout. Callers obtain an instance through inflate, which
 * inflates the layout and delegates to bind, or by calling bind on a view that already holds this
 * layout. bind resolves each view by id in declaration order. It returns a binding only when all
 * are found, and otherwise throws naming the first id it could not resolve.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActivityBusinessCooperationBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind sets it by casting the view passed in, so only a ConstraintLayout
     * root is accepted.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView applicationInstructions;

    @NonNull
    public final ImageView businessCooperationApplication;

    @NonNull
    public final CustomTextView easyToContact;

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final EditText etCompanyName;

    @NonNull
    public final EditText etDescription;

    @NonNull
    public final EditText etIndustry;

    @NonNull
    public final EditText etMobile;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ShapeLinearLayout layoutAddress;

    @NonNull
    public final ShapeLinearLayout layoutCompanyName;

    @NonNull
    public final ShapeLinearLayout layoutIndustry;

    @NonNull
    public final ShapeLinearLayout layoutMobile;

    @NonNull
    public final ShapeLinearLayout linRegion;

    /**
     * Bound like every other field. Because lookups search below the root at any depth, views
     * nested inside this scroll view are resolved the same way as direct children.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final CustomTextView tvRegion;

    @NonNull
    public final CustomTextView tvSubmit;

    @NonNull
    public final CustomTextView tvWordLimit;

    @NonNull
    public static ActivityBusinessCooperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false in the inflate call, so the returned view is the layout's root and not
     * parent. That root is what bind needs to cast. parent still supplies the root's layout
     * params. Attaching is done separately, and only when attachToParent is true, which then
     * requires a non-null parent.
     */
    @NonNull
    public static ActivityBusinessCooperationBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_business_cooperation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Parameters follow the same order as the lookups in bind. Runs of one type, such as five
     * EditText and five ShapeLinearLayout, mean a transposed argument compiles yet wires the wrong
     * view to a field.
     */
    private ActivityBusinessCooperationBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull CustomTextView applicationInstructions,
                                        @NonNull ImageView businessCooperationApplication,
                                        @NonNull CustomTextView easyToContact,
                                        @NonNull EditText etAddress, @NonNull EditText etCompanyName,
                                        @NonNull EditText etDescription, @NonNull EditText etIndustry,
                                        @NonNull EditText etMobile, @NonNull ImageView ivBack,
                                        @NonNull ShapeLinearLayout layoutAddress,
                                        @NonNull ShapeLinearLayout layoutCompanyName,
                                        @NonNull ShapeLinearLayout layoutIndustry,
                                        @NonNull ShapeLinearLayout layoutMobile,
                                        @NonNull ShapeLinearLayout linRegion,
                                        @NonNull NestedScrollView nestedScrollView,
                                        @NonNull CustomTextView tvRegion,
                                        @NonNull CustomTextView tvSubmit,
                                        @NonNull CustomTextView tvWordLimit) {
        this.rootView = rootView;
        this.applicationInstructions = applicationInstructions;
        this.businessCooperationApplication = businessCooperationApplication;
        this.easyToContact = easyToContact;
        this.etAddress = etAddress;
        this.etCompanyName = etCompanyName;
        this.etDescription = etDescription;
        this.etIndustry = etIndustry;
        this.etMobile = etMobile;
        this.ivBack = ivBack;
        this.layoutAddress = layoutAddress;
        this.layoutCompanyName = layoutCompanyName;
        this.layoutIndustry = layoutIndustry;
        this.layoutMobile = layoutMobile;
        this.linRegion = linRegion;
        this.nestedScrollView = nestedScrollView;
        this.tvRegion = tvRegion;
        this.tvSubmit = tvSubmit;
        this.tvWordLimit = tvWordLimit;
    }

    @NonNull
    public static ActivityBusinessCooperationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is updated before each search, so a break exits with the id that failed. Of the
        // eighteen lookups, a miss on easy_to_contact, the third, throws naming it, and the
        // fifteen after it are skipped, even if some of those are missing too.
        missingId: {
            id = R.id.application_instructions;
            // findChildViewById is generic in its return type, so each assignment casts the found
            // view. An id that exists but belongs to a view of another class fails here with
            // ClassCastException, not with the missing-view exception.
            CustomTextView applicationInstructions = ViewBindings.findChildViewById(rootView, id);
            if (applicationInstructions == null) {
                break missingId;
            }

            id = R.id.business_cooperation_application;
            ImageView businessCooperationApplication = ViewBindings.findChildViewById(rootView, id);
            if (businessCooperationApplication == null) {
                break missingId;
            }

            id = R.id.easy_to_contact;
            CustomTextView easyToContact = ViewBindings.findChildViewById(rootView, id);
            if (easyToContact == null) {
                break missingId;
            }

            id = R.id.et_address;
            EditText etAddress = ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missingId;
            }

            id = R.id.et_company_name;
            EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (etCompanyName == null) {
                break missingId;
            }

            id = R.id.et_description;
            EditText etDescription = ViewBindings.findChildViewById(rootView, id);
            if (etDescription == null) {
                break missingId;
            }

            id = R.id.et_industry;
            EditText etIndustry = ViewBindings.findChildViewById(rootView, id);
            if (etIndustry == null) {
                break missingId;
            }

            id = R.id.et_mobile;
            EditText etMobile = ViewBindings.findChildViewById(rootView, id);
            if (etMobile == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layout_address;
            ShapeLinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddress == null) {
                break missingId;
            }

            id = R.id.layout_company_name;
            ShapeLinearLayout layoutCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (layoutCompanyName == null) {
                break missingId;
            }

            id = R.id.layout_industry;
            ShapeLinearLayout layoutIndustry = ViewBindings.findChildViewById(rootView, id);
            if (layoutIndustry == null) {
                break missingId;
            }

            id = R.id.layout_mobile;
            ShapeLinearLayout layoutMobile = ViewBindings.findChildViewById(rootView, id);
            if (layoutMobile == null) {
                break missingId;
            }

            id = R.id.lin_region;
            ShapeLinearLayout linRegion = ViewBindings.findChildViewById(rootView, id);
            if (linRegion == null) {
                break missingId;
            }

            // The id name here is camelCase, unlike most ids in this layout, and the field keeps
            // the same spelling.
            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.tv_region;
            CustomTextView tvRegion = ViewBindings.findChildViewById(rootView, id);
            if (tvRegion == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            CustomTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_word_limit;
            CustomTextView tvWordLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvWordLimit == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ActivityBusinessCooperationBinding((ConstraintLayout) rootView, applicationInstructions,
                    businessCooperationApplication, easyToContact, etAddress, etCompanyName,
                    etDescription, etIndustry, etMobile, ivBack, layoutAddress, layoutCompanyName,
                    layoutIndustry, layoutMobile, linRegion, nestedScrollView, tvRegion, tvSubmit,
                    tvWordLimit);
        }
        // Turns the failing int id into its package:type/name text, so the exception states which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
