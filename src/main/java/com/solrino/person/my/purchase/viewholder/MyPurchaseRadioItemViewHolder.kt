/*
 * Binds a purchased audio row (radio drama, single track or voice item) from the radioDramaResp
 * part of a TimelineItemResp, and adds a refund button whose taps are reported through
 * itemClickListener. The constructor finds that button and attaches its listener once. bindData
 * then picks the cover placeholder and corner symbol from the item-type flags and sets the
 * subtitle and button state. Every branch sets visibility explicitly, so a holder bound again
 * keeps none of the previous row's state.
 */
package com.solrino.person.my.purchase.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.AbsMyCommonViewHolder
import com.solrino.sharedbox.ext.ViewExtKt
import com.solrino.unitydata.TimelineItemResp
import v5.DateUtils

class MyPurchaseRadioItemViewHolder(itemView: View) :
    AbsMyCommonViewHolder<TimelineItemResp>(itemView) {

    /**
     * Set by the owner to receive the adapter position of a refund-button tap; while it is unset,
     * taps do nothing.
     */
    var itemClickListener: ((Int) -> Unit)? = null
    private var returnBeanView: TextView? = null

    init {
        initViews()
    }

    fun initViews() {
        returnBeanView = itemView.findViewById<TextView?>(R.id.tv_return_bean)?.apply {
            setOnClickListener {
                // The position is read when the tap happens, not at bind time, so it follows items
                // that have moved; RecyclerView can return NO_POSITION (-1) while adapter data is
                // changing.
                itemClickListener?.invoke(adapterPosition)
            }
        }
        symbolView?.visibility = View.VISIBLE
    }

    override fun bindData(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        resp?.let {
            val item = it?.radioDramaResp
            item?.let {
                itemView.visibility = View.VISIBLE
                // Single tracks and voice items use the album placeholder; anything else,
                // including both flags false or null, uses the radio placeholder.
                val isAlbum = resp?.isItemTypeSingle == true || resp?.isItemTypeVoice == true
                coverOptions.placeholder(
                    if (isAlbum) R.drawable.base_bg_default_placeholder_album
                    else R.drawable.base_bg_default_placeholder_radio
                )
                ImageLoader.getInstance().loadImage(coverImage, item?.coverPic, coverOptions)
                // Order matters here: a non-empty markUrl wins over the type icons, so a voice
                // item with a markUrl shows the loaded mark. With markUrl null or empty, a single
                // shows the music icon, a voice item shows the voice icon, and any other item
                // hides the symbol.
                when {
                    !item?.markUrl.isNullOrEmpty() -> {
                        ViewExtKt.show(symbolView)
                        ImageLoader.getInstance().loadImage(symbolView,item?.markUrl, symbolOptions)
                    }
                    resp?.isItemTypeSingle == true -> {
                        symbolView?.visibility = View.VISIBLE
                        symbolView?.setImageResource(R.drawable.person_lane_collect_symbol_music)
                    }
                    resp?.isItemTypeVoice == true -> {
                        symbolView?.visibility = View.VISIBLE
                        symbolView?.setImageResource(R.drawable.person_lane_collect_symbol_voice)
                    }
                    else -> {
                        symbolView?.visibility = View.GONE
                    }
                }
                titleView?.text = item?.title
                // TextUtils.isEmpty treats null and empty text alike and hides the subtitle in
                // both cases.
                if(TextUtils.isEmpty(item?.showBuyText)){
                    subTitleView?.visibility = View.GONE
                }else{
                    subTitleView?.text = item?.showBuyText
                    subTitleView?.visibility = View.VISIBLE
                }

                descView?.text = item?.buyTime?.let { it1 -> DateUtils.formatDate(it1) }
                // 1: already refunded, 2: refund available
                when (item?.refundableStatus) {
                    1 -> {
                        returnBeanView?.visibility = View.VISIBLE
                        skin.support.SkinCompat.setTextColor(returnBeanView, R.color.color_989A9B)
                        returnBeanView?.text =
                            ResourceUtils.getString(R.string.person_has_return_radio_bean)
                        returnBeanView?.setBackgroundResource(R.drawable.person_rect_989a9b_c6_border)
                    }
                    2 -> {
                        returnBeanView?.visibility = View.VISIBLE
                        returnBeanView?.text = ResourceUtils.getString(R.string.person_return_radio_bean)
                        skin.support.SkinCompat.setTextColor(returnBeanView, R.color.person_color_skin_9A57FF)
                        returnBeanView?.setBackgroundResource(R.drawable.person_rect_915af6_c6_border)
                    }
                    else -> {
                        returnBeanView?.visibility = View.GONE
                    }
                }
                setOnItemClick()
            }
        }
    }
}
