package event;

/**
 * Tells the multi-send page that a share finished, so it reloads the drama. It carries no data.
 */
public class ShareRefreshEvent {
}
