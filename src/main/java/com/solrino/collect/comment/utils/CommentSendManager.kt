/*
 * Sends user comments to the server, either directly for text or, for image comments, after every
 * attached picture has been uploaded through one shared uploader. An image comment is split into
 * one ImageUploadTask per picture, and these are appended to a FIFO queue. The uploader callbacks
 * always act on the queue head: they write the uploaded URL into the comment's picList, and after
 * the comment's last picture they post the comment with those remote URLs. While that post is
 * pending the queue does not advance. The server callback, on success or failure, clears the
 * pending flag and resumes uploading from the next head. Callers register listeners by id to hear
 * about insertion, progress, success and failure.
 */
package com.solrino.collect.comment.utils

import account.ServiceHub
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.solrino.base.network.ApiCallback
import com.solrino.base.utils.GsonUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.R
import com.solrino.collect.yocamediaplayer.utils.ActivityUtils
import com.solrino.data.comment.DataComment
import com.solrino.data.publish.ImgInfo
import com.solrino.response.ResponseCommentInfo
import com.solrino.sharedbox.oss.SingleFileUploader
import app.log.AppLogger
import me.nereo.multi_image_selector.image.Image
import app.network.ApiClient

/**
 * @Description 评论发送
 **/
object CommentSendManager {

    private const val LOG_TAG = "CommentSendManager"
    /**
     * Both values are passed as the first argument of the comment request, and they also select
     * the branch that SendCommentCallback takes.
     */
    private const val TYPE_TEXT = 1
    private const val TYPE_IMAGE = 5
    /**
     * Counted in image tasks, one per picture, not in comments.
     */
    private const val MAX_QUEUE_SIZE = 10

    /**
     * FIFO of pending picture uploads, where index 0 is the picture being uploaded. A comment's
     * tasks sit together in picture order because they are added in one loop.
     */
    private val uploadQueue: MutableList<ImageUploadTask> = ArrayList()

    /**
     * Progress listeners are looked up by the hashCode of the task's image, so callers must
     * register with that same value for progress to reach them.
     */
    private val uploadListeners: MutableMap<Int, OnLikeChangedListener> = mutableMapOf()

    /**
     * Keyed by the listenerId passed to sendComment; each image task carries that id, so its
     * callbacks reach the sender's listener.
     */
    private val sendListeners: MutableMap<Int, SendCommentListener> = mutableMapOf()

    /**
     * True from the moment a finished image comment is posted until its server callback runs. It
     * stops a new image comment from starting an upload while the queue is empty but a post is
     * still outstanding.
     */
    private var imageRequestPending = false

    /**
     * One uploader serves the whole queue, so its callbacks receive no task and read the queue
     * head instead. Uploads therefore have to run one at a time.
     */
    private val ossUploader = SingleFileUploader().apply {
        setListener(object : SingleFileUploader.SingleFileUploadListener {
            override fun onSuccess(ossUrl: String?) {
                val dataUpload = peekCurrentData() ?: return
                // An empty URL is handled like an upload error: the whole comment is dropped and
                // the queue moves on.
                if (ossUrl.isNullOrEmpty()) {
                    onUploadFailed(
                        dataUpload.listenerId,
                        dataUpload.writeInfo?.firstLevelCommentId,
                        dataUpload
                    )
                    AppLogger.log(LOG_TAG, "onOssUploadSuccess ossUrl isNullOrEmpty return")
                    return
                }
                // The head is removed first so that uploadNext, on the branch below, finds the
                // next picture at index 0.
                removeCurrentData(dataUpload)
                // Replaces the local path with the remote URL in place. Every task of this comment
                // shares the same comment object, so the final request sees all replaced URLs.
                dataUpload.comment.picList[dataUpload.index].url = ossUrl
                // Example: for three pictures the tasks have index 0, 1, 2 and total 3, so only
                // index 2 triggers the server request; indices 0 and 1 start the next upload.
                if (dataUpload.index == dataUpload.total - 1) {
                    AppLogger.log(LOG_TAG, "onOssUploadSuccess queryServerSendComment")
                    // 全部上传完成 请求服务端发布评论
                    requestServerSendComment(
                        TYPE_IMAGE,
                        dataUpload.writeInfo,
                        dataUpload.comment.content,
                        // 修改图片地址后重新赋值 否则图片地址未更新
                        dataUpload.comment.picList,
                        dataUpload.logTag,
                        dataUpload.listenerId,
                        dataUpload
                    )
                } else {
                    AppLogger.log(LOG_TAG, "onOssUploadSuccess uploadNext")
                    uploadNext(dataUpload.comment.picList)
                }
            }

            override fun onFailure(exception: String?) {
                AppLogger.log(LOG_TAG, "onOssUploadFailed $exception")
                ToastUtils.showAppToastDefault(ResourceUtils.getString(R.string.oss_upload_fail))
                // Only the comment at the head fails; onUploadFailed removes its remaining picture
                // tasks.
                val dataUpload = peekCurrentData() ?: return
                onUploadFailed(
                    dataUpload.listenerId,
                    dataUpload.writeInfo?.firstLevelCommentId,
                    dataUpload
                )
            }

            override fun onProgress(current: Long, total: Long) {
                AppLogger.log(LOG_TAG, "onOssUploadProgress current = $current , total = $total")
                val dataUpload = peekCurrentData() ?: return
                // Progress is delivered on the main thread to the listener registered for the head
                // task's image; if none is registered, it is dropped.
                runOnMainThread {
                    val onLikeChangedListener =
                        uploadListeners[dataUpload.image.hashCode()] ?: return@runOnMainThread
                    onLikeChangedListener.onLikeChanged(current, total)
                }
            }

        })
    }

