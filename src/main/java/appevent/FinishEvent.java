package appevent;

/**
 * Posted when a reading session is finished elsewhere; the AVG reader that receives it goes back to
 * its cover page.
 */
public class FinishEvent {
}
