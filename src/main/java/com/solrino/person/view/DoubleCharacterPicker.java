/*
 * Shows a dialog with two wheels and reports the row positions chosen on both. The constructor
 * builds the whole dialog at once through initPickers. That method loads each wheel's list, picks
 * its starting row and records that row as the current value; the wheel listeners then overwrite
 * those values as the user scrolls. Save dismisses the dialog and passes both positions to the
 * listener, while cancel or a touch outside only closes it. setOnSelectedListener must be called
 * before save is tapped, and show() only displays the dialog that is already built.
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

public class DoubleCharacterPicker {

    private Context context;
    private PersonWheelPicker firstPicker;
    private PersonWheelPicker secondPicker;
    private CommonDialog dialog;
    private OnSelectedListener listener;
    /**
     * The Index fields are the starting rows given to the constructor, where -1 asks initPickers
     * to use the middle row. The Value fields hold the positions sent to the listener.
     */
    private int firstIndex;
    private int firstValue;
    private int secondIndex;
    private int secondValue;
    private List<String> firstData;
    private List<String> secondData;

    /**
     * @param initFirstIndex   滚轮初始化第一列位置
     * @param initSecondIndex  滚轮初始化第二列位置
     * @param firstData        第一列数据
     * @param secondData       第二列数据
     * @param visibleItemCount 滚轮可见行数
     */
    public DoubleCharacterPicker(Context context, int initFirstIndex, int initSecondIndex,
                                 List<String> firstData, List<String> secondData, int visibleItemCount) {
        this.context = context;
        this.firstIndex = initFirstIndex;
        this.secondIndex = initSecondIndex;
        this.firstData = firstData;
        this.secondData = secondData;
        initPickers(visibleItemCount);
    }

    /**
     * On a tablet the window is left as it is. On other devices it gets the menu animation, and
     * its attribute object gets x set to 0 and y set to the display height in pixels.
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

    private void initPickers(int visibleItemCount) {
        dialog = new CommonDialog(context);
        applyDialogWindow(dialog);
        // Inflated without a parent, so this layout appears only as the dialog's custom content
        // set below.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_double_character_picker, null);
        firstPicker = rootView.findViewById(R.id.fp_first);
        secondPicker = rootView.findViewById(R.id.fp_second);
        firstPicker.setItemCount(visibleItemCount);
        secondPicker.setItemCount(visibleItemCount);
        firstPicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float start, float end) {

            }

            @Override
            public void onWheelScrollStateChanged(int position) {

            }

            @Override
            public void onWheelSelected(int position, String value) {
                // Only the position is kept and the string is ignored. firstValue starts at the
                // initial index and then follows the selection the wheel reports.
                firstValue = position;
            }
        });
        secondPicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float start, float end) {

            }

            @Override
            public void onWheelScrollStateChanged(int position) {

            }

            @Override
            public void onWheelSelected(int position, String value) {
                // Same rule as the first wheel: secondValue starts at the initial index and then
                // follows the selection this wheel reports.
                secondValue = position;
            }
        });
        dialog.setCustomContent(rootView);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is dismissed first and the result reported after. listener is used without a
        // null check, so it must be set before this runs.
        rootView.findViewById(R.id.tv_double_picker_save).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
                listener.onSelected(firstValue, secondValue);
            }
        });
        rootView.findViewById(R.id.tv_double_picker_cancel).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
            }
        });
        // Data is loaded before setItemIndex so that the index refers to these rows.
        firstPicker.setData(firstData);
        secondPicker.setData(secondData);
        if (firstIndex == -1) {
            // The integer division happens before ceil, so the middle row rounds down: 5 items
            // give row 2, 4 items give row 2 and an empty list gives row 0.
            firstIndex = (int) Math.ceil(firstData.size() / 2);
        }
        if (secondIndex == -1) {
            secondIndex = (int) Math.ceil(secondData.size() / 2);
        }
        // Math.max sends any other negative index to the first row.
        firstPicker.setItemIndex(Math.max(firstIndex, 0));
        secondPicker.setItemIndex(Math.max(secondIndex, 0));
        // Read back from the wheel instead of copied from firstIndex, so the value is the row the
        // wheel settled on. Save sends this value if the user never scrolls.
        firstValue = firstPicker.getCurrentIndex();
        secondValue = secondPicker.getCurrentIndex();
    }

    /**
     * 设置选中项字体颜色
     */
    public void setSelectedTextColor(int color) {
        if (firstPicker != null) {
            firstPicker.setCurrentTextColor(color);
        }
        if (secondPicker != null) {
            secondPicker.setCurrentTextColor(color);
        }
    }

    /**
     * 设置一般项字体颜色
     */
    public void setPickerTextColor(int color) {
        if (firstPicker != null) {
            firstPicker.setTextColor(color);
        }
        if (secondPicker != null) {
            secondPicker.setTextColor(color);
        }
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Both arguments are zero-based row positions in firstData and secondData, not the strings
     * shown.
     */
    public interface OnSelectedListener {
        void onSelected(int firstValue, int secondValue);
    }
}
