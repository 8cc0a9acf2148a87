/*
 * Shows the join-fans-group payment bar and reports the chosen price when the user joins. setData
 * reads the login state and picks one of three layouts. A first join gets a discount badge and
 * struck-through price text, a paying VIP gets the member price, and everyone else gets the full
 * price with an optional VIP upsell. The chosen price is kept in discountPrice; the throttled join
 * button, or triggerJoin, passes it to the OnCreateOrderListener. If no setData call has succeeded
 * before a join, the listener receives 0.
 */
package com.solrino.room.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.core.content.ContextCompat;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.common.utils.RouteUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.panel.audience.guard.data.DataGuardRankingPayBean;
import com.solrino.room.panel.audience.guard.data.DataGuardRankingPayTipResp;

import ui.click.DebouncedClickListener;
import app.config7.SchemeUrls;
import event.VipRechargeEvent;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.pay.ConsumeReporter;

import skin.support.SkinCompat;
import skin.support.widget.SkinCompatConstraintLayout;

/**
 * 底部支付入口区域view
 */
public class RoomGuardRankingPayView extends SkinCompatConstraintLayout {

    private final static String TAG = RoomGuardRankingPayView.class.getSimpleName();
    private ImageView iconK;
    private TextView openVipButton;
    private TextView vipTextView;
    private TextView joinButton;
    private TextView describeView;
    private ImageView giftImage;
    /**
     * Price sent with the next order. It is set by whichever branch setData takes and is 0 until
     * then.
     */
    private long discountPrice = 0;
    private OnCreateOrderListener mOrderListener;
    /**
     * Frame animation of the K logo, started only for memberType 1 on devices not flagged as low
     * on memory. It is stopped and dropped on detach.
     */
    private AnimationDrawable kAnimation;
    private DataLogin loginData;
    /**
     * Badge created by addDiscountTip; setData removes it before each rebuild, so repeated calls
     * never stack badges.
     */
    private TextView discountView;
    private boolean lowRamPhone;
    private Context context;

    private final static String LEFT_PARENTHESES = "(";
    private final static String RIGHT_PARENTHESES = ")";
    private final static String DISCOUNT_VIEW_TAG = "discount_view";


    /**
     * Badge margins and padding in dp, converted to pixels in addDiscountTip.
     */
    private final static int MARGIN_H_DP = 32;
    private final static int MARGIN_T_DP = -17;
    private final static int PDG_H_DP = 8;
    private final static int PDG_V_DP = 3;
    private final static int STYLE_DARK = 1;
    private final static int STYLE_DARK_ALT = 2;
    private final static int STYLE_NORMAL = 0;


    public RoomGuardRankingPayView(Context context) {
        this(context, null);
    }

    public RoomGuardRankingPayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomGuardRankingPayView(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Builds the badge in code and pins its top and end to those of the join button. The -17dp top
     * margin lifts it above the button's top edge, and the 32dp end margin moves it in from the
     * button's end. The text is 12sp on a gradient background.
     */
    private void addDiscountTip(String text) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        discountView = new TextView(context);
        Constraints.LayoutParams params = new Constraints.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.topToTop = R.id.tv_guard_group_member_join;
        params.endToEnd = R.id.tv_guard_group_member_join;
        params.setMarginEnd(DensityUtils.dpToPx(getContext(), MARGIN_H_DP));
        params.topMargin = DensityUtils.dpToPx(getContext(), MARGIN_T_DP);
        discountView.setLayoutParams(params);
        discountView.setPadding(DensityUtils.dpToPx(getContext(), PDG_H_DP), DensityUtils.dpToPx(getContext(), PDG_V_DP),
                DensityUtils.dpToPx(getContext(), PDG_H_DP), DensityUtils.dpToPx(getContext(), PDG_V_DP));
        discountView.setText(text);
        discountView.setBackgroundResource(R.drawable.live_rect_gradient_fff4d5_fee6ab_lt16_rt16_lb1_rb16);

        if (getContext().getResources() != null) {
            discountView.setTextColor(getContext().getResources().getColor(R.color.color_594312));
        }
        discountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        addView(discountView);
    }

    private void initView(Context context) {
        SkinCompat.setBackgroundColor(this, R.color.color_background);
        lowRamPhone = DeviceUtils.isMemoryLow();
        LayoutInflater.from(context).inflate(R.layout.live_layout_guardian_group_join, this, true);
        iconK = (ImageView) findViewById(R.id.iv_k);
        vipTextView = (TextView) findViewById(R.id.tv_pay_vip_text);
        openVipButton = (TextView) findViewById(R.id.tv_pay_vip_open);
        joinButton = (TextView) findViewById(R.id.tv_guard_group_member_join);
        describeView = (TextView) findViewById(R.id.tv_guard_group_member_describe);
        giftImage = (ImageView) findViewById(R.id.iv_gift);

        setPadding(0, DensityUtils.dpToPx(getContext(), 5), 0, 0);
        bindClickListeners();
    }

