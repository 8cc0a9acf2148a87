/*
 * Holds one advertisement record with its placement, link, image, timing and reporting fields,
 * plus nested holders of int constants for placement, exposure, link and party kinds. Most members
 * are plain get/set pairs. Two accessors transform the stored value: the encoded link is
 * URL-decoded as UTF-8 on every read, and the int isFromAdvSystem flag is read back as a boolean.
 * toString prints only a subset of the fields.
 */
package com.solrino.data.adv;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;
import com.solrino.unitydata.MaterialResp;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DataAdv implements BaseData {
    /**
     * The placement codes are not contiguous: they run from 0 to 5 and then jump to 19, 20 and 23,
     * so code that switches on them cannot assume a dense range.
     */
    public final class AdvType {
        /**
         * 开屏
         */
        public static final int OPENSCREEN = 0;

        /**
         * 视频广告
         */
        public static final int VIDEO = 1;

        /**
         * 发现页banner
         */
        public static final int FIND_BANNER = 2;

        /**
         * 首页banner
         */
        public static final int HOME_PAGE_BEANNER = 3;

        /**
         * 搜索banner
         */
        public static final int SEARCH_BANNER = 4;

        /**
         * 热门小说
         */
        public static final int HOT_NOVEL_BANNER = 5;
        /**
         * 音乐广播feed流
         */
        public static final int MUSIC_FEED_BANNER = 20;
        /**
         * 推荐feed流
         */
        public static final int RECOMMEND_FEED_BANNER = 19;
        /**
         * 时间表 banner 广告位
         */
        public static final int TIME_SCHEDULE_BANNER = 23;
    }

    /**
     * Exposure kinds numbered 1 to 3; no field of this class holds one of these values.
     */
    public final class ExposureType {
        /**
         * 有效曝光
         */
        public static final int EFFECTIVE_EXPOSURE = 1;

        /**
         * 有效播放
         */
        public static final int EFFECTIVE_PLAY = 2;

        /**
         * 有效点击
         */
        public static final int EFFECTIVE_CLICK = 3;
    }

    /**
     * These are codes for the linkType field. The numbering skips 3 and 4, so only 1, 2, 5, 6 and
     * 7 have names here.
     */
    public final class LinkType {
        /**
         * 直播间
         */
        public static final int LIVE_ROOM = 1;
        /**
         * h5
         */
        public static final int H5 = 2;

        /**
         * scheme跳转
         */
        public static final int SCHEME = 5;

        /**
         * 纯展示
         */
        public static final int PURE_DISPLAY = 6;

        /**
         * 下载
         */
        public static final int DOWNLOAD = 7;
    }

    /**
     * Party kinds numbered 1 to 3; no field of this class holds one of these values.
     */
    public final class PartyType {

        public static final int PARTY = 1;

        public static final int WEIXIN_SMALL_ROUTINE = 2;

        public static final int GAME = 3;
    }

    /**
     * The field is a long, but setAdvId takes an int that widens into it.
     */
    private long advId;
    private String picUrl;
    private int linkType;
    private String link;
    private int sort;
    private int status;
    private String title;
    // 自定义广告位映射值
    private String params;
    /**
     * createTime, startTime and endTime are stored as raw longs; this class fixes no unit for them
     * and never compares them.
     */
    private long createTime;
    // 开始时间
    private long startTime;
    // 结束时间
    private long endTime;

    private long materialId;
    private String scheme;
    private boolean isReportShow;
    /**
     * The setter stores the given object by reference and the getter returns that same instance,
     * so changes made through either are seen by this record.
     */
    private MaterialResp materialResp;
    private String desc;
    // 是否默认展示（1==是，0==否）
    private int isDefault;

    /**
     * width and height are plain ints that are never checked here. isSquare is a separate flag and
     * is not derived from them.
     */
    private int width;
    private int height;
    private String backPic;
    private String largePic;
    private int adType;
    private String squarePicUrl;
    private boolean isSquare;
    private String iconDesc;

    private int materialFormType;
    private String apkName;

    private String introduce;

    //ideaId
    private long ideaId;

    //广告系统类型下的广告主键
    private long advSystemPrimaryId;

    //是否来自广告系统的数据
    private int isFromAdvSystem;
    // 广告来源
    private long resourceLocation;

    //展示状态：0-不展示 1-展示
    private int showStatus;
    //广告计划id
    private long planId;
    //推荐度
    private int recommend;

    //广告自定义编码
    private String encodeLink;
    /**
     * id is an int kept apart from the long advId; toString prints both.
     */
    private int id;

    /**
     * Decodes on every call and caches nothing; a null or empty encodeLink gives null. For
     * example, "a%20b" decodes to "a b" and "+" becomes a space. A malformed escape such as "%zz"
     * makes URLDecoder throw IllegalArgumentException to the caller, because only
     * UnsupportedEncodingException is caught.
     */
    public String getEncodelink() {
        String result = null;
        try {
            if (!TextUtils.isEmpty(encodeLink)) {
                result = URLDecoder.decode(encodeLink, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int getAdType() {
        return adType;
    }

    public long getAdvId() {
        return advId;
    }

    public long getAdvSystemPrimaryId() {
        return advSystemPrimaryId;
    }

    public String getApkName() {
        return apkName;
    }

    public String getBackPic() {
        return backPic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getHeight() {
        return height;
    }

    public String getIconDesc() {
        return iconDesc;
    }

    public int getId() {
        return id;
    }

    public long getIdeaId() {
        return ideaId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * Only the exact stored value 1 reads as true; 0, 2 or any other value reads as false.
     */
    public boolean getIsFromAdvSystem() {
        return isFromAdvSystem == 1;
    }

    public String getLargePic() {
        return largePic;
    }

    public String getLink() {
        return link;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getMaterialFormType() {
        return materialFormType;
    }

    public long getMaterialId() {
        return materialId;
    }

    public MaterialResp getMaterialResp() {
        return materialResp;
    }

    public String getParams() {
        return params;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getPlanId() {
        return planId;
    }

    public int getRecommend() {
        return recommend;
    }

    /**
     * Kept as a long here, while DataAdvertPlan stores its resource location as an int.
     */
    public long getResourceLocation() {
        return resourceLocation;
    }

    public String getScheme() {
        return scheme;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public int getSort() {
        return sort;
    }

    public String getSquarePicUrl() {
        return squarePicUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public boolean isReportShow() {
        return isReportShow;
    }

    public boolean isSquare() {
        return isSquare;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * The int argument widens into the long field, so ids above Integer.MAX_VALUE cannot be set
     * through this method.
     */
    public void setAdvId(int advId) {
        this.advId = advId;
    }

    public void setAdvSystemPrimaryId(long advSystemPrimaryId) {
        this.advSystemPrimaryId = advSystemPrimaryId;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Stores the raw encoded form, and getEncodelink decodes it on each read, so a value that is
     * already decoded would be decoded a second time.
     */
    public void setEncodelink(String encodelink) {
        this.encodeLink = encodelink;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIconDesc(String iconDesc) {
        this.iconDesc = iconDesc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdeaId(long ideaId) {
        this.ideaId = ideaId;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Takes the raw int while the getter returns a boolean, so setIsFromAdvSystem(1) reads back as
     * true and setIsFromAdvSystem(2) reads back as false.
     */
    public void setIsFromAdvSystem(int isFromAdvSystem) {
        this.isFromAdvSystem = isFromAdvSystem;
    }

    public void setLargePic(String largePic) {
        this.largePic = largePic;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setMaterialFormType(int materialFormType) {
        this.materialFormType = materialFormType;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public void setMaterialResp(MaterialResp materialResp) {
        this.materialResp = materialResp;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setReportShow(boolean reportShow) {
        isReportShow = reportShow;
    }

    public void setResourceLocation(long resourceLocation) {
        this.resourceLocation = resourceLocation;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSquare(boolean square) {
        isSquare = square;
    }

    public void setSquarePicUrl(String squarePicUrl) {
        this.squarePicUrl = squarePicUrl;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Prints the ids, picture URL, link fields, sort, status, title, params, the raw encoded
        // link and the three times. It leaves out the image sizes, the material, plan, idea and
        // system fields, and the flags.
        return "DataAdv{" +
                "id=" + id +
                ", advId=" + advId +
                ", picUrl='" + picUrl + '\'' +
                ", linkType=" + linkType +
                ", link='" + link + '\'' +
                ", sort=" + sort +
                ", status=" + status +
                ", title=" + title +
                ", params='" + params + '\'' +
                ", encodeLink='" + encodeLink + '\'' +
                ", createTime=" + createTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
