/*
 * Wraps optional success and failure lambdas as a BleWriteCallback. Either may be null, in which
 * case the event is only logged.
 */
package app.welvovik.utils

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

/**
 * 写入特征值数据的回调类
 */
class SendDataWriteCallback(
    private val onSuccess: (() -> Unit)? = null,
    private val onFailure: ((String) -> Unit)? = null,
) : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
        // The written bytes are decoded as UTF-8 for the log, so non-text payloads show as
        // replacement characters.
        LogUtils.d("写入成功: ${justWrite.toString(Charsets.UTF_8)}")
        onSuccess?.invoke()
    }

    /**
     * Failures are logged and passed to onFailure with the exception's description.
     */
    override fun onWriteFailure(exception: BleException) {
        LogUtils.e("写入失败: ${exception.description}")
        onFailure?.invoke(exception.description)
    }
}
