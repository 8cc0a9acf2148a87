/*
 * Shows a bottom-sheet hour wheel for the start (type 0) or end (any other type) of a
 * do-not-disturb window, then sends the new start/end pair to the server and tells the view which
 * hour changed. The wheel reports "HH:mm" values, which are shown in a localized time format and
 * converted back to "HH:mm" on confirm, so the label text carries the choice between the two
 * steps. The last dialog is kept in a field so updatePickerTextColors can re-apply the skin colors
 * to its wheel. updateSwitchState separately toggles a push switch and passes the server's
 * returned state to the view.
 */
package com.solrino.person.setting.push;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.base.ResponseNoData;
import com.solrino.person.R;
import com.solrino.person.utils.DateFormatUtilsKt;
import com.solrino.response.PushSwitchStateResponse;
import com.solrino.ui.wheelpicker.WheelHourPicker;
import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;

import app.appinit.AppResources;
import api.facade.PersonApiClient;
import app.network.ApiClient;
import skin.support.SkinCompat;

public class NotDisturbPresenter extends BasePresenter2<PushSwitchView> {

    /**
     * Holds the most recently shown picker dialog; it stays null until showTimePicker first runs,
     * and each later call replaces it.
     */
    private CommonDialog dialog;

    /**
     * Returns quietly when no dialog has been shown yet or its wheel is not found, so it can be
     * called at any time.
     */
    public void updatePickerTextColors() {
        if (dialog == null) {
            return;
        }
        WheelHourPicker dateTimePicker = dialog.findViewById(R.id.dialog_time_picker_whell_date_ex);
        if (dateTimePicker == null) {
            return;
        }
        dateTimePicker.setTextColor(SkinCompat.getColor(R.color.person_color_skin_999999));
        dateTimePicker.setCurrentTextColor(SkinCompat.getColor(R.color.person_color_skin_333333));
    }

    public void updateSwitchState(int type, boolean state) {
        ApiClient.getInstance().fetchPushSwitchState(type, state, "Android_NotDisturbActivity", new ApiResponseCallback<PushSwitchStateResponse>() {
            @Override
            public void onSuccess(PushSwitchStateResponse response) {
                // The view may be destroyed before the response arrives, so the callback does
                // nothing in that case.
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (response == null || response.getData() == null || !response.isSuccess()) {
                    getUI().showLoading();
                } else {
                    // The view receives the state the server returns through isType, not the
                    // requested state.
                    getUI().onPushSwitchChanged(type, response.getData().isType());
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().showLoading();
            }
        });

    }

    /**
     * Only the hour matching type is passed to the view, as 0 gives startHour and anything else
     * gives endHour, but both hours are always sent so the server receives the whole range.
     */
    public void saveNotDisturbTime(int type, int startHour, int endHour) {
        PersonApiClient.getInstance().updateOrder(startHour, endHour, "Android_NotDisturbActivity", new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData dataStatus) {
                if (dataStatus == null || !dataStatus.isSuccess()) {
                    getUI().hideLoading();
                } else {
                    if (type == 0) {
                        getUI().updateSwitchItem(type, startHour);
                    } else {
                        getUI().updateSwitchItem(type, endHour);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });

    }

    /**
     * startHour and endHour are the current range; only the edited one seeds the wheel, and the
     * other is sent back unchanged on confirm.
     */
    public void showTimePicker(Activity context, final int type, final int startHour, final int endHour) {
        dialog = new CommonDialog(context);
        AnimationHelper.setupBottomSheetWindow(dialog);
        View pickerView = LayoutInflater.from(context).inflate(R.layout.dialog_hour_picker, null);
        final TextView timeText = pickerView.findViewById(R.id.dialog_time_picker_time);
        TextView cancelTxt = pickerView.findViewById(R.id.dialog_time_picker_cancel);
        TextView confirmTxt = pickerView.findViewById(R.id.tv_dialog_time_picker_start_preview);
        cancelTxt.setText(R.string.choose_time);
        confirmTxt.setText(R.string.confirm);
        final WheelHourPicker dateTimePicker = pickerView.findViewById(R.id.dialog_time_picker_whell_date_ex);
        dateTimePicker.setDigitType(1);
        if (type == 0) {
            dateTimePicker.setCurrentHour(startHour);
        } else {
            dateTimePicker.setCurrentHour(endHour);
        }
        dateTimePicker.setItemSpace(context.getResources().getDimensionPixelSize(R.dimen.ItemSpaceLarge));
        dateTimePicker.setTextColor(SkinCompat.getColor(R.color.person_color_skin_999999));
        dateTimePicker.setCurrentTextColor(SkinCompat.getColor(R.color.person_color_skin_333333));
        dateTimePicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
            }

            @Override
            public void onWheelSelected(int position, String data) {
                // A selection such as "07:00" is reformatted into the localized pattern for
                // display; an empty result leaves the previous label text in place.
                String str = DateFormatUtilsKt.convertDateFormat(data, "HH:mm",
                        AppResources.getInstance().context.getString(R.string.time_format_without_date_and_second));
                if (!TextUtils.isEmpty(str)) {
                    timeText.setText(str);
                }
            }

            @Override
            public void onWheelScrollStateChanged(int currentPosition) {
            }
        });
        dialog.setCustomContent(pickerView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        confirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses the display conversion, turning the label back into "HH:mm"; if that
                // yields an empty string, confirm returns early and the dialog stays open.
                String strTime = DateFormatUtilsKt.convertDateFormat(timeText.getText().toString().trim(),
                        AppResources.getInstance().context.getString(R.string.time_format_without_date_and_second),
                        "HH:mm");
                if (TextUtils.isEmpty(strTime)) {
                    return;
                }
                int hour = parseHour(strTime);
                if (type == 0) {
                    // Editing the start keeps the existing endHour, and editing the end keeps the
                    // existing startHour.
                    saveNotDisturbTime(0, hour, endHour);
                } else {
                    saveNotDisturbTime(1, startHour, hour);
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Takes the part before the first colon, so "07:30" becomes 7; a non-numeric part makes
     * Integer.parseInt throw NumberFormatException.
     */
    private int parseHour(String time) {
        String[] strTimes = time.split(":");
        int hour = Integer.parseInt(strTimes[0]);
        return hour;

    }

}
