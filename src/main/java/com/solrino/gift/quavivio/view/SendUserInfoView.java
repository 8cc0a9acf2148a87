/*
 * Shows who sent the gifts in one of two modes: a group with one goods fills a single user block
 * and the gift name, while a larger group fills a horizontal RecyclerView through
 * MultipleSendUserInfoAdapter. setData picks the mode and records it in isMultiple; bindGoods
 * later refreshes one adapter item only in the multiple mode. The adapter is created lazily and
 * released on detach.
 */
package com.solrino.gift.quavivio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLogger;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

/**
 * 大礼物动效播放时，礼物与发送人的信息展示
 */
public class SendUserInfoView extends ConstraintLayout {
    public static final String TAG = "SendUserInfoView";
    private boolean isMultiple = false;
    private RecyclerView userRecyclerView;
    private MultipleSendUserInfoAdapter userAdapter;
    private UserIdentificationInfoLayout userInfoLayout;
    private TextView giftNameText;
    private GiftAnimPlayDataGoods goods;
    private Context hostContext;
    private ConstraintLayout singleUserArea;

    public SendUserInfoView(@NonNull Context context) {
        this(context, null);
    }

    public SendUserInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendUserInfoView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLayout(context);
    }

    private void initLayout(Context context) {
        // The constructor context is kept for the adapter calls.
        hostContext = context;
        LayoutInflater.from(context).inflate(R.layout.send_multiple_gift_info_layout, this, true);
        singleUserArea = findViewById(R.id.cl_single_user_info_area);
        userInfoLayout = findViewById(R.id.uiil_user_info);
        giftNameText = findViewById(R.id.tv_send_big_gift_name);

        userRecyclerView = findViewById(R.id.rv_send_user_info);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    public void setData(GiftAnimPlayDataGoods giftAnimPlayDataGoods) {
        // A null or empty group returns without changing the current mode or data.
        if (giftAnimPlayDataGoods == null || giftAnimPlayDataGoods.getGiftGoodsSize() <= 0) {
            AppLogger.playAnimInfo(TAG,"setData() giftAnimPlayDataGoods is null");
            return;
        }
        goods = giftAnimPlayDataGoods;
        if (goods.getGiftGoodsSize() == 1) {// 单个，走普通方案
            isMultiple = false;
            singleUserArea.setVisibility(VISIBLE);
            userRecyclerView.setVisibility(GONE);
            // Only the first goods is shown; if it is null the previous user block and name stay
            // as they were.
            DataGoods comboGift = giftAnimPlayDataGoods.getGiftDataGoods(0);
            if (comboGift != null) {
                userInfoLayout.bindGift(comboGift);
                giftNameText.setText(comboGift.getOname());
            }
        } else {
            isMultiple = true;
            singleUserArea.setVisibility(GONE);
            userRecyclerView.setVisibility(VISIBLE);
            // The adapter is created once and reused by later setData calls.
            if (userAdapter == null) {
                userAdapter = new MultipleSendUserInfoAdapter();
                userRecyclerView.setAdapter(userAdapter);
            }
            userAdapter.setGiftData(goods, hostContext);
        }
    }

    public void bindGoods(GiftAnimPlayDataGoods giftAnimPlayData, int position) {
        if (giftAnimPlayData == null) {
            return;
        }
        this.goods = giftAnimPlayData;
        // In single mode only the stored group is replaced; isMultiple is set in the same branch
        // that creates the adapter, so userAdapter is non-null here.
        if (isMultiple && giftAnimPlayData.getGiftDataGoods(position) != null) {
            userAdapter.refreshGiftItem(goods, position, hostContext);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The adapter exists only if a multiple group was ever bound.
        if (userAdapter != null) {
            userAdapter.release();
        }
    }
}
