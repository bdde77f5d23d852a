// Stand-in for ViewBindingKTX's FragmentBinding (com.dylanc, not served here): only what the app
// calls, written from its callers. The fragment's view binding, made by createViewWithBinding.
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

interface FragmentBinding<VB : ViewBinding> {
    val binding: VB

    /** Inflates the binding named in the fragment's class (its ViewBinding type argument); returns its root. */
    fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View
}
