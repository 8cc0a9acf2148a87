/*
 * Drives the create-lottery screen. requestLotteryInfo fetches the lottery settings, and
 * buildItems turns them into adapter rows, seeding post with one award object that is also held by
 * the award row item. checkAndSubmit validates post's time and awards and gathers the required and
 * checked condition types. It then either submits at once or first converts, compresses and
 * uploads the award images, after which uploadAwardImage writes each returned URL onto an award
 * that had a local image before submitLottery sends post. lotteryInfo must be loaded before
 * checkAndSubmit, or no condition types are sent.
 */
package com.solrino.video.publish.lottery

import android.graphics.BitmapFactory
import android.text.TextUtils
import app.image2.ImageUtils
import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.threadpool.ThreadPoolManager
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.storage.StoragePaths
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.ImageUtil
import com.solrino.sharedbox.oss.MultiFileUploadModel
import com.solrino.sharedbox.oss.OssUploadListener
import com.solrino.video.R
import com.solrino.video.publish.lottery.CreateLotteryAdapter.Companion.TYPE_CONDITION
import com.solrino.video.publish.lottery.CreateLotteryAdapter.Companion.TYPE_CONDITION_TITLE
import com.solrino.video.publish.lottery.CreateLotteryAdapter.Companion.TYPE_DETAIL
import com.solrino.video.publish.lottery.CreateLotteryAdapter.Companion.TYPE_FOOTER
import com.solrino.video.publish.lottery.CreateLotteryAdapter.Companion.TYPE_TIME
import video.network.VideoApi
import com.solrino.video.network.data.DataLotteryAwards
import com.solrino.video.network.data.DataLotteryInfo
import com.solrino.video.network.data.DataLotteryPost
import com.solrino.video.network.response.ResponseCreateLottery
import com.solrino.video.network.response.ResponseLotteryInfo
import me.nereo.multi_image_selector.image.Image

class CreateLotteryPresenter : BasePresenter2<LotteryPublishView>() {

    companion object {
        const val TAG = "CreateLotteryPresenter"
    }

    /**
     * Created on the first upload and reused after that; its listener is detached in onUIDestory.
     */
    private var ossUploader: MultiFileUploadModel? = null

    /**
     * Settings from the last successful requestLotteryInfo; checkAndSubmit reads its conditions,
     * so while it is null no condition types are sent.
     */
    var lotteryInfo: DataLotteryInfo? = null

    /**
     * Reset and recomputed on every checkAndSubmit; true when any condition that is sent has
     * isRelatedRadioDrama set.
     */
    var relatedRadioDrama = false

    /**
     * Request body for createLottery; its awards list holds the same objects that the award row
     * items point at.
     */
    var post: DataLotteryPost = DataLotteryPost()

    private fun uploadImages(images: List<Image>) {
        if (ossUploader == null) {
            ossUploader = MultiFileUploadModel()
        }
        // Set on every call, so the tag follows the current page name.
        ossUploader?.setLogTag(ui?.pageName)

        val ossUploadListener: OssUploadListener = object : OssUploadListener {

            override fun onProgress(progress: Int) {

            }

            override fun onSuccess(urls: MutableList<String>?) {
                var index = 0
                urls?.forEach {
                    // Each URL goes to the next award with a local image, and the search starts
                    // after the award that took the previous URL.
                    index = uploadAwardImage(index, it)
                }
                // Submission starts only after every returned URL has been assigned.
                submitLottery()
            }

            override fun onFailure(errorMsg: String?, failedUrls: MutableList<String>?) {
                // Both upload failure and compression failure end here.
                ui?.showEmptyView()
                AppLogger.common(TAG, "onOssFail errorMsg:$errorMsg")
            }

        }
        ossUploader?.setListener(ossUploadListener)

        // Conversion and compression run as a pool task with priority 1, and the HEIC step runs
        // first so that compression works on the converted path.
        ThreadPoolManager.getInstance().postTaskWithPriority(Runnable {
            compressImagesInPlace(images)
            if (compressImages(images)) {
                val filePaths = ArrayList<String>()
                for (i in images.indices) {
                    val path = images[i].path!!
                    filePaths.add(path)
                }
                // Paths are collected after compression, so the compressed files are the ones
                // uploaded.
                ossUploader?.uploadFiles(filePaths, 13)
            } else {
                // A compression failure is reported through the same listener as an upload
                // failure.
                ossUploadListener.onFailure("compressImage fail", null)
            }
        }, 1)
    }

