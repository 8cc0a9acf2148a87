/*
 * Shows one item of an IP search result, reusing the goods search layout: a highlighted title, a
 * price, a cover, and the shop name always hidden. setData rejects unusable items by emptying the
 * view. For valid items it stores the IP record, applies mirrored padding and calls bindItem,
 * which saves the item and search context for the click path. A debounced click routes to the
 * item's scheme and reports a click event, with the IP id, name and subscription state sent as
 * extension data.
 */
package com.solrino.collect.search.item.ip;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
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
import com.solrino.collect.search.analytics.PageDataEnricher;
import com.solrino.collect.search.data.DataSearchIp;
import com.solrino.collect.search.data.DataSearchIpItem;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.view.SpannableUtils;

import java.util.HashMap;

import ui.click.DebouncedClickListener;
import skin.support.SkinCompat;
import skin.support.widget.SkinCompatBackgroundHelper;
import app.helper.Skinnable;

/**
 * IP 搜索结果项，复用 person_item_search_goods 布局。
 */
public class SearchIpItemView extends ConstraintLayout implements Skinnable {

    private static final int ITEM_WIDTH_DP = 108;
    private static final int PRICE_LIMIT = 100 * 1000;

    private TextView titleView;
    private TextView priceView;
    private ImageView coverView;
    private DataSearchIpItem itemData;
    private DataSearchIp ipData;
    private TextView shopNameView;
    private View goodsView;

    private int edgePadding;
    private int innerPadding;
    private int bottomPadding;
    private String searchWord;
    private String searchType;
    private String moduleType = null;
    private String bizType;

    /**
     * Nothing in this class reassigns it, so the price edge spans are always 12dp.
     */
    private int priceTextSize = 12;

