/*
 * Plays a particle explosion of a bomb image each time a middle gift's combo count climbs to a
 * higher combo level. Callers first pass goods, count, animation resource and style through
 * setData, then report each new count to checkAndShowBomb3, which stores it and asks
 * checkIsNeedShowBombAnimation2 whether the level rose since the last explosion. If it did,
 * showBombAnimation2 finds the image in the resource's extimg folder, decodes it once, and hands
 * it with the level to an ExplosionView that is added lazily. A blast that is still running is
 * first faded out and released. The explosion's end callback clears bombShowing and notifies the
 * listener.
 */
package com.solrino.gift.quavivio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.data.gift.DataComboInfo;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.db.data.DataLottie;
import com.solrino.gift.manager.GiftPanelManager;
import com.solrino.gift.partical.ExplodeEndListener;
import com.solrino.gift.partical.ExplosionView;

import app.log.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 中礼物爆炸动画view
 */
public class GiftBombAnimView extends FrameLayout {

    private static final String TAG = "GiftBombAnimView";
    /**
     * Created on the first explosion, added as a child that fills this layout, and reused for
     * later explosions; its end callback clears bombShowing.
     */
    private ExplosionView explosionView;
    /**
     * 当前礼物
     */
    private DataGoods dataGoods;
    /**
     * 礼物当前展示连击数
     */
    private int giftCount;
    /**
     * 礼物动画资源，其 extimg 目录下有爆炸动画的图片
     */
    private DataLottie dataLottie;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 判断当前　任务是否在播放爆炸动画　
     */
    private boolean bombShowing = false;
    /**
     * Told when each explosion ends; when null, the end only clears bombShowing.
     */
    private ExplodeAnimListener bombAnimListener;
    /**
     * Combo thresholds for the current goods, read from the custom combo info or from the goods'
     * own list; null means not loaded yet.
     */
    private List<Integer> comboLevels;
    /**
     * Highest level already exploded for the current goods; a bomb plays only when the current
     * level is above it, and setData resets it to 0 for new goods.
     */
    private int lastShownLevel;
    /**
     * 是否使用觉醒特效
     */
    private boolean awakenStyle;

    /**
     * 爆炸图片，解码后缓存复用
     */
    private Bitmap middleGiftBitmap;

    public GiftBombAnimView(@NonNull Context context) {
        this(context, null);
    }

    public GiftBombAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBombAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    /**
     * 判断是否显示中礼物爆炸动画
     *
     * @return 是否显示
     */
    private boolean checkIsNeedShowBombAnimation2() {
        if (dataGoods == null) {
            AppLogger.common(TAG, "checkIsNeedShowBombAnimation() mDataGoods is null");
            return false;
        }
        if (dataGoods.isMiddleGift()) {//中礼物
            boolean isCustomComboEnable = GiftPanelManager.getInstance().isCustomComboEnabled();
            // The combo list is loaded on first use and then kept until setData brings other
            // goods.
            if (comboLevels == null) {
                comboLevels = loadComboLevels(isCustomComboEnable);
            }

            if (comboLevels == null || comboLevels.size() == 0) {
                AppLogger.liveInfo(TAG, "checkIsNeedShowBombAnimation: combo_list is empty");
                return false;
            }

            int curLevel = getcurMiddleGiftLevel(); //当前连击等级

            int levelSize = comboLevels.size();
            boolean needShow = false;
            // The loop only tests whether the count has reached some threshold, stopping at the
            // first one; the value compared is curLevel. With thresholds [10, 30, 66], count 35
            // gives curLevel 2: if lastShownLevel is 1, it becomes 2 and the bomb shows, but a
            // later count of 40 (still level 2) returns false, and count 5 reaches no threshold
            // and also returns false.
            for (int i = 0; i < levelSize; i++) {
                int comboNumberBo = comboLevels.get(i);
                if (giftCount >= comboNumberBo) {
                    if (lastShownLevel >= curLevel) {
                        return false;
                    }
                    lastShownLevel = curLevel;
                    needShow = true;
                    break;
                }
            }

            return needShow;
        }
        return false;
    }

