/*
 * Keeps the background-picture list, with an add tile (resource id -1) in front of pictures
 * fetched page by page. onUICreate shows the add tile at once, then refresh loads page 1. Page 1
 * rebuilds the list as the add tile plus its results. An upload reloads page 1 so the new picture
 * appears; a delete only reports the id to the view and leaves the list here unchanged.
 */
package com.solrino.novel.write.story.background;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.background.DataBgRes;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.common.DataMediaRes;
import com.solrino.response.ResponseBgRes;
import com.solrino.response.ResponseMediaAdd;
import app.network.ApiClient;
import app.novel.request.NovelApiClient;

import java.util.ArrayList;
import java.util.List;

public class BgPicPresenter extends BasePresenter2<BgPicView> {
    private List<DataMediaRes> bgList;
    /**
     * Created once and reused, so removeAddItem and the page-1 rebuild handle the same instance.
     */
    private DataMediaRes addItem;
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
        ensureAddItem();
        refresh();
    }

    private void refresh() {
        pageNum = 1;
        loadBgPics();
    }

    /**
     * Creates the list and tile on first use, puts the tile at index 0 and shows the list at once;
     * getUI() must already be set.
     */
    public void ensureAddItem() {
        if (bgList == null) {
            bgList = new ArrayList<>();
        }
        if (addItem == null) {
            addItem = new DataMediaRes();
            addItem.setResourceId(-1L);
            addItem.setSourceType(-1);
        }
        bgList.add(0, addItem);
        getUI().showBgList(bgList);
    }

    private boolean isViewAttached() {
        return getUI() != null && !getUI().isDestoryed();
    }

    public void deleteBgPic(DataMediaRes data) {
        long id = data.getResourceId();
        ApiClient.getInstance().deleteContentResource(String.valueOf(id),
                data.getMediaType(), "Android_BgPicManagerActivity",
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The view removes the picture by id; bgList here is left as it was.
                        getUI().onBgDeleted(id);
                    }
                });
    }

    public void loadBgPics() {
        NovelApiClient.getInstance().fetchBgResources(8, pageNum, pageSize,
                "Android_BgPicManagerActivity",
                new ApiResponseCallback<ResponseBgRes>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getUI().overLoadMore();
                    }

                    @Override
                    public void onSuccess(ResponseBgRes responseBgRes) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().overLoadMore();
                        DataBgRes bg = responseBgRes.getData();
                        if (bg != null && bg.getResourceList() != null) {
                            List<DataMediaRes> bgPics = bg.getResourceList();
                            if (bgPics != null && bgPics.size() > 0) {
                                // A non-empty page 1 replaces the list, keeping only the add tile
                                // in front; an empty page 1 leaves the list untouched.
                                if (pageNum == 1) {
                                    bgList.clear();
                                    bgList.add(addItem);
                                }
                                bgList.addAll(bgPics);
                                getUI().showBgList(bgList);
                                getUI().setLoadMoreEnable(true);
                                // The page advances only after a non-empty page.
                                pageNum++;
                            } else {
                                getUI().setLoadMoreEnable(false);
                            }
                        }
                    }
                });
    }

    /**
     * Removes index 0 only when it is the add tile, so repeated calls do nothing more.
     */
    public void removeAddItem() {
        if (bgList != null && bgList.size() > 0) {
            DataMediaRes remove = bgList.get(0);
            if (remove.getResourceId() == -1) {
                bgList.remove(0);
                getUI().showBgList(bgList);
            }
        }
    }

    public void uploadBgPic(String localPath) {
        ApiClient.getInstance().addMediaItem(8, localPath, null,
                null, "Android_BgPicManagerActivity", new ApiResponseCallback<ResponseMediaAdd>() {
                    @Override
                    public void onFailure2(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(ResponseMediaAdd responseMediaAdd) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getUI().onBgUploaded();
                        // Reloads from page 1 so the new picture appears.
                        refresh();
                    }
                });
    }
}
