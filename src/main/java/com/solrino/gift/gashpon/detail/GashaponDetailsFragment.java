/*
 * Shows the result of a gashapon draw as a centred dialog, with combo buttons to draw again, a
 * share action and a link that reopens the gift panel. newInstance packs its arguments into a
 * Bundle. onCreateViewExecute inflates the layout and binds the views, then initData hands the
 * arguments to the presenter and builds up to three combo buttons from the restored goods. A
 * button tap goes to the presenter's buyGashapon. The overridden view callbacks then render single
 * or multiple results, chain into the draw animation and a fresh details dialog, or open balance
 * and membership dialogs. The isDismissing flag marks a deliberate close, so that onDestroy then
 * leaves the gift panel in place.
 */
package com.solrino.gift.gashpon.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.DataComboInfo;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.event.OpenGiftPanelEvent;
import com.solrino.gift.event.ShowGashaponHiddenGiftEvent;
import com.solrino.gift.event.UpdateBackpackAcAfterGachaEvent;
import com.solrino.gift.gashpon.anim.GashaponAnimFragment;
import com.solrino.gift.listener.OnClickGoGashaponListener;
import com.solrino.gift.manager.BackpackManager;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.data.DataBackpackGachagoList;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.gift.utils.JumpGiftPanelManager;
import com.solrino.gift.view.GashaponDetailsView;
import com.solrino.gift.view.GrabResultShareDialog;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.res.FeatureFlags;
import com.solrino.sharedbox.identify.utils.ScreenShotUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.ServiceHub;
import app.config7.SchemeUrls;
import app.eventbus.EventBusHelper;
import app.pay.ConsumeReporter;
import app.log.AppLogger;
import track.analytics.GiftTrackHelper;
import com.solrino.analytics.track.TrackNode;

