package com.solrino.base.baseclass.mvp;

import android.view.ViewGroup;

/**
 * A view piece that a page adds to a container: it gives the layout params it is added with.
 */
public interface MvpView {

    ViewGroup.LayoutParams getLayoutParams();
}
