/*
 * Builds the audience's cart detail page, which shows only the valid bound goods. Sale-status and
 * countdown calls go to SaleStatusView's defaults, while cart status and mini-program jumps are
 * forwarded to the listener. A goods tap becomes a CartBuyPresenter.onGoodsClick call carrying the
 * page, room source, anchor and live state.
 */
package com.solrino.room.panel.cart.detail

import android.os.Bundle
import com.solrino.room.network.data.DataCartBindList
import com.solrino.sharedbox.utils.DisplayUtils
import decoration.SpacingItemDecoration

class AudienceCartFragment : BaseCartDetailFragment<CartBuyPresenter>() {

    companion object {
        /**
         * @param roomId 房间id
         * @param hashCode 对应购物车面板显示时liveActivity的hashCode
         * @param anchorUid 主播uid
         */
        fun newInstance(
            roomId: Long, hashCode: Int, anchorUid: Long, isLiving: Boolean
        ): AudienceCartFragment {
            val shoppingCartFragment = AudienceCartFragment()
            val bundle = Bundle()
            bundle.putLong("key_roomId", roomId)
            bundle.putInt("key_hash_code", hashCode)
            bundle.putLong("key_anchorUid", anchorUid)
            bundle.putBoolean("key_is_living", isLiving)
            shoppingCartFragment.arguments = bundle
            return shoppingCartFragment
        }
    }

    override fun createPresenter(): CartBuyPresenter {
        return CartBuyPresenter()
    }

    override fun showCartBindList(info: DataCartBindList) {
        // Null or empty valid goods shows the loading state and leaves the adapter's earlier rows
        // as they are; invalid goods never appear on this page. Otherwise the spacing is a fixed
        // 10 dp.
        if (info.validBindResp == null) {
            showLoading(true)
        } else {
            if (info.validBindResp!!.isEmpty()) {
                showLoading(true)
            } else {
                showLoading(false)
                recyclerView?.addItemDecoration(
                    SpacingItemDecoration(DisplayUtils.dpToPxInt(10))
                )
                adapter?.items = info.validBindResp
            }
        }
    }

    // The audience neither sells nor reserves goods: SaleStatusView's default answers apply.
    override fun isSelling(): Boolean = SaleStatusView.SaleStatusDefaults.isSellingDefault(this)

    override fun isReserved(): Boolean = SaleStatusView.SaleStatusDefaults.isReservedDefault(this)

    /**
     * All arguments pass unchanged to the shared default, with this fragment as the receiver.
     */
    override fun updateSaleStatus(startTime: Long, endTime: Long, resetPage: Boolean, isReserved: Boolean, countdownType: Int) {
        SaleStatusView.SaleStatusDefaults.updateSaleStatusDefault(this, startTime, endTime, resetPage, isReserved, countdownType)
    }

    override fun updateCountdown(endTime: Long, showPoint: Boolean) {
        SaleStatusView.SaleStatusDefaults.updateCountdownDefault(this, endTime, showPoint)
    }

    /** The cart-open flag goes to the panel, as on the anchor's side. */
    override fun setRefreshing(refreshing: Boolean) {
        listener?.updateCartStatus(refreshing)
    }

    /**
     * The URL is passed straight through, and nothing happens when there is no listener.
     */
    override fun cartGoodsJumpMiniProgram(url: String) {
        listener?.cartGoodsJumpMiniProgram(url)
    }

    /**
     * Besides the tap's own arguments, the presenter receives pageName, sourceHashCode, anchorUid
     * and living from this fragment.
     */
    override fun showStatusTip(userName: String?, spuId: Int, itemId: Long, bindUp: Boolean) {
        presenter?.onGoodsClick(
            userName,
            pageName,
            sourceHashCode,
            anchorUid,
            spuId,
            itemId,
            bindUp,
            living
        )
    }

    /**
     * Returning false marks the non-host page; the anchor page returns true.
     */
    override fun isHost(): Boolean {
        return false
    }
}