public class GashaponDetailsFragment extends BaseMVPDialogFragment<GashaponDetailsPresenter>
        implements GashaponDetailsView2, View.OnClickListener {

    /**
     * Log tag used by every AppLogger call in this class, including those inside the inner
     * callback classes.
     */
    private static String TAG = "GashaponDetailsFragment";

    public static final String DIALOG_TAG = "gashapon_dialog";

    /**
     * Argument keys written by newInstance. initData passes the whole argument bundle to the
     * presenter's restoreFromBundle instead of reading these keys here.
     */
    public static final String KEY_BACKPACK_ITEM = "data_bckpack_item";
    public static final String KEY_BACKPACK_GACHAGO_LIST = "data_backpack_gachago_list";
    public static final String KEY_ROOT_FROM_PAGE_HASHCODE = "root_from_page_hashcode";
    public static final String KEY_GIFT_PANEL_ID = "gift_panel_id";
    public static final String KEY_CONTENT_ID = "content_id";
    public static final String KEY_SUB_CONTENT_ID = "sub_content_id";
    public static final String KEY_TOTAL_BALANCE = "total_balance";
    public static final String KEY_GASHAPON_NUMBER = "gashapon_number";

    private GashaponButtonView gashaponButton;
    private TextView lookPackageText;
    /**
     * Each result is rendered twice: into detailView with the copy flag false, and into
     * detailCopyView with it true.
     */
    private GashaponDetailsView detailView, detailCopyView;
    private ImageView avatarView, logoView;
    private TextView userNameView, shareTitleView, shareContentView;
    /**
     * Created lazily on the first permitted share and reused on later shares.
     */
    private GrabResultShareDialog shareDialog;
    /**
     * Kept so the share dialog can find the ll_screenshot view long after onCreateViewExecute has
     * returned.
     */
    private View rootView;
    /**
     * Handed to the presenter's applyToOrder when the user goes to recharge, and passed on to the
     * next details dialog opened after the draw animation.
     */
    private IGiftOrderCreator giftOrderCreator;

    /**
     * Set to true before any intentional dismissal (opening the backpack, or a successful draw) so
     * that removeGiftPanel, called from onDestroy, returns early.
     */
    private boolean isDismissing = false;

    @Override
    protected GashaponDetailsPresenter createPresenter() {
        return new GashaponDetailsPresenter();
    }

    /**
     * Static factory; every value goes into the argument bundle so it survives fragment
     * re-creation, and the presenter reads them back in initData.
     */
    public static GashaponDetailsFragment newInstance(DataGoods dataGoods, int number,
                                                      DataBackpackGachagoList gachagoList, int giftPanelId, long contentId,
                                                      long subContentId, int rootFromPageHashcode, long totalBalance) {
        GashaponDetailsFragment gashaponDetailsFragment = new GashaponDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BACKPACK_ITEM, dataGoods);
        bundle.putSerializable(KEY_BACKPACK_GACHAGO_LIST, gachagoList);
        bundle.putInt(KEY_ROOT_FROM_PAGE_HASHCODE, rootFromPageHashcode);
        bundle.putInt(KEY_GIFT_PANEL_ID, giftPanelId);
        bundle.putLong(KEY_CONTENT_ID, contentId);
        bundle.putLong(KEY_SUB_CONTENT_ID, subContentId);
        bundle.putLong(KEY_TOTAL_BALANCE, totalBalance);
        bundle.putInt(KEY_GASHAPON_NUMBER, number);

        gashaponDetailsFragment.setArguments(bundle);
        return gashaponDetailsFragment;
    }

    /**
     * Counts both fixed and sensor portrait as portrait; any other requested orientation gives
     * false. getActivity() is dereferenced, so the fragment must be attached.
     */
    public boolean isPortrait(){
        return getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    /**
     * Called from onDestroy. It removes the gift panel fragment by its tag string unless the
     * dialog was closed on purpose.
     */
    private void removeGiftPanel() {
        if (isDismissing) {
            return;
        }
        JumpGiftPanelManager.getInstance().removeGiftFragmentByTag(getFragmentManager(), "BaseGiftPanelFragment");
    }

    /**
     * 设置扭蛋按钮的组合档位（最多3个）
     */
    private void bindGoods(DataGoods goods) {
        // With no goods, no combo buttons are built and no click listener is set.
        if (goods == null) {
            return;
        }
        List<DataComboInfo> comboInfoList = goods.getComboInfoList();
        // A missing or empty combo list is replaced by the defaults and stored back on the goods,
        // so later readers of the goods see the same combos.
        if(comboInfoList == null || comboInfoList.size() == 0){
            comboInfoList = defaultComboInfoList();
            goods.setComboInfoList(comboInfoList);
        }
        long price = (long) goods.getPrice();
        // The button row takes at most three combos, e.g. five server combos leave only the first
        // three. subList is a view, and the full list stays on the goods.
        if (comboInfoList.size() > 3) {
            comboInfoList = comboInfoList.subList(0, 3);
        }
        // Price and combos go to the button view together so it can lay out one item per combo.
        gashaponButton.setDataAndCreateItem(price, comboInfoList);
        gashaponButton.setClickListener(new GashaponButtonView.ItemClickListener() {

            @Override
            public void onItemClick(int number) {
                // number is the combo count of the tapped button, e.g. 10 for the second default
                // combo.
                AppLogger.common(TAG, "goGashaponCallback goGashapon, number = " + number);
                getPresenter().buyGashapon(number);
                reportSendGiftClick();
            }
        });
    }

    /**
     * 网络未返回组合时使用的默认组合（1、10）
     * @return 默认组合列表
     */
    private ArrayList<DataComboInfo> defaultComboInfoList(){
        ArrayList<DataComboInfo> dataComboInfoList = new ArrayList<>();
        // Builds 10^i for i = 0 and 1, giving combos of 1 and 10.
        for (int i = 0; i < 2; i++) {
            DataComboInfo dataComboInfo = new DataComboInfo();
            int number = (int)Math.pow(10, i);
            dataComboInfo.setNumber(number);
            dataComboInfoList.add(dataComboInfo);
        }
        return dataComboInfoList;
    }

    /**
     * Must run before initData, because bindGoods uses gashaponButton and the show methods use the
     * detail and share views.
     */
    private void bindViews(View rootView) {
        rootView.findViewById(R.id.close).setOnClickListener(this);
        rootView.findViewById(R.id.share_gashapon).setOnClickListener(this);
        gashaponButton = (GashaponButtonView) rootView.findViewById(R.id.gashapon_button);
        lookPackageText = (TextView) rootView.findViewById(R.id.look_package);
        lookPackageText.setOnClickListener(this);
        detailView = (GashaponDetailsView) rootView.findViewById(R.id.view_gashapon_detail);
        detailCopyView = (GashaponDetailsView) rootView.findViewById(R.id.view_gashapon_detail_copy);
        avatarView = (ImageView) rootView.findViewById(R.id.iv_avatar);
        logoView = (ImageView) rootView.findViewById(R.id.iv_logo);
        userNameView = (TextView) rootView.findViewById(R.id.tv_user_name);
        shareTitleView = (TextView) rootView.findViewById(R.id.tv_share_title);
        shareContentView = (TextView) rootView.findViewById(R.id.tv_content);
    }

    /**
     * Fills the hidden share card. Title and content are always set; the QR bitmap is built at
     * 67dp square only when the feature flag is on.
     */
    private void bindShareInfo(DataBackpackGachagoList.ShareRespBean shareRespBean) {
        shareTitleView.setText(shareRespBean.getShareTitle());
        shareContentView.setText(shareRespBean.getShareContext());
        if(FeatureFlags.showShareQrCode) {
            int qrSize = DensityUtils.dip2px(getActivity(), 67.0F);
            Bitmap bitmap = ScreenShotUtils.createQrCode(shareRespBean.getRqCodeUrl(), qrSize, qrSize, null);
            logoView.setImageBitmap(bitmap);
        }

        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        // Without a logged-in account, avatar and nickname stay unset, but the share text above is
        // already bound.
        if(dataLogin == null){
            return;
        }
        ImageLoadOptions imageLoadOptions = ImageLoadOptions.create().setPlaceholderDrawable(77)
                .setErrorDrawable(77)
                .setCornerRadiusDp(R.drawable.pic_me_avatar);
        UxinImageLoader.getInstance().displayWithOptions(avatarView, dataLogin.getAvatar(), imageLoadOptions);
        userNameView.setText(dataLogin.getNickname());
    }

    private void showShareDialog() {
        // All share work runs only inside onAllowed, so nothing is shown when the screenshot
        // capability check does not allow it.
        CapabilityGuard.INSTANCE.check(CapabilityRequest.ShareScreenshot.INSTANCE, new CapabilityCallback(){
            @Override
            public void onAllowed(){
                if (shareDialog == null) {
                    // The dialog captures the ll_screenshot area of this fragment's root view.
                    shareDialog = new GrabResultShareDialog(getActivity(), rootView.findViewById(R.id.ll_screenshot));
                }
                // Each show refreshes the screenshot info with the presenter's content id, and
                // sets this fragment's hashCode as the share source.
                shareDialog.setScreenshotInfo(getPresenter().getContentId(), 0).setShareSource(hashCode());
                // The listener is reinstalled on every show; after a share completes it closes the
                // share dialog.
                shareDialog.setShareListener(new GrabResultShareDialog.OnShareListener() {
                    @Override
                    public void onShared() {
                        shareDialog.dismiss();
                    }
                });
                shareDialog.show();
            }
        });
    }

    public void setGiftOrderCreator(IGiftOrderCreator creator) {
        giftOrderCreator = creator;
    }

    /**
     * Public field with a setter; cleared in onDestroy so the dialog no longer holds the listener.
     */
    public OnClickGoGashaponListener goGashaponListener;

    public void setGoGashaponListener(OnClickGoGashaponListener listener) {
        goGashaponListener = listener;
    }

    @Override
    public OnClickGoGashaponListener getGiftListener() {
        return goGashaponListener;
    }

    @Override
    public void showGachaInfo(final DataBackpackGachagoList backpackGachagoList) {
        // A null response or a response without venue goods posts nothing.
        if(backpackGachagoList == null){
            return;
        }
        DataGoods dataGoods = backpackGachagoList.getVenueGoodsResp();
        if(dataGoods == null){
            return;
        }
        // Copies the order id onto the goods before the goods is wrapped in a one-element list for
        // the event.
        dataGoods.setOrderNo(backpackGachagoList.getOrderId());
        List<DataGoods> goodsList = new ArrayList<>();
        goodsList.add(dataGoods);
        ShowGashaponHiddenGiftEvent showGashaponHiddenGiftEvent = new ShowGashaponHiddenGiftEvent(goodsList);
        // The event carries the page hash restored from arguments, plus the response's extra goods
        // map.
        showGashaponHiddenGiftEvent.setSyncPageHashCode(getPresenter().getRootFromPageHashcode());
        showGashaponHiddenGiftEvent.setGoodsExtraRespMap(backpackGachagoList.getGoodsExtraRespMap());
        EventBusHelper.postSticky(showGashaponHiddenGiftEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listener before removeGiftPanel, which may return early when isDismissing is
        // set.
        if (goGashaponListener != null) {
            goGashaponListener = null;
        }

        removeGiftPanel();
        AppLogger.common(TAG, "GashaponDetailsFragment onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLogger.common(TAG, "GashaponDetailsFragment onDetach");
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        AppLogger.common(TAG, "GashaponDetailsFragment onDismiss");
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Close only dismisses while the fragment is not destroyed.
        if (viewId == R.id.close) {
            if (!isDestoryed()) {
                dismiss();
            }
        } else if (viewId == R.id.share_gashapon) {
            AppLogger.common(TAG, "onClick share gashapon");
            showShareDialog();
        } else if (viewId == R.id.look_package) {
            AppLogger.common(TAG, "onClick look package");
            // The flag is set before dismiss() so that the resulting onDestroy does not remove the
            // gift panel that the event below asks to open.
            isDismissing = true;
            dismiss();
            // A root page hash of zero or less skips reopening the panel; the dialog still closes.
            if (getPresenter().getRootFromPageHashcode() > 0) {
                // 打开礼物面板并定位到背包页签
                BaseGiftPanelFragment.defaultCheckId = 5;
                BaseGiftPanelFragment.selectBackpackSubIndex = 501;

                EventBusHelper.postSticky(new OpenGiftPanelEvent(getPresenter().getRootFromPageHashcode()));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the library dialog style before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        Window window = getDialog().getWindow();
        // Layout settings are skipped when the dialog has no window or the fragment has no
        // activity.
        if (null == window || null == activity) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.LibraryAnimScale);
        // Fixed width of 333dp converted to pixels; height wraps the content.
        window.setLayout(DensityUtils.dip2px(getContext(), 333.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setDimAmount(0.3f);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initData, since initData ends in bindGoods, which needs
        // gashaponButton.
        rootView = inflater.inflate(R.layout.fragment_gift_gashapon_details, container, false);
        bindViews(rootView);
        initData();

        // UI详情埋点
        Map<String, String> exposureMap = new HashMap<>(2);
        exposureMap.put("userType", GiftTrackHelper.getInstance().getSourceId());
        GiftTrackHelper.getInstance().trackEvent(this,getContext(), "luckGacha_result_show", "default", "3", exposureMap, null);

        return rootView;
    }

    private void initData() {
        // Without a presenter the arguments are never restored and no combo buttons are built.
        if (getPresenter() == null) {
            return;
        }

        // Restoring has to come before getGoods, which reads the goods restored from the
        // arguments.
        getPresenter().restoreFromBundle(getArguments());
        DataGoods dataGoods = getPresenter().getGoods();
        if (dataGoods == null) {
            AppLogger.common(TAG, "initData() gaphonpon data is null");
            return;
        }
        bindGoods(dataGoods);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public String getCurrentPageId() {
        return getPageName();
    }

    /**
     * 扭蛋成功后关闭弹窗并展示扭蛋动画
     *
     * @param backpackGachagoList 响应实体
     */
    @Override
    public void showGachaSuccess(final DataBackpackGachagoList backpackGachagoList,
                                 final int gashaponNumber,
                                 final OnClickGoGashaponListener goListener) {

        // Set before the early return, so onDestroy keeps the gift panel even when the activity is
        // finishing.
        isDismissing = true;
        // A missing or finishing activity stops here: no backpack update and no animation.
        if(getActivity() == null || getActivity().isFinishing() == true){
            return;
        }
        if (isAdded()) {
            // dismissAllowingStateLoss lets the dismissal go through even after the activity has
            // saved its state; the isAdded guard avoids dismissing a fragment that is not
            // attached.
            dismissAllowingStateLoss();
        }
        // Posts a backpack update event after the dialog is dismissed and before the animation
        // starts.
        EventBusHelper.postSticky(new UpdateBackpackAcAfterGachaEvent());

        final BackpackManager backpackManager = BackpackManager.getSharedInstance();
        // Starts the draw animation for the current goods. The callback opens the next details
        // dialog when the animation is dismissed.
        backpackManager.showGashaponAnim(getActivity(),getPresenter().getGoods(), new GashaponAnimCallback(backpackGachagoList, gashaponNumber, goListener));
    }

    /**
     * Inner, non-static class: it holds this fragment and still reads its presenter after the
     * dialog itself has been dismissed.
     */
    class GashaponAnimCallback implements GashaponAnimFragment.DismissListener{

        DataBackpackGachagoList gachagoList;
        int gashaponNumber;
        OnClickGoGashaponListener goListener;

        public GashaponAnimCallback(DataBackpackGachagoList list, int number,
                                    OnClickGoGashaponListener listener) {

            this.gachagoList = list;
            this.gashaponNumber = number;
            this.goListener = listener;
        }

        @Override
        public void onDismiss2(FragmentActivity context) {

            // A null activity means there is nowhere to show the next dialog, so the chain ends
            // with a log line.
            if(context == null){
                AppLogger.common(TAG, "showGashaponAnimFragment context is null");
                return;
            }
            final BackpackManager backpackManager = BackpackManager.getSharedInstance();
            // Builds the next details dialog from this dialog's restored arguments, plus the new
            // response, the draw count for this draw and its listener. The same order creator is
            // carried forward.
            backpackManager.showGashaponDetails(context,
                    getPresenter().getGoods(), gachagoList, getPresenter().getGashaponNumber(),
                    getPresenter().getGiftPanelId(), getPresenter().getContentId(), getPresenter().getSubContentId(),
                    gashaponNumber, goListener,
                    getPresenter().getTotalBalance(), giftOrderCreator);
        }
    }

    @Override
    public void showGachaBalanceNotEnough() {
        // Sends a develop event with fixed status and error codes, then opens the membership
        // prompt.
        Map<String, String> map = new HashMap<>(2);
        map.put("send_status", "2");
        map.put("erro_type", "6");
        GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_status", "default", "1", map);
        showMemberGiftDialog(getString(R.string.gift_member_gacha_notify_msg));
    }

    @Override
    public void fillTrackExtensionParams(Map<String, String> map) {
        // Each of the three fill methods ignores a null map. Otherwise the presenter writes its
        // own fields into the map the tracker supplied.
        if(map == null){
            return;
        }
        getPresenter().putSendGiftState(map);
    }

    @Override
    public void fillTrackObjectParams(Map<String, String> map) {
        if(map == null){
            return;
        }
        getPresenter().putGashaponTrackInfo(map);
    }

    @Override
    public void fillTrackObjectParamsForDevelop(Map<String, String> map) {
        if(map == null){
            return;
        }
        getPresenter().putGoodsInfo(map);
    }

    @Override
    public void showMultiGachaList(DataBackpackGachagoList backpackGachagoList) {
        // A null detailView means bindViews has not run yet, so nothing is rendered and no share
        // info is bound.
        if(detailView == null){
            return;
        }
        // Several results render as a list in both the visible and the copy view, and the share
        // card is filled from the same response.
        detailView.showGiftList(backpackGachagoList, false);
        detailCopyView.showGiftList(backpackGachagoList, true);
        bindShareInfo(backpackGachagoList.getShareResp());
    }

    @Override
    public void showSingleGacha(DataBackpackGachagoList backpackGachagoList) {
        if(detailView == null){
            return;
        }

        // Single-result variant: the same dual rendering and share binding as showMultiGachaList,
        // but through showSoloGift.
        detailView.showSoloGift(backpackGachagoList, false);
        detailCopyView.showSoloGift(backpackGachagoList, true);
        bindShareInfo(backpackGachagoList.getShareResp());
    }

    @Override
    public void showNotEnoughBalance(final long accountGoldNeeded) {
        Map<String, String> map = new HashMap<>(2);
        map.put("windowType", "3");
        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "show_window_doublecheck",  "default", "3", map, null);
        new CommonUseDialog(getActivity()).setTitle(getString(R.string.gift_tv_balance_low_title))
                .setMessge(R.string.gift_tv_balance_low_content)
                .setConfirmBtnText(R.string.gift_tv_balance_low_confirm)
                .setCancelBtnText(R.string.common_cancel)
                .setClickConfirmDismiss(true)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        long accountGold = ServiceHub.getInstance().getAccountService().getAccountGold();
                        // A negative balance is clamped to zero before it goes into the recharge
                        // URL, e.g. -5 becomes 0.
                        if (accountGold < 0) {
                            accountGold = 0;
                        }

                        // The consume reporter is given a fixed sub-scene and, as transaction id,
                        // the gold amount the caller reported as needed.
                        ConsumeReporter.getInstance().setSubScene("102")
                                .setTransactionId(accountGoldNeeded);
                        RouteUtils.jump(getActivity(), SchemeUrls.chargeUrl(accountGold, 1));

                        // The pending order goes to the presenter along with the creator before
                        // this dialog is dismissed, so the order is handed over before the
                        // fragment goes away.
                        getPresenter().applyToOrder(giftOrderCreator);
                        dismissAllowingStateLoss();


                        // A fresh map holds the confirm click event, separate from the map used
                        // for the show event above.
                        Map<String, String> map = new HashMap<>(2);
                        map.put("windowType", "3");
                        map.put("buttonType", "9");
                        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_button_onwindow",  "default", "3", map, null);
                    }
                })
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View view) {
                        Map<String, String> map = new HashMap<>(2);
                        map.put("windowType", "3");
                        map.put("buttonType", "10");
                        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_button_onwindow",  "default", "3", map, null);
                    }
                })
                .show();
    }

    /**
     * Each combo tap sends two events: a click event with the button, user and source type, and a
     * develop event with no extra map.
     */
    private void reportSendGiftClick(){
        Map<String, String> map = new HashMap<>(4);
        map.put("buttonType", "8");
        map.put("userType", GiftTrackHelper.getInstance().getSourceId());
        map.put("fromType", String.valueOf(GiftTrackHelper.getInstance().getSourceType()));
        GiftTrackHelper.getInstance().trackEvent(this, getContext(), "click_sendgift_intouweiwindow", "pay_gold", "1", map, null);

        GiftTrackHelper.getInstance().trackDevelopEvent((TrackNode) getUI(), getContext(), "gift_send_click", "pay_gold", "1", null);
    }

    private void showMemberGiftDialog(String message){
        // With no context, neither the dialog nor its show event is produced.
        Context context = getContext();
        if(context == null){
            return;
        }

        // One map is shared by the show event and both button handlers. Each handler adds its
        // buttonType to the map after the show event has been sent.
        final Map<String, String> map = new HashMap<>(2);
        map.put("windowType", "2");
        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "show_window_doublecheck",  "default", "3", map, null);

        final CommonUseDialog commonUseDialog = new CommonUseDialog(context);
        commonUseDialog.setConfirmBtnText(getString(R.string.buy));
        commonUseDialog.setMessge(message);
        commonUseDialog.hideTitleView();
        commonUseDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                // Confirm sets the reporter's sub-scene and routes to the membership recharge
                // page. The dialog's own settings decide whether it closes.
                ConsumeReporter.getInstance().setSubScene("27");
                RouteUtils.jump(getContext(), SchemeUrls.vipRechargeUrl());
                map.put("buttonType", "9");
                GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_button_onwindow",  "default", "3", map, null);
            }
        });
        commonUseDialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View view) {
                map.put("buttonType", "10");
                GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), getContext(), "click_button_onwindow",  "default", "3", map, null);
            }
        });
        commonUseDialog.show();
    }
}
