/*
 * A list row for one music or radio set in a listen target. setData hides it when the target or
 * its set is missing. Otherwise it chooses a type icon, builds a "title—singer" line, shows the
 * download mark and a member or pay badge, and dims the text when checkStatusRight() fails. A tap
 * flips the select icon, stores the result in the target's isLoopEnabled, and reports it through
 * mOnItemSelectListener, the same as ManagerListenListView. The caller decides through setData's
 * arguments whether mIvDrag is shown.
 */
package com.solrino.radio.music.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.radio.R

class ManagerMusicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var selectView: AppCompatImageView? = null
    var mIvDrag: AppCompatImageView? = null
    private var statusView: AppCompatImageView? = null
    private var iconView: AppCompatImageView? = null
    private var downloadStatusView: AppCompatImageView? = null
    private var titleView: AppCompatTextView? = null
    private var subtitleView: AppCompatTextView? = null
    /**
     * The bound target. The click handler changes its isLoopEnabled directly, so the change is
     * shared with whoever holds the same object.
     */
    private var data: ListenTarget? = null
    var mOnItemSelectListener: ManagerAdapter.OnItemSelectListener? = null

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.radio_view_manager_music, this, true)
        downloadStatusView = findViewById(R.id.iv_music_download_status)
        statusView = findViewById(R.id.iv_music_status)
        iconView = findViewById(R.id.iv_music_icon)
        titleView = findViewById(R.id.tv_title)
        subtitleView = findViewById(R.id.tv_second_title)
        selectView = findViewById(R.id.iv_select)
        mIvDrag = findViewById(R.id.iv_drag)
        this.setOnClickListener {
            // The icon's current state decides the toggle. If no data has been bound, only the
            // icon and the listener react.
            if (selectView?.isSelected == true) {
                selectView?.isSelected = false
                data?.isLoopEnabled = false
                mOnItemSelectListener?.onSelectChanged(false)
            } else {
                selectView?.isSelected = true
                data?.isLoopEnabled = true
                mOnItemSelectListener?.onSelectChanged(true)
            }
        }
    }

    /**
     * downloadStatus is nullable and only true shows the mark, so null counts as not downloaded.
     * isSupportDrag only sets the visibility of mIvDrag.
     */
    fun setData(
        data: ListenTarget?,
        downloadStatus: Boolean?,
        isSupportDrag: Boolean
    ) {
        this.data = data
        val dataRadioSet = data?.set
        if (data == null || dataRadioSet == null) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        mIvDrag?.visibility = if (isSupportDrag) View.VISIBLE else View.GONE

        // Radio type is checked before video type. A radio set picks the music icon when
        // isRecordSet() is true and the radio icon otherwise, and any other type has no icon.
        if (dataRadioSet.isRadioType()) {
            iconView?.visibility = View.VISIBLE
            if (dataRadioSet.isRecordSet()) {
                iconView?.setImageResource(R.drawable.radio_icon_list_music_light)
            } else {
                iconView?.setImageResource(R.drawable.radio_icon_list_radio_light)
            }
        } else if (dataRadioSet.isRadioVideoType()) {
            iconView?.visibility = View.VISIBLE
            iconView?.setImageResource(R.drawable.radio_icon_list_video_light)
        } else {
            iconView?.visibility = View.GONE
        }

        // Empty parts are dropped, but the dash is tied to the singer. Title "A" with singer "B"
        // gives "A—B", an empty title with singer "B" gives "—B", and "A" with no singer gives
        // "A".
        val displayTitle = StringBuilder()
            .append(if (dataRadioSet.setTitle.isNullOrEmpty()) "" else dataRadioSet.setTitle)
            .append(if (dataRadioSet.singerName.isNullOrEmpty()) "" else "—${dataRadioSet.singerName}")
            .toString()
        titleView?.text = displayTitle
        // When radioDramaResp is null, the text becomes null and the subtitle shows nothing.
        subtitleView?.text = dataRadioSet.radioDramaResp?.title

        if (downloadStatus == true) {
            downloadStatusView?.visibility = View.VISIBLE
        } else {
            downloadStatusView?.visibility = View.GONE
        }

        // Member-free is checked first, so a set that is both member-free and needs buying shows
        // only the member badge.
        if (dataRadioSet.isVipFree()) {
            statusView?.visibility = View.VISIBLE
            statusView?.setImageResource(R.drawable.radio_icon_symbol_member)
        } else if (dataRadioSet.isSetNeedBuy()) {
            statusView?.visibility = View.VISIBLE
            statusView?.setImageResource(R.drawable.radio_icon_symbol_pay)
        } else {
            statusView?.visibility = View.GONE
        }

        // Without rights, only the title, subtitle, download mark and badge drop to 40% opacity.
        // The type icon, select icon and drag view stay fully opaque. Both branches set every
        // value again, so a rebound view never keeps an old opacity.
        val hasRight = dataRadioSet.checkStatusRight()
        if (hasRight) {
            titleView?.alpha = 1f
            downloadStatusView?.alpha = 1f
            statusView?.alpha = 1f
            subtitleView?.alpha = 1f
        } else {
            titleView?.alpha = 0.4f
            downloadStatusView?.alpha = 0.4f
            statusView?.alpha = 0.4f
            subtitleView?.alpha = 0.4f
        }
        // The selection is reset from the target on each bind, so it matches the bound target's
        // loop flag.
        selectView?.isSelected = data.isLoopEnabled
    }
}
