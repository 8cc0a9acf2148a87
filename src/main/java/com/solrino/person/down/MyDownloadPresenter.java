/*
 * Builds download-database queries and analytics reports for the downloads screen. Each query
 * method sets show-all on the shared DownloadDbManager instance, turns an optional type string
 * into an id filter, picks an ordering and returns the cursor, which the caller then owns. Type
 * "0" also matches -2, and an empty type uses DEFAULT_QUERY_IDS. getFirstDownloadShortcut runs one
 * of these queries, reads the newest row into a shortcut and closes the cursor itself. The static
 * methods take a Context, while the instance methods use the presenter's context and read page ids
 * from its UI for the reports.
 */
package com.solrino.person.down;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.utils.GsonUtil;
import com.solrino.collect.dbdownload.DownloadDbManager;
import com.solrino.collect.dbdownload.DownloadQuery;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.DataShortcut;
import com.solrino.data.radio.DataRadioDramaSet;

import analytics3.AnalyticsUtil;
import app.log.AppLogger;

import java.util.HashMap;

public class MyDownloadPresenter extends BasePresenter2<DownloadView> {
    private static final int TYPE_ALL = 0;
    private static final int TYPE_LIVE = 1;
    private static final int TYPE_RADIO = 2;
    /**
     * Filter used when no type is given. Once the strings are parsed, the array is {-2, 2, 1, 0,
     * 3}.
     */
    private static final int[] DEFAULT_QUERY_IDS = {
            -2,
            Integer.parseInt("2"),
            Integer.parseInt("1"),
            Integer.parseInt("0"),
            Integer.parseInt("3")
    };

    /**
     * 查询所有下载记录，不分类型
     */
    public static Cursor queryAllDownloads(Context context) {
        // Unlike the other query methods, this one has no try/catch, so a failure in query reaches
        // the caller instead of being logged and turned into null.
        final DownloadDbManager manager = DownloadDbManager.getInstance(context);
        manager.setShowAll(true);
        DownloadQuery.Builder qBuilder = new DownloadQuery.Builder();
        qBuilder.setIds(DEFAULT_QUERY_IDS);
        qBuilder.orderBy("_id", 2);
        Cursor mainDownloads = manager.query(qBuilder);
        return mainDownloads;
    }

    /**
     * 按最后修改时间排序，查询指定类型的下载内容；类型为 "0" 时额外包含 -2
     */
    public static Cursor queryDownloadsSortedByTime(String type, Context context) {
        Cursor cursor = null;
        final DownloadDbManager manager = DownloadDbManager.getInstance(context);
        manager.setShowAll(true);
        DownloadQuery.Builder qBuilder = new DownloadQuery.Builder();
        if (!TextUtils.isEmpty(type)) {//按照 分类型过滤
            int[] dHistoryIds = new int[]{Integer.parseInt(type)};
            if ("0".equals(type)) {
                dHistoryIds = new int[]{Integer.parseInt(type), -2};
            }
            qBuilder.setIds(dHistoryIds);
        } else {
            qBuilder.setIds(DEFAULT_QUERY_IDS);
        }
        // Orders by last modification with direction code 2, so getFirstDownloadShortcut takes its
        // first row from this ordering.
        qBuilder.orderBy("last_modified_timestamp", 2);
        try {
            cursor = manager.query(qBuilder);
        } catch (Throwable throwable) {
            AppLogger.commonWithThrowable("MyDownloadFragment", "onRefresh throwable:", throwable);
        }
        return cursor;
    }

