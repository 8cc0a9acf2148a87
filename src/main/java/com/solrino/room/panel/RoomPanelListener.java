package com.solrino.room.panel;

import androidx.annotation.NonNull;

/**
 * What a panel of the room (such as the shopping cart) asks of the room page.
 */
public interface RoomPanelListener {

    /**
     * Opens the cart goods' mini program by its jump code.
     */
    void cartGoodsJumpMiniProgram(@NonNull String jumpCode);
}
