/*
 * Loads a paged, date-based list of radio drama time entries into one growing items list, shows it
 * in a RadioDramaTimeView, and reports clicks. readArguments and setSearchType set dateNode and
 * selectType, refreshTimeList goes back to page 1, and requestTimeList fetches the current page.
 * On page 1 the list is cleared and, if live rooms are present, a single live-room header item
 * goes first. Each page's filtered time items are then appended and the whole list is shown again.
 * Room infos from the header and from type-3 items are handed to LiveAdvReporter.
 */
package com.solrino.radio.recommend.presenter;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLiving;
import com.solrino.data.live.DataLivingRoom;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaTime;
import com.solrino.data.radio.DataRadioDramaTimeCalendar;
import com.solrino.data.radio.DataRadioDramaTimeItem;
import com.solrino.data.radio.DataRadioDramaTimeList;
import com.solrino.radio.network.RadioRequests;
import com.solrino.response.ResponseRadioDramaTimeList;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;

import analytics3.AnalyticsUtil;
import app.fragment.contract.ParamsCallback;
import ui.view.RadioDramaTimeView;
import adv.LiveAdvReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RadioDramaTimePresenter extends BasePresenter2<RadioDramaTimeView> {
    /**
     * Entries requested per page.
     */
    private static final long DEFAULT_PAGE_SIZE = 20;

    /**
     * Accumulates every loaded page in order. The view receives this same instance through
     * showTimeItems and getItems.
     */
    private final List<DataRadioDramaTimeItem> items = new ArrayList<>();
    /**
     * Date key taken from the calendar argument and sent with every request; it stays 0 if no
     * calendar was passed.
     */
    private long dateNode;
    /**
     * Search filter index, sent with every request. It is restored from saved state under
     * calendar_search_type or set through setSearchType.
     */
    private int selectType;
    /**
     * Next page to request. It starts at 0 and only refreshTimeList sets it to 1, and the
     * first-page branch runs only when it equals 1.
     */
    private long pageNumber;

    /**
     * Collects the room info of each non-null live entry, keeping input order. Null or empty input
     * returns null, which prefetchLiveRooms treats as nothing to do.
     */
    private List<DataLiveRoomInfo> toLiveRoomInfos(List<DataLiving> livingList) {
        if (livingList == null || livingList.size() == 0) {
            return null;
        }
        List<DataLiveRoomInfo> roomInfos = new ArrayList<>();
        for (DataLiving living : livingList) {
            if (living == null) {
                continue;
            }
            DataLiveRoomInfo roomInfo = living.getRoomResp();
            roomInfos.add(roomInfo);
        }
        return roomInfos;
    }

    /**
     * Picks the room infos of a freshly loaded batch, skipping entries whose nested time or room
     * data is missing. Returns null for null or empty input.
     */
    private List<DataLiveRoomInfo> extractLiveRoomInfos(List<DataRadioDramaTimeItem> imageItems) {
        if (imageItems == null || imageItems.size() == 0) {
            return null;
        }
        List<DataLiveRoomInfo> roomInfos = new ArrayList<>();
        int size = imageItems.size();
        for (int i = 0; i < size; i++) {
            DataRadioDramaTimeItem item = imageItems.get(i);
            if (item == null) {
                continue;
            }
            // 只处理类型为 3 的条目
            if (item.getItemType() != 3) {
                continue;
            }
            DataRadioDramaTime dataRadioDramaTime = item.getDataRadioDramaTime();
            if (dataRadioDramaTime == null || dataRadioDramaTime.getRoomTimeResp() == null
                    || dataRadioDramaTime.getRoomTimeResp().getRoomResp() == null) {
                continue;
            }
            DataLiveRoomInfo roomInfo = dataRadioDramaTime.getRoomTimeResp().getRoomResp();
            // Records the item's index within imageItems, the batch passed in. For example, the
            // third entry of a batch gets location 2, whichever page it came from.
            roomInfo.setLocation(i);
            roomInfos.add(roomInfo);
        }
        return roomInfos;
    }

    /**
     * Skips null or empty lists, so reportAdvGet is called only with at least one room.
     */
    private void prefetchLiveRooms(List<DataLiveRoomInfo> liveRooms) {
        if (liveRooms == null || liveRooms.size() == 0) {
            return;
        }
        LiveAdvReporter
                .Companion.reportAdvGet(liveRooms, getContext());
    }

    public List<DataRadioDramaTimeItem> getItems() {
        return items;
    }

    /**
     * Restores selectType from saved state first, then reads the calendar. A missing bundle or
     * calendar leaves dateNode unchanged.
     */
    public void readArguments(Bundle arguments, Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            selectType = savedInstanceState.getInt("calendar_search_type", 0);
        }

        if (null == arguments) {
            return;
        }
        DataRadioDramaTimeCalendar calendar = (DataRadioDramaTimeCalendar) arguments.getSerializable("Radio_Drama_Time_Calendar");
        if (null == calendar) {
            return;
        }
        dateNode = calendar.getDateNode();
    }

    /**
     * Reports a drama click twice. The first is a click_radioplay event with click type 5, the
     * drama id and the drama params; the second is Um_Event_click_timelist_radio carrying only the
     * drama id. When the context implements ParamsCallback, page params are built and submitted to
     * it before the first report.
     */
    public void reportDramaClick(DataRadioDrama radioDrama) {
        if (null == radioDrama) {
            return;
        }
        HashMap<String, String> trackParams = new HashMap<>(2);
        trackParams.put("workId", String.valueOf(radioDrama.getRadioDramaId()));

        HashMap<String, String> exposurePosition = new HashMap<>(2);
        exposurePosition.put("radioplay_click_type", "5");

        HashMap<String, String> paramsPage = null;
        if (getContext() instanceof ParamsCallback) {
            paramsPage = RadioReportParams.buildPageParams(getContext(), radioDrama, 0L);
            ((ParamsCallback) getContext()).submitParams(paramsPage);
        }
        HashMap<String, Object> paramsDrama = RadioReportParams.buildDramaParams(radioDrama, 0L);

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "click_radioplay")
                .setType("1")
                .setRelationData(trackParams)
                .setExtraParams(exposurePosition)
                .setPmObject(paramsDrama)
                .report();

        // A fresh map holds only the key of the second event, so the first event's workId entry is
        // not sent with it.
        trackParams = new HashMap<>(2);
        trackParams.put("Um_Key_radioID", String.valueOf(radioDrama.getRadioDramaId()));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_timelist_radio", trackParams);
    }

    /**
     * Fetches the page pageNumber currently points to, without resetting it.
     */
    public void loadCurrentPage() {
        requestTimeList();
    }

    public void requestTimeList() {
        RadioRequests.getInstance().fetchRadioDramaTimeList(getUI().getPageName(),
                dateNode, pageNumber, DEFAULT_PAGE_SIZE, selectType,
                new ApiResponseCallback<ResponseRadioDramaTimeList>() {

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // On failure the list keeps what it had and load-more is turned off. The
                        // empty view shows only if nothing was loaded before.
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            getUI().overRefreshAndLoadMore();
                            getUI().setLoadMoreEnable(false);
                            getUI().showOrHideEmptyView(items.size() <= 0);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseRadioDramaTimeList responseRadioDramaTimeList) {
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        getUI().overRefreshAndLoadMore();
                        if (null != responseRadioDramaTimeList && responseRadioDramaTimeList.isSuccess() && responseRadioDramaTimeList.getData() != null) {
                            DataRadioDramaTimeList timeItemList = responseRadioDramaTimeList.getData();

                            // Page 1 rebuilds items from scratch. The live-room header is added
                            // only here, so it stays at index 0 and later pages do not repeat it.
                            if (pageNumber == 1) {
                                items.clear();
                                //直播间数据一致放在第一页
                                DataLivingRoom livingRoom = timeItemList.getLivingRoom();
                                if (livingRoom != null) {
                                    List<DataLiving> livingList = livingRoom.getLiving();
                                    // The header is added only when the live list is non-empty,
                                    // and its rooms are reported right away, before any time
                                    // entries.
                                    if (livingList != null && livingList.size() > 0) {
                                        items.add(new DataRadioDramaTimeItem(livingRoom.formatLiveRoomInfo(livingRoom),
                                                livingRoom.getTitle()));
                                        //直播间预拉流
                                        List<DataLiveRoomInfo> roomInfos = toLiveRoomInfos(livingList);
                                        prefetchLiveRooms(roomInfos);
                                    }
                                }
                            }

                            List<DataRadioDramaTime> dramaTimeList = timeItemList.getItemTimeRespList();
                            if (dramaTimeList != null && dramaTimeList.size() > 0) {
                                int itemSize = items.size();
                                DataRadioDramaTime dataRadioDramaTime = null;
                                if (itemSize > 0) {
                                    DataRadioDramaTimeItem lastDataRadioDramaTimeItem = items.get(itemSize - 1);
                                    if (lastDataRadioDramaTimeItem != null) {
                                        dataRadioDramaTime = lastDataRadioDramaTimeItem.getDataRadioDramaTime();
                                    }
                                }
                                // Passes the time entry of the last item already held to the data
                                // object along with the page. It is null when items is empty or
                                // the last item is null.
                                List<DataRadioDramaTimeItem> radioDramaTimeItems = timeItemList.getFilterRadioDramaTimeRespList(dataRadioDramaTime);
                                if (radioDramaTimeItems != null && radioDramaTimeItems.size() > 0) {
                                    items.addAll(radioDramaTimeItems);
                                    List<DataLiveRoomInfo> roomInfos = extractLiveRoomInfos(radioDramaTimeItems);
                                    prefetchLiveRooms(roomInfos);

                                    // pageNumber advances only when the filtered page adds items.
                                    // If filtering leaves nothing, load-more is disabled and the
                                    // same page would be requested again.
                                    pageNumber++;
                                    getUI().setLoadMoreEnable(true);
                                } else {
                                    getUI().setLoadMoreEnable(false);
                                }
                            } else {
                                getUI().setLoadMoreEnable(false);
                            }

                            // Shows the whole accumulated list each time, not just the new page.
                            getUI().showTimeItems(items);
                        } else {
                            getUI().setLoadMoreEnable(false);
                        }
                        // Runs on every success path, including an unsuccessful response, so the
                        // empty view follows whether items holds anything.
                        getUI().showOrHideEmptyView(items.size() <= 0);
                    }
                });
    }


    /**
     * Example: refresh sets pageNumber to 1; a page of 20 entries is loaded and shown, pageNumber
     * becomes 2 and load-more is enabled.
     */
    public void refreshTimeList() {
        pageNumber = 1L;
        requestTimeList();
    }

    public void setSearchType(int selectType) {
        this.selectType = selectType;
    }
}
