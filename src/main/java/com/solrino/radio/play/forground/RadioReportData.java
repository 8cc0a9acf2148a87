package com.solrino.radio.play.forground;

/**
 * What RadioPlayReporter reports about a set change or a set that starts playing: the set and its
 * drama, how the change was asked for (clickSource: 0 play completed, 2 lock screen, 3 notification,
 * others the play page; isNext for next or previous), the set that played before it and how far
 * (lastSetId, lastRadioId, progress in ms, isPlaying), and the audio that plays (playUrl, urlType,
 * highest_quality, qualityAction).
 */
public class RadioReportData {

    public long radioId;
    public long radiosetId;
    public boolean isNext;
    public int clickSource;
    public boolean isPlaying;
    public long lastRadioId;
    public long lastSetId;
    public int progress;
    public String playUrl;
    public String urlType;
    public int highest_quality;
    public int qualityAction;
}
