/*
 * Shows a novel's header (cover, title, view count, tags, folded intro, author, favorite count)
 * above a RecyclerView that lists either the chapter catalog or the update logs. It is the view
 * half of an MVP pair. onCreateExecute builds the views and hands the intent extras to
 * NovelCatalogPresenter.parseArguments. The NovelCatalogView methods then fill the screen, and
 * this class reads the presenter's novel detail and author back. The isAvg flag, set when the
 * novel type is 3, switches the header visibility, hides the update info and picks the page id.
 * Chapter taps launch the reader and close this screen. Favorite changes update the shown count,
 * post a sticky NovelDetailEvent and log analytics. A DynamicEvent from EventBus refreshes the
 * author's follow state.
 */
package com.solrino.novel.read.page.catelog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.basemodule.utils.CurrentUserUtils;
import com.solrino.basemodule.view.UserInfoCombineLayout;
import com.solrino.basemodule.view.favorite.FavoriteButton;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.common.BizType;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.novel.DataNovelChapterList;
import com.solrino.data.novel.DataNovelDetail;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.novel.read.ReadNovelActivity;
import com.solrino.novel.read.event.NovelDetailEvent;
import com.solrino.novel.util.NovelReadLauncher;
import com.solrino.novel.write.story.storyinfo.updatelog.UpdateLogAdapter;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.group.GroupCategoryTagAdapter;
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;
import com.solrino.ui.view.FolderTextView;

