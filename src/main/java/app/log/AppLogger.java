/*
 * Static front end for tagged log output. Each writing method joins its arguments into one string
 * and hands it, directly or through another alias, to writeLog with a fixed LogTag. Many names are
 * aliases whose only effect is choosing that tag. Output depends on the shared static logger,
 * which stays null until setEnabled fetches the writer from LogConfig; until then writes and flush
 * do nothing and getLogName returns "". getUlogPath and getLogFiles compute log locations under
 * the app's files directory so the logs can be gathered.
 */
package app.log;

import android.text.TextUtils;

import app.appinit.AppConfig;

import com.solrino.base.log.config.LogConfig;
import com.solrino.base.log.config.LogTag;
import com.solrino.base.log.config.LogWriter;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.store.StorageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppLogger {

    /**
     * Shared by every method; the only assignment here is in setEnabled, and a null value makes
     * every write a no-op.
     */
    private static LogWriter logger;

    public static void imMessage(String message) {
        writeLog(LogTag.TAG_IM_MESSAGE, message, null);
    }

    public static void imMessage(String title, String text) {
        // Title and text are joined as "title: text", e.g. ("send", "ok") gives "send: ok". A null
        // part becomes "null" in the string, so the joined message is never empty.
        writeLog(LogTag.TAG_IM_MESSAGE, title + ": " + text, null);
    }

    public static void imMessage(String message, Throwable throwable) {
        writeLog(LogTag.TAG_IM_MESSAGE, message, throwable);
    }

    public static void imageDiff(String title, String text) {
        writeLog(LogTag.TAG_IMAGE_DIFF, title + ": " + text, null);
    }

    public static void imageInfo(String source, String message) {
        writeLog(LogTag.TAG_IMAGE_INFO, source + ": " + message, null);
    }

    public static void imageLoadTime(String source, String message) {
        writeLog(LogTag.TAG_IMAGE_LOAD_TIME, source + ": " + message, null);
    }

    public static void imageLoadTime(String source, String message, Throwable throwable) {
        writeLog(LogTag.TAG_IMAGE_LOAD_TIME, source + ": " + message, throwable);
    }

    public static void liveInfo(String message) {
        writeLog(LogTag.TAG_LIVE_INFO, message, null);
    }

    public static void liveInfo(String title, String text) {
        writeLog(LogTag.TAG_LIVE_INFO, title + ": " + text, null);
    }

    public static void liveInfo(String title, String text, Throwable throwable) {
        writeLog(LogTag.TAG_LIVE_INFO, title + ": " + text, throwable);
    }

    public static void novel(String source, String message) {
        writeLog(LogTag.TAG_NOVEL, source + ": " + message, null);
    }

    public static void novel(String source, String message, Throwable throwable) {
        writeLog(LogTag.TAG_NOVEL, source + ": " + message, throwable);
    }

    public static void other(String title, String detail, Throwable throwable) {
        writeLog(LogTag.OTHER, title + ": " + detail, throwable);
    }

    public static void other(String message, Throwable throwable) {
        writeLog(LogTag.OTHER, message, throwable);
    }

    public static void pc(String message) {
        writeLog(LogTag.TAG_PC, message, null);
    }

    public static void playAnimInfo(String message){
        writeLog(LogTag.TAG_PLAY_ANIM_INFO, message, null);
    }

    public static void playAnimInfo(String source, String message) {
        writeLog(LogTag.TAG_PLAY_ANIM_INFO, source + ": " + message, null);
    }

    public static void playAnimInfo(String source, String message, Throwable throwable) {
        writeLog(LogTag.TAG_PLAY_ANIM_INFO, source + ": " + message, throwable);
    }

    public static void radioInfo(String message) {
        writeLog(LogTag.TAG_RADIO_INFO, message, null);
    }

    public static void radioInfo(String source, String message) {
        writeLog(LogTag.TAG_RADIO_INFO, source + ": " + message, null);
    }

    public static void radioInfo(String source, String message, Throwable throwable) {
        writeLog(LogTag.TAG_RADIO_INFO, source + ": " + message, throwable);
    }

    public static void report(String message) {
        writeLog(LogTag.TAG_REPORT, message, null);
    }

    public static void report(String message, Throwable throwable) {
        writeLog(LogTag.TAG_REPORT, message, throwable);
    }

    public static void requestTime(String message) {
        writeLog(LogTag.TAG_REQUEST_TIME, message, null);
    }

    public static void requestTime(String message, Throwable throwable) {
        writeLog(LogTag.TAG_REQUEST_TIME, message, throwable);
    }

    public static void tcp(String message) {
        writeLog(LogTag.TAG_TCP, message, null);
    }

    /**
     * Must run before anything is recorded. Each call replaces logger with LogConfig's current
     * writer and sets its debug flag, so passing false still installs a writer.
     */
    public static void setEnabled(boolean enabled) {
        logger = LogConfig.getInstance().getLogWriter();
        logger.setDebugEnabled(enabled);
    }

    public static void tcp(String message, Throwable throwable) {
        writeLog(LogTag.TAG_TCP, message, throwable);
    }

    /**
     * Nothing to flush while no writer has been installed.
     */
    public static void flush() {
        if (logger != null) {
            logger.flush();
        }
    }

    public static void ui(String message) {
        writeLog(LogTag.TAG_UI, message, null);
    }

    /**
     * Builds <files dir>/<base dir>/ulog and creates the directories before returning the absolute
     * path, so callers get an existing directory.
     */
    public static String getUlogPath() {
        String ulogPath = AppConfig.getBaseDirName() + File.separator + "ulog";
        File file = new File(StorageManager.getInstance().getFilesDirectory(false), ulogPath);
        FileUtils.makeDirs(file);
        return file.getAbsolutePath();
    }

    public static void videoInfo(String message){
        writeLog(LogTag.TAG_VIDEO_INFO, message, null);
    }

    /**
     * Empty string until setEnabled has installed a writer.
     */
    public static String getLogName() {
        return logger != null
                ? logger.getTag()
                : "";
    }

    public static void videoInfo(String source, String message) {
        writeLog(LogTag.TAG_VIDEO_INFO, source + ": " + message, null);
    }

    /**
     * The list always starts with the ulog path, which getUlogPath also creates. The log directory
     * and its "_player" and "_caption" siblings are added only if they exist, in that order,
     * giving one to four entries.
     */
    public static List<String> getLogFiles() {
        List<String> paths = new ArrayList<>();

        paths.add(AppLogger.getUlogPath());

        String logsPath = AppConfig.getBaseDirName() + File.separator + "log";
        File file = new File(StorageManager.getInstance().getFilesDirectory(false), logsPath);
        String path = file.getAbsolutePath();
        if (file.exists()) {
            paths.add(path);
        }

        // The suffix is appended to the log path itself, not placed inside it: for /files/base/log
        // this checks /files/base/log_player. The check runs even when the log directory is
        // missing.
        File playerFile = new File(path + "_player");
        if (playerFile.exists()) {
            paths.add(playerFile.getAbsolutePath());
        }

        File captionFile = new File(path + "_caption");
        if (captionFile.exists()) {
            paths.add(captionFile.getAbsolutePath());
        }

        return paths;
    }

    public static void videoLive(String message){
        writeLog(LogTag.TAG_VIDEO_LIVE, message, null);
    }

    /**
     * A null or empty message drops the whole call, including any throwable, so other("", e)
     * records nothing.
     */
    private static void writeLog(LogTag tag, String content, Throwable throwable) {
        if (TextUtils.isEmpty(content)) return;

        // A missing writer also drops the entry silently instead of buffering it.
        if (logger != null) {
            logger.doWrite(tag, content, throwable);
        }
    }

    public static void visitPath(String message) {
        writeLog(LogTag.TAG_VISIT_PATH, message, null);
    }

    public static void calling(String message) {
        writeLog(LogTag.TAG_CALLING, message, null);
    }

    public static void calling(String message, Throwable throwable) {
        writeLog(LogTag.TAG_CALLING, message, throwable);
    }

    public static void callingTrace(String message) {
        writeLog(LogTag.TAG_CALLING_TRACE, message, null);
    }

    public static void common(String message) {
        writeLog(LogTag.TAG_COMMON, message, null);
    }

    public static void common(String title, String text) {
        writeLog(LogTag.TAG_COMMON, title + ": " + text, null);
    }

    public static void common(String title, String text, Throwable throwable) {
        writeLog(LogTag.TAG_COMMON, title + ": " + text, throwable);
    }

    public static void common(String tag, String event, String text) {
        // Prefixes the title as "tag_event", so ("room", "open", "ok") is written as "room_open:
        // ok" under the common tag.
        String title = String.format("%s_%s", tag, event);
        common(title, text);
    }

    public static void log(String message) {
        common(message);
    }

    public static void log(String title, String text) {
        common(title, text);
    }

    public static void commonError(String title, String text, Throwable throwable) {
        common(title, text, throwable);
    }

    public static void contact(String message) {
        writeLog(LogTag.TAG_CONTACT, message, null);
    }

    public static void contact(String message, Throwable throwable) {
        writeLog(LogTag.TAG_CONTACT, message, throwable);
    }

    public static void crash(String message, Throwable throwable) {
        writeLog(LogTag.TAG_CRASH, message, throwable);
    }

    public static void downloadInfo(String message) {
        writeLog(LogTag.TAG_DOWNLOAD_INFO, message, null);
    }

    public static void downloadInfo(String title, String text) {
        writeLog(LogTag.TAG_DOWNLOAD_INFO, title + ": " + text, null);
    }

    public static void encrypt(String message) {
        writeLog(LogTag.TAG_ENCRYPT, message, null);
    }

    public static void encrypt(String title, String text) {
        writeLog(LogTag.TAG_ENCRYPT, title + ": " + text, null);
    }

    public static void engine(String message) {
        writeLog(LogTag.TAG_ENGINE, message, null);
    }

    public static void engine(String title, String text) {
        writeLog(LogTag.TAG_ENGINE, title + ": " + text, null);
    }

    public static void engineVolume(String message) {
        writeLog(LogTag.TAG_ENGINE_VOLUME, message, null);
    }

    public static void gdx(String title, String text) {
        writeLog(LogTag.TAG_GDX, title + ": " + text, null);
    }

    public static void http(String message) {
        writeLog(LogTag.TAG_HTTP, message, null);
    }

    public static void http(String message, Throwable throwable) {
        writeLog(LogTag.TAG_HTTP, message, throwable);
    }

    public static void info(String message) {
        common(message);
    }

    public static void info(String title, String text) {
        common(title, text);
    }

    public static void d(String title, String text) {
        common(title, text);
    }

    /**
     * Writes under the common tag with no title prefix, the same as logError with a throwable.
     */
    public static void error(String message, Throwable throwable) {
        writeLog(LogTag.TAG_COMMON, message, throwable);
    }

    public static void error(String title, String text) {
        // Routes through commonError with a null throwable, so the result matches common(title,
        // text).
        commonError(title, text, null);
    }

    public static void error(String title, String text, Throwable throwable) {
        commonError(title, text, throwable);
    }

    public static void liveLog(String message) {
        // The live error, warning and log variants below all use the live info tag, so the tag
        // alone does not set them apart from liveInfo.
        liveInfo(message);
    }

    public static void liveError(String message) {
        liveInfo(message);
    }

    public static void liveError(String title, String text) {
        liveInfo(title, text);
    }

    public static void liveError(String title, String text, Throwable throwable) {
        liveInfo(title, text, throwable);
    }

    public static void debug(String message) {
        common(message);
    }

    public static void debug(String title, String text) {
        common(title, text);
    }

    public static void i(String message) {
        common(message);
    }

    public static void i(String title, String text) {
        common(title, text);
    }

    public static void v(String title, String text) {
        common(title, text);
    }

    public static void verbose(String title, String text) {
        common(title, text);
    }

    public static void warn(String title, String text) {
        common(title, text);
    }

    public static void trace(String title, String text) {
        common(title, text);
    }

    public static void logWithTag(String title, String text) {
        common(title, text);
    }

    public static void commonMsg(String message) {
        common(message);
    }

    public static void logError(String message) {
        common(message);
    }

    public static void logError(String message, Throwable throwable) {
        writeLog(LogTag.TAG_COMMON, message, throwable);
    }

    public static void liveWarn(String message) {
        liveInfo(message);
    }

    public static void liveInfoWithTag(String title, String text) {
        liveInfo(title, text);
    }

    public static void novelDebug(String source, String message) {
        novel(source, message);
    }

    public static void novelError(String source, String message, Throwable throwable) {
        novel(source, message, throwable);
    }

    public static void radioLog(String message) {
        radioInfo(message);
    }

    public static void radioError(String source, String message, Throwable throwable) {
        radioInfo(source, message, throwable);
    }

    public static void I(String title, String text) {
        common(title, text);
    }

    public static void k(String title, String text) {
        common(title, text);
    }

    public static void infoWithTag(String title, String text) {
        common(title, text);
    }

    public static void commonWithTag(String title, String text) {
        common(title, text);
    }

    public static void severe(String title, String text) {
        // Goes to the common tag through commonError, with no separate severity.
        commonError(title, text, null);
    }

    public static void crashRT(String message, Throwable throwable) {
        // Same tag and message as crash.
        crash(message, throwable);
    }

    public static void giftInfo(String title, String text) {
        liveInfo(title, text);
    }

    public static void roomLog(String message) {
        liveInfo(message);
    }

    public static void live(String message) {
        liveInfo(message);
    }

    public static void liveException(String title, String text, Throwable throwable) {
        liveInfo(title, text, throwable);
    }

    public static void imLog(String message) {
        // Uses the IM message tag, exactly like imMessage.
        imMessage(message);
    }

    public static void imDebug(String title, String text) {
        imMessage(title, text);
    }

    public static void engineError(String title, String text) {
        engine(title, text);
    }

    public static void playerLog(String message) {
        // Player messages share the video info tag.
        videoInfo(message);
    }

    public static void videoTagInfo(String source, String message) {
        videoInfo(source, message);
    }
}
