/*
 * Runs a chat screen in which an AI assistant answers a pet health plan, with typed or recorded
 * questions, streamed replies, option cards, feedback and text-to-speech playback. Presenter
 * callbacks and user actions publish HealthManagementEvent objects on EventBus, and one subscriber
 * in setData turns each event type into view changes in the message list. initData starts a chain:
 * agentPlan, then record, then either a history replay or a daily-plan request. Reply text flows
 * through textSubject into a typing-effect stream per answer bubble. The flags streamingIsOver and
 * getOptionIsSuccess, together with optionResult, decide whether option cards appear when the
 * stream ends or when the relation result arrives, whichever comes later.
 */
package app.welvovik.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.adapter.MessageEditor
import app.welvovik.adapter.MessageEditorAdapter
import app.welvovik.adapter.OptionAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BaseContract
import app.welvovik.base.BasePresenter
import app.welvovik.bean.AgentPlanBean
import app.welvovik.bean.AiOptionsBean
import app.welvovik.bean.AudioEvent
import app.welvovik.bean.AudioToTextBean
import app.welvovik.bean.BaseItem
import app.welvovik.bean.HealthManagementEvent
import app.welvovik.bean.HealthManagementHistoryBean
import app.welvovik.databinding.ActivityHealthManagementBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.popup.ContentFeedbackPopup
import app.welvovik.popup.EffectFeedbackPopup
import app.welvovik.presenter.HealthManagementContract
import app.welvovik.presenter.HealthManagementContractImpl
import app.welvovik.presenter.HealthManagementViewModel
import app.welvovik.presenter.MediaPlayerModel
import app.welvovik.presenter.OptionRemoveModel
import app.welvovik.utils.AutoScrollUtils
import app.welvovik.utils.DensityUtils
import app.welvovik.utils.EventBus
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.ScreenUtils
import app.welvovik.utils.hideSoftInput
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.JustifyTextView
import app.welvovik.widget.ShimmerView
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.layout.ShapeRecyclerView
import com.hjq.toast.Toaster
import com.lihang.ShadowLayout
import com.lxj.xpopup.XPopup
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudMediaPlayer
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudPlayerCallback
import com.tencent.cloud.libqcloudtts.MediaPlayer.QPlayerError
import com.tencent.cloud.libqcloudtts.TtsController
import com.tencent.cloud.libqcloudtts.TtsError
import com.tencent.cloud.libqcloudtts.TtsMode
import com.tencent.cloud.libqcloudtts.TtsResultListener
import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudOfflineAuthInfo
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindToLifecycle
import com.beltavio.inputview.EditorAdapter
import com.beltavio.inputview.EditorMode
import com.beltavio.inputview.InputView
import com.beltavio.inputview.Insets
import com.beltavio.inputview.init
import com.beltavio.inputview.linearEditorOffset
import io.noties.markwon.Markwon
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * 健康管理
 */
@Route(path = "/home/health_management/activity")
class HealthManagementActivity : BaseBindingActivity<ActivityHealthManagementBinding, HealthManagementContract.Presenter>(),HealthManagementContract.View, QCloudFlashRecognizerListener, TtsResultListener {
   //录音文件识别
   private var fileFlashRecognizer: QCloudFlashRecognizer? = null
   //合成
   private var mTtsController: TtsController?=null
   //播放控制器
   private var mediaPlayer: QCloudMediaPlayer? = null
   private var disposable: Disposable? = null
   /**
    * Set true by relationSuccess and false by relationFail and after an option card is shown. The
    * stream's doFinally reads it to choose between publishing the cached options and requesting
    * them.
    */
   private var getOptionIsSuccess:Boolean = false
   private val viewModel by lazy { ViewModelProvider(this)[HealthManagementViewModel::class.java] }
   private val optionRemoveModel by lazy { ViewModelProvider(this) [OptionRemoveModel::class.java] }
   //流状态
   private var streamingIsOver:Boolean = false
   /**
    * Assigned in the binding init extension before setData subscribes, so every event handler that
    * scrolls can rely on it being set.
    */
   private lateinit var autoScrollHelper: AutoScrollUtils
   /**
    * A hot subject: each "assistant" event pushes its text with a trailing newline. Each "addView"
    * subscribes a new typing chain, so text emitted before that subscription is not seen by the
    * new bubble.
    */
   private val textSubject: PublishSubject<String> by lazy {  PublishSubject.create() }
   private val historySessionId by lazy { intent.getStringExtra("session_id") }
   /**
    * Falls back to 0 when the intent has no "agent_plan_id" extra; every presenter call for the
    * plan uses this value.
    */
   private val agentPlanId by lazy { intent.getIntExtra("agent_plan_id",0) }
   private val mediaPlayerModel by lazy { ViewModelProvider(this) [MediaPlayerModel::class.java] }
   /**
    * One parameter object is reused for every recording; path, format and hotword setting are
    * overwritten before each recognize call.
    */
   private val params:QCloudFlashRecognitionParams by lazy { QCloudFlashRecognitionParams.defaultRequestParams() as QCloudFlashRecognitionParams }
   /**
    * One shared loading row; the indexOfChild checks in the show and dismiss events keep it in the
    * list at most once.
    */
   private val loadingView by lazy { LayoutInflater.from(this@HealthManagementActivity).inflate(R.layout.item_ai_loading,null) }
   private var petProfileId:Int = 0
   private var medicalRecordId:Int = 0
   private var agentSessionId:String = ""
   /**
    * Defaults to 1 and is replaced by the first element of lack_days in agentPlanSuccess.
    * setHistory requests a daily plan only when it is above 1, while recordSuccess passes it on an
    * empty history.
    */
   private var lackDay:Int=1
   /**
    * Used for static history bubbles; streamed bubbles create their own Markwon instance.
    */
   private val markdownProcessor by lazy {  Markwon.create(this) }
   /**
    * Cached relation JSON, held until the typing stream ends; cleared once an option card is built
    * from it.
    */
   private var optionResult:String=""
   /**
    * Holds every typing-stream subscription so onDestroy can dispose them together.
    */
   private val compositeDisposable = CompositeDisposable()
   /**
    * Last history entry id, written by the getHistory override; the effect-feedback popup falls
    * back to it when a bubble's own id is 0.
    */
   private var id:Int=0

   override fun onSynthesizeData(bytes: ByteArray?, utteranceId: String?, text: String?, engineType: Int) {

   }

   override fun onSynthesizeData(bytes: ByteArray?, utteranceId: String?, text: String?, engineType: Int, requestId: String?) {

   }

