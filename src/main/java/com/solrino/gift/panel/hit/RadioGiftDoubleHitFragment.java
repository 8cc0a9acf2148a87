/*
 * Small-panel double-hit screen for the radio path: newInstance builds the arguments Bundle with a
 * subContent_id key alongside the common ones, and the gift type id is 3. A host can register an
 * OnDialogDismissListener through setOnDialogListener, and onDismiss calls it after the parent's
 * dismissal handling.
 */
package com.solrino.gift.panel.hit;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.solrino.data.gift.goods.DataGoods;

import dialog.OnDialogDismissListener;

/**
 * 直播或者电台的礼物连击
 */
public class RadioGiftDoubleHitFragment extends GiftDoubleHitBaseFragment {

    /**
     * Plain instance field, not stored in the arguments, so a fragment recreated by the system
     * comes back with it null, and dismissals go unreported until it is set again.
     */
    public OnDialogDismissListener dialogListener;

    public static final String PAGE_NAME = "Android_RadioGiftDoubleHitFragment";

    @Keep
    public static RadioGiftDoubleHitFragment newInstance(DataGoods dataGoods,
                                                         long receiverUid,
                                                         long currentBalance,
                                                         long lun,
                                                         int giftNum,
                                                         long contentId,
                                                         long subContentId,
                                                         int orderType,
                                                         long serviceTime) {
        RadioGiftDoubleHitFragment instance = new RadioGiftDoubleHitFragment();
        Bundle args = new Bundle();

        args.putSerializable("gift_data", dataGoods);
        args.putLong("receive_uid", receiverUid);
        args.putLong("current_balance", currentBalance);
        args.putLong("lun", lun);
        args.putInt("gift_num", giftNum);
        args.putLong("content_id", contentId);
        args.putLong("subContent_id", subContentId);
        args.putInt("order_type", orderType);
        args.putLong("service_time", serviceTime);
        instance.setArguments(args);

        return instance;
    }

    @Override
    protected String getRequestPage() {
        return PAGE_NAME;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The parent dismissal runs first, and a null listener is simply skipped.
        super.onDismiss(dialog);
        if (dialogListener != null) {
            dialogListener.onDialogDismiss();
        }
    }

    public void setOnDialogListener(OnDialogDismissListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    protected int getGiftTypeId() {
        return 3;
    }
}
