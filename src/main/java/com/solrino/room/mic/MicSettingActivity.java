/*
 * Lets the host edit a room's mic settings and sends them to the server. start stores the host
 * callback in a static field, then launches this screen for a result with the room id, the current
 * config and the queue flag as extras. onCreate reads those extras, binds the four item views,
 * registers itself as their listener and lets the mode view pick the starting mode. Edits from the
 * item views arrive through the MicActionListener callbacks and are written into micConfig for a
 * given mode. Saving checks the host's live state, may ask for confirmation, validates the current
 * mode's values and posts them; on success it returns RESULT_OK with the submitted config and
 * finishes.
 */
package com.solrino.room.mic;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.room.R;
import com.solrino.room.mic.data.DataCommunicateConfig;
import com.solrino.room.mic.data.DataQueryMicConfig;
import com.solrino.room.mic.view.MicDurationView;
import com.solrino.room.mic.view.MicModeView;
import com.solrino.room.mic.view.MicPriceView;
import com.solrino.room.mic.view.MicUserLimitView;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.sharedbox.live.LiveRoomHost;
import app.log.AppLogger;

public class MicSettingActivity extends BaseActivity implements View.OnClickListener,
        MicActionListener {

    public static final String TAG = "Android_MicSettingActivity";
    /**
     * Used both for the incoming DataQueryMicConfig and for the DataCommunicateConfig returned in
     * the result.
     */
    public static final String EXTRA_CONFIG = "intent_config";
    private static final String INTENT_ROOM_ID = "intent_roomid";
    private static final String INTENT_IS_HAS_REQUEST_MIC = "intent_is_has_request_mic";
    private TitleBar titleBar;
    private MicModeView modeView;
    private MicUserLimitView userLimitView;
    private MicPriceView priceView;
    private MicDurationView durationView;
    private DataQueryMicConfig micConfig;

    /** arg passed by other page. */
    private long roomId;
    /**
     * Holds the value returned by applyVisibility in initData. onModeAction changes micConfig's
     * mode but not this field, so onSaveClick compares against the starting mode.
     */
    private int mode = 1;
    /**
     * Static so start can hand it over before the activity exists; cleared in onDestroy.
     */
    private static LiveRoomHost roomCallBack;
    private boolean hasRequestMic;

    public static void start(Activity activity, int requestCode, long roomId,
            DataQueryMicConfig micConfig, boolean hasRequestMic, LiveRoomHost callBack) {
        // Set before launching, so the new instance finds it in its fields when onSaveClick runs.
        setRoomCallBack(callBack);
        Intent intent = new Intent(activity, MicSettingActivity.class);
        intent.putExtra(INTENT_ROOM_ID, roomId);
        intent.putExtra(EXTRA_CONFIG, micConfig);
        intent.putExtra(INTENT_IS_HAS_REQUEST_MIC, hasRequestMic);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mic_setting);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is missing.
            roomId = intent.getLongExtra(INTENT_ROOM_ID, 0);
            // From API 33 the typed overload is used; older versions need the cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                micConfig = intent.getSerializableExtra(EXTRA_CONFIG, DataQueryMicConfig.class);
            } else {
                micConfig = (DataQueryMicConfig) intent.getSerializableExtra(EXTRA_CONFIG);
            }
            hasRequestMic = intent.getBooleanExtra(INTENT_IS_HAS_REQUEST_MIC, false);
        }
        // Views must be bound before listeners are set and before initData calls into modeView.
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so the host is no longer reachable through this class once
        // the screen is destroyed.
        roomCallBack = null;
        clearListeners();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    private void setListeners() {
        titleBar.setRightOnClickListener(this);
        modeView.setListener(this);
        userLimitView.setListener(this);
        priceView.setListener(this);
        durationView.setListener(this);
    }

    private void clearListeners() {
        if (modeView != null) {
            modeView.setListener(null);
        }
        if (userLimitView != null) {
            userLimitView.setListener(null);
        }
        if (priceView != null) {
            priceView.setListener(null);
        }
        if (durationView != null) {
            durationView.setListener(null);
        }
    }

    /**
     * With no config the mode field keeps its default of 1 and the item views are not initialised
     * from data.
     */
    private void initData() {
        if (micConfig == null) {
            AppLogger.liveInfo(TAG, "initData: micConfig is null");
            return;
        }
        mode =
                modeView.applyVisibility(micConfig.getLineModeSwitcher(),
                        micConfig.getMode());
    }

    private void initViews() {
        titleBar = findViewById(R.id.tb_mic_setting_bar);
        TextView rightText =
                titleBar.findViewById(R.id.tv_right);
        // The right-hand title text serves as the save button handled in onClick.
        skin.support.SkinCompat.setTextColor(rightText, R.color.color_FF8383);

        modeView = findViewById(R.id.item_mic_mode);
        userLimitView = findViewById(R.id.item_mic_user_limit);
        priceView = findViewById(R.id.item_mic_price);
        durationView = findViewById(R.id.item_mic_duration);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_right) {
            onSaveClick();
        }
    }

    public static void setRoomCallBack(LiveRoomHost roomCallBack) {
        MicSettingActivity.roomCallBack = roomCallBack;
    }

    /**
     * When the mode changed since opening, saving needs a live session and no waiting mic user.
     * When the newly selected mode is 2, it also needs no multi-connection or multi-person or
     * random PK. In every case where the host callback exists, nobody may currently be on mic.
     * Without a callback these checks are skipped and saving goes ahead.
     */
    private void onSaveClick() {
        if (micConfig == null) {
            AppLogger.liveInfo(TAG, "saveMicConfig: micConfig is null");
            return;
        }
        boolean isChangeMode = false;
        if (roomCallBack != null) {
            if (mode != micConfig.getMode()) {
                isChangeMode = true;
                if (!roomCallBack.isLiving()) {
                    ToastUtils.show(getString(R.string.live_mic_switch_mode_need_living));
                    return;
                }

                if (roomCallBack.isHasMicWaiting()) {
                    ToastUtils.show(getString(R.string.toast_connecting_cannot_set_price));
                    return;
                }

                if (micConfig.getMode() == 2) {
                    // Reads the static field once into a local, so the three checks below use the
                    // same reference.
                    LiveRoomHost liveRoomHost = roomCallBack;
                    if (liveRoomHost != null) {
                        if (liveRoomHost.isMultiConnecting()
                                || liveRoomHost.isMultiFriendMorePeoplePk()
                                || liveRoomHost.isMultiRandomPk()) {
                            ToastUtils.show(getString(
                                    R.string.live_mic_interact_tips_multi_pk_two));
                            return;
                        }
                    }
                }
            }
            // Applies even when the mode did not change, so price or duration edits are also
            // blocked while anyone is on mic.
            if (!roomCallBack.getCurrentOnMicIds().isEmpty()) {
                ToastUtils.show(getString(R.string.toast_connecting_cannot_set_price));
                return;
            }

        } else {
            AppLogger.liveInfo(TAG, "saveMicConfig: mRoomCallBack is null");
        }
        // Switching mode while users are queued needs confirmation first
        if (isChangeMode && hasRequestMic) {
            showQueueWarningDialog();
        } else {
            submitMicConfig();
        }
    }

    private void showQueueWarningDialog() {
        new CommonUseDialog(this).setTitle(getString(R.string.warm_tips))
                .setMessge(R.string.live_mic_has_queue_user_tip_text)
                .setConfirmBtnText(R.string.common_confirm_text)
                .setCancelBtnText(R.string.common_cancel)
                .setConfirmClickListener(this::onQueueWarningConfirm)
                .show();
    }

    private void onQueueWarningConfirm(View v) {
        submitMicConfig();
    }

    /**
     * Validates the current mode's values in order. A negative price is rejected as empty, and a
     * price above 1,000,000 or one failing isPriceCompatible is refused. A duration of -2 or above
     * 100 gets the duration hint, and any other negative gets the empty message; for example, 100
     * passes, 101 gets the hint and -1 the empty toast. Each failure shows a toast and returns
     * without a request.
     */
    private void submitMicConfig() {
        // Shadows the field; from here on micConfig means the per-mode config.
        DataCommunicateConfig micConfig =
                this.micConfig.getCurrentCommunicateConfig(this.micConfig.getMode());
        if (micConfig == null) {
            AppLogger.liveInfo(TAG, "saveMicConfig: currentMicConfig is null");
            return;
        }

        long minAmount = micConfig.getMinAmount();

        // A price of -2 is submitted as 0
        if (minAmount == -2L) {
            minAmount = 0L;
        }

        if (minAmount < 0) {
            ToastUtils.show(getString(R.string.toast_mic_setting_cannot_null));
            return;
        }

        if (minAmount > 1000000L) {
            ToastUtils.show(getString(R.string.mic_setting_price_range));
            return;
        }

        if (!DensityUtils.isPriceCompatible(minAmount)) {
            ToastUtils.show(getString(R.string.price_compatiable));
            return;
        }

        long maxDuration = micConfig.getMaxDuration();
        // -2 is tested before the general negative check, so it gets the duration hint instead of
        // the empty message.
        if (maxDuration == -2 || maxDuration > 100) {
            ToastUtils.show(getString(R.string.mic_setting_hint_duration));
            return;
        }
        if (maxDuration < 0) {
            ToastUtils.show(getString(R.string.toast_mic_setting_cannot_null));
            return;
        }
        // Built before the request so the result carries exactly the values sent, with a -2 price
        // already turned into 0.
        DataCommunicateConfig dataCommunicateConfig = new DataCommunicateConfig(
                minAmount, maxDuration, micConfig.getCommunicateType(),
                micConfig.getCommunicateCondition());

        // setMicFloorPrice takes the duration before the amount, the reverse of the
        // DataCommunicateConfig constructor order.
        ApiLiveModel.getDefault()
                .setMicFloorPrice(roomId, maxDuration,
                        minAmount, micConfig.getCommunicateCondition(),
                        micConfig.getCommunicateType(), TAG,
                        new ApiResponseCallback<ResponseNoData>() {
                            @Override
                            public void onSuccess(ResponseNoData data) {
                                ToastUtils.show(getString(R.string.toast_mic_setting_success));
                                Intent intent = new Intent();
                                intent.putExtra(EXTRA_CONFIG, dataCommunicateConfig);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                ToastUtils.show(getString(R.string.toast_mic_setting_fail));
                            }
                        });
    }

    @Override
    public void onModeAction(int mode) {
        if (micConfig == null) {
            AppLogger.liveInfo(TAG, "onMicModeChange: micConfig is null");
            return;
        }

        micConfig.setMode(mode);
        DataCommunicateConfig micConfig =
                this.micConfig.getCurrentCommunicateConfig(mode);
        if (micConfig == null) {
            AppLogger.liveInfo(TAG, "onMicModeChange: currentMicConfig is null");
            return;
        }

        userLimitView.setData(mode, micConfig.getCommunicateCondition());
        priceView.setData(mode, micConfig.getMinAmount());
        durationView.setData(mode, micConfig.getMaxDuration());

        AppLogger.liveInfo(TAG, "onMicModeChange: mode = " + mode);
    }

    @Override
    public void onPriceAction(int mode, int limitType) {
        if (micConfig == null) {
            AppLogger.liveInfo(TAG, "onMicUserLimitChange: micConfig is null");
            return;
        }

        boolean isSuccess = micConfig.setMicUserLimitType(mode, limitType);
        if (isSuccess) {
            AppLogger.liveInfo(TAG, "onMicUserLimitChange: type = " + limitType + ", mode = " + mode);
        }
    }

    @Override
    public void onMicAction(int mode, long price) {
        if (micConfig == null) {
            AppLogger.liveInfo(TAG, "onMicPriceChange: micConfig is null");
            return;
        }

        boolean isSuccess = micConfig.setMicPrice(mode, price);
        if (isSuccess) {
            AppLogger.liveInfo(TAG, "onMicPriceChange: price = " + price + ", mode = " + mode);
        }
    }

    @Override
    public void onCommunicateAction(int mode, long duration) {
        if (micConfig == null) {
            AppLogger.liveInfo(TAG, "onMicDurationChange: micConfig is null");
            return;
        }

        boolean isSuccess = micConfig.setMicDuration(mode, duration);
        if (isSuccess) {
            AppLogger.liveInfo(TAG,
                    "onMicDurationChange: duration = " + duration + ", mode = " + mode);
        }
    }
}
