/*
 * Gives access to a MemberLevelInfo and the noble tab data.
 */
package com.solrino.person.noble;

import com.solrino.person.network.data.DataNobleTabs;

public interface NobleTabsHost {
    MemberLevelInfo getTabPresenter();

    DataNobleTabs getNobleTabs();
}
