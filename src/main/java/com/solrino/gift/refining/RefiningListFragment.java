/*
 * Shows the refinable goods for one race, shows the user's fragment count for that race, and opens
 * the refine dialogs. Each showRace call recolors the count text, passes the race to the adapter
 * and asks the presenter to reload; the loaded list is drawn by showRefiningGoods. The race can
 * change in three ways: the host calls showRace, onResume pulls it from the RaceRefiningProvider,
 * or an event-bus success event triggers a reload at once or sets forceRefresh for the next
 * resume. The fragment is registered on the event bus from onCreate to onDestroy.
 */
package com.solrino.gift.refining;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.gift.event.RefiningAndDissectSuccessEvent;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.gift.network.data.DataRefiningGoods;
import com.solrino.gift.network.data.DataRefiningGoodsList;
import com.solrino.gift.refining.adapter.GiftRefiningAdapter;
import com.solrino.gift.refining.record.GiftRefineDissectRecordFragment;
import com.solrino.giftmodule.R;

import app.eventbus.EventBusHelper;
import app.log.AppLogger;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefiningListFragment
        extends BaseMVPFragment<RefiningGoodsPresenter>
        implements RefiningGoodsView, GiftRefiningAdapter.OnRefineClickListener {

    public static final String TAG = RefiningListFragment.class.getName();
    private RecyclerView recyclerView;
    private DataGiftRaceRefining race;
    private GiftRefiningAdapter goodsAdapter;
    private TextView giftNumText;
    private TextView recordButton;
    private ImageView raceIcon;
    private View emptyView;
    private ViewStub emptyViewStub;
    public static final String ARG_RACE_TYPE = "RACE_TYPE";
    /**
     * Set by any success event that is not handled at once. It makes the next
     * refreshRaceFromParent reload even when the race object is unchanged, and that call clears
     * it.
     */
    private boolean forceRefresh;
    private ImageLoadOptions imageOptions;
    /**
     * Total fragment count from the last loaded list, or 0 when the list is empty. onRefineClick
     * compares it with each goods item to choose between the fail dialog and the confirm dialog.
     */
    private long fragmentCount;
    /**
     * Assigned only in newInstance and set to null in onDestroy.
     */
    private GiftRefiningConfirmDialog.RefineCallback resultCallback;
    private RaceRefiningProvider raceProvider;

    /**
     * A stable wrapper handed to the dialogs. It forwards to resultCallback only while that is
     * set, so a confirm after onDestroy has no effect.
     */
    private final GiftRefiningConfirmDialog.RefineCallback dialogCallback =
            new GiftRefiningConfirmDialog.RefineCallback() {
                @Override
                public void onConfirm() {
                    if (resultCallback != null) {
                        resultCallback.onConfirm();
                    }
                }
            };

    /**
     * Needs recyclerView from initView. If the arguments carry a race, it is shown right away,
     * which also starts the first load.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            race = (DataGiftRaceRefining) bundle.getSerializable(ARG_RACE_TYPE);
        }
        goodsAdapter = new GiftRefiningAdapter(getContext());
        goodsAdapter.setRefineListener(this);
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (race != null) {
            showRace(race);
        }
    }

    private void initView(View view) {
        giftNumText = view.findViewById(R.id.tv_gift_num);
        raceIcon = view.findViewById(R.id.iv_fragment_icon);
        recordButton = view.findViewById(R.id.btn_record);
        recyclerView = view.findViewById(R.id.mRecyclerView);
        emptyViewStub = view.findViewById(R.id.empty_view);
        // The empty view is inflated from the stub on the first empty result and reused after
        // that.
        emptyView = null;
        recordButton.setOnClickListener(view1 -> showRecordPage());
        imageOptions = ImageLoadOptions.create().setResizeSizeDp(14, 18);
    }

    public static RefiningListFragment newInstance(
            DataGiftRaceRefining race, GiftRefiningConfirmDialog.RefineCallback callback) {
        RefiningListFragment fragment = new RefiningListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RACE_TYPE, race);
        fragment.setArguments(args);
        fragment.resultCallback = callback;
        return fragment;
    }

    /**
     * Saves the total into fragmentCount, which onRefineClick reads, and formats the label from
     * the tab name and the number passed through NumberFormatUtil.
     */
    private void updateGiftCount(String tabName, long totalCount) {
        this.fragmentCount = totalCount;
        String content =
                getString(
                        R.string.gift_gift_fragment,
                        tabName,
                        NumberFormatUtil.formatNumber(totalCount));
        giftNumText.setText(content);
    }

    private void showRecordPage() {
        // When the login guard returns true, the record page is not opened.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
            return;
        }
        GiftRefineDissectRecordFragment.show(getChildFragmentManager(), 0);
    }

    /**
     * The comparison is by reference. If the provider returns the same object as race and
     * forceRefresh is false, nothing happens. A different object, or a pending forceRefresh,
     * clears the flag and reloads through showRace.
     */
    private void refreshRaceFromParent() {
        if (raceProvider == null) {
            return;
        }
        DataGiftRaceRefining tempRace = raceProvider.getRaceRefining();
        if (tempRace == null) {
            return;
        }
        if (race == tempRace && !forceRefresh) {
            return;
        }
        forceRefresh = false;
        race = tempRace;
        showRace(race);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Override
    protected View onCreateViewExecute(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =
                inflater.inflate(
                        R.layout.gift_fragment_refining_list_layout, container, false);
        initView(view);
        initData();
        // The page-show event is reported every time the view is created.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("pageId", "2");
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(
                        getContext(), "default", "lianhua_page_show")
                .setEventType("3")
                .setParams(map)
                .report();
        return view;
    }

    /**
     * A ViewStub can be inflated only once, so the inflated view is cached in emptyView.
     */
    private void showEmpty() {
        if (emptyView == null) {
            emptyView = emptyViewStub.inflate();
        }
        TextView textView = emptyView.findViewById(R.id.empty_tv);
        textView.setText(getString(R.string.gift_refining_empty_text));
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefiningGoods(DataRefiningGoodsList goodsList) {
        // A null list, a null goods list and an empty goods list all show the empty view, set the
        // count and fragmentCount to 0, and clear the adapter. Both branches read race.getName(),
        // so race must already be set.
        if (goodsList == null
                || goodsList.getGoodsList() == null
                || goodsList.getGoodsList().size() == 0) {
            showEmpty();
            updateGiftCount(race.getName(), 0L);
            goodsAdapter.clearItems();
            return;
        }
        // The count comes from the list's sum of fragments. A non-empty result hides the empty
        // view if it was inflated earlier.
        updateGiftCount(race.getName(), goodsList.getSumFragments());
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        goodsAdapter.setItems(goodsList.getGoodsList());
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(recyclerView)
                .i(R.layout.gift_skeleton_layout_refining)
                .d();
    }

    @Override
    protected RefiningGoodsPresenter createPresenter() {
        return new RefiningGoodsPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        raceProvider = null;
        resultCallback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshRaceFromParent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefiningAndDissectSuccessEvent event) {
        AppLogger.common(TAG, "RefiningAndDissectSuccessEvent：type = " + event.getType());
        if (event.getType() == RefiningAndDissectSuccessEvent.REFINING_TYPE) {
            // 炼化成功后直接刷新当前数据，否则在 onResume 时刷新
            if (race != null) {
                showRace(race);
                return;
            }
        }
        forceRefresh = true;
    }

    public void setNestedScrolling(boolean enable) {
        if (this.recyclerView != null) {
            this.recyclerView.setNestedScrollingEnabled(enable);
        }
    }

    public void setRaceProvider(RaceRefiningProvider raceProvider) {
        this.raceProvider = raceProvider;
    }

    /**
     * Null is ignored. Any exception from Color.parseColor, for example for an unknown color
     * string, falls back to white for the count text. The reload uses the id of the race just
     * stored.
     */
    public void showRace(DataGiftRaceRefining type) {
        if (type == null) return;
        this.race = type;
        int backgroundColor;
        try {
            backgroundColor = Color.parseColor(type.getColor());
        } catch (Exception e) {
            backgroundColor = Color.WHITE;
        }
        UxinImageLoader.getInstance()
                .displayWithOptions(raceIcon, type.getFragment_icon(), imageOptions);
        giftNumText.setTextColor(backgroundColor);
        goodsAdapter.setRaceRefining(type);
        getPresenter().requestRefiningGoods(race.getId());
    }

    /**
     * For example, with fragmentCount 50, an item needing 80 opens the fail dialog, while an item
     * needing 50 opens the confirm dialog with 50 passed as the available count.
     */
    @Override
    public void onRefineClick(DataRefiningGoods goods) {
        if (goods == null) {
            return;
        }
        if (fragmentCount < goods.getTotalFragments()) {
            GiftRefiningConfirmDialog.showRefineFailDialog(
                    getContext(), getChildFragmentManager(), race, dialogCallback);
        } else {
            GiftRefiningConfirmDialog.showRefiningConfirm(
                    getChildFragmentManager(), goods, race, fragmentCount, dialogCallback);
        }
    }
}
