/*
 * Runs the pet dress screen: a ViewPager2 with one PetDressFragment page, three tab labels, and a
 * side drawer holding a two-column grid of style filters. Tapping a filter flips its isSelect flag
 * and adds or removes its style key in petProfileIdList. Save or Clear sends that list as a JSON
 * string to the activity's PetDressModel through setItemData. Opening the drawer takes a snapshot
 * of the filter items and the key list, and closing without Save or Clear restores it. The create
 * button reads the monthly usage count, then either shows a popup or starts the create screen with
 * request code 100.
 */
package app.welvovik.ui.dress

import android.annotation.SuppressLint
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.welvovik.R
import app.welvovik.adapter.OutfitFilterAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.StyleSelectBean
import app.welvovik.bean.UsageAccountBean
import app.welvovik.databinding.ActivityPetDressBinding
import app.welvovik.fragment.PetDressFragment
import app.welvovik.popup.CreationRecordPopup
import app.welvovik.popup.DressAddQrCodePopup
import app.welvovik.popup.DressingUserReminderPopup
import app.welvovik.popup.MyCollectionPopup
import app.welvovik.popup.TodayUsedPopup
import app.welvovik.presenter.PetDressModel
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * 宠物装扮列表
 */
class PetDressActivity : BaseBindingActivity<ActivityPetDressBinding, BasePresenter>(){

