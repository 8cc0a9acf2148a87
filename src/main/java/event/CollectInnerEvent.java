package event;

/**
 * Posted inside the collect pages to close the common gift panel (CommonGiftPanelFragment
 * dismisses itself on it). It carries no data.
 */
public class CollectInnerEvent {
}
