// Stand-in for the QQ open SDK (com.tencent.tauth, a host app not served here): why a share failed.
package com.tencent.tauth

class UiError(
    @JvmField val errorCode: Int,
    @JvmField val errorMessage: String?,
    @JvmField val errorDetail: String?,
)
