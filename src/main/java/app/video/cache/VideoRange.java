/*
 * Closed interval of positions with both ends included. It has a membership test and value
 * equality, so equal ranges match in hash-based sets and maps. It has no setters, so a range never
 * changes once built.
 */
package app.video.cache;

import java.util.Objects;

/**
 * 视频区间
 */

public class VideoRange {

    private long start;
    private long end;

    public VideoRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    /**
     * 判断该片段是否包含某位置
     */
    public boolean contains(long rangePosition){
        // Both ends count: (0, 99) contains 0 and 99 but not 100; if start is greater than end, no
        // position matches.
        return start <= rangePosition && rangePosition <= end;
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoRange)) return false;
        VideoRange c = (VideoRange) obj;
        // Two ranges are equal only when both start and end match, which agrees with the hashCode
        // below.
        return this.start == c.start && this.end == c.end;
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, end);
    }

    @Override
    public String toString() {
        return "VideoRange[" +
                "start=" + start +
                ", end=" + end +
                ']';
    }

}
