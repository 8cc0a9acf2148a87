/*
 * Draws an experience progress bar with gift pack icons placed along it; each icon's image and
 * shake animation follow that gift's draw status. setGiftPackData stores the exp values, gifts and
 * drawables and reads the bar's current pixel width. From that width it derives the step between
 * gifts and the tail after the last one, applies the bar style and rebuilds the icons.
 * updateProgress must be called after it to set the bar position and the gift states. Gift k,
 * counted from 1, is centered at k × stepWidth pixels, and the bar position is interpolated
 * between those centers by experience.
 */
package com.solrino.person.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.user.GiftPackPoint;
import com.solrino.person.R;

import java.util.ArrayList;
import java.util.List;

import ui.click.DebouncedClickListener;
import app.log.AppLogger;
import skin.support.widget.SkinCompatImageView;

/**
 * Function: 用户进度条的效果
 */

public class ExpGiftPackView extends FrameLayout {
    public static final String TAG = "UpgradeTaskProgressView";
    /**
     * The pixel distance between consecutive gift centers, which is also the distance from the bar
     * start to the first gift's center.
     */
    private float stepWidth;
    private int giftCount;
    private int gifPicHeight;
    /**
     * 礼包尾部左侧的宽度
     */
    private float tailWidth;
    /**
     * 进度条的高度 等于进度条背景的高度
     */
    private int progressHeight;
    private int currentExp;
    /**
     * The bar's pixel width at the last layoutProgress call. It is also set as the bar's max, so
     * progress is measured in pixels.
     */
    private int maxProgress = 0;
    private int maxExp;
    private Context context;
    private RelativeLayout contentContainer;
    private LinearLayout ll_gift_pack_container;
    private List<GiftPackPoint> gifts = new ArrayList<>();
    private List<ImageView> giftViews = new ArrayList<>();
    private int collectedDrawable;
    private int unavailableDrawable;
    private int uncollectedDrawable;
    private GiftPackListener giftPackListener;
    private ProgressBar progressBar;
    private int progressBackgroundDrawable;

    public ExpGiftPackView(Context context) {
        this(context, null);
    }

