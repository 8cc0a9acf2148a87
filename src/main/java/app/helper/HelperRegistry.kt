package app.helper

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

object HelperRegistry {

    @JvmStatic
    var helper: SkinDelegateFactory? = null
        private set

    /**
     * These getters return null until register is called.
     */
    @JvmStatic
    val firstHelper: AttrSkinnable?
        get() = helper?.viewSkinner

    @JvmStatic
    val secondHelper: ImageSkinnable?
        get() = helper?.imageHelper

    @JvmStatic
    val thirdHelper: TextViewSkinnable?
        get() = helper?.textViewHelper

    @JvmStatic
    fun clear(){

    }

    @JvmStatic
    fun register(helper: SkinDelegateFactory) {
        this.helper = helper
    }

    /** The registry itself, for Java callers that reach it through getInstance(). */
    @JvmStatic
    fun getInstance(): HelperRegistry = this

    /**
     * Whether a floating layer is up over the activity: a dialog fragment of its fragment manager
     * whose dialog is showing. Pages ask it before taking a tap (BaseMVPCommentFragment).
     */
    fun isActive(activity: Activity?): Boolean {
        val fragmentActivity = activity as? FragmentActivity ?: return false
        return fragmentActivity.supportFragmentManager.fragments.any {
            it is DialogFragment && it.dialog?.isShowing == true
        }
    }


    val secondHelperInstance: ImageSkinnable? get() {
        if(helper == null)
            return null
        else
            return helper!!.imageHelper
    }

}
