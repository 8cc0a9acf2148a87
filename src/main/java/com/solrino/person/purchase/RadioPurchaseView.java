/*
 * Shows one purchased drama as a row with its title, purchase time and unlock text, plus a refund
 * button or a non-refundable label. setData stores the bound drama in a field that the refund
 * button's click reads. The listener therefore always receives the most recently bound drama, and
 * it can be set before or after setData, since it is read only at click time.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.time.PluralUtils;
import app.time.TimeUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.person.R;
import com.solrino.unitydata.TimelineItemResp;

/**
 * 我的购买录音剧item
 *
 */

public class RadioPurchaseView extends LinearLayout {

    private TextView titleTv;
    private TextView purchaseTimeTv;
    private TextView purchaseCountTv;
    private TextView unlockTv;
    private TextView returnBeanTv;
    private TextView noReturnBeanTv;
    private DataRadioDrama drama;
    private OnReturnBeanListener returnBeanListener;

    public RadioPurchaseView(Context context) {
        this(context, null);
    }


    public RadioPurchaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioPurchaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.radio_palyer_purchase_view, this, true);
        titleTv = view.findViewById(R.id.tv_title);
        purchaseTimeTv = view.findViewById(R.id.tv_purchase_time);
        purchaseCountTv = view.findViewById(R.id.tv_purchase_count);
        unlockTv = view.findViewById(R.id.tv_unlock);
        returnBeanTv = view.findViewById(R.id.tv_return_bean);
        noReturnBeanTv = view.findViewById(R.id.tv_no_return_bean);
        // The purchase count is hidden at construction, and nothing in this class shows it again.
        purchaseCountTv.setVisibility(GONE);
        returnBeanTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing before the first bind, or after a bind whose item had no drama,
                // because drama is null then.
                if (null != returnBeanListener && null != drama) {
                    returnBeanListener.onReturnBean(drama);
                }
            }
        });
    }

    /**
     * dataHomeInfo must be non-null. If it has no drama, drama becomes null and the visible texts
     * keep their previous values.
     */
    public void setData(TimelineItemResp dataHomeInfo) {
        drama = dataHomeInfo.getRadioDramaResp();
        if (null != drama) {
            titleTv.setText(drama.getTitle());

            purchaseTimeTv.setText(TimeUtils.formatDateTimeNoSecond(drama.getBuyTime()));
            // Dramas sold by episode show the bought count, which both selects the plural form and
            // fills the number in; other dramas show a fixed unlocked text.
            if (drama.isSetPayType()) {
                if (getContext() != null) {
                    unlockTv.setText(PluralUtils.getQuantityStringInt(getContext(),
                            R.plurals.person_my_buy_set_number,
                            drama.getBuySetCount(),
                            drama.getBuySetCount()));
                } else {
                    unlockTv.setText("");
                }
            } else {
                unlockTv.setText(R.string.person_had_unlock_radio);
            }

            // Refundable status 2 shows the refund button, 1 shows the non-refundable label, and
            // any other value hides both.
            if (drama.getRefundableStatus() == 2) {
                returnBeanTv.setVisibility(VISIBLE);
                noReturnBeanTv.setVisibility(GONE);
            } else if (drama.getRefundableStatus() == 1) {
                returnBeanTv.setVisibility(GONE);
                noReturnBeanTv.setVisibility(VISIBLE);
            } else {
                returnBeanTv.setVisibility(GONE);
                noReturnBeanTv.setVisibility(GONE);
            }
        }
    }

    public void setOnClickReturnBeanListener(OnReturnBeanListener returnBeanListener) {
        this.returnBeanListener = returnBeanListener;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnReturnBeanListener {
        void onReturnBean(DataRadioDrama dataRadioDrama);
    }
}
