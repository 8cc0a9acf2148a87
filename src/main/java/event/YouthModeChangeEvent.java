package event;

/**
 * Sticky event posted when the youth mode age setting changed. It carries no data.
 */
public class YouthModeChangeEvent {
}
