/*
 * One dialog item of a story. It holds its text or image content, content type, dialog id, and
 * speaking role as both an id and a DataStoryRoleBean. It also carries a condition, a material, a
 * formula list, options, a target option, an ending, an audio-playing flag and an update time.
 * DataRequestStoryContentBean.buildRequestBean copies dialogId, contentType, content, roleId,
 * imageUrl, width and height. The other fields do not reach that request.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import com.solrino.data.common.DataOptions;
import java.util.List;

public class DataStoryContentItemBean implements BaseData {
    private DataCondition condition;
    private String content;
    private int contentType;
    private long dialogId;
    private DataDialogMaterial dialogMaterialResp;
    private List<DataFormula> formulaList;
    /**
     * Width and height are copied into the request along with imageUrl, so they should match that
     * image.
     */
    private int height;
    private String imageUrl;
    private DataNovelEnding novelEnding;
    /**
     * optionsList holds many DataOptions while targetResp holds one, and nothing here requires
     * targetResp to be an element of optionsList.
     */
    private List<DataOptions> optionsList;
    /**
     * roleId and roleResp are separate fields; setting one does not update the other, so a caller
     * must keep them in step.
     */
    private long roleId;
    private DataStoryRoleBean roleResp;
    private DataOptions targetResp;
    private int width;
    /**
     * Mutable state on the item itself, so changing it affects every holder of the same instance.
     */
    private boolean audioPlaying;
    /**
     * Has a setter but no getter in this class.
     */
    private long updateTime;

    public DataCondition getCondition() {
        return condition;
    }

    public void setCondition(DataCondition condition) {
        this.condition = condition;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getDialogId() {
        return dialogId;
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public DataDialogMaterial getDialogMaterialResp() {
        return dialogMaterialResp;
    }

    public void setDialogMaterialResp(DataDialogMaterial dialogMaterialResp) {
        this.dialogMaterialResp = dialogMaterialResp;
    }

    public List<DataFormula> getFormulaList() {
        return formulaList;
    }

    public void setFormulaList(List<DataFormula> formulaList) {
        this.formulaList = formulaList;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public DataNovelEnding getNovelEnding() {
        return novelEnding;
    }

    public void setNovelEnding(DataNovelEnding novelEnding) {
        this.novelEnding = novelEnding;
    }

    public List<DataOptions> getOptionsList() {
        return optionsList;
    }

    public void setOptionsList(List<DataOptions> optionsList) {
        this.optionsList = optionsList;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public DataStoryRoleBean getRoleResp() {
        return roleResp;
    }

    public void setRoleResp(DataStoryRoleBean roleResp) {
        this.roleResp = roleResp;
    }

    public DataOptions getTargetResp() {
        return targetResp;
    }

    public void setTargetResp(DataOptions targetResp) {
        this.targetResp = targetResp;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isAudioPlaying() {
        return audioPlaying;
    }

    public void setAudioPlaying(boolean audioPlaying) {
        this.audioPlaying = audioPlaying;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
