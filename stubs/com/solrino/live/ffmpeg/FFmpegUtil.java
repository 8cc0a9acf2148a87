// Stand-in for the app's native FFmpeg command runner (a JNI wrapper over a bundled libffmpeg that
// no registry serves): the one member app.ffmpeg.FfmpegRunner calls. No FFmpeg engine runs here:
// every command answers a failure code, which the dubbing, mixing and volume pages already treat as
// "processing failed".
package com.solrino.live.ffmpeg;

public class FFmpegUtil {

    /** Exit code answered for every command: not 0, so callers take their failure branch. */
    public static final int RESULT_NOT_AVAILABLE = -1;

    public static int run(String[] commands) {
        return RESULT_NOT_AVAILABLE;
    }
}
