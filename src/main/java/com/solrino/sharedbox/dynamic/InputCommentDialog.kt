/*
 * A bottom dialog fragment for typing a comment with at most one attached image, which it hands to
 * an OnSendListener. newInstance stores page, dark mode, biz type and counter flag as arguments;
 * onCreateViewExecute reads them through initData, inflates a light or dark layout and wires the
 * views in setupViews. Sending, from the IME send action or the debounced button, runs the
 * bind-phone and rate-limit checks, compresses the selected image, calls the listener and
 * dismisses. The image comes back from the picker in onActivityResult and is kept in mSelectImage,
 * which together with the text decides whether send is enabled. show can re-add the same instance
 * and clears its input first when markPendingReset was called.
 */
package com.solrino.sharedbox.dynamic

import account.ServiceHub
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import chat.JumpServiceLocator
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.baseclass.mvp.FragmentPresenter
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.base.utils.store.PermissionCallback
import com.solrino.base.utils.store.StorageManager
import com.solrino.common.utils.ImageUtil
import com.solrino.router.jump.extra.ImagePreviewData
import com.solrino.sharedbox.R
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import app.log.AppLogger
import me.nereo.multi_image_selector.MultiImageSelector
import me.nereo.multi_image_selector.image.Image
import java.lang.ref.SoftReference
import java.util.Locale

/**
 * 评论输入框弹窗
 */
class InputCommentDialog : BaseMVPDialogFragment<FragmentPresenter>() {

    private var rootView: View? = null
    private var rlCommentContainer: View? = null
    private var etCommentInput: EditText? = null
    private var tvCommentSend: TextView? = null
    private var ivCommentImg: AppCompatImageView? = null
    private var imgDelete: AppCompatImageView? = null
    private var imgSelectPic: AppCompatImageView? = null
    private var groupImage: Group? = null
    private var tvCount: TextView? = null

    private var listener: OnSendListener? = null
    private var requestPage: String? = null
    private var isDarkMode: Boolean? = null
    private var bizType: Int? = null
    private var isShowLimitCount: Boolean? = null
    /**
     * The single attached image, or null for none; set by the picker result, cleared by delete or
     * reset, and read when sending.
     */
    private var mSelectImage: Image? = null
    /**
     * Whether the input had focus when the picker was opened; onActivityResult refocuses and
     * reopens the keyboard only when this is true.
     */
    private var isOpenForPickPic: Boolean? = false
    /**
     * Set by markPendingReset and consumed by the next show, which clears text, hint and image
     * once and sets it back to false.
     */
    private var shouldReset: Boolean = false
    /**
     * Hint from setInputHint kept for resetInput, which applies it once and then falls back to the
     * default string.
     */
    private var pendingHint: String? = null
    /**
     * Limit from setMaxLength; zero or a negative value makes maxLength use DEFAULT_MAX_LENGTH.
     */
    private var mResendLimit: Int = 0
    /**
     * Kept so a value set before the dialog exists can still be applied in onActivityCreated.
     */
    private var canceledOnTouchOutside = true

    /**
     * Main-thread handler used only for the delayed keyboard request.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    interface OnSendListener {
        fun onSend(content: CharSequence?, images: List<Image>?)
    }

    override fun createPresenter(): FragmentPresenter = FragmentPresenter()

    override fun getUI(): BaseView = this

    /**
     * A null hint is ignored and leaves pendingHint as it was; before the view exists only
     * pendingHint is set.
     */
    fun setInputHint(input: CharSequence?) {
        if (input == null) {
            return
        }
        pendingHint = input.toString()
        etCommentInput?.hint = input
    }

    fun setCancelableOnTouchOutside(cancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancel)
        canceledOnTouchOutside = cancel
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    fun markPendingReset() {
        shouldReset = true
    }

    fun setSendListener(listener: OnSendListener?) {
        this.listener = listener
    }

    /**
     * The filter is applied right away only when the counter is shown; with the counter off, the
     * value is stored but no length filter is installed.
     */
    fun setMaxLength(length: Int) {
        mResendLimit = length
        if (isShowLimitCount == true) {
            applyMaxLength()
        }
    }

    override fun getTheme(): Int = R.style.liveDialog

    /**
     * Missing arguments leave the flags null, which the == true checks treat as false; bizType
     * defaults to 0.
     */
    fun initData() {
        requestPage = arguments?.getString(REQUEST_PAGE_KEY)
        isDarkMode = arguments?.getBoolean(DARK_MODE_KEY)
        bizType = arguments?.getInt(BIZ_TYPE_KEY, 0)
        isShowLimitCount = arguments?.getBoolean(SHOW_LIMIT_KEY)
    }

