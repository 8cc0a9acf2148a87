/*
 * Shows and edits one formula made of a variable, a symbol and a number, for the formula type
 * given in the arguments. onCreateView runs initView, initData and bindClickListeners in that
 * order, because initData and the listeners both need the views that initView finds. Tapping a
 * field opens a dialog activity from the host activity with request code 100, 200 or 300. The
 * chosen values come back through updateVariable, updateFormula and updateValue, which change the
 * shared formula object and its label together. The host reads the result through getFormula and
 * isFormulaComplete.
 */
package com.solrino.novel.write.story.value;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.config7.SchemeUrls;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.novel.DataFormula;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataFormulaSelect;

import java.io.Serializable;
import java.util.List;

public class NovelValueSettingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument keys written by newInstance and read back by initData; the two sides must use the
     * same constants.
     */
    public static final String KEY_IS_SHOW_RANDOM = "is_show_random";
    public static final String KEY_NOVEL_ID = "novel_id";
    public static final String KEY_DATA_FORMULA = "data_formula";
    public static final String KEY_FORMULA_TYPE = "formula_type";
    public static final String KEY_DATA_FORMULA_SELECT_LIST = "data_formula_select_list";

    private LinearLayout conditionRuleLayout;
    private TextView conditionRuleText;
    private View conditionRuleLine;
    private TextView variableText, formulaText, numberText, usageRulesText;
    private TextView variableExampleText, formulaExampleText, numberExampleText;
    private DataFormula formula;
    private List<DataFormulaSelect> formulaSelectList;
    private long novelId;
    /**
     * Types 1, 2 and 3 pick their own example texts and rule link in initData. Any other value,
     * including 0 when the argument is missing, takes the condition branch.
     */
    private int formulaType;//计算公式类型
    /**
     * Not used here except to pass on to the number dialog when the number field is tapped.
     */
    private boolean showRandom;
    /**
     * Set once in initData for the current type and opened by whichever rule entry is visible.
     */
    private String rulesUrl;

    /**
     * The list is cast to Serializable, so the caller must pass a list class that implements it or
     * the cast throws ClassCastException. A null formula is allowed, because initData then creates
     * an empty one of the given type.
     */
    public static NovelValueSettingFragment newInstance(DataFormula formula, int formulaType, long novelId, List<DataFormulaSelect> formulaSelectList, boolean showRandom) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA_FORMULA, formula);
        args.putInt(KEY_FORMULA_TYPE, formulaType);
        args.putLong(KEY_NOVEL_ID, novelId);
        args.putSerializable(KEY_DATA_FORMULA_SELECT_LIST, (Serializable) formulaSelectList);
        args.putBoolean(KEY_IS_SHOW_RANDOM, showRandom);
        NovelValueSettingFragment fragment = new NovelValueSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts in the non-condition layout, with the condition row and its divider hidden and the
     * usage rules entry shown; initData reverses this for condition formulas.
     */
    private void initView(View view) {
        variableText = view.findViewById(R.id.tv_variable);
        formulaText = view.findViewById(R.id.tv_formula);
        numberText = view.findViewById(R.id.tv_number);
        usageRulesText = view.findViewById(R.id.tv_usage_rules);
        variableExampleText = view.findViewById(R.id.tv_variable_example);
        formulaExampleText = view.findViewById(R.id.tv_formula_example);
        numberExampleText = view.findViewById(R.id.tv_number_example);
        conditionRuleLayout = view.findViewById(R.id.ll_condition_rule);
        conditionRuleText = view.findViewById(R.id.tv_condition_rule);
        conditionRuleLine = view.findViewById(R.id.condition_rule_line);
        conditionRuleLayout.setVisibility(View.GONE);
        conditionRuleLine.setVisibility(View.GONE);
        usageRulesText.setVisibility(View.VISIBLE);
    }

    private void initData() {
        if (getArguments() != null) {
            formula = (DataFormula) getArguments().getSerializable(KEY_DATA_FORMULA);
            formulaType = getArguments().getInt(KEY_FORMULA_TYPE);
            novelId = getArguments().getLong(KEY_NOVEL_ID);
            formulaSelectList = (List<DataFormulaSelect>) getArguments().getSerializable(KEY_DATA_FORMULA_SELECT_LIST);
            showRandom = getArguments().getBoolean(KEY_IS_SHOW_RANDOM);
        }
        // With no formula in the arguments, a blank one is created so that later taps and updates
        // always have an object to write into.
        if (formula == null) {
            formula = new DataFormula();
            formula.setFormulaType(formulaType);
        }
        // loadFormula runs before the type branches and reads formulaSelectList. If the formula
        // has no symbol yet, that list must hold at least one entry.
        loadFormula(formula);
        if (formulaType == 1) {
            variableExampleText.setText(getString(R.string.formula_relationship_variable_example));
            formulaExampleText.setText(getString(R.string.increase));
            numberExampleText.setText(getString(R.string.ten));
            usageRulesText.setText(R.string.formula_relationship_rule);
            rulesUrl = SchemeUrls.novelUrl(1, 2475662413882L, 2475662626864L);
        } else if (formulaType == 2) {
            variableExampleText.setText(getString(R.string.formula_self_attribute_variable_example));
            formulaExampleText.setText(getString(R.string.increase));
            numberExampleText.setText(getString(R.string.one_hundred));
            usageRulesText.setText(getString(R.string.formula_self_attribute_rule));
            rulesUrl = SchemeUrls.novelUrl(1, 2475662987325L, 2475663036442L);
        } else if (formulaType == 3) {
            variableExampleText.setText(getString(R.string.formula_other_variable_example));
            formulaExampleText.setText(getString(R.string.increase));
            numberExampleText.setText(getString(R.string.one));
            usageRulesText.setText(getString(R.string.formula_other_rule));
            rulesUrl = SchemeUrls.novelUrl(1, 2475663298596L, 2475663364126L);
        } else {
            // Condition formula: the condition rule row replaces the usage rules entry
            variableExampleText.setText(getString(R.string.formula_relationship_variable_example));
            formulaExampleText.setText(getString(R.string.greater_than));
            numberExampleText.setText(getString(R.string.one_hundred));
            conditionRuleLayout.setVisibility(View.VISIBLE);
            conditionRuleLine.setVisibility(View.VISIBLE);
            usageRulesText.setVisibility(View.GONE);
            rulesUrl = SchemeUrls.novelUrl(1, 2471388409873L, 2471388442667L);
        }
    }

    /**
     * conditionRuleText gets a listener even when its row is hidden, so nothing here depends on
     * the formula type.
     */
    private void bindClickListeners() {
        variableText.setOnClickListener(this);
        formulaText.setOnClickListener(this);
        numberText.setOnClickListener(this);
        usageRulesText.setOnClickListener(this);
        conditionRuleText.setOnClickListener(this);
    }

    /**
     * Value type 1 is a single value and type 2 is a min–max range. A negative number counts as
     * unset and leaves the label as it was. For example, min 5 and max 20 give "[" + formatted 5 +
     * "~" + formatted 20 + "]", while min -1 shows nothing.
     */
    private void loadFormula(DataFormula formula) {
        if (formula == null) {
            return;
        }
        if (formula.getVariable() != null) {
            variableText.setText(formula.getVariable().getName());
            // This local shadows the field of the same name, which is why the label is written
            // through this.numberText below.
            String numberText = "";
            if (formula.getValueType() == 1) {
                if (formula.getValue() >= 0) {
                    numberText = NumberFormatUtil.formatNumber(formula.getValue());
                }
            } else if (formula.getValueType() == 2) {
                if (formula.getMin() >= 0 && formula.getMax() >= 0) {
                    numberText = "[" + NumberFormatUtil.formatNumber(formula.getMin()) + "~" + NumberFormatUtil.formatNumber(formula.getMax()) + "]";
                }
            }
            if (!TextUtils.isEmpty(numberText)) {
                this.numberText.setText(numberText);
            }
        }
        // A symbol of 0 or less means none was chosen. It defaults to the first selectable type
        // and is stored in the formula itself, so getFormula returns it and the label matches.
        if (formula.getFormula() <= 0) {
            formula.setFormula(formulaSelectList.get(0).getType());
        }
        this.formulaText.setText(formula.getFormulaText());
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_variable) {
            DataNovelVariable variable = null;
            if (formula != null) {
                variable = formula.getVariable();
            }
            // The current variable is passed along so the dialog can start from it; it is null
            // only if the formula is.
            NovelVariableSettingDialogActivity.start(getActivity(), 100, novelId, variable);
        } else if (viewId == R.id.tv_formula) {
            // The dialog opens on the stored symbol, or on the first list entry when none is
            // stored, the same default that loadFormula applies.
            int formulaType = 0;
            if (this.formula.getFormula() > 0) {
                formulaType = this.formula.getFormula();
            } else {
                formulaType = formulaSelectList.get(0).getType();
            }
            NovelFormulaSymbolDialogActivity.start(getActivity(), 200, formulaSelectList, formulaType);
        } else if (viewId == R.id.tv_number) {
            // -1 marks a value that is not set
            long value = -1;
            long min = -1;
            long max = -1;
            // Only the fields of the active value type are filled; the others stay -1 so the
            // dialog can tell which mode was in use.
            if (this.formula.getValueType() == 1) {
                value = this.formula.getValue();
            } else if (this.formula.getValueType() == 2) {
                min = this.formula.getMin();
                max = this.formula.getMax();
            }
            NovelValueSettingDialogActivity.start(getActivity(), 300, showRandom, value, min, max);
        } else if (viewId == R.id.tv_usage_rules) {
            // Both rule entries open the same URL; initData shows only one of them for a given
            // type.
            RouteUtils.openUrl(getContext(), rulesUrl);
        } else if (viewId == R.id.tv_condition_rule) {
            RouteUtils.openUrl(getContext(), rulesUrl);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_novel_value_setting, container, false);
        initView(rootView);
        initData();
        bindClickListeners();
        return rootView;
    }

    /**
     * Completeness is judged from the three labels, not from the formula object. The null checks
     * make this return false before onCreateView has run.
     */
    public boolean isFormulaComplete() {
        return variableText != null && formulaText != null && numberText != null
                && !TextUtils.isEmpty(variableText.getText())
                && !TextUtils.isEmpty(formulaText.getText())
                && !TextUtils.isEmpty(numberText.getText());
    }

    public DataFormula getFormula() {
        return formula;
    }

    /**
     * A symbol of 0 or less is ignored, so the current symbol and label stay unchanged.
     */
    public void updateFormula(int formula) {
        if (formula <= 0) {
            return;
        }
        this.formula.setFormula(formula);
        formulaText.setText(this.formula.getFormulaText());
    }

    /**
     * Parameters arrive as max before min. Status 1 stores only the single value; any other status
     * stores min and max. The label is then rebuilt from the formula, so it always reflects the
     * chosen type.
     */
    public void updateValue(int status, long max, long min, long value) {
        formula.setValueType(status);
        if (status == 1) {
            formula.setValue(value);
        } else {
            formula.setMin(min);
            formula.setMax(max);
        }
        numberText.setText(formula.getValueToString());
    }

    /**
     * A null variable is ignored, leaving the earlier choice in place.
     */
    public void updateVariable(DataNovelVariable dataNovelVariable) {
        if (dataNovelVariable == null) {
            return;
        }
        formula.setVariable(dataNovelVariable);
        variableText.setText(dataNovelVariable.getName());
    }
}
