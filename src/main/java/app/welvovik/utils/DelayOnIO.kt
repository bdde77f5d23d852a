/*
 * Waits delayMillis on the caller's dispatcher, then runs block on Dispatchers.IO.
 */
package app.welvovik.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * IO调度器延迟阻塞
 *
 * 延迟指定毫秒后执行代码块。
 *
 * 参数：
 * - delayMillis：延迟的毫秒数。
 * - block：需要执行的代码块（挂起函数）。
 */
suspend fun delayOnIOBlock(
    delayMillis: Long,
    block: suspend () -> Unit
) {
    delay(delayMillis)
    // The caller resumes only after block finishes on IO.
    withContext(Dispatchers.IO) { block() }
}
