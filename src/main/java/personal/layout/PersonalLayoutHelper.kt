/*
 * Restyles the personal-center screen at runtime through one shared instance. Each public method
 * takes nullable views, casts their layout params to ConstraintLayout or FrameLayout params,
 * changes margins, sizes, constraints, padding, visibility, colours, typefaces or corner shapes,
 * and usually assigns the params back so the view lays out again. A null view, or a view whose
 * params are not of the expected type, is skipped without error. All pixel sizes are converted
 * from dp once, when the instance is built, and every method reads them from the shared fields.
 */
package personal.layout

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.utils.ResourceUtils
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout
import com.solrino.person.R
import com.solrino.person.personal.view.PersonalCenterNestedScrollView
import com.solrino.sharedbox.attention.AttentionButton
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import tablayout.applyTabIndicatorStyle

/**
 * 个人中心布局调整辅助类
 * 负责在运行时动态调整个人中心各个组件的布局、间距和大小
 */
class PersonalLayoutHelper private constructor() {

    /**
     * The first getInstance call builds the instance under a synchronized lazy. All dp fields and
     * the values chosen through UserTypeChecker are computed at that moment and are never
     * recomputed for the life of the process.
     */
    companion object {
        // 线程安全的懒加载单例实例
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PersonalLayoutHelper() }

