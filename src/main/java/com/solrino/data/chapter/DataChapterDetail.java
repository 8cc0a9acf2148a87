/*
 * Carries one chapter's content as a list of DialogRespsBean rows, along with chapter material,
 * page and dialog counts, price and two pay flags. BranchJumpBean is one selectable option inside
 * a row and points to a target chapter or an ending. DialogRespsBean holds a row's text, image,
 * role, scene, gifts and options; its copy() makes a shallow clone. The two empty subclasses only
 * give DataDialogMaterial and DataStoryRoleBean nested names.
 */
package com.solrino.data.chapter;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.novel.DataNovelDialogCondition;
import com.solrino.data.novel.DataNovelEnding;
import com.solrino.data.novel.SceneType;
import com.solrino.data.novel.DataDialogMaterial;
import com.solrino.data.novel.DataFormula;
import com.solrino.data.novel.DataStoryRoleBean;
import java.util.List;

public class DataChapterDetail implements BaseData {
    private long chapterId;
    private int dialogCount;
    /**
     * The same nested material type each row holds in its own dialogMaterialResp.
     */
    private DialogRespsBean.DialogMaterialResp dialogMaterialResp;
    private List<DialogRespsBean> dialogResps;
    private boolean isAutoPay;
    /**
     * A boolean here, while ChaptersBean keeps its paid flag as an int.
     */
    private boolean isPaid;
    private int pageTotal;
    private int price;

    public long getChapterId() {
        return chapterId;
    }

    public int getDialogCount() {
        return dialogCount;
    }

    public DialogRespsBean.DialogMaterialResp getDialogMaterialResp() {
        return dialogMaterialResp;
    }

    public List<DialogRespsBean> getDialogResps() {
        return dialogResps;
    }

    public boolean getIsAutoPay() {
        return isAutoPay;
    }