    /**
     * Returns null when the query fails or finds no rows. Otherwise the shortcut has id 2, the
     * total row count and a cover taken from the first row only.
     */
    public static DataShortcut getFirstDownloadShortcut(Context mContext) {
        Cursor cursor = queryDownloadsSortedByTime("", mContext);
        DataShortcut dataShortcut = null;
        if (cursor != null && cursor.moveToFirst()) {
            dataShortcut = new DataShortcut();
            dataShortcut.setId(2);
            dataShortcut.setCount(cursor.getCount());
            String type = cursor.getString(cursor.getColumnIndex("extra_data_4"));
            String extraJson = cursor.getString(cursor.getColumnIndex("extra_data_json"));
            // An empty type is treated as live, the same default the list adapter uses.
            type = TextUtils.isEmpty(type) ? String.valueOf(0) : type;
            int iType = Integer.parseInt(type);
            switch (iType) {
                case 1://电台 系列
                case 2://电台 单独的
                    DataRadioDramaSet dataRadioDramaSet = null;
                    try {
                        // A JSON parse failure is logged and leaves the picture URL unset, but the
                        // shortcut is still returned with its count.
                        dataRadioDramaSet = GsonUtil.fromJson(extraJson, DataRadioDramaSet.class);
                    } catch (Exception e) {
                        AppLogger.common("MyDownloadFragment", "getMyFirstDownloadData dataRadioDramaSet " + extraJson);
                    }
                    if (dataRadioDramaSet != null && dataRadioDramaSet.getRadioDramaResp() != null) {
                        // The radio cover comes from getRadioDramaResp, not from the origin drama
                        // object that the adapter reads titles from.
                        dataShortcut.setPicUrl(dataRadioDramaSet.getRadioDramaResp().getCoverPic());
                    }
                    break;
                case 0://直播
                default:
                    DataLiveRoomInfo dataLiveRoomInfo = null;
                    try {
                        dataLiveRoomInfo = GsonUtil.fromJson(extraJson, DataLiveRoomInfo.class);
                    } catch (Exception e) {
                        AppLogger.common("MyDownloadFragment", "getMyFirstDownloadData dataLiveRoomInfo " + extraJson);
                    }
                    if (dataLiveRoomInfo != null) {
                        dataShortcut.setPicUrl(dataLiveRoomInfo.getBackPic());
                    }
                    break;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return dataShortcut;
    }

    /**
     * 按类型查询下载内容，按 id 排序
     */
    public Cursor queryDownloadsById(String type) {
        // Same filter as queryDownloadsSortedByTime, but ordered by "_id" and using the
        // presenter's own context.
        Cursor cursor = null;
        final DownloadDbManager manager = DownloadDbManager.getInstance(getContext());
        manager.setShowAll(true);
        DownloadQuery.Builder qBuilder = new DownloadQuery.Builder();
        if (!TextUtils.isEmpty(type)) {//按照 分类型过滤
            int[] dHistoryIds = new int[]{Integer.parseInt(type)};
            if ("0".equals(type)) {
                dHistoryIds = new int[]{Integer.parseInt(type), -2};
            }
            qBuilder.setIds(dHistoryIds);
        } else {//全下载
            qBuilder.setIds(DEFAULT_QUERY_IDS);
        }
        qBuilder.orderBy("_id", 2);
        try {
            cursor = manager.query(qBuilder);
        } catch (Throwable throwable) {
            AppLogger.commonWithThrowable("MyDownloadFragment", "onRefresh throwable:", throwable);
        }
        return cursor;
    }

    /**
     * 按类型查询下载内容，只获取前2条，按 id 排序，不包含已删除
     */
    public Cursor queryDownloadsForDisplay(String type) {
        // Returns at most two rows, filtered the same way as the other queries. Hidden rows are
        // included and deleted rows are left out.
        Cursor cursor = null;
        final DownloadDbManager manager = DownloadDbManager.getInstance(getContext());
        manager.setShowAll(true);
        DownloadQuery.Builder qBuilder = new DownloadQuery.Builder();
        if (!TextUtils.isEmpty(type)) {//按照 分类型过滤
            if (!TextUtils.isEmpty(type)) {
                int[] dHistoryIds = new int[]{Integer.parseInt(type)};
                if ("0".equals(type)) {
                    dHistoryIds = new int[]{Integer.parseInt(type), -2};
                }
                qBuilder.setIds(dHistoryIds);
            } else {
                qBuilder.setIds(DEFAULT_QUERY_IDS);
            }
        } else {//全下载
            qBuilder.setIds(DEFAULT_QUERY_IDS);
        }
        qBuilder.setLimit(2);
        qBuilder.orderBy("_id", 2);

        qBuilder.setIncludeHidden(true);
        qBuilder.setIncludeDeleted(false);//不包含已删除
        try {
            cursor = manager.query(qBuilder);
        } catch (Throwable throwable) {
            AppLogger.commonWithThrowable("MyDownloadFragment", "onRefresh throwable:", throwable);
        }
        return cursor;
    }

    public void reportLiveWorkClick(DataLiveRoomInfo liveRoomInfo) {
        if (liveRoomInfo == null) {
            return;
        }
        // The event is sent only while the host activity exists, because the page ids are read
        // from getUI().
        if (isActivityExist()) {
            HashMap<String, String> map = new HashMap<>(1);
            map.put("living_room", String.valueOf(liveRoomInfo.getId()));
            AnalyticsTracker.trackWithParamsNoContext("consume", "live_work_click", "1", map, getUI().getCurrentPageId(), getUI().getSourcePageId());
        }
    }


    public void reportRadioClick(DataRadioDramaSet dataRadioDramaSet) {
        if (dataRadioDramaSet == null) return;

        // The radio id sent is the origin radio id, alongside the set id and the set type.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("radioId", String.valueOf(dataRadioDramaSet.getOriginRadioId()));
        map.put("radiosetId", String.valueOf(dataRadioDramaSet.getSetId()));
        map.put("setType", String.valueOf(dataRadioDramaSet.getType()));

        Analytics.getInstance()
                .createEventBuilder("radio_play", "click_radio_indownload")
                .setValue("1")
                .setPage(getUI().getPageName())
                .setParams(map)
                .report();
    }

    /**
     * Sends two events with the same radio, set and type values. The first uses Um_ keys and also
     * carries the current and source page ids; the second goes through the page-scoped Analytics
     * builder.
     */
    public void reportDownloadFileNotFound(DataRadioDramaSet dataRadioDramaSet) {
        if (isActivityDestoryed() || dataRadioDramaSet == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(5);
        map.put("Um_Key_NowPage", getUI().getCurrentPageId());
        map.put("Um_Key_SourcePage", getUI().getSourcePageId());
        map.put("Um_Key_radioID", String.valueOf(dataRadioDramaSet.getOriginRadioId()));
        map.put("Um_Key_setID", String.valueOf(dataRadioDramaSet.getSetId()));
        map.put("Um_Key_setType", String.valueOf(dataRadioDramaSet.getType()));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_download_file_not_found", map);

        HashMap<String, String> map2 = new HashMap<>(3);
        map2.put("radioId", String.valueOf(dataRadioDramaSet.getOriginRadioId()));
        map2.put("radiosetId", String.valueOf(dataRadioDramaSet.getSetId()));
        map2.put("setType", String.valueOf(dataRadioDramaSet.getType()));
        Analytics.getInstance().createEventBuilderForPage(getContext(), "consume", "download_file_not_found")
                .setValue("1")
                .setParams(map2)
                .report();
    }
}
