// Stand-in for BannerViewPager (com.zhpan.bannerview, not served here): only what the app calls,
// written from its callers. A FrameLayout around a ViewPager2 showing the adapter's pages for the
// list given to create or refreshData; with setCanLoop (the default) it pages round endlessly and,
// with setAutoPlay (the default), turns to the next page every 3 s while not touched and while the
// registered lifecycle is resumed. Page callbacks, page clicks and getCurrentItem use positions
// within the list. The indicator (setIndicatorView's, or a built-in one at the bottom centre)
// gets the setIndicator* options, the page count and the current page.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.utils.BannerUtils;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    private static final long INTERVAL_MS = 3000;

    /** Told which page (its position in the list) was tapped. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private BaseBannerAdapter<T> adapter;
    private IndicatorView indicatorView;
    private boolean ownIndicator;
    private boolean canLoop = true;
    private boolean autoPlay = true;
    private boolean resumed = true;
    private boolean touching;
    private OnPageClickListener pageClickListener;
    private long lastClickTime;
    private int indicatorStyle = IndicatorView.STYLE_CIRCLE;
    private int indicatorSlideMode = IndicatorView.SLIDE_MODE_NORMAL;
    private int normalColor = 0x80FFFFFF;
    private int checkedColor = 0xFFFFFFFF;
    private int normalWidth = BannerUtils.dp2px(8);
    private int checkedWidth = BannerUtils.dp2px(8);
    private int sliderGap = BannerUtils.dp2px(8);
    private int indicatorHeight;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (playing()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes are passed only to FrameLayout in this stub; the library's BannerViewPager
     * also reads its own bvp_ XML attributes, such as auto play, looping, interval and indicator
     * colours, from them.
     */
    public BannerViewPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (adapter == null || adapter.data.isEmpty()) {
                    return;
                }
                int real = adapter.getRealPosition(position);
                if (indicatorView != null) {
                    indicatorView.onPageScrolled(real, positionOffset);
                }
                for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
                    callback.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (adapter == null || adapter.data.isEmpty()) {
                    return;
                }
                int real = adapter.getRealPosition(position);
                if (indicatorView != null) {
                    indicatorView.onPageSelected(real);
                }
                for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
                    callback.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
                    callback.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        restartPlay();
        return this;
    }

    public BannerViewPager<T> setRoundCorner(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        return setOnPageClickListener(listener, true);
    }

    /** With repeatClick false, a tap within 500 ms of the last one is ignored. */
    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener, boolean repeatClick) {
        pageClickListener = listener == null ? null : (view, position) -> {
            long now = System.currentTimeMillis();
            if (repeatClick || now - lastClickTime > 500) {
                lastClickTime = now;
                listener.onPageClick(view, position);
            }
        };
        if (adapter != null) {
            adapter.pageClickListener = pageClickListener;
        }
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        callbacks.add(callback);
        return this;
    }

    /** Plays only while the lifecycle is resumed, and stops for good when it is destroyed. */
    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                resumed = true;
                restartPlay();
            } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
                resumed = false;
                handler.removeCallbacks(turnPage);
            }
        });
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IndicatorView indicatorView) {
        if (ownIndicator && this.indicatorView != null) {
            removeView(this.indicatorView);
        }
        ownIndicator = false;
        this.indicatorView = indicatorView;
        configureIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        indicatorStyle = style;
        configureIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        indicatorSlideMode = slideMode;
        configureIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        configureIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        configureIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        sliderGap = gap;
        configureIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        indicatorHeight = height;
        configureIndicator();
        return this;
    }

    public void create() {
        create(Collections.emptyList());
    }

    public void create(List<? extends T> list) {
        if (adapter == null) {
            throw new IllegalStateException("setAdapter must be called before create");
        }
        if (indicatorView == null) {
            IndicatorView own = new IndicatorView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            params.bottomMargin = BannerUtils.dp2px(10);
            addView(own, params);
            indicatorView = own;
            ownIndicator = true;
        }
        adapter.pageClickListener = pageClickListener;
        viewPager.setAdapter(adapter);
        refreshData(list);
    }

    /** Shows the pages of the new list, from its first. */
    @SuppressWarnings("NotifyDataSetChanged")
    public void refreshData(List<? extends T> list) {
        if (adapter == null) {
            return;
        }
        adapter.canLoop = canLoop;
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        int size = adapter.data.size();
        configureIndicator();
        if (indicatorView != null) {
            indicatorView.setPageSize(size);
            indicatorView.onPageSelected(0);
        }
        int start = adapter.isLooping() ? size * (BaseBannerAdapter.LOOP_TIMES / 2) : 0;
        viewPager.setCurrentItem(start, false);
        restartPlay();
    }

    public List<T> getData() {
        return adapter == null ? Collections.emptyList() : adapter.data;
    }

    /** Position within the list of the page shown. */
    public int getCurrentItem() {
        return adapter == null ? 0 : adapter.getRealPosition(viewPager.getCurrentItem());
    }

    /** Turns to the page at this list position, within the current loop round. */
    public void setCurrentItem(int item) {
        if (adapter == null) return;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + item - getCurrentItem(), true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            handler.removeCallbacks(turnPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            restartPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private boolean playing() {
        return autoPlay && resumed && !touching && adapter != null && adapter.isLooping() && isAttachedToWindow();
    }

    private void restartPlay() {
        handler.removeCallbacks(turnPage);
        if (playing()) {
            handler.postDelayed(turnPage, INTERVAL_MS);
        }
    }

    private void configureIndicator() {
        if (indicatorView == null) {
            return;
        }
        indicatorView.setIndicatorStyle(indicatorStyle);
        indicatorView.setSlideMode(indicatorSlideMode);
        indicatorView.setSliderColor(normalColor, checkedColor);
        indicatorView.setSliderWidth(normalWidth, checkedWidth);
        indicatorView.setSliderGap(sliderGap);
        indicatorView.setSliderHeight(indicatorHeight);
    }
}
