/*
 * Shows one tab of a topic's works as a RecyclerView list with paged loading, and keeps comment
 * and like counts in step with other screens. onCreateViewExecute runs initView, initData and
 * setupListeners in that order; the presenter gets the fragment arguments and drives the list
 * through the VideoListLoadView callbacks, and load-more requests go back to it. Comments are
 * typed into an InputCommentDialog and sent by CommentSendManager, which reports back through
 * SendCommentListener under this fragment's hash code. Sent comments update the local row and are
 * posted as a DynamicEvent, while DynamicEvents from other sources update the row at
 * currentPosition.
 */
package com.solrino.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import events.RefreshListEvent;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.basemodule.utils.CommentSendToast;
import com.solrino.collect.comment.utils.CommentSendManager;
import com.solrino.collect.comment.utils.DataCommentWrite;
import com.solrino.collect.comment.utils.SendCommentListener;
import com.solrino.data.comment.DataComment;
import com.solrino.data.video.BaseVideoData;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.sharedbox.analytics.ExposureTimer;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.DynamicEvent.ContentType;
import com.solrino.sharedbox.dynamic.InputCommentDialog;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.kilaaudio.home.column.HeaderViewPagerFragment;
import com.solrino.video.event.DynamicEventHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import interceptor.ClickInterceptor;

