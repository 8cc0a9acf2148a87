/*
 * Shows one race's gifts that can be dissected into fragments, with a fragment total, a race icon,
 * a record button and a bottom bar for the current selection. Race data comes from the arguments,
 * or on resume from a RaceRefiningProvider. bindRaceData colours the total, loads the icon and
 * asks DissectPresenter for goods, which return through showDissectGoods. Selecting items in the
 * adapter posts a runnable that fills and shows the bottom bar. Confirming there checks the
 * red-bean total and opens the confirm dialog. A dissect success event rebinds at once; other
 * event types set needRefresh, which is used on the next resume.
 */
package com.solrino.gift.refining;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.gift.event.RefiningAndDissectSuccessEvent;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.gift.network.data.DataRefiningGoods;
import com.solrino.gift.network.data.DataRefiningGoodsList;
import com.solrino.gift.refining.adapter.DissectListAdapter;
import com.solrino.gift.refining.record.GiftRefineDissectRecordFragment;
import com.solrino.gift.view.refining.GiftRefineBottomView;
import com.solrino.giftmodule.R;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import keyboard.KeyboardEventBus;
import keyboard.KeyboardListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物分解页面
 *
 */

public class DissectListFragment extends BaseMVPFragment<DissectPresenter> implements DissectView, KeyboardListener, View.OnClickListener {

    public static final String ARG_RACE_TYPE = "RACE_TYPE";
    private final static String TAG = "com.solrino.gift.refining.DissectListFragment";

    private TextView tvGiftNum;
    private ImageView iconView;
    private TextView recordButton;
    private RecyclerView recyclerView;
    private DissectListAdapter listAdapter;
    private DataGiftRaceRefining raceRefining;
    private ViewStub emptyViewStub;
    private View emptyView;

    private ImageLoadOptions imageOptions;
    /**
     * Confirming is refused when the selected goods are worth less than this many red beans in
     * total.
     */
    private final int minRedBeanAmount = 100;

    private RaceRefiningProvider callback;
    /**
     * Set by success events that are not of the dissect type. refreshRaceIfChanged clears it when
     * it rebinds.
     */
    private boolean needRefresh;
    private GiftRefineBottomView bottomView;
    /**
     * Latest selection reported by the adapter, read later by showBottomRunnable when it fills the
     * bottom bar.
     */
    private List<DataRefiningGoods> selectedGoods;

    /**
     * Posted to bottomView's message queue, so setData runs on the main thread after the current
     * selection callback returns. onDestroy removes any pending run.
     */
    private Runnable showBottomRunnable = new Runnable() {
        @Override
        public void run() {
            if (bottomView != null) {
                String title = getContext().getString(R.string.gift_refining_fast_melt_gift_dialog_chip_title);
                bottomView.setData(title, selectedGoods, raceRefining.getSynthesis_button(), raceRefining, bottomViewListener);
                bottomView.setVisibility(View.VISIBLE);
            }
        }
    };

    final GiftRefineBottomView.RefineConfirmListener bottomViewListener = new GiftRefineBottomView.RefineConfirmListener() {
        @Override
        public void onConfirm(List<DataRefiningGoods> goodsList) {
            // Total = sum of price × selected count. For example, one item priced 30 with 2
            // selected and another priced 50 with 1 selected give 60 + 50 = 110, which passes the
            // 100 minimum. A total of 30 × 2 + 20 × 1 = 80 shows the toast. A null list leaves the
            // total at 0, so it is always refused.
            int selectRedBeanCount = 0;
            if (goodsList != null) {
                for (int i = 0; i < goodsList.size(); i++) {// 计算总红豆
                    DataRefiningGoods goods = goodsList.get(i);
                    selectRedBeanCount += goods.getPrice() * goods.getDissectSelectedNum();
                }
            } else {
                AppLogger.common(TAG, "fast refining gift goofsList is null");
            }
            if (selectRedBeanCount < minRedBeanAmount) {
                ToastUtils.show4(getContext().getString(R.string.gift_refining_confirm_dialog_fail_redbean_less_than_100));
                return ;
            }
            // The dialog gets the adapter's checked items, gathered here, not the goodsList passed
            // to onConfirm.
            List<DataRefiningGoods> array = new ArrayList<>();
            List<DataRefiningGoods> mListAdapterDataList = listAdapter.getItems();
            if (mListAdapterDataList != null) {
                for (int i = 0; i < mListAdapterDataList.size(); i++) {
                    DataRefiningGoods goods = mListAdapterDataList.get(i);
                    if (goods.isChecked()) {
                        array.add(goods);
                    }
                }
            } else {
                AppLogger.common(TAG, "fast refining gift pop dialog fail, msg = mListAdapter.getDataList() is null");
                return;
            }
            GiftMeltGiftConfirmDialogFragment.showSingleRefiningDialog(getContext(), getChildFragmentManager(), array, raceRefining);
        }
    };

