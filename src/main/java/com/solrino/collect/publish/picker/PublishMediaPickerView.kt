/*
 * Shows either a three-column grid of picked images or a single video cover card in the same slot.
 * The grid is driven by PublishImagePickAdapter: add taps go out through callback, item taps open
 * a preview, delete taps remove from the adapter's list, and long presses start an ItemTouchHelper
 * drag. Video state lives in materialData, which setVideoData or setOnlineVideoData fill in.
 * loadVideoCover writes a JPEG thumbnail and records it in videoCoverPath, and clearVideoData
 * drops both. showVideoCover hides the grid, while the delete icon clears the video state and
 * brings the grid back.
 */
package com.solrino.collect.publish.picker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import chat.JumpServiceLocator
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.router.jump.extra.ImagePreviewData
import com.solrino.sharedbox.lottie.download.logic.ResourcePathHelper
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.video.RecyclerClickListener
import com.solrino.unitydata.LocalMaterialData
import com.solrino.video.publish.ImagePickDialogFragment
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.JvmOverloads
import me.nereo.multi_image_selector.image.Image

/**
 * 发布页媒体选择封装组件。
 *
 * 封装了图片列表选取与视频封面展示逻辑。
 */
class PublishMediaPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 发布页交互回调。
     */
    interface Callback {
        /**
         * 点击添加图片。
         */
        fun onAddImage()
    }

    /**
     * Edge lengths used by updateCoverLayout: the big size is the height of every cover shape and
     * also the width of a square one, and the small size is the width of a tall one.
     */
    private val bigSizePx: Int = DisplayUtils.dpToPxInt(200)
    private val smallSizePx: Int = DisplayUtils.dpToPxInt(114)

    /**
     * Assigned in init right after inflation, so the layout must contain these ids or init fails.
     */
    private val recyclerView: RecyclerView
    private val coverLayout: ConstraintLayout
    private val coverImage: ImageView
    private val deleteIcon: ImageView

    /**
     * Set by setupRecyclerView during init, so the null fallbacks below only matter before that
     * step.
     */
    private var imagePickerAdapter: PublishImagePickAdapter? = null

    /**
     * 本地视频草稿数据。
     */
    private var materialData: LocalMaterialData? = null

    /**
     * 回调入口。
     */
    var callback: Callback? = null

    /**
     * 预览作者昵称。
     */
    var nickName: String = ""

    /**
     * Path of the last JPEG written by saveThumbnail, the only place that sets it. It stays null
     * until a thumbnail is saved, and clearVideoData resets it.
     */
    var videoCoverPath: String? = null
        private set

    /**
     * 初始化并加载布局。
     */
    init {
        // attachToRoot is true, so the layout's children become children of this view and
        // findViewById below can reach them; inflation must come before the view fields are
        // assigned.
        LayoutInflater.from(context).inflate(R.layout.view_media_picker, this, true)

        recyclerView = findViewById(R.id.rlv_img_picker)
        coverLayout = findViewById(R.id.rl_video_cover)
        coverImage = findViewById(R.id.cover_iv)
        deleteIcon = findViewById(R.id.iv_delete)

        setupRecyclerView(context)
        bindClickListeners()
    }

    /**
     * 获取当前已选择的图片列表。
     */
    fun getImages(): ArrayList<Image> {
        // Returns a new list, so callers can change it without touching the adapter's list; the
        // Image objects are shared.
        val list = imagePickerAdapter?.items ?: emptyList()
        return ArrayList(list)
    }

    /**
     * 获取当前视频合成结果路径。
     */
    fun getVideoPath(): String? = materialData?.composedVideoPath

    /**
     * 设置图片列表数据。
     */
    fun setImages(images: List<Image>) {
        imagePickerAdapter?.setItems(images)
    }

    /**
     * 加载本地草稿中的视频封面。
     */
    private fun loadVideoCover(videoData: LocalMaterialData?) {
        // originVideoCoverPath holds the video path here, as setVideoData stores it, until
        // saveThumbnail replaces it with the JPEG path.
        if (videoData == null || videoData.originVideoCoverPath == null) {
            return
        }
        // 使用 MediaMetadataRetriever 提取视频首帧
        val videoPath = videoData.originVideoCoverPath!!
        // Runs on the calling thread. When a frame comes back it is saved at once; otherwise the
        // image loader is asked for a bitmap.
        val frameBitmap = extractVideoFirstFrame(videoPath)
        if (frameBitmap != null) {
            saveThumbnail(frameBitmap, videoData)
        } else {
            // 首帧提取失败时，通过图片加载器获取封面
            UxinImageLoader.getInstance().prefetchUrl(context, videoPath,
                ImageLoadOptions.create().enableBitmapResult().setListener(object : ImageLoadListener<Any?>() {
                    override fun onResourceReady(resource: Any?): Boolean {
                        // Only a Bitmap result is saved; any other resource type leaves both cover
                        // paths unchanged.
                        if (resource is Bitmap) {
                            saveThumbnail(resource, videoData)
                        }
                        return super.onResourceReady(resource)
                    }
                }))
        }
    }

    /**
     * 使用 MediaMetadataRetriever 提取视频首帧图片。
     *
     * @param videoPath 视频文件路径
     * @return 视频首帧 Bitmap，失败返回 null
     */
    private fun extractVideoFirstFrame(videoPath: String): Bitmap? {
        // Any exception from setDataSource or frame decoding is logged and yields null. release
        // runs in finally on both paths, and its IOException is logged rather than thrown.
        var bitmap: Bitmap? = null
        var mmr: MediaMetadataRetriever? = null
        try {
            mmr = MediaMetadataRetriever()
            mmr.setDataSource(videoPath)
            bitmap = mmr.frameAtTime
        } catch (e: Exception) {
            AppLogger.error(TAG, "getVideoFirstFrame error", e)
        } finally {
            try {
                mmr?.release()
            } catch (e: IOException) {
                AppLogger.error(TAG, "getVideoFirstFrame release error", e)
            }
        }
        return bitmap
    }

    /**
     * 添加在线视频。
     *
     * @param videoUrl 视频url
     * @param width 视频宽
     * @param height 视频高
     */
    fun setOnlineVideoData(
        videoUrl: String, width: Int = 180, height: Int = 180,
    ) {
        // Reuses existing data so other fields survive. The URL becomes both the cover source and
        // the playback path. The 180 defaults give a square card. Only the layout is resized;
        // visibility is left to showVideoCover.
        if (materialData == null) {
            materialData = LocalMaterialData()
        }
        materialData?.originVideoCoverPath = videoUrl
        materialData?.videoWidth = width
        materialData?.videoHeight = height
        materialData?.composedVideoPath = videoUrl
        updateCoverLayout(width, height)
    }

    /**
     * 设置本地欲发布视频。
     */
    fun setVideoData(bundle: Bundle?) {
        // A null bundle or missing key returns with state unchanged. An empty path skips the
        // update but falls through, so an earlier video in materialData is still shown. Missing
        // width or height read as 0, and 0 by 0 gives a square card.
        if (bundle == null) {
            return
        }
        val localVideoPath = bundle.getString(KEY_LOCAL_VIDEO_PATH)
        if (localVideoPath == null) {
            return
        }
        if (!TextUtils.isEmpty(localVideoPath)) {
            if (materialData == null) {
                materialData = LocalMaterialData()
            }
            materialData?.originVideoCoverPath = localVideoPath
            materialData?.videoWidth = bundle.getInt(KEY_VIDEO_WIDTH)
            materialData?.videoHeight = bundle.getInt(KEY_VIDEO_HEIGHT)
            materialData?.composedVideoPath = localVideoPath
        }

        val composedVideoPath = materialData?.composedVideoPath
        if (composedVideoPath.isNullOrEmpty()) {
            AppLogger.log(TAG, "setVideoData composedVideoPath is empty")
            return
        }
        // When the frame is extracted, loadVideoCover has already swapped in the JPEG path, so
        // showVideoCover displays the thumbnail. showVideoCover sizes the card square with its 180
        // defaults, and the next call then applies the real size. For example, 1920 by 1080 ends
        // as full width by 200dp.
        materialData?.let { data ->
            loadVideoCover(data)
            showVideoCover(data.originVideoCoverPath)
            updateCoverLayout(data.videoWidth, data.videoHeight)
        }
    }

    /**
     * 展示视频封面。
     */
    fun showVideoCover(coverPath: String?, width: Int = 180, height: Int = 180) {
        // An empty path returns without changing visibility.
        if (coverPath.isNullOrEmpty()) {
            AppLogger.log(TAG, "showVideoCover coverPath is empty")
            return
        }
        // width and height are passed as a resize hint in dp.
        UxinImageLoader.getInstance().displayWithOptions(coverImage, coverPath,
            ImageLoadOptions.create().setResizeSizeDp(width, height))
        updateCoverLayout(width, height)
        // The cover and the grid share the slot, so showing one hides the other.
        coverLayout.visibility = VISIBLE
        recyclerView.visibility = GONE
    }

    /**
     * 展示图片列表。
     */
    fun showImageList() {
        recyclerView.visibility = VISIBLE
    }

    /**
     * 隐藏图片列表。
     */
    fun hideImageList() {
        recyclerView.visibility = GONE
    }

    /**
     * 是否展示封面。
     */
    fun isCoverVisible(): Boolean = coverLayout.visibility == VISIBLE

    /**
     * 隐藏封面。
     */
    fun hideCover() {
        coverLayout.visibility = GONE
    }

    /**
     * 清理视频草稿数据。
     */
    fun clearVideoData() {
        // Visibility is left as is; callers hide the cover themselves, as the delete icon does.
        materialData = null
        videoCoverPath = null
    }

    private fun setupRecyclerView(context: Context) {
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.itemAnimator = ImagePickDialogFragment.ReuseItemAnimator()
        val adapter = PublishImagePickAdapter(context)
        adapter.setCounts(MAX_SELECT_COUNT, 0)
        // Add taps are forwarded to callback, item taps preview a snapshot of the current items at
        // the tapped position, and delete taps go through removeImageAt.
        adapter.setListener(object : PublishImagePickAdapter.ImageActionListener {
            override fun onImgAdd() {
                callback?.onAddImage()
            }

            override fun onImgClick(position: Int, image: Image?, isEmpty: Boolean) {
                previewImages(position, ArrayList(adapter.items))
            }

            override fun onImgDelete(position: Int, image: Image?) {
                removeImageAt(position)
            }
        })
        recyclerView.adapter = adapter
        // The helper comes from the adapter. DragListener starts drags on long press, so both the
        // attach and the listener are needed for reordering.
        val itemTouchHelper = adapter.getItemTouchHelper()
        itemTouchHelper.attachToRecyclerView(recyclerView)
        // 长按图片项时开始拖动排序
        recyclerView.addOnItemTouchListener(DragListener(itemTouchHelper, recyclerView))
        imagePickerAdapter = adapter
    }

    private fun bindClickListeners() {
        // A cover tap opens the composed video path. The delete icon clears the video data, hides
        // the cover, and shows the grid again, in that order.
        coverImage.setOnClickListener { playComposedVideo() }
        deleteIcon.setOnClickListener {
            clearVideoData()
            hideCover()
            showImageList()
        }
    }

    /**
     * Returns early if no layout params are set yet. For example, 1280 by 720 is wide and becomes
     * full width by 200dp, 720 by 1280 is tall and becomes 114dp by 200dp, and equal sides
     * (including 0 by 0) become 200dp square.
     */
    private fun updateCoverLayout(width: Int, height: Int) {
        val layoutParams = coverLayout.layoutParams ?: return
        if (width > height) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = bigSizePx
        } else if (width < height) {
            layoutParams.width = smallSizePx
            layoutParams.height = bigSizePx
        } else {
            layoutParams.width = bigSizePx
            layoutParams.height = bigSizePx
        }
        coverLayout.layoutParams = layoutParams
    }

    private fun previewImages(position: Int, images: ArrayList<Image>) {
        // Each Image keeps its list order, so position still points at the tapped item in the
        // preview list.
        val previewItems = images.map { image ->
            ImagePreviewData(image.path, image.width, image.height)
        }
        JumpServiceLocator.getInstance().appJumpService.openImagePreview(context,
            ArrayList(previewItems),
            position,
            nickName)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun removeImageAt(position: Int) {
        // Edits the adapter's own list, then refreshes it in full. For example, with 3 images,
        // position 3 fails the check (3 > 2) and is only logged.
        val adapter = imagePickerAdapter ?: return
        val images = adapter.items
        if (position < 0 || position > images.size - 1) {
            AppLogger.log(TAG, "onImageDelete index invalid, position=$position")
            return
        }
        images.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    private fun playComposedVideo() {
        // Does nothing when there is no video data.
        val composedVideoPath = materialData?.composedVideoPath ?: return
        JumpServiceLocator.getInstance().videoJumpService.openContentSearch(context, composedVideoPath)
    }

    private fun saveThumbnail(bitmap: Bitmap, videoData: LocalMaterialData) {
        val temp = ResourcePathHelper.getTempDir()
        // The file name is the current time in milliseconds followed by thumbnail.jpeg, in the
        // temp dir, written at quality 100. use closes the stream. If an IOException occurs,
        // neither path is changed.
        val bitmapPath = "$temp/${System.currentTimeMillis()}thumbnail.jpeg"
        try {
            FileOutputStream(bitmapPath).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        } catch (e: IOException) {
            AppLogger.error(TAG, "saveBitmap error", e)
            return
        }
        videoData.originVideoCoverPath = bitmapPath
        videoCoverPath = bitmapPath
    }

    /**
     * 拖动监听器。
     */
    class DragListener(private val helper: ItemTouchHelper, view: RecyclerView) :
        RecyclerClickListener(view) {
        /**
         * Taps are left to the adapter's own listener.
         */
        override fun onItemClick(holder: RecyclerView.ViewHolder) {
            // 点击事件不处理
        }

        override fun onItemLongClick(holder: RecyclerView.ViewHolder?) {
            if (holder == null) {
                return
            }
            // Only image items can be dragged; a long press on any other view type is ignored.
            if (holder.itemViewType == PublishImagePickAdapter.typeImage) {
                helper.startDrag(holder)
            }
        }
    }

    companion object {
        private const val TAG = "PublishMediaPickerView"
        private const val MAX_SELECT_COUNT = 9
        /**
         * The caller's Bundle must use these keys for setVideoData to find the path and size.
         */
        private const val KEY_LOCAL_VIDEO_PATH = "local_video_path"
        private const val KEY_VIDEO_WIDTH = "videowidth"
        private const val KEY_VIDEO_HEIGHT = "videoheight"
    }
}
