/*
 * Shows a centered dialog, on entering a live room, with a host's avatar, name, signature, tags
 * and live status, and either waits for a tap or counts down to an automatic entry. Callers pass
 * in the host data, room data, countdown length, new-channel flag and callback through the
 * setters, then call showDialog. onActivityCreated sizes the window and calls setData, which reads
 * those fields once, so they must be set before that step. A card tap, the timer finishing or the
 * close button reports through OnLiveGuideClick and dismisses the dialog. onDestroyView drops the
 * callback and stops the timer.
 */
package com.solrino.room.dialog.guide;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.boyfriend.BoyfriendTagAdapter;
import com.solrino.room.boyfriend.VirtualBoyfriendAdapter;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间进入时的引导弹窗
 */
@Keep
public class LiveGuideDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Tag used both to add this fragment and to find and remove an earlier instance in showDialog,
     * so the manager holds at most one under this tag.
     */
    public static final String LIVE_GUIDE_DIALOG = "LiveGuideDialog";
    /**
     * 主播容器
     */
    private View mContainer;
    /**
     * 当前主播头像
     */
    private AvatarImageView mHeadView;
    /**
     * 直播状态容器
     */
    private FrameLayout mLivingContainer;
    /**
     * 直播状态
     */
    private AppCompatImageView mLivingStatus;
    /**
     * 主播名字
     */
    private AppCompatTextView mName;
    /**
     * 主播标签
     */
    private FlowTagLayout mFlowTag;
    /**
     * 签名
     */
    private AppCompatTextView mSignature;
    /**
     * 关闭按钮
     */
    private AppCompatImageView mClose;
    /**
     * 引导进入按钮
     */
    private AppCompatTextView mGo;
    /**
     * 4dp in pixels, computed in initView and used as the tag left margin when there is more than
     * one tag.
     */
    private int dp4;
    /**
     * 当前房间主数据
     */
    private DataLiveRoomInfo roomResp;
    /**
     * 当前主播信息
     */
    private DataLogin userResp;
    /**
     * Countdown length in milliseconds; zero or less means no timer and fixed button text.
     */
    private long countdownTime;
    /**
     * The running timer, or null when none is running; startCountdownTimer and
     * cancelCountdownTimer keep at most one alive.
     */
    private CountDownTimer mTimer;
    /**
     * Selects between two string sets for the button, both for the fixed text and for the
     * countdown text.
     */
    private boolean isNewChannelUser;
    /**
     * 引导事件回调
     */
    private OnLiveGuideClick mOnLiveGuideClick;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view in its dialog
        // itself.
        View view = inflater.inflate(R.layout.dialog_live_guide, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.live_LibraryDialog);
    }

    private void initView(View view) {
        mContainer = view.findViewById(R.id.container_live_guide);
        mHeadView = view.findViewById(R.id.avatar_view_live_guide);
        mLivingContainer = view.findViewById(R.id.fl_living_live_guide);
        mLivingStatus = view.findViewById(R.id.iv_living_live_guide);
        mName = view.findViewById(R.id.tv_name_live_guide);
        mFlowTag = view.findViewById(R.id.flow_tag_live_guide);
        mSignature = view.findViewById(R.id.tv_signature_live_guide);
        mGo = view.findViewById(R.id.tv_go_live_guide);
        mClose = view.findViewById(R.id.iv_close_live_guide);
        // Only the card container and the close icon get listeners; mGo gets none here.
        mContainer.setOnClickListener(this);
        mClose.setOnClickListener(this);
        dp4 = DensityUtils.dpToPx(getContext(), 4f);
    }

    private void setDialogListener() {
        if (getDialog() != null) {
            // Neither cancel nor an outside touch closes the dialog; with the back key consumed
            // below, it closes through the close icon, a card tap, the timer, or an outside call
            // to dismissDialog.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key so it cannot dismiss the dialog; all
                    // other keys pass through.
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        return true;
                    }else{
                        return false; //默认返回 false
                    }
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists, so setData can fill the views with whatever the setters
        // stored before the dialog was shown.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.LibraryAnimFade);
        // The width is fixed at 281dp and the height wraps the content.
        window.setLayout(DensityUtils.dpToPx(getContext(), 281),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setDimAmount(0.4f);
        setDialogListener();
        setData();
    }

    /**
     * When userResp is null, the host views keep their layout defaults; the live indicator and
     * button are still handled below.
     */
    public void setData() {
        if (null != userResp) {
            mHeadView.setData(userResp);
            mName.setText(userResp.getNickname());
            if (!TextUtils.isEmpty(userResp.getIntroduction())) {
                mSignature.setVisibility(View.VISIBLE);
                mSignature.setText(userResp.getIntroduction());
            } else {
                mSignature.setVisibility(View.GONE);
            }
            List<VirtualBoyfriendAdapter.TagItem> tags = getTags(userResp);
            if (tags.size() > 0) {
                // A single tag gets no left margin, and two or more tags each get dp4.
                mFlowTag.setTagMarginLeft(tags.size() == 1 ? 0 : dp4);
                TagListAdapter<VirtualBoyfriendAdapter.TagItem> tagAdapter = new BoyfriendTagAdapter();
                mFlowTag.setTagAdapter(tagAdapter);
                tagAdapter.setItems(tags);
                mFlowTag.setVisibility(View.VISIBLE);
            } else {
                mFlowTag.setVisibility(View.GONE);
            }
        }
        // The live indicator is shown only when the room status equals 4; otherwise, or with no
        // room data, its container is hidden.
        if (null != roomResp && roomResp.getStatus() == 4) {
            mLivingContainer.setVisibility(View.VISIBLE);
            // Low-performance devices get one static frame instead of the frame animation.
            if (DeviceUtils.isLowPerformanceDevice()) {
                mLivingStatus.setImageResource(R.drawable.living_status_01);
            } else {
                mLivingStatus.setBackgroundResource(R.drawable.living_status_anim);
                // The cast expects the background resource to be an animation drawable, which does
                // not run until start is called.
                AnimationDrawable background = (AnimationDrawable) mLivingStatus.getBackground();
                background.start();
            }
        } else {
            mLivingContainer.setVisibility(View.GONE);
        }
        // With a positive countdown the button text is first set by the timer's onTick, which
        // CountDownTimer calls right after start.
        if (countdownTime <= 0) {
            if (isNewChannelUser) {
                mGo.setText(ResourceUtils.getString(R.string.live_virtual_partner_online));
            } else {
                mGo.setText(ResourceUtils.getString(R.string.live_guide_go));
            }
        } else {
            startCountdownTimer(countdownTime);
        }
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public void setRoomResp(DataLiveRoomInfo roomResp) {
        this.roomResp = roomResp;
    }

    /**
     * Builds the tag list in this order: height first (inserted at index 0), then constellation,
     * emotional tags, recommended tags, voice and nickname tag. Empty strings are skipped, and the
     * result is an empty list rather than null when nothing applies.
     */
    private List<VirtualBoyfriendAdapter.TagItem> getTags(DataLogin data) {
        String tag;
        List<VirtualBoyfriendAdapter.TagItem> tags = new ArrayList<>();
        UserCharacterResp characterResp = data.getUserCharacterResp();
        tag = data.getConstellationDesc();
        if (!TextUtils.isEmpty(tag)) {
            tags.add(new VirtualBoyfriendAdapter.TagItem(tag, R.color.color_FFE4D0));
        }
        if (characterResp != null) {
            tag = characterResp.getHeightStr();
            int color;
            int textColor = 0;
            // The height tag is gated on the numeric height but shows the string form.
            if (characterResp.getHeight() > 0) {
                tags.add(0, new VirtualBoyfriendAdapter.TagItem(tag, R.color.color_FFE2E2));
            }
            VirtualBoyfriendAdapter.TagItem tagItem;
            List<DataTag> mDataTagBeans = characterResp.getRecommendTags();
            List<DataTag> emotionTags = characterResp.getEmotionalTags();
            // When recommended tags exist, only the first emotional tag is kept; for example, 3
            // emotional and 2 recommended tags yield 1 emotional and 2 recommended tags.
            if (emotionTags != null && emotionTags.size() > 0) {
                if (mDataTagBeans != null && !mDataTagBeans.isEmpty()) {
                    DataTag emotionTag = emotionTags.get(0);
                    if (emotionTag != null && !TextUtils.isEmpty(emotionTag.getName())) {
                        tags.add(new VirtualBoyfriendAdapter.TagItem(emotionTag.getName(),
                                R.color.color_ECE0FF));
                    }
                } else {
                    for (int i = 0, size = emotionTags.size(); i < size; i++) {
                        tag = emotionTags.get(i).getName();
                        if (!TextUtils.isEmpty(tag)) {
                            tags.add(new VirtualBoyfriendAdapter.TagItem(tag, R.color.color_ECE0FF));
                        }
                    }
                }
            }
            if (mDataTagBeans != null && !mDataTagBeans.isEmpty()) {
                for (int i = 0, size = mDataTagBeans.size(); i < size; i++) {
                    DataTag tagBean = mDataTagBeans.get(i);
                    if (tagBean != null && !TextUtils.isEmpty(tagBean.getName())) {
                        // Types 8, 9 and 10 each get their own background and text color pair, and
                        // every other type gets the grey pair; only recommended tags set
                        // textColorRes.
                        switch (tagBean.getType()) {
                            case 8:
                                color = R.color.live_color_FF8F75;
                                textColor = R.color.live_color_FF905F;
                                break;
                            case 9:
                                color = R.color.live_color_FEF3F7;
                                textColor = R.color.live_color_FF87AF;
                                break;
                            case 10:
                                color = R.color.live_color_FEF4F4;
                                textColor = R.color.live_color_FF7D7D;
                                break;
                            default:
                                color = R.color.live_color_EAEAEA;
                                textColor = R.color.live_color_939597;
                                break;
                        }
                        tagItem = new VirtualBoyfriendAdapter.TagItem(tagBean.getName(), color);
                        tagItem.textColorRes = textColor;
                        tags.add(tagItem);
                    }
                }
            }
            tag = characterResp.getSoundRay();
            if (!TextUtils.isEmpty(tag)) {
                tags.add(new VirtualBoyfriendAdapter.TagItem(tag, R.color.color_DBE6FF));
            }
            tag = characterResp.getNicknameTagDesc();
            if (!TextUtils.isEmpty(tag)) {
                tags.add(new VirtualBoyfriendAdapter.TagItem(tag, R.color.color_D2F9F3));
            }
        }
        return tags;
    }

    /**
     * 显示
     */
    public void showDialog(FragmentManager fragmentManager) {
        // Skips showing when there is no manager or its state is already saved.
        if(fragmentManager == null || fragmentManager.isStateSaved()){
            return;
        }
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        if (beginTransaction == null) {
            return;
        }
        try {
            // If this instance is already added, it is just made visible again.
            if (isAdded()) {
                beginTransaction.show(this).commitNowAllowingStateLoss();
            } else {
                // Any fragment already under the tag is removed in the same transaction before
                // this one is added.
                Fragment fragment = fragmentManager.findFragmentByTag(LIVE_GUIDE_DIALOG);
                if (fragment != null) {
                    beginTransaction.remove(fragment);
                }
                beginTransaction.add(this, LIVE_GUIDE_DIALOG);
                // The commit runs immediately, so the dialog is attached when showDialog returns.
                beginTransaction.commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏
     */
    public void dismissDialog() {
        // isAdded avoids dismissing a dialog that was never shown or is already removed, and
        // allowing state loss lets dismissal happen after state is saved.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the callback and cancelling the timer before super keeps a late tick or finish
        // from reporting after the view is gone.
        if (null != mOnLiveGuideClick) {
            mOnLiveGuideClick = null;
        }
        cancelCountdownTimer();
        super.onDestroyView();
    }

    /**
     * 设置倒计时时长
     */
    public void setCountdownTime(long time) {
        // Read only in setData, so a value set after the dialog's activity-created step has no
        // effect until setData runs again.
        countdownTime = time;
    }


    private void startCountdownTimer(long time) {
        // Cancelling first always leaves mTimer null, so the check below always passes and any
        // older timer is replaced.
        cancelCountdownTimer();
        if (null == mTimer) {
            mTimer = new CountDownTimer(time, DateUtils.SECOND_IN_MILLIS) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (null == mGo) {
                        return;
                    }
                    // Integer division rounds down, so one is added: 4,998 ms left gives 4 + 1 =
                    // 5, and the label never shows 0 before onFinish.
                    int second = (int) (millisUntilFinished / DateUtils.SECOND_IN_MILLIS) + 1;
                    if (isNewChannelUser) {
                        mGo.setText(StringResUtil.formatString(R.string.live_virtual_partner_online_countdown, second));
                    } else {
                        mGo.setText(StringResUtil.formatString(R.string.live_guide_go_countdown, second));
                    }
                }

                @Override
                public void onFinish() {
                    // If the fragment is gone or the room or callback is missing, nothing is
                    // reported and the dialog stays with its last countdown text.
                    if (isAdded() && !isDetached() && null != roomResp && null != mOnLiveGuideClick) {
                        // Same entry type as a card tap, but with pauseInLimitTime true to mark
                        // the automatic entry.
                        mOnLiveGuideClick.onItemClick(roomResp, 11015L, true);
                        dismissDialog();
                    }
                }
            };
            mTimer.start();
        }
    }

    private void cancelCountdownTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void setIsNewChannelUser(boolean isNewUser) {
        isNewChannelUser = isNewUser;
    }

    public void setOnLiveGuideClick(OnLiveGuideClick onLiveGuideClick) {
        mOnLiveGuideClick = onLiveGuideClick;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_close_live_guide) {
            if (mOnLiveGuideClick != null) {
                mOnLiveGuideClick.closeButtonClick();
            }
            // Close always dismisses, even when no callback is set.
            dismissDialog();
        } else if (viewId == R.id.container_live_guide) {
            // A card tap does nothing, and the dialog stays open, unless both the room data and
            // the callback are present.
            if (null != roomResp && null != mOnLiveGuideClick) {
                mOnLiveGuideClick.onItemClick(roomResp, 11015L, false);
                dismissDialog();
            }
        }
    }

    /**
     * Callback to the host: closeButtonClick comes only from the close icon, and onItemClick comes
     * from a card tap (false) or the timer finishing (true); the dialog dismisses itself right
     * after each call.
     */
    @Keep
    public interface OnLiveGuideClick {
        /**
         * 点击关闭引导弹窗
         */
        void closeButtonClick();
        /**
         * 点击主播区域或倒计时结束时进入房间
         *
         * @param roomResp 当前房间信息
         * @param enterType 进入来源
         * @param pauseInLimitTime 是否为倒计时结束自动进入
         */
        void onItemClick(DataLiveRoomInfo roomResp, long enterType, boolean pauseInLimitTime);
    }
}