    /**
     * Rows come in this order: time, a condition title only when conditions is non-empty, one row
     * per non-null condition, the award title, one award detail, then the footer. For example, two
     * conditions give seven rows. Each call also appends a level-0 award to post.awards, and
     * nothing here clears that list.
     */
    private fun buildItems(lotteryInfo: DataLotteryInfo): ArrayList<CreateLotteryItem> {
        val items = ArrayList<CreateLotteryItem>()

        // 1.添加抽奖时间
        val time = CreateLotteryItem()
        time.type = TYPE_TIME
        items.add(time)

        // 添加条件
        val conditions = lotteryInfo.conditions

        if (conditions != null) {
            if (conditions.isNotEmpty()) {

                val conditionTitle = CreateLotteryItem()
                conditionTitle.type = TYPE_CONDITION_TITLE
                conditionTitle.title = getString(R.string.video_lottery_condition)
                conditionTitle.subTitle = getString(R.string.video_lottery_condition_sub)
                items.add(conditionTitle)

            }

            val size = conditions.size
            for ((index, data) in conditions.withIndex()) {
                if (data != null) {
                    val condition = CreateLotteryItem()
                    condition.type = TYPE_CONDITION
                    condition.condition = data
                    // isFirst and isLast use indices in the raw list, with null entries counted.
                    data.isFirst = index == 0
                    data.isLast = index == size - 1
                    items.add(condition)
                }
            }
        }

        // 添加奖品 - 标题
        val awardTitle = CreateLotteryItem()
        // The award heading reuses the condition-title row type, with no subtitle.
        awardTitle.type = TYPE_CONDITION_TITLE
        awardTitle.title = getString(R.string.video_lottery_awards_title)
        items.add(awardTitle)

        // 默认添加一个
        val detail = CreateLotteryItem()
        detail.type = TYPE_DETAIL
        val level = DataLotteryAwards()
        level.level = 0
        detail.awards = level
        items.add(detail)

        // The same award object sits in both the row item and post, so whatever is set on it
        // through the row item also ends up in post.
        post.awards.add(level)

        // 页脚协议
        val agreement = CreateLotteryItem()
        agreement.type = TYPE_FOOTER
        // The footer row carries the rule and agreement text from the fetched settings.
        agreement.rule = lotteryInfo.rule
        agreement.agreement = lotteryInfo.agreement
        items.add(agreement)

        return items
    }

    /**
     * 需要转换格式的图片原地转换, 路径替换为转换后的图片路径
     *
     * @param photos 待处理图片列表
     */
    private fun compressImagesInPlace(photos: List<Image?>?) {
        if (photos.isNullOrEmpty()) {
            return
        }
        for (needCheckImg in photos) {
            // Only HEIC images are converted; every other image keeps its path.
            if (needCheckImg != null && ImageUtils.isHeic(needCheckImg.path)) {
                val compressImgPath = ImageUtils.convertToJpg(
                        needCheckImg.path,
                        StoragePaths.getImageDir()
                )
                // When conversion yields nothing, the original HEIC path is kept and passed on to
                // compression.
                if (!TextUtils.isEmpty(compressImgPath)) {
                    needCheckImg.path = compressImgPath
                }
            }
        }
    }

