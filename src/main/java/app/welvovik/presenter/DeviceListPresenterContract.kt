/*
 * Declares the contract for the device list screen. The presenter fetches user bindings, device
 * and binding details, and available pets, and it changes a binding. The view shows loading state
 * and gets parsed beans through success and failed callbacks.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.DeviceBindingBean
import app.welvovik.bean.DeviceInfoBean
import app.welvovik.bean.DeviceListBean
import app.welvovik.bean.UserBindingBean

class DeviceListPresenterContract {

    interface Presenter : BasePresenter {

        fun getUserBinding()

        fun getDeviceInfo(deviceId: Int)

        fun deviceBindings()

        fun changeBindInfo(bindingId: Int, parameter: String)

        fun getDeviceBindingInfo(bindingId: Int)

        fun getAvailablePets()

    }

    interface View : BaseView<Presenter> {

        fun showLoading()

        fun dismissLoading()

        /**
         * Results arrive as parsed bean lists, not raw JSON strings.
         */
        fun getUserBindingSuccess(result: MutableList<DeviceListBean.DataBean>)

        fun getUserBindingFailed()

        /**
         * This callback carries a DeviceBindingBean, while getDeviceInfoBeanSuccess carries a
         * DeviceInfoBean, so the two results have different types.
         */
        fun getDeviceInfoSuccess(result: DeviceBindingBean)

        fun changeBindInfoSuccess(result: DeviceBindingBean)

        fun changeBindInfoFailed()

        fun getDeviceInfoBeanSuccess(result: DeviceInfoBean)

        fun getDeviceInfoBeanFailed()

        fun getAvailablePetsSuccess(result: MutableList<UserBindingBean.DataBean>)

        fun getAvailablePetsFailed()
    }
}
