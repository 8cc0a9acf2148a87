/*
 * Keeps two formula entries for one novel, typed 1 and 2, each with a separate variable-id string,
 * and talks to the server for them. loadFormulas records the novel id and passes the server's
 * formula list to the view. saveFormulas sends both entries back in one request, so loadFormulas
 * must run first; otherwise the request carries novelId 0. The getters create empty typed entries
 * on demand, so a save always sends exactly two items, first then second. Failures of either call
 * are dropped without telling the view.
 */
package com.solrino.novel.write.story.value;

import app.novel.request.NovelApiClient;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.novel.network.data.DataFormulaCombinationList;
import com.solrino.novel.network.data.DataFormulaCombinationReceive;
import com.solrino.novel.network.data.DataFormulaCombinationRequest;
import com.solrino.novel.network.response.ResponseFormulaCombinationList;

import java.util.ArrayList;
import java.util.List;

public class FormulaCombinationPresenter extends BasePresenter2<FormulaCombinationView> {
    private DataFormulaCombinationReceive firstFormula;
    private DataFormulaCombinationReceive secondFormula;
    private long novelId;
    private String firstVariableIds;
    private String secondVariableIds;

    /**
     * Creates the type-1 entry the first time it is asked for, so callers never get null. After
     * setFirstFormula(null), the next call builds a new empty entry.
     */
    public DataFormulaCombinationReceive getFirstFormula() {
        if (null == firstFormula) {
            firstFormula = new DataFormulaCombinationReceive();
            firstFormula.setType(1);
        }
        return firstFormula;
    }

    /**
     * Works like getFirstFormula, but the new entry gets type 2.
     */
    public DataFormulaCombinationReceive getSecondFormula() {
        if (null == secondFormula) {
            secondFormula = new DataFormulaCombinationReceive();
            secondFormula.setType(2);
        }
        return secondFormula;
    }

    /**
     * Returns whatever setFirstVariableIds stored, null until then. saveFormulas sends this value
     * as-is.
     */
    public String getFirstVariableIds() {
        return firstVariableIds;
    }

    public String getSecondVariableIds() {
        return secondVariableIds;
    }

    /**
     * The id is stored before the request because saveFormulas reuses it. The view gets
     * data.getFormulaCombinationResps() unchanged, so it may receive null or an empty list.
     */
    public void loadFormulas(long novelId) {
        this.novelId = novelId;
        NovelApiClient.getInstance()
                .fetchFormulaCombinationList(
                        getUI().getPageName(),
                        novelId,
                        new ApiResponseCallback<ResponseFormulaCombinationList>() {
                            @Override
                            public void onSuccess(ResponseFormulaCombinationList response) {
                                // A response that arrives after isActivityExist() turns false, or
                                // a null response, is dropped without reaching the view.
                                if (isActivityExist() && null != response) {
                                    DataFormulaCombinationList data = response.getData();
                                    if (null != data) {
                                        getUI().onFormulaListLoaded(data.getFormulaCombinationResps());
                                    }
                                }
                            }

                            // On an error the view gets no callback at all.
                            @Override
                            public void onFailure2(Throwable e) {}
                        });
    }

    /**
     * Each request item copies backPic, isShow and type from its entry and takes variableIds from
     * the matching string field. Both getters create entries when missing, so neither item is ever
     * built from null.
     */
    public void saveFormulas() {
        DataFormulaCombinationList saveRequest = new DataFormulaCombinationList();
        List<DataFormulaCombinationRequest> formulas = new ArrayList<>();
        DataFormulaCombinationRequest firstItem = new DataFormulaCombinationRequest();
        firstItem.setVariableIds(getFirstVariableIds());
        firstItem.setBackPic(getFirstFormula().getBackPic());
        firstItem.setIsShow(getFirstFormula().getIsShow());
        firstItem.setType(getFirstFormula().getType());
        formulas.add(firstItem);
        DataFormulaCombinationRequest secondItem = new DataFormulaCombinationRequest();
        secondItem.setVariableIds(getSecondVariableIds());
        secondItem.setBackPic(getSecondFormula().getBackPic());
        secondItem.setIsShow(getSecondFormula().getIsShow());
        secondItem.setType(getSecondFormula().getType());
        formulas.add(secondItem);
        // Uses the id that the last loadFormulas call stored, or 0 if it was never called.
        saveRequest.setNovelId(novelId);
        saveRequest.setFormulaCombinationReqs(formulas);
        NovelApiClient.getInstance()
                .submitFormulaCombination(
                        getUI().getPageName(),
                        saveRequest,
                        new ApiResponseCallback<ResponseNoData>() {
                            @Override
                            public void onSuccess(ResponseNoData response) {
                                // onSaveSuccess fires for any non-null response that arrives while
                                // the activity still exists.
                                if (isActivityExist() && null != response) {
                                    getUI().onSaveSuccess();
                                }
                            }

                            @Override
                            public void onFailure2(Throwable e) {}
                        });
    }

    public void setFirstFormula(DataFormulaCombinationReceive firstFormula) {
        this.firstFormula = firstFormula;
    }

    public void setSecondFormula(DataFormulaCombinationReceive secondFormula) {
        this.secondFormula = secondFormula;
    }

    public void setFirstVariableIds(String firstVariableIds) {
        this.firstVariableIds = firstVariableIds;
    }

    public void setSecondVariableIds(String secondVariableIds) {
        this.secondVariableIds = secondVariableIds;
    }
}
