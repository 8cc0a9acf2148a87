/*
 * Binds guard seal rank entries from dataList into rows inflated from
 * item_guardian_seal_record_rank. The first three positions show a medal image from RANK_ICONS and
 * the rest show a formatted rank number. Each row then fills in the nickname, avatar, stealth
 * marker and an imprint count led by a shared record icon. That icon is loaded once per adapter,
 * and its bounds are set in init so it can be drawn inside a text span.
 */
package app.melbenix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.appinit.AppResources
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.SpanUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.network.data.DataGuardSealRank
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.utils.DisplayUtils

class MelbeNixRankAdapter : BaseRecyclerAdapter<DataGuardSealRank>() {
    /**
     * This is loaded from the app context and may be null; when it is null, bind never sets the
     * imprint count text.
     */
    private val recordIcon = ContextCompat.getDrawable(
        AppResources.getInstance().context,
        R.drawable.kl_icon_guard_imprinting_record
    )
    /**
     * 2dp converted to pixels once; it is the gap between the record icon and the count.
     */
    private var spacing = DisplayUtils.dpToPxInt(2)

    companion object {
        const val TOP_RANK_COUNT = 3
        val RANK_ICONS = intArrayOf(R.drawable.rank_icon_sale_week_one,
            R.drawable.rank_icon_sale_week_two, R.drawable.rank_icon_sale_week_three)
    }

    init {
        if (recordIcon != null) {
            recordIcon.setBounds(0, 0, recordIcon.minimumWidth, recordIcon.minimumHeight)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_guardian_seal_record_rank, parent, false)
        return RankViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        if (holder !is RankViewHolder) return
        val rankViewHolder = holder
        val rank = dataList[position]
        // Null entries in dataList are skipped, which leaves the recycled row's old contents in
        // place.
        rank?.let {
            // The rank comes from the position, not from the data. Position 0 shows RANK_ICONS[0],
            // while position 3 shows the text form with position + 1, which is 4.
            if (position < TOP_RANK_COUNT) {
                rankViewHolder.rankNumTop3?.visibility = View.VISIBLE
                rankViewHolder.rankNumTop3?.setImageResource(RANK_ICONS[position])
                rankViewHolder.normalRankText?.visibility = View.GONE
            } else {
                rankViewHolder.normalRankText?.visibility = View.VISIBLE
                rankViewHolder.normalRankText?.text = String.format(
                    AppResources.getInstance().getString(R.string.rank_guard_ranking_item_num),
                    position + 1
                )
                rankViewHolder.rankNumTop3?.visibility = View.GONE
            }
            rankViewHolder.nicknameText?.text = it.nickname
            //头像
            val login = DataLogin()
            login.id = it.uid
            login.headPortraitUrl = it.headPortraitUrl
            login.gender = it.gender
            rankViewHolder.avatarView?.setData(login)

            // For stealth entries the stealth icon is shown and the avatar's inner border is set
            // to color_FFFFFF.
            if (it.stealthState) {
                rankViewHolder.stealthIcon?.visibility = View.VISIBLE
                rankViewHolder.avatarView?.setInnerBorderColor(
                    ResourceUtils.getColor(
                        R.color.color_FFFFFF
                    )
                )
            } else {
                rankViewHolder.stealthIcon?.visibility = View.GONE
            }

            rankViewHolder.imprintingText?.apply {
                if (recordIcon != null) {
                    // The text is built as the icon, then the spacing gap, then markNum as a Long
                    // formatted by NumberFormatUtil.
                    SpanUtils.with(this)
                        .appendImage(recordIcon, 2)
                        .appendSpace(spacing)
                        .append(NumberFormatUtil.formatNumber(it.markNum.toLong()))
                        .create()
                }
            }
        }
    }

    /**
     * Each lookup is nullable, so a layout without a given id leaves that field null, and bind
     * skips it through the ?. calls.
     */
    class RankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rankNumTop3: ImageView? = itemView.findViewById(R.id.iv_rank_num_top3)
        var normalRankText: TextView? = itemView.findViewById(R.id.tv_num_normal)
        var nicknameText: TextView? = itemView.findViewById(R.id.tv_nickname)
        var stealthIcon: ImageView? = itemView.findViewById(R.id.img_stealth)
        var imprintingText: TextView? = itemView.findViewById(R.id.tv_imprinting_quantity)
        var avatarView: AvatarImageView ?= itemView.findViewById(R.id.iv_header)
    }
}
