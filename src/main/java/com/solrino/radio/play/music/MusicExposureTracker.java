/*
 * Sends exposure analytics for music lists when a RecyclerView stops scrolling, or 300 ms after a
 * schedule call. The first constructor wires the vertical path, which reads DataMusicContent rows
 * from a RecommendMusicAdapter; the second wires the horizontal path, which reads mixed
 * MusicUIData rows from a MusicUIAdapter. Both paths turn visible adapter positions into data
 * indexes, group the visible items by kind, and hand them to the track methods. Those methods join
 * ids with "-" into one analytics field per event. pageName is set by both constructors, viewType
 * and recommendId only by the first.
 */
package com.solrino.radio.play.music;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.network.data.DataMusicContent;
import com.solrino.radio.recommend.adpter.RecommendMusicAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import account.ServiceHub;

/**
 * 声音相关列表埋点
 *
 */

public class MusicExposureTracker {

    private int viewType;
    private long recommendId;
    private String pageName;

    /**
     * A null RecyclerView leaves every field at its default and registers no listener.
     */
    public MusicExposureTracker(RecyclerView rvAllList, int viewType,
                                long recommendId, String pageName) {
        if (null == rvAllList) {
            return;
        }
        this.viewType = viewType;
        this.recommendId = recommendId;
        this.pageName = pageName;
        rvAllList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView,
                                             int newState) {
                // Tracking only on SCROLL_STATE_IDLE reports the items resting on screen, not
                // every item passed during a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVerticalExposure(recyclerView);
                }
            }
        });
    }

    /**
     * Horizontal variant: viewType and recommendId keep their default 0, and the horizontal path
     * never reads them.
     */
    public MusicExposureTracker(RecyclerView rvAllList, String pageName) {
        if (null == rvAllList) {
            return;
        }
        this.pageName = pageName;
        rvAllList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView,
                                             int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackHorizontalExposure(recyclerView);
                }
            }
        });
    }


    /**
     * 封面曝光埋点
     */
    private void trackCoverShow(String setIds) {
        // setIds is the already joined id string. member_type is added only when the account
        // service returns an account object.
        HashMap<String, String> bizMap = new HashMap<>(4);
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            bizMap.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        bizMap.put("radioId", setIds);
        AnalyticsTracker.trackWithParamsNoContext("consume",
                "playlist_cover_show",
                "3", bizMap,
                "index_music_recommend", pageName);
    }


    /**
     * 列表曝光埋点
     *
     * @param list  实体
     */
    public void trackExposure(List<MusicUIData> list, long recommedId, String eventName, String objectCode, String category) {
        if (null == list || list.size() == 0) {
            return;
        }
        // Joins the drama ids of entries that have content and a drama response; ids 5 and 9 give
        // "5-9". The separator is added only when the builder already holds something, so skipped
        // entries leave no empty gaps.
        StringBuilder builder = new StringBuilder();
        int tempSize = list.size();
        for (int i = 0; i < tempSize; i++) {
            MusicUIData data = list.get(i);
            if (null != data && data.getContent() != null && data.getContent().getRadioDramaResp() != null) {
                if (builder.length() > 0) {
                    builder.append("-");
                }
                builder.append(data.getContent().getRadioDramaResp().getRadioDramaId());
            }
        }

        HashMap<String, String> bizMap = new HashMap<>(4);
        // The recommend id comes from the argument, not the field; the horizontal scan passes each
        // group's block id here.
        bizMap.put("manbo_recommend_id ", String.valueOf(recommedId));
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            bizMap.put("member_type", String.valueOf(AccountUtils.getMemberType()));
        }
        bizMap.put("radioId", builder.toString());
        AnalyticsTracker.trackWithParamsNoContext(category,
                eventName,
                objectCode, bizMap,
                "index_music_recommend", pageName);
    }


    /**
     * 列表曝光埋点
     *
     * @param list  实体
     */
    public void trackContentExposure(List<DataMusicContent> list, String eventName, String code) {
        if (null == list || list.size() == 0) {
            return;
        }
        // Joins ids the same way as trackExposure, but reads the drama id via getItemResp and
        // takes the recommend id and page from the constructor fields.
        StringBuilder builder = new StringBuilder();
        int tempSize = list.size();
        for (int i = 0; i < tempSize; i++) {
            DataMusicContent data = list.get(i);
            if (null != data && data.getItemResp() != null && data.getItemResp().getRadioDramaResp() != null) {
                if (builder.length() > 0) {
                    builder.append("-");
                }
                builder.append(data.getItemResp().getRadioDramaResp().getRadioDramaId());
            }
        }

        HashMap<String, String> bizMap = new HashMap<>(4);
        bizMap.put("manbo_recommend_id ", String.valueOf(recommendId));
        bizMap.put("radioId", builder.toString());

        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            bizMap.put("member_type", String.valueOf(AccountUtils.getMemberType()));
        }

        AnalyticsTracker.trackWithParamsNoContext("default",
                eventName,
                code, bizMap,
                "music_recommend_details", pageName);

    }


    /**
     * Reports one MusicUIData row that carries its own content list, using its block id and the
     * set ids of that list. The page name is sent empty.
     */
    public void trackSetExposure(MusicUIData music) {
        if (null == music || null == music.getContentList() || music.getContentList().size() == 0) {
            return;
        }

        List<DataMusicContent> list = music.getContentList();
        HashMap<String, String> bizMap = new HashMap<>(4);
        bizMap.put("manbo_recommend_id ", String.valueOf(music.getBlockId()));
        bizMap.put("setId", joinSetIds(list));

        AnalyticsTracker.trackWithParamsNoContext("default",
                "expose_music_recommend_music",
                "3", bizMap,
                "index_music_recommend", "");

    }

    /**
     * Vertical counterpart of trackSetExposure: sends the set ids of the visible rows together
     * with the recommend id from the constructor.
     */
    public void trackContentSetExposure(List<DataMusicContent> list) {
        if (null == list || list.size() == 0) {
            return;
        }
        HashMap<String, String> bizMap = new HashMap<>(4);
        bizMap.put("manbo_recommend_id ", String.valueOf(recommendId));
        bizMap.put("setId", joinSetIds(list));

        AnalyticsTracker.trackWithParamsNoContext("default",
                "expose_music_recommend_music",
                "3", bizMap,
                "music_recommend_details", pageName);

    }

    /**
     * Joins set ids with "-": sets 11, 12, 13 give "11-12-13". Entries without a set are skipped.
     */
    private static String joinSetIds(List<DataMusicContent> list) {
        StringBuilder builder = new StringBuilder();
        int tempSize = list.size();
        for (int i = 0; i < tempSize; i++) {
            DataMusicContent data = list.get(i);
            if (null != data && data.getItemResp() != null && data.getItemResp().getRadioDramaSetResp() != null) {
                if (builder.length() > 0) {
                    builder.append("-");
                }
                builder.append(data.getItemResp().getRadioDramaSetResp().getSetId());
            }
        }
        return builder.toString();
    }

    /**
     * Posts the horizontal scan to run 300 ms later on the view's message queue, after layout has
     * had time to place items. A null view does nothing, and a pending run is never cancelled
     * here.
     */
    public void scheduleHorizontalExposure(RecyclerView recyclerView) {
        if (null == recyclerView) {
            return;
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                trackHorizontalExposure(recyclerView);
            }
        }, 300);
    }

    /**
     * Same 300 ms deferral, for the vertical scan.
     */
    public void scheduleVerticalExposure(RecyclerView recyclerView) {
        if (null == recyclerView) {
            return;
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                trackVerticalExposure(recyclerView);
            }
        }, 300);

    }

    public void trackHorizontalExposure(RecyclerView recyclerView) {
        if (null == recyclerView) {
            return;
        }

        if (recyclerView.getAdapter() instanceof MusicUIAdapter
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            MusicUIAdapter adapter = (MusicUIAdapter) recyclerView.getAdapter();
            int headerItemCount = adapter.getHeaderItemCount();
            // Visible adapter positions include header rows, so subtracting the header count gives
            // indexes into getItems(). With 1 header and positions 1..4 visible, indexes 0..3 are
            // read. An empty layout returns NO_POSITION (-1) for both ends, giving a negative
            // index that the bounds check below skips.
            int first = layoutManager.findFirstVisibleItemPosition() - headerItemCount;
            int last = layoutManager.findLastVisibleItemPosition() - headerItemCount;
            // 2.获取真实数据总数
            List<?> list = adapter.getItems();
            if (list == null || list.size() == 0) {
                return;
            }
            int totalCount = list.size();

            LongSparseArray<List<MusicUIData>> albumList = null;
            LongSparseArray<List<MusicUIData>> playList = null;
            StringBuilder idStr = new StringBuilder();

            // Walks every visible index. Negative indexes (headers) and indexes past the data are
            // skipped by the bounds check.
            while (first <= last) {
                if (first>= 0 &&  first < totalCount) {
                    Object item = list.get(first);
                    MusicUIData data = item instanceof MusicUIData ? (MusicUIData) item : null;

                    if (null != data) {
                        // Types 2 and 3 carry their own content list and are reported at once, one
                        // event each. Types 1 and 4 are collected per block id, so each block
                        // sends a single event for all of its visible items.
                        if (data.getItemType() == 2 || data.getItemType() == 3) {
                            // 单个声音vo
                            trackSetExposure(data);
                        } else if (data.getItemType() == 1) {
                            // 专辑内声音
                            if (albumList == null) {
                                albumList = new LongSparseArray<>(3);
                            }
                            // Keyed by block id: the first visible item of a block creates that
                            // block's list, and later items append to it.
                            if (albumList.get(data.getBlockId()) == null) {
                                List<MusicUIData> tempList = new ArrayList<>(10);
                                tempList.add(data);
                                albumList.put(data.getBlockId(), tempList);
                            } else {
                                albumList.get(data.getBlockId()).add(data);
                            }
                        } else if (data.getItemType() == 4) {
                            // 歌单内的声音vo
                            if (playList == null) {
                                playList = new LongSparseArray<>(3);
                            }
                            if (playList.get(data.getBlockId()) == null) {
                                List<MusicUIData> tempList = new ArrayList<>(10);
                                tempList.add(data);
                                playList.put(data.getBlockId(), tempList);
                            } else {
                                playList.get(data.getBlockId()).add(data);
                            }
                            // Playlist items also feed the cover-show id string, each id followed
                            // by "-". The trailing dash is removed after the loop.
                            if (null != data.getContent() && data.getContent().getRadioDramaResp() != null) {
                                idStr.append(data.getContent().getRadioDramaResp().getRadioDramaId());
                                idStr.append("-");
                            }
                        }
                    }
                }

                first ++;
            }

            int allSize = 0;
            int tempIndex = 0;

            // Sends one album event per block, with the block id as recommend id and that block's
            // visible items as the list.
            if (albumList != null) {
                allSize = albumList.size();
                for (tempIndex = 0; tempIndex < allSize; tempIndex++) {
                    trackExposure(albumList.valueAt(tempIndex), albumList.keyAt(tempIndex),
                            "expose_music_recommend_album",
                            "3", "default");
                }
            }

            // Playlist blocks use a different event name, object code "7" and category "consume".
            if (playList != null) {
                allSize = playList.size();
                for (tempIndex = 0; tempIndex < allSize; tempIndex++) {
                    trackExposure(playList.valueAt(tempIndex), playList.keyAt(tempIndex),
                            "expose_music_recommend_playlist",
                            "7", "consume");
                }
            }

            // A length above 1 means at least one id was appended, and the last character is the
            // trailing "-". For example, "12-34-" is sent as "12-34".
            if (idStr.length() > 1) {
                idStr.deleteCharAt(idStr.length() - 1);
                trackCoverShow(idStr.toString());
            }

        }
    }

    public void trackVerticalExposure(RecyclerView recyclerView) {
        if (null == recyclerView) {
            return;
        }

        // Runs only for a RecommendMusicAdapter in a LinearLayoutManager; any other adapter or
        // layout makes the call a no-op.
        if (recyclerView.getAdapter() instanceof RecommendMusicAdapter
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            RecommendMusicAdapter adapter = (RecommendMusicAdapter) recyclerView.getAdapter();
            int headerItemCount = adapter.getHeaderItemCount();
            int first = layoutManager.findFirstVisibleItemPosition() - headerItemCount;
            int last = layoutManager.findLastVisibleItemPosition() - headerItemCount;
            // 2.获取真实数据总数
            List<DataMusicContent> list = adapter.getItems();
            if (list == null || list.size() == 0) {
                return;
            }
            int totalCount = list.size();
            List<DataMusicContent> tempList = new ArrayList<>();
            StringBuilder idStr = new StringBuilder();
            // Collects every non-null visible row. For viewType 4 it also builds the cover-show id
            // string.
            while (first <= last) {
                if (first>= 0 &&  first < totalCount) {
                    DataMusicContent data = list.get(first);
                    if (null != data) {
                        tempList.add(data);
                        if (viewType == 4) {
                            if (data.getItemResp() != null && data.getItemResp().getRadioDramaResp() != null) {
                                idStr.append(data.getItemResp().getRadioDramaResp().getRadioDramaId());
                                idStr.append("-");
                            }
                        }
                    }
                }

                first ++;
            }
            // As in the horizontal scan, the trailing "-" is dropped before sending.
            if (idStr.length() > 1) {
                idStr.deleteCharAt(idStr.length() - 1);
                trackCoverShow(idStr.toString());
            }

            if (tempList.size() == 0) {
                return;
            }

            // viewType picks the event. 1 sends an album exposure with drama ids, 4 sends only the
            // cover-show above, and any other value sends set ids through trackContentSetExposure.
            if (viewType == 1) {
                trackContentExposure(tempList, "expose_music_recommend_album", "3");
            } else if (viewType != 4) {
                trackContentSetExposure(tempList);
            }
        }
    }
}
