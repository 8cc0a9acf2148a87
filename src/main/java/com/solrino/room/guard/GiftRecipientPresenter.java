/*
 * Requests the recipients of a guardian gift award for one gift and gear, and hands a successful
 * result back to the view through onGiftAwardRecipientLoaded. The caller's currentNum is not sent
 * with the request; it is carried through the callback so the view can match each reply to the
 * request that caused it.
 */
package com.solrino.room.guard;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.response.ResponseGuardGiftRecipient;

public class GiftRecipientPresenter extends BasePresenter2<GiftRecipientView> {
    public void queryGiftRecipients(int currentNum, long anchorId, Long giftId, Integer gearId) {
        ApiLiveModel.getDefault().queryFansGuardianGiftRecipientsByNum(getUI().getPageName(), anchorId, giftId, gearId, 3, new ApiResponseCallback<ResponseGuardGiftRecipient>() {
            @Override
            public void onSuccess(ResponseGuardGiftRecipient responseGuardGiftRecipient) {
                // Replies that arrive after the activity is destroyed are dropped before getUI is
                // touched, and null or unsuccessful responses leave the view unchanged.
                if (isActivityDestoryed()) {
                    return;
                } else if (responseGuardGiftRecipient != null && responseGuardGiftRecipient.isSuccess()) {
                    getUI().onGiftAwardRecipientLoaded(currentNum, responseGuardGiftRecipient.getData());
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }
}
