/*
 * Builds a vertical pop-up list of gift quantities from a comma-separated string, with an "other"
 * entry first and an arrow icon below the list. setData creates a fixed-width container, adds it
 * to this view, and then fills it through addItems. Every item shares one debounced click listener
 * that reports the tapped item's text to a ChooseNumListener. That listener is cleared when the
 * view is detached from the window.
 */
package com.solrino.room.wish.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.room.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.Arrays;
import java.util.List;

import ui.click.DebouncedClickListener;

/**
 * 赠送礼物数量选择器
 */
public class WishGiftNumSelectView extends LinearLayout {

    private static final String SEPARATOR = ",";

    private LinearLayout container;
    private String dataString;
    private ChooseNumListener chooseListener;

    public interface ChooseNumListener {
        void onNumSelected(String choose);
    }

    public WishGiftNumSelectView(Context context) {
        // This delegates to the two-argument constructor, which reaches the three-argument one, so
        // init runs once per constructor in the chain; each run sets the same layout params and
        // orientation.
        this(context, null);
        init();
    }

    public WishGiftNumSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public WishGiftNumSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The arrow goes onto this view, not onto container, so it sits below the bordered list
     * because setData added container first.
     */
    private void addArrowIcon() {
        ImageView arrowView = new ImageView(getContext());
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.gravity = Gravity.CENTER_HORIZONTAL;
        arrowView.setLayoutParams(arrowParams);
        arrowView.setImageResource(R.drawable.base_icon_list_arrow);
        addView(arrowView);
    }

    private void addDivider() {
        View divider = new View(getContext());
        // The divider is 0.5dp tall and full width, and is added inside container between items.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxCached(0.5f));
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundResource(R.color.lightgray);
        container.addView(divider);
    }

    /**
     * Nothing is added when the string is null or empty, or when it holds only separators:
     * ",".split(",") returns an empty array, so the size check returns.
     */
    private void addItems() {
        if (TextUtils.isEmpty(dataString)) {
            return;
        }

        // String.split drops trailing empty pieces, so "1,10,99," gives ["1","10","99"], while an
        // empty piece in the middle, as in "1,,99", becomes a blank item.
        List<String> list = Arrays.asList(dataString.split(SEPARATOR));
        if (list.size() == 0) {
            return;
        }

        addOtherItem();
        addDivider();

        // The options are added in reverse. For "1,10,99" the container reads other, divider, 99,
        // divider, 10, divider, 1, and then the arrow is added after the container.
        for (int i = list.size() - 1; i >= 0; i--) {
            addOptionItem(list.get(i));
            //第一个元素添加三角形，其他添加分割线
            if (i == 0) {
                addArrowIcon();
            } else {
                addDivider();
            }
        }
    }

    private void addOptionItem(String strGift) {
        TextView tvNum = new TextView(getContext());
        tvNum.setGravity(Gravity.CENTER);
        tvNum.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(40)));
        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        tvNum.setTextColor(Color.BLACK);
        tvNum.setText(strGift);
        // The same listener instance is shared with the "other" item, so callers tell the items
        // apart only by the text passed back.
        tvNum.setOnClickListener(itemClickListener);
        container.addView(tvNum);
    }

    private void addOtherItem() {
        TextView tvNum = new TextView(getContext());
        tvNum.setGravity(Gravity.CENTER);
        tvNum.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(40)));
        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        tvNum.setTextColor(getResources().getColor(android.R.color.darker_gray));
        tvNum.setText(R.string.gift_num_other);
        tvNum.setOnClickListener(itemClickListener);
        container.addView(tvNum);
    }

    /**
     * The listener forwards the displayed text, not an index. For the "other" item this is the
     * localized gift_num_other string. Clicks are dropped while no ChooseNumListener is set.
     */
    private final DebouncedClickListener itemClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (chooseListener == null) {
                return;
            }
            if (v instanceof TextView) {
                TextView textView = (TextView) v;
                chooseListener.onNumSelected(textView.getText().toString());
            }
        }
    };


    private void init() {
        // The view wraps its width to the 78dp container and fills the parent's height.
        setLayoutParams(new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing here drops the reference to the caller's listener. After a reattach, clicks
        // report nothing until setChooseNumListener is called again.
        chooseListener = null;
    }

    /**
     * 设置选择监听
     */
    public void setChooseNumListener(ChooseNumListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    /**
     * 填充数据
     */
    public void setData(String data) {
        // Each call creates and appends a new container and does not remove any earlier one.
        this.dataString = data;
        container = new LinearLayout(getContext());
        // The list is 78dp wide and its height wraps its items.
        LayoutParams contentParams = new LayoutParams(DisplayUtils.dpToPxInt(78), LayoutParams.WRAP_CONTENT);

        container.setBackgroundResource(R.drawable.shape_bg_gift_price_list);
        container.setLayoutParams(contentParams);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);

        addItems();
    }

}
