/*
 * Hosts the player's second overlay layer: a scrolling danmaku view, plus a caption line and a
 * spacer below it, all inflated from one layout. The constructor reads the stored text-size
 * setting, inflates the views and configures the danmaku context once. bindPlayController must
 * follow, because the draw callback, the touch and gesture listeners and setFilterList all read
 * the bound RadioPlayView. The layout mode (full screen or portrait) sets the margins, which set
 * the line limit kept in maxLinesMap and pushed into the context. Pause, resume, seek and add
 * calls go to the danmaku view only after its a() check passes.
 */
package com.solrino.radio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import account.ServiceHub;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.radio.RadioDanmakuData;
import com.solrino.radio.R;
import com.solrino.radio.helper.DanmakuManager;
import com.solrino.radio.network.response.ResponseRadioDanmaduFilter;
import com.solrino.radio.play.RadioPlayView;
import com.solrino.radio.play.captions.ScrollToCaptionEvent;
import com.solrino.radio.play.captions.UxinCaptionView;
import com.solrino.radio.play.danmaku.viewholder.AvatarBubbleCacheStuffer;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.utils.RadioPrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakuIterator;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 第二层弹控显示 包括弹幕 字幕
 */
public class RadioPlayLevelTwoContainer extends ConstraintLayout {
    private DanmakuView danmakuView;
    private UxinCaptionView captionView;
    private Space captionSpace;//字幕占位视图

