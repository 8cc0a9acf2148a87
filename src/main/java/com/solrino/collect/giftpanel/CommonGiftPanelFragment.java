/*
 * Shows a bottom-anchored dialog for choosing and sending gifts, with up to three paged gift tabs
 * (normal, personal, VIP), a receiver list, a balance line and send controls.
 * CommonGiftPanelPresenter loads the panel data and calls back through the ReGiftView methods,
 * such as showGoodsList, showReceiverUsers and showRoomGift. Tapping a gift in a page goes through
 * handlePageGift into the presenter's goods slots: primary is the selection being sent, and
 * secondary, tertiary and quaternary remember the normal, personal and VIP tab choices.
 * refreshSendArea then rebuilds the send controls. A send tap flows from sendClickListener through
 * handleGiftSend to the presenter's sendGiftWithBalanceCheck, using the shared giftCount.
 */
package com.solrino.collect.giftpanel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import analytics3.AnalyticsUtil;
import app.eventbus.EventBusHelper;
import ui.click.DebouncedClickListener;
import com.solrino.base.gift.ReGiftViewPager;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.DataComboInfo;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.view.GiftScrollIntroduceView;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.data.noble.DataNobleGIftItem;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.round.RCRelativeLayout;
import app.config7.SchemeUrls;
import event.CollectInnerEvent;
import app.log.AppLogger;
import app.pay.ConsumeReporter;
import app.time.PluralUtils;
import account.ServiceHub;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonGiftPanelFragment extends BaseMVPDialogFragment<CommonGiftPanelPresenter>
        implements ReGiftView, View.OnClickListener, ReGiftNumSelectView.ChooseNumListener,
        DialogInterface.OnKeyListener {

    /**
     * Tab type codes: 0 normal, 1 personal, 2 VIP. They are compared with the presenter's tab id
     * in setupTabs and passed to handlePageGift to pick which goods slot and adapter a selection
     * touches.
     */
    public static final int TAB_VIP_TYPE = 2;
    public static final String TAG = "CommonGiftPanelFragment";
    public static final String LOG_TAG = "CommonGiftPanelFragment";
    /**
     * Argument bundle keys. newInstance fills the panel, type, anchor, content and entrance keys,
     * and the presenter receives the whole bundle through readArguments when the view is created.
     */
    public static final String PANEL_ID_KEY = "panel_id";
    public static final String ANCHOR_ID_KEY = "anchor_id";
    public static final String CONTENT_ID_KEY = "content_id";
    public static final String BIZ_TYPE_KEY = "biz_type";
    public static final String SUB_CONTENT_ID_KEY = "sub_content_id";
    public static final String THIRD_LEVEL_CONTENT_ID_KEY = "third_level_content_id";
    public static final String TAB_ID_KEY = "tab_id";
    public static final String IS_SHOW_VIP_PANEL_KEY = "is_show_vip_panel";
    public static final String IS_SHOW_EXCLUSIVE_PANEL_KEY = "is_show_exclusive_panel";
    public static final int TAB_NORMAL_TYPE = 0;
    public static final String DOWNLOAD_ENTRANCE_KEY = "download_entrance";
    public static final int TAB_PERSONAL_TYPE = 1;
    private RelativeLayout giftRootLayout;
    private RadioGroup tabRadioGroup;

    /**
     * Each tab pairs a pager with its adapter. setupTabs creates an adapter only when that tab has
     * items, so refreshGiftLists checks each adapter for null before updating it.
     */
    private ReGiftViewPager normalViewPager;
    private ReGiftPagerAdapter<DataGoods> normalAdapter;

    private ReGiftViewPager personalViewPager;
    private ReGiftPagerAdapter<DataGoods> personalAdapter;

    private ReGiftViewPager vipViewPager;
    private ReGiftPagerAdapter<DataNobleGIftItem> vipAdapter;

    /**
     * Created anew on each showNumSelectPopup call; onComboSelected dismisses whichever instance
     * is current.
     */
    private PopupWindow numPopup;

    private TextView remainText;
    private TextView sendGiftText;
    private TextView sendGiftText1;
    private RelativeLayout giftNumLayout;
    private View fixView;
    private LinearLayout newSendArea;
    private TextView giftNumText;
    /**
     * Row holding the typed-count input. The outside-area click and the back key both check its
     * visibility, so they close this row before they close the dialog.
     */
    private View liveSendArea;
    private EditText commentEdit;
    /**
     * Kept so a repeated showCustomCountInput can detach the previous watcher first; otherwise
     * each opening would stack another watcher on the same EditText.
     */
    private TextWatcher countWatcher;
    private TextView sendButton;

    private GiftSendListener giftSendListener;

    private RelativeLayout introduceParent;

    private RCRelativeLayout giftTabLayout;

    private ReGiftListView giftListView;

    /**
     * Set by setupTabs for each tab: true when the list is null, empty, or hidden by the
     * presenter's show flag. The select*FirstTab fallbacks read them to pick a tab that has gifts.
     */
    private boolean normalEmpty;
    private boolean personalEmpty;
    private boolean vipEmpty;

    /**
     * Count sent with each gift. refreshSendArea resets it to 1 when a gift is picked, a combo
     * choice sets it, and the typed-count send button overwrites it before sending.
     */
    private int giftCount = 1; // 礼物数量

    /**
     * Shared by both send texts and the typed-count send button. It requires a selected gift and
     * refuses combination goods, each with a toast. The whole body is wrapped in a try, so any
     * failure in these steps is logged instead of escaping the click.
     */
    private DebouncedClickListener sendClickListener =
            new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        // The primary slot follows the visible tab, because the tab listener
                        // copies that tab's remembered goods into it on each switch.
                        DataGoods goods = getPresenter().getPrimaryGoods();
                        if (goods == null) {
                            ToastUtils.show4(
                                    getContext()
                                            .getResources()
                                            .getString(R.string.not_select_gift_to_send));
                            return;
                        }
                        if (goods.isCombinationGoods()) {
                            ToastUtils.show4(
                                    getString(R.string.combina_goods_not_support));
                            return;
                        }
                        // The custom-count send button reads the typed number. Empty, non-numeric
                        // or out-of-int-range text throws, and is logged without sending. A parsed
                        // 0 also returns without sending, and giftCount keeps its previous value.
                        if (v.getId() == R.id.tv_send) {
                            // Closing the input row and keyboard before parsing means the row
                            // closes even when the typed text is rejected.
                            liveSendArea.setVisibility(View.GONE);
                            toggleSoftInput(false);
                            AppLogger.common(TAG, "click custom gift count");
                            try {
                                String comboCount =
                                        commentEdit.getText().toString().trim();
                                int count = Integer.parseInt(comboCount);
                                if (count == 0) {
                                    return;
                                }
                                // For example, typing "520" makes giftCount 520 and sends 520 of
                                // the selected gift. The input watcher has already capped the text
                                // at the maximum combo count.
                                giftCount = count;
                            } catch (Exception e) {
                                AppLogger.common(TAG, "lick custom gift count error" + e.getMessage());
                                return;
                            }
                        }
                        handleGiftSend(goods);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.common(TAG, "sendGiftException :" + e);
                    }
                }
            };



    // 处理打赏礼物
    private void handleGiftSend(DataGoods goods) {
        // Two type ids take special paths before sending. Type 56 goods flagged as not sendable
        // open their jump URL, with "from" and "pageName" parameters added, and close the panel.
        // Type 27 goods need isKVip, or a purchase dialog is shown. All other goods go straight to
        // the presenter.
        if (goods.getTypeId() == 56) {
            if (!goods.isCanSend()) {
                String moneyActivityUrl =
                        RouteUtils.appendParam(
                                goods.getJumpUrl(),
                                "from",
                                "send_firstchargegift");
                // The host is cast to BaseActivity. When the fragment is detached the page id is
                // null and is passed to appendParam as such.
                BaseActivity activity = (BaseActivity) getActivity();
                String pageId =
                        activity != null
                                ? activity.getCurrentPageId()
                                : null;
                moneyActivityUrl =
                        RouteUtils.appendParam(moneyActivityUrl, "pageName", pageId);
                RouteUtils.jumpTo(getContext(), moneyActivityUrl);
                // The dismiss happens only while the root layout is visible; hidePanel can leave
                // the dialog attached but hidden.
                if (isPanelShowing()) {
                    dismiss();
                }
                return;
            }
        } else if (goods.getTypeId() == 27) {
            boolean isKvip =
                    ServiceHub.getInstance()
                            .getAccountService()
                            .isKVip();

            if (!isKvip) {
                String message =
                        StringResUtil.getString(
                                R.string.member_gift_notify_msg, getString(R.string.app_name));
                showMessageDialog(message);
                return;
            }
        }

        // The presenter gets the goods, the current giftCount and the trimmed nickname shown as
        // the selected receiver; its name says it checks the balance before sending.
        getPresenter()
                .sendGiftWithBalanceCheck(
                        goods,
                        giftCount,
                        giftListView.getCurrentSelectedNickName().toString().trim(),
                        giftSendListener);
    }

    /**
     * Used when all three tabs are empty. It hides the tab radio group as well as every pager,
     * leaving no gift grid.
     */
    private void hideAllPages() {
        tabRadioGroup.setVisibility(View.GONE);
        normalViewPager.setVisibility(View.GONE);
        personalViewPager.setVisibility(View.GONE);
        vipViewPager.setVisibility(View.GONE);
    }

    /**
     * Builds the three tabs from one TabGift. For each tab it looks up the pager and radio button,
     * shows both only when the list is non-empty, sets the empty flag, sizes the pager and
     * attaches an adapter whose listener routes taps to handlePageGift. The personal tab also
     * needs isExclusivePanelShown, and the VIP tab needs isVipPanelShown. It then picks the first
     * tab and, last of all, installs the checked-change listener.
     */
    private void setupTabs(DataGoodsList.TabGift tabGift) {
        if (tabGift == null) {
            return;
        }
        // countTabs looks only at list sizes, not at the presenter's show flags. The tab strip is
        // shown only when at least two lists have items.
        int countTabs = countTabs(tabGift);
        if (countTabs > 1) {
            giftTabLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the strip's space in the layout, so the pager position does not
            // shift when a single tab is present.
            giftTabLayout.setVisibility(View.INVISIBLE);
        }
        // 普通礼物
        normalViewPager =
                (ReGiftViewPager)
                        giftRootLayout.findViewById(R.id.normal_gift_view_pager);
        RadioButton radioButton =
                (RadioButton)
                        giftRootLayout.findViewById(R.id.rb_normal_tab_title);
        if (tabGift.getCommon() != null) {
            AppLogger.common(
                    LOG_TAG, "normal gift list size :" + tabGift.getCommon().size());
            if (tabGift.getCommon().size() > 0) {
                normalEmpty = false;
                normalViewPager.setVisibility(View.VISIBLE);
                radioButton.setVisibility(View.VISIBLE);
                // Page count is the ceiling of items divided by ReGiftConfig.pageSize. If pageSize
                // were 8, 17 gifts would give ceil(2.125) = 3 pages.
                int normalPageCount =
                        (int)
                                Math.ceil(
                                        (double) tabGift.getCommon().size()
                                                / ReGiftConfig.pageSize);
                normalViewPager.setPageCount(normalPageCount);
                normalAdapter =
                        new ReGiftPagerAdapter<>(
                                getChildFragmentManager(),
                                tabGift.getCommon(),
                                new ReGiftPageListener() {
                                    @Override
                                    public void onTargetIdChanged(long targetId) {
                                        notifyGiftUser(targetId);
                                    }

                                    @Override
                                    public void onGiftSelected(
                                            ReGiftPageFragment page,
                                            DataGoods goods,
                                            boolean selected) {
                                        handlePageGift(
                                                page, goods, TAB_NORMAL_TYPE, selected);
                                    }
                                });
                // Gives each inner ViewPager its own runtime id taken from its hashCode, so the
                // three pagers in one layout do not share the view id from the layout file.
                normalViewPager.viewPager.setId(
                        normalViewPager.viewPager.hashCode());
                normalViewPager.setAdapter(normalAdapter);
            } else {
                normalEmpty = true;
                normalViewPager.setVisibility(View.GONE);
                radioButton.setVisibility(View.GONE);
            }
        } else {
            normalEmpty = true;
            normalViewPager.setVisibility(View.GONE);
            radioButton.setVisibility(View.GONE);
        }

        // 个人礼物
        personalViewPager =
                (ReGiftViewPager)
                        giftRootLayout.findViewById(R.id.personal_gift_view_pager);
        RadioButton personalButton =
                (RadioButton)
                        giftRootLayout.findViewById(R.id.rb_personal_tab_title);
        if (tabGift.getPersonal() != null && getPresenter().isExclusivePanelShown()) {
            AppLogger.common(
                    LOG_TAG, "personal gift list size :" + tabGift.getPersonal().size());
            if (tabGift.getPersonal().size() > 0) {
                // When the normal tab is absent, the personal button gets the rect_00_sizew1h15
                // drawable on its left side. The VIP button below does the same when the personal
                // tab is empty.
                if (normalEmpty) {
                    Drawable drawable =
                            getContext()
                                    .getResources()
                                    .getDrawable(R.drawable.rect_00_sizew1h15);
                    personalButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                personalEmpty = false;
                personalViewPager.setVisibility(View.VISIBLE);
                personalButton.setVisibility(View.VISIBLE);
                int personalPageCount =
                        (int)
                                Math.ceil(
                                        (double) tabGift.getPersonal().size()
                                                / ReGiftConfig.pageSize);
                personalViewPager.setPageCount(personalPageCount);
                personalAdapter =
                        new ReGiftPagerAdapter<>(
                                getChildFragmentManager(),
                                tabGift.getPersonal(),
                                new ReGiftPageListener() {
                                    @Override
                                    public void onTargetIdChanged(long targetId) {
                                        notifyGiftUser(targetId);
                                    }

                                    @Override
                                    public void onGiftSelected(
                                            ReGiftPageFragment page,
                                            DataGoods goods,
                                            boolean selected) {
                                        handlePageGift(
                                                page, goods, TAB_PERSONAL_TYPE, selected);
                                    }
                                });
                personalViewPager.viewPager.setId(
                        personalViewPager.viewPager.hashCode());
                personalViewPager.setAdapter(personalAdapter);
            } else {
                personalEmpty = true;
                personalViewPager.setVisibility(View.GONE);
                personalButton.setVisibility(View.GONE);
            }
        } else {
            personalEmpty = true;
            personalViewPager.setVisibility(View.GONE);
            personalButton.setVisibility(View.GONE);
        }

        // VIP礼物
        vipViewPager =
                (ReGiftViewPager)
                        giftRootLayout.findViewById(R.id.vip_gift_view_pager);
        RadioButton vipButton =
                (RadioButton)
                        giftRootLayout.findViewById(R.id.rb_vip_tab_title);
        if (tabGift.getVip() != null && getPresenter().isVipPanelShown()) {
            AppLogger.common(LOG_TAG, "vip gift list size :" + tabGift.getVip().size());
            if (tabGift.getVip().size() > 0) {
                // This checks only personalEmpty. With normal present but personal empty, the VIP
                // button still gets the left drawable.
                if (personalEmpty) {
                    Drawable drawable =
                            getContext()
                                    .getResources()
                                    .getDrawable(R.drawable.rect_00_sizew1h15);
                    vipButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                vipEmpty = false;
                vipViewPager.setVisibility(View.VISIBLE);
                vipButton.setVisibility(View.VISIBLE);
                int vipPageCount =
                        (int)
                                Math.ceil(
                                        (double) tabGift.getVip().size()
                                                / ReGiftConfig.pageSize);
                vipViewPager.setPageCount(vipPageCount);
                vipAdapter =
                        new ReGiftPagerAdapter<>(
                                getChildFragmentManager(),
                                tabGift.getVip(),
                                new ReGiftPageListener() {
                                    @Override
                                    public void onTargetIdChanged(long targetId) {
                                        notifyGiftUser(targetId);
                                    }

                                    @Override
                                    public void onGiftSelected(
                                            ReGiftPageFragment page,
                                            DataGoods goods,
                                            boolean selected) {
                                        handlePageGift(
                                                page, goods, TAB_VIP_TYPE, selected);
                                    }
                                });
                vipViewPager.viewPager.setId(
                        vipViewPager.viewPager.hashCode());
                vipViewPager.setAdapter(vipAdapter);
            } else {
                vipEmpty = true;
                vipViewPager.setVisibility(View.GONE);
                vipButton.setVisibility(View.GONE);
            }
        } else {
            vipEmpty = true;
            vipViewPager.setVisibility(View.GONE);
            vipButton.setVisibility(View.GONE);
        }
        // The presenter's tab id picks the preferred tab. Each select*FirstTab helper returns true
        // only when it has already handled the case where that tab is empty, by choosing a
        // fallback tab or hiding everything. Example: tab id 1 with no personal gifts but some
        // normal gifts selects the normal tab. An unknown id selects nothing here and leaves
        // initView's default check on the normal button.
        switch (getPresenter().getTabId()) {
            case TAB_NORMAL_TYPE:
                if (!selectAvailableTab()) {
                    selectNormalTab();
                }
                break;
            case TAB_PERSONAL_TYPE:
                if (!selectPersonalFirstTab()) {
                    selectPersonalTab();
                }
                break;
            case TAB_VIP_TYPE:
                if (!selectVipFirstTab()) {
                    selectVipTab();
                }
                break;
            default:
                break;
        }
        // Attached after the initial selection, so on the first setupTabs call the programmatic
        // check above does not run this listener or change the presenter's goods.
        tabRadioGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        // On each tab switch the gift introduction is cleared and the primary slot
                        // is restored from the tab's own slot. A tab therefore resumes with the
                        // gift last picked on it, or null if none, and refreshSendArea rebuilds
                        // the send controls for that gift.
                        clearIntroduce();
                        giftListView.setVisibility(View.VISIBLE);
                        if (checkedId == R.id.rb_normal_tab_title) {
                            getPresenter()
                                    .setPrimaryGoods(getPresenter().getSecondaryGoods());
                            normalViewPager.setVisibility(View.VISIBLE);
                            personalViewPager.setVisibility(View.GONE);
                            vipViewPager.setVisibility(View.GONE);
                        } else if (checkedId == R.id.rb_personal_tab_title) {
                            getPresenter()
                                    .setPrimaryGoods(getPresenter().getTertiaryGoods());
                            normalViewPager.setVisibility(View.GONE);
                            personalViewPager.setVisibility(View.VISIBLE);
                            vipViewPager.setVisibility(View.GONE);
                        } else if (checkedId == R.id.rb_vip_tab_title) {
                            getPresenter()
                                    .setPrimaryGoods(getPresenter().getQuaternaryGoods());
                            normalViewPager.setVisibility(View.GONE);
                            personalViewPager.setVisibility(View.GONE);
                            vipViewPager.setVisibility(View.VISIBLE);
                        }
                        refreshSendArea();
                    }
                });
    }

    /**
     * Fallback for a preferred normal tab. It returns false when normal has gifts, so the caller
     * selects normal. Otherwise it tries personal, then VIP, and hides everything when all three
     * are empty, returning true in each of those cases.
     */
    private boolean selectAvailableTab() {
        if (normalEmpty) {
            if (personalEmpty) {
                if (vipEmpty) {
                    hideAllPages();
                    return true;
                } else {
                    selectVipTab();
                    return true;
                }
            } else {
                selectPersonalTab();
                return true;
            }
        }
        return false;
    }

    /**
     * Fallback for a preferred personal tab: it tries normal, then VIP, then hides all. It returns
     * false only when the personal tab has gifts.
     */
    private boolean selectPersonalFirstTab() {
        if (personalEmpty) {
            if (normalEmpty) {
                if (vipEmpty) {
                    hideAllPages();
                    return true;
                } else {
                    selectVipTab();
                    return true;
                }
            } else {
                selectNormalTab();
                return true;
            }
        }
        return false;
    }

    /**
     * Fallback for a preferred VIP tab: it tries normal, then personal, then hides all. It returns
     * false only when the VIP tab has gifts.
     */
    private boolean selectVipFirstTab() {
        if (vipEmpty) {
            if (normalEmpty) {
                if (personalEmpty) {
                    hideAllPages();
                    return true;
                } else {
                    selectPersonalTab();
                    return true;
                }
            } else {
                selectNormalTab();
                return true;
            }
        }
        return false;
    }

    /**
     * Sets pager visibility directly as well as checking the button, because during setupTabs the
     * checked-change listener that would do it is not yet attached.
     */
    private void selectNormalTab() {
        tabRadioGroup.check(R.id.rb_normal_tab_title);
        normalViewPager.setVisibility(View.VISIBLE);
        personalViewPager.setVisibility(View.GONE);
        vipViewPager.setVisibility(View.GONE);
    }

    private void selectPersonalTab() {
        tabRadioGroup.check(R.id.rb_personal_tab_title);
        normalViewPager.setVisibility(View.GONE);
        personalViewPager.setVisibility(View.VISIBLE);
        vipViewPager.setVisibility(View.GONE);
    }

    private void selectVipTab() {
        tabRadioGroup.check(R.id.rb_vip_tab_title);
        normalViewPager.setVisibility(View.GONE);
        personalViewPager.setVisibility(View.GONE);
        vipViewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Null or empty lists are logged and ignored, leaving the receiver list as it was. The first
     * user becomes the presenter's default receiver. If that first entry is null, neither the
     * receiver nor the list is set.
     */
    private void setGiftUsers(List<DataLogin> giftUsers, String usersDesc) {
        if (giftUsers == null) {
            AppLogger.common(LOG_TAG, "giftUsers list isEmpty");
            return;
        }
        if (giftUsers.size() <= 0) {
            AppLogger.common(LOG_TAG, "giftUsers list size :" + giftUsers.size());
            return;
        }
        DataLogin defaultReceiver = giftUsers.get(0);
        if (defaultReceiver != null) {
            getPresenter().setReceiver(defaultReceiver);
            giftListView.setData(giftUsers, usersDesc);
        }
    }

    /**
     * Packs the ids and download entrance into the arguments bundle. The presenter reads the
     * bundle in onCreateViewExecute.
     */
    public static CommonGiftPanelFragment newInstance(
            boolean showLive,
            int gitPanelId,
            int biz_type,
            long anchorId,
            long content_id,
            long subContentId,
            long thirdLevelContentId,
            String donwloadEntrance) {
        Bundle bundle = new Bundle();

        bundle.putInt(PANEL_ID_KEY, gitPanelId);
        bundle.putInt(BIZ_TYPE_KEY, biz_type);
        bundle.putLong(ANCHOR_ID_KEY, anchorId);
        bundle.putLong(CONTENT_ID_KEY, content_id);
        bundle.putLong(SUB_CONTENT_ID_KEY, subContentId);
        bundle.putLong(THIRD_LEVEL_CONTENT_ID_KEY, thirdLevelContentId);
        bundle.putString(DOWNLOAD_ENTRANCE_KEY, donwloadEntrance);

        CommonGiftPanelFragment giftPanelFragment = new CommonGiftPanelFragment();
        giftPanelFragment.setArguments(bundle);

        return giftPanelFragment;
    }

    /**
     * Overload that passes 0 as the third-level content id.
     */
    public static CommonGiftPanelFragment newInstance(
            boolean showLive,
            int gitPanelId,
            int biz_type,
            long anchorId,
            long content_id,
            long subContentId,
            String donwloadEntrance) {
        return newInstance(
                showLive,
                gitPanelId,
                biz_type,
                anchorId,
                content_id,
                subContentId,
                0,
                donwloadEntrance);
    }

    /**
     * Overload that passes 0 as the sub-content id, which in turn passes 0 as the third-level id.
     */
    public static CommonGiftPanelFragment newInstance(
            boolean showLive,
            int gitPanelId,
            int biz_type,
            long anchorId,
            long content_id,
            String donwloadEntrance) {
        return newInstance(
                showLive, gitPanelId, biz_type, anchorId, content_id, 0, donwloadEntrance);
    }

    /**
     * Gift click event.
     *
     * @param pageFragment The page which the gift in.
     * @param goods The gift's data.
     * @param tabType normal or vip or personal
     * @param selected When the value is true, is selected gift, or not selected gift.
     */
    private void handlePageGift(
            ReGiftPageFragment pageFragment, DataGoods goods, int tabType, boolean selected) {
        // The introduction view is refreshed first, for every gift. Type 28 closes the panel and
        // type 20 opens the gift's jump URL; neither changes the selection. For other gifts, a
        // deselect becomes null. The primary slot and the tab's own slot are updated, other pages
        // of the same tab are cleared, and the send area is rebuilt.
        showGiftIntroduce(goods, selected);
        if (goods.getTypeId() == 28) {
            if (isPanelShowing()) {
                dismiss();
            }
        } else if (goods.getTypeId() == 20) {
            RouteUtils.jumpTo(getContext(), goods.getJumpUrl());
        } else {
            if (!selected) {
                goods = null;
            }
            if (tabType == TAB_NORMAL_TYPE) {
                getPresenter().setPrimaryGoods(goods);
                getPresenter().setSecondaryGoods(goods);
                resetOtherPages(pageFragment, normalAdapter);
            } else if (tabType == TAB_PERSONAL_TYPE) {
                getPresenter().setPrimaryGoods(goods);
                getPresenter().setTertiaryGoods(goods);
                resetOtherPages(pageFragment, personalAdapter);
            } else if (tabType == TAB_VIP_TYPE) {
                getPresenter().setPrimaryGoods(goods);
                getPresenter().setQuaternaryGoods(goods);
                resetOtherPages(pageFragment, vipAdapter);
            }
            refreshSendArea();
        }
    }

    /**
     * Clears the highlight (position -1) on every page of one tab's adapter except the page that
     * was tapped, so at most one gift per tab is shown selected. Pages whose inner adapter does
     * not exist yet are skipped. Other tabs keep their highlight, which matches their remembered
     * slots.
     */
    private void resetOtherPages(
            ReGiftPageFragment pageFragment, ReGiftPagerAdapter adapter) {
        ArrayList<ReGiftPageFragment> pages = adapter.getPages();
        for (int i = 0; i < pages.size(); i++) {
            ReGiftPageFragment fragment = pages.get(i);
            if (fragment.getAdapter() == null) {
                continue;
            }
            if (pageFragment != fragment) {
                fragment.getAdapter().setSelectedPosition(-1);
            }
        }
    }

    /**
     * Looks up the views and sets the starting state: normal radio button checked, the single send
     * text shown, the combo send area hidden, and the count text showing giftCount. Lookups
     * through vRoot and giftRootLayout reach the same tree, since the caller passes
     * giftRootLayout.
     */
    private void initView(View vRoot) {
        remainText = (TextView) vRoot.findViewById(R.id.tv_remain);
        sendGiftText = (TextView) vRoot.findViewById(R.id.tv_send_gift);
        sendGiftText1 = (TextView) vRoot.findViewById(R.id.tv_send_gift_1);
        giftNumLayout = (RelativeLayout) vRoot.findViewById(R.id.rl_gift_num);
        fixView = giftRootLayout.findViewById(R.id.view_fix);
        newSendArea = (LinearLayout) vRoot.findViewById(R.id.ll_new_send_area);
        giftNumText = (TextView) vRoot.findViewById(R.id.tv_gift_num);
        liveSendArea = vRoot.findViewById(R.id.include_live_send_area);
        commentEdit = (EditText) vRoot.findViewById(R.id.et_live_comment);
        sendButton = (TextView) liveSendArea.findViewById(R.id.tv_send);
        introduceParent = (RelativeLayout) vRoot.findViewById(R.id.gift_introduce_parent);

        tabRadioGroup =
                (RadioGroup) vRoot.findViewById(R.id.rg_gift_tab_title);
        RadioButton radioButton =
                (RadioButton)
                        tabRadioGroup.findViewById(R.id.rb_normal_tab_title);
        radioButton.setChecked(true);

        sendGiftText.setVisibility(View.VISIBLE);
        newSendArea.setVisibility(View.GONE);
        giftNumText.setText(String.valueOf(giftCount));

        giftTabLayout =
                (RCRelativeLayout) giftRootLayout.findViewById(R.id.rl_gift_tab);
        giftListView = (ReGiftListView) giftRootLayout.findViewById(R.id.regift_list_view);
    }

    /**
     * Resets the count and its label together so the shown number always matches what would be
     * sent.
     */
    private void resetGiftCount() {
        giftCount = 1;
        giftNumText.setText(String.valueOf(giftCount));
    }

    /**
     * Writes ReGiftConfig's static item and indicator backgrounds; these setters are static, so
     * the values are not tied to this panel instance.
     */
    private void setIndicatorDrawables() {
        ReGiftConfig.setItemBackgroundRes(R.drawable.rect_11ffffff_c9);
        ReGiftConfig.setIndicatorBackgroundRes(R.drawable.selector_regift_background_indicator);
    }

    /**
     * Needs initView to have run, since every view used here is looked up there. The count area
     * opens the combo picker through onClick, and all three send controls share one debounced
     * listener.
     */
    private void bindListeners() {
        giftNumLayout.setOnClickListener(this);
        sendGiftText1.setOnClickListener(sendClickListener);
        sendGiftText.setOnClickListener(sendClickListener);
        sendButton.setOnClickListener(sendClickListener);
        fixView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // fixView covers the space above the gift area. A tap there first closes
                        // an open typed-count row, and only a later tap dismisses the dialog.
                        if (liveSendArea.getVisibility() == View.VISIBLE) {
                            toggleSoftInput(false);
                            liveSendArea.setVisibility(View.GONE);
                        } else {
                            dismissAllowingStateLoss();
                        }
                    }
                });
        giftRootLayout
                .findViewById(R.id.rl_gift_charge_area)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The charge area opens the recharge URL built from the current
                                // gold balance, after tagging the consume reporter with sub-scene
                                // "121".
                                long balance =
                                        ServiceHub.getInstance()
                                                .getAccountService()
                                                .getAccountGold();
                                ConsumeReporter.getInstance().setSubScene("121");
                                RouteUtils.jumpTo(
                                        getContext(), SchemeUrls.chargeUrl(balance, 1));
                            }
                        });

        // Receiver picks in the list go straight into the presenter, which uses them for the next
        // send; the user-card callback does nothing.
        giftListView.setShowReceiverNotice(false);
        giftListView.setOnReceiverItemClickListener(
                new ReGiftListView.ReceiverItemListener() {
                    @Override
                    public void onReceiverChanged(DataLogin receiver) {
                        getPresenter().setReceiver(receiver);
                    }

                    @Override
                    public void onShowUserCard(long uid) {}
                });
    }

    /**
     * Forwards target ids reported by any tab's pages to the external listener, if one has been
     * set.
     */
    private void notifyGiftUser(long id) {
        if (giftSendListener != null) {
            this.giftSendListener.onTargetIdChanged(id);
        }
    }

    /**
     * A combo number of 0 means "enter a custom count": the picker closes and the typed-count row
     * opens. Any other number becomes giftCount and its label, for example 99 shows "99", and the
     * picker closes.
     */
    @Override
    public void onComboSelected(DataComboInfo comboInfo) {
        if (comboInfo.getNumber() == 0) {
            if (numPopup != null && numPopup.isShowing()) {
                numPopup.dismiss();
            }
            showCustomCountInput();
        } else {
            giftCount = comboInfo.getNumber();
            giftNumText.setText(String.valueOf(giftCount));
            if (numPopup != null && numPopup.isShowing()) {
                numPopup.dismiss();
            }
        }
    }

    /**
     * Show gift number select popup.
     *
     * @param goods The current select gift.
     */
    private void showNumSelectPopup(DataGoods goods) {
        // Returns early once the fragment has no view. The popup wraps its content (-2) and is
        // focusable. X is the count text's centre measured from the middle of the root view; for
        // example, text at x=600 and 100 px wide with a 1080 px root gives 600+50-540 = 110. Y
        // lifts the popup so its bottom sits 5 dp above the top of the send area.
        if (getView() == null) {
            return;
        }
        ReGiftNumSelectView chooseNumView = new ReGiftNumSelectView(getActivity());
        chooseNumView.setChooseNumListener(this);
        chooseNumView.setData(goods);
        numPopup = new PopupWindow(chooseNumView, -2, -2);
        numPopup.setContentView(chooseNumView);
        numPopup.setOutsideTouchable(false);
        numPopup.setFocusable(true);
        int[] giftNumLocation = new int[2];
        giftNumText.getLocationInWindow(giftNumLocation);
        int[] sendAreaLocation = new int[2];
        newSendArea.getLocationInWindow(sendAreaLocation);
        numPopup.setAnimationStyle(R.style.pop_regift_num_list_animation);
        numPopup.showAtLocation(
                giftNumText,
                Gravity.BOTTOM,
                giftNumLocation[0]
                        + giftNumText.getWidth() / 2
                        - getView().getWidth() / 2,
                getView().getHeight()
                        - sendAreaLocation[1]
                        + DensityUtils.dip2px(getContext(), 5));
    }

    /**
     * Opens the typed-count row with an empty numeric field. maxCount is read once per opening.
     * After the focus request, the keyboard is shown after a 100 ms post, so the field has focus
     * before the input method is asked to show it.
     */
    private void showCustomCountInput() {
        if (getView() == null) {
            return;
        }
        liveSendArea.setVisibility(View.VISIBLE);
        commentEdit.setText("");
        commentEdit.setHint(R.string.gift_num_input_use_hint);
        commentEdit.setHintTextColor(getResources().getColor(R.color.gray_hint));
        commentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        final int maxCount = GiftGoodsManager.getInstance().getMaxComboCount();
        if (countWatcher != null) {
            commentEdit.removeTextChangedListener(countWatcher);
        }
        countWatcher =
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int before, int count) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty text greys out the send button without touching the count.
                        if (s.length() == 0) {
                            sendButton.setTextColor(getResources().getColor(R.color.gray_hint));
                            return;
                        }
                        try {
                            int count = Integer.parseInt(s.toString());
                            // Values above the limit are replaced by the limit. For example, with
                            // a maximum of 9999, typing 12345 rewrites the field to "9999" and
                            // moves the cursor to the end. The rewrite runs this watcher again
                            // with 9999.
                            if (count > maxCount) {
                                String finalText = String.valueOf(maxCount);
                                commentEdit.setText(finalText);
                                commentEdit.setSelection(finalText.length());
                            }
                            if (count == 0) {
                                sendButton.setTextColor(
                                        getResources().getColor(R.color.gray_hint));
                            } else {
                                sendButton.setTextColor(
                                        getResources()
                                                .getColor(R.color.color_common_red));
                            }
                        } catch (Exception e) {
                            commentEdit.setText("");
                            sendButton.setTextColor(getResources().getColor(R.color.gray_hint));
                        }
                    }
                };
        commentEdit.addTextChangedListener(countWatcher);
        commentEdit.requestFocus();
        commentEdit.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        toggleSoftInput(true);
                    }
                },
                100);
    }

    /**
     * True only when custom combos are enabled in GiftGoodsManager and the gift has at least one
     * combo entry. A null gift gives false. The result decides between the combo send area with
     * its count picker and the plain send text.
     */
    private boolean hasComboInfo(DataGoods goods) {
        if (goods == null) {
            return false;
        }
        return GiftGoodsManager.getInstance().isCustomComboEnabled()
                && goods.getComboInfoList() != null
                && goods.getComboInfoList().size() > 0;
    }

    /**
     * Both directions go through commentEdit. Showing targets that field, and hiding uses its
     * window token, so it works only while the field is attached. A null input service is ignored.
     */
    private void toggleSoftInput(boolean show) {
        InputMethodManager inputMethodManager =
                (InputMethodManager)
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        if (show) {
            inputMethodManager.showSoftInput(commentEdit, 0);
        } else {
            inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
        }
    }

    /**
     * Rebuilds the send controls from the primary slot. A noble-gift primary updates them only
     * when the VIP slot is set and its type id is not 72; otherwise the controls stay as they
     * were. A plain gift shows combo or plain send and resets the count to 1. No gift shows the
     * plain send text. Every path closes the typed-count row and keyboard.
     */
    private void refreshSendArea() {
        DataGoods goods = getPresenter().getPrimaryGoods();
        DataGoods tabGift = getPresenter().getQuaternaryGoods();
        if (goods instanceof DataNobleGIftItem) {
            if (tabGift != null) {
                if (tabGift.getTypeId() != 72) {
                    giftListView.setVisibility(View.VISIBLE);
                    sendGiftText.setVisibility(
                            hasComboInfo(goods) ? View.GONE : View.VISIBLE);
                    newSendArea.setVisibility(
                            hasComboInfo(goods) ? View.VISIBLE : View.GONE);
                    sendGiftText.setText(R.string.regift_send);
                    resetGiftCount();
                }
            }
        } else if (goods != null) {
            giftListView.setVisibility(View.VISIBLE);
            sendGiftText.setVisibility(hasComboInfo(goods) ? View.GONE : View.VISIBLE);
            newSendArea.setVisibility(hasComboInfo(goods) ? View.VISIBLE : View.GONE);
            sendGiftText.setText(R.string.regift_send);
            resetGiftCount();
        } else {
            giftListView.setVisibility(View.VISIBLE);
            newSendArea.setVisibility(View.GONE);
            sendGiftText.setVisibility(View.VISIBLE);
            sendGiftText.setText(R.string.regift_send);
            giftListView.setVisibility(View.VISIBLE);
        }
        toggleSoftInput(false);
        liveSendArea.setVisibility(View.GONE);
    }

    /**
     * Reads the first child as a GiftScrollIntroduceView and lets it clean up before all children
     * are removed. Null checks cover both a missing parent and an empty parent.
     */
    private void clearIntroduce() {
        if (introduceParent == null) {
            return;
        }
        GiftScrollIntroduceView view =
                (GiftScrollIntroduceView) introduceParent.getChildAt(0);
        if (view != null) {
            view.clear();
        }
        introduceParent.removeAllViews();
    }

    /**
     * Ignored when the fragment is not attached. Otherwise it writes the new balance as a plural
     * string and closes the panel if it is visible. For example, 1234 is formatted by
     * NumberFormatUtil and used with the plural form for quantity 1234.
     */
    @Override
    public void showRoomGift(long balance) {
        if (!isAdded()) {
            return;
        }
        String balanceStr =
                PluralUtils.getQuantityStringLong(
                        getContext(),
                        R.plurals.gold_coin,
                        balance,
                        NumberFormatUtil.formatNumber(balance));
        remainText.setText(balanceStr);
        if (isPanelShowing()) {
            dismiss();
        }
    }

    /**
     * Low-balance dialog. On confirm it reads the current gold, with negative values raised to 0,
     * and tags the consume reporter with sub-scene "122" and the passed gold as transaction id. It
     * then opens the recharge URL, dismisses this panel and logs a page start.
     */
    @Override
    public void showGiftSendError(final Context context, final long gold) {
        if (context == null) {
            return;
        }
        final CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setTitle(context.getString(R.string.regift_tv_balance_low_title))
                .setMessge(R.string.regift_tv_balance_low_content)
                .setConfirmBtnText(R.string.regift_tv_balance_low_confirmt)
                .setCancelBtnText(R.string.common_cancel)
                .setClickConfirmDismiss(true)
                .setConfirmClickListener(
                        new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                long balance =
                                        ServiceHub.getInstance()
                                                .getAccountService()
                                                .getAccountGold();
                                if (balance < 0) {
                                    balance = 0;
                                }
                                ConsumeReporter.getInstance()
                                        .setSubScene("122")
                                        .setTransactionId(gold);
                                RouteUtils.jumpTo(
                                        context, SchemeUrls.chargeUrl(balance, 1));
                                CommonGiftPanelFragment.this.dismiss();
                                AnalyticsUtil.logPageStart(
                                        context, "click_liveroom_gift_recharge");
                            }
                        })
                .show();
    }

    /**
     * Only hides the root layout; the dialog itself stays attached, and isPanelShowing reflects
     * this visibility.
     */
    public void hidePanel() {
        giftRootLayout.setVisibility(View.GONE);
    }

    /**
     * Only an explicitly requested portrait or sensor-portrait orientation counts as portrait.
     * Other requested values, such as unspecified, give false; a missing activity gives true.
     */
    public boolean isPortrait() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return true;
        }
        return getActivity().getRequestedOrientation()
                        == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || getActivity().getRequestedOrientation()
                        == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    public boolean isPanelShowing() {
        return giftRootLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Takes the host's page id when the host is a BaseView, otherwise falls back to the base
     * class.
     */
    @Override
    public String getCurrentPageId() {
        if (getActivity() != null && getActivity() instanceof BaseView) {
            return ((BaseView) getActivity()).getCurrentPageId();
        }
        return super.getCurrentPageId();
    }

    /**
     * For a host whose page name is "Live" this returns "Android_Live_CommonGiftPanelFragment". An
     * attached host is cast to BaseActivity.
     */
    @Override
    public String getPageName() {
        if (getActivity() == null) {
            return super.getPageName();
        } else {
            return "Android_"
                    + ((BaseActivity) getActivity()).getPageName()
                    + "_CommonGiftPanelFragment";
        }
    }

    @Override
    public String getSourcePageId() {
        if (getActivity() != null && getActivity() instanceof BaseView) {
            return ((BaseView) getActivity()).getSourcePageId();
        }
        return super.getSourcePageId();
    }

    /**
     * Callbacks that arrive after the fragment is detached are dropped.
     */
    @Override
    public void showReceiverUsers(List<DataLogin> users, String desc) {
        if (!isAdded()) {
            return;
        }
        setGiftUsers(users, desc);
    }

    /**
     * setupTabs builds the tabs and adapters, then refreshGiftLists clears all four presenter
     * goods slots and pushes the same lists into the new adapters. The panel therefore starts with
     * no gift selected.
     */
    @Override
    public void showGoodsList(DataGoodsList goods) {
        if (!isAdded()) {
            return;
        }
        setupTabs(goods.getTabGift());
        refreshGiftLists(goods);
    }

    /**
     * A failed send only refreshes the balance text; unlike showRoomGift, the panel stays open.
     */
    @Override
    public void showGiftRecordFailure(long balance) {
        if (!isAdded()) {
            return;
        }
        String balanceStr =
                PluralUtils.getQuantityStringLong(
                        getContext(),
                        R.plurals.gold_coin,
                        balance,
                        NumberFormatUtil.formatNumber(balance));
        remainText.setText(balanceStr);
    }

    /**
     * The listener receives send callbacks through the presenter and target-id changes from the
     * pages; null is accepted and is checked before each target-id callback.
     */
    public void setOnGiftClickSendListener(GiftSendListener listener) {
        AppLogger.common(
                LOG_TAG,
                "setOnGiftClickSendListener listener==null? " + (listener == null));
        this.giftSendListener = listener;
    }

    /**
     * When the preconditions pass, any existing introduction is removed first. A new one is added
     * only for a selected gift whose name and description are both non-empty, so deselecting or
     * picking a gift without a description leaves the area empty.
     */
    public void showGiftIntroduce(DataGoods goods, boolean isShow) {
        if (introduceParent == null || !isAdded() || goods == null || getActivity() == null) {
            return;
        }
        clearIntroduce();
        if (!isShow) {
            // if selected gift, show introduce, or not show.
            return;
        }
        if (TextUtils.isEmpty(goods.getName()) || TextUtils.isEmpty(goods.getGoodsDesc())) {
            return;
        }
        GiftScrollIntroduceView introduceView = new GiftScrollIntroduceView(getContext());
        introduceParent.addView(introduceView);
        introduceView.setGiftInfo(goods);
    }

    /**
     * Sizes the gift area to 429 dp in portrait or 329 dp otherwise, and gives fixView the rest of
     * the height. The first value comes from the activity's decor height. A posted runnable then
     * corrects it from the root's measured height; for example, a 2000 px root with a 1287 px area
     * leaves 713 px. The window is bottom-aligned, full-size and undimmed. A missing window or
     * activity skips all of this.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        Window window = getDialog().getWindow();
        if (null == window || activity == null) {
            return;
        }

        RelativeLayout regiftArea =
                giftRootLayout.findViewById(R.id.rl_gift_area);
        final int height;
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) regiftArea.getLayoutParams();
        if (isPortrait()) {
            height = DensityUtils.dip2px(getContext(), 429);
        } else {
            height = DensityUtils.dip2px(getContext(), 329);
        }
        params.height = height;
        regiftArea.setLayoutParams(params);

        LinearLayout.LayoutParams fixViewParams =
                (LinearLayout.LayoutParams) fixView.getLayoutParams();
        fixViewParams.height = getActivity().getWindow().getDecorView().getHeight() - height;
        fixView.setLayoutParams(fixViewParams);
        giftRootLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams params =
                                (LinearLayout.LayoutParams)
                                        fixView.getLayoutParams();
                        params.height = giftRootLayout.getHeight() - height;
                        fixView.setLayoutParams(params);
                    }
                });
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.LibraryAnimFade);
        window.setLayout(-1, -1);
        window.setDimAmount(0.0F);
    }

    /**
     * The count picker opens only when a gift is selected and the presenter reports custom combos.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_gift_num) {
            DataGoods goods = getPresenter().getPrimaryGoods();
            if (goods == null) {
                return;
            }
            if (getPresenter().hasCustomCombo()) {
                showNumSelectPopup(goods);
            }
        }
    }

    /**
     * A configuration change hides the keyboard and dismisses the panel, so the panel does not
     * carry over into the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        toggleSoftInput(false);
        dismissAllowingStateLoss();
    }

    /**
     * Applies the library dialog theme before the dialog is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    /**
     * Registers this fragment as the key listener so onKey can catch the back key while the
     * typed-count row is open.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(this);
        return dialog;
    }

    /**
     * Order matters. The root is inflated and the event bus registered, then the presenter reads
     * the arguments, then views are found and listeners bound. Only then is panel data requested,
     * so the presenter's callbacks find the views in place. The indicator backgrounds are set
     * last.
     */
    @Override
    protected View onCreateViewExecute(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        giftRootLayout =
                (RelativeLayout) inflater.inflate(R.layout.regifts_fragment, container, false);
        EventBusHelper.register(this);
        getPresenter().readArguments(getArguments());
        initView(giftRootLayout);
        bindListeners();
        getPresenter().loadPanelData();
        setIndicatorDrawables();
        return giftRootLayout;
    }

    /**
     * Undoes the event-bus registration made in onCreateViewExecute.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Runs on the main thread on each balance update. Negative gold is shown and stored as 0. The
     * value is passed to the presenter before the text is updated, and any exception is logged
     * instead of thrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserBalanceEvent event) {
        try {
            long balance =
                    ServiceHub.getInstance()
                            .getAccountService()
                            .getAccountGold();
            if (balance < 0) {
                balance = 0;
            }
            getPresenter().setBalance(balance);
            String balanceStr =
                    PluralUtils.getQuantityStringLong(
                            getContext(),
                            R.plurals.gold_coin,
                            balance,
                            NumberFormatUtil.formatNumber(balance));
            remainText.setText(balanceStr);
        } catch (Exception e) {
            AppLogger.common(LOG_TAG, "onEventMainThread UpdateUserBalanceEvent err :" + e);
        }
    }

    /**
     * While the typed-count row is open, back closes only the row and consumes the key. Otherwise
     * false lets the dialog's normal back handling run.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && liveSendArea.getVisibility() == View.VISIBLE) {
            liveSendArea.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Counterpart of hidePanel; it only restores the root's visibility.
     */
    public void showPanel() {
        giftRootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A null list returns before anything is reset. Otherwise all four goods slots are cleared,
     * and only adapters that already exist get the new items and page counts. A tab that had no
     * adapter is not created here, because only setupTabs builds adapters.
     */
    public void refreshGiftLists(DataGoodsList goods) {
        if (goods == null) {
            return;
        }
        getPresenter().setPrimaryGoods(null);
        getPresenter().setSecondaryGoods(null);
        getPresenter().setTertiaryGoods(null);
        getPresenter().setQuaternaryGoods(null);
        DataGoodsList.TabGift tabGift = goods.getTabGift();
        if (tabGift == null) {
            return;
        }
        if (tabGift.getCommon() != null && normalAdapter != null) {
            normalAdapter.updateItems(tabGift.getCommon());
            int normalPageCount =
                    (int)
                            Math.ceil(
                                    (double) tabGift.getCommon().size()
                                            / ReGiftConfig.pageSize);
            normalViewPager.setPageCount(normalPageCount);
        }
        if (tabGift.getPersonal() != null
                && personalAdapter != null
                && personalViewPager != null) {
            personalAdapter.updateItems(tabGift.getPersonal());
            int personalPageCount =
                    (int)
                            Math.ceil(
                                    (double) tabGift.getPersonal().size()
                                            / ReGiftConfig.pageSize);
            personalViewPager.setPageCount(personalPageCount);
        }
        if (tabGift.getVip() != null && vipAdapter != null && vipViewPager != null) {
            vipAdapter.updateItems(tabGift.getVip());
            int vipPageCount =
                    (int)
                            Math.ceil(
                                    (double) tabGift.getVip().size() / ReGiftConfig.pageSize);
            vipViewPager.setPageCount(vipPageCount);
        }
    }

    /**
     * The presenter drives this fragment through the ReGiftView interface.
     */
    @Override
    protected ReGiftView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * Any CollectInnerEvent closes the panel. State-loss dismissal lets this work even after the
     * host has saved its state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectInnerEvent collectInnerEvent) {
        dismissAllowingStateLoss();
    }

    @Override
    protected CommonGiftPanelPresenter createPresenter() {
        return new CommonGiftPanelPresenter();
    }

    /**
     * Counts the lists that have at least one item. For example, 5 common gifts, an empty personal
     * list and a null VIP list give 1, so setupTabs makes the tab strip invisible.
     */
    public int countTabs(DataGoodsList.TabGift tabGift) {
        int tabCount = 0;
        if (tabGift != null) {
            if (tabGift.getCommon() != null
                    && tabGift.getCommon().size() > 0) {
                tabCount += 1;
            }
            if (tabGift.getPersonal() != null
                    && tabGift.getPersonal().size() > 0) {
                tabCount += 1;
            }
            if (tabGift.getVip() != null && tabGift.getVip().size() > 0) {
                tabCount += 1;
            }
        }
        return tabCount;
    }

    /**
     * 给出弹窗提示用户已经时非会员
     */
    private void showMessageDialog(String message) {
        // Membership dialog without a title, shown when a type 27 gift is sent by a user without
        // KVip. Confirm tags the reporter with sub-scene "40", opens the VIP recharge URL and
        // closes only the dialog; the gift panel stays open. A missing context skips the dialog.
        Context context = getContext();
        if (context == null) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setConfirmBtnText(getString(R.string.buy));
        dialog.setMessge(message);
        dialog.hideTitleView();
        dialog.setConfirmClickListener(
                new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        ConsumeReporter.getInstance().setSubScene("40");
                        RouteUtils.jumpTo(getContext(), SchemeUrls.vipRechargeUrl());
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }
}
