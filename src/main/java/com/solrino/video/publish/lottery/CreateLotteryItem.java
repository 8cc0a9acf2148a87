package com.solrino.video.publish.lottery;

import com.solrino.video.network.data.DataLotteryAwards;
import com.solrino.video.network.data.DataLotteryCondition;

/**
 * One row of the create-lottery form. type is one of CreateLotteryAdapter's view types: the time
 * row (time is its text), a title row (title, subTitle), a condition, an award (its level, image and
 * text are filled in place), and the footer with the rule text, the agreement address, whether the
 * rule is checked and whether the add-award button shows (plusVisible).
 */
public class CreateLotteryItem {
    private int type;
    private String title;
    private String subTitle;
    private String time;
    private DataLotteryCondition condition;
    private DataLotteryAwards awards;
    private String rule;
    private String agreement;
    private boolean ruleChecked;
    private boolean plusVisible;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public DataLotteryCondition getCondition() {
        return condition;
    }

    public void setCondition(DataLotteryCondition condition) {
        this.condition = condition;
    }

    public DataLotteryAwards getAwards() {
        return awards;
    }

    public void setAwards(DataLotteryAwards awards) {
        this.awards = awards;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public boolean isRuleChecked() {
        return ruleChecked;
    }

    public void setRuleChecked(boolean ruleChecked) {
        this.ruleChecked = ruleChecked;
    }

    public boolean isPlusVisible() {
        return plusVisible;
    }

    public void setPlusVisible(boolean plusVisible) {
        this.plusVisible = plusVisible;
    }
}
