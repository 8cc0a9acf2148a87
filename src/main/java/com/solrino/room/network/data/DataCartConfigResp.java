package com.solrino.room.network.data;

import java.io.Serializable;

/**
 * The room's shopping cart switches: whether the cart button shows, whether the cart is open, and
 * the goods it recommends.
 */
public class DataCartConfigResp implements Serializable {

    private boolean showCartButton;
    private boolean cartOpen;
    private DataCartBindInfo recommendGiftResp;

    public boolean isShowCartButton() {
        return showCartButton;
    }

    public void setShowCartButton(boolean showCartButton) {
        this.showCartButton = showCartButton;
    }

    public boolean isCartOpen() {
        return cartOpen;
    }

    public void setCartOpen(boolean cartOpen) {
        this.cartOpen = cartOpen;
    }

    public DataCartBindInfo getRecommendGiftResp() {
        return recommendGiftResp;
    }

    public void setRecommendGiftResp(DataCartBindInfo recommendGiftResp) {
        this.recommendGiftResp = recommendGiftResp;
    }
}
