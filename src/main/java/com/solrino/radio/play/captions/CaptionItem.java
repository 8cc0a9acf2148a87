package com.solrino.radio.play.captions;

/**
 * One caption line of a set: its text and the time span (ms) it is shown for.
 */
public class CaptionItem {

    private String text;
    private long startTime;
    private long endTime;
    /** Start time (ms) of the caption before this one; 0 for the first. */
    private long prevStartTime;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getPrevStartTime() {
        return prevStartTime;
    }

    public void setPrevStartTime(long prevStartTime) {
        this.prevStartTime = prevStartTime;
    }
}
