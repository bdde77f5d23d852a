/*
 * Shows an alphabetical city list grouped by the first character of each name's pinyin, with a
 * header row before each group. The grouping and the flat display list are built once at
 * construction from cityList, so later changes to that list are not shown. The flat list mixes
 * String headers and CityBean rows, and view type, holder creation and binding all branch on that
 * element type. getAllGroupLetters and getGroupStartPosition expose the letters and header offsets
 * for a side index.
 */
package app.welvovik.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.welvovik.R
import app.welvovik.bean.CityBean
import com.github.promeg.pinyinhelper.Pinyin

class CityListAdapter(
    private val cityList: List<CityBean>,
    private val onItemClick: (CityBean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 按首字母分组
    private val groupedCities: List<Pair<String, List<CityBean>>> = cityList.groupBy {
        // The key is the first character of the name's pinyin, joined with no separator.
        // toSortedMap then orders the keys by natural String order.
        Pinyin.toPinyin(it.name, "").take(1)
    }.toSortedMap() // 对Map按Key排序
        .map { (letter, cities) ->
            letter to cities.sortedBy { Pinyin.toPinyin(it.name, "") }
        }

    // 构建显示数据：包含分组标题和城市实体
    private val displayList: List<Any> = buildDisplayList()

    /**
     * For example, groups A:[a1, a2] and B:[b1] flatten to [A, a1, a2, B, b1].
     */
    private fun buildDisplayList(): List<Any> {
        val list = mutableListOf<Any>()
        groupedCities.forEach { (letter, cities) ->
            list.add(letter)
            list.addAll(cities)
        }
        return list
    }

    // 获取所有分组首字母（用于侧边导航）
    fun getAllGroupLetters(): List<String> = groupedCities.map { it.first }

    // 获取分组第一个城市的位置（用于滚动定位）
    fun getGroupStartPosition(letter: String): Int? {
        // Returns the index of the group's header row. With A holding 2 cities and B 1, letter B
        // gives 0 + 2 + 1 = 3. A letter not in the list gives null.
        var position = 0
        groupedCities.forEach { (currentLetter, cities) ->
            if (currentLetter == letter) return position
            // Skipping a group advances past its header and all its cities.
            position += cities.size + 1 // 分组标题占一个位置
        }
        return null
    }

    override fun getItemCount(): Int = displayList.size

    /**
     * The returned 0 and 1 must match the branches in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // 0 为标题类型，1 为城市类型
        return if (displayList[position] is String) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> GroupTitleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_city_group_title, parent, false)
            )
            else -> CityViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_city, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GroupTitleViewHolder -> {
                val letter = displayList[position] as String
                holder.title.text = letter
            }

            is CityViewHolder -> {
                val city = displayList[position] as CityBean
                holder.cityName.text = city.name
                // The listener is set again on each bind, so a recycled row reports the city it
                // now shows.
                holder.itemView.setOnClickListener { onItemClick(city) }
            }
        }
    }

    // ViewHolder类
    class GroupTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvGroupTitle)
    }

    class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cityName: TextView = itemView.findViewById(R.id.tvCityName)
    }
}
