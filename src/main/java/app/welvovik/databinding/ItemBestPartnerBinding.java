/*
 * Wraps the item_best_partner layout so callers reach its two text views without repeated lookups.
 * Either inflate overload builds the view tree and passes it to bind. bind finds each required
 * child by ID and throws on the first one that is absent, so a binding exists only when both text
 * views were found. The root must be a ShapeConstraintLayout.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ItemBestPartnerBinding implements ViewBinding {

    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final CustomTextView tvDescription;

    @NonNull
    public static ItemBestPartnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBestPartnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets the layout take the parent's
        // layout params while attachment waits for the next step; when attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_best_partner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBestPartnerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block at once, so only the first absent
        // ID is reported: if both views are missing, tv_description is named, not tv_name.
        missingId:
        {
            CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
            if (tvDescription == null) {
                id = R.id.tv_description;
                break missingId;
            }
            CustomTextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
            if (tvName == null) {
                id = R.id.tv_name;
                break missingId;
            }

            return new ItemBestPartnerBinding((ShapeConstraintLayout) rootView, tvDescription, tvName);
        }
        // getResourceName returns the full name, such as package:id/tv_name, so the exception says
        // exactly which view the inflated layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    private ItemBestPartnerBinding(@NonNull ShapeConstraintLayout rootView,
                                   @NonNull CustomTextView tvDescription,
                                   @NonNull CustomTextView tvName) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
    }

    @NonNull
    public final CustomTextView tvName;

}
