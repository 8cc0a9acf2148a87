/*
 * Shows the gift-wall owner's header, light-up count and total card count from a
 * DataGiftsCollectionTab. The constructor stores the context before inflating, and setData hides
 * the whole view when it has no data.
 */
package com.solrino.person.prinolia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;
import com.solrino.person.network.data.DataGiftsCollectionTab;
import com.solrino.sharedbox.person.view.CatalogTickerView;
import com.solrino.sharedbox.person.view.CatalogUserHeaderView;

/**
 * 礼物墙-用户信息
 */
public class PrinoLiaCollectionUserInfoView extends FrameLayout {

    private TextView totalText;
    private CatalogTickerView lightProgressTicker;
    private CatalogUserHeaderView headerView;
    /**
     * Stored by the three-argument constructor before initView, which inflates with it; setData
     * also uses it to format the total string.
     */
    private Context context;

    public PrinoLiaCollectionUserInfoView(@NonNull Context context) {
        this(context, null);
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.prinolia_collection_user_info, this, true);
        headerView = this.findViewById(R.id.headerView);
        lightProgressTicker = this.findViewById(R.id.ticker_light_up_progress);
        totalText = this.findViewById(R.id.tv_light_up_total);
    }

    /**
     * Only stops the header view's animation.
     */
    public void refreshHeader() {
        if (headerView != null) {
            headerView.stopAnimation();
        }
    }

    public void setData(String memberMountJump,DataGiftsCollectionTab data) {
        // Null data hides the view; a later call with data shows it again.
        if (context == null || data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        headerView.setData(memberMountJump,data.getUserResp(),data.getRoomResp());
        Integer lightNum = data.getLightNum();
        // A null count leaves the ticker's earlier text unchanged; in the same way, a null list
        // leaves the total text as it was.
        if (lightNum != null) {
            lightProgressTicker.setText(lightNum.toString());
        }
        if (data.getCollectibleGoodRespList() != null) {
            // The total is the list size, so a list of 12 goods puts 12 into the formatted string.
            int size = data.getCollectibleGoodRespList().size();
            totalText.setText(context.getString(R.string.person_gift_card_total_number,size));
        }
    }

    public PrinoLiaCollectionUserInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrinoLiaCollectionUserInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
