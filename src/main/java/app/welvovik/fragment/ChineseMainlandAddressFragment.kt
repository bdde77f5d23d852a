/*
 * Shows a three-level Chinese mainland address picker. It reads a province, city and county tree
 * from the city.json asset. The user then steps from province to city to county in one
 * RecyclerView, whose adapter is swapped at each level. Provinces are sorted by the first letter
 * of their pinyin, and the hot provinces sit in a five-column grid that jumps straight to the city
 * level. selectedProvince and selectedCity hold the path chosen so far and feed both the click
 * handlers and the address bar; picking a county writes its name and pops the back stack.
 */
package app.welvovik.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.adapter.CityAdapter
import app.welvovik.adapter.CountyAdapter
import app.welvovik.adapter.HotCityAdapter
import app.welvovik.adapter.ProvinceAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.bean.CityBean
import app.welvovik.bean.CountyBean
import app.welvovik.bean.ProvinceBean
import app.welvovik.databinding.FragmentChineseMainlandBinding
import app.welvovik.utils.GsonUtils
import app.welvovik.widget.AddressItemDecoration
import app.welvovik.widget.SlideBar
import com.github.promeg.pinyinhelper.Pinyin
import com.google.gson.reflect.TypeToken

class ChineseMainlandAddressFragment : BaseBindingFragment<FragmentChineseMainlandBinding, BasePresenter>() {
    /**
     * Read lazily from the "type" argument that newInstance puts in the bundle; it is null when
     * the fragment has no arguments.
     */
    private val type by lazy {
        arguments?.getInt("type")
    }
    /**
     * Holds the provinces sorted by pinyin initial, and stays empty if loading fails; the province
     * click handler indexes into this list, so it must match what provinceAdapter shows.
     */
    private var provinceList: List<ProvinceBean> = emptyList()
    /**
     * Set by a province or hot-province click and read by the city click handler to find the
     * tapped city.
     */
    private var selectedProvince: ProvinceBean? = null
    private var selectedCity: CityBean? = null
    private val provinceAdapter by lazy {
        ProvinceAdapter()
    }
    private val cityAdapter by lazy {
        CityAdapter()
    }
    private val countyAdapter by lazy {
        CountyAdapter()
    }
    // 热门省份适配器
    private val hotCityAdapter by lazy {
        HotCityAdapter()
    }
    // 指定热门省份
    private val hotProvinceNames = listOf("北京市", "上海市", "广东省", "浙江省",
        "江苏省", "四川省", "重庆市", "湖北省", "山东省", "福建省")

    override fun initData() {
        loadCityDataFromAssets(requireContext())
        showProvinceList()
    }

    private fun loadCityDataFromAssets(context: Context) {
        try {
            val inputStream = context.assets.open("city.json")
            // Reads the whole asset in one call, using available() as the buffer size.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, Charsets.UTF_8)
            val type = object : TypeToken<List<ProvinceBean>>() {}.type
            val list: List<ProvinceBean> = GsonUtils.gson.fromJson(json, type)
            //处理字母排序
            list.forEach {
                // Keeps the first letter of the name's pinyin, uppercased, for example "北京市" gives
                // "B". An empty name throws here, and the catch below then leaves provinceList
                // empty.
                it.pinyin = Pinyin.toPinyin(it.name, "").substring(0,1).uppercase()
            }
            // The sort keys on the initial only, so the letters shown by setSlideBarData for
            // provinces come out in ascending order.
            provinceList = list.sortedBy { it.pinyin }


            // 筛选热门省份数据并设置适配器
            val hotProvinces = provinceList
                .filter { hotProvinceNames.contains(it.name) }
            Log.d("HotProvince", "热门省份数量: ${hotProvinces.size}")
            // The hot list is filtered from the sorted list, so the grid follows pinyin order, not
            // the order of hotProvinceNames.
            hotCityAdapter.setList(hotProvinces)

        } catch (e: Exception) {
            e.printStackTrace()
            provinceList = emptyList()
        }
    }

