/*
 * Base for entry banners that slide across the screen from just past the right edge until they are
 * fully off the left edge. Construction inflates the subclass layout, lets the subclass find its
 * views, and then wires the background click. bind and bindData store the data, let the subclass
 * fill its views through updateContent, refresh the pet container and compute the width.
 * startTranslationAnimation then runs the slide, with a duration taken from the text length.
 * Subclasses supply the layout, content, widths and content animation; the base handles analytics,
 * listener callbacks, pet animation callbacks and teardown in release.
 */
package com.solrino.room.view.enter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.gift.petanim.PetAnimationType;
import com.solrino.room.R;
import com.solrino.room.petanim.PetAnimProcessController;
import com.solrino.room.view.enter.part.BaseAnimRenderView;
import com.solrino.sharedbox.live.PetAnimationListener;
import com.solrino.sharedbox.live.PetAnimationUtils;

import analytics3.AnalyticsUtil;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import uxa.UxaPageProvider;

/**
 * 进场横幅BaseView
 */
public abstract class BaseEnterView extends ConstraintLayout implements PetAnimationListener  {

    /**
     * Banner type codes that subclasses write into floatNoticeType and that reportEvent sends as
     * the floatNoticeType parameter.
     */
    public static int TYPE_COMMON_GIFT = 0;//普通礼物类型

    public static int TYPE_DRAW_CARD = 1;//抽卡类型

    public static int TYPE_FLOAT_NOTICE_4 = 4;

    public static int TYPE_FLOAT_NOTICE_12 = 12;

    public static int TYPE_COLLECT_GIFT = 13;//收藏礼物类型

    public static int TYPE_FLOAT_NOTICE_14 = 14;

    /**
     * Paired with a 5000 ms floor in startTranslationAnimation: 10 characters give 3000 ms, which
     * is raised to 5000 ms, while 25 characters give 7500 ms.
     */
    public static final int CHAR_DURATION_MS = 300;//每文字持续时间
    /**
     * Extra width in dp that updateViewWidth adds when isOurLiveChat is set.
     */
    private static final int PADDING_DP = 85;

    /***上下文***/
    private Context context;

    /**
     * 页面点击
     */
    protected EnterDataCallback clickListener;

    /**
     * 绑定的数据
     */
    protected Object data;
    /**
     * 动效背景
     */
    protected BaseAnimRenderView animBgView;
    /**
     * 背景
     */
    protected View backgroundView;
    /**
     * 头像
     */
    private ImageLoadOptions avatarConfig;
    /**
     * 图片
     */
    private ImageLoadOptions imageGiftConfig;

    protected int minWidth;//最小宽度
    /**
     * tag
     */
    protected String tag;

    /**
     * A single LayoutParams instance reused across width updates; release drops it, and the next
     * update creates a new one.
     */
    private ViewGroup.LayoutParams layoutParams;
    /**
     * 动画
     */
    private ObjectAnimator translationAnimator;

    /**直播间id**/
    private long livingRoomId;

    /**横幅类型**/
    protected int floatNoticeType;
    /**样式类型**/
    protected int styleType;
    /**拼团活动id**/
    protected long pintuanId;

    /**宠物容器**/
    protected ViewGroup vapPetContainer;

    /**
     * Pet animation driver; this view registers itself with it under key 14 and cancels that key
     * when the slide ends and in release.
     */
    private PetAnimProcessController petAnimManager;

    private boolean compactMode;

    /**
     * Called when the slide starts, with the bound data, and when it ends, with the chat flag and
     * the current pet view.
     */
    protected EnterViewCallback enterListener;
    /**最终view的宽度**/
    private int viewWidth;

    /**
     * Set by setOurLiveChatBean; it widens the banner and decides whether the pet container is
     * shown.
     */
    private boolean isOurLiveChat;

    private boolean ourLiveChatFlag;

    public BaseEnterView(@NonNull Context context) {
        this(context, null);
    }

