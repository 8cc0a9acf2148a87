/*
 * Renders one merchandise card with a name, a price and a 108dp image. On a debounced tap it opens
 * the item's scheme and reports a click analytics event. setData stores the item in surround,
 * which the click handler reads, so taps before the first non-null setData do nothing.
 */
package com.solrino.radio.active.view;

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
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.radio.DataRadioDramaSurround;
import com.solrino.radio.R;

import java.util.HashMap;

import account.ServiceHub;
import ui.click.DebouncedClickListener;

public class RadioActivityGoodsItemView extends ConstraintLayout {

    private TextView titleView;
    private TextView priceView;
    private ImageView iconView;
    private DataRadioDramaSurround surround;

    public RadioActivityGoodsItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.radio_item_activity_goods_item, this, true);
        setBackgroundResource(R.drawable.radio_good_item_background);

        titleView = view.findViewById(R.id.tv_item_title);
        priceView = view.findViewById(R.id.tv_item_price);
        iconView = view.findViewById(R.id.iv_symbol);

        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (surround == null) {
                    return;
                }
                // Navigation runs first, so the analytics event is reported after openScheme
                // returns.
                RouteUtils.openScheme(getContext(), surround.getScheme());
                trackClick();
            }
        });
    }

    /**
     * Builds the parameters for the click_event_kigurumi_goods event on the consume page.
     * member_type is added only when the account service reports a signed-in account, so clicks
     * without an account report an empty map.
     */
    private void trackClick() {
        HashMap<String, String> params = new HashMap<>(2);
        if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
            params.put("member_type", String.valueOf(AccountUtils.getMemberType()));
        }
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "click_event_kigurumi_goods")
                .setEventType("1")
                .setParams(params)
                .report();
    }

    public void setData(DataRadioDramaSurround data) {
        // A null item leaves the previous content and click target in place.
        if (data == null) {
            return;
        }
        surround = data;
        titleView.setText(data.getName());

        Context context = getContext();
        // The price text is set only when a context and its resources are available. It joins the
        // radio_rmb string and the price with two decimals, so a price of 12.5 is shown as the
        // label followed by 12.50.
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                priceView.setText(StringResUtil.format("%s %.2f", resources.getString(R.string.radio_rmb), data.getPrice()));
            }
        }

        // The image is decoded at 108x108dp, the same width RadioActivityGoodsView gives each
        // card, with a placeholder shown while loading and on error.
        ImageLoadOptions options = ImageLoadOptions.create()
                .setResizeSizeDp(108, 108)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53);
        UxinImageLoader.getInstance().displayWithOptions(iconView, data.getHeadPic(), options);
    }

    public RadioActivityGoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RadioActivityGoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
