/*
 * Two callbacks the presenter uses: one hands the loaded formula list to the screen, the other
 * reports that a save finished.
 */
package com.solrino.novel.write.story.value;

import com.solrino.base.baseclass.BaseView;
import com.solrino.novel.network.data.DataFormulaCombinationReceive;

import java.util.List;

interface FormulaCombinationView extends BaseView {
    void onSaveSuccess();

    void onFormulaListLoaded(List<DataFormulaCombinationReceive> formulaList);
}
