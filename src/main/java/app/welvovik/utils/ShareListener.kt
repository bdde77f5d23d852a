/*
 * Shows a toast when a QQ share succeeds, is cancelled or fails; warnings are only logged, with a
 * second log line when the warning code is -19.
 */
package app.welvovik.utils

import com.hjq.toast.Toaster
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

/**
 * @description QQ分享监听
 **/
class ShareListener : IUiListener {
    override fun onComplete(response: Any) {
        Toaster.show("分享成功")
    }

    override fun onCancel() {
        Toaster.show("分享取消")
    }

    override fun onError(error: UiError) {
        Toaster.show("分享出错")
    }

    override fun onWarning(code: Int) {
        LogUtils.e("onWarning:$code")
        // -19: 手Q没有读取分享文件的权限
        if (code == -19) {
            LogUtils.e("请授权手Q访问分享的文件的读取权限")
        }
    }
}
