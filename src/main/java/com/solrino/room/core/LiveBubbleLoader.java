/*
 * Decorates live-room chat messages. applyBubble chooses a bubble config: the bubble manager's
 * config for dynamic bubbles, or one loaded by BubbleUtil through an id-keyed cache. It draws that
 * config's nine-patch through NinePatchCache, sets the message margins and minimum width, and adds
 * the bubble's child images. When there is no bubble, no config or no usable image, it falls back
 * to level-based backgrounds. applyDecor moves one shared Lottie view into a layout and plays the
 * user's decoration. The singleton's dark flag, dynamic flag, caches and Lottie view are shared by
 * every call, and the private helpers read the isDark value that applyBubble stored.
 */
package com.solrino.room.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.appinit.AppResources;
import app.log.AppLogger;
import bubble.BubbleUtil;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.data.config.BubbleConfigData;
import com.solrino.data.im.DataIMDecor;
import com.solrino.data.live.bubble.Bubble;
import com.solrino.data.live.bubble.DataBubbleChild;
import com.solrino.room.R;
import com.solrino.room.core.view.bubble.LiveChatBubbleBgView;
import com.solrino.room.manager.LiveChatBubbleManager;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;

import java.io.File;

/**
 * 聊天气泡背景与挂件的加载
 */
public class LiveBubbleLoader {

    private static final String TAG = "LoadBubbleUtil";
    public static final int DEFAULT_COUNT = 2;
    /**
     * Set on each applyBubble call and read later in the same call to pick how each child image is
     * loaded.
     */
    private boolean isDynamicBubble;
    /**
     * A single view reused by every applyDecor call; it is moved from layout to layout rather than
     * created per message.
     */
    private LocalLottieAnimationView decorLottieView;
    private int designWidthPx;
    /**
     * Multiplies every configured content margin before the dp conversion; for example, a
     * configured margin of 20 becomes 16dp.
     */
    private final float scale = 0.8f;
    /**
     * Stored by applyBubble and read by applyLevelBackground and applyNinePatchBackground, so
     * those helpers use whatever value the latest applyBubble call set.
     */
    private boolean isDark;

    /**
     * Passed to BubbleUtil.loadBubbleConfig, which receives it alongside the bubble id.
     */
    private LongSparseArray bubbleCache = new LongSparseArray();
    private int minMarginPx;
    private int spacingPx;
    private int contentPaddingPx;
    private int topPaddingPx;
    private int minWidthPx;
    private int mediumHeightPx;
    private int decorHeightPx;    // 挂件高度
    private LiveChatBubbleManager manager;

    /**
     * 气泡配置缺失时交给下载管理处理
     *
     * @param bubble bubble对象
     */
    private void clearBubbleResource(Bubble bubble) {
        // Bubbles without a positive id are skipped, matching the id check applyBubble uses to
        // decide whether a bubble exists at all.
        if (null == bubble) {
            return;
        }

        long bubbleKey = bubble.getBubbleId();
        if (bubbleKey <= 0) {
            return;
        }

        // Called only after a config could not be loaded, so the download manager gets a chance to
        // fetch the bubble's resources for later messages.
        LottieDownloadManager.getInstance().enqueueBubbleDownload(bubbleKey, null);
    }

    /**
     * The holder class is initialised on the first getInstance call, so the constructor's dp
     * conversions run then and use the application context.
     */
    private static class InstanceHolder {
        private static final LiveBubbleLoader INSTANCE = new LiveBubbleLoader();

        static LiveBubbleLoader getInstance() {
            return INSTANCE;
        }
    }

    private LiveBubbleLoader() {
        // All sizes are converted once from dp with the application context and reused for every
        // message.
        minMarginPx = DensityUtils.dp2px(AppResources.getInstance().getContext(), 3);
        spacingPx = DensityUtils.dp2px(AppResources.getInstance().getContext(), 10);
        contentPaddingPx = DensityUtils.dp2px(AppResources.getInstance().getContext(), 18);
        topPaddingPx = DensityUtils.dp2px(AppResources.getInstance().getContext(), 50);
        minWidthPx = DensityUtils.dp2px(AppResources.getInstance().getContext(), 60);
        mediumHeightPx = DensityUtils.dp2px(AppResources.getInstance().getContext(), 94);
        decorHeightPx = DensityUtils.dp2px(AppResources.getInstance().getContext(), 168);
        designWidthPx = DensityUtils.dp2px(AppResources.getInstance().getContext(), 375);
        manager = new LiveChatBubbleManager();
    }

