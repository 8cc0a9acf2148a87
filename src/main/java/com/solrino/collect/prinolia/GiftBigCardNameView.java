/*
 * Shows a gift card's name, race name and medal icon in one of two inflated layouts. On the first
 * setData, bindViews inflates the horizontal or the non-horizontal layout according to the flag
 * and caches the child views it finds. Because layoutRoot is then set, later calls never inflate
 * again, so the layout chosen on the first call stays. The layout setters therefore only take
 * effect if called before the first setData. The horizontal path shortens the names, while the
 * other path shows them in full.
 */
package com.solrino.collect.prinolia;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.collect.R;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.data.gift.wall.DataPrinoLiaCard;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.view.TextViewVertical;

/**
 * 礼物卡片名称显示View.
 */
public class GiftBigCardNameView extends ConstraintLayout {
    /**
     * Non-null once a layout has been inflated, and used as the guard against inflating twice.
     */
    private View layoutRoot;

    private ImageView medalView;

    // 横向布局显示的礼物名称的View
    private TextViewVertical giftNameVertical;
    // 横向布局显示的种族名称的View
    private TextViewVertical raceNameVertical;

    // 非横向布局显示的礼物名称的View
    private TextView giftNameView;
    // 非横向布局显示的种族名称的View
    private TextView raceNameView;
    // 横向布局需要加载的View
    private int horizontalLayoutRes = R.layout.base_gift_big_card_name_horizontal_layout;
    // 非横向布局需要加载的View
    private int verticalLayoutRes = R.layout.base_hundred_card_name_vertical_layout;

    public GiftBigCardNameView(@NonNull Context context) {
        this(context, null);
    }

    public GiftBigCardNameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBigCardNameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置绑定卡片View.
     *
     * @param isHorizontal 是否横向布局
     */
    private void bindViews(boolean isHorizontal, Typeface typeface) {
        if (layoutRoot == null) {
            // Clears any children before the single inflation so only the chosen layout is
            // present.
            removeAllViews();
            int layoutRes = isHorizontal ?
                    getHorizontalLayout() : getVerticalLayout();
            layoutRoot = View.inflate(getContext(), layoutRes, this);
        }
        if (medalView == null) {
            // The medal is looked up once in whichever layout was inflated, and setMedalIcon
            // relies on it being bound first.
            medalView = findViewById(R.id.iv_medal);
        }

        if (isHorizontal) {
            if (giftNameVertical == null) {
                giftNameVertical = findViewById(R.id.tv_gift_name);
            }
            if (raceNameVertical == null) {
                raceNameVertical = findViewById(R.id.tv_race_name);
            }
            // The typeface is applied only on the horizontal path, and it is applied again on
            // every call; the non-horizontal TextViews keep the typeface from their layout.
            giftNameVertical.setTypeface(typeface);
            raceNameVertical.setTypeface(typeface);
        } else {
            if (giftNameView == null) {
                giftNameView = findViewById(R.id.tv_gift_name);
            }
            if (raceNameView == null) {
                raceNameView = findViewById(R.id.tv_race_name);
            }
        }
    }

    /**
     * 设置勋章图标.
     */
    private void setMedalIcon(String medalIconUrl) {
        // An empty URL shows the local medal drawable; otherwise the image loads at 22x25 with
        // that drawable as its placeholder.
        if (TextUtils.isEmpty(medalIconUrl)) {
            medalView.setImageResource(R.drawable.base_icon_gift_tab_medal);
        } else {
            UxinImageLoader.getInstance().displayWithSize(medalView,
                    medalIconUrl, R.drawable.base_icon_gift_tab_medal, 22, 25);
        }
    }

    /**
     * 获取横向布局需要加载的View.
     */
    public int getHorizontalLayout() {
        return horizontalLayoutRes;
    }

    /**
     * 获取非横向布局需要加载的View.
     */
    public int getVerticalLayout() {
        return verticalLayoutRes;
    }

    /**
     * 设置横向布局需要加载的View.
     */
    public void setHorizontalLayout(@LayoutRes int horizontalLayoutRes) {
        this.horizontalLayoutRes = horizontalLayoutRes;
    }

    /**
     * 设置非横向布局需要加载的View.
     */
    public void setVerticalLayout(@LayoutRes int verticalLayoutRes) {
        this.verticalLayoutRes = verticalLayoutRes;
    }

    /**
     * 设置数据.
     */
    public void setData(boolean isHorizontal, DataPrinoLiaBigCard prinoLiaBigCard, Typeface typeface) {
        if (prinoLiaBigCard == null) {
            // A null card hides the whole view, and the next non-null call makes it visible again
            // before binding.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        bindViews(isHorizontal, typeface);
        if (isHorizontal) {
            // The gift name is passed through StringUtils.truncate with 8 and the race name with
            // 4, since the horizontal layout shows them in narrow vertical text columns.
            giftNameVertical.setText(StringUtils.truncate(prinoLiaBigCard.getName(), 8));
            raceNameVertical.setText(StringUtils.truncate(prinoLiaBigCard.getRaceName(), 4));
        } else {
            giftNameView.setText(prinoLiaBigCard.getName());
            raceNameView.setText(prinoLiaBigCard.getRaceName());
        }
        setMedalIcon(prinoLiaBigCard.getRaceIconUrl());
    }

    /**
     * 设置数据.
     *
     * @param isHundredCard 是否横向布局
     */
    public void setData(boolean isHundredCard, DataPrinoLiaCard prinoLiaCard, Typeface typeface) {
        if (prinoLiaCard == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        bindViews(isHundredCard, typeface);
        if (isHundredCard) {
            giftNameVertical.setText(StringUtils.truncate(prinoLiaCard.getName(), 8));
            giftNameVertical.setTextVerticalMargin(DisplayUtils.dpToPxCached(1.5f));
            raceNameVertical.setText(StringUtils.truncate(prinoLiaCard.getRaceName(), 4));
            raceNameVertical.setTextVerticalMargin(DisplayUtils.dpToPxCached(1.5f));
        } else {
            giftNameView.setText(prinoLiaCard.getName());
            raceNameView.setText(prinoLiaCard.getRaceName());
        }
        setMedalIcon(prinoLiaCard.getRaceIconUrl());
    }
}
