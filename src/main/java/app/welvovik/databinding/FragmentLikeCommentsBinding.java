/*
 * Binds the fragment_like_comments layout, whose root is a ShapeConstraintLayout, to typed fields
 * for an avatar image and two text views. inflate builds the tree and passes it to bind, which
 * must find all three views before it creates the object and otherwise throws naming the missing
 * id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 *  评论和点赞
 */
public final class FragmentLikeCommentsBinding implements ViewBinding {
    /**
     * Typed as ShapeConstraintLayout because bind casts the root to it, so a layout with another
     * root class throws ClassCastException there.
     */
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final CustomTextView tvNickname;

    @NonNull
    public final CustomTextView tvTime;

    private FragmentLikeCommentsBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ImageView ivAvatar, @NonNull CustomTextView tvNickname,
            @NonNull CustomTextView tvTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLikeCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller adds getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLikeCommentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is fixed to false; parent only supplies layout params, and attachToParent true
        // adds the root by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_like_comments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLikeCommentsBinding bind(@NonNull View rootView) {
        // Leaves the labeled block with the id of the first missing view.
        int id;
        // The three views are checked in the order avatar, nickname, time. The first one missing
        // is named in the exception, for example "app.welvovik:id/tv_time", and the rest are
        // not checked.
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            CustomTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_time;
            CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when all three lookups return non-null, so no field of the binding is
            // ever null.
            return new FragmentLikeCommentsBinding((ShapeConstraintLayout) rootView, ivAvatar,
                    tvNickname, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Same failure path as FragmentInternalBinding: the numeric id is turned into its resource
        // name before it goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
