// Stand-in for ViewBindingKTX's ActivityBindingDelegate (com.dylanc, not served here): finds the
// ViewBinding class among the activity class's type arguments, inflates it with the activity's
// layout inflater and sets its root as the content view.
package com.dylanc.viewbinding.base

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

class ActivityBindingDelegate<VB : ViewBinding> : ActivityBinding<VB> {
    private var _binding: VB? = null

    override val binding: VB
        get() = checkNotNull(_binding) { "setContentViewWithBinding() has not run yet" }

    override fun Activity.setContentViewWithBinding() {
        @Suppress("UNCHECKED_CAST")
        val binding = viewBindingClass(javaClass)
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        _binding = binding
        setContentView(binding.root)
    }
}

/** The first ViewBinding type argument on the way up from this class (e.g. the VB of Base<VB, P>). */
internal fun viewBindingClass(type: Class<*>): Class<*> {
    var current: Class<*>? = type
    while (current != null) {
        val generic = current.genericSuperclass
        if (generic is ParameterizedType) {
            generic.actualTypeArguments
                .firstOrNull { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) }
                ?.let { return it as Class<*> }
        }
        current = current.superclass
    }
    error("No ViewBinding type argument on ${type.name}")
}
