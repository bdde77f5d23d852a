package app.welvovik.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直滚动的文字列表，停下时中间一项为选中项并回调 OnItemSelectedListener。
 * The scroll position is kept in items, not pixels, so a selection made before layout or before
 * setData still lands on the right row.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List<?> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int visibleItemCount = 5;
    private int itemTextColor = Color.parseColor("#999999");
    private int selectedItemTextColor = Color.parseColor("#151515");
    private float itemTextSize;
    // Fractional item index shown in the middle row.
    private float scrollPosition = 0f;
    private int currentItemPosition = 0;
    private float lastTouchY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        itemTextSize = sp(18);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public List<?> getData() {
        return data;
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // Keeps an earlier selection when it still fits the new list.
        int position = Math.max(0, Math.min(currentItemPosition, this.data.size() - 1));
        setSelectedItemPosition(position, false);
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setSelectedItemPosition(int position, boolean animated) {
        currentItemPosition = Math.max(0, position);
        if (animated) {
            settleTo(currentItemPosition);
        } else {
            cancelSettle();
            scrollPosition = currentItemPosition;
            invalidate();
        }
    }

    /**
     * Size in sp.
     */
    public void setItemTextSize(int size) {
        itemTextSize = sp(size);
        requestLayout();
        invalidate();
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private float itemHeight() {
        return getHeight() > 0 ? (float) getHeight() / visibleItemCount : itemTextSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemTextSize * 2 * visibleItemCount), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) return;
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        int half = visibleItemCount / 2 + 1;
        int first = (int) Math.floor(scrollPosition) - half;
        for (int i = first; i <= first + half * 2 + 1; i++) {
            if (i < 0 || i >= data.size()) continue;
            float distance = i - scrollPosition;
            float y = centerY + distance * itemHeight;
            boolean selected = Math.abs(distance) < 0.5f;
            // Rows shrink and fade with their distance from the middle.
            float scale = Math.max(0.6f, 1f - Math.abs(distance) * 0.12f);
            paint.setTextSize(itemTextSize * scale);
            paint.setColor(selected ? selectedItemTextColor : itemTextColor);
            paint.setAlpha((int) (255 * Math.max(0.3f, 1f - Math.abs(distance) * 0.25f)));
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, baseline, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelSettle();
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollPosition += (lastTouchY - event.getY()) / itemHeight();
                scrollPosition = Math.max(-0.5f, Math.min(scrollPosition, data.size() - 0.5f));
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // A fling carries on for about a quarter second of its speed before snapping.
                float fling = -velocityTracker.getYVelocity() * 0.25f / itemHeight();
                velocityTracker.recycle();
                velocityTracker = null;
                int target = Math.round(scrollPosition + fling);
                settleTo(Math.max(0, Math.min(target, data.size() - 1)));
                break;
            default:
                break;
        }
        return true;
    }

    private void cancelSettle() {
        if (settleAnimator != null) {
            settleAnimator.removeAllListeners();
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    private void settleTo(final int position) {
        cancelSettle();
        settleAnimator = ValueAnimator.ofFloat(scrollPosition, position);
        settleAnimator.setDuration(250);
        settleAnimator.addUpdateListener(animation -> {
            scrollPosition = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                scrollPosition = position;
                boolean changed = position != currentItemPosition;
                currentItemPosition = position;
                invalidate();
                if (changed && onItemSelectedListener != null && position < data.size()) {
                    onItemSelectedListener.onItemSelected(WheelPicker.this, data.get(position), position);
                }
            }
        });
        settleAnimator.start();
    }
}
