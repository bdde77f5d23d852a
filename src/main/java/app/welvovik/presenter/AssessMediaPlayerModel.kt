/*
 * Carries an Int playback status from any thread to observers of petInfoLiveData.
 */
package app.welvovik.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AssessMediaPlayerModel : ViewModel() {
    private val _mediaPlayLiveData = MutableLiveData<Int>()
    val petInfoLiveData: LiveData<Int> = _mediaPlayLiveData

    /**
     * 统一的数据推送方法
     * @param playStatus 播放状态
     */
    fun getMediaPlayerInfo(playStatus: Int) {
        // setValue is allowed only on the main thread, while postValue hands off to it, and rapid
        // posts may collapse into the last value.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            _mediaPlayLiveData.postValue(playStatus)
        } else {
            _mediaPlayLiveData.value = playStatus
        }
    }

}
