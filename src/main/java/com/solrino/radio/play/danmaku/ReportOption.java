package com.solrino.radio.play.danmaku;

/**
 * The reasons a danmaku can be reported for, in the order the report dialog lists them. label is
 * the row text; reportType is the reason code sent with the report.
 */
public enum ReportOption {
    ADVERTISING("Advertising or spam", 1),
    PORNOGRAPHY("Pornographic or vulgar", 2),
    ABUSE("Abuse or personal attack", 3),
    ILLEGAL("Illegal or harmful content", 4),
    SPOILER("Spoiler", 5),
    OTHER("Other", 6);

    public final String label;
    public final int reportType;

    ReportOption(String label, int reportType) {
        this.label = label;
        this.reportType = reportType;
    }
}
