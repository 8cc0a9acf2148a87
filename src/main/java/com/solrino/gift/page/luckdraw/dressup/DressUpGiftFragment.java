/*
 * A luck-draw gift page that packs its panel, content, tab and page ids into fragment arguments
 * and supplies a DressUpGiftPresenter. It sends the base class's tip and record hooks to
 * BackpackManager and its explain hook to a web page opened through RouteUtils. The static
 * sContentId is shared by every instance of this class: prepareGiftList writes -1 into it, and
 * getDefaultSelectedGiftId returns whatever it holds when asked.
 */
package com.solrino.gift.page.luckdraw.dressup;

import android.os.Bundle;
import android.view.View;

import app.config7.UrlConfig;
import com.solrino.base.baseclass.BaseView;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.gift.manager.BackpackManager;
import com.solrino.gift.page.luckdraw.LuckDrawGiftFragment;

public class DressUpGiftFragment extends LuckDrawGiftFragment<DressUpGiftPresenter> implements DressUpGiftUI {
	public static final String TAG = "DressUpGiftFragment";

	/**
	 * The page index is stored under the gift_sub_tab_id key, beside the theme color, panel id,
	 * content id and tab index.
	 */
	public static DressUpGiftFragment newInstance(
			int defaultThemeColor,
			int panelId,
			long contentId,
			int tabIndex,
			int pageIndex) {
		Bundle bundle = new Bundle();
		bundle.putInt("defaultThemeColor", defaultThemeColor);
		bundle.putInt("gift_panel_id", panelId);
		bundle.putLong("gift_content_id", contentId);
		bundle.putInt("gift_tab_id", tabIndex);
		bundle.putInt("gift_sub_tab_id", pageIndex);

		DressUpGiftFragment dressUpGiftFragment = new DressUpGiftFragment();
		dressUpGiftFragment.setArguments(bundle);
		return dressUpGiftFragment;
	}

	@Override
	protected DressUpGiftPresenter createPresenter() {
		return new DressUpGiftPresenter();
	}

	@Override
	protected BaseView getUI() {
		return this;
	}

	@Override
	protected void showTipPopup(View targetView, String tipText) {
		BackpackManager.getSharedInstance().showDrawCardProgressTip(getActivity(), tipText, targetView, rootView);
	}

	@Override
	protected void showExplainDialog(DataBackpackItem gift) {
		// The explanation is a web page whose address depends on the item's type id, not a dialog.
		String gashaponIntroUrl = UrlConfig.getGachaIntroUrl(gift.getTypeId());
		RouteUtils.openUrl(getContext(), gashaponIntroUrl, false);
	}

	@Override
	protected void showLogDialog(DataBackpackItem gift) {
		BackpackManager.getSharedInstance().showGashaponRecord(getActivity(), panelId);
	}

	@Override
	public void copyGiftSelection(DataBackpackItem gift) {
		if (gift == null) {
			return;
		}
		if (gift.isGashaponType()) {
			setExplainLogVisible(true);
		} else if (gift.isDressUpType()) {
			setExplainLogVisible(false);
		}
	}

	// Id of the gift to select by default when the list is shown
	public static long sContentId;

	@Override
	protected void prepareGiftList() {
		// -1 is written on each preparation, so an id stored earlier does not carry into the next
		// list.
		sContentId = -1L;
	}

	@Override
	protected long getDefaultSelectedGiftId() {
		return sContentId;
	}

	@Override
	public void onPanelRefresh() {

	}
}
