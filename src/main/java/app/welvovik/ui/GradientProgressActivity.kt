/*
 * Shows six gradient round progress views, each given a start value and a colour pair, with
 * buttons that start, stop or randomize their animations. initView makes the toolbar the action
 * bar with an up arrow and then configures the six views, while initListen wires the three
 * buttons. The progress view's setters return the view itself, so calls are chained and can end in
 * startAnimation. The toolbar's up arrow finishes the activity.
 */
package app.welvovik.ui

import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityGradientProgressBinding
import app.welvovik.widget.GradientRoundProgressView
import kotlin.random.Random

class GradientProgressActivity : BaseBindingActivity<ActivityGradientProgressBinding, BasePresenter>() {
    override fun getTrackPageName(): String {
        return "GradientProgressActivity"
    }
    /**
     * Assigned only in initProgressViews. The click handlers read these lateinit fields, so a
     * click handled before that method ran would throw UninitializedPropertyAccessException.
     */
    private lateinit var progressView1: GradientRoundProgressView
    private lateinit var progressView2: GradientRoundProgressView
    private lateinit var progressView3: GradientRoundProgressView
    private lateinit var progressView4: GradientRoundProgressView
    private lateinit var progressView5: GradientRoundProgressView
    private lateinit var progressView6: GradientRoundProgressView
    override fun initView() {
        val toolBar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolBar)

        // 获取 ActionBar 并启用返回按钮
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        initProgressViews()
    }

    override fun initData() {
    }


    override fun initListen() {
        initClickListeners()
    }

    /**
     * Each view gets a progress value and a start and end colour as hex strings. Views 2 and 4
     * also change the stroke width and dot radius, while the others keep the view's defaults.
     */
    private fun initProgressViews() {
        // 初始化各个进度条
        progressView1 = findViewById(R.id.progressView1)
        progressView1.setProgress(70f)
            .setGradientColors("#1E64FF", "#00BEFD")

        progressView2 = findViewById(R.id.progressView2)
        progressView2.setProgress(50f)
            .setProgressWidth(12f)
            .setGradientColors("#1E64FF", "#00BEFD")

        progressView3 = findViewById(R.id.progressView3)
        progressView3.setProgress(80f)
            .setGradientColors("#FF6B6B", "#4ECDC4")

        progressView4 = findViewById(R.id.progressView4)
        progressView4.setProgress(60f)
            .setDotRadius(6f)
            .setGradientColors("#1E64FF", "#00BEFD")

        progressView5 = findViewById(R.id.progressView5)
        progressView5.setProgress(30f)
            .setGradientColors("#1E64FF", "#00BEFD")

        progressView6 = findViewById(R.id.progressView6)
        progressView6.setProgress(6f)
            .setGradientColors("#1E64FF", "#00BEFD")
    }

    private fun initClickListeners() {
        findViewById<Button>(R.id.btnStart).setOnClickListener {
            progressView1.startAnimation()
            progressView2.startAnimation()
            progressView3.startAnimation()
            progressView4.startAnimation()
            progressView5.startAnimation()
            progressView6.startAnimation()
        }

        findViewById<Button>(R.id.btnStop).setOnClickListener {
            progressView1.stopAnimation()
            progressView2.stopAnimation()
            progressView3.stopAnimation()
            progressView4.stopAnimation()
            progressView5.stopAnimation()
            progressView6.stopAnimation()
        }

        findViewById<Button>(R.id.btnChangeProgress).setOnClickListener {
            // Random.nextFloat returns a value in [0, 1), so each target lies in [0, 100); for
            // example, 0.42 gives 42f.
            val random1 = Random.nextFloat() * 100f
            val random2 = Random.nextFloat() * 100f
            val random3 = Random.nextFloat() * 100f
            val random4 = Random.nextFloat() * 100f
            val random5 = Random.nextFloat() * 100f
            val random6 = Random.nextFloat() * 100f

            // Each view takes its new value and restarts its animation at once, so the six views
            // can end at different points.
            progressView1.setProgress(random1).startAnimation()
            progressView2.setProgress(random2).startAnimation()
            progressView3.setProgress(random3).startAnimation()
            progressView4.setProgress(random4).startAnimation()
            progressView5.setProgress(random5).startAnimation()
            progressView6.setProgress(random6).startAnimation()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow finishes the page and returns true to mark the event handled; any other
            // item falls through to the superclass.
            android.R.id.home -> {
                // 关闭当前页面并返回上一级页面
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
