/*
 * Carries the text and links for sharing a piece of content: copy text, title, thumbnail image
 * URL, target URL, an H5 intro copy, a copy description and a mini-program address. The two
 * filling constructors set the four common fields, with or without the H5 intro copy. Every other
 * field stays null until its setter runs.
 */
package com.solrino.data.share;

import com.solrino.base.network.BaseData;

public class DataShareContent implements BaseData {

    private String copywriter;
    private String title;
    private String thumbImgPicUrl;
    private String url;
    private String introduceH5Copywriter;
    /**
     * No constructor takes this value; only setCopywriterDesc fills it.
     */
    private String copywriterDesc;
    private String miniprogramUrl;//小程序跳转地址

    /**
     * Leaves every field null until the setters fill them.
     */
    public DataShareContent() {
        //default constructor
    }

    /**
     * Also sets introduceH5Copywriter, while copywriterDesc and miniprogramUrl stay null.
     */
    public DataShareContent(String copywriter, String title,String thumbImgPicUrl,String url,String introduceH5Copywriter) {
        this.copywriter = copywriter;
        this.title = title;
        this.thumbImgPicUrl = thumbImgPicUrl;
        this.url = url;
        this.introduceH5Copywriter = introduceH5Copywriter;
    }

    /**
     * Same as the five-argument form, except introduceH5Copywriter also stays null.
     */
    public DataShareContent(String copywriter, String title,String thumbImgPicUrl,String url) {
        this.copywriter = copywriter;
        this.title = title;
        this.thumbImgPicUrl = thumbImgPicUrl;
        this.url = url;
    }

    public String getMiniprogramUrl() {
        return miniprogramUrl;
    }

    public void setMiniprogramUrl(String miniprogramUrl) {
        this.miniprogramUrl = miniprogramUrl;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public void setCopywriter(String copywriter) {
        this.copywriter = copywriter;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbImgPicUrl() {
        return thumbImgPicUrl;
    }

    public void setThumbImgPicUrl(String thumbImgPicUrl) {
        this.thumbImgPicUrl = thumbImgPicUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIntroduceH5Copywriter() {
        return introduceH5Copywriter;
    }

    public void setIntroduceH5Copywriter(String introduceH5Copywriter) {
        this.introduceH5Copywriter = introduceH5Copywriter;
    }

    public String getCopywriterDesc() {
        return copywriterDesc;
    }

    public void setCopywriterDesc(String copywriterDesc) {
        this.copywriterDesc = copywriterDesc;
    }
}
