/*
 * A demo screen that drives a LineChartView from three buttons. One button replaces the data with
 * random values, one toggles highlighting and switches the axis text size to match, and one
 * replays the entrance animation. initView wires the buttons and then calls initChart, which only
 * writes log lines.
 */
package app.welvovik.ui

import android.graphics.Color
import android.widget.Toast
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityLineChartDemoBinding
import app.welvovik.utils.LogUtils
import app.welvovik.widget.LineChartView

class LineChartDemoActivity : BaseBindingActivity<ActivityLineChartDemoBinding, BasePresenter>() {

    private fun initChart() {
        LogUtils.e("测试设置X轴文字间距为50dp")
        LogUtils.e("强制刷新图表")
        LogUtils.e("折线图初始化完成")
    }

    private fun refreshChart() {
        // 生成模拟数据
        val series = listOf(
            LineChartView.DataSeries(
                points = (0..6).map {
                    // Each tap builds two series of seven points, x from 0 to 6. The y values are
                    // drawn at random from the inclusive ranges 10..50 and 15..45, so the chart
                    // changes every time.
                    LineChartView.DataPoint(
                        x = it,
                        y = (10..50).random()
                    )
                },
                color = Color.parseColor("#4A90E2"),
                name = "蓝色系列"
            ),
            LineChartView.DataSeries(
                points = (0..6).map {
                    LineChartView.DataPoint(
                        x = it,
                        y = (15..45).random()
                    )
                },
                color = Color.parseColor("#F5A623"),
                name = "橙色系列"
            )
        )

        // 应用数据
        binding.lineChartView.setData(series)
        Toast.makeText(this, "数据已刷新", Toast.LENGTH_SHORT).show()
    }

    private fun toggleHighlight() {
        // The toast wording uses the negated old value, which is the state just set.
        val current = binding.lineChartView.isHighlightEnabled
        binding.lineChartView.isHighlightEnabled = !current
        Toast.makeText(
            this,
            "高亮功能已${if (!current) "启用" else "禁用"}",
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun getTrackPageName(): String = "折线图演示页"

    override fun initData() {

    }

    override fun initListen() {

    }

    override fun initView() {
        binding.btnRefresh.setOnClickListener {
            refreshChart()
        }
        binding.btnToggleHighlight.setOnClickListener {
            // toggleHighlight runs first, so the size chosen below follows the new state: 12sp
            // when highlighting is on, 16sp when it is off. Both axes get the same grey.
            toggleHighlight()
            // 根据高亮状态切换文字大小
            val textSizeSp = if (binding.lineChartView.isHighlightEnabled) 12f else 16f
            val textColor = Color.parseColor("#999999")

            binding.lineChartView.setXAxisTextStyle(textColor, textSizeSp)
            binding.lineChartView.setYAxisTextStyle(textColor, textSizeSp)

            // 记录日志
            LogUtils.e("切换文字大小到: $textSizeSp" + "sp")
        }
        binding.btnAnimate.setOnClickListener {
            // Replays the chart's entrance animation on each tap without changing its data.
            binding.lineChartView.animateIn()
        }

        // 初始化图表
        initChart()
    }

}
