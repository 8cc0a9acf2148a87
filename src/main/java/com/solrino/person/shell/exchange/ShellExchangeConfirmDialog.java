/*
 * Full-screen dialog for confirming that a shell-mall entry should be redeemed, either for the
 * current user or for another user. show removes any earlier instance by its tag and passes the
 * inputs through setExchangeParams into fields, not arguments. onCreateViewExecute then binds the
 * views, fills in the data and attaches the listeners, in that order. Count changes recompute
 * totalPrice, which checkAndExchange compares with the owned balance before it asks the presenter
 * to exchange. The presenter reports back through updateUserInfo, onUserListLoaded and
 * onExchangeSuccess; the last of these shows the result page, notifies the callback and reports
 * the exchange.
 */
package com.solrino.person.shell.exchange;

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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseUi;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.PriceFormatUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.SuccessAnimator;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.guard.DataFansBean;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataShellMall;
import com.solrino.person.network.data.DataShellMallExchangeTextData;
import com.solrino.ui.numberpicker.NumberPickerView;

import java.util.ArrayList;

import kotlin.Unit;

import event.EventBus;
import event.EventSubscriber;
import function.IntegerCallback;
import listener.ViewClickListener;
import com.solrino.base.log.Logger;

public class ShellExchangeConfirmDialog extends BaseMVPDialogFragment<ShellExchangePresenter>
        implements ShellExchangeView, EventSubscriber {

    private static final String TAG = "ShellExchangeConfirmDialog";
    /**
     * Bounds for the count picker: 1 is also the fixed maximum for permanent goods, and 99 is the
     * maximum for all other goods.
     */
    private static final int MIN_EXCHANGE_COUNT = 1;
    private static final int MAX_EXCHANGE_COUNT = 99;
    private DataShellMall shellMall;
    private long ownedShellCount;
    /**
     * Written only by updatePriceDisplay; it stays 0 until initData calls that method for the
     * first time.
     */
    private long totalPrice;
    private ShellExchangeCallback exchangeListener;

    private ShellExchangeTopView topView;
    private NumberPickerView countPicker;
    private TextView useNumberText;
    private TextView haveNumberText;
    private ImageView statusImage;
    private TextView cancelButton;
    private TextView confirmButton;
    private View bgView;
    private View resultView;
    private ViewStub resultStub;
    private ShellExchangeSelectUserTopView selectUserTopView;
    private ShellExchangeSelectUserInfoView selectUserInfoView;
    private View exchangeContainer;
    private SuccessAnimator successAnimator;
    private long sourceId;
    private DataShellMallExchangeTextData exchangeText;
    private TextView remindText;

    /**
     * Starts at the minimum count of 1 and is pushed into the picker by initListeners; for
     * permanent goods nothing can change it.
     */
    private long exchangeCount = 1;
    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            int id = view.getId();
            // Cancel on the confirm page and the acknowledge button on the result page both close
            // the dialog.
            if (id == R.id.btn_shell_cancel || id == R.id.btn_shell_known) {
                dismissDialog();
            } else if (id == R.id.btn_shell_confirm) {
                checkAndExchange();
                // Hiding the keyboard closes the soft input in case the count field was being
                // edited.
                hideKeyboard();
            } else if (id == R.id.view_shell_bg) {
                // Tapping the background collapses the user list of the recipient selector.
                selectUserInfoView.hideList();
            }
        }
    };

    /**
     * Uses the count picker's window token; it does nothing once the fragment has no context.
     */
    private void hideKeyboard() {
        if (getContext() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(countPicker.getWindowToken(), 0);
        }
    }

    private void checkAndExchange() {
        // Uses the cached totalPrice, so it depends on updatePriceDisplay having run for the
        // current count, e.g. price 50 × count 3 = 150 against 120 owned shows a toast and sends
        // no request.
        if (totalPrice > ownedShellCount) {
            Logger.log(TAG, "checkWithConfirm shell not enough");
            ToastUtils.showToast(R.string.shell_exchange_check_not_enough);
            return;
        }
        if (shellMall != null) {
            // The recipient is whatever the selector currently holds, which updateUserInfo can set
            // after a uid search.
            getPresenter().exchangeShell(shellMall.getId(), selectUserInfoView.getCurrentUserResp(), exchangeCount);
        } else {
            Logger.log(TAG, "checkWithConfirm dataShellMall is null");
        }
    }

    private void dismissDialog() {
        dismissAllowingStateLoss();
    }

    /**
     * The old dialog with this tag is removed and the new one added in the same transaction, so at
     * most one of them is attached.
     */
    public static void show(FragmentManager fragmentManager, DataShellMall dataShellMall, long ownedShellCount,
                            long sourceId, DataShellMallExchangeTextData exchangeText, ShellExchangeCallback exchangeListener) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (null != fragment) {
            transaction.remove(fragment);
        }

        ShellExchangeConfirmDialog dialog = new ShellExchangeConfirmDialog();
        // Inputs are set directly on the instance instead of through arguments, so a dialog that
        // the system recreates arrives without them; onCreateViewExecute deals with that case.
        dialog.setExchangeParams(dataShellMall, ownedShellCount, sourceId, exchangeText, exchangeListener);
        transaction.add(dialog, TAG);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Must run after initView and initData, because it uses the bound views, shellMall and
     * exchangeCount.
     */
    private void initListeners() {
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        bgView.setOnClickListener(clickListener);
        initUserInfoCallbacks();
        countPicker.setValue(exchangeCount);
        // Permanent goods get a maximum of 1, no editing and no change listener, so exchangeCount
        // stays at 1.
        if (shellMall.isForeverGoods()) {
            countPicker.setMaxValue(MIN_EXCHANGE_COUNT);
            countPicker.setEditable(false);
        } else {
            countPicker.setMaxValue(MAX_EXCHANGE_COUNT);
            countPicker.setOnValueChangeListener(new NumberPickerView.OnValueChangeListener() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void onValueChanged(long newVal, NumberPickerView picker) {
                    // A value above 99 is ignored and the previous count and price stay as they
                    // were, e.g. typing 150 keeps the last valid count.
                    if (newVal <= MAX_EXCHANGE_COUNT) {
                        exchangeCount = newVal;
                        updatePriceDisplay();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * The result stub is inflated only once; later calls reuse the inflated view and simply rebind
     * its contents.
     */
    private void showExchangeResult(@Nullable DataLogin loginResp) {
        if (resultView == null) {
            resultView = resultStub.inflate();
        }
        resultView.findViewById(R.id.btn_shell_known).setOnClickListener(clickListener);
        if (exchangeText != null) {
            // This local variable hides the field of the same name, so the text itself is read
            // through this.exchangeText.
            TextView exchangeText = resultView.findViewById(R.id.tv_shell_exchange_result);
            exchangeText.setText(this.exchangeText.getExchangeSuccessText(shellMall.getAppId(),
                    shellMall.getExchangeTextType()));
        }

        // The nickname and avatar are filled in only when a recipient response is present.
        if (loginResp != null) {
            TextView userNameText = resultView.findViewById(R.id.tv_success_user_name);
            userNameText.setText(loginResp.getNickname());
            ImageView userImage = resultView.findViewById(R.id.iv_success_avatar);
            ImageLoader.getInstance().displayImage(userImage,
                    loginResp.getHeadPortraitUrl(),
                    ImageOptions.create().size(24).placeholder(R.drawable.pic_me_avatar));
        }
        ShellExchangeTopView resultTopView = resultView.findViewById(R.id.shell_result_top_view);
        // Passing the count makes the top view show the name together with the count, unlike the
        // confirm page.
        resultTopView.setData(R.drawable.person_icon_shell_exchange_result, exchangeCount, shellMall);
    }

    /**
     * Recomputes totalPrice as unit price × count, e.g. 20 × 4 = 80, and shows the unchecked
     * status image whenever the total exceeds the owned balance.
     */
    private void updatePriceDisplay() {
        if (shellMall == null) {
            return;
        }
        totalPrice = shellMall.getPrice() * exchangeCount;
        useNumberText.setText(PriceFormatUtils.format(totalPrice));
        if (totalPrice > ownedShellCount) {
            statusImage.setImageResource(R.drawable.gift_refining_confirm_dialog_unchecked);
        } else {
            statusImage.setImageResource(R.drawable.gift_refining_confirm_dialog_checked);
        }
    }

    /**
     * Tab changes in the top selector go to the info view. The info view's enable state drives the
     * confirm button, and its list loads and uid lookups go to the presenter, whose results return
     * through onUserListLoaded and updateUserInfo.
     */
    private void initUserInfoCallbacks() {
        selectUserTopView.setCallbackFun(new IntegerCallback<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                selectUserInfoView.setTabType(integer);
                return null;
            }
        });
        selectUserInfoView.setCallback(new ShellExchangeSelectUserInfoView.Callback() {
            @Override
            public void onConfirmEnableChanged(boolean showChange) {
                confirmButton.setEnabled(showChange);
            }

            @Override
            public void onLoadUserList(int userType) {
                getPresenter().loadUserPage(userType);
            }

            @Override
            public void getUserInfo(@NonNull String userUid) {
                getPresenter().searchUser(userUid);
            }
        });
    }

    /**
     * Fills in the static content and ends with updatePriceDisplay, so totalPrice is valid before
     * the first confirm tap.
     */
    private void initData() {
        if (shellMall == null) {
            return;
        }
        if (exchangeText != null) {
            // The reminder text is chosen from the entry's appId and exchange text type.
            remindText.setText(StringResUtil.format(exchangeText.getExchangeRemindText(shellMall.getAppId(),
                    shellMall.getExchangeTextType())));
        }
        selectUserTopView.setCanSend(shellMall.isCanSend());
        haveNumberText.setText(PriceFormatUtils.format(ownedShellCount));
        // This two-argument overload shows the plain name without a count.
        topView.setData(R.drawable.person_icon_shell_exchange, shellMall);
        updatePriceDisplay();
    }

    private void initView(View rootView) {
        exchangeContainer = rootView.findViewById(R.id.shell_exchange_container);
        topView = rootView.findViewById(R.id.shell_top_view);
        countPicker = rootView.findViewById(R.id.np_shell_count);
        useNumberText = rootView.findViewById(R.id.tv_shell_use_number);
        haveNumberText = rootView.findViewById(R.id.tv_shell_have_number);
        statusImage = rootView.findViewById(R.id.view_shell_status);
        cancelButton = rootView.findViewById(R.id.btn_shell_cancel);
        confirmButton = rootView.findViewById(R.id.btn_shell_confirm);
        bgView = rootView.findViewById(R.id.view_shell_bg);
        remindText = rootView.findViewById(R.id.tv_shell_msg);
        selectUserTopView = rootView.findViewById(R.id.shell_user_top_view);
        selectUserInfoView = rootView.findViewById(R.id.shell_user_info_view);
        resultStub = rootView.findViewById(R.id.shell_result_stub);
    }

    /**
     * Must be called before the view is created, because onCreateViewExecute reads all of these
     * fields.
     */
    public void setExchangeParams(DataShellMall dataShellMall, long ownedShellCount, long sourceId,
                                  DataShellMallExchangeTextData exchangeText, ShellExchangeCallback exchangeListener) {
        this.shellMall = dataShellMall;
        this.ownedShellCount = ownedShellCount;
        this.exchangeListener = exchangeListener;
        this.sourceId = sourceId;
        this.exchangeText = exchangeText;
    }

    @Override
    protected BaseUi getUI() {
        return this;
    }

    /**
     * A non-null user turns confirm on. A null result is still passed to the selector but leaves
     * the button state as it was.
     */
    @Override
    public void updateUserInfo(DataLogin loginResp) {
        if (loginResp != null) {
            confirmButton.setEnabled(true);
        }
        selectUserInfoView.setCurrentUserResp(loginResp);
    }

    @Override
    public void onUserListLoaded(ArrayList<DataFansBean> dataFansBeans) {
        selectUserInfoView.onUserListLoaded(dataFansBeans);
    }

    @Override
    protected ShellExchangePresenter createPresenter() {
        return new ShellExchangePresenter();
    }

    @Override
    public void onExchangeSuccess(DataLogin loginResp) {
        // The recipient's uid; it is compared with the logged-in uid below to tell the callback
        // whether the item went to the current user.
        long sendId = loginResp.getUid();
        Logger.log(TAG, "exchange success, shell name is " + shellMall.getName() +
                ", shell type is " + shellMall.getItemType() +
                ", send to id is " + sendId + ", nickName is " + loginResp.getNickname());
        showExchangeResult(loginResp);

        successAnimator = new SuccessAnimator();
        // The animator is kept in a field so that onDestroyView can release it.
        successAnimator.play(getContext(), exchangeContainer, resultView);

        if (shellMall != null && exchangeListener != null) {
            if (sendId == LoginInfoManager.getInstance().getUid()) {
                exchangeListener.onMallUse(shellMall.getItemType(), shellMall, true);
            } else {
                exchangeListener.onMallUse(shellMall.getItemType(), shellMall, false);
            }
        }

        // The report includes the recipient type currently selected in the top selector.
        if (getPresenter() != null && selectUserTopView != null) {
            getPresenter().reportExchangeSuccess(shellMall, sourceId,
                    selectUserTopView.getMSelectType());
        }
    }

    @Override
    public void disableCountInput() {
        // The picker is unset if the view was never bound, hence the check.
        if (null != countPicker) {
            countPicker.setEdtFocusable(false);
        }
    }

    @Override
    public void onDataEmpty() {

    }

    /**
     * Sets up the dialog window after creation: transparent background, full size, centred, dimmed
     * to 0.8, with a custom animation style. It stops early when there is no dialog or window.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.windowAnimations = R.style.dialog_style;  // 添加动画
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setDimAmount(0.8f);
        window.setAttributes(layoutParams);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater,
                                       @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_shell_exchange_confirm, container, false);
        // Registration happens before the null check, so the early-dismiss path is also matched by
        // the unregister in onDestroyView.
        EventBus.getInstance().register(this);
        if (shellMall == null) {
            // Recreated by the system without its parameters; nothing can be shown.
            dismissDialog();
            return rootView;
        }
        // The order matters: initView assigns the view fields, initData fills them, and
        // initListeners sets the picker's value and bounds.
        initView(rootView);
        initData();
        initListeners();

        if (getPresenter() != null) {
            getPresenter().reportShow(shellMall, this.sourceId);
        }
        return rootView;
    }

    /**
     * Unregisters from EventBus and releases the success animation, if one was played.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unregister(this);
        if (successAnimator != null) {
            successAnimator.release();
            successAnimator = null;
        }
    }


}
