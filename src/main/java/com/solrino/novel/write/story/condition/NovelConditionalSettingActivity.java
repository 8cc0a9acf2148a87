/*
 * A two-tab screen for editing a condition: tab 0 edits a value formula in
 * NovelValueSettingFragment and tab 1 picks goods in NovelGoodsConditionFragment. start passes in
 * a formula, a novel id, preselected goods ids and a 1-based condition type. getTabFragments reads
 * these, builds both fragments and turns the type into the starting tab. Results that come back
 * under the REQUEST_ codes go into the value fragment. currentTab decides which fragment's state
 * onConfirm returns, tagged as conditionType 1 or 2. The confirm button follows the visible
 * fragment whenever tabs change or a result arrives.
 */
package com.solrino.novel.write.story.condition;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.novel.DataFormula;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataFormulaSelect;
import com.solrino.novel.write.story.BaseTabPagerActivity;
import com.solrino.novel.write.story.goods.NovelGoodsSettingListActivity;
import com.solrino.novel.write.story.value.NovelValueSettingFragment;
import com.solrino.ui.tablayout.KilaTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NovelConditionalSettingActivity extends BaseTabPagerActivity {

    /**
     * Built in getTabFragments; selectTab, onActivityResult and onConfirm all index into it, and
     * they rely on index 0 holding the value fragment and index 1 the goods fragment.
     */
    private List<BaseFragment> fragments;
    private long novelId;
    private int conditionType;
    /**
     * Changed only by selectTab; it starts at 0, the value tab.
     */
    private int currentTab;

    /**
     * onActivityResult matches these codes to route a returned variable, formula or value range
     * into the value fragment.
     */
    public static final int REQUEST_VARIABLE = 100;
    public static final int REQUEST_FORMULA = 200;
    public static final int REQUEST_VALUE_RANGE = 300;

    public static void start(
            Activity activity,
            int requestCode,
            DataFormula dataFormula,
            long novelId,
            List<Long> selectGoodsIds,
            int conditionType) {
        Intent intent = new Intent(activity, NovelConditionalSettingActivity.class);
        intent.putExtra("DataFormula", dataFormula);
        intent.putExtra("novelId", novelId);
        // The cast needs a list that is actually Serializable, such as an ArrayList; any other
        // list makes this line throw ClassCastException.
        intent.putExtra("selectGoodsIds", (Serializable) selectGoodsIds);
        intent.putExtra("conditionType", conditionType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getDefaultTabIndex() {
        // Returns the tab index that getTabFragments computed from the intent.
        return conditionType;
    }

    @Override
    protected String[] getTabTitles() {
        return new String[] {
            getString(R.string.value_condition),
            getString(R.string.goods_condition)
        };
    }

    @Override
    protected List<BaseFragment> getTabFragments() {
        novelId = 0;
        int formulaType = 0;
        DataFormula dataFormula = null;
        List<Long> selectGoodsIds = new ArrayList<>();
        // Reset before the intent is read. Without an intent the screen opens on tab 0; a missing
        // extra defaults to 1, which also maps to tab 0.
        conditionType = 0;
        List<DataFormulaSelect> mListCount = new ArrayList<>();
        mListCount.add(new DataFormulaSelect(6));
        mListCount.add(new DataFormulaSelect(7));
        mListCount.add(new DataFormulaSelect(8));
        mListCount.add(new DataFormulaSelect(9));
        if (getIntent() != null) {
            novelId = getIntent().getLongExtra("novelId", 0);
            dataFormula = (DataFormula) getIntent().getSerializableExtra("DataFormula");
            // This is null when the caller passed no ids; the goods fragment then falls back to an
            // empty list.
            selectGoodsIds = (List<Long>) getIntent().getSerializableExtra("selectGoodsIds");
            // the extra is 1-based, the tab index 0-based
            conditionType = getIntent().getIntExtra("conditionType", 1) - 1;
            formulaType = (dataFormula == null ? 0 : dataFormula.getFormulaType());
        }
        fragments = new ArrayList<>();
        NovelValueSettingFragment novelValueSettingFragment =
                NovelValueSettingFragment.newInstance(
                        dataFormula, formulaType, novelId, mListCount, false);
        fragments.add(novelValueSettingFragment);

        NovelGoodsConditionFragment goodsConditionFragment =
                NovelGoodsConditionFragment.newInstance(novelId, selectGoodsIds);
        fragments.add(goodsConditionFragment);
        return fragments;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without data, changes nothing.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        // Only the value fragment takes results, so a result that arrives while the goods tab is
        // current is dropped.
        BaseFragment settingFragment = fragments.get(currentTab);
        if (settingFragment instanceof NovelValueSettingFragment) {
            NovelValueSettingFragment fragment = (NovelValueSettingFragment) settingFragment;
            switch (requestCode) {
                case REQUEST_VARIABLE:
                    DataNovelVariable variable =
                            (DataNovelVariable) data.getSerializableExtra("variable");
                    fragment.updateVariable(variable);
                    break;
                case REQUEST_FORMULA:
                    int formula = data.getIntExtra("formula", 0);
                    fragment.updateFormula(formula);
                    break;
                case REQUEST_VALUE_RANGE:
                    int valueType = data.getIntExtra("valueType", 0);
                    long value = data.getLongExtra("value", 0L);
                    long minValue = data.getLongExtra("min", 0L);
                    long maxValue = data.getLongExtra("max", 0L);
                    // updateValue takes the max before the min, the reverse of the order in which
                    // they are read above.
                    fragment.updateValue(valueType, maxValue, minValue, value);
                    break;
            }
            // A result may have completed the formula, so the confirm button is checked again.
            updateConfirmButton(fragment.isFormulaComplete());
        }
    }

    @Override
    protected void onConfirm() {
        // The value tab returns the formula as conditionType 1; the goods tab returns comma-joined
        // ids under goodsSelectIds as conditionType 2. These follow the same 1-based types that
        // start accepts.
        Intent intent = new Intent();
        BaseFragment baseFragment = fragments.get(currentTab);
        if (baseFragment instanceof NovelValueSettingFragment) {
            NovelValueSettingFragment valueSettingFragment = (NovelValueSettingFragment) baseFragment;
            DataFormula dataFormula = valueSettingFragment.getFormula();
            intent.putExtra("dataFormula", dataFormula);
            intent.putExtra("conditionType", 1);
        } else if (baseFragment instanceof NovelGoodsConditionFragment) {
            NovelGoodsConditionFragment goodsConditionFragment =
                    (NovelGoodsConditionFragment) baseFragment;
            String selectGoodsIds = goodsConditionFragment.getSelectedIdsString();
            intent.putExtra("goodsSelectIds", selectGoodsIds);
            intent.putExtra("conditionType", 2);
        }
        // This only records the result; this method does not finish the activity.
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onTabSelected(KilaTabLayout.TabItem item) {
        selectTab(item.getPosition());
    }

    /**
     * Tab clicks and page swipes both land here, so currentTab, the pager page, the jump link and
     * the confirm state stay in step.
     */
    private void selectTab(int tab) {
        currentTab = tab;
        switch (tab) {
            case 0:
                viewPager.setCurrentItem(0);
                jumpOutsideText.setVisibility(View.GONE);
                updateConfirmButton(
                        ((NovelValueSettingFragment) fragments.get(0)).isFormulaComplete());
                break;
            case 1:
                viewPager.setCurrentItem(1);
                // The jump link shows only on the goods tab. It opens the goods list for this
                // novel and then leaves this screen through handleBackNavigation.
                jumpOutsideText.setVisibility(View.VISIBLE);
                jumpOutsideText.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NovelGoodsSettingListActivity.launch(
                                        NovelConditionalSettingActivity.this, novelId);
                                handleBackNavigation();
                            }
                        });
                updateConfirmButton(
                        ((NovelGoodsConditionFragment) fragments.get(1)).hasSelection());
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    public void updateConfirmButton(boolean enable) {
        if (enable) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }
}
