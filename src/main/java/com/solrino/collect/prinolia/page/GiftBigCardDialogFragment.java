/*
 * Shows a full-screen dialog with one gift's large card. The arguments give a user id, a gift id
 * and a source type; the presenter loads the card and calls back showBigCard, which fills the card
 * view and, unless memory is low, plays a grow-and-fade-in, a full flip of the card container and
 * a Lottie overlay. Card actions arrive through a callback adapter that loads wake data, opens the
 * awake style dialog, or jumps to the rank list page or a live room. Tapping outside the card or
 * pressing back shrinks and fades the card, then fades the shadow layer and dismisses. The
 * animationRunning flag is shared by the intro and close paths, so a close request is ignored
 * while the intro is still playing.
 */
package com.solrino.collect.prinolia.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;

import chat.JumpServiceLocator;

import account.ServiceHub;
import app.appinit.AppResources;
import app.gift.model.GiftWakeInfo;
import app.prinolia.PrinoLiaCallbackAdapter;
import app.log.AppLogger;
import noble.JumpParams;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.RenderMode;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.collect.prinolia.GiftBigCardView;
import com.solrino.collect.prinolia.awake.AwakeStyleChooseDialog;
import com.solrino.data.gift.awake.DataGiftWake;
import com.solrino.data.gift.awake.DataGiftWakeCondition;
import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view: results from GiftCardPresenter come back through the GiftCardView
 * methods below, and the same instance handles clicks and key events.
 */
