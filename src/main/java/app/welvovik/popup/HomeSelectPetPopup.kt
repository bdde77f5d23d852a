/*
 * Shows a full-width positioned popup that lists the pets from SharedPreferencesUtils.getAllPet()
 * and hands the chosen pet back through onClickListener. onCreate sets up the list and an add-pet
 * button that opens the add-pet screen. When isCheck is true, it also adds a per-row
 * health-records link that sends a tracking event through point(). recAdapter.currentPosition
 * holds the selection: item taps, setCurrentPetPosition and setNewData write it, and onDismiss
 * reads it to report the selected pet once more as the popup closes. setStatus has to be called
 * before the popup is first created, because isCheck is read only in onCreate.
 */
package app.welvovik.popup

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.welvovik.R
import app.welvovik.adapter.HomeSelectPetAdapter
import app.welvovik.base.Parameters
import app.welvovik.base.Url
import app.welvovik.bean.ProfilesBean
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.ScreenUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.PositionPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class HomeSelectPetPopup(
    private val context: Context,
    private val onClickListener: (data: ProfilesBean.DataBean) -> Unit,
    private val onDeleteListener: (data: Int) -> Unit,
) : PositionPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_home_select
    }

    private var recyclerView: RecyclerView? = null
    /**
     * Read only in onCreate, so changing it through setStatus after the views exist does not add
     * or remove the health-records click handling.
     */
    var isCheck = true
    /**
     * Created on first use, so onCreate, onDismiss, setCurrentPetPosition and setNewData all work
     * on the same adapter instance.
     */
    private val recAdapter: HomeSelectPetAdapter by lazy {
        HomeSelectPetAdapter()
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth(context)
    }


    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(R.id.recyclerView)
        val dismiss = findViewById<AppCompatImageView>(R.id.iv_dismiss)
        val addPet = findViewById<CustomTextView>(R.id.tv_addPet)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = recAdapter
        // With no stored pets the list is hidden, leaving only the add-pet button. Otherwise the
        // list takes the popup's own visibility.
        if (SharedPreferencesUtils.getAllPet().isNotEmpty()){
            recyclerView?.visibility = this.visibility
        }else{
            recyclerView?.visibility = View.GONE
        }
        recAdapter.setList(SharedPreferencesUtils.getAllPet())
        addPet.setDebounceClickListener {
            // Opens the add-pet screen in create mode and then closes the popup. onDismiss still
            // runs and reports the current pet if one is selected.
            ARouter.getInstance().build("/home/add_a_pet/activity").withInt(Parameters.type, Parameters.create).navigation()
            dismiss()
        }
        dismiss.setDebounceClickListener {
            dismiss()
        }
        // A tap records the row as the selection, reports it and dismisses the popup. onDismiss
        // then reports the same row a second time, because currentPosition now points at it.
        recAdapter.setOnItemClickListener { _, _, position ->
            recAdapter.currentPosition = position
            onClickListener(recAdapter.data[position])
            dismiss()
        }
        if (isCheck){
            recAdapter.addChildClickViewIds(R.id.tv_view_archives)
            // Only taps on the tv_view_archives child view reach this handler. It opens health
            // records for that row's pet id and logs a jump event, without changing the selection
            // or dismissing the popup.
            recAdapter.setOnItemChildClickListener { adapter, _, position ->
                val pet = adapter.data[position] as ProfilesBean.DataBean
                ARouter.getInstance().build("/home/health_records/activity").withInt("pet_profile_id", pet.id)
                    .withString("title", context.getString(R.string.health_records))
                    .navigation()
                point("", "jump", "Home>ProfileDetails")
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Report the selected pet again when the popup closes
        if (recAdapter.currentPosition in recAdapter.data.indices) {
            onClickListener(recAdapter.data[recAdapter.currentPosition])
        }
    }

    /**
     * Throws NameNotFoundException if the package lookup fails. point() does not catch it, so the
     * exception would leave point() before any request is sent.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun getAppVersion(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    /**
     * Builds one tracking event as JSON, with an empty parameters object, logs it, and posts it to
     * Url.user_action. Only a failure is handled, and only by logging its message.
     */
    fun point(button: String, eventName: String, path: String) {
        val jsonObject = JSONObject()
        val parameters = JSONObject()
        jsonObject.put("button", button)       // String    是    按钮名字
        jsonObject.put("event_name", eventName)// String    是    事件名字
        jsonObject.put("path", path)     // String    是    路径 模块>组件
        jsonObject.put("user_uuid", SharedPreferencesUtils.getUUID())     // String    是    用户uuid
        jsonObject.put("parameters", parameters)     // Object    是    参数集
        jsonObject.put("platform", 2)     // Integer    是    平台
        jsonObject.put("is_production", 1)    // Integer    是    1生产
        jsonObject.put("version", getAppVersion(context))    // String    是    项目版本
        jsonObject.put("device_id", SharedPreferencesUtils.getOAID())    // String    是    设备id
        LogUtils.e("埋点传参:$jsonObject")
        LogUtils.e("埋点接口:${Url.user_action}")
        // A new scope on the Main dispatcher is created for each call, and the success callback
        // does nothing.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().basicPost(
                Url.user_action,
                jsonObject.toString(),
                {
                },
                { e ->
                    LogUtils.e("埋点失败:${e.message}")
                }
            )
        }
    }

    fun setCurrentPetPosition(position: Int) {
        recAdapter.currentPosition = position
    }

    /**
     * Reloads the list from the stored pets. One pet is selected automatically (position 0), while
     * two or more reset the selection to -1 so nothing is reported on dismiss. With no pets the
     * list is hidden and currentPosition keeps its old value.
     */
    fun setNewData() {
        if (SharedPreferencesUtils.getAllPet().isNotEmpty()){
            recyclerView?.visibility = this.visibility
            recAdapter.setList(SharedPreferencesUtils.getAllPet())
            if (SharedPreferencesUtils.getAllPet().size == 1){
                setCurrentPetPosition(0)
            }else{
                setCurrentPetPosition(-1)
            }
        }else{
            recyclerView?.visibility = View.GONE
        }

    }

    fun setStatus(checkStatus:Boolean){
        isCheck = checkStatus
    }


}
