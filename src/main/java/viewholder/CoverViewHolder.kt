/*
 * Shows one cover image in a list row and can slide the row in from the side. loadCover passes the
 * URL to the shared ImageLoader with fixed options, startSlideIn waits until after layout to
 * animate, and resetTranslation clears the horizontal offset that the animation uses.
 */
package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.binding.AiFaqsThinkingSearchImageBinding
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.ImageLoader
import com.solrino.collect.R

class CoverViewHolder(private val binding: AiFaqsThinkingSearchImageBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** 动画持续时间 */
        const val ANIMATION_DURATION = 200L
        /** 图片大小 */
        const val IMAGE_SIZE = 46
    }
    /** 图片加载选项 */
    private val imageOptions: ImageLoadOptions = ImageLoadOptions.create()
        .setPlaceholderAndErrorDrawable(R.drawable.base_bg_default_homecover)
        .setResizeSizeDp(IMAGE_SIZE, IMAGE_SIZE)
    fun loadCover(url: String) {
        ImageLoader.getInstance().displayWithOptions(binding.image, url, imageOptions)
    }
    fun startSlideIn() {
        // post delays the work until the view has been laid out, so the width is known rather than
        // 0.
        itemView.post {
            runSlideInAnimation(this)
        }
    }
    fun resetTranslation() {
        itemView.translationX = 0f
    }
    // Slides the item in from its right edge once it has been laid out
    private fun runSlideInAnimation(holder: CoverViewHolder) {
        val itemWidth = holder.itemView.width.toFloat()
        // With no width yet, the animation is skipped and the row stays in place.
        if (itemWidth <= 0f) return
        // For example, a width of 300 px starts the row 300 px to the right and moves it to 0 over
        // 200 ms.
        holder.itemView.translationX = itemWidth
        holder.itemView.animate()
            .translationX(0f)
            .setDuration(ANIMATION_DURATION)
            .start()
    }
}
