/*
 * Shows a video's comments in a bottom sheet, where the user can page, sort, like, reply to, copy,
 * report, delete and post comments, and like the video itself. init() must run with the timeline
 * item before the view is built, because it stores the author and like state and wires
 * CommentListPresenter to this fragment as its CommentView. The presenter reports results back
 * through the CommentView methods. New comments go through the shared CommentSendManager, which
 * answers through the SendCommentListener methods under this fragment's hashCode(). Count and like
 * changes reach an optional CommentCallback until the sheet is dismissed.
 */
package com.solrino.video.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;
import me.nereo.multi_image_selector.image.Image;
import java.util.ArrayList;
import app.ui.LoginClickListener;
import account.ServiceHub;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.CommentSendToast;
import com.solrino.collect.comment.utils.CommentSendManager;
import com.solrino.collect.comment.utils.CommentTextUtils;
import com.solrino.collect.comment.utils.DataCommentWrite;
import com.solrino.collect.comment.utils.SendCommentListener;
import com.solrino.collect.comment.view.CommentSortView;
import com.solrino.collect.dynamic.comment.AdCommentManager;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.comment.DataComment;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisParams;
import com.solrino.sharedbox.dynamic.InputCommentDialog;
import com.solrino.ui.dialog.FullSheetDialogFragment;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.R;
import com.solrino.video.event.VideoEventTracker;

