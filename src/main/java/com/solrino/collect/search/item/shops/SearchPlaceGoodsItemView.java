/*
 * Draws one goods card in search results: a highlighted title, a price, a picture, and a tap that
 * opens the goods page. setData stores the goods, highlights the search word in the name, chooses
 * the flash-sale price when the goods are a flash-sale item that carries sale info, formats it
 * with the currency string, and shrinks the first and last three characters with size spans. The
 * click handler reads the stored goods, so taps before setData do nothing. Skin support works
 * through SkinCompatBackgroundHelper, and the view registers itself for skin changes unless
 * UserTypeChecker reports code 14.
 */
package com.solrino.collect.search.item.shops;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import app.helper.Skinnable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.R;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.poi.DataPoiActivityGoods;
import com.solrino.sharedbox.utils.ExposureTracker;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.view.SpannableUtils;
import com.solrino.unitydata.DataSeckillInfo4Search;

import skin.support.widget.SkinCompatBackgroundHelper;
import ui.click.DebouncedClickListener;

public class SearchPlaceGoodsItemView extends ConstraintLayout implements Skinnable {

    private View goodsLayout;
    private TextView titleView;
    private TextView priceView;
    private ImageView symbolImage;

    // 价格字体大小
    private int priceTextSize = 12;
    private TextView shopNameView;

    /**
     * Set by setData and read by the click listener; null until the first bind.
     */
    private DataPoiActivityGoods goods;

    /**
     * Pictures are resized to 400x400 dp before display, with one drawable used both while loading
     * and on failure.
     */
    private final ImageLoadOptions imageOptions =
            ImageLoadOptions.create()
                    .setResizeSizeDp(400, 400)
                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53);

    /**
     * Created in a field initializer, so it exists only after the superclass constructor returns;
     * the null checks in applySkin and setBackgroundResource cover calls made during super(...).
     */
    private final SkinCompatBackgroundHelper skinAdapter = new SkinCompatBackgroundHelper(this);

    /**
     * Without attributes there is nothing for the skin helper to load, so this constructor skips
     * loadFromAttributes.
     */
    public SearchPlaceGoodsItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SearchPlaceGoodsItemView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinAdapter.loadFromAttributes(attrs, defStyleAttr);
        initView(context);
    }

    public SearchPlaceGoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinAdapter.loadFromAttributes(attrs, 0);
        initView(context);
    }

    private void initView(Context context) {

        // Inflating with attachToRoot true adds the layout to this view and returns this view, so
        // the lookups below search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.person_item_search_goods, this, true);
        goodsLayout = view.findViewById(R.id.cl_goods);
        titleView = view.findViewById(R.id.tv_item_title);
        priceView = view.findViewById(R.id.tv_item_price);
        symbolImage = view.findViewById(R.id.iv_symbol);
        View findViewById = view.findViewById(R.id.tv_seckill_tag);
        // The flash-sale tag in the layout is always hidden here; the flash-sale state only
        // changes which price is shown.
        if (findViewById != null) {
            findViewById.setVisibility(GONE);
        }

        setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // A tap before setData has no goods to route to and is ignored.
                        if (goods == null) {
                            return;
                        }
                        // Code-11 users are sent to the app scheme URL, everyone else to the plain
                        // scheme.
                        if (UserTypeChecker.getInstance().isCurrentCode11()) {
                            RouteUtils.openUrl(getContext(), goods.getApp_scheme_url());
                        } else {
                            RouteUtils.openUrl(getContext(), goods.getScheme());
                        }
                    }
                });
        shopNameView = view.findViewById(R.id.tv_shop_name);
        // The shop name stays hidden here.
        shopNameView.setVisibility(GONE);
        // For code-14 users the background colour is not forced and the view is not registered for
        // skin changes, so applySkin is never triggered for them by registration.
        if (!UserTypeChecker.getInstance().isCurrentCode14()) {
            skin.support.SkinCompat.setBackgroundColor(this, R.color.color_background);
            skin.support.SkinCompat.register(context, this);
        }
    }

    @Override
    public void applySkin() {
        if (skinAdapter != null) {
            skinAdapter.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinAdapter != null) {
            skinAdapter.onSetBackgroundResource(resId);
        }
    }

    /**
     * goods must not be null, since getName is called on it before any check; searchWord is passed
     * through for highlighting, with the code-14 flag chosen at call time.
     */
    public void setData(DataPoiActivityGoods goods, String searchWord) {
        this.goods = goods;
        titleView.setText(
                SpannableUtils.highlightByFlag(
                        goods.getName(), searchWord, UserTypeChecker.getInstance().isCurrentCode14()));
        Context context = getContext();
        if (context != null) {
            DataSeckillInfo4Search seckillInfo = goods.getSeckill_info();
            String price = null;
            // The flash-sale price is used only when the flag and the sale info are both present;
            // otherwise the regular price, with a null price shown as "0".
            if (goods.isSeckillGoods() && seckillInfo != null) {
                price = String.valueOf(seckillInfo.getSeckill_price());
            } else {
                price = goods.getPrice() == null ? "0" : goods.getPrice();
            }
            // The chosen string goes through Double.parseDouble, so it must be numeric text for
            // the price to be formatted.
            SpannableStringBuilder priceStr =
                    SpannableStringBuilder.valueOf(
                            StringResUtil.formatPrice(
                                    context.getString(R.string.group_product_price),
                                    context.getString(R.string.person_currency_unit),
                                    Double.parseDouble(price)));
            // The two spans cover index 0 to 1 and the last three characters; for a 7-character
            // result they are 0–1 and 4–7, so the formatted string must have at least three
            // characters.
            priceStr.setSpan(
                    new AbsoluteSizeSpan(priceTextSize, true),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceStr.setSpan(
                    new AbsoluteSizeSpan(priceTextSize, true),
                    priceStr.length() - 3,
                    priceStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(priceStr);
        }
        // Exposure is tracked against the price view on every bind, including rebinds of a
        // recycled view.
        ExposureTracker.track(goods, priceView);
        UxinImageLoader.getInstance().displayWithOptions(symbolImage, goods.getHead_pic(), imageOptions);
    }

    /**
     * Only the inner goods layout is hidden; setData never makes it visible again, so a view
     * emptied here stays hidden after a later bind.
     */
    public void setEmpty() {
        goodsLayout.setVisibility(GONE);
    }

    public void setGoodsNameTextSize(float goodsNameTextSize) {
        if (titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, goodsNameTextSize);
        }
    }

    /**
     * The first argument sets the whole price text size in sp at once; the second is stored as the
     * dp size of the partial spans and takes effect on the next setData, so call this before
     * binding.
     */
    public void setGoodsPriceTextSize(int priceTextSize, int scaleTextSize) {
        this.priceTextSize = scaleTextSize;
        if (priceView != null) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, priceTextSize);
        }
    }
}
