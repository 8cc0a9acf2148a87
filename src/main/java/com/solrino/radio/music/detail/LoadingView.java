package com.solrino.radio.music.detail;

import com.solrino.base.baseclass.BaseView;

/**
 * A single callback a view implements to show progress.
 */
public interface LoadingView extends BaseView {

    void showProgress();
}
