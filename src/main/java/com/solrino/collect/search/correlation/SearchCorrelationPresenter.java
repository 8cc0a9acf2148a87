/*
 * Fetches search suggestions for the typed word, merges the server's recommendation cards and
 * word-bar entries into one list for the view, and sends click and exposure analytics.
 * requestCorrelation stores the word and a request timestamp; a response is applied only if its
 * echoed word and timestamp match those fields, so when requests overlap only the newest can
 * update the list. searchWord and focusId are stamped onto every report, and focusId stays null
 * until generateFocusId is first called. The callback supplies the search id for word-click
 * reports.
 */
package com.solrino.collect.search.correlation;

import android.text.TextUtils;

import search.SearchApi;
import app.log.AppLogger;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.common.BizType;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataWatchProgressInfoResp;
import com.solrino.data.search.DataSearchCorrelation;
import com.solrino.data.search.DataSearchCorrelationResp;
import com.solrino.data.search.DataSearchCorrelationShow;
import com.solrino.data.search.DataWordContents;
import com.solrino.data.search.DataWordContentsReport;
import com.solrino.data.search.DataWordItem;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseSearchCorrelationResult;
import com.solrino.sharedbox.location.LocationManager2;
import com.solrino.unitydata.DataGoodsProductResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索联想词Presenter
 */
class SearchCorrelationPresenter extends BasePresenter2<SearchCorrelationView> {
    private final static String TAG = "d";

    /**
     * 推荐结果数量上限
     */
    public static final int MAX_RECOMMEND_COUNT = 20;
    /**
     * 词吧数量上限
     */
    public static final int MAX_WORD_LIST_COUNT = 50;
    /**
     * 搜索词
     */
    private String searchWord;
    /**
     * 聚焦id
     */
    private String focusId;
    /**
     * 搜索请求时间戳
     */
    private long searchTime;

    /**
     * May be null; word-click reports then carry a null search id.
     */
    private SearchCorrelationCallback callback;

    /**
     * Builds the list the adapter shows: recommendation cards capped at 20, followed by word-bar
     * entries capped at 50, skipping words with empty names. For example 25 cards and 60 words, 3
     * of them nameless, gives 20 + 47 = 67 rows. Null data returns null.
     */
    private List<DataSearchCorrelationResp> buildResultList(DataSearchCorrelation data) {
        if (null == data) {
            AppLogger.common(TAG, "transformListData failure data == null");
            return null;
        }
        List<DataSearchCorrelationResp> dataSearchCorrelationRespList = data.getSearchRecommendRespList();
        if (dataSearchCorrelationRespList == null) {
            // A fresh list lets word entries still be shown when the server sent no recommendation
            // cards.
            dataSearchCorrelationRespList = new ArrayList<>();
        } else if (dataSearchCorrelationRespList.size() > MAX_RECOMMEND_COUNT) {
            // subList returns a view backed by the response's own list, so the addAll below
            // inserts into that backing list as well.
            dataSearchCorrelationRespList = dataSearchCorrelationRespList.subList(0, MAX_RECOMMEND_COUNT);
        }
        List<DataWordItem> newWordList = data.getNewWordList();
        if (newWordList != null) {
            if (newWordList.size() > MAX_WORD_LIST_COUNT) {
                newWordList = newWordList.subList(0, MAX_WORD_LIST_COUNT);
            }

            List<DataSearchCorrelationResp> list = new ArrayList<>();
            for (DataWordItem dataWordItem : newWordList) {
                // Null items or items with empty names come back null and are dropped, so the
                // final count can fall below the word cap.
                DataSearchCorrelationResp item = convertWordItem(dataWordItem);
                if (null == item) {
                    continue;
                }
                list.add(item);
            }
            dataSearchCorrelationRespList.addAll(list);
        }
        return dataSearchCorrelationRespList;
    }

