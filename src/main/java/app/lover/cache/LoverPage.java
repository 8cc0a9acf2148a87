/*
 * Pairs each constant with a page name and a tab name. All three share one page name and differ
 * only in tab name, which LoverPageCache uses as the storage key.
 */
package app.lover.cache;

public enum LoverPage {

    VIRTUAL_LOVER_CHAT("virtual_lover_feed_page", "virtual_lover_chat"),
    VIRTUAL_LOVER_SONG("virtual_lover_feed_page", "virtual_lover_song"),
    VIRTUAL_LOVER_SLEEP("virtual_lover_feed_page", "virtual_lover_sleep");

    private String pageName;
    private String tabName;

    LoverPage(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    public String getPageName() {
        return pageName;
    }

    public String getTabName() {
        return tabName;
    }
}
