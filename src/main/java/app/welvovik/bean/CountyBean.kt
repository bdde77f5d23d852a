/*
 * Holds one county record as an Android Parcelable. writeToParcel writes id, name, code and pinyin
 * in that order, and CREATOR reads them back in the same order.
 */
package app.welvovik.bean

import android.os.Parcel
import android.os.Parcelable

data class CountyBean(
    val id: String,
    val name: String,
    val code: String,
    var pinyin: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes must match the order of the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(code)
        dest.writeString(pinyin)
    }

    companion object CREATOR : Parcelable.Creator<CountyBean> {
        override fun createFromParcel(parcel: Parcel): CountyBean {
            // Each read is forced non-null, so a null string in the parcel throws here.
            return CountyBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<CountyBean?> {
            return arrayOfNulls(size)
        }
    }

}
