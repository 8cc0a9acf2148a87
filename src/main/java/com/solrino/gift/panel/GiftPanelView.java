/*
 * The contract a gift panel's view must meet. It covers selection and count state, tab and list
 * refreshes, loading and balance display, and dialogs for confirmations, errors, notices, login
 * and noble status. It also has accessors for the host activity, several listeners and the order
 * creator. Every method is abstract here, so call order and threading rules rest with the
 * implementation and its callers.
 */
package com.solrino.gift.panel;

import androidx.annotation.StringRes;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.listener.BackpackCallbackAdapter;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnClickGoGashaponListener;
import com.solrino.gift.listener.OnGiftOperationListener;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.page.drawcard.DrawCardParam;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * An implementation is also a BaseView, so it can be returned wherever a BaseView is asked for.
 */
public interface GiftPanelView extends BaseView {
	void setGiftCountAndEnabled(int giftCount, boolean isConfirmChecked);

	void setGiftListVisible(boolean visible);

	BaseActivity getHostActivity();

	void setContentId(long contentId);

	DataBackpackItem getSelectedItem();

	void showPayNotice(String ruleName, boolean withAgreeStatus);

	void refreshGiftList();

	void setPageIndex(int pageIndex);

	void startDrawCard(DrawCardParam drawCardParam);

	LiveGiftPageFragmentListener getPanelListener();

	void setButtonsEnabled(boolean fansService, boolean concernRead);

	void showConfirmDialog(String content, String cancelText, boolean isCancel);

	int getCurrentTabIndex();

	void setPanelLoading(boolean loading);

	String getPanelTitle();

	void onPanelShown();

	OnGiftOperationListener getOperationListener();

	void setTabCount(int count);

	void refreshBalance();

	void setRoomId(long roomId);

	void setUserId(long userId);

	void showErrorDialog(String title, String message);

	void updateCountdown(int until, int startDelay);

	void resetGiftState();

	void dismissPanel();

	void setGiftCount(int giftCount);

	String getGiftSource();

	/**
	 * Takes the same goods-plus-last-item pair that GiftPanelListener.onGoodsSelected receives.
	 */
	void updateGoodsItem(DataGoods goods, boolean isLastItem);

	void showGiftDetail(String rightContent, String rightImagUrl);

	IGiftOrderCreator getGiftOrderCreator();

	boolean isPhoneLandscape();

	void setGiftPrice(long giftPrice);

	void showMessageRes(@StringRes int resId);

	void setReceiverType(int receiverType);

	void onLoginRequired(DataLogin reason, String title, String confirmLabel, boolean cancelable);

	void clearSelection();

	void rotateScreen();

	void showGiftNotEnoughDialog();

	BackpackCallbackAdapter getPageListener();

	OnClickGoGashaponListener getGashaponListener();

	void showTitle(String buttonText);

	void selectTab(int tabId);

	void showNobleTip(String detail, String btnString);

	void showNobleRenew(String detail, String btnString);

	void showNobleDisabled(String detail, String btnString);

	void showGiftPanelOperate(DataGoods goodsData, boolean enable);

	/**
	 * Takes a tab id, like the reloadTab and setReceiverType methods of GiftPanelListener do with
	 * their arguments.
	 */
	void reloadTab(int tabId);

	void refreshCollectGiftStyles();
}
