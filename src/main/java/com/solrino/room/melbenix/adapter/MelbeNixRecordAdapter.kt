/*
 * Binds guard seal rank rows from the base adapter's dataList. The first three positions show a
 * medal image, and later ones show a formatted rank number. Each row also shows the nickname, an
 * avatar fed through a DataLogin, a stealth marker, and the mark count drawn after an icon. The
 * icon drawable is loaded once per adapter and given bounds in init, because the span that draws
 * it needs bounds set.
 */
package com.solrino.room.melbenix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.SpanUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.network.data.DataGuardSealRank
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.utils.DensityUtils
import app.appinit.AppResources

class MelbeNixRecordAdapter : BaseRecyclerViewAdapter<DataGuardSealRank>() {


    /**
     * 2 dp gap placed between the imprinting icon and the count text.
     */
    private val mIconSpacing = DensityUtils.dip2px(2)
    private val mImprintingIcon = ContextCompat.getDrawable(
        AppResources.getInstance().context,
        R.drawable.kl_icon_guard_imprinting_record
    )

    init {
        // Bounds are set to the drawable's minimum size. Without bounds, the image span would draw
        // nothing.
        mImprintingIcon?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_guardian_seal_record_rank, parent, false)
        return MelbeNixRecordViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base adapter's binding runs before the rank-specific binding.
        super.onBindViewHolder(holder, position)
        if (holder is MelbeNixRecordViewHolder) {
            // A null entry stops binding, so the row keeps whatever a recycled holder last showed.
            val getMelbeNixRankBean = dataList[position] ?: return
            // For example, position 1 shows RANK_ICON_RES_IDS[1], the second medal. Position 3 is
            // formatted with the number 4, since ranks are one-based.
            if (position < TOP_RANK_COUNT) {
                holder.rankNumTop3View?.visibility = View.VISIBLE
                holder.rankNumTop3View?.setImageResource(RANK_ICON_RES_IDS[position])
                holder.normalRankNumView?.visibility = View.GONE
            } else {
                holder.normalRankNumView?.visibility = View.VISIBLE
                holder.normalRankNumView?.text = java.lang.String.format(
                    AppResources.getInstance().getString(R.string.rank_guard_ranking_item_num),
                    position + 1
                )
                holder.rankNumTop3View?.visibility = View.GONE
            }
            holder.nicknameView?.text = getMelbeNixRankBean.nickname
            // DataLogin is filled with only the uid, avatar URL and gender that the avatar view
            // needs.
            val dataLogin = DataLogin().apply {
                id = getMelbeNixRankBean.uid
                headPortraitUrl = getMelbeNixRankBean.headPortraitUrl
                gender = getMelbeNixRankBean.gender
            }
            holder.avatarView?.setData(dataLogin)
            //隐身
            if (getMelbeNixRankBean.stealthState) {
                // Stealthy users show the marker and get a white inner border on the avatar.
                holder.stealthView?.visibility = View.VISIBLE
                holder.avatarView?.setInnerBorderColor(ResourceUtils.getColor(R.color.color_FFFFFF))
            } else {
                holder.stealthView?.visibility = View.GONE
            }
            // The count text is built only when both the view and the icon exist. The count comes
            // from markNum widened to Long and formatted by NumberFormatUtils.
            holder.imprintingQuantityView?.let { textView ->
                mImprintingIcon?.let { imprintingIcon ->
                    SpanUtils.with(textView)
                        .appendImage(imprintingIcon, 2)
                        .appendSpace(mIconSpacing)
                        .append(NumberFormatUtils.formatNumber(getMelbeNixRankBean.markNum.toLong()))
                        .create()
                }
            }
        }
    }


    /**
     * Looks up each view once when the holder is created. A view missing from the layout stays
     * null and is skipped during binding.
     */
    class MelbeNixRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rankNumTop3View: ImageView? =
            itemView.findViewById(R.id.iv_rank_num_top3)
        var normalRankNumView: TextView? =
            itemView.findViewById(R.id.tv_num_normal)
        var nicknameView: TextView? = itemView.findViewById(R.id.tv_nickname)
        var stealthView: ImageView? = itemView.findViewById(R.id.img_stealth)
        var imprintingQuantityView: TextView? =
            itemView.findViewById(R.id.tv_imprinting_quantity)
        var avatarView: AvatarImageView? = itemView.findViewById(R.id.iv_header)
    }


    companion object {
        /**
         * Indexed by position, so the order is first, second, third.
         */
        val RANK_ICON_RES_IDS = intArrayOf(
            R.drawable.rank_icon_sale_week_one,
            R.drawable.rank_icon_sale_week_two,
            R.drawable.rank_icon_sale_week_three
        )
        /**
         * Must not exceed the size of RANK_ICON_RES_IDS, because onBindViewHolder indexes that
         * array with any position below this value.
         */
        const val TOP_RANK_COUNT = 3
    }


}
