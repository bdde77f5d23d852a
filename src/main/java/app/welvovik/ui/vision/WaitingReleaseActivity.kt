/*
 * Shows one generated picture with the prompt, avatar, user name, time and style that were passed
 * in as intent extras, and gives the user actions on that result. Each extra is read lazily, the
 * first time it is used. initView fills the header and style row and wires the copy and publish
 * buttons. initData loads the picture, and initListen wires share, enlarge, regenerate, save, back
 * and delete. Delete goes through a confirmation popup to the presenter, and the screen closes
 * only when deleterSuccess is called back.
 */
package app.welvovik.ui.vision

import android.text.TextUtils
import android.view.View

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.StyleBean
import app.welvovik.databinding.ActivityWaitingReleaseBinding
import app.welvovik.popup.BaseExitPopup
import app.welvovik.popup.PetEmoticonSharePopup
import app.welvovik.presenter.ReleaseProcessContract
import app.welvovik.presenter.ReleaseProcessContractImpl
import app.welvovik.utils.DownLoadPicture
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.setDebounceClickListener
import app.welvovik.widget.imageviewer.ImageViewer
import app.welvovik.widget.imageviewer.loader.GlideImageLoader

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

@Route(path = "/home/waiting_release/activity")
class WaitingReleaseActivity :
    BaseBindingActivity<ActivityWaitingReleaseBinding, ReleaseProcessContract.Presenter>(),
    ReleaseProcessContract.View {

    // 用户提示词
    private val userText by lazy {
        intent.getStringExtra("user_text")
    }
    // 用户选择的风格
    private val style by lazy {
        intent.getStringExtra("style")
    }
    // 用户头像
    private val avatar by lazy {
        intent.getStringExtra("avatar")
    }
    // 用户名
    private val userName by lazy {
        intent.getStringExtra("user_name")
    }
    // 时间
    private val time by lazy {
        intent.getStringExtra("time")
    }

    /**
     * Defaults to 0 when the extra is absent. It is forwarded to the publish screen and sent to
     * the presenter on delete.
     */
    private val agentPlanId by lazy {
        intent.getIntExtra("agent_plan_id", 0)
    }

    /**
     * Defaults to 0. The value 12 switches the style lookup to the outfit list, and the value is
     * forwarded when publishing or regenerating.
     */
    private val moduleType by lazy {
        intent.getIntExtra("module_type", 0)
    }

    private val picture by lazy {
        intent.getStringExtra("picture")
    }

    override fun getTrackPageName() = ""

    override fun initView() {
        // The instance is not stored here. mPresenter, which the delete action uses, is assigned
        // in setPresenter.
        ReleaseProcessContractImpl(this, this, lifecycle())
        binding.ivAvatar.setImageURI(avatar)
        binding.tvUserName.text = userName

        if (TextUtils.isEmpty(userText)) {
            binding.tvUserText.visibility = View.GONE
        } else {
            binding.tvUserText.text = userText
            binding.tvUserText.visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(style)) {
            binding.layoutStyle.visibility = View.GONE
        } else {
            // Takes the first entry whose style key equals the extra. If moduleType is 12 it
            // searches getOutfitsStyleList, and for any other value, including the default 0, it
            // searches getStyleList. If nothing matches, the style row is hidden rather than left
            // showing layout defaults.
            var styleBean: StyleBean? = null
            // 换装风格
            if (moduleType == 12) {
                styleBean = getOutfitsStyleList().filter {
                    it.style == style
                }.getOrNull(0)
            } else {
                styleBean = getStyleList().filter {
                    it.style == style
                }.getOrNull(0)
            }

            if (styleBean != null) {
                binding.ivStyle.setBackgroundResource(styleBean.styleImage)
                binding.tvStyleName.text = styleBean.styleName
                binding.layoutStyle.visibility = View.VISIBLE
            } else {
                binding.layoutStyle.visibility = View.GONE
            }
        }

        // 点击复制提示词
        binding.tvCopy.setDebounceClickListener {
            // The success toast comes straight after this call, without checking its result.
            Helper.setPrimaryClip(this, userText)
            Toaster.show(getString(R.string.copy_success))
        }

        // 去发布广场
        binding.tvReleasePlaza.setDebounceClickListener {
            LogUtils.e("发布广场")
            // Forwards the plan id, picture, prompt, style and module type, so the publish screen
            // gets the same result. This screen stays open behind it.
            ARouter.getInstance().build("/home/release_creative_square/activity")
                .withInt("agent_plan_id", agentPlanId)
                .withString("picture", picture)
                .withString("user_text", userText)
                .withString("style", style)
                .withInt("module_type", moduleType)
                .navigation()
        }

        // 时间
        if (!TextUtils.isEmpty(time)) {
            // Formatting runs only for a non-empty time, which is why the non-null assertion
            // holds. Otherwise tvTime keeps whatever the layout gives it.
            binding.tvTime.text = TimeUtils.formatTime(time!!)
        }
    }

    override fun initData() {
        binding.ivPicture.setImageURI(picture)
    }

    override fun initListen() {
        // 分享
        binding.tvShare.setDebounceClickListener {
            // Sharing is skipped entirely when there is no picture extra. The value the popup
            // returns through its callback is passed to tasksComplete.
            if (picture != null) {
                XPopup.Builder(this)
                    .asCustom(
                        PetEmoticonSharePopup(this, picture!!, 17) {
                            tasksComplete(it)
                        }
                    ).show()
            }
        }

        // 图片放大
        binding.ivPictureEnlarge.setOnClickListener {
            val mImage = ArrayList<String>()
            // The viewer gets a one-item list, so selection(0) opens this picture, and start
            // anchors the viewer to the enlarge icon.
            mImage.add(picture!!)
            ImageViewer.load(mImage)
                .imageLoader(GlideImageLoader())
                .selection(0)
                .setModelType(17)
                .showIndicator(true)
                .start(this, binding.ivPictureEnlarge)
        }

        // 再来一张
        binding.tvAnotherOne.setDebounceClickListener {
            LogUtils.e("style:$style")
            LogUtils.e("userText:$userText")
            LogUtils.e("moduleType:$moduleType")
            // Only the style, prompt and module type are carried over, not the picture or plan id.
            // finish follows so that going back does not return to this result.
            ARouter.getInstance().build("/home/new_pet_vision_upload_image/activity")
                .withString("style", style)
                .withString("user_text", userText)
                .withInt("module_type", moduleType)
                .navigation()
            finish()
        }

        binding.tvSaveAlbum.setDebounceClickListener {
            DownLoadPicture.saveImage(picture!!, this)
            Toaster.show("图片保存成功");
        }

        binding.ivBack.setDebounceClickListener {
            finish()
        }

        binding.btnDelete.setDebounceClickListener {
            // Touching outside and pressing back do not close the popup, so the user has to choose
            // cancel, which does nothing, or confirm.
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(
                    BaseExitPopup(
                        this,
                        getString(R.string.whether_to_delete_the_results),
                        getString(R.string.whether_to_delete_the_results_content),
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        {
                        },
                        {
                            // The screen stays open until the presenter reports back.
                            // deleterSuccess finishes it, and deleterFailure leaves it as it is.
                            mPresenter!!.delete(agentPlanId)
                        }
                    )
                ).show()
        }
    }

    override fun setPresenter(presenter: BasePresenter) {
        // Any BasePresenter that is not a ReleaseProcessContract.Presenter makes this cast throw
        // ClassCastException.
        this.mPresenter = presenter as ReleaseProcessContract.Presenter
    }

    /**
     * This callback and the ones after it, up to deleterSuccess, are part of the contract but have
     * no effect on this screen.
     */
    override fun wallpaperTemplateSuccess(
        result: String
    ) {

    }

    override fun fashionTemplateSuccess(
        result: String
    ) {

    }

    override fun uploadImageSuccess(result: String) {

    }

    override fun uploadImageFailure(errorMessage: String) {

    }

    override fun wallpaperTemplateFailure() {

    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun sessionStartSuccess(sessionId: String) {

    }

    override fun sessionStartFailure() {

    }

    override fun updateUploadProgress(progress: Int) {
    }

    override fun deleterFailure() {

    }

    override fun deleterSuccess() {
        finish()
    }

}
