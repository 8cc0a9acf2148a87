/*
 * Runs the reply list under one parent comment. It loads pages of replies, can first fetch one
 * child comment to pin at the top, posts replies, toggles likes and deletes replies. initArguments
 * reads the bundle, sets up the ad manager and calls refreshComments. refreshComments resets
 * paging, then either goes through requestCommentInfo (when from is 1) or straight to
 * loadNextPage. The comments list is shared by the list callbacks, the view-driven edit methods
 * and the feed-ad callbacks notifyItem and notifyPosition. The loadingComments flag and the
 * listRequestSeq counter together stop overlapping page requests and stale responses from changing
 * it.
 */
package com.solrino.collect.comment.reply.presenter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.comment.reply.CommentReplyView;
import com.solrino.collect.comment.utils.CommentTextUtils;
import com.solrino.collect.dynamic.comment.AdCommentManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentAd;
import com.solrino.data.comment.DataCommentList;
import com.solrino.data.comment.DataCommentWrap;
import com.solrino.data.common.BizType;
import com.solrino.data.publish.ImgInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseCommentInfo;
import com.solrino.response.ResponseCommentList;
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisParams;
import com.solrino.sharedbox.ad.core.feed.FeedAdListener;
import com.solrino.sharedbox.ad.core.feed.FeedAdManager;
import com.solrino.sharedbox.dynamic.ReportUtils;
import app.network.ApiClient;
import app.comment.CommentTracker;
import app.comment3.CommentRepository;
import analytics3.AnalyticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 评论回复presenter 负责评论回复的中心逻辑处理，例如：请求数据、发表评论、删除评论、回复评论
 */
public class CommentReplyPresenter extends BasePresenter2<CommentReplyView> implements FeedAdListener {
    /**
     * Both codes are claimed in isCustomErrorCode and checked against the header code in
     * onSuccess. 300117 ends loading with an empty list; 300118 only drops the pinned comment and
     * keeps loading.
     */
    private static final int CODE_COMMENT_GONE = 300117;//评论回复的评论被删除
    private static final int CODE_REPLY_GONE = 300118;//评论回复的评论本身被删除

    /**
     * Passed to the list request as listType; initArguments falls back to PAGE_MODE_HOT when the
     * bundle has no value.
     */
    public final static int PAGE_MODE_NEW = 1;//时间排序列表
    public final static int PAGE_MODE_HOT = 2;//热门排序列表

    protected long rootId;//根id
    protected long commentId;//父评论id
    /**
     * A value above zero makes hasChildComment true, which decides whether requestCommentInfo asks
     * for a child and keeps its result for pinning.
     */
    private long childCommentId;//子评论id（楼中楼高亮）
    /**
     * Set only from a successful requestCommentInfo response while hasChildComment is true. It is
     * prepended on page 1, and entries with the same id are stripped from every page.
     */
    private DataComment highlightComment;//楼中楼特殊数据
    /**
     * When this is 1, refreshComments fetches the comment info before the first page; any other
     * value goes straight to the list.
     */
    private int from;//从楼中楼进来
    protected int listType;//排序方式
    private int bizType;//根数据业务类型
    protected int pageScene;
    /**
     * One-based page counter, reset by refreshComments and advanced only when the server reports
     * hasNextPage.
     */
    protected int pageNum = 1;
    protected int pageSize = 20;

    /**
     * True from the moment a page request is sent until its matching callback runs, so
     * loadNextPageIfIdle drops repeat calls in between.
     */
    private boolean loadingComments;
    /**
     * Generation counter that each refresh bumps and each CommentListCallback captures. For
     * example, a page-2 request sent at seq 3 is answered after a refresh moved seq to 4, so that
     * response is ignored and is not appended to the cleared list.
     */
    private int listRequestSeq;
    private boolean addingComment;

    /**
     * Local copy of what the view shows, including the pinned comment and inserted ad items; the
     * index arguments of notifyItem, notifyPosition and removeCommentAt point into it.
     */
    private List<DataComment> comments = new ArrayList<>();