import interceptor.ClickInterceptor;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CommentSheetDialogFragment extends FullSheetDialogFragment
    implements CommentView, OnLoadMoreListener, CommentSheetAdapter.CommentActionListener,
    OnItemClickListener, CommentSortView.OnSortChangeListener, SendCommentListener {

    /**
     * Page tag passed with every presenter request, comment send and like change, so the backend
     * and analytics can tell which screen made the call.
     */
    public static final String requestPage = "Android_CommentSheetDialogFragment";

    private CommentSortView commentSortView;
    private TextView commentCountView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private View sayincluding;
    private ImageView likeStatusIcon;
    private TextView likeCountView;
    private View emptyView;
    private View loadingView;

    private CommentSheetAdapter commentAdapter;
    /**
     * Created eagerly rather than in onCreateView so that init() can hand it the timeline item
     * before any view exists.
     */
    private CommentListPresenter commentPresenter = new CommentListPresenter();
    /**
     * Built lazily on the first showInputDialog and then reused; its send listener and hint are
     * replaced on every show.
     */
    protected InputCommentDialog inputCommentDialog;

    /**
     * Uid of the video's author, taken from the timeline item in init(); isOwnComment uses it to
     * let the author delete any comment on the video.
     */
    private long authorUid;
    private TimelineItemResp timelineItem;
    private boolean isLiked = false;
    private long likeCount;

    private final AdCommentManager advManager = new AdCommentManager();

    private CommentCallback callback;

    private final LoginClickListener actionListener = new LoginClickListener() {
        @Override
        public Context getContext() {
            return getActivity();
        }

        @Override
        public void onLoginSuccess() {
            dismiss();
        }

        // The id of the clicked view picks the action. The say-something bar opens the input for a
        // top-level comment, with no parent, comment id 0 and position -1. Either like view asks
        // the presenter to toggle the video like, passing the current state.
        @Override
        public void onLoginRequired(View view) {
            if (view.getId() == R.id.tv_say_something) {
                showInputDialog(null, 0L, -1, false);
            } else if (view.getId() == R.id.iv_like_status
                || view.getId() == R.id.tv_video_like_count) {
                commentPresenter.updateCommentState(isLiked);
            }
        }
    };

    /**
     * Takes no arguments; the caller must still call init() and may set arguments "data",
     * "commentCount" and "adResp", which initData reads.
     */
    public static CommentSheetDialogFragment newInstance() {
        return new CommentSheetDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.VideoBottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Order matters here: initView creates the adapter and RecyclerView that the ad manager
        // binds to, and initData may push a list into that adapter, so both must exist first.
        View contentView = inflater.inflate(R.layout.video_comment_sheet_layout, container, false);
        initView(contentView);
        advManager.bind(getContext(), commentAdapter, recyclerView);
        advManager.setPageType(1);
        bindListeners();
        initData();
        return contentView;
    }

    /**
     * Like state is read again from the timeline item, then any preloaded first page and ad from
     * the arguments are applied. With a preloaded list, the presenter is moved to the second page
     * so the next load-more does not fetch the first page again. Without one, the presenter
     * refreshes from the server.
     */
    private void initData() {
        if (timelineItem != null) {
            DataHomeVideoContent videoContent = timelineItem.getVideoResp();
            if (videoContent != null) {
                likeCount = videoContent.getLikeCount();
                isLiked = videoContent.getIsLiked() == 1;
            }
            AdAnalysisParams.AdAnalysisParamsBuilder builder = new AdAnalysisParams.AdAnalysisParamsBuilder();
            AdAnalysisParams adAnalysisParams = builder.setAuthorUid(timelineItem.getAuthorUid())
                .setContentId(timelineItem.getContentId())
                .setBizType(timelineItem.getBizType())
                .build();
            advManager.setAnalysisTracker(adAnalysisParams);
        }
        Bundle arguments = getArguments();
        List<DataComment> dataList =
            (List<DataComment>) arguments.getSerializable("data");
        int commentCount = arguments.getInt("commentCount", 0);
        Serializable serializable = arguments.getSerializable("adResp");
        if (serializable instanceof DataAdResp) {
            advManager.updateAdBean((DataAdResp) serializable);
        }
        if (dataList != null && dataList.size() > 0) {
            commentPresenter.markSecondPage();
            updateCommentList(dataList);
        } else {
            commentPresenter.refresh();
        }
        refreshLikeView();
        // The count from the arguments is stored in the presenter first, so later increments in
        // onSendCommentSuccess build on it; updateCommentCount then shows the stored value.
        commentPresenter.setCommentCount(commentCount);
        updateCommentCount(commentPresenter.getCommentCount());
        commentAdapter.setCurrentUserId(authorUid);
    }

    private void initView(View view) {
        commentSortView = view.findViewById(R.id.comment_sort_view);
        commentSortView.setBgRes(R.drawable.bg_skin_f5f5f5_corner4);
        if (timelineItem != null) {
            HashMap<String, String> paramsMap =
                VideoEventTracker.getInstance().buildTimelineParams(timelineItem);
            commentSortView.setNowPageParams(paramsMap);
        }
        commentCountView = view.findViewById(R.id.tv_video_comment_count);
        swipeToLoadLayout = view.findViewById(R.id.video_sheet_swipeToLoadLayout);
        recyclerView = view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commentAdapter = new CommentSheetAdapter(getContext());
        recyclerView.setAdapter(commentAdapter);
        // Returning true tells DefaultItemAnimator to reuse the same holder for change animations,
        // so a like or reply update rebinds the row in place instead of cross-fading between two
        // holders.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });

        sayincluding = view.findViewById(R.id.tv_say_something);
        likeStatusIcon = view.findViewById(R.id.iv_like_status);
        likeCountView = view.findViewById(R.id.tv_video_like_count);
        emptyView = view.findViewById(R.id.empty_view);
        loadingView = view.findViewById(R.id.pb_loading);
        commentSortView.setNowPageName(AnalyticsTracker.getPageId(getActivity()));
        commentSortView.setSourcePageName(AnalyticsTracker.getSourcePageId2(getActivity()));
    }

    /**
     * True when the current account is either the video's author or the comment's writer; this
     * decides whether the menu offers delete.
     */
    private boolean isOwnComment(DataComment comment) {
        if (comment == null || comment.getUserInfo() == null) {
            return false;
        }
        long currUid = ServiceHub.getInstance().getAccountService().getAccountId();
        return authorUid == currUid || comment.getUserInfo().getUid() == currUid;

    }

    /**
     * True when the comment was written by someone other than the current account; this decides
     * whether the menu offers report. A null comment or missing user info gives false here and in
     * isOwnComment.
     */
    private boolean isOthersComment(DataComment comment) {
        if (comment == null || comment.getUserInfo() == null) {
            return false;
        }
        long currUid = ServiceHub.getInstance().getAccountService().getAccountId();
        return currUid != comment.getUserInfo().getUid();
    }

    private void bindListeners() {
        commentSortView.setOnSortChangeListener(this);
        // Only load-more paging is used; pull-to-refresh stays off, and the presenter can switch
        // load-more off through setLoadMoreEnable when there are no more pages.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        sayincluding.setOnClickListener(actionListener);
        likeStatusIcon.setOnClickListener(actionListener);
        likeCountView.setOnClickListener(actionListener);
        commentAdapter.setListener(this);
        commentAdapter.setOnItemClickListener(this);
        // The key is hashCode(), and onDismiss unregisters with the same key, so the listener
        // lives exactly as long as the sheet.
        CommentSendManager.INSTANCE.registerSendListener(hashCode(), this);
    }

    @Override
    public void onLikeCommentClick(DataComment comment, DataComment fatherComment,
                                   VideoReplyAdapter videoReplyAdapter) {
        // A true result from the visitor guard means the user had to be sent to login, so the
        // sheet closes rather than staying behind the login screen.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getActivity())) {
            dismiss();
            return;
        }
        if (BindPhoneGuard.needsPhoneBind()) {
            return;
        }
        // fatherComment and videoReplyAdapter are non-null only for a reply; they come back
        // unchanged in changeCommentLikeStatusSuccess to find which row to redraw.
        commentPresenter.changeCommentLikeStatus(comment, requestPage, fatherComment,
            videoReplyAdapter);

    }

    @Override
    public void onReplyCommentClick(DataComment fatherComment, long commentId, int firstPosition,
                                    int secondPosition) {
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getActivity())) {
            dismiss();
            return;
        }
        showInputDialog(fatherComment, commentId, firstPosition, true);
    }

    @Override
    public void onMoreClick(DataComment comment, int firstPosition, int secondPosition) {
        // The menu opened from a comment's more button passes true for isVideoComment, which picks
        // the video-specific delete confirmation text.
        showCommentMenu(comment, comment.getUserInfo().getUid(), firstPosition, secondPosition,
            true);
    }

    @Override
    public void onCollapsedCommentClick(DataComment collapsedComment) {
        // Hands the collapsed comment to the presenter, which resets that comment's reply paging.
        commentPresenter.resetReplyPage(collapsedComment);
    }

    @Override
    public void onLoadMoreReplyClick(DataComment firstLevelComment, int firstLevelCommentPosition) {
        commentPresenter.loadMoreReplies(firstLevelComment, firstLevelCommentPosition);
    }

    /**
     * Fills a five-slot array whose indexes double as click ids. Slot 0 holds the greyed
     * "nickname：content" preview, and slot 1 reply is always set. Copy appears only for non-empty
     * text, report only for someone else's comment and delete only for the caller's own or the
     * author's. Unfilled slots stay null.
     */
    private void showCommentMenu(DataComment comment, long parentCommentId, int firstLevelPosition,
                                 int secondLevelPosition, boolean isVideoComment) {
        if (this.getContext() == null) {
            return;
        }
        CommonDialog commonDialog = new CommonDialog(this.getContext());
        // Option ids are their indexes: 0 preview, 1 reply, 2 copy, 3 report, 4 delete
        CharSequence[] texts = new CharSequence[5];
        if (comment != null && comment.getUserInfo() != null) {
            String commentText = comment.getUserInfo().getNickname() + "："
                + comment.getContent();
            SpannableString spannableText = new SpannableString(commentText);
            spannableText.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.color_9B9898)),
                0, commentText.length(), 33);
            texts[0] = spannableText;
        }
        texts[1] = this.getContext().getString(com.solrino.collect.R.string.comment_response);
        if (comment != null && !TextUtils.isEmpty(comment.getContent())) {
            texts[2] = this.getContext().getString(R.string.common_copy);
        }
        if (isOthersComment(comment)) {
            texts[3] = this.getContext().getString(R.string.report);
        }
        if (isOwnComment(comment)) {
            texts[4] = this.getContext().getString(R.string.video_common_delete);
        }
        commonDialog.addOptions(texts, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Slot 0, the preview, has no case and falls to default, so tapping it only closes
                // the menu.
                switch (v.getId()) {
                    case 1:
                        if (VisitorLoginGuard.getInstance()
                            .checkLoginOrRedirect(CommentSheetDialogFragment.this.getActivity())) {
                            dismiss();
                        } else {
                            if (comment != null && comment.getUserInfo() != null) {
                                // Replies from the menu reuse parentCommentId as the reply target
                                // id; it is the author uid from onMoreClick and 0 from
                                // onItemClick.
                                showInputDialog(comment, parentCommentId,
                                    firstLevelPosition,
                                    true);
                            }
                        }
                        break;
                    case 2:
                        ClipboardManager manager = (ClipboardManager) getContext()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                        if (manager != null && comment != null) {
                            ClipData clipData = ClipData.newPlainText("text", comment.getContent());
                            manager.setPrimaryClip(clipData);
                            ToastUtils.show4(
                                CommentSheetDialogFragment.this.getString(R.string.copy_uid_to_cliboad));
                        }
                        break;
                    case 3:
                        if (VisitorLoginGuard.getInstance()
                            .checkLoginOrRedirect(CommentSheetDialogFragment.this.getActivity())) {
                            dismiss();
                        } else {
                            // The report slot hands the comment to the presenter's
                            // openCommentAuthor with this fragment's context.
                            commentPresenter.openCommentAuthor(CommentSheetDialogFragment.this.getContext(),
                                comment);
                        }
                        break;
                    case 4:
                        if (VisitorLoginGuard.getInstance()
                            .checkLoginOrRedirect(CommentSheetDialogFragment.this.getActivity())) {
                            dismiss();
                        } else {
                            showDeleteConfirm(comment, firstLevelPosition,
                                secondLevelPosition
                                , isVideoComment);
                        }
                        break;
                    default:
                }
                // Runs after every case, including those that closed the whole sheet, so the menu
                // never stays open after a choice.
                commonDialog.dismiss();
            }
        });
        commonDialog.setCancelButton(
            AppResources.getInstance().getContext().getString(R.string.common_cancel),
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != commonDialog) {
                        commonDialog.dismiss();
                    }
                }
            });
        AnimationHelper.setupBottomSheetWindow(commonDialog);
        commonDialog.showDialog(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Top-level rows open the menu with parent id 0, no second-level position (-1) and
        // isVideoComment false.
        showCommentMenu(commentAdapter.getItem(position), 0L, position, -1, false);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onLoadMore() {
        // The presenter tracks which page comes next and answers through updateMoreCommentList and
        // overLoadMore.
        commentPresenter.loadComments();
    }

    @Override
    public void overLoadMore() {
        // Clears the footer spinner only if one is running, so the presenter can call this after
        // any load.
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        swipeToLoadLayout.setLoadMoreEnabled(enable);
    }

    @Override
    public void updateCommentCount(int commentCount) {
        // getString needs an attached fragment, so presenter callbacks that arrive after detach
        // are ignored here. The sort bar hides when the count is zero: with 0 comments there is
        // nothing to sort, and with 1 or more it shows.
        if (isAdded()) {
            commentCountView.setText(getString(R.string.common_comment_txt,
                NumberFormatUtil.formatCount(commentCount)));

            if (callback != null) {
                callback.onCommentCountChanged(commentCount);
            }
            if (commentCount > 0) {
                commentSortView.setVisibility(View.VISIBLE);
            } else {
                commentSortView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateCommentCountAndState(boolean isLiked) {
        // Adjusts the local count by one instead of reloading it: with 10 likes, liking shows 11
        // and unliking then shows 10 again. The new state goes to the callback as 1 or 0.
        this.isLiked = isLiked;
        if (this.isLiked) {
            likeCount += 1;
        } else {
            likeCount -= 1;
        }
        refreshLikeView();
        if (callback != null) {
            callback.onLikeStateChanged(isLiked ? 1 : 0, likeCount);
        }
    }

    @Override
    public void scrollToTop() {
        if (null != recyclerView) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void updateAdvResp(@Nullable DataAdResp dataAdResp) {
        advManager.updateAdBean(dataAdResp);
    }

    /**
     * Replaces the whole list. A null or empty list shows the empty view and skips
     * onCommentsChanged. The ad manager is told this is a refresh with an empty old list before
     * the adapter takes the new items.
     */
    @Override
    public void updateCommentList(List<DataComment> commentList) {
        if (commentList == null || commentList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (callback != null) {
                callback.onCommentsChanged();
            }
            emptyView.setVisibility(View.GONE);
        }
        if (commentAdapter != null) {
            advManager.onRefreshLoadNextList(this, getContext(), true, Collections.emptyList(), commentList, null);
            commentAdapter.setItems(commentList);
        }
    }

    @Override
    public void updateMoreCommentList(List<DataComment> addCommentList) {
        // An empty page changes nothing. Otherwise the ad manager sees the current list before the
        // new page is appended, so ad placement can account for rows already shown.
        if (addCommentList != null && addCommentList.size() > 0) {
            if (commentAdapter != null) {
                advManager.onRefreshLoadNextList(this, getContext(), false, commentAdapter.getDataList(), addCommentList, null);
                commentAdapter.appendComments(addCommentList);
            }
            if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void addMoreReplys(List<DataComment> replies,
                              int parentPosition, boolean lastVisibleReply) {
        commentAdapter.appendReplies(replies, parentPosition, lastVisibleReply);
    }

    /**
     * Top-level comments are found by id with first-level id 0. The shown count is whatever the
     * presenter now holds.
     */
    @Override
    public void deleteCommentSuccess(DataComment comment) {
        int indexOfComment =
            CommentTextUtils.indexOfComment(commentAdapter.getItems(), comment, 0L);
        commentAdapter.removeComment(indexOfComment);
        updateCommentCount(commentPresenter.getCommentCount());
        if (null != callback) {
            callback.onCommentsChanged();
        }
    }

    /**
     * A reply is found in two steps: first its top-level parent through the reply's
     * firstLevelCommentId, then the reply inside that parent's child list. The parent's reply
     * count drops by one before the adapter is told about the removed reply.
     */
    @Override
    public void deleteReplyCommentSuccess(DataComment comment) {
        if (commentAdapter == null) {
            return;
        }
        List<DataComment> list = commentAdapter.getDataList();
        if (list == null || list.size() == 0) {
            return;
        }
        int indexOfComment = CommentTextUtils.indexOfComment(commentAdapter.getItems(),
            comment, comment.getFirstLevelCommentId());
        if (indexOfComment < 0 || indexOfComment >= list.size()) {
            return;
        }
        DataComment firstLevelComment = list.get(indexOfComment);
        firstLevelComment
            .setCommentCount(firstLevelComment.getCommentCount() - 1);
        List<DataComment> childCommentInfoList =
            firstLevelComment.getChildCommentRespList();
        int indexOfReply =
            CommentTextUtils.indexOfComment(childCommentInfoList, comment, 0L);
        if (childCommentInfoList != null) {
            childCommentInfoList.remove(indexOfReply);
        }
        commentAdapter.notifyDeleteReply(indexOfComment, indexOfReply);
        updateCommentCount(commentPresenter.getCommentCount());
        if (null != callback) {
            callback.onCommentsChanged();
        }
    }

    @Override
    public void showLoadingDialog() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Redraws the liked row. For a reply, the position is looked up in the reply adapter's list
     * and that adapter is passed along; otherwise the position is in the top-level list and no
     * reply adapter is passed.
     */
    @Override
    public void changeCommentLikeStatusSuccess(DataComment comment,
                                               DataComment fatherComment,
                                               VideoReplyAdapter videoReplyAdapter) {
        int position = -1;
        if (videoReplyAdapter != null) {
            position = CommentTextUtils.indexOfComment(videoReplyAdapter.getDataList(), comment, 0L);
            commentAdapter.notifyReplyChanged(position, videoReplyAdapter);
        } else {
            position = CommentTextUtils.indexOfComment(commentAdapter.getItems(), comment, 0L);
            commentAdapter.notifyReplyChanged(position, null);
        }
    }

    @Override
    public void onSortChanged(int sortType) {
        // The sort view reports the chosen type, and the presenter reloads in that order.
        commentPresenter.setSortMode(sortType);
    }

    /**
     * Icon and count colour follow isLiked; the count text is formatted by NumberFormatUtil.
     */
    private void refreshLikeView() {
        if (isLiked) {
            likeStatusIcon.setImageResource(R.drawable.icon_video_dark_layer_popup_praise_middle_s);
            likeCountView.setTextColor(getResources().getColor(R.color.color_FF8383));
        } else {
            likeStatusIcon.setImageResource(R.drawable.icon_video_dark_layer_popup_praise_middle_n);
            likeCountView.setTextColor(getResources().getColor(R.color.color_989A9B));
        }
        likeCountView.setText(NumberFormatUtil.formatCount(likeCount));
    }

    /**
     * Must be called before the fragment is shown, since initData, showInputDialog and
     * sendInputComment read timelineItem without setting it. The video's resource id and item type
     * are passed to the presenter twice, once as root and once as parent.
     */
    public void init(TimelineItemResp timelineItem) {
        this.timelineItem = timelineItem;
        this.authorUid = timelineItem.getAuthorUid();
        DataHomeVideoContent videoContent = timelineItem.getVideoResp();
        if (videoContent != null) {
            likeCount = videoContent.getLikeCount();
            isLiked = videoContent.getIsLiked() == 1;
        }
        commentPresenter.init(this, timelineItem.getVideoResId(), timelineItem.getItemType(),
            timelineItem.getVideoResId(), timelineItem.getItemType(), requestPage);
    }

    /**
     * Called with no parent for a new top-level comment, or with the comment being answered. The
     * send listener is replaced on each call so it captures this call's parent and id. Selected
     * images are copied into a new list before sending.
     */
    private void showInputDialog(DataComment fatherComment, long commentId,
                                 int position, boolean isVideoReply) {
        if (inputCommentDialog == null && getContext() != null) {
            inputCommentDialog = InputCommentDialog.Companion.newInstance(requestPage, true,
                timelineItem.getBizType());
            inputCommentDialog.setCancelableOnTouchOutside(true);
        }
        if (inputCommentDialog == null) {
            return;
        }
        inputCommentDialog.setSendListener((input, selectedImages) ->
            sendInputComment(fatherComment, commentId,
                input, selectedImages == null ? null : new ArrayList<Image>(selectedImages)));
        if (fatherComment != null && fatherComment.getUserInfo() != null) {
            String inputHint = getString(R.string.common_response) +
                "@" + fatherComment.getUserInfo()
                .getNickname();
            inputCommentDialog.setInputHint(inputHint);
        } else {
            // The hint is cleared for top-level comments so a previous "reply@nickname" hint does
            // not carry over to the reused dialog.
            inputCommentDialog.setInputHint("");
        }

        inputCommentDialog.show(getChildFragmentManager());
    }

    /**
     * isVideoComment only chooses the confirmation text. The presenter gets both positions to
     * locate the row, and a null comment makes confirm do nothing.
     */
    private void showDeleteConfirm(DataComment existComment, int firstLevelPosition,
                                   int secondLevelPosition,
                                   boolean isVideoComment) {
        int messageRes = R.string.delete_comment_confirm;
        if (isVideoComment) {
            messageRes = R.string.video_confirm_delete_comment;
        }
        new CommonUseDialog(getActivity()).hideTitleView()
            .setMessge(messageRes)
            .setCancelBtnText(
                AppResources.getInstance()
                    .getContext()
                    .getResources()
                    .getString(R.string.common_cancel))
            .setConfirmBtnText(
                AppResources.getInstance()
                    .getContext()
                    .getResources()
                    .getString(R.string.common_confirm))
            .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    if (existComment == null) {
                        return;
                    }
                    commentPresenter.deleteComment(existComment,
                        firstLevelPosition,
                        secondLevelPosition,
                        isVideoComment);
                }
            }).
            show();
    }

    /**
     * The second parameter receives the id that showInputDialog was given and ends up as
     * replyFirstLevelCommentId. Text is trimmed, and null text becomes "".
     */
    private void sendInputComment(DataComment existComment,
                                  long firstLevelPosition,
                                  CharSequence text,
                                  List<Image> selectedImages) {
        Context context = getContext();
        if (ClickInterceptor.intercept(context, null)) {
            return;
        }
        String content = "";
        if (text != null) {
            content = text.toString().trim();
        }
        // With no parent, the comment goes on the video itself: root and parent are both the
        // video's resource id and type, and comment id is 0.
        if (existComment == null) {
            sendComment(timelineItem.getVideoResId(),
                timelineItem.getItemType(), timelineItem.getVideoResId(),
                timelineItem.getItemType(), content,
                0L, 0L, selectedImages);
        } else {
            long parentCommentId = existComment.getCommentId();
            // Replies are grouped under their top-level comment. Answering reply 812 whose
            // firstLevelCommentId is 500 gives 500, while answering top-level comment 812 with
            // first-level id 0 gives 812.
            long commentId = existComment.getFirstLevelCommentId() > 0 ? existComment.getFirstLevelCommentId() : parentCommentId;
            sendComment(existComment.getRootId(), existComment.getRootType(),
                existComment.getCommentId(), 66,
                content, commentId, firstLevelPosition, selectedImages);
        }
    }

    /**
     * Wraps the ids into a DataCommentWrite and hands sending to CommentSendManager under this
     * fragment's hashCode(), so results come back to this sheet. The click is reported as text
     * when there are no images.
     */
    public void sendComment(long rootId, int rootType, long parentId, int parentType,
                            String content, long commentId,
                            long replyFirstLevelCommentId, List<Image> selectedImages) {
        DataCommentWrite dataCommentWrite = new DataCommentWrite(rootId, rootType, parentId,
            parentType, 0L, commentId, replyFirstLevelCommentId);
        CommentSendManager manager = CommentSendManager.INSTANCE;
        manager.sendComment(content, selectedImages, dataCommentWrite, requestPage, getContext(),
            hashCode());
        reportClickSendComment(selectedImages == null || selectedImages.isEmpty());
    }

    /**
     * Text comments arrive finished: the input closes, the row is inserted and the count goes up.
     */
    @Override
    public void onSendTxtCommentSuccess(@Nullable DataComment dataComment,
                                        @Nullable Long commentId) {
        if (commentAdapter == null) {
            return;
        }
        int indexOfComment =
            CommentTextUtils.indexOfComment(commentAdapter.getItems(), dataComment, commentId);
        onSendCommentSuccess(dataComment, indexOfComment, commentId,
            true, true, true, 0L);
    }

    /**
     * The finished image comment replaces the row found through the origin comment. Its former id
     * is passed on so a reply row can be matched, and the count goes up here.
     */
    @Override
    public void onSendImgCommentSuccess(@Nullable DataComment originComment,
                                        @Nullable DataComment resultComment,
                                        @Nullable Long commentId) {
        if (commentAdapter == null || originComment == null) {
            return;
        }
        int indexOfComment =
            CommentTextUtils.indexOfComment(commentAdapter.getItems(), originComment, commentId);
        onSendCommentSuccess(resultComment, indexOfComment, commentId, false,
            true, false,
            originComment.getCommentId());
    }

    /**
     * Removes the row that was inserted for the image comment when the send failed.
     */
    @Override
    public void onSendImgCommentFailed(@Nullable DataComment dataComment,
                                       @Nullable Long commentId) {
        if (commentAdapter == null) {
            return;
        }
        CommentTextUtils.removeCommentFromList(commentAdapter.getItems(), dataComment, commentId,
            commentAdapter);
    }

    /**
     * Inserts the image comment as soon as sending starts, keeping the input open and leaving the
     * count alone. The later success call adds the count, so one image comment raises it once
     * across both calls.
     */
    @Override
    public void onSendImgCommentInsert(@Nullable DataComment dataComment,
                                       @Nullable Long commentId) {
        if (commentAdapter == null) {
            return;
        }
        int indexOfComment =
            CommentTextUtils.indexOfComment(commentAdapter.getItems(), dataComment, commentId);
        onSendCommentSuccess(dataComment, indexOfComment, commentId, true,
            false, true, 0L);
    }

    /**
     * Ignored once detached. dismissDialog closes and resets the input, isInsert picks adding over
     * replacing a row, and forceNotify bumps the count and shows a toast. With 41 comments stored,
     * a forced notify stores and shows 42.
     */
    public void onSendCommentSuccess(DataComment comment, int pos, Long commentId,
                                     boolean dismissDialog, boolean forceNotify,
                                     boolean isInsert, long formerId
    ) {
        if (isAdded() && commentAdapter != null) {
            if (inputCommentDialog != null) {
                if (dismissDialog) {
                    inputCommentDialog.markPendingReset();
                    inputCommentDialog.dismissDialog();
                }
            }
            // A positive commentId means the sent comment is a reply
            if (commentId != null && commentId > 0) {
                if (isInsert) {
                    commentAdapter.addReply(comment, pos, forceNotify);
                } else {
                    commentAdapter.updateReplyComment(formerId, comment, pos);
                }
            } else {
                if (isInsert) {
                    commentAdapter.addComment(comment);
                    // A new top-level comment goes into the list and the view scrolls to the top
                    // where it is shown, and the empty view is hidden.
                    recyclerView.scrollToPosition(0);
                    if (emptyView.getVisibility() == View.VISIBLE) {
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    commentAdapter.updateComment(comment, pos);
                }
            }
            if (forceNotify) {
                if (callback != null) {
                    callback.onCommentsChanged();
                }
                commentPresenter.setCommentCount(commentPresenter.getCommentCount() + 1);
                updateCommentCount(commentPresenter.getCommentCount());
                CommentSendToast.showCommentSentToast(comment);
            }
        }
    }

    /**
     * Skipped when detached or before init(). The content id is sent under both the "video" and
     * "dynamic" keys, and member type is added only when an account is available.
     */
    public void reportClickSendComment(boolean isText) {
        if (getContext() == null || timelineItem == null) {
            return;
        }
        HashMap<String, String> bizTypeMap = new HashMap<>(4);
        bizTypeMap.put("video", String.valueOf(timelineItem.getContentId()));
        DataLogin data = ServiceHub.getInstance().getAccountService().getAccount();
        if (data != null) {
            bizTypeMap.put("member_type", String.valueOf(data.getMemberType()));
        }
        String type = isText ? "text" : "pic";
        bizTypeMap.put("comment_type", type);
        bizTypeMap.put("dynamic", String.valueOf(timelineItem.getContentId()));

        HashMap<String, String> paramMaps =
            VideoEventTracker.getInstance().buildTimelineParams(timelineItem);
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(getContext(), "consume", "click_send_comment_button")
            .setType("1")
            .setPageParams(paramMaps)
            .setExtraParams(bizTypeMap)
            .report();
    }

    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }

    /**
     * Lets the host follow what the sheet changes; onLikeStateChanged gets 1 or 0 with the new
     * like count.
     */
    public interface CommentCallback {
        void onCommentCountChanged(int count);

        void onLikeStateChanged(int isLike, long count);

        void onCommentsChanged();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback is dropped so no host update comes after dismissal. Ads are released and
        // the send listener is unregistered under the same hashCode() key used in bindListeners.
        callback = null;
        advManager.release();
        CommentSendManager.INSTANCE.unregisterSendListener(hashCode());
    }
}
