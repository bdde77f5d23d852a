// Stand-in for Drake's SoftInput (com.drake.softinput, not served here): only what the app calls,
// written from its callers. setWindowSoftInput keeps a view above the soft keyboard: the window no
// longer pans or resizes for it; while the keyboard is up (and editText, if given, has the focus),
// transition (else float) is moved up just enough for float's bottom to clear the keyboard, and
// back down when it goes.
package com.drake.softinput

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment

fun Activity.setWindowSoftInput(float: View? = null, transition: View? = null, editText: EditText? = null) {
    window.setWindowSoftInput(float, transition, editText)
}

/** For a dialog fragment: its dialog's window (call once the dialog exists). */
fun DialogFragment.setWindowSoftInput(float: View? = null, transition: View? = null, editText: EditText? = null) {
    dialog?.window?.setWindowSoftInput(float, transition, editText)
}

fun Window.setWindowSoftInput(float: View?, transition: View?, editText: EditText?) {
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    val moved = transition ?: float ?: return
    val anchor = float ?: editText ?: moved
    ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, insets ->
        val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        if (keyboard > 0 && (editText == null || editText.hasFocus())) {
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            // Where the anchor's bottom would be without the shift already made.
            val bottom = location[1] + anchor.height - moved.translationY
            moved.translationY = -(bottom - (view.height - keyboard)).coerceAtLeast(0f)
        } else {
            moved.translationY = 0f
        }
        ViewCompat.onApplyWindowInsets(view, insets)
    }
}

/** Closes the soft keyboard, whichever view of the activity has it. */
fun Activity.hideSoftInput() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
}
