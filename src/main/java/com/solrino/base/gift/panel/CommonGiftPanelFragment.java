/*
 * Shows a full-screen, bottom-anchored gift dialog in which the user picks a receiver, a gift from
 * up to three tabbed pagers (normal, personal, VIP) and a count, then sends it.
 * onCreateViewExecute hands the arguments to the presenter, finds the views, binds listeners and
 * asks the presenter to load data, which comes back through onGiftDataLoaded and onGiftUsersLoaded
 * to build the tabs and the receiver list. The presenter holds the current selected gift plus one
 * remembered selection per tab, and this fragment keeps the pending count in giftNum. Send clicks
 * validate the selection and then pass gift, count, receiver nickname and sendListener to the
 * presenter. Balance text is updated both from EventBus balance events and from presenter
 * callbacks.
 */
package com.solrino.base.gift.panel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.solrino.analytics.core.AnalyticsSdk;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.R;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import account.ServiceHub;
import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import app.eventbus.EventBusHelper;
import com.solrino.base.log.Logger;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.RouterUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.data.gift.DataComboInfo;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.data.noble.DataNobleGIftItem;
import com.solrino.base.gift.ReGiftListView;
import com.solrino.base.gift.ReGiftNumSelectView;
import com.solrino.base.gift.ReGiftPageFragment;
import com.solrino.base.gift.ReGiftScrollIntroduceView;
import com.solrino.base.gift.ReGiftViewPager;
import com.solrino.base.gift.GiftSendListener;
import com.solrino.base.gift.GiftIndicatorUtils;
import com.solrino.base.gift.GiftPageListener;
import com.solrino.base.gift.config.GiftConfig;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.library.utils.ui.DensityUtils;
import com.solrino.library.utils.ui.PluralUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.library.view.round.RCRelativeLayout;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.res.NumberUtils;
import com.solrino.visitor.VisitorEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 里面需要统一记录下已经选中的礼物，同时，每次选中新的数据，都需要重置掉其他页面的选中数据
 */

public class CommonGiftPanelFragment extends BaseMVPDialogFragment<GiftPanelPresenter> implements DialogInterface.OnKeyListener, View.OnClickListener, ReGiftNumSelectView.ChooseNumListener, GiftPanelView{

    /**
     * TAG and LOG_TAG hold the same string; LOG_TAG is the one used for Logger calls and for the
     * suffix in getPageName.
     */
    public static final String TAG = "CommonGiftPanelFragment";
    public static final String LOG_TAG = "CommonGiftPanelFragment";

    /**
     * Bundle keys that newInstance writes; the whole bundle is handed to the presenter's
     * initArguments.
     */
    public static final String PANEL_ID = "panel_id";
    public static final String ANCHOR_ID = "anchor_id";
    public static final String CONTENT_ID = "content_id";
    public static final String BIZ_TYPE = "biz_type";
    public static final String SUB_CONTENT_ID = "sub_content_id";
    public static final String THIRD_LEVEL_CONTENT_ID = "third_level_content_id";

    public static final String TAB_ID = "tab_id";
    public static final String IS_SHOW_VIP_PANEL = "is_show_vip_panel";
    public static final String IS_SHOW_EXCLUSIVE_PANEL = "is_show_exclusive_panel";

    /**
     * Tab ids that are compared with the presenter's getDefaultTab() and passed as selectType to
     * onGiftPageSelected.
     */
    public static final int TAB_NORMAL = 0;
    public static final int TAB_PERSONAL = 1;
    public static final int TAB_VIP = 2;

    public static final String DOWNLOAD_ENTRANCE = "download_entrance";

    /**
     * Receiver picker; its selection is pushed to the presenter, and its current nickname goes
     * with every send.
     */
    private ReGiftListView receiverListView;

    private ReGiftViewPager normalPager;
    private GiftPagerAdapter<DataGoods> normalAdapter;

    private ReGiftViewPager personalPager;
    private GiftPagerAdapter<DataGoods> personalAdapter;

    private ReGiftViewPager vipPager;
    private GiftPagerAdapter<DataNobleGIftItem> vipAdapter;

    private RadioGroup tabGroup;
    private RCRelativeLayout tabLayout;

    private RelativeLayout rootView;
    private View fixView;

    private LinearLayout newSendArea;
    private View liveSendArea;
    private EditText liveCommentEdit;
    private TextView liveSendButton;

    /**
     * True when a tab was hidden in setupTabs because its list was null or empty, or, for personal
     * and VIP, because the presenter disabled the tab. Read by the selectTabFrom* fallbacks.
     */
    private boolean normalEmpty;
    private boolean personalEmpty;
    private boolean vipEmpty;

    /**
     * Count sent with the next gift. It starts at 1, resetGiftNum sets it back to 1 on each
     * selection refresh, and the number popup or the custom input changes it.
     */
    private int giftNum = 1;
    private TextView giftNumView;
    private RelativeLayout giftNumLayout;
    private GiftSendListener sendListener;

    private TextView sendGiftView;
    private TextView sendGiftAltView;
    private TextView balanceView;

    private RelativeLayout introduceParent;
    /**
     * The last number popup, kept so onChooseNum can dismiss it. numWatcher is kept for the same
     * reason across showCustomNumInput calls.
     */
    private PopupWindow numPopup;
    private TextWatcher numWatcher;

    /**
     * Delegates to newPresenter so a subclass can supply its own GiftPanelPresenter.
     */
    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Delegates to createUI, which returns this fragment as the GiftPanelView the presenter calls
     * back.
     */
    @NonNull
    @Override
    protected MvpView getUI() {
        return createUI();
    }

    /**
     * The shorter overloads chain into the full one, defaulting subItemId and then
     * thirdLevelContentId to 0.
     */
    public static CommonGiftPanelFragment newInstance(boolean isAnchor, int panelId, int bizType, long anchorId, long itemId, String downloadPlaceTag) {
        return newInstance(isAnchor, panelId, bizType, anchorId, itemId, 0l, downloadPlaceTag);
    }

