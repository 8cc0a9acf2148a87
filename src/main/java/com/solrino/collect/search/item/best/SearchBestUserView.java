/*
 * Renders the search result card for the best-matching user: an avatar with a live badge, a
 * highlighted nickname and introduction, a stats line, a follow button with an optional timed
 * guide bubble, and a stack of horizontal lanes of that user's works and related content. setData
 * drives everything. It stores the user, fills the header views, schedules the guide through
 * messageHandler and binds the follow button, then addWorkLanes rebuilds worksContainer lane by
 * lane. Each lane gets a scroll listener and an exposure tracker that report events through
 * AnalyticsManager, reading the keyword and search type from the hosting SearchPageView context.
 * The bubble appears after a 500 ms MSG_SHOW_GUIDE delay and is hidden by MSG_HIDE_GUIDE after the
 * server-given remaining time, by a follow tap, when the page stops being current, or by
 * dismissGuide.
 */
package com.solrino.collect.search.item.best;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataAnchorFollowGuideResp;
import com.solrino.collect.search.data.DataSearchBestUserResp;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.collect.search.data.DataSearchRoomAssembleResp;
import com.solrino.collect.search.data.DataSearchUserWorkResp;
import com.solrino.collect.search.other.SearchFeatureFlags;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.common.BizType;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.read.Book;
import com.solrino.data.user.DataBindNumberInfo;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.view.SpannableUtils;

import account.ServiceHub;

import app.helper.Skinnable;
import app.search.view.SearchPageView;

import app.config7.SchemeUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.SkinCompat;
import skin.support.widget.SkinCompatBackgroundHelper;

import ui.click.DebouncedClickListener;

import decoration.SpaceItemDecoration;

/**
 * 搜索最匹配用户的内容布局
 */
public class SearchBestUserView extends RelativeLayout implements Skinnable {

    /** 延时500毫秒显示引导的消息 */
    private static final int MSG_SHOW_GUIDE = 1001;
    /** 引导弹窗消失的消息 */
    private static final int MSG_HIDE_GUIDE = 1002;
    /** 引导展示延时时间（毫秒） */
    private static final long SHOW_GUIDE_DELAY_MS = 500L;

    /**
     * View references looked up once in initViews by id from the inflated card layout and reused
     * on every setData call.
     */
    AvatarImageView avatarView;
    FrameLayout bgFrame;
    ImageView roomStatusView;
    TextView nicknameText;
    UserIdentificationInfoLayout identificationInfoLayout;
    TextView introductionText;
    TextView fansAndWorkNumText;

    AttentionButton followButton;
    LinearLayout worksContainer;
    FrameLayout guidePopFrame;
    TextView guideContentText;
    View followClickView;
    /**
     * User from the last setData call. The click handlers, follow callback, lanes and analytics
     * all read it, so clicks made before any setData do nothing because of their null checks.
     */
    private DataLogin user;
    /**
     * Page tag passed to the live-room jump, the room lane adapter and the follow callback. It is
     * set only through setRequestPage and stays null until then.
     */
    private String requestPage;
    private SkinCompatBackgroundHelper skinHelper;
    /**
     * Pixel gaps for the lane item decorations, converted in the constructor from 10dp and 12dp;
     * only addWorkLanes and its helpers read them.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    private Context context;
    /**
     * Item type of the current DataSearchItem, sent as module_type with card click and guide
     * events; lane exposure and slide events send a fixed 209 instead.
     */
    private int moduleType;
    /**
     * Exposure tracker of the most recently set up lane. Each trackCardShow call replaces it, so
     * only the last lane's tracker stays reachable through this field.
     */
    private ScrollExposureTracker analyticsHelper;
    /**
     * Background animation of roomStatusView, taken and started only when the room status is 4.
     */
    private AnimationDrawable roomStatusAnimation;

