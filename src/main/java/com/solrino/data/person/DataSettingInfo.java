/*
 * Bean for one row in the settings and about lists. It holds a title, an itemType key from the
 * string constants below, an optional schema URL, and display options for layout, the right-hand
 * arrow and text, and the title color. The setters are plain assignments, so the defaults declared
 * on the fields apply until a caller overrides them.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.base.R;

/**
 * 设置、关于我列表数据
 */
public class DataSettingInfo implements BaseData {
    private String title;
    private String itemType;
    private String schemaUrl;

    // 界面展示逻辑
    public static final int DEFAULT_UI = 0;
    /**
     * Derived as DEFAULT_UI + 1, so it equals 1 and stays one above DEFAULT_UI if that base value
     * changes.
     */
    public static final int DEFAULT_MIDDLE = DEFAULT_UI + 1;
    /**
     * Defaults to DEFAULT_UI (0); setUiType accepts any int, not only the two constants.
     */
    private int uiType = DEFAULT_UI;

    //最右侧arrow
    private boolean mRightArrowVisibility = true;

    //右侧文字
    private String mRightText;

    /**
     * Holds a color resource id from R, not a resolved color value, so it has to be resolved
     * through Android resources before it can be used as a color; setTitleColor expects the same
     * kind of id.
     */
    private int titleColor = R.color.color_text;

    //设置功能
    public static final String PRIVILEGE_SETTING = "PrivilegeSetting";//权限设置
    /**
     * The item type keys are exact strings in mixed styles, for example "PrivilegeSetting" beside
     * "auto_buy_manager" and "dark_mode". A key built by hand must copy the spelling and case
     * shown here to equal one of them.
     */
    public static final String ACCOUNT_SAFE_AND_AUTH = "AccountSafeAndAuth";//账号安全与认证
    public static final String BACKGROUND_OPTIMIZATION = "BackgroundOptimization";//后台优化
    public static final String AUTO_BUY_MANAGER = "auto_buy_manager";//自动购买管理
    public static final String DARK_MODE = "dark_mode";//深色模式
    public static final String PERSONAL_DATA_AND_PERMISSION = "PersonalDataAndPermission";//个人资料与权限
    public static final String PLAYER_SETTING = "PlayerSetting";//播放设置
    public static final String VIRTUAL_MODEL_TALKER = "VirtualModelTalkerSetting";//虚拟形象
    public static final String PUSH_SETTING = "PushSetting";//推送设置
    public static final String BLACKLIST = "BlackList";//添加黑名单
    public static final String CACHECLEAN = "CacheClean";//清除缓存
    public static final String UPDATE = "Update";//版本更新
    public static final String YOUTH = "Youth";//青少年模式
    public static final String ABOUT_CONTAINER = "AboutContainer";//关于我们容器
    /**
     * LOGOFF ("Logoff") and UNSUBSCRIBE ("unsubscribe") both carry an account-cancel comment, yet
     * they are different strings and so are separate keys.
     */
    public static final String LOGOFF = "Logoff";//注销
    public static final String LOGOUT = "Logout";//退出登录

    //关于我们list
    public static final String PRIVACY_POLICY = "PrivacyPolicy";//隐私政策
    public static final String INFORMATION_COLLECTION_LIST = "InformationCollectionList";//信息收集清单
    public static final String THIRD_PERSONAL_INFORMATION = "ThirdPersonalInformation";//第三方个人信息
    public static final String NET  = "Net";

    //预约回放可见范围
    public static final String REPLAY_VISIBLE_RANGE = "ReplayVisibleRange";//预约回放可见范围

    public static final String SUPER_STAR_SIGN_SWITCH = "SuperStarSignSwitch";

    //注销
    public static final String UNSUBSCRIBE = "unsubscribe";//账号注销

    public static final String VISITOR_ID = "visitorId";


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    /**
     * Defaults to true, so this returns true unless setRightArrowVisibility(false) is called;
     * mRightText stays null until it is set.
     */
    public boolean isRightArrowVisibility() {
        return mRightArrowVisibility;
    }

    public void setRightArrowVisibility(boolean rightArrowVisibility) {
        this.mRightArrowVisibility = rightArrowVisibility;
    }

    public String getRightText() {
        return mRightText;
    }

    public void setRightText(String rightText) {
        this.mRightText = rightText;
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    public String toString() {
        return "DataSettingInfo{" +
                "title='" + title + '\'' +
                ", itemType='" + itemType + '\'' +
                ", schemaUrl='" + schemaUrl + '\'' +
                ", uiType=" + uiType +
                ", mRightArrowVisibility=" + mRightArrowVisibility +
                ", mRightText='" + mRightText + '\'' +
                ", titleColor=" + titleColor +
                '}';
    }
}
