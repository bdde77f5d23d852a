/*
 * Adapts a Kotlin function to a LiveData Observer: onChanged passes each value straight to the
 * function. Equality and the hash code come from the wrapped function, so two wrappers of the same
 * function are equal and hash alike.
 */
package app.welvovik.ui

import androidx.lifecycle.Observer

internal class HealthManagementActivityObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter) {
            this.getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
