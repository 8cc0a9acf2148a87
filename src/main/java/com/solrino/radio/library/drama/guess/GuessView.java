/*
 * Page view contract: list-page behaviour plus a callback that receives loaded dramas.
 */
package com.solrino.radio.library.drama.guess;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.radio.DataRadioDrama;

import java.util.List;

public interface GuessView extends ListPageView {

    void showDramas(List<DataRadioDrama> dataRadioDramas);
}
