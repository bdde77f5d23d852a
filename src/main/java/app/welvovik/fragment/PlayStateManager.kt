package app.welvovik.fragment

import androidx.fragment.app.Fragment

/**
 * 播放状态管理器接口
 */
interface PlayStateManager {
    /**
     * 停止其他Fragment的播放
     * @param currentFragment 当前播放的Fragment
     */
    fun stopOtherFragmentsPlayback(currentFragment: Fragment)
    
    /**
     * 通知播放状态变化
     * @param fragment 播放状态变化的Fragment
     * @param isPlaying 是否正在播放
     * @param position 播放位置
     */
    fun onFragmentPlayStateChanged(fragment: Fragment, isPlaying: Boolean, position: Int)
}
