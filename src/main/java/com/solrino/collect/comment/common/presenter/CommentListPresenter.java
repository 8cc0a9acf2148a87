/*
 * Loads a paged list of comments for one root item, mixes feed ads into it, and handles liking,
 * deleting and sending comments. init reads the Bundle that createArguments builds, then refresh
 * resets paging and calls queryComments, which blocks overlapping loads and skips type 0 before
 * loadFromServer picks an endpoint by listMode. CommentListCallback appends each page to the
 * shared comments list, advances pageNum while more pages exist, and hands ads to adManager, which
 * inserts and removes ad items through notifyItem and notifyPosition. Sends go through the
 * CommentSendManager singleton, which calls back through the SendCommentListener methods under the
 * hashCode registered in onUICreate and dropped in onUIDestory.
 */
package com.solrino.collect.comment.common.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.solrino.collect.comment.utils.CommentTextUtils;
import com.solrino.collect.comment.utils.DataCommentWrite;
import com.solrino.collect.comment.utils.SendCommentListener;
import com.solrino.collect.dynamic.comment.AdCommentManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentAd;
import com.solrino.data.comment.DataCommentList;
import com.solrino.data.comment.DataCommentWrap;
import com.solrino.data.common.BizType;
import com.solrino.data.publish.ImgInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseCommentList;
import com.solrino.response.ResponseLikeInfo;
import com.solrino.sharedbox.dynamic.ReportUtils;
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisParams;
import com.solrino.sharedbox.ad.core.feed.FeedAdListener;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.comment.common.adapter.CommonCommentAdapter;
import com.solrino.collect.comment.utils.CommentSendManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.image.Image;

import org.jetbrains.annotations.Nullable;

import app.network.ApiClient;
import app.comment2.CommentListView;
import app.log.AppLogger;
import analytics3.AnalyticsUtil;
import app.comment.CommentTracker;

/**
 * 动态评论的基类
 */

