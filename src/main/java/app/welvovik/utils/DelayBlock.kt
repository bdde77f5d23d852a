package app.welvovik.utils

import kotlinx.coroutines.delay

/**
 * 延迟阻塞
 *
 * 延迟指定毫秒后执行阻塞操作。
 *
 * 参数：
 * - delayMillis：延迟的毫秒数。
 * - block：需要执行的阻塞代码。
 */
suspend fun delayThenBlock(
    delayMillis: Long,
    block: () -> Unit
) {
    delay(delayMillis)
    // Block runs only after the preceding call returns; if that throws, block is skipped.
    block()
}
