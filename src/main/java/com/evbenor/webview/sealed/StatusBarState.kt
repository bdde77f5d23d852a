package com.evbenor.webview.sealed

import android.os.Parcel
import android.os.Parcelable

/**
 * The status bar look of a web page: LightModeState for dark icons on a light bar,
 * DarkModeState for light icons.
 */
sealed class StatusBarState : Parcelable {
    object LightModeState : StatusBarState()

    object DarkModeState : StatusBarState()

    override fun describeContents(): Int = 0

    // Writes which state this is; CREATOR reads it back.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (this == LightModeState) 0 else 1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StatusBarState> {
            override fun createFromParcel(parcel: Parcel): StatusBarState =
                if (parcel.readInt() == 0) LightModeState else DarkModeState

            override fun newArray(size: Int): Array<StatusBarState?> = arrayOfNulls(size)
        }
    }
}
