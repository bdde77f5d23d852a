/*
 * Adapts a one-argument lambda into a LiveData Observer that passes every change to it. Equality
 * and hashing use the wrapped function, so two wrappers around the same lambda compare equal.
 */
package app.welvovik.ui.case_file

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class CaseFileObserver(private val function: (Any?) -> Unit) : Observer<Any?> ,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value);
    }

    override fun equals(other: Any?): Boolean {
        // Only objects that are both Observer and FunctionAdapter can be equal; anything else
        // returns false.
        if ((other is Observer<*>) && (other is FunctionAdapter)) {
            return getFunctionDelegate() == other.getFunctionDelegate();
        }
        return false;
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode();
    }

    override fun getFunctionDelegate(): Function<*> {
        return function;
    }
}
