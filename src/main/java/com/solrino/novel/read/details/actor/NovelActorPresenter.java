/*
 * Loads a novel's cast list page by page from the novel API and hands each result to an
 * ActorListView. page starts at 1 and advances only after a non-empty response, so the next
 * loadActors call fetches the following page. refreshActors resets it to 1 first.
 */
package com.solrino.novel.read.details.actor;

import app.novel.request.NovelApiClient;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.novel.DataNovelActor;
import com.solrino.novel.network.data.DataNovelActorList;
import com.solrino.novel.network.response.NovelActorResponse;

import java.util.List;

public class NovelActorPresenter extends BasePresenter2 {

    private int pageSize = 100;
    private int page = 1;

    public void loadActors(long novelId) {
        NovelApiClient.getInstance().fetchNovelActors("Android_ActorListActivity", novelId, page, pageSize, new ApiResponseCallback<NovelActorResponse>() {

            @Override
            public void onSuccess(NovelActorResponse data) {
                if (isActivityDestoryed()) {
                    return;
                }
                if (data == null || !data.isSuccess()) {
                    return;
                }
                DataNovelActorList dataList = data.getData();
                if (dataList == null) {
                    return;
                }
                List<DataNovelActor> list = dataList.getActors();
                if (list != null && list.size() > 0) {
                    // getUI is cast to ActorListView, so the attached UI must implement it. Page 1
                    // replaces the list and later pages append to it.
                    if (page == 1) {
                        ((ActorListView) getUI()).showRefreshedActors(list);
                    } else {
                        ((ActorListView) getUI()).showMoreActors(list);
                    }
                    page++;
                } else {
                    // An empty first page shows the empty view, while an empty later page changes
                    // nothing and leaves page as it is. Failures return without touching the UI.
                    if (page == 1) {
                        ((ActorListView) getUI()).showEmptyView();
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    public void refreshActors(long novelId) {
        page = 1;
        loadActors(novelId);
    }
}
