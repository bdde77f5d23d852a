package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.view.ShapeView;

/**
 * @Description: This class represents the binding for the popup_safety_range_rules layout.
 *               It implements the ViewBinding interface.
 */
public final class PopupSafetyRangeRulesBinding implements ViewBinding {
    // The root view of the layout
    private final @NonNull LinearLayout rootView;

    // The ImageView to dismiss the popup
    public final @NonNull ImageView ivDismiss;

    // The ImageView to display the first safety range rules image
    public final @NonNull ImageView ivSafetyRangeRulesImage1;

    // The ImageView to display the second safety range rules image
    public final @NonNull ImageView ivSafetyRangeRulesImage2;

    // The ImageView to display the third safety range rules image
    public final @NonNull ImageView ivSafetyRangeRulesImage3;
    public final @NonNull ShapeView line1;
    public final @NonNull ShapeView line2;

    // The CustomTextView for the safety range rules title
    public final @NonNull CustomTextView tvSafetyRangeRules;

    // The CustomTextView for selecting the monitoring radius
    public final @NonNull CustomTextView tvSelectMonitoringRadius;

    // The CustomTextView for the first safety range rules text
    public final @NonNull CustomTextView tvText1;

    // The CustomTextView for the 10th safety range rules text
    public final @NonNull CustomTextView tvText10;

    // The CustomTextView for the 11th safety range rules text
    public final @NonNull CustomTextView tvText11;

    // The CustomTextView for the 12th safety range rules text
    public final @NonNull CustomTextView tvText12;

    // The CustomTextView for the 2nd safety range rules text
    public final @NonNull CustomTextView tvText2;

    // The CustomTextView for the 3rd safety range rules text
    public final @NonNull CustomTextView tvText3;

    // The CustomTextView for the 4th safety range rules text
    public final @NonNull CustomTextView tvText4;

    // The CustomTextView for the 5th safety range rules text
    public final @NonNull CustomTextView tvText5;

    // The CustomTextView for the 6th safety range rules text
    public final @NonNull CustomTextView tvText6;

    // The CustomTextView for the 7th safety range rules text
    public final @NonNull CustomTextView tvText7;

    // The CustomTextView for the 8th safety range rules text
    public final @NonNull CustomTextView tvText8;

    // The CustomTextView for the 9th safety range rules text
    public final @NonNull CustomTextView tvText9;

