/*
 * View contract for the episode list: take a drama to display, and redraw on request.
 */
package com.solrino.radio.detail.list;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.radio.DataRadioDrama;

public interface RadioDramaSetView extends ListPageView {

    void setRadioDrama(DataRadioDrama radioDrama);

    void refresh();
}
