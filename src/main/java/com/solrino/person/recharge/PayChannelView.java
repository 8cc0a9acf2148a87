/*
 * Shows pay channel rows for the wechat and ali channels and keeps track of which one is chosen.
 * The ali row is selected at construction, and the wechat row is hidden when the common service
 * reports it unavailable. applyAvailableChannels can reorder the rows and pick a default channel
 * until the user has tapped a row, and onClick then records that choice in pendingChannel. Each
 * selection reports the channel constant to channelListener when one is set. Market info is kept
 * as a tag on the ali market text view.
 */
package com.solrino.person.recharge;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.person.R;
import com.solrino.person.helper.PayChannelHelper;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.sharedbox.ext.DimenUtils;
import com.solrino.sharedbox.ext.ViewUtils;

import account.ServiceHub;
import analytics3.AnalyticsUtil;

public class PayChannelView extends LinearLayout implements View.OnClickListener {
    public final static int WECHAT_CHANNEL = 7;
    public final static int ALI_CHANNEL = 1;

    private ImageView wechatIcon;
    private ImageView aliIcon;
    private ImageView wechatChooseIcon;
    private ImageView aliChooseIcon;
    private TextView wechatText;
    private TextView aliText;

    private RelativeLayout wechatChannelLayout;
    private RelativeLayout aliChannelLayout;

    /**
     * Holds WECHAT_CHANNEL (7) or ALI_CHANNEL (1), and is set only by the two select methods.
     */
    private int choosePayChannel;
    private int payScene;
    /**
     * 0 until the user taps a row, after which applyAvailableChannels returns straight away and
     * the user's choice is kept.
     */
    private int pendingChannel = 0;
    private TextView aliMarketText;
    /**
     * A row position rather than a channel constant: 0 stands for ali first and 1 for wechat
     * first.
     */
    private int defaultChannel;

    private ChannelSelectListener channelListener;

    public PayChannelView(Context context) {
        this(context, null);
    }