public class TopicProductionFragment extends HeaderViewPagerFragment<TopicProductionPresenterImpl>
        implements VideoListLoadView, OnLoadMoreListener, SendCommentListener {

    public static final String TAG_PAGE = "Android_TopicProductionFragment";

    /**
     * Request code the hosting activity matches in onActivityResult to hand comment results to the
     * fragment of the chosen tab.
     */
    public static final int REQUEST_CODE_COMMENT = 80;
    private RecyclerView recyclerView;
    private SwipeToLoadLayout refreshLayout;
    private TopicProductionAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Row last reported by showItemAt; incoming DynamicEvents are applied to this row only.
     */
    private int currentPosition;
    private View emptyView;
    private ExposureTimer analyticsHelper;
    /**
     * Created on the first comment tap and then reused for later taps.
     */
    @Nullable
    private InputCommentDialog commentDialog;

    /**
     * Shared by the text and image success callbacks. The dialog is marked for reset even when the
     * result is null, but the toast and event follow only when the comment's root id matches a
     * listed video.
     */
    private void onCommentSent(@Nullable DataComment dataComment) {
        if (null != commentDialog) {
            commentDialog.markPendingReset();
        }

        if (null == dataComment) {
            return;
        }

        // This lookup also raises the item's comment count, so the event below carries a count
        // that includes this comment.
        DataHomeVideoContent item = findContentByComment(dataComment);
        if (null == item) {
            return;
        }
        CommentSendToast.showCommentSentToast(dataComment);
        ArrayList<DataComment> data = new ArrayList<>();
        data.add(dataComment);
        // Posting with hashCode() as the source lets this fragment's own onEventMainThread skip
        // the event while other subscribers apply it; the like flag is getIsLiked() == 1.
        DynamicEventHelper.postDynamicEvent(
                hashCode(),
                item.getId(),
                ContentType.ContentTypeCommentAndLike,
                item.getBizType(),
                item.getIsLiked() == 1,
                item.getLikeCount(),
                item.getCommentCount(),
                data);
    }

    private void initData() {
        Bundle bundle = getArguments();
        getPresenter().readArguments(bundle);

        adapter = new TopicProductionAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Returning true lets the animator reuse the same holder for change animations, so count
        // updates rebind the existing row instead of cross-fading a copy.
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        };

        // Replaces the temporary manager set in initView; this stored instance is the one
        // showVideoItems checks for null.
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(itemAnimator);


        // Bound to the list here; showVideoItems schedules exposure timing after each load, and
        // onDestroy cancels it.
        if (analyticsHelper == null) {
            analyticsHelper = new ExposureTimer();
        }
        analyticsHelper.bind(recyclerView, adapter, getPageName());
    }

    private void initView(@Nullable View view) {
        refreshLayout = view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        emptyView = view.findViewById(R.id.empty_view);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText(R.string.video_no_production_yet);
        ImageView icon = emptyView.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.icon_no_content);

    }

    private void setupListeners() {
        // Pull-to-refresh is off, so refreshes come from autoRefresh, via a repeat tab tap or a
        // RefreshListEvent; load more stays on and calls onLoadMore.
        refreshLayout.setRefreshEnabled(false);
        refreshLayout.setLoadMoreEnabled(true);
        refreshLayout.setOnLoadMoreListener(this);
        // Uses the adapter created in initData, so setupListeners must run after it.
        adapter.setListener(getPresenter());

        // The hash code is the key here, the same one passed to sendComment and removed in
        // onDestroy.
        CommentSendManager.INSTANCE.registerSendListener(getHostId(), this);
    }

    @Nullable
    private DataHomeVideoContent findContentByComment(@Nullable DataComment dataComment) {
        if (null == adapter || null == dataComment) {
            return null;
        }
        List<TimelineItemResp> items = adapter.getItems();
        long rootId = dataComment.getRootId();
        if (null == items) {
            return null;
        }
        for (int i = 0; i < items.size(); i++) {
            TimelineItemResp timelineItemResp = items.get(i);
            if (null == timelineItemResp) {
                continue;
            }
            DataHomeVideoContent videoResp = timelineItemResp.getVideoResp();
            if (null != videoResp
                    && rootId == videoResp.getId()) {
                int newCommentCount = videoResp.getCommentCount() + 1;
                videoResp.setCommentCount(newCommentCount);
                adapter.updateCommentCount(i, newCommentCount);
                return videoResp;
            }
        }
        return null;
    }

    private int getHostId() {
        return hashCode();
    }

    private void sendComment(long contentRootId, int contentRootType, CharSequence commentString, List list) {
        // Null text becomes an empty string and other text is trimmed, so "  nice  " is sent as
        // "nice".
        String content = commentString == null ? "" : commentString.toString().trim();
        // The content id and type fill both id/type pairs of the write request.
        CommentSendManager.INSTANCE.sendComment(content, list, new DataCommentWrite(contentRootId, contentRootType, contentRootId, contentRootType),
                getPageName(), getActivity(), getHostId());
    }

    /**
     * The bundle with keys "type" and "topicId" is handed to the presenter's readArguments in
     * initData.
     */
    public static TopicProductionFragment newInstance(int columnType, long topicId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", columnType);
        bundle.putLong("topicId", topicId);
        TopicProductionFragment fragment = new TopicProductionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoadingState(int position) {
        if (null == adapter) {
            return;
        }
        adapter.setItemFollowed(false, position);
    }

    @Override
    public void showErrorState(int position) {
        if (null == adapter) {
            return;
        }
        adapter.setItemFollowed(true, position);
    }

    @Override
    public void updateItemState(int position, final long objectId, int objectType) {
        if (null == getActivity()) {
            return;
        }
        if (ClickInterceptor.intercept(getActivity(), null)) {
            return;
        }
        if (commentDialog == null) {
            commentDialog = InputCommentDialog.Companion.newInstance(
                    TAG_PAGE,
                    false,
                    objectType
            );
            commentDialog.setCancelableOnTouchOutside(true);
        }
        // The send listener is replaced on every call, so a reused dialog sends to the item just
        // tapped.
        commentDialog.setSendListener((content, data) -> sendComment(objectId, objectType, content, data));
        commentDialog.show(getChildFragmentManager());
    }

    @Override
    public void showItemAt(int position) {
        this.currentPosition = position;
    }


    @Override
    public void updateListCount(boolean isLike, int position) {
        if (null != adapter) {
            // The count argument is 0 here, unlike onEventMainThread, which passes the event's
            // like count.
            adapter.updateLikeState(isLike, position, 0);
        }
    }

    @Override
    protected TopicProductionPresenterImpl createPresenter() {
        return new TopicProductionPresenterImpl();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void autoRefresh() {
        getPresenter().refresh();
    }

    @Override
    public String getCurrentPageId() {
        return getPageName();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View getContentView() {
        // Null until onCreateViewExecute has run initView.
        return this.recyclerView;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root;
        root = inflater.inflate(R.layout.video_fragment_topic_production_list, container, false);
        initView(root);
        initData();
        setupListeners();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending exposure timing and removes the send listener registered in
        // setupListeners.
        if (null != analyticsHelper) {
            analyticsHelper.cancel();
        }
        CommentSendManager.INSTANCE.unregisterSendListener(getHostId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        int hostId = event.getSourceHashCode();
        // Events this fragment posted itself are already reflected in its list.
        if (hostId == hashCode()) {
            return;
        }
        if (null == adapter) {
            return;
        }
        // An empty list, or a currentPosition at or past its size, drops the event; with 10 items,
        // positions 0 to 9 pass.
        if (adapter.getItems() == null || adapter.getItems().size() <= 0
                || currentPosition >= adapter.getItems().size()) {
            return;
        }
        BaseVideoData order = (BaseVideoData) adapter.getItems().get(currentPosition);
        // Only an event for the video at currentPosition is applied; events for other videos are
        // ignored.
        if (order.getVideoResId() == event.getContentId()) {
            int currentComplex = event.getTipCount();
            long targetUid = event.getTipValue();
            // Tip data is applied only when both the count and the value are positive.
            if (currentComplex > 0 && targetUid > 0) {
                adapter.updateVideoTip(currentPosition, currentComplex, targetUid);
            }
            // Each content type updates only the fields it carries, and the long counts are
            // narrowed to int.
            if (event.getContentType() == ContentType.ContentTypeLike) {
                adapter.updateLikeState(event.isLiked(), currentPosition, (int) event.getLikeCount());
            } else if (event.getContentType() == ContentType.ContentTypeComment) {
                adapter.updateCommentCount(currentPosition, event.getCommentCount());
            } else if (event.getContentType() == ContentType.ContentTypeCommentAndLike) {
                adapter.updateLikeState(event.isLiked(), currentPosition, (int) event.getLikeCount());
                adapter.updateCommentCount(currentPosition, event.getCommentCount());
            } else if (event.getContentType() == ContentType.ContentTypeCommentAndLikeAndPlayCount) {
                adapter.updateLikeState(event.isLiked(), currentPosition, (int) event.getLikeCount());
                adapter.updateCommentCount(currentPosition, event.getCommentCount());
                adapter.updatePlayCount(currentPosition, (int) event.getPlayCount());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshListEvent eventWork) {
        autoRefresh();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadNextPage();
    }

    @Override
    public void onSendImgCommentFailed(@Nullable DataComment dataComment, @Nullable Long localId) {

    }

    @Override
    public void onSendImgCommentInsert(@Nullable DataComment dataComment, @Nullable Long localId) {
        if (null != commentDialog) {
            commentDialog.markPendingReset();
        }
    }

    @Override
    public void onSendImgCommentSuccess(@Nullable DataComment localComment, @Nullable DataComment result, @Nullable Long localId) {
        // The server result, not the local comment, drives the count update and the event.
        onCommentSent(result);
    }

    @Override
    public void onSendTxtCommentSuccess(@Nullable DataComment dataComment, @Nullable Long localId) {
        onCommentSent(dataComment);
    }

    @Override
    public void overLoadMore() {
        if (refreshLayout == null) {
            return;
        }
        // Stops the load-more indicator only if it is running.
        if (refreshLayout.isLoadingMore()) {
            refreshLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setLoadMoreEnabled(enabled);
        }
    }

    @Override
    public void showOrHideEmptyView(boolean isShow) {
        if (isShow) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVideoItems(List<TimelineItemResp> orderList) {
        // A null list leaves the current items in place; exposure is still scheduled, with
        // isFirstPage telling the timer whether this was the first page.
        if (adapter != null && null != orderList) {
            adapter.setItems(orderList);
        }
        if (layoutManager != null && null != adapter) {
            if (analyticsHelper == null) {
                analyticsHelper = new ExposureTimer();
            }
            analyticsHelper.scheduleExposure(getPresenter().isFirstPage());
        }
    }
}
