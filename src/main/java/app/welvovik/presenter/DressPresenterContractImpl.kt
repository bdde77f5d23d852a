/*
 * Presenter that turns each screen request into an HTTP call through OkHttpUtil and routes the
 * reply back to the view. Creating it registers it with the view through setPresenter. Session
 * start, create, retry and collect build JSON bodies with org.json. List, prompt and query
 * requests pass key/value pairs to getJson, and the image goes as a form upload. Most callbacks
 * hand the raw JSON string to the view to parse. Failures mostly end in the parameterless onError,
 * but the task-list requests only close their dialog.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.Parameters
import app.welvovik.base.Url
import app.welvovik.bean.BaseResponseBean
import app.welvovik.bean.SessionStartBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkHttpUtil
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DressPresenterContractImpl(
    view: DressPresenterContract.View,
    context: Context,
    observable: Observable<ActivityEvent>
) : DressPresenterContract.Presenter {

    private val mView: DressPresenterContract.View
    private val mContext: Context
    private val mViewObservable: Observable<ActivityEvent>

    init {
        mContext = context
        mView = view
        mViewObservable = observable
        // Kotlin runs property initialisers and init blocks in declaration order, so onUpload,
        // declared further down, is not yet set while setPresenter runs. The view must not call
        // uploadImage from inside setPresenter.
        mView.setPresenter(this)
    }

    override fun start() {
    }

    @Throws(JSONException::class)
    override fun sessionStart(content: String, petProfileId: Int, costType: Int, moduleType: Int) {
        // Example: content "hi", costType 1, moduleType 2 and petProfileId 5 give one JSON object
        // with those four values under the Parameters key names.
        val param = JSONObject()
        param.put(Parameters.content, content)
        param.put(Parameters.cost_type, costType)
        param.put(Parameters.moduleType, moduleType)
        param.put(Parameters.petProfileId, petProfileId)
        OkHttpUtil.postJson(Url.session_start, param.toString(), object : OkHttpUtil.OnDataListener {
            override fun onResponse(url: String?, json: String?, session: String?) {
                LogUtils.e("开始$json")
                // The parsed bean is asserted non-null. On success, both medical_record_id and
                // session_id must be present, or the !! throws instead of reaching onError.
                val data = GsonUtils.fromJson(json, SessionStartBean::class.java)!!
                if (data.isSuccess) {
                    mView.sessionStartSuccess(
                        content,
                        data.data?.medical_record_id!!,
                        data.data?.session_id!!
                    )
                } else mView.onError()
            }

            override fun onFailure(url: String?, error: String?) {
                LogUtils.e("url:$url error:$error ")
                mView.onError()
            }
        })
    }

    override fun taskList(
        page: Int,
        limit: Int,
        styleName: String,
        isCollect: String,
        status: String
    ) {
        LogUtils.e("styleName:$styleName")
        // The dialog is dismissed first in both callbacks, before parsing, so it closes even if
        // parsing throws.
        mView.showAIDialog()
        // After the listener, getJson takes alternating key and value strings; here there are five
        // pairs. Numbers become strings, so page 1 and limit 20 are sent as "1" and "20". The
        // status key is a literal rather than a Parameters constant.
        OkHttpUtil.getJson(
            Url.task_list,
            object : OkHttpUtil.OnDataListener {
                override fun onResponse(url: String?, json: String?, session: String?) {
                    LogUtils.e("获取图生图任务列表:$json")
                    mView.dismissAIDialog()
                    val data = GsonUtils.fromJson(json, BaseResponseBean::class.java)!!
                    // A reply whose success flag is false produces no view callback at all, not
                    // even onError.
                    if (data.success) mView.taskListSuccess(json!!)
                }

                override fun onFailure(url: String?, error: String?) {
                    LogUtils.e("获取图生图任务列表错误:$error")
                    mView.dismissAIDialog()
                }
            },
            Parameters.page, "$page",
            Parameters.limit, "$limit",
            Parameters.styleName, styleName,
            Parameters.isCollect, isCollect,
            "status", status
        )
    }

    /**
     * Same endpoint and handling as the five-filter overload, but only the collect filter is sent.
     */
    override fun taskList(isCollect: String) {
        LogUtils.e("isCollect:$isCollect")
        mView.showAIDialog()
        OkHttpUtil.getJson(
            Url.task_list,
            object : OkHttpUtil.OnDataListener {
                override fun onResponse(url: String?, json: String?, session: String?) {
                    LogUtils.e("获取图生图任务列表:$json")
                    mView.dismissAIDialog()
                    val data = GsonUtils.fromJson(json, BaseResponseBean::class.java)!!
                    if (data.success) mView.taskListSuccess(json!!)
                }

                override fun onFailure(url: String?, error: String?) {
                    LogUtils.e("获取图生图任务列表错误:$error")
                    mView.dismissAIDialog()
                }
            },
            Parameters.isCollect, isCollect
        )
    }

    override fun stylePrompts(styleName: String) {
        OkHttpUtil.getJson(
            Url.stylePrompts,
            object : OkHttpUtil.OnDataListener {
                override fun onResponse(url: String?, json: String?, session: String?) {
                    LogUtils.e("获取风格提示词:$json")
                    // There is no success check here: any reply body is passed on, and a null body
                    // throws at the !!.
                    mView.stylePromptsSuccess(json!!)
                }

                override fun onFailure(url: String?, error: String?) {
                    LogUtils.e("获取风格提示词失败:$error")
                    mView.onError()
                }
            },
            Parameters.styleName, styleName
        )
    }

    override fun uploadImage(imagePath: String) {
        // Fixed values for this upload: type 1, business "2", scene "1".
        val uploadType = 1
        val businessId = "2"
        val sceneId = "1"
        OkHttpUtil.postFORM(
            Url.upload_image,
            uploadType,
            businessId,
            sceneId,
            File(imagePath),
            onUpload,
            object : OkHttpUtil.OnDataListener {
                override fun onResponse(url: String?, json: String?, session: String?) {
                    LogUtils.e("图片上传:$json")
                    // A null body is dropped, so the view gets neither uploadImageSuccess nor
                    // onError.
                    if (json != null) {
                        mView.uploadImageSuccess(json)
                    }
                }

                override fun onFailure(url: String?, error: String?) {
                    mView.onError()
                }
            })
    }

    /**
     * The progress callback only logs the total length and ignores currentBytes.
     */
    private val onUpload = OkHttpUtil.OnProgressListener { currentBytes, contentLength ->
        LogUtils.e("jdoe :$contentLength")
    }

    @Throws(JSONException::class)
    override fun createTask(img: String, sessionId: String, style: String, userInput: String) {
        // The single image is wrapped in a one-element JSON array, so "a.png" is sent as ["a.png"]
        // under the image-list key.
        val param = JSONObject()
        val imgList = JSONArray()
        imgList.put(img)
        param.put(Parameters.sessionId, sessionId)
        param.put(Parameters.style, style)
        param.put(Parameters.userInput, userInput)
        param.putOpt(Parameters.imgList, imgList)
        LogUtils.e("传参:$param")
        OkHttpUtil.postJson(Url.task, param.toString(), object : OkHttpUtil.OnDataListener {
            override fun onResponse(url: String?, json: String?, session: String?) {
                LogUtils.e("创建图生图任务$json")
                mView.createTaskSuccess(json!!)
            }

            override fun onFailure(url: String?, error: String?) {
                LogUtils.e("url:$url error:$error ")
                mView.onError()
            }
        })
    }

    @Throws(JSONException::class)
    override fun retryTask(
        retryTaskUUID: String,
        img: String,
        sessionId: String,
        style: String,
        userInput: String
    ) {
        // The body is the same as in createTask plus the retry UUID, posted to the same task URL.
        // The reply goes to retryTaskSuccess instead.
        val param = JSONObject()
        val imgList = JSONArray()
        imgList.put(img)
        param.put(Parameters.retryTaskUUID, retryTaskUUID)
        param.put(Parameters.sessionId, sessionId)
        param.put(Parameters.style, style)
        param.put(Parameters.userInput, userInput)
        param.putOpt(Parameters.imgList, imgList)
        LogUtils.e("传参:$param")
        OkHttpUtil.postJson(Url.task, param.toString(), object : OkHttpUtil.OnDataListener {
            override fun onResponse(url: String?, json: String?, session: String?) {
                LogUtils.e("创建图生图任务$json")
                mView.retryTaskSuccess(json!!)
            }

            override fun onFailure(url: String?, error: String?) {
                LogUtils.e("url:$url error:$error ")
                mView.onError()
            }
        })
    }

    override fun queryTask(taskUUID: String) {
        LogUtils.e("taskUUID:$taskUUID")
        // The task URL is used with GET here, POST for create and retry, and PUT for collect.
        OkHttpUtil.getJson(
            Url.task,
            object : OkHttpUtil.OnDataListener {
                override fun onResponse(url: String?, json: String?, session: String?) {
                    // There is no loading dialog or success check; a null body throws at the !!.
                    mView.queryTaskSuccess(json!!)
                }

                override fun onFailure(url: String?, error: String?) {
                    mView.onError()
                }
            },
            Parameters.taskUUID, taskUUID
        )
    }

    @Throws(JSONException::class)
    override fun collect(taskUUID: String, isCollect: Int, position: Int) {
        val param = JSONObject()
        param.put(Parameters.taskUUID, taskUUID)
        param.put(Parameters.isCollect, isCollect)
        // isCollect and position are passed back unchanged with the reply, and a null body
        // produces no callback.
        OkHttpUtil.putJson(Url.task, param.toString(), object : OkHttpUtil.OnDataListener {
            override fun onResponse(url: String?, json: String?, session: String?) {
                LogUtils.e("保存$json")
                if (json != null) {
                    mView.collectSuccess(json, isCollect, position)
                }
            }

            override fun onFailure(url: String?, error: String?) {
                LogUtils.e("url:$url error:$error ")
                mView.onError()
            }
        })
    }
}
