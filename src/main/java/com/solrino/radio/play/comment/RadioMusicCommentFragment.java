/*
 * Shows the comments of a radio item in a bottom-sheet dialog and relays user actions to a
 * RadioMusicCommentPresenter, which calls back through the view interface to fill a
 * CommonCommentAdapter. Setup runs in a fixed order: updateData supplies the arguments,
 * onCreateViewExecute restores them into the presenter, builds views and listeners, and starts a
 * refresh. A MainTalkView, created lazily, is installed as the adapter's header and holds its own
 * comment set. containsComment checks that set so that likes, deletions and replies go either to
 * the header or to the main list. Analytics events are reported when the page shows, when the send
 * button is tapped, and when a send succeeds.
 */
package com.solrino.radio.play.comment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.utils.CommentSendToast;
import com.solrino.collect.comment.common.adapter.CommonCommentAdapter;
import com.solrino.collect.comment.common.presenter.CommentListPresenter;
import com.solrino.collect.comment.utils.CommentStyle;
import com.solrino.collect.comment.utils.CommentTextUtils;
import com.solrino.collect.comment.view.CommentSortView;
import com.solrino.collect.comment.view.MainTalkView;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.comment.DataComment;
import com.solrino.data.common.BizType;
import com.solrino.data.publish.ImgInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.sharedbox.dynamic.InputCommentDialog;
import com.solrino.sharedbox.radio.CommentFragment;
import com.solrino.sharedbox.radio.DramaDetailProvider;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.dialog.BaseMVPBottomSheetDialog;
import com.solrino.unitydata.TimelineItemResp;

import radio.RadioPlayReporter;
import kotlin.jvm.functions.Function0;
import interceptor.ClickInterceptor;
import uxa.UxaPageProvider;
import account.ServiceHub;
import app.log.AppLogger;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import me.nereo.multi_image_selector.image.Image;

/**
 * 广播剧弹窗评论 card
 */
