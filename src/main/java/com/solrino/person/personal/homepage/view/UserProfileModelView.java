/*
 * Shows a user's face model on a profile page, with a loading spinner while it loads and, for
 * visitors, a greeting bubble that can play a voice clip. setData stores the login data and user
 * info, works out whether the profile is the viewer's own, and starts the model load. Its success
 * callback sets modelLoaded and posts showFirstDialog, which setAnswerState also calls, so the
 * greeting appears only once both the model and the user info are present. For the owner, a tap on
 * the model opens the editor, and showSexChooser can reveal a chooser whose confirm button reports
 * a code through OnLoadModelListener. setPaused tears down the loading state, voice playback and
 * the voice animation.
 */
package com.solrino.person.personal.homepage.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.bean.data.TalkerUserInfoResp;
import com.solrino.base.service.VoiceStatus;
import com.solrino.base.service.AccountManager;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.makeface.TalkerModelView;
import com.solrino.makeface.TalkerModelLoader;
import com.solrino.person.R;
import com.solrino.person.helper.SelfChecker;
import com.solrino.player.VoicePlayer;
import com.solrino.virtualimage.scene.ULCallBackResult;

import java.util.HashMap;

/**
 * 个人主页新版模型页面
 */

public class UserProfileModelView extends ConstraintLayout implements TalkerModelView.TalkerModelClickListener {

    /**
     * Kept to open the editor or visit screens, load drawables and report events.
     */
    private Context context;
    private TalkerModelView talkerModelView;
    private ImageView loadingHostView;
    /**
     * Read from the loading image's drawable on demand and nulled by hideLoading, so each
     * showLoading reads the drawable again.
     */
    private AnimationDrawable loadingAnimation;
    private DataLogin loginData;
    /**
     * Only ever set to true, by onLoadSuccess; showFirstDialog does nothing until then.
     */
    private boolean modelLoaded;
    private ViewStub chooseSexStub;
    private RelativeLayout chooseSexLayout;
    private OnLoadModelListener loadModelListener;
    /**
     * Stays false until setData works it out from the profile's uid.
     */
    private boolean isSelf;
    private TalkerUserInfoResp userInfo;
    private ViewStub voiceStub;
    private LinearLayout voiceMessageLayout;
    private ImageView voiceAnimationView;
    private TextView voiceContentView;
    /**
     * Fetched from the singleton the first time a greeting is shown, so it is null before that.
     */
    private VoicePlayer voicePlayer;
    private VoicePlayer.PlayerStateListener voiceStateListener;
    private AnimationDrawable voiceAnimation;

    public UserProfileModelView(Context context) {
        this(context, null);
    }

