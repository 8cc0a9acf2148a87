/*
 * Tracks the playback of one feed video and turns stop and complete calls into play-duration
 * reports. initPlay records the video id, source, mute flag and start time, and updateNowTime then
 * derives the played time from that start. stop and complete hand the bean to the
 * FeedAnalyticsTracker singleton to report, while pause only records time, mute and state.
 * setState keeps the previous state so complete can skip a play whose duration stop has already
 * reported.
 */
package app.community.tracking;

import android.text.TextUtils;

public class FeedAnalyticsBean {
    /**
     * none
     */
    public static final int TYPE_NONE = -1;

    /**
     * paused
     */
    public static final int TYPE_PAUSED = -2;

    public static final int TYPE_PLAYING = 1;

    /**
     * Equals the int default, so a new bean starts in this state and complete reports nothing for
     * it.
     */
    public static final int TYPE_DEFAULT = 0;

    /**
     * 当前播放的视频id
     */
    private String videoId;

    /**
     * 当前播放器的状态
     */
    private int state;

    /**
     * Holds the state from before the latest setState call; only setState changes it.
     */
    private int lastState;

    /**
     * 播放时长
     */
    private long nowTime;

    /**
     * 计时起点
     */
    private long curTime;

    /**
     * 是否已经完成
     */
    private int hasComplete;

    /**
     * 行为类型
     */
    private String actType;

    /**
     * 是否静音
     */
    private boolean muted;

    private String contentSource;
    private String sourcePage;

    /**
     * 更新时间
     */
    public void updateNowTime(long newNowTime) {
        // A zero time resets both the start and the played time instead of computing a difference.
        if (newNowTime == 0) {
            setCurTime(0);
            nowTime = 0;
        } else {
            // Played time is the new time minus the start; for example, a start of 1000 and a new
            // time of 4500 give 3500.
            nowTime = newNowTime - curTime;
        }
    }

    /**
     * 暂停
     */
    public void stop(long newNowTime) {
        updateNowTime(newNowTime);
        setState(FeedAnalyticsBean.TYPE_PAUSED);
        // Reports on every stop call, without the guard that complete applies.
        FeedAnalyticsTracker.getInstance().reportPlayPause(this);
    }

    /**
     * pause
     */
    public void pause(long newNowTime, boolean volumeIsMuted) {
        updateNowTime(newNowTime);
        setMuted(volumeIsMuted);
        // Marks the state NONE without reporting; a later stop moves it to PAUSED with NONE as the
        // last state, which is the case complete skips.
        setState(FeedAnalyticsBean.TYPE_NONE);
    }

    /**
     * complete
     */
    public void complete(long newNowTime) {
        // 已从NONE转为PAUSED或仍处于初始状态时不再上报
        if ((getState() == TYPE_PAUSED && getLastState() == TYPE_NONE) || getState() == TYPE_DEFAULT) {
            // Example: pause then stop leaves state PAUSED and lastState NONE, so stop has already
            // sent the duration and complete returns here.
            return;
        }
        updateNowTime(newNowTime);
        setState(FeedAnalyticsBean.TYPE_PAUSED);
        setHasComplete(1);
        FeedAnalyticsTracker.getInstance().reportPlayComplete(this);
        // Clearing the start after reporting means the next non-zero updateNowTime measures from
        // zero unless initPlay sets a new start.
        setCurTime(0);
    }

    public void setState(int state) {
        // Every state change goes through here, so lastState holds the value just replaced.
        lastState = this.state;
        this.state = state;
    }

    public void setMuted(boolean isMute) {
        muted = isMute;
    }

    public boolean isMuted() {
        return muted;
    }

    public void initPlay(String id, long curTime, boolean isMuted, String source, String page) {
        setVideoId(String.valueOf(id));
        setContentSource(source);
        setMuted(isMuted);
        setCurTime(curTime);
        // The act type is set to the fixed value "8", which the tracker sends as the event type.
        setActType("8");
        // An empty or null page leaves the earlier source page in place rather than clearing it.
        if (!TextUtils.isEmpty(page)) {
            setSourcePage(page);
        }
    }

    public int getState() {
        return state;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    public long getCurTime() {
        return curTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setHasComplete(int hasComplete) {
        this.hasComplete = hasComplete;
    }

    public int getHasComplete() {
        return hasComplete;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public String getContentSource() {
        return contentSource;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public int getLastState() {
        return lastState;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public String getActType() {
        return actType;
    }

    @Override
    public String toString() {
        // The text labels the object WhiteFeedAnalyticsBean and leaves out the mute flag and
        // content source.
        return "WhiteFeedAnalyticsBean{" +
                "curVideoId='" + videoId + '\'' +
                ", curState=" + state +
                ", lastState=" + lastState +
                ", nowTime=" + nowTime +
                ", curTime=" + curTime +
                ", hasComplete=" + hasComplete +
                ", actType='" + actType + '\'' +
                ", sourcePage='" + sourcePage + '\'' +
                '}';
    }
}
