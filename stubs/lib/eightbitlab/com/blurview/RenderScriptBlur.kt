// Stand-in for BlurView's RenderScriptBlur (eightbitlab.com.blurview, not served here): only what
// the app uses, written from its callers; blurs with the box blur in BlurAlgorithm.kt (RenderScript
// is deprecated and absent on many hosts).
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Bitmap

class RenderScriptBlur(@Suppress("UNUSED_PARAMETER") context: Context) : BlurAlgorithm {
    override fun blur(bitmap: Bitmap, blurRadius: Float): Bitmap = boxBlur(bitmap, blurRadius)
}
