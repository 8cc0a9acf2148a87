/*
 * Keeps its own copy of the submitted note cards and, on each new submission, precomputes one
 * gradient color per card so that neighbouring cards differ. The view type comes from cardType: 1
 * and 3 create image cards, and anything else creates a text card. Binding passes the precomputed
 * color only to text cards. Each bind installs a debounced click listener that reports its card to
 * clickListener.
 */
package com.solrino.ai.faqs.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.click.DebouncedClickListener
import com.solrino.ai.faqs.bean.AiFAQsShopsNoteCard

/**
 * 适配器：根据数据类型决定绑定样式，并缓存动态卡片颜色
 */
class AiFAQsShopsNoteCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val cards = mutableListOf<AiFAQsShopsNoteCard>()

    // 缓存动态卡片颜色
    private val cardColors = mutableListOf<Int>()

    private val palette: IntArray = AiFAQsShopsDynamicTxtView.getGradientColors()

    var clickListener: ((AiFAQsShopsNoteCard) -> Unit)? = null

    /**
     * Every card gets a color, image cards included, so each list index lines up with its adapter
     * position. A hash index equal to the previous card's final index is shifted by one; for
     * example, 4,4,4 become 4,5,4, and 7 after 7 wraps to 0.
     */
    private fun rebuildCardColors() {
        cardColors.clear()
        if (cards.isEmpty()) return
        var lastIndex = -1
        cards.forEach { card ->
            var index = colorIndexFor(card)
            if (index == lastIndex) {
                // 避免相邻卡片同色
                index = (index + 1) % palette.size
            }
            lastIndex = index
            cardColors.add(palette[lastIndex])
        }
    }

    /**
     * 颜色序号，采用 hashCode() 做随机，再限定长度到索引范围内
     */
    private fun colorIndexFor(card: AiFAQsShopsNoteCard): Int {
        val seed = "${card.title}#${card.dynamicTitle}"
        return (seed.hashCode() and Int.MAX_VALUE) % palette.size
    }

    override fun getItemViewType(position: Int): Int {
        return cards[position].cardType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = when (viewType) {
            1,
            3 -> AiFAQsShopsNotesImageView(parent.context)
            else -> AiFAQsShopsDynamicTxtView(parent.context)
        }
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return NoteCardViewHolder(view)
    }

    override fun getItemCount(): Int = cards.size

    fun submitList(data: List<AiFAQsShopsNoteCard>) {
        // List equality compares elements, so resubmitting equal content skips the color rebuild
        // and the full refresh.
        if (data == cards) return
        cards.clear()
        cards.addAll(data)
        rebuildCardColors()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = cards[position]
        val itemView = holder.itemView
        // 根据数据类型绑定对应样式
        when (itemView) {
            is AiFAQsShopsNotesImageView -> itemView.bind(card)
            is AiFAQsShopsDynamicTxtView -> {
                // getOrNull yields null for a position with no color, so the text view falls back
                // to its own hash color.
                val color = cardColors.getOrNull(position)
                itemView.bind(card, color)
            }
        }
        // The listener captures this bind's card and is replaced on every rebind, so a recycled
        // view reports the card it currently shows.
        holder.itemView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                clickListener?.invoke(card)
            }
        })
    }

    private class NoteCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
