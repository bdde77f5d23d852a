/*
 * Gives typed, non-null references to the five child views of the activity_call_settings layout,
 * whose root is a ConstraintLayout. inflate creates the view tree and passes its root to bind, and
 * bind can also be used on an existing view. bind finds each child by id in a set order and builds
 * the binding only when none is missing. Otherwise it throws naming the first absent id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.utils.SwitchButton;
import app.welvovik.widget.CustomTextView;

public final class ActivityCallSettingsBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind obtains it by casting its argument, so the layout root must be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout relTitle;

    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final CustomTextView tvSave;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public static ActivityCallSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the layout's own root comes back for bind. parent is
     * used only for layout params unless attachToParent is true, in which case parent must be
     * non-null.
     */
    @NonNull
    public static ActivityCallSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_call_settings, parent, false);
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
     * The order of arguments mirrors bind's lookups. The two CustomTextView parameters could be
     * swapped without a compile error, so keep them aligned.
     */
    private ActivityCallSettingsBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView ivBack, @NonNull RelativeLayout relTitle,
                                        @NonNull SwitchButton switchButton,
                                        @NonNull CustomTextView tvSave,
                                        @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.relTitle = relTitle;
        this.switchButton = switchButton;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityCallSettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id tracks the view being searched. If switch_button is absent, the block exits with id
        // equal to R.id.switch_button, and tv_save and tv_title are not looked up.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rel_title;
            RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
            if (relTitle == null) {
                break missingId;
            }

            id = R.id.switch_button;
            SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.tv_save;
            CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only after all five lookups succeed. The cast throws ClassCastException for a
            // root of any other type.
            return new ActivityCallSettingsBinding((ConstraintLayout) rootView, ivBack, relTitle,
                    switchButton, tvSave, tvTitle);
        }
        // Maps the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
