/*
 * Runs a questionnaire one question at a time. It parses the questions from a JSON intent extra,
 * lists each question's options in a RecyclerView, and stores the chosen option id per question id
 * in userAnswers. Confirm sends only the current answer to the presenter, and only answerSuccess
 * moves forward. After the last question is answered, report is sent, and reportSuccess opens the
 * completion page with the record and session ids. currentQuestionIndex is shared by the display,
 * submit and callback code, and showing a question needs optionAdapter, which setupRecyclerView
 * creates.
 */
package app.welvovik.ui.assessment

import android.animation.ValueAnimator
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.Option
import app.welvovik.bean.Question
import app.welvovik.bean.QuestionBean
import app.welvovik.databinding.ActivityAnswerQuestionsBinding
import app.welvovik.presenter.AnswerQuestionsContract
import app.welvovik.presenter.AnswerQuestionsContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import kotlinx.coroutines.launch

//答题页
@Route(path = "/assessment/answer_questions/activity")
class AnswerQuestionsActivity : BaseBindingActivity<ActivityAnswerQuestionsBinding,AnswerQuestionsContract.Presenter>(),AnswerQuestionsContract.View {
    // 问题数据
    private var questionList = mutableListOf<Question>()
    /**
     * Zero-based position in questionList, used by the display code, by submitAnswer and by every
     * last-question check.
     */
    private var currentQuestionIndex = 0//当前问题索引
    private val questionData by lazy { intent.getStringExtra("questionData") }
    /**
     * Maps question id to option id and survives going back, so showCurrentQuestion can restore
     * earlier choices.
     */
    private val userAnswers = mutableMapOf<Int, Int>()//存储用户答案
    private lateinit var optionAdapter: OptionAdapter
    /**
     * Both ids come from the parsed JSON and default to an empty string and 0. They are sent with
     * requests and passed on to the completion page.
     */
    private var sessionId = "" // 会话ID
    private var medicalRecordId = 0 // 病历ID
    /**
     * 答案数据类，包含问题和选择的选项信息
     */
    data class AnswerResult(
        val questionId: Int,
        val category: String,
        val question: String,
        val selectedOptionId: Int,
        val selectedOptionText: String
    )


