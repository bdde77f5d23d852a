package app.welvovik.listener

/**
 * The listener gets max with every change, so it can work out the ratio itself.
 */
interface OnProgressBarListener {
    /**
     * 播放进度改变时触发
     *
     * @param progress 当前进度
     * @param max      最大长度
     */
    fun onProgressChange(progress: Int, max: Int)
}
