// Replacement for the image engine interface of PictureSelector's uCrop fork (com.yalantis.ucrop,
// not served here), written from its one implementer, utils/ImageCropHelper: a preview load into
// an ImageView and a bitmap load handed back through OnCallbackListener (null when cleared).
package com.yalantis.ucrop

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

interface UCropImageEngine {

    fun loadImage(context: Context, url: String, imageView: ImageView)

    fun loadImage(context: Context, url: Uri, maxWidth: Int, maxHeight: Int, call: OnCallbackListener?)

    fun interface OnCallbackListener {
        fun onCall(data: Bitmap?)
    }
}
