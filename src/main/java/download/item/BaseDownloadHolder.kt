/*
 * Shared base for download list rows that show a cover, title, subtitle, description and a small
 * symbol badge. Construction looks up every view by id once and wires the more button to the
 * onMoreClick lambda, which receives the row's adapter position. Image options and the symbol
 * height are chosen in init from isCurrentCode14(). Subclasses then only fill views in bind() and
 * call adjustSymbolSize() afterwards. This init runs before any subclass init, so the views are
 * already found when a subclass configures them.
 */
package download.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.ImageOptions
import com.solrino.person.R
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import personal.layout.PersonalLayoutHelper

abstract class BaseDownloadHolder<T>(itemView: View) : BaseViewHolder<T>(itemView) {

    var coverIcon: ImageView? = null
    var moreIcon: ImageView? = null
    var titleText: TextView? = null
    var subTitleText: TextView? = null
    var descText: TextView? = null
    var coverBadge: ImageView? = null
    var symbolIcon: ImageView? = null
    var goldCountText: TextView? = null
    var arrowIcon: ImageView? = null
    var subTitleLayout: View? = null

    /**
     * Set by the adapter after the holder is created; a click that happens before it is set does
     * nothing.
     */
    var onMoreClick: ((Int) -> Unit)? = null
    var onSecondaryClick: ((Int) -> Unit)? = null

    private val iconSize: Int

    private var chooseIcon: ImageView? = null

    /**
     * Each holder has its own instance, so subclasses may call setPlaceholderAndErrorDrawable on it without
     * affecting other holders.
     */
    val largeOptions: ImageOptions = ImageOptions.create().apply { setResizeWidthDp(72) }.height(72)
    val smallOptions: ImageOptions

    /**
     * Both values come from the same check: 14 dp when isCurrentCode14() is true and 18 dp
     * otherwise, so the image height and iconSize stay equal.
     */
    init {
        smallOptions = if (UserTypeChecker.instance.isCurrentCode14()) {
            ImageOptions.create().height(14).apply { enableOriginalSize() }
        } else {
            ImageOptions.create().height(18).apply { enableOriginalSize() }
        }
        iconSize = if (UserTypeChecker.instance.isCurrentCode14()) {
            DisplayUtils.dpToPxInt(14)
        } else {
            DisplayUtils.dpToPxInt(18)
        }
        bindViews()
    }

    private fun bindViews() {
        chooseIcon = itemView.findViewById(R.id.iv_choose)
        coverIcon = itemView.findViewById(R.id.iv_work_cover)
        moreIcon = itemView.findViewById(R.id.iv_more)
        titleText = itemView.findViewById(R.id.tv_title)
        subTitleText = itemView.findViewById(R.id.tv_sub_title)
        descText = itemView.findViewById(R.id.tv_desc)
        coverBadge = itemView.findViewById(R.id.iv_cover_icon)
        symbolIcon = itemView.findViewById(R.id.iv_symbol)
        goldCountText = itemView.findViewById(R.id.tv_gold_count)
        arrowIcon = itemView.findViewById(R.id.iv_sub_arrow)
        subTitleLayout = itemView.findViewById(R.id.cl_sub_title)
        moreIcon?.setOnClickListener { view -> onMoreClicked(this, view) }
        if (UserTypeChecker.instance.isCurrentCode14()) {
            PersonalLayoutHelper.getInstance().applyTopRightCorner(symbolIcon)
        }
    }

    private fun onMoreClicked(host: BaseDownloadHolder<*>, view: View) {
        val onClick = host.onMoreClick
        // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder has no bound position,
        // and that value is passed on as is.
        onClick?.invoke(host.adapterPosition)
    }

    /**
     * Width follows the loaded image and height is fixed to iconSize, for example 18 dp converted
     * to pixels when isCurrentCode14() is false.
     */
    fun adjustSymbolSize() {
        symbolIcon?.layoutParams?.let { params ->
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = iconSize
        }
    }

    override fun getIconView() = chooseIcon

    abstract fun bind(item: T?)

}
