/*
 * Builds the peripheral-goods section. setData hides the section when the response is null or its
 * goods list is empty. Otherwise it sets the title, rebuilds a horizontal row of up to ten item
 * cards with edge margins and gaps, and sets the bottom button text from the user's status.
 * resolveStatus works out that status from the stored login and response, and the same status
 * decides what a bottom-button click does. The "more" link always opens the response's button URL.
 * Both clicks are ignored until a response has been stored.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.radio.DataRadioDramaSurround;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionResp;

import java.util.ArrayList;
import java.util.HashMap;

import ui.click.DebouncedClickListener;
import app.analytics5.NobleParams;

public class PersonNoblePeripheralGoodsView extends ConstraintLayout {
    private TextView titleView;
    private LinearLayout goodsContainer;
    private Button bottomPayButton;
    /**
     * Written only by a setData call that reaches the visible path. Both click paths and
     * openButtonUrl read it.
     */
    private DataMemberPartitionResp partitionResp;
    private DataLogin login;

    /**
     * Optional callback set through setActionExecutor. Each call into it is skipped while it is
     * null.
     */
    private NobleDramaActionExecutor actionExecutor;
    //两个item之间的间距
    private static final int ITEM_SPACING = 9;
    /**
     * Each pixel field below is converted from its dp constant once in initView using
     * DensityUtils.dip2px. setData and addGoodsItem read them.
     */
    private int itemSpacing;
    //每个item的宽度
    private static final int ITEM_WIDTH = 108;
    private int itemWidth;
    //首个和末尾item左右的间距
    private static final int EDGE_MARGIN_LEFT = 12;
    private int leftEdgeMargin;
    private static final int EDGE_MARGIN_RIGHT = 12;
    private int rightEdgeMargin;
    /**
     * Caps how many cards are built; entries after the tenth goods item are not shown.
     */
    private static final int MAX_ITEM_COUNT = 10;
    /**
     * Status codes that resolveStatus returns and that buildButtonText and handleBottomPay switch
     * on. Any other value gets an empty button text and no click action.
     */
    public static final int STATUS_UNKNOWN = 0; // 未知状态
    public static final int STATUS_NOBLE = 2;  // 贵族用户
    public static final int STATUS_NOT_MEMBER = 3;  // 非会员用户或未登陆
    public static final int STATUS_YEAR_WITH_TICKETS = 4; // 有奇谷蜜券的年费会员
    public static final int STATUS_YEAR_NO_TICKETS = 5;  // 无奇谷蜜券的年费会员
    public static final int STATUS_MEMBER_NOT_YEAR = 6;  // 非年费会员
    public PersonNoblePeripheralGoodsView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonNoblePeripheralGoodsView(@NonNull Context context,
                                          @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonNoblePeripheralGoodsView(@NonNull Context context,
                                          @Nullable AttributeSet attrs,
                                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * One listener serves both the more link and the bottom button and dispatches by view id.
     * Nothing happens before setData has stored a response.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (partitionResp == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.more_text) {
                handleMore();
            } else if (id == R.id.bottom_pay) {
                handleBottomPay();
            }
        }
    };

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is attached to this view, so the returned root is this section itself.
        View view = inflater.inflate(R.layout.layout_person_noble_periferal, this, true);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // These params and the padding therefore apply to the section: full width, wrap-content
        // height, 10 dp of top padding and 20 dp of bottom padding, converted to pixels.
        view.setLayoutParams(params);
        view.setPadding(0, DensityUtils.dip2px(context, 10), 0, DensityUtils.dip2px(context, 20));
        titleView = view.findViewById(R.id.title);
        goodsContainer = view.findViewById(R.id.container);
        bottomPayButton = view.findViewById(R.id.bottom_pay);
        bottomPayButton.setOnClickListener(clickListener);
        itemSpacing = DensityUtils.dip2px(getContext(), ITEM_SPACING);
        itemWidth = DensityUtils.dip2px(getContext(), ITEM_WIDTH);
        view.findViewById(R.id.more_text).setOnClickListener(clickListener);
        leftEdgeMargin = DensityUtils.dip2px(context, EDGE_MARGIN_LEFT);
        rightEdgeMargin = DensityUtils.dip2px(context, EDGE_MARGIN_RIGHT);
    }

    private void handleBottomPay() {
        // Suppose memberType is 1 and the coupon count is 2: the status is
        // STATUS_YEAR_WITH_TICKETS, so the button URL opens and the coupon click is reported. For
        // a noble user whose memberType is not 1, the status is STATUS_NOBLE, and the executor
        // gets onItemSelected(3) with no report.
        int status = resolveStatus(login, partitionResp);
        if (status == STATUS_YEAR_WITH_TICKETS) {
            openButtonUrl();
            reportMyGoodsCouponClick();
        } else if (status == STATUS_NOBLE || status == STATUS_NOT_MEMBER ||
                status == STATUS_YEAR_NO_TICKETS ||
                status == STATUS_MEMBER_NOT_YEAR) {
            if (actionExecutor != null) {
                actionExecutor.onItemSelected(3);
            }
        }
    }

    private void handleMore() {
        // Unlike the bottom button, this path ignores the user's status and always routes to the
        // stored response's button URL.
        openButtonUrl();
        reportViewMoreClick();
    }

    private void reportViewMoreClick() {
        // Both report methods use page "consume", event type "1" and the noble parameters from the
        // stored login. Only the event name differs.
        HashMap<String, String> params = NobleParams.buildNobleParams(login);
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume",
                "click_view_more_goods")
                .setEventType("1")
                .setEventParams(params)
                .report();
    }

    private void reportMyGoodsCouponClick() {
        HashMap<String, String> params = NobleParams.buildNobleParams(login);
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume",
                "click_my_goods_coupon")
                .setEventType("1")
                .setEventParams(params)
                .report();
    }

    public void setData(DataMemberPartitionResp resp, DataLogin login) {
        // A hidden section gets height 0 as well as GONE. The visible path sets the height back to
        // WRAP_CONTENT, so the section can switch between the two states across calls.
        if (resp == null) {
            getLayoutParams().height = 0;
            setVisibility(GONE);
            return;
        }
        if (resp.getShopGoodsRespList() == null || resp.getShopGoodsRespList().size() <= 0) {
            getLayoutParams().height = 0;
            setVisibility(GONE);
            return;
        }
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setVisibility(VISIBLE);
        // Old cards are removed first, so calling setData again replaces the row instead of
        // appending to it.
        goodsContainer.removeAllViews();
        this.partitionResp = resp;
        this.login = login;
        titleView.setText(resp.getTitle());
        ArrayList<DataRadioDramaSurround> itemList = resp.getShopGoodsRespList();
        goodsContainer.setVisibility(View.VISIBLE);
        // With 3 goods, the first card gets leftEdgeMargin, the first two get itemSpacing on the
        // right, and the third gets rightEdgeMargin. A single card gets both edge margins. With 15
        // goods, only the first 10 are built.
        int loopNum = Math.min(itemList.size(), MAX_ITEM_COUNT);
        for (int i = 0; i < loopNum; i++) {
            View goodsItemView = addGoodsItem(itemList.get(i), login);
            // addGoodsItem created these params as LinearLayout params when it added the card, so
            // this cast holds and the margin edits change the added card.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) goodsItemView.getLayoutParams();
            if (i == 0) {
                params.leftMargin = leftEdgeMargin;
            }
            if (i < loopNum - 1) {
                params.rightMargin = itemSpacing;
            } else {
                params.rightMargin = rightEdgeMargin;
            }
        }
        updateButtonText(resp, login);
    }

    private void updateButtonText(DataMemberPartitionResp resp, DataLogin login) {
        String text = buildButtonText(resp, login);
        bottomPayButton.setText(text);
    }

    // 构建按钮文案
    private String buildButtonText(DataMemberPartitionResp resp, DataLogin login) {
        // Maps the status to a string resource. Only the with-tickets case goes through
        // String.format, using that resource as the pattern and resp.getQiGuMiCoupon() as the
        // argument. The method returns an empty string when the context or its resources are
        // missing, or when the status matches none of the branches.
        Context context = getContext();
        if (context == null) {
            return "";
        }
        Resources resource = getContext().getResources();
        if (resource == null) {
            return "";
        }
        String status;
        String prefix = "";
        int present = resolveStatus(login, resp);
        if (present == STATUS_NOBLE) {
            status = resource.getString(R.string.person_noble_goods_button_noble);
        } else if (present == STATUS_NOT_MEMBER) {
            status = resource.getString(R.string.person_noble_goods_button_not_member);
        } else if (present == STATUS_YEAR_WITH_TICKETS) {
            // 有奇谷蜜券的年费会员
            status = String.format(resource.getString(R.string.person_noble_goods_button_year_with_tickets),
                    resp.getQiGuMiCoupon());
        } else if (present == STATUS_YEAR_NO_TICKETS) {
            // 无奇谷蜜券的年费会员
            status = resource.getString(R.string.person_noble_goods_button_year_no_tickets);
        } else if (present == STATUS_MEMBER_NOT_YEAR) {
            // 非年费会员
            status = resource.getString(R.string.person_noble_goods_button_member_not_year);
        } else {
            return prefix;
        }
        return status;
    }

    /**
     * The order of checks decides the result. A null login gives STATUS_NOT_MEMBER, and a null
     * response counts as zero coupons. memberType 1 is checked before isNobleUser and isKVipUser,
     * so a noble user with memberType 1 still gets a year status. For example, memberType 1 with 0
     * coupons gives STATUS_YEAR_NO_TICKETS, while a non-noble KVip user with another memberType
     * gives STATUS_MEMBER_NOT_YEAR.
     */
    private int resolveStatus(DataLogin login, DataMemberPartitionResp resp) {
        if (login == null) {
            return STATUS_NOT_MEMBER;
        }
        int couponCount = 0;
        if (resp != null) {
            couponCount = resp.getQiGuMiCoupon();
        }
        if (login.getPrivilegeResp() != null) {
            int memberType = login.getPrivilegeResp().getMemberType();
            if (memberType == 1) {
                if (couponCount > 0) {
                    return STATUS_YEAR_WITH_TICKETS;
                } else {
                    return STATUS_YEAR_NO_TICKETS;
                }
            }
        }
        if (login.isNobleUser()) {
            return STATUS_NOBLE;
        }
        if (login.isKVipUser()) {
            return STATUS_MEMBER_NOT_YEAR;
        }
        return STATUS_NOT_MEMBER;
    }

    private void openButtonUrl() {
        if (partitionResp != null) {
            RouteUtils.openScheme(getContext(), partitionResp.getButtonUrl());
        }
    }

    /**
     * Each card has the fixed width itemWidth and wraps its height. The card is returned so that
     * setData can set its margins.
     */
    private View addGoodsItem(DataRadioDramaSurround item, DataLogin login) {
        PersonNoblePeripheralGoodsItemView view = new PersonNoblePeripheralGoodsItemView(getContext());
        view.setData(item, login);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                itemWidth,
                LayoutParams.WRAP_CONTENT
        );
        goodsContainer.addView(view, params);
        return view;
    }

    public void setActionExecutor(NobleDramaActionExecutor executor) {
        this.actionExecutor = executor;
    }
}
