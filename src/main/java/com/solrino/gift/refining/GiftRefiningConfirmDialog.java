/*
 * Shows a full-screen dialog for refining a gift: the user picks a count, sees how many fragments
 * that costs against what they own, and confirms. The two static entry points replace any dialog
 * under the same tag. One supplies goods, race info and owned count for the confirm form; the
 * other supplies only a failure message, which makes initView switch straight to the failure
 * panel. Confirm sends the goods id and count to the presenter, which answers through
 * showRefineResult or showRefineError. A success hides the form, plays a lottie overlay or, on
 * low-memory devices, animator transitions, then shows the result goods and dismisses itself after
 * a delay posted on the shared handler.
 */
package com.solrino.gift.refining;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.gift.event.RefiningAndDissectSuccessEvent;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.gift.network.data.DataGiftRefineResult;
import com.solrino.gift.network.data.DataRefiningGoods;
import com.solrino.gift.view.refining.GiftRefineRaceChipView;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.ui.numberpicker.NumberPickerView;

import app.eventbus.EventBusHelper;
import keyboard.KeyboardEventBus;
import keyboard.KeyboardListener;
import app.log.AppLogger;
import ui.click.DebouncedClickListener;

import java.io.File;

/**
 * 礼物熔炼确认弹窗
 */