   /**
    * Only this overload forwards audio to the player. mediaPlayer is created in initListen, and
    * the !! throws if synthesis data arrives before that.
    */
   override fun onSynthesizeData(bytes: ByteArray?, utteranceId: String?, text: String?, engineType: Int, requestId: String?, respJson: String?) {
      mediaPlayer!!.enqueue(bytes, text, utteranceId, respJson)
   }

   override fun onOfflineAuthInfo(offlineAuthInfo: QCloudOfflineAuthInfo?) {

   }

   override fun onChunk(chunk: ByteBuffer?) {

   }

   override fun onError(error: TtsError?, utteranceId: String?, text: String?) {

   }

   /**
    * 用户发送消息
    */
   fun addMyText(content:String){
      LogUtils.e("用户发送内容:${content}")
      // Does not build the bubble itself: the setData subscriber receives this "user" event and
      // calls addUserView with isHistory false, which then runs the sensitive-word check and the
      // answer request.
      EventBus.publishEvent(HealthManagementEvent(type = "user", content = content, tag = ""))
   }
   /**
    * 按非字母数字字符分割文本，逐段合成语音
    */
   private fun addPlayText(text:String){
      // Splits at every character that is not a letter or digit, for example "Hi, dog 2!" gives
      // "Hi", "dog", "2". CJK ideographs count as letters, so Chinese text splits only at
      // punctuation and spaces.
      val result = mutableListOf<String>()
      var startIndex = 0
      for (i in text.indices) {
         // 判断是否为需要分割的字符
         if (!text[i].isLetterOrDigit()) {
            // 提取当前字符前的子字符串
            if (startIndex < i) {
               // The startIndex < i check drops the empty pieces that runs of separators would
               // otherwise make, as in ", ".
               result.add(text.substring(startIndex, i))
            }
            // 更新起始索引为下一个字符
            startIndex = i + 1
         }
      }
      // 添加最后一段子字符串
      if (startIndex < text.length) {
         // Keeps the text after the last separator, or the whole text when it has no separator.
         result.add(text.substring(startIndex))
      }
      result.forEach {
         LogUtils.e("subText:${it}")
         val content = it.trim()
         if (content.isNotEmpty()){
            // Each piece is a separate synthesis request; the audio comes back through
            // onSynthesizeData and is queued on the player in call order.
            mTtsController!!.synthesize(content)
         }
      }
   }
   /**
    * 添加用户流
    */
   private fun addUserView(binding: ActivityHealthManagementBinding,isHistory:Boolean,content:String){
      // Clears the field and hides the keyboard even during a history replay, where nothing was
      // typed.
      binding.etMessage.setText("")
      hideSoftInput(binding.etMessage)
      val itemView = LayoutInflater.from(this@HealthManagementActivity).inflate(R.layout.item_my_text,null)
      itemView.findViewById<JustifyTextView>(R.id.tv_content).setText(content)
      // Must run before addView, because setMarginTop adds the top gap only when the list already
      // has children.
      setMarginTop(binding,itemView)
      binding.linearLayout.addView(itemView)
      // History replay only renders the bubble. A live message locks the input first, then waits
      // for the sensitive-word result.
      if (!isHistory){
         EventBus.publishEvent(HealthManagementEvent(type = "prohibited_input", content = "", tag = ""))
         // A true result means the content was rejected: the bubble is removed, loading is hidden,
         // a toast is shown, all pending OkHttp requests are cancelled and input is unlocked. A
         // false result sends the question with the plan id.
         mPresenter!!.filteringData(content) {
            LogUtils.e("是否包含敏感词:$it")
            if (it){
               binding.linearLayout.removeView(itemView)
               EventBus.publishEvent(HealthManagementEvent(type = "dismissLading", content = "", tag = ""))
               Toaster.show(getString(R.string.contains_sensitive_words))
               OkhttpUtils.cancelAllRequests()
               EventBus.publishEvent(HealthManagementEvent(type = "allow_input", content = "", tag = ""))
            }else{
               mPresenter!!.answer(agentPlanId,content)
            }
         }
      }
      // Posted so the scroll runs after the new child has been laid out; an immediate fullScroll
      // would stop short of it.
      binding.nestedScrollView.post { binding.nestedScrollView.fullScroll(View.FOCUS_DOWN) }

   }

