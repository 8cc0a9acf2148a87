/*
 * Helpers for picking a camera preview size by minimum width and aspect ratio.
 */
package app.camera;

import android.hardware.Camera;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtils {

    private static final String TAG = "CameraUtils";

    /**
     * Sorts choices in place by ascending width and returns the first entry at least minWidth wide
     * with a matching ratio; if none matches, logs an error and returns the narrowest.
     */
    public static Camera.Size chooseOptimalSize(final List<Camera.Size> choices, float ratio, int minWidth) {
        Collections.sort(choices, new SizeComparator());
        int largest = 0;
        for (Camera.Size option : choices) {
            if (option.width >= minWidth && isAspectRatioMatch(option, ratio)) {
                break;
            }
            largest++;
        }
        if (largest == choices.size()) {
            Log.e(TAG, "找不到合适的预览尺寸！！！");
            largest = 0;
        }
        return choices.get(largest);
    }

    public static boolean isAspectRatioMatch(Camera.Size option, float ratio) {
        float r = (float) option.width / option.height;
        // Ratio is width over height; e.g. 1280x960 gives 1.333 and matches 4:3, while 1280x720
        // gives 1.778 and does not.
        return Math.abs(r - ratio) <= 0.03;
    }
    public static class SizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            // Compares width only, so equal-width sizes keep their order under the stable
            // Collections.sort.
            return lhs.width == rhs.width ? 0 : lhs.width > rhs.width ? 1 : -1;
        }
    }
}
