/*
 * Binds the record item layout: a FrameLayout root with an avatar image and four text views for
 * nickname, notes, time and type. inflate creates the view from R.layout.item_record, optionally
 * adds it to parent, and calls bind. bind resolves the five children in a fixed order and throws,
 * naming the first missing id, so no binding ever holds a null view.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

public final class ItemRecordBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppImageView ivAvatar;
    @NonNull
    public final CustomTextView tvNickname;
    @NonNull
    public final CustomTextView tvNotes;
    @NonNull
    public final CustomTextView tvTime;
    @NonNull
    public final CustomTextView tvType;

    private ItemRecordBinding(@NonNull FrameLayout rootView, @NonNull AppImageView ivAvatar,
                              @NonNull CustomTextView tvNickname, @NonNull CustomTextView tvNotes,
                              @NonNull CustomTextView tvTime, @NonNull CustomTextView tvType) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvNotes = tvNotes;
        this.tvTime = tvTime;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always detached; parent is used only for layout params, and addView on the
        // next lines needs it non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress. For example, with avatar, nickname and notes found but
        // tv_time absent, control breaks with id equal to R.id.tv_time and that name goes into the
        // exception message.
        int id;
        missingId:
        {
            id = R.id.iv_avatar;
            AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            CustomTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_notes;
            CustomTextView tvNotes = ViewBindings.findChildViewById(rootView, id);
            if (tvNotes == null) {
                break missingId;
            }

            id = R.id.tv_time;
            CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_type;
            CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // Built only when all five lookups returned a view; a root that is not a FrameLayout
            // fails this cast with ClassCastException.
            return new ItemRecordBinding((FrameLayout) rootView, ivAvatar, tvNickname, tvNotes, tvTime, tvType);
        }
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
