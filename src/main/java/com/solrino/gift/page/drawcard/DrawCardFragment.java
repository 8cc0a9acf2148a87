/*
 * Runs the card-draw screen as a full-screen dialog: three face-down cards, buttons for the draw
 * count, a version chooser and a progress line, followed by animated reveals of the draw result.
 * onViewCreated builds the views, binds the clicks and starts initData, which resolves the saved
 * version asynchronously, applies the chosen DrawCardParam and asks the presenter for pick-card
 * state; showPickCardState then builds the count buttons and starts the entry animation. A card
 * tap sends a draw through the presenter, and showDrawResult hands the result to
 * dispatchDrawResult. That branches into the single flip, the ten-card spread or the scrolling
 * result grid, and each chain ends by dismissing the dialog. Three animation flags block taps, the
 * back key and version switching, and leakHandler delivers the delayed steps through weakly held
 * runnables.
 */
package com.solrino.gift.page.drawcard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.wall.DataPrinoLiaCard;
import com.solrino.data.live.DataDrawCardPicture;
import com.solrino.gift.event.SendDrawCardEvent;
import com.solrino.gift.event.ShowGashaponHiddenGiftEvent;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.listener.OnReportDrawCardGiftListener;
import com.solrino.gift.manager.BackpackManager;
import com.solrino.gift.manager.DrawCardAnimManager;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.data.DataBackpackGachagoList;
import com.solrino.gift.page.aciton.ActivityPanelDialog;
import com.solrino.gift.page.drawcard.record.DrawCardRecordFragment;
import com.solrino.gift.page.drawcard.version.DrawCardVersionChooseView;
import com.solrino.gift.view.drawcard.DrawCardButtonView;
import com.solrino.gift.view.drawcard.DrawCardReceiverInfoView;
import com.solrino.gift.view.drawcard.DrawSmallCardBgView;
import com.solrino.gift.view.drawcard.DrawSmallCardTenSpinsView;
import com.solrino.gift.view.drawcard.DrawSmallCardView;
import com.solrino.gift.view.drawcard.HundredDrawItemView;
import com.solrino.gift.view.drawcard.OnSwitchCardListener;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.ext.ViewUtils;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.popup.RelativePopupWindow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import track.analytics.GiftTrackHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import app.event2.ShownHolder;
import model.CloseDrawCardEvent;
import app.gift.drawcard.DrawCardVersionHelper;
import app.log.AppLogger;
import app.eventbus.EventBusHelper;
import ui.click.DebouncedClickListener;
import app.config7.UrlConfig;
import com.solrino.gift.page.drawcard.hundred.HundredResultAdapter;
import anim.AnimationEndListener;
import decoration.SpaceItemDecoration;

/**
 * 抽卡界面
 */
public class DrawCardFragment extends BaseMVPDialogFragment<DrawCardPresenter> implements DrawCardView {

    public static final String TAG = "DrawCardFragment";
    public static final String FRAGMENT_TAG = "draw_card_fragment_tag";

