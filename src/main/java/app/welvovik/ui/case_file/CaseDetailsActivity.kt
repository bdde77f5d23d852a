/*
 * Shows one medical case file whose details all come from intent extras: a URL that looks like an
 * image goes into an ImageView, and any other URL is opened in a bundled asset viewer page inside
 * a WebView. The intent's status value decides which action buttons show, and only status 3
 * exposes archiving, the health-records link and the analysis report link. Archive toggles go
 * through mPresenter, which is only assigned in setPresenter; the setArchiveSuccess callback then
 * flips the local isArchived flag and updates the label. The activity passes its onPause, onResume
 * and onDestroy on to the WebView.
 */
package app.welvovik.ui.case_file

import android.view.View
import android.webkit.WebSettings

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.CaseFileReportBean
import app.welvovik.bean.MedicalCaseListBean
import app.welvovik.databinding.ActivityCaseDetailsBinding
import app.welvovik.popup.BaseExitPopup
import app.welvovik.presenter.CaseFileContract
import app.welvovik.presenter.CaseFileContractImpl
import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDebounceClickListener
import app.welvovik.widget.setupAutoMarquee

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

import java.net.URLEncoder

@Route(path = "/case/case_details/activity")
class CaseDetailsActivity :
    BaseBindingActivity<ActivityCaseDetailsBinding, CaseFileContract.Presenter>(),
    CaseFileContract.View {

    /**
     * Holds either an image or a document address; a missing extra becomes an empty string, which
     * isImageUrl rejects, so it goes down the WebView branch.
     */
    private val pdfUrl: String by lazy {
        intent.getStringExtra("url") ?: ""
    }

    private val pageTitle: String by lazy {
        intent.getStringExtra("title") ?: "病历详情"
    }

    /**
     * Defaults to 0 when absent and is sent both as medical_case_id to health records and file
     * analysis and as id to the report screen.
     */
    private val id: Int by lazy {
        intent.getIntExtra("id", 0)
    }

    /**
     * Read only in initView: 3 shows the archive and report controls, 4 shows only file analysis,
     * and any other value (including the default 0) shows only the progress label.
     */
    private val status: Int by lazy {
        intent.getIntExtra("status", 0)
    }

    /**
     * The server-side flag, where 1 means archived; it only seeds isArchived and is never re-read.
     */
    private val archived: Int by lazy {
        intent.getIntExtra("is_archived", 0)
    }
    /**
     * The live archive state; set once from archived in initView, then inverted on each
     * setArchiveSuccess, and read by the archive button to choose between confirming and archiving
     * directly.
     */
    private var isArchived = false

    private val petProfileId: Int by lazy {
        intent.getIntExtra("pet_profile_id", 0)
    }

    private val name: String by lazy {
        intent.getStringExtra("name") ?: ""
    }

    private val age: String by lazy {
        intent.getStringExtra("age") ?: ""
    }

    private val petVariety: String by lazy {
        intent.getStringExtra("pet_variety") ?: ""
    }

    private val avatar: String by lazy {
        intent.getStringExtra("avatar") ?: ""
    }

    private val gender: String by lazy {
        intent.getStringExtra("gender") ?: ""
    }

    private val sessionId: String by lazy {
        intent.getStringExtra("session_id") ?: ""
    }

    /**
     * Built lazily once and reused for every successful archive, which is why it is shown with
     * isDestroyOnDismiss(false) further down.
     */
    private val archivedSuccessfullyPopup: BaseExitPopup by lazy {
        BaseExitPopup(
            this,
            getString(R.string.archived_successfully),
            getString(R.string.archived_successfully_content),
            getString(R.string.cancel),
            getString(R.string.go_to_view),
            {},
            {
                LogUtils.e("前往查看")
                // Opens the same health-records screen as the linked-profiles button, with type 1
                // and this case's ids.
                ARouter.getInstance().build("/home/health_records/activity")
                    .withInt("pet_profile_id", petProfileId)
                    .withInt("medical_case_id", id)
                    .withInt("type", 1)
                    .withString("title", getString(R.string.health_records))
                    .navigation()
            }
        )
    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initData() {
        binding.tvTitle.text = pageTitle

        binding.ivAvatar.setImageURI(avatar)
        binding.tvPetName.text = name
        binding.ivAvatar.setPetAvatar(avatar)
        // Joins age, gender and variety with " | "; e.g. "2", "M", "Corgi" gives "2 | M | Corgi",
        // and empty values still keep their separators, so "", "M", "" gives " | M | ".
        val list = mutableListOf(
            age, gender, petVariety
        )
        val content = list.joinToString(" | ")
        binding.tvPetDetail.text = content
        binding.tvTitle.setupAutoMarquee()
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }

        binding.tvLinkedPetProfiles.setDebounceClickListener {
            ARouter.getInstance().build("/home/health_records/activity")
                .withInt("pet_profile_id", petProfileId)
                .withInt("medical_case_id", id)
                .withString("title", getString(R.string.health_records))
                .withInt("type", 1)
                .navigation()
        }
        binding.tvViewAnalysisDetails.setDebounceClickListener {
            ARouter.getInstance().build("/case/case_file_report/activity")
                .withInt("id", id)
                .navigation()
        }
    }

    override fun initView() {
        // The result is not kept.
        CaseFileContractImpl(this, this)
        isArchived = archived == 1
        val imageUrl = pdfUrl
        // The choice depends only on the URL text, so an image served without a known extension
        // goes to the WebView branch.
        if (isImageUrl(imageUrl)) {
            binding.webView.visibility = View.GONE
            binding.ivPicture.visibility = View.VISIBLE
            LogUtils.e("加载图片：$imageUrl")
            binding.ivPicture.setImageURI(imageUrl)
        } else {
            // 处理文档类型文件
            binding.webView.visibility = View.VISIBLE
            binding.ivPicture.visibility = View.GONE
            val webSettings = binding.webView.settings
            // The viewer page is a local asset and needs JavaScript and DOM storage, while
            // cross-origin access from file URLs stays off and HTTP content is blocked inside
            // HTTPS pages.
            webSettings.javaScriptEnabled = true
            webSettings.allowFileAccess = true
            webSettings.allowContentAccess = true
            webSettings.domStorageEnabled = true
            webSettings.allowUniversalAccessFromFileURLs = false
            webSettings.allowFileAccessFromFileURLs = false
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.setSupportZoom(false)
            webSettings.builtInZoomControls = false
            webSettings.mixedContentMode =
                WebSettings.MIXED_CONTENT_NEVER_ALLOW
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            var fullPath = imageUrl
            LogUtils.e("加载文件：$fullPath")
            // 使用 URLEncoder 进行编码
            var encodedPath = URLEncoder.encode(fullPath, "UTF-8")
                .replace("+", "%20")
                .replace("*", "%2A")
                .replace("%7E", "~")
            val viewerUrl = "file:///android_asset/web/viewer.html?file=$encodedPath"
            binding.webView.loadUrl(viewerUrl)
        }
        // Archive label text follows isArchived here, and setArchiveSuccess keeps it in step
        // afterwards.
        if (status == 3) {
            binding.tvArchiveStatus.visibility = View.VISIBLE
            binding.tvViewAnalysisDetails.visibility = View.VISIBLE
            binding.tvAnalysisProgress.visibility = View.GONE
            if (isArchived) {
                binding.tvArchiveStatus.text = getString(R.string.cancel_archived_pet_files)
            } else {
                binding.tvArchiveStatus.text = getString(R.string.archived_pet_files)
            }
            binding.tvLinkedPetProfiles.visibility = View.VISIBLE
            binding.tvIntelligentFileAnalysis.visibility = View.GONE
        } else if (status == 4) {
            // 智能文件解析
            binding.tvIntelligentFileAnalysis.visibility = View.VISIBLE
            binding.tvArchiveStatus.visibility = View.GONE
            binding.tvViewAnalysisDetails.visibility = View.GONE
            binding.tvAnalysisProgress.visibility = View.GONE
            binding.tvLinkedPetProfiles.visibility = View.GONE
        } else {
            binding.tvArchiveStatus.visibility = View.GONE
            binding.tvViewAnalysisDetails.visibility = View.GONE
            binding.tvAnalysisProgress.visibility = View.VISIBLE
            binding.tvLinkedPetProfiles.visibility = View.GONE
            binding.tvIntelligentFileAnalysis.visibility = View.GONE
        }
        // Undoing an archive asks for confirmation first, while archiving is sent at once.
        binding.tvArchiveStatus.setDebounceClickListener {
            if (isArchived) {
                XPopup.Builder(this)
                    .navigationBarColor(getColor(R.color.white))
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        BaseExitPopup(
                            this,
                            getString(R.string.cancel_archive),
                            getString(R.string.cancel_archive_content),
                            getString(R.string.cancel),
                            getString(R.string.confirm),
                            {},
                            {
                                // isArchived is read when Confirm is tapped, so it sends 0
                                // (cancel) while the case is still archived.
                                mPresenter?.setArchive(
                                    if (isArchived) {
                                        0
                                    } else {
                                        1
                                    },
                                    sessionId,
                                )
                            }
                        )
                    ).show()
            } else {
                // Sends 1 to archive, or 0 if the flag has already become true; the label only
                // changes once setArchiveSuccess runs.
                mPresenter?.setArchive(
                    if (isArchived) {
                        0
                    } else {
                        1
                    },
                    sessionId,
                )
            }
        }

        // Passes the raw, unencoded URL together with the session and case ids to the analysis
        // screen.
        binding.tvIntelligentFileAnalysis.setDebounceClickListener {
            ARouter.getInstance().build("/case/file_analysis/activity")
                .withString("file_url", pdfUrl)
                .withString("session_id", sessionId)
                .withInt("medical_case_id", id)
                .navigation()
        }
    }

    /**
     * 检查URL是否为图片文件
     */
    private fun isImageUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val lowerUrl = url.lowercase()
        val imageExtensions = listOf(
            ".jpg",
            ".jpeg",
            ".png",
            ".gif",
            ".bmp",
            ".webp",
            ".svg"
        )
        return imageExtensions.any { lowerUrl.contains(it, ignoreCase = true) }
    }

    /**
     * The WebView is destroyed after the activity's own teardown, and viewing an image never loads
     * it.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
    }

    /**
     * Pausing and resuming the WebView with the activity holds back its timers and scripts while
     * the screen is hidden.
     */
    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun submitSuccess() {

    }

    override fun submitFailure() {

    }

    /**
     * Assumes the server applied the opposite of the previous state, so a failed request
     * (setArchiveFailure) leaves both the flag and the label as they were.
     */
    override fun setArchiveSuccess() {
        isArchived = !isArchived
        if (isArchived) {
            binding.tvArchiveStatus.text = getString(R.string.cancel_archived_pet_files)
        } else {
            binding.tvArchiveStatus.text = getString(R.string.archived_pet_files)
        }
        if (isArchived) {
            binding.tvArchiveStatus.text = getString(R.string.cancel_archived_pet_files)
            archivedSuccessfullyPopup.setImageTitle(false)
            // The lazily built popup must survive dismissal to be shown again on the next archive,
            // hence isDestroyOnDismiss(false).
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(false)
                .asCustom(
                    archivedSuccessfullyPopup
                ).show()
        } else {
            binding.tvArchiveStatus.text = getString(R.string.archived_pet_files)
            // Cancelling an archive gets a toast instead of the popup with its go-to-view action.
            Toaster.show(getString(R.string.archive_cancellation_successful))
        }
    }

    override fun setArchiveFailure() {

    }

    override fun deleteCaseFileSuccess() {

    }

    override fun deleteCaseFileFailure() {

    }

    override fun getMedicalCaseListSuccess(medicalCaseListBean: MedicalCaseListBean.DataBean) {

    }

    override fun getMedicalCaseListFailure() {

    }

    override fun getMedicalCaseDetailSuccess(result: CaseFileReportBean.DataBean) {

    }

    override fun getMedicalCaseDetailFailure() {

    }

    override fun setPresenter(presenter: BasePresenter) {
        // Throws ClassCastException if any presenter other than a CaseFileContract.Presenter is
        // passed in.
        mPresenter = presenter as CaseFileContract.Presenter
    }

    /**
     * The loading indicator is the base activity's dialog, opened and closed by the presenter
     * through these two callbacks.
     */
    override fun showLoading() {
        showDialog()
    }

    override fun dismissLoading() {
        dismissDialog()
    }

    override fun changePetProfileSuccess() {

    }

    override fun changePetProfileFailure() {

    }
}
