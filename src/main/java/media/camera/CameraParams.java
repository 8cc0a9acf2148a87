package media.camera;

import android.hardware.Camera;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class CameraParams {

    private static final String TAG = "a";
	
	/**
     * Selects a fixed preview fps range equal to the desired fps if one is supported.
     * Otherwise nothing is changed and a value derived from the current range is returned.
     */
    public static int chooseFrameRate(Camera.Parameters parms, int desiredFps) {
        int result;

        List<int[]> fpsRangeList = parms.getSupportedPreviewFpsRange();
        for (Iterator it = fpsRangeList.iterator(); it.hasNext(); ) {
            int[] fpsRange = (int[]) it.next();
            // Only a fixed range (min == max) equal to desiredFps matches. Android reports these
            // ranges scaled by 1000, so 30 fps is passed as 30000.
            if (fpsRange[0] == fpsRange[1] && fpsRange[0] == desiredFps) {
                result = fpsRange[0];
                parms.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
                return result;
            }
        }

        int[] currentFps = new int[2];
        parms.getPreviewFpsRange(currentFps);

        // Give up and use the current fps range.
        result = currentFps[0] != currentFps[1] ? (currentFps[1] / 2) : currentFps[0];

        Log.d(TAG, "Couldn't find match for " + desiredFps + ", using " + result);
        return result;
    }

    /**
     * Sets and returns the supported preview size that matches the given width and height.
     * If there is no exact match, the supported size with the closest aspect ratio is used.
     */
    public static Camera.Size chooseOptimalPreviewSize(Camera.Parameters parms, int width, int height, boolean isLandscape) {
        // Sizes are compared as landscape, so a 720x1280 request is matched as 1280x720.
        if (isLandscape == true) {
            // set the camera landscape.
            int t = height;
            height = width;
            width = t;
        }

        List<Camera.Size> sizes = parms.getSupportedPreviewSizes();
        for (Iterator<Camera.Size> it = sizes.iterator(); it.hasNext(); ) {
            Camera.Size cs = it.next();
            if (cs.width == width && cs.height == height) {
                parms.setPreviewSize(width, height);
                return cs;
            }
        }

        Camera.Size optimalCs = null;
        // Example: 1280x720 gives 1.777, and 1920x1080 has a difference of 0. The strict < means
        // ties go to the earliest size in the list.
        float targetRatio = (float) width / height;
        float minDiff = Float.MAX_VALUE;
        for (Iterator<Camera.Size> it = sizes.iterator(); it.hasNext(); ) {
            Camera.Size cs = it.next();
            float ratio = (float) cs.width / cs.height;
            float diff = Math.abs(targetRatio - ratio);
            if (diff < minDiff) {
                optimalCs = cs;
                minDiff = diff;
            }
        }

        parms.setPreviewSize(optimalCs.width, optimalCs.height);
        return optimalCs;
    }
}
