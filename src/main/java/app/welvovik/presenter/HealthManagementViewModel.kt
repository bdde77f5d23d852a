/*
 * Holds health-management events in a private MutableLiveData, exposed read-only as refreshData so
 * observers cannot post to it.
 */
package app.welvovik.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.welvovik.bean.HealthManagementEvent

class HealthManagementViewModel : ViewModel() {
    // 使用LiveData来通知数据变化
    private val _refreshData = MutableLiveData<HealthManagementEvent>()
    val refreshData: LiveData<HealthManagementEvent> = _refreshData

}
