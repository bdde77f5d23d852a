/*
 * Playback control contract that lets a caller drive a player and register two nullable listeners:
 * one told when playback starts (with frame width and height) and completes, the other given the
 * seek time against the total time.
 */
package app.welvovik.listener

interface IVideoControl {
    fun play()

    fun seekTo(timeStamp: Int)

    fun pause()

    fun resume()

    fun stop()

    fun setPlayStateListener(mPlayStateListener: PlayStateListener?)

    fun setPlaySeekTimeListener(mPlaySeekTimeListener: PlaySeekTimeListener?)

    interface PlayStateListener {
        /**
         * 播放完成回调
         */
        fun onCompletionListener()

        /**
         * 播放开始回调
         */
        fun onStartListener(width: Int, height: Int)
    }

    interface PlaySeekTimeListener {
        fun onSeekTime(allTime: Int, time: Int)
    }
}
