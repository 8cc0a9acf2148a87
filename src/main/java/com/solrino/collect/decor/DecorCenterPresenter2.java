/*
 * Drives the decoration-center screen through a DecorCenterView: it loads one tab's item list,
 * equips or removes an item, reports analytics events and refreshes the account's avatar-frame
 * list. Each request goes through the DecorRequests singleton and answers on an ApiCallback, and
 * that callback does UI work only while isActivityExist() holds. useDecor is the busiest path: a
 * successful response updates the list entry, reports an event and shows the server message, then
 * runs per-tab follow-ups such as saving skin ids, preparing resources, posting a FlagState or
 * calling saveAvatarDecor. The live-room parameter tag from buildTallaLio goes with the list and
 * avatar requests.
 */
package com.solrino.collect.decor;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.common.analytics.Analytics;
import com.solrino.collect.skin.DecorResourceProxy;
import com.solrino.collect.skin.SkinResourceIds;
import com.solrino.data.decor.DataDecorCenterDataList;
import com.solrino.data.person.DataSaveAvatarDecor;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseDecorCenterList;
import com.solrino.response.ResponseSaveAvatarDecor;
import com.solrino.response.ResponseUseDecorationResult;
import com.solrino.room.utils.RoomPageManager;

import java.util.HashMap;

import account.ServiceHub;
import app.decor.api.DecorRequests;
import app.eventbus.EventBusHelper;
import app.gift.model.FlagState;
import app.tallalio.InterParamTag;
import app.log.AppLogger;

public class DecorCenterPresenter2 extends BasePresenter2<DecorCenterView> {

    /**
     * Used as the log tag when saving the avatar decoration fails.
     */
    public static final String TAG = "com.solrino.collect.decor.i";

    /**
     * Returns RoomPageManager's live parameter tag only when a view is attached and reports it is
     * in a live room; otherwise it returns null, so requests made outside a live room carry no
     * tag.
     */
    private InterParamTag buildTallaLio() {
        InterParamTag param = null;
        if (getUI() != null && getUI().isLiveRoom()) {
            param = RoomPageManager.INSTANCE.getLiveInterParamTag2();
        }
        return param;
    }

