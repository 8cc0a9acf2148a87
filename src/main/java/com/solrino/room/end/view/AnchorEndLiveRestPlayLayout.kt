/*
 * Shows a rest-play card with a title, description and button, inflated into itself at
 * construction. setRestPlayLiveData fills the texts, decides whether the card is visible and
 * stores the tutorial address. The debounced button listener later opens that address through
 * RouteUtils.openLink. Until data with an address arrives, a click does nothing.
 */
package com.solrino.room.end.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.solrino.common.utils.RouteUtils
import com.solrino.data.person.DataRestPlayContentResp
import com.solrino.room.R

import kotlin.jvm.JvmOverloads

import ui.click.DebouncedClickListener

class AnchorEndLiveRestPlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var titleView: AppCompatTextView? = null
    private var descView: AppCompatTextView? = null
    private var button: AppCompatButton? = null
    private var tutorialAddress: String? = null

    private val clickListener = ButtonClickListener()

    /**
     * Inflation has to come first, because initViews looks up children that exist only once the
     * layout is attached to this view.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.live_layout_anchor_end_live_rest_play, this, true)
        initViews()
        setBackgroundResource(R.drawable.live_rect_2c2b32_c5)
    }

    private fun initViews() {
        titleView = findViewById(R.id.tv_rest_play_title)
        descView = findViewById(R.id.tv_rest_play_desc)
        button = findViewById(R.id.bt_view)
        button?.setOnClickListener(clickListener)
    }

    fun setRestPlayLiveData(dataRestPlay: DataRestPlayContentResp?) {
        // Null data hides the card but leaves the earlier texts and tutorialAddress as they were.
        if (dataRestPlay == null) {
            visibility = GONE
        }

        if (dataRestPlay == null) {
            return
        }

        tutorialAddress = dataRestPlay.tutorialAddress
        // The card is hidden when both title and fixedContent are null or empty, for example title
        // "" and fixedContent null. One non-empty text keeps it visible unless isCarouselStatus()
        // is true.
        val contentEmpty = TextUtils.isEmpty(dataRestPlay.title)
                && TextUtils.isEmpty(dataRestPlay.fixedContent)
        visibility = if (dataRestPlay.isCarouselStatus() || contentEmpty) {
            GONE
        } else {
            VISIBLE
        }

        // The texts are written even when the card was just set to GONE.
        titleView?.text = dataRestPlay.title
        descView?.text = dataRestPlay.fixedContent
        button?.text = dataRestPlay.buttonContent

    }

    private inner class ButtonClickListener: DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            val viewId: Int? = v?.id

            // The listener is attached only to bt_view, so this id check is the only branch that
            // acts.
            if (viewId == R.id.bt_view) {
                tutorialAddress?.let { RouteUtils.openLink(context, it) }
            }
        }

    }
}
