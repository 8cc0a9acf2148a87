package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;

/**
 * The group-gift home page: the user's own sea value with its milestone rewards, and the two rule
 * texts of the page (the prompt and the instruction, shown by the rule dialog).
 */
public class DataGroupGiftHomePage implements BaseData {
    private DataCurrentUserResp currentUserResp;
    private String groupPrompt;
    private String groupInstruction;

    public DataCurrentUserResp getCurrentUserResp() {
        return currentUserResp;
    }

    public void setCurrentUserResp(DataCurrentUserResp currentUserResp) {
        this.currentUserResp = currentUserResp;
    }

    public String getGroupPrompt() {
        return groupPrompt;
    }

    public void setGroupPrompt(String groupPrompt) {
        this.groupPrompt = groupPrompt;
    }

    public String getGroupInstruction() {
        return groupInstruction;
    }

    public void setGroupInstruction(String groupInstruction) {
        this.groupInstruction = groupInstruction;
    }
}
