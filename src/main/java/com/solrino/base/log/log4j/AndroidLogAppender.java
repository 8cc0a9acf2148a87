/*
 * Forwards log4j events to Android's Log class. The message layout formats each event into the
 * Android tag, the main layout formats it into the message text, and the event level picks the Log
 * method. When the event carries throwable information, its Throwable is passed along so Log
 * prints its stack trace as well. The appender holds no resources of its own, so closing it does
 * nothing.
 */
package com.solrino.base.log.log4j;

import android.util.Log;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Log4J Android日志输出器
 */
public class AndroidLogAppender extends AppenderSkeleton {

    /**
     * Layout whose formatted output becomes the Android log tag. It can be replaced at any time
     * through setMessageLayout, and append reads it afresh for each event.
     */
    protected Layout messageLayout;

    /**
     * Uses the given layout for the message text and a default PatternLayout for the tag.
     */
    public AndroidLogAppender(final Layout layout) {
        this(layout, new PatternLayout(""));
    }

    /**
     * Both layouts must be non-null before the first event arrives, because append calls format on
     * each without checking.
     */
    public AndroidLogAppender(final Layout layout, final Layout messageLayout) {
        this.messageLayout = messageLayout;
        setLayout(layout);
    }

    /**
     * Builds default PatternLayouts for both the tag and the message text.
     */
    public AndroidLogAppender() {
        this(new PatternLayout(""));
    }

    public Layout getMessageLayout() {
        return messageLayout;
    }

    @Override
    public void close() {
    }

    @Override
    public boolean requiresLayout() {
        // Returning true tells log4j configuration that this appender needs a layout, which append
        // uses for the message text.
        return true;
    }

    @Override
    protected void append(final LoggingEvent loggingEvent) {
        // Only six standard levels are mapped: TRACE goes to verbose, DEBUG, INFO, WARN and ERROR
        // go to their Log counterparts, and FATAL goes to wtf. An event at any other level integer
        // falls through the switch and is not written.
        switch (loggingEvent.getLevel().toInt()) {
            case Level.DEBUG_INT:
                if (loggingEvent.getThrowableInformation() != null) {
                    final Throwable throwable = loggingEvent.getThrowableInformation().getThrowable();
                    Log.d(getMessageLayout().format(loggingEvent), getLayout().format(loggingEvent), throwable);
                } else {
                    Log.d(getMessageLayout().format(loggingEvent), getLayout().format(loggingEvent));
                }
                break;
            case Level.INFO_INT:
                if (loggingEvent.getThrowableInformation() != null) {
                    final Throwable throwable = loggingEvent.getThrowableInformation().getThrowable();
                    Log.i(getMessageLayout().format(loggingEvent), getLayout().format(loggingEvent), throwable);
                } else {
                    Log.i(getMessageLayout().format(loggingEvent), getLayout().format(loggingEvent));
                }
                break;
            case Level.WARN_INT:
                if (loggingEvent.getThrowableInformation() != null) {
                    final Throwable throwable = loggingEvent.getThrowableInformation().getThrowable();
                    Log.w(getMessageLayout().format(loggingEvent), getLayout().format(loggingEvent), throwable);
                } else {
                    Log.w(getMessageLayout().format(loggingEvent), getLayout().format(loggingEvent));
                }
                break;
            case Level.ERROR_INT:
                if (loggingEvent.getThrowableInformation() != null) {
                    final Throwable throwable = loggingEvent.getThrowableInformation().getThrowable();
                    Log.e(getMessageLayout().format(loggingEvent), getLayout().format(loggingEvent), throwable);
                } else {
                    Log.e(getMessageLayout().format(loggingEvent), getLayout().format(loggingEvent));
                }
                break;
            case Level.FATAL_INT: {
                if (loggingEvent.getThrowableInformation() != null) {
                    final Throwable throwable = loggingEvent.getThrowableInformation().getThrowable();
                    Log.wtf(getMessageLayout().format(loggingEvent), getLayout().format(loggingEvent), throwable);
                } else {
                    Log.wtf(getMessageLayout().format(loggingEvent), getLayout().format(loggingEvent));
                }
                break;
            }
            case Level.TRACE_INT:
                if (loggingEvent.getThrowableInformation() != null) {
                    final Throwable throwable = loggingEvent.getThrowableInformation().getThrowable();
                    Log.v(getMessageLayout().format(loggingEvent), getLayout().format(loggingEvent), throwable);
                } else {
                    Log.v(getMessageLayout().format(loggingEvent), getLayout().format(loggingEvent));
                }
                break;
        }
    }

    /**
     * Takes effect from the next appended event, since append reads the field each time.
     */
    public void setMessageLayout(final Layout messageLayout) {
        this.messageLayout = messageLayout;
    }
}
