/*
 * Wraps a Kotlin function as an Observer whose equality and hash come from that function, so two
 * wrappers around one function compare equal.
 */
package app.welvovik.ui

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality also holds against any other Observer that is a FunctionAdapter with the same
     * delegate, not only this class.
     */
    override fun equals(other: Any?): Boolean =
        if (other !is Observer<*> || other !is FunctionAdapter) false
        else functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

}
