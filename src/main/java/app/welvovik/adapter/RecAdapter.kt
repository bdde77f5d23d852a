/*
 * Shows a swipeable list of chat sessions. Each SessionListBean_2 row is bound into an item_news
 * view with its title, a one-line markdown preview, a formatted time, an avatar chosen by
 * session_type or agent_id, and for some types a status tag. The adapter owns the list: setList
 * replaces it, addData appends to it and removeDataByPosition drops one row, and each then
 * notifies through the base class's proxy calls. Row taps and delete taps are passed out as
 * positions to IOnItemClickListener and DeletedItemListener. The holder tells SwipeHelper which
 * view slides and that it slides 76dp.
 */
package app.welvovik.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.welvovik.R
import app.welvovik.bean.SessionListBean
import app.welvovik.utils.LogUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener
import touch.SwipeHelper
import touch.SwipeRecyclerAdapter
import io.noties.markwon.Markwon

class RecAdapter(private val context: Context) : SwipeRecyclerAdapter<RecAdapter.RecViewHolder>() {
    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Backs getItemCount and every bind. It is public and mutable, so a caller that edits it
     * directly must also send the matching notify call.
     */
    val data: MutableList<SessionListBean.DataBean.SessionListBean_2> = mutableListOf()
    /**
     * Lazy, so Markwon is only built when the first row binds.
     */
    private val markwon: Markwon by lazy { Markwon.builder(context).build() }
    private var currentPosition: Int = 0
    var itemTouchHelper: ItemTouchHelper? = null
    private var deletedItemListener: DeletedItemListener? = null
    private var onItemClickListener: IOnItemClickListener? = null
    override fun getItemCount(): Int {
        return data.size
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
        notifyDataSetChanged()
    }

    fun setDeletedItemListener(deletedItemListener: DeletedItemListener?) {
        this.deletedItemListener = deletedItemListener
    }