    private static final float BASE_SPEED = 1.8f;                // 弹幕滚动速度的基准值，实际系数为 BASE_SPEED / 播放倍速
    /**
     * Keys 1, 5 and 4 are set to true in initDanmaku and the map is passed to the context with
     * w(); nothing else here writes to it.
     */
    private HashMap<Integer, Boolean> typeEnabledMap; // 按弹幕类型的布尔配置
    /**
     * Only key 1 is used: its value comes from calculateMaxLines, and setMaximumLines rewrites it
     * and hands the same map object back to the context.
     */
    private HashMap<Integer, Integer> maxLinesMap;                // 每种弹幕的最大行数，超过的弹幕会被过滤
    private DanmakuContext danmakuContext;                     // 弹幕上下文
    /**
     * The only override returns a new, empty Danmakus; the parser is handed to the view together
     * with the context in initDanmaku.
     */
    private BaseDanmakuParser danmakuParser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus f() {
            return new Danmakus();
        }
    };                         // 弹幕解析器
    /**
     * Its avatar callback is dataListener; it is released in onDetachedFromWindow.
     */
    private AvatarBubbleCacheStuffer danmakuHolder;
    /**
     * The draw callback sets this to true after start and back to false if it pauses again at
     * once; restartDanmakuIfIdle reads it.
     */
    private boolean danmakuStarted;                        // 弹幕是否已启动
    private boolean initialized;                           // 弹幕是否初始化了
    private RadioPlayView playController;
    private LeakSafeHandler safeHandler;
    /**
     * Starts as true to match the full-screen margins the constructor assigns before any
     * updateLayoutForMode call.
     */
    private boolean isFullScreen = true;

    /**
     * Reassigned from the child views on every updateLayoutForMode call and changed in place.
     */
    private ConstraintLayout.LayoutParams danmakuLayoutParams, captionLayoutParams, captionSpaceLayoutParams;

    private final String logTag = "RadioPlayLevelTwoContainer";

    /**
     * Forwards a danmaku and its isGuardian flag to danmakuView.c(); the call is skipped when
     * either the view or the danmaku is null.
     */
    private AvatarBubbleCacheStuffer.AvatarLoadListener dataListener = new AvatarBubbleCacheStuffer.AvatarLoadListener() {

        @Override
        public void onAvatarLoaded(@Nullable BaseDanmaku danmaku, @Nullable Boolean isGuardian) {
            if (null != danmakuView && null != danmaku) {
                danmakuView.c(danmaku, isGuardian);
            }
        }
    };

    /**
     * Routes raw touches and the danmaku listener callbacks to the play controller; initDanmaku
     * calls it once, after the view has its parser and context.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupDanmakuListeners() {
        danmakuView.setOnTouchListener(new OnTouchListener() {     //弹幕显示层被点击
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN notifies the controller, and returning false lets the view's
                // own onTouchEvent still run.
                if (null != playController && event.getAction() == MotionEvent.ACTION_DOWN) {
                    playController.onDanmakuLayerTouched();
                }
                return false;
            }
        });
        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {

            // Returns false, so the tap is not consumed, when the layer is hidden or danmakus.g()
            // gives no item with text; otherwise the item's fields go to showDanmaku in a new
            // RadioDanmakuData.
            @Override
            public boolean a(IDanmakus danmakus) {
                if (!isDanmakuShown()) {
                    return false;
                }
                BaseDanmaku danmaku = danmakus.g();
                if (danmaku == null || TextUtils.isEmpty(danmaku.d)) {
                    AppLogger.radioInfo(logTag, "barrage click onDanmakuClick click haunted to find the barrage");
                    return false;
                }
                if (playController != null) {
                    RadioDanmakuData radioDanmakuData = new RadioDanmakuData();
                    radioDanmakuData.setDanmakuId(danmaku.h);
                    radioDanmakuData.setStyleId(danmaku.P);
                    radioDanmakuData.setContent(danmaku.d.toString());
                    radioDanmakuData.setEid(danmaku.E);
                    playController.showDanmaku(radioDanmakuData);
                }
                return true;
            }

            @Override
            public boolean b(IDanmakuView danmakuView) {
                if (!playController.isGestureLocked()) {
                    playController.onDanmakuLayerClicked();
                }
                return false;
            }

            @Override
            public boolean c(int value) {
                if (null == playController || playController.isGestureLocked()) {
                    return false;
                }
                playController.onGestureAction(value);
                return true;
            }

            @Override
            public int d(MotionEvent motionEvent, MotionEvent motionEvent1,
                          float velocityX, float velocityY) {
                if (null == playController || playController.isGestureLocked()) {
                    return 0;
                }
                int seekPos = calculateSeekOffset(motionEvent, motionEvent1, velocityX, velocityY);
                playController.onGestureSeek(seekPos);
                return seekPos;
            }

            @Override
            public void e() {
                if (null == playController) {
                    return;
                }
                if (RadioPlayServiceManager.getInstance().getSoundService() != null) {
                    playController.onGestureSeekFinished();
                }
            }

            @Override
            public void f(MotionEvent motionEvent) {
                if (null != playController) {
                    playController.onPlayerTouch(motionEvent);
                }
            }
        });
    }

    /**
     * The three views must be found before initDanmaku runs, because it checks danmakuView and
     * attaches listeners to it.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.radio_layout_level_two, this);
        EdgeToEdgeKt.detachEdgeView(this);
        danmakuView = findViewById(R.id.radio_danmakuview);
        captionView = findViewById(R.id.radio_caption_view);
        captionSpace = findViewById(R.id.radio_caption_space);
        initDanmaku();
        captionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an empty caption does nothing; otherwise it posts a sticky
                // ScrollToCaptionEvent.
                if (!TextUtils.isEmpty(captionView.getText())) {
                    // 滚动到字幕对应对话位置
                    EventBusHelper.postSticky(new ScrollToCaptionEvent());
                }
            }
        });
    }

    /**
     * Posted from updateLayoutForMode. It requests a layout only outside full screen, and only if
     * the view's Y still equals the value captured before the post.
     */
    private void refreshDanmakuLayout(float initY, boolean isFullScreen) {
        // 非全屏且弹幕视图位置未变化时 重新布局
        if (initY != danmakuView.getY() || isFullScreen) {
            return;
        }
        danmakuView.requestLayout();
    }

    private int smallSpacing; //小间距30dp
    private int portraitTopMargin;//55：竖屏模式顶部间距
    private int fullscreenSpacing;//70:全屏模式间距
    private int portraitBottomMargin;//95：竖屏模式底部间距
    /**
     * Full-screen values are 117dp and 190dp, converted to pixels in the constructor.
     */
    private int fullscreenTopMargin;//全屏模式顶部间距
    private int fullscreenBottomMargin;//全屏模式底部间距
    private int largeSpacing; //221dp
    private int statusBarHeight;//状态栏高度
    /**
     * Both start at the full-screen values and switch in updateLayoutForMode; calculateMaxLines
     * subtracts them from the screen height.
     */
    private int currentTopMargin;//顶部外边距
    private int currentBottomMargin;//底部外边距

    /**
     * Usable height is the screen height minus both current margins. Portrait also subtracts the
     * status bar and reserves smallSpacing; full screen reserves fullscreenSpacing. The rest is
     * divided by getDmSize with integer division. Example at 3x density on a 2000px screen in full
     * screen: 2000 - 351 - 570 = 1079, minus 210 leaves 869, and a size of 60 gives 14 lines.
     */
    private int calculateMaxLines() {
        int maxHeight = DensityUtils.getScreenHeight(getContext()) - currentTopMargin - currentBottomMargin;
        int number;
        if (isFullScreen) {
            number = fullscreenSpacing;
        } else {
            maxHeight -= statusBarHeight;
            number = smallSpacing;
        }
        //可显示的弹幕最大行数
        int maxLineCount = (maxHeight - number) / DanmakuManager.getInstance().getDmSize();
        AppLogger.radioInfo(logTag, "number of barrage lines calculateMaxLines: maxLineCount = " + maxLineCount);
        return maxLineCount;
    }

    public RadioPlayLevelTwoContainer(@NonNull Context context) {
        this(context, null);
    }

    public RadioPlayLevelTwoContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The dp spacings are converted to pixels first, because initView leads through initDanmaku to
     * calculateMaxLines, which already reads them and the current margins.
     */
    public RadioPlayLevelTwoContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        smallSpacing = DensityUtils.dip2px(context, 30);
        portraitTopMargin = DensityUtils.dip2px(context, 55);
        fullscreenSpacing = DensityUtils.dip2px(context, 70);
        portraitBottomMargin = DensityUtils.dip2px(context, 95);
        fullscreenTopMargin = DensityUtils.dip2px(context, 117);
        fullscreenBottomMargin = DensityUtils.dip2px(context, 190);
        largeSpacing = DensityUtils.dip2px(context, 221);
        statusBarHeight = DensityUtils.getStatusBarHeight(getContext());
        currentTopMargin = fullscreenTopMargin;
        currentBottomMargin = fullscreenBottomMargin;
        // The preference key includes the account id, so each account keeps its own spec, with 1
        // passed as the fallback argument; DanmakuManager receives it before initDanmaku reads its
        // style scale.
        textSizeSpec = (Integer) RadioPrefsUtils.getPrefWithAppContext("sp_key_radio_danmaku_text_size_spec_" + ServiceHub.getInstance().getAccountService().getAccountId(), 1);
        DanmakuManager.getInstance().setStyleScale(textSizeSpec);
        initView(context);
    }

    /**
     * The initialized flag makes the maps, context, stuffer and listeners get built only once.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initDanmaku() {
        if (!initialized) {
            maxLinesMap = new HashMap<>(2);
            // Computed while isFullScreen is still true, so the first limit uses the full-screen
            // margins.
            maxLinesMap.put(1, calculateMaxLines());
            initialized = true;
            typeEnabledMap = new HashMap<>(4);
            typeEnabledMap.put(1, true);
            typeEnabledMap.put(5, true);
            typeEnabledMap.put(4, true);
            danmakuContext = DanmakuContext.g();

            danmakuHolder = new AvatarBubbleCacheStuffer(getContext());
            danmakuHolder.setListener(dataListener);
            danmakuContext
                    .F(0)
                    .J(false)
                    .U(DanmakuManager.getInstance().getStyleScale()) //弹幕大小
                    .B(danmakuHolder, null)       //弹幕样式构建
                    .Q(maxLinesMap)     //弹幕的最大行数限制
                    .w(typeEnabledMap);

            // Applied only now, because setAddOneDanmakuVisible does nothing until danmakuContext
            // exists.
            setAddOneDanmakuVisible(DanmakuManager.getInstance().getShowAddOneDanma());

            if (null != danmakuView) {
                danmakuView.setCallback(new DrawHandler.Callback() {
                    @Override
                    public void a(BaseDanmaku danmaku) {

                    }

                    @Override
                    public void b() {

                    }

                    @Override
                    public void c(DanmakuTimer timer) {

                    }

                    @Override
                    public void d() {
                        // 启动弹幕
                        if (danmakuView != null) {
                            danmakuView.start();
                            danmakuStarted = true;
                            if (!playController.isPlaying()) {
                                danmakuView.pause();
                                danmakuStarted = false;
                            }
                            setDanmakuVisible(playController.isDanmakuEnabled());
                        }
                    }
                });
                danmakuView.g(false);
                danmakuView.p(true);
                danmakuView.i(danmakuParser, danmakuContext);
                setupDanmakuListeners();
            }
        }
        // This runs on every call, including after initialization.
        if (null != danmakuView) {
            danmakuView.setVisibility(VISIBLE);
        }

    }

    /**
     * View.isShown also requires every ancestor to be visible, not only the danmaku view itself.
     */
    public boolean isDanmakuShown() {
        if (null == danmakuView) {
            return false;
        }

        return danmakuView.isShown();
    }

    /**
     * True only when the view exists and its a() check passes; the same check guards the pause,
     * drawing, seek and add calls.
     */
    public boolean isDanmakuPrepared() {
        if (null != danmakuView) {
            return danmakuView.a();
        } else {
            return false;
        }
    }

    /**
     * The danmaku top margin and the caption and spacer bottom margins change with the mode, and
     * the line limit is recomputed from the new margins. The Y is captured before the post so that
     * refreshDanmakuLayout can compare it after layout. All three child views must already exist.
     */
    public void updateLayoutForMode(boolean isFullScreen) {
        danmakuLayoutParams = (ConstraintLayout.LayoutParams) danmakuView.getLayoutParams();
        captionLayoutParams = (ConstraintLayout.LayoutParams) captionView.getLayoutParams();
        captionSpaceLayoutParams = (ConstraintLayout.LayoutParams) captionSpace.getLayoutParams();

        this.isFullScreen = isFullScreen;
        if (isFullScreen) {
            currentTopMargin = fullscreenTopMargin;
            currentBottomMargin = fullscreenBottomMargin;
        } else {
            currentTopMargin = portraitTopMargin;
            currentBottomMargin = portraitBottomMargin;
        }
        danmakuLayoutParams.topMargin = currentTopMargin;
        captionLayoutParams.bottomMargin = currentBottomMargin;
        captionSpaceLayoutParams.bottomMargin = currentBottomMargin;
        setMaximumLines(calculateMaxLines());//最大显示弹幕行数
        //当前弹幕view的y值
        final float initY = danmakuView.getY();
        danmakuView.post(() -> refreshDanmakuLayout(initY, isFullScreen));


    }


    public void pauseDanmaku() {
        if (null != danmakuView && danmakuView.a()) {
            danmakuView.pause();
        }
    }

    /**
     * 暂停/恢复弹幕
     */
    public void setDanmakuDrawing(boolean isDanmakuDrawing) {
        if (null != danmakuView && danmakuView.a()) {
            danmakuView.d(isDanmakuDrawing);
        }
    }

    public void clearCaptions() {
        captionView.clearContent();
    }

    /**
     * Resumes only a view that is ready and paused, so a call while it is running does nothing.
     */
    public void resumeDanmaku() {
        if (null != danmakuView && danmakuView.a() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    /**
     * Seeks with o(). When the player is not playing, a pause is posted 100 ms later so the view
     * ends up paused after the seek. The LeakSafeHandler is created on first need and reused.
     */
    public void seekDanmakuTo(long position) {
        if (null != danmakuView && danmakuView.a()) {
            danmakuView.o(position);

            if (!RadioPlayServiceManager.getInstance().isPlaying()) {
                if (null == safeHandler) {
                    safeHandler = new LeakSafeHandler();
                }
                safeHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != danmakuView) {
                            danmakuView.pause();
                        }
                    }
                }, 100);
            }
        }
    }

    /**
     * This does nothing before initDanmaku has built the context.
     */
    public void setAddOneDanmakuVisible(boolean show) {
        if (null != danmakuContext) {
            AppLogger.radioInfo(logTag, "showOrHideAddOneDanma show = " + show);
            danmakuContext.a0(show);
        }
    }

    /**
     * Acts only when the view is ready but the draw callback left it unstarted: it seeks to 0 and
     * then resumes. If audio is not playing, the delayed pause from seekDanmakuTo still follows
     * the resume.
     */
    public void restartDanmakuIfIdle() {
        if (null != danmakuView && danmakuView.a() && !danmakuStarted) {
            seekDanmakuTo(0);
            resumeDanmaku();
        }
    }

    /**
     * The add flag picks c() or z(); nothing happens before the context exists.
     */
    public void updateBlockedUser(String uid, boolean add) {

        if (null != danmakuContext) {
            AppLogger.radioInfo(logTag, "update the block user user = " + uid + " isAdd = " + add);
            if (add) {
                danmakuContext.c(uid);
            } else {
                danmakuContext.z(uid);
            }
        }
    }


    /**
     * Same pattern as updateBlockedUser, with b() to add and y() to remove.
     */
    public void updateBlockingWords(String word, boolean add) {
        if (null != danmakuContext) {
            AppLogger.radioInfo(logTag, "update blocking words word = " + word + " isAdd = " + add);
            if (add) {
                danmakuContext.b(word);
            } else {
                danmakuContext.y(word);
            }
        }
    }

    /**
     * 更新弹幕的播放速度
     */
    public void updatePlaySpeed(float curSpeed) {
        if (null != danmakuContext) {
            danmakuContext.V(BASE_SPEED / curSpeed);
            //重新定位到当前进度
            seekDanmakuTo(RadioPlayServiceManager.getInstance().getCurrentPosition());
        } else {
            AppLogger.radioInfo(logTag, "updatePlaySpeed mDanmuContext == null");
        }
    }

    /**
     * Returns null when the view is missing, the visible set is null or empty, or its iterator is
     * null; otherwise it returns a new list with null entries skipped. An exception is printed,
     * and whatever was collected up to that point is returned.
     */
    public List<BaseDanmaku> getCurrentVisibleDanmakus() {
        List<BaseDanmaku> mDanmuList = null;
        if (null == danmakuView) {
            return null;
        }
        try {
            IDanmakus visibleDanmakus = danmakuView.getCurrentVisibleDanmakus();
            if (visibleDanmakus != null && !visibleDanmakus.isEmpty()) {
                IDanmakuIterator visibleIterator = visibleDanmakus.iterator();
                if (visibleIterator == null) {
                    return null;
                }
                mDanmuList = new ArrayList<>();
                BaseDanmaku item;
                while (visibleIterator.hasNext()) {
                    item = visibleIterator.next();
                    if (item != null) {
                        mDanmuList.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDanmuList;
    }

    public DanmakuContext getDanmakuContext() {
        return danmakuContext;
    }

    /**
     * Falls back to the player's position when there is no view.
     */
    public long getDanmakuCurrentTime() {
        if (null != danmakuView) {
            return danmakuView.getCurrentTime();
        }
        return RadioPlayServiceManager.getInstance().getCurrentPosition();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != danmakuView) {
            danmakuView.release();
        }

        if (null != danmakuHolder) {
            danmakuHolder.release();
        }
    }

    /**
     * The item is dropped without notice when the view is not ready or the item is null.
     */
    public void addDanmaku(BaseDanmaku danmu) {
        if (null != danmakuView && danmakuView.a()) {
            if (null != danmu) {
                danmakuView.b(danmu);
            }
        }
    }

    public void setCaptionsContent(String content) {
        if (null != captionView) {
            captionView.setText(content);
        }
    }

    /**
     * Copies the filter word and user strings held by DanmakuManager into the context. This runs
     * from the async fetch callback, hence the early return when the context or controller is
     * missing or the controller is destroyed.
     */
    public void setFilterList() {
        AppLogger.radioInfo(logTag, "setFilterList set up blocking words and block users");
        if (null == danmakuContext || null == playController || playController.isDestoryed()) {
            return;
        }
        danmakuContext.O(DanmakuManager.getInstance().getFilterWordStrings());
        danmakuContext.Y(DanmakuManager.getInstance().getFilterUserStrings());
    }

    /**
     * Ignored until initDanmaku has created both the context and the map.
     */
    public void setMaximumLines(int lines) {
        if (null != danmakuContext && null != maxLinesMap) {
            maxLinesMap.put(1, lines);
            danmakuContext.Q(maxLinesMap);
        }
    }

    /**
     * Set from preferences in the constructor and by setScaleTextSize, and also stored in
     * DanmakuManager, from which the context reads getStyleScale.
     */
    private int textSizeSpec;

    /**
     * The manager has to hold the new spec before getStyleScale is read. The line limit is then
     * recomputed, and the view is seeked to the current player position.
     */
    public void setScaleTextSize(int textSizeSpec) {
        this.textSizeSpec = textSizeSpec;
        DanmakuManager.getInstance().setStyleScale(this.textSizeSpec);
        if (null != danmakuContext) {
            danmakuContext.U(DanmakuManager.getInstance().getStyleScale());
            setMaximumLines(calculateMaxLines());
            seekDanmakuTo(RadioPlayServiceManager.getInstance().getCurrentPosition());
        }
    }


    /**
     * A null list or a missing context returns early; otherwise the ids are passed to the
     * context's a().
     */
    public void removeDanmakuByIds(List<Long> deleteDmIds) {
        if (null == danmakuContext || null == deleteDmIds) {
            return;
        }
        AppLogger.radioInfo(logTag, "addFilterDelete deleteDmIds =" + deleteDmIds);
        danmakuContext.a(deleteDmIds);
    }

    /**
     * Maps a horizontal swipe to a position: the current position plus (dx / screen width) ×
     * duration. Example: 270px right on a 1080px screen, 100000 into a 600000 track, gives 100000
     * + 0.25 × 600000 = 250000. A rightward result is capped at the duration, any other is floored
     * at 0. It returns 0 unless the player state is playing.
     */
    public int calculateSeekOffset(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean isSoundPlay = RadioPlayServiceManager.getInstance().getPlayerState() == RadioPlayServiceManager.PLAY_STATUS_PLAYING;
        // 弹幕 手势快进/后退 seek （未开启不响应）
        if (isSoundPlay) {
            float x1 = e1.getX();
            float x2 = e2.getX();
            int seekPos = 0;
            float offsetX = x2 - x1;
            playController.onSeekGestureStart();
            //获取当前播放进度
            int curPos = RadioPlayServiceManager.getInstance().getCurrentPosition();
            //获取总时长
            int totalDuration = RadioPlayServiceManager.getInstance().getDuration();
            //当前进度加上滑动距离占屏宽比例乘以总时长，即为最终seek位置
            seekPos = (int) (curPos + (offsetX / DensityUtils.getScreenWidth(getContext())) * totalDuration);

            if (offsetX > 0) {
                if (seekPos > totalDuration) {
                    seekPos = totalDuration;
                }
            } else {
                if (seekPos < 0) {
                    seekPos = 0;
                }
            }
            return seekPos;
        }
        return 0;
    }

    /**
     * Logs, then calls hide or show on the view; nothing happens while there is no view.
     */
    public void setDanmakuVisible(boolean isShowBullet) {
        AppLogger.radioInfo(logTag, "isShowBullet = " + isShowBullet + " mDanmakuview = " + danmakuView);
        if (null != danmakuView) {
            if (!isShowBullet) {
                danmakuView.hide();
            } else {
                danmakuView.show();
            }
        }
    }

    //设置关联的控制器
    public void bindPlayController(RadioPlayView playController) {
        this.playController = playController;
        //拉取弹幕的过滤列表，成功或失败都设置一次
        DanmakuManager.getInstance().fetchFilterList(playController.getPageName(), new ApiResponseCallback<ResponseRadioDanmaduFilter>() {
            @Override
            public void onSuccess(ResponseRadioDanmaduFilter data) {
                setFilterList();
            }

            @Override
            public void onFailure2(Throwable throwable) {
                setFilterList();
            }
        });
        DanmakuManager.getInstance().loadDmStyles(playController.getPageName());
    }
}
