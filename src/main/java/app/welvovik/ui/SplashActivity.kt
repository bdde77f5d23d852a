/*
 * Decides where the app goes at launch. If the agreement was already accepted, it finishes at once
 * when a live MainActivity exists; otherwise it starts the device id lookup and routes on after a
 * delay. Without acceptance, it first shows a blocking agreement popup. DemoHelper reports the
 * lookup result through onSupport and onIdsValid, and a null oaid there triggers
 * requestOaidPermission, whose grant retries the lookup. redirectTo picks the main or guide route
 * from the firstRun flag and finishes this screen in both cases.
 */
package app.welvovik.ui

import android.os.Handler
import app.welvovik.MainActivity
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivitySplashBinding
import app.welvovik.popup.AgreeAgreementPopup
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.DemoHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mobads.action.BaiduAction
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IPermissionCallbackListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.lxj.xpopup.XPopup

class SplashActivity : BaseBindingActivity<ActivitySplashBinding, BasePresenter>(), DemoHelper.AppIdsUpdater,
    IIdentifierListener {

    /**
     * Built on first use with this activity, which implements the update callback interface
     * declared on DemoHelper.
     */
    private val demoHelper: DemoHelper by lazy {
        DemoHelper(this)
    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initView() {

    }

    override fun initListen() {
    }

    override fun initData() {

        // The agreement is checked first, so no device ids are read before the user accepts.
        if (SharedPreferencesUtils.isAgree) {
            // 检查MainActivity是否已经存在
            val mainActivity = ActivityManager.getActivity(MainActivity::class.java)
            // A MainActivity that is finishing or destroyed counts as absent, so the normal
            // redirect still runs.
            if (mainActivity != null && !mainActivity.isFinishing && !mainActivity.isDestroyed) {
                // MainActivity已经存在，直接finish SplashActivity
                LogUtils.e("SplashActivity: 检测到MainActivity已存在，直接finish")
                finish()
                return
            }
            
            // MainActivity不存在，正常跳转
            LogUtils.e("SplashActivity: MainActivity不存在，直接跳转到MainActivity")
            demoHelper.getDeviceIds(this@SplashActivity)
            // The redirect fires 1500 ms after the id lookup starts. It does not wait for the
            // result, so redirectTo runs whether or not onIdsValid has been called.
            Handler().postDelayed(
                {
                    redirectTo()
                }, 1500
            )
        } else {
            // Touching outside or pressing back cannot dismiss the popup, so only the agree or
            // refuse callback closes it.
            XPopup.Builder(this).navigationBarColor(getColor(R.color.black))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasShadowBg(true)
                .asCustom(AgreeAgreementPopup(this) { it ->
                    if (it) {
                        // On agreement, the id lookup and redirect run at once, without the delay
                        // used on the already-agreed path. Refusal passes -1 instead of 1 and
                        // closes the splash without routing anywhere.
                        BaiduAction.setPrivacyStatus(1)
                        demoHelper.getDeviceIds(this@SplashActivity)
                        redirectTo()
                    } else {
                        BaiduAction.setPrivacyStatus(-1)
                        finish()
                    }
                }).show()

        }
    }

    /**
     * 根据是否首次运行跳转首页或引导页
     */
    private fun redirectTo() {
        // A true firstRun opens the main route and a false one opens the guide route. finish runs
        // in both cases, so back never returns to the splash.
        if (SharedPreferencesUtils.firstRun) {
            // 去首页
            ARouter.getInstance().build("/home/main/activity").navigation()
        } else {
            // 去引导页
            ARouter.getInstance().build("/home/guide/activity").navigation()
        }
        finish()
    }

    private fun requestOaidPermission() {
        LogUtils.e("demoHelper!!.isSupported:" + demoHelper.isSupported)
        LogUtils.e("demoHelper!!.isLimited:" + demoHelper.isLimited)
        LogUtils.e("demoHelper!!.isSupportRequestOAIDPermission:" + demoHelper.isSupportRequestOAIDPermission)
        // All three conditions must hold; if any is false, no request is made and nothing further
        // is attempted here.
        if (demoHelper.isSupported && demoHelper.isLimited && demoHelper.isSupportRequestOAIDPermission) {
            demoHelper.requestOAIDPermission(this,
                object : IPermissionCallbackListener {
                    override fun onAskAgain(asPermissions: MutableList<String>) {
                        LogUtils.e("禁止再次询问")
                    }

                    override fun onDenied(dePermissions: MutableList<String>) {
                        LogUtils.e("获取权限失败")
                    }

                    override fun onGranted(grPermission: Array<out String>) {
                        LogUtils.e("获取权限成功")
                        // A grant retries the lookup, which can call onIdsValid again.
                        demoHelper.getDeviceIds(this@SplashActivity)
                    }

                })
        }
    }

    override fun onSupport(idSupplier: IdSupplier?) {
        // The oaid is only logged here; saving happens in onIdsValid.
        LogUtils.e("oaid:" + idSupplier?.oaid)
        idSupplier?.let {
            val oaid = it.oaid
            if (oaid != null) {
                LogUtils.e("oaid2:" + oaid)
            }
        }
    }

    override fun onIdsValid(oaid: String?) {
        LogUtils.e("获取oaid:" + oaid)
        // 保存oaid并上报给百度
        oaid?.let {
            SharedPreferencesUtils.putOAID(it)
            BaiduAction.setOaid(it)
        } ?: run {
            requestOaidPermission()
        }
    }

}
