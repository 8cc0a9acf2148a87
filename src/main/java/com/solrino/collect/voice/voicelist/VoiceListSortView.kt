/*
 * A text view for one sort option: it shows the option's name, marks itself selected when the
 * option's id equals the current id, and reports that id to the sort listener when tapped.
 */
package com.solrino.collect.voice.voicelist

import android.content.Context
import android.util.AttributeSet
import com.solrino.collect.voice.network.data.DataVoiceContentSort
import skin.support.widget.SkinCompatTextView

class VoiceListSortView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    SkinCompatTextView(context, attrs, defStyle) {

    var mData: DataVoiceContentSort? = null
    var mCurrentId: Int = 0
    var mOnSortClickListener: VoiceListSortAdapter.OnSortClickListener? = null

    init {
        setupClickListener()
    }

    private fun setupClickListener() {
        // A tap before setData, or after setData with null, does nothing.
        setOnClickListener {
            mData?.apply {
                mOnSortClickListener?.onSortClick(id)
            }
        }
    }

    /**
     * With null data, mData is cleared but the text and selection keep their previous values.
     */
    fun setData(data: DataVoiceContentSort?, currentId: Int) {
        this.mCurrentId = currentId
        this.mData = data
        if (data != null) {
            text = data.name
            isSelected = data.id == currentId
        }
    }
}
