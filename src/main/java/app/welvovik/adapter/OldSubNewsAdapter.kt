/*
 * Shows a swipeable list of chat sessions. Each row has a title, a one-line Markdown preview, a
 * time and, for some session types, a status badge. Callers fill the list through setList or
 * addData and register click and delete listeners. A row tap or its delete button reports the
 * bound adapter position to those listeners, and removeDataByPosition drops the row afterwards.
 * Row changes go through the SwipeAdapter proxy notify calls, while setCurrentPosition uses a
 * plain notifyDataSetChanged.
 */
package app.welvovik.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.welvovik.R
import app.welvovik.bean.MessageBean
import app.welvovik.utils.LogUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener
import touch.ItemSwipeHelper
import touch.SwipeAdapter
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeRelativeLayout
import io.noties.markwon.Markwon

class OldSubNewsAdapter(private val context: Context) : SwipeAdapter<OldSubNewsAdapter.RecViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Every bind reads this list by position. It is public and mutable, and changes made to it
     * directly reach the screen only after a notify call.
     */
    val data: MutableList<MessageBean.DataBean.AllSessionsBean> = mutableListOf()

    //用于关联拖拽排序ItemTouchHelper 相关联
    var itemTouchHelper: ItemTouchHelper? = null

    private var onItemClickListener: IOnItemClickListener? = null

    private var currentPosition: Int = 0

    private var deletedItemListener: DeletedItemListener? = null

    /**
     * Built on the first bind and then reused for every row, so one Markwon instance serves the
     * whole adapter.
     */
    private val markwon: Markwon by lazy {
        Markwon.builder(context).build()
    }

    //创建缓存的viewholder
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecViewHolder {
        val itemView = layoutInflater.inflate(R.layout.item_old_sub_news, parent, false)
        return RecViewHolder(itemView)
    }

    //绑定数据
    override fun onBindViewHolder(holder: RecViewHolder, position: Int) {

        holder.tv_title.text=data[position].title
        // These settings stay on the TextView, so the Markdown rendered below still ends in an
        // ellipsis on a single line.
        holder.tv_content.maxLines = 1 // 设置最大行数
        holder.tv_content.ellipsize = TextUtils.TruncateAt.END // 设置省略号在末尾
        holder.tv_content.isSingleLine  = true
        markwon.setMarkdown(holder.tv_content, data[position].desc_text)
        holder.tv_time.text = TimeUtils.formatDateTime(data[position].latest_time)
        val status = data[position].status //会话状态：1进行中

        // Only session types 1 and 3 show a badge. Status 1 gets the in-progress text and colour,
        // and any other status gets the ended one. The GONE branch is needed because holders are
        // recycled and would otherwise keep a badge from an earlier row.
        if(data[position].session_type==1|| data[position].session_type==3 ){
            holder.tv_status.visibility=View.VISIBLE
            if (status==1){
                holder.tv_status.text=context.getString(R.string.in_progress)
                holder.tv_status.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_18E3A2)).intoBackground()

            }else{
                holder.tv_status.text=context.getString(R.string.ended)
                holder.tv_status.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_BEC2C7)).intoBackground()
            }
        }else{
            holder.tv_status.visibility=View.GONE
        }


        // Both listeners capture the position at bind time, so rows must be rebound whenever
        // positions shift.
        holder.rel_delete.setDebounceClickListener{
            LogUtils.e("position:$position")
            deletedItemListener?.deleted(position)
        }

        holder.sl_layout.setDebounceClickListener {
            onItemClickListener?.onClick(position)
        }

    }

    /**
     * Holders are pooled per session_type, even though onCreateViewHolder inflates the same layout
     * for every type.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].session_type
    }

    override fun getItemCount(): Int {
        return data.size
    }

    // 添加数据方法
    fun addData(list: List<MessageBean.DataBean.AllSessionsBean>?) {
        // The list must not be null, because the !! throws a NullPointerException. New items go to
        // the end, and the whole list is refreshed.
        data.addAll(list!!)
        proxyNotifyDataSetChanged()
    }

    // 按位置删除数据
    fun removeDataByPosition(position: Int) {
        // Out-of-range positions are ignored. After a removal, the rows from the position to the
        // end are marked changed, so they rebind and their click handlers get the shifted
        // positions. For example, with 5 items and position 1, the size becomes 4 and 3 rows
        // starting at 1 are refreshed.
        if (position >= 0 && position < data.size) {
            data.removeAt(position)
            proxyNotifyItemRemoved(position)
            proxyNotifyItemRangeChanged(position, data.size - position)
        }
    }




   fun setCurrentPosition(position: Int){
        currentPosition=position
        notifyDataSetChanged()
    }


    fun setDeletedItemListener(deletedItemListener: DeletedItemListener?) {
        this.deletedItemListener = deletedItemListener
    }


    inner class RecViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView), ItemSwipeHelper.SwipeViewHolder {

        var sl_layout: ShapeConstraintLayout = itemView.findViewById(R.id.sl_layout)
        var slideItem: RelativeLayout = itemView.findViewById(R.id.slide_itemView)
        var rel_delete: ShapeRelativeLayout = itemView.findViewById(R.id.rel_delete)
        var tv_title : CustomTextView = itemView.findViewById(R.id.tv_title) //抬头
        var tv_content : CustomTextView = itemView.findViewById(R.id.tv_content)
        var tv_time : CustomTextView = itemView.findViewById(R.id.tv_time)
        var tv_status : CustomTextView = itemView.findViewById(R.id.tv_status)

        /**
         * Width reported to the swipe helper: 76dp converted to pixels by dip2px.
         */
        override fun getSwipeWidth(): Float {
            return dip2px(context, 76.0f).toFloat()
        }

        override fun needSwipeLayout(): View {
            return slideItem
        }

        override fun onScreenView(): View {
            return sl_layout
        }


    }

    companion object {

        fun dip2px(context: Context, dpValue: Float): Int {
            // Adding 0.5 before truncation rounds to the nearest pixel. For example, 76dp at
            // density 2.625 gives 199.5 + 0.5 = 200.
            val scale = context.resources.displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }

    }

    fun setList(list: List<MessageBean.DataBean.AllSessionsBean>?) {
        data.clear()
        // Replaces every row with the given list. A null list throws through !!.
        data.addAll(list!!)
        proxyNotifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: IOnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface DeletedItemListener {
        fun deleted(position: Int)
    }

    interface IOnItemClickListener {
        fun onClick(position: Int)
    }
}