    //该属性表示是否已经上报了子评论展示
    private boolean subCommentReported = false;

    /**
     * One ad manager per presenter; its tracker is set in initArguments and it is released in
     * onUIDestory.
     */
    private final AdCommentManager adManager = new AdCommentManager();

    /**
     * Clearing loadingComments lets the new first-page request go out even if an old one is in
     * flight; the seq bump makes that old callback ignore its result.
     */
    public void refreshComments() {
        pageNum = 1;
        comments.clear();
        listRequestSeq++;
        loadingComments = false;
        if (from == 1) {
            requestCommentInfo();
        } else {
            loadNextPage();
        }
    }

    public void loadNextPage() {
        loadNextPageIfIdle();
    }

    public boolean hasChildComment() {
        return childCommentId > 0;
    }

    /**
     * With a null bundle nothing is read and nothing is loaded. Absent ids default to 0.
     */
    public void initArguments(Bundle bundle) {
        if (bundle != null) {
            rootId = bundle.getLong("rootId", 0L);
            commentId = bundle.getLong("commentId");
            childCommentId = bundle.getLong("childCommentId", 0);
            from = bundle.getInt("from", 0);
            listType = bundle.getInt("listType", PAGE_MODE_HOT);//缺省是按热点排序
            bizType = bundle.getInt("bizType", 0);
            pageScene = bundle.getInt("page_scene", 0);

            // The ad tracker is built from rootId and bizType before refreshComments, so the first
            // page's ad step already has it.
            adManager.setAnalysisTracker(
                    new AdAnalysisParams.AdAnalysisParamsBuilder()
                            .setRootId(rootId).setBizType(bizType).build()
            );

            refreshComments();
        }
    }

    private void requestCommentInfo() {
        // Null tells the repository there is no child to fetch when childCommentId is 0 or less.
        Long childId = hasChildComment() ? childCommentId : null;
        CommentRepository.Companion.getInstance().fetchComments(rootId, commentId, childId,
                "Android_CommentReplyFragment",
                new ApiResponseCallback<ResponseCommentInfo>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        // On failure the list still loads, just without a pinned comment, provided
                        // the activity is still there.
                        if (isActivityExist())
                            loadNextPage();
                    }

                    @Override
                    public boolean isCustomErrorCode(int errorCode, String errorMsg) {
                        if (errorCode == CODE_COMMENT_GONE || errorCode == CODE_REPLY_GONE) {
                            return true;
                        }
                        return super.isCustomErrorCode(errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(ResponseCommentInfo response) {
                        if (!isActivityExist()) {
                            return;
                        }
                        // A missing response or header is treated as nothing to pin, and the first
                        // page is requested anyway.
                        if (response == null || response.getBaseHeader() == null) {
                            loadNextPage();
                            return;
                        }

                        BaseHeader header = response.getBaseHeader();
                        int code = header.getCode();
                        // The root comment is gone: stop the refresh indicators, clear the view,
                        // show the server message and request no page.
                        if (code == CODE_COMMENT_GONE) {
                            //评论回复的根评论不存在了
                            getUI().overRefreshAndLoderMore();
                            getUI().showComments(null, null);
                            ToastUtils.show4(header.getMsg());
                            return;
                        }
                        // Only the reply is gone: show the server message and load the list with
                        // no pinned item.
                        if (code == CODE_REPLY_GONE) {
                            //评论回复中的回复评论不存在了
                            ToastUtils.show4(header.getMsg());
                            loadNextPage();
                            return;
                        }
                        // If isSuccess is false and the code matched neither case above, no page
                        // request is made from here.
                        if (response.isSuccess()) {
                            if (hasChildComment()) {
                                highlightComment = response.getData();
                                if (highlightComment != null) {
                                    highlightComment.setShowHighLight(true);
                                }
                            }
                            loadNextPage();
                        }
                    }
                });
    }

    private void loadNextPageIfIdle() {
        if (loadingComments) {
            return;
        }
        loadingComments = true;
        requestCommentList();
    }

