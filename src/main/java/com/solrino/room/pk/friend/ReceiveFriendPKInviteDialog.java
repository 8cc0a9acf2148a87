/*
 * Shows an incoming friend PK invitation with the inviter's profile, the users already in that PK
 * and a countdown, and sends the host's answer to the server. bindData fills the views and then
 * calls show() itself, which leads to onStart starting the countdown. Each button, and the
 * countdown running out, goes through operatePk, which dismisses the dialog once the request
 * returns and calls the InviteListener only for a successful accept. dismiss also cancels the
 * countdown, so the timeout answer is not sent after the dialog has closed.
 */
package com.solrino.room.pk.friend;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import account.ServiceHub;
import app.log.AppLogger;
import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.engine.base.bean.DataInviteFriendPK;
import com.solrino.room.core.engine.base.bean.DataJoinUser;
import com.solrino.room.dialog.LiveCommonUseDialog;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.pk.PKFriendSettingDialog;
import com.solrino.room.pk.part.PkSettingsCache;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;

public class ReceiveFriendPKInviteDialog extends LiveCommonUseDialog implements View.OnClickListener {

    /**
     * Operation codes passed to operatePK as the host's answer. The close icon and the timeout
     * both send TYPE_CLOSE.
     */
    public static final int TYPE_ACCEPT = 1;
    public static final int TYPE_REFUSE = 2;
    public static final int TYPE_CLOSE = 3;
    /**
     * Id of the invitation being answered, set by bindData. operatePk sends it, so bindData must
     * run before any answer is given.
     */
    private long pkId;
    /**
     * Called only when an accept request succeeds. It may stay null.
     */
    private InviteListener listener;

