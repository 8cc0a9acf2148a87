/*
 * Shows a paged comment list for one piece of content, identified by rootId and rootType, and lets
 * the user like the content and like, reply to, copy, report or delete comments through
 * NetworkApi, with results pushed into a CommentAdapter. onCreateViewExecute inflates the layout,
 * initViews builds the adapter and optional skeleton placeholder, bindListeners wires swipe, like
 * and scroll handlers, and readArguments reads the ids and starts the first reloadComments.
 * fetchComments runs one page request at a time, guarded by isRequesting and stamped with
 * requestSeq so a reload discards late responses. Fetched pages accumulate in comments, whose
 * leading entries are copied into cachedComments and published with like and comment counts on
 * contentInfo. Event bus messages about the same root either reload at once or defer a refresh to
 * onResume, and subclasses supply the header view and DynamicModel and may override layout,
 * adapter, tracking and display hooks.
 */
package com.solrino.group.comment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.d_2;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.solrino.analytics.AnalyticsPageHelper;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.base.R;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentList;
import com.solrino.data.comment.DataCommentWrap;
import com.solrino.response.ResponseCommentInfo;
import com.solrino.response.ResponseCommentList;
import com.solrino.response.ResponseLikeInfo;
import com.solrino.data.base.ResponseNoData;
import com.solrino.unitydata.DynamicModel;
import com.solrino.base.event.CommentRefreshEvent;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.base.event.helper.EventBusHelper;
import com.solrino.base.log.Logger;
import com.solrino.base.manage.ConfigManager;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.navigator.CommentRouter;
import com.solrino.base.navigator.LevelRouter;
import com.solrino.base.network.NetworkApi;
import com.solrino.base.network.ApiCallback;
import chat.JumpServiceLocator;
import com.solrino.base.service.AccountManager;
import account.ServiceHub;
import account.UserSession;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.RouterUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.view.SparkButton;
import com.solrino.base.view.SparkEventListener;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.comment.CommentAdapter;
import com.solrino.comment.CommentView;
import com.solrino.comment.view.CommentInputDialog;
import com.solrino.comment.view.CommentSortView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.ActionDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.res.NumberUtils;
import com.solrino.theme.DarkModeConfig;
import com.solrino.utils.LoginUtils;
import com.solrino.visitor.ThrottledClickListener;
import com.solrino.visitor.VisitorChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;


/**
 * Base fragment for a comment list with like, reply, report and delete actions.
 */
