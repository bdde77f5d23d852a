/*
 * Calls requestApplyInsetsCompat on the wrapped view now if it is attached, and again on each
 * later attach. The attach listener lives in a view tag, so a later call or removal can find and
 * detach it.
 */
package com.beltavio.insets

import android.view.View
import app.welvovik.R

@JvmInline
internal value class InsetsRequester(private val view: View) {
    fun requestApplyInsetsOnAttach() {
        if (view.isAttachedToWindow) requestApplyInsetsCompat(view)
        // Detaches the listener left by an earlier call, so repeated calls never stack listeners.
        removeRequestApplyInsetsOnAttach()
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = requestApplyInsetsCompat(v)
            override fun onViewDetachedFromWindow(v: View) = Unit
        }
        view.setTag(R.id.tag_view_request_apply_insets, listener)
        view.addOnAttachStateChangeListener(listener)
    }

    fun removeRequestApplyInsetsOnAttach() {
        val listener = view.getTag(R.id.tag_view_request_apply_insets)
            as? View.OnAttachStateChangeListener
        if (listener != null) view.removeOnAttachStateChangeListener(listener)
    }
}
