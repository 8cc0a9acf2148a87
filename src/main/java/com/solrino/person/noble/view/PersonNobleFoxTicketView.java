/*
 * Renders the fox-ticket area of the noble centre: a title, a styled coupon-count line, a pay
 * button and a background image sized from server dimensions. initViews inflates the layout and
 * precomputes a 351x137 dp fallback size. It routes the pay button, the usage-instructions text
 * and a click area through one debounced listener that forwards to the action executor. setData
 * fills the text, stores the two links that listener opens, and collapses the view when there is
 * no coupon partition. Clicks before setActionExecutor do nothing, and links are null until
 * setData has run.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.route.CollectModule;
import com.solrino.person.R;
import com.solrino.person.network.data.DataCouponPartitionResp;
import com.solrino.person.network.data.DataMemberPartitionResp;

import ui.click.DebouncedClickListener;

/**
 * 贵族中心的狐狸票区域
 */
public class PersonNobleFoxTicketView extends ConstraintLayout {

    private ImageView backgroundImage;
    private TextView ticketCountText;
    private Button payButton;
    private TextView titleText;
    private View clickRange;
    /**
     * Receives every click; it is null until setActionExecutor is called, and each click branch
     * checks for that.
     */
    private NobleDramaActionExecutor actionExecutor;
    /**
     * Set by setData from the partition and opened by the instructions link, so it is null until
     * data arrives.
     */
    private String buttonUrl;

    /**
     * Fallback resize size in px, converted from the 351x137 dp defaults.
     */
    private int defaultWidth;
    private int defaultHeight;
    private static final int DEFAULT_IMAGE_WIDTH = 351;
    private static final int DEFAULT_IMAGE_HEIGHT = 137;
    /**
     * Opened by the click area; set by setData from the coupon data.
     */
    private String qiGuMiScheme;
    private static final int DEFAULT_MARGIN = 12;

