/*
 * Shows the ship number of a group purchase and, once the user's group has succeeded, the name of
 * the reward goods with an optional count added on. setData hides the view and returns early on a
 * null bean. Otherwise it caches shipNo, groupPurchaseId and pageType in fields that the nested
 * copy listener reads later. Tapping either the ship number text or the copy icon goes through
 * that one listener. It puts the ship number on the clipboard, shows a toast and reports an
 * analytics event built from the cached fields.
 */
package com.solrino.gift.groupgift.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.log.AppLogger
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.gift.goods.DataGoods
import com.solrino.gift.network.data.DataGroupPurchaseBean
import com.solrino.giftmodule.R

/**
 * 团购礼物，入面板-info-领取面板-领取进度查看
 */
class GroupGiftDetailsAwardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var shipNumberView: TextView? = null
    private var copyView: ImageView? = null
    private var awardNameView: TextView? = null
    private var awardGroup: Group? = null

    /**
     * One listener instance serves both clickable views, and it holds this view, so it reads the
     * fields as they stand at click time rather than when the listener was created.
     */
    private val copyListener = CopyClickListener(context, this)

    /**
     * Kept across setData calls: a null pageType argument leaves the previous value in place,
     * which is false until a value is first passed in.
     */
    private var pageType: Boolean = false
    private var shipNo: Long? = 0
    private var groupPurchaseId: Long? = 0

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.group_gift_details_award_layout, this, true)
        bindViews()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        shipNumberView?.setOnClickListener(copyListener)
        copyView?.setOnClickListener(copyListener)
    }

    private fun bindViews() {
        shipNumberView = findViewById(R.id.tv_ship_number)
        copyView = findViewById(R.id.iv_copy)
        awardNameView = findViewById(R.id.tv_award_name)
        awardGroup = findViewById(R.id.awardGroup)
    }

    /**
     * Visibility is reset to GONE first, so a null bean leaves the view hidden; pageType is stored
     * before the null check, so it updates even when the bean is null.
     */
    fun setData(bean: DataGroupPurchaseBean?, pageType: Boolean?) {
        visibility = GONE
        if (pageType != null) {
            this.pageType = pageType
        }
        if (bean == null) {
            return
        }

        visibility = VISIBLE

        shipNo = bean.shipNo
        groupPurchaseId = bean.groupPurchaseId

        shipNumberView?.text = String.format(
            context.getString(R.string.gift_group_ship_number),
            shipNo
        )

        val goods: DataGoods? = bean.rewardGoodsInfo
        val awardName = goods?.name
        // The award row appears only when the user's group status reports success and the goods
        // name is non-empty; otherwise the whole awardGroup is hidden, so a name from an earlier
        // bean is not left showing.
        if (bean.isUserGroupStatusSucceed() && !TextUtils.isEmpty(awardName)) {
            val hint = StringBuilder().apply {
                append(
                    String.format(
                        context.getString(R.string.gift_group_award),
                        awardName
                    )
                )
                // The two reward counts are summed, e.g. 30 + 20 gives 50 and appends the
                // achievement text with "50"; a sum of 0 or less leaves only the award name.
                val marks = bean.rewardSeaNum + bean.firstJoinRewardSeaNum
                if (marks > 0L) {
                    append(
                        String.format(
                            context.getString(R.string.gift_group_award_achievement),
                            marks.toString()
                        )
                    )
                }
            }
            awardNameView?.text = hint.toString()
            awardGroup?.visibility = View.VISIBLE
        } else {
            awardGroup?.visibility = View.GONE
        }
    }

    /**
     * Builds the copy event: pagetype is "1" only when pageType is true and "0" for false or null,
     * and a null id becomes an empty string, so all three keys are always present.
     */
    private fun sendCopyTrack(
        context: Context,
        pageType: Boolean?,
        groupPurchaseId: Long?,
        shipNo: Long?
    ) {
        val params = HashMap<String, String>(4)
        params["pagetype"] = if (true == pageType) {
            "1"
        } else {
            "0"
        }
        params["pintuanID"] = groupPurchaseId?.toString() ?: ""
        params["boatID"] = shipNo?.toString() ?: ""
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "boatID_copy")
            .setEventType("1")
            .setParams(params)
            .report()
    }

    private class CopyClickListener(
        private val context: Context,
        private val awardView: GroupGiftDetailsAwardView
    ) : ThrottleClickListener() {

        override fun onThrottleClick(view: View?) {
            // Acts only for the two views this listener is attached to; a click from any other id
            // is ignored.
            if (view?.id == R.id.tv_ship_number || view?.id == R.id.iv_copy) {
                // Any exception from the clipboard service, the cast, the toast or the analytics
                // call is caught and logged under TAG, so a failed copy does not crash the panel;
                // the steps after the failing one are skipped.
                try {
                    //获取剪贴板管理器：
                    val cm: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE)
                        .let { it as ClipboardManager}
                    // 创建普通字符型ClipData
                    val mClipData = ClipData.newPlainText("text", awardView.shipNo.toString())
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData)

                    // The toast and the tracking event run only after setPrimaryClip returns
                    // without throwing.
                    ToastUtils.showToast(
                        context,
                        context.getString(R.string.gift_group_copy_to_cliboad),
                        0
                    )
                    awardView.sendCopyTrack(
                        context,
                        awardView.pageType,
                        awardView.groupPurchaseId,
                        awardView.shipNo
                    )
                } catch (e: Exception) {
                    AppLogger.common(
                        GroupGiftDetailsAwardView.TAG,
                        "copy ship number e = $e"
                    )
                }
            }
        }

    }

    companion object {
        const val TAG = "GroupGiftDetailsAwardView"
    }

}
