/*
 * Presenter for the invite-friends screen. Each request method builds its parameters, calls
 * OkhttpUtils inside a new main-dispatcher coroutine, and reports the outcome to mView through a
 * matching success or failure callback. The view is linked at construction through setPresenter.
 * Only getInvitedUsers shows and dismisses a loading indicator. Most responses reach the view as
 * raw strings, while hasReferral and referralBind first parse theirs with GsonUtils.
 */
package app.welvovik.presenter

import android.content.Context

import app.welvovik.R
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.HasReferralBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import com.hjq.toast.Toaster

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class InviteFriendsContractImpl(
    internal val mView: InviteFriendsContract.View,
    internal val mContext: Context
) : InviteFriendsContract.Presenter {
    init {
        // Registers this presenter with the view as soon as it is built, so the view can send
        // requests without a separate wiring step.
        mView.setPresenter(this)
    }

    override fun start() {

    }

    override fun getInvitedUsers(page: Int, perPage: Int) {
        //获取被邀请用户列表
        mView.showLoading()
        // Each call starts its own scope on Dispatchers.Main, so the view callbacks below run on
        // the main thread; the scope is not tied to a lifecycle and nothing here cancels it.
        CoroutineScope(Dispatchers.Main).launch {
            val hashMap = LinkedHashMap<String, String>()
            hashMap["page"] = page.toString()
            hashMap["per_page"] = perPage.toString()
            val result = OkhttpUtils().get(Url.invited_users,hashMap)
            result.onSuccess {
                // dismissLoading runs on both branches, so the indicator from showLoading is
                // cleared before either result callback.
                mView.dismissLoading()
                mView.getInvitedUsersSuccess(it)
            }.onFailure {
                mView.dismissLoading()
                LogUtils.e("获取被邀请用户列表失败："+it.message)
                mView.getInvitedUsersFailure()
            }
        }
    }

    override fun getProducts(
        page: Int,
        limit: Int,
        status: String,
        priceRange: String?
    ) {
        //获取商品列表
        CoroutineScope(Dispatchers.Main).launch {
            LogUtils.e("获取商品列表，价格区间: $priceRange")
            val hashMap: MutableMap<String, String> = LinkedHashMap()
            hashMap["page"] = page.toString()
            hashMap["limit"] = limit.toString()
            hashMap["status"] = status
            // A null priceRange leaves price_range out of the query, so only page, limit and
            // status are sent.
            if (priceRange != null) {
                hashMap["price_range"] = priceRange
            }

            // No loading indicator is shown and failures are not logged here; the view only
            // receives getProductsFailure.
            OkhttpUtils().get(Url.products, hashMap)
                .onSuccess { result ->
                mView.getProductsSuccess(result)
            }.onFailure {
                mView.getProductsFailure()
            }
        }
    }


    override fun getReferralCode() {
        //获取推荐码
        CoroutineScope(Dispatchers.Main).launch {
            val result = OkhttpUtils().get(Url.referral_code)
            result.onSuccess {
                mView.getReferralCodeSuccess(it)
            }.onFailure {
                LogUtils.e("获取推荐码失败："+it.message)
                mView.getReferralCodeFailure()
            }

        }
    }

    override fun hasReferral() {
        //检查是否有推荐关系
        CoroutineScope(Dispatchers.Main).launch {
            val result = OkhttpUtils().get(Url.has_referral)
            result.onSuccess {
                LogUtils.e("检查是否有推荐关系:"+it)
                // A has_referral of 0 calls hasReferral and any other value calls notHasReferral;
                // a null bean, null data or a failed request also end in notHasReferral.
                val hasReferralBean = GsonUtils.fromJson(it, HasReferralBean::class.java)
                if (hasReferralBean!=null){
                    if (hasReferralBean.data!=null){
                        if (hasReferralBean.data!!.has_referral==0){
                            mView.hasReferral()
                        }else{
                            mView.notHasReferral()
                        }
                    }else{
                        mView.notHasReferral()
                    }
                }else{
                    mView.notHasReferral()
                }
            }.onFailure {
                mView.notHasReferral()
                LogUtils.e("检查是否有推荐关系:"+ it)
            }
        }
    }

    override fun referralBind(referralCode: String) {
        //绑定推荐码
        val json = JSONObject()
        json.put("referral_code",referralCode)
        LogUtils.e("参数:"+json)
        CoroutineScope(Dispatchers.Main).launch {
            // postJson takes success and error lambdas instead of returning a Result as get does.
            OkhttpUtils().postJson(
                Url.referral_bind,
                json.toString(),
                { result ->
                    LogUtils.e("邀请好友:"+result)
                    val baseBean =
                        GsonUtils.fromJson(result, BaseResponseBean::class.java)
                    // A true success flag calls referralBindSuccess and a false one shows a toast;
                    // a null bean or a request error gives the view no callback, and errors are
                    // only logged.
                    if (baseBean!=null){
                        if (baseBean.success){
                            mView.referralBindSuccess()
                        }else{
                            Toaster.show(mContext.getString(R.string.invitation_code_does_not_exist))
                        }
                    }
                },
                {
                    LogUtils.e("邀请好友:"+it)
                }
            )

        }
    }


}
