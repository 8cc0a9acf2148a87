/*
 * Shows one feed post on its own detail page: the post is drawn as a card header above a comment
 * list, with a group banner, a bar that points to the comments and a floating follow bar. View
 * creation reads the group, the timeline item and the user data from the intent, and wires the
 * click and scroll listeners. getHeaderView starts the presenter's load, and the contract methods
 * bindDynamic and bindGroup then fill the card and the banner. Scroll stops, sent comments and
 * comment loads all pass through fetchComments, which uses the shared flags canAutoRemind and
 * isFloatShow to choose between the reminder bar and the floating bar. Subclasses supply the
 * type-specific content view and header binding, and may turn off the ForegroundWatcher through
 * initContentInfo.
 */
package com.solrino.group.dynamic;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.R;
import account.ServiceHub;
import com.solrino.data.comment.DataComment;
import com.solrino.data.group.DataGroup;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.BitmapLoadListener;
import com.solrino.base.log.Logger;
import chat.JumpServiceLocator;
import com.solrino.base.utils.ForegroundWatcher;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StatusBarUtils;
import com.solrino.collect.dynamic.comment.view.DetailFloatView;
import com.solrino.base.view.follow.AttentionButton;
import com.solrino.dynamic.DynamicSourcePage;
import com.solrino.dynamic.card.DynamicCardClickCallback;
import com.solrino.group.comment.BaseMVPCommentFragment;
import com.solrino.group.view.GroupDynamicCardView;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.visitor.VisitorEvent;