    /**
     * Requests the items of one tab; getUI() is used at once for the page name, so the view must
     * be attached when this is called.
     */
    public void loadDecorCenterList(int decorTabId) {
        DecorRequests.getInstance().requestDecorCenterList(
                getUI().getPageName(),
                decorTabId,
                buildTallaLio(),
                new ApiCallback<ResponseDecorCenterList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        // A failed request still hides the skeleton and ends loading, so the
                        // screen leaves its loading state without data.
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            getUI().finishLoading();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseDecorCenterList result) {
                        // The response may arrive after the screen is gone; then no view method is
                        // called at all.
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            // An unsuccessful response or a missing inner list shows nothing, but
                            // finishLoading below still runs, so loading ends on every success
                            // path too.
                            if (result != null && result.isSuccess()) {
                                DataDecorCenterDataList data = result.getData();
                                if (data != null && data.getData() != null) {
                                    getUI().showDecorCenterData(decorTabId, data.getData());
                                }
                            }
                            getUI().finishLoading();
                        }
                    }
                });
    }

    /**
     * Sends one analytics event for the current context under page name "default" with type "1";
     * for example, decorId 42 in tab 505 becomes the params goodid "42" and tabid "505".
     */
    public void reportDecorEvent(long decorId, int decorTabId, String eventName) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("goodid", String.valueOf(decorId));
        params.put("tabid", String.valueOf(decorTabId));
        Analytics.getInstance().createEventBuilderForPage(
            getContext(),
            "default",
            eventName
        )
            .setType("1")
            .setParams(params)
            .commit();
    }

    /**
     * Equips (oper 1) or removes (oper 2) the item goodsId in a tab; position is handed back to
     * the view to update that list entry, oldGoodsId is used only for the conflict dialog, and
     * resourceId only for the skin and resource follow-ups.
     */
    public void useDecor(
        final int position,
        final long oldGoodsId,
        final long goodsId,
        final int decorTabId,
        final long resourceId,
        final int oper) {
        // The waiting dialog opened here is dismissed in both the failure and success callbacks,
        // as long as the screen still exists.
        getUI().showWaitingDialog();
        DecorRequests.getInstance().requestUseDecoration(
            getUI().getPageName(),
            goodsId,
            decorTabId,
            oper,
            new ApiCallback<ResponseUseDecorationResult>() {
                @Override
                public void onFailure2(Throwable throwable) {
                    if (isActivityExist()) {
                        getUI().dismissWaitingDialogIfShowing();
                    }
                }

                // 5007 and 5010 are handled in onSuccess instead of the default error handling
                @Override
                public boolean isCustomErrorCode(int errorCode, String message) {
                    if (errorCode == 5007 || errorCode == 5010) {
                        return true;
                    }
                    return super.isCustomErrorCode(errorCode, message);
                }

                @Override
                public void onSuccess(ResponseUseDecorationResult result) {
                    if (isActivityExist()) {
                        getUI().dismissWaitingDialogIfShowing();
                        // Only the header code decides the outcome; without a header nothing
                        // happens beyond dismissing the dialog.
                        BaseHeader baseHeader = result.getBaseHeader();
                        if (baseHeader != null) {
                            switch (baseHeader.getCode()) {
                                case 200:
                                    // Equipping reports the click event and, when the response
                                    // carries a non-zero goods id, passes it to showGoodsGranted;
                                    // an oper other than 1 or 2 goes straight to the toast.
                                    if (oper == 1) {
                                        getUI().showDecorDressed(position);
                                        reportDecorEvent(goodsId, decorTabId, "zhuangbanpeidai_click");
                                        if (result.getData() != null && result.getData().getGoodsId() != 0) {
                                            getUI().showGoodsGranted(result.getData().getGoodsId());
                                        }
                                    } else if (oper == 2) {
                                        getUI().showDecorRemoved(position);
                                        reportDecorEvent(goodsId, decorTabId, "zhuangbanxiexia_click");
                                    }
                                    getUI().showToast(baseHeader.getMsg());
                                    FlagState eventModel = null;
                                    // Tab-specific follow-ups: tab 504 calls saveAvatarDecor, tabs
                                    // 505, 510, 512 and 515 each build a FlagState with one flag
                                    // set, and tabs 508 to 512 and 515 call ensureResource on
                                    // DecorResourceProxy.
                                    if (decorTabId == 504) {
                                        saveAvatarDecor(decorTabId);
                                    } else if (decorTabId == 505) {
                                        eventModel = new FlagState();
                                        eventModel.selected = true;
                                    } else if (decorTabId == 510) {
                                        eventModel = new FlagState();
                                        eventModel.selected = true;
                                        DecorResourceProxy.Companion.getInstance().ensureResource(resourceId, 100);
                                    } else if (decorTabId == 511 || decorTabId == 509 || decorTabId == 508) {
                                        DecorResourceProxy.Companion.getInstance().ensureResource(resourceId, 100);
                                    } else if (decorTabId == 512) {
                                        // Removal stores 0 as the skin id and equipping stores
                                        // resourceId; for example, equipping resourceId 77 on tab
                                        // 512 saves 77, sets enabled on the FlagState and calls
                                        // ensureResource(77, 200).
                                        if (oper == 2) {
                                            SkinResourceIds.Companion.saveSkinId(0L);
                                        } else {
                                            SkinResourceIds.Companion.saveSkinId(resourceId);
                                        }
                                        eventModel =  new FlagState();
                                        eventModel.enabled = true;
                                        DecorResourceProxy.Companion.getInstance().ensureResource(resourceId, 200);
                                    } else if (decorTabId == 515) {
                                        if (oper == 2) {
                                            SkinResourceIds.Companion.saveProgressBarId(0L);
                                        } else {
                                            SkinResourceIds.Companion.saveProgressBarId(resourceId);
                                        }
                                        eventModel =  new FlagState();
                                        eventModel.checked = true;
                                        DecorResourceProxy.Companion.getInstance().ensureResource(resourceId, 200);
                                    }
                                    // Tabs that built no FlagState post nothing; for the others
                                    // the state is posted with postSticky.
                                    if (eventModel != null) {
                                        EventBusHelper.postSticky(eventModel);
                                    }
                                    break;
                                // Reports a failure event and asks the view for a conflict dialog
                                // with the old and new goods ids and the server message.
                                case 5007:
                                    reportDecorEvent(goodsId, decorTabId, "zhuangbanpeidai_fail");
                                    getUI().showConflictDialog(oldGoodsId, goodsId, decorTabId, baseHeader.getMsg());
                                    break;
                                // Shows the server message and passes position to
                                // showUnequipError.
                                case 5010:
                                    getUI().showToast(baseHeader.getMsg());
                                    getUI().showUnequipError(position);
                                    break;
                                // Other header codes change nothing beyond the dismissed dialog.
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        );
    }

    /**
     * Asks the server to save the avatar decoration for a tab and, on success, stores the returned
     * select list on the current account; with no logged-in account no request is sent.
     */
    public void saveAvatarDecor(int decorTabId) {
        DataLogin currentLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (currentLogin == null) {
            return;
        }
        DecorRequests.getInstance().requestSaveAvatarDecor(getUI().getPageName(),
                decorTabId,
                buildTallaLio(),
                new ApiCallback<ResponseSaveAvatarDecor>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        // A failure is only logged under TAG; the view is not touched.
                        AppLogger.common(TAG, throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(ResponseSaveAvatarDecor result) {
                        // The account object read before the request is the one updated; nothing
                        // is shown on screen.
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            DataSaveAvatarDecor data = result.getData();
                            if (currentLogin != null) {
                                currentLogin.setAvatarFrameList(data.getSelectList());
                            }
                        }
                    }
                });
    }

}
