/*
 * Draws the header of the PK task panel: the anchor's avatar, nickname, up to six vitality stars
 * and the rule text. setData with a null bean hides the header, and any other bean shows it. Taps
 * on the avatar or the name pass through a debounced ClickListener, which reports to the callback
 * given by setCallback. The DataLogin passed to setData is stored as a tag on the avatar so the
 * listener can read it back at tap time.
 */
package com.solrino.room.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.AppLogger
import com.solrino.collect.prinolia.level.GiftGradeStarView
import com.solrino.data.pk.DataPKTaskBean
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import ui.click.DebouncedClickListener

class PKTaskTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val MAX_VITALITY_STARS = 6
    }

    private var avatarView: AvatarImageView? = null
    private var nameText: TextView? = null
    private var vitalityStars: GiftGradeStarView? = null
    private var ruleText: TextView? = null

    /**
     * The listener is created on first use, when bindViews attaches it, and holds this view so it
     * can read the callback and the avatar tag.
     */
    private val clickListener: ClickListener by lazy { ClickListener(this) }
    private var callback: OnAnchorClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.live_pk_task_top, this, true)
        bindViews()
    }

    private fun bindViews() {
        avatarView = findViewById(R.id.iv_anchor)
        nameText = findViewById(R.id.anchor_name)
        vitalityStars = findViewById(R.id.ll_vitality)
        ruleText = findViewById(R.id.tv_rule)

        avatarView?.setOnClickListener(clickListener)
        nameText?.setOnClickListener(clickListener)
    }

    fun setCallback(callback: OnAnchorClickListener) {
        this.callback = callback
    }

    fun setData(dataPKTaskBean: DataPKTaskBean?, dataLogin: DataLogin?) {
        // The early return means dataLogin is ignored when the bean is null.
        dataPKTaskBean ?: run {
            visibility = GONE
            AppLogger.i("PKTaskUserView", "setData dataPKTaskBean is null")
            return
        }

        visibility = VISIBLE
        avatarView?.apply {
            setData(dataLogin)
            // This tag, keyed by R.id.iv_anchor, is the only place the listener finds the user, so
            // a null dataLogin reaches the callback as null.
            setTag(R.id.iv_anchor, dataLogin)
        }

        nameText?.text = dataPKTaskBean.nickname

        // For example, anchorVitality 8 is drawn as 6 out of 6 stars.
        val vitalityLevel = minOf(dataPKTaskBean.anchorVitality, MAX_VITALITY_STARS)
        vitalityStars?.updateLevel(vitalityLevel, false, MAX_VITALITY_STARS)

        ruleText?.text = dataPKTaskBean.anchorVitalityDesc
    }

    interface OnAnchorClickListener {
        fun onAnchorClick(clickType: Int, dataHomePageInfo: DataLogin?)
    }

    class ClickListener(private val topView: PKTaskTopView) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            // A tap on the avatar reports click type 1 and a tap on the name reports 2. Nothing
            // happens when no callback is set, and a tag that is not a DataLogin arrives as null
            // through the safe cast.
            if (v != null && (v.id == R.id.iv_anchor || v.id == R.id.anchor_name)) {
                topView.callback?.onAnchorClick(
                    if (v.id == R.id.iv_anchor) 1 else 2,
                    topView.avatarView?.getTag(R.id.iv_anchor) as? DataLogin
                )
            }
        }
    }
}
