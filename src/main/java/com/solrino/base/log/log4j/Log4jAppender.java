package com.solrino.base.log.log4j;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.spi.LoggingEvent;

/**
 * The rolling file appender Log4jLogger sets up once: attachTo gives a logger an appender of its
 * own with the same options (named after the logger, writing the file set last). With locking
 * enabled, lines from different threads are appended one at a time.
 */
public class Log4jAppender extends RollingFileAppender {

    private static final Object LOCK = new Object();

    private boolean lockingEnabled;

    public Log4jAppender(String filePath, Level level, String pattern) {
        setLayout(new PatternLayout(pattern));
        setThreshold(level);
        setFile(filePath);
    }

    public void setLockingEnabled(boolean lockingEnabled) {
        this.lockingEnabled = lockingEnabled;
    }

    /**
     * Adds to the logger, under its name, an appender of its own with these options that opens
     * the file set last.
     */
    public void attachTo(Logger logger) {
        Log4jAppender own = new Log4jAppender(fileName, (Level) threshold, ((PatternLayout) layout).getConversionPattern());
        own.fileAppend = fileAppend;
        own.immediateFlush = immediateFlush;
        own.bufferedIO = bufferedIO;
        own.lockingEnabled = lockingEnabled;
        own.maxBackupIndex = maxBackupIndex;
        own.setName(logger.getName());
        own.activateOptions();
        logger.addAppender(own);
    }

    @Override
    protected void subAppend(LoggingEvent event) {
        if (lockingEnabled) {
            synchronized (LOCK) {
                super.subAppend(event);
            }
        } else {
            super.subAppend(event);
        }
    }
}