    /**
     * A new CommentListCallback is made here, so it captures listRequestSeq as it stands when this
     * page is requested.
     */
    protected void requestCommentList() {
        ApiClient.getInstance().fetchCommentListDefault(
                rootId,//根id
                commentId,//父评论id
                listType,//列表类型
                bizType,//根数据类型
                pageNum,//页码
                pageSize,//每页大小
                "Android_CommentReplyFragment",//页面id
                pageScene,
                new CommentListCallback()
        );
    }

    /**
     * Inner class that reads and writes the presenter's paging and list state directly.
     */
    public class CommentListCallback extends ApiResponseCallback<ResponseCommentList> {
        private final int requestSeq = listRequestSeq;

        @Override
        public void onFailure2(Throwable throwable) {
            // A detached view or an outdated sequence returns without touching loadingComments;
            // after a refresh the flag was already reset for the newer request.
            if (getUI() == null || getUI().isDetached() || requestSeq != listRequestSeq) {
                return;
            }
            loadingComments = false;
            getUI().overRefreshAndLoderMore();
        }

        @Override
        public void onSuccess(ResponseCommentList response) {
            if (getUI() == null || getUI().isDetached() || requestSeq != listRequestSeq) {
                return;
            }
            loadingComments = false;
            getUI().overRefreshAndLoderMore();

            DataCommentWrap data = response.getData();
            if (data != null) {
                // The ad data from every page is handed to the ad manager before this page's ad
                // step runs.
                adManager.updateAdBean(data.getThirdAdvBeanAssembleResp());

                int commentCount = data.getCommentCount();
                getUI().updateCommentCount(commentCount);

                DataCommentList dataCommentList = data.getData();
                if (dataCommentList != null) {
                    List<DataComment> commentList = dataCommentList.getData();
                    if (commentList != null && commentList.size() > 0) {
                        if (highlightComment != null) {
                            //刷新第一页的时候，在有楼中楼需要置顶的情况下，添加置顶评论
                            if (pageNum == 1) {
                                comments.add(highlightComment);
                            }
                            // Removes every entry whose id equals the pinned comment's, so it does
                            // not also appear in its normal position.
                            for (Iterator<DataComment> iterator = commentList.iterator(); iterator.hasNext(); ) {
                                DataComment next = iterator.next();
                                if (next != null && next.getCommentId() == highlightComment.getCommentId()) {
                                    iterator.remove();
                                }
                            }
                        }

                        // The feed-ad step runs before commentList is appended to comments, so it
                        // sees the list as it was before this page; pageNum == 1 tells it this is
                        // a refresh. It only runs when the view is a LifecycleOwner.
                        if (getUI() instanceof LifecycleOwner) {
                            //插入信息流广告
                            FeedAdManager feedAdManager = adManager;
                            // The callback target is this presenter, so the ad manager can insert
                            // or remove ads in comments through notifyItem and notifyPosition.
                            feedAdManager.onRefreshLoadNextList((LifecycleOwner) getUI(),
                                    getContext(),
                                    pageNum == 1, comments, commentList, CommentReplyPresenter.this);
                        }
                        comments.addAll(commentList);

                        //上报子评论展示的上报
                        reportSubCommentShow(commentList);
                    } else {
                        // An empty page turns load-more off, but the hasNextPage check below can
                        // turn it back on. For example, an empty page with hasNextPage true still
                        // advances pageNum and enables load-more.
                        getUI().setLoadMoreEnable(false);
                    }
                }
                //处理是否能上拉加载更多
                if (data.isHasNextPage()) {
                    pageNum++;
                    getUI().setLoadMoreEnable(true);
                } else {
                    getUI().setLoadMoreEnable(false);
                }
            }

            // The whole wrapper and the accumulated list are passed on; when the wrapper is null,
            // comments is shown unchanged.
            getUI().showComments(response.getData(), comments);
        }
    }

