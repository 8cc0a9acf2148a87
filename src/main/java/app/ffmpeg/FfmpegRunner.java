/*
 * Forwards an ffmpeg argument array to FFmpegUtil.run and returns its integer result.
 */
package app.ffmpeg;

import com.solrino.live.ffmpeg.FFmpegUtil;

public class FfmpegRunner {

    public static int run(String[] commands) {
        return FFmpegUtil.run(commands);
    }
}