    /**
     * 根据type确定调用接口
     * content，评论内容，检测不能为空
     * writeInfo 评论数据
     * context 等级检测
     * listenerId 回调监听id
     */
    fun sendComment(
        content: String?,
        images: List<Image>?,
        writeInfo: DataCommentWrite?,
        logTag: String?,
        context: Context?,
        listenerId: Int,
    ) {
        // 1. 检测上下文
        if (context == null) return
        // 2. 检测有无网络
        if (!ActivityUtils.isNetworkConnected(context)) {
            // Without a network connection nothing is queued and no listener is called.
            ToastUtils.showAppToastDefault(ResourceUtils.getString(R.string.network_error_occurred))
            return
        }
        // Any non-empty image list makes this an image comment, even when content is blank;
        // content is only checked for emptiness on the text path.
        val type = if (images.isNullOrEmpty()) TYPE_TEXT else TYPE_IMAGE
        AppLogger.log(LOG_TAG, "sendComment type = $type")
        if (type == TYPE_IMAGE) {
            handleImgCommentSend(content, images, writeInfo, logTag, context, listenerId)
        } else {
            handleTxtCommentSend(content, writeInfo, logTag, context, listenerId)
        }
    }

    /**
     * 图片评论发送 依次上传 上传完成后调用接口
     * content 评论内容
     * images 图片列表
     * listenerId 回调监听id
     */
    private fun handleImgCommentSend(
        content: String?,
        images: List<Image>?,
        writeInfo: DataCommentWrite?,
        logTag: String?,
        context: Context,
        listenerId: Int,
    ) {
        // 1. 检测数据
        if (images.isNullOrEmpty()) {
            AppLogger.log(LOG_TAG, "handleImgCommentSend imageList isNullOrEmpty return")
            return
        }
        // 检测用户评论等级
        if (isLessThanLevelLimit(context)) {
            AppLogger.log(LOG_TAG, "handleImgCommentSend isLessThanLevelLimit return")
            return
        }
        // 2.检测队列数 最大10支持10条
        if (uploadQueue.size >= MAX_QUEUE_SIZE) {
            ToastUtils.showAppToastDefault(ResourceUtils.getString(R.string.comment_send_first))
            AppLogger.log(LOG_TAG, "handleImgCommentSend uploadQueueSize >= MAX_QUEUE_SIZE return")
            return
        }

        // 3. 生成评论 对应评论
        val commentId = generateCommentId()
        // Recorded before this comment's tasks are added, because uploading is kicked off here
        // only when the queue was empty and no image comment request is in flight. Otherwise the
        // running chain picks the tasks up through uploadNext.
        val uploadQueueTemp = uploadQueue.isEmpty() && !imageRequestPending
        // The comment starts with local file paths. Its picList is the list the tasks index into,
        // and the uploader replaces its URLs.
        val comment = buildDataComment(commentId, content, images)

        // 4. 非空 上传队列,固定值都是 references.size
        comment.picList?.let {
            val references = it
            val total = references.size
            // Each task records its position i and the total, so the success callback can tell
            // when this comment's last picture is done.
            for (i in 0 until total) {
                val reference = it[i]
                val dataUpload = ImageUploadTask(listenerId, reference, i, total, logTag, comment, writeInfo)
                // 5. 添加到上传队列
                uploadQueue.add(dataUpload)
            } // end for
            AppLogger.log(LOG_TAG, "handleImgCommentSend addQueueSuccess size = ${uploadQueue.size}")

            // 6. 上传队列
            // 通知使用方，上传队列变更，界面上需要显示一条评论发送过程
            sendListeners[listenerId]?.onSendImgCommentInsert(comment, writeInfo?.firstLevelCommentId)

            // 7. 之前是空的，现在添加后，触发队列执行
            if (uploadQueueTemp) {
                // 上传
                AppLogger.log(LOG_TAG, "handleImgCommentSend startUploadImageList")
                ossUploader.setLogTag(logTag)
                // Picture 0 of this comment is the queue head here, because the queue was empty
                // before the loop.
                ossUploader.uploadFile(comment.picList[0].url, 13)
            }
        }
    }

