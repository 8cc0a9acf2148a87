/*
 * Fetches the refining instructions for a RefineInstructionView and passes on only the refine
 * document part of the response. A failed request leaves the view untouched. A response that
 * arrives after the activity is destroyed is dropped. The document is shown only when the response
 * is successful and has data.
 */
package com.solrino.gift.refining;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.network.response.ResponseRefiningInstruction;

public class RefineInstructionPresenter extends BasePresenter2<RefineInstructionView> {
    public RefineInstructionPresenter() {
    }

    public void requestRefineInstruction() {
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
                            getUI().showRefineDocument(data.getData().getRefineDocument());
                        }
                    }
                });
    }
}
