package app.gift.model;

/**
 * Posted sticky when a level upgrade has been shown, so the live room queries what it unlocked.
 */
public class PushRefreshEvent {
}
