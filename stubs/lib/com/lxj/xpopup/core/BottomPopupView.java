// Stand-in for XPopup's BottomPopupView (the library is not served here): a popup along the
// bottom of the screen, sliding up. Unless the builder says enableDrag(false), it follows a
// downward drag that starts on it (where nothing under the finger can scroll up) and closes when
// pulled down by a third of its height, else springs back. See BasePopupView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;

public class BottomPopupView extends BasePopupView {
    private final int touchSlop;
    private float dragStartY;
    private boolean mayDrag;
    private boolean dragging;

    public BottomPopupView(@NonNull Context context) {
        super(context, Gravity.BOTTOM, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                PopupAnimation.TranslateFromBottom);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!popupInfo.enableDrag || getPopupContentView() == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getY();
                dragging = false;
                mayDrag = inContent(event.getX(), event.getY())
                        && !canScrollUpAt(getPopupContentView(), (int) event.getRawX(), (int) event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mayDrag && event.getY() - dragStartY > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A drag on a part of the popup no child takes comes here without interception.
        if (!dragging && mayDrag && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && event.getY() - dragStartY > touchSlop) {
            dragging = true;
        }
        if (!dragging) return super.onTouchEvent(event);
        View content = getPopupContentView();
        float dy = Math.max(0f, event.getY() - dragStartY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                mayDrag = false;
                if (dy > content.getHeight() / 3f) {
                    float travel = Math.max(1f, getHeight() - content.getTop());
                    setShownFraction(Math.max(0f, 1f - dy / travel));
                    dismiss();
                } else {
                    content.animate().translationY(0f).setDuration(150).start();
                }
                break;
        }
        return true;
    }

    private static boolean canScrollUpAt(View view, int rawX, int rawY) {
        if (!view.isShown()) return false;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (rawX < location[0] || rawY < location[1]
                || rawX >= location[0] + view.getWidth() || rawY >= location[1] + view.getHeight()) {
            return false;
        }
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUpAt(group.getChildAt(i), rawX, rawY)) return true;
            }
        }
        return false;
    }
}