public class RadioMusicCommentFragment extends BaseMVPBottomSheetDialog<RadioMusicCommentPresenter>
        implements RadioMusicCommentView, OnLoadMoreListener, CommentSortView.OnSortChangeListener,
        SwipeRefreshListener, CommentFragment {
    /**
     * Log tag, used when showCommentDialog is called on a fragment that is not yet added.
     */
    public static final String TAG = "RadioMusicCommentFragment";

    /**
     * int 类型
     */
    public static final String COMMENT_PAGE_SCENE = "comment_page_scene";

    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private TextView commentCountView;
    private CommentSortView sortView;
    private ImageView sendCommentButton;

    private CommonCommentAdapter commentAdapter;
    private MainTalkView mainTalkView;

    private int chargeType;
    private int radioStatus;

    private DramaDetailProvider commentEventListener;

    /**
     * Cleared on the first setUserVisibleHint(true), which then re-binds the cached commentList
     * once.
     */
    private boolean firstShowPending = true;
    private InputCommentDialog commentDialog;

    /**
     * Last list passed to updateCommentList; it is kept even when the view is not ready, so a
     * later first-visible call can bind it. createMainTalkViewWithTitle reads it to decide whether
     * the header title shows.
     */
    private List<DataComment> commentList;
    /**
     * Both heights are computed once in onCreateViewExecute and are equal; they stay 0 until then.
     */
    private int peekHeight3;
    private int maxHeight3;
    /**
     * Bundle key for the parent id written by updateData; the overloads without it pass -1.
     */
    public static final String RADIO_PARENT_ID = "radio_parent_id";

    // 广播剧的 ROOT SUBID
    public static final String RADIO_ROOT_SUB_ID = "radio_root_sub_id";

    /**
     * One shared function object, so every MainTalkView created here opens the same activity on
     * its more click.
     */
    private final Function0<Unit> moreClickAction = this::openMainTalkActivity;

    /**
     * Set once bindMainContent receives a non-empty list and never cleared here; it keeps
     * setEmptyState from showing the sort view again while the header content is up.
     */
    private boolean mainContentShown;

    @Override
    protected RadioMusicCommentPresenter createPresenter() {
        return new RadioMusicCommentPresenter();
    }

    public static RadioMusicCommentFragment newInstance() {
        return new RadioMusicCommentFragment();
    }

    /**
     * INVISIBLE rather than GONE for the sort view keeps its layout space, so rows do not shift
     * when the list empties and refills.
     */
    private void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            // 列表为空时隐藏计数与排序
            commentCountView.setVisibility(View.GONE);
            sortView.setVisibility(View.INVISIBLE);
        } else {
            commentCountView.setVisibility(View.VISIBLE);
            if (!mainContentShown) {
                sortView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshComments() {
        getPresenter().refresh();
    }

    /**
     * Keyboard height is the root view height minus the bottom of the visible window frame.
     * Example: root 2400 px and visible bottom 1600 px give 800; with no inset the two are equal
     * and the result is 0. Needs an attached activity.
     */
    private int getKeyboardHeight() {
        View rootView = getActivity().getWindow().getDecorView().getRootView();
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        return rootView.getHeight() - r.bottom;
    }

    /**
     * Fills the header with the presenter's main content. The header view is created if needed,
     * installed and reported on every call, even for an empty list. Only a non-empty list switches
     * the adapter's header on and hides the sort view.
     */
    private void bindMainContent(boolean isFromReport, List<DataComment> commentList) {
        if (isDetached()) return;
        if (mainTalkView == null) {
            createMainTalkView();
        }
        if (commentList != null && commentList.size() > 0) {
            mainContentShown = true;
            sortView.setVisibility(View.INVISIBLE);
            commentAdapter.setHeaderShown(true);
            // Position 0 is the header row, so refreshing it makes the newly shown header draw.
            commentAdapter.notifyItemChanged(0);
        }

        if (mainTalkView != null) {
            mainTalkView.setMainData(commentList, isFromReport);
        }
        commentAdapter.setHeaderView(mainTalkView);
        reportCreatorsSaidShow();
    }

    /**
     * Builds the header without a title and wires it to the presenter's root ids and listeners. If
     * the activity is gone it returns early and mainTalkView stays null, which callers check for.
     */
    private void createMainTalkView() {
        if (getActivity() == null) return;
        mainTalkView = new MainTalkView(getActivity());
        mainTalkView.setMoreClick(moreClickAction);
        mainTalkView.setTalkInfo(
                getPresenter().getRootId(), getPresenter().getRootSubId(), getPresenter().getRootType(), getPresenter().getAuthorUid());

        mainTalkView.setCommentListener(getPresenter());
        mainTalkView.setMainContentListener(getPresenter());

        if (mainTalkView.getCommentAdapter() == null) return;
        mainTalkView.getCommentAdapter()
                .setOnItemClickListener(
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                DataComment comment =
                                        mainTalkView.getCommentAdapter().getComment(position);
                                // Ids of 0 or below are skipped, which includes the -1 placeholder
                                // row added in updateCommentList.
                                if (comment != null && comment.getCommentId() > 0) {
                                    getPresenter().showMoreDialog(comment, position);
                                }
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {}
                        });
    }

    /**
     * The response itself is not read here; the call only makes sure the header exists and is
     * installed.
     */
    private void bindRecommendDynamic(TimelineItemResp itemResp) {
        if (isDetached()) return;
        if (mainTalkView == null) {
            createMainTalkView();
        }
        commentAdapter.setHeaderView(mainTalkView);
    }

    /**
     * Reports the page-show event with radio id, biz type and, when logged in, member type.
     * Nothing is reported if the presenter is gone.
     */
    private void reportPageShow() {
        if (getPresenter() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(4);
        map.put("radioId", String.valueOf(getPresenter().getRootId()));
        map.put("biz_type", String.valueOf(getPresenter().getRootType()));
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            map.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        // VOICE roots report music_detail_comment_show; every other root type reports
        // playlist_detail_comment_show.
        String obtainEventKey = (getPresenter().getRootType() == BizType.VOICE.getCode()) ? "music_detail_comment_show" : "playlist_detail_comment_show";

        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", obtainEventKey)
                .setParams(map)
                .setType("7")
                .report();
    }

    /**
     * Title variant of the header used in radio comment mode. The title is hidden while the cached
     * list is null or empty. Unlike createMainTalkView, it sets only the more-click action.
     */
    private void createMainTalkViewWithTitle() {
        if (getActivity() == null) return;
        mainTalkView = new MainTalkView(getActivity(), true);
        mainTalkView.setMoreClick(moreClickAction);
        if (commentList == null || commentList.size() == 0) {
            mainTalkView.getTvTitle().setVisibility(View.GONE);
        } else {
            mainTalkView.getTvTitle().setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        sortView.setOnSortChangeListener(this);
        // Pull-to-refresh follows isRadioCommentEnabled. Load-more starts off and is turned on
        // later by the presenter through setLoadMoreEnable.
        swipeLayout.setRefreshEnabled(getPresenter().isRadioCommentEnabled());
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        // Throttled so quick repeated taps open the dialog only once. It opens the input for a
        // top-level comment (null target) and then reports comment_click with page id, ids, charge
        // type and radio status.
        sendCommentButton.setOnClickListener(
                new ThrottleClickListener() {
                    @Override
                    public void onThrottleClick(View view) {
                        showCommentDialog(null, 0, false);
                        HashMap<String, String> map = new HashMap<>(8);
                        map.put("radioId", String.valueOf(getPresenter().getRootId()));
                        map.put("biz_type", String.valueOf(getPresenter().getRootType()));
                        map.put("setId", String.valueOf(getPresenter().getRootSubId()));
                        map.put("radiosetId", String.valueOf(getPresenter().getRootSubId()));
                        map.put("radio_charge_type", String.valueOf(chargeType));
                        map.put("radiostatus", String.valueOf(radioStatus));
                        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
                        if (dataLogin != null) {
                            map.put("member_type", String.valueOf(dataLogin.getMemberType()));
                        }

                        // Uid and member type also go into the pm object, separate from the param
                        // map; both are left out when logged out.
                        HashMap<String, Object> exts = new HashMap<>(4);
                        if (dataLogin != null) {
                            exts.put("uid", String.valueOf(dataLogin.getUid()));
                            exts.put("member_type", String.valueOf(dataLogin.getMemberType()));
                        }
                        Analytics.getInstance()
                                .createEventBuilderForPage(
                                        getContext(), "consume", "comment_click")
                                .setPageId(getCurrentPageId())
                                .setParams(map)
                                .setPmObject(exts)
                                .setType("1")
                                .report();
                    }
                });

        // Tapping a row of the main list opens the presenter's more dialog for that comment.
        commentAdapter.setOnItemClickListener(
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        DataComment comment = commentAdapter.getComment(position);
                        if (comment != null && comment.getCommentId() > 0) {
                            getPresenter().showMoreDialog(comment, position);
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {}
                });
    }

    /**
     * True only when commentId is found in the header's own adapter data. The check is a linear
     * scan. An id of 0, a missing header, a missing adapter or a missing list all give false, so
     * the caller then falls back to the main list.
     */
    private boolean containsComment(long commentId) {
        if (commentId == 0) {
            return false;
        }

        if (mainTalkView == null) {
            return false;
        }

        BaseRecyclerAdapter<DataComment> commentAdapter = mainTalkView.getCommentAdapter();
        if (commentAdapter == null) {
            return false;
        }

        List<DataComment> commentList = commentAdapter.getDataList();
        if (commentList == null) {
            return false;
        }

        for (DataComment item : commentList) {
            if (item.getCommentId() == commentId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Opens MainTalkActivity with the presenter's root id, parent id, root type and author uid. It
     * does nothing when the presenter or context is gone.
     */
    private Unit openMainTalkActivity() {
        CommentListPresenter presenter = getPresenter();
        Context context = getContext();
        if (presenter == null || context == null) {
            return null;
        }
        MainTalkActivity.Companion.startActivity(context, presenter.getRootId(), presenter.getParentId(), presenter.getRootType(),
                presenter.getAuthorUid());
        return null;
    }

    /**
     * Reports that the creators-said header was shown, keyed only by radio id.
     */
    private void reportCreatorsSaidShow() {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("radioId", String.valueOf(getPresenter().getRootId()));
        Analytics.getInstance()
                .createEventBuilderForPage(
                        getContext(), "consume", "radio_play_comment_creatorssaid_show")
                .setParams(map)
                .setType("3")
                .report();
    }

    /**
     * Reports comment_send_success. comment_type is pic when the comment has a non-empty picture
     * list and text otherwise. Comment fields are added only for a non-null comment, and member
     * and noble fields only when logged in.
     */
    private void reportCommentSendSuccess(DataComment dataComment) {
        HashMap<String, String> map = new HashMap<>(10);
        map.put("radioId", String.valueOf(getPresenter().getRootId()));
        map.put("setId", String.valueOf(getPresenter().getRootSubId()));
        map.put("radiosetId", String.valueOf(getPresenter().getRootSubId()));
        map.put("radio_charge_type", String.valueOf(chargeType));
        map.put("biz_type",String.valueOf(getPresenter().getRootType()));
        if (dataComment != null) {
            map.put("comment_id", String.valueOf(dataComment.getCommentId()));
            List<ImgInfo> picList = dataComment.getPicList();
            map.put(
                    "comment_type",
                    picList == null || picList.isEmpty() ? "text" : "pic");
        }
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            map.put("member_type", String.valueOf(dataLogin.getMemberType()));
            map.put("noble_id", String.valueOf(dataLogin.getNobleId()));
        }

        HashMap<String, Object> exts = new HashMap<>(4);
        if (dataLogin != null) {
            exts.put("uid", String.valueOf(dataLogin.getUid()));
            exts.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "comment_send_success")
                .setPageId(getCurrentPageId())
                .setParams(map)
                .setPmObject(exts)
                .setType("1")
                .report();
    }

    /**
     * Writes the formatted count into the radio_music_count template and applies the empty state.
     * A count of 0 also resets the adapter's comments with true. Nothing happens without a
     * context.
     */
    private void updateCountText(int size) {
        if (getContext() == null) {
            return;
        }
        commentCountView.setText(
                String.format(getString(R.string.radio_music_count), NumberFormatUtil.format(size)));
        setEmptyState(size == 0);

        if (size == 0) {
            CommonCommentAdapter commentAdapter = this.commentAdapter;
            if (commentAdapter != null) {
                commentAdapter.resetComments(true);
            }
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(swipeLayout)
                .i(R.layout.skeleton_layout_comment_list_layout_two)
                .d();
    }

    /**
     * Binds views and configures the adapter with the liked color, icons and sort skin. The header
     * starts hidden until bindMainContent turns it on. In radio comment mode the send button is
     * hidden and the empty view and no-more footer are enabled.
     */
    private void initView(View contentView) {
        sortView = contentView.findViewById(R.id.comment_sort_view);
        commentCountView = contentView.findViewById(R.id.tv_count);
        swipeLayout = contentView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = contentView.findViewById(R.id.swipe_target);
        sendCommentButton = contentView.findViewById(R.id.iv_send_comment);

        commentAdapter =
                new CommonCommentAdapter(getContext(), getPresenter());
        commentAdapter.setSkinConfig(new CommentStyle()
                .setLikedColor(R.color.color_915AF6)
                .setUnlikedIcon(R.drawable.radio_icon_praise_small_details_n)
                .setLikedIcon(R.drawable.radio_icon_praise_small_comment_details_s)
                .setSortBgRes(R.drawable.bg_skin_f5f5f5_corner4)
                .setSortSelectBgRes(R.drawable.bg_skin_white_corner3)
                .setSortColorCurrent(R.color.color_text)
                .setSortColorNormal(R.color.color_text_2nd)
        );

        sortView.setTvSelectBgRes(R.drawable.bg_skin_white_corner3);
        sortView.setTvColorCurrent(R.color.color_text);
        sortView.setTvColorNormal(R.color.color_text_2nd);
        sortView.setBgRes(R.drawable.bg_skin_f5f5f5_corner4);
        commentAdapter.setLowRamPhone(DeviceUtils.isMemoryLow());
        commentAdapter.setHeaderShown(false);

        commentAdapter.setCommentNumShown(false);
        commentAdapter.setEmptyEnabled(getPresenter().isRadioCommentEnabled());
        commentAdapter.setNoMoreFooter(getPresenter().isRadioCommentEnabled());
        commentAdapter.setOnSortChangeListener(this);
        commentAdapter.setFooterShown(true);
        // No item animator, so the many notifyItemChanged and replace calls update rows without
        // change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(commentAdapter);
        if (getPresenter().isRadioCommentEnabled()) {
            sendCommentButton.setVisibility(View.GONE);
        }
        // The 61 dp top margin is applied only when the parent uses ConstraintLayout params,
        // leaving room above the list.
        if (swipeLayout.getLayoutParams()
                instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams param =
                    (ConstraintLayout.LayoutParams) swipeLayout.getLayoutParams();
            param.topMargin =
                    DensityUtils.dpToPx(getContext(), 61.0f);
        }
    }

    /**
     * Max height is screen height minus status bar, minus 59 dp, minus any keyboard height present
     * at that moment. Example: 2400 − 80 − 177 (59 dp at density 3) − 0 = 2143 px, and the peek
     * height is the same.
     */
    @Override
    protected View onCreateViewExecute(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        maxHeight3 = DensityUtils.getScreenHeight(getContext())
                - DensityUtils.getStatusBarHeight(getContext())
                - DisplayUtils.dpToPxInt(59)
                - getKeyboardHeight();
        peekHeight3 = maxHeight3;
        View view = inflater.inflate(R.layout.radio_layout_music_comment_fragment, container, false);
        // Arguments must be restored before initView, because initView already reads
        // isRadioCommentEnabled from the presenter.
        getPresenter().restoreArguments(getArguments());
        initView(view);
        // Listeners are attached only after initView, because they need the views and the adapter
        // it creates.
        bindListeners();
        refreshComments();
        reportPageShow();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pins the base dialog's contentView to the computed max height so the sheet does not take
        // the full screen.
        if (contentView != null) {
            contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getMaxHeight()));
        }
    }

    @Override
    public CommonCommentAdapter getCommentAdapter() {
        return commentAdapter;
    }

    @Override
    public DataRadioDrama getDataRadioDrama() {
        // Returns null until setOnCommentEventListener has supplied a provider.
        return commentEventListener == null ? null : commentEventListener.getDataRadioDrama();
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadComments();
    }

    /**
     * Called by the presenter after a request finishes, so it stops whichever spinner is running.
     */
    @Override
    public void overRefreshAndLoderMore() {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    /**
     * Caches the list before any check, so a call made while detached still leaves data for
     * setUserVisibleHint. On a refresh outside radio comment mode it asks the presenter for main
     * content, which returns through showMainContent. In radio comment mode it installs the titled
     * header instead.
     */
    @Override
    public void updateCommentList(List<DataComment> list) {
        commentList = list;
        if (isDetached() || getContext() == null) return;
        if (commentAdapter == null) return;
        if (getPresenter().isRefreshing()) {
            if (!getPresenter().isRadioCommentEnabled()) {
                getPresenter().loadMainComments();
            } else {
                if (mainTalkView == null) {
                    createMainTalkViewWithTitle();
                }
                commentAdapter.assignHeaderView(mainTalkView);
            }
            commentAdapter.setHasEmptyPlaceholder(true);
            commentAdapter.setAuthorUid(getPresenter().getAuthorUid());
            commentAdapter.setBizType(getPresenter().getRootType());
        }

        // When the mini player is showing or radio comment mode is on, a trailing row with id -1
        // is appended once load-more is off. It is not added again if the last row already has id
        // -1. Example: ids [5, 7] become [5, 7, -1], and a repeat call leaves them unchanged. The
        // caller's list is changed in place.
        if ((MiniPlayerManager.getInstance().isVisible() || getPresenter().isRadioCommentEnabled()) && list != null && list.size() > 0) {
            if (!swipeLayout.isLoadMoreEnabled() && list.get(list.size() - 1).getCommentId() != -1) {
                DataComment lastPlaceholder = new DataComment();
                lastPlaceholder.setCommentId(-1);
                list.add(lastPlaceholder);
                commentAdapter.setHasEmptyPlaceholder(true);
            }
        }

        // The empty state is judged on the cached list, which may already include the placeholder
        // row.
        setEmptyState(commentList == null || commentList.isEmpty());
        // setItems is posted to the RecyclerView's queue, so the adapter changes on a later
        // main-thread pass rather than during the current call.
        recyclerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        commentAdapter.setItems(commentList);
                    }
                });
    }

    /**
     * Removes a deleted comment from the header or the main list. In radio comment mode an emptied
     * main list hides the header title and reinstalls the header. It then pushes the adapter's new
     * count to the label and to the drama listener.
     */
    @Override
    public void deleteCommentSuccess(DataComment comment) {
        if (commentAdapter == null) {
            return;
        }
        if (containsComment(comment.getCommentId())) {
            mainTalkView.addComment(comment, commentAdapter);
        } else {
            // A parent id of 0 looks the comment up as a top-level entry.
            commentAdapter.removeComment(getCommentPosition(comment, 0L));
            List<DataComment> dataList = commentAdapter.getDataList();
            if (getPresenter().isRadioCommentEnabled()) {
                if (dataList == null || dataList.size() == 0) {
                    mainTalkView.getTvTitle().setVisibility(View.GONE);
                    commentAdapter.setHeaderView(mainTalkView);
                }
            }
        }

        updateCountText(commentAdapter.getCommentCount());
        if (commentEventListener != null) {
            commentEventListener.onCommentCountChanged(commentAdapter.getCommentCount());
        }
    }

    /**
     * Inserts a local image comment right away: it is counted as new and added, the dialog is not
     * closed, and no old id is involved.
     */
    @Override
    public void onSendImgCommentInsert(DataComment dataComment, Long parentId) {
        if (commentAdapter == null) {
            return;
        }
        onSendCommentSuccess(dataComment, getCommentPosition(dataComment, parentId), parentId, true, false, true, 0L);
    }

    /**
     * Swaps the pending image comment for the server's copy. The position comes from getItems
     * without the +1 shift, and addCount is false because the count already rose on insert. It
     * returns if either the adapter or the old comment is missing.
     */
    @Override
    public void onSendImgCommentSuccess(
            DataComment oldComment, DataComment newComment, Long parentId) {
        if (commentAdapter == null || oldComment == null) {
            return;
        }
        onSendCommentSuccess(
                newComment,
                CommentTextUtils.indexOfComment(commentAdapter.getItems(), oldComment, parentId),
                parentId,
                false,
                true, false, oldComment.getCommentId());
    }

    /**
     * Takes the failed image comment back out of the header or the main list. In radio comment
     * mode an empty main list then hides the header title.
     */
    @Override
    public void onSendImgCommentFailed(DataComment oldComment, Long parentId) {
        if (commentAdapter == null) {
            return;
        }
        if (containsComment(parentId)) {
            mainTalkView.addReply(oldComment, parentId, commentAdapter);
        } else {
            CommentTextUtils.removeCommentFromList(commentAdapter.getItems(), oldComment, parentId, commentAdapter);
            List<DataComment> dataList = commentAdapter.getDataList();
            if (getPresenter().isRadioCommentEnabled()) {
                if (dataList == null || dataList.isEmpty()) {
                    mainTalkView.getTvTitle().setVisibility(View.GONE);
                    commentAdapter.setHeaderView(mainTalkView);
                }
            }
        }
    }

    /**
     * Shared path for all sends. isTxt closes and resets the input dialog; isNewly inserts rather
     * than replaces; oldId names the comment being replaced; addCount raises the count. A reply
     * whose parent is in the header updates the header, and a reply to any other parent goes to
     * the main adapter as a child. Top-level comments go to the front of the presenter's list and
     * into the adapter.
     */
    public void onSendCommentSuccess(DataComment comment, int position, Long parentId, boolean isTxt, boolean addCount, boolean isNewly, long oldId) {
        if (getContext() == null || getPresenter() == null) {
            return;
        }

        if (commentAdapter == null) {
            return;
        }

        if (commentDialog != null && isTxt) {
            commentDialog.markPendingReset();
            commentDialog.dismissDialog();
        }

        if (parentId != null && parentId > 0) {
            if (containsComment(parentId)) {
                if (isNewly) {
                    mainTalkView.updateCommentAt(comment, position, addCount);
                } else {
                    mainTalkView.refreshCommentAt(comment, position, oldId);
                }
                // A reply shown in the header still raises the main adapter's total, so the label
                // stays in step.
                if (addCount) {
                    commentAdapter.updateCommentCount(commentAdapter.getCommentCount() + 1);
                }
            } else {
                if (isNewly) {
                    commentAdapter.addChildComment(comment, position, addCount);
                } else {
                    commentAdapter.replaceChildComment(comment, position, oldId);
                }
            }
        } else {
            if (isNewly) {
                getPresenter().addComment(0, comment);
                commentAdapter.addComment(comment, addCount);
            } else {
                commentAdapter.replaceComment(comment, position);
            }
        }

        // The count label, listener, toast and success report run only when the send adds to the
        // count. For image sends that is the insert step, not the server confirmation.
        if (addCount) {
            updateCountText(commentAdapter.getCommentCount());
            if (commentEventListener != null) {
                commentEventListener.onCommentCountChanged(commentAdapter.getCommentCount());
            }
            CommentSendToast.showCommentSentToast(comment);
            reportCommentSendSuccess(comment);
        }
    }

    /**
     * A confirmed text comment is closed, counted and inserted in one step with no old id.
     */
    @Override
    public void onSendTxtCommentSuccess(DataComment comment, Long parentId) {
        if (commentAdapter == null) {
            return;
        }
        onSendCommentSuccess(comment, getCommentPosition(comment, parentId), parentId, true, true, true, 0L);
    }

    /**
     * Adds one to the data-list index from CommentTextUtils. Example: data index 3 gives 4. It
     * returns -1 when there is no adapter.
     */
    public int getCommentPosition(DataComment oldComment, Long parentId) {
        if (commentAdapter == null) {
            return -1;
        }
        return CommentTextUtils.indexOfComment(commentAdapter.getDataList(), oldComment, parentId) + 1;
    }

    /**
     * Uses the host activity's page id when it provides one and falls back to radio_play_detail.
     */
    @Override
    public String getCurrentPageId() {
        FragmentActivity activity = getActivity();
        if (activity instanceof UxaPageProvider) {
            return ((UxaPageProvider) activity).getUxaPageId();
        }
        return "radio_play_detail";
    }

    /**
     * Convenience overload that passes 0 as the sub-root id.
     */
    public void updateData(long authorUid, long commentId, int rootType, long rootSubId, long radioParendId, int commentPageScene) {
        updateData(authorUid, commentId, rootType, rootSubId, radioParendId, 0L, commentPageScene);
    }

    @Override
    public void updateData(long authorUid, long commentId, int rootType, long rootSubId, long radioParendId, long radioSubRootId, int commentPageScene) {
        Bundle bundle = CommentListPresenter.createArguments(authorUid, commentId, rootSubId, 1, rootType);
        bundle.putInt("style_type", 4101);
        bundle.putLong(RADIO_PARENT_ID, radioParendId);
        bundle.putLong(RADIO_ROOT_SUB_ID, radioSubRootId);
        bundle.putInt(COMMENT_PAGE_SCENE, commentPageScene);
        if (getPresenter() != null) {
            getPresenter().initWithBundle(bundle);
        } else {
            setArguments(bundle);
        }
    }

    /**
     * Convenience overload that passes -1 as the parent id.
     */
    public void updateData(long authorUid, long commentId, int rootType, long rootSubId, int commentPageScene) {
        updateData(authorUid, commentId, rootType, rootSubId, -1L, commentPageScene);
    }

    /**
     * Both the sort view and the adapter's sort header route here, and a change reloads the list
     * in the new mode.
     */
    @Override
    public void onSortChanged(int sortType) {
        if (getPresenter() == null) {
            return;
        }
        getPresenter().setListModeAndRefresh(sortType);
    }

    /**
     * Pushes a presenter-supplied count to the adapter, the label and the drama listener.
     */
    @Override
    public void updateCommentCount(int count) {
        if (commentAdapter != null) {
            commentAdapter.updateCommentCount(count);
        }
        updateCountText(count);
        if (commentEventListener != null) {
            commentEventListener.onCommentCountChanged(count);
        }
    }

    /**
     * The load-more flag also decides whether updateCommentList appends its trailing placeholder.
     */
    @Override
    public void setLoadMoreEnable(boolean able) {
        swipeLayout.setLoadMoreEnabled(able);
    }

    @Override
    public void setOnCommentEventListener(DramaDetailProvider eventListener) {
        this.commentEventListener = eventListener;
    }

    @Override
    public void setRadioStatus(int status) {
        radioStatus = status;
    }

    /**
     * Read by onActivityCreated and by the host sheet; it is 0 until the view has been created.
     */
    @Override
    public int getMaxHeight() {
        return maxHeight3;
    }

    @Override
    public int getPeekHeight() {
        return peekHeight3;
    }

    @Override
    public int getChargeType() {
        return chargeType;
    }

    @Override
    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    /**
     * Only the first visible transition replays the cached list; later ones do nothing extra.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 首次可见时用已缓存的数据刷新列表
        if (isVisibleToUser && firstShowPending) {
            firstShowPending = false;
            updateCommentList(commentList);
        }
    }

    /**
     * The dialog is built once and reused, but the send listener is replaced on every call, so it
     * captures the current target comment.
     */
    @Override
    public void showCommentDialog(DataComment comment, int position, boolean isReply) {
        if (getContext() == null) {
            return;
        }
        if (commentDialog == null) {
            commentDialog =
                    InputCommentDialog.Companion.newInstance(getPageName(), false, getPresenter().getRootType());
            commentDialog.setCancelableOnTouchOutside(true);
        }
        commentDialog.setSendListener(
                new InputCommentDialog.OnSendListener() {
                    @Override
                    public void onSend(
                            @Nullable CharSequence sequence,
                            @Nullable List<? extends Image> imgList) {

                        if (ClickInterceptor.intercept(getContext(),null)) return;

                        // A null input becomes an empty string; other input is trimmed before
                        // sending.
                        String content = sequence == null ? "" : sequence.toString().trim();

                        // A null target sends a top-level comment with images. Otherwise it sends
                        // a reply whose root is the first-level id when that is above 0, else the
                        // target's own id. Example: replying to comment 42 under first-level 10
                        // gives root 10 and target 42.
                        if (comment == null) {
                            getPresenter().sendImages(content, (List<Image>) imgList);
                        } else {
                            long rootCommentId = comment.getCommentId();

                            if (comment.getFirstLevelCommentId() > 0) {
                                rootCommentId = comment.getFirstLevelCommentId();
                            }

                            getPresenter()
                                    .sendImgCommentInternal(
                                            comment.getRootId(),
                                            comment.getRootType(),
                                            comment.getRootSubId(),
                                            comment.getCommentId(),
                                            66,
                                            content,
                                            (List<Image>) imgList,
                                            rootCommentId,
                                            0,
                                            0L);
                        }
                        // The send tap is reported as text when no images are attached, and as pic
                        // otherwise.
                        reportClickSendComment(imgList == null || imgList.isEmpty());
                    }
                });
        // The listener is set before this check, but an unattached fragment only logs and returns
        // without showing the dialog.
        if (!isAdded()) {
            AppLogger.common(
                    TAG,
                    "showCommentDialog, but the fragment is not added");
            return;
        }

        // A reply shows the replying prefix with @nickname as the hint; otherwise the
        // say_something string is used, or an empty hint without an activity.
        if (comment != null && comment.getUserInfo() != null) {
            String replyCommentTip =
                    getString(R.string.replying)
                            + "@"
                            + comment.getUserInfo().getNickname();
            commentDialog.setInputHint(replyCommentTip);
        } else {
            commentDialog.setInputHint(getActivity() == null ? "" : getActivity().getString(R.string.say_something));
        }

        commentDialog.show(getChildFragmentManager());
    }

    /**
     * A like result goes to the header when the comment is there; otherwise it goes to the main
     * list at the position found for a top-level entry.
     */
    @Override
    public void onClickCommentLikeSuccess(boolean isLiked, DataComment dataComment) {
        if (containsComment(dataComment.getCommentId())) {
            mainTalkView.updateCommentState(isLiked, dataComment);
        } else {
            if(commentAdapter != null){
                commentAdapter.updateLikeState(isLiked, getCommentPosition(dataComment, 0L));
            }
        }
    }

    @Override
    public void showMainContent(boolean isFromReport, @NonNull List<DataComment> list) {
        bindMainContent(isFromReport, list);
    }

    /**
     * Builds the header only when the response holds image-text or video content; a null response
     * is ignored.
     */
    @Override
    public void showRecommendDynamicView(TimelineItemResp timelineItemResp) {
        if (timelineItemResp == null) {
            return;
        }
        if (timelineItemResp.getImgTxtResp() != null || timelineItemResp.getVideoResp() != null) {
            bindRecommendDynamic(timelineItemResp);
        }
    }

    /**
     * The presenter deletes the comment only after the user confirms.
     */
    @Override
    public void showDeleteConfirmDialog(DataComment comment, int position) {
        CommonUseDialog.showCommonDialog(
                getActivity(),
                R.string.comment_kindly_reminder,
                R.string.delete_comment_confirm,
                R.string.dynamic_delete_confirm,
                0,
                new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        getPresenter().deleteComment(comment, position);
                    }
                })
                .show();
    }

    /**
     * Reports click_send_comment with the root ids, charge type, the drama's common fields and the
     * comment type. It does nothing without a presenter or context.
     */
    private void reportClickSendComment(boolean isText) {
        CommentListPresenter presenter = getPresenter();
        if (presenter == null) return;
        Context context = this.getContext();
        if (context == null) return;
        HashMap<String, String> map = new HashMap<>(8);

        map.put("radioId", String.valueOf(presenter.getRootId()));
        map.put("biz_type", String.valueOf(presenter.getRootType()));
        map.put("setId", String.valueOf(getPresenter().getRootSubId()));
        map.put("radiosetId", String.valueOf(getPresenter().getRootSubId()));
        map.put("radio_charge_type", String.valueOf(chargeType));

        RadioPlayReporter.fillCommonParams(map, getDataRadioDrama(), null);
        map.put("function_name", "radio_send_comment");
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null) {
            map.put("member_type", String.valueOf(account.getMemberType()));
        }
        map.put("comment_type", isText ? "text" : "pic");
        HashMap<String, String> extraMap = new HashMap<>(4);
        if (account != null) {
            extraMap.put("uid", String.valueOf(account.getUid()));
            extraMap.put("member_type", String.valueOf(account.getMemberType()));
        }
        Analytics.getInstance()
                .createEventBuilderForPage(context, "consume", "click_send_comment_button")
                .setParams(map)
                .setExtras(extraMap)
                .setType("1")
                .report();
    }

    /**
     * Supplies the radio id and biz type as page data; the map is empty while the presenter is
     * gone.
     */
    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> pageData = new HashMap<>(4);
        if (getPresenter() != null) {
            pageData.put("radioId", String.valueOf(getPresenter().getRootId()));
            pageData.put("biz_type", String.valueOf(getPresenter().getRootType()));
        }
        return pageData;
    }
}
