/*
 * Shows the dialog a user sees after grabbing a red packet: the sender, the amount received or a
 * none-received state, and optionally a gift they can send. Callers use show, which removes any
 * earlier instance under the same tag, injects the grab result, room info and listener through
 * setters, passes isHost in the arguments and adds the fragment. When the view is built, initData
 * fills the views from the grab result and adds the received amount to the balance held by the
 * gift module service. Tapping any gift element reports a click and asks RedPacketSharePresenter
 * for the balance; its reply reaches onGiftSent, which hands the goods and balance to the listener
 * and closes the dialog.
 */
package com.solrino.room.redpacket;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.network.data.DataRedPacketInfo;
import com.solrino.room.redpacket.data.DataGrabRedPacket;
import com.solrino.sharedbox.utils.DisplayUtils;

import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;
import app.time.PluralUtils;

import java.util.HashMap;
import java.util.Map;

public class RedPacketShareFragment extends BaseMVPLandDialogFragment<RedPacketSharePresenter>
        implements RedPacketShareView, View.OnClickListener {

    public static final String TAG = "RedPacketShareFragment";
    public static final String ANALYTICS_TAG = "Android_RedPacketShareFragment";

    private ShapeableImageView headImageView;
    private TextView senderNameView;
    private Group countGroup;
    private TextView grabedCountView;
    private Group giftItemGroup;
    private View giftBgView;
    private ShapeableImageView giftImageView;
    private TextView giftNameView;
    private TextView giftAmountView;
    private TextView clickToSendView;
    private ShapeableImageView topRedImageView;
    private ImageView redBgImageView;
    private View followedRoomView;
    private Group redPacketNoneGroup;

    private DataLiveRoomInfo liveRoomInfo;
    /**
     * Supplied through setGrabRedPacket before the fragment is added and not kept in the
     * arguments, so a fragment the system recreates has it null and initData dismisses itself.
     */
    private DataGrabRedPacket grabRedPacket;

    /**
     * Gift taken from the grab result in initData and passed back through onGiftSent; stays null
     * when the result carries no gift or nothing was received.
     */
    private DataGoods goods;
    private boolean isHost;
    private OnGiftSentListener giftSentListener;

    @Override
    protected RedPacketSharePresenter createPresenter() {
        return new RedPacketSharePresenter();
    }

    @Nullable
    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_red_packet, container, false);
    }

    /**
     * On tablets the width is the capped dialog width. Otherwise it is the shorter screen side
     * minus 48dp: a 1080x2340 px screen at density 3 gives 1080 - 144 = 936 px, so the dialog fits
     * in either orientation.
     */
    @Override
    public int getWidth2() {
        Context context = AppResources.getInstance().getContext();
        if (DeviceUtils.isTabletDevice2(context)) {
            return DialogSizeUtils.getCappedWidth(getContext());
        } else {
            return Math.min(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context))
                    - (DisplayUtils.dpToPx(48));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first because initData writes into the views it binds.
        bindViews(view);
        initData();
    }

    private void initData() {
        // Without a grab result there is nothing to show, so the dialog closes itself.
        if (grabRedPacket == null) {
            dismiss();
            return;
        }
        //头像
        ImageLoadOptions headOptions = ImageLoadOptions.create()
                .setResizeSizeDp(56)
                .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar);
        UxinImageLoader.getInstance().displayWithOptions(headImageView, grabRedPacket.getSendRedPacketUserHeadPortraitUrl(), headOptions);
        //昵称
        senderNameView.setText(grabRedPacket.getSendRedPacketUserName());
        int amount = grabRedPacket.getAmount();
        // A positive amount means something was received. Zero or less shows the none-received
        // group and hides the count, the gift and the followed-room hint.
        if (amount > 0) {
            //领取数量
            grabedCountView.setText(String.valueOf(amount));
            countGroup.setVisibility(View.VISIBLE);
            //没有发现领取了红包
            redPacketNoneGroup.setVisibility(View.GONE);

            // The followed-room hint appears only for the flow and traffic packet types.
            if (grabRedPacket.getRedPacketType() == DataRedPacketInfo.RED_PACKET_TYPE_FLOW
                    || grabRedPacket.getRedPacketType() == DataRedPacketInfo.RED_PACKET_TYPE_TRAFFIC) {
                followedRoomView.setVisibility(View.VISIBLE);
            } else {
                followedRoomView.setVisibility(View.GONE);
            }
            //礼物
            goods = grabRedPacket.getGoodsResp();
            if (goods != null) {
                ImageLoadOptions giftOptions = ImageLoadOptions.create()
                        .setResizeSizeDp(48, 48)
                        .setPlaceholderAndErrorDrawable(R.drawable.rect_f2ffffff_c100);
                UxinImageLoader.getInstance().displayWithOptions(giftImageView, goods.getPic(), giftOptions);
                giftNameView.setText(getContext().getString(R.string.live_red_packet_send_gift_room, goods.getName()));
                // The gift price selects the plural form, and the formatted price is inserted into
                // the text.
                giftAmountView.setText(PluralUtils.getQuantityStringDouble(getContext(), R.plurals.live_red_packet_send_gift_amount, goods.getPrice(), NumberFormatUtil.formatPrice(goods.getPrice())));
                giftItemGroup.setVisibility(View.VISIBLE);
            } else {
                giftItemGroup.setVisibility(View.GONE);
            }
            //更新总余额
            long currentBalance = ServiceHub.getInstance().getGiftModuleService().getUserTotalBalance();
            AppLogger.common(TAG, "currentBalance：" + currentBalance + " amount：" + amount);
            ServiceHub.getInstance().getGiftModuleService().updateUserTotalBalance(currentBalance + amount);
        } else {
            countGroup.setVisibility(View.GONE);
            redPacketNoneGroup.setVisibility(View.VISIBLE);
            giftItemGroup.setVisibility(View.GONE);
            followedRoomView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the dialog by TAG in the activity's support fragment manager and dismisses it; it
     * returns true only when one was found, so the caller can tell whether anything was closed.
     */
    public static boolean dismissIfShowing(FragmentActivity fragmentActivity) {
        RedPacketShareFragment fragment = (RedPacketShareFragment) fragmentActivity.getSupportFragmentManager()
                .findFragmentByTag(RedPacketShareFragment.TAG);
        if (fragment != null) {
            fragment.dismiss();
            return true;
        }
        return false;
    }

    private void bindViews(View view) {
        //关闭按钮
        view.findViewById(R.id.btn_close).setOnClickListener(this);

        //抢到红包后显示
        headImageView = view.findViewById(R.id.iv_head_sender);
        senderNameView = view.findViewById(R.id.tv_head_sender);
        //领取数量
        grabedCountView = view.findViewById(R.id.tv_grabed_count);
        countGroup = view.findViewById(R.id.group_count);
        //礼物
        giftItemGroup = view.findViewById(R.id.group_gift_item);
        giftBgView = view.findViewById(R.id.gift_bg);
        giftImageView = view.findViewById(R.id.iv_gift);
        giftNameView = view.findViewById(R.id.tv_gift_name);
        giftAmountView = view.findViewById(R.id.tv_gift_amount);
        clickToSendView = view.findViewById(R.id.tv_click_on_send);
        //没有发现红包领取
        redPacketNoneGroup = view.findViewById(R.id.group_red_packet_none);
        topRedImageView = view.findViewById(R.id.civ_top_red);
        redBgImageView = view.findViewById(R.id.iv_red_bg);
        followedRoomView = view.findViewById(R.id.tv_followed_room);
        // The four gift views and the send text share one handler, and onClick treats them all the
        // same way.
        giftBgView.setOnClickListener(this);
        giftImageView.setOnClickListener(this);
        giftNameView.setOnClickListener(this);
        giftAmountView.setOnClickListener(this);
        //点击发送
        clickToSendView.setOnClickListener(this);
    }

    /**
     * packetType is left out when the grab result is null, but the event is still sent.
     */
    private void reportGiftClick(DataGrabRedPacket grabRedPacket) {
        Map<String, String> map = new HashMap<>(2);
        if (grabRedPacket != null) {
            map.put("packetType", String.valueOf(grabRedPacket.getRedPacketType()));
        }
        AnalyticsManager.getInstance().createEvent(getContext(), "consume", "give_gift_button_click")
                .setParams(map).setEventType("1").report();
    }

    /**
     * Returns without showing when the activity is null, is not a BaseActivity, or is already
     * destroyed.
     */
    public static void show(FragmentActivity fragmentActivity, DataGrabRedPacket dataGrabRedPacket,
                            boolean isHost, DataLiveRoomInfo dataLiveRoomInfo, OnGiftSentListener giftSentListener) {
        if (fragmentActivity == null) {
            return;
        }
        if (!(fragmentActivity instanceof BaseActivity) || ((BaseActivity) fragmentActivity).isActivityDestoryed()) {
            return;
        }
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(RedPacketShareFragment.TAG);
        // Removing the earlier instance in the same transaction keeps at most one of these dialogs
        // under TAG.
        if (prev != null) {
            transaction.remove(prev);
        }
        RedPacketShareFragment fragment = new RedPacketShareFragment();
        // Data goes in through setters rather than arguments, so it has to be set before the
        // transaction runs onCreate and onViewCreated, which both read the grab result.
        fragment.setGrabRedPacket(dataGrabRedPacket);
        fragment.setDataLiveRoomInfo(dataLiveRoomInfo);
        fragment.setGiftSentListener(giftSentListener);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHost", isHost);
        fragment.setArguments(bundle);
        transaction.add(fragment, TAG);
        // commitAllowingStateLoss still adds the dialog after the activity has saved its state,
        // but the transaction is not kept if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets the back key and touches outside the dialog close it.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();
            return;
        }
        if (id == R.id.gift_bg || id == R.id.iv_gift || id == R.id.tv_gift_name || id == R.id.tv_gift_amount || id == R.id.tv_click_on_send) {
            reportGiftClick(grabRedPacket);
            // The balance query is what eventually closes the dialog, because a successful reply
            // calls onGiftSent.
            getPresenter().queryBalance();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
        // isHost is the only value carried in the arguments.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isHost = bundle.getBoolean("isHost");
        }

        // show sets grabRedPacket before the fragment is added, so the packet type is available to
        // the page-show event here.
        Map<String, String> map = new HashMap<>(2);
        if (grabRedPacket != null) {
            map.put("packetType", String.valueOf(grabRedPacket.getRedPacketType()));
        }
        AnalyticsManager.getInstance().createEvent(getContext(), "consume", "red_packet_page_show")
                .setParams(map).setEventType("3").report();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the share dialog and clears the large images when the fragment is destroyed.
        ServiceHub.getInstance().getShareService().dismissShareDialog();
        if (topRedImageView != null) {
            topRedImageView.setImageDrawable(null);
        }
        if (redBgImageView != null) {
            redBgImageView.setImageDrawable(null);
        }
    }

    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onGiftSent(long amount) {
        // Called by the presenter with the freshly computed total balance; the dialog closes
        // whether or not a listener is set.
        if (giftSentListener != null) {
            giftSentListener.onGiftSent(goods, amount);
        }
        dismiss();
    }

    public void setDataLiveRoomInfo(DataLiveRoomInfo dataLiveRoomInfo) {
        this.liveRoomInfo = dataLiveRoomInfo;
    }

    public void setGrabRedPacket(DataGrabRedPacket grabRedPacket) {
        this.grabRedPacket = grabRedPacket;
    }

    public void setGiftSentListener(OnGiftSentListener giftSentListener) {
        this.giftSentListener = giftSentListener;
    }

    /**
     * Receives the gift shown in the dialog, which may be null, and the total balance read after
     * the gift click.
     */
    public interface OnGiftSentListener {
        void onGiftSent(DataGoods dataGoods, long totalBalance);
    }
}
