/*
 * Picks one bottom hint for a group purchase from its group status and the user's join status,
 * then renders it as HTML. setData hides the view first and shows it only when a non-empty hint
 * was chosen. A null bean, or a status that matches none of the branches, therefore leaves the
 * view hidden. The needed-member count comes from teamBean and falls back to 0 when teamBean or
 * its value is null.
 */
package com.solrino.gift.groupgift.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import app.time.TimeUtils
import com.solrino.gift.network.data.DataGroupGiftTeamMemberBean
import com.solrino.gift.network.data.DataGroupPurchaseBean
import com.solrino.giftmodule.R

/**
 * 团购礼物，入面板-info-领取面板-底部Hint
 */
class GroupGiftDetailsBottomHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var hintView: TextView? = null

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.group_gift_details_bottom_hint_layout, this, true)
        bindViews()
    }

    private fun bindViews() {
        hintView = findViewById(R.id.tv_hint)
    }

    fun setData(bean: DataGroupPurchaseBean?, teamBean: DataGroupGiftTeamMemberBean?) {
        visibility = GONE
        bean ?: return

        val count = teamBean?.groupNeedQuantity ?: 0
        val hint =
            if (bean.isGroupStatusInProgress()) {
                if (bean.isUserGroupStatusJoin()) {
                    String.format(context.getString(R.string.gift_group_hint_share), count)
                } else {
                    String.format(context.getString(R.string.gift_group_hint_remaining), count)
                }
            } else if (bean.isGroupStatusSucceed()) {
                // The success hint shows the elapsed group time formatted by TimeUtils instead of
                // the member count.
                val wasteTime = TimeUtils.formatDuration(bean.groupWasteTime)
                String.format(context.getString(R.string.gift_group_hint_succeed, wasteTime))
            } else if (bean.isGroupStatusMemberFail()) {
                String.format(context.getString(R.string.gift_group_hint_fail, count))
            } else if (bean.isGroupStatusTimeFail()) {
                String.format(context.getString(R.string.gift_group_hint_cancel, count))
            } else {
                ""
            }

        if (hint.isNotEmpty()) {
            visibility = VISIBLE
            // Parsed as HTML in compact mode, which separates block-level elements with single
            // line breaks.
            hintView?.text = HtmlCompat.fromHtml(hint, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }


    companion object {
        const val TAG = "GroupGiftDetailsBottomHintView"
    }

}
