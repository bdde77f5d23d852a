/*
 * Turns a location result into one address string for an AddressCallback. Non-empty parts are
 * joined from province down to POI name, and failures pass straight through with their code and
 * message.
 */
package app.welvovik.utils

/**
 * 地址获取回调实现
 */
internal class AddressLocationCallback(
    private val callback: AMapLocationHelper.AddressCallback
) : AMapLocationHelper.LocationCallback {

    override fun onLocationSuccess(locationInfo: AMapLocationHelper.LocationInfo) {
        // Parts are appended without separators.
        val sb = StringBuilder()
        if (locationInfo.province.isNotEmpty()) sb.append(locationInfo.province)
        // City is skipped when it equals the province, so a municipality with province and city
        // both "北京市" appears only once.
        if (locationInfo.city.isNotEmpty() && locationInfo.city != locationInfo.province) sb.append(locationInfo.city)
        if (locationInfo.district.isNotEmpty()) sb.append(locationInfo.district)
        if (locationInfo.street.isNotEmpty()) sb.append(locationInfo.street)
        if (locationInfo.streetNum.isNotEmpty()) sb.append(locationInfo.streetNum)
        if (locationInfo.poiName.isNotEmpty()) sb.append(locationInfo.poiName)

        val address = sb.toString()
        LogUtils.e("AMapLocationHelper: 获取详细地址成功 - $address")
        callback.onAddressSuccess(address)
    }

    override fun onLocationFailure(errorCode: Int, errorInfo: String) {
        LogUtils.e("AMapLocationHelper: 获取详细地址失败 - $errorCode: $errorInfo")
        callback.onAddressFailure(errorCode, errorInfo)
    }
}
