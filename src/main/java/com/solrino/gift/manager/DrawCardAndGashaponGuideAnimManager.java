/*
 * Shows a guide on grid cells that hold gashapon or draw-card goods. After setLayoutManager and
 * setGoodsList, showGuide collects the icon and guide text views of matching cells that are laid
 * out, then calls startAnimations, which needs at least one of each. A pulse animator squeezes the
 * icons horizontally while a fade animator grows the guide texts in. When the first pulse ends,
 * the pulse restarts after 3000 ms, and its second start runs the fade backwards and hides the
 * texts. The fadeInStarted and iconsHidden flags tell each listener which phase it is in, and
 * release cancels, clears and resets everything.
 */
package com.solrino.gift.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.solrino.data.gift.goods.DataGoods;
import com.solrino.giftmodule.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import app.appinit.AppResources;
import app.log.AppLogger;

/**
 * 展示抽卡或者扭蛋引导相关的动画
 */
public class DrawCardAndGashaponGuideAnimManager {
    private final static String TAG = "DrawCardAndGashaponGuideAnimManager";
    private static final int guideAnimDuration = 800;
    /**
     * Filled by showGuide and emptied only by release, so calling showGuide again without release
     * adds views to the list a second time.
     */
    private LinkedList<View> iconViews;
    private LinkedList<TextView> guideTextViews;
    private ValueAnimator pulseAnimator;
    private ValueAnimator fadeAnimator;
    private int fadeDuration = 300;

    /**
     * 布局管理器
     */
    private GridLayoutManager layoutManager;
    /**
     * adapter中的数据
     */
    private ArrayList<DataGoods> goodsList;
    /**
     * 引导文字是否已开始隐藏
     */
    private boolean iconsHidden;

    /**
     * Set when the first pulse ends. From then on, the pulse listeners treat the next start as the
     * fade-out phase and do not restart the pulse again.
     */
    private boolean fadeInStarted;


    /**
     * Returns a fresh manager on each call; no instance is shared.
     */
    public static DrawCardAndGashaponGuideAnimManager newInstance() {
        return new DrawCardAndGashaponGuideAnimManager();
    }

