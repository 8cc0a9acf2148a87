/*
 * Shows a bottom-sheet grid of player actions for the current radio drama and passes taps to a
 * RadioMoreActionListener. newInstance packs the starting switch states into arguments.
 * onCreateView then builds the adapter, reads those arguments, fills the action list and sets each
 * item's look from that state and from RadioPlayServiceManager and TimingCloseManager, in that
 * order because each step needs the one before. Items are found by numeric action id, so
 * populateActions, refreshActionStates, updateItemsForState and dispatchAction must use the same
 * ids. Most taps call the listener and dismiss; the gift and desktop-captioning switches also flip
 * local state, and dismissal unhooks the timer callback.
 */
package com.solrino.radio.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.network.data.DataRadioMoreAction;
import com.solrino.radio.play.DialogStackManager;
import com.solrino.radio.play.RadioFragment;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.forground.TimerCallback;
import com.solrino.radio.play.forground.TimingCloseManager;
import app.log.AppLogger;
import net.lanvotro.NetworkUtils2;
import app.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class RadioMoreActionFragment extends DialogFragment {

    /**
     * Argument keys written by newInstance and read back in initData; both sides must use the same
     * constant.
     */
    public static final String KEY_AUDIO_QUALITY_TYPE = "audio_quality_type";
    public static final String KEY_SHOW_GIFT_MEDIA = "show_gift_media";
    public static final String KEY_SHOW_GIFT_EFFECT = "show_gift_effect";
    public static final String KEY_SHOW_DOWNLOAD_ENABLE = "show_download_enable";
    public static final String KEY_SHOW_POSTER_ENABLE = "show_poster_enable";
    public static final String KEY_SHOW_DESKTOP_CAPTIONING = "show_desktop_captioning";
    public static final String KEY_SHOW_RADIO_SEND = "show_radio_send";

    private RecyclerView recyclerView;
    private RadioMoreAdapter adapter;
    private RadioMoreActionListener listener;

    /**
     * When true, populateActions appends the 4115 item as the last entry.
     */
    private boolean showRadioSend;

    /**
     * Chooses the quality icon in refreshActionStates: 2 and 3 pick their own icons, and any other
     * value, including the 0 read from missing arguments, picks the normal icon.
     */
    private int audioQualityType;
    private boolean showGiftMedia;
    private boolean showGiftEffect;
    private boolean showDownloadEnable = false;
    private boolean showPosterEnable = false;
    /**
     * Set to true by the callback registered in requestOverlayPermission; onResume reads it to
     * finish turning captioning on once the permission is granted.
     */
    private boolean overlayPermissionGranted;
    private boolean showDesktopCaptioning;

    /**
     * Passed unchanged to onAddMusicClicked as its from argument.
     */
    private final String sourceType = "1";

    public static final String TAG = "RadioMoreActionFragment";
    /**
     * Payload that updateTimingItem passes to notifyItemChanged, so the adapter receives it in the
     * payloads list of the partial bind for the timing item.
     */
    public static final String KEY_NOTIFY_TXT = "NOTIFY_TXT";

    /**
     * The Boolean parameters are auto-unboxed by putBoolean, so a null showGiftMedia or
     * showGiftEffect throws here. The values travel in the arguments bundle, so the fragment can
     * be recreated with the same state.
     */
    public static RadioMoreActionFragment newInstance(
            int audioQualityType,
            Boolean showGiftMedia,
            Boolean showGiftEffect,
            boolean showDownloadEnable,
            boolean showPosterEnable,
            boolean showDesktopCaptioning,
            boolean showRadioSend) {
        AppLogger.radioInfo(TAG, "newInstance: " + "isShowGiftMedia = " + showGiftMedia + " isShowGiftEffect = " + showGiftEffect);
        RadioMoreActionFragment fragment = new RadioMoreActionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_AUDIO_QUALITY_TYPE, audioQualityType);
        bundle.putBoolean(KEY_SHOW_GIFT_MEDIA, showGiftMedia);
        bundle.putBoolean(KEY_SHOW_GIFT_EFFECT, showGiftEffect);
        bundle.putBoolean(KEY_SHOW_DOWNLOAD_ENABLE, showDownloadEnable);
        bundle.putBoolean(KEY_SHOW_POSTER_ENABLE, showPosterEnable);
        bundle.putBoolean(KEY_SHOW_DESKTOP_CAPTIONING, showDesktopCaptioning);
        bundle.putBoolean(KEY_SHOW_RADIO_SEND, showRadioSend);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The next four calls must run in this order: initView creates the adapter, initData loads
        // the flags, populateActions fills the adapter, and refreshActionStates edits items that
        // must already exist.
        View view = inflater.inflate(R.layout.radio_layout_more_action, container, false);
        initView(view);
        initData();
        populateActions();
        refreshActionStates();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GradientDrawable drawable = new GradientDrawable();
        // Only the first four radii (the x and y of the top-left and top-right corners) are set,
        // so the sheet is rounded at the top and square at the bottom edge.
        float radius = DensityUtils.dpToPx(getContext(), 9.0f);
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        drawable.setColor(ResourceUtils.getColor(R.color.radio_color_FF1B1919));
        view.setBackground(drawable);
        // Runs after onCreateView has filled the list, so every id it names that populateActions
        // always adds can be found.
        updateItemsForState(NetworkUtils2.isConnected(getActivity()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Undoes the true call made in refreshActionStates and drops the callback, so the timer no
        // longer updates this fragment's items after dismissal.
        TimingCloseManager.getInstance().setCountDownAction(3, 0, false);
        TimingCloseManager.getInstance().setCallback(null);
        if (listener != null) {
            listener.onDismiss();
        }
        // Removes this dialog's entry from DialogStackManager under the fixed tag.
        DialogStackManager.getInstance().removeTag("tag_radio_more_action_fragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag alone is not enough: the permission is checked again on each resume, so
        // returning from settings without granting it leaves captioning off.
        if (overlayPermissionGranted) {
            if (Settings.canDrawOverlays(getActivity())) {
                toggleDesktopCaptioning();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Pins the dialog to the bottom at full width and content height, with a fade
                // animation and no dimming of the screen behind it.
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(R.style.LibraryAnimFade);
                window.setDimAmount(0);
            }
        }
    }

    public void setListener(RadioMoreActionListener listener) {
        this.listener = listener;
    }

    /**
     * Public so callers can run it again when connectivity changes. Items for 4097, 4101, 4102,
     * 4104 and 4115 stay usable offline. Download also needs showDownloadEnable. The poster item's
     * enabled flag follows the network only, while its alpha stays at 0.4 unless showPosterEnable
     * is also true.
     */
    public void updateItemsForState(boolean networkConnected) {
        setItemEnabled(4098, networkConnected);
        setItemEnabled(4099, networkConnected && showDownloadEnable);
        setItemEnabled(4100, networkConnected);
        setItemEnabled(4112, networkConnected);
        setItemEnabled(4105, networkConnected);
        setItemEnabledWithAlpha(4103, networkConnected, showPosterEnable);
        setItemEnabled(4113, networkConnected);
        setItemEnabled(4114, networkConnected);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_content);
        // Four columns, so the ten fixed items take two full rows plus two cells of a third, and
        // the optional items fill that row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RadioMoreAdapter();
        // itemClickListener is a field initializer, so it is already set when onCreateView reaches
        // this line.
        adapter.setOnItemClickListener2(itemClickListener);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // With no arguments every flag keeps its default (false, or 0 for the quality type).
        if (bundle != null) {
            audioQualityType = bundle.getInt(KEY_AUDIO_QUALITY_TYPE);
            showGiftMedia = bundle.getBoolean(KEY_SHOW_GIFT_MEDIA);
            showGiftEffect = bundle.getBoolean(KEY_SHOW_GIFT_EFFECT);
            showDownloadEnable = bundle.getBoolean(KEY_SHOW_DOWNLOAD_ENABLE);
            showPosterEnable = bundle.getBoolean(KEY_SHOW_POSTER_ENABLE);
            showDesktopCaptioning = bundle.getBoolean(KEY_SHOW_DESKTOP_CAPTIONING);
            showRadioSend = bundle.getBoolean(KEY_SHOW_RADIO_SEND);
        }
    }

    /**
     * List order sets grid order. 4097 is always first, which is why a position above 0 is enough
     * to find 4113 in refreshActionStates.
     */
    private void populateActions() {
        List<DataRadioMoreAction> items = new ArrayList<>();
        items.add(new DataRadioMoreAction(4097, R.drawable.radio_kl_icon_radio_more_action_add_music, R.string.radio_more_action_add_music));
        items.add(new DataRadioMoreAction(4098, R.drawable.radio_kl_icon_radio_more_action_detail, R.string.radio_catalogue_detail));
        items.add(new DataRadioMoreAction(4099, R.drawable.radio_kl_icon_radio_more_action_download, R.string.radio_download));
        items.add(new DataRadioMoreAction(4100, R.drawable.radio_kl_icon_audio_quality_normal, R.string.radio_audio_quality));
        items.add(new DataRadioMoreAction(4101, R.drawable.radio_icon_player_more_speed_empty, R.string.radio_more_multiple_play));
        items.add(new DataRadioMoreAction(4102, R.drawable.radio_kl_icon_audio_timing_close, R.string.radio_audio_timing_closure));
        items.add(new DataRadioMoreAction(4103, R.drawable.radio_icon_player_more_poster, R.string.radio_more_save_poster));
        items.add(new DataRadioMoreAction(4104, R.drawable.radio_select_bottom_desktop_captioning_btn, R.string.radio_desktop_captioning_open));
        items.add(new DataRadioMoreAction(4105, R.drawable.radio_select_bottom_gift_switch_btn, R.string.radio_gift_effect_open));
        items.add(new DataRadioMoreAction(4112, R.drawable.radio_select_bottom_media_switch_btn, R.string.radio_gift_media_open));

        // Reads the current set once, at build time; the auto-buy item does not appear or
        // disappear while the sheet is open.
        final DataRadioDramaSet set = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (set != null && set.getRadioDramaResp() != null && set.getRadioDramaResp().isSetPayType()) {
            // auto-buy is only offered for paid dramas
            items.add(new DataRadioMoreAction(4113, R.drawable.radio_icon_auto_buy_close, R.string.radio_open_auto_buy));
        }
        items.add(new DataRadioMoreAction(4114, R.drawable.radio_icon_add_widget_guide, R.string.radio_add_widget_guide));

        if (showRadioSend) {
            items.add(new DataRadioMoreAction(4115, R.drawable.radio_icon_player_more_send, R.string.radio_multi_buy_title));
        }
        adapter.setItems(items);
    }

    /**
     * Writes each item's icon, text and selection from the loaded flags and the service state, and
     * notifies each change so the grid redraws it.
     */
    private void refreshActionStates() {
        if (adapter == null) {
            return;
        }

        // audio quality
        int pos = adapter.findPositionByAction(4100);
        DataRadioMoreAction item = adapter.getItem(pos);

        DataRadioDramaSet set = RadioPlayServiceManager.getInstance().getCurrentSet();
        // With no current set, the item keeps the audio-quality text set in populateActions.
        if (set != null) {
            if (set.isRadioVideoType()) {
                item.textRes = R.string.radio_video_quality;
            } else {
                item.textRes = R.string.radio_audio_quality;
            }
        }

        switch (audioQualityType) {
            case 2:
                item.iconRes = R.drawable.radio_kl_icon_audio_quality_hq;
                break;
            case 3:
                item.iconRes = R.drawable.radio_kl_icon_audio_quality_sq;
                break;
            default:
                item.iconRes = R.drawable.radio_kl_icon_audio_quality_normal;
                break;
        }
        adapter.notifyItemChanged(pos);

        // gift media
        pos = adapter.findPositionByAction(4112);
        item = adapter.getItem(pos);
        item.isIconSelected = showGiftMedia;
        item.textRes = showGiftMedia ? R.string.radio_gift_media_close : R.string.radio_gift_media_open;
        adapter.notifyItemChanged(pos);

        // gift effect
        pos = adapter.findPositionByAction(4105);
        item = adapter.getItem(pos);
        item.isIconSelected = showGiftEffect;
        item.textRes = showGiftEffect ? R.string.radio_gift_effect_close : R.string.radio_gift_effect_open;
        adapter.notifyItemChanged(pos);

        // timing close
        final int timingPos = adapter.findPositionByAction(4102);
        final DataRadioMoreAction timingItem = adapter.getItem(timingPos);
        // Paired with the false call in onDismiss; the first two values are passed through
        // unchanged.
        TimingCloseManager.getInstance().setCountDownAction(3, 0, true);
        // Draws the current timer state at once instead of waiting for the first countdown tick;
        // later ticks always pass false for the last-set case.
        updateTimingItem(TimingCloseManager.getInstance().getRemainingTime(), TimingCloseManager.getInstance().isFinishAfterSet(), timingPos, timingItem);
        TimingCloseManager.getInstance().setCallback(new TimerCallback() {
            @Override
            public void onCountDown(long remainingTime) {
                updateTimingItem(remainingTime, false, timingPos, timingItem);
            }
        });

        refreshSpeedText();

        pos = adapter.findPositionByAction(4104);
        item = adapter.getItem(pos);
        item.isIconSelected = showDesktopCaptioning;
        item.textRes = showDesktopCaptioning ? R.string.radio_desktop_captioning_close : R.string.radio_desktop_captioning_open;
        adapter.notifyItemChanged(pos);

        //桌面歌词
        pos = adapter.findPositionByAction(4104);
        item = adapter.getItem(pos);
        item.alpha = 1f;
        adapter.notifyItemChanged(pos);

        // auto buy
        pos = adapter.findPositionByAction(4113);
        // The check skips the update when the lookup gives no position above 0, as when the
        // current set is not a paid drama and populateActions added no auto-buy item.
        if (pos > 0) {
            DataRadioDramaSet dramaSet = RadioPlayServiceManager.getInstance().getCurrentSet();
            if (dramaSet != null) {
                if (dramaSet.getRadioDramaResp() != null) {
                    DataRadioMoreAction itemTmp = adapter.getItem(pos);
                    boolean autoBuySwitch = dramaSet.getRadioDramaResp().isAutoBuySwitch();
                    itemTmp.textRes = autoBuySwitch ? R.string.radio_close_auto_buy : R.string.radio_open_auto_buy;
                    itemTmp.iconRes = autoBuySwitch ? R.drawable.radio_icon_auto_buy_open : R.drawable.radio_icon_auto_buy_close;
                    adapter.notifyItemChanged(pos);
                }
            }
        }
    }

    /**
     * Dimmed items use alpha 0.4 and full ones 1. The null check covers an action that has no item
     * in the list.
     */
    private void setItemEnabled(int action, boolean enabled) {
        int pos = adapter.findPositionByAction(action);
        DataRadioMoreAction item = adapter.getItem(pos);
        if (item == null) {
            return;
        }
        item.isEnabled = enabled;
        item.alpha = enabled ? 1f : 0.4f;
        adapter.notifyItemChanged(pos);
    }

    /**
     * Unlike setItemEnabled, the enabled flag and the alpha can differ. For example, enabled true
     * with enableAlpha1 false gives an item marked enabled but drawn at 0.4.
     */
    private void setItemEnabledWithAlpha(int action, boolean enabled, boolean enableAlpha1) {
        int pos = adapter.findPositionByAction(action);
        DataRadioMoreAction item = adapter.getItem(pos);
        if (item == null) {
            return;
        }
        item.isEnabled = enabled;
        item.alpha = enabled && enableAlpha1 ? 1f : 0.4f;
        adapter.notifyItemChanged(pos);
    }

    /**
     * With no listener every tap is ignored, including the local switches. This method does not
     * read isEnabled.
     */
    private void dispatchAction(int action) {
        if (listener == null) return;

        switch (action) {
            case 4097:
                listener.onAddMusicClicked(sourceType);
                dismissAllowingStateLoss();
                break;
            case 4098:
                listener.onDetailClicked();
                dismissAllowingStateLoss();
                break;
            case 4099:
                listener.onDownloadClicked();
                dismissAllowingStateLoss();
                break;
            case 4100:
                listener.onAudioQualityClicked();
                dismissAllowingStateLoss();
                break;
            case 4101:
                listener.onSpeedClicked();
                dismissAllowingStateLoss();
                break;
            case 4102:
                listener.onTimingClicked();
                dismissAllowingStateLoss();
                break;
            case 4103:
                listener.onSavePosterClicked();
                dismissAllowingStateLoss();
                break;
            case 4104:
                onDesktopCaptioningClicked();
                break;
            case 4112:
                // Turning gift media on while the effect is off also turns the effect on, so media
                // on always comes with effect on. The toast is built from the effect state before
                // that forced change.
                showGiftMedia = !showGiftMedia;
                AppLogger.radioInfo(TAG, "sets the status of the current gift sound effect mIsShowGiftMedia = " + showGiftMedia);
                showGiftMediaToast(showGiftMedia, showGiftEffect);
                if (showGiftMedia && !showGiftEffect) {
                    showGiftEffect = true;
                    listener.setGiftEffectEnabled(true);
                }
                listener.setGiftMediaEnabled(showGiftMedia);
                dismissAllowingStateLoss();
                break;
            case 4105:
                // Turning the effect off also turns media off, which keeps the same rule from the
                // other side.
                showGiftEffect = !showGiftEffect;
                AppLogger.radioInfo(TAG, "sets the status of the current gift effect mIsShowGiftEffect = " + showGiftEffect);
                showGiftEffectToast(showGiftEffect);
                if (!showGiftEffect && showGiftMedia) {
                    showGiftMedia = false;
                    listener.setGiftMediaEnabled(false);
                }
                listener.setGiftEffectEnabled(showGiftEffect);
                dismissAllowingStateLoss();
                break;
            case 4113:
                listener.onAutoBuyClicked();
                dismissAllowingStateLoss();
                break;
            case 4114:
                listener.openUrl("https://live.app.example/configModule/actIndex?actId=245");
                dismissAllowingStateLoss();
                break;
            case 4115:
                listener.onMultiBuyClicked();
                dismissAllowingStateLoss();
            default:
                break;
        }
    }

    /**
     * Turning captioning off needs no permission. Turning it on goes ahead at once only when
     * requestOverlayPermission returns false, meaning the permission is already held. Otherwise
     * the switch waits for onResume.
     */
    private void onDesktopCaptioningClicked() {
        if (showDesktopCaptioning || !requestOverlayPermission()) {
            toggleDesktopCaptioning();
        }
    }

    @SuppressLint("StringFormatMatches")
    private void refreshSpeedText() {
        if (adapter == null) {
            return;
        }
        final int pos = adapter.findPositionByAction(4101);
        final DataRadioMoreAction item = adapter.getItem(pos);
        // When RadioExtensionKt.isFloatOne accepts the speed, the label is cleared and the plain
        // speed icon is used. Any other speed is formatted into the label over the empty icon.
        Float speed = RadioPlayServiceManager.getInstance().getPlaySpeed();
        if (RadioExtensionKt.isFloatOne(speed)) {
            item.speedText = "";
            item.iconRes = R.drawable.radio_icon_player_more_speed;
        } else {
            item.speedText = String.format(getString(R.string.radio_speed_play), speed);
            item.iconRes = R.drawable.radio_icon_player_more_speed_empty;
            // Float.compareTo is an exact match, so only exactly 1.25 and 1.75 get the smaller
            // size 10 with slight negative letter spacing; for example 1.5 gets size 11.
            if (speed.compareTo(1.25f) == 0 || speed.compareTo(1.75f) == 0) {
                //微调
                item.speedTextSize = 10;
                item.speedTextLetterSpacing = -0.05f;
            } else {
                item.speedTextSize = 11;
                item.speedTextLetterSpacing = 0f;
            }
        }
        adapter.notifyItemChanged(pos);
    }

    /**
     * Called both from refreshActionStates and from timer ticks. The isAdded guard stops a late
     * tick from calling getString or touching a detached fragment.
     */
    private void updateTimingItem(long remainingTime, boolean isLastRadioDramaSet, int pos, DataRadioMoreAction item) {
        if (!isAdded()) {
            return;
        }
        // This branch returns before the notify call, so the new values show only on the item's
        // next bind.
        if (isLastRadioDramaSet) {
            item.iconRes = R.drawable.radio_kl_icon_audio_timing_open;
            item.textColorRes = R.color.color_BBBEC0;
            item.textRes = R.string.radio_audio_current;
            return;
        } else if (remainingTime > 0) {
            item.iconRes = R.drawable.radio_kl_icon_audio_timing_open;
            item.textColorRes = R.color.radio_color_915af6;
            // The default zone's raw offset is subtracted before formatting; in a zone at UTC+8
            // the value passed is remainingTime minus 28,800,000 ms.
            item.text = TimeUtils.formatClockCopy(remainingTime - TimeZone.getDefault().getRawOffset());
        } else {
            // timer is off: clear the countdown text
            TimingCloseManager.getInstance().setCountDownText("");
            item.iconRes = R.drawable.radio_kl_icon_audio_timing_close;
            item.textColorRes = R.color.color_BBBEC0;
            item.textRes = R.string.radio_audio_timing_closure;
        }
        // The local variable hides the field; the null check stays because a tick can arrive at
        // any time.
        RecyclerView.Adapter<?> adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyItemChanged(pos, KEY_NOTIFY_TXT);
        }
    }

    /**
     * request overlay permission
     */
    private boolean requestOverlayPermission() {
        // Returns true when the caller must not switch captioning on yet, whether a callback was
        // registered or there was no listener to register one.
        if (!Settings.canDrawOverlays(getActivity())) {
            if (listener == null) {
                return true;
            }
            // The callback only sets the flag; onResume completes the switch after the user comes
            // back.
            listener.addOverlayPermissionCallback(new RadioFragment.ShareActionListener() {
                @Override
                public void onAction() {
                    overlayPermissionGranted = true;
                }
            });
            return true;
        }
        return false;
    }

    private void toggleDesktopCaptioning() {
        // Reached only from dispatchAction after its listener check, or from onResume after a
        // callback registered through the listener, so listener is set in both paths.
        showDesktopCaptioning = !showDesktopCaptioning;
        AppLogger.radioInfo(TAG, "sets the status of the current desktop captioning mIsDeskCaptionSwitch = " + showDesktopCaptioning);
        int pos = adapter.findPositionByAction(4104);
        DataRadioMoreAction item = adapter.getItem(pos);
        item.isIconSelected = showDesktopCaptioning;
        item.textRes = showDesktopCaptioning ? R.string.radio_desktop_captioning_close : R.string.radio_desktop_captioning_open;
        adapter.notifyItemChanged(pos);//刷新图标

        listener.setDesktopCaptioning(showDesktopCaptioning);
        showDesktopCaptioningToast();
        dismissAllowingStateLoss();
    }

    private void showDesktopCaptioningToast() {
        if (getActivity() == null) {
            return;
        }
        // Icon 0 is passed for the on message and the tips-no icon for the off message; the last
        // argument is 0 in both cases.
        ToastUtils.showWithIcon(
                getActivity().getString(showDesktopCaptioning ?
                        R.string.radio_desktop_captioning_open_toast : R.string.radio_desktop_captioning_close_toast),
                showDesktopCaptioning ? 0 : R.drawable.icon_tips_no,
                0);
    }

    private void showGiftEffectToast(boolean isGiftEffectOn) {
        if (getActivity() == null) {
            return;
        }
        ToastUtils.showWithIcon(
                getActivity().getString(isGiftEffectOn ?
                        R.string.radio_drama_gift_effect_open : R.string.radio_drama_gift_effect_close),
                isGiftEffectOn ? 0 : R.drawable.icon_tips_no,
                0);
    }

    /**
     * If the effect was off, media must have been off too, so this tap turns both on and the toast
     * says the effect opened. Otherwise it reports media open or close, with the tips-no icon when
     * closing.
     */
    private void showGiftMediaToast(boolean isGiftMediaOn, boolean isGiftEffectOn) {
        if (getActivity() == null) {
            return;
        }
        String text;
        int icon = 0;
        if (isGiftEffectOn) {
            text = getActivity().getString(isGiftMediaOn ?
                    R.string.radio_drama_gift_media_open : R.string.radio_drama_gift_media_close);
            if (!isGiftMediaOn) {
                icon = R.drawable.icon_tips_no;
            }
        } else {
            text = getActivity().getString(R.string.radio_drama_gift_effect_open);
        }
        ToastUtils.showWithIcon(text, icon, 0);
    }


    /**
     * Callbacks the host supplies through setListener; the fragment calls them from
     * dispatchAction, onDismiss and the captioning flow.
     */
    public interface RadioMoreActionListener {
        void onAddMusicClicked(String from);

        void onDetailClicked();

        void onDownloadClicked();

        void onAudioQualityClicked();

        void onSpeedClicked();

        void onTimingClicked();

        void onSavePosterClicked();

        void setDesktopCaptioning(boolean isSwitchOn);

        void setGiftEffectEnabled(boolean isGiftEffectOn);

        void setGiftMediaEnabled(boolean isGiftMediaOn);

        void onAutoBuyClicked();

        void onDismiss();

        void addOverlayPermissionCallback(RadioFragment.ShareActionListener listener);

        void openUrl(String url);

        void onMultiBuyClicked();
    }

    /**
     * Maps a tapped grid position to its item and sends the item's action id to dispatchAction; a
     * null item is ignored. Long presses do nothing.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            DataRadioMoreAction item = adapter.getItem(position);
            if (item == null) {
                return;
            }
            dispatchAction(item.action);
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };
}
