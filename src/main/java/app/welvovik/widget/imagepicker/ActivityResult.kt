package app.welvovik.widget.imagepicker

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * 裁剪页返回的结果，放在 Intent 的 "CROP_IMAGE_EXTRA_RESULT" 里；uri 为裁剪后的图片。
 */
class ActivityResult(val uri: Uri?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
    }

    companion object CREATOR : Parcelable.Creator<ActivityResult> {
        override fun createFromParcel(parcel: Parcel): ActivityResult {
            @Suppress("DEPRECATION")
            return ActivityResult(parcel.readParcelable(Uri::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<ActivityResult?> = arrayOfNulls(size)
    }
}
