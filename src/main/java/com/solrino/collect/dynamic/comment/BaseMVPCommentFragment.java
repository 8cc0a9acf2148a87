/*
 * Shows one post's comments in a paged, pull-to-refresh list, with a like control for the post and
 * an input dialog for new comments and replies; subclasses supply the header content and override
 * hooks. onCreateViewExecute wires the views, adapter and listeners, then initData reads the
 * argument bundle and calls resetAndLoad, which starts loadComments. Each page is appended to the
 * shared comments list and handed to the adapter through showComments. Sends go through
 * CommentSendManager keyed by hashCode(), and its callbacks flow into onSendCommentSuccess, which
 * edits both comments and the adapter. Post-level state (like state, counts and a preview of the
 * top comments) is gathered into dynamicEvent and posted sticky in onDestroyView, while a
 * DynamicEvent for the same post from another source marks the list for a reload on the next
 * resume.
 */
package com.solrino.collect.dynamic.comment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.collect.comment.utils.CommentSendManager;
import com.solrino.collect.comment.utils.CommentTextUtils;
import com.solrino.collect.comment.utils.DataCommentWrite;
import com.solrino.collect.comment.utils.SendCommentListener;
import com.solrino.collect.comment.view.CommentSortView;
import com.solrino.collect.dynamic.view.SparkButton;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.utils.FastClickUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.view.CommonDialog;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentAd;
import com.solrino.data.comment.DataCommentList;
import com.solrino.data.comment.DataCommentWrap;
import com.solrino.data.publish.ImgInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseCommentList;
import com.solrino.response.ResponseLikeInfo;
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisParams;
import com.solrino.sharedbox.ad.core.feed.FeedAdListener;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.DynamicGroupUtils;
import com.solrino.sharedbox.dynamic.InputCommentDialog;
import com.solrino.sharedbox.dynamic.ReportUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import app.comment.callback.CommentActionListener;
import app.config.constants.AppConstants;
import app.config7.SchemeUrls;
import app.eventbus.EventBusHelper;
import app.helper.HelperRegistry;
import app.log.AppLogger;
import app.network.ApiClient;
import app.publish.TimestampHolder;
import app.ui.LoginClickListener;
import account.ServiceHub;
import chat.JumpServiceLocator;
import timeline2.ImageToggleListener;
import interceptor.ClickInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.image.Image;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment passes itself as the refresh, load-more, click, adapter-action, sort, ad and
 * send-result callback, so every one of these interfaces lands on the methods of this class. P is
 * the presenter type; onSendCommentSuccess stops early while getPresenter() returns null.
 */
