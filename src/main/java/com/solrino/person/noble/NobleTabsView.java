package com.solrino.person.noble;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataNobleTabs;

/**
 * View contract for the tabs presenter, which receives the loaded tab data and hides the skeleton.
 */
public interface NobleTabsView extends BaseView {

    void showNobleTabs(DataNobleTabs data);

    @Override
    void hideSkeleton();
}
