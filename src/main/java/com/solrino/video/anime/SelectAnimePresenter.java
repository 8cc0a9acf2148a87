/*
 * Loads animes page by page for the account id from ServiceHub's account service and keeps the
 * accumulated list that SelectAnimeView displays. pageNo names the next page to fetch. Page 1
 * replaces the list and later pages are appended; pageNo advances only after a reply that carries
 * data. loading and requestSeq let only one request run at a time: load-more calls during a
 * request are dropped, and a refresh makes the pending reply stale.
 */
package com.solrino.video.anime;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.video.network.data.DataAnimeList;
import com.solrino.video.network.response.ResponseAnimeList;

import java.util.ArrayList;
import java.util.List;

import video.network.VideoApi;
import account.ServiceHub;

public class SelectAnimePresenter extends BasePresenter2<SelectAnimeView> {

    private final int PAGE_SIZE = 20;
    private volatile int pageNo = 1;
    /**
     * The accumulated list, handed to the view in full on each update.
     */
    private List<DataAnimeInfo> animes = new ArrayList<>();
    /**
     * While a request is pending, further requests are dropped rather than queued, except a refresh,
     * which supersedes the pending request.
     */
    private boolean loading = false;
    /**
     * Identifies the latest request; replies to earlier requests are ignored.
     */
    private int requestSeq = 0;

    private void updateAnimes(List<DataAnimeInfo> animeList) {
        // A null list marks a failure: it empties the view only when page 1 was being loaded, so a
        // failed load-more leaves the items already shown in place.
        if (animeList == null) {
            if (pageNo == 1) {
                animes.clear();
                getUI().showAnimes(animeList);
            }
            return;
        }
        if (pageNo == 1) {
            animes.clear();
            animes.addAll(animeList);
        } else {
            animes.addAll(animeList);
        }
        getUI().showAnimes(animes);
    }

    public void loadAnimes() {
        requestPage(SelectAnimeFragment.PAGE_TAG, ServiceHub.getInstance().getAccountService().getAccountId());
    }

    public void loadNextPage() {
        loadAnimes();
    }

    public void requestPage(String pageTag, final long userId) {
        if (loading) {
            return;
        }
        loading = true;
        // The sequence number is taken before the call, so each callback can tell whether a later
        // request has replaced it.
        final int seq = ++requestSeq;
        VideoApi.getInstance().getAnimeList(pageTag, userId, pageNo, PAGE_SIZE, new ApiCallback<ResponseAnimeList>() {
            @Override
            public void onSuccess(ResponseAnimeList response) {
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().finishRefreshAndLoad();
                if (response == null || !response.isSuccess()) {
                    updateAnimes(null);
                    return;
                }
                DataAnimeList data = response.getData();
                // Missing data leaves both the list and pageNo unchanged, so the next load asks
                // for the same page.
                if (data == null) {
                    return;
                }
                List<DataAnimeInfo> dataAnimeList = data.getData();
                updateAnimes(dataAnimeList);
                // Advanced after the update, so updateAnimes still sees the page just loaded.
                // Example: page 1 with 20 items makes pageNo 2; a load-more with 5 items then
                // shows 25 items and makes pageNo 3.
                pageNo++;
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().finishRefreshAndLoad();
                updateAnimes(null);
            }
        });
    }

    public void refreshAnimes() {
        pageNo = 1;
        // loading is cleared so a refresh goes ahead even while a request is pending; the new
        // requestSeq then makes that request's reply be ignored.
        loading = false;
        loadAnimes();
    }
}
