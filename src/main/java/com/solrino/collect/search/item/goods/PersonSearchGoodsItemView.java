/*
 * Shows one goods search result: a title with the search word highlighted, a price, a cover image
 * and, conditionally, the shop name. The price text gets a smaller size on its first character and
 * its last three characters. The six-argument setData picks mirrored horizontal padding and then
 * delegates to the five-argument setData. That method stores the item and the search context in
 * fields, which the debounced click listener and reportClick read later when routing to the goods
 * page and sending a click event. setEmpty clears the stored item and hides the content, which
 * turns clicks into no-ops until the next bind. Skin handling goes through a
 * SkinCompatBackgroundHelper.
 */
package com.solrino.collect.search.item.goods;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.ExposureTracker;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.view.SpannableUtils;
import com.solrino.unitydata.DataGoodsProductResp;
import com.solrino.unitydata.DataSeckillInfo4Search;

import java.util.HashMap;

import ui.click.DebouncedClickListener;
import skin.support.SkinCompat;
import skin.support.widget.SkinCompatBackgroundHelper;
import app.helper.Skinnable;

public class PersonSearchGoodsItemView extends ConstraintLayout implements Skinnable {

    private static final int ITEM_WIDTH_DP = 108;

    /**
     * Compared against the raw getGoodsPrice value, which the price text divides by 100, so 100000
     * here matches a displayed 1000.00.
     */
    private static final int PRICE_LIMIT = 100 * 1000;

    private TextView titleView;

    private TextView priceView;

    private TextView seckillTagView;

    private ImageView symbolView;

    private DataGoodsProductResp goodsResp;
    private TextView mShopName;
    private View goodsView;

    private int edgePadding;
    private int innerPadding;
    private int bottomPadding;
    private String searchWord;
    private String searchType;
    private String moduleType = null;
    private String bizType;

    /**
     * Size in dp (the span below is built with dip true) for the first price character and the
     * last three; setGoodsPriceTextSize replaces it through its flagSize argument.
     */
    private int priceTextSize = 12;
    /**
     * Only consulted when the bound goods is a seckill item with seckill info; every other item
     * always hides the tag.
     */
    private boolean showSeckillTag = false;