    public DissectListFragment() {
        super();
    }

    /**
     * Must run after initView, because it uses recyclerView and bottomView. With no arguments,
     * raceRefining stays null and nothing is bound until the provider supplies a race on resume.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            raceRefining = (DataGiftRaceRefining) bundle.getSerializable(ARG_RACE_TYPE);
        }
        listAdapter = new DissectListAdapter(getContext());
        listAdapter.setShowRaceName(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(listAdapter);
        listAdapter.setSelectionListener(new DissectListAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(List<DataRefiningGoods> selection) {
                if (selection != null) {
                    AppLogger.common("DissectListFragment", "cur select gift number:" + selection.size());
                }
                // A null or empty selection hides the bar. Otherwise the selection is stored
                // first, so the posted runnable reads it.
                if (selection == null || selection.size() <= 0) {
                    bottomView.setVisibility(View.GONE);
                } else {
                    selectedGoods = selection;
                    bottomView.post(showBottomRunnable);
                }
            }
        });
        if (null != raceRefining) {
            bindRaceData(raceRefining);
        }

    }


    private void initView(View v) {
        tvGiftNum = v.findViewById(R.id.tv_gift_num);
        iconView = v.findViewById(R.id.iv_fragment_icon);
        recordButton = v.findViewById(R.id.btn_record);
        recyclerView = v.findViewById(R.id.mRecyclerView);
        emptyViewStub = v.findViewById(R.id.empty_view);
        // Icons are loaded 18dp high, at original size.
        imageOptions = ImageLoadOptions.create().setResizeHeightDp(18).enableOriginalSize();
        bottomView = v.findViewById(R.id.melt_list_bottom_view);
        bottomView.setChipCountColor(getContext().getResources().getColor(R.color.white));
        recordButton.setOnClickListener(this);
    }

    /**
     * Stores the race as a Serializable under ARG_RACE_TYPE, the key initData reads back.
     */
    public static DissectListFragment newInstance(DataGiftRaceRefining data) {
        DissectListFragment fragment = new DissectListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RACE_TYPE, data);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onKeyboardShown() {

    }

    /**
     * When the keyboard closes, the adapter rechecks any number typed into its input fields.
     */
    @Override
    public void onKeyboardHidden() {
        if (null != listAdapter) {
            listAdapter.recheckNumberInput();
        }
    }

