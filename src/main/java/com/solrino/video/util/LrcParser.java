/*
 * Turns subtitle text into LrcInfo entries with millisecond start and end times for LrcView.
 * parseLrcFile reads blank-line-separated blocks whose second line is a time range and joins each
 * block's lines with '@' in a buffer. It hands that buffer to parseLrcBuffer, which splits text
 * too long for the given LrcView into time-halved pieces through splitOverlongLine.
 * adjustLineTimes then marks silent gaps before lines. parseLrcString handles a bracketed format
 * and takes each end time from the next line's start, and readAssetText returns asset text with
 * blank lines dropped.
 */
package com.solrino.video.util;

import android.content.Context;
import android.util.Log;

import com.solrino.video.view.LrcInfo;
import com.solrino.video.view.LrcView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import app.log.AppLogger;

/**
 * 读取本地歌词文本,然后解析转成 LrcInfo 列表
 */
public class LrcParser {
    //当某行与上一行的时间间隔超过 1s 时, 判定存在留白
    private static final int MAX_LINE_GAP_MS = 1000;

    /**
     * 解析歌词的过程中，判断一下歌词文本的长度是否过长，如果是，将歌词文本切割成两部分，并将歌词的时间段也一分为二，添加到歌词列表中。
     * 这个过程是递归的，如果切分后的两部分仍然长度过长，那么就再次递归切分，直到歌词长度不再过长。
     */
    //判断歌词是否过长，过长则需要调动此函数切分歌词
    private static boolean splitOverlongLine(LrcView lrcView, List<LrcInfo> lrcList, LrcInfo lrcInfo,
                                             int originalStartTime, int originalEndTime) {
        // Returns true when the caller must not add lrcInfo itself, because its pieces have
        // already been added here.
        boolean isTextTooLong = lrcView.isTextTooLong(lrcInfo.getText());
        if (isTextTooLong) {
            String text = lrcInfo.getText();
            int textLen = text.length();
            // The text is halved by character count and the time by its midpoint. For example, 30
            // characters spanning 1000 to 3000 ms give 15 characters at 1000 to 2000 and 15 at
            // 2000 to 3000.
            int splitIndex = textLen / 2;
            String leftText = text.substring(0, splitIndex);
            String rightText = text.substring(splitIndex);
            int splitEndTime = (originalStartTime + originalEndTime) / 2;

            LrcInfo leftLrc = new LrcInfo();
            leftLrc.setStartTime(originalStartTime);
            leftLrc.setEndTime(splitEndTime);
            leftLrc.setText(leftText);
            // The left half is handled before the right one so pieces enter the list in time
            // order. A half that splits again has already added its own pieces, so it is added
            // only when not split.
            if (!splitOverlongLine(lrcView, lrcList, leftLrc, originalStartTime, splitEndTime)) {
                lrcList.add(leftLrc);
            }

            LrcInfo rightLrc = new LrcInfo();
            rightLrc.setStartTime(splitEndTime);
            rightLrc.setEndTime(originalEndTime);
            rightLrc.setText(rightText);
            if (!splitOverlongLine(lrcView, lrcList, rightLrc, splitEndTime, originalEndTime)) {
                lrcList.add(rightLrc);
            }
        }
        return isTextTooLong;
    }

    /**
     * 对字幕时间进行相应的调整
     *  - 第一句歌词，留白开始时间 0s，结束时间为该行起始时间
     *  - 其他行，与上一行的结束时间，时间间隔存在 1s 以上，开始时间为上一行的结束时间，结束时间为新的一行的起始时间
     */
    private static void adjustLineTimes(List<LrcInfo> lrcList) {
        // Lists with fewer than two entries are left untouched.
        if (lrcList != null && lrcList.size() > 1) {
            final int size = lrcList.size();
            for (int index = 0; index < size -1; index++) {
                LrcInfo current = lrcList.get(index);
                // The first entry always gets a gap from 0 to its start, even when it starts at 0.
                if (index == 0) {
                    current.setBlankBefore(true);
                    current.setBlankStart(0);
                    current.setBlankEnd(current.getStartTime());
                }
                LrcInfo next = lrcList.get(index + 1);
                // The comparison is strict. If one line ends at 5000 and the next starts at 6500,
                // the gap of 1500 marks a blank from 5000 to 6500; a start at 6000 gives exactly
                // 1000 and marks nothing.
                if (next.getStartTime() - current.getEndTime() > MAX_LINE_GAP_MS) {
                    next.setBlankBefore(true);
                    next.setBlankStart(current.getEndTime());
                    next.setBlankEnd(next.getStartTime());
                }
            }
        }
    }



