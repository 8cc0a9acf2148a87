/*
 * Shows a full-screen confirmation dialog for dissecting selected gifts into chips, in either
 * single mode (one race type) or fast mode (several race types), then plays the success animation
 * and the result view. The static show methods create the fragment and set its dissect type, goods
 * list, race data and chip title before adding it; initView reads all of these when the view is
 * built, so they must be set first. Confirm checks the total value and asks the presenter to melt
 * the gifts, and the presenter answers through showMeltedChips or showMeltFailure. After a
 * success, the animation view plays, then a single or multiple result view is added, and a delayed
 * task dismisses the dialog. The explanation tip opens in onStart unless a shared-preference flag
 * records that the user closed it.
 */
package com.solrino.gift.refining;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.gift.event.RefiningAndDissectSuccessEvent;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.gift.network.data.DataRefiningGoods;
import com.solrino.gift.network.data.DataRefiningMeltedChip;
import com.solrino.gift.network.data.DataUploadGift;
import com.solrino.gift.network.data.DataUploadGiftList;
import com.solrino.gift.refining.adapter.ConfirmGoodsAdapter;
import com.solrino.gift.utils.GiftRefineUtil;
import com.solrino.gift.utils.SharedPrefsUtils;
import com.solrino.gift.utils.ViewAnimator2;
import com.solrino.gift.view.refining.AutoWrapView;
import com.solrino.gift.view.refining.DissectSuccessAnimView;
import com.solrino.gift.view.refining.GiftDissectResultMultipleView;
import com.solrino.gift.view.refining.GiftDissectResultSingleView;
import com.solrino.gift.view.refining.RefiningListener;
import com.solrino.giftmodule.R;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import ui.click.DebouncedClickListener;
import decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 礼物分解页
 */
