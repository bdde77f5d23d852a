package app.welvovik.popup

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.welvovik.R
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.LoadingView
import com.bumptech.glide.b_2
import com.lxj.xpopup.core.CenterPopupView
import a0.a
import c0.q_2
import r0.h_2
import s0.j_2

/**
 * times is shown as given in tv_times.
 */
class DressAddQrCodePopup(context: Context, val times: String) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_dress_add_qr_code
    override fun onCreate() {
        super.onCreate()
        findViewById<CustomTextView>(R.id.tv_times).text = times
        val dismissView: ImageView = findViewById(R.id.iv_dismiss)
        val qrCodeView: ImageView = findViewById(R.id.iv_qrcode)
        val loadingView: LoadingView = findViewById(R.id.loadingView)
        // Shown before loading starts; both the failure and success callbacks hide it, so it never
        // keeps spinning after the load ends.
        loadingView.visibility = View.VISIBLE
        b_2.q(this).r("https://cdn.example/apps/service/app_customer_service.png")
            .f0(object : h_2<Drawable> {
                override fun onLoadFailed(
                    e: q_2?,
                    model: Any?,
                    target: j_2<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    LogUtils.e("加载失败")
                    //终止动画
                    loadingView.clearAnimation()
                    loadingView.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: j_2<Drawable>?,
                    dataSource: a,
                    isFirstResource: Boolean
                ): Boolean {
                    //终止动画
                    loadingView.clearAnimation()
                    loadingView.visibility = View.GONE
                    LogUtils.e("加载成功")
                    return false
                }
            })
            .d0(qrCodeView)
        // Closing is only wired to the dismiss icon here.
        dismissView.setOnClickListener {
            dismiss()
        }

    }
}
