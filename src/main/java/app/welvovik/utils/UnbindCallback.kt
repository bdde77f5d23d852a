/*
 * Receives the push SDK's unbind-account result when putCurrentUUID stores an empty id, and only
 * logs it.
 */
package app.welvovik.utils

import com.alibaba.sdk.android.push.CommonCallback

class UnbindCallback : CommonCallback {
    override fun onSuccess(s: String) {
        LogUtils.e("解绑账号成功:$s")
    }

    override fun onFailed(errorCode: String, errorMsg: String) {
        LogUtils.e("解绑账号失败:$errorCode")
        LogUtils.e("errorMsg:$errorMsg")

    }
}
