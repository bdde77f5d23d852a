/*
 * Adapts Glide to the picture library's ImageEngine interface and exposes it as one lazily created
 * instance through createGlideEngine. Most loaders first check the context with
 * ActivityCompatHelper and skip the request without a word when that check fails. They then build
 * a Glide request that uses a default drawable as the placeholder, and sometimes as the error
 * image. One separate method instead reads a video frame synchronously with
 * MediaMetadataRetriever.
 */
package app.welvovik.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import app.welvovik.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * @description Glide加载引擎
 */
public class GlideUtils implements ImageEngine {

    public void loadVideoThumb(Context context, String url, ImageView imageView) {
        // Passes 0 as both the placeholder and the error resource.
        loadVideoThumb(context, url, 0, imageView);
    }

    public void loadVideoThumb(Context context, String url, int placeholder, ImageView imageView) {
        // Glide's frame value is in microseconds, so 1 * 1000 * 1000 asks for the frame one second
        // into the video; the same resource serves as both placeholder and error image.
        RequestOptions mOptions = new RequestOptions()
                .frame(1 * 1000 * 1000)
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder);
        Glide.with(context)
                .load(url)
                .apply(mOptions)
                .into(imageView);
    }

    public void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        // Returns without loading when the context is not fit for a request, which leaves the view
        // unchanged.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .into(imageView);
    }

    public Bitmap loadVideoThumb(String url) {
        // Runs on the calling thread and blocks while the source is read. Failures from
        // setDataSource reach the caller, but release still runs in every case and any exception
        // it throws is ignored.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(url);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void loadImage(Context context, ImageView target, String url, int width, int height) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.pet_default_avatar)
                .override(width, height)
                .into(target);
    }

    /**
     * 获取ImageEngine实例
     *
     * @return GlideUtils
     */
    public static GlideUtils createGlideEngine() {
        // The holder class is initialised only on the first call, and JVM class initialisation
        // ensures the instance is created once, even across threads.
        return InstanceHolder.instance;
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Requests a bitmap at 180x180, scaled by 0.5 to about 90x90, then applies CircleCrop
        // followed by RoundedCorners(8) in that order.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.pet_default_avatar)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CircleCrop(), new RoundedCorners(8))
                .error(R.drawable.pet_default_avatar)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.pet_default_avatar)
                .error(R.drawable.pet_default_avatar)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.pet_default_avatar)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pauses the requests of the Glide manager for this context until resumeRequests is called
        // with the same context.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    public static final class InstanceHolder {
        static final GlideUtils instance = new GlideUtils();

        private InstanceHolder() {
        }
    }

    private GlideUtils() {
    }
}
