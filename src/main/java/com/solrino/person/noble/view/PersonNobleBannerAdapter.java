/*
 * On each banner click, opens the banner's link through the inherited openAdvLink and then reports
 * a "click_banner" analytics event. The event parameters start from NobleParams.buildNobleParams
 * on the login given to setLogin. The banner's id, its advert id and the clicked position are
 * added to them.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.view.View;

import com.solrino.collect.banner.CommonBannerAdapter;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.adv.DataAdv;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.banner.BannerItemBinder;

import java.util.HashMap;

import app.analytics5.NobleParams;

public class PersonNobleBannerAdapter extends CommonBannerAdapter implements BannerItemBinder<DataAdv> {

    private static final String TAG3 = "PersonNobleBannerAdapter";
    private DataLogin login;

    public PersonNobleBannerAdapter(Context context, String requestPage) {
        super(context, requestPage);
    }

    public void setLogin(DataLogin login) {
        this.login = login;
    }

    private void trackBannerClick(int position, DataAdv item) {
        // Uses whatever login was last set, so setLogin should run before clicks are possible for
        // the event to carry user data.
        HashMap<String, String> infoMap = NobleParams.buildNobleParams(login);
        String picId = String.valueOf(item.getId());
        String picType = String.valueOf(item.getAdvId());
        infoMap.put("banner_id", picId);// banner id
        infoMap.put("banner_type", picType);// banner type
        infoMap.put("location", String.valueOf(position)); //位置
        AnalyticsTracker.getInstance()
                .createEvent(getContext(), "consume", "click_banner")
                .setEventType("1")
                .setParams(infoMap)
                .report();
    }

    @Override
    public void onItemClick(View v, int position, DataAdv typeAdBanner) {
        openAdvLink(v, position, typeAdBanner);
        // Runs after the link is opened, so the event is reported for every click routed through
        // onItemClick.
        trackBannerClick(position, typeAdBanner);
    }
}
