package com.solrino.ui.banner;

import android.content.Context;

import androidx.annotation.LayoutRes;

/**
 * A banner adapter whose subclasses name each item's layout and hear banner clicks through a
 * BannerClickListener. The host is the page that shows the banner: its context.
 */
public abstract class BannerAdapter<T> extends BaseBannerAdapter<T> {

    public BannerAdapter(Context context) {
        super(context);
    }

    @LayoutRes
    public abstract int getItemLayoutId(int viewType);

    @Override
    public int getLayoutId(int viewType) {
        return getItemLayoutId(viewType);
    }

    /**
     * Set it before the holders are created, as setItemBinder says.
     */
    public void setOnBannerClickListener(final BannerClickListener<T> listener) {
        setItemBinder(listener == null ? null : listener::onBannerClick);
    }

    public Object getHost() {
        return context;
    }
}
