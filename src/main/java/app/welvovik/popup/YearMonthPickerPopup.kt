/*
 * Shows a screen-wide popup where the user steps between years and taps one of twelve months, then
 * passes that year and month to callback and closes. onCreate turns the optional data into
 * allYears and yearMonthsMap and starts on the largest parsed year, and only then builds the views
 * and draws the header and grid. currentYear and selectedMonth are shared state: the arrow clicks
 * and the month click change them and then redraw.
 */
package app.welvovik.popup

import android.content.Context
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.welvovik.R
import app.welvovik.adapter.MonthButtonAdapter
import app.welvovik.adapter.MonthItem
import app.welvovik.bean.AvailableMonthsBean
import app.welvovik.utils.ScreenUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener

import com.lxj.xpopup.core.PositionPopupView

import java.util.Calendar

/**
 * With null data nothing is parsed, so both arrows end up disabled and every month gets hasData
 * false.
 */
class YearMonthPickerPopup(
    context: Context,
    private val availableMonthsData: AvailableMonthsBean.Data?,
    private val callback: (year: Int, month: Int) -> Unit
) : PositionPopupView(context) {

    // 当前年份（初始化为最大年份，如果没有数据则为当前年份）
    private var currentYear = Calendar.getInstance().get(Calendar.YEAR)

    // 选中的月份
    private var selectedMonth = -1

    // 存储所有可用的年份集合
    private val allYears = mutableSetOf<Int>()

    // 存储每个年份对应的可用月份列表
    private val yearMonthsMap = mutableMapOf<Int, Set<Int>>()

    /**
     * Assigned in initViews; updateMonthGrid reads it, so calling that first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var monthAdapter: MonthButtonAdapter

    override fun getImplLayoutId(): Int = R.layout.popup_year_month_picker

    override fun getPopupWidth(): Int = ScreenUtils.getScreenWidth(context)

    override fun onCreate() {
        super.onCreate()
        // 解析传入的数据
        parseAvailableMonthsData()
        // 如果有年份数据，选择最大的年份
        if (allYears.isNotEmpty()) {
            // allYears is non-empty here, so the fallback never applies; years {2023, 2025} give
            // 2025 whatever the calendar year is.
            currentYear = allYears.maxOrNull() ?: currentYear
        }
        // 如果当前显示的年份是今年，则选中当前月
        checkAndSelectCurrentMonth()


        // Must run before the two update calls, which need monthAdapter to be assigned.
        initViews()

        updateYearDisplay()
        updateMonthGrid()
    }

    /**
     * 检查并选中当前月
     */
    private fun checkAndSelectCurrentMonth() {
        val currentCalendar = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so adding 1 gives the 1..12 range used by MonthItem; March
        // is 2 and becomes 3.
        val currentMonth = currentCalendar.get(Calendar.MONTH) + 1

        if(currentCalendar.get(Calendar.YEAR)==currentYear){
            selectedMonth = currentMonth
        }else{
            // -1 matches none of 1..12, so no cell is highlighted in any other year.
            selectedMonth = -1
        }
    }

    private fun initViews() {
        val tvYear = findViewById<CustomTextView>(R.id.tv_year)
        val ivLastYear = findViewById<ImageView>(R.id.iv_last_year)
        val ivNextYear = findViewById<ImageView>(R.id.iv_next_year)
        val monthsRecycler = findViewById<RecyclerView>(R.id.recycler_months)

        // 设置初始年份
        tvYear.text = "${currentYear}年"

        // 上一年按钮
        ivLastYear.setDebounceClickListener {
            // Steps exactly one year, even into a year with no data: with years {2022, 2025} and
            // 2025 shown, this goes to 2024, whose grid has no month with data, while the arrow
            // stays enabled because 2022 is still earlier.
            currentYear = currentYear-1
            checkAndSelectCurrentMonth()
            updateYearDisplay()
            updateMonthGrid()
        }

        // 下一年按钮
        ivNextYear.setDebounceClickListener {
            currentYear = currentYear+1
            checkAndSelectCurrentMonth()
            updateYearDisplay()
            updateMonthGrid()
        }

        // 设置月份网格
        monthsRecycler.layoutManager = GridLayoutManager(context, 4)
        monthsRecycler.addItemDecoration(GridItemDecoration(10.getDp()))

        // On a tap the grid is redrawn with the new selection, the callback gets currentYear and
        // the tapped month, and the popup closes.
        monthAdapter = MonthButtonAdapter { month ->
            selectedMonth = month
            updateMonthGrid()
            // 选中后直接回调并关闭弹窗
            callback(currentYear, month)
            dismiss()
        }

        monthsRecycler.adapter = monthAdapter
    }

    /**
     * 解析传入的可用月份数据
     */
    private fun parseAvailableMonthsData() {
        // Items whose year is null or not an integer are skipped; a null months list still records
        // the year with an empty set, and a repeated year keeps the last item's months.
        availableMonthsData?.items?.forEach { item ->
            // 转换年份字符串为整数
            val yearInt = item.year?.toIntOrNull() ?: return@forEach
            // 提取该年份的可用月份
            val monthsSet = item.months?.toSet() ?: emptySet()

            // 记录所有年份
            allYears.add(yearInt)
            // 记录该年份的月份列表
            yearMonthsMap[yearInt] = monthsSet
        }
    }

    /**
     * Always builds all twelve months; a year absent from yearMonthsMap gives every item hasData
     * false.
     */
    private fun updateMonthGrid() {
        // 获取当前年份的可用月份
        val availableMonths = yearMonthsMap[currentYear] ?: emptySet()

        val months = (1..12).map { month ->
            MonthItem(
                month = month,
                hasData = availableMonths.contains(month), // 基于可用月份设置enabled状态
                isSelected = month == selectedMonth
            )
        }
        monthAdapter.setList(months)
    }

    private fun updateYearDisplay() {
        val tvYear = findViewById<CustomTextView>(R.id.tv_year)
        val ivLastYear = findViewById<ImageView>(R.id.iv_last_year)
        val ivNextYear = findViewById<ImageView>(R.id.iv_next_year)


        // 更新年份显示
        tvYear.text = "${currentYear}年"

        // 检查是否还有上一年
        if (allYears.any { it < currentYear }) {
            ivLastYear.setImageResource(R.drawable.last_year_y)
            ivLastYear.isEnabled= true
            ivLastYear.alpha = 1f
        } else {
            // No parsed year is earlier than currentYear, so the arrow gets the dimmed drawable,
            // is disabled and is drawn at half opacity.
            ivLastYear.setImageResource(R.drawable.last_year_n)
            ivLastYear.isEnabled= false
            ivLastYear.alpha = 0.5f
        }

        // 检查是否还有下一年
        if (allYears.any { it > currentYear }) {
            ivNextYear.setImageResource(R.drawable.next_year_y)
            ivNextYear.isEnabled = true
            ivNextYear.alpha = 1f
        } else {
            // Same rule upward: with years {2023, 2025} and 2025 shown, no year is greater, so the
            // next arrow is dimmed.
            ivNextYear.setImageResource(R.drawable.next_year_n)
            ivNextYear.isEnabled = false
            ivNextYear.alpha = 0.5f
        }


    }
}
