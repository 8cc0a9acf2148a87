/*
 * Shows a full-screen dialog that confirms exchanging a shell-priced mall item and then shows the
 * result. The caller passes the item, shell balance, tab id, text data, anonymity flag and
 * listener through show(), which replaces any dialog already added under the same tag. On view
 * creation the dialog fills the header and reminder text, wires the count picker and the recipient
 * selector, and asks the presenter to report a review event. The picker sets exchangeCount, and
 * refreshPrice turns that into totalPrice and compares it with the balance. Confirm repeats that
 * comparison before the presenter submits the exchange for the chosen recipient. When the
 * presenter reports success, the dialog inflates a result panel, animates from the form to it,
 * notifies the listener and reports a completion event.
 */
package com.solrino.collect.shell.exchange;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.log.AppLogger;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.ContainerAnimator;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.person.network.data.DataShellMall;
import com.solrino.collect.shell.network.data.DataShellMallExchangeTextData;
import com.solrino.data.guard.DataFansBean;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.numberpicker.NumberPickerView;
import kotlin.jvm.functions.Function1;
import keyboard.KeyboardEventBus;
import keyboard.KeyboardListener;
import kotlin.Unit;
import ui.click.DebouncedClickListener;

import java.util.ArrayList;

public class ShellExchangeConfirmDialog extends BaseMVPDialogFragment<ShellExchangeConfirmPresenter>
        implements ShellExchangeConfirmView, KeyboardListener {

    /**
     * Serves both as the fragment tag that show() looks up and as the log tag.
     */
    private static final String TAG = "ShellExchangeConfirmDialog";
    /**
     * Upper bound for the count picker on ordinary goods; the value listener also ignores any
     * number above it.
     */
    private static final int MAX_COUNT = 99;
    /**
     * Count used as the picker's maximum for permanent goods, so those can only be exchanged one
     * at a time.
     */
    private static final int DEFAULT_COUNT = 1;

    private DataShellMall mall;
    private DataShellMallExchangeTextData exchangeTextData;
    /**
     * Balance supplied by the caller; this class never changes it, so it stays the same after a
     * successful exchange.
     */
    private long shellBalance;
    private long tabId;
    private ExchangeListener exchangeListener;
    /**
     * Starts at 1, matching DEFAULT_COUNT, and is pushed into the picker in initListeners before
     * any user input.
     */
    private long exchangeCount = 1;
    /**
     * Price times count, cached by refreshPrice and read again by checkWithConfirm; stays 0 while
     * mall is null.
     */
    private long totalPrice;
    private boolean isAnonymous;

    private TextView remindText;
    private TextView useNumberText;
    private TextView haveNumberText;
    private ImageView statusIcon;
    private TextView cancelButton;
    private TextView confirmButton;
    private NumberPickerView countPicker;
    private ShellExchangeTopView topView;
    /**
     * Inflated only on the first success; after that resultView holds the inflated panel.
     */
    private ViewStub resultStub;
    private View resultView;
    private View exchangeContainer;
    private View backgroundView;
    private ShellExchangeSelectUserTopView userSelectTopView;
    private ShellExchangeSelectUserInfoView userInfoView;
    /**
     * Kept so onDestroyView can cancel the result animation if the view goes away mid-animation.
     */
    private ContainerAnimator resultEffect;

    public static void show(
            FragmentManager fragmentManager,
            DataShellMall mall,
            long balance,
            long tabId,
            DataShellMallExchangeTextData exchangeTextData,
            boolean isAnonymous,
            ExchangeListener listener) {
        // Removing the earlier fragment and adding the new one in one transaction makes a repeated
        // call replace the old dialog rather than stack a second one.
        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (prev != null) {
            ft.remove(prev);
        }
        ShellExchangeConfirmDialog fragment = new ShellExchangeConfirmDialog();
        // Parameters go in through a setter before the transaction, so they are already in place
        // when the view is created.
        fragment.setExchangeParams(mall, balance, tabId, exchangeTextData, isAnonymous, listener);
        ft.add(fragment, TAG);
        ft.commitAllowingStateLoss();
    }

    /**
     * One debounced listener serves the cancel, confirm, background and result "known" buttons;
     * cancel and known both just dismiss.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_shell_cancel || id == R.id.btn_shell_known) {
                dismissDialog();
            } else if (id == R.id.btn_shell_confirm) {
                checkWithConfirm();
                // The keyboard may still be open from typing a count into the picker, so it is
                // hidden after confirming.
                hideSoftInput();
            } else if (id == R.id.view_shell_bg) {
                // A tap on the dim background collapses the recipient list rather than closing the
                // dialog.
                userInfoView.hideList();
            }
        }
    };

    @Override
    protected ShellExchangeConfirmPresenter createPresenter() {
        return new ShellExchangeConfirmPresenter();
    }

    /**
     * Must be called before the view is created, because initData and initListeners read every
     * field set here.
     */
    public void setExchangeParams(
            DataShellMall mall,
            long shellBalance,
            long tabId,
            DataShellMallExchangeTextData exchangeTextData,
            boolean isAnonymous,
            ExchangeListener listener) {
        this.mall = mall;
        this.shellBalance = shellBalance;
        this.exchangeListener = listener;
        this.tabId = tabId;
        this.exchangeTextData = exchangeTextData;
        this.isAnonymous = isAnonymous;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no dialog or no window there is nothing to style, so the method returns and the
        // default window settings stay.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.dialog_style;
        params.gravity = Gravity.CENTER;
        // Width and height are set to MATCH_PARENT so the window fills the screen; the transparent
        // background and 0.8 dim then show through around the centred content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setDimAmount(0.8f);
        window.setAttributes(params);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.shell_dialog_exchange_confirm, container, false);
        // Registered here and unregistered in onDestroyView, so keyboard callbacks arrive only
        // while the view exists.
        KeyboardEventBus.getInstance().register(this);
        // initView has to run first, because initData and initListeners use the view fields it
        // looks up.
        initView(rootView);
        initData();
        initListeners();
        if (getPresenter() != null) {
            getPresenter().trackExchangeReviewShow(mall, tabId);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KeyboardEventBus.getInstance().unregister(this);
        if (resultEffect != null) {
            resultEffect.cancelAnimators();
            resultEffect = null;
        }
    }

    /**
     * Looks up every child view once; the result stub is resolved here but inflated only in
     * showResult.
     */
    private void initView(View rootView) {
        exchangeContainer = rootView.findViewById(R.id.shell_exchange_container);
        topView = rootView.findViewById(R.id.shell_top_view);
        countPicker = rootView.findViewById(R.id.np_shell_count);
        useNumberText = rootView.findViewById(R.id.tv_shell_use_number);
        haveNumberText = rootView.findViewById(R.id.tv_shell_have_number);
        statusIcon = rootView.findViewById(R.id.view_shell_status);
        cancelButton = rootView.findViewById(R.id.btn_shell_cancel);
        confirmButton = rootView.findViewById(R.id.btn_shell_confirm);
        backgroundView = rootView.findViewById(R.id.view_shell_bg);
        remindText = rootView.findViewById(R.id.tv_shell_msg);
        userSelectTopView = rootView.findViewById(R.id.shell_user_top_view);
        userInfoView = rootView.findViewById(R.id.shell_user_info_view);
        resultStub = rootView.findViewById(R.id.shell_result_stub);
    }

    private void initData() {
        // Without an item none of the fields are filled and refreshPrice is not run, so the price
        // text and status icon stay as the layout defines them.
        if (mall == null) {
            return;
        }
        if (exchangeTextData != null) {
            // The reminder wording is picked by the item's app id and exchange text type, then run
            // through StringResUtil.format.
            remindText.setText(StringResUtil.format(exchangeTextData.getExchangeRemindText(mall.getAppId(), mall.getExchangeTextType())));
        }
        // Passes the item's can-send flag to the selector header.
        userSelectTopView.setCanSend(mall.isCanSend());
        haveNumberText.setText(NumberFormatUtil.formatCount(shellBalance));
        topView.setData(R.drawable.shell_icon_exchange, mall);
        refreshPrice();
    }

    /**
     * Connects the selector's tab index to the info view's mode and routes the info view's page
     * and search requests to the presenter. The confirm button is enabled only while a recipient
     * is chosen.
     */
    private void initUserSelectCallback() {
        userSelectTopView.setCallbackFun(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer index) {
                userInfoView.setMode(index);
                // Returning null satisfies the Kotlin Unit return type; the value is not used.
                return null;
            }
        });
        userInfoView.setCallback(new ShellExchangeSelectUserInfoView.SelectUserCallback() {
            @Override
            public void onPageRequested(int page) {
                getPresenter().loadFansList(page);
            }

            @Override
            public void getUserInfo(@NonNull String inputString) {
                getPresenter().queryUserInfo(inputString);
            }

            @Override
            public void onHasUserChanged(boolean hasUser) {
                confirmButton.setEnabled(hasUser);
            }
        });
    }

    /**
     * Besides the click wiring, this sets up the picker. The value listener is attached only for
     * ordinary goods, so for permanent goods exchangeCount never leaves 1.
     */
    private void initListeners() {
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        backgroundView.setOnClickListener(clickListener);

        initUserSelectCallback();
        countPicker.setCurrentNumber(exchangeCount);
        if (mall != null && mall.isForeverGoods()) {
            // Permanent goods can only be exchanged once
            countPicker.setMaxValue(DEFAULT_COUNT);
            countPicker.setEditable(false);
        } else {
            countPicker.setMaxValue(MAX_COUNT);
            countPicker.setValueChangeListener(new NumberPickerView.ValueChangeListener() {
                @Override
                public void onValueChange(long currentNumber, NumberPickerView numberPickerView) {
                    // Numbers above 99 are dropped, leaving exchangeCount and the price unchanged;
                    // for example, typing 150 after 5 keeps the count at 5.
                    if (currentNumber > MAX_COUNT) {
                        return;
                    }
                    exchangeCount = currentNumber;
                    // Recomputes the total on every accepted change, so the price text and icon
                    // follow the picker as the user types.
                    refreshPrice();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Uses the picker's window token because the soft keyboard is opened by the picker's edit
     * field.
     */
    private void hideSoftInput() {
        if (getContext() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(countPicker.getWindowToken(), 0);
        }
    }

    @Override
    public void showFansList(ArrayList<DataFansBean> fansBeans) {
        userInfoView.onListLoaded(fansBeans);
    }

    /**
     * Called with a user-lookup result. A non-null user enables confirm, and the value is passed
     * on to the info view whether or not it is null.
     */
    @Override
    public void updateUserInfo(DataLogin userInfo) {
        if (userInfo != null) {
            confirmButton.setEnabled(true);
        }
        userInfoView.setCurrentUser(userInfo);
    }

    /**
     * Computes the total and sets the status icon. For example, price 30 and count 3 give 90: with
     * a balance of 80 the unchecked icon shows, and with a balance of exactly 90 the checked icon
     * shows, because only a strictly greater total counts as short.
     */
    private void refreshPrice() {
        if (mall == null) {
            return;
        }
        totalPrice = mall.getPrice() * exchangeCount;
        useNumberText.setText(NumberFormatUtil.formatCount(totalPrice));

        if (totalPrice > shellBalance) {
            statusIcon.setImageResource(R.drawable.gift_refining_confirm_dialog_unchecked);
        } else {
            statusIcon.setImageResource(R.drawable.gift_refining_confirm_dialog_checked);
        }
    }

    private void checkWithConfirm() {
        // Repeats refreshPrice's comparison before submitting, showing a toast when the balance is
        // too low, because confirm is only enabled or disabled by recipient selection and not by
        // price.
        if (totalPrice > shellBalance) {
            AppLogger.common(TAG, "checkWithConfirm shell not enough");
            ToastUtils.postResource(R.string.shell_exchange_check_not_enough);
            return;
        }

        if (mall != null) {
            // The recipient comes from the info view. The presenter ignores the call when that
            // recipient is null or a submit is already running.
            getPresenter().submitExchange(
                    mall.getId(),
                    userInfoView.getCurrentUserResp(),
                    exchangeCount,
                    isAnonymous);
        } else {
            AppLogger.common(TAG, "checkWithConfirm dataShellMall is null");
        }

    }

    /**
     * Called by the presenter after the server accepts the exchange, with the recipient the
     * request was made for.
     */
    @Override
    public void onExchangeSuccess(DataLogin userInfo) {
        long targetUid = userInfo.getUid();
        AppLogger.common(
                TAG,
                "exchange success, shell name is "
                        + mall.getName()
                        + ", shell type is "
                        + mall.getItemType()
                        + ", send to id is "
                        + targetUid
                        + ", nickName is "
                        + userInfo.getNickname());
        // The result panel must be inflated before the animation starts, since the animator moves
        // from exchangeContainer to resultView.
        showResult(userInfo);

        resultEffect = new ContainerAnimator();
        resultEffect.playContainerAnimation(getContext(), exchangeContainer, resultView);
        if (mall != null && exchangeListener != null) {
            // isGive is true when the recipient uid equals the logged-in account's uid.
            boolean isGive = targetUid == LoginInfoManager.getInstance().getUid();
            exchangeListener.onShellExchanged(mall.getItemType(), mall, isGive);
        }
        if (getPresenter() != null && userSelectTopView != null) {
            // The selector's current type is reported as the buy type of the completion event.
            getPresenter().trackExchangeCompleteShow(mall, tabId, userSelectTopView.getMSelectType());
        }
    }

    /**
     * Fills the result panel with the success text, the recipient's nickname and 24 dp avatar, and
     * a header showing the exchanged count.
     */
    private void showResult(DataLogin userInfo) {
        if (resultView == null) {
            resultView = resultStub.inflate();
        }
        View knownButton = resultView.findViewById(R.id.btn_shell_known);
        // The known button is looked up only after inflation, so its click listener is attached
        // here instead of in initListeners.
        knownButton.setOnClickListener(clickListener);
        if (exchangeTextData != null) {
            TextView resultText = resultView.findViewById(R.id.tv_shell_exchange_result);
            resultText.setText(exchangeTextData.getExchangeSuccessText(mall.getAppId(), mall.getExchangeTextType()));
        }

        if (userInfo != null) {
            TextView userNameText = resultView.findViewById(R.id.tv_success_user_name);
            userNameText.setText(userInfo.getNickname());

            ImageView userAvatarView = resultView.findViewById(R.id.iv_success_avatar);
            UxinImageLoader.getInstance()
                    .displayWithOptions(
                            userAvatarView,
                            userInfo.getHeadPortraitUrl(),
                            ImageLoadOptions.create()
                                    .setResizeSizeDp(24)
                                    .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));
        }

        ShellExchangeTopView successTopView = resultView.findViewById(R.id.shell_result_top_view);
        // A positive count makes the header show the name together with the count, which sets the
        // result header apart from the form header.
        successTopView.setData(R.drawable.shell_icon_exchange_result, exchangeCount, mall);
    }

    private void dismissDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onKeyboardShown() {

    }

    /**
     * When the keyboard closes, setEdtFocusable(false) is called on the picker so its edit field
     * stops holding focus.
     */
    @Override
    public void onKeyboardHidden() {
        if (countPicker != null) {
            countPicker.setEdtFocusable(false);
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }
}
