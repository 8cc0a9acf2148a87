/*
 * Declares the contract that a host screen uses to drive a recommendation page fragment built on
 * the MVP base. Through it the host adjusts layout and loading state, asks whether data should be
 * reloaded, and supplies the page, header and banner callbacks. Subclasses define how each request
 * is carried out.
 */
package com.solrino.radio.recommendv2;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.collect.banner.AdvertPlanBannerView;
import com.solrino.radio.recommend.RecommendPageCallback;
import com.solrino.ui.banner.BannerPageListener;

import app.ui.callback.PlaybackCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseRecommendFragment<P extends BasePresenter2> extends BaseMVPFragment<P> {

    public abstract void setContentPadding(int left, int top, int right, int bottom);

    public abstract void setLoadingVisible(boolean visible);

    public abstract boolean needsRefresh();

    /**
     * Only this callback parameter accepts null. The other object parameters are marked NotNull.
     */
    public abstract void setRecommendAdapter(@Nullable RecommendPageCallback callback);

    public abstract void onTitleChanged(@NotNull String title);

    public abstract void setHeaderData(@NotNull PlaybackCallback callback);

    public abstract void setBanner(@NotNull BannerPageListener callback);

    public abstract void setTopBanner(@NotNull AdvertPlanBannerView bannerView);
}
