package panelevent;

/**
 * Asks an open gift panel to close (BaseGiftPanelFragment dismisses itself on it). It carries no data.
 */
public class ClosePanelEvent {
}