    /**
     * Judges by the first comment's root type. The flag is set only after a report for one of the
     * four types, so pages of other types leave it false and later pages are checked again.
     */
    private void reportSubCommentShow(List<DataComment> commentList) {
        if (subCommentReported || commentList == null || commentList.size() == 0) {
            return;
        }

        DataComment comment = commentList.get(0);
        int rootType = comment.getRootType();

        if (rootType == BizType.RADIO_DRAMA.getCode()
                || rootType == BizType.RECORD.getCode()
                || rootType == BizType.RADIO_DRAMA_SET.getCode()
                || rootType == BizType.RECORD_SET.getCode()) {
            // Two events are sent: a page event through AnalyticsManager with the root and sub
            // ids, and a separate event keyed by the source page id.
            HashMap<String, String> eventMap = new HashMap<>(4);
            eventMap.put("radioId", String.valueOf(comment.getRootId()));
            eventMap.put("radiosetId", String.valueOf(comment.getRootSubId()));
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(getContext(), "consume", "sub_comment_show")
                    .setDataMap(eventMap)
                    .setEventType("7")
                    .report();

            HashMap<String, String> map = new HashMap<String, String>(4);
            map.put("Um_Key_SourcePage", AnalyticsTracker.getSourcePageId2(getContext()));
            map.put("Um_Key_radioID", String.valueOf(comment.getRootId()));
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_sub_comment_show", map);
            subCommentReported = true;
        }
    }

    /**
     * Ad callback that removes the item at index only when it is a DataCommentAd, so an index that
     * has shifted onto a real comment removes nothing.
     */
    @Override
    public void notifyPosition(int index) {
        if (comments == null) {
            return;
        }
        if (index < 0 || index >= comments.size()) {
            return;
        }
        DataComment dataComment = comments.get(index);
        if (dataComment instanceof DataCommentAd) {
            comments.remove(index);
        }
    }

    public void addCommentFirst(DataComment dataComment) {
        this.comments.add(0, dataComment);
    }

    /**
     * addingComment is cleared on both outcomes, before any view check.
     */
    public class AddCommentCallback extends ApiResponseCallback<ResponseCommentInfo> {
        @Override
        public void onFailure2(Throwable throwable) {
            addingComment = false;
        }

        @Override
        public void onSuccess(ResponseCommentInfo response) {
            addingComment = false;
            if (getUI() == null || getUI().isDetached() || response == null || response.getData() == null) {
                return;
            }
            DataComment dataComment = response.getData();
            // The new reply goes to index 0, which puts it above a pinned comment if one is there.
            comments.add(0, dataComment);
            getUI().onCommentAdded(dataComment);

            List<ImgInfo> imgInfoList = dataComment.getPicList();
            boolean hasPic = imgInfoList != null && !imgInfoList.isEmpty();
            // Reports with the presenter's own bizType, rootId and commentId. hasNoPic is true
            // when the picture list is null or empty.
            reportReply(bizType, rootId, commentId, !hasPic);
        }
    }

    /**
     * Sends the reply with a null image slot and an audio value of 0; the result is handled by
     * AddCommentCallback.
     */
    protected void requestAddComment(int bizType, long srcId, int replyType,
                                     long commentId, long parentId,
                                     int decoratorResId, String comment,
                                     long nobleId, long guardId) {
        ApiClient.getInstance().fetchCommentInfoBrief(bizType,//根数据类型
                srcId,//根id
                replyType,//评论层级
                commentId,//父评论Id
                parentId,//直接回复的评论id（父层级的为当前父评论）
                decoratorResId,//评论气泡框
                null,//图片
                comment,//评论内容
                0L,//音频
                nobleId,
                guardId,
                "Android_CommentReplyFragment",
                new AddCommentCallback());
    }

