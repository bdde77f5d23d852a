package app.welvovik.widget

import android.content.Context

import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IPermissionCallbackListener
import com.bun.miitmdid.interfaces.IdSupplier

/**
 * 设备标识（OAID）获取助手，结果经 AppIdsUpdater.onIdsValid 交给调用方。
 * The ids come from the phone maker's id service through an IdSupplier. Where no such service
 * answers, as here, there is no supplier: the helper reports itself unsupported and passes a null
 * OAID, and the permission request is refused.
 */
class DemoHelper(private val appIdsUpdater: AppIdsUpdater) : IIdentifierListener {

    interface AppIdsUpdater {
        fun onIdsValid(oaid: String?)
    }

    var isSupported = false
        private set
    // A supplier that gives no OAID means the user limited tracking.
    var isLimited = false
        private set

    // Asking for the OAID permission needs the maker's service, which is absent here.
    val isSupportRequestOAIDPermission = false

    fun getDeviceIds(context: Context) {
        // No maker id service to ask on this device.
        onSupport(null)
    }

    override fun onSupport(idSupplier: IdSupplier?) {
        isSupported = idSupplier != null
        val oaid = idSupplier?.oaid
        isLimited = idSupplier != null && oaid.isNullOrEmpty()
        appIdsUpdater.onIdsValid(oaid)
    }

    fun requestOAIDPermission(context: Context, listener: IPermissionCallbackListener) {
        listener.onDenied(mutableListOf())
    }
}
