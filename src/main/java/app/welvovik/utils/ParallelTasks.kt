/*
 * Runs each task as an async child of the receiver scope; results keep argument order.
 */
package app.welvovik.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 并行任务
 *
 * 同时启动多个任务并等待全部完成。
 *
 * 参数：
 * - tasks：多个需要并行执行的任务。
 *
 * 返回：任务结果列表。
 */
suspend fun <T> CoroutineScope.parallelTasks(vararg tasks: suspend () -> T): List<T> {
    val deferredList = tasks.map { task ->
        async { task() }
    }
    // Throws if any task fails; zero tasks yield an empty list.
    return deferredList.awaitAll()
}
