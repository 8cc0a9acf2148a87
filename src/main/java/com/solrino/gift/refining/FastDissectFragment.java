/*
 * Shows a full-screen list of refinable gift goods, lets the user pick quantities and starts a
 * fast melt through a bottom overlay and a confirm dialog. show() swaps in a fresh instance whose
 * arguments carry one race-refining record and its list. onCreateViewExecute builds the views,
 * then initData reads the arguments, loads the background and asks the presenter for goods, which
 * come back through showRefiningGoods. Adapter selection changes post a runnable that refills the
 * overlay, and the overlay's confirm listener checks the red-bean total before opening the dialog.
 * A fast-dissect success event clears the selection and reloads the goods.
 */
package com.solrino.gift.refining;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.gift.event.RefiningAndDissectSuccessEvent;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.gift.network.data.DataRefiningGoods;
import com.solrino.gift.network.data.DataRefiningGoodsList;
import com.solrino.gift.refining.adapter.DissectListAdapter;
import com.solrino.gift.refining.record.GiftRefineDissectRecordFragment;
import com.solrino.gift.utils.GiftRefineUtil;
import com.solrino.gift.view.refining.GiftRefineBottomView;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import keyboard.KeyboardEventBus;
import keyboard.KeyboardListener;
import ui.click.DebouncedClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快速熔炼界面
 */
public class FastDissectFragment extends BaseAnimFragment<RefiningPresenter> implements RefiningView, KeyboardListener {
    /**
     * Used both as the log tag and as the transaction tag, so show() can find and remove an
     * earlier instance.
     */
    public static final String TAG = "FastDissectFragment";

    private static final String DATA_KEY = "data";
    public static final String DATA_LIST_KEY = "dataList";

    /**
     * Race record read from the arguments. It supplies the background URL and the synthesis button
     * passed to the overlay, and it is handed to the adapter.
     */
    private DataGiftRaceRefining mRaceRefining;

    private List<DataGiftRaceRefining> mDataList;

    private ShapeableImageView backgroundImage; // 背景图
    private RecyclerView recyclerView; // 礼物展示页
    private TextView refiningButton; // 熔炼按钮
    private TextView recordButton; // 熔炼记录按钮

    private DissectListAdapter adapter;

    private ViewStub emptyViewStub;
    private View emptyView;
    private GiftRefineBottomView bottomView; // 底部浮层
    /**
     * Last non-empty selection reported by the adapter. An empty selection only hides the overlay
     * and leaves this value unchanged.
     */
    private List<DataRefiningGoods> mSelectedGoods;

    private ImageLoadOptions imageOptions;

    /**
     * Compared in onConfirm against the sum of price times selected count over the confirmed
     * goods.
     */
    private final int minRedBean = 100; // 最小熔炼要求红豆值

