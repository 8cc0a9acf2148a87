/*
 * Renders the "best user" card in search results, where one bound user drives the avatar, live
 * badge, highlighted nickname and introduction, stats line, follow button and up to three
 * horizontal lanes of works. Call setRequestPage before setData, because the click handlers and
 * follow callback read requestPage when they run, and the room-works adapter receives it when it
 * is built. setData stores the user in userResp, which every later click, follow and analytics
 * handler reads, so a recycled card always acts for the last bound user. The hosting Context must
 * implement SearchPageHost, since each analytics helper casts it without a check to read the
 * search keyword and type.
 */
package com.solrino.person.search.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.common.BizType;
import com.solrino.data.user.DataBindNumberInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import account.ServiceHub;
import chat.JumpServiceLocator;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.RouterUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import decoration.SpaceItemDecoration;
import com.solrino.base.view.follow.AttentionButton;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataRoomAssembleResp;
import com.solrino.person.network.data.DataSearchBestUserResp;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.person.network.data.DataUserWorkResp;
import com.solrino.ui.view.SpannableUtils;
import com.solrino.person.search.adapter.TaRoomWorksAdapter;
import com.solrino.person.search.adapter.TaWorksAdapter;
import com.solrino.person.search.contract.SearchPageHost;
import com.solrino.res.NumberUtils;
import com.solrino.theme.ColorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatBackgroundHelper;

/**
 * 搜索结果最佳达人
 */
public class SearchBestUserView extends RelativeLayout implements SkinCompatSupportable {
    /**
     * Created in the constructor after super() returns, so it is null before that point, which is
     * why applySkin and setBackgroundResource check it.
     */
    private SkinCompatBackgroundHelper skinHelper;
    private Context context;
    /**
     * Item type of the last bound search item, sent as module_type in card click and follow
     * events; works slide and exposure events send the fixed 209 instead.
     */
    private int itemType;
    /**
     * 当前请求页面
     */
    private String requestPage;

    AvatarImageView avatarView;
    FrameLayout coverFrame;
    ImageView roomStatusView;
    TextView nicknameView;
    UserIdentificationInfoLayout identificationLayout;
    TextView introView;
    TextView fansWorkView;
    AttentionButton followButton;
    LinearLayout worksContainer;

    /**
     * Background of roomStatusView cast to AnimationDrawable and started only for room status 4,
     * so that view's background in the layout must be an AnimationDrawable or the cast throws.
     */
    private AnimationDrawable liveAnimation;
    /**
     * User of the last bound item; it is null until setData reaches it, and both click handlers
     * return early while it is null.
     */
    private DataLogin userResp;
    /**
     * Overwritten by every bindWorksExposure call, so after setTaWorks it holds the tracker of the
     * last lane built.
     */
    private ScrollExposureTracker exposureHelper;
    /**
     * 左右两边的间距
     */
    private int spacingStart, spacingEnd;

    public SearchBestUserView(Context context) {
        this(context, null);
    }

