package pay;

/**
 * Posted when a payment page is opened over the current screen. It carries no data.
 */
public class OpenPayPageEvent {
}