    /**
     * Runs once the dialog exists, so the stored outside-touch flag and the window layout can be
     * applied: full width, content height, pinned to the bottom with half dim, and tablets keep
     * the default window animation.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        val window = dialog?.window ?: return
        if (!DeviceUtils.isTabletDevice2(window.context)) {
            window.setWindowAnimations(R.style.main_menu_animstyle)
        }
        window.setDimAmount(0.5f)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(Gravity.BOTTOM)
    }

    /**
     * initData must run first because the layout choice and setupViews both depend on the argument
     * fields.
     */
    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initData()
        val layoutId = if (isDarkMode == true) {
            R.layout.input_comment_dialog_layout_black
        } else {
            R.layout.input_comment_dialog_layout
        }
        rootView = inflater.inflate(layoutId, container, false)

        rlCommentContainer = rootView?.findViewById(R.id.rl_comment_container)
        etCommentInput = rootView?.findViewById(R.id.et_common_comment_input)
        tvCommentSend = rootView?.findViewById(R.id.tv_comment_send)
        ivCommentImg = rootView?.findViewById(R.id.iv_comment_img)
        imgDelete = rootView?.findViewById(R.id.img_delete)
        groupImage = rootView?.findViewById(R.id.group_image)
        imgSelectPic = rootView?.findViewById(R.id.img_select_pic)
        tvCount = rootView?.findViewById(R.id.tv_count)

        setupViews()

