/*
 * Full-page gift rank hosted by ContainerActivity through GiftRankNavigator.openGiftRankPage. It
 * turns on auto refresh and the top container and reports its events with rank type "2". It
 * applies the light style to the header view and rank adapter once the base view is created. The
 * title bar shows the data's title and a rules button that opens the rule URL from the last loaded
 * data. A more click opens another page of this kind with rank type 1 for the same gift, uid and
 * source page.
 */
package com.solrino.collect.rank.gift;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.solrino.collect.R;
import com.solrino.gift.bean.data.DataGiftRank;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.rank.DataAnchorsRank;

import app.config7.SchemeUrls;
import app.log.AppLogger;
import ui.click.DebouncedClickListener;

public class IndependentGiftRankFragment extends GiftRankMainFragment {

    public final String TAG = "IndependentGiftRankFragment";

    @Override
    protected boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    protected boolean isTopContainerVisible() {
        return true;
    }

    @Override
    public String getRankType() {
        // Passed as the pageType argument of every report call made from this class.
        return "2";
    }

    @Override
    public void updateTitle(@NonNull DataGiftRank data) {
        titleBar.setTiteTextView(data.getTitle());
        // The rules button is made visible when a rule URL is present. This method never hides it
        // again.
        if (!TextUtils.isEmpty(data.getRuleUrl())) {
            titleBar.setShowRight(View.VISIBLE);
        }
    }

    @Override
    public void onMoreClick() {
        // Opens a new page rather than a dialog, reusing the current gift id, uid and source page
        // with rank type 1.
        GiftRankNavigator.openGiftRankPage(getContext(), 1,
                goodsId, uid, sourcePage);
        if (getPresenter() != null) {
            getPresenter().reportMoreClick(goodsId, getRankType());
        }
    }

    @Override
    protected void onPostCreateView(ViewGroup rootView, Bundle savedInstanceState) {
        super.onPostCreateView(rootView, savedInstanceState);

        titleBar.centerTextView.setTextSize(18);
        titleBar.centerTextView.setTypeface(Typeface.DEFAULT_BOLD);

        titleBar.setRightTextView(getString(R.string.rank_rules));
        // Debounced so rapid taps open the rules page once. It does nothing until data has loaded
        // or while the fragment has no context.
        titleBar.setRightOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (dataFromNet == null) {
                    AppLogger.common("rules info is null");
                    return;
                }
                if (getContext() == null) {
                    AppLogger.common("context is null");
                    return;
                }
                RouteUtils.openUrl(getContext(), dataFromNet.getRuleUrl());
            }
        });

        // Light style is applied after the base class has built its views, since it recolors the
        // header view and adapter those steps provide.
        headerView.setLightStyle();
        rankAdapter.enableLightStyle();
    }

    @Override
    protected void onPreCreateView(ViewGroup root, Bundle savedInstanceState) {
        super.onPreCreateView(root, savedInstanceState);
        // Both flags are set after the base pre-create step has run.
        silentRefresh = true;
        darkStyle = true;
    }


    @Override
    public void onUserInfoClick(DataAnchorsRank data) {
        // Entries without user info are logged and ignored, so neither navigation nor reporting
        // happens.
        if (data == null || data.getUserResp() == null) {
            AppLogger.commonWithTag(TAG, "userInfo is null");
            return;
        }
        RouteUtils.openUrl(getContext(), SchemeUrls.userInfoUrl(data.getUserResp().getId()));
        if (getPresenter() != null) {
            getPresenter().reportUserInfoClick(goodsId, data.getUserResp().getId(), getRankType());
        }
    }
}
