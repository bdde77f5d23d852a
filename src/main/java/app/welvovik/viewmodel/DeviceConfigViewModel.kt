/*
 * Collects the settings for configuring a device (id, MAC, Wi-Fi credentials, and location with a
 * safety radius) in one DeviceConfigInfo held by a private MutableStateFlow. Each update replaces
 * the whole value with a copy that changes only the given fields, and the getters read the current
 * copy. getSubmitParams turns that state into the JSON body for submission, which leaves out the
 * Wi-Fi name and password.
 */
package app.welvovik.viewmodel

import androidx.lifecycle.ViewModel

import app.welvovik.bean.DeviceConfigInfo

import kotlinx.coroutines.flow.MutableStateFlow

import org.json.JSONObject

class DeviceConfigViewModel : ViewModel() {
    private val _deviceConfigInfo = MutableStateFlow(DeviceConfigInfo())

    fun updateId(id:Int){
        _deviceConfigInfo.value = _deviceConfigInfo.value.copy(id = id)
    }

    fun getId():Int{
        return _deviceConfigInfo.value.id
    }

    fun updateDeviceMac(mac: String) {
        _deviceConfigInfo.value = _deviceConfigInfo.value.copy(deviceMac = mac)
    }

    fun getMacAddress():String{
        return _deviceConfigInfo.value.deviceMac
    }

    fun updateWifiInfo(name: String, password: String) {
        _deviceConfigInfo.value = _deviceConfigInfo.value.copy(wifiName = name, wifiPassword = password)
    }

    fun updateLocationInfo(
        latitude: Double,
        longitude: Double,
        address: String,
        detailedAddress: String,
        safetyRangeRadius: Int
    ) {
        // A single copy sets all five fields, so the flow never holds a half-updated location.
        _deviceConfigInfo.value = _deviceConfigInfo.value.copy(
            latitude = latitude,
            longitude = longitude,
            address = address,
            detailedAddress = detailedAddress,
            safetyRangeRadius = safetyRangeRadius
        )
    }

    fun updateSafetyRangeRadius(safetyRangeRadius: Int) {
        _deviceConfigInfo.value = _deviceConfigInfo.value.copy(safetyRangeRadius = safetyRangeRadius)
    }

   fun getSubmitParams(): JSONObject {
       val params = JSONObject()
       params.put("device_mac", _deviceConfigInfo.value.deviceMac)
       // The submitted address is detailedAddress, and the plain address field is not sent;
       // pet_profile_id is always 0.
       params.put("address", _deviceConfigInfo.value.detailedAddress)
       params.put("pet_profile_id", 0)
       // Longitude comes first: longitude 113.3 and latitude 23.1 become "113.3,23.1".
       params.put("location", "${_deviceConfigInfo.value.longitude},${_deviceConfigInfo.value.latitude}")
       params.put("safety_radius", _deviceConfigInfo.value.safetyRangeRadius)
       return params

   }


}
