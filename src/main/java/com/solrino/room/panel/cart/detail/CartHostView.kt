package com.solrino.room.panel.cart.detail

/**
 * The cart panel (LiveCartPanelDialog) as its anchor and audience cart pages call it back.
 */
interface CartHostView {

    /** The anchor switched the cart on or off. */
    fun updateCartStatus(cartSwitchOpen: Boolean)

    /** A viewer opened a goods link that goes to a mini program. */
    fun cartGoodsJumpMiniProgram(url: String)
}
