/*
 * Hosts the recognition hub: a header showing the current pet, a two-column grid of body-part
 * recognition entries and a set of tiles that each route to another screen through ARouter. Almost
 * every entry first checks the login flag in SharedPreferencesUtils and sends guests to the login
 * route; several also need at least one stored pet and show PetProfilePopup when the list is
 * empty. Pet data comes from the PetInfoViewModel scoped to MainActivity. profiles() picks the
 * current pet, saves it and the full list, and refreshes the header and the picker popup. The
 * header starts in the add-pet state and only changes once that LiveData delivers.
 */
package app.welvovik.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.welvovik.MainActivity
import app.welvovik.R
import app.welvovik.adapter.PhysicalSignRecognitionAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.base.Parameters
import app.welvovik.base.BluetoothUrl
import app.welvovik.bean.PhysicalSignRecognitionBean
import app.welvovik.bean.ProfilesBean
import app.welvovik.bean.RefreshPetEvent
import app.welvovik.databinding.FragmentHealthyBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.popup.HomeSelectPetPopup
import app.welvovik.popup.PetProfilePopup
import app.welvovik.presenter.PetInfoViewModel
import app.welvovik.utils.EventBus
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Description: 识别类
 */
class HealthyFragment : BaseBindingFragment<FragmentHealthyBinding, BasePresenter>() {

    /**
     * Wires the consultation tile and fills the recognition grid. The tile has three outcomes: a
     * guest is sent to login, a logged-in user with no pets gets the profile popup, and everyone
     * else navigates with the current pet's type and profile id.
     */
    override fun initData() {
        binding.slInquiry.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()) {
                if (SharedPreferencesUtils.allPet.isEmpty()) {
                    XPopup.Builder(requireContext())
                        .navigationBarColor(requireContext().getColor(R.color.black))
                        .isLightStatusBar(true)
                        .hasShadowBg(true)
                        .asCustom(PetProfilePopup(requireContext(), false) {}).show()
                } else {
                    // The extras are read from SharedPreferences at click time. They therefore
                    // reflect whichever pet profiles() or the picker popup stored last.
                    ARouter.getInstance()
                        .build("/home/intelligent_consultation/activity")
                        .withInt("option_type", SharedPreferencesUtils.currentPetType) // 宠物的物种类型
                        .withInt("costType", 1)
                        .withInt("module_type", 1)
                        .withInt("pet_profile_id", SharedPreferencesUtils.currentPetProfileId)
                        .navigation()
                    // point is reached only on this branch, after navigation has been requested.
                    // The login and no-pet branches never call it.
                    point("jump", "Home", "SmartConsultation")
                }
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }

