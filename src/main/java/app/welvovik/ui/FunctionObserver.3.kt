package app.welvovik.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/*** 消息观察者
 * @param function 消息回调*/
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Equality and hash follow the wrapped function, so two observers built from the same lambda
     * match when one is removed.
     */
    override operator fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
