/*
 * Drop-down popup that lists schedule search types as tappable text rows separated by thin lines,
 * colours the selected one and reports a new choice to a listener. Selection is tracked by each
 * type's own getIndex value, not by its row position. A click on the selected row only closes the
 * popup. A click on any other row recolours every row, which also records the matching type, then
 * calls the listener and closes.
 */
package com.solrino.radio.recommend;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.timeline.DataTimeCalendarSearchType;
import com.solrino.radio.R;

import java.util.ArrayList;
import java.util.List;

import ui.click.DebouncedClickListener;

public class ScheduleSelectPopupWindow extends PopupWindow {
    public static final int MODE_SINGLE = 1;
    public static final int POPUP_HEIGHT = 105;
    public static final int DEFAULT_SELECTED_INDEX = 0;

    private final Context context;
    private final List<DataTimeCalendarSearchType> types;
    private LinearLayout contentLayout;

    private final List<TextView> typeViews;
    private OnTypeSelectListener listener;
    private int selectedIndex;
    private int selectedColor;
    private int normalColor;
    private DataTimeCalendarSearchType selectedType;
    /**
     * Negative, so showAt places the popup 5 dp higher than a plain drop-down would.
     */
    private int offsetY;

    public ScheduleSelectPopupWindow(Context context, List<DataTimeCalendarSearchType> types) {
        super(context);
        this.context = context;
        this.types = types;
        // A null list is treated as empty, which gives a popup with no rows.
        int size = null == types ? 0 : types.size();
        typeViews = new ArrayList<>(size);
        initViews();
    }

    private void initViews() {
        offsetY = -DensityUtils.dip2px(context, 5f);
        normalColor = ResourceUtils.getColor(R.color.color_27292B);
        selectedColor = ResourceUtils.getColor(R.color.radio_color_8C54F2);
        View contentView = LayoutInflater.from(context).inflate(R.layout.radio_schedule_select_popwindow, null, false);
        contentLayout = contentView.findViewById(R.id.ll_content);
        addTypeViews();
        this.setContentView(contentView);
        // A transparent background together with focus and outside touch lets a tap outside the
        // popup close it.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Measured with an unspecified size, so its dimensions are known before it is shown.
        getContentView().measure(0, 0);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
    }

    private void addTypeViews() {
        int itemHeight = DensityUtils.dip2px(context, 46f);
        int lineHeight = DensityUtils.dip2px(context, 0.5f);
        int size = null == types ? 0 : types.size();
        for (int i = 0; i < size; i++) {
            DataTimeCalendarSearchType type = types.get(i);
            if (null == type) {
                continue;
            }
            TextView typeTv = new TextView(context);
            typeTv.setTag(type);
            typeTv.setText(type.getDesc());
            typeTv.setTextSize(15f);
            typeTv.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            contentLayout.addView(typeTv, itemParam);
            typeViews.add(typeTv);

            // A divider follows every row except the one at the last list position.
            if (i != size - 1) {
                View line = new View(context);
                line.setBackgroundResource(R.color.color_e9e8e8);
                LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight);
                contentLayout.addView(line, lineParam);
            }
            // Captured for each row's click listener below.
            int typeIndex = type.getIndex();
            typeTv.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (selectedIndex == typeIndex) {
                        dismissPopup();
                    } else {
                        selectedIndex = typeIndex;
                        notifySelection();
                    }
                }
            });
        }
    }

    private void dismissPopup() {
        this.dismiss();
    }

    private void notifySelection() {
        // Colours must refresh first, because that loop sets the selectedType handed to the
        // listener. If no row matches selectedIndex, the previous selectedType is passed.
        refreshTextColors();
        if (null != listener) {
            listener.onTypeSelected(selectedType);
        }

        dismissPopup();
    }

    private void refreshTextColors() {
        for (TextView tv : typeViews) {
            Object tag = tv.getTag();
            if (tag instanceof DataTimeCalendarSearchType) {
                DataTimeCalendarSearchType type = (DataTimeCalendarSearchType) tag;
                if (selectedIndex == type.getIndex()) {
                    tv.setTextColor(selectedColor);
                    // If several types share one index, the last of them becomes selectedType.
                    selectedType = type;
                } else {
                    tv.setTextColor(normalColor);
                }
            }
        }
    }

    public void setOnTypeSelectListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the highlight without calling the listener. Until this is called, selectedIndex is 0
     * and no row has been coloured.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        refreshTextColors();
    }

    public void showAt(View anchor) {
        showAsDropDown(anchor, 0, offsetY);
    }

    public interface OnTypeSelectListener {

        void onTypeSelected(DataTimeCalendarSearchType type);
    }
}