   /**
    * Wires the buttons of one answer bubble. It is called for each history entry and, for live
    * answers, from the typing stream's doFinally with a bean built there.
    */
   private fun assistantView(historyBean: HealthManagementHistoryBean.DataBean.HistoryBean, itemView: View) {
      val tvContent = itemView.findViewById<CustomTextView>(R.id.tv_content)
      val stepOn = itemView.findViewById<ShadowLayout>(R.id.iv_stepOn)
      val ivLike = itemView.findViewById<ShadowLayout>(R.id.iv_like)
      val ivPlay = itemView.findViewById<ImageView>(R.id.iv_play)
      val layoutCopy = itemView.findViewById<ImageView>(R.id.iv_copy)
      val ivLoading = itemView.findViewById<ImageView>(R.id.iv_play_loading)
      val tvSubmitFeedback = itemView.findViewById<CustomTextView>(R.id.tv_submit_feedback)
      val linSubmitFeedback = itemView.findViewById<ShapeFrameLayout>(R.id.lin_submit_feedback)
      val shimmerView = itemView.findViewById<ShimmerView>(R.id.shimmerView)
      // The effect-feedback banner and its shimmer appear only for stage 10 with plan status 1.
      // The live flow sets these values when the answer's tag is "daily_plan".
      if (historyBean.stage == 10 && historyBean.agent_plan_status == 1) {
         tvSubmitFeedback.visibility = View.VISIBLE
         linSubmitFeedback.visibility = View.VISIBLE
         shimmerView.startLightingAnimation()
         LogUtils.e("显示")
      }else{
         tvSubmitFeedback.visibility = View.GONE
         linSubmitFeedback.visibility = View.GONE
      }
      linSubmitFeedback.setOnClickListener {
         // 显示提交反馈弹窗
         XPopup.Builder(this@HealthManagementActivity)
            .navigationBarColor(getColor(R.color.black))
            .autoFocusEditText(false)
            .isDestroyOnDismiss(true)
            .asCustom(EffectFeedbackPopup(this@HealthManagementActivity) { content, type ->
               LogUtils.e("id:$id")
               LogUtils.e("historyBean.id:${historyBean.id}")
               // Prefers the bubble's own id. An id of 0 falls back to the field filled by the
               // getHistory override, and if both are 0 nothing is submitted. A null id passes the
               // check and is then skipped by the let.
               val finalId = if(historyBean.id != 0) historyBean.id else id
               if (finalId != 0) {
                  // 提交反馈
                  finalId?.let { it ->
                     mPresenter!!.daily(it, content, type) {
                        // 提交成功后更新UI
                        tvSubmitFeedback.visibility = View.GONE
                        linSubmitFeedback.visibility = View.GONE
                        // 刷新方案进度
                        mPresenter!!.refreshAgentPlan(agentPlanId)
                     }
                  }
               }
            })
            .show()

      }

      // Evaluation 3 marks the step-on button, 2 marks like, and anything else clears both. The
      // same codes are sent back below: 2 for like, 3 for step-on and 1 for clearing.
      if (historyBean.evaluation == 3){
         stepOn.isSelected = true
         ivLike.isSelected = false
      }else if(historyBean.evaluation == 2){
         stepOn.isSelected = false
         ivLike.isSelected = true
      }else{
         stepOn.isSelected = false
         ivLike.isSelected = false
      }
      ivLike.setOnClickListener {
         if (ivLike.isSelected){
            // Tapping an active like sends code 1 with the bubble id. The !! throws if that id is
            // null.
            mPresenter!!.feedback("","","",1,historyBean.id!!)
            stepOn.isSelected = false
            ivLike.isSelected = false
            dismissDialog()
         }else{
            // A live bubble may have no id yet. In that case the history is fetched and this
            // bubble's text is matched to the closest stored entry. The like icon turns on at
            // once, without waiting for that lookup.
            val beanId = historyBean.id
            if (beanId != null && beanId != 0) {
               mPresenter!!.feedback("","","",2,beanId)
            } else {
               mPresenter!!.getHistory(agentSessionId){
                  val historyData = GsonUtils.fromJson(it,HealthManagementHistoryBean::class.java)!!
                  getMatchedId(historyData,tvContent.text.toString().trim())?.let { matchedId ->
                     mPresenter!!.feedback("","","",2,matchedId)
                  }
               }
            }
            stepOn.isSelected = false
            ivLike.isSelected = true
         }

      }

      stepOn.setOnClickListener {
         if (stepOn.isSelected){
            // Clearing a step-on always resolves the id by text match against freshly fetched
            // history. The selection is reset only inside the callback, and the !! throws when the
            // history is empty.
            mPresenter!!.getHistory(agentSessionId){
               val historyData = GsonUtils.fromJson(it,HealthManagementHistoryBean::class.java)!!
               val targetContent = tvContent.text.toString().trim()
               val id = getMatchedId(historyData,targetContent)
               mPresenter!!.feedback("","","",1,id!!)
               stepOn.isSelected = false
               dismissDialog()
            }

         }else{
            // Setting a step-on goes through the content-feedback popup. Its format, content and
            // details are sent with code 3 after the id is resolved by text match, between
            // showDialog and dismissDialog.
            XPopup.Builder(this@HealthManagementActivity)
               .navigationBarColor(getColor(R.color.black))
               .isLightStatusBar(true)
               .autoFocusEditText(false)
               .hasShadowBg(true)
               .asCustom(ContentFeedbackPopup(this@HealthManagementActivity) { format, content, contentDetails ->
                  showDialog()
                  mPresenter!!.getHistory(agentSessionId){
                     val historyData = GsonUtils.fromJson(it,HealthManagementHistoryBean::class.java)!!
                     val targetContent = tvContent.text.toString().trim()
                     val id = getMatchedId(historyData,targetContent)
                     mPresenter!!.feedback(format,content,contentDetails,3,id!!)
                     stepOn.isSelected = true
                     ivLike.isSelected = false
                     dismissDialog()
                  }
               }).show()
         }
      }

      ivPlay.setDebounceClickListener {
         // The loading icon replaces the play icon and acts as the pause control until the player
         // state LiveData restores the play icon.
         ivPlay.visibility = View.GONE
         ivLoading.visibility = View.VISIBLE
         // Play state 1 calls ResumePlay on the queued audio. States 0 and 2 split and synthesize
         // the whole bubble text again.
         if (mediaPlayer!!.playState==2){
            addPlayText(tvContent.text.toString().trim())
         }else if (mediaPlayer!!.playState==1){
            mediaPlayer!!.ResumePlay()
         }else if (mediaPlayer!!.playState==0){
            addPlayText(tvContent.text.toString().trim())
         }
      }
      ivLoading.setDebounceClickListener {
         ivPlay.visibility = View.VISIBLE
         ivLoading.visibility = View.GONE
         // Pausing keeps the player's queue, so a later tap in state 1 resumes from it.
         mediaPlayer!!.PausePlay()
      }
      if (!TextUtils.isEmpty(historySessionId)){
         ivPlay.visibility = View.VISIBLE
         ivLoading.visibility = View.GONE
      }else{
         ivPlay.visibility = View.VISIBLE
         ivLoading.visibility = View.GONE
      }
      // 添加复制按钮的点击事件处理
      layoutCopy.setOnClickListener {
         // Copies the trimmed bubble text, the same text that playback and feedback matching use.
         Helper.setPrimaryClip(
            this@HealthManagementActivity,
            tvContent.text.toString().trim()
         )
         Toaster.show(getString(R.string.copy_success))
      }
      // Each call adds another observer on the shared LiveData, so any play-state report resets
      // the icons of every bubble wired so far, not only the one playing.
      mediaPlayerModel.petInfoLiveData.observe(this) {
         LogUtils.e("播放状态:${it}")
         ivPlay.visibility = View.VISIBLE
         ivLoading.visibility = View.GONE
      }
   }

