package statistics;

/**
 * The page code ("134" the decor centre, ...) a jump into the noble/VIP pages started from, kept
 * for the page opened next to report.
 */
public final class SourcePageRecorder {

    private static final SourcePageRecorder INSTANCE = new SourcePageRecorder();

    private volatile String sourcePage;

    private SourcePageRecorder() {
    }

    public static SourcePageRecorder getInstance() {
        return INSTANCE;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public String getSourcePage() {
        return sourcePage;
    }
}