public class GiftRefiningConfirmDialog
        extends BaseMVPDialogFragment<RefinePresenter>
        implements RefineView, KeyboardListener {

    private static final String TAG = "GiftRefiningConfirmDialog";
    /**
     * Size in dp used when loading both the source goods picture and the result goods picture.
     */
    private static final int GOODS_IMAGE_WIDTH = 80;
    private static final int GOODS_IMAGE_HEIGHT = 80;
    private static final String COUNT_PREFIX = "x";
    /**
     * Milliseconds the result panel stays up before showResultGoods dismisses the dialog.
     */
    private static final int DISMISS_DELAY_MS = 3000;
    /**
     * Upper bound given to the count picker; onValueChange also drops any value above it.
     */
    private static final int MAX_COUNT = 99999;

    private NumberPickerView countPicker;
    private ImageView goodsImage;
    private ImageView goodsTagImage;
    private TextView goodsTitle;
    private ImageView checkStateImage;
    private TextView ownString;
    private ImageView resultGoodsImage;
    private ImageView resultGoodsTagImage;
    private TextView resultGoodsTitle;
    private ImageView resultCloseImage;
    private TextView failedContent;
    private View containerView; // 默认大容器
    private View failedContainer;
    /**
     * Goods being refined; null for failure-mode dialogs, which bindData and refreshCountState
     * check before touching it.
     */
    private DataRefiningGoods goods;
    private RefineCallback callback;
    /**
     * Number of refinings chosen; starts at 1 and is multiplied by goods.getTotalFragments() to
     * get the fragment cost.
     */
    private long refineCount = 1;
    /**
     * Shows the fragment cost for the current count with the race's fragment icon; myChipCount
     * shows the owned total with the same icon.
     */
    GiftRefineRaceChipView refineChip;
    GiftRefineRaceChipView myChipCount;
    private DataGiftRaceRefining raceRefining;
    /**
     * Runs the delayed result display and the auto-dismiss; its pending posts are cleared in
     * onDestroyView so they don't run against torn-down views.
     */
    LeakSafeHandler handler = new LeakSafeHandler();
    /**
     * Fragments the user holds, compared against the cost in refreshCountState to pick the checked
     * or unchecked icon.
     */
    private long ownedCount;
    private ImageView lowEndImage;
    private ConstraintLayout resultContainer;
    private ConstraintLayout rootLayout;
    private Button cancelButton;
    private Button confirmButton;
    private Button failedCancelButton;
    private Button failedConfirmButton;

    /**
     * Decodes a fixed image file from the directory LottieDownloadManager reports for the id,
     * returning null when there is no directory or the file is absent; playResultAnimation runs
     * its star animator only when this returns a bitmap.
     */
    private Bitmap loadLottieBitmap(long lottieId) {
        String resDirectory = LottieDownloadManager.getInstance().getLottieJsonPath(lottieId);
        if (TextUtils.isEmpty(resDirectory)) {
            AppLogger.common(TAG, "lottie file not exit");
            return null;
        }

        String lottieItemImageFileName =  "lianhua3.png";
        File lottieImage = new File(resDirectory, lottieItemImageFileName);
        if (!lottieImage.exists()) {
            AppLogger.common(TAG, "lottie image file not exit");
            return null;
        }

        return BitmapFactory.decodeFile(lottieImage.getAbsolutePath());
    }

    /**
     * Builds a confirm-mode dialog; a null manager, goods or race info is logged and nothing is
     * shown. commitAllowingStateLoss lets this run even after the host has saved its state.
     */
    public static void showRefiningConfirm(
            FragmentManager fm,
            DataRefiningGoods good,
            DataGiftRaceRefining raceInfo,
            long ownedCount,
            RefineCallback callback) {
        if (fm == null || good == null || raceInfo == null) {
            AppLogger.common(
                    TAG,
                    "fast refining gift pop dialog fail fm="
                            + fm
                            + "  good="
                            + good
                            + "  raceInfo="
                            + raceInfo);
            return;
        }
        Fragment fragmentByTag = fm.findFragmentByTag("GiftRefiningConfirmDialog");
        FragmentTransaction ft = fm.beginTransaction();
        // Removal and addition share one transaction, so the old and new dialog are swapped
        // together.
        if (fragmentByTag != null) {
            ft.remove(fragmentByTag);
        }
        GiftRefiningConfirmDialog fragment = new GiftRefiningConfirmDialog();
        fragment.setRefiningData(good, raceInfo, ownedCount);
        fragment.setCallback(callback);
        ft.add(fragment, "GiftRefiningConfirmDialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Opens the same dialog in failure mode: goods stays null so bindData returns early, and
     * failMessage, built from the localized template and the race name, makes initView show the
     * failure panel. The context is needed only to resolve that string.
     */
    public static void showRefineFailDialog(
            Context context,
            FragmentManager fm,
            DataGiftRaceRefining raceInfo,
            final RefineCallback callback) {
        if (fm == null || raceInfo == null || context == null) {
            AppLogger.common(
                    TAG,
                    "fast refining gift pop dialog fail fm="
                            + fm
                            + "  context="
                            + context
                            + "  raceInfo="
                            + raceInfo);
            return;
        }
        Fragment fragmentByTag = fm.findFragmentByTag("GiftRefiningConfirmDialog");
        FragmentTransaction ft = fm.beginTransaction();
        if (fragmentByTag != null) {
            ft.remove(fragmentByTag);
        }
        GiftRefiningConfirmDialog fragment = new GiftRefiningConfirmDialog();
        fragment.failMessage =
                String.format(
                        context.getResources()
                                .getString(
                                        R.string.gift_refining_confirm_dialog_fail_message),
                        raceInfo.getName());
        fragment.setCallback(callback);
        ft.add(fragment, "GiftRefiningConfirmDialog");
        ft.commitAllowingStateLoss();
    }

    /*
     * 刷新当前选择熔炼数量状态，检查是否满足熔炼硬币
     * */
    private void refreshCountState() {
        // Failure-mode dialogs have no goods, so there is nothing to refresh.
        if (null == goods) {
            return;
        }
        String iconUrl =
                (null != raceRefining)
                        ? raceRefining.getFragment_icon()
                        : "";
        // Example: 20 fragments per refine at count 3 needs 60; with 50 owned the icon goes
        // unchecked, with 60 or more it is checked.
        long needFragments = goods.getTotalFragments() * refineCount;
        refineChip.setData(needFragments, iconUrl);
        if (needFragments <= ownedCount) { // 如果满足硬币数量
            checkStateImage.setImageResource(R.drawable.gift_refining_confirm_dialog_checked);
        } else {
            checkStateImage.setImageResource(R.drawable.gift_refining_confirm_dialog_unchecked);
        }
    }

    /**
     * Non-empty only for dialogs from showRefineFailDialog; it decides both the failure panel in
     * initView and the skipped exposure event in onCreateViewExecute.
     */
    private String failMessage = null;

    /**
     * Plain field assignment done before the fragment is added, so the values are in place when
     * onCreateViewExecute binds them.
     */
    private void setRefiningData(
            DataRefiningGoods good, DataGiftRaceRefining raceInfo, long ownedCount) {
        goods = good;
        raceRefining = raceInfo;
        this.ownedCount = ownedCount;
    }

    @Override
    protected View onCreateViewExecute(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.dialog_gift_refining_confirm, container, false);
        // initView must run first: it finds every view bindData writes to and, in failure mode,
        // already swaps to the failure panel.
        initView(view);
        bindData();
        // Registered here and unregistered in onDestroyView, so keyboard-hidden events only reach
        // a live view.
        KeyboardEventBus.getInstance().register(this);
        // Failure-mode dialogs log their own fail event from showFailure instead of this exposure
        // event.
        if (TextUtils.isEmpty(failMessage)) { // 弹窗曝光埋点
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(getContext(), "default", "lianhua_check")
                    .setEventType("3")
                    .commit();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KeyboardEventBus.getInstance().unregister(this);
        // Drops pending result-display and auto-dismiss runnables.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied in onStart, when the dialog's window exists, and again on
        // every restart.
        configureWindow();
    }

    /**
     * Makes the dialog fill the screen over a transparent background with a 0.8 dim and the shared
     * dialog animation style; it does nothing if the dialog or its window is missing.
     */
    private void configureWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.dialog_style;
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setDimAmount(0.8f);
        window.setAttributes(params);
    }

    /**
     * Fills the form from goods and race info: goods picture and tag, name, fragment cost chip,
     * owned-count label and chip, then the check icon via refreshCountState. Returns early when
     * there are no goods, which is the failure-mode case.
     */
    private void bindData() {

        if (goods == null || getContext() == null) {
            return;
        }
        UxinImageLoader.getInstance()
                .displayWithOptions(
                        goodsImage,
                        goods.getPicUrl(),
                        ImageLoadOptions.create()
                                .setResizeSizeDp(GOODS_IMAGE_WIDTH, GOODS_IMAGE_HEIGHT)
                                .setPlaceholderAndErrorDrawable(R.drawable.base_bg_default_placeholder_live));
        UxinImageLoader.getInstance()
                .displayWithOptions(
                        goodsTagImage,
                        goods.getIconUrl(),
                        ImageLoadOptions.create()
                                .setResizeHeightDp(18)
                                .enableOriginalSize());
        goodsTitle.setText(goods.getName());
        long needFragments = goods.getTotalFragments() * refineCount; // 需要的总硬币数
        // Missing race info leaves the chip icon URL empty.
        String iconUrl =
                (null != raceRefining)
                        ? raceRefining.getFragment_icon()
                        : "";
        refineChip.setData(needFragments, iconUrl);
        ownString.setText(
                String.format(
                        getContext()
                                .getResources()
                                .getString(R.string.gift_refining_confirm_dialog_refine_own),
                        this.raceRefining.getName()));
        myChipCount.setData(ownedCount, iconUrl);
        refreshCountState();
    }

    /**
     * Looks up every view and wires all buttons to clickListener. Every way out of the dialog goes
     * through those buttons, because setCancelable(false) blocks dismissal by back-press and
     * outside touches.
     */
    private void initView(View contentView) {
        rootLayout = (ConstraintLayout) contentView;
        containerView =
                contentView.findViewById(
                        R.id.gift_refining_confirm_dialog_container);
        goodsImage =
                contentView.findViewById(R.id.gift_refining_confirm_dialog_gift_image);
        goodsTagImage =
                contentView.findViewById(R.id.gift_refining_confirm_dialog_gift_tag);
        goodsTitle =
                contentView.findViewById(R.id.gift_refining_confirm_dialog_gift_title);
        countPicker =
                contentView.findViewById(R.id.gift_refining_confirm_dialog_count);
        countPicker.setMaxValue((long) MAX_COUNT);
        countPicker.setValueChangeListener(
                new NumberPickerView.ValueChangeListener() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(
                            CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {}

                    // Only values within MAX_COUNT update refineCount and the cost display; larger
                    // values keep the previous count.
                    @Override
                    public void onValueChange(long count, NumberPickerView picker) {
                        if (count <= MAX_COUNT) {
                            refineCount = count;
                            refreshCountState();
                        }
                    }
                });
        countPicker.setOperationListener(
                new NumberPickerView.OperationListener() {
                    @Override
                    public boolean interceptClick(boolean isAdd) {
                        return false;
                    }

                    @Override
                    public void onButtonClicked(boolean isAdd) {}

                    @Override
                    public void onInventoryLimit(long inventory) {}

                    // Shows a toast when the user tries to go below the picker's minimum.
                    @Override
                    public void onMinReached(long current) {
                        if (getContext() != null) {
                            ToastUtils.show4(
                                    getContext()
                                            .getResources()
                                            .getString(
                                                    R.string
                                                            .gift_refining_confirm_dialog_min_refine_count));
                        }
                    }

                    @Override
                    public void onMaxReached(long current) {}
                });
        ownString =
                contentView.findViewById(R.id.gift_refining_confirm_dialog_own_string);
        checkStateImage =
                contentView.findViewById(R.id.gift_refining_confirm_dialog_check_state);

        cancelButton =
                contentView.findViewById(
                        R.id.gift_refining_melt_gift_confirm_dialog_button_cancel);
        cancelButton.setOnClickListener(clickListener);
        confirmButton =
                contentView.findViewById(
                        R.id.gift_refining_melt_gift_confirm_dialog_button_confirm);
        confirmButton.setOnClickListener(clickListener);
        resultGoodsImage =
                contentView.findViewById(
                        R.id.gift_refining_confirm_dialog_result_gift_image);
        resultGoodsTagImage =
                contentView.findViewById(
                        R.id.gift_refining_confirm_dialog_result_gift_tag);
        resultGoodsTitle =
                contentView.findViewById(
                        R.id.gift_refining_confirm_dialog_result_gift_title);
        resultCloseImage =
                contentView.findViewById(R.id.gift_refining_confirm_dialog_result_close);
        resultCloseImage.setOnClickListener(clickListener);
        failedContent =
                contentView.findViewById(
                        R.id.gift_refining_confirm_dialog_failed_content);

        failedCancelButton =
                contentView.findViewById(
                        R.id.gift_refining_melt_gift_confirm_dialog_failed_button_cancel);
        failedCancelButton.setOnClickListener(clickListener);
        failedConfirmButton =
                contentView.findViewById(
                        R.id.gift_refining_melt_gift_confirm_dialog_failed_button_confirm);
        failedConfirmButton.setOnClickListener(clickListener);

        failedContainer =
                contentView.findViewById(R.id.gift_refining_confirm_dialog_failed_container);
        resultContainer = contentView.findViewById(
                R.id.gift_refining_confirm_dialog_result_container);
        lowEndImage = contentView.findViewById(
                R.id.gift_refining_melt_gift_confirm_dialog_low_end_image);
        refineChip = contentView.findViewById(
                R.id.gift_refining_confirm_dialog_refine_chip);
        myChipCount = contentView.findViewById(
                R.id.gift_refining_confirm_dialog_my_chip_count);
        setCancelable(false);

        // 如果熔炼失败
        if (!TextUtils.isEmpty(failMessage)) {
            showFailure(failMessage);
        }
        // Starts the picker at 1, matching refineCount's initial value.
        countPicker.setCurrentNumber(1);
    }

    /**
     * The callback fires only from the failure panel's confirm button.
     */
    public void setCallback(RefineCallback callback) {
        this.callback = callback;
    }

    @Override
    protected RefinePresenter createPresenter() {
        return new RefinePresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Ignores errorMessage and shows the localized fail message with the race name instead; the
     * text stays empty if race info or the context is gone.
     */
    @Override
    public void showRefineError(String errorMessage) {
        String showMessage = "";
        if (raceRefining != null && getContext() != null) {
            showMessage =
                    String.format(
                            getContext()
                                    .getResources()
                                    .getString(
                                            R.string
                                                    .gift_refining_confirm_dialog_fail_message),
                            raceRefining.getName());
        }
        showFailure(showMessage);
    }

    private void showContainer() {
        containerView.setVisibility(View.VISIBLE);
        failedContainer.setVisibility(View.GONE);
    }

    /**
     * Swaps the form for the failure panel with the given text and logs a fail exposure event each
     * time it is shown.
     */
    private void showFailure(String content) {
        failedContent.setText(content);
        containerView.setVisibility(View.GONE);
        failedContainer.setVisibility(View.VISIBLE);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", "lianhua_fail")
                .setEventType("3")
                .commit();
    }

    /**
     * Full animation path: when the id is positive and the local resource is valid, a full-size
     * lottie view constrained to the root container is added on top. Once it ends, the view is
     * removed and the result goods are shown 300 ms later through the handler. Otherwise the
     * result is shown at once, and a positive id is handed to the download manager's queue with no
     * listener.
     */
    private void playLottieResult(long lottieId, DataRefiningGoods goods) {
        // 播放成功动画
        if (lottieId > 0
                && LottieDownloadManager.getInstance().isLottieResourceValid(lottieId)) {
            LocalLottieAnimationView animationView = new LocalLottieAnimationView(getContext());
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
            );
            int rootId = R.id.gift_refining_confirm_dialog_root_container;
            params.leftToLeft = rootId;
            params.rightToRight = rootId;
            params.topToTop = rootId;
            params.bottomToBottom = rootId;
            animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            animationView.playLocalLottie(
                    lottieId,
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            rootLayout.removeView(animationView);
                            // Posted on the shared handler so onDestroyView can cancel it if the
                            // dialog closes first.
                            handler.postDelayed(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    showResultGoods(goods);
                                                }
                                            },
                                            300);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                        }
                    },
                    true);
            // Added as the last child, so it draws above the form and result panels.
            rootLayout.addView(animationView, params);
        } else {
            showResultGoods(goods);
            if (lottieId > 0) {
                LottieDownloadManager.getInstance()
                        .enqueueGiftDownLottie2(lottieId, null);
            }
        }
    }

    /**
     * Low-memory path: inflated animators hide the form and bring in the result panel, and the
     * result goods are shown when the show animator ends. The star image runs its own animator
     * only if loadLottieBitmap decodes a bitmap; it is hidden and its bitmap cleared when that
     * animator ends.
     */
    private void playResultAnimation(long lottieId, DataRefiningGoods goods) {
        Animator animationHide = AnimatorInflater.loadAnimator(getContext(),
                R.animator.gift_anim_refine_dialog_container_hide);
        animationHide.setTarget(containerView);
        animationHide.start();
        Animator animationShow =
                AnimatorInflater.loadAnimator(
                        getContext(), R.animator.gift_anim_refine_dialog_result_show);
        animationShow.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The panel is made visible at alpha 0 when the animator starts; the
                        // animator's own values decide how it reaches full view.
                        resultContainer.setVisibility(View.VISIBLE);
                        resultContainer.setAlpha(0f);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        showResultGoods(goods);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {}

                    @Override
                    public void onAnimationRepeat(Animator animator) {}
                });
        animationShow.setTarget(resultContainer);
        animationShow.start();

        lowEndImage.setVisibility(View.VISIBLE);
        Bitmap bitmap = loadLottieBitmap(lottieId);
        if (bitmap != null) {
            lowEndImage.setImageBitmap(bitmap);
            Animator animatorStar =
                    AnimatorInflater.loadAnimator(
                            getContext(), R.animator.gift_anim_refine_dialog_star);
            animatorStar.addListener(
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            lowEndImage.setVisibility(View.GONE);
                            lowEndImage.setImageBitmap(null);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
            animatorStar.setTarget(lowEndImage);
            animatorStar.start();
        }
    }

    /**
     * All buttons share this listener, which hands each click on to onClick.
     */
    DebouncedClickListener clickListener =
            new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    GiftRefiningConfirmDialog.this.onClick(v);
                }
            };

    /**
     * Three buttons just close the dialog. Confirm sends the goods id and current count to the
     * presenter and logs a click; the answer comes back through showRefineResult or
     * showRefineError. The failure panel's confirm closes the dialog first and then calls the
     * callback, if one is set.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id
                        == R.id
                                .gift_refining_melt_gift_confirm_dialog_button_cancel
                || id == R.id.gift_refining_confirm_dialog_result_close || id == R.id.gift_refining_melt_gift_confirm_dialog_failed_button_cancel) {
            dismissSelf();
        } else if (id
                == R.id
                        .gift_refining_melt_gift_confirm_dialog_button_confirm) {
            // goods is set in confirm mode; in failure mode this button sits in the hidden form
            // panel.
            getPresenter().requestRefine2(goods.getGoodsId(), refineCount);
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(getContext(), "default", "lianhua_check_go")
                    .setEventType("1")
                    .commit();
        } else if (id == R.id.gift_refining_melt_gift_confirm_dialog_failed_button_confirm) {
            dismissSelf();
            if (null != callback) {
                callback.onConfirm();
            }
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(getContext(), "default", "lianhua_fail_get")
                    .setEventType("1")
                    .commit();
        }
    }

    /**
     * Posts a sticky success event before any animation, then picks the low-memory animator path
     * or the lottie path. In the lottie path the form is hidden right away because the overlay
     * covers the root. The success event is logged on both paths.
     */
    @Override
    public void showRefineResult(DataGiftRefineResult result) {
        EventBusHelper.postSticky(new RefiningAndDissectSuccessEvent(RefiningAndDissectSuccessEvent.REFINING_TYPE));
        if (DeviceUtils.isMemoryLow()) {
            // 展示低端机图片动画
            playResultAnimation(result.getRefineLottie(),
                    result.getResult());
        } else {
            containerView.setVisibility(View.GONE);
            // 播放成功动画
            playLottieResult(result.getRefineLottie(), result.getResult());
        }
        // 播放动画成功埋点
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", "lianhua_success")
                .setEventType("3")
                .commit();
    }

    private void dismissSelf() {
        // Dismisses even after the host has saved its state, which the delayed auto-dismiss can
        // run into.
        dismissAllowingStateLoss();
    }

    /**
     * Shows the result panel with the goods' picture, tag and a two-colored title, then schedules
     * dismissal after DISMISS_DELAY_MS. Both animation paths end here.
     */
    private void showResultGoods(DataRefiningGoods goods) {
        resultContainer.setVisibility(View.VISIBLE);
        if (getContext() != null) {
            UxinImageLoader.getInstance()
                    .displayWithOptions(
                            resultGoodsImage,
                            goods.getPicUrl(),
                            ImageLoadOptions.create()
                                    .setResizeSizeDp(GOODS_IMAGE_WIDTH, GOODS_IMAGE_HEIGHT));
            UxinImageLoader.getInstance()
                    .displayWithOptions(
                            resultGoodsTagImage,
                            goods.getTagPic(),
                            ImageLoadOptions.create()
                                    .setResizeHeightDp(18)
                                    .enableOriginalSize());
            if (getContext().getResources() != null) {
                String prefix =
                        getContext()
                                .getResources()
                                .getString(
                                        R.string
                                                .gift_refining_confirm_dialog_congratulations);
                // For name "Rose" and num 2 the text is prefix + "Rosex2"; the first span colors 0
                // to prefix.length() white and the second colors the rest up to content.length().
                String content = prefix + goods.getName() + COUNT_PREFIX + goods.getNum();
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(
                        new ForegroundColorSpan(
                                getContext().getResources().getColor(R.color.white)),
                        0,
                        prefix.length(),
                        0);
                spannableString.setSpan(
                        new ForegroundColorSpan(
                                getContext()
                                        .getResources()
                                        .getColor(R.color.color_FF8383)),
                        prefix.length(),
                        content.length(),
                        0);
                resultGoodsTitle.setText(spannableString);
            }
        }
        // Scheduled even when no context is available, so the dialog still closes.
        handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                dismissSelf();
                            }
                        },
                        DISMISS_DELAY_MS);
    }

    /**
     * Once the keyboard closes, the picker's edit field is made unfocusable; nothing happens if
     * the views were never created.
     */
    @Override
    public void onKeyboardHidden() {
        if (countPicker == null) {
            return;
        }
        countPicker.getCurrentNum();
        countPicker.setEdtFocusable(false);
    }

    @Override
    public void onKeyboardShown() {}

    /**
     * Implemented by callers to act when the failure panel's confirm button is tapped.
     */
    public interface RefineCallback {
        void onConfirm();
    }
}
