/*
 * Gives every download row a choose icon, supplied by subclasses through getIconView(), that can
 * be shown or hidden. Its background switches between a downloaded hook and an empty circle
 * through SkinCompat, so it follows the current skin.
 */
package download.item

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.person.R
import skin.support.SkinCompat

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun getIconView(): ImageView?

    open fun setIconVisible(visible: Boolean) {
        if (visible) {
            getIconView()?.visibility = View.VISIBLE
        } else {
            getIconView()?.visibility = View.GONE
        }
    }

    fun setDownloadIcon(isAlreadyLoad: Boolean) {
        if (isAlreadyLoad) {
            SkinCompat.setBackground(getIconView(), R.drawable.person_icon_download_hook)
        } else {
            SkinCompat.setBackground(getIconView(), R.drawable.person_icon_download_circle)
        }

    }

}