    /**
     * 动画更新进度条
     */
    private fun animateProgressBar(fromProgress: Int, toProgress: Int) {
        /**
         * Animates from the bar's current value to the target over 300 ms, writing each
         * interpolated int to the bar.
         */
        val animator = ValueAnimator.ofInt(fromProgress, toProgress)
        animator.duration = 300 // 动画时长
        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            binding.progressBar.progress = progress
        }
        animator.start()
    }

    /**
     * 完成答题
     */
    private fun finishAnswering() {
        // 通过userAnswers和questionList构造答案结果列表
        lifecycleScope.launch {
          // mapNotNull drops any question with no stored answer, or whose stored id matches none
          // of its options. The resulting list is only printed.
          val answers =  questionList.mapNotNull { question ->
                val selectedOptionId = userAnswers[question.id]
                val selectedOption = question.options.find { it.optionId == selectedOptionId }
                selectedOption?.let {
                    AnswerResult(
                        questionId = question.id,
                        category = question.category,
                        question = question.question,
                        selectedOptionId = it.optionId,
                        selectedOptionText = it.text
                    )
                }
            }
            answers.forEach {
                println("题目${it.questionId}: ${it.selectedOptionText}")
            }
            showDialog()
            // The loading dialog is shown first and closed in both reportSuccess and
            // reportFailure.
            mPresenter!!.report(sessionId,SharedPreferencesUtils.getCurrentPetProfileId())
        }
    }

    /**
     * 加载问题数据
     */
    private fun loadQuestionData() {
        // The safe calls give an empty session id, 0 and no questions when the bean or its data is
        // null.
        val  bean = GsonUtils.fromJson(questionData, QuestionBean::class.java)
        sessionId = bean?.data?.sessionId?:""
        medicalRecordId = bean?.data?.medicalRecordId?:0
        questionList.addAll(bean?.data?.allQuestions ?: emptyList())
        LogUtils.e("成功加载问题数据，共${questionList.size}道题")
        LogUtils.e("SessionId: $sessionId, MedicalRecordId: $medicalRecordId")
    }

    /**
     * 选项选择回调
     */
    private fun onOptionSelected(selectedOption: Option) {
        // Only reached from option taps on a displayed question, so the index is valid here.
        val currentQuestion = questionList[currentQuestionIndex]

        // 更新选项状态
        val updatedOptions = currentQuestion.options.map { option ->
            option.copy(isSelected = option.optionId == selectedOption.optionId)
        }

        // 保存用户答案
        userAnswers[currentQuestion.id] = selectedOption.optionId
        // Each option is copied with isSelected true only for the tapped id, so exactly one option
        // shows as chosen.
        optionAdapter.updateOptions(updatedOptions)
    }

    /**
     * The cast throws if any other presenter type is passed.
     */
    override fun setPresenter(presenter: BasePresenter) {
        setMPresenter(presenter as AnswerQuestionsContract.Presenter)
    }

    private fun setupRecyclerView() {
        // Every option tap is routed to onOptionSelected.
        optionAdapter = OptionAdapter(this) { option ->
            onOptionSelected(option)
        }

        binding.rvOptions.apply {
            layoutManager = LinearLayoutManager(this@AnswerQuestionsActivity)
            adapter = optionAdapter
        }
    }

    private fun showCurrentQuestion() {
        // With no questions the screen stays blank, and submitAnswer also returns early through
        // getOrNull.
        if (questionList.isEmpty()) return

        val currentQuestion = questionList[currentQuestionIndex]
        // 更新界面显示
        binding.tvNumber.text = "${currentQuestionIndex + 1}/${questionList.size}"
        // 计算进度百分比 (0-100)
        val progress = ((currentQuestionIndex + 1) * 100) / questionList.size
        // Integer division: question 3 of 5 gives 60, question 1 of 3 gives 33, and the last
        // question always gives 100.
        animateProgressBar(binding.progressBar.progress, progress)
        binding.tvQuestion.text = currentQuestion.question

        // 设置选项
        val options = currentQuestion.options.map { option ->
            option.copy(isSelected = userAnswers[currentQuestion.id] == option.optionId)
        }
        optionAdapter.updateOptions(options)

        // 更新按钮状态
        binding.btnPrevious.visibility = if (currentQuestionIndex == 0) android.view.View.GONE else android.view.View.VISIBLE
        // The last question shows the finish label instead of confirm.
        binding.btnConfirm.text =
            if (currentQuestionIndex == questionList.size - 1) getString(R.string.finish) else getString(R.string.confirm)

    }
    private fun showNextQuestion(){
        // At the last index the index is not moved; finishAnswering runs instead.
        if (currentQuestionIndex < questionList.size - 1) {
            currentQuestionIndex++
            showCurrentQuestion()
        } else {
            // 答题完成
            finishAnswering()
        }
    }
    private fun showPreviousQuestion() {
        if (currentQuestionIndex > 0) {
            currentQuestionIndex--
            showCurrentQuestion()
        }
    }

    private fun submitAnswer() {
        val currentQuestion = questionList.getOrNull(currentQuestionIndex) ?: return

        // 检查是否已选择答案
        if (!userAnswers.containsKey(currentQuestion.id)) {
            // With nothing selected, it shows a toast and scales the button down for 100 ms, then
            // back up for 100 ms.
            Toaster.show(getString(R.string.please_select_an_option))
            // 按钮缩放动画提示用户
            binding.btnConfirm.animate()
                .scaleX(0.95f)
                .scaleY(0.95f)
                .setDuration(100)
                .withEndAction {
                    binding.btnConfirm.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(100)
                        .start()
                }
                .start()
            return
        }

        // 获取用户选中的选项
        val selectedOptionId = userAnswers[currentQuestion.id]
        val selectedOption = currentQuestion.options.find { it.optionId == selectedOptionId }

        if (selectedOption != null) {
            LogUtils.e("提交答案 - 问题ID: ${currentQuestion.id}, 选项ID: $selectedOptionId, 选项文本: ${selectedOption.text}")
            // selectedOptionId cannot be null here, because containsKey passed and find matched an
            // option with that id.
            mPresenter!!.answer(selectedOption.text,selectedOptionId!!,SharedPreferencesUtils.getCurrentPetProfileId(),currentQuestion.id,sessionId)
            // 请求完成前禁用按钮，避免重复提交
            binding.btnConfirm.isEnabled = false
            // The button stays disabled until answerSuccess or answerFailure turns it back on.
            binding.btnConfirm.text = getString(R.string.submitting)
        } else {
            // 如果找不到选中的选项，记录错误
            LogUtils.e("未找到选中的选项")
            Toaster.show("选项数据异常，请重新选择")
        }
    }
    override fun initListen() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.btnPrevious.setOnClickListener {
            showPreviousQuestion()
        }
        // Debounced so that quick repeat taps do not send the same answer twice.
        binding.btnConfirm.setDebounceClickListener {
            submitAnswer()
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            loadQuestionData()
            showCurrentQuestion()
        }
    }

    override fun initView() {
        // The presenter is built with this view and the lifecycle; the presenter reference is set
        // through setPresenter.
        AnswerQuestionsContractImpl(this,this,lifecycle())
        setupRecyclerView()
    }

    override fun getTrackPageName(): String {
        return "健康评测答题页"
    }

    override fun questionsSuccess(result: String) {
    }

    override fun questionsFailure() {

    }

    override fun answerSuccess() {
        LogUtils.e("答案提交成功")
        binding.btnConfirm.isEnabled = true
        // The label is restored first, and showNextQuestion then relabels it for the new index.
        binding.btnConfirm.text = if (currentQuestionIndex == questionList.size - 1) getString(R.string.finish) else getString(R.string.confirm)
        showNextQuestion()
    }

    override fun answerFailure() {
        LogUtils.e("答案提交失败")
        // 重新启用按钮
        binding.btnConfirm.isEnabled = true
        // The index does not change, so pressing confirm again resubmits the same question.
        binding.btnConfirm.text = if (currentQuestionIndex == questionList.size - 1) getString(R.string.finish) else getString(R.string.confirm)
        Toaster.show("答案提交失败，请重试")
    }

    override fun healthReportDetailsSuccess(result: String) {

    }

    override fun healthReportDetailsFailure() {
    }

    override fun showLoading() {

    }

    override fun dismiss() {
    }

    override fun profileInfoSuccess(result: String) {

    }

    override fun reportSuccess() {
        // The dialog opened in finishAnswering is closed before navigating.
        dismissDialog()
        //跳转到完成页
        ARouter.getInstance().build("/home/complete_answer/activity").withInt("medical_record_id", medicalRecordId)
            .withString("session_id", sessionId)
            .navigation()
        // Closing this page means back does not return to a finished questionnaire.
        finish()
    }

    override fun reportFailure() {
        // Nothing retries automatically. Pressing confirm on the last question again resends its
        // answer, and on success that leads to report once more.
        Toaster.show("报告生成失败,请重试")
        dismissDialog()
    }
}