   /**
    * Picks the history entry whose content has the smallest edit distance to the bubble text.
    * minByOrNull returns the first of several equal minima, and null for an empty history.
    */
   private fun getMatchedId(healthManagementHistoryBean:HealthManagementHistoryBean,targetContent:String): Int? {
      LogUtils.e("targetContent:${targetContent}")
      val result = healthManagementHistoryBean.data.history.minByOrNull {
         LogUtils.e("历史数据:${it.content}")
         LogUtils.e("历史数据:${it.id}")
         val content = it.content
         levenshteinDistance(targetContent, content)
      }
      return result?.id
   }
   // 算法实现（动态规划）
   private fun levenshteinDistance(s1: String, s2: String): Int {
      // dp[i][j] holds the edit distance between the first i characters of s1 and the first j of
      // s2, using m+1 by n+1 ints of memory.
      val m = s1.length
      val n = s2.length
      val dp = Array(m + 1) { IntArray(n + 1) }

      // Turning a prefix into the empty string takes one deletion per character, so "abc" against
      // "" gives 3.
      for (i in 0..m) dp[i][0] = i
      for (j in 0..n) dp[0][j] = j

      for (i in 1..m) {
         for (j in 1..n) {
            // A matching character costs nothing on the diagonal. For example "cat" against "cut"
            // differs only in the middle letter, so the result is 1.
            val cost = if (s1[i - 1] == s2[j - 1]) 0 else 1
            dp[i][j] = minOf(
               dp[i - 1][j] + 1,      // 删除
               dp[i][j - 1] + 1,      // 插入
               dp[i - 1][j - 1] + cost // 替换
            )
         }
      }
      // The bottom-right cell covers both full strings.
      return dp[m][n]
   }

