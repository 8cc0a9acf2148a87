package com.solrino.picsearch.image

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.utils.GsonUtil
import com.solrino.collect.R
import com.solrino.collect.scanner.FullScreenScanView
import com.solrino.collect.search.data.DataSearchTab
import com.solrino.picsearch.image.dialog.AINoteSearchResultDialog
import com.solrino.sharedbox.ext.addFragment
import com.solrino.sharedbox.ext.makeInvisible
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.CameraPermissionHelper
import com.solrino.sharedbox.utils.UserTypeChecker
import account.ServiceHub
import chat.JumpServiceLocator
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import me.nereo.multi_image_selector.MultiImageSelector
import me.nereo.multi_image_selector.image.Image

@Route(path = AIImageSearchResultActivity.ROUTE_PATH)
class AIImageSearchResultActivity : BaseMVPActivity<ImageSearchPresenter>(), PicSearchImageView {

    private var pendingContinuation: CancellableContinuation<Uri>? = null
    private var scanView: FullScreenScanView? = null
    private var backButtonView: View? = null

    // Delegate request IDs mapping
    private val requestIds = mutableMapOf<String, String>()

    companion object {
        const val ROUTE_PATH = "/image/search/result"
        private const val PAGE_ID = "pic_search_result"

        const val KEY_IMG_LIST = "img_list"
        const val KEY_FRAGMENT_DATA = "fragment_data"

        private const val KEY_TYPE = "type"
        private const val REQUEST_CODE_PICK = 10000

        /**
         * Unified entry point for image search.
         */
        fun launch(
            context: Activity,
            sourcePage: String,
            @SearchImageType type: Int,
        ) {
            // Disabled user types get no page and no feedback. Users who are not logged in are
            // sent to login instead of the search page.
            if (!UserTypeChecker.instance.isEnabled()) return
            if (!ServiceHub.getInstance().accountService.isLogin()) {
                JumpServiceLocator.getInstance().appJumpService.launchLogin(context, true)
                return
            }
            ARouter
                .getInstance()
                .build(ROUTE_PATH)
                .withInt(KEY_TYPE, type)
                .withString("key_source_page", sourcePage)
                .navigation(context)
        }
    }

    override fun createPresenter(): ImageSearchPresenter = ImageSearchPresenter()

    override fun resolveKey(id: String): String? = requestIds[id]

    // Opens the image picker and waits for the picked image; an earlier pending request is cancelled
    override suspend fun getImageUri(): Uri =
        suspendCancellableCoroutine { cont ->
            launchImagePicker()
            // Only one caller waits at a time. An earlier waiter is cancelled before the new
            // continuation is stored.
            cancelPendingContinuation()
            pendingContinuation = cont
        }

    // Helper: extract the picked image path from the activity result intent (multi/single)
    private fun extractPickedPath(data: Intent): String? {
        // Multi-select results arrive as a bundled list of Image, and the first entry is the one
        // used.
        val multiBundle = data.getBundleExtra(KEY_FRAGMENT_DATA)
        val images =
            multiBundle
                ?.getSerializable(KEY_IMG_LIST)
                ?.let { it as? MutableList<*> }
        when (val first = images?.firstOrNull()) {
            is Image -> return first.path
            // An empty list, or a first entry that is not an Image, falls through to the plain
            // path list below.
            null -> Unit
        }
        return data.getStringArrayListExtra("select_result")?.firstOrNull()
    }

    // --- Lifecycle & UI ---

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setStatusBarIconIsLight(true)
        setContentView(R.layout.activity_ai_image_search_result)
        initView()
        // Reads the same extra that launch() writes under KEY_TYPE.
        mPresenter?.startSearch(intent.getIntExtra("type", 21))
    }

    override fun isOpenEdgeToEdge(): Boolean = true

    private fun initView() {
        scanView = findViewById(R.id.fullScreenScanView)
        backButtonView = findViewById(R.id.iv_back)
        backButtonView?.setOnClickListener { onBackClicked(it) }
    }

    // Start the image picker
    private fun launchImagePicker() {
        val selector =
            MultiImageSelector
                .h()
                .w()
                .c()
                .t(true)
                .k(true)
                .l(false)
                .b(4)
                .a(R.string.select_image_limit)
                .m(10485760)

        CameraPermissionHelper.showCameraPermissionTip(selector)
        selector.x(this, REQUEST_CODE_PICK)
    }

    // Cancel the waiting continuation, if any
    private fun cancelPendingContinuation() {
        pendingContinuation?.cancel()
        pendingContinuation = null
    }

    // Resume waiting continuation with the picked Uri
    private fun resumeWithUri(uri: Uri) {
        val c = pendingContinuation ?: return
        // The field is cleared before resuming, so this continuation is resumed at most once even
        // if another result arrives.
        pendingContinuation = null
        c.resumeWith(Result.success(uri))
    }

    private fun onBackClicked(v: View) {
        closePage()
    }

    fun closePage() {
        finish()
    }

    override fun getUI(): BaseView = this

    override fun showLoading() = showWaitingDialog()

    override fun getCurrentPageId(): String = PAGE_ID

    // MARK: - PicSearchImageView
    override suspend fun loadImage(uri: Uri) {
        withContext(Dispatchers.Main) {
            scanView?.show()
            findViewById<AppCompatImageView>(R.id.iv_preview).setImageURI(uri)
        }
    }

    override fun showSearchTabs(localImage: String, remoteImage: String, tabs: List<DataSearchTab.Tab>) {
        scanView?.makeInvisible()
        backButtonView.makeInvisible()

        val fragment = AINoteSearchResultDialog.newInstance()

        // When the result dialog is destroyed, the search starts again with the same type.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                mPresenter.startSearch(intent.getIntExtra("type", 21))
            }
        })

        addFragment(
            supportFragmentManager,
            fragment,
            "note_search_result",
        )

        // This is sent after the fragment is added. FragmentManager holds the result until a
        // listener for this key is registered.
        supportFragmentManager.setFragmentResult(
            "note_search_result_request_key",
            bundleOf(
                "tabs_json" to GsonUtil.toJson(tabs),
                "local_image" to localImage,
                "remote_image" to remoteImage,
            ),
        )
    }

    override fun showSearchResult(
        id: String,
        requestId: String,
    ) {
        requestIds[id] = requestId
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ids recorded through showSearchResult live only as long as this activity.
        requestIds.clear()
    }

    // MARK: - Activity result
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_PICK) return
        if (resultCode != RESULT_OK) {
            // A cancelled or failed pick cancels the waiting coroutine instead of leaving it
            // suspended.
            cancelPendingContinuation()
            return
        }
        data?.let { extractPickedPath(it) }?.let { path ->
            resumeWithUri(Uri.parse(path))
        } ?: run {
            // A successful result that yields no path is handled like a cancelled pick.
            cancelPendingContinuation()
        }
    }
}
