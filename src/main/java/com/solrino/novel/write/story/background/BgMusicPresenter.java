/*
 * Builds one flat list for the background-music screen. It starts with a "no music" entry, then on
 * the first page a counted title and the user's own tracks, then an official-recommendation title
 * followed by official tracks appended page by page. refresh resets paging and bumps
 * requestGeneration; loadMusic callbacks compare it so a reply to an older request cannot append
 * to the rebuilt list. deleteMusic removes a track on the server, then locally, keeping the
 * user-track title count in step.
 */
package com.solrino.novel.write.story.background;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.common.DataMediaRes;
import com.solrino.data.music.DataMusicList;
import com.solrino.novel.R;
import com.solrino.response.ResponseMusicList;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class BgMusicPresenter extends BasePresenter2<BgMusicView> {
    /**
     * Displayed rows in order; title rows carry resource id -1 and the no-music row id 0. The same
     * instance is passed to the view after every change.
     */
    private List<DataMediaRes> musicItems = new ArrayList<>();
    /**
     * User tracks from page 1 only; null until the first successful reply, which canAddMusic
     * relies on.
     */
    private List<DataMediaRes> musicList;
    private DataMediaRes selfAddItem;
    private int pageNum = 1;
    private int pageSize = 20;

    private int maxMusicCount = 100;
    /**
     * Server-reported count of user tracks; the title shows the larger of this and the list size.
     */
    private int userAddMusicNum;
    /**
     * Incremented by each refresh; replies captured under an older value are dropped.
     */
    private int requestGeneration;

    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
        refresh();
    }

    /**
     * Inserted at index 0 so it stays first whatever loads later.
     */
    private void addNoMusicItem() {
        DataMediaRes dataMediaRes = new DataMediaRes();
        dataMediaRes.setName(getString(R.string.use_no_music));
        dataMediaRes.setResourceId(0L);
        musicItems.add(0, dataMediaRes);
    }

    private DataMediaRes createTitleItem(String title) {
        DataMediaRes dataMediaRes = new DataMediaRes();
        dataMediaRes.setResourceId(-1L);
        dataMediaRes.setName(title);
        return dataMediaRes;
    }

    /**
     * Returns false until the first response arrives. musicList holds the user music from page 1,
     * so this counts only that list. Example: limit 100 with 98 entries leaves 2 free, so it
     * returns true.
     */
    public boolean canAddMusic() {
        boolean can = false;
        if (musicList != null) {
            int userAddNum = musicList.size();
            int usable = maxMusicCount - userAddNum;
            can = usable > 0;
        }
        return can;
    }

    /**
     * Failures do nothing; local state changes only after the server confirms.
     */
    public void deleteMusic(DataMediaRes data) {
        long musicId = data.getResourceId();
        ApiClient.getInstance().deleteContentResource(String.valueOf(musicId),
                11, "Android_BgMusicManagerFragment",
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {
                        if (!isViewAttached()) {
                            return;
                        }
                        //更新本地列表
                        for (DataMediaRes media : musicItems) {
                            if (media.getResourceId() == musicId) {
                                musicItems.remove(media);
                                getUI().onMusicRemoved(media);
                                //更新添加的item
                                if (media.isUserUploadMusic() && musicList.contains(media)) {
                                    musicList.remove(media);
                                    userAddMusicNum--;
                                    // Server count 3 with 2 listed tracks becomes 2 and 1 after a
                                    // delete, so the title shows 2; when both reach 0 the title
                                    // row is removed.
                                    int size = Math.max(userAddMusicNum, musicList.size());
                                    if (size == 0 && musicItems.contains(selfAddItem)) {
                                        musicItems.remove(selfAddItem);
                                    } else {
                                        selfAddItem.setName(String.format(getString(R.string.music_added_myself), size));
                                    }
                                }
                                getUI().showMusicList(musicItems);
                                break;
                            }
                        }
                    }
                }
        );
    }

    private boolean isViewAttached() {
        return getUI() != null && !getUI().isDetached();
    }

    /**
     * Everything after the no-music row added here is rebuilt by the page-1 reply.
     */
    public void refresh() {
        pageNum = 1;
        requestGeneration++;
        musicItems.clear();
        addNoMusicItem();
        loadMusic();
    }

    public void loadMusic() {
        final int generation = requestGeneration;
        ApiClient.getInstance().fetchMusicList(pageNum, pageSize, maxMusicCount,
                "Android_BgMusicManagerFragment", new ApiResponseCallback<ResponseMusicList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (!isViewAttached() || generation != requestGeneration) {
                            return;
                        }
                        // Ends the refresh and load-more indicators whether or not the reply has
                        // data.
                        getUI().overRefreshAndLoadMore();
                    }

                    @Override
                    public void onSuccess(ResponseMusicList responseMusicList) {
                        if (!isViewAttached() || generation != requestGeneration) {
                            return;
                        }
                        getUI().overRefreshAndLoadMore();
                        DataMusicList dataMusicList = responseMusicList.getData();
                        if (dataMusicList != null) {
                            // Set only on page 1. The user-music section itself is built
                            // only on page 1.
                            if (pageNum == 1) {
                                musicList = dataMusicList.getResourceRespList();
                            }
                            if (pageNum == 1 && musicList != null && musicList.size() > 0) {
                                userAddMusicNum = dataMusicList.getUserAddMusicNum();
                                selfAddItem =
                                        createTitleItem(String.format(getString(R.string.music_added_myself),
                                                Math.max(userAddMusicNum, musicList.size())));
                                musicItems.add(selfAddItem);
                                musicItems.addAll(musicList);
                            }

                            List<DataMediaRes> officialList = dataMusicList.getBackgroundMusicRespList();
                            if (officialList != null && officialList.size() > 0) {
                                // The official title is added once, on page 1; later pages only
                                // append.
                                if (pageNum == 1) {
                                    DataMediaRes officialRecommendTitle =
                                            createTitleItem(getString(R.string.offical_recommend_music));
                                    musicItems.add(officialRecommendTitle);
                                }
                                musicItems.addAll(officialList);
                                getUI().setLoadMoreEnable(true);
                                // Only a non-empty official page advances the page number, so an
                                // empty reply ends paging without skipping a page.
                                pageNum++;
                            } else {
                                getUI().setLoadMoreEnable(false);
                            }
                            getUI().showMusicList(musicItems);
                        }
                    }
                });
    }
}
