/*
 * Bottom sheet that shares a track by QQ, WeChat chat or WeChat Moments, or copies its link.
 * onCreate binds the layout and wires each row to a private helper; the three share rows first
 * report a code through callback and then run their share. Each helper builds its content from the
 * constructor values and catches any exception, logging it and showing a toast instead. Whether
 * link is empty picks the path each time: a music message or plain text for WeChat, and a copy or
 * a "no link" toast for the clipboard.
 */
package app.welvovik.popup

import android.content.Context
import android.content.Intent
import app.welvovik.R
import app.welvovik.databinding.PopupShareMusicBinding
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.WXShareManager
import app.welvovik.widget.setDebounceClickListener
import com.hjq.toast.Toaster
import com.lxj.xpopup.core.BottomPopupView

/**
 * link may be empty, and every share path checks it; image is passed on as the resource id of the
 * WeChat thumbnail.
 */
class ShareMusicPopup(context: Context, private val link: String, private val title: String, private val musicTitle: String, private val author: String, private val image: Int, val callback: (Int) -> Unit) :
    BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_share_music
    }

    /**
     * 构建分享文本内容
     */
    private fun buildShareText(): String {
        // An empty link drops the link paragraph, so the text still reads as a full message:
        // title, a dash and musicTitle on the first line, then the app signature.
        return if (link.isNotEmpty()) {
            "我正在听《$title》- $musicTitle\n\n点击链接收听：$link\n\n来自宠智灵音乐"
        } else {
            "我正在听《$title》- $musicTitle\n\n来自宠智灵音乐"
        }
    }

    /**
     * 复制链接到剪贴板
     */
    private fun copyLink() {
        // Clipboard errors are caught, so the user gets a retry toast instead of a crash.
        try {
            if (link.isNotEmpty()) {
                Helper.setPrimaryClip(context, link)
                Toaster.show(context.getString(R.string.copy_success))
                LogUtils.d("ShareMusicPopup", "复制链接成功: $link")
            } else {
                Toaster.show("暂无播放链接")
            }
        } catch (e: Exception) {
            LogUtils.e("ShareMusicPopup", "复制链接失败: ${e.message}")
            Toaster.show("复制失败，请稍后重试")
        }
    }

    /**
     * 检查应用是否已安装
     */
    private fun isAppInstalled(packageName: String): Boolean {
        return try {
            // Flag 0 asks for no extra package data; a missing package throws, and the catch turns
            // that into false.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 分享到QQ
     */
    private fun shareToQQ() {
        try {
            val shareText = buildShareText()
            
            // 尝试通过Intent分享到QQ
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareText)
                // setPackage limits delivery to that one app, so no chooser is shown.
                setPackage("com.tencent.mobileqq")
            }
            
            // Without QQ, the text goes to the system chooser, so another app can still receive
            // it.
            if (isAppInstalled("com.tencent.mobileqq")) {
                context.startActivity(intent)
                LogUtils.d("ShareMusicPopup", "分享到QQ成功")
            } else {
                // QQ未安装，尝试使用通用分享
                shareWithGenericApp("QQ")
            }
        } catch (e: Exception) {
            LogUtils.e("ShareMusicPopup", "分享到QQ失败: ${e.message}")
            Toaster.show("分享失败，请稍后重试")
        }
    }

    /**
     * 分享到微信
     */
    private fun shareToWeChat() {
        try {
            // With a link, WeChat gets a music message with the author and cover resource; without
            // one, only the text from buildShareText is sent. The false flag sends to a chat
            // rather than Moments.
            if (link.isNotEmpty()) {
                // 使用IWXAPI分享音乐
                WXShareManager.getInstance().shareMusicToWX(
                    title = title,
                    musicTitle = musicTitle,
                    musicUrl = link,
                    author = author,
                    thumbResourceId = image,
                    isToTimeline = false
                )
                LogUtils.d("ShareMusicPopup", "使用IWXAPI分享音乐到微信")
            } else {
                // 如果没有链接，分享文本内容
                val shareText = buildShareText()
                WXShareManager.getInstance().shareTextToWX(shareText, false)
                LogUtils.d("ShareMusicPopup", "使用IWXAPI分享文本到微信")
            }
        } catch (e: Exception) {
            LogUtils.e("ShareMusicPopup", "分享到微信失败: ${e.message}")
            Toaster.show("分享失败，请稍后重试")
        }
    }

    /**
     * 分享到微信朋友圈
     */
    private fun shareToWeChatMoments() {
        try {
            // Same branching as shareToWeChat; only the timeline flag differs, and true targets
            // Moments.
            if (link.isNotEmpty()) {
                // 使用IWXAPI分享音乐到朋友圈
                WXShareManager.getInstance().shareMusicToWX(
                    title = title,
                    musicTitle = musicTitle,
                    musicUrl = link,
                    author = author,
                    thumbResourceId = image,
                    isToTimeline = true
                )
                LogUtils.d("ShareMusicPopup", "使用IWXAPI分享音乐到朋友圈")
            } else {
                // 如果没有链接，分享文本内容
                val shareText = buildShareText()
                WXShareManager.getInstance().shareTextToWX(shareText, true)
                LogUtils.d("ShareMusicPopup", "使用IWXAPI分享文本到朋友圈")
            }
        } catch (e: Exception) {
            LogUtils.e("ShareMusicPopup", "分享到朋友圈失败: ${e.message}")
            Toaster.show("分享失败，请稍后重试")
        }
    }

    /**
     * 使用通用分享应用分享
     */
    private fun shareWithGenericApp(appName: String) {
        try {
            val shareText = buildShareText()
            
            // 使用系统分享Intent（会显示所有可用的分享应用）
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareText)
                putExtra(Intent.EXTRA_SUBJECT, "分享音乐")
            }
            
            // createChooser wraps the send intent, so the system shows the app list titled with
            // appName and does not go straight to a default handler.
            val shareIntent = Intent.createChooser(sendIntent, "分享到$appName")
            context.startActivity(shareIntent)
            LogUtils.d("ShareMusicPopup", "使用通用分享应用")
        } catch (e: Exception) {
            LogUtils.e("ShareMusicPopup", "通用分享失败: ${e.message}")
            Toaster.show("分享失败，请稍后重试")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView holds the inflated popup_share_music layout once super.onCreate has run.
        val binding = PopupShareMusicBinding.bind(popupImplView)

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        
        // 分享到QQ
        binding.layoutShareQq.setDebounceClickListener {
            // callback fires before the share is tried, so it is reported even if the share then
            // fails; QQ and WeChat chat report the same value.
            callback.invoke(6)
            shareToQQ()
        }
        
        // 分享到微信
        binding.layoutShareWechat.setDebounceClickListener {
            callback.invoke(6)
            shareToWeChat()
        }
        
        // 分享到朋友圈
        binding.layoutShareCircle.setDebounceClickListener {
            callback.invoke(7)
            shareToWeChatMoments()
        }
        
        // 复制链接
        binding.layoutCopyLink.setDebounceClickListener {
            // Copying the link does not invoke callback.
            copyLink()
        }
    }
}
