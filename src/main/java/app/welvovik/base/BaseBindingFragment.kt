/*
 * Gives fragments a shared base that inflates their view binding and then runs the subclass hooks
 * initView, initListen and initData, in that order, inside onCreateView. Each lifecycle callback
 * is pushed into one BehaviorSubject, which backs the RxLifecycle transformers, so streams can be
 * ended at a chosen event. When a subclass opts in, every resume rebuilds and applies an
 * ImmersionBar status-bar config. The class also owns two lazily built XPopup loading popups,
 * posts analytics events as JSON through OkhttpUtils on main-thread coroutines, and maps intention
 * codes such as "3-2-1" to a title, subtitle and icon, or to an ARouter route with extras.
 */
package app.welvovik.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.CallSuper
import androidx.annotation.CheckResult
import androidx.annotation.NonNull
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import app.welvovik.R
import app.welvovik.popup.DeviceConnectionLoading
import app.welvovik.popup.LoadingPopup
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.CustomTextView

import com.alibaba.android.arouter.launcher.ARouter
import com.dylanc.viewbinding.base.FragmentBinding
import com.dylanc.viewbinding.base.FragmentBindingDelegate
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 封装BaseFragment便于使用
 */
abstract class BaseBindingFragment<VB: ViewBinding, T : BasePresenter> : Fragment(),
    FragmentBinding<VB> by FragmentBindingDelegate<VB>(), LifecycleProvider<FragmentEvent> {


    /**
     * Holds the last config built by getStatusBarConfig, replaced on each resume when the status
     * bar is enabled.
     */
    private var immersionBar: ImmersionBar? = null

    //controller基本数据
    var mPresenter: T? = null

    /**
     * 加载弹窗，首次使用时创建
     */
    private val loadingPopup: LoadingPopup by lazy {
        // requireContext throws when the fragment is not attached, so the first access must happen
        // while attached; after that, every show and dismiss call works on this same instance.
        LoadingPopup(requireContext())
    }

    /**
     * Follows the same lazy rule as loadingPopup; the first call to showDeviceConnectionDialog or
     * dismissDeviceConnectionDialog creates it.
     */
    private val deviceConnectionLoading:DeviceConnectionLoading by lazy {
        DeviceConnectionLoading(requireContext())
    }

    /**
     * 显示加载动画
     */
    fun showDialog() {
        // Touching outside cannot close the popup, so it stays until dismissDialog runs; the
        // shadow background and the black navigation bar are applied while it shows.
        val builder = XPopup.Builder(requireContext())
            .dismissOnTouchOutside(false)
            .navigationBarColor(requireContext().getColor(R.color.black))
            .isLightStatusBar(true)
            .hasShadowBg(true)

        // asCustom wraps the shared lazy popup, so dismissDialog closes exactly this instance.
        builder.asCustom(loadingPopup).show()
    }

    /**
     * Uses the same builder settings as showDialog, for the device-connection popup; close it with
     * dismissDeviceConnectionDialog.
     */
    fun showDeviceConnectionDialog() {
        val builder = XPopup.Builder(requireContext())
            .dismissOnTouchOutside(false)
            .navigationBarColor(requireContext().getColor(R.color.black))
            .isLightStatusBar(true)
            .hasShadowBg(true)

        builder.asCustom(deviceConnectionLoading).show()
    }

    /**
     * Returns an empty string instead of throwing when the fragment is not added or has no
     * context, for example in a callback that finishes after detach.
     */
    fun safeGetString(@StringRes resId: Int): String {
        return if (isAdded && context != null) {
            getString(resId)
        } else {
            ""
        }
    }

    /**
     * The spread operator passes formatArgs on as getString's varargs; the guard is the same as in
     * the single-argument version.
     */
    fun safeGetString(@StringRes resId: Int, vararg formatArgs: Any?): String {
        return if (isAdded && context != null) {
            getString(resId, *formatArgs)
        } else {
            ""
        }
    }

    /**
     * Stricter than isAdded because it also needs a view, so it is false until onCreateView has
     * returned and again after onDestroyView.
     */
    fun isFragmentAttached(): Boolean {
        return isAdded && !isDetached && context != null && view != null
    }


    /**
     * 关闭加载中
     */
    fun dismissDialog() {
        // Does nothing when the fragment is not added; if the popup has never been used, this
        // access still creates it through the lazy delegate before dismissing.
        if (isAdded){
            loadingPopup.dismiss()
        }
    }

    fun dismissDeviceConnectionDialog() {
        if (isAdded){
            deviceConnectionLoading.dismiss()
        }
    }


    /**
     * 初始化监听
     */
    abstract fun initListen()


    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 初始化界面
     */
    abstract fun initView()

    /**
     * A BehaviorSubject replays the latest event, which lets bindToLifecycle find the current
     * state and choose the event that ends a stream.
     */
    private val lifecycleSubject = BehaviorSubject.create<FragmentEvent>()

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Creation-side events are emitted after super returns, so subscribers only see states the
        // fragment has already reached.
        lifecycleSubject.onNext(FragmentEvent.ATTACH)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
    }


    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)

        // isStatusBarEnabled is false unless overridden, so by default no status-bar config is
        // built or applied.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
        }
    }

    @CallSuper
    override fun onPause() {
        // Teardown events are emitted before super, so bound streams are disposed while the
        // fragment is still in its previous state.
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    @CallSuper
    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    @CallSuper
    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    @CallSuper
    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
    }

    @CallSuper
    override fun onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }

    @NonNull
    @CheckResult
    override fun lifecycle(): Observable<FragmentEvent> {
        // hide() exposes only an Observable, so callers cannot push events into the subject.
        return lifecycleSubject.hide()
    }

    @NonNull
    @CheckResult
    override fun <T> bindUntilEvent(@NonNull event: FragmentEvent): LifecycleTransformer<T> {
        // Ends the bound stream when the given event is emitted; for example, PAUSE ends a stream
        // that was started in onResume.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
    }

    @NonNull
    @CheckResult
    override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        // RxLifecycleAndroid picks the end event from the latest one: a stream bound after START
        // ends at STOP, and one bound after CREATE_VIEW ends at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject)
    }

    private fun getAppVersion(context: Context): String? {
        // versionName comes from the installed package info, looked up with flags 0.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    /**
     * Sends a click event in which button is toPath and path joins both paths, e.g. ("open",
     * "home", "scan") gives path "home>scan"; parameters is an empty object, and platform 2 and
     * is_production 1 are fixed values. requireContext means this must be called while attached.
     */
    fun clickPoint(eventName: String, fromPath: String, toPath: String) {
        val paramMap = JSONObject()
        val json = JSONObject()
        json.put("button", toPath)
        json.put("event_name", eventName)
        json.put("user_uuid", SharedPreferencesUtils.getUUID())
        json.put("path", fromPath + ">" + toPath)
        json.put("parameters", paramMap)
        json.put("platform", 2)
        json.put("is_production", 1)
        json.put("version", getAppVersion(requireContext()))
        json.put("device_id", SharedPreferencesUtils.getOAID())

        // 协程发送请求
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().basicPost(
                Url.user_action,
                json.toString(),
                { },
                { ex ->
                    LogUtils.e("埋点失败:${ex.message}")
                }
            )
        }
    }


    /**
     * Same payload as clickPoint except that button is empty; it also logs the payload, the
     * endpoint and the success response.
     */
    fun point(eventName: String, fromPath: String, toPath: String) {
        val paramMap = JSONObject()
        val json = JSONObject()
        json.put("button", "")
        json.put("event_name", eventName)
        json.put("path", fromPath + ">" + toPath)
        json.put("user_uuid", SharedPreferencesUtils.getUUID())
        json.put("parameters", paramMap)
        json.put("platform", 2)
        json.put("is_production", 1)
        json.put("version", getAppVersion(requireContext()))
        json.put("device_id", SharedPreferencesUtils.getOAID())
        LogUtils.e("埋点传参:${json}")
        LogUtils.e("埋点接口:${Url.user_action}")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().basicPost(
                Url.user_action,
                json.toString(),
                { value ->
                    LogUtils.e("埋点信息:${value}")
                },
                { ex ->
                    LogUtils.e("埋点失败:${ex.message}")
                }
            )
        }
    }

    /**
     * 是否沉浸常显示
     * true 显示
     * false 不显示
     */
    open fun isStatusBarEnabled(): Boolean {
        // Subclasses override this with true to have onResume build and init the ImmersionBar
        // config.
        return false
    }

    /**
     * 状态栏字体是否显示深色
     * true 深色
     * false 白色
     */
    open fun isStatusBarDarkFont(): Boolean {
        // createStatusBarConfig reads this when it sets statusBarDarkFont, so an override takes
        // effect on the next resume.
        return true
    }

    /**
     * 获取沉浸式状态栏配置
     *
     * @return ImmersionBar 沉浸式状态栏配置
     */
    open fun getStatusBarConfig(): ImmersionBar {
        // Builds a fresh config on every call and stores it in immersionBar before returning it;
        // onResume then calls init() on the result.
        return createStatusBarConfig().also { immersionBar = it }
    }

    /**
     * Only builds the ImmersionBar chain; nothing is applied until init() is called on it.
     */
    fun createStatusBarConfig(): ImmersionBar {
        return ImmersionBar.with(this)
            .statusBarDarkFont(isStatusBarDarkFont())
            .navigationBarColor(R.color.white)
            .autoDarkModeEnable(true, 0.2f)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding delegate inflates VB and gives back the root, so the hooks below can use the
        // binding. They run before onViewCreated, when the latest event is still CREATE, so a
        // stream bound with bindToLifecycle in initData ends at DESTROY rather than DESTROY_VIEW.
        val view = createViewWithBinding(inflater, container)
        initView()
        initListen()
        initData()
        return view
    }


    /**
     * 根据意向类型获取图标信息
     */
    fun getIntentionInfo(
        type: String,
        tvTitle: CustomTextView,
        tvContent: CustomTextView,
        ivPicture: ImageView
    ) {
        // A type that matches no branch leaves all three views unchanged. getString here throws
        // when the fragment is not attached, unlike safeGetString.
        when (type) {

            "3-1" -> {
                tvTitle.text = getString(R.string.intelligent_consultation)
                tvContent.text = getString(R.string.quick_symptom_analysis)
                ivPicture.setBackgroundResource(R.drawable.disease_information)
            }

            "3-2-1" -> {
                tvTitle.text = getString(R.string.tooth_recognition)
                tvContent.text = getString(R.string.oral_disease_analysis)
                ivPicture.setBackgroundResource(R.drawable.intention_oral_assessment)
            }

            "3-2-2" -> {
                tvTitle.text = getString(R.string.fecal_examination)
                tvContent.text = getString(R.string.fecal_analysis)
                ivPicture.setBackgroundResource(R.drawable.intention_fecal_examination)
            }

            "3-2-3" -> {
                tvTitle.text = getString(R.string.vomitus_examination)
                tvContent.text = getString(R.string.digestive_problem_analysis)
                ivPicture.setBackgroundResource(R.drawable.intention_vomit_examination)
            }

            "3-2-4" -> {
                tvTitle.text = getString(R.string.skin_examination)
                tvContent.text = getString(R.string.skin_lesion_analysis)
                ivPicture.setBackgroundResource(R.drawable.intention_skin_examination)
            }

            "3-2-5" -> {
                tvTitle.text = getString(R.string.ear_canal_examination)
                tvContent.text = getString(R.string.ear_disease_analysis)
                ivPicture.setBackgroundResource(R.drawable.intention_ear_examination)
            }

            "3-2-6" -> {
                tvTitle.text = getString(R.string.eye_examination)
                tvContent.text = getString(R.string.eye_disease_analysis)
                ivPicture.setBackgroundResource(R.drawable.intention_eye_examination)
            }

            "3-10" -> {
                tvTitle.text = getString(R.string.pet_mbti)
                // From this branch on, several subtitles are set from literal text instead of
                // string resources.
                tvContent.text = "宠物性格识别"
                ivPicture.setBackgroundResource(R.drawable.intention_mbti)
            }

            "3-12" -> {
                tvTitle.text = getString(R.string.pet_outfits)
                tvContent.text = "宠物换装试穿"
                ivPicture.setBackgroundResource(R.drawable.intention_outfits)
            }

            "3-13" -> {
                tvTitle.text = getString(R.string.pet_emoticons)
                tvContent.text = "专属表情生成"
                ivPicture.setBackgroundResource(R.drawable.intention_emoticons)
            }

            "3-14" -> {
                tvTitle.text = getString(R.string.cute_pet_vision)
                tvContent.text = "宠物壁纸制作"
                ivPicture.setBackgroundResource(R.drawable.intention_pet_vision)
            }

            "3-3" -> {
                tvTitle.text = getString(R.string.health_evaluation)
                tvContent.text = "全方位健康评估"
                ivPicture.setBackgroundResource(R.drawable.health_evaluation)
            }

            "3-4" -> {
                tvTitle.text = getString(R.string.case_files)
                tvContent.text = "宠物病历管理"
                ivPicture.setBackgroundResource(R.drawable.case_files)
            }

            "3-5" -> {
                tvTitle.text = getString(R.string.variety_identification)
                tvContent.text = getString(R.string.variety_characteristics_analysis)
                ivPicture.setBackgroundResource(R.drawable.icon_variety_identification)
            }

            "3-11" -> {
                tvTitle.text = getString(R.string.pet_music)
                tvContent.text = "专属音乐放松"
                ivPicture.setBackgroundResource(R.drawable.intention_music)
            }

            "3-9" -> {
                tvTitle.text = getString(R.string.call_recognition)
                tvContent.text = "猫狗叫声识别"
                ivPicture.setBackgroundResource(R.drawable.intention_call_recognition)
            }

            "3-8" -> {
                tvTitle.text = getString(R.string.behavior_recognition)
                tvContent.text = "猫狗行为分析"
                ivPicture.setBackgroundResource(R.drawable.behavior_recognition)
            }

            "3-7" -> {
                tvTitle.text = getString(R.string.emotion_recognition)
                tvContent.text = "猫狗情绪分析"
                ivPicture.setBackgroundResource(R.drawable.emotion_recognition)
            }

            "3-6" -> {
                tvTitle.text = getString(R.string.exotic_pet_identification)
                tvContent.text = "特殊宠物分析"
                ivPicture.setBackgroundResource(R.drawable.exotic_pet_identification)
            }
        }
    }

    /**
     * 根据意向类型跳转对应页面
     */
    fun getIntentionType(type: String) {
        // The type code is logged first; a code that matches no branch only produces this log and
        // no navigation.
        LogUtils.e("意向type:${type}")
        when (type) {

            "3-1" -> {
                // Sends the current pet type as option_type, with costType and module_type both
                // fixed at 1.
                ARouter.getInstance().build("/home/intelligent_consultation/activity")
                    .withInt("option_type", SharedPreferencesUtils.currentPetType)
                    .withInt("costType", 1)
                    .withInt("module_type", 1)
                    .navigation()

            }

            "3-2-1" -> {
                // All six "3-2-x" codes open this same route and differ only in sub_module_type:
                // "3-2-1" gives 3, and so on up to "3-2-6", which gives 8.
                ARouter.getInstance().build("/home/activity_pet_parts/activity")
                    .withInt("sub_module_type", 3)
                    .navigation()
            }

            "3-2-2" -> {
                ARouter.getInstance().build("/home/activity_pet_parts/activity")
                    .withInt("sub_module_type", 4)
                    .navigation()
            }

            "3-2-3" -> {
                ARouter.getInstance().build("/home/activity_pet_parts/activity")
                    .withInt("sub_module_type", 5)
                    .navigation()
            }

            "3-2-4" -> {
                ARouter.getInstance().build("/home/activity_pet_parts/activity")
                    .withInt("sub_module_type", 6)
                    .navigation()
            }

            "3-2-5" -> {
                ARouter.getInstance().build("/home/activity_pet_parts/activity")
                    .withInt("sub_module_type", 7)
                    .navigation()
            }

            "3-2-6" -> {
                ARouter.getInstance().build("/home/activity_pet_parts/activity")
                    .withInt("sub_module_type", 8)
                    .navigation()
            }

            "3-10" -> {
                // Passes the current pet profile id together with module_type 20.
                ARouter.getInstance().build("/assessment/personality_test/activity")
                    .withInt("module_type", 20)
                    .withInt("pet_profile_id", SharedPreferencesUtils.currentPetProfileId)
                    .withString("session_id", "")
                    .navigation()
            }

            "3-12" -> {
                // "3-12" and "3-14" open the same upload route and differ only in module_type, 12
                // or 17.
                ARouter.getInstance().build("/home/new_pet_vision_upload_image/activity")
                    .withInt("module_type", 12)
                    .navigation()
            }

            "3-13" -> {
                ARouter.getInstance().build("/home/emoticon_upload/activity").navigation()
            }

            "3-14" -> {
                ARouter.getInstance().build("/home/new_pet_vision_upload_image/activity")
                    .withInt("module_type", 17)
                    .navigation()
            }

            "3-3" -> {
                ARouter.getInstance()
                    .build("/assessment/health_assessment/activity").navigation()
            }

            "3-4" -> {
                ARouter.getInstance().build("/case/case_file/activity").navigation()
            }

            "3-11" -> {
                // Sends the current pet type under the key pet_variety; "3-9" below does the same
                // for its route.
                ARouter.getInstance().build("/music/pet_music/activity")
                    .withInt("pet_variety", SharedPreferencesUtils.currentPetType)
                    .navigation()
            }

            "3-6" -> {
                ARouter.getInstance().build("/home/exotic_pet_recognition/activity").navigation()
            }

            "3-5" -> {
                ARouter.getInstance().build("/music/variety_identification/activity")
                    .navigation()
            }

            "3-7" -> {
                ARouter.getInstance().build("/home/first_variety_identification/activity")
                    .navigation()
            }

            "3-8" -> {
                ARouter.getInstance()
                    .build("/music/pet_behavior_recognition/activity").navigation()
            }

            "3-9" -> {
                ARouter.getInstance().build("/home/VoiceEmotionRecognition/activity")
                    .withInt("pet_variety", SharedPreferencesUtils.currentPetType)
                    .navigation()
            }
        }
    }

}
