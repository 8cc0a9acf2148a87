/*
 * Bundles a comment list response: a DataCommentList, a total count, the author's uid, one
 * first-level comment, an ad response and two flags about further data. hasMoreData and
 * hasNextPage are read separately, and nothing here ties one to the other.
 */
package com.solrino.data.comment;

import com.solrino.data.adv.DataAdResp;
import com.solrino.base.network.BaseData;

public class DataCommentWrap implements BaseData {
    private long authorUid;
    private int commentCount;
    private DataCommentList data;
    private DataComment firstLevelCommentInfoResp;
    private DataAdResp thirdAdvBeanAssembleResp;
    private boolean hasMoreData;
    private boolean hasNextPage;

    public long getAuthorUid() {
        return authorUid;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public DataCommentList getData() {
        return data;
    }

    public DataComment getFirstLevelCommentInfoResp() {
        return firstLevelCommentInfoResp;
    }

    public DataAdResp getThirdAdvBeanAssembleResp() {
        return thirdAdvBeanAssembleResp;
    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
