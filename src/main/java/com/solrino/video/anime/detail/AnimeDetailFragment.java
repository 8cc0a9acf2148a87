/*
 * Hosts the anime detail page. It reads the anime name, id and source from its arguments, builds a
 * header with info and author sections above a load-more list, then asks the presenter to refresh.
 * The presenter reports back through AnimeDetailView to fill the header and list and to stop or
 * disable load-more. Tapping a row opens a single-video feed, and the more menu offers share or
 * delete; a confirmed delete triggers a full reload. Share stores the file name and size that a
 * later EventBus share result with status 4 uses to start a download, and EventBus also delivers
 * author follow changes.
 */
package com.solrino.video.anime.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.utils.CurrentUserUtils;
import com.solrino.basemodule.view.UserInfoCombineLayout;
import com.solrino.collect.dynamic.util.ShareMessageHelper;
import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.sharedbox.video.PlayLetBlackSceneHelper;
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;
import xrecyclerview.XRecyclerView;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.BlackFeedActivityForSingle;
import com.solrino.video.R;
import com.solrino.video.anime.view.AnimeDetailInfoLayout;
import com.solrino.video.util.VideoDownloadHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.ServiceHub;
import net.lanvotro.NetworkUtils2;

public class AnimeDetailFragment extends BaseMVPFragment<AnimeDetailPresenter> implements AnimeDetailView, AnimeDetailAdapter.OnVideoItemListener {

    private static final String TAG = "AnimeDetailFragment";
    private XRecyclerView recyclerView;
    private AnimeDetailAdapter adapter;
    private View rootView;
    public static final String REQUEST_PAGE = "Android_AnimeDetailFragment";
    private LinearLayout emptyView;
    private TitleBar titleBar;
    private UxinSimpleCoordinatorLayout coordinatorLayout;
    /**
     * Starts with only the title and id from arguments and is replaced by the server copy in
     * showAnimeInfo. Later refresh, load-more and follow-event handling read whichever object is
     * current.
     */
    private DataAnimeInfo animeInfo = new DataAnimeInfo();
    private AnimeDetailInfoLayout infoLayout;
    private UserInfoCombineLayout userInfoLayout;
    /**
     * fileSize and downloadFileName are written by shareVideo and read only when a share result
     * with status 4 arrives, so they describe the most recently shared video.
     */
    private int fileSize;
    private String downloadFileName;
    /**
     * Set true only by onLoadMore, so overRefreshAndLoadMore completes the list footer only for
     * loads this fragment started.
     */
    private boolean loadingMore;
    private int from;
    public static final int FROM_SOURCE_ONE = 1;
    public static final int FROM_SOURCE_TWO = 2;
    public static final String KEY_FROM = "from";
    public static final String KEY_ANIME_NAME = "anime_name";
    public static final String KEY_ANIME_ID = "anime_id";

