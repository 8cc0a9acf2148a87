package loginevent;

/**
 * Asks the login page to clear its guide flags (BaseLoginActivity subscribes).
 */
public class GuideResetEvent {
}
