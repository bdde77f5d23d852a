/*
 * Hosts a screen that opens a Flutter page over a MethodChannel on the application's Flutter
 * engine. onCreate builds a FlutterRouterManager and registers this activity as the handler for
 * calls coming from Flutter. A click sends params, a token and a route name over the channel, then
 * pushes the Flutter page. Flutter can call back to log a name or to pop its route. onDestroy
 * releases the router and unregisters the handler.
 */
package app.welvovik.ui

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.welvovik.MainApplication
import app.welvovik.databinding.ActivityNewMainBinding
import app.welvovik.utils.FlutterRouterManager
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils

import com.alibaba.fastjson.JSONObject

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class NewMainActivity : AppCompatActivity(), MethodChannel.MethodCallHandler, View.OnClickListener {

    private lateinit var bind: ActivityNewMainBinding

    private lateinit var homeRouterManager: FlutterRouterManager
    private lateinit var homeMethodChannel: MethodChannel

    //跳转Flutter MethodChannel通道名称
    private val METHOD_CHANNEL_HOME = "czl.flutter.MethodChannel"

    //Flutter调用的方法名
    private val NAV_ANDROID_PERSONAL_NOTICE = "RouterPetInformationEditing"
    private val POP_NOTICE = "RouterNavigateBack"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind = ActivityNewMainBinding.inflate(layoutInflater)
        setContentView(bind.root)
        bind.toFlutter.setOnClickListener(this)
        bind.toFlutterFragment.setOnClickListener(this)

        //使用自定义引擎，命名引擎
        //初始化一个路由工具
        homeRouterManager = FlutterRouterManager("/methodChannel","method_engine",this)
        // The !! on MainApplication's engine makes onCreate throw if that engine is null.
        homeMethodChannel =
            MethodChannel(MainApplication.instance.flutterEngine!!.dartExecutor, METHOD_CHANNEL_HOME)
                .also {
                    it.setMethodCallHandler(this)
                }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val methodName = call.method
        LogUtils.e("methodName:" + methodName)
        // Each handled branch answers with success(null) so the Dart caller's future completes.
        if (NAV_ANDROID_PERSONAL_NOTICE == methodName) {
            LogUtils.e("返回值:" + call.argument<String>("name"))
            result.success(null)

        } else if (POP_NOTICE == methodName) {
            LogUtils.e("finish")
            // mEngine is dereferenced with !!, so this throws if the router manager holds no
            // engine.
            homeRouterManager.mEngine!!.navigationChannel.popRoute()
            result.success(null)
        } else {
            // Unknown method names get notImplemented, which the Dart side sees as a
            // MissingPluginException.
            result.notImplemented()
        }
    }

    override fun onClick(v: View?) {
        if (v == bind.toFlutter) {
            val jsonObject = JSONObject()
            val jsonData = JSONObject()
            jsonObject.put("report_id", 74694)
            jsonData.put("accseToken", SharedPreferencesUtils.accessToken)
            LogUtils.e("json:" + jsonObject)
            // The three invokeMethod calls are sent before push, so the params, token and route
            // are sent before the page opens.
            homeMethodChannel.invokeMethod("flutterParams", jsonObject)
            homeMethodChannel.invokeMethod("flutterToken", jsonData)
            homeMethodChannel.invokeMethod("flutterRouter", "reportDiagnosis")
            homeRouterManager.push()
        } else if (v == bind.toFlutterFragment) {
        }
    }

    private fun getResult(age: String) {
        val source = "接收上一页返回参数：$age"
        val ss = SpannableString(source)
        // Colours from index 10 to the end in red. The fixed prefix is ten characters long, so for
        // age "3" only "3" is red.
        ss.setSpan(ForegroundColorSpan(Color.RED), 10, source.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        bind.resultV.setText(ss)
        LogUtils.e("接收上一页返回参数:$ss")
    }

    override fun onDestroy() {
        super.onDestroy()
        //销毁路由灌注，释放内存
        homeRouterManager.destroy()
        // Clearing the handler stops the channel from calling into this destroyed activity.
        homeMethodChannel.setMethodCallHandler(null)
    }
}