    /**
     * 图片压缩
     */
    private fun compressImages(photos: List<Image?>?): Boolean {
        // Returns false on an empty list, a null entry or a missing compressed file, and stops at
        // the first failure; images before that one already carry their new paths and sizes.
        if (photos == null || photos.isEmpty()) {
            AppLogger.common(TAG, "compressImage list empty")
            return false
        }
        for (i in photos.indices) {
            val image = photos[i]
            if (image == null) {
                AppLogger.common(TAG, "compressImage file not exist")
                return false
            }
            val compressImgFile = ImageUtil.lubanCompressPath(
                    image.path, -1, true
            )
            if (compressImgFile == null || !compressImgFile.exists()) {
                AppLogger.common(TAG, "compressImage FILE NOT exit")
                return false
            }
            val uploadFilePath = compressImgFile.absolutePath
            //获取图片大小
            val options2 = BitmapFactory.Options()
            // A bounds-only decode fills outWidth and outHeight without loading the pixels, which
            // gives the compressed file's dimensions.
            options2.inJustDecodeBounds = true
            BitmapFactory.decodeFile(
                    uploadFilePath,
                    options2
            )
            val imageheight2 = options2.outHeight
            val imagewidth2 = options2.outWidth
            // The image now points at the compressed file, and that is the path uploadImages
            // collects.
            image.path = uploadFilePath
            image.setHeight(imageheight2)
            image.setWidth(imagewidth2)
            AppLogger.common(TAG, "compressImage uploadFilePath = $uploadFilePath")
        }
        return true
    }

    override fun onUIDestory() {
        super.onUIDestory()
        // Detaching the listener stops upload results from calling into the destroyed UI.
        ossUploader?.setListener(null)
    }

    /**
     * 请求抽奖信息
     */
    fun requestLotteryInfo() {
        VideoApi.getInstance().getLotteryInfo(ui?.pageName, object : ApiResponseCallback<ResponseLotteryInfo>() {

            override fun onFailure2(throwable: Throwable) {
                // Callbacks touch the UI only while the activity still exists.
                if (isActivityExist) {
                    ui?.hideSkeleton()
                }
            }

            override fun onSuccess(data: ResponseLotteryInfo?) {
                if (isActivityExist) {
                    ui?.hideSkeleton()
                    if (data != null && data.isSuccess && data.data != null) {
                        // Stored before the rows are built, because checkAndSubmit later collects
                        // conditions from it.
                        lotteryInfo = data.data
                        var items = buildItems(data.getData())
                        ui?.showItems(items)
                    }
                }
            }

        })
    }

    /**
     * 创建抽奖
     */
    fun submitLottery() {
        // post is sent as checkAndSubmit prepared it and, when images were uploaded, as
        // uploadAwardImage filled in its image URLs.
        VideoApi.getInstance().createLottery(ui?.pageName, post, object : ApiResponseCallback<ResponseCreateLottery>() {

            override fun onFailure2(throwable: Throwable) {
                if (isActivityExist) {
                    ui?.dismissWaitingDialogIfShowing()
                }
            }

            override fun onSuccess(data: ResponseCreateLottery?) {
                if (isActivityExist) {
                    ui?.dismissWaitingDialogIfShowing()
                    // When the response is unsuccessful or has no data, nothing happens beyond
                    // dismissing the dialog.
                    if (data?.isSuccess == true && data.data != null) {
                        val lottery = data.data
                        lottery?.let {
                            if (!TextUtils.isEmpty(it.tips)) {
                                ToastUtils.show4(it.tips)
                            }
                            // Called with the new lotteryId after a successful create.
                            ui?.onLotteryDeleted(it.lotteryId)
                        }
                    }
                }
            }

        })
    }

    /**
     * 展示抽奖页
     */
    fun trackShow() {
        Analytics.getInstance().createEventBuilderForPage(context, "default", "establish_raffle_show")
            .setEventType("7").send()
    }

    /**
     * 创建抽奖成功
     */
    fun trackSuccess() {
        Analytics.getInstance().createEventBuilderForPage(context, "default", "establish_raffle_success")
            .setEventType("1").send()
    }

