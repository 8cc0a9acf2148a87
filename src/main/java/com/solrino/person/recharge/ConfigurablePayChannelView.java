/*
 * Provides a vertical payment-method picker with a WeChat row and an Alipay row, each with a check
 * icon. The constructor reads the dark-mode attribute. It inflates and styles both rows only when
 * the common service reports availability, then selects an initial channel from the channel stored
 * by PayChannelHelper. Row clicks update choosePayChannel and notify the registered callback.
 * Alipay promotion data is kept as a view tag on the Alipay market text, so setPayMarketInfo and
 * getPayMarketInfo share state through that view.
 */
package com.solrino.person.recharge;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import account.ServiceHub;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.person.R;
import com.solrino.person.helper.PayChannelHelper;
import com.solrino.person.network.data.DataPayMarketInfo;

public class ConfigurablePayChannelView extends LinearLayout implements View.OnClickListener{

    /**
     * Channel ids stored in choosePayChannel and passed to the callback.
     */
    public static final int CHANNEL_ALI = 1;
    public static final int CHANNEL_WECHAT = 7;

    private ImageView wechatCheckIcon;
    private ImageView aliCheckIcon;
    private View aliPayView;
    private TextView aliMarketText;
    /**
     * Current selection; it is written only by selectAliChannel and selectWechatChannel, and the
     * constructor sets it through one of them.
     */
    private int choosePayChannel;
    private OnPayChannelChangedCallback payChannelCallback;
    /**
     * -1 until initChannel replaces it with the value from PayChannelHelper.
     */
    private int defaultChannel = -1;

    public ConfigurablePayChannelView(Context context) {
        this(context, null);
    }

