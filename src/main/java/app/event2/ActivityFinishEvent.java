package app.event2;

/**
 * Posted (sticky) when the play page's dialog stack removes its tagged dialogs: the dialogs and
 * inputs that listen for it close too.
 */
public class ActivityFinishEvent {
}
