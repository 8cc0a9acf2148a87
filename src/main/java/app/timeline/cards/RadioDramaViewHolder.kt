/*
 * Binds an item's radioDramaResp into a timeline card and reports two kinds of tap back by adapter
 * position. bindViews, run from the constructor, wires the refund button to onReturnClick and the
 * subtitle row to the inherited onSecondaryClick. bind hides the card unless the payload is
 * present, then chooses the placeholder and symbol from the item type. It shows the subtitle row
 * only for non-empty buy text and styles the refund button by refundableStatus.
 */
package app.timeline.cards

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.person.R
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.unitydata.TimelineItemResp
import skin.support.SkinCompat
import app.time.TimeUtils
import download.item.BaseDownloadHolder

class RadioDramaViewHolder(itemView: View) : BaseDownloadHolder<TimelineItemResp>(itemView) {

    private var returnBeanView: TextView? = null
    private var onReturnClickListener: ((Int) -> Unit)? = null

    /**
     * Setting this replaces any earlier listener; while it is null, refund taps do nothing.
     */
    var onReturnClick: ((Int) -> Unit)?
        get() = onReturnClickListener
        set(value) {
            onReturnClickListener = value
        }

    init {
        bindViews()
    }

    fun bindViews() {
        // If the layout has no tv_return_bean, this stays null and every later use through ?. is
        // skipped.
        returnBeanView = itemView.findViewById<TextView>(R.id.tv_return_bean)
        returnBeanView?.setOnClickListener(View.OnClickListener { view ->
            handleReturnClick(this, view)
        })

        // The whole subtitle row is the tap target.
        subTitleLayout?.run {
            setOnClickListener { view ->
                handleActionClick(this@RadioDramaViewHolder, view)
            }
        }

        symbolIcon?.setVisibility(View.VISIBLE)
    }

    override fun bind(item: TimelineItemResp?) {
        itemView.setVisibility(View.GONE)
        item?.run timelineItem@{
            radioDramaResp?.run {
                itemView.setVisibility(View.VISIBLE)

                // Single and voice items get the album placeholder; every other type gets the
                // radio placeholder.
                val isBigCover = this@timelineItem.isItemTypeSingle || this@timelineItem.isItemTypeVoice
                val defPhotoRes: Int =
                    if (isBigCover) R.drawable.base_bg_default_placeholder_album
                    else R.drawable.base_bg_default_placeholder_radio
                largeOptions.placeholder(defPhotoRes)
                ImageLoader.getInstance().displayWithOptions(coverIcon, coverPic, largeOptions)

                // A non-empty markUrl takes priority over the built-in music or voice symbols;
                // when neither applies, the symbol is hidden.
                if (!markUrl.isNullOrEmpty()) {
                    ViewUtils.show(symbolIcon)
                    ImageLoader.getInstance()
                        .displayWithOptions(symbolIcon, markUrl, smallOptions)
                } else if (this@timelineItem.isItemTypeSingle) {
                    symbolIcon?.setVisibility(View.VISIBLE)
                    symbolIcon?.setImageResource(R.drawable.person_lane_collect_symbol_music)
                } else if (this@timelineItem.isItemTypeVoice) {
                    symbolIcon?.setVisibility(View.VISIBLE)
                    symbolIcon?.setImageResource(R.drawable.person_lane_collect_symbol_voice)
                } else {
                    symbolIcon?.setVisibility(View.GONE)
                }

                titleText?.text = title
                // With no buy text, the row and its arrow are hidden. Otherwise the arrow appears
                // only when hasMemorialNo() returns true, and a null memorial payload counts as
                // false.
                if (TextUtils.isEmpty(showBuyText)) {
                    subTitleLayout?.setVisibility(View.GONE)
                    arrowIcon?.let { ViewUtils.hide(it) }
                } else {
                    subTitleText?.text = showBuyText
                    arrowIcon?.setVisibility(
                        if (radioDramaMemorialNoResp?.hasMemorialNo() == true) View.VISIBLE
                        else View.GONE
                    )
                    subTitleLayout?.setVisibility(View.VISIBLE)
                }

                descText?.text = TimeUtils.formatDateTimeNoSecond(buyTime)
                // 1: already refunded, 2: refund available
                when (refundableStatus) {
                    // Both visible states set text, color and background each time, so a recycled
                    // button never keeps the other state's style; any other status hides it.
                    1 -> {
                        returnBeanView?.setVisibility(View.VISIBLE)
                        SkinCompat.setTextColor(returnBeanView, R.color.color_989A9B)
                        returnBeanView?.setText(ResourceUtils.getString(R.string.person_has_return_radio_bean))
                        returnBeanView?.setBackgroundResource(R.drawable.person_rect_989a9b_c6_border)
                    }

                    2 -> {
                        returnBeanView?.setVisibility(View.VISIBLE)
                        returnBeanView?.setText(ResourceUtils.getString(R.string.person_return_radio_bean))
                        SkinCompat.setTextColor(returnBeanView, R.color.person_color_skin_9A57FF)
                        returnBeanView?.setBackgroundResource(R.drawable.person_rect_915af6_c6_border)
                    }

                    else -> returnBeanView?.setVisibility(View.GONE)
                }
                adjustSymbolSize()
            }
        }
    }

    private fun handleReturnClick(holder: RadioDramaViewHolder, view: View) {
        // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder has no current
        // position, and the callback receives that value unchanged.
        holder.onReturnClickListener?.invoke(holder.adapterPosition)
    }

    private fun handleActionClick(holder: RadioDramaViewHolder, view: View) {
        // Forwards the subtitle-row tap by position; nothing happens when onSecondaryClick is
        // null.
        holder.onSecondaryClick?.invoke(holder.adapterPosition)
    }
}