    public ConfigurablePayChannelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigurablePayChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The TypedArray is recycled as soon as the boolean is read, since only that attribute is
        // needed.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConfigurablePayChannelView);
        boolean darkMode = typedArray.getBoolean(R.styleable.ConfigurablePayChannelView_is_dark_mode, false);
        typedArray.recycle();
        initChannel(context, darkMode);
    }

    /**
     * Null views are skipped, and params are applied only when non-null, so a null params keeps
     * the view's own layout params.
     */
    private void addPayView(View payView, LinearLayout.LayoutParams params) {
        if (payView == null) {
            return;
        }

        if (params != null) {
            payView.setLayoutParams(params);
        }
        addView(payView);
    }

    private void initPayViews(Context context, boolean darkMode) {
        // Both rows share one full-width params object 46dp high.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(context, 46f));
            // Inflated with attachToRoot false so that addPayView decides both the order of the
            // rows and their layout params.
            View wechatPayView = LayoutInflater.from(context).inflate(R.layout.wechat_pay_layout, this, false);
            aliPayView = LayoutInflater.from(context).inflate(R.layout.ali_pay_layout, this, false);
            if (aliPayView != null) {
                aliMarketText = aliPayView.findViewById(R.id.tv_ali_market);
            }

        // Which row comes first depends on the order setting in PayChannelHelper.
        if (PayChannelHelper.isAlipayFirstInPayOrder()) {
            addPayView(wechatPayView, linearLayoutParams);
            addPayView(aliPayView, linearLayoutParams);
        } else {
            addPayView(aliPayView, linearLayoutParams);
            addPayView(wechatPayView, linearLayoutParams);
        }

        // findViewById searches the rows added above, so this lookup must follow the addPayView
        // calls; each result is null-checked in case a layout lacks the id.
        wechatCheckIcon = findViewById(R.id.iv_wechat_pay_choose);
        if (wechatCheckIcon != null) {
            wechatCheckIcon.setBackgroundResource(darkMode ? R.drawable.selector_pay_channel_check_black: R.drawable.selector_pay_channel_check_white);
        }
        TextView tvWechat = findViewById(R.id.tv_wechat_pay_text);
        if (tvWechat != null) {
            tvWechat.setTextColor(darkMode ? ResourceUtils.getColor(R.color.person_color_dark_pay_channel) : ResourceUtils.getColor(R.color.black));
        }
        View rlWechatPayChannel = findViewById(R.id.rl_wechat_pay_channel);
        if (rlWechatPayChannel != null) {
            rlWechatPayChannel.setOnClickListener(this);
        }

        aliCheckIcon = findViewById(R.id.iv_ali_choose);
        if (aliCheckIcon != null) {
            aliCheckIcon.setBackgroundResource(darkMode ? R.drawable.selector_pay_channel_check_black : R.drawable.selector_pay_channel_check_white);
        }
        TextView tvAli = findViewById(R.id.tv_ali_pay_text);
        if (tvAli != null) {
            tvAli.setTextColor(darkMode ? ResourceUtils.getColor(R.color.person_color_dark_pay_channel) : ResourceUtils.getColor(R.color.black));
        }
        View rlAliPayChannel = findViewById(R.id.rl_ali_pay_channel);
        if (rlAliPayChannel != null) {
            rlAliPayChannel.setOnClickListener(this);
        }
    }

    /**
     * When the service reports no availability, no rows are added and both check icons stay null;
     * the select methods below then only set choosePayChannel.
     */
    private void initChannel(Context context, boolean darkMode) {
        boolean alipaySwitch = ServiceHub.getInstance().getCommonService().isAvailable(getContext());
        if (alipaySwitch) {
            initPayViews(context, darkMode);
        }

        defaultChannel = PayChannelHelper.getPayChannel(getContext());
        if (defaultChannel == CHANNEL_ALI) {
            selectWechatChannel();
        } else {
            selectAliChannel();
        }
        if (payChannelCallback != null) {
            payChannelCallback.onDefaultChannelChanged(defaultChannel);
        }
    }

    /**
     * Sets the Alipay id and flips the selected state of both icons, which the selector
     * backgrounds assigned in initPayViews draw as checked or unchecked.
     */
    public void selectAliChannel() {
        choosePayChannel = CHANNEL_ALI;
        if (wechatCheckIcon != null) {
            wechatCheckIcon.setSelected(false);
        }

        if (aliCheckIcon != null) {
            aliCheckIcon.setSelected(true);
        }
    }

    public void selectWechatChannel() {
        choosePayChannel = CHANNEL_WECHAT;
        if (wechatCheckIcon != null) {
            wechatCheckIcon.setSelected(true);
        }

        if (aliCheckIcon != null) {
            aliCheckIcon.setSelected(false);
        }
    }

    /**
     * Only the Alipay channel carries market info; any other channel, a missing text view or a tag
     * of another type yields null.
     */
    public DataPayMarketInfo getPayMarketInfo(int payChannel) {
        DataPayMarketInfo marketInfo = null;
        if (payChannel == CHANNEL_ALI) {
            if (aliMarketText != null) {
                Object object = aliMarketText.getTag(R.id.person_pay_market_data);
                if (object instanceof DataPayMarketInfo) {
                    marketInfo = (DataPayMarketInfo)object;
                }
            }
        }
        return marketInfo;
    }

    /**
     * Hides the text when the content is null or empty; the tag is written even for null, so a
     * later getPayMarketInfo returns null in that case.
     */
    public void setPayMarketInfo(DataPayMarketInfo payMarketInfo) {
        if (aliMarketText == null) {
            return;
        }

        String content = payMarketInfo != null ? payMarketInfo.getContent() : null;
        if (!TextUtils.isEmpty(content)) {
            aliMarketText.setVisibility(VISIBLE);
        }else {
            aliMarketText.setVisibility(GONE);
        }

        aliMarketText.setText(content);
        aliMarketText.setTag(R.id.person_pay_market_data, payMarketInfo);
    }

    public int getChoosePayChannel() {
        return choosePayChannel;
    }

    public int getDefaultChannel() {
        return defaultChannel;
    }
    @Override
    public void onClick(View v) {
        // Any click reaching this listener notifies the callback afterwards, even when the same
        // channel is chosen again.
        int id = v.getId();
        if (id == R.id.rl_wechat_pay_channel) {
            selectWechatChannel();
        } else if (id == R.id.rl_ali_pay_channel) {
            selectAliChannel();
        }
        if (payChannelCallback != null) {
            payChannelCallback.onChannelChanged(choosePayChannel);
        }
    }

    public void setOnPayChannelChangedCallback(OnPayChannelChangedCallback callback) {
        payChannelCallback = callback;
    }

    /**
     * Callbacks for the channel chosen at setup and for later user choices; both receive
     * CHANNEL_ALI or CHANNEL_WECHAT.
     */
    public interface OnPayChannelChangedCallback {
        void onDefaultChannelChanged(int channel);
        void onChannelChanged(int channel);
    }
}
