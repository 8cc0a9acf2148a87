/*
 * Builds the anchor's cart detail page. It turns the bound goods list into adapter rows: valid
 * goods first, then an optional divider, then invalid goods forced off sale. Sale and recommend
 * actions pass through a confirmation dialog before AnchorCartPresenter is called, and the current
 * adapter rows go along with the call. The cart-open flag reaches the panel listener through
 * setRefreshing.
 */
package com.solrino.room.panel.cart.detail

import android.os.Bundle
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.room.R
import com.solrino.room.network.data.DataCartBindInfo
import com.solrino.room.network.data.DataCartBindList
import com.solrino.sharedbox.utils.DisplayUtils
import decoration.SpacingItemDecoration

class AnchorCartFragment : BaseCartDetailFragment<AnchorCartPresenter>() {

    companion object {
        const val TAG = "AnchorCartFragment"

        /**
         * @param roomId 房间id
         * @param hashCode 对应购物车面板显示时liveActivity的hashCode
         * @param anchorUid 主播uid
         */
        fun newInstance(
            roomId: Long, hashCode: Int, anchorUid: Long, isLiving: Boolean
        ): AnchorCartFragment {
            // Arguments are set only here, under the same bundle keys that
            // AudienceCartFragment.newInstance uses.
            val shoppingCartFragment = AnchorCartFragment()
            val bundle = Bundle()
            bundle.putLong("key_roomId", roomId)
            bundle.putInt("key_hash_code", hashCode)
            bundle.putLong("key_anchorUid", anchorUid)
            bundle.putBoolean("key_is_living", isLiving)
            shoppingCartFragment.arguments = bundle
            return shoppingCartFragment
        }
    }

    override fun createPresenter(): AnchorCartPresenter {
        return AnchorCartPresenter()
    }

    /**
     * Bind changes update the row's recommend state, while unbind changes update its sale status.
     * Neither does anything while the adapter is null.
     */
    override fun onGoodsBindChanged(goodsId: Long, bindUp: Boolean) {
        adapter?.updateRecommend(goodsId, bindUp)
    }

    override fun onGoodsUnbindChanged(goodsId: Long, bindDown: Boolean) {
        adapter?.updateSaleStatus(goodsId, bindDown)
    }

    override fun showCartBindList(info: DataCartBindList) {
        // The cart-open flag is passed to the listener first, whether or not any rows follow.
        setRefreshing(info.isCartOpen)

        val list = mutableListOf<DataCartBindInfo>()

        info.validBindResp?.run {
            list.addAll(this)
        }

        // With no invalid goods, the spacing is the mini player's total height. With invalid
        // goods, it is 10 dp and a divider row is added. For example, valid [A, B] and invalid [C]
        // give the rows A, B, divider, C.
        if (info.invalidBindResp == null) {
            recyclerView?.addItemDecoration(
                SpacingItemDecoration(MiniPlayerManager.getInstance().totalHeight)
            )
        } else {
            if (info.invalidBindResp!!.isEmpty()) {
                recyclerView?.addItemDecoration(
                    SpacingItemDecoration(MiniPlayerManager.getInstance().totalHeight)
                )
            } else {
                recyclerView?.addItemDecoration(
                    SpacingItemDecoration(DisplayUtils.dpToPxInt(10))
                )
                // 有效与失效商品之间的分隔项
                list.add(DataCartBindInfo(isDividingLine = true, isOnSale = false))
            }
            // Each invalid entry has isOnSale set to false in place before it is listed, so the
            // objects held by info change as well.
            info.invalidBindResp!!.forEach { bean ->
                bean.isOnSale = false
                list.add(bean)
            }
        }

        // If there are neither valid nor invalid goods, the loading state is shown, yet the
        // adapter still receives the empty list.
        if (list.isEmpty()) {
            showLoading(true)
        } else {
            showLoading(false)
        }
        adapter?.items = list
    }

    /**
     * Selling mirrors the living flag.
     */
    override fun isSelling(): Boolean {
        return living
    }

    override fun isReserved(): Boolean {
        // Reserved mirrors the presenter's isCartOpen and is false while there is no presenter.
        return presenter?.isCartOpen ?: false
    }

    /** A tap on the anchor's own goods shows no sale tip (the audience page handles it). */
    override fun showStatusTip(userName: String?, spuId: Int, itemId: Long, bindUp: Boolean) {
    }

    override fun isHost(): Boolean {
        return true
    }

    override fun setRefreshing(refreshing: Boolean) {
        listener?.updateCartStatus(refreshing)
    }

    override fun updateSaleStatus(
        itemId: Long,
        spuId: Long,
        bindUp: Boolean,
        bindDown: Boolean,
        status: Int
    ) {
        // A sale change is never applied directly; it waits until the anchor confirms the dialog.
        showSaleConfirmDialog(itemId, spuId, bindUp, bindDown, status)
    }

    /**
     * When update is true and any row is already recommending, a toast appears and the method
     * returns without a dialog. When update is false, the dialog is always shown.
     */
    override fun updateCountdown(itemId: Long, update: Boolean) {
        if (update) {
            adapter?.items?.forEach {
                if (it.isRecommending) {
                    ToastUtils.postResource(R.string.live_recommend_failed_tips)
                    return
                }
            }
        }
        showRecommendConfirmDialog(itemId, update)
    }

    private fun showSaleConfirmDialog(
        itemId: Long,
        spuId: Long,
        bindUp: Boolean,
        bindDown: Boolean,
        status: Int
    ) {
        val title = R.string.live_confirm_operation
        // Only bindUp picks the wording: true gives the put-on-sale tip, and false gives the
        // cancel tip, whatever bindDown is.
        val tips: Int = if (bindUp) {
            R.string.live_sale_confirm_operation_tips
        } else {
            R.string.live_sale_cancel_operation_tips
        }
        CommonUseDialog.showCommonDialog(
            context, title, tips, R.string.common_confirm, R.string.common_cancel
        ) {
            // This runs only on confirm, and passes the adapter's current rows, which may be null.
            presenter?.updateGoodsSale(
                pageName,
                roomId,
                itemId,
                spuId,
                bindUp,
                bindDown,
                status,
                adapter?.items
            )
        }.show()
    }

    private fun showRecommendConfirmDialog(
        itemId: Long, bindUp: Boolean
    ) {
        val title = R.string.live_confirm_operation
        val tips: Int = if (bindUp) {
            R.string.live_recommend_confirm_operation_tips
        } else {
            R.string.live_recommend_cancel_operation_tips
        }
        CommonUseDialog.showCommonDialog(
            context, title, tips, R.string.common_confirm, R.string.common_cancel
        ) {
            // On confirm, bindUp is sent as the choice between recommending and cancelling.
            presenter?.updateGoodsRecommend(pageName, roomId, itemId, bindUp)
        }.show()
    }

    /**
     * Returns null when there is no presenter yet; otherwise it returns the Unit from
     * updateCartStatus, so a caller can tell whether the request was made.
     */
    fun requestCartBinds(isShow: Boolean): Unit? {
        return presenter?.let {
            it.updateCartStatus(pageName, roomId, isShow, adapter?.items)
        }
    }
}
