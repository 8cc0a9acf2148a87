/*
 * Plays a gift animation with Lottie from an unpacked directory, driven by an encrypted
 * config.json that can list image replacements, combined-gift variants, music, and where native
 * sender and receiver head views go. playAnimation2 clears per-animation state, then runs
 * readBigGiftConfig, which may start avatar downloads or add head views. It then loads avatars
 * into those views, decodes the composition and plays it. An ImageAssetDelegate picks each asset's
 * bitmap from a file in the directory, a cached avatar file or a default avatar, and avatars that
 * arrive later are pushed in through updateBitmap. Animator listeners forward start, end and
 * progress to quaviVioListener and drive the audio and head-view fades; initView must run first
 * because it creates lottieView and stores context.
 */
package com.solrino.gift.quavivio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.LottieCompositionFactory;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.utils.ImageUtil;
import com.solrino.data.lottie.AndroidConfigData;
import com.solrino.data.lottie.LottieAlphaAnimation;
import com.solrino.data.lottie.LottieCombineInfo;
import com.solrino.data.lottie.LottieGiftConfigData;
import com.solrino.data.lottie.LottieHeadConfigData;
import com.solrino.data.lottie.LottieHeaderAnimation;
import com.solrino.data.lottie.LottieHeaderFrame;
import com.solrino.data.lottie.LottieImageConfig;
import com.solrino.data.lottie.LottieMusicInfo;
import com.solrino.db.data.DataLottie;
import com.solrino.gift.quavivio.data.QuaviVioData;
import com.solrino.gift.quavivio.utils.AnimErrorUtils;
import com.solrino.gift.quavivio.utils.GiftAudioPlayer;
import com.solrino.gift.config.GiftConfig;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.identify.avatar.AvatarUrlUtils;
import com.solrino.sharedbox.lottie.download.LottieEncryptHelper;

import app.log.AppLogger;
import account.ServiceHub;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * lottie 播放控件。方案：基于 lottie播放
 */
public class LottieQuaviVioView extends BaseQuaviVioView {

    public static final String TAG = "LottieQuaviVioView";
    /**
     * Stored by initView and used for inflating head views, dp conversion, screen metrics and
     * audio; null until initView runs.
     */
    private Context context;

    /**
     * Per-play data taken from playAnimation2; it supplies the uids and avatar URLs used for
     * avatar replacement and head views.
     */
    private QuaviVioData animData;

    //给出了模板的动画配置
    private LottieGiftConfigData giftConfigData;
    /**
     * Its getJsonPath() is the root directory from which config.json, the data json, images and
     * music are resolved.
     */
    private DataLottie lottieData;
    //data json 文件
    private File dataJsonFile;
    //背景音乐
    private String musicPath;
    /*默认不需要用到lottie本身的声音, enableAudio */
    private boolean audioEnabled;

    /**
     * Taken from GiftAudioPlayer.getInstance() when audio starts and set to null by
     * releaseAudioPlayer, so each start acquires it again.
     */
    private GiftAudioPlayer audioPlayer;
    /**
     * Created once in initView and set to null by stop(); almost every method returns early while
     * it is null.
     */
    private LottieAnimationView lottieView;

    /*key: 图片 id, value: 该图片的替换配置*/
    private Map<String, LottieImageConfig> imageConfigs;//说明动画配置了需要的替换元素
    /**
     * Becomes true only in setHeaderIcon, and only when the sender avatar URL is non-empty; while
     * false, the progress listener returns before touching head views or forwarding updates.
     */
    private boolean headerIconSet;
    //礼物接收方头像
    private View receiverHeadView;
    //礼物接收方头像
    private ImageView receiverHeadImage;
    /**
     * Makes the receiver alpha animator start once; hideHeadViews resets it, so a fade can start
     * again after the head is hidden.
     */
    private boolean receiverHeadFading;
    /*默认为true,是否使用本地资源*/
    private boolean useDefaultAvatar = true;
    /* 礼物发送方头像*/
    private View senderHeadView;
    //礼物发送方头像
    private ImageView senderHeadImage;
    /**
     * Same start-once guard for the sender head fade, also reset by hideHeadViews.
     */
    private boolean senderHeadFading;
    /*组合商品当前使用的 lottie 索引*/
    private int combineIndex = -1;
    /**
     * Both tags are passed to updateBitmap, which uses them only in its log line to show which
     * path supplied the bitmap.
     */
    public static final String UPDATE_BITMAP_FROM_LOCAL_FILE = "update_bitmap_from_local_file";
    public static final String UPDATE_BITMAP_FROM_DOWNLOAD = "update_bitmap_from_download";
    //key = uid,value = imageConfigId
    private final LongSparseArray<String> avatarImageIds = new LongSparseArray<>();
    //key = uid,value = 头像文件路径
    private final LongSparseArray<String> avatarImagePaths = new LongSparseArray<>();
    /**
     * Assigned from the DataLottie on each playAnimation2 call.
     */
    private long lottieId = -1;

    /**
     * The constructors only delegate to BaseQuaviVioView; lottieView and context are set later in
     * initView.
     */
    public LottieQuaviVioView(@NonNull Context context) {
        super(context);
    }


