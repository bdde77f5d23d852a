package app.welvovik.widget.imageviewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.welvovik.databinding.ImageViewerListItemBinding
import app.welvovik.widget.imageviewer.loader.GlideImageLoader

/**
 * 大图浏览的翻页适配器，每页一张可缩放的图片；点击图片回调 onItemClick(view, position)。
 */
class ImageViewerAdapter(private val list: List<Any>) :
    RecyclerView.Adapter<ImageViewerAdapter.ViewHolder>() {

    class ViewHolder(val binding: ImageViewerListItemBinding) : RecyclerView.ViewHolder(binding.root)

    private var onItemClick: ((View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ImageViewerListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val loader = ImageViewerSpec.imageLoader ?: ImageViewer.globalImageLoader ?: GlideImageLoader()
        loader.load(holder.binding.photoView, list[position])
        holder.binding.photoView.setOnClickListener {
            onItemClick?.invoke(it, holder.bindingAdapterPosition)
        }
    }
}
