/*
 * Small card that flips from a back image to its front face. The data calls only fill images and
 * text; which face is visible is decided by startRotateAnimation, whose update listener drives
 * scaleX and swaps the faces around flipThreshold, with applyStatusVisibility showing the front
 * for the given style. The end and cancel callbacks show the front whenever the animation stops,
 * and detaching from the window cancels the animator.
 */
package com.solrino.gift.view.drawcard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import app.log.AppLogger;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.collect.prinolia.PrinoLiaConfig;
import com.solrino.data.gift.wall.DataPrinoLiaCard;
import com.solrino.data.live.DataDrawCardPicture;
import com.solrino.gift.manager.DrawCardAnimManager;
import com.solrino.giftmodule.R;

/**
 * 抽卡小卡片组件
 */
public class DrawSmallCardView extends DrawSmallCardBaseView {

    private static final String TAG = "DrawSmallCardView";

    /**
     * 翻面时切换正反面的缩放阈值
     */
    private final float flipThreshold = 0.18f;

    /**
     * Front-face group, plus the back image that takes its place before the flip; the update
     * listener toggles the two against each other.
     */
    private Group groupCardPositive;
    private ImageView bgBeforeView;
    private TextView unobtainedText;
    private ImageView boxOverlayView;
    /**
     * Current flip animator; each startRotateAnimation call discards the previous one.
     */
    private ValueAnimator rotateAnimator;


    public DrawSmallCardView(@NonNull Context context) {
        this(context, null);
    }

    public DrawSmallCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawSmallCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getBgFrame() {
        return selectFrame;
    }

    @Override
    public int getLayoutId() {
        return R.layout.draw_small_card;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // If the animation has started, cancelling still fires its listeners, so the cancel and
        // end callbacks make the front face visible before the reference is dropped.
        if (null != rotateAnimator) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }


    /**
     * Called from the base constructor, so these fields must keep having no initializers or they
     * would be reset to null afterwards.
     */
    @Override
    public void initExtraViews() {
        bgBeforeView = findViewById(R.id.iv_bg_before);
        unobtainedText = findViewById(R.id.tv_un_obtained);
        boxOverlayView = findViewById(R.id.iv_bg_box_overlay);
        groupCardPositive = findViewById(R.id.group_card_positive);
    }

    /**
     * Loads the back image at 83 by 134 with the given placeholder; a missing view or a null
     * picture leaves the previous image in place.
     */
    public void setDrawCardBeforeBg(DataDrawCardPicture pictureList, int placeHoldResId) {
        if (null == bgBeforeView) {
            return;
        }
        if (null == pictureList) {
            return;
        }
        UxinImageLoader.getInstance().displayWithSize(bgBeforeView, pictureList.getImage()
                , placeHoldResId,83, 134);
    }

    /**
     * Disables only the back image view; this card and its other children keep their enabled
     * state.
     */
    public void setEnabled() {
        if (null != bgBeforeView) {
            bgBeforeView.setEnabled(false);
        }
    }

    /**
     * Runs during base construction after initExtraViews, so unobtainedText has already been
     * looked up; the layout must contain tv_un_obtained.
     */
    @Override
    public void setTypeFace(Typeface typeface) {
        unobtainedText.setTypeface(typeface);
    }

    /**
     * Fills text and images only; the visibility of the label blocks is set by
     * applyStatusVisibility when the flip reveals the front.
     */
    @Override
    public void setDrawCardViewData(DataPrinoLiaCard dataPrinoLiaCard, int style) {

        if (null == dataPrinoLiaCard) {
            AppLogger.common(TAG, "Data is null");
            return;
        }

        if (null == groupCardPositive) {
            AppLogger.common(TAG, "groupCardPositive is null");
            return;
        }

        if (PrinoLiaConfig.useVerticalLabel) {
            if (labelNameView != null) {
                labelNameView.setText(StringUtils.truncate(dataPrinoLiaCard.getRaceName(), 4 ));
            }
            if (null != cardNameView) {
                cardNameView.setText(StringUtils.truncate(dataPrinoLiaCard.getName(), 6));
            }
        } else {
            if (labelNameLandView != null) {
                labelNameLandView.setText(dataPrinoLiaCard.getRaceName());
            }
            if (null != cardNameLandView) {
                cardNameLandView.setText(dataPrinoLiaCard.getName());
            }
        }

        updateBorderImage(dataPrinoLiaCard, style);

        UxinImageLoader.getInstance().displayWithSize(cardBgView,
                dataPrinoLiaCard.getBackgroundPicUrl(), R.drawable.base_bg_gift_card ,
                83, 134);

        UxinImageLoader.getInstance().displayWithSize(medalIcon,
                dataPrinoLiaCard.getRaceIconUrl(), R.drawable.base_icon_gift_tab_medal ,
                12, 14);
    }

