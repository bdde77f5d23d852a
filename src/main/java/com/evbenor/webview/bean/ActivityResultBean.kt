/*
 * Carries an activity result (result code, request code and an optional Intent) through a Parcel.
 * writeToParcel writes the two codes, then a 0 or 1 presence flag, then the intent if there is
 * one. The Parcel constructor reads these fields back in exactly that order, so both must change
 * together. The CREATOR companion is what Parcelable requires to rebuild instances.
 */
package com.evbenor.webview.bean

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class ActivityResultBean : Parcelable {
    val mResultCode: Int
    val mRequestCode: Int
    val mData: Intent?

    constructor(mResultCode: Int, mRequestCode: Int, mData: Intent?) {
        this.mResultCode = mResultCode
        this.mRequestCode = mRequestCode
        this.mData = mData
    }

    constructor(parcel: Parcel) {
        mResultCode = parcel.readInt()
        mRequestCode = parcel.readInt()
        // A flag of 0 means no intent follows, so nothing more is read; any other value reads the
        // intent written after it.
        mData = if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mResultCode)
        parcel.writeInt(mRequestCode)
        // Presence flag followed by the intent, matching the Parcel constructor
        if (mData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mData.writeToParcel(parcel, flags)
        }
    }

    /**
     * The Creator is typed with a nullable element, so createFromParcel is declared nullable even
     * though it always builds a new instance.
     */
    companion object CREATOR : Parcelable.Creator<ActivityResultBean?> {
        override fun createFromParcel(parcel: Parcel): ActivityResultBean? {
            return ActivityResultBean(parcel)
        }

        override fun newArray(size: Int): Array<ActivityResultBean?> {
            return arrayOfNulls<ActivityResultBean>(size)
        }
    }
}
