/*
 * Shows a generated picture, the optional user text and the style that came in as intent extras,
 * and lets the user give the creation a title and publish it. The activity is the View side of
 * EmojiGenerationContract. initView builds EmojiGenerationContractImpl with this view, and
 * mPresenter is only assigned in setPresenter. initListen dereferences mPresenter with !!, so the
 * presenter must be in place before it runs. Suggested titles arrive in getTitleSuccess.
 * Publishing goes through a title check, the agreement toggle and a sensitive-word filter before
 * status is called, and shareSuccess closes the creation screens.
 */
package app.welvovik.ui.vision

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityReleaseCreativeSquareBinding
import app.welvovik.presenter.EmojiGenerationContract
import app.welvovik.presenter.EmojiGenerationContractImpl
import app.welvovik.ui.NewHorizonReport
import app.welvovik.ui.emoticon.CreationRecordActivity
import app.welvovik.ui.emoticon.EmoticonGenerateSuccessfullyActivity
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.imageviewer.ImageViewer
import app.welvovik.widget.imageviewer.loader.GlideImageLoader
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster

/**
 * Other screens open this one through this ARouter path and supply the extras read lazily below.
 */
@Route(path = "/home/release_creative_square/activity")
class ReleaseCreativeSquareActivity :
    BaseBindingActivity<ActivityReleaseCreativeSquareBinding, EmojiGenerationContract.Presenter>(), EmojiGenerationContract.View {

    // 智能体id
    private val agentPlanId by lazy { intent.getIntExtra("agent_plan_id", 0) }
    // type
    private val moduleType by lazy { intent.getIntExtra("module_type", 0) }
    // 图片
    private val picture by lazy { intent.getStringExtra("picture") }
    // 用户输入文本
    private val userText by lazy { intent.getStringExtra("user_text") }
    // 风格
    private val style by lazy { intent.getStringExtra("style") }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initData() {

    }

    @SuppressLint("SetTextI18n")
    override fun initListen() {
        // A title is requested as soon as the screen opens, and each tap on the magic-generation
        // button requests another; every result replaces the field's text in getTitleSuccess.
        randomTitle()
        binding.tvMagicGeneration.setDebounceClickListener {
            randomTitle()
        }

        binding.tvComplianceCommitment.setDebounceClickListener {
            LogUtils.e("查看协议")
            val url =
                "https://www.vendor.example/newsem/#/pages/agreement/aiCompliance"
            ARouter.getInstance()
                .build("/home/webview/activity")
                .withString("title", getString(R.string.compliance))
                .withString("url", url)
                .navigation()
        }

        binding.ivBack.setDebounceClickListener {
            finish()
        }

        binding.ivPicture.setDebounceClickListener {
            // The picture extra may join several URLs with "|", as NewHorizonReport passes them;
            // each becomes one viewer entry. A missing or empty extra opens nothing.
            val pictures = picture?.split("|")?.filter { it.isNotBlank() } ?: emptyList()
            if (pictures.isEmpty()) return@setDebounceClickListener
            ImageViewer.load(pictures)
                .imageLoader(GlideImageLoader())
                .selection(0)
                .setModelType(17)
                .showIndicator(true)
                .start(this, binding.ivPicture)
        }


        // The agreement toggle starts from the saved preference and writes its new state on every
        // tap, so agreeing once carries over to later visits.
        binding.layoutReleasePlaza.isSelected = SharedPreferencesUtils.getAgreeAgreement()
        binding.layoutReleasePlaza.setOnClickListener {
            binding.layoutReleasePlaza.isSelected = !binding.layoutReleasePlaza.isSelected
            SharedPreferencesUtils.putAgreeAgreement(binding.layoutReleasePlaza.isSelected)
        }

        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The counter is recomputed from the whole text after each change, e.g. a
                // five-character title shows 5/14.
                binding.tvWordLimit.text = "${s.toString().length}/14"
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.tvRelease.setDebounceClickListener {
            LogUtils.e("生成成功")
            val text = binding.etTitle.text.toString();
            // The empty title is checked before the agreement, and neither check shows the loading
            // dialog.
            if (TextUtils.isEmpty(text)) {
                Toaster.show(getString(R.string.please_enter_a_title_for_your_creation))
                return@setDebounceClickListener
            }
            if (!binding.layoutReleasePlaza.isSelected) {
                Toaster.show(getString(R.string.please_read_and_agree_to_the_compliance_commitment))
                return@setDebounceClickListener
            }
            // The dialog stays up while the filter runs and is dismissed on both outcomes; a true
            // result means sensitive words were found, and then nothing is sent to the presenter.
            showDialog()
            filteringData(text) {
                dismissDialog()
                if (it) {
                    Toaster.show(getString(R.string.contains_sensitive_words))
                } else {
                    mPresenter!!.status(agentPlanId, 1, text)
                }
            }
        }
    }

    private fun randomTitle(){
        // A moduleType of 12 requests the outfit category; any other value, including 0 from a
        // missing extra, requests the wallpaper category.
        if (moduleType == 12) {
            mPresenter!!.getRandomTitle("outfit")
        } else {
            mPresenter!!.getRandomTitle("wallpaper")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        EmojiGenerationContractImpl(this, this, lifecycle())

        // The thumbnail shows only the first URL: "a|b" shows "a", a string without the separator
        // is used whole, and a null extra becomes an empty string.
        val first = if (picture?.contains("|") == true) {
            picture?.split("|")?.first() ?: ""
        } else {
            picture ?: ""
        }
        binding.ivPicture.setImageURI(first)

        // 用户文本
        if (TextUtils.isEmpty(userText)) {
            binding.tvUserText.visibility = View.GONE
        } else {
            binding.tvUserText.text = userText
            binding.tvUserText.visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(style)) {
            binding.layoutStyle.visibility = View.GONE
        } else {
            // The style list is chosen by the same moduleType rule as the title category, and the
            // style is matched by exact string; with no match the section is hidden, just as with
            // an empty style.
            val list = if (moduleType == 12) getOutfitsStyleList() else getStyleList()
            val styleBean = list.firstOrNull { it.style == style }
            if (styleBean != null) {
                binding.ivStyle.setBackgroundResource(styleBean.styleImage)
                binding.tvStyleName.text = styleBean.styleName
                binding.layoutStyle.visibility = View.VISIBLE
            } else {
                binding.layoutStyle.visibility = View.GONE
            }
        }
    }

    override fun setPresenter(presenter: BasePresenter) {
        // The cast throws if any other presenter type is passed in.
        mPresenter = presenter as EmojiGenerationContract.Presenter
    }

    override fun showLoading() {
        showDialog()
    }

    override fun dismiss() {
        dismissDialog()
    }

    override fun usageAccountSuccess(usageAccount: Int) {
    }

    override fun uploadImageSuccess(result: String) {

    }

    override fun memeSuccess(result: MutableList<String>, id: Int) {
    }

    override fun memeFailure() {

    }

    override fun uploadProgress(progress: Int) {
    }

    override fun sessionStartSuccess(imagePath: String, sessionId: String) {
    }

    override fun sessionStartFailure() {

    }

    override fun getTitleSuccess(result: String) {
        LogUtils.e("title:$result")
        // This replaces whatever the user has already typed, including the result of an earlier
        // suggestion.
        binding.etTitle.setText(result)
    }

    override fun getTitleFailure() {
    }

    override fun shareSuccess() {
        LogUtils.e("分享成功")
        // After a successful publish, the earlier screens of the creation flow that
        // ActivityManager tracks are finished, and then this activity finishes itself.
        ActivityManager.finishActivity(EmoticonGenerateSuccessfullyActivity::class.java)
        ActivityManager.finishActivity(WaitingReleaseActivity::class.java)
        ActivityManager.finishActivity(NewHorizonReport::class.java)
        ActivityManager.finishActivity(CreationRecordActivity::class.java)
        Toaster.show("发布成功")
        finish()
    }

    override fun onError() {
    }

    override fun deleteSuccess() {
    }

}