   /**
    * 切换输入法
    */
   private fun initToggle(binding: ActivityHealthManagementBinding, editor: EditorAdapter<MessageEditor>) {
      // Only the voice editor has a toggle icon, so only that button switches between its own icon
      // and the keyboard icon.
      val actionMap = mutableMapOf<MessageEditor, Action>()

      actionMap[MessageEditor.Voice] = Action(
         view = binding.ivVoice,
         iconResId = R.drawable.icon_voice,
         imeResId = R.drawable.icon_keyboard
      )

      // Blank text after trimming is ignored. The field is not cleared here; addUserView clears it
      // when the "user" event is handled.
      binding.ivSend.setOnClickListener {
         val content = binding.etMessage.text.toString().trim()
         if (content.isNotEmpty()) {
            addMyText(content)
         }
      }

      // Only asks the editor adapter to toggle; the editor-changed listener below updates the
      // views and requests permission.
      binding.ivVoice.setOnClickListener { editor.notifyToggle(MessageEditor.Voice) }

      // Checks the untrimmed text, so whitespace alone shows the send button even though sending
      // it does nothing.
      binding.etMessage.addTextChangedListener(afterTextChanged = { text ->
         binding.ivSend.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
      })


      // When a recording finishes, its file is sent for recognition, and the text comes back in
      // recognizeResult. A thrown exception, such as one from a null recognizer, is printed and
      // the user sees the no-sound toast.
      binding.tvVoice.setAudioFinishRecorderListener { seconds, filePath ->
         LogUtils.e("filePath:$filePath")
         // 设置音频文件路径和格式
         params.setPath(filePath)
         params.setVoiceFormat("amr")
         // 热词增强
         params.setReinforceHotword(1)
         try {
            // Recognition failures are printed, and the user is told nothing was recognized.
            fileFlashRecognizer!!.recognize(params)
         } catch (e: Exception) {
            e.printStackTrace()
            Toaster.show(getString(R.string.no_sound_detected))
         }
      }
      // Recording starts out disallowed and is enabled only by the permission result that follows
      // switching to voice input.
      binding.tvVoice.setHasRecordPromission(false)

      // On each switch every action goes back to its own icon, and the newly chosen one shows the
      // keyboard icon unless it is marked isKeep. The voice button is visible only in voice mode.
      editor.addEditorChangedListener { old, new ->
         binding.tvVoice.visibility = if (new == MessageEditor.Voice) View.VISIBLE else View.GONE
         LogUtils.e("MessageEditor.Voice:${MessageEditor.Voice}")
         actionMap.values.forEach { it.showSelfIcon() }
         actionMap[new]?.let {
            (if (it.isKeep) null else it)?.showImeIcon()
         }
         if (new == MessageEditor.Voice){
            // The record permission is requested on every switch into voice mode, and its result
            // sets the recording flag either way.
            XXPermissions.with(this@HealthManagementActivity)
               .permission(Permission.RECORD_AUDIO)
               .interceptor(PermissionInterceptor())
               .request { _, allGranted ->
                  LogUtils.e("权限结果:${allGranted}")
                  binding.tvVoice.setHasRecordPromission(allGranted)
               }

         }

      }
   }
   /**
    * 设置数据
    */
   @SuppressLint("AutoDispose", "CheckResult")
   private fun setData(binding: ActivityHealthManagementBinding){
      // The single place where chat events become UI changes. It is bound to the activity
      // lifecycle and runs on the main thread.
      EventBus.getFlowable(HealthManagementEvent::class.java)
         .bindToLifecycle(this) // 绑定生命周期
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe {
            // Dispatches on exact type strings, including "dismissLading"; a publisher must use
            // the same spelling, and unknown types are ignored.
            when(it.type){
               "history"->{
                  setHistory(binding,it.content)
               }
               "user"->{
                  addUserView(binding, false, it.content)
               }
               "assistant"->{
                  // Every chunk reopens the stream state, so the options wait for the doFinally
                  // that ends the current bubble's stream.
                  streamingIsOver = false
                  textSubject.onNext(it.content + "\n")
               }
               "dismissLading"->{
                  // Removes the shared loading row only when it is attached, so repeated dismiss
                  // events are harmless.
                  if (binding.linearLayout.indexOfChild(loadingView) != -1) {
                     binding.linearLayout.removeView(loadingView)
                  }
               }
               "showLoading"->{
                  if (binding.linearLayout.indexOfChild(loadingView) == -1) {
                     binding.linearLayout.addView(loadingView)
                  }
                  val ivLoading = loadingView.findViewById<ImageView>(R.id.iv_loading)
                  // Loads the GIF through the application context rather than the activity.
                  Glide
                     .with(MainApplication.getContext())
                     .asGif()
                     .load(R.drawable.loading)
                     .centerCrop()
                     .into(ivLoading)
                  binding.nestedScrollView.post {
                     binding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
                  }
               }
               "addView"->{
                  // Starts a new answer bubble. tempBean gets its stage and status only when the
                  // stream ends, and assistantView is wired only then.
                  val tempBean = HealthManagementHistoryBean.DataBean.HistoryBean()
                  val itemView = LayoutInflater.from(this).inflate(R.layout.item_assistant_answer, null)
                  setMarginTop(binding,itemView)
                  binding.linearLayout.addView(itemView)
                  // Posted so the scroll helper measures the bubble after layout.
                  itemView.post { autoScrollHelper.smartScroll() }
                  LogUtils.e("it.tag:${it.tag}")
                  val mlayoutItem = itemView.findViewById<ShapeLinearLayout>(R.id.layout_item)
                  mlayoutItem.shapeDrawableBuilder
                     .setRadius(
                        ScreenUtils.dp2px(this@HealthManagementActivity,4.0f),
                        ScreenUtils.dp2px(this@HealthManagementActivity,16.0f),
                        ScreenUtils.dp2px(this@HealthManagementActivity,16.0f),
                        ScreenUtils.dp2px(this@HealthManagementActivity,16.0f),
                     )
                     .intoBackground()
                  // Every bubble observes the same option status. Status 1 restores the small
                  // top-left corner, and any other value squares the bottom corners while an
                  // option card sits below.
                  optionRemoveModel.optionStatusLiveData.observe(this){
                     LogUtils.e("optionStatusLiveData:${it}")
                     if (it==1){
                        mlayoutItem.shapeDrawableBuilder
                           .setRadius(
                              ScreenUtils.dp2px(this@HealthManagementActivity,4.0f),
                              ScreenUtils.dp2px(this@HealthManagementActivity,16.0f),
                              ScreenUtils.dp2px(this@HealthManagementActivity,16.0f),
                              ScreenUtils.dp2px(this@HealthManagementActivity,16.0f),
                           )
                           .intoBackground()
                     }else{
                        mlayoutItem.shapeDrawableBuilder
                           .setRadius(
                              ScreenUtils.dp2px(this@HealthManagementActivity,16.0f),
                              ScreenUtils.dp2px(this@HealthManagementActivity,16.0f),
                              0f,0f,
                           )
                           .intoBackground()
                     }
                  }
                  // 设置标题样式
                  val tvTitle = itemView.findViewById<CustomTextView>(R.id.tv_title)
                  // Random.nextInt(100) gives 0 to 99, so the title shows a value from 1 to 100,
                  // drawn anew for each bubble.
                  tvTitle.text = String.format(getString(R.string.citation_medical_data),(Random.nextInt(100)+1).toString())
                  LogUtils.e("======")
                  val markwon = Markwon.create(this)
                  val tvContent = itemView.findViewById<CustomTextView>(R.id.tv_content)


                  // Each chunk is flattened to characters and zipped with a 40 ms ticker, about 25
                  // characters a second. scan emits the growing text, starting with its empty
                  // seed. takeWhile completes the stream at the first "$", which is never shown:
                  // "ab$" shows "a" and then "ab".
                  val composite = textSubject
                     .flatMap { text ->
                        // 将每次请求的文本转换为字符流
                        Observable.fromIterable(text.toList())
                     }
                     .zipWith(
                        // 定时发射间隔（控制打字速度）
                        Observable.interval(40, TimeUnit.MILLISECONDS)
                     ) { char, _ -> char }
                     .scan(StringBuilder()) { builder, char ->
                        builder.append(char)
                     }
                     .map { it.toString() }
                     .doOnNext {// 响应数据刷新
                     }
                     .takeWhile { word ->
                        !word.contains("$")
                     }
                     .observeOn(AndroidSchedulers.mainThread())
                     .doFinally {
                        // Runs once the stream completes or fails: it marks the stream over,
                        // unlocks input, and either shows the cached options or requests them for
                        // the plan.
                        streamingIsOver = true
                        LogUtils.e("加载完成==============================")
                        // The stream can finish after the activity is gone; this check stops event
                        // publishing and presenter calls then.
                        if (isActivityDestroyed()) return@doFinally
                        EventBus.publishEvent(HealthManagementEvent(type = "allow_input", content = "", tag = ""))
                        if (getOptionIsSuccess && !TextUtils.isEmpty(optionResult)){
                           EventBus.publishEvent(HealthManagementEvent(type = "option", content = optionResult, tag = ""))
                        }else{
                           mPresenter!!.relation(agentPlanId)
                        }
                        // it here is the "addView" event that created this bubble, so its tag
                        // decides whether the bubble gets the daily-plan feedback banner.
                        if (it.tag == "daily_plan"){
                           tempBean.stage = 10
                           tempBean.agent_plan_status = 1
                           // tempBean has no id of its own, so feedback from this bubble uses the
                           // activity's id field, which the getHistory override refreshes.
                           mPresenter!!.getHistory(agentSessionId)
                        }else{
                           tempBean.stage = 0
                           tempBean.agent_plan_status = 0
                        }

                        // 在Activity销毁后不再执行后续操作
                        if (!isActivityDestroyed()) {
                           assistantView(tempBean, itemView)
                        }
                     }
                     .subscribe({ markdownText ->
                        tvContent.text = markwon.toMarkdown(markdownText)
                        tvContent.post { // 添加post确保在布局完成后滚动
                           autoScrollHelper.smartScroll()
                        }
                     }, { error ->
                        LogUtils.e("MarkdownStream", "Error: ${error.message}")
                     })

                  // Kept so onDestroy stops the ticker and the writes into this bubble's views.
                  compositeDisposable.add(composite)
               }
               "prohibited_input"->{
                  // Shown from the moment a user message is handled until allow_input arrives,
                  // either after a rejected message or when the answer stream ends.
                  binding.tvProhibitedInput.visibility = View.VISIBLE
                  binding.ivMute.visibility = View.VISIBLE
                  binding.etMessage.visibility = View.GONE
               }
               "allow_input"->{
                  binding.tvProhibitedInput.visibility = View.GONE
                  binding.ivMute.visibility = View.GONE
                  binding.etMessage.visibility = View.VISIBLE
               }
               "option"->{
                  LogUtils.e("option===========")
                  //显示选择框
                  val optionView = LayoutInflater.from(this).inflate(R.layout.item_ai_option,null)
                  // Status 2 makes answer bubbles square their bottom corners while the option
                  // card is in the list.
                  optionRemoveModel.setOptionsStatus(2)
                  binding.linearLayout.addView(optionView)
                  // A null bean or missing options leaves the card in place with an empty list.
                  val optionBean = GsonUtils.fromJson(it.content,AiOptionsBean::class.java)
                  //选项
                  val recyclerView = optionView.findViewById<ShapeRecyclerView>(R.id.recyclerView)
                  val linearLayoutManager = LinearLayoutManager(this)
                  recyclerView.layoutManager = LinearLayoutManager(this)

                  linearLayoutManager.isSmoothScrollbarEnabled = false
                  linearLayoutManager.isAutoMeasureEnabled = false
                  val optionAdapter = OptionAdapter()
                  recyclerView.adapter = optionAdapter
                  optionBean?.data?.options?.let {
                     optionAdapter.setList(it)
                  }
                  // The tapped view is disabled, the card is removed, corners are restored with
                  // status 1, and the chosen option text is sent as a new user message.
                  optionAdapter.setOnItemClickListener { adapter, view, position ->
                     view.isEnabled = false
                     val allItemsJoined = optionAdapter.data[position]
                     LogUtils.e("allItemsJoined:${allItemsJoined}")
                     binding.linearLayout.removeView(optionView)
                     optionRemoveModel.setOptionsStatus(1)
                     addMyText(allItemsJoined)
                  }
                  binding.nestedScrollView.post {
                     binding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
                  }
                  // Clears the cache so a later stream end requests fresh options instead of
                  // showing these again.
                  getOptionIsSuccess = false
                  optionResult=""
               }
               "history_progress"->{
                  // The !! throws when the JSON cannot be parsed. The text shows generated days
                  // over total days, and the bar uses the same two values. The bar is disabled so
                  // it only displays progress.
                  val agentPlanBean = GsonUtils.fromJson(it.content, AgentPlanBean::class.java)!!
                  if (agentPlanBean.success){
                     agentPlanBean.data?.let { item->
                        binding.tvCurrentProgress.text = String.format(getString(R.string.current_progress),"${item.gen_days}/${item.total_days}")
                        val completionRatio = item.achieve_days?.div(item.total_days)
                        completionRatio?.let {
                           val percent = (it * 100).toInt()
                           binding.tvCompletionRate.text = String.format(getString(R.string.completion_rate),"${percent}%")
                        }
                        binding.progress.max = item.total_days
                        binding.progress.progress = item.gen_days
                        binding.progress.isEnabled = false
                     }
                  }

               }
               "onDestroy"->{
                  binding.linearLayout.removeAllViews()
               }

            }
         }
      //录音状态变化
      EventBus.getFlowable(AudioEvent::class.java)
         .bindToLifecycle(this)
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe { entity->
            when(entity.getType()){
               // 录音中
               BaseItem.STATE_RECORDING->{
                  // Grey hint while recording, telling the user to release to send or swipe up to
                  // cancel.
                  LogUtils.e("STATE_RECORDING")
                  binding.tvAudioStatus.visibility= View.VISIBLE
                  binding.tvAudioStatus.text = resources.getString(R.string.release_to_send_swipe_up_to_cancel)
                  binding.tvAudioStatus.setTextColor(getColor(R.color.color_666666))
               }
               // 滑动到取消区域
               BaseItem.STATE_WANT_TO_CANCEL->{
                  LogUtils.e("滑动到取消区域")
                  // Red hint once the finger moves into the cancel area.
                  binding.tvAudioStatus.visibility= View.VISIBLE
                  binding.tvAudioStatus.text = resources.getString(R.string.release_to_cancel)
                  binding.tvAudioStatus.setTextColor(getColor(R.color.color_FF5959))
               }
               // 取消
               BaseItem.CANCEL->{
                  LogUtils.e("取消")
                  // INVISIBLE keeps the hint's space in the layout; the voice icon comes back
                  // after a cancel.
                  binding.tvAudioStatus.visibility= View.INVISIBLE
                  binding.ivVoice.visibility= View.VISIBLE

               }
               BaseItem.ACTION_DOWN->{
                  // The voice icon stays hidden from touch-down until a cancel event restores it.
                  binding.ivVoice.visibility= View.GONE
               }

            }
         }

   }

