/*
 * Holds the result of a virtual-boyfriend match request: a description, a picture, a jump link and
 * the list of matched users, plus icon sizing and a returning-user flag. getEncodeLink returns the
 * jump link URL-decoded for use. hasMatched reports whether the user list has any entry. The icon
 * fields and oldUser have getters but no setters here.
 */
package com.solrino.data.talker;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 功能描述: 虚拟男友匹配数据
 */
public class DataVirtualBoyfriendMatch implements BaseData {

    private String desc;
    private String hongdouPic;
    private String jumpUrl;
    private List<DataLogin> userResps;
    /**
     * Icon at the row's top left, shown at iconWidth x iconHeight (0 or less: the row's default).
     */
    private String leftTopIcon;
    private int iconWidth;
    private int iconHeight;
    /**
     * A returning user, who gets the other description and link mode.
     */
    private boolean oldUser;

    /**
     * URL-decodes jumpUrl as UTF-8, turning percent escapes into characters and '+' into spaces;
     * for example "a%2Fb+c" becomes "a/b c". It returns null when jumpUrl is null or empty. A
     * malformed escape such as a trailing '%' makes URLDecoder throw IllegalArgumentException,
     * which this method does not catch.
     */
    public String getEncodeLink() {
        String jumpRequestUrl = null;
        try {
            if (!TextUtils.isEmpty(jumpUrl)) {
                jumpRequestUrl = URLDecoder.decode(jumpUrl, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            // The checked exception must be caught to compile. UTF-8 is a charset every Java
            // platform supports, so a caller still gets a value (or null only for an empty link).
            e.printStackTrace();
        }
        return jumpRequestUrl;
    }

    public boolean hasMatched() {
        // A null list counts as zero, so both a null and an empty list give false.
        int matchCount = userResps != null ? userResps.size() : 0;
        return matchCount > 0;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHongdouPic() {
        return hongdouPic;
    }

    public void setHongdouPic(String hongdouPic) {
        this.hongdouPic = hongdouPic;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public List<DataLogin> getUserResps() {
        return userResps;
    }

    public void setUserResps(List<DataLogin> userResps) {
        this.userResps = userResps;
    }

    public String getLeftTopIcon() {
        return leftTopIcon;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public boolean isOldUser() {
        return oldUser;
    }
}
