package app.welvovik.utils

import kotlinx.coroutines.CoroutineScope

/**
 * 异步阻塞
 *
 * 在协程域中执行代码块。
 *
 * 参数：
 * - scope：调用所在的协程域。
 * - block：需要执行的代码块（挂起函数）。
 *
 * 返回：代码块执行的结果。
 */
suspend fun <T> runAsyncBlock(
    scope: CoroutineScope,
    block: suspend () -> T
): T {
    // Block runs directly in the calling coroutine; its result or exception goes straight back.
    return block()
}
