/*
 * A RecyclerView that scrolls itself in a chain of fixed-length, constant-speed segments, and
 * tracks touches and list position to decide whether a tracked "typing" item position should be
 * followed. startScroll issues the first segment once auto scroll is open, the view was inflated
 * and an adapter is set; onScrolled then adds up the distance moved and issues the next segment
 * each time the total reaches the speed value. The touch callbacks set shared interaction and
 * direction flags, onScrolled refreshes the at-bottom and reached-typing-area flags, and
 * shouldFollowTyping and smartScrollToTypingPosition read them. swapAdapter wraps the adapter in
 * NestingRecyclerViewAdapter, whose modulo mapping provides loop mode.
 */
package app.welvovik.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.welvovik.utils.LogUtils;

/**
 * description:Recyclerview可设置滚动速度
 */
public class AutoScrollRecyclerView extends RecyclerView {
    private static final String TAG = "AutoScrollRecyclerView";
    /**
     * Distance in pixels for each auto-scroll segment; onScrolled and smoothScroll use only its
     * absolute value, so direction comes from mReverse, not the sign. The forward reference to
     * SPEED compiles because SPEED is a compile-time constant.
     */
    private int mCurrentSpeed = SPEED;
    private static final int SPEED = 50;

    private boolean mReverse;
    /**
     * Set only by openAutoScroll and never cleared in this class; every auto-scroll path checks
     * it.
     */
    private boolean mIsOpenAuto;
    /**
     * Set only by onFinishInflate, so a view built in code rather than inflated never passes
     * startScroll's check.
     */
    private boolean mInflate;
    private boolean mLoopEnabled;
    /**
     * True from a touch-down seen by onInterceptTouchEvent until a lift; while it is true,
     * onScrolled discards its summed distance and skips the bottom and typing-area checks.
     */
    private boolean mPointTouch;
    /**
     * When false, both touch callbacks return false at once and record nothing.
     */
    private boolean mCanTouch = true;//是否允许触摸
    /**
     * Blocks only the segment chaining in onScrolled; startScroll does not read it, and a lift in
     * onTouchEvent clears it while auto scroll is open.
     */
    private boolean mAutoScrollDisabled;

    // 添加打字机位置追踪
    private int mTypingPosition = -1;
    private boolean mIsTypingActive = false;
    /**
     * The caller's follow preference; shouldFollowTyping returns it only after every user-state
     * check passes, while smartScrollToTypingPosition reads it directly.
     */
    private boolean mShouldFollowTyping = true;

    // 添加用户滚动检测状态
    private boolean mIsUserScrolling = false;
    /**
     * Pixels the finger must move from its touch-down point before a drag counts as user
     * scrolling.
     */
    private static final float SCROLL_THRESHOLD = 10.f; // 滚动阈值
    /**
     * Y of the last ACTION_DOWN; moves never update it, so deltaY is always the total drag from
     * the touch-down point.
     */
    private float mLastTouchY = 0;
    private boolean mIsUserScrollingUp = false; // 用户是否向上滚动（查看历史内容）
    private boolean mIsUserScrollingDown = false; // 用户是否向下滚动（查看新内容）
    private long mLastUserScrollTime = 0; // 上次用户滚动的时间
    private static final long USER_SCROLL_TIMEOUT = 5000; // 用户滚动超时时间（5秒）

    // 添加用户底部位置追踪
    private boolean mIsUserAtBottom = true; // 用户是否在底部区域

    // 防抖动相关变量
    private static final long TOUCH_DEBOUNCE_TIME = 50; // 触摸事件防抖动时间（毫秒）
    /**
     * Also the delay before the typing-area check that is posted after a lift.
     */
    private static final long STATE_RESET_DEBOUNCE_TIME = 100; // 状态重置防抖动时间（毫秒）
    /**
     * The last item's bottom may sit up to this many pixels above the list's bottom edge and still
     * count as at bottom.
     */
    private static final int BOTTOM_THRESHOLD = 100; // 底部区域阈值（像素）
    /**
     * Updated for every event that the debounce does not skip, not only for moves.
     */
    private long mLastTouchEventTime = 0; // 上次触摸事件时间
    /**
     * Time of the last lift that reset the scroll flags; a later lift within 100 ms of it leaves
     * the flags as they are.
     */
    private long mLastStateResetTime = 0; // 上次状态重置时间

