/*
 * Centred popup that shows the given times text and loads a remote customer-service image into the
 * QR image view with Glide. A loading view is visible while the request runs. The Glide listener
 * hides it on both success and failure, so it never stays visible after the request ends. Tapping
 * the dismiss icon closes the popup.
 */
package app.welvovik.popup

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.welvovik.R
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.LoadingView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lxj.xpopup.core.CenterPopupView

class VisionUsedUpPopup(context: Context, val times: String) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.popup_vision_used_up

    override fun onCreate() {
        super.onCreate()
        findViewById<CustomTextView>(R.id.tv_times).text = times
        val dismissView = findViewById<ImageView>(R.id.iv_dismiss)
        val qrcodeView = findViewById<ImageView>(R.id.iv_qrcode)
        val loadingView = findViewById<LoadingView>(R.id.loadingView)
        // Made visible before the request starts, so it covers the whole load. Only the listener
        // callbacks hide it again.
        loadingView.visibility = VISIBLE
        Glide.with(this)
                .load("https://cdn.example/apps/service/app_customer_service.png")
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Stops any running animation before hiding, so it doesn't keep animating
                        // while gone.
                        loadingView.clearAnimation()
                        loadingView.visibility = GONE
                        LogUtils.e("加载成功")
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        LogUtils.e("加载失败")
                        loadingView.clearAnimation()
                        loadingView.visibility = GONE
                        return false
                    }
                }) // 设置监听器
                .into(qrcodeView)

        dismissView.setOnClickListener { dismiss() }
    }
}
