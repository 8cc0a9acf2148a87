/*
 * Shows a bottom-sheet dialog that lists a radio drama's sets so the user can download one set or
 * all of them at a chosen sound quality. Arguments set through setRadioArguments are read in
 * initData while the view is built, and the presenter then loads the catalog. showDramaSets fills
 * setMap, the adapter and the quality picker, and picks a default quality. Both a single-item tap
 * and select-all pass through checkDownloadConditions (network, free space, then Wi-Fi or
 * confirmed mobile data) before any download starts; locked sets go to the VIP page or to a buy
 * dialog instead. A local broadcast receiver, registered in onCreate and removed in onDestroy,
 * marks finished downloads in the adapter and the layer view.
 */
package com.solrino.radio.down.layer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.log.AppLogger;
import app.pay.ConsumeReporter;
import app.radio.callback.RadioDramaSetListener;
import app.radio.listener.SoundQualityListener;

import chat.JumpServiceLocator;

import account.ServiceHub;

import com.ethanhua.skeleton.SkeletonParams;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.download.RadioDownloadHelper;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDownBean;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataRadioSoundQuality;
import com.solrino.data.radio.DataRadioSoundQualitySet;
import com.solrino.data.radio.DataRadioUrlDown;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.detail.SoundQualityHelper;
import com.solrino.radio.play.DialogStackManager;
import com.solrino.radio.utils.DramaParamUtils;
import com.solrino.radio.utils.RadioPrefsUtils;
import com.solrino.radio.view.RadioDownloadQualityView;
import com.solrino.sharedbox.radio.RadioUnlockUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lanvotro.NetworkUtils2;

/**
 * Acts as the presenter's DownLayerUi, so catalog results arrive through showDramaSets and each
 * started single-set download arrives through onDownloadUrlReady.
 */
public class DownLayerPageFragment extends BaseMVPDialogFragment<DownLayerPresenter> implements DownLayerUi {
    public static final String TAG = "DownLayerPageFragment";
    /**
     * jumpToVipPage maps source 1 to sub-scene "128" and source 2 to "129"; source 3 and any other
     * value leave the sub-scene empty.
     */
    public static final int FROM_SOURCE_1 = 1;
    public static final int FROM_SOURCE_2 = 2;
    public static final int FROM_SOURCE_3 = 3;
    /**
     * initData reads the id, source and bizType back with literal strings equal to these keys, so
     * renaming a key value means updating those literals too.
     */
    protected final String downRadioIdKey = "down_radioId";
    protected final String bizTypeKey = "bizType";
    protected final String pageModeKey = "page_mode";
    protected final String fromSourceKey = "from_source";
    private long radioId;
    private TextView submitView;
    private DownLayerAdapter adapter;
    private DownLayerView downLayerView;
    private View headerView;
    private View splitLineView;
    private RadioDownloadQualityView qualityView;
    private int fromSource;
    private boolean pageMode;
    private int bizType;
    private SoundQualityListener soundQualityListener;
    /**
     * Passed to buildSetParams only in reportWindowEvent; the single-set click report always
     * passes true instead.
     */
    private boolean windowMode;
    private DownLayerTheme theme;
    private View layerRootView;
    /**
     * Set to true only when select-all passes the download checks, and nothing here sets it back;
     * canEnterSelectMode returns it.
     */
    private boolean downloadStarted;
    private FrameLayout skeletonContainer;

    /**
     * 剧集列表
     */
    private Map<Long, DataRadioDramaSet> setMap = new HashMap<>();

    /**
     * Created once on first use and reused; its button texts are fixed at creation, while message
     * and listeners are rebound on every showBuyDialog call.
     */
    private CommonUseDialog confirmDialog;
    /**
     * Stays null until showDramaSets delivers the hint, so earlier toasts get no text.
     */
    private String unavailableMessage;
    /**
     * Once the user accepts the non-Wi-Fi dialog, later checks in this fragment's lifetime skip
     * the dialog.
     */
    private boolean mobileDataConfirmed;
    /**
     * 500 × 1024 × 1024 = 524,288,000 bytes must be free before any download is allowed.
     */
    private static final long REQUIRED_SPACE_BYTES = 500L * 1024 * 1024;

    /**
     * Lets each caller decide what to start on success and what failure status to report.
     */
    private interface DownloadCheckCallback {
        void onAllowed();

