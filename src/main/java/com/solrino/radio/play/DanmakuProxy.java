/*
 * Turns radio danmaku records into player danmaku items and feeds them to a RadioPlayPresenter3.
 * The records come from the server, with a bounded retry, or are loaded through
 * DownloadRadioResParser. A list of more than one record is built on a dedicated HandlerThread,
 * and the dispatch of the built items is posted to that same handler. A single record is built on
 * the calling thread and added to the player straight away. mDanmakuData holds the records for the
 * current set, collects locally sent danmaku and is handed to the player for caching on release.
 * mRetryCount is shared by every request started through requestDanmaku.
 */
package com.solrino.radio.play;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.comment.DataComment;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.RadioDanmakuData;
import com.solrino.radio.down.DownloadRadioResParser;
import com.solrino.radio.down.RadioDownloadBase;
import com.solrino.radio.helper.DanmakuManager;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.data.RadioDanmakuListsData;
import com.solrino.radio.network.response.ResponseRadioDanmaku;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.response.ResponseCommentInfo;

import app.log.AppLogger;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanmakuProxy extends RadioDownloadBase {

    private static final String LOG_TAG = "DanmukaProxy";
    /**
     * Retries allowed after the first attempt: with 2, a request is sent at most three times
     * before the callbacks give up.
     */
    private static final int MAX_RETRY_COUNT = 2;


    /**
     * Offset in the unit of the relative times. addDanmaKuItem adds it to every item's time, and
     * sendLocalDanmaku also adds it, scaled by play speed, to the record's relative time.
     */
    public static final long DANMAKU_TIME_SPAN = 1200;

    /**
     * Records for the current set. A successful server response replaces the whole list,
     * reloadDanmaku refills it in place and sent danmaku are appended to it. getDanmakuData
     * reports an empty list as null.
     */
    private List<RadioDanmakuData> mDanmakuData = new ArrayList<>();
    // 当前重试次数
    private int mRetryCount = 0;
    // 弹幕player
    private RadioPlayPresenter3 mPlayer;

    /**
     * The only message code the build handler acts on; any other code is ignored.
     */
    private static final int MSG_LOAD_DANMAKU = 101;

    /**
     * Created by the first postDanmakuLoad call and quit by release.
     */
    private HandlerThread mThread;
    /**
     * Bound to mThread's looper, so both the build and the following dispatch to the player run on
     * that thread.
     */
    private Handler mHandler;

    /**
     * Fetched from the player when the first record passes every filter, then kept for all later
     * builds.
     */
    private DanmakuContext mDanmakuContext;
    //是否在执行iterate
    private boolean mIsInIterator;

    /**
     * createDanmakus and sendDanmaku return early when the player is null.
     */
    public DanmakuProxy(RadioPlayPresenter3 player) {
        mPlayer = player;
    }

    /**
     * 设置弹幕时间并加入列表
     *
     * @param isSetListReady 是否同时直接添加到播放器
     * @param danmakus       弹幕列表
     * @param danmakuTime    弹幕相对时间
     * @param danmaku        弹幕
     */
    private void addDanmaKuItem(boolean isSetListReady, List<BaseDanmaku> danmakus,
                                long danmakuTime, BaseDanmaku danmaku) {
        // J receives the relative time plus DANMAKU_TIME_SPAN, so a record at 5000 gives 6200.
        danmaku.J(danmakuTime + DANMAKU_TIME_SPAN);
        // While dispatchDanmakuList has mIsInIterator set, the list append is skipped and only
        // logged. The player add below still happens when isSetListReady is true.
        if (!mIsInIterator) {
            danmakus.add(danmaku);
        } else {
            AppLogger.radioInfo(LOG_TAG, "iterator ing mIsInIterator = " + mIsInIterator);
        }
        // True for single-record builds and local sends, so the item shows at once instead of
        // waiting for a dispatch.
        if (isSetListReady) {
            mPlayer.addDanmaku(danmaku);
        }
    }

    /**
     * 根据弹幕数据创建弹幕
     *
     * @param danmakuData    弹幕数据
     * @param isSetListReady 是否同时直接添加到播放器
     * @param danmakus       创建的弹幕列表
     */
    private void buildDanmakinDanmakuView(List<RadioDanmakuData> danmakuData, boolean isSetListReady,
                                          List<BaseDanmaku> danmakus) {
        // A duration of zero or less turns off the past-the-end filter below.
        int totalDuration = mPlayer.getDuration();
        // Relative time of the last kept record from another user; it is the reference for the
        // 100-unit spacing filter.
        long lastTime = 0;
        // Read once per build and given to every self-sent item.
        String userEid = DanmakuManager.getInstance().getFilterEid();
        for (RadioDanmakuData danmaku : danmakuData) {
            String content = danmaku.getContent();
            int source = danmaku.getStatus();
            // 状态为 4 的弹幕只在 isSelfEid 为真时显示 (the eid is the one getFilterEid stores, the current user's)
            if (content == null || ((source == 4
                    && !DanmakuManager.getInstance().isSelfEid(danmaku.getEid())))) {
                // Records with null content are dropped too, whatever their status.
                continue;
            }
            long relativeTime = danmaku.getRelativeTime();
            // 不管是设置属性还是动态加的弹幕， 超出了当前集就不显示
            if (totalDuration > 0 && relativeTime >= totalDuration) {
                // With a duration of 60000, a record at 60000 or later is dropped and one at 59999
                // is kept.
                continue;
            }

            // 非直接添加时过滤间隔过近的弹幕
            if (isSetListReady == false && relativeTime - lastTime < 100) {
                // With lastTime 2000, a record at 2050 is dropped and one at 2100 is kept. A
                // record earlier than lastTime also gives a difference under 100 and is dropped.
                // Since lastTime starts at 0, records before 100 are dropped in this mode as well.
                continue;
            }

            // Fetched only here, when a record has passed every filter.
            if (mDanmakuContext == null) {
                mDanmakuContext = mPlayer.getDanmakuConfig();
            }
            BaseDanmaku item =
                    mDanmakuContext.F.f(BaseDanmaku.TYPE_SCROLL_RL, mDanmakuContext);
            item.d = content;
            item.l = 0;
            item.q = 0;
            item.h = danmaku.getDanmakuId();
            item.P = danmaku.getStyleId();
            item.G(danmaku.getDanmakuSource());
            // Self-sent records use the eid read before the loop instead of their own.
            if (danmaku.isMyselfSend()) {
                item.E = userEid;
                item.q = 1;
                item.Q = true;
                addDanmaKuItem(isSetListReady, danmakus, relativeTime, item);
            } else {
                item.E = danmaku.getEid();
                item.Q = false;
                addDanmaKuItem(isSetListReady, danmakus, relativeTime, item);
                // Only other users' items move the spacing reference; self-sent items never change
                // it.
                lastTime = relativeTime;
            }
        }
    }


    /**
     * Records added here are part of what release hands to the player for caching.
     */
    private void appendDanmakuData(RadioDanmakuData danmakuData) {
        mDanmakuData.add(danmakuData);
    }

    /**
     * Syncs the player's play state from the service manager, then adds the items one by one. When
     * reached from postDanmakuLoad, this runs on the build handler thread.
     */
    private void dispatchDanmakuList(List<BaseDanmaku> danmakus) {
        if (null != mPlayer && null != danmakus) {
            mPlayer.updatePlayState(RadioPlayServiceManager.getInstance().getPlayState());
            Iterator iterator = danmakus.iterator();
            // Set for the length of the loop, so addDanmaKuItem leaves lists alone while this
            // iteration runs.
            mIsInIterator = true;
            while (iterator.hasNext()) {
                mPlayer.addDanmaku((BaseDanmaku) iterator.next());
            }
            mIsInIterator = false;
        }
    }

    /**
     * 立刻加载弹幕
     */
    @Override
    public void loadDanmaku(List<RadioDanmakuData> dramaDanmakuList) {
        // Same path as handleDanmakuList: one record is built and shown at once, and longer lists
        // go to the build thread.
        handleDanmakuList(dramaDanmakuList);
    }

    /**
     * 发送本地弹幕
     *
     * @param commentData 弹幕 id
     * @param position    弹幕的位置
     * @param content     弹幕的内容
     */
    public void sendLocalDanmaku(long commentData, int position, String content) {
        List<RadioDanmakuData> danmaList = new ArrayList<>();
        RadioDanmakuData danmakuData = new RadioDanmakuData();
        danmakuData.setMyselfSend(true);
        danmakuData.setContent(content);
        danmakuData.setDanmakuId(commentData);
        danmakuData.setEid(DanmakuManager.getInstance().getFilterEid());
        // Position 10000 at a play speed of 2 gives 10000 + 2400 = 12400; the cast drops any
        // fraction.
        danmakuData.setRelativeTime((long) (position
                + RadioPlayServiceManager.getInstance().getPlaySpeed() * DANMAKU_TIME_SPAN));
        danmaList.add(danmakuData);
        // isSetListReady is true, so the record goes straight to the player and skips the spacing
        // filter.
        List<BaseDanmaku> baseDanmakus = createDanmakus(danmaList, true);
        // create 方法插入了自己的 直接显示在面前就不再显示
        if (baseDanmakus.size() > 1 && baseDanmakus.get(0) != null) {
            BaseDanmaku first = baseDanmakus.get(0);
            first.Q = true;
            addDanmaKuItem(true, baseDanmakus, position, first);
        }
        appendDanmakuData(danmakuData);
    }

    /**
     * 释放弹幕
     */
    public void release(long position) {
        // Hands the records and the position to the player for caching, then empties the list for
        // the next set.
        if (mDanmakuData != null && mPlayer != null) {
            mPlayer.cacheDanmakuList(mDanmakuData, position);
            mDanmakuData.clear();
        }
        if (mThread != null) {
            // quitSafely still handles the messages already due at this moment. The removal below
            // clears whatever is still queued, including a dispatch Runnable not yet run.
            mThread.quitSafely();
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * 解析弹幕内容 创建弹幕
     */
    public List<BaseDanmaku> createDanmakus(List<RadioDanmakuData> danmakuList,
                                            boolean isSetListReady) {
        // Returns null without a player and otherwise a list that may be empty. If the build
        // throws part way, the items built before the exception stay in the returned list.
        if (mPlayer == null) {
            return null;
        }
        // Logging only: compares the first record's set id with the set now playing.
        if (danmakuList.size() > 0) {
            String setId = danmakuList.get(0) != null
                    ? String.valueOf(danmakuList.get(0).getRadioDramaSetId()) : "null";
            AppLogger.radioInfo(LOG_TAG, "create danma  setId = " + setId
                    + " current play set id = " + RadioPlayServiceManager.getInstance().getCurrentSetId());
        }
        List<BaseDanmaku> danmakus = new ArrayList<BaseDanmaku>();
        try {
            buildDanmakinDanmakuView(danmakuList, isSetListReady, danmakus);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return danmakus;
    }

    /**
     * The handler thread is created on the first call and reused. The build gets a copy of the
     * list, so later changes on the main thread (appends, reloads) do not reach it.
     */
    public void postDanmakuLoad(List<RadioDanmakuData> list) {
        if (mThread == null) {
            mThread = new HandlerThread("danmu_thread");
            mThread.start();
            mHandler = new Handler(mThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_LOAD_DANMAKU) {
                        List<RadioDanmakuData> list = (List<RadioDanmakuData>) msg.obj;
                        // isSetListReady is false, so the items are collected instead of added one
                        // by one, and the spacing filter applies.
                        final List<BaseDanmaku> danmakus = createDanmakus(list, false);
                        if (danmakus != null && danmakus.size() > 0) {
                            // post on this same handler queues the dispatch on the build thread,
                            // to run after this message returns.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        dispatchDanmakuList(danmakus);
                                    } catch (Exception e) {
                                        AppLogger.radioInfo(LOG_TAG, "getDanmakuSuccessFromThread error message = " + e.getMessage());
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }
                    }
                }
            };
        }
        Message message = mHandler.obtainMessage();
        message.what = MSG_LOAD_DANMAKU;
        message.obj = new ArrayList<>(list);
        mHandler.sendMessage(message);
    }

    /**
     * 解析弹幕列表
     */
    public void handleDanmakuList(List<RadioDanmakuData> danmakus) {
        // Null or empty input does nothing.
        if (danmakus == null || danmakus.size() == 0) {
            return;
        }
        // A single record, such as a just-sent danmaku, is built on the calling thread and shown
        // at once. Longer lists go to the build thread and pass through the spacing filter.
        if (danmakus.size() == 1) {
            createDanmakus(danmakus, true);
        } else {
            postDanmakuLoad(danmakus);
        }
    }

    /**
     * 从服务器获取弹幕数据
     */
    public void loadDanmakuFromServer(String auth, long dramaSetId) {
        // Resets the shared retry count, so each new set load gets the full number of retries.
        mRetryCount = 0;
        requestDanmaku(auth, dramaSetId, null, null);

    }

    /**
     * 请求弹幕
     */
    public void requestDanmaku(final String auth, final long dramaSetId, final Long startTime, final Long endTime) {
        // startTime and endTime are passed on as given; loadDanmakuFromServer passes null for
        // both.
        RadioRequests.getInstance().fetchRadioDanmaku(auth, dramaSetId, startTime, endTime, new ApiResponseCallback<ResponseRadioDanmaku>() {

            @Override
            public void onFailure2(Throwable cause) {
                AppLogger.radioInfo(LOG_TAG, "getDanmakuDataFromServer failure mCurrentRetryNumber = " + mRetryCount);
                // Gives up once the count reaches MAX_RETRY_COUNT; otherwise it counts the attempt
                // and resends with the same arguments.
                if (mRetryCount >= MAX_RETRY_COUNT) {
                    return;
                }
                mRetryCount++;
                requestDanmaku(auth, dramaSetId, startTime, endTime);
            }

            @Override
            public void onSuccess(ResponseRadioDanmaku resp) {
                // A null or unsuccessful response uses the same retry count as a transport
                // failure.
                if (resp == null || !resp.isSuccess()) {
                    if (mRetryCount >= MAX_RETRY_COUNT) {
                        return;
                    }
                    mRetryCount++;
                    requestDanmaku(auth, dramaSetId, startTime, endTime);

                } else {
                    mRetryCount = 0;
                    RadioDanmakuListsData data = resp.getData();
                    if (data != null) {
                        // Replaces the list object rather than refilling it, so records appended
                        // locally before this response are not in the new list.
                        mDanmakuData = data.getDanmakuList();
                        DanmakuManager.getInstance().saveDanmakuToServer(auth, dramaSetId
                                , mDanmakuData);
                        long managerSetId = RadioPlayServiceManager.getInstance().getCurrentSetId();
                        AppLogger.radioInfo(LOG_TAG, "load server danma finish -----------> setid = "
                                + dramaSetId + " managerSetId = " + managerSetId);
                        // The response can arrive after playback has moved to another set. The
                        // records are then stored but not shown.
                        if (dramaSetId == managerSetId) {
                            handleDanmakuList(mDanmakuData);
                        } else {
                            AppLogger.radioInfo(LOG_TAG, "load server danma finish set id wrong");
                        }
                    }

                }
            }
        });
    }

    /**
     * Passes null for index and time, and passes this proxy as the RadioDownloadBase receiver.
     */
    public void downloadDanmaku(DataRadioDramaSet setData) {
        DownloadRadioResParser.loadDanmakuAsync(setData, null, null, this);
    }

    /**
     * The int index is widened to Long for the parser.
     */
    public void downloadDanmakuAt(DataRadioDramaSet setData, int index, long time) {
        DownloadRadioResParser.loadDanmakuAsync(setData, (long) index, time, this);
    }

    /**
     * Null and empty both come back as null, so callers need only a null check.
     */
    public List<RadioDanmakuData> getDanmakuData() {
        if (mDanmakuData == null || mDanmakuData.size() == 0) {
            return null;
        } else {
            return mDanmakuData;
        }
    }

    /**
     * 请求一个时间段的信息
     */
    public void requestDanmakuWithOffset(String auth, long dramaSetId, int startTime, long endTime) {
        // startTime is widened from int to Long. Unlike loadDanmakuFromServer, this does not reset
        // the retry count.
        requestDanmaku(auth, dramaSetId, (long) startTime, endTime);
    }

    /**
     * 发送弹幕
     */
    public void sendDanmaku(String auth, long dramaSetId, final int position, final String content,
                            int source, int commentDanmaku, final long styleId, Long commentId) {
        if (mPlayer == null) {
            return;
        }
        // The server call comes first; the danmaku is shown only after a successful response.
        RadioRequests.getInstance().fetchCommentInfo(auth, dramaSetId, position
                , content, source, commentDanmaku, styleId, commentId, new ApiResponseCallback<ResponseCommentInfo>() {
                    @Override
                    public void onFailure2(Throwable cause) {
                        AppLogger.radioInfo(LOG_TAG, "send danma fail msg =: " + cause.getMessage());
                    }

                    @Override
                    public void onSuccess(ResponseCommentInfo resp) {
                        if (resp != null && resp.isSuccess()) {
                            if (mPlayer != null) {
                                List<RadioDanmakuData> list = new ArrayList<>();
                                RadioDanmakuData data = new RadioDanmakuData();
                                // Uses the player's progress when the response arrives, not the
                                // position sent to the server.
                                data.setRelativeTime(mPlayer.getCurrentProgress());
                                data.setContent(content);
                                data.setMyselfSend(true);
                                data.setStyleId(styleId);
                                DataComment dataComment = resp.getData();
                                // Without data in the response, the record keeps the id
                                // RadioDanmakuData starts with.
                                if (dataComment != null) {
                                    data.setDanmakuId(dataComment.getDanmakuId());
                                }
                                data.setEid(DanmakuManager.getInstance().getFilterEid());

                                list.add(data);
                                // A one-record list, so it is built and shown at once on the
                                // callback's thread, before the player is told the send succeeded.
                                handleDanmakuList(list);
                                mPlayer.onDanmakuSendSuccess(styleId);
                                appendDanmakuData(data);
                            }
                        }
                    }
                });
    }

    /**
     * Null or empty input keeps the current data. Otherwise the field list is refilled in place
     * and passed to the background build, which works on a copy of it.
     */
    public void reloadDanmaku(List<RadioDanmakuData> originalData) {
        if (originalData != null && originalData.size() > 0) {
            mDanmakuData.clear();
            mDanmakuData.addAll(originalData);
            postDanmakuLoad(mDanmakuData);
        }
    }


}
