/*
 * Shows the questions answered in an assessment session as a vertical list. The session and pet
 * profile ids come from the launching intent. initData builds the contract implementation and asks
 * its presenter for the questions. The JSON passed back to questionsSuccess is parsed and its
 * question list handed to the adapter. The back button closes the screen, and the other contract
 * callbacks do nothing here.
 */
package app.welvovik.ui.assessment

import androidx.recyclerview.widget.LinearLayoutManager

import app.welvovik.adapter.QuestionReviewAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.QuestionBean
import app.welvovik.databinding.ActivityQuestionReviewBinding
import app.welvovik.presenter.AnswerQuestionsContract
import app.welvovik.presenter.AnswerQuestionsContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/assessment/question_review/activity")
class QuestionReviewActivity :
    BaseBindingActivity<ActivityQuestionReviewBinding, AnswerQuestionsContract.Presenter>(),
    AnswerQuestionsContract.View {

    private val questionReviewAdapter by lazy {
        QuestionReviewAdapter()
    }

    private val sessionId by lazy {
        // Read lazily on first use; a missing "session_id" extra stays null and makes the request
        // in initData throw.
        intent.getStringExtra("session_id")

    }
    private val petProfileId by lazy {
        // Falls back to 0 when the launching intent has no "pet_profile_id" extra.
        intent.getIntExtra("pet_profile_id", 0)
    }


    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = questionReviewAdapter

    }

    override fun initData() {
        // The contract implementation registers itself as this view's presenter
        AnswerQuestionsContractImpl(this, this, lifecycle())
        // Both non-null assertions throw NullPointerException if setPresenter was never called or
        // the session id extra is missing.
        mPresenter!!.questions(sessionId!!, petProfileId)
    }


    override fun showLoading() {
    }

    override fun dismiss() {
    }

    override fun setPresenter(presenter: BasePresenter) {
        // A presenter of any other type fails here with ClassCastException.
        mPresenter = presenter as AnswerQuestionsContract.Presenter

    }

    override fun answerSuccess() {
    }


    override fun answerFailure() {
    }


    override fun questionsSuccess(result: String) {
        LogUtils.e("回答过的问题:$result")
        val questions = GsonUtils.fromJson(result, QuestionBean::class.java)
        // The safe calls let an unparseable response or absent data reach setList as null instead
        // of throwing here.
        val allQuestions = questions?.data?.allQuestions
        questionReviewAdapter.setList(allQuestions)


    }

    override fun questionsFailure() {
    }

    override fun reportSuccess() {
    }


    override fun reportFailure() {
    }

    override fun healthReportDetailsSuccess(result: String) {
    }

    override fun healthReportDetailsFailure() {
    }


    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun profileInfoSuccess(result: String) {
    }


}
