/*
 * Wraps two generated view bindings, one per layout variant, behind one ViewBinding so the
 * personal info card can switch between the "normal" and "read" layouts at runtime. The companion
 * inflate stores the inflater and container, then forces setTheme to inflate the default "normal"
 * layout into that container. setTheme empties the container, inflates the chosen layout, stores
 * that binding and notifies registered listeners with the old and new theme names. Each view
 * getter and findViewById branches on the current theme string and reads the matching binding,
 * returning null where that layout has no counterpart or was never inflated.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding

import com.solrino.collect.decor.view.PackTagView
import com.solrino.person.personal.view.PersonalInfoCardInteractiveBannerView
import com.solrino.sharedbox.attention.AttentionButton
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout

/**
 * 主题兼容ViewBinding.
 * 将此ViewBinding用进行xml参与编译的不同主题布局文件bind
 *
 */
class PersonalInfoCardViewThemeComposeBinding private constructor(): ViewBinding {

    /**
     * Set only by the companion inflate. setTheme inflates only when both this and container are
     * non-null, so a binding created without a container never holds any views.
     */
    private var layoutInflater: LayoutInflater? = null
    private var container: ViewGroup? = null
    private var attachToRoot: Boolean? = null

    /**
     * Both bindings can be non-null at once: a switch replaces only the binding of the new theme
     * and leaves the other one in place. That is why every getter selects by the theme string
     * instead of by which binding is set.
     */
    private var normalBinding: LayoutPersonInfoCardBinding? = null
    private var readBinding: PersonLayoutPersonInfoCardReadBinding? = null

    // 设置
    private var theme: String = "normal"

    // 事件
    private val listeners: MutableList<(String, String) -> Unit> = mutableListOf()

    /**
     * Searches only the root of the current theme's layout. An id that exists only in the other
     * layout gives null, and so does any id when no layout was inflated.
     */
    fun findViewById(id: Int): View? {
        return when {
                    this.theme == "normal" -> {
                        normalBinding?.root?.findViewById(id)
                    }
                    this.theme == "read" -> {
                        readBinding?.root?.findViewById(id)
                    }
                    else -> null
                }
    }

    /**
     * The cast is unchecked because T is erased. A wrong T does not fail here; it raises
     * ClassCastException where the caller uses the result as its concrete type.
     */
    fun <T : View> findTypedViewById(id: Int): T? {
        return findViewById(id) as T?
    }

    /**
     * 获取可支持的主题
     */
    fun getSupportedThemes() = listOf("normal", "read")

    /**
     * Returns the requested name even when no layout was inflated for it, because setTheme updates
     * the field before it checks for a container.
     */
    fun getCurrentTheme() = this.theme

    /**
     * 设置针对 layout 文件中的布局，判断与当前 layout 文件中配置的主题名是否一致；
     * 如果不一致，则重新绑定
     *
     * @param theme layout 文件中配置的主题名
     *
     */
    fun setTheme(theme: String, force: Boolean = false) {
        // With force false, asking for the current theme does nothing at all, not even the support
        // check below. A forced call with the current theme re-inflates that layout from scratch.
        if (this.theme != theme || force) {
            // An unsupported name throws IllegalArgumentException only when it differs from the
            // current theme or force is set. For example, setTheme("dark") throws, and the current
            // theme and views stay as they were.
            if (getSupportedThemes().contains(theme)) {
                val oldTheme = this.theme
                // Assigned before the container check, so without a stored inflater and container
                // the theme still changes, but no layout is inflated and no listener runs.
                this.theme = theme
                // Listeners are notified only inside this branch, after the new layout is in
                // place. They receive the old and new names, and these are equal, e.g. ("normal",
                // "normal"), when a forced call repeats the current theme. During the companion
                // inflate no listener is registered yet, so nobody hears the first inflation.
                if (layoutInflater != null && container != null) {
                    // Clears the previous theme's views first so that only one layout lives in the
                    // container; the old binding object still references those detached views. If
                    // the inflate below throws, the container is left empty and the theme field
                    // already holds the new name.
                    container?.removeAllViews()
                    when(this.theme) {
                        "normal" -> {
                            // Each switch to a theme inflates a fresh layout and replaces the
                            // stored binding. Views fetched through the getters before a switch
                            // are detached afterwards and must be fetched again.
                            normalBinding = LayoutPersonInfoCardBinding.inflate(layoutInflater!!, container!!)
                        }
                        "read" -> {
                            readBinding = PersonLayoutPersonInfoCardReadBinding.inflate(
                                    layoutInflater!!,
                                    container!!)
                        }
                        else -> {
                            throw NullPointerException("not found binding")
                        }
                    }
                    // 触发更新事件
                    this.listeners.forEach { it.invoke(oldTheme, theme) }
                }
            } else {
                throw IllegalArgumentException(
                        "当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${getSupportedThemes()}"
                )
            }
        }
    }

