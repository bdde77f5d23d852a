/*
 * Requests a pet motion analysis report from the server and passes the outcome to a view. The init
 * block stores the view, context and lifecycle observable, then registers this presenter with the
 * view. getMotionAnalysis shows a dialog and posts a JSON body through OkhttpUtils from a
 * Main-dispatcher coroutine. Each of its two callbacks dismisses the dialog before calling exactly
 * one view result method.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.BluetoothUrl
import app.welvovik.bean.MotionAnalysisBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.properties.Delegates

/***********
 *Desc: 行为分析详情Presenter
 * *********/
class BehaviorAnalysisDetailsContractImpl(
    view: BehaviorAnalysisDetailsContract.View,
    context: Context,
    observable: Observable<ActivityEvent>
) : BehaviorAnalysisDetailsContract.Presenter {
    /**
     * Delegates.notNull throws IllegalStateException on any read before the init block assigns it.
     */
    private var mContext: Context by Delegates.notNull()
    internal var mView: BehaviorAnalysisDetailsContract.View by Delegates.notNull()
    private var mViewObservable: Observable<ActivityEvent> by Delegates.notNull()

    override fun start() {

    }

    init {
        mView = view
        mContext = context
        mViewObservable = observable
        // The properties above are set before this call, so the view can use the presenter
        // straight away.
        mView.setPresenter(this)
    }

    override fun getMotionAnalysis(petProfileId: Int, contentType: Int, data: String) {
        mView.showDialog()
        CoroutineScope(Dispatchers.Main).launch {
            val map = mutableMapOf<String, Any>()
            map["content_type"] = contentType
            map["data_date"] = data
            map["pet_profile_id"] = petProfileId
            val jsonObject = JSONObject()
            // The posted body holds three keys, and data_date takes the data argument exactly as
            // given.
            jsonObject.put("content_type", contentType) // 内容类型
            jsonObject.put("data_date", data) // 日期
            jsonObject.put("pet_profile_id", petProfileId) // 宠物档案ID
            LogUtils.e("生成宠物运动分析报告传参:$jsonObject")

            CoroutineScope(Dispatchers.Main).launch {
                OkhttpUtils().postJson(BluetoothUrl.motion_analysis, jsonObject.toString(),
                    { it ->
                        mView.dismissDialog()
                        LogUtils.e("生成宠物运动分析报告:$it")
                        val bean = GsonUtils.fromJson(it, MotionAnalysisBean::class.java)
                        // Success is reported only when parsing yields a bean whose success flag
                        // is true; a null bean or a false flag both go to getMotionAnalysisFailed.
                        bean?.let {
                            if (bean.success) {
                                mView.getMotionAnalysisSuccess(bean.data)
                            } else {
                                mView.getMotionAnalysisFailed()
                            }
                        } ?: mView.getMotionAnalysisFailed()
                    },
                    {
                        mView.dismissDialog()
                        LogUtils.e("生成宠物运动分析接口:${BluetoothUrl.motion_analysis}")
                        LogUtils.e("生成宠物运动分析失败:${it}")
                        mView.getMotionAnalysisFailed()
                    })
            }
        }
    }
}
