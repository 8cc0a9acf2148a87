/*
 * Adds a display style, read from arguments, on top of CommentOptPresenter and uses it to pick how
 * comments are loaded. restoreArguments reads the style after the parent's fields; loadFromServer
 * then sends STYLE_DEFAULT to a separate endpoint and leaves every other style to the parent's
 * listMode choice. It also records analytics for comment likes, comment clicks and follows.
 */
package com.solrino.collect.comment.common.presenter;

import android.os.Bundle;

import com.solrino.common.analytics.Analytics;
import com.solrino.data.comment.DataComment;

import java.util.HashMap;

import app.network.ApiClient;
import app.comment2.BaseCommentView;
import analytics3.AnalyticsUtil;
import app.comment.CommentTracker;

public class CommentStylePresenter<T extends BaseCommentView> extends CommentOptPresenter<BaseCommentView> {
    public static final String KEY_STYLE_TYPE = "style_type";
    public static final int STYLE_DEFAULT = 4097;
    /**
     * 简约版评论
     */
    public static final int STYLE_SIMPLE = 4098;
    /**
     * 详情版评论
     */
    public static final int STYLE_DETAIL = 4099;
    /**
     * 话题版评论
     */
    public static final int STYLE_TOPIC = 4100;
    /**
     * 紧凑版评论
     */
    public static final int STYLE_COMPACT = 4101;


    /**
     * Stays 0 when the bundle has no style key, which matches none of the constants, so loading
     * uses the parent path.
     */
    private int styleType;

    public boolean isStyleTopic() {
        return styleType == STYLE_TOPIC;
    }

    /**
     * True for default, detail and simple; false for topic and compact.
     */
    public boolean isStandardStyle() {
        return isStyleDefault() || isStyleDetail() || isStyleSimple();
    }

    /**
     * This request omits sortType, lastCommentId and sortFlag but reuses CommentListCallback, so
     * paging and stale-response handling stay the same.
     */
    protected void requestCommentsStyled(){
        ApiClient.getInstance().fetchCommentListNoExtra(rootId, parentId, type, parentType,
                pageNum, pageSize,  getUI().getPageName(),new CommentListCallback());
    }

    @Override
    public void onCommentLike(DataComment dataComment, int position) {
        // The analytics event is logged after super returns, even when super skips the request for
        // a null comment or negative position.
        super.onCommentLike(dataComment, position);
        reportCommentLike(dataComment);
    }

    public void reportRadioFollow(boolean hasFollowed) {
        CommentTracker.INSTANCE.trackSendComment(getContext(),
                new HashMap<>(4),
                getRootSubId(),
                getRootType(),
                hasFollowed);
    }

    public void reportCommentLike(DataComment dataComment) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("Um_Key_radioID", String.valueOf(rootId));

        AnalyticsUtil.logEventWithParams(getContext(),
                "Um_Event_click_radio_comments_good",
                map);
    }


    public void reportCommentClick() {
        HashMap<String, String> map = new HashMap<>(2);
        // The parameter key depends on rootType through CommentTracker.
        map.put(CommentTracker.INSTANCE.getIdKey(rootType), String.valueOf(getRootId()));
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "comment_click")
                .setCurrentPageId(getUI().getCurrentPageId())
                .setParams(map)
                .setValue("1")
                .build();
    }

    @Override
    public void restoreArguments(Bundle bundle) {
        super.restoreArguments(bundle);
        if (bundle == null) {
            return;
        }
        styleType = bundle.getInt(KEY_STYLE_TYPE);

    }

    @Override
    protected void loadFromServer() {
        if (isStyleDefault()) {
            requestCommentsStyled();
        } else {
            super.loadFromServer();
        }
    }

    public boolean isStyleDefault() {
        return styleType == STYLE_DEFAULT;
    }

    public boolean isStyleDetail() {
        return styleType == STYLE_DETAIL;
    }

    public boolean isStyleSimple() {
        return styleType == STYLE_SIMPLE;
    }

    public boolean isStyleCompact() {
        return styleType == STYLE_COMPACT;
    }
}
