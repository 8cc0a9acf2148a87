/*
 * A gift card view that sizes itself from the screen width and its card type, then fills its child
 * views from one DataPrinoLiaBigCard. setData must run first: it stores the card, creates the
 * animation helper and computes the sizes and style flag that every later step reads. Overlays
 * such as the limit icon, the mask, the unlit text and the wake views are built lazily and cached.
 * Each time one is shown it is detached and re-inserted at a child index relative to an existing
 * view, which sets its drawing order. The wake flow runs in this order: setGiftWakeCondition, then
 * onWakeSuccess, then the success foreground's callbacks, then clearWakeViews; clicks from the
 * child views are passed on to the registered clickListener.
 */
package com.solrino.base.view.prinolia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.R;
import com.solrino.data.gift.awake.DataGiftRaceConditionResp;
import com.solrino.data.gift.awake.DataGiftWake;
import com.solrino.data.gift.awake.DataGiftWakeCondition;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.log.Logger;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.view.prinolia.listener.GiftBigCardClickListener;
import com.solrino.base.view.prinolia.wake.CardWakeView;
import com.solrino.base.view.prinolia.wake.GiftWakeAnimHelper;
import com.solrino.base.view.prinolia.wake.WakeConfirmDialog;
import com.solrino.base.view.prinolia.wake.WakeSuccessFgView;
import com.solrino.event.GiftEvent;
import com.solrino.font.FontManager;
import com.solrino.res.ResConfig;
import com.solrino.utils.ResourceUtil;

import java.util.HashMap;

/**
 * Description 礼物大屏
 */
public class GiftBigCardView extends ConstraintLayout implements GiftBigCardClickListener {

    /**
     * Tag for the Logger warnings written when wake condition or wake success data arrives null.
     */
    private static final String TAG = "GiftBigCardView";

    /**
     * 普通区域等级
     */
    public static final int TYPE_NORMAL = 0;

    /**
     * 特殊区域等级
     */
    public static final int TYPE_SPECIAL = 1;

    /**
     * inflate with this as root attaches the layout and returns the root, so this field refers to
     * this view itself and its layout params are the ones set by the parent.
     */
    private View contentView;

    private ImageView maskImage;
    private ImageView bgImage;
    private ImageView awakenedBgImage;
    private ImageView frameImage;

    /**
     * bgContainer holds bgImage and, for wakeable cards, awakenedBgImage inserted beneath it.
     * maskContainer stays null until showMask first runs.
     */
    private FrameLayout bgContainer, maskContainer;
    /**
     * Built once on first use and reused each time the matching overlay is re-added, so constraint
     * anchors and margins are not rebuilt per card.
     */
    private ConstraintLayout.LayoutParams limitIconParams, unLightUpParams, maskParams;

    /**
     * Reset to the top for each card. Also used as the z-order anchor for the mask and the wake
     * mask.
     */
    private ScrollView scrollLayout;

    /**
     * The six child views below come from the inflated layout and each receives its own slice of
     * the card data in setData.
     */
    private GiftBigCardLabelView labelView;
    private GiftBigCardTypeView raceView;
    private GiftBigCardInfoView infoView;
    private GiftBigCardMoralView moralView;
    private GiftBigCardNameView nameView;
    private GiftBigCardButtonGroupView buttonGroupView;

    /**
     * Full-size params for awakenedBgImage, created together with that image and reused on every
     * insert.
     */
    private ViewGroup.LayoutParams bgLayoutParams;
    private Typeface typeface;

    /**
     * Wake-related views and state. All of them start null and are filled only once a wake
     * condition or a wake success arrives.
     */
    private CardWakeView wakeCardView;
    private WakeConfirmDialog wakeDialog;
    private ImageView lightFrameView, wakeMask;
    private WakeSuccessFgView wakeSuccessView;
    /**
     * Last condition passed to setGiftWakeCondition. onWakeConditionClick and trackWakeSuccess
     * read it.
     */
    private DataGiftWakeCondition wakeCondition;
    /**
     * Created in setData and released and nulled in clearWakeViews. Most wake methods return early
     * while it is null.
     */
    private GiftWakeAnimHelper animHelper;
    private TextView unLightUpView;
    private ImageView limitIcon;

    /**
     * 默认加载的图片参数
     */
    private ImageOptions imageOptions;

    /**
     * 高度
     */
    private int viewHeight;
    /**
     * 宽度
     */
    private int viewWidth;
    /**
     * Derived in setCardStyle: innerHeight is the card height minus 14dp, and imageHeight is
     * innerHeight minus the button strip. They size background and frame image loads.
     */
    private int innerHeight, innerWidth, imageHeight;

    /**
     * Read by setCardStyle and setAwakenedBackground, so it only affects the card shown by the
     * next setData call.
     */
    private boolean awakeEnabled;
    /**
     * Computed in setCardStyle. The frame, background, moral and button steps read it afterwards,
     * which is why setCardStyle runs first.
     */
    private boolean isLargeStyle;
    /**
     * Set when a wake succeeds. Cleared when the success foreground reports its animation
     * finished, or at once when no foreground view exists.
     */
    private boolean wakeInProgress;
    private GiftBigCardClickListener clickListener;
    /**
     * Read from the card_type XML attribute when the view is constructed. It picks the size ratio
     * and whether one or both buttons animate.
     */
    private int cardType;
    /**
     * The card last given to setData. It is null until then; wake methods and event handling read
     * and update it.
     */
    private DataPrinoLiaBigCard cardData;

    /**
     * 构造方法
     *
     * @param context context
     */
    public GiftBigCardView(Context context) {
        // Delegates with no attributes, so the card type falls back to TYPE_NORMAL.
        this(context, null);
    }

