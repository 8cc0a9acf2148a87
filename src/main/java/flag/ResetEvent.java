package flag;

/**
 * Asks the room page to reset the landscape panel while the landscape chat list shows. It carries
 * no data.
 */
public class ResetEvent {
}
