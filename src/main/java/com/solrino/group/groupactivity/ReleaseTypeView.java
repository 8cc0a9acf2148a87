/*
 * List page view that receives the loaded content types, or null when there are none or loading
 * failed.
 */
package com.solrino.group.groupactivity;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.party.DataPartyInfo;

import java.util.List;

public interface ReleaseTypeView extends ListPageView {
    void showReleaseTypes(List<DataPartyInfo.ReleaseType> releaseType);
}