    public void toggleLike(final int srcType, long commentId, final DataComment comment, int bizType, long rootId) {
        // Flips the state: srcType 1 gives type 2 and onLikeResult(false, …), and any other
        // srcType gives type 1 and onLikeResult(true, …).
        final int type = srcType == 1 ? 2 : 1;
        ApiClient.getInstance().submitNoDataPaged(
                rootId,//根数据id
                66,
                commentId,
                type,
                "Android_CommentReplyFragment",
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (getUI() == null || getUI().isDetached()) {
                            return;
                        }


                        // Updates the view and reports the like for any non-null response, without
                        // checking isSuccess.
                        if (response != null) {
                            getUI().onLikeResult(type == 1, comment);

                            reportCommentLike(bizType, rootId);
                        }
                    }
                }
        );
    }

    public void deleteComment(DataComment comment, int rootType) {
        // The request uses the presenter's rootId and the comment's own root type.
        ApiClient.getInstance()
                .deleteCommentSimple(rootId,//根数据id
                        comment.getCommentId(),//删除评论id
                        comment.getRootType(),//评论中内容业务类型
                        "Android_CommentReplyFragment",
                        new DeleteCommentCallback(comment));
    }

    public class DeleteCommentCallback extends ApiResponseCallback<ResponseNoData> {
        private final DataComment comment;

        public DeleteCommentCallback(DataComment comment) {
            this.comment = comment;
        }

        @Override
        public void onFailure2(Throwable e) {

        }

        @Override
        public void onSuccess(ResponseNoData response) {
            // The local list entry is removed on a successful result before the view check, so
            // comments changes even when the view is gone.
            int position = CommentTextUtils.indexOfComment(comments, comment, 0L);
            if (response != null && response.isSuccess() && position >= 0 && position < comments.size()) {
                comments.remove(position);
            }
            if ((getUI() == null || getUI().isDetached()) || !response.isSuccess()) {
                return;
            }
            getUI().deleteCommentSuccess(comment);
        }
    }


    public int getFrom() {
        return from;
    }

    public int getBizType() {
        return bizType;
    }

    /**
     * Covers six business types, including the two novel types, while reportCommentLike covers
     * only the first four.
     */
    public void reportReply(int rootType, long rootId, long commentId, boolean hasNoPic) {
        if (rootType == BizType.RADIO_DRAMA.getCode()
                || rootType == BizType.RECORD.getCode()
                || rootType == BizType.RADIO_DRAMA_SET.getCode()
                || rootType == BizType.RECORD_SET.getCode()
                || rootType == BizType.CH_NOVEL.getCode()
                || rootType == BizType.CH_NOVEL_CHAPTER.getCode()) {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("Um_Key_radioID", String.valueOf(rootId));
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_reply_radio_comment", map);

            CommentTracker.INSTANCE.trackReplyComment(getContext(), rootType, rootId, commentId, hasNoPic);
        }
    }

    public void reportCommentLike(int bizType, long rootId) {
        if (bizType == BizType.RADIO_DRAMA.getCode()
                || bizType == BizType.RECORD.getCode()
                || bizType == BizType.RADIO_DRAMA_SET.getCode()
                || bizType == BizType.RECORD_SET.getCode()) {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("Um_Key_radioID", String.valueOf(rootId));
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_comments_good", map);
        }
    }

    public AdCommentManager getAdManager() {
        return adManager;
    }

    /**
     * The caller's position is one more than the list index. For example, position 3 removes
     * comments[2], while position 0 or anything past the end is ignored.
     */
    public void removeCommentAt(int toRemovePos) {
        toRemovePos = toRemovePos - 1;
        if (toRemovePos >= 0 && toRemovePos < comments.size()) {
            comments.remove(toRemovePos);
        }
    }

    /**
     * Does nothing for a comment without user info; otherwise passes the user's uid, the parent
     * id, the comment id and the root id to ReportUtils.
     */
    public void openUserProfile(DataComment dataComment) {
        DataLogin userInfo = dataComment.getUserInfo();
        if (userInfo == null) {
            return;
        }
        ReportUtils.reportManWithRoot(getContext(),
                userInfo.getUid(),
                this.commentId,
                dataComment.getCommentId(),
                this.rootId);
    }

    @Override
    public void onUIDestory() {
        // Base cleanup runs first, then the ad manager is released.
        super.onUIDestory();

        adManager.release();
    }

    @Override
    public <T> void notifyItem(int index, @NonNull T ad) {
        if (comments == null) {
            return;
        }
        if (index < 0 || index >= comments.size()) {
            return;
        }

        if (ad instanceof DataCommentAd) {
            comments.add(index, (DataCommentAd) ad);
        }
    }

}
