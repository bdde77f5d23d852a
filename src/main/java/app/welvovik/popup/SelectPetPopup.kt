/*
 * Bottom sheet that lists the pets stored through SharedPreferencesUtils and reports the chosen
 * ProfilesBean.DataBean to the constructor callback. A row tap records the position, reports that
 * pet and closes the popup. Closing any other way makes onDismiss report the pet at the adapter's
 * current position if that index is valid, and itemReported stops a second report after a row tap.
 * When isCheck is true at creation, each row's archive button opens that pet's health records and
 * posts a tracking event through point. Callers refresh the list with setNewData, which also
 * decides whether a pet is preselected.
 */
package app.welvovik.popup

import android.content.Context
import android.content.pm.PackageManager
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.welvovik.R
import app.welvovik.adapter.HomeBottomSelectPetAdapter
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
import com.lxj.xpopup.core.BottomPopupView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class SelectPetPopup(context: Context, private val onClickListener: (dataBean: ProfilesBean.DataBean) -> Unit):
    BottomPopupView(context) {

    private val context: Context = context
    /**
     * Read only in onCreate, so setStatus or setCheck must run before the popup is first created
     * to change whether the archive button gets a listener.
     */
    private var isCheck: Boolean = true
    /**
     * Set by a row tap so onDismiss does not call onClickListener a second time for the same pick;
     * cleared at the end of every onDismiss.
     */
    private var itemReported: Boolean = false

    private val recAdapter: HomeBottomSelectPetAdapter by lazy {
        HomeSelectPetAdapter()
        HomeBottomSelectPetAdapter()
    }

    private var recyclerView: RecyclerView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_home_select_pet
    }

    /**
     * The sheet spans the full screen width.
     */
    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth(context)
    }

    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(R.id.recyclerView)
        val iv_dismiss = findViewById<AppCompatImageView>(R.id.iv_dismiss)
        val tv_addPet = findViewById<CustomTextView>(R.id.tv_addPet)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = recAdapter
        // The list is hidden when no pets are stored, but the adapter is filled either way.
        if (SharedPreferencesUtils.getAllPet().isNotEmpty()){
            recyclerView?.visibility = visibility
        }else{
            recyclerView?.visibility = View.GONE
        }
        recAdapter.setList(SharedPreferencesUtils.getAllPet())
        tv_addPet.setDebounceClickListener { //添加宠物
            ARouter.getInstance().build("/home/add_a_pet/activity")
                .withInt(Parameters.type, Parameters.create)
                .navigation()
            dismiss()
        }
        iv_dismiss.setDebounceClickListener {
            dismiss()
        }
        recAdapter.setOnItemClickListener { _, _, position ->
            recAdapter.currentPosition = position
            val item = recAdapter.data[position]
            onClickListener(item)
            // Set before dismiss() so the onDismiss path already sees it.
            itemReported = true
            dismiss()
        }
        if (isCheck){
            recAdapter.addChildClickViewIds(R.id.tv_view_archives)
            recAdapter.setOnItemChildClickListener { _, view, position ->
                val item = recAdapter.data[position]
                ARouter.getInstance().build("/home/health_records/activity")
                    .withInt("pet_profile_id", item.id)
                    .withString("title", context.getString(R.string.health_records))
                    .navigation()
                // Reports the jump to the profile details path with an empty button name.
                point("","jump","Home>ProfileDetails")
            }
        }
    }
    @Throws(PackageManager.NameNotFoundException::class)
    private fun getAppVersion(context: Context): String? {
        // Can throw NameNotFoundException, which point does not catch.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }
    /*
 * @function:传参公共数据
 */
    fun point(button:String,eventName: String,path:String){
        // Builds one flat JSON event from the given button, event name and path, plus the user
        // UUID, OAID, app version and an empty parameters object. It logs the event and posts it
        // to Url.user_action; success is ignored and failure is only logged.
        val data = JSONObject()
        val parameters = JSONObject()
        data.put("button", button)
        data.put("event_name", eventName)
        data.put("path", path)
        data.put("user_uuid", SharedPreferencesUtils.getUUID())
        data.put("parameters", parameters)
        data.put("platform", 2)
        data.put("is_production", 1)
        data.put("version", getAppVersion(context))
        data.put("device_id", SharedPreferencesUtils.getOAID())
        LogUtils.e("埋点传参:${data}")
        LogUtils.e("埋点接口:${Url.user_action}")
        // The POST is launched on the main dispatcher in a new scope, so point returns before the
        // request finishes.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().basicPost(Url.user_action,data.toString(),{
            },{
                LogUtils.e("埋点失败:${it.message}")
            })
        }
    }
    override fun onDismiss() {
        super.onDismiss()
        //防止点击空白处,设置当前位置
        if(!itemReported && recAdapter.currentPosition in recAdapter.data.indices){
            val item = recAdapter.data[recAdapter.currentPosition]
            onClickListener(item)
        }
        itemReported = false

    }

    fun setNewData(){
        if (SharedPreferencesUtils.getAllPet().isNotEmpty()){
            recyclerView?.visibility = visibility
            recAdapter.setList(SharedPreferencesUtils.getAllPet())
            // Example: with one stored pet the position becomes 0, so closing without a tap still
            // reports that pet; with two or more it becomes -1 and no pet is preselected.
            if(SharedPreferencesUtils.getAllPet().size==1){
                setCurrentPetPosition(0)
            }else{
                setCurrentPetPosition(-1)
            }
        }else{
            recyclerView?.visibility = View.GONE
        }
    }

    fun setCurrentPetPosition(position: Int) {
        recAdapter.currentPosition = position
    }

    fun setStatus(checkStatus: Boolean) {
        isCheck = checkStatus
    }
    fun isCheck():Boolean{
        return isCheck
    }

    fun setCheck(boolean: Boolean){
        isCheck = boolean
    }
}
