/*
 * Shows one pet type's breeds as a letter-indexed list with a side slide bar, plus a four-column
 * grid of title items, and publishes a SelectPetEvent when either is tapped. initView takes the
 * cached category JSON for the type or, if that string is empty, fetches it with the pets_type and
 * is_sort query parameters. setData then parses the JSON, tags and sorts the breeds, fills both
 * adapters and the slide bar, and caches the raw response. initListen clears the grid highlight
 * whenever an event arrives for a different pet type.
 */
package app.welvovik.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.adapter.PetTitleAdapter
import app.welvovik.adapter.SelectPetAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.PetBean
import app.welvovik.bean.PetInfoBean
import app.welvovik.bean.SelectPetEvent
import app.welvovik.databinding.FragmentSelectPetBinding
import app.welvovik.popup.CityItemDecoration
import app.welvovik.utils.EventBus
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.SlideBar
import com.github.promeg.pinyinhelper.Pinyin
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindToLifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectPetFragment: BaseBindingFragment<FragmentSelectPetBinding, BasePresenter>() {
    private val petType by lazy { arguments?.getString("pet_type") }
    private val adapter by lazy { SelectPetAdapter() }
    private val petTitleAdapter by lazy { PetTitleAdapter() }

    companion object {
        fun newInstance(petType:String): SelectPetFragment {
            val fragment=SelectPetFragment()
            val bundle=Bundle()
            bundle.putString("pet_type",petType)
            fragment.arguments=bundle
            return fragment
        }
    }
    override fun initView() {
        binding.recyclerView.layoutManager=LinearLayoutManager(context)
        binding.recyclerView.adapter=adapter
        // Any petType other than "cat" reads the dog cache. An empty cached string means nothing
        // was stored yet, so the list is fetched from the network.
        if (petType == "cat") {
            LogUtils.e("SharedPreferencesUtils.getCatCategory().isEmpty():${SharedPreferencesUtils.catCategory.isEmpty()}")
            if (SharedPreferencesUtils.catCategory.isEmpty()){
                petInfo()
            }else{
                setData(SharedPreferencesUtils.catCategory)
            }
        } else {
            LogUtils.e("SharedPreferencesUtils.getCatCategory().isEmpty():${SharedPreferencesUtils.catCategory.isEmpty()}")
            if (SharedPreferencesUtils.dogCategory.isEmpty()) {
                petInfo()
            } else {
                setData(SharedPreferencesUtils.dogCategory)
            }
        }
        adapter.setOnItemClickListener { _, _, i ->
            EventBus.publishEvent(SelectPetEvent(adapter.data[i].petName,petType!!))
        }
    }
    private fun petInfo(){
        LogUtils.e("get petInfo=========")
        CoroutineScope(Dispatchers.Main).launch {
            val map= mapOf("pets_type" to petType.toString(),"is_sort" to "1" )
            val result= OkhttpUtils().get(Url.pet_info,map)
            result.onFailure {
                LogUtils.e("获取失败: ${it.message}")
            }.onSuccess {
                // The coroutine scope is not tied to the fragment, so a response that arrives
                // after the view is gone is dropped instead of touching the binding.
                if (isAdded && view != null) setData(it)
            }
        }
    }
    private fun setData(result:String) {
        val bean =
            GsonUtils.fromJson(result, PetInfoBean::class.java)
        // If the JSON cannot be parsed or isSuccess is false, nothing is shown and nothing is
        // cached.
        if (bean!=null&&bean.isSuccess){
            val list = mutableListOf<PetBean>()
            bean.data?.result?.forEach {

                list.add(PetBean("",it!!,0))
            }


            list.forEach {
                // Each breed's index letter is the uppercased first character of the pinyin of its
                // name's first character. For example, a name starting with 狗 yields GOU and
                // therefore G. A name must be non-empty for [0] to work.
                it.character=Pinyin.toPinyin(it.petName[0].toString(),"")[0].uppercase()
                LogUtils.e("it.character:${it.character}")
            }
            // sortBy is stable, so breeds that share an initial keep the order in which the server
            // returned them.
            if (list.size>1) list.sortBy { it.character }
            adapter.setData(list)
            setSlideBarData(list)
            binding.recyclerView.addItemDecoration(
                CityItemDecoration(requireContext())
            )
            petTitleAdapter.setList(bean.data.title_image_info)
            if (petType=="cat"){
                // Only successful responses are cached, so the next initView for this type skips
                // the request.
                SharedPreferencesUtils.putCatCategory(result)
            }
            if (petType=="dog"){
                SharedPreferencesUtils.putDogCategory(result)
            }
        }
    }
    private fun setSlideBarData(data:List<PetBean>){
        // distinct keeps first-seen order. Because the list is already sorted, the bar's letters
        // come out in alphabetical order.
        val list= data.map { it.character }.distinct()
        binding.slideView.setData(list)
        // The first callback hides the floating letter. The second shows the touched letter and
        // scrolls so that the first breed with that initial sits at the top.
        binding.slideView.setOnIndexChangedListener(SlideBar.OnIndexChangedListener({
            binding.tvCharacter.visibility = View.GONE
        }) { letter ->
            binding.tvCharacter.visibility = View.VISIBLE
            binding.tvCharacter.text = letter
            // jump to the first pet whose initial matches the touched letter
            val p = data.indexOfFirst { it.character == letter }
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(p, 0)
        })
    }

    override fun initListen() {
        EventBus.getFlowable(SelectPetEvent::class.java).bindToLifecycle(this).observeOn(
            AndroidSchedulers.mainThread()).subscribe {
                // An event from the other pet type resets this grid's selection to -1. As a
                // result, only the grid for the type chosen last keeps a highlight.
                if (it.petType!=petType){
                    petTitleAdapter.setCurrentPosition(-1)
                }
        }
    }

    override fun initData() {
        binding.gridView.layoutManager=GridLayoutManager(context,4)
        binding.gridView.adapter=petTitleAdapter
        binding.gridView.addItemDecoration(GridItemDecoration(16))
        petTitleAdapter.setOnItemClickListener { _, _, i ->
            val name=petTitleAdapter.data[i].fullName!!
            EventBus.publishEvent(SelectPetEvent( name,petType!!))
            petTitleAdapter.setCurrentPosition(i)
        }
    }

}
