/*
 * Shows the privileges of one noble tier in a four-column grid, with a bottom bar to buy, upgrade
 * or renew that tier and a button to claim member gold. newInstance packs the tier, the user and a
 * room id into the fragment's data bundle. onCreateViewExecute sizes the grid, then initData reads
 * the bundle and asks the presenter for the tier's privileges. When they arrive, showPrivilege
 * fills the grid and the count, and updateGetBeanButton and bindPrivilegeInfo pick the texts and
 * set actionType by comparing the user's own tier with this one. Bottom-bar clicks are logged by
 * actionType, refused with a report for minors, and otherwise handed to the host through
 * NoblePrivilegeListener.
 */
package com.solrino.person.noble;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.PluralsRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;
import app.analytics5.NobleParams;
import app.pay.ConsumeReporter;
import app.time.PluralUtils;
import account.ServiceHub;
import analytics3.AnalyticsUtil;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.user.DataPrivilegeResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberNoblePrivilege;
import com.solrino.person.network.data.DataNoblePrivilege;
import decoration.SpaceItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class NoblePrivilegeFragment extends BaseMVPFragment<NoblePrivilegePresenter> implements NoblePrivilegeView,
        View.OnClickListener {

    /**
     * logTag
     */
    private static final String tag = "NoblePrivilegeFragment";
    /**
     * 贵族数据key
     */
    public static final String nobleDataKey = "noble_data";
    /**
     * 用户数据key
     */
    public static final String userDataKey = "user_data";
    /**
     * 房间Key
     */
    public static final String roomIdKey = "room_id";

    /**
     * Values for actionType, which stays 0 until bindPrivilegeInfo picks one. With 0,
     * reportOpenClick logs nothing and the minor report uses order type 0.
     */
    private static final int modeBuy = 1;
    private static final int modeUpgrade = 2;
    private static final int modeRenew = 3;

    private View rootView;
    private RecyclerView recyclerView;
    private TextView privilegeNumText;
    private TextView upgradeInfoText;
    private TextView openDirectionText;
    private ImageView goldExplainIcon;
    private TextView openButton;
    private TextView getBeanView;
    private ConstraintLayout bottomArea;

    private NobleClassificationAdapter privilegeAdapter;

    private DataLogin userInfo;
    private DataNoble noble;

    private NoblePrivilegeListener listener;

    /**
     * Both are set in pixels in onCreateViewExecute before initView, which reads them for the item
     * width and the item decoration.
     */
    private int itemSpacing;
    private int edgeMargin;
    private int actionType;
    /**
     * Stays false until showPrivilege gets a tier response, and setUserVisibleHint uses it to
     * reload when the page becomes visible before any load has succeeded.
     */
    private boolean dataLoaded;
    /**
     * Null until showPrivilege runs, so the gold explanation click does nothing before that.
     */
    private DataNoblePrivilege noblePrivilege;

    /**
     * Does nothing without a data bundle. With one, noble must be present because its id is read
     * at once, and dataLoaded is reset before the load starts.
     */
    private void initData() {
        if (getData() != null) {
            noble = (DataNoble) getData().getSerializable(nobleDataKey);
            userInfo = (DataLogin) getData().getSerializable(userDataKey);
            dataLoaded = false;
            getPresenter().loadPrivilege(noble.getNobleId());
        }
    }

    private void initView(View view) {
        privilegeNumText = view.findViewById(R.id.tv_privilege_num);
        upgradeInfoText = view.findViewById(R.id.tv_upgrade_noble_info);
        openDirectionText = view.findViewById(R.id.tv_open_noble_direction);
        goldExplainIcon = view.findViewById(R.id.iv_noble_gold_use_explain);
        bottomArea = view.findViewById(R.id.cl_bottom_area);
        openButton = view.findViewById(R.id.tv_open_noble_btn);
        getBeanView = view.findViewById(R.id.tv_get_bean);
        recyclerView = view.findViewById(R.id.m_recycler_view);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        int screenWidth = DisplayUtils.getScreenWidth(AppResources.getInstance().getContext());
        // Four equal columns share the width left after the two edge margins; a 1080 px screen
        // with a 66 px margin gives (1080 - 132) / 4 = 237 px per item.
        int itemWidth = (screenWidth - edgeMargin * 2) / 4;
        recyclerView.addItemDecoration(new SpaceItemDecoration(edgeMargin,
                edgeMargin, itemSpacing, itemSpacing / 2, itemSpacing, edgeMargin));

        privilegeAdapter = new NobleClassificationAdapter(getContext(), itemWidth);
        recyclerView.setAdapter(privilegeAdapter);
        goldExplainIcon.setOnClickListener(this);
        bottomArea.setOnClickListener(this);
        getBeanView.setOnClickListener(this);
    }

    /**
     * String.replace strips every ".0" in the formatted text, so "3.0" comes out as "3".
     */
    public static String formatPrice(long price, boolean isShowDecimal) {
        return NumberFormatUtil.formatWithDecimals(price, isShowDecimal).replace(".0", "");
    }

    /**
     * Joins two plural strings with nothing between them, and each one gets a count that picks its
     * plural form plus the price text already formatted.
     */
    private String buildExplainText(@PluralsRes int firstStart, long price1, String text1, @PluralsRes int sencondStart, long price2,
                                    String text2) {
        return PluralUtils.getQuantityStringLong(getContext(), firstStart, price1, text1) +
                PluralUtils.getQuantityStringLong(getContext(), sencondStart, price2, text2);
    }

    /**
     * The room id is boxed into a Long so it can be stored as a Serializable next to the tier and
     * the user.
     */
    public static NoblePrivilegeFragment newInstance(DataNoble data, DataLogin userData, long roomId) {
        NoblePrivilegeFragment fragment = new NoblePrivilegeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(nobleDataKey, data);
        bundle.putSerializable(userDataKey,userData);
        bundle.putSerializable(roomIdKey,roomId);
        fragment.setData(bundle);
        return fragment;
    }

    /**
     * The defaults describe a user with no tier: uid 0, noble id -2, is_vip 0 and the normal name.
     * A noble user with a tier response supplies its own id and name, while a noble user without
     * one keeps the defaults, because the member branch is reached only for users who are not
     * noble users. Users passing isKVipUser get id -1 and the member name.
     */
    private void reportOpenClick() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        String nobleName = getResources().getString(R.string.value_noble_normal);
        long userId = 0;
        long nobleId = -2;
        int is_vip = 0;
        if (userInfo != null) {
            userId = userInfo.getUid();
            if (userInfo.isNobleUser()) {
                DataNoble userNobleResp = userInfo.getUserNobleResp();
                if (userNobleResp != null) {
                    nobleId = userNobleResp.getNobleId();
                    nobleName = userNobleResp.getName();
                    is_vip = 1;
                }
            } else if (userInfo.isKVipUser()) {
                nobleId = -1;
                is_vip = 1;
                nobleName = getResources().getString(R.string.value_noble_member);
            }
        }

        Map<String, String> map = new HashMap<>(4);
        map.put("uid", String.valueOf(userId));
        map.put("section_name", "noble_bar");

        // Buy events carry whether the user is a member, and upgrade and renew events carry the
        // user's own tier id and name instead. Any other actionType logs no event.
        if (actionType == modeBuy) {
            map.put("is_member", String.valueOf(is_vip));
            AnalyticsUtil.logEventWithParams(getContext(), "click_buy_noble", map);
        } else if (actionType == modeUpgrade) {
            map.put("user_noble_id", String.valueOf(nobleId));
            map.put("user_noble_name", nobleName);
            AnalyticsUtil.logEventWithParams(getContext(), "click_upgrade_noble", map);
        } else if (actionType == modeRenew) {
            map.put("user_noble_id", String.valueOf(nobleId));
            map.put("user_noble_name", nobleName);
            AnalyticsUtil.logEventWithParams(getContext(), "click_renew_noble", map);
        }
    }

    /**
     * Colors the text between the first [ and ] and between the next { and }, using one fixed
     * color and removing the markers.
     */
    private SpannableString highlightText(String s) {
        return applyColorSpans(s, "[", "]", "{", "}", ContextCompat.getColor(getContext(), R.color.color_FFDDA0));
    }

    /**
     * Traced with "Pay [100] get {20} back": [ is at 4 and ] at 8, so the span 4 to 7 covers "100"
     * in the stripped "Pay 100 get 20 back". { at 14 minus the two square markers gives 12, and }
     * at 17 minus three markers gives 14, so 12 to 14 covers "20". Only one pair of each kind is
     * colored, though every marker in the text is removed.
     */
    private SpannableString applyColorSpans(String origin, String start, String end, String subStart, String subEnd,
                                            @ColorInt int colorRes) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return new SpannableString(origin);
        }
        if (origin == null) {
            return null;
        }
        // The text is returned unchanged only when neither marker occurs, and if just one occurs
        // the search below goes on.
        if (!origin.contains(start) && !origin.contains(end)) {
            return new SpannableString(origin);
        }
        int startIndex = origin.indexOf(start);
        // Subtracting the opening marker's length turns the raw position into one in the stripped
        // text. A missing closing marker gives -1 minus that length, which the check below turns
        // into plain text.
        int endIndex = origin.indexOf(end, startIndex + 1) - start.length();
        if (endIndex <= 0) {
            return new SpannableString(origin);
        }
        String plainText = origin.replace(start, "");
        plainText = plainText.replace(end, "");
        plainText = plainText.replace(subStart, "");
        plainText = plainText.replace(subEnd, "");
        SpannableString spannableString = new SpannableString(plainText);
        spannableString.setSpan(new ForegroundColorSpan(colorRes), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (TextUtils.isEmpty(subStart) || TextUtils.isEmpty(subEnd)) {
            return spannableString;
        }
        // second span positions are taken from the original text, shifted by the removed markers
        int secondIndex = origin.indexOf(subStart, endIndex + 1) - start.length() - end.length();
        int secondEndIndex = origin.indexOf(subEnd, secondIndex + 1) - start.length() - end.length() - subStart.length();
        // A missing { or } gives a negative or inverted range, and the second span is then
        // skipped.
        if (secondIndex > 0 && secondEndIndex > secondIndex) {
            spannableString.setSpan(new ForegroundColorSpan(colorRes), secondIndex, secondEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Builds the first-open and renew explanations from the tier's prices and return amounts, then
     * picks the texts and actionType. openButton is made visible first, so only the branches where
     * the user's own tier ranks above this one leave it hidden.
     */
    private void bindPrivilegeInfo() {
        openButton.setVisibility(View.VISIBLE);
        long firstPrice = noble.getFirstOpenPrice();
        String firstPriceText = formatPrice(noble.getFirstOpenPrice(), false);
        long firstBack = noble.getFirstReturn();
        String firstBackText = formatPrice(noble.getFirstReturn(), false);
        long secondPrice = noble.getRenewPrice();
        String secondPriceText = formatPrice(noble.getRenewPrice(), false);
        long secondBack = noble.getRenewReturn();
        String secondBackText = formatPrice(noble.getRenewReturn(), false);

        String firstMessage = buildExplainText(R.plurals.person_user_first_open_noble_explain1, firstPrice, firstPriceText,
                R.plurals.person_user_first_open_noble_explain2, firstBack, firstBackText);
        String secondMessage = buildExplainText(R.plurals.person_user_renew_open_noble_explain1, secondPrice, secondPriceText,
                R.plurals.person_user_renew_open_noble_explain2, secondBack, secondBackText);

        // Without a user the page offers a first purchase.
        if (userInfo == null) {
            upgradeInfoText.setText(highlightText(firstMessage));
            openDirectionText.setText(secondMessage);
            openButton.setText(getString(R.string.live_open_noble));
            actionType = modeBuy;
            return;
        }

        // User types 0 and 1 share one path, and type 2 has its own strings and day count. Any
        // other type leaves all texts and actionType as they were.
        switch (userInfo.getNewUserType()) {
            case 0:
            case 1:
                DataNoble userNobleResp = userInfo.getUserNobleResp();
                // A missing own tier, or an open flag other than 3, is treated like having no
                // tier, and the page offers a purchase.
                if (userNobleResp == null || userNobleResp.getOpenFlag() != 3) {
                    upgradeInfoText.setText(highlightText(firstMessage));
                    openDirectionText.setText(secondMessage);
                    openButton.setText(getString(R.string.live_open_noble));
                    actionType = modeBuy;
                } else {
                    // Compares the user's level with this tier's level: higher hides the button
                    // and explains why, equal offers a renewal with the expiry day count, and
                    // lower offers an upgrade.
                    if (userNobleResp.getLevel() > noble.getLevel()) {
                        openButton.setVisibility(View.GONE);
                        String userNoble = StringResUtil.format(getString(R.string.person_user_yet_noble_renew_explain),
                                userNobleResp.getName());
                        upgradeInfoText.setText(highlightText(userNoble));
                        openDirectionText.setText(getString(R.string.person_user_open_down_noble_explain));
                    } else if (userNobleResp.getLevel() == noble.getLevel()) {
                        String message = PluralUtils.getQuantityStringInt(getContext(), R.plurals.person_user_renew_noble_discounts_explain,
                                userNobleResp.getRenewExpireDay(), userNobleResp.getName(), userNobleResp.getRenewExpireDay());
                        upgradeInfoText.setText(highlightText(message));
                        openDirectionText.setText(secondMessage);
                        openButton.setText(getString(R.string.live_renew_noble));
                        actionType = modeRenew;
                    } else {
                        upgradeInfoText.setText(highlightText(firstMessage));
                        openDirectionText.setText(secondMessage);
                        openButton.setText(getString(R.string.live_upgrade_noble));
                        actionType = modeUpgrade;
                    }
                }
                break;
            case 2:
                DataNoble staleNobleResp = userInfo.getUserNobleResp();
                if (staleNobleResp == null) {
                    // With no own tier the method returns after the button was already made
                    // visible, and its text and actionType stay unchanged.
                    return;
                }
                // The same three-way comparison as above, using the type 2 strings and the renew
                // day count.
                if (staleNobleResp.getLevel() > noble.getLevel()) {
                    openButton.setVisibility(View.GONE);
                    String userNoble = StringResUtil.format(getString(R.string.person_user_yet_noble_explain),
                            staleNobleResp.getName());
                    upgradeInfoText.setText(highlightText(userNoble));
                    openDirectionText.setText(getString(R.string.person_user_open_down_noble_explain));
                } else if (staleNobleResp.getLevel() == noble.getLevel()) {
                    String message = PluralUtils.getQuantityStringInt(getContext(), R.plurals.person_user_noble_stale_dated,
                            staleNobleResp.getRenewDay(), staleNobleResp.getName(), staleNobleResp.getRenewDay());
                    upgradeInfoText.setText(highlightText(message));
                    openDirectionText.setText(secondMessage);
                    openButton.setText(getString(R.string.live_renew_noble));
                    actionType = modeRenew;
                } else {
                    upgradeInfoText.setText(highlightText(firstMessage));
                    openDirectionText.setText(secondMessage);
                    openButton.setText(getString(R.string.live_upgrade_noble));
                    actionType = modeUpgrade;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The button is left untouched while the host reports a gold load in progress, and also before
     * the view or the user exists.
     */
    private void updateGetBeanButton() {
        if (listener != null && listener.isBeanLoading()) {
            return;
        }
        if (getBeanView == null || userInfo == null) {
            return;
        }

        // The button shows only for paid users whose privilege response is set to show and holds
        // more than zero gold.
        if (!userInfo.isPayedUser()) {
            getBeanView.setVisibility(View.GONE);
            return;
        }
        DataPrivilegeResp dataPrivilegeResp = userInfo.getPrivilegeResp();
        if (dataPrivilegeResp == null || !dataPrivilegeResp.isShow() || dataPrivilegeResp.getGold() <= 0) {
            getBeanView.setVisibility(View.GONE);
            return;
        }
        getBeanView.setVisibility(View.VISIBLE);
        // A reward already claimed shows the disabled claimed state. Otherwise the button is
        // enabled, and the gold amount serves both as the plural count and as the number shown.
        if (dataPrivilegeResp.isAlreadyGet()) {
            showBeanClaimed();
        } else {
            getBeanView.setEnabled(true);
            String text = PluralUtils.getQuantityStringLong(getContext(),
                    R.plurals.person_member_limit_welfare, dataPrivilegeResp.getGold(), dataPrivilegeResp.getGold());
            getBeanView.setText(text);
        }
    }

    /**
     * Shows the button disabled with the claimed text, whatever state it was in before.
     */
    private void showBeanClaimed() {
        if (getBeanView == null) {
            return;
        }
        getBeanView.setVisibility(View.VISIBLE);
        getBeanView.setEnabled(false);
        getBeanView.setText(R.string.person_member_has_sign);
    }

    /**
     * Marks the local privilege response as claimed before redrawing the button. The host then
     * gets the gold amount with the discount flag false, and after that onGoldReceived.
     */
    @Override
    public void onClaimSuccess() {
        if (userInfo != null && userInfo.getPrivilegeResp() != null) {
            userInfo.getPrivilegeResp().setAlreadyGet(true);
        }
        showBeanClaimed();
        if (listener != null && userInfo != null && userInfo.getPrivilegeResp() != null) {
            listener.updateGold(userInfo.getPrivilegeResp().getGold(), false);
        }
        if (listener != null) {
            listener.onGoldReceived();
        }
    }

    /**
     * Returns without setting dataLoaded when the response or its tier part is missing, so a later
     * visibility change loads again.
     */
    @Override
    public void showPrivilege(DataMemberNoblePrivilege dataNoblePrivilege) {
        if (dataNoblePrivilege == null) {
            return;
        }
        if (dataNoblePrivilege.getNobleResp() == null) {
            return;
        }
        dataLoaded = true;
        noblePrivilege = dataNoblePrivilege.getNobleResp();
        if (privilegeAdapter != null) {
            privilegeAdapter.setItems(noblePrivilege.getUserNoblePrivilegeList());
        }
        privilegeNumText.setText(StringResUtil.getString(R.string.person_noble_privilege,
                noblePrivilege.getClassificationLightNum(), noblePrivilege.getClassificationTotal()));

        updateGetBeanButton();
        bindPrivilegeInfo();
    }

    @Override
    public String getCurrentPageId() {
        return "member_and_noble";
    }

    @Override
    protected NoblePrivilegePresenter createPresenter() {
        return new NoblePrivilegePresenter();
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .k((ViewGroup) rootView)
                .i(R.layout.person_skeleton_layout_noble_privilege)
                .d();
    }

    /**
     * Swaps in the new user and reloads, and the views change only when showPrivilege runs again.
     * noble must already have been set by initData.
     */
    public void updateUserInfo(DataLogin user) {
        this.userInfo = user;
        getPresenter().loadPrivilege(noble.getNobleId());
    }

    /**
     * The listener is set only when the host context implements NoblePrivilegeListener, and
     * otherwise every listener call in this class is skipped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null && context instanceof NoblePrivilegeListener) {
            listener = (NoblePrivilegeListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_noble_gold_use_explain) {
            // Opens the direction link only once privileges have loaded and the link is not empty.
            if (noblePrivilege != null) {
                if (!TextUtils.isEmpty(noblePrivilege.getNobleGoldDirection())) {
                    RouteUtils.openUrl(getContext(), noblePrivilege.getNobleGoldDirection());
                }
            }
        } else if (id == R.id.tv_get_bean) {
            // The click is tracked with parameters built from the current user before the claim is
            // requested.
            HashMap<String, String> param = NobleParams.buildNobleParams(userInfo);
            AnalyticsTracker.trackWithParams(getContext(), "default", "click_draw_gold",
                    "1", param, getCurrentPageId(), "");
            getPresenter().claimReward();
        } else if (id == R.id.cl_bottom_area) {
            // Clicks are ignored while the button is hidden, which happens when the user's own
            // tier ranks above this one.
            if (openButton.getVisibility() != View.VISIBLE) {
                return;
            }
            // The click is logged before the minor check, so refused attempts are counted too.
            reportOpenClick();
            // For minors the purchase is reported as refused, a toast explains it, and the
            // listener is never called. The order type comes from actionType: buy and upgrade give
            // 88, renew gives 89, and anything else gives 0.
            if (ServiceHub.getInstance().getAccountService().checkIsMinor()) {
                ConsumeReporter pos = ConsumeReporter.getInstance().setProductId(noble.getNobleId());
                int orderType;
                switch (actionType) {
                    case modeBuy:
                    case modeUpgrade:
                        orderType = 88;
                        break;
                    case modeRenew:
                        orderType = 89;
                        break;
                    default:
                        orderType = 0;
                        break;
                }
                pos.setOrderType(orderType).setError(1, 2,
                        getString(R.string.underage_ban_consumption)).setPayStatus(2).reportGoldConsumeTabs(getContext());
                ToastUtils.show4(getString(R.string.underage_ban_consumption));
                return;
            }
            if (listener != null) {
                listener.onOpenNoble(noble);
            }
        }
    }

    /**
     * The spacing values must exist before initView reads them, and initData runs after initView
     * so the presenter's results find the views ready. The root also gets 240 dp of top padding.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_noble_privilege_layout, container, false);
        itemSpacing = DensityUtils.dpToPx(getActivity(), 12.0F);
        edgeMargin = DensityUtils.dpToPx(getActivity(), 22.0F);
        rootView.setPadding(0, DensityUtils.dpToPx(getActivity(), 240.0F), 0, 0);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Runs the same eligibility checks as updateGetBeanButton but skips the loading check, then
     * marks the reward claimed locally and redraws the button. Unlike onClaimSuccess, it tells the
     * host nothing.
     */
    public void markBeanClaimed() {
        if (userInfo == null) {
            return;
        }
        if (!userInfo.isPayedUser()) {
            return;
        }
        DataPrivilegeResp dataPrivilegeResp = userInfo.getPrivilegeResp();
        if (dataPrivilegeResp == null || !dataPrivilegeResp.isShow() || dataPrivilegeResp.getGold() <= 0) {
            return;
        }
        dataPrivilegeResp.setAlreadyGet(true);
        showBeanClaimed();
    }

    /**
     * Reloads when the page becomes visible, once initData has set noble and while no load has
     * succeeded yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (noble != null && isVisibleToUser && !dataLoaded) {
            getPresenter().loadPrivilege(noble.getNobleId());
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Implemented by the host context: isBeanLoading gates updateGetBeanButton, onOpenNoble
     * receives bottom-bar clicks, and updateGold and onGoldReceived follow a successful claim.
     */
    public interface NoblePrivilegeListener {
        boolean isBeanLoading();

        void onOpenNoble(DataNoble noble);

        void onGoldReceived();

        void updateGold(long gold, boolean isUseVipDiscount);
    }
}
