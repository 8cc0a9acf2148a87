/*
 * Builds a horizontal row of radio-button tabs from a title array and keeps a ViewPager's page in
 * step with the checked tab. setupWithViewPager inflates one button per title and records the id
 * array. The group's own checked-change listener then finds the checked id's position in that
 * array, moves the pager there, and forwards the event to any listener the caller registered.
 */
package com.solrino.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.solrino.room.R;

import java.util.ArrayList;

public class LiveAnchorRankTabLayout extends RadioGroup {

    private ViewPager viewPager;
    private ArrayList tabButtons;
    private int[] tabIds;
    /**
     * Caller's listener. The internal listener calls it after paging, with this layout as the
     * group, even when the id matched no tab.
     */
    OnCheckedChangeListener checkedChangeListener;

    public LiveAnchorRankTabLayout(Context context) {
        super(context);
        initView(context);
    }

    public LiveAnchorRankTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        tabButtons = new ArrayList();
        // An index is found only when tabIds is set, and tabIds is assigned together with
        // viewPager, so the pager is non-null whenever it is used here.
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int checkedRadioButtonIndex = -1;
                if (tabIds != null) {
                    for (int i = 0; i < tabIds.length; i++) {
                        if (tabIds[i] == checkedId) {
                            checkedRadioButtonIndex = i;
                            break;
                        }
                    }
                }
                if (checkedRadioButtonIndex != -1) {
                    viewPager.setCurrentItem(checkedRadioButtonIndex);
                }
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(LiveAnchorRankTabLayout.this, checkedId);
                }
            }
        });
    }


    /**
     * Stores the listener instead of replacing the internal one, so tab-to-page syncing keeps
     * working.
     */
    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setupWithViewPager(Context context, String[] titles, int[] ids, ViewPager viewPager) {
        if (titles == null) {
            return;
        }
        if (viewPager == null) {
            return;
        }
        this.tabIds = ids;
        this.viewPager = viewPager;
        int length = titles.length;
        for (int i = 0; i < length; i++) {
            RadioButton tabView = (RadioButton) LayoutInflater.from(context).inflate(R.layout.live_anchor_rank_tablayout_item, null);
            // Buttons past the end of ids keep whatever id the inflated layout gives them, so
            // checking them never moves the pager.
            if (i < ids.length) {
                tabView.setId(ids[i]);
            }
            tabView.setText(titles[i]);
            tabButtons.add(tabView);
            //如果不是第一个 就设置margin
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                layoutParams.setMargins(40,0,0,0);
            } else {
                layoutParams.setMargins(0,0,0,0);
            }
            addView(tabView, layoutParams);
        }
    }

}
