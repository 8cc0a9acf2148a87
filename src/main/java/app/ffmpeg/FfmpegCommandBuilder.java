/*
 * Builds ffmpeg argument arrays for video and audio edits (overlaying images, trimming, seeking,
 * concatenating, mixing, cropping, stripping audio, transcoding) in the String[] form
 * FfmpegRunner.run takes. Most builders assemble one command string and split it on single spaces,
 * so every path and value given to them must be free of spaces. buildOverlayArgs,
 * buildConcatCommand, buildTranscodeCommand and buildImageOverlayCommand instead add each argument
 * to a list, which keeps each value as one argument. Builders share no state beyond TAG, and most
 * log their command before returning. getVideoDuration separately reads a file's duration in
 * milliseconds through MediaMetadataRetriever.
 */
package app.ffmpeg;

import android.media.MediaMetadataRetriever;

import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FfmpegCommandBuilder {

    /**
     * Several builders log under this tag; the others use the literal tag "db".
     */
    public static final String TAG = "FfmpegCommandUtils";

    public static void init() {

    }

    /**
     * Scales the second input to width by height and lays it over the first input's video with its
     * top-left corner at x, y. For example, 100, 50, 10, 20 gives the filter
     * [1:v]scale=100:50[s];[0:v][s]overlay=10:20, which holds no spaces and so stays a single
     * argument after the split.
     */
    public static String[] buildOverlayCommand(String input1Path, String input2Path, int width,
                                               int height, int x, int y, String outputPath) {
        StringBuilder command = new StringBuilder();
        command.append("ffmpeg");
        command.append(" -loglevel 56");
        command.append(" -i ").append(input1Path);
        command.append(" -i ").append(input2Path);
        command.append(" -filter_complex ");

        command.append("[1:v]")
                .append("scale=")
                .append(width).append(":").append(height)
                .append("[s]")
                .append(";")
                .append("[0:v]")
                .append("[s]")
                .append("overlay=")
                .append(x).append(":").append(y);

        command.append(" -strict");
        command.append(" -2");
        command.append(" -preset");
        command.append(" ultrafast");
        command.append(" -b:v");
        command.append(" 4000k");
        // -y lets ffmpeg overwrite an existing outputPath instead of asking.
        command.append(" -y ");
        command.append(outputPath);

        AppLogger.common(TAG, "cmd:" + command.toString());
        // Splitting on single spaces makes each token one argument; a space inside a path would
        // cut it into several arguments.
        return command.toString().split(" ");
    }

    /**
     * Uses the same encode settings as buildOverlayCommand, but the second input is fixed at 80x80
     * and centred: on a 720-wide video, x = (720-80)/2 = 320.
     */
    public static String[] buildScaleOverlayCommand(String input1Path, String input2Path, String outputPath) {
        StringBuilder command = new StringBuilder();
        command.append("ffmpeg");
        command.append(" -i ").append(input1Path);
        command.append(" -i ").append(input2Path);
        command.append(" -filter_complex ");
        command.append("[1:v]scale=80:80[s]");
        command.append(";").append("[0:v][s]overlay=(main_w-overlay_w)/2:(main_h-overlay_h)/2");
        command.append(" -strict");
        command.append(" -2");
        command.append(" -preset");
        command.append(" ultrafast");
        command.append(" -b:v");
        command.append(" 4000k");
        command.append(" -y ");
        command.append(outputPath);

        AppLogger.common(TAG, "cmd:" + command.toString());
        return command.toString().split(" ");
    }

    /**
     * input2Path goes in first and becomes the main layer, and inputPath is centred over it.
     * Because the arguments form a list rather than a split string, paths keep any spaces.
     */
    public static String[] buildOverlayArgs(String inputPath, String input2Path, String outputPath) {
        List<String> vecCommands = new ArrayList<>();
        vecCommands.add("ffmpeg");
        vecCommands.add("-i");
        vecCommands.add(input2Path);
        vecCommands.add("-i");
        vecCommands.add(inputPath);
        vecCommands.add("-filter_complex");
        vecCommands.add("overlay=(main_w-overlay_w)/2:(main_h-overlay_h)/2");
        vecCommands.add("-y");
        vecCommands.add(outputPath);

        String[] command = new String[vecCommands.size()];
        for (int i = 0; i < vecCommands.size(); i++) {
            command[i] = vecCommands.get(i);
        }
        return command;
    }

    /**
     * Reads input1Path and writes input2Path with ffmpeg's -vol option set to the volume string;
     * there is no -y flag.
     */
    public static String[] buildVolumeCommand(String input1Path, String input2Path, String volume) {
        StringBuilder command = new StringBuilder();
        command.append("ffmpeg");
        command.append(" -i");
        command.append(" " + input1Path);
        command.append(" -strict");
        command.append(" -2");
        command.append(" -vol");
        command.append(" " + volume);
        command.append(" " + input2Path);

        AppLogger.common(TAG, "cmd:" + command.toString());
        return command.toString().split(" ");
    }

    /**
     * 裁剪视频
     */
    public static String[] buildTrimCommand(String trimTime, String input1Path, String output2Path) {
        // Keeps the span trimTime gives from the start of the file: -ss 0 and -t placed before -i
        // apply to the input, and both streams are copied without re-encoding.
        StringBuilder command = new StringBuilder();
        command.append("ffmpeg");
        command.append(" -ss 0");
        command.append(" -t " + trimTime);
        command.append(" -i " + input1Path);
        command.append(" -vcodec copy");
        command.append(" -acodec copy");
        command.append(" " + output2Path);

        AppLogger.common("db", "cmd:" + command.toString());
        return command.toString().split(" ");
    }

    /**
     * 裁剪音频
     */
    public static String [] buildClipAudioCommand(String originTrimTime, String outputTrimTime,
                                                  String recordTime, String output2Path) {
        // Here the recordTime argument is the input path. -ss and -t come after -i, so they select
        // the output span, and the audio is encoded as aac.
        StringBuilder command = new StringBuilder();
        command.append("ffmpeg");
        command.append(" -i " + recordTime);
        command.append(" -ss " + originTrimTime);
        command.append(" -t " + outputTrimTime);
        command.append(" -acodec aac");
        command.append(" -strict -2");
        command.append(" " + output2Path);

        AppLogger.common("db", "cmd:" + command.toString());
        return command.toString().split(" ");
    }

    /**
     * 根据播放位置与时长截取
     */
    public static String[] buildSeekCommand(int curPosition, String duration,
                                            String command, String output) {
        // Cuts duration starting at curPosition. Above 5, it seeks the input to curPosition-5 and
        // then skips 5 more after decoding: 12 gives -ss 7 -i src -ss 5, which starts at 12. At 5
        // or below, it seeks directly before -i. The command parameter is the input path.
        StringBuilder sb = new StringBuilder();
        if (curPosition > 5) {
            sb.append("ffmpeg -ss ").append(curPosition - 5).
                    append(" -i ").append(command).append(" -ss 5 -t ").
                    append(duration).append(" -y ").append(output);
        } else {
            sb.append("ffmpeg -ss ").append(curPosition).append(" -t ").
                    append(duration).append(" -i ").append(command).
                    append(" -y ").append(output);
        }

        AppLogger.common("db", "cmd:" + sb.toString());
        return sb.toString().split(" ");
    }

    /**
     * 按 concat 列表文件拼接
     */
    public static String[] buildConcatCommand(String inputPath, String outputPath) {
        // Reads inputPath as a concat demuxer list file (-f concat) and encodes the audio as aac;
        // no -y is given for outputPath.
        List<String> vecCommands = new ArrayList<>();
        vecCommands.add("ffmpeg");
        vecCommands.add("-f");
        vecCommands.add("concat");
        vecCommands.add("-i");
        vecCommands.add(inputPath);
        vecCommands.add("-acodec");
        vecCommands.add("aac");
        vecCommands.add("-strict");
        vecCommands.add("-2");
        vecCommands.add(outputPath);

        int iSize = vecCommands.size();

        String[] command = new String[iSize];
        StringBuilder sb = new StringBuilder();
        // The log string joins arguments with no separator and only feeds the log; the array is
        // what gets returned.
        for (int i = 0; i < vecCommands.size(); i++) {
            command[i] = vecCommands.get(i);
            sb.append(command[i]);
        }

        AppLogger.common("db", "ffmpeg command:" + sb.toString() + "-" + iSize);
        return command;
    }

    /**
     * 合并多个音频
     */
    public static String[] buildConcatAudioCommand(String output, String... input) {
        // Joins the inputs with | into one concat: URL and downmixes to 2 channels; a.mp3 and
        // b.mp3 give -i concat:a.mp3|b.mp3.
        StringBuilder sb = new StringBuilder();
        sb.append("ffmpeg").append(" ").append("-i").append(" ").
                append("concat:");
        // With null input, only "ffmpeg -i concat:" is produced, with no output. An empty array
        // still appends the options and output after a bare concat:.
        if (input != null) {
            int length = input.length;
            for (int i = 0; i < length; i++) {
                if (i == length - 1) {
                    sb.append(input[i]);
                } else {
                    sb.append(input[i]).append("|");
                }
            }

            sb.append(" ").append("-ac").append(" ").append("2").
                    append(" ").append("-strict").append(" ").append("-2").
                    append(" ").append(output);
        }

        return sb.toString().split(" ");
    }

    /**
     * 拼接两个音频
     */
    public static String[] buildConcatTwoCommand(String audio1Path, String audio2Path,
                                                 String output) {
        // Two-input form of buildConcatAudioCommand, using the same concat: URL and 2-channel
        // output.
        StringBuilder command = new StringBuilder();
        command.append("ffmpeg");
        command.append(" -i concat:" + audio1Path + "|" + audio2Path);
        command.append(" -ac 2");
        command.append(" -strict -2");
        command.append(" " + output);

        AppLogger.common("db", "cmd:" + command.toString());
        return command.toString().split(" ");
    }

    /**
     * 裁剪目标文件宽高和坐标的命令
     */
    public static String[] buildCropCommand(String recordTime, int mVideoViewWidth1,
                                            int mVideoViewHeight1, int currentVideoViewX1,
                                            int currentVideoViewY1, String concatPath) {
        // Locale.US keeps the digits ASCII whatever the device locale; 720, 640, 0, 320 gives
        // crop=720:640:0:320 as width:height:x:y.
        final String cmd = String.format(Locale.US, "crop=%d:%d:%d:%d",
                mVideoViewWidth1, mVideoViewHeight1, currentVideoViewX1, currentVideoViewY1);

        StringBuilder command = new StringBuilder();
        command.append("ffmpeg");
        command.append(" -i");
        command.append(" " + recordTime);
        command.append(" -vf");
        command.append(" " + cmd);
        command.append(" -y");
        command.append(" " + concatPath);

        AppLogger.common("db", "cmd:" + command.toString());
        return command.toString().split(" ");
    }

    /**
     * 获取视频时长
     */
    public static int getVideoDuration(String audioPath) {
        // Returns 0 when the source can't be opened or the metadata is missing or non-numeric,
        // since every exception is caught; otherwise the value is in milliseconds.
        int duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(audioPath);
            duration = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever
                    .METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // release sits in finally so the retriever is freed on both paths; an exception from
            // release is only printed.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return duration;
    }

    //裁掉音频流
    public static String[] buildStripAudioCommand(String input1Path, String output2Path) {
        // Copies the video stream unchanged and drops all audio with -an.
        StringBuilder command = new StringBuilder();
        command.append("ffmpeg");
        command.append(" -i " + input1Path);
        command.append(" -vcodec copy");
        command.append(" -an");
        command.append(" " + output2Path);

        AppLogger.common("db", "cmd:" + command.toString());
        return command.toString().split(" ");
    }

    /**
     * 导入合成好的素材转码
     *
     * ffmpeg    固定不变
     * r：帧率           -r  1
     * -b 比特率         -b 200k
     * -s 分辨率         -s 640x360
     * -t 时长
     * -y force   overwriting of output file ;  固定不变
     */
    public static String[] buildTranscodeCommand(String inputPath, String duration, String outputPath) {
        // Every setting except duration is fixed, and the list form keeps inputPath whole even if
        // it contains spaces.
        List<String> vecCommands = new ArrayList<>();
        vecCommands.add("ffmpeg");
        vecCommands.add("-i");
        vecCommands.add(inputPath);
        vecCommands.add("-vcodec");
        vecCommands.add("libx264");
        vecCommands.add("-r");
        vecCommands.add("1");
        vecCommands.add("-b");
        vecCommands.add("200k");
        vecCommands.add("-s");
        vecCommands.add("640x360");
        vecCommands.add("-t");
        vecCommands.add(duration);
        vecCommands.add("-y");
        vecCommands.add(outputPath);
        AppLogger.common("db", "cmd:" + vecCommands);
        int iSize = vecCommands.size();

        String[] command = new String[iSize];
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < vecCommands.size(); i++) {
            command[i] = vecCommands.get(i);
            sb.append(command[i]);
        }

        AppLogger.common(TAG, "ffmpeg command:" + sb.toString() + "-" + iSize);
        return command;
    }

    /**
     * Overlays a GIF and/or a PNG on strInFileName, then encodes nPlayTime seconds at 25 fps,
     * 1000k and 640x360. Only the empty string counts as absent, so a null png1, gif1 or
     * effectPath is added as an argument. Inputs are ordered main, gif, png, so the GIF is [1:v]
     * when present, and the PNG is [2:v] only when both are given.
     */
    public static String[] buildImageOverlayCommand(String png1, String gif1,
                                                    String effectPath, String strInFileName, String outFileName, int nPlayTime) {

        List<String> vecCommands = new ArrayList<>();
        vecCommands.add("ffmpeg");
        vecCommands.add("-i");
        vecCommands.add(strInFileName);

        StringBuilder sb = new StringBuilder();
        sb.append("");
        // Which of png1 and gif1 are non-empty picks the filter; with both empty, no extra input
        // or filter is added.
        if (!"".equals(png1) || !"".equals(gif1)) {
            if (!"".equals(gif1)) {
                // -ignore_loop 0 comes before its -i, so it acts as an input option for the GIF
                // only.
                vecCommands.add("-ignore_loop");
                vecCommands.add("0");
                vecCommands.add("-i");
                vecCommands.add(gif1);
            }

            if (!"".equals(png1)) {
                vecCommands.add("-i");
                vecCommands.add(png1);
            }

            vecCommands.add("-filter_complex");
            // GIF only: scaled to 100x100 and placed at the top-left corner.
            if ("".equals(png1)) {
                sb.append("[1:v]scale=100:100[s];[0:v][s]overlay=0:0");
                //overlay=0:0   x=左上角x坐标，y=左上角y坐标
                vecCommands.add(sb.toString());
            } else {
                if ("".equals(gif1)) {
                    // PNG only: centred while t is at most 3 seconds; after that, the x expression
                    // yields NAN.
                    vecCommands.add("overlay=x='if(lte(t,3),(main_w-overlay_w)/2,NAN )':"
                            + "(main_h-overlay_h)/2");
                } else {
                    // Both: the GIF sits at 100x100 in the top-left corner, then the PNG, also
                    // 100x100, is centred on that result for the first 3 seconds.
                    sb.append("[1:v]scale=100:100[img1];[2:v]scale=100:100[img2];"
                            + "[0:v][img1]overlay=0:0[bkg];[bkg][img2]overlay=x='if(lte(t,3),"
                            + "(main_w-overlay_w)/2,NAN )':(main_h-overlay_h)/2");
                    vecCommands.add(sb.toString());
                }
            }
        }

        // effectPath becomes the last input, and none of the filter graphs above refers to it.
        if (!"".equals(effectPath)) {
            vecCommands.add("-i");
            vecCommands.add(effectPath);
        }

        vecCommands.add("-r");
        vecCommands.add("25");
        vecCommands.add("-b");
        vecCommands.add("1000k");
        vecCommands.add("-s");
        vecCommands.add("640x360");
        vecCommands.add("-ss");
        vecCommands.add("00:00:00");
        vecCommands.add("-t");
        // Appending "" turns the int into its decimal string for -t.
        vecCommands.add(nPlayTime + "");
        vecCommands.add(outFileName);

        int iSize = vecCommands.size();

        String[] command = new String[iSize];
        // sb held the filter text earlier, so it is emptied before it is reused for the log line.
        sb.setLength(0);
        sb.append("");
        for (int i = 0; i < vecCommands.size(); i++) {
            command[i] = vecCommands.get(i);
            sb.append(command[i]);
        }

        AppLogger.common(TAG, "ffmpeg command:" + sb.toString() + iSize);
        return command;
    }

    /**
     * 用于两个音频混合
     */
    public static String[] buildMixAudioCommand(String audio, String strInAudioFile,
                                                String outputFile) {
        // Mixes two audio inputs with amix, lasting as long as the longer one, at 64k and 2
        // channels.
        StringBuilder cmd = new StringBuilder();
        cmd.append("ffmpeg -i ").append(audio).append(" -i ").
                append(strInAudioFile).append(" -filter_complex amix=inputs=2:duration=longest");
        cmd.append(" -ab 64k -ac 2 -strict -2 ").append(outputFile).append(" -loglevel quiet -y");

        AppLogger.common("db", "cmd:" + cmd.toString());
        return cmd.toString().split(" ");
    }

    /**
     * 替换录音视频中的录音文件
     */
    public static String[] buildReplaceAudioCommand(String strInVideoFile, String outputFile,
                                                    String strInAudioFile) {
        // The outputFile argument is the second input and strInAudioFile is where the result is
        // written; the video stream is copied.
        StringBuilder cmd = new StringBuilder();
        cmd.append("ffmpeg -i ").append(strInVideoFile).append(" -i ").
                append(outputFile).append(" -vcodec copy -qscale 255 ").
                append(strInAudioFile).append(" -loglevel quiet -y");

        AppLogger.common("db", "cmd:" + cmd.toString());
        return cmd.toString().split(" ");
    }

    /**
     * 裁剪两个音频的合成
     */
    public static String[] buildTrimMixCommand(String strInVideoFile, String strInAudioFile,
                                               String strOutputAudio, long totalTime) {
        StringBuilder cmd = new StringBuilder();

        cmd.append("ffmpeg -ss 0").append(" ");
        // Turns totalTime into a whole part plus one: 4500 gives 4500/1000 + 1 = 5, so -t 5.
        cmd.append("-t " + (totalTime / 1000 + 1) + " "); //从视频开始时间裁剪
        cmd.append("-i " + strInVideoFile + " ");
        cmd.append("-i " + strInAudioFile + " -filter_complex ");
        cmd.append("amix=inputs=1:duration=first ");
        // The video stream is copied, and the result goes to strOutputAudio.
        cmd.append("-vcodec copy -strict -2 ").append(strOutputAudio);

        AppLogger.common("db", "cmd:" + cmd.toString());
        return cmd.toString().split(" ");
    }

    /**
     * 设置overlay开始的位置
     */
    public static String[] buildOverlayPositionCommand(String input1Path,String input2Path,String output) {
        // Places the second input at the bottom-left of the first with x=0 and y=main_h-overlay_h,
        // so a 100-high overlay on a 720-high video starts at y=620.
        StringBuilder command = new StringBuilder();
        command.append("ffmpeg");
        command.append(" -loglevel 56");
        command.append(" -i");
        command.append(" " + input1Path);
        command.append(" -i");
        command.append(" " + input2Path);
        command.append(" -filter_complex");
        command.append(" [0:v][1:v]overlay=x=0:y=(main_h-overlay_h)");// 叠加到左下角
        command.append(" -strict");
        command.append(" -2");
        command.append(" -preset");
        command.append(" ultrafast");
        command.append(" -b:v");
        command.append(" 4000k");
        command.append(" -y");
        command.append(" " + output);
        AppLogger.common("db", "cmd:" + command.toString());
        return command.toString().split(" ");
    }

}
