package item;

/**
 * Tells the session list that its items changed, so the selected row is cleared
 * (BaseSessionListFragment resets the presenter's selected position on it). It carries no data.
 */
public class ItemUpdateEvent {
}