    public static CommonGiftPanelFragment newInstance(boolean isAnchor, int panelId, int bizType, long anchorId, long itemId, long subItemId, String downloadPlaceTag) {
        return newInstance(isAnchor, panelId, bizType, anchorId, itemId, subItemId, 0L, downloadPlaceTag);
    }

    /**
     * Packs the ids, biz type and download entrance into the arguments bundle so they survive
     * fragment recreation; the fragment itself keeps no copy.
     */
    public static CommonGiftPanelFragment newInstance(boolean isAnchor, int panelId, int bizType, long anchorId, long itemId, long subItemId, long thirdLevelContentId, String downloadEntrance) {
        Bundle bundle = new Bundle();
        bundle.putInt(PANEL_ID, panelId);
        bundle.putInt(BIZ_TYPE, bizType);
        bundle.putLong(ANCHOR_ID, anchorId);
        bundle.putLong(CONTENT_ID, itemId);
        bundle.putLong(SUB_CONTENT_ID, subItemId);
        bundle.putLong(THIRD_LEVEL_CONTENT_ID, thirdLevelContentId);
        bundle.putString(DOWNLOAD_ENTRANCE, downloadEntrance);

        CommonGiftPanelFragment fragment = new CommonGiftPanelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the library dialog theme before the dialog is created in onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Routes key events to onKey, so the back key first closes the custom count input before
        // it can close the dialog.
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstanceState) {

        // The layout root must be a RelativeLayout for this cast to hold. It is inflated
        // unattached because the dialog's window hosts it.
        rootView = (RelativeLayout) inflater.inflate(R.layout.regifts_fragment, container,
                false);
        // Balanced by the unregister in onDestroy. Balance and visitor events arrive on the main
        // thread through the @Subscribe methods.
        EventBusHelper.register(this);

        // Arguments reach the presenter before loadGiftData is called below.
        getPresenter().initArguments(getArguments());

        // Views are found and listeners bound before loading starts, because the load callbacks
        // (setupTabs, setGiftUsers) use these fields.
        findViews(rootView);
        bindListeners();
        getPresenter().loadGiftData();
        initIndicator();
        return rootView;
    }

    private void initIndicator() {
        // Indicator drawables are set through static GiftIndicatorUtils calls rather than on a
        // particular pager.
        GiftIndicatorUtils.setIndicatorBackground(R.drawable.rect_11ffffff_c9);
        GiftIndicatorUtils.setIndicatorSelector(R.drawable.selector_regift_background_indicator);
    }

    /**
     * Override hook that createPresenter uses to obtain the presenter.
     */
    protected GiftPanelPresenter newPresenter() {
        return new GiftPanelPresenter();
    }

    private void findViews(View rootView) {
        balanceView = rootView.findViewById(R.id.tv_remain);
        sendGiftView = rootView.findViewById(R.id.tv_send_gift);
        sendGiftAltView = rootView.findViewById(R.id.tv_send_gift_1);
        giftNumLayout = rootView.findViewById(R.id.rl_gift_num);

        // this.rootView and the parameter are the same object here, since onCreateViewExecute
        // passes the field in.
        fixView = this.rootView.findViewById(R.id.view_fix);
        newSendArea = rootView.findViewById(R.id.ll_new_send_area);
        giftNumView = rootView.findViewById(R.id.tv_gift_num);

        liveSendArea = rootView.findViewById(R.id.include_live_send_area);
        liveCommentEdit = rootView.findViewById(R.id.et_live_comment);
        liveSendButton = liveSendArea.findViewById(R.id.tv_send);

        introduceParent = rootView.findViewById(R.id.gift_introduce_parent);
        tabGroup = rootView.findViewById(R.id.rg_gift_tab_title);
        // Normal is checked before any data arrives; setupTabs may later switch to another tab or
        // hide the bar.
        RadioButton initButton = tabGroup.findViewById(R.id.rb_normal_tab_title);
        initButton.setChecked(true);

        // Starting state: the single send button is shown, the combo send area is hidden, and the
        // count label shows 1.
        sendGiftView.setVisibility(View.VISIBLE);
        newSendArea.setVisibility(View.GONE);
        giftNumView.setText(String.valueOf(giftNum));

        tabLayout = (RCRelativeLayout) this.rootView.findViewById(R.id.rl_gift_tab);
        receiverListView = (ReGiftListView) this.rootView.findViewById(R.id.regift_list_view);
    }

