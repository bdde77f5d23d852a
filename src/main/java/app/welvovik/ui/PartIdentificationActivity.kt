/*
 * Lets the user pick a body area of the current pet (skin, ear canal, eye, oral, excrement or
 * vomit) and then open the analysis screen with either the camera or a photo from the album. The
 * area can be chosen by scrolling the horizontal menu or by tapping icons in a cat or dog layout.
 * Icon taps move the menu to the matching index. selectedPositionChanged, the menu's listener
 * callback, redraws the highlight and sets subModuleType, which both launch paths pass on.
 * currentPetType, currentPosition and subModuleType are the shared state: the pet popup changes
 * the type and then replays the last position so the layout and highlight follow the new pet.
 */
package app.welvovik.ui

import android.Manifest
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.welvovik.R
import app.welvovik.adapter.MenuAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Parameters
import app.welvovik.bean.RefreshPetEvent
import app.welvovik.databinding.ActivityPartIdentificationBinding
import app.welvovik.listener.ScrollVibrateListener
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.popup.HomeSelectPetPopup
import app.welvovik.presenter.PetInfoViewModel
import app.welvovik.utils.EventBus
import app.welvovik.utils.LogUtils
import app.welvovik.utils.PictureUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.AutoLocateHorizontalView
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindToLifecycle
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Implements OnSelectedPositionChangedListener so the horizontal menu can report its selected
 * index to selectedPositionChanged.
 */
