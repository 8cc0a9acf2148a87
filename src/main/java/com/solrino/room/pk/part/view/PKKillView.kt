/*
 * Renders one PK status panel in several phase-specific layouts and opens the PK info panel when
 * tapped. A caller sets pkCallback and then calls one of the set…Style methods. Each style method
 * first makes the panel visible and then shows, hides or restyles the score view and the text
 * views, so the last style call decides what is on screen. The fog animation is driven through
 * startAnim and stopAnim. It is cancelled, and the callback reference dropped, when the view
 * leaves the window.
 */
package com.solrino.room.pk.part.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import room.binding.PkKillLayoutBinding
import ui.click.DebouncedClickListener
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.room.R
import com.solrino.room.pk.data.DataRoomPkResp
import com.solrino.room.pk.part.PKPanelView
import com.solrino.sharedbox.ext.setGoneIfNeeded
import com.solrino.sharedbox.ext.setInvisibleIfNeeded
import com.solrino.sharedbox.ext.setVisibleIfNeeded

class PKKillView : ConstraintLayout {
    /**
     * Inflates the layout into this view on first access, so the child views exist only after the
     * first text, style or animation call.
     */
    private val binding by lazy {
        PkKillLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Read at tap time, so while it is null a tap does nothing. It is cleared on detach so the
     * panel no longer holds it after leaving the window.
     */
    var pkCallback: PKPanelView? = null


    /**
     * All three constructors register the same debounced tap handler, so the view reacts alike
     * whether it is built in code or from XML. The 0L fallback applies only when getPkRoomId
     * yields null.
     */
    constructor(context: Context) : super(context) {
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                pkCallback?.showPkInfoPanel(6, true, pkCallback?.getPkRoomId() ?: 0L, 0, false)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                pkCallback?.showPkInfoPanel(6, true, pkCallback?.getPkRoomId() ?: 0L, 0, false)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                pkCallback?.showPkInfoPanel(6, true, pkCallback?.getPkRoomId() ?: 0L, 0, false)
            }
        })
    }

    fun setPrimaryText(text: String) {
        // The end and ready styles also write tvKillOver, and so does the start style when killUid
        // is 0 or less, so a later style call replaces this text.
        binding.tvKillOver.text = text
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pkCallback = null
        // Accessing binding here inflates the layout if no earlier call has done so.
        binding.pkFogView.cancelAnimation()
    }

    fun setSecondaryText(text: String) {
        binding.tvKillReady.text = text
    }

    /**
     * 开始动画
     */
    fun startAnim() {
        binding.pkFogView.show()
    }

    /**
     * 停止动画
     */
    fun stopAnim() {
        binding.pkFogView.hide()
    }


    /**
     * 连麦结束后的【最后结算】样式
     */
    fun setKillEndStyle(){
        // Removes the score view, while the title and ready texts are made invisible rather than
        // gone, so they keep their layout space. The primary line shows the fixed end string in
        // white_70alpha.
        setVisibleIfNeeded(this)
        setGoneIfNeeded(binding.killScore)
        setVisibleIfNeeded(binding.tvKillOver)
        setVisibleIfNeeded(binding.tvOverResult)
        binding.tvKillOver.setTextColor(ResourceUtils.getColor(R.color.white_70alpha))
        binding.tvKillOver.setText(R.string.live_pk_end)
        setInvisibleIfNeeded(binding.tvKillTitle)
        setInvisibleIfNeeded(binding.tvKillReady)
    }

    /**
     * 默认样式
     */
    fun setKillNormalStyle(isAnchor: Boolean){
        setVisibleIfNeeded(this)
        setGoneIfNeeded(binding.killScore)
        setGoneIfNeeded(binding.tvKillOver)
        setGoneIfNeeded(binding.tvOverResult)
        // For the anchor, title and ready text are hidden but keep their space. Otherwise both are
        // shown in white_70alpha, with the title bold and the ready text at normal weight.
        if (isAnchor){
            setInvisibleIfNeeded(binding.tvKillTitle)
            setInvisibleIfNeeded(binding.tvKillReady)
        }else{
            setVisibleIfNeeded(binding.tvKillTitle)
            binding.tvKillTitle.setTextColor(ResourceUtils.getColor(R.color.white_70alpha))
            binding.tvKillTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            setVisibleIfNeeded(binding.tvKillReady)
            binding.tvKillReady.setTextColor(ResourceUtils.getColor(R.color.white_70alpha))
            binding.tvKillReady.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    /**
     * 连麦准备阶段的【积分展示】样式
     */
    fun setKillReadyStyle(kill_score:Long){
        // Unlike the normal style, the title uses color_FF8383 and the ready text is bold white.
        // The primary line shows the score formatted by NumberFormatUtil inside
        // pk_kill_score_text.
        setVisibleIfNeeded(this)
        setGoneIfNeeded(binding.killScore)
        setVisibleIfNeeded(binding.tvKillOver)
        setGoneIfNeeded(binding.tvOverResult)
        binding.tvKillOver.setTextColor(ResourceUtils.getColor(R.color.white_70alpha))
        binding.tvKillOver.text = StringResUtil.getString(
            R.string.pk_kill_score_text,
            NumberFormatUtil.formatNumber(kill_score)
        )

        setVisibleIfNeeded(binding.tvKillTitle)
        binding.tvKillTitle.setTextColor(ResourceUtils.getColor(R.color.color_FF8383))
        binding.tvKillTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setVisibleIfNeeded(binding.tvKillReady)
        binding.tvKillReady.setTextColor(ResourceUtils.getColor(R.color.white))
        binding.tvKillReady.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    /**
     * 连麦开始阶段的样式
     */
    fun setKillStartStyle(pkInfo: DataRoomPkResp, currentUid:Long){
        setVisibleIfNeeded(this)
        setVisibleIfNeeded(binding.killScore)
        setVisibleIfNeeded(binding.tvKillOver)
        setGoneIfNeeded(binding.tvOverResult)
        binding.tvKillOver.setTextColor(ResourceUtils.getColor(R.color.white_70alpha))

        // update is told whether the current user is the sponsor, and the Boolean it returns picks
        // the score wording below.
        val isSuccess = binding.killScore.update(pkInfo, pkInfo.sponsorUid == currentUid)
        // When killUid is above 0 the primary text is not rewritten and keeps whatever an earlier
        // call set. Example: killUid 0 with update returning false gives pk_kill_score_text_lag
        // filled with the formatted killScore.
        if (pkInfo.killUid <= 0){
            if (isSuccess){
                binding.tvKillOver.text = StringResUtil.getString(
                    R.string.pk_kill_score_text,
                    NumberFormatUtil.formatNumber(pkInfo.killScore)
                )
            }else{
                binding.tvKillOver.text = StringResUtil.getString(
                    R.string.pk_kill_score_text_lag,
                    NumberFormatUtil.formatNumber(pkInfo.killScore)
                )
            }
        }

        setInvisibleIfNeeded(binding.tvKillTitle)
        setInvisibleIfNeeded(binding.tvKillReady)
    }

}