    /**
     * 检查
     */
    fun checkAndSubmit() {
        // Cleared first so that the flag reflects only the conditions sent in this attempt.
        relatedRadioDrama = false
        // A time of 0 means no draw time has been picked.
        if (post.time == 0L) {
            // 开奖时间未选择
            ToastUtils.postResource(R.string.video_set_time_check)
            return
        }

        // 检查选择的时间范围
        SetTimeDialog.let {
            // The bounds come from SetTimeDialog's start and end times in milliseconds, and a time
            // equal to either bound is accepted.
            val minTimestamp = it.startTime.getTime().getTime()
            val maxTimestamp = it.endTime.getTime().getTime()
            if (post.getTime() > maxTimestamp) {
                // 开奖时间超过范围, 不可选中
                ToastUtils.postResource(R.string.video_set_time_check_toast_max)
                return
            }

            if (post.getTime() < minTimestamp) {
                // 开奖时间不足范围, 不可选中
                ToastUtils.postResource(R.string.video_set_time_check_toast)
                return
            }
        }

        // Holds the local images of the awards in award order; the initial capacity of 3 matches
        // the index cap in uploadAwardImage.
        val images = ArrayList<Image>(3)

        // 检查奖品信息
        post.awards.forEach {
            // Each return in this block leaves checkAndSubmit itself, since forEach is inline, so
            // the first invalid award stops the whole submission with its message. A limit from 1
            // to 100 passes; 101, for example, fails on the last check.
            if (TextUtils.isEmpty(it.name)) {
                ToastUtils.postResource(R.string.video_set_name_check)
                return
            } else if (it.limit == null) {
                ToastUtils.postResource(R.string.video_set_people_check)
                return
            } else if (it.limit == 0) {
                // 中奖人数大于0
                ToastUtils.postResource(R.string.video_set_people_min_check)
                return
            } else if (it.limit!! > 100) {
                ToastUtils.postResource(R.string.video_set_people_max_check)
                return
            }

            it.localImg?.let {
                images.add(it)
            }
        }

        // Cleared so that repeated attempts do not pile up condition types from earlier ones.
        post.conditions.clear()
        // 收集条件
        lotteryInfo?.conditions?.forEach {
            // Only the type of each required or checked condition is sent.
            if (it.isMustCondition || it.isCheck) {
                // 必选的以及选中的都添加
                post.conditions.add(it.type)
                // 包含相关短剧时做标记
                if (it.isRelatedRadioDrama) {
                    relatedRadioDrama = true
                }
            }
        }

        // 开始创建(验证请求).
        ui?.showWaitingDialog()

        // The waiting dialog is already up on both paths; submitLottery dismisses it, while an
        // upload failure goes to the listener's onFailure instead.
        if (images.isEmpty()) {
            // 如果无需上传图片, 直接添加
            submitLottery()
        } else {
            // 上传并添加
            uploadImages(images)
        }
    }

    /**
     * 把上传后的图片地址设置到下一个带本地图片的奖品上
     * @param start 开始下标
     * @param ossUrl 图片地址
     * @return 下一次查找的下标
     */
    fun uploadAwardImage(start: Int, ossUrl: String): Int {
        // Searches from start for the first award that has a local image, assigns ossUrl to it and
        // returns the index after it. For example, with awards A (image), B (none) and C (image)
        // and URLs u1 and u2: u1 at start 0 goes to A and returns 1, then u2 at start 1 skips B,
        // goes to C and returns 3. The search stops at the award count or at index 3, and in that
        // case the URL is dropped and the stop index is returned.
        var index = start
        if (index < post.awards.size && index < 3) {
            if (post.awards.get(index).localImg != null) {
                post.awards.get(index).img = ossUrl
                index++
            } else {
                index++
                index = uploadAwardImage(index, ossUrl)
            }
        }
        return index
    }
}
