/*
 * Shows one of three purchase prompts for a drama and routes taps to the matching callback.
 * setExchangeState stores the state code, hides the tips and exchange sections, then fills or
 * shows one of them from the DataRadioDrama. The whole view carries one debounced click listener,
 * which reads the stored showStatus to choose between onVipClick, onBuyClick and onExchangeClick.
 * The VIP path also fires a member-guide analytics event, but only for ordinary users on certain
 * promotion types. The margin helpers cast the view's own layout params, so the view must sit in a
 * ConstraintLayout before a state is set.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import account.ServiceHub;
import account.UserSession;
import ui.click.DebouncedClickListener;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataVoucherMessage;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import app.log.AppLogger;

import java.util.HashMap;

public class RadioExchangeView extends ConstraintLayout {

    /**
     * The codes are compared only by value. Codes 4097 to 4099 each pick a look and a click
     * callback. Code 4100 only sets a left margin, and the click switch has no case for it, so
     * taps then do nothing.
     */
    public static final int STATE_VIP = 4097;
    public static final int STATE_BUY = 4098;
    public static final int STATE_EXCHANGE = 4099;
    public static final int STATE_MARGIN_LEFT = 4100;
    private ConstraintLayout tipsLayout;
    private TextView tipsTitleView;
    private TextView tipsHintView;
    private ConstraintLayout exchangeLayout;
    private ImageView iconView;
    private OnExchangeClickListener onExchangeClickListener;
    /**
     * Holds the last non-zero type passed to setExchangeState, and starts at 0. Because 0 matches
     * no click case, taps do nothing before the first state is set.
     */
    private int showStatus;
    private static final String TAG = "RadioExchangeView";
    private long dramaId;
    private int sourceType;

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            AppLogger.radioInfo(TAG, "RadioExchangeView click showStatus = " + showStatus
                    + " onExchangeClick = " + onExchangeClickListener);

            // With no listener attached, a tap is only logged.
            if (null == onExchangeClickListener) {
                return;
            }

            switch (showStatus) {
                case STATE_VIP:
                    onExchangeClickListener.onVipClick();
                    break;
                case STATE_BUY:
                    onExchangeClickListener.onBuyClick();
                    break;
                case STATE_EXCHANGE:
                    onExchangeClickListener.onExchangeClick();
                    break;
                default:
                    break;
            }
        }
    };

    public RadioExchangeView(Context context) {
        super(context);
        initViews();
    }

    public RadioExchangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RadioExchangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Fills the tips section from the drama's pay-button texts. With a null drama it returns after
     * logging, and the view stays fully hidden by the earlier hideAll.
     */
    private void showBuy(DataRadioDrama dataRadioDrama) {
        if (dataRadioDrama == null) {
            AppLogger.radioInfo(TAG, "showBuy dataRadioDrama is null");
            return;
        }
        setRightMargin(10);

        DataLogin userInfoBean = ServiceHub.getInstance().getAccountService().getAccount();
        boolean vipFlag = userInfoBean != null && userInfoBean.isPayVipUser();
        int price = vipFlag ? (int) dataRadioDrama.getMemberPrice() : (int) dataRadioDrama.getPrice();

        tipsLayout.setVisibility(View.VISIBLE);
        String payButtonBigText = dataRadioDrama.getPayButtonBigText();
        // The title and icon are filled only when the big text exists. In that case the icon is
        // 16dp tall with wrap-content width when isCurrentCode14 is true, and 12x12dp otherwise.
        if (!TextUtils.isEmpty(payButtonBigText)) {
            tipsTitleView.setText(payButtonBigText);
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            if (UserTypeChecker.getInstance().isCurrentCode14()) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = DisplayUtils.dpToPxInt(16);
            } else {
                layoutParams.width = DisplayUtils.dpToPxInt(12);
                layoutParams.height = DisplayUtils.dpToPxInt(12);
            }
            iconView.setLayoutParams(layoutParams);
            iconView.setImageResource(R.drawable.radio_mb_icon_detailpage_hongdou);
        }
        // Empty text hides the title and icon rather than clearing them, so text left over from an
        // earlier call is never seen.
        int visibility = TextUtils.isEmpty(payButtonBigText) ? View.GONE : View.VISIBLE;
        tipsTitleView.setVisibility(visibility);
        iconView.setVisibility(visibility);

        String payButtonText = dataRadioDrama.getPayButtonText();
        if (!TextUtils.isEmpty(payButtonText)) {
            tipsHintView.setText(payButtonText);
        }
        // The hint shows only when there is pay-button text and isSetPayType is false. For
        // example, text "x" with isSetPayType true hides the hint.
        boolean isShowOriginalPrice = !TextUtils.isEmpty(payButtonText) && !dataRadioDrama.isSetPayType();
        tipsHintView.setVisibility(isShowOriginalPrice ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows only the exchange section; the tips stay hidden from hideAll. It uses a 20dp right
     * margin, where the other two states use 10dp.
     */
    private void showExchange() {
        exchangeLayout.setVisibility(View.VISIBLE);
        setRightMargin(20);
    }

    /**
     * Fills the tips from the voucher message instead of the pay-button texts, using a 14x14dp
     * icon. It then runs the member-guide analytics.
     */
    private void showVip(DataRadioDrama dataRadioDrama) {
        if (dataRadioDrama == null) {
            AppLogger.radioInfo(TAG, "showVip dataRadioDrama is null");
            return;
        }
        setRightMargin(10);

        tipsLayout.setVisibility(View.VISIBLE);
        DataVoucherMessage dataVoucherMessage = dataRadioDrama.getVoucherMessage();
        if (dataVoucherMessage != null) {
            String buttonBigText = dataVoucherMessage.getButtonBigText();
            if (!TextUtils.isEmpty(buttonBigText)) {
                tipsTitleView.setText(buttonBigText);
                iconView.setImageResource(R.drawable.icon_k_small);
                ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                layoutParams.width = DisplayUtils.dpToPxInt(14);
                layoutParams.height = DisplayUtils.dpToPxInt(14);
                iconView.setLayoutParams(layoutParams);
            }
            int visibility = TextUtils.isEmpty(buttonBigText) ? View.GONE : View.VISIBLE;
            tipsTitleView.setVisibility(visibility);
            iconView.setVisibility(visibility);

            String payButtonText = dataVoucherMessage.getUnableExchangeText();
            if (!TextUtils.isEmpty(payButtonText)) {
                tipsHintView.setText(payButtonText);
            }
            tipsHintView.setVisibility(TextUtils.isEmpty(payButtonText) ? View.GONE : View.VISIBLE);
        } else {
            tipsTitleView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);

            tipsHintView.setVisibility(View.GONE);
        }
        // This runs after the views are set, and whether or not a voucher message exists.
        showMemberGuide(dataRadioDrama);
    }

    /**
     * Converts the dp value to pixels and reassigns the params so the change is laid out. The cast
     * throws if the parent does not supply ConstraintLayout.LayoutParams.
     */
    private void setLeftMargin(int margin) {
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.leftMargin = DisplayUtils.dpToPxInt(margin);
        setLayoutParams(layoutParams);
    }

    private void setRightMargin(int margin) {
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.rightMargin = DisplayUtils.dpToPxInt(margin);
        setLayoutParams(layoutParams);
    }

    private String getUnableExchangeText(DataRadioDrama dataRadioDrama) {
        DataVoucherMessage voucherMessage = dataRadioDrama.getVoucherMessage();
        if (voucherMessage != null) {
            String unableExchangeText = voucherMessage.getUnableExchangeText();
            return unableExchangeText;
        }
        return null;
    }

    /**
     * Both sections start hidden on every state change, so only the section chosen by the next
     * state becomes visible.
     */
    private void hideAll() {
        tipsLayout.setVisibility(View.GONE);
        exchangeLayout.setVisibility(View.GONE);
    }

    private void initViews() {
        // Passing this as the root attaches the inflated children directly to this view. The
        // findViewById calls below depend on that.
        inflate(getContext(), R.layout.radio_layout_exchange, this);
        tipsLayout = findViewById(R.id.cl_tips);
        tipsTitleView = findViewById(R.id.tv_tips_title);
        tipsHintView = findViewById(R.id.tv_tips_hint);
        exchangeLayout = findViewById(R.id.cl_exchange);
        iconView = findViewById(R.id.iv_icon);

        hideAll();
        // The listener is set on the whole view, so a tap anywhere inside it counts as a click.
        setOnClickListener(clickListener);
    }

    /**
     * @param type 4097-vip 4098-购买 4099-兑换券
     */
    public void setExchangeState(DataRadioDrama dataRadioDrama, int type, long radioDramaId, int sourceType) {
        // Type 0 returns before anything changes. The previous state, views and margins all stay
        // as they were.
        if (type == 0) {
            return;
        }
        showStatus = type;
        this.dramaId = radioDramaId;
        this.sourceType = sourceType;
        // Hiding first means that moving, for example, from the buy state to the exchange state
        // removes the tips section.
        hideAll();
        switch (type) {
            case STATE_VIP:
                showVip(dataRadioDrama);
                break;
            case STATE_BUY:
                showBuy(dataRadioDrama);
                break;
            case STATE_EXCHANGE:
                showExchange();
                break;
            case STATE_MARGIN_LEFT:
                // Nothing is shown in this state. Only the left margin changes, and any right
                // margin set by an earlier state stays in place.
                setLeftMargin(10);
                break;
            default:
                break;
        }
    }

    public void setOnExchangeClick(OnExchangeClickListener onExchangeClick) {
        this.onExchangeClickListener = onExchangeClick;
    }

    /**
     * Both checks compare against the last stored type. They report false after a type-0 call only
     * if an earlier call stored a different state.
     */
    public boolean isBuyState() {
        return showStatus == STATE_BUY;
    }

    public boolean isVipState() {
        return showStatus == STATE_VIP;
    }

    /**
     * The view calls exactly one of these per tap, chosen by showStatus.
     */
    public interface OnExchangeClickListener {
        void onVipClick();

        void onBuyClick();

        void onExchangeClick();
    }

    /**
     * 展示会员引导打点
     */
    private void showMemberGuide(DataRadioDrama dataRadioDrama){
        // Logs only when all of these hold: the drama is non-null and VIP-free, it matches
        // promotion type 1 (weekly key) or type 2 (monthly key), an account exists, and the user
        // is ordinary.
        if(null == dataRadioDrama){
            return;
        }

        if (!dataRadioDrama.isVipFree()){
            return;
        }

      String showEventKey;
      if (AccountUtils.isDramaPromotionType1(dataRadioDrama)){
          showEventKey = "weekly_member_guide_show";
      } else if (AccountUtils.isDramaPromotionType2(dataRadioDrama)){
          showEventKey = "monthly_member_guide_show";
      } else {
          return;
      }
       HashMap<String,String> extra = new HashMap<String,String>(2);

       UserSession accountService=ServiceHub.getInstance().getAccountService();
       // The map is built before this check. Returning here means no event is sent when there is
       // no account service or no logged-in account.
       if (null == accountService||null==accountService.getAccount()){
          return;
       }

       DataLogin dataUser=accountService.getAccount();
       if (!dataUser.isOrdinaryUser()) {
           return;
       }
       // The extras carry the user's member type and the fixed value 3. The event is sent on page
       // "default" with type "7".
       extra.put("member_type", String.valueOf(dataUser.getMemberType()));
       extra.put("type", String.valueOf(3));

       AnalyticsManager manager=AnalyticsManager.getInstance();
       manager.createEventBuilderForPage(getContext(), "default", showEventKey)
               .setType("7").setExtension(extra).commit();
    }
}
