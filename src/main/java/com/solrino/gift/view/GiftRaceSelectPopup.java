/*
 * Shows a wrap-content popup holding a vertical list of race entries built from
 * DataGiftRaceRefining items, with a divider drawn between rows. The caller's listener is handed
 * to the adapter at construction, so a row selection is reported straight to the caller rather
 * than through the popup itself; updateRaceList then fills the list and marks which race is
 * current.
 */
package com.solrino.gift.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.gift.refining.adapter.RefiningRaceSelectAdapter;
import com.solrino.giftmodule.R;

import app.appinit.AppResources;

import java.util.List;

import decoration.SpaceItemDecoration2;

public class GiftRaceSelectPopup extends PopupWindow {

    private RecyclerView recyclerView;
    private View contentView;
    private Context context;
    private RefiningRaceSelectAdapter adapter;
    private RefiningRaceSelectAdapter.RaceSelectListener selectListener;

    public GiftRaceSelectPopup(Context context, RefiningRaceSelectAdapter.RaceSelectListener selectListener) {
        super(context);
        this.context = context;
        // The listener must be stored before initView runs, because initView passes it to the
        // adapter it creates there.
        this.selectListener = selectListener;

        initView();
    }

    private void initView() {
        setOutsideTouchable(true);
        // With wrap-content in both directions, the popup's size follows the inflated layout and
        // the rows it holds.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.gift_race_select_bg_shape));
        contentView = LayoutInflater.from(context).inflate(R.layout.gift_refining_race_select_layout, null);
        recyclerView = contentView.findViewById(R.id.mRecyclerView);
        setContentView(contentView);

        adapter = new RefiningRaceSelectAdapter();
        adapter.setSelectListener(selectListener);
        recyclerView.setAdapter(adapter);

        SpaceItemDecoration2 decoration = new SpaceItemDecoration2(context, LinearLayoutManager.VERTICAL, false);
        // The divider drawable is looked up through the app-wide context rather than the popup's
        // own; if it resolves to null the decoration keeps whatever default it already has.
        Drawable dividerDrawable = ContextCompat.getDrawable(AppResources.getInstance().getContext(), R.drawable.list_line_21ffffff);
        if (dividerDrawable != null) {
            decoration.setDrawable(dividerDrawable);
        }
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }


    /**
     * A null or empty list closes the popup instead of showing an empty one; otherwise the data is
     * set first and then the id of the race to mark as selected.
     */
    public void updateRaceList(List<DataGiftRaceRefining> list, long id) {
        if (list == null || list.size() == 0) {
            dismiss();
            return;
        }

        adapter.setData(list);
        adapter.setSelectedRaceId(id);
    }
}
