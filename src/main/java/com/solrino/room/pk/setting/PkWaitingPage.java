/*
 * Shows a waiting screen for a PK invite sent to one user: the chosen mode built from stored
 * settings, the invited user's profile, and a 30-second countdown. onShow fills the views and
 * starts the countdown, and onHide cancels it and detaches from the shared polling manager. When
 * the countdown runs out, the page asks the host to close and sends a cancel request for the
 * user's PK id, ignoring the reply.
 */
package com.solrino.room.pk.setting;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.base.ResponseNoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.manager.PkEstablishPollingManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.data.DataPkUser;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import app.time.PluralUtils;

import java.util.List;

public class PkWaitingPage extends BasePkPage implements PkEstablishPollingManager.PkEstablishListener{

    private TextView countdownView;
    private TextView modeView;
    private ImageView avatarView;
    private View contentLayout;
    private ImageView authIcon;
    private TextView nicknameView;
    private TextView sloganView;
    private TextView fansNumView;
    private TextView damNumView;
    private UserIdentificationInfoLayout identifyLayout;
    private TextView tipView;

    /**
     * Assigned after the base constructor returns, so it is still null while initViews runs; it
     * supplies the profile shown and the PK id cancelled on timeout.
     */
    private DataPkUser user;

    // Waits 30 seconds for the invited user, then closes and cancels the invite
    private CountDownTimer countDownTimer = new CountDownTimer(30_000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so with 29,600 ms left the view shows 29, and the plural
            // hint is chosen for the same count.
            int second = (int) (millisUntilFinished / 1000);
            countdownView.setText(String.valueOf(second));
            tipView.setText(PluralUtils.getQuantityStringInt(context, R.plurals.pk_wait_hint1, second));
        }

        @Override
        public void onFinish() {
            // close only asks the host through the listener; the server is then told the invite
            // has expired.
            close();
            cancelPkInvite();
        }
    };

    public PkWaitingPage(Context context, DataPkUser user, PageListener listener, int layoutId) {
        super(context, listener, layoutId);
        this.user = user;
    }

    private void cancelPkInvite() {
        // Both callbacks are empty, so neither success nor failure changes the page.
        ApiLiveModel.getDefault().roomPkCancel(user.getPkId(), "Android_PkSettingsFragment", new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {

            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    @Override
    void initViews() {
        countdownView = (TextView) findViewById(R.id.tv_message);
        modeView = (TextView) findViewById(R.id.tv_mode);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        contentLayout = findViewById(R.id.ll_center);
        authIcon = (ImageView) findViewById(R.id.iv_auth);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        sloganView = (TextView) findViewById(R.id.tv_slogan);
        fansNumView = (TextView) findViewById(R.id.tv_fans_num);
        damNumView = (TextView) findViewById(R.id.tv_dam_num);
        identifyLayout = (UserIdentificationInfoLayout) findViewById(R.id.user_identify);
        tipView = (TextView) findViewById(R.id.tv_tip);
    }

    @Override
    public void onShow() {
        // The mode text is the voice option followed by the selected duration name, both taken
        // from the settings PkSettingsPage stored; either part is left out when missing.
        DataPkSettings settings = GsonUtil.fromJson(SpUtils.get(context, "PrefsPkSettings", ""), DataPkSettings.class);
        StringBuilder sb = new StringBuilder();
        if (settings != null) {
            if (settings.getVoiceInterCommunicate() != null && settings.getVoiceInterCommunicate().size() == 1) {
                sb.append(StringResUtil.getString(settings.getVoiceInterCommunicate().get(0).isDefaultX() ?
                        R.string.pattern_can_hear_opponent_voice : R.string.pattern_cant_hear_opponent_voice));
            }
            if (settings.getSelectedDuration() != null) {
                sb.append(settings.getSelectedDuration().getName());
            }
        }
        modeView.setText(sb.toString());
        // DataPkUser is assignable to DataLogin, so the profile comes from DataLogin's getters.
        DataLogin user = this.user;
        // Without a user the profile views stay unset and the countdown never starts.
        if (user == null) {
            return;
        }
        if (user.getAvatar() != null) {
            ImageLoadOptions options = ImageLoadOptions.create()
                    .setResizeSizeDp(84)
                    .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar);
            UxinImageLoader.getInstance().displayWithOptions(avatarView, user.getAvatar(), options);
        }
        nicknameView.setText(user.getNicknameFormat());
        identifyLayout.bindLoginDefault(user);
        authIcon.setVisibility(user.isAuthKVip() ? View.VISIBLE : View.GONE);
        if (user.getStatisticInfo() != null) {
            fansNumView.setText(user.getStatisticInfo().getFansFormat());
            damNumView.setText(user.getStatisticInfo().getDiaFormat());
        }
        // The slogan prefers VIP info, then the introduction, then a default text;
        // TextUtils.isEmpty treats null and empty strings alike.
        if (!TextUtils.isEmpty(user.getVipInfo())) {
            sloganView.setText(user.getVipInfo());
        } else if (!TextUtils.isEmpty(user.getIntroduction())) {
            sloganView.setText(user.getIntroduction());
        } else {
            sloganView.setText(StringResUtil.getString(R.string.other_user_desc_default));
        }
        // Started only after the mode and profile views are filled.
        countDownTimer.start();
    }

    @Override
    public void onHide() {
        super.onHide();
        // Cancelling stops onFinish from closing the page or cancelling the invite after it has
        // been hidden.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Detaches from the shared polling manager so it no longer calls back into a hidden page.
        PkEstablishPollingManager.getInstance().removeListener(this);
    }

    @Override
    public void callBackPkInviteList(boolean isSuccess, List<Long> successUidList) {

    }

    @Override
    public void startQueryPkEstablish(boolean isSuccess) {

    }

}
