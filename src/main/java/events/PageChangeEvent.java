package events;

/**
 * Sticky event posted when the video feed page registers, with its page code.
 */
public class PageChangeEvent {
    private final int page;

    public PageChangeEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
