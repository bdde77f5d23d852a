/*
 * Holds the selected dress-up item as a string in LiveData, so observers receive each value passed
 * to setItemData.
 */
package app.welvovik.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PetDressModel : ViewModel() {
    /**  选择的装扮数据 */
    private val _ItemDataLiveData = MutableLiveData<String>()
    val getItemData: LiveData<String> = _ItemDataLiveData
    fun setItemData(itemData: String) {
        _ItemDataLiveData.value = itemData
    }
}
