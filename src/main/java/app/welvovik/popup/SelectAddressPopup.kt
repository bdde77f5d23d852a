/*
 * A bottom-sheet picker that walks the user from province to city to county and passes the chosen
 * names, joined with no separator, to callback. onCreate sets up one shared list whose adapter is
 * swapped at each level, plus a five-column grid of hot provinces, then loads and sorts the asset
 * data. Each level's click handler indexes into the same sorted list that was given to its
 * adapter, so these lists must not be reordered between display and click. The side letter bar is
 * rebuilt on every level change from the list now shown, and it scrolls that list to the first
 * entry with the touched letter.
 */
package app.welvovik.popup

import android.content.Context
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.CityAdapter
import app.welvovik.adapter.CountyAdapter
import app.welvovik.adapter.HotCityAdapter
import app.welvovik.adapter.ProvinceAdapter
import app.welvovik.bean.CityBean
import app.welvovik.bean.CountyBean
import app.welvovik.bean.ProvinceBean
import app.welvovik.databinding.PopupSelectAddressBinding
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.AddressItemDecoration
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.SlideBar
import app.welvovik.widget.setDebounceClickListener
import com.github.promeg.pinyinhelper.Pinyin
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BottomPopupView
import com.loper7.tab_expand.ext.dpToPx

/**
 * callback is invoked once, just before dismiss, when a city without counties or a county is
 * picked; closing with the dismiss icon never calls it.
 */
