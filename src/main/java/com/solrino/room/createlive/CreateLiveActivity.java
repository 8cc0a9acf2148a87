/*
 * Builds the screen where a host sets up a live broadcast before it starts: the title, cover
 * image, price, schedule time, room type, bound groups, the protocol agreement and the share
 * channel. The activity collects all of this into its own fields and hands the work to
 * CreateLivePresenter, which calls back through the CreateLiveView methods such as
 * showLiveModelsArea, setDataLiveRoomInfo and createLiveRoomSuccess. For video room types it owns
 * a LiveEngineDelegate that shows a camera preview; that delegate is released before jumping to
 * LiveStreamingActivity or when the activity is destroyed. Cover images go through the inherited
 * photo pick, crop and upload pipeline, and the uploaded URL is what room creation receives.
 * Starting a room runs through a fixed chain of gates: protocol, title length, identity audit,
 * phone binding, permissions and group checks.
 */
package com.solrino.room.createlive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.ImagePickerHelper;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.basemodule.view.TipPopup;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.collect.publish.group.utils.PublishCheckTagHelper;
import com.solrino.collect.route.CollectModule;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.utils.FileHelper;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.chapter.DataChapterPriceDiscount;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.permission.PermissionManager;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.R;
import com.solrino.room.adapter.CreateRoomTypeAdapter;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.video.LiveHostWidget;
import com.solrino.room.createlive.data.DataCreateTallaLio;
import com.solrino.room.createlive.data.DataCreateRoomType;
import com.solrino.room.createlive.data.LiveRecommandPriceData;
import com.solrino.room.createlive.expenses.LiveStartInfo;
import com.solrino.room.createlive.expenses.LiveStatsReporter;
import com.solrino.room.createlive.group.GroupBindView;
import com.solrino.room.createlive.group.MultiGroupBindView;
import com.solrino.room.createlive.group.SingleGroupBindView;
import com.solrino.room.event.PublishPreviewLivingRoomEvent;
import com.solrino.room.jalraro.LiveEffectsView;
import com.solrino.room.manager.LiveRoomPrefKey;
import com.solrino.room.manager.LiveRoomPrefs;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.network.data.DataAgoraLiveConfig;
import com.solrino.room.network.data.DataGroupBindList;
import com.solrino.room.network.data.DataVideoConfig;
import com.solrino.room.utils.LiveSharedPreferencesUtils;
import com.solrino.room.utils.LiveUtils;
import com.solrino.room.video.ImageAndVideoFragment;
import com.solrino.room.view.GuideView;
import com.solrino.room.view.pushdefinition.PushDefinitionSelectDialogFragment;
import com.solrino.room.view.pushdefinition.PushDefinitionSelectListener;
import com.solrino.router.share.CreateLiveShareLayout;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.sharedbox.live.ImageCropState;
import com.solrino.sharedbox.live.ImageCropValidator;
import com.solrino.sharedbox.live.LiveImageSpecs;
import com.solrino.ui.span.CenteredImageSpan;
import com.solrino.ui.wheelpicker.viewex.WheelDateEx;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.appinit.AppConfig;
import app.appinit.AppResources;
import ui.click.DebouncedClickListener;
import app.config7.UrlConfig;
import dialog.WarnDialogHelper;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import decoration.SpaceItemDecoration3;
import app.time.PluralUtils;

/**
 * 开播界面 配置开播信息。
 */
