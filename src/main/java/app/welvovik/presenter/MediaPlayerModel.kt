/*
 * Publishes play status to observers. It uses setValue on the main looper and postValue on other
 * threads, because setValue throws off the main thread. Posted values arrive later, and only the
 * latest value arrives if several are posted in quick succession.
 */
package app.welvovik.presenter

import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MediaPlayerModel : ViewModel() {
    private val _mediaPlayLiveData = MutableLiveData<Int>()

    val petInfoLiveData: LiveData<Int>
        get() = _mediaPlayLiveData

    fun getMediaPlayerInfo(playStatus:Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) { //判断是否在主线程
            _mediaPlayLiveData.setValue(playStatus)//主线程中直接刷新
        }
        else{
            _mediaPlayLiveData.postValue(playStatus); //子线程中，使用postValue
        }

    }
}
