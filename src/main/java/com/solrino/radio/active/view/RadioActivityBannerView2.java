/*
 * Supplies the banner layout for every position on a radio activity page. On a click it opens the
 * advert's link and then reports a "click_event_banner" event of type 1 for the page. A login
 * object can be stored through setLoginData.
 */
package com.solrino.radio.active.view;

import android.content.Context;
import android.view.View;

import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.collect.banner.CommonBannerAdapter;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.adv.DataAdv;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.ui.banner.BannerClickListener;

import java.util.HashMap;

import account.ServiceHub;

public class RadioActivityBannerView2 extends CommonBannerAdapter implements BannerClickListener<DataAdv> {
    private static final String TAG = "j";

    private DataLogin loginData;

    public RadioActivityBannerView2(Context context, String pageName) {
        super(context, pageName);
    }

    @Override
    public int getItemLayoutId(int pos) {
        return R.layout.item_layout_banner_c9;
    }

    @Override
    public void onBannerClick(View view, int pos, DataAdv data) {
        openAdvLink(view, pos, data);
        // The link is opened before the event is reported.
        trackBannerClick();
    }

    private void trackBannerClick() {
        HashMap<String, String> map = new HashMap<>(2);
        // member_type is added only while an account exists, so a logged-out click reports an
        // empty parameter map.
        if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
            map.put("member_type", String.valueOf(AccountUtils.getMemberType()));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume",
                "click_event_banner").setType("1").setParams(map).report();
    }

    public void setLoginData(DataLogin loginData) {
        this.loginData = loginData;
    }
}
