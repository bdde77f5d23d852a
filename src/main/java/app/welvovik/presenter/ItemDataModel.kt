/*
 * Shares one AiInteractionEvent with observers through LiveData; setItemData uses setValue, so it
 * must be called on the main thread.
 */
package app.welvovik.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.welvovik.bean.AiInteractionEvent

class ItemDataModel : ViewModel() {
    private val _ItemDataLiveData = MutableLiveData<AiInteractionEvent>()

    fun setItemData(itemData: AiInteractionEvent) {
        _ItemDataLiveData.setValue(itemData)
    }

    val getItemData: LiveData<AiInteractionEvent>
        get() = _ItemDataLiveData
}
