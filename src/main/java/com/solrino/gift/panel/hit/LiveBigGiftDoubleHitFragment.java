/*
 * Big-panel double-hit screen for a live room: newInstance packs gift, receiver, balance, lun,
 * count, content, order type and service time, plus room status and a forbid flag, into the
 * arguments Bundle, and onExtraArgumentsParsed reads the last two back. The forbid flag blocks
 * sending with a toast, and room status 4 silences the order-failure toast; the rest of the flow
 * comes from BigGiftDoubleHitBaseFragment.
 */
package com.solrino.gift.panel.hit;

import android.os.Bundle;

import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.giftmodule.R;

/**
 * 直播间礼物连击界面，大礼物面板
 */
public class LiveBigGiftDoubleHitFragment extends BigGiftDoubleHitBaseFragment {

    public static final String ROOM_STATUS_KEY = "room_status";
    public static final String FORBID_COMMENT_KEY = "is_forbid_comment";
    public static final String PAGE_NAME = "Android_LiveBigGiftDoubleHitFragment";
    private int mRoomStatus;
    private boolean mIsForbidSendGift;

    /**
     * Arguments go through a Bundle rather than constructor fields so they survive the system
     * recreating the fragment.
     */
    public static LiveBigGiftDoubleHitFragment newInstance(DataGoods dataGoods,
                                                           long receiverUid,
                                                           long currentBalance,
                                                           long lun,
                                                           int giftNum,
                                                           int roomStatus,
                                                           long contentId,
                                                           boolean isForbidComment,
                                                           int orderType,
                                                           long serviceTime) {

        LiveBigGiftDoubleHitFragment instance = new LiveBigGiftDoubleHitFragment();
        Bundle args = new Bundle();

        args.putSerializable("gift_data", dataGoods);
        args.putLong("receive_uid", receiverUid);
        args.putLong("current_balance", currentBalance);
        args.putLong("lun", lun);
        args.putInt("gift_num", giftNum);
        args.putLong("content_id", contentId);
        args.putInt("order_type", orderType);
        args.putInt(ROOM_STATUS_KEY, roomStatus);
        args.putBoolean(FORBID_COMMENT_KEY, isForbidComment);
        args.putLong("service_time", serviceTime);
        instance.setArguments(args);

        return instance;
    }

    @Override
    protected void onExtraArgumentsParsed(Bundle bundle) {
        super.onExtraArgumentsParsed(bundle);
        mRoomStatus = bundle.getInt(ROOM_STATUS_KEY);
        // The value passed to newInstance as isForbidComment is what lands here and gates
        // canSendGift; a missing key reads as false, which allows sending.
        mIsForbidSendGift = bundle.getBoolean(FORBID_COMMENT_KEY);
    }

    @Override
    protected boolean canSendGift() {
        if (mIsForbidSendGift) {
            ToastUtils.show4(getString(R.string.user_be_forbided_gift));
            return false;
        }
        return true;
    }

    @Override
    protected String getRequestPage() {
        return PAGE_NAME;
    }

    @Override
    public void onCreateGiftOrderFail(String message) {
        super.onCreateGiftOrderFail(message);
        // The parent's handling runs first; the toast then needs both a room status other than 4
        // and an attached fragment, since getString on a detached fragment throws.
        if (mRoomStatus != 4 && isAdded()) {
            ToastUtils.show4(getString(R.string.gift_send_gift_fail));
        }
    }

    @Override
    protected int getFirstDoubleHitType() {
        // Returns 1 here, while the radio big-panel variant returns 3.
        return 1;
    }

}