public class CommentListPresenter<T extends CommentListView> extends BasePresenter2<CommentListView> implements
        FeedAdListener, SendCommentListener {

    public static final String TAG = "CommentPresenter";
    /**
     * 当前页码
     */
    protected int pageNum = 1;
    /**
     * 每页条数
     */
    protected int pageSize = 20;
    /**
     * 评论列表的展示内容
     */
    private List<DataComment> comments = new ArrayList<>();

    /**
     * Bundle keys that createArguments writes and restoreArguments reads; the style subclass adds
     * its own style key.
     */
    public static final String KEY_ROOT_TYPE = "rootType";
    public static final String KEY_ROOT_ID = "rootId";
    public static final String KEY_AUTHOR_UID = "authorUid";
    public static final String KEY_PARENT_TYPE = "parentType";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ROOT_SUB_ID = "rootSubId";

    private boolean unusedFlag = false;
    /**
     * Set true by queryComments and cleared only by a callback for the current request, so a
     * second load while one is in flight returns early; refresh clears it to start over.
     */
    private boolean loading = false;
    /**
     * Generation number for list requests: each CommentListCallback captures it when created and
     * ignores its response if it has changed, e.g. request sent with 3, refresh makes it 4, the
     * late reply with 3 is dropped.
     */
    private int requestSeq = 0;
    /**
     * First-page items held back when supportsFirstPageAd returns false, until onPageExposed hands
     * them to adManager.
     */
    private List<DataComment> pendingAdList;

    /**
     * 1 selects fetchCommentListFiltered; any other value selects fetchCommentListPaged.
     */
    private int listMode = 1;

    protected final AdCommentManager adManager = new AdCommentManager();
    /**
     * 1-刷新加载 2-加载更多
     */
    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOAD_MORE = 2;
    /**
     * 根id
     */
    protected long rootId;
    protected long rootSubId;
    /**
     * 作者id
     */
    protected long authorUid;
    /**
     * 父id
     */
    protected long parentId;
    /**
     * 根节点类型
     */
    protected int rootType;
    /**
     * 父节点类型
     */
    protected int parentType;
    /**
     * These three and sortType, sortFlag are passed unchanged into both list requests.
     */
    protected long lastCommentId;
    protected int type;
    protected int sortType;
    protected int sortFlag;

    /**
     * Builds the ad analysis tracker only on the first load; later loads keep it, and its root id
     * is parentId, which restoreArguments sets equal to rootId.
     */
    private void prepareAdAnalysis() {
        if (adManager.getAnalysisTracker() == null) {
            adManager.setAnalysisTracker(new AdAnalysisParams.AdAnalysisParamsBuilder()
                    .setRootId(parentId)
                    .setAuthorUid(authorUid)
                    .setRootType(rootType)
                    .build());
        }
    }

    /**
     * rootType is written under both the root type and parent type keys, so after restoreArguments
     * parentType equals rootType.
     */
    public static Bundle createArguments(long rootId, long rootSubId, long authorUid, int type, int rootType) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ROOT_TYPE, rootType);
        bundle.putInt(KEY_PARENT_TYPE, rootType);
        bundle.putInt(KEY_TYPE, type);
        bundle.putLong(KEY_ROOT_ID, rootId);
        bundle.putLong(KEY_ROOT_SUB_ID, rootSubId);
        bundle.putLong(KEY_AUTHOR_UID, authorUid);
        return bundle;
    }

    /**
     * Ignores a null comment or negative position; otherwise the position is unused and the like
     * state sent comes from CommentTextUtils.getLikeState.
     */
    public void onCommentLike(DataComment dataComment, int position) {
        if (null != dataComment && 0 <= position) {
            sendLikeRequest(dataComment, CommentTextUtils.getLikeState(dataComment));
        }
    }

    /**
     * Reports only for the six listed BizTypes; the reply tracker runs only for replies, and
     * isReply also chooses the analytics event name. Callers pass rootType, rootId, rootSubId, so
     * radioId here receives the presenter's rootId.
     */
    private void reportCommentEvent(int rootType, long radioId, long rootId, boolean isReply, boolean noPic) {
        if (rootType == BizType.RADIO_DRAMA.getCode() || rootType == BizType.RECORD.getCode()
                || rootType == BizType.RADIO_DRAMA_SET.getCode() || rootType == BizType.RECORD_SET.getCode()
                || rootType == BizType.CH_NOVEL.getCode() || rootType == BizType.CH_NOVEL_CHAPTER.getCode()) {
            if (isReply) {
                CommentTracker.INSTANCE.trackReplyComment(getContext(), rootType, radioId, rootId, noPic);
            }
            String event = isReply ? "Um_Event_reply_radio_comment" : "Um_Event_comment_send_success";
            HashMap<String, String> map = new HashMap<>(2);
            map.put("Um_Key_radioID", String.valueOf(radioId));
            AnalyticsUtil.logEventWithParams(getContext(), event, map);
        }
    }

    /**
     * A null bundle leaves every field at its default, so type stays 0 and the refresh logs and
     * sends no request.
     */
    public void init(Bundle bundle) {
        restoreArguments(bundle);
        refresh();
    }

    public void restoreArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        authorUid = bundle.getLong(KEY_AUTHOR_UID);
        rootId = bundle.getLong(KEY_ROOT_ID);
        rootType = bundle.getInt(KEY_ROOT_TYPE);
        parentType = bundle.getInt(KEY_PARENT_TYPE);
        type = bundle.getInt(KEY_TYPE);
        rootSubId = bundle.getLong(KEY_ROOT_SUB_ID);
        // Top-level loading asks for the root's direct comments by making the parent the root
        // itself.
        parentId = rootId;
    }


    /**
     * 评论列表
     */
    public List<DataComment> getCommentList() {
        return comments;
    }

    public long getAuthorUid() {
        return authorUid;
    }

    /**
     * 加载评论列表
     */
    public void loadComments() {
        queryComments();
    }

    /**
     * With type 0 it logs and returns without setting loading, so a later call can still load.
     */
    private void queryComments() {
        if (loading) {
            return;
        }
        if (type == 0) {
            AppLogger.common(TAG, "queryComments type:" + type + ",parentId:" + parentId + ",parentType:" + parentType);
            return;
        }

        loading = true;
        prepareAdAnalysis();
        loadFromServer();
    }

    protected void loadFromServer() {
        if (listMode == 1) {
            requestCommentsPage();
        } else {
            requestCommentsPageAlt();
        }
    }

    /**
     * The new callback captures requestSeq here, tying its response to this request generation.
     */
    protected void requestCommentsPage() {
        ApiClient.getInstance().fetchCommentListFiltered(rootId, parentId, type, parentType,
                pageNum, pageSize, getUI().getPageName(), sortType, lastCommentId, sortFlag, new CommentListCallback());
    }

    protected void requestCommentsPageAlt() {
        ApiClient.getInstance().fetchCommentListPaged(rootId, parentId, type, parentType,
                pageNum, pageSize, getUI().getPageName(), sortType, lastCommentId, sortFlag, new CommentListCallback());
    }

    /**
     * The callback keeps the sent state and comment so the UI can be told which way the like went.
     */
    protected void sendLikeRequest(DataComment commont, int state) {
        ApiClient.getInstance().fetchLikeInfoSimple(commont.getRootId(), 7, commont.getCommentId(), state,
                getUI().getPageName(), new LikeCommentCallback(state, commont));
    }

    public class CommentListCallback extends ApiResponseCallback<ResponseCommentList> {

        /**
         * Captured at construction, which happens when the request is issued.
         */
        private final int seq = requestSeq;

        @Override
        public void onSuccess(ResponseCommentList responseBody) {
            // Stale or after-destroy responses return before touching loading; refresh has already
            // reset it for the newer request.
            if (seq != requestSeq || isActivityDestoryed()) {
                return;
            }
            getUI().hideSkeleton();
            loading = false;
            getUI().overRefreshAndLoderMore();
            DataCommentWrap dataCommentWrap = responseBody.getData();
            // With no payload the current list is shown again and paging is left unchanged.
            if (null == dataCommentWrap) {
                getUI().updateCommentList(comments);
                return;
            }
            // The ad data and adapter binding are refreshed on every successful page.
            adManager.updateAdBean(dataCommentWrap.getThirdAdvBeanAssembleResp());
            CommonCommentAdapter commentAdapter = getUI().getCommentAdapter();
            if (null != commentAdapter) {
                adManager.bind(getContext(), commentAdapter, commentAdapter.getRecyclerView());
            }
            int commentCount = dataCommentWrap.getCommentCount();
            getUI().updateCommentCount(commentCount);
            DataCommentList dataCommentList = dataCommentWrap.getData();
            if (null != dataCommentList && null != dataCommentList.getData()) {
                List<DataComment> dataCommentList1 = dataCommentList.getData();
                if (!dataCommentList1.isEmpty()) {
                    // Ads are only handled when the UI is a LifecycleOwner, but the page's
                    // comments are appended either way.
                    if (getUI() instanceof LifecycleOwner) {
                        // First page with first-page ads disabled: the page is kept for
                        // onPageExposed instead of being sent to adManager now.
                        if (pageNum == 1 && !supportsFirstPageAd()) {
                            AppLogger.common(TAG, "query comment list success, don't load first page ad");
                            pendingAdList = dataCommentList1;
                        } else {
                            // adManager gets the list as it was before this page is appended, the
                            // new page, a first-page flag, and this presenter as FeedAdListener so
                            // it can insert or remove ads.
                            adManager.onRefreshLoadNextList((LifecycleOwner) getUI(), getContext(), pageNum == 1, comments, dataCommentList1, CommentListPresenter.this);
                        }
                    }
                    comments.addAll(dataCommentList1);
                }
            }
            if (pageNum == 1) {
                onFirstPageLoaded();
            }
            // pageNum only advances when the server reports another page, e.g. 1 becomes 2 and the
            // next loadComments asks for page 2.
            if (dataCommentWrap.isHasNextPage()) {
                pageNum += 1;
                getUI().setLoadMoreEnable(true);
            } else {
                getUI().setLoadMoreEnable(false);
            }
            getUI().updateCommentList(comments);
        }

        /**
         * pageNum is not changed on failure, so the next load asks for the same page again.
         */
        @Override
        public void onFailure2(Throwable throwable) {
            if (seq != requestSeq || isActivityDestoryed()) {
                return;
            }
            getUI().hideSkeleton();
            loading = false;
            getUI().overRefreshAndLoderMore();
            if (isRefreshing()) {
                getUI().updateCommentList(comments);
            }
        }
    }

    /**
     * State 1 is reported to the UI as true.
     */
    public class LikeCommentCallback extends ApiResponseCallback<ResponseLikeInfo> {

        private final int state;
        private final DataComment comment;

        public LikeCommentCallback(int state, DataComment comment) {
            this.state = state;
            this.comment = comment;
        }

        @Override
        public void onSuccess(ResponseLikeInfo responseBody) {
            if (null != getUI() && !getUI().isDetached()) {
                getUI().onClickCommentLikeSuccess(1 == state, comment);
            }
        }

        /**
         * Like failures are ignored and the UI is not told.
         */
        @Override
        public void onFailure2(Throwable throwable) {

        }
    }

    /**
     * requestSeq is bumped first so any in-flight response is discarded, and loading is cleared or
     * queryComments would return early.
     */
    public void refresh() {
        requestSeq++;
        loading = false;
        pageNum = 1;
        comments.clear();
        loadComments();
    }

    /**
     * Compares the page number with the two STATE constants, so it is true while pageNum is 1 or
     * 2.
     */
    public boolean isRefreshing() {
        return pageNum == STATE_REFRESH || pageNum == STATE_LOAD_MORE;
    }

    /**
     * Reports only when the comment carries user info, passing the presenter's parentId with the
     * comment's own ids.
     */
    public void forwardComment(DataComment dataComment) {
        DataLogin userInfo = dataComment.getUserInfo();
        if (null != userInfo) {
            ReportUtils.reportManWithRoot(getContext(), userInfo.getUid(), parentId, dataComment.getCommentId(), dataComment.getRootId());
        }
    }

    public long getParentId() {
        return parentId;
    }

    /**
     * 获取父节点类型
     */
    public int getParentType() {
        return parentType;
    }

    public long getRootId() {
        return rootId;
    }


    public long getRootSubId() {
        return rootSubId;
    }


    public int getRootType() {
        return rootType;
    }


    public int getType() {
        return type;
    }

    /**
     * Hook run after a page-1 response, before load-more state and the list are updated; empty
     * here.
     */
    public void onFirstPageLoaded() {

    }


    /**
     * The position is unused; the callback removes the comment by object identity.
     */
    public void deleteComment(DataComment dataComment, int position) {
        ApiClient.getInstance().deleteCommentSimple(dataComment.getRootId(), dataComment.getCommentId(), dataComment.getRootType(), getUI().getPageName(), new DeleteCommentCallback(dataComment));
    }

    public class DeleteCommentCallback extends ApiResponseCallback<ResponseNoData> {
        private final DataComment comment;

        public DeleteCommentCallback(DataComment comment) {
            this.comment = comment;
        }

        @Override
        public void onSuccess(ResponseNoData responseBody) {
            // The comment leaves the list even if the UI has detached, so the data stays in step;
            // only the UI call is skipped.
            if (responseBody.isSuccess()) {
                comments.remove(comment);
            }
            if (null == getUI() || getUI().isDetached()) {
                return;
            }
            boolean success = responseBody.isSuccess();
            if (success) {
                getUI().deleteCommentSuccess(comment);
            }
        }

        @Override
        public void onFailure2(Throwable throwable) {

        }
    }

    /**
     * 切换模式并刷新
     */
    public void setListModeAndRefresh(int listMode) {
        // The mode is set before refresh so the new request uses the chosen endpoint.
        this.listMode = listMode;
        refresh();
    }

    /**
     * position must be from 0 to the list size, or List.add throws IndexOutOfBoundsException.
     */
    public void addComment(int position, DataComment dataComment) {
        if (comments != null) {
            comments.add(position, dataComment);
        }
    }

    /**
     * Runs at most once per held page: the held items go to adManager as a first page with an
     * empty existing list, then are cleared.
     */
    public void onPageExposed() {
        if (getUI() instanceof LifecycleOwner && pendingAdList != null) {
            AppLogger.common(TAG, "page exposure, load first page ad");
            adManager.onRefreshLoadNextList((LifecycleOwner) getUI(), getContext(), true, new ArrayList<>(), pendingAdList, CommentListPresenter.this);
            pendingAdList = null;
        }
    }

    /**
     * 只要子类复写这个方法，返回为false，就不自动加载广告，获取数据，通过onPageExposed加载广告
     */
    public boolean supportsFirstPageAd() {
        return true;
    }

    /**
     * Removes only when the item at that index is an ad, so a shifted index never removes a real
     * comment.
     */
    @Override
    public void notifyPosition(int position) {
        if (comments != null && position >= 0 && position < comments.size() && comments.get(position) instanceof DataCommentAd) {
            comments.remove(position);
        }
    }

    /**
     * position may equal the size to append at the end; only DataCommentAd items are inserted.
     */
    @Override
    public <T> void notifyItem(int position, @NonNull T item) {
        if (comments != null && position >= 0 && position <= comments.size() && item instanceof DataCommentAd) {
            comments.add(position, (DataCommentAd) item);
        }
    }


    /**
     * 发送图片和文字
     */
    public void sendImages(String content, List<Image> images) {
        // Top-level send on the current root; createUid, circleId and commentUid are all 0.
        sendImgCommentInternal(rootId, rootType, rootSubId, parentId, parentType, content, images, 0, 0, 0);
    }

    /**
     * 发送图片和文字，指定一级评论id
     */
    public void sendReplyImages(String content, List<Image> images, long rootSubId, long commentUid) {
        // The rootSubId parameter shadows the field, so the caller's first-level comment id is
        // sent.
        sendImgCommentInternal(rootId, rootType, rootSubId, parentId, parentType, content, images, 0, 0, commentUid);
    }

    /**
     * 发送评论   图片和文字
     */
    public void sendImgComment(long annalId, int annalType, long rootSubId, int type, String content, List<Image> images, long createUid, int circleId) {
        // Arguments are rearranged: annalId and annalType become the root, rootSubId becomes the
        // parent id, type the parent type, and the root sub id sent is 0.
        sendImgCommentInternal(annalId, annalType, 0, rootSubId, type, content, images, createUid, circleId, 0);
    }

    /**
     * 发送评论   图片和文字
     *
     * @param content     评论文字
     * @param images      图片
     */
    public void sendImgCommentInternal(long rootId, int rootType, long rootSubId, long parentId, int parentType, String content, List<Image> images, long createUid, int circleId, long commentUid) {
        DataCommentWrite dataCommentWrite = new DataCommentWrite(rootId, rootType, parentId, parentType, commentUid, createUid, circleId, rootSubId);
        // this.hashCode() is the key CommentSendManager uses to route results back to the listener
        // registered in onUICreate.
        CommentSendManager.INSTANCE.sendComment(content, images, dataCommentWrite, getUI().getPageName(), getContext(), this.hashCode());
    }

    @Override
    public void onSendImgCommentInsert(@Nullable DataComment dataComment, @Nullable Long record_id) {
        getUI().onSendImgCommentInsert(dataComment, record_id);
    }

    @Override
    public void onSendImgCommentFailed(@Nullable DataComment dataComment, @Nullable Long record_id) {
        getUI().onSendImgCommentFailed(dataComment, record_id);
    }

    @Override
    public void onSendImgCommentSuccess(@Nullable DataComment sending, @Nullable DataComment dataComment, @Nullable Long record_id) {
        // A positive record_id marks the send as a reply.
        boolean isReply = record_id != null && record_id > 0;
        getUI().onSendImgCommentSuccess(sending, dataComment, record_id);
        boolean noPic;
        // With no returned comment it counts as having no pictures.
        if (dataComment != null) {
            List<ImgInfo> picList = dataComment.getPicList();
            noPic = (picList == null || picList.isEmpty());
        } else {
            noPic = true;
        }
        // 上报发布评论事件
        reportCommentEvent(rootType,
                rootId, rootSubId, isReply, noPic);
    }

    @Override
    public void onUICreate(Bundle savedInstanceState) {
        super.onUICreate(savedInstanceState);
        // Registered under the same hashCode key that sendImgCommentInternal passes to
        // sendComment.
        CommentSendManager.INSTANCE.registerSendListener(this.hashCode(), this);
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        // Releasing ads and unregistering stops CommentSendManager from calling back into this
        // presenter after the UI is gone.
        adManager.release();
        CommentSendManager.INSTANCE.unregisterSendListener(this.hashCode());
    }

    @Override
    public void onSendTxtCommentSuccess(@Nullable DataComment comment, @Nullable Long record_id) {
        // Returns before the UI call and analytics when the UI is gone or no comment came back.
        if (getUI() == null || getUI().isDetached() || comment == null) {
            return;
        }
        boolean isReply = record_id != null && record_id > 0;
        getUI().onSendTxtCommentSuccess(comment, record_id);
        List<ImgInfo> allPic = comment.getPicList();
        boolean noPic = allPic == null || allPic.isEmpty();
        // 上报发布评论事件
        reportCommentEvent(rootType, rootId, rootSubId, isReply, noPic);
    }
}
