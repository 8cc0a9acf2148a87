/*
 * Records one feed video's playback session and passes itself to VideoEventTracker or
 * PlayCountReporter at each lifecycle step. Callers bind content, then drive onStart, onResume,
 * onSeek, onPlayPause, onComplete, onAutoComplete and onPlayExit, each updating state, action type
 * and timestamps before reporting. Timing uses the gap between the last two setCurTime values:
 * pauses and drag starts add that gap to playedTime, and completions report, then zero the
 * timestamps and playedTime. sourceVideoId keeps the first video recorded since the last clear.
 */
package app.video.feedstats;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.sharedbox.analytics.radio.PlayCountReporter;
import com.solrino.video.event.VideoEventTracker;

public class BlackFeedAnalyticsBean {
    public static final int STATE_STOP = -2;

    public static final int STATE_PLAY = 1;

    public static final int STATE_START = 0;

    public static final int STATE_IDLE = -1;

    /**
     * Values for recommendFlag, which starts at flagOff; flagOn is written when the current video
     * is the recorded source video.
     */
    private final String flagOn = "1";
    private final String flagOff = "0";
    /**
     * Starts at 0, which equals STATE_START. Until setState runs, onComplete returns early and
     * onAutoComplete keeps the state unchanged.
     */
    private int state;
    private int lastState;
    /**
     * Set to 1 by onComplete and onAutoComplete, after which onStart reports actType "8" instead
     * of "4"; no method in this class passes 0.
     */
    private int hasComplete;
    /**
     * The two most recent timestamps from setCurTime; getElapsedTime is their difference, so 5000
     * followed by 8000 gives 3000.
     */
    private long curTime;
    private long lastTime;
    private String videoId;
    private String sourceVideoId;
    private String recommendFlag = flagOff;
    private String sourceTab;
    private boolean autoPlay;

    private int scene;
    private int bizType;
    private long duration;
    private long playedTime;

    private int recommendSource;

    private int sourceRank;

    private String actType;

    private DataHomeVideoContent videoContent;

    private String sourcePage;

    private String extraInfo;
    private String sourceId;

    private String channelId;

    public BlackFeedAnalyticsBean(int scene) {
        this.setScene(scene);
        // Integer division drops the sub-second part, so a clock of 1234567 ms becomes 1234000.
        this.setSourceId(String.valueOf(System.currentTimeMillis() / 1000 * 1000));
        this.setChannelId("1");
    }

