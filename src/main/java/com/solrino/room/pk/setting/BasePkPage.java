/*
 * Base for pages that inflate one layout and reach their host through a PageListener to open
 * another page or to close; the host calls onShow and onHide.
 */
package com.solrino.room.pk.setting;

import android.content.Context;
import android.view.View;

public abstract class BasePkPage {

    Context context;
    PageListener listener;
    int layoutId;
    View rootView;

    public BasePkPage(Context context, PageListener listener, int layoutId) {
        this.context = context;
        this.listener = listener;
        this.layoutId = layoutId;
        this.rootView = View.inflate(context, layoutId, null);
        // Runs before any subclass field initializer or constructor body, so subclass fields that
        // are set there, such as a passed-in user, are still null inside initViews.
        initViews();
    }

    abstract void initViews();

    View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public View getView() {
        return rootView;
    }


    protected void openPage(BasePkPage page) {
        if (listener != null) {
            listener.openPage(page);
        }
    }

    public void onShow() {
    }

    public void onHide() {
    }

    protected void close() {
        if (listener != null) {
            listener.onCloseRequested();
        }
    }
}
