/*
 * Bottom dialog panel for the player's more button. newInstance stores quality, gift sound, gift
 * effect, download and poster flags as arguments, and loadState reads them back to set the icons,
 * timer text and speed text. While shown, it registers with PlayerManager as panel 3 and as the
 * timer listener; onDismiss undoes both, notifies the listener and removes the DialogManager
 * entry. Every row click dismisses the panel before forwarding to MoreActionListener. The two gift
 * toggles are linked: turning sound on forces effect on, and turning effect off forces sound off.
 */
package com.solrino.radio.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.solrino.base.log.AppLog;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.library.utils.app.ActivityUtil;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.utils.common.TimeUtil;
import com.solrino.radio.R;
import com.solrino.radio.play.DialogManager;
import com.solrino.radio.play.forground.PlayProgressListener;
import com.solrino.radio.play.forground.PlayerManager;
import com.solrino.radio.utils.SpeedUtil;

import java.util.TimeZone;

/**
 * 播放页，更多按钮弹起的面板
 */
public class MoreActionFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "MoreActionFragment";

    /**
     * Argument keys written by newInstance and read back in loadState.
     */
    public static final String KEY_AUDIO_QUALITY_TYPE = "audio_quality_type";
    public static final String KEY_SHOW_GIFT_MEDIA = "show_gift_media";
    public static final String KEY_SHOW_GIFT_EFFECT = "show_gift_effect";
    public static final String KEY_SHOW_DOWNLOAD_ENABLE = "show_download_enable";

    public static final String KEY_SHOW_POSTER_ENABLE = "show_poster_enable";

    /**
     * The two Boolean parameters are unboxed into putBoolean, so they must be non-null.
     */
    public static MoreActionFragment newInstance(
            int audioQualityType,
            Boolean isShowGiftMedia,
            Boolean isShowGiftEffect,
            boolean isShowDownloadEnable,
            boolean isShowSavePosterEnable) {
        AppLog.log(TAG, "newInstance: isShowGiftMedia = " + isShowGiftMedia
                + " isShowGiftEffect = " + isShowGiftEffect);
        MoreActionFragment fragment = new MoreActionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_AUDIO_QUALITY_TYPE, audioQualityType);
        bundle.putBoolean(KEY_SHOW_GIFT_MEDIA, isShowGiftMedia);
        bundle.putBoolean(KEY_SHOW_GIFT_EFFECT, isShowGiftEffect);
        bundle.putBoolean(KEY_SHOW_DOWNLOAD_ENABLE, isShowDownloadEnable);
        bundle.putBoolean(KEY_SHOW_POSTER_ENABLE, isShowSavePosterEnable);
        fragment.setArguments(bundle);
        return fragment;
    }

    private LinearLayout downloadLayout;
    private LinearLayout savePosterLayout;
    private ImageView vipDownloadIcon;
    private ImageView qualityIcon;
    private LinearLayout catalogueLayout;
    private LinearLayout qualityLayout;
    private ImageView mediaEffectIcon;
    private ImageView giftEffectIcon;
    private LinearLayout mediaEffectLayout;
    private LinearLayout giftEffectLayout;
    private ImageView timerIcon;
    private TextView timerText;
    private ConstraintLayout playSpeedLayout;
    private TextView playSpeedText;
    private ImageView playSpeedIcon;

    /**
     * May stay null; clicks then only dismiss, and onDismiss skips the callback.
     */
    private MoreActionListener actionListener;
    /**
     * 音质选择，2：高品质；3：无损品质；其余为标准音质
     */
    private int audioQualityType;

    /**
     * Gift states start from the arguments and are then flipped locally by clicks, which also
     * report each change to the listener.
     */
    private boolean isShowGiftMedia;
    private boolean isShowGiftEffect;
    /**
     * Default false; only the arguments can enable download or give the save-poster row full
     * opacity.
     */
    private boolean isShowDownloadEnable = false;
    private boolean isShowPosterEnable = false;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Every clickable row routes to this fragment's onClick; ll_timer is wired without keeping
        // a field.
        View view = inflater.inflate(R.layout.radio_layout_more_action, container, false);
        vipDownloadIcon = view.findViewById(R.id.iv_vip_download);
        qualityIcon = view.findViewById(R.id.iv_quality);
        catalogueLayout = view.findViewById(R.id.ll_catalogue);
        catalogueLayout.setOnClickListener(this);
        downloadLayout = view.findViewById(R.id.ll_download);
        downloadLayout.setOnClickListener(this);
        qualityLayout = view.findViewById(R.id.ll_quality);
        qualityLayout.setOnClickListener(this);
        mediaEffectIcon = view.findViewById(R.id.iv_radio_media_effect);
        giftEffectIcon = view.findViewById(R.id.iv_radio_gift_effect);
        mediaEffectLayout = view.findViewById(R.id.ll_media_effect);
        mediaEffectLayout.setOnClickListener(this);
        giftEffectLayout = view.findViewById(R.id.ll_gift_effect);
        giftEffectLayout.setOnClickListener(this);
        timerIcon = view.findViewById(R.id.iv_timer);
        timerText = view.findViewById(R.id.tv_timer);
        playSpeedLayout = view.findViewById(R.id.cl_play_speed);
        playSpeedLayout.setOnClickListener(this);
        playSpeedText = view.findViewById(R.id.tv_play_speed);
        playSpeedIcon = view.findViewById(R.id.iv_play_speed);
        savePosterLayout = view.findViewById(R.id.ll_save_poster);
        savePosterLayout.setOnClickListener(this);
        view.findViewById(R.id.ll_timer).setOnClickListener(this);
        // loadState writes directly into the views, so it must run after all of them are bound
        // above.
        loadState();
        return view;
    }

    private void loadState() {
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults: quality 0 gives the normal icon and
        // both gift states are off.
        if (bundle != null) {
            audioQualityType = bundle.getInt(KEY_AUDIO_QUALITY_TYPE);
            isShowGiftMedia = bundle.getBoolean(KEY_SHOW_GIFT_MEDIA);
            isShowGiftEffect = bundle.getBoolean(KEY_SHOW_GIFT_EFFECT);
            isShowDownloadEnable = bundle.getBoolean(KEY_SHOW_DOWNLOAD_ENABLE);
            isShowPosterEnable = bundle.getBoolean(KEY_SHOW_POSTER_ENABLE);
        }

        // Example: type 2 shows the hq icon and 3 the sq icon; anything else, such as 0 or 1,
        // shows the normal icon.
        switch (audioQualityType) {
            case 2:
                qualityIcon.setImageResource(R.drawable.radio_kl_icon_audio_quality_hq);
                break;
            case 3:
                qualityIcon.setImageResource(R.drawable.radio_kl_icon_audio_quality_sq);
                break;
            default:
                qualityIcon.setImageResource(R.drawable.radio_kl_icon_audio_quality_normal);
                break;
        }

        mediaEffectIcon.setSelected(isShowGiftMedia);
        giftEffectIcon.setSelected(isShowGiftEffect);

        // 获取当前定时器的设置
        PlayerManager.getInstance().setPanelShowing(3, 0, true);
        // The first text honours the stop-after-current flag; later ticks always pass false and so
        // show remaining time.
        updateTimerText(PlayerManager.getInstance().getTimerRemaining(),
                PlayerManager.getInstance().isTimerStopAfterCurrent());
        // Replaces PlayerManager's timer listener; onDismiss sets it back to null.
        PlayerManager.getInstance().setTimerListener(new PlayProgressListener() {
            @Override
            public void onTimerTick(long timeLeft) {
                updateTimerText(timeLeft, false);
            }
        });

        updateSpeedText();
    }

    private void updateSpeedText() {
        Float mSpeed = PlayerManager.getInstance().getPlaySpeed();
        // At normal speed only the icon shows, with empty text; any other speed is printed through
        // radio_speed_play over an empty icon.
        if (SpeedUtil.isNormalSpeed(mSpeed)) {
            playSpeedText.setText("");
            playSpeedIcon.setImageResource(R.drawable.radio_icon_player_more_speed);
        } else {
            playSpeedText.setText(String.format(
                    getString(R.string.radio_speed_play), mSpeed));
            playSpeedIcon.setImageResource(R.drawable.radio_icon_player_more_speed_empty);
            // Exact match only. For example, 1.25 and 1.75 get 10sp text with tightened spacing,
            // while 1.5 or 2.0 get 11sp with no spacing change.
            if (mSpeed.compareTo(1.25f) == 0 || mSpeed.compareTo(1.75f) == 0) {
                playSpeedText.setTextSize(10);
                playSpeedText.setLetterSpacing(-0.05f);
            } else {
                playSpeedText.setTextSize(11);
                playSpeedText.setLetterSpacing(0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by now: its window is pinned to the bottom at full width and content
        // height, fades in and does not dim what is behind.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(com.solrino.base.R.style.LibraryAnimFade);
                window.setDimAmount(0f);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The radii array gives four corner pairs clockwise from top-left, so only the two top
        // corners are rounded by 9dp.
        GradientDrawable drawable = new GradientDrawable();
        float radius = DensityUtils.dip2px(getContext(), 9f);
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        drawable.setColor(getContext().getResources().getColor(R.color.radio_color_FF1B1919));
        view.setBackground(drawable);
        // Checked once, when the view is created; rows are enabled only if the activity can
        // currently interact.
        setItemsEnabled(ActivityUtil.canInteract(getActivity()));
    }

    @Override
    public void onClick(View v) {
        // The panel closes before any action is taken, even when no listener is set.
        dismiss();
        if (actionListener == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.ll_catalogue) {
            actionListener.onCatalogueClick();
        } else if (id == R.id.ll_download) {
            actionListener.onDownloadClick();
        } else if (id == R.id.ll_quality) {
            actionListener.onQualityClick();
        } else if (id == R.id.ll_media_effect) {
            // The toast is chosen from the effect state before any forced change: with effect off,
            // turning sound on shows the effect-open text, then effect is switched on and reported
            // before onGiftMediaChanged.
            isShowGiftMedia = !isShowGiftMedia;
            AppLog.log(TAG, "设置当前礼物音效的状态 mIsShowGiftMedia = " + isShowGiftMedia);
            showGiftMediaToast(isShowGiftMedia, isShowGiftEffect);
            if (isShowGiftMedia && !isShowGiftEffect) {
                isShowGiftEffect = true;
                actionListener.onGiftEffectChanged(isShowGiftEffect);
            }
            actionListener.onGiftMediaChanged(isShowGiftMedia);
        } else if (id == R.id.ll_gift_effect) {
            // Turning effect off while sound is on also turns sound off, reported before
            // onGiftEffectChanged.
            isShowGiftEffect = !isShowGiftEffect;
            AppLog.log(TAG, "设置当前礼物效果的状态 mIsShowGiftEffect = " + isShowGiftEffect);
            showGiftEffectToast(isShowGiftEffect);
            if (!isShowGiftEffect && isShowGiftMedia) {
                isShowGiftMedia = false;
                actionListener.onGiftMediaChanged(isShowGiftMedia);
            }
            actionListener.onGiftEffectChanged(isShowGiftEffect);
        } else if (id == R.id.ll_timer) {
            actionListener.onTimerClick();
        } else if (id == R.id.cl_play_speed) {
            actionListener.onPlaySpeedClick();
        } else if (id == R.id.ll_save_poster) {
            actionListener.onSavePosterClick();
        }
    }

    /**
     * 礼物音效开关的toast提示
     */
    private void showGiftMediaToast(boolean isShowGiftMedia, boolean isShowGiftEffect) {
        // Example: with effect on, turning sound on shows media-open with icon 0, and turning it
        // off shows media-close with icon_tips_no; with effect off, the effect-open text shows
        // with icon 0.
        if (getActivity() == null) {
            return;
        }
        int drawableId = 0;
        String text;
        if (isShowGiftEffect) {
            text = getActivity().getString(isShowGiftMedia ?
                    R.string.radio_drama_gift_media_open :
                    R.string.radio_drama_gift_media_close);
            drawableId = isShowGiftMedia ? drawableId : R.drawable.icon_tips_no;
        } else {
            text = getActivity().getString(R.string.radio_drama_gift_effect_open);
        }
        ToastUtils.showToast(text, drawableId, Toast.LENGTH_SHORT);
    }

    private void showGiftEffectToast(boolean isShowGiftEffect) {
        if (getActivity() == null) {
            return;
        }
        // Opening shows icon 0; closing adds icon_tips_no.
        ToastUtils.showToast(getActivity().getString(isShowGiftEffect ?
                        R.string.radio_drama_gift_effect_open :
                        R.string.radio_drama_gift_effect_close
                ), isShowGiftEffect ? 0 : R.drawable.icon_tips_no,
                Toast.LENGTH_SHORT);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Undoes loadState's panel registration and timer listener, so PlayerManager stops calling
        // this fragment after dismissal.
        PlayerManager.getInstance().setPanelShowing(3, 0, false);
        PlayerManager.getInstance().setTimerListener((PlayProgressListener) null);
        if (actionListener != null) {
            actionListener.onDismissed();
        }
        // Removes the entry under tag_more_action_fragment from DialogManager.
        DialogManager.getInstance().remove("tag_more_action_fragment");
    }

    /**
     * 更新定时关闭的时间文案
     */
    private void updateTimerText(long timeLeft, boolean isCurrAudioUpdate) {
        // Returns when the fragment is not attached, since getString and getContext need a host.
        if (!isAdded()) {
            return;
        }
        // Stop-after-current mode wins over any remaining time and shows the current-program text
        // in grey.
        if (isCurrAudioUpdate) {
            // 当前节目播完关闭
            timerIcon.setBackgroundResource(R.drawable.radio_kl_icon_audio_timing_open);
            timerText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_BBBEC0));
            timerText.setText(getString(R.string.radio_audio_current));
            return;
        }
        if (timeLeft > 0) {
            timerIcon.setBackgroundResource(R.drawable.radio_kl_icon_audio_timing_open);
            timerText.setTextColor(ContextCompat.getColor(getContext(), R.color.radio_color_915AF6));
            // Formats timeLeft minus the default zone's raw offset; for example, at UTC+1,
            // 5,400,000 ms becomes 1,800,000 ms before TimeUtil.formatTime.
            timerText.setText(TimeUtil.formatTime(timeLeft - TimeZone.getDefault().getRawOffset()));
        } else {
            // Zero or negative time clears PlayerManager's timer description and shows the closed
            // state.
            PlayerManager.getInstance().setTimerDesc("");
            timerIcon.setBackgroundResource(R.drawable.radio_kl_icon_audio_timing_close);
            timerText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_BBBEC0));
            timerText.setText(getString(R.string.radio_audio_timing_closure));
        }
    }

    public void setActionListener(MoreActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Download also needs isShowDownloadEnable; save poster stays clickable when enabled but is
     * dimmed unless isShowPosterEnable. The timer and speed rows are not changed here.
     */
    public void setItemsEnabled(boolean enabled) {
        setViewEnabled(catalogueLayout, enabled);
        setViewEnabled(downloadLayout, enabled && isShowDownloadEnable);
        setViewEnabled(qualityLayout, enabled);
        setViewEnabled(mediaEffectLayout, enabled);
        setViewEnabled(giftEffectLayout, enabled);
        setViewEnabledWithAlpha(savePosterLayout, enabled, isShowPosterEnable);
    }

    /**
     * Null views are skipped, so calls before onCreateView do nothing; disabled views drop to 0.4
     * alpha.
     */
    private void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
            view.setAlpha(enabled ? 1.0f : 0.4f);
        }
    }

    /**
     * Click state and opacity are set apart here: alpha is 1.0 only when both enabled and isHide
     * are true.
     */
    private void setViewEnabledWithAlpha(View view, boolean enabled, boolean isHide) {
        if (view != null) {
            view.setEnabled(enabled);
            view.setAlpha((enabled && isHide) ? 1.0f : 0.4f);
        }
    }

    /**
     * Gift callbacks carry the new state; onDismissed runs on every dismissal while a listener is
     * set.
     */
    public interface MoreActionListener {
        void onCatalogueClick();

        void onDownloadClick();

        void onQualityClick();

        void onGiftMediaChanged(boolean isShow);

        void onGiftEffectChanged(boolean isShow);

        void onTimerClick();

        void onPlaySpeedClick();

        void onSavePosterClick();

        void onDismissed();
    }
}
