/*
 * Records plays of radio drama episodes and reports the counts to the server. When the device is
 * offline, or an online send fails, the event is stored in shared preferences as a JSON map keyed
 * by set id, and repeat plays of one set are merged by adding their watch counts. The call to
 * getInstance that creates the instance also registers a connectivity listener. On each reconnect
 * that listener sends the whole cache as one offline batch, and a successful response subtracts
 * what was sent. Cache changes in cacheFailedEvent and removeReportedEvents are synchronized on
 * the singleton.
 */
package com.solrino.sharedbox.analytics.radio;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.SpUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.analytics.data.PlayCountEvent;
import com.solrino.sharedbox.analytics.data.ReportPlayCountEvent;

import app.appinit.AppResources;
import app.network.ApiClient;
import connection.ConnectionListener;
import net.lanvotro.NetworkUtils;
import net.lanvotro.NetworkUtils2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 上报播放记录
 */
public class PlayCountReporter {

    private static PlayCountReporter instance;
    /**
     * Created lazily by loadCachedEvents or cacheFailedEvent; saveCachedEvents relies on one of
     * them having run first.
     */
    private Gson gson;
    /**
     * Preference key for the cache: one JSON object mapping each radio drama set id to its pending
     * event.
     */
    public static final String KEY_PLAY_COUNT_FAILURE = "key_play_count_failure";

    /**
     * Page name for online reports when the caller passes none; OFFLINE_PAGE_NAME below is used
     * for every cached batch.
     */
    public static final String ONLINE_PAGE_NAME = "online_page_name";

    public static final String OFFLINE_PAGE_NAME = "offline_page_name";

    public static final int TYPE_NONE = 0;

    /**
     * 在线播放的记录数据
     */
    public static final int TYPE_ONLINE = 1;

    /**
     * 离线播放的记录数据
     */
    public static final int TYPE_OFFLINE = 2;

    public static final int TYPE_DEFAULT = 1;

    public static PlayCountReporter getInstance() {
        // Double-checked creation: only the call that builds the instance registers the listener,
        // so each connect event posts a single flush.
        if (instance == null) {
            synchronized (PlayCountReporter.class) {
                if (instance == null) {
                    instance = new PlayCountReporter();
                    NetworkStateReceiver.addListener(new ConnectionListener() {
                        @Override
                        public void onConnect(NetworkUtils.NetworkType networkState) {
                            // Runs the flush as a thread pool task with priority argument -1
                            // instead of inside the callback.
                            ThreadPoolManager.getInstance().postTaskWithPriority(() -> PlayCountReporter.getInstance().reportCachedEvents(), -1);
                        }

                        @Override
                        public void onDisConnect() {

                        }
                    });
                }
            }
        }
        return instance;
    }

