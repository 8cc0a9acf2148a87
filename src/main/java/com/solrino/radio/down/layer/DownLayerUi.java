/*
 * Callbacks the presenter uses to hand catalog data and resolved download URLs to the screen.
 */
package com.solrino.radio.down.layer;

import android.view.View;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDownBean;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;

import java.util.List;

public interface DownLayerUi extends BaseView {
    void showDramaSets(DataRadioDrama drama, List<DataRadioDramaSet> setList, String notAllowedDownloadText);

    /**
     * position is the adapter row that was tapped.
     */
    void onDownloadUrlReady(View view, DataRadioDownBean downBean, int position);
}
