/*
 * Shows and changes whether the user's WeChat account is linked. Each resume calls getBindInfo,
 * which sets isBind and wechatCode from the server and then redraws the texts through bindStatus.
 * Tapping the bind button asks the WeChat SDK for authorization, and the resulting code comes back
 * as a WechatEvent that bind sends to the server. When the account is already linked, the same
 * button calls unbind instead. After a successful bind or unbind, the page fetches its status
 * again rather than setting isBind itself.
 */
package app.welvovik.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.BindInfoBean
import app.welvovik.bean.WechatEvent
import app.welvovik.databinding.ActivityBindWechatBinding
import app.welvovik.utils.EventBus
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.Toaster
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindToLifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 *
 * 页面:绑定微信
 */
@Route(path = "/home/bind_wechat/activity")
class BindWechatActivity : BaseBindingActivity<ActivityBindWechatBinding, BasePresenter>() {

    /**
     * Created lazily, so the SDK handle is first built when the button is tapped while unbound.
     */
    private val api: IWXAPI by lazy { WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true) }
    /**
     * True only when the last successful status reply had both a non-empty phone number and a
     * non-empty unionid. It decides what the button does and which texts are shown.
     */
    private  var isBind=false
     /**
      * The identifier that unbind sends. It is filled from the unionid only when the openid is
      * non-null; otherwise it is empty.
      */
     private  var wechatCode=""

    override fun getTrackPageName(): String = "BindWeChat"
    override fun initView() {
    }

    @SuppressLint("AutoDispose", "CheckResult")
    override fun initData() {
        // Each WechatEvent is handled on the main thread until the lifecycle ends, because
        // bindToLifecycle disposes the subscription.
        EventBus.getFlowable(WechatEvent::class.java)
            .bindToLifecycle(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
               bind(it.wechatCode)
            }
    }

     /**
      * Both callbacks dismiss the dialog. On success the state is refreshed from the server, and
      * on failure the server's message is shown as a toast.
      */
     private fun bind(wechatCode:String){
         showDialog()
         val json = JSONObject()
             .apply {
                 put("identifier", wechatCode)
                 put("identity_type", "wechat_code")
             }
         CoroutineScope(Dispatchers.Main).launch {
             OkhttpUtils().postJson(Url.bind, json.toString(), onSuccess = {
                 LogUtils.e("绑定信息:${it}")
                dismissDialog()
                 val bean = GsonUtils.fromJson<BaseResponseBean>(it, BaseResponseBean::class.java)!!
                 if (bean.success) {
                    getBindInfo()
                 }else{
                     Toaster.show(bean.message)
                 }
             }, onError = {
                 dismissDialog()
             })
         }
     }

    /**
     * While unbound, the status label and the button show the same bind_wechat string.
     */
    private fun bindStatus() {
        if (isBind) {
            binding.tvBindWechat.text = getString(R.string.unbind_wechat)
            binding.tvBindContent.text = getString(R.string.wechat_bind_success)
            binding.tvBindStatus.text = getString(R.string.already_bind_wechat)
        } else {
            binding.tvBindWechat.text = getString(R.string.bind_wechat)
            binding.tvBindContent.text = getString(R.string.bind_wechat_content)
            binding.tvBindStatus.text = getString(R.string.bind_wechat)
        }
    }

  private  fun getBindInfo(){
      showDialog()
      CoroutineScope(Dispatchers.Main).launch {
          OkhttpUtils().get(Url.bind_info).onSuccess {
              LogUtils.e("执行绑定返回值:${it}")
              dismissDialog()
              val bean = GsonUtils.fromJson<BindInfoBean>(it, BindInfoBean::class.java)!!

              // If the reply is successful but data is null, isBind keeps its earlier value, yet
              // the texts are still redrawn.
              if (bean.isSuccess ){
                  bean.data?.let {
                      // For example, phone "123" with an empty unionid gives false, so the button
                      // binds again.
                      isBind = !TextUtils.isEmpty(it.phone_number) && !TextUtils.isEmpty(it.wechat_unionid)
                      if (it.wechat_openid!=null){
                          wechatCode=it.wechat_unionid ?: ""
                      }else{
                          wechatCode=""
                      }
                  }
              }else{
                  isBind=false
              }
              bindStatus()
          }.onFailure {
              dismissDialog()

          }
      }
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }

        // One button for both actions, chosen by isBind at the time of the tap.
        binding.tvBindWechat.setDebounceClickListener {
            if (isBind){
                //取消绑定
                unbind()
            }else{
                //绑定
                if (!api.isWXAppInstalled) {
                    Toaster.show(getString(R.string.you_have_not_installed_the_wechat_client))
                } else {
                    // The authorization result does not return here; it arrives later as a
                    // WechatEvent handled in initData.
                    val req = SendAuth.Req().apply {
                        scope = "snsapi_userinfo"
                        state = "wechat_sdk_demo_test_neng"
                    }
                    api.sendReq(req)
                }
            }

        }
        // Shows the unbound texts until the first getBindInfo reply sets isBind.
        bindStatus()
    }
   /**
    * Uses the same payload shape as bind, but with the stored wechatCode instead of a fresh code.
    */
   private fun unbind(){
       showDialog()
       val json = JSONObject()
           .apply {
               put("identifier", wechatCode)
               put("identity_type", "wechat_code")
           }
       LogUtils.e("传参：${json}")
       CoroutineScope(Dispatchers.Main).launch {
           OkhttpUtils().postJson(Url.unbind, json.toString(), onSuccess = {
               dismissDialog()

               val bean = GsonUtils.fromJson<BaseResponseBean>(it, BaseResponseBean::class.java)!!
               if (bean.success) {
                 getBindInfo()
               }else{
                   Toaster.show(bean.message)
               }
           }, onError = {
               dismissDialog()
           })
       }
   }

    /**
     * Refreshes the status each time the page becomes visible, including on return from the WeChat
     * app.
     */
    override fun onResume() {
        super.onResume()
        getBindInfo()
    }
}
