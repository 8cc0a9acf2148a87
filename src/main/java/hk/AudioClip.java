package hk;

/**
 * One recorded dubbing clip: its file, where it starts and ends on the video's timeline (ms), and
 * its state: 0 whole, 1 discarded, 2 cut at clipEndTime. clipProcessed marks that the cut file at
 * clipPath matches clipEndTime; a new cut point clears it.
 */
public class AudioClip {
    private String filePath;
    private int state;
    private long startTime;
    private long endTime;
    private long clipEndTime;
    private boolean clipProcessed;
    private String clipPath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isComplete() {
        return state == 0;
    }

    public boolean isDiscarded() {
        return state == 1;
    }

    public boolean isClipped() {
        return state == 2;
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

    public long getClipEndTime() {
        return clipEndTime;
    }

    public void setClipEndTime(long clipEndTime) {
        if (this.clipEndTime != clipEndTime) {
            clipProcessed = false;
        }
        this.clipEndTime = clipEndTime;
    }

    public boolean isClipProcessed() {
        return clipProcessed;
    }

    public void setClipProcessed(boolean clipProcessed) {
        this.clipProcessed = clipProcessed;
    }

    public String getClipPath() {
        return clipPath;
    }

    public void setClipPath(String clipPath) {
        this.clipPath = clipPath;
    }
}
