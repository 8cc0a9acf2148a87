/*
 * Shows an enlarged guard gift image, with a button that requests a jump through the page callback
 * and a button that closes the dialog. newInstance stores the image URL and jump scheme in the
 * arguments. onCreateView binds the views, then loads the image resized to 300 dp. Once the
 * activity is created, the dialog window is made transparent, centered, full width and dimmed.
 * show and remove find the dialog by its TAG, so a new show replaces an existing instance.
 */
package com.solrino.room.guard.gift

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.dialogleak.AvoidLeakDialogFragment
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.room.R
import ui.click.DebouncedClickListener

class GuardGiftMagnifyingGlassDialog : AvoidLeakDialogFragment() {


    companion object {
        private const val TAG = "GuardGiftMagnifyingGlassDialog"

        private const val giftImgUrlKey = "guard_gift_img_url"
        private const val jumpSchemeKey = "jump_kigurumi_scheme"

        fun newInstance(
            giftImgUrl: String?,
            jumpScheme: String?,
        ): GuardGiftMagnifyingGlassDialog {
            return GuardGiftMagnifyingGlassDialog().apply {
                val bundle = Bundle()
                bundle.putString(giftImgUrlKey, giftImgUrl)
                bundle.putString(jumpSchemeKey, jumpScheme)
                arguments = bundle
            }
        }
    }

    private var bigImageView: ImageView? = null
    private var jumpButton: TextView? = null
    private var closeButton: ImageView? = null

    private var imgUrl: String? = null
    private var jumpScheme: String? = null

    /**
     * Set by the caller after newInstance; when it is null, the jump button does nothing.
     */
    var pageCallBack: GuardGiftActivitiesPageCallBack? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(R.layout.layout_guard_gift_magnifying, container, false)

        // Views are bound first so that initData can load the image into bigImageView.
        initView(root)
        initData()
        return root
    }


    private fun initView(root: View?) {
        bigImageView = root?.findViewById(R.id.iv_gift_big_img)
        jumpButton = root?.findViewById(R.id.tv_jump_kigurumi_btn)
        closeButton = root?.findViewById(R.id.iv_close)

        jumpButton?.setOnClickListener(clickListener)
        closeButton?.setOnClickListener(clickListener)
    }

    private fun initData() {
        arguments?.let {
            imgUrl = it.getString(giftImgUrlKey)
            jumpScheme = it.getString(jumpSchemeKey)
            UxinImageLoader.getInstance().displayWithOptions(
                bigImageView, imgUrl,
                ImageLoadOptions.create().setResizeSizeDp(300, 300)
                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_375)
            )
        }
    }

    /**
     * One listener serves both buttons and chooses the action by view id.
     */
    private var clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.tv_jump_kigurumi_btn -> {
                    // A null or empty scheme is ignored, so the callback only receives non-empty
                    // schemes.
                    if (!jumpScheme.isNullOrEmpty()) {
                        pageCallBack?.jumpMiniProgram(jumpScheme)
                    }
                }
                R.id.iv_close -> {
                    // Allowing state loss lets closing work even after the host has saved its
                    // state.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * The style is applied here rather than in onCreateView, once the dialog and its window have
     * been set up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        applyWindowStyle()
    }


    private fun applyWindowStyle() {
        dialog?.let {
            // Returns without changes when the dialog has no window.
            val window: Window = it.window ?: return

            window.setBackgroundDrawableResource(R.color.transparent)

            val layoutParams = window.attributes
            // These edits take effect when the attributes are assigned back to the window at the
            // end.
            layoutParams.windowAnimations = R.style.dialog_style
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Dims the content behind the dialog to 0.8, on a scale where 0 means no dimming and 1
            // means fully dark.
            window.setDimAmount(0.8f)
            window.attributes = layoutParams
        }
    }


    fun show(fm: FragmentManager?): GuardGiftMagnifyingGlassDialog {
        fm?.let {
            it.beginTransaction().apply {
                // An earlier instance with the same TAG is removed in the same transaction before
                // this one is added.
                val prevFrag: Fragment? = it.findFragmentByTag(TAG)
                if (prevFrag != null) {
                    remove(prevFrag)
                }
                add(this@GuardGiftMagnifyingGlassDialog, TAG)
                commit()
            }
        }
        return this@GuardGiftMagnifyingGlassDialog
    }


    /**
     * Does nothing when fm is null or when no fragment with TAG is found.
     */
    fun remove(fm: FragmentManager?) {
        fm?.let {
            val prevFrag: Fragment? = it.findFragmentByTag(TAG)
            if (null != prevFrag) {
                it.beginTransaction().apply {
                    remove(prevFrag)
                    commit()
                }
            }
        }

    }
}
