// Stand-in for the zhpan IndicatorView (com.zhpan.indicator, not served here): only what the app
// and the BannerViewPager stand-in use, written from their callers. Draws one slider per page in a
// row, the current page's in the checked colour: circles (STYLE_CIRCLE, as wide as the slider) or
// round-ended bars (STYLE_ROUND_RECT, sliderHeight high, the normal width when unset). In
// SLIDE_MODE_SCALE the current page's slider has the checked width, growing and shrinking as the
// pages are dragged; otherwise every slider has the normal width. Nothing is drawn for one page.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class IndicatorView extends View {

    /** The values BannerViewPager.setIndicatorStyle and setIndicatorSlideMode take. */
    public static final int STYLE_CIRCLE = 0;
    public static final int STYLE_ROUND_RECT = 4;
    public static final int SLIDE_MODE_NORMAL = 0;
    public static final int SLIDE_MODE_SCALE = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int style = STYLE_CIRCLE;
    private int slideMode = SLIDE_MODE_NORMAL;
    private int normalColor = 0x80FFFFFF;
    private int checkedColor = 0xFFFFFFFF;
    private int normalWidth;
    private int checkedWidth;
    private int gap;
    private int sliderHeight;
    private int pageSize;
    private int currentPage;
    private float pageOffset;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        normalWidth = Math.round(8 * density);
        checkedWidth = normalWidth;
        gap = normalWidth;
    }

    public void setIndicatorStyle(int style) {
        this.style = style;
        requestLayout();
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
        requestLayout();
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setSliderWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        requestLayout();
    }

    public void setSliderGap(int gap) {
        this.gap = gap;
        requestLayout();
    }

    public void setSliderHeight(int sliderHeight) {
        this.sliderHeight = sliderHeight;
        requestLayout();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        currentPage = Math.min(currentPage, Math.max(0, pageSize - 1));
        pageOffset = 0;
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        currentPage = position;
        pageOffset = 0;
        invalidate();
    }

    /** While dragging: position is the page on the left, offset how far (0..1) the next one is in. */
    public void onPageScrolled(int position, float offset) {
        currentPage = position;
        pageOffset = offset;
        invalidate();
    }

    private boolean scales() {
        return slideMode == SLIDE_MODE_SCALE;
    }

    private float sliderWidth(int index) {
        if (!scales()) {
            return normalWidth;
        }
        int next = (currentPage + 1) % Math.max(pageSize, 1);
        float checked = index == currentPage ? 1 - pageOffset : index == next ? pageOffset : 0;
        return normalWidth + (checkedWidth - normalWidth) * checked;
    }

    private int barHeight() {
        if (style == STYLE_CIRCLE) {
            return Math.max(normalWidth, scales() ? checkedWidth : normalWidth);
        }
        return sliderHeight > 0 ? sliderHeight : normalWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (pageSize > 1) {
            width = normalWidth * (pageSize - 1) + (scales() ? checkedWidth : normalWidth) + gap * (pageSize - 1);
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(barHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize <= 1) {
            return;
        }
        float total = gap * (pageSize - 1);
        for (int i = 0; i < pageSize; i++) {
            total += sliderWidth(i);
        }
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int height = barHeight();
        for (int i = 0; i < pageSize; i++) {
            float w = sliderWidth(i);
            boolean checked = i == (pageOffset < 0.5f ? currentPage : (currentPage + 1) % pageSize);
            paint.setColor(checked ? checkedColor : normalColor);
            if (style == STYLE_CIRCLE) {
                canvas.drawCircle(x + w / 2f, centerY, w / 2f, paint);
            } else {
                rect.set(x, centerY - height / 2f, x + w, centerY + height / 2f);
                canvas.drawRoundRect(rect, height / 2f, height / 2f, paint);
            }
            x += w + gap;
        }
    }
}
