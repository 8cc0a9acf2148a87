/*
 * Runs the full-screen card-draw dialog: three face-down cards (top, left, right) enter with an
 * animation, the user taps one, and the presenter is asked for a draw in single or ten-draw mode.
 * The presenter answers through the public drawCard, which stores the result and branches into one
 * of two animation chains. In the single chain the drawn card flips, the other cards flip, and
 * then endDrawAnim runs. In the ten chain the three cards fade, ten cards are inflated from a
 * ViewStub, spread out, and one is highlighted before endDrawAnim runs. endDrawAnim plays a light
 * and scale finale, posts the venue goods, and dismisses the dialog. Three flags (entering,
 * playing, shuffling) are shared by the click listener and the back-key handler, which ignore
 * input while any flag is set.
 */
package com.solrino.room.gift.drawcard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.appinit.AppResources;
import com.solrino.base.BasePresenter;
import com.solrino.base.BaseUI;
import com.solrino.base.DisplayUtil;
import com.solrino.gift.manager.data.DataBackpackGachagoList;
import com.solrino.data.gift.wall.DataPrinoLiaCard;
import com.solrino.data.gift.goods.DataGoods;
import refresh.RefreshEvent;
import com.solrino.base.event.bus.EventDispatcher;
import com.solrino.base.log.AppLog;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.handler.DelayHandler;
import com.solrino.library.view.ViewClickListener;
import com.solrino.room.R;
import com.solrino.room.core.event.OpenWebPageEvent;
import com.solrino.room.core.event.VenueGoodsEvent;
import com.solrino.room.gift.drawcard.view.DrawSmallCardBgView;
import com.solrino.room.gift.drawcard.view.DrawSmallCardTenSpinsView;
import com.solrino.room.gift.drawcard.view.DrawSmallCardView;
import com.solrino.room.util.PreferenceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抽卡 界面.
 */
public class DrawCardFragment extends BaseMVPDialogFragment implements DrawCardView {

    public static final String FRAGMENT_TAG = "draw_card_fragment_tag";

    /**
     * Keys for the Bundle built by newInstance. onViewCreated passes the whole Bundle to the
     * presenter's initData, so these keys carry the launch values to the presenter.
     */
    public static final String ARG_ROOM_ID = "data_room_id";
    public static final String ARG_ID = "data_id";
    public static final String ARG_PRICE = "data_price";
    public static final String ARG_FROM_TYPE = "data_from_type";
    public static final String ARG_POSITION = "data_position";
    public static final String ARG_SUB_POSITION = "data_sub_position";
    public static final String ARG_IS_SELECT_BACKPACK = "data_is_select_backpack";

