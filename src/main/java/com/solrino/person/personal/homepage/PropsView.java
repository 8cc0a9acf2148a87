package com.solrino.person.personal.homepage;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.person.network.data.DataPropResp;

import java.util.List;

/**
 * View of the my-props page: the props list, the skeleton shown while it loads, and the list's
 * refresh and empty state.
 */
public interface PropsView extends ListPageView {
    void hideSkeleton();

    void showProps(List<DataPropResp> data);
}
