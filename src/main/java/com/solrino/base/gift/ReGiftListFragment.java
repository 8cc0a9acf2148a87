/*
 * Shows a bottom dialog where the user picks a gift from one of two paged tabs, normal and
 * personal, and sends it to a chosen user while seeing their coin balance. onCreate reads the
 * arguments and starts the balance request. onCreateView builds the views and asks GiftDataManager
 * for the gift and user lists; its callback builds the tabs once data arrives. A gift tap goes
 * through onGiftSelected, which keeps selectedGoods equal to the visible tab's selection. The send
 * listener then checks the count and special gift types, and checkAndSendGift checks the animation
 * resource, the balance and the comment ban before createGiftOrder posts the order, notifies
 * OnGiftSendListener and deducts the balance locally.
 */
package com.solrino.base.gift;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.solrino.analytics.AnalyticsManager;
import com.solrino.base.R;
import com.solrino.data.user.DataBalance;
import com.solrino.data.gift.DataComboInfo;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.data.gift.DataReGiftUsers;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseCreateFeed;
import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.base.gift.data.GiftDataManager;
import com.solrino.base.log.Logger;
import com.solrino.base.module.YouthModuleProvider;
import com.solrino.base.network.NetworkManager;
import com.solrino.base.network.RequestCallback;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.FormatUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.OnTitleBarClickListener;
import com.solrino.library.view.round.RCLinearLayout;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.router.SchemeUrls;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 跟礼物列表相关的弹框.
 */
