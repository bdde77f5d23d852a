package com.beltavio.insets

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Asks for a new insets dispatch to the view, through ViewCompat so that older platforms get it too.
 */
internal fun requestApplyInsetsCompat(view: View) = ViewCompat.requestApplyInsets(view)
