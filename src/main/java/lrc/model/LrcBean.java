/*
 * Mutable holder for one lyric line: its text, a start and end pair, a second subStart and subEnd
 * pair, and a highlight flag, all read and written through plain accessors with no checks tying
 * them together.
 */
package lrc.model;

public class LrcBean {

    private String lrc;

    private long start;

    private long end;

    private long subStart;

    private long subEnd;

    public long getSubEnd() {
        return subEnd;
    }

    public void setSubEnd(long subEnd) {
        this.subEnd = subEnd;
    }

    public long getSubStart() {
        return subStart;
    }

    public void setSubStart(long subStart) {
        this.subStart = subStart;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getLrc() {
        return lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    private boolean highlight;

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    /**
     * The string form lists only the text, start and end, so two beans that differ only in
     * subStart, subEnd or highlight print the same.
     */
    @Override
    public String toString() {
        return "LrcBean{" +
                "lrc='" + lrc + '\'' +
                ", start=" + start +
                ", end=" + end +
                '}';
    }
}
