/*
 * Holds typed references to the login layout's views so that callers do not have to look each one
 * up by hand. Both inflate overloads end in bind, and a caller may also pass an already inflated
 * root to bind directly. bind looks up all fifteen child views by resource ID in a fixed order and
 * creates an instance only when every lookup succeeds, so each public field is non-null whenever
 * an instance exists. If a view is missing, construction stops with a NullPointerException that
 * names that view's ID.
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
import com.hjq.shape.view.ShapeCheckBox;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * The layout's root view, which is the same object bind received, cast to ConstraintLayout.
     * getRoot returns it as the view to display.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CountdownButton btnCountDown;

    @NonNull
    public final ShapeCheckBox cbIsAgree;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivPhoneLogin;

    @NonNull
    public final ImageView ivWechatLogin;

    @NonNull
    public final ConstraintLayout layoutLogin;

    @NonNull
    public final ShapeLinearLayout slCode;

    @NonNull
    public final ShapeLinearLayout slEmail;

    @NonNull
    public final CustomTextView tvAgreement;

    @NonNull
    public final CustomTextView tvAppName;

    @NonNull
    public final CustomTextView tvLogin;

    @NonNull
    public final CustomTextView tvPrivacy;

    @NonNull
    public final CustomTextView tvSendCode;

    /**
     * Private so that instances come only from bind, which calls this constructor only after every
     * lookup has produced a view.
     */
    private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull CountdownButton btnCountDown, @NonNull ShapeCheckBox cbIsAgree,
            @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView ivLogo,
            @NonNull ImageView ivPhoneLogin, @NonNull ImageView ivWechatLogin,
            @NonNull ConstraintLayout layoutLogin, @NonNull ShapeLinearLayout slCode,
            @NonNull ShapeLinearLayout slEmail, @NonNull CustomTextView tvAgreement,
            @NonNull CustomTextView tvAppName, @NonNull CustomTextView tvLogin,
            @NonNull CustomTextView tvPrivacy, @NonNull CustomTextView tvSendCode) {
        this.rootView = rootView;
        this.btnCountDown = btnCountDown;
        this.cbIsAgree = cbIsAgree;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.ivLogo = ivLogo;
        this.ivPhoneLogin = ivPhoneLogin;
        this.ivWechatLogin = ivWechatLogin;
        this.layoutLogin = layoutLogin;
        this.slCode = slCode;
        this.slEmail = slEmail;
        this.tvAgreement = tvAgreement;
        this.tvAppName = tvAppName;
        this.tvLogin = tvLogin;
        this.tvPrivacy = tvPrivacy;
        this.tvSendCode = tvSendCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflated root gets no layout parameters from a container and stays
     * detached.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. Passing parent
        // still lets the inflater build layout parameters that suit it, and the addView below does
        // the attaching. When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its resource ID.
        int id;
        // Each step assigns id before its lookup, so after a break id still holds the ID that was
        // not found. Only the first miss in this order is reported: if both et_code and tv_login
        // were absent, the message would name et_code.
        missingId: {
            id = R.id.btn_count_down;
            CountdownButton btnCountDown = ViewBindings.findChildViewById(rootView, id);
            if (btnCountDown == null) {
                break missingId;
            }

            id = R.id.cb_isAgree;
            ShapeCheckBox cbIsAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbIsAgree == null) {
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

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_phoneLogin;
            ImageView ivPhoneLogin = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoneLogin == null) {
                break missingId;
            }

            id = R.id.iv_wechatLogin;
            ImageView ivWechatLogin = ViewBindings.findChildViewById(rootView, id);
            if (ivWechatLogin == null) {
                break missingId;
            }

            // Looked up by ID like every other child. The root ConstraintLayout is not found this
            // way; it comes from a cast of rootView.
            id = R.id.layout_login;
            ConstraintLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
            if (layoutLogin == null) {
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

            id = R.id.tv_agreement;
            CustomTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_appName;
            CustomTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tv_login;
            CustomTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            CustomTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_sendCode;
            CustomTextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSendCode == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed. rootView is cast only here, so a root
            // that is not a ConstraintLayout throws ClassCastException once the children are
            // found, not the missing-view error.
            return new ActivityLoginBinding((ConstraintLayout) rootView, btnCountDown, cbIsAgree,
                    etCode, etPhone, ivLogo, ivPhoneLogin, ivWechatLogin, layoutLogin, slCode,
                    slEmail, tvAgreement, tvAppName, tvLogin, tvPrivacy, tvSendCode);
        }
        // getResourceName turns the integer ID into its package:type/entry form, for example a
        // name ending in id/tv_sendCode, which gives a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
