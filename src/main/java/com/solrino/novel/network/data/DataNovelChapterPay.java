/*
 * Read-only payload that pairs a chapter bean and the user's DataLogin with three strings: the
 * next-chapter auto-pay rule and the member and non-member privilege texts. Every field is private
 * with only a getter, so each getter returns null until the object is filled from outside.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.live.network.entity.data.DataLogin;

public class DataNovelChapterPay implements BaseData {
    private String autoPayNextChapterRule;
    private ChaptersBean chapterResp;
    private String memberPrivilegeText;
    private String notMemberPrivilegeText;
    private DataLogin userResp;

    public String getAutoPayNextChapterRule() {
        return autoPayNextChapterRule;
    }

    public ChaptersBean getChapterResp() {
        return chapterResp;
    }

    public String getMemberPrivilegeText() {
        return memberPrivilegeText;
    }

    public String getNotMemberPrivilegeText() {
        return notMemberPrivilegeText;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
