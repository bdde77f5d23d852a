// Stand-in for the QQ open SDK (com.tencent.tauth, a host app not served here): the answer to a
// share, written from utils/ShareListener.
package com.tencent.tauth

interface IUiListener {
    fun onComplete(response: Any)

    fun onError(error: UiError)

    fun onCancel()

    fun onWarning(code: Int) {
    }
}