    public boolean getIsPaid() {
        return isPaid;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Has no setters, so every value, including meet and select, comes only from how the object is
     * filled.
     */
    public static class BranchJumpBean implements BaseData {
        private String content;
        private List<DataFormula> formulaList;
        private DataNovelEnding novelEnding;
        /**
         * Integer, so it may be null where the other numbers default to 0.
         */
        private Integer optionNum;
        private long targetChapterId;
        private int targetType;
        private boolean meet;
        private boolean select;

        public String getContent() {
            return content;
        }

        public List<DataFormula> getFormulaList() {
            return formulaList;
        }

        public DataNovelEnding getNovelEnding() {
            return novelEnding;
        }

        public Integer getOptionNum() {
            return optionNum;
        }

        public long getTargetChapterId() {
            return targetChapterId;
        }

        public int getTargetType() {
            return targetType;
        }

        public boolean isMeet() {
            return meet;
        }

        public boolean isSelect() {
            return select;
        }
    }

    /**
     * Among its fields, only commentCount, content, material, roleResp, sceneType and audioPlaying
     * have setters.
     */
    public static class DialogRespsBean implements BaseData {
        /**
         * Role ids of the rows that the reader inserts itself; real roles have positive ids.
         */
        public static final long EMPTY_DIALOG = -1L;
        public static final long READ_AD_PAGE = -2L;
        public static final long READ_CONTINUE_DIALOG = -3L;
        public static final long READ_NOVEL_BLANK_DIALOG = -4L;
        public static final long READ_OVER_DIALOG = -5L;

        private long chapterId;
        private int commentCount;
        private DataNovelDialogCondition conditionResp;
        private String content;
        private int contentType;
        private List<DataGoods> dialogGiftList;
        private long dialogId;
        private DialogRespsBean.DialogMaterialResp dialogMaterialResp;
        private List<DataFormula> formulaList;
        private int height;
        private String imageUrl;
        private int location;
        private DataNovelEnding novelEndResp;
        private List<BranchJumpBean> optionsList;
        private long roleId;
        private DialogRespsBean.RoleRespBean roleResp;
        private SceneType sceneType;
        private int width;
        private boolean aside;
        /**
         * The one boolean with a setter; aside and select are read-only.
         */
        private boolean audioPlaying;
        private boolean select;

        public DialogRespsBean() {
        }

        /**
         * Builds a bare row holding only a role id, such as new DialogRespsBean(READ_OVER_DIALOG):
         * role id -5, null content, zero width and height.
         */
        public DialogRespsBean(long roleId) {
            this.roleId = roleId;
        }

        public long getChapterId() {
            return chapterId;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public DataNovelDialogCondition getConditionResp() {
            return conditionResp;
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

        public List<DataGoods> getDialogGiftList() {
            return dialogGiftList;
        }

        public long getDialogId() {
            return dialogId;
        }

        public DialogRespsBean.DialogMaterialResp getDialogMaterialResp() {
            return dialogMaterialResp;
        }

        public void setDialogMaterialResp(DialogRespsBean.DialogMaterialResp dialogMaterialResp) {
            this.dialogMaterialResp = dialogMaterialResp;
        }

        public List<DataFormula> getFormulaList() {
            return formulaList;
        }

        public int getHeight() {
            return height;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getLocation() {
            return location;
        }

        public DataNovelEnding getNovelEndResp() {
            return novelEndResp;
        }

        public List<BranchJumpBean> getOptionsList() {
            return optionsList;
        }

        public long getRoleId() {
            return roleId;
        }

        public DialogRespsBean.RoleRespBean getRoleResp() {
            return roleResp;
        }

        public void setRoleResp(DialogRespsBean.RoleRespBean roleResp) {
            this.roleResp = roleResp;
        }

        public SceneType getSceneType() {
            return sceneType;
        }

        public void setSceneType(SceneType sceneType) {
            this.sceneType = sceneType;
        }

        public int getWidth() {
            return width;
        }

        public boolean isAside() {
            return aside;
        }

        public boolean isAudioPlaying() {
            return audioPlaying;
        }

        public void setAudioPlaying(boolean audioPlaying) {
            this.audioPlaying = audioPlaying;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * A new row with the same values as source (lists and nested objects are shared).
         */
        public static DialogRespsBean copy(DialogRespsBean source) {
            // A null source returns null rather than an empty row.
            if (source == null) {
                return null;
            }
            // Every field is copied by hand, so a field added to the class must also be added here
            // or copies will lose it.
            DialogRespsBean copy = new DialogRespsBean();
            copy.chapterId = source.chapterId;
            copy.commentCount = source.commentCount;
            copy.conditionResp = source.conditionResp;
            copy.content = source.content;
            copy.contentType = source.contentType;
            // Shares the list reference, so adding to the copy's gift list also changes the
            // source's.
            copy.dialogGiftList = source.dialogGiftList;
            copy.dialogId = source.dialogId;
            // Shares the material object; setDialogMaterialResp on the copy replaces only its own
            // reference, but changes made inside the object show in both.
            copy.dialogMaterialResp = source.dialogMaterialResp;
            copy.formulaList = source.formulaList;
            copy.height = source.height;
            copy.imageUrl = source.imageUrl;
            copy.location = source.location;
            copy.novelEndResp = source.novelEndResp;
            copy.optionsList = source.optionsList;
            copy.roleId = source.roleId;
            copy.roleResp = source.roleResp;
            copy.sceneType = source.sceneType;
            copy.width = source.width;
            copy.aside = source.aside;
            copy.audioPlaying = source.audioPlaying;
            copy.select = source.select;
            return copy;
        }

        /**
         * Adds nothing to DataDialogMaterial; it only gives that type a name nested here.
         */
        public static class DialogMaterialResp extends DataDialogMaterial {
        }

        /**
         * Adds nothing to DataStoryRoleBean; it only gives that type a name nested here.
         */
        public static class RoleRespBean extends DataStoryRoleBean {
        }
    }
}
