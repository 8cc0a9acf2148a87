/*
 * Drives the melt screen through a MeltView with two separate requests. One fetches the synthesis
 * instructions document. The other sends a chosen gift list to be melted and reports the chips it
 * produced. Each callback checks that the view still exists before touching it.
 */
package com.solrino.gift.refining;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.network.data.DataRefiningMeltedChip;
import com.solrino.gift.network.data.DataUploadGiftList;
import com.solrino.gift.network.response.ResponeMeltGift;
import com.solrino.gift.network.response.ResponseRefiningInstruction;

import java.util.ArrayList;

public class MeltRefiningPresenter extends BasePresenter2<MeltView> {
    public MeltRefiningPresenter() {
    }

    /**
     * Failures are ignored, and so are responses that arrive after the activity is destroyed. The
     * document is shown only for a successful response that has data.
     */
    public void requestRefiningInstruction() {
        GiftApiModel.getDefault().getRefiningInstruction(getUI().getPageName(),
                new ApiCallback<ResponseRefiningInstruction>() {
                    @Override
                    public void onFailure2(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(ResponseRefiningInstruction data) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        if (data.isSuccess() && data.getData() != null) {
                            getUI().showSynthesisDocument(data.getData().getSynthesisDocument());
                        }
                    }
                });
    }


    /**
     * The waiting dialog opens before the request, and both callbacks close it once they have
     * checked that the view is still there.
     */
    public void meltGifts(DataUploadGiftList giftList) {
        if (getUI() != null) {
            getUI().showWaitingDialog();
        }
        GiftApiModel.getDefault().requestMeltGifts(getUI().getPageName(), giftList,
                new ApiCallback<ResponeMeltGift>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                    }

                    @Override
                    public void onSuccess(ResponeMeltGift data) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        if (data == null) {
                            return;
                        }
                        // A non-success response only closes the dialog. A success with a null or
                        // empty result goes to showMeltFailure with no message. Otherwise the
                        // chips are shown together with the response's synthesisLottie value.
                        if (data.isSuccess() && data.getData() != null) {
                            ArrayList<DataRefiningMeltedChip> meltedList =
                                    data.getData().getResult();
                            if (meltedList == null || meltedList.size() == 0) {
                                getUI().showMeltFailure(null);
                            } else {
                                getUI().showMeltedChips(meltedList,
                                        data.getData().getSynthesisLottie());
                            }
                        }
                    }
                });
    }
}
