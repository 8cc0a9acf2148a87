/*
 * Popup list of race tabs backed by RaceTabAdapter, with tap callbacks forwarded to the
 * DoubleHitOrderCallback given at construction. The constructor builds the view once, and show
 * resizes the window and refreshes the adapter's items and selection, or dismisses when there are
 * no tabs.
 */
package com.solrino.room.gift.atlas;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.gift.wall.DataPrinoLiaTab;
import com.solrino.room.R;

import app.appinit.AppResources;

import decoration.SpaceItemDecoration2;

import java.util.List;

public class RaceSelectPopup extends PopupWindow {

    private static final float SCREEN_HEIGHT_RATIO = 0.9f;
    private Context context;
    private View contentView;
    private RecyclerView recyclerView;

    private RaceTabAdapter tabAdapter;

    private RaceTabAdapter.DoubleHitOrderCallback listener;
    private int maxHeight;
    private int verticalMargin;

    /**
     * Context and listener are stored before initView runs, because it reads both.
     */
    public RaceSelectPopup(Context context, RaceTabAdapter.DoubleHitOrderCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
    }

    private void initView() {
        // The margin and the height cap are converted from dp to pixels for use in updateSize.
        verticalMargin = DensityUtils.dip2px(context, 5f);
        maxHeight = DensityUtils.dip2px(context, 406f);
        setOutsideTouchable(true);
        Drawable background = ContextCompat.getDrawable(context,
                R.drawable.live_bg_gift_atlas_race_c9);
        setBackgroundDrawable(background);

        contentView = LayoutInflater.from(context).inflate(R.layout.live_gift_atlas_race_select_layout, null);
        recyclerView = contentView.findViewById(R.id.mRecyclerView);
        setContentView(contentView);

        tabAdapter = new RaceTabAdapter();
        tabAdapter.setCallback(listener);
        recyclerView.setAdapter(tabAdapter);
        SpaceItemDecoration2 itemDecoration = new SpaceItemDecoration2(context, 1, false);
        Drawable divider = ContextCompat.getDrawable(AppResources.getInstance().getContext(), R.drawable.list_line_21ffffff);
        if (divider != null) {
            itemDecoration.setDrawable(divider);
        }
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    private void updateSize(boolean isLandscape) {
        // Height is 90% of the screen height, capped at the 406dp limit; the margin is subtracted
        // only when the cap is not hit. Example: at 3x density the cap is 1218px, so a 2000px
        // screen gives 1800, capped to 1218, while a 1200px screen gives 1080 minus 15, which is
        // 1065.
        int currentScreenHeight = (int) (DensityUtils.getScreenHeight(context) * SCREEN_HEIGHT_RATIO);
        int targetHeight = currentScreenHeight > maxHeight ? maxHeight : currentScreenHeight - verticalMargin;
        setHeight(targetHeight);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Places no window on screen itself; it only sizes the window and updates the list. An empty
     * or null list dismisses the popup instead.
     */
    public void show(List<DataPrinoLiaTab> classificationList, long raceType, boolean isLandscape) {
        if (classificationList == null || classificationList.size() == 0) {
            dismiss();
        } else {
            updateSize(isLandscape);
            tabAdapter.setItems(classificationList);
            tabAdapter.setSelectedRaceType(raceType);
        }
    }
}
