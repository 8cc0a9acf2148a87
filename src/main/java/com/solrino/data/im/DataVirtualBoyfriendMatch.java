/*
 * The result of a virtual-boyfriend match: a description, a jump link, a picture and the matched
 * users. hasMatched reports whether any users came back, and getEncodeLink returns the URL-decoded
 * jump link.
 */
package com.solrino.data.im;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class DataVirtualBoyfriendMatch implements BaseData {

    private String desc;
    private String jumpUrl;
    private String hongdouPic;
    private List<DataLogin> userResps;

    /**
     * 匹配成功消息回复-成功后虚拟男友跳转的页面链接（解码后）
     */
    public String getEncodeLink() {
        // Stays null for a null or empty jumpUrl; otherwise it is decoded as UTF-8, e.g. "a%2Fb+c"
        // becomes "a/b c". A malformed escape throws IllegalArgumentException, which this catch
        // doesn't handle.
        String encode = null;
        try {
            if (!TextUtils.isEmpty(jumpUrl)) {
                encode = URLDecoder.decode(jumpUrl, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encode;
    }

    public boolean hasMatched() {
        // A null list and an empty list both count as no match; one or more users count as
        // matched.
        int size = 0;
        if (userResps != null) {
            size = userResps.size();
        }
        return size > 0;
    }

    public String getDesc() {
        return desc;
    }

    public String getHongdouPic() {
        return hongdouPic;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public List<DataLogin> getUserResps() {
        return userResps;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHongdouPic(String hongdouPic) {
        this.hongdouPic = hongdouPic;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setUserResps(List<DataLogin> userResps) {
        this.userResps = userResps;
    }
}