    public BaseEnterView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * inflateLayout calls the subclass's getLayoutId and initViews while this constructor runs,
     * before subclass field initializers run, so views found there must go into fields without
     * initializers. bindBackgroundClick must come after it, because backgroundView is assigned by
     * initViews; if it stays null, no click is wired.
     */
    public BaseEnterView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        tag = getClass().getSimpleName();
        inflateLayout(context);
        bindBackgroundClick();
    }

    private ViewGroup.LayoutParams getViewLayoutParams() {
        if (layoutParams == null) {
            layoutParams = new LayoutParams(viewWidth, LayoutParams.WRAP_CONTENT);
        }
        // The width is rewritten on every call so the reused instance always carries the latest
        // computed width.
        layoutParams.width = viewWidth;
        return layoutParams;
    }

    private void bindBackgroundClick() {
        if (backgroundView != null) {
            // Each click passes whatever data is bound at that moment, then logs a click event and
            // a page-start event.
            backgroundView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onDataReceived(data);
                    }
                    reportEvent("floatNotice_click", "1");
                    AnalyticsUtil.logPageStart(getContext(), "click_liveroom_gift_banner");
                }
            });
        }
    }

    /**
     * 初始化布局文件
     *
     * @param context
     */
    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initViews();
    }

    public BaseEnterView setEnterListener(EnterViewCallback listener) {
        enterListener = listener;
        return this;
    }

    public BaseEnterView setClickListener(EnterDataCallback listener) {
        clickListener = listener;
        return this;
    }

    public BaseEnterView setCompactMode(boolean mode) {
        compactMode = mode;
        return this;
    }

    public BaseEnterView setPetAnimManager(PetAnimProcessController petAnimManager) {
        this.petAnimManager = petAnimManager;
        if(this.petAnimManager != null){
            // Registers under key 14, the same key cancelled in onAnimationEnd and in release.
            this.petAnimManager.setAnimCallback(14, this);
        }
        return this;
    }

    /**
     * 更新view宽度
     */
    protected void updateViewWidth() {
        // The width is the larger of the content width and the minimum, plus 85 dp for
        // our-live-chat banners; it must be set before startTranslationAnimation, which uses it as
        // the end offset.
        viewWidth = Math.max(getViewComputeWidth(), getViewMinWidth());
        if(isOurLiveChat){
            viewWidth = viewWidth + DensityUtils.dpToPx(getContext(),PADDING_DP);
        }
        setLayoutParams(getViewLayoutParams());
    }

    /**
     * 开始动画
     */
    public void startTranslationAnimation() {
        int charCount = getContentLength();
        //根据计算出来的文字长度，计算出文字的滚动时长
        int duration = Math.max(charCount * CHAR_DURATION_MS, 5000);
        // The animator and its listener are created once and reused; later calls only reset the
        // duration and the start and end values.
        if (translationAnimator == null) {
            translationAnimator = new ObjectAnimator();
            translationAnimator.setTarget(this);
            translationAnimator.setPropertyName("TranslationX");
            translationAnimator.setInterpolator(new LinearInterpolator());
            translationAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // On low memory the content animation is skipped, but the enter listener is
                    // still told about the start.
                    if(!DeviceUtils.isMemoryLow()){
                        startContentAnimation();
                    }
                    if(enterListener != null){
                        enterListener.onDataChanged(data);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Because cancelling a running animator also delivers onAnimationEnd, this
                    // path runs both on natural end and on cancel.
                    stopAnimation();
                    if(petAnimManager != null){
                        petAnimManager.cancelAnim(14);
                    }
                    if(enterListener != null){
                        enterListener.onEnterStateChanged(isOurLiveChat,getPetPlayView());
                    }
                }
            });
        }
        translationAnimator.setDuration(duration);
        // Starts with the left edge at the screen width, just off the right side, and ends at
        // minus the banner width: a 1080 px screen and a 1200 px banner slide from 1080 to -1200.
        translationAnimator.setFloatValues(DensityUtils.getScreenWidth(getContext()), -(viewWidth));
        translationAnimator.start();
        // The show event is reported each time the slide starts, not once per binding.
        reportEvent("floatNotice_show", "3");
        AnalyticsUtil.logPageStart(getContext(), "show_liveroom_gift_banner");
    }

    @Override
    public void onPetAnimationStop() {
        PetAnimationUtils.stopAnimation(this);
    }

    @Override
    public void onPetAnimationPlay(@Nullable PetAnimationType animType) {
        // With no parent the banner is not in the view tree, so the pet container is left alone.
        if (getParent() == null) {
            return;
        }
        // Passes true so the pet animation plays; bindData passes false.
        updatePetContainer(true);
    }

    @Override
    public void onPetAnimationBatchPlay(List list, PetAnimationType animType) {
        PetAnimationUtils.playBatchAnimation(BaseEnterView.this, list, animType);
    }

    /**
     * 启动动画
     */
    protected abstract void startContentAnimation();

    /**
     * 数据更新完成后计算view的宽度
     */
    protected abstract int getViewComputeWidth();

    /**
     * view 的最小宽度
     */
    protected abstract int getViewMinWidth();

    /**
     * 更新内容
     *
     * @param data
     */
    protected abstract void updateContent(Object data);

    /**
     * 返回滚动的文字长度
     *
     * @return 文字的长度
     */
    protected abstract int getContentLength();

    /**
     * 设置布局id
     *
     * @return 加载布局文件的id
     */
    protected abstract int getLayoutId();


    /**
     * 初始化view
     */
    protected abstract void initViews();

    /**
     * 停止view的动画效果
     */
    public abstract void stopAnimation();

    /**
     * avatarConfig is shared with getCustomAvatarConfig, so whichever method runs first fixes the
     * options until release clears them.
     */
    protected ImageLoadOptions getAvatarConfig() {
        if (avatarConfig == null) {
            avatarConfig = ImageLoadOptions.create()
                    .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
                    .setResizeSizeDp(50);
        }
        return avatarConfig;
    }

    protected ImageLoadOptions getImageGiftConfig() {
        if (imageGiftConfig == null) {
            imageGiftConfig = ImageLoadOptions.create()
                    .setResizeSizeDp(27, 27);
        }
        return imageGiftConfig;
    }

    /**
     * Returns the first child that updatePetContainer put into the pet container, or null when
     * there is no container or it is empty.
     */
    public View getPetPlayView() {
        return vapPetContainer != null ? vapPetContainer.getChildAt(0) : null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling a running slide delivers onAnimationEnd, so detaching also stops the content
        // and pet animations and notifies the enter listener.
        if (translationAnimator != null) {
            translationAnimator.cancel();
        }
    }

    /**
     * styleType is sent only when it is not -1, and pintuanID only when floatNoticeType is 11.
     */
    public void reportEvent(String event, String value) {
        String pageId = "";
        String sourceId = "";
        if (context instanceof UxaPageProvider) {
            pageId = ((UxaPageProvider) getContext()).getUxaPageId();
            sourceId = ((UxaPageProvider) getContext()).getSourcePageId();
        }
        HashMap<String, String> map = new HashMap<>(3);
        map.put("living_room", String.valueOf(livingRoomId));
        map.put("floatNoticeType", String.valueOf(floatNoticeType));
        if (styleType != -1) {
            map.put("styleType", String.valueOf(styleType));
        }
        if (floatNoticeType == 11) {
            map.put("pintuanID", String.valueOf(pintuanId));
        }
        AnalyticsTracker.trackWithParams(context, "default", event, value, map, pageId, sourceId);
    }

    /**
     * Listeners are cleared before the animator is cancelled, so the end callback that cancel can
     * deliver no longer reaches enterListener. The pet key is then cancelled again here;
     * animBgView is destroyed but its reference is kept.
     */
    public void release(){
        if (data != null) {
            data = null;
        }

        if (avatarConfig != null) {
            avatarConfig = null;
        }

        if (imageGiftConfig != null) {
            imageGiftConfig = null;
        }

        if (layoutParams != null) {
            layoutParams = null;
        }

        if (clickListener != null) {
            clickListener = null;
        }

        if (enterListener != null) {
            enterListener = null;
        }

        if (translationAnimator != null) {
            translationAnimator.cancel();
            translationAnimator.removeAllListeners();
            translationAnimator = null;
        }

        if (animBgView != null) {
            animBgView.destroy();
        }

        if (petAnimManager != null) {
            petAnimManager.cancelAnim(14);
            petAnimManager = null;
        }

    }

    /**
     * 自定义头像加载配置
     */
    protected ImageLoadOptions getCustomAvatarConfig(int viewType, boolean useDefaultImage) {
        // Built only if no avatar options are cached yet, so the arguments are ignored when
        // getAvatarConfig or an earlier call ran first; a 25 dp radius on the 50 dp image makes it
        // round.
        if (avatarConfig == null) {
            avatarConfig = ImageLoadOptions.create()
                    .setResizeSizeDp(50, 50)
                    .setPlaceholderAndErrorDrawable(viewType)
                    .setCornerRadiusDp(useDefaultImage ? 25 : 0);
        }
        return avatarConfig;
    }

    public void setOurLiveChatBean(boolean ourLiveChat,boolean flag){
        isOurLiveChat = ourLiveChat;
        ourLiveChatFlag = flag;
    }

    /**
     * Hides the container for banners that are not our live chat; otherwise it clears the
     * container and asks the pet manager to show the floating-screen pet, playing it only when
     * playAnim is true.
     */
    protected void updatePetContainer(boolean playAnim){
        if(vapPetContainer == null){
            return;
        }
        if(!isOurLiveChat){
            vapPetContainer.setVisibility(GONE);
        }else{
            vapPetContainer.setVisibility(VISIBLE);
            vapPetContainer.removeAllViews();
            if (petAnimManager != null) {
                petAnimManager.showBigPetAnim(PetAnimationType.FLOAT_SCREEN,vapPetContainer,ourLiveChatFlag,playAnim);
            }
        }

    }

    /**
     * Stores the room id that reportEvent sends as living_room, then binds the data as bindData
     * does.
     */
    public BaseEnterView bind(long livingRoomId, Object data) {
        this.livingRoomId = livingRoomId;
        return bindData(data);
    }

    public BaseEnterView bindData(Object data) {
        // Both are reset to -1 before updateContent, so a subclass that sets neither leaves
        // reportEvent sending -1 as the type and omitting styleType.
        floatNoticeType = -1;
        styleType = -1;
        this.data = data;
        updateContent(data);
        // Content is filled first so that updateViewWidth measures the new text, not the previous
        // banner's.
        updatePetContainer(false);
        updateViewWidth();
        return this;
    }
}
