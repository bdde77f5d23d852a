/*
 * Shows a horizontal menu of recognition modes chosen by the sub_module_type extra, swaps the
 * background and status images as the user moves between entries, and routes the photo, album and
 * report buttons to other screens through ARouter. initView builds the menu and registers this
 * activity as the selection listener. selectedPositionChanged then keeps currentPosition and
 * petType in step with the chosen entry. Those two fields, with costType and subModuleType from
 * the launching intent, decide which route the photo button opens and which extras it forwards.
 */
package app.welvovik.ui

import android.content.Context
import android.os.Vibrator
import app.welvovik.R
import app.welvovik.adapter.MenuAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityFirstVarietyIdentificationBinding
import app.welvovik.listener.ScrollVibrateListener
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.utils.LogUtils
import app.welvovik.utils.PictureUtils
import app.welvovik.widget.AutoLocateHorizontalView
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia

@Route(path = "/home/first_variety_identification/activity")
class FirstVarietyIdentificationActivity : BaseBindingActivity<ActivityFirstVarietyIdentificationBinding, BasePresenter>(),
    AutoLocateHorizontalView.OnSelectedPositionChangedListener {

    private var mMenuAdapter: MenuAdapter? = null

    // 0: 猫咪
    // 1：异宠
    private var petType: Int  = 0

    // 行为分析针对猫狗，分析状态
    private var currentPosition :Int  = 0;

    /**
     * Read lazily from the launching intent on first access, defaulting to 0 when absent, and
     * forwarded unchanged as costType to the video analysis screen.
     */
    private val costType: Int by lazy { intent.getIntExtra("costType", 0) }
    /**
     * Initial menu index from the intent, applied only when subModuleType is 1 or 11; mode 2
     * always starts at 0.
     */
    private val position: Int by lazy { intent.getIntExtra("position", 0) }


    /**
     * Chooses the menu contents, the initial images and the click routes. The values handled are
     * 1, 2 and 11; any other value leaves the menu empty and falls to the default branches.
     */
    private val subModuleType: Int by lazy { intent.getIntExtra("sub_module_type", 0) }

    override fun initView() {

        // 获取系统的震动服务
        val vibrator: Vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val pattern: LongArray = longArrayOf(0, 10)
        // Pattern {0, 10} means no delay and then 10 ms of vibration; repeat index -1 plays it
        // once as the screen opens.
        vibrator.vibrate(pattern, -1)
        // 创建菜单数据列表
        val mData: MutableList<String> = ArrayList()
        // Mode 1 gives two entries (cats and dogs, exotic pets), mode 2 a single emotion entry,
        // and mode 11 emotion then behaviour; any other value produces an empty list.
        when (subModuleType) {
            1 -> {
                mData.add(getString(R.string.cats_and_dogs))
                mData.add(getString(R.string.exotic_pets))
            }
            2 -> {
                mData.add(getString(R.string.emotion_recognition))
                // Mode 2 has only one entry, so its images are set here and
                // selectedPositionChanged never changes them for this mode.
                binding.ivBackground.setBackgroundResource(R.drawable.icon_emotion_recognition)
                binding.ivStatus.setBackgroundResource(R.drawable.icon_mood)
            }
            // Mode 11 starts with the behaviour images even though index 0 is emotion;
            // selectedPositionChanged replaces them whenever it reports position 0.
            11 -> {
                mData.add(getString(R.string.emotion_recognition))
                mData.add(getString(R.string.behavior_recognition))
                // 行为识别
                binding.ivBackground.setBackgroundResource(R.drawable.bg_cat_and_dog_behavior)
                binding.ivStatus.setBackgroundResource(R.drawable.cat_and_dog_behavior)

            }
        }
        // Passes 5 to the view regardless of how many titles mData holds.
        binding.autoLocateHorizontalView.setItemCount(5)
        mMenuAdapter = MenuAdapter(this, mData, binding.autoLocateHorizontalView)

        // Only the two-entry modes honour the position extra. For example, subModuleType 11 with
        // position 1 starts on behaviour recognition.
        if (subModuleType == 1 || subModuleType == 11) {
            binding.autoLocateHorizontalView.setInitPos(position);
        } else {
            binding.autoLocateHorizontalView.setInitPos(0);
        }
        binding.autoLocateHorizontalView.adapter = mMenuAdapter
        //  滑动监听
        binding.autoLocateHorizontalView.setOnSelectedPositionChangedListener(this)
        binding.autoLocateHorizontalView.addOnScrollListener(ScrollVibrateListener(vibrator, 10))
        LogUtils.e("subModuleType:$subModuleType")
    }


    override fun initListen() {
        // 报告记录
        binding.ivReportRecord.setDebounceClickListener {
            LogUtils.e("报告记录")
            // Report history always opens with module_type 5, whatever subModuleType this screen
            // was started with.
            ARouter.getInstance().build("/home/analyze_records/activity")
                .withInt("module_type", 5)
                .navigation()
        }

        // 返回
        binding.ivBack.setDebounceClickListener { finish() }
        // 主页面拍照（猫猫狗狗拍照，异宠拍照）
        binding.ivPhotograph.setDebounceClickListener {
            // Only mode 11 with a nonzero currentPosition (behaviour) goes to video recording,
            // with sub_module_type fixed at 11. Every other combination opens video analysis with
            // costType, petType and subModuleType.
            if (subModuleType == 11) {
                if (currentPosition == 0) {
                    ARouter.getInstance().build("/home/video_analysis/activity")
                        .withInt("costType", costType)
                        .withInt("pet_type", petType) // 宠物类型
                        .withInt("sub_module_type", subModuleType) // 服务类型
                        .navigation()
                } else {
                    // 行为分析拍照
                    ARouter.getInstance().build("/home/video_recording/activity")
                        .withInt("sub_module_type", 11)
                        .navigation()
                }
            } else if (subModuleType == 2) {
                // Same route and extras as the final else branch.
                ARouter.getInstance().build("/home/video_analysis/activity")
                    .withInt("costType", costType)
                    .withInt("pet_type", petType) // 宠物类型
                    .withInt("sub_module_type", subModuleType) // 服务类型
                    .navigation()
            }else {
                ARouter.getInstance().build("/home/video_analysis/activity")
                    .withInt("costType", costType)
                    .withInt("pet_type", petType) // 宠物类型
                    .withInt("sub_module_type", subModuleType) // 服务类型
                    .navigation()
            }
        }

        // 主页面照片集
        binding.ivPhotoAlbum.setDebounceClickListener {
            // 权限防控
            XXPermissions.with(this).permission(Permission.CAMERA)
                .interceptor(PermissionInterceptor())
                .request { permissions, allGranted ->
                    LogUtils.e("allGranted:$allGranted")
                    // Media permissions are requested only after camera access is fully granted. A
                    // partial grant at either step ends the flow without feedback, and the picker
                    // never opens.
                    if (allGranted) {
                        XXPermissions.with(this)
                            .permission(Permission.READ_MEDIA_IMAGES)
                            .permission(Permission.READ_MEDIA_AUDIO)
                            .permission(Permission.READ_MEDIA_VIDEO)
                            .interceptor(PermissionInterceptor())
                            .request { permissions, allGranted ->
                                LogUtils.e("allGranted:$allGranted")
                                if (allGranted) {
                                    selectAvatar()
                                }
                            }
                    }
                }
        }
    }

    override fun initData() {

    }

    override fun getTrackPageName(): String {
        return ""
    }

    private fun selectAvatar() {
        // Mode 11 picks a video and sends its path to the clip screen, leaving this screen open.
        // Other modes pick an image and send its path as img_url to video analysis, with the same
        // extras as the photo button, then finish this screen. Both callbacks read only the first
        // result.
        if (subModuleType == 11) {
            // 行为分析：打开本地视频
            PictureUtils.selectVideo(
                this,
                ArrayList<LocalMedia>(),
                onResultCallbackListener = { result ->
                    val path = result[0].realPath.toString()
                    ARouter.getInstance().build("/home/video_clip/activity").withString("video_path", path).navigation()
                }
            )
        } else {
            // 打开相册
            PictureUtils.createImageMin(
                this,
                ArrayList<LocalMedia>(),
                onResultCallbackListener = { result ->
                    val path = result[0].realPath.toString()

                    ARouter.getInstance().build("/home/video_analysis/activity")
                        .withInt("costType", costType)
                        .withInt("pet_type", petType) // 宠物类型
                        .withInt("sub_module_type", subModuleType) // 服务类型
                        .withString("img_url", path)
                        .navigation()
                    finish()
                }
            )
        }
    }


    // 照相菜单
    override fun selectedPositionChanged(pos: Int) {
        // Runs with the newly chosen menu index and always stores it in currentPosition, which
        // only the photo button reads, and only in mode 11. Mode 1 swaps the images and sets
        // petType to the index, so pos 1 later sends pet_type 1. Mode 11 keeps petType at 0 at
        // both positions, and mode 2 changes nothing else.
        LogUtils.e("拍照菜单：$pos")
        currentPosition = pos;
        if (subModuleType == 1) {
            if (pos == 0) {
                // 猫咪照片
                binding.ivBackground.setBackgroundResource(R.drawable.icon_variety_identification_center)
                binding.ivStatus.setBackgroundResource(R.drawable.emotion_recognition)
                petType = 0;
            } else if (pos == 1) {
                // 异宠照片
                binding.ivBackground.setBackgroundResource(R.drawable.icon_exotic_pet_identification_center)
                binding.ivStatus.setBackgroundResource(R.drawable.exotic_pet_identification_center)
                petType = 1;
            }
        } else if (subModuleType == 11) {
            if (pos == 0) {
                // 猫咪照片
                binding.ivBackground.setBackgroundResource(R.drawable.icon_variety_identification_center)
                binding.ivStatus.setBackgroundResource(R.drawable.emotion_recognition)
                petType = 0;
            } else if (pos == 1) {
                // 猫狗行为
                binding.ivBackground.setBackgroundResource(R.drawable.bg_cat_and_dog_behavior)
                binding.ivStatus.setBackgroundResource(R.drawable.cat_and_dog_behavior)
                // In behaviour mode petType never leaves this screen: at this position the photo
                // button goes to video recording, and the album path picks a video.
                petType = 0;
            }
        }
    }
}
