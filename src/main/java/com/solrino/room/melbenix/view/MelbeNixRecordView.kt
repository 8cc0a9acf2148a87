/*
 * One row of a seal ranking list, showing a rank badge or number, avatar, nickname, stealth marker
 * and imprint count. The imprint icon and its spacing are prepared once at construction, so
 * setData can append them to a span on each bind. setData checks login state first: a visitor gets
 * placeholder texts whatever the rank, and a logged-in user with a null rank leaves the row
 * unchanged. Otherwise the rank, avatar and count are filled from the rank entry, and the sign-up
 * flag can blank the rank and replace the count.
 */
package com.solrino.room.melbenix.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.appinit.AppResources
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.login.account.LoginFactory
import com.solrino.common.utils.SpanUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.network.data.DataGuardSealRank
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.utils.DisplayUtils

class MelbeNixRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Ranks 1 to TOP_RANK_COUNT show an icon from RANK_ICON_IDS at index rank minus one. The
         * array holds exactly that many entries.
         */
        const val TOP_RANK_COUNT = 3
        private val RANK_ICON_IDS = intArrayOf(
            R.drawable.rank_icon_sale_week_one,
            R.drawable.rank_icon_sale_week_two,
            R.drawable.rank_icon_sale_week_three,
        )

        /**
         * Returns the shared array itself, so a caller that writes into it changes the icons that
         * every row uses.
         */
        fun getRankIcons(): IntArray {
            return RANK_ICON_IDS
        }
    }

    private var topRankIcon: ImageView? = null
    private var normalRankNum: TextView? = null

    private var avatarView: AvatarImageView? = null
    private var nicknameView: TextView? = null

    private var stealthIcon: ImageView? = null
    private var imprintQuantityView: TextView? = null
    private var rankPosition = 0

    private var imprintIcon: Drawable? = null
    private var iconPadding = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.item_guardian_seal_record_rank, this, true)
        bindViews()
        loadImprintIcon()
    }

    private fun bindViews() {
        topRankIcon = findViewById(R.id.iv_rank_num_top3)
        normalRankNum = findViewById(R.id.tv_num_normal)
        nicknameView = findViewById(R.id.tv_nickname)
        stealthIcon = findViewById(R.id.img_stealth)
        imprintQuantityView = findViewById(R.id.tv_imprinting_quantity)
        avatarView = findViewById(R.id.iv_header)
        setOnClickListener(null)
    }

    /**
     * Bounds are set to the drawable's minimum size, because a drawable without bounds has an
     * empty drawing area when embedded in text. iconPadding is 2 dp converted to pixels.
     */
    fun loadImprintIcon() {
        iconPadding = DisplayUtils.dpToPxInt(2)
        imprintIcon = ContextCompat.getDrawable(
            AppResources.getInstance().getContext(),
            R.drawable.kl_icon_guard_imprinting_record
        )
        imprintIcon?.setBounds(
            0,
            0,
            imprintIcon!!.minimumWidth,
            imprintIcon!!.minimumHeight
        )
    }

    fun setData(position: Int, isSignedUp: Boolean, rank: DataGuardSealRank?) {
        rankPosition = position
        // Visitors see a visitor name, a hyphen in place of a rank and a login prompt. The rank
        // argument is not read in this case.
        if (!LoginFactory.getInstance().getLoginUtil().isLogin) {
            nicknameView?.text = ResourceUtils.getString(R.string.live_visitor_title)
            normalRankNum?.visibility = View.VISIBLE
            normalRankNum?.text = "-"
            topRankIcon?.visibility = View.GONE
            imprintQuantityView?.text =
                ResourceUtils.getString(R.string.live_guard_seal_please_login)
        } else {
            // A null rank for a logged-in user changes nothing, so the row keeps its previous
            // contents.
            if (rank != null) {
                // No marks, or not signed up, shows a hyphen instead of a position, even when
                // rank.number is set.
                if (rank.markNum == 0 || !isSignedUp) {
                    normalRankNum?.visibility = View.VISIBLE
                    normalRankNum?.text = "-"
                    topRankIcon?.visibility = View.GONE
                } else {
                    // 1..<(3 + 1) is 1..3. For example, number 2 shows RANK_ICON_IDS[1].
                    if (rank.number in 1..<(MelbeNixRecordView.TOP_RANK_COUNT + 1)) {
                        topRankIcon?.visibility = View.VISIBLE
                        topRankIcon?.setImageResource(
                            RANK_ICON_IDS[rank.number - 1]
                        )
                        normalRankNum?.visibility = View.GONE
                    } else {
                        val rankText: String
                        // Positions above 99 use the str_num_more_99 resource text. Numbers 4 to
                        // 99, and zero or negative numbers, print as digits.
                        if (rank.number > 99) {
                            rankText = ResourceUtils.getString(R.string.str_num_more_99)
                        } else {
                            rankText = rank.number.toString()
                        }
                        normalRankNum?.visibility = View.VISIBLE

                        normalRankNum?.text = rankText
                        topRankIcon?.visibility = View.GONE
                    }
                }
                nicknameView?.text = rank.nickname
                // 使用 AvatarImageView 设置头像
                val avatarLogin = DataLogin()
                avatarLogin.id = rank.uid
                avatarLogin.headPortraitUrl = rank.headPortraitUrl
                avatarLogin.gender = rank.gender
                avatarView?.setData(avatarLogin)
                // Stealth rows show the stealth icon and give the avatar a white inner border. The
                // other branch only hides the icon.
                if (rank.stealthState) {
                    stealthIcon?.visibility = View.VISIBLE
                    avatarView?.setInnerBorderColor(
                        ResourceUtils.getColor(R.color.color_FFFFFF)
                    )
                } else {
                    stealthIcon?.visibility = View.GONE
                }
                // Not signed up replaces the count with a text. Otherwise the count is built as
                // icon, an iconPadding-wide space and the formatted markNum, and the text is left
                // unset if the drawable did not load.
                imprintQuantityView?.let {
                    if (!isSignedUp) {
                        it.text =
                            ResourceUtils.getString(R.string.live_guard_seal_not_signed_up)
                    } else {
                        if (imprintIcon != null) {
                            SpanUtils.with(it)
                                .appendImage(imprintIcon!!, 2).appendSpace(iconPadding)
                                .append(
                                    NumberFormatUtil.formatNumber(rank.markNum.toLong())
                                )
                                .create()
                        }
                    }
                }
            }
        }
    }
}
