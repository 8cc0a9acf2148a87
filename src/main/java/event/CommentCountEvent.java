package event;

/**
 * Posted when a comment list has a new total of comments.
 */
public class CommentCountEvent {
    private final int count;

    public CommentCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
