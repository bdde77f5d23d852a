/*
 * Shows the images passed in the intent extras in a non-looping banner and in a horizontal
 * thumbnail list, and keeps both on the same selected index. It prefills and refreshes a title
 * from the presenter and lets the user accept the compliance commitment before releasing. The
 * release click checks the title, then the agreement, then runs the sensitive-word filter, and
 * only then calls the presenter's status request. On shareSuccess it closes the generation-success
 * screen and then this one. currentPicture is shared state, written by both banner swipes and
 * thumbnail taps.
 */
package app.welvovik.ui.emoticon

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import app.welvovik.R
import app.welvovik.adapter.ReleasePlazaAdapter
import app.welvovik.adapter.ReleasePlazaPictureAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityReleasePlazaBinding
import app.welvovik.presenter.EmojiGenerationContract
import app.welvovik.presenter.EmojiGenerationContractImpl
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.DensityUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster

/**
 * @Description: 发布到广场界面
 */
@Route(path = "/home/release_plaza/activity")
class ReleasePlazaActivity :
    BaseBindingActivity<ActivityReleasePlazaBinding, EmojiGenerationContract.Presenter>(),
    EmojiGenerationContract.View {

    /**
     * Thumbnail adapter whose data positions match the banner pages, since both are filled from
     * receivedImageList.
     */
    private val creationInfoAdapter: ReleasePlazaAdapter by lazy { ReleasePlazaAdapter() }
    /**
     * Path of the currently selected image; stays empty when no image list was received.
     */
    private var currentPicture = ""
    /**
     * Nullable because the extra may be missing; it is read from the intent on first access.
     */
    private val receivedImageList: ArrayList<String>? by lazy {
        intent.getStringArrayListExtra("image_list")
    }
    /**
     * Falls back to 0 when the extra is absent; sent as the first argument of the release status
     * request.
     */
    private val agentPlanId: Int by lazy {
        intent.getIntExtra("agent_plan_id", 0)
    }
    /**
     * Defaults to false, which shows the static-expression badge in initView.
     */
    private val isGif: Boolean by lazy { intent.getBooleanExtra("is_gif", false) }

    override val trackPageName: String
        get() = ""

    override fun deleteSuccess() {

    }

    override fun showLoading() {
        showDialog()
    }

    override fun dismiss() {
        dismissDialog()
    }

    override fun usageAccountSuccess(usageAccount: Int) {


    }

    override fun uploadProgress(progress: Int) {
    }

    override fun onError() {

    }

    override fun uploadImageSuccess(result: String) {

    }

    override fun sessionStartSuccess(imagePath: String, sessionId: String) {
    }

    override fun sessionStartFailure() {
    }

    override fun memeSuccess(result: MutableList<String>, id: Int) {

    }

    override fun memeFailure() {

    }

    /**
     * Replaces the whole title field with the generated title, which also refreshes the character
     * counter through the text watcher.
     */
    override fun getTitleSuccess(result: String) {
        binding.etTitle.setText(result)
    }

    override fun getTitleFailure() {

    }

    /**
     * Finishes the success screen held by ActivityManager before finishing this activity, so
     * neither is left on the back stack after a release.
     */
    override fun shareSuccess() {
        LogUtils.e("分享成功")
        //关闭生成成功界面
        ActivityManager.finishActivity(EmoticonGenerateSuccessfullyActivity::class.java)
        Toaster.show("发布成功")
        finish()
    }

    override fun initData() {
        // Looping is off, so a banner page index equals a list index; for example, page 2 selects
        // creationInfoAdapter.data[2].
        binding.banner
            .registerLifecycleObserver(lifecycle)
            .setIndicatorSlideMode(4)
            .setRoundCorner(getDp(8))
            .setCanLoop(false)
            .setOnPageClickListener { _, _ -> }
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    LogUtils.e("当前选中:$position")
                    creationInfoAdapter.setCurrentSelect(position)
                    // Reads from the adapter list, so this depends on setList having been given
                    // the same list the banner was created with.
                    currentPicture = creationInfoAdapter.data[position]
                }
            })
            .setAdapter(ReleasePlazaPictureAdapter(context = this))
            .create(receivedImageList)
    }


    override fun initView() {
        // Builds the presenter with this activity as its view; mPresenter must be set through
        // setPresenter before initListen dereferences it with !!.
        EmojiGenerationContractImpl(this, this, lifecycle())
        binding.styleRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.styleRecyclerView.adapter = creationInfoAdapter
        binding.styleRecyclerView.addItemDecoration(GridItemDecoration(DensityUtils.dpToPx(resources, 8f)))
        if (isGif) {
            binding.ivIsGif.setBackgroundResource(R.drawable.icon_gif_y)
            binding.tvPictureStatus.text = getString(R.string.animated_emoticons)
        } else {
            binding.ivIsGif.setBackgroundResource(R.drawable.static_expressions_y)
            binding.tvPictureStatus.text = getString(R.string.static_expressions)
        }
        // A tap selects the thumbnail, records its path and moves the banner to the same position,
        // keeping the two views aligned.
        creationInfoAdapter.setOnItemClickListener { _, _, position ->
            creationInfoAdapter.setCurrentSelect(position)
            currentPicture = creationInfoAdapter.data[position]
            LogUtils.e("点击了第${position}张图片")
            binding.banner.currentItem = position
        }
        // With a non-empty list, the first image starts selected in both the thumbnail highlight
        // and currentPicture.
        if (!receivedImageList.isNullOrEmpty()) {
            creationInfoAdapter.setList(receivedImageList)
            creationInfoAdapter.setCurrentSelect(0)
            // The !! holds because the isNullOrEmpty check above rules out null here.
            currentPicture = receivedImageList!!.first()
        } else {
            LogUtils.e("没有接收到图片列表数据")
        }


    }

    override fun initListen() {
        //获取随机生成标题
        mPresenter!!.getRandomTitle("meme")
        binding.tvComplianceCommitment.setDebounceClickListener {
            //合规承诺跳转到合规承诺页面
            LogUtils.e("查看协议")
            ARouter.getInstance().build("/home/webview/activity")
                .withString("title", getString(R.string.compliance))
                .withString(
                    "url",
                    "https://www.plaza-app.example/newsem/#/pages/agreement/aiCompliance"
                )
                .navigation()
        }
        binding.tvMagicGeneration.setDebounceClickListener {
            //魔法生成
            mPresenter!!.getRandomTitle("meme")
        }
        binding.ivBack.setDebounceClickListener { finish() }

        //是否同意协议
        binding.layoutReleasePlaza.isSelected = SharedPreferencesUtils.getAgreeAgreement()
        binding.layoutReleasePlaza.setOnClickListener {
            binding.layoutReleasePlaza.isSelected = !binding.layoutReleasePlaza.isSelected
            SharedPreferencesUtils.putAgreeAgreement(binding.layoutReleasePlaza.isSelected)

        }
        //标题输入限制
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 14; for example, a 5-character title displays
                // 5/14.
                binding.tvWordLimit.text = "${s.toString().length}/14"

            }

        })
        // The checks run in a fixed order: an empty title, then the missing agreement, then the
        // sensitive-word filter. Each earlier failure stops the request.
        binding.tvRelease.setDebounceClickListener {
            LogUtils.e("生成成功")
            val title = binding.etTitle.text.toString()
            if (TextUtils.isEmpty(title)) {
                Toaster.show(getString(R.string.please_enter_a_title_for_your_creation))
                return@setDebounceClickListener
            }
            if (!binding.layoutReleasePlaza.isSelected) {
                Toaster.show(getString(R.string.please_read_and_agree_to_the_compliance_commitment))
                return@setDebounceClickListener
            }
            // The dialog covers the asynchronous filter and is dismissed in its callback whatever
            // the result.
            showDialog()
            filteringData(title) {
                dismissDialog()
                // A true result means sensitive words were found; only a toast is shown and no
                // request is sent.
                if (it) {
                    Toaster.show(getString(R.string.contains_sensitive_words))
                } else {
                    // Sends the plan id with status 1 and the entered title.
                    mPresenter!!.status(agentPlanId, 1, title)

                }

            }
        }
    }

    override fun setPresenter(presenter: BasePresenter) {
        // The cast throws if the presenter is not an EmojiGenerationContract.Presenter.
        this.mPresenter = presenter as EmojiGenerationContract.Presenter
    }
}
