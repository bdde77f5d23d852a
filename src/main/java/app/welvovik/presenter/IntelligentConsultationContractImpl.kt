/*
 * Acts as the presenter for an AI pet-consultation screen. Each request from the view becomes an
 * HTTP call through OkHttpUtil, and each outcome goes back to the view through one of its
 * callbacks. Most methods follow one pattern: show the AI loading dialog, build a JSONObject body,
 * post it, dismiss the dialog in both listener branches, then hand the raw or Gson-parsed body to
 * a success callback. Failure callbacks echo the request's arguments back to the view. Many
 * methods come in pairs that send identical bodies to a general endpoint and a cat/dog endpoint.
 * The only state shared between calls is mView, and later steps take the session id that
 * sessionStart delivers.
 */
package app.welvovik.presenter

import android.content.Context
import android.text.TextUtils

import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Parameters
import app.welvovik.base.Url
import app.welvovik.bean.AiOptionsBean
import app.welvovik.bean.KeywordsBean
import app.welvovik.bean.MedicalRecordBean
import app.welvovik.bean.NeedImageBean
import app.welvovik.bean.ReportDetailBean
import app.welvovik.bean.SensitiveWordsBean
import app.welvovik.bean.SessionStartBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkHttpUtil

import com.hjq.toast.Toaster
import com.lazy.library.logging.Logcat
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

/**
 *AI智能问诊接口实现
 */
class IntelligentConsultationContractImpl(view: IntelligentConsultationContract.View, context: Context, observable: Observable<ActivityEvent>) : IntelligentConsultationContract.Presenter {

  /**
   * The single receiver of every result; every listener callback ends in a call on this view.
   */
  private val mView: IntelligentConsultationContract.View = view
  private val mViewObservable: Observable<ActivityEvent> = observable
  private val mContext: Context = context

  init {
    // Registers this presenter with the view while the constructor is still running, so the view
    // holds the instance before any request is made.
    view.setPresenter(this)
  }