public abstract class BaseMVPCommentFragment<P extends BasePresenter2>
        extends BaseMVPFragment<P>
        implements SwipeRefreshListener, OnLoadMoreListener, View.OnClickListener, CommentActionListener,
        OnItemClickListener, CommentSortView.OnSortChangeListener, FeedAdListener, SendCommentListener {

    public static final String TAG = "BaseMVPCommentFragment";

    protected SwipeToLoadLayout swipeLayout;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    /**
     * Adapter positions count header rows first, so code here turns a list index into an adapter
     * position by adding adapter.getHeaderCount(). For example, index 2 with one header becomes
     * position 3.
     */
    protected CommentAdapter adapter;
    /**
     * Looked up only when isCustomEmptyMode() is false. Otherwise it stays null and every
     * empty-state toggle in this class is skipped.
     */
    protected View emptyView;
    protected View newCommentView;
    /**
     * This class reads the field only in getGroupId and never assigns it, so a group id reaches
     * analytics only if a subclass sets it.
     */
    protected TimelineItemResp timelineItem;

    /**
     * These six values come from the argument bundle in initData; a missing key reads as 0. rootId
     * and rootType identify the post for likes, deletes and events, while parentId, parentType and
     * type are passed to the list requests.
     */
    private long authorUid;
    private long rootId;
    private int rootType;
    private long parentId;
    private int parentType;
    private int type;

    /**
     * Passed to the default CommentAdapter constructor in initView, so setCommentMode has an
     * effect only when it is called before the view is created.
     */
    protected int commentMode = 0;
    /**
     * One-based page cursor. It advances only after a successful response that reports a next
     * page, and resetAndLoad puts it back to 1.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * The fragment's own copy of the list, holding loaded comments, ad entries inserted through
     * notifyItem, comments sent from this screen and, once the last page is reached, the
     * end-footer entry that showComments appends. Deletes and sends edit it alongside the adapter
     * so the two stay in the same order.
     */
    private List<DataComment> comments = new ArrayList<>();
    private boolean hasLoaded = false;

    protected TitleBar titleBar;
    protected SparkButton likeButton;
    protected TextView likeCountView;
    /**
     * Mirror of the post's like state. updateLikeState sets it, and toggleDynamicLike flips it
     * after a successful request; updateCommentCount copies both values into dynamicEvent.
     */
    private boolean liked = false;
    private int likeCount = 0;

    /**
     * Created in initDynamicEvent after initData has read rootType. Until then updateCommentCount
     * skips all work, because it checks this field for null.
     */
    protected DynamicEvent dynamicEvent;
    /**
     * Set when another source reports a change to the same post; onResume consumes it and runs one
     * refresh.
     */
    private boolean pendingRefresh = false;
    /**
     * Set from the "isCommentIconClick" extra. It stays true until a non-empty first page has been
     * scrolled to its first comment.
     */
    protected boolean needLocateComment;
    /**
     * Set to 48dp in onCreateViewExecute and used as the top offset whenever the list scrolls to
     * the first comment row.
     */
    protected int scrollOffset;
    protected Bundle extraData;
    /**
     * Tells cacheTopComments to rebuild the preview. resetAndLoad, deletions and successful sends
     * set it, and the rebuild clears it, so repeated cacheTopComments calls in between copy
     * nothing.
     */
    private boolean needCacheRefresh = false;
    /**
     * Preview of the first getPreviewCount() comments, handed to dynamicEvent. It stays null until
     * the first rebuild.
     */
    private ArrayList<DataComment> cachedComments = null;

    private boolean requesting = false;
    /**
     * Incremented by resetAndLoad. For example, request A starts at generation 3; a pull refresh
     * raises it to 4 and starts request B; when A answers, 3 != 4, so A returns without touching
     * requesting or comments.
     */
    private int loadGeneration = 0;
    /**
     * A value of 1 selects fetchCommentListDefault in loadComments; any other value selects
     * fetchCommentListByParent. onSortChanged sets it and reloads from page 1.
     */
    protected int sortType = 1;
    /**
     * Used only as the "dynamic_style" analytics property.
     */
    protected int dynamicStyle = 1;
    /**
     * Bound to the adapter and list in onCreateViewExecute, fed the ad data of each list response,
     * and released in onDestroyView.
     */
    private final AdCommentManager adCommentManager = new AdCommentManager();
    /**
     * Builds a five-slot menu in which each slot index equals the id the click switch handles: 0
     * is the "nickname：content" header, 1 reply, 2 copy, 3 report and 4 delete. A slot whose
     * condition fails stays null. Slot 1 is filled for every comment.
     */
    private void showCommentOptions(DataComment comment, int position) {
        if (getContext() == null) {
            return;
        }

        CommonDialog commonDialog = new CommonDialog(getContext());

        CharSequence[] listMenu = new CharSequence[5];
        if (comment != null && comment.getUserInfo() != null) {
            String commentTextContent = comment.getUserInfo().getNickname() + "："
                    + comment.getContent();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(commentTextContent);
            // The whole header text is grey, because the span runs from 0 to the full length of
            // the string.
            spannableString.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(getContext(), R.color.color_9B9898)),
                    0, commentTextContent.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            listMenu[0] = spannableString;
        }
        listMenu[1] = getContext().getString(R.string.comment_response);
        if (comment != null && !TextUtils.isEmpty(comment.getContent())) {
            listMenu[2] = getContext().getString(R.string.dy_copy);
        }
        if (canReportComment(comment)) {
            listMenu[3] = getContext().getString(R.string.report);
        }
        if (isOwnComment(comment)) {
            listMenu[4] = getContext().getString(R.string.video_common_delete);
        }
        commonDialog.addOptions(listMenu,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case 0:
                                break;
                            case 1:
                                // Reply, report and delete run only when the guard returns false;
                                // a true result stops the action here.
                                if (!VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                                    // The reply dialog opens only for comments with user info,
                                    // which the reply hint uses for the nickname.
                                    if (comment.getUserInfo() != null) {
                                        showCommentDialog(comment, position, true);
                                    }
                                }
                                break;
                            case 2:
                                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(
                                        Context.CLIPBOARD_SERVICE);
                                if (cmb != null) {
                                    // Copies only the comment body, not the nickname prefix shown
                                    // in the header slot.
                                    cmb.setPrimaryClip(ClipData.newPlainText("text", comment.getContent()));
                                    showToast(R.string.copy_uid_to_cliboad);
                                }
                                break;
                            case 3:
                                if (!VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                                    reportComment(comment);
                                }
                                break;
                            case 4:
                                if (!VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                                    showDeleteConfirm(comment, position);
                                }
                                break;
                        }
                        // Reached for every id, including the header slot 0, so any tap closes the
                        // menu.
                        commonDialog.dismiss();
                    }
                }
        );
        commonDialog.setCancelButton(getString(R.string.common_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                        }
                    }
                });
        AnimationHelper.setupBottomSheetWindow(commonDialog);
        commonDialog.showDialog(true);
    }

    /**
     * Copies up to getPreviewCount() leading comments into one reused list. With a preview count
     * of 3, ten comments give items 0 to 2, and two comments give both. A preview count below 1
     * skips the copy and leaves the flag set.
     */
    private void cacheTopComments() {
        if (needCacheRefresh && getPreviewCount() >= 1) {
            if (cachedComments == null) {
                cachedComments = new ArrayList<>();
            }
            cachedComments.clear();
            for (int i = 0; i < Math.min(comments.size(), getPreviewCount()); i++) {
                cachedComments.add(comments.get(i));
            }
            needCacheRefresh = false;
        }
    }

    /**
     * Registers with CommentSendManager under hashCode(), the same key that sendCommentRequest
     * passes and onDestroyView unregisters, so send results come back to this instance. Both swipe
     * indicators are reset before the listeners are attached.
     */
    private void initListeners() {
        CommentSendManager.INSTANCE.registerSendListener(hashCode(), this);
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        likeCountView.setOnClickListener(this);
        // Opens the input dialog with no reply target and position -1, so sending posts a
        // top-level comment on the post.
        newCommentView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginRequired(View view) {
                trackInteract("comment_click", null);
                showCommentDialog(null, -1, false);
            }
        });
        likeButton.setEventListener(new ImageToggleListener() {
            @Override
            public void setLiked(ImageView button, boolean isLiked) {
                // A subclass can veto the toggle through isLikeBlocked. The request then uses the
                // liked field rather than isLiked, which is passed only to tracking.
                if (isLikeBlocked(likeButton)) {
                    return;
                }
                toggleDynamicLike();
                trackInteract("like_click", isLiked);
            }

            @Override
            public void setCollected(ImageView button, boolean isCollected) {
            }

            @Override
            public void setFollowed(ImageView button, boolean isFollowed) {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Feeds each vertical scroll delta to the title bar, which sets its background
                // alpha from it.
                if (titleBar != null) {
                    titleBar.setTitleBarBgAlphaByDy(dy);
                }
            }
        });
    }

    /**
     * Fades the view from transparent to opaque over 500 ms after a 300 ms delay, matching the
     * delay of the count animator.
     */
    private ObjectAnimator createFadeAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setStartDelay(300);
        animator.setDuration(500);
        return animator;
    }

    /**
     * Counts from 0 up to target with linear timing, truncating each step; for a target of 25 the
     * text reads "12" at fraction 0.5 and "25" at the end. The text is set to a space first, so
     * nothing shows during the 300 ms delay.
     */
    private ValueAnimator createCountAnimator(TextView textView, long target) {
        textView.setText(" ");
        ValueAnimator countupAnim = ValueAnimator.ofFloat(0, 1).setDuration(500);
        countupAnim.setStartDelay(300);
        countupAnim.setInterpolator(new LinearInterpolator());
        countupAnim.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();
            textView.setText(String.valueOf((int) (val * target)));
        });
        return countupAnim;
    }

    /**
     * Slides the view 600 px to the right over 700 ms with no delay, so it starts before the fades
     * begin.
     */
    private ObjectAnimator createTranslateAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, 600);
        animator.setDuration(700);
        return animator;
    }

    /**
     * Sends action 2 when the post is currently liked and 1 otherwise. Local state changes only in
     * onSuccess and only while the fragment is attached: for example, liked with a count of 10
     * sends 2, and success leaves the count at 9 and liked false. A failure leaves both unchanged.
     */
    private void toggleDynamicLike() {
        int actionType = liked ? 2 : 1;
        ApiClient.getInstance().submitNoDataPaged(rootId, rootType, rootId, actionType, "Android_" + getPageName(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                if (isFragmentActive()) {
                    likeCount = liked ? likeCount - 1 : likeCount + 1;
                    liked = !liked;
                    updateLikeState(liked, likeCount);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    /**
     * Takes an adapter position, not a list index. It forces a preview rebuild so dynamicEvent
     * drops the deleted comment, then refreshes the counts from the adapter total and shows the
     * empty view once no rows remain.
     */
    private void removeCommentAndRefresh(int index) {
        if (adapter != null) {
            adapter.removeComment(index);
            needCacheRefresh = true;
            cacheTopComments();
            updateCommentCount(adapter.getTotalCount());
            if (emptyView != null && adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void trackInteract(String action, Boolean is_like) {
        // canTrackEvent() is false unless a subclass overrides it, so by default nothing is sent.
        if (!canTrackEvent()) {
            return;
        }
        HashMap<String, String> props = new HashMap<>(4);
        props.put("dynamic", String.valueOf(rootId));
        props.put("biz_type", String.valueOf(rootType));
        props.put("dynamic_style", String.valueOf(dynamicStyle));
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            props.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        // A non-null is_like marks a like event; only such events get the "is_like" flag and, when
        // getGroupId() is positive, the "group" property.
        if (is_like != null) {
            props.put("is_like", String.valueOf(is_like ? 1 : 0));
            long group = getGroupId();
            if (group > 0) {
                props.put("group", String.valueOf(group));
            }
        }
        AnalyticsTracker.trackWithParams(getContext(), "interact", action, "1",
                props,
                "feed_detail",
                AnalyticsTracker.getSourcePageId2(getContext()));
    }


    /**
     * comment_send_success 发表评论成功
     * second_comment_send_success 发表二级评论成功
     * comment_like_click 点赞按钮点击
     */
    private void trackCommentEvent(String action, boolean isTextComment, @Nullable Long rootCommentId, @Nullable Boolean isLike) {
        if (!canTrackEvent()) {
            return;
        }
        HashMap<String, String> props = new HashMap<>(8);
        props.put("dynamic", String.valueOf(rootId));
        props.put("biz_type", String.valueOf(rootType));
        props.put("dynamic_style", String.valueOf(dynamicStyle));
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            props.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        // "pic" marks a comment with images. root_comment_id is added only for replies, which
        // carry a positive root comment id.
        props.put("comment_type", isTextComment ? "text" : "pic");
        if (rootCommentId != null && rootCommentId > 0) {
            props.put("root_comment_id", rootCommentId.toString());
        }
        if (isLike != null) {
            props.put("is_like", String.valueOf(isLike ? 1 : 0));
            long group = getGroupId();
            if (group > 0) {
                props.put("group", String.valueOf(group));
            }
        }

        AnalyticsTracker.trackWithParams(getContext(), "interact", action, "1",
                props,
                "feed_detail",
                AnalyticsTracker.getSourcePageId2(getContext()));
    }

    private View createSkeletonHeader() {
        // Inflated without a parent, so the layout params are set here to match_parent width and
        // wrap_content height.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.skeleton_layout_comment_haeder_layout, null, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return view;
    }

    private int getSkeletonLayoutRes(boolean isLargeScreen) {
        return isLargeScreen ? R.layout.skeleton_layout_comment_land_scape
                : R.layout.skeleton_layout_comment_portrait_scape;
    }

    /**
     * On large screens the skeleton covers rrl_content; otherwise it covers the swipe layout.
     */
    private View getSkeletonTarget(boolean isLargeScreen) {
        return isLargeScreen ? mRootView.findViewById(R.id.rrl_content) : swipeLayout;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        boolean isLargeScreen = ScreenUtils.isLargeScreenDevice3(getContext());
        // Picks the skeleton layout and target by screen size through the two helpers above.
        return new SkeletonParams.a_2().i(getSkeletonLayoutRes(isLargeScreen)).j(getSkeletonTarget(isLargeScreen))
                .h(4097).d();
    }

    public abstract DynamicModel getDynamicModel();

    /**
     * 是否是自己的评论或自己的动态
     */
    private boolean isOwnComment(DataComment comment) {
        // The post author (authorUid) sees the delete option on every comment, and other users see
        // it only on their own comments.
        return comment != null && comment.getUserInfo() != null && (authorUid == ServiceHub
                .getInstance().getAccountService().getAccountId() || comment.getUserInfo()
                .getUid() == ServiceHub.getInstance().getAccountService().getAccountId());
    }

    private void initDynamicEvent() {
        dynamicEvent = new DynamicEvent();
        // Stamping hashCode() lets onEventMainThread tell this instance's own events apart from
        // others.
        dynamicEvent.setSourceHash(hashCode());
        dynamicEvent.setContentType(DynamicEvent.ContentType.ContentTypeCommentAndLike);
        dynamicEvent.setBizType(rootType);
    }

    private void initSkeletonHeader() {
        try {
            boolean isLandscape = ScreenUtils.isLargeScreenDevice3(getContext());
            // A subclass header from createHeaderView replaces the skeleton header when
            // useCustomHeader() is true. On large screens it is added to cl_header, otherwise it
            // is set as the header of the skeleton list.
            View headerView = useCustomHeader() ? createHeaderView() : createSkeletonHeader();
            if (isLandscape) {
                ConstraintLayout contentLayout = mRootView.findViewById(R.id.cl_header);
                if (contentLayout != null) {
                    contentLayout.addView(headerView);
                }
            } else {
                SkeletonRecyclerView skeletonView = mRootView.findViewById(R.id.srv_skeleton);
                if (skeletonView != null) {
                    skeletonView.setHeaderView(headerView);
                }
            }
        } catch (Exception exception) {
            // A failure here is logged and swallowed, so fragment start-up goes on without the
            // header.
            AppLogger.crash("BaseMVPCommentFragment initSkeletonHeader", exception);
        }
    }

    /**
     * Guards UI work in network callbacks that can arrive after the fragment has left its
     * activity.
     */
    private boolean isFragmentActive() {
        return !isDetached() && isAdded();
    }

    private boolean canReportComment(DataComment comment) {
        // Reporting is offered only for comments written by someone other than the current
        // account.
        return comment != null && comment.getUserInfo() != null && ServiceHub.getInstance().getAccountService().getAccountId() != comment.getUserInfo().getUid();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateViewExecute in the fragment lifecycle, so the layout is already
        // inflated when the header is placed.
        initSkeletonHeader();
    }

    protected abstract void onViewReady(View headerView);

    protected abstract View createContentView();

    /**
     * The value also sets how many comments cacheTopComments puts in dynamicEvent; a value below 1
     * turns that preview off.
     */
    protected int getPreviewCount() {
        // >=1 表示 缓存paging接口前几条评论
        return 3;
    }

    // 无浮层展示且非快速点击时返回 true
    protected boolean isInteractionAllowed() {
        // When either the registry or the activity is null, the overlay check counts as passed,
        // and the result then depends only on the fast-click check.
        return (HelperRegistry.getInstance() != null && getActivity() != null
                ? !HelperRegistry.getInstance().isActive(getActivity()) : true)
                && !FastClickUtils.isFastClick();
    }

    /**
     * Default for both tracking methods, so interaction events are off unless a subclass returns
     * true.
     */
    protected boolean canTrackEvent() {
        return false;
    }

    @Override
    public boolean onBackKeyPressed() {
        // An open input dialog consumes the back press and only closes; the next press reaches the
        // base class.
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismissDialog();
            return true;
        }
        return super.onBackKeyPressed();
    }

    private void sendCommentFromInput(DataComment comment, CharSequence content, List imageList) {

        // The interceptor can stop the send before any request is built.
        if (ClickInterceptor.intercept(getContext(), null)) {
            return;
        }

        // A null input becomes an empty string, and surrounding whitespace is removed before
        // sending.
        String text = content == null ? "" : content.toString().trim();

        // Without a reply target the comment goes to the post's root and parent from the
        // arguments. A reply uses the target's root ids, and its comment id is both the parent and
        // the skinCommentId, with parent type 66.
        if (comment == null) {
            sendCommentRequest(rootId, rootType, parentId, parentType, text, imageList, 0, 0);
        } else {
            sendCommentRequest(comment.getRootId(), comment.getRootType(), comment.getCommentId(), 66,
                    text, imageList, comment.getCommentId(), 0);
        }

        // Tells reportClickSendComment whether the send was text-only: true when no images were
        // attached.
        reportClickSendComment(imageList == null || imageList.isEmpty());
    }

    protected void onLoadFinished(boolean isLargeScreen) {
    }


    /**
     * A custom layout must provide the ids that initView and initListeners use without null
     * checks: swipe_to_load_layout, swipe_target, tv_new_comment, iv_like_icon and tv_like_count.
     */
    protected int getLayoutId() {
        // 0 for default layout
        return 0;
    }

    protected abstract void bindLandHeadViews(View rootView);

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView;
        if (getLayoutId() == 0) {
            rootView = inflater.inflate(R.layout.base_common_comment_layout, container, false);
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        // The order matters. initView creates the adapter and finds the views that the ad manager
        // and initListeners use. initData reads the arguments and starts the first load.
        // initDynamicEvent then reads the rootType that initData has just set.
        initView(rootView);
        adCommentManager.bind(getContext(), adapter, recyclerView);
        // Ads are sized to the screen width minus 12dp.
        adCommentManager.setAdWidth(DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 12.0F));
        initListeners();
        initData();
        initDynamicEvent();
        scrollOffset = DensityUtils.dp2px(getContext(), 48.0F);
        return rootView;
    }

    /**
     * 初始化视图
     */
    private void initView(View rootView) {
        titleBar = rootView.findViewById(R.id.tb_comment);
        swipeLayout = rootView.findViewById(R.id.swipe_to_load_layout);
        recyclerView = rootView.findViewById(R.id.swipe_target);
        View titleLayout = rootView.findViewById(R.id.ll_title);
        if (titleLayout != null) {
            EdgeToEdgeKt.detachEdgeView(titleLayout);
        }
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The createAdapter hook comes first; only its null default falls back to the stock
        // adapter, which alone gets this fragment as sort listener.
        adapter = createAdapter();
        if (adapter == null) {
            adapter = new CommentAdapter(getContext(), this, commentMode);
            adapter.setSortListener(this);
        }
        adapter.setEmptyMode(isCustomEmptyMode(), getEmptyModeValue());
        recyclerView.setAdapter(adapter);
        // Returning true makes change animations rebind the same ViewHolder instead of
        // cross-fading a second copy.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });
        newCommentView = rootView.findViewById(R.id.tv_new_comment);
        likeButton = rootView.findViewById(R.id.iv_like_icon);
        likeCountView = rootView.findViewById(R.id.tv_like_count);

        if (!isCustomEmptyMode()) {
            emptyView = rootView.findViewById(R.id.empty_view);
            // The top margin is applied only when the empty view sits in a RelativeLayout; other
            // parent types keep their layout.
            if (getListTopMargin() != 0) {
                ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams relativeLayoutParams =
                            (RelativeLayout.LayoutParams) layoutParams;
                    relativeLayoutParams.setMargins(0, getListTopMargin(), 0, 0);
                }
            }
        }

        // Runs last, after the adapter and the shared views are in place.
        bindLandHeadViews(rootView);
    }

    protected boolean isCustomEmptyMode() {
        return false;
    }

    protected boolean useCustomHeader() {
        return false;
    }

    protected View createHeaderView() {
        return null;
    }

    protected int getListTopMargin() {
        return 0;
    }

    protected int getEmptyModeValue() {
        return -1;
    }

    /**
     * Looks up the comment's current index instead of trusting the tapped position, because the
     * list may have changed while the request ran.
     */
    private void onClickCommentLikeSuccess(final boolean liking, final DataComment comment) {
        if (adapter == null) {
            return;
        }
        // RecyclerView throws when its adapter is notified during a layout pass, so in that case
        // the update is posted to run after the pass.
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    int index = CommentTextUtils.indexOfComment(adapter.getItems(), comment, 0L);
                    if (index >= 0) {
                        adapter.updateLikeState(liking, index + adapter.getHeaderCount());
                    }
                }
            });
        } else {
            int index = CommentTextUtils.indexOfComment(adapter.getItems(), comment, 0L);
            if (index >= 0) {
                adapter.updateLikeState(liking, index + adapter.getHeaderCount());
            }
        }
    }

    /**
     * Stops whichever indicator is running and reports it to onRefreshStateChanged: true for
     * refresh, false for load-more.
     */
    private void overRefreshAndLoderMore() {
        SwipeToLoadLayout swipeToLoadLayout = swipeLayout;
        if (swipeToLoadLayout == null) {
            return;
        }

        // The two checks are independent, so when both indicators are running,
        // onRefreshStateChanged fires twice: true, then false.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
            onRefreshStateChanged(true);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
            onRefreshStateChanged(false);
        }
    }

    /**
     * When true, the first page is handed to the adapter through setComments instead of setItems.
     */
    protected boolean isAppendMode() {
        return false;
    }

    /**
     * Loads the next page into comments. The requesting flag drops any call made while a request
     * is in flight, such as a load-more fired during a pull refresh. Both callbacks of the current
     * request clear the flag, even when the fragment is no longer active; callbacks of a request
     * superseded by resetAndLoad are ignored.
     */
    private void loadComments() {
        if (requesting) {
            return;
        }
        requesting = true;
        final int generation = loadGeneration;
        ApiResponseCallback<ResponseCommentList> callback = new ApiResponseCallback<ResponseCommentList>() {
            @Override
            public void onSuccess(ResponseCommentList response) {
                if (generation != loadGeneration) {
                    return;
                }
                requesting = false;
                boolean handleAppend = false;
                // When the fragment is inactive, the response is dropped, but the skeleton is
                // still hidden and onLoadFinished still runs.
                if (isFragmentActive()) {
                    overRefreshAndLoderMore();
                    DataCommentWrap wrap = response.getData();
                    if (wrap != null) {
                        adCommentManager.updateAdBean(wrap.getThirdAdvBeanAssembleResp());
                        DataCommentList list = wrap.getData();
                        if (list != null) {
                            List<DataComment> loadDataCommentItem = list.getData();
                            if (loadDataCommentItem != null && !loadDataCommentItem.isEmpty()) {
                                // Called before the new items are appended. The ad manager
                                // receives this fragment as callback, so through notifyItem and
                                // notifyPosition it can insert or remove ad entries in comments.
                                adCommentManager.onRefreshLoadNextList(BaseMVPCommentFragment.this, getContext(), pageNo == 1, comments, loadDataCommentItem, BaseMVPCommentFragment.this);
                                comments.addAll(loadDataCommentItem);
                                // True only for a non-empty page 1. A page-1 response with 20
                                // items gives true, and any page 2 gives false. An empty page 1
                                // also gives false, so onCommentsLoaded skips the scroll to the
                                // first comment.
                                handleAppend = pageNo == 1;
                            }
                        }
                        // Runs after the append, so a first load fills the preview with the new
                        // top comments.
                        cacheTopComments();
                        int totalCount = wrap.getCommentCount();
                        updateCommentCount(totalCount);
                        // For example, on page 1 a true hasNextPage moves pageNo to 2 and enables
                        // load-more. A false value disables it, which makes showComments add the
                        // end footer.
                        if (wrap.isHasNextPage()) {
                            pageNo++;
                            setLoadMoreEnable(true);
                        } else {
                            setLoadMoreEnable(false);
                        }
                    }
                    // Runs even when the wrapper is null, which redraws the list as it stands.
                    showComments(comments, handleAppend);
                }
                getUI().hideSkeleton();
                onLoadFinished(ScreenUtils.isLargeScreenDevice3(getContext()));
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (generation != loadGeneration) {
                    return;
                }
                requesting = false;
                // Unlike the success path, only detachment is checked here before the indicators
                // are stopped and the skeleton is hidden.
                if (!isDetached()) {
                    overRefreshAndLoderMore();
                    //fail
                    getUI().hideSkeleton();
                    onLoadFinished(ScreenUtils.isLargeScreenDevice3(getContext()));
                }
            }
        };

        if (sortType == 1) {
            ApiClient.getInstance().fetchCommentListDefault(rootId,
                    parentId,
                    type,
                    parentType,
                    pageNo,
                    pageSize,
                    getRequestPage(),
                    9,
                    callback);
        } else {
            ApiClient.getInstance().fetchCommentListByParent(rootId,
                    parentId,
                    type,
                    parentType,
                    null,
                    pageNo,
                    pageSize,
                    getRequestPage(),
                    9,
                    callback);
        }
    }

    private void setLoadMoreEnable(boolean enable) {
        // showComments reads this state back to decide whether to append the end footer.
        swipeLayout.setLoadMoreEnabled(enable);
    }

    /**
     * Created on first use and then reused, so its state carries over between openings unless
     * markPendingReset is called before a dismiss.
     */
    protected InputCommentDialog inputDialog;

    private void showCommentDialog(DataComment replyComment, int position, boolean reply) {
        if (inputDialog == null && getContext() != null) {
            inputDialog =
                    InputCommentDialog.Companion.newInstance(getRequestPage(), false, rootType);
            inputDialog.setCancelableOnTouchOutside(true);
        }

        // The send listener is replaced on every opening, so a send targets the comment chosen
        // most recently.
        inputDialog.setSendListener((content, imageList) -> {
            sendCommentFromInput(replyComment, content, imageList);
        });

        // A reply target with user info sets the hint to the "replying" text plus "@nickname"; any
        // other case clears the hint.
        if (replyComment != null && replyComment.getUserInfo() != null) {
            String replyName = getString(R.string.replying) + "@" + replyComment.getUserInfo()
                    .getNickname();
            inputDialog.setInputHint(replyName);
        } else {
            inputDialog.setInputHint("");
        }

        inputDialog.show(getChildFragmentManager());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        reportPadWindowMode(newConfig);
    }

    private void reportPadWindowMode(Configuration newConfig) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Sent only on tablets: three 1/0 flags for landscape, magic-window and multi-window mode.
        if (DeviceUtils.isTabletDevice2(context)) {
            HashMap<String, String> poperties = new HashMap<>(4);
            poperties.put("pad_window_landscape_mode", ScreenUtils.isLargeScreenConfig(newConfig) ? "1" : "0");
            poperties.put("pad_window_magic_mode", ScreenUtils.isMagicWindowConfig(newConfig) ? "1" : "0");
            poperties.put("pad_window_multi_mode", ScreenUtils.isInMultiWindow(getActivity()) ? "1" : "0");
            AnalyticsTracker.trackWithParams(getContext(),
                    "default",
                    "pad_screen_fit",
                    "3",
                    poperties,
                    "feed_detail",
                    AnalyticsTracker.getSourcePageId2(context));
        }

    }

    private void sendCommentRequest(long rootId, int rootType, long parentId, int parentType, String commentContent,
                                    List<Image> imageList, long skinCommentId, long createId) {
        // The hashCode() passed to sendComment matches the key registered in initListeners, so
        // CommentSendManager sends its result callbacks back to this instance.
        final DataCommentWrite commentWrite = new DataCommentWrite(rootId, rootType, parentId, parentType, 0L, skinCommentId, createId);
        CommentSendManager.INSTANCE.sendComment(commentContent, imageList, commentWrite, getPageName(), getContext(), hashCode());
    }

    //评论个数回显
    private void updateCommentCount(int commentCount) {
        // Copies the post's id, like state, comment count and preview into dynamicEvent so the
        // sticky post in onDestroyView carries the latest values. It does nothing while the
        // adapter or dynamicEvent is null, and any exception is only printed.
        try {
            if (adapter != null && dynamicEvent != null) {
                adapter.setTotalCount(commentCount);
                dynamicEvent.setDynamicId(rootId);
                dynamicEvent.setLiked(liked);
                dynamicEvent.setLikeCount(likeCount);
                dynamicEvent.setCommentCount(commentCount);
                dynamicEvent.setCommentRespList(cachedComments);
                onCommentCountChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook that runs after dynamicEvent and the adapter total have been updated.
     */
    protected void onCommentCountChanged() {

    }

    /**
     * 发表评论成功弹窗
     */
    private void showCommentSuccessDialog(DataComment comment, boolean isSecondLevel) {
        if (!this.isAdded()) {
            AppLogger.common(TAG, "fragment is not add return");
            return;
        }
        Context context = getContext();
        if (context == null) {
            AppLogger.common(TAG, "context is null just return");
            return;
        }
        final CommonUseDialog commonUseDialog = new CommonUseDialog(context);
        View contentView = View.inflate(getContext(), R.layout.layout_comment_success, null);
        View rl_top_level_container = contentView.findViewById(R.id.rl_top_level);
        TextView tvLevel = contentView.findViewById(R.id.tv_level);
        View rl_user_info_container = contentView.findViewById(R.id.rl_user_info);
        AvatarImageView ivHeader = contentView.findViewById(R.id.iv_header);
        TextView tvName = contentView.findViewById(R.id.tv_name);
        AttentionButton btnAttention = contentView.findViewById(R.id.btn_attention);
        contentView.findViewById(R.id.iv_bg);
        View tvAdd = contentView.findViewById(R.id.tv_add);
        View tvExperience = contentView.findViewById(R.id.tv_experience);
        View viewLayer = contentView.findViewById(R.id.view_layer);

        // Experience gained, shown in the top row; with no comment it is 0. The branches below
        // return early, with no dialog, whenever there is nothing to show.
        int addExp = comment != null ? comment.getIncrExp() : 0;
        // For a reply, a non-null comment with no positive experience ends here. With a null
        // comment the dialog is still shown.
        if (isSecondLevel) {//是二级评论  没有 关注按钮 和用户信息
            rl_user_info_container.setVisibility(View.GONE);
            if (comment != null) {// 动态的累计经验
                if (addExp <= 0) {
                    return;
                }
                tvLevel.setText(String.valueOf(addExp));
            }
        } else {//是一级评论 有 关注按钮和用户信息
            DynamicModel m = getDynamicModel();
            if (m != null) {//动态
                int isFollowed = m.getIsFollowed();
                // Example: an author who is not followed, is not the current user and gives 0
                // experience hides the top row but still shows the author card with its follow
                // button.
                if (isFollowed == 1) {//是关注状态 不显示用户信息关注
                    if (addExp == 0) {
                        return;
                    }
                    rl_user_info_container.setVisibility(View.GONE);
                } else {
                    if (addExp == 0) {
                        rl_top_level_container.setVisibility(View.GONE);
                    } else {
                        rl_top_level_container.setVisibility(View.VISIBLE);
                        tvLevel.setText(String.valueOf(addExp));
                    }

                    // The author card appears only when the post belongs to someone else; on one's
                    // own post a result with 0 experience shows no dialog at all.
                    long userId = ServiceHub.getInstance().getAccountService().getAccountId();
                    if (m.getUserResp().getUid() != userId) {//不是自己 才显示用户信息
                        rl_user_info_container.setVisibility(View.VISIBLE);
                        tvName.setText(m.getUserResp().getNickname());

                        ivHeader.setData(m.getUserResp());
                        ivHeader.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RouteUtils.openUrl(getContext(), SchemeUrls.userInfoNoSlideUrl(m.getUserResp().getUid()));
                                if (commonUseDialog != null && commonUseDialog.isShowing()) {
                                    commonUseDialog.dismiss();
                                }
                            }
                        });

                        // A follow change updates the button and the model's follow flag, calls
                        // the onFollowChanged hook and closes the dialog.
                        btnAttention.bindFollow(m.getUserResp().getUid(), new AttentionButton.FollowCallback() {
                            @Override
                            public void onFollowStatusChanged(boolean state, boolean callBackFromUser) {
                                btnAttention.setFollowed(state);
                                m.setIsFollowed(state ? 1 : 0);
                                onFollowChanged(state, callBackFromUser);
                                if (commonUseDialog != null && commonUseDialog.isShowing()) {
                                    commonUseDialog.dismiss();
                                }
                            }

                            @Override
                            public void onFollowError(boolean state) {

                            }

                            @Override
                            public String getRequestPage() {
                                return BaseMVPCommentFragment.this.getPageName();
                            }
                        });
                    } else {// 自己的动态
                        if (addExp == 0) {
                            return;
                        }
                        rl_user_info_container.setVisibility(View.GONE);
                    }
                }
            } else {
                if (addExp == 0) {
                    return;
                }
                rl_user_info_container.setVisibility(View.GONE);
                rl_top_level_container.setVisibility(View.VISIBLE);
                tvLevel.setText(String.valueOf(addExp));
            }
        }

        commonUseDialog.setCanceledOnTouchOutside(true);
        // The dialog is the screen width minus 80dp, with the inflated view as its body and no
        // buttons.
        commonUseDialog.setTitle(getString(R.string.base_comment_success)).setCloseBtnVisibility(0)
                .hideButtonView().setCustomCenterView(contentView).setTitleStyle(1)
                .setCenterViewMarginTop(0).setDialogWidth(
                        DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(),
                                80.0F)).show();
        //经验值动画
        if (addExp > 0) {
            // The count-up and slide run only when experience was gained, so a dialog with only
            // the author card stays still.
            playSuccessAnimation(tvLevel, tvAdd, tvExperience, viewLayer, addExp);
        }
    }

    private void playSuccessAnimation(TextView tvLevel, View tvAdd, View tvExperience, View viewLayer,int addExp) {
        // All five animations start together. The fades and the count-up share a 300 ms delay,
        // while the slide begins at once and runs 700 ms.
        ObjectAnimator animTranslate = createTranslateAnimator(viewLayer);
        ObjectAnimator animAdd = createFadeAnimator(tvAdd);
        ObjectAnimator animExp = createFadeAnimator(tvExperience);
        ObjectAnimator animFade = createFadeAnimator(tvLevel);
        ValueAnimator animCountup = createCountAnimator(tvLevel, addExp);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animTranslate, animAdd, animExp, animCountup, animFade);
        animSet.start();
    }

    /**
     * Hook called after a follow change from the success dialog; apiResult receives the callback's
     * callBackFromUser value.
     */
    protected void onFollowChanged(boolean state, boolean apiResult) {

    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * fromOutside is true when a TimestampHolder event triggered the reload and false for a pull
     * refresh or a resume refresh.
     */
    protected void onReload(boolean fromOutside) {
    }

    @Override
    public String getPageName() {
        // The runtime subclass name, so each subclass tags its requests and ad-free page name
        // differently; getRequestPage prefixes it with "Android_".
        return this.getClass().getSimpleName();
    }

    protected String getRequestPage() {
        return "Android_" + getPageName();
    }

    @Override
    public String getSourcePageId() {
        // Falls back to an empty string when there are no arguments.
        return getData() != null ? getData().getString("key_source_page") : "";
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // The argument bundle must be present, because it is read without a null check. The
        // adapter must already exist, so this runs after initView.
        Bundle data = getData();
        String title = data.getString("title");
        if (titleBar != null) {
            titleBar.setTiteTextView(title);
        }
        authorUid = data.getLong("authorUid");
        rootId = data.getLong("rootId");
        rootType = data.getInt("rootType");
        parentId = data.getLong("parentId");
        parentType = data.getInt("parentType");
        type = data.getInt("type");
        extraData = data.getBundle("extraData");
        if (extraData != null) {
            needLocateComment = extraData.getBoolean("isCommentIconClick", false);
        }
        adapter.setReferenceTime(authorUid);
        // onViewReady is called only when the subclass returns a header view.
        View headerView = createContentView();
        if (headerView != null) {
            onViewReady(headerView);
        }
        // showLikeEntry() decides the visibility of both the like icon and the count together.
        if (!showLikeEntry()) {
            likeButton.setVisibility(View.GONE);
            likeCountView.setVisibility(View.GONE);
        } else {
            likeButton.setVisibility(View.VISIBLE);
            likeCountView.setVisibility(View.VISIBLE);
        }
        adCommentManager.setAnalysisTracker(new AdAnalysisParams.AdAnalysisParamsBuilder().setAuthorUid(authorUid).setRootId(rootId).setRootType(rootType).build());
        // Starts the first page request as the last step, after every argument has been read.
        resetAndLoad();
    }

    protected void onRefreshStateChanged(boolean refreshing) {

    }

    protected void resetAndLoad() {
        // The bump makes the callbacks of any request still in flight ignored, and clearing
        // requesting lets the new request start right away. comments is emptied now, but the
        // adapter keeps its rows until the response arrives.
        loadGeneration++;
        requesting = false;
        needCacheRefresh = true;
        pageNo = 1;
        comments.clear();
        requestComments();
    }

    protected boolean showLikeEntry() {
        return true;
    }

    /**
     * Returning null keeps the stock CommentAdapter that initView builds.
     */
    protected CommentAdapter createAdapter() {
        return null;
    }

    /**
     * Returning true stops the post-like tap before any request or tracking.
     */
    protected boolean isLikeBlocked(View view) {
        return false;
    }

    @Override
    public void onCommentMore(DataComment comment, int position) {
        CommonDialog commonDialog = new CommonDialog(getContext());
        // Two slots, report at 0 and delete at 1, matching the ids in the switch below; each stays
        // null when its condition fails.
        String[] listMenu = new String[2];
        if (canReportComment(comment)) {
            listMenu[0] = getContext().getString(R.string.report);
        }
        if (isOwnComment(comment)) {
            listMenu[1] = getContext().getString(R.string.video_common_delete);
        }
        commonDialog.addOptions(listMenu,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case 0:
                                reportComment(comment);
                                break;
                            case 1:
                                showDeleteConfirm(comment, position);
                                break;
                        }
                        commonDialog.dismiss();
                    }
                }
        );
        commonDialog.setCancelButton(getString(R.string.common_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                        }
                    }
                });
        AnimationHelper.setupBottomSheetWindow(commonDialog);

        commonDialog.showDialog(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        DataComment structCommentItem = adapter.getComment(position);

        // When toastIfLocalData returns true, nothing more happens. The options menu also needs a
        // positive id, so the end footer with id -1 opens nothing.
        if (CommentTextUtils.toastIfLocalData(structCommentItem)) {
            return;
        }

        if (structCommentItem != null && structCommentItem.getCommentId() > 0) {
            showCommentOptions(structCommentItem, position);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    protected void onCommentsLoaded(boolean isEmpty, boolean isFirstPage) {
        // Scrolls to the first row after the headers, offset by scrollOffset. The flag is cleared
        // only after that scroll, so an empty first page leaves it set for a later load.
        if (needLocateComment && isFirstPage) {
            if (adapter != null && !isEmpty) {
                needLocateComment = false;
                int position = adapter.getHeaderCount();
                layoutManager.scrollToPositionWithOffset(position, scrollOffset);
            }
        }
    }

    protected int getHeaderOffset() {
        return 0;
    }

    protected void showComments(List<DataComment> comments, boolean isFirstPage) {
        boolean isEmpty = true;
        if (adapter != null) {
            // Once load-more is off, a sentinel with id -1 is appended to the list passed in,
            // which is the comments field when loadComments calls; for example, a final list of 12
            // comments becomes 13 entries plus the footer flag.
            if (comments != null && comments.size() > 0 && !swipeLayout.isLoadMoreEnabled()) {
                DataComment endComment = new DataComment();
                endComment.setCommentId(-1);
                comments.add(endComment);
                adapter.setHasFooter(true);
            }
            if (isFirstPage && isAppendMode()) {
                adapter.setComments(comments);
            } else {
                adapter.setItems(comments);
            }
        }
        // Emptiness is judged on the list after the footer step; only an empty list shows the
        // empty view, and only outside custom empty mode.
        if (comments != null && comments.size() != 0) {
            isEmpty = false;
        }
        if (!isCustomEmptyMode() && emptyView != null) {
            if (isEmpty) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        if (isAdded()) {
            onCommentsLoaded(isEmpty, isFirstPage);
        }
    }

    protected void requestComments() {
        loadComments();
    }

    public int getGroupId() {
        // Depends on timelineItem, which a subclass must set.
        return DynamicGroupUtils.resolveGroupId(timelineItem);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_like_count) {
            // Tapping the count acts like tapping the like icon, so the same toggle listener runs.
            likeButton.performClick();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posting the final state as sticky lets a screen that subscribes later still receive the
        // counts and like state.
        EventBusHelper.postSticky(dynamicEvent);
        adCommentManager.release();
        CommentSendManager.INSTANCE.unregisterSendListener(hashCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        // Events from this instance are skipped. A change to the same post from elsewhere only
        // sets a flag, and the reload waits for onResume.
        if (event.getSourceHash() != hashCode()) {
            if (dynamicEvent != null && dynamicEvent.getDynamicId() == event.getDynamicId()) {
                pendingRefresh = true;
            }
        }
    }

    @Override
    public void onLoadMore() {
        requestComments();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // The reload restarts from page 1, then the subclass hook runs with fromOutside false.
        resetAndLoad();
        onReload(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;
            onRefresh();
        }
    }

    @Override
    public void onSortChanged(int sortType) {
        // A new sort order drops the loaded pages and restarts from page 1.
        this.sortType = sortType;
        resetAndLoad();
    }

    @Override
    public void onCommentLike(DataComment comment, int position) {
        if (comment == null) {
            return;
        }
        // Positions of 0 or below are ignored.
        if (position <= 0) {
            return;
        }

        List<ImgInfo> picList = comment.getPicList();
        boolean isImgComment = picList != null && !picList.isEmpty();
        boolean isLikeeeee = comment.getIsLiked() == 1;
        // Tracking gets the state after the tap: a comment that is not yet liked reports is_like
        // 1.
        trackCommentEvent("comment_like_click", !isImgComment, null, !isLikeeeee);


        // Action 2 removes an existing like and 1 adds one; on success actionType == 1 becomes the
        // new liked state for that row.
        int actionType = comment.getIsLiked() == 1 ? 2 : 1;
        ApiClient.getInstance().fetchLikeInfoSimple(rootId, 7, comment.getCommentId(),
                actionType, "Android_" + getPageName(), new ApiResponseCallback<ResponseLikeInfo>() {
                    @Override
                    public void onSuccess(ResponseLikeInfo data) {
                        if (isFragmentActive()) {
                            onClickCommentLikeSuccess(actionType == 1, comment);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    @Override
    public void onCommentReplyClick(DataComment comment, int position) {
        showCommentDialog(comment, position, true);
    }

    @Override
    public void onCommentShare(DataComment comment, int position) {
        // Opens the child-comment page URL for this comment, built from its root and comment ids.
        RouteUtils.openUrl(getContext(), SchemeUrls.childCommentsUrl(comment.getRootId(), comment.getCommentId(), comment.getRootType(), 0L, 0L, 9));
    }

    protected void updateLikeState(boolean liked, int likeCount) {
        this.liked = liked;
        this.likeCount = likeCount;
        // Liked shows the checked icon and a highlighted count color. A count of 0 or below shows
        // the text resource instead of a number, and larger counts go through NumberFormatUtil.
        if (liked) {
            likeButton.setChecked(true);
            likeCountView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF8383));
        } else {
            likeButton.setChecked(false);
            likeCountView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_989A9B));
        }
        if (likeCount > 0) {
            likeCountView.setText(NumberFormatUtil.formatCount(likeCount));
        } else {
            likeCountView.setText(R.string.comment_common_zan);
        }

        if (adapter != null) {
            // Also refreshes dynamicEvent, so a like change reaches the sticky event without
            // waiting for a list reload.
            updateCommentCount(adapter.getTotalCount());// 更新评论数
        }
    }

    /**
     * Hook called after each send request; the flag is true when no images were attached.
     */
    protected void reportClickSendComment(boolean isTextComment) {

    }

    @Override
    public void notifyPosition(int rootCommentPosition) {
        // Removes the entry only if it is an ad, keeping comments aligned with the adapter after
        // the ad manager drops an ad row.
        if (comments != null && rootCommentPosition >= 0 && rootCommentPosition < comments.size()) {
            DataComment item = comments.get(rootCommentPosition);
            if (item instanceof DataCommentAd) {
                comments.remove(rootCommentPosition);
            }
        }
    }

    @Override
    public <T> void notifyItem(int rootCommentPosition, @NonNull T item) {
        // Inserts only ad items, and only at an existing index: for a list of size 5 the index
        // must lie in 0 to 4, so an append at 5 is rejected.
        if (comments != null && rootCommentPosition >= 0 && rootCommentPosition < comments.size()) {
            if (item instanceof DataCommentAd) {
                comments.add(rootCommentPosition, (DataCommentAd) item);
            }
        }
    }

    public void showDeleteConfirm(final DataComment comment, final int position) {
        new CommonUseDialog(getContext()).hideTitleView()
                .setMessge(getString(R.string.delete_comment_confirm))
                .setConfirmBtnText(R.string.dynamic_delete_confirm)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        ApiClient.getInstance().deleteCommentSimple(rootId, comment.getCommentId(), comment.getRootType(),
                                getRequestPage(), new ApiResponseCallback<ResponseNoData>() {
                                    @Override
                                    public void onSuccess(ResponseNoData data) {
                                        // 重新查询评论所在位置
                                        int rightPos = CommentTextUtils.indexOfComment(comments, comment, 0L);
                                        if (data.isSuccess() && rightPos >= 0 && rightPos < comments.size()) {
                                            comments.remove(rightPos);
                                        }
                                        if (isFragmentActive() && data.isSuccess()) {
                                            // The list index is converted to an adapter position
                                            // before the row is removed.
                                            removeCommentAndRefresh(rightPos + adapter.getHeaderCount());
                                        }
                                    }

                                    @Override
                                    public void onFailure2(Throwable throwable) {
                                    }
                                });
                    }
                }).show();
    }

    public void reportComment(DataComment comment) {
        // Reports the comment's author, together with this screen's parentId and rootId, only when
        // user info is present.
        DataLogin login = comment.getUserInfo();
        if (login != null) {
            ReportUtils.reportManWithRoot(getContext(), login.getUid(), parentId,
                    comment.getCommentId(),
                    rootId);
        }
    }

    protected void setCommentMode(int commentMode) {
        // Takes effect only before initView builds the default adapter.
        this.commentMode = commentMode;
    }

    @Override
    public void onSendTxtCommentSuccess(@Nullable DataComment comment, @Nullable Long rootCommentId) {
        if (adapter == null) return;
        // A sent text comment closes the dialog, shows the success feedback and adds a new row.
        // The index is the indexOfComment result for rootCommentId plus the header count.
        onSendCommentSuccess(comment, CommentTextUtils.indexOfComment(adapter.getItems(), comment, rootCommentId) + adapter.getHeaderCount(), rootCommentId, true, true, true, 0);
    }

    @Override
    public void onSendImgCommentInsert(@Nullable DataComment comment, @Nullable Long rootCommentId) {
        if (adapter == null) return;
        // An image comment is first inserted as a placeholder: the dialog closes and a row is
        // added, but no success feedback is shown yet.
        onSendCommentSuccess(comment, CommentTextUtils.indexOfComment(adapter.getItems(), comment, rootCommentId) + adapter.getHeaderCount(), rootCommentId, true, false, true, 0);
    }

    @Override
    public void onSendImgCommentSuccess(@Nullable DataComment tempComment, @Nullable DataComment comment, @Nullable Long rootCommentId) {
        if (adapter == null) return;
        if (tempComment != null) {
            // When the upload finishes, the placeholder found through tempComment is replaced in
            // place, identified by its temporary comment id, and the success feedback is shown
            // now.
            onSendCommentSuccess(comment, CommentTextUtils.indexOfComment(adapter.getItems(), tempComment, rootCommentId) + adapter.getHeaderCount(), rootCommentId, false, true, false, tempComment.getCommentId());
        }
    }

    @Override
    public void onSendImgCommentFailed(@Nullable DataComment tempComment, @Nullable Long rootCommentId) {
        // A failed image send removes its placeholder row, and the empty view returns if no rows
        // remain.
        CommentTextUtils.removeCommentFromList(adapter.getItems(), tempComment, rootCommentId, adapter);
        if (emptyView != null && adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void onSendCommentSuccess(DataComment comment, int index, @Nullable Long rootCommentId, boolean dismiss, boolean showSuccess, boolean isAdd, long tempSkinCommentId) { //评论发表成功走这个方法
        if (getContext() == null || getPresenter() == null || adapter == null) {
            return;
        }
        if (inputDialog != null && dismiss) {
            // The dialog is marked for reset before it closes, so the next opening starts from a
            // cleared input.
            inputDialog.markPendingReset();
            inputDialog.dismissDialog();
        }

        // A positive rootCommentId makes this a reply, which goes under its root comment in the
        // adapter instead of at the top of the list.
        boolean isSecondLevel = rootCommentId != null && rootCommentId > 0;

        if (isSecondLevel) {//二级评论
            if (isAdd) {
                adapter.addChildComment(comment, index, showSuccess);
            } else {
                adapter.replaceChildComment(tempSkinCommentId, comment, index);
            }
        } else {//一级评论
            // Top-level comments go to the front of comments on the insert path; the replace path
            // swaps the placeholder in place.
            if (isAdd) {
                comments.add(0, comment);
                adapter.addComment(comment, showSuccess);
                // Scrolls so the new first comment sits right below the headers, offset by
                // scrollOffset.
                layoutManager.scrollToPositionWithOffset(adapter.getHeaderCount(), scrollOffset);
                if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                // Replaces the first entry whose id equals the placeholder's temporary id; with no
                // match, comments is left unchanged.
                for (int i = 0; i < comments.size(); i++) {
                    if (comments.get(i).getCommentId() == tempSkinCommentId) {
                        comments.set(i, comment);
                        break;
                    }
                }
                adapter.replaceTopComment(comment, index);
            }
        }

        if (showSuccess) {
            // The preview and counts are rebuilt only for sends that show success, so a
            // placeholder insert does not change dynamicEvent.
            needCacheRefresh = true;
            cacheTopComments();
            updateCommentCount(adapter.getTotalCount());
            if (!AppConstants.boxedFalseCopy2) {
                showCommentSuccessDialog(comment, isSecondLevel);
            }

            //发表评论成功，需要上报
            boolean isTextComment = comment == null || comment.getPicList() == null || comment.getPicList().isEmpty();
            trackCommentEvent(isSecondLevel ? "second_comment_send_success" : "comment_send_success", isTextComment, rootCommentId, null);

        }
    }

    @Override
    public void onLogin(DataLogin loginInfo) {
        if (loginInfo == null) {
            return;
        }

        // Opens the account info screen for the user in the callback.
        JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getContext(), loginInfo.getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimestampHolder dynamicHolder) {
        if (dynamicHolder == null) {
            return;
        }
        // A timestamp equal to this post's rootId reloads from page 1 and calls onReload with
        // fromOutside true.
        if (dynamicHolder.timestamp == rootId) {
            resetAndLoad();
            onReload(true);
        }
    }
}