class SelectAddressPopup(context: Context, val callback: (String) -> Unit) :
    BottomPopupView(context) {

    /**
     * 基于常用拼音库的修正方法，处理特殊字符
     */
    private fun getCorrectPinyinFirstLetter(name: String, fullPinyin: String): String {
        // 处理"重庆"的特殊情况
        if (name.contains("重庆")) {
            // Names containing 重庆 are pinned to C whatever the library returns. Every other name
            // takes the uppercased first pinyin letter, so a full pinyin starting with b gives
            // "B". An empty fullPinyin makes substring throw.
            return "C"
        }

        // 使用库生成的拼音首字母
        return fullPinyin.substring(0, 1).uppercase()
    }

    // 当前选中的省份
    private var selectedProvince: ProvinceBean? = null

    // 当前选中的城市
    private var selectedCity: CityBean? = null

    // 省份列表数据
    private var provinceList = listOf<ProvinceBean>()
    /**
     * Assigned in onCreate; every show method and listener reads it, so none of them may run
     * before onCreate.
     */
    private lateinit var binding: PopupSelectAddressBinding
    // 地址列表适配器
    private val provinceAdapter by lazy { ProvinceAdapter() }
    /**
     * All three list adapters take turns on binding.recyclerView. Lazy creation lets onCreate
     * register their click listeners before any data exists.
     */
    private val cityAdapter by lazy { CityAdapter() }
    private val countyAdapter by lazy { CountyAdapter() }
    /**
     * Holds ProvinceBean items, the hot provinces filtered in loadCityDataFromAssets.
     */
    private val hotCityAdapter by lazy { HotCityAdapter() }

    // 热门省份名称列表
    private val hotProvinceNames = listOf(
        "北京市", "上海市", "广东省", "浙江省", "江苏省",
        "四川省", "重庆市", "湖北省", "山东省", "福建省"
    )

    override fun getImplLayoutId(): Int {
        return R.layout.popup_select_address
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView is the view inflated from getImplLayoutId, so binding must follow
        // super.onCreate.
        binding = PopupSelectAddressBinding.bind(popupImplView)
        binding.ivDismiss.setDebounceClickListener {
            dismiss()
        }
        // One LinearLayoutManager serves all three levels; setSlideBarData casts back to it when
        // scrolling.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = provinceAdapter
        // position indexes provinceList directly, which matches because showProvinceList gave the
        // adapter that same sorted list.
        provinceAdapter.setOnItemClickListener { _, _, position ->
            selectedProvince = provinceList[position]
            showCityList(selectedProvince!!)
            // The picked province name goes into tvSelectedCity here, while the hot-province path
            // writes it into tvSelectedProvince instead.
            binding.llSelectedAddress.visibility = View.VISIBLE
            binding.tvSelectedCity.visibility = View.VISIBLE
            binding.tvSelectedCity.text = selectedProvince?.name
            binding.line.visibility = View.VISIBLE
        }
        cityAdapter.setOnItemClickListener { _, _, position ->
            selectedCity = selectedProvince?.city?.get(position)
            // A city with a null or empty area ends the pick: province P and city C are sent as
            // "PC".
            if (selectedCity?.area.isNullOrEmpty()) {
                callback.invoke(selectedProvince?.name + selectedCity?.name)
                dismiss()
                return@setOnItemClickListener
            } else {
                // Otherwise drill down to counties, with the city in tvSelectedCity and the
                // province in tvSelectedProvince.
                showCountyList(selectedCity!!)
                binding.tvSelectedCity.visibility = View.VISIBLE
                binding.tvSelectedCity.text = selectedCity?.name
                binding.svProvince.visibility = View.VISIBLE
                binding.tvSelectedProvince.visibility = View.VISIBLE
                binding.svProvince.visibility = View.VISIBLE
                binding.tvSelectedProvince.text = selectedProvince?.name
            }
        }
        countyAdapter.setOnItemClickListener { _, _, position ->
            val county = selectedCity?.area?.get(position)
            // Three names are joined without a separator: P, C and county X give "PCX".
            callback.invoke(selectedProvince?.name + selectedCity?.name + county?.name)
            dismiss()
        }

        // 设置分割线
        binding.recyclerView.addItemDecoration(AddressItemDecoration(context))


        // Five columns with 12dp spacing between cells.
        binding.rvHotCity.layoutManager = GridLayoutManager(context, 5)
        binding.rvHotCity.adapter = hotCityAdapter
        val spacingInPixels = dpToPx(12) // 网格间距
        binding.rvHotCity.addItemDecoration(GridItemDecoration(spacingInPixels))
        hotCityAdapter.setOnItemClickListener { _, _, position ->
            val item = hotCityAdapter.data[position]
            // item is one of the same ProvinceBean instances held in provinceList, so tapping the
            // already selected province does nothing.
            if (selectedProvince != item) {
                selectedProvince = item
                selectedCity = null  // 清除之前选择的城市
                // This jumps to that province's cities even from the county level;
                // showProvinceView then hides the old city label.
                showCityList(item)
                showProvinceView() // 显示选中的省份
            }
        }
        // Runs last, after adapters and decorations exist, and ends by showing the province level.
        loadCityDataFromAssets(context)
    }

    private fun loadCityDataFromAssets(context: Context) {
        try {
            // 读取assets下的json文件
            val inputStream = context.assets.open("city.json")
            // The whole asset is read into one buffer sized by available() and decoded as UTF-8.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, Charsets.UTF_8)

            // 使用Gson解析
            val type = object : TypeToken<List<ProvinceBean>>() {}.type
            // The TypeToken keeps the List<ProvinceBean> element type for Gson at runtime.
            provinceList = GsonUtils.gson.fromJson(json, type)

            // 处理省份数据的拼音
            for (province in provinceList) {
                // 获取完整拼音（所有字符的拼音）
                val fullPinyin = Pinyin.toPinyin(province.name, "")

                // 设置正确的首字母，使用完整拼音
                province.pinyin = getCorrectPinyinFirstLetter(province.name, fullPinyin)

                // 调试输出，观察"重庆"的处理结果
                if (province.name.contains("重庆")) {
                    // Logging only; the data is unchanged.
                    LogUtils.e(
                        "省份调试: 名称=${province.name}, " +
                                "完整拼音=${fullPinyin}, " +
                                "修正后首字母=${province.pinyin}"
                    )
                }

                // 处理城市数据
                province.city?.forEach { city ->
                    val cityFullPinyin = Pinyin.toPinyin(city.name, "")
                    // Cities and counties get their letter by the same rule. A null area is
                    // skipped by the safe call.
                    city.pinyin = getCorrectPinyinFirstLetter(city.name, cityFullPinyin)

                    // 调试输出
                    if (city.name.contains("重庆")) {
                        LogUtils.e(
                            "城市调试: 名称=${city.name}, " +
                                    "完整拼音=${cityFullPinyin}, " +
                                    "修正后首字母=${city.pinyin}"
                        )
                    }

                    // 如果有区县数据，也处理它们
                    city.area?.forEach { area ->
                        val areaFullPinyin = Pinyin.toPinyin(area.name, "")
                        area.pinyin = getCorrectPinyinFirstLetter(area.name, areaFullPinyin)

                        // 调试输出
                        if (area.name.contains("重庆")) {
                            LogUtils.e(
                                "区县调试: 名称=${area.name}, " +
                                        "完整拼音=${areaFullPinyin}, " +
                                        "修正后首字母=${area.pinyin}"
                            )
                        }
                    }
                }
            }

            // 按拼音首字母排序省份列表
            provinceList = provinceList.sortedBy { it.pinyin }

            // 验证排序结果，特别是重庆的位置
            provinceList.forEachIndexed { index, province ->
                if (province.name.contains("重庆")) {
                    LogUtils.e("排序后重庆位置: 索引=$index, 名称=${province.name}, 拼音=${province.pinyin}")
                }
            }

            // 确保每个省份下的城市也按拼音排序
            for (province in provinceList) {
                // sortedBy is stable, so entries that share a first letter keep their JSON order.
                // A province whose city is null makes !! throw, and the catch then empties the
                // whole province list.
                province.city = province.city?.sortedBy { it.pinyin }!!.toMutableList()

                // 如果城市有区县数据，也排序区县
                province.city?.forEach { city ->
                    city.area = city.area?.sortedBy { it.pinyin }
                }
            }

            // 过滤获取热门省份
            val hotProvinces = provinceList.filter { hotProvinceNames.contains(it.name) }

            // hotProvinces keeps provinceList's letter order, not the order of hotProvinceNames. A
            // listed name absent from the data is simply left out.
            Log.d("HotProvince", "热门省份数量: ${hotProvinces.size}")

            // 验证热门省份中是否包含重庆及其拼音
            hotProvinces.forEach {
                if (it.name.contains("重庆")) {
                    LogUtils.e("热门省份重庆: 名称=${it.name}, 拼音=${it.pinyin}")
                }
            }

            // The grid is filled only on success; after a failure it stays empty.
            hotCityAdapter.setList(hotProvinces)

        } catch (e: Exception) {
            // Any failure, such as a missing asset, bad JSON or the null city list above, leaves
            // provinceList empty. showProvinceList still runs below and shows an empty list with
            // an empty letter bar.
            e.printStackTrace()
            // 处理异常情况
            provinceList = emptyList()
        }

        // 显示省份列表
        showProvinceList()
    }

        /**
         * The element type is judged by data[0] only. Province letters come from the stored
         * pinyin, while city and county letters are recomputed from names by the same rule, so
         * they match the stored ones. distinct keeps first-seen order, which is alphabetical
         * because each list was sorted: A,A,B,C,C gives [A,B,C]. Empty data yields no letters.
         */
        private fun setSlideBarData(data: List<Any>) {
        // 从数据中提取所有首字母并设置到SlideBar
        val letters = when {
            data.isNotEmpty() && data[0] is ProvinceBean -> {
                (data as List<ProvinceBean>).map { it.pinyin }.distinct()
            }

            data.isNotEmpty() && data[0] is CityBean -> {
                (data as List<CityBean>).map {
                    val fullPinyin = Pinyin.toPinyin(it.name, "")
                    getCorrectPinyinFirstLetter(it.name, fullPinyin)
                }.distinct()
            }

            data.isNotEmpty() && data[0] is CountyBean -> {
                (data as List<CountyBean>).map {
                    val fullPinyin = Pinyin.toPinyin(it.name, "")
                    getCorrectPinyinFirstLetter(it.name, fullPinyin)
                }.distinct()
            }

            else -> emptyList()
        }

        LogUtils.e("SlideBar字符列表: $letters")
        // The listener is replaced on each call, so it always captures the list currently shown.
        binding.slideView.setData(letters)

        // 设置索引变化监听器
        binding.slideView.setOnIndexChangedListener(SlideBar.OnIndexChangedListener({
            // The first callback hides the letter overlay; the second shows the touched letter and
            // scrolls.
            binding.tvCharacter.visibility = View.GONE
        }, { letter ->
            binding.tvCharacter.visibility = View.VISIBLE
            binding.tvCharacter.text = letter

            // 根据首字母滚动到对应位置
            val position = when {
                // The match is the first entry with that letter, which is where the letter's group
                // starts in the sorted list. No match gives -1 and no scroll.
                data.isNotEmpty() && data[0] is ProvinceBean -> {
                    (data as List<ProvinceBean>).indexOfFirst { it.pinyin == letter }
                }

                data.isNotEmpty() && data[0] is CityBean -> {
                    (data as List<CityBean>).indexOfFirst {
                        val fullPinyin = Pinyin.toPinyin(it.name, "")
                        getCorrectPinyinFirstLetter(it.name, fullPinyin) == letter
                    }
                }

                data.isNotEmpty() && data[0] is CountyBean -> {
                    (data as List<CountyBean>).indexOfFirst {
                        val fullPinyin = Pinyin.toPinyin(it.name, "")
                        getCorrectPinyinFirstLetter(it.name, fullPinyin) == letter
                    }
                }

                else -> -1
            }

            // 如果找到对应字符，滚动RecyclerView
            if (position != -1) {
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                // Offset 0 puts the matched entry at the top of the visible list.
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
        }))
    }

    private fun showCityList(province: ProvinceBean) {
        binding.recyclerView.adapter = cityAdapter
        // province.city must be non-null; the !! on the next line throws otherwise.
        cityAdapter.setList(province.city)
        setSlideBarData(province.city!!)
    }

    private fun showCountyList(city: CityBean) {
        // A null or empty area leaves the current list and letter bar unchanged.
        if (city.area.isNullOrEmpty()) {
            return
        }
        binding.recyclerView.adapter = countyAdapter
        countyAdapter.setList(city.area)
        setSlideBarData(city.area!!)
    }

    private fun showProvinceList() {
        // Called only from loadCityDataFromAssets, so the click handlers never return the list to
        // this level.
        binding.recyclerView.adapter = provinceAdapter
        provinceAdapter.setList(provinceList)
        setSlideBarData(provinceList)
    }

    private fun showProvinceView() {
        // Header for a province picked from the hot grid: the province label is shown and the city
        // label hidden, since selectedCity was just cleared.
        binding.llSelectedAddress.visibility = View.VISIBLE
        binding.tvSelectedProvince.visibility = View.VISIBLE
        binding.tvSelectedProvince.text = selectedProvince?.name
        binding.line.visibility = View.VISIBLE
        binding.tvSelectedCity.visibility = View.GONE
    }

}