    /** 消息handler，用于引导的展示与隐藏 */
    private LeakSafeHandler messageHandler = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // The show branch passes whatever followGuideResp holds when the message fires, not
            // when it was sent, so a later setData that sets or clears that field changes what
            // this message shows.
            if (msg.what == MSG_SHOW_GUIDE) {
                showFollowGuide(followGuideResp);
            }
            if (msg.what == MSG_HIDE_GUIDE) {
                hideGuidePopup();
            }
            return false;
        }
    });
    /** 关注引导数据 */
    private DataAnchorFollowGuideResp followGuideResp;

    /**
     * Code-only constructor, chained down to the three-argument one with no attributes and style
     * 0.
     */
    public SearchBestUserView(Context context) {
        this(context, null);
    }

    public SearchBestUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The skin helper reads attrs before initViews, and the spacing values are computed after it
     * but before any setData, which is the only path that reads them.
     */
    public SearchBestUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initViews();
        horizontalSpacing = DensityUtils.dip2px(this.context, 10.0F);
        verticalSpacing = DensityUtils.dip2px(this.context, 12.0F);
        // Registers this view with the skin framework so skin changes reach applySkin.
        SkinCompat.register(context, this);
    }

    /**
     * Inflates the card into this RelativeLayout with attachToRoot true, so itemView is this view
     * itself, binds the child views and installs three click paths: avatar, follow overlay and
     * whole card.
     */
    private void initViews() {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_search_best_uesr_layout, this, true);

        avatarView = (AvatarImageView) findViewById(R.id.aiv_search_user_avatar);
        bgFrame = (FrameLayout) findViewById(R.id.fl_search_bg);
        roomStatusView = (ImageView) findViewById(R.id.iv_search_room_status);
        nicknameText = (TextView) findViewById(R.id.tv_search_user_nickname);
        identificationInfoLayout = (UserIdentificationInfoLayout) findViewById(R.id.user_identification_info_layout);
        introductionText = (TextView) findViewById(R.id.tv_search_user_introduction);
        fansAndWorkNumText = (TextView) findViewById(R.id.tv_search_user_fans_and_work_num);
        followButton = (AttentionButton) findViewById(R.id.tv_search_user_follow);
        worksContainer = (LinearLayout) findViewById(R.id.ll_works);
        guidePopFrame = (FrameLayout) findViewById(R.id.fl_pop);
        guideContentText = (TextView) findViewById(R.id.tv_content);
        followClickView = findViewById(R.id.v_search_user_follow);

        avatarView.setOnClickListener(new DebouncedClickListener() {
            // Avatar taps prefer the live room: any room info, whatever its status, opens that
            // room, otherwise the user profile opens. Both paths then report best_card_click with
            // the current moduleType.
            @Override
            public void onDebouncedClick(View v) {
                if (user == null) {
                    return;
                }

                DataLiveRoomInfo roomInfo = user.getRoomResp();
                if (roomInfo != null) {
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(
                            context,
                            requestPage,
                            roomInfo.getRoomId(),
                            17012L);
                } else {
                    RouteUtils.route(context, SchemeUrls.userInfoNoSlideUrl(user.getUid()));
                }
                trackCardClick("best_card_click", user.getUid(), moduleType);
            }
        });
        followClickView.setOnClickListener(new DebouncedClickListener() {
            // followClickView is made visible only while the guide bubble shows; a tap there hides
            // the bubble and forwards the tap to the follow button.
            @Override
            public void onDebouncedClick(View v) {
                handleFollowClick(followButton);
            }
        });
        setOnClickListener(new DebouncedClickListener() {
            // Taps elsewhere on the card always open the profile, never the live room, and report
            // the same best_card_click event as the avatar.
            @Override
            public void onDebouncedClick(View v) {
                if (user == null) {
                    return;
                }

                RouteUtils.route(context, SchemeUrls.userInfoNoSlideUrl(user.getUid()));

                trackCardClick("best_card_click", user.getUid(), moduleType);
            }
        });
        // The selectable skin background is skipped when isCurrentCode14 is true; setData also
        // hides the avatar sex border in that case.
        if (!UserTypeChecker.getInstance().isCurrentCode14()) {
            SkinCompat.setBackground(itemView, R.drawable.skin_item_selecter);
        }
    }

    /**
     * Hides the bubble first, then simulates a tap on the real follow button so its own follow
     * logic and FollowCallback run. It then opens the live room only if the button's followed flag
     * reads false right after that tap and the user's room reports it is living.
     */
    private void handleFollowClick(AttentionButton followBtn) {
        if (followBtn == null) {
            return;
        }
        // 点击关注按钮，隐藏气泡
        hideGuidePopup();
        // performClick runs the button's own click listener, so a follow made through the overlay
        // goes through the same path as a direct tap on the button.
        followBtn.performClick();
        if (!followBtn.followed) {
            if (user != null && user.getRoomResp() != null && user.getRoomResp().isLiving()) {
                JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(
                        context,
                        requestPage,
                        user.getRoomResp().getRoomId(),
                        17012L);
            }
        }
    }


    /**
     * Reapplies the skinned background through the helper; the null check covers calls that arrive
     * before the constructor assigns skinHelper.
     */
    @Override
    public void applySkin() {
        if (skinHelper != null)
            skinHelper.applySkin();
    }

    /**
     * Binds one DataSearchItem and returns early, leaving the previous views on screen, when the
     * item, its best-user response or its user is null. moduleType is updated before the response
     * check, so it can change even when nothing else does.
     */
    public void setData(DataSearchItem searchItem, String keyword) {
        if (searchItem == null) {
            return;
        }
        moduleType = searchItem.getItemType();
        DataSearchBestUserResp bestUserResp = searchItem.getBestUserResp();
        if (bestUserResp == null) {
            return;
        }
        // user is replaced before its null check, so a null user clears the field and later clicks
        // and guides do nothing while the old text stays displayed.
        user = bestUserResp.getUserResp();
        if (user == null) {
            return;
        }
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            avatarView.setSexBorderVisible(false);
        }
        avatarView.setData(user);

        // The badge frame shows only for a room whose status is 4; no room, or any other status,
        // hides it.
        DataLiveRoomInfo roomInfo = user.getRoomResp();
        if (roomInfo == null) {
            bgFrame.setVisibility(GONE);
        } else {
            if (roomInfo.getStatus() == 4) {
                bgFrame.setVisibility(VISIBLE);
                // The cast requires roomStatusView's background to be an AnimationDrawable; any
                // other drawable makes it throw ClassCastException.
                roomStatusAnimation = (AnimationDrawable)roomStatusView.getBackground();
                roomStatusAnimation.start();
            } else {
                bgFrame.setVisibility(GONE);
            }
        }
        // setShowSex is only switched on here, never off, so once the flag was enabled a reused
        // view keeps showing sex info.
        if (SearchFeatureFlags.INSTANCE.isShowSexEnabled()) {
            identificationInfoLayout.setShowSex(true);
        }
        identificationInfoLayout.bindLoginDefault(user);
        // highlightByFlag marks the keyword inside the nickname; the third argument passes the
        // isCurrentCode14 flag through unchanged.
        nicknameText.setText(SpannableUtils.highlightByFlag(user.getNickname(), keyword, UserTypeChecker.getInstance().isCurrentCode14()));
        nicknameText.setSingleLine(true);

        String presentInfo = user.getIntroduction();

        // A null or empty introduction falls back to the no_introduction string, and every newline
        // becomes a space, so a line break between two words turns into a single space before
        // highlighting.
        if (TextUtils.isEmpty(presentInfo)) {
            String strNoInfo = context.getString(R.string.no_introduction);
            presentInfo = strNoInfo;
        }
        presentInfo = presentInfo.replaceAll("\n", " ");
        introductionText.setText(SpannableUtils.highlightByFlag(presentInfo, keyword, UserTypeChecker.getInstance().isCurrentCode14()));

        DataStaticUserInfo staticUserInfo = user.getStatisticInfo();
        // Builds the stats line in order: fans whenever statistics exist, works only when that
        // count is above zero, each followed by four spaces, then the bound number if it is
        // non-empty. With 1200 fans, zero works and no number, the text is the fans label, the
        // formatted 1200 and four trailing spaces.
        StringBuilder stringBuilder = new StringBuilder();
        if (staticUserInfo != null) {
            stringBuilder.append(context.getString(R.string.search_fans) + ": " + NumberFormatUtil.formatCount(staticUserInfo.getFollowerNumber()));
            stringBuilder.append("    ");
            if (staticUserInfo.getWorksCount() > 0) {
                stringBuilder.append(context.getString(R.string.search_works) + ": " + NumberFormatUtil.formatCount(staticUserInfo.getWorksCount()));
                stringBuilder.append("    ");
            }
        }
        DataBindNumberInfo numberInfo = user.getNumberInfo();
        if (numberInfo != null) {
            String bindNumber = numberInfo.getBindNumber();
            if (!TextUtils.isEmpty(bindNumber)) {
                stringBuilder.append(context.getString(R.string.search_data_number, bindNumber));
            }
        }
        // With no statistics and no bound number the builder stays empty and the whole line is
        // hidden rather than shown blank.
        if(stringBuilder.length() > 0){
            fansAndWorkNumText.setVisibility(VISIBLE);
            fansAndWorkNumText.setText(stringBuilder);
        } else {
            fansAndWorkNumText.setVisibility(GONE);
        }
        // Account id of the logged-in user, compared with user.getId(), not getUid, to hide the
        // follow button on the user's own card.
        long uid = ServiceHub.getInstance().getAccountService().getAccountId();
        // Without guide data any pending show message is dropped and a visible bubble is hidden,
        // so a recycled card does not keep the previous user's guide.
        if (bestUserResp.getAnchorFollowGuideResp() == null) {
            followGuideResp = null;
            cancelGuideTimer();
            hideGuidePopup();
        }
        if (uid == user.getId()) {
            // INVISIBLE rather than GONE keeps the button's space in the layout on the user's own
            // card.
            followButton.setVisibility(View.INVISIBLE);
        } else {
            followButton.setVisibility(VISIBLE);
            followButton.setFollowed(user.isFollowed());
            // 检查是否需要显示关注引导
            if (bestUserResp.getAnchorFollowGuideResp() != null) {
                followGuideResp = bestUserResp.getAnchorFollowGuideResp();
                LeakSafeHandler handler = this.messageHandler;
                if (handler != null) {
                    handler.removeMessages(MSG_SHOW_GUIDE);
                    handler.sendEmptyMessageDelayed(MSG_SHOW_GUIDE, SHOW_GUIDE_DELAY_MS);
                }
            }
        }

        // bindFollow is called even on the user's own card, where the button is invisible.
        followButton.bindFollow(user.getUid(), new AttentionButton.FollowCallback() {
            @Override
            public void onFollowStatusChanged(boolean followed, boolean viewClick) {
                // Only taps (viewClick) update the cached followed flag and report follow_click or
                // unfollow_click; status changes from other sources are ignored here.
                if (viewClick) {
                    user.setFollowed(followed);
                    if (followed) {
                        trackCardClick("follow_click", user.getUid(), moduleType);
                    } else {
                        trackCardClick("unfollow_click", user.getUid(), moduleType);
                    }
                }
            }

            @Override
            public void onFollowError(boolean followed) {
                // On failure only a toast is shown; user's followed flag is left as it was.
                ToastUtils.showToast(context.getString(R.string.search_follow_error));
            }

            @Override
            public String getRequestPage() {
                return requestPage;
            }
        });
        // Lanes are rebuilt on every successful bind, after the header views are filled.
        addWorkLanes(bestUserResp, keyword);
    }

    /**
     * Clears worksContainer and rebuilds up to five work lanes in fixed order, room, radio drama,
     * short drama, record and novel, each only when its list is non-empty, then the
     * recommend-anchor and related-video lanes. Every work lane inflates the same lane layout,
     * uses a horizontal LinearLayoutManager and a SpaceItemDecoration, and ends with
     * setupLaneScroll for its BizType.
     */
    private void addWorkLanes(DataSearchBestUserResp bestUserResp, String keyword) {
        if (bestUserResp == null) {
            return;
        }

        // Removing all views first keeps repeated setData calls from stacking duplicate lanes
        // under the card.
        worksContainer.removeAllViews();

        DataSearchUserWorkResp roomWorkResp = bestUserResp.getRoomWorkResp();
        if (roomWorkResp != null && roomWorkResp.getRoomResps() != null && roomWorkResp.getRoomResps().size() > 0) {
            // Inflated with a null parent, so the layout root's own params are dropped and addView
            // applies LinearLayout defaults; only the related-video lane passes explicit
            // MATCH_PARENT by WRAP_CONTENT params.
            View roomWorkView = LayoutInflater.from(context).inflate(R.layout.layout_person_search_result_ta_works_lane, null);
            worksContainer.addView(roomWorkView);
            TextView roomTitleText = roomWorkView.findViewById(R.id.tv_title);
            RecyclerView roomRecycler = roomWorkView.findViewById(R.id.mRecyclerView);
            roomTitleText.setText(roomWorkResp.getTitle());
            roomRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // The room adapter receives requestPage at construction, so setRequestPage must run
            // before setData for the page tag to reach it.
            BaseRecyclerAdapter<DataSearchRoomAssembleResp> roomAdapter = new SearchRoomAdapter(context, bestUserResp.getUserResp(), requestPage);
            if (roomRecycler.getItemDecorationCount() == 0) {
                roomRecycler.addItemDecoration(new SpaceItemDecoration(horizontalSpacing, 0, 0, 0, verticalSpacing, 0));
            }
            roomRecycler.setAdapter(roomAdapter);
            // When more results exist, an item with id -777 is appended to the response's own list
            // and isMore is cleared, so binding the same response again does not append a second
            // one; trackCardShow skips items with this id.
            if (roomWorkResp.isMore()) {
                //最后一个item标识查看更多
                DataSearchRoomAssembleResp moreItem = new DataSearchRoomAssembleResp();
                moreItem.setId(-777);
                roomWorkResp.getRoomResps().add(moreItem);
                roomWorkResp.setMore(false);
            }

            roomAdapter.setItems(roomWorkResp.getRoomResps());

            setupLaneScroll(BizType.ROOM, roomRecycler);
        }

        DataSearchUserWorkResp radioDramaWorkResp = bestUserResp.getDramaWorkResp();
        if (radioDramaWorkResp != null && radioDramaWorkResp.getDramaResps() != null && radioDramaWorkResp.getDramaResps().size() > 0) {
            View radioDramaView = LayoutInflater.from(context).inflate(R.layout.layout_person_search_result_ta_works_lane, null);
            worksContainer.addView(radioDramaView);
            TextView radioDramaTitleText = radioDramaView.findViewById(R.id.tv_title);
            RecyclerView radioDramaRecycler = radioDramaView.findViewById(R.id.mRecyclerView);
            radioDramaTitleText.setText(radioDramaWorkResp.getTitle());
            radioDramaRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // One SearchRadioDramaAdapter class serves both the radio drama lane, built with 105,
            // and the record lane, built with 106; the number is passed straight to the adapter.
            BaseRecyclerAdapter<DataRadioDrama> radioDramaAdapter = new SearchRadioDramaAdapter(context, user, 105);
            if (radioDramaRecycler.getItemDecorationCount() == 0) {
                radioDramaRecycler.addItemDecoration(new SpaceItemDecoration(horizontalSpacing, 0, 0, 0, verticalSpacing, 0));
            }
            radioDramaRecycler.setAdapter(radioDramaAdapter);
            // Same -777 append as the room lane, guarded by clearing isMore so a rebind adds it
            // only once.
            if (radioDramaWorkResp.isMore()) {
                //最后一个item标识查看更多
                DataRadioDrama moreRadioDrama = new DataRadioDrama();
                moreRadioDrama.setRadioDramaId(-777L);
                radioDramaWorkResp.getDramaResps().add(moreRadioDrama);
                radioDramaWorkResp.setMore(false);
            }
            radioDramaAdapter.setItems(radioDramaWorkResp.getDramaResps());
            setupLaneScroll(BizType.RADIO_DRAMA, radioDramaRecycler);
        }

        DataSearchUserWorkResp shortDramaWorkResp = bestUserResp.getShortDramaWorkResp();
        if (shortDramaWorkResp != null && shortDramaWorkResp.getMultimediaResps() != null && shortDramaWorkResp.getMultimediaResps().size() > 0) {
            View shortDramaView = LayoutInflater.from(context).inflate(R.layout.layout_person_search_result_ta_works_lane, null);
            worksContainer.addView(shortDramaView);
            TextView shortDramaTitleText = shortDramaView.findViewById(R.id.tv_title);
            RecyclerView shortDramaRecycler = shortDramaView.findViewById(R.id.mRecyclerView);
            shortDramaTitleText.setText(shortDramaWorkResp.getTitle());
            shortDramaRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // The short drama adapter is configured through setters, including the bound user,
            // page source 12 and the search keyword, before it is attached.
            SearchBestPlayletAdapter shortDramaAdapter = new SearchBestPlayletAdapter(context);
            shortDramaAdapter.setLoginInfo(user);
            shortDramaAdapter.setPageSource(12);
            shortDramaAdapter.setKeyword(keyword);
            if (shortDramaRecycler.getItemDecorationCount() == 0) {
                shortDramaRecycler.addItemDecoration(new SpaceItemDecoration(horizontalSpacing, 0, 0, 0, verticalSpacing, 0));
            }
            shortDramaRecycler.setAdapter(shortDramaAdapter);
            if (shortDramaWorkResp.isMore()) {
                //最后一个item标识查看更多
                DataMultimediaPlayLetBean moreShortDrama = new DataMultimediaPlayLetBean();
                moreShortDrama.setId(-777L);
                shortDramaWorkResp.getMultimediaResps().add(moreShortDrama);
                shortDramaWorkResp.setMore(false);
            }
            shortDramaAdapter.setItems(shortDramaWorkResp.getMultimediaResps());
            // Short drama exposure and slides are reported under BizType.SMALL_VIDEO, the same
            // code the video items use in trackCardShow.
            setupLaneScroll(BizType.SMALL_VIDEO, shortDramaRecycler);
        }

        DataSearchUserWorkResp recordWorkResp = bestUserResp.getRecordWorkResp();
        // The record lane reads getDramaResps of its own response, the same DataRadioDrama item
        // type as the radio drama lane.
        if (recordWorkResp != null && recordWorkResp.getDramaResps() != null && recordWorkResp.getDramaResps().size() > 0) {
            View recordView = LayoutInflater.from(context).inflate(R.layout.layout_person_search_result_ta_works_lane, null);
            worksContainer.addView(recordView);
            TextView recordTitleText = recordView.findViewById(R.id.tv_title);
            RecyclerView recordRecycler = recordView.findViewById(R.id.mRecyclerView);
            recordTitleText.setText(recordWorkResp.getTitle());
            recordRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            BaseRecyclerAdapter<DataRadioDrama> recordAdapter = new SearchRadioDramaAdapter(context, user, 106);
            if (recordRecycler.getItemDecorationCount() == 0) {
                recordRecycler.addItemDecoration(new SpaceItemDecoration(horizontalSpacing, 0, 0, 0, verticalSpacing, 0));
            }
            recordRecycler.setAdapter(recordAdapter);
            if (recordWorkResp.isMore()) {
                //最后一个item标识查看更多
                DataRadioDrama moreRadioDrama = new DataRadioDrama();
                moreRadioDrama.setRadioDramaId(-777L);
                recordWorkResp.getDramaResps().add(moreRadioDrama);
                recordWorkResp.setMore(false);
            }
            recordAdapter.setItems(recordWorkResp.getDramaResps());
            setupLaneScroll(BizType.RECORD, recordRecycler);
        }

        DataSearchUserWorkResp novelV2WorkResp = bestUserResp.getNovelV2WorkResp();
        // Same emptiness rule as the other lanes, written with isEmpty instead of a size check.
        if (novelV2WorkResp != null && novelV2WorkResp.getNovelV2Resps() != null && !novelV2WorkResp.getNovelV2Resps().isEmpty()) {
            View novelV2View = LayoutInflater.from(context).inflate(R.layout.layout_person_search_result_ta_works_lane, null);
            worksContainer.addView(novelV2View);
            TextView novelV2TitleText = novelV2View.findViewById(R.id.tv_title);
            RecyclerView novelV2Recycler = novelV2View.findViewById(R.id.mRecyclerView);
            novelV2TitleText.setText(novelV2WorkResp.getTitle());
            novelV2Recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            SearchBookAdapter adapter = new SearchBookAdapter(context);
            adapter.setUserInfo(user);
            if (novelV2Recycler.getItemDecorationCount() == 0) {
                novelV2Recycler.addItemDecoration(new SpaceItemDecoration(horizontalSpacing, 0, 0, 0, verticalSpacing, 0));
            }
            novelV2Recycler.setAdapter(adapter);
            if (novelV2WorkResp.isMore()) {
                //最后一个item标识查看更多
                Book more = new Book();
                more.setId(-777L);
                novelV2WorkResp.getNovelV2Resps().add(more);
                novelV2WorkResp.setMore(false);
            }
            adapter.setItems(novelV2WorkResp.getNovelV2Resps());
            // Novel exposure is reported under BizType.CH_NOVEL, which trackCardShow also fixes
            // for every Book item.
            setupLaneScroll(BizType.CH_NOVEL, novelV2Recycler);
        }

        // 添加推荐找其他主播泳道
        addRecommendLivingLane(bestUserResp);

        // 添加相关视频泳道
        addRelatedVideoLane(bestUserResp, keyword);
    }

    /**
     * 添加推荐找其他主播泳道
     */
    private void addRecommendLivingLane(DataSearchBestUserResp bestUserResp) {
        // Shown only when the recommend response has rooms. No -777 item is appended here, and
        // SearchRoomAdapter2 gets neither the user nor requestPage.
        DataSearchUserWorkResp recommendLivingResp = bestUserResp.getRecommendLivingResp();
        if (recommendLivingResp == null
                || recommendLivingResp.getRoomResps() == null
                || recommendLivingResp.getRoomResps().isEmpty()) {
            return;
        }
        View recommendView = LayoutInflater.from(context).inflate(R.layout.layout_person_search_result_ta_works_lane, null);
        worksContainer.addView(recommendView);
        TextView titleText = recommendView.findViewById(R.id.tv_title);
        RecyclerView recommendRecycler = recommendView.findViewById(R.id.mRecyclerView);
        titleText.setText(recommendLivingResp.getTitle());
        recommendRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        BaseRecyclerAdapter<DataSearchRoomAssembleResp> adapter = new SearchRoomAdapter2(context);
        if (recommendRecycler.getItemDecorationCount() == 0) {
            recommendRecycler.addItemDecoration(new SpaceItemDecoration(horizontalSpacing, 0, 0, 0, verticalSpacing, 0));
        }
        recommendRecycler.setAdapter(adapter);
        adapter.setItems(recommendLivingResp.getRoomResps());
        setupLaneScroll(BizType.RECOMMEND_ANCHOR, recommendRecycler);
    }

    /**
     * 添加相关视频泳道
     */
    private void addRelatedVideoLane(DataSearchBestUserResp bestUserResp, String keyword) {
        // Unlike the other lanes it falls back to a default title when the server title is empty,
        // uses verticalSpacing for both gaps, and skips the slide listener.
        DataSearchUserWorkResp relatedVideoResp = bestUserResp.getRelatedVideoResp();
        if (relatedVideoResp == null) {
            return;
        }
        List<DataHomeVideoContent> videoResps = relatedVideoResp.getVideoResps();
        if (videoResps == null || videoResps.isEmpty()) {
            return;
        }
        View videoView = LayoutInflater.from(context).inflate(R.layout.layout_person_search_result_ta_works_lane, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        worksContainer.addView(videoView, layoutParams);
        TextView videoTitleText = videoView.findViewById(R.id.tv_title);
        RecyclerView videoRecycler = videoView.findViewById(R.id.mRecyclerView);
        String title = relatedVideoResp.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.search_best_user_video_lane_title);
        }
        videoTitleText.setText(title);
        videoRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        SearchTaVideoAdapter videoAdapter = new SearchTaVideoAdapter(context);
        // setUserName receives the search keyword, not the user's nickname.
        videoAdapter.setUserName(keyword);
        // uid falls back to 0 when no user is bound.
        videoAdapter.setUid(user == null ? 0L : user.getUid());
        if (videoRecycler.getItemDecorationCount() == 0) {
            videoRecycler.addItemDecoration(new SpaceItemDecoration(verticalSpacing, 0, 0, 0, verticalSpacing, 0));
        }
        videoRecycler.setAdapter(videoAdapter);
        videoAdapter.setItems(videoResps);
        // Calls trackCardShow directly instead of setupLaneScroll, so settling this lane reports
        // no best_user_card_works_slide event.
        trackCardShow(videoRecycler);
        if (analyticsHelper != null) {
            analyticsHelper.scheduleReport();
        }
    }

    /**
     * Reports a click event of type 1 with the search word and type from the hosting
     * SearchPageView; the same uid fills both user and content_id. The context must implement
     * SearchPageView, otherwise the cast throws ClassCastException.
     */
    private void trackCardClick(String eventKey, long uid, int moduleType) {
        HashMap<String, String> pageMap = new HashMap<>(4);
        pageMap.put("search_word", ((SearchPageView) context).getKeyword());
        pageMap.put("search_type", ((SearchPageView) context).getSearchText());
        pageMap.put("user", String.valueOf(uid));
        pageMap.put("content_id", String.valueOf(uid));
        pageMap.put("module_type", String.valueOf(moduleType));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", eventKey)
                .setEventType("1")
                .setParams(pageMap)
                .report();
    }

    /**
     * Creates a new ScrollExposureTracker for one recycler and stores it in analyticsHelper,
     * replacing the previous one. The listener turns each visible range into a
     * best_card_content_show event of type 3 with one map per reported item.
     */
    private void trackCardShow(RecyclerView recycler) {
        analyticsHelper = new ScrollExposureTracker();
        analyticsHelper.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int firstVisibleItemPosition, int lastVisibleItemPosition) {
                // The instanceof chain only chooses which getItems to call; an adapter of any
                // other type leaves items null and nothing is reported.
                if (recycler.getAdapter() == null) {
                    return;
                }
                List items = null;
                if (recycler.getAdapter() instanceof SearchRoomAdapter) {
                    SearchRoomAdapter adapter = (SearchRoomAdapter) recycler.getAdapter();
                    items = adapter.getItems();
                } else if (recycler.getAdapter() instanceof SearchRadioDramaAdapter) {
                    SearchRadioDramaAdapter adapter = (SearchRadioDramaAdapter) recycler.getAdapter();
                    items = adapter.getItems();
                } else if (recycler.getAdapter() instanceof SearchBestPlayletAdapter) {
                    SearchBestPlayletAdapter adapter = (SearchBestPlayletAdapter) recycler.getAdapter();
                    items = adapter.getItems();
                } else if (recycler.getAdapter() instanceof SearchBookAdapter) {
                    SearchBookAdapter adapter = (SearchBookAdapter) recycler.getAdapter();
                    items = adapter.getItems();
                } else if (recycler.getAdapter() instanceof SearchRoomAdapter2) {
                    SearchRoomAdapter2 adapter = (SearchRoomAdapter2) recycler.getAdapter();
                    items = adapter.getItems();
                } else if (recycler.getAdapter() instanceof SearchTaVideoAdapter) {
                    SearchTaVideoAdapter adapter = (SearchTaVideoAdapter) recycler.getAdapter();
                    items = adapter.getItems();
                }
                if (items == null || items.size() == 0) {
                    return;
                }
                int count = items.size();
                long uid = user != null ? user.getUid() : 0L;
                List<Object> contentList = null;
                // Walks the inclusive visible range but stops at the list end: first 2, last 6
                // with 5 items visits indexes 2, 3 and 4 only.
                for (int index = firstVisibleItemPosition; index <= lastVisibleItemPosition && count > index; index++) {
                    Object object = items.get(index);
                    if (object != null) {
                        Map<String, Object> eventMap = new HashMap<>(3);
                        // Items with id -777 are skipped with continue so they never enter the
                        // content array; rooms are also skipped when they carry no room info.
                        if (object instanceof DataRadioDrama) {
                            DataRadioDrama radioDrama = (DataRadioDrama) object;
                            if (radioDrama.getRadioDramaId() != -777L) {
                                eventMap.put("biz_type", radioDrama.getBizType());
                                eventMap.put("radioId", radioDrama.getRadioDramaId());
                            } else {
                                continue;
                            }
                        } else if (object instanceof DataSearchRoomAssembleResp) {
                            DataSearchRoomAssembleResp roomResp = (DataSearchRoomAssembleResp) object;
                            DataLiveRoomInfo roomInfo = roomResp.getRoomResp();
                            if (roomResp.getId() != -777 && roomInfo != null) {
                                eventMap.put("biz_type", roomInfo.getBizType());
                                eventMap.put("living_room", roomInfo.getRoomId());
                                eventMap.put("live_type", roomInfo.getStatus());
                                // Optional room fields, source module, recommend source and
                                // recommend type, are added only when their values are positive.
                                if (roomInfo.getRoomAdvCommon() != null
                                        && roomInfo.getRoomAdvCommon().getEntryMessageId() > 0L) {
                                    eventMap.put("source_module", roomInfo.getRoomAdvCommon().getEntryMessageId());
                                }
                                if (roomInfo.getRecommendSource() > 0) {
                                    eventMap.put("recommend_source", roomInfo.getRecommendSource());
                                }
                                if (roomResp.getRecommendType() > 0) {
                                    eventMap.put("recommend_type", roomResp.getRecommendType());
                                }
                            } else {
                                continue;
                            }
                        } else if (object instanceof DataMultimediaPlayLetBean) {
                            DataMultimediaPlayLetBean multimediaPlaylet = (DataMultimediaPlayLetBean) object;
                            if (multimediaPlaylet.getId() != -777L) {
                                eventMap.put("biz_type", multimediaPlaylet.getBizType());
                                eventMap.put("dramaid", multimediaPlaylet.getId());
                            } else {
                                continue;
                            }
                        } else if (object instanceof Book) {
                            Book book = (Book) object;
                            if (book.getId() != -777L) {
                                // Books send the fixed CH_NOVEL code and their novel id, not the
                                // item id used for the -777 check.
                                eventMap.put("biz_type", BizType.CH_NOVEL.getCode());
                                eventMap.put("novel_id", book.getNovel_id());
                            } else {
                                continue;
                            }
                        } else if (object instanceof DataHomeVideoContent) {
                            // Videos have no -777 check, since the related-video lane never
                            // appends such an item.
                            DataHomeVideoContent videoContent = (DataHomeVideoContent) object;
                            eventMap.put("biz_type", BizType.SMALL_VIDEO.getCode());
                            eventMap.put("video", videoContent.getId());
                            eventMap.put("recommend_source", videoContent.getRecommendSource());
                        }
                        // The list is created lazily, so when every visible item was skipped
                        // contentList stays null and the event is still reported with a null
                        // contentArray; an object matching no branch still adds an empty map.
                        if (contentList == null) {
                            contentList = new ArrayList<>();
                        }
                        contentList.add(eventMap);
                    }
                }
                // Page-level fields use the fixed module type 209 and the USER biz code, unlike
                // card clicks, which send moduleType.
                HashMap pageMap = new HashMap<>(16);
                pageMap.put("search_word", ((SearchPageView) context).getKeyword());
                pageMap.put("search_type", ((SearchPageView) context).getSearchText());
                pageMap.put("module_type", String.valueOf(209));
                pageMap.put("user", String.valueOf(uid));
                pageMap.put("content_id", String.valueOf(uid));
                pageMap.put("biz_type", String.valueOf(BizType.USER.getCode()));
                pageMap.put("contentArray", contentList);
                AnalyticsManager.getInstance()
                        .createEventBuilderForPage(getContext(), "consume", "best_card_content_show")
                        .setEventType("3")
                        .setParams(pageMap)
                        .report();
            }
        });

        // Attaching links the tracker to this recycler's scrolling; the listener keeps its own
        // recycler reference, so later replacement of analyticsHelper does not redirect it.
        analyticsHelper.attachRecyclerView(recycler);
    }

    /**
     * Reports best_user_card_works_slide whenever the lane settles to SCROLL_STATE_IDLE, then
     * attaches a fresh exposure tracker and asks it to report; trackCardShow has just assigned
     * analyticsHelper, so the null check passes here.
     */
    private void setupLaneScroll(BizType bizType, RecyclerView recycler) {
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackWorksSlide(bizType);
                }
            }
        });
        trackCardShow(recycler);
        if (analyticsHelper != null) {
            analyticsHelper.scheduleReport();
        }
    }

    /**
     * Slide event of type 4 carrying the lane's BizType code; skipped when no user is bound.
     */
    private void trackWorksSlide(BizType bizType) {
        if (user == null) {
            return;
        }
        HashMap<String, String> pageMap = new HashMap<>(8);
        pageMap.put("search_word", ((SearchPageView) context).getKeyword());
        pageMap.put("search_type", ((SearchPageView) context).getSearchText());
        pageMap.put("module_type", String.valueOf(209));
        pageMap.put("user", String.valueOf(user.getUid()));
        pageMap.put("biz_type", String.valueOf(bizType.getCode()));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "best_user_card_works_slide")
                .setEventType("4")
                .setParams(pageMap)
                .report();
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resid);
        }
    }

    /**
     * Must be called before setData for the room adapter to get the page; the follow callback and
     * jumps read the field at tap time.
     */
    public void setRequestPage(String page) {
        requestPage = page;
    }

    /**
     * 不再是当前页面时隐藏引导
     *
     * @param isCurrentPage 是否为当前页面
     */
    public void onPageActiveChanged(boolean isCurrentPage) {
        // Only hides; becoming current again does not reshow the bubble, and a pending show
        // message is left queued.
        if (!isCurrentPage) {
            hideGuidePopup();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelGuideTimer();
    }

    /**
     * 主播关注功能引导展示
     *
     * @param resp 关注引导数据
     */
    private void showFollowGuide(DataAnchorFollowGuideResp resp) {
        // Shows the bubble only when every check passes: non-empty text, an anchor user not yet
        // followed, FollowGuideShowManager allowing this uid, and a positive remaining time. It
        // then schedules the hide, shows the overlay and bubble, marks the uid shown and reports
        // the exposure.
        if (resp == null || TextUtils.isEmpty(resp.getGuideText())) {
            return;
        }
        // 非主播或已关注则不展示
        if (user == null || user.getIsAnchor() == 0 || user.isFollowed()) {
            return;
        }
        // 检查是否需要展示引导
        FollowGuideShowManager manager = FollowGuideShowManager.INSTANCE;
        if (!manager.needShow(user.getUid())) {
            return;
        }

        // A remaining time of 3000 hides the bubble 3000 ms after it appears; zero or less shows
        // nothing and schedules nothing.
        long remainingTime = resp.getRemainingTime();
        if (remainingTime <= 0) {
            return;
        }
        // 避免重复消息
        LeakSafeHandler handler = this.messageHandler;
        if (handler != null) {
            handler.removeMessages(MSG_HIDE_GUIDE);
            handler.sendEmptyMessageDelayed(MSG_HIDE_GUIDE, remainingTime);
        }

        followClickView.setVisibility(VISIBLE);
        guidePopFrame.setVisibility(VISIBLE);
        String guideContent = resp.getGuideText();
        // The guide text is parsed as HTML, so tags in the server text style the bubble.
        guideContentText.setText(HtmlCompat.fromHtml(guideContent, 0x3f));
        // 标记已展示
        manager.markShown(user.getUid());
        // 上报 follow_guidebubble_show
        trackGuideBubbleShow(user.getUid(), resp.getGuideType());
    }

    /**
     * 隐藏引导弹窗
     */
    private void hideGuidePopup() {
        // Returns early when the bubble is already GONE, leaving any queued hide message alone;
        // otherwise it cancels the pending hide, hides the overlay and bubble, and clears the
        // text.
        if (guidePopFrame == null || guideContentText == null) {
            return;
        }
        if (guidePopFrame.getVisibility() == GONE) {
            return;
        }

        LeakSafeHandler handler = this.messageHandler;
        if (handler != null) {
            handler.removeMessages(MSG_HIDE_GUIDE);
        }

        followClickView.setVisibility(GONE);
        guidePopFrame.setVisibility(GONE);
        guideContentText.setText("");
    }

    /**
     * 公开方法：允许外部主动关闭引导
     */
    public void dismissGuide() {
        // Same behavior as the private hide, including the early return when the bubble is already
        // gone.
        hideGuidePopup();
    }

    /**
     * 取消延时消息
     */
    private void cancelGuideTimer() {
        // Removes only MSG_SHOW_GUIDE; hide messages are cancelled in hideGuidePopup instead.
        LeakSafeHandler handler = this.messageHandler;
        if (handler != null) {
            handler.removeMessages(MSG_SHOW_GUIDE);
        }
    }

    /**
     * 上报 follow_guidebubble_show 事件
     */
    private void trackGuideBubbleShow(long userId, int guideType) {
        // Exposure event of type 3 for the bubble; guide_type comes from the guide response and
        // module_type is the current item's type.
        HashMap<String, String> pageMap = new HashMap<>(8);
        pageMap.put("search_word", ((SearchPageView) context).getKeyword());
        pageMap.put("search_type", ((SearchPageView) context).getSearchText());
        pageMap.put("user", String.valueOf(userId));
        pageMap.put("content_id", String.valueOf(userId));
        pageMap.put("module_type", String.valueOf(moduleType));
        pageMap.put("guide_type", String.valueOf(guideType));
        pageMap.put("biz_type", String.valueOf(BizType.USER.getCode()));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", "follow_guidebubble_show")
                .setEventType("3")
                .setParams(pageMap)
                .report();
    }

}