    public static LiveBubbleLoader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * isDark is passed as the recursive flag, so in dark mode the image goes onto the first count
     * children of bgView's parent instead of bgView or clearView.
     */
    private boolean applyNinePatchBackground(View bgView, View clearView, String path, int count) {
        return NinePatchCache.INSTANCE.applyNinePatch(bgView, clearView, path, count, isDark);
    }

    /**
     * Fallback background chosen from info.level: 50–99 and below 50 get plain rounded rects that
     * differ by theme, 100–129 gets one drawable, and 130 and up gets another plus the badge and
     * child views. clearView is reset first so a previous bubble image does not remain.
     */
    private void applyLevelBackground(Context context, LiveChatBean info, View bgView, View clearView, View ivMiniBadge, View bubbleChild1, View bubbleChild2) {
        if (null == context) {
            AppLogger.liveInfo(TAG, "handleLevelBubble context is null");
            return;
        }
        int chatLevel = info.level;
        if (clearView != null) {
            clearView.setBackground(null);
        }
        if (chatLevel >= 50 && chatLevel < 100) {
            if (isDark) {
                bgView.setBackgroundResource(R.drawable.rect_90d36767_c6);
            } else {
                bgView.setBackgroundResource(R.drawable.rect_54730000_c6);
            }
        } else if (chatLevel >= 100 && chatLevel < 130) {
            if (isDark) {
                // In dark mode bgView must be a ViewGroup whose parent has at least two children,
                // because both of the first two children receive the same background.
                ViewGroup parent = (ViewGroup) ((ViewGroup) bgView).getParent();
                parent.getChildAt(0).setBackgroundResource(R.drawable.bg_live_comment_user_more_than_one_hundred);
                parent.getChildAt(1).setBackgroundResource(R.drawable.bg_live_comment_user_more_than_one_hundred);
            }
            bgView.setBackgroundResource(R.drawable.bg_live_comment_user_more_than_one_hundred);
        } else if (chatLevel >= 130) {
            if (isDark) {
                ViewGroup parent = (ViewGroup) ((ViewGroup) bgView).getParent();
                parent.getChildAt(0).setBackgroundResource(R.drawable.kl_bg_bubble_150);
                parent.getChildAt(1).setBackgroundResource(R.drawable.kl_bg_bubble_150);
            }
            // With a clearView, the image goes there and bgView's own background is removed, so
            // only one layer draws it.
            if (clearView != null) {
                clearView.setBackground(ContextCompat.getDrawable(context, R.drawable.kl_bg_bubble_150));
                bgView.setBackgroundResource(0);
            } else {
                bgView.setBackgroundResource(R.drawable.kl_bg_bubble_150);
            }
            // Only the top tier makes the badge and both child views visible; the lower tiers
            // leave their visibility as the caller set it.
            ivMiniBadge.setVisibility(View.VISIBLE);
            bubbleChild1.setVisibility(View.VISIBLE);
            bubbleChild2.setVisibility(View.VISIBLE);
            // The top tier enforces a 60dp minimum width so the decorated background is not
            // squeezed by short messages.
            bgView.setMinimumWidth(minWidthPx);
        } else {
            if (isDark) {
                bgView.setBackgroundResource(R.drawable.rect_cc1d1d1d_c6);
            } else {
                bgView.setBackgroundResource(R.drawable.rect_bg_800000_line_33ffffff_c6);
            }
        }
    }

    /**
     * 清空按气泡id缓存的配置
     */
    public void clearCache() {
        if (bubbleCache != null) {
            bubbleCache.clear();
        }
    }

    public LiveChatBubbleManager getBubbleManager() {
        return manager;
    }

