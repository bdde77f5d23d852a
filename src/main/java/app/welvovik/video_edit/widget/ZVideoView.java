/*
 * A VideoView that clips its drawing to a rounded rectangle when a positive corner radius is set,
 * and reads the video's pixel size from the media metadata whenever a URI is assigned.
 * setCornerRadius installs an outline provider that reads the current radius on every outline
 * request. onSizeChanged asks for a new outline, so the rounded shape follows the view's bounds.
 * Each constructor goes through init, which starts the view with square corners.
 */
package app.welvovik.video_edit.widget;

import android.content.Context;
import android.graphics.Outline;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.VideoView;

import androidx.annotation.RequiresApi;

/**
 * @Description 圆角VideoView
 */
public class ZVideoView extends VideoView {
    private int mVideoWidth = 480, mVideoHeight = 480;
    /**
     * Real pixel size of the current video, parsed from metadata in setVideoURI; it is 1 by 1 when
     * reading fails.
     */
    private int videoRealW = 1, videoRealH = 1;
    /**
     * Radius in pixels; zero or below means square corners and no clipping.
     */
    private float cornerRadius = 0;

    public ZVideoView(Context context) {
        super(context);
        init();
    }

    public ZVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setCornerRadius(0);
    }


    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // getOutline uses the view's current width and height, so a new size needs a rebuilt
        // outline while rounding is on.
        if (cornerRadius > 0) {
            invalidateOutline();
        }
    }


    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        // Clipping is turned on only for a positive radius, so setting 0 draws the video
        // unclipped.
        setClipToOutline(cornerRadius > 0);
        setOutlineProvider(new ViewOutlineProvider() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the field at call time rather than the setter's argument, so later radius
                // and size changes both apply when the outline is rebuilt.
                if (ZVideoView.this.cornerRadius > 0) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ZVideoView.this.cornerRadius);
                } else {
                    outline.setRect(0, 0, view.getWidth(), view.getHeight());
                }
            }
        });
        invalidate();
    }


    public void setCornerRadiusDp(float cornerRadiusDp) {
        // Converts dp to pixels with the screen density; for example 8 dp at density 2.0 gives a
        // 16 px radius.
        setCornerRadius(cornerRadiusDp * getContext().getResources().getDisplayMetrics().density);
    }


    @Override
    public void setVideoURI(Uri uri) {
        super.setVideoURI(uri);

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(getContext(), uri);

            String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 视频高度
            String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 视频宽度
            // Either key can be absent; the previous real size is then kept unchanged.
            if (height != null && width != null) {
                //视频真实高宽
                videoRealH = Integer.parseInt(height);
                videoRealW = Integer.parseInt(width);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a non-numeric value in parseInt, falls back to a 1 by 1 size.
            videoRealH = 1;
            videoRealW = 1;
        } finally {
            // release has its own guard so a failure there does not escape setVideoURI.
            try {
                mmr.release();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }


}
