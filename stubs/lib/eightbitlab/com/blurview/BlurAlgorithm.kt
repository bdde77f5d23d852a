// Stand-in for BlurView's blur algorithm type (eightbitlab.com.blurview, not served here): only
// what the app uses, written from its callers. Both algorithms blur the small bitmap BlurView hands
// them with the same box blur below.
package eightbitlab.com.blurview

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.roundToInt

interface BlurAlgorithm {
    /** Blurs the (already downscaled) bitmap by about blurRadius pixels and returns it. */
    fun blur(bitmap: Bitmap, blurRadius: Float): Bitmap
}

/** Two passes of a horizontal and a vertical running-average blur, written back into the bitmap. */
internal fun boxBlur(bitmap: Bitmap, blurRadius: Float): Bitmap {
    val radius = max(1, blurRadius.roundToInt())
    val w = bitmap.width
    val h = bitmap.height
    val pixels = IntArray(w * h)
    val tmp = IntArray(w * h)
    bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
    repeat(2) {
        blurLine(pixels, tmp, w, h, radius, 1, w)
        blurLine(tmp, pixels, h, w, radius, w, 1)
    }
    bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    return bitmap
}

/**
 * Averages each of the lines (count of them, lineStep apart) over the 2 * radius + 1 pixels
 * around every pixel (step apart along the line), clamping at the ends.
 */
private fun blurLine(src: IntArray, dst: IntArray, length: Int, count: Int, radius: Int, step: Int, lineStep: Int) {
    val window = 2 * radius + 1
    for (line in 0 until count) {
        val base = line * lineStep
        var a = 0; var r = 0; var g = 0; var b = 0
        for (i in -radius..radius) {
            val p = src[base + i.coerceIn(0, length - 1) * step]
            a += p ushr 24; r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
        }
        for (i in 0 until length) {
            dst[base + i * step] = ((a / window) shl 24) or ((r / window) shl 16) or ((g / window) shl 8) or (b / window)
            val out = src[base + (i - radius).coerceIn(0, length - 1) * step]
            val inn = src[base + (i + radius + 1).coerceIn(0, length - 1) * step]
            a += (inn ushr 24) - (out ushr 24)
            r += ((inn shr 16) and 0xFF) - ((out shr 16) and 0xFF)
            g += ((inn shr 8) and 0xFF) - ((out shr 8) and 0xFF)
            b += (inn and 0xFF) - (out and 0xFF)
        }
    }
}
