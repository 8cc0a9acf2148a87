/*
 * Parses timed lyric caption files into a list of CaptionItem on a worker thread, and offers small
 * helpers for touch hit-testing and caption progress. parseCaptionFile checks the path, then
 * queues readCaptions on CaptionExecutor.executor. readCaptions decrypts the file through
 * LrcEncryptor and reads it line by line. It passes the previous caption through parseLine so that
 * each new timestamp closes the prior item's end time. The callback receives the list, or null
 * when the path is bad, decryption fails or parsing throws.
 */
package com.solrino.radio.play.captions

import android.graphics.Rect
import android.view.MotionEvent
import com.solrino.basemodule.security.LrcEncryptor
import app.log.AppLogger
import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern

/**
 * Lrc 字幕解析与触摸判定工具。
 */
object CaptionParseUtil {
    private const val TAG = "CaptionParseUtil"
    /**
     * Group 3 is the optional hours, 4 the minutes, 5 the seconds and 6 one to three fraction
     * digits. The '.' before the fraction is unescaped, so any single character matches there;
     * "[01:02,5]" parses like "[01:02.5]".
     */
    private const val TIME_TAG_PATTERN = "\\[(((\\d{1,2}):)?)(\\d{1,2}):(\\d{1,2}).(\\d{1,3})\\]"

    /**
     * Returns false for null bounds; otherwise the event's x/y are truncated to ints and tested
     * with Rect.contains, which excludes the right and bottom edges.
     */
    fun MotionEvent.isTouchInside(bounds: Rect?): Boolean {
        if (bounds == null) {
            return false
        }

        return bounds.contains(x.toInt(), y.toInt())
    }

    /**
     * Gives the fraction of the way from startTime to endTime, with a zero-length span counting as
     * 1. The result is not clamped: start 1000, end 3000 and current 2500 give 0.75, while current
     * 4000 gives 1.5.
     */
    fun computeProgress(startTime: Float, endTime: Float, currentTime: Float): Float {
        return if (startTime == endTime) 1.0f else (currentTime - startTime) / (endTime - startTime)
    }

    /** 解析字幕文件。 */
    fun parseCaptionFile(filePath: String?, callback: (List<CaptionItem>?) -> Unit) {
        if (filePath == null || filePath.isEmpty()) {
            AppLogger.radioInfo(TAG, "filePath is null")
            callback.invoke(null)
            return
        }

        val file = File(filePath)
        if (!file.isFile || !file.exists()) {
            AppLogger.radioInfo(TAG, "file is null")
            callback.invoke(null)
            return
        }

        // 在线程池中解析字幕文件
        CaptionExecutor.executor
            .execute(Runnable { readCaptions(file, callback) })
    }
    private fun readCaptions(file: File, callback: (List<CaptionItem>?) -> Unit) {
        try {
            val captionsList: MutableList<CaptionItem> = ArrayList()

            val inputStream: InputStream
            try {
                inputStream = LrcEncryptor.getDecryptedStream(file)
            } catch (e: Exception) {
                AppLogger.radioInfo("RadioCaptionProxy", "decrypt failed, delete cache and re-download: ${e.message}")
                // The cache file is deleted and the callback is invoked with null on this path.
                file.delete()
                callback.invoke(null)
                return
            }

            InputStreamReader(inputStream, StandardCharsets.UTF_8).use { isr ->
                BufferedReader(isr).use { reader ->
                    val pattern = Pattern.compile(TIME_TAG_PATTERN)
                    // The sentinel's start of -1 is below any parsed timestamp, so the first line
                    // with text is always appended.
                    var lastCaption = CaptionItem()
                    lastCaption.setStartTime(-1L)
                    reader.forEachLine { line ->
                        lastCaption = parseLine(pattern, lastCaption, captionsList, line)
                    }
                }
            }

            // The callback runs inside the try, so a callback that throws is invoked a second
            // time, with null, from the catch below.
            callback.invoke(captionsList)
            AppLogger.radioInfo(TAG, "caption parse success, captionsList:" + captionsList.size)
        } catch (e: Exception) {
            AppLogger.radioInfo(TAG, "caption parse fail msg:$e ,filePath=${file.path}")
            e.printStackTrace()
            callback.invoke(null)
        }
    }
    private fun parseLine(
        pattern: Pattern,
        lastCaption: CaptionItem,
        captionsList: MutableList<CaptionItem>,
        lineStr: String
    ): CaptionItem {
        var lastCaption = lastCaption
        val matcher = pattern.matcher(lineStr)
        // 同一行的每个时间标签各自生成一个字幕对象
        while (matcher.find()) {
            val currentCaption = CaptionItem()
            val hourGroup = matcher.group(3)
            val minuteGroup = matcher.group(4)
            val secondGroup = matcher.group(5)
            // Right-padding reads the fraction as decimal seconds: "5" becomes 500 ms, "12"
            // becomes 120 ms, and "123" stays 123 ms.
            val millisGroup = matcher.group(6).padEnd(3, '0')

            val timeStamp = parseTimestamp(hourGroup, minuteGroup, secondGroup, millisGroup)
            val text = pattern.matcher(lineStr.substring(matcher.end())).replaceAll("")
            val trimmedText = text.trim()
            // Tags with no text are skipped before setEndTime, so a bare "[00:10.00]" does not
            // close the previous caption.
            if (trimmedText.isEmpty()) {
                continue
            }

            // The end time is set before the ordering check below. An earlier tag (3000 after a
            // caption at 5000) still sets the last caption's end to 3000 and is then dropped.
            lastCaption.setEndTime(timeStamp)
            currentCaption.setStartTime(timeStamp)
            currentCaption.setText(trimmedText)

            if (currentCaption.getStartTime() > lastCaption.getStartTime()) {
                lastCaption = currentCaption
                captionsList.add(currentCaption)
            } else if (currentCaption.getStartTime() == lastCaption.getStartTime()) {
                val lastText = lastCaption.getText()
                if (lastText == null || lastText.trim().isEmpty()) {
                    if (!captionsList.isEmpty()) {
                        captionsList.removeAt(captionsList.size - 1)
                    }
                    lastCaption = currentCaption
                    captionsList.add(currentCaption)
                }
            }
        }
        return lastCaption
    }

    /**
     * 将时间标签解析为毫秒，秒数异常时输出日志。
     */
    private fun parseTimestamp(
        hourGroup: String?,
        minuteGroup: String,
        secondGroup: String,
        millisGroup: String
    ): Long {
        val hours = if (hourGroup != null && !hourGroup.isEmpty()) hourGroup.toInt() else 0
        val minutes = minuteGroup.toInt()
        val seconds = secondGroup.toInt()
        val millis = millisGroup.toInt()

        // Seconds of 60 or more are only logged and still added as given: "[01:75.00]" yields
        // 60000 + 75000 = 135000.
        if (seconds >= 60) {
            val fixedMillis = millisGroup.substring(0, 2)
            AppLogger.radioInfo(TAG, "item error --> [" + minuteGroup + " :" + secondGroup + "." + fixedMillis + "]")
        }

        // "[1:02:03.4]" gives 2*60000 + 3*1000 + 400 = 123400, and 3600000 is added for the hour,
        // giving 3723400.
        val timeMillis: Long =
            (minutes * 60000 + seconds * 1000 + millis).toLong()
        return if (hours != 0) timeMillis + hours * 3600000 else timeMillis
    }
}
