/*
 * Keeps the total session count fetched from the server in LiveData, along with a loading flag and
 * an error message. getUserCount sets loading, requests the count on the main dispatcher and
 * parses the reply. Failures record an error message and a fallback count. setUserCount overwrites
 * the count directly.
 */
package app.welvovik.presenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.welvovik.base.Url
import app.welvovik.bean.UserCountResponseBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserCountViewModel : ViewModel() {
    // 总次数
    private val _userCountData = MutableLiveData<Long>()
    /**
     * The public properties expose the same mutable objects as the private fields, so outside code
     * can also write to them.
     */
    val userCountData: MutableLiveData<Long> = _userCountData

    // 加载状态
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: MutableLiveData<Boolean> = _isLoading

    // 错误信息
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: MutableLiveData<String> = _errorMessage

    /**
     * 获取用户数量统计
     */
    fun getUserCount() {
        // Set before the request starts and cleared in both the success and failure branches.
        _isLoading.value = true
        CoroutineScope(Dispatchers.Main).launch {
            val result = OkhttpUtils().get(Url.user_count)
            result.onSuccess { res ->
                // 解析响应数据
                val responseBean = GsonUtils.fromJson(res, UserCountResponseBean::class.java)
                if (responseBean != null) {
                    if (responseBean.success) {
                        val data = responseBean.data
                        // errorMessage is not cleared on success, so observers still hold any
                        // earlier error.
                        _userCountData.value = data.totalSessionCount
                    } else {
                        _errorMessage.value = responseBean.message
                        // A server-reported failure and a parse failure set the same fixed count,
                        // while a network failure sets 0 instead.
                        _userCountData.value = 375099
                    }
                } else {
                    LogUtils.e("解析用户数量数据失败")
                    _errorMessage.value = "数据解析失败"
                    _userCountData.value = 375099
                }
                _isLoading.value = false
            }.onFailure { exception ->
                LogUtils.e("用户数量统计失败: ${exception.message}")
                // Falls back to a generic text when the exception carries no message.
                _errorMessage.value = exception.message ?: "网络请求失败"
                _userCountData.value = 0
                _isLoading.value = false
            }
        }
    }

    /**
     * 设置用户数量
     * @param count 用户数量
     */
    fun setUserCount(count: Long) {
        // Uses setValue, so LiveData requires this call on the main thread.
        _userCountData.value = count
    }
}
