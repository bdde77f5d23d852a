/*
 * Handles listing, deleting and saving favorite locations for the view it is built with. All three
 * operations send to the same endpoint, BluetoothUrl.favorite_location, using GET, DELETE and a
 * JSON POST. Each method shows loading, then sends the request from a coroutine on the main
 * dispatcher, and dismisses loading on both success and failure. The reply is parsed as a
 * BaseResponseBean. The view gets the raw response string only when the success flag is true;
 * otherwise it gets the matching failure callback.
 */
package app.welvovik.presenter

import android.content.Context

import app.welvovik.base.BaseResponseBean
import app.welvovik.base.BluetoothUrl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 喜爱地管理Presenter实现
 */
class FavoriteContractImpl( view: FavoriteContract.View,context: Context): FavoriteContract.Presenter {

    private val mContext: Context = context
     val mView: FavoriteContract.View = view

     init {
         // Registers this presenter with the view during construction, so the view holds its
         // presenter before it can trigger any request.
         view.setPresenter(this)
     }

    /**
     * Does nothing; no data is loaded until one of the request methods is called.
     */
    override fun start() {

    }

    override fun getFavoriteLocationList(
        page: Int,
        limit: Int,
        deviceBindingId: Int,
        fromType: Int
    ) {
        mView.showLoading()
        // The coroutine runs on Dispatchers.Main, so every view callback below runs on the main
        // thread and can touch UI directly.
        CoroutineScope(Dispatchers.Main).launch {
            // 创建请求参数
            val params = mapOf(
                "page" to page,
                "limit" to limit,
                "device_binding_id" to deviceBindingId,
                "from_type" to fromType
            )
            // Logs at error level even though this is normal request tracing.
            LogUtils.e( "获取喜爱地列表，参数: $params")
            // 发起请求
            val okhttpUtils = OkhttpUtils()
            // 使用协程执行异步请求
            val result = okhttpUtils.get(BluetoothUrl.favorite_location, params)

            // fold runs exactly one branch, and both branches call dismissLoading, so the loading
            // indicator is cleared whatever the outcome.
            result.fold(
                onSuccess = { response ->
                    LogUtils.e( "获取喜爱地列表: $response")
                    mView.dismissLoading()
                    // 解析响应数据
                    val responseBean = GsonUtils.fromJson(response, BaseResponseBean::class.java)
                    if (responseBean != null) {
                        // There are three outcomes. An unparseable body goes to failure. A parsed
                        // body with success false also goes to failure, after its message is
                        // logged; for example, {"success":false} leads to
                        // getFavoriteLocationListFailure. Only success true passes the unparsed
                        // response string on to the view.
                        if (responseBean!!.success) {
                            // 处理成功响应
                            mView.getFavoriteLocationListSuccess(response)
                        } else {
                            // 处理业务错误
                            LogUtils.e( "获取喜爱地列表失败: ${responseBean.message}")
                            mView.getFavoriteLocationListFailure()
                        }
                    } else {
                        LogUtils.e( "解析喜爱地列表响应数据失败")
                        mView.getFavoriteLocationListFailure()
                    }
                },
                onFailure = { exception ->
                    // 请求失败
                    mView.dismissLoading()
                    LogUtils.e( "获取喜爱地列表失败: ${exception.message}")
                    mView.getFavoriteLocationListFailure()
                }
            )
        }
    }

    /**
     * locationIds is sent unchanged as the single location_ids parameter; the method does not
     * split or check it.
     */
    override fun deleteFavoriteLocation(locationIds: String) {
        mView.showLoading()
        CoroutineScope(Dispatchers.Main).launch {
            // 创建请求参数
            val params = mapOf(
                "location_ids" to locationIds
            )
            LogUtils.e( "删除喜爱地，参数: $params")
            // 发起请求
            val okhttpUtils = OkhttpUtils()
            // 使用协程执行异步请求
            val result = okhttpUtils.delete(BluetoothUrl.favorite_location, params)

            result.fold(
                onSuccess = { response ->
                    mView.dismissLoading()
                    LogUtils.e( "删除喜爱地成功: $response")
                    // 解析响应数据
                    val responseBean = GsonUtils.fromJson(response, BaseResponseBean::class.java)
                    if (responseBean != null) {
                        if (responseBean!!.success) {
                            // 处理成功响应
                            mView.deleteFavoriteLocationSuccess(response)
                        } else {
                            // 处理业务错误
                            LogUtils.e( "删除喜爱地失败: ${responseBean.message}")
                            mView.deleteFavoriteLocationFailure()
                        }
                    } else {
                        LogUtils.e( "解析删除喜爱地响应数据失败")
                        mView.deleteFavoriteLocationFailure()
                    }
                },
                onFailure = { exception ->
                    mView.dismissLoading()
                    // 请求失败
                    LogUtils.e( "删除喜爱地失败: ${exception.message}")
                    mView.deleteFavoriteLocationFailure()
                }
            )
        }
    }

    override fun favoriteLocation(
        placemark: String,
        location: String,
        address: String,
        content: String,
        imageUrl: String,
        title: String,
        fromType: Int,
        deviceBindingId: Int,
        travelId: Int
    ) {
        mView.showLoading()
        // 构造 JSON 请求体
        val jsonBody = JSONObject().apply {
            put("location", location)
            put("address", address)
            put("placemark", placemark)
            put("image_url", imageUrl)
            put("from_type", fromType)
            put("device_binding_id", deviceBindingId)
            put("title", title)
            put("content", content)
            put("travel_id", travelId)
        }
        LogUtils.e( "收藏位置传参: $jsonBody")
        // The body is built and logged before the coroutine starts, so the logged JSON is exactly
        // what gets posted.
        CoroutineScope(Dispatchers.Main).launch {
            // 发起请求
            val okhttpUtils = OkhttpUtils()

            // postJson reports through callbacks rather than a returned Result, so the handling
            // happens inside these lambdas.
            okhttpUtils.postJson(BluetoothUrl.favorite_location,jsonBody.toString(),
                onSuccess = { response ->
                    mView.dismissLoading()
                    LogUtils.e( "收藏位置成功: $response")
                    // 解析响应数据
                    val responseBean = GsonUtils.fromJson(response, BaseResponseBean::class.java)
                    if (responseBean != null) {
                        // This follows the same three-way check as the list call: no parse gives
                        // failure, false gives failure, and true sends the raw response to the
                        // view.
                        if (responseBean!!.success) {
                            // 处理成功响应
                            mView.favoriteLocationSuccess(response)
                        } else {
                            // 处理业务错误
                            LogUtils.e( "收藏位置失败: ${responseBean.message}")
                            mView.favoriteLocationFailure()
                        }
                    } else {
                        LogUtils.e( "解析收藏位置响应数据失败")
                        mView.favoriteLocationFailure()
                    }
                },
                onFailure = { e ->
                    mView.dismissLoading()
                    // 请求失败
                    LogUtils.e( "收藏位置失败: ${e.message}")
                    mView.favoriteLocationFailure()
                }
            )
        }
    }
}
