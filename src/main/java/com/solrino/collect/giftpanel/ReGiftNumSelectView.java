/*
 * Shows a vertical dropdown of gift quantity choices: a 78dp bordered column with an arrow image
 * below it. setData builds the column from the goods' combo list, with an "other number" entry
 * first and then the combos from last to first, separated by dividers. Each entry carries its
 * DataComboInfo as its view tag, and one shared click listener passes that tag to
 * ChooseNumListener. The listener is cleared when the view detaches.
 */
package com.solrino.collect.giftpanel;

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
import com.solrino.collect.R;
import com.solrino.data.gift.DataComboInfo;
import com.solrino.data.gift.goods.DataGoods;

import java.util.List;

/**
 * 礼物购买数量选择面板.
 */
public class ReGiftNumSelectView extends LinearLayout {

    private DataGoods goods;

    private LinearLayout comboContainer;

    private LayoutInflater inflater;

    private ChooseNumListener chooseNumListener;

    public ReGiftNumSelectView(Context context) {
        this(context, null);
    }

    public ReGiftNumSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReGiftNumSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // The view gives itself WindowManager layout params, with wrap-content width and
        // match-parent height.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared on detach, so later clicks reach no listener; it must be set again if the view
        // is reattached.
        chooseNumListener = null;
    }

    public void setChooseNumListener(ChooseNumListener listener) {
        chooseNumListener = listener;
    }

    /**
     * 礼物购买数量选择回调.
     */
    public interface ChooseNumListener {
        void onComboSelected(DataComboInfo combo);
    }

    /**
     * Each call adds one more column to this view, so it is meant to run once per view. When there
     * are no goods or the combo list is empty, the column stays empty and no arrow is added.
     */
    public void setData(DataGoods gift) {
        inflater = LayoutInflater.from(getContext());
        goods = gift;

        comboContainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(getContext(), 78.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        comboContainer.setBackgroundDrawable(
                getResources().getDrawable(R.drawable.shape_bg_regift_price_list));
        comboContainer.setLayoutParams(subParams);
        comboContainer.setOrientation(LinearLayout.VERTICAL);
        addView(comboContainer);
        buildComboList();
    }

    private OnClickListener comboClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (chooseNumListener != null) {
                // The tag holds either the combo that addComboItem attached or the default-valued
                // DataComboInfo of the "other number" entry.
                DataComboInfo comboInfo = (DataComboInfo) v.getTag();
                chooseNumListener.onComboSelected(comboInfo);
            }
        }
    };

    private void buildComboList() {
        if (goods != null && goods.getComboInfoList() != null && goods.getComboInfoList().size() != 0) {
            List<DataComboInfo> dataSource = goods.getComboInfoList();
            //其他数量选项单独加在最前面
            addOtherNumItem();
            addDividerView();
            // Walks the list from the end, so combos [1, 10, 99] appear as other, 99, 10, 1. The
            // entry for index 0 is followed by the arrow instead of a divider.
            for (int i = dataSource.size() - 1; i >= 0; i--) {
                addComboItem(dataSource.get(i));
                if (i == 0) {
                    addArrowView();
                } else {
                    addDividerView();
                }
            }
        }
    }

    //其他数量
    private void addOtherNumItem() {
        View comboItemView = inflater.inflate(
                R.layout.layout_view_regift_single_num, comboContainer, false);
        TextView numView = comboItemView.findViewById(R.id.tv_gift_num);
        numView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        numView.setTextColor(getResources().getColor(android.R.color.darker_gray));
        numView.setText(R.string.gift_num_other);
        // A new DataComboInfo with default fields is attached to this entry and is what the
        // listener receives when it is tapped.
        comboItemView.setTag(new DataComboInfo());
        comboItemView.setOnClickListener(comboClickListener);
        comboContainer.addView(comboItemView);
    }

    private void addArrowView() {
        ImageView arrow = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        arrow.setLayoutParams(layoutParams);
        arrow.setImageDrawable(getResources().getDrawable(R.drawable.base_icon_list_arrow));
        // Added to this view rather than to comboContainer, so the arrow sits under the column.
        addView(arrow);
    }

    //加分隔
    private void addDividerView() {
        View divider = new View(getContext());
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(getContext(), 0.5f));
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(getResources().getColor(R.color.lightgray));
        comboContainer.addView(divider);
    }

    private void addComboItem(DataComboInfo comboInfo) {
        View comboItemView = LayoutInflater.from(getContext()).inflate(
               R.layout.layout_view_regift_single_num, comboContainer, false);
        ImageView giftImg = comboItemView.findViewById(R.id.iv_gift_tag);
        TextView numView = comboItemView.findViewById(R.id.tv_gift_num);
        numView.setText("" + comboInfo.getNumber());
        UxinImageLoader.getInstance().display(giftImg, comboInfo.getTagPic(), 50, 13);
        comboItemView.setTag(comboInfo);
        comboItemView.setOnClickListener(comboClickListener);
        comboContainer.addView(comboItemView);
    }
}
