/*
 * Shows a novel's detail page as a vertical RecyclerView built from section items: header, detail,
 * chapter pages, update log, actors and feed. onCreateExecute inflates the layout, creates the
 * views and adapter, passes the launch extras to the presenter and then sets listeners. The
 * presenter reports results through showFollowState and the other show methods. Each builds its
 * section once and queues it with postItem, and the adapter orders sections by view type whatever
 * order they arrive in. showFollowState ends by calling the presenter's loadData, and EventBus
 * events from other pages update the header or actor sections.
 */
package com.solrino.novel.read.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.basemodule.view.UserInfoCombineLayout;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelChapterList;
import com.solrino.data.novel.DataNovelDetailParam;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.novel.DataNovelFeed;
import com.solrino.data.share.DataPersonShareContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.novel.network.data.ChaptersPageBean;
import com.solrino.novel.network.data.DataNovelActorList;
import com.solrino.novel.network.data.DataNovelChapterPageList;
import com.solrino.novel.read.ReadNovelActivity;
import com.solrino.novel.read.details.item.NovelDetailActorItem;
import com.solrino.novel.read.details.item.NovelDetailChapterInfoItem;
import com.solrino.novel.read.details.item.NovelDetailFeedItem;
import com.solrino.novel.read.details.item.NovelDetailHeaderItem;
import com.solrino.novel.read.details.item.NovelDetailInfoItem;
import com.solrino.novel.read.details.item.NovelDetailItem;
import com.solrino.novel.read.details.item.NovelDetailUpdateLogItem;
import com.solrino.novel.read.view.NovelShowListLayout;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.dynamic.DynamicEvent;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import refresh.RefreshEvent;
import app.config7.SchemeUrls;
import uxa.UxaPageProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each section field below stays null until its data first arrives; once set, the matching show
 * method treats the section as already added and does not queue it again.
 */
