/*
 * Loads an LRC caption file for one radio item from a local path, from a per-item cache, or by
 * downloading it and encrypting it in place, then decrypts and parses it on a thread-pool task.
 * The load entry points record the requested id and reset state before parsing starts. Parsing
 * builds a start-time-ordered list and publishes it only if that id is still the requested one.
 * Playback then feeds positions into updatePosition, which steps through the list or
 * binary-searches it and sends the caption text to registered listeners. Publishing, reset and
 * position updates are synchronized on the single shared instance.
 */
package com.solrino.radio.play;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.log.AppLogger;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.encrypt.EncryptUtils;
import com.solrino.basemodule.download.RadioDownloadHelper;
import com.solrino.basemodule.security.LrcEncryptor;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.common.commondownload.CommonDownloadManager;
import com.solrino.common.commondownload.DownloadListener4;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.play.captions.CaptionItem;
import com.solrino.radio.play.monitor.CaptionLoadMonitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The single shared instance is reached through getInstance, and the holder class creates it on
 * first use.
 */
public class RadioCaptionProxy {

    public static final String TAG = "RadioCaptionProxy";
    public static final int DEFAULT_RETRY_COUNT = 5;

    /**
     * Main-looper handler that callers reach through getHandler; release removes every callback
     * and message queued on it.
     */
    private final LeakSafeHandler mainHandler = new LeakSafeHandler(Looper.getMainLooper());

    /**
     * Id of the most recently requested item, set first by both load entry points. migrateLrcFile,
     * loadCaptionFile and the publish step in parseLrc compare against it, so results for an older
     * request are dropped.
     */
    private long radioId;
    /**
     * Set when a caption has been reported and cleared by the final branch of updatePosition. It
     * stops the last caption, whose index no longer moves, from being reported on every tick.
     */
    private boolean advancePending;
    /**
     * Captions in start-time order. Each end time is the next caption's start, and the last
     * caption never has setEndTime called; updatePosition treats an end of 0 as open-ended.
     */
    private CopyOnWriteArrayList<CaptionItem> captions = new CopyOnWriteArrayList<>();
    /**
     * Index of the next caption to report. After advanceCaption it points one past the caption
     * just shown, except at the last caption, where it stays put.
     */
    private int currentIndex;
    /**
     * Listeners are held in a copy-on-write list, so they can be added or removed from any thread
     * or from inside a callback while being iterated.
     */
    private List<CaptionListener> listeners = new CopyOnWriteArrayList<>();
    private Runnable emptyTask = new Runnable() {
        @Override
        public void run() {
        }
    };
    private int retryCount;

    /*解析时间戳的正则 [14:29.200]*/
    private static final String LRC_TIME_PATTERN = "\\[(((\\d{1,2}):)?)(\\d{1,2}):(\\d{1,2}).(\\d{1,3})\\]";

    private static class InstanceHolder {
        private static final RadioCaptionProxy INSTANCE = new RadioCaptionProxy();

        static RadioCaptionProxy getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Binary search over one side of currentIndex: when isForward is true only 0..currentIndex-1
     * is searched, otherwise currentIndex+1 to the end. A miss gives -1 in the first case and the
     * last index in the second. Example: starts 0, 1000, 2000, 3000, currentIndex 3, time 1500,
     * true: the range is 0..2, and mid 1 covers [1000, 2000), so 1 is returned.
     */
    private synchronized int findCaptionIndex(boolean isForward, long currentTime) {
        int captionSize = captions.size();
        // With no captions or an index past the end there is nothing to search, so the caller gets
        // the last index, or 0 for an empty list.
        if (captionSize == 0 || currentIndex >= captionSize) {
            return captionSize > 0 ? captionSize - 1 : 0;
        }
        int start = 0;
        int end = 0;
        if (isForward) {
            end = currentIndex - 1;
        } else {
            start = currentIndex + 1;
            end = captionSize - 1;
        }

        while (start <= end) {
            // The unsigned shift keeps the midpoint non-negative even if start + end overflows
            // int.
            int midIndex = (start + end) >>> 1;
            if (captions == null || midIndex >= captions.size()) {
                return -1;
            }
            CaptionItem caption = captions.get(midIndex);
            if (caption != null) {
                if (caption.getStartTime() <= currentTime && caption.getEndTime() > currentTime) {
                    return midIndex;
                }
                if (caption.getStartTime() < currentTime) {
                    start = midIndex + 1;
                } else {
                    end = midIndex - 1;
                }
            }
        }
        return isForward ? -1 : captionSize - 1;
    }

