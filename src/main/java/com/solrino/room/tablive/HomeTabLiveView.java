/*
 * Declares the callbacks a live-tab screen implements: replacing or appending discovery list data,
 * toggling and finishing refresh and load-more, and updating tags, banner adverts and search
 * hints. It also covers jumping into a room and switching to another tab.
 */
package com.solrino.room.tablive;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.home.tag.DataHomeTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.recommend.DataDiscoveryBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface HomeTabLiveView extends BaseView {

    /**
     * List, tag and advert arguments across these methods are all marked nullable, so implementers
     * must handle absent data; requestId is a plain int.
     */
    void updateListData(@Nullable List<? extends DataDiscoveryBean> list, @Nullable DataHomeTag homeTagResp, int requestId);

    void addMoreListData(
            @Nullable List<? extends DataDiscoveryBean> list, @Nullable List<? extends DataDiscoveryBean> adList, @Nullable DataHomeTag tag);

    void setLoadMoreEnabled(boolean enable);
    void overRefreshAndLoadMore();
    void updateHomeTagList(@Nullable ArrayList<DataHomeTag> homeTagResp);
    void updateBannerAdvList(@Nullable ArrayList<DataAdvertPlan> data, int requestId);
    void updateSearchContentList(@Nullable List<String> data);
    void queryAndJumpToRoom(@Nullable DataLiveRoomInfo roomResp, int requestId, @Nullable DataAdvertPlan advert);
    void gotoOtherTab(@Nullable DataHomeTag homeTagResp);

    @Override
    void hideSkeleton();
}