    /**
     * Builds the local placeholder comment shown before the server answers: current account,
     * current time, isLocalData set, and one ImgInfo per image with its local path, size and
     * isLocalImg. picList stays null only when images is null.
     */
    private fun buildDataComment(commentId: Long, content: String?, images: List<Image>?): DataComment {
        val comment = DataComment()
        comment.userInfo = ServiceHub.getInstance().accountService.account
        comment.createTime = System.currentTimeMillis()
        comment.isLocalData = true
        comment.commentId = commentId
        comment.content = content
        // 处理图片,使用本地地址
        var activeImages: MutableList<ImgInfo>? = null
        images?.let { list ->
            val imageInfos = ArrayList<ImgInfo>(list.size)
            list.forEach { image ->
                val imgInfo = ImgInfo().apply {
                    this.url = image.path
                    this.width = image.width
                    this.height = image.height
                    this.isLocalImg = true
                }
                imageInfos.add(imgInfo)
            }
            activeImages = imageInfos
        }
        comment.picList = activeImages
        return comment
    }

    /**
     * 文本评论发送 请求接口
     * content 评论内容
     * writeInfo 评论数据
     * context 等级弹窗
     * listenerId 回调监听id
     */
    private fun handleTxtCommentSend(
        content: String?,
        writeInfo: DataCommentWrite?,
        logTag: String?,
        context: Context,
        listenerId: Int,
    ) {
        // The trimmed text is used only for the emptiness check; the untrimmed content is what
        // gets sent.
        val text = content?.trim()
        // 1. 检测数据
        if (text.isNullOrEmpty()) {
            ToastUtils.showAppToastDefault(ResourceUtils.getString(R.string.base_comment_cannot_empty))
            AppLogger.log(LOG_TAG, "handleTxtCommentSend text is empty return")
            return
        }
        // 检测用户评论等级
        if (isLessThanLevelLimit(context)) {
            AppLogger.log(LOG_TAG, "handleTxtCommentSend isLessThanLevelLimit return")
            return
        }
        // 2.请求接口
        requestServerSendComment(
            TYPE_TEXT,
            writeInfo,
            content,
            null,
            logTag,
            listenerId,
            null
        )
    }

    /**
     * 检测等级是否大于限制等级 小于展示弹窗提示
     */
    private fun isLessThanLevelLimit(context: Context): Boolean {
        // 检测等级
        val userSession = ServiceHub.getInstance().accountService
        // Without a logged-in account the level check passes and sending proceeds.
        val account = userSession.account ?: return false
        // Users with isKVip and users at level 0 are never blocked. Example: with commentLevel 3,
        // a level 2 user sees the dialog and the send stops, while a level 3 user goes through.
        return if (!userSession.isKVip && account.level > 0 && account.level < userSession.commentLevel) {
            userSession.showLessThanLevelLimitDialog(context)
            true
        } else false
    }

