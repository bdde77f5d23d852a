/*
 * Gives Java callers a fixed class name for an extension that builds a MessageTypewriterHelper
 * bound to this RecyclerView.
 */
@file:JvmName("MessageTypewriterHelperKt")

package app.welvovik.utils

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.createMessageTypewriterHelper(lifecycleOwner: LifecycleOwner): MessageTypewriterHelper {
    return MessageTypewriterHelper(lifecycleOwner, this)
}