    public SearchBestUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBestUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initViews();
        // Converted from dp once and reused as the start and end gaps of every works lane.
        spacingStart = DensityUtils.dpToPx(this.context, 10.0F);
        spacingEnd = DensityUtils.dpToPx(this.context, 12.0F);
        ColorUtils.applyTheme(context, this);
    }

    private void initViews() {
        // Inflating with attachToRoot true makes the layout's views children of this
        // RelativeLayout, so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.item_search_best_uesr_layout, this, true);
        avatarView = findViewById(R.id.aiv_search_user_avatar);
        coverFrame = findViewById(R.id.fl_search_bg);
        roomStatusView = findViewById(R.id.iv_search_room_status);
        nicknameView = findViewById(R.id.tv_search_user_nickname);
        identificationLayout = findViewById(R.id.user_identification_info_layout);
        introView = findViewById(R.id.tv_search_user_introduction);
        fansWorkView = findViewById(R.id.tv_search_user_fans_and_work_num);
        followButton = findViewById(R.id.tv_search_user_follow);
        worksContainer = findViewById(R.id.ll_works);
        // Opens the live room whenever getRoomResp is non-null, not only when the status badge is
        // showing, and otherwise opens the profile page; either way a card click is reported.
        avatarView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (null == userResp) {
                    return;
                }
                DataLiveRoomInfo roomResp = userResp.getRoomResp();
                if (roomResp != null) {
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(context, requestPage,
                            roomResp.getRoomId(), 17012L);
                } else {
                    RouterUtils.open(context, NumberUtils.toUserPageRoute(userResp.getUid()));
                }
                reportCardEvent("best_user_card_click", userResp.getUid(), itemType);
            }
        });

        // A tap elsewhere on the card always opens the profile page, even for a user who has a
        // live room.
        this.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (null == userResp) {
                    return;
                }
                RouterUtils.open(context, NumberUtils.toUserPageRoute(userResp.getUid()));
                reportCardEvent("best_user_card_click", userResp.getUid(), itemType);
            }
        });

        ColorUtils.setBackgroundDrawable(this, R.drawable.skin_item_selecter);
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

    /**
     * searchContext is the text highlighted in the nickname and introduction. A null item,
     * best-user payload or user returns early and leaves the previous bind on screen, although
     * itemType is already updated when only the payload or user is missing.
     */
    public void setData(DataSearchItem itemResp, String searchContext) {
        if (null == itemResp) {
            return;
        }
        itemType = itemResp.getItemType();

        DataSearchBestUserResp bestUserResp = itemResp.getBestUserResp();
        if (null == bestUserResp) {
            return;
        }
        userResp = bestUserResp.getUserResp();
        if (null == userResp) {
            return;
        }
        avatarView.setData(userResp);

        DataLiveRoomInfo roomResp = userResp.getRoomResp();
        // Only status 4 shows the cover frame and starts the animation; a null room or any other
        // status hides the frame.
        if (roomResp == null) {
            coverFrame.setVisibility(GONE);
        } else if (4 == roomResp.getStatus()) {
            coverFrame.setVisibility(VISIBLE);
            liveAnimation = (AnimationDrawable) roomStatusView.getBackground();
            liveAnimation.start();
        } else {
            coverFrame.setVisibility(GONE);
        }

        identificationLayout.showLoginInfo(userResp);
        nicknameView.setText(SpannableUtils.highlightDefault(userResp.getNickname(), searchContext));
        nicknameView.setSingleLine(true);

        String introduction = userResp.getIntroduction();
        if (TextUtils.isEmpty(introduction)) {
            introduction = context.getString(R.string.no_introduction);
        }
        // Newlines become spaces before highlighting, so "a\nb" is shown as "a b".
        introduction = introduction.replaceAll("\n", " ");
        introView.setText(SpannableUtils.highlightDefault(introduction, searchContext));

        DataStaticUserInfo userInfo = userResp.getStatisticInfo();
        // Fans are added whenever statistics exist and works only when above zero, each followed
        // by four spaces, then the bound number. For example, 1200 followers, 0 works and no
        // number give the fans label, ": ", the formatted 1200 and four trailing spaces.
        StringBuilder peopleAndWork = new StringBuilder();
        if (userInfo != null) {
            peopleAndWork.append(context.getString(R.string.common_fans)
                    + ": " + NumberFormatUtil.formatCount(userInfo.getFollowerNumber()));
            peopleAndWork.append("    ");
            if (userInfo.getWorksCount() > 0) {
                peopleAndWork.append(context.getString(R.string.person_works)
                        + ": " + NumberFormatUtil.formatCount(userInfo.getWorksCount()));
                peopleAndWork.append("    ");
            }
        }

        DataBindNumberInfo numberInfo = userResp.getNumberInfo();
        if (numberInfo != null) {
            String dataNumber = numberInfo.getBindNumber();
            if (!TextUtils.isEmpty(dataNumber)) {
                peopleAndWork.append(context.getString(R.string.person_data_number, dataNumber));
            }
        }

        // The line is hidden only when statistics are null and there is no bound number, because
        // statistics that are present always add the fans entry.
        if (peopleAndWork.length() > 0) {
            fansWorkView.setVisibility(VISIBLE);
            fansWorkView.setText(peopleAndWork);
        } else {
            fansWorkView.setVisibility(GONE);
        }

        //self not show follow button
        if (ServiceHub.getInstance().getAccountService().getAccountId() == userResp.getId()) {
            // INVISIBLE rather than GONE keeps the button's space in the layout on the user's own
            // card.
            followButton.setVisibility(INVISIBLE);
        } else {
            followButton.setVisibility(VISIBLE);
            followButton.setFollowed(userResp.isFollowed());
        }

        // The callback is bound even when the button is hidden. Only changes made by the current
        // user are written back into userResp, so a rebind of the same data shows the new state,
        // and only those changes are reported as follow or unfollow clicks.
        followButton.bindFollow(userResp.getUid(), new AttentionButton.FollowCallback() {
            @Override
            public void onFollowStateChanged(boolean isFollow, boolean currentUserOperate) {
                if (currentUserOperate) {
                    userResp.setFollowed(isFollow);
                    if (isFollow) {
                        reportCardEvent("best_user_card_follow_click", userResp.getUid(), itemType);
                    } else {
                        reportCardEvent("best_user_card_unfollow_click", userResp.getUid(), itemType);
                    }
                }
            }

            @Override
            public void onRequestFailed(boolean isFollow) {
                // A failed request only shows a toast from this callback; isFollow is not read.
                ToastUtils.show(context.getString(R.string.common_follow_error));
            }

            @Override
            public String getRequestPage() {
                return requestPage;
            }
        });

        // Reached only when the payload and user are both non-null.
        setTaWorks(bestUserResp);

    }

    /**
     * Builds up to three lanes in order (room, drama, record) from the same lane layout; each lane
     * is built only when its list is non-null and non-empty.
     */
    private void setTaWorks(DataSearchBestUserResp bestUserResp) {
        if (null == bestUserResp) {
            return;
        }
        // Clears the lanes of the previous bind so a recycled card does not pile them up.
        worksContainer.removeAllViews();
        //  直播作品
        DataUserWorkResp roomWorkResp = bestUserResp.getRoomWorkResp();
        if (null != roomWorkResp
                && null != roomWorkResp.getRoomResps()
                && roomWorkResp.getRoomResps().size() > 0) {
            //添加直播间布局
            View roomLaneView = LayoutInflater.from(context).inflate(R.layout.layout_person_search_result_ta_works_lane, null);
            // The lane is inflated with a null parent, so its root's layout_ attributes are
            // dropped and addView gives it the container's default layout params.
            worksContainer.addView(roomLaneView);
            TextView laneTitle = roomLaneView.findViewById(R.id.tv_title);
            RecyclerView laneRecyclerView = roomLaneView.findViewById(R.id.mRecyclerView);
            laneTitle.setText(roomWorkResp.getTitle());
            laneRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // requestPage is passed at construction, so a later setRequestPage call does not reach
            // lanes that are already built.
            TaRoomWorksAdapter adapter = new TaRoomWorksAdapter(context, bestUserResp.getUserResp(), requestPage);
            // The count check adds the start and end spacing at most once per RecyclerView.
            if (laneRecyclerView.getItemDecorationCount() == 0) {
                laneRecyclerView.addItemDecoration(
                        new SpaceItemDecoration(spacingStart, 0, 0, 0, spacingEnd, 0));
            }
            laneRecyclerView.setAdapter(adapter);
            // Reports each time scrolling settles to idle, so one fling reports once but several
            // separate drags each report.
            laneRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportWorksSlide(BizType.ROOM);
                    }
                }
            });

            //加入查看更多UI数据
            if (roomWorkResp.isMore()) {
                // Appends a "see more" entry marked by id -777 to the response's own list, then
                // clears the flag so binding the same response again does not append a second one.
                DataRoomAssembleResp seeMore = new DataRoomAssembleResp();
                seeMore.setId(-777);
                roomWorkResp.getRoomResps().add(seeMore);
                roomWorkResp.setMore(false);
            }
            // Items are set after the sentinel is appended, so the adapter's list includes it; the
            // exposure listener skips it by that id.
            adapter.setItems(roomWorkResp.getRoomResps());
            // The tracker is attached after items are set, and for the room and drama lanes
            // refresh is called on it right away.
            bindWorksExposure(laneRecyclerView);
            if (null != exposureHelper) {
                exposureHelper.refresh();
            }
        }

        //添加广播剧布局
        DataUserWorkResp dramaWorkResp = bestUserResp.getDramaWorkResp();
        if (null != dramaWorkResp
                && null != dramaWorkResp.getDramaResps()
                && dramaWorkResp.getDramaResps().size() > 0) {
            View dramaLaneView = LayoutInflater.from(context).inflate(R.layout.layout_person_search_result_ta_works_lane, null);
            worksContainer.addView(dramaLaneView);
            TextView laneTitle = dramaLaneView.findViewById(R.id.tv_title);
            RecyclerView laneRecyclerView = dramaLaneView.findViewById(R.id.mRecyclerView);
            laneTitle.setText(dramaWorkResp.getTitle());
            laneRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // The drama and record lanes share TaWorksAdapter and differ only in the number passed
            // (105 here, 106 for records) and in the biz type reported on slide.
            TaWorksAdapter adapter = new TaWorksAdapter(context, userResp, 105);
            if (laneRecyclerView.getItemDecorationCount() == 0) {
                laneRecyclerView.addItemDecoration(
                        new SpaceItemDecoration(spacingStart, 0, 0, 0, spacingEnd, 0));
            }
            laneRecyclerView.setAdapter(adapter);
            laneRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportWorksSlide(BizType.RADIO_DRAMA);
                    }
                }
            });

            //加入查看更多UI数据
            if (dramaWorkResp.isMore()) {
                // Same "see more" sentinel as the room lane, carried here as a drama id of -777L.
                DataRadioDrama seeMore = new DataRadioDrama();
                seeMore.setRadioDramaId(-777L);
                dramaWorkResp.getDramaResps().add(seeMore);
                dramaWorkResp.setMore(false);
            }
            adapter.setItems(dramaWorkResp.getDramaResps());

            bindWorksExposure(laneRecyclerView);

            if (null != exposureHelper) {
                exposureHelper.refresh();
            }
        }

        //  听单页资源
        DataUserWorkResp recordWorkResp = bestUserResp.getRecordWorkResp();
        if (null != recordWorkResp
                && null != recordWorkResp.getDramaResps()
                && recordWorkResp.getDramaResps().size() > 0) {
            View recordLaneView = LayoutInflater.from(context).inflate(R.layout.layout_person_search_result_ta_works_lane, null);
            worksContainer.addView(recordLaneView);
            TextView laneTitle = recordLaneView.findViewById(R.id.tv_title);
            RecyclerView laneRecyclerView = recordLaneView.findViewById(R.id.mRecyclerView);
            laneTitle.setText(recordWorkResp.getTitle());
            laneRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            TaWorksAdapter adapter = new TaWorksAdapter(context, userResp, 106);
            if (laneRecyclerView.getItemDecorationCount() == 0) {
                laneRecyclerView.addItemDecoration(
                        new SpaceItemDecoration(spacingStart, 0, 0, 0, spacingEnd, 0));
            }
            laneRecyclerView.setAdapter(adapter);
            laneRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportWorksSlide(BizType.RECORD);
                    }
                }
            });

            //加入查看更多UI数据
            if (recordWorkResp.isMore()) {
                DataRadioDrama seeMore = new DataRadioDrama();
                seeMore.setRadioDramaId(-777L);
                recordWorkResp.getDramaResps().add(seeMore);
                recordWorkResp.setMore(false);
            }
            adapter.setItems(recordWorkResp.getDramaResps());

            bindWorksExposure(laneRecyclerView);
        }
    }

    /**
     * Sends the host's keyword and type, the user id and the lane's biz type code; does nothing
     * until a user is bound.
     */
    private void reportWorksSlide(BizType bizType) {
        if (null == userResp) {
            return;
        }
        HashMap<String, String> userMap = new HashMap<>(8);
        userMap.put("search_word", ((SearchPageHost) context).getSearchKeyword());
        userMap.put("search_type", ((SearchPageHost) context).getSearchType());
        // Slide and exposure events send the fixed 209 as module_type, while card events send
        // itemType.
        userMap.put("module_type", String.valueOf(209));
        userMap.put("user", String.valueOf(userResp.getUid()));
        userMap.put("biz_type", String.valueOf(bizType.getCode()));

        AnalyticsTracker.getInstance().event(getContext(), "consume", "best_user_card_works_slide")
                .setEventType("4")
                .setParams(userMap)
                .report();
    }

    /**
     * Each call creates a new tracker for the given lane and overwrites exposureHelper with it.
     */
    private void bindWorksExposure(final RecyclerView recyclerView) {
        exposureHelper = new ScrollExposureTracker();
        exposureHelper.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int firstItemPosition, int lastItemPosition) {
                if (recyclerView.getAdapter() == null) {
                    return;
                }
                // Reads the list back from whichever adapter type the lane holds; any other
                // adapter, or an empty list, reports nothing.
                List taWorksList = null;
                if (recyclerView.getAdapter() instanceof TaRoomWorksAdapter) {
                    taWorksList = ((TaRoomWorksAdapter) recyclerView.getAdapter()).getItems();
                } else if (recyclerView.getAdapter() instanceof TaWorksAdapter) {
                    taWorksList = ((TaWorksAdapter) recyclerView.getAdapter()).getItems();
                }
                if (null == taWorksList || taWorksList.size() == 0) {
                    return;
                }
                int size = taWorksList.size();
                List list = null;
                // uId stays 0 if the listener fires while no user is bound.
                long uId = 0;
                if (null != userResp) {
                    uId = userResp.getUid();
                }
                // Walks the visible range and stops at the end of the list, skipping nulls and the
                // -777 sentinel. For example, range 0..3 over [drama, drama, sentinel] adds
                // entries for 0 and 1, skips 2, and stops at 3 because 3 is not below the size of
                // 3.
                while (firstItemPosition <= lastItemPosition && size > firstItemPosition) {
                    Object item = taWorksList.get(firstItemPosition);
                    if (item == null) {
                        firstItemPosition++;
                        continue;
                    }
                    // An item of neither expected type still adds an empty map to the list.
                    Map<String, Object> works = new HashMap<>(3);
                    if (item instanceof DataRadioDrama) {
                        DataRadioDrama radioDrama = (DataRadioDrama) item;
                        if (radioDrama.getRadioDramaId() == -777) {
                            firstItemPosition++;
                            continue;
                        }
                        works.put("biz_type", radioDrama.getBizType());
                        works.put("radioId", radioDrama.getRadioDramaId());
                    } else if (item instanceof DataRoomAssembleResp) {
                        DataRoomAssembleResp roomAssembleResp = (DataRoomAssembleResp) item;
                        DataLiveRoomInfo roomResp = roomAssembleResp.getRoomResp();
                        // Room entries without room info are skipped along with the sentinel.
                        if (roomAssembleResp.getId() == -777 || roomResp == null) {
                            firstItemPosition++;
                            continue;
                        }
                        works.put("biz_type", roomResp.getBizType());
                        works.put("living_room", roomResp.getRoomId());
                        works.put("live_type", roomResp.getStatus());
                    }

                    if (null == list) {
                        list = new ArrayList();
                    }
                    list.add(works);
                    firstItemPosition++;
                }

                // The event is sent even when every visible item was skipped; works is then null.
                HashMap<String, Object> worksMap = new HashMap<>(8);
                worksMap.put("search_word", ((SearchPageHost) context).getSearchKeyword());
                worksMap.put("search_type", ((SearchPageHost) context).getSearchType());
                worksMap.put("module_type", String.valueOf(209));
                worksMap.put("user", String.valueOf(uId));
                worksMap.put("works", list);

                // Exposure uses event type 3 and sends this Object-valued map, which holds a list
                // under works, through setPmObject; the slide and card events pass String maps to
                // setParams.
                AnalyticsTracker.getInstance().event(getContext(), "consume", "best_user_card_content_show")
                        .setEventType("3")
                        .setPmObject(worksMap)
                        .report();
            }
        });

        exposureHelper.attachRecyclerView(recyclerView);
    }

    /**
     * Sends a type-1 event for card taps and follow changes, with moduleType being the bound
     * item's type.
     */
    private void reportCardEvent(String eventKey, long uid, int moduleType) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("search_word", ((SearchPageHost) context).getSearchKeyword());
        map.put("search_type", ((SearchPageHost) context).getSearchType());
        map.put("user", String.valueOf(uid));
        map.put("module_type", String.valueOf(moduleType));

        AnalyticsTracker.getInstance().event(context, "consume", eventKey)
                .setEventType("1")
                .setParams(map)
                .report();

    }

    /**
     * Reapplies the background through the helper when the skin changes.
     */
    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    /**
     * Passes the resource id to the skin helper after the normal call, so a later skin change
     * reapplies this background.
     */
    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }
}
