/*
 * Builds and sends analytics events for comment actions (liking, pressing send, replying and a
 * send-success report) through AnalyticsManager, always for the "consume" page with event type
 * "1". Each public method returns without sending when its Context is null. It then fills a string
 * map whose ID key names come from getIdKey and getSetIdKey, which choose novel or radio names
 * from the biz type. The like and send methods write into the caller's map, so that map keeps the
 * added keys. The reply and success methods build fresh maps, and send-success also attaches the
 * logged-in account's member type and uid when one exists.
 */
package app.comment;

import android.content.Context;

import account.ServiceHub;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.common.BizType;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 评论域统一埋点调度器
 */
public final class CommentTracker {
    @NotNull
    public static final CommentTracker INSTANCE = new CommentTracker();

    private CommentTracker() {
    }

    /**
     * True only when bizType equals the CH_NOVEL or CH_NOVEL_CHAPTER code; a null or any other
     * type is treated as radio by every caller below.
     */
    private boolean isNovelType(@Nullable Integer bizType) {
        return (bizType != null && bizType == BizType.CH_NOVEL.getCode()) || (bizType != null && bizType == BizType.CH_NOVEL_CHAPTER.getCode());
    }

    /**
     * 映射作品父节点主键
     */
    @NotNull
    public final String getIdKey(@Nullable Integer bizType) {
        // For example, a CH_NOVEL_CHAPTER type yields novel_id, while null or an unknown code
        // yields radioId.
        return isNovelType(bizType) ? CommentKeys.NOVEL_ID : CommentKeys.RADIO_ID;
    }

    /**
     * 映射作品子节点主键
     */
    @NotNull
    public final String getSetIdKey(@Nullable Integer bizType) {
        // Same novel test as getIdKey: chapter_id for novel types, radiosetId for everything else.
        return isNovelType(bizType) ? CommentKeys.CHAPTER_ID : CommentKeys.RADIOSET_ID;
    }

    /**
     * Records a like or unlike click. It does nothing when context or extendMap is null; otherwise
     * it adds the work ID, sub-ID and like state to extendMap in place and sends the novel or
     * radio like event.
     */
    public final void trackCommentLike(@Nullable Context context, @Nullable HashMap<String, String> extendMap, @Nullable Integer bizType, @Nullable String id, @Nullable String setId, @Nullable Integer likeType) {
        if (context == null || extendMap == null) {
            return;
        }
        // Normalises likeType so that only 1 counts as liked; null, 0 or any other value is
        // reported as 0.
        boolean actuallyLiked = likeType != null && likeType == CommentKeys.LIKE_ON;

        // put overwrites earlier values under these keys, so a reused map carries only the latest
        // IDs; a null id or setId is stored as a null value.
        extendMap.put(getIdKey(bizType), id);
        extendMap.put(getSetIdKey(bizType), setId);
        extendMap.put(CommentKeys.LIKE_TYPE, String.valueOf(actuallyLiked ? CommentKeys.LIKE_ON : CommentKeys.LIKE_OFF));

        String eventCode = isNovelType(bizType) ? CommentEvents.CLICK_NOVEL_COMMENTS_GOOD : CommentEvents.CLICK_RADIO_COMMENTS_GOOD;

        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", eventCode)
                .setEventType("1")
                .setParams(extendMap)
                .send();
    }

    /**
     * Records a send-button click. It does nothing when context or extendMap is null; otherwise it
     * adds the work ID, biz type, member type when logged in, and comment type to the caller's
     * map.
     */
    public final void trackSendComment(@Nullable Context context, @Nullable HashMap<String, String> extendMap, @Nullable Long id, @Nullable Integer bizType, boolean isTextBody) {
        if (context == null || extendMap == null) {
            return;
        }

        // String.valueOf on a null Long or Integer gives the text "null", so a missing id or
        // bizType is sent as that string rather than left out.
        extendMap.put(getIdKey(bizType), String.valueOf(id));
        extendMap.put(CommentKeys.BIZ_TYPE, String.valueOf(bizType));

        // member_type is added only when an account exists; otherwise the key is absent, or keeps
        // whatever value the caller's map already held.
        DataLogin account = ServiceHub.Companion.getInstance().getAccountService().getAccount();
        if (account != null) {
            extendMap.put("member_type", String.valueOf(account.getMemberType()));
        }
        extendMap.put(CommentKeys.COMMENT_TYPE, isTextBody ? "text" : "pic");
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "click_send_comment_button")
                .setParams(extendMap).setEventType("1").send();
    }

    /**
     * Records a reply click in a map of its own, so no caller map changes. The sub-ID key is added
     * only when paramId is non-null, while a null id is still sent as the text "null".
     */
    public final void trackReplyComment(@Nullable Context context, @Nullable Integer bizType, @Nullable Long id, @Nullable Long paramId, boolean isTextBody) {
        if (context == null) return;
        Map<String, String> params = new HashMap<>(4);
        params.put(getIdKey(bizType), String.valueOf(id));
        if (paramId != null) {
            params.put(CommentTracker.INSTANCE.getSetIdKey(bizType), String.valueOf(paramId));
        }
        params.put(CommentKeys.COMMENT_TYPE, isTextBody ? "text" : "pic");
        String eventName = isNovelType(bizType) ? CommentEvents.REPLY_NOVEL_COMMENT : CommentEvents.REPLY_RADIO_COMMENT;
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", eventName)
                .setParams(params).setEventType("1").send();
    }

    /**
     * Reports a successful send. Here a null id, commentId or bizType is stored as a null value,
     * not the text "null", because toString is applied only when the value is present.
     */
    public final void trackCommentSendSuccess(@Nullable Context context, @Nullable Long id, @Nullable Integer bizType, @Nullable Long commentId, boolean isTextBody) {
        if (context == null) {
            return;
        }
        HashMap<String, String> properties = new HashMap<>(8);
        properties.put(getIdKey(bizType), id != null ? id.toString() : null);
        properties.put(CommentKeys.COMMENT_ID, commentId != null ? commentId.toString() : null);
        properties.put(CommentKeys.BIZ_TYPE, bizType != null ? bizType.toString() : null);
        properties.put(CommentKeys.COMMENT_TYPE, isTextBody ? "text" : "pic");

        // extras goes to setPmObject separately from the string params, keeping memberType as an
        // int and uid as getUid returns it.
        Map<String, Object> extras = new HashMap<>(4);
        DataLogin account = ServiceHub.Companion.getInstance().getAccountService().getAccount();
        // When no one is logged in, neither map gets member_type, and extras is sent empty.
        if (account != null) {
            int memberType = account.getMemberType();
            properties.put("member_type", String.valueOf(memberType));
            extras.put("member_type", memberType);
            extras.put("uid", account.getUid());
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "comment_send_success")
                .setParams(properties).setPmObject(extras)
                .setEventType("1")
                .send();
    }
}
