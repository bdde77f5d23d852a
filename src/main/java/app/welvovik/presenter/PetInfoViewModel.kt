/*
 * Fetches the pet profiles over HTTP and parses them into ProfilesBean. It then checks the stored
 * current pet against the returned list, saves the whole list to SharedPreferences and publishes
 * the bean through LiveData. The same call also fetches dog and cat category data, but only for a
 * type whose stored category is empty, and stores that raw JSON. Requests run in coroutines on the
 * main dispatcher, which is why LiveData can be set through value directly.
 */
package app.welvovik.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.welvovik.base.Url
import app.welvovik.bean.PetInfoBean
import app.welvovik.bean.ProfilesBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PetInfoViewModel : ViewModel() {
    //region *********** 我的宠物信息  ***********
    private val _petInfoLiveData = MutableLiveData<ProfilesBean?>()
    /** 我的宠物信息 */
    val petInfoLiveData: LiveData<ProfilesBean?> = _petInfoLiveData

    fun getPetInfo() {
        val params = mutableMapOf<String, Any>()
        params["is_cat_dog"] = "1"
        // 使用kotlin协程
        CoroutineScope(Dispatchers.Main).launch {
            val result = OkhttpUtils().get(Url.profiles, params)
            result
                .onSuccess {
                    // A null parse result is dropped, so neither LiveData nor storage changes.
                    val rsBean = GsonUtils.fromJson(it, ProfilesBean::class.java)
                    if (rsBean != null) {
                        if (rsBean.success) {
                            //region **** 是否存在当前宠物信息 ****
                            rsBean.data?.let { list ->
                                val currentPetProfileId = SharedPreferencesUtils.currentPetProfileId
                                // Matches by id. For example, stored id 7 with returned ids 3 and
                                // 7 keeps pet 7 current, while returned ids 3 and 5 clear it and
                                // make pet 3 current.
                                val find = list.find { petProfile ->
                                    petProfile.id == currentPetProfileId
                                }
                                // 有肯定值存储为该值
                                // 没有值时清空当前存储，列表不为空则存储为列表第1个
                                if (find != null) {
                                    SharedPreferencesUtils.putCurrentPetInfo(find)
                                } else {
                                    SharedPreferencesUtils.clearCurrentPetInfo()
                                    // With an empty list, no current pet remains stored after the
                                    // clear.
                                    if (list.isNotEmpty()) {
                                        SharedPreferencesUtils.putCurrentPetInfo(list.first())
                                    }
                                }
                                // The full list is stored whether or not the current pet was
                                // found.
                                SharedPreferencesUtils.putAllPet(list)
                            }
                            //endregion
                            _petInfoLiveData.value = rsBean
                        } else {
                            // An unsuccessful response is still published, so observers must check
                            // its success flag themselves.
                            _petInfoLiveData.value = rsBean
                        }
                    }
                }
                .onFailure {
                    // Failures are only logged, and LiveData keeps its previous value.
                    LogUtils.e("获取宠物信息失败:$it")
                }
        }
        //region **** 获取宠物分类列表请求 ****
        // 本地存储没有时再请求网络
        if (SharedPreferencesUtils.dogCategory.isEmpty()) petCategory("dog")
        if (SharedPreferencesUtils.catCategory.isEmpty()) petCategory("cat")
        //endregion
    }

    /**
     * Only the petType values "cat" and "dog" lead to storage. Any other type is requested and its
     * response discarded.
     */
    private fun petCategory(petType: String) {
        val params = mutableMapOf<String, Any>()
        params["pets_type"] = petType
        params["is_sort"] = "1"
        CoroutineScope(Dispatchers.Main).launch {
            val result = OkhttpUtils().get(Url.pet_info, params)
            result
                .onSuccess {
                    val rsBean = GsonUtils.fromJson(it, PetInfoBean::class.java)
                    if (rsBean != null) {
                        // Unparsable or unsuccessful responses store nothing, so that category
                        // stays empty and is fetched again on the next getPetInfo.
                        if (rsBean.isSuccess) {
                            // 本地存储分类数据
                            if (petType == "cat")
                                // Stores the raw response text, not the parsed bean.
                                SharedPreferencesUtils.putCatCategory(it!!)
                            if (petType == "dog")
                                SharedPreferencesUtils.putDogCategory(it!!)
                        }
                    }
                }
        }
    }
    //endregion
}
