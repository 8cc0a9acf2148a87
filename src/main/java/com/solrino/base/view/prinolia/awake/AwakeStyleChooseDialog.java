/*
 * A dialog fragment that lets the user choose between two display styles for a gift card's medal:
 * 1, without animation, or 2, with animation. show builds an instance that carries the card in its
 * arguments and adds it under a fixed tag when none is present. onCreateViewExecute then reads the
 * arguments, binds the views, builds the switch animation and reports a page-show event. Tapping a
 * frame sets selectedStyle and plays an animation sequence: the old mask fades out, the two frames
 * resize, and the new mask fades in. The use button sends goodsId and selectedStyle to the
 * presenter, and the onStyleSelected callback shows a toast, posts a GiftEvent, tracks the choice
 * and dismisses the dialog.
 */
package com.solrino.base.view.prinolia.awake;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.BasePresenter;
import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.MvpView;
import com.solrino.base.R;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import app.eventbus.EventBusHelper;
import com.solrino.base.imageloader.BitmapLoadListener;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.log.Logger;
import com.solrino.base.view.CenterCropImageView;
import com.solrino.event.GiftEvent;
import com.solrino.font.FontManager;
import com.solrino.library.view.SafeClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 礼物勋章觉醒动画样式选择弹框.
 */
public class AwakeStyleChooseDialog extends BaseMVPDialogFragment implements View.OnClickListener, AwakeStyleView {

    /**
     * 日志打印标签.
     */
    private static final String LOG_TAG = "AwakeStyleChooseDialog";

    /**
     * 用于坐保存大卡信息实体的key.
     */
    private static final String BIG_CARD_DATA_KEY = "bigCardData";

    /**
     * 无动画Iv布局.
     */
    private View notWakenLayout;

    /**
     * 有动画Iv布局.
     */
    private View awakenLayout;

    /**
     * 礼物大卡id.
     */
    private long goodsId;

    /**
     * 弹框展示样式：1：无动效  2：有动效.
     */
    private int displayStyle;

    /**
     * 点击选择的勋章样式：1：无动效  2：有动效.
     */
    private int selectedStyle;

    /**
     * 确定按钮.
     */
    private View useButton;

    /**
     * 有动效展示图片.
     */
    private CenterCropImageView awakenImage;

    /**
     * 无动效展示图片.
     */
    private CenterCropImageView notWakenImage;

    /**
     * 勋章有动效url.
     */
    private String awakenPicUrl;

    /**
     * 勋章无动效url.
     */
    private String notWakenPicUrl;

    /**
     * Set false in onCreate and true in onDestroy; isDestoryed reports it so callers can tell
     * whether the UI is still usable.
     */
    protected boolean destroyed = false;

    /**
     * iv_awaken 展开宽度.
     */
    private final int expandedWidth = DensityUtils2.dip2px(140);
    /**
     * iv_awaken 展开高度.
     */
    private final int expandedHeight = DensityUtils2.dip2px(180);
    /**
     * iv_awaken 收缩宽度.
     */
    private final int collapsedWidth = DensityUtils2.dip2px(100);
    /**
     * iv_awaken 收缩高度.
     */
    private final int collapsedHeight = DensityUtils2.dip2px(130);

    /**
     * 选择礼物窗口背景遮罩.
     */
    private View awakenBg;
    /**
     * Mask over the not-waken frame. At rest, exactly one of the two masks is opaque: the one on
     * the currently selected frame.
     */
    private View notWakenBg;

