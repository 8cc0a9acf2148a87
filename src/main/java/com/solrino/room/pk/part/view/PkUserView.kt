/*
 * Fills the PK-specific badges of a PK card user slot: a rank icon and a win-streak tag. Both
 * badges appear only when isLeft is false and are hidden for the left slot. getLayoutResId and
 * initViews override MatchConnectUserView hooks to pick a mirrored layout and bind the badge views
 * with debounced clicks. setPlayerPkInfo then refreshes both badges from DataPlayerPkInfo. Clicks
 * reach the info panel only when the base class's userCallback is a PKPanelView.
 */
package com.solrino.room.pk.part.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.base.utils.DensityUtils
import com.solrino.basemodule.utils.radiusDrawableAtZero
import com.solrino.data.pk.DataPlayerPkInfo
import com.solrino.room.R
import com.solrino.room.pk.part.PKPanelView
import com.solrino.room.pk.part.PkSettingsCache
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.setVisible

/**
 * pk卡片的用户部分
 */
class PkUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    MatchConnectUserView(context, attrs, defStyle) {

    var ivLevel: ImageView? = null

    /**
     * 连胜标签
     */
    var tvWin: TextView? = null

    /**
     * Background behind the win-streak text, always shown and hidden together with tvWin.
     */
    var pkWinBg: View? = null

    /**
     * Left and right slots inflate mirrored layouts, and both must contain iv_pk_level, tv_pk_win
     * and view_pk_win_bg, otherwise the fields stay null and every update skips them.
     */
    override fun getLayoutResId(isLeft: Boolean): Int {
        return if (isLeft) {
            R.layout.live_pk_left_user_view
        } else {
            R.layout.live_pk_right_user_view
        }
    }

    override fun initViews() {
        ivLevel = findViewById(R.id.iv_pk_level)
        tvWin = findViewById(R.id.tv_pk_win)
        pkWinBg = findViewById(R.id.view_pk_win_bg)
        // 标签区
        ivLevel?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                pKCardViewCommonCallBack?.let {
                    it.showPkInfoPanel(2, isOurHost(), uid, 0, it.isPkInviting)
                }
            }
        })
        tvWin?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                pKCardViewCommonCallBack?.let {
                    it.showPkInfoPanel(3, isOurHost(), uid, 0, it.isPkInviting)
                }
            }
        })
    }

    override fun setPlayerPkInfo(isLeft: Boolean, playerInfo: DataPlayerPkInfo?) {
        // 段位标签
        updateLevelIcon(isLeft, playerInfo)
        // 连胜标签
        updateWinStreak(isLeft, playerInfo)
    }

    /**
     * 段位标签
     */
    fun updateLevelIcon(isLeft: Boolean, dataPlayerPkInfo: DataPlayerPkInfo?) {
        if (isLeft) {
            ivLevel?.setGone()
        } else {
            // With no configured icon list there is nothing to draw, so the badge is hidden rather
            // than left empty.
            val pkLevelIcons = PkSettingsCache.getPkLevelIcons()
            if (pkLevelIcons.isNullOrEmpty()) {
                ivLevel?.setGone()
            } else {
                ivLevel?.setVisible()
                // bigLevel is 1-based, so bigLevel 3 gives index 2, the third icon; a null info
                // gives -1, which, like a level past the list end, loads nothing while the view
                // stays visible with its previous image.
                val index = (dataPlayerPkInfo?.bigLevel ?: 0) - 1

                if (index in pkLevelIcons.indices) {
                    UxinImageLoader.getInstance().displayWithOptions(
                        ivLevel,
                        pkLevelIcons[index],
                        ImageLoadOptions.create().setResizeHeightDp(22).enableOriginalSize()
                    )
                }
            }
        }
    }

    /**
     * 更新段位标签并隐藏连胜标签
     */
    fun updateLevelOnly(isLeft: Boolean, dataPlayerPkInfo: DataPlayerPkInfo?) {
        // Level icon follows the same left/right rules as in setPlayerPkInfo, while the streak tag
        // and its background are always hidden.
        updateLevelIcon(isLeft, dataPlayerPkInfo)
        tvWin?.setGone()
        pkWinBg?.setGone()
    }

    /**
     * 展示连胜标签
     */
    fun updateWinStreak(isLeft: Boolean, dataPlayerPkInfo: DataPlayerPkInfo?) {
        if (isLeft) {
            tvWin?.setGone()
            pkWinBg?.setGone()
        } else if (dataPlayerPkInfo != null) {
            // Zero or negative streaks hide both the tag and its background.
            if (dataPlayerPkInfo.winStreakCount <= 0) {
                tvWin?.setGone()
                pkWinBg?.setGone()
            } else {
                tvWin?.let { winView ->
                    winView.setVisible()
                    pkWinBg?.setVisible()
                    if (isLeftStyle()) {
                        pkWinBg?.background = radiusDrawableAtZero(colorRes = R.color.live_color_26FED636, radius = DensityUtils.dp2pxFloat(context, 7f))
                    } else {
                        pkWinBg?.background = radiusDrawableAtZero(colorRes = R.color.live_color_26FED636, radius = DensityUtils.dp2pxFloat(context, 7f))
                    }
                    // Counts are capped for display, so a streak of 12345 shows as 9999.
                    winView.text = StringResUtil.getString(R.string.pk_win_streak, dataPlayerPkInfo.winStreakCount.coerceAtMost(9999))
                }
            }
        }
    }

    /**
     * Narrows the base class's userCallback; any other callback type yields null, which turns both
     * badge clicks into no-ops.
     */
    val pKCardViewCommonCallBack: PKPanelView?
        get() {
            val userCallback = userCallback
            return if (userCallback is PKPanelView) {
                userCallback
            } else {
                null
            }
        }
}
