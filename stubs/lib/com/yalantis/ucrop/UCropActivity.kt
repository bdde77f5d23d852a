// Crop screen of the uCrop replacement (com.yalantis.ucrop, not served here): the simplest form that
// does the crop. Off the main thread it reads the source (file, content or http Uri), turns it
// upright as its EXIF says, cuts the centre to the asked ratio (none asked: the whole image), scales
// it down into the max size, writes the destination file (PNG when it ends in .png, else JPEG at the
// asked quality) and finishes with RESULT_OK and the destination, or RESULT_ERROR and the error.
package com.yalantis.ucrop

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val extras = intent.extras ?: Bundle()
        Thread {
            val result = Intent()
            val code = try {
                result.putExtra(UCrop.EXTRA_OUTPUT_URI, crop(extras))
                RESULT_OK
            } catch (e: Exception) {
                result.putExtra(UCrop.EXTRA_ERROR, e)
                UCrop.RESULT_ERROR
            }
            runOnUiThread {
                setResult(code, result)
                finish()
            }
        }.start()
    }

    @Suppress("DEPRECATION")
    private fun crop(extras: Bundle): Uri {
        val source = extras.getParcelable<Uri>(UCrop.EXTRA_INPUT_URI) ?: throw IOException("No source image")
        val destination = extras.getParcelable<Uri>(UCrop.EXTRA_OUTPUT_URI) ?: throw IOException("No destination")
        val bytes = read(source)

        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IOException("Cannot decode $source")
        val maxWidth = extras.getInt(UCrop.EXTRA_MAX_SIZE_X, 0)
        val maxHeight = extras.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0)
        // Decodes at the largest power-of-two reduction that still leaves twice the max size.
        var sample = 1
        if (maxWidth > 0 && maxHeight > 0) {
            while (bounds.outWidth / (sample * 2) >= maxWidth * 2 && bounds.outHeight / (sample * 2) >= maxHeight * 2) {
                sample *= 2
            }
        }
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IOException("Cannot decode $source")

        val rotation = ExifInterface(bytes.inputStream()).rotationDegrees
        val upright = if (rotation == 0) decoded else {
            val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
            Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        }

        val ratioX = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        var cropWidth = upright.width
        var cropHeight = upright.height
        if (ratioX > 0 && ratioY > 0) {
            val ratio = ratioX / ratioY
            if (cropWidth.toFloat() / cropHeight > ratio) {
                cropWidth = (cropHeight * ratio).toInt().coerceIn(1, upright.width)
            } else {
                cropHeight = (cropWidth / ratio).toInt().coerceIn(1, upright.height)
            }
        }
        var scale = 1f
        if (maxWidth > 0 && maxHeight > 0) {
            scale = minOf(1f, maxWidth.toFloat() / cropWidth, maxHeight.toFloat() / cropHeight)
        }
        val matrix = Matrix().apply { postScale(scale, scale) }
        val cropped = Bitmap.createBitmap(
            upright, (upright.width - cropWidth) / 2, (upright.height - cropHeight) / 2,
            cropWidth, cropHeight, matrix, true
        )

        val png = destination.path.orEmpty().endsWith(".png", ignoreCase = true)
        val quality = extras.getInt(UCrop.EXTRA_COMPRESSION_QUALITY, 90)
        val out = if (destination.scheme == ContentResolver.SCHEME_FILE) {
            File(destination.path!!).also { it.parentFile?.mkdirs() }.let { FileOutputStream(it) }
        } else {
            contentResolver.openOutputStream(destination) ?: throw IOException("Cannot write $destination")
        }
        out.use {
            val format = if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            if (!cropped.compress(format, quality, it)) throw IOException("Cannot write $destination")
        }
        return destination
    }

    private fun read(uri: Uri): ByteArray = when (uri.scheme) {
        ContentResolver.SCHEME_FILE, null -> File(uri.path!!).readBytes()
        "http", "https" -> URL(uri.toString()).openStream().use { it.readBytes() }
        else -> contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw IOException("Cannot read $uri")
    }
}