    /**
     * Shared by both paths. Text sends pass no task and a null picList; image sends come from the
     * last picture's upload and pass that task. The response goes to SendCommentCallback, which
     * routes it by type.
     */
    private fun requestServerSendComment(
        type: Int,
        writeInfo: DataCommentWrite?,
        content: String?,
        picList: List<ImgInfo>?,
        logTag: String?,
        listenerId: Int,
        dataUpload: ImageUploadTask?,
    ) {
        writeInfo ?: return
        // Set only for image comments, so text sends never pause the upload queue.
        if (dataUpload != null) imageRequestPending = true
        val apiService = ApiClient.getInstance()
        apiService.fetchCommentInfoFull(type,
            writeInfo.rootId,
            writeInfo.rootType,
            writeInfo.rootSubId,
            writeInfo.parentId,
            writeInfo.parentType,
            null,
            content,
            writeInfo.danmakuTime,
            writeInfo.firstLevelCommentId,
            writeInfo.parentUid,
            writeInfo.contentUid,
            writeInfo.isContentUserComment,
            writeInfo.contentCreateTime,
            GsonUtil.toJson(picList),
            logTag,
            SendCommentCallback(type, listenerId, writeInfo, dataUpload))
    }

    // 1. 上传队列有任务
    // 2. 重新设置图片列表
    // 3. 上传下一张图片
    private fun uploadNext(picList: List<ImgInfo>?) {
        // 1. 队列没任务直接结束
        if (uploadQueue.isEmpty()) {
            AppLogger.log(LOG_TAG, "uploadNext uploadQueue.isEmpty return")
            return
        }
        // 2. 有任务，继续上传
        val dataUpload = peekCurrentData()
        dataUpload ?: return
        // A non-empty list replaces the head task's comment picList. Callers pass null when moving
        // on to another comment, so that comment keeps its own list.
        picList?.takeIf { it.isNotEmpty() }?.let {
            dataUpload.comment.picList = picList
        }
        ossUploader.setLogTag(dataUpload.logTag)
        // Uploads the head's path. For a new comment this is picture 0, since tasks of finished or
        // failed comments have already been removed.
        ossUploader.uploadFile(dataUpload.image.url, 13)
    }

    /**
     * Returns the task being uploaded, or null once the queue is empty.
     */
    private fun peekCurrentData(): ImageUploadTask? {
        return if (uploadQueue.isEmpty()) null else uploadQueue[0]
    }

    // 1. 移除当前需要上传任务
    // 2. 取消任务监听器
    private fun removeCurrentData(dataUpload: ImageUploadTask) {
        // Called only after the head uploads successfully. It drops that task, removes its
        // progress listener and marks its image as uploaded.
        if (uploadQueue.isEmpty()) {
            AppLogger.log(LOG_TAG, "removeCurrentData uploadQueue.isEmpty return")
            return
        }
        // 移除上传成功的
        uploadQueue.removeAt(0)
        // 移除任务
        unregisterUploadListener(dataUpload.image.hashCode())
        // 标记当前图片已上传完成
        dataUpload.image.isUploadFull = true
        AppLogger.log(LOG_TAG, "removeCurrentData uploadQueueSize = ${uploadQueue.size}")
    }

    ///// 图片评论处理回调

    // 失败回调 其中任何一张图片上传失败 移除任务队列
    private fun onUploadFailed(
        listenerId: Int,
        firstLevelCommentId: Long?,
        dataUpload: ImageUploadTask,
    ) {
        // 评论发送失败
        runOnMainThread { notifyImgCommentFailed(listenerId, dataUpload, firstLevelCommentId) }
        // 移除同一评论的全部图片任务及当前图片监听 上传下一张
        uploadQueue.removeAll {
            // Drops every task of the failed comment, including the head and any pictures not yet
            // uploaded, and leaves other comments' tasks in order.
            isSameComment(dataUpload, it)
        }
        unregisterUploadListener(dataUpload.image.hashCode())
        // Cleared because a failed server request also lands here; uploadNext then starts the next
        // comment, if there is one.
        imageRequestPending = false
        uploadNext(null)
    }

    private fun notifyImgCommentFailed(
        listenerId: Int,
        dataUpload: ImageUploadTask,
        firstLevelCommentId: Long?,
    ) {
        sendListeners[listenerId]?.onSendImgCommentFailed(dataUpload.comment, firstLevelCommentId)
    }

    /**
     * Tasks belong to the same comment when their comments share the id from generateCommentId.
     */
    private fun isSameComment(
        dataUpload: ImageUploadTask,
        it: ImageUploadTask,
    ) = it.comment.commentId == dataUpload.comment.commentId

