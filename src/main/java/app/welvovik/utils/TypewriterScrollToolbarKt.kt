/*
 * Lets a RecyclerView build its toolbar directly; Java callers reach it through
 * TypewriterScrollToolbarKt.
 */
@file:JvmName("TypewriterScrollToolbarKt")

package app.welvovik.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.createTypewriterToolbar(
    scrollBottomButton: View? = null
): TypewriterScrollToolbar {
    return TypewriterScrollToolbar(this, scrollBottomButton)
}
