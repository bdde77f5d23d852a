/*
 * Adapts a plain Kotlin function into a LiveData Observer, casting each emitted value to T before
 * invoking it.
 */
package app.welvovik.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/*** 消息观察者：将函数适配为 Observer
 * @param function 消息回调*/
internal class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<Any>,
    FunctionAdapter {
    override fun onChanged(value: Any) {
        function.invoke(value as T)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same function
     * instance are equal and share a hash.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