public class ReGiftListFragment extends DialogFragment
        implements DialogInterface.OnKeyListener, View.OnClickListener, ReGiftNumSelectView.OnChooseNumListener {
    /**
     * Holds the same literal that newInstance and onCreate spell out directly, so the three must
     * stay equal.
     */
    public static final String KEY_REQUEST_PAGE_FROM = "request_page_from";
    public static final String TAG = "ReGiftListFragment";
    /**
     * The values TAB_NORMAL, TAB_PERSONAL and TAB_WITH_PENDANT are read from the KEY_TAB_ID
     * argument into initialTabId and handled by the switch at the end of initTabs.
     */
    public static final int TAB_NORMAL = 0;
    public static final int TAB_PERSONAL = 1;
    public static final int TAB_WITH_PENDANT = 2;
    public static final String KEY_USER_IS_FORBIDED_COMMENT = "user_is_forbided_comment";
    public static final String TAB_GIFT = "tab_gift";
    public static final String TAB_PENDANT = "tab_pendant";
    public static final String KEY_TAB_ID = "tab_id";
    public static final String KEY_IS_SHOW_PENDANT_TAB = "is_show_pendant_tab";
    /**
     * Static, so every instance in the process shares it: initViews re-checks this button on each
     * creation and the tab listener overwrites it on every change.
     */
    public static int checkedTabId = R.id.rb_normal_tab_title;

    private TextView balanceView;
    private TextView sendGiftButton;
    /**
     * Receiver passed to createGiftOrder. It is set to the first loaded user and then to whichever
     * user is selected; 0 means no user, which disables the profile jump.
     */
    private long anchorId;
    private long novelId;
    private long chapterId;
    private long dialogId;
    /**
     * Read from the "receiveUid" argument, which newInstance never puts, so Bundle.getLong yields
     * its default 0 for dialogs built that way; it is copied onto the goods before an order.
     */
    private long receiveUid;
    /**
     * Starts at 0, so until a balance arrives any gift whose price times count is positive takes
     * the low-balance branch in checkAndSendGift.
     */
    private long balance = 0L;

    private RelativeLayout introduceContainer;
    // 礼物顶部操作栏
    private RCLinearLayout giftTopLayout;
    // 主播信息列表
    private ReGiftTextLayoutView userListView;

    private RelativeLayout rootLayout;

    private RadioButton normalTabRadio;
    private RadioButton personalTabRadio;
    private ReGiftViewPager normalViewPager;
    private ReGiftViewPager personalViewPager;

    /**
     * Latest gift list, from GiftDataManager's cache in initViews or from the load callback;
     * onClick reads its combo switcher flag.
     */
    private DataGoodsList goodsList;

    private GiftPagerAdapter personalAdapter;
    private GiftPagerAdapter normalAdapter;
    /**
     * selectedGoods is what the send buttons act on and always mirrors the visible tab's own
     * selection; the two per-tab fields below let a tab switch restore each tab's last choice.
     */
    private DataGoods selectedGoods;
    private DataGoods personalSelectedGoods;
    private DataGoods normalSelectedGoods;
    /**
     * Read only when an order succeeds; if null the order is still posted but the dialog stays
     * open.
     */
    private OnGiftSendListener giftSendListener;

    /**
     * 余额接口的 tag
     */
    private String balanceRequestTag = "";

    /**
     * newInstance always stores false; when true, checkAndSendGift shows a toast instead of
     * ordering.
     */
    private boolean userForbidComment;

    private int initialTabId;

    private RadioGroup tabRadioGroup;

    /**
     * Set by initTabs for each tab whose list is null or empty; the tab-selection helpers use them
     * to fall back to the other tab or hide both.
     */
    private boolean normalTabEmpty;
    private boolean personalTabEmpty;

    /**
     * Transparent strip above the gift area whose height onActivityCreated fills in; a tap first
     * closes the custom count input, otherwise it dismisses the dialog.
     */
    private View dismissArea;

    private String pageFrom;

    private DataReGiftUsers reGiftUsers;

    /**
     * A fresh popup is created on every open in showNumSelectPopup; the field is kept so
     * onChooseNumber can close it.
     */
    private PopupWindow numSelectPopup;
    private TextView giftNumView;
    private LinearLayout newSendArea;
    private TextView sendGiftTextButton;
    private PopupWindow introducePopup;

    // live send area
    private View liveSendArea;
    /**
     * Numeric input for a custom gift count, shown inside liveSendArea by showCustomNumInput.
     */
    private EditText customNumInput;
    private TextView customSendButton;
    /**
     * Count used by the plain send buttons. It is reset to 1 on every new selection or tab change,
     * and set by the count popup or the custom input's send button.
     */
    private int sendNumber = 1;
    /**
     * Kept so showCustomNumInput can remove the previous watcher before adding a new one;
     * otherwise each open would stack another watcher on the same field.
     */
    private TextWatcher customNumWatcher;

    /**
     * Shared by three buttons: the plain send button, the send button in the combo area and the
     * custom-count send button. Checks run in this order: a gift is chosen, it is not a
     * combination gift, the custom count is valid, then the type-specific routes.
     */
    private OnTitleBarClickListener sendClickListener = new OnTitleBarClickListener() {
        @Override
        public void onViewClick(View view) {
            try {
                Logger.log(TAG, "btn send reGift on click mSelect = " + selectedGoods);
                if (selectedGoods == null) {
                    ToastUtils.showToast(getContext().getResources().getString(R.string.not_select_gift_to_send));
                    return;
                } else {
                    // Combination goods stop here for every button, before any count is parsed.
                    if (selectedGoods.isCombinationGoods()) {
                        ToastUtils.showToast(getString(R.string.combina_goods_not_support));
                        return;
                    }
                }

                // Only the custom-count button parses its text; the other two use the current
                // sendNumber. "12" sets sendNumber to 12; "0" returns without sending; "" or "abc"
                // throws NumberFormatException, which is caught and also returns. The parsed value
                // stays in sendNumber afterwards.
                if (view.getId() == R.id.tv_send) {
                    // The input area and keyboard are closed before parsing, so even an invalid
                    // entry closes them.
                    liveSendArea.setVisibility(View.GONE);
                    toggleSoftInput(false);
                    Logger.log(TAG, "点击了自定义数量送礼");
                    try {
                        String string = customNumInput.getText().toString().trim();
                        int number = Integer.parseInt(string);
                        if (number == 0) {
                            return;
                        }
                        sendNumber = number;
                    } catch (Exception e) {
                        Logger.log(TAG, "点击了自定义数量送礼error" + e.getMessage());
                        return;
                    }
                }

                // Type 56 goods that cannot be sent open their jump URL with "from" and "pageName"
                // query parameters appended, and the dialog closes without an order. Type 27 goods
                // need membership, otherwise a buy dialog is shown. Every other gift goes on to
                // checkAndSendGift.
                if (selectedGoods.getTypeId() == 56 && !selectedGoods.isCanSend()) {
                    String url = selectedGoods.getJumpUrl();
                    url = RouteUtils.appendQueryParameter(url, "from", "send_firstchargegift");
                    url = RouteUtils.appendQueryParameter(url, "pageName", pageFrom);
                    RouteUtils.jumpTo(getContext(), url);
                    if (isShowing()) {
                        dismiss();
                    }
                } else if (selectedGoods.getTypeId() == 27
                        && !YouthModuleProvider.getInstance().getUserProvider().isMember()) {
                    showBuyMemberDialog();
                } else {
                    // 检查 Lottie
                    checkAndSendGift(selectedGoods, sendNumber);
                }
            } catch (Exception e) {
                // Any exception in this chain, including a null context in the toast lookup, is
                // only printed and logged, so a failed tap leaves the dialog as it was.
                e.printStackTrace();
                Logger.log(TAG, "sendGiftException :" + e);
            }
        }
    };

    /**
     * 创建礼物列表弹框
     */
    protected static ReGiftListFragment newInstance(long anchorId, long novelId, long chapterId, long dialogId, String pageFrom) {
        // The keys written here must match those read in onCreate. The tab is always TAB_NORMAL
        // and the forbid flag is always false; "receiveUid" is not written.
        Bundle args = new Bundle();
        args.putLong("novelId", novelId);
        args.putLong("anchorId", anchorId);
        args.putLong("chapterId", chapterId);
        args.putLong("dialogId", dialogId);
        args.putInt(KEY_TAB_ID, TAB_NORMAL);
        args.putString("request_page_from", pageFrom);
        args.putBoolean(KEY_USER_IS_FORBIDED_COMMENT, false);
        ReGiftListFragment fragment = new ReGiftListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * setStyle must run before the dialog is created. Registering on EventBus here enables
     * onEventMainThread, and onDestroy undoes it. The balance request starts before any view
     * exists, which is why its callback checks balanceView for null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
        receiveUid = getArguments().getLong("receiveUid");
        novelId = getArguments().getLong("novelId");
        anchorId = getArguments().getLong("anchorId");
        chapterId = getArguments().getLong("chapterId");
        dialogId = getArguments().getLong("dialogId");
        initialTabId = getArguments().getInt(KEY_TAB_ID);
        userForbidComment = getArguments().getBoolean(KEY_USER_IS_FORBIDED_COMMENT);
        // For example, a page named "reader" gives the tag "Android_reader_GiftListFragment".
        balanceRequestTag = "Android_" + getArguments().getString("request_page_from") + "_GiftListFragment";
        pageFrom = getArguments().getString("request_page_from");
        EventBus.getDefault().register(this);
        requestBalance();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Lets onKey take the back key so it closes the custom count input before the dialog
        // itself.
        dialog.setOnKeyListener(this);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs before requestGiftData because the load callback calls initTabs, which
        // finds views in the same root.
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.regifts_fragment, container, false);
        initViews(rootLayout);
        requestGiftData(rootLayout);
        return rootLayout;
    }

    /**
     * Asks for the receiver list when none is cached, then installs the single callback on the
     * shared GiftDataManager, replacing any callback installed by an earlier dialog.
     */
    private void requestGiftData(View rootView) {
        if (reGiftUsers == null || reGiftUsers.getUsers() == null || reGiftUsers.getUsers().size() == 0) {
            GiftDataManager.getInstance().requestReGiftUsers(pageFrom, novelId);
        }
        GiftDataManager.getInstance().setGiftDataCallback(new GiftDataCallback() {

            @Override
            public void onGiftListLoaded(DataGoodsList goodsList) {
                // Load results can arrive after the fragment is detached; touching views or the
                // child fragment manager then would fail, so they are dropped.
                if (!isAdded()) {
                    return;
                }

                // Every gift-list load rebuilds the tabs and then resets the selections and feeds
                // the adapters through updateGiftList; a null list changes nothing.
                if (goodsList != null) {
                    ReGiftListFragment.this.goodsList = goodsList;
                    initTabs(rootView);
                    updateGiftList(goodsList);
                }
            }

            @Override
            public void onUserListLoaded(List<DataLogin> userList) {
                if (!isAdded()) {
                    return;
                }

                // A null user list leaves the current receiver unchanged.
                if (userList != null) {
                    setUserList(userList);
                }
            }
        });

    }

    /**
     * Binds views and click handlers, starts the gift-list request and restores the last checked
     * tab. It runs inside onCreateView, before any load callback can fire.
     */
    private void initViews(View rootView) {
        balanceView = (TextView) rootView.findViewById(R.id.tv_remain);
        sendGiftButton = (TextView) rootView.findViewById(R.id.tv_send_gift);
        sendGiftButton.setOnClickListener(sendClickListener);
        // Uses the rootLayout field rather than the parameter; both refer to the same view,
        // because onCreateView passes rootLayout in.
        dismissArea = rootLayout.findViewById(R.id.view_fix);
        dismissArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 自定义发送区域隐藏或消失
                if (liveSendArea.getVisibility() == View.VISIBLE) {
                    toggleSoftInput(false);
                    liveSendArea.setVisibility(View.GONE);
                } else {
                    // dismissAllowingStateLoss does not fail when the tap comes after the state
                    // has been saved.
                    dismissAllowingStateLoss();
                }

            }
        });

        newSendArea = (LinearLayout) rootView.findViewById(R.id.ll_new_send_area);
        RelativeLayout giftNumLayout = (RelativeLayout) rootView.findViewById(R.id.rl_gift_num);
        giftNumView = (TextView) rootView.findViewById(R.id.tv_gift_num);
        giftNumLayout.setOnClickListener(this);
        sendGiftTextButton = (TextView) rootView.findViewById(R.id.tv_send_gift_1);
        liveSendArea = rootView.findViewById(R.id.include_live_send_area);
        customNumInput = (EditText) rootView.findViewById(R.id.et_live_comment);
        customSendButton = (TextView) liveSendArea.findViewById(R.id.tv_send);
        // The same listener is set on all three send buttons; it tells them apart by view id.
        sendGiftTextButton.setOnClickListener(sendClickListener);
        customSendButton.setOnClickListener(sendClickListener);

        giftTopLayout = (RCLinearLayout) rootView.findViewById(R.id.ll_gift_top);
        userListView = (ReGiftTextLayoutView) rootView.findViewById(R.id.regif_layout_list);
        giftUserDataView = (TextView) rootView.findViewById(R.id.tv_gift_user_data);
        introduceContainer = (RelativeLayout) rootView.findViewById(R.id.gift_introduce_parent);
        // The layout mode is set before any pager is built in initTabs.
        ReGiftLayoutConfig.setLayoutMode(!isLandscape());
        tabRadioGroup = (RadioGroup) rootView.findViewById(R.id.rg_gift_tab_title);

        RelativeLayout giftChargeArea = (RelativeLayout) rootView.findViewById(R.id.rl_gift_charge_area);
        giftChargeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recharge link is built from the user provider's balance, not from this
                // dialog's balance field.
                long g = YouthModuleProvider.getInstance().getUserProvider().getBalance();
                RouteUtils.jumpTo(getContext(), SchemeUrls.getRechargeUrl(g, 1));
            }
        });

        // 如果礼物列表为空就默认自动触发一次礼物列表请求
        goodsList = GiftDataManager.getInstance().getGoodsList();
        // With no cached list, a full request is made; otherwise a refresh is made. Either way the
        // result reaches the callback installed in requestGiftData.
        if (goodsList == null || goodsList.getList() == null || goodsList.getList().size() == 0) {
            GiftDataManager.getInstance().requestGoodsList(pageFrom, anchorId, novelId);
        } else {
            GiftDataManager.getInstance().refreshGoodsList(pageFrom, anchorId, novelId);
        }

        RelativeLayout giftAreaLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_gift_area);
        userListView.setAnchorView(giftAreaLayout);
        // Picking a user in the list changes only anchorId, which createGiftOrder sends as the
        // receiver.
        userListView.setReGiftTextMsgListener(new ReGiftTextLayoutView.OnUserSelectedListener() {
            @Override
            public void onUserSelected(DataLogin userInfo) {
                anchorId = userInfo.getId();
            }
        });

        giftUserDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (0 != anchorId) {
                    RouteUtils.jumpTo(getContext(), SchemeUrls.getUserHomeUrl(anchorId));
                }
            }
        });


        // Restores the tab checked in the previous dialog; initTabs may later check a different
        // one if that tab turns out empty.
        RadioButton currentTabButton = (RadioButton) tabRadioGroup.findViewById(checkedTabId);
        currentTabButton.setChecked(true);
        sendGiftButton.setVisibility(View.VISIBLE);
        newSendArea.setVisibility(View.GONE);
        giftNumView.setText(String.valueOf(sendNumber));
    }

    /**
     * For each tab, a non-empty list shows its radio button and pager, sets the page count and
     * builds an adapter; a null or empty list hides both and marks the tab empty. It then checks
     * the starting tab and installs the tab-change listener. It returns early without touching the
     * tabs when the list has no tab data.
     */
    private void initTabs(View rootView) {
        DataGoodsList.TabGift tabGift = goodsList.getTabGift();
        if (tabGift == null) {
            return;
        }

        normalViewPager = (ReGiftViewPager) rootView.findViewById(R.id.normal_gift_view_pager);
        normalTabRadio = (RadioButton) rootView.findViewById(R.id.rb_normal_tab_title);

        if ((tabGift.getCommon() != null)) {
            Logger.log(TAG, "normal reGift list size :" + tabGift.getCommon().size());
            if (tabGift.getCommon().size() > 0) {
                normalTabEmpty = false;
                normalViewPager.setVisibility(View.VISIBLE);
                normalTabRadio.setVisibility(View.VISIBLE);

                // Rounds up so a partial last page still counts. For example, 17 gifts at 8 per
                // page gives ceil(17 / 8.0) = 3 pages.
                int pageCount = (int) Math.ceil(tabGift.getCommon().size() / (double) ReGiftLayoutConfig.giftCountPerPage);
                normalViewPager.setPageCount(pageCount);
                // keep all page alive
                normalViewPager.setOffscreenPageLimit(pageCount);

                // getChildFragmentManager requires the fragment to be attached, so the normal
                // adapter is built only while added.
                if (isAdded()) {
                    normalAdapter = new GiftPagerAdapter(getChildFragmentManager(), tabGift.getCommon(), new OnGiftPageClickListener() {
                        @Override
                        public void onGiftClick(ReGiftPageFragment pageFragment, DataGoods goods, boolean selected) {
                            onGiftSelected(pageFragment, goods, TAB_NORMAL, selected);
                        }
                    });
                    normalViewPager.innerViewPager.setId(normalViewPager.innerViewPager.hashCode());
                    normalViewPager.setAdapter(normalAdapter);
                }
            } else {
                normalTabEmpty = true;
                normalViewPager.setVisibility(View.GONE);
                normalTabRadio.setVisibility(View.GONE);
            }
        } else {
            normalTabEmpty = true;
            normalViewPager.setVisibility(View.GONE);
            normalTabRadio.setVisibility(View.GONE);
        }


        personalViewPager = (ReGiftViewPager) rootView.findViewById(R.id.personal_gift_view_pager);
        personalTabRadio = (RadioButton) rootView.findViewById(R.id.rb_personal_tab_title);

        if (tabGift.getPersonal() != null) {
            Logger.log(TAG, "personal reGift list size :" + tabGift.getPersonal().size());
            if (tabGift.getPersonal().size() > 0) {
                // When only the personal tab is visible, its radio button gets a leading drawable.
                if (normalTabEmpty) {
                    Drawable hot = getContext().getResources().getDrawable(R.drawable.rect_00_sizew1h15);
                    personalTabRadio.setCompoundDrawablesWithIntrinsicBounds(hot, null, null, null);
                }

                personalTabEmpty = false;
                personalViewPager.setVisibility(View.VISIBLE);
                personalTabRadio.setVisibility(View.VISIBLE);

                int pageCount = (int) Math.ceil(tabGift.getPersonal().size() / (double) ReGiftLayoutConfig.giftCountPerPage);
                personalViewPager.setPageCount(pageCount);
                personalAdapter = new GiftPagerAdapter(getChildFragmentManager(), tabGift.getPersonal(), new OnGiftPageClickListener() {
                    @Override
                    public void onGiftClick(ReGiftPageFragment pageFragment, DataGoods goods, boolean selected) {
                        onGiftSelected(pageFragment, goods, TAB_PERSONAL, selected);
                    }
                });
                personalViewPager.innerViewPager.setId(personalViewPager.innerViewPager.hashCode());
                personalViewPager.setAdapter(personalAdapter);
            } else {
                personalTabEmpty = true;
                personalViewPager.setVisibility(View.GONE);
                personalTabRadio.setVisibility(View.GONE);
            }
        } else {
            personalTabEmpty = true;
            personalViewPager.setVisibility(View.GONE);
            personalTabRadio.setVisibility(View.GONE);
        }

        // For example, with initialTabId TAB_NORMAL, an empty normal tab and a non-empty personal
        // tab, selectNormalTabIfOnly checks the personal tab and returns true, so checkNormalTab
        // is skipped.
        switch (initialTabId) {
            case TAB_WITH_PENDANT:
                selectTabWithPendant();
                break;
            case TAB_NORMAL:
                if (!selectNormalTabIfOnly()) {
                    checkNormalTab();
                }
                break;
            case TAB_PERSONAL:
                if (!selectPersonalTabIfOnly()) {
                    checkPersonalTab();
                }
                break;
            default:
                break;
        }
        // Installed after the starting tab is checked, so on the first build that check does not
        // run this listener. On a later reload the listener already exists and does run.
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedTabId = checkedId;
                clearGiftIntroduce();
                giftTopLayout.setVisibility(View.VISIBLE);
                // Swapping selectedGoods to the tab's own field makes the send buttons act on what
                // that tab shows.
                if (checkedId == R.id.rb_normal_tab_title) {
                    selectedGoods = normalSelectedGoods;
                    normalViewPager.setVisibility(View.VISIBLE);
                    personalViewPager.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_personal_tab_title) {
                    selectedGoods = personalSelectedGoods;
                    normalViewPager.setVisibility(View.GONE);
                    personalViewPager.setVisibility(View.VISIBLE);
                }
                updateSendArea();
                // On the normal tab the top bar stays visible and the count resets even with
                // nothing selected; on the personal tab, updateSendArea hides the bar when nothing
                // is selected.
                if (checkedId == R.id.rb_normal_tab_title) {
                    giftTopLayout.setVisibility(View.VISIBLE);
                    sendGiftButton.setVisibility(isComboGoods(selectedGoods) ? View.GONE : View.VISIBLE);
                    newSendArea.setVisibility(isComboGoods(selectedGoods) ? View.VISIBLE : View.GONE);
                    sendGiftButton.setText(R.string.regift_send);
                    resetSendNumber();
                }
            }
        });
    }

    /**
     * Always returns true. It prefers the normal tab, falls back to personal, and hides everything
     * when both are empty.
     */
    private boolean selectTabWithPendant() {
        if (normalTabEmpty) {
            if (personalTabEmpty) {
                hideTabs();
            } else {
                checkPersonalTab();
            }
        } else {
            checkNormalTab();
        }
        return true;
    }

    /**
     * Returns true when the personal tab is empty and a fallback was applied; false tells the
     * caller the personal tab can be checked.
     */
    private boolean selectPersonalTabIfOnly() {
        if (personalTabEmpty) {
            if (!normalTabEmpty) {  // only normal tab
                checkNormalTab();
                return true;
            } else {  // no tabs
                hideTabs();
                return true;
            }
        }

        return false;
    }

    /**
     * 选择普通的tab
     */
    private boolean selectNormalTabIfOnly() {
        // Same contract as selectPersonalTabIfOnly, mirrored for the normal tab.
        if (normalTabEmpty) {
            if (!personalTabEmpty) {  // only personal tab
                checkPersonalTab();
                return true;
            } else {  // no tabs
                hideTabs();
                return true;
            }
        }

        return false;
    }

    /**
     * 选中普通的tab
     */
    private void checkNormalTab() {
        // RadioGroup.check also fires the tab listener once it is installed, which swaps
        // selectedGoods as well.
        tabRadioGroup.check(R.id.rb_normal_tab_title);//选中普通礼物
        normalViewPager.setVisibility(View.VISIBLE);
        personalViewPager.setVisibility(View.GONE);
    }

    /**
     * 选中personal的tab
     */
    private void checkPersonalTab() {
        tabRadioGroup.check(R.id.rb_personal_tab_title);  // 选中personal的tab
        normalViewPager.setVisibility(View.GONE);
        personalViewPager.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏所有tab
     */
    private void hideTabs() {
        // Hides the radio group together with both pagers, leaving no gift grid on screen.
        tabRadioGroup.setVisibility(View.GONE);
        normalViewPager.setVisibility(View.GONE);
        personalViewPager.setVisibility(View.GONE);
    }

    /**
     * i is TAB_NORMAL or TAB_PERSONAL. The description is updated first for every tap. Type 28
     * closes the dialog and type 20 opens its jump URL; neither changes the selection. Other taps
     * set or clear that tab's selection; deselecting sets it to null.
     */
    private void onGiftSelected(ReGiftPageFragment pageFragment, DataGoods goods, int i, boolean selected) {
        showGiftIntroduce(goods, selected);
        if (goods.getTypeId() == 28) {
            if (isShowing()) {
                dismiss();
            }
        } else if (goods.getTypeId() == 20) {
            RouteUtils.jumpTo(getContext(), goods.getJumpUrl());
        } else {
            if (i == 0) {
                selectedGoods = normalSelectedGoods = (selected ? goods : null);
                // Pages are separate fragments, so the other pages of the same tab must drop their
                // highlight to keep one selection per tab.
                clearOtherSelections(pageFragment, normalAdapter);
            } else if (i == 1) {
                selectedGoods = personalSelectedGoods = (selected ? goods : null);
                clearOtherSelections(pageFragment, personalAdapter);
            }

            updateSendArea();
        }
    }

    /**
     * A combo-capable selection shows the count-and-send area; a plain selection shows the single
     * send button. Either way the count resets to 1 and the custom input and keyboard close.
     */
    private void updateSendArea() {
        if (selectedGoods != null) {
            giftTopLayout.setVisibility(View.VISIBLE);
            // 不是组合礼物 显示送礼按钮
            sendGiftButton.setVisibility(isComboGoods(selectedGoods) ? View.GONE : View.VISIBLE);
            newSendArea.setVisibility(isComboGoods(selectedGoods) ? View.VISIBLE : View.GONE);

            sendGiftButton.setText(R.string.regift_send);
            resetSendNumber();
        } else {
            // The top bar is hidden only when nothing is selected and the normal tab is not
            // checked.
            if (tabRadioGroup.getCheckedRadioButtonId() != R.id.rb_normal_tab_title) {
                giftTopLayout.setVisibility(View.GONE);
            }
            newSendArea.setVisibility(View.GONE);  // 如果未点击礼物 直接隐藏
            sendGiftButton.setVisibility(View.VISIBLE);
            sendGiftButton.setText(R.string.regift_send);
        }

        toggleSoftInput(false);
        liveSendArea.setVisibility(View.GONE);
    }

    /**
     * 是不是组合礼物
     */
    private boolean isComboGoods(DataGoods goods) {
        // Null counts as not combo. A gift is combo only when the global switch is on and its
        // combo list is non-empty.
        if (goods == null) {
            return false;
        }
        return GiftDataManager.getInstance().isComboEnabled() && goods.getComboInfoList() != null
                && goods.getComboInfoList().size() > 0;
    }

    /**
     * Skips the page that was tapped and any page whose adapter does not exist yet; -1 clears the
     * highlighted position.
     */
    private void clearOtherSelections(ReGiftPageFragment pageFragment, GiftPagerAdapter adapter) {
        ArrayList<ReGiftPageFragment> fragmentList = adapter.getFragments();
        for (int i = 0; i < fragmentList.size(); i++) {
            ReGiftPageFragment fragment = fragmentList.get(i);
            if (null != fragment.getGiftAdapter() && pageFragment != fragment) {
                fragment.getGiftAdapter().setSelectedPosition(-1);
            }
        }
    }

    /**
     * The first user becomes the default receiver. An empty list still reaches the view but leaves
     * anchorId unchanged.
     */
    private void setUserList(List<DataLogin> list) {
        userListView.setListData(list);
        //礼物发给第一个人的id
        DataLogin dataLogin = list.isEmpty() ? null : list.get(0);
        if (dataLogin != null) {
            anchorId = dataLogin.getId();
            userListView.setFocusMsg(dataLogin);
        }
    }

    /**
     * Returns silently when detached (null context); confirming opens the membership page and
     * closes only this prompt.
     */
    private void showBuyMemberDialog() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        final CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setConfirmText(getString(R.string.buy));
        dialog.setContentText(getString(R.string.member_gift_notify_msg));
        dialog.hideTitle();
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                RouteUtils.jumpTo(getContext(), SchemeUrls.getMemberUrl());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 发送礼物的时候 先校验
     */
    private void checkAndSendGift(DataGoods selectedGoods, int number) {
        // Only the first failing check is reported. A missing animation resource shows a toast and
        // re-requests the resources. The product is compared in long; for example, price 100 × 3 =
        // 300 > balance 250 opens the low-balance dialog. A forbidden user gets a toast. Only when
        // all checks pass is the order created.
        long lottieId = selectedGoods.getLottieId();
        if (lottieId > 0 && !LottieResourceManager.getInstance().isLottieAvailable(lottieId)) {
            ToastUtils.showToast(getString(R.string.lottie_is_not_useable));
            LottieResourceManager.getInstance().requestLottieResources(pageFrom, 7);
            Logger.log(TAG, "lottie resource is  unavailable");
        } else if ((long) selectedGoods.getPrice() * number > balance) {
            Logger.log(TAG, "send reGift insufficient balance");
            showBalanceLowDialog(getContext());
        } else if (userForbidComment) {
            Logger.log(TAG, "send reGift err : pulled black");
            // 被拉黑有错误提示
            ToastUtils.showToast(getString(R.string.user_be_forbided_gift));
        } else {
            createGiftOrder(selectedGoods, number, giftSendListener);
        }
    }

    /**
     * Negative provider balances are clamped to 0 before building the recharge link, and
     * confirming also closes the gift dialog.
     */
    private void showBalanceLowDialog(final Context context) {
        if (context == null) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setTitleText(context.getString(R.string.regift_tv_balance_low_title)).setContentTextRes(R.string.regift_tv_balance_low_content).setConfirmTextRes(R.string.regift_tv_balance_low_confirmt).setCancelTextRes(R.string.common_cancel).setOutsideCancelable(true).setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                long g = YouthModuleProvider.getInstance().getUserProvider().getBalance();
                g = g >= 0 ? g : 0;
                RouteUtils.jumpTo(context, SchemeUrls.getRechargeUrl(g, 1));
                ReGiftListFragment.this.dismiss();
                AnalyticsUtils.onEvent(context, "click_liveroom_gift_recharge");
            }
        }).show();
    }

    /**
     * 创建礼物订单
     */
    private void createGiftOrder(final DataGoods dataGoods, final int number, final OnGiftSendListener giftListener) {
        // Posts the order for the current anchorId. On success it notifies the listener, closes
        // the dialog, deducts the balance locally and reports analytics; on failure it only
        // toasts.
        Logger.log(TAG, "createGiftOrder listener == null？" + (giftListener == null));
        // Read before the request, so the receiver name is the user selected at send time, even if
        // the selection changes while the request is in flight.
        final String nickName = userListView.getNickName().toString().trim();
        dataGoods.setGiftReceiverID(receiveUid);
        NetworkManager.getInstance().createGiftOrder(pageFrom, novelId, 0, anchorId, chapterId, dialogId, (int) dataGoods.getId(), number, 1, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((ResponseCreateFeed) result);
            }

            public void handleResponse(ResponseCreateFeed result) {
                if (result != null && result.isSuccess()) {
                    Logger.log(TAG, "reGift createGiftOrder success");
                    long bl = ReGiftListFragment.this.balance;

                    // Computed locally rather than taken from the server. For example, balance 500
                    // minus price 30 × 4 gives 380.
                    long newBalance = bl - (long) ((double) dataGoods.getPrice() * number);

                    // 设置礼物接收者的名称
                    dataGoods.setGiftReceiverName(nickName);

                    // The count is passed twice, with the current time and the locally computed
                    // balance; the dialog closes only when a listener exists.
                    if (giftListener != null) {
                        Logger.log(TAG, "createGiftOrder listener != null");
                        giftListener.onSendGift(dataGoods, number, number, System.currentTimeMillis(), true, false, newBalance, true, "");
                        ReGiftListFragment.this.dismiss();
                    } else {
                        Logger.log(TAG, "createGiftOrder listener == null!!");
                    }
                    // The balance field and label are updated only while still attached, after
                    // dismiss has already been requested above.
                    if (isAdded()) {
                        ReGiftListFragment.this.balance = newBalance;
                        balanceView.setText(FormatUtils.formatGold(newBalance));
                    }
                    Logger.log(TAG, "send reGift success");
                    // Type 56 sends also log an analytics event. Without a page name, an exception
                    // report goes out instead of the consume event.
                    if (dataGoods.getTypeId() == 56) {
                        AnalyticsUtils.onEventValue(getContext(), "send_firstchargegift", "" + dataGoods.getId());
                        FragmentActivity context = getActivity();
                        String pageFrom = ReGiftListFragment.this.pageFrom;
                        if (!TextUtils.isEmpty(pageFrom)) {
                            AnalyticsManager.getInstance().createEvent("consume", "send_firstchargegift").setCurrentPage(pageFrom).setEventType("1").report();
                        } else {
                            YouthModuleProvider.getInstance().getReporter().reportException(new IllegalStateException("giftListFragment context = " + context));
                        }
                    }

                    if (dataGoods != null) {
                        YouthModuleProvider.getInstance().getReporter().reportGiftSent(dataGoods.getId(), dataGoods.getName(), dataGoods.getPrice());
                    }
                }
            }

            @Override
            public void onFailure2(Throwable ex) {
                ToastUtils.showToast(getString(R.string.toast_send_regift_fail));
                Logger.log(TAG, "reGift createGiftOrder failure");
            }
        });
    }

    /**
     * Sizes the gift area and the dismiss strip, then makes the window full screen at the bottom
     * with no dim; the transparent strip takes the outside taps. Both the window and the activity
     * must be present.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        final Window window = getDialog().getWindow();
        if (window == null || activity == null) {
            return;
        }
        // 礼物大列表的高度
        final RelativeLayout giftAreaLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_gift_area);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) giftAreaLayout.getLayoutParams();
        // For example, 275 dp at density 3 gives 825 px for the gift area.
        final int rlGiftHeight = isLandscape() ? DensityUtils.dip2px(getContext(), 375) : DensityUtils.dip2px(getContext(), 275);
        params.height = rlGiftHeight;
        giftAreaLayout.setLayoutParams(params);
        // 用来消失礼物列表的上部区域
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) dismissArea.getLayoutParams();
        // A first estimate from the activity's decor view height, which is corrected after layout
        // below.
        params2.height = getActivity().getWindow().getDecorView().getHeight() - rlGiftHeight;
        dismissArea.setLayoutParams(params2);
        // Runs after layout, when rootLayout has its real height. For example, root 2000 px minus
        // 825 px leaves 1175 px for the strip.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) dismissArea.getLayoutParams();
                params2.height = rootLayout.getHeight() - rlGiftHeight;
                dismissArea.setLayoutParams(params2);
            }
        });

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.LibraryAnimFade);

        // The dialog covers the whole screen, so the strip above the gift area is what receives
        // outside taps.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setDimAmount(0.0f); // 背景暗遮罩
    }

    /**
     * Requires an attached activity. The result chooses the layout mode in initViews and the gift
     * area height in onActivityCreated.
     */
    public boolean isLandscape() {
        return getActivity().getRequestedOrientation() == 1 || getActivity().getRequestedOrientation() == 7;
    }

    /**
     * Reflects only the root view's visibility, which hide and show2 toggle without dismissing the
     * dialog.
     */
    public boolean isShowing() {
        return rootLayout.getVisibility() == View.VISIBLE;
    }

    public void show2() {
        rootLayout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        rootLayout.setVisibility(View.GONE);
    }

    /**
     * Read when an order succeeds, so setting it any time before that point is enough.
     */
    public void setOnGiftSendListener(OnGiftSendListener giftSendListener) {
        Logger.log(TAG, "setOnGiftClickSendListener listener==null? " + (giftSendListener == null));
        this.giftSendListener = giftSendListener;
    }

    /**
     * 请求余额
     */
    private void requestBalance() {
        // A successful response with data sets both the field and the label. Failures are ignored,
        // leaving the previous balance (0 at first). A response that arrives before onCreateView
        // finds balanceView null and is dropped.
        NetworkManager.getInstance().requestBalance(balanceRequestTag, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((ResponseBalance) result);
            }

            public void handleResponse(ResponseBalance result) {
                if (result != null && result.isSuccess()) {
                    DataBalance balance = result.getData();
                    if (balance != null && balanceView != null) {
                        ReGiftListFragment.this.balance = balance.getGold();
                        balanceView.setText(FormatUtils.formatGold(balance.getGold()));
                    }
                }
            }

            @Override
            public void onFailure2(Throwable ex) {
            }
        });
    }

    /**
     * Calls clear on the shared GiftDataManager and unregisters from EventBus only if still
     * registered, so a repeated call does not throw.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GiftDataManager.getInstance().clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called on the main thread for balance updates. It reloads the value from the user provider,
     * clamps negatives to 0, and logs any failure instead of throwing.
     */
    public void onEventMainThread(UpdateUserBalanceEvent event) {
        try {
            long g = YouthModuleProvider.getInstance().getUserProvider().getBalance();
            g = g >= 0 ? g : 0;
            balance = g;
            balanceView.setText(FormatUtils.formatGold(balance));
        } catch (Exception ex) {
            Logger.log(TAG, "onEventMainThread UpdateUserBalanceEvent err :" + ex);
        }
    }

    /**
     * 礼物图标地址
     */
    private String buildGiftIconUrl(long giftId) {
        // A non-positive id gives an empty string. Otherwise the URL is the prefix, then for
        // example 42 plus ".png?t=", then the current milliseconds, so each call yields a
        // different URL.
        return giftId <= 0 ? "" : YouthModuleProvider.getInstance().getUserProvider().getGiftIconUrlPrefix() + giftId + ".png?t=" + System.currentTimeMillis();

    }

    /**
     * Clears all three selections and then pushes new data only into adapters and pagers that
     * initTabs already built; it does not refresh the send area.
     */
    private void updateGiftList(DataGoodsList goodsList) {
        if (goodsList == null) {
            return;
        }
        selectedGoods = personalSelectedGoods = normalSelectedGoods = null;
        DataGoodsList.TabGift tabGift;
        this.goodsList = goodsList;
        tabGift = this.goodsList.getTabGift();
        if (tabGift == null) {
            return;
        }
        if ((tabGift.getCommon() != null) && null != normalAdapter && null != normalViewPager) {
            normalAdapter.setData(tabGift.getCommon());
            normalViewPager.setPageCount((int) Math.ceil(tabGift.getCommon().size() / (double) ReGiftLayoutConfig.giftCountPerPage));
        }

        if ((tabGift.getPersonal() != null) && null != personalAdapter && null != personalViewPager) {
            personalAdapter.setData(tabGift.getPersonal());
            personalViewPager.setPageCount((int) Math.ceil(tabGift.getPersonal().size() / (double) ReGiftLayoutConfig.giftCountPerPage));
        }
    }

    @Override
    public void onClick(View view) {
        // The count popup opens only when a gift is selected and the list's custom combo switcher
        // is on.
        if (view.getId() == R.id.rl_gift_num) {
            if (selectedGoods == null) {
                return;
            }

            if (goodsList.isCustomComboSwitcher()) {
                showNumSelectPopup(selectedGoods);
            }
        }
    }

    /**
     * Builds a new popup each time and places it above the count view with Gravity.BOTTOM. x is
     * the count view's center relative to the root's horizontal midpoint; y is the root height
     * minus the send area's top plus 5 dp. For example, root 2000 px with the area top at 1800 px
     * gives 200 px plus 5 dp.
     */
    private void showNumSelectPopup(DataGoods selectedGoods) {
        if (getView() == null) {
            return;
        }

        ReGiftNumSelectView numListView = new ReGiftNumSelectView(getActivity());
        numListView.setChooseNumListener(this);
        numListView.setData(selectedGoods);

        numSelectPopup = new PopupWindow(numListView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        numSelectPopup.setContentView(numListView);
        numSelectPopup.setOutsideTouchable(false);
        numSelectPopup.setFocusable(true);

        int[] location1 = new int[2];
        giftNumView.getLocationInWindow(location1);


        int[] location2 = new int[2];
        newSendArea.getLocationInWindow(location2);

        numSelectPopup.setAnimationStyle(R.style.pop_regift_num_list_animation);
        numSelectPopup.showAtLocation(giftNumView, Gravity.BOTTOM, location1[0] + giftNumView.getWidth() / 2 - getView().getWidth() / 2, getView().getHeight() - location2[1] + DensityUtils.dip2px(getContext(), 5));
    }

    /*
     *  数量选择弹窗的选中事件
     * */
    @Override
    public void onChooseNumber(DataComboInfo numData) {
        // A choice with number 0 opens the custom input instead of setting a count; any other
        // number becomes sendNumber. The popup is closed in both branches.
        if (numData.getNumber() == 0) {
            if (numSelectPopup != null && numSelectPopup.isShowing()) {
                numSelectPopup.dismiss();
            }
            showCustomNumInput();
        } else {
            sendNumber = numData.getNumber();
            giftNumView.setText(String.valueOf(sendNumber));
            if (numSelectPopup != null && numSelectPopup.isShowing()) {
                numSelectPopup.dismiss();
            }
        }
    }

    /**
     * Needs the fragment's view. Opening clears the previous text, forces digits only and installs
     * a fresh watcher capped at the manager's maximum.
     */
    private void showCustomNumInput() {
        if (getView() == null) {
            return;
        }

        liveSendArea.setVisibility(View.VISIBLE);

        customNumInput.setText("");
        customNumInput.setHint(R.string.gift_num_input_hint);
        customNumInput.setHintTextColor(getResources().getColor(R.color.gray_hint));
        customNumInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        final int MAX_NUMBER = GiftDataManager.getInstance().getMaxCustomNumber();
        if (customNumWatcher != null) {
            customNumInput.removeTextChangedListener(customNumWatcher);
        }
        customNumWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button's text is grey for empty or 0 and red for a positive count.
                if (s.length() == 0) {
                    customSendButton.setTextColor(ReGiftListFragment.this.getResources().getColor(R.color.gray_hint));
                } else {
                    try {
                        int number = Integer.parseInt(s.toString());
                        // With a maximum of 9999, typing 12345 replaces the text with "9999",
                        // which runs afterTextChanged again with 9999; the color in this pass
                        // still comes from 12345. Text too long for an int throws and is cleared.
                        if (number > MAX_NUMBER) {
                            String string = String.valueOf(MAX_NUMBER);
                            customNumInput.setText(string);
                            customNumInput.setSelection(string.length());
                        }

                        if (number == 0) {
                            customSendButton.setTextColor(ReGiftListFragment.this.getResources().getColor(R.color.gray_hint));
                        } else {
                            customSendButton.setTextColor(ReGiftListFragment.this.getResources().getColor(R.color.color_common_red));
                        }
                    } catch (Exception e) {
                        customNumInput.setText("");
                        customSendButton.setTextColor(ReGiftListFragment.this.getResources().getColor(R.color.gray_hint));
                    }

                }
            }
        };
        customNumInput.addTextChangedListener(customNumWatcher);

        customNumInput.requestFocus();
        // The 100 ms delay lets the focus request take effect before the keyboard is asked to
        // show.
        customNumInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleSoftInput(true);
            }
        }, 100);
    }

    /**
     * Keeps the count label in sync with sendNumber after a selection or tab change.
     */
    private void resetSendNumber() {
        sendNumber = 1;
        giftNumView.setText(String.valueOf(sendNumber));
    }

    /**
     * Instead of re-laying out on a configuration change, closes the keyboard and the dialog.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        toggleSoftInput(false);
        dismissAllowingStateLoss();
    }

    /**
     * Showing targets customNumInput; hiding uses that field's window token.
     */
    private void toggleSoftInput(boolean show) {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }

        if (show) {
            manager.showSoftInput(customNumInput, 0);
        } else {
            manager.hideSoftInputFromWindow(customNumInput.getWindowToken(), 0);
        }
    }

    /**
     * Shows the receiver's data; a tap opens the profile of anchorId when it is not 0.
     */
    private TextView giftUserDataView;

    /**
     * The current description is always cleared first. A new one is added only when the gift is
     * selected and has both a name and a description, so tapping to deselect simply removes it.
     */
    public void showGiftIntroduce(DataGoods goods, boolean selected) {
        if (introduceContainer == null || !isAdded()) {
            return;
        }
        if (goods == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        clearGiftIntroduce();

        if (!selected) {
            return;
        }
        if (TextUtils.isEmpty(goods.getName()) || TextUtils.isEmpty(goods.getGoodsDesc())) {
            return;
        }
        ReGiftScrollIntroduceView introduceView = new ReGiftScrollIntroduceView(getContext());
        introduceContainer.addView(introduceView);
        introduceView.setGiftInfo(goods);
    }

    /**
     * Only ReGiftScrollIntroduceView instances are ever added here, one at a time, so child 0 is
     * released before all views are removed.
     */
    private void clearGiftIntroduce() {
        Logger.log(TAG, "reGift  clearGiftIntroduce");
        if (introduceContainer == null) {
            return;
        }
        ReGiftScrollIntroduceView scrollIntroduceView = (ReGiftScrollIntroduceView) introduceContainer.getChildAt(0);
        if (scrollIntroduceView != null) {
            scrollIntroduceView.release();
        }
        introduceContainer.removeAllViews();
    }

    /**
     * Back first closes the custom count input and consumes the key; otherwise false lets the
     * dialog handle back and close.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.liveSendArea.getVisibility() == View.VISIBLE) {
            liveSendArea.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
