/*
 * Binds a list of a user's props: each row shows the prop picture, a formatted name-and-count
 * line, a tag image, and optional open-VIP and claw labels. Tapping a row opens the prop's scheme
 * through RouteUtils and then reports a click event whose type comes from the current tab type.
 * The tab type sits in a mutable field, so setTabType changes the value sent by later clicks,
 * including clicks on rows already bound. Items that cannot be sent are dimmed, and VIP or noble
 * ones expose a debounced button that starts BuyVipActivity.
 */
package com.solrino.person.personal.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.DebouncedClickListener;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.route.CollectModule;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataPropItemResp;
import com.solrino.person.recharge.BuyVipActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.pay.ConsumeReporter;
import app.log.AppLogger;

public class MyPropsAdapter2 extends BaseRecyclerAdapter<DataPropItemResp> {
    Context context;
    ImageLoadOptions imageOptions;
    int tabType;

    public MyPropsAdapter2(Context context, int tabType) {
        this.context = context;
        this.tabType = tabType;
        // These options are used only for the tag image: 18dp high, at original size.
        imageOptions = ImageLoadOptions.create().setResizeHeightDp(18).enableOriginalSize();
    }

    /**
     * Maps the tab type to the analytics type: 105 gives 0, 118 gives 1, and any other value is
     * sent unchanged, so tab type 7 reports type 7.
     */
    private int getAnalyticsType() {
        switch (tabType) {
            case 105:
                return 0;
            case 118:
                return 1;
            default:
                return tabType;
        }
    }

    /**
     * Builds the click event's parameters; member_type is added only when login data is present,
     * so a logged-out user's event carries just type and item_name.
     */
    private void trackPropClick(String eventItemName) {
        Map<String, String> eventKVMap = new HashMap<>(4);
        eventKVMap.put("type", String.valueOf(getAnalyticsType()));
        eventKVMap.put("item_name", eventItemName);
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        if (dataLogin != null) {
            eventKVMap.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context,
                        "default",
                        "prop_itme_click").setType("1").setParams(eventKVMap).commit();
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Each call rebinds every view in full, whatever the payloads hold.
        super.onBindViewHolder(holder, position, payloads);
        final DataPropItemResp item = getItem(position);
        final PropViewHolder viewHolder = (PropViewHolder) holder;

        UxinImageLoader.getInstance().displayWithOptions(viewHolder.propImage, item.getPic(), ImageLoadOptions.create().setResizeSizeDp(72, 72));
        viewHolder.propName.setText(String.format(context.getString(R.string.person_my_props_item_name), item.getName(), item.getNum()));
        // A new listener is set on each bind, so a recycled row acts on the item it currently
        // shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty scheme, or a fox-type item on the overseas Google Play channel, ends
                // the click early with a log line, so no click event is reported for either.
                if (TextUtils.isEmpty(item.getScheme())) {
                    AppLogger.common("MyPropsActivity", "My Props Scheme is Empty");
                    return;
                }
                if (CollectModule.getInstance().isOverseasGPChannel() && item.isFoxType()) {
                    AppLogger.common("MyPropsActivity", "google play channel, fox type props don't jump, return!");
                    return;
                }
                RouteUtils.openScheme(context, item.getScheme());
                trackPropClick(item.getName());
            }
        });

        UxinImageLoader.getInstance().displayWithOptions(viewHolder.tagImage, item.getTagPic(), imageOptions);
        // Every branch sets the alpha and the open-VIP label's visibility and listener because
        // holders are recycled; without these resets, a sendable row could keep the 0.4 alpha or
        // the button of an earlier locked item.
        if (item.isCanSend()) {
            viewHolder.propImage.setAlpha(1f);
            viewHolder.propName.setAlpha(1f);
            viewHolder.tagImage.setAlpha(1f);
            viewHolder.openVipText.setVisibility(View.GONE);
            viewHolder.openVipText.setOnClickListener(null);
        } else {
            viewHolder.propImage.setAlpha(0.4f);
            viewHolder.propName.setAlpha(0.4f);
            viewHolder.tagImage.setAlpha(0.4f);
            if (item.isVipProp() || item.isNobleProp()) {
                viewHolder.openVipText.setVisibility(View.VISIBLE);
                viewHolder.openVipText.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // The sub scene is stored on the shared ConsumeReporter first and then
                        // read back, so the purchase screen receives "133" as its scene.
                        ConsumeReporter.getInstance().setSubScene("133");
                        BuyVipActivity.start(
                                v.getContext(),
                                0,
                                true,
                                ConsumeReporter.getInstance().getSubScene(),
                                "",
                                true,
                                "");
                    }
                });
            } else {
                viewHolder.openVipText.setVisibility(View.GONE);
                viewHolder.openVipText.setOnClickListener(null);
            }
        }

        // The claw label is shown or hidden on every bind for the same recycling reason.
        if (item.isClawType()) {
            viewHolder.clawText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.clawText.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.person_layout_item_props_content, null);
        return new PropViewHolder(view);
    }

    /**
     * Holds the five views looked up once per inflated row, so binding does not repeat
     * findViewById.
     */
    static class PropViewHolder extends RecyclerView.ViewHolder {
        public ImageView propImage;
        public TextView propName;
        public ImageView tagImage;
        public TextView openVipText;
        public TextView clawText;

        public PropViewHolder(@NonNull View itemView) {
            super(itemView);
            propImage = itemView.findViewById(R.id.iv_props);
            propName = itemView.findViewById(R.id.tv_props);
            tagImage = itemView.findViewById(R.id.iv_props_icon);
            openVipText = itemView.findViewById(R.id.tv_open_vip);
            clawText = itemView.findViewById(R.id.tv_claw);
        }
    }

}
