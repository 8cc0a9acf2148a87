/*
 * Keeps two generated view bindings for a person info card and shows one of them, chosen by a
 * theme string that is either "normal" or "read". Factory.create stores the container and
 * inflater, then forces setTheme with the default "normal" so the normal layout is inflated at
 * once. setTheme checks the name against themes, clears the container, inflates the matching
 * binding into it, and then calls the registered listeners with the old and new names. Every
 * getter branches on currentTheme, so a view fetched before a switch belongs to the old layout,
 * which has been removed from the container. The binding of the other theme is never cleared and
 * keeps pointing at its detached views.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding

/**
 * 动态主题布局持有者，用于管理不同主题下的视图绑定。
 *
 * 根据当前主题，维护对应的 ViewBinding 实例，并提供统一的视图访问接口。
 * 当主题切换时，自动重新 inflate 对应的布局。
 */
class ThemeLayoutHolder private constructor() : ViewBinding {

    /**
     * normal 主题和 read 主题对应的绑定实例。
     */
    private var normalBinding: PersonInfoCardBinding? = null
    /**
     * Stays null until the first switch to "read" inflates it. Like normalBinding, it is only
     * assigned in setTheme and is never set back to null.
     */
    private var readBinding: PersonInfoCardBinding2? = null

    /**
     * 根视图容器，用于移除旧视图并填充新视图。
     */
    private var container: ViewGroup? = null

    /**
     * 布局填充器，用于根据主题动态加载布局。
     */
    private var inflater: LayoutInflater? = null

    /**
     * 当前主题名称，默认为 "normal"。
     */
    private var currentTheme: String = "normal"

    /**
     * 主题切换监听器列表。
     * 注册后，当 [setTheme] 触发主题切换时，将以 (oldTheme, newTheme) 参数回调。
     */
    private val themeListeners = mutableListOf<(oldTheme: String, newTheme: String) -> Unit>()

    /**
     * 创建时传入的开关值，本类中仅保存。
     */
    private var flagValue: Boolean? = null

    /**
     * 添加主题切换监听器。
     *
     * 监听器在 [setTheme] 触发主题切换时被调用，
     * 参数为旧主题名称和新主题名称。
     *
     * @param listener 主题切换回调，参数 (oldTheme, newTheme)
     */
    fun addThemeListener(listener: (oldTheme: String, newTheme: String) -> Unit) {
        // Duplicates are not filtered, so the same lambda added twice is called twice per switch.
        // Listeners only fire when setTheme actually inflates a layout, not when it returns early.
        themeListeners.add(listener)
    }

    /**
     * 移除主题切换监听器。
     */
    fun removeThemeListener(listener: (oldTheme: String, newTheme: String) -> Unit) {
        // The list removes the first element equal to the argument, and lambdas are compared by
        // identity. The caller must pass the same instance it registered, not a new lambda with
        // the same body.
        themeListeners.remove(listener)
    }

    /**
     * 清除所有主题切换监听器。
     */
    fun clearThemeListeners() {
        themeListeners.clear()
    }

    /**
     * 在根视图中查找指定 ID 的子视图。
     */
    fun findViewInRoot(id: Int): android.view.View? {
        // setTheme rejects every name other than "normal" and "read" before storing it, so the
        // final null branch only covers names this class never stores.
        return if (currentTheme == "normal") {
            // findViewById searches the root and all its descendants. It returns null if no view
            // has the id, or if this theme's layout has not been inflated yet, for example when
            // create received no container.
            normalBinding?.root?.findViewById(id)
        } else if (currentTheme == "read") {
            readBinding?.root?.findViewById(id)
        } else {
            null
        }
    }

