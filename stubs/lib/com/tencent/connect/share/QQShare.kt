// Stand-in for the QQ open SDK (com.tencent.connect.share, a host app not served here): the share
// bundle keys the app uses (the same strings utils/QQShareManager also writes out) and the image
// share type.
package com.tencent.connect.share

object QQShare {
    const val SHARE_TO_QQ_KEY_TYPE = "req_type"
    const val SHARE_TO_QQ_IMAGE_LOCAL_URL = "imageLocalUrl"
    const val SHARE_TO_QQ_APP_NAME = "appName"
    const val SHARE_TO_QQ_TYPE_IMAGE = 5
}
