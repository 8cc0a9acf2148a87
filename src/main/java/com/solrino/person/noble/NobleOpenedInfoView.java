/*
 * View contract for the opened-info page, which receives null when the request fails.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.noble.DataNobleOpenedInfo;

interface NobleOpenedInfoView extends BaseView {
    void showOpenedInfo(DataNobleOpenedInfo data);
}
