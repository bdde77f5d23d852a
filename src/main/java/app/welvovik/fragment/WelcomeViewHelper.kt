/*
 * Sets up the welcome panel: a vertical list of suggested questions, a change control, and
 * handling for question taps. Tapping change spins the icon and calls change(). change() also runs
 * once during setup. Tapping a question passes its text to addMyText.
 */
package app.welvovik.fragment

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.welvovik.R
import app.welvovik.adapter.IntelligentAgentWelcomeAdapter
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.LinearItemDecoration
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener

class WelcomeViewHelper(
    private val context: Context,
    private val welcomeView: View,
    private val agentOptionAdapter: IntelligentAgentWelcomeAdapter,
    private val addMyText: (String) -> Unit,
    private val change: () -> Unit
) {

    fun setupWelcomeView() {

        LogUtils.e("WELCOME==================")
        val recyclerView = welcomeView.findViewById<RecyclerView>(R.id.optionRecyclerView)
        val tvChange = welcomeView.findViewById<CustomTextView>(R.id.tv_change)
        val ivChange = welcomeView.findViewById<ImageView>(R.id.iv_change)
        // The layout manager and adapter are set again on every call; only the item decoration is
        // guarded.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = agentOptionAdapter


        // 防止叠加
        if (recyclerView.itemDecorationCount == 0) {
            // The count check keeps repeated setup calls from stacking the getDp(12) spacing
            // between items.
            recyclerView.addItemDecoration(LinearItemDecoration(getDp(12), true))
        }

        // The animation is loaded once per setup and reused by every tap.
        val rotationAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_animation)

        tvChange.setDebounceClickListener {
            ivChange.startAnimation(rotationAnimation)
            change()
        }

        // change() runs once here without the animation, so it takes effect at setup before any
        // tap.
        change()

        agentOptionAdapter.setOnItemClickListener { _, _, position ->
            LogUtils.e("点击欢迎页问题")
            // The position indexes the adapter's data, and that item is passed on as the question
            // text.
            val question = agentOptionAdapter.data[position]
            LogUtils.e("选择问题:$question")
            // 添加用户的文字
            addMyText(question)

        }

    }
}
