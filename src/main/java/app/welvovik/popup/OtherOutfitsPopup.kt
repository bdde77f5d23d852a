/*
 * Bottom sheet that shows one plaza outfit item: a swipeable image carousel of its result_list, a
 * style icon and name, the user text, the creation time and a like count. onCreate reads every
 * value from itemsBean once and attaches all click handlers. The like toggle keeps its state in
 * local variables captured by its listener and reports each change through callback. The footer
 * button either shares the item, when its user_uuid equals the stored UUID, or opens the create
 * screen prefilled with this item's style; a confirmed share calls share and then isShareCallback.
 */
package app.welvovik.popup

import android.content.Context
import android.text.TextUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.adapter.OtherOutfitsAdapter
import app.welvovik.bean.BaseResponseBean
import app.welvovik.bean.PlazaBean
import app.welvovik.bean.StyleBean
import app.welvovik.base.Url
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.utils.DownLoadPicture
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.CustomTextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.XXPermissions
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.utils.BannerUtils
import com.zhpan.indicator.IndicatorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * callback receives the new like count and liked state after each tap; isShareCallback receives 1
 * once the owner confirms sharing.
 */
class OtherOutfitsPopup(
    context: Context,
    val itemsBean: PlazaBean.DataBean.ItemsBean,
    val callback: ((Int, Boolean) -> Unit),
    val isShareCallback: ((Int) -> Unit)
) :
    BottomPopupView(context) {
    /**
     * Created once and given to the banner as its page adapter in onCreate.
     */
    private val otherOutfitsAdapter by lazy {
        OtherOutfitsAdapter()
    }

    /**
     * fromAsset returns a Lottie task that loads the asset once; the lazy delegate reuses that
     * task on every like tap, and a listener added after loading finishes is called straight away.
     */
    private val communityCollectionAnim by lazy {
        LottieCompositionFactory.fromAsset(MainApplication.context, "community_collection.json")
    }

    /**
     * onCreate looks for the entry whose styleName equals itemsBean.style; the first entry doubles
     * as the fallback, so the order matters.
     */
    private val styleList by lazy {
        ArrayList<StyleBean>().apply {
            add(StyleBean(R.drawable.style_1, context.getString(R.string.style_1), "free"))
            add(
                StyleBean(
                    R.drawable.style_2,
                    context.getString(R.string.style_2), "office_professional"
                )
            )
            add(
                StyleBean(
                    R.drawable.style_3,
                    context.getString(R.string.style_3), "festive_holiday"
                )
            )
            add(
                StyleBean(
                    R.drawable.style_4,
                    context.getString(R.string.style_4), "fashion_trendsetter"
                )
            )
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_other_outfits
    }

    /**
     * Every view is bound from itemsBean here only once, so later changes to the bean do not show
     * until the popup is created again.
     */
    override fun onCreate() {
        val banner = findViewById<BannerViewPager<String>>(R.id.banner)
        val likeLayout = findViewById<LinearLayout>(R.id.lin_like)
        val indicatorView = findViewById<IndicatorView>(R.id.indicatorView)
        val tvStyleName = findViewById<CustomTextView>(R.id.tv_style_name)
        val tvUserText = findViewById<CustomTextView>(R.id.tv_user_text)
        val tvTime = findViewById<CustomTextView>(R.id.tv_time)
        val tvIsMy = findViewById<CustomTextView>(R.id.tv_is_my)
        val tvSaveAlbum = findViewById<CustomTextView>(R.id.tv_save_album)
        val ivLike = findViewById<LottieAnimationView>(R.id.iv_like)
        val tvLikesCount = findViewById<CustomTextView>(R.id.tv_likes_count)
        val layoutCreateShare = findViewById<ShapeLinearLayout>(R.id.layout_create_share)
        val ivDismiss = findViewById<ImageButton>(R.id.iv_dismiss)
        val ivStyle = findViewById<ImageView>(R.id.iv_style)

        itemsBean?.let {
            // These locals outlive onCreate because the like listener captures them; itemsBean
            // itself is never updated when the user toggles the like.
            var isLiked = it.isIs_liked
            var likesCount = it.likes_count
            tvStyleName.text = it.style
            // TextUtils.isEmpty is true for both null and "", so both cases hide the text view.
            if (TextUtils.isEmpty(it.user_text)) {
                tvUserText.visibility = GONE
            } else {
                tvUserText.text = it.user_text
                tvUserText.visibility = VISIBLE
            }

            // When no entry matches, for example for an unknown style value, the style_1 image
            // from the first entry is used instead.
            val styleBean = styleList.find { it.styleName == itemsBean.style }
            (styleBean ?: styleList.firstOrNull())?.styleImage?.let { it1 ->
                ivStyle.setBackgroundResource(
                    it1
                )
            }


            // Only the item's owner can share it; any other user gets the create-the-same-style
            // action.
            if (it.user_uuid == SharedPreferencesUtils.getUUID()) {
                //is_share为1，代表已经分享到社区，不能再分享
                if (it.is_share == 1) {
                    tvIsMy.setText(context.getString(R.string.shared_already))
                    layoutCreateShare.setOnClickListener {
                        Toaster.show(context.getString(R.string.shared_already))
                    }
                } else {
                    tvIsMy.setText(context.getString(R.string.share_community))
                    layoutCreateShare.setOnClickListener {
                        XPopup.Builder(context).asCustom(
                            BaseCenterPopup(
                                context,
                                context.getString(R.string.generate_content_analysis),
                                context.getString(R.string.is_it_publicly_available),
                                context.getString(R.string.not_needed_for_now),
                                context.getString(R.string.confirm_sharing)
                            ) {
                                // Here it is the Boolean from the confirmation popup; choosing
                                // "not needed" passes false and leaves everything as it was.
                                if (it) {
                                    LogUtils.e("确认")
                                    // The UI switches to "shared" as soon as the request is
                                    // launched, without waiting for the server; a failed response
                                    // only shows a toast from share.
                                    share(1, itemsBean.id)
                                    tvIsMy.setText(context.getString(R.string.shared_already))
                                    // Replacing the listener blocks a second share during this
                                    // popup's lifetime; further taps only show a toast.
                                    layoutCreateShare.setOnClickListener {
                                        Toaster.show(context.getString(R.string.shared_already))
                                    }
                                    // The value 1 matches the is_share value sent to the server.
                                    isShareCallback.invoke(1)
                                }
                            }
                        ).show()
                    }
                }

            } else {
                tvIsMy.setText(context.getString(R.string.create_the_same_style))
                tvIsMy.setCompoundDrawablesWithIntrinsicBounds(
                    resources.getDrawable(
                        R.drawable.icon_create_the_same_style,
                        null
                    ), null, null, null
                )
                // Starts the create screen for result with request code 100, prefilled with this
                // item's style and user_text.
                layoutCreateShare.setOnClickListener {
                    ARouter.getInstance().build("/home/create_pet_outfits/activity")
                        .withString("style", itemsBean.style)
                        .withString("user_text", itemsBean.user_text)
                        .navigation(activity, 100)
                }
            }

            // The starting icon reflects the liked state from the server; cancelAnimation stops
            // any Lottie playback before the static drawable is shown.
            if (isLiked) {
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.dress_like_y)
            } else {
                ivLike.cancelAnimation()
                ivLike.setImageResource(R.drawable.no_likes)
            }
            tvLikesCount.text = likesCount.toString()

            // Saving starts only when all three media permissions are granted; if any is denied,
            // nothing is saved.
            tvSaveAlbum.setOnClickListener {
                XXPermissions.with(context)
                    .permission(android.Manifest.permission.READ_MEDIA_IMAGES)
                    .permission(android.Manifest.permission.READ_MEDIA_AUDIO)
                    .permission(android.Manifest.permission.READ_MEDIA_VIDEO)
                    .interceptor(PermissionInterceptor())
                    .request { _, allGranted ->
                        LogUtils.e("allGranted:" + allGranted)
                        if (allGranted) {
                            lifecycleScope.launch {
                                // currentItem indexes banner.data, which holds the result_list
                                // passed to refreshData, so the saved image is the page being
                                // shown.
                                DownLoadPicture.saveImage(banner.data[banner.currentItem], activity)
                            }
                        }
                    }
            }

            tvTime.text = TimeUtils.convertToCurrentTimeYYMMHHmm(it.created_at)

            // These sizes go to setIndicatorSliderWidth below: dp_4 is the normal dot width and
            // dp_12 the width of the selected dot.
            val itemWidth = resources.getDimensionPixelOffset(R.dimen.dp_12)
            val itemHeight = resources.getDimensionPixelOffset(R.dimen.dp_4)
            // Ties the banner to this popup's lifecycle.
            banner.registerLifecycleObserver(lifecycle)
            banner.setAdapter(otherOutfitsAdapter)
            // With looping on and autoplay off, pages change only when swiped, and the last page
            // wraps round to the first.
            banner.setCanLoop(true)
            banner.setAutoPlay(false)
            banner.setOnPageClickListener({ _, position ->
                LogUtils.e("position:$position")
                // Opens the full-screen viewer with the image URL at the tapped position.
                ARouter.getInstance()
                    .build("/home/big_picture/activity")
                    .withString("picture", banner.data[position])
                    .navigation()
            }, true)
            //设置指示器属性
            banner.setIndicatorSlideMode(4)
            banner.setIndicatorSliderGap(BannerUtils.dp2px(6f))
            banner.setIndicatorView(indicatorView)
            banner.setIndicatorStyle(4)
            banner.setIndicatorSliderWidth(itemHeight, itemWidth)
            banner.setIndicatorSliderColor(
                banner.context.getColor(R.color.color_E7E7E7),
                banner.context.getColor(R.color.color_447EFF)
            )
            // create applies all the settings made above, so it must follow them; refreshData then
            // supplies result_list as the pages.
            banner.create()
            banner.refreshData(it.result_list)


            likeLayout.setOnClickListener {
                //isLiked 代表自己获取当前是否喜欢，isLiked取反是用户将要操作的意图
                isLiked = !isLiked
                // Example: with 5 likes and not liked, one tap gives liked and 6, and a second tap
                // gives not liked and 5 again.
                if (isLiked) {
                    likesCount++
                    tvLikesCount.text = likesCount.toString()
                    // Clears the background so that only the animation is visible while it plays.
                    ivLike.setBackgroundResource(0)
                    // A listener is added on each like tap; it sets the composition as soon as the
                    // asset is available, which may be before or after playAnimation is called.
                    communityCollectionAnim.addListener { composition ->
                        ivLike.setComposition(composition)
                    }
                    ivLike.loop(false)
                    ivLike.playAnimation()
                } else {
                    likesCount--
                    ivLike.cancelAnimation()
                    ivLike.setImageResource(R.drawable.no_likes)
                    tvLikesCount.text = likesCount.toString()
                }
                // Only the caller is told of the change; no request is made from this popup.
                callback.invoke(likesCount, isLiked)
            }
        }

        ivDismiss.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Sends a PUT with the JSON {"is_share": isShare} to Url.status followed by the item id; a
     * response whose success is false shows its message as a toast, and the failure callback does
     * nothing.
     */
    private fun share(isShare: Int, id: Int) {
        val json = JSONObject()
        json.put("is_share", isShare)
        // The request runs in a new scope on the main dispatcher, separate from the popup's
        // lifecycleScope.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().putJson(Url.status + id, json.toString(), {
                LogUtils.e("发布社区:$it")
                val baseResponseBean: BaseResponseBean =
                    GsonUtils.fromJson(it, BaseResponseBean::class.java)!!
                if (!baseResponseBean.success) {
                    Toaster.show(baseResponseBean.message)
                }
            }, {
            })
        }
    }
}
