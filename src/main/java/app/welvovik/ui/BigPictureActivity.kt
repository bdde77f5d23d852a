/*
 * Shows one picture full-screen, taken from the "picture" intent extra and loaded by Glide into a
 * photo view, with a loading view visible until Glide reports success or failure. Both the save
 * button and a long press on the image request the three media-read permissions through
 * XXPermissions. Only when every permission is granted and the extra is present is the picture
 * string handed to DownLoadPicture.
 */
package app.welvovik.ui

import com.bumptech.glide.load.DataSource
import android.Manifest
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.view.isVisible
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityBigPictureBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.utils.DownLoadPicture
import app.welvovik.utils.LogUtils
import com.bumptech.glide.load.engine.GlideException
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.hjq.permissions.XXPermissions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

@Route(path = "/home/big_picture/activity")
class BigPictureActivity : BaseBindingActivity<ActivityBigPictureBinding, BasePresenter>() {

    /**
     * Read once, on first access, when the intent is in place; null if the extra was not passed.
     */
    private val picture: String? by lazy {
        intent.getStringExtra("picture")
    }

    override val trackPageName: String
        get() = ""

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvSavePicture.setOnClickListener {
            // All three permissions go in one request; allGranted is true only when every one is
            // granted, so a partial grant only logs.
            XXPermissions.with(this)
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .permission(Manifest.permission.READ_MEDIA_AUDIO)
                .permission(Manifest.permission.READ_MEDIA_VIDEO)
                .interceptor(PermissionInterceptor()).request { _, allGranted ->
                    LogUtils.e("allGranted:$allGranted")
                    if (allGranted) {
                        picture?.let {
                            // The button path uses savePicture, while the long-press path below
                            // uses saveImage with the same string.
                            DownLoadPicture.savePicture(it, this)
                        }
                    }
                }
        }
        binding.photoView.setOnLongClickListener {
            XXPermissions.with(this)
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .permission(Manifest.permission.READ_MEDIA_AUDIO)
                .permission(Manifest.permission.READ_MEDIA_VIDEO)
                .interceptor(PermissionInterceptor()).request { _, allGranted ->
                    LogUtils.e("allGranted:$allGranted")
                    if (allGranted) {
                        picture?.let {
                            DownLoadPicture.saveImage(it, this)
                        }
                    }
                }
            // Returning true consumes the long press, so no click is also dispatched for this
            // gesture.
            true
        }
    }

    override fun initData() {
        // TextUtils.isEmpty treats null and "" alike, so neither starts a request and the loading
        // view keeps its layout state.
        if (!TextUtils.isEmpty(picture)) {
            // Shown before the request starts; each listener callback below hides it again.
            binding.loadingView.isVisible = true
            Glide.with(this).load(picture)
                .listener(object : RequestListener<Drawable> {
                    //图片加载失败
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        LogUtils.e("加载失败")
                        binding.loadingView.clearAnimation()
                        binding.loadingView.isVisible = false
                        // Returning false lets Glide go on with its default failure handling on
                        // the target.
                        return false
                    }

                    //图片加载成功
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.loadingView.clearAnimation()
                        binding.loadingView.isVisible = false
                        LogUtils.e("加载成功")
                        // Returning false lets Glide still set the drawable into photoView; true
                        // would skip that.
                        return false
                    }
                }).into(binding.photoView)
        }
    }

    /**
     * Nothing to register here; every listener is attached in initView.
     */
    override fun initListen() {

    }
}
