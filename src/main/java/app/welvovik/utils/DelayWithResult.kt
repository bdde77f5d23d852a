/*
 * Waits delayMillis, then hands block's value to onResult rather than returning it.
 */
package app.welvovik.utils

import kotlinx.coroutines.delay

/**
 * 延迟阻塞并返回结果
 *
 * 延迟指定毫秒后执行阻塞代码块，并将结果回调返回。
 *
 * 参数：
 * - delayMillis：延迟的毫秒数。
 * - block：需要执行的阻塞代码块，返回结果。
 * - onResult：执行结果回调函数。
 */
suspend fun <T> delayWithResult(
    delayMillis: Long,
    block: () -> T,
    onResult: (T) -> Unit
) {
    delay(delayMillis)
    // A throwing block skips onResult and propagates.
    val result = block()
    onResult(result)
}
