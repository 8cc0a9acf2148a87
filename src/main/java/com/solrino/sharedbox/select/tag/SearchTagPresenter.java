/*
 * Drives a tag search screen. search starts a fresh keyword query, refreshSearch fetches the next
 * page of the same query, and results accumulate in one list that is handed to the view after each
 * page. A generation counter is captured when each request starts, so responses from superseded
 * searches can be dropped. Joined groups are paged separately with their own page counter:
 * loadJoinedGroups fetches the current page and loadMoreJoinedGroups advances it.
 */
package com.solrino.sharedbox.select.tag;

import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.group.DataGroupTagList;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.search.DataSearchResultTags;
import com.solrino.response.ResponseJoinedGroups;
import com.solrino.response.ResponseSearchTags;

import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class SearchTagPresenter extends BasePresenter2<SearchSelectTagView> {

    /**
     * Page to request next; it starts at 1 and only advances after a page returns items.
     */
    private int searchPage = 1;
    private int searchPageSize = 20;
    private String keyword;
    /**
     * Bumped by each new search; a callback whose captured value differs belongs to an older
     * keyword.
     */
    private int searchGeneration;
    /**
     * All tags loaded for the current keyword; the same list is passed to showRecommendTags each
     * time and grows page by page.
     */
    private final List<DataTag> tags = new ArrayList<>();

    private int joinedPage = 1;
    private final int joinedPageSize = 10;

    private void searchTags(){
        // Captured before the request, so the callbacks compare it against the field as it stands
        // when the response arrives.
        final int generation = searchGeneration;
        ApiClient.getInstance().searchTags(searchPage, searchPageSize, keyword, "Android_SearchSelectTagActivity", new ApiCallback<ResponseSearchTags>() {
            @Override
            public void onSuccess(ResponseSearchTags response) {
                // Skip all UI work once the screen is gone or a newer search has started.
                if(isActivityExist() && generation == searchGeneration){
                    if(response != null){
                        DataSearchResultTags data = response.getData();
                        if(data != null){
                            List<DataTag> nextPageData = data.getData();
                            // A non-empty page is appended and the page counter moves on; for
                            // example, after page 1 returns 20 tags, the next refreshSearch asks
                            // for page 2. An empty page turns load-more off and leaves the counter
                            // alone.
                            if(nextPageData != null && nextPageData.size() > 0){
                                tags.addAll(nextPageData);
                                getUI().setLoadMoreEnable(true);
                                searchPage++;
                            }else{
                                getUI().setLoadMoreEnable(false);
                            }
                            getUI().showRecommendTags(tags);
                        }else{
                            // A response without a data block shows the empty state even when
                            // earlier pages are already on screen.
                            getUI().showEmptyState(true);
                            getUI().setLoadMoreEnable(false);
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable e) {
                if(isActivityExist() && generation == searchGeneration){
                    // Load-more stays on after a failed page if tags are already shown; since
                    // searchPage was not advanced, the next refreshSearch retries the same page.
                    getUI().setLoadMoreEnable(!tags.isEmpty());
                    if(tags.isEmpty()){
                        getUI().showEmptyState(true);
                    }
                }
            }
        });
    }

    public void loadMoreJoinedGroups(){
        // The page advances before the request and is not rolled back on failure, so a failed page
        // is skipped by the next call.
        joinedPage++;
        loadJoinedGroups();
    }

    public void refreshSearch(){
        searchTags();
    }

    public void loadJoinedGroups(){
        // No generation check here, so overlapping joined-group requests can each reach the view.
        ApiClient.getInstance().fetchJoinedGroups(getUI().getPageName(), joinedPage, joinedPageSize, new ApiCallback<ResponseJoinedGroups>() {
            @Override
            public void onSuccess(ResponseJoinedGroups responseJoinedGroups) {
                if(isActivityExist()){
                    if(responseJoinedGroups != null){
                        DataGroupTagList data = responseJoinedGroups.getData();
                        if(data != null){
                            getUI().showMyGroups(data);
                        }else{
                            getUI().setJoinedGroupsVisible(false);
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable e) {
                if(isActivityExist()){
                    // Failure hides the joined-groups section, just as a response without data
                    // does.
                    getUI().setJoinedGroupsVisible(false);
                }
            }
        });
    }

    public void search(String s){
        // Empty or null input keeps the previous results and query untouched.
        if(TextUtils.isEmpty(s)){
            return;
        }
        // Clearing the list and bumping the generation before the request means late pages of the
        // old keyword are ignored instead of being appended to the new results.
        tags.clear();
        searchGeneration++;
        searchPage = 1; //重置分页
        keyword = s;
        searchTags();
    }
}
