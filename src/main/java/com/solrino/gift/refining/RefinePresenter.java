/*
 * Sends a refine request for a race refining id and a target backpack id, then passes the result
 * or an error to a RefineView. The waiting dialog opens before the request, and each callback
 * closes it once the view is confirmed alive.
 */
package com.solrino.gift.refining;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.network.NetworkException;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.network.response.ResponseGiftRefine;

public class RefinePresenter extends BasePresenter2<RefineView> {
    /**
     * Only a network failure with this code leads to showRefineError with the exception message.
     * Any other failure just closes the dialog.
     */
    private final int refineErrorCode = 2000003;

    public RefinePresenter() {
    }

    public void requestRefine2(long giftRaceRefiningId, long targetBackpackId) {
        if (getUI() != null) {
            getUI().showWaitingDialog();
        }
        GiftApiModel.getDefault().requestRefine(getUI().getPageName(),
                giftRaceRefiningId, targetBackpackId, new ApiCallback<ResponseGiftRefine>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        // Stays 0 for throwables that are not NetworkException, so they never
                        // match refineErrorCode.
                        int errorCode = 0;
                        if (throwable instanceof NetworkException) {
                            errorCode = ((NetworkException)throwable).getCode();
                        }
                        if (errorCode == refineErrorCode) {
                            getUI().showRefineError(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ResponseGiftRefine data) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        if (data == null) {
                            return;
                        }
                        // A response that is not successful goes to showRefineError with a null
                        // message, not the server's text.
                        if (data.isSuccess()) {
                            getUI().showRefineResult(data.getData());
                        } else {
                            getUI().showRefineError(null);
                        }
                    }
                });
    }
}
