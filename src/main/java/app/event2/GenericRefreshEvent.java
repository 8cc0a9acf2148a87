package app.event2;

/**
 * Asks subscribers to refresh. Has no fields, so only its type carries any meaning.
 */
public class GenericRefreshEvent {

    public GenericRefreshEvent() {
    }
}
