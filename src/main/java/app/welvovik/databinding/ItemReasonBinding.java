/*
 * Binds the reason item layout, a LinearLayout root with a single required CustomTextView, reached
 * through inflate or bind directly.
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

public final class ItemReasonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView tvReason;

    private ItemReasonBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView tvReason) {
        this.rootView = rootView;
        this.tvReason = tvReason;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReasonBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflation never attaches here; when attachToParent is true, the view is added to parent
        // by hand, which must then be non-null.
        View root = inflater.inflate(R.layout.item_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReasonBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // tv_reason is the only required child, so a failure here is the only way to reach the
            // throw.
            id = R.id.tv_reason;
            CustomTextView tvReason = ViewBindings.findChildViewById(rootView, id);
            if (tvReason == null) {
                break missingId;
            }

            // Casting to LinearLayout throws ClassCastException if bind is handed a root of
            // another type.
            return new ItemReasonBinding((LinearLayout) rootView, tvReason);
        }
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
