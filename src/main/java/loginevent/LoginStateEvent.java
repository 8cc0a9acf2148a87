package loginevent;

/**
 * Sticky event posted after a login succeeds, before the main page opens. It carries no data.
 */
public class LoginStateEvent {
}
