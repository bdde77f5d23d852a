/*
 * Reads the active network's capabilities from ConnectivityManager to report whether it is usable,
 * which transport it uses and whether it is validated. It also registers and unregisters a
 * callback for networks that have internet capability. Each query method follows the same guarded
 * chain (context, service, active network, capabilities) and returns false or "NONE" at the first
 * missing link. Exceptions are caught and logged, so callers get a fallback value instead of an
 * exception.
 */
package app.welvovik.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import androidx.annotation.RequiresApi

/**
 * 网络工具类
 * 提供网络状态检测和网络变化监听功能
 */
object NetworkUtils {

    /**
     * 检查网络是否可用
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context gives false instead of an exception.
        if (context == null) return false
        return try {
            // The safe cast yields false if the service is absent or is not a ConnectivityManager.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                ?: return false
            
            val hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // Only these four transports count, so a network that has internet capability over any
            // other transport gives false.
            val hasTransport = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                               networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                               networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                               networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            // isValidated is only logged and does not change the result.
            val isValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            
            // A Wi-Fi network that has internet capability but is not validated still returns true
            // here.
            val result = hasInternet && hasTransport
            
            // 详细日志
            LogUtils.e("NetworkUtils: 网络检测 - hasInternet=$hasInternet, hasTransport=$hasTransport, isValidated=$isValidated, isAvailable=$result")
            
            result
        } catch (e: Exception) {
            // Any exception from the chain is logged and turned into false.
            LogUtils.e("NetworkUtils: 检测网络状态异常: ${e.message}")
            false
        }
    }

    /**
     * 获取网络类型
     */
    fun getNetworkType(context: Context?): String {
        if (context == null) return "NONE"
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return "NONE"
            val activeNetwork = connectivityManager.activeNetwork ?: return "NONE"
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                ?: return "NONE"
            
            // The first matching branch wins, so a network that reports both Wi-Fi and VPN
            // transports yields "WIFI".
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "VPN"
                else -> "NONE"
            }
        } catch (e: Exception) {
            LogUtils.e("NetworkUtils: 获取网络类型异常: ${e.message}")
            "NONE"
        }
    }

    /**
     * 检查是否已连接WiFi
     */
    fun isWifiConnected(context: Context?): Boolean {
        if (context == null) return false
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                ?: return false
            
            // This checks only the transport and ignores internet capability or validation.
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } catch (e: Exception) {
            LogUtils.e("NetworkUtils: 检测WiFi状态异常: ${e.message}")
            false
        }
    }

    /**
     * 检查是否已连接移动数据
     */
    fun isMobileDataConnected(context: Context?): Boolean {
        if (context == null) return false
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                ?: return false
            
            // Like isWifiConnected, this tests only the cellular transport.
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } catch (e: Exception) {
            LogUtils.e("NetworkUtils: 检测移动数据状态异常: ${e.message}")
            false
        }
    }

    /**
     * 注册网络状态变化监听器
     * @param onNetworkAvailable 网络可用时的回调
     * @param onNetworkLost 网络断开时的回调
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun registerNetworkCallback(
        context: Context?,
        onNetworkAvailable: (() -> Unit)? = null,
        onNetworkLost: (() -> Unit)? = null
    ): ConnectivityManager.NetworkCallback? {
        // Callers must keep the returned callback to pass later to unregisterNetworkCallback, and
        // null means nothing was registered.
        if (context == null) return null
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return null
            
            // Callbacks fire for each network that matches this request, so onLost for one network
            // can arrive while another still provides internet.
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: android.net.Network) {
                    super.onAvailable(network)
                    LogUtils.e("NetworkUtils: 网络已连接")
                    // The callback runs on the system's callback thread and not the main thread,
                    // so UI work in it must be posted.
                    onNetworkAvailable?.invoke()
                }
                
                override fun onLost(network: android.net.Network) {
                    super.onLost(network)
                    LogUtils.e("NetworkUtils: 网络已断开")
                    onNetworkLost?.invoke()
                }
                
                // This only logs capability changes, and the caller's lambdas are not invoked
                // here.
                override fun onCapabilitiesChanged(network: android.net.Network, networkCapabilities: NetworkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    val hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    val isValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    LogUtils.e("NetworkUtils: 网络能力变化 - hasInternet=$hasInternet, isValidated=$isValidated")
                }
            }
            
            connectivityManager.registerNetworkCallback(networkRequest, callback)
            LogUtils.e("NetworkUtils: 已注册网络状态监听")
            callback
        } catch (e: Exception) {
            LogUtils.e("NetworkUtils: 注册网络监听异常: ${e.message}")
            null
        }
    }

    /**
     * 注销网络状态变化监听器
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun unregisterNetworkCallback(context: Context?, callback: ConnectivityManager.NetworkCallback?) {
        // A null context or null callback returns with nothing to unregister.
        if (context == null || callback == null) return
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return
            // Unregistering a callback that is not registered throws, and the catch below logs
            // that.
            connectivityManager.unregisterNetworkCallback(callback)
            LogUtils.e("NetworkUtils: 已注销网络状态监听")
        } catch (e: Exception) {
            LogUtils.e("NetworkUtils: 注销网络监听异常: ${e.message}")
        }
    }

    /**
     * 检查网络是否可用且验证有效
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun isNetworkConnectedAndValidated(context: Context?): Boolean {
        if (context == null) return false
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                ?: return false
            
            val hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val isValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            
            // This needs both internet capability and validation, which is stricter than
            // isNetworkAvailable and ignores the transport.
            hasInternet && isValidated
        } catch (e: Exception) {
            LogUtils.e("NetworkUtils: 检测网络连接状态异常: ${e.message}")
            false
        }
    }
}