    private DataSearchCorrelationResp convertWordItem(DataWordItem dataWordItem) {
        if (null == dataWordItem || TextUtils.isEmpty(dataWordItem.getWordName())) {
            return null;
        }
        DataSearchCorrelationResp item = new DataSearchCorrelationResp();
        item.setWordBar(dataWordItem.getWordName());
        // Only an explicit type 2 is kept; null or any other value becomes 1. The reports later
        // send type 2 as word_type "1" and everything else as "0".
        item.setWordBarType(dataWordItem.getType() != null && dataWordItem.getType() == 2 ? 2 : 1);
        item.setContents(convertContents(dataWordItem.getContents()));
        return item;
    }

    private List<DataWordContentsReport> convertContents(List<DataWordContents> contents) {
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        List<DataWordContentsReport> reportList = new ArrayList<>();
        for (DataWordContents contentsItem : contents) {
            if (null == contentsItem) {
                continue;
            }
            // A missing biz type stays null rather than being turned into text.
            String wordBizType = (null == contentsItem.getWordBizType()) ? null : String.valueOf(contentsItem.getWordBizType());
            DataWordContentsReport contentsReport = new DataWordContentsReport(wordBizType, contentsItem.getWordId());
            reportList.add(contentsReport);
        }
        // Returns null instead of an empty list when every entry was null, so reportWordClick then
        // leaves out the contents key.
        return reportList.isEmpty() ? null : reportList;
    }

    /**
     * 搜索接口
     *
     * @param searchWord 搜索词
     */
    public void requestCorrelation(String searchWord) {
        // An empty word is ignored and the previous word and timestamp remain, so a response still
        // in flight for the earlier word can still be applied.
        if (TextUtils.isEmpty(searchWord)) {
            return;
        }
        this.searchWord = searchWord;
        // This timestamp is sent with the request and echoed back by the server; isCurrentSearch
        // compares it so that a slower, older response cannot overwrite a newer one.
        searchTime = System.currentTimeMillis();
        SearchApi.getInstance().fetchCorrelationResult(
                this.searchWord,
                searchTime,
                LocationManager2.INSTANCE.getLastLatitude(),
                LocationManager2.INSTANCE.getLastLongitude(),
                LocationManager2.INSTANCE.getLastCityCode(),
                LocationManager2.INSTANCE.getLastAdCode(),
                new ApiResponseCallback<ResponseSearchCorrelationResult>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        // The skeleton is hidden on failure too, but the list keeps its previous
                        // content because nothing else is updated.
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                        }
                        AppLogger.common(TAG, "getSearchCorrelationData failure throwable = " + throwable.getMessage());

                    }

