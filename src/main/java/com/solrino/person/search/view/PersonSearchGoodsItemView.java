/*
 * A search-result cell for a product, laid out as the left or the right member of a pair. setData
 * pads the cell by side, shows the highlighted name, the formatted price, the cover and the shop
 * name, and keeps the search context for analytics. A tap opens the product's schema link and
 * reports a goods_click event. setEmpty clears the product and hides the goods content, so an
 * unused slot shows nothing and ignores taps.
 */
package com.solrino.person.search.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.RouterUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.person.R;
import com.solrino.person.network.data.DataSearchProduct;
import com.solrino.ui.view.SpannableUtils;
import com.solrino.skin.ColorUtils;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

import java.util.HashMap;

/**
 * search goods item view
 */

public class PersonSearchGoodsItemView extends ConstraintLayout implements SkinCompatSupportable {
    private TextView titleView;
    private TextView shopNameView;
    private TextView priceView;
    private ImageView symbolView;
    private View goodsView;

    private static final int coverSize = 108;
    /**
     * Raw price above which the shop name is hidden; for example 150000 is displayed from the
     * value 1500.0 and shows no shop name.
     */
    private static final int priceThreshold = 100000;

    /**
     * Pixel paddings worked out once in initView: 12dp on the outer side, 5dp on the inner side
     * and 10dp at the bottom.
     */
    private int horizontalPaddingLarge;
    private int horizontalPaddingSmall;
    private int bottomPadding;

    private DataSearchProduct product;
    private String searchWord;

    private String moduleType = null;
    private String searchType;
    private String bizType;

    private SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);

    public PersonSearchGoodsItemView(Context context) {
        super(context);
        initView(context);
    }

    public PersonSearchGoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadFromAttributes(attrs, 0);
        initView(context);
    }

    public PersonSearchGoodsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        ColorUtils.setBackground(this, R.color.color_background);

        horizontalPaddingLarge = DensityUtils.dip2px(context, 12.0F);
        horizontalPaddingSmall = DensityUtils.dip2px(context, 5.0F);
        bottomPadding = DensityUtils.dip2px(getContext(), 10.0F);

        View parentView = LayoutInflater.from(context).inflate(R.layout.person_item_search_goods, this, true);

        goodsView = parentView.findViewById(R.id.cl_goods);
        titleView = parentView.findViewById(R.id.tv_item_title);
        priceView = parentView.findViewById(R.id.tv_item_price);
        symbolView = parentView.findViewById(R.id.iv_symbol);
        // Taps are ignored while product is null, the state that setEmpty restores.
        setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (product == null) {
                    return;
                }

                RouterUtils.openLink(getContext(), product.getSchemaUrl());

                trackGoodsClick();
            }
        });
        shopNameView = parentView.findViewById(R.id.tv_shop_name);
        ColorUtils.registerSkinView(context, this);

    }

    public void setData(DataSearchProduct product, String searchWord, boolean isLeftItem, String searchType, String moduleType, String bizType) {
        // A null product returns without touching the views, so the cell keeps what it showed
        // before; setEmpty is the call that clears it.
        if (product == null) {
            return;
        }

        // Shows the content again in case setEmpty hid it on a reused cell.
        goodsView.setVisibility(VISIBLE);

        // The left cell gets 12dp on its left and 5dp toward the middle, and the right cell
        // mirrors it, giving 10dp between the pair and 12dp at the outer edges.
        if (isLeftItem) {
            setPadding(horizontalPaddingLarge, 0, horizontalPaddingSmall, bottomPadding);
        } else {
            setPadding(horizontalPaddingSmall, 0, horizontalPaddingLarge, bottomPadding);
        }

        this.product = product;
        this.searchWord = searchWord;
        this.searchType = searchType;
        this.moduleType = moduleType;
        this.bizType = bizType;

        titleView.setText(SpannableUtils.highlightDefault(product.getGoodsName(), searchWord));

        Context context = getContext();
        if (context != null) {

            // The raw price is divided by 100 before formatting, so 2599 is passed as 25.99.
            String result = ResourceUtils.format(context.getString(R.string.group_product_price), context.getString(R.string.person_currency_unit), product.getGoodsPrice() / 100.0);

            SpannableStringBuilder ss = SpannableStringBuilder.valueOf(result);
            // The first character and the last three characters are drawn at 12dip, while the
            // middle keeps the view's own size; the formatted string must be at least three
            // characters long for these ranges.
            ss.setSpan(new AbsoluteSizeSpan(12, true), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(12, true), ss.length() - 3,
                    ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            priceView.setText(ss);
        }

        ImageOptions options = ImageOptions.create().setSize(coverSize, coverSize).setPlaceholder(R.drawable.bg_placeholder_94_53);
        ImageLoader.getInstance().display(symbolView, product.getGoodsCover(), options);


        // The shop name is hidden when empty and shown otherwise.
        if (TextUtils.isEmpty(product.getOwnerShopName())) {
            shopNameView.setVisibility(GONE);
        } else {
            shopNameView.setVisibility(VISIBLE);
            shopNameView.setText(product.getOwnerShopName());
        }

        // Runs after the check above, so a price over the threshold hides the shop name even when
        // one is set.
        if (product.getGoodsPrice() > priceThreshold) {
            shopNameView.setVisibility(GONE);
        }
    }


    /**
     * bizType is already a string here and is put as is; module_type is added only when non-null.
     */
    private void trackGoodsClick() {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("search_word", searchWord);
        params.put("search_type", searchType);
        params.put("biz_type", bizType);
        params.put("goodId", String.valueOf(product.getGoodsId()));

        if (moduleType != null) {
            params.put("module_type", moduleType);
        }
        AnalyticsTracker.getInstance().newEvent(getContext(), "consume", "goods_click")
                .setType("1").setParams(params).report();
    }

    /**
     * Clears only the product and the goods content; padding and the other views keep their last
     * values until the next setData.
     */
    public void setEmpty() {
        product = null;
        goodsView.setVisibility(GONE);
    }

    @Override
    public void applySkin() {
        if (this.skinHelper != null) {
            this.skinHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (this.skinHelper != null) {
            this.skinHelper.onSetBackgroundResource(resId);
        }
    }

}
