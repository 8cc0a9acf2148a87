/*
 * A luck-draw gift page for gashapon items, built from fragment arguments, that supplies a
 * GashponGiftPresenter. It routes the tip and record hooks to BackpackManager and the explain hook
 * to an intro web page. Its static sContentId is a separate field from the dress-up page's:
 * prepareGiftList sets it to -1, and getDefaultSelectedGiftId returns its current value.
 */
package com.solrino.gift.page.luckdraw.gasha;

import android.os.Bundle;
import android.view.View;

import app.config7.UrlConfig;
import com.solrino.base.baseclass.BaseView;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.gift.manager.BackpackManager;
import com.solrino.gift.page.luckdraw.LuckDrawGiftFragment;

public class GashponGiftFragment extends LuckDrawGiftFragment<GashponGiftPresenter> implements GashponGiftUI {
	public static final String TAG = "GashponGiftFragment";

	/**
	 * The activity id goes under the same gift_sub_tab_id key that the dress-up page uses for its
	 * page index.
	 */
	public static GashponGiftFragment newInstance(
			int defaultThemeColor,
			int panelId,
			long contentId,
			int tabIndex,
			int activityId) {
		Bundle bundle = new Bundle();
		bundle.putInt("defaultThemeColor", defaultThemeColor);
		bundle.putInt("gift_panel_id", panelId);
		bundle.putLong("gift_content_id", contentId);
		bundle.putInt("gift_tab_id", tabIndex);
		bundle.putInt("gift_sub_tab_id", activityId);

		GashponGiftFragment fragment = new GashponGiftFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected GashponGiftPresenter createPresenter() {
		return new GashponGiftPresenter();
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
		String gashaponIntroUrl = UrlConfig.getGachaIntroUrl(gift.getTypeId());
		RouteUtils.openUrl(getContext(), gashaponIntroUrl, false);
	}

	@Override
	protected void showLogDialog(DataBackpackItem gift) {
		// The record view is keyed by the inherited panelId.
		BackpackManager.getSharedInstance().showGashaponRecord(getActivity(), panelId);
	}

	@Override
	protected void prepareGiftList() {
		// Resetting on each preparation means an id set before an earlier list does not carry over
		// to the next one.
		sContentId = -1L;
	}

	// Id of the gift to select by default when the list is shown
	public static long sContentId;

	@Override
	protected long getDefaultSelectedGiftId() {
		return sContentId;
	}

	@Override
	public void onPanelRefresh() {

	}
}
