/*
 * Builds a vertical drop-down of gift quantity choices from the combo list of one goods item.
 * setData creates a bordered inner column. addComboItems then fills it with an optional
 * custom-quantity row, a divider and the combo rows in reverse list order, and puts an arrow icon
 * below the column. Every row carries its DataComboInfo as its view tag, so one shared click
 * listener can hand the chosen entry and the current send label to ChooseNumListener. The send
 * label is set after the rows are built and is read only when a row is clicked.
 */
package com.solrino.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataComboInfo;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.giftmodule.R;

import java.util.List;

public class GiftNumSelectView extends LinearLayout {

    private LayoutInflater inflater;
    private ChooseNumListener chooseNumListener;
    private DataGoods goods;
    private LinearLayout container;
    private boolean showCustomNum = true;
    private int tagWidth;
    private int tagHeight;
    private String sendText;
    /**
     * Reads the entry stored as the clicked row's tag: the combo entry for combo rows, or a fresh
     * empty DataComboInfo for the custom row. Clicks do nothing once the listener has been cleared
     * on detach.
     */
    private View.OnClickListener numClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null != chooseNumListener) {
                DataComboInfo dataComboInfo = (DataComboInfo) v.getTag();
                chooseNumListener.onNumChosen(dataComboInfo, sendText);
            }
        }
    };

    public GiftNumSelectView(Context context) {
        this(context, null);
    }

    public GiftNumSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftNumSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Transparent, so only the inner column's background and the arrow are drawn.
        setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // Wraps its width but fills the parent's height.
        setLayoutParams(
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);

        tagWidth = DensityUtils.dip2px(getContext(), 50);
        tagHeight = DensityUtils.dip2px(getContext(), 13);
    }

    private void addArrowIcon() {
        ImageView icon = new ImageView(getContext());
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        icon.setLayoutParams(lp);
        icon.setImageDrawable(getResources().getDrawable(R.drawable.base_icon_list_arrow));
        // Added to this view rather than to the inner column, so the arrow sits below the column's
        // bordered background.
        addView(icon);
    }

    private void addDivider() {
        View divider = new View(getContext());
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(getContext(), 0.5f));
        divider.setLayoutParams(lp);
        divider.setBackgroundColor(getResources().getColor(R.color.lightgray));
        container.addView(divider);
    }

    private void addComboItems() {
        // With no goods or an empty combo list nothing is added at all, not even the
        // custom-quantity row or the arrow.
        if (goods == null
                || goods.getComboInfoList() == null
                || goods.getComboInfoList().size() == 0) {
            return;
        }

        List<DataComboInfo> comboInfoList = goods.getComboInfoList();
        addCustomNumItem();
        addDivider();

        // 倒序添加，这样展开后才能正着展示出来
        for (int i = comboInfoList.size() - 1; i >= 0; i--) {
            DataComboInfo comboInfo = comboInfoList.get(i);
            addComboItem(comboInfo);

            // Index 0 is the last row added, so it gets the arrow instead of a trailing divider.
            if (i == 0) {
                addArrowIcon();
            } else {
                addDivider();
            }
        }
    }

    private void addComboItem(DataComboInfo comboInfo) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated against the container without attaching it, so the row's layout params are
        // resolved for that column before addView.
        View view = layoutInflater.inflate(R.layout.layout_view_gift_single_num, container, false);
        ImageView ivGiftTag = (ImageView) view.findViewById(R.id.iv_gift_tag);
        TextView tvGiftNum = (TextView) view.findViewById(R.id.tv_gift_num);
        // Appending "" turns the number into text; passing an int to setText would treat it as a
        // string resource id.
        tvGiftNum.setText(comboInfo.getNumber() + "");

        UxinImageLoader.getInstance()
                .displayWithSize(
                        ivGiftTag, comboInfo.getTagPic(), 0, 50, 13);
        view.setTag(comboInfo);
        view.setOnClickListener(numClickListener);
        container.addView(view);
    }

    private void addCustomNumItem() {
        // This runs only while setData builds the rows, so setShowCustomNum must be called before
        // setData to have any effect.
        if (!showCustomNum) {
            return;
        }

        // Uses the inflater field, which setData assigns before it calls addComboItems.
        View view = inflater.inflate(R.layout.layout_view_gift_single_num, container, false);

        TextView tvGiftNum = (TextView) view.findViewById(R.id.tv_gift_num);
        // Uses the same row layout as the combo rows, but with 13sp dark gray text and the "other"
        // string instead of a number.
        tvGiftNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvGiftNum.setTextColor(getResources().getColor(android.R.color.darker_gray));
        tvGiftNum.setText(R.string.gift_num_other);
        view.setTag(new DataComboInfo());
        view.setOnClickListener(numClickListener);
        container.addView(view);
    }

    private void updateSendText(DataGoods goodsInfo) {
        if (goodsInfo == null) {
            return;
        }

        // Stays null until setData runs with non-null goods; until then, listeners receive a null
        // send label.
        sendText = getContext().getString(R.string.gift_send);

        if (goods instanceof DataBackpackItem) {
            if (((DataBackpackItem) goods).getSubItemType() == 17) {
                // 背包中的道具显示“使用”
                sendText = getContext().getString(R.string.gift_backpack_prop_use);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // A listener cleared here must be set again if the view is attached to a window later.
        if (chooseNumListener != null) {
            chooseNumListener = null;
        }
    }

    public void setChooseNumListener(ChooseNumListener chooseNumListener) {
        this.chooseNumListener = chooseNumListener;
    }

    /**
     * Each call adds another inner column to this view. setShowCustomNum must already hold its
     * final value.
     */
    public void setData(DataGoods goods) {
        inflater = LayoutInflater.from(getContext());
        this.goods = goods;

        container = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(
                        DensityUtils.dip2px(getContext(), 78), ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setBackgroundDrawable(
                getResources().getDrawable(R.drawable.shape_bg_gift_price_list));
        container.setLayoutParams(lp);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);

        addComboItems();
        updateSendText(this.goods);
    }

    public void setShowCustomNum(boolean showCustomNum) {
        this.showCustomNum = showCustomNum;
    }

    public interface ChooseNumListener {
        void onNumChosen(DataComboInfo dataComboInfo, String sendText);
    }
}