public class NovelDetailsActivity extends BaseMVPActivity<NovelDetailPresenter>
        implements NovelDetailView, View.OnClickListener,
        OnLoadMoreListener {
    /**
     * Also returned as the request page of the header's follow button.
     */
    public static final String TAG = "Android_NovelDetailsActivity";
    /**
     * Keys 67 to 70 are written by startFromParam, and 69 and 70 are read back in
     * showChapterPages.
     */
    protected static final String NOVEL_ID = "novel_id";
    protected static final String DATA_NOVEL_CHAPTER_LIST = "dataNovelChapterList";
    protected static final String CURRENT_CHAPTER_INFO_ID = "current_chapter_info_id";
    protected static final String CURRENT_CHAPTER_PROGRESS_INFO = "current_chapter_progress_info";
    /**
     * These two keys are written only by startByIds in this file.
     */
    protected static final String SCHEMA_PARAM_DATA_NOVEL_ID = "schema_param_datanovelid";
    protected static final String SCHEMA_PARAM_DATA_NOVEL_CHAPTER_ID = "schema_param_datanovelchapterid";

    private ImageView bgImageView;
    private ImageView maskImageView;
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private NovelDetailsAdapter adapter;
    private NovelDetailHeaderItem headerItem;
    private NovelDetailInfoItem detailItem;
    private NovelDetailChapterInfoItem chapterListItem;
    private NovelDetailActorItem actorListItem;
    private NovelDetailFeedItem feedItem;
    private NovelDetailUpdateLogItem chaptersItem;
    // 分享的内容
    private DataPersonShareContent shareContent;
    private RelativeLayout rootLayout;
    /**
     * Handed out through getGiftContainer.
     */
    private LinearLayout giftContainer;

    /**
     * Runs after the presenter has parsed the arguments, once the views exist.
     */
    private void initListeners() {
        titleBar.setRightOnClickListener(this);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // Load-more gets this activity as its listener but is disabled on the next line, and
        // onLoadMore does nothing.
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        //禁用下拉刷新和上拉加载更多
        swipeToLoadLayout.setRefreshEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The title bar's background alpha follows each vertical scroll delta, so it
                // changes as the list moves.
                titleBar.setTitleBarBgAlphaByDy(dy);
            }
        });
    }

    /**
     * 插入一项
     *
     * @param item
     */
    private void postItem(final NovelDetailItem item) {
        // Posting defers the insertion to the RecyclerView's message queue instead of changing the
        // adapter inside the caller's frame.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // If the page is destroyed or the RecyclerView is computing layout when the
                // runnable runs, the item is skipped and not retried. Its field in the activity
                // stays set, so the show methods will not post it again.
                if (getUI() == null || getUI().isDestoryed()
                        || recyclerView.isComputingLayout()) {
                    return;
                }
                adapter.addItem(item);
            }
        });
    }

    private void initView() {
        bgImageView = (ImageView) findViewById(R.id.iv_bg);
        maskImageView = (ImageView) findViewById(R.id.iv_mask);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout);
        rootLayout = findViewById(R.id.root);
        giftContainer = findViewById(R.id.llayout_gift_container);
        // edgeHelper can be null here; when present, it pads the title bar below the status bar,
        // since isOpenEdgeToEdge returns true.
        if (null != edgeHelper) {
            edgeHelper.setStatusBarPadding(titleBar);
        }
        skin.support.SkinCompat.setTextColor(titleBar.centerTextView, R.color.color_text);
        // Share icon on the title bar's right view; its clicks reach onClick, which acts on the
        // tv_right id.
        titleBar.setRightCompoundDrawables(0, 0, R.drawable.icon_share_big_n, 0);
        adapter = new NovelDetailsAdapter();
        //是否显示"点击加载更多"的文案
        adapter.setHasMore(false);
        recyclerView.setAdapter(adapter);
        // Called after the adapter is attached, so the footer row is refreshed with the
        // isMiniShowing() state.
        adapter.setLoadingFooter(isMiniShowing());

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 跳转小说详情页
     *
     * @param context
     * @param paramBean
     */
    public static void startFromParam(Context context, DataNovelDetailParam paramBean) {
        // A null paramBean launches nothing.
        if (paramBean != null) {
            Intent intent = new Intent(context, NovelDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(DATA_NOVEL_CHAPTER_LIST, paramBean.getDataChapterList());
            bundle.putLong(CURRENT_CHAPTER_INFO_ID, paramBean.getChapterId());
            bundle.putLong(NOVEL_ID, paramBean.getNovelId());
            bundle.putString(CURRENT_CHAPTER_PROGRESS_INFO, paramBean.getCurrentChapterProgress());
            // The caller's page id goes along as key_source_page only when the caller supplies
            // one.
            if (context instanceof UxaPageProvider) {
                UxaPageProvider pageProvider = (UxaPageProvider) context;
                intent.putExtra("key_source_page", pageProvider.getUxaPageId());
            }
            intent.putExtras(bundle);
            // From the reader, the page starts for result with request code 10, and a chapter
            // click here answers with result code 20 carrying chapter_id and chapter_num. Other
            // callers get a plain start, and the chosen chapter is not returned.
            if (context instanceof ReadNovelActivity) {
                ((ReadNovelActivity) context).startActivityForResult(intent, 10);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Launches with only the two ids under the schema keys, without a chapter list or progress, so
     * showChapterPages reads its defaults for those.
     */
    public static void startByIds(Context context, long novelId, long chapterId) {
        Intent intent = new Intent(context, NovelDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(SCHEMA_PARAM_DATA_NOVEL_ID, novelId);
        bundle.putLong(SCHEMA_PARAM_DATA_NOVEL_CHAPTER_ID, chapterId);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider pageProvider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", pageProvider.getUxaPageId());
        }
        intent.putExtras(bundle);
        // Same caller rule as startFromParam: request code 10 from the reader, a plain start
        // otherwise.
        if (context instanceof ReadNovelActivity) {
            ((ReadNovelActivity) context).startActivityForResult(intent, 10);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void showChapterPages(DataNovelDetailWithUserInfo novelDetailWithUserInfo,
                                 DataNovelChapterList chapterChapterList,
                                 DataNovelChapterPageList dataNovelChapterPageList) {
        // A null page list adds no chapter section; only the first non-null call builds it, and
        // later calls are ignored.
        if (dataNovelChapterPageList != null) {
            if (chapterListItem == null) {
                chapterListItem = new NovelDetailChapterInfoItem();
                chapterListItem.setChapterData(novelDetailWithUserInfo,
                        chapterChapterList, dataNovelChapterPageList);
                chapterListItem.setRefreshListener(new NovelDetailChapterInfoItem.ChapterRefreshListener() {
                    @Override
                    public void onRefresh(int page, ApiResponseCallback callback) {
                        // Each page the item asks for is fetched by the presenter, and the item's
                        // own callback receives the result.
                        getPresenter().requestChapters(page, callback);
                    }
                });
                chapterListItem.setItemClickListener(new NovelShowListLayout.ItemClickListener() {
                    @Override
                    public void onItemClick(Object data, int postion) {
                        // Clicks on anything other than a ChaptersPageBean are ignored.
                        if (data instanceof ChaptersPageBean) {
                            ChaptersPageBean chaptersBean = (ChaptersPageBean) data;
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putLong("chapter_id", chaptersBean.getChapterId());
                            bundle.putInt("chapter_num", chaptersBean.getChapterRank());
                            intent.putExtras(bundle);
                            intent.putExtra("key_source_page", getCurrentPageId());
                            // Result code 20 plus finish returns the picked chapter to the reader
                            // that started this page with request code 10.
                            setResult(20, intent);
                            finish();
                        }
                    }
                });
                long chapterId;
                String cptProgress;
                // The current chapter id and reading progress come from the launch extras, and
                // progress falls back to "0" when it is missing.
                chapterId = getData().getLong(CURRENT_CHAPTER_INFO_ID);
                cptProgress = getData().getString(CURRENT_CHAPTER_PROGRESS_INFO, "0");
                chapterListItem.setNovelInfo(chapterId, cptProgress);

                postItem(chapterListItem);
            }
        }

    }

    @Override
    public LinearLayout getGiftContainer() {
        return giftContainer;
    }

    @Override
    public void showNovelFeed(DataNovelFeed dataNovelFeed) {
        if (dataNovelFeed != null) {
            // The feed needs the presenter's novel detail; if that is still null, nothing is added
            // and feedItem stays null, so a later call can still add the feed.
            if (feedItem == null && getPresenter().getNovelDetail() != null) {
                feedItem = new NovelDetailFeedItem();
                feedItem.setData(getPresenter().getNovelDetail(), dataNovelFeed);
                postItem(feedItem);
            }
        }

    }

    @Override
    public void showShareContent(DataPersonShareContent dataPersonShareContent) {
        // Kept until the share button is tapped; before this runs, onClick does nothing.
        shareContent = dataPersonShareContent;
    }

    @Override
    public void showChapters(DataNovelDetailWithUserInfo novelDetail, List<ChaptersBean> chaptersPage) {
        // A null or empty list adds no update-log section, and only the first non-empty call
        // builds it.
        if (chaptersPage != null && chaptersPage.size() > 0) {
            if (chaptersItem == null) {
                chaptersItem = new NovelDetailUpdateLogItem();
                chaptersItem.setData(novelDetail, chaptersPage);
                postItem(chaptersItem);
            }
        }
    }

    @Override
    public void showFollowState(DataLogin userInfo, final DataNovelDetailWithUserInfo novelDetail) {
        if (novelDetail != null) {
            // Title, background cover and header are refreshed on every call, but the header's
            // listeners are attached only once.
            titleBar.getCenterTextView().setText(novelDetail.getTitle());
            // The cover is drawn into the page background as a Bitmap, cropped to 600 x 238.
            UxinImageLoader.getInstance().displayWithOptions(bgImageView, novelDetail.getCoverPicUrl(),
                    ImageLoadOptions.create()
                            .enableBitmapResult()
                            .setResizeMode(2)
                            .setResizeSizeDp(600, 238)
            );
            if (headerItem == null) {
                headerItem = new NovelDetailHeaderItem();
                headerItem.setAttentionListener(new AttentionButton.FollowCallback() {
                    @Override
                    public void onFollowStatusChanged(boolean isFollowed, boolean isSendRequest) {
                        // The shared login object's follow flag changes only when a follow request
                        // was actually sent.
                        if (isSendRequest) {
                            userInfo.setFollowed(isFollowed);
                        }
                        Map map = new HashMap<>(4);
                        map.put("user", ServiceHub.getInstance().getAccountService().getAccountId());
                        map.put("novel", novelDetail.getNovelId());
                        // Type 3 picks the avg names. For example, isFollowed true with type 3
                        // gives click_avg_detail_follow, and isFollowed false with type 1 gives
                        // click_novel_detail_unfollow.
                        String actionName = isFollowed ? novelDetail.getNovelType() == 3 ? "click_avg_detail_follow" : "click_novel_detail_follow" : novelDetail.getNovelType() == 3 ? "click_avg_detail_unfollow" : "click_novel_detail_unfollow";
                        getPresenter().trackClick("default", actionName,
                                "1", novelDetail, map);
                    }

                    @Override
                    public void onFollowError(boolean isFollowed) {
                    }

                    @Override
                    public String getRequestPage() {
                        return TAG;
                    }
                });
                headerItem.setData(userInfo, novelDetail);
                headerItem.setActionListener(new NovelDetailHeaderItem.HeaderActionListener() {
                    @Override
                    public void onHeaderAction() {
                        // The header action opens the reward panel on this activity's fragment
                        // manager.
                        getPresenter().showRewardPanel(getSupportFragmentManager());
                    }
                });
                headerItem.setCombineLayoutCallback(new UserInfoCombineLayout.CombineLayoutCallBack() {
                    @Override
                    public void onAvatarClick(long uid) {
                        // A uid of 0 or less neither navigates nor records a click.
                        if (uid <= 0) {
                            return;
                        }
                        RouteUtils.openRoute(NovelDetailsActivity.this, SchemeUrls.userInfoUrl(uid));
                        if (novelDetail != null) {
                            Map map = new HashMap<>(4);
                            map.put("user", ServiceHub.getInstance().getAccountService().getAccountId());
                            map.put("novel", novelDetail.getNovelId());
                            String actionName = novelDetail.getNovelType() == 3 ? "click_avg_detail_author_portrait" : "click_novel_detail_author_portrait";
                            getPresenter().trackClick("default", actionName,
                                    "1", novelDetail, map);
                        }
                    }

                    @Override
                    public void onLiveClick(long uid, DataLiveRoomInfo dataLiveRoomInfo) {
                        // The live room opens first, then two analytics records are written: one
                        // through AnalyticsUtil and one through the presenter.
                        getPresenter().openLiveRoom(dataLiveRoomInfo.getRoomId());

                        HashMap<String, String> map = new HashMap<>(4);
                        map.put("novelid", String.valueOf(novelDetail.getNovelId()));
                        map.put("liveroomid", String.valueOf(dataLiveRoomInfo.getRoomId()));
                        AnalyticsUtil.logEventWithMap(getApplicationContext(), "novdetails_writerlive_click", map);
                        if (novelDetail != null) {
                            Map map2 = new HashMap<>(4);
                            map2.put("user", ServiceHub.getInstance().getAccountService().getAccountId());
                            map2.put("novel", novelDetail.getNovelId());
                            map2.put("living_room", dataLiveRoomInfo.getRoomId());
                            // live_ad_user is left out when the room has no user.
                            if (dataLiveRoomInfo.getUserResp() != null) {
                                map2.put("live_ad_user", dataLiveRoomInfo.getUserResp().getId());
                            }
                            String actionName = novelDetail.getNovelType() == 3 ? "click_avg_detail_author_portrait_live_room_ad" : "click_novel_detail_author_portrait_live_room_ad";
                            getPresenter().trackClick("default", actionName,
                                    "1", novelDetail, map2);
                        }
                    }
                });
                postItem(headerItem);
                // The detail item is created only together with the header, so it is added at most
                // once.
                if (detailItem == null) {
                    detailItem = new NovelDetailInfoItem();
                    detailItem.setData(novelDetail.getDataNovelDetail());
                    postItem(detailItem);
                }
            } else {
                // On later calls, the existing header is rebound to the new login and detail and
                // then redrawn.
                headerItem.setData(userInfo, novelDetail);
                adapter.refreshItem(headerItem);
            }
        }
        // Runs on every call, including the refresh branch. Repeat section callbacks are absorbed
        // by the null checks in the show methods, except showActors, which refreshes its data.
        getPresenter().loadData();
    }

    @Override
    protected NovelDetailPresenter createPresenter() {
        return new NovelDetailPresenter();
    }

    @Override
    public RelativeLayout getRootView() {
        return rootLayout;
    }

    @Override
    public String getCurrentPageId() {
        return "novel_detail";
    }

    @Override
    public void showActors(DataNovelActorList dataNovelActorList) {
        // Actors are shown only once the presenter has the novel detail. On the first call, the
        // item is queued; on later calls, its data is replaced and refreshed in place.
        if (dataNovelActorList != null && getPresenter().getNovelDetail() != null) {
            boolean needRefresh = false;
            if (actorListItem == null) {
                actorListItem = new NovelDetailActorItem();
            } else {
                needRefresh = true;
            }
            actorListItem.setData(dataNovelActorList, getPresenter().getNovelDetail().getDataNovelDetail(), getPageName());
            if (needRefresh) {
                actorListItem.refreshData(dataNovelActorList);
            } else {
                postItem(actorListItem);
            }
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Only the share icon acts, and only after showShareContent has supplied content. A click
        // is recorded only when the novel detail is loaded.
        if (vId == R.id.tv_right) {
            if (shareContent != null) {
                getPresenter().share(shareContent);
                DataNovelDetailWithUserInfo novelDetail = getPresenter().getNovelDetail();
                if (novelDetail != null) {
                    Map map = new HashMap<>(4);
                    map.put("user", ServiceHub.getInstance().getAccountService().getAccountId());
                    map.put("novel", getPresenter().getNovelId());
                    String actionName = novelDetail.getNovelType() == 3 ? "click_avg_detail_share" : "click_novel_detail_share";
                    getPresenter().trackClick("share", actionName,
                            "1", novelDetail, map);
                }
            }
        }
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The views and adapter are created before the presenter sees the arguments, so any view
        // callback it makes finds them set; the listeners are attached last.
        setContentView(R.layout.activity_novel_details);
        initView();
        getPresenter().parseArguments(getData());
        initListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        // Events raised by this same page, matched by hash code, and events that are not follow
        // events are ignored.
        if (event.getSourceHashCode() != this.hashCode()
                && event.getContentType() == DynamicEvent.ContentType.ContentTypeFollow) {
            long uid = event.getUserId();
            DataLogin userInfo = getPresenter().getLogin();
            // A follow change for the presenter's login user updates and redraws the header. Any
            // other user goes to the actor section; when the header does not exist yet, the event
            // is dropped.
            if (userInfo != null && userInfo.getId() == uid) {
                if (headerItem != null) {
                    headerItem.onEvent(event);
                    adapter.refreshItem(headerItem);
                }
            } else if (actorListItem != null) {
                actorListItem.onEvent(event);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A show event is recorded on every resume, but only once the detail has loaded, so a
        // resume before the first load records nothing. It uses category "7" instead of the "1"
        // used for clicks.
        if (getPresenter() != null && getPresenter().getNovelDetail() != null) {
            DataNovelDetailWithUserInfo novelDetail = getPresenter().getNovelDetail();
            Map map = new HashMap<>(2);
            map.put("novel", getPresenter().getNovelId());
            String actionName = novelDetail.getNovelType() == 3 ? "avg_detail_show" : "novel_detail_show";
            getPresenter().trackClick("default", actionName,
                    "7", novelDetail, map);
        }
    }

    @Override
    public FragmentManager getGiftFragmentManager() {
        return getSupportFragmentManager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Only refresh events matching this page's hash code reload the novel info.
        if (event.matches(this.hashCode())) {
            //刷新资料卡信息
            getPresenter().loadNovelInfo();
        }
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    protected BaseView getUI() {
        // postItem checks this view's isDestoryed before touching the adapter.
        return this;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns true, and the two @Subscribe handlers above receive DynamicEvent and
        // RefreshEvent.
        return true;
    }
}
