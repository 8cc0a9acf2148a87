/*
 * Callback through which the gift recipient presenter delivers loaded recipients, passing back the
 * currentNum that was given with the request.
 */
package com.solrino.room.guard;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.network.data.DataGuardGiftAwardRecipientResp;

public interface GiftRecipientView extends BaseView {
    void onGiftAwardRecipientLoaded(int currentNum, DataGuardGiftAwardRecipientResp recipientResp);
}