    public PayChannelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pay_channel_choose_layout, this, true);
        initViews(this);

        boolean wechatInstalled =
                ServiceHub.getInstance().getCommonService().isAvailable(getContext());
        ViewUtils.setVisibleOrHidden(wechatChannelLayout, wechatInstalled);

        // No listener exists yet at construction, so this starts on ali without any callback.
        selectAliPay();
        defaultChannel = ALI_CHANNEL - 1;
    }

    private void initViews(View view) {
        setOrientation(LinearLayout.VERTICAL);

        wechatChannelLayout = view.findViewById(R.id.rl_wechat_pay_channel);
        wechatIcon = view.findViewById(R.id.iv_wechat_pay_icon);
        wechatIcon.setSelected(true);
        wechatChooseIcon = view.findViewById(R.id.iv_wechat_pay_choose);
        wechatText = view.findViewById(R.id.tv_wechat_pay_text);

        aliChannelLayout = view.findViewById(R.id.rl_ali_pay_channel);
        aliIcon = view.findViewById(R.id.iv_ali_pay_icon);
        aliIcon.setSelected(true);
        aliChooseIcon = view.findViewById(R.id.iv_ali_choose);
        aliText = view.findViewById(R.id.tv_ali_pay_text);
        aliMarketText = view.findViewById(R.id.tv_ali_market);

        wechatChannelLayout.setOnClickListener(this);
        aliChannelLayout.setOnClickListener(this);
    }

    private void adjustChannelMargins() {
        int childCount = getChildCount();
        // Gone children are skipped. Child 0 gets a top margin of 0 and every later visible child
        // gets 8 dp, so the rows stay evenly spaced after a reorder.
        if (childCount <= 0) {
            return;
        }

        int marginGap = DimenUtils.dpToPx(8);
        for (int i = 0; i < childCount; i++) {
            View childView = this.getChildAt(i);
            if (childView == null || ViewUtils.isGone(childView)) {
                continue;
            }
            ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();

            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams =
                        (ViewGroup.MarginLayoutParams) layoutParams;
                // Child 0 that already has a zero top margin is left alone, which avoids a layout
                // request that changes nothing.
                if (marginLayoutParams.topMargin == 0 && i == 0) {
                    continue;
                }
                marginLayoutParams.topMargin = i == 0 ? 0 : marginGap;
                childView.setLayoutParams(marginLayoutParams);
            }
        }
    }

    private void moveChannelToFirst(View channelView) {
        if (channelView == null) {
            return;
        }
        int index = indexOfChild(channelView);
        // Covers both a view that is not a child (index -1) and one that is already first.
        if (index <= 0) {
            return;
        }

        removeView(channelView);
        addView(channelView, 0);
    }

    public interface ChannelSelectListener {
        void onChannelSelected(int channel);
    }

    public void selectAliPay() {
        choosePayChannel = ALI_CHANNEL;
        wechatChooseIcon.setSelected(false);
        aliChooseIcon.setSelected(true);
        if (null != channelListener) {
            channelListener.onChannelSelected(choosePayChannel);
        }
    }

    public void selectWechatPay() {
        choosePayChannel = WECHAT_CHANNEL;
        aliChooseIcon.setSelected(false);
        wechatChooseIcon.setSelected(true);
        if (null != channelListener) {
            channelListener.onChannelSelected(choosePayChannel);
        }
    }

    public DataPayMarketInfo getMarketInfo(int payChannel) {
        // Only the ali channel carries market info. Any other channel, or a tag that is missing or
        // of the wrong type, gives null.
        if (payChannel == ALI_CHANNEL && aliMarketText != null) {
            Object aliMarketInfo = aliMarketText.getTag(R.id.person_pay_market_data);
            if (aliMarketInfo instanceof DataPayMarketInfo) {
                return (DataPayMarketInfo) aliMarketInfo;
            }
        }

        return null;
    }

    public void setMarketInfo(DataPayMarketInfo marketInfo) {
        if (aliMarketText == null) {
            return;
        }

        // A null info or empty content hides the text. The tag is still replaced, so getMarketInfo
        // then returns the same null or empty info.
        String content = marketInfo != null ? marketInfo.getContent() : null;
        if (!TextUtils.isEmpty(content)) {
            aliMarketText.setVisibility(VISIBLE);
        } else {
            aliMarketText.setVisibility(GONE);
        }
        aliMarketText.setText(content);

        aliMarketText.setTag(R.id.person_pay_market_data, marketInfo);
    }

    public int getChoosePayChannel() {
        return choosePayChannel;
    }

    public void applyAvailableChannels(RechargeGoodsAdapter3.RechargeCallback callback) {
        if (pendingChannel != 0) {
            return;
        }

        boolean wechatInstalled =
                ServiceHub.getInstance().getCommonService().isAvailable(getContext());
        boolean aliInstalled =
                DeviceUtils.isPackageInstalled(getContext(), "com.eg.android.AlipayGphone");

        // Rows are reordered only when both apps are present. Otherwise the default position is 0
        // and ali is selected.
        if ( wechatInstalled && aliInstalled ) {
            if (PayChannelHelper.isWechatFirstInPayOrder()) {
                moveChannelToFirst(wechatChannelLayout);
                defaultChannel = 1;
            } else {
                moveChannelToFirst(aliChannelLayout);
                defaultChannel = ALI_CHANNEL - 1;
            }

            adjustChannelMargins();
        } else {
            defaultChannel = ALI_CHANNEL - 1;
        }

        // Comparing the position with ALI_CHANNEL, whose value is 1, matches the wechat-first
        // position of 1. That case selects wechat, and position 0 selects ali.
        if (defaultChannel == ALI_CHANNEL) {
            selectWechatPay();
        } else {
            selectAliPay();
        }

        if (null != callback) {
            // The callback gets the position (0 or 1), not the channel constant.
            callback.getChannelForPosition(defaultChannel);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_wechat_pay_channel) {
            selectWechatPay();
            // Recording the tap stops later applyAvailableChannels calls from overriding it.
            pendingChannel = WECHAT_CHANNEL;

            // payScene 1 logs the live room recharge event and 0 logs the other one. Any other
            // value logs nothing.
            if (payScene == 1) {
                AnalyticsUtil.logPageStart(getContext(), "click_liveroom_gift_recharge_wechatapp_recharge");
            } else if (payScene == 0) {
                AnalyticsUtil.logPageStart(getContext(), "click_myresume_mygold_wechatapp_recharge");
            }

        } else if (v.getId() == R.id.rl_ali_pay_channel) {
            selectAliPay();
            pendingChannel = ALI_CHANNEL;

            if (payScene == 1) {
                AnalyticsUtil.logPageStart(getContext(), "click_liveroom_gift_recharge_alipay_recharge");
            } else if (payScene == 0) {
                AnalyticsUtil.logPageStart(getContext(), "click_myresume_mygold_alipay_recharge");
            }
        }
    }
}
