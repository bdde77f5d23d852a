/*
 * Runs the invite-friends screen by sending requests through mPresenter and drawing each answer in
 * a matching callback. The calls in initView and initData request products, the user's referral
 * code, whether a referral is bound and the first six invited users. Each success callback parses
 * raw JSON with GsonUtils and updates its part of the layout. The share and copy buttons get their
 * handlers only after the referral code arrives. Products are grouped into three credit-price
 * bands, and each band shows up to three tappable images.
 */
package app.welvovik.ui.coupon

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import app.welvovik.R
import app.welvovik.adapter.InvitationAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.InvitedUsersBean
import app.welvovik.bean.ProductBean
import app.welvovik.bean.ProductItem
import app.welvovik.bean.ReferralCodeBean
import app.welvovik.databinding.ActivityInviteFriendsBinding
import app.welvovik.popup.ActivityRulesPopup
import app.welvovik.popup.InviteFriendsPopup
import app.welvovik.presenter.InviteFriendsContract
import app.welvovik.presenter.InviteFriendsContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.LinearItemDecoration
import app.welvovik.widget.dp
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drake.softinput.setWindowSoftInput
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

/**
 * 邀请好友
 */
@Route(path = "/food/invite_friends/activity")
class InviteFriendsActivity : BaseBindingActivity<ActivityInviteFriendsBinding, InviteFriendsContract.Presenter>() , InviteFriendsContract.View {

    /**
     * Built lazily and used in two places: initView attaches it to the list, and
     * getInvitedUsersSuccess fills it through setList.
     */
    private val invitationAdapter by lazy { InvitationAdapter() }

    override fun initView() {
        // The created object is not stored here, and within this class mPresenter is set only in
        // setPresenter, so every mPresenter?. call is skipped while it is still null.
        InviteFriendsContractImpl(this, this)
        // 设置邀请列表
        binding.invitationList.layoutManager = LinearLayoutManager(this@InviteFriendsActivity)
        binding.invitationList.adapter = invitationAdapter
        binding.invitationList.addItemDecoration(
            LinearItemDecoration(
                20.dp,
                true
            )
        )

        // 软键盘弹出时调整布局
        this@InviteFriendsActivity.setWindowSoftInput(
            binding.etInvitationCode,
            binding.mainLayout,
            binding.etInvitationCode
        )

        // Asks for page 1 with up to 50 active products and an empty price range;
        // getProductsSuccess receives the answer and splits it into the three price rows.
        mPresenter?.getProducts(page = 1, limit = 50, status = "active", priceRange = "")
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener { this@InviteFriendsActivity.finish() }

        // 活动规则
        binding.tvRule.setDebounceClickListener {
            XPopup.Builder(this)
                .navigationBarColor(this.getColor(R.color.white)) // 设置导航栏颜色
                .isLightStatusBar(true)
                .asCustom(ActivityRulesPopup(this@InviteFriendsActivity))
                .show()
        }

        // 更多
        binding.ivMoreLoveProducts.setDebounceClickListener {
            // All three "more" icons and tvMoreProduct open the same welfare hut route.
            ARouter.getInstance()
                .build("/food/welfare_hut/activity")
                .navigation()
        }
        binding.ivMoreRedEnvelopeProducts.setDebounceClickListener {
            ARouter.getInstance()
                .build("/food/welfare_hut/activity")
                .navigation()
        }
        binding.ivMoreGiftBoxProducts.setDebounceClickListener {
            ARouter.getInstance()
                .build("/food/welfare_hut/activity")
                .navigation()
        }

        // 查看全部
        binding.tvViewAll.setDebounceClickListener {
            ARouter.getInstance()
                .build("/food/my_invitation/activity")
                .navigation()
        }

        // 绑定推荐码 确认
        binding.tvConfirm.setDebounceClickListener {
            val invitationCode = binding.etInvitationCode.text.toString().trim()
            // A code that is blank after trimming or shorter than 5 characters gets the "does not
            // exist" toast here and is never sent; for example "ab12" stops here and "ab123" goes
            // on to the presenter.
            if (TextUtils.isEmpty(invitationCode) || invitationCode.length < 5) {
                // 提示
                Toaster.show(getString(R.string.invitation_code_does_not_exist))
                return@setDebounceClickListener
            }
            // If the bind succeeds, referralBindSuccess hides layoutHelpTa.
            mPresenter?.referralBind(invitationCode)
        }

        // 更多商品
        binding.tvMoreProduct.setDebounceClickListener {
            ARouter.getInstance()
                .build("/food/welfare_hut/activity")
                .navigation()
        }
    }

    override fun showLoading() {
        this@InviteFriendsActivity.showDialog()
    }

