/*
 * Shows a dialog while a voice-connect (PK) invite waits for an answer. initView reads a
 * DataPkUser from the arguments, registers this fragment with PKInviteManager and
 * VoiceConnectManager, shows the user's profile and starts a 30-second countdown. updateCount
 * writes each count into countView. Success, no response or refusal all end in dismissWaitDialog,
 * which notifies the VoiceConnectFragment found by tag before dismissing; success also removes
 * that fragment first. The cancel button and the countdown's onFinish both ask the presenter to
 * cancel using pkId. Both listeners are dropped in onDestroyView.
 */
package com.solrino.room.voiceconnect;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseUi;
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;
import com.solrino.room.manager.PKInviteManager;
import com.solrino.room.pk.data.DataPkUser;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import com.solrino.base.log.Logger;

public class WaitVoiceConnectFragment
        extends BaseMVPLandDialogFragment<WaitVoiceConnectPresenter>
        implements
        WaitVoiceConnectView,
        PKInviteManager.PKInviteListener,
        VoiceConnectManager.VoiceConnectListener {

    public static final String TAG = "Android_WaitVoiceConnectFragment";

    public static final String KEY_PK_USER = "dataPkUser";
    private final int retryLimit = 6;

    /**
     * Passed to startCountDown in initView.
     */
    private final int timeoutSeconds = 30;    //倒计时时长

    private TextView countView;

    /**
     * Copied from DataPkUser in initView and used by both cancel paths; stays 0 when the arguments
     * hold no user.
     */
    private long pkId;

    public WaitVoiceConnectFragment() {
    }

    /**
     * If a fragment with TAG already exists it is only shown, so the new bundle is ignored;
     * otherwise a fresh instance gets the bundle. commitAllowingStateLoss lets this run even after
     * the activity has saved its state.
     */
    public static void show(FragmentActivity activity, @Nullable Bundle bundle) {
        FragmentManager fm = activity.getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            WaitVoiceConnectFragment frg = new WaitVoiceConnectFragment();
            if (bundle != null) {
                frg.setArguments(bundle);
            }
            transaction.add(frg, TAG);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected WaitVoiceConnectPresenter createPresenter() {
        return new WaitVoiceConnectPresenter();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Nullable
    @Override
    protected View onCreateViewExecute(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View outView = inflater.inflate(R.layout.dialog_wait_voice_connect, null);
        initView(outView);
        return outView;
    }

    /**
     * 返回对话框的高
     *
     * @return dialog的高度
     */
    @Override
    public int getHeight3() {
        // 488dp converted to pixels for the current screen density.
        return DensityUtils.dip2px(getContext(), 488.0F);
    }

    @Override
    public void onDestroyView() {
        // Undoes the registrations made in initView; VoiceConnectManager holds a single listener
        // set through setListener, so passing null clears its reference to this fragment.
        PKInviteManager.getInstance().removeListener(this);
        VoiceConnectManager.getInstance().setListener(null);
        super.onDestroyView();
    }

    private void initView(View rootView) {
        AvatarImageView avatarImageView = rootView.findViewById(R.id.aiv_wait_voice_connect);
        ImageView ivLiveStatus = rootView.findViewById(R.id.iv_wait_voice_connect_living_cover);
        TextView tvName = rootView.findViewById(R.id.tv_wait_voice_connect_name);
        UserIdentificationInfoLayout mUserIdentifyView = rootView.findViewById(R.id.view_wait_voice_connect_info);
        TextView tvAutograph = rootView.findViewById(R.id.tv_wait_voice_connect_autograph);
        countView = rootView.findViewById(R.id.tv_wait_voice_connect_count);
        Bundle bundle = getArguments();
        if (bundle != null) {
            DataPkUser dataPkUser = (DataPkUser) bundle.getSerializable(KEY_PK_USER);
            if (dataPkUser != null) {
                pkId = dataPkUser.getPkId();

                PKInviteManager.getInstance().addListener(this);
                PKInviteManager.getInstance().startWaiting(dataPkUser.getPkId(), TAG, true);

                avatarImageView.setData(dataPkUser);
                ivLiveStatus.setBackgroundResource(R.drawable.living_status_anim);
                ((AnimationDrawable) ivLiveStatus.getBackground()).start();
                String name = dataPkUser.getNickname();
                // Names longer than 6 characters keep their first 5 plus "...": "Alexandra" (9)
                // becomes "Alexa...", while a 6-character name is shown whole.
                if (!TextUtils.isEmpty(name) && name.length() > 6) {
                    name = name.substring(0, 5) + "...";
                }
                tvName.setText(name);
                mUserIdentifyView.bindUserInfo(dataPkUser);
                // VIP info wins over the introduction, and the default string is used only when
                // both are empty.
                if (!TextUtils.isEmpty(dataPkUser.getVipInfo())) {
                    tvAutograph.setText(dataPkUser.getVipInfo());
                } else if (!TextUtils.isEmpty(dataPkUser.getIntroduction())) {
                    tvAutograph.setText(dataPkUser.getIntroduction());
                } else {
                    tvAutograph.setText(R.string.voice_actor_default_introduce);
                }
                rootView.findViewById(R.id.tv_wait_voice_connect_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The countdown is stopped before cancelling. The true flag marks this
                        // user cancel, while the timeout path in onFinish passes false.
                        VoiceConnectManager.getInstance().setTimer(null);
                        VoiceConnectManager.getInstance().cancelCountDown();
                        getPresenter().cancelVoiceConnect(pkId, true);
                    }
                });
            }

            // Sits outside the dataPkUser check, so the countdown starts whenever arguments exist,
            // even without a user.
            VoiceConnectManager.getInstance().setListener(this);
            VoiceConnectManager.getInstance().startCountDown(timeoutSeconds);
        }
    }

    @Override
    public void onPkEstablishSuccess() {
        Logger.info(TAG, "pkEstablishSuccess()");
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Looked up by its literal tag; the commit runs only when that fragment is found.
            Fragment fragment = fragmentManager.findFragmentByTag("Android_VoiceConnectFragment");
            if (fragment != null) {
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        }

        dismissWaitDialog();
    }

    @Override
    public void onPkEstablishNoResponse(long pkId) {
        Logger.info(TAG, "pkEstablishNoResponse");
        dismissWaitDialog();
    }

    @Override
    public void onPkEstablishRefuse(long user, boolean isOfflineUser) {
        Logger.info(TAG, "pkEstablishRefuse");
        dismissWaitDialog();
    }

    @Override
    public void onFinish() {
        VoiceConnectManager.getInstance().setTimer(null);
        getPresenter().cancelVoiceConnect(pkId, false);
    }

    @Override
    public void dismissWaitDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // The fragment under this tag is assumed to be a VoiceConnectFragment, or the cast
            // throws.
            VoiceConnectFragment fragment = (VoiceConnectFragment) fragmentManager.findFragmentByTag(
                    "Android_VoiceConnectFragment");
            if (fragment != null) {
                fragment.onWaitDismissed();
            }
        }

        // Allows state loss so that dismissal from late callbacks does not throw after the
        // activity has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void updateCount(int count) {
        // countView is set in initView, so this needs the view to have been created first.
        countView.setText(String.valueOf(count));
    }

    @Override
    protected BaseUi getUI() {
        return this;
    }


}
