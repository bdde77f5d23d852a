package app.welvovik.bean

/**
 * 滚动到底部事件
 */
class ScrollToBottomEvent {
}
