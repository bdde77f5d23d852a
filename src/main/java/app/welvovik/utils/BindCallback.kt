/*
 * Receives the push SDK's bind-account result from putCurrentUUID and only logs it, with the error
 * code and message on failure.
 */
package app.welvovik.utils

import com.alibaba.sdk.android.push.CommonCallback

class BindCallback : CommonCallback {
    // 绑定账号成功。
    override fun onSuccess(s: String) {
        LogUtils.e("绑定账号成功:$s")
    }

    // 绑定账号失败。
    override fun onFailed(errorCode: String, errorMsg: String) {
        LogUtils.e("绑定账号失败:$errorCode")
        LogUtils.e("errorMsg:$errorMsg")

    }
}
