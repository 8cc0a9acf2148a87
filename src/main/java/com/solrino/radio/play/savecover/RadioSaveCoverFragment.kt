/*
 * Shows a radio cover image in a full-screen, edge-to-edge dialog, with one tap target to close it
 * and one to save the image. The cover URL travels through the fragment arguments into
 * SaveCoverPresenter, which the fragment reads while loading the image. Tapping "save" is passed
 * on to the presenter. On dismissal, the dialog's tag is removed from DialogStackManager.
 */
package com.solrino.radio.play.savecover

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.radio.R
import com.solrino.radio.extension.dpToPx
import com.solrino.radio.extension.hideView
import com.solrino.radio.play.DialogStackManager
import ui.click.DebouncedClickListener

class RadioSaveCoverFragment : BaseMVPDialogFragment<SaveCoverPresenter>(), SaveCoverView {
    private var tvCoverLoading: TextView? = null
    private var tvSave: TextView? = null
    private var ivCover: ImageView? = null
    /**
     * Starts as a raw 254 and is recomputed in pixels in onViewCreated.
     */
    private var coverSize = 254
    private var coverContainer: ConstraintLayout? = null

    companion object {
        const val ARG_RADIO_COVER: String = "radio_cover"

        @JvmStatic
        fun newInstance(coverUrl: String?): RadioSaveCoverFragment {
            val fragment = RadioSaveCoverFragment()
            val bundle = Bundle()
            bundle.putString(ARG_RADIO_COVER, coverUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The window can only be adjusted once the dialog exists. Drawing behind the system bars, plus
     * match-parent size, makes the dialog cover the whole screen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog == null || dialog.window == null) {
            return
        }
        val window = dialog.window ?: return
        // 启用 Edge-to-Edge 支持
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window.setWindowAnimations(R.style.LibraryAnimaAlpha)
    }

    /**
     * The style has to be set in onCreate, before the dialog is built, for it to take effect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.EdgeToEdgeFragmentDialog)
    }

    override fun onCreateViewExecute(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater?.inflate(R.layout.radio_fragment_save_cover, container, false)
        tvCoverLoading = contentView?.findViewById(R.id.radio_tv_cover_loading)
        tvSave = contentView?.findViewById(R.id.radio_tv_save)
        ivCover = contentView?.findViewById(R.id.radio_iv_cover)
        coverContainer = contentView?.findViewById(R.id.radio_cover_container)
        // The loading label starts hidden and is shown only once loadCover has a URL to load.
        tvCoverLoading?.hideView()
        return contentView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removes the tag on every dismissal, whether the dialog closed by a tap or in any other
        // way.
        DialogStackManager.getInstance().removeTag("tag_sava_cover")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverSize = 254f.dpToPx()
        // Must run before loadCover, which reads the presenter's coverUrl and returns early if it
        // is null.
        presenter?.parseArguments(arguments)
        loadCover()
        bindClickListeners()
    }

    override fun createPresenter() = SaveCoverPresenter()

    override fun getUI(): BaseView = this@RadioSaveCoverFragment

    private fun bindClickListeners() {
        coverContainer?.setOnClickListener(clickListener)
        tvSave?.setOnClickListener(clickListener)
    }

    /**
     * Shows the loading label, then loads the image resized to 254×254 dp. The label is hidden
     * only when the image is ready, so a failed load leaves it visible.
     */
    private fun loadCover() {
        val coverUrl = presenter?.coverUrl ?: return
        tvCoverLoading?.visibility = View.VISIBLE
        coverUrl.let {
            UxinImageLoader.getInstance().displayWithOptions(
                ivCover,
                it,
                ImageLoadOptions.create()
                    .setResizeSizeDp(254, 254)
                    .setListener(object : ImageLoadListener<Any>() {
                        override fun onResourceReady(drawable: Any): Boolean {
                            tvCoverLoading?.hideView()
                            // Returns the base listener's result, so the loader's default handling
                            // of the resource is kept.
                            return super.onResourceReady(drawable)
                        }
                    })
            )
        }
    }

    /**
     * Clicks are debounced, so a quick double tap on save does not start two downloads. The
     * container tap dismisses the dialog, and the save button passes the request to the presenter.
     */
    val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            when (view?.id) {
                R.id.radio_cover_container -> {
                    this@RadioSaveCoverFragment.dismiss()
                }
                R.id.radio_tv_save -> {
                    presenter?.saveCover()
                }
            }
        }
    }

}
