/*
 * Custom ConstraintLayout that shows up to two reward entries, each with an icon, a name and a
 * count line, plus optional tips text and a confirm button. Every constructor chains to the
 * three-argument one, which inflates the layout and then binds the confirm click to the
 * OnCloseListener. setResultData fills slot one from the first list entry and slot two from the
 * second, ignoring any further entries. A null entry hides its slot, and a null or empty list
 * hides both slots and the tips.
 */
package com.solrino.gift.tarot;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.gift.bean.data.DataTarotReward;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.List;

public class TarotReceiveGiftResultView extends ConstraintLayout {

    private AppCompatImageView giftOneIcon;
    private AppCompatImageView giftTwoIcon;

    private AppCompatTextView giftOneName;
    private AppCompatTextView giftTwoName;
    private AppCompatTextView giftOneCount;
    private AppCompatTextView giftTwoCount;

    private AppCompatTextView tipsText;

    private AppCompatTextView confirmButton;

    /**
     * Null until setOnItemClickListener is called; a confirm tap then does nothing.
     */
    private OnCloseListener closeListener;

    public TarotReceiveGiftResultView(@NonNull Context context) {
        this(context, null);
    }

    public TarotReceiveGiftResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TarotReceiveGiftResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Views must be inflated before bindConfirmClick, which uses confirmButton.
        super(context, attrs, defStyleAttr);
        initViews();
        bindConfirmClick();
    }

    private void bindConfirmClick() {
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
    }

    private void initViews() {
        // Attaching to this view makes the layout's children its own, so the findViewById calls
        // below resolve against it.
        LayoutInflater.from(getContext()).inflate(R.layout.gift_tarot_receive_gift_result_view, this, true);
        giftOneIcon = findViewById(R.id.iv_cover_gift_one);
        giftTwoIcon = findViewById(R.id.iv_cover_gift_two);

        giftOneName = findViewById(R.id.tv_name_gift_one);
        giftTwoName = findViewById(R.id.tv_name_gift_two);
        giftOneCount = findViewById(R.id.tv_num_gift_one);
        giftTwoCount = findViewById(R.id.tv_num_gift_two);

        tipsText = findViewById(R.id.tv_tips);

        confirmButton = findViewById(R.id.tv_confirm);
    }

    /**
     * Icon, name and count of a slot are always shown or hidden together.
     */
    private void setGiftOneViewVisibility(boolean visible) {
        giftOneIcon.setVisibility(visible ? VISIBLE : GONE);
        giftOneName.setVisibility(visible ? VISIBLE : GONE);
        giftOneCount.setVisibility(visible ? VISIBLE : GONE);
    }

    private void setGiftTwoViewVisibility(boolean visible) {
        giftTwoIcon.setVisibility(visible ? VISIBLE : GONE);
        giftTwoName.setVisibility(visible ? VISIBLE : GONE);
        giftTwoCount.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Stores the listener that the confirm button calls; passing null clears it.
     */
    public void setOnItemClickListener(OnCloseListener onCloseListener) {
        closeListener = onCloseListener;
    }

    public void setResultData(List<DataTarotReward> list, String tips) {
        if (list != null && list.size() > 0) {
            // Tips visibility is set only when there is at least one reward; otherwise the final
            // else branch hides it.
            if (!TextUtils.isEmpty(tips)) {
                tipsText.setText(tips);
                tipsText.setVisibility(VISIBLE);
            } else {
                tipsText.setVisibility(GONE);
            }
            int iconWH = DisplayUtils.dpToPxInt(80);
            DataTarotReward dataTarotReward = list.get(0);
            if (dataTarotReward != null) {
                UxinImageLoader.getInstance().displayWithSize(giftOneIcon, dataTarotReward.getPic(),
                        R.drawable.rank_li_icon_regift_n, 80, 80);
                giftOneName.setText(dataTarotReward.getName());
                // Type 3 puts the raw number into the rights-count string, for example num 5 gives
                // "5". Every other type puts the NumberFormatUtil-formatted number into the
                // seashell-count string.
                if (dataTarotReward.getType() == 3) {
                    giftOneCount.setText(StringResUtil.getString(R.string.gift_tarot_give_rights_count,
                            String.valueOf(dataTarotReward.getNum())));
                } else {
                    giftOneCount.setText(StringResUtil.getString(R.string.gift_tarot_seashell_count,
                            NumberFormatUtil.formatNumber(dataTarotReward.getNum())));
                }
                setGiftOneViewVisibility(true);
            } else {
                setGiftOneViewVisibility(false);
            }
            // The second slot is filled only with at least two entries; with one entry it is
            // hidden.
            if (list.size() >= 2) {
                DataTarotReward dataTarotReward2 = list.get(1);
                if (dataTarotReward2 != null) {
                    UxinImageLoader.getInstance().displayWithSize(giftTwoIcon, dataTarotReward2.getPic(),
                            R.drawable.rank_li_icon_regift_n, 80, 80);
                    giftTwoName.setText(dataTarotReward2.getName());
                    if (dataTarotReward2.getType() == 3) {
                        giftTwoCount.setText(StringResUtil.getString(R.string.gift_tarot_give_rights_count,
                                String.valueOf(dataTarotReward2.getNum())));
                    } else {
                        giftTwoCount.setText(StringResUtil.getString(R.string.gift_tarot_seashell_count,
                                NumberFormatUtil.formatNumber(dataTarotReward2.getNum())));
                    }
                    setGiftTwoViewVisibility(true);
                } else {
                    setGiftTwoViewVisibility(false);
                }
            } else {
                setGiftTwoViewVisibility(false);
            }
        } else {
            // A null or empty list hides both slots and the tips together.
            setGiftOneViewVisibility(false);
            setGiftTwoViewVisibility(false);
            tipsText.setVisibility(GONE);
        }
    }

    /**
     * Package-private, so only classes in this package can implement it and receive confirm taps.
     */
    interface OnCloseListener {
        void onClose();
    }
}
