/*
 * Wraps kotlinx.coroutines primitives in one stateless object: delays, repeats, retries, timeouts,
 * parallel runs and cold flows. Most helpers pass failures to an onError callback; its default
 * calls LogUtils.e. After that, some helpers rethrow, some return a fallback value, and some
 * swallow the failure. The suspend helpers run in the caller's coroutine, so the caller's scope
 * can cancel them. delay, delayWithResult, retry and withTimeout instead launch in a new
 * CoroutineScope and return nothing, so the caller gets no Job to cancel. Their callbacks run on
 * that scope's dispatcher.
 */
package app.welvovik.utils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 协程工具类
 */
object CoroutineUtils {

    /**
     * 创建倒计时流
     */
    fun countDown(
        totalSeconds: Long,
        onError: (Throwable) -> Unit = { LogUtils.e("倒计时错误: ${it.message}") }
    ): Flow<Long> = flow {
        try {
            // The flow is cold, so each collector gets its own countdown. With totalSeconds 3 it
            // emits 3, 2, 1, 0 with three one-second pauses between them. A negative value gives
            // an empty range, and the flow completes without emitting.
            for (remaining in totalSeconds downTo 0) {
                emit(remaining)
                // There is no pause after the final 0, so the flow completes as soon as zero is
                // emitted.
                if (remaining > 0) {
                    kotlinx.coroutines.delay(1000L)
                }
            }
        } catch (e: Throwable) {
            // The try covers emit, so exceptions thrown by the collector also land here, including
            // the cancellation used to stop collection early.
            onError(e)
            // Rethrowing keeps the failure visible to the collector instead of ending the flow as
            // if it had completed.
            throw e
        }
    }

    /**
     * 创建定时器流
     */
    fun timer(
        intervalMillis: Long,
        onError: (Throwable) -> Unit = { LogUtils.e("定时器错误: ${it.message}") }
    ): Flow<Unit> = flow {
        try {
            // Emits at once, then after every interval. The loop has no exit of its own, so it
            // stops only when the collector cancels or stops taking values.
            while (true) {
                emit(Unit)
                kotlinx.coroutines.delay(intervalMillis)
            }
        } catch (e: Throwable) {
            // Stopping collection early throws through emit, so this handler also runs when the
            // timer ends normally for the collector.
            onError(e)
            throw e
        }
    }

    /**
     * 在主线程执行延迟任务
     */
    fun delay(delayMillis: Long, block: () -> Unit) {
        // Each call builds a fresh scope and drops it, so no Job is returned and the task cannot
        // be cancelled from outside. Exceptions from block are not caught here.
        CoroutineScope(Dispatchers.Main).launch {
            kotlinx.coroutines.delay(delayMillis)
            block()
        }
    }