    // normal 与 read 主题提供根视图
    val rootViewOrNull: View?
        get() {
            // Despite the name, this throws NullPointerException for every theme except "normal"
            // and "read". It returns null only when the current theme's layout was never
            // inflated.
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.root
                        }
                        this.theme == "read" -> {
                            readBinding?.root
                        }
                        else -> throw NullPointerException("rootView is null")
                    }
        }

    /**
     * Each getter below maps one shared name to a view of the current layout; here normal gives
     * editorTv and read gives descText. Many getters return null for one of the two themes, so
     * callers must null-check even after a successful inflation.
     */
    val nameView: TextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.editorTv
                        }
                        this.theme == "read" -> {
                            readBinding?.descText
                        }
                        else -> null
                    }
        }

    /**
     * Only the normal layout supplies this container. In read it is always null, so anything
     * placed into it must be skipped for that theme.
     */
    val backgroundLayout: FrameLayout?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.flLivingContainer
                        }
                        this.theme == "read" -> {
                            null
                        }
                        else -> null
                    }
        }

    /**
     * Both layouts supply a ConstraintLayout Group here, so a visibility change through this
     * getter reaches the referenced views in either theme.
     */
    val tagGroup: Group?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.groupDramaMaster
                        }
                        this.theme == "read" -> {
                            readBinding?.shopGroup
                        }
                        else -> null
                    }
        }

    /**
     * Only the read layout supplies this group; the normal theme returns null.
     */
    val bottomGroup: Group?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.hiddenGroup
                        }
                        else -> null
                    }
        }

    /**
     * Read theme only. This property returns the read binding's endGuide, and bottomGuideline
     * below returns startGuide, so the property names and layout ids do not line up.
     */
    val topGuideline: Guideline?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.endGuide
                        }
                        else -> null
                    }
        }

    val bottomGuideline: Guideline?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.startGuide
                        }
                        else -> null
                    }
        }

    /**
     * Typed as Space, so the normal binding's guideLine field must be a Space for this to compile.
     * The read layout has no counterpart.
     */
    val space: Space?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.guideLine
                        }
                        this.theme == "read" -> {
                            null
                        }
                        else -> null
                    }
        }

    val headerView: View?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.dividerView
                        }
                        else -> null
                    }
        }

    /**
     * Only the read layout has this image; in normal the getter returns null.
     */
    val badgeImage: AppCompatImageView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.sexIcon
                        }
                        else -> null
                    }
        }

    val avatarBadge: ImageView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.ivCardDownRedPoint
                        }
                        this.theme == "read" -> {
                            readBinding?.badgeIcon
                        }
                        else -> null
                    }
        }

    /**
     * Both themes return an AppCompatImageView: ivDramaMaster in normal, shopIcon in read.
     */
    val vipIcon: AppCompatImageView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.ivDramaMaster
                        }
                        this.theme == "read" -> {
                            readBinding?.shopIcon
                        }
                        else -> null
                    }
        }

    val genderIcon: ImageView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.ivEditorRedPoint
                        }
                        this.theme == "read" -> {
                            readBinding?.genderIcon
                        }
                        else -> null
                    }
        }

    /**
     * Normal only; code that loads an image into this view must handle null when the read theme is
     * active.
     */
    val levelIcon: ImageView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.ivLivingCover
                        }
                        this.theme == "read" -> {
                            null
                        }
                        else -> null
                    }
        }

    val rankIcon: ImageView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.ivMemberDesc
                        }
                        this.theme == "read" -> {
                            readBinding?.arrowIcon
                        }
                        else -> null
                    }
        }

    val decorIcon: AppCompatImageView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.ivMusicIcon
                        }
                        this.theme == "read" -> {
                            readBinding?.medalIcon
                        }
                        else -> null
                    }
        }

    /**
     * Normal only, backed by the ivRemarks view; read returns null.
     */
    val medalIcon: ImageView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.ivRemarks
                        }
                        this.theme == "read" -> {
                            null
                        }
                        else -> null
                    }
        }

    val certIcon: AppCompatImageView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.editIcon
                        }
                        else -> null
                    }
        }

    /**
     * Both layouts expose the same ScrollUserIdentificationInfoLayout type, so code that fills it
     * works in either theme without branching on the theme name.
     */
    val identifyLayout: ScrollUserIdentificationInfoLayout?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.levelLayout
                        }
                        this.theme == "read" -> {
                            readBinding?.identifyLayout
                        }
                        else -> null
                    }
        }

    /**
     * The interactive banner exists only in the normal layout. In read this is null, so banner
     * setup has to be skipped there.
     */
    val bannerView: PersonalInfoCardInteractiveBannerView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.liveGuide
                        }
                        this.theme == "read" -> {
                            null
                        }
                        else -> null
                    }
        }

    val infoGroup: Group?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.memberDescGroup
                        }
                        this.theme == "read" -> {
                            readBinding?.extraGroup
                        }
                        else -> null
                    }
        }

    /**
     * Normal only. The read theme has no PackTagView, so tag content shown here is absent in that
     * theme.
     */
    val tagView: PackTagView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.packTag
                        }
                        this.theme == "read" -> {
                            null
                        }
                        else -> null
                    }
        }

    val extraGroup: Group?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.giftGroup
                        }
                        else -> null
                    }
        }

    /**
     * Both themes supply a TextView: tvCardDown in normal, followText in read.
     */
    val titleView: TextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.tvCardDown
                        }
                        this.theme == "read" -> {
                            readBinding?.followText
                        }
                        else -> null
                    }
        }

    val subtitleView: TextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.tvClickLogin
                        }
                        this.theme == "read" -> {
                            readBinding?.levelText
                        }
                        else -> null
                    }
        }

    /**
     * Read only; the normal theme returns null.
     */
    val nickView: AppCompatTextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.followCountText
                        }
                        else -> null
                    }
        }

    /**
     * Normal only, backed by tvDiamond; read returns null.
     */
    val introView: TextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.tvDiamond
                        }
                        this.theme == "read" -> {
                            null
                        }
                        else -> null
                    }
        }

    val dateView: TextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.tvMemberDesc
                        }
                        this.theme == "read" -> {
                            readBinding?.idValueText
                        }
                        else -> null
                    }
        }

    val remarkView: TextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.tvDiamondNum
                        }
                        this.theme == "read" -> {
                            null
                        }
                        else -> null
                    }
        }

    /**
     * Both themes return an AppCompatTextView here, so AppCompat-specific calls work in either
     * layout.
     */
    val tagTextView: AppCompatTextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.tvMusicInfo
                        }
                        this.theme == "read" -> {
                            readBinding?.countText
                        }
                        else -> null
                    }
        }

    val locationView: TextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.tvFollow
                        }
                        this.theme == "read" -> {
                            readBinding?.signText
                        }
                        else -> null
                    }
        }

    val countView: TextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.tvFansNum
                        }
                        this.theme == "read" -> {
                            readBinding?.likeText
                        }
                        else -> null
                    }
        }

    val followView: TextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.tvFans
                        }
                        this.theme == "read" -> {
                            readBinding?.likeCountText
                        }
                        else -> null
                    }
        }

    val scoreView: TextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.tvFollowsNum
                        }
                        this.theme == "read" -> {
                            readBinding?.tagText
                        }
                        else -> null
                    }
        }

    val signView: AppCompatTextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.tvNameDramaMaster
                        }
                        this.theme == "read" -> {
                            readBinding?.shopText
                        }
                        else -> null
                    }
        }

    val noteView: AppCompatTextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.fansText
                        }
                        else -> null
                    }
        }

    val moreView: AppCompatTextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.editText
                        }
                        else -> null
                    }
        }

    /**
     * Normal only; read returns null.
     */
    val editView: TextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.tvPersonalMsg
                        }
                        this.theme == "read" -> {
                            null
                        }
                        else -> null
                    }
        }

    /**
     * Returns null in every branch, so each caller of this getter has to handle null in both
     * themes.
     */
    val shareView: TextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            // The read layout's binding has no share view.
                            null
                        }
                        else -> null
                    }
        }

    val reportView: TextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.giftText
                        }
                        else -> null
                    }
        }

    val badgeText: TextView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.tvUserName
                        }
                        this.theme == "read" -> {
                            readBinding?.nameText
                        }
                        else -> null
                    }
        }

    /**
     * Both themes return an AttentionButton, so follow handling can be wired through this one
     * getter. It must be wired again after each theme switch because the button is a new instance.
     */
    val attentionButton: AttentionButton?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.btnFollow
                        }
                        this.theme == "read" -> {
                            readBinding?.attentionButton
                        }
                        else -> null
                    }
        }

    /**
     * Normal only. Read has no counterpart for this ConstraintLayout.
     */
    val contentLayout: ConstraintLayout?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.clDiamond
                        }
                        this.theme == "read" -> {
                            null
                        }
                        else -> null
                    }
        }

    val leftLayout: ConstraintLayout?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.clFans
                        }
                        this.theme == "read" -> {
                            readBinding?.tagLayout
                        }
                        else -> null
                    }
        }

    val rightLayout: ConstraintLayout?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.clFollows
                        }
                        this.theme == "read" -> {
                            readBinding?.fansLayout
                        }
                        else -> null
                    }
        }

    /**
     * Read only, backed by likeLayout.
     */
    val bottomLayout: ConstraintLayout?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.likeLayout
                        }
                        else -> null
                    }
        }

    /**
     * Normal only. Toggling this group has no effect in the read theme because the getter returns
     * null there.
     */
    val avatarGroup: Group?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.diamondGroup
                        }
                        this.theme == "read" -> {
                            null
                        }
                        else -> null
                    }
        }

    /**
     * Both themes return a View here: divFans in normal, tagView in read.
     */
    val footerView: View?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.divFans
                        }
                        this.theme == "read" -> {
                            readBinding?.tagView
                        }
                        else -> null
                    }
        }

    /**
     * Normal only, backed by divFollow.
     */
    val dividerView: View?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.divFollow
                        }
                        this.theme == "read" -> {
                            null
                        }
                        else -> null
                    }
        }

    /**
     * Read only, backed by likeView.
     */
    val actionView: View?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.likeView
                        }
                        else -> null
                    }
        }

    /**
     * Both themes supply a cover view, so background styling through this getter applies in either
     * layout.
     */
    val coverView: View?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.bgCard
                        }
                        this.theme == "read" -> {
                            readBinding?.coverView
                        }
                        else -> null
                    }
        }

    /**
     * Both themes return an AvatarImageView, so avatar loading needs no theme check apart from
     * null handling before inflation.
     */
    val avatarView: AvatarImageView?
        get() {
            return when {
                        this.theme == "normal" -> {
                            normalBinding?.avatar
                        }
                        this.theme == "read" -> {
                            readBinding?.avatarView
                        }
                        else -> null
                    }
        }

    /**
     * The barrier getters from here on exist only in read, and their names differ from the read
     * fields they return. topBarrier gives bottomBarrier, midBarrier gives attentionBarrier,
     * bottomBarrier gives followBarrier, endBarrier gives topBarrier, and startBarrier gives
     * midBarrier.
     */
    val topBarrier: Barrier?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.bottomBarrier
                        }
                        else -> null
                    }
        }

    val midBarrier: Barrier?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.attentionBarrier
                        }
                        else -> null
                    }
        }

    val bottomBarrier: Barrier?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.followBarrier
                        }
                        else -> null
                    }
        }

    val endBarrier: Barrier?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.topBarrier
                        }
                        else -> null
                    }
        }

    val startBarrier: Barrier?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.midBarrier
                        }
                        else -> null
                    }
        }

    /**
     * Read only: leadBarrier returns the read binding's fansBarrier.
     */
    val leadBarrier: Barrier?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.fansBarrier
                        }
                        else -> null
                    }
        }

    /**
     * Read only: trailBarrier returns nameBarrier. The normal theme and any other name both give
     * null.
     */
    val trailBarrier: Barrier?
        get() {
            return when {
                        this.theme == "normal" -> {
                            null
                        }
                        this.theme == "read" -> {
                            readBinding?.nameBarrier
                        }
                        else -> null
                    }
        }

    /**
     * This throws when the current theme's layout was not inflated, for example because inflate()
     * got no container. Callers reading root must know this condition holds.
     */
    override fun getRoot(): View {
        // Both failure paths throw NullPointerException. A theme outside normal and read throws
        // inside rootViewOrNull, and a supported theme with no inflated layout throws here.
        return this.rootViewOrNull
               ?: throw NullPointerException("rootView is null")
    }

    /**
     * Duplicates are allowed, so adding the same lambda twice makes it run twice per switch.
     * Callbacks run inside the list's forEach, so adding or removing a listener from inside a
     * callback can throw ConcurrentModificationException.
     */
    fun addListener(listener: (String, String) -> Unit) {
        listeners.add(listener)
    }

    /**
     * Removes one matching entry by equality, which for lambdas means the same instance that was
     * added. A new lambda with the same body is not removed.
     */
    fun removeListener(listener: (String, String) -> Unit) {
        listeners.remove(listener)
    }

    /**
     * Drops every listener. Later theme switches still re-inflate the layout but notify nobody.
     */
    fun clearListeners() {
        listeners.clear()
    }

    companion object {
        /**
         * The only way to create an instance, because the constructor is private. With the default
         * null container no layout is inflated and getRoot throws, so pass the parent that should
         * host the card.
         */
        fun inflate(
                layoutInflater: LayoutInflater,
                container: ViewGroup? = null,
                attachToRoot: Boolean = false
        ): PersonalInfoCardViewThemeComposeBinding {

            val binding: PersonalInfoCardViewThemeComposeBinding =
                PersonalInfoCardViewThemeComposeBinding().also {
                    it.layoutInflater = layoutInflater
                    it.container = container
                    it.attachToRoot = attachToRoot
                }

            // Forces the initial inflation of the default theme. The theme field starts at
            // "normal", so without force the equality check in setTheme would skip it.
            binding.setTheme(binding.theme, true)

            return binding
        }
    }
}
