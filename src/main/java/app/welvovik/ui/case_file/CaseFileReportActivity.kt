/*
 * Shows a pet's medical case report. On every resume it asks the presenter for the case detail by
 * the intent's id, and the success callback fills the header, renders the Markdown result and
 * wires the navigation and archive buttons. Archiving goes through the presenter's setArchive, and
 * the local flag changes only in setArchiveSuccess, which also updates the button text and shows
 * either the reusable popup or a toast. Scrolling fades the title bar from transparent to white.
 */
package app.welvovik.ui.case_file

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.core.widget.NestedScrollView
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.CaseFileReportBean
import app.welvovik.bean.MedicalCaseListBean
import app.welvovik.databinding.ActivityCaseFileReportBinding
import app.welvovik.popup.BaseExitPopup
import app.welvovik.presenter.CaseFileContract
import app.welvovik.presenter.CaseFileContractImpl
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener
import app.welvovik.widget.setupAutoMarquee
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.ext.tables.TablePlugin

/**
 * 宠物档案报告页面
 *
 */
@Route(path = "/case/case_file_report/activity")
class CaseFileReportActivity : BaseBindingActivity<ActivityCaseFileReportBinding,
        CaseFileContract.Presenter>(), CaseFileContract.View{
    /**
     * Case id from the intent, 0 when the extra is missing; sent to getMedicalCaseDetail and
     * passed on as medical_case_id and id when navigating.
     */
    private val id by lazy { intent.getIntExtra("id",0) }

    /**
     * Mirrors the server's isArchived == 1 and decides both the button text and whether tapping
     * archive asks for confirmation first.
     */
    private var isArchived = false

    /**
     * Stays 0 until a detail arrives; the health records links read it when tapped, not when they
     * are built.
     */
    private var petProfileId = 0
    // 缓存 Markwon 和自定义配置
    private val markwon by lazy {
        // Built once on first use: tables get light grey borders and header background, the six
        // heading levels scale from 1.2x down to 0.9x, and heading and thematic break lines use
        // the white colour resource.
        Markwon.builder(this)
            .usePlugin(TablePlugin.create { plugin ->
                plugin.tableBorderColor(Color.parseColor("#E0E0E0"))
                    .tableBorderWidth(1)
                    .tableHeaderRowBackgroundColor(Color.parseColor("#F5F5F5"))
                    .tableCellPadding(8)
            })
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    builder.headingTextSizeMultipliers(floatArrayOf(1.2f, 1.1f, 1.05f, 1.0f, 0.95f, 0.9f))
                    builder.headingBreakColor(getColor(R.color.white))
                    builder.thematicBreakColor(getColor(R.color.white))
                }
            })
            .build()
    }

    /**
     * Shown with isDestroyOnDismiss(false) so the same instance can appear again after each later
     * archive; confirming opens health records with type 1 for the current pet and case.
     */
    private val archivedSuccessfullyPopup : BaseExitPopup by lazy {
        BaseExitPopup(
            context = this,
            title = getString(R.string.archived_successfully),
            content = getString(R.string.archived_successfully_content),
            getString(R.string.cancel),
            getString(R.string.go_to_view),
            {

            },
            {
                LogUtils.e("前往查看")
                ARouter.getInstance()
                    .build("/home/health_records/activity")
                    .withInt("pet_profile_id", petProfileId)
                    .withInt("medical_case_id",id)
                    .withInt("type", 1)
                    .withString("title",getString(R.string.health_records))
                    .navigation()
            }
        )
    }
    /**
     * 基于SessionId生成显示的报告id
     */
    private fun generateReportId(sessionId: String): String {
        // Keeps the first dash-separated segment plus the last 8 characters: for 'abc-def12345678'
        // the parts are 'abc' and 'def12345678', giving 'abc12345678'. A string with no dash
        // splits into one part and is returned unchanged.
        return try {
            // 使用UUID的第一段加上末尾8个字符
            val uuidParts = sessionId.split("-")

            // 示例：86825a62-ad9e-40df-8b53-a6ac7bc4c9fa -> 86825a627bc4c9fa
            if (uuidParts.size >= 2) {
                uuidParts[0] + sessionId.takeLast(8)
            } else {
                // 如果格式不符合预期，使用原始sessionID
                sessionId
            }
        } catch (e: Exception) {
            LogUtils.e("生成报告ID失败: ${e.message}")
            sessionId
        }
    }

    /**
     * 滑动过程中更新 ActionBar 的透明度，由透明逐渐变色
     */
    private fun setupScrollListener() {
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            // 根据滚动距离改变标题栏的背景颜色
            val maxAlpha = 1f  // 最大背景色的透明度（完全不透明）
            val scrollThreshold = getDp(100)  // 滚动100dp时达到完全不透明

            // Progress is scrollY as a fraction of the threshold, clamped to 0..1; at half the
            // threshold, 0.5 gives alpha (0.5*255).toInt() = 127, and past it the bar stays opaque
            // white.
            val progress = (scrollY / scrollThreshold.toFloat()).coerceIn(0f, 1f)
            val targetAlpha = progress * maxAlpha

            // 目标背景色
            val targetColor: Int = Color.WHITE
            // Only the RGB channels of white are used; the alpha comes from the scroll progress.
            val red = Color.red(targetColor)
            val green = Color.green(targetColor)
            val blue = Color.blue(targetColor)

            val color = Color.argb((targetAlpha * 255).toInt(), red, green, blue)
            binding.layoutTitle.setBackgroundColor(color)
        })
    }

    override fun changePetProfileFailure() {

    }

    override fun changePetProfileSuccess() {

    }

    override fun deleteCaseFileFailure() {


    }

    override fun deleteCaseFileSuccess() {


    }

    override fun dismissLoading() {
        dismissDialog()
    }

    @SuppressLint("SetTextI18n")
    override fun getMedicalCaseDetailFailure() {
        LogUtils.e("获取病历档案详情失败")
    }

    @SuppressLint("SetTextI18n")
    override fun getMedicalCaseDetailSuccess(result: CaseFileReportBean.DataBean) {
        LogUtils.e("获取病历档案详情成功")
        // Only 1 counts as archived; null or any other value is treated as not archived.
        isArchived = result.isArchived == 1
        if (isArchived){
            binding.tvArchiveStatus.text = getString(R.string.cancel_archived_pet_files)
        }else{
            binding.tvArchiveStatus.text = getString(R.string.archived_pet_files)
        }
        binding.ivAvatar.setImageURI(result.petInfo?.avatar?:"")
        binding.tvPetName.text = result.petInfo?.name?:""
        petProfileId = result.petInfo?.id?:SharedPreferencesUtils.getCurrentPetProfileId()
        val age = result.petInfo?.age
        val petVariety = result.petInfo?.petVariety
        val gender = result.petInfo?.gender
        // Order is age, gender, variety joined by ' | ', e.g. '2 | male | Corgi'.
        val detail = listOf(age, gender, petVariety)
            .joinToString(" | ")
        binding.tvPetDetail.text = detail
        binding.tvTitle.text = result.fileName
        setupAutoMarquee(binding.tvTitle)
        // A null finalResult renders as empty text.
        markwon.setMarkdown(binding.tvContent, result.finalResult?:"")
        LogUtils.e("result.finalResult:${result.finalResult}")
        // These listeners are attached again on each successful load, so they capture the newest
        // result.
        binding.tvLinkedPetProfiles.setDebounceClickListener{
            ARouter.getInstance()
                .build("/home/health_records/activity")
                .withInt("pet_profile_id", petProfileId)
                .withInt("medical_case_id",id)
                .withString("title",getString(R.string.health_records))
                .withInt("type", 1)
                .navigation()
        }
        // Opens the case details page with the original file URL and pet fields, sending status
        // and archive state as 0 when null.
        binding.tvOriginal.setDebounceClickListener{
            ARouter.getInstance()
                .build("/case/case_details/activity")
                .withString("title",result.fileName)
                .withString("url",result.originalFileUrl)
                .withString("age",age)
                .withString("pet_variety",petVariety)
                .withString("name",result.petInfo?.name?:"")
                .withString("avatar",result.petInfo?.avatar?:"")
                .withString("gender",gender)
                .withString("session_id",result.sessionId)
                .withInt("id",id)
                .withInt("status",result.status?:0)
                .withInt("is_archived",result.isArchived?:0)
                .withInt("pet_profile_id", petProfileId)
                .navigation()
        }
        // Unarchiving asks for confirmation first, while archiving calls the presenter at once.
        // Both send the inverse of the current flag, which itself changes only in
        // setArchiveSuccess.
        binding.tvArchiveStatus.setDebounceClickListener{
            if (isArchived){
                XPopup.Builder(this)
                    .navigationBarColor(getColor(R.color.white))
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true)
                    .asCustom(
                        BaseExitPopup(
                            context = this,
                            title = getString(R.string.cancel_archive),
                            content = getString(R.string.cancel_archive_content),
                            getString(R.string.cancel),
                            getString(R.string.confirm),
                            {
                            },
                            {
                                // Evaluated when confirm is tapped, sending the inverse of the
                                // flag at that moment.
                                mPresenter?.setArchive(
                                    isArchived = if (isArchived) 0 else 1,
                                    sessionId = result.sessionId ?: ""
                                )
                            })
                    )
                    .show()
            }else{
                mPresenter?.setArchive(
                    isArchived = if (isArchived) 0 else 1,
                    sessionId = result.sessionId ?: ""
                )
            }
        }
        // runCatching swallows any failure from the time formatting or report id so the rest of
        // the page stays filled; each field keeps its previous text when its value is null or
        // empty.
        runCatching {
            if (!result.updatedAt.isNullOrEmpty()){
                binding.tvReportTime.text = TimeUtils.convertToCurrentTimeYYMMHHmm(result.updatedAt)
            }
            if (!result.sessionId.isNullOrEmpty()){
                binding.tvReportNumber.text = generateReportId(result.sessionId)
            }
        }

    }

    override fun getMedicalCaseListFailure() {


    }

    override fun getMedicalCaseListSuccess(result: MedicalCaseListBean.DataBean) {


    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initData() {


    }

    @SuppressLint("SetTextI18n")
    override fun initListen() {
        binding.tvCopy.setDebounceClickListener{
            // Copies whatever the report number view shows at the moment, trimmed.
            Helper.setPrimaryClip(this,binding.tvReportNumber.text.toString().trim())
            Toaster.show(getString(R.string.copy_success))
        }
        binding.ivBack.setDebounceClickListener{
            finish()
        }
    }

    override fun initView() {
        // mPresenter is assigned only in setPresenter; the constructed object is not kept here.
        CaseFileContractImpl(this,this)
        // Starts transparent to match zero scroll; the scroll listener then raises the alpha.
        binding.layoutTitle.setBackgroundColor(Color.TRANSPARENT)
        setupScrollListener()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back from another page refreshes content and archive
        // state.
        mPresenter?.getMedicalCaseDetail(medicalCaseId = id)
    }

    override fun setArchiveFailure() {
    }

    override fun setArchiveSuccess() {
        // Flipped only after the call succeeds, so a failed request leaves the button state
        // unchanged.
        isArchived = !isArchived
        LogUtils.e("是否归档:${isArchived}")
        if (isArchived){
            binding.tvArchiveStatus.text = getString(R.string.cancel_archived_pet_files)
            archivedSuccessfullyPopup.setImageTitle(false)
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(false)
                .asCustom(
                    archivedSuccessfullyPopup
                )
                .show()
        }else{
            binding.tvArchiveStatus.text = getString(R.string.archived_pet_files)
            Toaster.show(getString(R.string.archive_cancellation_successful))
        }

    }

    override fun setPresenter(presenter: BasePresenter) {
        // The cast throws ClassCastException if the presenter is not a CaseFileContract.Presenter.
        mPresenter = presenter as CaseFileContract.Presenter
    }

    override fun showLoading() {
        showDialog()
    }

    override fun submitFailure() {


    }

    override fun submitSuccess() {


    }

}