class PartIdentificationActivity :
    BaseBindingActivity<ActivityPartIdentificationBinding, BasePresenter>(),
    AutoLocateHorizontalView.OnSelectedPositionChangedListener {
    /**
     * 消费类型
     */
    private val costType: Int by lazy {
        // Read lazily on first use, which happens only in the launch paths; it is 0 when the extra
        // is missing, and it is forwarded unchanged to the analysis screen.
        intent.getIntExtra(Parameters.costType, 0)
    }

    /**
     * 菜单栏默认展示位置
     */
    private val position: Int by lazy {
        // Index handed to setInitPos before the adapter is attached; it is 0 when the extra is
        // missing, which selects the skin entry.
        intent.getIntExtra(Parameters.position, 0)
    }

    private val viewModel: PetInfoViewModel by lazy {
        // Scoped to this activity through ViewModelProvider, so the same instance and its LiveData
        // survive configuration changes.
        ViewModelProvider(this).get(PetInfoViewModel::class.java)
    }

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mMenuAdapter: MenuAdapter

    private val selectMyPetPopup by lazy {
        // Built on first use. The first callback runs with the chosen pet: it copies pet_type_int
        // into currentPetType, shows the avatar, replaces the name only when it is non-empty
        // (otherwise the old name stays), and stores the pet as current. The second callback does
        // nothing.
        HomeSelectPetPopup(this, {
            LogUtils.e("lumo:${it.id}")
            LogUtils.e("lumo:${it.pet_type}")
            currentPetType = it.pet_type_int
            binding.ivAvatar.setImageURI(it.avatar)
            if (!TextUtils.isEmpty(it.name))
                binding.tvPetName.text = it.name
            SharedPreferencesUtils.putCurrentPetInfo(it)
            // Replays the last menu position so the cat or dog layout and its highlight match the
            // new pet. For example, with currentPosition 2 and a new type of 1, the cat layout
            // appears with the eye icon selected and subModuleType becomes 8.
            selectedPositionChanged(currentPosition)
        }, {

        })
    }

    /**
     * A value of 1 selects the cat views (layoutCat, ivCat, the plain ids); any other value
     * selects the Dog views.
     */
    var currentPetType = 0
    /**
     * The last index reported by the menu, kept so the selection can be re-applied after a pet
     * change.
     */
    var currentPosition = 0

    override fun initView() {
        // Loaded from preferences before the menu reports its first selection, so setAllUnCheck
        // picks the right layout from the start.
        currentPetType = SharedPreferencesUtils.currentPetType
        //开启震动
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // 设置震动时间
        vibrator.vibrate(longArrayOf(0, 10), -1)

        // The label order fixes the index meaning used everywhere else: 0 skin, 1 ear canal, 2
        // eye, 3 oral, 4 excrement, 5 vomit. The moveToPosition targets and the when branches in
        // selectedPositionChanged rely on it.
        val list: MutableList<String> = ArrayList()
        list.add(getString(R.string.skin))
        list.add(getString(R.string.ear_canal))
        list.add(getString(R.string.eye))
        list.add(getString(R.string.oral))
        list.add(getString(R.string.excrement))
        list.add(getString(R.string.vomit))

        binding.autoLocateHorizontalView.setItemCount(5)
        mMenuAdapter = MenuAdapter(this, list, binding.autoLocateHorizontalView)
        binding.autoLocateHorizontalView.setInitPos(position)
        binding.autoLocateHorizontalView.setAdapter(mMenuAdapter)
        // From here on, selection changes in the menu arrive at selectedPositionChanged.
        binding.autoLocateHorizontalView.setOnSelectedPositionChangedListener(this)
        // The scroll listener shares the vibrator created above, with 10 passed as its second
        // argument.
        binding.autoLocateHorizontalView.addOnScrollListener(ScrollVibrateListener(vibrator, 10))
        // Shows the avatar and name stored for the current pet until a new pet is chosen in the
        // popup.
        val currentPetAvatar = SharedPreferencesUtils.getCurrentPetAvatar()
        binding.ivAvatar.setImageURI(currentPetAvatar)
        binding.tvPetName.text = SharedPreferencesUtils.getCurrentPetName()
        //订阅宠物更新事件
        EventBus.getFlowable(RefreshPetEvent::class.java)
            .bindToLifecycle(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each RefreshPetEvent reloads pet info on the main thread. bindToLifecycle ends
                // the subscription along with this activity's lifecycle.
                viewModel.getPetInfo()
            }
        // A null response, or one with null data, is ignored. Otherwise the full pet list is saved
        // and the popup is told to reload, which also creates the popup if it does not exist yet.
        viewModel.petInfoLiveData.observe(this) {
            LogUtils.e("更新UI")
            it?.let {
                it.data?.let { petInfo ->
                    SharedPreferencesUtils.putAllPet(petInfo)
                    selectMyPetPopup.setNewData()
                }
            }
        }
    }

    override fun initListen() {
        // With no stored pets the tap routes to the add-a-pet screen in create mode. Otherwise the
        // selection popup slides in from the top with dragging disabled.
        binding.linPetInfo.setOnClickListener {
            val allPet = SharedPreferencesUtils.getAllPet()
            if (allPet.isEmpty()) {
                ARouter.getInstance().build("/home/add_a_pet/activity")
                    .withInt(Parameters.type, Parameters.create)
                    .navigation()
            } else {
                XPopup.Builder(this@PartIdentificationActivity)
                    .popupAnimation(PopupAnimation.TranslateFromTop)
                    .enableDrag(false)
                    .navigationBarColor(getColor(R.color.black))
                    .isLightStatusBar(true)
                    .asCustom(selectMyPetPopup)
                    .show()
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        // The camera path sends costType and the current subModuleType but no imageUrl; the album
        // path adds an imageUrl. subModuleType is still 0 if no selection has been reported yet.
        binding.ivPhotograph.setOnClickListener {
            ARouter.getInstance().build("/home/video_analysis/activity")
                .withInt(Parameters.costType, costType)
                .withInt(Parameters.subModuleType, subModuleType)
                .navigation()
        }
        // Each icon marks itself with its "_y" drawable and highlight color, then moves the menu
        // to its index: eye 2, ear canal 1, oral 3, skin 0, vomit 5, excrement 4.
        binding.ivEye.setOnClickListener {
            binding.ivEye.setBackgroundResource(R.drawable.icon_eye_y)
            binding.autoLocateHorizontalView.moveToPosition(2)
            binding.tvEye.setTextColor(getColor(R.color.color_447EFF))
        }
        binding.ivEarCanal.setOnClickListener {
            binding.ivEarCanal.setBackgroundResource(R.drawable.icon_ear_canal_y)
            binding.autoLocateHorizontalView.moveToPosition(1)
            binding.tvEarCanal.setTextColor(getColor(R.color.color_447EFF))
        }
        binding.ivOral.setOnClickListener {
            binding.ivOral.setBackgroundResource(R.drawable.icon_oral_y)
            binding.autoLocateHorizontalView.moveToPosition(3)
            binding.tvOral.setTextColor(getColor(R.color.color_447EFF))
        }
        binding.ivSkin.setOnClickListener {
            binding.ivSkin.setBackgroundResource(R.drawable.icon_skin_y)
            binding.autoLocateHorizontalView.moveToPosition(0)
            binding.tvSkin.setTextColor(getColor(R.color.color_447EFF))
        }
        binding.ivVomit.setOnClickListener {
            binding.ivVomit.setBackgroundResource(R.drawable.icon_vomit_y)
            binding.autoLocateHorizontalView.moveToPosition(5)
            binding.tvVomit.setTextColor(getColor(R.color.color_447EFF))
        }
        binding.ivExcrement.setOnClickListener {
            binding.ivExcrement.setBackgroundResource(R.drawable.icon_excrement_y)
            binding.autoLocateHorizontalView.moveToPosition(4)
            binding.tvExcrement.setTextColor(getColor(R.color.color_447EFF))
        }
        // The Dog icons use the same index mapping as the cat icons, so both layouts drive the
        // same menu entries.
        binding.ivEyeDog.setOnClickListener {
            binding.ivEyeDog.setBackgroundResource(R.drawable.icon_eye_y)
            binding.autoLocateHorizontalView.moveToPosition(2)
            binding.tvEyeDog.setTextColor(getColor(R.color.color_447EFF))
        }
        binding.ivEarCanalDog.setOnClickListener {
            binding.ivEarCanalDog.setBackgroundResource(R.drawable.icon_ear_canal_y)
            binding.autoLocateHorizontalView.moveToPosition(1)
            binding.tvEarCanalDog.setTextColor(getColor(R.color.color_447EFF))
        }
        binding.ivOralDog.setOnClickListener {
            binding.ivOralDog.setBackgroundResource(R.drawable.icon_oral_y)
            binding.autoLocateHorizontalView.moveToPosition(3)
            binding.tvOralDog.setTextColor(getColor(R.color.color_447EFF))
        }
        binding.ivSkinDog.setOnClickListener {
            binding.ivSkinDog.setBackgroundResource(R.drawable.icon_skin_y)
            binding.autoLocateHorizontalView.moveToPosition(0)
            binding.tvSkinDog.setTextColor(getColor(R.color.color_447EFF))
        }
        binding.ivVomitDog.setOnClickListener {
            binding.ivVomitDog.setBackgroundResource(R.drawable.icon_vomit_y)
            binding.autoLocateHorizontalView.moveToPosition(5)
            binding.tvVomitDog.setTextColor(getColor(R.color.color_447EFF))
        }
        binding.ivExcrementDog.setOnClickListener {
            binding.ivExcrementDog.setBackgroundResource(R.drawable.icon_excrement_y)
            binding.autoLocateHorizontalView.moveToPosition(4)
            binding.tvExcrementDog.setTextColor(getColor(R.color.color_447EFF))
        }
        // Asks for the image, audio and video media-read permissions through XXPermissions, with
        // PermissionInterceptor attached, before opening the album.
        binding.ivPhotoAlbum.setOnClickListener {
            //跳转相册
            XXPermissions.with(this)
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .permission(Manifest.permission.READ_MEDIA_AUDIO)
                .permission(Manifest.permission.READ_MEDIA_VIDEO)
                .interceptor(PermissionInterceptor())
                .request { permissions, allGranted ->
                    if (!allGranted) {
                        // If any permission is refused, the handler stops silently and the picker
                        // is not opened.
                        return@request
                    }
                    getPicture()
                }
        }
    }

    /**
     * Opens the picker through PictureUtils.createImageMin with an empty preselection list. Only
     * the first returned item's realPath is used, sent as imageUrl along with costType and
     * subModuleType.
     */
    private fun getPicture() {
        PictureUtils.createImageMin(this, ArrayList()) {
            val photoList: List<LocalMedia> = it
            val imageUrl = photoList[0].realPath.toString()
            ARouter.getInstance().build("/home/video_analysis/activity")
                .withInt(Parameters.costType, costType)
                .withInt(Parameters.subModuleType, subModuleType)
                .withString(Parameters.imageUrl, imageUrl)
                .navigation()
        }
    }

    /**
     * Shows the layout for currentPetType and hides the other one, then resets all six of its
     * icons to their "_n" drawables and all six labels to color_5F6977. Only the visible set is
     * reset; the hidden set keeps whatever state it had.
     */
    private fun setAllUnCheck() {
        LogUtils.e("currentPetType:${currentPetType}")
        when (currentPetType) {
            1 -> {
                binding.layoutCat.visibility = View.VISIBLE
                binding.layoutDog.visibility = View.GONE
                binding.ivEye.setBackgroundResource(R.drawable.icon_eye_n)
                binding.ivEarCanal.setBackgroundResource(R.drawable.icon_ear_canal_n)
                binding.ivOral.setBackgroundResource(R.drawable.icon_oral_n)
                binding.ivSkin.setBackgroundResource(R.drawable.icon_skin_n)
                binding.ivVomit.setBackgroundResource(R.drawable.icon_vomit_n)
                binding.ivExcrement.setBackgroundResource(R.drawable.icon_excrement_n)

                binding.tvEye.setTextColor(getColor(R.color.color_5F6977))
                binding.tvEarCanal.setTextColor(getColor(R.color.color_5F6977))
                binding.tvOral.setTextColor(getColor(R.color.color_5F6977))
                binding.tvSkin.setTextColor(getColor(R.color.color_5F6977))
                binding.tvVomit.setTextColor(getColor(R.color.color_5F6977))
                binding.tvExcrement.setTextColor(getColor(R.color.color_5F6977))
            } else -> {
                binding.layoutDog.visibility = View.VISIBLE
                binding.layoutCat.visibility = View.GONE
                binding.ivEyeDog.setBackgroundResource(R.drawable.icon_eye_n)
                binding.ivEarCanalDog.setBackgroundResource(R.drawable.icon_ear_canal_n)
                binding.ivOralDog.setBackgroundResource(R.drawable.icon_oral_n)
                binding.ivSkinDog.setBackgroundResource(R.drawable.icon_skin_n)
                binding.ivVomitDog.setBackgroundResource(R.drawable.icon_vomit_n)
                binding.ivExcrementDog.setBackgroundResource(R.drawable.icon_excrement_n)

                binding.tvEyeDog.setTextColor(getColor(R.color.color_5F6977))
                binding.tvEarCanalDog.setTextColor(getColor(R.color.color_5F6977))
                binding.tvOralDog.setTextColor(getColor(R.color.color_5F6977))
                binding.tvSkinDog.setTextColor(getColor(R.color.color_5F6977))
                binding.tvVomitDog.setTextColor(getColor(R.color.color_5F6977))
                binding.tvExcrementDog.setTextColor(getColor(R.color.color_5F6977))
            }
        }
    }

    /**
     * Area code sent to the analysis screen: positions 0 to 5 map to 6, 7, 8, 3, 4 and 5. It stays
     * 0 until the first selection, and an index outside 0 to 5 leaves the previous value in place.
     */
    private var subModuleType = 0

    /**
     * Records pos, clears every highlight through setAllUnCheck, then highlights the matching icon
     * and label, sets the large cat or dog background picture, stores the area code and fills the
     * disease_issues template with the area name. For example, pos 3 with a dog gives ivOralDog
     * highlighted, ivDog showing bg_dog_oral, and subModuleType 3.
     */
    override fun selectedPositionChanged(pos: Int) {
        currentPosition = pos
        //position就是当前选中的position
        LogUtils.e("拍照菜单：${pos}")
        // This must run before the highlight below; otherwise the previous area would stay marked
        // and a pet-type change would leave the wrong layout visible.
        setAllUnCheck()
        when (pos) {
            0 -> {
                when (currentPetType) {
                    1 -> {
                        binding.ivSkin.setBackgroundResource(R.drawable.icon_skin_y)
                        binding.tvSkin.setTextColor(getColor(R.color.color_447EFF))
                        binding.ivCat.setBackgroundResource(R.drawable.bg_cat_skin)
                    }
                    else -> {
                        binding.ivSkinDog.setBackgroundResource(R.drawable.icon_skin_y)
                        binding.tvSkinDog.setTextColor(getColor(R.color.color_447EFF))
                        binding.ivDog.setBackgroundResource(R.drawable.bg_dog_skin)
                    }
                }
                // The skin entry sits at menu index 0 but has area code 6, so the code cannot be
                // derived from the position.
                subModuleType = 6
                binding.tvDiseaseIssues.text =
                    String.format(getString(R.string.disease_issues), getString(R.string.skin_area))
            }

            1 -> {
                when (currentPetType) {
                    1 -> {
                        binding.ivEarCanal.setBackgroundResource(R.drawable.icon_ear_canal_y)
                        binding.tvEarCanal.setTextColor(getColor(R.color.color_447EFF))
                        binding.ivCat.setBackgroundResource(R.drawable.bg_cat_ear_canal)
                    }
                    else -> {
                        binding.ivEarCanalDog.setBackgroundResource(R.drawable.icon_ear_canal_y)
                        binding.tvEarCanalDog.setTextColor(getColor(R.color.color_447EFF))
                        binding.ivDog.setBackgroundResource(R.drawable.bg_dog_ear_canal)
                    }
                }

                subModuleType = 7
                binding.tvDiseaseIssues.text = String.format(
                    getString(R.string.disease_issues),
                    getString(R.string.ear_canal_area)
                )
            }

            2 -> {
                when (currentPetType) {
                    1 -> {
                        binding.ivEye.setBackgroundResource(R.drawable.icon_eye_y)
                        binding.tvEye.setTextColor(getColor(R.color.color_447EFF))
                        binding.ivCat.setBackgroundResource(R.drawable.bg_cat_eye)
                    }
                    else -> {
                        binding.ivEyeDog.setBackgroundResource(R.drawable.icon_eye_y)
                        binding.tvEyeDog.setTextColor(getColor(R.color.color_447EFF))
                        binding.ivDog.setBackgroundResource(R.drawable.bg_dog_eye)
                    }
                }

                subModuleType = 8
                binding.tvDiseaseIssues.text =
                    String.format(getString(R.string.disease_issues), getString(R.string.eye_area))
            }

            3 -> {
                when (currentPetType) {
                    1 -> {
                        binding.ivOral.setBackgroundResource(R.drawable.icon_oral_y)
                        binding.tvOral.setTextColor(getColor(R.color.color_447EFF))
                        binding.ivCat.setBackgroundResource(R.drawable.bg_cat_oral)
                    }
                    else -> {
                        binding.ivOralDog.setBackgroundResource(R.drawable.icon_oral_y)
                        binding.tvOralDog.setTextColor(getColor(R.color.color_447EFF))
                        binding.ivDog.setBackgroundResource(R.drawable.bg_dog_oral)
                    }
                }

                // Oral is at index 3 and also has code 3. From here down, the index and the code
                // match for the remaining entries.
                subModuleType = 3
                binding.tvDiseaseIssues.text =
                    String.format(getString(R.string.disease_issues), getString(R.string.oral_area))
            }

            4 -> {
                when (currentPetType) {
                    1 -> {
                        binding.ivExcrement.setBackgroundResource(R.drawable.icon_excrement_y)
                        binding.tvExcrement.setTextColor(getColor(R.color.color_447EFF))
                        binding.ivCat.setBackgroundResource(R.drawable.bg_cat_excrement)
                    }
                    else -> {
                        binding.ivExcrementDog.setBackgroundResource(R.drawable.icon_excrement_y)
                        binding.tvExcrementDog.setTextColor(getColor(R.color.color_447EFF))
                        binding.ivDog.setBackgroundResource(R.drawable.bg_dog_excrement)
                    }
                }

                // Excrement and vomit fill the template with their menu label strings rather than
                // separate "_area" strings.
                subModuleType = 4
                binding.tvDiseaseIssues.text = String.format(
                    getString(R.string.disease_issues),
                    getString(R.string.excrement)
                )
            }

            5 -> {
                when (currentPetType) {
                    1 -> {
                        binding.ivVomit.setBackgroundResource(R.drawable.icon_vomit_y)
                        binding.tvVomit.setTextColor(getColor(R.color.color_447EFF))
                        binding.ivCat.setBackgroundResource(R.drawable.bg_cat_vomit)
                    }
                    else -> {
                        binding.ivVomitDog.setBackgroundResource(R.drawable.icon_vomit_y)
                        binding.tvVomitDog.setTextColor(getColor(R.color.color_447EFF))
                        binding.ivDog.setBackgroundResource(R.drawable.bg_dog_vomit)
                    }
                }

                subModuleType = 5
                binding.tvDiseaseIssues.text = String.format(
                    getString(R.string.disease_issues),
                    getString(R.string.vomit)
                )
            }
        }
    }

    /**
     * Nothing is loaded here. Pet info is fetched only when a RefreshPetEvent arrives, and the
     * initial display comes from preferences in initView.
     */
    override fun initData() {
    }
}