    private void setEmptyViewVisible(boolean isVisible) {
        if (isVisible) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void initData() {
        getPresenter().refreshData(animeInfo.getId());
    }


    /**
     * On tablets the dialog keeps its default placement. Otherwise the window gets the menu
     * animation style, and its layout params get x 0 and y equal to the screen height in pixels.
     */
    private void setDialogAtBottom(Dialog diaog) {
        if (DeviceUtils.isTabletDevice2(diaog.getContext())) {
            return;
        }
        Window window = diaog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = diaog.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // A missing source key falls back to FROM_SOURCE_TWO, which hides the owner more icon.
        // With no bundle at all, from stays 0.
        from = bundle.getInt(KEY_FROM, FROM_SOURCE_TWO);
        String animeName = bundle.getString(KEY_ANIME_NAME);
        // getLong returns 0 when the id key is absent, and that 0 becomes the id used for every
        // request.
        long animeId = bundle.getLong(KEY_ANIME_ID);
        animeInfo.setTitle(animeName);
        animeInfo.setId(animeId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initViews() {
        coordinatorLayout = rootView.findViewById(R.id.animeDetailCoordinatorLayout);
        coordinatorLayout.setPullRefreshEnable(false);

        initHeadLayout();
        initRecyclerView();
        initEmptyView();
    }


    private void initEmptyView() {
        emptyView = rootView.findViewById(R.id.empty_view);
    }

    private void initHeadLayout() {
        View headLayout = rootView.findViewById(R.id.headLayout);
        infoLayout = headLayout.findViewById(R.id.animeDetailInfoHead);
        userInfoLayout = headLayout.findViewById(R.id.author_info_layout);
    }

    private void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.xrv_anime_video_list);
        recyclerView.setPullRefreshEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AnimeDetailAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        // Must run after readArguments, because the adapter copies the source value only once
        // here.
        adapter.setFrom(from);
        recyclerView.setPullRefreshEnabled(false);
        // Pull-to-refresh is disabled, so onRefresh is never used. onLoadMore is routed to the
        // fragment's own onLoadMore so the loadingMore flag is set before the request.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                AnimeDetailFragment.this.onLoadMore();
            }
        });
    }

    /**
     * Shows the argument title immediately. showAnimeInfo later overwrites it with the server
     * title, even if that title is empty.
     */
    private void initTitleBar() {
        titleBar = rootView.findViewById(R.id.tb_base_list_title_bar);
        String animeName = animeInfo.getTitle();
        if (!TextUtils.isEmpty(animeName)) {
            titleBar.setTiteTextView(animeName);
        }
    }


    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.video_fragment_anime_detail, container, false);
        // Arguments are read before views are built, since the title bar and adapter read them.
        // The data request comes last because presenter callbacks touch the title bar, header and
        // adapter.
        readArguments();
        initPageViews();
        initData();
        return rootView;
    }

    private void initPageViews() {
        initTitleBar();
        initViews();
    }

    @Nullable
    @Override
    protected AnimeDetailPresenter createPresenter() {
        return new AnimeDetailPresenter();
    }

    @Nullable
    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Reacts only when the event's user id equals the anime author's id. It updates the cached
     * follow flag and rebinds the author layout with callbacks that do nothing except report the
     * page name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        if (event == null) {
            return;
        }
        if (animeInfo == null) {
            return;
        }

        DataLogin dataLogin = animeInfo.getUserResp();
        if (dataLogin == null) {
            return;
        }
        if (dataLogin.getId() == event.getUserId()) {
            dataLogin.setFollowed(event.isFollowed());
            userInfoLayout.setUserInfo(dataLogin, new AttentionButton.FollowCallback() {
                @Override
                public void onFollowError(boolean isFollow) {

                }

                @Override
                public void onFollowStatusChanged(boolean result, boolean isFollow) {

                }

                @Override
                public String getRequestPage() {
                    return AnimeDetailFragment.REQUEST_PAGE;
                }
            });
        }
    }

    @Override
    public String getPageName() {
        return AnimeDetailFragment.class.getSimpleName();
    }

    /**
     * Called by the presenter when a list request fails or returns no data, stopping further
     * load-more triggers.
     */
    @Override
    public void disableLoadMore() {
        recyclerView.setLoadingMoreEnabledForBugfix(false);
    }

    @Override
    public void onVideoItemClick(TimelineItemResp videoItem, int position) {
        // Resets the shared transition controller and info to null and 0 before the feed screen
        // opens.
        TransitionManager.getInstance().setVideoController(null);
        TransitionManager.getInstance().setTransitionInfo(null, 0);
        // The scene uses page 1 and scene 25. It is registered for the tapped item and then
        // passed, along with -99, to the single-video feed launch.
        DataLocalBlackScene blackScene = DataLocalBlackScene.Builder.with()
                .setPageNo(1)
                .setScene(25)
                .build();
        PlayLetBlackSceneHelper.addPlayLetVideoBlackScene(videoItem, blackScene);
        BlackFeedActivityForSingle.launchWithVideo(getContext(), videoItem, -99, blackScene);
    }


    @Override
    public void showVideoList(List<TimelineItemResp> videoList) {
        // A null or empty list only shows the empty view; rows already in the adapter stay.
        if (videoList == null || videoList.isEmpty()) {
            setEmptyViewVisible(true);
        } else {
            TimelineItemResp firstVideo = videoList.get(0);
            long authorId = firstVideo.getVideoResp().getUserResp().getUid();
            long myId = ServiceHub.getInstance().getAccountService().getAccountId();
            // Ownership is decided from the first item alone. For example, if the account id is 42
            // and the first item's author uid is 42, every row is treated as owned.
            boolean isOwner = myId == authorId ? true : false;
            adapter.setOwner(isOwner);
            adapter.setItems(videoList);
            setEmptyViewVisible(false);
        }
    }


    /**
     * Ends the footer's loading state only if this fragment started a load-more, then clears the
     * flag. Completion after an initial refresh changes nothing.
     */
    @Override
    public void overRefreshAndLoadMore() {
        if (loadingMore) {
            recyclerView.loadMoreComplete();
            loadingMore = false;
        }
    }

    @Override
    public void showAnimeInfo(DataAnimeInfo animeInfo) {
        if (animeInfo == null) {
            return;
        }
        // Replacing the field means later requests use the id returned by the server.
        this.animeInfo = animeInfo;
        String animeName = animeInfo.getTitle();
        titleBar.setTiteTextView(animeName);

        //影视剧情介绍
        infoLayout.setAnimeInfo(animeInfo);

        //关注信息
        DataLogin userResp = animeInfo.getUserResp();
        if (userResp == null) {
            return;
        }
        //头像-作者
        userInfoLayout.setUserInfo(userResp, new AttentionButton.FollowCallback() {
            @Override
            public void onFollowError(boolean isFollow) {

            }

            @Override
            public void onFollowStatusChanged(boolean result, boolean isFollow) {
                // The cached follow flag changes only when the follow request reports success.
                if (result) {
                    userResp.setFollowed(isFollow);
                }
            }

            @Override
            public String getRequestPage() {
                return REQUEST_PAGE;
            }
        });
        // Fans are always hidden. The follow button is hidden once the author is followed, and its
        // visibility is left unchanged when the author is the current user.
        userInfoLayout.setFansVisible(false);
        if (CurrentUserUtils.isCurrentUser(userResp.getUid())) {
        } else {
            userInfoLayout.setAttentionVisible(!userResp.isFollowed());
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onRefresh() {

    }

    /**
     * The flag must be set before the request so the completion callback knows to end the footer's
     * loading state.
     */
    @Override
    public void onLoadMore() {
        loadingMore = true;
        getPresenter().loadMore(animeInfo.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ResultStatus resultStatus) {
        // Status 200 shows the helper's result text, 100 a failure toast and 101 a cancel toast.
        // Status 4 starts a download whose request id is taken from the result's error code. Other
        // statuses are ignored.
        switch (resultStatus.getStatus()) {
            case 200:
                showToastOnce(ShareMessageHelper.getShareResultText(resultStatus));
                break;
            case 100:
                showToastOnce(R.string.share_fail);
                break;
            case 101:
                showToastOnce(R.string.share_cancel);
                break;
            // Uses the file name and size saved by the last successful call past the network check
            // in shareVideo; they stay at null and 0 if none ran.
            case 4:
                int requestId = resultStatus.getErrorCode();
                VideoDownloadHelper videoDownloadHelper = new VideoDownloadHelper(getContext());
                videoDownloadHelper.startVideoDownload(getUI().hashCode()
                        , requestId
                        , downloadFileName
                        , fileSize);
                break;
        }
    }

    /**
     * 视频的更多点击事件
     */
    @Override
    public void onVideoMoreClick(DataHomeVideoContent content, int position) {
        showVideoActionMenu(content);
    }

    /**
     * 视频弹窗的操作点击事件
     */
    private void showVideoActionMenu(DataHomeVideoContent content) {
        // The option order in the array matches the switch below: view id 0 shares and view id 1
        // opens the delete confirmation.
        CommonDialog shareDialog = new CommonDialog(getContext());
        shareDialog.addOptions(new String[]{
                        getContext().getString(R.string.video_share_video_text)
                        , getContext().getString(R.string.video_delete_video_text)}
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case 0:
                                //分享
                                shareVideo(content);
                                break;
                            case 1:
                                //删除
                                showDeleteConfirmDialog(content);
                                break;
                            default:
                                break;
                        }
                        // The menu closes after any option, including ids the switch does not
                        // handle.
                        shareDialog.dismiss();
                    }
                });
        shareDialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
            }
        });
        setDialogAtBottom(shareDialog);
        shareDialog.showDialog(true);
    }

    /**
     * Deletion is requested only from the confirm button. Once the presenter sees success, it
     * calls reloadAnimeInfo.
     */
    private void showDeleteConfirmDialog(DataHomeVideoContent content) {
        new CommonUseDialog(getContext())
                .hideTitleView()
                .setMessge(getString(R.string.video_anime_delete_video_dialog_content))
                .setCancelBtnText(getString(R.string.video_anime_delete_video_dialog_btn_cancel))
                .setConfirmBtnText(getString(R.string.video_anime_delete_video_dialog_btn_confirm))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        getPresenter().deleteVideo(content.getId());
                    }
                }).show();
    }

    /**
     * Runs a full refresh, resetting to page 1 and requesting both the header info and the first
     * page of videos.
     */
    @Override
    public void reloadAnimeInfo() {
        getPresenter().refreshData(animeInfo.getId());
    }

    public void shareVideo(DataHomeVideoContent videoContent) {
        // When offline, a toast is shown and nothing is requested or stored.
        boolean isNetConnect = NetworkUtils2.isNetworkConnected(getContext());
        if (!isNetConnect) {
            showToast(R.string.video_no_connect_network);
            return;
        }
        getPresenter().shareVideo(videoContent);
        // Stored after the request starts, ready for a later status-4 share result to start the
        // download.
        downloadFileName = videoContent.getDownLoadFileName();
        fileSize = videoContent.getSize();
    }
}
