/*
 * Declares the contract between the pet travel screen and its presenter. The presenter takes
 * device, travel and location values and issues the requests, and the view gets loading state plus
 * a success or failed callback for most requests.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.FavoriteLocationItem

import org.json.JSONException

class CutePetTravelContract {

    interface Presenter : BasePresenter {

        @Throws(JSONException::class)
        fun deviceLocation(
            deviceId: Int,
            deviceMac: String,
            travelId: Int,
            placeMark: String,
            address: String,
            location: String
        )

        fun getDeviceLocation(petProfileId: Int, deviceId: Int)

        /**
         * Callers may omit radius and fromType, which then default to 100 and 1.
         */
        fun getNearby(location: String, radius: Int = 100, fromType: Int = 1)

        /**
         * The safety radius is a Double here but an Int in startAlone.
         */
        fun modifySafetyRadius(travelId: Int, safetyRadius: Double)

        fun end(travelId: Int)

        fun startAlone(deviceMac: String, safetyRadius: Int)
    }

    interface View : BaseView<Presenter> {

        fun showLoading()

        fun dismissLoading()

        fun getDeviceLocationSuccess(result: String)

        fun getDeviceLocationFailed()

        fun getNearbySuccess(favoriteLocations: List<FavoriteLocationItem>)

        fun getNearbyFailed()

        fun modifySafetyRadiusSuccess(safetyRadius: Double)

        fun modifySafetyRadiusFailed()

        fun endSuccess()

        fun endFailed()

    }
}
