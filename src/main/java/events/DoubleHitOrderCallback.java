package events;

/**
 * Tells the chat list that a goods order finished, so it hides its loading view. It carries no data.
 */
public class DoubleHitOrderCallback {
}
