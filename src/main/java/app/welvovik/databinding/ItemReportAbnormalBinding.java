/*
 * Binds the abnormal analysis item layout, a LinearLayout root with a feature text and a name
 * text. Both inflate forms create the view from R.layout.item_report_abnormal and finish in bind.
 * bind looks up tv_feature and then tv_name, and throws a NullPointerException naming the first id
 * that has no view.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

/**
 * 异常分析
 */
public final class ItemReportAbnormalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView tvFeature;
    @NonNull
    public final CustomTextView tvName;

    private ItemReportAbnormalBinding(@NonNull LinearLayout rootView,
                                      @NonNull CustomTextView tvFeature,
                                      @NonNull CustomTextView tvName) {
        this.rootView = rootView;
        this.tvFeature = tvFeature;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the view unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportAbnormalBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing parent with attachToRoot false yields fitting layout params but no attachment;
        // the next lines attach by hand, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_report_abnormal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportAbnormalBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Checked first, so if both children are missing, the message names tv_feature rather
            // than tv_name.
            id = R.id.tv_feature;
            CustomTextView tvFeature = ViewBindings.findChildViewById(rootView, id);
            if (tvFeature == null) {
                break missingId;
            }

            id = R.id.tv_name;
            CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Both text views are confirmed non-null here; the root must be a LinearLayout, or the
            // cast throws ClassCastException.
            return new ItemReportAbnormalBinding((LinearLayout) rootView, tvFeature, tvName);
        }
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