        return rootView
    }

    private fun setupViews() {
        if (isShowLimitCount == true) {
            tvCount?.visibility = View.VISIBLE
            applyMaxLength()
        }

        // The send button background follows the current user type code; any code other than the
        // two checked here uses the radio theme drawable.
        val drawableRes = when {
            UserTypeChecker.instance.isCurrentCode0() -> R.drawable.base_bg_send_comment_kila_theme
            UserTypeChecker.instance.isCurrentCode801() -> R.drawable.base_bg_send_comment_ch_theme
            else -> R.drawable.base_bg_send_comment_radio_theme
        }
        tvCommentSend?.background = ResourceUtils.getDrawable(drawableRes)

        // When the counter is shown it updates on every change, and send enablement is recomputed
        // after each edit.
        etCommentInput?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (isShowLimitCount == true) {
                    updateCountText()
                }
            }
            override fun afterTextChanged(s: Editable) {
                updateSendEnabled()
            }
        })

        // The IME send action is consumed only when a listener is set; otherwise it returns false
        // and the editor falls back to its default handling.
        etCommentInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND && listener != null) {
                trySendComment()
                true
            } else {
                false
            }
        }

        // Posted so focus and the keyboard are requested after the view is attached.
        etCommentInput?.post {
            etCommentInput?.requestFocus()
            showKeyboardDelayed()
        }

        tvCommentSend?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                trySendComment()
            }
        })

        // Image picking is offered only when bizType appears in the configured picCommentBizTypes;
        // a missing account service, configuration or list hides the button.
        val accountService = ServiceHub.getInstance().accountService
        val picTypes = accountService?.getConfiguration()?.picCommentBizTypes
        val selectPicEnabled = picTypes?.firstOrNull { it == bizType } != null
        imgSelectPic?.let { ViewUtils.setVisibleOrHidden(it, selectPicEnabled) }

        bindImageClickListeners()
    }

    /**
     * Returns true when a check stops the send, either the bind-phone check or the rate limiter
     * fed the current text. Otherwise the listener gets the live Editable and a list of zero or
     * one compressed images, and the dialog closes.
     */
    private fun trySendComment(): Boolean {
        if (ServiceHub.getInstance().accountService?.checkBindPhone(context) == true) {
            return true
        }
        if (CommentRateLimiter.getInstance().isCommentBlocked(context, etCommentInput?.text.toString())) {
            return true
        }
        // If compression yields nothing, the listener still gets the text with an empty image
        // list.
        val compressedImage = compressSelectedImage()
        val images = if (compressedImage != null) listOf(compressedImage) else emptyList()
        listener?.onSend(etCommentInput?.text, images)
        dismissAllowingStateLoss()
        return false
    }

    /**
     * Compresses mSelectImage and reads the result's width and height with inJustDecodeBounds,
     * which fills only the bounds without decoding pixels. If compression gives no file or a
     * missing one, it logs and returns null.
     */
    private fun compressSelectedImage(): Image? {
        val currentImage = mSelectImage ?: return null
        val file = ImageUtil.lubanCompressPath(currentImage.path, -1, true)
        if (file != null && file.exists()) {
            val path = file.absolutePath
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val height = options.outHeight
            val width = options.outWidth
            return Image(path, width, height)
        } else {
            AppLogger.common("InputCommentDialog", "compressImage FILE NOT exit")
            return null
        }
    }

    /**
     * Returns early only for a logged-in account whose checkIsAuth check fails; logged-out users
     * reach the transaction. Any fragment already under TAG is removed in the same transaction
     * before this one is added.
     */
    fun show(manager: FragmentManager?) {
        val accountService = ServiceHub.getInstance().accountService
        if (accountService.isLogin() && !accountService.checkIsAuth(context, requestPage)) {
            return
        }
        val fragment = manager?.findFragmentByTag(TAG)
        val transaction = manager?.beginTransaction()
        if (fragment != null && transaction != null) {
            transaction.remove(fragment)
        }
        transaction?.add(this, TAG)
        transaction?.commitAllowingStateLoss()
        // On the first show the view does not exist yet, so this post is skipped and setupViews
        // handles focus; on a later show it clears the input when markPendingReset was called,
        // then refocuses.
        etCommentInput?.post {
            if (shouldReset) {
                resetInput()
                shouldReset = false
            }
            etCommentInput?.requestFocus()
            showKeyboardDelayed()
        }
    }

    /**
     * Focus is restored for any result code when the picker was opened from a focused input; only
     * RESULT_OK with non-null data updates the image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_IMAGE && isOpenForPickPic == true) {
            // 从选择页返回时恢复焦点
            etCommentInput?.post {
                etCommentInput?.requestFocus()
                showKeyboardDelayed()
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            if (data == null) {
                return
            }
            restoreImageFromBundle(data.getBundleExtra(FRAGMENT_DATA_KEY))
        }
    }

    /**
     * Takes the first list element: an Image is used as is, an ImagePreviewData is converted with
     * its path and size, and an empty or missing list clears the selection. A first element of any
     * other type leaves the previous image in place. Past the null check, the preview is always
     * refreshed.
     */
    private fun restoreImageFromBundle(extra: Bundle?) {
        if (extra == null) {
            return
        }
        // API 33 and up uses the typed getSerializable overload; older versions use the untyped
        // one with a safe cast.
        val imageList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extra.getSerializable(IMG_LIST_KEY, ArrayList::class.java)
        } else {
            val serializable = extra.getSerializable(IMG_LIST_KEY)
            serializable as? java.util.ArrayList<*>
        }
        val first = imageList?.getOrNull(0)
        if (first == null) {
            mSelectImage = null
        }
        var selectImg: Image? = null
        if (first is Image) {
            selectImg = first
        }
        var selectImgUX: ImagePreviewData? = null
        if (first is ImagePreviewData) {
            selectImgUX = first
        }
        if (selectImgUX != null) {
            selectImg = Image(selectImgUX.path, selectImgUX.width, selectImgUX.height)
        }
        if (selectImg != null) {
            mSelectImage = selectImg
        }
        refreshImagePreview()
    }

    /**
     * Delete clears the image and refreshes the preview; tapping the thumbnail opens a one-item
     * preview at index 0; the picker button opens the picker.
     */
    private fun bindImageClickListeners() {
        imgDelete?.setOnClickListener {
            mSelectImage = null
            refreshImagePreview()
        }
        ivCommentImg?.setOnClickListener {
            val image = mSelectImage ?: return@setOnClickListener
            val preview = arrayListOf((ImagePreviewData(image.path, image.width, image.height)))
            JumpServiceLocator.getInstance().appJumpService.openImagePreview(context, preview, 0, "", false)
        }
        imgSelectPic?.setOnClickListener {
            openImagePicker()
        }
    }

    /**
     * Builds the selector, preselects the current image path when there is one, and calls it only
     * after storage permission is granted; REQUEST_PICK_IMAGE is the code onActivityResult checks.
     */
    private fun openImagePicker() {
        val selector = MultiImageSelector.h()
            .n()
            .b(4)
            .g(1)
            .t(true)
            .v(true)
            .u(false)
            .c()
            .C(ResourceUtils.getString(R.string.video_select_img_title))
            .l(true)
            .k(true)
        val selectImage = mSelectImage
        if (selectImage != null) {
            selector.p(arrayListOf(selectImage.path))
        }
        StorageManager.getInstance().requestPermission(
            SoftReference(activity),
            true,
            object : PermissionCallback() {
                override fun granted() {
                    // Recorded here, before leaving for the picker, so onActivityResult knows
                    // whether to refocus.
                    isOpenForPickPic = etCommentInput?.hasFocus()
                    selector.z(this@InputCommentDialog, REQUEST_PICK_IMAGE)
                }
            }
        )
    }

    /**
     * Enabled when the text is non-empty or an image is attached; an empty box with an image still
     * allows sending.
     */
    private fun updateSendEnabled() {
        tvCommentSend?.isEnabled = etCommentInput?.text?.toString().isNullOrEmpty().not() || mSelectImage != null
    }

    private fun applyMaxLength() {
        // The filter caps input at the same maximum the counter shows, which follows
        // setMaxLength.
        etCommentInput?.filters = arrayOf(InputFilter.LengthFilter(maxLength()))
        updateCountText()
    }

    /**
     * For example, mResendLimit 0 gives 10, and after setMaxLength(200) it gives 200.
     */
    private fun maxLength() = if (mResendLimit > 0) mResendLimit else DEFAULT_MAX_LENGTH

    /**
     * Shows the current length over the max; 7 typed characters with no limit set reads 7/10.
     */
    private fun updateCountText() {
        val text = etCommentInput?.text?.toString()
        val length = if (!TextUtils.isEmpty(text)) text!!.length else 0
        val max = maxLength()
        tvCount?.text = String.format(Locale.CHINA, "%d/%d", length, max)
    }

    /**
     * Posted 100 ms later on the main looper, so the keyboard request runs after the focus request
     * queued just before it.
     */
    private fun showKeyboardDelayed() {
        handler.postDelayed({ showSoftInput() }, 100)
    }

    /**
     * Returns quietly when the fragment has no context or the view has not been created.
     */
    private fun showSoftInput() {
        if (context == null || etCommentInput == null) return
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(etCommentInput, 0)
    }

    /**
     * Called only from show when markPendingReset was set; the pending hint is used once and then
     * cleared.
     */
    private fun resetInput() {
        etCommentInput?.setText("")
        if (pendingHint != null) {
            etCommentInput?.hint = pendingHint
            pendingHint = null
        } else {
            etCommentInput?.hint = ResourceUtils.getString(R.string.say_something)
        }
        mSelectImage = null
        refreshImagePreview()
    }

    /**
     * Send enablement is recomputed here because it depends on the image as well as the text.
     */
    private fun refreshImagePreview() {
        if (mSelectImage != null) {
            UxinImageLoader.getInstance().displayUrl(ivCommentImg, mSelectImage?.path)
            ViewUtils.show(groupImage)
        } else {
            ViewUtils.hide(groupImage)
        }
        ivCommentImg?.scaleType = ImageView.ScaleType.CENTER_CROP
        updateSendEnabled()
    }

    companion object {
        private const val TAG = "InputCommentDialog"
        private const val REQUEST_PAGE_KEY = "request_page"
        private const val DARK_MODE_KEY = "is_dark_mode"
        const val IMG_LIST_KEY = "img_list"
        const val FRAGMENT_DATA_KEY = "fragment_data"
        private const val REQUEST_PICK_IMAGE = 1001
        private const val BIZ_TYPE_KEY = "bizType"
        private const val SHOW_LIMIT_KEY = "is_show_limit"
        /**
         * Used whenever no positive limit has been set through setMaxLength.
         */
        private const val DEFAULT_MAX_LENGTH = 10

        /**
         * 创建 fragment
         */
        @JvmOverloads
        fun newInstance(
            requestPage: String? = null,
            isDarkMode: Boolean = false,
            bizType: Int? = null,
            isShowLimitCount: Boolean = false
        ): InputCommentDialog {
            // A null bizType is stored as 0, the same default initData reads back.
            val args = Bundle().apply {
                putString(REQUEST_PAGE_KEY, requestPage)
                putBoolean(DARK_MODE_KEY, isDarkMode)
                putInt(BIZ_TYPE_KEY, bizType ?: 0)
                putBoolean(SHOW_LIMIT_KEY, isShowLimitCount)
            }
            return InputCommentDialog().apply {
                arguments = args
            }
        }
    }
}