public class GiftMeltGiftConfirmDialogFragment extends BaseMVPDialogFragment<MeltRefiningPresenter>
        implements MeltView, RefiningListener {

    /**
     * Used both as the log tag and as the fragment tag, so each show method can find and remove an
     * instance already added under it.
     */
    private static final String TAG = "GiftMeltGiftConfirmDialogFragment";
    /**
     * Written under PREF_MELT_INFO_KEY when the tip is closed; any other stored value, including
     * the default "0", keeps the tip showing on open.
     */
    private static final String PREF_TIP_HIDDEN_VALUE = "1";
    /**
     * The three spacings are passed as the second, fourth and sixth arguments of
     * SpaceItemDecoration for the goods list.
     */
    private static final int ITEM_SPACE_I = 20;
    private static final int ITEM_SPACE_J = 20;
    private static final int ITEM_SPACE_K = 20;
    private static final String PREF_MELT_INFO_KEY = "PrefsGiftModuleRefineMeltInfo";

    private GiftDissectResultMultipleView multipleResultView;
    private GiftDissectResultSingleView singleResultView;
    /**
     * Set only by showSingleRefiningDialog, while raceRefiningList is set only by
     * showFastRefiningDialog; getClassIconById and initView check this single value first.
     */
    private DataGiftRaceRefining raceRefining;
    List<DataGiftRaceRefining> raceRefiningList;
    private ConstraintLayout confirmDialogContainer;
    private ImageView questionMark;
    private ImageView questionArrowUp;
    private TextView questionExplanation;
    private ImageView questionClose;
    private Button cancelButton;
    private Button confirmButton;
    private String explanationText;
    private RecyclerView giftList;
    private FrameLayout mainContainer;
    private DissectSuccessAnimView animView;
    private FrameLayout.LayoutParams animLayoutParams;
    private ConfirmGoodsAdapter giftAdapter;
    private TextView giftValueText;
    private TextView chipCountText;
    /**
     * initView loops over this list without a null check, so setData must have been given a
     * non-null list before the view is created.
     */
    private List<DataRefiningGoods> goodsList;
    private String chipTitle;
    private AutoWrapView chipContainer;
    /**
     * 1 means single dissect and 2 means fast dissect; it is sent as pageId in every analytics
     * event and decides the event type posted in showMeltedChips.
     */
    private int dissectType;
    /**
     * Lower bound on the summed price times selected count that submitDissect accepts before
     * calling the presenter.
     */
    private final int minRedBeanAmount = 100;
    private final int dissectTypeNormal = 2;
    private final int dissectTypeFast = 1;
    //动画播完关闭窗口
    private final int dismissDelayMillis = 3000;

    /**
     * Decided in initView from the stored preference and read in onStart to open the tip
     * automatically.
     */
    private boolean showTip = false;
    /**
     * In single mode this returns the one race's icon whatever classId is given; in fast mode it
     * searches the list by id. Example: a list with ids 5 and 8 and classId 8 returns the second
     * entry's icon, while classId 9 falls through to "".
     */
    private String getClassIconById(long classId) {
        if (null != raceRefining) {
            return raceRefining.getClass_icon();
        } else if (null != raceRefiningList) {
            for (int j = 0; j < raceRefiningList.size(); j++) {
                DataGiftRaceRefining mGiftRacerefining = raceRefiningList.get(j);
                if (classId == mGiftRacerefining.getId()) {
                   return mGiftRacerefining.getClass_icon();
                }
            }
        }
        return "";
    }

    /**
     * Opens the dialog in single mode; giftList must hold at least one item, because the chip
     * title is formatted with the race type name of its first gift.
     */
    public static void showSingleRefiningDialog(Context context,
                                                FragmentManager fm,
                                                List<DataRefiningGoods> giftList,
                                                DataGiftRaceRefining raceRefining) {
        // Any null argument aborts with only a log line, and no dialog is shown.
        if (fm == null || context == null || giftList == null || raceRefining == null) {
            AppLogger.common(TAG, "fast refining gift pop dialog fail fm=" + fm + "  context=" + context
                    + "  giftList=" + giftList + "   raceRefining=" + raceRefining);
            return;
        }
        // Removing the old instance in the same transaction that adds the new one keeps at most
        // one dialog under TAG.
        Fragment prev = fm.findFragmentByTag(TAG);
        FragmentTransaction ft = fm.beginTransaction();
        if (prev != null) {
            ft.remove(prev);
        }
        GiftMeltGiftConfirmDialogFragment confirmDialogFragment = new GiftMeltGiftConfirmDialogFragment();
        confirmDialogFragment.setDissectType(1);
        confirmDialogFragment.setData(giftList);
        confirmDialogFragment.raceRefining = raceRefining;
        confirmDialogFragment.setChipTitle(String.format(context.getString(R.string.gift_refining_melt_gift_dialog_chip_title),
                giftList.get(0).getRaceTypeName()));
        ft.add(confirmDialogFragment, TAG);
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, at the cost that the transaction is not restored with that state.
        ft.commitAllowingStateLoss();
    }

    /**
     * Opens the dialog in fast mode with a fixed chip title; icons and chip views are resolved
     * against the whole race list.
     */
    public static void showFastRefiningDialog(Context context,
                                              FragmentManager fm,
                                              List<DataRefiningGoods> giftList,
                                              List<DataGiftRaceRefining> mGiftRacerefinings
                                              ) {
        if (fm == null || context == null || giftList == null || mGiftRacerefinings == null) {
            AppLogger.common(TAG, "fast refining gift pop dialog fail fm=" + fm + "  context=" + context
                    + "  giftList=" + giftList + "   mGiftRaceList=" + mGiftRacerefinings);
            return;
        }
        Fragment prev = fm.findFragmentByTag(TAG);
        FragmentTransaction ft = fm.beginTransaction();
        if (prev != null) {
            ft.remove(prev);
        }
        GiftMeltGiftConfirmDialogFragment confirmDialogFragment = new GiftMeltGiftConfirmDialogFragment();
        confirmDialogFragment.setDissectType(2);
        confirmDialogFragment.setData(giftList);
        confirmDialogFragment.raceRefiningList = mGiftRacerefinings;
        confirmDialogFragment.setChipTitle(context.getString(R.string.gift_refining_fast_melt_gift_dialog_chip_title));
        ft.add(confirmDialogFragment, TAG);
        ft.commitAllowingStateLoss();
    }

    /**
     * Called from onActivityCreated, once the dialog and its window exist. It makes the window
     * transparent, full-screen and centered with a 0.8 dim, so the animation and result views can
     * cover the whole screen.
     */
    private void applyDialogWindowStyle() {
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.windowAnimations = R.style.dialog_style;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setDimAmount(0.8f);
        window.setAttributes(layoutParams);
    }

    /**
     * A null or empty result dismisses at once. One chip uses the single view and several use the
     * multiple view; this fragment is the listener of both, and its onRefresh dismisses. Either
     * branch schedules dismissTask after dismissDelayMillis (3000 ms).
     */
    private void showResult(List<DataRefiningMeltedChip> result, boolean isResultShowAnim) {
        if (result == null || result.size() == 0) {
            dismissAllowingStateLoss();
            return;
        }

        if (result.size() == 1) {
            singleResultView = new GiftDissectResultSingleView(getContext());
            singleResultView.setData(result.get(0));
            singleResultView.setOnChaClickListener(this);
            mainContainer.addView(singleResultView);
            // The fade-in runs only when the success animation finished; after a failed animation
            // the view appears at full alpha with no fade.
            if(isResultShowAnim){
                singleResultView.setAlpha(0);
                ViewAnimator2.getInstance().scaleFade(singleResultView,0, 1);
            }
        } else {
            multipleResultView = new GiftDissectResultMultipleView(getContext());
            multipleResultView.setData(result);
            multipleResultView.setOnChaClickListener(this);
            mainContainer.addView(multipleResultView);
        }
        // Posted on mainContainer so that onDestroy can cancel it with removeCallbacks.
        mainContainer.postDelayed(dismissTask, dismissDelayMillis);
    }


    /**
     * Fades out the confirm content, then adds the animation view on top. The animation view is
     * created once and reused, and both the finished and failed callbacks lead to showResult. When
     * no animation view exists yet and the activity is gone, it returns without showing any
     * result.
     */
    private void showSuccessAnim(final List<DataRefiningMeltedChip> result, long deliverId) {
        ViewAnimator2.getInstance().fadeAlpha(confirmDialogContainer, 1, 0);
        if (animView == null) {
            if (getActivity() == null) {
                return;
            }
            animView = new DissectSuccessAnimView(getActivity());
            animLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // A view that still has a parent cannot be added again (addView throws
        // IllegalStateException), so a reused view is first detached from its old container.
        if(animView.getParent() instanceof FrameLayout){
            ((FrameLayout) animView.getParent()).removeView(animView);
        }
        mainContainer.addView(animView, animLayoutParams);
        animView.setDissectSuccessAnimListener(new DissectSuccessAnimView.DissectAnimListener() {
            @Override
            public void onFinished() {
                showResult(result,true);
            }

            @Override
            public void onFailed() {
                showResult(result,false);
            }
        });
        animView.setDissectSuccessAnim(deliverId);
    }

    /**
     * Reveals the arrow, text and close button, and requests the explanation only while no text
     * has arrived yet; showSynthesisDocument fills the text later.
     */
    private void showTipView() {
        questionArrowUp.setVisibility(View.VISIBLE);
        questionExplanation.setVisibility(View.VISIBLE);
        questionClose.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(explanationText)) {
            getPresenter().requestRefiningInstruction();
        }
    }

    /**
     * Binds the views, decides whether to show the tip, fills the goods list, and shows the total
     * value and the expected chips using the fields set by the show methods.
     */
    private void initView(View view) {
        mainContainer = view.findViewById(R.id.mainContainer);
        confirmDialogContainer = view.findViewById(R.id.gift_refining_confirm_dialog_container);

        questionMark = view.findViewById(R.id.gift_refining_melt_question_mark);
        questionMark.setOnClickListener(clickListener);

        questionExplanation = view.findViewById(R.id.gift_refining_melt_confirm_dialog_question_explanation);
        questionArrowUp = view.findViewById(R.id.gift_refining_melt_question_arrow_up);
        questionClose = view.findViewById(R.id.gift_refining_melt_confirm_dialog_question_close);
        questionClose.setOnClickListener(clickListener);
        cancelButton = view.findViewById(R.id.gift_refining_melt_gift_confirm_dialog_button_cancel);
        cancelButton.setOnClickListener(clickListener);
        confirmButton = view.findViewById(R.id.gift_refining_melt_gift_confirm_dialog_button_confirm);
        confirmButton.setOnClickListener(clickListener);
        // The default "0" means that on first use, with nothing stored, the tip shows.
        String showTip = (String) SharedPrefsUtils.get(getContext(), PREF_MELT_INFO_KEY, "0");
        if (PREF_TIP_HIDDEN_VALUE.equals(showTip)) {
            this.showTip = false;
        } else {
            this.showTip = true;
        }

        giftList = view.findViewById(R.id.gift_refining_melt_gift_confirm_dialog_gift_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        giftList.setLayoutManager(linearLayoutManager);
        giftAdapter = new ConfirmGoodsAdapter();
        SpaceItemDecoration commLineItemDecoration = new SpaceItemDecoration(0, ITEM_SPACE_I, 0, ITEM_SPACE_J, 0, ITEM_SPACE_K);
        giftList.addItemDecoration(commLineItemDecoration);
        giftAdapter.setGoods(goodsList);
        giftList.setAdapter(giftAdapter);

        // Example: goods of price 30 with 2 selected and price 50 with 1 selected give 30*2 + 50*1
        // = 110, formatted into the value text.
        long giftValue = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            DataRefiningGoods data = goodsList.get(i);
            giftValue += (data.getPrice() * data.getDissectSelectedNum());
        }
        giftValueText = view.findViewById(R.id.gift_refining_melt_gift_confirm_dialog_gift_value);
        giftValueText.setText(String.format(getContext().getString(R.string.gift_refining_melt_gift_dialog_gift_value),
                NumberFormatUtil.formatNumber(giftValue)));

        chipCountText = view.findViewById(R.id.gift_refining_melt_gift_confirm_dialog_chip_count);
        chipCountText.setText(chipTitle);

        chipContainer = view.findViewById(R.id.gift_refining_melt_gift_confirm_dialog_chip_container);
        List<DataGiftRaceRefining> mGiftRacerefinings;

        // In single mode the one race is wrapped in a list, so generateSplinterView receives a
        // list in both modes.
        if (null != raceRefining) {
            mGiftRacerefinings = new ArrayList<>();
            mGiftRacerefinings.add(raceRefining);
        } else {
            mGiftRacerefinings=raceRefiningList;
        }
        GiftRefineUtil.generateSplinterView(getContext(), goodsList, chipContainer,
                getContext().getResources().getColor(R.color.color_27292B),mGiftRacerefinings);
    }

    /**
     * Persists the hidden flag so that the next dialog's initView sets showTip to false. The arrow
     * is made INVISIBLE, keeping its layout space, while the text and the close button are removed
     * from the layout.
     */
    private void hideTipForever() {
        questionArrowUp.setVisibility(View.INVISIBLE);
        questionExplanation.setVisibility(View.GONE);
        questionClose.setVisibility(View.GONE);
        SharedPrefsUtils.put(getContext(), PREF_MELT_INFO_KEY, PREF_TIP_HIDDEN_VALUE);
    }

    /**
     * Builds one upload entry per good with its id and selected count, and sums price times count
     * as it goes. Example: three goods of price 30 with one selected each total 90, below 100, so
     * a toast is shown and no request is sent; a total of 110 reaches meltGifts. A null goodsList
     * totals 0 and is rejected.
     */
    private void submitDissect() {
        DataUploadGiftList dataUploadGiftList = new DataUploadGiftList();
        ArrayList<DataUploadGift> giftlist = new ArrayList<>();
        dataUploadGiftList.setGoodsList(giftlist);

        int giftValue = 0;
        if (null != goodsList) {
            for (int i =0; i< goodsList.size(); i++) {
                DataUploadGift uploadGift = new DataUploadGift();
                DataRefiningGoods goodsItem = goodsList.get(i);

                uploadGift.setGiftId(goodsItem.getGoodsId());
                uploadGift.setGiftAmount(goodsItem.getDissectSelectedNum());
                giftlist.add(uploadGift);
                giftValue += (goodsItem.getPrice() * goodsItem.getDissectSelectedNum());
            }
        }

        if (giftValue < minRedBeanAmount) {
            ToastUtils.show4(getContext()
                    .getString(R.string.gift_refining_confirm_dialog_fail_redbean_less_than_100));
            return;
        }

        getPresenter().meltGifts(dataUploadGiftList);
    }

    /**
     * One debounced listener serves the question mark, the tip close button, cancel and confirm,
     * and dispatches on the view id.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.gift_refining_melt_question_mark) {
                showTipView();
            } else if (id == R.id.gift_refining_melt_confirm_dialog_question_close) {
                hideTipForever();
            } else if (id == R.id.gift_refining_melt_gift_confirm_dialog_button_cancel) {
                dismissDialog();
            } else if (id == R.id.gift_refining_melt_gift_confirm_dialog_button_confirm) {
                submitDissect();
                // The "fenjie_check_go" event is reported on every confirm click, including when
                // submitDissect rejected the total.
                HashMap<String, String> map = new HashMap<>(2);
                map.put("pageId", String.valueOf(dissectType));
                AnalyticsManager.getInstance()
                        .createEvent(getContext(), "default", "fenjie_check_go")
                        .setEventType("1")
                        .setParams(map).report();
            }
        }
    };

    /**
     * Closes the dialog once the result has been on screen for the delay; it is the task posted in
     * showResult.
     */
    private Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            onRefresh();
        }
    };

    @Override
    protected MeltRefiningPresenter createPresenter() {
        return new MeltRefiningPresenter();
    }

    /**
     * Called by the presenter after a successful melt. Type 1 maps to DISSECT_TYPE and any other
     * value to FAST_DISSECT_TYPE. The event is posted sticky, so subscribers that register later
     * still receive it. The animation then starts and the success is reported.
     */
    @Override
    public void showMeltedChips(List<DataRefiningMeltedChip> result, long deliverId) {
        int dissectType = this.dissectType == 1 ?
                RefiningAndDissectSuccessEvent.DISSECT_TYPE : RefiningAndDissectSuccessEvent.FAST_DISSECT_TYPE;
        EventBusHelper.postSticky(new RefiningAndDissectSuccessEvent(dissectType));
        showSuccessAnim(result, deliverId);
        HashMap<String, String> map = new HashMap<>(2);
        map.put("pageId", String.valueOf(this.dissectType));
        AnalyticsManager.getInstance()
                .createEvent(getContext(), "default", "fenjie_success")
                .setEventType("3")
                .setParams(map).report();
    }


    /**
     * Must be called before the view is created, because the analytics in onCreateViewExecute read
     * it.
     */
    public void setDissectType(int dissectType) {
        this.dissectType = dissectType;
    }

    public void setChipTitle(String chipTitle) {
        this.chipTitle = chipTitle;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Caching the text lets showTipView skip a new request once the explanation has arrived.
     */
    @Override
    public void showSynthesisDocument(String doc) {
        explanationText = doc;
        questionExplanation.setText(doc);
    }

    /**
     * An empty or null message falls back to the generic failure string.
     */
    @Override
    public void showMeltFailure(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show4(getContext().getResources()
                .getString(R.string.gift_refining_melt_gift_dialog_failed));
        } else {
            ToastUtils.show4(msg);
        }
    }

    /**
     * Reports only whether the fragment is detached, not whether its view or activity has been
     * destroyed.
     */
    @Override
    public boolean isDestoryed() {
        return isDetached();
    }

    /**
     * The window style is applied here rather than in onCreate, because getDialog returns the
     * dialog only after it has been created.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyDialogWindowStyle();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // live_LibraryDialog is applied as the dialog theme on top of STYLE_NORMAL.
        setStyle(STYLE_NORMAL, R.style.live_LibraryDialog);
    }

    /**
     * The explanation is requested on every view creation; if it has not arrived by onStart and
     * the tip is shown, showTipView requests it again.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_melt_gift_confirm_dialog,container,false);
        initView(view);
        // 请求分解页说明文案
        getPresenter().requestRefiningInstruction();
        HashMap<String, String> map = new HashMap<>(2);
        map.put("pageId", String.valueOf(dissectType));
        AnalyticsManager.getInstance()
                .createEvent(getContext(), "default", "fenjie_check")
                .setEventType("3")
                .setParams(map).report();
        return view;
    }

    /**
     * Clears the listeners on the animation and result views, cancels any pending dismissTask and
     * empties mainContainer, so no callback reaches this fragment after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(animView != null){
            animView.setDissectSuccessAnimListener(null);
            animView = null;
        }
        if(multipleResultView != null){
            multipleResultView.setOnChaClickListener(null);
            multipleResultView = null;
        }
        if(singleResultView != null){
            singleResultView.setOnChaClickListener(null);
            singleResultView = null;
        }
        if(mainContainer != null){
            mainContainer.removeCallbacks(dismissTask);
            mainContainer.removeAllViews();
        }
    }

    /**
     * Runs after initView has set showTip, so a tip the user has not closed opens each time the
     * dialog starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (showTip) {
            showTipView();
        }
    }

    /**
     * Reached from both result views through RefiningListener and from dismissTask, and in each
     * case it closes the dialog.
     */
    @Override
    public void onRefresh() {
        dismissAllowingStateLoss();
    }

    /**
     * Stores the list by reference; initView and submitDissect read the selected counts from these
     * same objects.
     */
    public void setData(List<DataRefiningGoods> data) {
        this.goodsList = data;
    }

    private void dismissDialog() {
        dismissAllowingStateLoss();
    }

}