@Keep
public class CreateLiveActivity extends BasePhotoMVPActivity<CreateLivePresenter>
        implements View.OnClickListener,
        CreateLiveView,
        View.OnFocusChangeListener,
        CreateRoomTypeAdapter.OnRoomTypeCheckedListener,
        ImageCropState, PushDefinitionSelectListener {
    /**
     * Work-type tag passed to onWorkPublished once a room has been created successfully.
     */
    public static final String AF_WORK_TYPE_LIVE = "live";
    public static final String REQUEST_PAGE = "Android_CreateLiveActivity";
    private static final String TAG = "CreateLiveActivity";
    /**
     * Request codes that onActivityResult uses to tell gallery picks (REQUEST_IMAGE) apart from
     * system camera captures (REQUEST_CAMERA); any other code is forwarded to the share service.
     */
    private static final int REQUEST_IMAGE = 2;
    private static final int REQUEST_CAMERA = 100;
    private static final String BUNDLE_OPEN_SCHEDULE = "open_schedule";
    /**
     * Request code routed to the share service's handleShareResult as well as handleResult, unlike
     * other unknown codes, which only reach handleResult.
     */
    private static final int WBSDK_AUTHORIZE_REQUEST_CODE = 32973;
    private EditText mTitleText;
    private View mPriceGroup;
    private TextView mPriceText;
    private View mTimeGroup;
    private TextView mNoticeText;
    private CommonDialog mPriceDialog;
    private EditText mPriceEditText;
    private RelativeLayout rlPrice0;
    private RelativeLayout rlPrice1;
    private RelativeLayout rlPrice2;
    private RelativeLayout rlPrice3;
    private ImageView ivPrice0;
    private ImageView ivPrice1;
    private ImageView ivPrice2;
    private ImageView ivPrice3;
    private CommonDialog mTimeDialog;
    /**
     * Price that is actually committed and sent; it changes only on dialog confirm or from launch
     * parameters, while mStampPrice holds the preset tier tapped inside the open dialog.
     */
    private long mCurrentPrice;
    /**
     * Scheduled start time in epoch milliseconds, or -1 for an immediate start;
     * createPreviewAndLiveRoom treats any value above 0 as a scheduled broadcast.
     */
    private long mCurrentChooseTime = -1;
    private WheelDateEx whellDateEx;
    private int timeCurTextColor;
    private View llContent;
    private View mCreateLive;
    private ImageView mCloseImage;
    private File mTmpFile;

    private ImageView mCsivCover;
    private TextView mTvChangeCover;
    private ImageView ivPublishImg;
    private ImageView ivSwitchCamear;
    /**
     * Remote URL of the cover that is passed to createLiveRoom2; it is restored from preferences
     * at startup and set to null while a newly picked cover is still uploading.
     */
    private String mCurrentChooseImageUriOssUrl;
    private String mNickName = "";
    /**
     * Local URI of the cover picked in this session; imageUploadOSSCallBack compares against it so
     * that only the matching upload sets the cover URL.
     */
    private Uri mCurrentChooseImageUri;
    private TextView mTvBottomLink;
    private ImageLoadOptions mCoverConfig;
    private TextView time;
    /**
     * Routes the next cropped image: true sends it to the image-list upload in imageCallBack,
     * false treats it as the room cover.
     */
    private boolean isImageAndVideoCrop;
    /**
     * Preset price tiers for the four dialog rows; index 0 is the free tier, and showPriceDialog
     * matches mCurrentPrice against these values to pre-select a row.
     */
    private int[] goldPriceArray = new int[]{0, 100, 1000, 5000};
    /**
     * Last preset tier tapped in the price dialog; typing a custom value resets it to 0, and
     * confirming with an empty field commits this value.
     */
    private long mStampPrice;
    private ConstraintLayout root;

    private LiveEffectsView effectView;

    private TipPopup mProtocolPop;

    private View createLive;

    private RecyclerView rvRoomTypes;

    private CreateRoomTypeAdapter mAdapter;
    private List<DataCreateRoomType> mRevList;
    /**
     * Index into mRevList of the chosen room type; getSelectedItem falls back to a default entry
     * when it is out of range.
     */
    private int mSelectedIndex;

    public int currentSendImageType = 4;

    private TextView tvRealPrice;
    private List<DataChapterPriceDiscount> priceDiscountList;
    private TextView tvMemberPrice;
    /**
     * Recommended price data from the presenter; showPriceDialog does nothing until this has
     * arrived, and member prices are shown only when it carries a discount list.
     */
    private LiveRecommandPriceData data;
    private CheckBox cbProtocol;
    private LinearLayout viewLiveProtocol;
    private TextView tvLiveProtocol;
    private GroupBindView mSelectGroupDelegate;
    private ImageView ivBg;
    /**
     * Background image URL chosen by the user; after creation it is pushed to the room, and it is
     * also handed to the image-list fragment.
     */
    private String bgUrl;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Room info saved by setDataLiveRoomInfo, so that a later share result can finish the creation
     * flow through createLiveRoomSuccess.
     */
    private DataLiveRoomInfo mDataLiveRoomInfo;
    /**
     * Effect id shown by the effects view; it is persisted again on success only when it is
     * non-negative.
     */
    private int mCurrentEffectId;
    /**
     * Camera preview engine for video room types; it is created lazily in initLiveModel and set
     * back to null by releaseEngine, so every use checks for null first.
     */
    private LiveEngineDelegate mLiveEngineDelegate;
    private View bottomView;
    /**
     * Handles the start button through a debounced listener so a fast double tap cannot create two
     * rooms; every other click goes through onClick.
     */
    private final DebouncedClickListener noDoubleClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.create_live_createlive) {
                // 开播按钮
                if (LiveSwitchConfigData.isShowLiveProtocol) {
                    if (!isAgreeProtocol()) {
                        popProtocolHint();
                        return;
                    }
                }

                // Resets any schedule time left from the time dialog, so this button always starts
                // an immediate broadcast rather than a scheduled one.
                mCurrentChooseTime = -1;// 立即开播
                createPreviewAndLiveRoom();
                doStartAnalysis();
            }
        }
    };

    /**
     * 直播方式
     */
    private CreateLiveShareLayout mShareLayout;
    private TextView tvDefinitionSwitch;
    /**
     * True when the launch parameters mark the room as part of a column; onClick then blocks the
     * price dialog with a toast.
     */
    private boolean mSelectedColumn;
    /**
     * Number of images in the current multi-upload batch; updateSuccessNum compares
     * currentSuccessNum with it and resets both once they match.
     */
    private int totalNum;
    private int currentSuccessNum;

    /**
     * Each launcher first checks LiveUtils.canStartLive and returns silently if it fails; this one
     * and the string and portal variants add FLAG_ACTIVITY_NEW_TASK so they also work from a
     * non-activity context.
     */
    public static void launch(Context context) {
        if (!LiveUtils.canStartLive(context)) {
            return;
        }
        Intent intent = new Intent(context, CreateLiveActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The string is stored as createliveParam and parsed in initData as JSON into room title,
     * price, tags, column flag and group activity id.
     */
    public static void launch(Context context, String createlive) {
        if (!LiveUtils.canStartLive(context)) {
            return;
        }
        Intent intent = new Intent(context, CreateLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("createliveParam", createlive);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动直播开播页面
     * @param fromRestRoom 是否为从休息室按钮进入 true:从休息室按钮进入 false:其他入口进入
     * */
    public static void launch(Context context, boolean fromRestRoom) {
        if(!LiveUtils.canStartLive(context)) {
            return;
        }
        // Unlike the other launchers this one sets no NEW_TASK flag, so it expects an activity
        // context; doPreviewUxAnalysis and doStartAnalysis read the fromRestRoom extra.
        Intent intent = new Intent(context, CreateLiveActivity.class);
        intent.putExtra("fromRestRoom",fromRestRoom);
        context.startActivity(intent);
    }

    /**
     * The open_schedule extra makes initData show the time dialog straight away; no NEW_TASK flag
     * is added here either.
     */
    public static void launchWithOpenSchedule(Context context){
        if (!LiveUtils.canStartLive(context)){
            return;
        }
        Intent intent = new Intent(context, CreateLiveActivity.class);
        intent.putExtra(BUNDLE_OPEN_SCHEDULE,true);
        context.startActivity(intent);
    }

    /**
     * A modelId of 0 is rejected before the start-live check runs, so nothing is launched for it.
     */
    public static void launchFromPortal(Context context, long modelId) {
        if (modelId == 0 || !LiveUtils.canStartLive(context)) {
            return;
        }
        Intent intent = new Intent(context, CreateLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("modelId", modelId);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected CreateLivePresenter createPresenter() {
        return new CreateLivePresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    @Override
    protected boolean supportGifUpload() {
        return true;
    }

    /**
     * Reports the GIF upload limit as active only when LiveImageSpecs has no loaded config.
     */
    @Override
    protected boolean supportGifUploadLimit() {
        return LiveImageSpecs.getInstance().loadConfig() == null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * This and the following ImageCropState methods pass each call straight to ImageCropValidator
     * with this activity, so the crop limits for covers are defined there.
     */
    @Override
    public boolean isValidCropWidthHeight(String filePath, String fileType) {
        return ImageCropValidator.isValidCropSize(this, filePath, fileType);
    }

    @Override
    public long getMaxImageDataSize() {
        return ImageCropValidator.getImageDataSizeLimit(this);
    }

    @Override
    public Point getCropPoint(String filePath) {
        return ImageCropValidator.getCachedPoint(this, filePath);
    }

    @Override
    public boolean isValidCropGifWidthHeight(String filePath, String fileType) {
        return ImageCropValidator.isValidCropGifSize(this, filePath, fileType);
    }

    @Override
    public long getMaxGifDataSize() {
        return ImageCropValidator.getGifDataSizeLimit(this);
    }

    @Override
    public long getCropMaxPx() {
        return ImageCropValidator.getMaxImageWidthHeightSize(this);
    }

    @Override
    public int getMaxGifFrames() {
        return ImageCropValidator.getGifFrameLimit(this);
    }

    @Override
    public int getGifMinHeight() {
        return ImageCropValidator.getGifMinHeight(this);
    }

    @Override
    public int getGifMinWidth() {
        return ImageCropValidator.getGifMinWidth(this);
    }

    @Override
    public boolean isValidCrop() {
        return ImageCropValidator.isAlwaysValid(this);
    }

    @Override
    public int getCropMaxHeight() {
        return ImageCropValidator.getMaxWidthLimit(this);
    }

    @Override
    public int getCropMaxWidth() {
        return ImageCropValidator.getMaxImageLimitWidth(this);
    }

    @Override
    public boolean isValidCropFilePx(String filePath, String fileType, boolean isGif) {
        return ImageCropValidator.isValidCropFilePx(this, filePath, fileType, isGif);
    }

    @Override
    public boolean isValidCropGifFrame(String filePath, String fileType) {
        return ImageCropValidator.isValidCropGifFrame(this, filePath, fileType);
    }

    @Override
    public int checkCropFile(String tempFile, String path, boolean setResult) {
        return ImageCropValidator.clearCacheAndCrop(this, tempFile, path, setResult);
    }

    /**
     * Refreshes the time-picker text color after a skin change, so the next time dialog that is
     * built uses the new color.
     */
    @Override
    public void applySkin() {
        super.applySkin();
        timeCurTextColor = skin.support.SkinCompat.getColor(R.color.color_text);
    }

    /**
     * The call order matters: initViews must run before initData, because initData writes into the
     * title field and the group delegate that initViews creates, and the share layout can only be
     * initialised after initViews has attached it.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        super.onCreateExecute(savedInstanceState);
        setContentView(R.layout.activity_create_live_1);
        setStatusBarIconIsLight(true);
        initViews();
        initData();
        mShareLayout.initShareWay();
        setLiveRoomCover();
        setListeners();
        // Sets the inherited mRatio field to 0.5625, which is 9/16.
        mRatio = 0.5625f;

        AnalyticsUtil.logPageStart(CreateLiveActivity.this, "load_publishlive");
        //获取推荐价格
        getPresenter().loadRecommandPrice();
        showWarnDialog();
        mScreenWidth = DensityUtils.getScreenWidth(this);
        // The status bar height is excluded; this size is the resize size used for the background
        // image.
        mScreenHeight = DensityUtils.getScreenHeight(this) - DensityUtils.getStatusBarHeight(this);
        // The presenter answers these loads through updateRecommandPrice, showBindGroupArea and
        // showLiveModelsArea.
        getPresenter().loadBindGroupTags();
        AnalyticsManager.getInstance().createEventBuilderForPage(CreateLiveActivity.this, "default", "publish_live_show")
                .setEventType("7")
                .send();
    }

    /**
     * Skips the effects view entirely on low-memory devices, which is why effectView is
     * null-checked wherever it is used.
     */
    private void addEffectsView(ViewGroup container) {
        if (DeviceUtils.isMemoryLow()) {
            return;
        }
        if (this.effectView == null) {
            this.effectView = new LiveEffectsView(this);
        }

        this.effectView.setLayoutParams(container.getLayoutParams());
        // Inserted at child index 1 of the container so it sits just above the first child;
        // initLiveModel later inserts the camera preview at the same index.
        container.addView(this.effectView, 1);

        // The effect id comes from preferences, with a random effect as the default, and is
        // written straight back so later openings reuse the same effect instead of drawing a new
        // random one.
        mCurrentEffectId = (int) SpUtils.get(this, "last_select_live_effect_id", LiveEffectsView.getRandomEffect());
        SpUtils.put(this, "last_select_live_effect_id", mCurrentEffectId);
        this.effectView.setEffect(mCurrentEffectId);
    }

    /**
     * Clears the pending cover URI and the list-upload flag before opening the picker, so the
     * cropped result is treated as a new cover; the feature switch chooses between the direct
     * picker and the choice dialog.
     */
    private void addConverClick() {
        mCurrentChooseImageUri = null;
        isImageAndVideoCrop = false;
        if (LiveSwitchConfigData.showTakephotoCreateLive) {
            pickImage(true);
        } else {
            prepareImageUriAndShowChoiceDialog(true);
        }
        AnalyticsUtil.logPageStart(getApplicationContext(), "click_publishlive_uploadcover");
    }

    /**
     * Finds the views, attaches the group selector, protocol row and share layout, and finally
     * either shows the first-run guide or focuses the title.
     */
    private void initViews() {
        // 设置封面图片裁剪参数
        mCoverConfig = ImageLoadOptions.create().setResizeSizeDp(140, 80);
        mTitleText = (EditText) findViewById(R.id.create_live_livetitle);
        ivSwitchCamear = findViewById(R.id.iv_switch_camear);
        ivPublishImg = findViewById(R.id.iv_publish_img);
        ivBg = findViewById(R.id.iv_bg);
        root = findViewById(R.id.root);
        llContent = findViewById(R.id.ll_content);
        EdgeToEdgeKt.removeEdgeInsets(llContent);
        EdgeToEdgeKt.applyEdgeInsets(root);
        addEffectsView(root);
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null) {
            mNickName = account.getNickname();
        }
        // The hint is the nickname plus a fixed suffix, which is the same text getTitleText
        // returns when the field is left empty.
        mTitleText.setHint(mNickName + getString(R.string.et_create_live_share_title));

        // 打开时默认拉起键盘
        mTitleText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted 100 ms after creation so the field is attached and able to take focus
                // before the keyboard is requested.
                mTitleText.setFocusable(true);
                mTitleText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mTitleText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
        mNoticeText = (TextView) findViewById(R.id.create_live_notice_text);
        mPriceGroup = findViewById(R.id.create_live_pricegroup);
        if (LiveSwitchConfigData.isHidePriceEntrance) {
            mPriceGroup.setVisibility(View.GONE);
        }else {
            mPriceGroup.setVisibility(View.VISIBLE);
        }
        mPriceText = (TextView) findViewById(R.id.create_live_price_text);

        mTimeGroup = findViewById(R.id.create_live_timegroup);
        mCreateLive = findViewById(R.id.create_live_createlive);
        mCloseImage = (ImageView) findViewById(R.id.iv_close_all);
        mCsivCover = findViewById(R.id.csiv_create_live_cover);
        mTvChangeCover = findViewById(R.id.tv_create_live_change_cover);
        mTvBottomLink = findViewById(R.id.tv_create_live_link);
        tvDefinitionSwitch = findViewById(R.id.tv_select_definition_switch);
        // The switch chooses a single- or multi-selection group view; its view is placed directly
        // above the bottom bar through the ABOVE rule.
        if (LiveSwitchConfigData.bindGroupSingleChoose) {
            mSelectGroupDelegate = new SingleGroupBindView(this);
        }else {
            mSelectGroupDelegate = new MultiGroupBindView(this);
        }

        RelativeLayout bottomRl = (RelativeLayout) findViewById(R.id.bottom_rl);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ABOVE, R.id.ll_bottom);
        bottomRl.addView(mSelectGroupDelegate.getView(), params);
        createLive = findViewById(R.id.ll_create_live);
        bottomView = findViewById(R.id.ll_bottom);

        rvRoomTypes = (RecyclerView) findViewById(R.id.rv_virtual_model_list);
        SpaceItemDecoration3 itemDecoration = new SpaceItemDecoration3(0, DensityUtils.dip2px(this, 12), getResources().getColor(android.R.color.transparent));
        rvRoomTypes.addItemDecoration(itemDecoration);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvRoomTypes.setLayoutManager(mLinearLayoutManager);
        if (!LiveSwitchConfigData.isMoreOpenWayOpen) {
            mTvBottomLink.setVisibility(View.GONE);
        }
        viewLiveProtocol = findViewById(R.id.ll_live_protocol);
        cbProtocol = findViewById(R.id.cb_protocol);
        tvLiveProtocol = findViewById(R.id.tv_live_protocol);
        if (LiveSwitchConfigData.isShowLiveProtocol) {
            viewLiveProtocol.setVisibility(View.VISIBLE);
            // The checkbox starts checked only if the current uid is in the stored list of users
            // who agreed earlier.
            cbProtocol.setChecked(isProtocolSelectedState());
            setClickText(tvLiveProtocol, getString(R.string.live_read_agree_live_protocol), getString(R.string.live_start_room_protocol));
        }else {
            viewLiveProtocol.setVisibility(View.GONE);
        }
        //分享链接
        FrameLayout shareContainer = findViewById(R.id.share_container);
        shareContainer.removeAllViews();
        mShareLayout = ServiceHub.getInstance().getShareService().createShareLayout(this);
        shareContainer.addView(mShareLayout);

        //第一次打开创建直播页先展示引导
        if (LiveSwitchConfigData.isDontShowLiveGuide) {
            return;
        }
        // The guide is shown only while this preference is false; nothing here sets it to true, so
        // writing it is left to the guide or other code.
        Boolean showGuide = SpUtils.get(this, "PrefsCreateLiveGuideKey",
                false);
        if (showGuide) {
            mTitleText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTitleText.setFocusable(true);
                    mTitleText.requestFocus();
                    InputMethodManager inputManager =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mTitleText, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 100);
        } else {
            // The guide points at four targets (title, cover, group selector and start button) and
            // removes itself from the decor view when it finishes.
            GuideView guideView = new GuideView(this);
            guideView.showFourTargetGuide(mTitleText, mCsivCover, mSelectGroupDelegate.getView(), mCreateLive, new GuideView
                    .GuideCallback() {
                @Override
                public void onFinish() {
                    ((ViewGroup) getWindow().getDecorView()).removeView(guideView);
                }
            });
        }
    }

    /**
     * Reads the stored JSON array of uids that agreed to the protocol; an empty preference, or one
     * that fails to parse, yields a new empty array, so callers never get null.
     */
    private JSONArray getProtocolSelectedState() {
        String selectedStateUidList = (String) LiveSharedPreferencesUtils.getParam(
                getApplicationContext(), "createLiveRoomProtocolByUidSelectedState", "");
        JSONArray selectedStateUidListJsonArray = null;
        if (TextUtils.isEmpty(selectedStateUidList)) {
            selectedStateUidListJsonArray = new JSONArray();
        } else {
            try {
                selectedStateUidListJsonArray = new JSONArray(selectedStateUidList);
            } catch (JSONException e) {
                e.printStackTrace();

                // A parse failure is logged as a crash report but otherwise treated as "no one has
                // agreed".
                String errMsg = "getProtocolSelectedState: JSONException";
                AppLogger.crash(TAG + errMsg, e);
                selectedStateUidListJsonArray = new JSONArray();
            }
        }

        return selectedStateUidListJsonArray;
    }

    /**
     * 判断是否同意直播协议
     */
    private boolean isAgreeProtocol() {
        // Treats a missing checkbox as not agreed.
        return cbProtocol != null && cbProtocol.isChecked();
    }

    /**
     * Hides the keyboard and shows the reminder popup at the checkbox; if the popup is already
     * showing it only shakes the row and updates the popup rather than stacking another one.
     */
    private void popProtocolHint() {
        if (isDestoryed()) {
            return;
        }
        DensityUtils.hideSoftInput(CreateLiveActivity.this);
        if (mProtocolPop != null && mProtocolPop.isShowing()) {
            AnimationHelper.shake(viewLiveProtocol, 50);
            mProtocolPop.update();
            return;
        }
        mProtocolPop = new TipPopup(getApplicationContext(), R.drawable.base_icon_live_check_frame_remind);
        mProtocolPop.showAtAnchor(cbProtocol);
        AnimationHelper.shake(viewLiveProtocol, 50);
    }

    /**
     * Builds one text out of two clickable spans: the first toggles the protocol checkbox, the
     * second opens the broadcast-rules URL with bold underlined text.
     */
    private void setClickText(TextView mTextView, CharSequence str1, CharSequence str2) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString ss1 = new SpannableString(str1);
        ss1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View view) {
                if (cbProtocol != null) {
                    cbProtocol.setChecked(!cbProtocol.isChecked());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.color_CCFFFFFF));
            }
        }, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss1);
        SpannableString ss2 = new SpannableString(str2);
        ss2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View view) {
                RouteUtils.openUrl(CreateLiveActivity.this, UrlConfig.getBroadcastConfigUrl());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(ContextCompat.getColor(CreateLiveActivity.this, R.color.color_CCFFFFFF));
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss2);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; the transparent
        // highlight hides the press color.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        mTextView.setText(ssb);
    }

    /**
     * 设置协议选中状态
     */
    private void setProtocolSelectedState() {
        // A uid of 0 means no logged-in account, so nothing is recorded.
        long currentUid = ServiceHub.getInstance().getAccountService().getAccountId();
        if (currentUid == 0L) {
            return;
        }
        JSONArray selectedStateUidListJsonArray = getProtocolSelectedState();
        // Keeps the list to at most five uids: when five are already stored the oldest at index 0
        // is dropped before the current uid is appended, e.g. [a,b,c,d,e] becomes [b,c,d,e,uid].
        // Duplicates are not filtered.
        if (selectedStateUidListJsonArray.length() >= 5) {
            selectedStateUidListJsonArray.remove(0);
        }

        selectedStateUidListJsonArray.put(currentUid);
        LiveSharedPreferencesUtils.setParam(getApplicationContext(),
                "createLiveRoomProtocolByUidSelectedState",
                selectedStateUidListJsonArray.toString());
    }

    /**
     * 获取协议选中状态
     */
    private boolean isProtocolSelectedState() {
        // Returns false without an account or with an empty list; otherwise it scans for the
        // current uid.
        long currentUid = ServiceHub.getInstance().getAccountService().getAccountId();
        if (currentUid == 0L) {
            return false;
        }

        JSONArray selectedStateUidListJsonArray = getProtocolSelectedState();
        if (selectedStateUidListJsonArray.length() == 0) {
            return false;
        }

        // Parsed JSON numbers may be Integer or Long, so each entry is compared through
        // Number.longValue; an entry that is not a number throws, is logged, and makes the whole
        // check return false.
        for (int i = 0; i < selectedStateUidListJsonArray.length(); i++) {
            try {
                // 从字符串解析出的数字可能是 Integer 或 Long
                if (((Number) selectedStateUidListJsonArray.get(i)).longValue() == currentUid) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                String errMsg = "isProtocolSelectedState: Exception";
                AppLogger.crash(TAG + errMsg, e);
                return false;
            }
        }

        return false;
    }

    /**
     * Applies the launch arguments; the skin color and the cursor position at the end of the title
     * are set even when there is no bundle.
     */
    private void initData() {
        timeCurTextColor = skin.support.SkinCompat.getColor(R.color.color_text);
        mTitleText.setSelection(mTitleText.getText().length());
        if (mBundle == null) {
            return;
        }

        // Handled before createliveParam is parsed, so the schedule dialog opens even when no
        // parameter JSON is present.
        boolean autoToSchedule = mBundle.getBoolean(BUNDLE_OPEN_SCHEDULE,false);
        dealOpenSchedule(autoToSchedule);

        // A missing or unparsable createliveParam gives null, and then the rest of the prefill is
        // skipped.
        DataCreateTallaLio dataCreateLive = GsonUtil.fromJson(mBundle.getString("createliveParam"), DataCreateTallaLio.class);
        if (dataCreateLive == null) {
            return;
        }
        mSelectedColumn = dataCreateLive.isIs_column();

        // Only a positive price is applied; it goes through the same range check as a value typed
        // in the dialog and updates the price label.
        long price = dataCreateLive.getCategory_price();
        if (price > 0) {
            transformPriceFormat(price);
        }

        String roomTitle = dataCreateLive.getRoom_title();
        if (!TextUtils.isEmpty(roomTitle)) {
            mTitleText.setText(roomTitle);
            mTitleText.setSelection(roomTitle.length());
        }

        // Prefilled tags are switched to display type 1 before being handed to the group selector.
        List<DataTag> allTagList = dataCreateLive.getTags();
        if (allTagList != null && allTagList.size() > 0) {
            for (DataTag dataTag : allTagList) {
                dataTag.setDisplayType(1);
            }
            mSelectGroupDelegate.setData(allTagList);
        }
        // Stores the group activity id as the room id in the common service.
        ServiceHub.getInstance().getCommonService().setRoomId(dataCreateLive.getGroupActivityId());
    }

    private void dealOpenSchedule(boolean autoToSchedule) {
        if (autoToSchedule){
            showTimeDialog();
        }
    }

    private void setLiveRoomCover() {
        String coverUrl = SpUtils.get(this, "LAST_CREATE_LIVE_USED_COVER", "");
        if (!TextUtils.isEmpty(coverUrl)) {
            mTvChangeCover.setVisibility(View.VISIBLE);
            // Reuses the last cover URL saved by setDataLiveRoomInfo directly as the cover URL, so
            // an unchanged cover is not uploaded again.
            mCurrentChooseImageUriOssUrl = coverUrl;
            UxinImageLoader.getInstance()
                    .displayWithOptions(mCsivCover, coverUrl, mCoverConfig);
        }
    }

    /**
     * 监听事件
     */
    private void setListeners() {
        // All of these views share onClick, which dispatches on view id; close only finishes the
        // activity.
        mNoticeText.setOnClickListener(this);
        mPriceGroup.setOnClickListener(this);
        mTimeGroup.setOnClickListener(this);
        mCreateLive.setOnClickListener(noDoubleClickListener);
        mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleText.setOnFocusChangeListener(this);
        mTvChangeCover.setOnClickListener(this);
        mTvBottomLink.setOnClickListener(this);
        ivSwitchCamear.setOnClickListener(this);
        ivPublishImg.setOnClickListener(this);
        tvDefinitionSwitch.setOnClickListener(this);
        setProtocolCBListener();
    }

    private void setProtocolCBListener() {
        cbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box closes the reminder popup but keeps the reference; unchecking
                // shows the reminder again.
                if (isChecked) {
                    if (!isDestoryed()) {
                        protocolPopClose(false);
                    }
                } else {
                    popProtocolHint();
                }
                // Runs on every change, checked or unchecked, and each time appends the current
                // uid to the stored list.
                setProtocolSelectedState(); // 记录user是否同意协议的状态
            }
        });
    }

    /**
     * Central dispatcher for the page, the price dialog and the time dialog; those dialogs
     * register this activity as listener for their own buttons when they are built.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.create_live_head) {//封面
            mCurrentChooseImageUri = null;
            prepareImageUriAndShowChoiceDialog(true);
            AnalyticsUtil.logPageStart(getApplicationContext(), "click_publishlive_uploadcover");
        } else if (id == R.id.create_live_notice_text) {//简介区域点击
            showNoticeDialog();
        } else if (id == R.id.create_live_pricegroup) {//价格档位
            // A room already added to a column cannot have a price, so the dialog is blocked with
            // a toast.
            if (mSelectedColumn) {
                ToastUtils.show(getString(R.string.toast_create_live_already_add_to_column_cannot_set_price));
                return;
            }
            showPriceDialog();
            AnalyticsUtil.logPageStart(getApplicationContext(), "click_publishlive_paystatus");
        } else if (id == R.id.create_live_timegroup) {//时间档位
            // 没有点击协议选中框 不准跳转
            if (LiveSwitchConfigData.isShowLiveProtocol) {
                // The schedule dialog is behind the same protocol gate as the start button, so a
                // scheduled room cannot be created without agreement.
                if (!isAgreeProtocol()) {
                    popProtocolHint();
                    return;
                }
            }

            doPreviewUxAnalysis();
            showTimeDialog();
            AnalyticsUtil.logPageStart(getApplicationContext(), "click_publishlive_timeset");
        } else if (id == R.id.dialog_time_picker_cancel) {//取消选择时间
            whellDateEx.getRealChooseTime();
            mTimeDialog.dismiss();
        } else if (id == R.id.live_price_common_confirm) {//确认选择价格
            // A non-empty custom field wins over the preset; a number too large for a long throws
            // NumberFormatException, which is caught here and shown as a range toast.
            Editable editable = mPriceEditText.getText();
            if (!TextUtils.isEmpty(editable)) {
                try {
                    valueMCurrentPrice(editable.toString());
                } catch (NumberFormatException e) {
                    showToast(R.string.create_live_money_range);
                }
            } else {
                // With an empty field the last preset tier tapped is committed; mStampPrice keeps
                // that value across dialog openings until a custom value is typed.
                mCurrentPrice = mStampPrice;
            }
            updatePriceTitle(mPriceText);
            mPriceDialog.dismiss();
            AnalyticsUtil.logPageStart(getApplicationContext(), "click_publishlive_paystatussucess");
        } else if (id == R.id.rl_live_price_price0) {
            // The order matters: updatePriceViewStatus clears the custom field, which fires the
            // text watcher and shows 0, and updateCurrentChoosePrice then overwrites it with the
            // tier price.
            mStampPrice = goldPriceArray[0];
            updatePriceViewStatus(rlPrice0);
            updateCurrentChoosePrice(mStampPrice);
        } else if (id == R.id.rl_live_price_price1) {
            mStampPrice = goldPriceArray[1];
            updatePriceViewStatus(rlPrice1);
            updateCurrentChoosePrice(mStampPrice);
        } else if (id == R.id.rl_live_price_price2) {
            mStampPrice = goldPriceArray[2];
            updatePriceViewStatus(rlPrice2);
            updateCurrentChoosePrice(mStampPrice);
        } else if (id == R.id.rl_live_price_price3) {
            mStampPrice = goldPriceArray[3];
            updatePriceViewStatus(rlPrice3);
            updateCurrentChoosePrice(mStampPrice);
        } else if (id == R.id.dialog_price_picker_close) {//价格选择关闭
            mPriceDialog.dismiss();
        } else if (id == R.id.tv_dialog_time_picker_start_preview) {
            // getRealChooseTime may return -1, which passes this check and leads to an immediate
            // start; any other time earlier than now is rejected and the dialog stays open.
            long time = whellDateEx.getRealChooseTime();
            if (time != -1 && time < System.currentTimeMillis()) {
                showToast(getString(R.string.live_create_time_error));
                return;
            }
            // Stores the chosen time before creation so that createPreviewAndLiveRoom sees a value
            // above 0 and takes the scheduled path.
            mCurrentChooseTime = time;
            mTimeDialog.dismiss();
            // 确认预约时间
            createPreviewAndLiveRoom();
        } else if (id == R.id.tv_create_live_change_cover) {
            addConverClick();
        } else if (id == R.id.tv_create_live_link) {
            RouteUtils.openUrl(this, "https://live.example/tg/shouyou");
        } else if (id == R.id.iv_switch_camear) {
            // The icon is refreshed after switching so that its selected state follows the
            // engine's current camera.
            switchCamera();
            changeCameraImageRes();
        } else if (id == R.id.iv_publish_img) {
            //进入背景选择页面
            getPresenter().loadRoomModel();
            // The presenter loads the room background models; the chosen image comes back through
            // setBgImage.
            AnalyticsUtil.logPageStart(getApplicationContext(), "click_enter_bg");
        } else if (id == R.id.tv_select_definition_switch) {
            showDefinitionSelectDialog();
        }
    }

    /**
     * Reports the preview click only when the activity was launched with fromRestRoom set to true;
     * doStartAnalysis follows the same rule for the start click.
     */
    private void doPreviewUxAnalysis() {
        if (this.getIntent() != null && this.getIntent().getBooleanExtra("fromRestRoom",false)){
            AnalyticsManager.getInstance().createEventBuilder("produce",
                    "click_start_live_announcement_preview")
                    .setPageId(getCurrentPageId())
                    .setEventType("1")
                    .report();
        }
    }

    private void doStartAnalysis() {
        if (this.getIntent() != null && this.getIntent().getBooleanExtra("fromRestRoom", false)){
            AnalyticsManager.getInstance().createEventBuilder("produce",
                    "click_start_live_announcement_start")
                    .setPageId(getCurrentPageId())
                    .setEventType("1")
                    .report();
        }
    }

    /**
     * Applies a room-type choice: audio types switch at once, while video types switch only after
     * the permission callback, so a denied permission leaves the earlier selection in place.
     */
    private void updateCreateLiveView(DataCreateRoomType vm, int selectedIndex) {
        if (null == vm) {
            AppLogger.liveWarn("DataCreateRoomType is null return");
            return;
        }

        int type = vm.getFuncType();

        // 语音对讲直播间
        if (LiveSdkDelegate.isMobileAudioRoomType(type)) {
            // Audio mode shows the background image, its picker and the effects, and hides the
            // camera controls and definition switch.
            ivPublishImg.setVisibility(View.VISIBLE);
            ivSwitchCamear.setVisibility(View.GONE);
            tvDefinitionSwitch.setVisibility(View.GONE);
            ivBg.setVisibility(View.VISIBLE);
            if (effectView != null) {
                effectView.setVisibility(View.VISIBLE);
            }

            // Stops any running camera preview but keeps the engine, so going back to video only
            // needs startPreview again.
            stopPreview();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // The funcType and room id are persisted so that showLiveModelsArea can preselect this
            // type the next time the page opens.
            mSelectedIndex = selectedIndex;
            SpUtils.put(this, "selected_funtype", type);
            SpUtils.put(this, "selected_room_type", vm.getId());
            AppLogger.liveInfo(TAG, "changeToAudioLiveModel mSelectedModelIndex = " + mSelectedIndex);
        } else if (LiveSdkDelegate.isMobileVideoRoomType(type)) { // 视频直播间
            changeToVideoLiveModel(vm, selectedIndex);
        }
    }

    /**
     * Requests permission group 3 and applies the switch only when all of it is granted; nothing
     * happens on a partial grant.
     */
    private void changeToVideoLiveModel(final DataCreateRoomType vm, final int selectedIndex) {
        PermissionManager.getInstance().requestPermission(3, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean allGranted) {
                if (allGranted) {
                    mSelectedIndex = selectedIndex;
                    SpUtils.put(CreateLiveActivity.this, "selected_funtype", vm.getFuncType());
                    SpUtils.put(CreateLiveActivity.this, "selected_room_type", vm.getId());
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }

                    ivPublishImg.setVisibility(View.GONE);
                    ivSwitchCamear.setVisibility(View.VISIBLE);
                    // The definition switch is shown only for the engine-helper video variant and
                    // is labeled from its currently selected config.
                    if (LiveSdkDelegate.isMobileAgoraVideoRoomType(vm.getFuncType())) {
                        tvDefinitionSwitch.setVisibility(View.VISIBLE);
                        DataAgoraLiveConfig selectedConfig = AgoraEngineHelper.getInstance().getSelectedVideoConfig();
                        setPushDefinitionUI(selectedConfig);
                    }
                    ivBg.setVisibility(View.GONE);
                    if (effectView != null) {
                        effectView.setVisibility(View.GONE);
                    }
                    // Starts or resumes the camera preview; initLiveModel creates the engine on
                    // first use.
                    initLiveModel(vm.getFuncType());
                    AppLogger.liveInfo(TAG, "changeToVideoLiveModel mSelectedModelIndex = " + mSelectedIndex);
                }
            }
        });
    }

    /**
     * Labels the definition switch from the config's video description; a null config or a null
     * video part leaves the label unchanged.
     */
    private void setPushDefinitionUI(@Nullable DataAgoraLiveConfig selectedConfig) {
        if (selectedConfig != null) {
            DataVideoConfig dataVideoConfig = selectedConfig.getV();
            if (dataVideoConfig != null) {
                tvDefinitionSwitch.setText(dataVideoConfig.getDesc());
            }
        }
    }

    /**
     * Replaces any existing notice dialog fragment with the same tag, so at most one is added.
     */
    private void showNoticeDialog() {
        if (isDestoryed()) {
            return;
        }
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("LiveRoomNoticeDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        // The dialog is placed just below the notice text: its y is the text's top in the window
        // plus its height, with a 20dp horizontal offset.
        int[] location = new int[2];
        this.mNoticeText.getLocationInWindow(location);
        long uid = ServiceHub.getInstance().getAccountService().getAccountId();
        int height = this.mNoticeText.getHeight();

        // A room id of -1 is passed, which the shown code uses wherever no room exists yet.
        LiveRoomNoticeDialogFragment dialog = LiveRoomNoticeDialogFragment.newInstanceDefault(-1L, uid,
                DisplayUtils.dip2px(getApplicationContext(), 20f), location[1] + height,
                R.drawable.base_bg_room_notice_left,
                false, false);
        ft.add(dialog, "LiveRoomNoticeDialogFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * 显示价格单位对话框
     */
    private void showPriceDialog() {
        // The dialog cannot open until updateRecommandPrice has supplied the rules text and the
        // discount list.
        if (data == null) {
            return;
        }
        mPriceDialog = new CommonDialog(this);
        AnimationHelper.setupDialogWindow(mPriceDialog);

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_price_picker, null);
        TextView exchangeRateTv = (TextView) view.findViewById(R.id.exchange_rate_tv);
        exchangeRateTv.setVisibility(LiveSwitchConfigData.isNotHideExchangeRate ? View.VISIBLE : View.GONE);
        // The exchange rate is used both as the plural count and as the format argument; the line
        // is hidden unless the switch allows it.
        int exchangeRate = ServiceHub.getInstance().getAccountService().getExchangeRate();
        String exchangeRateText = PluralUtils.getQuantityStringInt(this, R.plurals.create_live_price_exchange,
                exchangeRate, exchangeRate);
        exchangeRateTv.setText(exchangeRateText);
        mPriceEditText = (EditText) view.findViewById(R.id.live_price_custom_price);

        rlPrice0 = (RelativeLayout) view.findViewById(R.id.rl_live_price_price0);
        TextView tvPrice0 = (TextView) rlPrice0.findViewById(R.id.tv_price_value);
        // Each preset row gets the bean icon prefix; row 0 shows the "free" string instead of the
        // number 0.
        tvPrice0.setText(getRedBeanIconText(StringResUtil.getString(R.string.str_free)));
        ivPrice0 = (ImageView) rlPrice0.findViewById(R.id.iv_price_selected);

        rlPrice1 = (RelativeLayout) view.findViewById(R.id.rl_live_price_price1);
        TextView tvPrice1 = (TextView) rlPrice1.findViewById(R.id.tv_price_value);
        tvPrice1.setText(getRedBeanIconText(String.valueOf(goldPriceArray[1])));
        ivPrice1 = (ImageView) rlPrice1.findViewById(R.id.iv_price_selected);

        rlPrice2 = (RelativeLayout) view.findViewById(R.id.rl_live_price_price2);
        TextView tvPrice2 = (TextView) rlPrice2.findViewById(R.id.tv_price_value);
        tvPrice2.setText(getRedBeanIconText(String.valueOf(goldPriceArray[2])));
        ivPrice2 = (ImageView) rlPrice2.findViewById(R.id.iv_price_selected);

        rlPrice3 = (RelativeLayout) view.findViewById(R.id.rl_live_price_price3);
        TextView tvPrice3 = (TextView) rlPrice3.findViewById(R.id.tv_price_value);
        tvPrice3.setText(getRedBeanIconText(String.valueOf(goldPriceArray[3])));
        ivPrice3 = (ImageView) rlPrice3.findViewById(R.id.iv_price_selected);

        tvRealPrice = (TextView) view.findViewById(R.id.tv_real_price);
        tvMemberPrice = (TextView) view.findViewById(R.id.tv_member_price);
        tvMemberPrice.setVisibility(View.VISIBLE);
        TextView tvDiscountDesc = (TextView) view.findViewById(R.id.tv_discount_desc);
        tvDiscountDesc.setText(data.getBuyRoomPriceRules());

        // The dialog opens on the committed price; priceDiscountList is refreshed from the
        // recommendation data before the member price is computed.
        tvRealPrice.setText(String.valueOf(mCurrentPrice));
        priceDiscountList = data.getPriceDiscountList();
        tvMemberPrice.setText(
                PluralUtils.getQuantityStringLong(this, R.plurals.member_price_redbean,
                        getMemberPrice(mCurrentPrice),
                        String.valueOf(getMemberPrice(mCurrentPrice))));

        //如果之前选择过，并且是0~3选项中的一个，就展示出来
        if (mCurrentPrice == goldPriceArray[0]) {
            // Restores the highlight for the committed price: a value matching a tier selects that
            // row (0 selects the free row), and any other positive value is shown as a custom
            // price.
            updatePriceViewStatus(rlPrice0);
        } else if (mCurrentPrice == goldPriceArray[1]) {
            updatePriceViewStatus(rlPrice1);
        } else if (mCurrentPrice == goldPriceArray[2]) {
            updatePriceViewStatus(rlPrice2);
        } else if (mCurrentPrice == goldPriceArray[3]) {
            updatePriceViewStatus(rlPrice3);
        } else {//自定义价格
            // The custom text is set before the watcher is attached, so restoring it here does not
            // fire the watcher or reset mStampPrice.
            if (mCurrentPrice > 0) {
                updatePriceViewStatus(mPriceEditText);
                mPriceEditText.setText(String.valueOf(mCurrentPrice));
                mPriceEditText.selectAll();
            }
        }

        View cancel = view.findViewById(R.id.dialog_price_picker_close);
        View confirm = view.findViewById(R.id.live_price_common_confirm);

        // Live preview of typed prices: non-empty input marks the custom field, clears the preset
        // tier and updates the real and member prices, while empty input previews 0.
        mPriceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(mPriceEditText.getText())) {
                    // Typing a custom value drops any preset tier, so confirming later with an
                    // empty field commits 0 instead of the old tier.
                    mStampPrice = 0;
                    updatePriceViewStatus(mPriceEditText);
                    String pricText = mPriceEditText.getText().toString().trim();
                    try {
                        updateCurrentChoosePrice(Long.parseLong(pricText));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Also reached when a preset row clears the field through setText(null); the
                    // caller then corrects the preview to the tier price.
                    updateCurrentChoosePrice(0);//当输入框为空，请默认金额为0；
                }
                mPriceEditText.setCursorVisible(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        rlPrice0.setOnClickListener(this);
        rlPrice1.setOnClickListener(this);
        rlPrice2.setOnClickListener(this);
        rlPrice3.setOnClickListener(this);
        mPriceDialog.setCanceledOnTouchOutside(true);
        mPriceDialog.setCustomContent(view);
        mPriceDialog.show();
    }

    /**
     * Prefixes two spaces and draws the 13dp icon over the first one, leaving the second as a gap;
     * "100" becomes icon, space, "100".
     */
    public SpannableString getRedBeanIconText(String text) {
        Context context = AppResources.getInstance().getContext();
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_beginlive_red_bean);
        drawable.setBounds(0, 0, DensityUtils.dip2px(context, 13), DensityUtils.dip2px(context, 13));
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
        text = "  " + text;
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * 获取会员价格
     *
     * @param currentPrice 当前选择的价格
     */
    private long getMemberPrice(long currentPrice) {
        // With no discount rules the member price equals the price. A single rule applies its
        // discount to any price; with several, the loop keeps the discount of the last threshold
        // not above the price and stops at the first one above it, so the rules must be sorted by
        // ascending price.
        if (priceDiscountList == null || priceDiscountList.size() == 0) {
            return currentPrice;
        } else {
            long discount = 0;
            if (priceDiscountList.size() == 1) {
                discount = priceDiscountList.get(0).getMemberDiscount();
            } else {
                for (int i = 0; i < priceDiscountList.size(); i++) {
                    if (currentPrice >= priceDiscountList.get(i).getPrice()) {
                        discount = priceDiscountList.get(i).getMemberDiscount();
                    } else {
                        break;
                    }
                }
            }
            // The discount is a percentage and the result is rounded up: rules {0→90, 1000→80} and
            // price 1500 pick 80 and give ceil(1500·80/100)=1200; with a discount of 0 the price
            // is returned unchanged.
            if (discount != 0) {
                return (long) Math.ceil(currentPrice * discount / 100d);
            } else {
                return currentPrice;
            }
        }
    }

    /**
     * 根据所选价格更新实际价格和会员价格
     */
    private void updateCurrentChoosePrice(long currentPrice) {
        // Shows the member price only when recommendation data with discount rules exists;
        // otherwise that line is hidden.
        tvRealPrice.setText(String.valueOf(currentPrice));
        if (data != null && priceDiscountList != null && priceDiscountList.size() > 0) {
            tvMemberPrice.setVisibility(View.VISIBLE);
            tvMemberPrice.setText(PluralUtils.getQuantityStringLong(this, R.plurals.member_price_redbean,
                    getMemberPrice(currentPrice), String.valueOf(getMemberPrice(currentPrice))));
        } else {
            tvMemberPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps exactly one price choice highlighted. Choosing a preset row also clears the custom
     * field, which fires the text watcher; choosing the custom field deselects all rows.
     */
    private void updatePriceViewStatus(View checkedView) {
        if (mPriceEditText == checkedView) {
            rlPrice0.setSelected(false);
            rlPrice1.setSelected(false);
            rlPrice2.setSelected(false);
            rlPrice3.setSelected(false);
            ivPrice0.setVisibility(View.GONE);
            ivPrice1.setVisibility(View.GONE);
            ivPrice2.setVisibility(View.GONE);
            ivPrice3.setVisibility(View.GONE);

            mPriceEditText.setSelected(true);
        } else if (rlPrice0 == checkedView) {
            rlPrice0.setSelected(true);
            rlPrice1.setSelected(false);
            rlPrice2.setSelected(false);
            rlPrice3.setSelected(false);
            ivPrice0.setVisibility(View.VISIBLE);
            ivPrice1.setVisibility(View.GONE);
            ivPrice2.setVisibility(View.GONE);
            ivPrice3.setVisibility(View.GONE);

            mPriceEditText.setSelected(false);
            mPriceEditText.setText(null);
        } else if (rlPrice1 == checkedView) {
            rlPrice0.setSelected(false);
            rlPrice1.setSelected(true);
            rlPrice2.setSelected(false);
            rlPrice3.setSelected(false);
            ivPrice0.setVisibility(View.GONE);
            ivPrice1.setVisibility(View.VISIBLE);
            ivPrice2.setVisibility(View.GONE);
            ivPrice3.setVisibility(View.GONE);

            mPriceEditText.setSelected(false);
            mPriceEditText.setText(null);
        } else if (rlPrice2 == checkedView) {
            rlPrice0.setSelected(false);
            rlPrice1.setSelected(false);
            rlPrice2.setSelected(true);
            rlPrice3.setSelected(false);
            ivPrice0.setVisibility(View.GONE);
            ivPrice1.setVisibility(View.GONE);
            ivPrice2.setVisibility(View.VISIBLE);
            ivPrice3.setVisibility(View.GONE);

            mPriceEditText.setSelected(false);
            mPriceEditText.setText(null);
        } else if (rlPrice3 == checkedView) {
            rlPrice0.setSelected(false);
            rlPrice1.setSelected(false);
            rlPrice2.setSelected(false);
            rlPrice3.setSelected(true);
            ivPrice0.setVisibility(View.GONE);
            ivPrice1.setVisibility(View.GONE);
            ivPrice2.setVisibility(View.GONE);
            ivPrice3.setVisibility(View.VISIBLE);

            mPriceEditText.setSelected(false);
            mPriceEditText.setText(null);
        }

    }

    /**
     * Commits a price string: an empty string commits 0. Digits after a dot are cut off, e.g.
     * "12.9" → 12, while ".5" shows the minimum-price toast and then, as -1, the range toast too.
     * Values outside 0..1000000 keep the old price.
     */
    private void valueMCurrentPrice(String s) {
        if (TextUtils.isEmpty(s)) {
            mCurrentPrice = 0;
            return;
        }

        long temp;
        int dotPosition = s.indexOf('.');
        if (dotPosition != -1) {
            if (dotPosition == 0) {
                temp = -1;
                showToast(R.string.room_price_min);
            } else {
                String decimalValue = s.substring(0, dotPosition);
                // Non-numeric text throws NumberFormatException to the caller; the confirm handler
                // catches it, while transformPriceFormat only ever passes digits from a long.
                temp = Long.valueOf(decimalValue);
            }
        } else {
            temp = Long.valueOf(s);
        }

        if (temp < 0 || temp > 1000000) {
            showToast(R.string.create_live_money_range);
            return;
        }
        mCurrentPrice = temp;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AnalyticsUtil.logPageStart(getApplicationContext(), "click_publishlive_livetitle");
    }

    /**
     * Runs the start chain: analytics, title length, identity audit, phone binding, and then the
     * scheduled or immediate path. Each gate returns early, so the room is created only once all
     * of them pass.
     */
    private void createPreviewAndLiveRoom() {
        if (this.mSelectGroupDelegate != null) {
            Map<String, String> params = new HashMap<>(2);
            params.put("group", mSelectGroupDelegate.getSelectedIds());
            AnalyticsManager.getInstance().createEventBuilder("relation",
                    "click_publish_group_join")
                    .setPageId(getCurrentPageId())
                    .setEventType("1")
                    .setParams(params).report();
        }
        // getTitleText never returns empty, because an empty field falls back to nickname plus
        // suffix; that fallback can exceed the 100-character limit on its own.
        final String title = getTitleText();
        if (!TextUtils.isEmpty(title)) {
            // 昵称加上标题以后,可能超限,给个提示
            if (title.length() > 100) {
                ToastUtils.showToast(getString(R.string.live_title_to_long));
                return;
            }
        }

        //非主播需要先进行实名认证
        if (LiveSwitchConfigData.isVerifiedOpen || !CollectModule.getInstance().isOverseasGPChannel()) {
            // The audit gate runs when verification is switched on or the build is not the
            // overseas GP channel; without an account it stops silently.
            DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
            if (account == null) {
                return;
            }
            AnalyticsUtil.logPageStart(this, "click_publishlive");
            // A non-anchor is sent to the presenter's audit; that path returns through
            // onAuditSuccess or onAuditFail, both of which only restart the video preview, so the
            // user has to tap start again.
            if (account.getIsAnchor() != 1) {
                AppLogger.liveInfo(TAG, "start alli verified audit");
                getPresenter().auditAndCreate(); //实名认证
                return;
            }
        }

        // When phone binding is required this opens the binding flow and creation stops here.
        if (BindPhoneGuard.launchBindIfNeeded(this)) {
            // 未绑定手机强制跳转
            return;
        }

        // Scheduled rooms skip the permission request; immediate rooms first need permission group
        // 2.
        if (mCurrentChooseTime > 0) {
            //预约直播
            checkUserSelectGroups(mSelectGroupDelegate.getSelectedIds());
        } else {
            //立即开播，先申请权限
            checkRecordAndCreate();
        }
    }

    /**
     * Final check before creation: with single-choice groups enabled and groups available, one
     * must be chosen; when joining is required, creation waits for the selected groups to be
     * checked asynchronously.
     */
    private void checkUserSelectGroups(String groupIds) {
        //强制单选时未选择分组
        if (LiveSwitchConfigData.bindGroupSingleChoose
                && !this.mSelectGroupDelegate.isEmpty()
                && TextUtils.isEmpty(groupIds)) {
            // An empty group list lets creation go ahead even in single-choice mode, because there
            // is nothing to choose.
            showToast(R.string.must_choose_group_tips);
            return;
        }
        //判断是否需要入群
        if (LiveSwitchConfigData.isNeedJoinGroup && !TextUtils.isEmpty(groupIds)) {
            PublishCheckTagHelper.checkSelectedGroups(groupIds, this.getRequestPage(),
                    this, new PublishCheckTagHelper.PublishCheckCallback() {
                        @Override
                        public void onStateCleared() {
                            createLiveRoom();
                        }
                    });
            return;
        }

        createLiveRoom();
    }

    /**
     * Creation proceeds only if every permission in group 2 is granted; a partial grant silently
     * does nothing.
     */
    private void checkRecordAndCreate() {
        PermissionManager.getInstance().requestPermission(2, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean allGranted) {
                if (allGranted) {
                    checkUserSelectGroups(mSelectGroupDelegate.getSelectedIds());
                }
            }
        });
    }

    /**
     * Shows the waiting dialog, posts a sticky event for preview-room listeners, and asks the
     * presenter to create the room with the cover URL, the selected group ids and the room type.
     */
    private void createLiveRoom() {
        showWaitingDialog();
        EventBusHelper.postSticky(new PublishPreviewLivingRoomEvent(true));
        getPresenter().reportPublishClick();
        mTitleText.clearFocus();
        DataCreateRoomType vm = getSelectedItem();
        AppLogger.engine(TAG, "create live option: " + vm);
        // The cover URL is null while a newly picked cover is still uploading, because
        // imageCallBack clears it until imageUploadOSSCallBack fills it in.
        getPresenter().createLiveRoom2(mCurrentChooseImageUriOssUrl,
                mSelectGroupDelegate.getSelectedIds(), vm);
    }

    /**
     * Hands the created room to LiveStreamingActivity with the chosen share channel and camera
     * facing, saves both choices, then releases the preview engine and finishes, so this page does
     * not stay on the back stack.
     */
    @Override
    public void jumpToLiveStreamingActivity(DataLiveRoomInfo dataLiveRoomInfo) {
        if (null == dataLiveRoomInfo) {
            AppLogger.liveWarn("jumpToLiveStreamingActivity dataLiveRoomInfo is null");
            return;
        }

        int result = mShareLayout.getChooseShareWay();
        boolean isFrontCamera = isFrontCamera();
        // For phone video rooms the engine helper is told which camera to use, so the streaming
        // screen opens on the same side as the preview.
        if (dataLiveRoomInfo.isPhoneVideoRoomType()) {
            AgoraEngineHelper.getInstance().setFrontCamera(isFrontCamera);
        }
        LiveStreamingActivity.launchFromCreateLive(this,
                dataLiveRoomInfo,
                dataLiveRoomInfo.getPushFlow(),
                result,
                isFrontCamera,
                dataLiveRoomInfo.isInBeforeModeInLive() ? 1 : 0);
        // 记录用户此次选择的分享渠道
        SpUtils.put(this, "CREATE_LIVE_SHARE_WAY", result);
        SpUtils.put(this, "is_first_start_living", false);
        // The preview engine is destroyed here, before finish, and releaseEngine sets it to null
        // so the later call in onDestroy does nothing.
        releaseEngine();
        finish();
    }

    /**
     * Defaults to the front camera when no preview engine exists, e.g. in audio mode.
     */
    private boolean isFrontCamera() {
        if (mLiveEngineDelegate != null) {
            return mLiveEngineDelegate.isFrontCamera();
        }
        return true;
    }

    private LiveHostWidget getCaptureWidget() {
        if (mLiveEngineDelegate != null) {
            return mLiveEngineDelegate.getCaptureWidget();
        }
        return null;
    }

    /**
     * Destroys the engine with arguments 0 and 0 and clears the reference, so repeated calls are
     * harmless.
     */
    private void releaseEngine() {
        if (mLiveEngineDelegate != null) {
            mLiveEngineDelegate.destroyEngine(0, 0);
            mLiveEngineDelegate = null;
        }
    }

    /**
     * Stored only; the price dialog reads it the next time it opens.
     */
    @Override
    public void updateRecommandPrice(LiveRecommandPriceData data) {
        this.data = data;
    }

    /**
     * Applied right away if the effects view exists; createLiveRoomSuccess persists it.
     */
    @Override
    public void updateSelectEffectId(int effectId) {
        mCurrentEffectId = effectId;
        if (this.effectView != null) {
            this.effectView.setEffect(this.mCurrentEffectId);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseEngine();
        protocolPopClose(true);
        if (ivBg != null) {
            // Drops the background drawable when the page goes away; the engine and the reminder
            // popup are released as well.
            ivBg.setImageDrawable(null);
        }
    }

    /**
     * Marks the next cropped image for the image-list upload rather than the cover, and remembers
     * the image type for getCurrentSendImageType.
     */
    @Override
    public void chooseMultiImage(boolean single, int chosedImageType) {

        currentSendImageType = chosedImageType;
        isImageAndVideoCrop = true;
        pickImage(single);
    }

    /**
     * The selector is set up differently for single and multiple selection and launched through
     * ImagePickerHelper with REQUEST_IMAGE, so the paths come back in onActivityResult under the
     * select_result extra.
     */
    private void pickImage(boolean single) {
        MultiImageSelector selector = MultiImageSelector.h();
        if (single) {
            selector.t(false).b(3)

                    .w().g(1).l(true)
                    .c()
                    .b(4);
        } else {
            selector.t(false).b(4)
                    .n().o(true)
                    .C(StringResUtil.getString(R.string.select_img_title))
                    .l(true)
                    .c()
                    .g(9)
            ;
        }
        ImagePickerHelper.pickImages(selector, this, REQUEST_IMAGE);
    }

    /**
     * Opens the system camera after permission group 3 is granted and the device has a camera
     * activity; the photo is written to mTmpFile so onActivityResult can pick it up.
     */
    private void goCamera() {
        PermissionManager.getInstance().requestPermission(3, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean allGranted) {
                //调用系统相机
                if (allGranted) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (intent.resolveActivity(getPackageManager()) != null) {//是否有相机可调用
                        // With storage permission the temp file comes from the image selector's
                        // helper and a failure aborts; without it a timestamped .png in the app
                        // image directory is used.
                        if (StorageManager.getInstance().refreshStoragePermission()) {
                            try {
                                mTmpFile = me.nereo.multi_image_selector.utils.FileUtils.createTmpFile(CreateLiveActivity.this);
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }
                        } else {
                            mTmpFile = new File(StoragePaths.getImageDir(), System.currentTimeMillis() + ".png");
                        }

                        Uri mPhotoUri = FileHelper.getUriForFile(CreateLiveActivity.this, mTmpFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                mPhotoUri);
                        // From Android N on, the content URI needs read and write grants so the
                        // camera app can write to it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                        startActivityForResult(intent, REQUEST_CAMERA);
                    } else {
                        ToastUtils.show(StringResUtil.getString(R.string.mis_msg_no_camera));
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {// 图片 结果
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    ArrayList<String> photosPaths = data.getStringArrayListExtra("select_result");
                    // Picked paths go to the presenter's crop step; the cropped result comes back
                    // through imageCallBack.
                    getPresenter().cropImage(photosPaths, isImageAndVideoCrop);
                }
            }

        } else if (requestCode == REQUEST_CAMERA) {// 拍照返回
            if (resultCode == RESULT_OK) {
                // A captured photo skips the crop and goes straight to the multi-upload as a
                // one-item list.
                if (mTmpFile != null) {
                    ArrayList<String> list = new ArrayList<>();
                    String filePath = mTmpFile.getAbsolutePath();
                    list.add(filePath);
                    dealActivityResult(list,false);
                }
            } else {
                // On cancel the empty temp file is deleted, and the field is cleared only if the
                // delete succeeded.
                if (mTmpFile != null && mTmpFile.exists()) {
                    boolean success = mTmpFile.delete();
                    if (success) {
                        mTmpFile = null;
                    }
                }
            }
        }else if (requestCode == WBSDK_AUTHORIZE_REQUEST_CODE) {
            // Every other request code is assumed to belong to sharing and is passed to the share
            // service.
            ServiceHub.getInstance().getShareService().handleShareResult(this, requestCode, resultCode, data);
            ServiceHub.getInstance().getShareService().handleResult(requestCode, resultCode, data);
        } else {
            ServiceHub.getInstance().getShareService().handleResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called once per finished image upload; the count is raised before the destroyed check, so
     * progress still counts while the page is closing.
     */
    @Override
    public void updateSuccessNum() {
        currentSuccessNum++;
        if (isActivityDestoryed()) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        ImageAndVideoFragment imageAndVideoFragment = (ImageAndVideoFragment) fragmentManager.findFragmentByTag("image_list_fragment");

        if (imageAndVideoFragment != null) {
            imageAndVideoFragment.showUploadProgress(totalNum, currentSuccessNum);

            // When the last image of the batch finishes, both counters reset for the next batch
            // and the success event is logged; if no list fragment exists, the counters are not
            // reset.
            if (currentSuccessNum == totalNum) {
                totalNum = 0;
                currentSuccessNum = 0;
                AnalyticsUtil.logPageStart(CreateLiveActivity.this, "click_liveroom_anchor_upload_picturesucess");
            }
        }
    }

    @Override
    protected String uploadPhotoSource() {
        return "4";
    }

    /**
     * Starts a batch upload; totalNum is set first so that updateSuccessNum can tell when the
     * batch is done. A null or empty list does nothing.
     */
    public void dealActivityResult(ArrayList<String> list, boolean isShowUploadImgList) {
        //多图上传
        if (list != null && list.size() > 0) {
            totalNum = list.size();

            getPresenter().uploadSelectedImages(list, isShowUploadImgList);
        }
    }

    @Override
    public void imageCallBack(Uri uri) {
        // The flag is consumed here, so only the first callback after chooseMultiImage goes to the
        // list upload; the file URI is turned into a path and sent with isShowUploadImgList set to
        // true.
        if (isImageAndVideoCrop) {
            isImageAndVideoCrop = false;
            try {
                File file = new File(new URI(uri.toString()));
                ArrayList<String> list = new ArrayList<>();
                list.add(file.getPath());
                dealActivityResult(list, true);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            // For a cover, the preview is shown from the local URI and the remote URL is cleared
            // until the upload callback supplies the new one.
            mCurrentChooseImageUri = uri;
            mCurrentChooseImageUriOssUrl = null;
            if (uri != null) {
                mTvChangeCover.setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(mCsivCover, uri.toString(), mCoverConfig);
            }
            uploadImageToOSS(mCurrentChooseImageUri);
        }
    }

    /**
     * Accepts only type 2, the value getImageUploadType returns, and only for the file matching
     * the current cover URI, so a late callback for an older cover is ignored.
     */
    @Override
    public void imageUploadOSSCallBack(int type, String filePathUri, String ossUrl, String fileObjectKey) {
        //封面图片上传逻辑
        if (type == 2 && mCurrentChooseImageUri != null && mCurrentChooseImageUri.toString().equals(filePathUri)) {
            dismissWaitingDialogIfShowing();
            mCurrentChooseImageUriOssUrl = ossUrl;
        }
    }

    @Override
    public void setDataUploadInfo(DataUploadInfo mDataUploadInfo) {
        this.mDataUploadInfo = mDataUploadInfo;
    }

    /**
     * Falls back to nickname plus suffix when the field is empty, the same text the hint shows.
     */
    @Override
    public String getTitleText() {
        return TextUtils.isEmpty(this.mTitleText.getText()) ?
                mNickName + StringResUtil.getString(R.string.et_create_live_share_title) :
                mTitleText.getText().toString();
    }

    @Override
    public long getmCurrentChooseTime() {
        return mCurrentChooseTime;
    }

    @Override
    public long getCurrentChoosePrice() {
        return mCurrentPrice;
    }

    @Override
    public Uri getCurrentImageUri() {
        return mCurrentChooseImageUri;
    }

    @Override
    public ImageAndVideoFragment getImageAndVideoFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ImageAndVideoFragment imageAndVideoFragment = (ImageAndVideoFragment) fragmentManager.findFragmentByTag("image_list_fragment");
        return imageAndVideoFragment;
    }

    @Override
    public DataUploadInfo getDataUploadInfo() {
        return mDataUploadInfo;
    }

    @Override
    public String getRequestPage() {
        return REQUEST_PAGE;
    }

    /**
     * Only a toast; the waiting dialog from createLiveRoom is not dismissed here.
     */
    @Override
    public void createLiveRoomFailure(Throwable throwable) {
        getUI().showToast(StringResUtil.getString(R.string.create_chat_room_fail));
    }

    /**
     * Enters the room first, then saves the effect, pushes the chosen background, remembers a
     * single-choice group, and reports the publish.
     */
    @Override
    public void createLiveRoomSuccess(DataLiveRoomInfo dataLiveRoomInfo) {
        entryLiveRoom(dataLiveRoomInfo);
        // Effect ids below 0 are not persisted, so the saved id from the last good choice is kept.
        if (mCurrentEffectId >= 0) {
            SpUtils.put(AppResources.getInstance().getContext(), "last_select_live_effect_id", mCurrentEffectId);
        }
        if (!TextUtils.isEmpty(bgUrl)) {
            getPresenter().updateRoomBackground(-1L, 1, bgUrl);
        }
        if (LiveSwitchConfigData.bindGroupSingleChoose){
            LiveRoomPrefs.put(LiveRoomPrefKey.GROUP_SINGLE_LAST_TIME_SELECTED, mSelectGroupDelegate.getSelectedTag());
        }
        ServiceHub.getInstance().getCommonExpandService().onWorkPublished(AF_WORK_TYPE_LIVE);
    }

    /**
     * Tears down the SDK UI only when the streaming activity is not running, then reports an
     * immediate start before jumping; a null room info reaches jumpToLiveStreamingActivity, which
     * logs and returns.
     */
    private void entryLiveRoom(DataLiveRoomInfo dataLiveRoomInfo) {
        if (!LiveStreamingActivity.isRunning) {
            LiveSdkDelegate.getInstance().onUiDestroy();
        }
        if (dataLiveRoomInfo != null && dataLiveRoomInfo.isImmeStart()) {
            LiveStatsReporter.getInstance().reportLiveStart(this, new LiveStartInfo
                    .LiveStartInfoBuilder("1")
                    .fillFromRoomInfo(dataLiveRoomInfo)
                    .setResult("0")
                    .build());
        }
        jumpToLiveStreamingActivity(dataLiveRoomInfo);
    }

    /**
     * Tapping the room type that is already selected is ignored, so the preview is not restarted.
     */
    @Override
    public void onChecked(int index, DataCreateRoomType vm) {
        if (mSelectedIndex == index) {
            AppLogger.liveInfo(TAG, "onChecked is same position just return");
            return;
        }

        updateCreateLiveView(vm, index);
    }

    /**
     * Restarts the preview after the audit round trip, and only for video types; audio types are
     * left as they are.
     */
    private void checkVideoLiveTypeReset() {
        DataCreateRoomType vm = getSelectedItem();
        int funcType = vm.getFuncType();
        if (LiveSdkDelegate.isMobileVideoRoomType(funcType)) {
            stopPreview();
            initLiveModel(funcType);
        }
    }

    private void switchCamera() {
        if (mLiveEngineDelegate != null) {
            mLiveEngineDelegate.switchCamera();
        }
    }

    /**
     * The icon is selected while the back camera is active.
     */
    private void changeCameraImageRes() {
        if (ivSwitchCamear != null && mLiveEngineDelegate != null) {
            ivSwitchCamear.setSelected(!mLiveEngineDelegate.isFrontCamera());
        }
    }

    private void stopPreview() {
        if (mLiveEngineDelegate != null) {
            mLiveEngineDelegate.stopPreview();
        }
    }

    /**
     * Only the two mobile video variants get an engine; other types only log. The engine and its
     * preview view are created once, and later calls just restart the preview.
     */
    private void initLiveModel(int funcType) {
        if (LiveSdkDelegate.isUxMobileVideoRoomType(funcType) ||
                LiveSdkDelegate.isMobileAgoraVideoRoomType(funcType)) {

            if (this.mLiveEngineDelegate == null) {
                mLiveEngineDelegate = new LiveEngineDelegate();
                View captureView = mLiveEngineDelegate.createPreview(this, funcType, AgoraEngineHelper.getInstance().isFrontCamera());
                if (root != null && captureView != null) {
                    // Inserted at index 1 of the root, the same slot used for the effects view.
                    root.addView(captureView, 1);
                } else {
                    AppLogger.liveWarn("initLiveModel root = " + root);
                }
            }
            mLiveEngineDelegate.startPreview(this);
            changeCameraImageRes();
        }
        AppLogger.liveInfo(TAG, "initLiveModel funcType = " + funcType);
    }

    /**
     * Applies a price from launch parameters with the same range check as typed input, then
     * refreshes the label.
     */
    private void transformPriceFormat(long stampNum) {
        valueMCurrentPrice(String.valueOf(stampNum));
        updatePriceTitle(mPriceText);
    }

    /**
     * A price of 0 shows the free label rather than the number.
     */
    private void updatePriceTitle(TextView priceText) {
        if (mCurrentPrice == 0) {
            priceText.setText(getString(R.string.live_live_price_0));
        } else {
            priceText.setText(String.valueOf(mCurrentPrice));
        }
    }

    /**
     * Dismisses the reminder only if it is showing; the reference is dropped only when needClean
     * is true, so a popup that is not showing keeps its reference.
     */
    private void protocolPopClose(boolean needClean) {
        if (mProtocolPop != null) {
            if (mProtocolPop.isShowing()) {
                mProtocolPop.dismissTip();
                if (needClean) {
                    mProtocolPop = null;
                }
            }
        }
    }

    /**
     * 显示选择转播时间
     */
    private void showTimeDialog() {
        // Builds a new dialog on each call; its confirm and cancel buttons go through onClick,
        // which reads whellDateEx for the chosen time.
        mTimeDialog = new CommonDialog(this);
        AnimationHelper.setupDialogWindow(mTimeDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_time_picker, null);

        // 预览时间
        time = (TextView) view.findViewById(R.id.dialog_time_picker_time);

        View cancel = view.findViewById(R.id.dialog_time_picker_cancel);
        View tvPreview = view.findViewById(R.id.tv_dialog_time_picker_start_preview);
        tvPreview.setOnClickListener(this);
        cancel.setOnClickListener(this);
        whellDateEx = (WheelDateEx) view.findViewById(R.id.dialog_time_picker_whell_date_ex);
        whellDateEx.setLocaleFormat(AppConfig.getLocale());
        // Keeps the preview label in step with the wheel as it scrolls.
        whellDateEx.setTimeChangeListener(new WheelDateEx.OnTimeChangeListener() {

            @Override
            public void onTimeChanged(String time1) {
                // 预览时间
                time.setText(time1);
            }
        });
        whellDateEx.setTimeCurTextColor(timeCurTextColor);
        mTimeDialog.setCustomContent(view);
        mTimeDialog.setCanceledOnTouchOutside(true);
        mTimeDialog.show();
    }

    /**
     * Confirming the warning closes the page.
     */
    private void showWarnDialog() {
        WarnDialogHelper.show(this, new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                finish();
            }
        });
    }

    /**
     * Always keeps the latest list, but builds the adapter only on the first call; later calls
     * leave the adapter and the selection as they are.
     */
    @Override
    public void showLiveModelsArea(List<DataCreateRoomType> liveList) {
        mRevList = liveList;
        if (mAdapter != null) {
            return;
        }
        mSelectedIndex = 0;
        // Preselects from the saved choice: the defaults 0 and 1 match the fallback in
        // getSelectedItem; a saved audio type needs the same room id, while a saved video type
        // takes the first video entry. With no match, index 0 is used.
        int funcType = (int) SpUtils.get(this, "selected_funtype", 0);
        int roomType = (int) SpUtils.get(this, "selected_room_type", 1);
        for (int i = 0, size = liveList.size(); i < size; ++i) {
            DataCreateRoomType vm = liveList.get(i);
            if (null == vm) {
                continue;
            }

            int type = vm.getFuncType();
            if (LiveSdkDelegate.isMobileAudioRoomType(funcType)) {
                // 直接进入type相等的直播间
                if (LiveSdkDelegate.isMobileAudioRoomType(type)) {
                    if (vm.getId() == roomType) {
                        mSelectedIndex = i;
                        break;
                    }
                }
            } else if (LiveSdkDelegate.isMobileVideoRoomType(funcType)) {
                if ((LiveSdkDelegate.isMobileVideoRoomType(type))) {
                    mSelectedIndex = i;
                    break;
                }
            }
        }
        AppLogger.liveWarn("mSelectedIndex:" + mSelectedIndex);
        mAdapter = new CreateRoomTypeAdapter(this, liveList, mSelectedIndex);
        mAdapter.setListener(this);
        rvRoomTypes.setAdapter(mAdapter);

        // Applies the preselected type at once; for video this triggers the permission request and
        // the camera preview.
        DataCreateRoomType vm = getSelectedItem();
        updateCreateLiveView(vm, mSelectedIndex);
    }

    /**
     * Returns a default room type with funcType 0 and id 1 when the list is missing or the index
     * is out of range, so callers never get null.
     */
    private DataCreateRoomType getSelectedItem() {
        DataCreateRoomType vm = null;
        if (mRevList != null && mSelectedIndex >= 0 && mSelectedIndex < mRevList.size()) {
            vm = mRevList.get(mSelectedIndex);
        }
        if (null == vm) {
            AppLogger.liveWarn("create live index error, dataList:" + (null == mRevList ? "null" : ("size:" + mRevList.size() + " index:" + mSelectedIndex)));
            vm = new DataCreateRoomType();
            vm.setFuncType(0);
            vm.setId(1);
        }

        return vm;
    }

    /**
     * Both audit outcomes only reset the video preview; room creation has to be started again.
     */
    @Override
    public void onAuditSuccess() {
        checkVideoLiveTypeReset();
    }

    @Override
    public void onAuditFail() {
        checkVideoLiveTypeReset();
    }

    @Override
    public void showBindGroupArea(DataGroupBindList bindList) {
        this.mSelectGroupDelegate.setData(bindList);
    }

    @Override
    public void setCurrentImageType(int imageType) {
        currentSendImageType = imageType;
    }

    /**
     *  监听app分享的广播结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(final ResultStatus resultState) {
        // Any of these three status codes completes the flow, but only if the room info has
        // already been stored by setDataLiveRoomInfo.
        int state = resultState.getStatus();
        if (state == 100
                || state == 101
                || state == 200) {

            if (mDataLiveRoomInfo != null) {
                createLiveRoomSuccess(mDataLiveRoomInfo);
            }
        }
    }

    /**
     * While a view has focus, a touch outside the inputs only hides the keyboard and is consumed
     * by returning the hide result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Null is ignored. The room's background picture is saved as the last used cover so
     * setLiveRoomCover can restore it on the next visit.
     */
    @Override
    public void setDataLiveRoomInfo(DataLiveRoomInfo dataLiveRoomInfo) {
        if (null != dataLiveRoomInfo) {
            mDataLiveRoomInfo = dataLiveRoomInfo;
            String localLiveCover = mDataLiveRoomInfo.getBackPic();
            if (!TextUtils.isEmpty(localLiveCover)) {
                SpUtils.put(this, "LAST_CREATE_LIVE_USED_COVER", localLiveCover);
            }
        }
    }

    /**
     * Stores the URL for the image-list fragment and for updating the room after creation, then
     * shows it at screen size with a placeholder; low-memory devices get a static image.
     */
    @Override
    public void setBgImage(String bg) {
        this.bgUrl = bg;
        UxinImageLoader.getInstance().displayWithOptions(ivBg,
                bg, ImageLoadOptions
                        .create()
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_bro)
                        .setResizeSizePx(mScreenWidth, mScreenHeight)
                        .setGifSpeed(0.5f)
                        .setForceStaticImage(DeviceUtils.isMemoryLow()));
    }

    @Override
    public void showCamaraAction() {
        goCamera();
    }

    /**
     * Replaces any existing image-list fragment and configures the new one with the background,
     * effect and living flags; the presenter is both its listener and, once the fragment is added,
     * its uploader.
     */
    @Override
    public void showUploadImageList() {
        if (isActivityDestoryed()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("image_list_fragment");
        if (prev != null) {
            ft.remove(prev);
        }
        ImageAndVideoFragment imageAndVideoFragment = new ImageAndVideoFragment();
        imageAndVideoFragment.setListener(getPresenter());
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLiving", true);
        bundle.putString("bgImage", bgUrl);
        bundle.putBoolean("hideMicAndVideo", true);
        bundle.putInt("effectId", mCurrentEffectId);
        bundle.putBoolean("isIgnoreOtherDeviceWriteMessage", true);
        imageAndVideoFragment.setArguments(bundle);
        // The fragment is added and the uploader set only while the activity is alive.
        if (!isDestoryed()) {
            ft.add(imageAndVideoFragment, "image_list_fragment");
            ft.commitAllowingStateLoss();
            getPresenter().setOssUploader(imageAndVideoFragment);
        }
    }

    /**
     * The upload type that imageUploadOSSCallBack expects for covers.
     */
    @Override
    public int getImageUploadType() {
        return 2;
    }

    @Override
    public String getCurrentPageId() {
        return "publish_live";
    }

    @Override
    public int getCurrentSendImageType() {
        return currentSendImageType;
    }

    /**
     * Ignores null and a re-selection of the current config; otherwise it updates the label,
     * applies and stores the new config, and restarts capture if an engine exists.
     */
    @Override
    public void onPushDefinitionSelect(@Nullable DataAgoraLiveConfig dataDefinition) {
        if (null == dataDefinition) {
            return;
        }

        DataAgoraLiveConfig currentConfig = AgoraEngineHelper.getInstance().getSelectedVideoConfig();
        if (currentConfig != null && currentConfig.getId() == dataDefinition.getId()) {
            return;
        }

        setPushDefinitionUI(dataDefinition);
        AgoraEngineHelper.getInstance().applyVideoConfig(dataDefinition);
        AgoraEngineHelper.getInstance().setSelectedDefinitionIndex(dataDefinition.getId());
        if (mLiveEngineDelegate != null) {
            mLiveEngineDelegate.startAgoraCapture();
        }
    }

    /**
     * Always returns true. Uids of 0 or below, or a destroyed page, do nothing more; otherwise the
     * user must confirm before leaving for the target room.
     */
    @Override
    public boolean onPushClick(long targetUid) {
        if (targetUid <= 0) {
            return true;
        }
        if (isActivityDestoryed()) {
            return true;
        }
        CommonUseDialog useDialog = new CommonUseDialog(this);
        useDialog.hideTitleView()
                .setMessge(R.string.confirm_leave_page_go_room)
                .setConfirmBtnText(getString(R.string.dialog_buy_room_goto_pay))
                .setCancelBtnText(getString(R.string.hand_slipped))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // Leaving goes through queryAndJumpToRoom with this page's request page
                        // and a fixed source code.
                        LiveRoomUtil.queryAndJumpToRoom(CreateLiveActivity.this, getRequestPage(),
                                targetUid,
                                18003L);
                    }
                });
        useDialog.show();
        return true;
    }

    /**
     * The definition dialog reports its choice back through onPushDefinitionSelect.
     */
    private void showDefinitionSelectDialog() {
        if (isDestoryed()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        PushDefinitionSelectDialogFragment.Companion.show(fragmentManager, this);
    }
}
