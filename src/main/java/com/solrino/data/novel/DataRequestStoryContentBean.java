/*
 * Builds a request body from a novel id, a chapter id and one DataStoryContentItemBean. It copies
 * the item's dialog id, content type, text, role id, image url, width and height. Only opt can be
 * changed after building.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;

/**
 * 插入或修改一条对话的请求体: the chapter it belongs to, where it goes (opt) and the dialog itself.
 */
public class DataRequestStoryContentBean implements BaseData {
    private long novelId;
    private long chapterId;
    private long dialogId;
    private int contentType;
    private String content;
    private long roleId;
    private String imageUrl;
    private int width;
    private int height;
    private int opt;

    public static DataRequestStoryContentBean buildRequestBean(long novelId, long chapterId, DataStoryContentItemBean itemBean) {
        DataRequestStoryContentBean bean = new DataRequestStoryContentBean();
        bean.novelId = novelId;
        bean.chapterId = chapterId;
        // With a null item, only the two ids are set, and every dialog field stays at 0 or null.
        if (itemBean != null) {
            bean.dialogId = itemBean.getDialogId();
            bean.contentType = itemBean.getContentType();
            bean.content = itemBean.getContent();
            bean.roleId = itemBean.getRoleId();
            bean.imageUrl = itemBean.getImageUrl();
            bean.width = itemBean.getWidth();
            bean.height = itemBean.getHeight();
        }
        return bean;
    }

    /**
     * buildRequestBean never sets opt, so it stays 0 unless this setter is called.
     */
    public void setOpt(int opt) {
        this.opt = opt;
    }
}