    public LottieQuaviVioView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieQuaviVioView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //组合礼物中需要替换的头像，先下载到本地，完成后刷新对应图片
    private void downloadHeaderImage(int type, LottieImageConfig config) {

        // Needs animData for the uid and avatar URL, so it only works once playAnimation2 has
        // stored the play data.
        if (animData == null) {
            return;
        }
        String url = null;
        String avatarFileName = null;
        long uid = -1;
        // Type 1 uses the uid from getOid() and getoAvatar(); type 0 uses the gift receiver's id
        // and head image URL. Any other type leaves url null.
        if (type == 1) {
            avatarFileName = animData.getOid() + ".png";
            uid = animData.getOid();
            url = AvatarUrlUtils.resolveAvatarUrl(animData.getOid(), animData.getoAvatar());
        } else if (type == 0) {
            avatarFileName = animData.getGiftReceiverID() + ".png";
            uid = animData.getGiftReceiverID();
            url = AvatarUrlUtils.resolveAvatarUrl(animData.getGiftReceiverID(), animData.getReceiverHeadImageUrl());
        }

        // When no URL was chosen, nothing is cached or downloaded.
        if (url == null) {
            return;
        }
        // The uid is mapped to the config id and the file path before the download starts, so that
        // refreshAvatarBitmap can find the matching asset when the file arrives.
        cacheAvatarPath(uid, config);

        // The path is <image dir>/<uid>.png, the same one that cacheAvatarPath and
        // loadAvatarBitmap build, so all three agree on where the avatar lives.
        File avatarFile = new File(StoragePaths.getImageDir(), avatarFileName);
        int height = config.getH();
        int width = config.getW();

        long finalUid = uid;
        // The URL given to the loader is the cache key that these options build from the resolved
        // avatar URL, with the config width used for the placeholder size.
        String headerUrl =
                ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(width)
                        .setFadeDuration(width / 2)
                        .getCacheKey(url);
        AppLogger.playAnimInfo(TAG,"xia user header url:"+headerUrl);

        // The file is saved to avatarFile's path. On success the avatar is pushed into the running
        // composition; on failure it is only logged, and the asset keeps whatever bitmap it
        // already had.
        ImageLoader.getInstance().loadWithCallback(getContext(),
                        headerUrl,
                        avatarFile.getAbsolutePath(),
                        new ImageLoadListener<File>() {
                            @Override
                            public boolean onLoadFailed(@Nullable Exception e) {
                                AppLogger.liveInfo(TAG, "downloadHeaderFromUrl failed, uid=" + finalUid);
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(File file) {
                                refreshAvatarBitmap(finalUid);
                                return true;
                            }
                        });

    }

    /**
     * Returns a bitmap now only when the avatar file is missing, in which case it is the bundled
     * default avatar scaled to the asset's size. When the file exists it returns null at once and
     * loads a circle-cropped copy in the background, which is handed to updateBitmap later.
     */
    private Bitmap loadAvatarBitmap(LottieImageAsset image, long uid) {

        File avatarFile = new File(StoragePaths.getImageDir(), uid + ".png");
        if (!avatarFile.exists()) {
            Bitmap defaultBitmap = BitmapFactory.decodeResource(
                    getResources(), R.raw.default_avatar);
            // Decoding the raw resource can yield null, and in that case the asset gets no bitmap
            // from here.
            if (defaultBitmap == null) {
                return null;
            }
            return ImageUtil.scaleBitmap(defaultBitmap, image.getWidth(),
                    image.getHeight());
        } else {
            // The load runs in the background, which is why this branch always returns null; the
            // result arrives through onResourceReady.
            ImageLoader.getInstance().prefetchUrl(getContext(),
                    avatarFile.getAbsolutePath(),
                    ImageLoadOptions.create()
                            .enableBitmapResult()
                            .enableCircle()
                            .enableCircleBorder()
                            .setListener(new ImageLoadListener<Bitmap>() {

                                @Override
                                public boolean onResourceReady(Bitmap resource) {
                                    updateBitmap(resource, image, UPDATE_BITMAP_FROM_LOCAL_FILE);
                                    return super.onResourceReady(resource);
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable Exception e) {
                                    AppLogger.liveInfo(TAG, "getBitmapFromFileByUid preload failed, uid=" + uid);
                                    return true;
                                }
                            }));
            return null;
        }
    }

    /**
     * Picks the bitmap source by the replacement type: 2 is a file named in getrInfo() under the
     * json directory, 1 is the avatar for getOid(), and 0 is the receiver's avatar. Any other
     * type, or missing play data, falls back to the asset's own image.
     */
    private Bitmap resolveImageBitmap(LottieImageAsset image) {
        // The delegate calls this only after hasImageConfig returned true, so imageConfigs is
        // non-null on that path.
        if (imageConfigs == null) {
            return null;
        }

        LottieImageConfig lottieImageConfig = imageConfigs.get(image.getId());
        if (lottieImageConfig == null) {
            return decodeLocalBitmap(image);
        }

        // A type-2 config whose getrInfo() is null drops through to decodeLocalBitmap at the end.
        if (lottieData != null && lottieImageConfig.getType() == 2) {
            LottieImageConfig.LocalImageInfo localImageInfo = lottieImageConfig.getrInfo();
            if (localImageInfo != null) {
                String imagePath;
                // Adds a separator only when u lacks a trailing one. For example, u "img/" and n
                // "a.png" give <jsonPath>/img/a.png, and so does u "img".
                if (localImageInfo.u.endsWith(File.separator)) {
                    imagePath = lottieData.getJsonPath() + File.separator + localImageInfo.u + localImageInfo.n;
                } else {
                    imagePath = lottieData.getJsonPath() + File.separator + localImageInfo.u + File.separator + localImageInfo.n;
                }

                File imageFilePath = new File(imagePath);
                // When the replacement file is missing, the asset's own image is used instead of
                // returning nothing.
                if (!imageFilePath.exists()) {
                    return decodeLocalBitmap(image);
                }

                BitmapFactory.Options opts = getBitmapOptions();
                return BitmapFactory.decodeFile(imagePath, opts);
            }

        } else if (animData != null && lottieImageConfig.getType() == 1) {
            return loadAvatarBitmap(image, animData.getOid());
        } else if (animData != null && lottieImageConfig.getType() == 0) {
            return loadAvatarBitmap(image, animData.getGiftReceiverID());
        }

        return decodeLocalBitmap(image);
    }

    /*获取json文件内部图片资源*/
    private Bitmap decodeLocalBitmap(LottieImageAsset image) {
        // dirName and fileName are joined with no separator between them, so the directory name
        // has to carry its own trailing separator (e.g. "images/" + "img_0.png"). The method
        // returns null when either input is null or the file does not decode.
        if (image != null && lottieData != null) {
            String jsonPath = lottieData.getJsonPath();
            BitmapFactory.Options opts = getBitmapOptions();
            String dirName = image.getDirName();
            String imagePath = jsonPath + File.separator + dirName + image.getFileName();
            return BitmapFactory.decodeFile(imagePath, opts);
        }

        return null;
    }

    /**
     * Called on every progress frame before the show time, so it keeps both heads hidden and
     * clears the fade guards.
     */
    private void hideHeadViews() {
        if (senderHeadView != null) {
            senderHeadView.setVisibility(GONE);
        }

        if (receiverHeadView != null) {
            receiverHeadView.setVisibility(GONE);
        }

        senderHeadFading = false;
        receiverHeadFading = false;
    }

    /**
     * The progress argument is elapsed milliseconds, not a fraction. The alpha animator starts the
     * first time getSt() is at or below it, running from getSa() to getEa() over getDu() ms. For
     * example, with getSt() 2000, a frame at 1990 ms does nothing and a frame at 2010 ms starts
     * the fade.
     */
    private void fadeOutReceiverHead(LottieHeadConfigData receiverData, long progress) {

        if (receiverHeadFading
                || receiverData == null) {
            return;
        }

        LottieHeaderAnimation headerAnimation = receiverData.getAnimation();
        if (headerAnimation == null) {
            return;
        }
        LottieAlphaAnimation alphaAnimation = headerAnimation.getAlphaAnimation();

        if (alphaAnimation == null) {
            return;
        }

        // The guard is set before start() so that later frames skip this block. It is set only
        // when the view exists, so without a view the check repeats on each frame.
        if (alphaAnimation.getSt() <= progress && receiverHeadView != null) {
            receiverHeadFading = true;
            AppLogger.playAnimInfo(TAG, "start hideReceiverHeadAnimation");
            ObjectAnimator headAlpha = ObjectAnimator.ofFloat(receiverHeadView, "alpha",
                    alphaAnimation.getSa(), alphaAnimation.getEa());
            headAlpha.setDuration(alphaAnimation.getDu());
            headAlpha.start();
        }

    }

    /**
     * Same rule as the receiver fade, applied to the sender head view and its guard.
     */
    private void fadeOutSenderHead(LottieHeadConfigData senderData, long progress) {
        if (senderHeadFading) {
            return;
        }

        if (senderData == null) {
            return;
        }

        LottieHeaderAnimation headerAnimation = senderData.getAnimation();

        if (headerAnimation == null) {
            return;
        }
        LottieAlphaAnimation alphaAnimation = headerAnimation.getAlphaAnimation();

        if (alphaAnimation == null) {
            return;
        }

        if (alphaAnimation.getSt() <= progress
                && senderHeadView != null) {
            senderHeadFading = true;
            AppLogger.playAnimInfo(TAG, "start hideSenderHeadAnimation");
            ObjectAnimator headAlpha = ObjectAnimator.ofFloat(senderHeadView, "alpha",
                    alphaAnimation.getSa(), alphaAnimation.getEa());
            headAlpha.setDuration(alphaAnimation.getDu());
            headAlpha.start();
        }
    }


    /**
     * Ties the animation lifecycle to the outside listener and to audio: music starts with the
     * animation and is released when it ends.
     */
    private void addAnimationListener() {
        if (lottieView == null) {
            return;
        }
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (quaviVioListener != null) {
                    quaviVioListener.onAnimStart();
                }

                startPlayAudio();
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (quaviVioListener != null) {
                    quaviVioListener.onAnimEnd();
                }

                releaseAudioPlayer();
            }
        });
    }

    /**
     * Returns false when no replacement config was read, so the delegate then takes the asset's
     * own image.
     */
    private boolean hasImageConfig(String id) {
        if (imageConfigs == null) {
            return false;
        }
        return imageConfigs.containsKey(id);
    }

    /**
     * Every composition parse failure is reported through this method as error 20001, with the
     * exception message included.
     */
    private void onLottieLoadError(Exception e) {
        if (quaviVioListener != null) {
            quaviVioListener.onAnimError(20001,
                    AnimErrorUtils.buildErrorMessage(20001,
                            "from startAnim() mLottieJsonFile exception = " + e.getMessage()),
                    0);
        }
    }

    /**
     * Reads <dirPath>/config.json through LottieEncryptHelper. A JSON parse error is only logged.
     * With an empty result nothing is changed, and no head views or replacements are set up.
     */
    private void readBigGiftConfig(String dirPath){
        File configFile = new File(dirPath,"config.json");
        String configJson = LottieEncryptHelper.decryptJsonToString(configFile);
        AppLogger.playAnimInfo(TAG,"readBigGiftConfig json = "+configJson);
        if (!TextUtils.isEmpty(configJson)) {
            try {
                giftConfigData = GsonUtil.fromJson(configJson, LottieGiftConfigData.class);
            }catch (Exception e){
                AppLogger.playAnimInfo(TAG,"readBigGiftConfig json error "+configJson);
            }

            if (giftConfigData != null) {
                List<LottieImageConfig> imageConfigList = giftConfigData.getCommonReplace();
                List<LottieCombineInfo> giftList = giftConfigData.getCombineLottie();
                // When the config lists any common replacement or any combine entry, a replacement
                // map is built. Otherwise the plain head-view path is taken in the else branch.
                if ((giftList != null && giftList.size() > 0)
                        || (imageConfigList != null && imageConfigList.size() > 0)) {
                    imageConfigs = new HashMap<>(20);
                    if (imageConfigList != null) {
                        for (LottieImageConfig config : imageConfigList) {
                            // Any common replacement switches useDefaultAvatar off, and that value
                            // is later passed to decryptJsonComposition.
                            useDefaultAvatar = false;
                            imageConfigs.put(config.getId(), config);
                            if (config.getType() == 1) {
                                // Avatar-type replacements start their download right away, so the
                                // file may already be on disk by the time the composition asks for
                                // the asset.
                                downloadHeaderImage(1, config);
                            } else if (config.getType() == 0) {
                                downloadHeaderImage(0, config);
                            }
                        }
                    }

                    if (giftList != null) {
                        List<LottieImageConfig> localImageConfig = null;
                        // Uses only the first combine entry whose lottieIndex equals combineIndex.
                        // For example, a current progress of 2 selects the entry with lottieIndex
                        // 2. combineIndex starts at -1 and is set only for combination goods.
                        for (LottieCombineInfo combineInfo : giftList) {
                            //lottieIndex 当前用的哪个索引
                            if (combineIndex != combineInfo.getLottieIndex()) {
                                continue;
                            }

                            String jsonPath = combineInfo.getDataJson();
                            if (!TextUtils.isEmpty(jsonPath)) {
                                // The selected entry's data json replaces the default data.json
                                // that playAnimation2 would otherwise use.
                                dataJsonFile = new File(dirPath, jsonPath);
                            }

                            LottieMusicInfo audioInfo = combineInfo.getMusicInfo();
                            if (audioInfo != null) {
                                // The music path is <dirPath>/<u>/<n>, and startPlayAudio uses it
                                // instead of the default lottieMusic.mp3.
                                musicPath = dirPath + File.separator
                                        + audioInfo.getU()
                                        + File.separator
                                        + audioInfo.getN();
                            }

                            localImageConfig = combineInfo.getrImg();
                            break;
                        }

                        // These entries are added after the common ones, so an entry with the same
                        // id replaces the common config for that image.
                        if (localImageConfig != null && localImageConfig.size() > 0) {
                            useDefaultAvatar = false;
                            for (LottieImageConfig config : localImageConfig) {
                                imageConfigs.put(config.getId(), config);
                                if (config.getType() == 1) {
                                    downloadHeaderImage(1, config);
                                } else if (config.getType() == 0) {
                                    downloadHeaderImage(0, config);
                                }
                            }
                        }
                    }
                } else {
                    // Native head views are added only when the config has no replacements, so
                    // overlaid heads and in-animation avatars are never both set up from one
                    // config.
                    addSendAndReceiverHeadViews();
                }
            }
        }
    }

    /**
     * Runs after an avatar download finishes. It maps the uid back to a config id and file, finds
     * the asset with that id in the current composition and loads a circle-cropped bitmap into it.
     * If no composition is set yet, it returns quietly.
     */
    private void refreshAvatarBitmap(long uid) {
        String configId = avatarImageIds.get(uid);
        String path = avatarImagePaths.get(uid);
        if (TextUtils.isEmpty(configId) || TextUtils.isEmpty(path)) {
            return;
        }

        if (lottieView == null) {
            return;
        }

        LottieComposition composition = lottieView.getComposition();
        if (composition == null) {
            return;
        }

        Map<String, LottieImageAsset> images = composition.getImages();
        if (images == null || images.isEmpty()) {
            return;
        }

        LottieImageAsset image = images.get(configId);
        if (image == null) {
            return;
        }

        File avatarFile = new File(path);
        if (!avatarFile.exists()) {
            return;
        }

        // The load runs in the background; the result goes through updateBitmap, which scales it
        // to the asset's size.
        ImageLoader.getInstance().prefetchUrl(getContext(),
                avatarFile.getAbsolutePath(),
                ImageLoadOptions.create()
                        .enableBitmapResult()
                        .enableCircle()
                        .enableCircleBorder()
                        .setListener(new ImageLoadListener<Bitmap>() {

                            @Override
                            public boolean onResourceReady(Bitmap resource) {
                                updateBitmap(resource, image, UPDATE_BITMAP_FROM_DOWNLOAD);
                                return true;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable Exception e) {
                                AppLogger.liveInfo(TAG, "refreshAvatarBitmap failed, uid=" + uid);
                                return true;
                            }
                        }));
    }

    /**
     * Added only when a config was read. Each frame, the animated value is turned into elapsed
     * milliseconds, which decide whether the head views are hidden or shown and faded.
     */
    private void addProgressListener() {
        if (giftConfigData == null || lottieView == null) {
            return;
        }
        lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object value = animation.getAnimatedValue();
                if (!(value instanceof Float)) {
                    return;
                }

                float progress = (float)value;

                // The float is treated as a 0–1 fraction of the duration. For example, 0.25 of a
                // 4000 ms animation gives 1000 ms.
                long currentTime = (long) (progress * animation.getDuration());

                /*如需要头像更新动画*/
                if (!headerIconSet) {
                    // This early return also skips onAnimUpdate, so the outside listener gets
                    // progress only when header icons were set.
                    return;
                }

                // Before getHeadiconShowTime() ms the heads stay hidden; from then on they are
                // shown on each frame and their fades are checked.
                if (currentTime < giftConfigData.getHeadiconShowTime()) {
                    //隐藏头像
                    hideHeadViews();
                } else {
                    updateHeadAnimations(currentTime);
                }

                if (quaviVioListener != null) {
                    quaviVioListener.onAnimUpdate(animation);
                }
            }
        });
    }


    /**
     * 确定布局对应的位置
     */
    private void layoutHeadView(View headView, LottieHeadConfigData lottieHeadConfigData) {
        // Without a frame the view keeps the layout params it already has.
        LottieHeaderFrame lottieHeaderFrame = lottieHeadConfigData.getFrame();
        if (lottieHeaderFrame == null) {
            return;
        }
        int viewWidth = lottieHeaderFrame.getcWidth();
        int viewHeight = lottieHeaderFrame.getcHeight();

        // cWidth and cHeight are in dp and are converted to pixels here; this needs context, so
        // initView must have run.
        viewWidth = DensityUtils.dp2px(context, viewWidth);
        viewHeight = DensityUtils.dp2px(context, viewHeight);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewWidth, viewHeight);

        int topMargin = 0;
        int leftMargin = 0;

        int screenWidth = DensityUtils.getScreenWidth(context);
        int screenHeight = DensityUtils.getScreenHeight(context);
        int statusBarHeight = DensityUtils.getStatusBarHeight(context);//狀態欄高度
        // Vertical placement uses the screen height minus the status bar.
        screenHeight = screenHeight - statusBarHeight;

        float cxRate = lottieHeaderFrame.getCxRate();
        float cyRate = lottieHeaderFrame.getCyRate();

        // The rates place the view's centre relative to the screen centre, as a fraction of the
        // screen size. For example, with height 2340 and status bar 80 the usable height is 2260;
        // with a 180 px view and cyRate -0.2, top = 1130 - 452 - 90 = 588.
        topMargin = (int) (screenHeight / 2 + screenHeight * cyRate - viewHeight / 2);
        leftMargin = (int) (screenWidth / 2 + screenWidth * cxRate - viewWidth / 2);

        AppLogger.playAnimInfo(TAG,"topMargin:"+topMargin+"; leftMargin:"+leftMargin);

        params.topMargin = topMargin;
        params.leftMargin = leftMargin;

        headView.setLayoutParams(params);
    }

    /**
     * When audio is disabled, any player is released and nothing plays. Otherwise the shared
     * player is stopped and released before the new track starts, so an earlier gift's sound does
     * not overlap.
     */
    private void startPlayAudio() {
        if (!audioEnabled) {
            releaseAudioPlayer();
            return;
        }

        if (audioPlayer == null) {
            audioPlayer = GiftAudioPlayer.getInstance();
        }
        audioPlayer.stop();
        audioPlayer.release();

        if (TextUtils.isEmpty(musicPath)) {
            // With no music from the config, it falls back to lottieMusic.mp3 in the json
            // directory; lottieData is set by playAnimation2 before playback starts.
            musicPath = lottieData.getJsonPath() + "/lottieMusic.mp3";
        }


        try {
            File saveFile = new File(musicPath);
            // A missing file is only logged; the player stays acquired but idle until the next
            // release.
            if (!saveFile.exists()) {
                AppLogger.playAnimInfo(TAG, "startPlayAudio() audio not exist");
                return;
            }

            // On completion or error the player is released and set to null, so the next animation
            // acquires it again.
            audioPlayer.setCallback(new GiftAudioPlayer.AudioPlayCallback() {
                @Override
                public void onPrepared2() {
                    AppLogger.playAnimInfo(TAG, "startPlayAudio onPLayPrepared");
                }

                @Override
                public void onCompletion2() {
                    releaseAudioPlayer();
                    AppLogger.playAnimInfo(TAG, "startPlayAudio onPlayComplete");
                }

                @Override
                public void onError2(String error) {
                    releaseAudioPlayer();
                    AppLogger.playAnimInfo(TAG, "startPlayAudio onPlayError : " + error);
                }
            });

            audioPlayer.playSdcardAudio(context, musicPath);

        } catch (IOException e) {
            e.printStackTrace();
            releaseAudioPlayer();
            AppLogger.playAnimInfo(TAG, "startPlayAudio() exception = " + e.getMessage());
        }

    }

    /**
     * Setting the field to null makes the next startPlayAudio fetch the instance again with
     * getInstance().
     */
    private void releaseAudioPlayer() {
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    /**
     * Replaces the bitmap only when an asset with that id exists in the composition that is
     * currently set. A bitmap that arrives for a composition that has since been replaced is
     * dropped if the new one lacks the id.
     */
    private void updateBitmap(Bitmap bitmap, LottieImageAsset image, String from) {
        if (bitmap == null || image == null || lottieView == null) {
            return;
        }
        AppLogger.common(TAG, "updateBitmap " + from);
        LottieComposition composition = lottieView.getComposition();
        if (composition == null) {
            return;
        }
        Map<String, LottieImageAsset> images = composition.getImages();
        if (images == null || images.isEmpty()) {
            return;
        }

        LottieImageAsset lottieImage = images.get(image.getId());
        if (lottieImage == null) {
            return;
        }

        // The bitmap is scaled to the size the asset declares, so the image fills its slot in the
        // animation.
        Bitmap targetBitmap = ImageUtil.scaleBitmap(bitmap,
                image.getWidth(), image.getHeight());

        lottieView.updateBitmap(image.getId(), targetBitmap);
    }

    /**
     * Shared decode options for images in the animation directory.
     */
    private BitmapFactory.Options getBitmapOptions() {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = true;
        opts.inDensity = 160;
        if (DeviceUtils.isMemoryLow()) {
            // On low memory, RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        return opts;
    }

    /**
     * 添加接收方头像控件
     */
    private void addReceiverHeadView(LottieHeadConfigData receiverData) {
        //添加接收方的头像
        receiverHeadView = View.inflate(context, R.layout.gift_lottie_head_view, null);

        // The sender and receiver views inflate the same layout, so both find their image under
        // the same view id.
        receiverHeadImage = receiverHeadView.findViewById(R.id.iv_receiver);


        // The view starts hidden; the progress listener shows it once the show time is reached.
        receiverHeadView.setVisibility(GONE);

        // It is added after lottieView, so it is drawn on top of the animation. layoutHeadView
        // runs after addView, so its params replace the defaults.
        addView(receiverHeadView);

        layoutHeadView(receiverHeadView, receiverData);
    }

    /*没有替换配置时，添加发送方和接收方的头像控件*/
    private void addSendAndReceiverHeadViews() {
        // Both the receiver and sender configs must be present. If either is missing, no head view
        // is added and the show and fade code finds null views.
        if (giftConfigData == null) {
            AppLogger.playAnimInfo(TAG, "addSendAndReceiverHeadView configData is null return");
            return;
        }

        AndroidConfigData androidConfigData = giftConfigData.getAndroidConfig();
        if(null!=androidConfigData){
            LottieHeadConfigData receiverData = androidConfigData.getReceiver();
            LottieHeadConfigData senderData = androidConfigData.getSender();
            if (receiverData != null && senderData != null) {
                AppLogger.playAnimInfo(TAG, "sender and receiver head icon can show");
                addSenderHeadView(senderData);
                addReceiverHeadView(receiverData);

            }
        }
    }

    /**
     * Builds the sender's overlaid head view, hidden at first, and places it from its frame
     * config.
     */
    private void addSenderHeadView(LottieHeadConfigData config) {
        senderHeadView = View.inflate(context, R.layout.gift_lottie_head_view, null);
        senderHeadView.setVisibility(GONE);
        senderHeadImage = senderHeadView.findViewById(R.id.iv_receiver);

        addView(senderHeadView);

        layoutHeadView(senderHeadView, config);
    }

    /**
     * Ignores uid values of zero or below (such as the -1 left by an unknown type) and configs
     * without an id, so refreshAvatarBitmap finds nothing for them.
     */
    private void cacheAvatarPath(long uid, LottieImageConfig config) {
        if (uid <= 0 || config == null || TextUtils.isEmpty(config.getId())) {
            return;
        }
        avatarImageIds.put(uid, config.getId());
        File avatarFile = new File(StoragePaths.getImageDir(), uid + ".png");
        avatarImagePaths.put(uid, avatarFile.getAbsolutePath());
    }

    /**
     * The argument is elapsed milliseconds. Both views are set visible on every frame after the
     * show time; once a fade starts, the alpha animator alone controls how visible they are.
     */
    private void updateHeadAnimations(long progress) {

        if (null==giftConfigData
                ) {
            return;
        }

        if (senderHeadView != null) {
            senderHeadView.setVisibility(VISIBLE);
        }

        if (null!= receiverHeadView) {
            receiverHeadView.setVisibility(VISIBLE);
        }

        AndroidConfigData androidConfigData = giftConfigData.getAndroidConfig();
        if(null!=androidConfigData){
            LottieHeadConfigData receiverData = androidConfigData.getReceiver();
            LottieHeadConfigData senderData = androidConfigData.getSender();
            fadeOutReceiverHead(receiverData, progress);
            fadeOutSenderHead(senderData, progress);
        }

    }


    /**
     * After this, lottieView is null, so start, pause, isPlaying and release do nothing until
     * initView creates a new view.
     */
    @Override
    public void stop() {
        AppLogger.playAnimInfo(TAG, "stopAndRelease()");
        pause();
        lottieView = null;
    }

    /**
     * Cancels playback and stops the music; the view and its composition stay in place.
     */
    @Override
    public void pause() {
        AppLogger.playAnimInfo(TAG, "cancelAnim()");

        if (lottieView == null) {
            return;
        }

        lottieView.cancelAnimation();

        releaseAudioPlayer();
    }

    /**
     * Seeks to 1% of the animation before playing, rather than to zero.
     */
    @Override
    public void start() {
        if (lottieView == null) {
            return;
        }
        lottieView.setProgress(0.01f);
        lottieView.playAnimation();
    }

    @Override
    public void release() {
        // Recycles every asset bitmap in the current composition and clears Lottie's composition
        // cache. The composition must not be drawn again afterwards. When lottieView is null (for
        // example after stop), nothing is released.
        if (lottieView != null) {
            LottieComposition composition = lottieView.getComposition();
            if (composition != null) {
                Map<String, LottieImageAsset> imageAssets = composition.getImages();
                if (imageAssets != null && !imageAssets.isEmpty()) {
                    for (String key : imageAssets.keySet()) {
                        LottieImageAsset asset = imageAssets.get(key);
                        if (asset != null) {
                            Bitmap bitmap = asset.getBitmap();
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        }
                    }
                }
            }
            LottieCompositionFactory.clearCache(context);
        }
    }

    /**
     * Runs one gift animation. The order matters: state is reset, the config is read, head avatars
     * are set, files are checked, the delegate is installed, then the composition is decoded and
     * played. Each failure is reported as error 20001 or 20002 through quaviVioListener.
     */
    @Override
    public void playAnimation2(QuaviVioData quaviVioData, DataLottie lottie) {

        // Uid mappings and the data json and music paths are per animation and are cleared before
        // the new config fills them.
        avatarImageIds.clear();
        avatarImagePaths.clear();
        dataJsonFile = null;
        musicPath = null;

        AppLogger.playAnimInfo(TAG, "startAnim");
        // A null DataLottie is reported as error 20001 and nothing else happens.
        if (lottie == null) {
            AppLogger.playAnimInfo(TAG, "startAnim unique is null, return");
            if (quaviVioListener != null) {
                quaviVioListener.onAnimError(20001,
                        AnimErrorUtils.buildErrorMessage(20001,
                                "from startAnim() lottie unique is null"), 0);
            }
            return;
        }

        animData = quaviVioData;
        lottieData = lottie;
        lottieId = lottie.getLottieId();

        // For combination goods the current progress is truncated to an int and becomes the
        // combine index used by readBigGiftConfig (e.g. 3.0 gives 3).
        if (animData != null && animData.isCombinationGoods()
                && animData.getGiftProgressResp() != null) {
            combineIndex = (int) animData.getGiftProgressResp().getCurrentProgress();
        }

        // The config is read before anything else because it can set dataJsonFile, musicPath and
        // imageConfigs, and can add the head views that setHeaderIcon then fills.
        readBigGiftConfig(lottieData.getJsonPath());

        /*设置发送方和接收方头像*/
        setHeaderIcon(animData);

        // When the config named no data json, data.json in the root directory is used.
        if (dataJsonFile == null) {
            dataJsonFile =
                    new File(lottieData.getJsonPath(), "data.json");
        }

        // The images directory must exist even when every image is replaced; otherwise playback is
        // refused with error 20002.
        File imagesDir = new File(lottieData.getJsonPath(), "images");

        if (!dataJsonFile.exists()
                || !imagesDir.exists()) {
            AppLogger.playAnimInfo(TAG, "startAnim mLottieJsonFile is not exists, return");

            if (quaviVioListener != null) {
                quaviVioListener.onAnimError(20002,
                        AnimErrorUtils.buildErrorMessage(20002,
                                "from startAnim lottie source(mLottieJsonFile || imagesDir) not exists!"), 0);
            }
            return;
        }

        // The delegate is installed before the composition is set, so every image fetch goes
        // through the replacement logic.
        lottieView.setImageAssetDelegate(new ImageAssetDelegate() {

            @Override
            public Bitmap fetchBitmap(LottieImageAsset image) {
                if (hasImageConfig(image.getId())) {
                    return resolveImageBitmap(image);
                }
                return decodeLocalBitmap(image);
            }
        });

        // The helper parses synchronously and returns a LottieResult: its value is the composition
        // the task listener used to receive, its exception a parse failure (told as onLottieLoadError).
        LottieResult<LottieComposition> lottieResult =
                LottieEncryptHelper.decryptJsonComposition(dataJsonFile, useDefaultAvatar, this::onLottieLoadError);

        // Without a result, nothing plays.
        if (lottieResult == null) {
            return;
        }
        // A result with no composition ends the play. A Throwable that is not an Exception is
        // wrapped so it can go through onLottieLoadError.
        LottieComposition lottieComposition = lottieResult.getValue();
        if (lottieComposition == null) {
            Throwable error = lottieResult.getException();
            if (error != null) {
                onLottieLoadError(error instanceof Exception ? (Exception) error : new Exception(error));
            }
            return;
        }
        // The view is made visible and given the composition before playAnimation, and the outside
        // listener is told about the start right here.
        lottieView.setVisibility(VISIBLE);
        lottieView.setComposition(lottieComposition);
        lottieView.playAnimation();
        if (quaviVioListener != null) {
            quaviVioListener.onAnimStart();
        }

        // The lifecycle and progress listeners are attached after playback has been requested.
        addAnimationListener();
        addProgressListener();

        // When the current account sent the gift and system animations are turned off, a toast is
        // shown once, and the static flag keeps it from showing again.
        if (!GiftConfig.isLottieToastShow &&
                animData.getOid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
            if (!AnimationHelper.areAnimationsEnabled(getContext())) {
                ToastUtils.showLong(getContext().getString(R.string.lottie_animation_duration_zero));
                GiftConfig.isLottieToastShow = true;
            }
        }

    }

    /**
     * Creates lottieView only once, full size, as the first child, so head views added later are
     * drawn above it.
     */
    @Override
    public void initView(Context context) {
        this.context = context;

        if (lottieView == null) {
            lottieView = new LottieAnimationView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);

            addView(lottieView, params);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On Android P and above, safe mode makes Lottie catch drawing exceptions instead
                // of crashing.
                lottieView.setSafeMode(true);
            }

            // Hardware rendering is forced for every composition shown in this view.
            lottieView.setRenderMode(RenderMode.HARDWARE);
        }
    }

    @Override
    public boolean isPlaying() {
        // Reports false before initView and after stop.
        if (lottieView == null) {
            return false;
        }

        return lottieView.isAnimating();
    }

    @Override
    public void setAnimViewScaleType(ImageView.ScaleType scaleType) {
        // Does nothing before initView, because the scale type is set only on an existing
        // lottieView.
        if (lottieView == null) {
            return;
        }
        lottieView.setScaleType(scaleType);
    }


    @Override
    public void setEnableAudio(boolean enable) {
        // Read by startPlayAudio when the animation starts, so it has to be set before playback to
        // take effect.
        audioEnabled = enable;
    }


       /*设置头像icon*/
    public void setHeaderIcon(QuaviVioData quaviVioData) {
        // Fills the overlaid head views with avatars and turns on the progress-driven show and
        // fade. With no play data or no sender URL it returns before headerIconSet is set, so the
        // heads stay hidden.
        if (quaviVioData == null) {
            return;
        }

        AppLogger.playAnimInfo(TAG, "receiver head url = " + quaviVioData.getReceiverHeadImageUrl() +
                " sender header url = " + quaviVioData.getoAvatar());

        if (TextUtils.isEmpty(quaviVioData.getoAvatar())) {

            AppLogger.playAnimInfo(TAG, "setHeaderIcon sender icon url is empty");
            return;
        }

        headerIconSet = true;

        // The receiver URL is resolved from the receiver's id and stored URL, while the sender's
        // getoAvatar() value is used as it is.
        String receiverHeadImgUrl = AvatarUrlUtils.resolveAvatarUrl(
                quaviVioData.getGiftReceiverID(),
                quaviVioData.getReceiverHeadImageUrl());
        // The avatar is asked for as a 44dp square.
        ImageLoadOptions options = ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(44 * 2)
                .setResizeSizeDp(44)
                .setCornerRadiusDp(R.drawable.pic_me_avatar)
                .enableBitmapResult();

        // The head images exist only when readBigGiftConfig added head views, so when replacements
        // are configured these loads are skipped.
        if (receiverHeadImage != null) {
            ImageLoader.getInstance().displayWithOptions(receiverHeadImage, receiverHeadImgUrl, options);
        }

        if (senderHeadImage != null) {
            ImageLoader.getInstance().displayWithOptions(senderHeadImage, quaviVioData.getoAvatar(), options);
        }

    }

}