        // 设置RecyclerView
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        // This first access creates the lazy adapter, so initData must run while the fragment has
        // a view, since binding is used alongside it.
        binding.recyclerView.adapter = physicalSignRecognitionAdapter
        // Item spacing is 6 converted through getDp rather than raw pixels.
        binding.recyclerView.addItemDecoration(GridItemDecoration(6.getDp()))
        // The list is built in code and its insertion order is the grid order. The third
        // constructor argument of each bean is what the click handler forwards as sub_module_type.
        val list: MutableList<PhysicalSignRecognitionBean> = ArrayList()
        list.add(PhysicalSignRecognitionBean(R.drawable.icon_eye_examination, "眼睛识别", 8))
        list.add(PhysicalSignRecognitionBean(R.drawable.icon_ear_examination, "耳道识别", 7))
        list.add(PhysicalSignRecognitionBean(R.drawable.icon_skin_examination, "皮肤识别", 6))
        list.add(PhysicalSignRecognitionBean(R.drawable.icon_oral_assessment, "口腔识别", 3))
        list.add(PhysicalSignRecognitionBean(R.drawable.icon_vomit_examination, "呕吐物识别", 5))
        list.add(PhysicalSignRecognitionBean(R.drawable.icon_fecal_examination, "排泄物识别", 4))
        physicalSignRecognitionAdapter.setList(list)
        // index is the clicked adapter position. The item is read back from the adapter's data, so
        // it follows whatever setList stored last. Unlike the other entries, this route has no
        // login check.
        physicalSignRecognitionAdapter.setOnItemClickListener { adapter, view, index ->
            val item = physicalSignRecognitionAdapter.data[index]
            ARouter.getInstance()
                .build("/home/activity_pet_parts/activity")
                .withInt("sub_module_type", item.subModuleType)
                .navigation()
        }
    }

    /**
     * Each tile below repeats the same guard: the login flag is read on every click, not once at
     * setup, so logging in or out takes effect without rebuilding the fragment.
     */
    override fun initListen() {
        // 宠物品种识别
        binding.layoutVarietyIdentification.setDebounceClickListener {
            LogUtils.e("品种识别")
            val isLogged = SharedPreferencesUtils.getIsLogin()
            if (isLogged) {
                ARouter.getInstance().build("/music/variety_identification/activity").navigation()
                point("jump", "Lifestyle", "BreedIdentification")
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }

        // 异宠识别
        binding.layoutExoticPetIdentification.setDebounceClickListener {
            val isLogged = SharedPreferencesUtils.getIsLogin()
            if (isLogged) {
                ARouter.getInstance().build("/home/exotic_pet_recognition/activity").navigation()
                point("jump", "Lifestyle", "ExoticPetIdentification")
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }

        // 情绪识别
        binding.layoutEmotionRecognition.setDebounceClickListener {
            val isLogged = SharedPreferencesUtils.getIsLogin()
            if (isLogged) {
                ARouter.getInstance().build("/home/first_variety_identification/activity").navigation()
                point("jump", "Home", "EmotionRecognition")
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }

        // 视频行为识别
        binding.layoutVideoAnalysis.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()) {
                ARouter.getInstance().build("/music/pet_behavior_recognition/activity").navigation()
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }

        // 宠物音乐
        binding.layoutPetMusic.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()) {
                // pet_variety is taken from currentPetType whether or not any pet is stored,
                // because this branch does not check allPet.
                ARouter.getInstance().build("/music/pet_music/activity")
                    .withInt("pet_variety",  SharedPreferencesUtils.currentPetType)
                    .navigation()
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }

        // 健康评估
        binding.layoutHealthAssessment.setDebounceClickListener {
            // Same gate as the consultation tile: guests go to login, users without pets see the
            // profile popup, and only users with pets reach the assessment route.
            if (SharedPreferencesUtils.getIsLogin())  {
                if (SharedPreferencesUtils.allPet.isEmpty()) {
                    XPopup.Builder(requireContext())
                        .navigationBarColor(requireContext().getColor(R.color.black))
                        .isLightStatusBar(true)
                        .hasShadowBg(true)
                        .asCustom(PetProfilePopup(requireContext(), false) {}).show()
                } else {
                    ARouter.getInstance().build("/assessment/health_assessment/activity").navigation()
                }
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }

        // 叫声识别
        binding.layoutCallRecognition.setDebounceClickListener {
            val isLogged = SharedPreferencesUtils.getIsLogin()
            if (isLogged) {
                // Audio recording permission is requested before navigating, and
                // PermissionInterceptor is attached to the request. Navigation happens only inside
                // the callback, after the user has answered.
                XXPermissions.with(this@HealthyFragment)
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .interceptor(PermissionInterceptor())
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String?>, all: Boolean) {
                            LogUtils.e("权限结果:" + all)
                            // all is true only when every requested permission was granted. With
                            // one permission that means RECORD_AUDIO; if all is false nothing
                            // happens.
                            if (all) {
                                // 跳转到宠物情绪识别页面
                                if (SharedPreferencesUtils.allPet.isEmpty()) {
                                    // With no stored pets there is no current pet type, so a fixed
                                    // pet_variety of 1 is sent. Otherwise the current pet's type
                                    // is used.
                                    ARouter.getInstance().build("/home/VoiceEmotionRecognition/activity")
                                        .withInt("pet_variety",  1)
                                        .navigation()
                                } else {
                                    ARouter.getInstance().build("/home/VoiceEmotionRecognition/activity")
                                        .withInt("pet_variety",  SharedPreferencesUtils.currentPetType)
                                        .navigation()
                                }

                            }
                        }

                        // Runs on any denial, whether or not never is set. It shows a toast and
                        // then opens this app's system details page through the standard settings
                        // action and a package URI, where the permission can be granted by hand.
                        override fun onDenied(permissions: MutableList<String?>, never: Boolean) {
                            super.onDenied(permissions, never)
                            Toaster.show("请在设置中打开录音权限")
                            // 打开应用详情设置页
                           val intent = Intent()
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                            intent.setData(Uri.fromParts("package", this@HealthyFragment.requireContext().packageName, null))
                            this@HealthyFragment.startActivity(intent)
                        }


                    })

            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }

        // 进入mbti测试页
        binding.layoutMbti.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin())  {
                if (SharedPreferencesUtils.allPet.isEmpty()) {
                    XPopup.Builder(requireContext())
                        .navigationBarColor(requireContext().getColor(R.color.black))
                        .isLightStatusBar(true)
                        .hasShadowBg(true)
                        .asCustom(PetProfilePopup(requireContext(), false) {}).show()
                } else {
                    // module_type 20 selects the MBTI test (see the inline note). The profile id
                    // comes from the stored current pet, which this branch guarantees exists.
                    ARouter.getInstance().build("/assessment/personality_test/activity")
                        .withInt("module_type", 20) // mbti测试
                        .withInt("pet_profile_id",  SharedPreferencesUtils.currentPetProfileId)
                        .withString("session_id", "")
                        .navigation()
                }


            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }

        // 切换宠物
        binding.linPetInfo.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()) {
                // This is the only gate here that sends a pet-less user to the add-pet screen
                // rather than showing PetProfilePopup.
                if (SharedPreferencesUtils.allPet.isEmpty()) {
                    // With no pets, tapping the header opens the add-pet screen in create mode
                    // instead of the pet picker.
                    ARouter.getInstance().build("/home/add_a_pet/activity")
                        .withInt(Parameters.type, Parameters.create)
                        .navigation()
                } else {
                    // asCustom receives the same lazily created selectMyPetPopup on every tap. Its
                    // contents therefore depend on the setNewData call made in profiles(), not on
                    // anything done here.
                    val popup = XPopup.Builder(requireContext())
                        .popupAnimation(PopupAnimation.TranslateFromTop)
                        .enableDrag(false)
                        .navigationBarColor(requireContext().getColor(R.color.black))
                        .isLightStatusBar(true)
                        .asCustom(selectMyPetPopup)

                    popup.show()
                    clickPoint("click", "Home", "SelectPet")
                }
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }
        // 默认显示添加宠物
        setEmptyPet()

        // 从ViewModel订阅宠物数据
        val viewModel = ViewModelProvider(this.activity as MainActivity)[PetInfoViewModel::class.java]
        // The observer is bound to viewLifecycleOwner, so it is dropped when the view is
        // destroyed. The ViewModel belongs to MainActivity, so this fragment shares that
        // activity's pet data. Each emission reruns profiles(), which resets the header and the
        // stored current pet.
        viewModel.petInfoLiveData.observe(viewLifecycleOwner) { bean ->
            profiles(bean!!)
        }



    }

    override fun initView() {
        // The refresh only publishes a RefreshPetEvent and calls finishRefresh straight away, so
        // the spinner does not wait for any reload. New data reaches the header only through the
        // LiveData observer.
        binding.refreshLayout.setOnRefreshListener {
            EventBus.publishEvent(RefreshPetEvent())
            binding.refreshLayout.finishRefresh()
        }
    }

    private val physicalSignRecognitionAdapter by lazy {
        PhysicalSignRecognitionAdapter()
    }

    /**
     * The picker is built on first use and reused after that. Choosing a pet updates the avatar
     * and saves it as the current pet. The name label changes only when the name is non-empty,
     * otherwise the previous text stays. The second callback only logs.
     */
    private val selectMyPetPopup by lazy {
        HomeSelectPetPopup(
            requireContext(),
            { item ->
                binding.ivAvatar.setImageURI(item.avatar)
                if (!TextUtils.isEmpty(item.name)) {
                    binding.tvPetName.text = item.name
                    binding.tvPetName.visibility = View.VISIBLE
                }
                SharedPreferencesUtils.putCurrentPetInfo(item) // 当前宠物信息
            },
            {
                LogUtils.e("执行删除$it")
            }
        )
    }

    companion object {
        fun newInstance(): HealthyFragment {
            return HealthyFragment()
        }
    }

    /**
     * Keeps the current pet if it is still in the list, otherwise falls back to the first pet, or
     * to the empty state. Example: stored id 12 with ids [5, 12] shows and re-saves pet 12. With
     * [5, 9], the stored pet is cleared and pet 5 becomes current. With [], setEmptyPet runs.
     */
    private fun profiles(bean: ProfilesBean?) {
        // The filter is set before the text because TextView applies InputFilters when text is
        // set. A name like "Biscuit" is therefore shown as "Bis". setEmptyPet switches the limit
        // to 4 for its own label.
        binding.tvPetName.filters = arrayOf(InputFilter.LengthFilter(3)) // 宠物名字过滤
        if (bean?.data != null) {
            val currentSelectedPetId = SharedPreferencesUtils.currentPetProfileId
            val currentSelectedPet = bean.data.firstOrNull {
                it.id == currentSelectedPetId
            }
            if (currentSelectedPet != null) {
                val name = currentSelectedPet.name
                val avatar = currentSelectedPet.avatar
                binding.ivAvatar.setImageURI(avatar)
                binding.tvPetName.text = name
                binding.tvPetName.visibility = View.VISIBLE
                binding.ivChange.visibility = View.VISIBLE
                SharedPreferencesUtils.putCurrentPetInfo(currentSelectedPet)
            } else {
                SharedPreferencesUtils.clearCurrentPetInfo()
                LogUtils.e("清空当前信息")
                // In the fallback, a null avatar or name leaves the previous header value in
                // place, because each is applied only through let.
                if (bean.data.isNotEmpty()) {
                    bean.data[0]?.avatar?.let { binding.ivAvatar.setImageURI(it) }
                    bean.data[0]?.name?.let { binding.tvPetName.text = it }
                    SharedPreferencesUtils.putCurrentPetInfo(bean.data[0]!!)
                    binding.ivChange.visibility = View.VISIBLE
                } else {
                    setEmptyPet() // 没有宠物
                }
            }
            // The full list is saved in every non-null case, including an empty one, so the click
            // gates that read allPet see the same data as the header. On the first call this also
            // creates the lazy picker popup.
            SharedPreferencesUtils.putAllPet(bean.data)
            selectMyPetPopup.setNewData()
        } else {
            // When data is null, allPet is not rewritten, so the click gates keep whatever list
            // was stored before, while the header shows the add-pet state.
            LogUtils.e("是否为空:")
            setEmptyPet() // 没有宠物
        }
    }

    private fun sendPush(deviceMac: String) {
        val jsonObject = JSONObject().apply {
            put("device_mac", deviceMac)
            put("notification_type", "drowing")
        }
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().basicPushPost(BluetoothUrl.notification, jsonObject.toString(),
                {
                    LogUtils.e("发送推送成功:$it")
                },
                {
                    LogUtils.e("发送推送失败: $it")
                })
        }
    }

    /**
     * Puts the header into the add-pet state: the label uses the add_pet string, limited to 4
     * characters because the filter is set first, and the switch icon is hidden. It runs once
     * during initListen and again from profiles() whenever no pet is available.
     */
    private fun setEmptyPet() {
        binding.tvPetName.filters = arrayOf(InputFilter.LengthFilter(4))
        binding.tvPetName.text = getString(R.string.add_pet)
        binding.ivAvatar.setImage(R.drawable.home_add_pet)
        binding.ivChange.visibility = View.GONE
    }
}
