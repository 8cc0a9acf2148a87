package com.solrino.base.log.log4j;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.spi.LoggingEvent;

/**
 * The rolling file appender Log4jLogger shares among its loggers: attachTo points it at a logger
 * (named after it, writing the file set last) and adds it there. With locking enabled, lines
 * from different threads are appended one at a time.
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
     * Opens the file set last and adds this appender, under the logger's name, to the logger.
     */
    public void attachTo(Logger logger) {
        setName(logger.getName());
        activateOptions();
        logger.addAppender(this);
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
