package app.welvovik.adapter

import androidx.recyclerview.widget.RecyclerView
import app.welvovik.databinding.ItemMessageBinding

/**
 * Holds one message row of MessageListAdapter.
 */
class MessageHolder(val binding: ItemMessageBinding) : RecyclerView.ViewHolder(binding.root)
