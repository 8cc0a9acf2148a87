/*
 * Drives the shell mall screen. It loads the tabs and the shell balance, saves avatar decor
 * choices, and turns bound or applied item types into a sticky FlagState event on the event bus
 * plus decor resource preloads. loadTabs and loadShellNum cache their results in fields that the
 * getters expose, so those getters return null or 0 until the matching request has succeeded.
 * Every request passes the live-room tag from getRoomParam, which is set only when the view
 * reports that it is shown as a panel.
 */
package com.solrino.collect.shell.mall;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.shell.network.data.DataShellMallExchangeTextData;
import com.solrino.collect.shell.network.data.DataShellMallTabList;
import com.solrino.collect.skin.DecorResourceProxy;
import com.solrino.collect.skin.SkinResourceIds;
import com.solrino.data.decor.DataBindPropResp;
import com.solrino.data.person.DataSaveAvatarDecor;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseSaveAvatarDecor;
import com.solrino.room.utils.RoomPageManager;

import java.util.List;

import account.ServiceHub;
import app.api.goods.RemoteApi;
import app.eventbus.EventBusHelper;
import app.gift.model.FlagState;
import app.tallalio.InterParamTag;
import app.shell.network.ShellMallTabListResponse;
import app.shell.network.ShellUserBalanceResponse;

public class ShellMallPresenter extends BasePresenter2<ShellMallView> {
    private String explainText;
    private long shellNum;
    private DataShellMallExchangeTextData exchangeTextData;
    /**
     * Sent with every saveAvatarDecor request, together with the item type.
     */
    private static final int AVATAR_DECOR_TYPE = 3;

    private InterParamTag getRoomParam() {
        // When there is no view, or the view is not shown as a panel, requests carry no room tag.
        if (null != getUI() && getUI().isPanel()) {
            return RoomPageManager.INSTANCE.getLiveInterParamTag2();
        }
        return null;
    }

    /**
     * Folds a list of bound props into one FlagState. Types 4 and 22 set selected, type 8 sets
     * loaded, and types 20 to 23 preload the prop's lottie resource with 100.
     */
    public void applyBindProps(List<DataBindPropResp> bindList, List<Long> selectList) {
        FlagState event = new FlagState();
        if (bindList != null && bindList.size() > 0) {
            for (DataBindPropResp bindPropResp : bindList) {
                int itemType = bindPropResp.getItemType();
                if (itemType == 4) {
                    event.selected = true;
                } else if (itemType == 8) {
                    event.loaded = true;
                } else if (itemType == 22) {
                    event.selected = true;
                    DecorResourceProxy.Companion.getInstance().ensureResource(bindPropResp.getLottieId(), 100);
                } else if (itemType == 20 || itemType == 21 || itemType == 23) {
                    DecorResourceProxy.Companion.getInstance().ensureResource(bindPropResp.getLottieId(), 100);
                }
            }
        }
        // Only the first entry of selectList is read, and it becomes lastTime. A non-zero value
        // also asks the radio module service, when one exists, to open a radio room with that
        // value.
        if (selectList != null && selectList.size() > 0) {
            Long ts = selectList.get(0);
            event.lastTime = ts;
            if (ts != 0) {
                if (ServiceHub.getInstance().getRadioModuleService() != null) {
                    ServiceHub.getInstance().getRadioModuleService().openRadioRoom(event.lastTime);
                }
            }
        }
        // A bound type 8 also saves the avatar decor on the server.
        if (event.loaded) {
            saveAvatarDecor(8);
        }
        // The event is posted even when both lists are empty, and it is always flagged as changed.
        // Because it is sticky, later subscribers receive it as well.
        event.hasChanged = true;
        EventBusHelper.postSticky(event);
    }

    /**
     * Handles one applied item. Type 8 only saves the avatar decor; 4 and 22 mark selected; 22,
     * 20, 21 and 23 preload with 100; 25 and 28 store the id as the skin or progress bar id and
     * preload with 200. An event is posted only for types 4, 22, 25 and 28, and unlisted types do
     * nothing.
     */
    public void applyItemType(int itemType, long lottieId) {
        FlagState event = null;
        if (itemType == 8) {
            saveAvatarDecor(itemType);
        } else if (itemType == 4) {
            event = new FlagState();
            event.selected = true;
        } else if (itemType == 22) {
            event = new FlagState();
            event.selected = true;
            DecorResourceProxy.Companion.getInstance().ensureResource(lottieId, 100);
        } else if (itemType == 23 || itemType == 21 || itemType == 20) {
            DecorResourceProxy.Companion.getInstance().ensureResource(lottieId, 100);
        } else if (itemType == 25) {
            SkinResourceIds.Companion.saveSkinId(lottieId);
            event = new FlagState();
            event.enabled = true;
            DecorResourceProxy.Companion.getInstance().ensureResource(lottieId, 200);
        } else if (itemType == 28) {
            SkinResourceIds.Companion.saveProgressBarId(lottieId);
            event = new FlagState();
            event.checked = true;
            DecorResourceProxy.Companion.getInstance().ensureResource(lottieId, 200);
        }
        if (event != null) {
            EventBusHelper.postSticky(event);
        }
    }

    public DataShellMallExchangeTextData getExchangeTextData() {
        return exchangeTextData;
    }

    public String getExplainText() {
        return explainText;
    }

    public long getShellNum2() {
        return this.shellNum;
    }

    public void loadTabs() {
        // The skeleton is hidden before the request and again in either callback, provided the
        // activity still exists.
        getUI().hideSkeleton();
        RemoteApi.obtainInstance().getAccountInfo(getUI().getPageName(), getRoomParam(), new ApiResponseCallback<ShellMallTabListResponse>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                }
            }

            @Override
            public void onSuccess(ShellMallTabListResponse response) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    if (response != null && response.isSuccess()) {
                        DataShellMallTabList data = response.getData();
                        if (data != null) {
                            // The text data is cached before showTabs so that the view can read it
                            // through the getters while it builds the tabs.
                            exchangeTextData = data.getExchangeTextData();
                            explainText = data.getExplainText();
                            getUI().showTabs(data.getTabs());
                        }
                    }
                }
            }
        });
    }

    public void loadShellNum() {
        // Failures are ignored, and the last cached balance stays in place.
        RemoteApi.obtainInstance().getBindStatus(getUI().getPageName(), getRoomParam(), new ApiResponseCallback<ShellUserBalanceResponse>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ShellUserBalanceResponse response) {
                // Every check sits in one condition, so any missing piece leaves shellNum
                // unchanged.
                if (isActivityExist() && null != response && response.isSuccess() && null != response.getData()) {
                    shellNum = response.getData().getShellNum();
                    getUI().showBalance(shellNum);
                }
            }
        });
    }

    public void saveAvatarDecor(int itemType) {
        // Without a signed-in account, no request is sent.
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account == null) {
            return;
        }

        RemoteApi.obtainInstance().saveAvatarDecor(getUI().getPageName(), AVATAR_DECOR_TYPE, itemType, getRoomParam(), new ApiResponseCallback<ResponseSaveAvatarDecor>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseSaveAvatarDecor response) {
                // On success, the returned select list is written onto the account object captured
                // before the request. Nothing on screen is touched, so the activity is not
                // checked.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    DataSaveAvatarDecor intimacyInfoBean = response.getData();
                    account.setAvatarFrameList(intimacyInfoBean.getSelectList());
                }
            }
        });
    }
}
