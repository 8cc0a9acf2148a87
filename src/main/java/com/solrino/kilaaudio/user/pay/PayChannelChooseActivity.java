/*
 * A bottom-anchored screen that lets the user pick a payment channel and returns it to the caller
 * through setResult under CHOOSED_CHANNEL_EXTRA. When it is opened with a non-zero pay type and
 * column data, the presenter fills an extra panel with the column's price, update count and a
 * paged list of its rooms. Scrolling near the end of that list asks the presenter for the next
 * page, and the results come back through showRoomList. When neither the overseas channel check
 * nor the WeChat check passes, the screen returns channel 1 at once without showing anything.
 */
package com.solrino.kilaaudio.user.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.time.PluralUtils;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.network.BaseData;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.route.CollectModule;
import com.solrino.collect.share.utils.ShareHelper;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.kilaaudio.R;
import com.solrino.person.recharge.PayChannelView;

import java.util.List;

/**
 * Function: 支付方式选择 <p>
 */
public class PayChannelChooseActivity extends BaseMVPActivity<PayChannelChoosePresenter> implements PayChannelChooseView {

    /**
     * This tag is sent with each room-list request.
     */
    public static final String PAGE_TAG = "Android_PayChannelChooseActivity";
    /**
     * Callers read the chosen channel from the result Intent under this key.
     */
    public static final String CHOOSED_CHANNEL_EXTRA = "pay_channel_choosed";
    private PayChannelView channelView;
    private TextView confirmButton;
    private FrameLayout containerLayout;
    private View dividerLine;

    public static void start(Activity context, int requestCode, BaseData data, int notPayChannel) {
        Intent intent = new Intent(context, PayChannelChooseActivity.class);
        // The extras are attached only for a non-zero pay type; with zero the presenter finds
        // nothing and only the channel picker is shown.
        if (notPayChannel != 0) {
            intent.putExtra("paytype", notPayChannel);
            intent.putExtra("data", data);
        }
        context.startActivityForResult(intent, requestCode);
        // This entry animation pairs with the exit animation set in finish.
        context.overridePendingTransition(R.anim.es_snack_in, 0);
    }

    public static void startForResult(Activity context, int requestCode) {
        // Opens a plain channel choice with no column data.
        start(context, requestCode, null, 0);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected PayChannelChoosePresenter createPresenter() {
        return new PayChannelChoosePresenter();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        CollectModule collectModule = CollectModule.getInstance();
        // The picker is skipped entirely unless the overseas channel check passes or WeChat is
        // installed.
        if (collectModule.isOverseasGPChannel() || ShareHelper.isWeChatInstalled(this)) {
            setContentView(R.layout.activity_pay_channel_choose);
            getWindow().setGravity(Gravity.BOTTOM);
            initView();
            // This must follow initView, because the presenter's callbacks use the views bound
            // there.
            getPresenter().initFromIntent(getIntent());
        } else {
            finishWithChannel(1);
        }
    }

    private void initView() {
        containerLayout = findViewById(R.id.fl_custome_layout);
        channelView = findViewById(R.id.pcv_choose_pay_channel);
        dividerLine = findViewById(R.id.divier_line);
        confirmButton = findViewById(R.id.tv_choose_pay_channel_ok);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns whatever channel the picker view holds at the moment of the tap.
                int payChannel = channelView.getChoosePayChannel();
                finishWithChannel(payChannel);
            }
        });
    }

    private void finishWithChannel(int channel) {
        Intent data = new Intent();
        data.putExtra(CHOOSED_CHANNEL_EXTRA, channel);
        // RESULT_OK is set on both paths, including the automatic channel 1 case.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the slide-out animation replaces the default one; the confirm
        // button, the close icon and the automatic path all close through here.
        overridePendingTransition(0, R.anim.es_snack_out);
    }

    @Override
    public void hideIfEmpty() {
        // Hides the column panel when no room has been shown; the adapter is created only on the
        // first non-null room list.
        if(programAdapter == null || programAdapter.getItemCount()  == 0 ){
            containerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRoomList(List<DataLiveRoomInfo> rooms, int total) {
        if(rooms != null){
            if(programAdapter == null){
                programAdapter = new ColumnProgramAdapter(this);
                programList.setAdapter(programAdapter);
            }
            programAdapter.setRooms(rooms);
        }
        // A column that reported zero expected shows falls back to the current total; for example,
        // a total of 12 makes the text read 12 and 12.
        if(expectedShowCount == 0){
            expectedShowCount = total;
        }
        updateInfoText.setText(String.format(getString(R.string.buy_column_update_info),total , expectedShowCount));
    }

    /**
     * This is set from the column info and may be replaced by the first total. The views below are
     * created in showColumnInfo and stay null if it never ran.
     */
    private int expectedShowCount = 0;
    private RecyclerView programList;
    private LinearLayoutManager layoutManager;
    private ColumnProgramAdapter programAdapter;
    private TextView updateInfoText;

    @Override
    public void showColumnInfo(DataColumnInfo columnInfo) {
        if(columnInfo == null){
            return;
        }
        View columnLayout = LayoutInflater.from(this).inflate(R.layout.include_column_preview_list,null);
        columnLayout.findViewById(R.id.iv_pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        updateInfoText = columnLayout.findViewById(R.id.tv_column_update_info);
        programList = columnLayout.findViewById(R.id.rv_column_programs);
        layoutManager = new LinearLayoutManager(this);
        programList.setLayoutManager(layoutManager);
        programList.addOnScrollListener(scrollListener);
        // Clears any earlier panel so that repeated calls do not stack layouts.
        containerLayout.removeAllViews();
        containerLayout.addView(columnLayout);
        containerLayout.setVisibility(View.VISIBLE);
        // The divider is hidden while the column panel is visible.
        dividerLine.setVisibility(View.GONE);
        expectedShowCount = columnInfo.getExpectedShowCount();
        updateInfoText.setText(String.format(getString(R.string.buy_column_update_info),0 ,expectedShowCount));
        long price = columnInfo.getPrice();
        // VIP columns use the VIP price instead of the regular one, and that price picks both the
        // plural form and the amount shown.
        if(columnInfo.isCategoryVip()){
            price = columnInfo.getVipPrice();
        }
        String buyBtn = PluralUtils.getQuantityStringLong(this, R.plurals.column_cofirm_buy, price,
                NumberFormatUtil.formatPrice(price),String.valueOf(columnInfo.getExpectedShowCount()));
        confirmButton.setText(buyBtn);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only downward scrolls (positive dy) trigger paging.
            if (dy > 0) {
                int lastVisibleCount = layoutManager.getChildCount();
                int lastVisibleIndex = layoutManager.findLastVisibleItemPosition();
                int allVisibleCount = layoutManager.getItemCount();
                if (lastVisibleCount > 0) {
                    // The next page loads once the user is within four rows of the end: with 50
                    // items, last visible index 46 meets 50 - 4.
                    if (lastVisibleIndex >= allVisibleCount - 4) {
                        getPresenter().loadNextPage();
                    }
                }
            }
        }
    };
}