                    @Override
                    public void onSuccess(ResponseSearchCorrelationResult result) {
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                        }
                        // The activity check is repeated so that getUI is never used below once
                        // the page is gone.
                        if (null == result || !result.isSuccess() || !isActivityExist()) {
                            AppLogger.common(TAG, "getSearchCorrelationData failure ");
                            return;
                        }
                        DataSearchCorrelation data = result.getData();
                        if (null == data) {
                            AppLogger.common(TAG, "getSearchCorrelationData failure data == null");
                            return;
                        }
                        // Drops stale responses: for example, typing "ab" and then "abc" sends two
                        // requests, and if the "ab" reply arrives last its word no longer matches,
                        // so it is discarded.
                        if (!isCurrentSearch(data.getWord(), data.getTimestamp())) {
                            return;
                        }
                        List<DataSearchCorrelationResp> dataList = buildResultList(data);
                        // Since data is non-null here, buildResultList returns a list, possibly
                        // empty when the server sent neither cards nor words.
                        getUI().updateData(dataList);
                    }
                });
    }

    /**
     * 联想词点击上报
     *
     * @param keyword  联想词
     * @param location 点击位置
     * @param data     点击的数据
     */
    public void reportWordClick(String keyword, String location, DataSearchCorrelationResp data) {
        // String.valueOf on a null search id yields the text "null", while a missing callback
        // yields a real null.
        String searchId = callback != null ? String.valueOf(callback.getSearchId()) : null;
        Map<String, Object> eventMap = new HashMap<>(10);
        eventMap.put("search_word", keyword);
        eventMap.put("focus_id", focusId);
        // The clicked suggestion fills both search_word and correlation_word; the text actually
        // typed is sent separately as input_word.
        eventMap.put("correlation_word", keyword);
        eventMap.put("location", location);
        eventMap.put("search_id", searchId);
        // data must be non-null because it is read without a check.
        eventMap.put("word_type", data.getWordBarType() == 2 ? "1" : "0");
        if (data.getContents() != null) {
            eventMap.put("contents", data.getContents());
        }
        eventMap.put("input_word", searchWord);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(),
                        "default",
                        "search_correlation_word_click")
                .setEventType("1")
                .setSource("search")
                .setContentParams(eventMap)
                .report();
    }

    /**
     * 人卡片点击上报，关联直播间时附带直播间id
     *
     * @param dataLogin        点击的用户
     * @param dataLiveRoomInfo 关联的直播间
     * @param position         点击位置
     */
    public void reportPersonCardClick(DataLogin dataLogin, DataLiveRoomInfo dataLiveRoomInfo, int position) {
        // A negative position, such as the NO_POSITION an adapter click can pass, is rejected
        // along with a missing user.
        if (dataLogin == null || position < 0) {
            AppLogger.common(TAG, "reportPersonCardClick failure dataLogin == null || position < 0");
            return;
        }
        String addition_biz_type = null;
        String addition_content = null;
        // The linked live room is added only when its id is positive, tagged with addition biz
        // type "1".
        if (dataLiveRoomInfo != null && dataLiveRoomInfo.getRoomId() > 0) {
            addition_content = String.valueOf(dataLiveRoomInfo.getRoomId());
            addition_biz_type = "1";
        }
        reportCardClick(String.valueOf(BizType.USER.getCode()), String.valueOf(dataLogin.getUid()),
                String.valueOf(position), addition_biz_type, addition_content);
    }

    /**
     * 群点击上报
     *
     * @param data     点击的数据
     * @param position 点击位置
     */
    public void reportGroupCardClick(DataTag data, int position) {
        if (data == null || position < 0) {
            AppLogger.common(TAG, "reportGroupCardClick failure data == null || position < 0");
            return;
        }
        reportCardClick(String.valueOf(BizType.GROUP.getCode()),
                String.valueOf(data.getId()),
                String.valueOf(position), null, null);
    }

    /**
     * 广播剧卡片点击上报，有观看进度时附带最后观看的单集id
     *
     * @param data     点击的数据
     * @param position 点击位置
     */
    public void reportRadioCardClick(DataRadioDrama data, int position) {
        if (data == null || position < 0) {
            AppLogger.common(TAG, "reportRadioCardClick failure data == null || position < 0");
            return;
        }
        String addition_biz_type = null;
        String addition_content = null;
        // The last watched episode id is attached only when positive, tagged with addition biz
        // type "108"; the exposure report uses the same pair.
        if (data.getWatchProgressInfoResp() != null && data.getWatchProgressInfoResp().getLastWatchSetId() > 0) {
            addition_content = String.valueOf(data.getWatchProgressInfoResp().getLastWatchSetId());
            addition_biz_type = "108";
        }
        reportCardClick(String.valueOf(data.getBizType()), String.valueOf(data.getRadioDramaId()),
                String.valueOf(position), addition_biz_type, addition_content);
    }

    /**
     * 公共点击上报接口
     */
    private void reportCardClick(String biz_type, String content, String location, String addition_biz_type, String addition_content) {
        // Shared by all card-click reports. The addition pair is written only when both values are
        // present, so a half-filled pair is dropped entirely.
        Map<String, String> eventMap = new HashMap<>(12);
        eventMap.put("search_word", searchWord);
        eventMap.put("focus_id", focusId);
        eventMap.put("biz_type", biz_type);
        eventMap.put("content", content);
        eventMap.put("location", location);
        if (addition_biz_type != null && addition_content != null) {
            eventMap.put("addition_biz_type", addition_biz_type);
            eventMap.put("addition_content", addition_content);
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(),
                        "default",
                        "search_correlation_card_click")
                .setEventType("1")
                .setParams(eventMap)
                .report();
    }

    /**
     * 短剧卡片点击上报
     *
     * @param bizType   业务类型
     * @param contentId 内容id
     * @param position  点击位置
     */
    public void reportPlayLetCardClick(int bizType, long contentId, int position) {
        // Only the position is checked; the caller provides the biz type and id directly as
        // numbers.
        if (position < 0) {
            AppLogger.common(TAG, "reportPlayLetCardClick failure position < 0");
            return;
        }
        reportCardClick(String.valueOf(bizType), String.valueOf(contentId),
                String.valueOf(position), null, null);
    }

    /**
     * 商品点击上报
     *
     * @param data     点击的数据
     * @param position 点击位置
     */
    public void reportGoodsCardClick(DataGoodsProductResp data, int position) {
        if (data == null || position < 0) {
            AppLogger.common(TAG, "reportGroupCardClick failure data == null || position < 0");
            return;
        }
        reportCardClick(String.valueOf(BizType.GOODS.getCode()),
                String.valueOf(data.getGoodsId()),
                String.valueOf(position), null, null);
    }

    /**
     * POI点击上报
     */
    public void reportPoiCardClick(DataPOISimpleResp dataPOISimpleResp, int position) {
        if (dataPOISimpleResp == null || position < 0) {
            AppLogger.common(TAG, "reportGroupCardClick failure data == null || position < 0");
            return;
        }
        reportCardClick(String.valueOf(BizType.POI.getCode()),
                String.valueOf(dataPOISimpleResp.getId()),
                String.valueOf(position), null, null);
    }

    /**
     * 曝光接口
     */
    public void reportListExposure(SearchCorrelationAdapter adapter, int start, int end) {
        // Reports rows start through end inclusive, indexing the adapter's item list directly,
        // with 1-based locations: start 0 and end 2 give locations 1, 2 and 3. Indexes past the
        // end and null items are skipped, and the event is still sent if nothing qualified.
        if (adapter == null) {
            AppLogger.common(TAG, "reportListExposure failure adapter == null");
            return;
        }
        List<DataSearchCorrelationShow> searchCorrelationList = new ArrayList<>();
        List<DataSearchCorrelationResp> itemList = adapter.getItems();
        for (int i = start; i <= end; i++) {
            if (itemList == null || i > itemList.size() - 1) {
                continue;
            }
            DataSearchCorrelationResp data = itemList.get(i);
            if (data == null) {
                continue;
            }
            DataSearchCorrelationShow dataSearchCorrelationShow = new DataSearchCorrelationShow(searchWord, focusId, (i + 1));
            // Word-bar rows report their text and word type; every other row reports its biz type
            // and content id.
            if (!TextUtils.isEmpty(data.getWordBar())) {
                //词吧上报数据
                dataSearchCorrelationShow.setCorrelation_word(data.getWordBar());
                dataSearchCorrelationShow.setWord_type(data.getWordBarType() == 2 ? "1" : "0");
            } else {
                // A biz type of zero or less is left out of the record.
                if (data.getBizType() > 0) {
                    dataSearchCorrelationShow.setBiz_type(String.valueOf(data.getBizType()));
                }
                fillExposureIdentity(data, dataSearchCorrelationShow);
            }
            searchCorrelationList.add(dataSearchCorrelationShow);
        }
        Map<String, Object> eventMap = new HashMap<>(2);
        eventMap.put("correlation", searchCorrelationList);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(),
                        "default",
                        "search_correlation_show")
                .setEventType("3")
                .setContentParams(eventMap)
                .report();
    }

    /**
     * 曝光数据填充内容id及附加信息
     */
    private void fillExposureIdentity(DataSearchCorrelationResp data, DataSearchCorrelationShow dataSearchCorrelationShow) {
        // Uses the same biz-type and flag order as the adapter's getItemType2. A missing
        // sub-object is logged and the record is sent without a content id.
        if (data.getBizType() == BizType.RADIO_DRAMA.getCode() || data.getBizType() == BizType.RECORD.getCode()) {
            DataRadioDrama radioData = data.getRadioDramaResp();
            if (radioData == null) {
                AppLogger.common(TAG, "exposureReportPutIdentityParams failure radioData == null");
                return;
            }
            dataSearchCorrelationShow.setContent(String.valueOf(radioData.getRadioDramaId()));
            DataWatchProgressInfoResp watchProgressInfoResp = radioData.getWatchProgressInfoResp();
            if (watchProgressInfoResp != null && watchProgressInfoResp.getLastWatchSetId() > 0) {
                dataSearchCorrelationShow.setAddition_biz_type("108");
                dataSearchCorrelationShow.setAddition_content(String.valueOf(watchProgressInfoResp.getLastWatchSetId()));
            }
            return;
        } else if (data.getBizType() == BizType.USER.getCode()) {
            DataLogin userData = data.getUserResp();
            if (userData == null) {
                AppLogger.common(TAG, "exposureReportPutIdentityParams failure userData == null");
                return;
            }
            dataSearchCorrelationShow.setContent(String.valueOf(userData.getUid()));

            DataLiveRoomInfo dataLiveRoomInfo = data.getRoomResp();
            if (dataLiveRoomInfo != null && dataLiveRoomInfo.getRoomId() > 0) {
                dataSearchCorrelationShow.setAddition_biz_type("1");
                dataSearchCorrelationShow.setAddition_content(String.valueOf(dataLiveRoomInfo.getRoomId()));
            }
            return;
        } else if (data.getBizType() == BizType.GROUP.getCode()) {
            DataGroup groupData = data.getTagResp();
            if (groupData == null) {
                AppLogger.common(TAG, "exposureReportPutIdentityParams failure groupData == null");
                return;
            }
            dataSearchCorrelationShow.setContent(String.valueOf(groupData.getId()));
            return;
        } else if (data.isPlayLetType()) {
            DataMultimediaPlayLetBean playLetBean = data.getMultimediaResp();
            if (playLetBean == null) {
                AppLogger.common(TAG, "exposureReportPutIdentityParams failure playLetBean == null");
                return;
            }
            dataSearchCorrelationShow.setContent(String.valueOf(playLetBean.getId()));
            return;
        } else if (data.isGoodsType()) {
            DataGoodsProductResp goodsResp = data.getGoodsResp();
            if (goodsResp == null) {
                AppLogger.common(TAG, "exposureReportPutIdentityParams failure goodsData == null");
                return;
            }
            dataSearchCorrelationShow.setContent(String.valueOf(goodsResp.getGoodsId()));
            return;
        } else if (data.isPOI()) {
            DataPOISimpleResp poiData = data.getPoiResp();
            if (poiData == null) {
                AppLogger.common(TAG, "exposureReportPutIdentityParams failure poiData == null");
                return;
            }
            dataSearchCorrelationShow.setContent(String.valueOf(poiData.getId()));
        }
    }

    /**
     * 是否是当前的搜索
     */
    public boolean isCurrentSearch(String word, long timestamp) {
        // Both parts must match the latest request; a null word never counts as current.
        return searchTime == timestamp && word != null && word.equals(searchWord);
    }

    /**
     * 重置聚焦id
     */
    public void generateFocusId() {
        // The new focus id is the current time in milliseconds as text, and every later report is
        // stamped with it until this is called again.
        focusId = String.valueOf(System.currentTimeMillis());
    }

    /**
     * 获取聚焦id
     */
    public String getFocusId() {
        return focusId;
    }

    public void setCallback(SearchCorrelationCallback callback) {
        this.callback = callback;
    }
}
