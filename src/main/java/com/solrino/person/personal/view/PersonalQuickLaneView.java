/*
 * Shows shortcut entries in a horizontal list and hides itself when given no entries. The
 * constructor inflates the layout and sets a horizontal LinearLayoutManager, item spacing derived
 * from 10dp and 12dp, and the QuickLaneAdapter. setData then only toggles visibility and hands the
 * items to the adapter.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.person.DataShortcut;
import com.solrino.person.R;

import decoration.SpaceItemDecoration;

import java.util.List;

/**
 * 快捷栏
 */
@Deprecated
public class PersonalQuickLaneView extends ConstraintLayout {
    private Context context;

    private UxinRecyclerView recyclerView;
    private QuickLaneAdapter adapter;

    private int startSpacing;  // 起始间隔
    private int endSpacing;  // 结束间隔

    public PersonalQuickLaneView(Context context) {
        this(context, null);
    }

    public PersonalQuickLaneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalQuickLaneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        startSpacing = DensityUtils.dip2px(context, 10);
        endSpacing = DensityUtils.dip2px(context, 12);
        LayoutInflater.from(context).inflate(R.layout.layout_person_quick_lane, this, true);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(startSpacing, 0, endSpacing, 0, endSpacing, 0);
        recyclerView.addItemDecoration(itemDecoration);
        // Nested scrolling is off, so this horizontal list does not take part in a parent's nested
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new QuickLaneAdapter(context);
        recyclerView.setAdapter(adapter);
    }


    public void setData(List<? extends DataShortcut> dataShortcutList) {
        // Null and empty lists both hide the view and leave the adapter's previous items in place.
        if (dataShortcutList != null && dataShortcutList.size() > 0) {
            setVisibility(VISIBLE);
            // The cast is unchecked and succeeds through type erasure; it passes the caller's list
            // itself, and its elements keep their subtype.
            adapter.setItems((List<DataShortcut>)dataShortcutList);
        } else {
            setVisibility(GONE);
        }
    }
}