   /**
    * Rebuilds the whole list from stored history and locks the avatar and "more" buttons. User
    * entries replay through addUserView without requests, assistant entries become static markdown
    * bubbles, and other roles are only logged.
    */
   private fun setHistory(binding: ActivityHealthManagementBinding, data: String?) {
      LogUtils.e("历史记录数据:${data}")
      binding.linearLayout.removeAllViews()
      binding.ivMore.setBackgroundResource(R.drawable.icon_locking)
      binding.ivAvatar.isEnabled = false
      binding.ivMore.isEnabled = false
      val healthData = GsonUtils.fromJson(data, HealthManagementHistoryBean::class.java)
      if (healthData?.isSuccess == true){
         healthData.data?.history?.forEach {
            val role=  it.role
            if (role == "user"){
               val content = it.content
               addUserView(binding, true, content)
            }else if(role == "assistant"){
               LogUtils.e("assistant============${it.content}")
               val itemView = LayoutInflater.from(this).inflate(R.layout.item_assistant_answer, null)
               // Entries built here carry their stored id, stage, status and evaluation, so
               // feedback can use the bubble's own id.
               assistantView(it,itemView)
               setMarginTop(binding,itemView)
               binding.linearLayout.addView(itemView)
               // 设置标题样式
               val tvTitle = itemView.findViewById<CustomTextView>(R.id.tv_title)
               tvTitle.text = String.format(getString(R.string.citation_medical_data),(Random.nextInt(100)+1).toString())

               val tvContent = itemView.findViewById<CustomTextView>(R.id.tv_content)
               tvContent.text = markdownProcessor.toMarkdown(it.content)

               val mlayoutItem = itemView.findViewById<ShapeLinearLayout>(R.id.layout_item)
               mlayoutItem.shapeDrawableBuilder
                  .setRadius(
                     ScreenUtils.dp2px(this@HealthManagementActivity,4.0f),
                     ScreenUtils.dp2px(this@HealthManagementActivity,16.0f),
                     ScreenUtils.dp2px(this@HealthManagementActivity,16.0f),
                     ScreenUtils.dp2px(this@HealthManagementActivity,16.0f),
                  )
                  .intoBackground()
            }else{
               LogUtils.e("else============")
            }
         }
         //最后一个元素是user
         val lastRole = healthData.data?.history?.lastOrNull()?.role
         val isUserRole = (lastRole == "user")
         // A history that ends with a user message gets its option request made here, since no
         // stream end will make it.
         if (isUserRole){
            mPresenter!!.relation(agentPlanId)
         }
      }
      // Runs whether or not the history parsed, asking for the missing days only when lackDay is
      // above 1.
      if (lackDay>1){ mPresenter!!.dailyPlan(agentPlanId,lackDay) }
   }

   override fun answerSuccess(result: String,tag:String) {
      // A result equal to "addView" marks the start of a new answer bubble and carries the tag.
      // Any other result is a text chunk, published with an empty tag.
      if (result=="addView"){
         EventBus.publishEvent(HealthManagementEvent(type = "addView", content = result, tag = tag))
      }else{
         EventBus.publishEvent(HealthManagementEvent(type = "assistant", content = result, tag = ""))

      }
   }

