/*
 * Fetches what the life page shows for one pet and passes each outcome to its view. It holds no
 * state of its own besides the references given to the constructor. Each request method builds its
 * own call. GET replies are read through onSuccess and onFailure chains, while POSTs take a
 * success lambda and an error lambda. Replies are parsed into beans with GsonUtils, or with
 * JSONObject for the trip unread count. triggerDailyContent and periodicReport only log, so
 * nothing from them reaches the view.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.BluetoothUrl
import app.welvovik.base.Url
import app.welvovik.bean.CheckPetBindingBean
import app.welvovik.bean.DailyExInfoBean
import app.welvovik.bean.PetProFileBean
import app.welvovik.bean.ReportUnreadCountBean
import app.welvovik.bean.StartWithOwnerBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.hjq.toast.Toaster
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 生活圈首页 Presenter：宠物档案、每日运动、项圈绑定、出行和周报未读数。
 * Every request runs on the main dispatcher, so the view callbacks touch the UI directly. A reply
 * that cannot be parsed or reports no success goes to the matching Failed callback.
 */
class LifePagePresenterContractImpl(
    view: LifePagePresenterContract.View,
    context: Context,
    observable: Observable<FragmentEvent>
) : LifePagePresenterContract.Presenter {

    /**
     * Every result and dialog call goes back through this view.
     */
    private val mView: LifePagePresenterContract.View = view
    private val mContext: Context = context
    private val mViewObservable: Observable<FragmentEvent> = observable

    /**
     * The presenter hands itself to the view during construction, so the view has it as soon as
     * this object exists.
     */
    init {
        view.setPresenter(this)
    }

    /**
     * Nothing is loaded here; each request runs only when its own method is called.
     */
    override fun start() {
    }

    /**
     * 获取宠物档案
     */
    override fun profileInfo(petProfileId: Int, isShowDialog: Boolean) {
        // The dialog opens only when asked for, and both outcomes close it before the view hears
        // the result.
        if (isShowDialog) mView.showDialog()
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.profile, mapOf("pet_profile_id" to petProfileId))
                .onSuccess {
                    LogUtils.e("宠物档案:$it")
                    if (isShowDialog) mView.dismissDialog()
                    val bean = GsonUtils.fromJson(it, PetProFileBean::class.java)
                    val data = bean?.data
                    // Success needs all three: a parsed bean, success true and non-null data. For
                    // example, {"success":true,"data":null} goes to getProfileInfoFailed.
                    if (bean != null && bean.success && data != null) {
                        mView.getProfileInfoSuccess(data)
                    } else {
                        mView.getProfileInfoFailed()
                    }
                }.onFailure {
                    LogUtils.e("宠物档案获取失败:${it.message}")
                    if (isShowDialog) mView.dismissDialog()
                    // A network failure reaches the same failed callback as a rejected reply, so
                    // the view cannot tell the two apart.
                    mView.getProfileInfoFailed()
                }
        }
    }

    /**
     * 获取每日运动数据
     */
    override fun getDailyExInfo(petProfileId: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(BluetoothUrl.daily_ex_info, mapOf("pet_profile_id" to petProfileId))
                .onSuccess {
                    LogUtils.e("每日运动数据:$it")
                    val bean = GsonUtils.fromJson(it, DailyExInfoBean::class.java)
                    val data = bean?.data
                    // success == true on a nullable bean folds the unparsed case into the failed
                    // branch.
                    if (bean?.success == true && data != null) {
                        mView.getDailyExInfoSuccess(data)
                    } else {
                        mView.getDailyExInfoFailed()
                    }
                }.onFailure {
                    LogUtils.e("每日运动数据获取失败:${it.message}")
                    mView.getDailyExInfoFailed()
                }
        }
    }

    /**
     * 获取出行记录未读数量
     */
    override fun getUnreadCount() {
        CoroutineScope(Dispatchers.Main).launch {
            // Asked without a pet id, unlike the other reads here.
            OkhttpUtils().get(BluetoothUrl.unread_count)
                .onSuccess {
                    LogUtils.e("出行记录未读数量:$it")
                    // runCatching turns a body that is not JSON into null, which lands in the
                    // failed branch instead of throwing.
                    val json = runCatching { JSONObject(it) }.getOrNull()
                    if (json != null && json.optBoolean("success")) {
                        // optInt gives 0 for a missing unread_count, and ?: 0 covers a missing
                        // data object, so a success reply always yields a number.
                        mView.getUnreadCountSuccess(json.optJSONObject("data")?.optInt("unread_count") ?: 0)
                    } else {
                        mView.getUnreadCountFailed()
                    }
                }.onFailure {
                    LogUtils.e("出行记录未读数量获取失败:${it.message}")
                    mView.getUnreadCountFailed()
                }
        }
    }

    /**
     * 校验宠物是否绑定项圈
     */
    override fun checkPetBinding(petProfileId: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(BluetoothUrl.check_pet_binding, mapOf("pet_profile_id" to petProfileId))
                .onSuccess {
                    LogUtils.e("宠物绑定状态:$it")
                    // The same three checks as the profile decide success here.
                    val bean = GsonUtils.fromJson(it, CheckPetBindingBean::class.java)
                    val data = bean?.data
                    if (bean != null && bean.success && data != null) {
                        // The id goes back with the result, so the view can tell which pet it was.
                        mView.checkPetBindingSuccess(data, petProfileId)
                    } else {
                        mView.checkPetBindingFailed()
                    }
                }.onFailure {
                    LogUtils.e("宠物绑定状态获取失败:${it.message}")
                    mView.checkPetBindingFailed()
                }
        }
    }

    /**
     * 触发生成每日内容；结果只记日志，视图在之后的 getDailyExInfo 里读取
     */
    override fun triggerDailyContent(petProfileId: Int) {
        // The body has one field, for example {"pet_profile_id":12}, built before the coroutine
        // starts.
        val json = JSONObject()
        json.put("pet_profile_id", petProfileId)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.trigger_daily_content, json.toString(), {
                LogUtils.e("触发每日内容:$it")
            }, {
                LogUtils.e("触发每日内容失败:${it.message}")
            })
        }
    }

    /**
     * 获取周报未读数量
     */
    override fun reportUnreadCount(reportType: String, petProfileId: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            // Both values go with the same GET, the report type as a string beside the pet id.
            val params = mapOf("pet_profile_id" to petProfileId, "report_type" to reportType)
            OkhttpUtils().get(BluetoothUrl.report_unread_count, params)
                .onSuccess {
                    LogUtils.e("周报未读数量:$it")
                    val bean = GsonUtils.fromJson(it, ReportUnreadCountBean::class.java)
                    val data = bean?.data
                    if (bean != null && bean.success && data != null) {
                        mView.getReportUnreadCountSuccess(data)
                    } else {
                        mView.getReportUnreadCountFailed()
                    }
                }.onFailure {
                    LogUtils.e("周报未读数量获取失败:${it.message}")
                    mView.getReportUnreadCountFailed()
                }
        }
    }

    /**
     * 请求宠物周报，使服务端为该宠物生成最新一期；结果只记日志
     */
    override fun periodicReport(petProfileId: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            // The reply is never parsed; only the log shows whether it succeeded.
            OkhttpUtils().get(Url.periodic_report, mapOf("pet_profile_id" to petProfileId))
                .onSuccess {
                    LogUtils.e("宠物周报:$it")
                }.onFailure {
                    LogUtils.e("宠物周报获取失败:${it.message}")
                }
        }
    }

    /**
     * 与主人一起出行
     */
    override fun startWithOwner(deviceId: Int, safetyRadius: Int) {
        // Both ids are sent as JSON numbers, for example {"device_id":7,"safety_radius":500}, and
        // logged before the request goes out.
        val json = JSONObject()
        json.put("device_id", deviceId)
        json.put("safety_radius", safetyRadius)
        LogUtils.e("启动行程传参:$json")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(BluetoothUrl.start_with_owner, json.toString(), {
                LogUtils.e("启动行程:$it")
                val bean = GsonUtils.fromJson(it, StartWithOwnerBean::class.java)
                // All three must hold: a parsed bean, success true and present data.
                if (bean != null && bean.success && bean.data != null) {
                    mView.startWithOwnerSuccess(bean.data)
                } else {
                    // A rejected start shows the server's own message before the view is told.
                    Toaster.show(bean?.message)
                    mView.startWithOwnerFailed()
                }
            }, {
                LogUtils.e("启动行程失败:${it.message}")
                // A network error only notifies the view and shows no toast.
                mView.startWithOwnerFailed()
            })
        }
    }
}
