/*
 * Lets a Fragment forward each playback state from GlobalMusicManager.playStateFlow to its own
 * onPlayStateChanged. The implementer must be a Fragment whose view exists when it calls
 * startStateFlowCollection; the call returns without collecting if it is not a Fragment or not
 * added.
 */
package app.welvovik.fragment.music

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.welvovik.utils.GlobalMusicManager
import app.welvovik.utils.LogUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 音乐状态StateFlow处理器接口
 * 用于在Fragment中处理StateFlow状态更新
 */
interface MusicStateFlowHandler {
    
    /**
     * 处理StateFlow状态更新
     * @param playState 播放状态
     */
    fun onPlayStateChanged(playState: GlobalMusicManager.PlayState)
    
    /**
     * 启动StateFlow状态收集
     */
    fun startStateFlowCollection() {
        // 获取Fragment实例
        val fragment = this as? Fragment ?: return
        
        // 确保Fragment有有效的生命周期
        if (!fragment.isAdded) return
        
        // Use viewLifecycleOwner to properly handle view lifecycle
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        
        // Tied to the view lifecycle, so collection stops when the view is destroyed; calling
        // again on the same view adds a second collector.
        viewLifecycleOwner.lifecycleScope.launch {
            GlobalMusicManager.playStateFlow.collectLatest { state ->
                try {
                    LogUtils.d("MusicStateFlowHandler", "收到StateFlow状态更新: isPlaying=${state.isPlaying}, position=${state.currentPosition}")
                    onPlayStateChanged(state)
                } catch (e: Exception) {
                    LogUtils.e("MusicStateFlowHandler", "处理StateFlow状态更新失败: ${e.message}")
                }
            }
        }
    }
}
