/*
 * Fetches the user profile from the server, caches its avatar and user name in shared preferences,
 * and publishes the parsed bean through LiveData. When the profile has no avatar, a default one
 * from DefaultAvatarManager is cached and posted back to the same endpoint. A successful post
 * calls getUserInfo again, so observers receive the refreshed profile. A failed request in
 * getUserInfo leaves the LiveData unchanged.
 */
package app.welvovik.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.welvovik.base.Url
import app.welvovik.bean.UserProfileBean
import app.welvovik.utils.DefaultAvatarManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 用户信息 ViewModel
 *
 * 使用方式：
 * ```kotlin
 * val viewModel = ViewModelProvider(this)[UserInfoViewModel::class.java]
 * viewModel.userInfoLiveData.observe(this) { userInfo -> ... }
 * viewModel.getUserInfo()
 * ```
 */
class UserInfoViewModel : ViewModel() {

    /**
     * Stays unset until a response parses to a non-null bean.
     */
    private val _userInfoLiveData = MutableLiveData<UserProfileBean?>()
    val userInfoLiveData: LiveData<UserProfileBean?> = _userInfoLiveData

    /**
     * 从服务端获取用户信息并缓存到本地
     */
    fun getUserInfo() {
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(url = Url.user_profiles, success = { result: String ->
                val data = GsonUtils.fromJson(result, UserProfileBean::class.java)
                data?.apply {
                    if (isSuccess) {
                        val avatar = this.data?.avatar
                        if (avatar != null) {
                            SharedPreferencesUtils.putAvatar(avatar)
                        } else {
                            // 没有头像时使用默认头像并回传服务端
                            val randomAvatar = DefaultAvatarManager.getAvatarOrDefault(this.data?.avatar)
                            SharedPreferencesUtils.putAvatar(randomAvatar)
                            // The avatar is cached before the upload, so the local value is
                            // already set even if the post fails.
                            saveUserInfo(randomAvatar)
                        }
                        val userName = this.data?.user_name
                        if (userName != null) {
                            SharedPreferencesUtils.putUserName(userName)
                        } else {
                            // Writes an empty string so that an earlier cached name is
                            // overwritten.
                            SharedPreferencesUtils.putUserName("")
                        }
                        _userInfoLiveData.value = this
                    } else {
                        LogUtils.e("空用户信息")
                        // Posts an empty bean instead of null, so observers still get a callback
                        // when the server reports failure.
                        _userInfoLiveData.value = UserProfileBean()
                    }
                }
            }) { e: Throwable ->
                // 请求失败时不做处理
            }
        }
    }

    private fun saveUserInfo(randomAvatar: String) {
        //提交上传的用户信息
        val jsonObject = JSONObject().apply {
            // The request body carries only the avatar field, for example {"avatar":"<value>"}.
            put("avatar", randomAvatar)
        }
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.user_profiles, jsonObject.toString(), { string: String ->
                getUserInfo()
            }) { e: Throwable ->
                LogUtils.e("保存用户信息报错:$e")
            }
        }
    }
}
