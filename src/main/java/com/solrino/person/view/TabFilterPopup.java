/*
 * Builds a 93dp-wide popup list of tab choices and reports which one was tapped. showAt rebuilds
 * the rows from the given tabs just before showing, so each call shows the latest list. An extra
 * all-works tab is placed first. Each row gets a leading icon, or a plain placeholder shape when
 * no icon is mapped. Tapping a row calls the listener, if one is set, and then closes the popup.
 */
package com.solrino.person.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.person.R;

import java.util.ArrayList;
import java.util.List;

public class TabFilterPopup extends PopupWindow {

    private Context context;
    private LinearLayout container;
    /**
     * Copy of the last list shown, with the all-works tab at index 0. It is cleared and refilled
     * on each populateTabs call.
     */
    private List<DataTabResp> tabs = new ArrayList<>();
    private OnTabSelectListener listener;

    public TabFilterPopup(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    private void initLayout() {
        container = new LinearLayout(context);
        LinearLayout.LayoutParams realParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 93), ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(realParams);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(DensityUtils.dip2px(context, 10), 0, DensityUtils.dip2px(context, 6), DensityUtils.dip2px(context, 4));

        container.setBackgroundResource(R.drawable.rect_skin_e4e4e4_c8);
        setContentView(container);

    }

    /**
     * A null list returns before anything is cleared, so the popup keeps the rows from the
     * previous call. An empty list still produces the single all-works row.
     */
    private void populateTabs(List<DataTabResp> tabs) {
        if (tabs == null) {
            return;
        }
        container.removeAllViews();
        this.tabs.clear();
        this.tabs.addAll(tabs);
        int padding5 = DensityUtils.dip2px(context, 5);
        int padding10 = DensityUtils.dip2px(context, 10);
        int distancePadding = DensityUtils.dip2px(context, 8);

        //添加全部作品的tab
        DataTabResp allTab = new DataTabResp();
        // Business type 8 is the value the icon lookup below receives for this added tab.
        allTab.setBusinessType(8);
        allTab.setName(context.getResources().getString(R.string.person_all_work));
        this.tabs.add(0, allTab);

        for (int i = 0; i < this.tabs.size(); i++) {
            TextView textView = new TextView(context);
            textView.setTextColor(ResourceUtils.getColor(R.color.color_27292B));
            textView.setTextSize(13);
            DataTabResp tab = this.tabs.get(i);
            // Null entries in the list produce no row.
            if (tab == null) {
                continue;
            }

            // 业务类型对应的图标资源，0 表示没有
            final int tabType = JsonUtil.getTabIconRes(tab.getBusinessType());
            final DataTabResp finalTab = tab;
            if (tabType != 0) {
                Drawable tabDrawable = context.getResources().getDrawable(tabType);
                // setCompoundDrawables draws by the drawable's bounds, so the bounds are set to
                // its minimum size first. The placeholder branch below does the same.
                tabDrawable.setBounds(0, 0, tabDrawable.getMinimumWidth(), tabDrawable.getMinimumHeight());
                textView.setCompoundDrawables(tabDrawable, null, null, null);
                textView.setCompoundDrawablePadding(distancePadding);
            } else {
                Drawable tabDrawable = context.getResources().getDrawable(R.drawable.shape_rect_f4f4f4_c4);
                tabDrawable.setBounds(0, 0, tabDrawable.getMinimumWidth(), tabDrawable.getMinimumHeight());
                textView.setCompoundDrawables(tabDrawable, null, null, null);
                textView.setCompoundDrawablePadding(distancePadding);
            }

            textView.setText(tab.getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The type passed on is the icon resource found for the tab, or 0 when
                        // none was mapped, not the business type. A listener that needs the
                        // business type has to read it from the tab.
                        listener.onTabSelected(tabType, finalTab);
                    }
                    dismiss();
                }
            });
            textView.setPadding(padding5, padding10, padding5, padding10);
            container.addView(textView);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void showAt(View parent, int gravity, int x, int y, List<DataTabResp> tabs) {
        populateTabs(tabs);
        // The rows are rebuilt before the popup is placed on screen.
        showAtLocation(parent, gravity, x, y);
    }

    public interface OnTabSelectListener {
        void onTabSelected(int type, DataTabResp tab);
    }
}
