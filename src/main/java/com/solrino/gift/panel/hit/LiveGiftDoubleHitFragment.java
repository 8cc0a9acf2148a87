/*
 * Small-panel counterpart of the live double-hit screen, built on GiftDoubleHitBaseFragment:
 * newInstance stores the same argument keys, including room status and a forbid flag, and
 * onReadArguments pulls those two back after the parent reads its own. canSendGift refuses with a
 * toast while the flag is set, and a failed order creation shows a toast unless room status is 4.
 */
package com.solrino.gift.panel.hit;

import android.os.Bundle;

import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.giftmodule.R;

/**
 * 直播连击页面，小礼物面板
 */
public class LiveGiftDoubleHitFragment extends GiftDoubleHitBaseFragment {

    public static final String ROOM_STATUS_KEY = "room_status";
    public static final String FORBID_COMMENT_KEY = "is_forbid_comment";
    public static final String PAGE_NAME = "Android_LiveGiftDoubleHitFragment";
    private int mRoomStatus;
    private boolean mIsForbidSendGift;

    public static LiveGiftDoubleHitFragment newInstance(DataGoods dataGoods,
                                                        long receiverUid,
                                                        long currentBalance,
                                                        long lun,
                                                        int giftNum,
                                                        int roomStatus,
                                                        long contentId,
                                                        boolean isForbidComment,
                                                        int orderType,
                                                        long serviceTime) {

        LiveGiftDoubleHitFragment instance = new LiveGiftDoubleHitFragment();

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
    protected void onReadArguments(Bundle args) {
        // Calling super first lets the parent finish its argument parsing before the two subclass
        // fields are filled; Bundle.getInt and getBoolean fall back to 0 and false when a key is
        // absent.
        super.onReadArguments(args);
        mRoomStatus = args.getInt(ROOM_STATUS_KEY);
        mIsForbidSendGift = args.getBoolean(FORBID_COMMENT_KEY);
    }

    @Override
    protected boolean canSendGift() {
        if (mIsForbidSendGift) {
            // Refusal is signalled by both the toast and the false return, so the caller must not
            // send when this returns false.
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
        if (mRoomStatus != 4 && isAdded()) {
            ToastUtils.show4(getString(R.string.gift_send_gift_fail));
        }
    }

    @Override
    protected int getGiftTypeId() {
        // Returns 1 for this live variant; the radio small-panel variant returns 3.
        return 1;
    }
}
