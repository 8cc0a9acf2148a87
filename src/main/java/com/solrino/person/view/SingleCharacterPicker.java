/*
 * Shows a dialog with one wheel and reports the row position the user chose. The constructor
 * builds everything in initPicker. That method loads the data, sets the starting row and records
 * it as selectedValue, which the wheel listener then updates on each selection. Save dismisses the
 * dialog and reports the position to the listener, while cancel or a touch outside only closes it.
 * setOnSelectListener must be called before save is tapped.
 */
package com.solrino.person.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import ui.click.DebouncedClickListener;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.view.CommonDialog;
import com.solrino.person.R;
import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;

import java.util.List;

public class SingleCharacterPicker {

    public static final int ITEM_COUNT = 3;
    public static final int VISIBLE_COUNT = 11;
    private Context context;
    private PersonWheelPicker picker;
    private CommonDialog dialog;
    private OnSelectListener listener;
    /**
     * -1 asks initPicker to start at the middle row. Any other negative value falls back to row 0.
     */
    private int initialIndex;
    private int selectedValue;
    private List<String> data;

    /**
     * @param initIndex        初始选中项的位置
     * @param data             数据
     * @param visibleItemCount 滚轮可见行数
     */
    public SingleCharacterPicker(Context context, int initIndex, List<String> data, int visibleItemCount) {
        this.context = context;
        this.initialIndex = initIndex;
        this.data = data;
        initPicker(visibleItemCount);
    }

    /**
     * Tablets keep the default window. Other devices get the menu animation, with x set to 0 and y
     * set to the display height on the window's attribute object.
     */
    private void applyDialogWindow(Dialog dialog) {
        if (DeviceUtils.isTabletDevice2(dialog.getContext())) {
            return;
        }

        Window window = dialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = dialog.getContext().getResources().getDisplayMetrics().heightPixels; // 新位置Y坐标
        }
    }

    private void initPicker(int visibleItemCount) {
        dialog = new CommonDialog(context);
        applyDialogWindow(dialog);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_character_picker, null);
        picker = rootView.findViewById(R.id.wheel_picker);
        picker.setItemCount(visibleItemCount);
        picker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float scrollOffsetX, float scrollOffsetY) {

            }

            @Override
            public void onWheelScrollStateChanged(int position) {

            }

            @Override
            public void onWheelSelected(int position, String value) {
                // Only the position is kept. selectedValue starts at the initial index and then
                // follows each selection the wheel reports.
                selectedValue = position;
            }
        });
        dialog.setCustomContent(rootView);
        dialog.setCanceledOnTouchOutside(true);
        rootView.findViewById(R.id.save_tv).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // listener is not null-checked, so it must be set before save is tapped.
                dialog.dismiss();
                listener.onSelected(selectedValue);
            }
        });
        rootView.findViewById(R.id.cancel_tv).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
            }
        });
        // Loaded before setItemIndex so that the index refers to these rows.
        picker.setData(data);
        if (initialIndex == -1) {
            // data.size() / 2 is integer division done before ceil, so both 7 items and 6 items
            // start at row 3.
            initialIndex = (int) Math.ceil(data.size() / 2);
        }
        picker.setItemIndex(Math.max(initialIndex, 0));
        // Read back from the wheel, so save reports the row on screen even if the user never
        // scrolls.
        selectedValue = picker.getCurrentIndex();
    }

    /**
     * 设置选中项字体颜色
     */
    public void setSelectedTextColor(int color) {
        if (picker != null) {
            picker.setCurrentTextColor(color);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * selectedValue is a zero-based row position in data.
     */
    public interface OnSelectListener {
        void onSelected(int selectedValue);
    }
}
