// Stand-in for Android-PickerView's wheel adapter (com.contrarywind, not served here): only what
// the app uses, written from its callers.
package com.contrarywind.adapter

/** The items a WheelView shows, by index. */
interface WheelAdapter<T> {
    fun getItemsCount(): Int

    fun getItem(index: Int): T

    fun indexOf(o: T): Int
}