        void onRejected(String msg);
    }

    /**
     * Runs the checks in a fixed order: network, then storage, then Wi-Fi or the stored
     * mobile-data consent; only the last step can be asynchronous, through the dialog's confirm
     * button.
     */
    private void checkDownloadConditions(DownloadCheckCallback callback) {

        // With no network it shows a toast and returns without calling either callback method, so
        // callers report nothing in this case.
        if (!DensityUtils.isNetworkAvailable(getContext())) {
            if (isAdded()) {
                ToastUtils.showMessage(getString(R.string.radio_download_no_network));
            }
            return;
        }


        // When space is short, the rejection is delivered only while the fragment is attached; a
        // detached fragment gets neither a toast nor a callback.
        if (!FileUtils.hasAvailableSpace(REQUIRED_SPACE_BYTES)) {
            if (isAdded()) {
                String msg = getString(R.string.radio_download_no_space);
                ToastUtils.showMessage(msg);
                if (callback != null) {
                    callback.onRejected(msg);
                }
            }
            return;
        }

        // On Wi-Fi, or after an earlier consent, the download is allowed at once with no dialog.
        if (mobileDataConfirmed || NetworkUtils2.isWifi(getContext())) {
            callback.onAllowed();
        } else {
            // 弹非wifi下载弹窗
            RadioDownloadHelper.getInstance().showNoWifiDialog(getContext(), new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    // The flag is set before onAllowed so that any later check in the same session
                    // skips the dialog.
                    mobileDataConfirmed = true;
                    callback.onAllowed();
                }
            });
        }
    }

    /**
     * Returns the sound-quality type to preselect, falling back to 1 when there is no audio set,
     * no stored preference or no matching quality.
     */
    private int getDefaultSoundQualityType(DataRadioSoundQualitySet audioSet) {
        // The stored preference defaults to 2 when nothing has been saved yet.
        Integer type = (Integer) RadioPrefsUtils.getPrefWithAppContext("radio_download_sound_quality", 2);

        if (audioSet == null || type == null) {
            return 1;
        }

        // The helper picks from the stored type together with whether the drama is bought and
        // whether the account has the K VIP flag, so the result can differ from the stored type.
        DataRadioSoundQuality selectedQuality = SoundQualityHelper.selectSoundQuality(audioSet, type, getPresenter().isDramaBought(), ServiceHub.getInstance().getAccountService().isKVip());
        if (selectedQuality != null) {
            return selectedQuality.getType();
        } else {
            return 1;
        }
    }

    /**
     * Returns a hint for the VIP page, or an empty string when there is no context, no set or no
     * drama attached to the set.
     */
    private String getVipHint(DataRadioDramaSet dataRadioDramaSet) {
        if (getContext() == null || dataRadioDramaSet == null) {
            return "";
        }
        DataRadioDrama dataRadioDrama = dataRadioDramaSet.getRadioDramaResp();
        if (dataRadioDrama == null) {
            return "";
        }
        // Only drama charge type 3 produces the VIP title; every other charge type gets an empty
        // hint.
        if (dataRadioDrama.getChargeType() == 3) {
            return getContext().getString(R.string.radio_open_vip_title);
        }
        return "";
    }

    /**
     * Connects the layer view's select-all flow to URL fetching, the download checks and per-set
     * downloads.
     */
    private void setupDownLayerCallback() {
        downLayerView.setDownLayerCallBack(new DownLayerView.DownLayerCallback() {

            @Override
            public void onEnterSelectMode() {
                // Entering select mode only shows the unavailable hint from the catalog.
                ToastUtils.showMessage(unavailableMessage);
            }

            @Override
            public void onConfirmDownload() {
                // Confirming in the layer view just closes the dialog; downloads were already
                // started by canEnterSelectMode.
                dismiss();
            }

            @Override
            public boolean canEnterSelectMode() {
                // With no network it toasts and returns the current flag; otherwise it asks the
                // presenter for URLs of every downloadable set, then runs the checks before
                // starting anything.
                if (!DensityUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.showMessage(getString(R.string.radio_download_no_network));
                } else {
                    DataRadioSoundQuality selectedQuality = getPresenter().getSelectedQuality();
                    // Bundles the radio id, all downloadable set ids from the adapter, the
                    // selected quality type (1 when none is selected) and the bizType into one
                    // request.
                    final DataRadioUrlDown data =
                            new DataRadioUrlDown(DownLayerPageFragment.this.radioId, adapter.getDownloadableIds(), selectedQuality == null ? 1 : selectedQuality.getType(), DownLayerPageFragment.this.bizType);

                    getPresenter().requestDownUrls(data, new DownLayerPresenter.DownUrlCallback() {
                        @Override
                        public void onUrlsReady(List<DataRadioDownBean> sets, int quality) {
                            // The checks run only after URLs arrive, so a rejection can report a
                            // status for every returned set.
                            checkDownloadConditions(new DownloadCheckCallback() {
                                @Override
                                public void onAllowed() {
                                    // Marks select-all as started and switches the layer view to
                                    // all-selected before looping over the returned sets.
                                    downloadStarted = true;
                                    downLayerView.selectAll(theme);
                                    // Skips beans whose set id is not in setMap. A set with pay
                                    // type 1 whose drama is neither bought nor exchanged opens the
                                    // buy dialog and is skipped. Every other set is marked as
                                    // downloading, reported and started.
                                    for (DataRadioDownBean bean : sets) {
                                        DataRadioDramaSet dataRadioDramaSet = setMap.get(bean.getSetId());
                                        if (dataRadioDramaSet != null) {
                                            // The quality the server returned is written onto the
                                            // set before the bean is linked to it, so the download
                                            // uses that quality.
                                            dataRadioDramaSet.setCurrentSoundQualityType(quality);
                                            bean.setDramaSet(dataRadioDramaSet);
                                            if (dataRadioDramaSet.getPayType() == 1) {
                                                if (dataRadioDramaSet.getRadioDramaResp() != null && !dataRadioDramaSet.getRadioDramaResp().isBuyOrExchange()) {
                                                    // showBuyDialog reuses one dialog, so when several
                                                    // unpaid sets appear in one pass, the listeners end
                                                    // up bound to the last one.
                                                    showBuyDialog(dataRadioDramaSet);
                                                    continue;
                                                }
                                            }
                                        } else {
                                            continue;
                                        }
                                        adapter.addDownloading(dataRadioDramaSet);
                                        // Status code 5 is reported just before each download
                                        // starts; the rejection path reports 6 with the message.
                                        RadioDownloadHelper.getInstance().reportDownloadStatus(String.valueOf(dataRadioDramaSet.getSetId()), 5, "");
                                        RadioDownloadHelper.getInstance().startDownload(bean, bean.getDramaSet());
                                    }
                                }

                                @Override
                                public void onRejected(String msg) {
                                    // Reports code 6 with the rejection message for every returned
                                    // set id.
                                    if (sets != null) {
                                        for (DataRadioDownBean bean : sets) {
                                            RadioDownloadHelper.getInstance().reportDownloadStatus(String.valueOf(bean.getSetId()), 6, msg);
                                        }
                                    }
                                }
                            });

                        }
                    });
                }
                // This is the flag as it stands when the method returns. Whether the URL callback
                // above has already set it depends on whether requestDownUrls calls back before
                // returning.
                return downloadStarted;
            }

        });
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(skeletonContainer)
                .i(R.layout.skeleton_layout_rect_horizontal_grid_one_dark)
                .d();
    }

    /**
     * Must be set before any buy-dialog events, since it only affects reportWindowEvent
     * parameters.
     */
    public void setWindowMode(boolean windowMode) {
        this.windowMode = windowMode;
    }

    public void setSoundQualityListener(SoundQualityListener listener) {
        this.soundQualityListener = listener;
    }

    /**
     * Must be called before the view is created, because initData reads these arguments during
     * onCreateViewExecute. putSerializable stores Long and Integer objects, which getLong and
     * getInt read back.
     */
    public void setRadioArguments(long radioId, int bizType, boolean pageMode, int fromSource) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(downRadioIdKey, radioId);
        arguments.putSerializable(bizTypeKey, bizType);
        arguments.putBoolean(pageModeKey, pageMode);
        arguments.putInt(fromSourceKey, fromSource);
        setArguments(arguments);
    }

    /**
     * Receives the chosen set when the user confirms a purchase, and is told when this dialog is
     * dismissed.
     */
    private RadioDramaSetListener radioDramaSetListener;

    public void setRadioDramaSetListener(RadioDramaSetListener radioDramaSetListener) {
        this.radioDramaSetListener = radioDramaSetListener;
    }

    /**
     * When shouldApplyLayout allows it, pins the window to the bottom at full width and 505 dp
     * high.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            if (window != null && shouldApplyLayout()) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 505));
            }
        }

    }

    /**
     * Gives the content a white background with 9 dp rounded top corners and square bottom
     * corners.
     */
    protected void shapeContentView(View contentView) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        float topRadius = DensityUtils.dp2px(getContext(), 9);
        float bottomRadius = 0;
        // The radii come in x,y pairs per corner, going clockwise from top-left, so the first four
        // values round the top edge.
        gradientDrawable.setCornerRadii(new float[]{
                topRadius, topRadius,    // 左上
                topRadius, topRadius,    // 右上
                bottomRadius, bottomRadius, // 右下
                bottomRadius, bottomRadius  // 左下
        });
        gradientDrawable.setColor(ResourceUtils.getColor(R.color.white));
        contentView.setBackgroundDrawable(gradientDrawable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BaseMVPDialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
        // Registering in onCreate and unregistering in onDestroy keeps the receiver alive across
        // view re-creation for the fragment's whole life.
        registerDownloadReceiver(getContext());
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.radio_layout_down_layer, container, false);
        downLayerView = view.findViewById(R.id.layer_view);

        submitView = view.findViewById(R.id.tv_submit);
        headerView = view.findViewById(R.id.fl_header);
        layerRootView = view.findViewById(R.id.layer_root_view);
        splitLineView = view.findViewById(R.id.split_line_view);
        qualityView = view.findViewById(R.id.radio_quality_view);
        skeletonContainer = view.findViewById(R.id.fl_skeleton);
        adapter = new DownLayerAdapter();
        downLayerView.setAdapter(adapter);
        // A tap first rejects missing, disallowed or undownloadable sets with early returns; it
        // then either gates and starts the download or routes a locked set to VIP or purchase.
        adapter.setItemClickListener(new DownLayerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final DataRadioDramaSet dramaSet = adapter.getSet(position);
                if (dramaSet == null) {
                    return;
                }
                // The status check runs before the downloadable check, so a disallowed set shows
                // the not-allowed toast rather than the unavailable hint.
                if (!dramaSet.checkStatusRight()) {
                    ToastUtils.postResource(R.string.radio_not_allowed_download);
                    return;
                }
                if (!dramaSet.isCanDownload()) {
                    ToastUtils.showMessage(unavailableMessage);
                    AppLogger.common(TAG, "isCanDownload = false");
                    return;
                }

                // Only unlocked sets are downloaded, and only after the network, space and Wi-Fi
                // checks pass.
                if (RadioUnlockUtils.isSetUnlocked(dramaSet)) {
                    checkDownloadConditions(new DownloadCheckCallback() {
                        @Override
                        public void onAllowed() {
                            // The presenter can be gone by the time an asynchronous consent dialog
                            // is confirmed, hence the null check.
                            if (getPresenter() != null) {
                                getPresenter().startDownload(view, dramaSet, position, bizType);
                            }
                        }

                        @Override
                        public void onRejected(String msg) {
                            RadioDownloadHelper.getInstance().reportDownloadStatus(String.valueOf(dramaSet.getSetId()), 6, msg);
                        }
                    });

                } else {
                    // VIP-free sets open the VIP page first; other locked sets open the buy dialog
                    // only if they need buying or have a pay type; anything else does nothing.
                    if (dramaSet.isVipFree()) {
                        jumpToVipPage(dramaSet);
                    } else if (dramaSet.isSetNeedBuy() || dramaSet.isSetPayType()) {
                        showBuyDialog(dramaSet);
                    }
                }
                // Reported for every tap that passes the three early returns, locked sets
                // included, before any asynchronous check completes.
                reportOneSetDownloadClick(dramaSet);
            }
        });
        initData();
        return view;
    }

    /**
     * Sets the purchase sub-scene from fromSource, then opens the verification page with the VIP
     * hint for this set.
     */
    private void jumpToVipPage(DataRadioDramaSet dramaSet) {
        String subScene = "";
        if (fromSource == FROM_SOURCE_1) {
            ConsumeReporter.getInstance().setSubScene("128");
            subScene = "128";
        } else if (fromSource == FROM_SOURCE_2) {
            ConsumeReporter.getInstance().setSubScene("129");
            subScene = "129";
        }

        JumpServiceLocator.getInstance().getPersonJumpService()
                .openVerifyCode(getContext(), 1, true, subScene, "", getVipHint(dramaSet));
    }

    /**
     * Sends the single-set download click event, with set parameters plus radio id, bizType,
     * member type when an account exists, and the selected quality.
     */
    private void reportOneSetDownloadClick(DataRadioDramaSet dataRadioDramaSet) {
        if (dataRadioDramaSet == null || dataRadioDramaSet.getRadioDramaResp() == null) {
            return;
        }

        Map<String, String> eventMap = DramaParamUtils.buildSetParams(dataRadioDramaSet, dataRadioDramaSet.getRadioDramaResp(), true);
        eventMap.put("radioId", String.valueOf(radioId));
        eventMap.put("biztype", String.valueOf(bizType));
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null) {
            eventMap.put("member_type", String.valueOf(account.getMemberType()));
        }
        Map<String, String> ext = DramaParamUtils.buildSetNextStepParams(dataRadioDramaSet);
        DataRadioSoundQuality selectedQuality = getPresenter().getSelectedQuality();
        // The quality is reported as -1 when nothing is selected yet.
        ext.put("acoustics", String.valueOf(selectedQuality == null ? -1 : selectedQuality.getType()));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "click_download_oneradioset")
                .setEventType("1")
                .setCurrentPageId(getCurrentPageId())
                .setSourcePageId(getSourcePageId())
                .setParams(eventMap)
                .setExtraParams(ext)
                .send();

    }

    /**
     * A windowType or buttonType of -1 leaves that key out, and both -1 sends no extra params. For
     * example, (-1, -1) on dialog show sends none, while confirm (1, 1) sends windowType=1 and
     * buttonType=1.
     */
    private void reportWindowEvent(DataRadioDramaSet dataRadioDramaSet, int windowType, int buttonType, String eventKey, String eventValue) {
        if (dataRadioDramaSet == null || dataRadioDramaSet.getRadioDramaResp() == null) {
            return;
        }
        Map<String, String> eventMap = DramaParamUtils.buildSetParams(dataRadioDramaSet, dataRadioDramaSet.getRadioDramaResp(), windowMode);
        Map<String, String> ext = null;

        if (windowType != -1) {
            ext = new HashMap<>(4);
            ext.put("windowType", String.valueOf(windowType));
        }
        if (buttonType != -1) {
            if (ext == null) {
                ext = new HashMap<>(4);

            }
            ext.put("buttonType", String.valueOf(buttonType));
        }

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", eventKey)
                .setEventType(eventValue)
                .setCurrentPageId(getCurrentPageId())
                .setSourcePageId(getSourcePageId())
                .setParams(eventMap)
                .setExtraParams(ext)
                .send();
    }

    @Override
    protected DownLayerPresenter createPresenter() {
        return new DownLayerPresenter();
    }

    /**
     * Page ids come from the host activity when it is a BaseView, so events are tagged with the
     * host page rather than this dialog.
     */
    @Override
    public String getCurrentPageId() {
        if (getActivity() != null && getActivity() instanceof BaseView) {
            return ((BaseView) getActivity()).getCurrentPageId();
        }
        return super.getCurrentPageId();
    }

    @Override
    public String getSourcePageId() {
        if (getActivity() != null && getActivity() instanceof BaseView) {
            return ((BaseView) getActivity()).getSourcePageId();
        }
        return super.getSourcePageId();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Reads arguments, builds the theme, colours the views, loads local download state into the
     * adapter, and only then requests the catalog.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments every value stays 0 and pageMode stays false.
            radioId = arguments.getLong("down_radioId", 0);
            pageMode = arguments.getBoolean(pageModeKey);
            fromSource = arguments.getInt("from_source", 0);
            bizType = arguments.getInt("bizType", 0);
        }
        theme = new DownLayerTheme(pageMode);
        downLayerView.setSwitchMode(theme);
        // The callback is installed after the theme exists, because select-all passes the theme to
        // selectAll.
        setupDownLayerCallback();

        headerView.setBackgroundColor(ResourceUtils.getColor(theme.getDownloadingColor()));
        layerRootView.setBackgroundColor(ResourceUtils.getColor(theme.getDownloadingColor()));
        submitView.setTextColor(ResourceUtils.getColor(theme.getBackgroundColor()));
        splitLineView.setBackgroundColor(ResourceUtils.getColor(theme.getDownloadIcon()));
        // Listen-list mode changes both download-map queries and hides select-all.
        boolean isListenList = bizType == BizType.LISTEN_LIST.getCode();
        // The downloading and downloaded maps are loaded before the catalog request, so the sets
        // show their status as soon as they are listed.
        adapter.setDownloadingMap(getPresenter().queryDownloadMap(radioId, isListenList));
        adapter.setDownloadedMap(getPresenter().queryAllDownloadMap(radioId, isListenList));
        adapter.setTheme(theme);
        getPresenter().loadDramaCatalog(radioId, bizType);

        if (isListenList) {
            downLayerView.hideSelectAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterDownloadReceiver(getContext());

    }

    /**
     * Asks the user to buy or unlock a set; confirming hands the set to the listener and closes
     * this dialog.
     */
    public void showBuyDialog(final DataRadioDramaSet setResp) {
        if (confirmDialog == null) {
            confirmDialog = new CommonUseDialog(getContext());
            // Listen-list mode uses the member-unlock text; this is decided only when the dialog
            // is first created.
            String actionStr = isListenList() ? getString(R.string.radio_member_to_unlock) : getString(R.string.radio_go_buy);
            confirmDialog.hideTitleView().setCancelBtnText(getString(R.string.cancel)).setConfirmBtnText(actionStr);
        }
        String msg = isListenList() ? getString(R.string.radio_listen_buy_confirm) : getString(R.string.radio_confirm_to_buy);
        confirmDialog.setMessge(msg);
        confirmDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                // Dismissal happens only when a listener is present; the confirm event is reported
                // either way.
                if (radioDramaSetListener != null) {
                    radioDramaSetListener.onRadioDramaSetChanged(setResp);
                    dismiss();
                }
                reportWindowEvent(setResp, 1, 1, "click_button_onwindow", "1");
            }
        });
        confirmDialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View view) {
                reportWindowEvent(setResp, 1, 2, "click_button_onwindow", "1");
            }
        });
        // An already visible dialog is kept open but still gets the new message and listeners.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        // The confirm button background is set after show on every call.
        confirmDialog.setConfirmBtnBg(R.drawable.radio_selector_915af6_c6_btn);

        // Each call sends the dialog-shown event, even when the dialog was already showing.
        reportWindowEvent(setResp, -1, -1, "show_window_payforradio", "7");
    }


    private boolean isListenList() {
        return bizType == BizType.LISTEN_LIST.getCode();
    }

    private void registerDownloadReceiver(Context context) {

        IntentFilter intentFilter = new IntentFilter("com.solrino.kilaaudio.download.action.DOWNLOAD_COMPLETE");
        LocalBroadcastManager.getInstance(context).registerReceiver(downloadReceiver, intentFilter);
    }

    private void unregisterDownloadReceiver(Context context) {

        LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadReceiver);
    }

    /**
     * Handles download-complete broadcasts: it looks up the set id on the thread pool, then
     * updates the list on the UI thread.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            ThreadPoolManager.getInstance().postTask(new Runnable() {
                @Override
                public void run() {
                    // A missing extra gives -1, and any lookup result of 0 or below is ignored.
                    long taskId = intent.getLongExtra("extra_download_id", -1);

                    long setIdTag = RadioDownloadHelper.getInstance().getDownloadedSetId(taskId);
                    if (setIdTag <= 0) {
                        return;
                    }
                    // No header view means the view is gone or not yet built, so there is nothing
                    // to update.
                    if (headerView == null) {
                        return;
                    }
                    // Posting through headerView moves back to the UI thread with a 50 ms delay
                    // before the adapter and layer view are changed.
                    headerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.markDownloaded(setIdTag);
                            }
                            if (downLayerView != null) {
                                downLayerView.removeDownload(setIdTag);
                            }
                        }
                    }, 50);


                }
            });

        }
    };


    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Notifies the listener and removes this dialog's tag from the dialog stack on every
        // dismissal.
        super.onDismiss(dialog);
        if (radioDramaSetListener != null) {
            radioDramaSetListener.onDismiss();
        }
        DialogStackManager.getInstance().removeTag("tag_download_fragment");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The background is shaped once the content view exists.
        shapeContentView(view);
    }

    /**
     * Null is ignored; otherwise the presenter and the picker are both updated so the next URL
     * request uses this quality.
     */
    public void selectQuality(DataRadioSoundQuality quality) {
        if (quality == null) {
            return;
        }
        getPresenter().setSelectedQuality(quality);
        qualityView.setSelectType(quality.getType());
    }

    /**
     * Stores the unavailable hint, indexes the sets by id, fills the adapter and the layer counts,
     * then sets up the quality picker and the default quality.
     */
    @Override
    public void showDramaSets(DataRadioDrama dataRadioDrama, List<DataRadioDramaSet> dramaSetRespList, String
            unavailableHint) {
        unavailableMessage = unavailableHint;
        if (dramaSetRespList != null && dramaSetRespList.size() > 0) {
            for (DataRadioDramaSet dramaSetResp : dramaSetRespList) {
                // Sets that arrive without a drama get the catalog's drama and its id, so later
                // pay checks and event params work.
                if (dataRadioDrama != null && dramaSetResp.getRadioDramaResp() == null) {
                    dramaSetResp.setRadioDramaId(dataRadioDrama.getRadioDramaId());
                    dramaSetResp.setRadioDramaResp(dataRadioDrama);
                }
                // A repeated set id overwrites the earlier entry.
                setMap.put(dramaSetResp.getSetId(), dramaSetResp);
            }
            if (adapter != null) {
                adapter.setSets(dramaSetRespList);
                // Layer counts are read from the adapter after setSets, so they reflect the new
                // list.
                downLayerView.setAllStatus(adapter.getDownloadableIds());
                downLayerView.setCurrDownCount(adapter.getDownloadingMapView());
            }
        }
        List<DataRadioSoundQuality> dataRadioSoundQualities = getPresenter().getQualityList(dataRadioDrama);

        // The picker preselects the default type, and its changes are forwarded to the external
        // listener if one was set.
        qualityView.setData(dataRadioSoundQualities, getDefaultSoundQualityType(getPresenter().getAudioSet()), getPresenter().isDramaBought(), theme, new SoundQualityListener() {
            @Override
            public void onSoundQualityChanged(boolean presetChange, DataRadioSoundQuality dataRadioSoundQuality) {
                if (soundQualityListener != null) {
                    soundQualityListener.onSoundQualityChanged(presetChange, dataRadioSoundQuality);
                }
            }
        });
        selectDefaultQuality(dataRadioSoundQualities);
    }

    /**
     * A single quality is selected whatever its type. Otherwise the first quality matching the
     * default type is selected, for example default 2 in types [1, 2, 3] selects type 2. With no
     * match the selection is left unchanged.
     */
    private void selectDefaultQuality(List<DataRadioSoundQuality> qualities) {

        if (qualities == null || qualities.size() == 0) {
            return;
        }

        if (qualities.size() == 1) {
            DataRadioSoundQuality radioSoundQuality = qualities.get(0);
            if (radioSoundQuality != null) {
                getPresenter().setSelectedQuality(radioSoundQuality);
            }
            return;
        }
        for (int i = 0; i < qualities.size(); i++) {
            DataRadioSoundQuality q = qualities.get(i);
            // The default type is recomputed on each pass, reading the preference again every
            // time.
            if (q != null && q.getType() == getDefaultSoundQualityType(getPresenter().getAudioSet())) {
                getPresenter().setSelectedQuality(q);
                break;
            }
        }
    }

    /**
     * The fly-to-download animation runs only if the adapter accepts the set as a new downloading
     * item.
     */
    @Override
    public void onDownloadUrlReady(View anchor, DataRadioDownBean downloadBean, int soundQuality) {
        final DataRadioDramaSet dramaSetResp = downloadBean.getDramaSet();
        if (adapter.addDownloadingItem(dramaSetResp, soundQuality)) {
            downLayerView.animateToDownload(anchor, downloadBean);
        }
    }


}