    // 成功回调 所有图片上传成功且接口返回评论
    private fun onImgCommentSuccess(
        comment: DataComment,
        firstLevelCommentId: Long?,
        listenerId: Int,
        dataUpload: ImageUploadTask,
    ) {
        // 评论发送成功
        runOnMainThread { notifyImgCommentSuccessOnMain(listenerId, dataUpload, comment, firstLevelCommentId) }
        // 上传下一张
        imageRequestPending = false
        // The queue head is already the next comment's first picture, because this comment's tasks
        // were removed as each upload succeeded.
        uploadNext(null)
    }

    private fun notifyImgCommentSuccessOnMain(
        listenerId: Int,
        dataUpload: ImageUploadTask,
        serverComment: DataComment,
        firstLevelCommentId: Long?,
    ) {
        // Passes both the local placeholder comment and the server comment, so the listener can
        // replace one with the other.
        sendListeners[listenerId]?.onSendImgCommentSuccess(dataUpload.comment, serverComment, firstLevelCommentId)
    }

    /**
     * 注册 评论发送监听器
     */
    fun registerSendListener(listenerId: Int, listener: SendCommentListener) {
        sendListeners[listenerId] = listener
    }

    /**
     * 注册 图片上传进度监听器
     */
    fun registerUploadListener(listenerId: Int, listener: OnLikeChangedListener) {
        // Onprogress and the removal paths look listeners up by image hashCode, so that value is
        // the id that works here.
        uploadListeners[listenerId] = listener
    }

    /**
     * 注销 评论发送监听器
     */
    fun unregisterSendListener(listenerId: Int) {
        sendListeners.remove(listenerId)
    }

    /**
     * 注销 图片上传进度监听器
     */
    fun unregisterUploadListener(listenerId: Int) {
        // Also called internally with an image hashCode when a picture finishes or its comment
        // fails.
        uploadListeners.remove(listenerId)
    }


    private val mainHandler = Handler(Looper.getMainLooper())

    private fun runOnMainThread(action: () -> Unit) {
        // Runs the action inline when already on the main thread, so the notification happens
        // before the caller continues; otherwise it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post { action() }
        }
    }

    // 当前时间戳拼接6位随机数
    private fun generateCommentId(): Long {
        // Example: timestamp 1700000000000 and random 123456 join to 1700000000000123456, which
        // has 19 digits and fits in a Long. Two ids from the same millisecond differ only if their
        // random parts differ.
        return (System.currentTimeMillis().toString() + (100000..999999).random()).toLong()
    }

    /**
     * Carries the send type, caller id and writeInfo so the asynchronous response can be routed.
     * dataUpload is null for text comments and holds the last picture's task for image comments.
     */
    class SendCommentCallback(private val type: Int, private val listenerId: Int, private val writeInfo: DataCommentWrite, private val dataUpload: ImageUploadTask?) : ApiCallback<ResponseCommentInfo>() {


        override fun onSuccess(info: ResponseCommentInfo?) {
            // An empty or unsuccessful response fails an image comment, so the queue moves on.
            // Text comments report nothing in that case.
            if (info == null || !info.isSuccess || info.data == null) {
                if (type == TYPE_IMAGE) {
                    dataUpload?.apply {
                        onUploadFailed(this.listenerId, this.writeInfo?.firstLevelCommentId, this)
                    }
                }
                return
            }
            // 1. 返回对象
            val rootComment = info.data
            // 2. 状态处理
            if (type == TYPE_TEXT) {
                // 评论发送成功
                sendListeners[listenerId]?.onSendTxtCommentSuccess(rootComment, writeInfo.firstLevelCommentId)
            } else if (type == TYPE_IMAGE) {
                // 1张图片的任务上传完成，这里是回调当前本地评论发送成功（实际上是队列里所有本地发送评论的图片上传全部完成，并接口返回成功）
                dataUpload?.let {
                    // The server comment is cast to DataComment and handed over with the task,
                    // whose comment is still the local placeholder.
                    onImgCommentSuccess(
                        info.data as DataComment,
                        writeInfo.firstLevelCommentId,
                        listenerId,
                        it
                    )
                }
            }
        }

        /**
         * A request failure is reported only for image comments, where it also restarts the queue;
         * a failed text comment reaches no listener here.
         */
        override fun onFailure2(throwable: Throwable) {
            // 评论发送失败
            if (type == TYPE_IMAGE) {
                dataUpload?.apply {
                    onUploadFailed(this.listenerId, this.writeInfo?.firstLevelCommentId, this)
                }
            }
        }
    }

}
