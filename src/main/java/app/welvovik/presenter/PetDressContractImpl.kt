/*
 * Presenter for the pet dress plaza. plaza builds a JSON body of page, limit, style and a
 * module_type list, posts it, and routes the response to plazaSuccess with the raw body or to
 * plazaFail. likeRecord posts a like or unlike and only logs the reply. Each request runs in a new
 * main-dispatcher coroutine scope around OkhttpUtils.postJson, and the constructor registers this
 * presenter with the view.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import com.hjq.toast.Toaster
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class PetDressContractImpl(
    view: PetDressContract.View,
    context: Context,
    observable: Observable<ActivityEvent>
) : PetDressContract.Presenter {
    private val mContext: Context = context
    val mView: PetDressContract.View
    private val mViewObservable: Observable<ActivityEvent> = observable

    init {
        this.mView = view
        mView.setPresenter(this)
    }

    override fun plaza(page: Int, limit: Int, style: String) {
        // plaza sends module_type as a one-element JSON array holding 12, while likeRecord sends
        // the same 12 as a plain number.
        var module_type = JSONArray()
        module_type.put(12)

        var jsonObject = JSONObject().apply {
            put("page", page)
            put("limit", limit)
            put("module_type", module_type)
            put("style", style)
        }
        LogUtils.e("传参:$jsonObject")

        CoroutineScope(Dispatchers.Main).launch {
            var okhttpUtils = OkhttpUtils()
            okhttpUtils.postJson(Url.plaza, jsonObject.toString(), {
                LogUtils.e("宠物穿搭:$it")
                val result = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                // A null parse result fails quietly, while success = false also shows the server's
                // message first. A transport error also ends in plazaFail, with nothing logged or
                // shown.
                if (result == null) {
                    mView.plazaFail()
                } else if (result.success) {
                    mView.plazaSuccess(it)
                } else {
                    Toaster.show(result.message)
                    mView.plazaFail()
                }
            }, {
                mView.plazaFail()
            })
        }
    }

    override fun likeRecord(isLike: Int, likesId: Int) {
        var jsonObject = JSONObject().apply {
            put("is_like", isLike)
            put("likes_id", likesId)
            put("likes_type", "AI_GEN_IMG")
            put("module_type", 12)
        }

        CoroutineScope(Dispatchers.Main).launch {
            var okhttpUtils = OkhttpUtils()
            // The reply is only logged, and the view gets no callback on either success or error.
            okhttpUtils.postJson(Url.likes, jsonObject.toString(), {
                LogUtils.e("点赞返回：$it")
            }, {

            })
        }
    }


    override fun start() {
    }
}
