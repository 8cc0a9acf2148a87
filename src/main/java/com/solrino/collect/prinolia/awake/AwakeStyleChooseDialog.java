/*
 * Dialog fragment that lets the user choose between an awakened and a not-awakened display style
 * for one gift, then submits that choice. showDialog packs a big-card object into the arguments.
 * onCreateViewExecute reads goodsId, the current style and two image URLs from it, wires the
 * views, sizes the cards for the current style, fills one reusable animator set and reports a
 * page-show event. Tapping a card changes selectedStyle and replays the set, whose listeners read
 * selectedStyle on every frame to decide which card grows. Tapping use passes goodsId and
 * selectedStyle to the presenter, which calls back onStyleSelected or closeDialog, checking the
 * destroyed flag first.
 */
package com.solrino.collect.prinolia.awake;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.sharedbox.route.font.IFontService;
import com.solrino.sharedbox.utils.DisplayUtils;
import app.eventbus.EventBusHelper;
import app.gift.model.GiftWakeInfo;
import app.log.AppLogger;
import ui.click.DebouncedClickListener;
import router.UxRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * 礼物觉醒风格选择弹窗类
 * <p>
 * 用户在该弹窗选择觉醒效果显示的风格
 */
public class AwakeStyleChooseDialog extends BaseMVPDialogFragment<AwakeStylePresenter> implements AwakeStyleView, View.OnClickListener {

    /**
     * Also used as the fragment tag, so show can find a copy of this dialog that is already added
     * and skip adding another.
     */
    private static final String TAG = "AwakeStyleChooseDialog";
    /**
     * Argument key written by newInstance and read back by initData.
     */
    private static final String KEY_BIG_CARD_DATA = "bigCardData";

    private View awakenBg;
    private View notAwakenBg;
    private View awakenContainer;
    private View notAwakenContainer;
    private View useButton;
    private CenterCropImageView awakenImage;
    private CenterCropImageView notAwakenImage;

    // 当前选中的展示风格
    private int selectedStyle;
    /**
     * Style currently in effect, taken from the awake response; it stays fixed while selectedStyle
     * changes, and the use button is enabled only when the two differ.
     */
    private int displayStyle;
    // 礼物 id
    private long goodsId;
    // 觉醒状态下的卡片背景图
    private String awakenPicUrl;
    // 未觉醒状态下的卡片背景图
    private String backgroundPicUrl;

    // 展开状态下大小
    private final int expandedWidth = DisplayUtils.dpToPxInt(140);
    private final int expandedHeight = DisplayUtils.dpToPxInt(180);
    // 收缩状态下大小
    private final int collapsedWidth = DisplayUtils.dpToPxInt(100);
    private final int collapsedHeight = DisplayUtils.dpToPxInt(130);

    /**
     * One set lives for the whole fragment: startSwitchAnimation fills it once, onStyleChoose
     * restarts it on each switch, and onDestroy sets it to null, which is why callers check for
     * null.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

    /**
     * Debounced handler for the cancel and use buttons only; card taps go through onClick and are
     * limited instead by the running-animation check.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_cancel) {
                closeDialog();
            } else if (id == R.id.tv_use) {
                // The presenter drops this call while an earlier request is still pending, and the
                // button is disabled while selectedStyle equals displayStyle.
                getPresenter().chooseAwakeStyle(goodsId, selectedStyle);
            }
        }
    };

    /**
     * Reset in onCreate and set in onDestroy; the presenter reads it through isDestoryed before
     * touching the view.
     */
    protected boolean destroyed = false;