    /**
     * 在根视图中查找视图，并转换为调用方指定的类型。
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <T : android.view.View> findView(id: Int): T? {
        // T is not reified, so the cast is only checked against View. If T does not match the real
        // view type, the ClassCastException appears where the caller uses the result as T, not
        // here.
        return findViewInRoot(id) as T?
    }

    /**
     * 用于创建 [ThemeLayoutHolder] 实例的工厂。
     */
    companion object Factory {
        /**
         * 创建 [ThemeLayoutHolder] 实例。
         *
         * 创建时会以当前主题调用 [ThemeLayoutHolder.setTheme] 初始化视图
         *
         * @param layoutInflater 布局填充器
         * @param container 根视图容器
         * @param autoServicesValue 保存到实例中的开关值
         * @return 初始化好的 [ThemeLayoutHolder]
         */
        fun create(layoutInflater: LayoutInflater, container: ViewGroup? = null, autoServicesValue: Boolean = false): ThemeLayoutHolder {
            // The holder is only built here. This keeps container and inflater set before the
            // first setTheme call.
            val holder = ThemeLayoutHolder()
            // The container defaults to null, and then setTheme stops before inflating. In that
            // case normalBinding stays null and getRoot throws under the default theme.
            holder.container = container
            holder.inflater = layoutInflater
            holder.flagValue = autoServicesValue
            // Forcing is required. currentTheme already equals "normal", so setTheme("normal")
            // without true would hit the early return and inflate nothing. Because oldTheme is
            // also "normal", listeners would get ("normal", "normal"), but none can be registered
            // yet.
            holder.setTheme(holder.currentTheme, true)
            return holder
        }
    }

    /**
     * 获取根容器 View。
     * 仅 normal 主题可用，其他主题抛出 NullPointerException。
     */
    fun getRootView(): View? {
        // Under "read" this throws even though readBinding may hold an inflated root. As a result,
        // the ViewBinding getRoot below also throws for the read layout; findViewInRoot and the
        // typed getters still work there.
        return if (currentTheme == "normal") {
            normalBinding?.root
        } else {
            throw NullPointerException("rootView is null")
        }
    }

    /**
     * 获取当前使用的布局主题名称。
     */
    fun getTheme(): String = currentTheme

    /**
     * 获取根视图，为 null 时抛出 NullPointerException。
     */
    override fun getRoot(): View {
        // This elvis branch is reached under "normal" when normalBinding was never inflated, for
        // example when create had no container.
        return getRootView() ?: throw NullPointerException("rootView is null")
    }

    // 以下访问方法按当前主题返回对应布局中的视图，当前主题的布局中没有该视图时返回 null。

    fun getNameTextView(): TextView? {
        // The pairing is fixed by the getter, not by id names. Under "normal" this returns
        // tvCardDown, and under "read" it returns levelText.
        return if (currentTheme == "normal") {
            normalBinding?.tvCardDown
        } else if (currentTheme == "read") {
            readBinding?.levelText
        } else {
            null
        }
    }

    /**
     * Returns tvClickLogin for "normal" and ageText for "read". A caller setting text here writes
     * to different ids depending on the theme.
     */
    fun getSubtitleTextView(): TextView? {
        return if (currentTheme == "normal") {
            normalBinding?.tvClickLogin
        } else if (currentTheme == "read") {
            readBinding?.ageText
        } else {
            null
        }
    }

    fun getSummaryTextView(): TextView? {
        return if (currentTheme == "normal") {
            normalBinding?.tvMemberDesc
        } else if (currentTheme == "read") {
            readBinding?.followText
        } else {
            null
        }
    }

    /**
     * There is no read-layout counterpart, so callers must handle null under "read" even after
     * inflation.
     */
    fun getHintTextView(): TextView? {
        return if (currentTheme == "normal") {
            normalBinding?.tvPersonalMsg
        } else if (currentTheme == "read") {
            null
        } else {
            null
        }
    }

    fun getFollowTextView(): TextView? {
        return if (currentTheme == "normal") {
            normalBinding?.tvUserName
        } else if (currentTheme == "read") {
            readBinding?.nameText
        } else {
            null
        }
    }

