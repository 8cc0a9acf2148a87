/*
 * Shows the purchase details of one novel: title, purchase time, number of paid chapters and a
 * cancel auto-unlock action, filled from a timeline item's novel part. Clicks on the cancel action
 * go to a CancelListener registered by the host, and the count view stays hidden from construction
 * on.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.person.R;
import com.solrino.unitydata.TimelineItemResp;

import app.time.TimeUtils;

public class NovelPurchaseView extends LinearLayout {

    private TextView titleView;
    private TextView purchaseTimeView;
    private TextView purchaseCountView;
    private TextView chapterView;
    private TextView cancelAutoUnlockView;
    private Context context;
    private CancelListener cancelListener;

    /**
     * Callback for the cancel auto-unlock text. It carries no data, so the host must know which
     * item the view belongs to.
     */
    interface CancelListener {
        void onCancel();
    }

    public NovelPurchaseView(Context context) {
        this(context,null);
    }

    public NovelPurchaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelPurchaseView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.novel_purchase_view,this,true);

        titleView = view.findViewById(R.id.tv_title);
        purchaseTimeView = view.findViewById(R.id.tv_purchase_time);
        purchaseCountView = view.findViewById(R.id.tv_purchase_count);
        chapterView = view.findViewById(R.id.tv_purchase_chapter);
        cancelAutoUnlockView = view.findViewById(R.id.tv_cancel_auto_unlock);
        // The count view is laid out but hidden for every row, and nothing in this class shows it
        // again.
        purchaseCountView.setVisibility(GONE);


    }

    public void setData(TimelineItemResp resp){
        DataNovelDetailWithUserInfo novelResp = resp.getNovelResp();
        if(novelResp != null){
            titleView.setText(novelResp.getTitle());
            // When isAvgType is true, both the chapter line and the cancel action are hidden.
            // Otherwise the paid chapter count is formatted into the has_pay_chapter_count string,
            // and the cancel action appears only when auto-pay is on.
            if(novelResp.isAvgType()){
                chapterView.setVisibility(GONE);
                cancelAutoUnlockView.setVisibility(GONE);
            }else{
                chapterView.setVisibility(VISIBLE);
                chapterView.setText(String.format(context.getResources().getString(R.string.has_pay_chapter_count),novelResp.getHasPaidChapterCount()));
                if(novelResp.isNovelAutoPaid()){
                    cancelAutoUnlockView.setText(context.getResources().getString(R.string.cancle_auto_unlock));
                    cancelAutoUnlockView.setVisibility(VISIBLE);
                }else{
                    cancelAutoUnlockView.setVisibility(GONE);
                }
            }
            purchaseTimeView.setText(TimeUtils.formatDateTimeNoSecond(novelResp.getBuyTime()));

            // The handler reads cancelListener at click time, so setOnClickCancle may be called
            // before or after setData. The handler is installed only when the novel part is
            // non-null.
            cancelAutoUnlockView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(cancelListener != null){
                        cancelListener.onCancel();
                    }
                }
            });
        }
    }

    /**
     * Takes a View visibility constant and overrides whatever setData chose for the cancel action.
     */
    public void setTvCancleAutoUnlockVisible(int visible){
        cancelAutoUnlockView.setVisibility(visible);
    }

    public void setOnClickCancle(CancelListener listener){
        cancelListener = listener;
    }

}
