/*
 * Provides the single-draw small card, with a back face (beforeBgImage) and a front face
 * (positiveGroup, plus the unobtained text and box overlay). setDrawCardViewData fills in the
 * front content and picks the box background for the state. startRotateAnimation flips the card by
 * copying the animator's value into scaleX on each frame. It switches to the back face while the
 * value is above scaleThreshold and to the front face once the value drops to the threshold or
 * below. The end and cancel listeners make sure the front is showing, with the correct state, when
 * the animator stops.
 */
package com.solrino.room.gift.drawcard.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.solrino.data.gift.wall.DataPrinoLiaCard;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.log.AppLog;
import com.solrino.room.R;
import com.solrino.room.gift.drawcard.DrawSmallCardAnimator;

/**
 * @Descb  抽卡单抽小卡片view
 */
public class DrawSmallCardView extends DrawSmallCardBaseView {

    private static final String TAG = "DrawSmallCardView";
    /**
     * A flip point on scaleX, where the card is nearly edge-on: a frame value of 0.15 (≤ 0.18)
     * with the front hidden reveals the front, while 0.5 does not.
     */
    private final float scaleThreshold = 0.18f;//缩放阈值
    private ImageView beforeBgImage;//抽卡前背景框
    private TextView unObtainedText;//未获得文字
    private ImageView boxImage;//包裹背景图片
    private ImageView boxOverlayImage;//包裹覆盖在boxImage之上
    private ValueAnimator rotateAnimator;//翻转动画
    /**
     * Group of the front-face views, toggled as one by the flip.
     */
    private Group positiveGroup;

    public DrawSmallCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawSmallCardView(Context context) {
        this(context, null);
    }

    public DrawSmallCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void initChildViews() {
        // This is called from the base constructor. These fields have no initializers, so the
        // values assigned here survive the rest of construction.
        beforeBgImage = findViewById(R.id.iv_bg_before);
        unObtainedText = findViewById(R.id.tv_un_obtained);
        boxImage = findViewById(R.id.iv_bg_box);
        boxOverlayImage = findViewById(R.id.iv_bg_box_overlay);
        positiveGroup = findViewById(R.id.group_card_positive);

        //初始化抽卡前背景图片
        beforeBgImage.setBackgroundResource(R.drawable.live_bg_single_draw_card);
    }

    @Override
    public void setTypeFace(Typeface typeface) {
        // Relies on unObtainedText already being bound, because the base calls initChildViews
        // before setTypeFace.
        unObtainedText.setTypeface(typeface);
    }

    @Override
    public int getLayoutId() {
        return R.layout.draw_small_card;
    }

    //设置抽卡前背景图片,ten是true时，背景为十连背景
    public void setDrawCardBeforeBg(boolean ten) {
        if (beforeBgImage == null) {
            return;
        }
        if (ten) {
            beforeBgImage.setBackgroundResource(R.drawable.live_bg_ten_draw_card);
        }else {
            beforeBgImage.setBackgroundResource(R.drawable.live_bg_single_draw_card);
        }
    }

    //加载数据及item状态
    @Override
    public void setDrawCardViewData(DataPrinoLiaCard data, int state) {
        if (data == null) {
            AppLog.log(TAG, "Data is null");
            return;
        }
        // Without the front group nothing is updated, including the names and images.
        if( positiveGroup == null) {
            AppLog.log(TAG, "groupCardPositive is null");
            return;
        }
        if (labelName != null) {
            labelName.setText(StringUtils.ellipsize(data.getRaceName(), RACE_NAME_MAX_LENGTH));
        }
        if (cardName != null) {
            cardName.setText(StringUtils.ellipsize(data.getName(), NAME_MAX_LENGTH));
        }
        // Picks the box background before the images start loading.
        updateObtainedStatus(data, state);
        //加载卡片背景框及标签
        ImageLoader.getInstance().display(bgImage, data.getBackgroundPicUrl()
                , R.drawable.base_bg_gift_card, bgWidth, bgHeight);
        ImageLoader.getInstance().display(medalIcon, data.getRaceIconUrl()
                , R.drawable.base_icon_gift_tab_medal, medalWidth, medalHeight);
    }