    /**
     * 加载连击数配置
     *
     * @return combo_list
     */
    private List<Integer> loadComboLevels(boolean isCustomComboEnable) {
        // Stays empty when dataGoods is null, and callers cache that empty list, so no bomb plays
        // until setData supplies goods.
        List<Integer> array_combo = new ArrayList<>();

        if (dataGoods != null) {
            //自定义连击开关开启时读取自定义连击配置
            if (isCustomComboEnable && dataGoods.getComboInfoList() != null) {
                int length = dataGoods.getComboInfoList().size();
                for (int i = 0; i < length; i++) {
                    DataComboInfo comboInfo = dataGoods.getComboInfoList().get(i);
                    // Numbers of zero or below, and exactly 1, are dropped, so a count of 1 is
                    // never a threshold.
                    if(comboInfo != null && comboInfo.getNumber() > 0 && comboInfo.getNumber() !=1){
                        array_combo.add(comboInfo.getNumber());
                    }
                }
            } else {
                // May be null; both callers test for null, and storing null makes them load again
                // on the next call.
                array_combo = dataGoods.getComboList();
            }
        }

        return array_combo;
    }

    /**
     * 初始化上下文
     *
     * @param context 上下文对象
     */
    private void initContext(Context context) {
        this.context = context;
    }

    /**
     * 显示爆炸动画
     */
    private void showBombAnimation2() {
        if (this.context == null) {
            return;
        }

        // Restores full opacity, because the replay path in checkAndShowBomb3 fades this view to 0
        // before calling here.
        this.setAlpha(1f);

        if (dataLottie == null) {
            AppLogger.common(TAG, "showBombAnimation: mUnique is null, return");
            return;
        }
        File file = new File(dataLottie.getJsonPath(), "extimg");
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                AppLogger.common(TAG, "showBombAnimation() files is null, return");
                return;
            }
            File imgBomb = null;
            File imgAwakenBomb = null;
            // Scans the folder once for both candidates and stops as soon as both are found.
            for (File file1 : files) {
                if (file1 != null && "awaken_bomb.png".equals(file1.getName())) {
                    imgAwakenBomb = file1;
                } else if (file1 != null && "bomb.png".equals(file1.getName())) {
                    imgBomb = file1;
                }

                if (imgAwakenBomb != null && imgBomb != null) {
                    break;
                }
            }
            // The awakened image is picked by the goods' own awake flag, while explode receives
            // the awakenStyle field from setData; without awaken_bomb.png the plain image is kept.
            if (dataGoods != null && dataGoods.isGoodsEnableAwakeStyle()) {
                if (imgAwakenBomb != null) {
                    imgBomb = imgAwakenBomb;
                } else {
                    AppLogger.liveInfo(TAG, "middle gift bomb image (awaken_bomb.png) not exit ");
                }
            }

