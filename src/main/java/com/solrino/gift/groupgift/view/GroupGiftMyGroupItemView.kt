/*
 * Renders one group-purchase entry as a card: the ship number, cover image, member avatars, a
 * people-needed line, tags, prices and a success or failure badge. The init block inflates the
 * layout, finds the child views and attaches one copy listener to both the ship-number text and
 * the copy icon. setData then fills the card from a DataGroupPurchaseBean and hands parts of the
 * work to private helpers. It also stores the ship number, the group-purchase id and the page-type
 * flag, which the copy listener later copies to the clipboard and sends with an analytics event.
 */
package com.solrino.gift.groupgift.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.gift.network.data.DataGroupPurchaseBean
import com.solrino.gift.network.data.DataGroupPurchaseUserResp
import com.solrino.gift.view.ScrollHeaderView
import com.solrino.giftmodule.R
import app.log.AppLogger

class GroupGiftMyGroupItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private var coverImage: ImageView? = null
    private var memberHeaderView: ScrollHeaderView? = null
    private var copyIcon: ImageView? = null
    /**
     * Avatar-strip widths in pixels, converted from dp in initViews and chosen by member count in
     * setGroupMemberHeader. The "Self" value is passed to the header's setSelfWidth and not used
     * as the strip's own width.
     */
    private var headerSelfWidthLarge = 0
    private var headerWidthLarge = 0
    private var headerWidthThree = 0
    private var headerWidthTwo = 0
    private var headerWidthOne = 0
    private var headerWidthEmpty = 0

    private var awardGroup: Group? = null
    private var awardText: TextView? = null
    private var membersText: TextView? = null
    private var personNumText: TextView? = null
    private var shipNumberText: TextView? = null
    private var labelScrollView: HorizontalScrollView? = null
    private var newMemberText: TextView? = null
    private var rewardText: TextView? = null
    private var originalPriceText: TextView? = null
    private var discountText: TextView? = null
    private var priceText: TextView? = null
    private var viewGroupButton: ImageView? = null
    /**
     * Copied from the bean in setData so that the copy listener, which has no access to the bean,
     * can put the ship number on the clipboard and send both ids with the analytics event.
     */
    private var shipNo: Long? = 0
    private var groupPurchaseId: Long? = 0
    /**
     * Changes only when setData gets a non-null pageType. The last value is kept and becomes "1"
     * or "0" in the copy event.
     */
    private var pageTypeFlag = false
    private var groupStateIcon: ImageView? = null

    private val imageOptions = ImageLoadOptions.create()
        .setPlaceholderAndErrorDrawable(R.color.gift_color_FAE8CD)
        .widthAndHeight(83, 0)

    /**
     * 点击复制拼船号
     */
    private inner class CopyClickListener(private val context: Context) : ThrottleClickListener() {
        override fun onThrottleClick(v: View?) {
            // The ship-number text and the copy icon share this listener, so the id check limits
            // the copy to those two views.
            if (v?.id == R.id.tv_ship_number || v?.id == R.id.iv_copy) {
                try {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("text", shipNo.toString())
                    clipboard.setPrimaryClip(clip)
                    ToastUtils.showToast(context, context.getString(R.string.gift_group_copy_to_cliboad), Toast.LENGTH_SHORT)
                    //埋点统计拼船号复制
                    trackBoatIdCopy(context, pageTypeFlag, groupPurchaseId, shipNo)
                } catch (e: Exception) {
                    // If the clipboard service or the toast throws, the error is only logged, and
                    // the toast and analytics event after the failing call are skipped.
                    AppLogger.common(TAG, "copy ship number e = $e")
                }
            }
        }
    }


    /**
     * Inflating must come first, because initViews looks up child views in the inflated layout.
     * Listeners are bound last, once the view fields are filled.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.item_layout_group_gift_my_group, this, true)

        initViews()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        val copyListener = CopyClickListener(context)
        shipNumberText?.setOnClickListener(copyListener)
        copyIcon?.setOnClickListener(copyListener)
    }

    private fun initViews() {
        // dp values converted once here: 58 and 56 for more than three members, then 50, 36 and 22
        // for three, two and one, and 1 for none.
        headerSelfWidthLarge = DensityUtils.dip2px(context, 58f)
        headerWidthLarge = DensityUtils.dip2px(context, 56f)
        headerWidthThree = DensityUtils.dip2px(context, 50f)
        headerWidthTwo = DensityUtils.dip2px(context, 36f)
        headerWidthOne = DensityUtils.dip2px(context, 22f)
        headerWidthEmpty = DensityUtils.dip2px(context, 1f)


        shipNumberText = findViewById(R.id.tv_ship_number)
        copyIcon = findViewById(R.id.iv_copy)
        coverImage = findViewById(R.id.iv_gift_cover)
        memberHeaderView = findViewById(R.id.view_group_member_header)
        membersText = findViewById(R.id.tv_group_members)
        personNumText = findViewById(R.id.tv_person_num)
        labelScrollView = findViewById(R.id.hs_label)
        newMemberText = findViewById(R.id.tv_has_new_member)
        rewardText = findViewById(R.id.tv_has_reward)
        originalPriceText = findViewById(R.id.tv_original_price)
        priceText = findViewById(R.id.tv_price)
        discountText = findViewById(R.id.tv_discount)
        viewGroupButton = findViewById(R.id.btn_view_group)
        groupStateIcon = findViewById(R.id.iv_group_state)

        awardText = findViewById(R.id.tv_award)
        awardGroup = findViewById(R.id.group_award)

        setBackgroundColor(ContextCompat.getColor(context, R.color.gift_color_FAEDDD))

        // Adds a strike-through to the original price, which is shown beside the discounted group
        // price.
        setDelimitView(originalPriceText)
    }

    /**
     * 原价上加入删除线
     */
    private fun setDelimitView(tv: TextView?) {
        tv?.let {
            val paint: Paint = it.getPaint()
            // Assigning flags replaces every paint flag already set with exactly strike-through
            // plus anti-alias, rather than adding to them.
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            paint.isAntiAlias = true
        }
    }


    /**
     * Hides the avatar strip first, so a null bean leaves it invisible. For a non-null bean the
     * width follows the member count, for example two members give 36dp for both the strip width
     * and the self width.
     */
    private fun setGroupMemberHeader(dataGroupPurchase: DataGroupPurchaseBean?) {
        //默认隐藏头像
        memberHeaderView?.visibility = INVISIBLE
        dataGroupPurchase?.run {
            val joinMemberSize = groupPurchaseUserList?.size ?: 0
            memberHeaderView?.visibility = VISIBLE
            // Any count above three uses the widest strip (56dp) with a 58dp self width. The strip
            // is expected to show a scrolling or overlapping list instead of growing further.
            if (joinMemberSize > 3) {
                bindMemberHeader(headerWidthLarge, headerSelfWidthLarge, groupPurchaseUserList)
            } else if (joinMemberSize == 3) {
                bindMemberHeader(headerWidthThree, headerWidthThree, groupPurchaseUserList)
            } else if (joinMemberSize == 2) {
                bindMemberHeader(headerWidthTwo, headerWidthTwo, groupPurchaseUserList)
            } else if (joinMemberSize == 1) {
                bindMemberHeader(headerWidthOne, headerWidthOne, groupPurchaseUserList)
            } else {
                // With no members the header is still given the 1dp width and the list, which
                // keeps its state consistent, and is then hidden again.
                bindMemberHeader(headerWidthEmpty, headerWidthEmpty, groupPurchaseUserList)
                memberHeaderView?.visibility = INVISIBLE
            }
        }
    }

    /**
     * Shows the needed-members line only when groupNeedQuantity is positive. The same count goes
     * into one of two format strings, so 3 in a failed group uses the "more needed" text instead
     * of the "set sail" text.
     */
    private fun setGroupMembersText(dataGroupPurchase: DataGroupPurchaseBean?) {
        dataGroupPurchase?.run {
            val groupNeedQuantity = groupNeedQuantity
            if (groupNeedQuantity > 0) {
                membersText?.visibility = VISIBLE
                var resId = R.string.gift_group_man_set_sail

                if (isGroupStatusMemberFail() || isGroupStatusTimeFail()) {
                    resId = R.string.gift_group_man_more_needed
                }

                membersText?.text = context.getString(resId, groupNeedQuantity)
            } else {
                membersText?.visibility = INVISIBLE
            }
        }
    }

    /**
     * Resets the badge and the award row to GONE before checking the status. A reused card
     * therefore never keeps the previous bean's badge or award.
     */
    private fun setGroupState(dataGroupPurchase: DataGroupPurchaseBean?) {
        groupStateIcon?.visibility = GONE
        awardGroup?.visibility = GONE
        dataGroupPurchase?.run {
            if (isGroupStatusSucceed()) {
                groupStateIcon?.setBackgroundResource(R.drawable.gift_icon_group_gift_succeed)
                groupStateIcon?.visibility = VISIBLE
                // This hides the members line that setGroupMembersText may have just shown. It
                // works only because setData calls setGroupState after setGroupMembersText.
                membersText?.visibility = INVISIBLE
                labelScrollView?.visibility = INVISIBLE

                val rewardGoodsName = rewardGoodsInfo?.name
                if (!TextUtils.isEmpty(rewardGoodsName)) {
                    val awardInfo = StringBuilder()
                    val rewardGoodsInfo: String = String.format(context.getString(R.string.gift_group_my_award), rewardGoodsName)
                    awardInfo.append(rewardGoodsInfo)

                    // The award line adds both reward counts. For example, rewardSeaNum 10 and
                    // firstJoinRewardSeaNum 5 append the achievement text with "15", and a sum of
                    // 0 leaves only the goods-name part.
                    val rewardNum = rewardSeaNum + firstJoinRewardSeaNum
                    if (rewardNum > 0) {
                        val rewardAchievement: String = String.format(context.getString(R.string.gift_group_my_award_achievement), rewardNum.toString())
                        awardInfo.append(rewardAchievement)
                    }
                    awardText?.text = awardInfo.toString()
                    awardGroup?.visibility = VISIBLE
                } else {
                    awardGroup?.visibility = GONE
                }

            } else if (isGroupStatusMemberFail() || isGroupStatusTimeFail()) {
                groupStateIcon?.setBackgroundResource(R.drawable.gift_icon_group_gift_fail)
                groupStateIcon?.visibility = VISIBLE
                labelScrollView?.visibility = INVISIBLE
            } else {
                // Resource 0 clears the badge background for groups that are still in progress.
                // The tag scroller becomes visible again, undoing the INVISIBLE set in the success
                // or failure branch.
                groupStateIcon?.setBackgroundResource(0)
                labelScrollView?.visibility = VISIBLE
            }
        }
    }

    /**
     * Binds one bean to the card. A null bean changes nothing except possibly the page-type flag,
     * so a reused view keeps its earlier content.
     */
    fun setData(dataGroupPurchase: DataGroupPurchaseBean?, pageType: Boolean?) {
        pageType?.let {
            pageTypeFlag = it
        }

        dataGroupPurchase?.run {
            // The qualified this is needed because, inside run, plain shipNo refers to the bean,
            // not to the view field.
            this@GroupGiftMyGroupItemView.shipNo = this.shipNo
            this@GroupGiftMyGroupItemView.groupPurchaseId = this.groupPurchaseId
            val waitJoinNum = resources.getString(R.string.gift_group_ship_number)
            val text = String.format(waitJoinNum, shipNo)
            shipNumberText?.text = text

            UxinImageLoader.getInstance().displayWithOptions(
                coverImage,
                groupHeadPic,
                imageOptions
            )
            // setGroupState runs after these helpers and the price fields, so its visibility
            // choices for the members line and the tag scroller override earlier ones.
            setGroupMemberHeader(dataGroupPurchase)
            setGroupMembersText(dataGroupPurchase)
            personNumText?.text = context.getString(R.string.gift_group_people, groupNum)

            newMemberText?.visibility = if (isNeedNewUser()) VISIBLE else GONE
            //拼船活动-积分奖励，奖励为0不显示
            val rewardSeaNum = this.rewardSeaNum
            if (rewardSeaNum > 0) {
                rewardText?.visibility = VISIBLE
                rewardText?.text = context.getString(R.string.gift_group_mile_reward, rewardSeaNum)
            } else {
                rewardText?.visibility = GONE
            }

            originalPriceText?.text = context.getString(R.string.gift_group_original_price, NumberFormatUtil.formatPrice(originPrice))
            // The original price and the discount label share one isNeedDiscount check, so they
            // always appear or disappear together. Their text is set even when they are hidden.
            originalPriceText?.visibility = if (isNeedDiscount()) VISIBLE else GONE

            discountText?.text = context.getString(R.string.gift_group_discount, discountRatio)
            discountText?.visibility = if (isNeedDiscount()) VISIBLE else GONE

            priceText?.text = NumberFormatUtil.formatPrice(groupPrice)

            //设置状态
            setGroupState(dataGroupPurchase)

        }
    }

    /**
     * Builds the parameters for the "boatID_copy" event. pagetype is "1" only for a true flag,
     * with null or false giving "0". A null id is sent as an empty string.
     */
    private fun trackBoatIdCopy(context: Context, pageType: Boolean?, pinChuanId: Long?, boatId: Long?) {
        val hashMap: MutableMap<String, String> = HashMap(4)
        hashMap["pagetype"] = if (pageType == true) "1" else "0"
        hashMap["pintuanID"] = if (pinChuanId != null) pinChuanId.toString() else ""
        hashMap["boatID"] = if (boatId != null) boatId.toString() else ""
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "boatID_copy")
            .setEventType("1")
            .setParams(hashMap)
            .send()
    }

    /**
     * Sets the strip's layout width and the header's self width before passing the list. The new
     * width takes effect through the same LayoutParams object that the header already holds.
     */
    private fun bindMemberHeader(ivwidth: Int, sdwidth: Int, dataList: List<DataGroupPurchaseUserResp>?) {
        val layoutParams = memberHeaderView?.getLayoutParams()
        layoutParams?.width = ivwidth
        memberHeaderView?.setSelfWidth(sdwidth)
        memberHeaderView?.setData(dataList)
    }

    companion object {
        const val TAG = "GroupGiftMyGroupItemView"
    }
}