    public UserProfileModelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserProfileModelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as the root attaches the layout to this view, so later findViewById
        // calls on this view also reach the children.
        View view = LayoutInflater.from(context).inflate(R.layout.personal_layout_user_profile_model_view, this);
        bindViews(view);
    }

    private void bindViews(View convertView) {
        talkerModelView = convertView.findViewById(R.id.talk_model_view);
        talkerModelView.setTalkerModelClickListener(this);
        loadingHostView = convertView.findViewById(R.id.iv_loading_host);
        // Automatic reloading is turned off, so the model reloads only when setData or refreshData
        // runs.
        talkerModelView.setNeedAutomaticReload(false);
        chooseSexStub = findViewById(R.id.view_stub_choose_sex);
        voiceStub = findViewById(R.id.view_stub_voice);
    }

    @Override
    public void onTalkerModelClick() {
        // The owner goes to the editor with their face data. A visitor goes to the visit screen
        // only when the context is a BaseActivity; otherwise no screen opens, but the click is
        // still reported.
        if (isSelf) {
            AccountManager.getInstance().getKneadFaceService().openKneadFaceEditor(context, loginData.getUserKneadFaceResp());
        } else {
            if (context instanceof BaseActivity) {
                AccountManager.getInstance().getKneadFaceService().openKneadFaceVisit(((BaseActivity) context), loginData, loginData.getUid());
            }
        }
        reportClick();
    }

    /**
     * If the model has not loaded yet, the greeting is shown later by onLoadSuccess instead.
     */
    public void setAnswerState(TalkerUserInfoResp resp) {
        this.userInfo = resp;
        showFirstDialog();
    }


    /**
     * 刷新数据
     *
     * @param loginData 用户原型
     */
    public void refreshData(DataLogin loginData) {
        // Reuses the last user info, so a refresh keeps the greeting data already held.
        setData(loginData, userInfo);
    }


    /**
     * 设置捏脸数据
     *
     * @param loginData 原型
     */
    public void setData(DataLogin loginData, final TalkerUserInfoResp talkerUserInfoResp) {
        // Returns without touching any field, so the previously loaded model and the ownership
        // flag stay as they were.
        if (loginData == null || loginData.getUserCharacterResp() == null || loginData.getUserKneadFaceResp() == null) {
            return;
        }

        this.loginData = loginData;
        this.userInfo = talkerUserInfoResp;
        isSelf = SelfChecker.isSelf(this.loginData.getUid());
        showLoading();
        // The model is looked up by the face id and protocol; talkerModelView is the view it is
        // drawn into.
        TalkerModelLoader.getInstance().loadModel(loginData.getUserKneadFaceResp().getId(), loginData.getUserKneadFaceResp().getProtocol(), 28, talkerModelView, new TalkerModelLoader.ModelLoadCallback() {

            @Override
            public void onLoadComplete(String eventMessage, ULCallBackResult data) {
                // Completion also hides the spinner; onLoadFailed below changes nothing.
                hideLoading();
            }

            @Override
            public void onLoadSuccess() {
                modelLoaded = true;
                hideLoading();
                if (talkerModelView != null) {
                    // Posting runs the greeting on the view's message queue after the current work
                    // finishes, not inside the loader callback.
                    talkerModelView.post(new Runnable() {
                        @Override
                        public void run() {
                            showFirstDialog();
                        }
                    });
                }
            }

            @Override
            public void onLoadFailed(String reason) {

            }
        });

    }


    /**
     * The cast requires the loading image's drawable to be an AnimationDrawable.
     */
    public void showLoading() {
        loadingHostView.setVisibility(View.VISIBLE);
        if (loadingAnimation == null) {
            loadingAnimation = (AnimationDrawable) loadingHostView.getDrawable();
        }
        loadingAnimation.start();
    }

    public void hideLoading() {
        if (loadingHostView == null) {
            return;
        }
        // Posting moves the hide onto the view's message queue, whatever thread calls it.
        loadingHostView.post(new Runnable() {
            @Override
            public void run() {
                if (loadingAnimation != null) {
                    loadingAnimation.stop();
                    loadingAnimation = null;
                }
                loadingHostView.setVisibility(GONE);
            }
        });
    }

    private void initVoiceViews() {
        // A ViewStub can be inflated only once, so the non-null layout field marks that it has
        // already been inflated.
        if (voiceMessageLayout == null && voiceStub != null) {
            View inflate = voiceStub.inflate();
            voiceMessageLayout = inflate.findViewById(R.id.ll_voice_message);
            voiceAnimationView = inflate.findViewById(R.id.iv_voice_animation);
            voiceContentView = inflate.findViewById(R.id.tv_voice_content);
        }
    }

    /**
     * Only the owner sees the chooser; the first call builds it and later calls simply show it
     * again.
     */
    public void showSexChooser() {
        if (!isSelf) {
            return;
        }
        initSexViews();
        if (chooseSexLayout == null) {
            return;
        }
        chooseSexLayout.setVisibility(VISIBLE);

    }

    private void initSexViews() {
        if (chooseSexLayout == null && chooseSexStub != null) {
            View inflate = chooseSexStub.inflate();
            chooseSexLayout = inflate.findViewById(R.id.rl_me_choose_sex);
            final ImageView femaleView = chooseSexLayout.findViewById(R.id.iv_choose_sex_female);
            final ImageView maleView = chooseSexLayout.findViewById(R.id.iv_choose_sex_male);
            // Female starts selected, and each click selects one image and clears the other, so
            // exactly one is always selected.
            femaleView.setSelected(true);
            femaleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    femaleView.setSelected(true);
                    maleView.setSelected(false);
                }
            });
            maleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    maleView.setSelected(true);
                    femaleView.setSelected(false);
                }
            });
            chooseSexLayout.findViewById(R.id.tv_choose_sex_confirm).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chooser hides before the listener runs, whether or not a listener is
                    // set.
                    chooseSexLayout.setVisibility(GONE);
                    if (loadModelListener != null) {
                        // 女为 2，男为 1
                        loadModelListener.onLoadResult(femaleView.isSelected() ? 2 : 1);
                    }

                }
            });
        }
    }

    /**
     * Called when the player reports state 3 or 4. It stops the animation, puts back the static
     * frame and stops the player.
     */
    private void resetVoiceAnimation() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        if (voiceAnimationView != null) {
            voiceAnimationView.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_animation_voice_3));
        }
        voicePlayer.stop();
    }


    /**
     * An owner click sends two events, one carrying the uid. A visitor click is reported only when
     * the novel id is non-zero and the face type is 2.
     */
    private void reportClick() {
        if (isSelf) {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("uid", String.valueOf(loginData.getUid()));
            AnalyticsUtils.reportEvent(context, "click_profile_host_character");
            AnalyticsTracker.getInstance().createEvent(context, "produce", "click_profile_host_match").setEventType("1").setParams(map).report();
        } else {
            if (loginData.getTalkerNovelId() != 0 &&
                    loginData.getUserKneadFaceResp().getVirtualModelCustomerKFaceType() == 2) {
                AnalyticsTracker.getInstance().createEvent(context, "consume", "click_profile_visit_character").setEventType("1").report();
                AnalyticsUtils.onEvent(context, "click_hisprofile_visit_character");
            }
        }
    }


    /**
     * This runs from both setAnswerState and onLoadSuccess, and only for visitors; whichever
     * supplies the last missing piece (user info or loaded model) shows the greeting.
     */
    private void showFirstDialog() {
        if (isSelf || userInfo == null || !modelLoaded) {
            return;
        }
        initVoiceViews();
        if (voiceMessageLayout == null) {
            return;
        }
        // The listener is built once but attached again on every call, because setPaused clears
        // it.
        if (voicePlayer == null) {
            voicePlayer = VoicePlayer.getInstance();
            voiceStateListener = new VoicePlayer.PlayerStateListener() {
                @Override
                public void onStateChanged(int code) {
                    // 状态 3、4 时重置语音动画
                    if (code == 3 || code == 4) {
                        resetVoiceAnimation();

                    }
                }
            };
        }
        voicePlayer.setStateListener(voiceStateListener);
        // Empty greeting text hides the bubble; text without a voice URL shows the bubble without
        // the speaker icon.
        if (!StringUtils.isEmpty(userInfo.getFirstDialog())) {
            voiceMessageLayout.setVisibility(VISIBLE);
            voiceContentView.setText(userInfo.getFirstDialog());
            if (StringUtils.isEmpty(userInfo.getFirstDialogVoice())) {
                voiceAnimationView.setVisibility(GONE);
            } else {
                voiceAnimationView.setVisibility(VISIBLE);
                VoiceStatus voiceStatus = AccountManager.getInstance().getVoiceStatus();
                // If a live room, a voice call, other media or this player is already active, the
                // bubble and icon stay visible but nothing plays or animates.
                if (voiceStatus.isLiveRoomActive() || voiceStatus.isVoiceCallActive() || voicePlayer.isPlaying() || voiceStatus.isMediaPlaying()) {
                    return;
                }
                voicePlayer.play(userInfo.getFirstDialogVoice());
                if (voiceAnimationView != null) {
                    // Swaps the static frame for the animated drawable and keeps it so
                    // resetVoiceAnimation and setPaused can stop it.
                    voiceAnimationView.setImageDrawable(context.getResources().getDrawable(R.drawable.animation_voice));
                    if (voiceAnimationView.getDrawable() instanceof AnimationDrawable) {
                        voiceAnimation = (AnimationDrawable) voiceAnimationView.getDrawable();
                    }
                }
                if (voiceAnimation != null) {
                    voiceAnimation.start();
                }
            }
        } else {
            voiceMessageLayout.setVisibility(GONE);
        }
    }

    /**
     * Hides the spinner and passes the pause flag to the loader for everyone; the owner has no
     * greeting, so the method stops there.
     */
    public void setPaused(boolean paused) {
        hideLoading();
        TalkerModelLoader.getInstance().pause(true, paused);
        if (isSelf) {
            return;
        }
        if (voiceMessageLayout != null) {
            voiceMessageLayout.setVisibility(GONE);
        }

        // The player is stopped only if it is playing at this moment; its listener is always cleared.
        if (voicePlayer != null) {
            if (voicePlayer.isPlaying()) {
                voicePlayer.stop();
            }
            voicePlayer.setStateListener(null);
        }
        // The animation is stopped and dropped only while it is running; a stopped one stays
        // referenced.
        if (voiceAnimation != null && voiceAnimation.isRunning()) {
            voiceAnimation.stop();
            voiceAnimation = null;
        }
    }


    /**
     * Receives the code chosen on the sex chooser's confirm button.
     */
    public interface OnLoadModelListener {
        void onLoadResult(int createType);
    }

    public void setOnLoadModelListener(OnLoadModelListener onLoadModelListener) {
        this.loadModelListener = onLoadModelListener;
    }

}
