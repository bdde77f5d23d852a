/*
 * Gives typed, non-null references to the seven child views of the activity_bind_wechat layout,
 * with a ShapeLinearLayout as the root. Either inflate overload inflates the layout and hands the
 * root to bind, or bind is called directly on an existing view. bind resolves the children by id
 * in a fixed order and constructs the binding only when every one is present. Otherwise it throws
 * with the name of the first missing id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActivityBindWechatBinding implements ViewBinding {

    /**
     * Returned by getRoot. It is obtained in bind by casting the given view, so the layout root
     * has to be a ShapeLinearLayout.
     */
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout relTitle;

    @NonNull
    public final CustomTextView tvBindContent;

    @NonNull
    public final CustomTextView tvBindStatus;

    @NonNull
    public final CustomTextView tvBindWechat;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public static ActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false makes LayoutInflater return the inflated root itself
     * instead of parent, while parent still shapes its layout params. Attaching happens here only
     * when asked, and then parent must not be null.
     */
    @NonNull
    public static ActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bind_wechat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    /**
     * The argument order matches bind's lookups. The four CustomTextView and two ImageView
     * parameters are interchangeable to the compiler, so their order must be kept.
     */
    private ActivityBindWechatBinding(@NonNull ShapeLinearLayout rootView,
                                      @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
                                      @NonNull RelativeLayout relTitle,
                                      @NonNull CustomTextView tvBindContent,
                                      @NonNull CustomTextView tvBindStatus,
                                      @NonNull CustomTextView tvBindWechat,
                                      @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.relTitle = relTitle;
        this.tvBindContent = tvBindContent;
        this.tvBindStatus = tvBindStatus;
        this.tvBindWechat = tvBindWechat;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityBindWechatBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run top to bottom and stop at the first null. If iv_avatar and tv_title were
        // both absent, only iv_avatar would be reported, because the block is left before tv_title
        // is searched.
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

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

            id = R.id.tv_bindContent;
            CustomTextView tvBindContent = ViewBindings.findChildViewById(rootView, id);
            if (tvBindContent == null) {
                break missingId;
            }

            id = R.id.tv_bindStatus;
            CustomTextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvBindStatus == null) {
                break missingId;
            }

            id = R.id.tv_bindWechat;
            CustomTextView tvBindWechat = ViewBindings.findChildViewById(rootView, id);
            if (tvBindWechat == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Only reached with all seven views found. The cast throws ClassCastException when the
            // root is some other type.
            return new ActivityBindWechatBinding((ShapeLinearLayout) rootView, ivAvatar, ivBack,
                    relTitle, tvBindContent, tvBindStatus, tvBindWechat, tvTitle);
        }
        // Converts the int id held at the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