    private void bindListeners() {
        giftNumLayout.setOnClickListener(this);
        sendGiftAltView.setOnClickListener(sendClickListener);
        sendGiftView.setOnClickListener(sendClickListener);
        liveSendButton.setOnClickListener(sendClickListener);

        // fixView fills the space above the gift area (sized in onActivityCreated). A tap on it
        // first closes an open custom count input; only a tap while the input is closed dismisses
        // the panel.
        fixView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveSendArea.getVisibility() == View.VISIBLE) {
                    toggleInputMethod(false);
                    liveSendArea.setVisibility(View.GONE);
                    return;
                }
                CommonGiftPanelFragment.this.dismissAllowingStateLoss();
            }
        });

        // Opens the recharge page; the URL is built from the current gold balance, and the
        // analytics source is set first.
        rootView.findViewById(R.id.rl_gift_charge_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long balance = ServiceHub.getInstance().getAccountService().getAccountGold();
                AnalyticsSdk.getInstance().setSource("121");
                RouterUtils.openUrl(getContext(), NumberUtils.getRechargeUrl(balance, 1));
            }
        });

        // Selecting a receiver only stores it in the presenter; the send path reads the nickname
        // from the list view itself.
        receiverListView.setShowReceiverNotice(false);
        receiverListView.setOnReceiverItemClickListener(new ReGiftListView.OnReceiverItemClickListener() {
            @Override
            public void onUserCardRequested(long userId) {

            }

            @Override
            public void onReceiverSelected(DataLogin user) {
                getPresenter().setReceiver(user);
            }

        });
    }

    /**
     * Shared by the three send buttons. It needs a selected gift and refuses combination goods.
     * The tv_send button in the custom count area also parses the typed count first. The outer
     * catch logs any failure, so a click never crashes the panel.
     */
    private SafeClickListener sendClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            try {
                DataGoods gift = getPresenter().getSelectedGift();
                if (gift == null) {
                    ToastUtils.show(getContext().getResources().getString(R.string.not_select_gift_to_send));
                    return;
                }

                if (gift.isCombinationGoods()) {
                    ToastUtils.show(getString(R.string.combina_goods_not_support));
                    return;
                }

                // Custom count path: "25" sets giftNum to 25 and sends. "0" returns without
                // sending. An empty string makes parseInt throw, which is logged, and nothing is
                // sent. giftNum keeps the typed value until the next resetGiftNum.
                if (v.getId() == R.id.tv_send) {
                    liveSendArea.setVisibility(View.GONE);
                    toggleInputMethod(false);
                    Logger.log(LOG_TAG, "click custom gift count");
                    try {
                        String strNumber = liveCommentEdit.getText().toString().trim();
                        int number = Integer.parseInt(strNumber);
                        if (number == 0) {
                            return;
                        }
                        giftNum = number;
                    } catch (Exception ex) {
                        Logger.log(LOG_TAG, "lick custom gift count error" + ex.getMessage());
                        return;
                    }
                }
                sendGift(gift);
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.log(LOG_TAG, "sendGiftException :" + ex);
            }
        }
    };

    /**
     * Builds each tab the same way: a tab whose list is non-empty (and, for personal and VIP,
     * enabled by the presenter) gets a visible pager with a new adapter. Any other tab is hidden
     * and its *Empty flag is set. It then picks the default tab with fallbacks and installs the
     * tab switch listener. A null tabGift changes nothing.
     */
    private void setupTabs(DataGoodsList.TabGift tabGift) {

        if (tabGift == null) {
            return;
        }

        // The tab strip shows only with two or more non-empty lists. INVISIBLE rather than GONE
        // keeps its space in the layout.
        if (countTabs(tabGift) > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.INVISIBLE);
        }

        normalPager = (ReGiftViewPager) rootView.findViewById(R.id.normal_gift_view_pager);
        final RadioButton tabNormal = (RadioButton) rootView.findViewById(R.id.rb_normal_tab_title);
        if (tabGift.getCommon() != null) {
            Logger.log(LOG_TAG, "normal gift list size :" + tabGift.getCommon().size());
            if (tabGift.getCommon().size() > 0) {
                normalEmpty = false;
                normalPager.setVisibility(View.VISIBLE);
                tabNormal.setVisibility(View.VISIBLE);
                // Pages needed, rounded up, for example 17 gifts at a page size of 8 give
                // ceil(2.125) = 3 pages; the double cast keeps integer division from rounding down
                // to 2.
                int posCount = (int) Math.ceil((double) tabGift.getCommon().size() / GiftIndicatorUtils.pageSize);
                normalPager.setPageCount(posCount);
                // The page listener tags each selection with TAB_NORMAL so onGiftPageSelected
                // updates the right per-tab selection and clears the right adapter's pages.
                normalAdapter = new GiftPagerAdapter<>(getChildFragmentManager(), tabGift.getCommon(), new GiftPageListener() {
                    @Override
                    public void onGiftSelected(ReGiftPageFragment pageFragment, DataGoods gift, boolean isGiftSelect) {
                        onGiftPageSelected(pageFragment, gift, TAB_NORMAL, isGiftSelect);
                    }

                    @Override
                    public void onAnchorSelected(long anchorId) {
                        notifyGiftSendListener(anchorId);
                    }
                });
                //设置ViewPager的android:id
                normalPager.viewPager.setId(normalPager.viewPager.hashCode());
                normalPager.setAdapter(normalAdapter);
            } else {
                normalEmpty = true;
                normalPager.setVisibility(View.GONE);
                tabNormal.setVisibility(View.GONE);
            }
        } else {
            normalEmpty = true;
            normalPager.setVisibility(View.GONE);
            tabNormal.setVisibility(View.GONE);
        }

        personalPager = (ReGiftViewPager) rootView.findViewById(R.id.personal_gift_view_pager);
        final RadioButton tabPersonal = (RadioButton) rootView.findViewById(R.id.rb_personal_tab_title);
        // Personal gifts are shown only when the presenter enables the tab, even if the list has
        // items.
        if (tabGift.getPersonal() != null && getPresenter().isPersonalTabEnabled()) {
            Logger.log(LOG_TAG, "personal gift list size :" + tabGift.getPersonal().size());
            if (tabGift.getPersonal().size() > 0) {
                // With the normal tab hidden, personal becomes the first visible tab and gets a
                // leading drawable on its left.
                if (normalEmpty) {
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.rect_00_sizew1h15);
                    tabPersonal.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                personalEmpty = false;
                personalPager.setVisibility(View.VISIBLE);
                tabPersonal.setVisibility(View.VISIBLE);
                personalPager.setPageCount((int) Math.ceil((double) tabGift.getPersonal().size() / GiftIndicatorUtils.pageSize));
                personalAdapter = new GiftPagerAdapter<>(getChildFragmentManager(), tabGift.getPersonal(), new GiftPageListener() {
                    @Override
                    public void onGiftSelected(ReGiftPageFragment pageFragment, DataGoods gift, boolean isGiftSelect) {
                        onGiftPageSelected(pageFragment, gift, TAB_PERSONAL, isGiftSelect);
                    }

                    @Override
                    public void onAnchorSelected(long anchorId) {
                        notifyGiftSendListener(anchorId);
                    }
                });
                //设置ViewPager的android:id
                personalPager.viewPager.setId(personalPager.viewPager.hashCode());
                personalPager.setAdapter(personalAdapter);
            } else {
                personalEmpty = true;
                personalPager.setVisibility(View.GONE);
                tabPersonal.setVisibility(View.GONE);
            }
        } else {
            personalEmpty = true;
            personalPager.setVisibility(View.GONE);
            tabPersonal.setVisibility(View.GONE);
        }

        vipPager = (ReGiftViewPager) rootView.findViewById(R.id.vip_gift_view_pager);
        final RadioButton tabVip = (RadioButton) rootView.findViewById(R.id.rb_vip_tab_title);

        if (tabGift.getVip() != null && getPresenter().isVipTabEnabled()) {
            Logger.log(LOG_TAG, "vip gift list size :" + tabGift.getVip().size());
            if (tabGift.getVip().size() > 0) {
                // Only personalEmpty is checked here. VIP gets the leading drawable when personal
                // is hidden, whatever the state of normal.
                if (personalEmpty) {
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.rect_00_sizew1h15);
                    tabVip.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                vipEmpty = false;
                vipPager.setVisibility(View.VISIBLE);
                tabVip.setVisibility(View.VISIBLE);
                vipPager.setPageCount((int) Math.ceil((double) tabGift.getVip().size() / GiftIndicatorUtils.pageSize));
                vipAdapter = new GiftPagerAdapter<>(getChildFragmentManager(), tabGift.getVip(), new GiftPageListener() {
                    @Override
                    public void onGiftSelected(ReGiftPageFragment pageFragment, DataGoods gift, boolean isGiftSelect) {
                        onGiftPageSelected(pageFragment, gift, TAB_VIP, isGiftSelect);
                    }

                    @Override
                    public void onAnchorSelected(long anchorId) {
                        notifyGiftSendListener(anchorId);
                    }
                });
                //设置ViewPager的android:id
                vipPager.viewPager.setId(vipPager.viewPager.hashCode());
                vipPager.setAdapter(vipAdapter);
            } else {
                vipEmpty = true;
                vipPager.setVisibility(View.GONE);
                tabVip.setVisibility(View.GONE);
            }
        } else {
            vipEmpty = true;
            vipPager.setVisibility(View.GONE);
            tabVip.setVisibility(View.GONE);
        }

        // Each case asks the matching selectTabFrom* method, which returns true if it already fell
        // back because the default tab is empty; otherwise the default is selected directly. For
        // example, with default TAB_PERSONAL, an empty personal tab and a non-empty normal tab,
        // normal is shown. A value outside the three ids matches no case and leaves the radio
        // button checked in findViews.
        switch (getPresenter().getDefaultTab()) {
            case TAB_NORMAL:
                if (!selectTabFromNormal()) {
                    selectNormalTab();
                }
                break;
            case TAB_PERSONAL:
                if (!selectTabFromPersonal()) {
                    selectPersonalTab();
                }
                break;
            case TAB_VIP:
                if (!selectTabFromVip()) {
                    selectVipTab();
                }
                break;
        }

        // Attached after the default selection, so the programmatic check above does not run this
        // listener. Later tab checks do run it.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                clearGiftIntroduce();
                receiverListView.setVisibility(View.VISIBLE);
                if (checkedId == R.id.rb_normal_tab_title) {
                    // Restores the gift last picked on this tab as the current selection, so
                    // switching tabs and back keeps each tab's choice.
                    getPresenter().setSelectedGift(getPresenter().getNormalSelectedGift());
                    normalPager.setVisibility(View.VISIBLE);
                    personalPager.setVisibility(View.GONE);
                    vipPager.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_personal_tab_title) {
                    getPresenter().setSelectedGift(getPresenter().getPersonalSelectedGift());
                    normalPager.setVisibility(View.GONE);
                    personalPager.setVisibility(View.VISIBLE);
                    vipPager.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_vip_tab_title) {
                    getPresenter().setSelectedGift(getPresenter().getVipSelectedGift());
                    normalPager.setVisibility(View.GONE);
                    personalPager.setVisibility(View.GONE);
                    vipPager.setVisibility(View.VISIBLE);
                }
                refreshSendArea();
            }
        });
    }

    /**
     * Anchor clicks from any gift page are forwarded to the external listener, if one is set.
     */
    private void notifyGiftSendListener(long anchorId) {
        if (sendListener != null) {
            sendListener.onAnchorClick(anchorId);
        }
    }

    /**
     * Only the first user becomes the default receiver. A null or empty list, or a null first
     * entry, leaves both the presenter and the list view unchanged.
     */
    private void setGiftUsers(List<DataLogin> giftUsers, String anchorName) {
        if (giftUsers == null) {
            Logger.log(LOG_TAG, "giftUsers list isEmpty");
            return;
        }

        if (giftUsers.size() <= 0) {
            Logger.log(LOG_TAG, "giftUsers list size :" + giftUsers.size());
            return;
        }

        DataLogin user = giftUsers.get(0);
        if (user != null) {
            getPresenter().setReceiver(user);
            receiverListView.setData(giftUsers, anchorName);
        }
    }

    /**
     * Handles two special cases before a normal send. A gift with type id 56 that cannot be sent
     * opens its jump URL, with "from" and the activity's page id appended, and closes the panel. A
     * gift with type id 27 shows the buy dialog when the account is not a KVip. Every other gift
     * goes to the presenter with the current giftNum and the trimmed receiver nickname.
     */
    private void sendGift(DataGoods gift) {

        //首充礼物
        if (gift.getTypeId() == 56 && !gift.isCanSend()) {
            String url = RouterUtils.appendParam(gift.getJumpUrl(), "from", "send_firstchargegift");
            // The hosting activity must be a BaseActivity; any other type throws here, and the
            // send click's outer catch logs it.
            BaseActivity activity = (BaseActivity) getActivity();
            String pageName = activity != null ? activity.getCurrentPageId() : null;
            String urlSB = RouterUtils.appendParam(url, "pageName", pageName);
            RouterUtils.openUrl(getContext(), urlSB);
            if (isPanelVisible()) {
                dismiss();
            }
            return;
        }

        //会员特权礼物
        if (gift.getTypeId() == 27 && !ServiceHub.getInstance().getAccountService().isKVip()) {
            showBuyDialog(getString(R.string.member_gift_notify_msg));
            return;
        }

        getPresenter().sendGift(gift, giftNum, receiverListView.getCurrentSelectedNickName().toString().trim(), sendListener);
    }

    /**
     * Returns true when the VIP tab is empty, after falling back to normal, then personal, or
     * hiding the bar if all three are empty. The three selectTabFrom* methods differ only in
     * fallback order: normal tries personal then VIP, and personal tries normal then VIP.
     */
    private boolean selectTabFromVip() {
        if (vipEmpty) {
            if (normalEmpty) {
                if (personalEmpty) {
                    hideTabBar();
                } else {
                    selectPersonalTab();
                }
            } else {
                selectNormalTab();
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean selectTabFromPersonal() {
        if (personalEmpty) {
            if (normalEmpty) {
                if (vipEmpty) {
                    hideTabBar();
                } else {
                    selectVipTab();
                }
            } else {
                selectNormalTab();
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean selectTabFromNormal() {
        if (normalEmpty) {
            if (personalEmpty) {
                if (vipEmpty) {
                    hideTabBar();
                } else {
                    selectVipTab();
                }
            } else {
                selectPersonalTab();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * tabGroup.check also runs the checked-change listener once setupTabs has installed it. Pager
     * visibility is set here as well for the first selection, which happens before the listener
     * exists.
     */
    private void selectNormalTab() {
        tabGroup.check(R.id.rb_normal_tab_title);
        normalPager.setVisibility(View.VISIBLE);
        personalPager.setVisibility(View.GONE);
        vipPager.setVisibility(View.GONE);
    }

    private void selectPersonalTab() {
        tabGroup.check(R.id.rb_personal_tab_title);
        normalPager.setVisibility(View.GONE);
        personalPager.setVisibility(View.VISIBLE);
        vipPager.setVisibility(View.GONE);
    }

    private void selectVipTab() {
        tabGroup.check(R.id.rb_vip_tab_title);
        normalPager.setVisibility(View.GONE);
        personalPager.setVisibility(View.GONE);
        vipPager.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the radio group and all pagers. tabLayout's own visibility is left to setupTabs.
     */
    private void hideTabBar() {
        tabGroup.setVisibility(View.GONE);
        normalPager.setVisibility(View.GONE);
        personalPager.setVisibility(View.GONE);
        vipPager.setVisibility(View.GONE);
    }

    /**
     * Shows or clears the gift description first, for every type. Type id 28 closes the panel, and
     * type id 20 opens its jump URL; neither changes the stored selection. Any other gift becomes
     * the current and per-tab selection, or null when it was deselected. The other pages of the
     * same tab are then unhighlighted and the send area is refreshed.
     */
    private void onGiftPageSelected(ReGiftPageFragment pageFragment, DataGoods gift, int selectType, boolean selected) {
        showGiftIntroduce(gift, selected);
        if (gift.getTypeId() == 28) {
            if (isPanelVisible()) {
                dismiss();
            }
        } else if (gift.getTypeId() == 20) {
            RouterUtils.openUrl(getContext(), gift.getJumpUrl());
        } else {

            if (!selected) {
                gift = null;
            }

            if (selectType == TAB_NORMAL) {
                getPresenter().setSelectedGift(gift);
                getPresenter().setNormalSelectedGift(gift);
                clearOtherSelections(pageFragment, normalAdapter);
            } else if (selectType == TAB_PERSONAL) {
                getPresenter().setSelectedGift(gift);
                getPresenter().setPersonalSelectedGift(gift);
                clearOtherSelections(pageFragment, personalAdapter);
            } else if (selectType == TAB_VIP) {
                getPresenter().setSelectedGift(gift);
                getPresenter().setVipSelectedGift(gift);
                clearOtherSelections(pageFragment, vipAdapter);
            }
            refreshSendArea();
        }
    }

    /**
     * Chooses the send layout from the current selection. A gift with combo info gets the combo
     * area (count picker), and any other gets the single button; a selected gift also resets
     * giftNum to 1. When the current gift is a DataNobleGIftItem with a VIP selection of type id
     * 72, the area is left as it was. The custom count input and keyboard are always closed at the
     * end.
     */
    private void refreshSendArea() {
        DataGoods normalGift = getPresenter().getSelectedGift();
        DataGoods vipGift = getPresenter().getVipSelectedGift();

        if (normalGift instanceof DataNobleGIftItem && vipGift != null) {
            if (vipGift.getTypeId() != 72) {
                receiverListView.setVisibility(View.VISIBLE);
                sendGiftView.setVisibility(hasComboInfo(normalGift) ? View.GONE : View.VISIBLE);
                newSendArea.setVisibility(hasComboInfo(normalGift) ? View.VISIBLE : View.GONE);
                sendGiftView.setText(R.string.regift_send);
                resetGiftNum();
            }
        } else if (normalGift != null) {
            receiverListView.setVisibility(View.VISIBLE);
            sendGiftView.setVisibility(hasComboInfo(normalGift) ? View.GONE : View.VISIBLE);
            newSendArea.setVisibility(hasComboInfo(normalGift) ? View.VISIBLE : View.GONE);
            sendGiftView.setText(R.string.regift_send);
            resetGiftNum();
        } else {
            receiverListView.setVisibility(View.VISIBLE);
            newSendArea.setVisibility(View.GONE);
            sendGiftView.setVisibility(View.VISIBLE);
            sendGiftView.setText(R.string.regift_send);
            receiverListView.setVisibility(View.VISIBLE);
        }

        toggleInputMethod(false);
        liveSendArea.setVisibility(View.GONE);

    }

    /**
     * True only when combo sending is enabled in GiftConfig and the gift has at least one combo
     * entry. A null gift gives false.
     */
    private boolean hasComboInfo(DataGoods dataGoods) {
        if (dataGoods == null) {
            return false;
        }
        return GiftConfig.getInstance().isComboEnabled() && dataGoods.getComboInfoList() != null && dataGoods.getComboInfoList().size() > 0;
    }

    /**
     * Unhighlights every page of this adapter except the one that made the selection, by setting
     * position -1. Pages whose grid adapter is not created yet are skipped. Pages in the other
     * tabs' adapters are not touched.
     */
    private void clearOtherSelections(ReGiftPageFragment pageFragment, GiftPagerAdapter adapter) {
        ArrayList<ReGiftPageFragment> fragments = adapter.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            ReGiftPageFragment fragment = fragments.get(i);
            if (fragment.getGiftAdapter() != null && pageFragment != fragment) {
                fragment.getGiftAdapter().setSelectedPosition(-1);
            }
        }
    }

    /**
     * Confirm-only dialog. Confirming sets the analytics source, opens the membership URL and
     * closes the dialog. Without a context nothing is shown.
     */
    private void showBuyDialog(String content) {
        Context context = getContext();
        if (context != null) {
            CommonUseDialog dialog = new CommonUseDialog(context);
            dialog.setConfirmText(getString(R.string.buy));
            dialog.setMessage(content);
            dialog.hideCancelButton();
            dialog.setOnConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    AnalyticsSdk.getInstance().setSource("40");
                    RouterUtils.openUrl(getContext(), NumberUtils.getMemberUrl());
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Sizes the window once the activity exists. The gift area gets a fixed height (429dp in
     * portrait, 329dp otherwise), fixView takes the rest of the height, and the window is made
     * full-screen, bottom-aligned and undimmed.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        Window window = getDialog().getWindow();
        if (window != null && activity != null) {
            RelativeLayout giftListLayout = (RelativeLayout) rootView.findViewById(R.id.rl_gift_area);

            LinearLayout.LayoutParams viewLayoutParams = (LinearLayout.LayoutParams) giftListLayout.getLayoutParams();
            int height;
            if (isPortrait()) {
                height = DensityUtils.dpToPx(getContext(), 429);
            } else {
                height = DensityUtils.dpToPx(getContext(), 329);
            }
            viewLayoutParams.height = height;
            giftListLayout.setLayoutParams(viewLayoutParams);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fixView.getLayoutParams();
            // First estimate from the activity's decor view height, because rootView has not been
            // laid out yet at this point.
            layoutParams.height = getActivity().getWindow().getDecorView().getHeight() - height;
            fixView.setLayoutParams(layoutParams);

            int finalHeight = height;
            // After layout, fixView is re-sized from rootView's real height. For example, a 2000px
            // root with a 1287px gift area (429dp at density 3) leaves fixView 713px.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fixView.getLayoutParams();
                    layoutParams.height = rootView.getHeight() - finalHeight;
                    fixView.setLayoutParams(layoutParams);
                }
            });

            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.LibraryAnimFade);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0);
        }

    }

    /**
     * Reads the activity's requested orientation, not the current configuration. Only the two
     * portrait constants count, so SCREEN_ORIENTATION_UNSPECIFIED reads as landscape and gets the
     * 329dp gift area. No activity counts as portrait.
     */
    public boolean isPortrait() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return true;
        }

        return getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    /**
     * Panel visibility is rootView's visibility, which showPanel and hidePanel toggle; it is
     * separate from whether the dialog is showing.
     */
    public boolean isPanelVisible() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    public void showPanel() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void hidePanel() {
        rootView.setVisibility(View.GONE);
    }

    /**
     * This listener receives anchor clicks from the gift pages and is handed to the presenter on
     * every send.
     */
    public void setOnGiftClickSendListener(GiftSendListener listener) {
        Logger.log(LOG_TAG, "setOnGiftClickSendListener listener==null? " + (listener == null));
        this.sendListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Re-reads the gold balance from the account service instead of the event. A negative value is
     * shown as 0, the presenter is given the same clamped value, and any failure is logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserBalanceEvent event) {
        try {
            long balance = ServiceHub.getInstance().getAccountService().getAccountGold();
            if (balance < 0) {
                balance = 0;
            }

            getPresenter().setBalance(balance);
            String remain = PluralUtils.getQuantityString(getContext(), R.plurals.gold_coin, balance,
                    NumberFormatUtil.formatNumber(balance));
            balanceView.setText(remain);
        } catch (Exception ex) {
            Logger.log(LOG_TAG, "onEventMainThread UpdateUserBalanceEvent err :" + ex);
        }
    }

    /**
     * Clears the current and all three per-tab selections, then gives each existing adapter its
     * new list and page count. A tab that had no adapter after setupTabs gets nothing here, even
     * if it now has gifts. Null input changes nothing.
     */
    public void refreshData(DataGoodsList giftsInfo) {
        if (giftsInfo == null) {
            return;
        }
        //礼物列表更新后,重置选中的礼物
        getPresenter().setSelectedGift(null);
        getPresenter().setNormalSelectedGift(null);
        getPresenter().setPersonalSelectedGift(null);
        getPresenter().setVipSelectedGift(null);

        DataGoodsList.TabGift tabGift = giftsInfo.getTabGift();
        if (tabGift != null) {
            if (tabGift.getCommon() != null && normalAdapter != null && normalPager != null) {
                normalAdapter.updateData(tabGift.getCommon());
                normalPager.setPageCount((int) Math.ceil((double) tabGift.getCommon().size() / GiftIndicatorUtils.pageSize));
            }

            if (tabGift.getPersonal() != null && personalAdapter != null && personalPager != null) {
                personalAdapter.updateData(tabGift.getPersonal());
                personalPager.setPageCount((int) Math.ceil((double) tabGift.getPersonal().size() / GiftIndicatorUtils.pageSize));
            }

            if (tabGift.getVip() != null && vipAdapter != null && vipPager != null) {
                vipAdapter.updateData(tabGift.getVip());
                vipPager.setPageCount((int) Math.ceil((double) tabGift.getVip().size() / GiftIndicatorUtils.pageSize));
            }
        }
    }

    /**
     * Only the count layout is handled. It needs a selected gift and presenter permission to open
     * the count picker.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_gift_num) {
            DataGoods gift = getPresenter().getSelectedGift();
            if (gift == null) {
                return;
            }
            if (getPresenter().isGiftNumSelectable()) {
                showNumSelect(gift);
            }
        }
    }

    /**
     * The popup is focusable so it takes touches and keys while open. With BOTTOM gravity, the y
     * offset is the content height minus the send area's top plus 5dp. For example, a 2000px
     * content with the area at y 1500 and 5dp = 15px gives 515, placing the popup just above the
     * send area. The x offset is centred on the count label.
     */
    private void showNumSelect(DataGoods gift) {

        View contentView = getView();
        if (contentView == null) {
            return;
        }

        ReGiftNumSelectView comboView = new ReGiftNumSelectView(getActivity());
        comboView.setChooseNumListener(this);
        comboView.setData(gift);
        numPopup = new PopupWindow(comboView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        numPopup.setContentView(comboView);
        numPopup.setOutsideTouchable(false);
        numPopup.setFocusable(true);

        int[] locationCount = new int[2];
        giftNumView.getLocationInWindow(locationCount);

        int[] locationArea = new int[2];
        newSendArea.getLocationInWindow(locationArea);

        numPopup.setAnimationStyle(R.style.pop_regift_num_list_animation);
        numPopup.showAtLocation(giftNumView, Gravity.BOTTOM,
                locationCount[0] + giftNumView.getWidth() / 2 - contentView.getWidth() / 2,
                contentView.getHeight() - locationArea[1] + DensityUtils.dpToPx(getContext(), 5));
    }

    /**
     * A combo number of 0 asks for a custom count: the popup closes and the text input opens. Any
     * other number becomes giftNum and the label.
     */
    @Override
    public void onChooseNum(DataComboInfo dataComboInfo) {
        if (dataComboInfo.getNumber() == 0) {
            if (numPopup != null && numPopup.isShowing()) {
                numPopup.dismiss();
            }
            showCustomNumInput();
        } else {
            giftNum = dataComboInfo.getNumber();
            giftNumView.setText(String.valueOf(giftNum));
            if (numPopup != null && numPopup.isShowing()) {
                numPopup.dismiss();
            }
        }
    }

    /**
     * Opens the count input with empty text and number-only input. A watcher colours the send
     * button and clamps the value to GiftConfig's maximum; the keyboard is shown after a short
     * delay.
     */
    private void showCustomNumInput() {
        View contentView = getView();
        if (contentView == null) {
            return;
        }

        liveSendArea.setVisibility(View.VISIBLE);
        liveCommentEdit.setText("");
        liveCommentEdit.setHint(R.string.gift_num_input_use_hint);
        liveCommentEdit.setHintTextColor(getResources().getColor(R.color.gray_hint));
        liveCommentEdit.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        final int maxNum = GiftConfig.getInstance().getMaxGiftNum();
        // The watcher from a previous call is removed before a new one is added.
        if (numWatcher != null) {
            liveCommentEdit.removeTextChangedListener(numWatcher);
        }
        numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Colours the send button gray when the input is empty or 0 and red otherwise. A
                // value above the maximum is replaced by the maximum, for example 12345 becomes
                // "9999" with a maximum of 9999. That setText runs this watcher again with a value
                // that passes. Text that does not parse, such as a value beyond int range, is
                // cleared and grays the button.
                if (editable.length() == 0) {
                    liveSendButton.setTextColor(getResources().getColor(R.color.gray_hint));
                } else {
                    try {
                        int num = Integer.parseInt(editable.toString());
                        if (num > maxNum) {
                            String maxStr = String.valueOf(maxNum);
                            liveCommentEdit.setText(maxStr);
                            liveCommentEdit.setSelection(maxStr.length());
                        }
                        if (num == 0) {
                            liveSendButton.setTextColor(getResources().getColor(R.color.gray_hint));
                        } else {
                            liveSendButton.setTextColor(getResources().getColor(R.color.color_common_red));
                        }
                    } catch (Exception ex) {
                        liveCommentEdit.setText("");
                        liveSendButton.setTextColor(getResources().getColor(R.color.gray_hint));
                    }

                }
            }
        };
        liveCommentEdit.addTextChangedListener(numWatcher);
        liveCommentEdit.requestFocus();
        // The 100ms delay lets the focus request take effect before the soft keyboard is asked to
        // show.
        liveCommentEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleInputMethod(true);
            }
        }, 100);
    }

    /**
     * Back to a single gift, in the field and on the label together.
     */
    private void resetGiftNum() {
        giftNum = 1;
        giftNumView.setText(String.valueOf(giftNum));
    }

    /**
     * A configuration change closes the keyboard and the whole panel instead of relaying it out
     * for the new size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        toggleInputMethod(false);
        dismissAllowingStateLoss();
    }

    /**
     * Both directions use the custom count field: showing targets that view, and hiding uses its
     * window token.
     */
    private void toggleInputMethod(boolean open) {
        Context context = getContext();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return;
        }
        if (open) {
            inputManager.showSoftInput(liveCommentEdit, 0);
        } else {
            inputManager.hideSoftInputFromWindow(liveCommentEdit.getWindowToken(), 0);
        }

    }

    /**
     * Any earlier description is always cleared first, so a deselect removes it. A new scroll view
     * is added only for a selected gift that has both a name and a description.
     */
    public void showGiftIntroduce(DataGoods gift, boolean isSelect) {

        if (introduceParent == null || !isAdded() || gift == null || getActivity() == null) {
            return;
        }

        clearGiftIntroduce();
        if (!isSelect) {
            return;
        }

        if (TextUtils.isEmpty(gift.getName()) || TextUtils.isEmpty(gift.getGoodsDesc())) {
            return;
        }

        ReGiftScrollIntroduceView introduceView = new ReGiftScrollIntroduceView(getContext());
        introduceParent.addView(introduceView);
        introduceView.setGiftInfo(gift);
    }

    /**
     * Child 0 is cast to ReGiftScrollIntroduceView, the only kind showGiftIntroduce adds. It is
     * released before all children are removed.
     */
    private void clearGiftIntroduce() {
        if (introduceParent == null) {
            return;
        }
        ReGiftScrollIntroduceView introduceView = (ReGiftScrollIntroduceView) introduceParent.getChildAt(0);
        if (introduceView != null) {
            introduceView.release();
        }
        introduceParent.removeAllViews();
    }

    /**
     * Back is consumed only to close an open custom count input. Otherwise false lets the dialog
     * handle back as usual.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (liveSendArea.getVisibility() == View.VISIBLE) {
                liveSendArea.setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }

    /**
     * Builds "Android_" + the activity's page name + "_CommonGiftPanelFragment". The activity must
     * be a BaseActivity for the cast to hold.
     */
    @Override
    public String getPageName() {
        if (getActivity() == null) {
            return super.getPageName();
        }
        return "Android_" + ((BaseActivity) getActivity()).getPageName() + "_" + LOG_TAG;
    }

    //实现GiftPanelView 方法

    @Override
    public void updateBalance(long balance) {
        // Unlike refreshBalance, this also dismisses the panel when its root view is visible.
        // Calls after the fragment is detached are ignored.
        if (!isAdded()) {
            return;
        }

        String remain = PluralUtils.getQuantityString(getContext(), R.plurals.gold_coin, balance,
                NumberFormatUtil.formatNumber(balance));
        balanceView.setText(remain);

        if (isPanelVisible()) {
            dismiss();
        }
    }

    @Override
    public void showBalanceLow(Context context, long anchorId) {
        // Two-button dialog. Confirming opens the recharge page with the balance clamped at 0,
        // tags analytics with this anchor id, closes the panel and logs the recharge click event.
        if (context == null) {
            return;
        }

        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setTitleText(context.getString(R.string.regift_tv_balance_low_title))
                .setContentRes(R.string.regift_tv_balance_low_content)
                .setConfirmTextRes(R.string.regift_tv_balance_low_confirmt)
                .setCancelTextRes(R.string.common_cancel)
                .setCancelEnabled(true)
                .setOnConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        long balance = ServiceHub.getInstance().getAccountService().getAccountGold();
                        if (balance < 0) {
                            balance = 0;
                        }
                        AnalyticsSdk.getInstance().setSource("122").setAnchorId(anchorId);
                        RouterUtils.openUrl(context, NumberUtils.getRechargeUrl(balance, 1));
                        CommonGiftPanelFragment.this.dismiss();

                        AnalyticsUtils.onEvent(context, "click_liveroom_gift_recharge");
                    }
                }).show();

    }

    @Override
    public void refreshBalance(long balance) {
        // Updates only the balance text; the panel stays open.
        if (!isAdded()) {
            return;
        }

        String remain = PluralUtils.getQuantityString(getContext(), R.plurals.gold_coin, balance,
                NumberFormatUtil.formatNumber(balance));
        balanceView.setText(remain);
    }

    @Override
    public void onGiftDataLoaded(DataGoodsList giftsInfo) {
        // Tabs and adapters are built first, so refreshData can then update them and clear all
        // selections. A callback after detach is dropped.
        if (!isAdded()) {
            return;
        }
        setupTabs(giftsInfo.getTabGift());
        refreshData(giftsInfo);
    }

    @Override
    public void onGiftUsersLoaded(List<DataLogin> giftUsers, String anchorName) {
        // Dropped after detach, because setGiftUsers touches the receiver list view.
        if (!isAdded()) {
            return;
        }
        setGiftUsers(giftUsers, anchorName);
    }

    /**
     * Counts non-empty lists without the presenter's enable flags. For example, 10 common gifts,
     * an empty personal list and 3 VIP gifts give 2.
     */
    public int countTabs(DataGoodsList.TabGift tabGift) {
        int tabCount = 0;
        if (tabGift != null) {
            if (tabGift.getCommon() != null && tabGift.getCommon().size() > 0) {
                tabCount++;
            }
            if (tabGift.getPersonal() != null && tabGift.getPersonal().size() > 0) {
                tabCount++;
            }
            if (tabGift.getVip() != null && tabGift.getVip().size() > 0) {
                tabCount++;
            }
        }
        return tabCount;
    }

    @Override
    public String getCurrentPageId() {
        // Uses the activity's page ids when it is an MvpView, otherwise the base class values.
        if (getActivity() == null || !(getActivity() instanceof MvpView)) {
            return super.getCurrentPageId();
        }
        return ((MvpView) getActivity()).getCurrentPageId();
    }

    @Override
    public String getSourcePageId() {
        if (getActivity() == null || !(getActivity() instanceof MvpView)) {
            return super.getSourcePageId();
        }
        return ((MvpView) getActivity()).getSourcePageId();
    }

    /**
     * Override hook that getUI uses to obtain the view the presenter talks to.
     */
    protected GiftPanelView createUI() {
        return this;
    }

    /**
     * Tells the base class that this fragment takes EventBus events.
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }


    /**
     * A visitor event closes the panel; loss of state is allowed, so this also works after the
     * activity has saved its state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisitorEvent event) {
        dismissAllowingStateLoss();
    }

}
