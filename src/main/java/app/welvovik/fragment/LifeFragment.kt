/*
 * Shows a three-row scrolling view of preset chat questions, opens an identification screen from
 * two entry tiles, and sends typed questions to a chat screen. Before it navigates, the text goes
 * through two requests in sequence: a filtering endpoint, then a sensitive-word check on whatever
 * that endpoint returns. The chat opens only when the chain ends in false, which also happens on
 * empty results or failed requests; a true result shows a toast instead. Callbacks arrive after
 * network calls, so the send handler checks that the fragment still has its view before touching
 * the binding.
 */
package app.welvovik.fragment

import android.text.TextUtils
import app.welvovik.R
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Parameters
import app.welvovik.base.Url
import app.welvovik.bean.SensitiveWordsBean
import app.welvovik.databinding.FragmentLifeBinding
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkHttpUtil
import app.welvovik.utils.hideSoftInput
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

class LifeFragment : BaseBindingFragment<FragmentLifeBinding, BasePresenter>() {


    companion object {
        fun newInstance(): LifeFragment {
            return LifeFragment()
        }
    }

    override fun initData() {

    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * Reads the string resources chat_problems1 to chat_problems60 by name and keeps, in numeric
     * order, those that exist (id not 0) and are non-empty; with 60 defined and 2 blank, the list
     * holds 58. The lazy delegate defers these lookups to first access in initView, when
     * requireContext can succeed.
     */
    private val dataList: List<String> by lazy {
        val list = ArrayList<String>()
        for (i in 1..60) {
            val resId = resources.getIdentifier("chat_problems$i", "string", requireContext().packageName)
            if (resId != 0 && !TextUtils.isEmpty(getString(resId))) {
                val string=getString(resId)
                list.add(string)
            }
        }
        return@lazy list
    }


    override fun initView() {
        binding.danMuView.setRow(3)
        binding.danMuView.setModels(dataList)
    }

    override fun initListen() {
        binding.layoutVarietyIdentification.setOnClickListener {
            // Both tiles open the same route and differ only in the position and sub-module values
            // they pass.
            ARouter.getInstance().build("/home/first_variety_identification/activity").withInt(
                Parameters.position,1).withInt(Parameters.subModuleType, 1).navigation()
        }
        binding.layoutSentimentAnalysis.setOnClickListener {
            ARouter.getInstance().build("/home/first_variety_identification/activity").withInt(
                Parameters.position,0).withInt(Parameters.subModuleType, 2).navigation()
        }
        binding.ivSend.setOnClickListener{
            val inputStr= binding.etContent.text.toString()
            // Blank input sends no request and does nothing.
            if (!TextUtils.isEmpty(inputStr)) {
                filtering_data(inputStr) { check ->
                    if (!isAdded || view == null) return@filtering_data
                    // A true verdict leaves the text in the field and shows a toast; false hides
                    // the keyboard, opens the chat with the text, then clears the field.
                    if (check) {
                        Toaster.show(getString(R.string.contains_sensitive_words))
                    } else {
                        binding.ivSend.hideSoftInput()
                        ARouter.getInstance().build("/home/chat/activity")
                            .withInt(Parameters.costType, 1)
                            .withInt(Parameters.moduleType, 4)
                            .withString(Parameters.optionType, "2")
                            .withString(Parameters.content, inputStr)
                            .navigation()

                        binding.etContent.setText("")
                    }
                }
            }
        }
    }


    //检测敏感词
    fun check(content: String, callback: (Boolean, String) -> Unit) {
        // Posts the key and the text as JSON and reports true only when the reply parses with code
        // "0" and its return_str contains an asterisk; for example, a return_str of "a**b" gives
        // true and "abc" gives false. Any other code or a failed request gives false, and the text
        // passed in comes back as the second argument.
        val jSONObject = JSONObject()
        jSONObject.put(Parameters.key, "YOUR_SENSITIVE_WORDS_API_KEY")
        jSONObject.put(Parameters.content, content)
        OkHttpUtil.postJson(Url.check,
            jSONObject.toString(), object : OkHttpUtil.OnDataListener {

                override fun onResponse(url: String, json: String?,session :String) {
                    LogUtils.e("敏感词检测:"+json)
                    // A null body or one that fails to parse counts as no hit.
                    val checkBean=json?.let { GsonUtils.fromJson(it, SensitiveWordsBean::class.java) }
                    if(checkBean != null && checkBean.code == "0"){
                        val returnStr=checkBean.return_str
                        if (returnStr.contains("*")) {
                            callback(true, content)
                        } else {
                            callback(false, content)
                        }
                    }else{
                        callback(false, content)
                    }
                }

                override fun onFailure(url: String, error: String) {
                    LogUtils.e("url:$url error:$error ")
                    callback(false, content)
                }
            })
    }
    //敏感词检测
    private fun filtering_data(content: String, callback: (Boolean) -> Unit) {
        // First step: posts the typed text under the filtering_data key. On a successful reply,
        // check examines the string form of the reply's data, not the typed text; an empty string,
        // an unsuccessful reply or a failed request ends the chain with false.
        val jSONObject = JSONObject()
        jSONObject.put(Parameters.filtering_data, content)
        LogUtils.e("敏感词白名单传参:$content")
        OkHttpUtil.postJson(Url.filtering_data,
            jSONObject.toString(), object : OkHttpUtil.OnDataListener {

                override fun onResponse(url: String, json: String?,session :String) {
                    LogUtils.e("敏感词白名单检测:"+json)
                    val bean= GsonUtils.fromJson(json!!, BaseResponseBean::class.java)
                    if(bean!=null&&bean.success){
                        val result=bean.data.toString()
                        LogUtils.e("敏感词白名单检测 result:$result")
                        if (TextUtils.isEmpty(result)) {
                            callback(false)
                        } else {
                            // Only the boolean verdict is passed on; the returned content is
                            // dropped.
                            check(result) { check, _ ->
                                callback(check)
                            }
                        }

                    }else{
                        callback(false)
                    }
                }

                override fun onFailure(url: String, error: String) {
                    LogUtils.e("url:$url error:$error ")
                    callback(false)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.dispose()
    }

}