    private BlackFeedAnalyticsBean() {
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public String getSourceVideoId() {
        return sourceVideoId;
    }

    public String getActType() {
        return actType;
    }

    public int getScene() {
        return scene;
    }

    public int getState() {
        return state;
    }

    public int getLastState() {
        return lastState;
    }

    public long getCurTime() {
        return curTime;
    }

    public long getElapsedTime() {
        return curTime - lastTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getHasComplete() {
        return hasComplete;
    }

    public String getSourceTab() {
        return sourceTab;
    }

    public String getRecommendFlag() {
        return recommendFlag;
    }

    public int getBizType() {
        return bizType;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getRecommendSource() {
        return recommendSource;
    }

    public int getSourceRank() {
        return sourceRank;
    }

    public long getTotalPlayedTime() {
        return getElapsedTime() + playedTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public DataHomeVideoContent getVideoContent() {
        return videoContent;
    }

    public void setVideoContent(DataHomeVideoContent videoContent) {
        this.videoContent = videoContent;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void resetPlayedTime() {
        playedTime = 0;
    }

    public void clearSourceVideoId() {
        this.sourceVideoId = "";
    }

    public void reset() {
        resetPlayedTime();
        clearSourceVideoId();
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setHasComplete(int hasComplete) {
        this.hasComplete = hasComplete;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    /**
     * Keeps the previous state for the repeat check in onComplete.
     */
    public void setState(int state) {
        lastState = this.state;
        this.state = state;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSourceTab(String sourceTab) {
        this.sourceTab = sourceTab;
    }

    public void setRecommendSource(int recommendSource) {
        this.recommendSource = recommendSource;
    }

    public void setSourceRank(int sourceRank) {
        this.sourceRank = sourceRank;
    }

    /**
     * 传入 0 时，上一次时间与当前时间一并清零
     */
    public void setCurTime(long curTime) {
        if (curTime == 0) {
            lastTime = curTime;
            this.curTime = curTime;
        } else {
            // A nonzero value shifts curTime into lastTime: with curTime 5000, setCurTime(8000)
            // leaves lastTime 5000 and curTime 8000.
            lastTime = this.curTime;
            this.curTime = curTime;
        }
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Both null and "" count as empty; recommendFlag turns on only when an id is actually
     * recorded.
     */
    public void setSourceVideoIdIfEmpty(String id) {
        if (TextUtils.isEmpty(sourceVideoId)) {
            this.sourceVideoId = id;
            setRecommendFlag(flagOn);
        }
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public void setRecommendFlag(String recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    /**
     * Unlike bindContent, this keeps playedTime, sourceVideoId and duration, sets actType "4", and
     * saves state with the tracker instead of calling reportIntoBlackFeed.
     */
    public void bindVideo(String id, String sourceTab, long time,
                          String sourcePage, int recommendSource, DataHomeVideoContent videoContent) {
        setSourceTab(sourceTab);
        setVideoId(id);
        setCurTime(time);
        setActType("4");
        setSourcePage(sourcePage);
        setRecommendSource(recommendSource);
        setVideoContent(videoContent);
        VideoEventTracker.getInstance().saveState(this);
    }

    public void bindContent(Context context, long timeStamp, boolean autoPlay, String sourcePage,
                            int recommendSource, int sourceRank, String extraInfo,
                            DataHomeVideoContent videoContent, String channelId) {
        // With null content no field changes, yet the report below still runs with the previous
        // values.
        if (videoContent != null) {
            setSourceTab(String.valueOf(videoContent.getOwnerId()));
            setVideoId(String.valueOf(videoContent.getId()));
            // getDuration is scaled by 1000 here, so 15 becomes 15000, whereas onStart stores its
            // int argument unscaled.
            setDuration(videoContent.getDuration() * 1000L);
            setAutoPlay(autoPlay);
            setCurTime(timeStamp);
            resetPlayedTime();
            setActType("1");
            // Only the first video since clearSourceVideoId becomes the source; later ones leave
            // it and recommendFlag unchanged.
            setSourceVideoIdIfEmpty(getVideoId());
            if (!TextUtils.isEmpty(sourcePage)) {
                setSourcePage(sourcePage);
            }
            setRecommendSource(recommendSource);
            setSourceRank(sourceRank);
            setBizType(videoContent.getBizType());
            setExtraInfo(extraInfo);
            setVideoContent(videoContent);
            setChannelId(channelId);
        }
        VideoEventTracker.getInstance().reportIntoBlackFeed(context, this);
    }

    /**
     * The new timestamp makes getElapsedTime the gap since the previous one, and IDLE lets a later
     * onComplete or onAutoComplete report.
     */
    public void onResume(boolean ifAutoPlay, long timeStamp, Context context) {
        setAutoPlay(ifAutoPlay);
        setCurTime(timeStamp);
        setState(BlackFeedAnalyticsBean.STATE_IDLE);
        VideoEventTracker.getInstance().reportResumeFromPause(this, context);
    }


    public void onStart(Context context, long timeStamp, int duration) {
        if (TextUtils.isEmpty(getVideoId())) {
            return;
        }
        // 同一视频、同一时刻且处于开始状态时不重复上报
        if (getVideoId().equals(getSourceVideoId()) && getCurTime() == timeStamp
                && getState() == BlackFeedAnalyticsBean.STATE_START) {
            return;
        }
        setDuration(duration);
        if (getHasComplete() == 1) {
            setActType("8");
        } else {
            setActType("4");
        }
        resetPlayedTime();
        setSourceVideoIdIfEmpty(getVideoId());
        // Recomputed on every start, so a video other than the source turns the flag off even if
        // bindContent had turned it on.
        setRecommendFlag(getVideoId().equals(getSourceVideoId()) ? flagOn : flagOff);
        setCurTime(timeStamp);
        // Moving to IDLE is what lets a later onComplete report; from the initial STATE_START it
        // would return early.
        setState(BlackFeedAnalyticsBean.STATE_IDLE);
        VideoEventTracker.getInstance().reportPlayVideo(context, this);
    }


    /**
     * Leaves the timestamps alone, so the report carries the gap from the last setCurTime.
     */
    public void onPlayExit(Context context) {
        setActType("1");
        setState(BlackFeedAnalyticsBean.STATE_IDLE);
        VideoEventTracker.getInstance().reportPlayVideo(context, this);
    }

    public void onComplete(long timeStamp, Context context) {
        // Skips a repeat: after onStart leaves IDLE, the first call moves to STOP with lastState
        // IDLE and reports, and a second call then matches here and returns. A completion right
        // after onPlayPause from IDLE also matches.
        if ((state == STATE_STOP && lastState == STATE_IDLE)
                || state == STATE_START) {
            return;
        }
        setCurTime(timeStamp);
        setState(STATE_STOP);
        setHasComplete(1);
        VideoEventTracker.getInstance().reportVideoStopped(this, context);
        // Reporting happens before these resets, so the report sees the final timing; afterwards
        // both timestamps and playedTime are zero.
        setCurTime(0);
        resetPlayedTime();
    }

    public void onAutoComplete(long timeStamp, Context context) {
        // Only START or IDLE reports, and a call with the same timestamp as the last one counts as
        // a duplicate. From START the state stays unchanged, so a following onComplete still
        // returns early.
        if (getState() == STATE_START || getState() == STATE_IDLE) {
            if (getCurTime() == timeStamp) {
                return;
            }
            setCurTime(timeStamp);
            setHasComplete(1);
            if (getState() != STATE_START) {
                setState(STATE_STOP);
            }
            VideoEventTracker.getInstance().reportVideoStopped(this, context);
            setCurTime(0);
            resetPlayedTime();
        }
    }

    /**
     * 拖动进度条时调用
     */
    public void onSeek(Context context, long timeStamp, boolean isDragging) {
        setCurTime(timeStamp);
        // A drag start adds the gap since the last timestamp to playedTime unless playback is
        // stopped; a last stamp of 5000 and a drag at 9000 adds 4000. Any other call, such as a
        // drag end, sets IDLE.
        if (isDragging && getState() != STATE_STOP) {
            playedTime += getElapsedTime();
            VideoEventTracker.getInstance().reportVideoEvent(context, this,
                    "control_video_progressbar_start");
        } else {
            setState(BlackFeedAnalyticsBean.STATE_IDLE);
            VideoEventTracker.getInstance().reportVideoEvent(context, this,
                    "control_video_progressbar_end");
        }
    }

    public void onPlayPause(long timeStamp, Context context) {
        setCurTime(timeStamp);
        setState(STATE_STOP);
        // The report runs before the gap is added: with playedTime 3000, last stamp 10000 and a
        // pause at 14000, getTotalPlayedTime is 7000 during the report and playedTime is 7000
        // afterward.
        VideoEventTracker.getInstance().reportStopVideo(this, context);
        playedTime += getElapsedTime();
    }

    /**
     * 上报播放次数
     */
    public void onPlaying() {
        if (TextUtils.isEmpty(getVideoId())) {
            return;
        }
        // videoId must parse as a long; bindContent stores a numeric id, but a non-numeric one
        // from setVideoId makes parseLong throw NumberFormatException.
        PlayCountReporter.getInstance().reportPlayCountById(Long.parseLong(getVideoId()), 1,
                2, getBizType(), 1, getExtraInfo());
    }

    @Override
    public String toString() {
        // Omits sourceVideoId, playedTime, duration and several other fields; recommendSource is
        // printed inside quotes though it is an int.
        return "BlackFeedAnalyticsBean{" +
                "curVideoId='" + videoId + '\'' +
                ", curState=" + state +
                ", lastState=" + lastState +
                ", curTime=" + curTime +
                ", hasComplete=" + hasComplete +
                ", actType='" + actType + '\'' +
                ", sourcePage='" + sourcePage + '\'' +
                ", recommendSource='" + recommendSource + '\'' +
                '}';
    }
}
