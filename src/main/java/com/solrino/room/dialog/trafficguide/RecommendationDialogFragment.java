/*
 * Shows a centered promotion dialog for a live room: it reads room, user and optional promotion
 * data from its arguments, fills in an avatar, name, tag row and live badge, and runs a one-second
 * countdown that enters the room on its own. A LeakSafeHandler posts MSG_COUNTDOWN ticks, and each
 * tick schedules the next one, decrements countdownSeconds and, from JUMP_THRESHOLD_SECONDS down,
 * rewrites the go-live button text. Clicks, the end of the countdown and closing all go through
 * jumpToRoom or dismissGuide. Each of these sends an analytics event built from shared promotion,
 * user and room parameters. onPause and onResume stop and restart the ticks, so the countdown does
 * not advance while the fragment is paused.
 */
package com.solrino.room.dialog.trafficguide;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import chat.JumpServiceLocator;

import ui.click.DebouncedClickListener;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.network.data.DataPromotionAnchorInfo;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;
import app.ui.tag.ProfileTagAdapter;

import noble.LiveRoomListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendationDialogFragment extends DialogFragment {

    private static final String TAG = "RecommendationDialogFragment";

    /**
     * This is the only message kind handled by countdownHandler; the start, stop and tick methods
     * all use this value.
     */
    private static final int MSG_COUNTDOWN = 1;
    private static final long COUNTDOWN_INTERVAL_MS = 1000;

    public static final int DEFAULT_COUNTDOWN_SECONDS = 5;
    /**
     * Once countdownSeconds drops to this value, the button switches to the "about to jump" text,
     * and click and close reports change their codes from the early value to the late one.
     */
    public static final int JUMP_THRESHOLD_SECONDS = 3;

    protected DataLiveRoomInfo liveRoomInfo;
    private DataLogin loginData;

    private AvatarImageView avatarView;
    private FrameLayout livingFrame;
    private AppCompatImageView livingImage;
    private TextView nameText;
    private FlowTagLayout tagLayout;
    private AppCompatTextView signatureText;
    protected AppCompatTextView goLiveText;
    private AppCompatImageView closeButton;
    private View guideContainer;

    protected static final String ARG_LIVE_ROOM = "live_room";
    protected static final String ARG_USER_RESP = "user_resp";
    private static final String ARG_UNIQUE_ID = "unique_id";
    private static final String ARG_PROMOTION_DATA = "promotion_data";

    private DataPromotionAnchorInfo promotionInfo;

    /**
     * Builds the profile tag list with a colour per kind, in the order height, constellation,
     * emotional tags, sound ray, nickname tag; empty or missing values are skipped, so the result
     * can be empty.
     */
    private List<ProfileTagAdapter.TagItem> getTags(DataLogin dataLogin) {
        List<ProfileTagAdapter.TagItem> list = new ArrayList<>();
        UserCharacterResp userCharacterResp = dataLogin.getUserCharacterResp();
        String constellation = dataLogin.getConstellationDesc();
        if (!TextUtils.isEmpty(constellation)) {
            list.add(new ProfileTagAdapter.TagItem(constellation, R.color.color_FFE4D0));
        }
        if (userCharacterResp != null) {
            String  heightStr = userCharacterResp.getHeightStr();
            if (userCharacterResp.getHeight() > 0){
                // Height goes in at index 0, so it comes ahead of the constellation added above.
                // It is gated on the numeric height being positive, but the preformatted string is
                // what gets displayed.
                list.add(0, new ProfileTagAdapter.TagItem(heightStr,R.color.color_FFE2E2));
            }

            List<DataTag> emotionalTag = userCharacterResp.getEmotionalTags();
            if (emotionalTag != null && emotionalTag.size() > 0) {
                for (DataTag tag : emotionalTag) {
                    String name = tag.getName();
                    if (!TextUtils.isEmpty(name)) {
                        list.add(new ProfileTagAdapter.TagItem(name, R.color.color_ECE0FF));
                    }
                }
            }
            String mSoundName = userCharacterResp.getSoundRay();
            if (!TextUtils.isEmpty(mSoundName)) {
                list.add(new ProfileTagAdapter.TagItem(mSoundName, R.color.color_DBE6FF));
            }

            String nicknameTagDesc = userCharacterResp.getNicknameTagDesc();
            if (!TextUtils.isEmpty(nicknameTagDesc)) {
                list.add(new ProfileTagAdapter.TagItem(nicknameTagDesc, R.color.color_D2F9F3));
            }
        }
        return list;
    }

    /**
     * Counts down from 5. The ticks bring it to 4, then 3, where the button text changes, then 2
     * and 1, and at 0 the dialog jumps to the room.
     */
    protected int countdownSeconds = DEFAULT_COUNTDOWN_SECONDS;
    /**
     * Set in onPause so that onResume restarts ticks only after a real pause, not on the first
     * resume after onCreateView, which has already started them.
     */
    protected boolean isPaused = false;
    /**
     * Any message other than MSG_COUNTDOWN is consumed and ignored, because the callback returns
     * true for all of them.
     */
    protected final LeakSafeHandler countdownHandler = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_COUNTDOWN) {
                onCountdownTick();
            }
            return true;
        }
    });

    /**
     * Debounced so that a rapid double tap cannot trigger jumpToRoom and its report twice.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_close_live_guide) {
                dismissGuide();
                reportCloseInvite();

            } else if (id == R.id.avatar_view_live_guide || id == R.id.container_live_guide
                    || id == R.id.live_guide_background) {
                jumpToRoom();
                // enterType "0" marks a tap on the card itself rather than on the go-live button.
                reportClickInvite("0");

            } else if (id == R.id.tv_go_live_guide) {
                jumpToRoom();
                // For example, a tap at countdownSeconds 4 reports "1" (before the button text
                // changed), and a tap at 2 reports "2".
                reportClickInvite((countdownSeconds > JUMP_THRESHOLD_SECONDS) ? "1" : "2");
            }
        }
    };

    /**
     * Copies promotion attribution into params. Ids equal to 0 and empty strings are left out, and
     * nothing is added when promotionInfo or params is null, so every report carries only the
     * fields actually known.
     */
    private void addPromotionParams(HashMap<String, String> params) {
        if (params == null || promotionInfo == null) {
            return;
        }
        String media = promotionInfo.getChannelName();
        String materialCode = promotionInfo.getMaterialName();
        String channelCode = promotionInfo.getChannelSource();

        // These stay 0 when there is no ad plan, and the checks below then drop them.
        long planId = 0;
        long advType = 0;
        long ideaId = 0;
        if (promotionInfo.getAdvPlanResp() != null) {
            planId = promotionInfo.getAdvPlanResp().getId();
            advType = promotionInfo.getAdvPlanResp().getResourceLocation();
            ideaId = promotionInfo.getAdvPlanResp().getIdeaId();
        }

        if (advType != 0) {
            params.put("adv_type", String.valueOf(advType));
        }

        if (planId != 0) {
            params.put("plan_id", String.valueOf(planId));
        }
        if (ideaId != 0) {
            params.put("idea_id", String.valueOf(ideaId));
        }

        if (!TextUtils.isEmpty(media)) {
            params.put("media", media);
        }
        if (!TextUtils.isEmpty(channelCode)) {
            params.put("channel_code", channelCode);
        }
        if (!TextUtils.isEmpty(materialCode)) {
            params.put("material_code", materialCode);
        }
    }

    /**
     * Null inputs are simply not put into the bundle, so initData later reads them back as null
     * and the matching views stay unbound.
     */
    public static void show(FragmentActivity activity, DataLiveRoomInfo dataLiveRoomInfo, DataLogin dataLogin, DataPromotionAnchorInfo promotionAnchorInfo) {
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        RecommendationDialogFragment fragment = new RecommendationDialogFragment();
        Bundle bundle = new Bundle();
        if (dataLiveRoomInfo != null) {
            bundle.putSerializable(ARG_LIVE_ROOM, dataLiveRoomInfo);
        }
        if (dataLogin != null) {
            bundle.putSerializable(ARG_USER_RESP, dataLogin);
        }
        if (promotionAnchorInfo != null) {
            bundle.putSerializable(ARG_PROMOTION_DATA, promotionAnchorInfo);
        }
        fragment.setArguments(bundle);
        fragment.showDialog(fragmentManager);
    }

    /**
     * The room is only entered when room info exists and the host is a BaseActivity, whose page
     * name is passed along with the promotion attribution. The dialog is dismissed in every case.
     */
    protected void jumpToRoom() {
        if (null != liveRoomInfo) {
            if (getActivity() instanceof BaseActivity) {
                LiveRoomListener liveRoomListeArg = new LiveRoomListener();
                if (promotionInfo != null) {
                    if (promotionInfo.getAdvPlanResp() != null) {
                        liveRoomListeArg.setPlanId(promotionInfo.getAdvPlanResp().getId());
                        liveRoomListeArg.setResourceLocation(promotionInfo.getAdvPlanResp().getResourceLocation());
                        liveRoomListeArg.setIdeaId(promotionInfo.getAdvPlanResp().getIdeaId());
                    }
                    liveRoomListeArg.setChannelName(promotionInfo.getChannelName());
                    liveRoomListeArg.setMaterialName(promotionInfo.getMaterialName());
                    liveRoomListeArg.setChannelSource(promotionInfo.getChannelSource());
                }
                liveRoomListeArg.setRoomId(liveRoomInfo.getRoomId());
                JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getActivity(), ((BaseActivity) getActivity()).getPageName(),
                        liveRoomInfo.getRoomId(), 11018L, liveRoomListeArg);
            }
        }
        // This runs even when no jump happened, so a tap or timeout always closes the dialog.
        dismissGuide();
    }

    /**
     * Must run after initView, because bindData writes into the views it looks up; with null
     * arguments nothing is bound.
     */
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveRoomInfo = (DataLiveRoomInfo) bundle.getSerializable(ARG_LIVE_ROOM);
            loginData = (DataLogin) bundle.getSerializable(ARG_USER_RESP);
            Serializable obj = bundle.getSerializable(ARG_PROMOTION_DATA);
            // The instanceof check leaves promotionInfo null when the argument is absent or of
            // another type, instead of throwing on the cast.
            if (obj instanceof DataPromotionAnchorInfo) {
                promotionInfo = (DataPromotionAnchorInfo) obj;
            }
            bindData(liveRoomInfo, loginData);
        }
    }

    protected void initView(@NonNull View view) {
        guideContainer = view.findViewById(R.id.container_live_guide);
        avatarView = view.findViewById(R.id.avatar_view_live_guide);
        livingFrame = view.findViewById(R.id.fl_living_live_guide);
        livingImage = view.findViewById(R.id.iv_living_live_guide);
        nameText = view.findViewById(R.id.tv_name_live_guide);
        tagLayout = view.findViewById(R.id.flow_tag_live_guide);
        signatureText = view.findViewById(R.id.tv_signature_live_guide);
        goLiveText = view.findViewById(R.id.tv_go_live_guide);
        closeButton = view.findViewById(R.id.iv_close_live_guide);
        guideContainer.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        goLiveText.setOnClickListener(clickListener);

        // 弹窗内空白点击区域检测
        ShapeableImageView emptyView = view.findViewById(R.id.live_guide_background);
        emptyView.setOnClickListener(clickListener);
    }

    /**
     * The user id comes from loginData and living_room from the room's getId(), not from
     * getRoomId(); each is added only when its source is non-null.
     */
    protected void addUserAndRoomParams(HashMap<String, String> params) {
        if (loginData != null) {
            params.put("user", String.valueOf(loginData.getId()));
        }
        if (liveRoomInfo != null) {
            params.put("living_room", String.valueOf(liveRoomInfo.getId()));
        }
    }

    /**
     * Removes this fragment with a plain transaction, allowing state loss, so it still works after
     * state is saved; it does nothing once the fragment is detached.
     */
    protected void dismissGuide() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(this);
        ft.commitAllowingStateLoss();
    }

    /**
     * Protected hook read in onActivityCreated, so subclasses can decide whether tapping outside
     * cancels the dialog.
     */
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    protected void onCountdownTick() {
        // The next tick is scheduled before the count changes, so the timer keeps running by
        // itself. On reaching 0, the removeCallbacksAndMessages below cancels this already-queued
        // tick.
        startCountdown();
        countdownSeconds--;
        if (countdownSeconds <= JUMP_THRESHOLD_SECONDS && countdownSeconds > 0) {
            if (goLiveText != null) {
                goLiveText.setText(StringResUtil.format(getString(R.string.about_to_jump_room), countdownSeconds));
            }
            // reportButtonChange fires only once, on the tick that first reaches the threshold,
            // while the text is refreshed on every tick from 3 down to 1.
            if (countdownSeconds == JUMP_THRESHOLD_SECONDS) {
                reportButtonChange();
            }
        } else if (countdownSeconds <= 0) {
            // 倒计时结束，直接跳转
            jumpToRoom();
            countdownHandler.removeCallbacksAndMessages(null);
            // enterType "3" marks an automatic jump when time ran out, as opposed to a tap.
            reportClickInvite("3");
        }
    }

    protected void reportCloseInvite() {
        HashMap<String, String> ext = new HashMap<>(2);
        if (liveRoomInfo != null) {
            ext.put("room_source_type", String.valueOf(liveRoomInfo.getRoomSourceType()));
        }

        HashMap<String, String> params = new HashMap<>(16);
        addPromotionParams(params);
        addUserAndRoomParams(params);
        // closeType "0" means the dialog was closed before the button text changed, and "1" means
        // after.
        params.put("closeType", countdownSeconds > JUMP_THRESHOLD_SECONDS ? "0" : "1");
        params.put("fromType", "0");

        AnalyticsManager.getInstance().createEvent(getContext(), "adv", "close_invite_card")
                .setEventType("1")
                .setParams(params)
                .setExtras(ext)
                .send();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window styling can only be applied once the dialog exists; if the dialog or its window
        // is null, the defaults are kept.
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.LibraryAnimFade);
        window.setBackgroundDrawableResource(R.drawable.shape_rect_ffffff_c9);
        window.setDimAmount(0.4f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: views are bound first, then data, and only then does the countdown
        // start and the show event go out.
        View view = inflater.inflate(R.layout.dialog_live_promotion, container, false);
        initView(view);
        initData();
        startCountdown();
        reportInviteShow();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears any pending tick, so no callback touches the views after they are destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        // When the countdown has already finished, there is nothing to stop.
        if (countdownSeconds > 0) {
            stopCountdown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (countdownSeconds > 0 && isPaused) {
            // Restarting resets to a full one-second interval, so a partial second that had
            // elapsed before the pause is not carried over.
            startCountdown();
        }
        isPaused = false;
    }

    protected void reportClickInvite(String enterType) {
        HashMap<String, String> ext = new HashMap<>(2);
        if (liveRoomInfo != null) {
            ext.put("room_source_type", String.valueOf(liveRoomInfo.getRoomSourceType()));
        }

        HashMap<String, String> params = new HashMap<>(16);
        addPromotionParams(params);
        addUserAndRoomParams(params);
        params.put("enterType", enterType);
        params.put("fromType", "0");
        AnalyticsManager.getInstance().createEvent(getContext(), "adv", "click_invite_card")
                .setEventType("1")
                .setParams(params)
                .setExtras(ext)
                .send();
    }

    protected void reportInviteShow() {
        HashMap<String, String> ext = new HashMap<>(2);
        if (liveRoomInfo != null) {
            ext.put("room_source_type", String.valueOf(liveRoomInfo.getRoomSourceType()));
        }

        // Same shape as the click and close reports, but event type "3" and showType "0" mark a
        // display rather than a user action.
        HashMap<String, String> params = new HashMap<>(6);
        addPromotionParams(params);
        addUserAndRoomParams(params);
        params.put("showType", "0");
        params.put("fromType", "0");
        AnalyticsManager.getInstance().createEvent(getContext(), "adv", "invite_card_show")
                .setEventType("3")
                .setParams(params)
                .setExtras(ext)
                .send();
    }

    /**
     * Unlike the other reports, this one is sent under "default" and carries no extras map.
     */
    protected void reportButtonChange() {
        HashMap<String, String> params = new HashMap<>(6);
        addPromotionParams(params);
        addUserAndRoomParams(params);
        params.put("showType", "1");
        params.put("fromType", "0");
        AnalyticsManager.getInstance().createEvent(getContext(), "default", "invite_card_button_change")
                .setEventType("3")
                .setParams(params)
                .send();
    }

    /**
     * Public, so it can be called again with new data; it relies on initView having already set
     * the view fields.
     */
    public void bindData(DataLiveRoomInfo dataLiveRoomInfo, DataLogin dataLogin) {
        if (null != dataLogin) {
            avatarView.setData(dataLogin);
            nameText.setText(dataLogin.getNickname());

            List<ProfileTagAdapter.TagItem> tags = getTags(dataLogin);
            if (tags.size() > 0) {
                // A new adapter is created on each bind; when the list is empty, the tag row is
                // hidden instead.
                TagListAdapter<ProfileTagAdapter.TagItem> tagListAdapter = new ProfileTagAdapter();
                tagLayout.setTagAdapter(tagListAdapter);
                tagListAdapter.setItems(tags);
                tagLayout.setVisibility(View.VISIBLE);
            } else {
                tagLayout.setVisibility(View.GONE);
            }
        }

        // 状态 4 表示正在直播
        if (dataLiveRoomInfo != null && dataLiveRoomInfo.getStatus() == 4) {
            livingFrame.setVisibility(View.VISIBLE);
            // On low-memory devices a single static frame is shown instead of starting the frame
            // animation.
            if (DeviceUtils.isMemoryLow()) {
                livingImage.setImageResource(R.drawable.living_status_01);
            } else {
                livingImage.setBackgroundResource(R.drawable.living_status_anim);
                // This cast relies on living_status_anim inflating to an AnimationDrawable.
                AnimationDrawable drawable = (AnimationDrawable) livingImage.getBackground();
                drawable.start();
            }
        } else {
            livingFrame.setVisibility(View.GONE);
        }
    }

    public void showDialog(FragmentManager fragmentManager) {
        // No transaction is started once state is saved, which avoids adding the dialog while the
        // activity is stopping.
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (ft == null) {
            return;
        }
        if (isAdded()) {
            ft.show(this).commitAllowingStateLoss();
        } else {
            // The tag has the same text as TAG. If a fragment with this tag is already present, no
            // second copy is added, so only one dialog shows at a time.
            if (fragmentManager.findFragmentByTag("RecommendationDialogFragment") != null) {
                return;
            }
            ft.add(this, "RecommendationDialogFragment");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Clears any queued tick before posting a new one, so repeated calls never leave two ticks
     * pending, which would count down twice per second.
     */
    protected void startCountdown() {
        countdownHandler.removeMessages(MSG_COUNTDOWN);
        countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, COUNTDOWN_INTERVAL_MS);
    }

    protected void stopCountdown() {
        countdownHandler.removeMessages(MSG_COUNTDOWN);
    }
}
