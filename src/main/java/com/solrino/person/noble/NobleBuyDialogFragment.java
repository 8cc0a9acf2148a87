/*
 * Shows a dialog where the user picks a noble tier from a horizontal list and buys or renews it,
 * with their avatar, name and gold balance shown above the buy button. The fragment only renders
 * and forwards taps: NobleBuyPresenter loads the tiers, makes the purchase decisions and calls
 * back through the NobleListView methods to fill the list, the price texts, the low-balance prompt
 * or the success screen. From onCreate to onDestroy the fragment is registered on the event bus,
 * so a balance update refreshes the shown gold and a ShownHolder event can offer to continue the
 * purchase. The ConsumeReporter singleton is shared state: it is flagged as showing a pay dialog
 * while the fragment lives, and it is filled with product, order type, error and status before
 * each report.
 */
package com.solrino.person.noble;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.config7.SchemeUrls;
import app.event2.ShownHolder;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.pay.ConsumeReporter;
import app.time.PluralUtils;
import app.ui.LoginClickListener;
import decoration.SpaceItemDecoration;

/**
 * Acts as the presenter's view, the list's item and footer listener, and a click listener; the
 * presenter comes from createPresenter.
 */
public class NobleBuyDialogFragment extends BaseMVPDialogFragment<NobleBuyPresenter>
        implements NobleListView, OnAdapterItemClickListener, View.OnClickListener {

    private static final String TAG = "NobleBuyDialogFragment";

    /**
     * Argument key written by newInstance and read in onCreateViewExecute to choose which tier
     * starts selected.
     */
    private static final String CHECK_NOBLE_ID_KEY = "CHECK_NOBLE_ID";
    /**
     * Passed to showContinueDialog, where TYPE_NOT_NOBLE sends windowType "2" in every analytics
     * event and any other type sends "3".
     */
    public static final int TYPE_NOT_NOBLE = 1;
    public static final int TYPE_RECHARGED = 2;
    private RecyclerView recyclerView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView sourceView;
    private TextView giveView;
    private TextView balanceView;
    private TextView buyButton;
    private NobleGoodsAdapter adapter;

    /**
     * Becomes true at the first ShownHolder event whose isShown() is true, so the post-recharge
     * continue dialog appears at most once per fragment instance.
     */
    private boolean rechargeShown;

    @Override
    protected float getDimAmount() {
        return 0.6f;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_buy) {
            if (null != adapter) {
                // Sends the adapter's selected index and tier to the presenter, then logs the
                // check-in event for the same tier.
                getPresenter().onBuyClick(adapter.getSelectedIndex(), adapter.getSelectedNoble());
                reportNobleCheckIn(adapter.getSelectedNoble());
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
        // Must stay paired with the unregister in onDestroy, or the bus keeps delivering events to
        // a destroyed fragment.
        EventBusHelper.register(this);
        // Opening the dialog marks a pay dialog as shown and reports pay status 0; onDestroy
        // clears the flag.
        ConsumeReporter.getInstance()
                .setShowPayDialog(true)
                .setPayStatus(0)
                .reportGoldConsumeTabs(getContext());
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_noble_buy, container, false);
        initViews(view);
        // Stays -1 when there are no arguments; if arguments exist but lack the key,
        // Bundle.getLong returns 0 instead.
        long checkNobleId = -1L;
        if (null != getArguments()) {
            checkNobleId = getArguments().getLong(CHECK_NOBLE_ID_KEY);
        }
        // If the host activity does not implement NobleTabsHost, nothing is loaded and the
        // list stays empty. Only a log line is written.
        if (getActivity() instanceof NobleTabsHost) {
            getPresenter().bindNobleTabs((NobleTabsHost) getActivity(), checkNobleId);
        } else {
            AppLogger.common(TAG, "activity must be NobleTabsHost");
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        ConsumeReporter.getInstance().setShowPayDialog(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserBalanceEvent event) {
        // A negative account balance is clamped to 0 before it is both displayed and handed to the
        // presenter, so -5 shows as 0.
        long gold = ServiceHub.getInstance().getAccountService().getAccountGold();
        gold = gold < 0 ? 0 : gold;
        onNobleRenewed(gold);
        getPresenter().setGold(gold);
    }

    private void showContinueDialog(final int type) {
        // Fills the message's placeholder with the presenter's currently selected tier name.
        String messgeValue = String.format(getString(R.string.person_noble_continue), getPresenter().getSelectedNobleName());
        new CommonUseDialog(getActivity())
                .setMessge(messgeValue)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // Confirming lets the presenter carry on with the purchase, then logs the
                        // confirm click with the window type.
                        getPresenter().continueBuy();
                        HashMap<String, String> param = new HashMap<>(2);
                        param.put("windowType", type == TYPE_NOT_NOBLE ? "2" : "3");
                        AnalyticsManager.getInstance().buildEvent(getContext(), "default", "click_confirm_button")
                                .setEventType("1").setParams(param).commit();
                    }
                })
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View view) {
                        HashMap<String, String> param = new HashMap<>(2);
                        param.put("windowType", type == TYPE_NOT_NOBLE ? "2" : "3");
                        AnalyticsManager.getInstance().buildEvent(getContext(), "default", "click_cancel_button")
                                .setEventType("1").setParams(param).commit();
                    }
                })
                .hideTitleView().show();
        // The show event is logged after show() with event type "7", while both button clicks use
        // "1".
        HashMap<String, String> param = new HashMap<>(2);
        param.put("windowType", type == TYPE_NOT_NOBLE ? "2" : "3");
        AnalyticsManager.getInstance().buildEvent(getContext(), "default", "continue_window_show")
                .setEventType("7").setParams(param).commit();
    }

    /**
     * Called with a login result. It does nothing if the fragment is detached or the result is
     * null. If the user already owns a tier above the selected one, their own tier is preselected
     * instead: selected level 2, owned level 4 gives the owned tier's id. The tabs are then
     * rebound, and users who are not nobles get the continue dialog.
     */
    public void handleLoginResult(DataLogin value) {
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        if (null == value) {
            return;
        }
        long checkNobleId = getPresenter().getSelectedNobleId();
        DataNoble userNoble = value.getUserNobleResp();
        if (value.isNobleUser() && null != userNoble) {
            if (getPresenter().getSelectedNobleLevel() < userNoble.getLevel()) {
                checkNobleId = userNoble.getNobleId();
            }
        }
        // Assumes the host activity implements NobleTabsHost, because the cast throws
        // otherwise. onCreateViewExecute checks this first, but this path does not.
        getPresenter().bindNobleTabs((NobleTabsHost) activity, checkNobleId);
        if (!value.isNobleUser()) {
            showContinueDialog(TYPE_NOT_NOBLE);
        }
    }

    @Override
    public void showNobleUser(long nobleId, long nobleRoomId) {
        // Dismisses first, allowing state loss so it does not throw after state is saved. Then,
        // only while still added, it opens the success screen with the tier and room ids and
        // finishes the host if the context is an Activity.
        dismissAllowingStateLoss();
        if (isAdded() && getContext() != null) {
            NobleOpenedSuccessfullyActivity.launch(getContext(), nobleId, nobleRoomId);
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Simulates a tap on the buy button, so the listener installed in initViews runs as if the
        // user had tapped it.
        buyButton.performClick();
    }

    @Override
    public void onNobleRenewed(long gold) {
        // The plural form is chosen by the raw gold amount, while the shown number comes from
        // NumberFormatUtil.
        String balance = PluralUtils.getQuantityStringLong(getContext(), R.plurals.person_redbean_balance, gold, NumberFormatUtil
                .format(gold));
        balanceView.setText(balance);
    }

    @Override
    public void showNobleError() {
        // Fills the avatar (resized to 56 dp, with a default drawable as placeholder and error
        // image) and the nickname from the cached login, and leaves both untouched when no login
        // is cached.
        DataLogin value = LoginInfoManager.getInstance().getDataLogin();
        if (null != value) {
            UxinImageLoader.getInstance().displayWithOptions(avatarView, value.getHeadPortraitUrl(),
                    ImageLoadOptions.create().setResizeSizeDp(56).setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));
            nameView.setText(value.getNickname());
        }
    }

    @Override
    public void showNobleNoData() {
        adapter.clearItems();
    }

    @Override
    public void showNobleList(List<DataNoble> nobleList, DataLogin value) {
        // The adapter gets the login info first, then the tier items.
        adapter.setLoginInfo(value);
        adapter.setItems(nobleList);
    }

    @Override
    public void onItemClick2(BaseRecyclerAdapter recyclerAdapter, View view, int position) {
        Object object = recyclerAdapter.getItem(position);
        // Positions whose item is not a DataNoble are ignored; otherwise the presenter decides
        // what choosing that tier means.
        if (!(object instanceof DataNoble)) {
            return;
        }
        DataNoble noble = (DataNoble) object;
        getPresenter().chooseNoble(noble);
    }

    @Override
    public void showNobleDetail(@NotNull DataNoble data, int code) {
        // Marks the tier as selected in the adapter with the same code, then builds the reward
        // line and the button label from it.
        adapter.setSelectedNoble(data, code);
        String give;
        String buttonText;
        // Code 200 selects the renew texts priced by renewPrice; any other code uses
        // firstOpenPrice. Both branches append the renewReturn text. For example, with code 200
        // and a renewPrice of 3000, the button uses the renew plural with quantity 3000 and the
        // formatted 3000.
        if (code == 200) {
            String renewPrice = NumberFormatUtil.format(data.getRenewPrice());
            String renewReturn = NumberFormatUtil.format(data.getRenewReturn());
            String price = PluralUtils
                    .getQuantityStringLong(getContext(), R.plurals.person_noble_renew_give1, data.getRenewPrice(), renewPrice);
            String price2 = PluralUtils.getQuantityStringLong(getContext(), R.plurals.person_noble_renew_give2, data.getRenewReturn(), renewReturn);
            give = price + price2;
            buttonText = PluralUtils.getQuantityStringLong(getContext(), R.plurals.person_noble_btn_renew, data.getRenewPrice(), renewPrice);
        } else {
            String price = NumberFormatUtil.format(data.getFirstOpenPrice());
            String renewReturn = NumberFormatUtil.format(data.getRenewReturn());
            String firstOpenPrice = PluralUtils
                    .getQuantityStringLong(getContext(), R.plurals.person_noble_open_give1, data.getFirstOpenPrice(), price);
            String firstOpenReturn = PluralUtils
                    .getQuantityStringLong(getContext(), R.plurals.person_noble_open_give2, data.getRenewReturn(), renewReturn);
            give = firstOpenPrice + firstOpenReturn;
            buttonText = PluralUtils.getQuantityStringLong(getContext(), R.plurals.person_noble_btn_open, data.getFirstOpenPrice(), price);
        }

        giveView.setText(give);
        buyButton.setText(buttonText);

    }

    @Override
    public void onNobleClick(@NotNull DataNoble data) {
        // Asks to confirm an upgrade to the tapped tier. Confirming buys it as a first open
        // through the presenter. Cancelling reports the tier with order type 88, error (1, 8) and
        // pay status 2.
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setTitle(R.string.person_noble_upgrade_confirm_title);
        dialog.setMessge(StringResUtil.getString(R.string.person_noble_upgrade_confirm_message, data.getName()))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        getPresenter().buyFirstOpen(data);
                    }
                })
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View v) {
                        ConsumeReporter.getInstance()
                                .setProductId(data.getNobleId())
                                .setOrderType(88)
                                .setError(1, 8,
                                        getString(R.string.person_noble_no_upgrade_confirm))
                                .setPayStatus(2)
                                .reportGoldConsumeTabs(getContext());
                    }
                })
                .show();
    }

    @Override
    public void showNobleOpenDialog(DataNoble data, int orderType, long transactionId) {
        Context context = getContext();
        // When detached, neither the dialog nor the report below happens.
        if (context == null) {
            return;
        }

        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setTitle(getString(R.string.person_balance_low_title))
                .setMessge(R.string.person_balance_low_content)
                .setConfirmBtnText(R.string.person_balance_low_confirmt)
                .setCancelBtnText(R.string.common_cancel)
                .setClickConfirmDismiss(true)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // Reads the balance when the button is tapped and clamps it at 0. It
                        // stores sub-scene "116" and the transaction id on the reporter before
                        // routing to the charge page built from that gold and 12.
                        long gold = ServiceHub.getInstance().getAccountService().getAccountGold();
                        gold = gold < 0 ? 0 : gold;
                        ConsumeReporter.getInstance()
                                .setSubScene("116")
                                .setTransactionId(transactionId);
                        RouteUtils.route(getContext(),
                                SchemeUrls.chargeUrl(gold, 12)
                        );
                    }
                })
                .show();

        // Reported as soon as the low-balance dialog is shown, whatever the user then picks: error
        // (1, 7), pay status 2 and the caller's order type.
        ConsumeReporter.getInstance()
                .setProductId(data.getNobleId())
                .setOrderType(orderType)
                .setError(1, 7,
                        getString(R.string.person_balance_low_title))
                .setPayStatus(2)
                .reportGoldConsumeTabs(getContext());

    }

    /**
     * Returns early without a context, a signed-in account or a selected tier. The user's current
     * tier id is -2 with the normal name for plain users, -1 with the member name for KVip users,
     * and the real id and name for nobles. A noble whose tier data is null keeps -2 and the normal
     * name. It then logs the check-in event.
     */
    private void reportNobleCheckIn(@Nullable DataNoble selectedNoble) {
        DataLogin target = ServiceHub.getInstance().getAccountService().getAccount();
        if (getContext() == null || target == null) {
            return;
        }
        if (null == selectedNoble) {
            return;
        }
        String currentNobleName = getResources().getString(R.string.value_noble_normal);
        long currentNobleId = -2;

        if (target.isNobleUser()) {
            DataNoble userNobleResp = target.getUserNobleResp();
            if (null != userNobleResp) {
                currentNobleId = userNobleResp.getNobleId();
                currentNobleName = userNobleResp.getName();
            }
        } else if (target.isKVipUser()) {
            currentNobleName = getResources().getString(R.string.value_noble_member);
            currentNobleId = -1;
        }

        Map<String, String> map = new HashMap<>(4);
        map.put("uid", String.valueOf(target.getUid()));
        map.put("noble_name", selectedNoble.getName());
        map.put("user_noble_id", String.valueOf(currentNobleId));
        map.put("user_noble_name",currentNobleName);
        AnalyticsUtil.logEventSimple(getContext(),"click_noble_check_in");
    }

    private void initViews(View view) {
        avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        sourceView = (TextView) view.findViewById(R.id.tv_buy_source);
        // Hidden until showNobleTip supplies non-empty text.
        sourceView.setVisibility(View.GONE);
        recyclerView = (RecyclerView) view.findViewById(R.id.rev);
        boolean rtl = false;
        // Horizontal list in normal, non-reversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, rtl));
        adapter = new NobleGoodsAdapter();
        recyclerView.setAdapter(adapter);
        // Twelve dp, used for the left, top and right spacing values, with 0 for the rest.
        int spaceValue = DisplayUtils.ONE_DP * 12;
        recyclerView.addItemDecoration(new SpaceItemDecoration(spaceValue, 0, spaceValue, 0, spaceValue, 0));
        // Registers this fragment as the adapter's footer listener.
        adapter.setFooterListener(this);
        giveView = (TextView) view.findViewById(R.id.give_tv);
        balanceView = (TextView) view.findViewById(R.id.tv_balance);
        buyButton = (TextView) view.findViewById(R.id.btn_buy);
        // The buy tap goes through a LoginClickListener, which gets the host activity as its
        // context. Its onLoginRequired callback does the same as onClick for the buy button.
        buyButton.setOnClickListener(new LoginClickListener() {
            @Override
            public Context getContext() {
                return getActivity();
            }

            @Override
            public void onLoginRequired(View v) {
                if (null != adapter) {
                    getPresenter().onBuyClick(adapter.getSelectedIndex(),
                            adapter.getSelectedNoble());
                    reportNobleCheckIn(adapter.getSelectedNoble());

                }
            }
        });

    }

    @Override
    protected NobleBuyPresenter createPresenter() {
        return new NobleBuyPresenter();
    }

    /**
     * Creates the fragment with the tier id to preselect in its arguments.
     */
    public static NobleBuyDialogFragment newInstance(long nobleId) {
        Bundle bundle = new Bundle(1);
        bundle.putLong(CHECK_NOBLE_ID_KEY, nobleId);
        NobleBuyDialogFragment dialog = new NobleBuyDialogFragment();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void showNobleCount(final int currentCount, int total) {
        // currentCount is 1-based, so a count of 3 out of 5 scrolls to position 2. A count of 0,
        // or one above total, scrolls nothing.
        final int position = currentCount - 1;
        if (recyclerView != null && position >= 0 && position < total) {
            recyclerView.scrollToPosition(position);

        }
    }

    @Override
    public void showNobleTip(String text) {
        // Null or empty text hides the source line; otherwise the text fills the source string's
        // placeholder and the line is shown.
        if (!TextUtils.isEmpty(text)) {
            sourceView.setText(StringResUtil.getString(R.string.person_noble_open_source, text));
            sourceView.setVisibility(View.VISIBLE);
        } else {
            sourceView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShownHolder holder) {
        // Null events are dropped before the log line, so only non-null events are logged.
        if (null == holder) {
            return;
        }
        if (!rechargeShown) {
            if (holder.isShown()) {
                rechargeShown = true;
                showContinueDialog(TYPE_RECHARGED);
            }
        }
        AppLogger.common(TAG, "receive RechargeSuccessEvent " + holder.isShown());
    }
}
