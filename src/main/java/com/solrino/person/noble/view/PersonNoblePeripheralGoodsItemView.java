/*
 * Shows one peripheral-goods card. setData stores the goods item and the login, then fills the
 * title, a price line and a resized cover image. A click anywhere on the card opens the item's
 * scheme and then reports a "click_member_goods" analytics event. The click handler reads the
 * fields that setData writes, so a click before any setData call with a non-null item does
 * nothing.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.content.res.Resources;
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
import com.solrino.base.utils.StringResUtil;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.radio.DataRadioDramaSurround;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;

import java.util.HashMap;

import ui.click.DebouncedClickListener;
import app.analytics5.NobleParams;

public class PersonNoblePeripheralGoodsItemView extends ConstraintLayout {
    /**
     * Passed to setResizeSizeDp, so the cover is loaded at 108 dp square, the same value the
     * parent goods section uses as ITEM_WIDTH.
     */
    private static final int ICON_SIZE = 108;
    private ImageView symbolView;
    private TextView titleView;
    private TextView priceView;

    /**
     * The last non-null item given to setData. It stays null until then, and while it is null the
     * click handler returns early.
     */
    private DataRadioDramaSurround surround;
    /**
     * The login passed along with the item. It is used only to build the analytics parameters and
     * may be null.
     */
    private DataLogin login;

    public PersonNoblePeripheralGoodsItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonNoblePeripheralGoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonNoblePeripheralGoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, the inflated children are added to this view and this
        // view is returned, so the lookups below find those children.
        View view = inflater.inflate(R.layout.layout_person_noble_periferal_item, this, true);
        setBackgroundResource(R.drawable.bg_noble_products_item);
        titleView = view.findViewById(R.id.tv_item_title);
        priceView = view.findViewById(R.id.tv_item_price);
        symbolView = view.findViewById(R.id.iv_symbol);
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // No data has been set yet, so there is no scheme to open.
                if (surround == null) {
                    return;
                }
                // Navigation runs before the report, so the event is sent after the scheme has
                // been handed to the router.
                RouteUtils.openScheme(getContext(), surround.getScheme());
                reportGoodsClick();
            }
        });
    }

    private void reportGoodsClick() {
        // Builds the common noble parameters from the stored login, which may be null. The event
        // adds page "consume" and event type "1" on top of them.
        HashMap<String, String> params = NobleParams.buildNobleParams(login);
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume",
                "click_member_goods")
                .setEventType("1")
                .setEventParams(params)
                .report();
    }

    public void setData(DataRadioDramaSurround surround, DataLogin login) {
        // A null item returns early and leaves the previous title, price, image and stored fields
        // as they were.
        if (surround == null) {
            return;
        }
        this.surround = surround;
        this.login = login;
        titleView.setText(surround.getName());
        Context context = getContext();
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                // The currency string and the price are joined by a space, and %.2f prints the
                // price with two decimals, so a price of 12.5 shows as the currency text followed
                // by "12.50". If the context or its resources are missing, the price text is left
                // unchanged.
                priceView.setText(StringResUtil.format("%s %.2f", resources.getString(R.string.person_rmb), surround.getPrice()));
            }
        }
        // The placeholder drawable is used both while the cover loads and when loading fails.
        ImageLoadOptions options = ImageLoadOptions.create()
                .setResizeSizeDp(ICON_SIZE, ICON_SIZE)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53);
        UxinImageLoader.getInstance().displayWithOptions(symbolView, surround.getHeadPic(), options);
    }

}
