/*
 * Wraps the shared banner adapter for the noble page so that each banner click opens the advert's
 * link through the inherited handling and then reports a "click_banner" analytics event. The login
 * passed to setLogin is kept in a field and feeds the event parameters, so it should be set before
 * clicks arrive.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.view.View;

import com.solrino.collect.banner.CommonBannerAdapter;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.adv.DataAdv;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.banner.BannerClickListener;

import java.util.HashMap;

import app.analytics5.NobleParams;

public class NobleAdvBanner extends CommonBannerAdapter implements BannerClickListener<DataAdv> {

    private static final String LOG_TAG = "b";

    private DataLogin login;

    public NobleAdvBanner(Context context, String bizType) {
        super(context, bizType);
    }

    /**
     * Stored for later use only; nothing is reported here, and the value is read on each click.
     */
    public void setLogin(DataLogin dataLogin) {
        login = dataLogin;
    }

    @Override
    public void onBannerClick(View itemView, int position, DataAdv bean) {
        openAdvLink(itemView, position, bean);
        // Tracking runs after the link is opened, so reporting does not delay navigation. Position
        // is the banner's index as given by the banner callback.
        trackBannerClick(position, bean);
    }

    private void trackBannerClick(int position, DataAdv bean) {
        // Starts from the shared noble parameter map for the current login and adds the banner's
        // id, advert id and clicked position as strings.
        HashMap<String, String> map = NobleParams.buildNobleParams(login);
        map.put("banner_id", String.valueOf(bean.getId()));
        map.put("banner_type", String.valueOf(bean.getAdvId()));
        map.put("location", String.valueOf(position));
        Analytics.getInstance().buildEvent(getContext(), "consume","click_banner")
                .setEventType("1")
                .setParams(map)
                .report();
    }
}
