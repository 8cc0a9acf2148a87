package app.event2;

/**
 * Sticky event carrying a new-novel rank list's update-time title to the rank page that shows it:
 * a() is the list's rank type, b() the title.
 */
public class TabTitleEvent {
    private final String title;
    private final int rankType;

    public TabTitleEvent(String title, int rankType) {
        this.title = title;
        this.rankType = rankType;
    }

    public int a() {
        return rankType;
    }

    public String b() {
        return title;
    }
}
