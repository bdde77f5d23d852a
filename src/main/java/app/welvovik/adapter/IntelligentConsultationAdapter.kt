/*
 * Binds a chat-style consultation list in which each BaseItem type gets its own row layout, and
 * reports taps and progress to the owner through the one callback of text plus an int code. The
 * option, summary and answer rows reveal their text one character at a time with an RxJava stream
 * and render the growing text as Markdown on the main thread. Every emission asks the owner to
 * scroll to the bottom. Streams are kept per holder and disposed on rebind or recycle, so a holder
 * runs at most one at a time. The remaining functions drop every item of a type and move an image
 * view around a small circle.
 */
package app.welvovik.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.base.Parameters
import app.welvovik.bean.AnalysisBean
import app.welvovik.bean.BaseItem
import app.welvovik.utils.LogUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.layout.ShapeRecyclerView
import io.noties.markwon.Markwon
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * The callback's int is 1 when the text should be sent as the user's own question or choice;
 * otherwise it is one of the BaseItem codes REFERENCES, SCROLL_TO_BOTTOM, SUMMARY_OVER or
 * AI_TEXT_OVER, usually with an empty string.
 */
class IntelligentConsultationAdapter(private val callback: (str: String,type:Int) -> Unit) :
    BaseMultiItemQuickAdapter<BaseItem, BaseViewHolder>(null) {


    /**
     * Built on first use, so the adapter's context is read only once a row is bound; this one
     * instance renders Markdown for every row.
     */
    private val markwon by lazy { Markwon.builder(context).build() }

    /**
     * Each holder's text stream, disposed when the holder is rebound or recycled. The rebound row
     * shows the full text, and the answer and summary streams still report their end then.
     */
    private val streams = HashMap<BaseViewHolder, Disposable>()

    /**
     * Disposing here stops a running stream from writing into views that are about to be reused
     * for a different item.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        streams.remove(holder)?.dispose()
    }

    /**
     * MY_TEXT, NO_IMAGE and NO_HISTORY share the same layout and are bound the same way, by
     * setting tv_content. The child click ids let the owner's child click listener receive taps on
     * those views.
     */
    init {
        addItemType(BaseItem.ITEM_WELCOME, R.layout.item_inquiry_welcome)
        addItemType(BaseItem.MY_TEXT, R.layout.item_my_text)
        addItemType(BaseItem.LOADING, R.layout.item_ai_loading)
        addItemType(BaseItem.OPTIONS, R.layout.item_ai_options)
        addItemType(BaseItem.IMAGE, R.layout.item_upload_picture)
        addItemType(BaseItem.NO_IMAGE, R.layout.item_my_text)
        addItemType(BaseItem.SCROLL_VIEW, R.layout.item_scroll_view)
        addItemType(BaseItem.HISTORY, R.layout.item_medical_history)
        addItemType(BaseItem.MEDICAL_HISTORY, R.layout.item_past_medical_history)
        addItemType(BaseItem.NO_HISTORY, R.layout.item_my_text)
        addItemType(BaseItem.SUMMARY, R.layout.item_summary)
        addItemType(BaseItem.SEND_IMAGE, R.layout.item_send_image)
        addItemType(BaseItem.REPORT, R.layout.item_report)
        addItemType(BaseItem.AI_TEXT, R.layout.item_ai_answer)
        addItemType(BaseItem.AI_OPTION, R.layout.item_ai_option)
        addChildClickViewIds(
            R.id.lin_upload_photos, R.id.lin_no_photos, R.id.lin_no_history_of_disease,
            R.id.lin_supplementary_medical_records, R.id.lin_report, R.id.tv_check
        )
    }




    override fun convert(helper: BaseViewHolder, item: BaseItem) {
        // This runs before any branch binds views, so an earlier stream on this holder cannot keep
        // overwriting the new item's text.
        streams.remove(helper)?.dispose()
        when (helper.itemViewType) {
            BaseItem.ITEM_WELCOME -> {
                val tvChange = helper.getView<CustomTextView>(R.id.tv_change)
                val ivChange = helper.getView<ImageView>(R.id.iv_change)
                val tvAskAQuestion = helper.getView<CustomTextView>(R.id.tv_ask_a_question)
                val text1 = helper.getView<CustomTextView>(R.id.text1)
                val text3 = helper.getView<CustomTextView>(R.id.text3)
                // The animation is loaded on every bind, and the label and the icon both restart
                // the same rotation on the icon.
                var animSet: Animation =
                    AnimationUtils.loadAnimation(context, R.anim.rotate_animation)
                tvChange.setOnClickListener {
                    ivChange.startAnimation(animSet)
                }
                ivChange.setOnClickListener {
                    ivChange.startAnimation(animSet)
                }
                // The text of text3 goes out with code 1, the same path a typed question takes.
                tvAskAQuestion.setOnClickListener {
                    LogUtils.e("点击")
                    callback(text3.text.toString(), 1)
                }
            }
            BaseItem.MY_TEXT -> {
                helper.setText(R.id.tv_content, item?.content)
            }
            BaseItem.LOADING -> {//ai 加载中
            }
            BaseItem.OPTIONS -> {
                val title = helper.getView<CustomTextView>(R.id.tv_title)
                // The !! makes a non-null reasoning text a precondition for an OPTIONS row; a null
                // value throws here before anything is shown.
                LogUtils.e("item?.getReasoningCopyWriting()!!:" + item?.reasoningCopyWriting!!)
                // The flag is cleared before the stream starts, so a later rebind of this row
                // shows the full content and does not restart the stream.
                if (item?.isStreaming!!) {
                    item.isStreaming = false
                    // Every "$" is removed in both branches, so the streamed text and the rebound
                    // text match.
                    val content = item.reasoningCopyWriting?.replace("$", "")

                    // 逐字显示文本
                    val
                            letters = content?.toCharArray()?.asList()
                    // zipWith pairs each character with one interval tick, so one character
                    // arrives every Parameters.textSpeed ms; 200 characters at 30 ms take about 6
                    // s. scan emits its seed first and then the same StringBuilder after each
                    // append, so "abc" renders as "", "a", "ab", "abc". The interval ticks off the
                    // main thread, and observeOn moves the emissions back before any view is
                    // touched.
                    streams[helper] = Observable.fromIterable(letters)
                        .zipWith(Observable.interval(Parameters.textSpeed, TimeUnit.MILLISECONDS))
                        { char, _ -> char }
                        .scan(StringBuilder()) { acc, char -> acc.append(char) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete {
                            // doOnComplete runs only on normal completion, not on disposal; a row
                            // cut short is rebound through the else branch, which binds the
                            // questions itself.
                            val recyclerView = helper.getView<ShapeRecyclerView>(R.id.recyclerView)
                            // The questions list must be non-null here, or the !! throws on the
                            // main thread at the end of the stream.
                            bindQuestions(recyclerView, item?.analysisBean?.data?.questions!!)

                            // post waits until the new adapter has laid out before scrolling to
                            // the last question; with 3 questions that is position 2.
                            recyclerView.post {
                                val questionCount = item?.analysisBean?.data?.questions?.size
                                recyclerView.scrollToPosition(questionCount!!-1)
                            }
                            callback("", BaseItem.SCROLL_TO_BOTTOM)
                        }
                        .subscribe {
                            markwon.setMarkdown(title, it.toString())
                            callback("", BaseItem.SCROLL_TO_BOTTOM)
                        }
                } else {
                    // Non-streaming or rebound rows show the whole text at once, and bindQuestions
                    // tolerates a null question list here.
                    markwon.setMarkdown(title, item.reasoningCopyWriting?.replace("$", "") ?: "")
                    bindQuestions(helper.getView(R.id.recyclerView), item.analysisBean?.data?.questions)
                }
            }
            BaseItem.IMAGE -> {//上传图片
                LogUtils.e("图片")
            }
            BaseItem.NO_IMAGE -> {//自己发送的
                helper.setText(R.id.tv_content, item?.content)
            }
            BaseItem.HISTORY -> {//疾病史
            }
            BaseItem.MEDICAL_HISTORY -> {//历史病史
                // Each references label sends the trimmed text of its paired content view with the
                // REFERENCES code.
                var tvTitle = helper.getView<CustomTextView>(R.id.tv_references)
                var tvContent = helper.getView<CustomTextView>(R.id.tv_content)
                val tvReferences2 = helper.getView<CustomTextView>(R.id.tv_references_2)
                val tvContent2 = helper.getView<CustomTextView>(R.id.tv_content2)
                val tvReferences3 = helper.getView<CustomTextView>(R.id.tv_references_3)
                val tvContent3 = helper.getView<CustomTextView>(R.id.tv_content3)

                tvTitle.setOnClickListener {
                    callback(tvContent.text.toString().trim(),BaseItem.REFERENCES)
                }
                tvReferences2.setOnClickListener {
                    callback(tvContent2.text.toString().trim(),BaseItem.REFERENCES)
                }
                tvReferences3.setOnClickListener {
                    callback(tvContent3.text.toString().trim(),BaseItem.REFERENCES)
                }
            }
            BaseItem.NO_HISTORY -> {
                helper.setText(R.id.tv_content, item?.content)
            }
            BaseItem.SUMMARY -> {//总结
                var tvContent = helper.getView<CustomTextView>(R.id.tv_content)
                // Here the flag is cleared as the stream starts, so a rebind does not start a
                // second stream.
                if (item?.isStreaming!!) {
                    item.isStreaming = false

                    // 逐字显示文本
                    val
                            letters = item?.content?.replace("$", "")?.toCharArray()?.asList()
                    // Same character-by-character pipeline as the options row. Because doFinally
                    // also runs on disposal, the owner receives SUMMARY_OVER whether the text
                    // finished or was cut short.
                    streams[helper] = Observable.fromIterable(letters)
                        .zipWith(Observable.interval(Parameters.textSpeed, TimeUnit.MILLISECONDS))
                        { char, _ -> char }
                        .scan(StringBuilder()) { acc, char -> acc.append(char) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally {
                            item.isStreaming = false
                            callback("", BaseItem.SUMMARY_OVER)
                        }
                        .subscribe {
                            markwon.setMarkdown(tvContent, it.toString())
                            callback("", BaseItem.SCROLL_TO_BOTTOM)
                        }
                } else {
                    markwon.setMarkdown(tvContent, item.content?.replace("$", "") ?: "")
                }
            }
            BaseItem.SEND_IMAGE -> {//发送图片
                var imageView: AppImageView = helper.getView(R.id.iv_picture)
                imageView.setImageURI(item?.imagePath)
            }
            BaseItem.REPORT -> {
            }
            //回答的文本
            BaseItem.AI_TEXT -> {
                // The text is read through !! in the else branch below, so an AI_TEXT item needs
                // non-null content unless it is streaming.
                var tvContent = helper.getView<CustomTextView>(R.id.tv_content)
                val replace = item?.content?.replace("$", "")
                LogUtils.e("item?.isStreaming():" + item?.isStreaming)
                // As with the other streamed rows, the flag is cleared before streaming so a
                // rebind shows the full text instead of starting over.
                if (item?.isStreaming!!) {
                    item.isStreaming = false
                    LogUtils.e("content:" + replace)

                    // 逐字显示文本
                    val
                            letters = replace?.toCharArray()?.asList()
                    streams[helper] = Observable.fromIterable(letters)
                        .zipWith(Observable.interval(Parameters.textSpeed, TimeUnit.MILLISECONDS))
                        { char, _ -> char }
                        .scan(StringBuilder()) { acc, char -> acc.append(char) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally {
                            // doFinally reports AI_TEXT_OVER both when the answer finishes and
                            // when its stream is disposed.
                            callback("", BaseItem.AI_TEXT_OVER)
                        }
                        .subscribe {
                            markwon.setMarkdown(tvContent, it.toString())
                            callback("", BaseItem.SCROLL_TO_BOTTOM)
                        }
                } else {
                    markwon.setMarkdown(tvContent, replace!!)
                }

            }
            //选项
            BaseItem.AI_OPTION -> {
                // A fresh layout manager and OptionAdapter are created on every bind, and
                // optionList must be non-null. Tapping an option sends its text with code 1, as if
                // the user had typed it.
                val recyclerView = helper.getView<ShapeRecyclerView>(R.id.recyclerView)
                val layoutManager = LinearLayoutManager(context)
                recyclerView.layoutManager = layoutManager
                layoutManager.isSmoothScrollbarEnabled = false
                layoutManager.isAutoMeasureEnabled = false
                val optionAdapter = OptionAdapter()
                recyclerView.adapter = optionAdapter
                optionAdapter.replaceData(item?.optionList!!)
                // A single scroll request follows once the options are set, since this row does
                // not stream.
                callback("", BaseItem.SCROLL_TO_BOTTOM)
                optionAdapter.setOnItemClickListener { _, _, i ->
                    val option = optionAdapter.data[i]
                    LogUtils.e("allItemsJoined:" + option)
                    callback(option, 1)
                }
            }
            BaseItem.SCROLL_VIEW -> {
                LogUtils.e("添加空数据")
            }
        }
    }

    /**
     * Lists an analysis's follow-up questions in [recyclerView]; tapping one reports its options.
     */
    private fun bindQuestions(recyclerView: ShapeRecyclerView, questions: List<AnalysisBean.DataBean.QuestionsBean>?) {
        // Auto-measure and smooth scrollbars are switched off on the new layout manager, which is
        // replaced every time this is called.
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        layoutManager.isSmoothScrollbarEnabled = false
        layoutManager.isAutoMeasureEnabled = false
        // The adapter's own lambda does nothing; question taps are handled by the child click
        // listener below.
        val aiSelectAdapter = AiSelectAdapter {
        }
        recyclerView.adapter = aiSelectAdapter
        questions?.let { aiSelectAdapter.replaceData(it) }
        aiSelectAdapter.setOnItemChildClickListener { adapter, view, position ->
            val dataBeans = aiSelectAdapter.data[position]
            var allItemsJoined = ""
            // Every option is formatted from R.string.text_formatting with its title and choice,
            // and each one is preceded by a newline, so two options give "\nA\nB" with a leading
            // newline.
            for (item: AnalysisBean.DataBean.QuestionsBean.OptionsBean in dataBeans.options) {
                val title = item.title
                // 拼接每一项内容
                val itemString = String.format(
                    context.getString(R.string.text_formatting),
                    item.title,
                    item.choice
                )
                allItemsJoined += "\n" + itemString
            }
            LogUtils.e("allItemsJoined:" + allItemsJoined) // 打印拼接后的字符串
            // The joined options are sent as REFERENCES, not with code 1.
            callback(allItemsJoined, BaseItem.REFERENCES)
        }
    }

    /**
     * Builds a filtered copy and replaces the whole data set through setNewData, so the list is
     * reset even when no item has that type.
     */
    fun removeType(typeToRemove: Int) {
        data.filter { it.itemType != typeToRemove }.let {
            setNewData(it.toMutableList())
        }
    }

    fun startSearchRotateAnimation(searchImageView: ImageView) {
        // 获取父容器的 padding 信息
        val parent = searchImageView.parent as ShapeLinearLayout
        val parentPadding = parent.paddingTop

        // 计算中心点坐标，考虑父容器的 padding
        val rotationCenterX =
            searchImageView.translationX + searchImageView.width / 2f
        val rotationCenterY =
            searchImageView.translationY + searchImageView.height / 2f + parentPadding

        val radius = 5f // 旋转圆的半径
        // The translationX animator to 0 only supplies frames; the update listener overwrites x
        // and y on every tick.
        val animator = ObjectAnimator.ofFloat(searchImageView, "translationX", 0f)
        animator.duration = 1000
        animator.repeatCount = ValueAnimator.INFINITE // 无限循环
        animator.interpolator = LinearInterpolator() // 匀速旋转

        // One revolution per second on a 5 px radius. At fraction 0.25 the angle is π/2, so the
        // centre sits at (cx, cy + 5), which is below the centre because screen y grows downward.
        animator.addUpdateListener { animation ->
            val fraction = animation.animatedFraction // 动画进度，0~1
            val angle = 2 * PI * fraction // 弧度，范围 0~2π
            val offsetX = rotationCenterX + radius * cos(angle) // 运动轨迹上的 x 坐标
            val offsetY = rotationCenterY + radius * sin(angle) // 运动轨迹上的 y 坐标

            // 更新 SearchImageView 的位置，使控件中心落在轨迹点上
            searchImageView.x =
                offsetX.toFloat() - searchImageView.width / 2f
            searchImageView.y =
                offsetY.toFloat() - searchImageView.height / 2f
        }
        animator.start()
        // The running animator is kept in the view's tag so a caller can find it and stop it; it
        // repeats without end until cancelled.
        searchImageView.tag = animator

    }

    fun moveToAngle(dr: Int, searchImageView: ImageView) {
        // The angle is shifted by 8 degrees before use, and Kotlin's % keeps the sign, so dr = 0
        // gives -8 degrees. dr = 98 gives 90 degrees, which puts the target 5 px straight below
        // the rest position.
        val degrees = (dr - 8) % 360
        val radians = Math.PI * degrees / 180
        val offset = 5
        val targetX = (cos(radians) * offset).toFloat()
        val targetY = (sin(radians) * offset).toFloat()

        // 创建当前位置到目标位置的属性动画
        val currentX = searchImageView.translationX
        val currentY = searchImageView.translationY

        val animatorX =
            ObjectAnimator.ofFloat(searchImageView, "translationX", currentX, targetX)
        val animatorY =
            ObjectAnimator.ofFloat(searchImageView, "translationY", currentY, targetY)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorX, animatorY)
        // At 10 ms each move is close to a jump, so the motion comes mainly from how often this is
        // called with new angles.
        animatorSet.duration = 10 // 单个角度移动所需时间
        animatorSet.interpolator = AccelerateDecelerateInterpolator() // 平滑加减速插值
        animatorSet.start()
    }
}
