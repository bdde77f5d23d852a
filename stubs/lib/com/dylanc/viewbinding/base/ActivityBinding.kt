// Stand-in for ViewBindingKTX's ActivityBinding (com.dylanc, not served here): only what the app
// calls, written from its callers. The activity's view binding, made by setContentViewWithBinding.
package com.dylanc.viewbinding.base

import android.app.Activity
import androidx.viewbinding.ViewBinding

interface ActivityBinding<VB : ViewBinding> {
    val binding: VB

    /** Inflates the binding named in the activity's class (its ViewBinding type argument) and shows it. */
    fun Activity.setContentViewWithBinding()
}
