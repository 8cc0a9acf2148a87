package flag;

/**
 * Asks open panels to close (WishPanelDialog dismisses itself on it). It carries no data.
 */
public class FlagEvent {
}