    /**
     * 读取Assets下数据
     */
    public static String readAssetText(Context mContext, String sourceId) {
        // Uses the platform default charset. Any exception, such as a missing asset, yields an
        // empty string.
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(mContext.getResources().getAssets().open(sourceId));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null) {
                // Whitespace-only lines are dropped, and each kept line ends in CRLF.
                if ("".equals(line.trim()))
                    continue;
                else
                    Result += line + "\r\n";
            }
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != bufReader) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * The buffer holds one block with its lines joined by '@': index, time range, then one or more
     * text lines.
     */
    private static void parseLrcBuffer(LrcView lrcView, List<LrcInfo> lycList, StringBuffer mSrtBuffer) throws UnsupportedEncodingException {
        try {
            String[] parts = mSrtBuffer.toString().split("@");
            // A block with fewer than three parts has no text, so it is discarded. This also
            // covers the empty buffer left by consecutive blank lines.
            if (parts.length < 3) {
                // clear srt buffer
                mSrtBuffer.delete(0, mSrtBuffer.length());
                return;
            }
            LrcInfo info = new LrcInfo();
            //解析时间段
            String[] timeRange = parts[1].split("-->");
            final String originStartStr = timeRange[0].trim();
            final String originEndStr = timeRange[1].trim();
            // For "00:01:02,500", splitting on ":\D*" gives 00, 01 and "02,500", and splitting the
            // last on \D+ gives 02 and 500. That yields (0*3600 + 1*60 + 2)*1000 + 500 = 62500 ms.
            final String[] originStartTimeArray = originStartStr.split(":\\D*");
            final int originStartHour = Integer.parseInt(originStartTimeArray[0].trim());
            final int originStartMinute = Integer.parseInt(originStartTimeArray[1].trim());
            final String[] originStartSec = originStartTimeArray[2].trim().split("\\D+");
            final int originStartSecond = Integer.parseInt(originStartSec[0].trim());
            final int originStartMilliSecond = Integer.parseInt(originStartSec[1].trim());
            final String[] originEndTimeArray = originEndStr.split(":\\D*");
            final int originEndHour = Integer.parseInt(originEndTimeArray[0].trim());
            final int originEndMinute = Integer.parseInt(originEndTimeArray[1].trim());
            final String[] originEndSec = originEndTimeArray[2].trim().split("\\D+");
            final int originEndSecond = Integer.parseInt(originEndSec[0].trim());
            final int originEndMilliSecond = Integer.parseInt(originEndSec[1].trim());
            final int originStartTime = (originStartHour * 3600 + originStartMinute * 60 + originStartSecond) * 1000 + originStartMilliSecond;
            final int originEndTime = (originEndHour * 3600 + originEndMinute * 60 + originEndSecond) * 1000 + originEndMilliSecond;

            String text = "";
            // Lines from index 2 on are the text, rejoined with newlines.
            for (int i = 2; i < parts.length; i++) {
                text += (parts[i] + "\n");
            }
            // Safe because at least one newline was appended above.
            text = text.substring(0, text.length() - 1); //最后一个换行符号不显示

            info.setStartTime(originStartTime);
            info.setEndTime(originEndTime);
            info.setText(new String(text.getBytes(), "UTF-8"));
            if (!splitOverlongLine(lrcView, lycList, info, originStartTime, originEndTime)) {
                lycList.add(info);
            }
            // clear srt buffer
            mSrtBuffer.delete(0, mSrtBuffer.length());
        } catch (Exception ex) {
            // A block that fails to parse is logged and dropped, and parsing continues with the
            // next block.
            ex.printStackTrace();
            AppLogger.error("", "parse lrc line :", ex);
            mSrtBuffer.delete(0, mSrtBuffer.length());
        }
    }

    /**
     * Never returns null. If reading fails, the blocks parsed so far are returned and the gap
     * marking is skipped.
     */
    public static List<LrcInfo> parseLrcFile(String path, LrcView lrcView) {
        FileInputStream fis;
        InputStreamReader isr;
        BufferedReader br = null;
        List<LrcInfo> lycList = new ArrayList<LrcInfo>();

        try {
            fis = new FileInputStream(new File(path));
            lycList.clear();
            String encode = "UTF-8";
            isr = new InputStreamReader(fis, encode);
            br = new BufferedReader(isr);
            StringBuffer mSrtBuffer = new StringBuffer();
            String line = "";


            while ((line = br.readLine()) != null) {
                // Only a truly empty line ends a block; a line holding only spaces is kept as
                // block content.
                if (!"".equals(line)) {
                    mSrtBuffer.append(line);
                    mSrtBuffer.append("@");
                } else {
                    parseLrcBuffer(lrcView, lycList, mSrtBuffer);
                }
            }

            // A last block without a trailing blank line is parsed here.
            if (mSrtBuffer.toString().length() > 0) {
                parseLrcBuffer(lrcView, lycList, mSrtBuffer);
            }

            adjustLineTimes(lycList);
        } catch (Throwable ex) {
            Log.i("db", "parseSrt exception:", ex);
        } finally {
            if (null != br) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return lycList;
    }

    /**
     * Expects lines like "[01:23.45]Hello". The numeric character references listed below are
     * decoded first, so encoded colons and dots can be found.
     */
    public static List<LrcInfo> parseLrcString(String strLrc) {
        LrcInfo lrc;
        List<LrcInfo> wordList = new ArrayList<LrcInfo>();
        // 处理lrc字符串，去除特殊字符
        strLrc = strLrc.replaceAll("&#58;", ":");// ":"
        strLrc = strLrc.replaceAll("&#10;", "\n");// "\n"
        strLrc = strLrc.replaceAll("&#46;", ".");// "."
        strLrc = strLrc.replaceAll("&#32;", " ");// " "
        strLrc = strLrc.replaceAll("&#45;", "-");// "-"
        strLrc = strLrc.replaceAll("&#13;", "\r");// "\r"
        strLrc = strLrc.replaceAll("&#39;", "'");// "'"

        String[] lrcs = strLrc.split("\n");// lrc分成行

        // 对每一行的lrc进行处理，获取时间和文字内容
        long sumTime;// 每行lrc的起始时间（毫秒级）
        String lrcCnt;// 每行lrc的文字部分
        String minute;// 起始时间的“分”部分
        String second;// 起始时间的“秒”部分
        String millisecond;// 起始时间的“毫秒”部分
        for (int lrClinenum = 0; lrClinenum < lrcs.length; lrClinenum++) {
            // Lines without a '.' are skipped entirely.
            if (lrcs[lrClinenum].contains(".")) {// 得到“分”部分
                // Minutes, seconds and hundredths are each read as the two characters after '[',
                // ':' and '.' respectively.
                minute = lrcs[lrClinenum].substring(lrcs[lrClinenum].indexOf("[") + 1, lrcs[lrClinenum].indexOf("[") + 3);
                // 得到“秒”部分
                second = lrcs[lrClinenum].substring(lrcs[lrClinenum].indexOf(":") + 1, lrcs[lrClinenum].indexOf(":") + 3);
                // 得到“毫秒”部分
                millisecond = lrcs[lrClinenum].substring(lrcs[lrClinenum].indexOf(".") + 1, lrcs[lrClinenum].indexOf(".") + 3);
                // 计算此行lrc的时间
                try {
                    // The hundredths are multiplied by 10. For "[01:23.45]" that gives 60000 +
                    // 23000 + 450 = 83450 ms. Fields that are not digits skip the line.
                    sumTime = Long.valueOf(minute) * 60 * 1000 + Long.valueOf(second) * 1000 + Long.valueOf(millisecond) * 10;
                } catch (NumberFormatException e) {
                    continue;
                }

                // 获得此行lrc的文字部分
                lrcCnt = lrcs[lrClinenum].substring(lrcs[lrClinenum].indexOf("]") + 1);
                if (lrcCnt == null || "".equals(lrcCnt)) {
                    // A line with empty text gets "music" as its text.
                    lrcCnt = "music";
                }
                lrc = new LrcInfo();
                lrc.setStartTime(sumTime);
                lrc.setText(lrcCnt);
                wordList.add(lrc);


                // 把上一个词的结束时间设置为当前词的起始时间
                if (wordList.size() > 1) {
                    // Each entry ends where the next one starts.
                    wordList.get(wordList.size() - 2).setEndTime(sumTime);;
                }
                // 为当前词的结束时间设置默认值，解决最后一个词没有结束时间的问题
                if (lrClinenum == lrcs.length - 1) {
                    // Only an entry taken from the final split line gets a default end of its
                    // start plus 100 seconds.
                    wordList.get(wordList.size() - 1).setEndTime(sumTime + 100 * 1000);
                }
            }
        }
        return wordList;
    }
}
