/*
 * Serves as the abstract base for the small draw-card views. Its constructor inflates the subclass
 * layout from getLayoutId, binds the shared children, and then calls initChildViews so the
 * subclass binds its own views. If the font loads, it is applied to the two vertical text views
 * and passed to setTypeFace; pixel sizes for images are computed last. Subclasses fill in content
 * through setDrawCardViewData, using the STATE_ constants.
 */
package com.solrino.room.gift.drawcard.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils2;
import com.solrino.data.gift.wall.DataPrinoLiaCard;
import com.solrino.base.view.TextViewVertical;
import com.solrino.font.FontManager;
import com.solrino.room.R;

/**
 * @Descb 抽卡小卡片基示图
 */
public abstract class DrawSmallCardBaseView extends ConstraintLayout {

    /**
     * These state values are passed to setDrawCardViewData; subclasses compare against them to
     * pick the obtained or unobtained look.
     */
    public static final int STATE_UNOBTAINED = 0;//未获得状态
    public static final int STATE_OBTAINED = 1;//已获得状态
    /**
     * Character limits that subclasses pass to StringUtils.ellipsize for the race and card names.
     */
    public static final int RACE_NAME_MAX_LENGTH = 4;//赛事名称显示最大字符数
    public static final int NAME_MAX_LENGTH = 6;//卡片名称显示最大字符数


    protected ImageView bgImage;//背景图片
    protected ImageView medalIcon;//赛事标签
    protected ImageView selectedFrame;//选中背景框
    protected TextViewVertical labelName;//赛事名称
    protected TextViewVertical cardName;//卡片名称
    /**
     * findViewById returns null when a subclass layout lacks an id, which is why subclasses
     * null-check these fields before use.
     */
    protected ImageView expensiveSelectedFrame;//小卡片选中框

    protected int medalWidth;//赛事标签宽
    protected int medalHeight;//赛事标签高
    /**
     * Target image sizes in pixels, passed to ImageLoader by subclasses: the ten-draw size for the
     * ten-draw card and bgWidth/bgHeight for the single-draw card.
     */
    protected int tenBgWidth;//十连小图属性
    protected int tenBgHeight;
    protected int bgWidth;//单抽小图属性
    protected int bgHeight;

    public DrawSmallCardBaseView(Context context) {
        this(context, null);
    }

    public DrawSmallCardBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawSmallCardBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The abstract methods run from inside this constructor, before the subclass constructor
        // body and its field initializers. A subclass field assigned in initChildViews must
        // therefore have no explicit initializer, or the initializer would overwrite it.
        initViews(context);
    }

    private void initViews(Context context) {
        // With attachToRoot set to true, the inflated layout becomes a child of this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        bgImage = findViewById(R.id.iv_bg_card);
        medalIcon = findViewById(R.id.iv_icon_medal);
        selectedFrame = findViewById(R.id.iv_selected_frame);
        labelName = findViewById(R.id.tv_label_name);
        cardName = findViewById(R.id.tv_card_name);
        expensiveSelectedFrame = findViewById(R.id.iv_selected_expensive_frame);
        // Runs after the shared views are bound and before the font step, so setTypeFace can reach
        // views bound by the subclass.
        initChildViews();
        Typeface typeface = FontManager.getInstance().getTypeface(labelName.getContext(), "jiuzhouzhenshu");
        // If the font cannot be obtained, every text keeps its default typeface and setTypeFace is
        // never called.
        if(typeface != null) {
            labelName.setTypeface(typeface);
            cardName.setTypeface(typeface);
            setTypeFace(typeface);
        }
        // Runs last, so the size fields are still 0 while initChildViews and setTypeFace execute.
        initSizes();
    }

    private void initSizes() {
        medalWidth = DensityUtils2.dp2px(12);
        medalHeight = DensityUtils2.dp2px(14);
        tenBgWidth = DensityUtils2.dp2px(75);
        tenBgHeight = DensityUtils2.dp2px(121);
        bgWidth = DensityUtils2.dp2px(83);
        bgHeight = DensityUtils2.dp2px(134);
    }

    public abstract void initChildViews();//初始化其它view,抽象方法，由子类继承并初始化

    public abstract void setTypeFace(Typeface typeface);//设置字体，抽象方法，由子类继承并实现

    public abstract int getLayoutId();//获取不同布局id，抽象方法，由子类实现不同抽卡小卡片

    public abstract void setDrawCardViewData(DataPrinoLiaCard data, int state);//加载数据，抽象方法，由子类实现具体的数据加载和更新操作
}