    /**
     * 开始动画
     * 图标做从1到0.05再到1的横向缩放动画，同时引导文字出现
     * 图标动画结束3秒后再执行一次，此时引导文字消失
     */
    private void startAnimations() {
        // Both lists must hold views. showGuide calls this even when no cell matched, and then
        // nothing animates.
        if (iconViews == null || iconViews.size() == 0) {
            return;
        }

        if (guideTextViews == null || guideTextViews.size() == 0) {
            return;
        }

        // The animators are reused; their old listeners are removed on every call, and the
        // 3000 ms start delay set on the second pulse is reset on a reused pulseAnimator.
        if (pulseAnimator == null) {
            pulseAnimator = new ValueAnimator();
        }
        pulseAnimator.removeAllUpdateListeners();
        pulseAnimator.removeAllListeners();
        pulseAnimator.setStartDelay(0);

        pulseAnimator.setDuration(guideAnimDuration);
        // The values 1, 0.05 and 1 squeeze each icon to 5 percent of its width at the middle of
        // the 800 ms pulse and back again, applied to scaleX only.
        pulseAnimator.setFloatValues(1f, 0.05f, 1f);
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scaleFactor = (float) animation.getAnimatedValue();

                if (iconViews != null) {
                    Iterator<View> iterator = iconViews.iterator();
                    View iconView;
                    while (iterator.hasNext()) {
                        iconView = iterator.next();
                        iconView.setScaleX(scaleFactor);
                    }

                }
            }
        });

        pulseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);

                // A canceled pulse leaves the icons at full width instead of mid-squeeze.
                if (iconViews != null) {
                    Iterator<View> iterator = iconViews.iterator();
                    View iconView;
                    while (iterator.hasNext()) {
                        iconView = iterator.next();
                        iconView.setScaleX(1);
                    }

                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only on the first end does the pulse restart after 3000 ms, so a run has at most
                // two pulses; the second end finds fadeInStarted true and stops.
                if (!fadeInStarted) {
                    fadeInStarted = true;
                    if (pulseAnimator != null) {
                        pulseAnimator.setStartDelay(3000);
                        pulseAnimator.start();
                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                // On the second pulse start, the fade is reused backwards, from 1 to 0 with no
                // delay. This overrides the 600 ms delay and the 0 to 1 values, which the next
                // startAnimations call sets again.
                if (fadeInStarted && fadeAnimator != null) {
                    fadeAnimator.setStartDelay(0);
                    fadeAnimator.setFloatValues(1, 0);
                    fadeAnimator.start();
                    iconsHidden = true;
                }
            }
        });

        if (fadeAnimator == null) {
            fadeAnimator = new ValueAnimator();
        }
        fadeAnimator.removeAllUpdateListeners();
        fadeAnimator.removeAllListeners();

        fadeAnimator.setDuration(fadeDuration);
        // The fade-in begins 600 ms after start and lasts 300 ms, so it ends at about 900 ms, just
        // after the 800 ms pulse. Its value drives the scale and alpha of every text together.
        fadeAnimator.setStartDelay(600);
        fadeAnimator.setFloatValues(0, 1f);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float scaleFactor = (float) animation.getAnimatedValue();

                if (guideTextViews != null) {
                    for (View guideTextView : guideTextViews) {
                        guideTextView.setScaleX(scaleFactor);
                        guideTextView.setScaleY(scaleFactor);
                        guideTextView.setAlpha(scaleFactor);
                    }
                }
            }
        });


        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);

                if (guideTextViews != null) {
                    for (View textView : guideTextViews) {
                        textView.setScaleX(1);
                        textView.setScaleY(1);
                        textView.setAlpha(1);

                        // A canceled fade restores scale and alpha to 1 but leaves the texts
                        // invisible.
                        if (textView.getVisibility() == View.VISIBLE) {
                            textView.setVisibility(View.INVISIBLE);
                        }
                    }

                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only the backward fade hides the texts at its end; the forward fade leaves them
                // visible.
                if (iconsHidden) {
                    if (guideTextViews != null) {
                        for (View textView : guideTextViews) {
                            if (textView.getVisibility() == View.VISIBLE) {
                                textView.setVisibility(View.INVISIBLE);
                            }
                        }

                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Only the forward fade makes INVISIBLE texts visible; the backward fade leaves
                // their visibility as it is.
                if (!iconsHidden) {
                    if (guideTextViews != null) {
                        for (View textView : guideTextViews) {
                            if (textView.getVisibility() == View.INVISIBLE) {
                                textView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });


        // The flags are reset before start because the pulse has no delay, so its start listener
        // can run inside start(). A leftover fadeInStarted would begin the fade-out at once.
        iconsHidden = false;
        fadeInStarted = false;
        pulseAnimator.start();
        fadeAnimator.start();
        AppLogger.d(TAG, "draw card or gashapon Inversion animation execute");
    }


    /**
     * 释放资源
     */
    public void release() {
        if (fadeAnimator != null) {
            // Cancel runs before the listeners are removed, so the cancel listeners can still
            // reset text scale, alpha and visibility and icon width. Only a running animator is
            // canceled.
            if (fadeAnimator.isRunning()) {
                fadeAnimator.cancel();
            }
            fadeAnimator.removeAllUpdateListeners();
            fadeAnimator.removeAllListeners();
            fadeAnimator = null;
        }

        if (pulseAnimator != null) {
            if (pulseAnimator.isRunning()) {
                pulseAnimator.cancel();
            }
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator.removeAllListeners();
            pulseAnimator = null;
        }

        // Visible texts are hidden here as well, which covers the case where no fade was running.
        if (guideTextViews != null) {
            for (View textView : guideTextViews) {
                if (textView != null && textView.getVisibility() == View.VISIBLE) {
                    textView.setVisibility(View.INVISIBLE);
                }
            }

        }

        if (iconViews != null) {
            iconViews.clear();
            iconViews = null;
        }

        if (guideTextViews != null) {
            guideTextViews.clear();
            guideTextViews = null;
        }

        // The flags are cleared so the manager can be used again through another showGuide call.
        fadeInStarted = false;
        iconsHidden = false;
    }

    /**
     * 设置布局管理器
     *
     * @param gridLayoutManager
     * @return
     */
    public DrawCardAndGashaponGuideAnimManager setLayoutManager(GridLayoutManager gridLayoutManager) {
        layoutManager = gridLayoutManager;
        return this;
    }

    /**
     * adapter中的数据
     *
     * @param list
     * @return
     */
    public DrawCardAndGashaponGuideAnimManager setGoodsList(ArrayList<DataGoods> list) {
        this.goodsList = list;
        return this;
    }


    /**
     * 展示引导
     *
     * @param tabId
     */
    public void showGuide(int tabId) {


        // Requires setGoodsList and setLayoutManager first; if either is missing, this only logs
        // and shows nothing.
        if (goodsList == null) {
            AppLogger.d(TAG, "mData == null");
            return;
        }

        if (layoutManager == null) {
            AppLogger.d(TAG, "gridLayoutManager == null");
            return;
        }

        int size = goodsList.size();

        DataGoods goodsBean;


        int index;

        for (index = 0; index < size; index++) {
            goodsBean = goodsList.get(index);

            if (goodsBean == null) {
                continue;
            }

            // Gashapon goods need hasTab(tabId, 4) to be true, and draw-card goods need
            // hasTab(tabId, 6).
            if ((goodsBean.isGashaponType() && GiftPanelManager.getInstance().hasTab(tabId, 4))
                    || (goodsBean.isDrawCardType() && GiftPanelManager.getInstance().hasTab(tabId, 6))) {
                // findViewByPosition returns null for positions that are not currently laid out,
                // so only cells on screen get a guide; the others are logged and skipped.
                View child = layoutManager.findViewByPosition(index);
                if (child != null) {

                    View iconView = child.findViewById(R.id.iv_gift);
                    // The lists are created as soon as a matching cell exists, even if that cell
                    // lacks the icon or text view.
                    if (iconViews == null) {
                        iconViews = new LinkedList<>();
                    }

                    if (iconView != null) {
                        iconViews.add(iconView);
                    }

                    TextView guideTextView = child.findViewById(R.id.tv_drawcard_gashapon_guide);

                    if (guideTextViews == null) {
                        guideTextViews = new LinkedList<>();
                    }

                    if (guideTextView != null) {
                        // The guide string is chosen by the goods type, with gashapon checked
                        // first.
                        if (goodsBean.isGashaponType()) {
                            guideTextView.setText(R.string.gift_gashapon_guide);
                        } else if (goodsBean.isDrawCardType()) {
                            guideTextView.setText(R.string.gift_drawcard_guide);
                        }
                        guideTextView.setTextColor(ContextCompat.getColor(AppResources.getInstance().getContext(), R.color.color_FFFFFF));
                        guideTextViews.add(guideTextView);

                    }

                } else {
                    AppLogger.d(TAG, "child == null ,index:" + index);
                }
            }


        }

        startAnimations();
    }
}