    /**
     * Placeholder layout drawn over the list while goods are loading.
     */
    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.SkeletonBuilder()
                .bindView(recyclerView)
                .load(R.layout.gift_skeleton_layout_dissect).build();
    }


    /**
     * A ViewStub can be inflated only once, so the inflated view is cached in emptyView and only
     * made visible again on later calls. The text is centred with 35dp start and end margins.
     */
    private void showEmpty() {
        if (null == emptyView) {
            emptyView = emptyViewStub.inflate();
            Context context = emptyView.getContext();
            int padding = DensityUtils.dip2px(context, 35);
            TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyTv.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMarginStart(padding);
            layoutParams.setMarginEnd(padding);
            emptyTv.setLayoutParams(layoutParams);
            emptyTv.setGravity(Gravity.CENTER);
            emptyTv.setText(emptyView.getContext().getResources().getString(R.string.gift_dissect_empty_tips));
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDissectGoods(DataRefiningGoodsList data) {
        // Null data, a null list or an empty list all take the empty path. It sets the total to 0,
        // clears the selection and items, and hides the bottom bar.
        if (data == null || data.getGoodsList() == null || data.getGoodsList().size() == 0) {
            showEmpty();
            // 为空时，显示碎片为0
            showFragmentCount(0);
            if (listAdapter != null) {
                listAdapter.clearSelectedGoods();
                listAdapter.clearItems();
            }
            if (bottomView != null) {
                bottomView.setVisibility(View.GONE);
            }
            return;
        }
        showFragmentCount(data.getSumFragments());
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (listAdapter != null) {
            // The selection is cleared before the new items are set, so no choice from the old
            // list carries over.
            listAdapter.clearSelectedGoods();
            listAdapter.setItems(data.getGoodsList());
        }
    }

    private void showFragmentCount(long sumFragment) {
        StringBuilder builder = new StringBuilder();
        // The count is formatted by NumberFormatUtil and inserted into the string resource.
        builder.append(getString(R.string.gift_back_dissect_fragment, NumberFormatUtil.formatCount(sumFragment)));
        tvGiftNum.setText(builder.toString());

    }

    @Override
    protected DissectPresenter createPresenter() {
        return new DissectPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_record) {
            openRecordPage();
        }

    }

    private void openRecordPage() {
        // When the guard returns true, the record page is not opened.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
            return;
        }
        GiftRefineDissectRecordFragment.show(getChildFragmentManager(), 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBusHelper.register(this);// 用于刷新列表
    }


    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gift_fragment_dissect_list_layout, container, false);
        initView(view);
        initData();
        // Paired with the KeyboardEventBus unregister in onDestroy.
        KeyboardEventBus.getInstance().register(this);
        HashMap<String, String> map = new HashMap<>(2);
        map.put("pageId", "3");
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "lianhua_page_show")
                .setType("3")
                .setParams(map)
                .report();
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregisters both buses and drops any pending bottom-bar runnable, so none of them reach
        // this fragment after it is destroyed.
        KeyboardEventBus.getInstance().unregister(this);
        EventBusHelper.unregister(this);
        if (bottomView != null) {
            bottomView.removeCallbacks(showBottomRunnable);
        }
        super.onDestroy();
        callback = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefiningAndDissectSuccessEvent event) {
        AppLogger.common(TAG, "RefiningAndDissectSuccessEvent：type = " + event.getType());
        // A dissect success rebinds at once, which reloads goods and hides the bar, but only when
        // a race is already bound. Any other event type only sets needRefresh.
        if (event.getType() == RefiningAndDissectSuccessEvent.DISSECT_TYPE && raceRefining != null) {
            // hide bottomView
            bottomView.setVisibility(View.GONE);
            bindRaceData(raceRefining);
        } else {
            needRefresh = true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pulls the current race from the provider each time the fragment resumes.
        refreshRaceIfChanged();
    }

    public void setNestedScrollEnabled(boolean enabled) {
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(enabled);
        }
    }

    public void setCallback(RaceRefiningProvider callback) {
        this.callback = callback;
    }

    private void refreshRaceIfChanged() {
        if (callback != null) {
            DataGiftRaceRefining data = callback.getRaceRefining();
            // Compares by reference. A different instance, or needRefresh, triggers a rebind. When
            // the provider returns null, the state stays as it is.
            if (data != null && (raceRefining != data || needRefresh)) {
                needRefresh = false;
                raceRefining = data;
                bindRaceData(data);
            }
        }
    }

    public void bindRaceData(DataGiftRaceRefining data) {
        // Each bind hides the bottom bar, because the list reload clears the selection.
        if (bottomView != null && bottomView.getVisibility() == View.VISIBLE) {
            bottomView.setVisibility(View.GONE);
        }
        if (data == null) {
            return;
        }
        raceRefining = data;
        int color = Color.WHITE;
        // Any exception while parsing the colour string leaves the colour white.
        try {
            color = Color.parseColor(data.getColor());
        } catch (Exception ignore) {
        }
        UxinImageLoader.getInstance().displayWithOptions(iconView, data.getFragment_icon(), imageOptions);
        tvGiftNum.setTextColor(color);
        listAdapter.setRaceRefining(data);
        // The result comes back asynchronously through showDissectGoods.
        getPresenter().requestDissectGoods(data.getId());
    }
}
