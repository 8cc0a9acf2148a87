/*
 * Dialog shown to an anchor who receives a voice connect invitation. bindInvitation fills in the
 * avatar, name, fans and diamond line and the joined users, then shows the dialog. A 28-second
 * countdown starts in onStart, updates the refuse label each second and rejects when it runs out.
 * The close button and the timeout send operation 3, accept sends 1, and refuse and settings send
 * 2. Every server reply, success or failure, dismisses the dialog, and dismiss cancels the
 * countdown. Callback2 gets onAccept only after a successful accept, and gets onSetting from the
 * settings link.
 */
package com.solrino.room.voiceconnect;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics3.AnalyticsUtil;
import app.appinit.AppConfig;
import account.ServiceHub;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.engine.base.bean.DataJoinUser;
import com.solrino.room.dialog.LiveCommonUseDialog;
import com.solrino.room.liveinteract.adapter.JoinUserAdapter;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.sharedbox.ext.ViewUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.List;
import java.util.Locale;

public class VoiceConnectInvitationDialog extends LiveCommonUseDialog
        implements View.OnClickListener {

    /**
     * Kept for window sizing, the preference lookup and the countdown label text.
     */
    private final Context context;

    private JoinUserAdapter joinedUserAdapter;
    /**
     * Inflated at most once; it is set to null afterwards, so later calls find the inflated layout
     * by id.
     */
    private ViewStub joinedPersonStub;

    private Callback2 callback;

    /**
     * Set by bindInvitation, 0 when no info is given, and sent with every operatePk call.
     */
    private long pkId;

    private final View contentView;
    private final AvatarImageView avatarView;
    private final ImageView statusImage;
    private final TextView nameView;
    private final TextView refuseView;
    private final TextView fansDiamondView;

    private View joinedPersonView;

    public VoiceConnectInvitationDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    private VoiceConnectInvitationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Inflated in the constructor so bindInvitation can fill the views before onCreate
        // attaches them with setContentView.
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.layout_voice_connect_invitation, null);
        avatarView = contentView.findViewById(R.id.aiv_voice_connect_invitation);
        statusImage = contentView.findViewById(R.id.iv_voice_connect_invitation);
        nameView = contentView.findViewById(R.id.tv_voice_connect_invitation_name);
        refuseView = contentView.findViewById(R.id.tv_voice_connect_invitation_refuse);
        fansDiamondView = contentView.findViewById(R.id.tv_voice_connect_fans_diamond);
        joinedPersonStub = contentView.findViewById(R.id.vsb_joined_person);

        refuseView.setOnClickListener(this);
        contentView.findViewById(R.id.iv_voice_connect_invitation_close).setOnClickListener(this);
        contentView.findViewById(R.id.tv_voice_connect_invitation_accept).setOnClickListener(this);

        // The key includes the account id, so the settings link is shown once per account. The
        // flag is stored as soon as the dialog is constructed, even if it is never shown.
        String key = "PrefsVoiceConnectRefuseInvitation"
                + ServiceHub.getInstance().getAccountService().getAccountId();
        boolean pref = (boolean) SpUtils.get(context, key, false);
        if (!pref) {
            contentView.findViewById(R.id.tv_voice_connect_invitation_setting).setOnClickListener(this);
            ViewUtils.show(contentView.findViewById(R.id.group_voice_connect_invite_setting));
            SpUtils.put(context, key, true);
        }
    }

    private void adjustWindowWidth() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = DialogSizeUtils.getCappedWidth(context);
        // Tablets use the full capped width and phones use 80% of it; for example, a capped width
        // of 1000 px gives a phone dialog 800 px wide.
        params.width = DeviceUtils.isTabletDevice2(context) ? screenWidth : (int) (screenWidth * 0.8f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void rejectAndDismiss() {
        // Dismisses at once without waiting for the reply; the reply's callback then calls dismiss
        // again.
        operatePk(3);
        dismiss();
    }

    private void showJoinedUsers(List<DataJoinUser> list) {
        if (contentView == null) {
            return;
        }

        // On the first call the stub is inflated, and the settings hint is re-anchored below the
        // joined-user layout so the two views do not overlap.
        if (null != joinedPersonStub) {
            joinedPersonView = joinedPersonStub.inflate();
            joinedPersonStub = null;

            View refuse = contentView.findViewById(R.id.tv_voice_connect_invitation_setting_hint);
            ViewGroup.LayoutParams params = refuse.getLayoutParams();
            if (params instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) params;
                layoutParams.topToBottom = R.id.layout_joined_person;
                refuse.setLayoutParams(layoutParams);
            }
        }

        if (joinedPersonView == null) {
            joinedPersonView = contentView.findViewById(R.id.layout_joined_person);
        }

        RecyclerView recyclerView = joinedPersonView.findViewById(R.id.rv_joined_user);
        // A missing list view, a null list or an empty list hides the joined section and sets
        // nothing else.
        if (recyclerView == null || list == null || list.isEmpty()) {
            ViewUtils.hide(joinedPersonView);
            return;
        }

        int size = list.size();
        TextView joinNumView = joinedPersonView.findViewById(R.id.tv_join_num);
        // The count line is formatted from the list size; for example, three users give the string
        // filled with 3.
        joinNumView.setText(
                StringResUtil.getFormattedString(R.string.live_voice_invite_joined_num, size));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        // The first call creates the adapter, fills it without notifying and then attaches it.
        // Later calls only replace the users in the existing adapter.
        if (joinedUserAdapter == null) {
            joinedUserAdapter = new JoinUserAdapter();
            joinedUserAdapter.replaceUsersAndNotify(list, false);
            recyclerView.setAdapter(joinedUserAdapter);
        } else {
            joinedUserAdapter.replaceUsers(list);
        }
        ViewUtils.show(joinedPersonView);
    }

    private void operatePk(final int pkOperate) {
        ApiLiveModel.getDefault().pkOperate(pkId, pkOperate, "Android_RoomFragment",
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        // Analytics and onAccept run only for a successful response; onAccept also
                        // needs a callback, and the accept log is skipped without one.
                        if (response != null && response.isSuccess()) {
                            if (pkOperate == 1 && callback != null) {
                                AnalyticsUtil.logPageStart(getContext(), "click_accept_anchorCall");
                                callback.onAccept();
                            }
                            if (pkOperate == 2) {
                                AnalyticsUtil.logPageStart(getContext(), "click_refuse_anchorCall");
                            }
                        }
                        // Dismisses whatever the response says, so a failed accept or refuse also
                        // closes the dialog.
                        VoiceConnectInvitationDialog.this.dismiss();
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // A network failure also closes the dialog, with no callback.
                        VoiceConnectInvitationDialog.this.dismiss();
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling the timer stops onFinish from sending a reject after the dialog has already
        // closed.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    public void initViews() {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_voice_connect_invitation_close) {
            rejectAndDismiss();
        } else if (viewId == R.id.tv_voice_connect_invitation_accept) {
            operatePk(1);
        } else if (viewId == R.id.tv_voice_connect_invitation_refuse) {
            operatePk(2);
        } else if (viewId == R.id.tv_voice_connect_invitation_setting) {
            AnalyticsUtil.logPageStart(getContext(), "click_set_anchorCall");
            operatePk(2);
            if (callback != null) {
                callback.onSetting();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        adjustWindowWidth();
        // Touching outside does not close the dialog, so it ends only through a button, the
        // timeout or a reply.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != countDownTimer) {
            // Called on every onStart; CountDownTimer.start counts from the full 28 seconds again.
            countDownTimer.start();
        }
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public void bindInvitation(DataLogin userInfo, DataVCOppositeInfo info) {
        // With no info, pkId becomes 0 and later operations are sent with that id.
        pkId = info != null ? info.getPkId() : 0;
        avatarView.setData(userInfo);

        statusImage.setBackgroundResource(R.drawable.living_status_anim);
        // The cast requires living_status_anim to be a frame animation drawable.
        AnimationDrawable frameAnimation = (AnimationDrawable) statusImage.getBackground();
        frameAnimation.start();

        String userName = userInfo != null ? userInfo.getNickname() : "";
        nameView.setText(userName);
        DataStaticUserInfo staticInfo = userInfo != null ? userInfo.getStatisticInfo() : null;
        long fans = staticInfo != null ? staticInfo.getFollowerNumber() : 0;
        long giveDiamonds = staticInfo != null ? staticInfo.getDiamondNumber() : 0;
        boolean unitThousand = AppConfig.isUnitThousand();
        String fansGiveDiamond =
                StringResUtil.getFormattedString(R.string.live_pk_fans_diamond, NumberFormatUtil.formatCount(fans,
                        unitThousand), NumberFormatUtil.formatCount(giveDiamonds, unitThousand));

        String fansText = fansGiveDiamond;
        // Only the fans count is shown when another user has hidden their diamonds
        if ((userInfo == null || userInfo.getUid() != ServiceHub.getInstance()
                .getAccountService().getAccountId())
                && staticInfo != null && !staticInfo.isDiamondSwitcher()) {
            fansText = StringResUtil.getFormattedString(R.string.live_pk_fans, NumberFormatUtil.formatCount(fans,
                    unitThousand));
        }
        fansDiamondView.setText(fansText);

        // Joined users are set up before show, so the dialog opens with that section already laid
        // out.
        showJoinedUsers(info != null ? info.getCurrentUsers() : null);
        show();
    }

    /**
     * Ticks once a second for 28 seconds; each tick shows whole seconds rounded down, so 27,500 ms
     * left shows 27.
     */
    private final CountDownTimer countDownTimer =
            new CountDownTimer(28 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int time = (int) (millisUntilFinished / 1000);
                    refuseView.setText(String.format(Locale.CHINA,
                            context.getString(R.string.invitation_refuse), time));
                }

                @Override
                public void onFinish() {
                    try {
                        // Any throwable from rejecting or dismissing is swallowed, so the timer
                        // callback never propagates an error.
                        rejectAndDismiss();
                    } catch (Throwable throwable) {
                    }
                }
            };

    /**
     * Implemented by the caller through setCallback; both methods are optional because every call
     * checks for null.
     */
    public interface Callback2 {
        void onAccept();

        void onSetting();
    }
}
