/*
 * Presenter that sends JSON requests through OkhttpUtils from coroutines launched on the main
 * dispatcher and reports results to an EmoticonContract.View. delete and likeRecord only log what
 * comes back. meme and plaza share the same response handling: each response is parsed into
 * BaseResponseBean, a success passes the raw response string to memeSuccess, and a failure or a
 * request error calls memeFail.
 */
package app.welvovik.presenter

import android.content.Context

import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import com.hjq.toast.Toaster
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

class EmoticonContractImpl(view: EmoticonContract.View, context: Context, observable: Observable<ActivityEvent>) : EmoticonContract.Presenter {
    private val mViewObservable: Observable<ActivityEvent>
    internal val mView: EmoticonContract.View
    private val mContext: Context

    init {
        mView = view
        mContext = context
        mViewObservable = observable
        // Registers itself with the view during construction, so the view holds this presenter
        // once the constructor returns.
        view.setPresenter(this)
    }

    override fun start() {

    }

    override fun delete(id: Int) {
        val json = JSONObject()
        json.put("is_del", 1)
        CoroutineScope(Dispatchers.Main).launch {
            // The endpoint is Url.status with the id appended, so id 42 targets Url.status + "42";
            // the body only sets is_del to 1.
            OkhttpUtils().putJson(Url.status + id, json.toString(), { response -> LogUtils.e("删除:" + response) },
                    { exception -> })
        }
    }

    /**
     * The like request fixes likes_type to AI_GEN_IMG and passes isLike, likesId and moduleType
     * unchanged; the view gets no callback.
     */
    override fun likeRecord(isLike: Int, likesId: Int, moduleType: Int) {
        val json = JSONObject()
        json.put("is_like", isLike)
        json.put("likes_id", likesId)
        json.put("likes_type", "AI_GEN_IMG")
        json.put("module_type", moduleType)
        LogUtils.e("点赞传参:" + json)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.likes, json.toString(), { response -> LogUtils.e("点赞:" + response) },
                    { exception -> LogUtils.e("点赞", "请求失败: $exception") })
        }
    }

    /**
     * For page 1 and pageSize 20 the body is {"page":1,"page_size":20,"module_type":[14,15]};
     * isPlaza does not appear in it.
     */
    override fun meme(page: Int, pageSize: Int, isPlaza: Int) {
        val array = JSONArray()
        array.put(14)
        array.put(15)
        val json = JSONObject()
        json.put("page", page)
        json.put("page_size", pageSize)
        json.put("module_type", array)
        LogUtils.e("传参:$json")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.meme, json.toString(), { response ->
                val baseResponse = GsonUtils.fromJson(response, BaseResponseBean::class.java)!!
                if (baseResponse.success) {
                    mView.memeSuccess(response!!)
                } else {
                    Toaster.show(baseResponse.message)
                    mView.memeFail()
                }
            }, { exception ->
                LogUtils.e("MusicPlayActivity", "请求失败: $exception")
                mView.memeFail()
            })
        }
    }

    /**
     * This request differs from meme only in its endpoint and in sending the size under "limit"
     * instead of "page_size".
     */
    override fun plaza(page: Int, limit: Int) {
        val json = JSONObject()
        val array = JSONArray()
        array.put(14)
        array.put(15)
        json.put("page", page)
        json.put("limit", limit)
        json.put("module_type", array)
        LogUtils.e("传参:$json")
        CoroutineScope(Dispatchers.Main).launch {
            // Plaza results are delivered through the same meme callbacks
            OkhttpUtils().postJson(Url.plaza, json.toString(), { response ->
                val baseResponse = GsonUtils.fromJson(response, BaseResponseBean::class.java)!!
                if (baseResponse.success) {
                    mView.memeSuccess(response!!)
                } else {
                    Toaster.show(baseResponse.message)
                    mView.memeFail()
                }
            }, { exception ->
                LogUtils.e("请求失败: $exception")
                mView.memeFail()
            })
        }
    }

}