    public ExpGiftPackView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpGiftPackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        // Attributes are read after the layout is inflated; the sizes are used only later, when
        // data is set.
        readAttributes(attrs);
    }

    private void applyProgressStyle() {
        progressBar.setBackgroundResource(progressBackgroundDrawable);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.height = progressHeight;
        progressBar.setLayoutParams(layoutParams);
        progressBar.setMax(maxProgress);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray tya = context.obtainStyledAttributes(attrs, R.styleable.ExpGiftPackView);
        // The defaults are 9dp for the bar height and 22dp for the gift icon, which is square.
        progressHeight = tya.getDimensionPixelSize(R.styleable.ExpGiftPackView_progress_height, DensityUtils.dip2px(context, 9.0F));
        gifPicHeight = tya.getDimensionPixelSize(R.styleable.ExpGiftPackView_gift_pic_height, DensityUtils.dip2px(context, 22.0F));
        tya.recycle();
    }

    /**
     * 对进度条中的礼包和进度条进行布局
     */
    private void layoutProgress(float tailRate) {
        //补为0作除数
        if (giftCount == 0) {
            return;
        }
        // The width is taken at call time; if the bar has not been laid out yet, it is 0, and so
        // are tailWidth and stepWidth. Example: a width of 300, a tailRate of 0.1 and 3 gifts give
        // tailWidth 30 and stepWidth round(270 / 3) = 90.
        maxProgress = progressBar.getWidth();
        tailWidth = tailRate * maxProgress;
        //总长度-尾部的长度 是最后一个礼包前的总长度,去掉最后一个的半个礼包宽度是起始一个礼包前的总长度
        stepWidth = Math.round(((maxProgress - tailWidth) * 1f / giftCount));
    }

    private void initView() {
        // The layout is inflated without a parent and then added, so its root gets default
        // FrameLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_upgrade_task_progress, null);
        contentContainer = (RelativeLayout) view.findViewById(R.id.rl_content_container);
        ll_gift_pack_container = (LinearLayout) view.findViewById(R.id.ll_gift_pack_container);
        addView(view);
        progressBar = contentContainer.findViewById(R.id.progressBar);
    }

    /**
     * 更新前 unLockedCount 个礼包的状态
     *
     * @param unLockedCount 未上锁礼包的个数
     */
    private void refreshGiftStates(int unLockedCount) {
        if (giftViews == null || gifts == null) {
            return;
        }
        // Only the first unLockedCount gifts change; later icons keep their current image and
        // animation. unLockedCount must not exceed the size of gifts or giftViews.
        for (int i = 0; i < unLockedCount; i++) {
            GiftPackPoint giftPackPoint = gifts.get(i);
            if (giftPackPoint == null) {
                continue;
            }
            ImageView imageView = giftViews.get(i);
            if (imageView != null) {
                // Status 1 shows the collected image, status 0 shows the uncollected image and
                // starts a shake, and any other value shows the unavailable image. Every case
                // except status 0 also cancels a running shake.
                if (giftPackPoint.getDrawStatus() == 1) {
                    imageView.setImageResource(collectedDrawable);
                    stopShake(imageView);
                    AppLogger.common(TAG, "the gift bag has been collected,gift pack exp:" + giftPackPoint.getGiftPackExp());
                } else if (giftPackPoint.getDrawStatus() == 0) {
                    imageView.setImageResource(uncollectedDrawable);
                    AppLogger.common(TAG, "the gift bag has not been collected,gift pack exp:" + giftPackPoint.getGiftPackExp());
                    shakeView(imageView);
                } else {
                    AppLogger.common(TAG, "the gift bag is not available,gift pack exp:" + giftPackPoint.getGiftPackExp());
                    imageView.setImageResource(unavailableDrawable);
                    stopShake(imageView);
                }
            }
        }
    }

    private void shakeView(View v) {
        // Any earlier animator on the view is cancelled first, so at most one runs per view.
        stopShake(v);
        // Sixteen rotation values span 1600 ms. The icon swings ±30 degrees in the first five
        // intervals and rests at 0 for the other ten, repeating until stopShake cancels it.
        ObjectAnimator animatorX = ObjectAnimator.ofPropertyValuesHolder(v, PropertyValuesHolder.ofFloat("rotation", 0, 30, -30, 30, -30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        animatorX.setRepeatCount(ObjectAnimator.INFINITE);
        animatorX.setDuration(1600);
        animatorX.start();
        // The animator is kept in the view's tag, which is how stopShake finds it.
        v.setTag(animatorX);
    }

    private void stopShake(View v) {
        Object tag = v.getTag();
        if (tag instanceof ObjectAnimator) {
            ((ObjectAnimator) tag).cancel();
            v.setTag(null);
        }
        v.setRotation(0);
    }

    /**
     * 构建每个礼包展示的控件
     */
    private void buildGiftViews() {
        // The old icons' animators are cancelled before removal, so none keeps running on a
        // detached view.
        for (ImageView oldView : giftViews) {
            stopShake(oldView);
        }
        giftViews.clear();
        ll_gift_pack_container.removeAllViews();
        for (int i = 0; i < giftCount; i++) {
            SkinCompatImageView giftView = new SkinCompatImageView(context);
            giftView.setImageResource(unavailableDrawable);
            skin.support.SkinCompat.register(context, giftView);
            ll_gift_pack_container.addView(giftView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) giftView.getLayoutParams();
            // With stepWidth 90 and a 22 px icon, the first margin is 90 - 11 = 79, which centers
            // the icon at 90. Each later margin is 90 - 22 = 68, so the next icon spans 169 to 191
            // and is centered at 180. gifPicHeight / 2 is integer division.
            if (i == 0) {
                layoutParams.leftMargin = (int) (stepWidth - gifPicHeight / 2);
            } else {
                layoutParams.leftMargin = (int) (stepWidth - gifPicHeight);
            }
            layoutParams.height = layoutParams.width = gifPicHeight;
            giftView.setLayoutParams(layoutParams);
            final int position = i;
            giftView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (giftPackListener != null) {
                        // The gift is read from the current gifts list at click time, using the
                        // index captured when the icon was built.
                        giftPackListener.onGiftPackClick(gifts.get(position), position);
                    }
                }
            });
            giftViews.add(giftView);
        }
    }

    /**
     * 设置礼包数据，主要设置礼包和进度条样式
     *
     * @param currentExp             当前经验
     * @param maxExp                 目标经验
     * @param gifts                  礼包节点列表
     * @param collectedDrawable      已领取礼包的图片
     * @param unavailableDrawable    不可领礼包的图片
     * @param uncollectedDrawable    未领取礼包的图片
     * @param progressBackgroundDrawable 进度条的背景图片
     * @param tailRate               进度条最后一个礼包的尾部所占进度条的比例
     */
    public void setGiftPackData(int currentExp, int maxExp, List<GiftPackPoint> gifts, @DrawableRes int collectedDrawable, @DrawableRes int unavailableDrawable, @DrawableRes int uncollectedDrawable, @DrawableRes int progressBackgroundDrawable, float tailRate) {
        // Null or empty gifts leave all previous data, layout and icons as they were.
        if (gifts == null || gifts.size() <= 0) {
            return;
        }
        this.currentExp = currentExp;
        this.maxExp = maxExp;
        this.gifts = gifts;
        this.giftCount = gifts.size();
        this.collectedDrawable = collectedDrawable;
        this.uncollectedDrawable = uncollectedDrawable;
        this.unavailableDrawable = unavailableDrawable;
        this.progressBackgroundDrawable = progressBackgroundDrawable;
        // The order matters: layoutProgress sets maxProgress and stepWidth, which
        // applyProgressStyle uses for the bar max and buildGiftViews uses for the icon margins.
        layoutProgress(tailRate);
        applyProgressStyle();
        buildGiftViews();
    }

    public void updateProgress() {
        //1、布局进度条和礼包 进度条的背景能按比例完全展示 2、礼包均匀排列
        //3、解锁和未解锁礼包对应经验的位置 根据展示的长度均分
        if (gifts == null || gifts.size() <= 0) {
            return;
        }
        if (giftViews == null || giftViews.size() <= 0) {
            return;
        }
        // The branches below treat the first and last gifts' exp values as the lower and upper
        // node bounds.
        int startGiftExp = gifts.get(0).getGiftPackExp();
        int endGiftExp = gifts.get(giftCount - 1).getGiftPackExp();
        float progress;
        if (currentExp >= maxExp) {
            //现在已经达到升级经验
            refreshGiftStates(giftCount);
            // At or past maxExp, the bar is full and every gift is refreshed.
            progress = maxProgress;
        } else if (currentExp < endGiftExp) {
            //经验在进度条中间
            if (currentExp < startGiftExp) {
                // Below the first gift, no gift state is refreshed and the bar grows up to the
                // first icon's left edge. Example: first gift at 100 exp, current 50, stepWidth
                // 90, icon 22 gives 50 / 100 × (90 - 11) = 39.5, which is set as 39.
                progress = currentExp * 1f / gifts.get(0).getGiftPackExp() * (stepWidth - gifPicHeight * 1f / 2);
            } else {
                int i = giftCount;
                progress = 0F;
                // The scan walks down from the last pair of gifts to the first pair whose lower
                // exp has been reached. Here currentExp is at least the first gift's exp, so the
                // scan stops by i = 2 and never reads index -1.
                while (i > 0) {
                    int exp = gifts.get(i - 2).getGiftPackExp();
                    int exp2 = gifts.get(i - 1).getGiftPackExp();
                    if (currentExp >= exp) {
                        //走到这 可能现在已经当前exp已经超过某个节点的exp了,此时要把经过的节点的礼物显示出来
                        refreshGiftStates(i - 1);
                        // Example with gifts at 100, 200 and 300, stepWidth 90, icon 22 and
                        // current 150: the scan stops at i = 2 with exp 100 and exp2 200 and
                        // refreshes gift 0. At the half point this gives 0.5 × 90 + 11 + 90 = 146,
                        // past gift 0's right edge at 101. In the second half, the span shrinks by
                        // half an icon.
                        if ((currentExp - exp) <= (exp2 - exp) * 1f / 2) {
                            progress = (currentExp - exp) * 1f / (exp2 - exp) * stepWidth + (gifPicHeight * 1f / 2) + stepWidth * (i - 1);
                        } else {
                            progress = (currentExp - exp) * 1f / (exp2 - exp) * (stepWidth - gifPicHeight * 1f / 2) + stepWidth * (i - 1);
                        }
                        break;
                    }
                    i--;
                }
            }
        } else {
            refreshGiftStates(giftCount);
            // Past the last gift but below maxExp, the remainder fills the tail; maxExp is greater
            // than endGiftExp here, so the divisor is positive. Example: last gift 300, max 400,
            // current 350, tail 30, 3 gifts at step 90, icon 22 gives 0.5 × 30 + 270 + 11 = 296.
            progress = ((currentExp - endGiftExp) * 1f / (maxExp - endGiftExp)) * (tailWidth) + giftCount * stepWidth + gifPicHeight * 1f / 2;
        }
        // Progress is truncated to whole pixels on a bar whose max is maxProgress.
        progressBar.setProgress((int) progress);
    }

    public void setOnGiftPackListener(GiftPackListener onGiftPackListener) {
        this.giftPackListener = onGiftPackListener;
    }

    public interface GiftPackListener {

        void onGiftPackClick(GiftPackPoint giftPackPoint, int position);
    }
}
