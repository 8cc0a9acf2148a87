package com.solrino.data.publish;

import com.solrino.base.network.BaseData;

public class ImgInfo implements BaseData {
    private int height;
    private String url;
    private int width;
    /**
     * A picked image that still points at its local file; uploadFull is set once its upload is
     * done (CommentSendManager), and UpLoadImageView shows the progress until then.
     */
    private boolean localImg;
    private boolean uploadFull;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isLocalImg() {
        return localImg;
    }

    public void setLocalImg(boolean localImg) {
        this.localImg = localImg;
    }

    public boolean isUploadFull() {
        return uploadFull;
    }

    public void setUploadFull(boolean uploadFull) {
        this.uploadFull = uploadFull;
    }
}
