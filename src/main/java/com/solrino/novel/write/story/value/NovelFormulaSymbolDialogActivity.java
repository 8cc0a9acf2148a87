/*
 * Opens a bottom-sheet style dialog for picking a formula symbol. It passes the candidate list and
 * the current choice through the Intent to a NovelFormulaSymbolFragment.
 */
package com.solrino.novel.write.story.value;

import android.app.Activity;
import android.content.Intent;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataFormulaSelect;
import com.solrino.novel.write.story.BaseSwitchDialogActivity;

import java.io.Serializable;
import java.util.List;

public class NovelFormulaSymbolDialogActivity extends BaseSwitchDialogActivity {

    public static void start(Activity activity, int requestCode, List<DataFormulaSelect> dataFormulaSelectList, int selectFormula) {
        Intent intent = new Intent(activity, NovelFormulaSymbolDialogActivity.class);
        // The list is cast to Serializable, so the List implementation the caller passes must be
        // serializable, or the cast throws.
        intent.putExtra("dataFormulaSelectList", (Serializable) dataFormulaSelectList);
        intent.putExtra("selectFormula", selectFormula);
        activity.startActivityForResult(intent, requestCode);
        // Called right after starting so the new activity slides in from the bottom instead of
        // using the default transition.
        activity.overridePendingTransition(R.anim.online_bottom_in, R.anim.online_bottom_silent);
    }

    @Override
    protected BaseFragment getContentFragment() {
        // Without an Intent no fragment is created. A missing "selectFormula" extra defaults to 0,
        // which marks no entry unless an entry has type 0.
        if (getIntent() != null) {
            List<DataFormulaSelect> dataFormulaSelectList = (List<DataFormulaSelect>) getIntent().getSerializableExtra("dataFormulaSelectList");
            int selectFormula = getIntent().getIntExtra("selectFormula", 0);
            return NovelFormulaSymbolFragment.newInstance(dataFormulaSelectList, selectFormula);
        }
        return null;
    }
}