    /**
     * Sends one online report, and sends nothing when the event or its list is null. On failure
     * the first event is cached for the next reconnect. This class's callers always put exactly
     * one event in the list.
     */
    private void reportPlayCount(final ReportPlayCountEvent event, String pageName) {

        if (event == null || event.getList() == null)
            return;

        ApiClient.getInstance().reportPlayCount(event, pageName, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {

            }

            @Override
            public void onFailure2(Throwable throwable) {
                if ((event.getList() != null) && (event.getList().size() >= 1)) {
                    PlayCountReporter.this.cacheFailedEvent(event.getList().get(0));
                }
            }
        });

    }

    /**
     * Rebuilds a batch from the stored JSON. A missing or empty preference returns the new event
     * with nothing added. Each cached map value becomes one list entry.
     */
    private ReportPlayCountEvent loadCachedEvents() {

        ReportPlayCountEvent event = new ReportPlayCountEvent();

        List<PlayCountEvent> list = event.getList();
        Context context = AppResources.getInstance().getContext();

        String jsonValue = SpUtils.get(context, KEY_PLAY_COUNT_FAILURE, "");
        if (gson == null) {
            gson = new Gson();
        }

        if (!TextUtils.isEmpty(jsonValue)) {
            HashMap<Long, PlayCountEvent> map = gson.fromJson(jsonValue, new TypeToken<Map<Long, PlayCountEvent>>() {
            }.getType());

            if (map != null && map.size() > 0) {
                Set<Map.Entry<Long, PlayCountEvent>> set = map.entrySet();
                Iterator<Map.Entry<Long, PlayCountEvent>> item = set.iterator();
                while (item.hasNext()) {
                    Map.Entry<Long, PlayCountEvent> playCountEventEntry = item.next();
                    if (list != null) {
                        list.add(playCountEventEntry.getValue());
                    }
                }
            }
        }
        return event;
    }

    /**
     * gson is already set here because every caller creates it or loads the cache first.
     */
    private void saveCachedEvents(HashMap<Long, PlayCountEvent> cacheEvents) {

        if (cacheEvents != null) {
            Context context = AppResources.getInstance().getContext();
            SpUtils.put(context, PlayCountReporter.KEY_PLAY_COUNT_FAILURE, gson.toJson(cacheEvents));
        }
    }

    /**
     * Reloads the cache under the lock instead of reusing the sent snapshot, so plays cached while
     * the request was in flight survive. Example: cached 5, sent 3 leaves 2; cached 3, sent 3 or
     * more removes the entry. Sent ids not in the cache are ignored.
     */
    private void removeReportedEvents(List<PlayCountEvent> sent) {
        synchronized (this) {
            HashMap<Long, PlayCountEvent> cacheEvents = new HashMap<>();
            List<PlayCountEvent> cachedList = loadCachedEvents().getList();
            if (cachedList != null) {
                for (PlayCountEvent cached : cachedList) {
                    cacheEvents.put(cached.getRadioDramaSetId(), cached);
                }
            }
            for (PlayCountEvent evt : sent) {
                PlayCountEvent cached = cacheEvents.get(evt.getRadioDramaSetId());
                if (cached != null) {
                    if (cached.getWatchCount() > evt.getWatchCount()) {
                        cached.setWatchCount(cached.getWatchCount() - evt.getWatchCount());
                    } else {
                        cacheEvents.remove(evt.getRadioDramaSetId());
                    }
                }
            }
            // Written even when empty, which stores an empty JSON object; later loads treat that
            // as no events.
            saveCachedEvents(cacheEvents);
        }
    }

    /**
     * Merges one event into the cache by set id. Example: a cached count of 2 plus a new event
     * with 3 leaves one entry with 5.
     */
    private void cacheFailedEvent(PlayCountEvent event) {

        if (event == null) {
            return;
        }

        synchronized (this) {
            try {
                HashMap<Long, PlayCountEvent> cacheEvents;
                if (gson == null) {
                    gson = new Gson();
                }
                String jsonValue = SpUtils.get(AppResources.getInstance().getContext(), KEY_PLAY_COUNT_FAILURE, "");
                if (!TextUtils.isEmpty(jsonValue)) {

                    cacheEvents = gson.fromJson(jsonValue, new TypeToken<Map<Long, PlayCountEvent>>() {
                    }.getType());
                    // A null parse result leaves the preference untouched and this event uncached.
                    if (cacheEvents != null) {

                        Long setId = event.getRadioDramaSetId();

                        if (cacheEvents.containsKey(setId)) {
                            //存在一个选集缓存多次
                            PlayCountEvent cacheEvent = cacheEvents.get(setId);
                            if (cacheEvent != null) {
                                cacheEvent.setWatchCount(cacheEvent.getWatchCount() + event.getWatchCount());
                            }
                        } else {
                            cacheEvents.put(event.getRadioDramaSetId(), event);
                        }
                        saveCachedEvents(cacheEvents);

                    }

                } else {
                    // No stored JSON yet, so the cache starts with only this event.
                    cacheEvents = new HashMap<>(2);
                    cacheEvents.put(event.getRadioDramaSetId(), event);
                    saveCachedEvents(cacheEvents);
                }
            } catch (JsonSyntaxException jsex) {
                // Unparseable stored JSON is only logged; the preference stays as it was and this
                // event is not added.
                jsex.printStackTrace();
            }
        }
    }

    /**
     * Sends the whole cache as one offline batch, then removes the sent events on a successful
     * response; on failure the cache is kept.
     */
    public void reportCachedEvents() {

        ReportPlayCountEvent event = loadCachedEvents();
        event.setOnline(false);

        if ((event.getList() != null) && (event.getList().size() > 0)) {

            ApiClient.getInstance().reportPlayCount(event, OFFLINE_PAGE_NAME, new ApiResponseCallback<ResponseNoData>() {
                @Override
                public void onSuccess(ResponseNoData data) {

                    // A response whose isSuccess is false keeps the cache as well. Only the counts
                    // in this snapshot are subtracted.
                    if (data != null && data.isSuccess()) {
                        removeReportedEvents(event.getList());
                    }

                }

                @Override
                public void onFailure2(Throwable throwable) {
                    // Keep the cache so the next reconnect sends it again.
                }
            });
        }
    }

    /**
     * Reports one play of an episode. The first id in the event is the listen-list id for listen
     * lists and the drama id otherwise. A null dramaSet or jumpExtra sends nothing. Online sends
     * go out at once; offline events go straight to the cache.
     */
    public void reportRadioDramaSet(DataRadioDramaSet dramaSet, RadioJumpExtra jumpExtra, int episodeCount, int playType, String customPageName) {

        if (dramaSet == null || jumpExtra == null) {
            return;
        }

        ReportPlayCountEvent event = new ReportPlayCountEvent();
        List<PlayCountEvent> list = event.getList();
        PlayCountEvent evt;

        long listenId = jumpExtra.getListenId();
        int bizType = jumpExtra.getBizType();

        // Extra params override the jump's biz type and listen id only when they have the expected
        // boxed type, and the listen id must also be positive. Example: a Long 0 or an Integer 7
        // leaves the jump's own listen id.
        Map<String, Object> params = jumpExtra.getExtraParams();
        if (null != params) {

            Object objBizType = params.get("extra_key_biz_type");
            if (objBizType instanceof Integer) {
                bizType = (int) objBizType;
            }

            Object objListenId = params.get("extra_key_listen_id");
            if (objListenId instanceof Long && (long) objListenId > 0) {
                listenId = (long) objListenId;
            }
        }

        if ((jumpExtra.isListenList() || bizType == BizType.LISTEN_LIST.getCode())) {
            evt = new PlayCountEvent(listenId, dramaSet.getSetId(), episodeCount, playType);
        } else {
            evt = new PlayCountEvent(dramaSet.getRadioDramaId(), dramaSet.getSetId(), episodeCount, playType);
        }

        evt.setBizTypeCode(bizType);

        if (list != null) {
            list.add(evt);
        }

        String reportPageName = TextUtils.isEmpty(customPageName) ? ONLINE_PAGE_NAME : customPageName;

        if (NetworkUtils2.isConnected(AppResources.getInstance().getContext())) {

            event.setOnline(true);
            reportPlayCount(event, reportPageName);

        } else {

            cacheFailedEvent(evt);
        }
    }

    /**
     * Same online/offline split as reportRadioDramaSet, but the caller passes the ids and biz type
     * directly, so there is no listen-list choice or param override.
     */
    public void reportPlayCountById(long radioId, int setId, int episodeCount, int playType, int bizType, String pageName) {

        ReportPlayCountEvent event = new ReportPlayCountEvent();
        List<PlayCountEvent> list = event.getList();
        PlayCountEvent evt = new PlayCountEvent(radioId, setId, episodeCount, playType, bizType);

        if (list != null) {
            list.add(evt);
        }

        String reportPageName = TextUtils.isEmpty(pageName) ? ONLINE_PAGE_NAME : pageName;

        if (NetworkUtils2.isConnected(AppResources.getInstance().getContext())) {

            event.setOnline(true);
            reportPlayCount(event, reportPageName);

        } else {

            cacheFailedEvent(evt);
        }
    }
}