    public static RadioCaptionProxy getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 歌词解析解密逻辑：
     * 1. 使用 RadioDownloadHelper.getLrcContentPath() 获取下载目标路径（即 rawFile）；
     * 2. 下载 callback 中将 rawFile 重命名为加密目标路径（即 cacheFile，由 RadioDownloadHelper.getSetDirOfId() 拼出）并就地加密；
     * 3. 解密时调用 LrcEncryptor.getDecryptedStream(cacheFile)，解密失败时删除缓存文件。
     */
    private void parseLrc(long id, File file, InputStreamReader inputStreamReader, BufferedReader bufferedReader) throws Exception {
        // Captions are collected into a local list, so the shared list stays untouched until the
        // whole file has been parsed.
        List<CaptionItem> captionList = new ArrayList<>();
        // A missing file throws, and the worker in loadCaptionFile catches and logs it.
        if (!file.isFile() || !file.exists()) {
            AppLogger.radioInfo(TAG, "radio lyc not found file ,file path:" + file.getPath());
            throw new RuntimeException("radio lyc not found file ,file path:" + file.getPath());
        }

        // 使用 LrcEncryptor.getDecryptedStream() 解密并获取 InputStream
        InputStream decryptedStream;
        try {
            decryptedStream = LrcEncryptor.INSTANCE.getDecryptedStream(file);
        } catch (Exception e) {
            // 解密失败，删除缓存，下次重新下载
            AppLogger.radioInfo(TAG, "decrypt failed, delete cache and re-download: " + e.getMessage());
            // Deleting the file makes the next downloadCaptions miss its cacheFile check and
            // download again. Returning without publishing leaves the captions empty.
            file.delete();
            return;
        }
        inputStreamReader = new InputStreamReader(decryptedStream, "utf-8");
        bufferedReader = new BufferedReader(inputStreamReader);

        String singleLine = null;
        CaptionItem currentCaption;
        CaptionItem lastCaption = null;
        // The pattern accepts an optional hour, one- or two-digit minutes and seconds, and a one-
        // to three-digit fraction after any single separator character. Group 3 is the hour and
        // groups 4 to 6 are minute, second and fraction.
        Pattern pattern = Pattern.compile(LRC_TIME_PATTERN);
        while ((singleLine = bufferedReader.readLine()) != null) {
            Matcher matcher = pattern.matcher(singleLine);
            // Each timestamp on a line produces its own caption, so "[00:01.00][00:05.00]Hello"
            // yields captions at 1000 and 5000 ms, both with the text Hello.
            while (matcher.find()) {
                currentCaption = new CaptionItem();
                String hourStr = matcher.group(3);
                String minuteStr = matcher.group(4);
                String secondStr = matcher.group(5);
                String millisecondStr = matcher.group(6);
                // A one- or two-digit fraction is padded with zeros to three digits. For example
                // "[01:02.50]" becomes 500 ms, giving 62500 ms in total.
                if (!TextUtils.isEmpty(millisecondStr) && millisecondStr.length() <= 2) {
                    millisecondStr += millisecondStr.length() == 1 ? "00" : "0";
                }
                long time = parseTimeToMillis(hourStr, minuteStr, secondStr, millisecondStr);
                // The text is everything after this match, with any further timestamps on the line
                // removed.
                String content = pattern.matcher(singleLine.substring(matcher.end())).replaceAll("");

                currentCaption.setStartTime(time);
                currentCaption.setText(content);
                if (lastCaption != null) {
                    currentCaption.setPrevStartTime(lastCaption.getStartTime());
                }
                // Example: "[00:05.00]" followed by "[00:05.00]Hi" lets Hi replace the blank
                // caption. If the earlier text was "Yo", Hi is dropped, and an earlier time is
                // always dropped. A dropped caption leaves lastCaption and its end time unchanged.
                if (lastCaption != null && currentCaption.getStartTime() <= lastCaption.getStartTime()) {
                    String oldText = "";
                    if (lastCaption.getText() != null) {
                        oldText = lastCaption.getText().trim();
                    }
                    // 时间倒序或上一句非空时丢弃当前句；同一时间且上一句为空时替换
                    if (currentCaption.getStartTime() != lastCaption.getStartTime() || !TextUtils.isEmpty(oldText)) {
                        continue;
                    }
                    captionList.remove(captionList.size() - 1);
                    captionList.add(currentCaption);
                } else {
                    captionList.add(currentCaption);
                }
                // Each accepted caption closes the previous one, whose end becomes this start. In
                // the replace case the end is set on the caption just removed.
                if (lastCaption != null) {
                    lastCaption.setEndTime(time);
                }
                lastCaption = currentCaption;
            }
        }

        inputStreamReader.close();

        // Results are published under the instance lock, and only while radioId still equals id,
        // so a parse that finishes after a newer request is discarded. onCaptionsLoaded runs on
        // the pool thread while the lock is held.
        synchronized (this) {
            if (radioId == id) {
                if (captions != null) {
                    captions.clear();
                    captions.addAll(captionList);
                    notifyLoaded(file.getPath());
                }
            }
        }

        AppLogger.radioInfo(TAG, "radio lyc parse success");
    }