    /**
     * 构造方法
     *
     * @param context context
     * @param attrs   attrs
     */
    public GiftBigCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法
     *
     * @param context  context
     * @param attrs    attrs
     * @param defStyle defStyle
     */
    public GiftBigCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Views must be found and wired here, before any setData call uses them.
        initView(context, attrs);
    }

    /**
     * Reads the card type, inflates the layout, looks up the child views, applies the custom font
     * and registers this view as the listener of the info and button views.
     */
    public void initView(Context context, AttributeSet attrs) {

        // 获取cardType
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GiftBigCardView);

        // Falls back to TYPE_NORMAL when the attribute is absent, including when attrs is null.
        cardType = ta.getInt(R.styleable.GiftBigCardView_card_type, TYPE_NORMAL);

        // The TypedArray must be recycled once its value has been read.
        ta.recycle();

        // 整体框架View
        contentView = inflate(getContext(), R.layout.layout_gift_big_card, this);

        // The overlays later use bgContainer's id as their constraint anchor, so this view must
        // keep the id given in the layout.
        bgContainer = contentView.findViewById(R.id.view_bg_container);
        bgImage = contentView.findViewById(R.id.iv_bg);
        frameImage = contentView.findViewById(R.id.iv_bg_frame);

        labelView = contentView.findViewById(R.id.view_gift_label);

        scrollLayout = contentView.findViewById(R.id.core_info_layout);
        infoView = contentView.findViewById(R.id.view_gift_info);
        moralView = contentView.findViewById(R.id.view_gift_moral);
        raceView = contentView.findViewById(R.id.view_gift_race);
        nameView = contentView.findViewById(R.id.view_gift_name);
        buttonGroupView = contentView.findViewById(R.id.view_gift_button);

        // 加载字体
        typeface = FontManager.getInstance().getTypeface(context, "jiuzhouzhenshu");
        // When the font cannot be loaded, the moral and race views keep their default typeface.
        // The same null check guards the unlit text later.
        if (typeface != null) {
            moralView.setTypeface(typeface);
            raceView.setTypeface(typeface);
        }

        // With this view as listener, clicks in the info and button views arrive at the overridden
        // callbacks below, which forward them to clickListener.
        infoView.setGiftBigCardClickListener(this);
        buttonGroupView.setGiftBigCardClickListener(this);
    }


    /**
     * 获取view的宽
     *
     * @return
     */
    public int getViewWidth() {
        // Stays 0 until setData has run setCardStyle.
        return viewWidth;
    }

    /**
     * 获取view的高
     *
     * @return
     */
    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * 设置是否已经开启唤醒
     *
     * @param awakeEnabled
     * @return
     */
    public GiftBigCardView setAwakeEnabled(boolean awakeEnabled) {
        // Returns this so calls can be chained. The flag only applies when setData next runs
        // setCardStyle.
        this.awakeEnabled = awakeEnabled;
        return this;
    }


    /**
     * 设置大卡片数据
     *
     * @param data DataPrinoLiaBigCard
     */
    public void setData(DataPrinoLiaBigCard data) {
        // A null card leaves whatever the previous card displayed.
        if (data == null) {
            return;
        }

        // The helper is recreated here after clearWakeViews has released it.
        if (null == animHelper) {
            animHelper = new GiftWakeAnimHelper();
        }

        // The card is stored before styling so that later wake and event handlers can read it.
        // setCardStyle must run before the other steps because they depend on isLargeStyle,
        // viewWidth, innerHeight and imageOptions.
        cardData = data;
        //设置卡片样式
        setCardStyle(data);
        //设置框线样式
        setFrameStyle(data);
        //设置点亮状态样式
        setLightStyle(data);
        //设置卡片名称样式
        setCardName(data);
        //设置卡片种族样式
        setGiftRace(data);
        //设置卡片基本信息样式
        setCardInfo(data);
        //设置卡片Label信息样式
        setGiftLabel(data);
        //设置卡片魔力信息样式
        setGiftMoral(data);
        //设置卡片底图
        setGiftBackground(data);
        //设置按钮数据
        setButtonData(isLargeStyle, data);
    }

    /**
     * 设置卡片样式
     *
     * @param data
     */
    private void setCardStyle(DataPrinoLiaBigCard data) {
        // Computes the card width and height, chooses large or medium style, writes the size into
        // the layout params and builds the default image options.
        if (data == null || getContext() == null) {
            return;
        }

        int screenWidth = DensityUtils2.getScreenWidth();

        // 高宽的比例
        float scale;

        // Tablets use two thirds of the screen width, with the division done first. For example,
        // 1000px gives 333 * 2 = 666px.
        if (DeviceUtils.isTablet(getContext())) {
            // 平板宽度设置为屏幕宽度的2/3
            viewWidth = ((screenWidth / 3) * 2);
        } else {
            // Phones leave 15dp on each side. At three pixels per dp, a 1080px screen gives 1080 -
            // 45 * 2 = 990px.
            viewWidth = screenWidth - DensityUtils2.dp2px(15) * 2;
        }

        // Normal cards are always large. Special cards are large only when waking is enabled and
        // the card carries awake data; otherwise they use the shorter medium ratio.
        if (cardType == TYPE_NORMAL) { //普通源下 完全展示
            isLargeStyle = true;
            // The height-to-width ratio is 1088/678, about 1.605. The medium ratio 942/678 is
            // about 1.389.
            scale = 1088 / 678F;
        } else { //特殊源下分两种情况完全展示，中等展示
            if (!awakeEnabled) {
                //还未开启卡片唤醒功能，展示中等卡片
                isLargeStyle = false;
                scale = 942 / 678F;
            } else {
                if (data.getGoodsAwakeResp() == null) {
                    //礼物不可唤醒
                    isLargeStyle = false;
                    scale = 942 / 678F;
                } else {
                    //礼物可唤醒
                    isLargeStyle = true;
                    scale = 1088 / 678F;
                }
            }
        }

        // The cast truncates. A 990px width gives 1588px for large (990 * 1.6047 = 1588.67) and
        // 1375px for medium.
        viewHeight = (int) (viewWidth * scale);

        // 主动设置View的高度
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // When the view has no params yet, the computed size is not written here and only the
        // fields below change.
        if (layoutParams != null) {
            layoutParams.width = viewWidth;
            layoutParams.height = viewHeight;
        }

        // Continuing the 990 x 1588 example at three pixels per dp: innerHeight = 1588 - 42 =
        // 1546, the large button strip is 297px, so imageHeight = 1249 and innerWidth = 990 - 30 =
        // 960.
        innerHeight = viewHeight - DensityUtils2.dp2px(14);
        int buttonHeight = DensityUtils2.dp2px(isLargeStyle ? 99 : 17);
        innerWidth = viewWidth - DensityUtils2.dp2px(10);
        imageHeight = innerHeight - buttonHeight;

        // 设置默认图里面的参数
        imageOptions = ImageOptions.create()
                .placeholder(R.drawable.base_bg_gift_card)
                .size(innerWidth, imageHeight);
    }

    /**
     * 设置按钮数据
     *
     * @param data
     */
    private void setButtonData(boolean isLargeStyle, DataPrinoLiaBigCard data) {
        // Uses the style passed in, not the field. onGiftEvent passes true here regardless of the
        // computed style.
        if (buttonGroupView != null) {
            buttonGroupView.setData(isLargeStyle, awakeEnabled, cardType, typeface, data);
        }
    }


    /**
     * 设置卡片底图
     *
     * @param data
     */
    private void setGiftBackground(DataPrinoLiaBigCard data) {
        // The awakened overlay from a previous card is detached first. It comes back only if
        // setAwakenedBackground adds it again below.
        removeViewsFromParent(awakenedBgImage);

        if (data == null) {
            return;
        }

        // 重设透明度
        bgImage.setAlpha(1f);
        // Restores full opacity and unit scale so an earlier card or wake transition does not
        // carry over to this one.
        bgImage.setScaleX(1f);
        bgImage.setScaleY(1f);

        //设置底图下边距
        ViewGroup.LayoutParams layoutParams = bgImage.getLayoutParams();
        // bgImage sits in bgContainer, a FrameLayout. Medium cards get a 9dp bottom margin; large
        // cards get none.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            if (isLargeStyle) {
                params.bottomMargin = 0;
            } else {
                params.bottomMargin = DensityUtils2.dp2px(9);
            }
        }

        // The awakened picture is used only when the card is awakened and its awake style is
        // enabled. Every other case loads the normal background URL.
        if (data.getGoodsAwakeResp() != null
                && data.getGoodsAwakeResp().isAwakened()
                && data.getGoodsAwakeResp().isEnableAwakeStyle()) {
            ImageLoader.getInstance().load(bgImage, data.getGoodsAwakeResp().getPicUrl(), imageOptions);
        } else {
            ImageLoader.getInstance().load(bgImage, data.getBackgroundPicUrl(), imageOptions);
        }

        // Runs after the main picture so that the overlay is inserted relative to bgImage's
        // current index.
        setAwakenedBackground(data);
    }

    /**
     * 特殊礼物添加未唤醒底图
     *
     * @param data
     */
    private void setAwakenedBackground(DataPrinoLiaBigCard data) {
        // Adds a hidden second background carrying the awakened picture. This happens only when
        // waking is enabled and the card is wakeable but not yet awakened; arrangeBeforeWake later
        // switches to it.
        if (getContext() == null) {
            return;
        }
        if (awakeEnabled && data != null
                && data.getGoodsAwakeResp() != null
                && !data.getGoodsAwakeResp().isAwakened()) {
            // Created once with the default card drawable and full-size params; later cards reuse
            // it.
            if (null == awakenedBgImage) {
                awakenedBgImage = new ImageView(getContext());
                awakenedBgImage.setScaleType(ImageView.ScaleType.FIT_XY);
                awakenedBgImage.setImageResource(R.drawable.base_bg_gift_card);
                bgLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }

            // Detached before adding, since adding a view that still has a parent would throw.
            removeViewsFromParent(awakenedBgImage);

            // Starts fully transparent so the card looks unchanged until the wake transition fades
            // it in.
            awakenedBgImage.setAlpha(0f);
            // Inserting at bgImage's index pushes bgImage one place up, so the awakened image is
            // drawn beneath it.
            bgContainer.addView(awakenedBgImage, bgContainer.indexOfChild(bgImage), bgLayoutParams);
            ImageLoader.getInstance().load(awakenedBgImage, data.getGoodsAwakeResp().getPicUrl(), imageOptions);
        }
    }

    /**
     * 设置框线样式
     *
     * @param data
     */
    private void setFrameStyle(DataPrinoLiaBigCard data) {
        // Without data, the bundled frame drawable for the current style is shown.
        if (data == null) {
            frameImage.setImageResource(isLargeStyle ? R.drawable.base_bg_gift_card_frame_big : R.drawable.base_bg_gift_card_frame_centre);
            return;
        }

        DataPrinoLiaFrame frameData;
        // Awakened cards take the frame from their awake data, without the awake-style check used
        // for the background. Other cards use the card's own frame.
        if (data.getGoodsAwakeResp() != null
                && data.getGoodsAwakeResp().isAwakened()) {
            frameData = data.getGoodsAwakeResp().getFrame();
        } else {
            frameData = data.getFrame();
        }

        if (frameData != null) {
            // The style's bundled frame acts as placeholder while the remote frame loads at the
            // card width by innerHeight.
            ImageOptions frameOptions = ImageOptions.create()
                    .placeholder(isLargeStyle ? R.drawable.base_bg_gift_card_frame_big : R.drawable.base_bg_gift_card_frame_centre)
                    .size(viewWidth, innerHeight);
            ImageLoader.getInstance().load(frameImage, frameData.getMaxFrameUrl(), frameOptions);
        } else {
            frameImage.setImageResource(isLargeStyle ? R.drawable.base_bg_gift_card_frame_big : R.drawable.base_bg_gift_card_frame_centre);
        }
    }

    /**
     * 设置礼物点亮状态格式
     *
     * @param data 数据
     */
    private void setLightStyle(DataPrinoLiaBigCard data) {
        // All three light overlays are detached first, so only the branch taken below decides what
        // shows. A limited card takes precedence over an unlit one.
        removeViewsFromParent(limitIcon, maskContainer, unLightUpView);

        if (data == null) {
            return;
        }

        if (data.isLimitLightUpStatus()) {
            //设置限定点亮样式
            showLimitLight();
        } else if (data.isUnLightUpStatus()) {
            showMask();
            showUnLightUpText();
        }
    }

    /**
     * 添加限定icon
     */
    private void showLimitLight() {
        // Builds a 68 x 62dp badge once, pinned 174dp below the top and 22dp in from the right
        // edge of bgContainer.
        if (getContext() == null) {
            return;
        }
        if (null == limitIcon) {
            limitIcon = new ImageView(getContext());
            limitIcon.setImageResource(R.drawable.base_icon_gift_card_limit);
            limitIconParams = new ConstraintLayout.LayoutParams(DensityUtils2.dp2px(68),
                    DensityUtils2.dp2px(62));
            limitIconParams.topMargin = DensityUtils2.dp2px(174);
            limitIconParams.rightMargin = DensityUtils2.dp2px(22);
            //对齐bgContainer的顶部和右侧
            limitIconParams.topToTop = bgContainer.getId();
            limitIconParams.rightToRight = bgContainer.getId();
        }
        // The insert index is one past nameView, capped at the child count, so the badge draws
        // above the name. If nameView were missing, indexOfChild gives -1 and the badge goes to
        // index 0.
        removeViewsFromParent(limitIcon);

        //放在nameView之上
        addView(limitIcon, Math.min(indexOfChild(nameView) + 1, getChildCount()), limitIconParams);
    }

    /**
     * 显示蒙版
     */
    private void showMask() {
        // Builds a full-size mask image inside its own FrameLayout and places that container over
        // bgContainer, just above the scroll layout.
        if (getContext() == null) {
            return;
        }
        //添加遮罩层
        if (null == maskImage) {
            maskImage = new ImageView(getContext());
            maskImage.setImageResource(R.drawable.base_bg_gift_card_mask);
            maskImage.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            maskImage.setLayoutParams(layoutParams);
        }
        // The mask image is placed into the container only when the container is first built.
        // Later calls reuse the pair as a unit.
        if (null == maskContainer) {
            maskContainer = new FrameLayout(getContext());
            removeViewsFromParent(maskImage);
            maskContainer.addView(maskImage);
        }

        // Zero-sized params constrained on all four sides make the container match bgContainer's
        // bounds.
        if (null == maskParams) {
            maskParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_DEFAULT,
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_DEFAULT);
            //上下左右都对齐bgContainer
            maskParams.topToTop = bgContainer.getId();
            maskParams.bottomToBottom = bgContainer.getId();
            maskParams.leftToLeft = bgContainer.getId();
            maskParams.rightToRight = bgContainer.getId();
        }


        // The container is re-inserted one index above scrollLayout. This covers the card info
        // while staying below later additions such as the unlit text.
        removeViewsFromParent(maskContainer);
        //放在scrollLayout之上
        addView(maskContainer, Math.min(indexOfChild(scrollLayout) + 1, getChildCount()), maskParams);
    }

    /**
     * 未开启显示百分比
     */
    private void showUnLightUpText() {
        // Builds, once, a 188 x 49.5dp label with 20sp white text and the unlit string, centred
        // horizontally in bgContainer below nameView.
        if (getContext() == null) {
            return;
        }
        if (unLightUpView == null) {
            unLightUpView = new TextView(getContext());
            unLightUpView.setBackgroundResource(R.drawable.base_bg_gift_un_light_up_progress);
            unLightUpView.setGravity(Gravity.CENTER);
            unLightUpView.setIncludeFontPadding(false);
            unLightUpView.setText(ResourceUtil.getString(R.string.base_gift_un_light_up));
            unLightUpView.setTextColor(ResourceUtil.getColor(R.color.white));
            unLightUpView.setTextSize(20);
            if (typeface != null) {
                unLightUpView.setTypeface(typeface);
            }
            unLightUpParams = new ConstraintLayout.LayoutParams(DensityUtils2.dp2px(188),
                    DensityUtils2.dp2pxFloat(49.5f));
            //位于nameView下方，在bgContainer中水平居中
            unLightUpParams.topToBottom = nameView.getId();
            unLightUpParams.leftToLeft = bgContainer.getId();
            unLightUpParams.rightToRight = bgContainer.getId();
        }
        // Placed one index above maskContainer so it draws over the mask. showMask is called first
        // in both callers, so the container is attached by then.
        removeViewsFromParent(unLightUpView);

        //放在遮罩层之上
        addView(unLightUpView, Math.min(indexOfChild(maskContainer) + 1, getChildCount()), unLightUpParams);
    }


    /**
     * 设置卡片名字样式
     *
     * @param data
     */
    private void setCardName(DataPrinoLiaBigCard data) {
        // Passes the shared name style from ResConfig along with the card and the loaded font.
        if (nameView != null) {
            nameView.setData(ResConfig.GIFT_CARD_NAME_STYLE,
                    data, typeface);
        }
    }

    /**
     * 设置礼物种族样式
     *
     * @param data DataPrinoLiaBigCard
     */
    private void setGiftRace(DataPrinoLiaBigCard data) {
        if (raceView != null) {
            raceView.setData(data);
        }
    }

    /**
     * 设置卡片基本信息样式
     *
     * @param data
     */
    private void setCardInfo(DataPrinoLiaBigCard data) {
        // Scrolls back to the top so a new card does not open at the previous card's scroll
        // offset.
        if (scrollLayout != null) {
            scrollLayout.scrollTo(0, 0);
        }

        if (infoView != null) {
            infoView.setData(data);
        }
    }

    /**
     * 设置礼物标签样式
     *
     * @param data DataPrinoLiaBigCard
     */
    private void setGiftLabel(DataPrinoLiaBigCard data) {
        // The label view also receives cardType, so it can render differently for normal and
        // special cards.
        if (labelView != null) {
            labelView.setData(cardType, data);
        }
    }

    /**
     * 设置卡片魔力信息样式
     *
     * @param data
     */
    private void setGiftMoral(DataPrinoLiaBigCard data) {
        // The style is applied before the data so the data is laid out in the current large or
        // medium form.
        if (moralView != null) {
            moralView.setGiftMoralViewStyle(isLargeStyle);
            moralView.setData(data);
        }
    }

    /**
     * Applies the awakened look once the light animation ends. It reloads the frame and the race
     * title background from the awake frame data, then re-renders the label. It does nothing
     * unless cardData carries an awake frame.
     */
    public void setWakeData() {
        if (getContext() == null) {
            return;
        }
        if (cardData == null || cardData.getGoodsAwakeResp() == null
                || cardData.getGoodsAwakeResp().getFrame() == null) {
            return;
        }

        final DataPrinoLiaFrame frameData = cardData.getGoodsAwakeResp().getFrame();
        // Uses the large frame as placeholder, matching the large style that a wakeable card gets.
        ImageOptions options = ImageOptions.create().placeholder(R.drawable.base_bg_gift_card_frame_big)
                .size(viewWidth, innerHeight);

        //更新框线
        ImageLoader.getInstance().load(frameImage, frameData.getMaxFrameUrl(), options);

        //更新种族背景
        ImageLoader.getInstance().loadWithPlaceholder(raceView.getRaceTypeBackground(), frameData.getTitleFrameUrl(), R.drawable.base_bg_gift_card_type, 126, 38);
        //更新标签
        setGiftLabel(cardData);
    }

    /**
     * 礼物事件监听
     *
     * @param eventId   事件
     * @param eventData 事件数据
     */
    public void onGiftEvent(int eventId, int eventData) {
        // A star-up refreshes the label, the star row and the buttons from the stored card. A
        // display change writes eventData into the card's awake data and re-runs the background
        // choice.
        if (eventId == GiftEvent.STAR_UP_SUCCESS) { //礼物升星成功后,需要更新数据
            //更新礼物标签
            setGiftLabel(cardData);
            if (infoView != null) {
                //更新星数据
                infoView.updateLevelStars(cardData);
            }
            //更新礼物按钮
            setButtonData(true, cardData);
        } else if (eventId == GiftEvent.AWAKE_DISPLAY_CHANGE) {
            //卡片唤醒展示状态变更
            if (cardData != null && cardData.getGoodsAwakeResp() != null) {
                // This changes the stored card itself, so a later setData with the same object
                // sees the new display value.
                cardData.getGoodsAwakeResp().setDisplay(eventData);
            }
            setGiftBackground(cardData);
        }
    }

    //-------------------------------------------------- wake --------------------------------------------------

    private void removeViewsFromParent(View... views) {
        // Detaches each given view from its parent. Null entries and views without a ViewGroup
        // parent are skipped, so callers can pass overlays that were never built.
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /**
     * Shows a confirmation before a wake that needs fragments. The message combines the gift name,
     * the condition name and the formatted required count. Confirming forwards the stored card to
     * onCardSelect.
     */
    private void showWakeConfirmDialog(String giftName, DataGiftRaceConditionResp conditionResp) {
        if (getContext() == null) {
            return;
        }
        if (conditionResp == null) {
            return;
        }
        // One dialog is created and reused. Every call resets its texts and listener, so repeated
        // opens show current data.
        if (wakeDialog == null) {
            wakeDialog = new WakeConfirmDialog(getContext());
        }
        wakeDialog.setTitle(R.string.base_gift_waken_confirm_title);
        wakeDialog.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.color_B77F47));
        wakeDialog.setTitleTextSize(15f);
        wakeDialog.setMessage(getContext()
                .getString(R.string.base_gift_waken_confirm_message,
                        giftName, conditionResp.getName(), NumberFormatUtil.formatCount(conditionResp.getRaceNeedCount())));
        // Touching outside does not dismiss it, so only the two buttons close it.
        wakeDialog.setOutsideCancel(false);
        wakeDialog.setCancelText(R.string.base_gift_waken_cancel_text);
        wakeDialog.setConfirmText(R.string.base_gift_waken_confirm_text);
        wakeDialog.setOnConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                onCardSelect(cardData);
            }
        });
        final TextView messageView = wakeDialog.getMessageView();
        if (messageView != null) {
            // Posted so that the line count is read after the message has been laid out. A message
            // that wraps is start-aligned; a single line is centred.
            messageView.post(new Runnable() {
                @Override
                public void run() {
                    if (messageView.getLineCount() > 1) {
                        messageView.setGravity(Gravity.START);
                    } else {
                        messageView.setGravity(Gravity.CENTER);
                    }
                }
            });
        }
        wakeDialog.show();
    }

    /**
     * 设置监听
     *
     * @param clickListener 监听
     */
    public void setOnGiftBigCardClickListener(GiftBigCardClickListener clickListener) {
        // Receives every forwarded card and wake event. release sets it back to null.
        this.clickListener = clickListener;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Drops the outer listener and the children's listeners and closes the info dialog. The
        // wake views are left alone; clearWakeViews handles them.
        clickListener = null;
        if (infoView != null) {
            infoView.clearClickListener();
            infoView.dismissInfoDialog();
        }

        if (buttonGroupView != null) {
            buttonGroupView.clearClickListener();
        }

        this.typeface = null;
    }

    @Override
    public void onCardClick(DataPrinoLiaBigCard data) {
        // The overrides below only relay child callbacks to the outer listener and skip the relay
        // when none is set.
        if (clickListener != null) {
            clickListener.onCardClick(data);
        }
    }

    @Override
    public void onItemEvent(int itemId, long goodsId) {
        if (clickListener != null) {
            clickListener.onItemEvent(itemId, goodsId);
        }
    }

    @Override
    public void onWakeClick(DataPrinoLiaBigCard data) {
        if (clickListener != null) {
            clickListener.onWakeClick(data);
        }
        // The analytics report is sent whether or not a listener is set, using the clicked card's
        // goods id.
        reportWakeClick(data.getGoodsId());
    }

    private void reportWakeClick(long goodsId) {
        // Reports the wake button click with the goods id as the only parameter.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("goodid", String.valueOf(goodsId));
        AnalyticsTracker.getInstance().createEvent(getContext(), "default", "giftcard_wakeup_click")
                .setType("1")
                .setParams(map).report();
    }

    @Override
    public void preloadWakeFrame() {
        // Warms the image cache with the awake frame and title frame at the same sizes setWakeData
        // later requests, so the switch after the light animation finds them loaded.
        if (getContext() == null) {
            return;
        }
        if (cardData == null || cardData.getGoodsAwakeResp() == null
                || cardData.getGoodsAwakeResp().getFrame() == null) {
            return;
        }

        DataPrinoLiaFrame frame = cardData.getGoodsAwakeResp().getFrame();
        ImageLoader.getInstance().preload(getContext(), frame.getMaxFrameUrl(), ImageOptions.create()
                .size(viewWidth, innerHeight));

        ImageLoader.getInstance().preload(getContext(), frame.getTitleFrameUrl(), ImageOptions.create()
                .overrideSize(126, 38));
    }

    @Override
    public void onWakeReset() {

    }

    @Override
    public void onCardPress(DataPrinoLiaBigCard data) {
        if (clickListener != null) {
            clickListener.onCardPress(data);
        }
    }

    @Override
    public void onCardSelect(DataPrinoLiaBigCard data) {
        if (clickListener != null) {
            clickListener.onCardSelect(data);
        }
    }

    @Override
    public void onWakeConditionClick() {
        // Without a stored condition the click is ignored. With no race condition, or a fragment
        // id of 0, the card is selected directly; otherwise the confirmation dialog appears first.
        if (wakeCondition == null) {
            return;
        }
        if (wakeCondition.getGiftRaceConditionResp() == null
                || wakeCondition.getGiftRaceConditionResp().getFragmentId() == 0) {
            onCardSelect(cardData);
        } else {
            showWakeConfirmDialog(cardData != null ? cardData.getName() : null,
                    wakeCondition.getGiftRaceConditionResp());
        }
    }

    @Override
    public void prepareWakeAnim() {
        // Reverses arrangeBeforeWake, restoring the normal card layout while the wake panel stays
        // built. It is skipped while an animation is running.
        if (animHelper == null || wakeCardView == null) {
            return;
        }
        if (animHelper.isAnimating()) {
            return;
        }

        // Unlit cards get their mask and text back, since setGiftWakeCondition removed them.
        if (cardData != null && cardData.isUnLightUpStatus()) {
            showMask();
            showUnLightUpText();
        }

        // Normal cards restore both buttons. Special cards fade in only the left button.
        if (cardType == TYPE_NORMAL) {
            //恢复点亮礼物和升星按钮
            animHelper.showViews(buttonGroupView.getLeftButton(), buttonGroupView.getRightButton());
        } else {
            animHelper.fadeIn(buttonGroupView.getLeftButton());
        }
        //隐藏唤醒按钮
        animHelper.hideViews(wakeCardView.getLeftButton(), wakeCardView.getRightButton());

        animHelper.showViews(new View[]{infoView, moralView});
        animHelper.hideViews(new View[]{wakeCardView.getInfoView()});

        animHelper.slideInLabel(labelView.getLabelView());
        animHelper.fadeOut(wakeMask);

        animHelper.restoreBackground(awakenedBgImage, bgImage);
    }

    /**
     * 唤醒动画开始前的处理
     */
    public void arrangeBeforeWake() {
        // Moves the card into its pre-wake state. It needs the awakened background, which exists
        // only if setAwakenedBackground ran for a wakeable, unawakened card while waking was
        // enabled.
        if (animHelper == null || wakeCardView == null) {
            return;
        }
        if (awakenedBgImage == null) {
            return;
        }

        // A hidden awakened image is also made fully transparent, so the background switch starts
        // from nothing.
        if (awakenedBgImage.getVisibility() != VISIBLE) {
            awakenedBgImage.setAlpha(0f);
        }

        // The normal buttons give way to the wake buttons and the wake info, and the card info,
        // moral text and label move out.
        if (cardType == TYPE_NORMAL) {
            animHelper.hideViews(buttonGroupView.getLeftButton(), buttonGroupView.getRightButton());
        } else {
            animHelper.fadeOut(buttonGroupView.getLeftButton());
        }

        //显示唤醒按钮和唤醒信息
        animHelper.showViews(wakeCardView.getLeftButton(), wakeCardView.getRightButton());
        animHelper.showViews(new View[]{wakeCardView.getInfoView()});

        animHelper.hideViews(new View[]{infoView, moralView});
        animHelper.slideOutLabel(labelView.getLabelView());

        //遮罩层
        animHelper.fadeIn(wakeMask);

        //底图
        animHelper.switchBackground(bgImage, awakenedBgImage, this);
    }

    /**
     * 设置卡片唤醒条件
     *
     * @param wakeCondition 唤醒条件数据
     */
    public void setGiftWakeCondition(DataGiftWakeCondition wakeCondition) {
        // Requires setData to have created the helper. It is ignored while an animation runs, so a
        // second condition cannot interrupt a transition.
        if (wakeCondition == null) {
            Logger.warn(TAG, "wake condition data is null");
            return;
        }
        if (animHelper == null || animHelper.isAnimating()) {
            return;
        }
        //去掉礼物未点亮文案
        removeViewsFromParent(unLightUpView, maskContainer);

        // The unlit text and mask were just detached so they do not sit over the wake panel.
        // prepareWakeAnim adds them back.
        this.wakeCondition = wakeCondition;

        // Built once with full-size params. Its callback is this view, so its clicks reach the
        // wake handlers here.
        if (wakeCardView == null) {
            wakeCardView = new CardWakeView(getContext());
            wakeCardView.setCallback(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            wakeCardView.setLayoutParams(layoutParams);
        }

        wakeCardView.setData(wakeCondition);

        // The panel is appended on top, and the wake mask goes just above the scroll layout
        // beneath it. Both are attached before arrangeBeforeWake animates them.
        addWakeView();
        showWakeMask();

        arrangeBeforeWake();

        trackWakeCondition(wakeCondition);
    }

    /**
     * update wake condition
     *
     * @param wakeConditionData 唤醒条件数据
     */
    public void updateWakeCondition(DataGiftWakeCondition wakeConditionData) {
        // Refreshes the panel's data only. Layout and animation state stay as they are.
        if (wakeCardView != null) {
            wakeCardView.setData(wakeConditionData);
        }
    }

    /**
     * Builds, once, a full-width image aligned to the bottom edge of the frame with a 20dp margin.
     * Its params are set on the view, so the later addView without params keeps them.
     */
    private void showWakeMask() {
        if (getContext() == null) {
            return;
        }
        if (wakeMask == null) {
            //构建遮罩
            wakeMask = new ImageView(getContext());
            wakeMask.setImageResource(R.drawable.base_bg_wake_mask);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_DEFAULT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.bottomToBottom = frameImage.getId();
            params.startToStart = frameImage.getId();
            params.endToEnd = frameImage.getId();
            params.bottomMargin = DensityUtils2.dp2px(20);
            wakeMask.setLayoutParams(params);
        }

        removeViewsFromParent(wakeMask);

        addView(wakeMask, Math.min(indexOfChild(scrollLayout) + 1, getChildCount()));
    }

    private void trackWakeCondition(DataGiftWakeCondition wakeCondition) {
        // Reports the wake condition page show with the card's goods id. It is skipped when the
        // condition has no card data.
        if (wakeCondition == null || wakeCondition.getGiftCardResp() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(2);
        map.put("goodid", String.valueOf(wakeCondition.getGiftCardResp().getGoodsId()));
        AnalyticsTracker.getInstance().createEvent(getContext(), "default", "wakeupcondition_page_show")
                .setType("3")
                .setParams(map).report();
    }

    /**
     * 增加唤醒请求视图
     */
    public void addWakeView() {
        // Detaching first lets this be called repeatedly. The plain addView appends the panel
        // last, so it draws above every current child.
        if (wakeCardView == null) {
            return;
        }
        removeViewsFromParent(wakeCardView);
        addView(wakeCardView);
    }

    /**
     * 唤醒请求成功
     *
     * @param giftWake
     */
    public void onWakeSuccess(DataGiftWake giftWake) {

        // Runs the success sequence: close the dialog, store the new awake data, report, mark
        // progress, cover the card, hide the wake panel, play the light frame animation and show
        // the success foreground.
        if (giftWake == null || giftWake.getGiftCardResp() == null) {
            Logger.warn(TAG, "wake Success card data is null");
            return;
        }

        //关闭唤醒dialog
        if (wakeDialog != null && wakeDialog.isShowing()) {
            wakeDialog.dismiss();
        }

        // The stored card is updated in place. setWakeData reads this awake frame once the light
        // animation ends.
        DataGoodsAwakeResp goodsAwakeResp = giftWake.getGiftCardResp().getGoodsAwakeResp();
        if (goodsAwakeResp != null) {
            cardData.setGoodsAwakeResp(goodsAwakeResp);
        }

        trackWakeSuccess();

        // Set before the animations begin. It is cleared by the foreground's onAnimationFinished
        // callback or by finishWakeSuccess when no foreground view exists.
        wakeInProgress = true;

        //加蒙版，可能未加载
        showMask();

        //隐藏卡片唤醒文案
        hideBeforeWakeViews();

        //开启点亮动画
        showLightFrame();
        // The overlay must be attached first, because the animation is played on lightFrameView.
        startLightFrameAnim();

        //显示唤醒成功前景
        showWakeSuccessView(giftWake);

        // Starts the foreground's show animation after its data has been set in
        // showWakeSuccessView.
        finishWakeSuccess();
    }

    private void trackWakeSuccess() {
        // Needs both the card and the race condition from the stored wake condition. It reports
        // the goods id, the fragment id and the required fragment count.
        if (wakeCondition == null || wakeCondition.getGiftCardResp() == null
                || wakeCondition.getGiftRaceConditionResp() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(2);
        map.put("goodid", String.valueOf(wakeCondition.getGiftCardResp().getGoodsId()));
        map.put("fragmentid", String.valueOf(wakeCondition.getGiftRaceConditionResp().getFragmentId()));
        map.put("fragmentnum", String.valueOf(wakeCondition.getGiftRaceConditionResp().getRaceNeedCount()));
        AnalyticsTracker.getInstance().createEvent(getContext(), "default", "wakeup_success")
                .setType("3")
                .setParams(map).report();
    }

    /**
     * 关闭唤醒dialog
     */
    public void dismissWakeDialog() {
        //关闭唤醒dialog
        if (wakeDialog != null && wakeDialog.isShowing()) {
            wakeDialog.dismiss();
        }
    }

    /**
     * Reuses or builds the success foreground. The helper and click listener are set only at
     * construction. Appending it last puts it above the light frame.
     */
    private void showWakeSuccessView(DataGiftWake giftWake) {
        if (wakeSuccessView != null) {
            removeViewsFromParent(wakeSuccessView);
        } else {
            wakeSuccessView = new WakeSuccessFgView(getContext());
            wakeSuccessView.setGiftWakeAnimHelper(animHelper);
            wakeSuccessView.setOnFgClickListener(wakeFgListener);
        }
        addView(wakeSuccessView);

        wakeSuccessView.setData(giftWake.getGiftAwakeDescResp());
    }

    /**
     * Builds a 1.5x scaled glowing frame pinned to the frame image's four edges. After
     * lightFrameEndListener clears the field, the next success builds a fresh one.
     */
    private void showLightFrame() {
        if (lightFrameView != null) {
            removeViewsFromParent(lightFrameView);
            addView(lightFrameView);
        } else {
            lightFrameView = new ImageView(getContext());

            LayoutParams params = new LayoutParams(LayoutParams.MATCH_CONSTRAINT_DEFAULT,
                    LayoutParams.MATCH_CONSTRAINT_DEFAULT);
            if (frameImage != null) {
                params.startToStart = frameImage.getId();
                params.endToEnd = frameImage.getId();
                params.topToTop = frameImage.getId();
                params.bottomToBottom = frameImage.getId();
            }
            lightFrameView.setScaleType(ImageView.ScaleType.FIT_XY);
            lightFrameView.setImageResource(R.drawable.base_bg_gift_card_frame_big_light);
            lightFrameView.setScaleX(1.5f);
            lightFrameView.setScaleY(1.5f);
            addView(lightFrameView, params);
        }
    }

    private void startLightFrameAnim() {
        if (animHelper == null) {
            return;
        }
        // Two end listeners are passed to the helper: one applies the awakened frame and label,
        // the other detaches the glow overlay.
        animHelper.playLightFrameAnim(lightFrameView, wakeAnimEndListener, lightFrameEndListener);
    }

    /**
     * 开始唤醒成功前景动画，没有前景时直接结束唤醒状态
     */
    private void finishWakeSuccess() {
        // Without a foreground there is no finish callback to wait for, so the progress flag is
        // cleared here.
        if (wakeSuccessView != null) {
            wakeSuccessView.startShowAnim();
        } else {
            wakeInProgress = false;
        }
    }

    /**
     * Fades out the name and hides the wake info, the wake buttons and the wake mask before the
     * glow plays.
     */
    private void hideBeforeWakeViews() {
        if (animHelper == null) {
            return;
        }
        if (nameView != null) {
            animHelper.fadeOut(nameView);
        }

        if (wakeCardView != null) {
            animHelper.hideViews(new View[]{wakeCardView.getInfoView()});
            animHelper.hideViews(wakeCardView.getLeftButton(), wakeCardView.getRightButton());

            animHelper.fadeOut(wakeMask);
        }
    }

    /**
     * 安排全部显示卡片
     */
    private void scheduleLayoutRestore() {
        // Restores the mask first, then schedules the card content to return after 400 ms. The
        // pending task is cancelled in clearWakeViews.
        if (animHelper == null) {
            return;
        }
        if (maskContainer != null) {
            animHelper.restoreMask(maskImage);
        }
        //安排礼物卡片全部显示
        postDelayed(delayedUpdateTask, 400);
    }

    private void finishSuccessFg() {
        if (animHelper == null) {
            return;
        }
        // The foreground animates away and successFgEndListener then detaches it and clears the
        // field.
        animHelper.dismissWithAnim(wakeSuccessView, successFgEndListener);
    }

    /**
     * Returns the card to a static state. It resets the alpha, translation and visibility the wake
     * animations changed, detaches all wake overlays and the mask, and drops the wake views. It
     * also releases the helper, so the next setData creates a fresh one.
     */
    public void clearWakeViews() {
        if (infoView != null) {
            infoView.setAlpha(1f);
            infoView.setTranslationY(0f);
            infoView.setVisibility(VISIBLE);
        }

        if (moralView != null) {
            moralView.setAlpha(1f);
            moralView.setTranslationY(0f);
            moralView.setVisibility(VISIBLE);
        }

        if (buttonGroupView != null) {
            if (buttonGroupView.getLeftButton() != null) {
                buttonGroupView.getLeftButton().setAlpha(1f);
                buttonGroupView.getLeftButton().setTranslationX(0f);
                buttonGroupView.getLeftButton().setVisibility(VISIBLE);
            }
            if (buttonGroupView.getRightButton() != null) {
                buttonGroupView.getRightButton().setAlpha(1f);
                buttonGroupView.getRightButton().setTranslationX(0f);
                buttonGroupView.getRightButton().setVisibility(VISIBLE);
            }
        }

        if (labelView != null && labelView.getLabelView() != null) {
            labelView.getLabelView().setAlpha(1f);
            labelView.getLabelView().setTranslationX(0f);
        }

        if (wakeSuccessView != null) {
            wakeSuccessView.resetAnim();
        }

        if (maskImage != null) {
            maskImage.setAlpha(1f);
            maskImage.setScaleX(1f);
            maskImage.setScaleY(1f);
        }

        // The wake mask and mask container are detached but stay cached for reuse. The wake panel,
        // foreground and glow are nulled and rebuilt on the next wake.
        removeViewsFromParent(wakeCardView, wakeSuccessView, lightFrameView, maskContainer, wakeMask);
        wakeCardView = null;
        wakeSuccessView = null;
        lightFrameView = null;

        if (null != animHelper) {
            animHelper.release();
            animHelper = null;
        }

        // This cancels the delayed restore so it cannot fade views back in after the reset. It
        // would return anyway now that animHelper is null.
        removeCallbacks(delayedUpdateTask);
    }

    /**
     * 点亮动画结束后更新唤醒数据
     */
    private final AnimatorListenerAdapter wakeAnimEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // By this point onWakeSuccess has stored the new awake data in cardData, so
            // setWakeData can load the awakened frame.
            setWakeData();
        }
    };

    /**
     * 结束点亮时候执行清除操作
     */
    private final AnimatorListenerAdapter lightFrameEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Clearing the field makes showLightFrame build a new glow with its original scale
            // next time.
            if (lightFrameView != null) {
                removeViewsFromParent(lightFrameView);
                lightFrameView = null;
            }
        }
    };

    private final AnimatorListenerAdapter successFgEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The foreground is detached and dropped once its dismiss animation ends, so a later
            // success creates a new one.
            if (wakeSuccessView != null) {
                removeViewsFromParent(wakeSuccessView);
                wakeSuccessView = null;
            }
        }
    };

    private final WakeSuccessFgView.OnFgClickListener wakeFgListener = new WakeSuccessFgView.OnFgClickListener() {
        @Override
        public void onKnowClicked() {
            // Dismissing the foreground and scheduling the content restore run together. The
            // restore waits 400 ms, so it overlaps the end of the dismissal.
            finishSuccessFg();

            scheduleLayoutRestore();
        }

        @Override
        public void onAnimationFinished() {
            // Marks the wake sequence as complete for isWakeInProgress callers.
            wakeInProgress = false;
        }
    };

    public boolean isWakeInProgress() {
        // True from a successful wake until the success foreground finishes.
        return wakeInProgress;
    }

    /**
     * 延迟恢复卡片信息的显示
     */
    private final Runnable delayedUpdateTask = new Runnable() {
        @Override
        public void run() {
            // Undoes hideBeforeWakeViews and the info part of arrangeBeforeWake. It brings back
            // the name, info and moral text, the buttons and the label, using the same button rule
            // as prepareWakeAnim.
            if (null == animHelper) {
                return;
            }
            if (null != nameView) {
                animHelper.fadeIn(nameView);
            }
            if (null != infoView && null != moralView) {
                animHelper.showViews(new View[]{infoView, moralView});
            }
            //动画显示点亮按钮和升星按钮,复原位置
            if (cardType == TYPE_NORMAL) {
                if (null != buttonGroupView) {
                    //启用点亮礼物和升星
                    animHelper.showViews(buttonGroupView.getLeftButton(), buttonGroupView.getRightButton());
                }
            } else {
                if (null != buttonGroupView) {
                    animHelper.fadeIn(buttonGroupView.getLeftButton());
                }
            }

            if (null != labelView) {
                animHelper.slideInLabel(labelView.getLabelView());
            }
        }
    };
}
