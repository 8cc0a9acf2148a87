package com.solrino.person.search.contract;

import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.collect.search.data.DataSearchResultResp;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.common.HotWordDataBean;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLivingRoom;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;

import java.util.List;

/**
 * The search page (SearchActivity): what its presenter shows on it, and the search word and type
 * that the result views read from their context for their reports.
 */
public interface SearchPageHost extends MvpView {

    void autoSearchIfNeeded();

    void showSearchResult(DataSearchResultResp searchResultResp);

    void applyScrollAlpha(float alpha);

    void showHistory(List<String> histories);

    void onSearchRetry();

    void showHotWords(List<HotWordDataBean> list, String recommendWord);

    void setKeyword(String keyword);

    void showBanner(List<DataAdv> dataAdvList);

    void hideBanner();

    void showHotSearchGroups(List<DataTag> groupInfoList);

    void showHotSearchLabels(List<DataCategoryLabel> labelInfoList);

    void removeListLayouts();

    void showNovelResults(String category, List<DataNovelDetailWithUserInfo> list, boolean hasMore);

    void showRadioResults(String category, List<DataRadioDrama> list, boolean hasMore);

    void showLiveResults(String category, List<DataLiveRoomInfo> list, boolean hasMore);

    BasePresenter getBasePresenter();

    void setScrollOffset(int scrollOffset);

    /**
     * The word searched for.
     */
    String getSearchKeyword();

    /**
     * How the word was chosen: 1 default keyword, 2 typed, 3 hot word, 4 related word.
     */
    String getSearchType();

    void foldHistory();

    void showLivingRoom(DataLivingRoom livingRoom);

    void setViewVisibility(int iconVisibility, int backIconVisibility);

    void setLayoutVisibility(int iconVisibility, int backIconVisibility, int searchVisibility, int cancelViewVisibility);

    void hideKeyboard();
}