        /**
         * 获取单例实例
         * @return PersonalLayoutHelper实例
         */
        @JvmStatic
        fun getInstance(): PersonalLayoutHelper = instance.value
    }

    //1dp间距
    val rpx = 1.dpToPx()
    //2dp间距
    val adSize_2 = 2.dpToPx()
    //3dp间距
    val adSize_3 = 3.dpToPx()
    //4dp间距
    val adSize_4 = 4.dpToPx()
    //5dp间距
    val adSize_5 = 5.dpToPx()
    //6dp间距
    val adSize_6 = 6.dpToPx()
    //7dp间距
    val adSize_7 = 7.dpToPx()
    //8dp间距
    val adSize_8 = 8.dpToPx()
    //9dp间距
    val adSize_9 = 9.dpToPx()

    //11dp间距
    val adSize_11 = 11.dpToPx()
    //12dp间距
    val adSize_12 = 12.dpToPx()
    //13dp间距
    val adSize_13 = 13.dpToPx()
    //14dp间距
    val adSize_14 = 14.dpToPx()
    //15dp间距
    val adSize_15 = 15.dpToPx()
    //16dp间距
    val adSize_16 = 16.dpToPx()

    //21dp间距
    val adSize_21 = 21.dpToPx()
    //28dp间距
    val adSize_28 = 28.dpToPx()
    //30dp间距
    val adSize_30 = 30.dpToPx()
    //72dp间距
    val adSize_72 = 72.dpToPx()
    //80dp间距
    val adSize_80 = 80.dpToPx()

    //比例值，取决于当前用户类型
    val scale = if (UserTypeChecker.instance.isCurrentCode14()) 3.53125f else 4.551282f

    //86dp间距
    val adSize_86 = 86.dpToPx()
    //封面图宽高
    val coverWidth = if (UserTypeChecker.instance.isCurrentCode14()) 104 else 76
    /**
     * Unlike the adSize fields, coverWidth and coverHeight are plain numbers with no dp-to-pixel
     * conversion. Like scale, they are chosen from isCurrentCode14 only once, when the singleton
     * is built.
     */
    val coverHeight = if (UserTypeChecker.instance.isCurrentCode14()) 72 else 30


    /**
     * 应用水平边距到指定view的layoutParams
     * @param view 需要设置边距的view
     * @param marginHorizontal 水平边距值(像素)
     */
    private fun applyHorizontalMargins(view: View?, marginHorizontal: Int) {
        // The two casts are exclusive, because neither params class extends the other. Views
        // inside a LinearLayout or any other parent keep their margins unchanged, but the
        // write-back below still runs for them.
        view?.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.run {
                marginStart = marginHorizontal
                marginEnd = marginHorizontal
            }

            (layoutParams as? FrameLayout.LayoutParams)?.run {
                marginStart = marginHorizontal
                marginEnd = marginHorizontal
            }
            // Assigning the params back to the view calls requestLayout, so the margins changed in
            // place on the params object take effect.
            this.layoutParams = this.layoutParams

        }
    }

    /**
     * 设置文本视图样式
     * @param textViewMessageMain 主文本视图
     * @param tvMemberCardName 成员卡名称文本视图
     */
    fun styleTextViews(textViewMessageMain: TextView?, tvMemberCardName: TextView?) {
        // The text is capped at 72dp in height. TextView.setTextSize(float) treats 16f as sp, so
        // the text scales with the user's font setting.
        textViewMessageMain?.let {
            // 调整文本区域最大高度
            it.maxHeight = adSize_72
            // 设置主文本大小16sp和颜色
            it.textSize = 16f
            it.setTextColor(ResourceUtils.getColor(R.color.color_text_210537))
        }
        tvMemberCardName?.let {
            // 设置成员卡名称大小16sp和颜色
            it.textSize = 16f
            it.setTextColor(ResourceUtils.getColor(R.color.color_text_210537))
        }
    }

    /**
     * 应用用户名样式调整
     * @param textViewMessageMain 用户名文本视图
     * @param textViewRightExplain 右侧标识视图
     */
    fun applyNameStyle(textViewMessageMain: TextView?, textViewRightExplain: View?) {
        // Pinning both the top and the bottom to R.id.bg_left, with the default bias, centres the
        // name vertically against that view. The id must belong to a sibling in the same
        // ConstraintLayout, or the constraint cannot be resolved.
        textViewMessageMain?.run {
            // 调整用户名视图的布局参数
            val params = layoutParams
            (params as? ConstraintLayout.LayoutParams)?.apply {
                bottomToBottom = R.id.bg_left
                topToTop = R.id.bg_left
                rightMargin = adSize_2
            }
            // The write-back runs even when the cast failed, and in that case it only requests a
            // layout.
            textViewMessageMain.layoutParams = params

            setTextColor(ResourceUtils.getColor(R.color.color_000000))
        }
        textViewRightExplain?.run {
            // 显示右侧标识
            visibility = View.VISIBLE
        }
    }

    /**
     * 设置封面图和相关视图
     * @param avatarBackImage 封面图视图
     * @param cardBackImage 卡片背景图视图
     * @param textViewMessageMain 主文本视图
     */
    fun layoutCoverViews(avatarBackImage: ImageView?, cardBackImage: ShapeableImageView?, textViewMessageMain: TextView?) {
        // 设置封面图尺寸与宽高比
        val params = avatarBackImage?.layoutParams as? ConstraintLayout.LayoutParams
        params?.rightMargin = 0
        params?.bottomMargin = adSize_8
        // The ratio 208:144 equals 104:72, because 104×144 = 72×208. It therefore agrees with the
        // fixed 104dp width and 72dp height set next, and both dimensions stay consistent.
        params?.dimensionRatio = "h,208:144"
        params?.height = adSize_72
        params?.width = 104.dpToPx()
        // The params are assigned back only when the cast succeeded, so a view under another
        // parent type is left untouched.
        if (params != null) avatarBackImage?.layoutParams = params

        //卡片背景图宽高比及水平边距
        val cardParams = cardBackImage?.layoutParams as? ConstraintLayout.LayoutParams
        // The height follows the width in a 339:96 ratio when the height is match-constraint. For
        // example, a width resolved to 339px gives a height of 96px. The 3dp margins on both sides
        // narrow the available width slightly.
        cardParams?.dimensionRatio = "h,339:96"
        cardParams?.marginStart = adSize_3
        cardParams?.marginEnd = adSize_3
        if (cardParams != null) cardBackImage?.layoutParams = cardParams

        val params1 = textViewMessageMain?.layoutParams as? ConstraintLayout.LayoutParams
        // The main text is shifted 30dp from its start constraint. The change is applied only when
        // the view has ConstraintLayout params.
        params1?.marginStart = adSize_30
        if (params1 != null) textViewMessageMain?.layoutParams = params1


    }

    /**
     * 更新头部视图的布局
     */
    fun layoutHeaderViews(
        rootView: MutableList<ViewGroup>,
        conlayoutHeader: ViewGroup?,
        userSignature: View?,
        tvFollowNum: ImageView?,
        tvFansNum: ImageView?,
        tvLiked: ImageView?,
        constraintSkill: ViewGroup?,
        layoutOperation: ViewGroup?,
        inforlayout: View?
    ) {
        //调整指定view的水平边距
        rootView.run {
            // Every view in the list gets a 6dp margin at both start and end, but only if it sits
            // in a ConstraintLayout or a FrameLayout.
            adjustMarginForListItemsHorizontal(this,adSize_6)
        }

        // With clipping turned off on the header, children can draw past its bounds and into its
        // padding, for example badges that overhang the edge.
        conlayoutHeader?.apply {
            //允许子view超出自身范围绘制
            clipChildren = false
            //不按内边距裁剪子view
            clipToPadding = false
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                //调整顶部间距
                topMargin = adSize_2
            }
            // Assigning the params back makes the 2dp top margin take effect.
            layoutParams = (layoutParams)
        }

        //用户签名及状态管理按钮
        userSignature?.apply {
            visibility = View.VISIBLE
        }
        // GONE removes these three icons from layout entirely, so neighbouring views constrained
        // to them move into their space.
        tvFollowNum?.apply {
            visibility = View.GONE
        }
        tvFansNum?.apply {
            visibility = View.GONE
        }
        tvLiked?.apply {
            visibility = View.GONE
        }
        constraintSkill?.apply {
            //调整"技"区间距
            val params = layoutParams
            // The left and right margins are set to 6dp here. Elsewhere, start and end margins are
            // used instead of left and right.
            params.let { it as? ConstraintLayout.LayoutParams }?.apply {
                rightMargin = adSize_6
                leftMargin = adSize_6
            }
            constraintSkill.layoutParams = params
        }

        layoutOperation?.apply {
            // 调整"显示在线状态,音色筛选"区间距
            val params = layoutParams
            (params as? ConstraintLayout.LayoutParams)?.apply {
                // A 16dp gap is placed above the operation row.
                topMargin = adSize_16
            }
            this.layoutParams = params
        }

        inforlayout?.apply {
            visibility = View.VISIBLE
        }

    }

    /**
     * 设置view透明度
     *
     * @param view 目标view对象
     * @param alpha 透明度值
     */
    fun setViewAlpha(view: View?, alpha: Float) {
        // The alpha is passed straight to the view. Any value from 0 (invisible) to 1 (opaque)
        // works.
        view?.alpha = alpha
    }

    /**
     * 设置动态、关注、粉丝等图标样式
     * @param ivSpace 间距视图
     * @param tvTitle 标题文本视图
     * @param ivValueLeft 左侧图标
     * @param ivValueM 中间图标
     * @param ivValueRight 右侧图标
     * @param clHeaderLayout 头部布局容器
     */
    fun layoutActionIcons(ivSpace: ImageView?,tvTitle:TextView?,ivValueLeft: ImageView?, ivValueM: ImageView?, ivValueRight: ImageView?, clHeaderLayout: LinearLayout?) {
        //调整"个性签名"区间距
        ivSpace?.layoutParams?.run {
            // 设置图标大小
            width = adSize_30
            // Width and height live on the base LayoutParams, so this resize works under any
            // parent type, unlike the margin edits below.
            height = adSize_30
            // Assigning the params back triggers a relayout with the 30dp square size.
            ivSpace.layoutParams = this
        }

        tvTitle?.apply {
            setTextColor(ResourceUtils.getColor(R.color.color_3f4046))
            setTypeface(Typeface.DEFAULT_BOLD)
        }

        // 设置左侧图标边距和内边距
        ivValueLeft?.run {
            // The margins are mutated on the view's existing params object and are not reassigned.
            // The 5dp padding on every side shrinks the area the image draws into.
            val params = (layoutParams as? ConstraintLayout.LayoutParams)
            params?.apply {
                // The left icon gets a 7dp start margin and the right icon gets a 7dp end margin,
                // while the middle icon uses 8dp. This keeps the outer gaps of the row symmetric.
                marginStart = adSize_7
                topMargin = adSize_15
            }
            setPadding( adSize_5,  adSize_5,  adSize_5,  adSize_5)
        }

        // 设置中间图标边距和内边距
        ivValueM?.run {
            val params = (layoutParams as? ConstraintLayout.LayoutParams)
            params?.apply {
                marginStart = adSize_8
                topMargin = adSize_15
            }
            setPadding( adSize_5,  adSize_5,  adSize_5,  adSize_5)
        }

        // 设置右侧图标边距和内边距
        ivValueRight?.run {
            val params = (layoutParams as? ConstraintLayout.LayoutParams)
            params?.apply {
                marginEnd = adSize_7
                topMargin = adSize_15
            }
            setPadding( adSize_5,  adSize_5,  adSize_5,  adSize_5)
        }

        // 调整头部布局容器顶部间距
        clHeaderLayout?.run {
            val params = (layoutParams as? ConstraintLayout.LayoutParams)
            params?.apply {
                topMargin =adSize_15
            }
            // These are the params that the LinearLayout's parent gave it, so the 15dp top margin
            // applies only when that parent is a ConstraintLayout.
            if (params != null) layoutParams = params
        }
    }

    /**
     * The single value is applied to both the start and the end margin of each view in list order.
     * An empty list changes nothing.
     */
    private fun adjustMarginForListItemsHorizontal(views: List<View>,marginStart:Int) {
        views.forEach {
            applyHorizontalMargins(it, marginStart)
        }
    }

    /**
     * 设置卡片布局样式
     * @param views 需要设置水平边距的视图
     * @param clCardLayout 卡片容器布局
     * @param cLeader 导航栏容器
     * @param tvnavigation 导航栏
     * @param taper 渐变背景
     * @param cardbg 卡片背景
     * @param navigator 导航视图
     */
    fun layoutCardViews(
        views: MutableList<View>,
        clCardLayout: View?,
        cLeader: View?,
        tvnavigation: UXinTabLayout?,
        taper: View?,
        cardbg: View?,
        navigator: View?
    ) {
        //调整指定view的水平边距
        views.run {
            // The same 6dp horizontal margins as in the header are applied here, with the same
            // restriction on parent types.
            adjustMarginForListItemsHorizontal(this,adSize_6)
        }

        // 设置卡片容器边距
        clCardLayout?.run {
            (layoutParams as? FrameLayout.LayoutParams)?.apply {
                // The card container's bottom margin is cleared and it is placed 9dp below the
                // previous view in its FrameLayout.
                bottomMargin = 0
                topMargin = adSize_9
            }
            layoutParams = layoutParams
        }

        // 调整导航栏容器边距
        cLeader?.run {
            (layoutParams as? FrameLayout.LayoutParams)?.apply {
                bottomMargin = 0
                // The negative 1dp top margin pulls the navigation container up by one dp, so it
                // overlaps the edge above it.
                topMargin = -rpx
            }
            layoutParams = layoutParams
            // The background is swapped at the same time as the margins change.
            setBackgroundResource(R.drawable.rect_skin_ffffff)
        }

        // 设置导航栏样式
        tvnavigation?.run {
            /*tab指示器距离tab左边和右边的距离。
            * indicatorMarginLR：tab指示器距离tab左边和右边的距离。*/
            applyTabIndicatorStyle(
                isUseThemeIcon = true,
                xOffset = adSize_28.toFloat(),
                yOffset = -adSize_6.toFloat()
            )
        }

        // 隐藏渐变背景
        taper?.apply {
            // GONE hides the gradient background and also frees the space it took.
            visibility =  View.GONE
        }

        // 显示卡片背景
        cardbg?.apply {
            // The card background is made visible in place of the hidden gradient.
            visibility =  View.VISIBLE
        }

        navigator?.apply {
            // The navigator is forced visible whatever its state was before.
            visibility =  View.VISIBLE
        }

    }

    /**
     * 设置用户信息布局样式
     * @param clUserInfo 用户信息容器
     * @param tvUserName 用户名
     * @param flGuardianRankLayout 关注按钮
     * @param tvPrettyID 靓号ID
     * @param tvUserSignature 用户签名
     * @param constraintSkill 头像
     * @param layoutOperation 文本视图
     * @param tvFollowNum 关注数量
     * @param tvFollow 关注文本
     * @param tvFansNum 粉丝数量
     * @param tvLikeNum 图标
     * @param tvLiked 图标
     * @param clTabOnline 用户身份信息布局
     */
    fun layoutUserInfo(
        clUserInfo: View?,
        tvUserName: TextView?,
        flGuardianRankLayout: AttentionButton?,
        tvPrettyID: TextView?,
        tvUserSignature: TextView?,
        constraintSkill: AvatarImageView?,
        layoutOperation: TextView?,
        tvFollowNum: TextView?,
        tvFollow: TextView?,
        tvFansNum: TextView?,
        tvLikeNum: ImageView?,
        tvLiked: ImageView?,
        clTabOnline: ScrollUserIdentificationInfoLayout?
    ) {
        // 调整用户信息容器边距
        clUserInfo?.run {
            val params = layoutParams
            (params as? ConstraintLayout.LayoutParams)?.apply {
                // The margin is reduced relative to its current value, so every call subtracts
                // another 21dp. For example, a 40px margin with adSize_21 at 63px becomes −23px
                // after one call and −86px after two.
                topMargin = topMargin - adSize_21
            }
            this.layoutParams = params
            this.setBackgroundResource(R.drawable.person_info_card_bg)
        }

        // 设置用户名顶部间距
        tvUserName?.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = 27.dpToPx()
                // The assignment sits inside apply, so it runs only when the cast succeeded.
                // this@run refers to the view, not to the params.
                this@run.layoutParams = this
            }
        }

        // 设置关注按钮顶部间距
        flGuardianRankLayout?.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = adSize_28
                this@run.layoutParams = this
            }
        }

        // 设置靓号ID顶部间距
        tvPrettyID?.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = adSize_28
                this@run.layoutParams = this
            }
        }

        // 调整用户签名顶部间距
        tvUserSignature?.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // Passing a Double works because dpToPx accepts any Number and converts it to
                // Float before scaling.
                topMargin = 64.5.dpToPx()
                this@run.layoutParams = this
            }
        }

        // 调整头像位置
        constraintSkill?.run {
            // setSexBorderWidth is called with 0 before the avatar is resized to 80dp square.
            setSexBorderWidth(0)
            // apply returns the same params object, so this local name shadows the parameter and
            // points to the already modified params.
            val constraintSkill = layoutParams?.apply {
                (this as? ConstraintLayout.LayoutParams)?.also {
                    it.height = adSize_80
                    it.width = adSize_80
                    it.marginStart = 19.dpToPx()
                }
            }
            layoutParams = constraintSkill
        }

        // 设置文本颜色
        layoutOperation?.run {
            this.setTextColor(ResourceUtils.getColor(R.color.color_3f4046))
        }

        // 关注相关文本和颜色
        tvFollow?.run {
            this.setTextColor(ResourceUtils.getColor(R.color.color_3f4046))
        }

        // 调整关注数量的约束
        tvFollowNum?.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // The count's left edge is tied to tv_follow. A bias of 0 pushes it to the left
                // end when the view is constrained on both horizontal sides.
                leftToLeft = R.id.tv_follow
                horizontalBias = 0.0f
            }
            // Assigning the view's own params back requests a layout so the new constraint is
            // applied.
            layoutParams = layoutParams

        }

        // 调整粉丝数量的约束
        tvFansNum?.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // This follows the same pattern as the follow count: the left edge is aligned with
                // tv_fans, and the bias is 0 so the count does not centre.
                leftToLeft = R.id.tv_fans
                horizontalBias = 0.0f
            }
            layoutParams = layoutParams
        }

        // 调整图标大小
        tvLikeNum?.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // Both like icons are shrunk to 11dp squares. This happens only when their parent
                // is a ConstraintLayout.
                width = adSize_11
                height = adSize_11
            }
            layoutParams = layoutParams
        }
        // 调整图标大小
        tvLiked?.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                width = adSize_11
                height = adSize_11
            }
            layoutParams = layoutParams
        }

        // 调整身份信息布局顶部间距
        clTabOnline?.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // The identity info row is placed 9dp below the view it is constrained to.
                topMargin = adSize_9
            }
            layoutParams = layoutParams
        }
    }

    /**
     * Because this is a member extension, it can only be called where this helper is in scope. Any
     * Number type is converted to Float first, for example 64.5 or 1.
     */
    fun Number.dpToPx(): Int {
        return DisplayUtils.dpToPxCached(this.toFloat())
    }

    // 设置滚动视图的顶部内边距
    fun applyScrollTopPadding(nestedScrollView: PersonalCenterNestedScrollView?) {
        // All four paddings are replaced: left, right and bottom become 0, and the top becomes
        // 67dp.
        nestedScrollView?.setPadding(0, 67.dpToPx(), 0, 0)
    }

    /**
     * 计算卡片滚动透明度
     * 用于根据滚动位置动态调整控件的透明度
     *
     * @param nestedScrollView 目标视图控件
     * @param scrollY  当前垂直滚动偏移量
     * @param maxScroll 最大滚动范围
     */
    fun applyScrollAlpha(nestedScrollView: View?, scrollY: Int, maxScroll: Int) {
        // The alpha rises linearly from 0 to 1 across the scroll range. For example, scrollY 50
        // with maxScroll 200 gives 0.25, and 200 or more gives 1. The division runs only when 0 <
        // scrollY < maxScroll, so a maxScroll of zero never divides by zero.
        val alpha =
            if (scrollY <= 0.0f) {
                0.0f
            } else if (scrollY < maxScroll) {
                scrollY * 1.0f / maxScroll
            } else {
                1f
            }
        nestedScrollView?.alpha = alpha
    }

    //点赞、技和筛选的父容器
    fun applyTabPadding(
        linearlayout: LinearLayout?,
        tvNumtext:TextView?,
        ivLiked: ImageView?,
        tvDot: ImageView?,
        ivSearch: ImageView?,
        ivNumber: ImageView?
    ) {
        //父容器
        val layoutParams = linearlayout?.layoutParams
        (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // 0 is ConstraintLayout's PARENT_ID, so pinning both start and end to it centres the
            // container horizontally in its parent.
            startToStart = 0
            endToEnd = 0
        }
        linearlayout?.layoutParams = layoutParams
        // 布局的左右内边距
        linearlayout?.setPadding(adSize_86,  0,  adSize_86,  0)

        tvNumtext?.apply {
            setTextColor(ResourceUtils.getColor(R.color.color_3f4046))
            setTypeface(Typeface.DEFAULT_BOLD)
        }
        // 左边图标
        ivLiked?.setPadding( adSize_14,  adSize_6,  0,  adSize_6)
        // 中间图标
        tvDot?.setPadding( adSize_4,  adSize_6,  adSize_4,  adSize_6)
        // 右边图标
        ivSearch?.setPadding( 0,  adSize_6,  adSize_14,  adSize_6)

        //设置图标宽高
        ivNumber?.layoutParams?.apply {
            // Assigning the params back triggers a relayout with the 30dp square size.
            width = adSize_30
            height = adSize_30
            ivNumber.layoutParams = this
        }
    }

    /**
     * 将指定控件角落变为圆角
     */
    fun applyCornerShapes(vMask: View?,ivCard:ShapeableImageView?,ivCover:ShapeableImageView?,ivMaskCover:ShapeableImageView?){
        // apply returns vMask itself, so the chained requestLayout runs on the same view and is
        // skipped when vMask is null.
        vMask?.apply { setBackgroundResource(R.drawable.rect_transparent_c18) }.also { it?.requestLayout() }
        ivCard?.apply {
            // The third argument, 0, means no overlay style is applied on top of the corner style.
            shapeAppearanceModel = ShapeAppearanceModel.builder(context,R.style.workLaneBackCornerStyle,0).build()
        }
        ivCover?.apply {
            shapeAppearanceModel = ShapeAppearanceModel.builder(context,R.style.workLaneCoverCornerStyle,0).build()
        }
        ivMaskCover?.apply {
            shapeAppearanceModel = ShapeAppearanceModel.builder(context,R.style.workLaneCoverCornerStyle,0).build()
            // The mask cover uses the same corner style as the cover, plus a background colour
            // that shows through inside the rounded outline.
            setBackgroundColor(ResourceUtils.getColor(R.color.person_color_66f4f4f4))
        }
    }

    /**
     * 右上角圆角效果
     *
     * @param ivVipCover
     */
    fun applyTopRightCorner(ivVipCover: ImageView?) {
        (ivVipCover as? ShapeableImageView)?.apply {
            // Only a ShapeableImageView receives the top-right corner shape. A plain ImageView is
            // left unchanged.
            shapeAppearanceModel = ShapeAppearanceModel.builder(context,R.style.topRightCornerStyle_6,0).build()
        }
    }

    /**
     * 设置<Scaled>标签样式
     *
     * @param selected 是否选中
     * @param attention 目标TextView
     */
    fun applyTabTextStyle(selected: Boolean, attention: TextView?) {
        (attention as? ScaledBackgroundTextView)?.apply {
            // The setters receive a 15dp radius, a 0.5dp border whose colour depends on selected,
            // scaling enabled, and a background drawable that also depends on selected. TextViews
            // of any other type are ignored.
            setBackgroundRadius(adSize_15,false)
            setBackgroundOutFrame(0.5.dpToPx(), if(selected) R.color.color_bg_000000 else R.color.color_border_210537,false)
            setPicScaled(true,false)
            setPicBackgroundDrawable(if(selected) R.drawable.bg_small_button_style else R.drawable.rect_skin_ffffff)
        }
    }
}
