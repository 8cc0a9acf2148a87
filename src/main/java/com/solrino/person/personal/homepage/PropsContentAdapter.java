/*
 * Binds prop entries into rows showing a 72x72 cover, a formatted name-and-count label and a small
 * tag image, dimming every part of props that cannot be sent. Tapping a row opens the prop's
 * scheme through the router and then reports a click event. Props that cannot be sent but are VIP
 * or noble props also get a visible open-VIP label that starts the purchase screen. The type
 * passed in at construction or through setType is read only when a click event is built, where
 * getAnalyticsType maps it to the reported value.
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

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.route.CollectModule;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataPropItemResp;
import com.solrino.person.recharge.BuyVipActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.ClickListener;
import com.solrino.base.log.Logger;
import app.pay.ConsumeReporter;

public class PropsContentAdapter extends BaseRecyclerViewAdapter<DataPropItemResp> {

    /**
     * Category code from the caller. It is read at click time rather than at bind time, so a later
     * setType call changes the events sent from rows that are already bound.
     */
    int type;
    Context context;
    ImageOptions imageOptions;

    public PropsContentAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        // Built once and shared by every row's tag image: the height is fixed at 18 and the width
        // follows the loaded image.
        imageOptions = ImageOptions.create()
                .height(18)
                .wrapWidth();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout root's own layout params are not applied, so the row's
        // size comes from the RecyclerView's layout manager.
        return new PropsViewHolder(LayoutInflater.from(context).inflate(R.layout.person_layout_item_props_content, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        final DataPropItemResp item = getItem(position);
        PropsViewHolder propsViewHolder = (PropsViewHolder) holder;
        ImageLoader.getInstance().load(propsViewHolder.coverImage, item.getPic(), ImageOptions.create().size(72,72));
        // The format string takes the name first and the count second.
        propsViewHolder.nameText.setText(String.format(context.getString(R.string.person_my_props_item_name), item.getName(), item.getNum()));
        propsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured as final at bind time, so the listener acts on the prop
                // this row showed when it was bound.
                String scheme = item.getScheme();
                if (TextUtils.isEmpty(scheme)) {
                    Logger.log("MyPropsActivity", "My Props Scheme is Empty");
                    return;
                }
                // google play 渠道下 fox 类型道具不跳转
                if (CollectModule.getInstance().isOverseasGPChannel() && item.isFoxType()) {
                    Logger.log("MyPropsActivity", "google play channel, fox type props don't jump, return!");
                    return;
                }
                RouteUtils.open(context, scheme);

                // Sent only after the route opens, so an empty scheme or a blocked prop sends no
                // event.
                sendPropClickEvent(item.getName());
            }
        });
        ImageLoader.getInstance().load(propsViewHolder.tagImage, item.getTagPic(), imageOptions);
        if (item.isCanSend()) {  // 可赠送的道具
            // All three alphas and the VIP label are reset in each branch because holders are
            // recycled. Without this, a sendable row could keep 0.4 alpha or another row's VIP
            // listener.
            propsViewHolder.coverImage.setAlpha(1f);
            propsViewHolder.nameText.setAlpha(1f);
            propsViewHolder.tagImage.setAlpha(1f);
            propsViewHolder.openVipText.setVisibility(View.GONE);
            propsViewHolder.openVipText.setOnClickListener(null);
        } else {
            propsViewHolder.coverImage.setAlpha(0.4f);
            propsViewHolder.nameText.setAlpha(0.4f);
            propsViewHolder.tagImage.setAlpha(0.4f);
            if (item.isVipProp() || item.isNobleProp()) { //vip 道具或者贵族道具
                propsViewHolder.openVipText.setVisibility(View.VISIBLE);
                propsViewHolder.openVipText.setOnClickListener(new ClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // The sub-scene is set before the activity starts and read straight back,
                        // so the purchase screen receives "133" as its scene.
                        ConsumeReporter.getInstance().setSubScene("133");
                        BuyVipActivity.start(v.getContext(), 0, true, ConsumeReporter.getInstance().getSubScene(), "", true, "");
                    }
                });
            } else {
                propsViewHolder.openVipText.setVisibility(View.GONE);
                propsViewHolder.openVipText.setOnClickListener(null);
            }
        }
        // The claw label depends only on the claw type, not on whether the prop can be sent.
        if (item.isClawType()) {
            propsViewHolder.clawText.setVisibility(View.VISIBLE);
        } else {
            propsViewHolder.clawText.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the category code into the value reported as "type": 105 becomes 0, 118 becomes 1, and
     * any other code passes through unchanged (for example, 7 stays 7).
     */
    private int getAnalyticsType() {
        int analyticsType = this.type;
        switch (this.type) {
            case 105:
                analyticsType = 0;
                break;
            case 118:
                analyticsType = 1;
                break;
        }
        return analyticsType;
    }

    private void sendPropClickEvent(String itemName) {
        // Initial capacity 4 covers the at most three keys added below.
        Map<String, String> umengMap = new HashMap<>(4);
        umengMap.put("type", String.valueOf(getAnalyticsType()));
        umengMap.put("item_name", itemName);

        // member_type is added only when login data exists. Otherwise the event carries just type
        // and item_name.
        DataLogin data = LoginInfoManager.getInstance().getDataLogin();
        if (data != null) {
            umengMap.put("member_type", String.valueOf(data.getMemberType()));
        }

        AnalyticsTracker.getInstance()
                .newEvent(context, "default", "prop_itme_click")
                .type("1")
                .params(umengMap)
                .send();
    }

    /**
     * Looks up the five child views once per inflated row so that binds do not repeat
     * findViewById.
     */
    static class PropsViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView nameText;
        public ImageView tagImage;
        public TextView openVipText;
        public TextView clawText;

        public PropsViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_props);
            nameText = itemView.findViewById(R.id.tv_props);
            tagImage = itemView.findViewById(R.id.iv_props_icon);
            openVipText = itemView.findViewById(R.id.tv_open_vip);
            clawText = itemView.findViewById(R.id.tv_claw);
        }
    }
}