    /**
     * 按气泡配置设置聊天背景、文字边距和气泡装饰；无气泡时按等级设置背景
     */
    public void applyBubble(Context context, LiveChatBean info, View bgView, View ivMiniBadge, View bubbleChild1, View bubbleChild2, RelativeLayout bubbleContent, View bubbleStatusView, View clearView, boolean isDark, boolean isLiteMode) {
        if (null == context) {
            AppLogger.liveInfo(TAG, "handleBubble context is null");
            return;
        }
        this.isDark = isDark;
        BubbleConfigData bubbleConfigData = null;
        // A missing bubble or a non-positive id means a plain message, and only the level
        // background is applied.
        if (info.bubble == null || info.bubble.getBubbleId() <= 0) {
            applyLevelBackground(context, info, bgView, clearView, ivMiniBadge, bubbleChild1, bubbleChild2);
            return;
        } else {
            // Children left from an earlier message are removed so that the loop at the end does
            // not stack them.
            bubbleContent.removeAllViews();
            bubbleContent.setVisibility(View.VISIBLE);
        }

        isDynamicBubble = manager.hasDynamicBubble(info);
        // The dynamic route needs a positive goods id, because that id is the key for both the
        // manager's config and the lite-mode background view.
        if (isDynamicBubble && info.bubble.getDynamicInfo() != null && info.bubble.getDynamicInfo().getGoodsId() > 0) {
            bubbleConfigData = manager.getBubbleConfigData(String.valueOf(info.bubble.getDynamicInfo().getGoodsId()));
            // When the manager has no config for the goods id, the static config and its
            // nine-patch are tried instead. If either fails, the level background is used and the
            // method stops.
            if (bubbleConfigData == null) {
                AppLogger.liveInfo(TAG, "DynamicBubbleResBg load fail");
                bubbleConfigData = BubbleUtil.loadBubbleConfig(true, bubbleCache, info.bubble.getBubbleId());
                if (bubbleConfigData == null) {
                    applyLevelBackground(context, info, bgView, clearView, ivMiniBadge, bubbleChild1, bubbleChild2);
                    AppLogger.liveInfo(TAG, "DynamicBubble bubbleConfigData is null");
                    clearBubbleResource(info.bubble);
                    return;
                }
                String path = bubbleConfigData.getImagePath() + bubbleConfigData.getAndroidImageNameV2();
                if (!applyNinePatchBackground(bgView, clearView, path, bubbleConfigData.getBgRepeatCount())) {
                    applyLevelBackground(context, info, bgView, clearView, ivMiniBadge, bubbleChild1, bubbleChild2);
                    AppLogger.liveInfo(TAG, "BubbleResBg(.9.png) load fail");
                    return;
                }
            }
            // 处理聊天文字背景
            if (isDark) {
                ViewGroup parent = (ViewGroup) ((ViewGroup) bgView).getParent();
                parent.getChildAt(0).setBackgroundResource(bubbleConfigData.getDrawableId());
                parent.getChildAt(1).setBackgroundResource(bubbleConfigData.getDrawableId());
            } else {
                if (clearView != null) {
                    clearView.setBackground(ContextCompat.getDrawable(context, bubbleConfigData.getDrawableId()));
                    bgView.setBackgroundResource(0);
                }
            }

            // Only lite mode adds the manager-built background view for the goods id; a null
            // result simply adds nothing.
            if (isLiteMode) {
                LiveChatBubbleBgView bubbleBgView = manager.createBubbleBgView(context, String.valueOf(info.bubble.getDynamicInfo().getGoodsId()), isDark);
                if (bubbleBgView != null) {
                    manager.attachBubble(context, bubbleContent, bubbleBgView);
                }
            }
        } else {
            // Static bubbles need both a loaded config and a decodable nine-patch; either failure
            // falls back to the level background and ends the call.
            isDynamicBubble = false;
            bubbleConfigData = BubbleUtil.loadBubbleConfig(true, bubbleCache, info.bubble.getBubbleId());
            if (bubbleConfigData == null) {
                applyLevelBackground(context, info, bgView, clearView, ivMiniBadge, bubbleChild1, bubbleChild2);
                AppLogger.liveInfo(TAG, "bubbleConfigData is null");
                clearBubbleResource(info.bubble);
                return;
            }
            String path = bubbleConfigData.getImagePath() + bubbleConfigData.getAndroidImageNameV2();
            if (!applyNinePatchBackground(bgView, clearView, path, bubbleConfigData.getBgRepeatCount())) {
                applyLevelBackground(context, info, bgView, clearView, ivMiniBadge, bubbleChild1, bubbleChild2);
                AppLogger.liveInfo(TAG, "BubbleResBg(.9.png) load fail");
                return;
            }
        }
        int calcRightMargin;
        int calcLeftMargin;
        int calcTopMargin;
        int calcBottomMargin;
        // The margins go on bubbleStatusView's RelativeLayout params, so that view must sit in a
        // RelativeLayout.
        ViewGroup.MarginLayoutParams contentLp = (RelativeLayout.LayoutParams) bubbleStatusView.getLayoutParams();

        // 处理聊天文字padding
        calcRightMargin = DensityUtils.dp2px(context, bubbleConfigData.getContentRightMargin() * scale);
        contentLp.rightMargin = calcRightMargin;

        calcLeftMargin = DensityUtils.dp2px(context, bubbleConfigData.getContentLeftMargin() * scale);
        // Only the left margin has a floor: a zero or negative result is replaced by 3dp, while
        // the other margins may be zero.
        contentLp.leftMargin = calcLeftMargin > 0 ? calcLeftMargin : minMarginPx;

        calcTopMargin = DensityUtils.dp2px(context, bubbleConfigData.getContentTopMargin() * scale);
        contentLp.topMargin = calcTopMargin;

        calcBottomMargin = DensityUtils.dp2px(context, bubbleConfigData.getContentBottomMargin() * scale);
        contentLp.bottomMargin = calcBottomMargin;

        // 背景的最小宽度：配置值优先，否则为左右边距加内容间距
        int bgViewMinWidth = contentLp.leftMargin + contentLp.rightMargin + contentPaddingPx;
        if (bubbleConfigData.getMinimumWidth() > 0) {
            bgViewMinWidth = BubbleUtil.dpToPx(context, bubbleConfigData.getMinimumWidth());
        }
        bgView.setMinimumWidth(bgViewMinWidth);

        // One ImageView is created per configured child and positioned by
        // BubbleUtil.applyBubbleLayout from the config and the child entry.
        for (DataBubbleChild bubbleChild : bubbleConfigData.getChildList()) {
            ImageView child = new ImageView(context);
            if (isDynamicBubble) {
                // Dynamic bubbles in lite mode treat the child's image name as a complete path,
                // and outside lite mode they show the child's drawable resource. Static bubbles
                // prefix the config's image path to the image name.
                if (isLiteMode) {
                    String path = bubbleChild.getImageName();
                    UxinImageLoader.getInstance().displayPath(child, path);
                } else {
                    int bubbleChildDrawableId = bubbleChild.getDrawableId();
                    UxinImageLoader.getInstance().showPlaceholder(child, bubbleChildDrawableId);
                }
            } else {
                String path = bubbleConfigData.getImagePath() + bubbleChild.getImageName();
                UxinImageLoader.getInstance().displayUrl(child, path);
            }
            BubbleUtil.applyBubbleLayout(child, bubbleConfigData, bubbleChild);
            bubbleContent.addView(child);
        }
    }

