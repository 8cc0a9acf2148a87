/*
 * Shows a bottom-sheet grid of picked images that the user can reorder by long-press drag, delete,
 * preview in a gallery, or extend through an external multi-image picker. The adapter's item list
 * is the working data. imageList only buffers a list passed in before the views exist. While a
 * drag is active, the RecyclerView touch listener feeds finger positions to handleDragPosition,
 * which starts or stops a repeating main-thread task that scrolls the enclosing NestedScrollView.
 * The host must forward activity results to handleActivityResult, and the final list goes to
 * resultCallback on dismissal.
 */
package com.solrino.video.publish

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import account.ServiceHub
import app.log.AppLogger
import chat.JumpServiceLocator
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.basemodule.storage.ImagePickerHelper
import com.solrino.router.jump.extra.ImagePreviewData
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.video.RecyclerClickListener
import com.solrino.ui.dialog.BaseMVPBottomSheetDialog
import com.solrino.video.R
import me.nereo.multi_image_selector.MultiImageSelector
import me.nereo.multi_image_selector.image.Image

class ImagePickDialogFragment : BaseMVPBottomSheetDialog<ImagePickDialogFragment.Presenter>(),
    ImagePickAdapter.ImageOperateListener {

    companion object {
        const val TAG = "ImagePickDialogFragment"
        /**
         * handleActivityResult ignores any result whose request code differs from this one.
         */
        const val PICK_ADD_IMAGE_REQUEST_CODE = 1001
        /**
         * Checked only in onImgAdd and for the max tip; lists merged from the picker or passed to
         * updateImageList are not trimmed to it.
         */
        private const val MAX_IMAGE_COUNT = 18
        private const val GRID_SPAN_COUNT = 3
        /**
         * Height of the bands at the top and bottom of the scroll container in which a drag
         * triggers auto-scroll.
         */
        private const val DEFAULT_EDGE_DP = 80
        /**
         * Delay between auto-scroll steps, about one frame at 60 Hz.
         */
        private const val SCROLL_INTERVAL_MS = 16L

        fun newInstance(
            resultCallback: ((ArrayList<Image>) -> Unit)? = null
        ): ImagePickDialogFragment {
            val dialog = ImagePickDialogFragment()
            // The callback is held in a plain field rather than in the arguments bundle, so it
            // belongs only to this instance.
            dialog.resultCallback = resultCallback
            return dialog
        }
    }

    private var resultCallback: ((ArrayList<Image>) -> Unit)? = null

    private var contentContainer: ConstraintLayout? = null

    private var scrollContainer: NestedScrollView? = null
    private var title: TextView? = null
    private var closeIv: ImageView? = null
    private var mediaRv: RecyclerView? = null
    private var maxTip: TextView? = null

    private var imageAdapter: ImagePickAdapter? = null
    /**
     * Holds a list given before the views exist; setupViews copies it into the adapter.
     */
    private var imageList: ArrayList<Image> = arrayListOf()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Base auto-scroll step per tick; startAutoScroll scales it by a factor from 1 to 2.
     */
    private val scrollStepPx: Int = DisplayUtils.dpToPxInt(2)

    private var edgeThresholdPx: Int = 0
    /**
     * Set by a long-press on an image cell and cleared on finger up or cancel; the scroll task
     * stops on its next tick once this is false.
     */
    private var isDragging: Boolean = false
    /**
     * Non-null while a scroll task is scheduled, so at most one runs at a time.
     */
    private var autoScrollTask: Runnable? = null

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the inflater is null, the view is null and every view field stays null, so later
        // calls through them do nothing.
        val view = inflater?.inflate(R.layout.video_dialog_image_pick, container, false)

        initView(view)
        setupViews()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        window?.setDimAmount(0.5f)
    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog window exists and fixes the container height to the base class's
        // maxHeight.
        val params = contentContainer?.layoutParams
        if (params != null) {
            params.height = maxHeight
            contentContainer?.layoutParams = params
        }
    }

    private fun initView(view: View?) {
        contentContainer = view?.findViewById(R.id.cl_container)
        scrollContainer = view?.findViewById(R.id.scroll_container)
        title = view?.findViewById(R.id.tv_pick_title)
        closeIv = view?.findViewById(R.id.iv_pick_close)
        mediaRv = view?.findViewById(R.id.rv_pick_images)
        maxTip = view?.findViewById(R.id.tv_max_tip)
        closeIv?.setOnClickListener {
            // This dismissal still reaches onDismiss, so the current list is delivered.
            dismissAllowingStateLoss()
        }
    }


    private fun setupViews() {
        // Without a context, no adapter is created and the buffered list is not applied.
        val ctx = context ?: return
        edgeThresholdPx = DisplayUtils.dpToPxInt(DEFAULT_EDGE_DP)

        mediaRv?.layoutManager = GridLayoutManager(ctx, GRID_SPAN_COUNT)
        mediaRv?.itemAnimator = ReuseItemAnimator()
        imageAdapter = ImagePickAdapter(ctx)
        imageAdapter?.setCounts(MAX_IMAGE_COUNT, 0)
        imageAdapter?.setListener(this)
        mediaRv?.adapter = imageAdapter

        var touchHelper: ItemTouchHelper? = null

        touchHelper = imageAdapter?.getItemTouchHelper()
        touchHelper?.attachToRecyclerView(mediaRv)
        // A val copy gives the listener below a stable reference to capture.
        val touchHelperRef = touchHelper

        mediaRv?.addOnItemTouchListener(object : RecyclerClickListener(mediaRv) {
            override fun onItemClick(viewHolder: RecyclerView.ViewHolder?) {}

            override fun onItemLongClick(viewHolder: RecyclerView.ViewHolder?) {
                if (viewHolder == null) {
                    return
                }
                // Only cells of TYPE_IMAGE start a drag; isDragging is raised first so move events
                // drive auto-scroll.
                if (viewHolder.itemViewType == ImagePickAdapter.TYPE_IMAGE) {
                    isDragging = true
                    touchHelperRef?.startDrag(viewHolder)
                }
            }
        })
        setupDragTouchListener()

        // Applies a list buffered by updateImageList before the views existed.
        if (imageList.isNotEmpty()) {
            imageAdapter?.setItems(imageList)
        }
        updateCountLabel()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupDragTouchListener() {
        mediaRv?.setOnTouchListener { v, event ->

            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    if (isDragging) {
                        handleDragPosition(event.rawY)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isDragging) {
                        isDragging = false
                        stopAutoScroll()
                    }
                }
            }

            // Returning false only observes the events, so the RecyclerView and ItemTouchHelper
            // still handle the drag itself.
            false
        }
    }

    /**
     * Converts the screen Y to container-local Y: inside the top band it scrolls up, inside the
     * bottom band it scrolls down, and elsewhere or at the content's end it stops. For example,
     * with an 800 px tall container and an 80 px band, localY 760 is 40 px into the bottom band.
     */
    private fun handleDragPosition(rawY: Float) {
        val scrollView = scrollContainer ?: return
        val screenPos = IntArray(2)
        scrollView.getLocationOnScreen(screenPos)
        val localY = rawY - screenPos[1]
        val height = scrollView.height
        when {
            localY < edgeThresholdPx -> {
                if (canScrollUp()) {
                    // The distance into the band grows toward the edge and sets the speed boost.
                    startAutoScroll(false, (edgeThresholdPx - localY).coerceAtLeast(0f))
                } else {
                    stopAutoScroll()
                }
            }

            localY > height - edgeThresholdPx -> {
                if (canScrollDown()) {
                    startAutoScroll(true, (localY - (height - edgeThresholdPx)).coerceAtLeast(0f))
                } else {
                    stopAutoScroll()
                }
            }

            else -> stopAutoScroll()
        }
    }

    private fun startAutoScroll(scrollDown: Boolean, distanceIntoEdge: Float = 0f) {
        // The step is fixed when the task is created, so moving deeper into the band changes the
        // speed only after the task has been stopped and restarted.
        if (autoScrollTask != null) {
            return
        }
        // 越深入边缘区域，滚动步长越大（最多两倍）
        val dynamicBoost = if (distanceIntoEdge > 0 && edgeThresholdPx > 0) {
            // With an 80 px band and a 2 px step, a finger 40 px into the band gives a boost of
            // 1.5 and a step of 3 px; at 80 px or more the boost reaches 2 and the step is 4 px.
            1f + (distanceIntoEdge / edgeThresholdPx).coerceIn(0f, 1f)
        } else {
            1f
        }
        // toInt truncates, so a fractional step rounds down.
        val step = (scrollStepPx * dynamicBoost).toInt()
        val deltaY = if (scrollDown) step else -step
        autoScrollTask = object : Runnable {
            override fun run() {
                val view = scrollContainer
                // Checked on every tick, so lifting the finger or destroying the view ends the
                // loop even if stopAutoScroll was missed.
                if (view == null || !isDragging) {
                    stopAutoScroll()
                    return

                }
                val shouldContinue = if (scrollDown) canScrollDown() else canScrollUp()
                if (!shouldContinue) {
                    stopAutoScroll()
                    return
                }
                view.scrollBy(0, deltaY)
                // The task reposts itself, so scrolling repeats every SCROLL_INTERVAL_MS until a
                // check fails.
                mainHandler.postDelayed(this, SCROLL_INTERVAL_MS)
            }
        }
        mainHandler.post(autoScrollTask!!)
    }

    private fun stopAutoScroll() {
        // Removing the pending post and clearing the field lets the next startAutoScroll build a
        // task with a new direction and step.
        autoScrollTask?.let {
            mainHandler.removeCallbacks(it)
            autoScrollTask = null
        }
    }

    private fun canScrollDown(): Boolean =
        scrollContainer?.canScrollVertically(1) == true

    private fun canScrollUp(): Boolean =
        scrollContainer?.canScrollVertically(-1) == true

    override fun onImgAdd() {
        val currentCount = imageAdapter?.items?.size ?: 0
        // For example, 15 images leave 3 free slots, and remain is passed into the picker builder
        // chain; at 18 or more the picker never opens.
        val remain = MAX_IMAGE_COUNT - currentCount
        if (remain <= 0) {
            return;
        }
        val currentActivity = activity ?: return
        // The selection returns to the host activity, which must pass it to handleActivityResult
        // with PICK_ADD_IMAGE_REQUEST_CODE.
        ImagePickerHelper.pickImages(
            MultiImageSelector.h().n().b(4).g(remain)
                .t(true).v(true).u(false).c()
                .C(resources.getString(R.string.video_select_img_title))
                .l(true).k(true),
            currentActivity, PICK_ADD_IMAGE_REQUEST_CODE
        )
    }

    override fun onImgClick(position: Int, image: Image?, isLongClick: Boolean) {
        val list = imageAdapter?.items ?: return
        val size = list.size
        // Logs and ignores a position outside 0..size-1.
        if (position < 0 || position > size - 1) {
            AppLogger.common(
                TAG,
                "onImgClick index out; position = $position"
            )
            return
        }
        // The gallery gets the path and size of each non-null item, opened at the tapped position.
        val result: ArrayList<ImagePreviewData> = ArrayList(size)
        for (item in list) {
            item?.let {
                result.add(ImagePreviewData(it.path, it.width, it.height))
            }
        }

        var nickname: String? = ""
        // The nickname passed to the gallery comes from the current account when one exists.
        val account = ServiceHub.getInstance().accountService.account
        account?.let {
            nickname = it.nickname
        }
        JumpServiceLocator.getInstance().appJumpService.openImageGallery(
            context,
            result,
            position,
            nickname
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onImgDelete(position: Int, image: Image?) {
        val list = imageAdapter?.items ?: return
        if (position < 0 || position >= list.size) {
            return
        }
        (list as MutableList<Image?>).removeAt(position)
        imageAdapter?.notifyDataSetChanged()
        updateCountLabel()
    }

    fun show(manager: FragmentManager?) {
        if (manager == null) {
            return
        }
        // Any fragment already under TAG is removed in the same transaction, so only one copy
        // shows.
        val prev = manager.findFragmentByTag(TAG)
        val ft = manager.beginTransaction()
        if (prev != null) {
            ft.remove(prev)
        }
        // Allowing state loss lets the dialog show even after the host has saved its state.
        ft.add(this, TAG).commitAllowingStateLoss()
    }

    public fun updateImageList(imgList: ArrayList<Image>) {
        // Stored even when not added, so setupViews can apply it once the views are built.
        imageList = imgList
        if (!isAdded) {
            return
        }
        imageAdapter?.setItems(imgList)
        updateCountLabel()
    }

    private fun updateCountLabel() {
        // Reads the adapter, so the title and max tip follow adds, deletes and merges.
        val count = imageAdapter?.items?.size ?: 0
        title?.text = getString(R.string.video_pick_image_count, count)
        maxTip?.visibility = if (count >= MAX_IMAGE_COUNT) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the scroll task and any other posts so nothing touches the dead views.
        stopAutoScroll()
        mainHandler.removeCallbacksAndMessages(null)
        isDragging = false
        mediaRv?.setOnTouchListener(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Hands the current list to the callback on every dismissal, before the base class handles
        // it.
        deliverResult()
        super.onDismiss(dialog)
    }

    private fun deliverResult() {
        val result = ArrayList<Image>()
        // A fresh list is passed, so the callback does not receive the adapter's own list.
        imageAdapter?.items?.let { result.addAll(it) }
        resultCallback?.invoke(result)
    }

    private fun scrollToRevealNewImages() {
        // Scrolls a fixed 200 dp, whatever the number of rows added.
        scrollContainer?.scrollBy(0, DisplayUtils.dpToPxInt(200))
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != PICK_ADD_IMAGE_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        // The "fragment_data" and "img_list" keys must match what the picker puts in its result.
        val bundle = data.getBundleExtra("fragment_data")
        mergeSelectedImages(bundle)

    }

    private fun mergeSelectedImages(bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        val selected = bundle.getSerializable("img_list") as? List<*> ?: return
        // Only the first element's type is checked before the cast to ArrayList<Image>.
        if (selected.isEmpty() || selected[0] !is Image) {
            return
        }
        val additions = selected as ArrayList<Image>
        if (additions.isEmpty()) {
            return
        }
        // New images are appended after the existing ones, keeping the current order.
        val merged = ArrayList<Image>()
        imageAdapter?.items?.let { merged.addAll(it) }
        merged.addAll(additions)
        imageAdapter?.setItems(merged)
        updateCountLabel()
        // Posted so the scroll runs after the new rows have been laid out.
        scrollContainer?.post { scrollToRevealNewImages() }
    }

    override fun createPresenter(): Presenter = Presenter()

    class Presenter : BasePresenter2<BaseView>()

    override fun getUI(): BaseView = this

    internal class ReuseItemAnimator : androidx.recyclerview.widget.DefaultItemAnimator() {
        /**
         * Returning true lets change animations reuse the same ViewHolder instead of running on a
         * separate copy.
         */
        override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
            return true
        }
    }
}
