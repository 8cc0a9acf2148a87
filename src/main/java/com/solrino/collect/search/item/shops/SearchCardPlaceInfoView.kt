/*
 * Shows a search card's place details: type, area and distance labels, a row of check-in avatars,
 * and a stack of coupon and activity-goods entries. The constructor inflates the layout and looks
 * up the child views once. setData stores the item and runs the text, clock and activity binders
 * in turn. Each binder shows or hides its own views, and a final check hides the whole card when
 * no direct child is still visible, so that check must run after the binders.
 */
package com.solrino.collect.search.item.shops

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.solrino.collect.R
import com.solrino.collect.dynamic.view.OverlayView
import com.solrino.data.poi.DataClock
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.data.poi.DataPoiActivityGoods
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.sharedbox.ext.ViewUtils
import skin.support.widget.SkinCompatConstraintLayout

class SearchCardPlaceInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SkinCompatConstraintLayout(
    context, attrs, defStyleAttr
) {
    private var typeView: AppCompatTextView? = null
    private var addressView: AppCompatTextView? = null
    private var distanceView: AppCompatTextView? = null
    private var userListView: OverlayView? = null
    private var checkHintView: AppCompatTextView? = null

    private var ticketActivityLayout:LinearLayout? = null

    /**
     * setData sets this and every binder reads it. Assigning it directly does not refresh the
     * views until a binder runs again.
     */
    var itemData: DataPOISimpleResp? = null

    /**
     * Converted from dp to pixels once, when the view is created.
     */
    private val ticketSpacing = DimenUtils.dpToPxInt(6)

    private val eventSpacing = DimenUtils.dpToPxInt(10)

    /**
     * Inflation must happen first, because bindViews looks up ids inside the inflated layout.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.search_layout_card_place_info, this, true)
        bindViews()
    }

    private fun addEventItem(data: DataPoiActivityGoods) {
        val view:SearchPlaceEventItemView = SearchPlaceEventItemView(context)
        val layoutParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        )
        // Only the first entry in the container gets no top margin. For example, two coupons
        // followed by one goods item get margins of 0, 6dp and 10dp.
        if ((ticketActivityLayout?.childCount?:0)>0) {
            layoutParams.topMargin = eventSpacing
        }
        view.setData(data)
        ticketActivityLayout?.addView(view,layoutParams)
    }

    private fun addTicketItem(data: DataPoiActivityGoods) {
        // If building one coupon entry fails, the error is printed and that entry is skipped, so
        // the remaining coupons and goods are still added.
        runCatching {
            val ticketView:SearchPlaceTicketItemView = SearchPlaceTicketItemView(context)
            val layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
            )
            if ((ticketActivityLayout?.childCount?:0)>0) {
                layoutParams.topMargin = ticketSpacing
            }
            ticketView.setData(data)
            ticketActivityLayout?.addView(ticketView,layoutParams)
        }.onFailure {
            it.printStackTrace()
        }
    }

    private fun bindViews() {
        typeView = findViewById(R.id.tv_place_type)
        addressView = findViewById(R.id.tv_place_address)
        distanceView = findViewById(R.id.tv_distance)
        userListView = findViewById(R.id.user_list)
        checkHintView = findViewById(R.id.tv_check_hint)
        ticketActivityLayout = findViewById(R.id.liner_place_ticket_activity)
    }

    private fun bindTextInfo() {
        // A label is shown with its value when the value is non-blank. For null or blank text the
        // also chain yields null, and the elvis branch hides the label.
        itemData?.typeText?.takeIf { it.isNotBlank() }?.also { type ->
            typeView?.let { ViewUtils.show(it) }
            typeView?.text = type
        } ?: typeView?.let { ViewUtils.hide(it) }

        itemData?.businessArea?.takeIf { it.isNotBlank() }?.also { address ->
            addressView?.let { ViewUtils.show(it) }
            addressView?.text = address
        } ?: addressView?.let { ViewUtils.hide(it) }

        itemData?.distance?.takeIf { it.isNotBlank() }?.also { distance ->
            distanceView?.let { ViewUtils.show(it) }
            distanceView?.text = distance
        } ?: distanceView?.let { ViewUtils.hide(it) }
    }

    /**
     * 绑定优惠券与活动商品
     */
    private fun bindActivityItems() {
        val couponList = itemData?.couponList
        val goodsList = itemData?.activityGoodsList
        // Hides the container only when both lists are present and empty. Otherwise it is cleared
        // and rebuilt with coupons first and goods after, and the spacing rules depend on that
        // order.
        if (couponList != null && couponList.isEmpty() && goodsList != null && goodsList.isEmpty()) {
            ticketActivityLayout?.let { ViewUtils.hide(it) }
            return
        }
        ticketActivityLayout?.removeAllViews()
        ticketActivityLayout?.let { ViewUtils.show(it) }
        if (!couponList.isNullOrEmpty()) {
            couponList.forEach {
                addTicketItem(it)
            }
        }
        if (!goodsList.isNullOrEmpty()) {
            goodsList.forEach {
                addEventItem(it)
            }
        }
    }
    // 所有子 View 都不可见时返回 true
    fun isAllChildrenHidden():Boolean {
        // Checks direct children only; both GONE and INVISIBLE count as hidden.
        for(index in 0 until childCount) {
            if(getChildAt(index).visibility == View.VISIBLE) {
                return  false
            }
        }
        return  true
    }
    fun setClockInfo() {
        val clockList = itemData?.clockList
        if (!clockList.isNullOrEmpty()) {
            userListView?.let { ViewUtils.show(it) }
            checkHintView?.let { ViewUtils.show(it) }
            //解决用户列表数据重复添加的问题
            userListView?.removeAllViews()
            // Creates and appends one avatar view per clock entry, in list order.
            for (userInfo: DataClock in clockList) {
                val view = userListView?.createUrlView(userInfo.header_url, -1, 1f)
                userListView?.addView(view)
            }
        } else {
            userListView?.let { ViewUtils.hide(it) }
            checkHintView?.let { ViewUtils.hide(it) }
        }
    }

    fun setData(data: DataPOISimpleResp?) {
        // A null item is ignored, so the previous data and views stay as they were.
        if (data == null) {
            return
        }
        itemData = data
        bindTextInfo()
        setClockInfo()
        bindActivityItems()
        // Runs last so it sees the visibility each binder has just set.
        if(isAllChildrenHidden()) ViewUtils.hide(this) else ViewUtils.show(this)
    }
}