    /**
     * 匀速线性插值器
     */
    private UniformSpeedInterpolator mInterpolator = new UniformSpeedInterpolator();
    /**
     * Distance scrolled since the last segment was issued, one sum per axis; startScroll resets
     * both, and onScrolled zeroes them during a touch.
     */
    private int mSpeedDx;
    private int mSpeedDy;

    /**
     * Set by setAdapter or swapAdapter; startScroll needs it.
     */
    private boolean mReady = false;

    public AutoScrollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors chain here; no custom attributes are read.
     */
    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否是环形结构
     */
    public boolean isLoopEnabled() {
        return mLoopEnabled;
    }

    /**
     * 设置环形结构,此设置一旦执行,将刷新列表
     */
    public void setLoopEnabled(boolean loopEnabled) {
        // Loop mode is read by NestingRecyclerViewAdapter, which is installed only through
        // swapAdapter; with an adapter given to setAdapter the flag does not change positions.
        mLoopEnabled = loopEnabled;
        // getAdapter() is dereferenced directly, so an adapter must already be set; the refresh
        // makes the wrapper report its new count and rebind.
        getAdapter().notifyDataSetChanged();
        startScroll();
    }

    /**
     * 以当前速度开启自动滚动
     */
    public void openAutoScroll() {
        // Keeps the current speed but resets reverse to false.
        openAutoScroll(mCurrentSpeed, false);
    }

    /**
     * reverse drives both the layout manager's reverse layout and the scroll sign; startScroll
     * does nothing until the view is inflated and has an adapter, and a later onSizeChanged
     * retries it.
     */
    public void openAutoScroll(int currentSpeed, boolean reverse) {
        mReverse = reverse;
        mCurrentSpeed = currentSpeed;
        mIsOpenAuto = true;
        notifyLayoutManager();
        startScroll();
    }

    // 添加打字机位置追踪方法
    public void setTypingPosition(int position) {
        // Only records the position; nothing scrolls until smartScrollToTypingPosition is called.
        mTypingPosition = position;
        mIsTypingActive = true;
    }

    public void clearTypingPosition() {
        // Also drops the resume-following flag, so the next shouldFollowTyping falls back to the
        // at-bottom check.
        mTypingPosition = -1;
        mIsTypingActive = false;
        mShouldResumeFollowing = false;
    }

