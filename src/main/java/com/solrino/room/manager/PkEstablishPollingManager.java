/*
 * Polls the server for the status of one PK via ApiLiveModel, one second apart, and reports the
 * uid list from each answer to registered listeners. startPolling resets the counters, tells
 * listeners a query began and sends the first request; each response then schedules another poll
 * or ends the session. stopPolling cancels pending posts and bumps pollGeneration, so callbacks
 * from earlier requests are dropped. Failed or empty responses are retried at most maxPollCount
 * times per session, while a non-empty uid list keeps polling with no count.
 */
package com.solrino.room.manager;

import android.os.Handler;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.pk.data.DataPKInviteResult;
import com.solrino.room.pk.data.ResponsePkEstablishStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 轮询PK建立状态，每1s请求一次。
 */
public class PkEstablishPollingManager {

    private final String tag = "PkEstablishPollingManager";

    /**
     * 当前用户是否是PK发起者。
     */
    private boolean isHost;

    /**
     * 当前pk事件id。
     */
    private long pkId;

    /**
     * 当前用户邀请发出后，接受状态轮询次数。
     */
    private int pollCount = 0;

    /**
     * 当前用户邀请发出后，接受状态轮询最大次数。
     */
    private int maxPollCount = 3;


    /**
     * PK接受列表 uids
     */
    private List<Long> uidList = null;

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the singleton.
     */
    private final Handler handler = new Handler();

    private String sessionId;

    private final List<PkEstablishListener> listeners = new ArrayList<>();

    /**
     * Set by every request; together with pkId it lets startPolling ignore a repeated start.
     */
    private boolean polling = false;

    /**
     * Captured by each request; a callback whose captured value no longer matches belongs to a
     * stopped session and is ignored.
     */
    private int pollGeneration = 0;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            requestPkStatus();
        }
    };

    /**
     * A listener already registered is not added twice.
     */
    public void addListener(PkEstablishListener listener) {
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    public void startPolling(long pkId, String sessionId, boolean isHost) {
        // The same pkId while polling is a no-op; any other call restarts the session from
        // scratch.
        if (this.pkId == pkId && polling) {
            return;
        }
        stopPolling();
        this.pkId = pkId;
        this.isHost = isHost;
        this.sessionId = sessionId;
        pollCount = 0;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            PkEstablishListener listener = listeners.get(i);
            if (listener != null) {
                listener.startQueryPkEstablish(isHost);
            }
        }
        // The first request goes out at once; later ones wait 1000 ms.
        requestPkStatus();
    }

    public void stopPolling() {
        // Removes every pending post on this handler, not only pollTask.
        handler.removeCallbacksAndMessages(null);
        pollGeneration++;
        polling = false;
        uidList = null;
    }

    private void scheduleNextPoll() {
        // pollCount is reset only by startPolling, so retries are counted over the whole session.
        // With maxPollCount 3, repeated failures give the first request plus three retries a
        // second apart; the fourth failure ends polling.
        if (pollCount < maxPollCount) {
            handler.postDelayed(pollTask, 1000);
            pollCount++;
        } else {
            handler.removeCallbacksAndMessages(null);
            polling = false;
            uidList = null;
        }
    }

    private void requestPkStatus() {
        polling = true;
        final int generation = pollGeneration;
        ApiLiveModel.getDefault().pkEstablishRollPolling(pkId, sessionId, LivePlayRoomManager.getInstance().getInterParamTag(),
                new ApiResponseCallback<ResponsePkEstablishStatus>() {
                    @Override
                    public void onSuccess(ResponsePkEstablishStatus responsePkEstablishStatus) {
                        if (generation != pollGeneration) return;
                        if (responsePkEstablishStatus != null && responsePkEstablishStatus.isSuccess()) {
                            DataPKInviteResult data = responsePkEstablishStatus.getData();
                            if (data == null) {
                                scheduleNextPoll();
                                return;
                            }
                            // The server's pkId replaces the local one, which later startPolling
                            // calls compare.
                            pkId = data.getPkId();
                            List<Long> uids = data.getUids();
                            // Listeners are notified on the first answer and on every null or
                            // empty list, which also ends polling below.
                            boolean update = (uidList == null || uids == null || uids.isEmpty());
                            // 列表长度变化或者返回的list没有上次出现的某个id，都要刷新列表
                            if (!update) {
                                // The same size with every previous uid present counts as
                                // unchanged. Example: [1,2] then [2,1] gives no callback.
                                if (uidList.size() != uids.size()) {
                                    update = true;
                                } else {
                                    for (Long uid : uidList) {
                                        if (!uids.contains(uid)) {
                                            update = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (update) {
                                uidList = uids;
                                for (PkEstablishListener listener : listeners) {
                                    if (listener != null) {
                                        listener.callBackPkInviteList(isHost,uids);
                                    }
                                }
                            }
                            // A non-empty list polls again after 1 s without touching pollCount;
                            // an empty or null list ends the session.
                            if (uids != null && !uids.isEmpty()) {
                                handler.postDelayed(pollTask, 1000);
                            } else {
                                handler.removeCallbacksAndMessages(null);
                                polling = false;
                                uidList = null;
                            }
                        } else {
                            scheduleNextPoll();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (generation != pollGeneration) return;
                        scheduleNextPoll();
                    }
                });
    }

    /**
     * 移除某个listener
     */
    public void removeListener(PkEstablishListener listener) {
        listeners.remove(listener);
    }

    /**
     * pk轮训接受列表
     */
    public interface PkEstablishListener {
        /**
         * Called once per new session, before its first request.
         */
        void startQueryPkEstablish(boolean isHost);

        /**
         * Receives the uid list from the response each time it differs from the last one kept.
         */
        void callBackPkInviteList(boolean isHost,List<Long> roomIds);
    }

    private static final class InstanceHolder {
        private static final PkEstablishPollingManager INSTANCE = new PkEstablishPollingManager();

        static PkEstablishPollingManager getInstance() {
            return INSTANCE;
        }
    }

    public PkEstablishPollingManager() {
    }

    public static PkEstablishPollingManager getInstance() {
        return InstanceHolder.getInstance();
    }
}
