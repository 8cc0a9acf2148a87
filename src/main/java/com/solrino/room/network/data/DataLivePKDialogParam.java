/*
 * Carries what the PK info dialog needs to open: the PK id and status, the sponsor and opponent
 * uids, whether this user is the host, the tab string and the tab index to show first, and the
 * page and source it came from. The opener fills it through setters and passes it on, which
 * Serializable allows. The only derived value is isShowSingleUid, read from showUid.
 */
package com.solrino.room.network.data;

import java.io.Serializable;

/**
 * What the PK info dialog opens with: the PK, its two sides, which side this user is on, the tabs
 * and the tab to show, and where it was opened from.
 */
public class DataLivePKDialogParam implements Serializable {

    private int pkStatus;
    /**
     * Index of the tab shown first, within the tabs described by pkTabs.
     */
    private int tabIndex;
    private boolean host;
    private long sponsorUid;
    private long opponentUid;
    private long pkId;
    private String sourcePage;
    private int pattern;
    /**
     * Kept as one string; it is stored and returned unchanged here.
     */
    private String pkTabs;
    private int source;
    /**
     * Stays 0 unless set, which makes isShowSingleUid false.
     */
    private long showUid;

    public int getPkStatus() {
        return pkStatus;
    }

    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public long getSponsorUid() {
        return sponsorUid;
    }

    public void setSponsorUid(long sponsorUid) {
        this.sponsorUid = sponsorUid;
    }

    public long getOpponentUid() {
        return opponentUid;
    }

    public void setOpponentUid(long opponentUid) {
        this.opponentUid = opponentUid;
    }

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public String getPkTabs() {
        return pkTabs;
    }

    public void setPkTabs(String pkTabs) {
        this.pkTabs = pkTabs;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getShowUid() {
        return showUid;
    }

    public void setShowUid(long showUid) {
        this.showUid = showUid;
    }

    /**
     * A single user is shown when a show uid is set.
     */
    public boolean isShowSingleUid() {
        // Any positive uid selects the single-user view, e.g. 10086 gives true, while 0 and
        // negative values give false.
        return showUid > 0;
    }
}