    /**
     * Built during field initialization, before the constructor bodies run, so the constructors
     * can call loadFromAttributes before initViews.
     */
    private SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);

    private void initViews(Context context) {
        // Paddings are converted to pixels once, at construction: 12dp on the outer edge, 5dp on
        // the inner edge and 10dp at the bottom.
        edgePadding = DensityUtils.dpToPx(context, 12.0F);
        innerPadding = DensityUtils.dpToPx(context, 5.0F);
        bottomPadding = DensityUtils.dpToPx(getContext(), 10.0F);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.person_item_search_goods, this, true);
        goodsView = view.findViewById(R.id.cl_goods);
        titleView = view.findViewById(R.id.tv_item_title);
        priceView = view.findViewById(R.id.tv_item_price);
        seckillTagView = view.findViewById(R.id.tv_seckill_tag);
        symbolView = view.findViewById(R.id.iv_symbol);

        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The listener reads goodsResp at click time, so it always routes to the item
                // bound last. Clicks before any bind or after setEmpty do nothing.
                if (goodsResp == null) {
                    return;
                }
                // When UserTypeChecker reports isCurrentCode11, the app schema URL is opened;
                // otherwise the plain schema URL is opened.
                if (UserTypeChecker.getInstance().isCurrentCode11()) {
                    RouteUtils.openRoute(getContext(), goodsResp.getAppSchemaUrl());
                } else {
                    RouteUtils.openRoute(getContext(), goodsResp.getSchemaUrl());
                }
                // Reported after routing, using the search context saved by the last setData.
                reportClick();
            }
        });
        mShopName = view.findViewById(R.id.tv_shop_name);
        // The skin background and the SkinCompat registration are skipped entirely when
        // isCurrentCode14 is true.
        if (!UserTypeChecker.getInstance().isCurrentCode14()) {
            SkinCompat.setBackgroundColor(this, R.color.color_background);
            SkinCompat.register(context, this);
        }
    }

    public PersonSearchGoodsItemView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PersonSearchGoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadFromAttributes(attrs, 0);
        initViews(context);
    }

    public PersonSearchGoodsItemView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The listener's null check ensures goodsResp is non-null here. search_word, search_type and
     * biz_type are always put, even when null, and the map grows past its initial capacity of 2 as
     * needed.
     */
    private void reportClick() {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("search_word", searchWord);
        params.put("search_type", searchType);
        params.put("biz_type", bizType);
        params.put("content_id", String.valueOf(goodsResp.getGoodsId()));
        // module_type is sent only when a non-null module type was bound.
        if (moduleType != null) {
            params.put("module_type", moduleType);
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "search_result_content_click")
                .setValue("1")
                .setParams(params)
                .report();
    }

    @Override
    public void applySkin() {
        // skinHelper is assigned only after the super constructor returns, so any call made during
        // superclass construction sees null.
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }


    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * set data of this item view.
     *
     * @param goodsResp search goodsResp
     * @param alignRight whether the wide padding goes on the start side.
     */
    public void setData(
            DataGoodsProductResp goodsResp,
            String searchWord,
            boolean alignRight,
            String searchType,
            String moduleType,
            String bizType) {
        // A null item returns without hiding anything, so the view keeps its previous content and
        // click target.
        if (goodsResp == null) {
            return;
        }
        // Makes the content visible again after an earlier setEmpty.
        goodsView.setVisibility(View.VISIBLE);

        int paddingStart;
        int paddingEnd;
        // For example, alignRight true gives 12dp on the start side and 5dp on the end side; false
        // swaps the two.
        if (alignRight) {
            paddingStart = edgePadding;
            paddingEnd = innerPadding;
        } else {
            paddingStart = innerPadding;
            paddingEnd = edgePadding;
        }
        // Top padding is always zero; the bottom gets the 10dp gap.
        setPadding(paddingStart, 0, paddingEnd, bottomPadding);
        setData(goodsResp, searchWord, searchType, moduleType, bizType);
    }

    public void setEmpty() {
        goodsResp = null;
        goodsView.setVisibility(View.GONE);
    }

    /**
     * 店铺名字体
     *
     * @param fontSizeDimen text size (SP)
     */
    public void setGoodsNameTextSize(float fontSizeDimen) {
        // Despite its name, this resizes the shop-name text, in sp.
        if (mShopName != null) {
            mShopName.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeDimen);
        }
    }

    /**
     * 商品价格字体
     *
     * @param textSize dimension value (SP).
     * @param flagSize 符号字号大小
     */
    public void setGoodsPriceTextSize(int textSize, int flagSize) {
        // textSize applies to the whole price view immediately, in sp. flagSize is only stored,
        // and takes effect on the next setData as the dp size of the edge spans.
        priceTextSize = flagSize;
        if (priceView != null) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void setShowSeckillTag(boolean flag) {
        this.showSeckillTag = flag;
    }

    public void setData(
            DataGoodsProductResp goodsResp,
            String searchWord,
            String searchType,
            String moduleType,
            String bizType) {

        // This overload does not check for null, and getGoodsName dereferences goodsResp, so
        // callers must pass a non-null item; the six-argument overload guards this.
        this.goodsResp = goodsResp;
        this.searchWord = searchWord;
        this.searchType = searchType;
        this.moduleType = moduleType;
        this.bizType = bizType;

        titleView.setText(
                SpannableUtils.highlightByFlag(
                        goodsResp.getGoodsName(),
                        searchWord,
                        UserTypeChecker.getInstance().isCurrentCode14()));

        Context context = getContext();
        if (null != context) {
            double tailMoney = 0;
            DataSeckillInfo4Search seckillInfo = goodsResp.getSeckill_info();
            // The seckill price is used only when the item is flagged as seckill and has seckill
            // info; otherwise the regular price is shown and the tag is hidden.
            if (goodsResp.isSeckillGoods() && null != seckillInfo) {
                tailMoney = seckillInfo.getSeckill_price();
                //秒杀商品是否显示背景标签
                if (showSeckillTag) {
                    seckillTagView.setVisibility(View.VISIBLE);
                } else {
                    seckillTagView.setVisibility(View.GONE);
                }
            } else {
                tailMoney = goodsResp.getGoodsPrice();
                seckillTagView.setVisibility(View.GONE);
            }
            // The raw price is in hundredths, so 1999 is formatted as 19.99 together with the
            // currency-unit string.
            SpannableStringBuilder priceMoney = SpannableStringBuilder.valueOf(StringResUtil.format(
                    context.getString(R.string.group_product_price),
                    context.getString(R.string.person_currency_unit),
                    tailMoney / 100.0));
            // The first character and the last three characters get priceTextSize. For a
            // one-character unit followed by 19.99, the unit and ".99" shrink while "19" keeps the
            // view's size.
            priceMoney.setSpan(new AbsoluteSizeSpan(priceTextSize, true), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            priceMoney.setSpan(new AbsoluteSizeSpan(priceTextSize, true), priceMoney.length() - 3, priceMoney.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            priceView.setText(priceMoney);
        }

        ExposureTracker.Companion exposureTracker = ExposureTracker.Companion;
        exposureTracker.track(goodsResp, priceView);

        int itemWidth;
        // The cover is resized to half the clamped width on tablets and to half the shorter screen
        // side otherwise. For example, 360 gives a 180 by 180 request.
        if (DeviceUtils.isTabletDevice2(context)) {
            itemWidth = DisplayUtils.getClampedWidth(context) / 2;
        } else {
            itemWidth = DisplayUtils.getMinScreenSide() / 2;
        }

        ImageLoadOptions imageOptions = ImageLoadOptions.create()
                .setResizeSizeDp(itemWidth, itemWidth)
                .setCornerRadiusDp(R.drawable.bg_placeholder_94_53);
        UxinImageLoader.getInstance().displayWithOptions(symbolView, goodsResp.getGoodsCover(), imageOptions);

        // The shop name is shown only when it is non-empty.
        if (TextUtils.isEmpty(goodsResp.getOwnerShopName())) {
            mShopName.setVisibility(View.GONE);
        } else {
            mShopName.setVisibility(View.VISIBLE);
            mShopName.setText(goodsResp.getOwnerShopName());
        }
        // This check uses the regular price even for seckill goods. For example, getGoodsPrice
        // 150000 (shown as 1500.00) hides the shop name even if it is set.
        if (goodsResp.getGoodsPrice() > PRICE_LIMIT) {
            mShopName.setVisibility(GONE);
        }
        exposureTracker.track(goodsResp, priceView); // 商品埋点
    }
}
