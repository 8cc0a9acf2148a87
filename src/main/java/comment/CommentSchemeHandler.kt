/*
 * Handles the in-app "childcomments" scheme by reading comment ids and options from the URI's
 * query and opening CommentReplyActivity. A map of owned schemes decides what handleScheme returns
 * and what isSchemeExist reports. After release empties that map, no scheme is recognized.
 */
package comment

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.collection.ArrayMap
import app.log.AppLogger
import chat.BaseNavigator
import com.solrino.collect.comment.reply.CommentReplyActivity

class CommentSchemeHandler : BaseNavigator {
    /**
     * The keys are the schemes this handler owns; a value of true makes handleScheme report the
     * scheme as handled.
     */
    private val schemeHandlers = ArrayMap<String, Boolean?>(8)

    init {
        schemeHandlers.put("childcomments", true)
    }

    override fun handleScheme(uri: Uri?, scheme: String?, context: Context?, extra: String?): Boolean {
        if (TextUtils.equals(scheme, "childcomments")) {
            var rootId = uri?.getQueryParameter("rootId") //根评论 id
            var commentId = uri?.getQueryParameter("commentId")//评论 id
            var childCommentId = uri?.getQueryParameter("childCommentId")//子评论 id
            var from = uri?.getQueryParameter("from")//来源
            var commentListType = uri?.getQueryParameter("listType") //评论列表类型，默认 2
            var bizType = uri?.getQueryParameter("bizType") //业务类型
            var authorUid = uri?.getQueryParameter("authorUid") //作者id
            var createTime = uri?.getQueryParameter("createTime") //评论创建时间
            var pageScene = uri?.getQueryParameter("pageScene") //页面场景
            try {
                // Without rootId and commentId nothing opens and only the ids are logged, but
                // "childcomments" still returns true.
                if (TextUtils.isEmpty(commentId) || TextUtils.isEmpty(rootId)) {
                    AppLogger.common(
                        CommentSchemeHandler::class.java.simpleName,
                        "rootId:$rootId" + "  commentId:$commentId"
                    )
                } else {
                    // Missing optional values become 0 and listType becomes 2. A non-numeric value
                    // such as from="abc", or a context that is not an Activity, throws; the catch
                    // logs the error and nothing opens.
                    CommentReplyActivity.start(
                        context as Activity,
                        rootId?.toLong() ?: 0,
                        commentId?.toLong() ?: 0,
                        if (childCommentId.isNullOrEmpty()) 0 else childCommentId.toLong(),
                        if (from.isNullOrEmpty()) 0 else from.toInt(),
                        if (commentListType.isNullOrEmpty()) 2 else commentListType.toInt(),
                        if (bizType.isNullOrEmpty()) 0 else bizType.toInt(),
                        if (authorUid.isNullOrEmpty()) 0 else authorUid.toLong(),
                        if (createTime.isNullOrEmpty()) 0 else createTime.toLong(),
                        if (pageScene.isNullOrEmpty()) 0 else pageScene.toInt(),
                    )
                }

            } catch (e: Exception) {
                AppLogger.common(
                    CommentSchemeHandler::class.java.simpleName,
                    e.message + ", rootId:$rootId" + "  commentId:$commentId"
                )
            }
        }
        // True only for a scheme mapped to true, so it is false for every scheme after release.
        return schemeHandlers[scheme] == true
    }
    /**
     * Checks only that the key is present, whatever its value.
     */
    override fun isSchemeExist(scheme: String?): Boolean {
        return schemeHandlers.containsKey(scheme)
    }

    override fun release() {
        schemeHandlers.clear()
    }
}
