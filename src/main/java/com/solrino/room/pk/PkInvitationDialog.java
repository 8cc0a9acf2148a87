/*
 * Shows an incoming PK invitation with the inviter's profile and a 28-second countdown on the
 * reject button, and sends the host's choice to the server. Callers fill the dialog through
 * showInvitation, which also shows it. onStart then starts the timer, and dismiss cancels it.
 * Accepting or rejecting sends a PK operation with the stored pkId and closes the dialog at once.
 * Only a successful accept reaches the InvitationAcceptListener, and the first rejection by an
 * account also opens the PK settings screen.
 */
package com.solrino.room.pk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.base.ResponseNoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.pk.setting.PkSettingsFragment;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import account.ServiceHub;

/**
 * pk弹窗显示
 */
public class PkInvitationDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private DataLogin user;
    private View contentView;

    private ImageView avatarView;
    private ImageView authIcon;
    private TextView nicknameView;
    private UserIdentificationInfoLayout identifyLayout;
    private TextView sloganView; // 个性签名
    private TextView fansNumView; // 粉丝数
    private TextView damNumView; // 钻石数
    private LinearLayout centerLayout;
    private TextView modeView; // pk模式
    private TextView cancelView; // 取消
    private TextView acceptView; // 接受
    private View containerView;


    private long pkId;

    /**
     * Counts down 28 s in 1 s ticks and writes the whole remaining seconds into the reject button;
     * for example, 27400 ms left shows 27. When it finishes the dialog dismisses itself, and no
     * reject request is sent.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(28 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int reminSeconds = (int) (millisUntilFinished / 1000);
            cancelView.setText(context.getString(R.string.reject_count_down, reminSeconds));
        }

        @Override
        public void onFinish() {
            // Any error thrown while dismissing is swallowed, so the timer callback does not
            // crash.
            try {
                dismiss();
            } catch (Throwable e) {

            }
        }
    };
    private InvitationAcceptListener listener;

    public PkInvitationDialog(Context context) {
        this(context, R.style.customDialog);
    }

    /**
     * Views are inflated and bound here, but the layout is only attached in onCreate.
     */
    public PkInvitationDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.pk_invitation_dialog_layout, null);
        avatarView = contentView.findViewById(R.id.iv_avatar);
        authIcon = contentView.findViewById(R.id.iv_auth);
        nicknameView = contentView.findViewById(R.id.tv_nickname);
        identifyLayout = contentView.findViewById(R.id.user_identify);
        sloganView = contentView.findViewById(R.id.tv_slogan);
        fansNumView = contentView.findViewById(R.id.tv_fans_num);
        damNumView = contentView.findViewById(R.id.tv_dam_num);
        centerLayout = contentView.findViewById(R.id.ll_center);
        modeView = contentView.findViewById(R.id.tv_mode);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        acceptView = contentView.findViewById(R.id.tv_accept);
        containerView = contentView.findViewById(R.id.rl_container);
        cancelView.setOnClickListener(this);
        acceptView.setOnClickListener(this);
    }

    /**
     * Cancelling here stops further ticks from writing to the reject button after the dialog is
     * closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        countDownTimer.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    /**
     * The timer restarts from 28 s each time the dialog is shown.
     */
    @Override
    protected void onStart() {
        super.onStart();
        countDownTimer.start();
    }

    /**
     * A null user leaves the dialog unchanged and not shown. Full-width slashes in the mode text
     * become ASCII slashes. The avatar is loaded only when the user has one, and the slogan falls
     * back from VIP info to introduction to a default string.
     */
    public void showInvitation(DataLogin user, long pkId, String mode) {
        if (user == null) {
            return;
        }

        this.user = user;
        this.pkId = pkId;
        if (!TextUtils.isEmpty(mode)) {
            mode = mode.replace("／", "/");
        }
        modeView.setText(mode);
        if (this.user.getAvatar() != null) {
            ImageLoadOptions loadOptions = ImageLoadOptions.create()
                    .setResizeSizeDp(84)
                    .setCornerRadiusDp(R.drawable.pic_me_avatar);
            UxinImageLoader.getInstance().displayWithOptions(avatarView, this.user.getAvatar(), loadOptions);
        }
        nicknameView.setText(this.user.getNicknameFormat());
        identifyLayout.bindLoginDefault(this.user);
        authIcon.setVisibility(this.user.isAuthKVip() ? View.VISIBLE : View.GONE);
        // Fan and diamond counts keep their previous text when the user has no statistic info.
        if (this.user.getStatisticInfo() != null) {
            fansNumView.setText(this.user.getStatisticInfo().getFansFormat());
            damNumView.setText(this.user.getStatisticInfo().getDiaFormat());
        }
        if (!TextUtils.isEmpty(this.user.getVipInfo())) {
            sloganView.setText(this.user.getVipInfo());
        } else if (!TextUtils.isEmpty(this.user.getIntroduction())) {
            sloganView.setText(this.user.getIntroduction());
        } else {
            sloganView.setText(StringResUtil.getString(R.string.other_user_desc_default));
        }
        show();
    }

    /**
     * An operate of 1 accepts and 2 rejects. Only a successful accept with a listener set triggers
     * a callback, and failures are ignored. onClick dismisses right after sending, so the listener
     * can fire after the dialog has closed.
     */
    private void sendPkOperate(long pkId, final int operate) {
        ApiLiveModel.getDefault().pkOperate(pkId, operate, "Android_RoomFragment", new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
                if (operate == 1 && listener != null) {
                    // 接受pk
                    listener.onInvitationAccepted();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    public void setListener(InvitationAcceptListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_accept) {
            sendPkOperate(pkId, 1);
            dismiss();
        } else if (viewId == R.id.tv_cancel) {
            // 拒绝
            sendPkOperate(pkId, 2);
            dismiss();
            // The refusal flag defaults to true per account id. So the first rejection by an
            // account opens PkSettingsFragment, then stores false and sets the pop message flag to
            // true.
            boolean isPkRefuse = (boolean) SpUtils.get(context, "PrefsPkRefuseInvitation" + ServiceHub.getInstance().getAccountService().getAccountId(), true);
            if (isPkRefuse) {
                // The dialog's context must be a FragmentActivity for this cast.
                PkSettingsFragment.showFragment(((FragmentActivity) context));
                SpUtils.put(context, "PrefsPkRefuseInvitation" + ServiceHub.getInstance().getAccountService().getAccountId(), false);
                SpUtils.put(context, "PrefsIsShowPopMessage" + ServiceHub.getInstance().getAccountService().getAccountId(), true);
            }
        }
    }

    /**
     * Called only after the server confirms an accept.
     */
    public interface InvitationAcceptListener {
        void onInvitationAccepted();
    }
}
