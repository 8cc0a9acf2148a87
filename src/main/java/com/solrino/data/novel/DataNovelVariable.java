/*
 * Describes one variable of a novel: its id, owning novel, int value, name, role and two flags.
 * The flags are read through boolean helpers that map a null or non-1 value to false.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;

public class DataNovelVariable implements BaseData {
    private long id;
    private long novelId;
    private int value;
    private String name;
    /**
     * 0：否；1：是；获取为当前章节变量标志
     */
    private int isSetSusp;
    /**
     * Boxed so it can stay unset; isSelect reads null as false, and setSelect accepts null.
     */
    private Boolean isSelect;

    private DataStoryRoleBean roleResp;

    public boolean isSelect() {
        return isSelect == null ? false : isSelect;
    }

    public long getId() {
        return id;
    }

    public int getIsSetSusp() {
        return isSetSusp;
    }

    public String getName() {
        return name;
    }

    public long getNovelId() {
        return novelId;
    }

    public DataStoryRoleBean getRoleResp() {
        return roleResp;
    }

    public int getValue() {
        return value;
    }

    /**
     * True only when isSetSusp is exactly 1, which marks a variable of the current chapter; 0 and
     * any other value give false.
     */
    public boolean isCurChapterVariable() {
        return isSetSusp == 1;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsSetSusp(int isSetSusp) {
        this.isSetSusp = isSetSusp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }

    public void setRoleResp(DataStoryRoleBean roleResp) {
        this.roleResp = roleResp;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
