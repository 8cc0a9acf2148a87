/*
 * Shows a single work as a row with its title, an optional VIP-free symbol and a description line
 * built from the singer and drama names. Tapping the row sends event 109 with the current timeline
 * item to onWorkClickListener, inherited from WorkCommonItemView. The more button opens
 * VoiceMorePanel, but only after setFragmentManager has given a manager and setData has given an
 * item that has a drama set. Both handlers read timelineItem when the tap happens, so they always
 * act on the latest setData.
 */
package com.solrino.collect.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.solrino.collect.R
import com.solrino.collect.voice.panel.voicemore.VoiceMorePanel
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.sharedbox.radio.WorkCommonItemView
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.TimelineItemResp

class SingleCommonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WorkCommonItemView(context, attrs, defStyleAttr) {

    private var fragmentManager: FragmentManager? = null
    private lateinit var moreButton: ImageView
    private lateinit var titleView: TextView
    private lateinit var symbolImage: ImageView
    private lateinit var desView: TextView
    private val separator: String = " - "
    private var timelineItem: TimelineItemResp? = null

    init {
        val hPadding = DisplayUtils.dpToPxInt(12)
        val vPadding = DisplayUtils.dpToPxInt(6)
        // 12 dp of padding on the left and right, and 6 dp on the top and bottom.
        setPadding(hPadding, vPadding, hPadding, vPadding)

        val view = View.inflate(context, R.layout.layout_single_common, this)
        setOnClickListener(::onCardClick)
        moreButton = view.findViewById(R.id.iv_more)
        titleView = view.findViewById(R.id.tv_title)
        symbolImage = view.findViewById(R.id.iv_symbol)
        desView = view.findViewById(R.id.tv_des)
        moreButton.setOnClickListener(::onMoreClick)
    }

    private fun onCardClick(view: View){
        // The stored item is sent even when it is null. Nothing happens if no listener is set.
        onWorkClickListener?.onEvent(109, timelineItem)
    }

    private fun onMoreClick(view: View){
        // Both a fragment manager and a drama set are needed. Without either, the tap does
        // nothing.
        if (fragmentManager != null && timelineItem?.radioDramaSetResp != null) {
            VoiceMorePanel.show(fragmentManager!!, timelineItem?.radioDramaSetResp)
        }
    }

    override fun setData(item: TimelineItemResp?) {
        // The item is always stored for the click handlers, but the views change only when it has
        // a drama set, so a null set leaves the previous texts shown.
        timelineItem = item
        item?.radioDramaSetResp?.let {
            titleView.text = it.setTitle ?: ""
            // GONE rather than INVISIBLE, so the symbol takes no space when the work is not
            // VIP-free.
            symbolImage.visibility = if (it.isVipFree) VISIBLE else GONE
            setSignerAndTitle(it)
        }
    }

    /**
     * Puts the separator only between two non-empty parts. For example, singer "A" with drama "B"
     * gives "A - B", a null singer with drama "B" gives "B", and singer "A" with no drama gives
     * "A".
     */
    private fun setSignerAndTitle(set: DataRadioDramaSet) {
        val builder = StringBuilder().append(set.singerName ?: "")
        val drama = set.radioDramaResp?.title ?: ""
        if (drama.isNotEmpty()) {
            if (builder.isNotEmpty()) {
                builder.append(separator)
            }
            builder.append(drama)
        }
        desView.text = builder
    }

    override fun setFragmentManager(fragmentManager: FragmentManager?) {
        // Only stored here, and read when the more button is tapped.
        this.fragmentManager = fragmentManager
    }
}