    /**
     * The parameters are positional, and most share the type CustomTextView. The argument order in
     * bind must match this list exactly. A swapped pair still compiles and binds the wrong text
     * view to a field. The list follows the string order of the names, which puts tvText10 to
     * tvText12 before tvText2.
     */
    private PopupSafetyRangeRulesBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivDismiss, @NonNull ImageView ivSafetyRangeRulesImage1,
            @NonNull ImageView ivSafetyRangeRulesImage2,
            @NonNull ImageView ivSafetyRangeRulesImage3,
            @NonNull ShapeView line1, @NonNull ShapeView line2,
            @NonNull CustomTextView tvSafetyRangeRules,
            @NonNull CustomTextView tvSelectMonitoringRadius,
            @NonNull CustomTextView tvText1, @NonNull CustomTextView tvText10,
            @NonNull CustomTextView tvText11, @NonNull CustomTextView tvText12,
            @NonNull CustomTextView tvText2, @NonNull CustomTextView tvText3,
            @NonNull CustomTextView tvText4, @NonNull CustomTextView tvText5,
            @NonNull CustomTextView tvText6, @NonNull CustomTextView tvText7,
            @NonNull CustomTextView tvText8, @NonNull CustomTextView tvText9) {
        // The fields are final, so a binding always refers to the views it was built with.
        this.rootView = rootView;
        this.ivDismiss = ivDismiss;
        this.ivSafetyRangeRulesImage1 = ivSafetyRangeRulesImage1;
        this.ivSafetyRangeRulesImage2 = ivSafetyRangeRulesImage2;
        this.ivSafetyRangeRulesImage3 = ivSafetyRangeRulesImage3;
        this.line1 = line1;
        this.line2 = line2;
        this.tvSafetyRangeRules = tvSafetyRangeRules;
        this.tvSelectMonitoringRadius = tvSelectMonitoringRadius;
        this.tvText1 = tvText1;
        this.tvText10 = tvText10;
        this.tvText11 = tvText11;
        this.tvText12 = tvText12;
        this.tvText2 = tvText2;
        this.tvText3 = tvText3;
        this.tvText4 = tvText4;
        this.tvText5 = tvText5;
        this.tvText6 = tvText6;
        this.tvText7 = tvText7;
        this.tvText8 = tvText8;
        this.tvText9 = tvText9;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the popup_safety_range_rules layout into a PopupSafetyRangeRulesBinding object. No
     * parent view or attachToParent is passed.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any views in the
     * layout.
     * @return A PopupSafetyRangeRulesBinding object that can be used to interact with the layout.
     */
    public static @NonNull PopupSafetyRangeRulesBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as passing no parent and no attach. The root's layout_ attributes are
        // then not resolved against any parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout popup_safety_range_rules.xml into a PopupSafetyRangeRulesBinding object.
     *
     * @param inflater The LayoutInflater object.
     * @param parent The parent ViewGroup.
     * @param attachToParent Whether the inflated view should be attached to the parent.
     * @return A PopupSafetyRangeRulesBinding object.
     */
    public static @NonNull PopupSafetyRangeRulesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets the parent supply layout params for the root, and leaves
        // the attach to the step below. The view is therefore added at most once.
        View root = inflater.inflate(R.layout.popup_safety_range_rules, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given view to a PopupSafetyRangeRulesBinding.
     *
     * @param rootView The view to bind.
     * @return A PopupSafetyRangeRulesBinding.
     */
    public static @NonNull PopupSafetyRangeRulesBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block and ends in the exception below
        int id;
        // After each lookup, id holds the id just tried. When a lookup returns null, the exception
        // below names that exact view. If several views are missing, only the first one in this
        // order is reported.
        missingId:
        {
            id = R.id.iv_dismiss;
            ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
            if (ivDismiss == null) {
                break missingId;
            }

            id = R.id.iv_safety_range_rules_image_1;
            ImageView ivSafetyRangeRulesImage1 = ViewBindings.findChildViewById(rootView, id);
            if (ivSafetyRangeRulesImage1 == null) {
                break missingId;
            }

            id = R.id.iv_safety_range_rules_image_2;
            ImageView ivSafetyRangeRulesImage2 = ViewBindings.findChildViewById(rootView, id);
            if (ivSafetyRangeRulesImage2 == null) {
                break missingId;
            }

            id = R.id.iv_safety_range_rules_image_3;
            ImageView ivSafetyRangeRulesImage3 = ViewBindings.findChildViewById(rootView, id);
            if (ivSafetyRangeRulesImage3 == null) {
                break missingId;
            }
            // line1 and line2 must both be ShapeView in the layout. A view of another type with
            // either id throws a ClassCastException rather than reaching the exception below.
            id = R.id.line1;
            ShapeView line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            ShapeView line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.tv_safety_range_rules;
            CustomTextView tvSafetyRangeRules = ViewBindings.findChildViewById(rootView, id);
            if (tvSafetyRangeRules == null) {
                break missingId;
            }

            id = R.id.tv_select_monitoring_radius;
            CustomTextView tvSelectMonitoringRadius = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectMonitoringRadius == null) {
                break missingId;
            }

            // The lookups follow the same string order as the constructor, with tv_text10 to
            // tv_text12 before tv_text2. Reordering them changes only which missing id is reported
            // first.
            id = R.id.tv_text1;
            CustomTextView tvText1 = ViewBindings.findChildViewById(rootView, id);
            if (tvText1 == null) {
                break missingId;
            }

            id = R.id.tv_text10;
            CustomTextView tvText10 = ViewBindings.findChildViewById(rootView, id);
            if (tvText10 == null) {
                break missingId;
            }

            id = R.id.tv_text11;
            CustomTextView tvText11 = ViewBindings.findChildViewById(rootView, id);
            if (tvText11 == null) {
                break missingId;
            }

            id = R.id.tv_text12;
            CustomTextView tvText12 = ViewBindings.findChildViewById(rootView, id);
            if (tvText12 == null) {
                break missingId;
            }

            id = R.id.tv_text2;
            CustomTextView tvText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvText2 == null) {
                break missingId;
            }

            id = R.id.tv_text3;
            CustomTextView tvText3 = ViewBindings.findChildViewById(rootView, id);
            if (tvText3 == null) {
                break missingId;
            }

            id = R.id.tv_text4;
            CustomTextView tvText4 = ViewBindings.findChildViewById(rootView, id);
            if (tvText4 == null) {
                break missingId;
            }

            id = R.id.tv_text5;
            CustomTextView tvText5 = ViewBindings.findChildViewById(rootView, id);
            if (tvText5 == null) {
                break missingId;
            }

            id = R.id.tv_text6;
            CustomTextView tvText6 = ViewBindings.findChildViewById(rootView, id);
            if (tvText6 == null) {
                break missingId;
            }

            id = R.id.tv_text7;
            CustomTextView tvText7 = ViewBindings.findChildViewById(rootView, id);
            if (tvText7 == null) {
                break missingId;
            }

            id = R.id.tv_text8;
            CustomTextView tvText8 = ViewBindings.findChildViewById(rootView, id);
            if (tvText8 == null) {
                break missingId;
            }

            id = R.id.tv_text9;
            CustomTextView tvText9 = ViewBindings.findChildViewById(rootView, id);
            if (tvText9 == null) {
                break missingId;
            }

            // This argument list must stay in the constructor's parameter order. The cast requires
            // a LinearLayout root, and any other root type throws a ClassCastException.
            return new PopupSafetyRangeRulesBinding((LinearLayout) rootView, ivDismiss,
                    ivSafetyRangeRulesImage1, ivSafetyRangeRulesImage2,
                    ivSafetyRangeRulesImage3,
                    line1, line2, tvSafetyRangeRules,
                    tvSelectMonitoringRadius,
                    tvText1,
                    tvText10, tvText11, tvText12, tvText2, tvText3, tvText4, tvText5, tvText6,
                    tvText7,
                    tvText8, tvText9);
        }
        // The message uses the full resource name of the last id tried. That is always the first
        // view found missing.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
