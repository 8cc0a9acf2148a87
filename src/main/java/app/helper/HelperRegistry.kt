package app.helper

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


    val secondHelperInstance: ImageSkinnable? get() {
        if(helper == null)
            return null
        else
            return helper!!.imageHelper
    }

}
