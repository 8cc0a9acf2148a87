/*
 * Interface the presenter uses to read the checked poster URLs and close the dialog.
 */
package com.solrino.radio.poster;

import com.solrino.base.baseclass.BaseView;

import java.util.List;

public interface PosterView extends BaseView {

    List<String> getSelectedUrls();

    void dismissDialog();
}