    fun setOnItemClickListener(onItemClickListener: IOnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: RecViewHolder, position: Int) {
        holder.tv_title.text = data[position].title

        // Removes the text fence marker, the <thinking> tag, newlines, '#' and '*' before
        // rendering. For example "## Hi\n*there*" becomes " Hithere". desc_text must be non-null
        // or the !! throws.
        val text = data[position].desc_text!!
            .replace("```text", "")
            .replace("<thinking>","")
            .replace("\n", "")
            .replace("#", "")
            .replace("*", "")
        // Newlines are already gone, so the split yields one element equal to text. The one-line
        // cut comes from the single-line, ellipsized settings below.
        val markdown = text.split("\n").firstOrNull() ?: text
        holder.tv_content.maxLines = 1
        holder.tv_content.ellipsize = android.text.TextUtils.TruncateAt.END
        holder.tv_content.isSingleLine = true
        val status = data[position].status
        markwon.setMarkdown(holder.tv_content, markdown)
        // latest_time must be non-null or the !! throws.
        holder.tv_time.text = TimeUtils.formatDateTime(data[position].latest_time!!)
        // Both click lambdas capture the position from bind time. removeDataByPosition rebinds the
        // following rows so that their captured positions stay correct.
        holder.tv_delete.setDebounceClickListener {
            LogUtils.e("position:" + position)
            deletedItemListener?.deleted(position)
        }
        holder.sl_layout.setDebounceClickListener {
            onItemClickListener?.onClick(position)
        }
        // getItemViewType returns session_type, so RecyclerView pools holders per type. A type-1
        // holder is never one whose status colours were set by a type-3 bind. For type 1 the tag
        // shows only while status is 1.
        if (data[position].session_type == 1) {
            holder.iv_avatar.setBackgroundResource(R.drawable.icon_disease_consultation)
            if (status == 1) {
                holder.tv_status.text = context.getString(R.string.in_progress)
                holder.tv_status.visibility = View.VISIBLE
            } else {
                holder.tv_status.text = context.getString(R.string.ended)
                holder.tv_status.visibility = View.GONE
            }

        } else if (data[position].session_type == 3) {
            holder.iv_avatar.setBackgroundResource(R.drawable.icon_disease_consultation)
            if (status == 1) {
                holder.tv_status.text = context.getString(R.string.in_progress)
                holder.tv_status.visibility = View.VISIBLE
                holder.tv_status.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_E4FFF6)).intoBackground()
                holder.tv_status.setTextColor(context.getColor(R.color.color_27D9A1))
            } else {
                holder.tv_status.visibility = View.VISIBLE
                holder.tv_status.text = context.getString(R.string.completed)
                holder.tv_status.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_F3F3F3)).intoBackground()
                holder.tv_status.setTextColor(context.getColor(R.color.color_999999))
            }
        } else if (data[position].agent_id == 13) {
            holder.iv_avatar.setBackgroundResource(R.drawable.icon_medication_recommendations)
        } else {
            // Ids 1 to 8 each have their own icon. Any unknown id falls back to the same first-aid
            // icon as 8.
            when (data[position].agent_id) {
                1 -> holder.iv_avatar.setBackgroundResource(R.drawable.icon_disease_consultation)
                2 -> holder.iv_avatar.setBackgroundResource(R.drawable.icon_home_center)
                3 -> holder.iv_avatar.setBackgroundResource(R.drawable.icon_vaccine_guidance)
                4 -> holder.iv_avatar.setBackgroundResource(R.drawable.icon_diet_analysis)
                5 -> holder.iv_avatar.setBackgroundResource(R.drawable.icon_deworming_guide)
                6 -> holder.iv_avatar.setBackgroundResource(R.drawable.icon_train)
                7 -> holder.iv_avatar.setBackgroundResource(R.drawable.icon_cosmetic)
                8 -> holder.iv_avatar.setBackgroundResource(R.drawable.icon_first_aid)
                else -> holder.iv_avatar.setBackgroundResource(R.drawable.icon_first_aid)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecViewHolder {

        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = layoutInflater.inflate(R.layout.item_news, parent, false)
        return RecViewHolder(view)
    }


    @SuppressWarnings("unused")
    fun setList(list: MutableList<SessionListBean.DataBean.SessionListBean_2>?) {
        data.clear()
        // A null list makes the !! throw. Otherwise the old rows are cleared and the whole list is
        // refreshed.
        data.addAll(list!!)
        proxyNotifyDataSetChanged()
    }

    @SuppressWarnings("unused")
    fun addData(list: MutableList<SessionListBean.DataBean.SessionListBean_2>?) {
        // Appends after the current rows. A null list throws, as in setList.
        data.addAll(list!!)
        proxyNotifyDataSetChanged()
    }

    /**
     * All types share one layout. The distinct value only separates the holder pools by session
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].session_type
    }

    /**
     * Inner so that getSwipeWidth can read the adapter's context.
     */
    inner class RecViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        SwipeHelper.SwipeViewHolder {


        var sl_layout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.sl_layout)
        var slideItem: RelativeLayout = itemView.findViewById(R.id.slide_itemView)
        var iv_avatar: AppImageView = itemView.findViewById<AppImageView>(R.id.iv_avatar)
        var tv_delete: CustomTextView = itemView.findViewById<CustomTextView>(R.id.tv_delete)
        var tv_title: CustomTextView = itemView.findViewById<CustomTextView>(R.id.tv_title)
        var tv_content: CustomTextView = itemView.findViewById<CustomTextView>(R.id.tv_content)
        var tv_time: CustomTextView = itemView.findViewById<CustomTextView>(R.id.tv_time)
        var tv_status: CustomTextView = itemView.findViewById<CustomTextView>(R.id.tv_status)


        /**
         * SwipeHelper gets slideItem as the swipe layout and sl_layout as the on-screen view. The
         * row click listener is also attached to sl_layout.
         */
        override fun needSwipeLayout(): View {
            return slideItem
        }

        override fun onScreenView(): View {
            return sl_layout
        }

        /**
         * 76dp converted to pixels. At density 2.75 this is 76 × 2.75 + 0.5 = 209.5, which
         * truncates to 209.
         */
        override fun getSwipeWidth(): Float {
            return dip2px(context, 76f).toFloat()
        }

    }

    companion object {
        /**
         * Adding 0.5 before toInt rounds positive results to the nearest pixel. For example, 3dp
         * at density 1.5 gives 4.5 + 0.5 = 5.
         */
        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }

    }

    /**
     * Positions outside 0 until size are ignored. For example, removing 2 from 6 rows leaves 5,
     * and the range (2, 3) rebinds rows 2 to 4 so their click lambdas get their new positions.
     */
    fun removeDataByPosition(position: Int) {
        if (position >= 0 && position < data.size) {
            data.removeAt(position)
            proxyNotifyItemRemoved(position)
            proxyNotifyItemRangeChanged(position, data.size - position)
        }
    }

    /**
     * Receives the position captured when the row was last bound.
     */
    interface DeletedItemListener {
        fun deleted(position: Int)
    }

    interface IOnItemClickListener {
        fun onClick(position: Int)
    }
}
