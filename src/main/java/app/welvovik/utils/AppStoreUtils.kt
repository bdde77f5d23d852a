package app.welvovik.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log

/**
 * 应用商店跳转工具类
 */
object AppStoreUtils {
    
    private const val TAG = "AppStoreUtils"
    
    /**
     * 跳转到应用商店中本应用的详情页面
     */
    fun goToAppStore(context: Context): Boolean {
        // The package name becomes the id query in every URI built here, so each attempt targets
        // this app's own listing.
        val packageName = context.packageName
        
        // 创建跳转到应用商店的Intent
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("market://details?id=$packageName")
            // The flag lets startActivity work when the context is not an Activity, such as the
            // application context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        
        // 尝试不同品牌的应用商店
        if (isHuaweiDevice()) {
            intent.setPackage("com.huawei.appmarket")
        } else if (isXiaomiDevice()) {
            intent.setPackage("com.xiaomi.market")
        } else if (isOppoDevice()) {
            intent.setPackage("com.oppo.market")
        } else if (isVivoDevice()) {
            intent.setPackage("com.bbk.appstore")
        }
        
        // Success means only that startActivity did not throw. If the pinned store is not
        // installed, the launch fails and control moves to the fallbacks.
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Log.e(TAG, "跳转应用商店失败：${e.message}")
            // 如果跳转失败，尝试其他应用商店
            tryFallbackAppStores(context, packageName)
        }
    }
    
    /**
     * 尝试其他应用商店
     */
    private fun tryFallbackAppStores(context: Context, packageName: String): Boolean {
        // Order is priority: the first store whose launch does not throw ends the search.
        val fallbackStores = arrayOf(
            "com.tencent.android.qqdownloader", // 应用宝
            "com.qihoo.appstore", // 360手机助手
            "com.baidu.appsearch", // 百度手机助手
            "com.android.vending" // Google Play
        )
        
        // forEach is inline, so the return inside the lambda exits tryFallbackAppStores itself and
        // skips the remaining stores and the web page.
        fallbackStores.forEach { storePackage ->
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("market://details?id=$packageName")
                    setPackage(storePackage)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                return true
            } catch (e: Exception) {
                // 继续尝试下一个应用商店
            }
        }
        
        // 如果所有应用商店都失败，打开浏览器
        return try {
            // This is the last resort: an https page that any browser can handle.
            val webIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://www.coolapk.com/apk/$packageName")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(webIntent)
            true
        } catch (e: Exception) {
            Log.e(TAG, "打开浏览器失败：${e.message}")
            // Returns false only after every store and the web page have thrown.
            false
        }
    }
    
    /**
     * 检查设备是否为华为设备
     */
    fun isHuaweiDevice(): Boolean {
        // The comparison ignores case, so a manufacturer reported as "huawei" also matches.
        return Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)
    }
    
    /**
     * 检查设备是否为小米设备
     */
    fun isXiaomiDevice(): Boolean {
        return Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
    }
    
    /**
     * 检查设备是否为OPPO设备
     */
    fun isOppoDevice(): Boolean {
        return Build.MANUFACTURER.equals("OPPO", ignoreCase = true)
    }
    
    /**
     * 检查设备是否为vivo设备
     */
    fun isVivoDevice(): Boolean {
        return Build.MANUFACTURER.equals("vivo", ignoreCase = true)
    }
    
    /**
     * 获取设备厂商
     */
    fun getDeviceManufacturer(): String {
        return Build.MANUFACTURER
    }
    
    /**
     * 检查应用是否已安装
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            // The returned info is discarded. Only whether NameNotFoundException is thrown decides
            // the result.
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