    override fun dismissLoading() {
        this@InviteFriendsActivity.dismissDialog()
    }

    override fun setPresenter(presenter: BasePresenter) {
        // This is an unchecked cast, so a presenter that does not implement
        // InviteFriendsContract.Presenter throws ClassCastException here.
        this.mPresenter = presenter as InviteFriendsContract.Presenter
    }

    /**
     * Returns an empty page name for tracking.
     */
    override fun getTrackPageName(): String = ""

    override fun initData() {
        // 获取用户推荐码
        mPresenter?.getReferralCode()
        // 检查是否绑定推荐码
        mPresenter?.hasReferral()
        // 获取我的邀请列表
        mPresenter?.getInvitedUsers(page = 1, perPage = 6)
    }

    override fun getReferralCodeSuccess(result: String) {
        LogUtils.e("获取推荐码成功：$result")
        // If parsing gives null or success is false, the code only logs, and the code label and
        // the three button handlers below stay unset.
        val bean = GsonUtils.fromJson(result, ReferralCodeBean::class.java)
        if (bean != null) {
            if (bean.success) {
                // A missing data object or code becomes "", so the label and both popups get an
                // empty string instead of null.
                val referralCode = bean.data?.referralCode ?: ""

                // 显示邀请码
                binding.tvInvitationCode.text = referralCode

                // 添加好友：弹出邀请弹窗
                binding.ivAddFriend.setDebounceClickListener {
                    XPopup.Builder(this)
                        .navigationBarColor(this.getColor(R.color.white)) // 设置导航栏颜色
                        .isLightStatusBar(true)
                        .asCustom(
                            InviteFriendsPopup(
                                this@InviteFriendsActivity,
                                referralCode
                            ) { taskId ->
                                this@InviteFriendsActivity.tasksComplete(taskId)
                            }
                        )
                        .show()
                }

                // 复制邀请码
                binding.tvCopy.setDebounceClickListener {
                    // Copies the label's current text rather than the captured referralCode, so
                    // any later change to the label is what gets copied.
                    Helper.setPrimaryClip(this@InviteFriendsActivity, binding.tvInvitationCode.text.toString().trim())
                    Toaster.show(this@InviteFriendsActivity.getString(R.string.copy_success))
                }

                // 立即邀请好友
                binding.btnInviteFriendsNow.setDebounceClickListener {
                    XPopup.Builder(this)
                        .navigationBarColor(this.getColor(R.color.white)) // 设置导航栏颜色
                        .isLightStatusBar(true)
                        .asCustom(
                            InviteFriendsPopup(
                                this@InviteFriendsActivity,
                                referralCode
                            ) { taskId ->
                                this@InviteFriendsActivity.tasksComplete(taskId)
                            }
                        )
                        .show()
                }
            } else {
                // This branch only logs; the screen shows no message to the user.
                LogUtils.e("获取推荐码失败：success=${bean.success}, error_code=${bean.errorCode}, message=${bean.message}")
            }
        } else {
            LogUtils.e("解析推荐码数据失败：返回数据为空")
        }
    }

    override fun getReferralCodeFailure() {
        LogUtils.e("获取推荐码失败")
    }

    override fun hasReferral() {
        // 已经绑定推荐码
        binding.layoutHelpTa.visibility = View.VISIBLE
    }

    override fun notHasReferral() {
        // 没有绑定推荐码
        binding.layoutHelpTa.visibility = View.GONE
    }

    override fun referralBindSuccess() {
        // 绑定成功
        Toaster.show("绑定成功")
        binding.layoutHelpTa.visibility = View.GONE
    }

    override fun getProductsSuccess(result: String) {
        LogUtils.e("获取所有商品:$result")
        val bean = GsonUtils.fromJson(result, ProductBean::class.java)
        // If the bean or its data is null, the three product rows are left as they were, not
        // cleared.
        bean?.data?.let { data ->
            val products = data.items ?: emptyList()
            // 根据商品积分价格过滤并添加商品到对应布局

            // 0 ~ 800
            val productsLove = products
                .filter { it.price_credits <= 800 }
                .take(3)
            addProductsToLayout(productsLove, binding.layoutProductLove, "layout_product_love")

            // 800 ~ 2400
            val productsRedEnvelope = products
                .filter { it.price_credits > 800 && it.price_credits <= 2400 }
                .take(3)
            addProductsToLayout(productsRedEnvelope, binding.layoutProductRedEnvelope, "layout_product_red_envelope")

            // 2400 ~ 4000
            val productsGiftBox = products
                .filter { it.price_credits > 2400 && it.price_credits <= 4000 }
                .take(3)
            addProductsToLayout(productsGiftBox, binding.layoutProductMoreGiftBox, "layout_product_more_gift_box")
        }
    }