   override fun answerFailure(userInput: String) {

   }
   override fun relationSuccess(result: String) {
      // The result is always cached. It is published at once only if the stream has already ended;
      // otherwise the stream's doFinally publishes it.
      getOptionIsSuccess = true
      optionResult = result
      //流结束了
      if (streamingIsOver){
         EventBus.publishEvent(HealthManagementEvent(type = "option", content = result, tag = ""))
      }
   }

   override fun relationFail(reasoningCopyWriting:String) {
      // Clearing the cache makes the next stream end request options again.
      getOptionIsSuccess = false
      optionResult = ""
      LogUtils.e("option请求失败")
   }

   override fun agentPlanSuccess(result: String) {
      LogUtils.e("智能计划详情:${result}")
      // The !! throws on unparseable JSON. lack_days [3, 5] sets lackDay to 3, an empty list
      // resets it to 1, and a null list keeps the current value.
      val agentPlanBean = GsonUtils.fromJson(result, AgentPlanBean::class.java)!!
      if (agentPlanBean.success){
         agentPlanBean.data?.let {
            petProfileId = it.pet_profile_id
            medicalRecordId = it.medical_record_id
            it.lack_days?.let { lackDays->
               lackDay = if (lackDays.isEmpty()){
                  1
               }else{
                  lackDays[0]
               }
            }
            // A session id from the intent, set in initData, wins over the plan's own session id.
            if (TextUtils.isEmpty(agentSessionId)){
               agentSessionId = it.session_id?:""
            }
            LogUtils.e("agentSessionId:"+agentSessionId)
            // Loads the history for the chosen session; recordSuccess decides between replay and a
            // new daily plan.
            mPresenter!!.record(agentSessionId)
            EventBus.publishEvent(HealthManagementEvent(type = "history_progress", content = result, tag = ""))
         }
      }

   }

   override fun recordSuccess(result: String) {
      //历史记录为空时生成每日计划
      LogUtils.e("获取历史记录:${result}")
      val healthManagementHistoryBean = GsonUtils.fromJson(result, HealthManagementHistoryBean::class.java)
      if (healthManagementHistoryBean?.isSuccess == true){
         // The !! throws when data or history is null in a successful response.
         val hasHistory = healthManagementHistoryBean.data?.history?.isNotEmpty()!!
         if (hasHistory){
            EventBus.publishEvent(HealthManagementEvent(type = "history", content = result, tag = ""))
         }else{
            // An empty history starts the day's plan instead of replaying.
            mPresenter!!.dailyPlan(agentPlanId,lackDay)
         }
      }
   }

   override fun agentPlanFail() {

   }

   override fun showAiDialog() {
      // Loading is shown through the event bus so that the list is changed only by the setData
      // subscriber.
      EventBus.publishEvent(HealthManagementEvent(type = "showLoading", content = "", tag = ""))
   }

   override fun dismissAiDialog() {
      EventBus.publishEvent(HealthManagementEvent(type = "dismissLading", content = "", tag = ""))
   }

   override fun refreshAgentPlanSuccess(result: String) {
      // Called after daily feedback succeeds: the history call refreshes id and the progress event
      // redraws the plan progress.
      mPresenter!!.getHistory(agentSessionId)
      EventBus.publishEvent(HealthManagementEvent(type = "history_progress", content = result, tag = ""))
   }

   override fun getHistory(result: String) {
      LogUtils.e("getHistory:${result}")
      val healthManagementHistoryBean = GsonUtils.fromJson(result, HealthManagementHistoryBean::class.java)
      if (healthManagementHistoryBean?.isSuccess == true){
         val hasHistory = healthManagementHistoryBean.data?.history?.isNotEmpty()!!
         if (hasHistory){
            // Keeps only the last entry's id, which the effect-feedback popup uses for bubbles
            // whose own id is 0.
            id = healthManagementHistoryBean.data?.history?.last()?.id ?: 0
         }else{
            id = 0
         }
      }
   }

   // 检查Activity是否已经销毁
   private fun isActivityDestroyed(): Boolean {
      // Also true while the activity is finishing, so late stream callbacks stop before
      // destruction completes.
      return isDestroyed || isFinishing
   }

   private fun setMarginTop(binding: ActivityHealthManagementBinding, itemView: View) {
      // Keeps existing LinearLayout params, otherwise builds full-width, wrap-height params.
      val layoutParams = (if (itemView.layoutParams is LinearLayout.LayoutParams) itemView.layoutParams as LinearLayout.LayoutParams else LinearLayout.LayoutParams(
         ViewGroup.LayoutParams.MATCH_PARENT,
         ViewGroup.LayoutParams.WRAP_CONTENT
      ))
      // The first child gets no gap; each later one gets a 14 dp top margin.
      if (binding.linearLayout.childCount > 0) {
         layoutParams.topMargin = DensityUtils.dpToPx(resources, 14f)
      }
      itemView.layoutParams = layoutParams
   }

   /**
    * 文件录音结果回调
    * @param recognizer
    * @param result 录音结果
    * @param exception 异常信息
    */
   override fun recognizeResult(
      recognizer: QCloudFlashRecognizer?,
      result: String?,
      exception: Exception?
   ) {
      val answerBean = GsonUtils.fromJson(result, AudioToTextBean::class.java)
      // Only code 0 is read, taking the first recognized text. A blank result shows the no-sound
      // toast, and other codes or an unparseable result show nothing.
      if (answerBean?.code==0){
         val text = answerBean.flash_result?.firstOrNull()?.text?:""
         if (!TextUtils.isEmpty(text)){
            addMyText(text)
         }else{
            Toaster.show(getString(R.string.no_sound_detected))
         }
      }

   }
   override fun getTrackPageName(): String {
      // Fixed name reported for this screen by the base activity.
      return  "PostConsultationManagement"
   }

