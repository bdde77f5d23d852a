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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;

/**
 * @Description: This class represents the binding for the popup_risk_warning layout.
 *               It implements the ViewBinding interface.
 */
public final class PopupRiskWarningBinding implements ViewBinding {
    // The root view of the popup_risk_warning layout
    private final @NonNull ShapeLinearLayout rootView;

    // The ShapeView for the popup_risk_warning layout
    public final @NonNull ShapeView shapeView;

    // The CustomTextView for the content of the popup_risk_warning layout
    public final @NonNull CustomTextView tvContent;

    // The CustomTextView for the time of the popup_risk_warning layout
    public final @NonNull CustomTextView tvTime;

    // The CustomTextView for the title of the popup_risk_warning layout
    public final @NonNull CustomTextView tvTitle;

    // Constructor for the popup_risk_warning layout binding
    private PopupRiskWarningBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull ShapeView shapeView, @NonNull CustomTextView tvContent,
            @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTitle) {
        // The fields are final, so a binding always refers to the views it was built with.
        this.rootView = rootView;
        this.shapeView = shapeView;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    public @NonNull ShapeLinearLayout getRoot() {
        return rootView;
    }

    // Inflate method for the popup_risk_warning layout
    public static @NonNull PopupRiskWarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflate method for the popup_risk_warning layout with parent and attachToParent
    public static @NonNull PopupRiskWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets the parent supply layout params for the root, and leaves
        // the attach to the step below. The view is therefore added at most once. With a null
        // parent, the root's layout_ attributes have nothing to resolve against.
        View root = inflater.inflate(R.layout.popup_risk_warning, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    // Bind method for the popup_risk_warning layout
    public static @NonNull PopupRiskWarningBinding bind(@NonNull View rootView) {
        // Create an int variable id to hold the resource id
        int id;
        // After each lookup, id holds the id just tried. When a lookup returns null, the exception
        // below names that exact view. If several views are missing, only the first one in this
        // order is reported.
        missingId:
        {
            // Find the ShapeView with the given id and assign it to shapeView variable
            id = R.id.shapeView;
            // If a view with this id exists but is not a ShapeView, the assignment throws a
            // ClassCastException instead of leaving the block.
            ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
            if (shapeView == null) {
                // If the ShapeView is missing, leave the block and throw
                break missingId;
            }

            // Find the CustomTextView with the given id and assign it to tvContent variable
            id = R.id.tv_content;
            CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                // If the CustomTextView is missing, leave the block and throw
                break missingId;
            }

            // Find the CustomTextView with the given id and assign it to tvTime variable
            id = R.id.tv_time;
            CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                // If the CustomTextView is missing, leave the block and throw
                break missingId;
            }

            // Find the CustomTextView with the given id and assign it to tvTitle variable
            id = R.id.tv_title;
            // The cast of rootView in the return below requires a ShapeLinearLayout root. Any
            // other root type throws a ClassCastException even after every child is found.
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                // If the CustomTextView is missing, leave the block and throw
                break missingId;
            }

            // Return a new instance of the PopupRiskWarningBinding class with the given parameters
            return new PopupRiskWarningBinding((ShapeLinearLayout) rootView, shapeView, tvContent,
                    tvTime, tvTitle);
        }
        // If the code is missing the required view with the given id, throw a
        // NullPointerException
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
