package com.solrino.video.view;

/**
 * One subtitle line of a dubbing material: its text and time span in milliseconds. A line after a
 * long silence carries the blank span before it, during which the view counts down to the line.
 */
public class LrcInfo {
    private String text;
    private long startTime;
    private long endTime;
    private boolean blankBefore;
    private long blankStart;
    private long blankEnd;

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

    public void setBlankBefore(boolean blankBefore) {
        this.blankBefore = blankBefore;
    }

    public void setBlankStart(long blankStart) {
        this.blankStart = blankStart;
    }

    public void setBlankEnd(long blankEnd) {
        this.blankEnd = blankEnd;
    }

    /**
     * Whether a countdown is shown before this line: only after a blank span.
     */
    public boolean hasCountDown() {
        return blankBefore;
    }

    public long getDurationStart() {
        return blankStart;
    }

    public long getDurationEnd() {
        return blankEnd;
    }
}