import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import uxa.UxaPageProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NovelCatalogActivity extends BaseMVPActivity<NovelCatalogPresenter> implements NovelCatalogView,
        View.OnClickListener, ChapterCatalogAdapter.OnChapterClickListener {
    private final static String TAG = "NovelCatalogActivity";
    /**
     * Passed as the request page for follow actions and as the source page when opening the
     * reader.
     */
    public static final String PAGE_ID = "Android_NovelCatalogActivity";

    private ImageView backButton;
    private TextView titleText;
    private RecyclerView recyclerView;
    private UxinSimpleCoordinatorLayout coordinatorLayout;
    private View rootView;
    private ImageView coverImage;
    private TextView nameText;
    private TextView watchedText;
    private FlowTagLayout tagLayout;
    private FolderTextView introText;
    private UserInfoCombineLayout authorLayout;
    private View updateLogMoreLayout;
    private LinearLayout avgSymbolContainer;
    private ChapterCatalogAdapter catalogAdapter;
    private UpdateLogAdapter updateLogAdapter;

    private RelativeLayout updateInfoLayout;
    private TextView updateInfoText;
    private TextView updateStatusText;
    private TextView lookAgainText;
    private TextView orderText;
    private TextView collectCountText;
    private FavoriteButton favoriteButton;
    /**
     * chapterList and novelDetail are filled from the intent extras by bindUpdateInfo.
     */
    private DataNovelChapterList chapterList;
    private DataNovelDetail novelDetail;
    /**
     * Set in bindNovelDetail; read by bindUpdateInfo and getCurrentPageId, so both depend on the
     * detail having been bound first.
     */
    private boolean isAvg;
    /**
     * Holds the intro with newlines turned into spaces; when it is empty, the intro dialog is not
     * shown.
     */
    private String introduce;


    /**
     * 启动目录页
     *
     * @param context   context
     * @param info      作者信息
     * @param novelInfo 小说详情
     * @param chapter   章节信息
     */
    public static void start(Context context, DataLogin info, DataNovelDetail novelInfo, DataNovelChapterList chapter) {
        // The three objects go in under the keys that bindUpdateInfo and the presenter read back:
        // dataNovelInfo, dataNovelChapterList and authorInfo.
        Intent intent = new Intent(context, NovelCatalogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataNovelInfo", novelInfo);
        bundle.putSerializable("dataNovelChapterList", chapter);
        bundle.putSerializable("authorInfo", info);
        // Passes the caller's page id on as the source page, but only when the caller supplies
        // one.
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        intent.putExtras(bundle);
        // From the reader the screen is opened for a result with request code 10, so the reader
        // gets onActivityResult when it closes.
        if (context instanceof ReadNovelActivity) {
            ((ReadNovelActivity) context).startActivityForResult(intent, 10);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 启动目录页
     *
     * @param context   context
     * @param novelInfo 小说详情
     */
    public static void startFromReadPage(Context context, DataNovelDetail novelInfo) {
        Intent intent = new Intent(context, NovelCatalogActivity.class);
        Bundle bundle = new Bundle();
        // This entry carries no chapter list or author, so bindUpdateInfo finds a null chapter
        // list and hides the update-info row.
        bundle.putBoolean("isFromReadPage", true);
        bundle.putSerializable("dataNovelInfo", novelInfo);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Views and listeners are set up before parseArguments, because the show methods it leads
        // to write into these views.
        setContentView(R.layout.activity_novel_catalog);
        initView();
        setClickListeners();
        getPresenter().parseArguments(getData());

        // Runs after parseArguments and binds nothing if the presenter has no novel detail at that
        // point.
        initFavoriteButton();
    }

    private void initNovelViews() {
        coverImage = findViewById(R.id.iv_novel_coverimg);
        nameText = findViewById(R.id.tv_novel_name);
        watchedText = findViewById(R.id.tv_novel_watched);
        tagLayout = findViewById(R.id.ftl_novel_tags);
        introText = findViewById(R.id.ftv_folder_tv);
        authorLayout = findViewById(R.id.userInfoCombineLayout);
        updateLogMoreLayout = findViewById(R.id.rl_update_log_more_layout);
        updateLogMoreLayout.setOnClickListener(this);
        avgSymbolContainer = findViewById(R.id.fl_avg_novel_symbol_container);
        collectCountText = findViewById(R.id.tv_novel_collection);
        favoriteButton = findViewById(R.id.view_collect);
        // A transparent highlight keeps a tap on the fold link from tinting the intro text.
        introText.setHighlightColor(getResources().getColor(R.color.transparent));

        introText.setOnFolderClickListener(new FolderTextView.OnFolderClickListener() {
            @Override
            public void onClick() {
                showIntroDialog();
            }
        });
        // Stays hidden until bindNovelDetail makes it visible for AVG novels.
        rootView.setVisibility(View.GONE);
    }

    private void initView() {
        backButton = findViewById(R.id.iv_noval_catalog_back);
        titleText = findViewById(R.id.tv_title);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        // Pull-to-refresh is switched off, so the layout only coordinates scrolling.
        coordinatorLayout.setPullRefreshEnable(false);
        rootView = findViewById(R.id.root);
        initNovelViews();
        recyclerView = findViewById(R.id.rv_catalog_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        updateInfoLayout = findViewById(R.id.rl_catalog_update_info);
        updateInfoText = findViewById(R.id.tv_update_info);
        updateStatusText = findViewById(R.id.tv_update_status);
        lookAgainText = findViewById(R.id.tv_look_again);
        orderText = findViewById(R.id.tv_order);
    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        lookAgainText.setOnClickListener(this);
        orderText.setOnClickListener(this);
    }

    /**
     * Flipped on each tap of the order label; it decides which label and icon reverseChapterOrder
     * shows.
     */
    private boolean reverseOrder;

    /**
     * Reverses the list inside the adapter's own chapter data and hands the same object back, so
     * reversing twice restores the first order. When the list is null or empty nothing changes,
     * although onClick has already flipped reverseOrder.
     */
    private void reverseChapterOrder(boolean reverse) {
        if (catalogAdapter != null) {
            DataNovelChapterList dataNovelChapterList = catalogAdapter.getChapterList();
            if (dataNovelChapterList != null) {
                List<ChaptersBean> list = dataNovelChapterList.getChapters();
                if (list != null && list.size() > 0) {
                    // Works in place, for example chapters [1, 2, 3] become [3, 2, 1].
                    Collections.reverse(list);
                    catalogAdapter.setChapterList(dataNovelChapterList);
                    orderText.setText(getString(reverse ? R.string.reverse_sequence : R.string.position_sequence));
                    orderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, reverse ? R.drawable.icon_reverse_order : R.drawable.icon_positive_sequence, 0);
                }
            }
        }
    }

    private void showIntroDialog() {
        // Does nothing once the activity is destroyed or when there is no intro to show.
        if (isDestoryed() || TextUtils.isEmpty(introduce)) {
            return;
        }
        CommonUseDialog commonUseDialog = new CommonUseDialog(NovelCatalogActivity.this);
        commonUseDialog
                .setTitle(getResources().getString(R.string.novel_introduce))
                .hideButtonView()
                .setCloseBtnVisibility(View.VISIBLE)
                .setMessge(introduce)
                .setMessageSize(15)
                .setMessageGravity(Gravity.LEFT)
                .setMsgContentMargin(DensityUtils.dip2px(this, 15), DensityUtils.dip2px(this, 10), DensityUtils.dip2px(this, 15), DensityUtils.dip2px(this, 20))
                .setDialogWidth(DensityUtils.dip2px(this, 295))
                .show();
    }

    private void showLookAgainDialog() {
        // Asks for confirmation first; only the confirm button calls the presenter's deleteNovel.
        if (isActivityDestoryed()) {
            return;
        }
        CommonUseDialog commonUseDialog = new CommonUseDialog(this);
        commonUseDialog.setTitle(getResources().getString(R.string.kindly_reminder)).
                setMessge(getResources().getString(R.string.look_novel_again_tip)).
                setCloseBtnVisibility(View.VISIBLE).
                setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        getPresenter().deleteNovel();
                    }
                });
        commonUseDialog.show();
    }

    /**
     * Shows the total chapter count and the serialization status, and only for non-AVG novels
     * whose detail and chapter list were both passed in the extras. In every other case the row is
     * hidden.
     */
    private void bindUpdateInfo() {
        if (isAvg) {
            updateInfoLayout.setVisibility(View.GONE);
            return;
        }

        Bundle data = getData();
        if (data == null) {
            updateInfoLayout.setVisibility(View.GONE);
            return;
        }
        novelDetail = (DataNovelDetail) data.getSerializable("dataNovelInfo");
        chapterList = (DataNovelChapterList) data.getSerializable("dataNovelChapterList");
        if (novelDetail == null || chapterList == null) {
            updateInfoLayout.setVisibility(View.GONE);
            return;
        }
        updateInfoLayout.setVisibility(View.VISIBLE);
        String updateInfo = String.format(getString(R.string.tv_novel_catalog_update_info), chapterList.getTotal());
        // An isSerialized value of 1 shows the serialized text; any other value shows the finished
        // text.
        String updateStatus = String.format(getString(R.string.tv_novel_catalog_update_status), getString(novelDetail.getIsSerialized() == 1 ? R.string.novel_serial : R.string.tv_novel_info_is_finished));

        updateInfoText.setText(updateInfo);
        updateStatusText.setText(updateStatus);
    }

    /**
     * Binds the author card. Its follow callback keeps the author object's follow flag in step and
     * logs a follow or unfollow event.
     */
    private void bindAuthor(DataLogin info) {
        if (info == null) {
            return;
        }

        authorLayout.setUserInfo(info, new AttentionButton.FollowCallback() {
            @Override
            public void onFollowStatusChanged(boolean followSuccess, boolean isFollow) {
                if (isFollow) {
                    // Stores the outcome on the shared author object, and followSuccess chooses
                    // between the follow_click and unfollow_click events.
                    info.setFollowed(followSuccess);

                    HashMap<String, String> paramMap = new HashMap<>(4);
                    paramMap.put("user", String.valueOf(info.getId()));
                    DataNovelDetail dataNovelDetail = getPresenter().getNovelDetail();
                    if (null != dataNovelDetail) {
                        // The novel id is added under "dynamic" only when the presenter has a
                        // detail.
                        paramMap.put("dynamic", String.valueOf(dataNovelDetail.getNovelId()));
                    }
                    AnalyticsManager.getInstance()
                            .createEventBuilder("relation", followSuccess ? "follow_click" : "unfollow_click")
                            .setParams(paramMap)
                            .setType("1")
                            .setPageId(getCurrentPageId())
                            .commit();
                }
            }

            @Override
            public void onFollowError(boolean showLoem) {

            }

            @Override
            public String getRequestPage() {
                return PAGE_ID;
            }
        });
        authorLayout.setFansVisible(false);

        // Hides the follow button when the author is the signed-in user.
        if (CurrentUserUtils.isCurrentUser(info.getUid())) {
            authorLayout.setAttentionVisible(false);
        } else {
            authorLayout.setAttentionVisible(true);
        }
    }

    private void initFavoriteButton() {
        DataNovelDetail dataNovelDetail = getPresenter().getNovelDetail();
        if (dataNovelDetail != null) {
            // Binds the novel's id and current collected state to the animated button, under the
            // YOU_DU business type.
            favoriteButton.bindFavoriteWithAnimation("novel_favorite_btn.json",
                    dataNovelDetail.getNovelId(),
                    BizType.YOU_DU.getCode(),
                    dataNovelDetail.isCollected(),
                    new FavoriteButton.FavoriteCallback() {
                        @Override
                        public void onFavoriteChanged(boolean favorite, boolean fromClick) {
                            // Ignores callbacks that arrive after the activity is destroyed.
                            if (isDestoryed()) {
                                return;
                            }
                            dataNovelDetail.setCollected(favorite);
                            int countNum = dataNovelDetail.getCollectCount();
                            // The count is adjusted locally rather than fetched again; for example
                            // 12 becomes 13 on favorite, and 1 becomes 0 on unfavorite, which then
                            // hides the text.
                            countNum = favorite ? countNum + 1 : countNum - 1;
                            dataNovelDetail.setCollectCount(countNum);

                            if (countNum > 0) {
                                collectCountText.setVisibility(View.VISIBLE);
                                collectCountText.setText(NumberFormatUtil.formatCount(countNum));
                            } else {
                                collectCountText.setVisibility(View.GONE);
                            }

                            // Posted sticky, so subscribers that register later still receive the
                            // updated detail.
                            EventBusHelper.postSticky(new NovelDetailEvent(dataNovelDetail));
                            trackCollectClick(favorite, dataNovelDetail.getNovelId());
                        }

                        @Override
                        public void onFailed(boolean favorite) {
                        }

                        @Override
                        public String getRequestPage() {
                            return getPageName();
                        }
                    });
        }
    }

    private void trackCollectClick(boolean isCollected, long novelId) {
        HashMap<String, String> pointMap = new HashMap<>(2);
        pointMap.put("novel", String.valueOf(novelId));
        // The event name follows the new state, and the page id comes from getCurrentPageId, so it
        // differs for AVG novels.
        AnalyticsTracker.trackWithParamsNoContext("default", isCollected ? "youdu_collectnovel" : "youdu_cancelcollectnovel", "1", pointMap, getCurrentPageId(), AnalyticsTracker.getSourcePageId2(NovelCatalogActivity.this));
    }


    /**
     * Returns true when there is nothing to bind and false after binding; showNovelDetail ignores
     * the result.
     */
    private boolean bindNovelDetail(DataNovelDetail novelDetail) {
        if (novelDetail == null) {
            return true;
        }

        // The cover is resized to 300 by 417 dp, with one drawable as both placeholder and error
        // image.
        UxinImageLoader.getInstance().displayWithOptions(coverImage, novelDetail.getCoverPicUrl(),
                ImageLoadOptions.create()
                        .setResizeSizeDp(300, 417)
                        .setPlaceholderAndErrorDrawable(R.drawable.fictions_cover_empty)
                        .setFadeDuration(300));

        nameText.setText(novelDetail.getTitle());
        watchedText.setText(NumberFormatUtil.formatCount(novelDetail.getTotalViewCount()));

        int countNum = novelDetail.getCollectCount();
        // A count of zero hides the label; any other value is formatted through NumberFormatUtil.
        if (countNum == 0) {
            collectCountText.setVisibility(View.GONE);
        } else {
            collectCountText.setVisibility(View.VISIBLE);
            collectCountText.setText(NumberFormatUtil.formatCount(countNum));
        }

        // A new tag adapter is created on each bind and then filled with every label of the novel.
        TagListAdapter<DataCategoryLabel> tagListAdapter = new GroupCategoryTagAdapter(getPageName());
        tagLayout.setTagAdapter(tagListAdapter);
        List<DataCategoryLabel> tags = novelDetail.getAllLabelRespList();
        tagListAdapter.setItems(tags);
        introduce = novelDetail.getIntroduce();
        if (!TextUtils.isEmpty(introduce) && introduce.contains("\n")) {
            // The pattern "\\n" is a regex matching a newline, so "a\nb" becomes "a b" and the
            // folded text stays on one line.
            introduce = introduce.replaceAll("\\n", " ");
        }
        introText.setText(TextUtils.isEmpty(introduce) ? getString(R.string.novel_des_empty) : introduce);
        // Novel type 3 marks an AVG novel, which shows the AVG symbol and root view instead of the
        // update info.
        isAvg = novelDetail.getNovelType() == 3;
        if (isAvg) {
            rootView.setVisibility(View.VISIBLE);
            avgSymbolContainer.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
            avgSymbolContainer.setVisibility(View.GONE);
        }

        // Called last because bindUpdateInfo checks the isAvg value set just above.
        bindUpdateInfo();
        return false;
    }

    @Override
    protected NovelCatalogPresenter createPresenter() {
        return new NovelCatalogPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Registers this activity with EventBus so that onEventMainThread receives DynamicEvent.
        return true;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_noval_catalog_back) {
            finish();
        } else if (v.getId() == R.id.rl_update_log_more_layout) {
            getPresenter().openUpdateLog();
        } else if (v.getId() == R.id.tv_novel_collection) {

        } else if (v.getId() == R.id.tv_look_again) {
            showLookAgainDialog();
        } else if (v.getId() == R.id.tv_order) {
            // The flag is flipped first, so the label shows the new order.
            reverseOrder = !reverseOrder;
            reverseChapterOrder(reverseOrder);
        }

    }

    /**
     * Delivered on the main thread because it updates the author view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        if (event == null) {
            return;
        }
        if (getPresenter().getAuthorInfo() != null) {
            DataLogin author = getPresenter().getAuthorInfo();
            // Only an event for this novel's author is applied; the card is rebound with a
            // callback that logs nothing.
            if (author != null && author.getId() == event.getUserId()) {
                author.setFollowed(event.isFollowed());
                authorLayout.setUserInfo(author, new AttentionButton.FollowCallback() {
                    @Override
                    public void onFollowStatusChanged(boolean followSuccess, boolean isFollow) {

                    }

                    @Override
                    public void onFollowError(boolean showLoem) {

                    }

                    @Override
                    public String getRequestPage() {
                        return PAGE_ID;
                    }
                });
            }
        }
    }

    ///////////////////////////delegate//////////////////////////

    @Override
    public void openNovel() {
        DataNovelDetail novelDetail = getPresenter().getNovelDetail();
        if (novelDetail != null) {
            // Opens the reader at the saved reading progress instead of at a chosen chapter.
            NovelReadLauncher.openNovelFromProgress(this, novelDetail.getNovelType(), novelDetail.getNovelId(), PAGE_ID, false);
        }
    }

    @Override
    public void showUpdateLogs(List<ChaptersBean> chapterList) {
        DataNovelDetail dataNovelDetail = getPresenter().getNovelDetail();
        if (dataNovelDetail == null) {
            AppLogger.common(TAG, "updateNovelChapterList novel info is null ");
            return;
        }
        titleText.setText(R.string.novel_details);
        if (updateLogAdapter == null) {
            updateLogAdapter = new UpdateLogAdapter();
            recyclerView.setAdapter(updateLogAdapter);
        }

        // The "more" row is visible only in update-log mode; showCatalog hides it.
        updateLogMoreLayout.setVisibility(View.VISIBLE);
        updateLogAdapter.setItems(chapterList);
    }

    @Override
    public void showCatalog(DataNovelChapterList dataNovelChapterList) {
        DataNovelDetail dataNovelDetail = getPresenter().getNovelDetail();
        if (dataNovelDetail == null) {
            AppLogger.common(TAG, "updateNovelChapterList novel info is null ");
            return;
        }
        titleText.setText(R.string.novel_catalog);
        if (catalogAdapter == null) {
            catalogAdapter = new ChapterCatalogAdapter(this);
            catalogAdapter.setClickListener(this);
            recyclerView.setAdapter(catalogAdapter);
        }
        updateLogMoreLayout.setVisibility(View.GONE);
        catalogAdapter.setChapterList(dataNovelChapterList);
    }

    @Override
    public String getCurrentPageId() {
        // Reads isAvg, so before bindNovelDetail runs this returns "novel_chapter".
        return isAvg ? "avg_detail" : "novel_chapter";
    }

    @Override
    public void showAuthor(DataLogin author) {
        bindAuthor(author);
    }

    @Override
    public void showNovelDetail(DataNovelDetail dataNovelDetail) {
        bindNovelDetail(dataNovelDetail);
    }

    @Override
    public void onChapterClick(int position, ChaptersBean chaptersBean) {
        DataNovelDetail novelDetail = getPresenter().getNovelDetail();
        if (novelDetail != null) {
            // Opens the tapped chapter using its own novel and chapter ids, then closes the
            // catalog.
            NovelReadLauncher.startNovelChapterRead(this, novelDetail.getNovelType(), chaptersBean.getNovelId(), chaptersBean.getChapterId(), false);
            finish();
        }
    }
}
