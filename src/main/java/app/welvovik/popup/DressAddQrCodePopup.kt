/*
 * A centred popup that shows the supplied times text and loads a remote image into the QR code
 * view with Glide. A loading view stays visible until the request either succeeds or fails, and
 * the close icon dismisses the popup.
 */
package app.welvovik.popup

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.welvovik.R
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.LoadingView
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DressAddQrCodePopup(context: Context, val times: String) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_dress_add_qr_code
    override fun onCreate() {
        super.onCreate()
        findViewById<CustomTextView>(R.id.tv_times).text = times
        val dismissView: ImageView = findViewById(R.id.iv_dismiss)
        val qrCodeView: ImageView = findViewById(R.id.iv_qrcode)
        val loadingView: LoadingView = findViewById(R.id.loadingView)
        // The loading view is made visible before the request starts, and both listener callbacks
        // hide it again.
        loadingView.visibility = View.VISIBLE
        Glide.with(this).load("https://cdn.example/apps/service/app_customer_service.png")
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    LogUtils.e("加载失败")
                    //终止动画
                    loadingView.clearAnimation()
                    loadingView.visibility = View.GONE
                    // Returning false lets Glide continue its normal failure handling on the
                    // target instead of treating the failure as consumed here.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    //终止动画
                    loadingView.clearAnimation()
                    loadingView.visibility = View.GONE
                    LogUtils.e("加载成功")
                    // Returning false lets Glide place the drawable into qrCodeView itself;
                    // returning true would leave the view empty.
                    return false
                }
            })
            .into(qrCodeView)
        dismissView.setOnClickListener {
            dismiss()
        }

    }
}