    /**
     * Clears the manager's cached background views and drops the shared Lottie view, so the next
     * applyDecor builds a new one with that layout's context.
     */
    public void release() {
        if (manager != null) {
            manager.clearBgViewCache();
        }
        decorLottieView = null;
    }

    public void applyDecor(RelativeLayout bubbleChildLayout, LiveChatBean info, View decorView) {
        // A missing layout, message or decoration leaves the layout untouched.
        if (bubbleChildLayout == null || info == null) {
            return;
        }
        DataIMDecor decor = info.userDecor;
        if (decor == null) {
            return;
        }

        // The optional decor view is stretched to the parent's width and given the 168dp
        // decoration height. Its padding uses 3dp on the left, 50dp on the top and 18dp on the
        // right.
        if (decorView != null) {
            RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) decorView.getLayoutParams();
            mlp.width = -1;    // 宽度设置为match_parent
            mlp.height = decorHeightPx;
            decorView.setLayoutParams(mlp);
            decorView.setPadding(minMarginPx, topPaddingPx, contentPaddingPx, 0);
        }

        // The Lottie view is built once with the first layout's context and the same wrap-content
        // width and 168dp height.
        if (decorLottieView == null) {
            decorLottieView = new LocalLottieAnimationView(bubbleChildLayout.getContext());
            RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, decorHeightPx);
            decorLottieView.setLayoutParams(mlp);
            decorLottieView.setAdjustViewBounds(true);
        }
        bubbleChildLayout.removeAllViews();
        // A view can have only one parent, so the shared view is detached from its previous layout
        // before it is added to this one.
        if (decorLottieView.getParent() instanceof RelativeLayout) {
            ((RelativeLayout) decorLottieView.getParent()).removeView(decorLottieView);
        }
        bubbleChildLayout.addView(decorLottieView);

        // On low-memory devices no animation plays. A file named low_pic.png in the decoration's
        // Lottie folder is shown with a circle border if it exists; otherwise the view stays
        // empty.
        if (DeviceUtils.isMemoryLow()) {
            String decorJsonPath = LottieDownloadManager.getInstance().getLottieJsonPath(decor.getDecorLottieId());
            if (!TextUtils.isEmpty(decorJsonPath)) {
                File staticBg = new File(decorJsonPath, "low_pic.png");
                if (staticBg.exists()) {
                    ImageLoadOptions options = ImageLoadOptions.create().enableCircleBorder();
                    UxinImageLoader.getInstance().displayUrlWithOptions(decorLottieView, staticBg.getPath(), options);
                }
            }
        } else {
            // Otherwise the decoration loops indefinitely from the start of the animation.
            decorLottieView.setRepeatMode(ValueAnimator.RESTART);
            decorLottieView.setRepeatCount(ValueAnimator.INFINITE);
            decorLottieView.playLocalLottie(decor.getDecorLottieId(), null, true);
        }
    }


}
