/*
 * Shows one purchased live room as a title, a purchase time and a pay count. It inflates its own
 * layout into itself and fills the three text views from the room part of a timeline item.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.person.R;
import com.solrino.unitydata.TimelineItemResp;

import app.time.TimeUtils;

public class LiveRoomPurchaseView extends RelativeLayout {


    private TextView titleView;
    private TextView purchaseTimeView;
    private TextView purchaseCountView;


    public LiveRoomPurchaseView(Context context) {
        this(context,null);
    }

    public LiveRoomPurchaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomPurchaseView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        View view = LayoutInflater.from(context).inflate(R.layout.live_purchase_view,this,true);

        titleView = view.findViewById(R.id.tv_title);
        purchaseTimeView = view.findViewById(R.id.tv_purchase_time);
        purchaseCountView = view.findViewById(R.id.tv_purchase_count);


    }


    /**
     * Reads only the room data of the item, so a null room leaves the views showing whatever text
     * they last had, which matters when the view is reused. The buy time goes through a date-time
     * formatter that drops seconds, and the pay number goes through a count formatter.
     */
    public void setData(TimelineItemResp resp){
        DataLiveRoomInfo roomResp = resp.getRoomResp();
        if(roomResp != null){
            titleView.setText(roomResp.getTitle());
            purchaseTimeView.setText(TimeUtils.formatDateTimeNoSecond(roomResp.getBuyTime()));
            purchaseCountView.setText(NumberFormatUtil.formatCount(roomResp.getPayNumber()));
        }
    }

}