   override fun initListen() {
      // The recognizer is created once and keeps this activity as its result callback.
      if (fileFlashRecognizer == null) {
         fileFlashRecognizer = QCloudFlashRecognizer(
            "YOUR_APP_ID",
            "YOUR_SECRET_ID",
            "YOUR_SECRET_KEY"
         )
         fileFlashRecognizer!!.setCallback(this)
      }
      // Playback callbacks mostly log. onTTSPlayWait reports the play state to mediaPlayerModel,
      // whose LiveData resets the play icons on every bubble.
      mediaPlayer = QCloudMediaPlayer(object : QCloudPlayerCallback {
         //开始播放
         override fun onTTSPlayStart() {
            LogUtils.e("开始播放")
         }
         override fun onTTSPlayNext(text: String, utteranceId: String) {
         }

         //播放报错
         override fun onTTSPlayError(error: QPlayerError) {
            LogUtils.e("播放器发生异常")
         }

         //停止播放
         override fun onTTSPlayStop() {
            LogUtils.e("播放停止，内部队列已清空")
         }

         //暂停播放
         override fun onTTSPlayPause() {
            LogUtils.e("暂停播放")
         }

         //恢复播放
         override fun onTTSPlayResume() {
            LogUtils.e("恢复播放")
         }

         //播放中当前播放的文字
         override fun onTTSPlayProgress(currentWord: String, currentIndex: Int) {
         }

         //播放完成，等待音频数据
         override fun onTTSPlayWait() {
            LogUtils.e("播放完成，等待音频数据")
            // The !! throws if the player or its state is null at that point.
            mediaPlayerModel.getMediaPlayerInfo(mediaPlayer?.playState!!)
         }
      })
   }

   override fun initData() {
      // An intent session id is set before agentPlan, so agentPlanSuccess keeps it and replays
      // that session.
      if (!TextUtils.isEmpty(historySessionId)){
         // 查看已有的崽崽回复
         agentSessionId = historySessionId!!
      }
      // Starts the loading chain: agentPlanSuccess, then record, then history replay or daily
      // plan.
      mPresenter!!.agentPlan(agentPlanId)

   }

   override fun onDestroy() {
      super.onDestroy()
      // Pending requests are cancelled before the streams are disposed and playback stops, so no
      // answer arrives for a closing screen.
      OkhttpUtils.cancelAllRequests() // 取消所有请求
      // 通知页面销毁
      EventBus.publishEvent(HealthManagementEvent(type = "onDestroy", content = "", tag = ""))
      disposable?.dispose()
      compositeDisposable.dispose() // 清理所有订阅
      // Playback is stopped and the TTS controller released only when a player was created.
      mediaPlayer?.apply {
         StopPlay()
         TtsController.release()
      }
   }

   override fun initView() {
      // The instance is not kept here; mPresenter is assigned only in setPresenter.
      HealthManagementContractImpl(this,this,lifecycle())
      // Input insets are set up on the window before the layout is inflated and attached.
      InputView.init(window, Insets.Decor(true, true))
      val binding = ActivityHealthManagementBinding.inflate(layoutInflater)
      // The init extension wires input, scrolling and event handling before the view is shown.
      setContentView(binding.init(window).root)
      // The controller is shared through getInstance and runs in online mode. The following
      // settings apply to later synthesize calls, with timeouts of 15 s to connect and 30 s to
      // read.
      mTtsController = TtsController.getInstance()
      mTtsController!!.init(this,TtsMode.ONLINE,this)
      mTtsController!!.setSecretId("YOUR_SECRET_ID")
      mTtsController!!.setSecretKey("YOUR_SECRET_KEY")
      mTtsController!!.setOnlineProjectId(0)
      mTtsController!!.setOnlineVoiceSpeed(0.6f) //语速
      mTtsController!!.setOnlineVoiceVolume(10f)
      mTtsController!!.setOnlineVoiceType(301007) //音色
      mTtsController!!.setOnlineVoiceLanguage(1)
      mTtsController!!.setOnlineEmotionCategory("neutral")
      mTtsController!!.setOnlineEmotionIntensity(90)
      mTtsController!!.setConnectTimeout(15000) //连接超时时间
      mTtsController!!.setReadTimeout(30000) //读取超时时间
      mTtsController!!.setCheckNetworkIntervalTime(300) //网络检查间隔
      mTtsController!!.setOnlineParam("EnableSubtitle", true) //是否开启字幕回调
   }

   /**
    * Configures the input view, assigns autoScrollHelper before setData so that events can scroll,
    * wires the input toggles and navigation, and returns the same binding for chaining.
    */
   fun ActivityHealthManagementBinding.init(
      window: Window,
      editorAdapter: EditorAdapter<MessageEditor> = MessageEditorAdapter()
   ): ActivityHealthManagementBinding {
      inputView.apply {
         editText = etMessage
         editorMode = EditorMode.ADJUST_PAN
         this.editorAdapter = editorAdapter
         setEditorBackgroundColor(0xFFF2F2F2.toInt())
         editorAnimator.linearEditorOffset()
      }
      autoScrollHelper = AutoScrollUtils(nestedScrollView,inputView)
      autoScrollHelper.setupScrollListener()
      initToggle(this,editorAdapter)
      setData(this)
      // View-model refreshes are re-published as chat events with an empty tag, so they follow the
      // same path as presenter results.
      viewModel.refreshData.observe(this@HealthManagementActivity) {
         EventBus.publishEvent(HealthManagementEvent(type = it.type, content = it.content, tag = ""))
      }
      //返回
      ivBack.setOnClickListener { finish() }
      //计划管理
      tvManagementPlan.setOnClickListener {
         // petProfileId stays 0 until agentPlanSuccess has run.
         ARouter
            .getInstance()
            .build("/plan/rehabilitation_plan/activity")
            .withInt("agent_plan_id", agentPlanId)
            .withInt("pet_profile_id", petProfileId)
            .navigation()
      }
      //评估报告
      tvMedicalReport.setOnClickListener {
         // medicalRecordId, set in agentPlanSuccess, is passed as the report id.
         ARouter
            .getInstance()
            .build("/report/assessment_report/activity")
            .withInt("report_id", medicalRecordId)
            .withInt("pet_profile_id", petProfileId)
            .navigation()
      }
      return this
   }

   override fun setPresenter(presenter: BasePresenter) {
      // A presenter of any other type throws ClassCastException here.
      presenter.let { mPresenter = it as HealthManagementContract.Presenter }
   }

   /**
    * 输入切换按钮的图标状态
    */
   class Action(
      private val view: ImageView,
      @DrawableRes val iconResId: Int,
      @DrawableRes val imeResId: Int = R.drawable.icon_keyboard,
      val isKeep: Boolean = false
   ) {
      /**
       * Starts at 0, which no resource id uses, so the first show call always sets the image.
       */
      private var currentResId = 0

      fun showSelfIcon() = showIcon(iconResId)

      fun showImeIcon() = showIcon(imeResId)

      private fun showIcon(resId: Int) {
         // Skips redundant setImageResource calls when the editor switches without changing this
         // icon.
         if (currentResId == resId) return
         currentResId = resId
         view.setImageResource(resId)
      }
   }
}
