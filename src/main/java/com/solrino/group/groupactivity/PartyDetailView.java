/*
 * Receives the group loaded for the party detail screen, or null when the load failed.
 */
package com.solrino.group.groupactivity;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.group.DataGroup;

public interface PartyDetailView extends BaseView {
    void showGroup(DataGroup dataTag);
}
