/*
 * Holds one Int option status in LiveData that observers read and setOptionsStatus updates.
 */
package app.welvovik.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OptionRemoveModel : ViewModel() {

    // LiveData 持有选项
    private val _optionStatusLiveData = MutableLiveData<Int>()
    val optionStatusLiveData: LiveData<Int> get() = _optionStatusLiveData

    // 设置选项状态
    fun setOptionsStatus(optionStatus: Int) {
        // Assigning value must happen on the main thread.
        _optionStatusLiveData.value = optionStatus
    }

}