    // 打开筛选时备份的筛选列表
    private val originalPetList = mutableListOf<StyleSelectBean>()
    /**
     * Snapshot of petProfileIdList taken in onDrawerOpened and copied back by
     * restoreOriginalState. It is rebuilt from the toString text, so later put or remove calls on
     * the live list leave it unchanged.
     */
    private var originalPetProfileList = JSONArray()
    private val filtersData = ArrayList<StyleSelectBean>()
    private val filtersSaveData = ArrayList<StyleSelectBean>()
    /**
     * Holds the styleName keys of the selected filters (for example "free") in the order they were
     * tapped. restoreOriginalState replaces this reference, so code must read the field each time
     * and not keep an old reference.
     */
    private var petProfileIdList = JSONArray()// 选中的ID列表
    //记录筛选是否保存
    private var isSave: Boolean = false
    /**
     * Scoped to this activity through ViewModelProvider(this), so every access returns the same
     * instance. setItemData receives either the JSON text of the selected keys or the literal
     * "Refresh".
     */
    private val petDressModel by lazy {
        ViewModelProvider(this).get(PetDressModel::class.java)
    }
    private val filtersPetAdapter by lazy {
        OutfitFilterAdapter()
    }
    override fun getTrackPageName(): String = ""
    override fun initData() {
        // Each tab label sets the pager position to 0, 1 or 2. The page callback registered in
        // initListen then recolors the labels.
        binding.viewPager.adapter = MainAdapter()
        binding.tvPopular.setDebounceClickListener {
            binding.viewPager.currentItem = 0
        }
        binding.tvUpToDate.setDebounceClickListener {
            binding.viewPager.currentItem = 1
        }
        binding.tvRecommend.setDebounceClickListener {
            binding.viewPager.currentItem = 2
        }
        // Filter grid with two columns and a spacing of 10 from GridItemDecoration.
        binding.recyclerView.layoutManager = GridLayoutManager(this,2)
        binding.recyclerView.addItemDecoration(GridItemDecoration(10))
        binding.recyclerView.adapter = filtersPetAdapter
        if(filtersSaveData.isNotEmpty()){
            filtersSaveData.clear()
            LogUtils.e("清空")
        }
        if(filtersData.isNotEmpty()){
            filtersData.clear()
            LogUtils.e("清空")
        }
        LogUtils.e("初始化")

        // Four filter options, all unselected at first. Each label comes from string resources,
        // but the fixed second argument is the key that goes into petProfileIdList and is sent to
        // the model.
        val screeningData = mutableListOf<StyleSelectBean>()
        screeningData.add(StyleSelectBean(getString(R.string.style_1),"free",false))
        screeningData.add(StyleSelectBean(getString(R.string.style_2),"office_professional",false))
        screeningData.add(StyleSelectBean(getString(R.string.style_3),"festive_holiday",false))
        screeningData.add(StyleSelectBean(getString(R.string.style_4),"fashion_trendsetter",false))
        //保存初始的数据
        filtersSaveData.addAll(screeningData)
        //默认数据
        filtersData.addAll(screeningData)
        filtersPetAdapter.setNewData(screeningData)
        // A tap only changes local state. For example, tapping the unselected "festive_holiday"
        // item appends its key, and tapping it again removes the first matching entry. Nothing
        // reaches the model until Save or Clear.
        filtersPetAdapter.setOnItemClickListener { _, _, position ->
            val item = filtersPetAdapter.data[position]
            item.isSelect = !item.isSelect
            if(item.isSelect){
                petProfileIdList.put(item.styleName)
            }else{
                removeFromList(petProfileIdList,item.styleName)
            }
            filtersPetAdapter.setCurrentStatus()
            LogUtils.e("petProfileIdList:${petProfileIdList}")
        }
    }
    @SuppressLint("AutoDispose")
    override fun initListen() {
        //页面变化
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            // Keeps the label colors in step with the pager, whether the page changed by a tab tap
            // or by a swipe.
            override fun onPageSelected(position: Int) {
                updateTextViewStates(position)
            }
        })
        //筛选
        binding.ivFilter.setDebounceClickListener {
            if (!binding.drawerLayout.isDrawerOpen(binding.navigationDrawer)) {
                binding.drawerLayout.openDrawer(binding.navigationDrawer)
            }
        }
        //我的创作
        binding.tvMyCreations.setDebounceClickListener {
            // The popup's callback passes the Int id of a creation record to delete.
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .enableDrag(false).hasShadowBg(true)
                .asCustom(CreationRecordPopup(this) {
                    //删除指定id
                    delete(it)
                }).show()
        }
        //创建宠物装扮
        binding.layoutCreatePetOutfits.setDebounceClickListener {
            usageAccount()
        }
        //我的收藏
        binding.tvMyCollection.setDebounceClickListener {
            // The collection popup reuses the same setItemData channel as the filters, but sends
            // the plain string "Refresh" instead of a JSON array.
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .enableDrag(false).hasShadowBg(true)
                .asCustom(MyCollectionPopup(this){
                    //刷新收藏状态
                    petDressModel.setItemData("Refresh")
                })
                .show()
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        //抽屉状态变化
        binding.drawerLayout.addDrawerListener(object :DrawerLayout.DrawerListener{
            override fun onDrawerClosed(drawerView: View) {
                binding.mainLayout.translationX = 0f
            }

            override fun onDrawerOpened(drawerView: View) {

            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                val params = drawerView.layoutParams as DrawerLayout.LayoutParams
                // Slides the main content along with the drawer. For a start-gravity drawer 300px
                // wide at slideOffset 0.5, moveFactor is 150 and the content shifts right by
                // 150px. An end-gravity drawer gives -150. onDrawerClosed resets the shift to 0.
                val moveFactor = slideOffset * (if (params.gravity and Gravity.START == Gravity.START) drawerView.width else -drawerView.width)
                binding.mainLayout.translationX = moveFactor
            }

            override fun onDrawerStateChanged(newState: Int) {

            }

        })
        //清除
        binding.tvClear.setDebounceClickListener {
            // Empties both JSON arrays in place and the item snapshot. It sets isSave so the later
            // close does not roll back, then sends the now-empty key list to the model. The drawer
            // stays open.
            filtersPetAdapter.clear()
            removeAll(petProfileIdList)
            removeAll(originalPetProfileList)
            isSave = true
            if(originalPetList.isNotEmpty()){
                originalPetList.clear()
            }
            petDressModel.setItemData(GsonUtils.jsonArrayString(petProfileIdList))
        }
        //关闭筛选
        binding.ivDismiss.setDebounceClickListener {
            if(binding.drawerLayout.isDrawerOpen(binding.navigationDrawer)){
                binding.drawerLayout.closeDrawer(binding.navigationDrawer)
            }
        }
        //保存
        binding.tvSave.setDebounceClickListener {
            // isSave must be set before closeDrawer, because onDrawerClosed checks it to decide
            // whether to restore the snapshot.
            isSave = true
            petDressModel.setItemData(GsonUtils.jsonArrayString(petProfileIdList))
            if(binding.drawerLayout.isDrawerOpen(binding.navigationDrawer)){
                binding.drawerLayout.closeDrawer(binding.navigationDrawer)
            }
        }
        //打开抽屉时备份筛选状态，未保存关闭时回退
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener{
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            // Each item is stored as a copy(), so flipping isSelect on the live items does not
            // change the snapshot. The map call is used only for its side effect of filling
            // originalPetList. isSave is reset, so any close without Save or Clear rolls back.
            override fun onDrawerOpened(drawerView: View) {
                LogUtils.e("打开筛选")
                originalPetList.clear()
                filtersPetAdapter.data.map {
                    originalPetList.add(it.copy())
                }
                originalPetProfileList = JSONArray(petProfileIdList.toString())
                isSave = false
            }

            // Example: the drawer opens with ["free"], the user taps "office_professional", then
            // swipes the drawer shut. restoreOriginalState puts the snapshot items back into the
            // adapter and resets the key list to ["free"].
            override fun onDrawerClosed(drawerView: View) {
                LogUtils.e("关闭筛选 没有保存则回退数据:${isSave}")
                if(!isSave){
                    restoreOriginalState()
                }
            }

            override fun onDrawerStateChanged(newState: Int) {

            }

        })
        // Shows the dressing reminder popup on demand. initView shows the same popup on start when
        // getIsDress() returns false.
        binding.layoutBetaVersion.setOnClickListener {
            getUsageAccount()
        }
    }
    override fun initView() {
        // When the stored flag is false, the reminder popup appears once the usage request
        // succeeds.
        if (!SharedPreferencesUtils.getIsDress()){
            getUsageAccount()
        }
    }
    /**
     * Sends a PUT to Url.status followed by the id, with the body {"is_del":1}. Success is only
     * logged. Failure shows a toast on the UI thread. The open popup is not refreshed here.
     */
    private fun delete(id :Int){
        val params = JSONObject()
        params.put("is_del",1)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().putJson(
                Url.status+id,params.toString(),
                {
                    LogUtils.e("删除:$it")
                },{
                    LogUtils.e("删除失败:$id")
                    runOnUiThread {
                        Toast.makeText(this@PetDressActivity, "删除失败", Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }
    //获取当前模块使用次数
    private fun usageAccount(){
        // The loading dialog is dismissed on both the failure path and the success path.
        showDialog()
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.usage_account).onFailure {
                dismissDialog()
            }.onSuccess {
                LogUtils.e("获取模块当月使用次数:$it")
                dismissDialog()
                val usageAccountBean = GsonUtils.fromToJson(it!!, UsageAccountBean::class.java)!!
                if(usageAccountBean.isSuccess){
                    // A missing data or module_count value falls back to 0, so the code then
                    // treats the monthly count as used up.
                    val usageAccount = usageAccountBean.data?.module_count?.`_$12` ?: 0
                    LogUtils.e("usageAccount:$usageAccount")
                    val is_add_wecome = usageAccountBean.data?.is_add_wecome ?: false
                    // If the count is above 0, the create screen always opens with request code
                    // 100. At 0 or below, the popup depends on the flag: TodayUsedPopup when
                    // is_add_wecome is true, otherwise DressAddQrCodePopup with "20".
                    if(is_add_wecome){
                        if(usageAccount <= 0){
                            //当月使用次数用完了
                            XPopup.Builder(this@PetDressActivity)
                                .navigationBarColor(getColor(R.color.white))
                                .isDestroyOnDismiss(true).hasShadowBg(true)
                                .asCustom(TodayUsedPopup(this@PetDressActivity)).show()

                        }else{
                            //未使用完进入创建宠物装扮
                            ARouter.getInstance().build("/home/create_pet_outfits/activity")
                                .navigation(this@PetDressActivity,100)
                        }
                    }else{
                        //没有添加客服微信
                        if (usageAccount <= 0) {
                            XPopup.Builder(this@PetDressActivity)
                                .navigationBarColor(getColor(R.color.white))
                                .isDestroyOnDismiss(true).hasShadowBg(true)
                                .asCustom(
                                    DressAddQrCodePopup(this@PetDressActivity, "20")
                                ).show()
                        } else {
                            ARouter.getInstance().build("/home/create_pet_outfits/activity").navigation(this@PetDressActivity,100)
                        }
                    }
                }
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.e(requestCode)
        LogUtils.e(resultCode)
        // Request code 100 matches the navigation in usageAccount. Result code 10086 from that
        // screen reopens the creations popup with the same delete callback.
        if(requestCode == 100 && resultCode == 10086){
            //弹出我的创作
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .enableDrag(false).hasShadowBg(true)
                .asCustom(CreationRecordPopup(this) {
                    //删除指定id
                    delete(it)
                }).show()
        }
    }
    /**
     * 主适配器
     */
    inner class MainAdapter: FragmentStateAdapter(this@PetDressActivity) {
        /**
         * Always reports one page, so PetDressFragment is the only content the pager shows.
         */
        override fun getItemCount(): Int = 1
        override fun createFragment(position: Int): PetDressFragment = PetDressFragment()
    }
    /**
     * Empties the array in place by removing index 0 until its length is 0. Because it works in
     * place, any holder of this JSONArray reference sees it empty.
     */
    private fun removeAll(jsonArray :JSONArray){
        while (jsonArray.length() > 0){
            jsonArray.remove(0)
        }
    }
    /**
     * Removes only the first entry equal to value, then returns at once, so the loop never goes on
     * after a removal has shifted later indices. If nothing matches, the array stays unchanged.
     */
    private fun removeFromList(jsonArray: JSONArray, value: String) {
        for (i in 0 until jsonArray.length()) {
            if (jsonArray.get(i) == value) {
                jsonArray.remove(i)
                return
            }
        }
    }
    // 恢复状态的函数
    private fun restoreOriginalState() {
        // 恢复右侧列表
        filtersPetAdapter.setList(originalPetList)
        // 恢复选中状态
        filtersPetAdapter.setCurrentStatus()
        // 恢复选中列表
        petProfileIdList = JSONArray(originalPetProfileList.toString())
    }

    /**
     * Index 0 to 2 maps to the popular, up-to-date and recommend labels. The selected label turns
     * color_447EFF and the others turn black_40. A position outside 0 to 2 turns all three
     * black_40.
     */
    private fun updateTextViewStates(selectedPosition: Int) {
        val textViews = listOf(binding.tvPopular, binding.tvUpToDate, binding.tvRecommend)

        textViews.forEachIndexed { index, textView ->
            if (index == selectedPosition) {
                textView.setTextColor(getColor(R.color.color_447EFF))
            } else {
                textView.setTextColor(getColor(R.color.black_40))
            }
        }
    }

    /**
     * 获取当前模块使用次数
     */
    private fun getUsageAccount(){
        // Makes the same request as usageAccount but shows no loading dialog first. The count is
        // only logged. On success it always shows DressingUserReminderPopup, passing the
        // is_add_wecome flag.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.usage_account).onFailure {
                dismissDialog()
            }.onSuccess {
                LogUtils.e("获取模块当月使用次数:$it")
                dismissDialog()
                val usageAccountBean = GsonUtils.fromToJson(it!!, UsageAccountBean::class.java)!!
                if(usageAccountBean.isSuccess){
                    val usageAccount = usageAccountBean.data?.module_count?.`_$12` ?: 0
                    LogUtils.e("usageAccount:$usageAccount")
                    val is_add_wecome = usageAccountBean.data?.is_add_wecome ?: false
                    XPopup.Builder(this@PetDressActivity)
                        .navigationBarColor(getColor(R.color.white))
                        .isDestroyOnDismiss(true).hasShadowBg(true)
                        .asCustom(DressingUserReminderPopup(this@PetDressActivity,is_add_wecome)).show()
                }
            }
        }
    }
}
