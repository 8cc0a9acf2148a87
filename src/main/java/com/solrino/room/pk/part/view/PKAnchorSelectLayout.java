/*
 * A two-button toggle that picks either the sponsor side or the opponent side, restyles both
 * buttons and reports the choice. Clicks go through onClick to selectAnchor, which acts only on a
 * real change: it restyles and notifies the AnchorSelectListener. setSelectAnchor sets the state
 * and styles without notifying anyone, for syncing from outside.
 */
package com.solrino.room.pk.part.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.room.R;

/**
 * des:pk选择发起方、被选择方主播 View
 **/
public class PKAnchorSelectLayout extends ConstraintLayout implements View.OnClickListener {

    private Context context;
    private Button sponsorButton;
    private Button opponentButton;
    /**
     * false means the opponent side is selected. Button styles are not applied until selectAnchor
     * or setSelectAnchor runs, so the inflated layout's look holds until then.
     */
    private boolean sponsorSelected;
    private AnchorSelectListener listener;

    public PKAnchorSelectLayout(Context context) {
        this(context, null);
    }

    public PKAnchorSelectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKAnchorSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this layout as root attaches the XML's views as children, so findViewById
        // in bindViews finds both buttons.
        LayoutInflater.from(context).inflate(R.layout.live_item_pk_anchor_choose, this, true);
        bindViews();
    }

    /**
     * 初始化View
     */
    private void bindViews() {
        sponsorButton = findViewById(R.id.bt_sponsor);
        opponentButton = findViewById(R.id.bt_opponent);
        sponsorButton.setOnClickListener(this);
        opponentButton.setOnClickListener(this);
    }

    /**
     * 更新主播是否选中样式
     */
    private void updateButtonStyles() {
        // The selected side gets white text and its _n background; the other side gets a tinted
        // text colour and its _s background.
        if (sponsorSelected) {
            sponsorButton.setTextColor(context.getResources().getColor(R.color.white));
            opponentButton.setTextColor(context.getResources().getColor(R.color.color_9975C2FF));

            sponsorButton.setBackgroundResource(R.drawable.live_bg_pk_red_n);
            opponentButton.setBackgroundResource(R.drawable.live_bg_pk_blue_s);
        } else {
            sponsorButton.setTextColor(context.getResources().getColor(R.color.color_99FF8383));
            opponentButton.setTextColor(context.getResources().getColor(R.color.white));

            sponsorButton.setBackgroundResource(R.drawable.live_bg_pk_red_s);
            opponentButton.setBackgroundResource(R.drawable.live_bg_pk_blue_n);
        }
    }

    /**
     * 选中的主播变化
     *
     * @param sponsorSelected 是否是发起方
     */
    public void selectAnchor(boolean sponsorSelected) {
        // A repeated selection is ignored, so the listener fires only on a change. Because the
        // field starts false, a first opponent click does nothing.
        if (this.sponsorSelected == sponsorSelected) {
            return;
        }
        this.sponsorSelected = sponsorSelected;
        updateButtonStyles();
        if (listener != null) {
            listener.onAnchorSelected(this.sponsorSelected);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.bt_sponsor) {
            selectAnchor(true);
        } else if (viewId == R.id.bt_opponent) {
            selectAnchor(false);
        }
    }

    /**
     * 设置按钮文案
     *
     * @param sponsorText  发起方文案
     * @param opponentText 被选择方文案
     */
    public void setButtonText(String sponsorText, String opponentText) {
        sponsorButton.setText(sponsorText);
        opponentButton.setText(opponentText);
    }

    public void setListener(AnchorSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike selectAnchor, this always restyles and never calls the listener, so it can mirror
     * state set elsewhere without echoing it back.
     */
    public void setSelectAnchor(boolean it) {
        sponsorSelected = it;
        updateButtonStyles();
    }

    public interface AnchorSelectListener {

        /**
         * 选中主播回调
         *
         * @param select true 发起方主播 false 被选择方主播
         */
        void onAnchorSelected(boolean select);
    }
}
