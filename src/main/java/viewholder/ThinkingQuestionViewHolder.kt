/*
 * Shows one thinking-question text row and can slide it up into place, the same way as the cover
 * row but on the vertical axis and based on the row's height.
 */
package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.binding.AiFaqsItemThinkingChildSearchTextBinding
import com.solrino.ai.faqs.network.data.DataAiFaqsSseThinkingQuestion

class ThinkingQuestionViewHolder(private val binding: AiFaqsItemThinkingChildSearchTextBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** 动画持续时间 */
        const val ANIMATION_DURATION = 200L
    }
    fun bindQuestion(data: DataAiFaqsSseThinkingQuestion) {
        // A null text becomes an empty string, so a reused row never keeps an earlier question.
        binding.content.text = data.text ?: ""
    }
    fun startSlideIn() {
        // post waits for layout so that the height used below is measured.
        itemView.post {
            runSlideUpAnimation(this)
        }
    }
    fun resetTranslation() {
        itemView.translationY = 0f
    }
    // Slides the item up from its bottom edge once it has been laid out
    private fun runSlideUpAnimation(holder: ThinkingQuestionViewHolder) {
        val itemHeight = holder.itemView.height.toFloat()
        if (itemHeight <= 0f) return
        // For example, a height of 48 px starts the row 48 px lower and moves it to 0 over 200 ms.
        holder.itemView.translationY = itemHeight
        holder.itemView.animate()
            .translationY(0f)
            .setDuration(ANIMATION_DURATION)
            .start()
    }
}
