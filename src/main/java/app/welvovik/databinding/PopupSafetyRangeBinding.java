package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeRadioButton;

/**
 * @Description: This class represents the PopupSafetyRangeBinding, which is a ViewBinding for the
 * popup_safety_range.xml layout file.
 */
public final class PopupSafetyRangeBinding implements ViewBinding {
    // The root view of the layout
    private final @NonNull ShapeLinearLayout rootView;

    // The RadioButton for selecting a safety range of 1000
    public final @NonNull ShapeRadioButton btn1000;

    // The RadioButton for selecting a safety range of 300
    public final @NonNull ShapeRadioButton btn300;

    // The RadioButton for selecting a safety range of 500
    public final @NonNull ShapeRadioButton btn500;

    // The EditText for entering a custom safety range
    public final @NonNull EditText etCustomScope;

    // The ImageView for displaying the title image
    public final @NonNull ImageView ivTitle;

    // The RadioGroup containing the safety range options
    public final @NonNull RadioGroup rgButton;

    // The TextView for saving the schedule
    public final @NonNull CustomTextView tvSaveSchedule;

    // Private constructor for the PopupSafetyRangeBinding class
    private PopupSafetyRangeBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull ShapeRadioButton btn1000, @NonNull ShapeRadioButton btn300,
            @NonNull ShapeRadioButton btn500, @NonNull EditText etCustomScope,
            @NonNull ImageView ivTitle, @NonNull RadioGroup rgButton,
            @NonNull CustomTextView tvSaveSchedule) {
        // The fields are final, so a binding always refers to the views it was built with.
        this.rootView = rootView;
        this.btn1000 = btn1000;
        this.btn300 = btn300;
        this.btn500 = btn500;
        this.etCustomScope = etCustomScope;
        this.ivTitle = ivTitle;
        this.rgButton = rgButton;
        this.tvSaveSchedule = tvSaveSchedule;
    }

    // Method to return the root view of the layout
    @Override
    public @NonNull ShapeLinearLayout getRoot() {
        return rootView;
    }

    // Static method to inflate the PopupSafetyRangeBinding
    public static @NonNull PopupSafetyRangeBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as passing no parent and no attach. The root's layout_ attributes are
        // then not resolved against any parent.
        return inflate(inflater, null, false);
    }

    // Static method to inflate the PopupSafetyRangeBinding with parent and attachToParent
    public static @NonNull PopupSafetyRangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets the parent supply layout params for the root, and leaves
        // the attach to the step below. The view is therefore added at most once.
        View root = inflater.inflate(R.layout.popup_safety_range, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    // Static method to bind the PopupSafetyRangeBinding to the layout
    public static @NonNull PopupSafetyRangeBinding bind(@NonNull View rootView) {
        // Create an int variable id to store the resource id
        int id;
        // After each lookup, id holds the id just tried, so the exception names the first missing
        // view in this order. Reordering the lookups changes which id is reported, but not whether
        // bind succeeds.
        missingId:
        {
            // Get the first view using the id R.id.btn_1000
            id = R.id.btn_1000;
            ShapeRadioButton btn1000 = ViewBindings.findChildViewById(rootView, id);
            if (btn1000 == null) {
                // If the view is missing, leave the block and throw
                break missingId;
            }

            id = R.id.btn_300;
            ShapeRadioButton btn300 = ViewBindings.findChildViewById(rootView, id);
            if (btn300 == null) {
                // If the view is missing, leave the block and throw
                break missingId;
            }

            id = R.id.btn_500;
            ShapeRadioButton btn500 = ViewBindings.findChildViewById(rootView, id);
            if (btn500 == null) {
                // If the view is missing, leave the block and throw
                break missingId;
            }

            // The view with this id must be an EditText or a subclass. Any other type throws a
            // ClassCastException here instead of leaving the block.
            id = R.id.et_custom_scope;
            EditText etCustomScope = ViewBindings.findChildViewById(rootView, id);
            if (etCustomScope == null) {
                // If the view is missing, leave the block and throw
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                // If the view is missing, leave the block and throw
                break missingId;
            }

            id = R.id.rg_button;
            // The radio group is looked up on its own. Nothing here checks that the three buttons
            // above sit inside it.
            RadioGroup rgButton = ViewBindings.findChildViewById(rootView, id);
            if (rgButton == null) {
                // If the view is missing, leave the block and throw
                break missingId;
            }

            id = R.id.tv_save_schedule;
            // The return below casts rootView to ShapeLinearLayout. A root of any other type
            // throws a ClassCastException.
            CustomTextView tvSaveSchedule = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveSchedule == null) {
                // If the view is missing, leave the block and throw
                break missingId;
            }

            // Return a new instance of PopupSafetyRangeBinding with the views as parameters
            return new PopupSafetyRangeBinding((ShapeLinearLayout) rootView, btn1000, btn300, btn500,
                    etCustomScope, ivTitle, rgButton, tvSaveSchedule);
        }
        // Throw a NullPointerException if any of the views is missing
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
