/*
 * Shows a landscape dialog that offers a free experience membership. Once the view is inflated it
 * asks its presenter for the privilege list. The presenter calls back showPrivileges, which draws
 * up to two privilege rows, starts a countdown that closes the dialog when it runs out, and logs a
 * show event. Tapping the receive button asks the presenter to claim the membership. The presenter
 * then calls onReceiveSuccess, which dismisses the dialog, notifies the listener and logs an
 * activation event.
 */
package com.solrino.room.experiencemember;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.room.R;
import com.solrino.room.experiencemember.view.MemberRightsView;
import com.solrino.room.network.data.DataExperienceMemberPrivilegeList;
import com.solrino.room.network.data.DataUserPrivilege;

import java.util.HashMap;
import java.util.List;

import account.ServiceHub;
import app.time.TimeUtils;
import app.log.AppLogger;

public class ExperienceMemberPrivilegeDialog
        extends BaseMVPLandDialogFragment<ExperienceMemberPrivilegePresenter>
        implements ExperienceMemberPrivilegeView, View.OnClickListener {

    public static final String TAG = "ExperienceMemberPrivilegeDialog";

    /**
     * Bundle key that newInstance writes and initData reads, so both have to use this same
     * constant.
     */
    private static final String ROOM_ID_KEY = "ROOM_ID";

    /**
     * Only set once privileges arrive with a positive remaining time, and cancelled and cleared in
     * onStop, so it may be null at any point.
     */
    private CountDownTimer countdownTimer;

    private LinearLayout privilegeContainer;
    private TextView receiveButton;
    private TextView countdownView;
    /**
     * Starts at 0 and is filled from the arguments in initData or set directly through setRoomId;
     * it is sent as the living_room analytics parameter.
     */
    private long roomId;

    /**
     * Left null unless the host sets it; onReceiveSuccess checks it before use.
     */
    private ExperienceMemberPrivilegeListener privilegeListener;

    @Override
    protected ExperienceMemberPrivilegePresenter createPresenter() {
        return new ExperienceMemberPrivilegePresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Nullable
    @Override
    protected View onCreateViewExecute(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Views are bound before initData runs, because the presenter's reply ends in
        // showPrivileges, which writes into privilegeContainer and countdownView.
        View contentView = inflater.inflate(R.layout.live_layout_experience_member_privilege_dialog, container, false);
        initView(contentView);
        initData();
        return contentView;
    }

    private void initView(View contentView) {
        privilegeContainer = contentView.findViewById(R.id.ll_member_privilege);
        receiveButton = contentView.findViewById(R.id.btn_free_receive);
        countdownView = contentView.findViewById(R.id.tv_receive_countdown);
        receiveButton.setOnClickListener(this);
    }

    private void initData() {
        // When the dialog was built without newInstance there are no arguments, and roomId keeps
        // whatever value setRoomId gave it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getLong(ROOM_ID_KEY);
        }
        getPresenter().loadPrivileges();
    }

    /**
     * The argument is in seconds. For example, 90 becomes a 90000 ms timer that ticks every 1000
     * ms and calls dismiss from onFinish once it runs out.
     */
    private void startCountdown(long seconds) {
        // Zero or a negative remaining time starts no timer, so the countdown text stays unset and
        // nothing closes the dialog automatically.
        if (seconds <= 0) {
            return;
        }

        long millisInFuture = seconds * 1000;

        // The builder and the colour span are created once and reused on every tick; clearing the
        // builder each tick stops the text from piling up.
        SpannableStringBuilder mSsb = new SpannableStringBuilder();
        ForegroundColorSpan mForeColor =
                new ForegroundColorSpan(getResources().getColor(R.color.color_FF8383));

        countdownTimer =
                new CountDownTimer(millisInFuture, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mSsb.clear();
                        // The remaining milliseconds are formatted as clock-style time and
                        // inserted into the localized tips string.
                        String time = TimeUtils.formatClockSeparator(millisUntilFinished, "");
                        mSsb.append(
                                getString(
                                        R.string.live_experience_member_countdowntime_tips,
                                        time));
                        // The highlight colour runs from a fixed offset of 8 characters up to the
                        // end of the built string.
                        mSsb.setSpan(
                                mForeColor, 8, mSsb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        countdownView.setText(mSsb);
                        if (millisUntilFinished <= 0 && !isDestoryed()) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Skipped once the fragment is destroyed, so a late timer callback does
                        // not dismiss a dialog that has already been torn down.
                        if (!isDestoryed()) {
                            dismiss();
                        }
                    }
                };
        countdownTimer.start();
    }

    /**
     * The preferred way to build the dialog: the room id goes into the fragment arguments, where
     * initData reads it back after the fragment is recreated.
     */
    public static ExperienceMemberPrivilegeDialog newInstance(long roomId) {
        ExperienceMemberPrivilegeDialog dialog = new ExperienceMemberPrivilegeDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(ROOM_ID_KEY, roomId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the library dialog theme before any view is created.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    public void showPrivileges(DataExperienceMemberPrivilegeList privilegeList) {
        // Returns early when the fragment is detached or has no context, because MemberRightsView
        // needs a context to be built.
        if (isDetached()) {
            return;
        }
        Context context = getContext();
        if (null == privilegeList || null == context) {
            return;
        }
        List<DataUserPrivilege> userPrivilegeList = privilegeList.getUserPrivilegeList();
        // Keeps only the first two entries. A list of five, for example, shows just entries 0 and
        // 1, while lists of two or fewer are drawn whole.
        if (userPrivilegeList.size() > 2) {
            userPrivilegeList = userPrivilegeList.subList(0, 2);
        }
        // Earlier rows are removed first, so a repeated result replaces the rows instead of adding
        // to them.
        privilegeContainer.removeAllViews();

        for (DataUserPrivilege privilege : userPrivilegeList) {
            MemberRightsView memberRightsView = new MemberRightsView(context);
            memberRightsView.setData(privilege);
            privilegeContainer.addView(memberRightsView);
        }
        // The remaining time from the server is handed over in seconds; see startCountdown.
        startCountdown(privilegeList.getRemainingTime());
        // getUI returns this dialog, so the show event is reported each time privileges are drawn,
        // together with the room and the current account id.
        if (getUI() != null) {
            String roomId = String.valueOf(this.roomId);
            String userId = String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId());
            HashMap<String, String> params = new HashMap<>(4);
            params.put("living_room", roomId);
            params.put("user", userId);
            AnalyticsManager.getInstance().createEventBuilder("consume", "live_room_living_give_u_seven_days_vip_show")
                    .setParams(params)
                    .setEventType("3")
                    .setCurrentPageId(getCurrentPageId()).report();
        }

    }

    /**
     * The host sets this to hear about a successful claim; onReceiveSuccess calls its
     * onOpenExperienceDialog.
     */
    public void setPrivilegeListener(ExperienceMemberPrivilegeListener privilegeListener) {
        this.privilegeListener = privilegeListener;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public String getCurrentPageId() {
        return "live_room_living_give_u_seven_days_vip";
    }

    @Override
    public void onClick(View view) {
        // The click only sends the claim request; the dialog stays open until the presenter
        // reports success.
        if (view.getId() == R.id.btn_free_receive) {
            getPresenter().receiveExperienceMember();
            AppLogger.liveInfo(TAG, "click  receive member button");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer is stopped whenever the fragment stops, so the tick handler never writes into
        // views that are no longer visible.
        if (null != countdownTimer) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Called by the presenter only after the server confirms the claim. It dismisses the dialog
     * first, then notifies the listener, then reports the activation event.
     */
    @Override
    public void onReceiveSuccess() {
        AppLogger.liveInfo(TAG, "receive experience member success");
        if (!isDestoryed()) {
            dismiss();
        }
        if (privilegeListener != null) {
            privilegeListener.onOpenExperienceDialog();
        }
        if (getUI() != null) {
            String roomId = String.valueOf(this.roomId);
            String userId = String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId());
            HashMap<String, String> params = new HashMap<>(2);
            params.put("user", userId);
            params.put("living_room", roomId);
            AnalyticsManager.getInstance().createEventBuilder("consume", "click_live_room_living_give_u_seven_days_vip_activate")
                    .setParams(params)
                    .setEventType("1")
                    .setCurrentPageId(getCurrentPageId()).report();
        }
    }

}