    /**
     * Example: "[1:02:03.4]" has its fraction padded to 400 by parseLrc, giving 1*3600000 +
     * 2*60000 + 3*1000 + 400 = 3723400 ms. Seconds of 60 or more are only logged and are still
     * added as they are.
     */
    private long parseTimeToMillis(String hourStr, String minuteStr, String secondStr, String millisecondStr) {
        int hour = hourStr != null ? Integer.parseInt(hourStr) : 0;
        int minute = Integer.parseInt(minuteStr);
        int second = Integer.parseInt(secondStr);
        int millisecond = Integer.parseInt(millisecondStr);

        if (second >= 60) {
            // Relies on parseLrc having padded the fraction to three digits, because substring(0,
            // 2) needs at least two characters.
            AppLogger.radioInfo(TAG, "item error --> [" + minuteStr + ":" + secondStr + "." + millisecondStr.substring(0, 2) + "]");
        }

        long time = minute * 60 * 1000 + second * 1000 + millisecond;
        if (hour != 0) {
            time += hour * 3600 * 1000;
        }

        return time;
    }

    /**
     * Uses the field radioId rather than a parameter; parseLrc calls it only after checking that
     * the field equals the parsed id.
     */
    private void notifyLoaded(String lrcPath) {
        for (CaptionListener listener : listeners) {
            listener.onCaptionsLoaded(radioId, lrcPath);
        }
    }

    /**
     * A null text tells listeners there is no caption to show; resetIndex sends it.
     */
    private void notifyCaptionChanged(String text) {
        for (CaptionListener listener : listeners) {
            listener.onCaptionChanged(radioId, text);
        }
    }

    public LeakSafeHandler getHandler() {
        return mainHandler;
    }

    /**
     * Callbacks run on the thread that triggered them, such as the thread-pool task for parse
     * results or the caller of updatePosition.
     */
    public interface CaptionListener {
        void onCaptionChanged(long radioId, String content);

        void onCaptionsLoaded(long radioId, String lrcPath);
    }

    public void addListener(CaptionListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(CaptionListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Resets the captions and then drops queued handler work; registered listeners are kept.
     */
    public void release() {
        reset();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);

        }
        AppLogger.radioInfo(TAG, "radio caption release");
    }

