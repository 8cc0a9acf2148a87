/*
 * Shows a purchased category's title, purchase time (to the minute) and formatted purchase count
 * from a timeline item. If the item has no category data, the three texts keep what they showed
 * before.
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
import com.solrino.data.column.DataColumnInfo;
import com.solrino.person.R;
import com.solrino.unitydata.TimelineItemResp;

import app.time.TimeUtils;

public class CategoryPurchaseView extends RelativeLayout {
    private TextView titleView;//标题
    private TextView purchaseTimeView;//购买时间

    private TextView purchaseCountView;//购买数量


    public CategoryPurchaseView(Context context) {
        this(context, null);
    }

    public CategoryPurchaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryPurchaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.live_purchase_view, this, true);
        titleView = rootView.findViewById(R.id.tv_title);
        purchaseTimeView = rootView.findViewById(R.id.tv_purchase_time);
        purchaseCountView = rootView.findViewById(R.id.tv_purchase_count);
    }


    public void setData(TimelineItemResp timelineItemResp) {
        // timelineItemResp must be non-null; only its category part is read.
        DataColumnInfo dataColumnInfo = timelineItemResp.getCategoryResp();
        if (null != dataColumnInfo) {
            //填充数据
            titleView.setText(dataColumnInfo.getTitle());
            // The buy time is formatted without seconds, and the count goes through the shared
            // amount formatter.
            purchaseTimeView.setText(TimeUtils.formatDateTimeNoSecond(dataColumnInfo.getBuyTime()));
            purchaseCountView.setText(NumberFormatUtil.formatAmount(dataColumnInfo.getPayCount()));
        }
    }
}