    @Override
    protected AwakeStylePresenter createPresenter() {
        return new AwakeStylePresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Presenter callback after a successful save: posts a sticky event with goodsId and the new
     * style so later subscribers still get it, reports analytics, then closes.
     */
    @Override
    public void onStyleSelected(int style) {
        showToast(R.string.base_awaken_style_selected_success);
        EventBusHelper.postSticky(new GiftWakeInfo(GiftWakeInfo.wakeTypeFirst, goodsId, style));
        trackChooseSuccess(style);
        closeDialog();
    }

    /**
     * Allowing state loss lets the dismissal go through even after the host has saved its state,
     * for example when the network reply returns late.
     */
    @Override
    public void closeDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public boolean isDestoryed() {
        return destroyed;
    }

    @Override
    protected boolean shouldApplyLayout() {
        return false;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_awake_style_choose_view, container, false);
        // initData must run before initView because the button state, the card sizes and the image
        // URLs all depend on fields it sets; trackPageShow runs after it so goodsId is filled in.
        initData();
        initView(view);
        startSwitchAnimation();
        trackPageShow();
        return view;
    }

    /**
     * 初始化弹窗对应维度的数据
     */
    private void initData() {
        // Each missing level returns early and leaves goodsId 0, both styles 0 and both URLs null;
        // style 0 then expands the not-awakened card and keeps the use button disabled.
        Bundle bundle = getArguments();
        if (bundle == null) {
            AppLogger.common(TAG, "dialog arguments is null");
            return;
        }
        DataPrinoLiaBigCard bigCardData = (DataPrinoLiaBigCard) bundle.getSerializable(KEY_BIG_CARD_DATA);
        if (bigCardData == null) {
            AppLogger.common(TAG, "big card data is null");
            return;
        }

        DataGoodsAwakeResp goodsAwakeResp = bigCardData.getGoodsAwakeResp();
        if (goodsAwakeResp == null) {
            AppLogger.common(TAG, "awakeResp is null");
            return ;
        }

        goodsId = bigCardData.getGoodsId();
        displayStyle = goodsAwakeResp.getDisplay();
        awakenPicUrl = goodsAwakeResp.getPicUrl();
        backgroundPicUrl = bigCardData.getBackgroundPicUrl();
        // Starting selectedStyle equal to displayStyle is what makes the use button start
        // disabled.
        selectedStyle = displayStyle;
    }

    private void initView(View view) {
        awakenBg = view.findViewById(R.id.iv_awaken_bg);
        notAwakenBg = view.findViewById(R.id.iv_not_waken_bg);
        awakenContainer = view.findViewById(R.id.fl_awaken);
        notAwakenContainer = view.findViewById(R.id.fl_not_waken);
        useButton = view.findViewById(R.id.tv_use);
        awakenImage = view.findViewById(R.id.iv_awaken);
        notAwakenImage = view.findViewById(R.id.iv_not_waken);

        // These helpers rely on the views looked up above, so they have to come after the
        // findViewById calls.
        updateUseButton();
        applyTitleTypeface(view);
        initCardStates();
        initListener(view);
        loadImages();
    }

