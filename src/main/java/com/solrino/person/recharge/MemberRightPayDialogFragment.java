/*
 * Shows member subscription goods in a horizontal list, along with a pay channel chooser, an
 * agreement check, and optional radio, book and privilege sections, then hands the selected goods
 * to MemberPayManager to pay. The host must call setPayData or setPayDataBasic, plus
 * setContentRightResp and setExtraParams if needed, before the view is created, because
 * onCreateViewExecute runs initView, initData and bindListeners in that order and initData reads
 * those fields. Selecting goods refreshes the button text, the channel and check visibility, and
 * asks the presenter for market info; the reply is applied only while its position still equals
 * selectedGoodsIndex. Scrolling reports radio and book exposure once per change into view, most
 * tracking shares buildTrackParams, and RefreshEvent either closes the host or resumes a pay that
 * a visitor check stopped.
 */
package com.solrino.person.recharge;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.read.Book;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberContentRightResp;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;
import com.solrino.person.noble.MemberMoreActivity;
import com.solrino.person.noble.view.MemberBookView;
import com.solrino.person.noble.view.MemberPrivilegeView;
import com.solrino.person.noble.view.MemberRadioView;
import com.solrino.person.personal.view.PersonalCenterNestedScrollView;
import com.solrino.person.utils.UserStateHelper;
import com.solrino.sharedbox.utils.UserTypeChecker;

import account.ServiceHub;

import analytics3.AnalyticsUtil;

import app.config7.SchemeUrls;
import event.MemberPaySuccessEvent;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.pay.ConsumeReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import refresh.RefreshEvent;

import decoration.SpaceItemDecoration;

/**
 * Acts as its own presenter UI (getUI returns this), as the channel view's change callback and as
 * the pay manager's listener, so presenter replies, channel taps and pay results all come back
 * into this one fragment.
 */
public class MemberRightPayDialogFragment extends BaseMVPLandDialogFragment<MemberRightPayPresenter> implements RechargeMarketView, ConfigurablePayChannelView.OnPayChannelChangedCallback, MemberPayManager.MemberPayListener {

    public static final String TAG = "MemberRightPayDialogFragment";

    /**
     * Bundle key for the flag that newInstance writes and initData reads back; a missing value
     * reads as false, and refreshPayChannelMoreView passes the flag on to the more-channels view.
     */
    private static final String PAY_CHANNEL_COLLAPSE_KEY = "KEY_PAY_CHANNEL_COLLAPSE";

    private PersonalCenterNestedScrollView mScrollView;
    private PayChannelMoreView mPayChannelMoreView;

    private TextView buyButton;

    private RechargeGoodsAdapter2 mGoodsAdapter;
    private ConfigurablePayChannelView mPayChannelView;
    private TextView goodsDesView;
    private TextView protocolView;
    private TextView topRemindView;
    private TextView rechargeRemindView;
    private ImageView checkImage;
    private LinearLayout memberContainer;
    private ConstraintLayout rechargeLayout;
    private ImageView memberIcon;
    private MemberRadioView radioView;
    private MemberBookView bookView;
    private List<DataGoods> goodsList;
    private DataLogin login;
    private String rechargeRemindText;
    private String protocolText;
    private Map<String, String> extraParams;
    private DataMemberContentRightResp contentRightResp;
    private DataRadioAndPrivilegeList radioAndPrivilegeList;
    private MemberPayManager payDialogHelper;
    private long roomId;
    private int source;
    /**
     * Read from arguments with a default of true and passed unchanged to the MemberPayManager
     * constructor the first time showPayDialog runs.
     */
    private boolean openVipNeedReport = true;
    private boolean needJumpToNobleCenter;
    private boolean payChannelCollapse;
    /**
     * Starts empty, but initData replaces it with whatever the bundle holds, which can be null, so
     * every reader checks it with TextUtils.isEmpty.
     */
    private String subScene = "";
    private DismissListener dismissListener;

    /**
     * Reused buffers for the visibility checks; the check methods recreate them if they are ever
     * null.
     */
    private Rect radioVisibleRect = new Rect();
    private Rect bookVisibleRect = new Rect();
    /**
     * Last reported exposure of each section: -1 means nothing measured yet, 1 visible and 0 not
     * visible. Starting at -1 makes the first scroll always count as a change.
     */
    private int radioExposureState = -1;
    private int bookExposureState = -1;

    /**
     * 埋点：权益展示
     */
    private void trackRightsShow() {
        // Fires once per view creation, from onCreateViewExecute after the listeners are bound.
        AnalyticsUtil.logEventSimple(getContext(), "Um_Event_click_vip_right_show");
    }

