/*
 * Presenter that turns view actions into HTTP calls and reports each outcome back to the view.
 * Every request runs in a new coroutine on the main dispatcher through a fresh OkhttpUtils
 * instance. Replies are parsed with GsonUtils, and the result goes to a matching success or
 * failure callback. Categories, check-in and check-in status show a loading indicator first and
 * dismiss it on both the success and the failure path; the other requests never touch it.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.CategoriesResponseBean
import app.welvovik.bean.TaskCollectionBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The view is the only shared state, and every callback goes to it.
 */
class FoodCouponsContractImpl(
    view: FoodCouponsContract.View,
    private val mContext: Context,
    private val mViewObservable: Observable<ActivityEvent>
) : FoodCouponsContract.Presenter {

    val mView: FoodCouponsContract.View = view

    init {
        // Registers this presenter with the view during construction, so the view can call back
        // into it from the moment the object exists.
        mView.setPresenter(this)
    }

    override fun start() {
    }

    override fun categories() {
        mView.showLoading()
        // A new CoroutineScope is made on each call, so earlier requests are not cancelled when
        // another one starts.
        CoroutineScope(Dispatchers.Main).launch {
            LogUtils.e("获取任务分类信息")
            LogUtils.e("请求URL：${Url.categories}")
            OkhttpUtils().get(Url.categories).onSuccess { result ->
                mView.dismiss()
                // An unparseable reply (null bean) and a reply whose success flag is false both
                // lead to the same failure callback. On success the view receives the raw JSON
                // string, not the parsed bean.
                val bean = GsonUtils.fromJson(result, CategoriesResponseBean::class.java)
                if (bean != null) {
                    if (bean.success) {
                        mView.getCategoriesSuccess(result)
                    } else {
                        mView.getCategoriesFailure()
                    }
                } else {
                    mView.getCategoriesFailure()
                }
            }.onFailure { e ->
                LogUtils.e("获取任务分类网络请求失败: ${e.message}")
                mView.dismiss()
                mView.getCategoriesFailure()
            }
        }
    }

    /**
     * Unlike the other requests, this one shows no loading indicator.
     */
    override fun getProducts(page: Int, limit: Int, status: String, priceRange:String?) {
        CoroutineScope(Dispatchers.Main).launch {
            LogUtils.e("获取商品列表，价格区间: ${priceRange}")
            // All query values are sent as strings. For example, page 2 and limit 20 are sent as
            // "2" and "20".
            val params = mutableMapOf<String, String>(
                "page" to page.toString(),
                "limit" to limit.toString(),
                "status" to status
            )
            // price_range is added only when it is non-null, so a null range sends just the three
            // base parameters.
            priceRange?.let {
                params["price_range"] = it
            }
            // The body goes to the view without being parsed, and its success flag is never
            // checked. Only a failed request triggers the failure callback.
            OkhttpUtils().get(Url.products, params).onSuccess {
                mView.getProductsSuccess(it)
            }.onFailure {
                mView.getProductsFailure()
            }
        }
    }

    override fun checkIn() {
        mView.showLoading()
        CoroutineScope(Dispatchers.Main).launch {
            LogUtils.e("执行签到操作")
            LogUtils.e("请求URL：${Url.check_in}")

            // The body is an empty JSON object. Of the two lambdas, the first handles the reply
            // text and the second handles the request error.
            OkhttpUtils().postJson(Url.check_in, "{}", {
                LogUtils.e("签到操作返回：${it}")
                mView.dismiss()
                val bean = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                if (bean != null) {
                    if (bean.success) {
                        mView.checkInSuccess(it)
                    } else {
                        LogUtils.e("签到操作失败：${bean.message}")
                        mView.checkInFailure()
                    }
                } else {
                    LogUtils.e("解析签到操作结果失败")
                    mView.checkInFailure()
                }
            },{
                LogUtils.e("签到操作网络请求失败: ${it.message}")
                mView.dismiss()
                mView.checkInFailure()
            })
        }
    }

    override fun getCheckInStatus() {
        mView.showLoading()
        CoroutineScope(Dispatchers.Main).launch {
            LogUtils.e("获取签到状态信息")
            LogUtils.e("请求URL：${Url.check_in_status}")
            OkhttpUtils().get(Url.check_in_status).onSuccess { result ->
                mView.dismiss()
                val bean = GsonUtils.fromJson(result, BaseResponseBean::class.java)
                if (bean != null) {
                    if (bean.success) {
                        mView.getCheckInStatusSuccess(result)
                    } else {
                        LogUtils.e("获取签到状态信息失败：${bean.message}")
                        mView.getCheckInStatusFailure()
                    }
                } else {
                    LogUtils.e("解析签到状态信息失败")
                    mView.getCheckInStatusFailure()
                }
            }.onFailure { e ->
                LogUtils.e("获取签到状态信息网络请求失败: ${e.message}")
                mView.dismiss()
                mView.getCheckInStatusFailure()
            }
        }
    }

    /**
     * No loading indicator is shown here, so neither path calls dismiss.
     */
    override fun getCreditAccount() {
        CoroutineScope(Dispatchers.Main).launch {
            LogUtils.e("请求URL：${Url.credit_account}")
            OkhttpUtils().get(Url.credit_account).onSuccess { result ->
                val bean = GsonUtils.fromJson(result, BaseResponseBean::class.java)
                if (bean != null) {
                    if (bean.success) {
                        mView.getCreditAccountSuccess(result)
                    } else {
                        LogUtils.e("获取积分账户信息失败：${bean.message}")
                        mView.getCreditAccountFailure()
                    }
                } else {
                    LogUtils.e("解析积分账户信息失败")
                    mView.getCreditAccountFailure()
                }
            }.onFailure { e ->
                LogUtils.e("获取积分账户信息网络请求失败: ${e.message}")
                mView.getCreditAccountFailure()
            }
        }
    }
    override fun claimReward(taskId: Int) {
        // The body is built before the coroutine starts. For example, taskId 7 produces
        // {"task_id":7}.
        val jsonBody = JSONObject()
        jsonBody.put("task_id", taskId)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.claim_reward, jsonBody.toString(), {
                LogUtils.e("领取任务奖励:${it}")
                val bean = GsonUtils.fromJson(it, TaskCollectionBean::class.java)
                // Success depends only on whether the reply parses into a TaskCollectionBean. No
                // success flag is checked, and the parsed bean itself is passed to the view.
                if (bean != null) {
                    mView.claimRewardSuccess(bean)
                } else {
                    mView.claimRewardFailure()
                }
            },{
                LogUtils.e("请求失败: ${it}")
                mView.claimRewardFailure()
            })
        }
    }
}