    private View contentView;
    private AvatarImageView inviterAvatar;
    private ImageView statusImage;
    private TextView inviterName;
    private TextView fansDiamondText;
    private TextView refuseButton;
    private View joinPersonContainer;
    private TextView joinNumText;
    private final LinearLayout joinPersonList;
    /**
     * Kept for string lookups, row inflation and the FragmentActivity cast in onClick.
     */
    private Context context;
    /**
     * Invite duration in seconds from the PK settings cache. It is read here, before the timer
     * field below is built, so the timer uses this value.
     */
    private long countdownSeconds = PkSettingsCache.getInviteTime();
    private final ImageLoadOptions avatarOptions = ImageLoadOptions.create().setResizeSizeDp(24).setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar);
    /**
     * Runs one second longer than the invite time and ticks every second. For example, an invite
     * time of 10 gives 11,000 ms. It is started in onStart and cancelled in dismiss.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer((countdownSeconds + 1) * 1000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 9,400 ms shows as 9 on the refuse
            // button.
            int remainingSeconds = (int) (millisUntilFinished / 1000L);
            refuseButton.setText(String.format(Locale.CHINA, context.getString(R.string.invitation_refuse), remainingSeconds));
        }

        @Override
        public void onFinish() {
            // Timing out counts as a close with analytics type "3". Any error here is caught, so
            // this timer callback never throws.
            try {
                operatePk(TYPE_CLOSE);
                reportRefuseClick("3");
                dismiss();
            } catch (Throwable ignored) {

            }
        }
    };

    /**
     * The public entry uses the customDialog style. The private constructor does all the view
     * setup.
     */
    public ReceiveFriendPKInviteDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    /**
     * Sends the answer for pkId. Both the failure and success callbacks shown dismiss the dialog,
     * so every answer closes it once the request returns.
     */
    private void operatePk(final int type) {


        ApiLiveModel.getDefault().operatePK("Android_RoomFragment",pkId, type, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable e) {
                dismiss();
            }

            @Override
            public void onSuccess(ResponseNoData data) {
                // A null or unsuccessful response, or any refuse or close, just closes the dialog
                // without telling the listener.
                if (data != null && data.isSuccess() && type == TYPE_ACCEPT) {
                    if (listener != null) {
                        listener.onAccept();
                    }
                }
                dismiss();
            }
        });
    }

    private void reportAcceptClick() {
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "accept_PKinvite_click")
                .setValue("1")
                .build();
    }

    private void reportInviteShow() {
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "receive_PKinvite_show")
                .setValue("7")
                .build();
    }

    /**
     * type says how the invite was turned down: "0" is the refuse button, "1" the close icon, "2"
     * the settings link, and "3" the timeout.
     */
    private void reportRefuseClick(String type) {
        final HashMap<String, String> map = new HashMap<>(2);
        map.put("type", type);

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "refuse_PKinvite_click")
                .setValue("1")
                .setParams(map)
                .build();
    }

    @Override
    public void dismiss() {
        // Cancelling here keeps a pending onFinish from sending a close for an invite that has
        // already been answered or closed.
        super.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onBeforeShow() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_pk_invitation_close) {
            operatePk(TYPE_CLOSE);
            reportRefuseClick("1");
        } else if (v.getId() == R.id.tv_pk_invitation_accept) {
            operatePk(TYPE_ACCEPT);
            reportAcceptClick();
        } else if (v.getId() == R.id.tv_pk_invitation_refuse) {
            operatePk(TYPE_REFUSE);
            reportRefuseClick("0");
        } else if (v.getId() == R.id.tv_pk_invitation_setting) {
            // The settings link refuses this invite first, then opens the friend PK settings. The
            // cast requires the dialog to have been built with a FragmentActivity context.
            operatePk(TYPE_REFUSE);
            reportRefuseClick("2");
            PKFriendSettingDialog.Companion.createWithSource(1, null)
                    .show(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The height wraps the content. An outside tap cannot close the dialog, so it ends only
        // through an answer or the timeout.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the countdown whenever the dialog starts.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    public void setListener(InviteListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the dialog for one invite and then shows it, so callers must not call show()
     * themselves. loginInfo describes the inviter, and both arguments are dereferenced without
     * null checks.
     */
    public void bindData(DataLogin loginInfo, DataInviteFriendPK dataInviteFriendPK) {
        pkId = dataInviteFriendPK.getPkId();
        inviterAvatar.setData(loginInfo);
        // The background is set to living_status_anim, which is cast to AnimationDrawable and
        // started, so that drawable must be an animation list.
        statusImage.setBackgroundResource(R.drawable.living_status_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) statusImage.getBackground();
        animationDrawable.start();
        inviterName.setText(loginInfo.getNickname());
        DataStaticUserInfo info = loginInfo.getStatisticInfo();
        if (info != null) {
            String fans;
            // Diamonds are shown next to followers when the inviter is the signed-in account or
            // has the diamond switch on; otherwise only followers are shown. With no statistic
            // info, the text keeps its layout value.
            if (loginInfo.getUid() == ServiceHub.getInstance().getAccountService().getAccountId() || info.isDiamondSwitcher()) {
                fans = StringResUtil.getFormattedString(R.string.live_pk_fans_diamond,
                        NumberFormatUtil.formatNumber(info.getFollowerNumber(), false),
                        NumberFormatUtil.formatNumber(info.getDiamondNumber(), false));
            } else {
                fans = StringResUtil.getFormattedString(R.string.live_pk_fans,
                        NumberFormatUtil.formatNumber(info.getFollowerNumber(), false));
            }
            fansDiamondText.setText(fans);
        }
        // With no joined users the whole section is hidden. The count shown uses the list size,
        // which includes any null entries skipped below.
        if (dataInviteFriendPK.getCurrentUsers() == null || dataInviteFriendPK.getCurrentUsers().isEmpty()) {
            joinPersonContainer.setVisibility(View.GONE);
        } else {
            joinPersonContainer.setVisibility(View.VISIBLE);
            // 加入人数
            joinNumText.setText(String.format(Locale.CHINA, context.getString(R.string.invitation_join_pk_num), dataInviteFriendPK.getCurrentUsers().size()));

            // Cleared first so that binding again does not append a second set of rows.
            joinPersonList.removeAllViews();
            for (DataJoinUser dataJoinUser : dataInviteFriendPK.getCurrentUsers()) {
                if (dataJoinUser == null) {
                    continue;
                }
                View view = LayoutInflater.from(context).inflate(R.layout.layout_invite_join_person, joinPersonList, false);
                ShapeableImageView personHeadIv = view.findViewById(R.id.iv_avatar);
                TextView nickNameTv = view.findViewById(R.id.tv_nickname);
                UxinImageLoader.getInstance().displayWithOptions(personHeadIv, dataJoinUser.getHeadPortraitUrl(), avatarOptions);
                try {
                    String nickName = dataJoinUser.getNickname();
                    // Nicknames are decoded as URL-encoded UTF-8, so "a%20b" becomes "a b". A
                    // decoding error is logged, and that row keeps its layout's default text.
                    if (!TextUtils.isEmpty(nickName)) {
                        nickName = URLDecoder.decode(nickName, "UTF-8");
                    }
                    nickNameTv.setText(nickName);
                } catch (Exception e) {
                    AppLogger.common("ReceiveFriendPKInviteDialog", "nickName decode failure");
                }
                joinPersonList.addView(view);
            }
        }
        // The first show() runs onCreate and onStart, which attach the content view and start the
        // countdown. The show event is reported after that.
        show();
        reportInviteShow();
    }

    /**
     * Inflates the layout with no parent and looks up the views once, so bindData and the timer
     * can use the fields. The refuse, close and accept buttons all route to onClick.
     */
    private ReceiveFriendPKInviteDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_receive_pk_invite_dialog, null);

        inviterAvatar = contentView.findViewById(R.id.aiv_pk_invitation);
        statusImage = contentView.findViewById(R.id.iv_pk_invitation);
        inviterName = contentView.findViewById(R.id.tv_pk_invitation_name);
        fansDiamondText = contentView.findViewById(R.id.tv_fans_diamond);
        refuseButton = contentView.findViewById(R.id.tv_pk_invitation_refuse);
        joinPersonContainer = contentView.findViewById(R.id.rl_invite_join_person);
        joinNumText = contentView.findViewById(R.id.tv_join_pk_num);
        joinPersonList = contentView.findViewById(R.id.ll_join_person);
        refuseButton.setOnClickListener(this);
        contentView.findViewById(R.id.iv_pk_invitation_close).setOnClickListener(this);
        contentView.findViewById(R.id.tv_pk_invitation_accept).setOnClickListener(this);
        countdownSeconds = PkSettingsCache.getInviteTime();

        // The settings row is shown only on the first invite for each account: the flag is stored
        // as true right after. Later dialogs keep the layout's default visibility, and their
        // settings link gets no click listener.
        if (!SpUtils.get(context, "friend_pk_refuse_key" + ServiceHub.getInstance().getAccountService().getAccountId(), Boolean.FALSE)) {
            View vFull = contentView.findViewById(R.id.view_pk_invitation_full_size);
            View vNoSetting = contentView.findViewById(R.id.view_pk_invitation_no_setting);
            contentView.findViewById(R.id.tv_pk_invitation_setting).setOnClickListener(this);
            View lFullSetting = contentView.findViewById(R.id.ll_pk_invitation_setting);
            vFull.setVisibility(View.VISIBLE);
            vNoSetting.setVisibility(View.GONE);
            lFullSetting.setVisibility(View.VISIBLE);
            SpUtils.put(context, "friend_pk_refuse_key" + ServiceHub.getInstance().getAccountService().getAccountId(), Boolean.TRUE);
        }

    }

    /**
     * Only acceptance is reported back; refusals and closes end with dismiss alone.
     */
    public interface InviteListener {
        void onAccept();
    }

}