    /**
     * 绑定包含图书和广播的scrollview
     */
    private void bindScrollListener() {
        // Each callback checks both the radio and the book section, so one listener covers both,
        // whichever of bindRadioView or bindBookView installed it.
        mScrollView.setOnScrollListener(new PersonalCenterNestedScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int scrollY) {
                int radioVisibleCode = isRadioViewVisible() ? 1 : 0;
                // The visible flag doubles as reportEvent, so only a change into view sends a
                // report. Trace: the state starts at -1; an off-screen scroll sets 0 silently;
                // scrolling the section into view moves 0 to 1 and reports; further scrolls that
                // keep it visible change nothing.
                reportRadioExposureState(radioVisibleCode, radioVisibleCode == 1);


                int bookVisibleCode = isBookViewVisible() ? 1 : 0;
                reportBookExposureState(bookVisibleCode, bookVisibleCode == 1);
            }
        });
    }

    /**
     * Builds the shared tracking map. Keys are added in order, so later puts win: the presenter's
     * pay params can overwrite contentid, radio_charge_type or biz_type, and then subScene, scene
     * "2" and windowType "subscribe" overwrite any same keys from it. The presenter's pay params
     * are merged only when extraParams has been set.
     */
    private HashMap<String, Object> buildTrackParams() {
        // 附加数据
        saveSubScene();
        HashMap<String, Object> params = new HashMap<>(8);
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            params.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        if (extraParams != null) {
            if (extraParams.containsKey("radioId")) {
                params.put("contentid", extraParams.get("radioId"));
            }
            if (extraParams.containsKey("radio_charge_type")) {
                params.put("radio_charge_type", extraParams.get("radio_charge_type"));
            }
            if (extraParams.containsKey("biz_type")) {
                params.put("biz_type", extraParams.get("biz_type"));
            }
            if (getPresenter() != null) {
                Map<String, String> payParams = getPresenter().getPayParams();
                if (payParams != null && !payParams.isEmpty()) {
                    params.putAll(payParams);
                }
            }
        }
        if (!TextUtils.isEmpty(subScene)) {
            params.put("subScene", subScene);
        }
        params.put("scene", "2");
        params.put("windowType", "subscribe");
        return params;
    }

    private void saveSubScene() {
        // Writes only when ConsumeReporter has no subScene yet, so an earlier value is kept. The
        // privilege "more" click, by contrast, overwrites it unconditionally.
        if (TextUtils.isEmpty(ConsumeReporter.getInstance().getSubScene())) {
            if (!TextUtils.isEmpty(subScene)) {
                ConsumeReporter.getInstance().setSubScene(subScene);
            }
        }
    }

    /**
     * 关闭宿主
     */
    private void finishHost() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Updates the stored book state on every change but asks the presenter to report only when
     * reportEvent is true. The report carries radioAndPrivilegeList and a fresh track map.
     */
    private void reportBookExposureState(int newState, boolean reportEvent) {
        if (bookExposureState != newState) {
            bookExposureState = newState;
            if (reportEvent && getPresenter() != null) {
                getPresenter().reportNovelShow(radioAndPrivilegeList, buildTrackParams());
            }
        }
    }

    /**
     * Requests market info for the selected goods only when its position differs from the last
     * requested one, so repeated refreshes of the same selection send one request.
     * onPhoneAuthPassed resets selectedGoodsIndex to -1 to force a new request.
     */
    private void updatePayMarket(int position, DataGoods goods) {
        if (goods == null) {
            return;
        }
        if (position == selectedGoodsIndex) {
            return;
        }
        selectedGoodsIndex = position;
        MemberRightPayPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        // The position travels with the request so showPayMarketInfo can discard replies that
        // belong to an earlier selection.
        presenter.loadPayMarket(goods.getPrice(), position);
    }

    /**
     * getLocalVisibleRect overwrites the rect with the view's own visible part and returns true
     * when any part of the book view is not clipped, which counts as exposed.
     */
    private boolean isBookViewVisible() {
        if (bookView == null || mScrollView == null) {
            return false;
        }
        if (bookVisibleRect == null) {
            bookVisibleRect = new Rect();
        }
        mScrollView.getHitRect(bookVisibleRect);
        if (bookView.getLocalVisibleRect(bookVisibleRect)) {
            return true;
        }
        return false;
    }

    private void reportRadioExposureState(int newState, boolean reportEvent) {
        if (radioExposureState != newState) {
            radioExposureState = newState;
            if (reportEvent && getPresenter() != null) {
                getPresenter().reportRadioShow(radioAndPrivilegeList, buildTrackParams());
            }
        }
    }

    /**
     * True when the partition holds at least one radio drama or at least one book.
     * onActivityCreated uses it to decide whether to give the dialog a fixed tall window.
     */
    private boolean hasPartitionContent() {
        if (radioAndPrivilegeList == null) {
            return false;
        }
        DataMemberPartitionResp dramaPartitionResp = radioAndPrivilegeList.getDramaPartitionResp();
        if (dramaPartitionResp == null) {
            return false;
        }
        List<DataRadioDrama> radioDramaRespList = dramaPartitionResp.getRadioDramaRespList();
        if (radioDramaRespList != null && !radioDramaRespList.isEmpty()) {
            return true;
        }

        List<Book> novelV2RespList = dramaPartitionResp.getNovelV2RespList();
        if (novelV2RespList != null && !novelV2RespList.isEmpty()) {
            return true;
        }
        return false;
    }

    private boolean isRadioViewVisible() {
        if (radioView == null || mScrollView == null) {
            return false;
        }
        if (radioVisibleRect == null) {
            radioVisibleRect = new Rect();
        }
        mScrollView.getHitRect(radioVisibleRect);
        if (radioView.getLocalVisibleRect(radioVisibleRect)) {
            return true;
        }
        return false;
    }

    /**
     * Get the corresponding pay channel according to the select goods
     *
     * @return payChannel
     */
    private int getPayChannel(DataGoods selectedGoods) {
        if (selectedGoods == null) {
            return 0;
        }
        return selectedGoods.isHideWxPay() ? 1 : mPayChannelView.getChoosePayChannel();
    }

    /**
     * Bind page click/touch listener
     */
    private void bindListeners() {
        // Goods taps go through itemClickListener, which keeps the button, channel, check and
        // market state in step with the selection.
        mGoodsAdapter.setOnItemClickListener(itemClickListener);

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets ConsumeReporter first so values from an earlier attempt are dropped, then
                // stores the presenter's pay params. Tracking runs before and after showPayDialog,
                // so trackConfirmSubscribe sees the same selection that was paid for.
                ConsumeReporter.getInstance().reset();
                if (getPresenter() != null) {
                    Map<String, String> params = getPresenter().getPayParams();
                    ConsumeReporter.getInstance().setCustomParams(params);
                }
                trackOpenVipClick();
                showPayDialog();
                trackConfirmSubscribe();
            }
        });
    }

    /**
     * Toggles the agreement check; isAgreeChecked reads this selected state when the selected
     * goods requires a check.
     */
    View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkImage.setSelected(!checkImage.isSelected());
        }
    };

    /**
     * Every value is stored in the arguments bundle under keys that initData reads back, so they
     * survive the fragment being recreated from its arguments.
     */
    public static MemberRightPayDialogFragment newInstance(int source
            , boolean openVipNeedReport
            , boolean needJumpToNobleCenter
            , String subScene
            , long roomId
            , boolean payChannelCollapse) {
        MemberRightPayDialogFragment fragment = new MemberRightPayDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("source", source);
        bundle.putBoolean("openVipIsNeedReport", openVipNeedReport);
        bundle.putBoolean("isNeedJumpToNobleCenter", needJumpToNobleCenter);
        bundle.putString("subScene", subScene);
        bundle.putLong("roomId", roomId);
        bundle.putBoolean(PAY_CHANNEL_COLLAPSE_KEY, payChannelCollapse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MemberRightPayPresenter createPresenter() {
        return new MemberRightPayPresenter();
    }

    /**
     * Restores the arguments, then builds the UI from the data set by the host. getPresenter() is
     * dereferenced directly here, so the presenter must already exist when the view is created.
     * With a null or empty goods list, only the top message is bound and the radio, book and
     * privilege sections are never added.
     */
    private void initData() {
        Bundle data = getArguments();
        if (data != null) {
            source = data.getInt("source");
            openVipNeedReport = data.getBoolean("openVipIsNeedReport", true);
            needJumpToNobleCenter = data.getBoolean("isNeedJumpToNobleCenter", true);
            subScene = data.getString("subScene");
            roomId = data.getLong("roomId");
            payChannelCollapse = data.getBoolean(PAY_CHANNEL_COLLAPSE_KEY);
            getPresenter().loadPayParams(subScene, getContext());
        }
        bindTopMessage();
        if (goodsList != null && goodsList.size() > 0) {
            // Marks the first goods as checked before the list is handed to the adapter. The list
            // is the caller's own object, so the caller's item is changed too.
            goodsList.get(0).setRechargeChecked(true);
            mGoodsAdapter.setItems(goodsList);

            // The sections are appended to memberContainer in call order: radio first, then books,
            // then privileges.
            refreshPayChannelVisibility();
            bindBuyMemberButton(login, goodsList);
            bindRadioView();
            bindBookView();
            bindPrivilegeView();
            refreshCheckVisibility();
            refreshPayMarket();
        }
    }

    /**
     * Finds all views and sets up the goods list. This must run before initData, because initData
     * uses mGoodsAdapter and the views found here.
     */
    private void initView(View rootView) {
        mScrollView = rootView.findViewById(R.id.nested_scroll_view);
        checkImage = rootView.findViewById(R.id.iv_vip_check);
        memberContainer = rootView.findViewById(R.id.ll_member_container);
        topRemindView = rootView.findViewById(R.id.tv_member_top_remind);
        rechargeLayout = rootView.findViewById(R.id.member_recharge_layout);
        memberIcon = rootView.findViewById(R.id.iv_member_icon);
        rechargeRemindView = rootView.findViewById(R.id.tv_member_recharge_remind);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_member_rights_goods_list);
        goodsDesView = rootView.findViewById(R.id.tv_buy_goods_des);
        protocolView = rootView.findViewById(R.id.tv_member_protocol);
        buyButton = rootView.findViewById(R.id.tv_buy_member_goods);
        mPayChannelView = rootView.findViewById(R.id.pay_channel_view);
        mPayChannelMoreView = rootView.findViewById(R.id.pay_channel_more_view);

        // 12 dp is converted to pixels once and used as the item spacing in the horizontal goods
        // list.
        int spaceDisance = DensityUtils.dip2px(getContext(), 12);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spaceDisance, 0, spaceDisance, 0, spaceDisance, 0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mGoodsAdapter = new RechargeGoodsAdapter2(getContext(), getWidth2());
        recyclerView.setAdapter(mGoodsAdapter);
        // The protocol text is parsed as HTML, and LinkMovementMethod makes its links tappable. It
        // is applied only when protocolText was set before the view was created.
        if (!TextUtils.isEmpty(protocolText)) {
            protocolView.setText(HtmlCompat.fromHtml(protocolText, HtmlCompat.FROM_HTML_MODE_COMPACT));
            protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Shown by default; refreshCheckVisibility later hides it (keeping its space) if the
        // selected goods does not need a check.
        checkImage.setVisibility(View.VISIBLE);
        checkImage.setOnClickListener(checkClickListener);
        mPayChannelView.setOnPayChannelChangedCallback(this);
    }

    /**
     * Logs the member type of the goods selected when the buy button is tapped.
     */
    private void trackOpenVipClick() {
        DataGoods goodsData = mGoodsAdapter.getSelectedGoods();
        HashMap<String, String> params = new HashMap<>(2);
        params.put("Um_Key_vip_type", goodsData.getBuyMemberType());
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_vip_open_button", params);
    }

    /**
     * Besides sending the confirm event, this stores the prefer-H5 flag and the channel resolved
     * from renewal plus getPayChannel in ConsumeReporter, which then adds its channel data into
     * params. The presenter's source params go in as relation data when present.
     */
    private void trackConfirmSubscribe() {
        if (mGoodsAdapter == null || mGoodsAdapter.getSelectedGoods() == null) {
            return;
        }

        HashMap<String, Object> params = buildTrackParams();
        DataGoods selectedGoods = mGoodsAdapter.getSelectedGoods();
        if (selectedGoods != null) {
            params.put("productId", String.valueOf(selectedGoods.getId()));
            ConsumeReporter.getInstance().setPreferH5(selectedGoods.isHideWxPay());
            int payChannel = MemberPayManager.resolvePayChannel(selectedGoods.isRenewal(), getPayChannel(selectedGoods));
            ConsumeReporter.getInstance().setPayChannel(payChannel);
            ConsumeReporter.getInstance().putPayChannelObject(params);

        }

        AnalyticsManager.EventBuilder builder = AnalyticsManager.getInstance().createEventBuilderForPage(getContext()
                , "consume"
                , "click_confirm_member_subscribe")
                .setEventType("1")
                .setPmObject(params);
        Map<String, String> sourceParams = getPresenter().getSourceParams();
        if (sourceParams != null && !sourceParams.isEmpty()) {
            builder.setRelationData(sourceParams);
        }
        builder.send();
    }

    /**
     * Runs from onResume, so the layer-show event is sent again each time the dialog resumes. The
     * event type comes from the presenter's pay type for subScene.
     */
    private void trackSubscribeLayerShow() {
        AnalyticsManager.EventBuilder builder = AnalyticsManager.getInstance().createEventBuilderForPage(getContext()
                , "consume"
                , "member_subscribe_layer_show")
                .setEventType(getPresenter().getPayType(subScene))
                .setPmObject(buildTrackParams());
        Map<String, String> sourceParams = getPresenter().loadSourceParams(subScene, getContext());
        if (sourceParams != null && !sourceParams.isEmpty()) {
            builder.setRelationData(sourceParams);
        }
        builder.send();
    }

    /**
     * selectPosition must come first: bindBuyMemberButton, refreshCheckVisibility and
     * refreshPayMarket all read the adapter's current selection.
     */
    private final OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            mGoodsAdapter.selectPosition(position);
            refreshPayChannelVisibility();
            bindBuyMemberButton(login, goodsList);
            refreshCheckVisibility();
            refreshPayMarket();
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };

    /**
     * Please invoke this method after the mGoodsAdapter.selectPosition(position) is called.
     *
     * @param login     current DataLogin
     * @param goodsList Goods data
     */
    private void bindBuyMemberButton(DataLogin login, List<DataGoods> goodsList) {
        // Resource strings need an attached fragment, so the method logs and returns when it is
        // not added.
        if (!isAdded()) {
            AppLogger.common(TAG, "updateBuyMemberBtn, but the fragment is not added");
            return;
        }
        int selectedIndex = mGoodsAdapter.getSelectedPosition();
        // When the selected position lies beyond the list, the description and label are left
        // unchanged.
        if (goodsList != null && goodsList.size() > selectedIndex) {
            DataGoods goodsData = goodsList.get(selectedIndex);
            String des = goodsData.getRemark();
            if (!TextUtils.isEmpty(des)) {
                goodsDesView.setVisibility(View.VISIBLE);
                goodsDesView.setText(des);
            } else {
                goodsDesView.setVisibility(View.GONE);
            }

            String text = "";
            if (UserStateHelper.INSTANCE.isPremiumArea()) {
                String price = "";
                if (TextUtils.isEmpty(goodsList.get(selectedIndex).getGooglePrice())) {
                    price = goodsList.get(selectedIndex).getPriceStr();
                } else {
                    price = goodsList.get(selectedIndex).getGooglePrice();
                }
                // continuing pay
                if (login != null && login.isVipUser()) {
                    text = getString(R.string.renew_member_immediately, price);
                } else { // purchase for the first time
                    text = getString(R.string.buy_member_immediately, price);
                }
                text = text.replace(getString(R.string.person_rmb_yuan), "");
            } else {
                String price = goodsList.get(selectedIndex).getPriceStr();
                // continuing pay
                if (login != null && login.isVipUser()) {
                    text = getString(R.string.renew_member_immediately, price);
                } else { // purchase for the first time
                    text = getString(R.string.buy_member_immediately, price);
                }
            }

            buyButton.setText(text);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the check keeps its layout space as the user switches
     * between goods.
     */
    private void refreshCheckVisibility() {
        if (checkImage == null || mGoodsAdapter == null) {
            AppLogger.common(TAG, "mIvCheck == null || mGoodsAdapter == null");
            return;
        }
        DataGoods selectedGoods = mGoodsAdapter.getSelectedGoods();
        if (selectedGoods == null) {
            AppLogger.common(TAG, "selectedGoods == null");
            return;
        }
        if (selectedGoods.isShowCheck()) {
            checkImage.setVisibility(View.VISIBLE);
        } else {
            checkImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the channel chooser for goods that hide WeChat pay, since getPayChannel then ignores
     * it. The more-channels view is refreshed in the same pass.
     */
    private void refreshPayChannelVisibility() {
        if (mPayChannelView == null) {
            return;
        }
        if (mGoodsAdapter == null) {
            return;
        }
        DataGoods selectedGoods = mGoodsAdapter.getSelectedGoods();
        if (selectedGoods == null) {
            return;
        }
        if (selectedGoods.isHideWxPay()) {
            mPayChannelView.setVisibility(View.GONE);
        } else {
            mPayChannelView.setVisibility(View.VISIBLE);
        }
        refreshPayChannelMoreView();
    }

    /**
     * Builds a new privilege view on each call and appends it after the radio and book sections;
     * initData is the only caller.
     */
    private void bindPrivilegeView() {
        if (getContext() == null) {
            return;
        }
        if (radioAndPrivilegeList == null) {
            return;
        }
        List<DataMemberPartitionContentResp> memberPrivilege = radioAndPrivilegeList.getMemberPrivilege();
        if (memberPrivilege == null || memberPrivilege.size() <= 0) {
            return;
        }
        MemberPrivilegeView privilegeView = new MemberPrivilegeView(getContext());
        memberContainer.removeView(privilegeView);
        privilegeView.setData(memberPrivilege, needJumpToNobleCenter);
        privilegeView.setMemberPrivilegeClickListener(new MemberPrivilegeView.MemberPrivilegeClickListener() {
            @Override
            public void onMoreClick() {
                // Unlike saveSubScene, this overwrites ConsumeReporter's subScene before leaving
                // for the noble recharge page, so the purchase made there is attributed to this
                // scene.
                if (!TextUtils.isEmpty(subScene)) {
                    ConsumeReporter.getInstance().setSubScene(subScene);
                }
                RouteUtils.jumpToUrl(getContext(), SchemeUrls.vipRechargeNobleUrl());

                if (getPresenter() != null) {
                    getPresenter().reportAllPrivilegeClick(buildTrackParams());
                }
            }
        });
        memberContainer.addView(privilegeView);
    }

    /**
     * A non-empty message from contentRightResp replaces the recharge tip passed to setPayData.
     * The recharge row is shown only when a tip remains, and the top line only when a top message
     * exists. The member icon is loaded only when a URL is given.
     */
    private void bindTopMessage() {
        if (rechargeRemindView == null || rechargeLayout == null) {
            return;
        }
        String topMsg = "";
        if (contentRightResp != null) {
            topMsg = contentRightResp.getTopMessage();
            if (!TextUtils.isEmpty(contentRightResp.getMessage())) {
                rechargeRemindText = contentRightResp.getMessage();
            }
            String memberIconUrl = contentRightResp.getImgUrl();
            if (!TextUtils.isEmpty(memberIconUrl)) {
                // The member icon is resized to 22x22 dp, with a corner radius.
                UxinImageLoader.getInstance().displayWithOptions(memberIcon, memberIconUrl, ImageLoadOptions
                        .create()
                        .setResizeSizeDp(22, 22)
                        .setCornerRadiusDp(R.drawable.icon_k));
            }
        }
        if (!TextUtils.isEmpty(rechargeRemindText)) {
            rechargeRemindView.setText(rechargeRemindText);
            rechargeLayout.setVisibility(View.VISIBLE);
        } else {
            rechargeLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(topMsg)) {
            topRemindView.setText(topMsg);
            topRemindView.setVisibility(View.VISIBLE);
        } else {
            topRemindView.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the book section once and reuses it. The remove-then-add sequence moves it to the
     * end of the container and avoids adding a view that already has a parent, which Android
     * rejects.
     */
    private void bindBookView() {
        if (getContext() == null) {
            return;
        }
        if (radioAndPrivilegeList == null) {
            return;
        }
        DataMemberPartitionResp dramaPartitionResp = radioAndPrivilegeList.getDramaPartitionResp();
        if (dramaPartitionResp == null) {
            return;
        }
        List<Book> novelV2RespList = dramaPartitionResp.getNovelV2RespList();
        if (novelV2RespList == null || novelV2RespList.isEmpty()) {
            return;
        }

        if (bookView == null) {
            bookView = new MemberBookView(getContext());
            bookView.setMemberBookViewClickListener(new MemberBookView.MemberBookClickListener() {
                @Override
                public void onMoreClick(long typeId, String typeName) {
                    // Uses the current login from LoginInfoManager rather than the login field, so
                    // the more page sees the latest account.
                    DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
                    MemberMoreActivity.launch(getContext(), typeId, typeName, dataLogin);
                    if (getPresenter() != null) {
                        getPresenter().reportNovelClick("click_all_novel_button", 0L, buildTrackParams());
                    }
                }

                @Override
                public void onBookClick(Book data) {
                    if (data != null) {
                        JumpServiceLocator.getInstance().getReaderJumpService().openBookDetail(getContext(), data);
                        if (getPresenter() != null) {
                            getPresenter().reportNovelClick("novel_click", data.getNovel_id(), buildTrackParams());
                        }
                    }
                }
            });
            // The scroll listener is installed when a section view is first created, so exposure
            // tracking starts only once there is something to expose.
            bindScrollListener();
        }
        memberContainer.removeView(bookView);
        bookView.setData(radioAndPrivilegeList.getDramaPartitionResp());
        memberContainer.addView(bookView);
    }

    /**
     * Mirrors bindBookView for radio dramas: the view is built once, its click handlers open a
     * drama or the more page and report the click, and the view is moved to the end of the
     * container on each call.
     */
    private void bindRadioView() {
        if (getContext() == null) {
            return;
        }
        if (radioAndPrivilegeList == null) {
            return;
        }
        if (radioAndPrivilegeList.getDramaPartitionResp() == null) {
            return;
        }
        ArrayList<DataRadioDrama> radioDramaRespList = radioAndPrivilegeList.getDramaPartitionResp().getRadioDramaRespList();
        if (radioDramaRespList == null || radioDramaRespList.size() <= 0) {
            return;
        }
        if (radioView == null) {
            radioView = new MemberRadioView(getContext());
            radioView.setMemberRadioViewClickListener(new MemberRadioView.MemberRadioClickListener() {
                @Override
                public void onMoreClick(long typeId, String typeName) {
                    DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
                    MemberMoreActivity.launch(getContext(), typeId, typeName, dataLogin);
                    if (getPresenter() != null) {
                        getPresenter().reportRadioClick("click_all_radio_button", 0L, buildTrackParams());
                    }
                }

                @Override
                public void onItemClick(DataRadioDrama data) {
                    if (data != null) {
                        JumpServiceLocator.getInstance().getRadioJumpService().openRadioEpisode(getContext(), data.getRadioDramaId(), data.getBizType());
                        if (getPresenter() != null) {
                            getPresenter().reportRadioClick("click_radioplay", data.getRadioDramaId(), buildTrackParams());
                        }
                    }
                }
            });

            bindScrollListener();
        }
        memberContainer.removeView(radioView);
        radioView.setData(radioAndPrivilegeList.getDramaPartitionResp());
        memberContainer.addView(radioView);
    }


    /**
     * Position for which market info was last requested; -1 means none, so the next refresh always
     * requests.
     */
    private int selectedGoodsIndex = -1;

    /**
     * Stores references only. Call this before the view is created, because initData and initView
     * read these fields once.
     */
    public void setPayData(
            List<DataGoods> goodsList
            , DataLogin dataLogin
            , String rechargeTips
            , String protocolText
            , DataRadioAndPrivilegeList radioAndPrivilegeList
    ) {
        this.goodsList = goodsList;
        this.login = dataLogin;
        this.rechargeRemindText = rechargeTips;
        this.protocolText = protocolText;
        this.radioAndPrivilegeList = radioAndPrivilegeList;
    }

    /**
     * Leaves radioAndPrivilegeList untouched, so with this setter alone no radio, book or
     * privilege section is shown and the window keeps its default size.
     */
    public void setPayDataBasic(
            List<DataGoods> goodsList
            , DataLogin dataLogin
            , String rechargeTips
            , String protocolText
    ) {
        this.goodsList = goodsList;
        this.login = dataLogin;
        this.rechargeRemindText = rechargeTips;
        this.protocolText = protocolText;
    }

    public void setContentRightResp(DataMemberContentRightResp contentRightResp) {
        this.contentRightResp = contentRightResp;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Clearing the index makes refreshPayMarket request market info again even though the
     * selection did not change.
     */
    @Override
    public void onPhoneAuthPassed() {
        selectedGoodsIndex = -1;
        refreshPayMarket();
    }

    /**
     * Shows a one-button notice; an empty message falls back to the already_buy_by_ios_alert text.
     * It does nothing once the fragment is detached or has no context.
     */
    @Override
    public void showMarketTitle(String message) {
        if (isDetached() || getContext() == null) {
            return;
        }

        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.already_buy_by_ios_alert);
        }

        CommonUseDialog iosReminder = new CommonUseDialog(getContext());
        iosReminder.hideTitleView().justShowConfirmBtn().setMessge(message)
                .setConfirmBtnText(getContext().getString(R.string.i_know))
                .setCloseBtnVisibility(View.VISIBLE).setCancelable(true);
        iosReminder.show();
    }

    /**
     * Closes the host and posts MemberPaySuccessEvent, but only while an activity is attached.
     */
    @Override
    public void onBuySuccessConfirmed() {
        if (getActivity() != null) {
            getActivity().finish();
            EventBusHelper.post(new MemberPaySuccessEvent());
        }
    }

    /**
     * Shows the message in a one-button dialog whose confirm button closes the host activity.
     */
    @Override
    public void showMarketSubtitle(String desc) {
        CommonUseDialog alreadyBuy = new CommonUseDialog(getActivity())
                .hideTitleView()
                .setMessge(desc)
                .justShowConfirmBtn()
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        finishHost();
                    }
                });
        alreadyBuy.show();
    }

    @Override
    public void onCheckConfirmed() {
        if (checkImage != null) {
            checkImage.setSelected(true);
        }
    }

    /**
     * Drops stale replies. Trace: the user taps goods 0, which requests position 0, then taps
     * goods 1, which sets selectedGoodsIndex to 1; the late reply for 0 fails 0 != 1 and is
     * ignored.
     */
    @Override
    public void showPayMarketInfo(DataPayMarketInfo data, int position) {
        if (position != selectedGoodsIndex) {
            return;
        }
        if (mPayChannelView == null) {
            return;
        }
        mPayChannelView.setPayMarketInfo(data);
    }

    @Override
    public void onDefaultChannelChanged(int payChannel) {

    }

    /**
     * Tracks each user channel switch with the shared params plus the new channel value.
     */
    @Override
    public void onChannelChanged(int payChannel) {
        HashMap<String, Object> params = buildTrackParams();
        params.put("payChannel", payChannel);
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext()
                , "consume"
                , "click_change_payments")
                .setEventType("1")
                .setPmObject(params)
                .send();
    }

    @Override
    public void onContinueOpenShown() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void hideMarket() {
        new CommonUseDialog(getActivity(), 1)
                .setTitle(getString(R.string.warm_prompt))
                .setConfirmBtnText(getString(R.string.permission_know_button))
                .setMessge(getString(R.string.pay_success))
                .setCloseBtnVisibility(View.VISIBLE)
                .justShowConfirmBtn().show();
    }

    /**
     * Returns true when there is nothing to check, meaning the UI or selection is missing or the
     * goods shows no check. Otherwise it returns the check's selected state.
     */
    @Override
    public boolean isAgreeChecked() {
        if (checkImage == null || mGoodsAdapter == null || mGoodsAdapter.getSelectedGoods() == null) {
            AppLogger.common(TAG, "ui or data == null");
            return true;
        }
        if (!mGoodsAdapter.getSelectedGoods().isShowCheck()) {
            AppLogger.common(TAG, "!mGoodsAdapter.getSelectedGoods().isShowCheck()");
            return true;
        }
        return checkImage.isSelected();
    }

    @Override
    protected float getDimAmount() {
        return 0.6f;
    }

    @Override
    protected RechargeMarketView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * Marks the pay dialog as shown in ConsumeReporter with status 0 as soon as the fragment is
     * created; onDestroy clears the shown flag.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
        ConsumeReporter.getInstance()
                .setShowPayDialog(true)
                .setPayStatus(0)
                .reportCashConsumeSuccess(getContext());
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView creates the adapter, initData fills it, and bindListeners attaches to it, so
        // this order must stay.
        View contentView = inflater.inflate(R.layout.fragment_member_goods_pay_layout, container);
        initView(contentView);
        initData();
        bindListeners();
        trackRightsShow();
        return contentView;
    }

    /**
     * Clears the custom params stored on buy and detaches this fragment from the pay helper before
     * releasing it, so no callback reaches a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ConsumeReporter.getInstance().clearCustomParams();
        ConsumeReporter.getInstance().setShowPayDialog(false);
        if (payDialogHelper != null) {
            payDialogHelper.setMemberPayListener(null);
            payDialogHelper.release();
            payDialogHelper = null;
        }
    }

    /**
     * Notifies the host first, then clears the adapter selection.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        mGoodsAdapter.clearSelection();
    }

    /**
     * Only when there is partition content does the window span full width and the screen height
     * minus 190 dp. Example: a 2000 px screen at density 3 gives 2000 - 570 = 1430 px.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (hasPartitionContent()) {
            Dialog dialog = getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(getContext()) - DensityUtils.dip2px(getContext(), 190));
                }
            }
        }
    }

    /**
     * Only logs and asks the account service to query user info again.
     */
    @Override
    public void showMarketEmpty() {
        AppLogger.common(TAG, "sendHandleVipSuccessEventMsg,can start downloading");
        ServiceHub.getInstance().getAccountService().queryUserInfo();
    }

    @Override
    public void showTip(String tips) {
        if (!TextUtils.isEmpty(tips)) {
            ToastUtils.show(tips);
        } else {
            ToastUtils.show(getString(R.string.user_no_data_ex));
        }
    }

    /**
     * Runs on the main thread. An account that isKVip now closes the host. Otherwise the market
     * info is forced to reload and any pay interrupted by the visitor check may resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (LoginInfoManager.getInstance().isKVip()) { //已经是k
            finishHost();
            return;
        }
        onPhoneAuthPassed();
        handleLoginChanged(LoginInfoManager.getInstance().getDataLogin());
    }

    @Override
    public void onResume() {
        super.onResume();
        trackSubscribeLayerShow();
    }

    /**
     * The pay helper is created once and keeps the constructor values and source params from that
     * first call. Each tap passes the selected goods, the channel from getPayChannel, that
     * channel's market info from the channel view (null without the view) and roomId.
     */
    public void showPayDialog() {
        if (mGoodsAdapter == null || mGoodsAdapter.getSelectedGoods() == null) {
            return;
        }
        DataGoods goodsData = mGoodsAdapter.getSelectedGoods();
        if (payDialogHelper == null) {
            payDialogHelper = new MemberPayManager(getActivity(), this, openVipNeedReport, true, needJumpToNobleCenter, subScene);
            payDialogHelper.setMemberPayListener(this);
            if (getPresenter() != null) {
                payDialogHelper.setExtraParams(getPresenter().getSourceParams());
            }
        }
        int payChannel = getPayChannel(goodsData);
        DataPayMarketInfo market = null;
        if (mPayChannelView != null) {
            market = mPayChannelView.getPayMarketInfo(payChannel);
        }
        payDialogHelper.pay(goodsData, payChannel, market, roomId);
    }

    /**
     * Requests market info only for the user types checked here, only when logged in and only when
     * goods are selected; updatePayMarket then skips unchanged positions.
     */
    public void refreshPayMarket() {
        if (UserTypeChecker.getInstance().isCurrentCode12()
                || UserTypeChecker.getInstance().isCurrentCode0()
                || UserTypeChecker.getInstance().isCurrentCode801()) {
            if (!ServiceHub.getInstance().getLoginService().isLogin()) {
                return;
            }
            if (mGoodsAdapter == null) {
                return;
            }
            DataGoods goodsData = mGoodsAdapter.getSelectedGoods();
            if (goodsData == null) {
                return;
            }
            updatePayMarket(mGoodsAdapter.getSelectedPosition(), goodsData);
        }
    }

    /**
     * Read by buildTrackParams, where radioId becomes contentid; it must be set for the
     * presenter's pay params to be merged too.
     */
    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * Does nothing until a pay attempt has created the helper. It then stores the new login, stops
     * for a paying VIP, and restarts the pay only when the helper reports that the attempt was
     * stopped by the visitor check.
     */
    public void handleLoginChanged(DataLogin dataLogin) {
        if (dataLogin == null || payDialogHelper == null) {
            return;
        }
        login = dataLogin;
        if (dataLogin.isPayVipUser()) {
            return;
        }
        if (payDialogHelper.isInterceptedByVisitor()) {
            AppLogger.common(TAG, "visitor login success continue pay");
            showPayDialog();
        }
    }

    /**
     * Passes the collapse flag from the arguments and the channel view to the more-channels view,
     * which decides its own visibility.
     */
    private void refreshPayChannelMoreView() {
        if (mPayChannelMoreView == null) {
            return;
        }
        mPayChannelMoreView.updateVisibility(payChannelCollapse, mPayChannelView);
    }

    /**
     * Called from onDismiss each time the dialog is dismissed.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
