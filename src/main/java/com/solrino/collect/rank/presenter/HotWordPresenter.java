/*
 * Loads the hot-word list for one rank type, caps its length, numbers its entries and hands it to
 * the view. It also reports the live rooms that traffic-card entries carry. queryHotWords fetches
 * the list through RankRepository. On success the list is trimmed, then markLocationsAndOpenRooms
 * stamps each entry's position and reports an ad fetch, and only then is the list shown, so the
 * view gets entries whose locations are already set. openTrafficRooms is a separate entry point
 * that reports the same kind of rooms as shown.
 */
package com.solrino.collect.rank.presenter;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.rank.RankFragmentFactory;
import com.solrino.collect.rank.data.DataHotWordList;
import com.solrino.collect.rank.data.ResponseHotWordDataBean;
import com.solrino.data.common.HotWordDataBean;
import com.solrino.data.live.DataLiveRoomInfo;
import ui.view.HotWordView;
import api.rank.RankRepository;
import adv.LiveAdvReporter;

import java.util.ArrayList;
import java.util.List;

public class HotWordPresenter extends BasePresenter2<HotWordView> {
    /**
     * Set once in the constructor and sent with every request.
     */
    private int rankType;

    public HotWordPresenter(int rankType) {
        this.rankType = rankType;
    }

    /**
     * 根据热词排序号 设置热词的展示位置(0, 1, 2...).
     *
     * @param hotWords 热词列表
     */
    private void markLocationsAndOpenRooms(List<HotWordDataBean> hotWords) {
        if (null == hotWords || hotWords.size() == 0) {
            return;
        }

        List<DataLiveRoomInfo> roomList = new ArrayList<>();
        int size = hotWords.size();
        // The location comes from the list position, so a null entry still uses up a number: [a,
        // null, b] gives a location 0 and b location 2.
        for (int i = 0; i < size; i++) {
            HotWordDataBean hotWord = hotWords.get(i);
            if (null == hotWord) {
                continue;
            }
            hotWord.setLocation(i);
            if (hotWord.isTrafficCard()) {
                // 提取直播房间列表
                DataLiveRoomInfo room = hotWord.getRoomResp();
                if (null != room) {
                    roomList.add(room);
                }
            }
        }
        // No ad-fetch report is sent when no traffic card had a room.
        if (roomList.size() == 0) {
            return;
        }
        LiveAdvReporter.Companion.reportAdvGet(roomList, getContext());
    }

    public void openTrafficRooms(List<HotWordDataBean> hotWords) {
        if (null == hotWords || hotWords.size() == 0) {
            return;
        }

        List<DataLiveRoomInfo> roomList = new ArrayList<>();
        int size = hotWords.size();
        for (int i = 0; i < size; i++) {
            HotWordDataBean hotWord = hotWords.get(i);
            // Unlike markLocationsAndOpenRooms, this leaves locations untouched and only collects
            // traffic cards that have a room.
            if (null == hotWord || !hotWord.isTrafficCard()) continue;
            // 提取直播房间列表
            DataLiveRoomInfo room = hotWord.getRoomResp();
            if (null != room) {
                roomList.add(room);
            }
        }
        if (roomList.size() == 0) {
            return;
        }
        // The rooms are reported as shown, not as an ad fetch.
        LiveAdvReporter.Companion.reportHeatingShowList(roomList, getContext());
    }

    /**
     * 请求热词数据.
     */
    public void queryHotWords() {
        // getUI() is read before the request goes out, so the view must be attached when this is
        // called.
        RankRepository.Companion.getInstance().fetchHotWordList(getUI().getPageName(), rankType, new ApiResponseCallback<ResponseHotWordDataBean>() {
            @Override
            public void onFailure2(Throwable e) {
                // A callback that arrives after the activity is destroyed does nothing, so the
                // view is not touched after teardown.
                if (isActivityDestoryed()) return;
                getUI().hideSkeleton();
                getUI().showLoadError(e);
            }

            @Override
            public void onSuccess(ResponseHotWordDataBean data) {
                if (isActivityDestoryed()) {
                    return;
                }
                getUI().hideSkeleton();
                // A failed response, a missing payload, a missing list and an empty list all end
                // the same way: the error state with no throwable.
                if (!data.isSuccess()) {
                    getUI().showLoadError(null);
                    return;
                }
                DataHotWordList hotWordList = data.getData();
                if (hotWordList == null) {
                    getUI().showLoadError(null);
                    return;
                }
                List<HotWordDataBean> hotWords = hotWordList.getData();
                if (hotWords == null) {
                    getUI().showLoadError(null);
                    return;
                }
                if (hotWords.size() == 0) {
                    getUI().showLoadError(null);
                    return;
                }
                // Keeps only the first RankFragmentFactory.defaultTabId entries. subList returns a
                // view over the response list, not a copy.
                if (hotWords.size() > RankFragmentFactory.defaultTabId) {
                    hotWords = hotWords.subList(0, RankFragmentFactory.defaultTabId);
                }
                markLocationsAndOpenRooms(hotWords);

                getUI().showHotWords(hotWords);
            }
        });
    }


}
