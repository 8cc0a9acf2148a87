/*
 * Shows a bottom-sheet dialog where the user picks a goods item from a three-column grid and pays
 * for it with gold. The arguments supply the content, receiver and room ids, the page type and,
 * optionally, price data; without price data the presenter loads it and calls back showPriceData.
 * showPriceData stores whether the user is a paying member and their gold balance. payGoods later
 * uses both to choose between creating an order through the presenter and prompting a recharge.
 * Order results come back through the GuardianPayView callbacks and are passed on to a
 * LiveRoomCallback set by the host.
 */
package com.solrino.room.guard.pay;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.LiveRoomPriceData;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;

import java.util.List;

import account.ServiceHub;
import account.UserSession;

import app.config7.SchemeUrls;

import decoration.SpaceItemDecoration;

import live.listener.LiveRoomCallback;

import app.log.AppLogger;

import app.pay.ConsumeReporter;

import app.time.PluralUtils;

public class GuardianGradientPayFragment extends BaseMVPDialogFragment<GuardianPayPresenter> implements
        GuardianPayView, View.OnClickListener, OnItemClickListener {

    public static final String TAG = "GuardianPayDialogFragme";

    private long receiveId;
    private long contentId;
    private long roomId;
    private TextView accountBalanceView;
    private TextView vipTextView;
    private TextView vipOpenView;
    private View memberBenefitsView;
    private TextView guardianGroupTitleView;
    private View guardianGroupLineView;
    private GoodsAdapter goodsAdapter;
    private LiveRoomCallback listener;
    private int fromPageType;

    /**
     * Both are written only by showPriceData; until it runs they stay false and 0, so any positive
     * price sends the user to the recharge prompt.
     */
    private boolean payedUser;
    private long goldBalance;

    @Override
    protected GuardianPayPresenter createPresenter() {
        return new GuardianPayPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Runs after initView, because showPriceData writes into the views that initView looks up.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            contentId = bundle.getLong("contentId");
            receiveId = bundle.getLong("receiveId");
            roomId = bundle.getLong("roomId");
            fromPageType = bundle.getInt("fromPageType");
            LiveRoomPriceData priceData = (LiveRoomPriceData) bundle.getSerializable("LiveRoomPriceData");
            if (priceData != null) {
                showPriceData(priceData);
            } else {
                // Without price data in the arguments, the presenter fetches it for contentId,
                // passing the fixed value 45.
                getPresenter().loadLiveRoomPrice(contentId, 45);
            }
        }
        // Called even without arguments; fromPageType then stays 0, and the guardian-group title
        // and line are hidden.
        updateBenefitsVisibility();
    }

    private void initView(View rootView) {
        RecyclerView rvGoodsList = rootView.findViewById(R.id.rv_goods_list);
        rvGoodsList.setNestedScrollingEnabled(false);
        rvGoodsList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvGoodsList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 6.0F)));
        goodsAdapter = new GoodsAdapter();
        rvGoodsList.setAdapter(goodsAdapter);
        // Item clicks go to onItemClick, which moves the adapter selection that payGoods reads.
        goodsAdapter.setOnItemClickListener(this);

        rootView.findViewById(R.id.tv_pay).setOnClickListener(this);

        accountBalanceView = rootView.findViewById(R.id.tv_account_balance);
        vipTextView = rootView.findViewById(R.id.tv_pay_vip_text);
        vipOpenView = rootView.findViewById(R.id.tv_pay_vip_open);

        memberBenefitsView = rootView.findViewById(R.id.ll_member_benefits);
        memberBenefitsView.setOnClickListener(this);
        guardianGroupTitleView = rootView.findViewById(R.id.tv_open_guardian_group_title);
        guardianGroupLineView = rootView.findViewById(R.id.line_open_guardian_group);
    }

    /**
     * The arguments are read later in initData, so the bundle should carry contentId, receiveId,
     * roomId, fromPageType and, optionally, LiveRoomPriceData.
     */
    public static GuardianGradientPayFragment newInstance(Bundle bundle) {
        GuardianGradientPayFragment fragment = new GuardianGradientPayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Minors are stopped with a toast before any selection is read, and nothing happens when no
     * goods are selected.
     */
    private void payGoods() {
        UserSession accountService = ServiceHub.getInstance().getAccountService();
        if (accountService != null && accountService.checkIsMinor()) {
            ToastUtils.postResource(com.solrino.giftmodule.R.string.underage_ban_consumption);
            return;
        }
        DataGoods selectedGoods = goodsAdapter.getSelectedGoods();
        if (selectedGoods != null) {
            // 判断是否余额充足
            double price = selectedGoods.getPrice();
            Double discount = selectedGoods.getDiscount();
            // Paying members pay the discount when one is set, otherwise the list price. With
            // price 100, discount 80 and 90 gold, a member orders at 80, while a non-member is
            // sent to recharge.
            if (payedUser && discount != null) {
                price = discount;
            }
            if (goldBalance >= price) {
                getPresenter().createOrderWithGoods(contentId, receiveId, roomId, selectedGoods);
            } else {
                // 进充值
                final long requiredGold = Double.valueOf(price).longValue();
                new CommonUseDialog(getContext()).setCloseBtnVisibility(View.VISIBLE)
                        .hideMessageView()
                        .setTitleIntRes(R.string.live_tv_balance_low_title)
                        .setConfirmBtnText(R.string.go_recharge)
                        .setCancelBtnText(R.string.common_cancel)
                        .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                ConsumeReporter.getInstance()
                                        .setSubScene("124")
                                        .setTransactionId(requiredGold);
                                RouteUtils.jump(view.getContext(), SchemeUrls.chargeUrl(0L, 11));
                                AppLogger.liveInfo(TAG, "jumpToUserRechargeActivity");
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * The guardian-group title and its divider show only when fromPageType is 6; the null checks
     * skip views that have not yet been looked up.
     */
    private void updateBenefitsVisibility() {
        if (guardianGroupTitleView != null) {
            guardianGroupTitleView.setVisibility(fromPageType == 6 ? View.VISIBLE : View.GONE);
        }
        if (guardianGroupLineView != null) {
            guardianGroupLineView.setVisibility(fromPageType == 6 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Passes the result message and the visitor-ban flag to the host callback, then closes any
     * waiting dialog, even when no listener is set.
     */
    @Override
    public void onPayResult(String message, boolean isVisitorBan) {
        if (listener != null) {
            listener.onUserMuteChanged(message, isVisitorBan);
        }
        dismissWaitingDialogIfShowing();
    }

    @Override
    public void onPayError() {
        if (listener != null) {
            listener.onLiveStatusChanged();
        }
    }

    /**
     * Ignores null data and calls that arrive while the fragment is not added.
     */
    @Override
    public void showPriceData(LiveRoomPriceData priceData) {
        if (priceData == null) {
            return;
        }
        if (!isAdded()) {
            AppLogger.liveInfo(TAG, "updateData, but the fragment is not added");
            return;
        }
        DataLogin login = priceData.getUserResp();

        String memberPrivilegeText = priceData.getMemberPrivilegeText();
        String notMemberPrivilegeText = priceData.getNotMemberPrivilegeText();
        // Without login data, the member flag, the balance and the VIP texts keep their previous
        // values.
        if (login != null) {
            if (login.isPayedUser()) {
                vipOpenView.setVisibility(View.GONE);
                vipTextView.setText(memberPrivilegeText);
                payedUser = true;
            } else {
                vipOpenView.setVisibility(View.VISIBLE);
                vipTextView.setText(notMemberPrivilegeText);
                payedUser = false;
            }
            goodsAdapter.setShowOriginalPrice(payedUser);
            DataStaticUserInfo statisticInfo = login.getStatisticInfo();
            // Reset first, so a missing statistics object shows a balance of 0 rather than an
            // older one.
            goldBalance = 0;
            if (statisticInfo != null) {
                goldBalance = statisticInfo.getGold();
            }
            // The balance text uses a plural resource keyed on the raw count, with the formatted
            // number inserted.
            String goldBalanceText = PluralUtils.getQuantityStringLong(getContext(), R.plurals.novel_chapter_pay_balance,
                    goldBalance, NumberFormatUtil.formatNumber(goldBalance));
            accountBalanceView.setText(goldBalanceText);
        }

        List<DataGoods> goodsList = priceData.getGoodsList();
        // A null or empty goods list leaves the grid as it was; otherwise the first item is
        // flagged and the adapter selection is reset before the new items are set.
        if (goodsList != null && goodsList.size() > 0) {
            //直播间礼物列表首位默认选中逻辑
            goodsList.get(0).setRechargeChecked(true);
            goodsAdapter.resetSelection();
            goodsAdapter.setItems(goodsList);
        }
    }

    /**
     * Window settings are applied here, once the dialog exists: anchored to the bottom, full
     * width, content height and a half-dimmed background.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setDimAmount(0.5f);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_pay) {
            // The dialog closes right after payGoods whatever it did, so the order, the toast or
            // the recharge prompt carries on after dismissal.
            payGoods();
            dismiss();
        } else if (id == R.id.ll_member_benefits) {
            // Sub-scene 42 is recorded before opening VIP recharge from the member-benefits row.
            ConsumeReporter.getInstance().setSubScene("42");
            RouteUtils.jump(getContext(), SchemeUrls.vipRechargeUrl());
            dismiss();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        goodsAdapter.setSelectedPosition(position);
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_guardian_pay, container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    /**
     * May be left unset; every use checks it for null.
     */
    public void setListener(LiveRoomCallback listener) {
        this.listener = listener;
    }

}