    /**
     * Posted to bottomView rather than run inline, so the overlay is rebuilt on a later main-loop
     * turn from whatever mSelectedGoods holds at that moment.
     */
    private Runnable showBottomRunnable = new Runnable() {
        @Override
        public void run() {
            if (bottomView != null) {
                String title = getContext().getString(R.string.gift_refining_fast_melt_gift_dialog_chip_title);
                bottomView.setDataForFastMelt(title, mSelectedGoods, mRaceRefining.getSynthesis_button(), mDataList, bottomViewListener);
                bottomView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 熔炼按钮被点击后的回调
     */
    final GiftRefineBottomView.RefineConfirmListener bottomViewListener = new GiftRefineBottomView.RefineConfirmListener() {
        @Override
        public void onConfirm(List<DataRefiningGoods> goods) {
            // Example: one good at price 30 with 2 selected plus one at price 20 with 1 selected
            // gives 80. That is below 100, so the toast shows and nothing else happens. At 50 × 2
            // the total is 100 and the flow continues.
            int redBeanValue = 0;
            if (goods != null){
                for (int i = 0; i < goods.size(); i++) {
                    DataRefiningGoods refiningGoods = goods.get(i);
                    redBeanValue += refiningGoods.getPrice() * refiningGoods.getDissectSelectedNum();
                }
            }

            if (redBeanValue < minRedBean){//红豆值不能少于100才能熔炼
                String toast = getContext().getString(R.string.gift_refining_confirm_dialog_fail_redbean_less_than_100);
                ToastUtils.show4(toast);
                return;
            }

            // The dialog list is taken from the adapter items whose checked flag is set, not from
            // the goods argument.
            List<DataRefiningGoods> list =  new ArrayList<>();
            List<DataRefiningGoods> refiningGoods = adapter.getItems();
            if (refiningGoods != null) {
                for (int i = 0; i < refiningGoods.size(); i++) {
                    DataRefiningGoods dataRefiningGoods = refiningGoods.get(i);
                    if (dataRefiningGoods.isChecked()) {
                        list.add(dataRefiningGoods);
                    }
                }

                // When GiftRefineUtil.hasRate() is false, confirming ends here with no dialog.
                if (GiftRefineUtil.hasRate()) {
                    GiftMeltGiftConfirmDialogFragment.showFastRefiningDialog(getContext(), getChildFragmentManager(), list, mDataList);
                }

            } else {
                AppLogger.common(TAG,"fast refining gift pop dialog fail，msg：mAdapter.getDataList() is null" );
            }

        }
    };

    /**
     * The refining button closes the page through its exit animation, and the record button opens
     * the record list with argument 1. The root container also uses this listener, but its id
     * matches neither branch, so its taps do nothing.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.btn_refining) {
                dismissPageByExitAnim();
            } else if (v.getId() == R.id.btn_record) {
                GiftRefineDissectRecordFragment.show(getChildFragmentManager(), 1);
            }
        }
    };

    /**
     * The list is cast to Serializable, so the caller must pass a List implementation that is
     * serializable or the cast throws ClassCastException.
     */
    public static FastDissectFragment newInstance(DataGiftRaceRefining data, List<DataGiftRaceRefining> dataList) {
        Bundle args = new Bundle();
        FastDissectFragment fragment = new FastDissectFragment();
        args.putSerializable(DATA_KEY, data);
        args.putSerializable(DATA_LIST_KEY, (Serializable) dataList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null manager returns silently. Any fragment already under TAG is removed in the same
     * transaction that adds the new one. commitAllowingStateLoss lets this run after state is
     * saved, at the risk of the transaction being lost on restore.
     */
    public static void show(FragmentManager fragmentManager, int containerId, DataGiftRaceRefining data, List<DataGiftRaceRefining> dataList) {
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        FastDissectFragment fragment = FastDissectFragment.newInstance(data, dataList);
        fragmentTransaction.add(containerId, fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, and it enables onEventMainThread.
        EventBusHelper.register(this);
    }

    @Override
    protected RefiningView getUI() {
        return this;
    }

    @Override
    protected RefiningPresenter createPresenter() {
        return new RefiningPresenter();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must come first, because initData uses the backgroundImage, imageOptions and
        // adapter it creates. The page-show analytics event is sent with pageId 4 and type 3.
        View view = inflater.inflate(R.layout.gift_fast_dissect_layout, container, false);
        initView(view);
        initData();
        KeyboardEventBus.getInstance().register(this);
        HashMap<String, String> stringHashMap = new HashMap<>(2);
        stringHashMap.put("pageId", "4");
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "lianhua_page_show")
                .setType("3")
                .setPageParams(stringHashMap)
                .commit();
        return view;
    }


    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the arguments are missing, both fields stay null, so the background and adapter
            // setup are skipped but goods are still requested.
            mRaceRefining = (DataGiftRaceRefining) arguments.getSerializable(DATA_KEY);
            mDataList = (List<DataGiftRaceRefining>) arguments.getSerializable(DATA_LIST_KEY);
        }
        if (mRaceRefining != null && !TextUtils.isEmpty(mRaceRefining.getBackgroundPicUrl())){
            UxinImageLoader.getInstance().displayWithOptions(backgroundImage, mRaceRefining.getBackgroundPicUrl(), imageOptions);
        }

        if (adapter != null && mRaceRefining != null) {
            adapter.setRaceRefining(mRaceRefining);
        }

        // The result is shown by showRefiningGoods, the RefiningView callback this fragment hands
        // the presenter through getUI.
        getPresenter().requestAllGoods();
    }

    private void initView(View view) {
        backgroundImage = view.findViewById(R.id.iv_background);

        refiningButton = view.findViewById(R.id.btn_refining);
        recordButton = view.findViewById(R.id.btn_record);

        emptyViewStub = (ViewStub) view.findViewById(R.id.empty_view);

        recyclerView = view.findViewById(R.id.rv_fast_dissect);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new DissectListAdapter(getContext());
        adapter.setShowRaceName(true);
        recyclerView.setAdapter(adapter);

        // A non-empty selection is stored and triggers an overlay refresh. A null or empty
        // selection hides the overlay instead.
        adapter.setSelectionListener(new DissectListAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(List<DataRefiningGoods> list) {
                if (list != null) {
                    AppLogger.common(TAG,"cur select gift number:" + list.size());
                }
                if (list != null && list.size() > 0 ) {
                    mSelectedGoods = list;
                    bottomView.post(showBottomRunnable);
                } else {
                    bottomView.setVisibility(View.GONE);
                }
            }
        });

        refiningButton.setOnClickListener(clickListener);
        recordButton.setOnClickListener(clickListener);
        // 防止点击穿透
        view.findViewById(R.id.container).setOnClickListener(clickListener);

        bottomView = view.findViewById(R.id.melt_list_bottom_view);
        bottomView.setChipCountColor(getContext().getResources().getColor(R.color.white));

        // The resize size is screen width by screen height minus 104dp. At density 3 on a 1080x2340
        // screen this is 1080:2028. It is built here because initData loads the background right
        // after initView.
        imageOptions = ImageLoadOptions.create().enableCircleBorder().setResizeSizePx(DisplayUtils.SCREEN_WIDTH, DisplayUtils.SCREEN_HEIGHT - DensityUtils.dip2px(getContext(), 104));
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(recyclerView)
                .i(R.layout.gift_skeleton_layout_fast_dissect)
                .d();
    }

    @Override
    public void showRefiningGoods(DataRefiningGoodsList list) {
        // A null response, a null goods list and an empty goods list all lead to the empty state.
        if (list == null || list.getGoodsList() == null || list.getGoodsList().size() == 0) {
            showEmpty();
        } else {
            // The empty view exists only after showEmpty has inflated it once, so it must be
            // hidden again when goods arrive later.
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(list.getGoodsList());
        }

    }

    /**
     * The stub is inflated only on the first call, and later calls reuse emptyView. The text is
     * stretched to full width with 35dp start and end margins, which is 105px each at density 3,
     * and centered. The cast assumes the text sits in a LinearLayout.
     */
    private void showEmpty() {
        if (emptyView == null){
            emptyView = emptyViewStub.inflate();

            Context context = emptyView.getContext();
            int dp35 = DensityUtils.dip2px(context, 35);
            TextView emptyTextView = (TextView) emptyView.findViewById(R.id.empty_tv);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyTextView.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMarginStart(dp35);
            layoutParams.setMarginEnd(dp35);
            emptyTextView.setLayoutParams(layoutParams);
            emptyTextView.setGravity(Gravity.CENTER);

            emptyTextView.setText(emptyView.getContext().getResources().getString(R.string.gift_dissect_empty_tips));
        }

        // INVISIBLE rather than GONE, so the list keeps its layout space while the empty view
        // shows.
        recyclerView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Both buses are unregistered and any pending overlay runnable is removed, so nothing
        // updates the overlay after destruction. The background drawable is released after
        // super.onDestroy.
        KeyboardEventBus.getInstance().unregister(this);
        EventBusHelper.unregister(this);
        if (bottomView != null) {
            bottomView.removeCallbacks(showBottomRunnable);
        }

        super.onDestroy();

        if (backgroundImage != null) {
            backgroundImage.setImageDrawable(null);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefiningAndDissectSuccessEvent event) {
        AppLogger.common(TAG, "RefiningAndDissectSuccessEvent：type = " + event.getType());
        // Other event types are only logged. Reloading happens only while a presenter exists, and
        // it also clears the selection and hides the overlay first.
        if (event.getType() == RefiningAndDissectSuccessEvent.FAST_DISSECT_TYPE) { // 如果是快速熔炼
            if (getPresenter() != null) {
                adapter.clearSelectedGoods();
                bottomView.setVisibility(View.GONE);
                getPresenter().requestAllGoods();
            }
        }
    }

    /**
     * Nothing is needed when the keyboard opens.
     */
    @Override
    public void onKeyboardShown() {
    }

    /**
     * On hide, the adapter rechecks quantity fields that may have been edited through the
     * keyboard.
     */
    @Override
    public void onKeyboardHidden() {
        if (adapter != null) {
            adapter.recheckNumberInput();
        }
    }
}
