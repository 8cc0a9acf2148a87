/*
 * A text chip bound to one DataVoiceContentFilter. Each tap flips the item's choose flag in place
 * and restyles the chip, so anyone holding the same item object sees the change. The styling takes
 * one of two paths: a background drawn by applyBackgroundStyle when UserTypeChecker reports code
 * 14, and plain text color plus a drawable otherwise.
 */
package com.solrino.collect.voice.voicelist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.voice.network.data.DataVoiceContentFilter
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import ui.helper.applyBackgroundStyle

class VoiceListFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScaledBackgroundTextView(context, attrs, defStyleAttr) {

    /**
     * Until setData binds an item, this is null, and taps and updateStyle do nothing.
     */
    private var selectedFilter: DataVoiceContentFilter? = null

    init {
        bindClickListener()
    }

    private fun bindClickListener() {
        setOnClickListener {
            toggleChoose()
        }
    }

    private fun VoiceListFilterView.toggleChoose() {
        val selected = selectedFilter
        if (selected != null) {
            // This changes the shared item object itself, not a copy held by this view.
            selected.choose = !selected.choose
            updateStyle()
        }
    }

    /**
     * This picks one of four looks, from chosen or not crossed with the user check. The
     * applyBackgroundStyle branches set no text color here.
     */
    fun updateStyle() {
        val selected = selectedFilter ?: return
        if (selected.choose) {
            if (UserTypeChecker.instance.isCurrentCode14()) {
                this.applyBackgroundStyle(
                    backgroundRadius = DisplayUtils.dpToPxInt(15),
                    unChooseBackgroundPicRes = R.drawable.bg_small_button_style,
                    backgroundOutFrameWidth = DisplayUtils.dpToPxCached(0.5f),
                    backgroundOutFrameColor = R.color.color_border_210537,
                )
            } else {
                setTextColor(ResourceUtils.getColor(R.color.color_text_ffffff))
                setBackgroundResource(com.solrino.collect.R.drawable.voice_bg_voice_list_menu_choose)
            }
        } else {
            if (UserTypeChecker.instance.isCurrentCode14()) {
                this.applyBackgroundStyle(
                    backgroundRadius = DisplayUtils.dpToPxInt(15),
                    unChooseBackgroundPicRes = R.drawable.voice_bg_voice_list_menu_empty,
                    backgroundOutFrameWidth = DisplayUtils.dpToPxCached(0.5f),
                    backgroundOutFrameColor = R.color.color_border_210537,
                )
            } else {
                setTextColor(ResourceUtils.getColor(R.color.color_text_27292B))
                setBackgroundResource(com.solrino.collect.R.drawable.voice_bg_voice_list_menu)
            }
        }
    }

    fun setData(item: DataVoiceContentFilter?) {
        // A null item hides the chip and unbinds it, so later taps are ignored.
        if (item == null) {
            visibility = View.GONE
            selectedFilter = null
            return
        }
        // An item equal to the one already bound returns early, so the text and style are not
        // reapplied.
        if (item == selectedFilter) {
            return
        }

        selectedFilter = item
        text = item.name
        updateStyle()
    }

}