    /**
     * Packs the result code and the reason under the load_result and message keys for the caption
     * load monitor.
     */
    private void reportLoadResult(int result, String errorReason) {
        Map<String, String> params = new HashMap<>(4);
        params.put("load_result", String.valueOf(result));
        params.put("message", errorReason);
        CaptionLoadMonitor.getInstance().trackCaptionLoad(params);
    }

    /**
     * Points back at the first caption and tells listeners to clear their text by sending null.
     */
    private void resetIndex() {
        currentIndex = 0;
        notifyCaptionChanged(null);
    }

    /**
     * 从本地路径获取 lrc 文件
     */
    private File findLocalLrcFile(String localLrcFilePath) {
        if (TextUtils.isEmpty(localLrcFilePath)) {
            return null;
        }
        File file = new File(localLrcFilePath);
        return file.exists() ? file : null;
    }

    /**
     * 从网络缓存路径查找已缓存的 lrc 文件（加密路径）
     */
    private File findCachedLrcFile(String subtitleUrl, long radioId) {
        if (TextUtils.isEmpty(subtitleUrl)) {
            return null;
        }
        try {
            // Uses the same name formula as cacheFile in downloadCaptions, md5 of the url followed
            // by the id, so both locate the same encrypted file. Any failure while building the
            // path counts as no cache.
            String md5 = EncryptUtils.md5(subtitleUrl + radioId);
            String lrcPath = RadioDownloadHelper.getInstance().getSetDirOfId(radioId) + md5 + ".lrc";
            File file = new File(lrcPath);
            return file.exists() ? file : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Schedules migration of the radio resource directory, then encrypts in place the cached file
     * for this url if one exists. It reads the field radioId, so callers must set that first.
     * Errors are only logged, so loading continues.
     */
    private void migrateLrcFile(String subtitleUrl, String localLrcFilePath) {
        try {
            File radioCacheDir = new File(StoragePaths.getRadioResDir());
            LrcEncryptor.INSTANCE.scheduleMigration(radioCacheDir);

            File candidateFile = findCachedLrcFile(subtitleUrl, radioId);

            if (candidateFile != null) {
                LrcEncryptor.INSTANCE.encryptInPlace(candidateFile);
            }
        } catch (Exception e) {
            AppLogger.radioInfo(TAG, "scheduleLrcMigration failed: " + e.getMessage());
        }
    }

    /**
     * Reports the caption at currentIndex and moves the index forward unless it is already the
     * last. It is called only from updatePosition, so it runs under the instance lock.
     */
    private void advanceCaption() {
        if (captions.size() == 0 || currentIndex >= captions.size()) {
            return;
        }
        advancePending = true;
        CaptionItem currentCaption = captions.get(currentIndex);
        if (currentCaption != null) {
            notifyCaptionChanged(currentCaption.getText());
        }
        if (currentIndex < captions.size() - 1) {
            currentIndex += 1;
        }
    }

    /**
     * 在线播放：从网络 URL 加载字幕（命中缓存直接加载，否则下载）
     */
    public void loadCaptions(final long id, String subtitleUrl) {
        // Assigning radioId first makes any parse still running for an older id discard its
        // result.
        radioId = id;
        migrateLrcFile(subtitleUrl, null);
        // Clears the captions and sends null to listeners before the new load. With an empty url
        // nothing is loaded and the captions stay empty.
        reset();
        if (!TextUtils.isEmpty(subtitleUrl)) {
            // Each load starts with a fresh retry budget.
            retryCount = DEFAULT_RETRY_COUNT;
            downloadCaptions(id, subtitleUrl);
        }
    }

    /**
     * 离线/缓存播放：优先从本地文件加载字幕，找不到则从网络下载
     */
    public void loadOfflineCaptions(long id, String localLrcFilePath, String subtitleUrl) {
        radioId = id;
        migrateLrcFile(subtitleUrl, localLrcFilePath);
        reset();
        AppLogger.radioInfo(TAG, "buildOfflineCations captions filepath" + localLrcFilePath);
        // A local file is parsed through the same decrypting path as a cached download.
        if (!TextUtils.isEmpty(localLrcFilePath)) {
            File file = new File(localLrcFilePath);
            if (file.exists()) {
                AppLogger.radioInfo(TAG, "captions buildOfflineCations-- local have");
                loadCaptionFile(id, file);
                return;
            }
        }
        // 本地文件不存在，从网络下载
        AppLogger.radioInfo(TAG, "buildOfflineCations: local not have caption file，re download lrc file");
        retryCount = DEFAULT_RETRY_COUNT;
        // Unlike loadCaptions, this download fallback runs even when subtitleUrl is empty.
        downloadCaptions(id, subtitleUrl);
    }

    /**
     * 加载已有的字幕文件（异步解析）
     */
    public void loadCaptionFile(final long id, final File file) {
        if (file == null) {
            AppLogger.radioInfo(TAG, "file is null");
            return;
        }

        // A request for an id that is no longer current is ignored.
        if (radioId != id) {
            return;
        }

        // Clearing right away makes updatePosition return early until parsing publishes the new
        // captions.
        synchronized (this) {
            if (captions != null) {
                captions.clear();
            }
        }

        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                // Resets again on the worker thread, so listeners receive a null caption from this
                // thread before parsing starts.
                RadioCaptionProxy.this.reset();

                try {
                    AppLogger.radioInfo(TAG, "radio lyc start parse, filePath=" + file.getPath());
                    parseLrc(id, file, null, null);
                    AppLogger.radioInfo(TAG, "run: mCaptionsList size = " + captions.size());
                } catch (Exception e) {
                    AppLogger.radioInfo(TAG, "radio lyc parse fail\n" + "fail msg:\n" + e + "\n filePath=" + file.getPath());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 从网络下载字幕文件（自带失败重试）
     * <p>
     * 下载策略：
     * 1. rawFile: 用于存放从网络下载的原始 lrc 文件，由 RadioDownloadHelper.getLrcContentPath() 生成；
     * 2. cacheFile: 用于持久化缓存的加密 lrc 文件路径，由 RadioDownloadHelper.getSetDirOfId() 拼出；
     * 3. 下载回调中：rawFile 重命名为 cacheFile → LrcEncryptor.encryptInPlace() 原地加密 → 解析。
     * 4. 后续播放时，findCachedLrcFile() 查找 cacheFile，loadCaptionFile() 解密后解析。
     */
    public void downloadCaptions(final long id, final String subtitleUrl) {
        // The md5 of the url plus the id names the cached file, so the path built here matches the
        // one findCachedLrcFile builds.
        final String md5 = EncryptUtils.md5(subtitleUrl + id);
        // rawFile：下载目标路径
        final String rawFile = RadioDownloadHelper.getInstance().getLrcContentPath(id, md5);
        // cacheFile：加密存储路径
        final String cacheFile = RadioDownloadHelper.getInstance().getSetDirOfId(id) + md5 + ".lrc";
        File file = new File(cacheFile);
        // An existing encrypted cache file skips the network entirely.
        if (file.exists()) {
            AppLogger.radioInfo(TAG, "downLoadRadioCaptions: local have");
            loadCaptionFile(id, file);
        } else {
            CommonDownloadManager.getInstance().downloadFileWithOverwrite(subtitleUrl, rawFile, true, new DownloadListener4() {
                @Override
                public void onStart() {
                    AppLogger.radioInfo(TAG, "onStartDownload radio lyc start download resUrl = " + subtitleUrl);
                }

                @Override
                public void onSuccess(String url, String extra) {
                    AppLogger.radioInfo(TAG, "radio lyc download completed + url = " + url);

                    // 将下载好的 rawFile 重命名为加密存储路径 cacheFile
                    File rawFileObj = new File(rawFile);
                    if (rawFileObj.exists()) {
                        File cacheFileObj = new File(cacheFile);
                        rawFileObj.renameTo(cacheFileObj);
                        // 就地加密 cacheFile
                        LrcEncryptor.INSTANCE.encryptInPlace(cacheFileObj);
                        // loadCaptionFile drops the result if another item was requested during
                        // the download.
                        loadCaptionFile(id, cacheFileObj);
                    }
                    RadioExtensionKt.cleanRadioDanmuCache();
                }

                @Override
                public void onFailure(int errorCode, @Nullable String errorMsg) {
                    // retryCount is shared across loads and reset to DEFAULT_RETRY_COUNT in
                    // loadCaptions and loadOfflineCaptions. With 5 that gives at most 6 attempts
                    // per load.
                    if (retryCount > 0) {
                        AppLogger.radioInfo(TAG, "onDownloadError: retry download start downloadRetryCount = "
                                + retryCount);
                        // Cancels the failed call before re-entering downloadCaptions, which
                        // checks cacheFile again before downloading.
                        CommonDownloadManager.getInstance().cancelCall(subtitleUrl);
                        retryCount--;
                        downloadCaptions(id, subtitleUrl);
                    } else {
                        AppLogger.radioInfo(TAG, "radio lyc download error \n"
                                + "error msg\n"
                                + "onDownloadError radiolyc download error " + "errorCode = "
                                + errorCode + " errorMsg = " + errorMsg);
                    }
                }

                @Override
                public boolean isStorageInsufficient(long length) {
                    return false;
                }

                @Override
                public void onProgress(long currentOffset, long totalLength) {
                    if (currentOffset == totalLength) {
                        AppLogger.radioInfo(TAG, "onProgressChanged radio lyc download finish 字幕文件大小 = "
                                + totalLength);
                    }
                }
            });
        }
    }

    /**
     * Takes the playback time in ms, and changedProgress marks a seek. Trace with A [0,1000), B
     * [1000,2000), C starting at 2000 with end 0: at 100 A is reported, the index moves to B and
     * pending is set. At 200 the time is before B, so pending clears. At 1000 B is reported and
     * the index moves to C. At 2000 C is reported, the index stays and pending is set. At 2100
     * nothing fires.
     */
    public synchronized void updatePosition(long time, boolean changedProgress) {
        if (captions.size() == 0 || currentIndex >= captions.size()) {
            return;
        }

        CaptionItem currentCaption = captions.get(currentIndex);
        if (currentCaption == null) {
            return;
        }
        long start = currentCaption.getStartTime();
        long end = currentCaption.getEndTime();

        if (changedProgress) {
            // On a seek outside the current window, the side the time lies on is binary-searched,
            // and a miss before the current caption resets to index 0. With an end of 0, time >=
            // end always holds, so a seek on the last caption always searches.
            if (time < start || time >= end) {
                int index = findCaptionIndex(time < start, time);
                AppLogger.radioInfo(TAG, "run:" + ((time < start) ? " < start" : " > end") + "time = index =" + currentIndex);
                if (index >= 0) {
                    currentIndex = index;
                } else {
                    resetIndex();
                }
            }

            // Reloads the window from the index the seek chose, so the branches below test the new
            // caption.
            if (currentIndex >= 0 && currentIndex < captions.size()) {
                currentCaption = captions.get(currentIndex);
                if (currentCaption == null) {
                    return;
                }
                start = currentCaption.getStartTime();
                end = currentCaption.getEndTime();
            }
        }

        // An end of 0 counts as open-ended, and pending blocks a repeat report of the same
        // caption.
        if (time >= start && (time < end || end == 0) && !advancePending) {
            advanceCaption();
        } else if (end != 0 && time > start && time > end) {
            int index = findCaptionIndex(false, time);
            if (index >= 0) {
                currentIndex = index;
                advanceCaption();
            } else {
                resetIndex();
            }

        } else if (end != 0 || time < start) {
            advancePending = false;
        }

    }

    /**
     * Empties the list, reports null and clears pending. It is synchronized, so it cannot
     * interleave with updatePosition or with publishing in parseLrc.
     */
    public synchronized void reset() {
        captions.clear();
        resetIndex();
        advancePending = false;
        AppLogger.radioInfo(TAG, "radio caption reset");
    }
}
