package com.solrino.video.publish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.ImagePickerHelper;
import com.solrino.basemodule.utils.ProductWordsChecker;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.collect.publish.PublishFileManager;
import com.solrino.collect.publish.PublishParams;
import com.solrino.collect.publish.PublishProgressListener;
import com.solrino.collect.publish.params.PublishVideoParams;
import com.solrino.collect.publish.search.PublishSearchActivity;
import com.solrino.collect.publish.selectGroup.SelectGroupActivity;
import com.solrino.collect.publish.view.PublishBindItemView;
import net.lanvotro.NetworkUtils2;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.common.BizType;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.data.publish.ImgInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.router.jump.extra.ImagePreviewData;
import com.solrino.sharedbox.location.LocationManager2;
import com.solrino.sharedbox.lottie.download.logic.ResourcePathHelper;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.sharedbox.video.RecyclerClickListener;
import com.solrino.ui.layout.LiveMainViewsContainer;
import com.solrino.unitydata.DataBindResp;
import com.solrino.unitydata.DataGoodsProductResp;
import com.solrino.unitydata.LocalMaterialData;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.R;
import com.solrino.video.RadioPlayerManager;
import com.solrino.video.anime.SelectAnimeFragment;
import com.solrino.video.network.data.DataStatementTagResp;
import com.solrino.video.preview.PreviewVideoActivity;
import com.solrino.video.publish.lottery.CreateLotteryActivity;
import com.solrino.video.publish.statement.StatementSelectDialogFragment;
import com.solrino.video.publish.topic.AlternateTopicAdapter;

import account.ServiceHub;

import app.publish.builder.PublishVideoBuilder;

import ui.click.DebouncedClickListener;

import app.event2.ToggleHolder;

import app.eventbus.EventBusHelper;

import imagecropper.CropImage;
import imagecropper.CropImageView;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import app.log.AppLogger;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.image.Image;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.publish.TimestampHolder;

import uxa.UxaPageProvider;

import interceptor.ClickInterceptor;

/**
 * 发布动态 入口
 */
