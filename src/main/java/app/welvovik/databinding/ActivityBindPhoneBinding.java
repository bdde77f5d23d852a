/*
 * Gives typed, non-null references to the views of the activity_bind_phone layout. The two inflate
 * overloads inflate the layout and pass its root to bind; bind can also be called directly on a
 * view that already holds this layout. bind looks up all ten child views by id in a fixed order
 * and builds an instance only when each one is found. Otherwise it throws, naming the first id it
 * could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.utils.CountdownButton;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActivityBindPhoneBinding implements ViewBinding {

    /**
     * Top-level view of the layout, returned unchanged by getRoot. bind gets it by casting the
     * view it was given, so that view must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CountdownButton btnCountDown;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ShapeLinearLayout slCode;

    @NonNull
    public final ShapeLinearLayout slEmail;

    @NonNull
    public final CustomTextView tvEnterYourRegularNumber;

    @NonNull
    public final CustomTextView tvLogin;

    @NonNull
    public final CustomTextView tvSendCode;

    @NonNull
    public final CustomTextView tvWelcome;

    /**
     * Passes a null parent, so the root gets no parent-generated layout params and is left
     * detached for the caller to place.
     */
    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed as false so LayoutInflater returns the layout's own root rather than
     * parent, which is what bind expects. parent is still passed so the root's layout params match
     * it. With attachToParent true, the root is added afterwards, so parent must then be non-null.
     */
    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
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
     * Parameters follow the lookup order in bind. Several share a type (two EditText, four
     * CustomTextView), so a swapped argument would still compile but bind the wrong view.
     */
    private ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull CountdownButton btnCountDown, @NonNull EditText etCode,
                                     @NonNull EditText etPhone, @NonNull ImageView ivBack,
                                     @NonNull ShapeLinearLayout slCode, @NonNull ShapeLinearLayout slEmail,
                                     @NonNull CustomTextView tvEnterYourRegularNumber,
                                     @NonNull CustomTextView tvLogin, @NonNull CustomTextView tvSendCode,
                                     @NonNull CustomTextView tvWelcome) {
        this.rootView = rootView;
        this.btnCountDown = btnCountDown;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.ivBack = ivBack;
        this.slCode = slCode;
        this.slEmail = slEmail;
        this.tvEnterYourRegularNumber = tvEnterYourRegularNumber;
        this.tvLogin = tvLogin;
        this.tvSendCode = tvSendCode;
        this.tvWelcome = tvWelcome;
    }

    @NonNull
    public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before each search, so a break leaves it naming the missing view. For example,
        // if btn_count_down is found but et_code is not, the block exits with id equal to
        // R.id.et_code and the eight later views are never looked up.
        missingId: {
            id = R.id.btn_count_down;
            CountdownButton btnCountDown = ViewBindings.findChildViewById(rootView, id);
            if (btnCountDown == null) {
                break missingId;
            }

            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.sl_code;
            ShapeLinearLayout slCode = ViewBindings.findChildViewById(rootView, id);
            if (slCode == null) {
                break missingId;
            }

            id = R.id.sl_email;
            ShapeLinearLayout slEmail = ViewBindings.findChildViewById(rootView, id);
            if (slEmail == null) {
                break missingId;
            }

            id = R.id.tv_enter_your_regular_number;
            CustomTextView tvEnterYourRegularNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterYourRegularNumber == null) {
                break missingId;
            }

            id = R.id.tv_login;
            CustomTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_sendCode;
            CustomTextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSendCode == null) {
                break missingId;
            }

            id = R.id.tv_welcome;
            CustomTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
            if (tvWelcome == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. The cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new ActivityBindPhoneBinding((ConstraintLayout) rootView, btnCountDown, etCode,
                    etPhone, ivBack, slCode, slEmail, tvEnterYourRegularNumber, tvLogin, tvSendCode,
                    tvWelcome);
        }
        // getResourceName turns the numeric id into its package:type/name text, so the message
        // shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
