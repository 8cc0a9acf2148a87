/*
 * Vertical profile section listing a user's daily entries with a "filled of total" counter. The
 * first row comes from the inflated layout (counter plus contentView); further rows are TextViews
 * built in code whose view id is their row index. setDailies raises the row count to
 * DEFAULT_DAILY_COUNT, which rebuilds every row as an "incomplete" placeholder, then bindDailies
 * fills non-empty entries and recounts. Row clicks report the row position to the registered
 * DailyClickListener.
 */
package com.solrino.person.edit;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.solrino.base.bean.data.UserDaily;
import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R;

import java.util.List;

public class MineDailyView extends LinearLayout implements View.OnClickListener {

    public static final int DEFAULT_DAILY_COUNT = 3;

    /**
     * Starts at 1 so the constructor builds only the inflated row; setDailyCount only ever raises
     * it.
     */
    private int dailyCount = 1;
    /**
     * Entry text is truncated to half the screen width, computed once when the view is
     * constructed.
     */
    private int maxTextWidth = DensityUtils.getScreenWidth(getContext()) / 2;
    private TextView countView;
    private TextView contentView;

    private DailyClickListener clickListener;

    public MineDailyView(Context context) {
        this(context, null);
    }

    public MineDailyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineDailyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_mine_daily, this);
        setDividerDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.line_e9e8e8_st1_plr12, null));
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setOrientation(VERTICAL);

        countView = findViewById(R.id.tv_daily_count);
        contentView = findViewById(R.id.tv_daily_content);
        contentView.setOnClickListener(this);

        refreshItems();
    }

    private void setDailyCount(int count) {
        // Smaller counts are ignored, but an equal count still rebuilds; a second setDailies call
        // with 3 resets all rows to placeholders before binding again.
        if (count < dailyCount) {
            return;
        }
        dailyCount = count;
        refreshItems();
    }

    private void refreshItems() {
        countView.setText(getResources().getString(R.string.daily_fill_count, 0, dailyCount));
        contentView.setText(R.string.incomplete);

        // Keeps child 0 and drops every generated row so the loop below can recreate them without
        // duplicates.
        removeViews(1, getChildCount() - 1);
        Context context = getContext();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Creates rows 1 to dailyCount-1; with dailyCount 3 that is two rows with ids 1 and 2,
        // which onClick passes on as positions.
        for (int i = 1; i < dailyCount; i++) {
            TextView item = new TextView(context);
            item.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_989A9B, null));
            item.setTextSize(13);
            item.setCompoundDrawablePadding(DensityUtils.dip2px(context, 14));
            item.setPadding(0, DensityUtils.dip2px(context, 18), DensityUtils.dip2px(context, 14),
                    DensityUtils.dip2px(context, 17));
            item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right, 0);
            item.setGravity(Gravity.END);
            item.setText(R.string.incomplete);
            item.setId(i);
            item.setOnClickListener(this);
            addView(item, lp);
        }
    }

    private void bindDailies(List<UserDaily> list) {
        int count = 0;
        // Entry 0 goes into contentView; count tallies only entries with non-empty content.
        if (list.size() > 0 && !TextUtils.isEmpty(list.get(0).getContent())) {
            count++;
            setEllipsizedText(contentView, list.get(0).getContent());
        }
        // Bounded by both list size and child count, so extra entries are ignored and empty ones
        // keep the placeholder; three entries with the middle one empty give a count of 2 of 3.
        for (int i = 1; i < list.size() && i < getChildCount(); i++) {
            String content = list.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                count++;
                setEllipsizedText((TextView) getChildAt(i), content);
            }
        }
        countView.setText(getResources().getString(R.string.daily_fill_count, count, dailyCount));
    }

    private void setEllipsizedText(TextView view, String content) {
        TextPaint paint = view.getPaint();
        // breakText gives how many leading characters fit within maxTextWidth; only when the whole
        // string measures wider is it cut to that many characters plus "...".
        int count = paint.breakText(content, true, maxTextWidth, null);
        if (paint.measureText(content) > maxTextWidth) {
            view.setText(content.substring(0, count) + "...");
        } else {
            view.setText(content);
        }
    }

    /**
     * A null list changes nothing; any other list forces three rows before binding.
     */
    public void setDailies(List<UserDaily> list) {
        if (list == null) {
            return;
        }
        setDailyCount(DEFAULT_DAILY_COUNT);
        bindDailies(list);
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null) {
            return;
        }
        // The inflated row reports position 0 and generated rows report their index id.
        if (v.getId() == R.id.tv_daily_content) {
            clickListener.onDailyClick(0);
        } else {
            clickListener.onDailyClick(v.getId());
        }
    }

    public void setDailyViewClickListener(DailyClickListener listener) {
        clickListener = listener;
    }

    interface DailyClickListener {

        /**
         * 点击查看每日日志.
         *
         * @param position 所点击的日志的位置
         */
        void onDailyClick(int position);
    }
}
