package app.search.view;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.search.data.DataSearchHistoryItem;
import com.solrino.collect.search.data.DataSearchResultResp;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.common.HotWordDataBean;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLivingRoom;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.search.DataHotSearchRule;

import java.util.List;

/**
 * Results page contract. Each section (novels, radio dramas, live rooms, tags, adverts, category
 * labels) has its own show call, and the list sections receive the keyword alongside their data.
 */
public interface SearchPageView extends BaseView {

    /**
     * 滑动进度变化
     *
     * @param percent 滑动进度比
     */
    void onScrollProgress(float percent);

    /**
     * tab滚动到该位置
     */
    void showTab(int index);

    /**
     * The result tabs are loaded: a launch with an initial text searches it now.
     */
    void onTabsReady();

    void showEmptyState();

    void hideKeyboard();

    /**
     * Same signature as getKeyword in SearchSubView. A class implementing both interfaces provides
     * one method that serves both.
     */
    String getKeyword();

    /**
     * The search history was cleared: its views are emptied and hidden.
     */
    void clearSearchHistoryView();

    void updateItemRange(int positionStart, int itemCount, int fromPosition, int toPosition);

    void onItemChanged(int position, int count);

    /**
     * 将新结果，显示到页面上
     */
    void showSearchResult(DataSearchResultResp searchResult);

    /**
     * Puts the text in the search box (the text listener sees it as set by the page).
     */
    void setSearchBoxText(String text);

    /**
     * Shows or hides the association panel over the results.
     */
    void setSearchPanelVisible(boolean visible);

    void showNoData();

    /**
     * 显示该关键词
     */
    void showKeyword(String text);

    /**
     * 显示搜索历史记录
     */
    void showSearchHistory(List<DataSearchHistoryItem> history);

    /**
     * 热搜词
     */
    void showHotWords(List<HotWordDataBean> hotWords, String keyWord, boolean isFix);

    /**
     * 显示热搜规则
     */
    void showHotSearchRule(DataHotSearchRule input);

    /**
     * 小说栏
     */
    void showNovels(String keyWord, List<DataNovelDetailWithUserInfo> novels, boolean isEnd);

    /**
     * 广播栏
     */
    void showRadioDramas(String keyWord, List<DataRadioDrama> radioDramas, boolean isEnd);

    /**
     * 显示直播间
     */
    void showLivingRoom(DataLivingRoom input);

    /**
     * 主播
     */
    void showLiveRooms(String keyWord, List<DataLiveRoomInfo> anchorList, boolean isEnd);

    /**
     * 显示标签
     */
    void showTags(List<DataTag> userVirtualImages);

    /**
     * 广告位
     */
    void showAdverts(List<DataAdv> advList);

    void onRetry();

    /**
     * 显示分类标签
     */
    void showCategoryLabels(List<DataCategoryLabel> categoryLabels);

    /**
     * 获取搜索内容
     */
    String getSearchText();

    /**
     * 返回当前presenter
     */
    BasePresenter2 obtainPresenter();
}