    /**
     * 在主线程延迟执行并回调结果
     */
    fun <T> delayWithResult(delayMillis: Long, block: () -> T, onResult: (T) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            kotlinx.coroutines.delay(delayMillis)
            // block runs on the main dispatcher after the delay, and its value goes straight to
            // onResult on the same thread.
            onResult(block())
        }
    }

    /**
     * 在默认线程执行延迟任务
     */
    suspend fun delayOnDefault(
        delayMillis: Long,
        onError: (Throwable) -> Unit = { LogUtils.e("默认线程延迟执行错误: ${it.message}") },
        block: suspend () -> Unit
    ) {
        try {
            // Both the delay and block run on Default. The caller resumes in its own context once
            // withContext returns.
            withContext(Dispatchers.Default) {
                kotlinx.coroutines.delay(delayMillis)
                block()
            }
        } catch (e: CancellationException) {
            // This clause must come before the Throwable clause, so cancellation propagates
            // instead of being reported as an error.
            throw e
        } catch (e: Throwable) {
            // Other failures are swallowed after onError, so the caller returns normally.
            onError(e)
        }
    }

    /**
     * 在IO线程执行延迟任务
     */
    suspend fun delayOnIO(
        delayMillis: Long,
        onError: (Throwable) -> Unit = { LogUtils.e("IO线程延迟执行错误: ${it.message}") },
        block: suspend () -> Unit
    ) {
        try {
            // Same pattern as delayOnDefault, but with the IO dispatcher.
            withContext(Dispatchers.IO) {
                kotlinx.coroutines.delay(delayMillis)
                block()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
        }
    }

    /**
     * 在主线程执行延迟任务（挂起版本）
     */
    suspend fun delayOnMain(
        delayMillis: Long,
        onError: (Throwable) -> Unit = { LogUtils.e("主线程延迟执行错误: ${it.message}") },
        block: suspend () -> Unit
    ) {
        try {
            // Same pattern again, on the main dispatcher, for callers on background threads.
            withContext(Dispatchers.Main) {
                kotlinx.coroutines.delay(delayMillis)
                block()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
        }
    }

    /**
     * 延迟后执行挂起任务
     */
    suspend fun delaySuspend(delayMillis: Long, block: suspend () -> Unit) {
        // No error handling: exceptions from delay or block reach the caller unchanged.
        kotlinx.coroutines.delay(delayMillis)
        block()
    }

    /**
     * 安全地执行协程
     */
    suspend fun safeExecute(
        onError: (Throwable) -> Unit = { LogUtils.e("协程执行错误: ${it.message}") },
        block: suspend () -> Unit
    ) {
        try {
            block()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the enclosing scope still stops. Any other error goes to
            // onError and is not rethrown.
            throw e
        } catch (e: Throwable) {
            onError(e)
        }
    }

    /**
     * 安全地执行带结果的协程，失败或结果为空时返回默认值
     */
    suspend fun <T> safeExecute(
        defaultValue: T,
        onError: (Throwable) -> Unit = { LogUtils.e("协程执行错误: ${it.message}") },
        block: suspend () -> T
    ): T {
        return try {
            // When T is nullable, a null result is also replaced by defaultValue, not only a
            // thrown error.
            block() ?: defaultValue
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
            defaultValue
        }
    }

    /**
     * 并行执行多个任务
     */
    suspend fun <T> parallel(
        onError: (Throwable) -> Unit = { LogUtils.e("并行执行错误: ${it.message}") },
        vararg tasks: suspend () -> T
    ): List<T> {
        return try {
            // coroutineScope waits for every child. If one task fails, the rest are cancelled and
            // awaitAll throws that failure.
            coroutineScope {
                // awaitAll returns results in the same order as tasks, and an empty tasks array
                // gives an empty list.
                tasks.map { task ->
                    async { task() }
                }.awaitAll()
            }
        } catch (e: Throwable) {
            onError(e)
            throw e
        }
    }

    /**
     * 带超时的并行执行
     */
    suspend fun <T> parallelWithTimeout(
        timeoutMillis: Long,
        onTimeout: () -> Unit = { LogUtils.e("并行执行超时") },
        onError: (Throwable) -> Unit = { LogUtils.e("并行执行错误: ${it.message}") },
        vararg tasks: suspend () -> T
    ): List<T> {
        return try {
            kotlinx.coroutines.withTimeout(timeoutMillis) {
                // parallel gets an empty handler, so a failing task reaches onError only once, in
                // the catch below.
                parallel({}, *tasks)
            }
        } catch (e: Throwable) {
            // On a timeout both callbacks fire: onTimeout first, then onError with the same
            // exception.
            if (e is TimeoutCancellationException) {
                onTimeout()
            }
            onError(e)
            throw e
        }
    }

    /**
     * 协程重试机制
     */
    suspend fun <T> retrySuspend(
        maxRetries: Int = 3,
        delayMillis: Long = 1000L,
        onRetry: (Int, Throwable) -> Unit = { attempt, error -> LogUtils.e("重试第${attempt}次失败: ${error.message}") },
        onError: (Throwable) -> Unit = { LogUtils.e("重试次数已达上限: ${it.message}") },
        block: suspend () -> T
    ): T {
        var lastException: Throwable? = null
        // repeat is inline, so the return inside the lambda exits retrySuspend itself with the
        // first successful result.
        kotlin.repeat(maxRetries) { attempt ->
            try {
                return block()
            } catch (e: Throwable) {
                lastException = e
                // onRetry is called for every failed attempt, the last one included. With
                // maxRetries 3 it can receive attempt numbers 1, 2 and 3.
                onRetry(attempt + 1, e)
                // No delay follows the final attempt. With defaults, three failures cost about two
                // seconds of waiting.
                if (attempt < maxRetries - 1) {
                    kotlinx.coroutines.delay(delayMillis)
                }
            }
        }
        lastException?.let { onError(it) }
        // When maxRetries is 0 or less the loop never runs, lastException stays null, and a new
        // Exception is thrown without calling onError.
        throw lastException ?: Exception("重试次数已达上限")
    }

    /**
     * 带参数的协程重试
     */
    suspend fun <T, P> retryWithParams(
        params: P,
        maxRetries: Int = 3,
        delayMillis: Long = 1000L,
        onRetry: (Int, Throwable) -> Unit = { attempt, error -> LogUtils.e("重试第${attempt}次失败: ${error.message}") },
        onError: (Throwable) -> Unit = { LogUtils.e("重试次数已达上限: ${it.message}") },
        block: suspend (P) -> T
    ): T {
        var lastException: Throwable? = null
        // Same loop as retrySuspend, but the same params value is passed to every attempt.
        kotlin.repeat(maxRetries) { attempt ->
            try {
                return block(params)
            } catch (e: Throwable) {
                lastException = e
                onRetry(attempt + 1, e)
                if (attempt < maxRetries - 1) {
                    kotlinx.coroutines.delay(delayMillis)
                }
            }
        }
        lastException?.let { onError(it) }
        throw lastException ?: Exception("重试次数已达上限")
    }

    /**
     * 延迟后执行并返回结果
     */
    suspend fun <T> delayWithResultSuspend(
        delayMillis: Long,
        block: suspend () -> T
    ): T {
        kotlinx.coroutines.delay(delayMillis)
        return block()
    }

    /**
     * 协程重复执行
     */
    suspend fun repeat(
        times: Int,
        intervalMillis: Long,
        onError: (Throwable) -> Unit = { LogUtils.e("周期性执行错误: ${it.message}") },
        block: suspend () -> Unit
    ) {
        // With times 3 and intervalMillis 500, block runs three times with two pauses between
        // runs. A failed run does not stop later runs.
        kotlin.repeat(times) { index ->
            try {
                block()
            } catch (e: Throwable) {
                onError(e)
            }
            // No pause after the last run, so the function returns right after it.
            if (index < times - 1) {
                kotlinx.coroutines.delay(intervalMillis)
            }
        }
    }

    /**
     * 协程周期性执行
     */
    suspend fun repeat(
        intervalMillis: Long,
        onError: (Throwable) -> Unit = { LogUtils.e("周期性执行错误: ${it.message}") },
        block: suspend () -> Unit
    ) {
        // The loop has no exit. It ends only through an exception thrown outside the try, such as
        // cancellation surfacing from delay or a throw from onError.
        while (true) {
            try {
                block()
            } catch (e: Throwable) {
                onError(e)
            }
            kotlinx.coroutines.delay(intervalMillis)
        }
    }

    /**
     * 协程异步安全执行
     */
    suspend fun <T> async(
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        onError: (Throwable) -> Unit = { LogUtils.e("异步执行错误: ${it.message}") },
        block: suspend () -> T
    ): T {
        return try {
            // Runs block on the given dispatcher, IO by default, and returns its value on the
            // caller's context.
            withContext(dispatcher) {
                block()
            }
        } catch (e: Throwable) {
            // Every failure is reported, cancellation included, and then rethrown to the caller.
            onError(e)
            throw e
        }
    }

    /**
     * 协程条件延迟执行
     */
    suspend fun delayIf(
        condition: Boolean,
        delayMillis: Long,
        block: suspend () -> Unit
    ) {
        if (condition) {
            kotlinx.coroutines.delay(delayMillis)
        }
        // block runs whether or not the condition holds; only the wait depends on it.
        block()
    }

    /**
     * 协程超时结果
     */
    suspend fun <T> withTimeoutOrNull(
        timeoutMillis: Long,
        defaultValue: T,
        onTimeout: () -> Unit = { LogUtils.e("操作超时，返回默认值") },
        block: suspend () -> T
    ): T {
        return try {
            // A block that finishes in time with null also yields defaultValue, through the elvis
            // operator.
            kotlinx.coroutines.withTimeout(timeoutMillis) {
                block()
            } ?: defaultValue
        } catch (e: Throwable) {
            // Only a timeout yields defaultValue. Cancellation and other failures are rethrown.
            when (e) {
                is TimeoutCancellationException -> onTimeout()
                else -> throw e
            }
            // Reached only after a timeout, because every other exception was rethrown in the
            // when.
            defaultValue
        }
    }

    /**
     * 带超时的协程执行，超时时回调后继续抛出异常
     */
    suspend fun <T> withTimeoutSuspend(
        timeoutMillis: Long,
        onTimeout: () -> Unit = { LogUtils.e("操作超时") },
        block: suspend () -> T
    ): T {
        return try {
            kotlinx.coroutines.withTimeout(timeoutMillis) {
                block()
            }
        } catch (e: Throwable) {
            // onTimeout is a notification only; the timeout exception still reaches the caller.
            if (e is TimeoutCancellationException) {
                onTimeout()
            }
            throw e
        }
    }

    /**
     * 协程重试进度
     */
    suspend fun <T> retryWithProgress(
        maxRetries: Int = 3,
        delayMillis: Long = 1000L,
        onProgress: (Int, Int) -> Unit = { current, total -> LogUtils.e("重试进度: $current/$total") },
        onRetry: (Int, Throwable) -> Unit = { attempt, error -> LogUtils.e("重试第${attempt}次失败: ${error.message}") },
        onError: (Throwable) -> Unit = { LogUtils.e("重试次数已达上限: ${it.message}") },
        block: suspend () -> T
    ): T {
        var lastException: Throwable? = null
        kotlin.repeat(maxRetries) { attempt ->
            val result = runCatching { block() }
            if (result.isSuccess) {
                // Progress counts attempts, not failures. Success on the second of three attempts
                // reports 1/3, then 2/3, then returns.
                onProgress(attempt + 1, maxRetries)
                return result.getOrThrow()
            }
            result.exceptionOrNull()?.let { e ->
                lastException = e
                onProgress(attempt + 1, maxRetries)
                onRetry(attempt + 1, e)
                if (attempt < maxRetries - 1) {
                    kotlinx.coroutines.delay(delayMillis)
                }
            }
        }
        lastException?.let { onError(it) }
        // As in retrySuspend, a non-positive maxRetries throws a new Exception without calling
        // onError.
        throw lastException ?: Exception("重试次数已达上限")
    }

    /**
     * 协程动态参数
     */
    suspend fun <T, P> executeWithParams(
        params: P,
        onError: (Throwable) -> Unit = { LogUtils.e("动态参数执行错误: ${it.message}") },
        block: suspend (P) -> T
    ): T {
        return try {
            // params is passed unchanged; a failure is reported to onError and then rethrown.
            block(params)
        } catch (e: Throwable) {
            onError(e)
            throw e
        }
    }

    /**
     * 协程异步重试
     */
    fun <T> retry(
        maxRetries: Int = 3,
        delayMillis: Long = 1000L,
        onRetry: (Int, Throwable) -> Unit = { attempt, error -> LogUtils.e("重试第${attempt}次失败: ${error.message}") },
        onError: (Throwable) -> Unit = { LogUtils.e("重试次数已达上限: ${it.message}") },
        onSuccess: (T) -> Unit,
        block: () -> T
    ) {
        // Runs on a new IO scope with no handle, so block, onSuccess, onRetry and onError all run
        // on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            var lastException: Throwable? = null
            kotlin.repeat(maxRetries) { attempt ->
                try {
                    val result = block()
                    // A throw from onSuccess goes to onError and does not count as a failed
                    // attempt, so block is not retried.
                    runCatching { onSuccess(result) }.onFailure(onError)
                    // This ends the launched coroutine, so block does not run again after a
                    // success.
                    return@launch
                } catch (e: Throwable) {
                    lastException = e
                    onRetry(attempt + 1, e)
                    if (attempt < maxRetries - 1) {
                        kotlinx.coroutines.delay(delayMillis)
                    }
                }
            }
            // onError runs once after the last failed attempt, with the most recent exception.
            lastException?.let { onError(it) }
        }
    }

    /**
     * 协程异步超时
     */
    fun <T> withTimeout(
        timeoutMillis: Long,
        onTimeout: () -> Unit = { LogUtils.e("操作超时") },
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit = { LogUtils.e("操作错误: ${it.message}") },
        block: () -> T
    ) {
        // As in retry, there is no returned Job, and every callback runs on the IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = kotlinx.coroutines.withTimeout(timeoutMillis) {
                    block()
                }
                // onSuccess is outside withTimeout, so the time it takes is not counted against
                // the timeout. An exception from it goes to onError.
                onSuccess(result)
            } catch (e: Throwable) {
                // A timeout goes only to onTimeout and every other failure only to onError.
                // Nothing is rethrown, since no caller is waiting.
                when (e) {
                    is TimeoutCancellationException -> onTimeout()
                    else -> onError(e)
                }
            }
        }
    }

}
