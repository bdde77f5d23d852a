/*
 * Shows a list of option strings in a popup attached to another view: getImplLayoutId supplies the
 * layout, and onCreate fills its RecyclerView with the options from optionsBean.
 */
package app.welvovik.popup

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.OptionPopupAdapter
import app.welvovik.bean.AiOptionsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeRecyclerView
import com.lxj.xpopup.core.AttachPopupView

class OptionPopup(context: Context, val optionsBean: AiOptionsBean) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_option
    }

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<ShapeRecyclerView>(R.id.recyclerView)
        // A LinearLayoutManager with only a context lays the option rows out in one vertical
        // column.
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter: BaseQuickAdapter<String, BaseViewHolder> = OptionPopupAdapter()
        recyclerView.adapter = adapter
        // The options are read once, at creation; when data or options is null, null is passed to
        // setList as it is.
        adapter.setList(optionsBean.data?.options)

    }
}
