/*
 * Edits a formula across three tabs, each backed by a NovelValueSettingFragment of formula type 1
 * to 3. The formula passed in picks the starting tab and is given only to that tab's fragment.
 * Results from the dialogs the fragments open come back through onActivityResult, which routes
 * them to the current tab's fragment by request code. After any tab switch or result, the confirm
 * button is re-checked against whether the current fragment's formula is complete. onConfirm
 * returns the current tab's formula under "dataFormula".
 */
package com.solrino.novel.write.story.value;

import android.app.Activity;
import android.content.Intent;

import com.solrino.data.novel.DataFormula;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataFormulaSelect;
import com.solrino.novel.write.story.BaseTabPagerActivity;
import com.solrino.ui.tablayout.KilaTabLayout;

import java.util.ArrayList;
import java.util.List;

public class NovelFormulaSettingActivity extends BaseTabPagerActivity {


    /**
     * The formula is passed under "DataFormula" and read back with that key in getTabFragments,
     * while the result is returned under "dataFormula".
     */
    public static void start(Activity activity, int requestCode, DataFormula dataFormula, long novelId) {
        Intent intent = new Intent(activity, NovelFormulaSettingActivity.class);
        intent.putExtra("DataFormula", dataFormula);
        intent.putExtra("novelId", novelId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The index into fragments that onConfirm and onActivityResult act on. It is kept in step with
     * the pager by selectTab.
     */
    private int currentTab;
    private List<NovelValueSettingFragment> fragments;
    private int initialTab;
    /**
     * Request codes that onActivityResult uses to tell variable, formula-symbol and number results
     * apart.
     */
    public static final int REQUEST_VARIABLE = 100;
    public static final int REQUEST_FORMULA = 200;
    public static final int REQUEST_NUMBER = 300;

    private void setConfirmEnabled(boolean isEnabled) {
        if (isEnabled) {
            confirmButton.setEnabled(true);
            return;
        }
        confirmButton.setEnabled(false);
    }

    /**
     * Pages 0 to 2 move the pager and re-check confirm. Any other page only updates currentTab.
     */
    private void selectTab(int page) {
        currentTab = page;
        switch (page) {
            case 0:
                viewPager.setCurrentItem(0);
                setConfirmEnabled(fragments.get(0).isFormulaComplete());
                break;
            case 1:
                viewPager.setCurrentItem(1);
                setConfirmEnabled(fragments.get(1).isFormulaComplete());
                break;
            case 2:
                viewPager.setCurrentItem(2);
                setConfirmEnabled(fragments.get(2).isFormulaComplete());
                break;
        }
    }

    /**
     * initialTab is assigned only in getTabFragments, so before that call this returns 0.
     */
    @Override
    protected int getDefaultTabIndex() {
        return initialTab;
    }

    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {
        int page = tab.getPosition();
        selectTab(page);
    }

    /**
     * Only sets the result Intent with the current tab's formula; this method does not close the
     * activity.
     */
    @Override
    protected void onConfirm() {
        NovelValueSettingFragment valueSettingFragment = fragments.get(currentTab);
        DataFormula dataFormula = valueSettingFragment.getFormula();
        Intent intent = new Intent();
        intent.putExtra("dataFormula", dataFormula);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{getString(R.string.relationship_change), getString(R.string.self_property_change), getString(R.string.other_change)};
    }

    /**
     * Creates one fragment per tab title, three in all, and keeps them in fragments for later
     * lookups by index. All three fragments get the same augendList instance and the same novelId.
     * The fragment for tab i is given formula type i + 1.
     */
    @Override
    protected List<NovelValueSettingFragment> getTabFragments() {
        fragments = new ArrayList<>();
        initialTab = 0;
        List<DataFormulaSelect> augendList = new ArrayList<>();
        augendList.add(new DataFormulaSelect(2));
        augendList.add(new DataFormulaSelect(3));
        augendList.add(new DataFormulaSelect(1));
        long novelId = 0;
        DataFormula formula = null;
        if (getIntent() != null) {
            formula = (DataFormula) getIntent().getSerializableExtra("DataFormula");
            // For example, an incoming formula of type 2 opens tab 1, and only that tab's fragment
            // is created with the formula.
            if (null != formula) {
                // Formula types start at 1, tab indexes at 0
                initialTab = formula.getFormulaType() - 1;
            }
            novelId = getIntent().getLongExtra("novelId", 0);
        }
        currentTab = initialTab;
        // getTabTitles is called again on each pass; it always returns three titles.
        for (int i = 0; i < getTabTitles().length; i++) {
            NovelValueSettingFragment fragment = null;
            if (i == initialTab) {
                fragment = NovelValueSettingFragment.newInstance(formula, i + 1, novelId, augendList, true);
            } else {
                fragment = NovelValueSettingFragment.newInstance(null, i + 1, novelId, augendList, true);
            }
            fragments.add(fragment);
        }
        return fragments;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, and confirm keeps its state.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        // The result always goes to the tab that is showing now, not to a tab chosen by the
        // request.
        NovelValueSettingFragment novelValueSettingFragment = fragments.get(currentTab);
        switch (requestCode) {
            case REQUEST_VARIABLE:
                DataNovelVariable dataNovelVariable = (DataNovelVariable) data.getSerializableExtra("variable");
                novelValueSettingFragment.updateVariable(dataNovelVariable);
                break;
            case REQUEST_FORMULA:
                int formula = data.getIntExtra("formula", 0);
                novelValueSettingFragment.updateFormula(formula);
                break;
            // Missing extras default to 0. For example, a fixed-number result carries only value
            // and valueType, so min and max arrive as 0.
            case REQUEST_NUMBER:
                int valueType = data.getIntExtra("valueType", 0);
                long value = data.getLongExtra("value", 0L);
                long min = data.getLongExtra("min", 0L);
                long max = data.getLongExtra("max", 0L);
                novelValueSettingFragment.updateValue(valueType, max, min, value);
        }
        // Re-checked for every accepted result, including unknown request codes.
        setConfirmEnabled(novelValueSettingFragment.isFormulaComplete());

    }

    /**
     * Swipes and tab taps both go through selectTab, so currentTab and confirm stay in step either
     * way.
     */
    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }
}
