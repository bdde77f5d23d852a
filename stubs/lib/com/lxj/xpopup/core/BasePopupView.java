// Stand-in for XPopup's BasePopupView (the library is not served here): only what the app calls,
// written from its callers. A popup is a full-screen layer added to its activity's decor view (or,
// while a dialog fragment's dialog is shown over the activity, to that dialog's, so it lies on top): the
// shadow background, and in it the content frame that holds the popup's layout (getImplLayoutId),
// placed and animated as the popup base says. Touches outside the content and the back key close
// it when the builder's options allow; the activity's views below get no touches meanwhile. The
// popup has a lifecycle of its own (created on first show, resumed while shown, stopped on
// dismiss, destroyed on dismiss with isDestroyOnDismiss or with its activity).
package com.lxj.xpopup.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.List;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final int DISMISSED = 0, SHOWING = 1, SHOWN = 2, DISMISSING = 3;
    private static final long ANIMATION_DURATION = 250;

    /** The builder's options (XPopup.Builder.asCustom); defaults when shown without a builder. */
    public PopupInfo popupInfo = new PopupInfo();

    private final int contentGravity;
    private final int contentWidth;
    private final int contentHeight;
    private final PopupAnimation defaultAnimation;
    private final ColorDrawable shadow = new ColorDrawable(Color.TRANSPARENT);
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private FrameLayout contentFrame;
    private View implView;
    private int phase = DISMISSED;
    private boolean created;
    /** 0 = hidden, 1 = fully shown; where the running animation has got to. */
    private float shownFraction;
    private ValueAnimator animator;
    private Activity host;
    private OnBackPressedCallback backCallback;
    private boolean barsApplied;
    private int savedNavigationBarColor;
    private boolean savedLightStatusBar;
    private float downX, downY;

    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (phase != DISMISSED) {
                cancelAnimation();
                finishDismiss();
            }
            if (created) destroy();
        }
    };

    /**
     * The popup bases say here where the content goes (a FrameLayout gravity and size) and how it
     * comes in when the builder names no animation.
     */
    protected BasePopupView(@NonNull Context context, int contentGravity, int contentWidth,
            int contentHeight, PopupAnimation defaultAnimation) {
        super(context);
        // Focused while shown, so that the back key comes here first (see dispatchKeyEvent).
        setFocusableInTouchMode(true);
        this.contentGravity = contentGravity;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        this.defaultAnimation = defaultAnimation;
        // The layer covers the whole window; the content stays clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }

    /** The popup's layout, inflated into the content frame when the popup is first shown. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once the layout is inflated, before the popup first appears (again after a destroy). */
    protected void onCreate() {
    }

    /** Runs after the popup has gone from the screen. */
    protected void onDismiss() {
    }

    /** Widest the content may be, in pixels; 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Tallest the content may be, in pixels; 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Fixed content width in pixels; 0 to take the layout's own. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Simple class names of the fragments the popup's layout hosts; they are removed when the popup is destroyed. */
    protected List<String> getInternalFragmentNames() {
        return null;
    }

    /** Fixed content height in pixels; 0 to take the layout's own. */
    protected int getPopupHeight() {
        return 0;
    }

    /** The frame holding the popup's layout, as placed on the screen. */
    public View getPopupContentView() {
        return contentFrame;
    }

    /** The popup's inflated layout (getImplLayoutId). */
    public View getPopupImplView() {
        return implView;
    }

    /** The activity the popup is shown over. */
    public Activity getActivity() {
        return host != null ? host : activityOf(getContext());
    }

    public boolean isShow() {
        return phase == SHOWING || phase == SHOWN;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** Lays the popup over its activity (once; again after dismiss). */
    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        if (phase == SHOWING || phase == SHOWN) return this;
        Activity activity = activityOf(getContext());
        if (activity == null) activity = activityOf(popupInfo.context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return this;
        if (phase == DISMISSING) {
            // Turned back on the way out: comes in again from where it got to.
            cancelAnimation();
        } else {
            attach(activity);
            if (!created) create();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
        phase = SHOWING;
        if (!hasFocus()) requestFocus();
        animate(true, () -> {
            phase = SHOWN;
            focusEditText();
        });
        return this;
    }

    /** Plays the way-out animation, then takes the popup off the screen. */
    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        if (phase == DISMISSED || phase == DISMISSING) return;
        phase = DISMISSING;
        View focus = findFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            focus.clearFocus();
        }
        animate(false, this::finishDismiss);
    }

    private void attach(Activity activity) {
        Dialog over = dialogOver(activity);
        ViewGroup decor = (ViewGroup) (over != null ? over.getWindow() : activity.getWindow()).getDecorView();
        if (getParent() != decor) {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ViewCompat.requestApplyInsets(this);
        }
        if (host != activity) {
            if (host instanceof LifecycleOwner) ((LifecycleOwner) host).getLifecycle().removeObserver(hostObserver);
            host = activity;
            if (activity instanceof LifecycleOwner) ((LifecycleOwner) activity).getLifecycle().addObserver(hostObserver);
        }
        setBackground(popupInfo.hasShadowBg ? shadow : null);
        shadow.setColor(popupInfo.shadowBgColor);
        shownFraction = 0f;
        applyBars(activity.getWindow());
        XPopup.isLightStatusBar = popupInfo.isLightStatusBar != null && popupInfo.isLightStatusBar;
        Object owner = over != null ? over : activity;
        if (owner instanceof OnBackPressedDispatcherOwner) {
            // Back belongs to the popup while it is up: it closes it, or does nothing.
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.isDismissOnBackPressed) dismiss();
                }
            };
            ((OnBackPressedDispatcherOwner) owner).getOnBackPressedDispatcher().addCallback(backCallback);
        }
    }

    /** The last shown dialog of the activity's dialog fragments (a bottom sheet...), or null. */
    private static Dialog dialogOver(Activity activity) {
        return activity instanceof FragmentActivity ? dialogOver(((FragmentActivity) activity).getSupportFragmentManager()) : null;
    }

    private static Dialog dialogOver(FragmentManager fm) {
        Dialog over = null;
        for (Fragment fragment : fm.getFragments()) {
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) over = dialog;
            Dialog inner = fragment.isAdded() ? dialogOver(fragment.getChildFragmentManager()) : null;
            if (inner != null) over = inner;
        }
        return over;
    }

    private void create() {
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        removeAllViews();
        contentFrame = new ContentFrame(getContext());
        addView(contentFrame, new LayoutParams(contentWidth, contentHeight, contentGravity));
        int layoutId = getImplLayoutId();
        implView = null;
        if (layoutId != 0) {
            implView = LayoutInflater.from(getContext()).inflate(layoutId, contentFrame, false);
            contentFrame.addView(implView);
        }
        created = true;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        onCreate();
    }

    private void finishDismiss() {
        phase = DISMISSED;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (host != null) restoreBars(host.getWindow());
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    private void destroy() {
        created = false;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        List<String> names = getInternalFragmentNames();
        if (names != null && host instanceof FragmentActivity && !host.isDestroyed()) {
            FragmentManager fm = ((FragmentActivity) host).getSupportFragmentManager();
            for (Fragment f : fm.getFragments()) {
                if (names.contains(f.getClass().getSimpleName())) fm.beginTransaction().remove(f).commitAllowingStateLoss();
            }
        }
        if (host instanceof LifecycleOwner) ((LifecycleOwner) host).getLifecycle().removeObserver(hostObserver);
        host = null;
    }

    private void applyBars(Window window) {
        if (barsApplied) return;
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        savedNavigationBarColor = window.getNavigationBarColor();
        savedLightStatusBar = controller.isAppearanceLightStatusBars();
        if (popupInfo.navigationBarColor != null) window.setNavigationBarColor(popupInfo.navigationBarColor);
        if (popupInfo.isLightStatusBar != null) controller.setAppearanceLightStatusBars(popupInfo.isLightStatusBar);
        barsApplied = true;
    }

    private void restoreBars(Window window) {
        if (!barsApplied) return;
        if (popupInfo.navigationBarColor != null) window.setNavigationBarColor(savedNavigationBarColor);
        if (popupInfo.isLightStatusBar != null) {
            WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(savedLightStatusBar);
        }
        barsApplied = false;
    }

    private void focusEditText() {
        if (!popupInfo.autoFocusEditText || implView == null) return;
        EditText editText = firstEditText(implView);
        if (editText == null || !editText.requestFocus()) return;
        if (popupInfo.autoOpenSoftInput) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText && view.isShown() && view.isEnabled()) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // --- animation -----------------------------------------------------------------------------

    private void animate(boolean in, Runnable end) {
        cancelAnimation();
        final PopupAnimation kind = popupInfo.popupAnimation != null ? popupInfo.popupAnimation : defaultAnimation;
        ValueAnimator a = ValueAnimator.ofFloat(shownFraction, in ? 1f : 0f);
        a.setDuration((long) (ANIMATION_DURATION * Math.abs((in ? 1f : 0f) - shownFraction)));
        a.addUpdateListener(v -> applyFraction(kind, (float) v.getAnimatedValue()));
        a.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) animator = null;
                if (!cancelled) end.run();
            }
        });
        applyFraction(kind, shownFraction);
        animator = a;
        a.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.cancel();
        }
    }

    /** Where a drag has left the content, as a fraction shown, so dismiss() goes on from there. */
    void setShownFraction(float fraction) {
        shownFraction = fraction;
    }

    private void applyFraction(PopupAnimation kind, float f) {
        shownFraction = f;
        shadow.setAlpha((int) (255 * f));
        View c = contentFrame;
        if (c == null) return;
        // Sizes are known from the first layout on; until then a sliding content stays unseen.
        boolean laidOut = c.getHeight() > 0 || f >= 1f;
        switch (kind) {
            case ScaleAlphaFromCenter:
                float scale = 0.85f + 0.15f * f;
                c.setScaleX(scale);
                c.setScaleY(scale);
                c.setAlpha(f);
                break;
            case TranslateFromTop:
                c.setTranslationY(-(1f - f) * c.getBottom());
                c.setAlpha(laidOut ? 1f : 0f);
                break;
            case TranslateFromBottom:
                c.setTranslationY((1f - f) * (getHeight() - c.getTop()));
                c.setAlpha(laidOut ? 1f : 0f);
                break;
            case TranslateFromLeft:
                c.setTranslationX(-(1f - f) * c.getRight());
                c.setAlpha(laidOut ? 1f : 0f);
                break;
            case NoAnimation:
                break;
        }
    }

    // --- keys and touches ----------------------------------------------------------------------

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // An activity's own onBackPressed may skip the dispatcher callback; the key comes here first.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && phase != DISMISSED) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view of the popup took end here, so none reach the activity below.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (popupInfo.isDismissOnTouchOutside && !inContent(downX, downY) && !inContent(event.getX(), event.getY())) {
                    performClick();
                    dismiss();
                }
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    boolean inContent(float x, float y) {
        if (contentFrame == null) return false;
        Rect r = new Rect();
        contentFrame.getHitRect(r);
        r.offset((int) contentFrame.getTranslationX(), (int) contentFrame.getTranslationY());
        return r.contains((int) x, (int) y);
    }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Holds the popup's layout, sized by the popup's width and height settings. */
    private final class ContentFrame extends FrameLayout {
        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            boolean fillWidth = implView != null && implView.getLayoutParams().width == LayoutParams.MATCH_PARENT;
            boolean fillHeight = implView != null && implView.getLayoutParams().height == LayoutParams.MATCH_PARENT;
            super.onMeasure(limit(widthMeasureSpec, getPopupWidth(), getMaxWidth(), fillWidth),
                    limit(heightMeasureSpec, getPopupHeight(), getMaxHeight(), fillHeight));
        }

        /** A layout that asks for match_parent gets all the room the limits leave it. */
        private int limit(int spec, int exact, int max, boolean fill) {
            int size = MeasureSpec.getSize(spec);
            int mode = MeasureSpec.getMode(spec);
            if (exact > 0) {
                return MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? exact : Math.min(exact, size), MeasureSpec.EXACTLY);
            }
            if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || max < size)) {
                size = max;
                if (mode == MeasureSpec.UNSPECIFIED) mode = MeasureSpec.AT_MOST;
            }
            if (fill && mode == MeasureSpec.AT_MOST) mode = MeasureSpec.EXACTLY;
            return MeasureSpec.makeMeasureSpec(size, mode);
        }
    }
}