    /**
     * Assigned only after the super constructor returns, which is why the skin overrides check it
     * for null.
     */
    private SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);

    private void initViews(Context context) {
        edgePadding = DensityUtils.dpToPx(context, 12.0F);
        innerPadding = DensityUtils.dpToPx(context, 5.0F);
        bottomPadding = DensityUtils.dpToPx(getContext(), 10.0F);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.person_item_search_goods, this, true);
        goodsView = view.findViewById(R.id.cl_goods);
        titleView = view.findViewById(R.id.tv_item_title);
        priceView = view.findViewById(R.id.tv_item_price);
        coverView = view.findViewById(R.id.iv_symbol);

        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Clicks made before a valid bind, or after setEmpty, do nothing.
                if (itemData == null) {
                    return;
                }
                // When isCurrentCode11 is true, getApp_scheme_url is opened; otherwise getScheme
                // is opened.
                if (UserTypeChecker.getInstance().isCurrentCode11()) {
                    RouteUtils.openRoute(getContext(), itemData.getApp_scheme_url());
                } else {
                    RouteUtils.openRoute(getContext(), itemData.getScheme());
                }
                reportClick();
            }
        });
        shopNameView = view.findViewById(R.id.tv_shop_name);
        if (!UserTypeChecker.getInstance().isCurrentCode14()) {
            SkinCompat.setBackgroundColor(this, R.color.color_background);
            SkinCompat.register(context, this);
        }
    }

    public SearchIpItemView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public SearchIpItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadFromAttributes(attrs, 0);
        initViews(context);
    }

    public SearchIpItemView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initViews(context);
    }

    private void reportClick() {
        // The listener guarantees itemData is non-null. module_type is added only when non-null,
        // while the other three keys are always put.
        HashMap<String, String> params = PageDataEnricher.INSTANCE.createHashMap(5);
        params.put("search_word", searchWord);
        params.put("search_type", searchType);
        params.put("biz_type", bizType);
        params.put("content_id", String.valueOf(itemData.getId()));
        if (moduleType != null) {
            params.put("module_type", moduleType);
        }
        HashMap<String, String> extras = PageDataEnricher.INSTANCE.createHashMap(3);
        // The extension stays empty unless an IP record was bound, and is_subscribe is sent as "1"
        // or "0".
        if (ipData != null) {
            extras.put("ipid", String.valueOf(ipData.getIpId()));
            extras.put("ipname", ipData.getIpName());
            extras.put("is_subscribe", ipData.isSubscribe() ? "1" : "0");
        }

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "search_result_content_click")
                .setValue("1")
                .setExtension(extras)
                .setParams(params)
                .report();
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            // Skin calls can arrive during superclass construction, before skinHelper exists.
            skinHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Lets skin switching reapply a background set by resource id.
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * set data of this item view.
     *
     * @param itemData search IP item data
     * @param alignRight whether the wide padding goes on the start side.
     */
    public void setData(DataSearchIpItem itemData,DataSearchIp ipData,
                        String searchWord,
                        boolean alignRight,
                        String searchType,
                        String moduleType,
                        String bizType) {
        // An item that is null, has id 0 or has an empty price empties the view rather than
        // keeping the old content. getPrice must also be a numeric string, because bindItem parses
        // it.
        if (itemData == null || itemData.getId() == 0 || itemData.getPrice().isEmpty()) {
            setEmpty();
            return;
        }
        goodsView.setVisibility(View.VISIBLE);
        // The IP record is stored only for valid items and is read only by reportClick.
        this.ipData = ipData;

        int paddingStart;
        int paddingEnd;
        if (alignRight) {
            paddingStart = edgePadding;
            paddingEnd = innerPadding;
        } else {
            paddingStart = innerPadding;
            paddingEnd = edgePadding;
        }
        // alignRight true gives the start side 12dp and the end side 5dp; false swaps them.
        setPadding(paddingStart, 0, paddingEnd, bottomPadding);
        bindItem(itemData,searchWord, searchType, moduleType, bizType);
    }

    /**
     * Clearing itemData also makes the click listener a no-op.
     */
    public void setEmpty() {
        itemData = null;
        goodsView.setVisibility(View.GONE);
    }

    /**
     * Called only from setData after validation, so item is non-null with a non-empty price.
     */
    private void bindItem(DataSearchIpItem item,String searchWord,
                          String searchType,
                          String moduleType,
                          String bizType) {
        this.itemData = item;
        this.searchWord = searchWord;
        this.searchType = searchType;
        this.moduleType = moduleType;
        this.bizType = bizType;

        titleView.setText(SpannableUtils.highlightByFlag(item.getName(), searchWord, UserTypeChecker.getInstance().isCurrentCode14()));

        Context context = getContext();
        if (null != context) {
            // Unlike the goods view, the price string is parsed and shown as is, with no division
            // by 100: "19.9" is formatted directly. A non-numeric value makes Double.valueOf
            // throw.
            SpannableStringBuilder priceMoney = SpannableStringBuilder.valueOf(StringResUtil.format(
                    context.getString(R.string.group_product_price),
                    context.getString(R.string.person_currency_unit),
                    Double.valueOf(item.getPrice())));
            // The first character and the last three characters of the formatted price get
            // priceTextSize in dp.
            priceMoney.setSpan(new AbsoluteSizeSpan(priceTextSize, true), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            priceMoney.setSpan(new AbsoluteSizeSpan(priceTextSize, true), priceMoney.length() - 3, priceMoney.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            priceView.setText(priceMoney);
        }

        int itemWidth;
        // Half the clamped width on tablets, otherwise half the shorter screen side, requested as
        // a square resize for the cover.
        if (DeviceUtils.isTabletDevice2(context)) {
            itemWidth = DisplayUtils.getClampedWidth(context) / 2;
        } else {
            itemWidth = DisplayUtils.getMinScreenSide() / 2;
        }

        ImageLoadOptions imageOptions = ImageLoadOptions.create()
                .setResizeSizeDp(itemWidth, itemWidth)
                .setCornerRadiusDp(R.drawable.bg_placeholder_94_53);
        UxinImageLoader.getInstance().displayWithOptions(coverView, item.getHead_pic(), imageOptions);

        // The shop name is hidden for every IP item, whatever the data holds.
        shopNameView.setVisibility(View.GONE);
    }

}
