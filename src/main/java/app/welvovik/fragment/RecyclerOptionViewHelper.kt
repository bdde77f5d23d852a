/*
 * Builds an AI suggestion card by inflating it, appending it to the message list and filling a
 * vertical list with option strings parsed from JSON. A status LiveData on OptionRemoveModel links
 * the steps. The helper sets status 2 when the card appears. A tap sets status 1 and sends the
 * chosen text through addMyText. An observer removes the card once it sees 1. The card is passed
 * to onViewCreated and then returned.
 */
package app.welvovik.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.OptionAdapter
import app.welvovik.bean.AiOptionsBean
import app.welvovik.presenter.OptionRemoveModel
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.RecyclerAutoScrollHelper
import app.welvovik.widget.GridItemDecoration
import com.hjq.shape.layout.ShapeRecyclerView

/**
 * 选项视图管理器
 * 负责处理AI建议的选项显示和交互
 */
class RecyclerOptionViewHelper(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val messageList: MessageViewList,
    private val autoScrollHelper: RecyclerAutoScrollHelper,
    private val optionRemoveModel: OptionRemoveModel,
    private val addMyText: (String) -> Unit
) {


    /**
     * 设置选项视图
     * @param content 包含选项数据的JSON字符串
     * @param onViewCreated 视图创建后的回调
     * @return 创建的选项视图，可用于后续操作
     */
    fun setupOptionView(
        content: String,
        onViewCreated: (View) -> Unit = {}
    ): View {
        // 创建选项视图
        val optionView = LayoutInflater.from(context).inflate(R.layout.item_ai_option, null)
        LogUtils.e("加载完成222==============================")
        // Status 2 marks a card as shown; the observer registered below removes the card only on
        // 1.
        optionRemoveModel.setOptionsStatus(2)
        messageList.addView(optionView)
        
        // 滚动到最新消息
        autoScrollHelper.smartScroll()
        
        // Parsing happens after the card is already in the list, so a payload without options
        // still leaves an empty card there.
        val bean = GsonUtils.fromJson(content, AiOptionsBean::class.java)
        val recyclerView = optionView.findViewById<ShapeRecyclerView>(R.id.recyclerView)

        // 设置LinearLayoutManager（垂直方向）
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        layoutManager.isSmoothScrollbarEnabled = false
        layoutManager.isAutoMeasureEnabled = false // 关闭自动测量
        // 创建适配器并设置
        val optionAdapter = OptionAdapter()
        // 添加分隔线装饰器
        if (recyclerView.itemDecorationCount == 0) { // 避免重复添加
            recyclerView.addItemDecoration(GridItemDecoration(10))
        }
        recyclerView.adapter = optionAdapter
        bean?.data?.options?.let {
            optionAdapter.setList(it)
        }

        // 设置选项点击事件
        optionAdapter.setOnItemClickListener { _, view, position ->
            optionRemoveModel.setOptionsStatus(1)
            view.isEnabled = false // 防止重复点击
            // position indexes the strings given to setList, so the chosen option text becomes the
            // user's next message.
            val selectedQuestion = optionAdapter.data[position]
            LogUtils.e("选择问题:$selectedQuestion")
            addMyText.invoke(selectedQuestion)
        }
        
        // 添加视图移除监听器
        optionRemoveModel.optionStatusLiveData.observe(lifecycleOwner, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                LogUtils.e("optionStatusLiveData:$value")
                if (value == 1){
                    messageList.removeView(optionView)
                    optionRemoveModel.optionStatusLiveData.removeObserver(this)
                }
            }
        })
        
        // 执行视图创建后的回调
        onViewCreated(optionView)
        
        return optionView
    }
}
