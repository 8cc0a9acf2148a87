/*
 * Shows a membership header: the user's avatar and member status, a grid of privileges that
 * expands and collapses, a horizontal list of goods to buy, a payment-channel picker and an
 * agreement text. The host first calls setData to bind member state and privileges, then
 * setGoodsData to fill the goods list. Selecting goods, whether from setGoodsData or a tap, runs
 * the same refresh chain: channel visibility, remark, button text, check icon, then
 * notifyGoodsChanged. Purchases and tab changes go out through the NobleDramaActionExecutor.
 * Loading state, the bean button and pay-info changes go through PrivilegeCallback. Analytics
 * events are sent for subscribe clicks, channel changes and expanding the privileges.
 */
package com.solrino.person.noble.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;
import app.analytics5.NobleParams;
import app.log.AppLogger;
import app.pay.ConsumeReporter;
import app.time.PluralUtils;
import app.tracking.ReaderTrackHelper;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.user.DataPrivilegeResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataTopMember;
import com.solrino.person.noble.MemberPartitionContentAdapter;
import com.solrino.person.recharge.ConfigurablePayChannelView;
import com.solrino.person.recharge.MemberPayManager;
import com.solrino.person.recharge.PayChannelMoreView;
import com.solrino.person.recharge.RechargeGoodsAdapter2;
import com.solrino.person.utils.CustomFontTagHandler;
import com.solrino.person.utils.UserStateHelper;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.avatar.KVipImageView;
import com.solrino.sharedbox.utils.UserTypeChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import decoration.GridItemDecoration;
import decoration.SpaceItemDecoration;

import ui.click.DebouncedClickListener;

/**
 * Also acts as the payment-channel view's callback, registered in bindViews, so channel changes in
 * that view come back here as analytics events or tab changes.
 */
public class MemberPrivilegeHeaderView extends ConstraintLayout implements ConfigurablePayChannelView.OnPayChannelChangedCallback {

    public static final String TAG = "MemberPrivilegeHeaderView";
    private AvatarImageView avatarView;
    private KVipImageView kVipIcon;
    private ImageView topBg;
    private ImageView bottomBg;
    private TextView memberTitle;
    private TextView expirationText;
    private TextView getBeanButton;
    private TextView memberButton;
    private LinearLayout dropDownLayout;
    private ImageView dropDownArrow;
    private TextView dropDownText;
    private PersonNobleBannerView bannerView;
    private RecyclerView privilegeRecycler;
    private ValueAnimator expandAnimator;
    private ValueAnimator collapseAnimator;
    private GridLayoutManager gridLayoutManager;
    private MemberPartitionContentAdapter privilegeAdapter;
    private TextView agreementText;
    private ConfigurablePayChannelView payChannelView;
    private ConstraintLayout memberContainer;
    private Group nonMemberGroup;
    private PayChannelMoreView payChannelMoreView;
    private boolean moreChannelsVisible;
    /**
     * Duration passed to both height animators in the units ValueAnimator.setDuration uses, which
     * is milliseconds.
     */
    private long animDuration = 300L;
    private RecyclerView goodsRecycler;
    private RechargeGoodsAdapter2 goodsAdapter;
    private ImageView vipCheckIcon;
    private TextView goodsDesc;
    /**
     * 已订阅会员 选择支付方式时，支付方式的选择区域需要隐藏
     */
    private boolean hidePayChannel;
    /**
     * Toggles the check icon's selected state on each tap; isPayCheckSelected reads that state
     * back.
     */
    View.OnClickListener checkClickListener = v -> vipCheckIcon.setSelected(!vipCheckIcon.isSelected());

    /**
     * Returns true when the views or selected goods are missing, or when the selected goods does
     * not ask for a check, so callers only block on an unticked box when one is actually shown.
     */
    public boolean isPayCheckSelected() {
        if (vipCheckIcon != null && goodsAdapter != null && goodsAdapter.getSelectedGoods() != null) {
            if (!goodsAdapter.getSelectedGoods().isShowCheck()) {
                AppLogger.common(TAG, "!mGoodsAdapter.getSelectedGoods().isShowCheck()");
                return true;
            }
            return vipCheckIcon.isSelected();
        }
        AppLogger.common(TAG, "ui or data == null");
        return true;
    }