import java.io.Serializable;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class DynamicDetailFragment
        extends BaseMVPCommentFragment<DynamicDetailPresenterImpl>
        implements ForegroundWatcher.ForegroundCallback, AttentionButton.ClickCallback,
        AttentionButton.FollowCallback, DynamicDetailContract.DynamicDetailView {

    /**
     * Used as the log tag in onClick; fetchComments logs under the same text written as a literal.
     */
    public static final String TAG2 = "DynamicDetailFragment";

    private ImageView ivCover;
    private ImageView ivGoLook;
    private ImageView ivBackground;
    private TextView tvTitle;

    private GroupDynamicCardView cardView;

    protected TextView mTvCommentRemind;

    private DataGroup mDataGroup;
    private DynamicModel mDynamicModel;

    protected ForegroundWatcher mListenerManager;
    protected DetailFloatView floatView;
    protected View rlContent;

    /**
     * Read from the "extraData" bundle (0 when the key is absent) and passed as the last argument
     * of cardView.setData.
     */
    private long idouId;
    /**
     * User data from the "regimentMsg" extra; when present, bindDynamic puts it in place of the
     * loaded model's user.
     */
    private DataLogin dataLogin;
    /**
     * Timeline item passed in by the intent; it is kept in step with the follow state and given to
     * the floating bar and the follow events.
     */
    private TimelineItemResp mTimelineItemResp;

    /**
     * While true, a scroll stop re-evaluates the reminder bar; fetchComments, a tap on the
     * reminder or a comment-icon entry sets it false, and no code in this class sets it back to
     * true.
     */
    protected boolean canAutoRemind = true;
    /**
     * Set once the floating bar is visible so that isFragmentActive stops binding it again; a
     * matching VisitorEvent clears it.
     */
    private boolean isFloatShow;

    private LinearLayout commentRemindLayout;

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The watcher is only obtained when initContentInfo is true; onResume and onPause check
        // both that and a non-null watcher before using it.
        if (initContentInfo()) {
            mListenerManager = ForegroundWatcher.get(getActivity());
            cacheTopComments();
        }
        setAdapterMode(800);
        // initViews runs after the base call because it uses recyclerView, which it does not
        // create itself.
        View rootView = super.onCreateViewExecute(inflater, container, savedInstanceState);
        initViews(rootView);
        StatusBarUtils.setStatusBar(getActivity());
        return rootView;
    }

    private void initViews(View rootView) {
        rlContent = rootView.findViewById(R.id.rl_content);
        ivCover = (ImageView) rootView.findViewById(R.id.cover_iv);
        ivBackground = (ImageView) rootView.findViewById(R.id.iv_bg);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        floatView = (DetailFloatView) rootView.findViewById(R.id.float_view);
        floatView.setRequestPage(getRequestPage());
        ivGoLook = (ImageView) rootView.findViewById(R.id.iv_go_look);
        ivGoLook.setOnClickListener(this);
        // Back closes the whole host activity, not just this fragment.
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        rootView.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getDynamicPresenter() != null) {
                    getDynamicPresenter().share(DynamicDetailFragment.this.hashCode());
                }
            }
        });

        commentRemindLayout = (LinearLayout) rootView.findViewById(R.id.ll_layout_comment_remind);
        mTvCommentRemind = (TextView) rootView.findViewById(R.id.tv_comments_remind);
        commentRemindLayout.setOnClickListener(this);

        // A "groupInfo" extra is handed to the presenter and bound at once; without it the banner
        // waits for a later bindGroup call.
        Intent intent = getActivity().getIntent();
        mDataGroup = (DataGroup) intent.getSerializableExtra("groupInfo");
        if (null != mDataGroup) {
            getDynamicPresenter().setGroup(mDataGroup);
            bindGroup(mDataGroup);
        }
        // The instanceof checks leave the timeline item and the user data null when their keys are
        // missing or hold another type.
        Bundle bundle = intent.getBundleExtra("extraData");
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("timeline_item_resp");
            if (serializable instanceof TimelineItemResp) {
                this.mTimelineItemResp = (TimelineItemResp) serializable;
            }
            idouId = bundle.getLong("idouId");
            Serializable serializableReal = bundle.getSerializable("regimentMsg");
            if (serializableReal instanceof DataLogin) {
                this.dataLogin = (DataLogin) serializableReal;
            }

        }

        tvTitle.setOnClickListener(this);
        ivCover.setOnClickListener(this);
        // Each time scrolling comes to rest, the reminder bar is re-evaluated, but only while auto
        // reminding is still allowed.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (canAutoRemind) {
                        fetchComments();
                    }
                }
            }
        });
    }

    /**
     * Hook for subclasses; returning false skips the ForegroundWatcher in view creation, onResume
     * and onPause.
     */
    protected boolean initContentInfo() {
        return true;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_fragment_dynamic_detail;
    }

    /**
     * 点击事件的处理
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The title, the arrow and the cover all open the group's timeline tab and report
        // feed_detail_group with the group id, dynamic id, biz type and join flag; without a bound
        // group they do nothing.
        if (id == R.id.tv_title || id == R.id.iv_go_look || id == R.id.cover_iv) {
            if (mDataGroup == null) {
                Logger.log(TAG2, "groupInfo is null return");
                return;
            }
            JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(getContext(), mDataGroup.getId());
            HashMap<String, String> eventSourceMap = new HashMap<>(4);
            eventSourceMap.put("group", String.valueOf(mDataGroup.getId()));
            eventSourceMap.put("dynamic", String.valueOf(getDynamicPresenter().getDynamicId()));
            eventSourceMap.put("biz_type", String.valueOf(getDynamicPresenter().getBizType()));

            HashMap<String, String> eventTagMap = new HashMap<>(2);
            eventTagMap.put("in_group", String.valueOf(mDataGroup.getIsJoin()));
            AnalyticsTracker.getInstance()
                    .newEvent(getContext(), "default", "feed_detail_group")
                    .setType("1")
                    .setParams(eventSourceMap)
                    .setExtraParams(eventTagMap)
                    .report();
        } else if (id == R.id.ll_layout_comment_remind) {
            // The list scrolls only when it holds rows past the start of the comments.
            // canAutoRemind is then false, so the fetchComments call below takes its else branch:
            // it hides the reminder and tries to show the floating bar.
            if (adapter.getItemCount() > adapter.getCommentStartPosition()) {
                layoutManager.scrollToPositionWithOffset(adapter.getCommentStartPosition(), scrollOffset);
                isCommentIconClick = false;
                canAutoRemind = false;
            }
            fetchComments();
        }
    }

    @Override
    protected View getHeaderView() {
        // The presenter gets its data and starts a non-refresh load before the card exists; the
        // card built here is the cardView that bindDynamic later fills.
        getDynamicPresenter().setData(getData());
        getDynamicPresenter().loadDetail(false);
        cardView = new GroupDynamicCardView(getContext());
        // Subclasses that return true from bindListeners put the card into detail mode.
        if (bindListeners()) {
            cardView.setDetailMode();
        }
        cardView.setDifferentTypeView(createTypeView(), createCardLayoutParams());
        cardView.setShowInteractionBg(true);
        return cardView;
    }

    protected abstract View createTypeView();

    protected boolean bindListeners() {
        return false;
    }

    protected abstract void bindHeader(TimelineItemResp resp);

    @Override
    public void onCommentSent(DataComment comment, int position, boolean isSuccess) {
        // A sent comment changes the count and the layout, so the reminder bar is re-evaluated.
        super.onCommentSent(comment, position, isSuccess);
        fetchComments();
    }

    @Override
    protected boolean isEmptyViewHidden() {
        return true;
    }

    @Override
    protected boolean isShowCommentTitle() {
        return true;
    }

    @Override
    protected void scrollToCommentIfNeeded(boolean shouldScroll, boolean isComment) {
        super.scrollToCommentIfNeeded(shouldScroll, isComment);
        // The reminder text shows the formatted total comment count, and is only updated when
        // there is at least one comment.
        if (null != adapter && adapter.getCommentCount() > 0) {
            mTvCommentRemind.setText(ResourceUtils.getString(R.string.base_comment_total,
                    new Object[]{NumberFormatUtil.formatCount(adapter.getCommentCount())}));
        }
        // When the page was entered through the comment icon for a comment and no scroll is
        // wanted, auto reminding stops and the floating bar is shown; when entered otherwise, the
        // reminder is re-evaluated; a comment-icon entry that fails the other checks does neither.
        if (isCommentIconClick && isComment && adapter != null && !shouldScroll) {
            canAutoRemind = false;
            isFragmentActive();
        } else if (!isCommentIconClick) {
            fetchComments();
        }
    }

    /**
     * 根据view的显示来考虑是否显示悬浮view
     */
    protected void fetchComments() {
        // Example: only the header is on screen, so the last visible row is not a comment; with 5
        // comments and auto reminding on, the bar is shown. Any other case hides it, tries the
        // floating bar and turns auto reminding off.
        int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        Logger.log("DynamicDetailFragment",
                "lastVisibleItemPosition:" + findLastVisibleItemPosition + ",groupInfo == null:" + (mDataGroup == null));
        if (adapter.getCommentItem(findLastVisibleItemPosition) == null && canAutoRemind && adapter.getCommentCount() > 0) {
            //没有数据显示的时候
            commentRemindLayout.setVisibility(View.VISIBLE);
        } else {
            commentRemindLayout.setVisibility(View.GONE);
            isFragmentActive();
            canAutoRemind = false;
        }
    }

    @Override
    protected void onRefreshStateChanged(boolean refreshing) {
        // Pull-to-refresh reloads the detail and passes along whether the load is a refresh.
        getDynamicPresenter().loadDetail(refreshing);
    }

    @Override
    public String getCurrentPageId() {
        return "feed_detail";
    }

    @Override
    public void bindGroup(DataGroup group) {
        // Nothing is bound once the fragment is detached or destroyed, since its views may be
        // gone.
        if (isDetached() || isDestoryed()) {
            return;
        }
        // Without a group, the content area falls back to a solid colour from the resources and
        // the group views stay unchanged.
        if (group == null) {
            if (getContext() != null) {
                rlContent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_color_46589a));
            }
            return;
        }
        mDataGroup = group;
        if (!TextUtils.isEmpty(group.getCoverPicUrl())) {
            ImageLoader.getInstance().displayImage(ivCover, group.getCoverPicUrl(), R.drawable.icon_default_group_pic, 22, 30);
        }

        if (!TextUtils.isEmpty(group.getBackGroundPic())) {
            // The background loads asynchronously; the result is applied only if the fragment
            // still has a context and the resource is a Drawable.
            ImageLoader.getInstance().loadImage(getContext(), group.getBackGroundPic(), ImageOptions.create().setListener(new BitmapLoadListener() {
                @Override
                public boolean onResourceReady(Object resource) {
                    if (getContext() != null && resource instanceof Drawable) {
                        rlContent.setBackground(((Drawable) resource));
                    }
                    return super.onResourceReady(resource);
                }
            }));
        }
        tvTitle.setText(group.getName());
        // The arrow appears only after a group is bound. The feed_detail_load event is reported
        // both here and in onResume.
        ivGoLook.setVisibility(View.VISIBLE);
        trackDetailLoad();
    }

    /**
     * Hook that returns false by default, so bindDynamic skips cardView.bindLikeInfo unless a
     * subclass overrides it.
     */
    public boolean sendLike() {
        return false;
    }

    /**
     * 显示悬浮view
     */
    protected void isFragmentActive() {
        // Each call binds the bar's data and sets this fragment as its button callback until the
        // bar turns out visible. Only then is it marked shown and the reminder hidden, so a bar
        // still hidden after setData is bound again on the next call.
        if (isFloatShow) {
            return;
        }
        floatView.setData(mTimelineItemResp, this);
        floatView.attentionButton.setClickCallback(this);
        if (floatView.getVisibility() == View.VISIBLE) {
            isFloatShow = true;
            commentRemindLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestFailed(boolean attention) {

    }

    @Override
    public void bindDynamic(TimelineItemResp timelineItemResp) {
        // A null item or a fragment without a context is ignored, and none of the card setup below
        // runs.
        if (timelineItemResp == null || getContext() == null) {
            return;
        }

        mDynamicModel = timelineItemResp.getDynamicModel();
        if (mDynamicModel != null) {
            if (mTimelineItemResp != null) {
                // Copies the server's follow flag into the intent's item, so that the floating bar
                // and the follow events use the current value.
                mTimelineItemResp.setIsFollowed(mDynamicModel.getIsFollowed());
            }
            // A like flag equal to 1 counts as liked.
            updateLikeInfo(mDynamicModel.getIsLike() == 1, mDynamicModel.getLikeCount());
            bindHeader(timelineItemResp);
            cardView.setIsShowFullTitleText(true);
            cardView.setIsShowGroupTag(false);
            DynamicModel dynamicModel = timelineItemResp.getDynamicModel();
            // The intent's user data replaces the loaded user. Medal info is carried over only
            // when the intent's copy lacks it, while card info is carried over whenever the loaded
            // user has it.
            if (dynamicModel != null && dataLogin != null) {
                if (dataLogin.getUserMedalInfoResp() == null &&
                        dynamicModel.getUserResp() != null && dynamicModel.getUserResp().getUserMedalInfoResp() != null) {
                    dataLogin.setUserMedalInfoResp(dynamicModel.getUserResp().getUserMedalInfoResp());
                }
                if (dynamicModel.getUserResp() != null && dynamicModel.getUserResp().getCardResp() != null) {
                    dataLogin.setCardResp(dynamicModel.getUserResp().getCardResp());
                }
                dynamicModel.setUserResp(dataLogin);
            }

            Intent intent = getActivity().getIntent();
            // Default used when there is no intent, no "extraData" bundle or no "sourceSubtype"
            // key in it.
            long sourceSubtype = 19001L;
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    Bundle data = bundle.getBundle("extraData");
                    if (data != null) {
                        sourceSubtype = data.getLong("sourceSubtype", 19001L);
                    }
                }
            }

            cardView.setData(timelineItemResp, getRequestPage()
                    , DynamicSourcePage.DYNAMIC_DETAILS, getCurrentPageId(), sourceSubtype, idouId);
            if (sendLike()) {
                cardView.bindLikeInfo(dynamicModel);
            }
            // Follow clicks on the card go through onFollowStateChanged. User clicks report
            // live_detail_user_click, but only when the post's user has a live room; each missing
            // level returns early.
            cardView.setCommonClickListener(new DynamicCardClickCallback() {
                @Override
                public void onFollowClick(boolean isFollow, boolean isFavour, TimelineItemResp resp) {
                    super.onFollowClick(isFollow, isFavour, resp);
                    onFollowStateChanged(isFollow, isFavour);
                }

                @Override
                public void onUserClick(View view, TimelineItemResp timelineItemsResp,
                                        long sourceSubtype, long extraId) {
                    super.onUserClick(view, timelineItemsResp, sourceSubtype, extraId);
                    if (timelineItemsResp == null) {
                        return;
                    }
                    DynamicModel dynamicModelCallback = timelineItemsResp.getDynamicModel();
                    if (dynamicModelCallback == null) {
                        return;
                    }
                    DataLogin userResp = dynamicModelCallback.getUserResp();
                    if (null == userResp) {
                        return;
                    }
                    DataLiveRoomInfo liveRoomInfo = userResp.getRoomResp();
                    if (null == liveRoomInfo) {
                        return;
                    }
                    HashMap<String, String> map = new HashMap<>(4);
                    map.put("living_room", String.valueOf(liveRoomInfo.getId()));
                    map.put("source_subtype", String.valueOf(sourceSubtype));
                    AnalyticsTracker.getInstance()
                            .newEvent(getContext(), "default", "live_detail_user_click")
                            .setCurrentPage(getCurrentPageId())
                            .setSourcePage(getSourcePageId())
                            .setExtraParams(map)
                            .setType("1")
                            .report();
                }
            });
            // Interaction setup and refresh come after setData so that they work on the new item;
            // this fragment then receives the card's follow results.
            cardView.initInteraction();
            cardView.refreshViews();
            cardView.setFollowClickCallback(this);
        }

        // Runs even when the item has no dynamic model.
        reportRaffleShow(timelineItemResp);
    }

    private void reportRaffleShow(TimelineItemResp resp) {
        if (resp == null) {
            return;
        }
        long id = 0L;
        // Video items take the id from the video part and all other items from the image-text
        // part, in each case only when lotteryStatus is non-zero. An id of 0 stands for nothing to
        // report, so a raffle item whose id is 0 is skipped as well.
        if (resp.isItemTypeVideo()) {
            DataHomeVideoContent dataHomeVideoContent = resp.getVideoResp();
            if (dataHomeVideoContent != null) {
                int lotteryStatus = dataHomeVideoContent.getLotteryStatus();
                if (lotteryStatus != 0) {
                    id = dataHomeVideoContent.getId();
                }
            }
        } else {
            DataImgTxtResp imgTxtResp = resp.getImgTxtResp();
            if (imgTxtResp != null) {
                int lotteryStatus = imgTxtResp.getLotteryStatus();
                if (lotteryStatus != 0) {
                    id = imgTxtResp.getId();
                }
            }
        }

        if (id == 0L) {
            return;
        }

        HashMap<String, String> map = new HashMap<>(2);
        map.put("dynamic", String.valueOf(id));
        AnalyticsTracker.getInstance()
                .newEvent(getContext(), "default", "raffle_marking_show")
                .setType("3")
                .setParams(map)
                .report();
    }

    @Override
    public String getRequestPage() {
        // For example, a page name "X" gives "Android_X".
        return "Android_" + getPageName();
    }

    @Override
    public void onFollowStateChanged(boolean isFollowed, boolean userAction) {
        // The card's follow button and the model's flag are updated first. A user action is passed
        // to the presenter; any other change shows the follow button when not followed and hides
        // it when followed. A visible floating bar refreshes after 1500 ms.
        setLoadMoreEnabled(isFollowed);
        if (userAction) {
            getDynamicPresenter().updateFollowState(isFollowed);
        } else {
            if (!isFollowed) {
                setFollowEntryVisible(true);
            } else {
                setFollowEntryVisible(false);
            }
        }
        if (isAdded() && floatView != null && floatView.getVisibility() == View.VISIBLE) {
            floatView.refreshDelayed(1500);
        }
    }

    private void setLoadMoreEnabled(boolean isFollow) {
        // Marks the card header's follow button and stores the state in the intent's item as 1 or
        // 0.
        cardView.userHeaderView.attentionButton.setFollowed(isFollow);
        if (mTimelineItemResp != null && mTimelineItemResp.getDynamicModel() != null) {
            mTimelineItemResp.getDynamicModel().setIsFollowed(isFollow ? 1 : 0);
        }
    }

    private void setFollowEntryVisible(boolean show) {
        if (show) {
            cardView.userHeaderView.attentionButton.setVisibility(View.VISIBLE);
        } else {
            cardView.userHeaderView.attentionButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLikeStateChanged(boolean isLike, boolean userAction) {
        onFollowStateChanged(isLike, userAction);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load event is reported on every resume. The watcher is restarted with this fragment
        // as its callback, and onPause stops it again.
        trackDetailLoad();
        if (initContentInfo() && mListenerManager != null) {
            cacheTopComments();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (initContentInfo() && mListenerManager != null) {
            finishRefreshing();
        }
    }

    @Override
    public void onItemChanged(TimelineItemResp model) {
    }

    public void finishRefreshing() {
        // Stops the watcher and then detaches the callback. mListenerManager must be non-null,
        // which onPause checks first.
        mListenerManager.stop();
        mListenerManager.setCallback((ForegroundWatcher.ForegroundCallback) null);
    }

    public void cacheTopComments() {
        // Starts the watcher and sets this fragment as its callback. It must be paired with
        // finishRefreshing, and needs a non-null mListenerManager.
        mListenerManager.start();
        mListenerManager.setCallback(this);
    }

    @Override
    public void onClick2(AttentionButton attentionButton, boolean attention) {
        // The floating bar's button reports the "_foot" events and any other button the plain
        // ones. attention true means the user was already following, so the click is an unfollow.
        if (attentionButton == floatView.attentionButton) {
            trackFollowEvent(attention ? "unfollow_click_foot" : "follow_click_foot", mTimelineItemResp);
        } else {
            trackFollowEvent(attention ? "unfollow_click" : "follow_click", mTimelineItemResp);
        }
    }

    private void trackFollowEvent(String eventName, TimelineItemResp resp) {
        AnalyticsTracker.AnalyticsEventBuilder analyticsEventBuilder = AnalyticsTracker.getInstance()
                .newEvent(getContext(), "relation", eventName);

        // Parameters are attached only when the item has a dynamic model, and the user id only
        // when that model has a user; the event is reported in either case.
        if (resp != null && resp.getDynamicModel() != null) {
            DynamicModel item = resp.getDynamicModel();
            HashMap<String, String> map = new HashMap<>(4);
            if (item.getUserResp() != null) {
                map.put("user", String.valueOf(item.getUserResp().getUid()));
            }

            map.put("dynamic", String.valueOf(item.getId()));
            map.put("biz_type", String.valueOf(resp.getBizType()));

            analyticsEventBuilder.setParams(map);
        }

        analyticsEventBuilder
                .setType("1")
                .setCurrentPage(getCurrentPageId())
                .setSourcePage(getSourcePageId())
                .report();
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> eventSourceMap = new HashMap<>(4);
        // The group id is included only once a group is known; the dynamic id and biz type are
        // always added.
        if (mDataGroup != null) {
            eventSourceMap.put("group", String.valueOf(mDataGroup.getId()));
        }
        eventSourceMap.put("dynamic", String.valueOf(getDynamicPresenter().getDynamicId()));
        eventSourceMap.put("biz_type", String.valueOf(getDynamicPresenter().getBizType()));
        return eventSourceMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisitorEvent event) {
        // Only events that match this activity's hashCode are handled. Clearing isFloatShow lets
        // the floating bar be bound again after the refresh.
        if (getActivity() == null || !event.matchesPage(getActivity().hashCode())) {
            return;
        }
        isFloatShow = false;
        refreshData();
    }

    private void trackDetailLoad() {
        // Nothing is reported until a group is bound.
        if (mDataGroup == null) {
            return;
        }

        HashMap<String, String> eventSourceMap = new HashMap<>(4);
        eventSourceMap.put("dynamic", String.valueOf(getDynamicPresenter().getDynamicId()));
        eventSourceMap.put("biz_type", String.valueOf(getDynamicPresenter().getBizType()));

        AnalyticsTracker.getInstance()
                .newEvent(getContext(), "consume", "feed_detail_load")
                .setType("7")
                .setParams(eventSourceMap)
                .report();
    }

    /**
     * 发表完成后的埋点处理
     */
    @Override
    protected void onSendFinished() {
        if (getContext() == null) {
            return;
        }
        HashMap<String, String> tagEventMap = new HashMap<>(2);
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        // member_type is added only when an account is signed in; the click event is reported
        // either way.
        if (dataLogin != null) {
            tagEventMap.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }

        AnalyticsTracker
                .getInstance()
                .newEvent(getContext(), "consume", "click_send_comment_button")
                .setType("1")
                .setParams(tagEventMap)
                .report();
    }

    protected DynamicDetailContract.DynamicDetailPresenter getDynamicPresenter() {
        // When mPresenter is unset or of another type, each call builds a new
        // DynamicDetailPresenterImpl(1), so state set through one call is not seen by the next.
        return mPresenter != null && mPresenter instanceof DynamicDetailContract.DynamicDetailPresenter
                ? (DynamicDetailContract.DynamicDetailPresenter) mPresenter : new DynamicDetailPresenterImpl(1);
    }

    @Override
    public DataGroup getGroupFromResp(TimelineItemResp resp) {
        // The post's group is the first entry of its tag list; the method returns null when there
        // is no model or the list is null or empty. resp itself must not be null.
        DynamicModel dynamicModel = resp.getDynamicModel();
        if (dynamicModel == null || dynamicModel.getTagList() == null || dynamicModel.getTagList().size() <= 0) {
            return null;
        } else {
            return dynamicModel.getTagList().get(0);
        }
    }

    /**
     * Default card content layout, full width and wrapped height; subclasses may override it.
     */
    protected FrameLayout.LayoutParams createCardLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 将监听到的文本交给presenter处理
     *
     * @param keyword 文本
     */
    @Override
    public void onKeywordChanged(String keyword) {
        getDynamicPresenter().handleKeyword(keyword);
    }

    @Override
    public DynamicModel getDynamicModel() {
        return mDynamicModel;
    }
}
