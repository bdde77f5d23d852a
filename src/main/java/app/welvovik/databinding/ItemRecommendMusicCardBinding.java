/*
 * Binds the recommended music card item layout, a ConstraintLayout holding an AppImageView cover
 * and a CustomTextView title. Both inflate forms create the view from
 * R.layout.item_recommend_music_card and hand it to bind. bind checks the cover first and then the
 * title, and throws a NullPointerException naming whichever id is missing first.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

/**
 * 推荐音乐列表项绑定
 */
public final class ItemRecommendMusicCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppImageView ivMusicCover;
    @NonNull
    public final CustomTextView tvMusicTitle;

    private ItemRecommendMusicCardBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull AppImageView ivMusicCover,
                                          @NonNull CustomTextView tvMusicTitle) {
        this.rootView = rootView;
        this.ivMusicCover = ivMusicCover;
        this.tvMusicTitle = tvMusicTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendMusicCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no container, so the root's layout params come only from the
        // layout itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendMusicCardBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is passed just so the inflater can generate matching layout params; the view
        // is never attached during inflation itself.
        View view = inflater.inflate(R.layout.item_recommend_music_card, viewGroup, false);
        // Attaching is manual, so attachToParent true with a null viewGroup fails with a
        // NullPointerException on addView.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemRecommendMusicCardBinding bind(@NonNull View view) {
        // Holds the id of the current lookup; if iv_music_cover is found but tv_music_title is
        // not, it equals R.id.tv_music_title at the throw.
        int id;
        missingId:
        {
            id = R.id.iv_music_cover;
            AppImageView ivMusicCover = ViewBindings.findChildViewById(view, id);
            if (ivMusicCover == null) {
                break missingId;
            }

            id = R.id.tv_music_title;
            CustomTextView tvMusicTitle = ViewBindings.findChildViewById(view, id);
            if (tvMusicTitle == null) {
                break missingId;
            }

            // Both children exist at this point; the cast still needs the root of the given view
            // to be a ConstraintLayout.
            return new ItemRecommendMusicCardBinding((ConstraintLayout) view, ivMusicCover, tvMusicTitle);
        }
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