    /**
     * 刷新支付方页面包含的商品信息
     */
    public void refreshSelectedGoods() {
        if (actionExecutor != null) {
            if (goodsAdapter != null) {
                notifyActionExecutor(goodsAdapter.getSelectedGoods());
            }
        }
    }

    /**
     * 选择勾选按钮
     */
    public void selectVipCheck() {
        if (vipCheckIcon != null) {
            vipCheckIcon.setSelected(true);
        }
    }

    /**
     * Returns 0 when there is no goods and 1 when the goods hides WeChat pay; otherwise uses the
     * channel chosen in the channel view. payChannelView must be non-null on the last path.
     */
    private int resolvePayChannel(DataGoods goods) {
        if (goods == null) {
            return 0;
        }
        if (goods.isHideWxPay()) {
            return 1;
        }
        return payChannelView.getChoosePayChannel();
    }

    /**
     * Does nothing unless the executor, goods and channel view are all present. The market info is
     * looked up for the channel that resolvePayChannel picked, so the goods, channel and info stay
     * consistent.
     */
    private void notifyActionExecutor(DataGoods goods) {
        if (actionExecutor != null && goods != null && payChannelView != null) {
            int choosePayChannel = resolvePayChannel(goods);
            DataPayMarketInfo payMarketInfo = payChannelView.getPayMarketInfo(choosePayChannel);
            actionExecutor.onGoodsPurchase(goods, choosePayChannel, payMarketInfo);
        }
    }

    /**
     * Goods tap handler: it selects the tapped position first, because each following step reads
     * getSelectedGoods from the adapter.
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            goodsAdapter.selectPosition(position);
            updatePayChannelVisibility();
            updateGoodsRemark();
            setBuyMemberButtonDes();
            updateCheckIcon();
            notifyGoodsChanged();
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };

    /**
     * Binds the views from the inflated layout and sets up listeners and both lists. It runs once
     * from the constructor, so every view field is set before any public method is used.
     */
    private void bindViews(View itemView) {
        memberContainer = itemView.findViewById(R.id.member_container);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        kVipIcon = itemView.findViewById(R.id.iv_k_logo);
        topBg = itemView.findViewById(R.id.iv_member_top_bg);
        bottomBg = itemView.findViewById(R.id.iv_member_bottom_bg);
        memberTitle = itemView.findViewById(R.id.tv_member);
        expirationText = itemView.findViewById(R.id.tv_expiration);
        getBeanButton = itemView.findViewById(R.id.tv_get_bean);
        memberButton = itemView.findViewById(R.id.tv_member_button);
        dropDownLayout = itemView.findViewById(R.id.ll_drop_down);
        dropDownArrow = itemView.findViewById(R.id.iv_drop_down);
        dropDownText = itemView.findViewById(R.id.tv_drop_down);
        bannerView = itemView.findViewById(R.id.member_banner_view);
        privilegeRecycler = itemView.findViewById(R.id.recycler_member_privilege);
        goodsRecycler = itemView.findViewById(R.id.rv_member_goods_list);
        goodsDesc = itemView.findViewById(R.id.tv_goods_des);
        agreementText = itemView.findViewById(R.id.open_member_agreement);
        payChannelView = itemView.findViewById(R.id.pay_channel);
        nonMemberGroup = itemView.findViewById(R.id.non_member_layout);
        vipCheckIcon = itemView.findViewById(R.id.iv_vip_check);
        payChannelMoreView = itemView.findViewById(R.id.pay_channel_more_view);

        dropDownLayout.setOnClickListener(buttonClickListener);
        memberButton.setOnClickListener(buttonClickListener);
        getBeanButton.setOnClickListener(buttonClickListener);
        // Registers this view for channel change events; see onChannelChanged and
        // onDefaultChannelChanged.
        payChannelView.setOnPayChannelChangedCallback(this);

        privilegeAdapter = new MemberPartitionContentAdapter();
        // Starts with DEFAULT_SPAN_COUNT columns; setData later replaces this with the validated
        // spanCount.
        gridLayoutManager = new GridLayoutManager(getContext(), DEFAULT_SPAN_COUNT);

        privilegeRecycler.setLayoutManager(gridLayoutManager);
        // Nested scrolling is turned off, so the grid shows rows only through the height set by
        // updatePrivilegeHeight and the expand and collapse animators.
        privilegeRecycler.setNestedScrollingEnabled(false);
        privilegeRecycler.setHasFixedSize(true);
        privilegeRecycler.setAdapter(privilegeAdapter);
        // Adds 13 dp between grid items, converted to pixels for this device.
        privilegeRecycler.addItemDecoration(new GridItemDecoration(0, DensityUtils.dp2px(getContext(), 13)));

        int paddingValue = DensityUtils.dp2px(getContext(), 12);
        // Adds 10 dp between goods cards and 12 dp of padding at both ends of the horizontal list.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 10), 0,
                paddingValue, 0, paddingValue, 0);
        goodsRecycler.addItemDecoration(spaceItemDecoration);


