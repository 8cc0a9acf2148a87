/*
 * Pages through the episodes of one anime for the chooser dialog and keeps a window of loaded
 * pages from minPage to currentPage. The window starts either from preloaded data in the arguments
 * or from a first backward request anchored on the current video id, and the reply to that request
 * fixes both bounds. loadPreviousPage lowers minPage and prepends items; loadNextPage raises
 * currentPage and appends them. Each bound is moved before its request and moved back when the
 * reply has null data or the call fails. Each item built carries a flag that is true only for the
 * entry at the reply's nowVideoIndex.
 */
package com.solrino.video.anime;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.sharedbox.location.LocationManager2;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.network.data.DataAnimeVideoList;
import com.solrino.video.network.response.ResponseAnimeVideoList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import video.network.VideoApi;

/**
 * 动漫视频选择 Presenter
 */
public class AnimeChoosePresenter extends BasePresenter2<AnimeChooseView> {

    /**
     * Number of items requested per page, in both directions.
     */
    public static final int PAGE_SIZE = 10;

    public static final String VIDEO_ID_KEY = "video_id";
    public static final String ANIME_ID_KEY = "anime_id";
    public static final String ANIME_TITLE_KEY = "anime_title";
    public static final String PRE_LOADING_DATA_KEY = "pre_loading_data";

    /**
     * Current video id from the arguments; it anchors a backward request while the list is empty.
     */
    private long videoId;
    private long animeId;
    /**
     * Highest page loaded so far; loadNextPage requests currentPage + 1.
     */
    private int currentPage;
    /**
     * Stays true until the preloaded data or the first backward reply sets currentPage, so later
     * backward replies leave currentPage alone.
     */
    private boolean firstLoad = true;
    /**
     * Cleared once page 1 is loaded; from then on loadPreviousPage returns at once.
     */
    private boolean hasPrevious = true;
    /**
     * Video id sent as the anchor with next-page requests, and with backward requests once the
     * list has items.
     */
    private long cursorVideoId = 0;
    /**
     * Lowest page loaded. Without preloaded data it starts at 0, so the first backward request
     * asks for page max(-1, 1) = 1.
     */
    private int minPage;

    public void initWithArguments(Bundle args) {
        // 获取参数
        videoId = args.getLong(VIDEO_ID_KEY);
        animeId = args.getLong(ANIME_ID_KEY);
        Serializable preLoadingData = args.getSerializable(PRE_LOADING_DATA_KEY);
        // instanceof is also false for null, so missing preload data takes the refresh branch.
        if (preLoadingData instanceof DataAnimeVideoList) {
            // 如果有预加载数据，直接刷新
            getUI().overRefreshAndLoadMore();
            DataAnimeVideoList data = (DataAnimeVideoList) preLoadingData;
            List<TimelineItemResp> allInfos = data.getData();
            // The preloaded page becomes both bounds of the window. Example: page 4 gives minPage
            // = currentPage = 4, so refresh asks for page 3 and load-more asks for page 5.
            currentPage = minPage = data.getPageNo();
            firstLoad = false;
            int nowVideoIndex = data.getNowVideoIndex();
            // Page 1 has nothing before it, so pull-to-refresh is switched off.
            if (currentPage == 1) {
                hasPrevious = false;
                getUI().setRefreshEnable(false);
            }
            List<AnimeChooseAdapter.ChooseItem> items = new ArrayList<>();
            int size = allInfos.size();
            for (int i = 0; i < size; i++) {
                items.add(new AnimeChooseAdapter.ChooseItem(nowVideoIndex == i, allInfos.get(i)));
            }
            // Prepending into the still-empty adapter makes the preload the whole list.
            getUI().prependAnimes(items);
        } else {
            // Without preload data the view starts a refresh, which the fragment routes to
            // loadPreviousPage.
            getUI().triggerRefresh();
        }
    }

