/*
 * Shows a profile-card banner for a user's live room (living, preview, resting, resting with a
 * playback title, or mic connection) and opens that room when tapped. setData is the entry point:
 * it stores the user, response and source, hides the view when any of them is missing, and
 * otherwise picks one of four setDataRoomStatus builders from the communicate status, the anchor
 * flag and the room status. Each builder sets the state icon, the title lines and the button text,
 * then calls setTitleContent and updateBanner. updateBanner loads the background image, makes the
 * view visible, records bannerType and reports a show event. The click listener and the detach
 * cleanup read the fields those builders leave behind.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import chat.JumpServiceLocator;

import app.log.AppLogger;
import app.time.TimeUtils;
import ui.click.DebouncedClickListener;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.DataPersonalCommunicateResp;
import com.solrino.data.person.DataRestPlayContentResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.helper.PayChannelHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalInfoCardInteractiveBannerView extends ConstraintLayout {

    private static final String TAG = "PersonalInfoCardInteractiveBannerView";
    /**
     * Read once in initView from device memory; when true, the state and cover views get single
     * static drawables instead of started AnimationDrawables.
     */
    protected boolean isLowPerformance;
    private Context context;
    private ImageView bannerView;
    private ImageView bannerCoverView;
    private ImageView stateView;
    private ViewFlipper titleFlipper;
    private TextView actionButton;
    /**
     * Both animations are kept so onDetachedFromWindow can stop them; each stays null when nothing
     * was started.
     */
    private AnimationDrawable coverAnimation = null;
    private AnimationDrawable stateAnimation = null;
    private ImageLoadOptions imageOptions;
    private DataLogin userData;
    /**
     * Null until the first setTitleContent; attach and detach use its size to decide whether
     * flipping should run.
     */
    private List<String> titleList = null;
    private DataPersonalCommunicateResp communicateResp;
    private String source;
    /**
     * Event page name reported on tap; setData resets it on every call, and only the preview
     * builder changes it to "goBook_click", for a viewer who has not reserved.
     */
    private String clickAction = "click_mypage_liveroom";
    /**
     * True when the shown user is the current account; it chooses between the owner's and the
     * viewer's button texts.
     */
    private boolean isSelf;
    /**
     * Holds one of the TYPE constants below and is sent as "type" in both the show and the click
     * events.
     */
    private int bannerType;

    private static final int TYPE_REST = 0; // 休息
    private static final int TYPE_LIVING = 1; // 开播
    private static final int TYPE_BEFORE = 2; // 预告
    private static final int TYPE_COMMUNICATION = 3; // 连麦
    private static final int TYPE_REST_PLAYBACK = 4; // 休息挂播放录播

    public PersonalInfoCardInteractiveBannerView(Context context) {
        this(context, null);
    }

    public PersonalInfoCardInteractiveBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalInfoCardInteractiveBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView(context);
    }

    /**
     * Inflates the layout into this view, sets a rounded background and clips the children to that
     * background's outline, then caches the child views and builds the image options used by
     * updateBanner.
     */
    private void initView(Context context) {
        isLowPerformance = DeviceUtils.isMemoryLow();
        LayoutInflater.from(context).inflate(R.layout.layout_person_info_card_interactive_banner, this, true);
        setBackground(ContextCompat.getDrawable(this.context, R.drawable.rect_503c72_c6));
        setClipToOutline(true);
        bannerView = findViewById(R.id.iv_banner);
        bannerCoverView = findViewById(R.id.iv_banner_cover);
        stateView = findViewById(R.id.iv_state);
        titleFlipper = findViewById(R.id.vf_title);
        actionButton = findViewById(R.id.tv_btn);
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // A tap does nothing until setData has stored a response that carries a room.
                if (communicateResp != null && communicateResp.getRoomResp() != null) {
                    DataLiveRoomInfo roomResp = communicateResp.getRoomResp();
                    // All four conditions must hold: a PC room set for immediate start, with
                    // status 1, owned by the current account. The toast then replaces navigation
                    // and no click event is reported.
                    if (roomResp.isPCRoomType() && roomResp.isImmeStart() && roomResp.getStatus() == 1 && (PayChannelHelper.isCurrentAccount(roomResp.getUid()))) {
                        // PC 直播 未开播状态，点击预览 tips
                        ToastUtils.postResource(R.string.person_create_live_fail_tips);
                        return;
                    }
                    long roomId= roomResp.getRoomId();
                    //跳直播间
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(context, source, roomId, 18005L);
                    // bannerType here is whatever the last updateBanner call stored, so the click
                    // event matches the state that was shown.
                    HashMap<String, String> maps = new HashMap<>(4);
                    maps.put("type", String.valueOf(bannerType));
                    maps.put("content", String.valueOf(roomId));
                    trackEvent("consume", clickAction, "1", maps);
                }
            }
        });
        // The image is drawn at half alpha, resized to 100x100 dp and blurred, with a flat color
        // shown while loading and on error.
        bannerView.setAlpha(0.5f);
        imageOptions = ImageLoadOptions
                .create()
                .setResizeSizeDp(100, 100)
                .enableBitmapResult()
                .setDefaultBlur()
                .setPlaceholderAndErrorDrawable(R.color.color_EFEFEF);

    }

    private void updateBanner(DataLiveRoomInfo roomResp, String actionBtnText, int type) {
        // Falls back to the user's head portrait when the room has no back picture; userData is
        // non-null here because setData returns before any builder runs without it.
        String url = (null == roomResp || TextUtils.isEmpty(roomResp.getBackPic())) ? userData.getHeadPortraitUrl() : roomResp.getBackPic();
        UxinImageLoader.getInstance().displayWithOptions(bannerView, url, imageOptions);
        actionButton.setText(actionBtnText);
        // The living and communication builders make the cover visible, so only they get a freshly
        // started cover animation; preview and rest set the cover GONE first, so it is skipped for
        // them.
        if (isLowPerformance) {
            bannerCoverView.setBackgroundResource(R.drawable.person_interactive_living_00);
        } else if (bannerCoverView.getVisibility() == VISIBLE) {
            coverAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.person_anim_interactive_living_bg);
            bannerCoverView.setBackground(coverAnimation);
            coverAnimation.start();
        }
        // Visibility is set only at this point, so every builder that reaches updateBanner shows
        // the banner even after an earlier call hid it.
        setVisibility(VISIBLE);
        bannerType = type;
        HashMap<String, String> maps = new HashMap<>(4);
        maps.put("type", String.valueOf(type));
        if (roomResp != null) {
            // The room id is added only when a room is present; every builder passes a non-null
            // room, because each returns early on null.
            maps.put("content", String.valueOf(roomResp.getRoomId()));
        }
        trackEvent("consume", "state_banner_show", "3", maps);

    }

    @Override
    protected void onAttachedToWindow() {
        // Flipping restarts on attach only for two or more lines, the same rule setTitleContent
        // applies.
        super.onAttachedToWindow();
        //开启循环滚动动画
        if (titleList != null && titleList.size() > 1) {
            titleFlipper.startFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops both backgrounds and stops and releases both animations; re-attaching restarts
        // only the title flipping, so the animations come back only through a new setData.
        super.onDetachedFromWindow();
        if (null != bannerCoverView) {
            bannerCoverView.setBackground(null);
        }
        if (null != coverAnimation) {
            if (coverAnimation.isRunning()) {
                coverAnimation.stop();
            }
            coverAnimation = null;
        }
        if (null != stateView) {
            stateView.setBackground(null);
        }
        if (null != stateAnimation) {
            if (stateAnimation.isRunning()) {
                stateAnimation.stop();
            }
            stateAnimation = null;
        }
        //关闭循环滚动动画
        if (titleList != null && titleList.size() > 1) {
            titleFlipper.stopFlipping();
        }
    }

    public void setData(DataLogin userData, DataPersonalCommunicateResp communicateResp, String source) {
        // The fields are stored before the null check, so the click listener later sees whatever
        // was passed, including a null response.
        this.userData = userData;
        this.communicateResp = communicateResp;
        this.source = source;
        if (userData == null || communicateResp == null || communicateResp.getRoomResp() == null) {
            setVisibility(GONE);
            return;
        }
        isSelf = PayChannelHelper.isCurrentAccount(userData.getUid());
        DataLiveRoomInfo roomInfo = communicateResp.getRoomResp();
        // The button background and clickAction are reset on each call because the preview builder
        // may have changed them during a previous call.
        actionButton.setBackgroundResource(R.drawable.rect_00_st1_ffffff_c100);
        clickAction = "click_mypage_liveroom";
        // Status 1 goes through the anchor check and then the room status; status 2 always shows
        // the mic connection state, whatever the anchor flag; any other value hides the banner.
        if (communicateResp != null && communicateResp.getCommunicateStatus() == 1) {
            //如果是主播
            if (userData.getIsAnchor() == 1) {
                int roomStatus = roomInfo.getStatus(); //获取房间状态
                switch (roomStatus) {
                    // Status 4 has no break, so 4 and 11 both reach the living builder.
                    case 4:
                        //主播，直播中状态显示直播中
                    case 11:
                        setDataRoomStatusLiving(roomInfo);
                        break;
                    case 1:
                        //主播，预告状态显示预告
                        setDataRoomStatusBefore(roomInfo);
                        break;
                    case 0:
                        //主播，休息状态显示休息中
                        setDataRoomStatusRest(roomInfo);
                        break;
                    default:
                        //其他状态下banner暂时不可见
                        setVisibility(GONE);
                        break;
                }
            } else {
                //普通用户，不显示入口
                setVisibility(GONE);
            }
        } else if (communicateResp != null && communicateResp.getCommunicateStatus() == 2) {
            setDataRoomStatusCommunication(roomInfo);
        } else {
            //其他状态下banner暂时不可见
            setVisibility(GONE);
        }
    }

    /**
     * Sets an animated or static living icon, a single title line and a visible cover, then passes
     * TYPE_LIVING to updateBanner; the cover background set here is replaced there by the
     * animation or by a static frame.
     */
    private void setDataRoomStatusLiving(DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            AppLogger.common(TAG, "setDataRoomStatusLiving roomInfo null");
            return;
        }
        List<String> textList = new ArrayList<>();
        if (isLowPerformance) {
            stateView.setBackgroundResource(R.drawable.person_icon_interactive_live_living_02);
        } else {
            stateView.setBackgroundResource(R.drawable.person_anim_interactive_live_living);
            stateAnimation = (AnimationDrawable) stateView.getBackground();
            stateAnimation.start();
        }
        String text = context.getString(R.string.person_living);
        String actionBtnText = context.getString(isSelf ? R.string.person_go_to_living : R.string.base_go_to_watch);
        textList.add(text);
        bannerCoverView.setVisibility(VISIBLE);
        bannerCoverView.setBackgroundResource(R.drawable.person_anim_interactive_living_bg);
        setTitleContent(textList);
        updateBanner(roomInfo, actionBtnText, TYPE_LIVING);

    }

    /**
     * Same flow as the living builder but with the mic connection icon and text, and
     * TYPE_COMMUNICATION.
     */
    private void setDataRoomStatusCommunication(DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            AppLogger.common(TAG, "setDataRoomStatusCommunication roomInfo null");
            return;
        }
        List<String> textList = new ArrayList<>();
        if (isLowPerformance) {
            stateView.setBackgroundResource(R.drawable.person_icon_mic_connect_live_living_00);
        } else {
            stateView.setBackgroundResource(R.drawable.person_anim_mic_connect_live_living);
            stateAnimation = (AnimationDrawable) stateView.getBackground();
            stateAnimation.start();
        }
        String text = context.getString(R.string.person_live_connect);
        String actionBtnText = context.getString(isSelf ? R.string.person_go_to_connect : R.string.base_go_to_watch);
        textList.add(text);
        bannerCoverView.setVisibility(VISIBLE);
        bannerCoverView.setBackgroundResource(R.drawable.person_anim_interactive_living_bg);
        setTitleContent(textList);
        updateBanner(roomInfo, actionBtnText, TYPE_COMMUNICATION);
    }

    /**
     * Chooses the title lines by viewer. The owner gets only the time line. A viewer without a
     * reservation gets the title and the time, a highlighted button and the booking click name.
     * Any other viewer gets either the resting text and the playback title, or the title and the
     * time.
     */
    private void setDataRoomStatusBefore(DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            AppLogger.common(TAG, "setDataRoomStatusBefore roomInfo null");
            return;
        }
        List<String> textList = new ArrayList<>();
        stateView.setBackgroundResource(R.drawable.person_icon_interactive_live_before);
        String timeText = formatStartTime(roomInfo.getLiveStartTime(), System.currentTimeMillis());
        String actionBtnText = "";
        // Set before the branches because only the playback case below overrides it with
        // TYPE_REST_PLAYBACK.
        bannerType = TYPE_BEFORE;
        if (isSelf) {
            actionBtnText = context.getString(R.string.person_go_to_start_living);
            textList.add(timeText);
        } else {
            // A null reserve response falls into the else branch, so it is treated like an
            // existing reservation.
            if (roomInfo.getRoomReserveResp() != null && !roomInfo.getRoomReserveResp().isReserve()) {
                // 未预约时显示预约按钮
                actionBtnText = context.getString(R.string.person_go_to_subscribe);
                actionButton.setBackgroundResource(R.drawable.rank_rect_ff8383_c100);
                clickAction = "goBook_click";
                textList.add(roomInfo.getTitle());
                textList.add(timeText);
            } else {
                actionBtnText = context.getString(R.string.base_go_to_chat);
                if (hasRestPlayContent()) {
                    textList.add(context.getString(R.string.person_live_resting));
                    textList.add(userData.getRestPlayContentResp().getContentTitle());
                    bannerType = TYPE_REST_PLAYBACK;
                } else {
                    textList.add(roomInfo.getTitle());
                    textList.add(timeText);
                }
            }
        }
        bannerCoverView.setVisibility(GONE);
        setTitleContent(textList);
        updateBanner(roomInfo, actionBtnText, bannerType);
    }

    /**
     * Shows the resting text alone, or adds the playback title as a second line that starts
     * flipping and switches the type to TYPE_REST_PLAYBACK.
     */
    private void setDataRoomStatusRest(DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            AppLogger.common(TAG, "setDataRoomStatusRest roomInfo null");
            return;
        }
        List<String> textList = new ArrayList<>();
        stateView.setBackgroundResource(R.drawable.person_icon_interactive_live_rest);
        String text = context.getString(R.string.person_live_resting);
        String actionBtnText = context.getString(isSelf ? R.string.person_go_to_start_living : R.string.base_go_to_chat);
        textList.add(text);
        bannerType = TYPE_REST;
        if (hasRestPlayContent()) {
            textList.add(userData.getRestPlayContentResp().getContentTitle());
            bannerType = TYPE_REST_PLAYBACK;
        }
        bannerCoverView.setVisibility(GONE);
        setTitleContent(textList);
        updateBanner(roomInfo, actionBtnText, bannerType);
    }

    /**
     * Playback counts as present only when the user data, its rest-play content and that content's
     * title all exist and the title is non-empty.
     */
    private boolean hasRestPlayContent() {
        if (userData == null) {
            return false;
        }
        DataRestPlayContentResp dataRestPlayContentResp = userData.getRestPlayContentResp();
        if (dataRestPlayContentResp == null) {
            return false;
        }
        return !TextUtils.isEmpty(dataRestPlayContentResp.getContentTitle());
    }

    /**
     * A start time already past (current minus start is positive) and any day gap other than 0 or
     * 1 both use the full date-time format; a gap of 0 uses the today format and 1 the tomorrow
     * format, both with time only.
     */
    private String formatStartTime(long liveStartTime, long current) {
        if (current - liveStartTime > 0) {
            return context.getString(R.string.person_live_future, TimeUtils.formatDateTimeSameYear(liveStartTime));
        }
        int day = TimeUtils.daysBetween(current, liveStartTime);
        if (day == 0) {
            return context.getString(R.string.person_live_today, TimeUtils.formatTimeNoDateSecond(liveStartTime));
        } else if (day == 1) {
            return context.getString(R.string.person_live_tomorrow, TimeUtils.formatTimeNoDateSecond(liveStartTime));
        }
        return context.getString(R.string.person_live_future, TimeUtils.formatDateTimeSameYear(liveStartTime));

    }

    /**
     * 跑马灯显示文案
     *
     * @param content 文案列表
     */
    public void setTitleContent(List<String> content) {
        // Rebuilds the flipper from scratch on each call; null or empty content leaves it with no
        // children and does not touch its flipping state.
        if (titleList == null) {
            titleList = new ArrayList<>();
        }
        titleList.clear();
        titleFlipper.removeAllViews();
        if (content != null && content.size() > 0) {
            titleList.addAll(content);
            for (int i = 0; i < titleList.size(); i++) {
                // Each line is inflated with a null parent and added as a separate flipper child,
                // in list order.
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_person_info_card_interactive_banner_layout, null);
                textView.setText(titleList.get(i));
                titleFlipper.addView(textView);
            }
            // 开启循环滚动动画
            if (titleList.size() > 1) {
                titleFlipper.startFlipping();
            } else {
                titleFlipper.stopFlipping();
            }
        }
    }

    /**
     * Builds a page event from the module and page names, sets the event type and parameters and
     * reports it; it is used for both the show event and the click event.
     */
    public void trackEvent(String moduleName, String pageName, String eventType, HashMap<String, String> maps) {
        AnalyticsManager.getInstance().createEventBuilderForPage(context,moduleName,pageName).setEventType(eventType).setParams(maps).report();
    }
}