    /**
     * 动效切换动画.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

    /**
     * Delegates to newPresenter. The confirm click casts getPresenter() to AwakeStylePresenter, so
     * whatever newPresenter returns must be that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The card travels in the arguments Bundle so it is restored if the fragment is recreated;
     * DataPrinoLiaBigCard must therefore be Serializable.
     */
    private static AwakeStyleChooseDialog newInstance(DataPrinoLiaBigCard bigCardData) {
        AwakeStyleChooseDialog newInst = new AwakeStyleChooseDialog();
        Bundle args = new Bundle();
        args.putSerializable(BIG_CARD_DATA_KEY, bigCardData);
        newInst.setArguments(args);
        return newInst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment reads the style when it creates its dialog, so setStyle must run here in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
        destroyed = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Touching outside does not close the dialog; only cancel, a successful choice or back
            // (left to the default behaviour) end it.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setDimAmount(0.5f);
            }
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_awake_style_choose_view, container, false);
        // readArguments must run first: initViews uses displayStyle, selectedStyle and both URLs,
        // and trackPageShow reports goodsId.
        readArguments();
        initViews(rootView);
        createSwitchAnimators();
        trackPageShow();
        return rootView;
    }

    /**
     * 读取相关参数.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            Logger.log(LOG_TAG, "dialog arguments is null");
            // On any early return, the fields keep their defaults: goodsId 0, both styles 0 and
            // null URLs. initStyleVisibility then treats 0 like style 1, and the use button starts
            // disabled because 0 equals 0.
            return;
        }
        DataPrinoLiaBigCard bigCardData = (DataPrinoLiaBigCard) arguments.getSerializable(BIG_CARD_DATA_KEY);
        if (bigCardData == null) {
            Logger.log(LOG_TAG, "big card data is null");
            return;
        }
        DataGoodsAwakeResp awakeResp = bigCardData.getGoodsAwakeResp();
        if (awakeResp == null) {
            Logger.log(LOG_TAG, "awakeResp is null");
            return;
        }
        goodsId = bigCardData.getGoodsId();
        displayStyle = awakeResp.getDisplay();
        awakenPicUrl = awakeResp.getPicUrl();
        notWakenPicUrl = bigCardData.getBackgroundPicUrl();
        // The selection starts at the current style, so the use button starts disabled until the
        // user picks the other style.
        selectedStyle = displayStyle;
    }

    private void initViews(View rootView) {
        awakenBg = rootView.findViewById(R.id.iv_awaken_bg);
        notWakenBg = rootView.findViewById(R.id.iv_not_waken_bg);
        awakenLayout = rootView.findViewById(R.id.fl_awaken);
        notWakenLayout = rootView.findViewById(R.id.fl_not_waken);
        useButton = rootView.findViewById(R.id.tv_use);
        awakenImage = (CenterCropImageView) rootView.findViewById(R.id.iv_awaken);
        notWakenImage = (CenterCropImageView) rootView.findViewById(R.id.iv_not_waken);
        // The views must be assigned first, because updateUseButton and initStyleVisibility touch
        // useButton, the layouts and the masks.
        updateUseButton();
        setTitleTypeface(rootView);
        initStyleVisibility();
        bindClickListeners(rootView);
        loadImages();
    }

    private void loadImages() {
        ImageLoader.getInstance().loadImage(getContext(), awakenPicUrl, new ImageOptions().setSize(140, 180).asBitmap()
                .setLoadListener(new BitmapLoadListener<Bitmap>() {
                    @Override
                    public boolean onLoadSuccess(Bitmap bitmap) {
                        // The callback can arrive after the view is bound; the null check avoids
                        // touching an unassigned image view.
                        if (awakenImage != null) {
                            awakenImage.setBitmap(bitmap);
                        }
                        return super.onLoadSuccess(bitmap);
                    }

                    @Override
                    public boolean onLoadFailed(Exception e) {
                        Logger.log(LOG_TAG, "AwakenImageUrl load failed:" + awakenPicUrl);
                        return super.onLoadFailed(e);
                    }
                }));
        ImageLoader.getInstance().loadImage(getContext(), notWakenPicUrl, new ImageOptions().setSize(140, 180).asBitmap()
                .setLoadListener(new BitmapLoadListener<Bitmap>() {
                    @Override
                    public boolean onLoadSuccess(Bitmap bitmap) {
                        if (notWakenImage != null) {
                            notWakenImage.setBitmap(bitmap);
                        }
                        return super.onLoadSuccess(bitmap);
                    }

                    @Override
                    public boolean onLoadFailed(Exception e) {
                        Logger.log(LOG_TAG, "NotWakenImageUrl load failed:" + notWakenPicUrl);
                        return super.onLoadFailed(e);
                    }
                }));
    }

    private void bindClickListeners(View rootView) {
        awakenLayout.setOnClickListener(this);
        notWakenLayout.setOnClickListener(this);
        // The two frames go through the plain onClick, while cancel and use go through the
        // SafeClickListener field below.
        useButton.setOnClickListener(clickListener);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the two frame ids are handled here; any other view passed in is ignored.
        if (id == R.id.fl_awaken || id == R.id.fl_not_waken) {
            selectStyle(id);
        }
    }

    private void setTitleTypeface(View rootView) {
        Typeface typeface = FontManager.getInstance().getTypeface(getContext(), "jiuzhouzhenshu");
        // If the font cannot be loaded, the title keeps its default typeface.
        if (typeface != null) {
            ((TextView) rootView.findViewById(R.id.tv_title)).setTypeface(typeface);
        }
    }

    /**
     * 初始化布局时，根据去展示style的不同，对勋章有/无动效布局显示大小处理.
     */
    private void initStyleVisibility() {
        // Style 2 starts with the awaken frame expanded and its mask opaque. Any other value,
        // including 0 from missing data, starts with the not-waken frame expanded. A fraction of 1
        // means fully grown or fully shrunk.
        if (displayStyle == 2) {
            growView(awakenLayout, 1);
            awakenBg.setAlpha(1.0f);
            shrinkView(notWakenLayout, 1);
            notWakenBg.setAlpha(0);
        } else {
            growView(notWakenLayout, 1);
            notWakenBg.setAlpha(1.0f);
            shrinkView(awakenLayout, 1);
            awakenBg.setAlpha(0);
        }
    }

    /**
     * 处理样式切换动画.
     * 1.蒙层渐变为透明  2。 处理渐变放大缩小  3.蒙层渐变逐现
     */
    private void createSwitchAnimators() {
        // The resize runs for 300 ms between two 50 ms mask fades, about 400 ms in total. Every
        // listener reads selectedStyle on each frame, so this one prebuilt set serves both switch
        // directions.
        ValueAnimator switchAnimator = ValueAnimator.ofFloat(0, 1)
                .setDuration(300);
        switchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                View growLayout;
                View shinkLayout;
                if (selectedStyle == 2) {
                    growLayout = awakenLayout;
                    shinkLayout = notWakenLayout;
                } else {
                    growLayout = notWakenLayout;
                    shinkLayout = awakenLayout;
                }
                growView(growLayout, fraction);
                shrinkView(shinkLayout, fraction);
            }
        });
        ValueAnimator hideAnimator = ValueAnimator.ofFloat(1, 0)
                .setDuration(50);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The mask being hidden belongs to the frame that was selected before, which is
                // the frame about to shrink.
                View shinkBg = selectedStyle == 2 ? notWakenBg : awakenBg;
                shinkBg.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        ValueAnimator showAnimator = ValueAnimator.ofFloat(0, 1)
                .setDuration(50);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                View growBg = selectedStyle == 2 ? awakenBg : notWakenBg;
                growBg.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        if (animatorSet != null) {
            // The set plays the three animators strictly in order: hide the old mask, resize, then
            // show the new mask.
            animatorSet.playSequentially(hideAnimator, switchAnimator, showAnimator);
        }
    }

    private void growView(View view, float fraction) {
        // Example at fraction 0.5: width = 100dp + (140−100)dp × 0.5 = 120dp and height = 130dp +
        // 25dp = 155dp, with the pixel differences truncated to int.
        int widthDiff = (int) ((expandedWidth - collapsedWidth) * fraction);
        int heightDiff = (int) ((expandedHeight - collapsedHeight) * fraction);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = collapsedWidth + widthDiff;
        layoutParams.height = collapsedHeight + heightDiff;
        view.setLayoutParams(layoutParams);
    }

    private void shrinkView(View view, float fraction) {
        // Mirror of growView: fraction 0 leaves the frame expanded and 1 collapses it. Because
        // both use the same diff, the two frames' widths always sum to expanded + collapsed.
        int widthDiff = (int) ((expandedWidth - collapsedWidth) * fraction);
        int heightDiff = (int) ((expandedHeight - collapsedHeight) * fraction);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = expandedWidth - widthDiff;
        layoutParams.height = expandedHeight - heightDiff;
        view.setLayoutParams(layoutParams);
    }

    private void selectStyle(int id) {
        // Taps are ignored while the set runs, so the selection cannot flip mid-switch. They are
        // also ignored after onDestroy has nulled the set.
        if (animatorSet == null || animatorSet.isRunning()) {
            return;
        }
        int oldStyle = selectedStyle;
        // Any id other than the awaken frame maps to style 1.
        selectedStyle = id == R.id.fl_awaken ? 2 : 1;
        // Tapping the frame that is already selected changes nothing and plays no animation.
        if (oldStyle == selectedStyle) {
            return;
        }
        updateUseButton();
        this.animatorSet.start();
    }

    private void updateUseButton() {
        // The button is enabled only when the choice differs from the current style. For example,
        // with displayStyle 2, picking 1 enables it and picking 2 again disables it.
        if (selectedStyle == displayStyle) {
            useButton.setEnabled(false);
            useButton.setAlpha(0.5f);
        } else {
            useButton.setEnabled(true);
            useButton.setAlpha(1);
        }
    }

    @Override
    public void onStyleSelected(int style) {
        // The style passed to this callback, not selectedStyle, goes into the event and the
        // tracking.
        showToast(R.string.base_awaken_style_selected_success);
        EventBusHelper.post(new GiftEvent(GiftEvent.TYPE_AWAKE_STYLE, goodsId, style));
        trackStyleChosen(style);
        dismissDialog();
    }

    @Override
    public void dismissDialog() {
        // Allowing state loss lets the dismiss go through even if the callback arrives after the
        // host has saved its state.
        dismissAllowingStateLoss();
    }

    private void trackStyleChosen(int style) {
        HashMap<String, String> extra = new HashMap<>(4);
        extra.put("goodid", String.valueOf(goodsId));
        // Style 2 reports "2"; any other value reports "1".
        extra.put("gifteffectstatus", style == 2 ? "2" : "1");
        trackEvent("gifteffectchoose_success", "1", extra);
    }

    private void trackPageShow() {
        Map<String, String> extra = new HashMap<>(2);
        extra.put("goodid", String.valueOf(goodsId));
        trackEvent("gifteffectchoose_page_show", "3", extra);
    }

    private void trackEvent(String eventName, String pageType, Map<String, String> extra) {
        // Both tracking calls share the "default" event group; the page type is "1" for a
        // successful choice and "3" for a page show.
        AnalyticsTracker.getInstance().createEvent(getContext(), "default", eventName)
                .setType(pageType)
                .setExtra(extra)
                .report();
    }

    private void showFragment(FragmentManager manager) {
        if (null == manager) {
            return;
        }

        // Running pending transactions first makes a dialog added by a just-committed transaction
        // visible to findFragmentByTag, so two quick calls do not add two dialogs.
        manager.executePendingTransactions();
        Fragment prev = manager.findFragmentByTag("AwakeStyleChooseDialog");

        // The dialog is added only when this instance is not added and no fragment with the tag
        // exists.
        if (!isAdded() && null == prev) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, "AwakeStyleChooseDialog");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * A null manager is ignored. A null card still opens the dialog, and readArguments then logs
     * it and keeps the defaults.
     */
    public static void show(FragmentManager manager, DataPrinoLiaBigCard bigCardData) {
        if (manager == null) {
            return;
        }
        newInstance(bigCardData).showFragment(manager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // The set is cancelled, its listeners removed and the field nulled; selectStyle checks for
        // null, so later taps do nothing.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
            animatorSet = null;
        }
    }

    protected AwakeStylePresenter newPresenter() {
        return new AwakeStylePresenter();
    }

    @Override
    protected boolean isBottomShow() {
        return false;
    }

    /**
     * @return true：UI不可用
     */
    @Override
    public boolean isDestoryed() {
        // True once onDestroy has run; the name is kept as the interface declares it.
        return destroyed;
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    /**
     * Cancel closes the dialog directly. Use only sends the request to the presenter; the dialog
     * closes when onStyleSelected is called back.
     */
    private final SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_cancel) {
                dismissDialog();
            } else if (id == R.id.tv_use) {
                ((AwakeStylePresenter) getPresenter()).chooseStyle(goodsId, selectedStyle);
            }
        }
    };
}
