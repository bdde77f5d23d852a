/*
 * Fills a list with numbered placeholder text messages at construction and binds each one into the
 * content view of an inflated message item. The list is private and never changed after creation,
 * so the item count stays fixed.
 */
package app.welvovik.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.welvovik.databinding.ItemMessageBinding

class MessageListAdapter(itemCount: Int) : RecyclerView.Adapter<MessageHolder>() {
  
  /**
   * A count of 3 yields "文本消息-1" through "文本消息-3". Zero or a negative count gives an empty list
   * instead of an empty or reversed range.
   */
  private val list: MutableList<String> = if (itemCount <= 0) mutableListOf() else
    (1..itemCount).map { "文本消息-$it" }.toMutableList()
  
  override fun getItemCount(): Int = list.size
  
  override fun onBindViewHolder(holder: MessageHolder, position: Int) {
    holder.binding.tvContent.text = list[position]
  }
  
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder {
    val holder = MessageHolder(
      ItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
    holder.binding.ivAvatar.setOnClickListener{

    }

    return holder
  }
}