    // 添加强制滚动到底部方法
    public void forceScrollToBottom() {
        // With a missing or empty adapter nothing happens and the bottom flag keeps its value.
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            smoothScrollToPosition(getAdapter().getItemCount() - 1);
            // Set at once, before the smooth scroll ends; onScrolled recomputes it as the scroll
            // runs.
            mIsUserAtBottom = true;
            LogUtils.e("强制滚动到底部");
        }
    }

    public void setFollowTyping(boolean follow) {
        this.mShouldFollowTyping = follow;
    }

    public void setShouldResumeFollowing(boolean shouldResumeFollowing) {
        this.mShouldResumeFollowing = shouldResumeFollowing;
    }

    /**
     * Checks run in priority order: touch in progress, upward drag, any drag, then the resume
     * flag, then at-bottom, then the caller's preference. The resume flag wins over both the
     * at-bottom test and mShouldFollowTyping; for example, with the typing item visible after a
     * drag ended above the bottom, this returns true even if mIsUserAtBottom and
     * mShouldFollowTyping are false.
     */
    public boolean shouldFollowTyping() {
        // 用户正在交互时不跟随
        if (mIsUserInteracting) {
            LogUtils.e("AutoScrollRecyclerView.shouldFollowTyping(): false (用户正在交互)");
            return false;
        }

        // 如果用户正在向上滚动查看历史，不跟随
        if (mIsUserScrollingUp) {
            LogUtils.e("AutoScrollRecyclerView.shouldFollowTyping(): false (用户正在向上滚动查看历史内容)");
            return false;
        }

        // 如果用户正在滚动，不跟随
        if (mIsUserScrolling) {
            LogUtils.e("AutoScrollRecyclerView.shouldFollowTyping(): false (用户正在滚动)");
            return false;
        }

        // 如果用户已滑动到打字机区域，恢复跟随
        if (mShouldResumeFollowing) {
            LogUtils.e("AutoScrollRecyclerView.shouldFollowTyping(): true (用户已滑动到打字机区域，恢复跟随)");
            return true;
        }

        // 如果用户不在底部区域，不跟随
        if (!mIsUserAtBottom) {
            LogUtils.e("AutoScrollRecyclerView.shouldFollowTyping(): false (用户不在底部区域)");
            return false;
        }

        // 否则返回主动设置的标志
        boolean result = mShouldFollowTyping;
        LogUtils.e("AutoScrollRecyclerView.shouldFollowTyping(): " + result +
                " (mShouldFollowTyping=" + mShouldFollowTyping +
                ", mIsUserScrolling=" + mIsUserScrolling +
                ", mIsUserAtBottom=" + mIsUserAtBottom +
                ", mIsUserInteracting=" + mIsUserInteracting +
                ", mShouldResumeFollowing=" + mShouldResumeFollowing + ")");
        return result;
    }

    // 智能滚动到打字机位置，用户滚动时不干扰
    public void smartScrollToTypingPosition() {
        // 如果用户正在向上滚动查看历史内容，不干扰用户浏览
        if (mIsUserScrollingUp) {
            LogUtils.e("用户正在向上滚动查看历史内容，跳过自动滚动");
            return;
        }
        // 如果用户正在滚动且不在底部区域，不干扰用户浏览
        if (mIsUserScrolling && !mIsUserAtBottom) {
            LogUtils.e("用户正在滚动且不在底部区域，跳过自动滚动");
            return;
        }

        // Unlike shouldFollowTyping, this ignores mIsUserInteracting and mShouldResumeFollowing,
        // and a downward drag while at bottom gets past the checks above.
        if (!mShouldFollowTyping || mTypingPosition == -1) {
            LogUtils.e("条件不满足，跳过滚动");
            return;
        }

        LogUtils.e("开始执行智能滚动到打字机位置: " + mTypingPosition);

        // Only LinearLayoutManager and its subclasses are handled; any other layout manager just
        // logs.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // The visible range is inclusive at both ends; when nothing is visible both finders
            // return NO_POSITION (-1), so any tracked position falls outside it and a scroll is
            // requested.
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

            LogUtils.e("可视区域: " + firstVisiblePosition + " - " + lastVisiblePosition);

            // 如果打字机位置不在可视区域内
            if (mTypingPosition < firstVisiblePosition || mTypingPosition > lastVisiblePosition) {
                LogUtils.e("打字机位置不在可视区域内，滚动到位置: " + mTypingPosition);
                smoothScrollToPosition(mTypingPosition);
            } else {
                // 检查打字机视图是否超出底部
                View view = layoutManager.findViewByPosition(mTypingPosition);
                if (view != null) {
                    // A child's getBottom is measured from this view's top, so comparing it with
                    // getHeight tells whether the item runs past the bottom edge; padding is not
                    // counted. Example: bottom 1080 in a 1000 px view is 80 px hidden and triggers
                    // a scroll.
                    int bottom = view.getBottom();
                    int rvBottom = getHeight();

                    LogUtils.e("打字机视图底部: " + bottom + ", RecyclerView底部: " + rvBottom);

                    // 如果打字机视图的底部超出了RecyclerView的底部，调整滚动
                    if (bottom > rvBottom) {
                        LogUtils.e("打字机视图超出底部，微调滚动");
                        smoothScrollToPosition(mTypingPosition);
                    } else {
                        LogUtils.e("打字机视图已在可视区域内，无需滚动");
                    }
                } else {
                    LogUtils.e("找不到打字机视图");
                }
            }
        } else {
            LogUtils.e("LayoutManager不是LinearLayoutManager");
        }
    }

    // 添加用户滚动状态检测方法
    public boolean isUserScrolling() {
        return mIsUserScrolling;
    }

    // 添加用户向上滚动状态检测方法
    public boolean isUserScrollingUp() {
        return mIsUserScrollingUp;
    }

    // 添加用户底部区域状态检测方法
    public boolean isUserAtBottom() {
        return mIsUserAtBottom;
    }

    // 重置用户滚动状态
    public void resetUserScrolling() {
        // Clears the touch-derived flags but leaves mIsUserAtBottom, which only onScrolled and
        // forceScrollToBottom change.
        mIsUserScrolling = false;
        mIsUserScrollingUp = false;
        mIsUserScrollingDown = false;
        mIsUserInteracting = false;
        mShouldResumeFollowing = false;
        LogUtils.e("AutoScrollRecyclerView: 重置所有用户滚动状态");
    }

    /**
     * 设置是否反向滚动
     */
    public void setReverse(boolean reverse) {
        // Same as the reverse part of openAutoScroll; startScroll only moves if auto scroll was
        // already opened.
        mReverse = reverse;
        notifyLayoutManager();
        startScroll();
    }

    public boolean getReverse() {
        return mReverse;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Marks the view ready for startScroll; unlike swapAdapter, the adapter is not wrapped
        // here.
        mReady = true;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mInflate = true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Retrying here covers an openAutoScroll call made before inflation finished or before an
        // adapter was set, provided a size change follows.
        startScroll();
    }

    @Override
    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        // Every adapter passed here is wrapped, so getAdapter afterwards returns the wrapper
        // rather than the caller's adapter.
        super.swapAdapter(generateAdapter(adapter), removeAndRecycleExistingViews);
        mReady = true;
    }

    @NonNull
    private NestingRecyclerViewAdapter<ViewHolder> generateAdapter(Adapter adapter) {
        return new NestingRecyclerViewAdapter<ViewHolder>(this, adapter);
    }

    /**
     * 滚动距离累计到当前速度后继续下一段匀速滚动
     */
    @Override
    public void onScrolled(int dx, int dy) {
        // During a touch the sums are dropped so a user drag never counts toward the next segment.
        if (mPointTouch) {
            mSpeedDx = 0;
            mSpeedDy = 0;
        } else {
            // Refreshed on every scroll step outside a touch, including auto-scroll segments and
            // flings.
            updateUserBottomStatus();

            // 检查是否到达打字机区域
            checkIfUserReachedTypingArea();

            // A step with any horizontal movement adds only to the horizontal sum. The check uses
            // absolute values so reverse scrolling works too. Example at speed 50: dy steps of 20,
            // 20, 15 give sums 20, 40, 55; at 55 the sum resets and the next 50 px segment starts,
            // so segments chain without a timer.
            if (dx == 0) {
                mSpeedDy += dy;
                if (mIsOpenAuto && !mAutoScrollDisabled && Math.abs(mSpeedDy) >= Math.abs(mCurrentSpeed)) {
                    mSpeedDy = 0;
                    smoothScroll();
                }
            } else {
                mSpeedDx += dx;
                if (mIsOpenAuto && !mAutoScrollDisabled && Math.abs(mSpeedDx) >= Math.abs(mCurrentSpeed)) {
                    mSpeedDx = 0;
                    smoothScroll();
                }
            }
        }
    }

    /**
     * 更新用户底部区域状态
     */
    private void updateUserBottomStatus() {
        // Leaves mIsUserAtBottom unchanged for a non-linear layout manager, a missing adapter or
        // an empty list.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            Adapter adapter = getAdapter();
            if (null != adapter) {
                int totalItemCount = adapter.getItemCount();
                if (totalItemCount > 0) {
                    int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    int lastCompletelyVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                    // 记录之前的底部状态
                    boolean wasAtBottom = mIsUserAtBottom;

                    // Example with 10 items: if item 9 is fully visible, this is at bottom; if
                    // item 9 is only partly visible, isLastItemNearBottom decides; if item 9 is
                    // not visible at all, isAtBottom stays false.
                    // findLastCompletelyVisibleItemPosition returns -1 when nothing is fully
                    // visible, which fails the first test.
                    boolean isAtBottom = false;

                    // 条件1：最后一条消息完全可见（最可靠的判断）
                    if (lastCompletelyVisiblePosition >= totalItemCount - 1) {
                        isAtBottom = true;
                    }
                    // 条件2：最后一条消息部分可见但接近底部
                    else if (lastVisiblePosition >= totalItemCount - 1) {
                        // 检查最后一条消息是否接近RecyclerView底部
                        isAtBottom = isLastItemNearBottom(linearLayoutManager, totalItemCount - 1);
                    }

                    // 更新状态
                    mIsUserAtBottom = isAtBottom;

                    // 只有状态真正发生变化时才记录日志
                    if (wasAtBottom != isAtBottom) {
                        LogUtils.e("用户底部状态变化: " + (isAtBottom ? "在底部" : "不在底部") +
                                " (最后可见位置: " + lastVisiblePosition +
                                ", 最后完全可见位置: " + lastCompletelyVisiblePosition +
                                ", 总数量: " + totalItemCount + ")");
                    }
                }
            }
        }
    }

    /**
     * 检查最后一条消息是否接近RecyclerView底部
     */
    private boolean isLastItemNearBottom(LinearLayoutManager layoutManager, int lastPosition) {
        // 获取最后一条消息的视图
        View lastItemView = layoutManager.findViewByPosition(lastPosition);
        if (lastItemView != null) {
            int lastItemBottom = lastItemView.getBottom();
            int recyclerViewBottom = getHeight();
            // A negative gap, where the item runs past the edge, also passes. Example: height 1000
            // and item bottom 1050 give -50, at most 100, so true; item bottom 850 gives 150, so
            // false.
            return (recyclerViewBottom - lastItemBottom) <= BOTTOM_THRESHOLD;
        }
        // No attached view holds the position, so this reports not near bottom.
        return false;
    }

    /**
     * 检查用户是否在底部区域：最后一条消息可见且距离底部足够近
     */
    private boolean isNearBottomArea(LinearLayoutManager layoutManager, int totalItemCount) {
        // With zero or one items this reports true without looking at the layout.
        if (totalItemCount <= 1) {
            return true;
        }
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        int lastPosition = totalItemCount - 1;
        if (lastVisiblePosition == lastPosition) {
            View lastItemView = layoutManager.findViewByPosition(lastPosition);
            if (lastItemView != null) {
                int lastItemBottom = lastItemView.getBottom();
                // The absolute gap between this view's getBottom and the item's bottom is divided
                // by 3 in integer math and compared with 50, so gaps up to 152 pass; example: 1200
                // and 1080 give 120 / 3 = 40, which passes.
                int distance = Math.abs(getBottom() - lastItemBottom) / 3;
                if (distance <= 50) {
                    LogUtils.e("用户在底部区域：最后一条消息完全可见，距离底部" + distance + "dp");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检查打字机位置是否在可见区域内
     */
    private boolean isUserAtTypingArea() {
        // -1 means there is no tracked item.
        if (mTypingPosition == -1) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            // Inclusive range; these finders count partly visible items, so a partly shown typing
            // item counts as visible.
            return mTypingPosition >= firstVisiblePosition && mTypingPosition <= lastVisiblePosition;
        }
        return false;
    }

    /**
     * 检查用户是否到达打字机区域，如果是则标记恢复跟随
     */
    private void checkIfUserReachedTypingArea() {
        // 用户正在交互或滚动时不检查
        if (mIsUserInteracting || mIsUserScrolling) {
            // A check skipped here during a drag is made up by the runnable posted on lift, which
            // runs after the scroll flags are cleared.
            return;
        }

        if (mTypingPosition == -1) {
            return; // 没有打字机位置，无需检查
        }

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            // 获取当前可见区域的位置范围
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

            // 检查打字机位置是否在可见区域内
            boolean isTypingVisible = mTypingPosition >= firstVisiblePosition && mTypingPosition <= lastVisiblePosition;

            // 只有状态真正发生变化时才更新，避免频繁的状态变化
            if (isTypingVisible) {
                // Only a change of state writes the flag and logs, so steady scrolling with the
                // item on screen does not repeat the log.
                if (!mShouldResumeFollowing) {
                    mShouldResumeFollowing = true;
                    LogUtils.e("用户已滑动到打字机区域，标记恢复跟随 (打字机可见: " + isTypingVisible + ")");
                }
            } else {
                // Leaving the area clears the flag, so shouldFollowTyping goes back to the
                // at-bottom test.
                if (mShouldResumeFollowing) {
                    mShouldResumeFollowing = false;
                    LogUtils.e("用户离开打字机区域，清除恢复跟随状态");
                }
            }
        }
    }

    // 添加用户交互状态标志
    private boolean mIsUserInteracting = false;
    /**
     * Set by checkIfUserReachedTypingArea or setShouldResumeFollowing; cleared by
     * clearTypingPosition, resetUserScrolling and leaving the area, but not by a new touch-down.
     */
    private boolean mShouldResumeFollowing = false; // 标记是否应该恢复跟随（用户已滑动到打字机区域）

    private void smoothScroll() {
        // The same signed distance goes to both axes; RecyclerView drops the part along an axis
        // its layout manager cannot scroll, so one call serves vertical and horizontal lists.
        int recyclerViewSpeed = Math.abs(mCurrentSpeed);

        if (mReverse) {
            recyclerViewSpeed = -recyclerViewSpeed;
        }

        smoothScrollBy(recyclerViewSpeed, recyclerViewSpeed, mInterpolator);
    }

    private void notifyLayoutManager() {
        // Any layout manager that is not a LinearLayoutManager is cast to
        // StaggeredGridLayoutManager, so only these two families are supported.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            linearLayoutManager.setReverseLayout(mReverse);
        } else {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            staggeredGridLayoutManager.setReverseLayout(mReverse);
        }
    }

    // 开始滑动
    private void startScroll() {
        // Skipped while a fling or smooth scroll is settling, so a running segment is not
        // restarted; the sums reset so the next chained segment is measured from here.
        if (mIsOpenAuto && getScrollState() != RecyclerView.SCROLL_STATE_SETTLING && mInflate && mReady) {
            mSpeedDy = 0;
            mSpeedDx = 0;
            smoothScroll();
        }
    }

    /**
     * 设置自动滚动状态（不改变mIsOpenAuto标志）
     */
    public void setAutoScrollDisabled(boolean disabled) {
        // Disabling stops the current scroll and the chaining in onScrolled; enabling restarts
        // only when auto scroll is open and the view is inflated and has an adapter, which
        // startScroll checks again.
        mAutoScrollDisabled = disabled;
        if (disabled) {
            // 停止当前的自动滚动
            stopScroll();
        } else {
            // 重新启动自动滚动
            if (mIsOpenAuto && mInflate && mReady) {
                startScroll();
                LogUtils.e("AutoScrollRecyclerView: 重新启用自动滚动");
            }
        }
    }

    /**
     * 事件拦截，在这里控制是否拦截点击
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // 如果禁用了触摸，直接返回false，让事件不被拦截
        if (!mCanTouch) {
            LogUtils.e("AutoScrollRecyclerView: onInterceptTouchEvent 被禁用，跳过处理，mCanTouch = " + mCanTouch);
            return false;
        }

        // 防抖动：避免频繁触发
        long currentTime = System.currentTimeMillis();
        // Move events within 50 ms of the last tracked one skip flag tracking. The timestamp is
        // shared with onTouchEvent, so an event tracked here suppresses move tracking there for
        // 50 ms.
        if (e.getAction() == MotionEvent.ACTION_MOVE && currentTime - mLastTouchEventTime < TOUCH_DEBOUNCE_TIME) {
            return super.onInterceptTouchEvent(e);
        }
        mLastTouchEventTime = currentTime;

        // 用户滚动检测
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch-down clears the direction flags and marks interaction, so
                // shouldFollowTyping returns false until the lift.
                mLastTouchY = e.getY();
                mIsUserScrolling = false;
                mIsUserScrollingUp = false;
                mIsUserScrollingDown = false;
                mIsUserInteracting = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // Example: down at y 500 and a move to 485 give -15; the magnitude exceeds 10 and
                // the finger moved up, so mIsUserScrollingUp is set. Direction can flip within one
                // drag as the finger passes back over the start point.
                float deltaY = e.getY() - mLastTouchY;
                if (Math.abs(deltaY) > SCROLL_THRESHOLD) {
                    if (!mIsUserScrolling) {
                        mIsUserScrolling = true;
                        mLastUserScrollTime = System.currentTimeMillis();
                        LogUtils.e("AutoScrollRecyclerView: 检测到用户滚动，停止自动跟随");
                    }

                    if (deltaY < 0) {
                        // 用户向上滚动（查看历史内容）
                        mIsUserScrollingUp = true;
                        mIsUserScrollingDown = false;
                        LogUtils.e("AutoScrollRecyclerView: 用户向上滚动，查看历史内容");
                    } else {
                        // 用户向下滚动（查看新内容）
                        mIsUserScrollingDown = true;
                        mIsUserScrollingUp = false;
                        LogUtils.e("AutoScrollRecyclerView: 用户向下滚动，查看新内容");
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                LogUtils.e("AutoScrollRecyclerView: 用户触摸结束");
                // If a drag ended but the 100 ms window blocks the reset below, the scroll flags
                // stay set until the next touch-down or resetUserScrolling.
                mIsUserInteracting = false;

                // 只有在真正需要重置时才重置状态，避免频繁重置
                if (mIsUserScrolling && (currentTime - mLastStateResetTime) > STATE_RESET_DEBOUNCE_TIME) {
                    LogUtils.e("AutoScrollRecyclerView: 立即重置用户滚动状态");
                    mIsUserScrolling = false;
                    mIsUserScrollingUp = false;
                    mIsUserScrollingDown = false;
                    // The delayed check needs mIsUserScrolling to be false, which is now the case;
                    // it runs 100 ms later on the UI thread.
                    mLastStateResetTime = currentTime;

                    // 延迟检查打字机区域，避免在事件处理过程中修改状态
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkIfUserReachedTypingArea();
                        }
                    }, STATE_RESET_DEBOUNCE_TIME);
                }
                break;
        }

        // ACTION_DOWN sets mPointTouch, which makes onScrolled drop its sums. A lift clears it,
        // here when a child took the touch. mCanTouch is always true past the early
        // return, so every branch below defers to super except a lift while auto scrolling.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPointTouch = true;
                if (mCanTouch) {
                    return super.onInterceptTouchEvent(e);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCanTouch) {
                    return super.onInterceptTouchEvent(e);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPointTouch = false;
                if (mCanTouch) {
                    // Not intercepting a lift while auto scroll is open lets the child that took
                    // the touch receive it.
                    if (mIsOpenAuto) {
                        return false;
                    } else {
                        return super.onInterceptTouchEvent(e);
                    }
                }
                break;
            default:
                if (mCanTouch) {
                    return super.onInterceptTouchEvent(e);
                }
                break;
        }
        if (mCanTouch) {
            return super.onInterceptTouchEvent(e);
        } else {
            // 只允许处理滚动相关的事件
            return e.getAction() == MotionEvent.ACTION_MOVE;
        }
    }

    /**
     * 触摸事件处理
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // 如果禁用了触摸，直接返回false，不处理任何触摸事件
        if (!mCanTouch) {
            // Nothing is consumed or recorded, so with touch off the flags keep their last values.
            return false;
        }

        // 防抖动：避免频繁触发
        long currentTime = System.currentTimeMillis();
        if (e.getAction() == MotionEvent.ACTION_MOVE && currentTime - mLastTouchEventTime < TOUCH_DEBOUNCE_TIME) {
            return super.onTouchEvent(e);
        }
        mLastTouchEventTime = currentTime;

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchY = e.getY();
                mIsUserScrolling = false;
                mIsUserScrollingUp = false;
                mIsUserScrollingDown = false;
                mIsUserInteracting = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // Mirrors the tracking in onInterceptTouchEvent, without the logs, for events
                // RecyclerView handles itself.
                float deltaY = e.getY() - mLastTouchY;
                if (Math.abs(deltaY) > SCROLL_THRESHOLD) {
                    if (!mIsUserScrolling) {
                        mIsUserScrolling = true;
                        mLastUserScrollTime = System.currentTimeMillis();
                    }

                    if (deltaY < 0) {
                        mIsUserScrollingUp = true;
                        mIsUserScrollingDown = false;
                    } else {
                        mIsUserScrollingDown = true;
                        mIsUserScrollingUp = false;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                LogUtils.e("AutoScrollRecyclerView: onTouchEvent 用户触摸结束");
                mIsUserInteracting = false;

                // 只有在真正需要重置时才重置状态
                if (mIsUserScrolling && (currentTime - mLastStateResetTime) > STATE_RESET_DEBOUNCE_TIME) {
                    LogUtils.e("AutoScrollRecyclerView: onTouchEvent 立即重置用户滚动状态");
                    mIsUserScrolling = false;
                    mIsUserScrollingUp = false;
                    mIsUserScrollingDown = false;
                    mLastStateResetTime = currentTime;

                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkIfUserReachedTypingArea();
                        }
                    }, STATE_RESET_DEBOUNCE_TIME);
                }
                break;
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPointTouch = false;
                // Every lift with auto scroll open clears mAutoScrollDisabled, overriding an
                // earlier setAutoScrollDisabled(true), and starts a new segment at once without
                // startScroll's settling check.
                if (mIsOpenAuto) {
                    mAutoScrollDisabled = false;
                    smoothScroll();
                }
                break;
        }
        // super runs for every event that gets here, so drags and flings work as in a plain
        // RecyclerView.
        return super.onTouchEvent(e);
    }

    /**
     * 设置是否可以触摸
     */
    public void setCanTouch(boolean canTouch) {
        // Takes effect from the next event; flags already set by a gesture in progress remain.
        mCanTouch = canTouch;
    }

    /**
     * 获取是否可以触摸
     */
    public boolean canTouch() {
        return mCanTouch;
    }

    /**
     * 控制滑动速度为匀速
     */
    public static class UniformSpeedInterpolator implements Interpolator {

        /**
         * Private constructor, so only the enclosing class creates instances.
         */
        private UniformSpeedInterpolator() {
        }

        @Override
        public float getInterpolation(float input) {
            // Identity mapping: the fraction of distance equals the fraction of elapsed time,
            // giving constant speed across the segment.
            return input;
        }
    }

    /**
     * Recyclerview适配器,为了支持{@see mLoopEnabled}
     */
    public static class NestingRecyclerViewAdapter<VH extends RecyclerView.ViewHolder>
            extends RecyclerView.Adapter<VH> {

        /**
         * Its loop flag is read at every position lookup, so setLoopEnabled takes effect without
         * rebuilding the wrapper.
         */
        private AutoScrollRecyclerView mRecyclerView;
        Adapter<VH> mAdapter;

        public NestingRecyclerViewAdapter(AutoScrollRecyclerView recyclerView, Adapter<VH> adapter) {
            mAdapter = adapter;
            mRecyclerView = recyclerView;
        }

        private int generatePosition(int position) {
            return getLoopEnable() ? getActualPosition(position) : position;
        }

        private int getActualPosition(int position) {
            int wrappedItemCount = this.mAdapter.getItemCount();
            // Example with 5 wrapped items: position 12 maps to 12 % 5 = 2, and position 3 stays
            // 3.
            return position >= wrappedItemCount ? position % wrappedItemCount : position;
        }

        private boolean getLoopEnable() {
            return mRecyclerView.mLoopEnabled;
        }

        /**
         * Integer.MAX_VALUE positions in loop mode let the list keep scrolling far past the real
         * item count.
         */
        @Override
        public int getItemCount() {
            // 空列表不能循环，否则会按不存在的位置绑定
            return getLoopEnable() && mAdapter.getItemCount() > 0 ? Integer.MAX_VALUE : mAdapter.getItemCount();
        }

        @Override
        public void setHasStableIds(boolean hasStableIds) {
            super.setHasStableIds(hasStableIds);
            // Forwarded so the wrapped adapter, whose getItemId is called below, shares the
            // wrapper's stable-ID setting.
            mAdapter.setHasStableIds(hasStableIds);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(generatePosition(position));
        }

        @Override
        public int getItemViewType(int position) {
            // Types come from the wrapped adapter at the mapped position; onCreateViewHolder then
            // passes the type through unchanged.
            return mAdapter.getItemViewType(generatePosition(position));
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Lifecycle calls go to both the wrapper and the wrapped adapter.
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            // Binding uses the mapped position, so in loop mode the wrapped adapter only sees
            // positions in its own range.
            mAdapter.onBindViewHolder(holder, generatePosition(position));
        }

        @Override
        public void registerAdapterDataObserver(@NonNull AdapterDataObserver observer) {
            super.registerAdapterDataObserver(observer);
            // Registering the RecyclerView's observer on the wrapped adapter too makes its notify
            // calls reach the RecyclerView directly, with positions in the wrapped adapter's own
            // numbering.
            mAdapter.registerAdapterDataObserver(observer);
        }

        @Override
        public void unregisterAdapterDataObserver(@NonNull AdapterDataObserver observer) {
            super.unregisterAdapterDataObserver(observer);
            // Unregisters from both, matching registration.
            mAdapter.unregisterAdapterDataObserver(observer);
        }
    }
}