    private void initListener(View view) {
        awakenContainer.setOnClickListener(this);
        notAwakenContainer.setOnClickListener(this);
        useButton.setOnClickListener(clickListener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the two card containers are registered with this listener.
        if (id == R.id.fl_awaken || id == R.id.fl_not_waken) {
            onStyleChoose(id);
        }
    }

    private void loadImages() {
        // Each image is requested as a bitmap sized to the expanded card, 140 by 180 dp, and
        // handed to its card view. If a load fails the card keeps the default drawable decoded in
        // its constructor.
        UxinImageLoader.getInstance().prefetchUrl(getContext(), awakenPicUrl, new ImageLoadOptions().setResizeSizeDp(140, 180).enableBitmapResult().setListener(new ImageLoadListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable Exception e) {
                AppLogger.common(TAG, "AwakenImageUrl load failed:" + awakenPicUrl);
                return super.onLoadFailed(e);
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap) {
                if (awakenImage != null) {
                    awakenImage.setBitmap(bitmap);
                }
                return super.onResourceReady(bitmap);
            }
        }));
        UxinImageLoader.getInstance().prefetchUrl(getContext(), backgroundPicUrl, new ImageLoadOptions().setResizeSizeDp(140, 180).enableBitmapResult().setListener(new ImageLoadListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable Exception e) {
                AppLogger.common(TAG, "NotWakenImageUrl load failed:" + backgroundPicUrl);
                return super.onLoadFailed(e);
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap) {
                if (notAwakenImage != null) {
                    notAwakenImage.setBitmap(bitmap);
                }
                return super.onResourceReady(bitmap);
            }
        }));
    }

    private void applyTitleTypeface(View dialogView) {
        // The font service is looked up by route path; if it or the typeface is missing, the title
        // keeps its layout font.
        IFontService fontService = (IFontService) UxRouter.getInstance().findProviderByPath("/collect/font");
        if (fontService == null) {
            return;
        }

        Typeface themeBoldFont = fontService.createTypeface(getContext(), "jiuzhouzhenshu");
        if (themeBoldFont != null) {
            TextView tvTitle = dialogView.findViewById(R.id.tv_title);
            tvTitle.setTypeface(themeBoldFont);
        }
    }

    /**
     * 初始化默认选中的卡片状态
     * <p>
     * 主要是卡片尺寸以及背景透明度
     */
    private void initCardStates() {
        // Style 2 selects the awakened card; any other value, including 0 when data was missing,
        // selects the not-awakened card. A scale of 1 applies the final sizes at once, and alpha 1
        // or 0 shows only the selected card's background.
        if (displayStyle == 2) {
            setExpandedSize(awakenContainer, 1);
            awakenBg.setAlpha(1.0f);
            setCollapsedSize(notAwakenContainer, 1);
            notAwakenBg.setAlpha(0f);
        } else {
            setExpandedSize(notAwakenContainer, 1);
            notAwakenBg.setAlpha(1.0f);
            setCollapsedSize(awakenContainer, 1);
            awakenBg.setAlpha(0f);
        }
    }

    /**
     * 展示弹窗
     *
     * @param fragmentManager 碎片管理
     * @param bigCardData 礼物墙大卡片数据
     */
    public static void showDialog(FragmentManager fragmentManager, DataPrinoLiaBigCard bigCardData) {
        // With a null manager nothing is shown.
        if (fragmentManager == null) {
            return;
        }
        AwakeStyleChooseDialog awakeStyleChooseDialog = newInstance(bigCardData);
        awakeStyleChooseDialog.show(fragmentManager);
    }

    private static AwakeStyleChooseDialog newInstance(DataPrinoLiaBigCard bigCardData) {
        AwakeStyleChooseDialog instance = new AwakeStyleChooseDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BIG_CARD_DATA, bigCardData);
        instance.setArguments(bundle);
        return instance;
    }

    private void show(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        // Flushing pending transactions lets findFragmentByTag see a dialog committed just before,
        // so quick repeated calls add only one copy.
        fragmentManager.executePendingTransactions();
        Fragment existingFragment = fragmentManager.findFragmentByTag(TAG);
        if (!isAdded() && existingFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, TAG);
            transaction.commit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
        // Cleared on each creation so a recreated fragment reports itself as alive again.
        destroyed = false;
    }

    /**
     * 处理风格选择
     *
     * @param id 被选中卡片根容器的ViewId
     */
    private void onStyleChoose(int id) {
        // 动画运行中，点击无效
        if (animatorSet == null || animatorSet.isRunning()) {
            // The tap is ignored if onDestroy has cleared the set or an animation is still
            // running, so selectedStyle cannot flip mid-animation and change which card the
            // listeners resize.
            return;
        }

        // 当前选中未改变不执行动画
        int previousSelected = selectedStyle;
        // fl_awaken maps to 2 and fl_not_waken to 1, the same values initCardStates and the
        // animator listeners test.
        selectedStyle = id == R.id.fl_awaken ? 2 : 1;
        if (previousSelected == selectedStyle) {
            return;
        }

        updateUseButton();
        // selectedStyle must be updated before start, because the listeners read it on every frame
        // rather than capturing it.
        animatorSet.start();
    }

    private void updateUseButton() {
        // 修改按钮点击效果
        if (selectedStyle == displayStyle) {
            useButton.setEnabled(false);
            useButton.setAlpha(0.5f);
        } else {
            useButton.setEnabled(true);
            useButton.setAlpha(1f);
        }
    }

    /**
     * 准备切换的动画
     */
    private void startSwitchAnimation() {
        // 放大选中卡片，缩小另一张卡片
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
        // The fraction runs from 0 to 1 over 300 ms. The selected card grows from collapsed to
        // expanded size while the other shrinks, so at 0.5 both are at the midpoint size.
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float fraction = animation.getAnimatedFraction();
                final View expandView, collapseView;
                if (selectedStyle == 2) {
                    expandView = awakenContainer;
                    collapseView = notAwakenContainer;
                } else {
                    expandView = notAwakenContainer;
                    collapseView = awakenContainer;
                }
                setExpandedSize(expandView, fraction);
                setCollapsedSize(collapseView, fraction);
            }

        });

        // 渐变透明
        ValueAnimator hideAnimator = ValueAnimator.ofFloat(1, 0)
                .setDuration(50);
        // Fades out the background of the card being left, over 50 ms, before the resize starts.
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                View targetView = selectedStyle == 2? notAwakenBg : awakenBg;
                targetView.setAlpha((float)animation.getAnimatedValue());
            }
        });
        // 渐变不透明
        ValueAnimator showAnimator = ValueAnimator.ofFloat(0, 1)
                .setDuration(50);
        // Fades in the newly selected card's background after the resize.
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                View targetView = selectedStyle == 2? awakenBg : notAwakenBg;
                targetView.setAlpha((float)animation.getAnimatedValue());
            }
        });

        if (animatorSet != null) {
            // Runs hide (50 ms), then scale (300 ms), then show (50 ms), about 400 ms in total.
            // The set is filled only here and replayed as is on every switch.
            animatorSet.playSequentially(hideAnimator, scaleAnimator, showAnimator);
        }
    }

    /**
     * Interpolates linearly from collapsed to expanded size. The gap is 40 by 50 dp, so scale 0.5
     * gives 100 + 20 = 120 dp wide and 130 + 25 = 155 dp tall, converted to px with the int cast
     * truncating.
     */
    private void setExpandedSize(View target, float scale) {
        final int widthDiff = (int) ((expandedWidth - collapsedWidth) * scale);
        final int heightDiff = (int) ((expandedHeight - collapsedHeight) * scale);

        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.width = collapsedWidth + widthDiff;
        params.height = collapsedHeight + heightDiff;

        // Setting the params back is what requests a new layout at the new size.
        target.setLayoutParams(params);
    }

    /**
     * Mirrors setExpandedSize: scale 0 keeps the expanded size and 1 reaches the collapsed size,
     * so at 0.5 both methods return the same size.
     */
    private void setCollapsedSize(View target, float scale) {
        final int widthDiff = (int) ((expandedWidth - collapsedWidth) * scale);
        final int heightDiff = (int) ((expandedHeight - collapsedHeight) * scale);

        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.width = expandedWidth - widthDiff;
        params.height = expandedHeight - heightDiff;

        target.setLayoutParams(params);
    }

    private void trackEvent(String eventName, String tabId, Map<String, String> map) {
        // Reports against the page key "default", with tabId passed as the event type.
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", eventName).setType(tabId).setParams(map).report();
    }

    private void trackChooseSuccess(int style) {
        Map<String, String> hashMap = new HashMap<>(4);
        hashMap.put("goodid", String.valueOf(goodsId));
        // Any style other than 2 is reported as "1".
        hashMap.put("gifteffectstatus", style == 2? "2" : "1");
        trackEvent("gifteffectchoose_success", "1", hashMap);
    }

    private void trackPageShow() {
        Map<String, String> hashMap = new HashMap<>(2);
        hashMap.put("goodid", String.valueOf(goodsId));
        trackEvent("gifteffectchoose_page_show", "3", hashMap);
    }

    @Override
    public void onDestroy() {
        // The animator is cancelled and dropped so its listeners stop resizing views after
        // teardown, and later taps stop at the null check in onStyleChoose.
        super.onDestroy();
        destroyed = true;
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
            animatorSet = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Touches outside the dialog do not dismiss it; the cancel button or the end of a
            // request closes it.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                // 设置背景变暗程度
                window.setDimAmount(0.5f);
            }
        }
    }
}
