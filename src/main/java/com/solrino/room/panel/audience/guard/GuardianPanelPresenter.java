/*
 * Loads the fans group panel and the guardian gift recipients for a GuardianFansGroupView. The
 * anchor id comes from setAnchorId and is 0 until that is called, so it should be set before
 * loadFansGroupPanel. Recipient loads carry a list position that is passed back to the view with
 * the result.
 */
package com.solrino.room.panel.audience.guard;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.response.ResponseGuardGiftRecipient;
import com.solrino.room.panel.audience.guard.data.DataFansGroupResp;
import com.solrino.room.panel.audience.guard.data.ResponseFansGroupPanel;

public class GuardianPanelPresenter extends BasePresenter2<GuardianFansGroupView> {
    private long anchorId;

    public void loadFansGroupPanel() {
        ApiLiveModel.getDefault().queryFansGroupPanel(anchorId, getUI().getCurrentPageId(), null, new ApiCallback<ResponseFansGroupPanel>() {
            @Override
            public void onSuccess(ResponseFansGroupPanel responseFansGroupPannel) {
                if (!isActivityExist()) {
                    return;
                }
                // If the activity still exists, the view gets exactly one showFansGroupResp call:
                // the data on success, or null on a failed reply, missing data or a network
                // failure.
                if (responseFansGroupPannel == null || !responseFansGroupPannel.isSuccess()) {
                    getUI().showFansGroupResp(null);
                    return;
                }

                if (responseFansGroupPannel.getData() == null || responseFansGroupPannel.getData().getFansGroupResp() == null) {
                    getUI().showFansGroupResp(null);
                    return;
                }

                DataFansGroupResp dataFansGroupResp = responseFansGroupPannel.getData().getFansGroupResp();

                getUI().showFansGroupResp(dataFansGroupResp);
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (!isActivityExist()) {
                    return;
                }
                getUI().showFansGroupResp(null);
            }
        });
    }

    public void loadGiftRecipients(int position, long roomId,long groupId, int number) {
        // A fixed showNumber of 3 is sent along with the caller's number.
        int showNumber = 3;
        ApiLiveModel.getDefault().queryFansGuardianGiftRecipientsByNum(getUI().getPageName(), roomId, groupId, number, showNumber, new ApiCallback<ResponseGuardGiftRecipient>() {
            @Override
            public void onSuccess(ResponseGuardGiftRecipient responseGiftRecipient) {
                if (isActivityDestoryed()) {
                    return;
                }
                if (responseGiftRecipient == null || !responseGiftRecipient.isSuccess()) {
                    // Failed replies and network failures leave the view unchanged, with no call
                    // made.
                    return;
                }

                getUI().showGiftAwardRecipient(position, responseGiftRecipient.getData());

            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    /**
     * Only loadFansGroupPanel reads this id.
     */
    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }
}
