/*
 * Builds a map from resource names to this module's resource ids and hands it to ResourceHolder in
 * one call at the end. Lookups are grouped in try blocks, so a failure in one group is logged
 * through RecordService and the other groups still register.
 */
package calvatra;

import android.util.Log;

import com.dtf.face.calvatra.R;
import com.dtf.face.log.RecordService;

import java.util.HashMap;

import resources.ResourceHolder;

public class ResourceRegistry {
    public static void register() {
        HashMap<String, Integer> input = new HashMap<String, Integer>();
        try {
            input.put("toyger_circle_progress_foreground", R.color.toyger_circle_progress_foreground);
        } catch (Throwable e) {
            // Each failure is recorded as event type 2 named resourceEx, with the stack trace
            // under errMsg; catching Throwable also covers Errors, not only Exceptions.
            RecordService.getInstance().recordEvent(2, "resourceEx", new String[]{"errMsg", Log.getStackTraceString(e)});
        }
        try {
            input.put("dtf_audio_on", R.mipmap.dtf_audio_on);
        } catch (Throwable e) {
            RecordService.getInstance().recordEvent(2, "resourceEx", new String[]{"errMsg", Log.getStackTraceString(e)});
        }
        // Within a group, entries put before a failing lookup stay in the map; only the rest of
        // that group is lost.
        try {
            input.put("comm_stage_icon", R.mipmap.comm_stage_icon);
            input.put("comm_stage_finish_icon", R.mipmap.comm_stage_finish_icon);
            input.put("dtf_ocr_icon_notice", R.mipmap.dtf_ocr_icon_notice);
            input.put("ocr_take_photo_confirm", R.mipmap.ocr_take_photo_confirm);
            input.put("dtf_ocr_theme", R.color.dtf_ocr_theme);
            input.put("dtf_ocr_notice_bg", R.color.dtf_ocr_notice_bg);
        } catch (Throwable e) {
            RecordService.getInstance().recordEvent(2, "resourceEx", new String[]{"errMsg", Log.getStackTraceString(e)});
        }
        try {
            input.put("dtf_color_signal", R.color.dtf_color_signal);
            input.put("dtf_color_signal_gray", R.color.dtf_color_signal_gray);
            input.put("dtf_color_reading_signal_gray", R.color.dtf_color_reading_signal_gray);
            input.put("dtf_color_nfc_main_color", R.color.dtf_color_nfc_main_color);
            input.put("dtf_read_success", R.mipmap.dtf_read_success);
            input.put("dtf_read_error", R.mipmap.dtf_read_error);
            input.put("dtf_finger", R.mipmap.dtf_finger);
            input.put("dtf_idcard", R.mipmap.dtf_idcard);
            input.put("dtf_nfc_reading_bg", R.mipmap.dtf_nfc_reading_bg);
        } catch (Throwable e) {
            RecordService.getInstance().recordEvent(2, "resourceEx", new String[]{"errMsg", Log.getStackTraceString(e)});
        }
        // Reached whether or not any group failed, so the holder always receives a map, possibly
        // partial or empty.
        ResourceHolder.setResources(input);
    }
}