        LinearLayoutManager goodsLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        goodsRecycler.setLayoutManager(goodsLinearLayoutManager);
        // The goods adapter is created here and never replaced, which is why most later methods
        // use it without a null check.
        goodsAdapter = new RechargeGoodsAdapter2(getContext(), true);
        goodsAdapter.setOnItemClickListener(onItemClickListener);
        goodsRecycler.setAdapter(goodsAdapter);

        // Starts visible; updateCheckIcon later shows or hides it based on the selected goods.
        vipCheckIcon.setVisibility(View.VISIBLE);
        vipCheckIcon.setOnClickListener(checkClickListener);

        if (UserTypeChecker.getInstance().isCurrentCode801()) {
            memberButton.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * 商品列表
     */
    private void bindGoodsList(List<DataGoods> dataGoods) {
        if (goodsAdapter != null && dataGoods != null && dataGoods.size() >= 0) {
            goodsAdapter.setItems(dataGoods);
            updatePayChannelVisibility();
            updateGoodsRemark();
            setBuyMemberButtonDes();
            updateCheckIcon();
            notifyGoodsChanged();
        }
    }


    /**
     * 埋点上报确认订阅会员点击
     */
    private void reportSubscribeClick() {
        if (goodsAdapter == null || goodsAdapter.getSelectedGoods() == null) return;
        HashMap<String, String> param = new HashMap<>(2);
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null) {
            param.put("member_type", String.valueOf(account.getMemberType()));
            param.put("uid", String.valueOf(account.getUid()));
        }
        if (sourcePageMap != null) {
            if (sourcePageMap.containsKey("radioId")) {
                param.put("contentid", sourcePageMap.get("radioId"));
            }
            if (sourcePageMap.containsKey("radio_charge_type")) {
                param.put("radio_charge_type", sourcePageMap.get("radio_charge_type"));
            }
            if (sourcePageMap.containsKey("biz_type")) {
                param.put("biz_type", sourcePageMap.get("biz_type"));
            }
        }
        ReaderTrackHelper.putSourceParamsAsStrings(getContext(), ConsumeReporter.getInstance().getSubScene(), param);
        DataGoods selectGoods = goodsAdapter.getSelectedGoods();
        if (selectGoods != null) {
            param.put("productId", String.valueOf(selectGoods.getId()));
            // Both values are written into the shared ConsumeReporter before putPayChannelInfo
            // copies its payment fields into param, so this order must be kept.
            ConsumeReporter.getInstance().setPreferH5(selectGoods.isHideWxPay());
            //获取支付方式
            int payChannel = MemberPayManager.resolvePayChannel(selectGoods.isRenewal(), resolvePayChannel(selectGoods));
            ConsumeReporter.getInstance().setPayChannel(payChannel);
            ConsumeReporter.getInstance().putPayChannelInfo(param);
        }
        // scene is always "2" here; subScene is read from the shared ConsumeReporter, the same
        // value given to putSourceParamsAsStrings above.
        param.put("scene", "2");
        param.put("subScene", ConsumeReporter.getInstance().getSubScene());
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "click_confirm_member_subscribe")
                .setEventType("1")
                .setEventParams(param)
                .send();
    }

    /**
     * Shows the check icon only when the selected goods asks for it. INVISIBLE, unlike GONE, keeps
     * the icon's space so the layout does not shift. With no selection the icon is left as it is.
     */
    private void updateCheckIcon() {
        if (vipCheckIcon == null) {
            AppLogger.common(TAG, "mIvCheck == null");
            return;
        }
        if (goodsAdapter == null || goodsAdapter.getSelectedGoods() == null) {
            AppLogger.common(TAG, "mGoodsAdapter == null || mGoodsAdapter.getSelectedGoods() == null");
            return;
        }

        if (goodsAdapter.getSelectedGoods().isShowCheck()) {
            vipCheckIcon.setVisibility(View.VISIBLE);
        } else {
            vipCheckIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the selected goods' remark, or hides the description when the remark is empty. With no
     * selection the description is left unchanged.
     */
    private void updateGoodsRemark() {
        DataGoods dataGoods = goodsAdapter.getSelectedGoods();
        if (dataGoods != null) {
            String remark = dataGoods.getRemark();
            if (!TextUtils.isEmpty(remark)) {
                goodsDesc.setVisibility(View.VISIBLE);
                goodsDesc.setText(remark);
            } else {
                goodsDesc.setVisibility(View.GONE);
            }
        }

    }

    /**
     * setData accepts only MIN_SPAN_COUNT or DEFAULT_SPAN_COUNT as a column count; any other value
     * becomes DEFAULT_SPAN_COUNT.
     */
    public static final int MIN_SPAN_COUNT = 4;
    public static final int DEFAULT_SPAN_COUNT = 5;
    /**
     * Upper limit on the privileges shown; updatePrivilegeHeight cuts longer lists down to it.
     */
    public static final int MAX_PARTITION_COUNT = 100;
    /**
     * Full grid height: number of rows times rowHeight, plus the drop-down strip. It is 0 when
     * there are no privileges.
     */
    private int expandedHeight;
    private List<DataMemberPartitionContentResp> allPartitions;
    /**
     * The first spanCount privileges, which is exactly one row, shown while collapsed.
     */
    private List<DataMemberPartitionContentResp> visiblePartitions;
    /**
     * Field initializers run in source order before the constructor body. These two must stay
     * above collapsedHeight, which is computed from them. Example: 91 dp plus 24 dp gives a
     * collapsed height of 115 dp.
     */
    private int dropDownHeight = DensityUtils.dp2px(getContext(), 24.0F);
    private int rowHeight = DensityUtils.dp2px(getContext(), 91.0F);
    // 收起时只显示一行特权
    private int collapsedHeight = rowHeight + dropDownHeight;
    private boolean expanded;
    private ViewGroup.LayoutParams privilegeLayoutParams;
    private boolean isVipUser;
    private DataLogin userInfo;
    private DataTopMember topMember;
    private NobleDramaActionExecutor actionExecutor;
    private PrivilegeCallback callback;
    private Map<String, String> sourcePageMap;
    /**
     * Column count after validation in setData. The grid, the visible slice and the row count all
     * depend on it.
     */
    private int spanCount;

    /**
     * Handles the drop-down, member and bean buttons. The DebouncedClickListener, built with 800,
     * filters out repeated taps.
     */
    DebouncedClickListener buttonClickListener = new DebouncedClickListener(800) {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_drop_down) {
                // Ignores drop-down taps while the host reports it is loading.
                if (callback != null && callback.isLoading()) {
                    return;
                }
                // expanded only changes when an animation ends, so the label is switched here
                // first and then describes the next action.
                if (expanded) {
                    dropDownText.setText(R.string.person_view_all_privileges);
                    collapsePrivileges();
                } else {
                    dropDownText.setText(R.string.person_pick_up_all_privileges);
                    expandPrivileges();
                    // 埋点上报
                    HashMap<String, String> params = NobleParams.buildNobleParams(userInfo);
                    AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "member_five_privilege_show")
                            .setEventType("3")
                            .setPageParams(params)
                            .send();
                }
            } else if (id == R.id.tv_member_button) {
                if (actionExecutor != null) {
                    // VIP users are sent to onItemSelected(1). Other users start a purchase of the
                    // selected goods, and the subscribe click is then reported.
                    if (userInfo != null && userInfo.isVipUser()) {
                        actionExecutor.onItemSelected(1);
                    } else {
                        DataGoods selectedGoods = goodsAdapter.getSelectedGoods();
                        notifyActionExecutor(selectedGoods);
                        reportSubscribeClick();
                    }
                }
            } else if (id == R.id.tv_get_bean) {
                if (callback != null) {
                    callback.onGetBeanClick();
                }
            }
        }
    };

    /**
     * 标记默认充值金额index
     */
    private List<DataGoods> markRechargeChecked(List<DataGoods> dataGoods) {
        if (dataGoods == null || dataGoods.size() <= 0) {
            return dataGoods;
        }

        boolean hasChecked = false;
        if (goodsAdapter != null) {
            DataGoods selectedGoods = goodsAdapter.getSelectedGoods();
            if (selectedGoods != null) {
                for (DataGoods goods : dataGoods) {
                    if (goods.getId() == selectedGoods.getId()) {
                        goods.setRechargeChecked(true);
                        hasChecked = true;
                    } else {
                        goods.setRechargeChecked(false);
                    }
                }
            }

        }

        if (!hasChecked) {
            dataGoods.get(0).setRechargeChecked(true);
        }

        return dataGoods;
    }


    /**
     * Cuts the list to MAX_PARTITION_COUNT, takes the first row as visiblePartitions, binds
     * whichever list matches expanded and recomputes expandedHeight. Example: 12 privileges with 5
     * columns gives ceil(12 / 5) = 3 rows, so 3 × 91 dp + 24 dp. The recycler height is then set
     * for the current state.
     */
    private void updatePrivilegeHeight() {
        if (allPartitions == null || allPartitions.size() <= 0) {
            // With no privileges the grid is emptied and expandedHeight becomes 0, while a
            // collapsed grid still gets collapsedHeight.
            privilegeAdapter.clearItems();
            expandedHeight = 0;
        } else {
            if (allPartitions.size() > MAX_PARTITION_COUNT) {
                // subList returns a view backed by the caller's list rather than a new list.
                allPartitions = allPartitions.subList(0, MAX_PARTITION_COUNT);
            }
            if (allPartitions.size() > spanCount) {
                visiblePartitions = allPartitions.subList(0, spanCount);
            } else {
                visiblePartitions = allPartitions;
            }
            bindPrivilegeList(expanded);
            int rowCount = (int) Math.ceil(allPartitions.size() / (double) spanCount);
            expandedHeight = rowCount * rowHeight + dropDownHeight;
        }
        if (!expanded) {
            privilegeLayoutParams = privilegeRecycler.getLayoutParams();
            privilegeLayoutParams.height = expanded ? expandedHeight : collapsedHeight;
            privilegeRecycler.setLayoutParams(privilegeLayoutParams);
        } else {
            privilegeLayoutParams = privilegeRecycler.getLayoutParams();
            privilegeLayoutParams.height = expandedHeight;
            privilegeRecycler.setLayoutParams(privilegeLayoutParams);
        }
    }

    /**
     * First applies hidePayChannel. When goods is selected, its isHideWxPay then decides the final
     * visibility and replaces that first result. The "more channels" view is refreshed last
     * because it reads the channel view's state.
     */
    private void updatePayChannelVisibility() {
        if (payChannelView == null) {
            return;
        }

        if (hidePayChannel) {
            payChannelView.setVisibility(View.GONE);
        } else {
            payChannelView.setVisibility(View.VISIBLE);
        }

        /**
         * 如果选择的商品不支持微信支付，则隐藏平台选择界面
         */
        DataGoods selectGoods = (goodsAdapter != null) ? goodsAdapter.getSelectedGoods() : null;
        if (selectGoods != null) {
            if (selectGoods.isHideWxPay()) {
                payChannelView.setVisibility(View.GONE);
            } else {
                payChannelView.setVisibility(View.VISIBLE);
            }
        }

        refreshMoreChannels();
    }

    /**
     * 设置会员状态
     */
    private void bindMemberState() {
        // If userInfo is null, isVipUser is false.
        isVipUser = userInfo != null && userInfo.isVipUser();

        avatarView.setShowNobleIcon(false);
        avatarView.setData(userInfo);
        if (topMember != null) {
            memberTitle.setText(topMember.getTitle());
            expirationText.setText(topMember.getDesc());
            if (isVipUser) {
                nonMemberGroup.setVisibility(GONE);
                // hidePayChannel must be set before updatePayChannelVisibility runs, because that
                // method reads it.
                hidePayChannel = true;
                updatePayChannelVisibility();
                updateCheckIcon();
                topBg.setBackgroundResource(R.drawable.person_bg_top_member);
                bottomBg.setBackgroundResource(R.color.person_color_bg_member);
                memberTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.person_color_member_title));
                expirationText.setTextColor(ContextCompat.getColor(getContext(), R.color.person_color_member_sub_title));
                // isVipUser is only true when userInfo is non-null, so userInfo can be
                // dereferenced here.
                if (userInfo.getPrivilegeResp() != null) {
                    kVipIcon.setVisibility(View.VISIBLE);
                    kVipIcon.setKMemberIcon(userInfo.getPrivilegeResp().getMemberType());
                } else {
                    kVipIcon.setVisibility(View.GONE);
                }
                bindGetBeanButton();
                memberButton.setText(topMember.getButton());
            } else {
                nonMemberGroup.setVisibility(VISIBLE);
                hidePayChannel = false;
                updatePayChannelVisibility();
                updateCheckIcon();
                topBg.setBackgroundResource(R.drawable.person_bg_top_normal);
                bottomBg.setBackgroundResource(R.drawable.person_bg_bottom_member);
                memberTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.person_color_user_title));
                expirationText.setTextColor(ContextCompat.getColor(getContext(), R.color.person_color_user_sub_title));
                kVipIcon.setVisibility(View.GONE);
                getBeanButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The bean button is shown only to a paid user whose privilege data is present, shown, and has
     * a gold amount above 0. Example: gold 50 and not yet claimed gives an enabled button with the
     * plural text for 50. If a paid user has no privilege data, the visibility is left as it was.
     */
    private void bindGetBeanButton() {
        if (userInfo == null) {
            AppLogger.common(TAG, "userInfo == null");
            getBeanButton.setVisibility(View.GONE);
            return;
        }

        if (userInfo.isPayedUser()) {
            DataPrivilegeResp privilegeResp = userInfo.getPrivilegeResp();
            if (privilegeResp != null) {
                if (!privilegeResp.isShow() || privilegeResp.getGold() <= 0) {
                    getBeanButton.setVisibility(View.GONE);
                } else {
                    getBeanButton.setVisibility(View.VISIBLE);
                    if (privilegeResp.isAlreadyGet()) {
                        setAlreadySigned();
                    } else {
                        getBeanButton.setEnabled(true);
                        getBeanButton.setText(PluralUtils.getQuantityStringLong(getContext(), R.plurals.person_member_limit_welfare, privilegeResp.getGold(), privilegeResp.getGold()));
                    }
                }
            }
        } else {
            getBeanButton.setVisibility(View.GONE);
        }
    }

    /**
     * The animator is created once and reused until release sets it to null. Each frame writes the
     * animated value into the recycler's layout height.
     */
    private void expandPrivileges() {
        if (expandAnimator == null) {
            // The start and end heights are set again before every start, so each expand uses the
            // heights current at that time.
            expandAnimator = ValueAnimator.ofInt(collapsedHeight, expandedHeight).setDuration(animDuration);
            expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    privilegeLayoutParams = privilegeRecycler.getLayoutParams();
                    privilegeLayoutParams.height = value;
                    privilegeRecycler.setLayoutParams(privilegeLayoutParams);
                }
            });
            expandAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    expanded = true;
                    dropDownArrow.setRotation(180);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Binds the full list when the animation starts, so the extra rows exist while
                    // the height grows.
                    bindPrivilegeList(true);

                }
            });
        }
        expandAnimator.setIntValues(collapsedHeight, expandedHeight);
        expandAnimator.start();
    }

    private void collapsePrivileges() {
        if (collapseAnimator == null) {
            // Mirror of expandPrivileges from expandedHeight down to collapsedHeight, with its end
            // values refreshed before every start.
            collapseAnimator = ValueAnimator.ofInt(expandedHeight, collapsedHeight).setDuration(animDuration);
            collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    privilegeLayoutParams = privilegeRecycler.getLayoutParams();
                    privilegeLayoutParams.height = value;
                    privilegeRecycler.setLayoutParams(privilegeLayoutParams);
                }
            });
            collapseAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    expanded = false;
                    dropDownArrow.setRotation(0);
                    // The list is cut back to one row only after the height has finished
                    // shrinking, so rows do not disappear in the middle of the animation.
                    bindPrivilegeList(false);
                }
            });
        }
        collapseAnimator.setIntValues(expandedHeight, collapsedHeight);
        collapseAnimator.start();
    }

    /**
     * Passes the stored flag and the channel view to PayChannelMoreView, which decides its own
     * visibility. Skipped if that view is missing from the layout.
     */
    private void refreshMoreChannels() {
        if (payChannelMoreView == null) {
            return;
        }

        payChannelMoreView.updateVisibility(moreChannelsVisible, payChannelView);
    }

    /**
     * 全部展开/收起列表，不处理动画逻辑
     */
    private void bindPrivilegeList(boolean expand) {
        if (expand) {
            privilegeAdapter.setItems(allPartitions);
        } else {
            privilegeAdapter.setItems(visiblePartitions);
        }
    }

    @Override
    public void onDefaultChannelChanged(int channel) {
        if (actionExecutor != null) {
            actionExecutor.onTabChanged(channel);
        }
    }

    public MemberPrivilegeHeaderView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Reports the selected position and goods to the host callback. This only happens when one of
     * the UserTypeChecker checks isCurrentCode12, isCurrentCode0 or isCurrentCode801 passes and
     * the user is logged in. The position defaults to 0 without an adapter.
     */
    public void notifyGoodsChanged() {
        if (UserTypeChecker.getInstance().isCurrentCode12() || (UserTypeChecker.getInstance().isCurrentCode0()) || UserTypeChecker.getInstance().isCurrentCode801()) {
            if (ServiceHub.getInstance().getLoginService().isLogin()) {
            } else {
                return;
            }
        } else {
            return;
        }
        int payType = 0;

        DataGoods selectGoods = null;
        if (goodsAdapter != null) {
            payType = goodsAdapter.getSelectedPosition();
            selectGoods = goodsAdapter.getSelectedGoods();
        }

        if (callback != null) {
            callback.onPayInfoChanged(payType, selectGoods);
        }
    }

    /**
     * Both shorter constructors chain to the three-argument one, so bindViews always runs.
     */
    public MemberPrivilegeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberPrivilegeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's views to this ConstraintLayout and
        // returns this, so bindViews searches this view's own children.
        View itemView = inflater.inflate(R.layout.person_layout_vip_privilege_header_view, this);
        bindViews(itemView);
    }

    /**
     * 取消动画并移除监听
     */
    public void release() {
        if (payChannelMoreView != null) {
            payChannelMoreView.cancelAnimator();
        }
        if (expandAnimator != null) {
            expandAnimator.cancel();
            expandAnimator.removeAllUpdateListeners();
            expandAnimator = null;
        }
        if (collapseAnimator != null) {
            collapseAnimator.cancel();
            collapseAnimator.removeAllUpdateListeners();
            collapseAnimator = null;
        }
    }

    /**
     * Passes market info to the channel view; notifyActionExecutor later reads it back for the
     * chosen channel.
     */
    public void setPayMarketInfo(DataPayMarketInfo payMarketInfo) {
        if (payChannelView == null) {
            return;
        }

        payChannelView.setPayMarketInfo(payMarketInfo);
    }

    @Override
    public void onChannelChanged(int channel) {
        HashMap<String, String> param = new HashMap<>(8);
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null) {
            param.put("member_type", String.valueOf(account.getMemberType()));
        }
        if (sourcePageMap != null) {
            if (sourcePageMap.containsKey("radioId")) {
                param.put("contentid", sourcePageMap.get("radioId"));
            }
            if (sourcePageMap.containsKey("radio_charge_type")) {
                param.put("radio_charge_type", sourcePageMap.get("radio_charge_type"));
            }
            if (sourcePageMap.containsKey("biz_type")) {
                param.put("biz_type", sourcePageMap.get("biz_type"));
            }
        }
        ReaderTrackHelper.putSourceParamsAsStrings(getContext(), ConsumeReporter.getInstance().getSubScene(), param);
        param.put("subScene", ConsumeReporter.getInstance().getSubScene());

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "click_change_payments")
                .setEventType("1")
                .setEventParams(param)
                .send();
    }

    /**
     * Stores the flag so updatePayChannelVisibility can apply it again later, then applies it now.
     */
    public void setMoreChannelsVisible(boolean visible) {
        moreChannelsVisible = visible;
        refreshMoreChannels();
    }

    /**
     * Disables the bean button and shows the already-signed text; bindGetBeanButton also uses it
     * for goods already claimed.
     */
    public void setAlreadySigned() {
        getBeanButton.setEnabled(false);
        getBeanButton.setText(R.string.person_member_has_sign);
    }

    /**
     * Returns -1 when the layout has no channel view.
     */
    public int getDefaultChannel() {
        if (payChannelView != null) {
            return payChannelView.getDefaultChannel();
        }
        return -1;
    }

    public void setActionExecutor(NobleDramaActionExecutor actionExecutor) {
        this.actionExecutor = actionExecutor;
    }

    /**
     * 设置立即开通/续费 按钮显示文字
     */
    public void setBuyMemberButtonDes() {
        DataGoods goods = goodsAdapter.getSelectedGoods();
        if (goods == null) {
            return;
        }
        boolean isP = UserStateHelper.INSTANCE.isPremiumArea();
        String price = isP ? TextUtils.isEmpty(goods.getGooglePrice()) ? goods.getPriceStr() : goods.getGooglePrice() : goods.getPriceStr();
        String primaryStr = getContext().getString(R.string.buy_member_immediately, price);
        if (isP) {
            //去掉“元” gp地区直接显示数字
            String rmb = getContext().getString(R.string.person_rmb_yuan);
            primaryStr = primaryStr.replace(rmb, "");

        }
        memberButton.setText(primaryStr);
    }

    /**
     * Binds all member data. spanCount is validated and applied to the grid and the adapter before
     * updatePrivilegeHeight, which depends on it. Example: spanCount 3 is stored as 5.
     */
    public void setData(DataLogin userInfo, DataTopMember topMember, List<DataMemberPartitionContentResp> allPartitions, List<DataAdv> advList, int spanCount) {
        this.userInfo = userInfo;
        this.topMember = topMember;
        this.allPartitions = allPartitions;
        this.spanCount = (spanCount == MIN_SPAN_COUNT || spanCount == DEFAULT_SPAN_COUNT) ? spanCount : DEFAULT_SPAN_COUNT;
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(this.spanCount);
        }
        if (privilegeAdapter != null) {
            privilegeAdapter.setPrivilegeNumber(this.spanCount);
        }
        bindMemberState();
        updatePrivilegeHeight();
        bannerView.setData(advList, userInfo);
    }

    public void setFragmentCallback(PrivilegeCallback callback) {
        this.callback = callback;
    }

    /**
     * A null or empty goods list leaves the current goods unchanged. The agreement is shown as
     * HTML with clickable links, and is only updated when the string is not empty.
     */
    public void setGoodsData(List<DataGoods> dataGoods, String agreementString) {
        if (dataGoods != null && dataGoods.size() > 0) {
            dataGoods = markRechargeChecked(dataGoods);
            bindGoodsList(dataGoods);
        }
        if (!TextUtils.isEmpty(agreementString)) {
            agreementText.setText(HtmlCompat.fromHtml(agreementString, HtmlCompat.FROM_HTML_MODE_COMPACT, null, new CustomFontTagHandler()));
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setSourcePageMap(Map<String, String> sourcePageMap) {
        this.sourcePageMap = sourcePageMap;
    }

    /**
     * Host hooks: isLoading blocks drop-down taps, onGetBeanClick handles the bean button, and
     * onPayInfoChanged receives the selected position and goods from notifyGoodsChanged.
     */
    public interface PrivilegeCallback {

        void onGetBeanClick();

        void onPayInfoChanged(int position, DataGoods dataGoods);

        boolean isLoading();

    }
}