    private void bindClickListeners() {
        // On a debounced tap, sets the consume sub-scene and posts a sticky VipRechargeEvent, then
        // opens the VIP recharge URL.
        openVipButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ConsumeReporter.getInstance().setSubScene("16");
                String vipRechargeUrl = SchemeUrls.vipRechargeUrl();
                EventBusHelper.postSticky(new VipRechargeEvent());
                RouteUtils.openUrl(RoomGuardRankingPayView.this.getContext(), vipRechargeUrl);
            }
        });

        // Throttled, so rapid taps do not fire several orders. It sends whatever discountPrice
        // setData chose and does nothing while no listener is set.
        joinButton.setOnClickListener(new ThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                if (mOrderListener != null) {
                    mOrderListener.onCreateOrder(discountPrice);
                }
            }
        });
    }

    /**
     * Values 1 and 2 give the black background drawable with white VIP text; any other value uses
     * the skin drawable and skin text colour.
     */
    private void setFromType(int fromType) {
        if (fromType == STYLE_DARK || fromType == STYLE_DARK_ALT) {
            setBackgroundResource(R.drawable.live_rect_000000_clt9rt9);
            vipTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            SkinCompat.setBackground(this, R.drawable.live_skin_rect_ffffff_st1_e9e9e9_clt9rt9);
            SkinCompat.setTextColor(vipTextView, R.color.color_text);
        }
    }

    /**
     * Strikes through the text inside the last pair of parentheses; the brackets themselves stay
     * unstruck. Example: "Join 6 (9)" has '(' at 7 and ')' at 9, so the span covers index 8, the
     * "9".
     */
    private void setupButtonText(String discountText) {
        // Null or empty text leaves the button's previous text unchanged.
        if (TextUtils.isEmpty(discountText)) {
            return;
        }
        int start = discountText.lastIndexOf(LEFT_PARENTHESES);
        int end = discountText.lastIndexOf(RIGHT_PARENTHESES);
        // Both brackets must be present with '(' before ')'; otherwise the text is set plain.
        if (start != -1 && end != -1 && start < end) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(discountText);
            spannableString.setSpan(new StrikethroughSpan(), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            joinButton.setText(spannableString);
        } else {
            joinButton.setText(discountText);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (kAnimation != null) {
            kAnimation.stop();
            kAnimation = null;
        }
    }

    /**
     * Goes through performClick, so the throttle and the listener check apply just as for a real
     * tap.
     */
    public void triggerJoin() {
        if (joinButton != null) {
            joinButton.performClick();
        }
    }

    public void setData(DataGuardRankingPayBean guardRankingPayBean, int fromType) {
        // Returns before touching any view when the bean or its tip section is missing.
        if (guardRankingPayBean == null || guardRankingPayBean.getFansGroupTipResp() == null) {
            AppLogger.liveInfo(TAG, "DataGuardRankingPayBean is null");
            return;
        }

        loginData = LoginInfoManager.getInstance().getDataLogin();
        // Low-memory devices always get the static K icon; only memberType 1 on other devices gets
        // the animated one.
        if (lowRamPhone) {
            iconK.setBackgroundResource(R.drawable.icon_k);
        } else if (loginData != null && loginData.getMemberType() == 1) {
            iconK.setBackgroundResource(R.drawable.anim_frame_klogo);
            kAnimation = (AnimationDrawable) iconK.getBackground();//获取动画
            kAnimation.start();
        } else {
            iconK.setBackgroundResource(R.drawable.icon_k);
        }
        // Detaches the badge from the previous call; only the first-join branch below adds a new
        // one.
        if (discountView != null) {
            if (discountView.getParent() instanceof ViewGroup) {
                ((ViewGroup) discountView.getParent()).removeView(discountView);
            }
            discountView = null;
        }
        DataGuardRankingPayTipResp dataFansGroupTipResp = guardRankingPayBean.getFansGroupTipResp();
        // The first-join check comes before the VIP check, so a VIP who never joined still gets
        // the discount layout with the VIP parts hidden.
        if (!LoginInfoManager.getInstance().hasJoinFansGroupBefore()) {
            addDiscountTip(dataFansGroupTipResp.getFirstJoinDiscountDesc());
            setupButtonText(dataFansGroupTipResp.getFirstJoinDiscountText());
            iconK.setVisibility(GONE);
            vipTextView.setVisibility(GONE);
            openVipButton.setVisibility(GONE);
            discountPrice = dataFansGroupTipResp.getFirstJoinDiscount();
        } else if (loginData != null && loginData.isPayVipUser()) {
            openVipButton.setVisibility(GONE);
            vipTextView.setVisibility(View.VISIBLE);
            iconK.setVisibility(VISIBLE);
            discountPrice = guardRankingPayBean.getFansGroupTipResp().getFansGroupDiscountPrice();
            vipTextView.setText(dataFansGroupTipResp.getMemberPrivilegeText());
            joinButton.setText(dataFansGroupTipResp.getJoinFansGroupDiscountPriceText());
        } else {
            // memberType 5 hides the VIP upsell entirely but still shows the full price.
            if (loginData != null && loginData.getMemberType() == 5) {
                vipTextView.setVisibility(View.GONE);
                iconK.setVisibility(GONE);
                openVipButton.setVisibility(GONE);
            } else {
                vipTextView.setVisibility(View.VISIBLE);
                iconK.setVisibility(VISIBLE);
                openVipButton.setVisibility(VISIBLE);
            }
            discountPrice = dataFansGroupTipResp.getFansGroupPrice();
            vipTextView.setText(dataFansGroupTipResp.getNotMemberPrivilegeText());
            joinButton.setText(dataFansGroupTipResp.getJoinFansGroupPriceText());
        }

        describeView.setText(dataFansGroupTipResp.getRemindText());
        UxinImageLoader.getInstance().displayWithSize(giftImage, dataFansGroupTipResp.getBottomPic(), R.color.transparent, 30, 18);

        // The theme is applied last, after every view has been filled.
        setFromType(fromType);
    }

    /**
     * Implemented by the host to create an order; it is called only from the join button's click,
     * with the current discountPrice.
     */
    public interface OnCreateOrderListener {

        void onCreateOrder(long price);
    }

    public void setOnCreateOrderListener(OnCreateOrderListener orderListener) {
        mOrderListener = orderListener;
    }

}