    //加载数据及item状态数据为空，则不加载
    private void updateObtainedStatus(DataPrinoLiaCard data, int status) {
        if(data == null) {
            AppLog.log(TAG, "ObtainedUpStatus Data is null");
            return;
        }
        if(unObtainedText == null || boxImage == null) {
            return;
        }
        // A status other than the two constants leaves the box background unchanged.
        if (status == STATE_UNOBTAINED) {//未获得背景框
            boxImage.setBackgroundResource(R.drawable.bg_draw_card_no_have);
        } else if (status == STATE_OBTAINED) {//已经获得背景框
            boxImage.setBackgroundResource(R.drawable.bg_draw_card_have);
        }
    }

    /**
     * This no-argument method disables only beforeBgImage; it does not change the enabled state of
     * the card view itself.
     */
    public void setEnabled() {
        if (beforeBgImage == null) {
            return;
        }
        beforeBgImage.setEnabled(false);
    }

    //当前视图翻转动画
    public void startRotateAnimation(DrawSmallCardAnimator animationHelper, final int state) {
        AppLog.log(TAG, "initRotateAnimation is");
        if (animationHelper == null) {
            animationHelper = new DrawSmallCardAnimator();
        }
        // Listeners are removed before cancel because cancel fires onAnimationCancel and
        // onAnimationEnd. The old listeners would otherwise call showCardState with the old state.
        if (rotateAnimator != null) {
            rotateAnimator.removeAllListeners();
            rotateAnimator.removeAllUpdateListeners();
            rotateAnimator.cancel();
        }
        rotateAnimator = animationHelper.createRotateAnimator();
        if(state == STATE_OBTAINED) {
            //已获得卡片翻转动画延时100ms播放
            rotateAnimator.setStartDelay(100);
        }
        if (rotateAnimator != null) {
            rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Example trace: a frame at 0.9 while the front and back are both not
                    // INVISIBLE hides the front and shows the back. A later frame at 0.1 with the
                    // front hidden calls showCardState. After that, beforeBgImage is INVISIBLE, so
                    // the back-face branch cannot fire again during this run.
                    float curValue = (float) animation.getAnimatedValue();
                    setScaleX(curValue);
                    //当scalex的值不大于阈值的时候，切换卡的状态
                    if (curValue <= scaleThreshold && positiveGroup.getVisibility() != View.VISIBLE) {//切换到正面
                        showCardState(state);
                    } else if (beforeBgImage.getVisibility() != View.INVISIBLE
                            && positiveGroup.getVisibility() != View.INVISIBLE) {//切换到背面
                        positiveGroup.setVisibility(View.INVISIBLE);
                        unObtainedText.setVisibility(View.INVISIBLE);
                        boxOverlayImage.setVisibility(View.INVISIBLE);
                        beforeBgImage.setVisibility(View.VISIBLE);
                    }
                }
            });
            rotateAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    AppLog.log(TAG, "initRotateAnimation is onAnimationEnd");
                    // Covers a run that ends without ever reaching the threshold, so the card
                    // still ends face-up with the right state.
                    if(positiveGroup.getVisibility() != View.VISIBLE) {
                        showCardState(state);
                    }
                }


                @Override
                public void onAnimationCancel(Animator animation) {
                    // The same fallback on cancel. Because onDetachedFromWindow cancels without
                    // removing listeners, detaching also leaves the card face-up.
                    super.onAnimationCancel(animation);
                    AppLog.log(TAG, "initRotateAnimation is onAnimationCancel");
                    if(positiveGroup.getVisibility() != VISIBLE) {
                        showCardState(state);
                    }
                }
            });
            rotateAnimator.start();
        }
    }

    /**
     * For STATE_UNOBTAINED, the front shows the unobtained text and overlay; any other state hides
     * both. The back face is always hidden.
     */
    private void showCardState(int state) {
        positiveGroup.setVisibility(View.VISIBLE);
        unObtainedText.setVisibility(state == STATE_UNOBTAINED ? View.VISIBLE : View.INVISIBLE);
        boxOverlayImage.setVisibility(state == STATE_UNOBTAINED ?  View.VISIBLE : View.INVISIBLE);
        beforeBgImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns the shared selectedFrame from the base layout.
     */
    public View getBgFrame() {
        return selectedFrame;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here triggers the cancel listener, which shows the front face. Nulling the
        // field makes the next startRotateAnimation build a fresh animator.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }
}