    public void loadNextPage() {
        // currentPage is raised inside the call so the request asks for the next page; the
        // callbacks then correct the value or undo the raise.
        VideoApi.getInstance().getAnimeVideoList(
                AnimeChooseFragment.PAGE_TAG, animeId, cursorVideoId, ++currentPage, PAGE_SIZE,
                LocationManager2.INSTANCE.getLastLatitude(),
                LocationManager2.INSTANCE.getLastLongitude(),
                LocationManager2.INSTANCE.getLastCityCode(),
                LocationManager2.INSTANCE.getLastAdCode(),
                23, new ApiCallback<ResponseAnimeVideoList>() {
                    @Override
                    public void onSuccess(ResponseAnimeVideoList response) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().overRefreshAndLoadMore();
                        DataAnimeVideoList data = response.getData();
                        if (data != null) {
                            // The server's page number replaces the locally raised value.
                            currentPage = data.getPageNo();
                            List<TimelineItemResp> allInfos = data.getData();
                            int nowVideoIndex = data.getNowVideoIndex();
                            List<AnimeChooseAdapter.ChooseItem> videos = new ArrayList<>();
                            // An empty page keeps the returned page number but adds no items.
                            if (allInfos != null && allInfos.size() > 0) {
                                int size = allInfos.size();
                                for (int i = 0; i < size; i++) {
                                    videos.add(new AnimeChooseAdapter.ChooseItem(nowVideoIndex == i, allInfos.get(i)));
                                }
                                getUI().appendAnimes(videos);
                            }
                        } else {
                            // With no data, the raise is undone so the next load-more asks for the
                            // same page again.
                            currentPage--;
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // Rolled back before the view check, so the page counter is restored even
                        // if the dialog has closed.
                        currentPage--;
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().overRefreshAndLoadMore();
                    }
                }
        );
    }

    public void loadPreviousPage() {
        if (!hasPrevious) {
            return;
        }
        minPage--;
        long videoId;
        // With items on screen the request is anchored on cursorVideoId; with an empty list it
        // uses the video id from the arguments.
        if (getUI().getAnimeCount() > 0) {
            videoId = cursorVideoId;
        } else {
            videoId = this.videoId;
        }
        // minPage is lowered before the call and the page sent is clamped to at least 1. Example:
        // minPage 0 becomes -1, and page 1 is requested.
        VideoApi.getInstance().getAnimeVideoList(
                AnimeChooseFragment.PAGE_TAG, animeId, videoId, Math.max(minPage, 1), PAGE_SIZE,
                LocationManager2.INSTANCE.getLastLatitude(),
                LocationManager2.INSTANCE.getLastLongitude(),
                LocationManager2.INSTANCE.getLastCityCode(),
                LocationManager2.INSTANCE.getLastAdCode(),
                23, new ApiCallback<ResponseAnimeVideoList>() {
                    @Override
                    public void onSuccess(ResponseAnimeVideoList response) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().overRefreshAndLoadMore();
                        DataAnimeVideoList data = response.getData();
                        if (data != null) {
                            int pageNo = data.getPageNo();
                            // Only the first backward reply sets currentPage, which gives
                            // load-more its starting point.
                            if (firstLoad) {
                                currentPage = pageNo;
                                firstLoad = false;
                            }
                            // minPage takes the server's page number in place of the lowered
                            // value.
                            minPage = pageNo;
                            List<TimelineItemResp> allInfos = data.getData();
                            if (allInfos != null && allInfos.size() > 0) {
                                getUI().showOrHideEmptyView(false);
                                int nowVideoIndex = data.getNowVideoIndex();
                                List<AnimeChooseAdapter.ChooseItem> items = new ArrayList<>();
                                int size = allInfos.size();
                                for (int i = 0; i < size; i++) {
                                    items.add(new AnimeChooseAdapter.ChooseItem(nowVideoIndex == i, allInfos.get(i)));
                                }
                                // Reaching page 1 ends backward paging and disables
                                // pull-to-refresh.
                                if (pageNo == 1) {
                                    hasPrevious = false;
                                    getUI().setRefreshEnable(false);
                                }
                                getUI().prependAnimes(items);
                            } else {
                                // An empty reply clears the whole list, including items already
                                // loaded, and shows the empty view.
                                getUI().clearAnimes();
                                getUI().showOrHideEmptyView(true);
                            }
                        } else {
                            // The decrement is undone so the same page can be requested again.
                            minPage++;
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        minPage++;
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().overRefreshAndLoadMore();
                        // On failure the empty view appears only when nothing is loaded; any items
                        // already shown stay.
                        if (getUI().getAnimeCount() == 0) {
                            getUI().clearAnimes();
                            getUI().showOrHideEmptyView(true);
                        }
                    }
                }
        );
    }
}