    /**
     * Indices of the three small cards. They match the order in which bindViews fills
     * smallCardViews and cardBgViews (top, left, right). The click handler sends them to
     * requestDrawCard, and drawCard's position argument uses them to index those lists.
     */
    public static final int POS_TOP = 0;
    public static final int POS_LEFT = 1;
    public static final int POS_RIGHT = 2;
    public static final String TAG = DrawCardFragment.class.getSimpleName();
    private final String RECORD_DIALOG_TAG = "draw_card_record_dialog";
    /**
     * Filled top, left, right in bindViews. playSingleDrawAnim moves the tapped card to index 0,
     * so after a single draw an index here no longer equals the matching POS_ constant.
     */
    private final List<DrawSmallCardView> smallCardViews = new ArrayList<>();
    /**
     * Empty until the first ten-draw, when inflateTenSpinsCards adds the ten views from the stub.
     * Being non-empty is what stops a second inflate.
     */
    private final List<DrawSmallCardTenSpinsView> tenSpinsCardViews = new ArrayList<>();
    /**
     * Backgrounds under the three cards, kept in POS_ order. Unlike smallCardViews this list is
     * never reordered, so playSingleDrawAnim can index it with the original position.
     */
    private final List<DrawSmallCardBgView> cardBgViews = new ArrayList<>();
    /**
     * Runs the delayed enter animation and the timed steps of the single-draw sequence. onDestroy
     * removes every pending message and callback, so none of those steps runs after destroy.
     */
    private DelayHandler delayHandler = new DelayHandler();
    private LinearLayout recordExplainLayout;
    private TextView recordText;
    private ImageView totalBg;
    private TextView explainText;
    private DrawSmallCardView topCard;
    private DrawSmallCardView leftCard;
    private DrawSmallCardView rightCard;
    private ImageView triangleView;
    private DrawSmallCardBgView topCardBg;
    private DrawSmallCardBgView leftCardBg;
    private DrawSmallCardBgView rightCardBg;
    private TextView noticeText;
    private View closeView;
    private ImageView lightBg;
    private ImageView topOneCard;
    private ImageView leftOneCard;
    private ImageView rightOneCard;
    private ImageView topTenCard;
    private ImageView leftTenCard;
    private ImageView rightTenCard;
    private Group cardGroup;
    private ImageView shuffleView;
    /**
     * Set by the triangle animator's listener in playEnterAnim and cleared on its end or cancel.
     * isAnimating reads it to block input during the entry animation.
     */
    private boolean isDrawCardEntering;
    /**
     * Set when a draw animation starts and cleared only when endDrawAnim's chain finishes or
     * cancels, or when showUnDrawCards receives an empty list. The back key and all clicks are
     * refused in between.
     */
    private boolean isDrawCardPlaying;
    private DrawSmallCardAnimator animHelper;
    /**
     * Result of the last draw. drawCard stamps an order number onto its goods list, and
     * sendVenueGoodsEvent reads the same object again at the end of the animation.
     */
    private DataBackpackGachagoList drawData;
    /**
     * Loaded from preferences in bindViews and flipped by the shuffle button, which writes it
     * back. The choice therefore carries over to the next time the dialog opens.
     */
    private boolean isTenDrawMode;
    /**
     * True from the start of the shuffle animator set until onShuffleFinished, which both its end
     * and cancel callbacks call.
     */
    private boolean isShuffleCardPlaying;
    /**
     * Host notified on show, hide, and when the gift list tab should be shown. It may be null, and
     * every call site checks for that.
     */
    private DrawCardCallback callback;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so that a subclass can supply a different DrawCardPresenter.
        // Every getPresenter call in this class casts the result to that type.
        return newPresenter();
    }

    /**
     * Stores all launch values as arguments rather than fields, so they survive fragment
     * recreation and reach the presenter through initData in onViewCreated.
     */
    public static DrawCardFragment newInstance(
            long mRoomId,
            long mId,
            double mPrice,
            int mFromType,
            int mPosition,
            int mSubPosition,
            boolean mIsSelectBackPack) {
        Bundle args = new Bundle();
        args.putLong(ARG_ROOM_ID, mRoomId);
        args.putLong(ARG_ID, mId);
        args.putDouble(ARG_PRICE, mPrice);
        args.putInt(ARG_FROM_TYPE, mFromType);
        args.putInt(ARG_POSITION, mPosition);
        args.putInt(ARG_SUB_POSITION, mSubPosition);
        args.putBoolean(ARG_IS_SELECT_BACKPACK, mIsSelectBackPack);
        DrawCardFragment fragment = new DrawCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the dialog style before the dialog is created. The event bus registration here
        // pairs with the unregister in onDestroy, so onEventMainThread receives RefreshEvent for
        // the fragment's whole life.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
        EventDispatcher.register(this);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_draw_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((DrawCardPresenter) getPresenter()).initData(getArguments());
        // bindViews must come first: bindListeners attaches to the fields it fills, and it also
        // loads isTenDrawMode, which the show report below sends.
        bindViews();
        bindListeners();
        // The helper has to exist before the delayed enter runnable fires 500 ms later and calls
        // playEnterAnim, which uses it at once.
        animHelper = new DrawSmallCardAnimator();
        delayHandler.postDelayed(new DrawCardEnterAnimRunnable(this), 500L);
        ((DrawCardPresenter) getPresenter()).reportEvent(
                "luckcardView_show", "3", null, -1, boolToInt(isTenDrawMode));
        ((DrawCardPresenter) getPresenter()).reportEvent(
                "luckcardView_logAndRule_show", "3", null, -1, -1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog is null when the fragment has no dialog. In that case window sizing and
        // back-key handling are skipped.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.LibraryAnimaAlpha);
            // Stretches the window to fill the screen so the card layout and its backgrounds cover
            // the whole display.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-up of Back is inspected. While an animation runs, returning true
                // consumes the key so the dialog cannot close mid-draw. Otherwise the host is told
                // to show the gift list, and returning false lets the dialog's normal back
                // handling close it.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (isAnimating()) {
                        return true;
                    }
                    if (callback != null) {
                        callback.showGiftListTab();
                    }
                }
                return false;
            }
        });
    }

    protected DrawCardPresenter newPresenter() {
        return new DrawCardPresenter();
    }

    /**
     * Looks up every view once from rootView, builds the two ordered lists that POS_ indices refer
     * to, and applies the saved mode to the card backs and shuffle icon.
     */
    private void bindViews() {
        recordExplainLayout = rootView.findViewById(R.id.ll_draw_card_record_explain);
        recordText = rootView.findViewById(R.id.tv_draw_card_record);
        totalBg = rootView.findViewById(R.id.iv_total_bg);
        explainText = rootView.findViewById(R.id.tv_draw_card_explain);
        triangleView = rootView.findViewById(R.id.iv_draw_card_triangle);
        topCard = rootView.findViewById(R.id.top_card);
        leftCard = rootView.findViewById(R.id.left_card);
        rightCard = rootView.findViewById(R.id.right_card);
        topCardBg = rootView.findViewById(R.id.top_card_bg);
        leftCardBg = rootView.findViewById(R.id.left_card_bg);
        rightCardBg = rootView.findViewById(R.id.right_card_bg);
        noticeText = rootView.findViewById(R.id.tv_draw_card_notice);
        closeView = rootView.findViewById(R.id.iv_draw_card_close);
        lightBg = rootView.findViewById(R.id.iv_light_bg);
        topOneCard = rootView.findViewById(R.id.iv_top_one_card);
        leftOneCard = rootView.findViewById(R.id.iv_left_one_card);
        rightOneCard = rootView.findViewById(R.id.iv_right_one_card);
        topTenCard = rootView.findViewById(R.id.iv_top_ten_card);
        leftTenCard = rootView.findViewById(R.id.iv_left_ten_card);
        rightTenCard = rootView.findViewById(R.id.iv_right_ten_card);
        cardGroup = rootView.findViewById(R.id.group_card);
        shuffleView = rootView.findViewById(R.id.iv_shuffle);

        // This insertion order defines POS_TOP = 0, POS_LEFT = 1 and POS_RIGHT = 2 for
        // smallCardViews.
        smallCardViews.add(topCard);
        smallCardViews.add(leftCard);
        smallCardViews.add(rightCard);

        cardBgViews.add(topCardBg);
        cardBgViews.add(leftCardBg);
        cardBgViews.add(rightCardBg);

        // The stored mode defaults to false (single draw) when it has never been saved. It is cast
        // from the preference helper's Object return.
        isTenDrawMode = (boolean) PreferenceUtil.get(
                AppResources.getInstance().getContext(), "is_ten_draw_card_mode", false);

        // Both refreshes read isTenDrawMode, so they must run after it is loaded.
        refreshCardBg();
        refreshShuffleIcon();

        boolean isFirstOpenUI =
                (boolean) PreferenceUtil.get(AppResources.getInstance().getContext(), "is_first_open_draw_card", true);
        // The notice is made visible only on the first open, and the flag is written to false
        // immediately. Later opens leave the notice at its layout visibility.
        if (isFirstOpenUI) {
            noticeText.setVisibility(isFirstOpenUI ? View.VISIBLE : View.GONE);
            PreferenceUtil.put(
                    AppResources.getInstance().getContext(),
                    "is_first_open_draw_card",
                    false);
        }
    }

    private void bindListeners() {
        recordText.setOnClickListener(clickListener);
        explainText.setOnClickListener(clickListener);
        topCard.setOnClickListener(clickListener);
        leftCard.setOnClickListener(clickListener);
        rightCard.setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);
        shuffleView.setOnClickListener(clickListener);
        // drawCardShow fires only if setCallback was called before onViewCreated. A callback set
        // later misses this notification.
        if (callback != null) {
            callback.drawCardShow();
        }
    }

    private boolean isAnimating() {
        // True while the entry, draw or shuffle animation runs. Both the click listener and the
        // back-key handler refuse input while it is true.
        return isDrawCardEntering || isDrawCardPlaying || isShuffleCardPlaying;
    }

    /**
     * One listener handles every tappable view and dispatches on the view id. Its first step drops
     * any tap made while an animation runs.
     */
    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if (isAnimating()) {
                AppLog.log(
                        TAG,
                        "动画执行中，禁止点击事件  isDrawCardEntering = " + isDrawCardEntering + " isDrawCardPlaying = " +
                        isDrawCardPlaying + " isShuffleCardPlaying = " + isShuffleCardPlaying);
                return;
            }

            int id = v.getId();
            if (id == R.id.tv_draw_card_record) {
                // Opens the history dialog, then reports a click event with no goods ids and -1
                // for both position and mode.
                showRecordDialog();
                ((DrawCardPresenter) getPresenter()).reportEvent(
                        "luckcardView_log_click",
                        "1",
                        null, -1, -1);
            } else if (id == R.id.tv_draw_card_explain) {
                // Opens the rule page by posting an event, so the fragment only posts it and
                // another subscriber handles the navigation.
                EventDispatcher.post(new OpenWebPageEvent("https://app.example/rule/drawcardrule"));
                ((DrawCardPresenter) getPresenter()).reportEvent(
                        "luckcardView_rule_click",
                        "1",
                        null, -1, -1);
            } else if (id == R.id.top_card) {
                ((DrawCardPresenter) getPresenter()).requestDrawCard(POS_TOP, isTenDrawMode);
            } else if (id == R.id.left_card) {
                ((DrawCardPresenter) getPresenter()).requestDrawCard(POS_LEFT, isTenDrawMode);
            } else if (id == R.id.right_card) {
                ((DrawCardPresenter) getPresenter()).requestDrawCard(POS_RIGHT, isTenDrawMode);
            } else if (id == R.id.iv_draw_card_close) {
                if (callback != null) {
                    callback.showGiftListTab();
                }
                // Tells the host to show the gift list first, then dismisses. dismissSafely skips
                // the dismiss if the activity is gone or finishing.
                dismissSafely();
            } else if (id == R.id.iv_shuffle) {
                // The mode is flipped and saved before playShuffleAnim, because that method picks
                // which deck images fade in and which fade out from the new value.
                isTenDrawMode = !isTenDrawMode;
                PreferenceUtil.put(
                        AppResources.getInstance().getContext(),
                        "is_ten_draw_card_mode",
                        isTenDrawMode);
                ((DrawCardPresenter) getPresenter()).reportEvent(
                        "luckcardView_times_click",
                        "1",
                        null, -1, boolToInt(isTenDrawMode));
                playShuffleAnim();
            }
        }
    };

    /**
     * Must be set before the view is created for drawCardShow to be delivered from bindListeners.
     */
    public void setCallback(DrawCardCallback callback) {
        this.callback = callback;
    }

    /**
     * Converts a flag for the presenter's report calls: ten-draw mode is sent as 1, single draw as
     * 0.
     */
    private int boolToInt(boolean boolValue) {
        return boolValue ? 1 : 0;
    }

    /**
     * Static, and it holds only a weak reference, so the 500 ms delayed post does not keep a
     * closed fragment alive. If the fragment has been collected, it logs and does nothing.
     */
    private static class DrawCardEnterAnimRunnable implements Runnable {
        private WeakReference<DrawCardFragment> fragmentRef;

        public DrawCardEnterAnimRunnable(DrawCardFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            if (fragmentRef == null) {
                AppLog.log(TAG, "DrawCardEnterAnimRunnable  cardFragment == null");
                return;
            }

            DrawCardFragment cardFragment = fragmentRef.get();
            if (cardFragment == null) {
                AppLog.log(TAG, "DrawCardEnterAnimRunnable  cardFragment == null");
                return;
            }
            cardFragment.playEnterAnim();
        }
    }

    private void refreshCardBg() {
        // Sets the face-down back of each card for the current mode. It runs at bind time and
        // again at the start of a shuffle, after the mode has flipped.
        topCard.setDrawCardBeforeBg(isTenDrawMode);
        leftCard.setDrawCardBeforeBg(isTenDrawMode);
        rightCard.setDrawCardBeforeBg(isTenDrawMode);
    }

    private void refreshShuffleIcon() {
        // The icon shows the mode a tap would switch to. In ten-draw mode it shows the
        // single-shuffle image, and in single mode the ten-shuffle image.
        if (isTenDrawMode) {
            shuffleView.setImageResource(R.drawable.live_icon_single_shuffle);
        } else {
            shuffleView.setImageResource(R.drawable.live_icon_ten_shuffle);
        }
    }

    private void resetCardAlpha() {
        // Hides all six deck overlay images. After a shuffle these overlays have faded in or out,
        // and the real cards in cardGroup take their place again.
        leftOneCard.setAlpha(0f);
        topOneCard.setAlpha(0f);
        rightOneCard.setAlpha(0f);
        leftTenCard.setAlpha(0f);
        topTenCard.setAlpha(0f);
        rightTenCard.setAlpha(0f);
    }

    private void playShuffleAnim() {
        // The icon first plays its out animation and then reappears over 400 ms. The swap to the
        // new icon is done in the appear animator's start callback, so the old icon leaves before
        // the new one shows.
        ObjectAnimator animator = animHelper.shuffleIconOutAnim(shuffleView);

        ObjectAnimator shuffleIconAnim = animHelper.appearAnim(shuffleView, 400L);
        shuffleIconAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                refreshShuffleIcon();
            }
        });
        AnimatorSet shuffleSet = new AnimatorSet();
        shuffleSet.play(animator).before(shuffleIconAnim);

        // Overlays for the new mode animate in and those for the old mode fade out. For example,
        // switching from single to ten makes isTenDrawMode true, so topTenCard animates in and
        // topOneCard fades out, and the same holds for left and right.
        final AnimatorSet topOneAnim = animHelper.shuffleCardsInAnim(isTenDrawMode ? topTenCard : topOneCard);
        final AnimatorSet leftOneAnim = animHelper.shuffleCardsInAnim(isTenDrawMode ? leftTenCard : leftOneCard);
        final AnimatorSet rightOneAnim = animHelper.shuffleCardsInAnim(isTenDrawMode ? rightTenCard : rightOneCard);

        final ObjectAnimator topAlphaAnim = animHelper.shuffleCardsOutAnim(isTenDrawMode ? topOneCard : topTenCard);
        final ObjectAnimator leftAlphaAnim = animHelper.shuffleCardsOutAnim(isTenDrawMode ? leftOneCard : leftTenCard);
        final ObjectAnimator rightAlphaAnim = animHelper.shuffleCardsOutAnim(isTenDrawMode ? rightOneCard : rightTenCard);

        AnimatorSet shuffleCardAnim = new AnimatorSet();
        // When the set starts it blocks input and hides the real cards while the overlays animate.
        // It also swaps the card backs so the new backs are in place when cardGroup reappears.
        shuffleCardAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isShuffleCardPlaying = true;
                cardGroup.setVisibility(View.INVISIBLE);
                refreshCardBg();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onShuffleFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                onShuffleFinished();
            }
        });
        // The icon sequence and all six overlay animations start together. The set's end or cancel
        // fires when the longest of them finishes.
        shuffleCardAnim.playTogether(
                shuffleSet,
                topOneAnim,
                leftOneAnim,
                rightOneAnim,
                topAlphaAnim,
                leftAlphaAnim,
                rightAlphaAnim);
        shuffleCardAnim.start();
    }

    // 洗牌动画完成之后还原数据
    private void onShuffleFinished() {
        // Shows the real cards again, hides the overlays, and clears the shuffle flag so taps are
        // accepted again.
        cardGroup.setVisibility(View.VISIBLE);
        resetCardAlpha();
        isShuffleCardPlaying = false;
    }

    @Override
    public void drawCard(int position, boolean isTenDraw, DataBackpackGachagoList drawData) {
        // The presenter's entry point once a draw result exists. The data is stored so that the
        // private drawCard and the later sendVenueGoodsEvent read the same object.
        this.drawData = drawData;
        drawCard(position, isTenDraw);
    }

    private void playEnterAnim() {
        // The shuffle icon fades in over 700 ms, and the card backgrounds, triangle and cards
        // animate in at the same time.
        ObjectAnimator shuffleAnimator = animHelper.appearAnim(shuffleView, 700L);
        ObjectAnimator topAnimator = animHelper.cardBgEnterAnim(topCardBg);
        ObjectAnimator leftAnimator = animHelper.cardBgEnterAnim(leftCardBg);
        ObjectAnimator rightAnimator = animHelper.cardBgEnterAnim(rightCardBg);

        ObjectAnimator triangleAlphaAnim = animHelper.triangleEnterAnim(triangleView);
        // isDrawCardEntering is driven only by the triangle animator, so input is accepted again
        // once that animator ends, whatever the other animators' durations are.
        triangleAlphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isDrawCardEntering = true;
                shuffleView.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isDrawCardEntering = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isDrawCardEntering = false;
            }
        });

        ObjectAnimator topCardAnim = animHelper.cardEnterAnim(topCard);
        ObjectAnimator leftCardAnim = animHelper.cardEnterAnim(leftCard);
        ObjectAnimator rightCardAnim = animHelper.cardEnterAnim(rightCard);

        // 执行动画
        AnimatorSet set = new AnimatorSet();
        set.playTogether(shuffleAnimator, topAnimator, leftAnimator, rightAnimator, triangleAlphaAnim, topCardAnim,
                leftCardAnim, rightCardAnim);
        set.start();
    }

    private void drawCard(int position, boolean isTenDraw) {
        // Returns without animating when there is no result, no cards in it, or no small card
        // views. In these cases isDrawCardPlaying is left unchanged.
        if (drawData == null) {
            AppLog.log(TAG, "抽卡数据 == null");
            return;
        }

        final ArrayList<DataPrinoLiaCard> giftCard = drawData.getGiftCard();
        if (giftCard == null || giftCard.isEmpty()) {
            return;
        }
        AppLog.log(TAG, "giftCard size = " + giftCard.size());
        if (smallCardViews == null || smallCardViews.isEmpty()) {
            return;
        }

        List<DataGoods> dataGoodsList = drawData.getVenueGoodsRespList();
        String dataGoodsIds = null;
        // Stamps the order id onto each goods entry, which sendVenueGoodsEvent posts later, and
        // joins the ids for the click report. For example, entries with ids 11, null-entry, 12
        // give "11,12", because null entries are skipped. With no goods the report carries null.
        if (dataGoodsList != null && dataGoodsList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            String orderId = drawData.getOrderId();
            AppLog.log(TAG, "send venue gift to the live room ，orderId : " + orderId);
            int size = dataGoodsList.size();
            DataGoods dataGoods;
            for (int i = 0; i < size; i++) {
                dataGoods = dataGoodsList.get(i);
                if (dataGoods != null) {
                    dataGoods.setOrderNo(orderId);
                    if (builder.length() == 0) {
                        builder.append(dataGoods.getId());
                    } else {
                        builder.append(",");
                        builder.append(dataGoods.getId());
                    }

                }
            }
            dataGoodsIds = builder.toString();
        }

        ((DrawCardPresenter) getPresenter()).reportEvent(
                "luckcardView_click",
                "1",
                dataGoodsIds,
                position,
                boolToInt(isTenDraw));
        // The mode comes from the presenter's callback argument, not from the isTenDrawMode field.
        if (isTenDraw) { // 十连抽
            playTenSpinsDrawAnim(position, giftCard);
        } else { // 单抽
            playSingleDrawAnim(position, giftCard);
        }
    }

    /**
     * First stage of a ten-draw. The tapped card runs its selected animation and its frame fades
     * in over 400 ms, the other two cards fade out over 400 ms, and the triangle and all three
     * backgrounds fade over 300 ms. On end or cancel the ten-card stage is inflated and played.
     */
    private void playTenSpinsDrawAnim(int position, final ArrayList<DataPrinoLiaCard> dataList) {
        List<Animator> animatorList = new ArrayList<>();
        int viewCount = smallCardViews.size();
        DrawSmallCardView selectedView = null;
        for (int i = 0; i < viewCount; i++) {
            DrawSmallCardView smallCardView = smallCardViews.get(i);
            // position is matched against list indices. If no index equals it, selectedView stays
            // null and playTenSpinsCardsAnim returns at its null check.
            if (i == position) {
                selectedView = smallCardView;
                animatorList.add(animHelper.selectedCardAnim(smallCardView));
                // 选中的卡片显示背景框
                animatorList.add(animHelper.alphaAnim(smallCardView.getBgFrame(),
                        400L, 0, 1));
            } else {
                // 未选中的卡片渐隐
                animatorList.add(animHelper.alphaAnim(smallCardView,
                        400L, 1f, 0f));
            }
        }
        animatorList.add(animHelper.alphaAnim(triangleView,
                300L, 1f, 0f));
        animatorList.add(
                animHelper.alphaAnim(topCardBg,
                        300L, 1f, 0f));
        animatorList.add(
                animHelper.alphaAnim(leftCardBg,
                        300L, 1f, 0f));
        animatorList.add(
                animHelper.alphaAnim(rightCardBg,
                        300L, 1f, 0f));

        AnimatorSet finishAnimator = new AnimatorSet();
        finishAnimator.playTogether(animatorList);
        final DrawSmallCardView finalSelectedView = selectedView;
        finishAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                inflateTenSpinsCards(); // 加载十连抽卡片布局
                playTenSpinsCardsAnim(finalSelectedView, dataList);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                inflateTenSpinsCards();
                playTenSpinsCardsAnim(finalSelectedView, dataList);
            }
        });

        // Controls are hidden and the playing flag is set before start. This way no tap or back
        // key can get in between the stages of the animation.
        hideDrawControls();

        isDrawCardPlaying = true;
        AppLog.log(TAG, "十连抽发牌动画开始 startTenSpinsDrawCardAnim");
        finishAnimator.start();
    }

    private void playSingleDrawAnim(int position, ArrayList<DataPrinoLiaCard> dataList) { // 单抽

        // Finds the first non-null card marked as obtained. If none is found it logs and returns
        // without any animation, and isDrawCardPlaying stays unchanged.
        int selectedIndex = -1;
        int infoCount = dataList.size();
        for (int i = 0; i < infoCount; i++) {
            DataPrinoLiaCard dataWallCard = dataList.get(i);
            if (dataWallCard == null) {
                continue;
            }
            if (dataWallCard.isGet()) {
                selectedIndex = i;
                AppLog.log(TAG,
                        "抽卡 选中 id = " + dataWallCard.getId() + " name = " + dataWallCard.getCardFrame());
                break;
            }
        }
        if (selectedIndex == -1) {
            AppLog.log(TAG, "抽卡 未选中 卡片 ");
            return;
        }

        // Both the data and the views are rotated so that index 0 holds the drawn card and the
        // tapped view. For example, data [A, B(get), C] with position 2 becomes data [B, A, C] and
        // views [right, top, left]. Index i of each list then pairs up in showUnDrawCards.
        if (selectedIndex > 0) {
            final DataPrinoLiaCard dataWallCard = dataList.remove(selectedIndex);
            dataList.add(0, dataWallCard); // 将选中的卡牌数据放到首位
        }

        if (smallCardViews.size() > 0 && position > 0) { // 将选中的卡片View放到首位
            DrawSmallCardView smallCardView = smallCardViews.remove(position);
            smallCardViews.add(0, smallCardView);
        }

        int bgSize = cardBgViews.size();
        DrawSmallCardBgView viewBg;
        // cardBgViews keeps its original order, so i == position still picks the tapped card's
        // background. That background gets type 1 and the others type 0.
        for (int i = 0; i < bgSize; i++) {
            viewBg = cardBgViews.get(i);
            if (viewBg == null) {
                continue;
            }
            int bgType = i == position ? 1 : 0;
            viewBg.setDrawCardBgViewData(animHelper, bgType);
        }

        hideDrawControls();
        showResultCards(smallCardViews.get(0), dataList.get(0), dataList);
    }

    private void hideDrawControls() {
        // Hides the history and rule row, the shuffle button, the notice and the close button for
        // the rest of the draw. Nothing here shows them again, since the dialog dismisses itself
        // at the end.
        recordExplainLayout.setVisibility(View.GONE);
        shuffleView.setVisibility(View.GONE);
        noticeText.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);
    }

    private void showResultCards(DrawSmallCardView selectedView, DataPrinoLiaCard dataCard, ArrayList<DataPrinoLiaCard> dataList) {
        if (selectedView == null) {
            return;
        }
        // Marks the draw as playing, binds the drawn card with type 1 and starts its flip. The
        // remaining cards are scheduled at 3/5 of the flip duration; for example, a 1000 ms flip
        // gives 1000 * 3 / 5 = 600 ms.
        isDrawCardPlaying = true;
        AppLog.log(TAG, "抽卡动画开始 startDrawCardAnim");
        selectedView.setDrawCardViewData(dataCard, 1);
        selectedView.startRotateAnimation(animHelper, 1);
        delayHandler.postDelayed(new StartUnDrawCardRunnable(this, selectedView, dataList),
                animHelper.getFlipDuration() * 3L / 5L);
    }

    /**
     * Holds the fragment weakly but the view and the list strongly. Only the fragment is checked
     * before running showUnDrawCards.
     */
    private static class StartUnDrawCardRunnable implements Runnable {
        private WeakReference<DrawCardFragment> fragmentRef;
        private DrawSmallCardView view;
        private ArrayList<DataPrinoLiaCard> list;

        public StartUnDrawCardRunnable(DrawCardFragment fragment, DrawSmallCardView smallCardView, ArrayList<DataPrinoLiaCard> dataList) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.view = smallCardView;
            this.list = dataList;
        }

        @Override
        public void run() {
            if (fragmentRef == null) {
                AppLog.log(TAG, "StartUnDrawCardRunnable  cardFragment == null");
                return;
            }

            DrawCardFragment cardFragment = fragmentRef.get();
            if (cardFragment == null) {
                AppLog.log(TAG, "StartUnDrawCardRunnable  cardFragment == null");
                return;
            }
            cardFragment.showUnDrawCards(view, list);
        }
    }

    private void showUnDrawCards(DrawSmallCardView selectedView, final ArrayList<DataPrinoLiaCard> dataList) { //从第二项开始执行
        // An empty list has nothing to flip or finish, so only the playing flag is cleared and
        // endDrawAnim is not reached.
        if (dataList.isEmpty()) { // 没有数据时重置发牌动画播放标识
            isDrawCardPlaying = false;
            return;
        }
        int dataSize = dataList.size();
        ShowToHideDrawCardAnimRunnable runnable = new ShowToHideDrawCardAnimRunnable(this, selectedView);
        // With a single card, only the drawn card is shown, and the finale waits one stay
        // duration. Otherwise views from index 1 onward flip with their data, and the finale waits
        // flip plus stay.
        if (dataSize < 2) {
            delayHandler.postDelayed(runnable, animHelper.getStayDuration());
        } else {
            int viewCount = smallCardViews.size();
            DrawSmallCardView smallCardView;
            for (int i = 1; i < viewCount; i++) {
                smallCardView = smallCardViews.get(i);
                if (smallCardView == null) {
                    continue;
                }
                // Views beyond the data count get null data. For example, with three views and two
                // cards, view 1 shows card 1 and view 2 is bound with null.
                if (i < dataSize) {
                    bindCardData(smallCardView, dataList.get(i));
                } else {
                    bindCardData(smallCardView, (DataPrinoLiaCard) null);
                }
            }
            delayHandler.postDelayed(runnable,
                    animHelper.getFlipDuration()
                            + animHelper.getStayDuration());
        }
    }

    /**
     * Final delayed step of a single draw. It calls endDrawAnim with the drawn card's view and
     * true, which selects the single-card scale animation.
     */
    private static class ShowToHideDrawCardAnimRunnable implements Runnable {
        private WeakReference<DrawCardFragment> fragmentRef;
        private DrawSmallCardView view;

        public ShowToHideDrawCardAnimRunnable(DrawCardFragment fragment, DrawSmallCardView selectedView) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.view = selectedView;
        }

        @Override
        public void run() {
            if (fragmentRef == null) {
                AppLog.log(TAG, "ShowToHideDrawCardAnimRunnable  cardFragment == null");
                return;
            }

            DrawCardFragment cardFragment = fragmentRef.get();
            if (cardFragment == null) {
                AppLog.log(TAG, "ShowToHideDrawCardAnimRunnable  cardFragment == null");
                return;
            }
            //隐藏
            cardFragment.endDrawAnim(view, true);
        }
    }

    private void bindCardData(DrawSmallCardView viewCard, final DataPrinoLiaCard dataWallCard) {
        if (viewCard == null) {
            return;
        }
        // Flips a non-drawn card. It passes type 0 where showResultCards passes 1 for the drawn
        // card.
        viewCard.setDrawCardViewData(dataWallCard, 0);
        viewCard.startRotateAnimation(animHelper, 0);
    }

    private void endDrawAnim(View randomCardView, boolean isSingleDraw) { // 抽卡动画结束
        // Every card, background, ten-draw view and the triangle fades out except the card being
        // shown. That card is removed from the list by id comparison, not by object identity.
        if (animHelper != null) {
            final ArrayList<View> viewList = new ArrayList<>();
            viewList.addAll(smallCardViews);
            viewList.addAll(cardBgViews);
            viewList.addAll(tenSpinsCardViews);
            viewList.add(triangleView);
            Iterator<View> iterator = viewList.iterator();
            View view;
            while (iterator.hasNext()) {
                view = iterator.next();
                if (randomCardView.getId() == view.getId()) {
                    iterator.remove();
                }
            }

            final View[] addAnimViews = viewList.toArray(new View[viewList.size()]);
            final AnimatorSet lightAnimator = animHelper.lightAnim(lightBg);
            final AnimatorSet endLightAnimator = animHelper.endLightAnim(lightBg);

            // A single draw uses the context-based single-card scale, and a ten-draw uses the
            // generic card scale.
            final AnimatorSet cardScaleAnimator =
                    isSingleDraw ? animHelper.singleCardScaleAnim(getContext(),
                            randomCardView) : animHelper.cardScaleAnim(randomCardView);
            final AnimatorSet randomCardAnimator = animHelper.randomCardAnim(randomCardView);
            final AnimatorSet alphaAnimator = animHelper.alphaHideAnim(addAnimViews);
            final AnimatorSet bgAlpha = animHelper.bgAlphaAnim(totalBg);

            // The light layer becomes visible just before its animation starts. The light, the
            // scale of the shown card and the fade of all other views start together.
            lightBg.setVisibility(View.VISIBLE);

            lightAnimator.start();
            cardScaleAnimator.start();
            alphaAnimator.start();

            // When the light animation ends or is cancelled, the second stage starts: end light,
            // card motion and background fade, followed by the goods event.
            lightAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    startEndAnimators(endLightAnimator, randomCardAnimator, bgAlpha);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    startEndAnimators(endLightAnimator, randomCardAnimator, bgAlpha);
                }
            });

            // The end of the end-light animation closes the draw: the playing flag is cleared and
            // the dialog dismisses itself, so every completed draw closes the dialog.
            endLightAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isDrawCardPlaying = false;
                    dismissSafely();
                    AppLog.log(TAG, "抽卡动画结束 endDrawCardAnim");
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    isDrawCardPlaying = false;
                    dismissSafely();
                    AppLog.log(TAG, "抽卡动画结束 cancelDrawCardAnim");
                }
            });
        } else {
            // Without the animation helper no finale is possible, so only the flag is cleared and
            // the dialog stays open.
            isDrawCardPlaying = false;
        }
    }

    public void dismissSafely() {
        // Skips dismissing when there is no activity or it is finishing. The state-loss variant
        // lets an animation that ends after the state has been saved still close the dialog.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        dismissAllowingStateLoss();
    }

    private void startEndAnimators(Animator endLightAnimator, Animator randomCardAnimator,
            Animator bgAlphaAnimator) {
        // If the fragment is detached, no animator starts and no goods event is posted.
        if (DrawCardFragment.this.isDetached()) {
            return;
        }
        if (endLightAnimator != null) {
            endLightAnimator.start();
        }
        if (randomCardAnimator != null) {
            randomCardAnimator.start();
        }

        if (bgAlphaAnimator != null) {
            bgAlphaAnimator.start();
        }
        // The goods event is posted when the second stage starts, not when the dialog dismisses.
        sendVenueGoodsEvent();
    }

    public void sendVenueGoodsEvent() {
        // Posts the goods list from the last draw, with the order numbers stamped in drawCard,
        // flagged as coming from a card draw. Nothing is posted when there is no data or no goods.
        if (drawData == null) {
            return;
        }

        List<DataGoods> dataGoodsList = drawData.getVenueGoodsRespList();
        if (dataGoodsList == null || dataGoodsList.isEmpty()) {
            AppLog.log(TAG, "send venue gift to the live room ，orderId : dataGoodsList is null");
            return;
        }
        VenueGoodsEvent event = new VenueGoodsEvent(dataGoodsList);
        event.setFromDrawCard(true);
        EventDispatcher.post(event);
    }

    /**
     * Delivered on the main thread. A RefreshEvent makes the presenter reload its data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent eventFactory) {
        ((DrawCardPresenter) getPresenter()).refreshData();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Pairs with drawCardShow from bindListeners. It runs however the dialog closes: back key,
        // close button or the end of a draw.
        super.onDismiss(dialog);
        AppLog.log(TAG, "DrawCardFragment onDismiss");
        if (callback != null) {
            callback.drawCardHide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending delayed runnables are dropped, so no draw step or enter animation runs on a
        // destroyed view. The handler is then nulled.
        delayHandler.removeCallbacksAndMessages(null);
        delayHandler = null;
        EventDispatcher.unregister(this);
    }

    private void showRecordDialog() {
        // Adds the history dialog to the activity's fragment manager, so it sits beside this
        // dialog rather than inside it. An existing instance with the same tag is removed in the
        // same transaction first, so repeated taps leave one history dialog.
        if (getActivity() != null && isAdded() && !isDetached()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment prevFragment = fragmentManager.findFragmentByTag(RECORD_DIALOG_TAG);
            if (null != prevFragment) {
                fragmentTransaction.remove(prevFragment);
            }

            fragmentTransaction.add(DrawCardRecordFragment.newInstance(), RECORD_DIALOG_TAG);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 加载十连抽卡片布局
     */
    private void inflateTenSpinsCards() {
        // A ViewStub can only be inflated once, so a non-empty list means the cards already exist
        // and the lookup is skipped.
        if (tenSpinsCardViews.size() > 0) {
            return;
        }
        ViewStub tenSpinsStub = rootView.findViewById(R.id.vs_ten_spins_card);
        tenSpinsStub.inflate();
        // The ids are added in the same row order as tenSpinsPositions, and their names follow its
        // grid. For example, left_top corresponds to {-sideX, -sideY} and center_bottom to {0,
        // outerBottomY}.
        tenSpinsCardViews.add(rootView.findViewById(R.id.ten_draw_card_left_top));
        tenSpinsCardViews.add(rootView.findViewById(R.id.ten_draw_card_center_top));
        tenSpinsCardViews.add(rootView.findViewById(R.id.ten_draw_card_right_top));
        tenSpinsCardViews.add(rootView.findViewById(R.id.ten_draw_card_left_center));
        tenSpinsCardViews.add(rootView.findViewById(R.id.ten_draw_card_center_center_top));
        tenSpinsCardViews.add(rootView.findViewById(R.id.ten_draw_card_right_center));
        tenSpinsCardViews.add(rootView.findViewById(R.id.ten_draw_card_left_bottom));
        tenSpinsCardViews.add(rootView.findViewById(R.id.ten_draw_card_center_center_bottom));
        tenSpinsCardViews.add(rootView.findViewById(R.id.ten_draw_card_right_bottom));
        tenSpinsCardViews.add(rootView.findViewById(R.id.ten_draw_card_center_bottom));
    }

    private void playTenSpinsCardsAnim(View selectedView, ArrayList<DataPrinoLiaCard> dataWallList) {
        // Returns before any binding when the tapped view or the helper is missing.
        if (selectedView == null || animHelper == null) {
            return;
        }
        // The card data is bound first, so the ten views show their faces when they spread out.
        // The tapped small card fades while the ten cards move to their positions.
        final DrawSmallCardTenSpinsView mostView = bindTenSpinsData(dataWallList);
        final AnimatorSet fadeOutSelectedAnim = animHelper.fadeOutSelectedAnim(selectedView);
        final AnimatorSet showSpinsCardAnim =
                animHelper.showSpinsCardAnim(tenSpinsPositions(),
                        tenSpinsCardViews);
        // 没有标记的卡片时使用第一张卡片
        final DrawSmallCardTenSpinsView animView = mostView == null ? tenSpinsCardViews.get(0) : mostView;
        final AnimatorSet mostAnim =
                animHelper.mostCardAnim(animView);
        // The highlight starts only after the spread-out finishes or is cancelled. The finale then
        // runs with the highlighted view and false, which selects the generic scale animation.
        showSpinsCardAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mostAnim != null) {
                    mostAnim.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (mostAnim != null) {
                    mostAnim.start();
                }
            }
        });

        if (mostAnim != null) {
            mostAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    endDrawAnim(animView, false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    endDrawAnim(animView, false);
                }
            });
        }
        fadeOutSelectedAnim.start();
        showSpinsCardAnim.start();
    }

    /**
     * 获取十连抽卡片排列位置
     *
     * @return int[][] [][0]=x，[][1]=y
     */
    private int[][] tenSpinsPositions() {
        int innerBottomY = DisplayUtil.dpToPx(42);
        int innerTopY = DisplayUtil.dpToPx(88);
        int sideX = DisplayUtil.dpToPx(104);
        int sideY = DisplayUtil.dpToPx(146);
        int outerBottomY = DisplayUtil.dpToPx(172);
        int outerTopY = DisplayUtil.dpToPx(220);

        return new int[][]{
                {-sideX, -sideY},
                {0, -outerTopY},
                {sideX, -sideY},
                {-sideX, 0},
                {0, -innerTopY},
                {sideX, 0},
                {-sideX, sideY},
                {0, innerBottomY},
                {sideX, sideY},
                {0, outerBottomY}
        };
    }

    /**
     * 绑定十连抽数据.
     *
     * @param dataWallList 卡片列表
     * @return 标记为 most 的卡片View，没有则为 null。
     */
    private DrawSmallCardTenSpinsView bindTenSpinsData(ArrayList<DataPrinoLiaCard> dataWallList) {
        // Pairs view i with card i. Views past the data count or with a null card are left unbound
        // and keep their visibility. When several cards are marked most, the last one wins. For
        // example, eight cards leave views 8 and 9 untouched.
        int viewCount = tenSpinsCardViews.size();
        DrawSmallCardTenSpinsView mostView = null;
        int dataCount = dataWallList.size();
        for (int i = 0; i < viewCount; i++) {
            DrawSmallCardTenSpinsView cardView = tenSpinsCardViews.get(i);
            if (dataCount <= i || dataWallList.get(i) == null) {
                continue;
            }

            DataPrinoLiaCard dataWallCard = dataWallList.get(i);
            if (dataWallCard.isMost()) {
                mostView = cardView;
            }
            bindTenSpinsCard(cardView, dataWallCard);
        }
        return mostView;
    }

    /**
     * 绑定单个十连抽卡片.
     *
     * @param cardView     卡片View
     * @param dataWallCard 卡片数据
     */
    private void bindTenSpinsCard(DrawSmallCardTenSpinsView cardView, DataPrinoLiaCard dataWallCard) {
        // Made visible before the data is set, so a bound card is shown even if it was hidden
        // before.
        cardView.setVisibility(View.VISIBLE);
        cardView.setDrawCardViewData(dataWallCard);
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }
}