    /**
     * Both layouts use the same id name here, yet the value comes from a different binding object
     * after each switch.
     */
    fun getSharedTextView(): TextView? {
        return if (currentTheme == "normal") {
            normalBinding?.sharedText
        } else if (currentTheme == "read") {
            readBinding?.sharedText
        } else {
            null
        }
    }

    fun getSecondSharedTextView(): TextView? {
        return if (currentTheme == "normal") {
            normalBinding?.secondSharedText
        } else if (currentTheme == "read") {
            readBinding?.secondSharedText
        } else {
            null
        }
    }

    /**
     * Returns a view only under "normal". It is null under "read", and also before the normal
     * layout has been inflated.
     */
    fun getNormalOnlyTextView(): TextView? {
        return if (currentTheme == "normal") {
            normalBinding?.normalOnlyText
        } else if (currentTheme == "read") {
            null
        } else {
            null
        }
    }

    fun getNormalOnlySecondTextView(): TextView? {
        return if (currentTheme == "normal") {
            normalBinding?.normalOnlySecondText
        } else if (currentTheme == "read") {
            null
        } else {
            null
        }
    }

    /**
     * The mirror case of getNormalOnlyTextView: only the read layout provides a value.
     */
    fun getReadOnlyTextView(): TextView? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.readOnlyText
        } else {
            null
        }
    }

    /**
     * The declared AppCompatTextView return type means tvMusicInfo and verifyText must both have
     * that type, or this would not compile.
     */
    fun getInfoTextView(): androidx.appcompat.widget.AppCompatTextView? {
        return if (currentTheme == "normal") {
            normalBinding?.tvMusicInfo
        } else if (currentTheme == "read") {
            readBinding?.verifyText
        } else {
            null
        }
    }

    /**
     * Returns tvFansNum for "normal" but normalFirst for "read". The read-layout id is used even
     * though its name says "normal".
     */
    fun getCountTextView(): TextView? {
        return if (currentTheme == "normal") {
            normalBinding?.tvFansNum
        } else if (currentTheme == "read") {
            readBinding?.normalFirst
        } else {
            null
        }
    }

    fun getTimeTextView(): TextView? {
        return if (currentTheme == "normal") {
            normalBinding?.tvFans
        } else if (currentTheme == "read") {
            readBinding?.normalSecond
        } else {
            null
        }
    }

    fun getStatusTextView(): TextView? {
        return if (currentTheme == "normal") {
            normalBinding?.tvFollowsNum
        } else if (currentTheme == "read") {
            readBinding?.firstLine
        } else {
            null
        }
    }

    /**
     * Returns null under "normal". Under "read" it returns introText, and getNickTextView below
     * returns introMore.
     */
    fun getLabelTextView(): androidx.appcompat.widget.AppCompatTextView? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.introText
        } else {
            null
        }
    }

    fun getNickTextView(): androidx.appcompat.widget.AppCompatTextView? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.introMore
        } else {
            null
        }
    }

    /**
     * Only the read layout supplies this icon, which is vipIcon. getVipImageView below maps to a
     * different view under "read", which is verifyIcon.
     */
    fun getIconView(): androidx.appcompat.widget.AppCompatImageView? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.vipIcon
        } else {
            null
        }
    }

    /**
     * Returns ivCardDownRedPoint for "normal" and genderIcon for "read".
     */
    fun getImageView(): ImageView? {
        return if (currentTheme == "normal") {
            normalBinding?.ivCardDownRedPoint
        } else if (currentTheme == "read") {
            readBinding?.genderIcon
        } else {
            null
        }
    }

    fun getArrowImageView(): ImageView? {
        return if (currentTheme == "normal") {
            normalBinding?.ivMemberDesc
        } else if (currentTheme == "read") {
            readBinding?.avatarDecor
        } else {
            null
        }
    }

    /**
     * Returns ivDramaMaster for "normal" and mediaIcon for "read". Both must be
     * AppCompatImageView, matching the declared return type.
     */
    fun getCoverImageView(): androidx.appcompat.widget.AppCompatImageView? {
        return if (currentTheme == "normal") {
            normalBinding?.ivDramaMaster
        } else if (currentTheme == "read") {
            readBinding?.mediaIcon
        } else {
            null
        }
    }

    fun getVipImageView(): androidx.appcompat.widget.AppCompatImageView? {
        return if (currentTheme == "normal") {
            normalBinding?.ivMusicIcon
        } else if (currentTheme == "read") {
            readBinding?.verifyIcon
        } else {
            null
        }
    }

    fun getExtraImageView(): ImageView? {
        return if (currentTheme == "normal") {
            normalBinding?.ivRemarks
        } else if (currentTheme == "read") {
            null
        } else {
            null
        }
    }

    fun getReadIconView(): androidx.appcompat.widget.AppCompatImageView? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.badgeIcon
        } else {
            null
        }
    }

    /**
     * Under "read" this returns the binding's background field, which must be an ImageView to
     * satisfy the return type.
     */
    fun getBadgeImageView(): ImageView? {
        return if (currentTheme == "normal") {
            normalBinding?.ivEditorRedPoint
        } else if (currentTheme == "read") {
            readBinding?.background
        } else {
            null
        }
    }

    fun getDecorImageView(): ImageView? {
        return if (currentTheme == "normal") {
            normalBinding?.ivLivingCover
        } else if (currentTheme == "read") {
            null
        } else {
            null
        }
    }

    fun getBodyTextView(): androidx.appcompat.widget.AppCompatTextView? {
        return if (currentTheme == "normal") {
            normalBinding?.tvNameDramaMaster
        } else if (currentTheme == "read") {
            readBinding?.mediaText
        } else {
            null
        }
    }

    fun getCaptionTextView(): androidx.appcompat.widget.AppCompatTextView? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.badgeText
        } else {
            null
        }
    }

    /**
     * 获取横幅视图。
     */
    fun getBannerView(): com.solrino.person.personal.view.PersonalInfoCardInteractiveBannerView? {
        // The banner view type exists only in the normal layout, so it is null whenever "read" is
        // current.
        return if (currentTheme == "normal") {
            normalBinding?.liveGuide
        } else if (currentTheme == "read") {
            null
        } else {
            null
        }
    }

    /**
     * 获取标签组件视图。
     */
    fun getPackTagView(): com.solrino.collect.decor.view.PackTagView? {
        return if (currentTheme == "normal") {
            normalBinding?.packTag
        } else if (currentTheme == "read") {
            null
        } else {
            null
        }
    }

    fun getFrameLayout(): FrameLayout? {
        return if (currentTheme == "normal") {
            normalBinding?.flLivingContainer
        } else if (currentTheme == "read") {
            null
        } else {
            null
        }
    }

    /**
     * Returns a ConstraintLayout Group: groupDramaMaster for "normal" and mediaGroup for "read". A
     * group's visibility setting applies to all the views it references.
     */
    fun getContentGroup(): Group? {
        return if (currentTheme == "normal") {
            normalBinding?.groupDramaMaster
        } else if (currentTheme == "read") {
            readBinding?.mediaGroup
        } else {
            null
        }
    }

    /**
     * Returns memberDescGroup for "normal" and identifyGroup for "read".
     */
    fun getInfoGroup(): Group? {
        return if (currentTheme == "normal") {
            normalBinding?.memberDescGroup
        } else if (currentTheme == "read") {
            readBinding?.identifyGroup
        } else {
            null
        }
    }

    fun getBadgeGroup(): Group? {
        return if (currentTheme == "normal") {
            normalBinding?.diamondGroup
        } else if (currentTheme == "read") {
            null
        } else {
            null
        }
    }

    /**
     * The two read-only groups are separate views, readOnlyGroup and readOnlySecondGroup, and both
     * are null under "normal".
     */
    fun getReadOnlyGroup(): Group? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.readOnlyGroup
        } else {
            null
        }
    }

    fun getReadOnlySecondGroup(): Group? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.readOnlySecondGroup
        } else {
            null
        }
    }

    /**
     * 获取用户身份信息布局。
     */
    fun getIdentifyLayout(): com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout? {
        // Both layouts supply this layout type, as levelLayout under "normal" and identifyLayout
        // under "read".
        return if (currentTheme == "normal") {
            normalBinding?.levelLayout
        } else if (currentTheme == "read") {
            readBinding?.identifyLayout
        } else {
            null
        }
    }

    /**
     * Under "read" this returns endGuideline, while getEndGuideline returns startGuideline;
     * callers get exactly these fields.
     */
    fun getGuideline(): Guideline? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.endGuideline
        } else {
            null
        }
    }

    fun getEndGuideline(): Guideline? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.startGuideline
        } else {
            null
        }
    }

    /**
     * Under "normal" this returns the Space held in the binding field guideLine, not a Guideline.
     * It is null under "read".
     */
    fun getSpace(): Space? {
        return if (currentTheme == "normal") {
            normalBinding?.guideLine
        } else if (currentTheme == "read") {
            null
        } else {
            null
        }
    }

    /**
     * 获取分隔线视图。
     */
    fun getDividerView(): View? {
        // Returns divFans for "normal" and readDivider for "read".
        return if (currentTheme == "normal") {
            normalBinding?.divFans
        } else if (currentTheme == "read") {
            readBinding?.readDivider
        } else {
            null
        }
    }

    /**
     * Returns divFollow from the normal layout only. getShadowView below returns normalDivider
     * from the read layout only.
     */
    fun getOverlayView(): View? {
        return if (currentTheme == "normal") {
            normalBinding?.divFollow
        } else if (currentTheme == "read") {
            null
        } else {
            null
        }
    }

    fun getShadowView(): View? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.normalDivider
        } else {
            null
        }
    }

    fun getReadOnlyView(): View? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.readOnlyView
        } else {
            null
        }
    }

    /**
     * Returns clFollows for "normal" and readLayout for "read". getHeaderLayout pairs clFans with
     * normalLayout.
     */
    fun getContentLayout(): ConstraintLayout? {
        return if (currentTheme == "normal") {
            normalBinding?.clFollows
        } else if (currentTheme == "read") {
            readBinding?.readLayout
        } else {
            null
        }
    }

    fun getHeaderLayout(): ConstraintLayout? {
        return if (currentTheme == "normal") {
            normalBinding?.clFans
        } else if (currentTheme == "read") {
            readBinding?.normalLayout
        } else {
            null
        }
    }

    fun getFooterLayout(): ConstraintLayout? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.extraLayout
        } else {
            null
        }
    }

    /**
     * Under "normal" this returns clDiamond, an inner ConstraintLayout field of the binding, not
     * the binding root.
     */
    fun getRootLayout(): ConstraintLayout? {
        return if (currentTheme == "normal") {
            normalBinding?.clDiamond
        } else if (currentTheme == "read") {
            null
        } else {
            null
        }
    }

    /**
     * 获取关注按钮视图。
     */
    fun getAttentionButton(): com.solrino.sharedbox.attention.AttentionButton? {
        // Both layouts supply an AttentionButton: btnFollow for "normal" and attentionButton for
        // "read".
        return if (currentTheme == "normal") {
            normalBinding?.btnFollow
        } else if (currentTheme == "read") {
            readBinding?.attentionButton
        } else {
            null
        }
    }

    /**
     * The Barrier getters return values only under "read" and map to differently named fields.
     * This one returns mediaBarrier, and getBottomBarrier returns actionBarrier.
     */
    fun getTopBarrier(): Barrier? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.mediaBarrier
        } else {
            null
        }
    }

    fun getBottomBarrier(): Barrier? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.actionBarrier
        } else {
            null
        }
    }

    fun getEndBarrier(): Barrier? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.avatarBarrier
        } else {
            null
        }
    }

    /**
     * getStartBarrier returns topBarrier, and getMiddleBarrier below returns bottomBarrier.
     */
    fun getStartBarrier(): Barrier? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.topBarrier
        } else {
            null
        }
    }

    fun getMiddleBarrier(): Barrier? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.bottomBarrier
        } else {
            null
        }
    }

    /**
     * Returns contentBarrier. getFooterBarrier below returns infoBarrier; both are null under
     * "normal".
     */
    fun getCenterBarrier(): Barrier? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.contentBarrier
        } else {
            null
        }
    }

    fun getFooterBarrier(): Barrier? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.infoBarrier
        } else {
            null
        }
    }

    /**
     * Returns bgCard for "normal" and the binding field divider for "read", typed only as View.
     */
    fun getAvatarContainer(): View? {
        return if (currentTheme == "normal") {
            normalBinding?.bgCard
        } else if (currentTheme == "read") {
            readBinding?.divider
        } else {
            null
        }
    }

    /**
     * 获取头像视图。
     */
    fun getAvatarView(): com.solrino.sharedbox.identify.avatar.AvatarImageView? {
        // Both bindings name this field avatar, but each call reads from the binding for the
        // current theme.
        return if (currentTheme == "normal") {
            normalBinding?.avatar
        } else if (currentTheme == "read") {
            readBinding?.avatar
        } else {
            null
        }
    }

    /**
     * Despite the View-sounding name, this returns the read layout's nickText TextView, and it is
     * null under "normal".
     */
    fun getBizRootView(): TextView? {
        return if (currentTheme == "normal") {
            null
        } else if (currentTheme == "read") {
            readBinding?.nickText
        } else {
            null
        }
    }

    /**
     * 根据标识切换当前展示的布局主题。
     *
     * 主题未变化且未强制时直接返回；切换后重新 inflate 对应布局，
     * 并以 (oldTheme, newTheme) 通知 [themeListeners]。
     *
     * @param theme 目标主题名称（"normal" 或 "read"）
     * @param fromManualSwitch 为 true 时即使主题未变化也重新加载
     */
    fun setTheme(theme: String, fromManualSwitch: Boolean = false) {
        // Example: the first setTheme("read") inflates the read layout. A second setTheme("read")
        // returns here, with no layout change and no callbacks, while setTheme("read", true)
        // inflates again and calls listeners with ("read", "read").
        if (currentTheme == theme && !fromManualSwitch) {
            return
        }

        // This check runs before any state changes. An unsupported name throws and leaves
        // currentTheme, the bindings and the container as they were.
        if (theme !in themes) {
            throw IllegalArgumentException("当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: $themes")
        }
        // oldTheme is captured before the update so listeners receive the previous name.
        val oldTheme = currentTheme
        // currentTheme changes even if nothing is inflated below. After a switch with a null
        // container, the getters read the new theme's binding, which may still be null.
        currentTheme = theme

        // 容器或 inflater 为 null 时只更新主题名称，不加载布局。
        val transferRoot = container ?: return
        // removeAllViews runs only when an inflater is present. The old layout's views are then
        // detached before the new one is inflated, so only the current theme's views stay in the
        // container.
        inflater?.let { resolvedInflater ->
            transferRoot.removeAllViews()
            when (currentTheme) {
                "normal" -> {
                    // The previous normalBinding, if any, is replaced. readBinding keeps referring
                    // to views that were just removed.
                    normalBinding = PersonInfoCardBinding.inflate(resolvedInflater, transferRoot)
                }
                "read" -> {
                    readBinding = PersonInfoCardBinding2.inflate(resolvedInflater, transferRoot)
                }
                else -> throw NullPointerException("not found binding")
            }
            // Listeners run synchronously after inflation, so they can already read the new views
            // through the getters. They receive the argument theme, which equals currentTheme at
            // this point. A listener must not add or remove listeners during the callback, because
            // changing the ArrayList while forEach iterates over it throws
            // ConcurrentModificationException.
            themeListeners.forEach { listener -> listener(oldTheme, theme) }
        }
    }

    /**
     * 支持的主题名称列表。
     */
    val themes: List<String>
        get() = listOf("normal", "read")
}