public abstract class BaseMVPCommentFragment<P extends BasePresenter>
        extends BaseMVPFragment implements
        View.OnClickListener,
        OnItemClickListener,
        CommentView,
        CommentSortView.OnSortChangeListener,
        SwipeRefreshListener,
        OnLoadMoreListener {

    /**
     * log tag
     */
    public static final String TAG = "BaseMVPCommentFragment";

    /**
     * May be null when a custom layout has no tb_comment view, so every use checks it first.
     */
    protected TitleBar titleBar;
    protected SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The main list, taken from the swipe_target view inside the swipe layout.
     */
    protected RecyclerView recyclerView;
    /**
     * Placeholder list shown under the skeleton screen until the first page response or failure
     * arrives.
     */
    protected RecyclerView skeletonRecyclerView;
    /**
     * Kept as a field so new comments and the comment-icon entry can scroll to the first comment
     * with scrollOffset.
     */
    protected LinearLayoutManager layoutManager;
    protected View emptyView;
    /**
     * Opens the input dialog with no target comment, which posts a top-level comment on the root
     * content.
     */
    protected View newCommentView;
    protected SparkButton likeButton;
    protected TextView likeCountView;
    protected CommentAdapter adapter;
    /**
     * Created lazily by the first showReplyDialog call and reused afterwards; its send listener is
     * replaced on each call.
     */
    protected CommentInputDialog inputDialog;
    protected Bundle extraData;
    /**
     * like and comment state of the content
     */
    protected DynamicEvent contentInfo;

    /**
     * skeleton
     */
    private RecyclerViewSkeletonScreen skeletonScreen;

    /**
     * adapter mode
     */
    protected int adapterMode = 0;

    /**
     * page index, start with 1
     */
    private int pageIndex = 1;

    /**
     * comment page size
     */
    private int pageSize = 20;

    /**
     * Uid of the content author; it lets that user delete any comment in canDelete and is handed
     * to the adapter.
     */
    private long authorUid;

    /**
     * Id of the commented content; used in every request, in tracking and to match incoming
     * refresh events.
     */
    private long rootId;

    private int rootType;

    /**
     * Parent id and type from the arguments; used when a top-level comment is sent and when pages
     * are requested.
     */
    private long parentId;

    private int parentType;

    /**
     * Read from the "type" argument and forwarded to the page requests.
     */
    private int commentType;

    /**
     * Every comment loaded since the last reload, in display order; cleared by reloadComments,
     * prepended to by onCommentSent and trimmed by deletions.
     */
    private List<DataComment> comments = new ArrayList<>();

    /**
     * True while a publish request is pending; a second send is ignored until either callback
     * clears it.
     */
    private boolean isSending = false;

    /**
     * One-shot flag from extraData: when set, the first non-empty first page scrolls to the first
     * comment, then the flag is cleared.
     */
    protected boolean isCommentIconClick;

    /**
     * Local like state of the content; changed only after a like request succeeds or through
     * setLikeState.
     */
    private boolean isLiked = false;

    private int likeCount = 0;

    /**
     * 48 dp converted to pixels, used as the top offset whenever the list scrolls to the first
     * comment.
     */
    protected int scrollOffset;

    /**
     * Marks cachedComments as needing a rebuild from comments on the next cacheTopComments call.
     */
    private boolean cacheDirty = false;

    /**
     * comment cache
     */
    private ArrayList<DataComment> cachedComments = null;

    /**
     * Set when another source reports a change to the same root; onResume then reloads once and
     * clears it.
     */
    private boolean needRefreshOnResume = false;

    /**
     * True while a page request is in flight; blocks further fetches until the matching callback
     * or a reload clears it.
     */
    private boolean isRequesting = false;

    /**
     * Incremented by each reload; callbacks compare their captured value with it to drop responses
     * from older requests.
     */
    private int requestSeq = 0;

    /**
     * Ensures the skeleton screen is hidden only once, by whichever callback arrives first.
     */
    private boolean skeletonHidden = false;

    /**
     * request comment type, 1 uses the default request
     */
    protected int requestType = 1;

    /**
     * Order matters: initViews must run first because bindListeners and readArguments dereference
     * the adapter, swipe layout and like views it creates, and readArguments runs before
     * initContentInfo so rootId and rootType are already set when copied.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater,
                                       ViewGroup container,
                                       Bundle savedInstanceState) {
        View view;
        // A result of 0 selects the default layout; a custom layout must provide the same view ids
        // that initViews looks up.
        if (getLayoutResId() == 0) {
            view = inflater.inflate(R.layout.base_common_comment_layout, container, false);
        } else {
            view = inflater.inflate(getLayoutResId(), container, false);
        }
        initViews(view);
        bindListeners();
        readArguments();
        initContentInfo();
        scrollOffset = DensityUtils.dpToPx(getContext(), 48.0F);
        return view;
    }

    /**
     * init content state
     */
    private void initContentInfo() {
        // contentInfo carries the like and comment state that updateCommentCount fills and that
        // DynamicEvent handlers match by rootId.
        contentInfo = new DynamicEvent();
        // Tagging the event with this instance's hashCode lets onEventMainThread(DynamicEvent)
        // ignore events that carry the same source id.
        contentInfo.setSourceId(hashCode());
        contentInfo.setRootId(rootId);
        contentInfo.setContentType(DynamicEvent.ContentType.ContentTypeCommentAndLike);
        contentInfo.setRootType(rootType);
    }

    /**
     * read arguments
     */
    public void readArguments() {
        // getData is dereferenced here without a null check, unlike getSourcePageId, so the
        // fragment needs its data bundle before the view is created.
        Bundle arguments = getData();
        String title = arguments.getString("title");
        if (titleBar != null) {
            titleBar.setTiteTextView(title);
        }
        // Bundle getters return 0 for missing keys, so absent ids or types are sent as 0 in later
        // requests.
        authorUid = arguments.getLong("authorUid");
        rootId = arguments.getLong("rootId");
        rootType = arguments.getInt("rootType");
        parentId = arguments.getLong("parentId");
        parentType = arguments.getInt("parentType");
        commentType = arguments.getInt("type");
        extraData = arguments.getBundle("extraData");
        if (extraData != null) {
            isCommentIconClick = extraData.getBoolean("isCommentIconClick", false);
        }
        adapter.setAuthorUid(authorUid);
        // The header comes from the subclass and is only installed when one is returned.
        View headerView = getHeaderView();
        if (headerView != null) {
            adapter.setHeaderView(headerView);
        }
        // showLikeView decides whether the bottom like button and count are shown at all.
        if (!showLikeView()) {
            likeButton.setVisibility(View.GONE);
            likeCountView.setVisibility(View.GONE);
        } else {
            likeButton.setVisibility(View.VISIBLE);
            likeCountView.setVisibility(View.VISIBLE);
        }
        // Starts the first page request now that all ids are known.
        reloadComments();
    }

    /**
     * bind listeners
     */
    private void bindListeners() {
        // Both indicators are reset before the fragment is registered as refresh and load-more
        // listener.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        likeCountView.setOnClickListener(this);
        // The throttled listener limits repeated taps; passing a null item, position -1 and floor
        // false makes the dialog send a top-level comment.
        newCommentView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                trackEvent("comment_click");
                showReplyDialog(null, -1, false);
            }
        });
        // The request type comes from isLiked, not from isChecked; shouldInterceptLike lets a
        // subclass return true to block the request and the tracking.
        likeButton.setEventListener(new SparkEventListener() {
            @Override
            public void onCheckedChanged(ImageView img, boolean isChecked) {
                if (shouldInterceptLike(likeButton)) {
                    return;
                }
                sendLike();
                trackEvent("like_click");
            }

            @Override
            public void onAnimationStart(ImageView img, boolean isChecked) {
            }

            @Override
            public void onAnimationEnd(ImageView img, boolean isChecked) {
            }
        });
        // Each scroll delta is handed to the title bar so it can adjust its background alpha.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (titleBar != null) {
                    titleBar.setTitleBarBgAlphaByDy(dy);
                }
            }
        });
    }

    /**
     * Looks up views and builds the adapter, optional empty-view margin and skeleton;
     * bindListeners and readArguments depend on every view found here.
     */
    private void initViews(View view) {
        titleBar = (TitleBar) view.findViewById(R.id.tb_comment);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipe_to_load_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // createAdapter lets a subclass supply its own adapter; only the default one gets this
        // fragment as sort listener.
        adapter = createAdapter();
        if (adapter == null) {
            adapter = new CommentAdapter(getContext(), this, adapterMode);
            adapter.setSortChangeListener(this);
        }
        // The adapter gets the empty-view and default sort settings before being attached,
        // whichever adapter was chosen.
        adapter.setConfig(isEmptyViewHidden(), getDefaultSortType());
        recyclerView.setAdapter(adapter);
        // Returning true makes change animations rebind the same ViewHolder instead of
        // cross-fading a copy, which matters for in-place like updates.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });
        newCommentView = view.findViewById(R.id.tv_new_comment);
        likeButton = (SparkButton) view.findViewById(R.id.iv_like_icon);
        likeCountView = (TextView) view.findViewById(R.id.tv_like_count);
        // When the empty view is hidden, emptyView stays null and all later uses skip it.
        if (!isEmptyViewHidden()) {
            emptyView = view.findViewById(R.id.empty_view);
            // The top margin is only applied when the empty view sits in a RelativeLayout; other
            // parents keep their layout margin.
            if (getEmptyMarginTop() != 0) {
                ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) layoutParams).setMargins(0, getEmptyMarginTop(), 0, 0);
                }
            }
        }
        if (shouldShowSkeleton()) {
            try {
                skeletonRecyclerView = view.findViewById(R.id.fake_skeleton_rev);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without the fake_skeleton_rev view, skeletonScreen stays null and both request
            // callbacks skip hiding it.
            if (skeletonRecyclerView == null) {
                return;
            }
            skeletonRecyclerView.setVisibility(View.VISIBLE);
            skeletonRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Builds the skeleton screen over the placeholder list using the real adapter and the
            // skeleton comment item layout; it stays up until the first page callback hides it.
            skeletonScreen = d_2.a(skeletonRecyclerView)
                    .a(adapter)
                    .a(true)
                    .d(20)
                    .b(false)
                    .b(2000)
                    .a(10)
                    .e(R.layout.base_item_skeleton_comments)
                    .a();
        }
    }

    protected boolean shouldShowSkeleton() {
        // No skeleton in dark mode or when the config disables it; the callbacks check this again
        // before hiding.
        return !DarkModeConfig.DarkModeManager.getInstance().isDarkMode(getActivity())
                && !ConfigManager.isSkeletonDisabled();
    }

    /**
     * 重新加载评论列表
     */
    protected void reloadComments() {
        // Restarts paging from scratch. Bumping requestSeq and clearing isRequesting lets a new
        // request start while an old one is pending: if request 3 is in flight and a reload sets
        // requestSeq to 4, the late response of request 3 fails the seq check and is dropped.
        cacheDirty = true;
        pageIndex = 1;
        comments.clear();
        requestSeq++;
        isRequesting = false;
        loadComments();
    }

    /**
     * load the current page of comments
     */
    protected void loadComments() {
        // Loads the page at the current pageIndex; reloadComments resets the index first,
        // load-more does not.
        fetchComments();
    }

    @Override
    public void onSortChanged(int sortType) {
        // A value of 1 keeps the default request; any other value routes fetchComments to
        // requestCommentsByType.
        requestType = sortType;
        reloadComments();
    }

    private void fetchComments() {
        // Only one page request runs at a time. The flag is cleared in both completed and failure,
        // so a load-more during a request is dropped; a reload supersedes the running request.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        // Captured so the callbacks can tell whether a reload happened after this request started.
        final int seq = requestSeq;
        ApiCallback networkCallback = new ApiCallback<ResponseCommentList>() {
            @Override
            public void onSuccess(ResponseCommentList data) {
                handleComments(data);
            }

            public void handleComments(ResponseCommentList data) {
                if (seq != requestSeq) {
                    return;
                }
                isRequesting = false;
                // The response still counts as finished above, but list and view updates only
                // happen while the fragment is attached.
                if (isFragmentActive()) {
                    finishRefreshing();
                    // isHot is true only when page 1 returned at least one comment, which makes
                    // showComments treat it as fresh data and allows the comment-icon scroll.
                    boolean isHot = false;
                    DataCommentWrap dataCommentWrap = data.getData();
                    if (dataCommentWrap != null) {
                        DataCommentList dataCommentList = dataCommentWrap.getData();
                        if (dataCommentList != null) {
                            List<DataComment> dataList = dataCommentList.getData();
                            // New comments are appended to the accumulated list; the page index is
                            // advanced only below, when the server reports another page.
                            if (dataList.size() > 0) {
                                comments.addAll(dataList);
                                isHot = pageIndex == 1;
                            }
                        }
                        // Runs even for an empty page; because cacheDirty is only set by reloads,
                        // sends and deletes, later pages leave the cache unchanged.
                        cacheTopComments();
                        int commentCount = dataCommentWrap.getCommentCount();
                        updateCommentCount(commentCount);
                        // pageIndex only grows when another page exists and the request succeeded,
                        // so a failed load-more retries the same page next time.
                        if (dataCommentWrap.isHasNextPage()) {
                            pageIndex++;
                            setLoadMoreEnabled(true);
                        } else {
                            setLoadMoreEnabled(false);
                        }
                    }
                    // Passes the whole accumulated list, not just the new page, so the adapter
                    // content matches comments.
                    showComments(comments, isHot);
                }
                // Runs whether or not the fragment is still attached, so the skeleton is hidden on
                // the first response either way.
                if (skeletonScreen != null && shouldShowSkeleton() && !skeletonHidden) {
                    skeletonScreen.hide();
                    skeletonHidden = true;
                    skeletonRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (seq != requestSeq) {
                    return;
                }
                isRequesting = false;
                // On failure the list and page index are unchanged; only the spinners and skeleton
                // are cleared.
                if (isDetached()) {
                    return;
                }
                finishRefreshing();
                if (skeletonScreen != null && shouldShowSkeleton() && !skeletonHidden) {
                    skeletonScreen.hide();
                    skeletonHidden = true;
                    skeletonRecyclerView.setVisibility(View.GONE);
                }
            }
        };
        // Both endpoints take the same ids and paging values and share one callback.
        if (requestType == 1) {
            NetworkApi.getInstance().requestComments(rootId, parentId, commentType, parentType, pageIndex, pageSize,
                    getRequestPage(), networkCallback);
        } else {
            NetworkApi.getInstance().requestCommentsByType(rootId, parentId, commentType,
                    parentType, pageIndex, pageSize, getRequestPage(), networkCallback);
        }
    }

    private boolean isFragmentActive() {
        // Attached and not detached; callbacks use this before touching views or the adapter.
        return !isDetached() && isAdded();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void x_() {
        reloadComments();
        onRefreshStateChanged(false);
    }

    @Override
    public void I_() {
        loadComments();
    }

    @Override
    public void onClick(View v) {
        // Tapping the like count behaves like tapping the like button itself.
        if (v.getId() == R.id.tv_like_count) {
            likeButton.performClick();
        }
    }

    /**
     * Sends type 1 when not yet liked and 2 when already liked; the local state flips only on
     * success, e.g. isLiked false with likeCount 5 becomes true with 6.
     */
    private void sendLike() {
        int type = isLiked ? 2 : 1;
        NetworkApi.getInstance().likeContent(rootId, rootType, rootId, type,
                "Android_" + getPageName(),
                new ApiCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        handleLikeResult(data);
                    }

                    public void handleLikeResult(ResponseNoData data) {
                        if (isFragmentActive()) {
                            if (isLiked) {
                                likeCount--;
                            } else {
                                likeCount++;
                            }
                            isLiked = !isLiked;
                            setLikeState(isLiked, likeCount);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    @Override
    public void onItemLongClick(View convertView, int position) {

    }

    /**
     * Builds a two-slot menu where report and delete entries stay null when canReport or canDelete
     * deny them; the click switch expects each item view's id to equal its slot index.
     */
    @Override
    public void showCommentMenu(DataComment comment, int position) {
        final ActionDialog dialog = new ActionDialog(getContext());
        String[] menus = new String[2];
        if (canReport(comment)) {
            menus[0] = getContext().getString(R.string.report);
        }
        if (canDelete(comment)) {
            menus[1] = getContext().getString(R.string.video_common_delete);
        }
        dialog.setItems(menus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case 0:
                        openCommentAuthor(comment);
                        break;
                    case 1:
                        confirmDeleteComment(comment, position);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // The dialog is anchored at the bottom before it is shown.
        setDialogBottom(dialog);
        dialog.showDialog(true);
    }

    @Override
    public void openUserProfile(DataLogin user) {
        // A null user is ignored.
        if (user != null) {
            JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getContext(), user.getUid());
        }
    }

    @Override
    public void onCommentLike(final DataComment comment, final int position) {
        // A null comment or a position of 0 or below is ignored, so nothing is sent.
        if (comment == null || position <= 0) {
            return;
        }
        trackEvent("comment_like_click");
        // getIsLiked of 1 means already liked, so type 2 is sent; anything else sends type 1.
        final int likeType = comment.getIsLiked() == 1 ? 2 : 1;
        NetworkApi.getInstance().likeComment(rootId,
                7, comment.getCommentId(), likeType,
                "Android_" + getPageName(),
                new ApiCallback<ResponseLikeInfo>() {
                    @Override
                    public void onSuccess(ResponseLikeInfo data) {
                        handleLikeInfo(data);
                    }

                    public void handleLikeInfo(ResponseLikeInfo data) {
                        if (isFragmentActive()) {
                            // likeType 1 means the comment is now liked, so the adapter adds the
                            // like; otherwise it removes it.
                            refreshLikeAdapter(likeType == 1, position);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    /**
     * Notifying a RecyclerView adapter while it computes layout throws IllegalStateException, so
     * the update is posted to run after the current layout pass.
     */
    private void refreshLikeAdapter(final boolean isLike, final int position) {
        if (adapter != null) {
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateLike(isLike, position);
                    }
                });
            } else {
                adapter.updateLike(isLike, position);
            }
        }
    }

    @Override
    public void onReplyComment(DataComment comment, int position) {
        // floor true makes the sent comment a reply inserted under the comment at position.
        showReplyDialog(comment, position, true);
    }

    @Override
    public void onCommentReport(final DataComment comment, int position) {
        // Uses the comment's own root id and type rather than the fragment's.
        AccountManager.getInstance().getReportRouter().reportComment(
                getActivity(), comment.getRootId(), comment.getCommentId(), comment.getRootType());
    }

    @Override
    public void onCommentItemClick(View convertView, int position) {
        // Null comments and ids of 0 or below are ignored, which also skips the footer marker
        // entry with id -1 that showComments appends.
        final DataComment comment = adapter.getItem(position);
        if (comment == null || comment.getCommentId() <= 0) {
            return;
        }
        showCommentActions(comment, position);
    }

    @Override
    public boolean onBackKeyPressed() {
        // An open input dialog absorbs the back key before the fragment's default handling.
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
            return true;
        }
        return super.onBackKeyPressed();
    }

    /**
     * True only when the comment has an author and that author is not the current account, so
     * users cannot report themselves.
     */
    private boolean canReport(DataComment comment) {
        return comment != null && comment.getUserInfo() != null
                && ServiceHub.getInstance().getAccountService().getAccountId()
                != comment.getUserInfo().getUid();
    }

    /**
     * The content author may delete any comment and everyone may delete their own; e.g. authorUid
     * 100 with current account 100 allows deleting a comment by user 200.
     */
    private boolean canDelete(DataComment comment) {
        if (comment != null && comment.getUserInfo() != null) {
            final long uid = ServiceHub.getInstance().getAccountService().getAccountId();
            return authorUid == uid || comment.getUserInfo().getUid() == uid;
        }
        return false;
    }

    /**
     * Opens the author's page with the comment and content ids; comments without user info do
     * nothing.
     */
    public void openCommentAuthor(DataComment comment) {
        DataLogin userInfo = comment.getUserInfo();
        if (userInfo != null) {
            CommentRouter.openAuthorPage(getContext(), userInfo.getUid(),
                    parentId, comment.getCommentId(), rootId);
        }
    }

    /**
     * Stops whichever indicator is active and reports it: onLoadMoreStateChanged(true) after a
     * refresh, false after a load-more.
     */
    private void finishRefreshing() {
        if (swipeToLoadLayout == null) {
            return;
        }
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
            onLoadMoreStateChanged(true);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
            onLoadMoreStateChanged(false);
        }
    }

    private void setLoadMoreEnabled(boolean enabled) {
        swipeToLoadLayout.setLoadMoreEnabled(enabled);
    }

    /**
     * When no further page exists and the list is non-empty, an entry with id -1 is appended to
     * the passed list as a footer marker; from fetchComments that list is the comments field
     * itself, so the marker becomes part of it.
     */
    protected void showComments(List<DataComment> comments, boolean refreshData) {
        if (adapter != null) {
            if (comments != null && comments.size() > 0 && !swipeToLoadLayout.isLoadMoreEnabled()) {
                DataComment dataComment = new DataComment();
                dataComment.setCommentId(-1);
                comments.add(dataComment);
                adapter.setFooterVisible(true);
            }
            // Appends only when the subclass opts in and the data is a fresh first page; otherwise
            // the adapter's list is replaced.
            if (refreshData && shouldAppendComments()) {
                adapter.appendComments(comments);
            } else {
                adapter.setComments(comments);
            }
        }
        // The empty check runs after the marker is added, so a list with real comments is never
        // counted as empty.
        boolean isEmpty = comments == null || comments.size() == 0;
        if (!isEmptyViewHidden() && emptyView != null) {
            if (isEmpty) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        // The scroll is skipped once the fragment is no longer added.
        if (isAdded()) {
            scrollToCommentIfNeeded(isEmpty, refreshData);
        }
    }

    protected void scrollToCommentIfNeeded(boolean isCommentEmpty, boolean refreshData) {
        // Fires at most once: only for fresh non-empty data while the comment-icon flag is still
        // set, which is then cleared.
        if (isCommentIconClick && refreshData && adapter != null && !isCommentEmpty) {
            // 滚动到评论并处理显示位置
            isCommentIconClick = false;
            int firstCommentPosition = adapter.getFirstCommentPosition();
            layoutManager.scrollToPositionWithOffset(firstCommentPosition, scrollOffset);
        }
    }

    /**
     * Copies the current like state, the given count and the cached comments into contentInfo,
     * then calls onCommentDataUpdated; any exception is printed instead of breaking the caller.
     */
    private void updateCommentCount(int count) {
        try {
            if (adapter != null) {
                adapter.setCommentCount(count);
                contentInfo.setLiked(isLiked);
                contentInfo.setLikeCount(likeCount);
                contentInfo.setCommentCount(count);
                contentInfo.setComments(cachedComments);
                onCommentDataUpdated();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the cache only when dirty; a cache size below 1 returns early and leaves it dirty.
     * With 2 comments and a size of 3, both comments are copied.
     */
    private void cacheTopComments() {
        if (cacheDirty) {
            if (getCacheSize() < 1) {
                return;
            }
            // The same list object is reused, so contentInfo keeps pointing at the current cache
            // after each rebuild.
            if (cachedComments == null) {
                cachedComments = new ArrayList<>();
            }
            cachedComments.clear();
            for (int i = 0; i < Math.min(comments.size(), getCacheSize()); i++) {
                cachedComments.add(comments.get(i));
            }
            cacheDirty = false;
        }
    }

    /**
     * Reuses a single input dialog; each call installs a fresh send listener, so the latest target
     * comment and position are the ones used on send.
     */
    private void showReplyDialog(final DataComment item, final int position, final boolean floor) {
        if (inputDialog == null) {
            if (getContext() != null) {
                inputDialog = new CommentInputDialog(getContext(), getRequestPage());
                setDialogBottom(inputDialog);
                inputDialog.setCanceledOnTouchOutside(true);
            }
        }
        inputDialog.setOnSendListener(new CommentInputDialog.OnSendListener() {
            @Override
            public void onSend(CharSequence content) {
                // Sending is abandoned when LoginUtils says login is needed.
                if (LoginUtils.needLogin(getContext(), null)) {
                    return;
                }
                // Without a target, the comment goes to the root with the argument parent id and
                // type; with a target, that comment's id is used both as reply id and as original
                // id.
                if (item == null) {
                    sendComment(1, rootId, rootType, parentId, parentType,
                            content.toString(),
                            0, 0, position, floor);
                } else {
                    sendComment(1,
                            item.getRootId(), item.getRootType(),
                            item.getCommentId(), 66,
                            content.toString(), item.getCommentId(), 0, position, floor);

                }
                // Called right after the request starts, not after it finishes, and also when
                // sendComment returned early.
                onSendFinished();
            }
        });
        // Replies show the response prefix and the target's nickname as hint; top-level comments
        // get an empty hint.
        if (item == null || item.getUserInfo() == null) {
            inputDialog.setHint("");
        } else {
            String hint = getString(R.string.common_response) + "@" + item.getUserInfo().getNickname();
            inputDialog.setHint(hint);
        }
        inputDialog.show();
    }

    protected void onSendFinished() {

    }

    /**
     * Anchors a dialog window to the bottom of the screen with the menu animation style; used for
     * action menus and the input dialog.
     */
    private void setDialogBottom(Dialog targetDialog) {
        Window dialogWindow = targetDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = targetDialog.getContext().getResources().getDisplayMetrics().heightPixels;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Checks run in order: blank text shows a toast, a pending send returns silently, and a
     * logged-in non-visitor below the comment level limit sees the level dialog, e.g. level 2 with
     * limit 3 sends nothing.
     */
    private void sendComment(int type, long rootId, int bizType, long replyId, int replyRootType,
                             String content, long originalId, long parentId, int position, boolean floor) {
        if (TextUtils.isEmpty(content.trim())) {
            showToast(R.string.base_comment_cannot_empty);
            return;
        }
        if (isSending) {
            return;
        }

        UserSession accountService = ServiceHub.getInstance().getAccountService();
        DataLogin loginInfo = accountService.getAccount();
        if (!accountService.isVisitor() && loginInfo != null && loginInfo.getLevel() < accountService.getCommentLevelLimit()) {
            LevelRouter.showLevelLimit(getContext());
            return;
        }

        isSending = true;
        // getCommentFlag lets a subclass add its own flag to the publish request.
        int type1 = getCommentFlag();
        NetworkApi.getInstance().publishComment(type, rootId, bizType,
                replyId, replyRootType, null,
                content, type1, originalId, parentId,
                "Android_" + getPageName(),
                new ApiCallback<ResponseCommentInfo>() {
                    @Override
                    public void onSuccess(ResponseCommentInfo data) {
                        handleCommentSent(data);
                    }

                    public void handleCommentSent(ResponseCommentInfo data) {
                        // Cleared before the other checks so a detached fragment or null data
                        // cannot leave sending blocked.
                        isSending = false;
                        if (isFragmentActive() && data != null) {
                            DataComment comment = data.getData();
                            onCommentSent(comment, position, floor);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        isSending = false;
                    }
                });
    }

    /**
     * Clears and closes the input dialog, inserts the new comment as a reply or at the top of the
     * list, then refreshes cache, counts and shows the success dialog.
     */
    public void onCommentSent(DataComment comment, int position, boolean floor) {
        if (inputDialog != null) {
            inputDialog.clear();
            inputDialog.dismiss();
        }
        if (adapter == null) {
            return;
        }
        if (floor) {
            trackEvent("second_comment_send_success");
            adapter.addReply(comment, position);
        } else {
            trackEvent("comment_send_success");
            // Prepending to comments keeps it in step with the adapter, which also adds the
            // comment at the top.
            comments.add(0, comment);
            adapter.addComment(comment);
            layoutManager.scrollToPositionWithOffset(adapter.getFirstCommentPosition(), scrollOffset);
            // hide empty view
            if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
        }
        // The new comment may now be one of the first entries, so the cache is rebuilt
        // immediately.
        cacheDirty = true;
        cacheTopComments();
        updateCommentCount(adapter.getCommentCount());
        showSuccessDialog(comment, floor);
    }

    /**
     * Decides whether to show the success dialog from the experience gained and the follow state.
     * Replies and followed or own content show it only when experience was gained; unfollowed
     * content by another user always shows it with the author's follow row, e.g. 5 experience
     * there shows both the level row and the follow row.
     */
    private void showSuccessDialog(DataComment comment, boolean floor) {
        if (!isAdded()) {
            Logger.logInfo(TAG, "fragment is not add return");
            return;
        }
        Context context = getContext();
        if (context == null) {
            Logger.logInfo(TAG, "context is null just return");
            return;
        }
        final CommonUseDialog dialog = new CommonUseDialog(context);
        View successView = View.inflate(getContext(), R.layout.layout_comment_success, null);
        View flTopLevel = successView.findViewById(R.id.rl_top_level);
        final TextView tvLevel = (TextView) successView.findViewById(R.id.tv_level);
        View flUserInfo = successView.findViewById(R.id.rl_user_info);
        final AvatarImageView ivAvatar = (AvatarImageView) successView.findViewById(R.id.iv_header);
        TextView tvNick = (TextView) successView.findViewById(R.id.tv_name);
        final AttentionButton viewAttention = (AttentionButton) successView.findViewById(R.id.btn_attention);
        successView.findViewById(R.id.iv_bg);
        View tvAdd = successView.findViewById(R.id.tv_add);
        View tvEx = successView.findViewById(R.id.tv_experience);
        View viewLayer = successView.findViewById(R.id.view_layer);
        int level = 0;
        if (comment != null) {
            level = comment.getIncrExp();
        }
        // For replies the author row is always hidden; with a null comment the level stays 0 and
        // the dialog is still shown.
        if (floor) {
            flUserInfo.setVisibility(View.GONE);
            if (comment != null) {
                if (level <= 0) {
                    return;
                }
                tvLevel.setText(String.valueOf(level));
            }
        } else {
            // The subclass supplies the content model; a null model leaves only the experience row
            // to show.
            final DynamicModel dynamicInfo = getDynamicModel();
            if (dynamicInfo == null) {
                if (level == 0) {
                    return;
                }
                flUserInfo.setVisibility(View.GONE);
                flTopLevel.setVisibility(View.VISIBLE);
                tvLevel.setText(String.valueOf(level));
            } else if (dynamicInfo.getIsFollowed() == 1) {
                if (level == 0) {
                    return;
                }
                flUserInfo.setVisibility(View.GONE);
            } else {
                if (level == 0) {
                    flTopLevel.setVisibility(View.GONE);
                } else {
                    flTopLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText(String.valueOf(level));
                }
                final long uid = ServiceHub.getInstance().getAccountService().getAccountId();
                // The author row is not offered when the current account wrote the content.
                if (dynamicInfo.getUserResp().getUid() == uid) {
                    if (level == 0) {
                        return;
                    }
                    flUserInfo.setVisibility(View.GONE);
                } else {
                    flUserInfo.setVisibility(View.VISIBLE);
                    tvNick.setText(dynamicInfo.getUserResp().getNickname());
                    ivAvatar.setData(dynamicInfo.getUserResp());
                    ivAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the avatar opens the author's page and closes the dialog.
                            RouterUtils.openUserPage(getContext(), NumberUtils.formatNumber(dynamicInfo.getUserResp().getUid()));
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });

                    // A follow change updates the model so the next success dialog skips the
                    // follow row, reports through onLikeStateChanged and closes the dialog.
                    viewAttention.bindFollow(dynamicInfo.getUserResp().getUid(), new AttentionButton.FollowCallback() {
                        @Override
                        public void onFollowStatusChanged(boolean isFollow, boolean isManual) {
                            viewAttention.setFollowed(isFollow);
                            dynamicInfo.setIsFollowed(isFollow ? 1 : 0);
                            onLikeStateChanged(isFollow, isManual);
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public String getRequestPage() {
                            return getPageName();
                        }

                        @Override
                        public void onFollowError(boolean isFollow) {

                        }
                    });
                }
            }
        }
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is the screen width minus 80 dp wide, with a single button and the success
        // view as content.
        dialog.setTitle(getString(R.string.base_comment_success))
                .setTitleMargin(0)
                .setSingleButton()
                .setCustomView(successView)
                .setButtonStyle(1)
                .setBottomMargin(0)
                .setWidth(DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 80.0F))
                .show();
        // The experience animation runs only when experience was gained.
        if (level > 0) {
            playSuccessAnimation(tvLevel, tvAdd, tvEx, viewLayer, level);
        }
    }

    public abstract DynamicModel getDynamicModel();

    /**
     * Starts all five animations together: the layer slides while the three texts fade in and the
     * level counts up after the same delay.
     */
    private void playSuccessAnimation(final TextView tvLevel, final View tvAdd, final View tvEx, final View viewLayer, final int level) {
        ObjectAnimator a1 = createTranslateAnimator(viewLayer);
        ObjectAnimator a2 = createFadeInAnimator(tvAdd);
        ObjectAnimator a3 = createFadeInAnimator(tvEx);
        ObjectAnimator a4 = createFadeInAnimator(tvLevel);
        ValueAnimator a5 = createCountAnimator(tvLevel, level);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(a1, a2, a3, a5, a4);
        animatorSet.start();
    }

    private ObjectAnimator createTranslateAnimator(final View view) {
        // Slides the layer 600 px to the right over 700 ms.
        ObjectAnimator a1 = ObjectAnimator.ofFloat(view, "translationX", 0, 600);
        a1.setDuration(700);
        return a1;
    }

    private ObjectAnimator createFadeInAnimator(View view) {
        // Fades a view in from transparent over 500 ms after a 300 ms delay, matching the
        // counter's timing.
        ObjectAnimator a2 = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        a2.setStartDelay(300);
        a2.setDuration(500);
        return a2;
    }

    private ValueAnimator createCountAnimator(final TextView view, final long target) {
        // The text is blanked first so no old value is visible during the start delay.
        view.setText(" ");
        ValueAnimator a5 = ObjectAnimator.ofFloat(0, 1);
        a5.setStartDelay(300);
        a5.setDuration(500);
        a5.setInterpolator(new LinearInterpolator());
        a5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The animated fraction is scaled by the target and truncated; for a target of 12,
                // 0.5 shows 6 and 1.0 shows 12.
                final int level1 = (int) (value * target);
                view.setText(String.valueOf(level1));
            }
        });
        return a5;
    }


    /**
     * 确认后删除评论
     */
    public void confirmDeleteComment(final DataComment comment, final int position) {
        // Asks for confirmation first; the delete request is sent only from the confirm button.
        new CommonUseDialog(getContext())
                .hideTitle()
                .setMessage(getString(R.string.delete_comment_confirm))
                .setOnConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        NetworkApi.getInstance().deleteComment(rootId,
                                comment.getCommentId(), comment.getRootType(), getRequestPage(),
                                new ApiCallback<ResponseNoData>() {
                                    @Override
                                    public void onSuccess(ResponseNoData data) {
                                        handleDeleteResult(data);
                                    }

                                    public void handleDeleteResult(ResponseNoData data) {
                                        // Adapter positions are one ahead of indexes in comments,
                                        // so position 3 removes index 2; the bounds check skips
                                        // out-of-range positions and runs even when the fragment
                                        // is inactive so the list stays consistent.
                                        if (data.isSuccess() && position - 1 >= 0 && position - 1 < comments.size()) {
                                            comments.remove(position - 1);
                                        }
                                        if (isFragmentActive() && data.isSuccess()) {
                                            // The adapter row is removed only while the fragment
                                            // is attached and the server reported success.
                                            removeCommentAt(position);
                                        }
                                    }

                                    @Override
                                    public void onFailure2(Throwable throwable) {
                                    }
                                });
                    }
                }).show();

    }

    /**
     * Removes the row, rebuilds the cache and republishes the adapter's comment count; the empty
     * view returns only when the adapter has no items at all.
     */
    private void removeCommentAt(int position) {
        if (adapter != null) {
            adapter.removeItem(position);
            cacheDirty = true;
            cacheTopComments();
            updateCommentCount(adapter.getCommentCount());
            if (emptyView != null && adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Five fixed slots: 0 is a grey "nickname：content" preview, 1 reply, 2 copy, 3 report and 4
     * delete, the last two left null when not allowed. The preview slot has no action.
     */
    private void showCommentActions(final DataComment comment, final int position) {
        final ActionDialog dialog = new ActionDialog(getContext());

        // add action item
        CharSequence[] items = new CharSequence[5];

        if (comment != null && comment.getUserInfo() != null) {
            String str = comment.getUserInfo().getNickname() + "：" + comment.getContent();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(
                            ContextCompat.getColor(getContext(), R.color.color_9B9898)),
                    0, str.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            items[0] = spannableStringBuilder;
        }
        items[1] = getContext().getString(R.string.common_response);
        items[2] = getContext().getString(R.string.common_copy);
        if (canReport(comment)) {
            items[3] = getContext().getString(R.string.report);
        }
        if (canDelete(comment)) {
            items[4] = getContext().getString(R.string.video_common_delete);
        }
        dialog.setItems(items, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case 1:
                        // Actions in slots 1, 3 and 4 run only when checkVisitor returns false;
                        // replies also need the comment's user info.
                        if (!VisitorChecker.getInstance().checkVisitor(getContext())) {
                            if (comment.getUserInfo() != null) {
                                showReplyDialog(comment, position, true);
                            }
                        }
                        break;
                    case 2:
                        // Copies the comment text as plain text and confirms with a toast when the
                        // clipboard service exists.
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboard != null) {
                            ClipData clip = ClipData.newPlainText("text", comment.getContent());
                            clipboard.setPrimaryClip(clip);
                            showToast(R.string.copy_uid_to_cliboad);
                        }
                        break;
                    case 3:
                        if (!VisitorChecker.getInstance().checkVisitor(getContext())) {
                            openCommentAuthor(comment);
                        }
                        break;
                    case 4:
                        if (!VisitorChecker.getInstance().checkVisitor(getContext())) {
                            confirmDeleteComment(comment, position);
                        }
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        setDialogBottom(dialog);
        dialog.showDialog(true);
    }

    /**
     * Return true to stop the like request and its tracking when the like button changes.
     */
    protected boolean shouldInterceptLike(View targetView) {
        return false;
    }

    /**
     * on refreshing
     *
     * @param refreshing refresh state
     */
    protected void onRefreshStateChanged(boolean refreshing) {

    }

    /**
     * called when refreshing or loading more stops
     *
     * @param refreshOnce true when a refresh stopped, false when loading more stopped
     */
    protected void onLoadMoreStateChanged(boolean refreshOnce) {

    }

    /**
     * called when the follow state changes in the success dialog
     *
     * @param isFollow follow state
     * @param manual   manual
     */
    protected void onLikeStateChanged(boolean isFollow, boolean manual) {

    }

    /**
     * refresh module state by setting value
     *
     * @param like    like state
     * @param likeNum like count
     */
    protected void setLikeState(boolean like, int likeNum) {
        // Overwrites the local like state, so later toggles in sendLike start from these values;
        // used after a successful like and by subclasses.
        isLiked = like;
        likeCount = likeNum;
        if (like) {
            likeButton.setChecked(true);
            likeCountView.setTextColor(
                    ContextCompat.getColor(getContext(), R.color.color_FF8383));
        } else {
            likeButton.setChecked(false);
            likeCountView.setTextColor(
                    ContextCompat.getColor(getContext(), R.color.color_989A9B));
        }
        // A count of 0 or less shows the placeholder string instead of a number.
        if (likeNum > 0) {
            likeCountView.setText(NumberFormatUtil.format(likeNum));
        } else {
            likeCountView.setText(R.string.common_zan);
        }
        // The new like state is republished through contentInfo along with the current comment
        // count.
        if (adapter != null) {
            updateCommentCount(adapter.getCommentCount());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The deferred refresh happens once, then the flag is cleared.
        if (needRefreshOnResume) {
            needRefreshOnResume = false;
            x_();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(contentInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent message) {
        // Events carrying this instance's hashCode were sent by this fragment and are ignored;
        // others for the same root only mark a refresh for the next onResume.
        if (message.getSourceId() != hashCode()) {
            if (contentInfo != null
                    && message != null
                    && contentInfo.getRootId() == message.getRootId()) {
                needRefreshOnResume = true;
            }
        }
    }

    /**
     * refresh event for the same root content
     *
     * @param event refresh event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentRefreshEvent event) {
        // A refresh event for this root reloads immediately and reports
        // onRefreshStateChanged(true).
        if (event != null && event.rootId == rootId) {
            reloadComments();
            onRefreshStateChanged(true);
        }
    }

    protected String getRequestPage() {
        // Page tag sent with requests and used as the input dialog's page.
        return "Android_" + getPageName();
    }

    /**
     * create your own adapter, include header view; null uses the default adapter
     *
     * @return comment adapter
     */
    protected CommentAdapter createAdapter() {
        // Returning null makes initViews build the default adapter and register the sort listener.
        return null;
    }

    /**
     * 设置 adapter 的显示模式
     *
     * @param adapterMode adapter mode
     */
    protected void setAdapterMode(int adapterMode) {
        // Only affects the default adapter built in initViews, so it must be called before the
        // view is created.
        this.adapterMode = adapterMode;
    }

    /**
     * 是否需要统计
     *
     * @return true 表示需要数据埋点
     */
    protected boolean shouldTrack() {
        // With the default false, trackEvent sends nothing.
        return false;
    }

    /**
     * 0 selects the default comment layout.
     */
    protected int getLayoutResId() {
        return 0;
    }

    private void trackEvent(String event) {
        // Sends the content id and type, plus the member type when an account is available.
        if (shouldTrack()) {
            HashMap<String, String> hashMap = new HashMap<>(4);
            hashMap.put("dynamic", String.valueOf(rootId));
            hashMap.put("biz_type", String.valueOf(rootType));
            DataLogin loginInfo = ServiceHub.getInstance().getAccountService().getAccount();
            if (loginInfo != null) {
                hashMap.put("member_type", String.valueOf(loginInfo.getMemberType()));
            }
            AnalyticsPageHelper.trackEvent(getContext(), "interact", event,
                    "1", hashMap, "feed_detail", AnalyticsPageHelper.getSourcePage(getContext()));
        }
    }

    /**
     * source page id from the arguments
     *
     * @return source page id
     */
    @Override
    public String getSourcePageId() {
        // Returns an empty string when the fragment has no data.
        return getData() != null ? getData().getString("key_source_page") : "";
    }

    /**
     * 显示喜欢布局
     *
     * @return true 表示显示喜欢， false 不显示喜欢
     */
    protected boolean showLikeView() {
        return true;
    }

    @Override
    protected boolean isBindEventBus() {
        // Registers with the event bus so both onEventMainThread handlers receive events.
        return true;
    }

    /**
     * May return null, in which case the adapter gets no header.
     */
    protected abstract View getHeaderView();

    @Override
    protected MvpView getUI() {
        return this;
    }

    /**
     * Extra flag sent with each published comment; 0 by default.
     */
    protected int getCommentFlag() {
        return 0;
    }

    /**
     * 0 leaves the empty view's layout margin untouched.
     */
    protected int getEmptyMarginTop() {
        return 0;
    }

    /**
     * True skips looking up the empty view and is also passed to the adapter config.
     */
    protected boolean isEmptyViewHidden() {
        return false;
    }

    /**
     * get default sort type
     *
     * @return sort type
     */
    protected int getDefaultSortType() {
        // Default sort passed to the adapter config in initViews.
        return -1;
    }

    /**
     * sdk默认缓存前三条评论
     *
     * @return 缓存评论的条数
     */
    protected int getCacheSize() {
        // Number of leading comments copied into cachedComments; values below 1 disable caching.
        return 3;
    }

    /**
     * 是否拼接评论内容
     *
     * @return 是否拼接评论内容
     */
    protected boolean shouldAppendComments() {
        // When true, a fresh first page is appended to the adapter instead of replacing its list.
        return false;
    }

    /**
     * called after the comment count is updated
     */
    protected void onCommentDataUpdated() {

    }
}
