/*
 * Runs a one-question-at-a-time questionnaire from a JSON string passed in the launching intent,
 * which initData parses once into questionList and dimensions. showCurrentQuestion renders the
 * question at currentQuestionIndex, and the option callback records each choice in userAnswers by
 * question id, so going back shows earlier choices again. Confirm validates the current question,
 * then advances or, on the last one, sends every answer through the presenter in one JSON payload.
 * A successful answer callback opens the report page with medical_record_id and closes this
 * screen.
 */
package app.welvovik.ui

import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.Dimension
import app.welvovik.bean.PersonalityOption
import app.welvovik.bean.PersonalityQuestion
import app.welvovik.bean.QuestionsBean
import app.welvovik.databinding.ActivityMbtiAnswerQuestionsBinding
import app.welvovik.presenter.StartEvaluationContract
import app.welvovik.presenter.StartEvaluationContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * MBTI答题页面
 * - 使用 RecyclerView 展示选项，支持任意数量的选项
 * - 所有题目答完后批量提交答案
 */
@Route(path = "/mbti/answer_questions/activity")
class MbtiAnswerQuestionsActivity : BaseBindingActivity<ActivityMbtiAnswerQuestionsBinding, StartEvaluationContract.Presenter>(),
    StartEvaluationContract.View {

    /** 题目列表 */
    private var questionList: MutableList<PersonalityQuestion> = mutableListOf()
    /** 维度列表 */
    private var dimensions: MutableList<Dimension> = mutableListOf()
    /** 用户答案映射 (questionId -> value) */
    private val userAnswers = mutableMapOf<Int, String>()
    /** 当前题目索引 */
    private var currentQuestionIndex = 0
    /** 选项适配器 */
    private lateinit var optionAdapter: PersonalityOptionAdapter
    /** 题目数据字符串 */
    private val questionData by lazy { intent.getStringExtra("questionData") }
    /** 会话ID */
    private val sessionId by lazy { intent.getStringExtra("session_id") }
    /** 病历ID */
    private val medicalRecordId by lazy { intent.getIntExtra("medical_record_id", 0) }

    override fun getTrackPageName() = "MBTI答题页"

    override fun initView() {
        // The created object is not kept here; mPresenter is assigned only in setPresenter.
        StartEvaluationContractImpl(this, this, lifecycle())
        // optionAdapter is lateinit, so this must run before showCurrentQuestion or any option
        // tap, or the access throws UninitializedPropertyAccessException.
        setupRecyclerView()
    }

    override fun initListen() {
        binding.ivBack.setOnClickListener { finish() }
        binding.btnPrevious.setOnClickListener { showPreviousQuestion() }
        // Every confirm goes through submitAnswer, which decides between refusing, advancing and
        // submitting.
        binding.btnConfirm.setDebounceClickListener { submitAnswer() }

    }

    /**
     * 初始化数据，加载题目并显示当前题目
     */
    override fun initData() {
        // Neither call suspends, and lifecycleScope runs on the main dispatcher, so parsing and
        // the first render happen on the UI thread in this order.
        lifecycleScope.launch {
            loadQuestionData()
            showCurrentQuestion()
        }
    }

    /**
     * 初始化选项列表的 RecyclerView
     */
    private fun setupRecyclerView() {
        optionAdapter = PersonalityOptionAdapter(this) { selectedOption ->
            onOptionSelected(selectedOption)
        }
        binding.rvOptions.apply {
            layoutManager = LinearLayoutManager(this@MbtiAnswerQuestionsActivity)
            adapter = optionAdapter
        }
    }

    /**
     * 加载题目数据，解析 JSON
     */
    private fun loadQuestionData() {
        // If the bean or its data is null, both lists stay empty and showCurrentQuestion returns
        // early, leaving the question area unfilled; addAll appends, so loading twice would
        // duplicate questions.
        val bean = GsonUtils.fromJson(questionData, QuestionsBean::class.java)
        bean?.data?.let {
            dimensions.addAll(it.dimensions)
            questionList.addAll(it.questions)
        }
        LogUtils.e("成功加载问题数据，共${questionList.size}道题")
    }

    /**
     * 选项选中回调：更新当前题目的答案
     */
    private fun onOptionSelected(selectedOption: PersonalityOption) {
        // Rebuilds the selection state from the value alone, so any options that share the chosen
        // value are all marked selected.
        val currentQuestion = questionList[currentQuestionIndex]

        val updatedOptions = currentQuestion.options.map {
            it.copy(isSelected = it.value == selectedOption.value)
        }

        // Overwrites any earlier answer for this question id, so changing a choice keeps one entry
        // per question.
        userAnswers[currentQuestion.id] = selectedOption.value
        optionAdapter.updateOptions(updatedOptions)
    }

    /**
     * 显示当前题目，更新UI状态和进度条
     */
    private fun showCurrentQuestion() {
        // Guards against indexing into an empty list when the data failed to load.
        if (questionList.isEmpty()) return

        val question = questionList[currentQuestionIndex]

        // With index 0 of 20 questions this shows "1/20".
        binding.tvNumber.text = "${currentQuestionIndex + 1}/${questionList.size}"

        // If no dimension matches or its code is not one of the four below, the icon and title
        // keep whatever the previous question set.
        val dimension = dimensions.firstOrNull { it.code == question.dimension }
        when (dimension?.code) {
            "E/I" -> {
                binding.ivType.setBackgroundResource(R.drawable.source_energy)
                binding.tvTitle.text = "从与外界互动，还是从安静的环境中获得能量"
            }
            "S/N" -> {
                binding.ivType.setBackgroundResource(R.drawable.cognitive_style)
                binding.tvTitle.text = "关注具体实际的事物，还是新奇事物更感兴趣。"
            }
            "T/F" -> {
                binding.ivType.setBackgroundResource(R.drawable.decision_making_methods)
                binding.tvTitle.text = "行动是更依赖逻辑和成果，还是情感和主人情绪。"
            }
            "J/P" -> {
                binding.ivType.setBackgroundResource(R.drawable.lifestyle)
                binding.tvTitle.text = "喜欢有秩序的生活，或更享受随性灵活的状态。"
            }
        }

        // Integer division rounds down, so question 3 of 7 gives 300 / 7 = 42.
        val progress = ((currentQuestionIndex + 1) * 100) / questionList.size
        // Starts from the bar's current value, so moving back animates the bar downward.
        animateProgressBar(binding.progressBar.progress, progress)

        binding.tvQuestion.text = question.question

        // Restores the stored choice, or shows no selection if this question was never answered.
        val savedAnswer = userAnswers[question.id]
        val options = question.options.map {
            it.copy(isSelected = savedAnswer == it.value)
        }
        optionAdapter.updateOptions(options)

        binding.btnPrevious.visibility = if (currentQuestionIndex == 0) View.GONE else View.VISIBLE
        binding.btnConfirm.text = getString(
            if (currentQuestionIndex == questionList.size - 1) R.string.finish else R.string.confirm
        )
    }

    /**
     * 动画更新进度条
     */
    private fun animateProgressBar(fromProgress: Int, toProgress: Int) {
        val animator = ValueAnimator.ofInt(fromProgress, toProgress)
        // The bar reaches its target after 300 ms.
        animator.duration = 300
        animator.addUpdateListener { animation ->
            binding.progressBar.progress = animation.animatedValue as Int
        }
        animator.start()
    }

    /**
     * 显示下一题
     */
    private fun showNextQuestion() {
        // Advances only while a later question exists; at the last index the flow leaves for the
        // report page.
        if (currentQuestionIndex < questionList.size - 1) {
            currentQuestionIndex++
            showCurrentQuestion()
        } else {
            finishAnswering()
        }
    }

    /**
     * 显示上一题
     */
    private fun showPreviousQuestion() {
        if (currentQuestionIndex > 0) {
            currentQuestionIndex--
            showCurrentQuestion()
        }
    }

    /**
     * 批量提交所有答案到服务器
     */
    private fun submitAllAnswers() {
        // Completeness is judged by counts: 20 questions need 20 stored question ids.
        if (userAnswers.size != questionList.size) {
            Toaster.show("请完成所有题目")
            return
        }

        // Answers are written in question order, not in the order they were chosen, and only
        // questions with a stored answer are included.
        val answersArray = JSONArray()
        questionList.forEach { question ->
            val answer = userAnswers[question.id]
            if (answer != null) {
                val answerObj = JSONObject().apply {
                    put("question_id", question.id)
                    put("value", answer)
                }
                answersArray.put(answerObj)
            }
        }

        val answersJson = JSONObject().apply {
            put("answers", answersArray)
            // A missing session id is sent as an empty string rather than omitted.
            put("session_id", sessionId ?: "")
        }

        LogUtils.e("批量提交答案：${answersJson}")

        // The button stays disabled until answerFailure or reportFailure enables it again; success
        // leaves the page.
        binding.btnConfirm.isEnabled = false
        binding.btnConfirm.text = getString(R.string.submitting)

        mPresenter?.answer(answersJson.toString())
    }

    /**
     * 完成答题，跳转到报告页面
     */
    private fun finishAnswering() {
        // medicalRecordId falls back to 0 when the intent carries no such extra.
        ARouter.getInstance()
            .build("/mbti/answer_report/activity")
            .withInt("medical_record_id", medicalRecordId)
            .navigation()

        // Closes this screen so back navigation from the report does not return to the finished
        // questionnaire.
        finish()
    }

    /**
     * 提交答案，验证是否已选择，所有题目完成后批量提交
     */
    private fun submitAnswer() {
        // Returns silently when no question exists at the current index, for example when the list
        // is empty.
        val question = questionList.getOrNull(currentQuestionIndex) ?: return

        // Without a stored answer the button shrinks to 95% for 100 ms and grows back over another
        // 100 ms, and nothing advances.
        if (!userAnswers.containsKey(question.id)) {
            Toaster.show(getString(R.string.please_select_an_option))
            binding.btnConfirm.animate()
                .scaleX(0.95f)
                .scaleY(0.95f)
                .setDuration(100)
                .withEndAction {
                    binding.btnConfirm.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(100)
                        .start()
                }
                .start()
            return
        }

        // Only the last question submits; every earlier one just moves forward.
        if (currentQuestionIndex == questionList.size - 1) {
            submitAllAnswers()
        } else {
            showNextQuestion()
        }
    }

    // ========== Presenter 回调 ==========

    override fun showLoading() {}

    override fun sessionStartSuccess(sessionId: String, medicalRecordId: Int) {}

    override fun sessionStartFailure(errorMessage: String?) {}

    /**
     * Navigation to the report happens only after the server accepts the batch.
     */
    override fun answerSuccess() {
        finishAnswering()
    }

    override fun answerFailure() {
        LogUtils.e("答案提交失败")
        binding.btnConfirm.isEnabled = true
        // Same label rule as showCurrentQuestion; after a failed final submit the index is still
        // last, so this shows the finish text.
        binding.btnConfirm.text = getString(
            if (currentQuestionIndex == questionList.size - 1) R.string.finish else R.string.confirm
        )
        Toaster.show("答案提交失败，请重试")
    }

    override fun reportSuccess(result: String) {
        // Only the dialog is dismissed; the button's state is left unchanged here.
        dismissDialog()
    }

    override fun reportFailure() {
        // Re-enables the button so the user can try again.
        binding.btnConfirm.isEnabled = true
        Toaster.show("报告生成失败,请重试")
        dismissDialog()
    }

    override fun questionsSuccess(result: String) {}

    override fun questionsFailure() {}

    override fun setPresenter(presenter: BasePresenter) {
        // The cast throws ClassCastException if a presenter of another contract is passed.
        mPresenter = presenter as StartEvaluationContract.Presenter
    }

    override fun dismiss() {}
}
