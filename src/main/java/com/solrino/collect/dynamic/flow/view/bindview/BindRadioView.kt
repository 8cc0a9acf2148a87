/*
 * Shows a bound radio drama or drama set as a row with cover, title, subtitle and an embedded play
 * button. setData keeps the whole DataBindResp and routes by bindType: 105, 106 and 122 go to
 * bindDrama, 109 goes to bindSet, and other types change nothing. The same debounced listener is
 * attached to both the row and the play view. It branches on the clicked view's id, then on
 * bindType, to pick the destination, and clickCallback runs first in every case. resetPlayer lets
 * the owner force the play button back to its not-playing state.
 */
package com.solrino.collect.dynamic.flow.view.bindview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import account.ServiceHub
import callback.Action
import chat.JumpServiceLocator
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.router.jump.extra.RadioJumpExtra
import com.solrino.sharedbox.radio.view.CommonPlayView
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.view.SpannableUtils
import com.solrino.unitydata.DataBindResp
import skin.support.widget.SkinCompatConstraintLayout

/**
 * 广播剧/剧集
 */
class BindRadioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @LayoutRes layoutRes: Int? = null
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Source tag passed to openRadioWithExtra when a row bound to a set is clicked.
         */
        const val SOURCE_TAG = "Android_BindRadioView"
    }

    var clickCallback: Function0<Unit>? = null
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            clickCallback?.invoke()
            // Branching on the id works because this listener serves both the play view and the
            // row itself.
            when (v?.id) {
                // The play button opens the radio detail page; the drama branch passes set id 0
                // and the drama's own bizType.
                R.id.iv_bind_player -> when (bindResp?.bindType) {
                    105, 106, 122 -> {
                        bindResp?.bindDramaResp?.let {
                            ServiceHub.getInstance().radioModuleService
                                .jumpToRadioDetail(
                                    context, 0, it.radioDramaId, RadioJumpExtra.build()
                                        .setBizType(it.bizType)
                                )
                        }
                    }
                    // For a set, both the set id and the drama id are passed, with the RECORD biz
                    // type.
                    109 -> bindResp?.bindSetResp?.let {
                        ServiceHub.getInstance().radioModuleService
                            .jumpToRadioDetail(
                                context, it.setId, it.radioDramaId, RadioJumpExtra.build()
                                    .setBizType(BizType.RECORD.code)
                            )
                    }
                }
                else -> when (bindResp?.bindType) {
                    // Clicks outside the play button open the episode for drama types, or the
                    // radio page with the source tag for a set.
                    105, 106, 122 -> {
                        bindResp?.bindDramaResp?.let {
                            JumpServiceLocator.getInstance().radioJumpService.openRadioEpisode(context, it.radioDramaId, it.bizType)
                        }
                    }
                    109 -> bindResp?.bindSetResp?.let {
                        JumpServiceLocator.getInstance().radioJumpService
                            .openRadioWithExtra(context, SOURCE_TAG, it.setId, it.radioDramaId, RadioJumpExtra.build().setBizType(BizType.RECORD.code))
                    }
                }
            }
        }
    }

    /**
     * Kept so the click handling can read bindType and the nested drama or set after setData.
     */
    private var bindResp: DataBindResp? = null
    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var playView: CommonPlayView? = null

    init {
        val resId = layoutRes ?: R.layout.dynamic_layout_bind_radio
        LayoutInflater.from(context).inflate(resId, this)
        coverView = findViewById(R.id.iv_bind_cover)
        titleView = findViewById(R.id.tv_bind_title)
        subtitleView = findViewById(R.id.tv_bind_subtitle)
        playView = findViewById(R.id.iv_bind_player)
        // Swaps in the bind-row play and pause icons before any playback ids are set.
        playView?.setCustomIcons(
            R.drawable.icon_bind_player_play, R.drawable.icon_bind_player_pause
        )
        playView?.setOnClickListener(clickListener)
        setOnClickListener(clickListener)
    }

    /**
     * Fills the row from a drama, or hides the view when the nested drama is null even though the
     * bind type matched.
     */
    @SuppressLint("SetTextI18n")
    private fun bindDrama(data: DataRadioDrama?, key: String?) {
        if (data != null) {
            visibility = View.VISIBLE
            UxinImageLoader.getInstance().displayWithSize(
                coverView, data.coverPic, R.drawable.base_bg_default_homecover, 44, 44
            )
            if (key.isNullOrEmpty()) {
                titleView?.text = data.title
            } else {
                titleView?.text = SpannableUtils.highlightByFlag(
                    data.title,
                    key,
                    UserTypeChecker.instance.isCurrentCode14()
                )
            }

            // Radio dramas show a play count plus up to two category names; other dramas show the
            // singer name.
            if (data.isRadio) {
                val watchCount = NumberFormatUtil.formatCount(data.watchCount)
                var tags = ""
                data.categoryLabels?.let {
                    // Example: labels [A, B, C] give "A  B", [A] gives "A", and an empty list
                    // gives ""; a null list also leaves tags empty.
                    tags = if (it.size > 1) {
                        "${it[0].name}  ${it[1].name}"
                    } else if (it.isNotEmpty()) {
                        it[0].name
                    } else {
                        ""
                    }
                }
                // Tags follow the formatted count after two spaces, so the text ends in two spaces
                // when there are no tags.
                subtitleView?.text =
                    String.format(ResourceUtils.getString(R.string.base_radio_num_info_one), watchCount) + "  $tags"
            } else {
                subtitleView?.text = data.singerName
            }
            // Ties the play button to this drama with set id 0 and the drama's biz type.
            playView?.setPlaybackIds(data.radioDramaId, 0, data.bizType)
        } else {
            visibility = View.GONE
        }
    }

    private fun bindSet(data: DataRadioDramaSet?, key: String?) {
        if (data != null) {
            visibility = View.VISIBLE
            UxinImageLoader.getInstance()
                .displayWithSize(coverView, data.setPic, R.drawable.base_bg_default_homecover, 44, 44)
            if (key.isNullOrEmpty()) {
                titleView?.text = data.setTitle
            } else {
                titleView?.text = SpannableUtils.highlightByFlag(
                    data.setTitle,
                    key,
                    UserTypeChecker.instance.isCurrentCode14()
                )
            }
            subtitleView?.text = data.singerName
            // A set is played under the RECORD biz type, matching the click routes for type 109.
            playView?.setPlaybackIds(data.radioDramaId, data.setId, BizType.RECORD.code)
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Resets only the play button's displayed state to not playing; the bound data is untouched.
     */
    fun resetPlayer() {
        playView?.updatePlayState(false)
    }

    fun setData(resp: DataBindResp?, key: String? = null) {
        // A null resp returns before anything changes, so the previous binding and visibility stay
        // in place.
        resp ?: return
        bindResp = resp
        // For unlisted bind types, resp is stored but the views, visibility and playback ids stay
        // as they were.
        when (resp.bindType) {
            105, 106, 122 -> bindDrama(resp.bindDramaResp, key)
            109 -> bindSet(resp.bindSetResp, key)
        }
    }
}