  /**
   * Opens a consultation session; success hands the view the server-issued medical record id and
   * session id, which later calls take as sessionId.
   */
  override fun sessionStart(content: String, petProfileId: Int, costType: Int, moduleType: Int) {
    mView.showAiDialog()
    var start = JSONObject()
    start.put(Parameters.content, content)
    start.put(Parameters.cost_type, costType)
    start.put(Parameters.moduleType, moduleType)
    start.put(Parameters.petProfileId, petProfileId)
    LogUtils.e("sessionStart:" + start)
    OkHttpUtil.postJson(Url.session_start, start.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("开始" + json)
        // Both ids are forced non-null before being passed on, so this path expects a parsed body
        // containing both. On success the loading dialog is left showing; only the failure branch
        // dismisses it here.
        var bean = GsonUtils.fromJson(json, SessionStartBean::class.java)
        var medical_record_id = bean?.data?.medical_record_id
        var session_id = bean?.data?.session_id
        mView.sessionStartSuccess(content, medical_record_id!!, session_id!!);
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        mView.dismissAiDialog()
        // Returns all four inputs unchanged so the view has everything needed to reissue the same
        // session start.
        mView.sessionStartFailure(content, petProfileId, costType, moduleType)
      }
    })
  }

  /**
   * Asks the server whether the current session needs a photo, and routes the view to needPicture
   * or notNeedPicture with the server's explanation text.
   */
  override fun isUploadPictures(petProfileId: Int, sessionId: String) {
    mView.showAiDialog()
    var ifNeedImage = JSONObject()
    ifNeedImage.put(Parameters.petProfileId, petProfileId)
    ifNeedImage.put(Parameters.sessionId, sessionId)
    LogUtils.e("第四步:判断是否需要传图传参" + ifNeedImage)
    OkHttpUtil.postJson(Url.if_need_image, ifNeedImage.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("第四步:判断是否需要传图" + url + "\n" + json)
        mView.dismissAiDialog()
        var needImageBean = GsonUtils.fromJson(json, NeedImageBean::class.java)
        // If isSuccess is false, the dialog is dismissed but neither picture callback nor
        // pictureFailure is called.
        if (needImageBean!!.isSuccess) {
          // The comparison is exact and case-sensitive: only the string "True" selects
          // needPicture. "true", "False" or any other value goes to notNeedPicture.
          if (needImageBean!!.data.is_pic.equals("True")) {
            var imageExplain = needImageBean!!.data.pic_explain
            mView.needPicture(imageExplain)
          } else {
            var imageExplain = needImageBean!!.data.pic_explain
            mView.notNeedPicture(imageExplain)
          }
        }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("第四步:判断是否需要传图" + url + "+\n+" + error_msg)
        mView.dismissAiDialog()
        mView.pictureFailure(petProfileId, sessionId)
      }
    })
  }

  /**
   * Works like isUploadPictures against the cat/dog endpoint, with identical parsing and callbacks
   * but without logging the request body.
   */
  override fun isUploadPicturesCatDog(petProfileId: Int, sessionId: String) {
    mView.showAiDialog()
    var ifNeedImage = JSONObject()
    ifNeedImage.put(Parameters.petProfileId, petProfileId)
    ifNeedImage.put(Parameters.sessionId, sessionId)
    OkHttpUtil.postJson(Url.if_need_image_cat_dog, ifNeedImage.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("第四步:判断是否需要传图" + url + "\n" + json)
        mView.dismissAiDialog()
        var needImageBean = GsonUtils.fromJson(json, NeedImageBean::class.java)
        if (needImageBean!!.isSuccess) {
          if (needImageBean!!.data.is_pic.equals("True")) {
            var imageExplain = needImageBean!!.data.pic_explain
            mView.needPicture(imageExplain)
          } else {
            var imageExplain = needImageBean!!.data.pic_explain
            mView.notNeedPicture(imageExplain)
          }
        }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("第四步:判断是否需要传图" + url + "+\n+" + error_msg)
        mView.dismissAiDialog()
        mView.pictureFailure(petProfileId, sessionId)
      }
    })
  }

  /**
   * Requests a session summary, optionally tied to an uploaded image URL. The body key "image_url"
   * is a literal here, while pictureResult uses Parameters.imageUrl.
   */
  override fun summary(petProfileId: Int, sessionId: String, imageUrl: String) {
    mView.showAiDialog()
    var summary = JSONObject()
    summary.put(Parameters.petProfileId, petProfileId)
    summary.put(Parameters.sessionId, sessionId)
    summary.put("image_url", imageUrl)
    OkHttpUtil.postJson(Url.summary, summary.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("生成小结" + "\n" + json)
        mView.dismissAiDialog()
        // A null body still dismisses the dialog but produces neither summarySuccess nor
        // summaryFailure.
        if(json!=null) {
          mView.summarySuccess(json)
        }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        mView.dismissAiDialog()
        mView.summaryFailure(petProfileId, sessionId, imageUrl)
      }
    })
  }

  /**
   * Same body and callbacks as summary, sent to the cat/dog summary endpoint.
   */
  override fun summaryCatDog(petProfileId: Int, sessionId: String, imageUrl: String) {
    mView.showAiDialog()
    var summary = JSONObject()
    summary.put(Parameters.petProfileId, petProfileId)
    summary.put(Parameters.sessionId, sessionId)
    summary.put("image_url", imageUrl)
    OkHttpUtil.postJson(Url.summary_cat_dog, summary.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("生成小结" + "\n" + json)
        mView.dismissAiDialog()
        if(json!=null) {
          mView.summarySuccess(json)
        }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        mView.dismissAiDialog()
        mView.summaryFailure(petProfileId, sessionId, imageUrl)
      }
    })
  }

  /**
   * Uploads the file as a form post without the AI dialog. The progress lambda receives (total,
   * finished), and only finished reaches the caller's callback. A successful body is passed raw to
   * uploadImageSuccess, and any failure collapses into onError.
   */
  override fun uploadImage(imagePath: String, callback: (Int) -> Unit) {
    OkHttpUtil.postFORM(Url.upload_image, 1, "2", "1", File(imagePath), { totle, finished ->
      callback(finished)
    }, object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("ailuo:" + json)
        json?.let { mView.uploadImageSuccess(it) }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        mView.onError(); }
    })
  }

  override fun uploadImage(view: IntelligentConsultationContract.View, imagePath: String) {

  }

  /**
   * Sends an already-uploaded image URL for analysis and passes the raw result JSON to the view.
   * Failure echoes all three inputs.
   */
  override fun pictureResult(petProfileId: Int, sessionId: String, imgUrl: String) {
    mView.showAiDialog()
    var picResult = JSONObject()
    picResult.put(Parameters.imageUrl, imgUrl)
    picResult.put(Parameters.petProfileId, petProfileId)
    picResult.put(Parameters.sessionId, sessionId)
    OkHttpUtil.postJson(Url.picture_reuslt, picResult.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("图片上传获取结果:" + json)
        mView.dismissAiDialog()
        json?.let { mView.pictureResult(it) }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        mView.dismissAiDialog()
        mView.pictureResultFailure(petProfileId, sessionId, imgUrl)
      }
    })
  }

  /**
   * Cat/dog counterpart of pictureResult with the same body and callbacks.
   */
  override fun pictureResultCatDog(petProfileId: Int, sessionId: String, imgUrl: String) {
    mView.showAiDialog()
    var picResult = JSONObject()
    picResult.put(Parameters.imageUrl, imgUrl)
    picResult.put(Parameters.petProfileId, petProfileId)
    picResult.put(Parameters.sessionId, sessionId)
    OkHttpUtil.postJson(Url.picture_reuslt_cat_dog, picResult.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("图片上传获取结果:" + json)
        mView.dismissAiDialog()
        json?.let { mView.pictureResult(it) }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        mView.dismissAiDialog()
        mView.pictureResultFailure(petProfileId, sessionId, imgUrl)
      }
    })
  }

  /**
   * Asks whether the AI wants to keep questioning. Unlike most methods, the outcome is read from
   * the raw body text rather than from a parsed bean.
   */
  override fun continueAsk(petProfileId: Int, sessionId: String) {
    mView.showAiDialog()
    var continue_ask = JSONObject()
    continue_ask.put(Parameters.petProfileId, petProfileId)
    continue_ask.put(Parameters.sessionId, sessionId)
    OkHttpUtil.postJson(Url.continue_ask, continue_ask.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("判断是否需要继续提问:" + json)
        mView.dismissAiDialog()
        // Classifies by substring over the whole body. Any "True" anywhere wins, even if "False"
        // also appears. A body with neither substring is treated like a network failure and goes
        // to continueAskFailure.
        if (json!!.contains("True")) {
          mView.continueAskSuccess(json)
        } else if (json!!.contains("False")) {
          mView.continueAskFailed(json)
        } else mView.continueAskFailure(petProfileId, sessionId)
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        mView.dismissAiDialog()
        mView.continueAskFailure(petProfileId, sessionId)
      }
    })
  }

  /**
   * Cat/dog counterpart of continueAsk with the same substring classification.
   */
  override fun continueAskCatDog(petProfileId: Int, sessionId: String) {
    mView.showAiDialog()
    var continue_ask = JSONObject()
    continue_ask.put(Parameters.petProfileId, petProfileId)
    continue_ask.put(Parameters.sessionId, sessionId)
    OkHttpUtil.postJson(Url.continue_ask_cat_dog, continue_ask.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("判断是否需要继续提问:" + json)
        mView.dismissAiDialog()
        if (json!!.contains("True")) {
          mView.continueAskSuccess(json)
        } else if (json!!.contains("False")) {
          mView.continueAskFailed(json)
        } else mView.continueAskFailure(petProfileId, sessionId)
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        mView.dismissAiDialog()
        mView.continueAskFailure(petProfileId, sessionId)
      }
    })
  }

  /**
   * Fetches the diagnosis report for a session and forwards the raw JSON. A null body only
   * dismisses the dialog.
   */
  override fun report(sessionId: String) {
    mView.showAiDialog()
    var report = JSONObject()
    report.put(Parameters.sessionId, sessionId)
    OkHttpUtil.postJson(Url.report, report.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("获取诊断报告:" + json)
        mView.dismissAiDialog()
        json?.let { mView.reportSuccess(it) }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        mView.dismissAiDialog()
        mView.reportFailure(sessionId)
      }
    })
  }

  /**
   * Same request and callbacks as report against the cat/dog endpoint, but it never shows or
   * dismisses the AI dialog.
   */
  override fun reportCatDog(sessionId: String) {
    var report = JSONObject()
    report.put(Parameters.sessionId, sessionId)
    OkHttpUtil.postJson(Url.report_cat_dog, report.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("获取诊断报告:" + json)
        json?.let { mView.reportSuccess(it) }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        mView.reportFailure(sessionId)
      }
    })
  }

  /**
   * Polls a medical record and reports through the callback whether its report is still
   * incomplete, with true meaning incomplete.
   */
  override fun medicalRecord(reportId: Int, callback: (Boolean) -> Unit) {
    LogUtils.e("获取诊断报告进度" + "reportId:" + reportId)
    // The id is concatenated straight onto the URL string; for example, reportId 15 requests
    // Url.medical_record followed by "15".
    OkHttpUtil.getJson(Url.medical_record + reportId, object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        var bean = GsonUtils.fromJson(json, MedicalRecordBean::class.java)
        // The callback fires only when isSuccess is true and report is non-null. A server-side
        // failure shows the message as a toast. A network failure is only logged, so the callback
        // never runs in either of those cases.
        if (bean!!.isSuccess) {
          bean?.data?.report?.let {
            var historyInquiryBeanIsEmpty = historyInquiryBeanIsEmpty(it)
            Logcat.e("获取诊断报告进度:" + historyInquiryBeanIsEmpty)
            callback(historyInquiryBeanIsEmpty)
          }
        } else {
          Toaster.show(bean.message)
        }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
      }
    })
  }

  /**
   * Treats a report string as incomplete when it is exactly "{}" or lacks any of the four
   * substrings result, vet_order, review and advice.
   */
  fun historyInquiryBeanIsEmpty(historyInquiryBean: String): Boolean {
    Logcat.d("智能问诊:" + historyInquiryBean)
    // Each check uses contains on the raw text, so a key name appearing only inside a value also
    // counts. For example, a string holding review, vet_order and result but not advice returns
    // true; one holding all four returns false.
    var isEmpty = historyInquiryBean == "{}"
    var result = historyInquiryBean.contains("result")
    if (!result) isEmpty = true
    var vet_order = historyInquiryBean.contains("vet_order")
    if (!vet_order) isEmpty = true
    var review = historyInquiryBean.contains("review")
    if (!review) isEmpty = true
    var advice = historyInquiryBean.contains("advice")
    if (!advice) isEmpty = true
    return isEmpty
  }

  /**
   * Converts which report sections are present into a percentage of 0, 24, 50, 75 or 100. A null
   * reportBean yields 0.
   */
  fun getProgress(reportBean: ReportDetailBean?): Int {
    var progress = 0
    return reportBean?.let {
      // Each step runs only when its field is non-null, so an absent field leaves progress
      // unchanged. "progress -= progress" resets progress to 0.
      it.review?.let { progress += 24 }
      // The step to 50 requires exactly 24. If review is missing, progress is 0 and stays 0
      // through every later step, so all three later fields present still give 0.
      it.vet_order?.let { if (progress == 24) progress += 26 else progress -= progress }
      // Any value from 24 to 50 jumps to 75, so a missing vet_order is skipped over. For example,
      // review and result present with vet_order absent goes 24 → 75, and then → 100 if advice is
      // present.
      it.result?.let { if (progress in 24..50) progress = 75 else progress -= progress }
      it.advice?.let { if (progress in 24..75) progress = 100 else progress -= progress }
      progress
    } ?: 0
  }

  /**
   * Stores one conversation turn without showing the AI dialog. A non-null body goes raw to
   * saveHistorySuccess, and a failure calls onError.
   */
  override fun save_history(content: String, contentType: Int, moduleType: Int, role: String, sessionId: String, stage: Int) {
    var saveHistory = JSONObject()
    saveHistory.put(Parameters.content, content)
    saveHistory.put(Parameters.contentType, contentType)
    saveHistory.put(Parameters.moduleType, moduleType)
    saveHistory.put(Parameters.role, role)
    saveHistory.put(Parameters.sessionId, sessionId)
    saveHistory.put(Parameters.stage, stage)
    LogUtils.e("stage:" + stage)
    OkHttpUtil.postJson(Url.save_history, saveHistory.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("保存用户对话数据:" + json)
        json?.let { mView.saveHistorySuccess(it) }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " "); mView.onError(); }
    })
  }

  /**
   * Loads saved records with a GET that carries sessionId as the trailing name/value pair given to
   * getJson.
   */
  override fun record(sessionId: String) {
    OkHttpUtil.getJson(Url.save_record, object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("获取记录:" + json)
        var bean = GsonUtils.fromJson(json, BaseResponseBean::class.java)
        // Success is judged from BaseResponseBean.success, but the view receives the unparsed JSON
        // string.
        if (bean!!.success) {
          mView.recordSuccess(json!!)
        } else {
          mView.onError()
        }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        mView.onError();
      }
    }, Parameters.sessionId, sessionId)
  }

  /**
   * Fetches the reasoning text using OkHttpUtil.post rather than postJson. The success callback
   * gets sessionId and petProfileId back together with the body, while a failure reports only
   * onError.
   */
  override fun reason_info(sessionId: String, petProfileId: Int) {
    mView.showAiDialog()
    var jsonObject = JSONObject()
    jsonObject.put(Parameters.petProfileId, petProfileId)
    jsonObject.put(Parameters.sessionId, sessionId)
    OkHttpUtil.post(Url.reason_info, jsonObject.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("第一步:获取推理文案:" + json)
        mView.dismissAiDialog()
        mView.reasonInfoSuccess(sessionId, petProfileId, json!!)
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        mView.dismissAiDialog()
        mView.onError()
      }
    })
  }

  /**
   * reasoningCopywriting is not sent to the server. It is only carried through to analysisSuccess
   * or analysisFailed.
   */
  override fun analysis(sessionId: String, petProfileId: Int, reasoningCopywriting: String) {
    mView.showAiDialog()
    var analysis = JSONObject()
    analysis.put(Parameters.petProfileId, petProfileId)
    analysis.put(Parameters.sessionId, sessionId)
    OkHttpUtil.postJson(Url.analysis, analysis.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        mView.dismissAiDialog()
        // Starts the related-question request before delivering the analysis, and does so even
        // when the body is null. Related questions therefore load under their own indicator while
        // the view handles analysisSuccess.
        related_question(sessionId, petProfileId)
        if(json!=null) {
          mView.analysisSuccess(json, reasoningCopywriting)
        }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        mView.dismissAiDialog()
        mView.analysisFailed(reasoningCopywriting)
      }
    })
  }

  /**
   * Submits the pet's medical history without a dialog. Success is only logged, and only a failure
   * reaches the view, through onError.
   */
  override fun medical_history(medicalHistory: String, sessionId: String, petProfileId: Int) {
    var medical_history = JSONObject()
    medical_history.put(Parameters.petProfileId, petProfileId)
    medical_history.put(Parameters.sessionId, sessionId)
    medical_history.put(Parameters.medicalHistory, medicalHistory)
    OkHttpUtil.postJson(Url.medical_history, medical_history.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("既往史:" + json)
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        mView.onError();
      }
    })
  }

  /**
   * Uses showRelatedQuestionLoading/dismissRelatedQuestionLoading instead of the AI dialog, so it
   * can run alongside analysis without touching that dialog.
   */
  override fun related_question(sessionId: String, petProfileId: Int) {
    mView.showRelatedQuestionLoading()
    var jsonObject = JSONObject()
    jsonObject.put(Parameters.petProfileId, petProfileId)
    jsonObject.put(Parameters.sessionId, sessionId)
    OkHttpUtil.postJson(Url.related_question, jsonObject.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("获取病情关联症状:" + json)
        mView.dismissRelatedQuestionLoading()
        var bean = GsonUtils.fromJson(json, AiOptionsBean::class.java)
        // Unlike the other options calls, this one passes the parsed AiOptionsBean to the view
        // rather than the raw JSON. Nothing reaches the view when isSuccess is false or the
        // request fails.
        if (bean!!.isSuccess) {
          json?.let { mView.relatedQuestionSuccess(bean) }
        }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        mView.dismissRelatedQuestionLoading()
      }
    })
  }

  /**
   * Posts feedback with adviceType fixed to "Bug" and an empty image list. Both the response and a
   * failure are only logged.
   */
  override fun feedback(description: String) {
    var imageArr = JSONArray()
    var user_feedback = JSONObject()
    user_feedback.put(Parameters.adviceType, "Bug")
    user_feedback.put(Parameters.description, description)
    user_feedback.put(Parameters.imageList, imageArr)
    LogUtils.e("传参" + user_feedback)
    OkHttpUtil.postJson(Url.user_feedback, user_feedback.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("反馈" + json)
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
      }
    })
  }

  /**
   * Reports sensitive when the response code is "0" and return_str contains "*". Any other code
   * counts as not sensitive. A failed request also counts as not sensitive.
   */
  override fun check(content: String, callback: (Boolean, String) -> Unit) {
    // In every branch, including a failed request, the callback's second argument is the original
    // content, not the server's return_str.
    var jsonObject = JSONObject()
    jsonObject.put(Parameters.key, "YOUR_CHECK_API_KEY")
    jsonObject.put(Parameters.content, content)
    OkHttpUtil.postJson(Url.check, jsonObject.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("敏感词检测:" + json)
        var bean = GsonUtils.fromJson(json!!, SensitiveWordsBean::class.java)
        var sensitiveWord: Boolean
        if (bean?.code == "0") {
          var returnStr = bean.return_str
          if (returnStr.contains("*")) {
            sensitiveWord = true
            callback(sensitiveWord, content)
          } else {
            sensitiveWord = false
            callback(sensitiveWord, content)
          }
        } else {
          sensitiveWord = false
          callback(sensitiveWord, content)
        }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        callback(false, content)
      }
    })
  }

  /**
   * Sends content to a whitelist filter endpoint. If the server returns leftover text, that text
   * is run through check, and its sensitivity decides the callback.
   */
  override fun filtering_data(content: String, callback: (Boolean) -> Unit) {
    var jsonObject = JSONObject()
    jsonObject.put(Parameters.filtering_data, content)
    LogUtils.e("敏感词白名单传参:" + content)
    OkHttpUtil.postJson(Url.filtering_data, jsonObject.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("敏感词白名单检测:" + json)
        var baseBean = GsonUtils.fromJson(json!!, BaseResponseBean::class.java)
        var sensitiveWord: Boolean
        baseBean?.run {
          if (success) {
            // data is used through its string form, and a null data becomes "". For example, a
            // success with null data yields "", so the callback gets false without calling check.
            var result = if (data == null) "" else "${data}"
            LogUtils.e("敏感词白名单检测 result:" + result)
            if (TextUtils.isEmpty(result)) {
              sensitiveWord = false
              callback(sensitiveWord)
            } else {
              // Only check's boolean is forwarded; its echoed content is ignored.
              check(result) { isSensitive, content ->
                callback(isSensitive)
              }
            }
          } else {
            sensitiveWord = false
            callback(sensitiveWord)
          }
        } ?: callback(false)
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        callback(false)
      }
    })
  }

  /**
   * Extracts a keyword and unit from the user's text via Url.keywords_exotic, with no loading
   * dialog.
   */
  override fun keywords(content: String, petProfileId: Int, sessionId: String) {
    var params = JSONObject()
    params.put(Parameters.content, content)
    params.put(Parameters.petProfileId, petProfileId)
    params.put(Parameters.sessionId, sessionId)
    OkHttpUtil.postJson(Url.keywords_exotic, params.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("keywords:" + json)
        var result = GsonUtils.fromJson(json, KeywordsBean::class.java)
        if (result!!.isSuccess) {
          var keyword = result!!.data.keyword
          var unit = result!!.data.unit
          LogUtils.e("keyword:" + keyword)
          LogUtils.e("unit:" + unit)
          // unit and keyword are both forced non-null on success. A non-success response, like a
          // network failure, echoes the three inputs to keywordsFailure.
          mView.keywordsSuccess(content, petProfileId, sessionId, unit!!, keyword!!)
        } else {
          mView.keywordsFailure(content, petProfileId, sessionId)
        }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        mView.keywordsFailure(content, petProfileId, sessionId)
      }
    })
  }

  /**
   * Cat/dog counterpart of keywords, posting the same body to Url.keywords_exotic_cat_dog.
   */
  override fun keywordsCatDog(content: String, petProfileId: Int, sessionId: String) {
    var params = JSONObject()
    params.put(Parameters.content, content)
    params.put(Parameters.petProfileId, petProfileId)
    params.put(Parameters.sessionId, sessionId)
    OkHttpUtil.postJson(Url.keywords_exotic_cat_dog, params.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("科室:" + json)
        var result = GsonUtils.fromJson(json, KeywordsBean::class.java)
        if (result!!.isSuccess) {
          var keyword = result!!.data.keyword
          var unit = result!!.data.unit
          LogUtils.e("keyword:" + keyword)
          LogUtils.e("unit:" + unit)
          mView.keywordsSuccess(content, petProfileId, sessionId, unit!!, keyword!!)
        } else {
          mView.keywordsFailure(content, petProfileId, sessionId)
        }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        mView.keywordsFailure(content, petProfileId, sessionId)
      }
    })
  }

  /**
   * content is not part of the request body. It is returned only through AIReplyFailure, while a
   * success hands the raw body to AIReply.
   */
  override fun question(petProfileId: Int, sessionId: String, content: String) {
    mView.showAiDialog()
    var question = JSONObject()
    question.put(Parameters.petProfileId, petProfileId)
    question.put(Parameters.sessionId, sessionId)
    LogUtils.e("第二步:获取问题传参" + question)
    OkHttpUtil.postJson(Url.question, question.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("第二步:获取问题" + url + "+\n+" + json)
        mView.dismissAiDialog()
        mView.AIReply(json!!)
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("第二步:获取问题" + url + "+\n+" + error_msg)
        mView.dismissAiDialog()
        mView.AIReplyFailure(petProfileId, sessionId, content)
      }
    })
  }

  /**
   * Cat/dog counterpart of question, without logging the request body.
   */
  override fun questionCatDog(petProfileId: Int, sessionId: String, content: String) {
    mView.showAiDialog()
    var question = JSONObject()
    question.put(Parameters.petProfileId, petProfileId)
    question.put(Parameters.sessionId, sessionId)
    OkHttpUtil.postJson(Url.question_cat_dog, question.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("第二步:获取问题" + url + "+\n+" + json)
        mView.dismissAiDialog()
        mView.AIReply(json!!)
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("第二步:获取问题" + url + "+\n+" + error_msg)
        mView.dismissAiDialog()
        mView.AIReplyFailure(petProfileId, sessionId, content)
      }
    })
  }

  /**
   * Loads preset options with a GET that carries optionType as a name/value pair. A null body only
   * dismisses the dialog.
   */
  override fun preOptions(optionType: String) {
    mView.showAiDialog()
    OkHttpUtil.getJson(Url.pre_options, object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("获取预设选项:" + json)
        mView.dismissAiDialog()
        json?.let { mView.preOptionsSuccess(json) }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("获取预设选项:" + url)
        mView.dismissAiDialog()
        mView.preOptionsFailure()
      }
    }, Parameters.optionType, optionType)
  }

  /**
   * Hits the same endpoint as preOptions without the dialog, and a failure goes to onError instead
   * of preOptionsFailure.
   */
  override fun refreshPreOptions(optionType: String) {
    OkHttpUtil.getJson(Url.pre_options, object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("获取预设选项:" + json)
        json?.let { mView.preOptionsSuccess(json) }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("获取预设选项:" + url)
        mView.onError()
      }
    }, Parameters.optionType, optionType)
  }

  /**
   * Fetches answer options for a question. The parsed bean only decides success or failure, and
   * the view receives the raw JSON on success.
   */
  override fun options(petProfileId: Int, question: String, sessionId: String) {
    mView.showAiDialog()
    var options = JSONObject()
    options.put(Parameters.petProfileId, petProfileId)
    options.put(Parameters.sessionId, sessionId)
    options.put(Parameters.question, question)
    OkHttpUtil.postJson(Url.options, options.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("获取问题选项" + json)
        mView.dismissAiDialog()
        var bean = GsonUtils.fromJson(json, AiOptionsBean::class.java)
        if (bean!!.isSuccess) {
          mView.AiOptionsSuccess(json!!)
        } else {
          mView.AiOptionsFailure(petProfileId, question, sessionId)
        }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        mView.dismissAiDialog()
        mView.AiOptionsFailure(petProfileId, question, sessionId)
      }
    })
  }

  /**
   * Cat/dog counterpart of options with the same body fields and callbacks, sent to
   * Url.options_cat_dog.
   */
  override fun optionsCatDog(petProfileId: Int, question: String, sessionId: String) {
    mView.showAiDialog()
    var jsonObject2 = JSONObject()
    jsonObject2.put(Parameters.petProfileId, petProfileId)
    jsonObject2.put(Parameters.sessionId, sessionId)
    jsonObject2.put(Parameters.question, question)
    LogUtils.e("传参:" + jsonObject2)
    OkHttpUtil.postJson(Url.options_cat_dog, jsonObject2.toString(), object : OkHttpUtil.OnDataListener {
      override fun onResponse(url: String?, json: String?, error_msg: String?) {
        LogUtils.e("获取问题选项" + json)
        mView.dismissAiDialog()
        var bean = GsonUtils.fromJson(json, AiOptionsBean::class.java)
        if (bean!!.isSuccess) {
          mView.AiOptionsSuccess(json!!)
        } else {
          mView.AiOptionsFailure(petProfileId, question, sessionId)
        }
      }
      override fun onFailure(url: String?, error_msg: String?) {
        LogUtils.e("url:" + url + " error:" + error_msg + " ")
        mView.dismissAiDialog()
        mView.AiOptionsFailure(petProfileId, question, sessionId)
      }
    })
  }

  override fun start() {
  }
}
