/*
 * Runs a scripted newcomer guide that stages a mock live room and walks the user through it one
 * step at a time. A counter moved by advanceStep picks each step's action: play a voice clip,
 * scroll the danmu list, play the show animation, offer the cat gift, then finish. Several
 * triggers call advanceStep: the player's state callbacks through endHeadAnimation, the two-second
 * fallback for a missing audio file, taps on the click overlay, the end of the show animation and
 * the end of the gift exit animation. A background HandlerThread checks the shared audio player
 * every 100 ms to drive the arc progress, and a main-thread Handler schedules delayed steps. All
 * views must be found before initData runs, and onDestroy tears down listeners, handlers and the
 * thread.
 */
package com.solrino.room.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieListener;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.utils.GradientTextUtils;
import com.solrino.collect.player.UXAudioPlayerManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.live.guide.DataYueHuaLiveGuide;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.show.Random;
import com.solrino.room.R;
import com.solrino.room.view.ArcProgress;
import com.solrino.room.view.YuehuaLiveEffectsView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import account.ServiceHub;
import app.log.AppLogger;

/**
 * 约花直播间新人引导
 */
public class YueHuaGuideLiveActivity extends BaseActivity implements View.OnClickListener,
        UXAudioPlayerManager.PlayerStateListener {

    /**
     * Sent as the page key with both the receive-gift and the complete-guide requests.
     */
    public static final String REPORT_PAGE_KEY = "Android_YueHuaGuideLiveActivity";
    public static final String LOG_TAG = "YueHuaGuideLiveActivity";

    /**
     * launchForResult writes the guide data under this key, and initData reads it back as a
     * Serializable.
     */
    private static final String EXTRA_GUIDE_DATA = "key_data";
    private DataYueHuaLiveGuide guideData;

    private Button closeButton;

    private LottieAnimationView showLottie;
    private LottieAnimationView headLottie;
    private LottieAnimationView bodyLottie;
    private YuehuaLiveEffectsView effectsView;

    /**
     * Resolved in bindGuideData. firstVoicePath (message 1) plays at step 1, secondAudioPath
     * (message 2) at step 2, firstAudioPath (message 3) at step 4 and fourthAudioPath (message 4)
     * at step 6. fifthAudioPath belongs to the show animation and plays when that animation
     * starts.
     */
    private String firstVoicePath;
    private String secondAudioPath;
    private String firstAudioPath;
    private String fourthAudioPath;
    private String fifthAudioPath;

    /**
     * These are the values guideStep holds after each advanceStep increment. The counter starts at
     * 0, so the first delayed call in initData lands on STEP_FIRST. Any value past
     * STEP_FINISH_GUIDE reaches the switch default and does nothing.
     */
    private static final int STEP_FIRST = 1;
    private static final int STEP_SECOND = 2;
    private static final int STEP_SHOW_START = 3;
    private static final int STEP_SCROLL_FIRST = 4;
    private static final int STEP_HEAD_SCROLL = 5;
    private static final int STEP_FINISH_GUIDE = 6;

    /**
     * Only advanceStep changes this value. onClick, handleBackPress, onResume, onStateChanged and
     * endHeadAnimation read it to decide what a tap, a back press or a player callback does.
     */
    private int guideStep;
    private ScrollView danmuScroll;
    private View clickView;

    /**
     * Each playVoiceAndScroll call smooth-scrolls the danmu list down by this many dp.
     */
    private static final int SCROLL_OFFSET_DP = 146;
    /**
     * The left cloud starts this far past the left edge and slides to x = 0. The right cloud
     * starts at the screen width and stops this far (CLOUD_MARGIN_DP) in from the right edge, plus
     * 10 px.
     */
    private static final int CLOUD_LEFT_DP = 240;
    private static final int CLOUD_MARGIN_DP = 118;

    /**
     * Pairs of from/to alpha values, matched by index to the varargs of loadStarImages. The six
     * rows line up with the six star views, and each row sets how deep that star blinks.
     */
    private static final float[][] STAR_ALPHA_RANGES = new float[][]{
            {1f, 0f}, {0.2f, 1f}, {1f, 0f}, {0.3f, 1f}, {1f, 0.5f}, {0.1f, 1f}
    };
    private ImageView starImage1;
    private ImageView starImage2;
    private ImageView starImage3;
    private ImageView starImage4;
    private ImageView starImage5;
    private ImageView starImage6;

    private ImageView leftCloud;
    private ImageView rightCloud;

    private TextView listeningNumText;
    private AvatarImageView hostAvatar;
    private ImageView levelImage;
    private ImageView guardImage;

    private ImageView bgImage;

    private ImageView danmuImage1;
    private ImageView danmuImage2;
    private ImageView danmuImage3;
    private ImageView danmuImage4;

    private ArcProgress arcProgress;
    /**
     * Set as the activity result by reportGuideComplete, both when the guide ends and when it is
     * skipped from the exit dialog.
     */
    public static final int RESULT_GUIDE_DONE = 101;
    private static final int STEP_HEAD_FIRST = 1;

    private ImageView receiveButton;
    private LottieAnimationView catGiftLottie;

    private ImageView giftIcon;
    private View giftBgView;

    /**
     * Used as the one-second delay before step two starts, and divided by 10 to give the 100 ms
     * poll interval in scheduleVoiceCheck.
     */
    private static final int VOICE_POLL_DELAY_MS = 1000;
    private static final int MSG_VOICE_POLL = 1;

    /**
     * Runs on voiceThread's looper, so the poll can check the player off the main thread. UI
     * changes go back through runOnUiThread.
     */
    private Handler voiceHandler;
    private HandlerThread voiceThread;
    private CommonUseDialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must exist before initData, because bindGuideData loads into them and initViews
        // has already attached the listeners that the later steps rely on.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuehua_live);
        initViews();
        initData();
        // 转场动画
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out_ex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detach the animation listeners first, so an animation that ends during teardown cannot
        // call advanceStep or play audio.
        showLottie.removeAllAnimatorListeners();
        headLottie.removeAllAnimatorListeners();
        catGiftLottie.removeAllAnimatorListeners();
        catGiftLottie.removeAllUpdateListeners();
        // The player is a shared singleton. Stopping it and clearing its listener keeps it from
        // calling onStateChanged on this destroyed activity.
        if (UXAudioPlayerManager.getInstance().isPlaying()) {
            UXAudioPlayerManager.getInstance().stop();
        }
        UXAudioPlayerManager.getInstance().setListener(null);

        clearStarAnimations(starImage1, starImage2, starImage3, starImage4, starImage5, starImage6);
        // Removing pending messages breaks the self-reposting poll loop. The thread is only quit
        // afterwards, and quitSafely lets messages that are already due finish first.
        if (voiceHandler != null) {
            voiceHandler.removeCallbacksAndMessages(null);
        }
        if (voiceThread != null) {
            voiceThread.quitSafely();
        }
        // mainHandler stays null when initData returned early for missing intent data.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when the player reports state 2. onResume later resumes when the state is 5.
        if (UXAudioPlayerManager.getInstance().getState() == 2) {
            UXAudioPlayerManager.getInstance().pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If step two's delayed runnable found the activity paused, it skipped its audio and set
        // paused. Here that skipped audio and scroll are replayed once, provided the player
        // reports state 4. The flag is then cleared so this does not happen again.
        if (paused && guideStep == STEP_SECOND
                && UXAudioPlayerManager.getInstance().getState() == 4) {
            playVoiceAndScroll(secondAudioPath);
            paused = false;
        } else if (UXAudioPlayerManager.getInstance().getState() == 5) {
            UXAudioPlayerManager.getInstance().resume();
        }
    }

    private Handler mainHandler;
    private boolean paused;
    private Random random;

    // 数据初始化
    private void initData() {
        // With no intent or no guide data the method stops early. No thread, handler or first step
        // is created, so the guide never advances.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        guideData = (DataYueHuaLiveGuide) intent.getSerializableExtra(EXTRA_GUIDE_DATA);
        if (guideData == null) {
            return;
        }
        voiceThread = new HandlerThread("voiceThread");
        voiceThread.start();
        // Each MSG_VOICE_POLL message handles one poll and queues the next through
        // scheduleVoiceCheck. Polling therefore runs every 100 ms until onDestroy removes the
        // messages.
        voiceHandler = new Handler(voiceThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == MSG_VOICE_POLL) {
                    // While the player is playing, the arc is set to a random value between 0 and
                    // its maximum, which makes it flicker. The UI update is posted to the main
                    // thread.
                    if (UXAudioPlayerManager.getInstance().isPlaying()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 播放时随机刷新进度
                                arcProgress.setProgress(random.nextInt((int) arcProgress.getMaxProgress()));
                            }
                        });
                    }
                    scheduleVoiceCheck();
                }
            }
        };
        scheduleVoiceCheck();
        random = new Random();

        bindGuideData();
        mainHandler = new Handler();
        // One second after setup, advanceStep moves guideStep from 0 to STEP_FIRST and plays the
        // first voice.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                advanceStep();
            }
        }, 1000);
    }

    // 监听事件初始化
    private void initListener() {
        // Tapping the danmu list is turned off. Taps are handled by the clickView overlay.
        danmuScroll.setClickable(false);
        // The dim gift background appears as soon as the cat gift animation starts at step five.
        catGiftLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                giftBgView.setVisibility(View.VISIBLE);
            }
        });
        // On the first frame at or past 40 percent, the receive button is shown, but only while it
        // is still GONE. Once a frame reaches 80 percent, the listener removes itself and the
        // animation restarts as an endless loop over the 0.3 to 0.7 segment. Because of the
        // else-if, a frame at 0.85 that still finds the button GONE only shows the button, and the
        // loop switch waits for the next frame.
        catGiftLottie.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float progress = animation.getAnimatedFraction();
                if (progress >= 0.4f && receiveButton.getVisibility() == View.GONE) {
                    receiveButton.setVisibility(View.VISIBLE);
                } else if (progress >= 0.8f) {
                    catGiftLottie.removeAllUpdateListeners();
                    catGiftLottie.setMinAndMaxProgress(0.3f, 0.7f);
                    catGiftLottie.setRepeatMode(LottieDrawable.RESTART);
                    catGiftLottie.setRepeatCount(LottieDrawable.INFINITE);
                    catGiftLottie.playAnimation();
                }
            }
        });
        // The show animation plays the fifth audio when it starts. During STEP_SHOW_START,
        // onStateChanged and endHeadAnimation ignore the guide step, so this audio moves nothing
        // forward. The end of the animation is what advances to STEP_SCROLL_FIRST.
        showLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                giftBgView.setVisibility(View.VISIBLE);
                playVoice(fifthAudioPath);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                giftBgView.setVisibility(View.GONE);
                showLottie.setVisibility(View.GONE);
                advanceStep();
                // Sends an analytics event with the current account id once the show animation has
                // finished.
                Map<String, String> map = new HashMap<>(2);
                map.put("uid", "" + ServiceHub.getInstance().getAccountService().getAccountId());
                AnalyticsManager.getInstance().createEventBuilder("default", "finish_lottie_yuehua")
                        .setPageName(getCurrentPageId())
                        .setExtraParams(map)
                        .setEventType("3")
                        .send();
            }
        });
        // Registers this activity for player state changes, which is how finished voice clips move
        // the guide forward.
        UXAudioPlayerManager.getInstance().setListener(this);
    }

    @Override
    public void finish() {
        // Uses the exit slide that pairs with the enter transition set in onCreate.
        super.finish();
        setResult(Activity.RESULT_OK);
        overridePendingTransition(R.anim.slide_bottom_in_ex, R.anim.slide_bottom_out);
    }

    /**
     * Turns a relative resource name into a full path through the gift module service. Images,
     * audio files, animation folders and animation JSON files all go through this method.
     */
    private String getResPath(String resPath) {
        return ServiceHub.getInstance().getGiftModuleService().jointResPath(resPath);
    }

    // 资源加载显示
    private void bindGuideData() {
        // Audio files are resolved once here, so playVoice only needs to check whether a file
        // exists.
        firstVoicePath = getResPath(guideData.getMessage1().getAudioPath());
        secondAudioPath = getResPath(guideData.getMessage2().getAudioPath());
        firstAudioPath = getResPath(guideData.getMessage3().getAudioPath());
        fourthAudioPath = getResPath(guideData.getMessage4().getAudioPath());
        fifthAudioPath = getResPath(guideData.getLottie_1().getAudioPath());

        // The background bitmap path is resolved here and passed to the effects view as a full
        // path.
        effectsView.setBitmapBg(getResPath(guideData.getBackgroundImage()));
        // 小约花头像
        loadImage(hostAvatar.getAvatarIv(), guideData.getLittleYueHuaIcon());
        // 小约花背景
        loadImage(bgImage, guideData.getLittleYueHuaLightImage());
        // 主播级别图
        loadImage(levelImage, guideData.getLevelImage());
        // 主播徽章
        loadImage(guardImage, guideData.getVisitorImage());
        // 接收按钮
        loadImage(receiveButton, guideData.getAcceptButtonImage());
        // 徽章图
        loadImage(guardImage, guideData.getVisitorImage());
        // 左云
        loadImage(leftCloud, guideData.getLeftCloudImage());
        // 右云
        loadImage(rightCloud, guideData.getRightCloudImage());
        // 徽章图
        loadImage(guardImage, guideData.getVisitorImage());
        // 弹幕图1
        loadImage(danmuImage1, guideData.getMessage1().getImagePath());
        // 弹幕图2
        loadImage(danmuImage2, guideData.getMessage2().getImagePath());
        // 弹幕图3
        loadImage(danmuImage3, guideData.getMessage3().getImagePath());
        // 弹幕图4
        loadImage(danmuImage4, guideData.getMessage4().getImagePath());

        // 头 动画
        loadLottieAnimation(headLottie, getResPath(guideData.getHeadAnimation_1().getImagePath()),
                getResPath(guideData.getHeadAnimation_1().getDataJson()));
        // 身体动画
        loadLottieAnimation(bodyLottie, getResPath(guideData.getBodyAnimation_1().getImagePath()),
                getResPath(guideData.getBodyAnimation_1().getDataJson()));
        // 约花展示动画
        loadLottieAnimation(showLottie, getResPath(guideData.getLottie_1().getImagePath()),
                getResPath(guideData.getLottie_1().getDataJson()));
        // 猫猫礼物动画
        loadLottieAnimation(catGiftLottie, getResPath(guideData.getLottie_2().getImagePath()),
                getResPath(guideData.getLottie_2().getDataJson()));

        // 星星动画初始化
        loadStarImages(ServiceHub.getInstance().getGiftModuleService().jointResPath(guideData.getStarImage()),
                starImage1, starImage2, starImage3, starImage4, starImage5, starImage6);

        // Both clouds slide in over one second. For example, at density 2 on a 1080 px screen, the
        // left cloud moves from -480 px to 0, and the right cloud moves from 1080 to 1080 - 236 +
        // 10 = 854.
        int leftCloudLeft = DensityUtils.dpToPx(this, CLOUD_LEFT_DP);
        int rightCloudMargin = DensityUtils.dpToPx(this, CLOUD_MARGIN_DP);

        leftCloud.setX(-leftCloudLeft);
        rightCloud.setX(DensityUtils.getScreenWidth(this));
        leftCloud.animate().x(0).setDuration(1000).start();
        rightCloud.animate().x(DensityUtils.getScreenWidth(this) - rightCloudMargin + 10)
                .setDuration(1000).start();
    }

    /**
     * Every image URL is resolved with getResPath before it is shown. loadStarImages instead
     * receives a URL that has already been resolved.
     */
    private void loadImage(ImageView view, String url) {
        UxinImageLoader.getInstance().displayUrl(view, getResPath(url));
    }

    // 初始化view
    private void initViews() {
        // Every view field is assigned here. onDestroy, the listeners and bindGuideData call these
        // views without null checks.
        closeButton = findViewById(R.id.btn_living_close);

        showLottie = findViewById(R.id.lav_yuehua_show);
        headLottie = findViewById(R.id.lav_yuehua_head);
        bodyLottie = findViewById(R.id.lav_yuehua_body);
        effectsView = findViewById(R.id.effect_view);
        danmuScroll = findViewById(R.id.scroll_danmu);
        clickView = findViewById(R.id.view_click);

        receiveButton = findViewById(R.id.btn_receive_gift);
        catGiftLottie = findViewById(R.id.lav_cat_gift);
        giftIcon = findViewById(R.id.iv_gift);
        // 聆听人数
        listeningNumText = findViewById(R.id.tv_live_listening_num);
        // 主播头像环形进度
        arcProgress = findViewById(R.id.apg_anim_host_head);
        bgImage = findViewById(R.id.iv_yuehua_bg);

        starImage1 = findViewById(R.id.iv_star1);
        starImage2 = findViewById(R.id.iv_star2);
        starImage3 = findViewById(R.id.iv_star3);
        starImage4 = findViewById(R.id.iv_star4);
        starImage5 = findViewById(R.id.iv_star5);
        starImage6 = findViewById(R.id.iv_star6);

        giftBgView = findViewById(R.id.bg_gift);

        leftCloud = findViewById(R.id.iv_left_cloud);
        rightCloud = findViewById(R.id.iv_right_cloud);

        levelImage = findViewById(R.id.iv_level);
        guardImage = findViewById(R.id.iv_guard);
        hostAvatar = findViewById(R.id.aiv_host_head);

        danmuImage1 = findViewById(R.id.iv_danmu1);
        danmuImage2 = findViewById(R.id.iv_danmu2);
        danmuImage3 = findViewById(R.id.iv_danmu3);
        danmuImage4 = findViewById(R.id.iv_danmu4);

        hostAvatar.setKVisiable(View.VISIBLE);
        hostAvatar.setUserInfo("", (byte) 0, 1, 0);

        // The activity is the click handler for all four views, and onClick tells them apart by
        // view id.
        receiveButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        showLottie.setOnClickListener(this);
        clickView.setOnClickListener(this);

        // initListener comes last, because it adds listeners to the Lottie views and the danmu
        // list found above.
        setupListeningText();
        initListener();
    }

    @Override
    public String getCurrentPageId() {
        return "live_room_living_yuehua";
    }

    /**
     * The listening count shows a fixed "333333" at size 9 with a play icon on its left. A
     * vertical gradient runs from the colour resource at the top to white halfway down, over a 30
     * px span, and clamps beyond that.
     */
    private void setupListeningText() {
        Drawable playDrawable = ResourcesCompat.getDrawable(getResources(),
                R.drawable.live_icon_ky_front, null);
        listeningNumText.setCompoundDrawablesWithIntrinsicBounds(playDrawable, null, null, null);
        float[] position = new float[]{0, 0.5f};
        int[] color = new int[]{getResources().getColor(R.color.color_CCFF8383), 0xFFFFFFFF};
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, 30, color, position, Shader.TileMode.CLAMP);
        GradientTextUtils.setGradientText(getApplicationContext(), listeningNumText, "333333",
                linearGradient, 9f);
    }

    /**
     * Each blink fades from the start alpha to the end alpha over one second, then reverses, and
     * repeats forever. One full pulse therefore takes two seconds.
     */
    private AlphaAnimation createBlinkAnimation(float fromAlpha, float toAlpha) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        return alphaAnimation;
    }

    /**
     * Each star gets the same image and the alpha pair at its own index in STAR_ALPHA_RANGES.
     * Passing more than six views would run past that table.
     */
    private void loadStarImages(String url, ImageView... images) {
        for (int i = 0; i < images.length; i++) {
            ImageView image = images[i];
            UxinImageLoader.getInstance().displayUrl(image, url);
            float[] range = STAR_ALPHA_RANGES[i];
            image.startAnimation(createBlinkAnimation(range[0], range[1]));
        }
    }

    /**
     * Stops the endless blink animations started in loadStarImages. onDestroy calls this.
     */
    private void clearStarAnimations(ImageView... images) {
        for (ImageView image : images) {
            image.clearAnimation();
        }
    }

    /**
     * Loads a Lottie animation from a folder of images and a JSON file. If either is missing, a
     * log line is written and the view stays empty, so the step that plays this view shows
     * nothing.
     */
    private void loadLottieAnimation(LottieAnimationView lottieAnimationView, String imagePath, String jsonPath) {
        File imageFile = new File(imagePath);
        final File jsonFile = new File(jsonPath);

        if (!jsonFile.exists() || !imageFile.exists()) {
            AppLogger.liveInfo(LOG_TAG, "jsonFile not exist");
            return;
        }

        try {
            final FileInputStream stream = new FileInputStream(jsonFile);
            final String filePath = imageFile.getAbsolutePath();

            // The delegate decodes each image the animation asks for from the image folder, using
            // the asset's file name. If decoding fails, it returns null instead of throwing.
            lottieAnimationView.setImageAssetDelegate(new ImageAssetDelegate() {
                @Override
                public Bitmap fetchBitmap(LottieImageAsset asset) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inScaled = true;
                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapFactory.decodeFile(filePath + File.separator + asset.getFileName()
                                , options);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return bitmap;
                }
            });

            // The JSON is parsed asynchronously, keyed by its path, and the composition is
            // attached to the view only when parsing succeeds.
            LottieCompositionFactory.fromJsonInputStream(stream, jsonPath).addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition composition) {
                    lottieAnimationView.setComposition(composition);
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back button follows the same rule as the close button.
        handleBackPress();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The close button, the receive button and the overlay each take a different path, chosen
        // by view id.
        if (viewId == R.id.btn_living_close) {
            handleBackPress();
        } else if (viewId == R.id.btn_receive_gift) {
            receiveGift2();
        } else if (viewId == R.id.view_click) {
            // 快速点击屏蔽
            if (ServiceHub.getInstance().getGiftModuleService().isFastClick()) {
                return;
            }
            // Taps count only in steps one and two, and only while audio is playing. The tap stops
            // the voice and advances directly, which lets the user skip a line.
            if (guideStep > STEP_SECOND) {
                return;
            }
            if (UXAudioPlayerManager.getInstance().isPlaying()) {
                UXAudioPlayerManager.getInstance().stop();
                if (guideStep == STEP_FIRST) {
                    advanceStep();
                } else if (guideStep == STEP_SECOND) {
                    // In step two, the overlay's listener is removed so later taps do nothing. The
                    // head is frozen on its last frame before the guide moves to the show
                    // animation.
                    clickView.setOnClickListener(null);
                    headLottie.setProgress(1);
                    headLottie.pauseAnimation();
                    advanceStep();
                }
            }
        }
    }

    private void handleBackPress() {
        // Before step four the user must confirm through the exit dialog. From step four on, the
        // guide is already reported complete or nearly done, so the activity just closes.
        if (guideStep < STEP_SCROLL_FIRST) {
            showExitDialog();
        } else {
            finish();
        }
    }

    private void showExitDialog() {
        // The dialog is built once and reused. Its confirm listener only dismisses it, so the
        // guide continues. Its cancel listener reports the guide complete and closes the activity.
        if (exitDialog == null) {
            exitDialog = CommonUseDialog.showCommonDialog(this, R.string.live_whether_skip_guide,
                    R.string.live_yuehua_guide_tip, R.string.live_wait_thinking, R.string.live_skip_guide, View.GONE, new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            if (exitDialog != null) {
                                exitDialog.dismiss();
                            }
                        }
                    }, new CommonUseDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClickListener(View v) {
                            reportGuideComplete();
                            finish();
                        }
                    }, null).setTitleTextBold(true);
        }
        exitDialog.show();
    }

    private void advanceStep() {
        // Increments first and then switches, so each call runs the action for the new step. Calls
        // after step six change only the counter.
        guideStep++;
        switch (guideStep) {
            case STEP_FIRST:
                // 开始第一步
                playVoice(firstVoicePath);
                break;
            case STEP_SECOND:
                // 第二步
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Records whether the activity was paused when the delay ran out. If it
                        // was, the second voice is skipped here and onResume replays it later.
                        paused = isPaused();
                        if (!paused) {
                            playVoiceAndScroll(secondAudioPath);
                        }
                    }
                }, VOICE_POLL_DELAY_MS);
                break;
            case STEP_SHOW_START:
                // 第三步
                clickView.setOnClickListener(null);
                // The overlay's listener has just been removed, so the show animation cannot be
                // skipped by tapping. Its listener plays the audio and advances when the animation
                // ends.
                showLottie.setVisibility(View.VISIBLE);
                showLottie.playAnimation();
                break;
            case STEP_SCROLL_FIRST:
                // 第四步
                playVoiceAndScroll(firstAudioPath);
                break;
            case STEP_HEAD_SCROLL:
                // 第五步
                catGiftLottie.setVisibility(View.VISIBLE);
                // Starts the gift animation. The update listener from initListener then reveals
                // the receive button and switches the animation to its loop.
                catGiftLottie.playAnimation();
                break;
            case STEP_FINISH_GUIDE:
                // 第六步完成引导
                reportGuideComplete();
                // Reports completion, plays the last voice with a final scroll, hides the gift and
                // relabels the close button, which now closes directly.
                playVoiceAndScroll(fourthAudioPath);
                catGiftLottie.setVisibility(View.GONE);
                closeButton.setText(R.string.bubble_close);
                break;
            default:
                break;
        }
    }

    // 播放语音并滚动弹幕
    private void playVoiceAndScroll(String voicePath) {
        // Audio and scroll start together, and each call moves the danmu list by one fixed step.
        playVoice(voicePath);
        danmuScroll.smoothScrollBy(0, DensityUtils.dpToPx(this, SCROLL_OFFSET_DP));
    }

    private void playVoice(String path) {
        // When the file is missing, endHeadAnimation runs two seconds later as if playback had
        // ended, so the guide still advances without audio.
        if (new File(path).exists()) {
            UXAudioPlayerManager.getInstance().play(path);
        } else {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    endHeadAnimation();
                }
            }, 2000);
        }
    }

    @Override // UXAudioPlayerManager.PlayerStateListener约花语音回调
    public void onStateChanged(int state) {
        // The head animation plays in states 1 and 2, except during the show step. In states 3 and
        // 4 it ends, which also advances the guide through endHeadAnimation.
        if (state == 1 || state == 2) {
            if (guideStep == STEP_SHOW_START) {
                return;
            }
            headLottie.playAnimation();
        } else if (state == 4 || state == 3) {
            endHeadAnimation();
        }
    }

    private void endHeadAnimation() {
        // Freezes the head on its last frame. During the show step, the show animation's end
        // listener advances instead, so this method must not.
        headLottie.setProgress(1);
        headLottie.pauseAnimation();
        if (guideStep == STEP_SHOW_START) {
            return;
        }
        advanceStep();
    }

    private void receiveGift2() {
        // On failure the receive button stays visible, so the user can try again. A success
        // response arriving after the activity is destroyed is ignored.
        GiftApiModel.getDefault().receiveGift(REPORT_PAGE_KEY, 1,
                new ApiCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(final ResponseNoData resp) {
                        AppLogger.liveInfo(LOG_TAG, "receiveGift completed " + resp);
                        if (resp == null || !resp.isSuccess()) {
                            showToast(getString(R.string.live_receive_fail_retry));
                            return;
                        }
                        if (isDestoryed()) {
                            return;
                        }
                        // The exit animation's end listener advances to STEP_FINISH_GUIDE, then an
                        // analytics event records the claim.
                        playCatGiftExitAnimation();
                        Map<String, String> map = new HashMap<>(2);
                        map.put("uid", "" + ServiceHub.getInstance().getAccountService().getAccountId());
                        AnalyticsManager.getInstance().createEventBuilder("default", "click_getCat")
                                .setPageName(getCurrentPageId())
                                .setExtraParams(map)
                                .setEventType("3")
                                .send();

                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.liveInfo(LOG_TAG, "receiveGift throwable: " + throwable.getMessage());
                        showToast(getString(R.string.live_receive_fail_retry));
                    }
                });
    }

    // 播放猫猫礼物退出动画
    private void playCatGiftExitAnimation() {
        // Stops the looping gift animation and its listeners, and hides the button so the gift
        // cannot be claimed twice.
        catGiftLottie.pauseAnimation();
        catGiftLottie.removeAllUpdateListeners();
        receiveButton.setVisibility(View.GONE);

        // Over 1200 ms the cat shrinks to 30 percent, fades out and drifts right by 20 percent of
        // its width and down by 40 percent of its height. It also spins four full turns in the
        // first 800 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(catGiftLottie, "scaleX", 1f, 0.3f).setDuration(1200);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(catGiftLottie, "scaleY", 1f, 0.3f).setDuration(1200);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(catGiftLottie, "rotation", 0f, 360f * 4).setDuration(800);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(catGiftLottie, "alpha", 1.0f, 0f).setDuration(1200);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(catGiftLottie, "translationX", 0f, catGiftLottie.getWidth() * 0.2f).setDuration(1200);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(catGiftLottie, "translationY", 0f, catGiftLottie.getHeight() * 0.4f).setDuration(1200);

        ObjectAnimator iconScaleX = ObjectAnimator.ofFloat(giftIcon, "scaleX", 1.0f, 1.3f, 1.0f).setDuration(500);
        ObjectAnimator iconScaleY = ObjectAnimator.ofFloat(giftIcon, "scaleY", 1.0f, 1.3f, 1.0f).setDuration(500);
        ObjectAnimator iconRotation = ObjectAnimator.ofFloat(giftIcon, "rotation", 0f, -30f, 30f, -20f, 20f, 0f).setDuration(300);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, rotation, alpha, translationX, translationY);
        // The gift icon pulses to 130 percent in both directions once scaleX ends at 1200 ms, then
        // wiggles for 300 ms. The whole set ends at about 2000 ms.
        set.play(iconScaleX).after(scaleX);
        set.play(iconScaleX).with(iconScaleY);
        set.play(iconRotation).after(iconScaleX);
        set.start();

        // The dim background fades alongside the cat and is hidden once the set ends.
        giftBgView.animate().alpha(0).setDuration(1200).start();
        // The listener is added after start, but the set only ends two seconds later, so the
        // advance to the final step still happens.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                giftBgView.setVisibility(View.GONE);
                advanceStep();
            }
        });
    }

    private void scheduleVoiceCheck() {
        // Queues the next poll 1000 / 10 = 100 ms from now on the voice thread.
        voiceHandler.sendEmptyMessageDelayed(MSG_VOICE_POLL, VOICE_POLL_DELAY_MS / 10);
    }

    private void reportGuideComplete() {
        // The result is set before the request goes out, so the caller sees RESULT_GUIDE_DONE
        // whatever the network outcome. Server errors are only logged.
        setResult(RESULT_GUIDE_DONE);
        GiftApiModel.getDefault().reportCompleteGuide(REPORT_PAGE_KEY, 1,
                new ApiCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData resp) {
                        AppLogger.liveInfo(LOG_TAG, "completeGuide success");
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.liveInfo(LOG_TAG, "completeGuide throwable:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Opens the guide with its data under EXTRA_GUIDE_DATA. The caller gets the result through the
     * given request code.
     */
    public static void launchForResult(Activity activity, DataYueHuaLiveGuide data, int requestCode) {
        Intent intent = new Intent(activity, YueHuaGuideLiveActivity.class);
        intent.putExtra(EXTRA_GUIDE_DATA, data);
        activity.startActivityForResult(intent, requestCode);
    }
}
