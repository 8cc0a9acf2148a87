/*
 * Banner adapter that draws every advert item with one fixed layout. A tap is first handled by the
 * base class's shared banner click logic. After that, a separate consume-click analytics event is
 * reported. A login object can be stored through setDataLogin.
 */
package com.solrino.radio.active.view;

import android.content.Context;
import android.view.View;

import com.solrino.collect.banner.CommonBannerAdapter;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.adv.DataAdv;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.ui.banner.BannerItemBinder;

import account.ServiceHub;

import java.util.HashMap;

public class RadioActivityBannerAdapter extends CommonBannerAdapter
        implements BannerItemBinder<DataAdv> {
    private static final String TAG = "RadioActivityBannerAdapter";
    private DataLogin dataLogin;

    /**
     * 构造函数.
     *
     * @param context  上下文
     * @param fromPage 来自页面
     */
    public RadioActivityBannerAdapter(Context context, String fromPage) {
        super(context, fromPage);
    }

    @Override
    public int getItemLayoutId(int position) {
        int viewResId = R.layout.item_layout_banner_c9;
        return viewResId;
    }

    @Override
    public void onItemClick(View view, int position, DataAdv data) {
        // The base class handles the click before the analytics event is built, so the event is
        // sent only after that handling returns.
        super.onBannerClick(view, position, data);
        trackBannerClick();
    }

    private void trackBannerClick() {
        HashMap<String, String> map = new HashMap<>(2);
        // member_type is added only while an account is signed in; with no account the event is
        // reported with an empty parameter map.
        if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
            map.put("member_type", ServiceHub.getInstance().getAccountService().getAccount().getMemberType() + "");
        }
        AnalyticsTracker.getInstance()
                .createEvent(
                        getContext(),
                        "consume",
                        "click_event_banner")
                .setType("1")
                .setParams(map)
                .report();
    }

    public void setDataLogin(DataLogin dataLogin) {
        this.dataLogin = dataLogin;
    }
}