    /**
     * Chooses how to get initials from the type of the first element. For provinces it reuses the
     * stored pinyin; for cities and counties it works it out again from the name. Letters keep the
     * order of first appearance.
     */
    private fun setSlideBarData(data: List<*>) {
        val letters = when {
            data.isNotEmpty() && data[0] is ProvinceBean -> {
                (data as List<ProvinceBean>).map { it.pinyin }.distinct()
            }
            data.isNotEmpty() && data[0] is CityBean -> {
                (data as List<CityBean>).map {
                    Pinyin.toPinyin(it.name, "").substring(0,1).uppercase()
                }.distinct()
            }
            data.isNotEmpty() && data[0] is CountyBean -> {
                (data as List<CountyBean>).map {
                    Pinyin.toPinyin(it.name, "").substring(0,1).uppercase()
                }.distinct()
            }
            else -> emptyList()
        }

        binding.slideView.setData(letters)
        // The first callback hides the overlay letter. The second shows the touched letter and
        // scrolls to the first entry with that initial, placing it at the top. An empty list gives
        // position -1, so no scroll happens.
        binding.slideView.setOnIndexChangedListener(SlideBar.OnIndexChangedListener({
            binding.tvCharacter.isVisible = false
        }) { index ->
            binding.tvCharacter.isVisible = true
            binding.tvCharacter.text = index

            val position = when {
                data.isNotEmpty() && data[0] is ProvinceBean -> {
                    (data as List<ProvinceBean>).indexOfFirst { it.pinyin == index }
                }
                data.isNotEmpty() && data[0] is CityBean -> {
                    (data as List<CityBean>).indexOfFirst {
                        Pinyin.toPinyin(it.name, "").substring(0,1).uppercase() == index
                    }
                }
                data.isNotEmpty() && data[0] is CountyBean -> {
                    (data as List<CountyBean>).indexOfFirst {
                        Pinyin.toPinyin(it.name, "").substring(0,1).uppercase() == index
                    }
                }
                else -> -1
            }

            if (position != -1) {
                (binding.recyclerView.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(position, 0)
            }
        })
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = provinceAdapter
        // The position maps into provinceList because provinceAdapter was given that same list.
        provinceAdapter.setOnItemClickListener { _, _, position ->
            val item = provinceList[position]
            selectedProvince = item
            showCityList(item)
        }
        // Reads the city from selectedProvince, which showCityList was called with.
        cityAdapter.setOnItemClickListener { _, _, position ->
            val city = selectedProvince?.city?.get(position)
            selectedCity = city
            showCountyList(city!!)
        }
        // Sets the county label directly, after updateSelectedAddressBar, which would reset it,
        // and then leaves the picker.
        countyAdapter.setOnItemClickListener { _, _, position ->
            val area = selectedCity?.area?.get(position)
            binding.tvSelectedCounty.text = area?.name ?: "区县"
            requireActivity().supportFragmentManager.popBackStack()
        }
        // The count check stops repeated calls from stacking more than one decoration on the list.
        if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(AddressItemDecoration(requireContext()))
        // 初始化热门省份RecyclerView
        binding.rvHotCity.layoutManager = GridLayoutManager(context, 5)
        binding.rvHotCity.adapter = hotCityAdapter
        // Clears selectedCity so the address bar shows only the chosen province.
        hotCityAdapter.setOnItemClickListener { _, _, position ->
            val item = hotCityAdapter.data[position]
            selectedProvince = item
            selectedCity = null
            updateSelectedAddressBar()
            showCityList(item)
        }
    }

    /**
     * Each show method swaps the adapter, rebuilds the letter index and refreshes the bar; only
     * the city level shows tabLay.
     */
    private fun showProvinceList() {
        binding.recyclerView.adapter = provinceAdapter
        provinceAdapter.setList(provinceList)
        setSlideBarData(provinceList)
        if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(AddressItemDecoration(requireContext()))
        updateSelectedAddressBar()
        binding.tabLay.isVisible = false
    }

    private fun showCityList(province: ProvinceBean) {
        binding.recyclerView.adapter = cityAdapter
        cityAdapter.setList(province.city)
        setSlideBarData(province.city)
        if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(AddressItemDecoration(requireContext()))
        updateSelectedAddressBar()
        binding.tabLay.isVisible = true
    }

    private fun showCountyList(city: CityBean) {
        binding.recyclerView.adapter = countyAdapter
        countyAdapter.setList(city.area)
        // area is asserted non-null here, so a city with no area list throws.
        setSlideBarData(city.area!!.toList())
        if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(AddressItemDecoration(requireContext()))
        updateSelectedAddressBar()
        binding.tabLay.isVisible = false
    }

    private fun updateSelectedAddressBar() {
        binding.tvSelectedProvince.text = selectedProvince?.name ?: "省份"
        binding.tvSelectedCity.text = selectedCity?.name ?: "城市"
        // Always resets to the placeholder; only the county click handler writes a real county
        // name.
        binding.tvSelectedCounty.text = "区县" // 选择区县后更新
    }

    override fun initListen() {
    }

    companion object {
        /**
         * Passes type through the arguments bundle so the value is kept when the fragment is
         * recreated.
         */
        fun newInstance(type: Int): ChineseMainlandAddressFragment {
            val fragment = ChineseMainlandAddressFragment()
            val args = Bundle().apply {
                putInt("type", type)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
