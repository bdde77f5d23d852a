package app.welvovik.utils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 倒计时
 *
 * 每秒发送剩余时间，到0为止。
 *
 * 参数：
 * - totalSeconds：总倒计时秒数。
 * - onError：异常处理回调。
 */
suspend fun FlowCollector<Long>.countDown(
    totalSeconds: Long,
    onError: (Throwable) -> Unit
) {
    try {
        // Inclusive range: 3 emits 3, 2, 1, 0; negative totals emit nothing.
        for (sec in totalSeconds downTo 0) {
            emit(sec)
            delay(1000L)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Any other throwable, including from emit, ends the loop and is not rethrown.
        onError(e)
    }
}
