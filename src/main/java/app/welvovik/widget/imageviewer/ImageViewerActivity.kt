/*
 * Shows the images listed in ImageViewerSpec in a full-screen pager, starting at its position,
 * with an optional "n/size" counter, and lets the user save the visible picture, share it to
 * WeChat or open a share popup. initView applies the orientation and then runs init, which
 * registers the page callback, installs the adapter and jumps to the start page. The callback
 * keeps currentPicture in step with the page on screen, and every button handler reads
 * currentPicture.
 */
package app.welvovik.widget.imageviewer

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ImageViewerActivityBinding
import app.welvovik.popup.PetEmoticonSharePopup
import app.welvovik.utils.DownLoadPicture
import app.welvovik.utils.LogUtils
import app.welvovik.utils.WXShareManager
import app.welvovik.widget.setDebounceClickListener
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch

class ImageViewerActivity : BaseBindingActivity<ImageViewerActivityBinding, BasePresenter>() {

    private lateinit var mAdapter: ImageViewerAdapter

    private var mSize: Int = 0

    var currentPicture: String =""


    private fun init() {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The string form of the list entry at the selected page becomes the picture every
                // button acts on.
                currentPicture = ImageViewerSpec.listData[position].toString()
                LogUtils.e("currentPicture:$currentPicture")
                // Picks the button label by suffix: "a.gif" gets save_gif, anything else gets
                // save_picture.
                if (currentPicture.endsWith("gif")) {
                    binding.tvSaveGif.text = getString(R.string.save_gif)
                } else {
                    binding.tvSaveGif.text = getString(R.string.save_picture)
                }

                if (isShowIndicator) {
                    updateIndicator(position, mSize)
                }
            }
        })

        ViewCompat.setTransitionName(binding.viewPager, "shared_element")

        mAdapter = ImageViewerAdapter(ImageViewerSpec.listData)
        // Seeds currentPicture before any page callback fires, so listData must hold at least one
        // entry.
        currentPicture = ImageViewerSpec.listData[0].toString()
        binding.viewPager.adapter = mAdapter
        mAdapter.setOnItemClickListener { view, position -> finishAfterTransition() }

        val position = ImageViewerSpec.position

        mSize = mAdapter.itemCount
        // A negative position leaves the pager on its first page.
        if (position >= 0 && mSize > 0) {
            binding.viewPager.setCurrentItem(position, false)
            // Called directly because isShowIndicator is still false here, so the callback fired
            // by setCurrentItem skips the counter.
            updateIndicator(position, mSize)
        }

        isShowIndicator = ImageViewerSpec.showIndicator && mSize > 0
        if (isShowIndicator) {
            binding.tvIndicator.visibility = View.VISIBLE
        }
    }

    private var isShowIndicator = false
    private fun updateIndicator(position: Int, size: Int) {
        // Position 2 of 5 shows "3/5"; coerceAtMost caps the first number, so position 7 of 5
        // shows "5/5".
        binding.tvIndicator.text = String.format("%s/%s",
            (position + 1).coerceAtMost(size), size
        )
    }

    override fun initListen() {
        binding.ivBack.setOnClickListener {
            finishAfterTransition()
        }

        binding.tvSaveGif.setDebounceClickListener {
            LogUtils.e("保存图片")
            DownLoadPicture.saveImage(currentPicture,this)
            Toaster.show("图片保存成功")
        }

        binding.tvSendToWechat.setDebounceClickListener {
            LogUtils.e("发送微信")
            // The share runs in lifecycleScope, so it is cancelled if the activity is destroyed.
            lifecycleScope.launch {WXShareManager.getInstance().shareImageToWX(currentPicture)}
        }
        binding.ivShare.setDebounceClickListener {

            XPopup.Builder(this).navigationBarColor(getColor(R.color.white))
                .asCustom(
                PetEmoticonSharePopup(this@ImageViewerActivity,currentPicture,ImageViewerSpec.modelType){
                    tasksComplete(it)
            }).show()
        }
    }

    override fun getTrackPageName(): String = ""

    override fun initView() {
        // The orientation is set before init builds the pager.
        requestedOrientation = ImageViewerSpec.orientation
        init()
    }

    override fun initData() {
    }
}
