/*
 * Carries a formula as received from the server: the chapter, dialog, bound variable, operator
 * code, value type, and a fixed value or a min/max range. It has the same display helpers as
 * DataFormula: getFormulaText and getFormulaToString switch on its own nested Formula codes, and
 * getValueToString formats the value side. DataFormula.setDataFormula(DataFormulaResp) reads each
 * getter here and stores this object's id as its formulaId. This class has no formulaId field and
 * no copy method of its own.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import com.solrino.base.utils.NumberFormatUtil;

public class DataFormulaResp implements BaseData {

    /**
     * 值类型
     * 1-固定值
     * 2-随机值
     */
    public static final int VALUE_TYPE_FIXED = 1;
    /**
     * getValueToString compares against this class's own VALUE_TYPE_* constants, not
     * DataFormula's. The two sets have to keep the same numbers for one valueType to render alike
     * in both classes.
     */
    public static final int VALUE_TYPE_RANDOM = 2;

    /**
     * 公式类型
     * 1 关系
     * 2 自身属性
     * 3 其他
     */
    public static final int FORMULA_TYPE_RELATIONSHIP = 1;
    public static final int FORMULA_TYPE_SELF_ATTRIBUTE = 2;
    public static final int FORMULA_TYPE_OTHER = 3;
    /**
     * 章节id
     */
    private long chapterId;
    /**
     * 对话id
     */
    private long dialogId;
    /**
     * 绑定变量
     */
    private DataNovelVariable variable;
    /**
     * 公式id
     */
    private long id;
    /**
     * 公式类型
     */
    private int formulaType;
    /**
     * 公式运算法
     * 1=；2=+；3=-；4=x；5=/；6=>；7=>=；8<；9<=
     */
    private int formula;
    /**
     * 固定值
     */
    private long value;
    /**
     * 值类型
     */
    private int valueType;
    /**
     * 最小值
     */
    private long min;
    /**
     * 最大值
     */
    private long max;

    public long getChapterId() {
        return chapterId;
    }

    public long getDialogId() {
        return dialogId;
    }

    public int getFormula() {
        return formula;
    }

    /**
     * Returns the Chinese label for codes 1 to 9 and "" for any other code, including an unset 0.
     * For example, formula = 3 takes the SUBTRACT branch.
     */
    public String getFormulaText() {
        String string = "";

        switch (formula) {
            case Formula.EQUAL:
                string = "等于";
                break;

            case Formula.ADD:
                string = "增加";
                break;

            case Formula.SUBTRACT:
                string = "减少";
                break;

            case Formula.MULTIPLY:
                string = "乘";
                break;

            case Formula.DIVIDE:
                string = "除";
                break;

            case Formula.MORE_THAN:
                string = "大于";
                break;

            case Formula.MORE_THAN_EQUAL_TO:
                string = "大于等于";
                break;

            case Formula.LESS_THAN:
                string = "小于";
                break;

            case Formula.LESS_THAN_EQUAL_TO:
                string = "小于等于";
                break;

            default:
                break;
        }

        return string;
    }

    /**
     * Returns the symbol for each code, for example "/" for 5 and "<=" for 9, and "" otherwise. It
     * must stay in step with getFormulaText, because the two switches share the same case list.
     */
    public String getFormulaToString() {
        String string = "";

        switch (formula) {
            case Formula.EQUAL:
                string = "=";
                break;

            case Formula.ADD:
                string = "+";
                break;

            case Formula.SUBTRACT:
                string = "-";
                break;

            case Formula.MULTIPLY:
                string = "x";
                break;

            case Formula.DIVIDE:
                string = "/";
                break;

            case Formula.MORE_THAN:
                string = ">";
                break;

            case Formula.MORE_THAN_EQUAL_TO:
                string = ">=";
                break;

            case Formula.LESS_THAN:
                string = "<";
                break;

            case Formula.LESS_THAN_EQUAL_TO:
                string = "<=";
                break;

            default:
                break;
        }

        return string;
    }

    public int getFormulaType() {
        return formulaType;
    }

    /**
     * DataFormula.setDataFormula copies this id into the target's formulaId, not into its id.
     */
    public long getId() {
        return id;
    }

    public long getMax() {
        return max;
    }

    public long getMin() {
        return min;
    }

    public long getValue() {
        return value;
    }

    /**
     * Empty for valueType 0 or any value other than 1 and 2. For RANDOM, min and max are printed
     * in stored order, so min 10 and max 1 appear as the bracketed pair 10 then 1, without being
     * reordered.
     */
    public String getValueToString() {
        String string = "";

        if (getValueType() == VALUE_TYPE_FIXED) {
            // The fixed value and the range bounds are both printed with formatGrouped, so the
            // same value reads alike here and in DataFormula.getValueToString.
            string = NumberFormatUtil.formatGrouped(getValue());
        } else if (getValueType() == VALUE_TYPE_RANDOM) {
            string = "[" + NumberFormatUtil.formatGrouped(getMin()) + "~" + NumberFormatUtil.formatGrouped(getMax()) + "]";
        }

        return string;
    }

    public int getValueType() {
        return valueType;
    }

    public DataNovelVariable getVariable() {
        return variable;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public void setFormula(int formula) {
        this.formula = formula;
    }

    public void setFormulaType(int formulaType) {
        this.formulaType = formulaType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMax(long max) {
        this.max = max;
    }

    public void setMin(long min) {
        this.min = min;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    /**
     * Only the reference is stored. A DataFormula filled from this object then holds the same
     * DataNovelVariable, so changes made through either object are visible to both.
     */
    public void setVariable(DataNovelVariable variable) {
        this.variable = variable;
    }

    /**
     * Holds operator codes with the same numbers as DataFormula.Formula. Both switch methods in
     * this class use this nested copy, so a code added to only one of the two interfaces renders
     * differently in the two classes.
     */
    public interface Formula {
        /**
         * =
         */
        int EQUAL = 1;
        /**
         * +
         */
        int ADD = 2;
        /**
         * -
         */
        int SUBTRACT = 3;
        /**
         * x
         */
        int MULTIPLY = 4;
        /**
         * /
         */
        int DIVIDE = 5;
        /**
         * >
         */
        int MORE_THAN = 6;
        /**
         * >=
         */
        int MORE_THAN_EQUAL_TO = 7;
        /**
         * <
         */
        int LESS_THAN = 8;
        /**
         * <=
         */
        int LESS_THAN_EQUAL_TO = 9;
    }
}