public class GiftBigCardDialogFragment extends BaseMVPDialogFragment<GiftCardPresenter>
        implements GiftCardView, View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Used as the tag for every AppLogger call in this class.
     */
    public static final String TAG = "GiftBigCardDialogFragment";

    /**
     * Argument keys that newInstance writes and initData reads back, together with DATA_USER_ID.
     */
    public static final String DATA_GIFT_ID = "data_gift_id";
    public static final String DATA_FROM_TYPE = "data_from_type";

    /**
     * 默认来源.
     */
    public static final int FROM_TYPE_DEFAULT = 0;
    /**
     * 在PK消息中开启
     */
    public static final int FROM_TYPE_PK_MESSAGE = 1;
    /**
     * 在聚光灯弹窗中开启
     */
    public static final int FROM_TYPE_SPOTLIGHT = 3;
    /**
     * 在送礼界面开启
     */
    public static final int FROM_TYPE_GIFT_PANEL = 4;
    /**
     * 在礼物建议弹窗中开启
     */
    public static final int FROM_TYPE_GIFT_SUGGEST = 5;
    /**
     * 在收集本中开启, 置灰的礼物
     */
    public static final int FROM_TYPE_COLLECT_BOOK_GREY = 6;
    /**
     * 在收集本中点亮的礼物.
     */
    public static final int FROM_TYPE_COLLECT_BOOK_LIT = 7;
    /**
     * 在礼物挂件中开启.
     */
    public static final int FROM_TYPE_GIFT_PENDANT = 8;
    /**
     * 在提现中心-我的羽毛打开.
     */
    public static final int FROM_TYPE_WITHDRAW_FEATHER = 9;
    /**
     * 在收集本的满点羽毛入口打开.
     */
    public static final int FROM_TYPE_COLLECT_BOOK_FULL = 10;
    /**
     * 在打榜规则入口打开.
     */
    public static final int FROM_TYPE_RANK_RULE = 11;

    /**
     * 在原地图鉴的满点羽毛卡片打开.
     */
    public static final int FROM_TYPE_ORIGIN_PLACE_FULL = 12;

    public static final String DATA_USER_ID = "data_user_id";

    /**
     * Asset paths given to Lottie in startLottieAnimation: the JSON composition and the folder of
     * images it refers to.
     */
    private final String lottieImageFolder = "prinolia_images";
    private final String lottieJsonFile = "prinolia.json";
    private View rootView;
    private GiftBigCardView bigCardView;
    /**
     * Layer behind the card; tapping it requests a close, and it is the last thing to fade out
     * before dismissal.
     */
    private RelativeLayout shadowLayout;
    /**
     * Container that both flip animations rotate; during each turn the front card and
     * rotateBackgroundView are swapped by visibility.
     */
    private RelativeLayout rotateLayout;

    /**
     * Back face of the card, shown while a flip is between 90 and 270 degrees.
     */
    private ImageView rotateBackgroundView;

    /**
     * A userId of 0 counts as the current account in showBigCard, so the awake controls stay
     * enabled for it.
     */
    private long userId;
    private long giftId;
    /**
     * One of the FROM_TYPE_ constants; it picks the card type in initData, the wake kind of the
     * card view, the live room source id and the value in the show report.
     */
    private int fromType;
    /**
     * Overlay played after the intro flip; hidden when it ends or when a close starts.
     */
    LottieAnimationView lottieView;

    /**
     * True from the start of the intro scale until cardScaleDown ends, and again from the start of
     * a close; while set, a new close animation is not started. After a close it stays true,
     * because the dialog is dismissed at the end.
     */
    private boolean animationRunning;

    /**
     * Held only as a field and not in the arguments bundle; onPageChanged uses default values when
     * it is null.
     */
    private DataBigCardParam bigCardParam;

    /**
     * Receives the selected gift id after onGiftIdSelected has started dismissing the dialog.
     */
    @Nullable
    private GiftBigCardDialogHelper.OnCardSelectedListener jumpListener;

    private static final int RESERVED_VALUE = 3;

    // 卡片收起动画
    AnimatorSet backgroundShrinkSet;
    /**
     * Intro flip from 0 to 360 degrees; rotateBackAnimation turns the other way, from 360 to 0.
     * Both are rebuilt by setupRotateAnimations each time showBigCard runs.
     */
    GiftCardRotateAnimation rotateInAnimation;
    GiftCardRotateAnimation rotateBackAnimation;

    /**
     * Scales the card from 1 to 0.85 and, when done, starts rotateBackAnimation; only
     * playCloseAnimation starts it.
     */
    AnimatorSet cardShrinkSet;

    /**
     * cardScaleDown grows the card from 0.85 back to 1 after the intro flip; backgroundScaleUp
     * grows the back image from 0.6 to 0.85 while the back is showing.
     */
    AnimatorSet cardScaleDown;
    AnimatorSet backgroundScaleUp;
    /**
     * Callbacks from the card view, registered in bindListeners and dropped in onDestroyView.
     */
    private PrinoLiaCallbackAdapter cardClickListener = new PrinoLiaCallbackAdapter() {
        @Override
        public void onCardSelected(DataPrinoLiaBigCard bigCard) {
            // 唤醒区域
            if (bigCard.getGoodsAwakeResp() != null) {
                // Only cards that carry awake data open the style chooser; for other cards the tap
                // does nothing here.
                AwakeStyleChooseDialog.showDialog(getChildFragmentManager(), bigCard);
            }
        }

        @Override
        public void onGiftIdSelected(Long id) {
            // Dismisses first and then hands the id on, so the listener runs while the dialog is
            // already closing.
            dismissCard();
            if (jumpListener != null) {
                jumpListener.onCardSelected(id);
            }
        }

        @Override
        public void onCardShown(DataPrinoLiaBigCard bigCard) {
            // Asks the presenter for wake info for the shown goods id; skipped when there is no
            // presenter or no card.
            if (getPresenter() != null && bigCard != null) {
                // 加载唤醒信息
                getPresenter().loadGiftWake(bigCard.getGoodsId());
            }
        }

        @Override
        public void onPageChanged(int pageIndex, long giftId) {
            super.onPageChanged(pageIndex, giftId);
            // Defaults used when no bigCardParam was set: receiver -1, page hash 0, source type 1,
            // sub source 0.
            long receiverId = -1;
            int rootFromPageHashCode = 0;
            int sourceType = 1;
            int subSourceType = 0;
            if (bigCardParam != null) {
                receiverId = bigCardParam.receiveId;
                rootFromPageHashCode = bigCardParam.mRootFromPageHashCode;
                sourceType = bigCardParam.sourceType;
                subSourceType = bigCardParam.subSourceType;
            }
            // && binds tighter than ||, so this is true for any of three pairs: collect book with
            // its full sub source, origin place with its full sub source, or atlas task with its
            // full sub source. For example, collect book with sub source 0 gives false, and the
            // jump below gets true as its last argument.
            boolean isFullCardSource = sourceType == DataBigCardParam.SOURCE_TYPE_COLLECT_BOOK
                    && subSourceType == DataBigCardParam.SUB_SOURCE_TYPE_COLLECT_BOOK_FULL
                    || sourceType == DataBigCardParam.SOURCE_TYPE_ORIGIN_PLACE
                    && subSourceType == DataBigCardParam.SUB_SOURCE_TYPE_ORIGIN_PLACE_FULL
                    || sourceType == DataBigCardParam.SOURCE_TYPE_ATLAS_TASK
                    && subSourceType == DataBigCardParam.SUB_SOURCE_TYPE_ATLAS_TASK_FULL;
            // The last argument is the negation of isFullCardSource; the dialog is dismissed right
            // after the jump, without a close animation.
            ServiceHub.getInstance().getGiftModuleService()
                    .jumpGiftRankListPage(getContext(), pageIndex, giftId, receiverId, rootFromPageHashCode, sourceType, !isFullCardSource);
            dismissAllowingStateLoss();
            AppLogger.common(TAG, "jump to giftRankList : receiveId = " + receiverId + "pageCode="
                            + rootFromPageHashCode + "type=" + pageIndex + "goodsId="
                            + giftId
                            + "sourceType=" + sourceType
                    );
        }

        @Override
        public void onCardRemoved(DataPrinoLiaBigCard bigCard) {
            // 刷新唤醒码
            if (getPresenter() != null && bigCard != null) {
                // 加载唤醒信息
                getPresenter().loadWakeCondition(bigCard.getGoodsId(), false);
            }
        }

        @Override
        public void onCardUpdated(DataPrinoLiaBigCard bigCard) {
            if (bigCard == null) {
                return;
            }

            // Limit-light cards stop here with only a log line, before the room check, so no toast
            // is shown either.
            if (bigCard.isLimitLightUpStatus()) {
                AppLogger.common(TAG, "is limit light gift");
                return;
            }
            // 直播间
            if (bigCard.getRoomResp() != null) {
                JumpParams params = new JumpParams();
                params.fromCard = true;
                // The source id depends on how the dialog was opened: each of the two full-card
                // source types has its own id, and every other type shares the last one.
                if (fromType == FROM_TYPE_COLLECT_BOOK_FULL) {
                    params.sourceId = 18019;
                } else if (fromType == FROM_TYPE_ORIGIN_PLACE_FULL) {
                    //满点卡片的点击
                    params.sourceId = 18020;
                } else {
                    params.sourceId = 19001; //收集本其他点击
                }
                JumpServiceLocator.getInstance()
                        .getLiveJumpService()
                        .jumpToLiveRoom(getContext(), getPageName(), bigCard.getRoomResp().getRoomId(), params);
                // The dialog closes only when the card has a room; without one a toast is shown
                // and the dialog stays open.
                dismissCard();
            } else {
                showToast(R.string.gift_not_live_not_give);
            }
        }
    };

    @Override
    protected GiftCardPresenter createPresenter() {
        return new GiftCardPresenter();
    }

    @Override
    public void showBigCard(DataPrinoLiaBigCard bigCard) {
        // Presenter results can arrive after the fragment is detached; the card is then not
        // touched and nothing is reported.
        if (isDetached()) {
            return;
        }
        if (bigCardView != null) {
            // Awake actions are enabled only for the current account or when no user id was given.
            // For example, userId 0 gives true, and another user's id gives false.
            boolean isSelf = userId == 0 || userId == ServiceHub.getInstance().getAccountService().getAccountId();
            bigCardView.setAwakeEnabled(isSelf).setWakeKind(fromType).setData(bigCard);
            bigCardView.setVisibility(View.VISIBLE);
            // 大卡片具有唤醒功能 初始化卡片点击事件（翻转卡片）
            setupRotateAnimations();
            // The intro needs enough memory and a built rotateInAnimation; without both, the card
            // is just made visible with no animation.
            if (canPlayAnimation() && rotateInAnimation != null) {
                animationRunning = true;
                // Starts at zero scale so the full card does not flash on screen before the
                // animator's first frame.
                bigCardView.setScaleX(0F);
                bigCardView.setScaleY(0F);
                AnimatorSet scaleAnim = new AnimatorSet();
                // The card grows only to 0.6 here, over 500 ms. While it is hidden during the flip
                // it jumps to 0.85, and cardScaleDown then takes it to 1 in 300 ms.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(bigCardView, "scaleX", 0.0f, 0.6f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(bigCardView, "scaleY", 0.0f, 0.6f);
                ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(bigCardView, "alpha", 0.0f, 1.0f);
                scaleAnim.setDuration(500);
                scaleAnim.playTogether(scaleX, scaleY, fadeInAnimator);
                scaleAnim.start();
                scaleAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (rotateLayout != null && rotateInAnimation != null) {
                            // The flip runs on the container, so both faces turn together; the
                            // Lottie overlay starts at the same time.
                            rotateLayout.startAnimation(rotateInAnimation);
                        }
                        startLottieAnimation();
                    }
                });
            }
            DataPrinoLiaFrame pic = bigCard.getRotateBgPic();
            // The back image is loaded for every shown card, whether or not the intro animation
            // plays.
            if (pic != null && rotateBackgroundView != null) {
                // The resize size comes from the front card's size, so the back image matches the
                // front when the card flips.
                UxinImageLoader.getInstance().displayWithOptions(rotateBackgroundView, pic.getMediumPicUrl(),
                        ImageLoadOptions.create()
                                .setPlaceholderAndErrorDrawable(R.drawable.base_bg_gift_big_card_reverse)
                                .setResizeSizePx(bigCardView.getViewWidth(), bigCardView.getViewHeight()));
            }
        }

        // The show report carries only the source type and is sent even when bigCardView is null.
        HashMap<String, String> reportMap = new HashMap<>(1);
        reportMap.put("fromType", String.valueOf(fromType));
        getPresenter().trackCardShow(getContext(), reportMap);
    }

    public void setJumpListener(@Nullable GiftBigCardDialogHelper.OnCardSelectedListener listener) {
        this.jumpListener = listener;
    }

    public void setBigCardParam(@Nullable DataBigCardParam bigCardParam) {
        this.bigCardParam = bigCardParam;
    }

    @Override
    public void dismissCard() {
        // Dismissal is skipped when the activity is gone or finishing; state loss is allowed
        // because this runs from animation and presenter callbacks that may come after state is
        // saved.
        if (getActivity() != null && !getActivity().isFinishing()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void showLoadError() {
        if (bigCardView != null) {
            // A load error only closes the wake confirmation on the card; the dialog stays open.
            bigCardView.dismissWakeConfirm();
        }
    }

    @Override
    public void showWakeResult(DataGiftWake wake) {
        if (bigCardView != null) {
            bigCardView.onWakeSuccess(wake);
        }
    }

    @Override
    public void showWakeCondition(boolean isSelf, DataGiftWakeCondition condition) {
        if (bigCardView != null && condition != null) {
            // For the user's own card the wake card data are updated; for another user's card the
            // condition is passed through setGiftWakeCondition instead.
            if (isSelf) {
                bigCardView.updateWakeCardData(condition);
            } else {
                bigCardView.setGiftWakeCondition(condition);
            }
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBus() {
        // Registers this fragment with EventBus so onEventMainThread receives GiftWakeInfo events.
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The key listener lets onKey take the back key before the dialog handles it.
            dialog.setOnKeyListener(this);

            Window window = dialog.getWindow();
            if (window != null) {
                // Edge-to-edge plus a MATCH_PARENT layout let the dialog window cover the whole
                // screen, including behind the system bars.
                WindowCompat.setDecorFitsSystemWindows(window, false);
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.LibraryAnimaAlpha);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the card itself are ignored. The card has this listener only so that it is
        // clickable and consumes the tap, which keeps the tap from reaching the root view's close
        // handler. Taps on the root view or the shadow layer request a close.
        if (v.getId() == R.id.view_big_card_rotate) {
            return;
        }
        onCloseRequested();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.EdgeToEdgeFragmentDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be found before initData, which may call setCardType on bigCardView, and
        // before bindListeners, which wires them.
        rootView = inflater.inflate(R.layout.dialog_gift_big_card, container, false);
        bigCardView = (GiftBigCardView) rootView.findViewById(R.id.view_big_card_rotate);
        shadowLayout = (RelativeLayout) rootView.findViewById(R.id.layout_shadow);
        rotateLayout = rootView.findViewById(R.id.layout_rotate_view);
        rotateBackgroundView = rootView.findViewById(R.id.view_rotatecard_background);
        lottieView = (LottieAnimationView) rootView.findViewById(R.id.view_lottie);
        initData();
        bindListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bigCardView != null) {
            bigCardView.release();
        }
        // Dropping the adapter keeps it, and the fragment it refers to, from being held once the
        // view is gone.
        cardClickListener = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftWakeInfo event) {
        if (event == null) {
            return;
        }
        if (bigCardView != null) {
            // Every event's gift id and wake count go to the card view; this method does no
            // filtering by gift id.
            bigCardView.onCardUpdate(event.getGiftId(), event.getWakeNum());
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is consumed on both key down and key up, so onCloseRequested can run twice; while
        // the shrink plays, the second call only hides the tips. Other keys return false and are
        // handled by the dialog as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCloseRequested();
            return true;
        }
        return false;
    }

    private void initData() {
        BaseBundle data = getData();
        if (data != null) {
            userId = data.getLong(DATA_USER_ID);
            giftId = data.getLong(DATA_GIFT_ID);
            fromType = data.getInt(DATA_FROM_TYPE);
            // Missing arguments, or a gift id of zero or below, close the dialog without loading;
            // getLong returns 0 for an absent key, so a missing id also ends here.
            if (giftId <= 0) {
                dismissCard();
            } else {
                // Both full-card source types switch the card view to type 0 before the data
                // arrives.
                if (fromType == FROM_TYPE_COLLECT_BOOK_FULL || fromType == FROM_TYPE_ORIGIN_PLACE_FULL) {
                    bigCardView.setCardType(0);
                }
                getPresenter().loadBigCard(userId, giftId, fromType);
            }
        } else {
            dismissCard();
        }
    }

    /**
     * 创建卡片展示的Fragment.
     *
     * @param uid      用户UID
     * @param giftId   礼物ID
     * @param fromType 来源类型
     * @param bigCardParam 礼物大卡片参数
     */
    public static GiftBigCardDialogFragment newInstance(long uid, long giftId, int fromType, DataBigCardParam bigCardParam) {
        // The ids and the source type go into the bundle, while bigCardParam is only set on the
        // instance.
        GiftBigCardDialogFragment fragment = new GiftBigCardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(DATA_USER_ID, uid);
        bundle.putLong(DATA_GIFT_ID, giftId);
        bundle.putInt(DATA_FROM_TYPE, fromType);
        fragment.setData(bundle);
        fragment.setBigCardParam(bigCardParam);
        return fragment;
    }

    /**
     * 大卡片具有唤醒功能 初始化卡片点击事件/卡片旋转动画（翻转卡片）
     */
    private void setupRotateAnimations() {
        // Without an app context no animation is built, and rotateInAnimation keeps its previous
        // value, which is null for the first card.
        if (AppResources.getInstance().getContext() == null) {
            return;
        }
        // Turns from 0 to 360 degrees in 1000 ms around the middle of the screen, not around the
        // card's own center.
        rotateInAnimation = new GiftCardRotateAnimation(AppResources.getInstance().getContext(),
                0, 360, DensityUtils.getScreenWidth(bigCardView.getContext()) * 0.5f,
                DensityUtils.getScreenHeight(bigCardView.getContext()) * 0.5f, 1f, true);
        rotateInAnimation.setDuration(1000);
        rotateInAnimation.setRotateListener(new GiftCardRotateAnimation.RotateListener() {
            @Override
            public void onRotate(float value) {
                double currentRotateValue = value;
                // 取值范围位0-360
                // 表现为背面时 >=90 & <=270
                if (currentRotateValue < 90) {
                    if (bigCardView.getVisibility() != View.VISIBLE) {
                        // 切换到正面背景
                        rotateBackgroundView.setVisibility(View.INVISIBLE);
                        // 切换到正面
                        bigCardView.setVisibility(View.VISIBLE);
                    }
                } else if (currentRotateValue >= 90 && currentRotateValue <= 270) {
                    // 切换到反面背景
                    if (rotateBackgroundView.getVisibility() != View.VISIBLE) {
                        rotateBackgroundView.setVisibility(View.VISIBLE);
                        // 隐藏正面
                        bigCardView.setVisibility(View.INVISIBLE);
                        bigCardView.setScaleX(0.85F);
                        bigCardView.setScaleY(0.85F);
                        backgroundScaleUp.start();
                    }
                } else {
                    if (bigCardView.getVisibility() != View.VISIBLE) {
                        // 切换到正面背景
                        rotateBackgroundView.setVisibility(View.INVISIBLE);
                        // 切换到正面
                        bigCardView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        rotateInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the flip ends the card grows to full size; if its buttons are still
                // loading, the awake tips are shown.
                cardScaleDown.start();
                if (bigCardView != null && bigCardView.isButtonsLoading()) {
                    bigCardView.showAwakeTips();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        backgroundScaleUp = new AnimatorSet();
        backgroundScaleUp.playTogether(
                ObjectAnimator
                        .ofFloat(rotateBackgroundView, View.SCALE_X, 0.6F, 0.85F)
                        .setDuration(400),
                ObjectAnimator
                        .ofFloat(rotateBackgroundView, View.SCALE_Y, 0.6F, 0.85F)
                        .setDuration(400)
        );

        cardScaleDown = new AnimatorSet();
        cardScaleDown.playTogether(
                ObjectAnimator
                        .ofFloat(bigCardView, View.SCALE_X, 0.85F, 1F)
                        .setDuration(300),
                ObjectAnimator
                        .ofFloat(bigCardView, View.SCALE_Y, 0.85F, 1F)
                        .setDuration(300)
        );
        cardScaleDown.setInterpolator(new DecelerateInterpolator());

        cardScaleDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clearing the flag here, and not when the flip ends, keeps close requests blocked
                // until the card reaches full size.
                animationRunning = false;
            }
        });


        cardShrinkSet = new AnimatorSet();
        cardShrinkSet.playTogether(
                ObjectAnimator
                        .ofFloat(bigCardView, View.SCALE_X, 1F, 0.85F)
                        .setDuration(300),
                ObjectAnimator
                        .ofFloat(bigCardView, View.SCALE_Y, 1F, 0.85F)
                        .setDuration(300)
        );
        cardShrinkSet.setInterpolator(new DecelerateInterpolator());

        cardShrinkSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 开始显示背面
                startRotateCard();
            }
        });

        backgroundShrinkSet = new AnimatorSet();
        backgroundShrinkSet.playTogether(
                ObjectAnimator
                        .ofFloat(rotateBackgroundView, View.SCALE_X, 0.85F, 0.6f)
                        .setDuration(400),
                ObjectAnimator
                        .ofFloat(rotateBackgroundView, View.SCALE_Y, 0.85F, 0.6f)
                        .setDuration(400)
        );

        // The reverse flip turns from 360 to 0 around the card's own center; fillAfter keeps its
        // last frame until the shrink takes over.
        rotateBackAnimation = new GiftCardRotateAnimation(AppResources.getInstance().getContext(),
                360, 0, bigCardView.getViewWidth() / 2f,
                bigCardView.getViewHeight() / 2f, 1f, true);
        rotateBackAnimation.setDuration(1000);
        rotateBackAnimation.setFillAfter(true);
        rotateBackAnimation.setRotateListener(new GiftCardRotateAnimation.RotateListener() {
            @Override
            public void onRotate(float value) {
                // The value falls from 360. Above 270 the front stays; from 270 down to 90 the
                // back shows and shrinks from 0.85 to 0.6; below 90 the front comes back.
                double currentRotateValue = value;
                // 表现为背面时 >=90 & <=270
                if (currentRotateValue > 270) {
                    // 隐藏背景
                    if (bigCardView.getVisibility() != View.VISIBLE) {
                        // 切换到正面背景
                        rotateBackgroundView.setVisibility(View.INVISIBLE);
                        // 切换到正面
                        bigCardView.setVisibility(View.VISIBLE);
                    }

                } else if (currentRotateValue >= 90 && currentRotateValue <= 270) {
                    // 做缩小动作 反向卡片 自动开始缩小
                    // 切换到反面背景
                    if (rotateBackgroundView.getVisibility() != View.VISIBLE) {
                        rotateBackgroundView.setVisibility(View.VISIBLE);
                        // 隐藏正面
                        bigCardView.setVisibility(View.INVISIBLE);
                        backgroundShrinkSet.start();
                    }
                } else {
                    if (bigCardView.getVisibility() != View.VISIBLE) {
                        // The front returns at 0.6 to match the back image, which
                        // backgroundShrinkSet has reduced to that scale.
                        bigCardView.setScaleX(0.6F);
                        bigCardView.setScaleY(0.6F);
                        // 切换到正面背景
                        rotateBackgroundView.setVisibility(View.INVISIBLE);
                        // 切换到正面
                        bigCardView.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

        rotateBackAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the reverse flip ends, the card shrinks, fades and the dialog closes.
                playShrinkAndDismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    private void bindListeners() {
        // The card gets a plain click listener and card callbacks; the root view and the shadow
        // layer get only the click listener, which closes the dialog.
        bigCardView.setOnClickListener(this);
        bigCardView.setOnGiftBigCardClickListener(cardClickListener);
        rootView.setOnClickListener(this);

        shadowLayout.setOnClickListener(this);
    }

    private boolean canPlayAnimation() {
        // Low memory disables every animation path, both the intro and the close shrink, and close
        // requests then dismiss at once.
        return !DeviceUtils.isMemoryLow();
    }

    private void startRotateCard() {
        // Runs on the container, so both faces turn back together.
        rotateLayout.startAnimation(rotateBackAnimation);
    }


    /**
     * 点击空白处或返回键时收起卡片
     */
    private void onCloseRequested() {
        // While the card's wake success is in progress, close requests are ignored entirely, and
        // the tips stay visible.
        if (bigCardView != null && bigCardView.isWakeSucceeded()) {
            AppLogger.common(TAG, "wake anim running...");
            return;
        }
        if (canPlayAnimation()) {
            if (!animationRunning) {
                // The Lottie overlay is cancelled and hidden first, so it does not play over the
                // shrinking card.
                if (lottieView != null && lottieView.isAnimating()) {
                    lottieView.cancelAnimation();
                    lottieView.setVisibility(View.GONE);
                }
                // Set before the shrink starts, so further requests during the 800 ms of shrink
                // and fade start nothing new.
                animationRunning = true;
                playShrinkAndDismiss();
            }
        } else {
            dismissCard();
        }
        if (bigCardView != null) {
            // The tips are hidden on every close request that gets this far, even one that started
            // no animation.
            bigCardView.hideAwakeTips(false);
        }
    }


    /**
     * 播放卡片收起动画
     */
    private void playCloseAnimation() {
        // Close path with a flip: cardShrinkSet takes the card to 0.85, its end starts
        // rotateBackAnimation, and that flip's end calls playShrinkAndDismiss. It returns at once
        // if the animations were never built or another animation is running.
        if (canPlayAnimation()) {
            if (cardShrinkSet == null || animationRunning) {
                return;
            }
            if (lottieView != null && lottieView.isAnimating()) {
                lottieView.cancelAnimation();
                lottieView.setVisibility(View.GONE);
            }
            animationRunning = true;
            cardShrinkSet.start();
        } else {
            dismissCard();
        }
    }

    /**
     * 开启lottie动画
     */
    private void startLottieAnimation() {
        if (lottieView != null && getContext() != null) {
            lottieView.setVisibility(View.VISIBLE);
            // Safe mode is turned on only on API 28 and above.
            if (android.os.Build.VERSION.SDK_INT >= 28) {
                lottieView.setSafeMode(true);
            }
            lottieView.setRenderMode(RenderMode.HARDWARE);
            lottieView.setImageAssetsFolder(lottieImageFolder);
            // The composition loads asynchronously, so the overlay is visible but empty until
            // onResult sets the composition and starts playback.
            LottieCompositionFactory.fromAsset(getContext(), lottieJsonFile)
                    .addListener(new LottieListener<LottieComposition>() {
                        @Override
                        public void onResult(LottieComposition composition) {
                            AppLogger.common(TAG, "lottie composition loaded");
                            lottieView.setComposition(composition);
                            lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    AppLogger.common(TAG, "onAnimationStart");
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    AppLogger.common(TAG, "onAnimationEnd");
                                    lottieView.setVisibility(View.GONE);
                                    // Removing the listener when the animation ends keeps
                                    // listeners from piling up if the overlay is played again.
                                    lottieView.removeAnimatorListener(this);
                                }

                                @Override
                                public void onAnimationResume(Animator animation) {
                                    super.onAnimationResume(animation);
                                }
                            });
                            lottieView.playAnimation();
                        }
                    });
        }
    }

    /**
     * 卡片全部区域淡出然后销毁Dialog
     */
    private void fadeOutAndDismiss() {
        // The shadow layer fades from 1 to 0 in 400 ms after the card is gone; then both views are
        // hidden and the dialog is dismissed.
        ObjectAnimator alpha = ObjectAnimator
                .ofFloat(shadowLayout, "alpha", 1.0F, 0F)
                .setDuration(400);
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieView.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                dismissCard();
            }
        });
        alpha.start();
    }

    /**
     * 卡片缩小并淡出后关闭弹窗
     */
    private void playShrinkAndDismiss() {
        // A new set is built on each call: the card scales from 1 to 0.3 and fades out over 400
        // ms, then fadeOutAndDismiss takes another 400 ms, so dismissCard runs about 800 ms after
        // the start.
        AnimatorSet shrinkSet = new AnimatorSet();
        ObjectAnimator scaleShrinkX = ObjectAnimator
                .ofFloat(bigCardView, "scaleX", 1F, 0.3F);
        ObjectAnimator scaleShrinkY = ObjectAnimator
                .ofFloat(bigCardView, "scaleY", 1F, 0.3F);
        ObjectAnimator fadeOutAnimator = ObjectAnimator
                .ofFloat(bigCardView, "alpha", 1F, 0F);
        shrinkSet.setDuration(400);
        shrinkSet.playTogether(scaleShrinkX, scaleShrinkY, fadeOutAnimator);
        shrinkSet.start();
        shrinkSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fadeOutAndDismiss();
            }
        });
    }
}
