// Stand-in for Drake Engine's EngineBottomSheetDialogFragment (com.drake.engine, not served here):
// only what the app calls, written from its callers. A Material bottom sheet whose subclass makes
// its view in onCreateView; once made, the view is bound to the data binding class named in the
// subclass's type argument, and initView() then initData() run.
package com.drake.engine.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.reflect.ParameterizedType

abstract class EngineBottomSheetDialogFragment<B : ViewDataBinding> : BottomSheetDialogFragment() {

    lateinit var binding: B

    /** The view the subclass made in onCreateView. */
    lateinit var rootView: View

    abstract fun initView()

    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        @Suppress("UNCHECKED_CAST")
        binding = bindingClass().getMethod("bind", View::class.java).invoke(null, view) as B
        initView()
        initData()
    }

    private fun bindingClass(): Class<*> {
        var current: Class<*>? = javaClass
        while (current != null) {
            val generic = current.genericSuperclass
            if (generic is ParameterizedType) {
                generic.actualTypeArguments
                    .firstOrNull { it is Class<*> && ViewDataBinding::class.java.isAssignableFrom(it) }
                    ?.let { return it as Class<*> }
            }
            current = current.superclass
        }
        error("No data binding type argument on ${javaClass.name}")
    }
}
