/*
 * Goods tab of the condition screen. When its view is created it builds a GoodsConditionAdapter,
 * asks the presenter for the novel's goods, and keeps the preselected ids from its arguments.
 * onGoodsLoaded turns each goods item into a condition row, marked selected when its id was
 * preselected, or shows an empty prompt when there are no goods. The live selection is held by the
 * adapter; getSelectedIdsString joins it into the comma string that the host uses both to enable
 * confirm and as its result. Each selection change calls back into the host, which must be
 * NovelConditionalSettingActivity.
 */
package com.solrino.novel.write.story.condition;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.config7.SchemeUrls;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.novel.DataNovelGoods;
import com.solrino.data.novel.DataNovelStore;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNovelGoodsCondition;
import com.solrino.ui.taglist.FlowTagLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NovelGoodsConditionFragment extends BaseMVPFragment<GoodsConditionPresenter>
        implements View.OnClickListener, GoodsConditionView, GoodsConditionAdapter.ConditionChangeListener {

    private TextView usageRulesView;
    private FlowTagLayout flowTagLayout;
    private GoodsConditionAdapter goodsAdapter;
    private ScrollView scrollView;
    private TextView emptyPromptView;
    /**
     * Used only to set the first selectStatus of each row; later clicks change the adapter's list,
     * not this one.
     */
    private List<Long> selectedIds;

    private void initView(View view) {
        flowTagLayout = view.findViewById(R.id.fl_goods);
        usageRulesView = view.findViewById(R.id.tv_usage_rules);
        scrollView = view.findViewById(R.id.sv_goods_container);
        emptyPromptView = view.findViewById(R.id.tv_empty_prompt);
        goodsAdapter = new GoodsConditionAdapter();
        goodsAdapter.setListener(this);
        flowTagLayout.setTagAdapter(goodsAdapter);
    }

    private void initData() {
        // Without arguments no load starts and selectedIds stays null.
        if (getArguments() != null) {
            long novelId = getArguments().getLong("novelId");
            getPresenter().loadGoodsList(novelId);
            // The key matches the one newInstance writes.
            selectedIds = (List<Long>) getArguments().getSerializable("goodsSelectIds");
            if (selectedIds == null) {
                selectedIds = new ArrayList<>();
            }
        }
    }

    private void bindListeners() {
        usageRulesView.setOnClickListener(this);
    }

    @Override
    protected View onCreateViewExecute(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_novel_goods_condition, container, false);
        initView(view);
        // initView runs first because loading the goods fills the adapter and views that initView
        // creates.
        initData();
        bindListeners();
        return view;
    }

    public static NovelGoodsConditionFragment newInstance(
            long novelId, List<Long> selectedIds) {
        NovelGoodsConditionFragment fragment = new NovelGoodsConditionFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("novelId", novelId);
        bundle.putSerializable("goodsSelectIds", (Serializable) selectedIds);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onGoodsLoaded(DataNovelStore novelStore) {
        // A null or empty goods list hides the scroll view and shows the empty prompt.
        if (novelStore.getResps() != null && novelStore.getResps().size() > 0) {
            scrollView.setVisibility(View.VISIBLE);
            emptyPromptView.setVisibility(View.GONE);
            List<DataNovelGoodsCondition> data = new ArrayList<>();
            for (DataNovelGoods item : novelStore.getResps()) {
                DataNovelGoodsCondition conditionData = new DataNovelGoodsCondition();
                conditionData.setGoodsName(item.getGoodsName());
                conditionData.setId(item.getId());
                conditionData.setType(item.getType());
                // For example, with preselected ids [7] the goods item with id 7 gets selectStatus
                // 1, and the adapter adds 7 to its own list when it binds that row.
                if (selectedIds.contains(item.getId())) {
                    conditionData.setSelectStatus(1);
                } else {
                    conditionData.setSelectStatus(0);
                }
                data.add(conditionData);
            }
            goodsAdapter.setItems(data);
        } else {
            scrollView.setVisibility(View.GONE);
            emptyPromptView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSelectionChanged() {
        // The cast assumes the host activity; under any other activity it throws
        // ClassCastException.
        NovelConditionalSettingActivity activity = (NovelConditionalSettingActivity) getActivity();
        activity.updateConfirmButton(!TextUtils.isEmpty(getSelectedIdsString()));
    }

    @Override
    protected GoodsConditionPresenter createPresenter() {
        return new GoodsConditionPresenter();
    }

    public boolean hasSelection() {
        // This is false before the view exists, because the id string is then null and
        // TextUtils.isEmpty treats null as empty.
        return !TextUtils.isEmpty(getSelectedIdsString());
    }

    /** Selected goods ids joined with commas, or null before the view is created. */
    public String getSelectedIdsString() {
        // For example, ids [3, 8, 12] give "3,8,12", and an empty selection gives "".
        StringBuilder idString = new StringBuilder();
        if (goodsAdapter == null) {
            return null;
        }
        List<Long> selectedIds = goodsAdapter.getSelectedIds();
        for (int i = 0; i < selectedIds.size(); i++) {
            if (i == (selectedIds.size() - 1)) {
                idString.append(selectedIds.get(i) + "");
            } else {
                idString.append(selectedIds.get(i) + ",");
            }
        }
        return idString.toString();
    }

    @Override
    public void onClick(View v) {
        // Only the usage-rules text is registered with this listener, in bindListeners.
        if (v.getId() == R.id.tv_usage_rules) {
            RouteUtils.openUrl(getContext(), SchemeUrls.novelUrl(1, 2471390130199L, 2471390269460L));
        }
    }
}
