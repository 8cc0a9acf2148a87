/*
 * Implements ViewBinding for a VIP prompt with an avatar, two icons, and title and subtitle texts,
 * all nullable and starting null. The private constructor leaves the companion factories as the
 * only entry point, and each hands back a new empty instance.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

// Stand-in binding for a layout this theme does not compile; getRoot() always throws.
class ReadOpenVipBinding private constructor() : ViewBinding {

    var avatar: ShapeableImageView? = null
    var vipIcon: AppCompatImageView? = null
    var arrowIcon: ImageView? = null
    var titleText: TextView? = null
    var subtitleText: TextView? = null

    /**
     * Throws on every call instead of returning a view. Putting this binding into a layout or
     * container fails at that point, while the null view properties can still be read.
     */
    override fun getRoot(): View {
        throw RuntimeException("If you want to use this theme, please compiled this layout person_layout_person_read_open_vip")
    }

    companion object {
        fun inflate(inflater: LayoutInflater): ReadOpenVipBinding {
            return ReadOpenVipBinding()
        }

        @Suppress("UNUSED_PARAMETER")
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ReadOpenVipBinding {
            return ReadOpenVipBinding()
        }

        @Suppress("UNUSED_PARAMETER")
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ReadOpenVipBinding {
            return ReadOpenVipBinding()
        }

        fun bind(view: View): ReadOpenVipBinding {
            return ReadOpenVipBinding()
        }
    }
}
