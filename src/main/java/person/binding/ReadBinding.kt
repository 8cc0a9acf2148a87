/*
 * Supplies a ViewBinding type for the "read" theme that can be created through the usual bind and
 * inflate factories but holds no inflated views. Every factory ignores its arguments and returns a
 * new, empty instance, and every view property stays null until a caller assigns it. getRoot
 * always throws, so code using this type must null-check each property and never ask it for a
 * root.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import com.solrino.sharedbox.attention.AttentionButton
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout

/**
 * 此布局是为"read"主题的布局提供支持。由于对应布局未参与编译，所以调用 [getRoot] 时会抛出 [RuntimeException]。
 *
 * 属性默认为`null`。
 */
class ReadBinding private constructor() : ViewBinding {
    /**
     * All properties below are public and mutable and start as null; nothing in this class assigns
     * any of them.
     */
    var infoGroup: Group? = null
    var infoBarrier: Barrier? = null
    var vipIcon: AppCompatImageView? = null
    var introText: AppCompatTextView? = null
    var introMore: AppCompatTextView? = null
    var contentBarrier: Barrier? = null
    var readLayout: ConstraintLayout? = null
    var firstLine: TextView? = null
    var secondLine: TextView? = null
    var readDivider: View? = null
    var normalLayout: ConstraintLayout? = null
    var normalFirst: TextView? = null
    var normalSecond: TextView? = null
    var normalDivider: View? = null
    var extraLayout: ConstraintLayout? = null
    var extraFirst: TextView? = null
    var extraSecond: TextView? = null
    var extraGroup: Group? = null
    var attentionButton: AttentionButton? = null
    var actionBarrier: Barrier? = null
    var avatar: AvatarImageView? = null
    var nameText: AppCompatTextView? = null
    var title: TextView? = null
    var background: ImageView? = null
    var identifyLayout: ScrollUserIdentificationInfoLayout? = null
    var levelText: TextView? = null
    var avatarBarrier: Barrier? = null
    var divider: View? = null
    var startGuideline: Guideline? = null
    var endGuideline: Guideline? = null
    var genderIcon: ImageView? = null
    var ageText: TextView? = null
    var bottomDivider: View? = null
    var avatarDecor: ImageView? = null
    var followText: TextView? = null
    var identifyGroup: Group? = null
    var topBarrier: Barrier? = null
    var verifyIcon: AppCompatImageView? = null
    var verifyText: AppCompatTextView? = null
    var bottomBarrier: Barrier? = null
    var mediaIcon: AppCompatImageView? = null
    var mediaText: AppCompatTextView? = null
    var mediaGroup: Group? = null
    var mediaBarrier: Barrier? = null
    var badgeIcon: AppCompatImageView? = null
    var badgeText: AppCompatTextView? = null

    /**
     * Throws on every call, with no state check, so any code that needs a root from this binding
     * fails at that point.
     */
    override fun getRoot(): View {
        throw RuntimeException("If you want to use this theme, please compiled this layout person_layout_person_info_card_read")
    }

    companion object {
        /**
         * The view is not inspected or searched; each call returns a separate instance, so two
         * bindings never share properties.
         */
        fun bind(view: View): ReadBinding {
            return ReadBinding()
        }

        /**
         * No layout is inflated, so the inflater is never used and the result holds only null
         * views.
         */
        fun inflate(inflater: LayoutInflater): ReadBinding {
            return ReadBinding()
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ReadBinding {
            return ReadBinding()
        }

        /**
         * Even when attachToParent is true, nothing is added to parent, because no view is
         * created.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ReadBinding {
            return ReadBinding()
        }
    }
}