    /**
     * Picks the placeholder by style: 1 uses gift_bg_draw_card_have and every other value uses
     * gift_bg_draw_card_no_have, so style 4, for example, gets the no_have frame.
     */
    private void updateBorderImage(DataPrinoLiaCard data, int style) {
        if (null == data) {
            AppLogger.common(TAG, "ObtainedUpStatus Data is null");
            return;
        }

        int origDefaultImage = R.drawable.gift_bg_draw_card_no_have;
        if (style == 1) {
            origDefaultImage = R.drawable.gift_bg_draw_card_have;
        }
        if (null != boxBgView) {
            UxinImageLoader.getInstance().displayWithSize(boxBgView,
                    data.getBorderImage(), origDefaultImage ,
                    83, 134);
        }
    }

    /**
     * 刷新显示
     *
     * @param style 0 未获得
     */
    private void applyStatusVisibility(int style) {
        // Shows the front and makes exactly one of the two label blocks visible, according to
        // useVerticalLabel.
        groupCardPositive.setVisibility(VISIBLE);
        if (PrinoLiaConfig.useVerticalLabel) {
            labelLayout.setVisibility(VISIBLE);
            labelLayoutLand.setVisibility(GONE);
        } else {
            labelLayout.setVisibility(GONE);
            labelLayoutLand.setVisibility(VISIBLE);
        }

        // Style 0 reveals the unobtained text and the box overlay; other styles use INVISIBLE
        // rather than GONE, so the layout keeps their space.
        if (style == 0) {
            unobtainedText.setVisibility(VISIBLE);
        } else {
            unobtainedText.setVisibility(View.INVISIBLE);
        }
        if (style == 0) {
            boxOverlayView.setVisibility(VISIBLE);
        } else {
            boxOverlayView.setVisibility(View.INVISIBLE);
        }

        // Hiding the back image also blocks the update listener's second branch from swapping
        // back, since that branch requires bgBeforeView not to be INVISIBLE.
        bgBeforeView.setVisibility(View.INVISIBLE);
    }

    /**
     * 卡片翻面动画
     *
     * @param animManager 管理类
     * @param style 样式 0 未获得，1 时延迟开始
     */
    public void startRotateAnimation(DrawCardAnimManager animManager, int style) {
        AppLogger.common(TAG, "initRotateAnimation is");
        if (null == animManager) {
            animManager = new DrawCardAnimManager();
        }

        // Listeners are removed before cancel because cancel fires onAnimationCancel and
        // onAnimationEnd, and the old listeners would otherwise apply the previous call's style to
        // the front face.
        if (null != rotateAnimator) {
            rotateAnimator.removeAllListeners();
            rotateAnimator.removeAllUpdateListeners();
            rotateAnimator.cancel();
        }
        rotateAnimator = animManager.createRotateAnimator();
        // Style 1 waits 100 ms before starting; other styles start at once.
        if (style == 1 && null != rotateAnimator) {
            rotateAnimator.setStartDelay(100);
        }

        if (null != rotateAnimator) {
            rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animated value is used directly as the horizontal scale. Trace: while
                    // the front group is visible and the back image is not INVISIBLE, a value such
                    // as 0.5 hides the front and shows the back. Once a value of 0.18 or less
                    // arrives with the front not visible, applyStatusVisibility shows the front
                    // and hides the back, and after that neither branch matches again.
                    float cVal = (Float) animation.getAnimatedValue();
                    setScaleX(cVal);
                    if (cVal <= flipThreshold && groupCardPositive.getVisibility() != VISIBLE) {
                        applyStatusVisibility(style);
                    } else if (bgBeforeView.getVisibility() != INVISIBLE
                            && groupCardPositive.getVisibility() != View.INVISIBLE) {
                        groupCardPositive.setVisibility(INVISIBLE);
                        unobtainedText.setVisibility(INVISIBLE);
                        boxOverlayView.setVisibility(INVISIBLE);

                        bgBeforeView.setVisibility(VISIBLE);
                    }
                }
            });

            // Both callbacks show the front if the threshold was never crossed, for example when
            // every animated value stays above 0.18 or the animator is cancelled early.
            rotateAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    AppLogger.common(TAG, "initRotateAnimation is onAnimationCancel");
                    if (groupCardPositive.getVisibility() != View.VISIBLE) {
                        applyStatusVisibility(style);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    AppLogger.common(TAG, "initRotateAnimation is onAnimationEnd");
                    if (groupCardPositive.getVisibility() != View.VISIBLE) {
                        applyStatusVisibility(style);
                    }
                }
            });
            rotateAnimator.start();
        }
    }

}
