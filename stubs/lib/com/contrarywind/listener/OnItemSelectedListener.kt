// Stand-in for Android-PickerView's selection listener (com.contrarywind, not served here): only
// what the app uses, written from its callers.
package com.contrarywind.listener

/** Told the index a WheelView settled on after the user turned it. */
fun interface OnItemSelectedListener {
    fun onItemSelected(index: Int)
}