    public PersonNobleFoxTicketView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PersonNobleFoxTicketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PersonNobleFoxTicketView(@NonNull Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_person_noble_fox_ticket,
                this, true);
        // inflate with attachToRoot true returns this view, so these layout params and paddings
        // apply to it directly.
        view.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(0, DensityUtils.dpToPx(context, 10.0f), 0, DensityUtils.dpToPx(context, 20.0f));
        defaultWidth = DensityUtils.dpToPx(context, DEFAULT_IMAGE_WIDTH);
        defaultHeight = DensityUtils.dpToPx(context, DEFAULT_IMAGE_HEIGHT);
        backgroundImage = view.findViewById(R.id.fox_background);
        ticketCountText = view.findViewById(R.id.fox_tickets_ammount);
        payButton = view.findViewById(R.id.fox_bottom_pay);
        titleText = view.findViewById(R.id.title);
        View instructionsUse = view.findViewById(R.id.tv_instructions_use);
        // On the overseas channel the instructions link is hidden; it still gets the listener
        // below, but a gone view receives no clicks.
        if (CollectModule.getInstance().isOverseasGPChannel()) {
            instructionsUse.setVisibility(GONE);
        }
        clickRange = view.findViewById(R.id.click_range);
        DebouncedClickListener fancyClick = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int viewId = v.getId();
                // One listener serves three views and picks the action from the clicked view's id;
                // each link action passes an event name along with its link.
                if (viewId == R.id.tv_instructions_use) {
                    if (actionExecutor != null) {
                        actionExecutor.onLinkOpen(buttonUrl, "click_foxCoupon_guide_button");
                    }
                } else if (viewId == R.id.fox_bottom_pay) {
                    if (actionExecutor != null) {
                        actionExecutor.onItemSelected(2);
                    }
                } else if (viewId == R.id.click_range){
                    if (actionExecutor != null) {
                        actionExecutor.onLinkOpen(qiGuMiScheme, "click_foxCoupon_kigurumi");
                    }
                }
            }
        };
        payButton.setOnClickListener(fancyClick);
        instructionsUse.setOnClickListener(fancyClick);
        clickRange.setOnClickListener(fancyClick);
    }

    public void setActionExecutor(NobleDramaActionExecutor actionExecutor) {
        this.actionExecutor = actionExecutor;
    }

    public void setData(DataMemberPartitionResp data) {
        if (data == null) {
            // Collapses to zero height as well as hiding; this needs layout params to be assigned
            // already.
            getLayoutParams().height = 0;
            setVisibility(GONE);
        } else {
            if (data.getCouponPartitionResp() == null) {
                getLayoutParams().height = 0;
                setVisibility(GONE);
            } else {
                getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                setVisibility(VISIBLE);
                titleText.setText(data.getTitle());
                DataCouponPartitionResp couponPartitionResp = data.getCouponPartitionResp();
                if (couponPartitionResp == null) {
                    return;
                }
                int couponNum = couponPartitionResp.getCouponNum();
                String tip = String.format(getContext().getResources().getString(
                        R.string.person_fox_ammount), couponNum);
                SpannableStringBuilder sb = new SpannableStringBuilder(tip);
                // Offsets are fixed character positions in the formatted person_fox_ammount text,
                // so rewording that string changes which characters are styled. This 28sp span
                // runs from index 6 up to, but not including, the last character.
                sb.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(getContext(), 28.0f)), 6,
                        sb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Bold covers the whole count line.
                sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The colour depends on membership and count. Members get purple up to the last
                // character. Non-members with coupons get a grey count plus an appended notice.
                // Non-members with none get purple ending two characters before the end.
                if (LoginInfoManager.getInstance().isKVip()) {
                    sb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_915AF6)), 6,
                            sb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    if (couponNum > 0) {
                        // The grey span runs to the end of the text as it is before the append, so
                        // the notice added next is styled separately.
                        sb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_6627292B)), 6,
                                sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.append(getContext().getString(R.string.person_vip_expired_temporarily_unavailable));
                        // The last 11 characters, taken here as the appended notice, get 12sp and
                        // their own colour; a notice of another length would shift this range.
                        sb.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(getContext(), 12.0f)), sb.length() - 11,
                                sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_8027292B)), sb.length() - 11,
                                sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        sb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_915AF6)), 6,
                                sb.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                ticketCountText.setText(sb);
                payButton.setText(couponPartitionResp.getButton());
                // buttonUrl comes from the partition, while the click-area link comes from the
                // coupon data.
                buttonUrl = data.getButtonUrl();
                qiGuMiScheme = couponPartitionResp.getQiGuMiScheme();
                int w;
                int h;
                // Width 0 and height 0 in ConstraintLayout let dimensionRatio set the image's
                // shape within its constraints. A zero server width or height falls back to the
                // ratio 351:137 and the px defaults. Otherwise the server size sets both: 702x274,
                // for example, gives ratio "702:274" and a 702x274 px resize.
                if (couponPartitionResp.getWidth() == 0 || couponPartitionResp.getHeight() == 0) {
                    w = defaultWidth;
                    h = defaultHeight;
                    LayoutParams clp = (LayoutParams) backgroundImage.getLayoutParams();
                    clp.width = 0;
                    clp.height = 0;
                    clp.dimensionRatio = DEFAULT_IMAGE_WIDTH + ":" + DEFAULT_IMAGE_HEIGHT;
                } else {
                    LayoutParams clp = (LayoutParams) backgroundImage.getLayoutParams();
                    clp.width = 0;
                    clp.height = 0;
                    clp.dimensionRatio = couponPartitionResp.getWidth() + ":" + couponPartitionResp.
                            getHeight();
                    w = couponPartitionResp.getWidth();
                    h = couponPartitionResp.getHeight();
                }
                // The resize uses the chosen size: px defaults in the fallback case, the raw
                // server numbers otherwise.
                ImageLoadOptions options = ImageLoadOptions.create().setResizeSizePx(w, h);
                UxinImageLoader.getInstance().displayWithOptions(backgroundImage,
                        couponPartitionResp.getImgUrl(), options);
            }
        }
    }

}
