// Stand-in for Drake Engine's dialog helpers (com.drake.engine, not served here): only what the app
// calls, written from its callers.
package com.drake.engine.dialog

import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Lets the bottom sheet be as wide as the screen (Material limits it on wide screens). */
fun BottomSheetDialogFragment.setMaxWidth(width: Int = ViewGroup.LayoutParams.MATCH_PARENT) {
    (dialog as? BottomSheetDialog)?.behavior?.maxWidth = width
}
