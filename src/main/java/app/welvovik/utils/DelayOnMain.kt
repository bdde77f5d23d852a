package app.welvovik.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 主线程调度延迟阻塞
 *
 * 延迟指定毫秒后执行代码块。
 *
 * 参数：
 * - delayMillis：延迟的毫秒数。
 * - block：需要执行的代码块（挂起函数）。
 */
suspend fun delayOnMainBlock(
    delayMillis: Long,
    block: suspend () -> Unit
) {
    delay(delayMillis)
    // Skipped entirely if the preceding call throws; otherwise block runs on the main dispatcher.
    withContext(Dispatchers.Main) { block() }
}