    private ImageView totalBgView;
    private TextView recordText;
    private TextView explainText;
    private ImageView triangleView;
    private DrawSmallCardView topCard;
    private DrawSmallCardView leftCard;
    private DrawSmallCardView rightCard;
    private DrawSmallCardBgView topCardBg;
    private DrawSmallCardBgView leftCardBg;
    private DrawSmallCardBgView rightCardBg;
    private ImageView noticeView;
    private View closeView;
    private ImageView lightBgView;
    private ImageView topShuffleView;
    private ImageView leftShuffleView;
    private ImageView rightShuffleView;
    private LinearLayout pickCardGroup;
    /**
     * Starts in the order top, left, right, so indices match CARD_TOP, CARD_LEFT and CARD_RIGHT;
     * arrangeSingleDraw moves the clicked card to index 0, and startUnDrawCard relies on that new
     * order.
     */
    private final List<DrawSmallCardView> cardViews = new ArrayList<>();
    /**
     * Filled once by inflateTenSpinsCards in a fixed order that getCardOffsets mirrors entry for
     * entry; it stays empty until the first ten-card result.
     */
    private final List<DrawSmallCardTenSpinsView> tenSpinsCardViews = new ArrayList<>();
    /**
     * Never reordered, unlike cardViews, so index i always addresses the background of the card
     * originally at position i.
     */
    private final List<DrawSmallCardBgView> cardBgViews = new ArrayList<>();
    /**
     * Runs the weakly held runnables for delayed animation steps and carries message 1, the
     * fallback that starts the result-grid scroll if the per-item reveal count never completes;
     * onDestroy clears its callback so a late message 1 does nothing.
     */
    private LeakSafeHandler leakHandler = new LeakSafeHandler(
        new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Message 1 is sent only by showHundredDrawResult, with a delay long enough for
                // every item's reveal to finish.
                if (msg.what == 1) {
                    showHundredDrawScrollBy(resultRecycler, gridLayoutManager, transItemView);
                }
                return false;
            }
        });
    private DrawCardAnimManager animManager;
    private DrawCardVersionChooseView versionChooseView;
    ImageView topLabel;
    ImageView leftLabel;
    ImageView rightLabel;
    private LinearLayout recordExplainLayout;

    // 普通抽的三张卡片位置
    public static final int CARD_LEFT = 1;
    public static final int CARD_RIGHT = 2;
    /**
     * CARD_TOP is 0 so that it equals topCard's index in cardViews; the presenter receives these
     * values and echoes them back as cardIndex in showDrawResult.
     */
    public static final int CARD_TOP = 0;

    /**
     * Copied from the applied DrawCardParam and attached to the sticky events this class posts, so
     * the page that opened the dialog can match them.
     */
    private int rootFromPageHashCode;
    /**
     * When false, sendVenueGiftEvent returns before posting, so no venue gift event is sent for
     * this dialog.
     */
    private boolean showGiftAnim = true;
    private ActivityPanelDialog activityPanelDialog;
    private IGiftOrderCreator giftOrderCreator;
    /**
     * The last draw result, stored by showDrawResult; dispatchDrawResult reads it right away, and
     * sendVenueGiftEvent reads it later when animations end or the dialog closes.
     */
    private DataBackpackGachagoList gachagoList;

    private final int defaultDrawType = 1;
    /**
     * The param passed in before the view exists; initData falls back to it whenever the saved
     * version cannot be used.
     */
    private DrawCardParam requestParam;
    /**
     * The version currently applied; applyDrawCardParam replaces it when the version chooser
     * selects another entry.
     */
    private DrawCardParam selectedParam;
    private DataLogin receiverLogin;

    /**
     * Remembers which card position was tapped, so the continue dialog can repeat the draw at the
     * same position.
     */
    public int selectedCardIndex;

    private OnReportDrawCardGiftListener reportGiftListener;
    private OnDrawCardListener drawCardListener;
    private boolean isNobleDraw;
    private boolean dismissOnFail;
    /**
     * The chosen draw-count option; card taps send nothing while it is null, and its number
     * selects the background drawable and the request count.
     */
    private DataDrawCardPicture selectedPicture;
    /**
     * Together with isDrawCardEntering and isShuffleCardPlaying this forms isAnimating(); while
     * any flag is true, taps, version switches and back-key release are refused.
     */
    private boolean isDrawCardPlaying;
    private boolean isDrawCardEntering;
    private boolean isShuffleCardPlaying;
    private RecyclerView resultRecycler;
    private GridLayoutManager gridLayoutManager;
    private HundredDrawItemView transItemView;
    private int itemSpacing;
    /**
     * Makes showHundredDrawScrollBy run once per result grid, even though both message 1 and the
     * adapter's completion can call it.
     */
    private boolean scrollStarted;
    private CommonUseDialog continueDialog;
    private Group progressGroup;
    private TextView progressText;
    private ImageView progressTipView;
    /**
     * Once the continue dialog has been shown, later ShownHolder events do not show it again for
     * this fragment.
     */
    private boolean continueDialogShown;
    /**
     * Set only after every check in sendVenueGiftEvent passes, so the several callers post the
     * venue event at most once.
     */
    private boolean venueGiftSent = false;

    /**
     * URLs already handed to prefetchUrl; repeated button rebuilds skip them instead of
     * prefetching again.
     */
    private final Set<String> loadedImageUrls = new HashSet<>();

    /**
     * Holds the fragment weakly so that a pending delayed post does not keep a dismissed fragment
     * alive; if it has been collected, the step is logged and skipped.
     */
    private static class StartUnDrawCardRunnable implements Runnable {

        private WeakReference<DrawCardFragment> weakFragment;
        private DrawSmallCardView cardView;
        private ArrayList<DataPrinoLiaCard> giftCards;

        public StartUnDrawCardRunnable(DrawCardFragment fragment, DrawSmallCardView cardView,
                                       ArrayList<DataPrinoLiaCard> giftCards) {
            weakFragment = new WeakReference<>(fragment);
            this.cardView = cardView;
            this.giftCards = giftCards;
        }

        @Override
        public void run() {
            if (weakFragment == null) {
                AppLogger.common(TAG, "StartUnDrawCardRunnable  cardFragment == null");
                return;
            }
            DrawCardFragment cardFragment = weakFragment.get();
            if (cardFragment == null) {
                AppLogger.common(TAG, "StartUnDrawCardRunnable  cardFragment == null");
                return;
            }
            cardFragment.startUnDrawCard(cardView, giftCards);
        }
    }

    /**
     * Posted with a 500 ms delay by postEnterAnim; it runs playEnterAnimations only if the
     * fragment is still reachable.
     */
    private static class EnterAnimRunnable implements Runnable {

        private WeakReference<DrawCardFragment> weakFragment;

        public EnterAnimRunnable(DrawCardFragment fragment) {
            weakFragment = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            if (weakFragment == null) {
                AppLogger.common(TAG, "DrawCardEnterAnimRunnable  cardFragment == null");
                return;
            }
            DrawCardFragment cardFragment = weakFragment.get();
            if (cardFragment == null) {
                AppLogger.common(TAG, "DrawCardEnterAnimRunnable  cardFragment == null");
                return;
            }
            cardFragment.playEnterAnimations();
        }
    }

    /**
     * Ends the single-draw flip sequence by running playTransitionAnim with the enter animator for
     * the card that flipped first.
     */
    private static class ShowToHideDrawCardAnimRunnable implements Runnable {

        private WeakReference<DrawCardFragment> weakFragment;
        private DrawSmallCardView cardView;

        public ShowToHideDrawCardAnimRunnable(DrawCardFragment fragment, DrawSmallCardView cardView) {
            weakFragment = new WeakReference<>(fragment);
            this.cardView = cardView;
        }

        @Override
        public void run() {
            if (weakFragment == null) {
                AppLogger.common(TAG, "ShowToHideDrawCardAnimRunnable  cardFragment == null");
                return;
            }
            DrawCardFragment cardFragment = weakFragment.get();
            if (cardFragment == null) {
                AppLogger.common(TAG, "ShowToHideDrawCardAnimRunnable  cardFragment == null");
                return;
            }
            cardFragment.playTransitionAnim(cardView, true);
        }
    }

    public DrawCardFragment() {
    }

    /**
     * Only creates the instance; the request param, receiver and listeners must be set through the
     * setters before the view is created, because initViews and initData read them in
     * onViewCreated.
     */
    public static DrawCardFragment newInstance() {
        DrawCardFragment fragment = new DrawCardFragment();
        return fragment;
    }

    /**
     * 点击事件监听器
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {

        // Routes each debounced tap by view id: record, rules, one of the three cards, close, or
        // the progress tip icon.
        @Override
        public void onDebouncedClick(View v) {
            // Nothing runs while entry, draw or shuffle animations play, so a draw cannot be sent
            // in the middle of a shuffle.
            if (isAnimating()) {
                AppLogger.common(
                    TAG,
                    "anim in execute，ban click event "
                        + " isDrawCardEntering = "
                        + isDrawCardEntering
                        + " isDrawCardPlaying = "
                        + isDrawCardPlaying
                        + " isShuffleCardPlaying = "
                        + isShuffleCardPlaying);
                return;
            }
            int id = v.getId();
            if (id == R.id.tv_draw_card_record) {
                // When the visitor guard returns true, the dialog closes instead of opening the
                // record.
                if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                    dismissCard();
                    return;
                }
                BackpackManager.getSharedInstance().showDrawCardRecord(getActivity(), getPresenter().getPanelId());
                HashMap<String, String> map = new HashMap<>(2);
                map.put("buttonType", "13");
                GiftTrackHelper.getInstance().trackEvent(DrawCardFragment.this, getContext(), "giftPanel_ruleAndlog_click", "default",
                    "1", map, null);
            } else if (id == R.id.tv_draw_card_explain) {
                // The rules page gets the selected version's classic id as cardId, so it opens on
                // that card set.
                String url = UrlConfig.getCardRuleUrl();
                if (selectedParam != null) {
                    url = RouteUtils.appendParam(url, "cardId", String.valueOf(selectedParam.getClassicId()));
                }
                showActivityPanel(url);
                HashMap<String, String> map = new HashMap<>(2);
                map.put("buttonType", "14");
                GiftTrackHelper.getInstance().trackEvent(DrawCardFragment.this, getContext(), "giftPanel_ruleAndlog_click", "default",
                    "1", map, null);
            } else if (id == R.id.top_card) {
                // The request is sent only once an option is chosen; the tapped position goes out
                // with the option's count and the receiver, and the result comes back through
                // showDrawResult.
                if (selectedPicture != null) {
                    selectedCardIndex = CARD_TOP;
                    // 发起 普通抽 请求
                    getPresenter()
                        .sendDrawCardGift(CARD_TOP, selectedPicture.getNumber(), getReceiverUid());
                }
                AppLogger.common(TAG, "draw card data request is: " + selectedPicture);
            } else if (id == R.id.left_card) {
                if (selectedPicture != null) {
                    selectedCardIndex = CARD_LEFT;
                    // 发起 普通抽 请求
                    getPresenter()
                        .sendDrawCardGift(
                            CARD_LEFT, selectedPicture.getNumber(), getReceiverUid());
                }
                AppLogger.common(TAG, "draw card data request is: " + selectedPicture);
            } else if (id == R.id.right_card) {
                if (selectedPicture != null) {
                    selectedCardIndex = CARD_RIGHT;
                    // 发起 普通抽 请求
                    getPresenter()
                        .sendDrawCardGift(
                            CARD_RIGHT,
                            selectedPicture.getNumber(),
                                getReceiverUid());
                }
                AppLogger.common(TAG, "draw card data request is: " + selectedPicture);
            } else if (id == R.id.iv_draw_card_close) {
                // May switch the caller to its gift list tab before closing, the same handling the
                // back key gets.
                showGiftListIfNeeded();
                AppLogger.common(TAG, "on click close");
                dismissCard();
            } else if (id == R.id.iv_draw_card_progress_tips) {
                showProgressTipPopup();
            }
        }
    };

    /**
     * 显示进度提示气泡
     */
    private void showProgressTipPopup() {
        // Needs the selected version's goods for the notes text and the measured background width
        // for the popup width; if anything is missing it returns without a popup.
        if (selectedParam == null) {
            return;
        }
        DataGoods dataGoods = selectedParam.dataGoods;
        if (dataGoods == null) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }
        if (totalBgView == null) {
            return;
        }

        DrawCardProgressTipPopView popView = new DrawCardProgressTipPopView(context);
        popView.setData(dataGoods.getConvertNotes());
        popView.setArrowViewLocation(progressTipView);

        // The popup is as wide as totalBgView and anchored to the tip icon, offset by 2 dp
        // converted to pixels.
        RelativePopupWindow popupWindow = new RelativePopupWindow(popView, totalBgView.getMeasuredWidth(),
            ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        float offsetDp = 2.0F;
        popupWindow.showOnAnchor(progressTipView, 2, 0, 0,
            DensityUtils.dpToPx(getContext(), offsetDp));
    }

    public int getRootFromPageHashCode() {
        return rootFromPageHashCode;
    }

    /**
     * 弹出图鉴页面
     */
    private void showGiftListIfNeeded() {
        // Only params with fromType 1 or 2 ask the listener to show its gift list tab; with any
        // other value or no listener nothing happens.
        if (drawCardListener != null && selectedParam != null
                && (selectedParam.fromType == 1
                || selectedParam.fromType == 2)) {
            drawCardListener.showGiftListTab();
        }
    }

    /**
     * 重置卡片状态，用于出来特效之后，将状态恢复
     */
    private void resetCardViews() {
        // Runs after every shuffle: each card goes back to full opacity at scale 1, and the three
        // shuffle overlays become fully transparent so only the cards show.
        if (isDetached()) {
            return;
        }
        topCard.setAlpha(1f);
        topCard.setScaleX(1f);
        topCard.setScaleY(1f);

        leftCard.setAlpha(1f);
        leftCard.setScaleX(1f);
        leftCard.setScaleY(1f);

        rightCard.setAlpha(1f);
        rightCard.setScaleX(1f);
        rightCard.setScaleY(1f);

        topShuffleView.setAlpha(0f);
        leftShuffleView.setAlpha(0f);
        rightShuffleView.setAlpha(0f);
    }

    /**
     * 分发抽卡结果，drawType 为 1 时走单抽流程，其余走多抽流程
     *
     * @param position 点击的 具体 card 位置 分别为：0,1,2
     */
    private void dispatchDrawResult(int position, int drawType) {
        // Returns silently when there is no result, no cards or no card views. Otherwise each
        // non-null venue goods entry gets the order id and receiver and is reported through the
        // presenter before any animation starts.
        if (gachagoList == null) {
            AppLogger.common(TAG, "draw card data is null");
            return;
        }
        // 后台数据可能为空或空集合
        ArrayList<DataPrinoLiaCard> giftCard = gachagoList.getGiftCard();
        if (giftCard == null || giftCard.isEmpty()) {
            return;
        }
        AppLogger.common(TAG, "giftCard size = " + giftCard.size());

        if (cardViews == null || cardViews.isEmpty()) {
            return;
        }
        List<DataGoods> dataGoodsList = gachagoList.getVenueGoodsRespList();
        if (dataGoodsList != null && dataGoodsList.size() > 0) {
            String orderId = gachagoList.getOrderId();
            AppLogger.common(TAG, "send venue gift to the live room ，orderId : " + orderId);
            int count = dataGoodsList.size();
            for (int i = 0; i < count; i++) {
                DataGoods dataGoods = dataGoodsList.get(i);
                if (dataGoods != null) {
                    dataGoods.setOrderNo(orderId);
                    dataGoods.setGiftReceiverID(getReceiverUid());
                    dataGoods.setGiftReceiverName(getGiftReceiverName());
                    getPresenter().reportGiftMessage(dataGoods, getReceiverUid());
                }
            }
        }

        // drawType 1 takes the single flip path; any other value goes to playSelectCardAnim, which
        // checks for 10 (spread) and treats everything else as the result grid.
        int type = drawType;
        if (type == 1) {
            arrangeSingleDraw(position, giftCard);
        } else {
            playSelectCardAnim(position, giftCard, type);
        }
    }

    /**
     * 十连抽卡片展开的偏移量，顺序与 tenSpinsCardViews 一致
     */
    private int[][] getCardOffsets() {
        // Pixel offsets from the selected card for the ten spread cards: side columns at -104 dp
        // and +104 dp with rows at -146, 0 and +146 dp, and a centre column at -220, -88, +42 and
        // +172 dp.
        int gap = DisplayUtils.dpToPx(104);
        int step = DisplayUtils.dpToPx(146);

        int[] offsetLeftTop = {-gap, -step};
        int[] offsetCenterTop = {0, -DisplayUtils.dpToPx(220)};
        int[] offsetRightTop = {gap, -step};
        int[] offsetLeftCenter = {-gap, 0};
        int[] offsetCenterCenterTop = {0, -DisplayUtils.dpToPx(88)};
        int[] offsetRightCenter = {gap, 0};
        int[] offsetLeftBottom = {-gap, step};
        int[] offsetCenterCenterBottom = {0, DisplayUtils.dpToPx(42)};
        int[] offsetRightBottom = {gap, step};
        int[] offsetCenterBottom = {0, DisplayUtils.dpToPx(172)};
        return new int[][]{offsetLeftTop, offsetCenterTop, offsetRightTop, offsetLeftCenter, offsetCenterCenterTop,
            offsetRightCenter, offsetLeftBottom, offsetCenterCenterBottom, offsetRightBottom, offsetCenterBottom};
    }

    /**
     * 返回抽卡背景 1:单抽 10：十连抽 其他: 百抽
     *
     * @return backgroundRes
     */
    private int getCardBackground(int type) {
        // Maps the option number to the back drawable: 1 and 10 have their own, and every other
        // number, such as 100 or 5, gets the hundred background.
        int backgroundRes;
        switch (type) {
            case 1:
                backgroundRes = R.drawable.gift_bg_single_draw_card;
                break;
            case 10:
                backgroundRes = R.drawable.gift_bg_ten_draw_card;
                break;
            default:
                backgroundRes = R.drawable.gift_bg_hundred_draw_card;
        }
        return backgroundRes;
    }

    /**
     * 获取当前抽卡版本记录的抽卡数量
     */
    private int getCardVersionIndex() {
        // The presenter's stored count for the selected version id; setCardExtraButtons marks the
        // option with that number, and falls back to the first option when none matches, as with 0
        // when no param is set.
        if (selectedParam == null) {
            return 0;
        }
        return getPresenter().getCardWeight(selectedParam.id);
    }

    /**
     * 是否有动画正在执行
     *
     * @return true：动画执行中，false：无动画执行中
     */
    private boolean isAnimating() {
        return isDrawCardEntering || isDrawCardPlaying || isShuffleCardPlaying;
    }

    /**
     * Reporting values differ from the draw numbers: -1 with no option, 0 for a single draw, 1 for
     * ten draws and 2 for anything else.
     */
    public int getDrawCardType() {
        DataDrawCardPicture data = selectedPicture;
        if (data == null) {
            return -1;
        }
        if (data.isOneDraw()) {
            return 0;
        }

        if (data.isTenDraws()) {
            return 1;
        }

        return 2;
    }

    /**
     * Binds card i to spread view i for as many cards as both lists allow; with 10 views and 8
     * cards, views 8 and 9 are left as they were.
     */
    private DrawSmallCardTenSpinsView fillTenSpinsCards(ArrayList<DataPrinoLiaCard> giftCard) {
        DrawSmallCardTenSpinsView legendaryPositionView = null;
        int size = tenSpinsCardViews.size();
        int cardSize = giftCard.size();
        for (int index = 0; index < size; index++) {
            DrawSmallCardTenSpinsView childView = tenSpinsCardViews.get(index);
            if (cardSize > index) {
                DataPrinoLiaCard data = giftCard.get(index);
                if (data != null) {
                    if (data.isMost()) {
                        legendaryPositionView = childView;
                    }
                    bindTenSpinsCard(childView, data);
                }
            }
        }
        // The view whose card reports isMost gets the highlight animation (the last one if several
        // do); without any, the first spread view is used.
        if (legendaryPositionView == null) {
            return tenSpinsCardViews.get(0);
        }
        return legendaryPositionView;
    }

    private void bindTenSpinsCard(DrawSmallCardTenSpinsView cardView, DataPrinoLiaCard data) {
        cardView.setVisibility(View.VISIBLE);
        cardView.setDrawCardViewData(data);
    }

    /**
     * 隐藏百抽抽卡结果，目的是为了展示动画
     *
     * @param mList     抽卡结果
     * @param transView 飞扬点
     */
    private void hideHundredDrawResult(RecyclerView mList, HundredDrawItemView transView) {
        // Grid step three: reveals the overlay item, fades the result list from 1 to 0 over 500
        // ms, then starts the zoom of the overlay. A missing manager or view closes the dialog so
        // the flow does not stall.
        if (isDetached()) {
            return;
        }
        if (animManager == null) {
            AppLogger.common(TAG, "hideHundredDrawResultAnim: animManager is null");
            dismissCard();
            return;
        }
        if (mList == null || transView == null) {
            AppLogger.common(TAG, "hideHundredDrawResultAnim: mList = " + mList + ",transView = " + transView);
            dismissCard();
            return;
        }
        transView.setVisibility(View.VISIBLE);
        // Both the cancel and end handlers continue the chain, so a cancelled fade still reaches
        // the next step.
        ObjectAnimator animator = animManager.fadeAnimator(mList, 500L, 1f, 0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                showExpensiveCardEnter(transView);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showExpensiveCardEnter(transView);

            }
        });
        animator.start();
    }

    /**
     * 隐藏被选中的卡片，目的是为了显示百抽列表滚动出场动画 -> 抽卡结果动画
     *
     * @param selectView 被选中的卡片
     * @param giftCard   选中卡片结果
     */
    private void hideHundredDrawSelect(View selectView, List<DataPrinoLiaCard> giftCard) {
        // Grid step one: hides the enlarged selected card, then builds and reveals the result
        // grid; a missing manager or view closes the dialog.
        if (isDetached()) {
            return;
        }
        if (animManager == null) {
            AppLogger.common(TAG, "hideHundredDrawSelectViewAnimation: animManager is null");
            dismissCard();
            return;
        }
        if (selectView == null) {
            AppLogger.common(TAG, "hideHundredDrawSelectViewAnimation: selectView is null");
            dismissCard();
            return;
        }
        AnimatorSet hideAnimator = animManager.hideAnimator(selectView);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                showHundredDrawResult(giftCard);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showHundredDrawResult(giftCard);
            }
        });
        hideAnimator.start();
    }

    /**
     * Must run after initViews because every listener target is a field set there; it also tells
     * the listener that the draw screen is shown.
     */
    private void bindClickListeners() {
        recordText.setOnClickListener(clickListener);
        explainText.setOnClickListener(clickListener);
        topCard.setOnClickListener(clickListener);
        leftCard.setOnClickListener(clickListener);
        rightCard.setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);
        progressTipView.setOnClickListener(clickListener);
        if (drawCardListener != null) {
            drawCardListener.drawCardShow();
        }
    }

    /**
     * The size check makes repeated ten-card draws reuse the spread views: after its first inflate
     * the ViewStub is gone from the hierarchy, so a second lookup by its id would return null.
     */
    private void inflateTenSpinsCards() {
        if (tenSpinsCardViews.size() > 0) {
            return;
        }
        int leftTopView = R.id.ten_draw_card_left_top;
        int layoutResId = R.id.vs_ten_spins_card;
        ViewStub viewStub = rootView.findViewById(layoutResId);
        viewStub.inflate();
        tenSpinsCardViews.add((DrawSmallCardTenSpinsView) rootView.findViewById(leftTopView));
        tenSpinsCardViews.add((DrawSmallCardTenSpinsView) rootView.findViewById(R.id.ten_draw_card_center_top));
        tenSpinsCardViews.add((DrawSmallCardTenSpinsView) rootView.findViewById(R.id.ten_draw_card_right_top));
        tenSpinsCardViews.add((DrawSmallCardTenSpinsView) rootView.findViewById(R.id.ten_draw_card_left_center));
        tenSpinsCardViews
            .add((DrawSmallCardTenSpinsView) rootView.findViewById(R.id.ten_draw_card_center_center_top));
        tenSpinsCardViews.add((DrawSmallCardTenSpinsView) rootView.findViewById(R.id.ten_draw_card_right_center));
        tenSpinsCardViews.add((DrawSmallCardTenSpinsView) rootView.findViewById(R.id.ten_draw_card_left_bottom));
        tenSpinsCardViews
            .add((DrawSmallCardTenSpinsView) rootView.findViewById(R.id.ten_draw_card_center_center_bottom));
        tenSpinsCardViews.add((DrawSmallCardTenSpinsView) rootView.findViewById(R.id.ten_draw_card_right_bottom));
        tenSpinsCardViews.add((DrawSmallCardTenSpinsView) rootView.findViewById(R.id.ten_draw_card_center_bottom));
    }

    /**
     * 所有view
     */
    private void initViews() {
        // The record-and-rules row is detached from the edge handling while the root view receives
        // the system-bar insets.
        recordExplainLayout = rootView.findViewById(R.id.ll_draw_card_record_explain);
        EdgeToEdgeKt.detachEdgeView(recordExplainLayout);
        EdgeToEdgeKt.applyEdgeInsets(rootView);
        recordText = rootView.findViewById(R.id.tv_draw_card_record);
        totalBgView = rootView.findViewById(R.id.iv_total_bg);

        explainText = rootView.findViewById(R.id.tv_draw_card_explain);
        triangleView = rootView.findViewById(R.id.iv_draw_card_triangle);
        topCard = rootView.findViewById(R.id.top_card);
        leftCard = rootView.findViewById(R.id.left_card);
        rightCard = rootView.findViewById(R.id.right_card);
        topCardBg = rootView.findViewById(R.id.top_card_bg);
        leftCardBg = rootView.findViewById(R.id.left_card_bg);
        rightCardBg = rootView.findViewById(R.id.right_card_bg);
        noticeView = rootView.findViewById(R.id.tv_draw_card_notice);
        closeView = rootView.findViewById(R.id.iv_draw_card_close);
        lightBgView = rootView.findViewById(R.id.iv_light_bg);
        topShuffleView = rootView.findViewById(R.id.iv_top_card_shuffle);
        leftShuffleView = rootView.findViewById(R.id.iv_left_card_shuffle);
        rightShuffleView = rootView.findViewById(R.id.iv_right_card_shuffle);
        versionChooseView = rootView.findViewById(R.id.draw_card_version_choose);
        topLabel = rootView.findViewById(R.id.iv_top_lable);
        leftLabel = rootView.findViewById(R.id.iv_left_lable);
        rightLabel = rootView.findViewById(R.id.iv_right_lable);
        // 设置接受者信息
        DrawCardReceiverInfoView receiverInfoView = rootView.findViewById(R.id.view_receiver);
        // The receiver must be set through setReceiverLogin before the view is created, because
        // its view is filled only here.
        receiverInfoView.setData(receiverLogin);
        // 添加卡片按钮容器
        pickCardGroup = rootView.findViewById(R.id.pick_card_group);

        // The add order fixes the index-to-position mapping used by the CARD_* constants.
        cardViews.add(topCard);
        cardViews.add(leftCard);
        cardViews.add(rightCard);

        cardBgViews.add(topCardBg);
        cardBgViews.add(leftCardBg);
        cardBgViews.add(rightCardBg);

        progressText = rootView.findViewById(R.id.tv_draw_card_progress);
        progressTipView = rootView.findViewById(R.id.iv_draw_card_progress_tips);
        // Enlarges the tap area of the small tip icon.
        ViewUtils.expandTouchArea(progressTipView, 4, 4);

        progressGroup = rootView.findViewById(R.id.group_progress);
    }

    /**
     * 预加载卡片图片
     */
    private void preloadImage(Context context, String imageUrl) {
        // Prefetches each option image only once, at the same 83 by 134 dp size loadShuffleImages
        // asks for.
        if (context != null && !TextUtils.isEmpty(imageUrl) && !loadedImageUrls.contains(imageUrl)) {
            loadedImageUrls.add(imageUrl);

            int width = 83;
            int height = 134;
            ImageLoadOptions options = ImageLoadOptions.create().setResizeSizeDp(width, height);

            ImageLoader.getInstance().prefetchUrl(
                    context,
                    imageUrl,
                    options
            );
        }
    }

    /**
     * 初始化抽卡数据
     */
    private void initData() {

        // 注册余额更新监听器
        getPresenter().registerBalanceListener();

        // The balance listener is registered before this check, so it runs even without a param.
        // The version is then resolved asynchronously: the callback drops results after detach and
        // posts the rest through leakHandler.
        if (requestParam == null) {
            return;
        }

        DrawCardVersionHelper.INSTANCE.getVersionIdAsync(requestParam.id, new DrawCardVersionHelper.OnGetVersionListener() {
            @Override
            public void onVersionId(long gachaVersionId) {
                if (!isAdded() || isDestoryed()) {
                    return;
                }
                leakHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.common(TAG, "onGetVersion gachaVersionId =" + gachaVersionId);
                        // Splits the request into its selectable versions; the saved version id is
                        // looked up among them.
                        List<DrawCardParam> params = DrawCardVersionHelper.INSTANCE.splitClassicParams(requestParam);

                        DrawCardParam targetParam = null;
                        for (DrawCardParam param : params) {
                            if (param.id == gachaVersionId) {
                                targetParam = param;
                                break;
                            }
                        }
                        long versionId;
                        // A matched version with an unlock condition is used only if unlocked; a
                        // locked one resets the saved id to the request id. With no match or no
                        // condition the request param is used, and the saved id is reset if it
                        // differed, e.g. a saved 7 missing from the list becomes requestParam.id.
                        if (targetParam != null && targetParam.gachaUnlockedConditionResp != null) {
                            if (!targetParam.gachaUnlockedConditionResp.isUnlocked()) {
                                AppLogger.common(TAG, "is locked gachaVersionId  =" + gachaVersionId);

                                DrawCardVersionHelper.INSTANCE.saveVersionId(requestParam.id, requestParam.id);
                                targetParam = requestParam;
                                versionId = requestParam.id;
                            } else {
                                versionId = gachaVersionId;
                            }
                        } else {
                            if (gachaVersionId != requestParam.id) {
                                DrawCardVersionHelper.INSTANCE.saveVersionId(requestParam.id, requestParam.id);
                            }
                            targetParam = requestParam;
                            versionId = requestParam.id;
                        }

                        // The default apply shows the tag labels at once, unlike a later switch,
                        // which hides them until the shuffle ends.
                        applyDrawCardParam(targetParam, true);

                        // 申请匹配过的版本信息
                        getPresenter().initPickCardState();

                        // The chooser is filled with the same split list and the version id
                        // resolved above, so it marks the version that was applied.
                        if (versionChooseView != null) {
                            versionChooseView.setData(params, versionId);
                        }
                        updateProgressText();
                    }
                });
            }
        });

        // Registered at once, before the async version result arrives; canSelect keeps this early
        // window from applying a switch.
        versionChooseView.setOnDrawCardVersionChooseListener(new DrawCardVersionChooseView.OnVersionChooseListener() {
            // Closes this dialog before opening the launch page.
            @Override
            public void onLoginRequired() {
                if (getActivity() != null) {
                    dismissCard();
                    JumpServiceLocator.getInstance().getAppJumpService().openLaunchPage(getActivity(), true);
                }
            }

            // A switch applies the param without labels, rebuilds the count buttons from that
            // version's stored count, reloads the overlay images, reshuffles and reports the new
            // draw type.
            @Override
            public void onVersionSelected(@Nullable DrawCardParam param) {
                if (param != null) {
                    applyDrawCardParam(param, false);

                    setCardExtraButtons(getCardVersionIndex());
                    loadShuffleImages();

                    playShuffleAnimations();
                    getPresenter().reportCardShow(getDrawCardType());
                    updateProgressText();

                }
            }

            // Refuses while any animation flag is set or before the presenter has its pick-card
            // state, so a switch cannot interrupt a draw or outrun the initial load.
            @Override
            public boolean canSelect() {
                if (isAnimating()) {
                    AppLogger.common(TAG, "anim in execute，ban click event"
                            + ", isDrawCardEntering = " + isDrawCardEntering
                            + ", isDrawCardPlaying = " + isDrawCardPlaying
                            + ", isShuffleCardPlaying = " + isShuffleCardPlaying);
                    return false;
                }
                // A null presenter is treated as not ready.
                if (getPresenter() == null || !getPresenter().isPickCardReady()) {
                    AppLogger.common(TAG, "onDrawCardVersionChoose isCardStateLoadComplete = false");
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Writes "desc num/convertNum" with num coloured, e.g. desc "Progress", num 3 and convertNum
     * 10 give "Progress 3/10" with 3 in the accent colour; with no param the row is left
     * unchanged.
     */
    private void updateProgressText() {
        if (selectedParam == null) {
            return;
        }
        // Without goods or a description the whole progress group is hidden, including its tip
        // icon.
        DataGoods dataGoods = selectedParam.dataGoods;
        if (dataGoods == null) {
            progressGroup.setVisibility(View.GONE);
            return;
        }
        String gashaponDesc = dataGoods.getConvertDesc();
        if (TextUtils.isEmpty(gashaponDesc)) {
            progressGroup.setVisibility(View.GONE);
            return;
        }
        int goodsNum = dataGoods.getNum();
        int convertNum = dataGoods.getConvertNum();
        progressGroup.setVisibility(View.VISIBLE);
        SpanUtils.with(progressText)
                .append(gashaponDesc)
                .append(" ")
                .append(String.valueOf(goodsNum))
                .setForegroundColor(ResourceUtils.getColor(R.color.color_FF8383))
                .append("/")
                .append(String.valueOf(convertNum))
                .create();
    }

    /**
     * 隐藏记录说明、公告和关闭按钮
     */
    private void hideOperationViews() {
        // Called right before any draw animation so the record, notice and close controls cannot
        // be used during it.
        recordExplainLayout.setVisibility(View.GONE);
        noticeView.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);
    }

    /**
     * 设置三张卡片翻转前的背景
     */
    private void setBeforeBackgrounds() {
        // All three cards get the same option image and number-based back drawable.
        if (selectedPicture == null) {
            AppLogger.common(TAG, "setDrawSmallCardViewBeforeBg : data is null");
            return;
        }
        int backgroundRes = getCardBackground(selectedPicture.getNumber());
        topCard.setDrawCardBeforeBg(selectedPicture, backgroundRes);
        leftCard.setDrawCardBeforeBg(selectedPicture, backgroundRes);
        rightCard.setDrawCardBeforeBg(selectedPicture, backgroundRes);
    }

    /**
     * 多抽时放大被选中的卡片并隐藏其余卡片，结束后进入十连抽或百抽结果动画
     */
    private void playSelectCardAnim(int position, ArrayList<DataPrinoLiaCard> giftCard, int drawType) {
        // The card at position scales to 1.5 over 500 ms while its frame fades in over 400 ms; the
        // other cards fade out over 400 ms, and the triangle and three backgrounds fade over 300
        // ms, all together.
        List<Animator> animators = new ArrayList<>();
        int size = cardViews.size();
        DrawSmallCardView selectView = null;
        for (int i = 0; i < size; i++) {
            DrawSmallCardView cardView = cardViews.get(i);
            if (i == position) {
                animators.add(animManager.scaleUpAnimator(cardView, 1.5F, 500L));
                View bgFrame = cardView.getBgFrame();
                animators.add(animManager.fadeAnimator(bgFrame, 400L, 0.0F, 1.0F));
                selectView = cardView;
            } else {
                animators.add(animManager.fadeAnimator(cardView, 400L, 1.0F, 0.0F));
            }
        }
        animators.add(animManager.fadeAnimator(triangleView, 300L, 1.0F, 0.0F));
        animators.add(animManager.fadeAnimator(topCardBg, 300L, 1.0F, 0.0F));
        animators.add(animManager.fadeAnimator(leftCardBg, 300L, 1.0F, 0.0F));
        animators.add(animManager.fadeAnimator(rightCardBg, 300L, 1.0F, 0.0F));
        AnimatorSet selectAnimator = new AnimatorSet();
        selectAnimator.playTogether(animators);
        final DrawSmallCardView finalSelectView = selectView;
        selectAnimator.addListener(new AnimatorListenerAdapter() {
            // Both handlers continue the same way: 10 inflates and plays the spread, any other
            // value moves to the result grid.
            @Override
            public void onAnimationCancel(Animator animation) {
                if (drawType == 10) {
                    inflateTenSpinsCards();
                    playTenSpinsResult(finalSelectView, giftCard);
                } else {
                    hideHundredDrawSelect(finalSelectView, giftCard);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (drawType == 10) {
                    inflateTenSpinsCards();
                    playTenSpinsResult(finalSelectView, giftCard);
                } else {
                    hideHundredDrawSelect(finalSelectView, giftCard);
                }
            }
        });
        // isDrawCardPlaying is set before start, so taps are blocked from the first frame until
        // the chain clears it.
        hideOperationViews();
        isDrawCardPlaying = true;
        selectAnimator.start();
    }

    /**
     * 加载洗牌卡片图片
     */
    private void loadShuffleImages() {
        // Overlays use the option image at 83 by 134 dp, with the number-based back drawable as
        // placeholder.
        if (selectedPicture == null) {
            return;
        }
        ImageLoader.getInstance().displayWithPlaceholder(topShuffleView, selectedPicture.getImage(),
            getCardBackground(selectedPicture.getNumber()), 83, 134);
        ImageLoader.getInstance().displayWithPlaceholder(leftShuffleView, selectedPicture.getImage(),
            getCardBackground(selectedPicture.getNumber()), 83, 134);
        ImageLoader.getInstance().displayWithPlaceholder(rightShuffleView, selectedPicture.getImage(),
            getCardBackground(selectedPicture.getNumber()), 83, 134);
    }

    /**
     * 单抽：把抽中的卡片和被点击的卡片都移到首位，然后开始翻卡
     *
     * @param position 被点击的卡片位置
     */
    private void arrangeSingleDraw(int position, ArrayList<DataPrinoLiaCard> giftCard) {
        // The first card marked as got becomes the reveal; if none is marked, nothing animates and
        // the flag stays false.
        int size = giftCard.size();
        int selectIndex = -1;
        for (int i = 0; i < size; i++) {
            DataPrinoLiaCard data = giftCard.get(i);
            if (data != null && data.isGet()) {
                AppLogger.common(TAG, "draw card select id = " + data.getGoodsId() + " name = " + data.getName());
                selectIndex = i;
                break;
            }
        }
        if (selectIndex == -1) {
            AppLogger.common(TAG, "draw card unselect card ");
            return;
        }
        // Remove and reinsert keeps the others in order: [A, B*, C] becomes [B, A, C].
        if (selectIndex > 0) {
            giftCard.add(0, giftCard.remove(selectIndex));
        }
        // The tapped view moves to index 0 so it flips first with card 0. Tapping right with views
        // [top, left, right] gives [right, top, left], and startUnDrawCard then flips top with A
        // and left with C.
        if (cardViews.size() > 0 && position > 0) {
            DrawSmallCardView clickedView = cardViews.remove(position);
            cardViews.add(0, clickedView);
        }
        int bgSize = cardBgViews.size();
        // cardBgViews are not reordered, so comparing i with position still marks the tapped
        // card's background with state 1 and the others with 0.
        for (int i = 0; i < bgSize; i++) {
            DrawSmallCardBgView bgView = cardBgViews.get(i);
            if (bgView != null) {
                bgView.setDrawCardBgViewData(animManager, i == position ? 1 : 0);
            }
        }
        // The controls are hidden before the flip, for the same reason as in the multi-card path.
        hideOperationViews();
        startDrawCardAnim(cardViews.get(0), giftCard.get(0), giftCard);
    }

    /**
     * 百抽中最贵卡片的放大入场动画
     *
     * @param transView 飞扬点
     */
    private void showExpensiveCardEnter(View transView) {
        // Grid step four: enlarges the overlay item to twice its size over 1000 ms, then plays the
        // aurora; a missing manager or view closes the dialog.
        if (isDetached()) {
            return;
        }
        if (animManager == null) {
            AppLogger.common(TAG, "showHundredDrawExpensiveCardEnterAnim: animManager is null");
            dismissCard();
            return;
        }
        if (transView == null) {
            AppLogger.common(TAG, "showHundredDrawExpensiveCardEnterAnim: transView is null");
            dismissCard();
            return;
        }
        // The Float tag is set by showHundredDrawScrollBy; only when it exists is the name view
        // bound and faded in after a 500 ms delay, overlapping the zoom.
        if (transView instanceof HundredDrawItemView && transView.getTag() instanceof Float) {
            View lightView = ((HundredDrawItemView) transView).bindGiftNameView((Float) transView.getTag());
            ObjectAnimator lightAnimator = animManager.fadeAnimator(lightView, 500L, 0.0F, 1.0F);
            lightAnimator.setStartDelay(500L);
            lightAnimator.start();
        }
        AnimatorSet enterAnimator = animManager.scaleUpAnimator(transView, 2.0F, 1000L);
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                showAuroraAnim(transView);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showAuroraAnim(transView);
            }
        });
        enterAnimator.start();
    }

    /**
     * 显示百抽被抽到的卡片动画，飞扬效果
     *
     * @param transView 飞扬点
     */
    private void showGiftAnim(View transView) {
        // Last grid step: the gift animator runs on the overlay while the light background plays,
        // and when the light animation ends or is cancelled the flag clears and the dialog closes.
        if (isDetached()) {
            return;
        }
        if (animManager == null) {
            AppLogger.common(TAG, "showHundredDrawGiftAnim: animManager is null");
            dismissCard();
            return;
        }
        if (transView == null || lightBgView == null) {
            AppLogger.common(TAG, "showHundredDrawGiftAnim: transView = " + transView + ",ivLightBg = " + lightBgView);
            dismissCard();
            return;
        }
        animManager.giftAnimator(transView).start();

        AnimatorSet lightAnimator = animManager.lightBgAnimator(lightBgView);
        lightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isDrawCardPlaying = false;
                dismissCard();

                AppLogger.common(TAG, "draw card anim end cancelDrawCardAnim");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isDrawCardPlaying = false;
                dismissCard();

                AppLogger.common(TAG, "draw card anim end endDrawCardAnim");
            }
        });
        lightAnimator.start();

        // Venue gifts are announced as the final light starts, not when the dialog closes; the
        // flag in sendVenueGiftEvent stops the onDismiss call from posting again.
        sendVenueGiftEvent();
    }

    /**
     * 显示百抽抽卡结果动画
     *
     * @param list 百抽抽卡结果
     */
    private void showHundredDrawResult(List<DataPrinoLiaCard> list) {
        // Grid step two: builds the grid of all results and reveals the items one by one. Once all
        // are shown (or the fallback fires) the list scrolls to its end, and the scroll going idle
        // continues the chain.
        if (isDetached()) {
            return;
        }
        if (list == null || list.size() == 0) {
            AppLogger.common(TAG, "showHundredDrawResultAnim: giftCard is null");
            dismissCard();
            return;
        }
        View view = rootView;
        if (view == null) {
            AppLogger.common(TAG, "showHundredDrawResultAnim: rootView is null");
            dismissCard();
            return;
        }
        int stubId = R.id.vs_hundred_spins_card;
        ViewStub viewStub = view.findViewById(stubId);
        // The stub exists only the first time, because inflating replaces it in the hierarchy;
        // later calls reuse the inflated views found below.
        if (viewStub != null) {
            viewStub.inflate();
        }
        // The overlay shows the last card of the list, which the scroll step places over the last
        // grid cell.
        transItemView = rootView.findViewById(R.id.item_trans_anim);
        transItemView.setData(list.get(list.size() - 1), true);
        resultRecycler = rootView.findViewById(R.id.rv_hundred_result);
        // Clears earlier listeners first, so repeated grid results do not stack idle callbacks.
        resultRecycler.clearOnScrollListeners();
        int dpValue = 50;
        // Stored because showHundredDrawScrollBy adds it twice to the content height and uses it
        // to bound the overlay's top margin.
        itemSpacing = DisplayUtils.dpToPxInt(dpValue);
        resultRecycler
            .addItemDecoration(new SpaceItemDecoration(
                    0,
                    0,
                    0,
                    itemSpacing,
                    0,
                    itemSpacing));
        // When the scroll settles, the list fades out and the overlay takes over; without any
        // scroll, showHundredDrawScrollBy makes the same call itself.
        resultRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    hideHundredDrawResult(resultRecycler, transItemView);
                }
            }
        });

        // Each item scales from 1.3 to 1 about its centre while fading in over 400 ms, and a delay
        // factor of 0.2 starts each item 0.2 x 400 = 80 ms after the previous one.
        Animation scaleAnim = new ScaleAnimation(1.3f, 1f, 1.3f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);

        Animation alphaAnim = new AlphaAnimation(0f, 1f);

        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(alphaAnim);

        int duration = 400;
        animSet.setDuration(duration); // Individual item animation duration
        animSet.setInterpolator(new LinearInterpolator());
        LayoutAnimationController controller = new LayoutAnimationController(animSet);
        controller.setInterpolator(new LinearInterpolator()); // For delay between animations
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.2f);
        resultRecycler.setLayoutAnimation(controller);

        // A four-column grid; the scroll step derives row count and overlay column from this span
        // count.
        gridLayoutManager = new GridLayoutManager(rootView.getContext(), 4);
        resultRecycler.setLayoutManager(gridLayoutManager);
        HundredResultAdapter adapter = new HundredResultAdapter(list);
        resultRecycler.setAdapter(adapter);
        // Reset for each new grid so the scroll can run again.
        scrollStarted = false;
        // Shared by every item's animation, so each end counts one more revealed item. When the
        // adapter reports completion, the fallback message is removed and the scroll starts at
        // once.
        animSet.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                int revealedCount = adapter.getCreatedCount();
                adapter.setCreatedCount(revealedCount + 1);
                if (adapter.isComplete()) {
                    if (leakHandler != null) {
                        leakHandler.removeMessages(1);
                    }
                    showHundredDrawScrollBy(resultRecycler, gridLayoutManager, transItemView);
                }
            }
        });

        // Posted to run after layout, when the visible range is known, to schedule fallback
        // message 1.
        resultRecycler.post(new Runnable() {
            @Override
            public void run() {
                // Delay is max(expected count, last visible + 1) x 400 ms, e.g. 12 expected with
                // position 15 last visible gives 16 x 400 = 6400 ms; earlier pending messages are
                // removed first.
                int itemCount = adapter.getExpectedCount();
                int lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                long delayBetweenItems = duration;

                //设置动画总时长为所有item加载同一时间延迟，以防没有自动滚动。
                long totalDelayTime = Math.max(itemCount, lastVisiblePosition + 1) * delayBetweenItems;
                if (leakHandler != null) {
                    leakHandler.removeMessages(1);
                    leakHandler.sendEmptyMessageDelayed(1, totalDelayTime);
                }

                AppLogger.common(TAG, "showHundredDrawResultAnim: itemCountOnScreen = "
                    + itemCount + ", lastVisibleItemPosition = " + lastVisiblePosition);
            }
        });

    }

    /**
     * 计算百抽列表滚动距离，并且执行百抽列表滚动动画
     */
    private void showHundredDrawScrollBy(RecyclerView mList, GridLayoutManager manager, HundredDrawItemView transView) {
        // Sizes and places the overlay over the last grid cell, then scrolls the list just enough
        // to show the bottom of the content; if it already fits, it moves straight to the fade.
        if (isDetached()) {
            return;
        }
        if (scrollStarted) {
            return;
        }
        // Set before the checks below, so even a failed attempt blocks the second trigger.
        scrollStarted = true;
        if (mList == null || manager == null || transView == null) {
            AppLogger.common(
                TAG,
                "showHundredDrawScrollBy: mList = " + mList + ",manager = " + manager + ",transView = " + transView);
            dismissCard();
            return;
        }
        int totalItemCount = manager.getItemCount();
        int spanCount = manager.getSpanCount();
        if (totalItemCount <= 0 || spanCount <= 0) {
            return;
        }
        // Rows round up: 10 items in 4 columns give 2 full rows plus remainder 2, so 3 rows; the
        // remainder also picks the overlay's column.
        int totalRow = totalItemCount / spanCount;
        int i = totalItemCount % spanCount;
        if (i > 0) {
            totalRow += 1;
        }
        // Uses the first laid-out child as the size of every cell; without one, or with any zero
        // size, the dialog is closed.
        View mChildView = manager.getChildAt(0);
        if (mChildView == null) {
            AppLogger.common(TAG, "showHundredDrawScrollBy mChildView is null");
            dismissCard();
            return;
        }
        int mChildViewWidth = mChildView.getMeasuredWidth();
        int mChildViewHeight = mChildView.getMeasuredHeight();
        int mListHeight = mList.getMeasuredHeight();
        AppLogger.common(
            TAG,
            "showHundredDrawScrollBy mChildViewWidth = "
                + mChildViewWidth
                + ", mChildViewHeight = "
                + mChildViewHeight
                + ", mListHeight = "
                + mListHeight);
        if (mChildViewWidth <= 0 || mChildViewHeight <= 0 || mListHeight <= 0) {
            dismissCard();
            return;
        }
        int extra = 7;
        int margin = DisplayUtils.dpToPxInt(extra);
        // Content height is rows x cell height plus itemSpacing twice, e.g. 3 x 300 + 2 x 50 =
        // 1000 px.
        int contentHeight = totalRow * mChildViewHeight + itemSpacing + itemSpacing;
        // 设置卡片位置
        ViewGroup.LayoutParams layoutParams = transView.getLayoutParams();

        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams fLayoutParams = (FrameLayout.LayoutParams) layoutParams;
            fLayoutParams.width = mChildViewWidth;
            fLayoutParams.height = mChildViewHeight;
            int marginLeft;
            // Remainder i puts the overlay in column i, otherwise the last column: i = 2 with 200
            // px cells gives 200 px plus the 7 dp margin.
            if (i > 0) {
                marginLeft = i * mChildViewWidth - mChildViewWidth + margin;
            } else {
                marginLeft = spanCount * mChildViewWidth - mChildViewWidth + margin;
            }
            // The top margin is the last row's top plus spacing, capped so the overlay stays
            // inside the visible list height.
            int itemMaxHeight = mListHeight - mChildViewHeight - itemSpacing;
            int marginTop = Math.min((totalRow - 1) * mChildViewHeight + itemSpacing, itemMaxHeight);
            fLayoutParams.setMargins(marginLeft, marginTop, 0, 0);
        }
        // Read back by showExpensiveCardEnter and passed to bindGiftNameView.
        transView.setTag(mChildViewWidth / 86f);

        // Scroll duration is distance x 200 / cell height ms, e.g. a 600 px scroll with 300 px
        // cells takes 400 ms; the idle listener set in showHundredDrawResult fires when it
        // settles.
        float step = 200.0F;
        if (contentHeight > mListHeight) {
            int scrollBy = contentHeight - mListHeight;
            mList.smoothScrollBy(0,
                    scrollBy,
                    new LinearInterpolator(),
                    (int) (scrollBy * step / mChildViewHeight)
            );
        } else {
            hideHundredDrawResult(mList, transView);
        }

    }

    /**
     * 显示百抽极光动画
     *
     * @param transView 飞扬点
     */
    private void showAuroraAnim(View transView) {
        // Fades the light background before the final gift animation; a missing manager or view
        // closes the dialog.
        if (isDetached()) {
            return;
        }
        if (animManager == null) {
            AppLogger.common(TAG, "showHundredDrewAuroraAnim: animManager is null");
            dismissCard();
            return;
        }
        if (lightBgView == null) {
            AppLogger.common(TAG, "showHundredDrewAuroraAnim: ivLightBg is null");
            dismissCard();
            return;
        }
        // Made visible before the fade starts, since it may still be hidden.
        lightBgView.setVisibility(View.VISIBLE);
        AnimatorSet lightBgAnimator = animManager.lightBgFadeAnimator(lightBgView);
        lightBgAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                showGiftAnim(transView);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showGiftAnim(transView);
            }
        });
        lightBgAnimator.start();
    }

    /**
     * 延迟播放入场动画
     */
    private void postEnterAnim() {
        // The 500 ms delay goes through the weakly held runnable, so a pending entry never keeps a
        // dismissed fragment alive.
        leakHandler.postDelayed(new EnterAnimRunnable(this), 500L);
    }

    /**
     * 整体入场动画
     */
    private void playTransitionAnim(View startView, boolean fadeInFirst) {
        // Final step of the single and ten-card paths. With no manager the flag clears but the
        // dialog stays open.
        if (animManager == null) {
            isDrawCardPlaying = false;
            return;
        }
        // Every card, background, spread view and the triangle are arranged together except the
        // start view.
        List<View> views = new ArrayList<>();
        views.addAll(cardViews);
        views.addAll(cardBgViews);
        views.addAll(tenSpinsCardViews);
        views.add(triangleView);
        Iterator<View> iterator = views.iterator();
        while (iterator.hasNext()) {
            View view = iterator.next();
            // Views are compared by id, so every listed view sharing the start view's id is
            // excluded.
            if (startView.getId() == view.getId()) {
                iterator.remove();
            }
        }
        View[] objs = views.toArray(new View[views.size()]);

        // 开启背景动画
        AnimatorSet totalBgAnimator = animManager.lightBgFadeAnimator(lightBgView);
        // 开启光亮背景动画
        AnimatorSet lightAnimator = animManager.lightBgAnimator(lightBgView);
        // fadeInFirst true (single draw) uses the enter animator; false (ten-card draw) uses the
        // exit animator.
        AnimatorSet startAnimator;
        if (fadeInFirst) {
            startAnimator = animManager.enterCardAnimator(this.getContext(), startView);
        } else {
            startAnimator = animManager.exitCardAnimator(startView);
        }
        // 添加中间礼物的缩放动画
        AnimatorSet giftAnimator = animManager.giftAnimator(startView);
        // 开启排列动画
        AnimatorSet arrangeAnimator = animManager.viewsAnimator(objs);

        // Built now, started in onTransitionFinished.
        AnimatorSet totalAnimator = animManager.totalBgAnimator(totalBgView);

        // The light fade, start and arrange animators start at once; only the light fade's end
        // triggers the next group.
        lightBgView.setVisibility(View.VISIBLE);
        totalBgAnimator.start();
        if (startAnimator != null) {
            startAnimator.start();
        }
        arrangeAnimator.start();
        // Both handlers continue, so a cancelled fade still starts the light, gift and background
        // animators.
        totalBgAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                onTransitionFinished(lightAnimator, giftAnimator, totalAnimator);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onTransitionFinished(lightAnimator, giftAnimator, totalAnimator);
            }
        });
        // The end or cancel of this light animator closes the whole draw: the flag clears and the
        // dialog is dismissed.
        lightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isDrawCardPlaying = false;
                dismissCard();

                AppLogger.common(TAG, "draw card anim end cancelDrawCardAnim");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isDrawCardPlaying = false;
                dismissCard();

                AppLogger.common(TAG, "draw card anim end endDrawCardAnim");
            }
        });
    }

    /**
     * Starts the second group of the transition together and announces venue gifts; it does
     * nothing once the fragment is detached.
     */
    private void onTransitionFinished(Animator lightAnimator, Animator giftAnimator,
                                      Animator totalAnimator) {
        if (isDetached()) {
            return;
        }
        if (lightAnimator != null) {
            lightAnimator.start();
        }
        if (giftAnimator != null) {
            giftAnimator.start();
        }
        if (totalAnimator != null) {
            totalAnimator.start();
        }
        sendVenueGiftEvent();
    }

    /**
     * 开始抽卡动画
     */
    private void startDrawCardAnim(DrawSmallCardView animView, DataPrinoLiaCard data,
                                   ArrayList<DataPrinoLiaCard> giftCard) {
        // Flips the tapped card with its result (mode 1), then at 3/5 of the base duration (600 ms
        // for a base of 1000) flips the rest through startUnDrawCard.
        if (animView == null) {
            return;
        }
        // Set here; only the light animator at the end of playTransitionAnim clears it on this
        // path.
        isDrawCardPlaying = true;
        AppLogger.common(TAG, "draw card anim start startDrawCardAnim");
        animView.setDrawCardViewData(data, 1);
        animView.startRotateAnimation(animManager, 1);
        leakHandler.postDelayed(
            new StartUnDrawCardRunnable(this, animView, giftCard),
            animManager.getBaseDuration() * 3L / 5L);
    }

    /**
     * Fades in backgrounds, triangle, notice and count buttons, and scales the cards in, all
     * together. isDrawCardEntering follows only the triangle animator, so taps reopen when it
     * ends.
     */
    private void playEnterAnimations() {
        ObjectAnimator bgAlphaAnimator = animManager.bgAnimator(topCardBg);
        ObjectAnimator leftBgAlphaAnimator = animManager.bgAnimator(leftCardBg);
        ObjectAnimator rightBgAlphaAnimator = animManager.bgAnimator(rightCardBg);
        // 三角形动画
        Animator triangleAlphaAnimator = animManager.triangleAnimator(triangleView);
        triangleAlphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isDrawCardEntering = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isDrawCardEntering = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isDrawCardEntering = true;
            }
        });
        ObjectAnimator topCardScaleAnimator = animManager.cardAnimator(topCard);
        ObjectAnimator leftCardScaleAnimator = animManager.cardAnimator(leftCard);
        ObjectAnimator rightCardScaleAnimator = animManager.cardAnimator(rightCard);
        ObjectAnimator noticeAlphaAnimator = animManager.fadeAnimator(noticeView, 1000L, 0f, 1f);
        ObjectAnimator getOutFromNoticeAnimator = animManager.fadeAnimator(pickCardGroup, 1000L, 0f, 1f);

        AnimatorSet enterAnims = new AnimatorSet();
        enterAnims.playTogether(
            bgAlphaAnimator,
            leftBgAlphaAnimator,
            rightBgAlphaAnimator,
            triangleAlphaAnimator,
            topCardScaleAnimator,
            leftCardScaleAnimator,
            rightCardScaleAnimator,
            noticeAlphaAnimator,
            getOutFromNoticeAnimator
        );
        enterAnims.start();
    }

    /**
     * 播放洗牌动画
     */
    private void playShuffleAnimations() {
        // The empty set adds nothing; the real work is the three overlay shuffles plus the three
        // card animators.
        AnimatorSet noticeScaleAnimator = new AnimatorSet();
        AnimatorSet topShuffleAnimator = animManager.shuffleAnimator(topShuffleView);
        AnimatorSet leftShuffleAnimator = animManager.shuffleAnimator(leftShuffleView);
        AnimatorSet rightShuffleAnimator = animManager.shuffleAnimator(rightShuffleView);

        ObjectAnimator topShuffleCardAnimator = animManager.shuffleCardAnimator(topCard);
        ObjectAnimator leftShuffleCardAnimator = animManager.shuffleCardAnimator(leftCard);
        ObjectAnimator rightShuffleCardAnimator = animManager.shuffleCardAnimator(rightCard);

        AnimatorSet shuffleAnimator = new AnimatorSet();
        // After a shuffle, ending or cancelled, the backs are refreshed for the new option, cards
        // and overlays are reset, the flag clears and the tag labels reappear if the version has a
        // tag picture.
        shuffleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                setBeforeBackgrounds();
                resetCardViews();
                isShuffleCardPlaying = false;
                hideTagLabels();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setBeforeBackgrounds();
                resetCardViews();
                isShuffleCardPlaying = false;
                hideTagLabels();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isShuffleCardPlaying = true;
            }
        });
        shuffleAnimator.playTogether(
            noticeScaleAnimator,
            topShuffleAnimator,
            leftShuffleAnimator,
            rightShuffleAnimator,

            topShuffleCardAnimator,
            leftShuffleCardAnimator,
            rightShuffleCardAnimator
        );
        shuffleAnimator.start();

    }

    /**
     * Hides the enlarged card while the ten views spread from it, highlights the isMost view
     * afterwards, and ends with the exit transition.
     */
    private void playTenSpinsResult(View selectView, ArrayList<DataPrinoLiaCard> giftCard) {
        if (selectView == null || animManager == null) {
            return;
        }
        // Bound before the spread starts, so each view already shows its card.
        DrawSmallCardTenSpinsView legendaryPositionView = fillTenSpinsCards(giftCard);
        AnimatorSet hideAnimator = animManager.hideAnimator(selectView);
        AnimatorSet spreadAnimator = animManager.spreadAnimator(getCardOffsets(),
                tenSpinsCardViews);
        final AnimatorSet legendaryCardAnimator;
        legendaryCardAnimator = animManager.tenSpinsAnimator(legendaryPositionView);
        // Both handlers start the highlight, so a cancelled spread still reaches it.
        spreadAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                if (legendaryCardAnimator != null) {
                    legendaryCardAnimator.start();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (legendaryCardAnimator != null) {
                    legendaryCardAnimator.start();
                }
            }
        });
        // The transition starts from the highlighted view, which is therefore excluded from the
        // arrange animation.
        if (legendaryCardAnimator != null) {
            legendaryCardAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    playTransitionAnim(legendaryPositionView, false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    playTransitionAnim(legendaryPositionView, false);
                }
            });
        }
        // The hide and the spread start at the same time.
        hideAnimator.start();
        spreadAnimator.start();
    }

    /**
     * 开始翻转剩余卡片
     *
     * @param animView 翻转中的卡片
     */
    private void startUnDrawCard(DrawSmallCardView animView, ArrayList<DataPrinoLiaCard> giftCard) {
        // With an empty list the flag clears and no transition follows.
        if (giftCard.isEmpty()) {
            AppLogger.common(TAG, "startUnDrawCard  giftCard == null");
            isDrawCardPlaying = false;
            return;
        }
        int cardSize = giftCard.size();
        // 当数量为1的时候，直接转到 EnterTransitionAnim
        if (cardSize < 2) {
            // A single result skips flipping the other cards and moves to the transition after the
            // short delay.
            leakHandler.postDelayed(
                new ShowToHideDrawCardAnimRunnable(this, animView),
                animManager.getShortDelay());

            return;
        }
        // Views 1 onward flip with card i, or with null when results run out: 3 views and 2 cards
        // give view 1 card 1 and view 2 null.
        int mCardViewSize = cardViews.size();
        DrawSmallCardView mCard;

        for (int i = 1; i < mCardViewSize; i++) {
            mCard = cardViews.get(i);
            if (mCard == null) {
                continue;
            }
            if (i >= cardSize) {
                setCardData(mCard, null);
            } else {
                setCardData(mCard, giftCard.get(i));
            }
        }

        // The transition waits one base duration plus the short delay, so these flips finish
        // first.
        leakHandler.postDelayed(
            new ShowToHideDrawCardAnimRunnable(this, animView),
            animManager.getBaseDuration() + animManager.getShortDelay());

    }

    /**
     * 设置抽卡数据
     *
     * @param param 抽卡 请求数据
     */
    private void applyDrawCardParam(DrawCardParam param, boolean isDefault) {
        // A null param closes the dialog. Otherwise it becomes the current version, goes to the
        // presenter and sets the page hash and noble-draw flag.
        if (param == null) {
            AppLogger.common(TAG, "drawCardParam is null");
            dismissCard();
            return;
        }

        selectedParam = param;
        getPresenter().setDrawCardParam(param);
        rootFromPageHashCode = param.rootFromPageHashCode;
        isNobleDraw = param.isNobleDrawCard;

        // With a tag picture all three labels load it at 13 dp height. A default apply shows them
        // now; a switch hides them until the shuffle ends.
        if (!TextUtils.isEmpty(param.tagPic)) {
            if (isDefault) {
                topLabel.setVisibility(View.VISIBLE);
                leftLabel.setVisibility(View.VISIBLE);
                rightLabel.setVisibility(View.VISIBLE);
            } else {
                topLabel.setVisibility(View.GONE);
                leftLabel.setVisibility(View.GONE);
                rightLabel.setVisibility(View.GONE);
            }
            ImageLoadOptions options = ImageLoadOptions.create().setResizeHeightDp(13).enableOriginalSize();
            ImageLoader.getInstance().displayWithOptions(topLabel, param.tagPic, options);
            ImageLoader.getInstance().displayWithOptions(leftLabel, param.tagPic, options);
            ImageLoader.getInstance().displayWithOptions(rightLabel, param.tagPic, options);
        } else {
            topLabel.setVisibility(View.GONE);
            leftLabel.setVisibility(View.GONE);
            rightLabel.setVisibility(View.GONE);
        }
    }

    /**
     * animManager must exist before initViews, bindClickListeners and initData run, because later
     * callbacks animate with it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        animManager = new DrawCardAnimManager();
        initViews();
        bindClickListeners();
        initData();
    }

    /**
     * 翻转显示抽卡动画
     */
    private void setCardData(DrawSmallCardView cardView, DataPrinoLiaCard data) {
        // Mode 0 is the flip used for the other cards; the tapped card uses mode 1.
        if (cardView == null) {
            return;
        }
        cardView.setDrawCardViewData(data, 0);
        cardView.startRotateAnimation(animManager, 0);
    }

    /**
     * Runs through leakHandler. The buttons must be built first, because setCardExtraButtons
     * chooses selectedPicture and setBeforeBackgrounds needs it.
     */
    @Override
    public void showPickCardState(int cardNumber) {
        leakHandler.post(new Runnable() {
            @Override
            public void run() {
                setCardExtraButtons(cardNumber);
                setBeforeBackgrounds();
                postEnterAnim();
                if (getPresenter() != null) {
                    getPresenter().reportCardShow(getDrawCardType());
                }
            }
        });
    }

    /**
     * 抽卡请求失败回调
     */
    @Override
    public void showSendFailed() {
        // When the caller asked for it, a failed draw closes the dialog through dismissFragment,
        // which refuses while a request is still sending.
        if (dismissOnFail) {
            AppLogger.common(TAG, "draw card request fail, dismiss draw card fragment");
            dismissFragment();
        }
    }

    /**
     * 抽卡请求成功回调
     */
    @Override
    public void showDrawResult(int cardIndex, int drawType, DataBackpackGachagoList gachagoList) {
        // The result is stored before dispatching, since dispatchDrawResult reads the field.
        this.gachagoList = gachagoList;
        dispatchDrawResult(cardIndex, drawType);

        if (getPresenter() != null) {
            int pageHashCode = rootFromPageHashCode;
            // The sticky event keeps the card id, receiver and origin page for a later subscriber.
            SendDrawCardEvent event =
                new SendDrawCardEvent(getPresenter().getCardId(), getReceiverUid(), getGiftReceiverName(), pageHashCode);
            EventBusHelper.postSticky(event);
        }

        // Labels and the version chooser are hidden after a draw, so the version cannot change
        // mid-animation.
        if (topLabel.getVisibility() == View.VISIBLE) {
            topLabel.setVisibility(View.GONE);
        }

        if (leftLabel.getVisibility() == View.VISIBLE) {
            leftLabel.setVisibility(View.GONE);
        }

        if (rightLabel.getVisibility() == View.VISIBLE) {
            rightLabel.setVisibility(View.GONE);
        }
        versionChooseView.setVisibility(View.GONE);
    }

    /**
     * Returns this so it can be chained with setShowGiftAnim after newInstance.
     */
    public DrawCardFragment setDismissOnFail(boolean dismissOnFail) {
        this.dismissOnFail = dismissOnFail;
        return this;
    }

    public void setDrawCardListener(OnDrawCardListener drawCardListener) {
        this.drawCardListener = drawCardListener;
    }

    /**
     * 设置抽卡参数
     */
    public void setRequestParam(DrawCardParam param) {
        // Sets both fields, so selectedParam is usable before initData settles on a version.
        requestParam = param;
        this.selectedParam = param;
    }

    public void setReceiverLogin(DataLogin dataLogin) {
        this.receiverLogin = dataLogin;
    }

    public void setReportGiftListener(OnReportDrawCardGiftListener reportGiftListener) {
        this.reportGiftListener = reportGiftListener;
    }

    public DrawCardFragment setShowGiftAnim(boolean showGiftAnim) {
        this.showGiftAnim = showGiftAnim;
        return this;
    }

    @Override
    public void dismissCard() {
        // Dismisses only while attached to an activity that is not finishing; state loss is
        // allowed so late animation callbacks can still close it.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public String getGiftReceiverName() {
        // Without a receiver, the name is null here and the id is 0.
        if (receiverLogin == null) {
            AppLogger.common(TAG, "getReceiveName：receiveInfo is null");
            return null;
        }
        return receiverLogin.getNickname();
    }

    @Override
    public long getReceiverUid() {
        if (receiverLogin == null) {
            AppLogger.common(TAG, "getReceiveId：receiveInfo is null");
            return 0L;
        }
        return receiverLogin.getId();
    }

    @Override
    public void fillTrackExtensionParams(Map<String, String> extMap) {
        // Each of these three fillers passes a non-null map to a presenter method that adds its
        // own parameters.
        if (extMap == null) {
            return;
        }

        DrawCardPresenter presenter = getPresenter();
        presenter.putSendGiftState(extMap);
    }

    @Override
    public void fillTrackObjectParams(Map<String, String> extMap) {
        if (extMap == null) {
            return;
        }

        DrawCardPresenter presenter = getPresenter();
        presenter.putCommonParams(extMap);
    }

    @Override
    public void fillTrackObjectParamsForDevelop(Map<String, String> extMap) {
        if (extMap == null) {
            return;
        }

        DrawCardPresenter presenter = getPresenter();
        presenter.putGoodsParams(extMap);
    }

    /**
     * Shown at most once per fragment. Confirm repeats the draw at the remembered position with
     * the current option; cancel closes the dialog.
     */
    public void showContinueDrawDialog() {
        if (continueDialogShown) {
            return;
        }

        // Built once and reused, so the listeners are attached only once.
        if (continueDialog == null) {
            continueDialog = new CommonUseDialog(getContext());
            continueDialog.setConfirmBtnText(R.string.gift_confirm)
                .setCancelBtnText(R.string.common_cancel)
                .hideTitleView()
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // 发起 普通抽 请求
                        if (selectedPicture != null) {
                            getPresenter()
                                .sendDrawCardGift(
                                    selectedCardIndex,
                                    selectedPicture.getNumber(),
                                        getReceiverUid());
                            AppLogger.common(TAG, "continue draw card click true");
                        } else {
                            AppLogger.commonMsg("draw card data request is null");
                        }
                    }
                })
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View v) {
                        dismissCard();
                        AppLogger.common(TAG, "continue draw card click false");
                    }
                });
        }

        // The receiver name is HTML-escaped before going into a coloured font tag, so a name like
        // A&B shows literally after Html.fromHtml; the string resource receives it together with
        // the goods name.
        if (!continueDialog.isShowing() && !continueDialogShown) {
            String receiverName = getGiftReceiverName();
            // 昵称转义后再拼入 HTML
            String userName = "<font color= '#FE8383'>"
                + (receiverName == null ? null : TextUtils.htmlEncode(receiverName)) + "</font>";
            String goodsName = getPresenter().getGoodsName();
            String sss = String.format(getString(R.string.gift_draw_card_continue), userName, goodsName);
            CharSequence charSequence = Html.fromHtml(sss);
            continueDialog.getMsgTv().setText(charSequence);
            continueDialog.show();
            // Set as soon as it is shown, whatever button is pressed later.
            continueDialogShown = true;
        }
    }

    /**
     * 根据标签图片显示或隐藏卡片上的标签
     */
    private void hideTagLabels() {
        // Shows the three labels when the version has a tag picture and hides them otherwise; the
        // shuffle end calls it.
        if (isDetached()) {
            return;
        }
        if (selectedParam != null && !TextUtils.isEmpty(selectedParam.tagPic)) {
            topLabel.setVisibility(View.VISIBLE);
            rightLabel.setVisibility(View.VISIBLE);
            leftLabel.setVisibility(View.VISIBLE);
        } else {
            topLabel.setVisibility(View.GONE);
            rightLabel.setVisibility(View.GONE);
            leftLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the panel so dismissFragment can close it together with this dialog.
     */
    public void showActivityPanel(String panel) {
        activityPanelDialog = ActivityPanelDialog.showDialog(getChildFragmentManager(), panel);
    }

    public void setGiftOrderCreator(IGiftOrderCreator giftOrderCreator) {
        this.giftOrderCreator = giftOrderCreator;
    }

    @Override
    public IGiftOrderCreator getGiftOrderCreator() {
        return giftOrderCreator;
    }

    /**
     * 关闭抽卡礼物面板等一些不需要的资源
     */
    public void dismissFragment() {
        // Refuses while the presenter is still sending; otherwise it closes the activity panel,
        // removes the record dialog and dismisses.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            if (getPresenter().isSending()) {
                AppLogger.common(TAG, "dismissFragment isStartDrawCardRequest is true");
                return;
            }
            if (activityPanelDialog != null) {
                activityPanelDialog.dismissAllowingStateLoss();
                activityPanelDialog = null;
            }
            removeRecordFragment();
            dismissAllowingStateLoss();
        }
    }

    /**
     * Looks in the activity's manager for the record dialog tag and removes it only if it is a
     * DrawCardRecordFragment.
     */
    private void removeRecordFragment() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("draw_card_record_dialog");
            if (fragment instanceof DrawCardRecordFragment) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Makes the dialog window full screen with the alpha animation style and installs the back-key
     * handling.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // 允许绘制到系统栏区域，由 applyEdgeInsets 处理避让
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setWindowAnimations(R.style.LibraryAnimaAlpha);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Key-up of back while animating is consumed so the dialog stays; otherwise the
                // gift list may be shown and false lets the usual back handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (isAnimating()) {
                        return true;
                    } else {
                        showGiftListIfNeeded();
                        AppLogger.common(TAG, "on click keycode back");
                    }
                }
                return false;
            }
        });
    }

    /**
     * The edge-to-edge style matches the insets handling in initViews; the EventBus registration
     * is paired with unregister in onDestroy.
     */
    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.EdgeToEdgeFragmentDialog);
        EventBusHelper.register(this);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_draw_card, container, false);
    }


    /**
     * Clears the handler callback so a pending message 1 does nothing, unregisters from EventBus,
     * drops the large drawables, stops the chooser's animation and closes the continue dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.leakHandler != null) {
            leakHandler.setCallback(null);
        }
        EventBusHelper.unregister(this);

        if (this.totalBgView != null) {
            totalBgView.setImageDrawable(null);
        }
        if (this.triangleView != null) {
            this.triangleView.setImageDrawable(null);
        }
        if (this.lightBgView != null) {
            this.lightBgView.setImageDrawable(null);
        }
        if (versionChooseView != null) {
            versionChooseView.cancelAnimation();
        }
        if (continueDialog != null && continueDialog.isShowing()) {
            continueDialog.dismiss();
        }
    }

    /**
     * Sends the venue event on every dismissal, so closing mid-animation still posts it;
     * venueGiftSent stops duplicates.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        AppLogger.common(TAG, "DrawCardFragment onDismiss");
        sendVenueGiftEvent();
        if (drawCardListener != null) {
            drawCardListener.drawCardHide();
        }
    }

    /**
     * 发活动礼物到直播间的事件
     */
    public void sendVenueGiftEvent() {
        // The flag is set only after the checks below, so an early call before a result exists
        // does not block a later successful one.
        if (venueGiftSent) {
            return;
        }
        if (gachagoList == null) {
            AppLogger.common(TAG, "send venue gift dataBackpackGachagoList is null");
            return;
        }
        if (!showGiftAnim) {
            AppLogger.common(TAG, "send venue gift isShowDrawCardGiftAnim is false");
            return;
        }
        List<DataGoods> dataGoodsList = gachagoList.getVenueGoodsRespList();
        if (dataGoodsList == null || dataGoodsList.isEmpty()) {
            AppLogger.common(TAG, "send venue gift to the live room ，orderId : dataGoodsList is null");
            return;
        }
        // The sticky event carries the goods list, origin page hash and extra goods data, marked
        // as coming from a card draw.
        venueGiftSent = true;

        ShowGashaponHiddenGiftEvent event = new ShowGashaponHiddenGiftEvent(dataGoodsList);
        event.setSyncPageHashCode(rootFromPageHashCode);
        event.setFromDrawCardGift(true);
        event.setGoodsExtraRespMap(gachagoList.getGoodsExtraRespMap());
        EventBusHelper.postSticky(event);

    }

    /**
     * A balance update makes the presenter reload the user's balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserBalanceEvent event) {
        getPresenter().refreshUserBalance();
    }

    /**
     * A shown holder event opens the continue dialog, subject to its once-only flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShownHolder event) {
        if (event == null) {
            return;
        }

        if (event.isShown()) {
            showContinueDrawDialog();
        }
    }

    /**
     * Any close event dismisses the dialog, even while an animation is playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseDrawCardEvent event) {
        if (event == null) {
            return;
        }
        dismissCard();
    }

    @Override
    public OnReportDrawCardGiftListener getReportListener() {
        return reportGiftListener;
    }

    /**
     * The presenter reads the chosen option through this getter.
     */
    @Override
    public DataDrawCardPicture getDrawCardPicture() {
        return selectedPicture;
    }

    @Override
    protected DrawCardPresenter createPresenter() {
        return new DrawCardPresenter();
    }

    /**
     * 设置卡片额外按钮
     *
     * @param selectedNumber 需要选中的抽卡数量
     */
    private void setCardExtraButtons(int selectedNumber) {
        // Adds buttons when the version has more options than existing children and hides any
        // extra children; every option then updates its button, and the one whose number matches
        // becomes selected.
        if (pickCardGroup == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (selectedParam == null
            || selectedParam.cardExtraListResp == null
            || selectedParam.cardExtraListResp.isEmpty()) {
            AppLogger.commonMsg("cardExtraListResp is null");
            pickCardGroup.removeAllViews();
            return;
        }

        // An empty option list removes every button, and selectedPicture keeps its previous value.
        int childCount = pickCardGroup.getChildCount();
        int newChildCount = selectedParam.cardExtraListResp.size();

        // 需要增加按钮
        if (childCount < newChildCount) {
            // New buttons share the width equally at 64 dp height; options [1, 10, 100] with two
            // existing buttons add one.
            for (int i = childCount; i < newChildCount; i++) {
                DrawCardButtonView buttonView = createCardButton();
                LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(0,
                            DisplayUtils.dpToPxInt(64), 1.0F);
                pickCardGroup.addView(buttonView, layoutParams);
            }
        } else if (childCount > newChildCount) {
            // 隐藏多余的按钮
            for (int i = newChildCount; i < childCount; i++) {
                // Extra buttons are hidden, not removed, and reappear when a later version needs
                // them.
                View childAt = pickCardGroup.getChildAt(i);
                childAt.setVisibility(View.GONE);
            }
        }

        DataDrawCardPicture targetCardData = null;

        // 更新所有按钮的状态
        for (int i = 0; i < selectedParam.cardExtraListResp.size(); i++) {
            // A null option is skipped, so its button keeps its old data and visibility.
            DataDrawCardPicture cardData = selectedParam.cardExtraListResp.get(i);
            if (cardData == null) {
                continue;
            }
            int newCardNumber = cardData.getNumber();
            if (newCardNumber == selectedNumber) {
                targetCardData = cardData;
            }
            View childAt = pickCardGroup.getChildAt(i);
            if (childAt instanceof DrawCardButtonView) {
                DrawCardButtonView buttonView = (DrawCardButtonView) childAt;
                buttonView.setVisibility(View.VISIBLE);
                buttonView.setData(cardData);
                buttonView.setSelect(newCardNumber == selectedNumber);
                preloadImage(getContext(), cardData.getImage());
            }
        }

        // With no match, e.g. selected number 5 among [1, 10, 100], the first option becomes
        // current and the first button is marked.
        if (targetCardData == null) {
            selectedPicture = selectedParam.cardExtraListResp.get(0);
            View view = pickCardGroup.getChildAt(0);
            if (view instanceof DrawCardButtonView) {
                DrawCardButtonView buttonView = (DrawCardButtonView) view;
                buttonView.setSelect(true);
            }
        } else {
            selectedPicture = targetCardData;
        }
    }

    /**
     * 创建单个卡片按钮
     *
     * @return DrawCardButtonView 实例，如果 Context 为空则返回 null
     */
    private DrawCardButtonView createCardButton() {
        // Without a context no button is created.
        if (getContext() == null) {
            return null;
        }

        DrawCardButtonView buttonView = new DrawCardButtonView(getContext());
        // Switches are refused during animations; otherwise the button selection, overlays and
        // shuffle are refreshed, the click is reported and the new count goes to the presenter for
        // the current version.
        buttonView.setOnSwitchCardListener(new OnSwitchCardListener() {
            @Override
            public void onSwitchCard(@androidx.annotation.Nullable DataDrawCardPicture data) {
                if (isAnimating()) {
                    AppLogger.common(TAG, "anim in execute，ban click event"
                            + ", isDrawCardEntering = " + isDrawCardEntering
                            + ", isDrawCardPlaying = " + isDrawCardPlaying
                            + ", isShuffleCardPlaying = " + isShuffleCardPlaying);
                    return;
                }
                if (data == null) {
                    AppLogger.common(TAG, "Switch Card data is null");
                    return;
                }
                // Set before the shuffle, so setBeforeBackgrounds at shuffle end shows the new
                // option.
                selectedPicture = data;
                refreshButtonSelection();
                // 更新背景图片
                loadShuffleImages();
                playShuffleAnimations();
                final DrawCardPresenter presenter = getPresenter();
                if (presenter == null) {
                    return;
                }
                presenter.reportTimesClick(getDrawCardType());
                presenter.pickCard(selectedParam.id,  data.getNumber());
            }
        });
        return buttonView;
    }

    /**
     * Marks every button whose option number equals the current option's and clears the others,
     * including buttons without data.
     */
    private void refreshButtonSelection() {
        if (selectedPicture == null || pickCardGroup == null) {
            return;
        }
        int childCount = pickCardGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = pickCardGroup.getChildAt(i);
            if (child instanceof DrawCardButtonView) {
                DrawCardButtonView buttonView = (DrawCardButtonView) pickCardGroup.getChildAt(i);
                DataDrawCardPicture data = buttonView.getData();
                if (data != null) {
                    buttonView.setSelect(data.getNumber() == selectedPicture.getNumber());
                } else {
                    buttonView.setSelect(false);
                }
            }
        }
    }

    /**
     * The MVP base receives this fragment as its view.
     */
    @Override
    protected BaseView getUI() {
        return this;
    }
}