    /**
     * On failure the product rows keep whatever they showed before.
     */
    override fun getProductsFailure() {
    }

    override fun getInvitedUsersSuccess(result: String) {
        LogUtils.e("获取被邀请用户列表成功：$result")
        val bean = GsonUtils.fromJson(result, InvitedUsersBean::class.java)
        if (bean != null) {
            // A null bean, null data, null list or empty list all lead to empty().
            val invitedUsers = bean.data?.invitedUsers
            if (invitedUsers != null) {
                // 累计获得（邀请人数 * 800）
                val total = bean.data?.total ?: 0
                // Uses data.total, not the list size, which is capped by the perPage of 6; for
                // example total 5 shows "4000". A null total shows "0".
                binding.tvCumulativeAcquisition.text = (total * 800).toString()

                // 根据数据是否为空显示不同的状态
                if (invitedUsers.isNotEmpty()) {
                    // 有数据才显示列表，其他情况显示空状态
                    invitationAdapter.setList(invitedUsers)
                    binding.invitationList.visibility = View.VISIBLE

                    binding.tvNoFriends.visibility = View.GONE
                    binding.ivAddFriend.visibility = View.GONE

                    // 根据总人数决定是否显示"最近记录"
                    if (total > 6) {
                        binding.tvViewAll.visibility = View.VISIBLE // 查看全部
                        binding.tvShowRecentRecords.visibility = View.VISIBLE // 最近记录
                    } else {
                        binding.tvViewAll.visibility = View.GONE // 查看全部
                        binding.tvShowRecentRecords.visibility = View.GONE // 最近记录
                    }
                } else {
                    // 空数据时，显示空状态
                    this@InviteFriendsActivity.empty()
                }
            } else {
                // 无数据时，显示空状态
                this@InviteFriendsActivity.empty()
            }
        } else {
            // 无数据时，显示空状态
            this@InviteFriendsActivity.empty()
        }
    }

    override fun getInvitedUsersFailure() {
        // 无数据时，显示空状态
        this@InviteFriendsActivity.empty()
    }

    // 无邀请数据时显示空状态
    private fun empty() {
        // tvViewAll and tvCumulativeAcquisition are not touched here, so they keep any values from
        // an earlier answer.
        binding.invitationList.visibility = View.GONE
        binding.tvShowRecentRecords.visibility = View.GONE

        binding.tvNoFriends.visibility = View.VISIBLE
        binding.ivAddFriend.visibility = View.VISIBLE // 添加朋友
    }

    /**
     * 将商品图片添加到容器布局中
     * 
     * @param products 要显示的商品列表
     * @param containerLayout 容器布局
     * @param layoutName 布局名称（用于日志）
     */
    private fun addProductsToLayout(
        products: List<ProductItem>,
        containerLayout: LinearLayout,
        layoutName: String
    ) {
        // 清空容器中的所有子视图
        containerLayout.removeAllViews()
        
        if (products.isEmpty()) {
            LogUtils.d("${layoutName}: 没有符合条件的商品")
            return
        }

        // 计算图片大小和间距
        val imageSize = 80.dp // 图片大小 80dp
        // Three images take 3 × 80 + 2 × 12 = 264dp of row width.
        val spacing = 12.dp // 间距 12dp
        
        products.forEachIndexed { index, product ->
            // 创建 AppImageView
            val imageView = AppImageView(this)
            
            // 设置布局参数
            val params = LinearLayout.LayoutParams(imageSize, imageSize)
            // Every image except the last gets a right margin, so there is no trailing gap after
            // the last one.
            if (index < products.size - 1) {
                // 不是最后一张图片，添加右侧间距
                params.rightMargin = spacing
            }
            imageView.layoutParams = params
            
            // 设置圆角
            imageView.setCornerRadius(12.dp)
            // The view's own corner settings are applied, and Glide also rounds the bitmap with a
            // 12dp RoundedCorners transform.
            imageView.setRoundedCorners(15)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            
            // Loads main_image and shows transition_page both while loading and when the load
            // fails.
            Glide.with(this@InviteFriendsActivity)
                .load(product.main_image)
                .placeholder(R.drawable.transition_page)
                .error(R.drawable.transition_page)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(12.dp)))
                .into(imageView)
            
            // 绑定点击事件
            imageView.setDebounceClickListener {
                // Opens the product detail route with the product's id passed as the Int extra
                // "id".
                ARouter.getInstance()
                    .build("/food/product_detail/activity")
                    .withInt("id", product.id)
                    .navigation()
            }
            
            // 添加到容器
            containerLayout.addView(imageView)
        }
        
        // The logged count equals the number of images added to this row.
        LogUtils.d("成功添加${products.size}个商品到${layoutName}")
    }
}