            if (imgBomb != null && imgBomb.exists()) {
                // The bitmap is decoded once and reused on later bombs. It is cleared in
                // onDetachedFromWindow and when setData brings other goods or lottie. RGB_565 uses
                // 2 bytes per pixel instead of 4, but drops alpha.
                if (middleGiftBitmap == null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    middleGiftBitmap = BitmapFactory.decodeFile(imgBomb.getAbsolutePath(), options);
                }
                if (middleGiftBitmap == null) {
                    AppLogger.common(TAG, "showBombAnimation: bitmap is null, return");
                    return;
                }
                AppLogger.common(TAG, "showBombAnimation: bitmap size = " + (middleGiftBitmap.getByteCount() / 1024.0 / 1024.0) + "M");
                if (explosionView == null) {
                    explosionView = new ExplosionView(context);
                    explosionView.setOnExplodeEndListener(new ExplodeEndListener() {
                        @Override
                        public void onExplodeEnd() {
                            bombShowing = false;
                            if (bombAnimListener != null) {
                                bombAnimListener.onExplodeAnimEnd();
                            }
                        }
                    });
                    LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    explosionView.setLayoutParams(lp);
                    addView(explosionView);
                }
                // explode gets the cached image, the level recomputed from the stored count, and
                // the style flag from setData.
                explosionView.explode(middleGiftBitmap, getcurMiddleGiftLevel(), awakenStyle);

                // Set after explode starts; the listener attached when the view was created clears
                // it at the end.
                bombShowing = true;
            } else {
                AppLogger.common(TAG, "showBombAnimation: extimg not exist, return");
            }
        } else {
            AppLogger.common(TAG, "showBombAnimation: floder not exist, return");
        }
    }

    /**
     * 检测是否需要显示爆炸动画
     */
    public void checkAndShowBomb3(int giftCount) {

        // A count of zero or less is rejected and not stored.
        if (giftCount <= 0) {
            AppLogger.common(TAG, "checkAndShowBomb() gift total count error, count = " + giftCount);
            return;
        }
        this.giftCount = giftCount;

        if (checkIsNeedShowBombAnimation2()) {
            if (bombShowing) {
                // 正在播放时先淡出，释放后重新播放
                ObjectAnimator overAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(1000);
                overAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Runs only after the 1000 ms fade reaches alpha 0; showBombAnimation2
                        // then sets alpha back to 1 before exploding again.
                        if (explosionView != null) {
                            explosionView.release();
                        }
                        showBombAnimation2();
                    }
                });
                overAnimator.start();
            } else {
                showBombAnimation2();
            }
        }
    }

    /**
     * Scans from the end and returns one more than the highest index whose threshold the stored
     * count reaches, e.g. with [10, 30, 66] count 70 gives 3, 35 gives 2, 10 gives 1, while 5
     * leaves i at -1 and returns -1. Returns 0 when the list is null or empty or no goods are set,
     * and loads and caches comboLevels first if needed.
     */
    public int getcurMiddleGiftLevel() {
        boolean isCustomComboEnable = GiftPanelManager.getInstance().isCustomComboEnabled();
        if (comboLevels == null) {
            comboLevels = loadComboLevels(isCustomComboEnable);
        }

        if (comboLevels == null || comboLevels.size() == 0 || dataGoods == null) {
            return 0;
        }

        int giftCountTmp = giftCount;

        int i = comboLevels.size() - 1;
        for (; i >= 0; i--) {
            int lev = comboLevels.get(i);
            if (giftCountTmp >= lev) {
                i++;
                break;
            }
        }
        return i;
    }

    /**
     * True from the start of an explosion until its end callback runs.
     */
    public boolean isBombShowing() {
        return bombShowing;
    }

    /**
     * Recycles the cached bitmap and nulls it so the next bomb decodes it again, then releases the
     * explosion view, which stays attached as a child.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (middleGiftBitmap != null) {
            middleGiftBitmap.recycle();
            middleGiftBitmap = null;
        }
        if (explosionView != null) {
            explosionView.release();
        }
    }

    public void setBombAnimListener(ExplodeAnimListener bombAnimListener) {
        this.bombAnimListener = bombAnimListener;
    }

    /**
     * Ignored unless both goods and lottie are non-null. New goods (by equals) drop the cached
     * combo list and reset lastShownLevel, so levels count from zero again; new goods or a new
     * lottie drop the bitmap reference, so the next bomb decodes the new image. The count is
     * stored without the positive check that checkAndShowBomb3 applies.
     */
    public void setData(DataGoods dataGoods, int giftCount, DataLottie dataLottie, boolean awakenStyle) {
        if (dataGoods != null && dataLottie != null) {
            boolean goodsChanged = !dataGoods.equals(this.dataGoods);
            if (goodsChanged) {
                comboLevels = null;
                lastShownLevel = 0;
            }
            if (goodsChanged || !dataLottie.equals(this.dataLottie)) {
                middleGiftBitmap = null;
            }
            this.dataGoods = dataGoods;
            this.dataLottie = dataLottie;

            this.awakenStyle = awakenStyle;
            this.giftCount = giftCount;
        }
    }

    /**
     * Called from the ExplosionView end listener when each explosion finishes.
     */
    public interface ExplodeAnimListener {
        void onExplodeAnimEnd();
    }
}