public class PublishDynamicActivity extends BaseMVPActivity<PublishPresenter> implements PublishView,
        ImagePickAdapter.ImageOperateListener, ProductWordsChecker.OnWordsCheckListener,
        PublishBindItemView.OnItemClickListener, PublishBindItemView.OnClearClickListener {
    /**
     * Log tag passed to each AppLogger.common call in this class.
     */
    private static final String TAG = "PublishDynamicActivity";
    /**
     * 请求发布接口页面
     */
    public static final String PAGE_NAME_PUBLISH = "Android_PublishDynamicActivity";

    // 小于30个字
    public static final int MAX_TITLE_LENGTH = 30;
    // 图文 最多选择的图片个数
    public static final int MAX_IMAGE_COUNT = 18;
    // 动态内容最多2000字
    public static final int MAX_CONTENT_LENGTH = 2000;
    // 视频
    public static final int MEDIA_TYPE_VIDEO = 2;
    // 图文
    public static final int MEDIA_TYPE_IMG_TXT = 9;

    /**
     * Intent extra keys: the static start methods write them, and initData, readEditMode and the
     * presenter callbacks read them back. A missing extra falls back to the default given at each
     * read, for example publish type 1 and SCENE_DEFAULT.
     */
    private static final String EXTRA_SCENE = "scene";
    private static final String EXTRA_PUBLISH_TYPE = "publish_type";
    private static final String EXTRA_EDIT_MODE = "edit_mode";
    private static final String EXTRA_IS_EDIT = "is_edit";
    private static final String EXTRA_CAN_NOT_MODIFY_GROUP = "can_not_modify_group";

    // 选择图片
    private static final int REQUEST_IMAGE = 2;

    // 修改视频封面
    public static final int REQUEST_CODE_CHANGE_COVER = 4099;
    /**
     * Request code for the crop screen that cropCover opens. Its result is stored with
     * setCoverPath and shown by loadCover. The picker step before it uses
     * REQUEST_CODE_CHANGE_COVER.
     */
    public static final int REQUEST_CODE_CROP_COVER = 4100;

    // 发布类型-图文
    private static final int PUBLISH_TYPE_IMG_TXT = 1;
    // 发布类型-视频
    private static final int PUBLISH_TYPE_VIDEO = 2;

    /**
     * Edit modes read by readEditMode. The value 0, used when the extra is absent, matches neither
     * mode, so no edit payload is loaded and getEditId returns 0.
     */
    private static final int EDIT_MODE_IMG = 1;
    private static final int EDIT_MODE_VIDEO = 2;

    /**
     * Written by startPublishTopic and read only on the first showPartyList call, where a
     * DataPartyInfo found under this key is bound at once.
     */
    private static final String EXTRA_TOPIC = "intent_key_topic";
    private static final String EXTRA_RADIO_ID = "radio_id";
    private static final String EXTRA_RADIO_TITLE = "radio_title";
    private static final String EXTRA_RADIO_COVER = "radio_cover";
    private static final String EXTRA_RADIO_BIZ_TYPE = "radio_biz_type";
    private static final String EXTRA_IMG_DATA = "img_data";
    private static final String EXTRA_VIDEO_DATA = "video_data";
    /**
     * Bundle key used both in the intent of a composed post (readComposedPost) and in picker
     * results, holding a list under EXTRA_IMG_LIST.
     */
    public static final String EXTRA_FRAGMENT_DATA = "fragment_data";
    public static final String EXTRA_IMG_LIST = "img_list";
    /**
     * Same string as EXTRA_VIDEO_DATA, but read from picker results. A bundle under this key means
     * a video was chosen, and onActivityResult hands it to the presenter instead of reading an
     * image list.
     */
    private static final String EXTRA_VIDEO_DATA_KEY = "video_data";

    /**
     * Scene values. initData uses SCENE_DEFAULT when no scene extra was sent. SCENE_TOPIC_OR_RADIO
     * lets showPublishPage and showEmptyState finish without opening the target screen, and
     * SCENE_REPORT makes submitPublish call reportPostFinish instead of the plain click report.
     */
    public static final int SCENE_DEFAULT = 4097;
    public static final int SCENE_TOPIC_OR_RADIO = 4098;
    public static final int SCENE_REPORT = 4099;
    public static final int SCENE_OTHER = 4100;

    /**
     * POI extras from startPublishPoi. setSubmitEnabled(true) turns them into a single preselected
     * POI.
     */
    private static final String EXTRA_POI_ID = "poi_id";
    private static final String EXTRA_POI_NAME = "poi_name";
    private static final String EXTRA_POI_HEAD_PIC = "poi_head_pic";
    private static final String EXTRA_POI_ADDRESS = "poi_address";
    private static final String EXTRA_POI_DISTANCE = "poi_distance";

    /**
     * Fragment tag that lets showAnimeFragment find and remove an earlier anime picker before
     * adding a new one.
     */
    private static final String ANIME_FRAGMENT_TAG = "select_anime_fragment";

    /**
     * Search type passed to the POI search screen by openPoiSearch.
     */
    private static final int SEARCH_TYPE_POI = 3;
    /**
     * Value stored in lastAction when the anime picker opens. The text watchers store 1 for the
     * title and 2 for the content.
     */
    private static final int LAST_ACTION_ANIME = 4;

    /**
     * Full-screen mask shown together with the loading image while an edit upload runs. It is
     * registered with clickListener, whose branches do not match its id, so a tap on it runs no
     * action.
     */
    private View maskView;
    private AnimationDrawable loadingAnimation;
    /**
     * Set once showLoading has put the frame animation on loadingIv, so the drawable is assigned
     * only on the first call.
     */
    private boolean loadingAnimInited;

    /**
     * Root container. Its action-up callback hides the soft keyboard, and applySkin repaints its
     * background.
     */
    private LiveMainViewsContainer mainViewsContainer;
    /**
     * Set in onCheckPassed before publishing and cleared by showCoverError or an edit upload
     * error. While it is true, further onCheckPassed calls only log and return.
     */
    private boolean isPublishing;
    private TextView cancelTv;
    private TextView titleTv;
    private TextView publishTv;

    // 你的标题
    private TextView titleCountTv;
    private View titleDividerView;
    private EditText titleEdit;
    /**
     * Tracks title focus, so the title counter is made visible while typing only when the title
     * field has focus.
     */
    private boolean isTitleFocused;
    // 你的文案
    private TextView contentCountTv;
    private EditText contentEdit;
    private View contentDividerView;
    /**
     * Tracks content focus in the same way for contentCountTv.
     */
    private boolean isContentFocused;

    // 图片列表
    private RecyclerView imgPickerRecycler;
    private ImagePickAdapter imgPickerAdapter;
    /**
     * Created on the first long press on an image and reused afterwards. Its callback is
     * onImagesPicked.
     */
    private ImagePickDialogFragment imagePickDialog;

    // 封面信息
    private ConstraintLayout videoCoverLayout;
    private ImageView coverIv;
    private ImageView deleteIv;
    /**
     * Shown only when the login configuration allows uploading a video cover. It opens the cover
     * picker.
     */
    private TextView changeCoverTv;

    // 发布类型
    private int publishType;
    // 是否为编辑操作
    private boolean isEdit;
    // 编辑类型 图片动态/视频动态
    private int editMode;
    /**
     * Only the payload that matches editMode is read; the other one stays null.
     */
    private DataImgTxtResp editImgData;
    private DataHomeVideoContent editVideoData;
    // 场景
    private int scene;
    // 不能修改分组
    boolean canNotModifyGroup;

    /**
     * Exists only for the video publish type. initView creates it together with the horizontal
     * topic list.
     */
    private AlternateTopicAdapter topicAdapter;
    private RecyclerView topicRecycler;

    /**
     * Bind rows. Each one forwards taps and clear taps back to this activity through onItemClick
     * and onClearClick, which dispatch by view id.
     */
    private PublishBindItemView bindGroupView;
    private PublishBindItemView bindPoiView;
    private PublishBindItemView bindContentView;
    private PublishBindItemView bindTopicView;
    private PublishBindItemView bindLotteryView;
    private PublishBindItemView bindAnimeView;
    private PublishBindItemView bindDeclarationView;

    /**
     * Built once by showStatementDialog and reused. onDestroy dismisses it if it is still added.
     */
    private StatementSelectDialogFragment statementDialog;

    private ImageView loadingIv;

    /**
     * Snapshots of the two fields taken when publishing starts. publishDynamic and
     * publishEditedDynamic read these values, not the EditTexts.
     */
    private String titleText;
    private String contentText;
    /**
     * Last area the user worked in, sent with the back and background analytics: 1 for the title,
     * 2 for the content, LAST_ACTION_ANIME after opening the anime picker.
     */
    private int lastAction;

    /**
     * One debounced listener for the header and cover views, dispatched by view id.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            final int id = v.getId();
            if (id == R.id.iv_delete) {
                clearCover();
            } else if (id == R.id.cover_iv) {
                previewCover();
            } else if (id == R.id.tv_change_cover) {
                openCoverPicker();
            } else if (id == R.id.tv_cancel) {
                handleBack();
            } else if (id == R.id.tv_publish) {
                submitPublish();
            }
        }
    };

    /**
     * Callback from ImagePickDialogFragment. It replaces the adapter's whole list with the
     * returned images. It returns Unit because it is passed on as a Kotlin function.
     */
    private Unit onImagesPicked(ArrayList<Image> images) {
        if (imgPickerAdapter != null) {
            imgPickerAdapter.setItems(images);
        }
        return Unit.INSTANCE;
    }

    /**
     * 处理选择商品结果
     */
    private void handleGoodsResult(Intent data) {
        // Goods and radio bindings exclude each other, so the radio state is reset before anything
        // else, even if the result then turns out unusable.
        getPresenter().resetRadioState();
        Serializable serializable = data.getSerializableExtra("result_key_goods_list");
        int bizType = data.getIntExtra("result_key_work_biz_type", 0);
        // A result that is not an ArrayList changes nothing further, and the radio state stays
        // reset.
        if (serializable instanceof ArrayList<?>) {
            ArrayList<?> goodsList = (ArrayList<?>) serializable;
            // Only the first element is type-checked. Its cover is shown, and the row title takes
            // the list size: three goods format video_publish_select_goods with 3.
            if (!goodsList.isEmpty() && goodsList.get(0) instanceof DataGoodsProductResp) {
                DataGoodsProductResp goodsProduct = (DataGoodsProductResp) goodsList.get(0);
                // A biz type of 0 or less keeps whatever biz type the presenter already had.
                if (bizType > 0) {
                    getPresenter().setBizType(bizType);
                }
                getPresenter().setGoodsProducts((ArrayList) goodsList);
                bindContentView.setSelectedStyle(String.format(getString(
                        R.string.video_publish_select_goods), goodsList.size()),
                        goodsProduct.getGoodsCover(), false, true);
                AppLogger.common(TAG, "handleGoodsResultData firstGoodsId : "
                        + goodsProduct.getGoodsId() + " size : " + goodsList.size());
            } else {
                // An empty list, or a first element of another type, clears the goods and returns
                // the row to its default look.
                getPresenter().resetGoods();
                bindContentView.setDefaultStyle();
                AppLogger.common(TAG, "handleGoodsResultData resetBindGoodsInfo");
            }
        }
    }

    /**
     * Opens a new post. The publish type decides the layout: PUBLISH_TYPE_VIDEO adds the title
     * field and the topic list. isCannotModifyGroup locks a group preselected in PublishParams.
     */
    public static void startPublish(Context context, int publishType, boolean isCannotModifyGroup) {
        Intent intent = new Intent(context, PublishDynamicActivity.class);
        // When the caller exposes a page id, it travels along as the source page.
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", provider.getUxaPageId());
        }
        intent.putExtra(EXTRA_PUBLISH_TYPE, publishType);
        intent.putExtra(EXTRA_IS_EDIT, false);
        intent.putExtra(EXTRA_CAN_NOT_MODIFY_GROUP, isCannotModifyGroup);
        context.startActivity(intent);
    }

    /**
     * Opens an image post for editing. A non-empty tag list sends PUBLISH_TYPE_VIDEO, which leads
     * initPublishMode into updateDefaultPostStatusByEdit with the title and bind rows. Otherwise
     * initEditContent fills only the text and images. With null data no publish type is sent, so
     * initData falls back to 1.
     */
    public static void startEditImage(Context context, DataImgTxtResp imgData) {
        Intent intent = new Intent(context, PublishDynamicActivity.class);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", provider.getUxaPageId());
        }
        intent.putExtra(EXTRA_IS_EDIT, true);
        intent.putExtra(EXTRA_IMG_DATA, imgData);
        intent.putExtra(EXTRA_EDIT_MODE, EDIT_MODE_IMG);
        if (imgData != null) {
            List<DataTag> tagList = imgData.getTagList();
            if (tagList != null && !tagList.isEmpty()) {
                intent.putExtra(EXTRA_PUBLISH_TYPE, PUBLISH_TYPE_VIDEO);
            } else {
                intent.putExtra(EXTRA_PUBLISH_TYPE, PUBLISH_TYPE_IMG_TXT);
            }
        }
        context.startActivity(intent);
    }

    /**
     * Video counterpart of startEditImage. It chooses the publish type from the tag list in the
     * same way.
     */
    public static void startEditVideo(Context context, DataHomeVideoContent videoData) {
        Intent intent = new Intent(context, PublishDynamicActivity.class);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", provider.getUxaPageId());
        }
        intent.putExtra(EXTRA_IS_EDIT, true);
        intent.putExtra(EXTRA_VIDEO_DATA, videoData);
        intent.putExtra(EXTRA_EDIT_MODE, EDIT_MODE_VIDEO);
        if (videoData != null) {
            List<DataTag> tagList = videoData.getTagList();
            if (tagList != null && !tagList.isEmpty()) {
                intent.putExtra(EXTRA_PUBLISH_TYPE, PUBLISH_TYPE_VIDEO);
            } else {
                intent.putExtra(EXTRA_PUBLISH_TYPE, PUBLISH_TYPE_IMG_TXT);
            }
        }
        context.startActivity(intent);
    }

    /**
     * Opens a new video-type post bound to a radio work. The radio extras are read by
     * setPrivacy(true, …), and the scene decides what showPublishPage, showEmptyState and
     * submitPublish do.
     */
    public static void startPublishRadio(Context context, long radioId, String title, String coverPicUrl, int scene, int bizType) {
        Intent intent = new Intent(context, PublishDynamicActivity.class);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", provider.getUxaPageId());
        }
        intent.putExtra(EXTRA_PUBLISH_TYPE, PUBLISH_TYPE_VIDEO);
        intent.putExtra(EXTRA_IS_EDIT, false);
        intent.putExtra(EXTRA_RADIO_ID, radioId);
        intent.putExtra(EXTRA_RADIO_TITLE, title);
        intent.putExtra(EXTRA_RADIO_COVER, coverPicUrl);
        intent.putExtra(EXTRA_SCENE, scene);
        intent.putExtra(EXTRA_RADIO_BIZ_TYPE, bizType);
        context.startActivity(intent);
    }

    /**
     * Opens a new video-type post with a fixed POI. EXTRA_IS_EDIT is not written, so it reads as
     * false. setSubmitEnabled(true) later turns the POI extras into the bound POI.
     */
    public static void startPublishPoi(Context context, long poiId, String poiName, String poiHeadPic, String poiAddress, String distance) {
        Intent intent = new Intent(context, PublishDynamicActivity.class);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", provider.getUxaPageId());
        }
        intent.putExtra(EXTRA_PUBLISH_TYPE, PUBLISH_TYPE_VIDEO);
        intent.putExtra(EXTRA_POI_ID, poiId);
        intent.putExtra(EXTRA_POI_NAME, poiName);
        intent.putExtra(EXTRA_POI_HEAD_PIC, poiHeadPic);
        intent.putExtra(EXTRA_POI_ADDRESS, poiAddress);
        intent.putExtra(EXTRA_POI_DISTANCE, distance);
        context.startActivity(intent);
    }

    /**
     * Opens a new video-type post with a topic. The first showPartyList call binds it.
     */
    public static void startPublishTopic(Context context, DataPartyInfo dataPartyInfo) {
        Intent intent = new Intent(context, PublishDynamicActivity.class);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", provider.getUxaPageId());
        }
        intent.putExtra(EXTRA_PUBLISH_TYPE, PUBLISH_TYPE_VIDEO);
        intent.putExtra(EXTRA_IS_EDIT, false);
        intent.putExtra(EXTRA_TOPIC, dataPartyInfo);
        context.startActivity(intent);
    }

    /**
     * Compares calendar years in the default time zone. onLotteryResult uses the result to leave
     * the year out of the end time when it matches the current year.
     */
    public static boolean isThisYear(long timeMillis) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return currentYear == calendar.get(Calendar.YEAR);
    }

    /**
     * Nothing happens without a presenter.
     */
    private void openLotteryActivity() {
        if (getPresenter() == null) {
            return;
        }
        //如果有抽奖id情况下则不打开
        if (getPresenter().getRaffleId() != 0L) {
            return;
        }
        // onActivityResult reads lottery results under request code 9, as LOTTERY_ID, LOTTERY_TIME
        // and HAVE_RADIO_CONDITION.
        CreateLotteryActivity.LAUNCHER.launch(this);
    }

    /**
     * Handles the publish tap. A new post first needs a radio when its lottery carries a radio
     * condition. Then the account must pass the content-level auth check; only then are the fields
     * snapshotted and sent to the Wi-Fi check (video) or straight to checkAndPublish. The
     * group-join and click analytics at the end are sent whether or not the checks passed.
     */
    private void submitPublish() {
        if (getPresenter() == null) {
            return;
        }
        if (!isEdit) {
            long radioId = getPresenter().getRadioId();
            // The bound flag comes from HAVE_RADIO_CONDITION in the lottery result. With a lottery
            // set and no radio id, the tap stops here with a toast. Edits skip this check.
            if (getPresenter().isBoundFlag() && getPresenter().getRaffleId() != 0L
                    && getPresenter().getRadioId() == 0L) {
                AppLogger.common(TAG, "have lottery and have radio condition, but not choose radio mRadioDramaId:"
                        + radioId + ",lotteryId:" + getPresenter().getRaffleId());
                ToastUtils.showToastRes(R.string.video_lottery_radio_check);
                return;
            }
        }
        // The auth scene, and whether video is checked, both follow isVideoPublish, which means
        // whether the cover layout is visible.
        String authScene = isVideoPublish() ? "operational_publish_works" : "operational_publish_image_or_audio";
        boolean checkVideo = isVideoPublish() && RadioPlayerManager.authCheckEnabled;
        if (ServiceHub.getInstance().getAccountService().checkIsAuthContentLevel(this, PAGE_NAME_PUBLISH,
                authScene, checkVideo)) {
            // The snapshot is taken here; the publish methods later read titleText and
            // contentText.
            titleText = titleEdit.getText().toString();
            contentText = contentEdit.getText().toString();
            // Kept as 0 or 1 because it is also the have_video analytics value.
            int haveVideo = isVideoPublish() ? 1 : 0;
            if (haveVideo != 0) {
                checkWifiAndPublish(titleText, contentText);
            } else {
                checkAndPublish(titleText, contentText);
            }
            HashMap<String, String> map = createAnalyticsMap();
            map.put("have_video", String.valueOf(haveVideo));
            AnalyticsManager.getInstance().createEventBuilderForPage(
                    this,
                    "default",
                    "publish_dynamic_phone_level_pass")
                    .setEventType("1")
                    .setNowPageData(map)
                    .send();
        }
        // This line is also reached when the auth check failed.
        trackGroupJoin();
        // The report scene sends a post-finish report with the group, radio id and biz type. Other
        // scenes send the plain click report.
        if (isReportScene()) {
            getPresenter().reportPostFinish(getPresenter().getSourceType(), getPresenter().getRadioId(),
                    getPresenter().getBizType());
        } else {
            getPresenter().reportPublishClick("default", "post_finish_click", "1", getCurrentPageId());
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(
                this,
                "default",
                "click_publish_dynamic")
                .setEventType("1")
                .setNowPageData(createAnalyticsMap())
                .send();
    }

    /**
     * Reads the image post to edit. A missing or mistyped extra leaves editImgData null, and later
     * code then skips the image branch.
     */
    private void readEditImageData() {
        // 编辑图片数据
        editImgData = (DataImgTxtResp) getIntent().getSerializableExtra(EXTRA_IMG_DATA);
        if (editImgData == null) {
            AppLogger.common(TAG, "mEditImgData == null");
        }
    }

    /**
     * Opens the POI search with the current group id and the presenter's current POI list.
     * onActivityResult routes request code 1002 with result type 4 to handlePoiResult.
     */
    private void openPoiSearch() {
        if (getPresenter() == null) {
            return;
        }
        PublishSearchActivity.Companion.launchForPois(this, getPresenter().getSourceType(),
                SEARCH_TYPE_POI, getString(R.string.publish_search_hint_poi), getPresenter().getPoiList());
    }

    /**
     * Follows the pattern of handleGoodsResult. The first element must be a DataPOISimpleResp; the
     * row then shows the count and its head picture. An empty or foreign list clears the POIs, and
     * a result that is not an ArrayList changes nothing.
     */
    private void handlePoiResult(Intent data) {
        Serializable serializable = data.getSerializableExtra("result_key_poi_list");
        if (serializable instanceof ArrayList) {
            ArrayList<?> poiList = (ArrayList<?>) serializable;
            if (!poiList.isEmpty() && poiList.get(0) instanceof DataPOISimpleResp) {
                DataPOISimpleResp simpleResp = (DataPOISimpleResp) poiList.get(0);
                getPresenter().setPoiList((ArrayList) poiList);
                bindPoiView.setSelectedStyle(String.format(getString(
                        R.string.video_publish_select_poi), poiList.size()),
                        simpleResp.getHeadPic(), false, true);
                AppLogger.common(TAG, "handlePOIResultData firstPOIId : "
                        + simpleResp.getId() + " size : " + poiList.size());
            } else {
                getPresenter().clearPoiList();
                bindPoiView.setDefaultStyle();
                AppLogger.common(TAG, "handlePOIResultData resetBindPOIInfo");
            }
        }
    }

    /**
     * Reads the video post to edit. A null result is only logged.
     */
    private void readEditVideoData() {
        // 编辑视频数据
        editVideoData = (DataHomeVideoContent) getIntent().getSerializableExtra(EXTRA_VIDEO_DATA);
        if (editVideoData == null) {
            AppLogger.common(TAG, "mEditVideoData == null");
        }
    }

    /**
     * Sends the image-publish click. The parameter map is built only when there is something to
     * put in it: group 0 with activity 5 gives {group_activity_id=5}, and both absent give a null
     * map. Nothing is sent without a current page id.
     */
    private void trackPublishImage(int groupId, long groupActivityId, String nowPage, String sourcePage) {
        if (TextUtils.isEmpty(nowPage)) {
            return;
        }
        HashMap<String, String> map;
        if (groupActivityId > 0L) {
            map = new HashMap<>(2);
            map.put("group_activity_id", String.valueOf(groupActivityId));
        } else {
            map = null;
        }
        if (groupId > 0) {
            if (map == null) {
                map = new HashMap<>(2);
            }
            map.put("group", String.valueOf(groupId));
        }
        AnalyticsTracker.trackWithParamsNoContext("produce", "click_publish_image", "1", map, nowPage, sourcePage);
    }

    /**
     * Works like trackPublishImage for video, but the group and the activity id come from the
     * PublishParams singleton instead of the presenter.
     */
    private void trackPublishVideo(String nowPage, String sourcePage) {
        if (TextUtils.isEmpty(nowPage)) {
            return;
        }
        PublishParams publishParams = PublishParams.getInstance();
        DataTag group = publishParams.getTag();
        long groupActivityId = publishParams.getSourceId();
        HashMap<String, String> map;
        if (group == null && groupActivityId <= 0L) {
            map = null;
        } else {
            map = new HashMap<>(2);
            if (group != null) {
                map.put("group", String.valueOf(group.getId()));
            }
            if (groupActivityId > 0L) {
                map.put("group_activity_id", String.valueOf(groupActivityId));
            }
        }
        AnalyticsTracker.trackWithParamsNoContext("produce", "click_publish_video", "1", map, nowPage, sourcePage);
    }

    /**
     * Sent on every publish tap. The relation data carries the group only when one is selected.
     */
    private void trackGroupJoin() {
        AnalyticsManager.EventBuilder builder = AnalyticsManager.getInstance().createEventBuilderForPage(
                this, "relation", "click_publish_group_join")
                .setNowPageId(getCurrentPageId())
                .setEventType("1");

        // The presenter's source type holds the selected group id throughout this class.
        int groupId = getPresenter().getSourceType();
        if (groupId > 0) {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("group", String.valueOf(groupId));

            builder.setRelationData(map);
        }
        builder.send();
    }

    /**
     * Asks before dropping the lottery. Confirming resets the row and clears the raffle id and
     * bound flag; cancelling keeps both.
     */
    private void showClearLotteryDialog() {
        if (isDestoryed()) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(this);
        dialog.setTitleIntRes(R.string.video_lottery_clear_title);
        dialog.setTitleTextBold(true);
        dialog.setMessge(R.string.video_lottery_clear_content);
        dialog.setCancelBtnText(R.string.cancel);
        dialog.setConfirmBtnText(R.string.common_confirm_text);
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                bindLotteryView.setDefaultStyle();
                clearLotteryAndRadio();
            }
        });
        dialog.show();
    }

    /**
     * Must run before initView, which shows or hides the title and topic list by publishType.
     * Without an intent every field keeps its Java default, so publishType stays 0, which is
     * neither publish type.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            AppLogger.common(TAG, "initData intent == null return");
            return;
        }

        // 发布类型
        publishType = intent.getIntExtra(EXTRA_PUBLISH_TYPE, 1);
        // Missing extras fall back to: not editing, SCENE_DEFAULT, and a group that may be
        // changed.
        isEdit = intent.getBooleanExtra(EXTRA_IS_EDIT, false);
        scene = intent.getIntExtra(EXTRA_SCENE, SCENE_DEFAULT);
        canNotModifyGroup = intent.getBooleanExtra(EXTRA_CAN_NOT_MODIFY_GROUP, false);

        AppLogger.common(TAG, "publishType : " + publishType
                + " isEdit : " + isEdit
                + " scene : " + scene
                + " isCannotModifyGroup : " + canNotModifyGroup);
    }

    /**
     * Turns the edited post's images into adapter items.
     */
    private void initEditImages() {
        // A null or empty list leaves the adapter empty.
        if (editImgData == null || editImgData.getImgList() == null || editImgData.getImgList().isEmpty()) {
            AppLogger.common(TAG, "initEditImg imgList isEmpty return");
            return;
        }

        List<Image> dataListEdit = new ArrayList<>();

        int size = editImgData.getImgList().size();
        for (int position = 0; position < size; position++) {
            ImgInfo imgInfo = editImgData.getImgList().get(position);
            // Null entries are skipped, so the adapter may hold fewer items than the server list.
            // Each kept image is flagged as a network image, so onImgAdd leaves it out of the
            // local selection.
            if (imgInfo != null) {
                //如果为编辑模式，则使用url作为路径，并且Image被特殊标识为NetworkImage
                Image image = new Image(imgInfo.getUrl(), imgInfo.getWidth(), imgInfo.getHeight(), true);
                dataListEdit.add(image);
            }

        }
        imgPickerAdapter.setItems(dataListEdit);
    }

    /**
     * Sets the header title and the first bind state for the four combinations of edit or new post
     * and video or image type. The publish button starts dimmed until a text watcher brightens it.
     */
    private void initPublishMode() {
        // 发布按钮状态
        setPublishEnabled(false);

        if (isEdit) {
            // Reads the edit payload before either branch uses editImgData or editVideoData.
            readEditMode(getIntent());
            // 编辑数据
            if (publishType == PUBLISH_TYPE_VIDEO) {
                titleTv.setText(R.string.video_publish_post_edit);
                updateDefaultPostStatusByEdit();
            } else {
                titleTv.setText(R.string.video_edit_dynamic);

                initEditContent();
            }
        } else {
            // 发布标题
            if (publishType == PUBLISH_TYPE_VIDEO) {
                titleTv.setText(R.string.video_publish_post);

                initDefaultPostStatus();
            } else {
                titleTv.setText(R.string.video_publish_img_txt);
            }

            // Only new posts fetch the statement config; editing never shows the declaration row
            // (see showPartyPicker).
            getPresenter().fetchStatementConfig();
        }
    }

    /**
     * Prepares a new video-type post. A group already in PublishParams is preselected and the
     * method returns early, so the content, topic and lottery rows are not set here in that case.
     * Otherwise each row gets its default look when its RadioPlayerManager switch is on.
     */
    private void initDefaultPostStatus() {
        // 默认选中分组
        DataTag tag = PublishParams.getInstance().getTag();
        if (tag != null) {
            int groupId = tag.getId();
            // 初始化分组信息
            bindGroupView.setSelectedStyle(tag.getName(), "", false, !canNotModifyGroup);
            // The group id is kept as the presenter's source type, and its white list is queried
            // with true.
            getPresenter().setSourceType(groupId);
            getPresenter().queryGroupWhiteList(groupId, true);
            AppLogger.common(TAG, "updateDefaultPostStatus groupId = " + groupId);
            return;
        }
        bindGroupView.setDefaultStyle();
        if (RadioPlayerManager.goodsEnabled) {
            // The content row's default title depends on the user type check.
            if (UserTypeChecker.getInstance().isCurrentCode11()) {
                bindContentView.setDefaultTitleResId(R.string.video_publish_bind_goods);
            } else {
                bindContentView.setDefaultTitleResId(R.string.video_publish_bind_works_goods);
            }
            bindContentView.setDefaultStyle();
        }
        if (RadioPlayerManager.topicEnabled) {
            bindTopicView.setDefaultStyle();
        }
        if (RadioPlayerManager.lotteryEnabled) {
            DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
            // The lottery row also needs a logged-in user for whom isDramaMaster is true.
            if (dataLogin != null && dataLogin.isDramaMaster()) {
                bindLotteryView.setDefaultStyle();
            }
        }
    }

    /**
     * Edit path for image-type posts.
     */
    private void initEditContent() {
        if (editMode == EDIT_MODE_IMG && editImgData != null) {
            contentEdit.setText(editImgData.getIntroduce());
            initEditImages();
        } else if (editMode == EDIT_MODE_VIDEO && editVideoData != null) {
            // 只编辑文案 不修改视频
            imgPickerRecycler.setVisibility(View.GONE);
            // Video edits change only the text. Hiding the cover layout also makes isVideoPublish
            // false for the rest of the edit.
            videoCoverLayout.setVisibility(View.GONE);

            contentEdit.setText(editVideoData.getIntroduce());
        }
    }

    /**
     * Edit path for video-type posts. It copies the title, text and bindings from the payload into
     * the fields, the presenter and the bind rows. An unknown or missing payload leaves everything
     * null or 0, so none of the steps below change anything.
     */
    private void updateDefaultPostStatusByEdit() {
        DataPartyInfo groupActivityResp;
        DataBindResp dynamicBindResp;
        long lotteryId;
        List<DataTag> tagList;
        if (editMode == EDIT_MODE_IMG && editImgData != null) {
            titleEdit.setText(editImgData.getTitle());
            contentEdit.setText(editImgData.getIntroduce());
            initEditImages();
            groupActivityResp = editImgData.getGroupActivityResp();
            dynamicBindResp = editImgData.getDynamicBindResp();
            lotteryId = editImgData.getLotteryId();
            tagList = editImgData.getTagList();
        } else if (editMode == EDIT_MODE_VIDEO && editVideoData != null) {
            // As in initEditContent, the video itself cannot change, and hiding the cover makes
            // isVideoPublish false.
            imgPickerRecycler.setVisibility(View.GONE);
            videoCoverLayout.setVisibility(View.GONE);

            titleEdit.setText(editVideoData.getTitle());
            contentEdit.setText(editVideoData.getIntroduce());
            groupActivityResp = editVideoData.getGroupActivityResp();
            dynamicBindResp = editVideoData.getDynamicBindResp();
            lotteryId = editVideoData.getLotteryId();
            tagList = editVideoData.getTagList();
            // The anime id is carried over only for video edits.
            getPresenter().setLatestId(editVideoData.getAnimeId());
        } else {
            groupActivityResp = null;
            dynamicBindResp = null;
            tagList = null;
            lotteryId = 0L;
        }
        // The topic and lottery ids are stored only in the presenter here.
        if (groupActivityResp != null) {
            long topicId = groupActivityResp.getId();
            getPresenter().setBindTopicId(topicId);
            AppLogger.common(TAG, "updateDefaultPostStatusByEdit setTopicId : " + topicId);
        }
        if (lotteryId > 0L) {
            getPresenter().setRaffleId(lotteryId);
            AppLogger.common(TAG, "updateDefaultPostStatusByEdit setLotteryId : " + lotteryId);
        }
        // POIs are restored independently of the content binding below.
        if (dynamicBindResp != null) {
            List bindPoiList = dynamicBindResp.getBindPoiRespList();
            if (bindPoiList != null && !bindPoiList.isEmpty()) {
                // Only the first POI is cast; it supplies the head picture, and the list size
                // supplies the count.
                DataPOISimpleResp firstPoi = (DataPOISimpleResp) bindPoiList.get(0);
                if (firstPoi != null) {
                    int size = bindPoiList.size();
                    bindPoiView.setSelectedStyle(String.format(getString(R.string.video_publish_select_poi), size),
                            firstPoi.getHeadPic(), false, true);
                    AppLogger.common(TAG, "updateDefaultPostStatusByEdit setPoiList size : " + size
                            + "poiId : " + firstPoi.getId());
                }
                // The list is copied into a new ArrayList before it goes to the presenter.
                getPresenter().setPoiList(new ArrayList<>(bindPoiList));
            }
            // The bind type is stored as the biz type and chooses which of the three branches
            // below restores the content row.
            int bindType = dynamicBindResp.getBindType();
            getPresenter().setBizType(bindType);
            AppLogger.common(TAG, "updateDefaultPostStatusByEdit setBizType : " + bindType);
            // Type 118 restores goods, 109 a drama set, and any other type a single drama.
            if (bindType == 118) {
                List bindGoodsList = dynamicBindResp.getBindGoodsRespList();
                if (bindGoodsList != null && !bindGoodsList.isEmpty()) {
                    DataGoodsProductResp firstGoods = (DataGoodsProductResp) bindGoodsList.get(0);
                    if (firstGoods != null) {
                        int size = bindGoodsList.size();
                        bindContentView.setSelectedStyle(String.format(getString(R.string.video_publish_select_goods),
                                size), firstGoods.getGoodsCover(), false, true);
                        AppLogger.common(TAG, "updateDefaultPostStatusByEdit setGoodsList size : " + size
                                + "goodsId : " + firstGoods.getGoodsId());
                    }
                    getPresenter().setGoodsProducts(new ArrayList<>(bindGoodsList));
                }
            } else if (bindType == 109) {
                DataRadioDramaSet bindSetResp = dynamicBindResp.getBindSetResp();
                if (bindSetResp != null) {
                    bindContentView.setSelectedStyle(bindSetResp.getSetTitle(), bindSetResp.getSetPic(), true, false);
                    long setId = bindSetResp.getSetId();
                    getPresenter().setRadioId(setId);
                    AppLogger.common(TAG, "updateDefaultPostStatusByEdit setWorkId : " + setId);
                }
            } else {
                DataRadioDrama bindDramaResp = dynamicBindResp.getBindDramaResp();
                if (bindDramaResp != null) {
                    long radioDramaId = bindDramaResp.getRadioDramaId();
                    getPresenter().setRadioId(bindDramaResp.getRadioDramaId());
                    AppLogger.common(TAG, "updateDefaultPostStatusByEdit setWorkId : " + radioDramaId);
                    // A listen-list drama keeps its radio id but leaves the content row untouched.
                    if (!bindDramaResp.isListenList()) {
                        bindContentView.setSelectedStyle(bindDramaResp.getTitle(), bindDramaResp.getCoverPic(),
                                true, false);
                    } else {
                        AppLogger.common(TAG, "updateDefaultPostStatusByEdit isListenList GONE");
                    }
                }
            }
        }
        // Only the first tag counts. It becomes the group, is written into PublishParams with
        // source id 0, and its white list is queried with false.
        if (tagList != null && !tagList.isEmpty()) {
            DataTag tag = tagList.get(0);
            if (tag != null) {
                int groupId = tag.getId();
                getPresenter().setSourceType(groupId);
                PublishParams.getInstance().setTagSourceAndTarget(tag, 0L, "");
                getPresenter().queryGroupWhiteList(groupId, false);
                AppLogger.common(TAG, "updateDefaultPostStatusByEdit setGroupId : " + groupId);
            }
        }
    }

    /**
     * Clears PublishParams before reading the edit payload, so a tag left over from earlier use
     * cannot leak into this edit. updateDefaultPostStatusByEdit may set it again from the post's
     * own tags.
     */
    private void readEditMode(Intent intent) {
        PublishParams.getInstance().reset();

        editMode = intent.getIntExtra(EXTRA_EDIT_MODE, 0);
        AppLogger.common(TAG, "editMode : " + editMode);
        if (editMode == EDIT_MODE_IMG) {
            readEditImageData();
        } else if (editMode == EDIT_MODE_VIDEO) {
            readEditVideoData();
        }
    }

    private void initView() {
        mainViewsContainer = findViewById(R.id.main_view);
        // Colours come from the skin library, and applySkin sets them again when the skin changes.
        mainViewsContainer.setBackgroundColor(skin.support.SkinCompat.getColor(R.color.color_background));

        loadingIv = findViewById(R.id.iv_loading);

        maskView = findViewById(R.id.view_mask);

        cancelTv = findViewById(R.id.tv_cancel);

        titleTv = findViewById(R.id.tv_title);
        publishTv = findViewById(R.id.tv_publish);

        titleEdit = findViewById(R.id.et_img_title);
        titleEdit.setTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
        titleCountTv = findViewById(R.id.tv_title_count);
        View titleContainer = findViewById(R.id.ll_dynamic_title);
        titleDividerView = findViewById(R.id.view_dynamic_title_divider);

        contentEdit = findViewById(R.id.et_img_des);
        contentEdit.setTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
        contentCountTv = findViewById(R.id.tv_des_count);
        contentDividerView = findViewById(R.id.view_dynamic_content_divider);

        imgPickerRecycler = findViewById(R.id.rlv_img_picker);
        videoCoverLayout = findViewById(R.id.rl_video_cover);
        coverIv = findViewById(R.id.cover_iv);
        deleteIv = findViewById(R.id.iv_delete);
        changeCoverTv = findViewById(R.id.tv_change_cover);

        bindGroupView = findViewById(R.id.bind_group);
        bindPoiView = findViewById(R.id.bind_poi);
        bindContentView = findViewById(R.id.bind_content);
        bindTopicView = findViewById(R.id.bind_topic);
        topicRecycler = findViewById(R.id.rv_topic);
        bindLotteryView = findViewById(R.id.bind_lottery);
        bindAnimeView = findViewById(R.id.bind_anime_series);
        bindDeclarationView = findViewById(R.id.bind_content_declaration);

        // Picked images sit in a three-column grid.
        GridLayoutManager gridLayoutMgr = new GridLayoutManager(this, 3);
        imgPickerRecycler.setLayoutManager(gridLayoutMgr);
        // Returning true lets the animator reuse the same holder for change animations instead of
        // binding a new one.
        imgPickerRecycler.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });
        imgPickerAdapter = new ImagePickAdapter(this);
        imgPickerAdapter.setCounts(MAX_IMAGE_COUNT, 9);
        imgPickerAdapter.setListener(this);
        imgPickerRecycler.setAdapter(imgPickerAdapter);

        // Only the video publish type shows the title field and gets a topic list. For image posts
        // topicAdapter stays null.
        if (publishType == PUBLISH_TYPE_VIDEO) {
            titleContainer.setVisibility(View.VISIBLE);
            titleDividerView.setVisibility(View.VISIBLE);

            topicRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            topicAdapter = new AlternateTopicAdapter();
            topicAdapter.setOnItemClickListener2(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    if (topicAdapter != null) {
                        bindTopic(topicAdapter.getItem(position));
                    }
                }

                @Override
                public void onItemLongClick(View v, int position) {
                }
            });
            topicRecycler.setAdapter(topicAdapter);
        } else {
            titleContainer.setVisibility(View.GONE);
            titleDividerView.setVisibility(View.GONE);
        }

        // The change-cover action appears only when the login configuration enables cover upload.
        final DataConfiguration config = LoginInfoManager.getInstance().getDataConfiguration();
        if (config != null && config.isUploadVideoCover()) {
            changeCoverTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the click, touch, drag and text listeners. It relies on the views that initView has
     * found.
     */
    private void initListener() {
        cancelTv.setOnClickListener(clickListener);
        publishTv.setOnClickListener(clickListener);
        maskView.setOnClickListener(clickListener);
        coverIv.setOnClickListener(clickListener);
        deleteIv.setOnClickListener(clickListener);
        changeCoverTv.setOnClickListener(clickListener);

        bindGroupView.setOnItemClickListener(this);
        bindContentView.setOnItemClickListener(this);
        bindTopicView.setOnItemClickListener(this);
        bindLotteryView.setOnItemClickListener(this);

        bindContentView.setOnClearClickListener(this);
        bindTopicView.setOnClearClickListener(this);
        bindLotteryView.setOnClearClickListener(this);
        bindAnimeView.setOnItemClickListener(this);
        bindAnimeView.setOnClearClickListener(this);
        bindPoiView.setOnItemClickListener(this);
        bindDeclarationView.setOnItemClickListener(this);

        // An action-up anywhere in the container hides the keyboard, as long as the input method
        // is active.
        mainViewsContainer.setActionDownUpListener(new LiveMainViewsContainer.MainViewActionListener() {

            @Override
            public void onMainViewActionUp(int x, int y) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (!imm.isActive()) {
                    return;
                }
                imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
            }

            @Override
            public void onMainViewActionDown() {
            }
        });

        // 拖拽排序图片
        final ItemTouchHelper itemTouchHelper = imgPickerAdapter.getItemTouchHelper();
        // Attaches the adapter's drag helper; dragging starts only from the long press below.
        itemTouchHelper.attachToRecyclerView(imgPickerRecycler);
        //设置拖动手势触发的监听事件
        imgPickerRecycler.addOnItemTouchListener(new RecyclerClickListener(imgPickerRecycler) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
                // Only cells of type TYPE_IMAGE can be dragged.
                if (viewHolder.getItemViewType() == ImagePickAdapter.TYPE_IMAGE) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }

        });

        // The filter gets MAX_CONTENT_LENGTH and the toast text for going over it.
        contentEdit.setFilters(new InputFilter[]{
                new MaxLengthInputFilter(MAX_CONTENT_LENGTH, R.string.video_content_max_toast)
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any content edit marks the content as the last action.
                lastAction = 2;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length, "42" for 42 characters, and is made
                // visible only while the field has focus. An empty field hides it and resets it to
                // 0.
                if (s.length() > 0) {
                    int curVisibility = contentCountTv.getVisibility();
                    if (isContentFocused && curVisibility == View.INVISIBLE) {
                        contentCountTv.setVisibility(View.VISIBLE);
                    }
                    contentCountTv.setText(String.format("%d", s.length()));
                } else {
                    contentCountTv.setText("0");
                    contentCountTv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For image posts, the content alone decides the publish button's look.
                if (publishType == PUBLISH_TYPE_IMG_TXT) {
                    setPublishEnabled(s.length() > 0);
                }
            }
        });
        // Leaving the field hides the counter. Entering it shows the counter again only when there
        // is text.
        contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isContentFocused = hasFocus;
                if (!hasFocus) {
                    contentCountTv.setVisibility(View.INVISIBLE);
                } else if (contentEdit.getText().length() > 0) {
                    contentCountTv.setVisibility(View.VISIBLE);
                }
            }
        });

        // Title listeners exist only for the video type, the only type that shows the title field.
        if (publishType == PUBLISH_TYPE_VIDEO) {
            titleEdit.setFilters(new InputFilter[]{
                    new MaxLengthInputFilter(MAX_TITLE_LENGTH, R.string.video_title_max_toast)
            });
            titleEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Any title edit marks the title as the last action.
                    lastAction = 1;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        int curVisibility = titleCountTv.getVisibility();
                        if (isTitleFocused && curVisibility == View.INVISIBLE) {
                            titleCountTv.setVisibility(View.VISIBLE);
                        }
                        titleCountTv.setText(String.format("%d", s.length()));
                        // A non-empty title is drawn bold, and an empty one normal.
                        titleEdit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        titleCountTv.setText("0");
                        titleCountTv.setVisibility(View.INVISIBLE);
                        titleEdit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // For video posts, the title alone decides the publish button's look.
                    if (publishType == PUBLISH_TYPE_VIDEO) {
                        setPublishEnabled(s.length() > 0);
                    }
                }
            });
            titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    isTitleFocused = hasFocus;
                    if (!hasFocus) {
                        // Losing focus moves the cursor back to the start of the title.
                        titleEdit.setSelection(0);
                        titleCountTv.setVisibility(View.INVISIBLE);
                    } else if (titleEdit.getText().length() > 0) {
                        titleCountTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    protected PublishPresenter createPresenter() {
        return new PublishPresenter();
    }

    /**
     * Opens the video preview with the presenter's publish URL and its outside-link result.
     */
    public void previewCover() {
        PreviewVideoActivity.launchWithOuterInfo(this, 5, getPresenter().getPublishUrl(), getPresenter().getOutlinkResult());
    }

    /**
     * Shows the video cover. An empty cover falls back to the local video's original cover path,
     * then to the outside link's cover. Only when a cover is found does the post switch to video:
     * the cover layout becomes visible, which is what isVideoPublish checks, the anime row returns
     * to its default look and the image grid is hidden.
     */
    @Override
    public void setCoverUrl(String cover) {
        if (TextUtils.isEmpty(cover)) {
            if (getPresenter().hasLocalVideo()) {
                cover = getPresenter().getLocalMaterial().getOriginVideoCoverPath();
            } else if (getPresenter().hasOutlink()) {
                cover = getPresenter().getOutlinkResult().getCoverPic();
            }
        }
        if (!TextUtils.isEmpty(cover)) {
            // 显示封面框
            UxinImageLoader.getInstance().displayWithOptions(coverIv, cover,
                    ImageLoadOptions.create().setResizeSizeDp(180, 180));
            videoCoverLayout.setVisibility(View.VISIBLE);
            //清空恋综工具
            bindAnimeView.setDefaultStyle();
            //关闭图片选择
            imgPickerRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * 设置封面样式
     */
    @Override
    public void setCoverIndex(int coverType) {
        // Sizes the cover box by cover type: 0 gives full width by 200 dp, 1 gives 114 by 200 dp,
        // 2 gives a 200 dp square. Any other value keeps the current size.
        final int videoHeight = DisplayUtils.dpToPxInt(200);
        final int normalWidth = DisplayUtils.dpToPxInt(114);

        ViewGroup.LayoutParams params = videoCoverLayout.getLayoutParams();
        // Without layout params, the box is left as it is.
        if (params == null) {
            return;
        }
        if (coverType == 0) {
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            params.height = videoHeight;
        } else if (coverType == 1) {
            params.width = normalWidth;
            params.height = videoHeight;
        } else if (coverType == 2) {
            params.width = videoHeight;
            params.height = videoHeight;
        }
        videoCoverLayout.setLayoutParams(params);
    }

    /**
     * Decides the POI row. An edit that already restored POIs is left alone. With enabled true, a
     * POI id above 0 from startPublishPoi becomes the single bound POI; otherwise the row shows
     * its default look.
     */
    @Override
    public void setSubmitEnabled(boolean enabled) {
        if (isEdit && getPresenter().getPoiList() != null) {
            AppLogger.common(TAG, "showBindPOI isEdit && isBindPOI return");
            return;
        }

        if (enabled) {
            Intent intent = getIntent();
            if (intent != null) {
                long poiId = intent.getLongExtra(EXTRA_POI_ID, 0L);
                // Only a positive id counts. Name, picture, address and distance are copied only
                // when they are non-empty.
                if (poiId > 0) {
                    String name = intent.getStringExtra(EXTRA_POI_NAME);
                    String headPic = intent.getStringExtra(EXTRA_POI_HEAD_PIC);
                    String address = intent.getStringExtra(EXTRA_POI_ADDRESS);
                    String distance = intent.getStringExtra(EXTRA_POI_DISTANCE);

                    DataPOISimpleResp param = new DataPOISimpleResp();
                    param.setId(poiId);

                    if (!TextUtils.isEmpty(name)) {
                        param.setName(name);
                    }
                    if (!TextUtils.isEmpty(headPic)) {
                        param.setHeadPic(headPic);
                    }
                    if (!TextUtils.isEmpty(address)) {
                        param.setAddress(address);
                    }
                    if (!TextUtils.isEmpty(distance)) {
                        param.setDistance(distance);
                    }
                    param.setJumpUrl("not_editable");

                    ArrayList<DataPOISimpleResp> poiList = new ArrayList<>();
                    poiList.add(param);

                    getPresenter().setPoiList(poiList);

                    // There is one POI, so the count shown is 1. A null head picture becomes an
                    // empty string.
                    bindPoiView.setSelectedStyle(String.format(getString(R.string.video_publish_select_poi), 1), null == headPic ? "" : headPic, false, true);
                } else {
                    bindPoiView.setDefaultStyle();
                }
            }
        } else {
            // With enabled false, an already bound POI keeps the row visible; otherwise the row
            // gets its default look.
            if (getPresenter().getPoiList() != null) {
                bindPoiView.setVisibility(View.VISIBLE);
                AppLogger.common(TAG, "showBindPOI isPublish && isBindPOI Visible");
            } else {
                bindPoiView.setDefaultStyle();
            }
        }
    }

    /**
     * Changes only the button's alpha, 1.0 or 0.4. The click listener stays attached, and the
     * empty-text checks in checkAndPublish decide whether a tap goes on.
     */
    public void setPublishEnabled(boolean enabled) {

        AppLogger.common(TAG, "publish button isEnable = " + enabled);

        if (enabled) {
            publishTv.setAlpha(1.0f);
        } else {
            publishTv.setAlpha(0.4f);
        }
    }

    /**
     * Fills the topic suggestions and the topic row.
     */
    @Override
    public void showPartyList(List<DataPartyInfo> partyInfos, boolean isFirstLoad) {
        // An edit with a topic already restored is left untouched.
        if (isEdit && getPresenter().getBindTopicId() > 0) {
            AppLogger.common(TAG, "showTopic isEdit && isBindTopic return");
            return;
        }

        if (partyInfos != null && !partyInfos.isEmpty()) {
            topicAdapter.setItems(partyInfos);
        }

        // On the first load, a topic passed through EXTRA_TOPIC is bound at once, which hides the
        // list. Otherwise the list appears when it has items, and the row shows its default look.
        if (isFirstLoad) {
            Intent intent = getIntent();
            if (intent != null) {
                Serializable serializable = intent.getSerializableExtra(EXTRA_TOPIC);
                if (serializable instanceof DataPartyInfo) {
                    DataPartyInfo partyInfo = (DataPartyInfo) serializable;
                    bindTopic(partyInfo);

                    AppLogger.common(TAG, "showTopic isFirstLoad partyId : " + partyInfo.getId());
                } else {
                    if (!topicAdapter.getDataList().isEmpty()) {
                        topicRecycler.setVisibility(View.VISIBLE);
                    }
                    bindTopicView.setDefaultStyle();
                }
            }
        } else {
            // On later loads, an already bound topic keeps its row visible and the list hidden.
            if (getPresenter().getBindTopicId() > 0) {
                bindTopicView.setVisibility(View.VISIBLE);
                topicRecycler.setVisibility(View.GONE);

                AppLogger.common(TAG, "showTopic isPublish && isBindTopic visible");
            } else {
                bindTopicView.setDefaultStyle();
                if (!topicAdapter.getDataList().isEmpty()) {
                    topicRecycler.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Decides the lottery row. Nothing changes for edits; a raffle already set keeps the row
     * visible; otherwise the row gets its default look and the entrance-show event is sent.
     */
    @Override
    public void showCategoryPicker() {
        if (isEdit) {
            AppLogger.common(TAG, "showLottery isEdit return");
            return;
        }

        if (getPresenter().getRaffleId() > 0) {
            bindLotteryView.setVisibility(View.VISIBLE);
            AppLogger.common(TAG, "showLottery isBindLottery Visible return");
            return;
        }
        bindLotteryView.setDefaultStyle();

        // The exposure event fires only when the empty lottery entrance is shown.
        trackLotteryEntranceShow();

    }

    private void trackLotteryEntranceShow() {
        AnalyticsManager.getInstance().createEventBuilderForPage(
                this,
                "default",
                "establish_raffle_entrances_show")
                .setEventType("7")
                .send();
    }

    /**
     * Ignores the count and closes the screen.
     */
    @Override
    public void setTitleCount(int count) {
        finish();
    }

    /**
     * Controls the group row. It is always hidden in edit mode; otherwise it is visible when the
     * argument is true.
     */
    @Override
    public void setUploading(boolean uploading) {
        if (isEdit) {
            bindGroupView.setVisibility(View.GONE);
            AppLogger.common(TAG, "hideBindGroup");
            return;
        }

        if (uploading) {
            bindGroupView.setVisibility(View.VISIBLE);
            AppLogger.common(TAG, "showBindGroup");
        } else {
            bindGroupView.setVisibility(View.GONE);
            AppLogger.common(TAG, "hideBindGroup");
        }
    }

    /**
     * Decides the content row. The default title resource is updated first, even when the method
     * then returns early.
     */
    @Override
    public void setPrivacy(boolean privacy, int resStringId) {
        bindContentView.setDefaultTitleResId(resStringId);
        // An edit that already restored a radio or goods binding keeps its row as it is.
        if (isEdit && (getPresenter().getRadioId() > 0 || getPresenter().getGoodsProducts() != null)) {
            AppLogger.common(TAG, "showBindContent isEdit && isBindContent return");
            return;
        }

        // With privacy true, a radio id from startPublishRadio becomes the binding.
        if (privacy) {
            Intent intent = getIntent();
            if (intent != null) {
                long radioDramaId = intent.getLongExtra(EXTRA_RADIO_ID, 0L);
                int bizType = intent.getIntExtra(EXTRA_RADIO_BIZ_TYPE, 0);
                AppLogger.common(TAG, "showBindContent isFirstLoad radioDramaId : " + radioDramaId
                        + " bizType : " + bizType);
                if (radioDramaId > 0) {
                    getPresenter().setRadioId(radioDramaId);
                    // A biz type of 0 or less keeps the presenter's current biz type.
                    if (bizType > 0) {
                        getPresenter().setBizType(bizType);
                    }

                    String title = intent.getStringExtra(EXTRA_RADIO_TITLE);
                    String coverPicUrl = intent.getStringExtra(EXTRA_RADIO_COVER);

                    // A null title or cover becomes an empty string. The third argument is false
                    // for the listen-list biz type.
                    bindContentView.setSelectedStyle(null == title ? "" : title,
                            null == coverPicUrl ? "" : coverPicUrl, isNotListenList(bizType), false);
                } else {
                    bindContentView.setDefaultStyle();
                }
            }
        } else {
            // With privacy false, an existing radio or goods binding keeps the row visible;
            // otherwise the row shows its default look.
            if (getPresenter().getRadioId() > 0
                    || getPresenter().getGoodsProducts() != null) {
                bindContentView.setVisibility(View.VISIBLE);
                AppLogger.common(TAG, "showBindContent isPublish && isBindContent Visible");
            } else {
                bindContentView.setDefaultStyle();
            }
        }
    }

    /**
     * Unless the scene is SCENE_TOPIC_OR_RADIO or PublishParams reports enabled, the target screen
     * opens with 7 and this screen stays. Otherwise this screen finishes.
     */
    @Override
    public void showPublishPage() {
        if (!isSceneTopicOrRadio() && !PublishParams.getInstance().isEnabled()) {
            PublishParams.getInstance().startTargetActivity(this, 7);
            return;
        }
        finish();
    }

    /**
     * Drops any POI binding and hides the POI row.
     */
    @Override
    public void hidePublishPage() {
        getPresenter().clearPoiList();
        bindPoiView.setVisibility(View.GONE);
        AppLogger.common(TAG, "hideBindPOI");
    }

    /**
     * Decides the declaration row. It is hidden for edits and when the presenter says no statement
     * is required. Otherwise it shows the chosen statement tag, or its default look when no tag
     * with an id above 0 is chosen.
     */
    @Override
    public void showPartyPicker() {
        if (isEdit || !getPresenter().isStatementRequired(isVideoPublish())) {
            bindDeclarationView.setVisibility(View.GONE);
        } else {
            DataStatementTagResp tagResp = getPresenter().getStatementTag();
            if (tagResp == null || tagResp.getId() <= 0) {
                bindDeclarationView.setDefaultStyle();
            } else {
                bindDeclarationView.setSelectedStyle(tagResp.getName(), "", false, true);
            }
        }
    }

    /**
     * Last step before publishing. checkSensitiveWords calls it directly when the combined text is
     * blank.
     */
    @Override
    public void onCheckPassed() {
        // isPublishing turns a second pass into a no-op until showCoverError or an edit upload
        // error clears it.
        if (!isPublishing && !isDestoryed()) {
            if (!isPublishing && !isDestoryed()) {
                AppLogger.common(TAG, "doPublishImage is not running go on publish");
                isPublishing = true;
            }
            AnalyticsManager.getInstance().createEventBuilderForPage(
                    this,
                    "default",
                    "publish_dynamic_no_sensivetive_word")
                    .setEventType("1")
                    .setNowPageData(createAnalyticsMap())
                    .send();
            // Edits update the existing post; new posts build fresh parameters.
            if (isEdit) {
                publishEditedDynamic();
            } else {
                publishDynamic();
            }
            // The type of click tracking follows isVideoPublish, which is read after publishing
            // has started.
            if (isVideoPublish()) {
                trackPublishVideo(getCurrentPageId(), getSourcePageId());
            } else {
                long groupActivityId = PublishParams.getInstance().getSourceId();
                trackPublishImage(getPresenter().getSourceType(), groupActivityId, getCurrentPageId(), getSourcePageId());
            }
            return;
        }
        // Reached when a publish is already running or the activity is gone.
        AppLogger.common(TAG, "doPublishImage is running just return");
    }

    /**
     * Resets the presenter's publish state and hides the content row.
     */
    @Override
    public void showPublishDialog() {
        getPresenter().resetPublishState();
        bindContentView.setVisibility(View.GONE);
        AppLogger.common(TAG, "hideBindContent");
    }

    /**
     * Clears the topic and empties its suggestions, then hides the row.
     */
    @Override
    public void hideTopic() {
        clearTopic(true);
        bindTopicView.setVisibility(View.GONE);
        AppLogger.common(TAG, "hideTopic");
    }

    /**
     * In edit mode, posts a sticky TimestampHolder carrying the edited post's id; a new post posts
     * nothing. The edit upload's success callback calls it.
     */
    @Override
    public void hideKeyboard() {
        if (isEdit) {
            if (editMode == EDIT_MODE_IMG && editImgData != null) {
                EventBusHelper.postSticky(new TimestampHolder(editImgData.getId()));
            } else if (editMode == EDIT_MODE_VIDEO && editVideoData != null) {
                EventBusHelper.postSticky(new TimestampHolder(editVideoData.getId()));
            }

        }
    }

    /**
     * Sends the phone-bound event and then runs the sensitive-word check on the given title and
     * content. Nothing happens once the activity is gone.
     */
    @Override
    public void showPublishError(String title, String content) {
        if (isDetached() || isDestoryed()) {
            return;
        }

        AnalyticsManager.getInstance().createEventBuilderForPage(
                this,
                "default",
                "publish_dynamic_phone_binded")
                .setEventType("1")
                .setNowPageData(createAnalyticsMap())
                .send();

        checkSensitiveWords(title, content);
    }

    /**
     * Clears the publishing flag so that another publish can run.
     */
    @Override
    public void showCoverError() {
        isPublishing = false;
    }

    /**
     * Closes the screen unless it is already destroyed. The edit upload's success callback ends
     * with this call.
     */
    @Override
    public void showTagPicker() {
        if (!isActivityDestoryed()) {
            finish();
        }
    }

    /**
     * Asks before leaving with unsaved input. Edits and new posts get their own message and
     * confirm text; the cancel button keeps the user editing.
     */
    @Override
    public void showCoverEditor() {
        final CommonUseDialog dialog = new CommonUseDialog(this);
        dialog.hideTitleView();
        if (isEdit) {
            dialog.setMessge(getString(R.string.video_edit_dynamic_back_content));
            dialog.setConfirmBtnText(getString(R.string.video_edit_dynamic_back_cancel));
        } else {
            dialog.setMessge(getString(R.string.video_publish_dynamic_back_content));
            dialog.setConfirmBtnText(getString(R.string.video_publish_dynamic_back_cancel));
        }
        dialog.setCancelBtnText(getString(R.string.video_dynamic_back_continue));
        // Confirming closes the screen and reports the last action.
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                dialog.dismiss();
                finish();
                HashMap<String, String> map = createAnalyticsMap();
                map.put("last_action", String.valueOf(lastAction));
                AnalyticsManager.getInstance().createEventBuilderForPage(
                        PublishDynamicActivity.this,
                        "default",
                        "publish_click_back")
                        .setEventType("1")
                        .setNowPageData(map)
                        .send();
            }
        });
        dialog.show();
    }

    /**
     * 视频封面-删除操作
     */
    public void clearCover() {
        // Returns to image mode. Hiding the cover layout makes isVideoPublish false, the grid
        // comes back, the anime row is hidden, and the presenter's publish state and anime id are
        // reset.
        videoCoverLayout.setVisibility(View.GONE);
        imgPickerRecycler.setVisibility(View.VISIBLE);
        bindAnimeView.setVisibility(View.GONE);
        getPresenter().resetPublishState();
        getPresenter().setLatestId(0L);
    }

    /**
     * 解析选择的图片
     */
    private String getPickedImagePath(Intent data) {
        // Reads a picked path. The first Image in the fragment bundle's list wins; otherwise the
        // first entry of the "select_result" string list is used. The result is null when neither
        // holds anything.
        Bundle imageBundle = data.getBundleExtra(EXTRA_FRAGMENT_DATA);
        Serializable serializable = null;
        if (imageBundle != null) {
            serializable = imageBundle.getSerializable(EXTRA_IMG_LIST);
        }
        List<?> list = null;
        if (serializable instanceof List<?>) {
            list = (List<?>) serializable;
        }
        Object obj = null;
        if (list != null && !list.isEmpty()) {
            obj = list.get(0);
        }
        String path = null;
        if (obj instanceof Image) {
            Image img = (Image) obj;
            path = img.path;
        } else {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            if (images != null && !images.isEmpty()) {
                path = images.get(0);
            }
        }

        return path;
    }

    /**
     * True for every biz type except LISTEN_LIST.
     */
    private boolean isNotListenList(int bizType) {
        return bizType != BizType.LISTEN_LIST.getCode();
    }

    /**
     * Opens the crop screen for a picked cover. A null or empty path does nothing.
     */
    public void cropCover(String imagePath) {
        if (imagePath != null && !imagePath.isEmpty()) {
            Uri sourceUri = Uri.fromFile(new File(imagePath));
            // The target file name uses the current time in milliseconds, so each crop writes a
            // new file in the temp folder.
            File targetFile = new File(ResourcePathHelper.getTempDir(), System.currentTimeMillis() + "_cover.png");
            // A file with the same name is removed first.
            if (targetFile.exists()) {
                targetFile.delete();
            }

            Uri targetUri = Uri.fromFile(targetFile);
            // 进入裁剪界面
            int width = 0;
            int height = 0;
            // Width and height come from the local video, or 0 and 0 when there is none, and are
            // passed to the crop request.
            LocalMaterialData data = getPresenter().getLocalMaterial();
            if (data != null) {
                width = data.getVideoWidth();
                height = data.getVideoHeight();
            }
            // The result comes back under REQUEST_CODE_CROP_COVER.
            startActivityForResult(CropImage.d(sourceUri)
                            .K(targetUri)
                            .h(width, height)
                            .I(Bitmap.CompressFormat.JPEG)
                            .f(false)
                            .g(false)
                            .a(this),
                    REQUEST_CODE_CROP_COVER);
        }
    }

    /**
     * Builds a topic from the search result extras and binds it. Missing extras give id 0, a null
     * title and type 0.
     */
    private void handleTopicResult(Intent data) {
        long topicId = data.getLongExtra("result_key_topic_id", 0L);
        String topicTitle = data.getStringExtra("result_key_topic_title");
        int topicType = data.getIntExtra("result_key_topic_type", 0);
        DataPartyInfo topicInfo = new DataPartyInfo();
        topicInfo.setId(topicId);
        topicInfo.setTitle(topicTitle);
        topicInfo.setActivityStatus(topicType);
        bindTopic(topicInfo);

        AppLogger.common(TAG, "handleTopicResultData topicId : " + topicId
                + " title : " + topicTitle
                + " type : " + topicType);
    }

    /**
     * Stores the topic id and hides the suggestion list. An active topic uses the tv_party_tag
     * format and the activity icon; any other topic uses the plain title and icon. A null topic
     * changes nothing.
     */
    private void bindTopic(DataPartyInfo partyInfo) {
        if (partyInfo == null) {
            return;
        }

        getPresenter().setBindTopicId(partyInfo.getId());
        topicRecycler.setVisibility(View.GONE);
        if (partyInfo.isInActiveTopic()) {
            bindTopicView.setSelectedStyle(
                    String.format(getString(R.string.tv_party_tag), partyInfo.getTitle()), "", true, false);
            bindTopicView.setSelectedStartIconResId(R.drawable.icon_publish_item_topic_activity);
        } else {
            bindTopicView.setSelectedStyle(partyInfo.getTitle(), "", true, false);
            bindTopicView.setSelectedStartIconResId(R.drawable.icon_publish_item_topic);
        }
    }

    /**
     * Clears the topic id. With clearList true, used by hideTopic, it also empties and hides the
     * suggestions; with false, used by the clear tap, it shows the list again.
     */
    private void clearTopic(boolean clearList) {
        if (getPresenter() == null) {
            return;
        }
        getPresenter().setBindTopicId(0L);

        if (clearList) {
            topicAdapter.clearItems();

            // 隐藏话题列表
            topicRecycler.setVisibility(View.GONE);
        } else {
            // 显示话题列表
            topicRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the chosen anime series and stores its id in the presenter. A null info only resets
     * the row's look.
     */
    private void bindAnimeSeries(DataAnimeInfo dataAnimeInfo) {
        if (dataAnimeInfo == null) {
            bindAnimeView.setDefaultStyle();
        } else {
            getPresenter().setLatestId(dataAnimeInfo.getId());
            bindAnimeView.setSelectedStyle(dataAnimeInfo.getTitle(), "", true, false);
        }
    }

    /**
     * Radio and goods exclude each other, so goods are reset first. Missing extras give id 0 and
     * biz type 0.
     */
    private void handleRadioResult(Intent data) {
        getPresenter().resetGoods();
        long radioDramaId = data.getLongExtra("result_key_work_id", 0L);
        int bizType = data.getIntExtra("result_key_work_biz_type", 0);
        String title = data.getStringExtra("result_key_work_title");
        String cover = data.getStringExtra("result_key_work_cover");
        getPresenter().setRadioId(radioDramaId);
        getPresenter().setBizType(bizType);
        // A null title or cover becomes an empty string, and listen lists pass false as the third
        // argument.
        bindContentView.setSelectedStyle(null == title ? "" : title,
                null == cover ? "" : cover, isNotListenList(bizType), false);
        AppLogger.common(TAG, "handleRadioResultData radioDramaId : " + radioDramaId + " bizType : " + bizType + " title : " + title);
        HashMap<String, String> map = createAnalyticsMap();
        map.put("isSuccess", String.valueOf(1));
        AnalyticsManager.getInstance().createEventBuilderForPage(
                this,
                "default",
                "back_from_select_radio")
                .setEventType("1")
                .setNowPageData(map)
                .send();
    }

    /**
     * Shows the anime picker. A fragment under the same tag is removed in the same transaction, so
     * only one picker is present. Committing with state loss allowed keeps this from throwing
     * after the state has been saved.
     */
    private void showAnimeFragment() {
        SelectAnimeFragment fragment = new SelectAnimeFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(ANIME_FRAGMENT_TAG);
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.add(fragment, ANIME_FRAGMENT_TAG).commitAllowingStateLoss();
        lastAction = LAST_ACTION_ANIME;
    }


    /**
     * Applies a group chosen in SelectGroupActivity: the row, the source type and the white-list
     * query.
     */
    private void onGroupSelected(int tagId, String groupName, String groupCover, int requestCode) {
        // 加入分组
        bindGroupView.setSelectedStyle(groupName, "", false, true);
        getPresenter().setSourceType(tagId);
        getPresenter().queryGroupWhiteList(tagId, false);

        // Only request 10086, which checkAndPublish sends when no group was chosen, goes on to the
        // statement dialog when one is needed; a group picked from the row (1001) does not.
        // Publishing then waits for another tap.
        if (requestCode == 10086 && getPresenter().needsStatementConfirm(isVideoPublish())) {
            showStatementDialog();
        }
    }

    /**
     * Built on first use. Later calls reuse it with fresh tags from the presenter.
     */
    private void showStatementDialog() {
        if (statementDialog == null) {
            // Choosing a tag stores it and refreshes the declaration row. The publish flow does
            // not resume from here.
            statementDialog = StatementSelectDialogFragment.newInstance(new StatementSelectDialogFragment.OnStatementSelectedListener() {
                @Override
                public void onTagSelected(@NonNull DataStatementTagResp tagResp) {
                    getPresenter().setStatementTag(tagResp);
                    showPartyPicker();
                }
            });
        }
        statementDialog.updateData(getPresenter().getStatementTags());
        statementDialog.show(getSupportFragmentManager());
    }

    /**
     * Video mode is defined by the cover layout's visibility: setCoverUrl shows it, and clearCover
     * and the edit paths hide it.
     */
    private boolean isVideoPublish() {
        return videoCoverLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Joins the texts for the word check: ("A","B") gives "A,B", ("","B") gives ",B", and ("A","")
     * gives "A".
     */
    private String joinTexts(String title, String content) {
        String result = "";
        if (!TextUtils.isEmpty(title)) {
            result += title;
        }
        if (!TextUtils.isEmpty(content)) {
            result += "," + content;
        }
        return result;
    }

    /**
     * A blank combined text skips the word check and goes straight to onCheckPassed. Otherwise the
     * text goes to ProductWordsChecker with this activity as its listener.
     */
    private void checkSensitiveWords(String title, String content) {
        final String allStr = joinTexts(title, content);
        if (StringUtils.isBlank(allStr)) {
            onCheckPassed();
        } else {
            // The words type is 12 for video and 38 for image posts.
            final int wordsType = isVideoPublish() ? 12 : 38;

            ProductWordsChecker.checkProductWords(
                this,
                getString(R.string.video_publish_product_have_sensitive_words),
                getString(R.string.tv_create_group_success_confirm),
                PAGE_NAME_PUBLISH,
                allStr,
                wordsType,
                this);
        }
    }

    /**
     * 校验标题和内容后发布
     *
     * @param titleString   标题文本
     * @param contentString 内容文本
     */
    private void checkAndPublish(final String titleString, final String contentString) {

        // Each gate either stops with a toast or sends a pass event and goes on, in this order:
        // required text, running video task, running image task, bound phone. Video-type posts
        // need a title; image posts need content.
        if (publishType == PUBLISH_TYPE_VIDEO) {
            if (TextUtils.isEmpty(titleString)) {
                ToastUtils.showToast(getString(R.string.video_add_post_title));
                return;
            }
        } else if (TextUtils.isEmpty(contentString)) {
            ToastUtils.showToast(getString(R.string.video_add_post_content));
            return;
        }

        AnalyticsManager.getInstance().createEventBuilderForPage(
                this,
                "default",
                "publish_dynamic_title_content_pass")
                .setEventType("1")
                .setNowPageData(createAnalyticsMap())
                .send();

        // 目前视频发帖最多允许1条发帖任务并存
        int publishVideoCount = PublishVideoManager.getInstance().getPublishingCount();
        // Any running video publish task stops a new one here.
        if (publishVideoCount > 0) {
            ToastUtils.showToast(getString(R.string.video_has_one_video_publishing));
            return;
        }

        AnalyticsManager.getInstance().createEventBuilderForPage(
                this,
                "default",
                "publish_dynamic_video_publishing_pass")
                .setEventType("1")
                .setNowPageData(createAnalyticsMap())
                .send();

        int imgPublishing = PublishFileManager.getInstance().getState();
        if (imgPublishing > 0) {// 图片发帖最多允许1条发帖任务并存
            ToastUtils.showToast(getString(R.string.video_has_one_img_txt_publishing));
            return;
        }

        AnalyticsManager.getInstance().createEventBuilderForPage(
                this,
                "default",
                "publish_dynamic_img_publishing_pass")
                .setEventType("1")
                .setNowPageData(createAnalyticsMap())
                .send();

        boolean invalid = BindPhoneGuard.launchBindIfNeeded(this);
        if (invalid) {
            AppLogger.common(TAG, "isNotBindPhone return");
            return;
        }

        AnalyticsManager.getInstance().createEventBuilderForPage(
                this,
                "default",
                "publish_dynamic_phone_binded")
                .setEventType("1")
                .setNowPageData(createAnalyticsMap())
                .send();

        // 图文发布直接检查敏感词并发布
        if (publishType == PUBLISH_TYPE_IMG_TXT) {
            // 先检查是否需要选择内容声明
            if (getPresenter().needsStatementConfirm(isVideoPublish())) {
                AppLogger.common(TAG, "check showStatementSelectDialog");
                showStatementDialog();
            } else {
                checkSensitiveWords(titleString, contentString);
            }
            return;
        }

        // Video-type posts need a group. With a group chosen, the statement dialog comes first,
        // then joining the group through the presenter, and only a member goes on to the word
        // check. With no group, the group picker opens under request 10086.
        int groupId = getPresenter().getSourceType();
        // 已选分组：未加入则先加入，已加入则直接发布；未选分组则去选择
        if (groupId > 0) {
            // 先检查是否需要选择内容声明
            if (getPresenter().needsStatementConfirm(isVideoPublish())) {
                AppLogger.common(TAG, "check showStatementSelectDialog");
                showStatementDialog();
            } else if (!getPresenter().isUserJoinedGroup()) {
                // The join request carries the texts along with the group id.
                getPresenter().requestJoinGroup(groupId, titleString, contentString);
                AppLogger.common(TAG, "isNotJoinGroup auto Join");
            } else {
                checkSensitiveWords(titleString, contentString);
            }
        } else {
            // 选择分组
            SelectGroupActivity.Launcher.start(this, 10086);
            AppLogger.common(TAG, "isNotSelectGroup jump SelectGroupActivity");
        }
    }

    /**
     * Builds update parameters for an existing post. Video edits go to updateDynamic; image edits
     * register a PublishFileManager listener, show the loading mask and call updateVideo.
     */
    private void publishEditedDynamic() {
        PublishVideoBuilder builder = new PublishVideoBuilder();
        builder.withRequestPage(PAGE_NAME_PUBLISH);
        // Line breaks are removed from the title, so "Hi\nthere" becomes "Hithere". A blank title
        // or content is left out of the builder.
        if (!StringUtils.isBlank(titleText)) {
            titleText = titleText.replaceAll("\n", "").replaceAll("\r", "");
            builder.withTitle(titleText);
        }

        if (!StringUtils.isBlank(contentText)) {
            builder.withIntroduce(contentText);
        }

        // Radio id and biz type are added only when positive.
        long radioId = getPresenter().getRadioId();
        if (radioId > 0) {
            builder.withBindDramaId(radioId);
        }
        int bizType = getPresenter().getBizType();
        if (bizType > 0) {
            builder.withBindBizType(bizType);
        }
        final PublishVideoParams publishVideoParams = builder.build();
        // This is 0 when no edit payload was loaded.
        final long dynamicId = getEditId();

        publishVideoParams.setDynamicId(dynamicId);
        publishVideoParams.setEdit(true);
        publishVideoParams.setLotteryId(getPresenter().getRaffleId());
        publishVideoParams.setTopicId(getPresenter().getBindTopicId());
        publishVideoParams.setGoodsIdList(getPresenter().getGoodsIdsString());
        publishVideoParams.setPoiIdList(getPresenter().getPoiIdsString());

        if (editMode == EDIT_MODE_VIDEO) {
            getPresenter().updateDynamic(publishVideoParams);
        } else if (editMode == EDIT_MODE_IMG) {
            List<Image> imageList = imgPickerAdapter.getItems();
            publishVideoParams.setLocalImgs((ArrayList<Image>) imageList);
            publishVideoParams.setMediaType(MEDIA_TYPE_IMG_TXT);

            // onDestroy detaches this listener for edits.
            PublishFileManager.getInstance().setListener(new PublishProgressListener() {
                @Override
                public void onStateChanged(int groupId) {
                    AppLogger.common(TAG, "onPublishStart mIsEdit:" + isEdit + ",dynamicId:" + dynamicId);
                }

                @Override
                public void onProgress(float percent) {

                }

                @Override
                public void onSuccess(@Nullable TimelineItemResp resp) {
                    AppLogger.common(TAG, "onPublishSuccess mIsEdit:" + isEdit + ",dynamicId:" + dynamicId);
                    // On success: the sticky event with the post id is posted, loading is hidden
                    // and the screen closes.
                    hideKeyboard();
                    showCoverPicker();
                    showTagPicker();
                }

                @Override
                public void onError(int errCode, String errMessage) {
                    AppLogger.common(TAG, "onPublishFailed mIsEdit:" + isEdit + ",dynamicId:" + dynamicId + ",errorCode:" + errCode + ",errorMsg:" + errMessage);
                    // On failure, the publishing flag is cleared and loading is hidden, so the
                    // user can try again.
                    isPublishing = false;
                    showCoverPicker();
                }
            });
            showLoading();

            getPresenter().updateVideo(publishVideoParams);
        }
    }

    /**
     * Sets the skin colours again on the container and both fields after the base class has
     * applied its skin.
     */
    @Override
    public void applySkin() {
        super.applySkin();

        if (mainViewsContainer != null) {
            mainViewsContainer.setBackgroundColor(skin.support.SkinCompat.getColor(R.color.color_background));
        }

        if (titleEdit != null) {
            titleEdit.setTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
        }

        if (contentEdit != null) {
            contentEdit.setTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
        }
    }

    /**
     * Returns the id of the edited post from whichever payload matches editMode, or 0 when there
     * is none.
     */
    private long getEditId() {
        long dynamicId = 0;
        if (editMode == EDIT_MODE_IMG && editImgData != null) {
            dynamicId = editImgData.getId();
        }
        if (editMode == EDIT_MODE_VIDEO && editVideoData != null) {
            dynamicId = editVideoData.getId();
        }

        return dynamicId;
    }


    /**
     * Builds parameters for a new post. Video mode adds media type 2, the group activity id from
     * PublishParams and the anime id; image mode adds the adapter's images and media type 9.
     */
    public void publishDynamic() {
        PublishVideoBuilder builder = new PublishVideoBuilder();
        boolean isVideoPublish = isVideoPublish();
        if (isVideoPublish) {
            builder.withMediaType(MEDIA_TYPE_VIDEO)
                    .withGroupActivityId(PublishParams.getInstance().getSourceId())
                    .withAnimeId(getPresenter().getLatestId());
        } else {
            ArrayList<Image> localImgs = (ArrayList<Image>) imgPickerAdapter.getItems();
            builder.withLocalImgs(localImgs)
                    .withMediaTypeCode(MEDIA_TYPE_IMG_TXT);
        }
        builder.withRequestPage(PAGE_NAME_PUBLISH);
        // Line breaks are removed from the title, and blank texts are left out.
        if (!StringUtils.isBlank(titleText)) {
            titleText = titleText.replaceAll("\n", "").replaceAll("\r", "");
            builder.withTitle(titleText);
        }

        if (!StringUtils.isBlank(contentText)) {
            builder.withIntroduce(contentText);
        }

        int groupId = getPresenter().getSourceType();
        // Group, radio id and biz type are added only when positive.
        if (groupId > 0) {
            builder.withTagId(String.valueOf(groupId));
        }

        long radioId = getPresenter().getRadioId();
        if (radioId > 0) {
            builder.withBindDramaId(radioId);
        }
        int bizType = getPresenter().getBizType();
        if (bizType > 0) {
            builder.withBindBizType(bizType);
        }

        // The source is the publish type from the intent, independent of video mode.
        builder.withFromNewPublish(true).withSource(publishType);

        DataStatementTagResp statement = getPresenter().getStatementTag();
        // A statement tag is added only when its id is above 0.
        if (statement != null && statement.getId() > 0L) {
            builder.withStatementTagId((long) statement.getId());
        }

        final PublishVideoParams publishVideoParams = builder.build();
        // Lottery, topic, goods, POI and cover type are set on the built object, followed by the
        // current and source page ids.
        publishVideoParams.setLotteryId(getPresenter().getRaffleId());
        publishVideoParams.setTopicId(getPresenter().getBindTopicId());
        publishVideoParams.setGoodsIdList(getPresenter().getGoodsIdsString());
        publishVideoParams.setPoiIdList(getPresenter().getPoiIdsString());
        publishVideoParams.setUploadCoverFlag(getPresenter().getCoverType());
        publishVideoParams.setNowPage(getCurrentPageId());
        publishVideoParams.setSourcePage(getSourcePageId());
        // A video post goes up from its local video or outside link (doPublish); an image/text post
        // uploads its images and publishes through PublishFileManager (publishVideo).
        if (isVideoPublish) {
            getPresenter().doPublish(publishVideoParams);
        } else {
            getPresenter().publishVideo(publishVideoParams);
        }
    }

    /**
     * With nothing entered, the screen closes and the back event carries lastAction; otherwise the
     * leave dialog appears.
     */
    private void handleBack() {
        if (isNothingEdited()) {
            finish();
            HashMap<String, String> map = createAnalyticsMap();
            map.put("last_action", String.valueOf(lastAction));
            AnalyticsManager.getInstance().createEventBuilderForPage(
                    this,
                    "default",
                    "publish_click_back")
                    .setEventType("1")
                    .setNowPageData(map)
                    .send();
        } else {
            showCoverEditor();
        }
    }

    /**
     * Shows the loading image and the mask. Nothing happens once the activity is destroyed.
     */
    @Override
    public void showLoading() {
        if (isActivityDestoryed()) {
            return;
        }
        // The frame drawable is set on the first call only, and its AnimationDrawable is kept.
        if (!loadingAnimInited) {
            loadingIv.setImageResource(R.drawable.frame_home_refresh_black);
            loadingAnimation = (AnimationDrawable) loadingIv.getDrawable();
            loadingAnimInited = true;
        }
        // An animation that is already running is not started again.
        loadingIv.requestFocus();
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
        loadingIv.setVisibility(View.VISIBLE);
        // While loadingIv is visible, onKeyDown swallows the back key.
        maskView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides loading and mask and stops the animation.
     */
    @Override
    public void showCoverPicker() {
        if (isActivityDestoryed()) {
            return;
        }
        loadingIv.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    /**
     * Video posts go on directly over Wi-Fi; otherwise the user must first confirm using mobile
     * data.
     */
    public void checkWifiAndPublish(String titleString, String contentString) {
        if (NetworkUtils2.isWifi(this)) {
            checkAndPublish(titleString, contentString);
            HashMap<String, String> map = createAnalyticsMap();
            AnalyticsManager.getInstance().createEventBuilderForPage(
                    this,
                    "default",
                    "publish_dynamic_connect_to_wifi")
                    .setEventType("1")
                    .setNowPageData(map)
                    .send();
        } else {
            showNotWifiDialog();
        }
    }

    /**
     * Confirming reads both fields again and goes on with checkAndPublish; cancelling stops.
     */
    public void showNotWifiDialog() {
        CommonUseDialog.showCommonDialog(this,
                0, R.string.video_current_net_is_not_wifi,
                R.string.msg_sure, R.string.msg_cancel,
                new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        titleText = titleEdit.getText().toString();
                        contentText = contentEdit.getText().toString();
                        checkAndPublish(titleText, contentText);

                        HashMap<String, String> map = createAnalyticsMap();
                        AnalyticsManager.getInstance().createEventBuilderForPage(
                                PublishDynamicActivity.this,
                                "default",
                                "publish_dynamic_with_cellular_network")
                                .setEventType("1")
                                .setNowPageData(map)
                                .send();
                    }
                }).hideTitleView().show();
    }

    /**
     * True only when there is no title (counted for the video type only), no content, no image in
     * the grid and no video cover shown. For example, a video-type post with an empty title and
     * content but a chosen video counts as edited.
     */
    private boolean isNothingEdited() {
        if (publishType == PUBLISH_TYPE_VIDEO && !TextUtils.isEmpty(titleEdit.getText().toString())) {
            return false;
        }

        if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
            return false;
        }

        if (imgPickerAdapter != null && !imgPickerAdapter.getItems().isEmpty()) {
            return false;
        }

        return !isVideoPublish();

    }

    /**
     * Works like showPublishPage, but passes 9 to the target screen.
     */
    @Override
    public void showEmptyState() {
        if (!isSceneTopicOrRadio() && !PublishParams.getInstance().isEnabled()) {
            PublishParams.getInstance().startTargetActivity(this, 9);
            return;
        }
        finish();
    }

    /**
     * Order matters. The layout comes first, and the visitor check may stop here. initData sets
     * publishType for initView, initView finds the views that the listeners and initPublishMode
     * need, and only new posts read a composed post from the fragment bundle.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.video_activity_publish_dynamic);

        // 访客模式+新用户时不进入发布
        if (checkVisitorMode()) {
            // A true intercept result leaves the screen without data or listeners; confirming the
            // interceptor's dialog finishes the activity.
            AppLogger.common(TAG, "isVisitorModelOpen && isNewUser return");
            return;
        }

        initData();
        initView();
        initListener();
        initPublishMode();
        if (!isEdit) {
            readComposedPost(getIntent().getBundleExtra(EXTRA_FRAGMENT_DATA));
        }
        getPresenter().reportPublishClick("default", "content_post_page_show", "7", getCurrentPageId());
        HashMap<String, String> map = createAnalyticsMap();
        AnalyticsManager.getInstance().createEventBuilderForPage(
                this,
                "default",
                "enter_publish_dynamic")
                .setEventType("1")
                .setNowPageData(map)
                .send();
    }

    /**
     * Passes a confirm listener that closes this screen.
     */
    private boolean checkVisitorMode() {
        return ClickInterceptor.intercept(this, new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                finish();
            }
        });
    }

    /**
     * Always returns true. Room ids of 0 or less do nothing else; otherwise a dialog offers to
     * leave for the live room.
     */
    @Override
    public boolean onPushClick(long roomId) {
        if (roomId <= 0) {
            return true;
        }
        if (!isActivityDestoryed()) {
            CommonUseDialog communityUseDialog = new CommonUseDialog(this);
            communityUseDialog.hideTitleView().setMessge(R.string.confirm_leave_page_go_room)
                    .setConfirmBtnText(getString(R.string.video_dialog_buy_room_goto_pay))
                    .setCancelBtnText(getString(R.string.hand_slipped))
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {

                        @Override
                        public void onConfirmClick(View v) {
                            JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(
                                    PublishDynamicActivity.this,
                                    PAGE_NAME_PUBLISH,
                                    roomId,
                                    18003L);
                        }
                    });
            communityUseDialog.show();
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing with state loss avoids an exception when the state is already saved.
        if (statementDialog != null && statementDialog.isAdded()) {
            statementDialog.dismissAllowingStateLoss();
        }

        // Edits detach the upload listener registered in publishEditedDynamic and reset
        // PublishParams.
        if (isEdit) {
            PublishFileManager.getInstance().detachListener();
            PublishParams.getInstance().reset();
        }
    }

    /**
     * Receives a chosen anime series on the main thread. Null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataAnimeInfo dataAnimeInfo) {
        AppLogger.common(TAG, "onEventAnimeSelected");
        if (dataAnimeInfo == null) {
            AppLogger.common(TAG, "onEventAnimeSelected info is null");
            return;
        }
        bindAnimeSeries(dataAnimeInfo);
    }

    /**
     * Only reports, together with lastAction, that the page went to the background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleHolder toggleEvent) {
        HashMap<String, String> map = createAnalyticsMap();
        map.put("last_action", String.valueOf(lastAction));
        AnalyticsManager.getInstance().createEventBuilderForPage(
                this,
                "default",
                "publish_to_background")
                .setEventType("1")
                .setNowPageData(map)
                .send();
    }

    /**
     * Clears the lottery and its radio condition, then hides the lottery row.
     */
    @Override
    public void showPublishSuccess() {
        clearLotteryAndRadio();
        bindLotteryView.setVisibility(View.GONE);
        AppLogger.common(TAG, "hideLottery");
    }

    /**
     * Fixed page id used for reports and as the now page of the publish parameters.
     */
    @Override
    public String getCurrentPageId() {
        return "content_post_page";
    }

    @Override
    public String getPageName() {
        return PAGE_NAME_PUBLISH;
    }


    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    /**
     * Opens a picker for more media. Local picked images are those with a checked order other than
     * -1 and not marked as network images.
     */
    @Override
    public void onImgAdd() {
        if (imgPickerAdapter == null) {
            return;
        }
        ArrayList<Image> imagesResult = (ArrayList<Image>) imgPickerAdapter.getItems();
        ArrayList<String> images = new ArrayList<>();

        for (int i = 0; i < imagesResult.size(); i++) {
            Image image = imagesResult.get(i);
            if (image != null && image.getCheckedOrder() != -1 && !image.isNetPic()) {
                images.add(image.path);
            }
        }
        // Image edits always get the image-only picker.
        if (isEdit && editMode == EDIT_MODE_IMG) {
            //编辑模式，直接使用图片选择
            openImagePicker();
        } else {
            // A video can be picked only while no local images are selected; once images are
            // present, only more images can be added.
            if (images.isEmpty()) {
                openVideoPicker();
            } else {
                openImagePicker();
            }
        }

        HashMap<String, String> map = createAnalyticsMap();
        AnalyticsManager.getInstance().createEventBuilderForPage(
                PublishDynamicActivity.this,
                "default",
                "enter_select_image")
                .setEventType("1")
                .setNowPageData(map)
                .send();
    }

    /**
     * Remaining slots are MAX_IMAGE_COUNT minus the items in the grid: 18 − 5 = 13.
     */
    private void openImagePicker() {
        int maxTotalNum = MAX_IMAGE_COUNT;

        if (imgPickerAdapter != null && imgPickerAdapter.getItems() != null) {
            maxTotalNum = maxTotalNum - imgPickerAdapter.getItems().size();
        }

        // 支持图片
        ImagePickerHelper.pickImages(
                MultiImageSelector.h().n().b(4).g(maxTotalNum).t(true).v(true).u(false).c()
                        .C(getResources().getString(R.string.video_select_img_title)).l(true).k(true),
                PublishDynamicActivity.this, REQUEST_IMAGE
        );
    }

    /**
     * onImgAdd calls this only when it found no local images, so the full MAX_IMAGE_COUNT is
     * passed, together with a provider for video preview intents.
     */
    private void openVideoPicker() {
        int maxTotalNum = MAX_IMAGE_COUNT;

        // 支持图片 视频预览
        ImagePickerHelper.pickImages(
                MultiImageSelector.h().n().b(4).g(maxTotalNum).e(new PreviewVideoIntentProvider(this))
                        .t(true).v(true).u(false)
                        .C(getResources().getString(R.string.video_select_video_photo_title)).l(true).k(true),
                PublishDynamicActivity.this, REQUEST_IMAGE
        );
    }

    /**
     * Removes the cell at a valid position from the list that getItems returns and redraws the
     * whole grid. Out-of-range positions are only logged.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onImgDelete(final int position, final Image item) {
        if (imgPickerAdapter == null) {
            return;
        }
        List<Image> dataList = imgPickerAdapter.getItems();
        int size = dataList.size();

        if (position >= 0 && position <= size - 1) {
            dataList.remove(position);
            imgPickerAdapter.notifyDataSetChanged();
        } else {
            AppLogger.common(TAG, "onImgDelete index invalide");
        }
    }

    /**
     * A long press opens the pick dialog over the grid's images; a tap opens the full preview
     * starting at that position.
     */
    @Override
    public void onImgClick(int position, Image item, boolean isLongPress) {
        if (imgPickerAdapter == null) {
            return;
        }
        List<Image> images = imgPickerAdapter.getItems();
        int size = images.size();

        if (position >= 0 && position <= size - 1) {
            if (isLongPress) {
                showImagePickDialog((ArrayList<Image>) images);
            } else {
                // Null images are skipped when the preview list is built.
                ArrayList<ImagePreviewData> list = new ArrayList<>(size);
                for (Image image : images) {
                    if (image == null) {
                        continue;
                    }
                    ImagePreviewData data = new ImagePreviewData(
                            image.path, image.getWidth(), image.getHeight());
                    list.add(data);
                }
                // The current nickname goes with the preview; it is empty when no account is
                // loaded.
                DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
                String nickname = "";
                if (userInfo != null) {
                    nickname = userInfo.getNickname();
                }
                JumpServiceLocator.getInstance().getAppJumpService().openImagePreview(PublishDynamicActivity.this, list, position, nickname, Boolean.FALSE);
            }
        } else {
            AppLogger.common(TAG, "onImgClick index out; position = " + position);
        }
    }

    /**
     * Creates the dialog once. Each call refreshes its list before showing it.
     */
    private void showImagePickDialog(ArrayList<Image> imgInfoList) {
        if (imagePickDialog == null) {
            imagePickDialog = ImagePickDialogFragment.Companion.newInstance(
                    this::onImagesPicked
            );
        }

        imagePickDialog.updateImageList(imgInfoList);
        imagePickDialog.show(getSupportFragmentManager());
    }

    /**
     * Routes each returning screen by request code. Only RESULT_OK with data reaches the branches;
     * a cancelled image pick sends a failure event.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 goes first to an attached ImagePickDialogFragment and stops there. Only
        // when no such fragment is found does it reach the group branch below.
        if (requestCode == 1001) {
            ImagePickDialogFragment fragment = (ImagePickDialogFragment) getSupportFragmentManager()
                    .findFragmentByTag("ImagePickDialogFragment");
            if (fragment != null) {
                fragment.handleActivityResult(requestCode, resultCode, data);
                return;
            }
        }

        if (data != null && resultCode == RESULT_OK) {
            // Every successful result is also handed to the share service.
            ServiceHub.getInstance().getShareService().handleResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_IMAGE) {
                // A video bundle means a video was picked: the presenter restores it and the
                // analytics content type is 2. Otherwise the picked images are appended, with
                // content type 1.
                Bundle bundle = data.getBundleExtra(EXTRA_VIDEO_DATA_KEY);
                if (bundle == null) {
                    Bundle imageBundle = data.getBundleExtra(EXTRA_FRAGMENT_DATA);
                    addPickedImages(imageBundle);
                    HashMap<String, String> map = createAnalyticsMap();
                    map.put("isSuccess", String.valueOf(1));
                    map.put("content_type", String.valueOf(1));
                    AnalyticsManager.getInstance().createEventBuilderForPage(
                            this,
                            "default",
                            "back_from_select_image")
                            .setEventType("1")
                            .setNowPageData(map)
                            .send();
                } else {
                    getPresenter().restoreFromBundle(bundle);
                    HashMap<String, String> map = createAnalyticsMap();
                    map.put("isSuccess", String.valueOf(1));
                    map.put("content_type", String.valueOf(2));
                    AnalyticsManager.getInstance().createEventBuilderForPage(
                            this,
                            "default",
                            "back_from_select_image")
                            .setEventType("1")
                            .setNowPageData(map)
                            .send();
                }
            } else if (requestCode == 1002) {
                // The result type picks the search result: 1 for radio, 2 for goods, 3 for topic,
                // 4 for POI. Other values are only logged.
                int resultType = data.getIntExtra("result_key_type", 0);
                AppLogger.common(TAG, "onActivityResult resultType : " + resultType);
                if (resultType == 1) {
                    handleRadioResult(data);
                } else if (resultType == 2) {
                    handleGoodsResult(data);
                } else if (resultType == 3) {
                    handleTopicResult(data);
                } else if (resultType == 4) {
                    handlePoiResult(data);
                }
            } else if (requestCode == 9) {
                // Missing lottery extras give id 0, end time 0 and no radio condition.
                long lotteryId = data.getLongExtra("LOTTERY_ID", 0L);
                long lotteryTime = data.getLongExtra("LOTTERY_TIME", 0L);
                boolean lotteryCondition = data.getBooleanExtra("HAVE_RADIO_CONDITION", false);

                onLotteryResult(lotteryId, lotteryCondition, lotteryTime);

                AppLogger.common(TAG, "onActivityResult lotteryId : " + lotteryId);
            } else if (requestCode == 10086 || requestCode == 1001) {
                // Used for both 10086 and 1001. A missing group id gives 0.
                int groupId = data.getIntExtra("group_id", 0);
                String groupName = data.getStringExtra("group_name");
                String groupCover = data.getStringExtra("group_cover");

                onGroupSelected(groupId, groupName, groupCover, requestCode);

                AppLogger.common(TAG, "onActivityResult groupId : " + groupId + " groupName : " + groupName);

            } else if (requestCode == REQUEST_CODE_CHANGE_COVER) {
                // A picked cover image goes on to the crop screen.
                final String filePath = getPickedImagePath(data);
                cropCover(filePath);
            } else if (requestCode == REQUEST_CODE_CROP_COVER) {
                // A null crop result or URI stops here.
                CropImageView.CropResult result = CropImage.e(data);
                if (result == null) {
                    return;
                }
                Uri resultUri = result.k();
                if (resultUri == null || getPresenter() == null) {
                    return;
                }
                final String filePath = resultUri.getPath();
                // The cropped path is stored in the presenter and shown in the cover box.
                getPresenter().setCoverPath(filePath);
                loadCover(filePath);
            }
        } else {
            // Cancelled or empty results are reported only for image picks, as failures.
            if (requestCode == REQUEST_IMAGE) {
                HashMap<String, String> map = createAnalyticsMap();
                map.put("isSuccess", String.valueOf(0));
                AnalyticsManager.getInstance().createEventBuilderForPage(
                        this,
                        "default",
                        "back_from_select_image")
                        .setEventType("1")
                        .setNowPageData(map)
                        .send();
            }
        }
    }

    /**
     * A post composed on PublishImageFragment comes in the fragment bundle: its images, title and introduction.
     */
    private void readComposedPost(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Images are appended first. Then a non-empty title and introduction replace the field
        // contents.
        addPickedImages(bundle);
        String title = bundle.getString("title");
        if (!TextUtils.isEmpty(title)) {
            titleEdit.setText(title);
        }
        String introduce = bundle.getString("introduce");
        if (!TextUtils.isEmpty(introduce)) {
            contentEdit.setText(introduce);
        }
    }

    /**
     * Appends picked images to the grid. The list may hold Image objects, which are used as they
     * are, or ImagePreviewData, which is converted into Image; the type is checked on the first
     * element only.
     */
    private void addPickedImages(Bundle bundle) {
        if (bundle != null && imgPickerAdapter != null) {
            Serializable serializable = bundle.getSerializable(EXTRA_IMG_LIST);
            if (!(serializable instanceof List)) {
                return;
            }
            final List<?> list = (List<?>) serializable;
            final int size = list.size();
            if (size == 0) {
                return;
            }

            final ArrayList<Image> imageArray;
            if (list.get(0) instanceof Image) {
                imageArray = (ArrayList<Image>) serializable;
            } else {
                imageArray = new ArrayList<>(size);
                for (Object obj : list) {
                    // Entries that are not ImagePreviewData are skipped, and a list where every
                    // entry is skipped adds nothing.
                    if (!(obj instanceof ImagePreviewData)) {
                        continue;
                    }
                    ImagePreviewData imgObj = (ImagePreviewData) obj;
                    Image image = new Image(imgObj.getPath(), imgObj.getWidth(), imgObj.getHeight());
                    imageArray.add(image);
                }
            }

            if (imageArray.isEmpty()) {
                return;
            }
            // New items follow the existing ones: 2 in the grid plus 3 picked give 5.
            ArrayList<Image> images = new ArrayList<>();
            List<Image> items = imgPickerAdapter.getItems();
            if (items != null) {
                images.addAll(items);
            }

            images.addAll(imageArray);
            imgPickerAdapter.setItems(images);
        }
    }

    /**
     * Shows a cropped cover without the 180 dp resize that setCoverUrl uses. Empty paths are
     * ignored.
     */
    private void loadCover(String coverPath) {
        if (!TextUtils.isEmpty(coverPath)) {
            UxinImageLoader.getInstance().displayWithOptions(coverIv, coverPath, null);
        }
    }

    /**
     * 更换视频封面
     */
    private void openCoverPicker() {
        // Opens the picker for a new cover. Its result arrives under REQUEST_CODE_CHANGE_COVER and
        // goes on to cropCover.
        ImagePickerHelper.pickImages(
                MultiImageSelector.h()
                        .w()
                        .b(4)
                        .t(true)
                        .v(false)
                        .u(false)
                        .c()
                        .C(getResources().getString(R.string.video_change_video_cover))
                        .l(false)
                        .k(true),
                PublishDynamicActivity.this,
                REQUEST_CODE_CHANGE_COVER
        );
    }

    /**
     * Handles clear taps on bind rows by view id. Content clears the radio state, topic shows the
     * suggestions again, lottery asks first, and anime resets the row.
     */
    @Override
    public void onClearClick(@NonNull View v) {
        final int id = v.getId();
        if (id == R.id.bind_content) {
            bindContentView.setDefaultStyle();
            getPresenter().resetRadioState();
        } else if (id == R.id.bind_topic) {
            bindTopicView.setDefaultStyle();
            clearTopic(false);
        } else if (id == R.id.bind_lottery) {
            showClearLotteryDialog();
        } else if (id == R.id.bind_anime_series) {
            bindAnimeSeries(null);
        }
    }

    /**
     * Handles row taps by view id. The group picker opens with 1001, so no statement dialog
     * follows that choice.
     */
    @Override
    public void onItemClick(View v) {
        final int id = v.getId();
        if (id == R.id.bind_group) {
            SelectGroupActivity.Launcher.start(this, 1001);
        } else if (id == R.id.bind_content) {
            openRadioSearch();
        } else if (id == R.id.bind_topic) {
            openTopicSearch();
        } else if (id == R.id.bind_lottery) {
            openLotteryActivity();
        } else if (id == R.id.bind_anime_series) {
            showAnimeFragment();
        } else if (id == R.id.bind_poi) {
            // Locates first; the POI search then opens whatever the location result.
            LocationManager2.INSTANCE.locate(PublishDynamicActivity.this, true, false, location -> onLocationPicked(location));
        } else if (id == R.id.bind_content_declaration) {
            showStatementDialog();
        }
    }

    /**
     * Kotlin callback for the locate call. The Boolean is not read.
     */
    private Unit onLocationPicked(Boolean location) {
        openPoiSearch();
        return null;
    }

    private void openTopicSearch() {
        if (getPresenter() == null) {
            return;
        }
        // 话题不能重复选择，不能修改
        if (getPresenter().getBindTopicId() > 0) {
            return;
        }
        // Type 2 opens the topic search with the current group id.
        PublishSearchActivity.Companion.launchWithJumpFlag(this,
                getPresenter().getSourceType(), 2,
                getString(R.string.publish_search_hint_topic), Boolean.FALSE);
    }

    /**
     * Stores the raffle id and radio condition, and shows the end time on the row: without the
     * year when it falls in the current year, with the year otherwise.
     */
    private void onLotteryResult(long lotteryId, boolean hasRadioCondition, long lotteryEndTime) {
        if (getPresenter() == null) {
            return;
        }

        getPresenter().setRaffleId(lotteryId);
        getPresenter().setBoundFlag(hasRadioCondition);

        SimpleDateFormat sdf;
        if (isThisYear(lotteryEndTime)) {
            sdf = new SimpleDateFormat("MM-dd HH:mm"); // 同一年显示：MM-dd HH:mm
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm"); // 不同年显示：yyyy-MM-dd HH:mm
        }
        String endTimeText = sdf.format(new Date(lotteryEndTime));
        bindLotteryView.setSelectedStyle(String.format(getString(R.string.video_draw), endTimeText), "", true, false);
    }

    /**
     * Type 1 opens the search for radio works or goods with the current group, the presenter's
     * hint and the goods already bound.
     */
    private void openRadioSearch() {
        PublishSearchActivity.Companion.launchForGoods(this,
                getPresenter().getSourceType(), 1,
                getPresenter().getBindHintText(), getPresenter().getGoodsProducts());
        HashMap<String, String> map = this.createAnalyticsMap();
        AnalyticsManager.getInstance().createEventBuilderForPage(
                this,
                "default",
                "enter_select_radio")
                .setEventType("1")
                .setNowPageData(map)
                .send();
    }

    /**
     * Builds a fresh map for each event with is_edit set to 0 or 1 and, when a group is chosen,
     * group_id. Callers add their own keys.
     */
    private HashMap<String, String> createAnalyticsMap() {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("is_edit", String.valueOf(isEdit ? 1 : 0));

        int groupId = getPresenter().getSourceType();
        if (groupId > 0) {
            map.put("group_id", String.valueOf(groupId));
        }

        return map;
    }

    private boolean isSceneTopicOrRadio() {
        return scene == SCENE_TOPIC_OR_RADIO;
    }

    private boolean isReportScene() {
        return scene == SCENE_REPORT;
    }

    /**
     * Resets only the raffle id and the radio condition; the radio binding itself stays.
     */
    private void clearLotteryAndRadio() {
        if (getPresenter() == null) {
            return;
        }
        getPresenter().setRaffleId(0L);
        getPresenter().setBoundFlag(false);
    }

    /**
     * Supplies intents to the multi-image selector for video preview.
     */
    protected static class PreviewVideoIntentProvider implements MultiImageSelector.a_2 {
        /**
         * Held weakly, so this provider does not keep the activity reachable.
         */
        private final WeakReference<PublishDynamicActivity> activityRef;

        public PreviewVideoIntentProvider(PublishDynamicActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Always returns a new empty intent.
         */
        @Override
        public Intent a() {
            return new Intent();
        }

        /**
         * Returns an intent for PreviewVideoActivity, or null once the activity is gone.
         */
        @Override
        public Intent b() {
            PublishDynamicActivity activity = activityRef.get();
            if (activity == null) {
                return null;
            }

            Intent intent = new Intent();
            intent.setClass(activity, PreviewVideoActivity.class);
            return intent;
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * The back key is swallowed while loading is shown. With unsaved input the leave dialog opens
     * instead; otherwise the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (loadingIv.getVisibility() == View.VISIBLE) {
                return true;
            }
            if (!isNothingEdited()) {
                showCoverEditor();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
