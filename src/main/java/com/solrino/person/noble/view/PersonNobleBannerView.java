/*
 * Shows the activity banner carousel in the noble centre and reports banner clicks. The
 * constructors inflate the layout and attach an exposure reporter. setData converts the ad list
 * and collapses the view when nothing converts; otherwise it creates the adapter once and feeds it
 * the data. Each setData installs a fresh click listener holding that call's login, which routes
 * clicks into trackBannerClick. The banner is released when the view leaves the window.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.banner.BannerAdvConverter;
import com.solrino.collect.banner.BannerExposureReporter;
import com.solrino.collect.banner.BiserialBannerAdapter;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.adv.DataBiserialAdv;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.banner.BannerView;

import app.analytics5.NobleParams;

import callback.Callback2;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

/**
 * 活动Banner位
 */
public class PersonNobleBannerView extends ConstraintLayout {
    private BannerView<DataBiserialAdv> bannerView;
    private BiserialBannerAdapter bannerAdapter;

    public PersonNobleBannerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonNobleBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonNobleBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_noble_banner_view, this, true);
        // Because inflate is called with attachToRoot true, it returns this view, so these layout
        // params and the 15dp bottom padding apply to this view itself.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(0, 0, 0, DisplayUtils.dpToPxInt(15));
        bannerView = view.findViewById(R.id.banner_view);
        bannerView.setExposureReporter(new BannerExposureReporter<>(context, bannerView, "member_and_noble"));
    }

    private void trackBannerClick(int position, DataAdv adv, DataLogin dataLogin) {
        // Starts from the common noble params for the login, then adds the clicked banner's two
        // ids and the position passed by the click callback.
        HashMap<String, String> params = NobleParams.buildNobleParams(dataLogin);
        params.put("banner_id", String.valueOf(adv.getId()));
        params.put("banner_type", String.valueOf(adv.getAdvId()));
        // 广告位在整个banner中的位置
        params.put("location", String.valueOf(position));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                        "consume", "click_banner")
                .setEventType("1")
                .setParams(params)
                .report();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bannerView != null) {
            // Frees the banner's resources each time the view leaves the window.
            bannerView.release();
        }
    }

    public void setData(List<DataAdv> advList, DataLogin dataLogin) {
        List<DataBiserialAdv> data = BannerAdvConverter.INSTANCE.convert(advList);
        // A null or empty converted list collapses the view to zero height as well as hiding it.
        // getLayoutParams must already be set, as it is once the view sits in a parent.
        if (data == null || data.size() == 0) {
            getLayoutParams().height = 0;
            setVisibility(GONE);
        } else {
            getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            // The adapter is made and attached only on the first non-empty call; later calls only
            // swap the listener and the data.
            if (bannerAdapter == null) {
                bannerAdapter = new BiserialBannerAdapter(getContext(), "Android_NobleCenterActivity");
                bannerView.setAdapter(bannerAdapter);
            }
            setVisibility(VISIBLE);
            bannerAdapter.setItemClickListener(new BannerClickListener(dataLogin));
            // Turns off the adapter's own click reporting; clicks are reported through the
            // listener set just above.
            bannerAdapter.setClickTrackingEnabled(false);
            bannerView.setBannerData(data);
        }
    }

    /**
     * Binds a login to the click callback, so each click is reported with the login passed to the
     * setData call that installed this listener.
     */
    private class BannerClickListener implements Callback2<Integer, DataAdv, Unit> {
        private DataLogin login;

        public BannerClickListener(DataLogin dataLogin) {
            this.login = dataLogin;
        }

        @Override
        public Unit invoke(Integer position, DataAdv adv) {
            trackBannerClick(position, adv, login);
            return null;
        }
    }
}
