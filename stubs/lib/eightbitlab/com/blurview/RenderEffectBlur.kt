// Stand-in for BlurView's RenderEffectBlur (eightbitlab.com.blurview, not served here): only what
// the app uses, written from its callers; blurs with the box blur in BlurAlgorithm.kt.
package eightbitlab.com.blurview

import android.graphics.Bitmap

class RenderEffectBlur : BlurAlgorithm {
    override fun blur(bitmap: Bitmap, blurRadius: Float): Bitmap = boxBlur(bitmap, blurRadius)
}
