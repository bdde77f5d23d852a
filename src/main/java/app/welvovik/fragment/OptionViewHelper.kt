/*
 * Builds a card of AI-suggested replies from a JSON string, appends it to the bottom of a
 * chat-style LinearLayout and scrolls to it. Tapping an option passes its text to the addMyText
 * callback and sets the shared OptionRemoveModel status to 1. Every option card still observing
 * that LiveData then removes itself and unregisters its observer. Each call creates a new card,
 * adapter and observer, all tied to the given lifecycleOwner.
 */
package app.welvovik.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.OptionAdapter
import app.welvovik.bean.AiOptionsBean
import app.welvovik.presenter.OptionRemoveModel
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.GridItemDecoration
import com.hjq.shape.layout.ShapeRecyclerView

class OptionViewHelper(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val linearLayout: LinearLayout,
    private val nestedScrollView: NestedScrollView,
    private val optionRemoveModel:OptionRemoveModel,
    private val addMyText: (question: String) -> Unit
) {
    
    /**
     * 设置AI选项视图
     * @param content JSON格式的选项数据
     * @param onViewCreated 视图创建后的回调
     * @return 创建的选项视图
     */
    fun setupOptionView(content: String,onViewCreated: (View) -> Unit = {}): View {
        val viewOption = LayoutInflater.from(context).inflate(R.layout.item_ai_option, null)
        LogUtils.e("加载完成222==============================")
        // Status 2 marks options as on screen; the observer below acts only on 1, so this value
        // leaves cards in place.
        optionRemoveModel.setOptionsStatus(2)
        
        // 添加到线性布局
        linearLayout.addView(viewOption)
        
        // Posted so the scroll runs after the newly added view has been laid out and the content
        // height includes it.
        nestedScrollView.post { nestedScrollView.fullScroll(View.FOCUS_DOWN) }
        
        // 解析选项数据
        val aiOptionsBean = GsonUtils.fromJson(content, AiOptionsBean::class.java)
        
        // 设置RecyclerView
        val recyclerViewQuestions = viewOption.findViewById<ShapeRecyclerView>(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(context)
        recyclerViewQuestions.layoutManager = layoutManager
        layoutManager.isSmoothScrollbarEnabled = false
        layoutManager.isAutoMeasureEnabled = false
        
        val questionAdapter = OptionAdapter()
        recyclerViewQuestions.addItemDecoration(GridItemDecoration(10))
        recyclerViewQuestions.adapter = questionAdapter
        
        // If the JSON cannot be parsed or has no options, the card is still added and shown with
        // an empty list.
        aiOptionsBean?.data?.options?.let {
            questionAdapter.setList(it)
        }
        
        // 设置点击事件
        questionAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            optionRemoveModel.setOptionsStatus(1)
            // Disabling the tapped row keeps a second tap on it from sending the same text again.
            view.isEnabled = false
            val string = questionAdapter.data[i]
            LogUtils.e("选择问题:$string")
            addMyText.invoke(string)
        }
        
        // 监听选项状态变化，自动移除视图
        optionRemoveModel.optionStatusLiveData.observe(lifecycleOwner, object : Observer<Int?> {
            // An anonymous object rather than a lambda, so removeObserver(this) can name exactly
            // this observer.
            override fun onChanged(value: Int?) {
                if (value == 1) {
                    // Status 1 removes this option view, and the observer then removes itself so
                    // observers do not pile up across option views.
                    ViewHelper.safeRemoveView(linearLayout, viewOption)
                    optionRemoveModel.optionStatusLiveData.removeObserver(this)
                }
            }
        })
        
        // 调用回调
        onViewCreated(viewOption)
        
        return viewOption
    }
}
